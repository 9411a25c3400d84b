/*
 * Shows one vendor bill and its two line-item lists, and lets the user preview, delete, edit or
 * move the bill through workflow actions. onCreate reads the bill id from the arguments, loads the
 * bill from local storage and starts a background fetch when online. onCreateView finds the views,
 * binds any loaded bill, and starts two cursor loaders that feed the line-item lists. onResume
 * registers a local broadcast receiver, reloads and rebinds the bill and applies security flags;
 * onPause unregisters that receiver. The receiver handles fetch and batch-delete results, and the
 * workflow bottom sheet opens a submit or review-confirmation screen for the bill.
 */
package com.jalvovex.core.ui.vendorbill.detail;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.UserInteractionUtils;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.model.ReviewerStatusUpdateModel;
import com.jalvovex.core.model.auxilary.PartialEntityModel;
import com.jalvovex.core.model.auxilary.UploadModel;
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.vendorbill.VendorBillModel;
import com.jalvovex.core.poseidon.storage.crud.ExpenseLineItemCRUD;
import com.jalvovex.core.poseidon.storage.crud.VendorBillCRUD;
import com.jalvovex.core.poseidon.storage.crud.VendorBillLineItemCRUD;
import com.jalvovex.core.poseidon.storage.crud.WorkflowStateCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.expenselineitem.ExpenseLineItemProviderContract;
import com.jalvovex.core.poseidon.sync.lineitem.VendorBillLineItemProviderContract;
import com.jalvovex.core.poseidon.sync.pagedsync.InvoiceReportPreviewIntentService;
import com.jalvovex.core.ui.BaseDetailViewFragment;
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog;
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment;
import com.jalvovex.core.ui.adapters.VendorBillExpenseLineItemListCursorAdapter;
import com.jalvovex.core.ui.adapters.VendorBillLineItemListCursorAdapter;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.dashboard.piechartwidget.BottomSheetActionItemInteractionListener;
import com.jalvovex.core.ui.payments.BottomSheetUserInterActionHelperDialog;
import com.jalvovex.core.ui.reports.viewing.ReportViewingActivity;
import com.jalvovex.core.ui.timeexpense.reviewer.ReviewerWorkflowActionRecyclerViewAdapter;
import com.jalvovex.core.ui.timeexpense.reviewer.ReviewsConfirmActivity;
import com.jalvovex.core.ui.timeexpense.reviewer.WorkFlowActionListModel;
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.jalvovex.core.ui.vendorbill.detailedfetchservice.VendorBillSingleSyncIntentService;
import com.jalvovex.core.ui.vendorbill.edit.VendorBillEditActivity;
import com.jalvovex.core.ui.vendorbill.lineitem.VendorBillLineItemEditActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.UUID;

import org.joda.time.DateTime;

/**
 * Bottom-sheet taps come back through onBottomSheetActionItemInteractionClick. update overrides a
 * base-class method that receives the online flag as a Boolean. entity_id, isOnline and
 * swipeListView are base-class fields used throughout.
 */
public class VendorBillDetailViewFragment extends BaseDetailViewFragment implements View.OnClickListener, BottomSheetActionItemInteractionListener {
    private TextView tvVendor, tvBilldate, tvDueDate, tvBillAmount, tvBalanceDue, tvAccountPayable, tvTerms, tvMemo, textViewVendorBillVendor;
    private TextView textViewVBReferenceNum, textViewLineItemAmountTotal, textViewExpenseLineItemAmountTotal;
    /**
     * The loader with this id is started with the expense line-item callback in onCreateView, and
     * LOADER_ID_TELINEITEM is started with the vendor bill line-item callback.
     */
    final int LOADER_ID_ACCLINEITEM = 7861;
    final int LOADER_ID_TELINEITEM = 7862;
    /**
     * Rebuilt on every bottom-sheet action tap, so it only ever holds the intent of the latest
     * tap.
     */
    Intent intentSubmit;
    private CardView bottomSheet;
    private BottomSheetBehavior sheetBehavior;
    private RecyclerView recyclerViewVbDetailLines;
    private RecyclerView recyclerViewVendorBillDetailExpenseLineItem;
    private RecyclerView recyclerView;
    private MaterialAlertDialogBuilder dialogBuilder;
    private MaterialAlertDialogBuilder deleteConfirmationDialogBuilder;
    private UploadModel pendingUpload;
    /**
     * Assigned in both setVendorLineItem and setVendorAccountLineItem, each time to an intent for
     * VendorBillLineItemEditActivity; the second assignment replaces the first.
     */
    private Intent editLineItem;

