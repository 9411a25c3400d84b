/*
 * Shows one invoice, regular or manual, and lets the user edit its number, date and memo, choose
 * online-payment accounts, run workflow actions, and delete or finalize it. onCreate reads the
 * local record to set the manual, draft, void and balance flags. onResume registers a local
 * broadcast receiver and asks InvoiceDetailedModelFetchService for fresh details. The receiver
 * stores the downloaded model, applies the security flags and calls bindModelToViews, which fills
 * the views and attaches the edit handlers. Each edit goes to the server through a small AsyncTask
 * that starts a new fetch when it finishes, so the screen is rebound from the server's copy.
 */
package com.jalvovex.core.ui.invoices.detail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.DeniedByServerException;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.UserInteractionUtils;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.model.EntityItem;
import com.jalvovex.core.model.EntityListModel;
import com.jalvovex.core.model.EntityPaymentService;
import com.jalvovex.core.model.MemoModels.Entity;
import com.jalvovex.core.model.MemoModels.FinalInvoiceUpdateModel;
import com.jalvovex.core.model.MemoModels.MemoEntity;
import com.jalvovex.core.model.MemoModels.MemoModel;
import com.jalvovex.core.model.OnlinePayAccountModel;
import com.jalvovex.core.model.PaymentServicesListModel;
import com.jalvovex.core.model.ReviewerStatusUpdateModel;
import com.jalvovex.core.model.auxilary.PartialEntityModel;
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.jalvovex.core.model.exceptions.ExpectationFailedException;
import com.jalvovex.core.model.exceptions.IOGeneralException;
import com.jalvovex.core.model.exceptions.NotFound404Exception;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.exceptions.TimeoutException;
import com.jalvovex.core.model.exceptions.UnauthorizedException;
import com.jalvovex.core.model.invoice.BaseInvoiceModel;
import com.jalvovex.core.model.invoice.InvoiceModel;
import com.jalvovex.core.model.invoice.ManualInvoiceModel;
import com.jalvovex.core.poseidon.http.CoreNetworkUtils;
import com.jalvovex.core.poseidon.storage.crud.CustomFieldsCRUD;
import com.jalvovex.core.poseidon.storage.crud.InvoiceCRUD;
import com.jalvovex.core.poseidon.storage.crud.InvoiceLineItemCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.invoicelineitem.InvoiceLineItemProviderContract;
import com.jalvovex.core.poseidon.sync.pagedsync.InvoiceReportPreviewIntentService;
import com.jalvovex.core.poseidon.sync.uploadsync.InvoiceSyncUploadIntentService;
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog;
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment;
import com.jalvovex.core.ui.adapters.InvoiceLineItemListCursorAdapter;
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils;
import com.jalvovex.core.ui.custom.selectiondialog.OnlinePaymentFragment;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.customfields.CustomFieldFragment;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.dashboard.piechartwidget.BottomSheetActionItemInteractionListener;
import com.jalvovex.core.ui.detailedfetchservice.InvoiceDetailedModelFetchService;
import com.jalvovex.core.ui.invoices.CustomFieldEditActivity;
import com.jalvovex.core.ui.invoices.edit.InvoiceEditActivity;
import com.jalvovex.core.ui.invoices.transactiondetails.TransactionDetailActivity;
import com.jalvovex.core.ui.payments.BottomSheetUserInterActionHelperDialog;
import com.jalvovex.core.ui.payments.PaymentEditActivity;
import com.jalvovex.core.ui.reports.viewing.ReportViewingActivity;
import com.jalvovex.core.ui.timeexpense.reviewer.ReviewerWorkflowActionRecyclerViewAdapter;
import com.jalvovex.core.ui.timeexpense.reviewer.ReviewsConfirmActivity;
import com.jalvovex.core.ui.timeexpense.reviewer.WorkFlowActionListModel;
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.joda.time.DateTime;

public class InvoicesDetailViewFragment extends Fragment implements BottomSheetActionItemInteractionListener, OnlinePaymentFragment.OnListFragmentInteractionListener {
    /**
     * Answers the user gave to server prompts during one process-as-final run.
     * processInvoiceAsFinal clears the list and each dialog button adds one entry. The whole list
     * is then attached to invoiceEntityListModel and sent again, so a later retry carries every
     * earlier answer as well as the newest one.
     */
    List<ServerException> userPrompt = new ArrayList<>();
    public static final String KEY_FROM_INVOICE_DETAIL = "com.jalvovex.core.ui.KEY_FROM_INVOICE_DETAIL";
    public static final String KEY_ID = "sqlite_id";
    /**
     * Request code that onActivityResult checks, together with RESULT_OK, before it reads the
     * returned workflow state out of the result intent.
     */
    private static final int REQUEST_CODE_INVOICE_SUBMIT = 0;
    /**
     * Request code passed to startActivityForResult when the Submit workflow action opens
     * SubmitActivity from the bottom sheet.
     */
    private static final int REQUEST_CODE_OPEN_SUBMITTAL = 1;
    private static final String KEY_MSG = "com.jalvovex.core.ui.invoices.detail.key_msg";
    /**
     * Loader ids for this fragment's LoaderManager. Only the line-item id is passed to initLoader,
     * and a call with an id that already exists reuses that loader instead of creating a new one.
     */
    private static final int LOADER_ID_INVOICE_LINEITEM = 1;
    private static final int LOADER_ID_INVOICE = 0;
    /**
     * Invoice type code compared with getInvoiceType() in bindModelToViews. A match switches the
     * header label from project to client and shows the client of the first invoice detail.
     */
    private static final int IS_RETAINER = 39;
    private static final int REQUEST_CODE_REVIEW_CONFIRMATION = 854;
    private LinearLayout customFieldContainer;
    private boolean isRetainer;
    private CoreSpinnerDialogView expenseEntrySelectionViewInvoiceDetail;
    private CoreSpinnerDialogView timeEntrySelectionViewInvoiceDetail;
    private LabelStore labelStore;
    private TextView textViewInvoiceClientProject;
    private TextView tvLblInvNo;
    private TextView invoiceDateLabel;
    private TextView doneDrawable;

    private TextView tvInvoiceBillingPeriod;
    private TextView tvInvoiceStatus;
    private TextView tvInvoicesTerms;
    private TextView tvInvoicesContractAmt;
    private TextView tvInvoiceSubmittalStatus;
    private TextView tvInvoicesClientID;
    private TextView labelInvoiceTerms;
    private TextView labelInvoiceStatus;
    private TextView labelInvoiceContractAmt;
    private TextView labelSubmittalStatus;


    // Declare the ProgressDialog as a member variable
    private ProgressDialog myLoadingDialog;

    private MaterialAlertDialogBuilder dialogBuilder;

    private CardView bottomSheet;
    private BottomSheetBehavior sheetBehavior;
    private AppCompatCheckBox cbEPaymentInv;
    private LinearLayout vgInvDetailOPAccount;
    private TextView tvOnlinePayInvLabel;
    private TextView tvOnlinePayInvValue;
    private TextInputLayout svEPaymentInvDetail;
    private TextView doneDrawableEPay;

    private LinearLayout vgInvoiceTermsStatus;
    /**
     * Accounts currently chosen for online payment. setOnlinePaymentModel seeds it from the
     * invoice's attached services, updatePayModels replaces it with a picker result or broadcast,
     * and DeleteOnlinePayService resets it to null. The e-pay done handler turns it into
     * EntityPaymentService rows.
     */
    private ArrayList<OnlinePayAccountModel> ePaymentAccountModels;
    private MaterialAlertDialogBuilder userInteraction;
    private InvoiceLineItemListCursorAdapter invoiceLineItemListCursorAdapter;
    private ArrayList<WorkFlowActionListModel> workFlowActionListModels;
    private ReviewerStatusUpdateModel reviewerStatusUpdateModel;
    private Intent intentSubmit;
    /**
     * Request body for process-as-final. It is kept as a field so the user-interaction dialog
     * buttons can resend the same entity with the collected prompt answers after the first attempt
     * returns.
     */
    private EntityListModel invoiceEntityListModel;
    /**
     * onCreate sets these flags from the local record before any view exists. isDraft is set again
     * when a manual model is bound. They decide menu visibility in onPrepareOptionsMenu and which
     * e-pay edits reach the server.
     */
    private boolean hasBalance;
    private boolean isManual;
    private boolean isDraft;
    private boolean isPaid;
    private boolean isVoidInvoice;
    private TextView textViewInvoicesInvoiceNumber;
    private TextView textViewInvoicesProjectName;
    private TextView textViewInvoicesDate;
    private TextView textViewInvoiceTotal;
    private TextView textViewInvoiceSubtotal;
    private TextView textViewInvoiceAmountPaid;
    private TextView textViewInvoiceRetainage;
    private TextView textViewInvoiceAddTotal;
    private TextView textViewDueDate;
    private TextView labelInvoiceDetailLineItem;
    private RecyclerView recyclerViewInvoicesLines;
    private TextView textViewInvoiceDetailTransactionDetails;
    private TextView textViewInvoicesMemo;
    private EditText editTextInvoicesMemo;
    private EditText editTextInvoiceNumber;
    private TextInputLayout tilEditTextInvoiceNumber;
    private EditText svOnlinePayAccount;
    private TextView buttonCustomFieldEdit;


    private LinearLayout linearLayoutInvoiceDetailMemo;
    private LinearLayout linearLayoutTeEeLayout;
    /**
     * Non-null only after a manual invoice has been bound. Every update handler checks it before
     * invoiceModel to decide whose id and timestamps go into the request.
     */
    ManualInvoiceModel manualInvoiceModel = null;
    DownloadInvoiceBroadcastReceiver downloadInvoiceBroadcastReceiver = new DownloadInvoiceBroadcastReceiver();
    private RecyclerView recyclerView;
    /**
     * Latest model from a download broadcast. It is null until the first success broadcast
     * arrives, and the process-as-final menu item, the delete dialog and the workflow sheet all
     * read it.
     */
    private BaseInvoiceModel baseInvoiceModel;

    /**
     * Permission flags start as true and only setSecurity lowers them, and only when the security
     * model is present. With no security data, every action is allowed.
     */
    Boolean allowUpdate = true;
    Boolean allowDelete = true;
    Boolean allowPreview = true;
    private Boolean allowEditApproved = true;
    Boolean isApprovedObtainedFromList = false;
    private Boolean allowAddNewPayment = true;
    private Boolean allowUpdateMemo = true;
    private Boolean allowUpdateInvoiceDate = true;
    private Boolean allowUpdateInvoiceNumber = true;
    /**
     * Built in onCreate by initLineItemLoaderCallBack and handed to initLoader in
     * setInvoiceLineItem. Its callbacks write into whatever adapter the field holds at that
     * moment.
     */
    private LoaderManager.LoaderCallbacks<Cursor> mInvoiceLineItemLoaderCallback;
    private CoreSpinnerDialogView selectionInvoiceDate;
    /**
     * Shared by the four AsyncTasks. Each task creates it in onPreExecute and dismisses it in
     * onPostExecute.
     */
    private ProgressDialog refreshDialog;
    /**
     * Set only when a regular InvoiceModel is bound. The edit handlers and the delete menu item
     * read it when manualInvoiceModel is null.
     */
    InvoiceModel invoiceModel;


