/*
 * Inflates filter_fragment_filter_date and binds a FrameLayout root containing one
 * CustomDatePickerView. bind finds that view by id and throws a NullPointerException naming the id
 * if it is absent. Otherwise it casts the root and wraps both references.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.CustomDatePickerView;

public final class FilterFragmentFilterDateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomDatePickerView selectionViewFilterTypeDate;

  private FilterFragmentFilterDateBinding(@NonNull FrameLayout rootView,
      @NonNull CustomDatePickerView selectionViewFilterTypeDate) {
    this.rootView = rootView;
    this.selectionViewFilterTypeDate = selectionViewFilterTypeDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFragmentFilterDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentFilterDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. Attaching is a separate addView step, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.filter_fragment_filter_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFragmentFilterDateBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The lookup is typed to CustomDatePickerView. A view with this id but of a different class
      // raises ClassCastException here rather than the missing-view error.
      id = R.id.selectionViewFilterTypeDate;
      CustomDatePickerView selectionViewFilterTypeDate = rootView.findViewById(id);
      if (selectionViewFilterTypeDate == null) {
        break missingId;
      }

      return new FilterFragmentFilterDateBinding((FrameLayout) rootView,
          selectionViewFilterTypeDate);
    }
    // Only one id can fail here, R.id.selectionViewFilterTypeDate, and its resource name becomes
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
