/*
 * Gives a single typed handle, tvDayNameMonth, on the calendar_weekday_item layout. inflate
 * produces the view tree and calls bind, which requires that text view to be present and the root
 * to be a ConstraintLayout before wrapping them.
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

public final class CalendarWeekdayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView tvDayNameMonth;

  private CalendarWeekdayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView tvDayNameMonth) {
    this.rootView = rootView;
    this.tvDayNameMonth = tvDayNameMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarWeekdayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarWeekdayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout parameters here. It becomes the real parent only
    // through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_weekday_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarWeekdayItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      MaterialTextView tvDayNameMonth = rootView.findViewById(R.id.tvDayNameMonth);
      if (tvDayNameMonth == null) {
        id = R.id.tvDayNameMonth;
        // The break sends control past the return to the error path, leaving id set to this view's
        // ID.
        break missingId;
      }
      return new CalendarWeekdayItemBinding((ConstraintLayout) rootView, tvDayNameMonth);
    }
    // Reports the name rather than the number, so a missing view shows up readably in the crash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
