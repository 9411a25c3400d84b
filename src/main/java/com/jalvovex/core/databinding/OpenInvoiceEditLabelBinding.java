/*
 * Wraps the open-invoice edit label layout, whose root is a material card that is also its only
 * bound view, so bind does no id lookups and has no missing-view case.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;

public final class OpenInvoiceEditLabelBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView infoBarPto;

  private OpenInvoiceEditLabelBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView infoBarPto) {
    this.rootView = rootView;
    this.infoBarPto = infoBarPto;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenInvoiceEditLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenInvoiceEditLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the card itself is returned and bound; addView then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.open_invoice_edit_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenInvoiceEditLabelBinding bind(@NonNull View rootView) {
    // A null root stops here with the message "rootView" instead of reaching the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // infoBarPto and rootView refer to the same card; a root of any other type throws
    // ClassCastException.
    MaterialCardView infoBarPto = (MaterialCardView) rootView;

    return new OpenInvoiceEditLabelBinding((MaterialCardView) rootView, infoBarPto);
  }
}
