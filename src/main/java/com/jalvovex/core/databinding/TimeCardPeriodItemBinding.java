/*
 * Binds the time_card_period_item layout: a ConstraintLayout root with three MaterialTextViews
 * found by id. Callers inflate through either overload or pass an existing root to bind, which
 * returns a binding with every field set or throws.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class TimeCardPeriodItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvDate;

  @NonNull
  public final MaterialTextView tvEntries;

  @NonNull
  public final MaterialTextView tvHrs;

  private TimeCardPeriodItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvDate, @NonNull MaterialTextView tvEntries,
      @NonNull MaterialTextView tvHrs) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvEntries = tvEntries;
    this.tvHrs = tvHrs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeCardPeriodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeCardPeriodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; the root joins parent below, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.time_card_period_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeCardPeriodItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order: date, entries, then hours. The first null ends the block, and
    // the code after it reports that id.
    missingId: {
      id = R.id.tvDate;
      MaterialTextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEntries;
      MaterialTextView tvEntries = rootView.findViewById(id);
      if (tvEntries == null) {
        break missingId;
      }

      id = R.id.tvHrs;
      MaterialTextView tvHrs = rootView.findViewById(id);
      if (tvHrs == null) {
        break missingId;
      }

      // The cast runs last, after all three views are found, so a root of the wrong type gives
      // ClassCastException rather than the NullPointerException path.
      return new TimeCardPeriodItemBinding((ConstraintLayout) rootView, tvDate, tvEntries, tvHrs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
