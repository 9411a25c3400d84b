/*
 * Connects the views of the layout expl_content_expense_log_edit to typed, final fields so callers
 * can reach them without their own lookups. Either inflate method builds the view tree from that
 * layout and hands its root to bind. bind finds every required child by id and stops at the first
 * one that is absent; otherwise it passes all of them, together with the root, to the private
 * constructor. An instance is therefore built only after every lookup has succeeded, so each
 * public field refers to a view inside the tree returned by getRoot. A missing view ends in a
 * NullPointerException whose message carries that view's resource name.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.MonitoredEditText;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds one field per required view in the layout, plus the root. It has no other state and no
 * behaviour beyond lookup, so all logic acting on these views lives in its callers.
 */
public final class ExplContentExpenseLogEditBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, kept with the narrower ConstraintLayout type that
   * bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found in bind through an id taken from a different R class than most of the other fields, as
   * the note in bind explains.
   */
  @NonNull
  public final MaterialButton btnSaveEL;

  @NonNull
  public final MaterialButton btnSaveSubmit;

  @NonNull
  public final MaterialCheckBox cbELEPaid;

  @NonNull
  public final MaterialCheckBox checkBoxExpenseLogEditBillable;

  @NonNull
  public final MaterialCheckBox checkBoxExpenseLogEditExtra;

  @NonNull
  public final MaterialCheckBox checkBoxExpenseLogEditReimbursable;

  @NonNull
  public final CoreSpinnerDialogView coreSpinnerDialogELEmployee;

  /**
   * Unlike most of the text fields here, this one is a plain AutoCompleteTextView, so code that
   * expects MonitoredEditText behaviour cannot use it.
   */
  @NonNull
  public final AutoCompleteTextView editTextELClassification;

  @NonNull
  public final MonitoredEditText editTextELPurchaseTaxRate;

  @NonNull
  public final MonitoredEditText editTextELPurchaseTaxRateAmt;

  @NonNull
  public final MonitoredEditText editTextExpenseLogEditAmount;

  @NonNull
  public final MonitoredEditText editTextExpenseLogEditCost;

  /**
   * Bound to the layout id editTextExpenseLogEditCost_amount, whose spelling differs from this
   * field's name. Searching the layout XML for the field name will not find it.
   */
  @NonNull
  public final MonitoredEditText editTextExpenseLogEditCostAmount;

  @NonNull
  public final MonitoredEditText editTextExpenseLogEditDescription;

  /**
   * This field and editTextExpenseLogEditMarkupPercentage below are bound to two distinct ids.
   * Both must be present in the layout, or bind fails.
   */
  @NonNull
  public final MonitoredEditText editTextExpenseLogEditMarkupPercent;

  @NonNull
  public final MonitoredEditText editTextExpenseLogEditMarkupPercentage;

  /**
   * Typed as TextInputEditText rather than MonitoredEditText. Its declared type must keep matching
   * the tag used in the layout.
   */
  @NonNull
  public final TextInputEditText editTextExpenseLogEditMemo;

  @NonNull
  public final MonitoredEditText editTextExpenseLogEditUnits;

  @NonNull
  public final FlexboxLayout elFlexBox;

  /**
   * Bound to the layout id expense_log_markup_cost_amount_linearLayout, which is spelled
   * differently from this field name.
   */
  @NonNull
  public final LinearLayout expenseLogMarkupCostAmountLinearLayout;

  /**
   * A ConstraintLayout Guideline is still a View with an id, so bind requires it like any visible
   * child.
   */
  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final ImageView iVTimeEntryEditDocumentRemove;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final MaterialTextView lblClientELE;

  /**
   * Declared as a ConstraintLayout, so the element with this id in the layout must be one. Any
   * other view type makes the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llCreateFromReceipt;

  @NonNull
  public final LinearLayout llTimeEntryEditDocument;

  @NonNull
  public final CoreSpinnerDialogView selectionELCurrency;

  @NonNull
  public final CoreSpinnerDialogView selectionViewExpenseEditCreditCardAccount;

  @NonNull
  public final CoreSpinnerDialogView selectionViewExpenseEntryEditDate;

  @NonNull
  public final CoreSpinnerDialogView selectionViewExpenseLogEditExpenseType;

  @NonNull
  public final CoreSpinnerDialogView selectionViewExpenseLogEditProject;

  @NonNull
  public final CoreSpinnerDialogView spinnerELEClass;

  @NonNull
  public final CoreSpinnerDialogView svELEPaidDate;

  @NonNull
  public final TextInputLayout textInputLayoutCostAmount;

  @NonNull
  public final TextInputLayout textInputLayoutELClassification;

  @NonNull
  public final TextInputLayout textInputLayoutExpenseLogEditDescription;

  @NonNull
  public final TextInputLayout textInputLayoutExpenseLogEditUnits;

  /**
   * Bound to the layout id textinputlayout_expense_log_cost, whose spelling differs from this
   * field's name.
   */
  @NonNull
  public final TextInputLayout textinputlayoutExpenseLogCost;

  @NonNull
  public final TextInputLayout tilELIEditCostAmount;

  @NonNull
  public final TextInputLayout tilELIEditMarkup;

  @NonNull
  public final TextInputLayout tilELIEditMarkupPercentage;

  @NonNull
  public final TextInputLayout tilELIEditPurchaseTaxRate;

  @NonNull
  public final TextInputLayout tilELIEditPurchaseTaxRateAmt;

  @NonNull
  public final TextInputLayout tilMemo;

  @NonNull
  public final MaterialTextView tvClientELE;

  @NonNull
  public final MaterialTextView tvCreateFromReceipt;

  @NonNull
  public final MaterialTextView tvTimeEntryEditDocumentName;

  @NonNull
  public final LinearLayout vgELAmountChargeAmount;

  @NonNull
  public final LinearLayout vgELEClient;

  @NonNull
  public final LinearLayout vgELPurchaseTaxRate;

  private ExplContentExpenseLogEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSaveEL, @NonNull MaterialButton btnSaveSubmit,
      @NonNull MaterialCheckBox cbELEPaid, @NonNull MaterialCheckBox checkBoxExpenseLogEditBillable,
      @NonNull MaterialCheckBox checkBoxExpenseLogEditExtra,
      @NonNull MaterialCheckBox checkBoxExpenseLogEditReimbursable,
      @NonNull CoreSpinnerDialogView coreSpinnerDialogELEmployee,
      @NonNull AutoCompleteTextView editTextELClassification,
      @NonNull MonitoredEditText editTextELPurchaseTaxRate,
      @NonNull MonitoredEditText editTextELPurchaseTaxRateAmt,
      @NonNull MonitoredEditText editTextExpenseLogEditAmount,
      @NonNull MonitoredEditText editTextExpenseLogEditCost,
      @NonNull MonitoredEditText editTextExpenseLogEditCostAmount,
      @NonNull MonitoredEditText editTextExpenseLogEditDescription,
      @NonNull MonitoredEditText editTextExpenseLogEditMarkupPercent,
      @NonNull MonitoredEditText editTextExpenseLogEditMarkupPercentage,
      @NonNull TextInputEditText editTextExpenseLogEditMemo,
      @NonNull MonitoredEditText editTextExpenseLogEditUnits, @NonNull FlexboxLayout elFlexBox,
      @NonNull LinearLayout expenseLogMarkupCostAmountLinearLayout, @NonNull Guideline guideline33,
      @NonNull ImageView iVTimeEntryEditDocumentRemove, @NonNull ImageView imageView11,
      @NonNull MaterialTextView lblClientELE, @NonNull ConstraintLayout llCreateFromReceipt,
      @NonNull LinearLayout llTimeEntryEditDocument,
      @NonNull CoreSpinnerDialogView selectionELCurrency,
      @NonNull CoreSpinnerDialogView selectionViewExpenseEditCreditCardAccount,
      @NonNull CoreSpinnerDialogView selectionViewExpenseEntryEditDate,
      @NonNull CoreSpinnerDialogView selectionViewExpenseLogEditExpenseType,
      @NonNull CoreSpinnerDialogView selectionViewExpenseLogEditProject,
      @NonNull CoreSpinnerDialogView spinnerELEClass, @NonNull CoreSpinnerDialogView svELEPaidDate,
      @NonNull TextInputLayout textInputLayoutCostAmount,
      @NonNull TextInputLayout textInputLayoutELClassification,
      @NonNull TextInputLayout textInputLayoutExpenseLogEditDescription,
      @NonNull TextInputLayout textInputLayoutExpenseLogEditUnits,
      @NonNull TextInputLayout textinputlayoutExpenseLogCost,
      @NonNull TextInputLayout tilELIEditCostAmount, @NonNull TextInputLayout tilELIEditMarkup,
      @NonNull TextInputLayout tilELIEditMarkupPercentage,
      @NonNull TextInputLayout tilELIEditPurchaseTaxRate,
      @NonNull TextInputLayout tilELIEditPurchaseTaxRateAmt, @NonNull TextInputLayout tilMemo,
      @NonNull MaterialTextView tvClientELE, @NonNull MaterialTextView tvCreateFromReceipt,
      @NonNull MaterialTextView tvTimeEntryEditDocumentName,
      @NonNull LinearLayout vgELAmountChargeAmount, @NonNull LinearLayout vgELEClient,
      @NonNull LinearLayout vgELPurchaseTaxRate) {
    // The assignments copy the parameters in declaration order. Many parameters share a type, so
    // swapping two arguments in the call inside bind would still compile and would silently bind a
    // field to the wrong view.
    this.rootView = rootView;
    this.btnSaveEL = btnSaveEL;
    this.btnSaveSubmit = btnSaveSubmit;
    this.cbELEPaid = cbELEPaid;
    this.checkBoxExpenseLogEditBillable = checkBoxExpenseLogEditBillable;
    this.checkBoxExpenseLogEditExtra = checkBoxExpenseLogEditExtra;
    this.checkBoxExpenseLogEditReimbursable = checkBoxExpenseLogEditReimbursable;
    this.coreSpinnerDialogELEmployee = coreSpinnerDialogELEmployee;
    this.editTextELClassification = editTextELClassification;
    this.editTextELPurchaseTaxRate = editTextELPurchaseTaxRate;
    this.editTextELPurchaseTaxRateAmt = editTextELPurchaseTaxRateAmt;
    this.editTextExpenseLogEditAmount = editTextExpenseLogEditAmount;
    this.editTextExpenseLogEditCost = editTextExpenseLogEditCost;
    this.editTextExpenseLogEditCostAmount = editTextExpenseLogEditCostAmount;
    this.editTextExpenseLogEditDescription = editTextExpenseLogEditDescription;
    this.editTextExpenseLogEditMarkupPercent = editTextExpenseLogEditMarkupPercent;
    this.editTextExpenseLogEditMarkupPercentage = editTextExpenseLogEditMarkupPercentage;
    this.editTextExpenseLogEditMemo = editTextExpenseLogEditMemo;
    this.editTextExpenseLogEditUnits = editTextExpenseLogEditUnits;
    this.elFlexBox = elFlexBox;
    this.expenseLogMarkupCostAmountLinearLayout = expenseLogMarkupCostAmountLinearLayout;
    this.guideline33 = guideline33;
    this.iVTimeEntryEditDocumentRemove = iVTimeEntryEditDocumentRemove;
    this.imageView11 = imageView11;
    this.lblClientELE = lblClientELE;
    this.llCreateFromReceipt = llCreateFromReceipt;
    this.llTimeEntryEditDocument = llTimeEntryEditDocument;
    this.selectionELCurrency = selectionELCurrency;
    this.selectionViewExpenseEditCreditCardAccount = selectionViewExpenseEditCreditCardAccount;
    this.selectionViewExpenseEntryEditDate = selectionViewExpenseEntryEditDate;
    this.selectionViewExpenseLogEditExpenseType = selectionViewExpenseLogEditExpenseType;
    this.selectionViewExpenseLogEditProject = selectionViewExpenseLogEditProject;
    this.spinnerELEClass = spinnerELEClass;
    this.svELEPaidDate = svELEPaidDate;
    this.textInputLayoutCostAmount = textInputLayoutCostAmount;
    this.textInputLayoutELClassification = textInputLayoutELClassification;
    this.textInputLayoutExpenseLogEditDescription = textInputLayoutExpenseLogEditDescription;
    this.textInputLayoutExpenseLogEditUnits = textInputLayoutExpenseLogEditUnits;
    this.textinputlayoutExpenseLogCost = textinputlayoutExpenseLogCost;
    this.tilELIEditCostAmount = tilELIEditCostAmount;
    this.tilELIEditMarkup = tilELIEditMarkup;
    this.tilELIEditMarkupPercentage = tilELIEditMarkupPercentage;
    this.tilELIEditPurchaseTaxRate = tilELIEditPurchaseTaxRate;
    this.tilELIEditPurchaseTaxRateAmt = tilELIEditPurchaseTaxRateAmt;
    this.tilMemo = tilMemo;
    this.tvClientELE = tvClientELE;
    this.tvCreateFromReceipt = tvCreateFromReceipt;
    this.tvTimeEntryEditDocumentName = tvTimeEntryEditDocumentName;
    this.vgELAmountChargeAmount = vgELAmountChargeAmount;
    this.vgELEClient = vgELEClient;
    this.vgELPurchaseTaxRate = vgELPurchaseTaxRate;
  }

  /**
   * Returns the view originally handed to bind, which is the top of the inflated layout and the
   * one to attach to a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The root's layout_ attributes therefore get no LayoutParams from a
   * parent until the caller adds the root to a container.
   */
  @NonNull
  public static ExplContentExpenseLogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplContentExpenseLogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, and parent is passed only so that LayoutParams for the root
    // are created from it. Inflating with attachment would return the parent rather than the
    // layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.expl_content_expense_log_edit, parent, false);
    // Attaching happens by hand after inflation, so the returned binding still wraps the layout
    // root whether or not it was added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates all child lookups to bind, so both inflate variants fail the same way when the
    // layout lacks a required id.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, not only one produced by inflate.
   * findViewById searches the given view and its descendants. If an id occurs more than once, only
   * one match is bound.
   */
  @NonNull
  public static ExplContentExpenseLogEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the exception.
    int id;
    // Every failed null check breaks out of this labelled block, skipping the return at its end
    // and landing on the error path below. For example, if cbELEPaid is absent, the two button
    // lookups succeed, id is set to R.id.cbELEPaid, and the break leads to an exception naming
    // that resource.
    missingId: {
      // This id is read from com.bqecore.R, while most others come from the imported
      // com.jalvovex.core.R; btnSaveSubmit, editTextELPurchaseTaxRateAmt, tilELIEditMarkupPercentage
      // and tilELIEditPurchaseTaxRateAmt do the same. A lookup succeeds only when the id from the
      // class used here equals the id in the inflated layout.
      id = com.bqecore.R.id.btnSaveEL;
      // findViewById casts its result to the declared type on assignment. A view that has the
      // right id but the wrong class therefore causes a ClassCastException here, not the
      // missing-view exception.
      MaterialButton btnSaveEL = rootView.findViewById(id);
      if (btnSaveEL == null) {
        break missingId;
      }

      id = com.bqecore.R.id.btnSaveSubmit;
      MaterialButton btnSaveSubmit = rootView.findViewById(id);
      if (btnSaveSubmit == null) {
        break missingId;
      }

      // The order of these lookups decides which missing view is reported. Only the first absent
      // one is named, and later ones are never checked on that call.
      id = R.id.cbELEPaid;
      MaterialCheckBox cbELEPaid = rootView.findViewById(id);
      if (cbELEPaid == null) {
        break missingId;
      }

      id = R.id.checkBoxExpenseLogEditBillable;
      MaterialCheckBox checkBoxExpenseLogEditBillable = rootView.findViewById(id);
      if (checkBoxExpenseLogEditBillable == null) {
        break missingId;
      }

      id = R.id.checkBoxExpenseLogEditExtra;
      MaterialCheckBox checkBoxExpenseLogEditExtra = rootView.findViewById(id);
      if (checkBoxExpenseLogEditExtra == null) {
        break missingId;
      }

      id = R.id.checkBoxExpenseLogEditReimbursable;
      MaterialCheckBox checkBoxExpenseLogEditReimbursable = rootView.findViewById(id);
      if (checkBoxExpenseLogEditReimbursable == null) {
        break missingId;
      }

      id = R.id.coreSpinnerDialogELEmployee;
      CoreSpinnerDialogView coreSpinnerDialogELEmployee = rootView.findViewById(id);
      if (coreSpinnerDialogELEmployee == null) {
        break missingId;
      }

      // The declared type must match the layout element exactly, or be a supertype of it, for this
      // assignment to succeed.
      id = R.id.editTextELClassification;
      AutoCompleteTextView editTextELClassification = rootView.findViewById(id);
      if (editTextELClassification == null) {
        break missingId;
      }

      id = R.id.editTextELPurchaseTaxRate;
      MonitoredEditText editTextELPurchaseTaxRate = rootView.findViewById(id);
      if (editTextELPurchaseTaxRate == null) {
        break missingId;
      }

      id = com.bqecore.R.id.editTextELPurchaseTaxRateAmt;
      MonitoredEditText editTextELPurchaseTaxRateAmt = rootView.findViewById(id);
      if (editTextELPurchaseTaxRateAmt == null) {
        break missingId;
      }

      id = R.id.editTextExpenseLogEditAmount;
      MonitoredEditText editTextExpenseLogEditAmount = rootView.findViewById(id);
      if (editTextExpenseLogEditAmount == null) {
        break missingId;
      }

      id = R.id.editTextExpenseLogEditCost;
      MonitoredEditText editTextExpenseLogEditCost = rootView.findViewById(id);
      if (editTextExpenseLogEditCost == null) {
        break missingId;
      }

      // The resource id keeps the underscore spelling, so a rename in the layout XML must be
      // followed here and in the field name alike.
      id = R.id.editTextExpenseLogEditCost_amount;
      MonitoredEditText editTextExpenseLogEditCostAmount = rootView.findViewById(id);
      if (editTextExpenseLogEditCostAmount == null) {
        break missingId;
      }

      id = R.id.editTextExpenseLogEditDescription;
      MonitoredEditText editTextExpenseLogEditDescription = rootView.findViewById(id);
      if (editTextExpenseLogEditDescription == null) {
        break missingId;
      }

      id = R.id.editTextExpenseLogEditMarkupPercent;
      MonitoredEditText editTextExpenseLogEditMarkupPercent = rootView.findViewById(id);
      if (editTextExpenseLogEditMarkupPercent == null) {
        break missingId;
      }

      id = R.id.editTextExpenseLogEditMarkupPercentage;
      MonitoredEditText editTextExpenseLogEditMarkupPercentage = rootView.findViewById(id);
      if (editTextExpenseLogEditMarkupPercentage == null) {
        break missingId;
      }

      id = R.id.editTextExpenseLogEditMemo;
      TextInputEditText editTextExpenseLogEditMemo = rootView.findViewById(id);
      if (editTextExpenseLogEditMemo == null) {
        break missingId;
      }

      id = R.id.editTextExpenseLogEditUnits;
      MonitoredEditText editTextExpenseLogEditUnits = rootView.findViewById(id);
      if (editTextExpenseLogEditUnits == null) {
        break missingId;
      }

      id = R.id.elFlexBox;
      FlexboxLayout elFlexBox = rootView.findViewById(id);
      if (elFlexBox == null) {
        break missingId;
      }

      id = R.id.expense_log_markup_cost_amount_linearLayout;
      LinearLayout expenseLogMarkupCostAmountLinearLayout = rootView.findViewById(id);
      if (expenseLogMarkupCostAmountLinearLayout == null) {
        break missingId;
      }

      // Required like the others. Removing the guideline from the layout would make bind throw
      // even though the guideline draws nothing.
      id = R.id.guideline33;
      Guideline guideline33 = rootView.findViewById(id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.iVTimeEntryEditDocumentRemove;
      ImageView iVTimeEntryEditDocumentRemove = rootView.findViewById(id);
      if (iVTimeEntryEditDocumentRemove == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = rootView.findViewById(id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.lblClientELE;
      MaterialTextView lblClientELE = rootView.findViewById(id);
      if (lblClientELE == null) {
        break missingId;
      }

      // The assignment to ConstraintLayout only succeeds when the layout element is that class or
      // a subclass of it.
      id = R.id.llCreateFromReceipt;
      ConstraintLayout llCreateFromReceipt = rootView.findViewById(id);
      if (llCreateFromReceipt == null) {
        break missingId;
      }

      id = R.id.llTimeEntryEditDocument;
      LinearLayout llTimeEntryEditDocument = rootView.findViewById(id);
      if (llTimeEntryEditDocument == null) {
        break missingId;
      }

      id = R.id.selectionELCurrency;
      CoreSpinnerDialogView selectionELCurrency = rootView.findViewById(id);
      if (selectionELCurrency == null) {
        break missingId;
      }

      id = R.id.selectionViewExpenseEditCreditCardAccount;
      CoreSpinnerDialogView selectionViewExpenseEditCreditCardAccount = rootView.findViewById(id);
      if (selectionViewExpenseEditCreditCardAccount == null) {
        break missingId;
      }

      id = R.id.selectionViewExpenseEntryEditDate;
      CoreSpinnerDialogView selectionViewExpenseEntryEditDate = rootView.findViewById(id);
      if (selectionViewExpenseEntryEditDate == null) {
        break missingId;
      }

      id = R.id.selectionViewExpenseLogEditExpenseType;
      CoreSpinnerDialogView selectionViewExpenseLogEditExpenseType = rootView.findViewById(id);
      if (selectionViewExpenseLogEditExpenseType == null) {
        break missingId;
      }

      id = R.id.selectionViewExpenseLogEditProject;
      CoreSpinnerDialogView selectionViewExpenseLogEditProject = rootView.findViewById(id);
      if (selectionViewExpenseLogEditProject == null) {
        break missingId;
      }

      // A missing view stops the lookups. For example, if spinnerELEClass were absent, every view
      // up to svELEPaidDate would go unchecked, and the exception message would end in
      // id/spinnerELEClass.
      id = R.id.spinnerELEClass;
      CoreSpinnerDialogView spinnerELEClass = rootView.findViewById(id);
      if (spinnerELEClass == null) {
        break missingId;
      }

      id = R.id.svELEPaidDate;
      CoreSpinnerDialogView svELEPaidDate = rootView.findViewById(id);
      if (svELEPaidDate == null) {
        break missingId;
      }

      id = R.id.textInputLayoutCostAmount;
      TextInputLayout textInputLayoutCostAmount = rootView.findViewById(id);
      if (textInputLayoutCostAmount == null) {
        break missingId;
      }

      id = R.id.textInputLayoutELClassification;
      TextInputLayout textInputLayoutELClassification = rootView.findViewById(id);
      if (textInputLayoutELClassification == null) {
        break missingId;
      }

      id = R.id.textInputLayoutExpenseLogEditDescription;
      TextInputLayout textInputLayoutExpenseLogEditDescription = rootView.findViewById(id);
      if (textInputLayoutExpenseLogEditDescription == null) {
        break missingId;
      }

      id = R.id.textInputLayoutExpenseLogEditUnits;
      TextInputLayout textInputLayoutExpenseLogEditUnits = rootView.findViewById(id);
      if (textInputLayoutExpenseLogEditUnits == null) {
        break missingId;
      }

      id = R.id.textinputlayout_expense_log_cost;
      TextInputLayout textinputlayoutExpenseLogCost = rootView.findViewById(id);
      if (textinputlayoutExpenseLogCost == null) {
        break missingId;
      }

      id = R.id.tilELIEditCostAmount;
      TextInputLayout tilELIEditCostAmount = rootView.findViewById(id);
      if (tilELIEditCostAmount == null) {
        break missingId;
      }

      id = R.id.tilELIEditMarkup;
      TextInputLayout tilELIEditMarkup = rootView.findViewById(id);
      if (tilELIEditMarkup == null) {
        break missingId;
      }

      // This lookup and the one for tilELIEditPurchaseTaxRateAmt further down also take their ids
      // from the second R class named in the note above.
      id = com.bqecore.R.id.tilELIEditMarkupPercentage;
      TextInputLayout tilELIEditMarkupPercentage = rootView.findViewById(id);
      if (tilELIEditMarkupPercentage == null) {
        break missingId;
      }

      id = R.id.tilELIEditPurchaseTaxRate;
      TextInputLayout tilELIEditPurchaseTaxRate = rootView.findViewById(id);
      if (tilELIEditPurchaseTaxRate == null) {
        break missingId;
      }

      id = com.bqecore.R.id.tilELIEditPurchaseTaxRateAmt;
      TextInputLayout tilELIEditPurchaseTaxRateAmt = rootView.findViewById(id);
      if (tilELIEditPurchaseTaxRateAmt == null) {
        break missingId;
      }

      id = R.id.tilMemo;
      TextInputLayout tilMemo = rootView.findViewById(id);
      if (tilMemo == null) {
        break missingId;
      }

      id = R.id.tvClientELE;
      MaterialTextView tvClientELE = rootView.findViewById(id);
      if (tvClientELE == null) {
        break missingId;
      }

      id = R.id.tvCreateFromReceipt;
      MaterialTextView tvCreateFromReceipt = rootView.findViewById(id);
      if (tvCreateFromReceipt == null) {
        break missingId;
      }

      id = R.id.tvTimeEntryEditDocumentName;
      MaterialTextView tvTimeEntryEditDocumentName = rootView.findViewById(id);
      if (tvTimeEntryEditDocumentName == null) {
        break missingId;
      }

      // The last three lookups bind LinearLayout groups. Like every other view, each must exist in
      // the layout for bind to return at all.
      id = R.id.vgELAmountChargeAmount;
      LinearLayout vgELAmountChargeAmount = rootView.findViewById(id);
      if (vgELAmountChargeAmount == null) {
        break missingId;
      }

      id = R.id.vgELEClient;
      LinearLayout vgELEClient = rootView.findViewById(id);
      if (vgELEClient == null) {
        break missingId;
      }

      // This is the final lookup. Reaching past its null check means every required view was
      // found.
      id = R.id.vgELPurchaseTaxRate;
      LinearLayout vgELPurchaseTaxRate = rootView.findViewById(id);
      if (vgELPurchaseTaxRate == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout. Calling bind on any other view
      // type throws a ClassCastException here, after all lookups have already succeeded. The
      // arguments must follow the constructor's parameter order exactly.
      return new ExplContentExpenseLogEditBinding((ConstraintLayout) rootView, btnSaveEL,
          btnSaveSubmit, cbELEPaid, checkBoxExpenseLogEditBillable, checkBoxExpenseLogEditExtra,
          checkBoxExpenseLogEditReimbursable, coreSpinnerDialogELEmployee,
          editTextELClassification, editTextELPurchaseTaxRate, editTextELPurchaseTaxRateAmt,
          editTextExpenseLogEditAmount, editTextExpenseLogEditCost,
          editTextExpenseLogEditCostAmount, editTextExpenseLogEditDescription,
          editTextExpenseLogEditMarkupPercent, editTextExpenseLogEditMarkupPercentage,
          editTextExpenseLogEditMemo, editTextExpenseLogEditUnits, elFlexBox,
          expenseLogMarkupCostAmountLinearLayout, guideline33, iVTimeEntryEditDocumentRemove,
          imageView11, lblClientELE, llCreateFromReceipt, llTimeEntryEditDocument,
          selectionELCurrency, selectionViewExpenseEditCreditCardAccount,
          selectionViewExpenseEntryEditDate, selectionViewExpenseLogEditExpenseType,
          selectionViewExpenseLogEditProject, spinnerELEClass, svELEPaidDate,
          textInputLayoutCostAmount, textInputLayoutELClassification,
          textInputLayoutExpenseLogEditDescription, textInputLayoutExpenseLogEditUnits,
          textinputlayoutExpenseLogCost, tilELIEditCostAmount, tilELIEditMarkup,
          tilELIEditMarkupPercentage, tilELIEditPurchaseTaxRate, tilELIEditPurchaseTaxRateAmt,
          tilMemo, tvClientELE, tvCreateFromReceipt, tvTimeEntryEditDocumentName,
          vgELAmountChargeAmount, vgELEClient, vgELPurchaseTaxRate);
    }
    // Reached only through a break, so id still holds the id of the failed lookup. getResourceName
    // returns a string of the form package:type/entry. If the id has no resource name, that call
    // throws its own exception instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the failure as a NullPointerException carrying the resource name. Callers cannot
    // tell it apart by type from other null errors, only by its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
