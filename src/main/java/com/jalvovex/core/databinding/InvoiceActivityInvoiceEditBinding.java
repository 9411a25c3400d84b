/*
 * Binds the invoice edit screen layout to its CoordinatorLayout root and a toolbar found by id.
 * Either inflate overload ends in bind, which throws NullPointerException with the toolbar's
 * resource name if the view tree lacks it.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;

public final class InvoiceActivityInvoiceEditBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  private InvoiceActivityInvoiceEditBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceActivityInvoiceEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceActivityInvoiceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns this layout's root, and attaching is done below only
    // when asked.
    View root = inflater.inflate(R.layout.invoice_activity_invoice_edit, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceActivityInvoiceEditBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = com.bqecore.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(com.bqecore.R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // A root of any type other than CoordinatorLayout throws ClassCastException here.
      return new InvoiceActivityInvoiceEditBinding((CoordinatorLayout) rootView, toolbar);
    }
    // id still holds the toolbar id, because that is the only lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
