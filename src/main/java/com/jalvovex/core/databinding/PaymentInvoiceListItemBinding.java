/*
 * Binds the payment_invoice_list_item layout, rooted at a ConstraintLayout, to one field per named
 * child: two image views and seven text views. Both inflate overloads create the tree and delegate
 * to bind, which can also be called on a tree inflated elsewhere. bind throws a
 * NullPointerException naming the first absent child, so a returned instance has all nine
 * references set and callers need no null checks.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class PaymentInvoiceListItemBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageView8;

  /**
   * Declared as a plain ImageView, unlike imageView8, so any ImageView subclass carrying this ID
   * is accepted; the result of findViewById is cast to the declared type when it is assigned.
   */
  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final MaterialTextView textView18;

  @NonNull
  public final MaterialTextView textViewAmount;

  @NonNull
  public final MaterialTextView textViewBalance;

  @NonNull
  public final MaterialTextView textViewInvoiceDate;

  @NonNull
  public final MaterialTextView textViewInvoiceNumber;

  @NonNull
  public final MaterialTextView textViewProject;

  @NonNull
  public final MaterialTextView textViewUnPaidTag;

  private PaymentInvoiceListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageView8, @NonNull ImageView imageView9,
      @NonNull MaterialTextView textView18, @NonNull MaterialTextView textViewAmount,
      @NonNull MaterialTextView textViewBalance, @NonNull MaterialTextView textViewInvoiceDate,
      @NonNull MaterialTextView textViewInvoiceNumber, @NonNull MaterialTextView textViewProject,
      @NonNull MaterialTextView textViewUnPaidTag) {
    this.rootView = rootView;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.textView18 = textView18;
    this.textViewAmount = textViewAmount;
    this.textViewBalance = textViewBalance;
    this.textViewInvoiceDate = textViewInvoiceDate;
    this.textViewInvoiceNumber = textViewInvoiceNumber;
    this.textViewProject = textViewProject;
    this.textViewUnPaidTag = textViewUnPaidTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentInvoiceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so any attaching is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentInvoiceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root
    // rather than the parent; addView below does the attaching.
    View root = inflater.inflate(R.layout.payment_invoice_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentInvoiceListItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in order of ID name, so when several views are missing the message names the
      // earliest: if both textViewAmount and textViewProject are absent, textViewAmount is
      // reported.
      id = R.id.imageView8;
      ShapeableImageView imageView8 = rootView.findViewById(id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = rootView.findViewById(id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.textView18;
      MaterialTextView textView18 = rootView.findViewById(id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textViewAmount;
      MaterialTextView textViewAmount = rootView.findViewById(id);
      if (textViewAmount == null) {
        break missingId;
      }

      id = R.id.textViewBalance;
      MaterialTextView textViewBalance = rootView.findViewById(id);
      if (textViewBalance == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceDate;
      MaterialTextView textViewInvoiceDate = rootView.findViewById(id);
      if (textViewInvoiceDate == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceNumber;
      MaterialTextView textViewInvoiceNumber = rootView.findViewById(id);
      if (textViewInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.textViewProject;
      MaterialTextView textViewProject = rootView.findViewById(id);
      if (textViewProject == null) {
        break missingId;
      }

      id = R.id.textViewUnPaidTag;
      MaterialTextView textViewUnPaidTag = rootView.findViewById(id);
      if (textViewUnPaidTag == null) {
        break missingId;
      }

      // Reached only after all nine checks pass; the root is cast only here, so a root that is not
      // a ConstraintLayout fails with ClassCastException at this point.
      return new PaymentInvoiceListItemBinding((ConstraintLayout) rootView, imageView8, imageView9,
          textView18, textViewAmount, textViewBalance, textViewInvoiceDate, textViewInvoiceNumber,
          textViewProject, textViewUnPaidTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
