/*
 * Wraps the payment detail layout, whose root is a CoordinatorLayout, and exposes no child views.
 * inflate inflates R.layout.payment_detail_view without attaching it, adds it to the parent when
 * asked, and hands the root to bind, which only checks it for null and casts it.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class PaymentDetailViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  private PaymentDetailViewBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. With true, the inflater would return
    // the parent.
    View root = inflater.inflate(R.layout.payment_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDetailViewBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument at runtime, so this check throws a
    // NullPointerException with the message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException. No child lookups happen, so
    // nothing can be reported as missing.
    return new PaymentDetailViewBinding((CoordinatorLayout) rootView);
  }
}
