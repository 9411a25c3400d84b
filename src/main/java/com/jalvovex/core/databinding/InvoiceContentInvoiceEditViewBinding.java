/*
 * Holds typed references to the views of the invoice edit layout, whose root is a ScrollView. The
 * inflate overloads turn the layout resource into a view tree and hand its root to bind, and bind
 * can also be used on a tree inflated elsewhere. bind looks up each required id under the root in
 * a fixed order. Only when every lookup finds a view does it pass them all to the private
 * constructor, which stores them in final fields. If any lookup fails, bind throws a
 * NullPointerException naming that id instead of returning a partly filled binding.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * The constructor is private and is called only after every lookup has succeeded, so each public
 * field of an instance refers to a view found under the same root. The fields are final, so they
 * keep pointing at that tree even if the layout is inflated again for another binding.
 */
public final class InvoiceContentInvoiceEditViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a ScrollView rather than a plain
   * View.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton applyPaymentButton;

  @NonNull
  public final TextView buttonOpenInvoiceList;

  @NonNull
  public final TextInputEditText editTextInvoiceEditEditNumber;

  @NonNull
  public final TextInputEditText editTextInvoiceEditMemo;

  @NonNull
  public final GridLayout gridLayout;

  /**
   * A Guideline only positions other views inside a ConstraintLayout, yet bind still requires it,
   * so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline37;

  /**
   * Only the reference is stored; nothing here sets an adapter or layout manager, so the caller
   * must do that before any rows appear.
   */
  @NonNull
  public final RecyclerView recyclerViewInvoiceEditLines;

  @NonNull
  public final CoreSpinnerDialogView selectionViewInvoiceEditARAccount;

  @NonNull
  public final CoreSpinnerDialogView selectionViewInvoiceEditInvoiceDate;

  @NonNull
  public final CoreSpinnerDialogView selectionViewInvoiceEditProject;

  @NonNull
  public final TextInputEditText svOnlinePayAccount;

  @NonNull
  public final TextInputLayout textInputLayoutForgotPassword;

  @NonNull
  public final TextInputLayout textInputLayoutInvoiceEditNumber;

  @NonNull
  public final MaterialTextView textViewInvoiceEditAmountPaid;

  @NonNull
  public final MaterialTextView textViewInvoiceEditRetainage;

  @NonNull
  public final MaterialTextView textViewInvoiceEditSubtotal;

  @NonNull
  public final MaterialTextView textViewInvoiceEditTotal;

  @NonNull
  public final MaterialTextView textViewInvoiceEditTransactionDetails;

  @NonNull
  public final TextInputLayout tilInvoiceEditMemo;

  @NonNull
  public final LinearLayout vgClientOPAccount;

  /**
   * Typed as plain View, so the layout may use any view class under this id without breaking the
   * lookup in bind.
   */
  @NonNull
  public final View view37;

  /**
   * Arguments are positional and many share a type (five MaterialTextView, three
   * CoreSpinnerDialogView, three TextInputEditText, three TextInputLayout). The call in bind must
   * therefore list them in exactly this order; swapping two of the same type compiles and silently
   * crosses the fields.
   */
  private InvoiceContentInvoiceEditViewBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton applyPaymentButton, @NonNull TextView buttonOpenInvoiceList,
      @NonNull TextInputEditText editTextInvoiceEditEditNumber,
      @NonNull TextInputEditText editTextInvoiceEditMemo, @NonNull GridLayout gridLayout,
      @NonNull Guideline guideline37, @NonNull RecyclerView recyclerViewInvoiceEditLines,
      @NonNull CoreSpinnerDialogView selectionViewInvoiceEditARAccount,
      @NonNull CoreSpinnerDialogView selectionViewInvoiceEditInvoiceDate,
      @NonNull CoreSpinnerDialogView selectionViewInvoiceEditProject,
      @NonNull TextInputEditText svOnlinePayAccount,
      @NonNull TextInputLayout textInputLayoutForgotPassword,
      @NonNull TextInputLayout textInputLayoutInvoiceEditNumber,
      @NonNull MaterialTextView textViewInvoiceEditAmountPaid,
      @NonNull MaterialTextView textViewInvoiceEditRetainage,
      @NonNull MaterialTextView textViewInvoiceEditSubtotal,
      @NonNull MaterialTextView textViewInvoiceEditTotal,
      @NonNull MaterialTextView textViewInvoiceEditTransactionDetails,
      @NonNull TextInputLayout tilInvoiceEditMemo, @NonNull LinearLayout vgClientOPAccount,
      @NonNull View view37) {
    this.rootView = rootView;
    this.applyPaymentButton = applyPaymentButton;
    this.buttonOpenInvoiceList = buttonOpenInvoiceList;
    this.editTextInvoiceEditEditNumber = editTextInvoiceEditEditNumber;
    this.editTextInvoiceEditMemo = editTextInvoiceEditMemo;
    this.gridLayout = gridLayout;
    this.guideline37 = guideline37;
    this.recyclerViewInvoiceEditLines = recyclerViewInvoiceEditLines;
    this.selectionViewInvoiceEditARAccount = selectionViewInvoiceEditARAccount;
    this.selectionViewInvoiceEditInvoiceDate = selectionViewInvoiceEditInvoiceDate;
    this.selectionViewInvoiceEditProject = selectionViewInvoiceEditProject;
    this.svOnlinePayAccount = svOnlinePayAccount;
    this.textInputLayoutForgotPassword = textInputLayoutForgotPassword;
    this.textInputLayoutInvoiceEditNumber = textInputLayoutInvoiceEditNumber;
    this.textViewInvoiceEditAmountPaid = textViewInvoiceEditAmountPaid;
    this.textViewInvoiceEditRetainage = textViewInvoiceEditRetainage;
    this.textViewInvoiceEditSubtotal = textViewInvoiceEditSubtotal;
    this.textViewInvoiceEditTotal = textViewInvoiceEditTotal;
    this.textViewInvoiceEditTransactionDetails = textViewInvoiceEditTransactionDetails;
    this.tilInvoiceEditMemo = tilInvoiceEditMemo;
    this.vgClientOPAccount = vgClientOPAccount;
    this.view37 = view37;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent; whoever adds
   * it to a container later supplies them or gets the defaults.
   */
  @NonNull
  public static InvoiceContentInvoiceEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoiceContentInvoiceEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params for the root. Attachment is
    // always done separately below, because inflating with attachment would return the parent
    // instead of the root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.invoice_content_invoice_edit_view, parent, false);
    // When this is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceContentInvoiceEditViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // A labeled block used as a forward jump: break skips the constructor call and lands on the
    // lines after the closing brace, which run only on failure.
    missingId: {
      id = R.id.applyPaymentButton;
      // findViewById checks rootView itself and then its descendants, returning the first match.
      // If the view found under this id is not a MaterialButton, the assignment fails with
      // ClassCastException rather than the missing-view exception.
      MaterialButton applyPaymentButton = rootView.findViewById(id);
      if (applyPaymentButton == null) {
        break missingId;
      }

      id = R.id.buttonOpenInvoiceList;
      TextView buttonOpenInvoiceList = rootView.findViewById(id);
      if (buttonOpenInvoiceList == null) {
        break missingId;
      }

      id = R.id.editTextInvoiceEditEditNumber;
      TextInputEditText editTextInvoiceEditEditNumber = rootView.findViewById(id);
      if (editTextInvoiceEditEditNumber == null) {
        break missingId;
      }

      id = R.id.editTextInvoiceEditMemo;
      TextInputEditText editTextInvoiceEditMemo = rootView.findViewById(id);
      if (editTextInvoiceEditMemo == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = rootView.findViewById(id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.guideline37;
      Guideline guideline37 = rootView.findViewById(id);
      if (guideline37 == null) {
        break missingId;
      }

      id = R.id.recyclerViewInvoiceEditLines;
      RecyclerView recyclerViewInvoiceEditLines = rootView.findViewById(id);
      if (recyclerViewInvoiceEditLines == null) {
        break missingId;
      }

      id = R.id.selectionViewInvoiceEditARAccount;
      CoreSpinnerDialogView selectionViewInvoiceEditARAccount = rootView.findViewById(id);
      if (selectionViewInvoiceEditARAccount == null) {
        break missingId;
      }

      id = R.id.selectionViewInvoiceEditInvoiceDate;
      CoreSpinnerDialogView selectionViewInvoiceEditInvoiceDate = rootView.findViewById(id);
      if (selectionViewInvoiceEditInvoiceDate == null) {
        break missingId;
      }

      id = R.id.selectionViewInvoiceEditProject;
      CoreSpinnerDialogView selectionViewInvoiceEditProject = rootView.findViewById(id);
      if (selectionViewInvoiceEditProject == null) {
        break missingId;
      }

      id = R.id.svOnlinePayAccount;
      TextInputEditText svOnlinePayAccount = rootView.findViewById(id);
      if (svOnlinePayAccount == null) {
        break missingId;
      }

      id = R.id.textInputLayoutForgotPassword;
      TextInputLayout textInputLayoutForgotPassword = rootView.findViewById(id);
      if (textInputLayoutForgotPassword == null) {
        break missingId;
      }

      id = R.id.textInputLayoutInvoiceEditNumber;
      TextInputLayout textInputLayoutInvoiceEditNumber = rootView.findViewById(id);
      if (textInputLayoutInvoiceEditNumber == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceEditAmountPaid;
      MaterialTextView textViewInvoiceEditAmountPaid = rootView.findViewById(id);
      if (textViewInvoiceEditAmountPaid == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceEditRetainage;
      MaterialTextView textViewInvoiceEditRetainage = rootView.findViewById(id);
      if (textViewInvoiceEditRetainage == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceEditSubtotal;
      MaterialTextView textViewInvoiceEditSubtotal = rootView.findViewById(id);
      if (textViewInvoiceEditSubtotal == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceEditTotal;
      MaterialTextView textViewInvoiceEditTotal = rootView.findViewById(id);
      if (textViewInvoiceEditTotal == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceEditTransactionDetails;
      MaterialTextView textViewInvoiceEditTransactionDetails = rootView.findViewById(id);
      if (textViewInvoiceEditTransactionDetails == null) {
        break missingId;
      }

      id = R.id.tilInvoiceEditMemo;
      TextInputLayout tilInvoiceEditMemo = rootView.findViewById(id);
      if (tilInvoiceEditMemo == null) {
        break missingId;
      }

      id = R.id.vgClientOPAccount;
      LinearLayout vgClientOPAccount = rootView.findViewById(id);
      if (vgClientOPAccount == null) {
        break missingId;
      }

      id = R.id.view37;
      View view37 = rootView.findViewById(id);
      if (view37 == null) {
        break missingId;
      }

      // The cast assumes the passed view is the layout's ScrollView root; binding a different view
      // whose subtree happens to contain all these ids still throws ClassCastException here.
      return new InvoiceContentInvoiceEditViewBinding((ScrollView) rootView, applyPaymentButton,
          buttonOpenInvoiceList, editTextInvoiceEditEditNumber, editTextInvoiceEditMemo, gridLayout,
          guideline37, recyclerViewInvoiceEditLines, selectionViewInvoiceEditARAccount,
          selectionViewInvoiceEditInvoiceDate, selectionViewInvoiceEditProject, svOnlinePayAccount,
          textInputLayoutForgotPassword, textInputLayoutInvoiceEditNumber,
          textViewInvoiceEditAmountPaid, textViewInvoiceEditRetainage, textViewInvoiceEditSubtotal,
          textViewInvoiceEditTotal, textViewInvoiceEditTransactionDetails, tilInvoiceEditMemo,
          vgClientOPAccount, view37);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, if
    // gridLayout is absent, the four views before it were found, id holds R.id.gridLayout, the
    // message ends in id/gridLayout, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
