/*
 * Holds typed references to the payment edit form's views, whose root is a ScrollView. Callers get
 * an instance from inflate, which inflates R.layout.payment_content_payment_edit without attaching
 * it, adds it to the parent when asked, and then passes the root to bind. bind looks up each
 * required child view by ID in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names that ID's resource. Only when every lookup succeeds does it
 * build the binding through the private constructor. Every field is final and set once, so the
 * binding holds no state beyond these references.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every public field except content comes from an ID lookup in bind. content and the private
 * rootView hold the same ScrollView, because bind passes the root for both.
 */
public final class PaymentContentPaymentEditBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Found under the ID Payment_amount_applied, so the field name and the layout ID are spelled
   * differently.
   */
  @NonNull
  public final TextInputEditText PaymentAmountApplied;

  @NonNull
  public final MaterialButton buttonOpenInvoiceList;

  /**
   * Comes from casting the root rather than from an ID lookup, so it can never be reported
   * missing. It is the same object that getRoot returns.
   */
  @NonNull
  public final ScrollView content;

  @NonNull
  public final TextInputEditText editTextPaymentEditMemo;

  @NonNull
  public final RadioGroup findInvoiceRadioGroup;

  @NonNull
  public final GridLayout gridLayoutPaymentTotal;

  @NonNull
  public final LinearLayout lLDateApplicationMode;

  @NonNull
  public final LinearLayout llAmountAppliedRemainingBalance;

  @NonNull
  public final LinearLayout llPaymentMethodRefNumber;

  /**
   * Declared as a plain EditText, so any EditText subclass carrying this ID in the layout
   * satisfies the lookup.
   */
  @NonNull
  public final EditText paymentDesc;

  @NonNull
  public final TextInputEditText paymentReferenceNo;

  @NonNull
  public final TextInputEditText paymentRemainingBalance;

  @NonNull
  public final MaterialRadioButton rbByClientProject;

  @NonNull
  public final MaterialRadioButton rbByInvoiceNo;

  /**
   * Seven fields share the CoreSpinnerDialogView type. Each is bound by its own ID, so swapping
   * two IDs in the layout would go unnoticed here.
   */
  @NonNull
  public final CoreSpinnerDialogView selectionViewApplyPaymentPaymentMethod;

  @NonNull
  public final CoreSpinnerDialogView selectionViewExpenseAccount;

  @NonNull
  public final CoreSpinnerDialogView selectionViewInvoiceNo;

  @NonNull
  public final CoreSpinnerDialogView selectionViewPaymentEditClient;

  @NonNull
  public final CoreSpinnerDialogView selectionViewPaymentEditDate;

  @NonNull
  public final CoreSpinnerDialogView selectionViewPaymentEditProject;

  @NonNull
  public final CoreSpinnerDialogView selectionViewTrustFundAccount;

  @NonNull
  public final CoreSpinnerView spinnerApplicationMode;

  @NonNull
  public final TextInputLayout textInputLayout3;

  @NonNull
  public final TextInputLayout textInputLayout4;

  @NonNull
  public final TextInputLayout textInputLayout5;

  @NonNull
  public final TextInputLayout textInputLayout6;

  @NonNull
  public final TextView textViewInvoiceEditAmountPaid;

  @NonNull
  public final TextView textViewInvoiceEditRetainage;

  @NonNull
  public final TextView textViewInvoiceEditSubtotal;

  @NonNull
  public final FlexboxLayout vgInvoiceFind;

  /**
   * Typed as a plain View, so any widget with this ID is accepted.
   */
  @NonNull
  public final View view45;

  /**
   * Only bind calls this, after it has checked every lookup for null, so the constructor copies
   * its arguments without checking them again.
   */
  private PaymentContentPaymentEditBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText PaymentAmountApplied, @NonNull MaterialButton buttonOpenInvoiceList,
      @NonNull ScrollView content, @NonNull TextInputEditText editTextPaymentEditMemo,
      @NonNull RadioGroup findInvoiceRadioGroup, @NonNull GridLayout gridLayoutPaymentTotal,
      @NonNull LinearLayout lLDateApplicationMode,
      @NonNull LinearLayout llAmountAppliedRemainingBalance,
      @NonNull LinearLayout llPaymentMethodRefNumber, @NonNull EditText paymentDesc,
      @NonNull TextInputEditText paymentReferenceNo,
      @NonNull TextInputEditText paymentRemainingBalance,
      @NonNull MaterialRadioButton rbByClientProject, @NonNull MaterialRadioButton rbByInvoiceNo,
      @NonNull CoreSpinnerDialogView selectionViewApplyPaymentPaymentMethod,
      @NonNull CoreSpinnerDialogView selectionViewExpenseAccount,
      @NonNull CoreSpinnerDialogView selectionViewInvoiceNo,
      @NonNull CoreSpinnerDialogView selectionViewPaymentEditClient,
      @NonNull CoreSpinnerDialogView selectionViewPaymentEditDate,
      @NonNull CoreSpinnerDialogView selectionViewPaymentEditProject,
      @NonNull CoreSpinnerDialogView selectionViewTrustFundAccount,
      @NonNull CoreSpinnerView spinnerApplicationMode, @NonNull TextInputLayout textInputLayout3,
      @NonNull TextInputLayout textInputLayout4, @NonNull TextInputLayout textInputLayout5,
      @NonNull TextInputLayout textInputLayout6, @NonNull TextView textViewInvoiceEditAmountPaid,
      @NonNull TextView textViewInvoiceEditRetainage, @NonNull TextView textViewInvoiceEditSubtotal,
      @NonNull FlexboxLayout vgInvoiceFind, @NonNull View view45) {
    this.rootView = rootView;
    this.PaymentAmountApplied = PaymentAmountApplied;
    this.buttonOpenInvoiceList = buttonOpenInvoiceList;
    this.content = content;
    this.editTextPaymentEditMemo = editTextPaymentEditMemo;
    this.findInvoiceRadioGroup = findInvoiceRadioGroup;
    this.gridLayoutPaymentTotal = gridLayoutPaymentTotal;
    this.lLDateApplicationMode = lLDateApplicationMode;
    this.llAmountAppliedRemainingBalance = llAmountAppliedRemainingBalance;
    this.llPaymentMethodRefNumber = llPaymentMethodRefNumber;
    this.paymentDesc = paymentDesc;
    this.paymentReferenceNo = paymentReferenceNo;
    this.paymentRemainingBalance = paymentRemainingBalance;
    this.rbByClientProject = rbByClientProject;
    this.rbByInvoiceNo = rbByInvoiceNo;
    this.selectionViewApplyPaymentPaymentMethod = selectionViewApplyPaymentPaymentMethod;
    this.selectionViewExpenseAccount = selectionViewExpenseAccount;
    this.selectionViewInvoiceNo = selectionViewInvoiceNo;
    this.selectionViewPaymentEditClient = selectionViewPaymentEditClient;
    this.selectionViewPaymentEditDate = selectionViewPaymentEditDate;
    this.selectionViewPaymentEditProject = selectionViewPaymentEditProject;
    this.selectionViewTrustFundAccount = selectionViewTrustFundAccount;
    this.spinnerApplicationMode = spinnerApplicationMode;
    this.textInputLayout3 = textInputLayout3;
    this.textInputLayout4 = textInputLayout4;
    this.textInputLayout5 = textInputLayout5;
    this.textInputLayout6 = textInputLayout6;
    this.textViewInvoiceEditAmountPaid = textViewInvoiceEditAmountPaid;
    this.textViewInvoiceEditRetainage = textViewInvoiceEditRetainage;
    this.textViewInvoiceEditSubtotal = textViewInvoiceEditSubtotal;
    this.vgInvoiceFind = vgInvoiceFind;
    this.view45 = view45;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView object that is stored in content.
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the layout params on the layout's root
   * tag are not resolved against any container.
   */
  @NonNull
  public static PaymentContentPaymentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentContentPaymentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view itself. With true, inflate would
    // return the parent instead of the layout root, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.payment_content_payment_edit, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached. If a required view is missing, the exception comes
    // after the root is already in the parent.
    return bind(root);
  }

  /**
   * The root must be a ScrollView. For example, if the layout lacked payment_desc, the block would
   * exit with id holding that ID, and the message would end with its full resource name in the
   * form package:id/payment_desc.
   */
  @NonNull
  public static PaymentContentPaymentEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.Payment_amount_applied;
      // findViewById checks the root and then its descendants depth-first and returns the first
      // match, so a duplicated ID resolves to whichever view that search reaches first.
      TextInputEditText PaymentAmountApplied = rootView.findViewById(id);
      if (PaymentAmountApplied == null) {
        break missingId;
      }

      id = R.id.buttonOpenInvoiceList;
      MaterialButton buttonOpenInvoiceList = rootView.findViewById(id);
      if (buttonOpenInvoiceList == null) {
        break missingId;
      }

      // The cast comes after only two lookups. A root that is not a ScrollView therefore fails
      // here with ClassCastException rather than with a missing-ID message, provided the first two
      // views exist.
      ScrollView content = (ScrollView) rootView;

      id = R.id.editTextPaymentEditMemo;
      TextInputEditText editTextPaymentEditMemo = rootView.findViewById(id);
      if (editTextPaymentEditMemo == null) {
        break missingId;
      }

      // This ID comes from com.bqecore.R, not com.jalvovex.core.R, so the RadioGroup in the layout must
      // carry the ID declared there.
      id = com.bqecore.R.id.findInvoiceRadioGroup;
      RadioGroup findInvoiceRadioGroup = rootView.findViewById(id);
      if (findInvoiceRadioGroup == null) {
        break missingId;
      }

      id = R.id.gridLayoutPaymentTotal;
      GridLayout gridLayoutPaymentTotal = rootView.findViewById(id);
      if (gridLayoutPaymentTotal == null) {
        break missingId;
      }

      id = R.id.lLDateApplicationMode;
      LinearLayout lLDateApplicationMode = rootView.findViewById(id);
      if (lLDateApplicationMode == null) {
        break missingId;
      }

      id = R.id.llAmountAppliedRemainingBalance;
      LinearLayout llAmountAppliedRemainingBalance = rootView.findViewById(id);
      if (llAmountAppliedRemainingBalance == null) {
        break missingId;
      }

      id = R.id.llPaymentMethodRefNumber;
      LinearLayout llPaymentMethodRefNumber = rootView.findViewById(id);
      if (llPaymentMethodRefNumber == null) {
        break missingId;
      }

      id = R.id.payment_desc;
      EditText paymentDesc = rootView.findViewById(id);
      if (paymentDesc == null) {
        break missingId;
      }

      id = R.id.payment_reference_no;
      TextInputEditText paymentReferenceNo = rootView.findViewById(id);
      if (paymentReferenceNo == null) {
        break missingId;
      }

      id = R.id.payment_remaining_balance;
      TextInputEditText paymentRemainingBalance = rootView.findViewById(id);
      if (paymentRemainingBalance == null) {
        break missingId;
      }

      id = R.id.rbByClientProject;
      MaterialRadioButton rbByClientProject = rootView.findViewById(id);
      if (rbByClientProject == null) {
        break missingId;
      }

      id = R.id.rbByInvoiceNo;
      MaterialRadioButton rbByInvoiceNo = rootView.findViewById(id);
      if (rbByInvoiceNo == null) {
        break missingId;
      }

      id = R.id.selectionViewApplyPaymentPaymentMethod;
      CoreSpinnerDialogView selectionViewApplyPaymentPaymentMethod = rootView.findViewById(id);
      if (selectionViewApplyPaymentPaymentMethod == null) {
        break missingId;
      }

      id = R.id.selectionViewExpenseAccount;
      CoreSpinnerDialogView selectionViewExpenseAccount = rootView.findViewById(id);
      if (selectionViewExpenseAccount == null) {
        break missingId;
      }

      // selectionViewInvoiceNo and vgInvoiceFind also take their IDs from com.bqecore.R, so the
      // layout has to use those IDs.
      id = com.bqecore.R.id.selectionViewInvoiceNo;
      CoreSpinnerDialogView selectionViewInvoiceNo = rootView.findViewById(id);
      if (selectionViewInvoiceNo == null) {
        break missingId;
      }

      id = R.id.selectionViewPaymentEditClient;
      CoreSpinnerDialogView selectionViewPaymentEditClient = rootView.findViewById(id);
      if (selectionViewPaymentEditClient == null) {
        break missingId;
      }

      id = R.id.selectionViewPaymentEditDate;
      CoreSpinnerDialogView selectionViewPaymentEditDate = rootView.findViewById(id);
      if (selectionViewPaymentEditDate == null) {
        break missingId;
      }

      id = R.id.selectionViewPaymentEditProject;
      CoreSpinnerDialogView selectionViewPaymentEditProject = rootView.findViewById(id);
      if (selectionViewPaymentEditProject == null) {
        break missingId;
      }

      id = R.id.selectionViewTrustFundAccount;
      CoreSpinnerDialogView selectionViewTrustFundAccount = rootView.findViewById(id);
      if (selectionViewTrustFundAccount == null) {
        break missingId;
      }

      id = R.id.spinnerApplicationMode;
      CoreSpinnerView spinnerApplicationMode = rootView.findViewById(id);
      if (spinnerApplicationMode == null) {
        break missingId;
      }

      id = R.id.textInputLayout3;
      TextInputLayout textInputLayout3 = rootView.findViewById(id);
      if (textInputLayout3 == null) {
        break missingId;
      }

      id = R.id.textInputLayout4;
      TextInputLayout textInputLayout4 = rootView.findViewById(id);
      if (textInputLayout4 == null) {
        break missingId;
      }

      id = R.id.textInputLayout5;
      TextInputLayout textInputLayout5 = rootView.findViewById(id);
      if (textInputLayout5 == null) {
        break missingId;
      }

      id = R.id.textInputLayout6;
      TextInputLayout textInputLayout6 = rootView.findViewById(id);
      if (textInputLayout6 == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceEditAmountPaid;
      TextView textViewInvoiceEditAmountPaid = rootView.findViewById(id);
      if (textViewInvoiceEditAmountPaid == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceEditRetainage;
      TextView textViewInvoiceEditRetainage = rootView.findViewById(id);
      if (textViewInvoiceEditRetainage == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceEditSubtotal;
      TextView textViewInvoiceEditSubtotal = rootView.findViewById(id);
      if (textViewInvoiceEditSubtotal == null) {
        break missingId;
      }

      id = com.bqecore.R.id.vgInvoiceFind;
      FlexboxLayout vgInvoiceFind = rootView.findViewById(id);
      if (vgInvoiceFind == null) {
        break missingId;
      }

      id = R.id.view45;
      View view45 = rootView.findViewById(id);
      if (view45 == null) {
        break missingId;
      }

      // The root is cast to ScrollView again for rootView. This cannot fail once the earlier cast
      // for content has succeeded.
      return new PaymentContentPaymentEditBinding((ScrollView) rootView, PaymentAmountApplied,
          buttonOpenInvoiceList, content, editTextPaymentEditMemo, findInvoiceRadioGroup,
          gridLayoutPaymentTotal, lLDateApplicationMode, llAmountAppliedRemainingBalance,
          llPaymentMethodRefNumber, paymentDesc, paymentReferenceNo, paymentRemainingBalance,
          rbByClientProject, rbByInvoiceNo, selectionViewApplyPaymentPaymentMethod,
          selectionViewExpenseAccount, selectionViewInvoiceNo, selectionViewPaymentEditClient,
          selectionViewPaymentEditDate, selectionViewPaymentEditProject,
          selectionViewTrustFundAccount, spinnerApplicationMode, textInputLayout3, textInputLayout4,
          textInputLayout5, textInputLayout6, textViewInvoiceEditAmountPaid,
          textViewInvoiceEditRetainage, textViewInvoiceEditSubtotal, vgInvoiceFind, view45);
    }
    // This is reached only through a break, with id still holding the ID that was not found.
    // getResourceName throws Resources.NotFoundException if that ID has no name in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate methods never hand back a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
