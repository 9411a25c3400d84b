/*
 * Holds direct, typed references to the views of the invoices_fragment_invoices_detail layout, so
 * callers reach them as fields instead of through repeated lookups. Control runs from inflate to
 * bind to the private constructor: inflate builds the view tree from the layout resource, bind
 * collects each listed view under the root, and the constructor stores them. Bind checks the ids
 * in a fixed order and stops at the first one not found, throwing a NullPointerException that
 * names that id, so an instance exists only when every listed view was found. The layout's root
 * must be a CoordinatorLayout, because bind casts the root to that type.
 */
package com.jalvovex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * The class is final and its only constructor is private, so the static bind method is the single
 * way to get an instance; the interface it implements requires only getRoot.
 */
public final class InvoicesFragmentInvoicesDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot, which returns it already
   * typed as CoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public field is final and set once from bind, so it keeps pointing at the same view
   * object for the life of this binding, even if the layout is later inflated again into a new
   * tree; the new views need a new binding. The NonNull marks hold because bind never builds an
   * instance while any lookup returned null.
   */
  @NonNull
  public final MaterialTextView buttonCustomFieldEdit;

  @NonNull
  public final MaterialCheckBox cbEPaymentInv;

  @NonNull
  public final LinearLayout customFieldContainer;

  @NonNull
  public final MaterialTextView doneDrawable;

  @NonNull
  public final MaterialTextView doneDrawableEPay;

  /**
   * Declared as TextInputEditText, a subtype of EditText, so its Material text input methods are
   * reachable without a cast, unlike editTextInvoicesMemo below, which is typed as a plain
   * EditText.
   */
  @NonNull
  public final TextInputEditText editTextInvoiceNumber;

  @NonNull
  public final EditText editTextInvoicesMemo;

  /**
   * CoreSpinnerDialogView is a view class from this project's own ui.custom package; like every
   * other field, its lookup in bind must succeed and its runtime type must match, or bind fails
   * before the constructor runs.
   */
  @NonNull
  public final CoreSpinnerDialogView expenseEntrySelectionViewInvoiceDetail;

  @NonNull
  public final FrameLayout frameLayoutCustomFields;

  @NonNull
  public final GridLayout gridLayout;

  /**
   * Guideline is a ConstraintLayout helper used for positioning, yet it is bound like any other
   * view and must be present in the layout for bind to succeed.
   */
  @NonNull
  public final Guideline guideline38;

  @NonNull
  public final MaterialTextView invoiceDateLabel;

  @NonNull
  public final MaterialTextView labelInvoiceContractAmt;

  @NonNull
  public final MaterialTextView labelInvoiceDetailLineItem;

  @NonNull
  public final TextView labelInvoiceStatus;

  @NonNull
  public final TextView labelInvoiceTerms;

  @NonNull
  public final MaterialTextView labelSubmittalStatus;

  @NonNull
  public final LinearLayout linearLayout14;

  @NonNull
  public final LinearLayout linearLayoutInvoiceDetailMemo;

  @NonNull
  public final MaterialTextView materialTextView23;

  @NonNull
  public final MaterialTextView materialTextView24;

  @NonNull
  public final MaterialTextView materialTextView29;

  /**
   * Only the RecyclerView object is bound here; nothing in this class sets an adapter or a layout
   * manager, so callers must attach both before any rows can appear.
   */
  @NonNull
  public final RecyclerView recyclerViewInvoicesLines;

  @NonNull
  public final CoreSpinnerDialogView selectionViewInvoiceEditInvoiceDate;

  @NonNull
  public final TextInputLayout svEPaymentInvDetail;

  @NonNull
  public final TextInputEditText svOnlinePayAccount;

  @NonNull
  public final MaterialTextView textViewDueDate;

  @NonNull
  public final MaterialTextView textViewInvoiceAddTotal;

  @NonNull
  public final MaterialTextView textViewInvoiceAmountPaid;

  @NonNull
  public final MaterialTextView textViewInvoiceClientProject;

  @NonNull
  public final MaterialTextView textViewInvoiceDetailTransactionDetails;

  @NonNull
  public final MaterialTextView textViewInvoiceRetainage;

  @NonNull
  public final MaterialTextView textViewInvoiceSubtotal;

  @NonNull
  public final MaterialTextView textViewInvoiceTotal;

  @NonNull
  public final MaterialTextView textViewInvoicesBillingAddress;

  @NonNull
  public final MaterialTextView textViewInvoicesDate;

  @NonNull
  public final MaterialTextView textViewInvoicesInvoiceNumber;

  @NonNull
  public final MaterialTextView textViewInvoicesMemo;

  @NonNull
  public final MaterialTextView textViewInvoicesProjectName;

  @NonNull
  public final TextInputLayout tilEditTextInvoiceNumber;

  @NonNull
  public final LinearLayout timeEntryExpenseEntryLayout;

  @NonNull
  public final CoreSpinnerDialogView timeEntrySelectionViewInvoiceDetail;

  @NonNull
  public final MaterialTextView tvInvoiceBillingPeriod;

  @NonNull
  public final MaterialTextView tvInvoiceClient;

  @NonNull
  public final TextView tvInvoiceStatus;

  @NonNull
  public final MaterialTextView tvInvoiceSubmittalStatus;

  @NonNull
  public final MaterialTextView tvInvoicesClientID;

  @NonNull
  public final MaterialTextView tvInvoicesContractAmt;

  @NonNull
  public final TextView tvInvoicesTerms;

  @NonNull
  public final MaterialTextView tvLblInvNo;

  @NonNull
  public final MaterialTextView tvOnlinePayInvLabel;

  @NonNull
  public final MaterialTextView tvOnlinePayInvValue;

  @NonNull
  public final LinearLayout vgInvDetailOPAccount;

  @NonNull
  public final LinearLayout vgInvoiceTermsStatus;

  /**
   * The fields view38 through view41 are typed as plain View, so only the base View methods are
   * available on them without a cast.
   */
  @NonNull
  public final View view38;

  @NonNull
  public final View view39;

  @NonNull
  public final View view40;

  @NonNull
  public final View view41;

  /**
   * Private so that only bind, after every lookup has returned a non-null view, can call it.
   * Parameters come in the same order as the lookups in bind and the fields above. Adding a view
   * means updating the field, this parameter list, the assignments and the call in bind together,
   * in matching positions, because many parameters share a type and a swap would still compile.
   */
  private InvoicesFragmentInvoicesDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialTextView buttonCustomFieldEdit, @NonNull MaterialCheckBox cbEPaymentInv,
      @NonNull LinearLayout customFieldContainer, @NonNull MaterialTextView doneDrawable,
      @NonNull MaterialTextView doneDrawableEPay, @NonNull TextInputEditText editTextInvoiceNumber,
      @NonNull EditText editTextInvoicesMemo,
      @NonNull CoreSpinnerDialogView expenseEntrySelectionViewInvoiceDetail,
      @NonNull FrameLayout frameLayoutCustomFields, @NonNull GridLayout gridLayout,
      @NonNull Guideline guideline38, @NonNull MaterialTextView invoiceDateLabel,
      @NonNull MaterialTextView labelInvoiceContractAmt,
      @NonNull MaterialTextView labelInvoiceDetailLineItem, @NonNull TextView labelInvoiceStatus,
      @NonNull TextView labelInvoiceTerms, @NonNull MaterialTextView labelSubmittalStatus,
      @NonNull LinearLayout linearLayout14, @NonNull LinearLayout linearLayoutInvoiceDetailMemo,
      @NonNull MaterialTextView materialTextView23, @NonNull MaterialTextView materialTextView24,
      @NonNull MaterialTextView materialTextView29,
      @NonNull RecyclerView recyclerViewInvoicesLines,
      @NonNull CoreSpinnerDialogView selectionViewInvoiceEditInvoiceDate,
      @NonNull TextInputLayout svEPaymentInvDetail, @NonNull TextInputEditText svOnlinePayAccount,
      @NonNull MaterialTextView textViewDueDate,
      @NonNull MaterialTextView textViewInvoiceAddTotal,
      @NonNull MaterialTextView textViewInvoiceAmountPaid,
      @NonNull MaterialTextView textViewInvoiceClientProject,
      @NonNull MaterialTextView textViewInvoiceDetailTransactionDetails,
      @NonNull MaterialTextView textViewInvoiceRetainage,
      @NonNull MaterialTextView textViewInvoiceSubtotal,
      @NonNull MaterialTextView textViewInvoiceTotal,
      @NonNull MaterialTextView textViewInvoicesBillingAddress,
      @NonNull MaterialTextView textViewInvoicesDate,
      @NonNull MaterialTextView textViewInvoicesInvoiceNumber,
      @NonNull MaterialTextView textViewInvoicesMemo,
      @NonNull MaterialTextView textViewInvoicesProjectName,
      @NonNull TextInputLayout tilEditTextInvoiceNumber,
      @NonNull LinearLayout timeEntryExpenseEntryLayout,
      @NonNull CoreSpinnerDialogView timeEntrySelectionViewInvoiceDetail,
      @NonNull MaterialTextView tvInvoiceBillingPeriod, @NonNull MaterialTextView tvInvoiceClient,
      @NonNull TextView tvInvoiceStatus, @NonNull MaterialTextView tvInvoiceSubmittalStatus,
      @NonNull MaterialTextView tvInvoicesClientID, @NonNull MaterialTextView tvInvoicesContractAmt,
      @NonNull TextView tvInvoicesTerms, @NonNull MaterialTextView tvLblInvNo,
      @NonNull MaterialTextView tvOnlinePayInvLabel,
      @NonNull MaterialTextView tvOnlinePayInvValue,
      @NonNull LinearLayout vgInvDetailOPAccount, @NonNull LinearLayout vgInvoiceTermsStatus,
      @NonNull View view38, @NonNull View view39, @NonNull View view40, @NonNull View view41) {
    // The NonNull annotations are not checked at run time, so these assignments store whatever is
    // passed; the non-null values come from the checks in bind, not from this constructor.
    this.rootView = rootView;
    this.buttonCustomFieldEdit = buttonCustomFieldEdit;
    this.cbEPaymentInv = cbEPaymentInv;
    this.customFieldContainer = customFieldContainer;
    this.doneDrawable = doneDrawable;
    this.doneDrawableEPay = doneDrawableEPay;
    this.editTextInvoiceNumber = editTextInvoiceNumber;
    this.editTextInvoicesMemo = editTextInvoicesMemo;
    this.expenseEntrySelectionViewInvoiceDetail = expenseEntrySelectionViewInvoiceDetail;
    this.frameLayoutCustomFields = frameLayoutCustomFields;
    this.gridLayout = gridLayout;
    this.guideline38 = guideline38;
    this.invoiceDateLabel = invoiceDateLabel;
    this.labelInvoiceContractAmt = labelInvoiceContractAmt;
    this.labelInvoiceDetailLineItem = labelInvoiceDetailLineItem;
    this.labelInvoiceStatus = labelInvoiceStatus;
    this.labelInvoiceTerms = labelInvoiceTerms;
    this.labelSubmittalStatus = labelSubmittalStatus;
    this.linearLayout14 = linearLayout14;
    this.linearLayoutInvoiceDetailMemo = linearLayoutInvoiceDetailMemo;
    this.materialTextView23 = materialTextView23;
    this.materialTextView24 = materialTextView24;
    this.materialTextView29 = materialTextView29;
    this.recyclerViewInvoicesLines = recyclerViewInvoicesLines;
    this.selectionViewInvoiceEditInvoiceDate = selectionViewInvoiceEditInvoiceDate;
    this.svEPaymentInvDetail = svEPaymentInvDetail;
    this.svOnlinePayAccount = svOnlinePayAccount;
    this.textViewDueDate = textViewDueDate;
    this.textViewInvoiceAddTotal = textViewInvoiceAddTotal;
    this.textViewInvoiceAmountPaid = textViewInvoiceAmountPaid;
    this.textViewInvoiceClientProject = textViewInvoiceClientProject;
    this.textViewInvoiceDetailTransactionDetails = textViewInvoiceDetailTransactionDetails;
    this.textViewInvoiceRetainage = textViewInvoiceRetainage;
    this.textViewInvoiceSubtotal = textViewInvoiceSubtotal;
    this.textViewInvoiceTotal = textViewInvoiceTotal;
    this.textViewInvoicesBillingAddress = textViewInvoicesBillingAddress;
    this.textViewInvoicesDate = textViewInvoicesDate;
    this.textViewInvoicesInvoiceNumber = textViewInvoicesInvoiceNumber;
    this.textViewInvoicesMemo = textViewInvoicesMemo;
    this.textViewInvoicesProjectName = textViewInvoicesProjectName;
    this.tilEditTextInvoiceNumber = tilEditTextInvoiceNumber;
    this.timeEntryExpenseEntryLayout = timeEntryExpenseEntryLayout;
    this.timeEntrySelectionViewInvoiceDetail = timeEntrySelectionViewInvoiceDetail;
    this.tvInvoiceBillingPeriod = tvInvoiceBillingPeriod;
    this.tvInvoiceClient = tvInvoiceClient;
    this.tvInvoiceStatus = tvInvoiceStatus;
    this.tvInvoiceSubmittalStatus = tvInvoiceSubmittalStatus;
    this.tvInvoicesClientID = tvInvoicesClientID;
    this.tvInvoicesContractAmt = tvInvoicesContractAmt;
    this.tvInvoicesTerms = tvInvoicesTerms;
    this.tvLblInvNo = tvLblInvNo;
    this.tvOnlinePayInvLabel = tvOnlinePayInvLabel;
    this.tvOnlinePayInvValue = tvOnlinePayInvValue;
    this.vgInvDetailOPAccount = vgInvDetailOPAccount;
    this.vgInvoiceTermsStatus = vgInvoiceTermsStatus;
    this.view38 = view38;
    this.view39 = view39;
    this.view40 = view40;
    this.view41 = view41;
  }

  /**
   * Narrows the interface's View return type to CoordinatorLayout, which holds because bind cast
   * the root to that type before passing it in.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the caller gets a detached tree and
   * must add getRoot to a container itself. With no parent, the inflater has nothing to build
   * layout params from, so layout attributes on the layout's root element are not applied.
   */
  @NonNull
  public static InvoicesFragmentInvoicesDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvoicesFragmentInvoicesDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asked for it. Inflating with
    // attachment returns the parent rather than the new root, and bind needs the new root. Passing
    // the parent still lets the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.invoices_fragment_invoices_detail, parent, false);
    // Attachment is done here by hand after inflating; when attachToParent is true the parent must
    // be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so the lookups see the same tree in either case; a missing
    // view still surfaces as the NullPointerException from bind, possibly after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere, for example by a fragment, as long as it is the
   * root of this layout. Every lookup calls findViewById on that root, which searches the root and
   * its descendants; if an id appears more than once under the root, the view bound is the first
   * one the traversal reaches.
   */
  @NonNull
  public static InvoicesFragmentInvoicesDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it stays in scope after a break and still holds the id
    // of the lookup that failed.
    int id;
    // A labeled block used as a forward jump: the success path returns from inside it, so the code
    // after the block runs only when a break was taken. Each step sets id before its lookup and
    // breaks on null, so once one id is missing the later ids are never looked up.
    missingId: {
      id = R.id.buttonCustomFieldEdit;
      // findViewById is generic, so the assignment casts the result to the declared type; a view
      // found under this id but of a different class throws ClassCastException here instead of
      // reaching the null check.
      MaterialTextView buttonCustomFieldEdit = rootView.findViewById(id);
      if (buttonCustomFieldEdit == null) {
        break missingId;
      }

      id = R.id.cbEPaymentInv;
      MaterialCheckBox cbEPaymentInv = rootView.findViewById(id);
      if (cbEPaymentInv == null) {
        break missingId;
      }

      id = R.id.customFieldContainer;
      LinearLayout customFieldContainer = rootView.findViewById(id);
      if (customFieldContainer == null) {
        break missingId;
      }

      id = R.id.doneDrawable;
      MaterialTextView doneDrawable = rootView.findViewById(id);
      if (doneDrawable == null) {
        break missingId;
      }

      id = R.id.doneDrawableEPay;
      MaterialTextView doneDrawableEPay = rootView.findViewById(id);
      if (doneDrawableEPay == null) {
        break missingId;
      }

      id = R.id.editTextInvoiceNumber;
      TextInputEditText editTextInvoiceNumber = rootView.findViewById(id);
      if (editTextInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.editTextInvoicesMemo;
      EditText editTextInvoicesMemo = rootView.findViewById(id);
      if (editTextInvoicesMemo == null) {
        break missingId;
      }

      id = R.id.expenseEntrySelectionViewInvoiceDetail;
      CoreSpinnerDialogView expenseEntrySelectionViewInvoiceDetail = rootView.findViewById(id);
      if (expenseEntrySelectionViewInvoiceDetail == null) {
        break missingId;
      }

      id = R.id.frameLayoutCustomFields;
      FrameLayout frameLayoutCustomFields = rootView.findViewById(id);
      if (frameLayoutCustomFields == null) {
        break missingId;
      }

      id = R.id.gridLayout;
      GridLayout gridLayout = rootView.findViewById(id);
      if (gridLayout == null) {
        break missingId;
      }

      id = R.id.guideline38;
      Guideline guideline38 = rootView.findViewById(id);
      if (guideline38 == null) {
        break missingId;
      }

      id = R.id.invoiceDateLabel;
      MaterialTextView invoiceDateLabel = rootView.findViewById(id);
      if (invoiceDateLabel == null) {
        break missingId;
      }

      id = R.id.labelInvoiceContractAmt;
      MaterialTextView labelInvoiceContractAmt = rootView.findViewById(id);
      if (labelInvoiceContractAmt == null) {
        break missingId;
      }

      id = R.id.labelInvoiceDetailLineItem;
      MaterialTextView labelInvoiceDetailLineItem = rootView.findViewById(id);
      if (labelInvoiceDetailLineItem == null) {
        break missingId;
      }

      id = R.id.labelInvoiceStatus;
      TextView labelInvoiceStatus = rootView.findViewById(id);
      if (labelInvoiceStatus == null) {
        break missingId;
      }

      id = R.id.labelInvoiceTerms;
      TextView labelInvoiceTerms = rootView.findViewById(id);
      if (labelInvoiceTerms == null) {
        break missingId;
      }

      id = R.id.labelSubmittalStatus;
      MaterialTextView labelSubmittalStatus = rootView.findViewById(id);
      if (labelSubmittalStatus == null) {
        break missingId;
      }

      id = R.id.linearLayout14;
      LinearLayout linearLayout14 = rootView.findViewById(id);
      if (linearLayout14 == null) {
        break missingId;
      }

      id = R.id.linearLayoutInvoiceDetailMemo;
      LinearLayout linearLayoutInvoiceDetailMemo = rootView.findViewById(id);
      if (linearLayoutInvoiceDetailMemo == null) {
        break missingId;
      }

      // The lookups follow the constructor's parameter order, not the layout's visual order, and
      // only the first missing id in this sequence is ever reported. If both materialTextView23
      // and materialTextView29 were absent, the message would name only materialTextView23.
      id = R.id.materialTextView23;
      MaterialTextView materialTextView23 = rootView.findViewById(id);
      if (materialTextView23 == null) {
        break missingId;
      }

      id = R.id.materialTextView24;
      MaterialTextView materialTextView24 = rootView.findViewById(id);
      if (materialTextView24 == null) {
        break missingId;
      }

      id = R.id.materialTextView29;
      MaterialTextView materialTextView29 = rootView.findViewById(id);
      if (materialTextView29 == null) {
        break missingId;
      }

      id = R.id.recyclerViewInvoicesLines;
      RecyclerView recyclerViewInvoicesLines = rootView.findViewById(id);
      if (recyclerViewInvoicesLines == null) {
        break missingId;
      }

      id = R.id.selectionViewInvoiceEditInvoiceDate;
      CoreSpinnerDialogView selectionViewInvoiceEditInvoiceDate = rootView.findViewById(id);
      if (selectionViewInvoiceEditInvoiceDate == null) {
        break missingId;
      }

      id = R.id.svEPaymentInvDetail;
      TextInputLayout svEPaymentInvDetail = rootView.findViewById(id);
      if (svEPaymentInvDetail == null) {
        break missingId;
      }

      id = R.id.svOnlinePayAccount;
      TextInputEditText svOnlinePayAccount = rootView.findViewById(id);
      if (svOnlinePayAccount == null) {
        break missingId;
      }

      id = R.id.textViewDueDate;
      MaterialTextView textViewDueDate = rootView.findViewById(id);
      if (textViewDueDate == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceAddTotal;
      MaterialTextView textViewInvoiceAddTotal = rootView.findViewById(id);
      if (textViewInvoiceAddTotal == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceAmountPaid;
      MaterialTextView textViewInvoiceAmountPaid = rootView.findViewById(id);
      if (textViewInvoiceAmountPaid == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceClientProject;
      MaterialTextView textViewInvoiceClientProject = rootView.findViewById(id);
      if (textViewInvoiceClientProject == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceDetailTransactionDetails;
      MaterialTextView textViewInvoiceDetailTransactionDetails = rootView.findViewById(id);
      if (textViewInvoiceDetailTransactionDetails == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceRetainage;
      MaterialTextView textViewInvoiceRetainage = rootView.findViewById(id);
      if (textViewInvoiceRetainage == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceSubtotal;
      MaterialTextView textViewInvoiceSubtotal = rootView.findViewById(id);
      if (textViewInvoiceSubtotal == null) {
        break missingId;
      }

      id = R.id.textViewInvoiceTotal;
      MaterialTextView textViewInvoiceTotal = rootView.findViewById(id);
      if (textViewInvoiceTotal == null) {
        break missingId;
      }

      id = R.id.textViewInvoicesBillingAddress;
      MaterialTextView textViewInvoicesBillingAddress = rootView.findViewById(id);
      if (textViewInvoicesBillingAddress == null) {
        break missingId;
      }

      id = R.id.textViewInvoicesDate;
      MaterialTextView textViewInvoicesDate = rootView.findViewById(id);
      if (textViewInvoicesDate == null) {
        break missingId;
      }

      id = R.id.textViewInvoicesInvoiceNumber;
      MaterialTextView textViewInvoicesInvoiceNumber = rootView.findViewById(id);
      if (textViewInvoicesInvoiceNumber == null) {
        break missingId;
      }

      id = R.id.textViewInvoicesMemo;
      MaterialTextView textViewInvoicesMemo = rootView.findViewById(id);
      if (textViewInvoicesMemo == null) {
        break missingId;
      }

      id = R.id.textViewInvoicesProjectName;
      MaterialTextView textViewInvoicesProjectName = rootView.findViewById(id);
      if (textViewInvoicesProjectName == null) {
        break missingId;
      }

      id = R.id.tilEditTextInvoiceNumber;
      TextInputLayout tilEditTextInvoiceNumber = rootView.findViewById(id);
      if (tilEditTextInvoiceNumber == null) {
        break missingId;
      }

      // This resource id is written in snake_case while the field is camelCase. The field name and
      // the resource id are separate names, so a change to the id in the layout must also be made
      // here.
      id = R.id.time_entry_expense_entry_layout;
      LinearLayout timeEntryExpenseEntryLayout = rootView.findViewById(id);
      if (timeEntryExpenseEntryLayout == null) {
        break missingId;
      }

      id = R.id.timeEntrySelectionViewInvoiceDetail;
      CoreSpinnerDialogView timeEntrySelectionViewInvoiceDetail = rootView.findViewById(id);
      if (timeEntrySelectionViewInvoiceDetail == null) {
        break missingId;
      }

      id = R.id.tvInvoiceBillingPeriod;
      MaterialTextView tvInvoiceBillingPeriod = rootView.findViewById(id);
      if (tvInvoiceBillingPeriod == null) {
        break missingId;
      }

      id = R.id.tvInvoiceClient;
      MaterialTextView tvInvoiceClient = rootView.findViewById(id);
      if (tvInvoiceClient == null) {
        break missingId;
      }

      id = R.id.tvInvoiceStatus;
      TextView tvInvoiceStatus = rootView.findViewById(id);
      if (tvInvoiceStatus == null) {
        break missingId;
      }

      id = R.id.tvInvoiceSubmittalStatus;
      MaterialTextView tvInvoiceSubmittalStatus = rootView.findViewById(id);
      if (tvInvoiceSubmittalStatus == null) {
        break missingId;
      }

      id = R.id.tvInvoicesClientID;
      MaterialTextView tvInvoicesClientID = rootView.findViewById(id);
      if (tvInvoicesClientID == null) {
        break missingId;
      }

      id = R.id.tvInvoicesContractAmt;
      MaterialTextView tvInvoicesContractAmt = rootView.findViewById(id);
      if (tvInvoicesContractAmt == null) {
        break missingId;
      }

      id = R.id.tvInvoicesTerms;
      TextView tvInvoicesTerms = rootView.findViewById(id);
      if (tvInvoicesTerms == null) {
        break missingId;
      }

      id = R.id.tvLblInvNo;
      MaterialTextView tvLblInvNo = rootView.findViewById(id);
      if (tvLblInvNo == null) {
        break missingId;
      }

      id = R.id.tvOnlinePayInvLabel;
      MaterialTextView tvOnlinePayInvLabel = rootView.findViewById(id);
      if (tvOnlinePayInvLabel == null) {
        break missingId;
      }

      id = R.id.tvOnlinePayInvValue;
      MaterialTextView tvOnlinePayInvValue = rootView.findViewById(id);
      if (tvOnlinePayInvValue == null) {
        break missingId;
      }

      id = R.id.vgInvDetailOPAccount;
      LinearLayout vgInvDetailOPAccount = rootView.findViewById(id);
      if (vgInvDetailOPAccount == null) {
        break missingId;
      }

      id = R.id.vgInvoiceTermsStatus;
      LinearLayout vgInvoiceTermsStatus = rootView.findViewById(id);
      if (vgInvoiceTermsStatus == null) {
        break missingId;
      }

      // These four lookups assign to plain View, so only presence is checked; a view of any class
      // that carries the id is accepted.
      id = R.id.view38;
      View view38 = rootView.findViewById(id);
      if (view38 == null) {
        break missingId;
      }

      id = R.id.view39;
      View view39 = rootView.findViewById(id);
      if (view39 == null) {
        break missingId;
      }

      id = R.id.view40;
      View view40 = rootView.findViewById(id);
      if (view40 == null) {
        break missingId;
      }

      id = R.id.view41;
      View view41 = rootView.findViewById(id);
      if (view41 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast requires the passed root to be
      // a CoordinatorLayout; a root of another class fails here with ClassCastException, after all
      // the lookups have already run.
      return new InvoicesFragmentInvoicesDetailBinding((CoordinatorLayout) rootView,
          buttonCustomFieldEdit, cbEPaymentInv, customFieldContainer, doneDrawable, doneDrawableEPay,
          editTextInvoiceNumber, editTextInvoicesMemo, expenseEntrySelectionViewInvoiceDetail,
          frameLayoutCustomFields, gridLayout, guideline38, invoiceDateLabel,
          labelInvoiceContractAmt, labelInvoiceDetailLineItem, labelInvoiceStatus, labelInvoiceTerms,
          labelSubmittalStatus, linearLayout14, linearLayoutInvoiceDetailMemo, materialTextView23,
          materialTextView24, materialTextView29, recyclerViewInvoicesLines,
          selectionViewInvoiceEditInvoiceDate, svEPaymentInvDetail, svOnlinePayAccount, textViewDueDate,
          textViewInvoiceAddTotal, textViewInvoiceAmountPaid, textViewInvoiceClientProject,
          textViewInvoiceDetailTransactionDetails, textViewInvoiceRetainage, textViewInvoiceSubtotal,
          textViewInvoiceTotal, textViewInvoicesBillingAddress, textViewInvoicesDate,
          textViewInvoicesInvoiceNumber, textViewInvoicesMemo, textViewInvoicesProjectName,
          tilEditTextInvoiceNumber, timeEntryExpenseEntryLayout, timeEntrySelectionViewInvoiceDetail,
          tvInvoiceBillingPeriod, tvInvoiceClient, tvInvoiceStatus, tvInvoiceSubmittalStatus,
          tvInvoicesClientID, tvInvoicesContractAmt, tvInvoicesTerms, tvLblInvNo, tvOnlinePayInvLabel,
          tvOnlinePayInvValue, vgInvDetailOPAccount, vgInvoiceTermsStatus, view38, view39, view40,
          view41);
    }
    // Reached only through a break, with id holding the R.id value of the failing lookup.
    // getResourceName turns it into the full name in package:type/entry form, so a missing
    // editTextInvoicesMemo yields a message ending in id/editTextInvoicesMemo, which points
    // straight at the id to restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull return of bind and of both inflate
    // overloads, so callers need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