    /**
     * Stores the invoice id and the approved flag in the arguments bundle under the keys onCreate
     * reads, so both values survive when the system re-creates the fragment.
     */
    public static InvoicesDetailViewFragment newInstance(String entity_id, Boolean isApproved) {
        InvoicesDetailViewFragment fragment = new InvoicesDetailViewFragment();
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.key_parent_guid", entity_id);
        args.putBoolean("com.jalvovex.core.ui.key_isapproved", isApproved);
        fragment.setArguments(args);
        return fragment;
    }


    public InvoicesDetailViewFragment() {
        // Required empty public constructor
    }

    /**
     * Invoice id taken from the arguments. It is the loader's selection argument, the fetch target
     * and part of the delete URL. The update-success broadcast overwrites it with the id that
     * broadcast carries.
     */
    String entity_id;

    /**
     * Reads the cached invoice before the views exist, because the options menu and the first
     * fetch in onResume depend on the flags set here. Missing arguments or a missing local record
     * finish the host activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogBuilder = new MaterialAlertDialogBuilder(getContext());
        if (getArguments() != null) {
            entity_id = getArguments().getString("com.jalvovex.core.ui.key_parent_guid");
            isApprovedObtainedFromList = getArguments().getBoolean("com.jalvovex.core.ui.key_isapproved");
            BaseInvoiceModel baseInvoiceModel = InvoiceCRUD.get(getContext(), entity_id);
            if (baseInvoiceModel == null) {
                // No local record means there is nothing to show. Returning here also skips the
                // loader callback setup below.
                labelStore = new LabelStore(getContext());
                getActivity().finish();
                return;
            }
            // baseInvoiceModel is known to be non-null at this point. A null manual flag counts as
            // not manual, so such a record is handled as a regular invoice.
            if (baseInvoiceModel != null && baseInvoiceModel.getIsManualInvoice() != null) {
                isManual = baseInvoiceModel.getIsManualInvoice();
            } else {
                isManual = false;
            }

            isDraft = baseInvoiceModel.getIsDraft();
            // A balance of zero or below hides Apply Payment. For example, a balance of 0.0 gives
            // hasBalance false, and 15.5 gives true.
            hasBalance = baseInvoiceModel.getBalance() > 0;
            // True when AmountPaid is null or any non-zero amount. For example, 25.00 gives true
            // and 0 gives false.
            isPaid = baseInvoiceModel.getAmountPaid() == null || baseInvoiceModel.getAmountPaid().doubleValue() != 0;

            // A null void flag leaves isVoidInvoice at its default of false, so the invoice is
            // treated as not void.
            if (baseInvoiceModel.getIsVoidInvoice() != null) {
                isVoidInvoice = baseInvoiceModel.getIsVoidInvoice();
            }
            // The callback has to exist before setInvoiceLineItem calls initLoader, which can
            // happen during any later bind of a manual draft.
            initLineItemLoaderCallBack();
        } else {
            getActivity().finish();
        }
        labelStore = new LabelStore(getContext());
    }

    /**
     * Replaces the fixed header texts with the configured labels, so it needs the views from
     * initViews and runs at the end of onCreateView. For example, if the store returns "Bill" for
     * the invoice label, the number label reads "Bill Number".
     */
    private void bindCustomLabels() {
        textViewInvoiceClientProject.setText(labelStore.getMainLabelFor(Enums.ModuleNames.Project));
        tvLblInvNo.setText(new LabelStore(getContext()).getMainLabelFor(Enums.ModuleNames.Company, "Invoice") + " Number");
        invoiceDateLabel.setText(new LabelStore(getContext()).getMainLabelFor(Enums.ModuleNames.Company, "Invoice") + " Date");
        cbEPaymentInv.setText("Allow online payments for this " + new LabelStore(getContext()).getMainLabelFor(Enums.ModuleNames.Company, "Invoice"));
    }


    /**
     * Copies the invoice and payment permission flags from the static security model in DashBoard.
     * It runs on every download broadcast, so the flags follow the latest data. The
     * approved-invoice editing flag is read only when the list marked the invoice approved, so for
     * other invoices it stays true.
     */
    private void setSecurity() {

        if (DashBoard.securityModuleModel != null && DashBoard.securityModuleModel.getInvoiceSecurityModule() != null) {
            allowUpdate = DashBoard.securityModuleModel.getInvoiceSecurityModule().getAllow_Update().getIsAccessible();
            allowDelete = DashBoard.securityModuleModel.getInvoiceSecurityModule().getAllow_Delete().getIsAccessible();
            allowPreview = DashBoard.securityModuleModel.getInvoiceSecurityModule().getAllow_Print().getIsAccessible();

            allowUpdateMemo = DashBoard.securityModuleModel.getInvoiceSecurityModule().getAllow_Edit_Memo().getIsAccessible();
            allowUpdateInvoiceDate = DashBoard.securityModuleModel.getInvoiceSecurityModule().getAllow_Change_Invoice_Date().getIsAccessible();
            allowUpdateInvoiceNumber = DashBoard.securityModuleModel.getInvoiceSecurityModule().getAllow_Change_Invoice_Number().getIsAccessible();
            if (isApprovedObtainedFromList) {
                allowEditApproved = DashBoard.securityModuleModel.getInvoiceSecurityModule().getAllow_Editing_Of_Approved_Invoices().getIsAccessible();
            }
        }
        // The payment check also tests Allow_Add_New for null before reading it. If any check
        // fails, allowAddNewPayment keeps its earlier value.
        if (DashBoard.securityModuleModel != null && DashBoard.securityModuleModel.getPaymentSecurityModule() != null && DashBoard.securityModuleModel.getPaymentSecurityModule().getAllow_Add_New() != null) {
            allowAddNewPayment = DashBoard.securityModuleModel.getPaymentSecurityModule().getAllow_Add_New().getIsAccessible();
        }
    }

