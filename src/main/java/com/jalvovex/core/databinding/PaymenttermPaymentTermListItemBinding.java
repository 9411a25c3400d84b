/*
 * Binds a payment-term list row: inflate builds the layout and passes its root to bind, which
 * finds the grace-days and name text views by id and stores them, with the root, in final fields.
 * Callers read those fields and getRoot instead of searching the view tree again.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class PaymenttermPaymentTermListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewGraceDays;

  @NonNull
  public final MaterialTextView textViewPTName;

  private PaymenttermPaymentTermListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewGraceDays, @NonNull MaterialTextView textViewPTName) {
    this.rootView = rootView;
    this.textViewGraceDays = textViewGraceDays;
    this.textViewPTName = textViewPTName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymenttermPaymentTermListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymenttermPaymentTermListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout's own root rather than parent.
    // When attachToParent is true, addView attaches the root instead, so parent must not be null
    // in that case.
    View root = inflater.inflate(R.layout.paymentterm_payment_term_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymenttermPaymentTermListItemBinding bind(@NonNull View rootView) {
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id whose view was not
      // found.
      id = R.id.textViewGraceDays;
      TextView textViewGraceDays = (TextView) rootView.findViewById(id);
      if (textViewGraceDays == null) {
        break missingId;
      }

      id = R.id.textViewPTName;
      MaterialTextView textViewPTName = (MaterialTextView) rootView.findViewById(id);
      if (textViewPTName == null) {
        break missingId;
      }

      return new PaymenttermPaymentTermListItemBinding((ConstraintLayout) rootView,
          textViewGraceDays, textViewPTName);
    }
    // getResourceName turns the failing numeric id into its resource name, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
