/*
 * Binds the payment_show_all_invoice_list_item layout, a ConstraintLayout, to a Guideline and nine
 * MaterialTextView fields. Callers get an instance from inflate, which creates and optionally
 * attaches the tree before delegating to bind, or call bind directly on an existing tree. bind
 * resolves the ten children one by one and either builds the instance with all of them or throws,
 * naming the first one that is absent.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class PaymentShowAllInvoiceListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other views inside a ConstraintLayout and draws nothing, yet it is
   * still required: if its ID is absent, bind throws just as it does for a text view.
   */
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final MaterialTextView invoiceBalance;

  @NonNull
  public final MaterialTextView invoicePaid;

  @NonNull
  public final MaterialTextView invoiceTotal;

  /**
   * R.id.textView18 is not looked up here; PaymentInvoiceListItemBinding binds that ID.
   */
  @NonNull
  public final MaterialTextView textView17;

  @NonNull
  public final MaterialTextView textView19;

  @NonNull
  public final MaterialTextView textView20;

  @NonNull
  public final MaterialTextView textViewInvoiceDatePayment;

  /**
   * Shares the R.id.textViewInvoiceNumber constant with two other bindings; each finds it inside
   * its own tree.
   */
  @NonNull
  public final MaterialTextView textViewInvoiceNumber;

  @NonNull
  public final MaterialTextView textViewProjectName;

  private PaymentShowAllInvoiceListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline3, @NonNull MaterialTextView invoiceBalance,
      @NonNull MaterialTextView invoicePaid, @NonNull MaterialTextView invoiceTotal,
      @NonNull MaterialTextView textView17, @NonNull MaterialTextView textView19,
      @NonNull MaterialTextView textView20, @NonNull MaterialTextView textViewInvoiceDatePayment,
      @NonNull MaterialTextView textViewInvoiceNumber,
      @NonNull MaterialTextView textViewProjectName) {
    this.rootView = rootView;
    this.guideline3 = guideline3;
    this.invoiceBalance = invoiceBalance;
    this.invoicePaid = invoicePaid;
    this.invoiceTotal = invoiceTotal;
    this.textView17 = textView17;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textViewInvoiceDatePayment = textViewInvoiceDatePayment;
    this.textViewInvoiceNumber = textViewInvoiceNumber;
    this.textViewProjectName = textViewProjectName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentShowAllInvoiceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentShowAllInvoiceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.payment_show_all_invoice_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentShowAllInvoiceListItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The guideline is checked first, so a tree lacking it and any text view reports guideline3.
      id = R.id.guideline3;
      Guideline guideline3 = rootView.findViewById(id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.invoiceBalance;
      MaterialTextView invoiceBalance = rootView.findViewById(id);
      if (invoiceBalance == null) {
        break missingId;
      }

      id = R.id.invoicePaid;
      MaterialTextView invoicePaid = rootView.findViewById(id);
      if (invoicePaid == null) {
        break missingId;
      }

      id = R.id.invoiceTotal;
      MaterialTextView invoiceTotal = rootView.findViewById(id);
      if (invoiceTotal == null) {
        break missingId;
      }

      id = R.id.textView17;
      MaterialTextView textView17 = rootView.findViewById(id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.textView19;
      MaterialTextView textView19 = rootView.findViewById(id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView20;
      MaterialTextView textView20 = rootView.findViewById(id);
      if (textView20 == null) {
        break missingId;
      }

      // This is checked before textViewInvoiceNumber and textViewProjectName, so if all three were
      // absent the message would end in id/textViewInvoiceDatePayment.
      id = R.id.textViewInvoiceDatePayment;
      MaterialTextView textViewInvoiceDatePayment = rootView.findViewById(id);
      if (textViewInvoiceDatePayment == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceNumber;
      MaterialTextView textViewInvoiceNumber = rootView.findViewById(id);
      if (textViewInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.textViewProjectName;
      MaterialTextView textViewProjectName = rootView.findViewById(id);
      if (textViewProjectName == null) {
        break missingId;
      }

      // All ten children were found; only now is the root cast, and it throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new PaymentShowAllInvoiceListItemBinding((ConstraintLayout) rootView, guideline3,
          invoiceBalance, invoicePaid, invoiceTotal, textView17, textView19, textView20,
          textViewInvoiceDatePayment, textViewInvoiceNumber, textViewProjectName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
