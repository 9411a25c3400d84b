/*
 * Binds a layout whose FrameLayout root is the only view it exposes, available both as getRoot and
 * as fLSplitInvoice.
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

import java.util.Objects;

public final class ContentInvoiceSplitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fLSplitInvoice;

  private ContentInvoiceSplitBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fLSplitInvoice) {
    this.rootView = rootView;
    this.fLSplitInvoice = fLSplitInvoice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentInvoiceSplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentInvoiceSplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root. When attachToParent is true, addView
    // attaches it afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.content_invoice_split, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentInvoiceSplitBinding bind(@NonNull View rootView) {
    // No children are looked up, so this is the sole null guard. A null root throws
    // NullPointerException with the message rootView before any cast.
    Objects.requireNonNull(rootView, "rootView");

    // The split container is the root itself, so both fields hold one reference. A root of any
    // other type fails here with ClassCastException.
    FrameLayout fLSplitInvoice = (FrameLayout) rootView;
    return new ContentInvoiceSplitBinding((FrameLayout) rootView, fLSplitInvoice);
  }
}
