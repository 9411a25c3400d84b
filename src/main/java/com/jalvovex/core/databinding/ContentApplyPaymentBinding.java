/*
 * Gives typed access to the apply-payment form in content_apply_payment: a ScrollView root with
 * two CoreSpinnerDialogView pickers, three TextInputLayout fields and three TextInputEditText
 * fields. inflate builds the tree and passes its root to bind, and bind can also wrap a tree
 * inflated elsewhere. bind checks the eight child IDs in a fixed order. It either returns an
 * object whose fields are all non-null or throws a NullPointerException naming the first absent
 * ID. The root appears twice, as the private rootView behind getRoot and as the public
 * contentApplyPayment field.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ContentApplyPaymentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same object as rootView. bind casts the root once for this field and again for rootView.
   */
  @NonNull
  public final ScrollView contentApplyPayment;

  @NonNull
  public final CoreSpinnerDialogView datePickerApplyPaymentDetailEditDate;

  @NonNull
  public final CoreSpinnerDialogView selectionViewApplyPaymentPaymentMethod;

  /**
   * The three TextInputLayout fields are looked up by their own IDs, separately from the
   * TextInputEditText fields below, so any one of the six can be the view reported missing.
   */
  @NonNull
  public final TextInputLayout textInputLayoutApplyPaymentDetailEditAmountPaid;

  @NonNull
  public final TextInputLayout textInputLayoutApplyPaymentDetailEditMemo;

  @NonNull
  public final TextInputLayout textInputLayoutApplyPaymentDetailEditReference;

  @NonNull
  public final TextInputEditText textViewApplyPaymentDetailEditAmountPaid;

  @NonNull
  public final TextInputEditText textViewApplyPaymentDetailEditMemo;

  @NonNull
  public final TextInputEditText textViewApplyPaymentDetailEditReference;

  /**
   * Private, so the only caller is bind, after every lookup has succeeded.
   */
  private ContentApplyPaymentBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView contentApplyPayment,
      @NonNull CoreSpinnerDialogView datePickerApplyPaymentDetailEditDate,
      @NonNull CoreSpinnerDialogView selectionViewApplyPaymentPaymentMethod,
      @NonNull TextInputLayout textInputLayoutApplyPaymentDetailEditAmountPaid,
      @NonNull TextInputLayout textInputLayoutApplyPaymentDetailEditMemo,
      @NonNull TextInputLayout textInputLayoutApplyPaymentDetailEditReference,
      @NonNull TextInputEditText textViewApplyPaymentDetailEditAmountPaid,
      @NonNull TextInputEditText textViewApplyPaymentDetailEditMemo,
      @NonNull TextInputEditText textViewApplyPaymentDetailEditReference) {
    this.rootView = rootView;
    this.contentApplyPayment = contentApplyPayment;
    this.datePickerApplyPaymentDetailEditDate = datePickerApplyPaymentDetailEditDate;
    this.selectionViewApplyPaymentPaymentMethod = selectionViewApplyPaymentPaymentMethod;
    this.textInputLayoutApplyPaymentDetailEditAmountPaid = textInputLayoutApplyPaymentDetailEditAmountPaid;
    this.textInputLayoutApplyPaymentDetailEditMemo = textInputLayoutApplyPaymentDetailEditMemo;
    this.textInputLayoutApplyPaymentDetailEditReference = textInputLayoutApplyPaymentDetailEditReference;
    this.textViewApplyPaymentDetailEditAmountPaid = textViewApplyPaymentDetailEditAmountPaid;
    this.textViewApplyPaymentDetailEditMemo = textViewApplyPaymentDetailEditMemo;
    this.textViewApplyPaymentDetailEditReference = textViewApplyPaymentDetailEditReference;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentApplyPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the ScrollView root is returned unattached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentApplyPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false. Attachment happens only through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.content_apply_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ContentApplyPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so on break the code after this block reports the ID that failed.
    // The order is date picker, payment method, the three layouts, then the three edit texts. With
    // the date picker present and the payment method missing, id holds
    // R.id.selectionViewApplyPaymentPaymentMethod and no layout is looked up.
    missingId: {
      // This cast comes before any lookup, so a root that is not a ScrollView throws
      // ClassCastException before any child ID is checked.
      ScrollView contentApplyPayment = (ScrollView) rootView;

      id = R.id.datePickerApplyPaymentDetailEditDate;
      CoreSpinnerDialogView datePickerApplyPaymentDetailEditDate = rootView.findViewById(id);
      if (datePickerApplyPaymentDetailEditDate == null) {
        break missingId;
      }

      id = R.id.selectionViewApplyPaymentPaymentMethod;
      CoreSpinnerDialogView selectionViewApplyPaymentPaymentMethod = rootView.findViewById(id);
      if (selectionViewApplyPaymentPaymentMethod == null) {
        break missingId;
      }

      id = R.id.textInputLayoutApplyPaymentDetailEditAmountPaid;
      TextInputLayout textInputLayoutApplyPaymentDetailEditAmountPaid = rootView.findViewById(id);
      if (textInputLayoutApplyPaymentDetailEditAmountPaid == null) {
        break missingId;
      }

      id = R.id.textInputLayoutApplyPaymentDetailEditMemo;
      TextInputLayout textInputLayoutApplyPaymentDetailEditMemo = rootView.findViewById(id);
      if (textInputLayoutApplyPaymentDetailEditMemo == null) {
        break missingId;
      }

      id = R.id.textInputLayoutApplyPaymentDetailEditReference;
      TextInputLayout textInputLayoutApplyPaymentDetailEditReference = rootView.findViewById(id);
      if (textInputLayoutApplyPaymentDetailEditReference == null) {
        break missingId;
      }

      id = R.id.textViewApplyPaymentDetailEditAmountPaid;
      TextInputEditText textViewApplyPaymentDetailEditAmountPaid = rootView.findViewById(id);
      if (textViewApplyPaymentDetailEditAmountPaid == null) {
        break missingId;
      }

      id = R.id.textViewApplyPaymentDetailEditMemo;
      TextInputEditText textViewApplyPaymentDetailEditMemo = rootView.findViewById(id);
      if (textViewApplyPaymentDetailEditMemo == null) {
        break missingId;
      }

      id = R.id.textViewApplyPaymentDetailEditReference;
      TextInputEditText textViewApplyPaymentDetailEditReference = rootView.findViewById(id);
      if (textViewApplyPaymentDetailEditReference == null) {
        break missingId;
      }

      // This second cast cannot fail, because the same object already passed the cast at the top
      // of the block.
      return new ContentApplyPaymentBinding((ScrollView) rootView, contentApplyPayment,
          datePickerApplyPaymentDetailEditDate, selectionViewApplyPaymentPaymentMethod,
          textInputLayoutApplyPaymentDetailEditAmountPaid,
          textInputLayoutApplyPaymentDetailEditMemo,
          textInputLayoutApplyPaymentDetailEditReference, textViewApplyPaymentDetailEditAmountPaid,
          textViewApplyPaymentDetailEditMemo, textViewApplyPaymentDetailEditReference);
    }
    // getResourceName resolves the int through rootView's resources into package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