    /**
     * A dialog still showing when the host window goes away would leak that window, so this closes
     * it as a last step after onPause has already tried.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismiss the ProgressDialog when the fragment is going to be destroyed
        if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
            myLoadingDialog.dismiss();
        }

    }


    /**
     * Fills the screen from a downloaded model and attaches every touch handler again, so it runs
     * on each fetch broadcast. The runtime type picks the branch. Any other type, or a manual
     * model while isManual is false, returns before the shared e-pay, handler and custom-field
     * steps.
     */
    private void bindModelToViews(BaseInvoiceModel baseInvoiceModel) {
        // Rebuilds the options menu so onPrepareOptionsMenu sees the flags as they stand after
        // this bind.
        getActivity().invalidateOptionsMenu();
        if (baseInvoiceModel instanceof InvoiceModel) {
            labelInvoiceDetailLineItem.setText("Invoice Details");
            InvoiceModel invoiceModel = (InvoiceModel) baseInvoiceModel;
            // Late-fee invoices hide the time and expense section. The regular line-item list
            // stays hidden whatever the type, because only manual drafts fill it.
            if (invoiceModel.getIsLateFeeInv()) {
                linearLayoutTeEeLayout.setVisibility(View.GONE);
            } else {
                linearLayoutTeEeLayout.setVisibility(View.VISIBLE);
            }
            recyclerViewInvoicesLines.setVisibility(View.GONE);

            this.invoiceModel = invoiceModel;
            isRetainer = invoiceModel.getInvoiceType() == IS_RETAINER;
            if (isRetainer) {
                textViewInvoiceClientProject.setText(labelStore.getMainLabelFor(Enums.ModuleNames.Client));
                // Reads the first invoice detail, if there is one.
                textViewInvoicesProjectName.setText(invoiceModel.getInvoiceDetails().isEmpty() ? null : invoiceModel.getInvoiceDetails().get(0).getClientID());
            } else {
                textViewInvoiceClientProject.setText(labelStore.getMainLabelFor(Enums.ModuleNames.Project));
                textViewInvoicesProjectName.setText(invoiceModel.getDisplayProject());
            }
            textViewInvoicesInvoiceNumber.setText(invoiceModel.getInvoiceNumber());
            textViewInvoiceTotal.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(invoiceModel.getInvoiceAmount()), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));
            textViewInvoicesInvoiceNumber.setText(invoiceModel.getInvoiceNumber());
            selectionInvoiceDate.setVisibility(View.GONE);
            doneDrawable.setVisibility(View.GONE);
            textViewInvoicesDate.setVisibility(View.VISIBLE);
            invoiceDateLabel.setVisibility(View.VISIBLE);
            textViewInvoicesDate.setText(DateUtils.parseAndFormatAsLongDate(invoiceModel.getInvoiceDate(), getContext()));
            textViewDueDate.setText(DateUtils.parseAndFormatAsLongDate(baseInvoiceModel.getDueDate(), getContext()));
            // Drafts show the literal "Draft". Otherwise the stored status code is mapped to its
            // text through SendBillFlag.fromCode.
            tvInvoiceStatus.setText(!invoiceModel.getIsDraft() ? Enums.SendBillFlag.fromCode(invoiceModel.getInvoiceStatus()) : "Draft");
            // Each amount is turned into a string before formatting, and a null amount becomes an
            // empty string.
            textViewInvoiceSubtotal.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(invoiceModel.getInvoiceAmount() == null ? "" : String.valueOf(invoiceModel.getInvoiceAmount())), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));
            textViewInvoiceAmountPaid.setText(CurrencyUtils.formatCurrencyBasedOnLocale(invoiceModel.getAmountPaid() == null ? "" : String.valueOf(invoiceModel.getAmountPaid()), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));
            textViewInvoiceRetainage.setText(CurrencyUtils.formatCurrencyBasedOnLocale(invoiceModel.getRetainageAmount() == null ? "" : String.valueOf(invoiceModel.getRetainageAmount()), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));
            textViewInvoiceAddTotal.setText(CurrencyUtils.formatCurrencyBasedOnLocale(invoiceModel.getBalance() == null ? "" : String.valueOf(invoiceModel.getBalance()), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));

            // The null checks read the base model but the values come from invoiceModel, which is
            // the same object after the cast. The time total uses the Units decimal setting, while
            // the expense total uses Amount.
            expenseEntrySelectionViewInvoiceDetail.setSelection("", CurrencyUtils.formatCurrencyBasedOnLocale(baseInvoiceModel.getExpAmt() == null ? "" : String.valueOf(invoiceModel.getExpAmt()), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));
            timeEntrySelectionViewInvoiceDetail.setSelection("", CurrencyUtils.formatCurrencyBasedOnLocale(baseInvoiceModel.getServiceAmt() == null ? "" : String.valueOf(invoiceModel.getServiceAmt()), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Units, true));
            //memo binding
            String memo = invoiceModel.getInvoiceDetails().isEmpty() ? null : invoiceModel.getInvoiceDetails().get(0).getInvoiceMemo1();
            if (memo != null && !memo.isEmpty() && memo.trim().toString().length() > 0) {
                // Memo text that contains a script tag is shown exactly as stored. Any other memo
                // goes through convertHtmlToText first.
                if (memo.contains("<script>"))
                    textViewInvoicesMemo.setText(memo);
                else
                    textViewInvoicesMemo.setText(UIutils.convertHtmlToText(memo));
                // The setTextAppearance(int) overload exists only from API 23 (M), so older
                // devices need the overload that also takes a Context.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    textViewInvoicesMemo.setTextAppearance(R.style.TextViewDetail);
                } else {
                    textViewInvoicesMemo.setTextAppearance(getContext(), R.style.TextViewDetail);
                }

            } else {
                textViewInvoicesMemo.setText(UIutils.bindValueForEmptyView("Memo"));
            }
            // Client, contract amount and terms come from the first detail. When there are no
            // details these views keep whatever text they had from before.
            if (invoiceModel.getInvoiceDetails().size() > 0) {
                tvInvoicesClientID.setText(invoiceModel.getInvoiceDetails().get(0).getClientID());
                tvInvoicesContractAmt.setText(
                        CurrencyUtils.formatCurrencyBasedOnLocale(invoiceModel.getInvoiceDetails().get(0).getProjectConAmt().toString(), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
                );
                tvInvoicesTerms.setText(invoiceModel.getInvoiceDetails().get(0).getTermsTableID());
            }
            // The billing period is the two long-format dates joined by " - ". For example, a from
            // date and a to date render as "start - end".
            tvInvoiceBillingPeriod.setText(DateUtils.parseAndFormatAsLongDate(invoiceModel.getFromDate(), getContext()) + " - " + DateUtils.parseAndFormatAsLongDate(invoiceModel.getToDate(), getContext()));

        } else if (baseInvoiceModel instanceof ManualInvoiceModel) {
            // A manual model is bound only if onCreate marked the local record as manual.
            // Otherwise nothing on the screen changes.
            if (!isManual)
                return;
            vgInvoiceTermsStatus.setVisibility(View.GONE);
            // isDraft is read again from the fresh model. If the draft is hidden, the submittal
            // status row and its label are hidden as well.
            isDraft = baseInvoiceModel.getIsDraft();
            if (isDraft) {
                labelSubmittalStatus.setVisibility(View.GONE);
                tvInvoiceSubmittalStatus.setVisibility(View.GONE);
            }
            manualInvoiceModel = (ManualInvoiceModel) baseInvoiceModel;
            // The amount shown as balance is recomputed as NetBill minus Paid from their double
            // values. For example, 1200.50 minus 200.25 gives 1000.25. The model's own balance is
            // not used on this path.
            BigDecimal itemAmountPayments = BigDecimal.valueOf(manualInvoiceModel.getNetBill().doubleValue()).subtract(BigDecimal.valueOf(manualInvoiceModel.getPaid().doubleValue()));
            textViewInvoiceDetailTransactionDetails.setVisibility(View.VISIBLE);
            timeEntrySelectionViewInvoiceDetail.setVisibility(View.GONE);
            expenseEntrySelectionViewInvoiceDetail.setVisibility(View.GONE);
            linearLayoutTeEeLayout.setVisibility(View.GONE);

            if (baseInvoiceModel.getMemo() != null && !baseInvoiceModel.getMemo().isEmpty() && baseInvoiceModel.getMemo().trim().toString().length() > 0) {
                textViewInvoicesMemo.setText(UIutils.convertHtmlToText(manualInvoiceModel.getMemo()));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    textViewInvoicesMemo.setTextAppearance(R.style.TextViewDetail);
                } else {
                    textViewInvoicesMemo.setTextAppearance(getContext(), R.style.TextViewDetail);
                }
            } else {
                textViewInvoicesMemo.setText(UIutils.bindValueForEmptyView("Memo"));
            }
            // The shared line-item table is emptied and then filled with this invoice's items, so
            // the cursor loader sees only current rows. When the item list is null, the table is
            // simply left empty.
            InvoiceLineItemCRUD.removeAll(getContext());
            if (manualInvoiceModel.getInvoiceLineItems() != null)
                InvoiceLineItemCRUD.insertBulk(getContext(), manualInvoiceModel.getInvoiceLineItems());

            // Only manual drafts show the line-item list. setInvoiceLineItem attaches a new
            // adapter every time it runs.
            if (manualInvoiceModel.getIsDraft())
                setInvoiceLineItem();
            textViewInvoicesInvoiceNumber.setText(manualInvoiceModel.getInvoiceNumber());
            textViewInvoiceTotal.setText(CurrencyUtils.formatCurrencyBasedOnLocale(manualInvoiceModel.getNetBill().toString(), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));
            textViewInvoicesInvoiceNumber.setText(manualInvoiceModel.getInvoiceNumber());
            textViewInvoicesProjectName.setText(manualInvoiceModel.getDisplayProject());
            textViewInvoicesDate.setText(DateUtils.parseAndFormatAsLongDate(manualInvoiceModel.getInvoiceDate(), getContext()));
            textViewDueDate.setText(DateUtils.parseAndFormatAsLongDate(baseInvoiceModel.getDueDate(), getContext()));

            // For manual invoices the contract-amount row is relabelled "Status" and shows "Final"
            // or "Draft" instead of an amount.
            labelInvoiceContractAmt.setText("Status");
            tvInvoicesContractAmt.setText( !manualInvoiceModel.getIsDraft()?"Final":"Draft");
            textViewInvoiceSubtotal.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(manualInvoiceModel.getNetBill() == null ? "" : String.valueOf(manualInvoiceModel.getNetBill())), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));
            textViewInvoiceAmountPaid.setText(CurrencyUtils.formatCurrencyBasedOnLocale(manualInvoiceModel.getPaid() == null ? "" : String.valueOf(manualInvoiceModel.getPaid()), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));
            textViewInvoiceRetainage.setText(CurrencyUtils.formatCurrencyBasedOnLocale(manualInvoiceModel.getRetainageAmount() == null ? "" : String.valueOf(manualInvoiceModel.getRetainageAmount()), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));
            textViewInvoiceAddTotal.setText(CurrencyUtils.formatCurrencyBasedOnLocale(itemAmountPayments.toString(), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));
            tvInvoicesClientID.setText(manualInvoiceModel.getClientID());
            tvInvoiceBillingPeriod.setText(DateUtils.parseAndFormatAsLongDate(manualInvoiceModel.getFromDate(), getContext()) + " - " + DateUtils.parseAndFormatAsLongDate(manualInvoiceModel.getToDate(), getContext()));

        } else {
            return;
        }

        setSubmittalStatus(baseInvoiceModel);
        //E PAYMENT SET
        if (baseInvoiceModel.getPaymentServiceAvailble() != null && baseInvoiceModel.getPaymentServiceAvailble()) {
            cbEPaymentInv.setVisibility(View.VISIBLE);
            if (baseInvoiceModel.getPaymentServices() != null && !baseInvoiceModel.getPaymentServices().isEmpty()) {
                setOnlinePaymentModel(baseInvoiceModel.paymentServices);
                StringBuilder payAccountServices = new StringBuilder("");
                for (EntityPaymentService entityPaymentService : baseInvoiceModel.getPaymentServices()) {
                    payAccountServices.append(entityPaymentService.getPaymentServiceID()).append(",");
                }
                // The names are joined with commas and the last character, the trailing comma, is
                // cut off. For example, services A and B give "A,B". The list is known to be
                // non-empty here, so there is always a comma to remove.
                tvOnlinePayInvValue.setText(payAccountServices.toString().substring(0, payAccountServices.length() - 1));
                cbEPaymentInv.setChecked(true);
                vgInvDetailOPAccount.setVisibility(View.VISIBLE);
                // Manual drafts hide the done icon, so their account choice cannot be saved from
                // this screen.
                if (isDraft && isManual) {
                    doneDrawableEPay.setVisibility(View.GONE);
                }
            } else {
                //BIND EMPTY VIEW
                tvOnlinePayInvValue.setText(UIutils.bindValueForEmptyView("e-Pay Account(s)"));
                cbEPaymentInv.setChecked(false);
            }
        } else {
            cbEPaymentInv.setVisibility(View.GONE);
            vgInvDetailOPAccount.setVisibility(View.GONE);
        }
        // The listener is set again on every bind and captures the latest model. Checking the box
        // shows the account editor, and when the invoice has no services it opens the picker field
        // right away. Unchecking clears the selection text and, when the device is online, asks
        // the server to drop every service for this invoice. Manual drafts are skipped.
        cbEPaymentInv.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                vgInvDetailOPAccount.setVisibility(View.VISIBLE);
                if (baseInvoiceModel.getPaymentServices() == null) {
                    vgInvDetailOPAccount.setVisibility(View.VISIBLE);
                    tvOnlinePayInvValue.setVisibility(View.GONE);
                    tvOnlinePayInvLabel.setVisibility(View.GONE);
                    svEPaymentInvDetail.setVisibility(View.VISIBLE);
                    doneDrawableEPay.setVisibility(View.GONE);
                }
                svEPaymentInvDetail.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            } else {
                vgInvDetailOPAccount.setVisibility(View.GONE);
                svOnlinePayAccount.setText("");
                // When offline, unchecking only shows a snackbar. The box stays unchecked and no
                // server call is made.
                if (Utils.isInternetAvailablity(getContext())) {
                    if (!isDraft) {
                        new DeleteOnlinePayService().execute(entity_id, true);
                    } else if (isDraft && !isManual) {
                        new DeleteOnlinePayService().execute(entity_id, true);
                    }
                } else {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offline);
                }
            }


        });
        // Touch on the right drawable (index 2) starts editing the e-pay accounts
        tvOnlinePayInvValue.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    float goingToX = event.getRawX();
                    // A press counts as a touch on the icon when its x is at or beyond getRight()
                    // minus the drawable width. For example, a right edge of 1000 and an icon 48
                    // wide give 952. The other icon handlers below use the same test.
                    int drawableX = tvOnlinePayInvValue.getRight() - tvOnlinePayInvValue.getCompoundDrawables()[2].getBounds().width();
                    if (goingToX >= drawableX) {
                        tvOnlinePayInvValue.setVisibility(View.GONE);
                        tvOnlinePayInvLabel.setVisibility(View.GONE);
                        doneDrawableEPay.setVisibility(View.VISIBLE);
                        svEPaymentInvDetail.setVisibility(View.VISIBLE);


                        // Fills the picker field with the comma-joined service names so the user
                        // starts from the current assignment.
                        if (baseInvoiceModel.getPaymentServices() != null && !baseInvoiceModel.getPaymentServices().isEmpty()) {
                            StringBuilder payAccountServices = new StringBuilder("");
                            for (EntityPaymentService entityPaymentService : baseInvoiceModel.getPaymentServices()) {
                                payAccountServices.append(entityPaymentService.getPaymentServiceID()).append(",");
                            }
                            svOnlinePayAccount.setText(payAccountServices.toString().substring(0, payAccountServices.length() - 1));
                        }
                        if (isDraft && isManual) {
                            doneDrawableEPay.setVisibility(View.GONE);
                        }
                    }
                }
                // Returning false leaves the event to the view's own handling, so normal clicks
                // and focus still happen.
                return false;
            }
        });
        //e-pay accounts on touch done
        doneDrawableEPay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Utils.isInternetAvailablity(getContext())) {
                    if (!isDraft) {
                        tvOnlinePayInvValue.setVisibility(View.VISIBLE);
                        tvOnlinePayInvLabel.setVisibility(View.VISIBLE);
                        svEPaymentInvDetail.setVisibility(View.GONE);
                        doneDrawableEPay.setVisibility(View.GONE);
                        if (ePaymentAccountModels != null && baseInvoiceModel.paymentServices != null) {
                            baseInvoiceModel.paymentServices = Utils.INSTANCE.ePay(new ArrayList<>(baseInvoiceModel.paymentServices), ePaymentAccountModels, baseInvoiceModel.getInvoice_ID(), Enums.ModuleNames.Invoice.getCode());
                        } else {
                            if (ePaymentAccountModels != null) {
                                ArrayList<EntityPaymentService> entityPaymentServices = new ArrayList<>();
                                for (OnlinePayAccountModel onlinePayAccountModel : ePaymentAccountModels) {
                                    EntityPaymentService entityPaymentService = new EntityPaymentService();
                                    entityPaymentService.setPaymentService_ID(onlinePayAccountModel.getPaymentService_ID());
                                    entityPaymentService.setEntity_ID(baseInvoiceModel.getInvoice_ID());
                                    entityPaymentService.setEntityType(Enums.ModuleNames.Invoice.getCode());
                                    entityPaymentService.setMethod(onlinePayAccountModel.getMethod());
                                    entityPaymentService.setServiceType(onlinePayAccountModel.getServiceType());
                                    // The MyState value sent is the ordinal of New, not its name,
                                    // unlike the invoice number and date updates below.
                                    entityPaymentService.setMyState(Enums.MyState.New.ordinal());
                                    entityPaymentServices.add(entityPaymentService);
                                }
                                baseInvoiceModel.paymentServices = entityPaymentServices;
                            }
                        }
                        PaymentServicesListModel paymentServicesListModel = new PaymentServicesListModel();
                        // The list can still be null here when no account was chosen and the
                        // invoice had no services.
                        paymentServicesListModel.setPaymentServices((ArrayList<EntityPaymentService>) baseInvoiceModel.paymentServices);
                        new UpdateOnlinePayService().execute(paymentServicesListModel, false);
                    } else if (isDraft && !isManual) {
                        tvOnlinePayInvValue.setVisibility(View.VISIBLE);
                        tvOnlinePayInvLabel.setVisibility(View.VISIBLE);
                        svEPaymentInvDetail.setVisibility(View.GONE);
                        doneDrawableEPay.setVisibility(View.GONE);
                        if (ePaymentAccountModels != null && baseInvoiceModel.paymentServices != null) {
                            baseInvoiceModel.paymentServices = Utils.INSTANCE.ePay(new ArrayList<>(baseInvoiceModel.paymentServices), ePaymentAccountModels, baseInvoiceModel.getInvoice_ID(), Enums.ModuleNames.Invoice.getCode());
                        } else {
                            if (ePaymentAccountModels != null) {
                                ArrayList<EntityPaymentService> entityPaymentServices = new ArrayList<>();
                                for (OnlinePayAccountModel onlinePayAccountModel : ePaymentAccountModels) {
                                    EntityPaymentService entityPaymentService = new EntityPaymentService();
                                    entityPaymentService.setPaymentService_ID(onlinePayAccountModel.getPaymentService_ID());
                                    entityPaymentService.setEntity_ID(baseInvoiceModel.getInvoice_ID());
                                    entityPaymentService.setEntityType(Enums.ModuleNames.Invoice.getCode());
                                    entityPaymentService.setMethod(onlinePayAccountModel.getMethod());
                                    entityPaymentService.setServiceType(onlinePayAccountModel.getServiceType());
                                    entityPaymentService.setMyState(Enums.MyState.New.ordinal());
                                    entityPaymentServices.add(entityPaymentService);
                                }
                                baseInvoiceModel.paymentServices = entityPaymentServices;
                            }
                        }

                        PaymentServicesListModel paymentServicesListModel = new PaymentServicesListModel();
                        paymentServicesListModel.setPaymentServices((ArrayList<EntityPaymentService>) baseInvoiceModel.paymentServices);
                        new UpdateOnlinePayService().execute(paymentServicesListModel, false);
                    }
                } else {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offline);
                }


                return false;
            }
        });
        // Opens the multi-select account dialog with the current selection. Its result comes back
        // through onMultipleListItemsSelected.
        svOnlinePayAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnlinePaymentFragment.newInstance(ePaymentAccountModels)
                        .show(getFragmentManager(), "OnlinePaymentFragment");
            }
        });

        // Passes whichever model was bound, checking the manual one first. If neither is set, the
        // activity opens without a model extra.
        textViewInvoiceDetailTransactionDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), TransactionDetailActivity.class);
                if (manualInvoiceModel != null) {
                    intent.putExtra("com.jalvovex.core.ui.key_model", manualInvoiceModel);
                    intent.putExtra(KEY_FROM_INVOICE_DETAIL, true);
                } else if (invoiceModel != null) {
                    intent.putExtra("com.jalvovex.core.ui.key_model", invoiceModel);
                    intent.putExtra(KEY_FROM_INVOICE_DETAIL, true);
                }
                startActivity(intent);
            }
        });

        //memo on touch start
        textViewInvoicesMemo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    float goingToX = event.getRawX();
                    int drawableX = textViewInvoicesMemo.getRight() - textViewInvoicesMemo.getCompoundDrawables()[2].getBounds().width();
                    if (goingToX >= drawableX) {
                        if (allowUpdateMemo) {
                            textViewInvoicesMemo.setVisibility(View.GONE);
                            editTextInvoicesMemo.setVisibility(View.VISIBLE);
                            if (textViewInvoicesMemo.getText().toString().equalsIgnoreCase("Memo not specified"))
                                textViewInvoicesMemo.setText("");
                            editTextInvoicesMemo.setText(textViewInvoicesMemo.getText());

                        } else {
                            UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.security);
                        }
                    }
                }
                return false;
            }
        });
        //UpdateMemo
        editTextInvoicesMemo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float goingToX = event.getRawX();
                    int drawableX = editTextInvoicesMemo.getRight() - editTextInvoicesMemo.getCompoundDrawables()[2].getBounds().width();
                    if (goingToX >= drawableX) {
                        textViewInvoicesMemo.setVisibility(View.VISIBLE);
                        editTextInvoicesMemo.setVisibility(View.GONE);
                        MemoModel memoModel = new MemoModel();
                        List<MemoEntity> memoEntityList = new ArrayList<>();
                        MemoEntity memoEntity = new MemoEntity();
                        if (manualInvoiceModel != null) {
                            memoEntity.setEntityID(manualInvoiceModel.getInvoice_ID());
                            memoEntity.setRecordTimeStamp(manualInvoiceModel.getRecordTimeStamp());
                            memoEntity.setRetrievalTimeStamp(manualInvoiceModel.getRetrievalTimeStamp());
                        } else if (invoiceModel != null) {
                            memoEntity.setEntityID(invoiceModel.getInvoice_ID());
                            memoEntity.setRecordTimeStamp(invoiceModel.getRecordTimeStamp());
                            memoEntity.setRetrievalTimeStamp(invoiceModel.getRetrievalTimeStamp());
                        }

                        memoEntityList.add(memoEntity);
                        memoModel.setEntities(memoEntityList);
                        memoModel.setMemo1(editTextInvoicesMemo.getText().toString());
                        memoModel.setMemo2("");
                        new UpdateMemoInvoice().execute(memoModel);
                    }
                }
                return false;
            }
        });
        //Invoice Number
        textViewInvoicesInvoiceNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    float goingToX = event.getRawX();
                    int drawableX = textViewInvoicesInvoiceNumber.getRight() - textViewInvoicesInvoiceNumber.getCompoundDrawables()[2].getBounds().width();
                    if (goingToX >= drawableX) {
                        if (allowUpdateInvoiceNumber) {
                            textViewInvoicesInvoiceNumber.setVisibility(View.GONE);
                            editTextInvoiceNumber.setVisibility(View.VISIBLE);
                            tilEditTextInvoiceNumber.setVisibility(View.VISIBLE);
                            editTextInvoiceNumber.setText(textViewInvoicesInvoiceNumber.getText());
                        } else {
                            UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.security);
                        }
                    }
                }
                return false;
            }
        });
        //Update invoice number
        editTextInvoiceNumber.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float goingToX = event.getRawX();
                    int drawableX = editTextInvoiceNumber.getRight() - editTextInvoiceNumber.getCompoundDrawables()[2].getBounds().width();
                    if (goingToX >= drawableX) {
                        textViewInvoicesInvoiceNumber.setVisibility(View.VISIBLE);
                        editTextInvoiceNumber.setVisibility(View.GONE);
                        tilEditTextInvoiceNumber.setVisibility(View.GONE);
                        FinalInvoiceUpdateModel finalInvoiceUpdateModel = new FinalInvoiceUpdateModel();
                        List<Entity> entityList = new ArrayList<>();
                        Entity entity = new Entity();
                        if (manualInvoiceModel != null) {
                            entity.setEntity_ID(manualInvoiceModel.getInvoice_ID());
                            entity.setRecordTimeStamp(manualInvoiceModel.getRecordTimeStamp());
                            entity.setRetrievalTimeStamp(manualInvoiceModel.getRetrievalTimeStamp());
                            entity.setMyState(Enums.MyState.Old.toString());
                        } else if (invoiceModel != null) {
                            entity.setEntity_ID(invoiceModel.getInvoice_ID());
                            entity.setRecordTimeStamp(invoiceModel.getRecordTimeStamp());
                            entity.setRetrievalTimeStamp(invoiceModel.getRetrievalTimeStamp());
                            entity.setMyState(Enums.MyState.Old.toString());
                        }
                        finalInvoiceUpdateModel.setEntity(entity);
                        finalInvoiceUpdateModel.setInvoiceNumber(editTextInvoiceNumber.getText().toString());
                        new UpdateFinalInvoice().execute(finalInvoiceUpdateModel);
                    }
                }
                return false;
            }
        });
        // Opens the custom-field editor for this invoice and module. No permission flag is checked
        // on this path.
        buttonCustomFieldEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    float goingToX = event.getRawX();
                    int drawableX = buttonCustomFieldEdit.getRight() - buttonCustomFieldEdit.getCompoundDrawables()[2].getBounds().width();
                    if (goingToX >= drawableX) {
                        Intent intent = new Intent(getActivity(), CustomFieldEditActivity.class);
                        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_id);
                        intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Invoice);
                        startActivity(intent);
                    }
                }
                return false;

            }
        });
        //date on touch start
        textViewInvoicesDate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    float goingToX = event.getRawX();
                    int drawableX = textViewInvoicesDate.getRight() - textViewInvoicesDate.getCompoundDrawables()[2].getBounds().width();
                    if (goingToX >= drawableX) {
                        if (allowUpdateInvoiceDate) {
                            textViewInvoicesDate.setVisibility(View.GONE);
                            invoiceDateLabel.setVisibility(View.GONE);
                            doneDrawable.setVisibility(View.VISIBLE);
                            selectionInvoiceDate.setVisibility(View.VISIBLE);
                            selectionInvoiceDate.setDate(DateUtils.tryToParseCoreFormattedWithZoneDate(baseInvoiceModel.getInvoiceDate()));
                        } else {
                            UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.security);
                        }

                    }
                }
                return false;
            }
        });
        //date on touch done
        doneDrawable.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                textViewInvoicesDate.setVisibility(View.VISIBLE);
                invoiceDateLabel.setVisibility(View.VISIBLE);
                selectionInvoiceDate.setVisibility(View.GONE);
                doneDrawable.setVisibility(View.GONE);

                FinalInvoiceUpdateModel finalInvoiceUpdateModel = new FinalInvoiceUpdateModel();
                List<Entity> entityList = new ArrayList<>();
                Entity entity = new Entity();
                if (manualInvoiceModel != null) {
                    entity.setEntity_ID(manualInvoiceModel.getInvoice_ID());
                    entity.setRecordTimeStamp(manualInvoiceModel.getRecordTimeStamp());
                    entity.setRetrievalTimeStamp(manualInvoiceModel.getRetrievalTimeStamp());
                    entity.setMyState(Enums.MyState.Old.toString());
                } else if (invoiceModel != null) {
                    entity.setEntity_ID(invoiceModel.getInvoice_ID());
                    entity.setRecordTimeStamp(invoiceModel.getRecordTimeStamp());
                    entity.setRetrievalTimeStamp(invoiceModel.getRetrievalTimeStamp());
                    entity.setMyState(Enums.MyState.Old.toString());
                }
                finalInvoiceUpdateModel.setEntity(entity);
                // The picked date is printed back into the core string format the server expects.
                finalInvoiceUpdateModel.setInvoiceDate(DateUtils.printAsCoreFormattedString(selectionInvoiceDate.getDate()));
                new UpdateFinalInvoice().execute(finalInvoiceUpdateModel);
                return false;
            }
        });
        // Dismiss the ProgressDialog when you are done loading data
        if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
            myLoadingDialog.dismiss();
        }
        // The child back stack is cleared and the custom-field fragment is replaced on every bind,
        // so repeated fetches leave a single instance. commitAllowingStateLoss lets the commit run
        // from a broadcast even after the state has been saved.
        final String customFieldsFragmentTag = CustomFieldFragment.class.getName();
        Utils.clearBackFragmentStack(getChildFragmentManager());
        getChildFragmentManager().beginTransaction().replace(R.id.frameLayoutCustomFields, CustomFieldFragment.Companion.newInstance(Enums.ModuleNames.Invoice, entity_id, false), customFieldsFragmentTag).addToBackStack(customFieldsFragmentTag).commitAllowingStateLoss();

    }

    /**
     * Turns the attached services into picker models, so the picker and the done handler start
     * from the server's assignment. Name takes getPaymentServiceID, which is also the value shown
     * in the comma-joined text.
     */
    private void setOnlinePaymentModel(List<EntityPaymentService> paymentServices) {
        ArrayList<OnlinePayAccountModel> onlinePayAccountModels = new ArrayList<>();
        for (EntityPaymentService entityPaymentService : paymentServices) {
            OnlinePayAccountModel onlinePayAccountModel = new OnlinePayAccountModel();
            onlinePayAccountModel.setPaymentService_ID(entityPaymentService.getPaymentService_ID());
            onlinePayAccountModel.setName(entityPaymentService.getPaymentServiceID());
            onlinePayAccountModel.setMethod(entityPaymentService.getMethod());
            onlinePayAccountModel.setServiceType(entityPaymentService.getServiceType());
            onlinePayAccountModel.setMyState(entityPaymentService.getMyState());
            onlinePayAccountModels.add(onlinePayAccountModel);

        }
        ePaymentAccountModels = onlinePayAccountModels;
    }

    @Override
    public void onMultipleListItemsSelected(ArrayList<OnlinePayAccountModel> onlinePayAccountModels) {
        updatePayModels(onlinePayAccountModels);
    }

    /**
     * Stores the picked accounts and shows how many there are. For example, three picks read "3
     * item(s) selected", and an empty list clears the text. The done icon shows for final invoices
     * and non-manual drafts, and the editor shrinks to wrap its content.
     */
    private void updatePayModels(ArrayList<OnlinePayAccountModel> onlinePayAccountModels) {
        ePaymentAccountModels = onlinePayAccountModels;
        if (onlinePayAccountModels.size() > 0) {
            svOnlinePayAccount.setText(onlinePayAccountModels.size() + " item(s) selected");
        } else {
            svOnlinePayAccount.setText("");
        }
        if (!isDraft) {
            doneDrawableEPay.setVisibility(View.VISIBLE);
        } else if (isDraft && !isManual) {
            doneDrawableEPay.setVisibility(View.VISIBLE);
        }
        svEPaymentInvDetail.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the action of the first workflow state. A null or empty list reads "UN-SUBMITTED".
     * Later states in the list are not read.
     */
    private void setSubmittalStatus(BaseInvoiceModel baseInvoiceModel) {
        if (baseInvoiceModel != null) {
            List<WorkflowStateModel> workflowStateModels = baseInvoiceModel.getWorkflowState();
            if (workflowStateModels == null || workflowStateModels.isEmpty() || workflowStateModels.size() <= 0) {
                tvInvoiceSubmittalStatus.setText("UN-SUBMITTED");
            } else {
                int action = workflowStateModels.get(0).getWorkflowAction();
                switch (Enums.WorkflowAction.fromCode(action)) {
                    case All:
                        tvInvoiceSubmittalStatus.setText("ALL");
                        break;
                    case UnSubmit:
                        tvInvoiceSubmittalStatus.setText("UN-SUBMITTED");
                        break;
                    case Submit:
                        tvInvoiceSubmittalStatus.setText("SUBMITTED");
                        break;
                    case Approve:
                        tvInvoiceSubmittalStatus.setText("APPROVED");
                        break;
                    case Forward:
                        tvInvoiceSubmittalStatus.setText("FORWARDED");
                        break;
                    case Reject:
                        tvInvoiceSubmittalStatus.setText("REJECTED");
                        break;
                    case UnApprove:
                        tvInvoiceSubmittalStatus.setText("UNAPPROVED");
                        break;

                }
            }
        }
    }

    /**
     * Inflates the layout, looks up the views and sets up the workflow bottom sheet with five
     * fixed actions in a two-column grid. This fragment is the adapter's click listener. Both
     * selection views receive the invoice id before any data arrives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.invoices_fragment_invoices_detail, container, false);
          // Without this, onCreateOptionsMenu and onPrepareOptionsMenu would never be called for
          // this fragment.
          setHasOptionsMenu(true);
        initViews(v);
        timeEntrySelectionViewInvoiceDetail.setInvoice_id(entity_id);
        expenseEntrySelectionViewInvoiceDetail.setInvoice_id(entity_id);
        //REVIEW
        RecyclerView.LayoutManager layoutManagerRecyclerView = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManagerRecyclerView);
        workFlowActionListModels = new ArrayList<>();
        workFlowActionListModels.add(new WorkFlowActionListModel("Approve", getResources().getDrawable(R.drawable.ic_thumb_up_black_24dp), Enums.WorkflowAction.Approve, null));
        workFlowActionListModels.add(new WorkFlowActionListModel("Reject", getResources().getDrawable(R.drawable.ic_thumb_down_black_24dp), Enums.WorkflowAction.Reject, null));
        workFlowActionListModels.add(new WorkFlowActionListModel("Submit", getResources().getDrawable(R.drawable.ic_submit_24dp), Enums.WorkflowAction.Submit, null));
        workFlowActionListModels.add(new WorkFlowActionListModel("Un-Submit", getResources().getDrawable(R.drawable.ic_un_submit_24dp), Enums.WorkflowAction.UnSubmit, null));
        workFlowActionListModels.add(new WorkFlowActionListModel("Un-Approve", getResources().getDrawable(R.drawable.ic_thumb_down_black_24dp), Enums.WorkflowAction.UnApprove, null));
        ReviewerWorkflowActionRecyclerViewAdapter reviewerWorkflowActionRecyclerViewAdapter = new ReviewerWorkflowActionRecyclerViewAdapter(getActivity(), workFlowActionListModels, this);
        recyclerView.setAdapter(reviewerWorkflowActionRecyclerViewAdapter);
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);

        bindCustomLabels();
        return v;
    }


    /**
     * Registers for the fetch, delete, update and process-as-final broadcasts, then starts a fetch
     * on every resume, so coming back from an edit screen rebinds fresh data. The dialog shows
     * only when the ViewPager2 with id container is on page 0. If the pager cannot be found, the
     * exception is caught and no dialog appears.
     */
    @Override
    public void onResume() {
        super.onResume();
        ArrayList<String> intentFilterList = new ArrayList<>();
        intentFilterList.add("com.jalvovex.core.ui.detailedfetchservice.BROADCAST_MANUAL_INVOICE_DOWNLOAD_SUCCESS_ACTION");
        intentFilterList.add("com.jalvovex.core.ui.detailedfetchservice.BROADCAST_INVOICE_DOWNLOAD_SUCCESS_ACTION");
        intentFilterList.add("com.jalvovex.core.poseidon.sync.detailedfetchservice.BROADCAST_INVOICE_DETAIL_DOWNLOAD_FAILURE");
        intentFilterList.add("com.jalvovex.core.ui.detailedfetchservice.BROADCAST_INVOICE_DOWNLOAD_STARTED_ACTION");
        intentFilterList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAYMODELS");
        intentFilterList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_BATCH_DELETE_UI");
        intentFilterList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICES_BATCH_DELETE_UI");
        intentFilterList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICES_BATCH_DELETE_STARTED_ACTION");
        intentFilterList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICES_BATCH_DELETE_SUCCESS_ACTION");
        intentFilterList.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_INVOICE_UPDATE_SUCCESS");
        intentFilterList.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_INVOICE_UPDATE_FAILURE");
        intentFilterList.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PROCESS_INVOICE_AS_FINAL_SUCCESS_ACTION");
        intentFilterList.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PROCESS_INVOICE_AS_FINALT_FAILURE_ACTION");
        intentFilterList.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PROCESS_INVOICE_AS_FINALT_USER_INTERACTION_ACTION");


        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(intentFilterList);

        // The receiver is registered before the fetch starts, so the fetch's result broadcast
        // arrives while the fragment is listening.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(downloadInvoiceBroadcastReceiver, intentFilter);
        InvoiceDetailedModelFetchService.startActionFetch(getContext(), entity_id, isManual,isVoidInvoice, isDraft,false);
        try {
            ViewPager2 viewPager = getView().getRootView().findViewById(com.jalvovex.core.R.id.container);
            int currentPagerPosition = viewPager.getCurrentItem();

            if (currentPagerPosition == 0) {
                showProgressDialog("Fetching invoice");
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The dialog cannot be cancelled, so only a broadcast handler, the end of a bind, onPause or
     * onDestroy closes it.
     */
    private void showProgressDialog(String message) {
        myLoadingDialog = new ProgressDialog(getActivity());
        myLoadingDialog.setIndeterminate(true);
        myLoadingDialog.setCancelable(false);
        myLoadingDialog.setMessage(message);
        if (!myLoadingDialog.isShowing())
            myLoadingDialog.show();
    }


    /**
     * Attaches a new cursor adapter and starts the line-item loader. When a loader with this id
     * already exists, initLoader reuses it, and through the shared callback it delivers its cursor
     * to the new adapter.
     */
    private void setInvoiceLineItem() {
        invoiceLineItemListCursorAdapter = new InvoiceLineItemListCursorAdapter(getContext());
        recyclerViewInvoicesLines.setAdapter(invoiceLineItemListCursorAdapter);
        recyclerViewInvoicesLines.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        recyclerViewInvoicesLines.addItemDecoration(dividerItemDecoration);
        invoiceLineItemListCursorAdapter.setOnItemClickListener(new InvoiceLineItemListCursorAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(Cursor cursor) {

            }
        });
        getLoaderManager().initLoader(LOADER_ID_INVOICE_LINEITEM, null, mInvoiceLineItemLoaderCallback);

    }

    /**
     * The loader selects this invoice's rows whose MyState is not 3, using entity_id as it stands
     * when the loader is created. Finished and reset cursors are swapped into the adapter held by
     * the field.
     */
    private void initLineItemLoaderCallBack() {
        mInvoiceLineItemLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                return new CursorLoader(getContext(),
                        InvoiceLineItemProviderContract.BASE_CONTENT_URI,
                        null,
                        "Invoice_ID = ?  AND MyState != ? ",
                        new String[]{entity_id, "3"},
                        null
                );
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                invoiceLineItemListCursorAdapter.swapCursor(data);
            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
                invoiceLineItemListCursorAdapter.swapCursor(null);
            }
        };

    }


    /**
     * Unregistering here means broadcasts sent while paused are lost. onResume makes up for this
     * by starting a fresh fetch.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
            myLoadingDialog.dismiss();
        }
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(downloadInvoiceBroadcastReceiver);
    }

    /**
     * Only a successful submit result is handled. The returned workflow state is tagged with the
     * Invoice entity type and passed to singleSubmitEntry.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_INVOICE_SUBMIT && resultCode == Activity.RESULT_OK) {
            WorkflowStateModel workflowStateModel = (WorkflowStateModel) data.getParcelableExtra(SubmitActivity.Companion.getKEY_WORKFLOW_STATE_MODEL());
            workflowStateModel.setEntity_type(Enums.ModuleNames.Invoice.getCode());
            singleSubmitEntry(workflowStateModel, entity_id);
        }

    }

    /**
     * Adds the given state to the locally read invoice only when that invoice has no workflow
     * state yet. The state gets the invoice id as its linked entity and a random UUID as its
     * workflow id. The returned array is never assigned, so the result is always null.
     */
    protected long[] singleSubmitEntry(WorkflowStateModel wfStateModel, String guid) {
        long[] _vbRelatedActId = null;
        BaseInvoiceModel invoiceModel = InvoiceCRUD.get(getContext(), guid);
        if (invoiceModel != null) {
            List<WorkflowStateModel> workflowState = invoiceModel.getWorkflowState();
            if (workflowState == null || workflowState.isEmpty()) {
                if (workflowState == null) {
                    workflowState = new ArrayList<>();
                }
                WorkflowStateModel wfModel = wfStateModel;
                wfModel.setLinked_entity_id(invoiceModel.getInvoice_ID());
                wfModel.setWorkflow_ID(UUID.randomUUID().toString());
                workflowState.add(wfModel);
            }
            invoiceModel.setWorkflowState(workflowState);
        }
        return _vbRelatedActId;
    }

    /**
     * Looks up every view once. It must run before bindCustomLabels, the bottom-sheet setup and
     * any bind, because all of them use these fields.
     */
    private void initViews(View v) {
        textViewInvoiceClientProject = v.findViewById(R.id.textViewInvoiceClientProject);
        tvLblInvNo = v.findViewById(R.id.tvLblInvNo);
        invoiceDateLabel = v.findViewById(R.id.invoiceDateLabel);
        doneDrawable = v.findViewById(R.id.doneDrawable);
        textViewInvoiceTotal = v.findViewById(R.id.textViewInvoiceTotal);
        textViewInvoicesInvoiceNumber = v.findViewById(R.id.textViewInvoicesInvoiceNumber);
        textViewInvoicesProjectName = v.findViewById(R.id.textViewInvoicesProjectName);
        buttonCustomFieldEdit = v.findViewById(com.bqecore.R.id.buttonCustomFieldEdit);
        textViewInvoicesDate = v.findViewById(R.id.textViewInvoicesDate);
        textViewDueDate = v.findViewById(R.id.textViewDueDate);
        labelInvoiceDetailLineItem = v.findViewById(R.id.labelInvoiceDetailLineItem);


        textViewInvoiceSubtotal = v.findViewById(R.id.textViewInvoiceSubtotal);
        textViewInvoiceAmountPaid = v.findViewById(R.id.textViewInvoiceAmountPaid);
        textViewInvoiceRetainage = v.findViewById(R.id.textViewInvoiceRetainage);
        textViewInvoiceAddTotal = v.findViewById(R.id.textViewInvoiceAddTotal);
        textViewInvoicesMemo = v.findViewById(R.id.textViewInvoicesMemo);
        editTextInvoicesMemo = v.findViewById(R.id.editTextInvoicesMemo);
        editTextInvoiceNumber = v.findViewById(R.id.editTextInvoiceNumber);
        tilEditTextInvoiceNumber = v.findViewById(R.id.tilEditTextInvoiceNumber);
        svOnlinePayAccount = v.findViewById(R.id.svOnlinePayAccount);

        timeEntrySelectionViewInvoiceDetail = v.findViewById(R.id.timeEntrySelectionViewInvoiceDetail);
        expenseEntrySelectionViewInvoiceDetail = v.findViewById(R.id.expenseEntrySelectionViewInvoiceDetail);
        recyclerViewInvoicesLines = v.findViewById(R.id.recyclerViewInvoicesLines);
        textViewInvoiceDetailTransactionDetails = v.findViewById(R.id.textViewInvoiceDetailTransactionDetails);
        linearLayoutInvoiceDetailMemo = v.findViewById(R.id.linearLayoutInvoiceDetailMemo);
        linearLayoutTeEeLayout = v.findViewById(R.id.time_entry_expense_entry_layout);

        bottomSheet = (CardView) v.findViewById(R.id.bottom_sheet);
        recyclerView = (RecyclerView) v.findViewById(R.id.workflow_items_recyclerView);
        tvInvoicesClientID = v.findViewById(R.id.tvInvoicesClientID);
        tvInvoicesContractAmt = v.findViewById(R.id.tvInvoicesContractAmt);
        tvInvoiceSubmittalStatus = v.findViewById(R.id.tvInvoiceSubmittalStatus);
        tvInvoicesTerms = v.findViewById(R.id.tvInvoicesTerms);
        tvInvoiceStatus = v.findViewById(R.id.tvInvoiceStatus);
        tvInvoiceBillingPeriod = v.findViewById(R.id.tvInvoiceBillingPeriod);
        labelInvoiceContractAmt = v.findViewById(R.id.labelInvoiceContractAmt);
        labelSubmittalStatus = v.findViewById(R.id.labelSubmittalStatus);
        labelInvoiceTerms = v.findViewById(R.id.labelInvoiceTerms);
        labelInvoiceStatus = v.findViewById(R.id.labelInvoiceStatus);
        vgInvoiceTermsStatus = v.findViewById(R.id.vgInvoiceTermsStatus);
        selectionInvoiceDate = v.findViewById(R.id.selectionViewInvoiceEditInvoiceDate);
        customFieldContainer = v.findViewById(R.id.customFieldContainer);
        cbEPaymentInv = v.findViewById(R.id.cbEPaymentInv);
        vgInvDetailOPAccount = v.findViewById(R.id.vgInvDetailOPAccount);
        tvOnlinePayInvLabel = v.findViewById(R.id.tvOnlinePayInvLabel);
        tvOnlinePayInvValue = v.findViewById(R.id.tvOnlinePayInvValue);
        svEPaymentInvDetail = v.findViewById(R.id.svEPaymentInvDetail);
        doneDrawableEPay = v.findViewById(R.id.doneDrawableEPay);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_invoice_detail, menu);
    }

    /**
     * Non-manual drafts can be processed as final but not edited. Manual drafts can be both, and
     * their custom-field container is hidden. Final invoices show neither item.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem editMenuItem = menu.findItem(R.id.menu_item_invoice_edit);
        MenuItem applyPaymentMenuItem = menu.findItem(R.id.menu_item_invoice_apply_payment);
        MenuItem processFinalMenuItem = menu.findItem(R.id.menu_item_invoice_process_final);
        if (!isManual && isDraft) {
            if (editMenuItem != null) {
                editMenuItem.setVisible(false);
            }
            if (processFinalMenuItem != null) {
                processFinalMenuItem.setVisible(true);
            }
        } else if (isManual && isDraft) {
            customFieldContainer.setVisibility(View.GONE);
            if (editMenuItem != null) {
                editMenuItem.setVisible(true);
            }
            if (processFinalMenuItem != null) {
                processFinalMenuItem.setVisible(true);
            }
        } else {
            if (editMenuItem != null) {
                editMenuItem.setVisible(false);
            }
            if (processFinalMenuItem != null) {
                processFinalMenuItem.setVisible(false);
            }
        }
        // Criteria for the Apply Payment button
        if (isDraft || !hasBalance) {
            if (applyPaymentMenuItem != null) {
                applyPaymentMenuItem.setVisible(false);
            }
        }
        // Void invoices lose the payment and delete items and the workflow bottom sheet, whatever
        // the branches above decided.
        if (isVoidInvoice) {
            menu.removeItem(R.id.menu_item_invoice_apply_payment);
            menu.removeItem(R.id.menu_item_invoice_delete);
            bottomSheet.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only after the delete dialog has opened. Every other item, handled or not,
     * returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = false;
        switch (item.getItemId()) {
            case R.id.menu_item_invoice_edit:
                // Editing needs a draft, update permission and approved-edit permission. The
                // failure messages are checked in that order, so a missing update permission shows
                // the security message first.
                if (isDraft && allowUpdate && allowEditApproved) {
                    Intent intentEditInvoice;
                    intentEditInvoice = new Intent(getActivity(), InvoiceEditActivity.class);
                    intentEditInvoice.putExtra("mode", InvoiceEditActivity.Mode.Edit);
                    intentEditInvoice.putExtra("com.jalvovex.core.ui.key_parent_guid", entity_id);
                    intentEditInvoice.putExtra("com.jalvovex.core.ui.KEY_IS_DRAFT_INVOICE", true);
                    // For regular drafts manualInvoiceModel is null, so the edit screen gets a
                    // null model extra.
                    intentEditInvoice.putExtra("com.jalvovex.core.ui.key_model", manualInvoiceModel);
                    startActivity(intentEditInvoice);
                } else {
                    if (!allowUpdate)
                        UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.security);
                    else if (!allowEditApproved) {
                        Snackbar.make(getView(), "You don't have enough permission to edit approved invoice", Snackbar.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(getContext(), "Can't edit final Invoice.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.menu_item_invoice_preview:

                // Starts the report-parameter service and opens the viewer at once, without
                // waiting for it. Without preview permission, the security message shows even when
                // offline, because that branch is tested before the offline one.
                if (Utils.isInternetAvailablity(getContext()) && allowPreview) {
                    InvoiceReportPreviewIntentService.startActionInvoiceReportParams(getContext(), entity_id,isVoidInvoice, null);
                    Intent intentViewInvoice;

                    intentViewInvoice = new Intent(getActivity(), ReportViewingActivity.class);
                    intentViewInvoice.putExtra("com.jalvovex.core.ui.KEY_MESSAGE", getString(R.string.invoice_preview));
                    intentViewInvoice.putExtra("com.jalvovex.core.ui.KEY_BOOLEAN", true);
                    startActivity(intentViewInvoice);

                } else if (!allowPreview) {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.security);
                } else {
                    Snackbar.make(getView(), "You can't preview invoice in offline mode", Snackbar.LENGTH_SHORT).show();
                }
                break;
            case R.id.menu_item_invoice_delete:
                if (Utils.isInternetAvailablity(getContext()))
                    if (allowDelete)
                    {
                        // Uses the manual model's id when one is bound, otherwise the regular
                        // model's id.
                        String toBeDeleted = manualInvoiceModel != null ? manualInvoiceModel.getInvoice_ID() : invoiceModel.getInvoice_ID();
                        showDeleteConfirmationDialog(toBeDeleted);
                        flag = true;
                    } else {
                        UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.security);

                    }
                else {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offlineDeleteMessage);
                }
                break;
            case R.id.menu_item_invoice_process_final:
                if (Utils.isInternetAvailablity(getContext())) {
                    processInvoiceAsFinal(baseInvoiceModel);
                } else {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offline);
                }
                break;

            case R.id.menu_item_invoice_apply_payment:
                if (allowAddNewPayment) {
                    if (Utils.isInternetAvailablity(getContext())) {
                        Intent intentApplyPayment;
                        intentApplyPayment = new Intent(getContext(), PaymentEditActivity.class);
                        intentApplyPayment.putExtra("com.jalvovex.core.ui.KEY_INVOICE_ID", entity_id);
                        // The project id is added only for invoices not marked as joint. The host
                        // activity finishes right after the payment screen opens.
                        if (InvoiceCRUD.get(getContext(), entity_id) != null &&
                                !InvoiceCRUD.get(getContext(), entity_id).getIsJointInvoice()) {
                            intentApplyPayment.putExtra("com.jalvovex.core.ui.KEY_PROJECT_ID", Objects.requireNonNull(InvoiceCRUD.get(getContext(), entity_id)).getProject_ID());
                        }
                        intentApplyPayment.putExtra("com.jalvovex.core.ui.KEY_BOOLEAN", true);
                        startActivity(intentApplyPayment);
                        requireActivity().finish();
                    } else {
                        UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offline);
                    }
                } else {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.security);
                }
                break;
            default:
                break;
        }
        return flag;
    }

    /**
     * Builds a one-entity list with the id and both timestamps, clears earlier prompt answers, and
     * hands the list to the upload service. The outcome comes back as a success, failure or
     * user-interaction broadcast.
     */
    private void processInvoiceAsFinal(BaseInvoiceModel invoiceModel) {
        showProgressDialog("Processing invoice as final");
        invoiceEntityListModel = new EntityListModel();
        List<EntityItem> entityItemList = new ArrayList<>();
        EntityItem entityItem = new EntityItem();
        entityItem.setEntity_ID(invoiceModel.getInvoice_ID());
        entityItem.setRecordTimeStamp(invoiceModel.getRecordTimeStamp());
        entityItem.setRetrievalTimeStamp(invoiceModel.getRetrievalTimeStamp());
        entityItemList.add(entityItem);
        invoiceEntityListModel.setEntities(entityItemList);
        userPrompt.clear();
        InvoiceSyncUploadIntentService.startActionProcessAsFinal(getContext(), invoiceEntityListModel);
    }

    /**
     * The yes/no sheet shows the formatted delete message with "Invoice" and the bound invoice
     * number, and it keeps toBeDeleted for the delete that follows.
     */
    private void showDeleteConfirmationDialog(String toBeDeleted) {
        BottomSheetYesNoHelperDialog.Companion
                .newInstance(String.format(getContext().getString(R.string.dialog_msg_delete), "Invoice", baseInvoiceModel.getInvoiceNumber()), toBeDeleted, Enums.Action._delete, null)
                .show(getChildFragmentManager(), "BottomSheetYesNoHelperDialog");

    }

    /**
     * Builds one PartialEntityModel for this invoice with MyState 1 and CreatedOn set to the
     * current time. Submit opens SubmitActivity with the Submit action. Every other action opens
     * ReviewsConfirmActivity with the action as an extra.
     */
    @Override
    public void onBottomSheetActionItemInteractionClick(WorkFlowActionListModel workFlowActionListModel) {
        Enums.WorkflowAction workflowAction = workFlowActionListModel.workflowAction;

        ArrayList<PartialEntityModel> partialEntityModels = new ArrayList<>();
        PartialEntityModel partialEntityModel = new PartialEntityModel();
        partialEntityModel.setEntity_ID(baseInvoiceModel.getInvoice_ID());
        partialEntityModel.setMyState(1);
        partialEntityModel.setRecordTimeStamp(baseInvoiceModel.getRecordTimeStamp());
        partialEntityModel.setCreatedOn(DateUtils.printAsCoreFormattedString(new DateTime()));
        partialEntityModel.setEntryType(Enums.ModuleNames.Invoice.getCode());
        partialEntityModel.setRetrievalTimeStamp(baseInvoiceModel.getRetrievalTimeStamp());
        partialEntityModel.setLastUpdated(baseInvoiceModel.getLastUpdated());
        partialEntityModels.add(partialEntityModel);
        reviewerStatusUpdateModel = new ReviewerStatusUpdateModel();
        reviewerStatusUpdateModel.setEntities(partialEntityModels);
        if (workflowAction != null && workflowAction == Enums.WorkflowAction.Submit) {
            intentSubmit = new Intent(getContext(), SubmitActivity.class);
            intentSubmit.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Reviewer);
            intentSubmit.putExtra("com.jalvovex.core.ui.KEY_MODELS", partialEntityModels);
            intentSubmit.putExtra(SubmitActivity.Companion.getKEY_WORKFLOW_ACTION(), Enums.WorkflowAction.Submit);
            intentSubmit.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Invoice);
            startActivityForResult(intentSubmit, REQUEST_CODE_OPEN_SUBMITTAL);
        } else {
            intentSubmit = new Intent(getContext(), ReviewsConfirmActivity.class);
            intentSubmit.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Reviewer);
            intentSubmit.putExtra("com.jalvovex.core.ui.KEY_MODELS", partialEntityModels);
            intentSubmit.putExtra("action", workflowAction);

            startActivityForResult(intentSubmit, REQUEST_CODE_REVIEW_CONFIRMATION);
        }
    }

    /**
     * Removes all payment services for entity_id through the delete-by-entity endpoint. The
     * request has no body, and the URL carries the id. Connection errors are shown as toasts on
     * the main thread, while a ServerException is returned so onPostExecute can show it.
     */
    class DeleteOnlinePayService extends AsyncTask<Object, Void, Object> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            refreshDialog = new ProgressDialog(getContext());
            refreshDialog.setIndeterminate(true);
            refreshDialog.setCancelable(true);
            refreshDialog.setMessage("Updating payment service");
            refreshDialog.show();
        }

        @Override
        protected Object doInBackground(Object... putModelObjects) {
            Object object = null;
            try {
                CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
                ObjectMapper objectMapper = new ObjectMapper();
                try {
                    objectMapper.writeValueAsString(putModelObjects[0]);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
                String url = AuthenticationUtils.getCoreBaseUrl(getContext(), false);
                String urlPaymentServiceDelete = url + "/api/PaymentService/DeletePaymentServiceByEntity/" + entity_id;
                // The HTTP method is passed as an argument to the post helper, and here it is
                // DELETE.
                object = coreNetworkUtils.post(urlPaymentServiceDelete, AuthenticationUtils.getAuthTokenIfAny(getContext()), null, Object.class, "DELETE", false, false, null);


            } catch (IOGeneralException | UnauthorizedException | NotFound404Exception
                    | TimeoutException | DeniedByServerException | ExpectationFailedException e) {
                e.printStackTrace();
                // Toasts must be shown on the main thread
                final String errorMessage = e.getMessage();
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show());
            } catch (ServerException e) {
                object = e;
            }
            return object;

        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            refreshDialog.dismiss();
            if (o instanceof ServerException) {
                ServerException exception = (ServerException) o;
                Toast.makeText(getContext(), exception.getMessage(), Toast.LENGTH_SHORT).show();
            }

            // Clearing the choice makes the next bind seed the picker from the services the server
            // still reports.
            ePaymentAccountModels = null;
            InvoiceDetailedModelFetchService.startActionFetch(getContext(), entity_id, isManual,isVoidInvoice, isDraft,false);
        }
    }

    /**
     * Posts the payment-service list as JSON to the bulk-assign endpoint. If serialization fails,
     * the body is an empty string. Errors are reported the same way as in DeleteOnlinePayService,
     * and a fetch follows either way so the view shows what the server kept.
     */
    class UpdateOnlinePayService extends AsyncTask<Object, Void, Object> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            refreshDialog = new ProgressDialog(getContext());
            refreshDialog.setIndeterminate(true);
            refreshDialog.setCancelable(true);
            refreshDialog.setMessage("Updating payment service");
            refreshDialog.show();
        }

        @Override
        protected Object doInBackground(Object... putModelObjects) {
            Object object = null;
            try {
                ObjectMapper objectMapper = new ObjectMapper();
                String jsonRequest = "";
                try {
                    jsonRequest = objectMapper.writeValueAsString(putModelObjects[0]);
                } catch (JsonProcessingException e) {
                    e.printStackTrace();
                }
                CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
                String url = AuthenticationUtils.getCoreBaseUrl(getContext(), false);
                String urlPaymentServiceAssign = url + "/api/PaymentService/BulkAssignPaymentService";

                object = coreNetworkUtils.post(urlPaymentServiceAssign, AuthenticationUtils.getAuthTokenIfAny(getContext()), jsonRequest, Object.class, "POST", false, false, null);


            } catch (IOGeneralException | UnauthorizedException | NotFound404Exception
                    | TimeoutException | DeniedByServerException | ExpectationFailedException e) {
                e.printStackTrace();
                // Toasts must be shown on the main thread
                final String errorMessage = e.getMessage();
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show());
            } catch (ServerException e) {
                object = e;
            }
            return object;

        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            refreshDialog.dismiss();
            if (o instanceof ServerException) {
                ServerException exception = (ServerException) o;
                Toast.makeText(getContext(), exception.getMessage(), Toast.LENGTH_SHORT).show();
            }

            InvoiceDetailedModelFetchService.startActionFetch(getContext(), entity_id, isManual,isVoidInvoice, isDraft, false);
        }

    }

    // Updates the invoice number or date on the server
    class UpdateFinalInvoice extends AsyncTask<FinalInvoiceUpdateModel, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            refreshDialog = new ProgressDialog(getContext());
            refreshDialog.setIndeterminate(true);
            refreshDialog.setCancelable(true);
            refreshDialog.setMessage("Updating fields.");
            refreshDialog.show();
        }

        @Override
        protected String doInBackground(FinalInvoiceUpdateModel... putModelObjects) {
            ObjectMapper objectMapper = new ObjectMapper();
            String jsonRequest = null;
            try {
                jsonRequest = objectMapper.writeValueAsString(putModelObjects[0]);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            try {
                coreNetworkUtils.post(
                        AuthenticationUtils.getCoreBaseUrl(getContext(), false) + "/api//InvoiceReview/ChangeInvoice",
                        AuthenticationUtils.getAuthTokenIfAny(getContext()),
                        jsonRequest,
                        Object.class,
                        "PUT",
                        true,
                        true,
                        null);
                return "Updated successfully";

            } catch (IOGeneralException e) {
                e.printStackTrace();
                return e.getMessage();
            } catch (UnauthorizedException e) {
                e.printStackTrace();
                return e.getMessage();
            } catch (NotFound404Exception e) {
                e.printStackTrace();
                return e.getMessage();
            } catch (ServerException e) {
                e.printStackTrace();
                return e.getMessage();
            } catch (TimeoutException e) {
                e.printStackTrace();
                return e.getMessage();
            } catch (DeniedByServerException e) {
                e.printStackTrace();
                return e.getMessage();
            } catch (ExpectationFailedException e) {
                e.printStackTrace();
                return e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String o) {
            // The toast shows either "Updated successfully" or the exception's message. The fetch
            // that follows rebinds the invoice number and date from the server.
            Toast.makeText(getContext(), o, Toast.LENGTH_LONG).show();
            refreshDialog.dismiss();
            InvoiceDetailedModelFetchService.startActionFetch(getContext(), entity_id, isManual,isVoidInvoice, isDraft,false);
        }

    }


    // Updates the invoice memo on the server
    class UpdateMemoInvoice extends AsyncTask<MemoModel, Void, MemoModel> {
        /**
         * Written on the background thread and read in onPostExecute. The task's result is always
         * null, so this field is the only signal of failure.
         */
        private String errorMessage;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            refreshDialog = new ProgressDialog(getContext());
            refreshDialog.setIndeterminate(true);
            refreshDialog.setCancelable(true);
            refreshDialog.setMessage("Updating memo.");
            refreshDialog.show();
        }

        @Override
        protected MemoModel doInBackground(MemoModel... putModelObjects) {
            ObjectMapper objectMapper = new ObjectMapper();
            String jsonRequest = null;
            try {
                jsonRequest = objectMapper.writeValueAsString(putModelObjects[0]);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
            CoreNetworkUtils coreNetworkUtils = new CoreNetworkUtils();
            try {
                coreNetworkUtils.post(
                        AuthenticationUtils.getCoreBaseUrl(getContext(), false) + "/api//InvoiceReview/BatchUpdateInvoices",
                        AuthenticationUtils.getAuthTokenIfAny(getContext()),
                        jsonRequest,
                        Object.class,
                        "PUT",
                        true,
                        true,
                        null);
                return null;

            } catch (IOGeneralException | UnauthorizedException | NotFound404Exception | ServerException
                    | TimeoutException | DeniedByServerException | ExpectationFailedException e) {
                e.printStackTrace();
                errorMessage = e.getMessage();
                return null;
            }
        }

        @Override
        protected void onPostExecute(MemoModel o) {
            refreshDialog.dismiss();
            if (errorMessage != null)
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
            InvoiceDetailedModelFetchService.startActionFetch(getContext(), entity_id, isManual, isVoidInvoice,isDraft, false);
        }

    }

    /**
     * Dispatches on the action string. LocalBroadcastManager delivers on the main thread, so each
     * case can touch views and show dialogs directly.
     */
    public class DownloadInvoiceBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.jalvovex.core.ui.detailedfetchservice.BROADCAST_MANUAL_INVOICE_DOWNLOAD_SUCCESS_ACTION":
                    // The model is stored before setSecurity and binding because later handlers
                    // read the field. The local custom-field table is then replaced with the
                    // model's fields.
                    BaseInvoiceModel baseInvoiceModelManual = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    baseInvoiceModel = baseInvoiceModelManual;
                    setSecurity();
                    bindModelToViews(baseInvoiceModelManual);
                    CustomFieldsCRUD.INSTANCE.removeAll(context);
                    if (baseInvoiceModelManual != null) {
                        CustomFieldsCRUD.INSTANCE.insertBulk(context, baseInvoiceModelManual.getCustomFields());
                    }
                    break;


                case "com.jalvovex.core.ui.detailedfetchservice.BROADCAST_INVOICE_DOWNLOAD_SUCCESS_ACTION":
                    BaseInvoiceModel baseInvoiceModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    InvoicesDetailViewFragment.this.baseInvoiceModel = baseInvoiceModel;
                    // A null model means the fetch returned nothing usable. The cached row is
                    // removed and the screen closes.
                    if (InvoicesDetailViewFragment.this.baseInvoiceModel != null) {
                        setSecurity();
                        bindModelToViews(baseInvoiceModel);
                        CustomFieldsCRUD.INSTANCE.removeAll(context);
                        if (baseInvoiceModel != null) {
                            CustomFieldsCRUD.INSTANCE.insertBulk(context, baseInvoiceModel.getCustomFields());
                        }
                    } else {
                        InvoiceCRUD.remove(getContext(), entity_id);
                        Toast.makeText(context, "We couldn't fetch fresh details for you. Please try again!", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                    break;
                case "com.jalvovex.core.poseidon.sync.detailedfetchservice.BROADCAST_INVOICE_DETAIL_DOWNLOAD_FAILURE":
                    // An error with a key shows its message, and the key DoesNotExist also removes
                    // the cached invoice and closes the screen. An error without a key shows
                    // nothing. A separate result-message extra is shown on its own.
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL")) {
                        ServerException exception = (ServerException) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL");
                        String key = exception.getKey();
                        String message = exception.getMessage();
                        if (key != null) {
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            if (key.equalsIgnoreCase("DoesNotExist")) {
                                InvoiceCRUD.remove(getContext(), entity_id);
                                getActivity().finish();
                            } else {
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                        String message = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                        if (message != null) {
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        }
                    }
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAYMODELS":
                    ArrayList<OnlinePayAccountModel> paramPaymentAccountModels = intent.getParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS");
                    updatePayModels(paramPaymentAccountModels);
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICES_BATCH_DELETE_STARTED_ACTION":
                    showProgressDialog("Deleting");
                    break;
                // Each response either removes the deleted invoice locally or records its number
                // with the server's error. For example, two failures produce two formatted entries
                // joined into one HTML message.
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICES_BATCH_DELETE_SUCCESS_ACTION":
                    // Dismiss the ProgressDialog when you are done loading data
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    List<DeleteBatchEntitiesResponseModel> deleteBatchEntitiesResponseModels = (List<DeleteBatchEntitiesResponseModel>) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS");
                    HashMap<String, String> invoicesNotDeleted = new HashMap<>();

                    // Iterate the response from server in case of batch action
                    for (DeleteBatchEntitiesResponseModel batchEntitiesResponseModel : deleteBatchEntitiesResponseModels) {
                        if (batchEntitiesResponseModel.getError() == null) {
                            InvoiceCRUD.remove(getContext(), batchEntitiesResponseModel.getEntity().getEntity_ID());
                        } else {
                            if (InvoiceCRUD.get(getContext(), batchEntitiesResponseModel.getEntity().getEntity_ID()) != null)
                                invoicesNotDeleted.put(InvoiceCRUD.get(getContext(), batchEntitiesResponseModel.getEntity().getEntity_ID()).getInvoiceNumber(), batchEntitiesResponseModel.getError().getMessage());
                        }
                    }
                    String errorMsg = "";
                    for (String invoiceNumber : invoicesNotDeleted.keySet()) {
                        errorMsg = errorMsg + ActivitiesListFragment.Companion.formatAsHtml(invoiceNumber, invoicesNotDeleted.get(invoiceNumber));
                    }
                    // When nothing failed, dismissing the dialog closes the screen. When something
                    // failed, the screen stays open and the dialog lists the failures.
                    if (errorMsg == "") {
                        new MaterialAlertDialogBuilder(getContext())
                                .setCancelable(true)
                                .setTitle(R.string.batch_delete_alert_title)
                                .setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getActivity().finish();
                                    }
                                })
                                .setMessage(Html.fromHtml("Deleted successfully")).show();

                    } else {
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext())
                                .setCancelable(true)
                                .setTitle(R.string.batch_delete_alert_title)
                                .setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                        builder.setMessage(Html.fromHtml(errorMsg));
                        builder.show();
                    }
                    break;

                // After finalizing, the local draft row is removed and the screen closes. The next
                // list refresh is left to pick up the final invoice.
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PROCESS_INVOICE_AS_FINAL_SUCCESS_ACTION":
                    InvoiceCRUD.remove(context, entity_id);
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    getActivity().finish();
                    break;
                // Process broadcast when adding invoice to the queue fails
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PROCESS_INVOICE_AS_FINALT_FAILURE_ACTION":
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    Toast.makeText(context, "Could not be processed", Toast.LENGTH_SHORT).show();
                    break;
                // The server asked a question. UserInteractionUtils reads the error into its
                // static button flags and prompt text. Each button records the choice on the
                // error, adds it to userPrompt, resends the same invoiceEntityListModel, then
                // resets the helper. Yes and Ok use the negative slot; No and Cancel use the
                // positive one.
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PROCESS_INVOICE_AS_FINALT_USER_INTERACTION_ACTION":
                    DeleteBatchEntityListModel bulkDeleteEntityBaseModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    ServerException serverErrorModel = (ServerException) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL");
                    userInteraction = UserInteractionUtils.createUserInteractionDialog(getActivity());
                    UserInteractionUtils.udpateFlagsForButtons(serverErrorModel);
                    UserInteractionUtils.udpatePromptAndTitle(serverErrorModel);
                    if (UserInteractionUtils.isYesAndNo) {
                        if (UserInteractionUtils.isYes) {
                            userInteraction.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    serverErrorModel.setUserSelection(Enums.UserButtonOptionSelection.Yes.getCode());
                                    userPrompt.add(serverErrorModel);
                                    // The whole answer list is attached, so a second question in
                                    // the same run resends both answers.
                                    invoiceEntityListModel.setUserPrompts(userPrompt);
                                    InvoiceSyncUploadIntentService.startActionProcessAsFinal(getContext(), invoiceEntityListModel);
                                    UserInteractionUtils.destroy();
                                }
                            });
                        }
                        if (UserInteractionUtils.isNo) {
                            userInteraction.setPositiveButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    serverErrorModel.setUserSelection(Enums.UserButtonOptionSelection.No.getCode());
                                    userPrompt.add(serverErrorModel);
                                    invoiceEntityListModel.setUserPrompts(userPrompt);
                                    InvoiceSyncUploadIntentService.startActionProcessAsFinal(getContext(), invoiceEntityListModel);
                                    UserInteractionUtils.destroy();

                                }
                            });
                        }
                    }
                    // Ok and Cancel are set when the server offers them.
                    if (UserInteractionUtils.isOkAndCancel) {
                        if (UserInteractionUtils.isOk) {
                            userInteraction.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    serverErrorModel.setUserSelection(Enums.UserButtonOptionSelection.OK.getCode());
                                    userPrompt.add(serverErrorModel);
                                    invoiceEntityListModel.setUserPrompts(userPrompt);
                                    InvoiceSyncUploadIntentService.startActionProcessAsFinal(getContext(), invoiceEntityListModel);
                                    UserInteractionUtils.destroy();
                                }
                            });
                        }
                        if (UserInteractionUtils.isCancel) {
                            userInteraction.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    serverErrorModel.setUserSelection(Enums.UserButtonOptionSelection.Cancel.getCode());
                                    userPrompt.add(serverErrorModel);
                                    invoiceEntityListModel.setUserPrompts(userPrompt);
                                    InvoiceSyncUploadIntentService.startActionProcessAsFinal(getContext(), invoiceEntityListModel);
                                    UserInteractionUtils.destroy();
                                }
                            });
                        }
                    }
                    // The dialog cannot be cancelled, so the user has to pick one of the buttons
                    // the server offered.
                    userInteraction.setCancelable(false).show();
                    break;
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_INVOICE_UPDATE_SUCCESS":
                    // entity_id is replaced with the guid from the broadcast before that row is
                    // removed and the screen closes.
                    entity_id = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID");
                    InvoiceCRUD.remove(context, entity_id);
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    getActivity().finish();

                    break;
                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_INVOICE_UPDATE_FAILURE":
                    Toast.makeText(context, "Failed to update", Toast.LENGTH_SHORT).show();
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICES_BATCH_DELETE_UI":
                    //Get the returned exception if any
                    DeleteBatchEntityListModel deleteBatchEntityListModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    // Hands the server's question to the shared bottom sheet, passing VendorBill
                    // as the module.
                    ServerException errorModel = (ServerException) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL");
                    //Display proper user prompts
                    BottomSheetUserInterActionHelperDialog.Companion.newInstance(deleteBatchEntityListModel, errorModel, Enums.ModuleNames.VendorBill).show(getChildFragmentManager(), "BottomSheetUserInterActionHelperDialog");
                    break;
                default:
                    break;
            }
        }
    }
}
