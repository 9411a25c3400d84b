/*
 * Binds a header layout whose root is a LinearLayout and which exposes no child views, so the
 * binding holds only the root. bind does no id lookups; it rejects a null root and casts.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class TeTimeentryHeaderViewBillableNonbillableOvertimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only state is the root, and the private constructor means bind creates every instance.
   */
  private TeTimeentryHeaderViewBillableNonbillableOvertimeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeTimeentryHeaderViewBillableNonbillableOvertimeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeTimeentryHeaderViewBillableNonbillableOvertimeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout params, and attaching depends on the
    // flag.
    View root = inflater.inflate(R.layout.te_timeentry_header_view_billable_nonbillable_overtime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeTimeentryHeaderViewBillableNonbillableOvertimeBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored silently.
    // Here it fails at once with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new TeTimeentryHeaderViewBillableNonbillableOvertimeBinding((LinearLayout) rootView);
  }
}
