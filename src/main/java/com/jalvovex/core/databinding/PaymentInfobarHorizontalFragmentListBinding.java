/*
 * Holds typed references to the views of the payment_infobar_horizontal_fragment_list layout,
 * whose top-level view is a MaterialCardView. An instance comes from either inflate overload,
 * which both end in bind, or from bind on a view inflated elsewhere; bind resolves each child by
 * ID and passes it to the private constructor. Every field is final and set once, so a binding
 * stays tied to the one view tree it was built from.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class PaymentInfobarHorizontalFragmentListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: the top-level card is itself one of the named views, so bind casts
   * the root instead of searching for it.
   */
  @NonNull
  public final MaterialCardView infoBarPto;

  @NonNull
  public final MaterialTextView infobarDescription;

  @NonNull
  public final LinearLayout infobarLinearLayout1;

  @NonNull
  public final MaterialTextView textViewInfobar;

  private PaymentInfobarHorizontalFragmentListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView infoBarPto, @NonNull MaterialTextView infobarDescription,
      @NonNull LinearLayout infobarLinearLayout1, @NonNull MaterialTextView textViewInfobar) {
    this.rootView = rootView;
    this.infoBarPto = infoBarPto;
    this.infobarDescription = infobarDescription;
    this.infobarLinearLayout1 = infobarLinearLayout1;
    this.textViewInfobar = textViewInfobar;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInfobarHorizontalFragmentListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInfobarHorizontalFragmentListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater give the root layout parameters that
    // match the parent, and it still returns the root itself, which bind needs.
    View root = inflater.inflate(R.layout.payment_infobar_horizontal_fragment_list, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentInfobarHorizontalFragmentListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // A root of any other type throws ClassCastException here, before any child is checked.
      MaterialCardView infoBarPto = (MaterialCardView) rootView;

      id = R.id.infobarDescription;
      MaterialTextView infobarDescription = rootView.findViewById(id);
      if (infobarDescription == null) {
        break missingId;
      }

      id = R.id.infobarLinearLayout1;
      LinearLayout infobarLinearLayout1 = rootView.findViewById(id);
      if (infobarLinearLayout1 == null) {
        break missingId;
      }

      id = R.id.textViewInfobar;
      MaterialTextView textViewInfobar = rootView.findViewById(id);
      if (textViewInfobar == null) {
        break missingId;
      }

      return new PaymentInfobarHorizontalFragmentListBinding((MaterialCardView) rootView, infoBarPto,
          infobarDescription, infobarLinearLayout1, textViewInfobar);
    }
    // id is assigned before each findViewById, so it still holds the ID of the failed lookup;
    // getResourceName renders it as package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