    private View contentView;
    private VendorBillLineItemListCursorAdapter vendorBillLineItemListCursorAdapter;
    private VendorBillExpenseLineItemListCursorAdapter vendorBillExpenseLineItemListCursorAdapter;
    /**
     * Loaded in onCreate and reloaded in onResume from local storage; it stays null until a local
     * record exists. setSecurity, the delete dialog and the workflow action handler read it
     * without a null check, so they need a loaded bill.
     */
    VendorBillModel vendorBillModel;
    private MaterialAlertDialogBuilder userInteraction;
    List<ServerException> userPrompt = new ArrayList<>();
    /**
     * All three flags start true and change only inside setSecurity, so before a bill is loaded
     * the menu actions are gated only by connectivity.
     */
    Boolean allowDelete = true;
    Boolean allowUpdate = true;
    Boolean allowEditApproved = true;
    private LoaderManager.LoaderCallbacks<Cursor> mTELineItemLoaderCallback;
    private LoaderManager.LoaderCallbacks<Cursor> mExpenseLineItemLoaderCallback;

    /**
     * Request codes passed to startActivityForResult and compared in onActivityResult.
     */
    private static final int REQUEST_CODE_OPEN_SUBMITTAL = 4521;
    private static final int REQUEST_CODE_VENDORBILL_SUBMIT = 54123;
    private static final int REQUEST_CODE_REVIEW_CONFIRMATION = 5654;

    /**
     * Filled with five actions in onCreateView and handed to the workflow adapter, which reports
     * the tapped entry back to this fragment.
     */
    private ArrayList<WorkFlowActionListModel> workFlowActionListModels;
    /**
     * Rebuilt on each workflow action tap around a one-item entity list for this bill.
     */
    private ReviewerStatusUpdateModel reviewerStatusUpdateModel;

    /**
     * The id is stored under the KEY_GUID argument, which onCreate reads back into entity_id.
     */
    public static VendorBillDetailViewFragment newInstance(String _id) {
        VendorBillDetailViewFragment fragment = new VendorBillDetailViewFragment();
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.KEY_GUID", _id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so arguments must go
     * through newInstance rather than a constructor.
     */
    public VendorBillDetailViewFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both builders need a context, so they are made here; dialogBuilder is reused by
        // showSavedDialog.
        dialogBuilder = new MaterialAlertDialogBuilder(getContext());
        deleteConfirmationDialogBuilder = new MaterialAlertDialogBuilder(getContext());
        if (getArguments() != null) {
            entity_id = getArguments().getString("com.jalvovex.core.ui.KEY_GUID");
            // The fetch result only reaches this screen through the receiver, which is registered
            // between onResume and onPause, so broadcasts sent outside that window are not seen
            // here.
            if (Utils.isInternetAvailablity(getContext())) {
                VendorBillSingleSyncIntentService.startActionGet(getContext(), entity_id, false);
            }
            // May return null when the bill is not stored locally yet; onCreateView then skips the
            // first bind and waits for onResume or the fetch result.
            if (entity_id != null)
                vendorBillModel = VendorBillCRUD.get(getContext(), entity_id);
        }
    }

    /**
     * Permissions come from the dashboard security module. Only the first workflow state is
     * checked, and only an approved bill lowers allowEditApproved; otherwise it stays true.
     * vendorBillModel must be non-null here.
     */
    private void setSecurity() {
        // When the security module is null, none of the three flags change and all stay true.
        if (DashBoard.securityModuleModel.getVendorBillSecurityModule() != null) {
            allowDelete = DashBoard.securityModuleModel.getVendorBillSecurityModule().getAllow_Delete().getIsAccessible();
            allowUpdate = DashBoard.securityModuleModel.getVendorBillSecurityModule().getAllow_Update().getIsAccessible();
            if (vendorBillModel.getWorkflowState() != null && vendorBillModel.getWorkflowState().size() != 0) {
                if (vendorBillModel.getWorkflowState().get(0).getWorkflowAction() == Enums.WorkflowAction.Approve.getCode())//Approved
                {
                    allowEditApproved = DashBoard.securityModuleModel.getVendorBillSecurityModule().getAllow_Edit_Approved().getIsAccessible();
                }
            }
        }
    }

