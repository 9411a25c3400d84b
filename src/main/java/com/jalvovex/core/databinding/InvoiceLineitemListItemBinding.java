/*
 * Binds the views of a layout with a ConstraintLayout root and eight MaterialTextView children
 * into final fields. Either inflate overload builds the tree and passes its root to bind, which
 * can also be called on a tree inflated elsewhere. bind looks up the eight ids in order and throws
 * a NullPointerException naming the first one missing. Otherwise it passes all eight views to the
 * private constructor.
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
import com.google.android.material.textview.MaterialTextView;

/**
 * A binding is tied to one inflated tree; binding the same tree again yields a second object whose
 * fields point at the same views.
 */
public final class InvoiceLineitemListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like textView86, this is declared as MaterialTextView, so the view under this id must be a
   * MaterialTextView or a subclass. A plain TextView with this id makes the assignment in bind
   * throw ClassCastException.
   */
  @NonNull
  public final MaterialTextView textView85;

  @NonNull
  public final MaterialTextView textView86;

  @NonNull
  public final MaterialTextView textViewInvoiceLineItemAmount;

  @NonNull
  public final MaterialTextView textViewInvoiceLineItemDesc;

  @NonNull
  public final MaterialTextView textViewInvoiceLineItemID;

  @NonNull
  public final MaterialTextView textViewInvoiceLineItemRate;

  @NonNull
  public final MaterialTextView textViewInvoiceLineItemUnits;

  @NonNull
  public final MaterialTextView textViewLineItemCurrencySymbol;

  /**
   * All eight view arguments are MaterialTextView, so the compiler cannot catch a reordering. The
   * call in bind must list them in exactly this order; otherwise, for example, the rate text view
   * would end up in the units field.
   */
  private InvoiceLineitemListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textView85, @NonNull MaterialTextView textView86,
      @NonNull MaterialTextView textViewInvoiceLineItemAmount,
      @NonNull MaterialTextView textViewInvoiceLineItemDesc,
      @NonNull MaterialTextView textViewInvoiceLineItemID,
      @NonNull MaterialTextView textViewInvoiceLineItemRate,
      @NonNull MaterialTextView textViewInvoiceLineItemUnits,
      @NonNull MaterialTextView textViewLineItemCurrencySymbol) {
    this.rootView = rootView;
    this.textView85 = textView85;
    this.textView86 = textView86;
    this.textViewInvoiceLineItemAmount = textViewInvoiceLineItemAmount;
    this.textViewInvoiceLineItemDesc = textViewInvoiceLineItemDesc;
    this.textViewInvoiceLineItemID = textViewInvoiceLineItemID;
    this.textViewInvoiceLineItemRate = textViewInvoiceLineItemRate;
    this.textViewInvoiceLineItemUnits = textViewInvoiceLineItemUnits;
    this.textViewLineItemCurrencySymbol = textViewLineItemCurrencySymbol;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceLineitemListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceLineitemListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below rather than by inflate, so root is always the ConstraintLayout
    // itself and bind casts the right view. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.invoice_lineitem_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceLineitemListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.textView85;
      MaterialTextView textView85 = rootView.findViewById(id);
      if (textView85 == null) {
        break missingId;
      }

      id = R.id.textView86;
      MaterialTextView textView86 = rootView.findViewById(id);
      if (textView86 == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceLineItemAmount;
      MaterialTextView textViewInvoiceLineItemAmount = rootView.findViewById(id);
      if (textViewInvoiceLineItemAmount == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceLineItemDesc;
      MaterialTextView textViewInvoiceLineItemDesc = rootView.findViewById(id);
      if (textViewInvoiceLineItemDesc == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceLineItemID;
      MaterialTextView textViewInvoiceLineItemID = rootView.findViewById(id);
      if (textViewInvoiceLineItemID == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceLineItemRate;
      MaterialTextView textViewInvoiceLineItemRate = rootView.findViewById(id);
      if (textViewInvoiceLineItemRate == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceLineItemUnits;
      MaterialTextView textViewInvoiceLineItemUnits = rootView.findViewById(id);
      if (textViewInvoiceLineItemUnits == null) {
        break missingId;
      }

      id = R.id.textViewLineItemCurrencySymbol;
      MaterialTextView textViewLineItemCurrencySymbol = rootView.findViewById(id);
      if (textViewLineItemCurrencySymbol == null) {
        break missingId;
      }

      // The cast requires the bound view to be the ConstraintLayout root; otherwise
      // ClassCastException is thrown even though every lookup succeeded.
      return new InvoiceLineitemListItemBinding((ConstraintLayout) rootView, textView85, textView86,
          textViewInvoiceLineItemAmount, textViewInvoiceLineItemDesc, textViewInvoiceLineItemID,
          textViewInvoiceLineItemRate, textViewInvoiceLineItemUnits,
          textViewLineItemCurrencySymbol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
