/*
 * Binds the views of the layout inflated from R.layout.invoice_createfrom_dialog, whose root is a
 * MaterialCardView, into final fields. inflate builds the tree and passes its root to bind, which
 * looks up five required ids in order. bind throws a NullPointerException naming the first id it
 * cannot find; otherwise it hands all five views to the private constructor.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class InvoiceCreatefromDialogBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnInvoiceCreateFromApply;

  @NonNull
  public final MaterialButton btnInvoiceCreateFromCancel;

  /**
   * Both this CoreSpinnerDialogView and the Spinner below are required by bind, so the layout must
   * carry both ids or bind throws.
   */
  @NonNull
  public final CoreSpinnerDialogView coreSpinnerCreateFrom;

  @NonNull
  public final Spinner spinnerCreateFrom;

  @NonNull
  public final MaterialTextView textView;

  /**
   * The two MaterialButton arguments sit side by side, so the call in bind must keep the apply,
   * cancel order; swapping them would compile and cross the fields.
   */
  private InvoiceCreatefromDialogBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnInvoiceCreateFromApply,
      @NonNull MaterialButton btnInvoiceCreateFromCancel,
      @NonNull CoreSpinnerDialogView coreSpinnerCreateFrom, @NonNull Spinner spinnerCreateFrom,
      @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.btnInvoiceCreateFromApply = btnInvoiceCreateFromApply;
    this.btnInvoiceCreateFromCancel = btnInvoiceCreateFromCancel;
    this.coreSpinnerCreateFrom = coreSpinnerCreateFrom;
    this.spinnerCreateFrom = spinnerCreateFrom;
    this.textView = textView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceCreatefromDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceCreatefromDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the card root that bind casts. The
    // parent only shapes the root's layout params, and attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.invoice_createfrom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceCreatefromDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btnInvoiceCreateFromApply;
      MaterialButton btnInvoiceCreateFromApply = rootView.findViewById(id);
      if (btnInvoiceCreateFromApply == null) {
        break missingId;
      }

      id = R.id.btnInvoiceCreateFromCancel;
      MaterialButton btnInvoiceCreateFromCancel = rootView.findViewById(id);
      if (btnInvoiceCreateFromCancel == null) {
        break missingId;
      }

      id = R.id.coreSpinnerCreateFrom;
      CoreSpinnerDialogView coreSpinnerCreateFrom = rootView.findViewById(id);
      if (coreSpinnerCreateFrom == null) {
        break missingId;
      }

      id = R.id.spinnerCreateFrom;
      Spinner spinnerCreateFrom = rootView.findViewById(id);
      if (spinnerCreateFrom == null) {
        break missingId;
      }

      id = R.id.textView;
      MaterialTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is handed a view other than a
      // MaterialCardView, even when all five ids are present beneath it.
      return new InvoiceCreatefromDialogBinding((MaterialCardView) rootView,
          btnInvoiceCreateFromApply, btnInvoiceCreateFromCancel, coreSpinnerCreateFrom,
          spinnerCreateFrom, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