    /**
     * Inner class so it can reach the fragment's views, entity_id and child fragment manager. Each
     * case matches one action added to the filter in onResume.
     */
    public class DownloadVendorBillDetailBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            // The batch-delete started action is in the filter but has no case here, so it changes
            // nothing.
            switch (action) {

                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SINGLE_VENDORBILL_DOWNLOAD_STARTED_ACTION":
                    swipeListView.setRefreshing(true);
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SINGLE_VENDORBILL_DOWNLOAD_SUCCESS_ACTION":
                    swipeListView.setRefreshing(false);
                    // This local variable hides the field, so the field is not updated here; menu
                    // checks keep using the copy loaded in onResume until the next resume.
                    VendorBillModel vendorBillModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model"); // Get the model from the intent
                    if (vendorBillModel != null) {
                        // Existing lines for the bill are removed before the fetched ones are
                        // inserted, so lines dropped on the server disappear and refetching does
                        // not duplicate rows.
                        VendorBillLineItemCRUD.removeForEntityID(context, vendorBillModel.getVendorBill_ID());
                        VendorBillLineItemCRUD.insertBulk(context, vendorBillModel.getLineItems());
                        bindModelToViews(vendorBillModel);
                    } else {
                        VendorBillCRUD.remove(getContext(), entity_id);
                        Toast.makeText(context, "Record has been deleted on the server", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                    break;
                case "com.jalvovex.core.poseidon.sync.detailedfetchservice.BROADCAST_SINGLE_VENDORBILL_LIST_DOWNLOAD_FAILURE_ACTION":
                    swipeListView.setRefreshing(false);
                    String resultMessage = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    Toast.makeText(context, resultMessage, Toast.LENGTH_SHORT).show();
                    break;


                case "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_VENDORBILL_DOWNLOAD_FAILURE_ACTION":
                    swipeListView.setRefreshing(false);
                    String result = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    Toast.makeText(context, result, Toast.LENGTH_SHORT).show();

                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDORBILL_BATCH_DELETE_SUCCESS_ACTION":
                    HashMap<String, String> error = new HashMap<String, String>();
                    // Each result entry refers to one entity. Entries without an error are removed
                    // locally. Entries with an error are kept and their message is collected under
                    // the bill's number.
                    List<DeleteBatchEntitiesResponseModel> uploadModel = (List<DeleteBatchEntitiesResponseModel>) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS");
                    for (DeleteBatchEntitiesResponseModel f : uploadModel) {
                        if (f.getError()==null) {
                            VendorBillCRUD.remove(
                                    getContext(),
                                    f.getEntity().getEntity_ID()
                            );
                        } else {
                            // An errored entity that is not stored locally is left out of the
                            // message. Two bills with the same number share a map key, so only the
                            // last message for that number is kept.
                            if (VendorBillCRUD.get(getContext(), f.getEntity().getEntity_ID()) != null)
                            {error.put(VendorBillCRUD.get(getContext(), f.getEntity().getEntity_ID()).getNumber(),f.getError().getMessage());}
                        }
                    }
                    String errorMessage = "";
                    // HashMap iteration order is unspecified, so the order of bills in the
                    // combined message can vary from run to run.
                    for (String key : error.keySet()) {
                        errorMessage += ActivitiesListFragment.Companion.formatAsHtml(key, error.get(key));
                    }
                    // Both branches open the same dialog, whose dismiss button finishes the
                    // activity. The collected text is HTML, which showSavedDialog renders.
                    if (errorMessage == "") {
                        showSavedDialog("Deleted successfully");
                    } else {
                        showSavedDialog(errorMessage);
                    }
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDORBILL_BATCH_DELETE_UI":
                    // This action asks for user input on a delete; the model and server error go
                    // to a bottom sheet hosted in this fragment's child fragment manager.
                    DeleteBatchEntityListModel deleteModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    ServerException errorModel = (ServerException) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL");
                    BottomSheetUserInterActionHelperDialog.Companion.newInstance(deleteModel, errorModel, Enums.ModuleNames.VendorBill)
                            .show(getChildFragmentManager(), "BottomSheetUserInterActionHelperDialog");
                    break;
            }
        }
    }

    /**
     * One instance per fragment, so the same object is registered in onResume and unregistered in
     * onPause.
     */
    DownloadVendorBillDetailBroadcastReceiver downloadVendorBillDetailBroadcastReceiver = new DownloadVendorBillDetailBroadcastReceiver();

