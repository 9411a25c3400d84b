/*
 * Binds the time_card_weekday_item layout: a ConstraintLayout root with a Guideline, two plain
 * Views and two MaterialTextViews, each found by id. inflate produces the tree and delegates to
 * bind. bind checks all five in order and returns a fully populated binding, or throws naming the
 * first id it could not find.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class TimeCardWeekdayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper that draws nothing, yet bind requires it like the
   * others, so a layout without it fails to bind.
   */
  @NonNull
  public final Guideline guideline41;

  /**
   * Typed as plain View, so whatever widget carries this id is accepted.
   */
  @NonNull
  public final View seperatorTimeCardWeekView;

  @NonNull
  public final MaterialTextView tvDay;

  @NonNull
  public final MaterialTextView tvDayName;

  @NonNull
  public final View viewTimeCardWeekViewCurrentDate;

  private TimeCardWeekdayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline41, @NonNull View seperatorTimeCardWeekView,
      @NonNull MaterialTextView tvDay, @NonNull MaterialTextView tvDayName,
      @NonNull View viewTimeCardWeekViewCurrentDate) {
    this.rootView = rootView;
    this.guideline41 = guideline41;
    this.seperatorTimeCardWeekView = seperatorTimeCardWeekView;
    this.tvDay = tvDay;
    this.tvDayName = tvDayName;
    this.viewTimeCardWeekViewCurrentDate = viewTimeCardWeekViewCurrentDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeCardWeekdayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeCardWeekdayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false yields parent-based layout params; adding the
    // root to parent is a separate step below.
    View root = inflater.inflate(R.layout.time_card_weekday_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeCardWeekdayItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the layout lacks tvDayName, the lookups for guideline41, seperatorTimeCardWeekView and
    // tvDay succeed. The fourth breaks with id set to R.id.tvDayName, and
    // viewTimeCardWeekViewCurrentDate is never searched.
    missingId: {
      id = R.id.guideline41;
      Guideline guideline41 = rootView.findViewById(id);
      if (guideline41 == null) {
        break missingId;
      }

      id = R.id.seperatorTimeCardWeekView;
      View seperatorTimeCardWeekView = rootView.findViewById(id);
      if (seperatorTimeCardWeekView == null) {
        break missingId;
      }

      id = R.id.tvDay;
      MaterialTextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvDayName;
      MaterialTextView tvDayName = rootView.findViewById(id);
      if (tvDayName == null) {
        break missingId;
      }

      id = R.id.viewTimeCardWeekViewCurrentDate;
      View viewTimeCardWeekViewCurrentDate = rootView.findViewById(id);
      if (viewTimeCardWeekViewCurrentDate == null) {
        break missingId;
      }

      return new TimeCardWeekdayItemBinding((ConstraintLayout) rootView, guideline41,
          seperatorTimeCardWeekView, tvDay, tvDayName, viewTimeCardWeekViewCurrentDate);
    }
    // getResourceName turns the stored integer id back into its name, so the message identifies
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
