/*
 * Binds the payment_list_item layout, whose root is a ConstraintLayout, to one ShapeableImageView
 * and five MaterialTextView fields. Both inflate overloads create the view tree and hand it to
 * bind. bind looks up each child by ID, stops at the first one that is absent and throws, and
 * otherwise passes all six children with the root to the private constructor. Instances come only
 * from these static methods, and their fields cannot be reassigned.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class PaymentListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * PaymentInvoiceListItemBinding looks up the same R.id.imageView8 constant; each binding finds
   * it inside whichever tree it is given.
   */
  @NonNull
  public final ShapeableImageView imageView8;

  @NonNull
  public final MaterialTextView textViewInvoiceNumber;

  @NonNull
  public final MaterialTextView textViewPaymentAmount;

  @NonNull
  public final MaterialTextView textViewPaymentClient;

  @NonNull
  public final MaterialTextView textViewPaymentDate;

  @NonNull
  public final MaterialTextView textViewSeeAllInvoices;

  private PaymentListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageView8, @NonNull MaterialTextView textViewInvoiceNumber,
      @NonNull MaterialTextView textViewPaymentAmount,
      @NonNull MaterialTextView textViewPaymentClient,
      @NonNull MaterialTextView textViewPaymentDate,
      @NonNull MaterialTextView textViewSeeAllInvoices) {
    this.rootView = rootView;
    this.imageView8 = imageView8;
    this.textViewInvoiceNumber = textViewInvoiceNumber;
    this.textViewPaymentAmount = textViewPaymentAmount;
    this.textViewPaymentClient = textViewPaymentClient;
    this.textViewPaymentDate = textViewPaymentDate;
    this.textViewSeeAllInvoices = textViewSeeAllInvoices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root instead of the parent, which
    // matters because bind casts that root to ConstraintLayout.
    View root = inflater.inflate(R.layout.payment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentListItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed check jump straight to the error path below, skipping the
    // constructor call.
    missingId: {
      id = R.id.imageView8;
      ShapeableImageView imageView8 = rootView.findViewById(id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceNumber;
      MaterialTextView textViewInvoiceNumber = rootView.findViewById(id);
      if (textViewInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.textViewPaymentAmount;
      MaterialTextView textViewPaymentAmount = rootView.findViewById(id);
      if (textViewPaymentAmount == null) {
        break missingId;
      }

      id = R.id.textViewPaymentClient;
      MaterialTextView textViewPaymentClient = rootView.findViewById(id);
      if (textViewPaymentClient == null) {
        break missingId;
      }

      id = R.id.textViewPaymentDate;
      MaterialTextView textViewPaymentDate = rootView.findViewById(id);
      if (textViewPaymentDate == null) {
        break missingId;
      }

      id = R.id.textViewSeeAllInvoices;
      MaterialTextView textViewSeeAllInvoices = rootView.findViewById(id);
      if (textViewSeeAllInvoices == null) {
        break missingId;
      }

      // All six children were found; a root that is not a ConstraintLayout fails here with
      // ClassCastException.
      return new PaymentListItemBinding((ConstraintLayout) rootView, imageView8,
          textViewInvoiceNumber, textViewPaymentAmount, textViewPaymentClient, textViewPaymentDate,
          textViewSeeAllInvoices);
    }
    // Throwing instead of returning null means every @NonNull field of a returned binding is set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