    @Override
    public void onResume() {
        super.onResume();
        // Actions this screen listens for; BroadcastUtils turns the list into one IntentFilter.
        ArrayList<String> successAndFailure = new ArrayList<String>();
        successAndFailure.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_VENDORBILL_DOWNLOAD_FAILURE_ACTION");
        successAndFailure.add("com.jalvovex.core.poseidon.sync.detailedfetchservice.BROADCAST_SINGLE_VENDORBILL_LIST_DOWNLOAD_FAILURE_ACTION");
        successAndFailure.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDORBILL_BATCH_DELETE_UI");
        successAndFailure.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDORBILL_BATCH_DELETE_STARTED_ACTION");
        successAndFailure.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDORBILL_BATCH_DELETE_SUCCESS_ACTION");
        successAndFailure.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SINGLE_VENDORBILL_DOWNLOAD_STARTED_ACTION");
        successAndFailure.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SINGLE_VENDORBILL_DOWNLOAD_SUCCESS_ACTION");
        IntentFilter successAndFailureIntentFilter = BroadcastUtils.buildIntentFilter(successAndFailure);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                downloadVendorBillDetailBroadcastReceiver, successAndFailureIntentFilter);

        // Reloading on every resume picks up changes written to local storage while the fragment
        // was paused.
        this.vendorBillModel = VendorBillCRUD.get(getContext(), entity_id);
        if (vendorBillModel != null) {
            bindModelToViews(vendorBillModel);
            // Security is set only with a loaded bill, since it reads the bill's workflow state.
            setSecurity();
        }
        // On first display both onCreate and onResume reach this kind of fetch call, so two
        // fetches can be started when online.
        if (Utils.isInternetAvailablity(getContext())) {
            VendorBillSingleSyncIntentService.startActionGet(getContext(), entity_id, false);
        }
        // Runs even when no bill is loaded, since it only needs the view found in initViews.
        bindCustomLabels();
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).
                unregisterReceiver(downloadVendorBillDetailBroadcastReceiver);
        UserInteractionUtils.destroy();
        // Asks the single-bill sync service to stop once the receiver no longer listens for its
        // results.
        VendorBillSingleSyncIntentService.forceStop(getContext());
    }

    /**
     * Both loaders take the bill id from vendorBillModel when they are created, or entity_id while
     * the model is not loaded. Rows whose MyState is 3 are left out of both lists.
     */
    private void initLoaderCallBack() {
        this.mTELineItemLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                // The selection has two placeholders: the bill id and the MyState value to leave
                // out.
                return new CursorLoader(getContext(),
                        VendorBillLineItemProviderContract.BASE_CONTENT_URI,
                        null,
                        "VendorBill_ID = ?  AND MyState != ? ", new String[]{vendorBillModel != null ? vendorBillModel.getVendorBill_ID() : entity_id, new Integer(3).toString()}, null);
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

                // The adapter field must be set before the first delivery; onCreateView creates
                // both adapters right after the initLoader calls.
                vendorBillLineItemListCursorAdapter.swapCursor(data);

            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

                // Swapping in null drops the adapter's hold on the cursor the loader is about to
                // close.
                vendorBillLineItemListCursorAdapter.swapCursor(null);
            }
        };


        this.mExpenseLineItemLoaderCallback = new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int id, Bundle args) {
                return new CursorLoader(getContext(),
                        ExpenseLineItemProviderContract.BASE_CONTENT_URI,
                        null,
                        "VendorBill_ID = ?  AND MyState != ? ", new String[]{vendorBillModel != null ? vendorBillModel.getVendorBill_ID() : entity_id, new Integer(3).toString()}, null);
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

                vendorBillExpenseLineItemListCursorAdapter.swapCursor(data);

            }

            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

                vendorBillExpenseLineItemListCursorAdapter.swapCursor(null);
            }
        };
    }

    private void bindCustomLabels() {
        LabelStore labels = new LabelStore(getContext());
        // The caption over the vendor field uses the configured label for the Vendor module rather
        // than a fixed word.
        textViewVendorBillVendor.setText(labels.getMainLabelFor(Enums.ModuleNames.Vendor));
    }

    /**
     * The two totals are summed from local storage using entity_id, not the passed model's id; all
     * other fields come from the passed model.
     */
    private void bindModelToViews(VendorBillModel vendorBillMode) {
        // Sums the Amount column with the same MyState filter as the loaders. A null sum becomes
        // an empty string before formatting.
        String lineItemAmountTotal = VendorBillLineItemCRUD.getSum(getContext(), "Amount",
                "VendorBill_ID = ? AND MyState!= ? ",
                new String[]{entity_id, new Integer(3).toString()});
        String expenseLineItemAmountTotal = ExpenseLineItemCRUD.getSum(getContext(), "Amount",
                "VendorBill_ID = ? AND MyState!= ? ",
                new String[]{entity_id, new Integer(3).toString()});
        // The bill-line total goes to textViewLineItemAmountTotal and the expense-line total to
        // textViewExpenseLineItemAmountTotal, each formatted for the locale with the Amount
        // decimal-place setting.
        textViewLineItemAmountTotal.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(lineItemAmountTotal == null ? "" : lineItemAmountTotal), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));
        textViewExpenseLineItemAmountTotal.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(expenseLineItemAmountTotal == null ? "" : expenseLineItemAmountTotal), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));
        // Shows number and vendor id joined by " - ", e.g. number 1001 and vendor V-7 give "1001 -
        // V-7".
        tvVendor.setText(vendorBillMode.getNumber() + " - " + vendorBillMode.getVendorID());
        tvBilldate.setText(DateUtils.parseAndFormatAsShortDate(vendorBillMode.getDate(), getContext()));
        tvDueDate.setText(DateUtils.parseAndFormatAsShortDate(vendorBillMode.getDueDate(), getContext()));
        // A null amount becomes "" before formatting; otherwise the number is turned into text
        // first, e.g. 250.5 becomes "250.5" and is then formatted for the locale.
        tvBillAmount.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf((vendorBillMode.getAmount() == null ? "" : vendorBillMode.getAmount() + "")), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));
        tvBalanceDue.setText(CurrencyUtils.formatCurrencyBasedOnLocale(String.valueOf(vendorBillMode.getBalanceDue() != null ? vendorBillMode.getBalanceDue() + "" : ""), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));
        tvAccountPayable.setText(vendorBillMode.getDisplayAPAccount());
        tvTerms.setText(vendorBillMode.getPaymentTerm());

        // Null, empty or whitespace-only memos get the placeholder, e.g. "   " trims to length 0.
        if (vendorBillMode.getMemo() == null || vendorBillMode.getMemo().isEmpty() || vendorBillMode.getMemo().trim().toString().length() <= 0) {
            tvMemo.setText(UIutils.bindValueForEmptyView("Memo"));
        } else {
            // A memo holding the literal text "<script>" is shown as raw text; any other memo is
            // converted from HTML to plain text.
            if (vendorBillMode.getMemo().contains("<script>")) {
                tvMemo.setText(vendorBillMode.getMemo());
            } else {
                tvMemo.setText(UIutils.convertHtmlToText(vendorBillMode.getMemo()));
            }
            // The detail style is applied only to a real memo. API 23 and later take a
            // one-argument setTextAppearance; older versions need the context form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                tvMemo.setTextAppearance(R.style.TextViewDetail);
            } else {
                tvMemo.setTextAppearance(getContext(), R.style.TextViewDetail);
            }
        }
         // Only null gets the placeholder; an empty reference number is shown as blank text.
         if (vendorBillMode.getReferenceNumber() != null) {
            textViewVBReferenceNum.setText(vendorBillMode.getReferenceNumber());
        }
        else{
            textViewVBReferenceNum.setText(UIutils.bindValueForEmptyView("Reference Number"));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.vendorbill_fragment_vendorbill_detail, container, false);
        // Kept for Snackbars shown from menu handlers and update.
        this.contentView = view;
        setHasOptionsMenu(true); //Declare on existence of menu
        // Runs before the swipe listener below uses swipeListView, a base-class field.
        super.initCommonViews(view);
        initViews(view);
        // Binding needs the views found by initViews, so it must follow that call.
        if (vendorBillModel != null)
            bindModelToViews(vendorBillModel);

        swipeListView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When online the spinner stays on until a success or failure broadcast turns it
                // off; offline, it is stopped at once and a message is shown.
                if (Utils.isInternetAvailablity(getContext())) {
                    VendorBillSingleSyncIntentService.startActionGet(getContext(), entity_id, false);
                    swipeListView.setRefreshing(true);
                } else {
                    Snackbar.make(contentView, R.string.offline_message, Snackbar.LENGTH_SHORT).show();
                    swipeListView.setRefreshing(false);
                }
            }
        });
        // Both callbacks must exist before initLoader, which receives them.
        initLoaderCallBack();
        getLoaderManager().initLoader(LOADER_ID_ACCLINEITEM, null, mExpenseLineItemLoaderCallback);
        setVendorLineItem();
        getLoaderManager().initLoader(LOADER_ID_TELINEITEM, null, mTELineItemLoaderCallback);
        setVendorAccountLineItem();

        //bottom sheet
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        workFlowActionListModels = new ArrayList<>();
        // Each entry pairs a label, an icon and the action passed back on tap.
        workFlowActionListModels.add(new WorkFlowActionListModel("Approve", getResources().getDrawable(R.drawable.ic_thumb_up_black_24dp), Enums.WorkflowAction.Approve, null));
        workFlowActionListModels.add(new WorkFlowActionListModel("Reject", getResources().getDrawable(R.drawable.ic_thumb_down_black_24dp), Enums.WorkflowAction.Reject, null));
        workFlowActionListModels.add(new WorkFlowActionListModel("Submit", getResources().getDrawable(R.drawable.ic_submit_24dp), Enums.WorkflowAction.Submit, null));
        workFlowActionListModels.add(new WorkFlowActionListModel("Un-Submit", getResources().getDrawable(R.drawable.ic_un_submit_24dp), Enums.WorkflowAction.UnSubmit, null));
        workFlowActionListModels.add(new WorkFlowActionListModel("Un-Approve", getResources().getDrawable(R.drawable.ic_thumb_down_black_24dp), Enums.WorkflowAction.UnApprove, null));

        // This fragment is passed as the listener, so taps reach
        // onBottomSheetActionItemInteractionClick.
        ReviewerWorkflowActionRecyclerViewAdapter workflowActionAdapter = new ReviewerWorkflowActionRecyclerViewAdapter(getActivity(), workFlowActionListModels, this);
        recyclerView.setAdapter(workflowActionAdapter);

        // bottomSheet must already be found by initViews, or BottomSheetBehavior.from has no view
        // to attach to.
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        return view;
    }

    private void setVendorLineItem() {
        vendorBillLineItemListCursorAdapter = new VendorBillLineItemListCursorAdapter(getContext());
        recyclerViewVbDetailLines.setAdapter(vendorBillLineItemListCursorAdapter);
        recyclerViewVbDetailLines.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // One divider instance is added to both lists; the expense list gets it here, before its
        // own adapter is set in setVendorAccountLineItem.
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        recyclerViewVbDetailLines.addItemDecoration(mDividerItemDecoration);
        recyclerViewVendorBillDetailExpenseLineItem.addItemDecoration(mDividerItemDecoration);
        editLineItem = new Intent(getActivity(), VendorBillLineItemEditActivity.class);
        vendorBillLineItemListCursorAdapter.setOnItemClickListener(new VendorBillLineItemListCursorAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(Cursor cursor) {
            }
        });
    }

    private void setVendorAccountLineItem() {
        vendorBillExpenseLineItemListCursorAdapter = new VendorBillExpenseLineItemListCursorAdapter(getContext());
        recyclerViewVendorBillDetailExpenseLineItem.setAdapter(vendorBillExpenseLineItemListCursorAdapter);
        recyclerViewVendorBillDetailExpenseLineItem.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        editLineItem = new Intent(getActivity(), VendorBillLineItemEditActivity.class);
        vendorBillExpenseLineItemListCursorAdapter.setOnItemClickListener(new VendorBillExpenseLineItemListCursorAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(Cursor cursor) {
            }
        });
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for REQUEST_CODE_VENDORBILL_SUBMIT with RESULT_OK; data must then carry a
        // workflow state, which is tagged as a vendor bill entry and stored through
        // singleSubmitEntry.
        if (requestCode == REQUEST_CODE_VENDORBILL_SUBMIT && resultCode == Activity.RESULT_OK) {
            WorkflowStateModel newintentWorkFlow = data.getParcelableExtra(SubmitActivity.Companion.getKEY_WORKFLOW_STATE_MODEL());
            newintentWorkFlow.setEntity_type(Enums.ModuleNames.VendorBill.getCode());
            singleSubmitEntry(newintentWorkFlow, vendorBillModel.getVendorBill_ID());
        }
    }

    /**
     * A new workflow state is added only when the bill has none. It gets a random id and a link to
     * the bill, and is stored. If a state already exists, the list is set back unchanged. Always
     * returns null.
     */
    protected long[] singleSubmitEntry(WorkflowStateModel newWorkFlow, String entryId) {
        VendorBillModel entry;
        // Reads a fresh copy of the bill; the new state is stored by WorkflowStateCRUD.insert,
        // while entry itself is local to this method.
        entry = VendorBillCRUD.get(getContext(), entryId);
        if (entry != null) {
            List<WorkflowStateModel> workflowState = entry.getWorkflowState();

            if (workflowState == null || workflowState.isEmpty()) {
                if (workflowState == null) {
                    workflowState = new ArrayList<>();
                }
                newWorkFlow.setLinked_entity_id(entry.getVendorBill_ID());
                newWorkFlow.setWorkflow_ID(UUID.randomUUID().toString());
                workflowState.add(newWorkFlow);
                WorkflowStateCRUD.insert(getContext(), newWorkFlow);
            }
            entry.setWorkflowState(workflowState);
        }
        return null;
    }

    private void initViews(View view) {
        // Every view used by bindModelToViews and the loaders is found here, so this must run
        // before any binding.
        tvVendor = (TextView) view.findViewById(R.id.textViewVBVendor);
        tvBilldate = (TextView) view.findViewById(R.id.textViewVBBillDate);
        tvDueDate = (TextView) view.findViewById(R.id.textViewVBDueDate);
        tvBillAmount = (TextView) view.findViewById(R.id.textViewVBBillAmount);
        tvBalanceDue = (TextView) view.findViewById(R.id.textViewVBBalanceDue);
        tvAccountPayable = (TextView) view.findViewById(R.id.textViewVBBillAccountPayable);
        textViewVendorBillVendor = (TextView) view.findViewById(R.id.textViewVendorBillVendor);
        tvTerms = (TextView) view.findViewById(R.id.textViewVBTerms);
        tvMemo = (TextView) view.findViewById(R.id.textViewVBMemo);
        textViewVBReferenceNum = (TextView) view.findViewById(R.id.textViewVBReferenceNum);
        textViewLineItemAmountTotal = (TextView) view.findViewById(R.id.textViewExpenseLineItemAmountTotal);
        textViewExpenseLineItemAmountTotal = (TextView) view.findViewById(R.id.textViewTotalAccountPayable);
        recyclerViewVbDetailLines = (RecyclerView) view.findViewById(R.id.recyclerViewVbDetailLines);
        recyclerViewVendorBillDetailExpenseLineItem = (RecyclerView) view.findViewById(R.id.recyclerViewVendorBillDetailExpenseLineItem);
        bottomSheet = (CardView) view.findViewById(R.id.bottom_sheet);
        recyclerView = (RecyclerView) view.findViewById(R.id.workflow_items_recyclerView);
    }

    private void exitToList() {
        getActivity().finish();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes an item the host may have added before inflating this screen's menu.
        menu.removeItem(R.id.activity_menu_item_example);
        inflater.inflate(R.menu.menu_vendorbill_detail, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The title uses the Vendor label, e.g. a label of "Supplier" gives "Supplier Bill
        // Preview".
        MenuItem menuItem = menu.findItem(R.id.menu_item_vb_preview);
        if (menuItem != null) {
            menuItem.setTitle(new LabelStore(getContext()).getMainLabelFor(Enums.ModuleNames.Vendor) + " Bill Preview");
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_vb_preview:
                if (Utils.isInternetAvailablity(getContext())) {
                    // The report parameter request is started and the viewing screen opened right
                    // away, with the same label-based title passed under KEY_MESSAGE.
                    InvoiceReportPreviewIntentService.startActionVendorBillReportParams(getContext(), entity_id);
                    Intent reportViewingIntent = new Intent(getActivity(), ReportViewingActivity.class);
                    reportViewingIntent.putExtra("com.jalvovex.core.ui.KEY_MESSAGE", new LabelStore(getContext()).getMainLabelFor(Enums.ModuleNames.Vendor) + " Bill Preview");
                    startActivity(reportViewingIntent);
                } else {
                    Snackbar.make(getView(), "You can't preview " + new LabelStore(getContext()).getMainLabelFor(Enums.ModuleNames.Vendor) + " Bill in offline mode", Snackbar.LENGTH_SHORT).show();
                }
                // The preview case breaks to the final return false, while delete and edit return
                // true.
                break;
            case R.id.menu_item_vendorbill_delete:
                // Deleting needs both connectivity and permission; when permission is missing, the
                // security message wins over the offline message.
                if (isOnline && allowDelete) {
                    showDeleteConfirmationDialog();
                } else {
                    if (!allowDelete) {
                        UIutils.snackBarOfflineMessage(getContext(), contentView, Enums.SnackBarMessage.security);
                    } else {
                        UIutils.snackBarOfflineMessage(getContext(), contentView, Enums.SnackBarMessage.offlineDeleteMessage);
                    }
                }
                return true;
            case R.id.menu_item_vendorbill_edit:
                // Editing needs connectivity, update permission and, for an approved bill,
                // edit-approved permission. Messages are chosen in that order, e.g. online with
                // update allowed but an approved bill and no edit-approved right shows the
                // approved-bill message.
                if (isOnline && allowUpdate && allowEditApproved) {
                    Intent editIntent = new Intent(getActivity(), VendorBillEditActivity.class);
                    editIntent.putExtra("com.jalvovex.core.ui.KEY_MODE", VendorBillEditActivity.Mode.Edit);
                    editIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_id);
                    startActivity(editIntent);
                } else {
                    if (!allowUpdate) {
                        UIutils.snackBarOfflineMessage(getContext(), contentView, Enums.SnackBarMessage.security);
                    } else {
                        if (!allowEditApproved) {
                            Snackbar.make(contentView, "You don't have enough permission to edit approved vendor bill.", Snackbar.LENGTH_SHORT).show();
                        } else {
                            UIutils.snackBarOfflineMessage(getContext(), contentView, Enums.SnackBarMessage.offlineEditMessage);
                        }
                    }
                }

                return true;

        }
        return false;
    }

    private void showDeleteConfirmationDialog() {
        // The message fills the delete string with "Bill" and "for " plus the vendor id; the bill
        // id and delete action go to the dialog, which handles confirmation itself.
        BottomSheetYesNoHelperDialog.Companion.newInstance(
                String.format(getContext().getString(R.string.dialog_msg_delete), "Bill", "for " + vendorBillModel.getVendorID()),
                vendorBillModel.getVendorBill_ID(),
                Enums.Action._delete, null)
                .show(getChildFragmentManager(), "BottomSheetYesNoHelperDialog");
    }

    @Override
    public void update(Observable o, Object arg) {
        // The argument must be a Boolean or the cast fails; going online shows nothing, only going
        // offline shows a message.
        isOnline = (Boolean) arg;
        if (!isOnline) {
            Snackbar.make(contentView, R.string.internet_offline_status, Snackbar.LENGTH_LONG).show();
        }
    }

    private void showSavedDialog(String message) {
        // The shared builder is reused on each call. The message is parsed as HTML because
        // batch-delete errors arrive HTML-formatted. Back or outside taps cancel without closing
        // the screen; only the dismiss button finishes the activity.
        dialogBuilder.setCancelable(true)
                .setTitle(R.string.batch_delete_alert_title)
                .setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                }).setMessage(Html.fromHtml(message)).show();
    }

    @Override
    public void onBottomSheetActionItemInteractionClick(WorkFlowActionListModel workFlowActionListModel) {
        // The action may be null; that case takes the same path as any non-Submit action.
        Enums.WorkflowAction action = workFlowActionListModel.workflowAction;
        // Every action sends a one-item list describing this bill, built from the loaded model's
        // timestamps with the current time as its creation time.
        ArrayList<PartialEntityModel> listPartialEntityModels = new ArrayList<>();
        PartialEntityModel partialEntityModel = new PartialEntityModel();
        partialEntityModel.setEntity_ID(vendorBillModel.getVendorBill_ID());
        partialEntityModel.setMyState(1);
        partialEntityModel.setRecordTimeStamp(vendorBillModel.getRecordTimeStamp());
        partialEntityModel.setCreatedOn(DateUtils.printAsCoreFormattedString(new DateTime()));
        partialEntityModel.setEntryType(Enums.ModuleNames.VendorBill.getCode());
        partialEntityModel.setRetrievalTimeStamp(vendorBillModel.getRetrievalTimeStamp());
        partialEntityModel.setLastUpdated(vendorBillModel.getLastUpdated());
        listPartialEntityModels.add(partialEntityModel);
        reviewerStatusUpdateModel = new ReviewerStatusUpdateModel();
        reviewerStatusUpdateModel.setEntities(listPartialEntityModels);
        if (action != null) {
            // Submit opens SubmitActivity with the module and action; every other action opens
            // ReviewsConfirmActivity with the action under the "action" key.
            if (action == Enums.WorkflowAction.Submit) {
                intentSubmit = new Intent(getContext(), SubmitActivity.class);
                intentSubmit.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Reviewer);
                intentSubmit.putExtra("com.jalvovex.core.ui.KEY_MODELS", listPartialEntityModels);
                intentSubmit.putExtra(SubmitActivity.Companion.getKEY_WORKFLOW_ACTION(), Enums.WorkflowAction.Submit);
                intentSubmit.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.VendorBill);
                startActivityForResult(intentSubmit, REQUEST_CODE_OPEN_SUBMITTAL);
            } else {
                intentSubmit = new Intent(getContext(), ReviewsConfirmActivity.class);
                intentSubmit.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Reviewer);
                intentSubmit.putExtra("com.jalvovex.core.ui.KEY_MODELS", listPartialEntityModels);
                intentSubmit.putExtra("action", action);
                startActivityForResult(intentSubmit, REQUEST_CODE_REVIEW_CONFIRMATION);
            }
        } else {
            intentSubmit = new Intent(getContext(), ReviewsConfirmActivity.class);
            intentSubmit.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Reviewer);
            intentSubmit.putExtra("com.jalvovex.core.ui.KEY_MODELS", listPartialEntityModels);
            intentSubmit.putExtra("action", action);
            startActivityForResult(intentSubmit, REQUEST_CODE_REVIEW_CONFIRMATION);
        }
    }
}
