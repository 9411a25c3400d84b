/*
 * Binds the views of a header layout, whose root is a MaterialCardView, into final fields. The
 * inflate overloads build the tree and pass its root to bind, which looks up nine ids in order and
 * throws a NullPointerException naming the first one missing; otherwise it hands them to the
 * private constructor. Six of the ids come from this package's R class and three from a second R
 * class, and both kinds must resolve against the same view tree.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class InvoiceListHeaderViewNetbilledPaidBalanceBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The three Guideline fields are stored even though guidelines only position other views, and
   * bind still requires each of them to be present.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final Guideline guideline9;

  /**
   * This and the next two fields hold the views that bind looks up through the second R class's
   * ids; once found, they are treated like any other required view.
   */
  @NonNull
  public final MaterialTextView infobarDescription1;

  @NonNull
  public final MaterialTextView infobarDescription2;

  @NonNull
  public final MaterialTextView infobarDescription3;

  @NonNull
  public final MaterialTextView textViewInvoicesNetBalance;

  @NonNull
  public final MaterialTextView textViewInvoicesNetBilled;

  @NonNull
  public final MaterialTextView textViewInvoicesPaid;

  /**
   * There are nine positional arguments, six MaterialTextView and three Guideline, so the call in
   * bind must keep exactly this order. The guideline order is 10, 11, 9, matching the field order
   * rather than numeric order.
   */
  private InvoiceListHeaderViewNetbilledPaidBalanceBinding(@NonNull MaterialCardView rootView,
      @NonNull Guideline guideline10, @NonNull Guideline guideline11, @NonNull Guideline guideline9,
      @NonNull MaterialTextView infobarDescription1,
      @NonNull MaterialTextView infobarDescription2,
      @NonNull MaterialTextView infobarDescription3,
      @NonNull MaterialTextView textViewInvoicesNetBalance,
      @NonNull MaterialTextView textViewInvoicesNetBilled,
      @NonNull MaterialTextView textViewInvoicesPaid) {
    this.rootView = rootView;
    this.guideline10 = guideline10;
    this.guideline11 = guideline11;
    this.guideline9 = guideline9;
    this.infobarDescription1 = infobarDescription1;
    this.infobarDescription2 = infobarDescription2;
    this.infobarDescription3 = infobarDescription3;
    this.textViewInvoicesNetBalance = textViewInvoicesNetBalance;
    this.textViewInvoicesNetBilled = textViewInvoicesNetBilled;
    this.textViewInvoicesPaid = textViewInvoicesPaid;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceListHeaderViewNetbilledPaidBalanceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceListHeaderViewNetbilledPaidBalanceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens below, so root is the card itself, which bind casts. The parent only
    // supplies layout params, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.invoice_list_header_view_netbilled_paid_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceListHeaderViewNetbilledPaidBalanceBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Lookups run in the order 10, 11, 9, so if both guideline11 and guideline9 are missing, the
      // exception names guideline11 and guideline9 is never looked up.
      id = R.id.guideline10;
      Guideline guideline10 = rootView.findViewById(id);
      if (guideline10 == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = rootView.findViewById(id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.guideline9;
      Guideline guideline9 = rootView.findViewById(id);
      if (guideline9 == null) {
        break missingId;
      }

      // These three ids come from com.bqecore.R, not the com.jalvovex.core.R used for the others. The
      // layout's views must carry ids with the same values, or the lookup returns null and bind
      // throws naming this id.
      id = com.bqecore.R.id.infobarDescription1;
      MaterialTextView infobarDescription1 = rootView.findViewById(id);
      if (infobarDescription1 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.infobarDescription2;
      MaterialTextView infobarDescription2 = rootView.findViewById(id);
      if (infobarDescription2 == null) {
        break missingId;
      }

      id = com.bqecore.R.id.infobarDescription3;
      MaterialTextView infobarDescription3 = rootView.findViewById(id);
      if (infobarDescription3 == null) {
        break missingId;
      }

      id = R.id.textViewInvoicesNetBalance;
      MaterialTextView textViewInvoicesNetBalance = rootView.findViewById(id);
      if (textViewInvoicesNetBalance == null) {
        break missingId;
      }

      id = R.id.textViewInvoicesNetBilled;
      MaterialTextView textViewInvoicesNetBilled = rootView.findViewById(id);
      if (textViewInvoicesNetBilled == null) {
        break missingId;
      }

      id = R.id.textViewInvoicesPaid;
      MaterialTextView textViewInvoicesPaid = rootView.findViewById(id);
      if (textViewInvoicesPaid == null) {
        break missingId;
      }

      // The cast requires the bound view to be the MaterialCardView root; any other view type
      // throws ClassCastException here.
      return new InvoiceListHeaderViewNetbilledPaidBalanceBinding((MaterialCardView) rootView,
          guideline10, guideline11, guideline9, infobarDescription1, infobarDescription2,
          infobarDescription3, textViewInvoicesNetBalance, textViewInvoicesNetBilled,
          textViewInvoicesPaid);
    }
    // For example, if only textViewInvoicesPaid is missing, all eight earlier lookups succeed, id
    // holds R.id.textViewInvoicesPaid, and the message ends with id/textViewInvoicesPaid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
