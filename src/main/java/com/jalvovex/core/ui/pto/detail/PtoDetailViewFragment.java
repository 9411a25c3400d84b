/*
 * Shows one PTO request that is read from local storage and refreshed by a single-record sync
 * service, and lets the user delete it, edit it, or start a workflow action on it. onCreate reads
 * the record ID from the arguments, starts a download, loads the cached model and works out the
 * permission flags. onResume registers a local broadcast receiver for download and batch-delete
 * broadcasts and rebinds the views; onPause unregisters it. During a delete, the server's
 * questions come back as broadcasts: each answer the user picks is added to the request, which is
 * then sent again. Upload callbacks reach the UI through a Handler, keyed on message codes -1 and
 * 1.
 */
package com.jalvovex.core.ui.pto.detail;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.UserInteractionUtils;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel;
import com.jalvovex.core.model.DeleteBatchEntityListModel;
import com.jalvovex.core.model.PTORequestModel;
import com.jalvovex.core.model.ReviewerStatusUpdateModel;
import com.jalvovex.core.model.auxilary.PartialEntityModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.poseidon.storage.crud.PTORequestCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.PTORequestsSingleSyncIntentService;
import com.jalvovex.core.poseidon.sync.uploadsync.PtoRequestSyncUploadIntentService;
import com.jalvovex.core.ui.BaseDetailViewFragment;
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog;
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.dashboard.piechartwidget.BottomSheetActionItemInteractionListener;
import com.jalvovex.core.ui.pto.edit.PtoEditActivity;
import com.jalvovex.core.ui.timeexpense.reviewer.ReviewerWorkflowActionRecyclerViewAdapter;
import com.jalvovex.core.ui.timeexpense.reviewer.ReviewsConfirmActivity;
import com.jalvovex.core.ui.timeexpense.reviewer.WorkFlowActionListModel;
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Observable;

import org.joda.time.DateTime;

/**
 * Serves two roles: it is the upload listener, whose callbacks go through mHandler, and it is the
 * click listener that onCreateView hands to the workflow action adapter.
 */
public class PtoDetailViewFragment extends BaseDetailViewFragment implements PtoRequestSyncUploadIntentService.OnUploadListener, BottomSheetActionItemInteractionListener {

    /**
     * One receiver per fragment instance. onResume registers it and onPause unregisters it, so
     * broadcasts only touch the views while the fragment is resumed.
     */
    DownloadPTODetailBroadcastReceiver downloadPTODetailBroadcastReceiver = new DownloadPTODetailBroadcastReceiver();

    /**
     * Cached copy of the record. onCreate and onResume replace it from storage, and a successful
     * download broadcast replaces it too. It stays null until a record for entity_id is found, yet
     * the delete confirmation and the workflow click both dereference it.
     */
    private PTORequestModel model;
    private TextView tvHoursRequested, tvStartDateEndDate, tvMemo, tvAdminMemo, tvStatus, textViewPtoDetailRequestedBy;
    private MaterialAlertDialogBuilder dialogBuilder;
    /**
     * True only when the first workflow state's action equals the Approve code. onCreate computes
     * it before setSecurity, which reads it.
     */
    private boolean isApproved;

    /**
     * These flags default to true, so every action is allowed when the PTO security module is
     * absent; setSecurity overwrites them from the dashboard security model.
     */
    Boolean allowDelete = true;
    Boolean allowUpdate = true;
    Boolean allowEditApproved = true;

    /**
     * Request code used when SubmitActivity is launched for the Submit action.
     */
    private static final int REQUEST_CODE_OPEN_SUBMITTAL = 4521;

    /**
     * Handler(Callback) binds to the Looper of the thread that runs the constructor, so upload
     * callbacks posted from any thread are handled on that thread.
     */
    Handler mHandler;

    /**
     * Holds every server prompt answered during a delete. Each answer is appended, and the whole
     * list is attached to the request that is sent again, so earlier answers go out with later
     * ones.
     */
    List<ServerException> userPrompt;

    /**
     * Created in showProgressDialog when the delete-started broadcast arrives. It is dismissed by
     * the handler callback and by the delete-success broadcast.
     */
    private ProgressDialog myLoadingDialog;

    private View contentView;

    /**
     * A fresh builder is created for each prompt broadcast, so buttons from an earlier prompt are
     * not carried over.
     */
    private MaterialAlertDialogBuilder userInteraction;
    private CardView bottomSheet;
    private BottomSheetBehavior sheetBehavior;
    private RecyclerView recyclerView;
    /**
     * The five fixed action tiles built in onCreateView. Each one carries the Enums.WorkflowAction
     * that is handed back on click.
     */
    private ArrayList<WorkFlowActionListModel> workFlowActionListModels;
    /**
     * Request code used when ReviewsConfirmActivity is launched for every action other than
     * Submit.
     */
    private static final int REQUEST_CODE_REVIEW_CONFIRMATION = 5654;


    private ReviewerStatusUpdateModel reviewerStatusUpdateModel;
    private Intent intentSubmit;

    /**
     * The framework recreates fragments through this public no-argument constructor, so any
     * per-instance data travels in the arguments set by newInstance instead.
     */
    public PtoDetailViewFragment() {
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // The loading dialog is dismissed before branching, whatever the code. Codes other
                // than -1 and 1 return false, so the message is left unhandled.
                myLoadingDialog.dismiss();
                switch (message.what) {
                    // Code -1 comes from onUploadErrorOccurred, with the error text stored under
                    // "msg".
                    case -1:
                        String errMsg = message.getData().getString("msg");
                        showDeleteFailedDialog(errMsg);
                        return true;
                    // Code 1 comes from onUploadSuccessOccurred and closes the host activity.
                    case 1:
                        getActivity().finish();
                        return true;
                }
                return false;            }
        });
        userPrompt = new ArrayList<>();
    }

    /**
     * Stores the record ID in the arguments under the same KEY_GUID key that onCreate reads, so
     * the ID survives the fragment being recreated.
     */
    public static PtoDetailViewFragment newInstance(String _id) {
        PtoDetailViewFragment fragment = new PtoDetailViewFragment();
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.KEY_GUID", _id);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Kept in a field and reused by showDeleteFailedDialog.
        dialogBuilder = new MaterialAlertDialogBuilder(getContext());

        if (getArguments() != null)
        {
            entity_id = getArguments().getString("com.jalvovex.core.ui.KEY_GUID");
            // The sync starts before the local read, so a download begins even when nothing is
            // cached. Its result arrives as a broadcast to the receiver that onResume registers.
            PTORequestsSingleSyncIntentService.startActionGet(getContext(), entity_id, false);
            // Without an ID in the arguments, model stays null and the views are bound later, or
            // not at all.
            if (entity_id != null) {
                model = PTORequestCRUD.get(getContext(), entity_id);
            }
            // An empty workflow list leaves isApproved false. Only index 0 is checked: with
            // Approve first the flag is true; with Reject first it is false, whatever follows.
            if(model != null && model.getWorkflowState().size()!=0)
            {
                isApproved = model.getWorkflowState().get(0).getWorkflowAction() == Enums.WorkflowAction.Approve.getCode() ? true : false ;
            }
        }
        // Runs after isApproved is set, because the edit-approved permission is read only for
        // approved records. It also runs when there are no arguments.
        setSecurity();
    }

    /**
     * Reads the delete and update permissions from the static DashBoard.securityModuleModel. The
     * approved-entry edit permission is read only when isApproved is true; otherwise
     * allowEditApproved keeps its default of true and does not block editing. When the PTO module
     * is null, all defaults are kept.
     */
    private void setSecurity() {
        if (DashBoard.securityModuleModel.getPtoSecurityModule() != null)
        {
            allowDelete = DashBoard.securityModuleModel.getPtoSecurityModule().getAllow_Delete().getIsAccessible();
            allowUpdate = DashBoard.securityModuleModel.getPtoSecurityModule().getAllow_Update().getIsAccessible();
            if (isApproved){
                allowEditApproved = DashBoard.securityModuleModel.getPtoSecurityModule().getAllow_Edit_Approved_Entry().getIsAccessible();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.pto_fragment_pto_detail_view, container, false);
        contentView = rootView;
        // Without this call, onCreateOptionsMenu would never be invoked and the delete and edit
        // items would not appear.
        setHasOptionsMenu(true);

        // swipeListView is not assigned in this class, so the base-class setup has to run before
        // the refresh listener below uses it.
        super.initCommonViews(rootView);

        initViews(rootView);
        // When nothing is cached yet, the views stay empty until onResume or the download-success
        // broadcast binds a model.
        if (model != null)
        {
            bindModelToViews(model);
        }

        swipeListView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline, no download is started, so no broadcast will arrive to stop the
                // spinner; it is stopped here instead.
                if (Utils.isInternetAvailablity(getContext())) {
                    PTORequestsSingleSyncIntentService.startActionGet(getContext(), entity_id, false);
                } else {
                    Snackbar.make(getView(), R.string.offline_message, Snackbar.LENGTH_SHORT).show();
                    swipeListView.setRefreshing(false);
                }
            }
        });

        // Lays the action tiles out in a two-column grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        workFlowActionListModels = new ArrayList<>();
        workFlowActionListModels.add(new WorkFlowActionListModel("Approve", getResources().getDrawable(R.drawable.ic_thumb_up_black_24dp), Enums.WorkflowAction.Approve, null));
        workFlowActionListModels.add(new WorkFlowActionListModel("Reject", getResources().getDrawable(R.drawable.ic_thumb_down_black_24dp), Enums.WorkflowAction.Reject, null));
        workFlowActionListModels.add(new WorkFlowActionListModel("Submit", getResources().getDrawable(R.drawable.ic_submit_24dp), Enums.WorkflowAction.Submit, null));
        workFlowActionListModels.add(new WorkFlowActionListModel("Un-Submit", getResources().getDrawable(R.drawable.ic_un_submit_24dp), Enums.WorkflowAction.UnSubmit, null));
        workFlowActionListModels.add(new WorkFlowActionListModel("Un-Approve", getResources().getDrawable(R.drawable.ic_thumb_down_black_24dp), Enums.WorkflowAction.UnApprove, null));

        // Passing this fragment means a tile click reaches
        // onBottomSheetActionItemInteractionClick.
        recyclerView.setAdapter(new ReviewerWorkflowActionRecyclerViewAdapter(getActivity(), workFlowActionListModels, this));

        // bottomSheet has to be found by initViews first, or BottomSheetBehavior.from would
        // receive null.
        sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        return rootView;
    }

    /**
     * Fills every detail view from the given model. Each memo falls back to a placeholder when it
     * is null, empty or only whitespace: a memo of "   " trims to length 0, so tvMemo shows the
     * "Description" placeholder.
     */
    private void bindModelToViews(PTORequestModel model)
    {
        if (model.getRequestMemo() != null && !model.getRequestMemo().isEmpty() && model.getRequestMemo().trim().toString().length() > 0)
        {
            String body = model.getRequestMemo();
            // A memo that contains "<script>" is shown as raw text and skips HTML conversion.
            if (body.contains("<script>"))
            {
                tvMemo.setText(body);
            } else
            {
                body.replace("\n", "&lt;br&gt;");
                // Any other memo is converted from HTML to display text by
                // UIutils.convertHtmlToText.
                tvMemo.setText(UIutils.convertHtmlToText(body));
            }
            // The setTextAppearance(int) overload exists only from API 23 (M); older versions need
            // the overload that takes a Context.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                tvMemo.setTextAppearance(R.style.TextViewDetail);
            }
            else {
                tvMemo.setTextAppearance(getContext(),R.style.TextViewDetail);
            }
        } else
        {
            tvMemo.setText(UIutils.bindValueForEmptyView("Description"));
        }
        // The admin memo follows the same rules as the request memo, with "Memo" as its
        // placeholder.
        if (model.getAdminMemo() != null && !model.getAdminMemo().isEmpty() && model.getAdminMemo().trim().toString().length() > 0)
        {
            String adminMemo=model.getAdminMemo();
            if (adminMemo.contains("<script>"))
            {
                tvAdminMemo.setText(adminMemo);
            }else
            {
                adminMemo.replace("\n","&lt;br&gt;");
                tvAdminMemo.setText(UIutils.convertHtmlToText(adminMemo));
            }
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                tvAdminMemo.setTextAppearance(R.style.TextViewDetail);
            }
            else {
                tvAdminMemo.setTextAppearance(getContext(),R.style.TextViewDetail);
            }
        }
        else {
            tvAdminMemo.setText(UIutils.bindValueForEmptyView("Memo"));
        }
        // Shows the range as "<start> to <end>", with each date parsed and formatted as a short
        // date by DateUtils.
        tvStartDateEndDate.setText(DateUtils.parseAndFormatAsShortDate(model.getStartDate(), getContext()) + " to " +
                DateUtils.parseAndFormatAsShortDate(model.getEndDate(), getContext()));
        tvStatus.setText(model.getApprovalStatusString());
        // Formats the hours with the Units decimal-places setting. getTotalHours must be non-null,
        // because toString is called on it.
        tvHoursRequested.setText(CurrencyUtils.formatCurrencyBasedOnLocale(model.getTotalHours().toString(), getContext(), false, false, null, Enums.GlobalSettingDecimalPlaces.Units,true));
        // A null employee ID is shown as blank.
        textViewPtoDetailRequestedBy.setText(model.getEmployeeID() != null ? model.getEmployeeID() : "");
    }

    /**
     * Must run before bindModelToViews and before BottomSheetBehavior.from, because both use the
     * views found here.
     */
    private void initViews(View rootView)
    {
        tvMemo = (TextView) rootView.findViewById(R.id.textViewPtoDetailRequestMemo);
        tvStartDateEndDate = (TextView) rootView.findViewById(R.id.textViewPtoDetailStartDateEndDate);
        tvHoursRequested = (TextView) rootView.findViewById(R.id.textViewPtoDetailHoursRequested);
        tvStatus = (TextView) rootView.findViewById(R.id.textViewPtoDetailStatus);
        tvAdminMemo = (TextView) rootView.findViewById(R.id.textViewPtoDetailAdminMemo);
        textViewPtoDetailRequestedBy = (TextView) rootView.findViewById(R.id.textViewPtoDetailRequestedBy);
        bottomSheet = (CardView) rootView.findViewById(R.id.bottom_sheet);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.workflow_items_recyclerView);
    }

    /**
     * Shows a dialog that cannot be cancelled. The cancel-delete button closes the activity
     * through exitToList; Dismiss keeps the user on this screen. Because dialogBuilder is shared,
     * each call sets the title, message and buttons again.
     */
    private void showDeleteFailedDialog(String errMsg)
    {
        dialogBuilder.setTitle(R.string.could_not_delete).setMessage(errMsg).setNegativeButton(R.string.cancel_delete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                exitToList();
            }
        }).setNeutralButton(R.string.dismiss, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setCancelable(false).show();
    }

    private void exitToList() {
        getActivity().finish();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.pto_detail_menu, menu);
    }

    /**
     * isOnline is kept up to date by update(). For delete, the permission check wins over
     * connectivity: an offline user without delete rights gets the security snackbar, and the
     * offline message appears only when the user has the permission.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_pto_delete:

                if (isOnline && allowDelete)
                {
                    showDeleteConfirmationDialog();
                } else if(!allowDelete){
                    UIutils.snackBarOfflineMessage(getActivity(), getView(), Enums.SnackBarMessage.security);
                }
                else {

                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offlineDeleteMessage);
                }

                return true;

            case R.id.menu_item_pto_edit:
                // Editing needs the user to be online and to hold both permissions. On failure,
                // the missing update permission is reported first, then the approved-entry
                // permission, then being offline. Example: online, allowUpdate true, record
                // approved, allowEditApproved false gives the approved-entries snackbar.
                if (isOnline && allowUpdate && allowEditApproved) {
                    Intent intent = new Intent(getActivity(), PtoEditActivity.class);
                    // The edit activity receives "edit_mode" and the same GUID key used by
                    // newInstance.
                    intent.putExtra("pto_opening_mode_value", "edit_mode");
                    intent.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_id);
                    startActivity(intent);
                } else if (!allowUpdate) {
                    UIutils.snackBarOfflineMessage(getActivity(), getView(), Enums.SnackBarMessage.security);
                }else if(!allowEditApproved){
                    Snackbar.make(getView(), "You don't have enough permission to edit Approved entries.", Snackbar.LENGTH_SHORT).show();
                }
                else {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offlineEditMessage);
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Builds the prompt from dialog_msg_delete with "PTO Request" filled in, and passes the record
     * ID and the _delete action to the yes/no sheet. model must be non-null here.
     */
    private void showDeleteConfirmationDialog() {
        BottomSheetYesNoHelperDialog newInstance = BottomSheetYesNoHelperDialog.Companion.newInstance(String.format(getContext().getString(R.string.dialog_msg_delete), "PTO Request", ""), model.getPTORequests_ID(), Enums.Action._delete, null);
        newInstance.show(getChildFragmentManager(), "BottomSheetYesNoHelperDialog");
    }

    /**
     * Observer callback. The argument must be a non-null Boolean, because the cast unboxes it into
     * isOnline.
     */
    @Override
    public void update(Observable observable, Object o) {
        isOnline = (boolean) o;
        if (!isOnline) {
            Snackbar.make(getView(), R.string.internet_offline_status, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * A new dialog is created on every call. It cannot be cancelled, so only the handler or the
     * delete-success broadcast closes it.
     */
    private void showProgressDialog() {
        myLoadingDialog = new ProgressDialog(getContext());
        myLoadingDialog.setIndeterminate(true);
        myLoadingDialog.setCancelable(false);
        myLoadingDialog.setMessage("Deleting.");
        myLoadingDialog.show();
    }

    /**
     * Each action string must match exactly the one the receiver switches on. The model is read
     * from storage again on every resume, so changes written while the fragment was paused show
     * up; if nothing is cached, a download is started instead.
     */
    @Override
    public void onResume() {
        super.onResume();

        ArrayList<String> intentfilters = new ArrayList<>();
        intentfilters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_PTO_DOWNLOAD_STARTED_ACTION");
        intentfilters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_PTO_DOWNLOAD_SUCCESS_ACTION");
        intentfilters.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_PTO_LIST_DOWNLOAD_FAILURE_ACTION");
        intentfilters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PTO_BATCH_DELETE_STARTED_ACTION");
        intentfilters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PTO_BATCH_DELETE_SUCCESS_ACTION");
        intentfilters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PTO_BATCH_DELETE_UI");

        // BroadcastUtils builds one IntentFilter that holds all six actions.
        IntentFilter filter = BroadcastUtils.buildIntentFilter(intentfilters);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(downloadPTODetailBroadcastReceiver, filter);
        model = PTORequestCRUD.get(getContext(), entity_id);
        if (model != null)
        {
            bindModelToViews(model);
        } else
        {
            PTORequestsSingleSyncIntentService.startActionGet(getContext(), entity_id, false);
        }
    }

    /**
     * Unregisters the receiver that onResume registered, keeping the two calls paired, then calls
     * forceStop on the single-record sync service.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(downloadPTODetailBroadcastReceiver);
        PTORequestsSingleSyncIntentService.forceStop(getContext());
    }

    /**
     * obtainMessage ties the message to mHandler, so sendToTarget delivers it to the constructor's
     * callback as code -1, with the text under "msg".
     */
    @Override
    public void onUploadErrorOccurred(String err) {
        Message successMessage = mHandler.obtainMessage();
        successMessage.what = -1;
        Bundle data = new Bundle();
        data.putString("msg", err);
        successMessage.setData(data);
        successMessage.sendToTarget();
    }

    /**
     * Sends code 1; the success branch of the callback never reads the "msg" string packed here.
     */
    @Override
    public void onUploadSuccessOccurred(String err) {
        Message successMessage = mHandler.obtainMessage();
        successMessage.what = 1;
        Bundle data = new Bundle();
        data.putString("msg", err);
        successMessage.setData(data);
        successMessage.sendToTarget();
    }

    /**
     * Wraps the current record in a single PartialEntityModel: myState 1, createdOn set to now,
     * entry type PersonalTimeOff, and the record, retrieval and update timestamps copied over.
     * Submit opens SubmitActivity with the workflow action and module extras. Every other action,
     * including a null one, opens ReviewsConfirmActivity with the action under "action".
     */
    @Override
    public void onBottomSheetActionItemInteractionClick(WorkFlowActionListModel workFlowActionListModel) {
        Enums.WorkflowAction action = workFlowActionListModel.workflowAction;
        ArrayList<PartialEntityModel> models = new ArrayList<>();
        PartialEntityModel partialEntityModel = new PartialEntityModel();
        partialEntityModel.setEntity_ID(model.getPTORequests_ID());
        partialEntityModel.setMyState(1);
        partialEntityModel.setRecordTimeStamp(model.getRecordTimeStamp());
        // createdOn is the current time, formatted by DateUtils in the core string format.
        partialEntityModel.setCreatedOn(DateUtils.printAsCoreFormattedString(new DateTime()));
        partialEntityModel.setEntryType(Enums.ModuleNames.PersonalTimeOff.getCode());
        partialEntityModel.setRetrievalTimeStamp(model.getRetrievalTimeStamp());
        partialEntityModel.setLastUpdated(model.getLastUpdated());
        models.add(partialEntityModel);
        reviewerStatusUpdateModel = new ReviewerStatusUpdateModel();
        reviewerStatusUpdateModel.setEntities(models);
        if (action != null && action == Enums.WorkflowAction.Submit) {
            intentSubmit = new Intent(getContext(), SubmitActivity.class);
            intentSubmit.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.PersonalTimeOff);
            intentSubmit.putExtra("com.jalvovex.core.ui.KEY_MODELS", models);
            intentSubmit.putExtra(SubmitActivity.Companion.getKEY_WORKFLOW_ACTION(), Enums.WorkflowAction.Submit);
            intentSubmit.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.PersonalTimeOff);
            startActivityForResult(intentSubmit, REQUEST_CODE_OPEN_SUBMITTAL);
        } else {
            intentSubmit = new Intent(getContext(), ReviewsConfirmActivity.class);
            intentSubmit.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.PersonalTimeOff);
            intentSubmit.putExtra("com.jalvovex.core.ui.KEY_MODELS", models);
            intentSubmit.putExtra("action", action);
            startActivityForResult(intentSubmit, REQUEST_CODE_REVIEW_CONFIRMATION);
        }
    }

    /**
     * An inner, non-static class, so it can read and change the fragment's fields and views. The
     * switch on intent.getAction() throws if the action is null.
     */
    public class DownloadPTODetailBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {

            String broadCastAction = intent.getAction();
            switch (broadCastAction) {
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_PTO_DOWNLOAD_STARTED_ACTION":
                    // Starts the pull-to-refresh spinner whenever a single-record download begins,
                    // including downloads started from onCreate or onResume.
                    swipeListView.setRefreshing(true);
                    break;

                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_SIGNLE_PTO_DOWNLOAD_SUCCESS_ACTION":
                    swipeListView.setRefreshing(false);
                    // The downloaded record arrives as a parcelable extra; a non-null one replaces
                    // the cached model and is bound to the views.
                    PTORequestModel ptoRequestModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    if (ptoRequestModel != null) {
                        model = ptoRequestModel;
                        bindModelToViews(ptoRequestModel);
                    } else {
                        // No model returned: the record no longer exists on the server
                        PTORequestCRUD.remove(getContext(), entity_id);
                        Toast.makeText(context, "Record has been deleted on the server", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                    break;
                // This failure action uses a different package prefix from the others, and it
                // matches only because the same string is in the filter built in onResume. The
                // toast shows the text from KEY_REULT_MESSAGE.
                case "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_SIGNLE_PTO_LIST_DOWNLOAD_FAILURE_ACTION":
                    swipeListView.setRefreshing(false);
                    Toast.makeText(context, intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Toast.LENGTH_SHORT).show();
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PTO_BATCH_DELETE_STARTED_ACTION":
                    // The progress dialog opens when the batch delete starts and stays up until
                    // the handler or the success broadcast dismisses it.
                    showProgressDialog();
                    break;

                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PTO_BATCH_DELETE_UI":
                    // The server asked a question about the delete. UserInteractionUtils sets its
                    // static button flags and the prompt from errorModel. Each button stores its
                    // choice on errorModel, appends it to userPrompt, attaches that list to the
                    // same delete request, starts the batch delete again, then calls destroy to
                    // reset the helper's state.
                    final DeleteBatchEntityListModel deleteBatchEntityListModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                    final ServerException errorModel = (ServerException) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL");
                    userInteraction = UserInteractionUtils.createUserInteractionDialog(getActivity());
                    UserInteractionUtils.udpateFlagsForButtons(errorModel);
                    UserInteractionUtils.udpatePromptAndTitle(errorModel);
                    if (UserInteractionUtils.isYesAndNo) {
                        if (UserInteractionUtils.isYes) {
                            // Buttons are added only for the flags that are set: with isYesAndNo
                            // true but only isYes set, the dialog gets just the Yes button.
                            userInteraction.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    errorModel.setUserSelection(Enums.UserButtonOptionSelection.Yes.getCode());
                                    userPrompt.add(errorModel);
                                    deleteBatchEntityListModel.setUserPrompts(userPrompt);
                                    PtoRequestSyncUploadIntentService.startActionBatchDelete(getContext(), deleteBatchEntityListModel);
                                    UserInteractionUtils.destroy();
                                }
                            });
                        }
                        if (UserInteractionUtils.isNo) {
                            userInteraction.setPositiveButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    errorModel.setUserSelection(Enums.UserButtonOptionSelection.No.getCode());
                                    userPrompt.add(errorModel);
                                    deleteBatchEntityListModel.setUserPrompts(userPrompt);
                                    PtoRequestSyncUploadIntentService.startActionBatchDelete(getContext(), deleteBatchEntityListModel);
                                    UserInteractionUtils.destroy();
                                }
                            });
                        }
                    }
                    // Ok and Cancel are set when the server offers them.
                    if (UserInteractionUtils.isOkAndCancel) {
                            // These use the same negative and positive slots as Yes and No. A
                            // builder keeps one button per slot, so if both flag pairs were set,
                            // Ok and Cancel would replace Yes and No.
                            if (UserInteractionUtils.isOk) {
                                userInteraction.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        errorModel.setUserSelection(Enums.UserButtonOptionSelection.OK.getCode());
                                        userPrompt.add(errorModel);
                                        deleteBatchEntityListModel.setUserPrompts(userPrompt);
                                        PtoRequestSyncUploadIntentService.startActionBatchDelete(getContext(), deleteBatchEntityListModel);
                                        UserInteractionUtils.destroy();
                                    }
                                });
                            }
                            if (UserInteractionUtils.isCancel) {
                                userInteraction.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        errorModel.setUserSelection(Enums.UserButtonOptionSelection.Cancel.getCode());
                                        userPrompt.add(errorModel);
                                        deleteBatchEntityListModel.setUserPrompts(userPrompt);
                                        PtoRequestSyncUploadIntentService.startActionBatchDelete(getContext(), deleteBatchEntityListModel);
                                        UserInteractionUtils.destroy();
                                    }
                                });
                            }
                    }
                    // Not cancelable, so back presses and outside touches do not dismiss the
                    // prompt.
                    userInteraction.setCancelable(false).show();
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PTO_BATCH_DELETE_SUCCESS_ACTION":
                    // Closes the progress dialog only if it exists and is still showing.
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    // The extra must be a List of DeleteBatchEntitiesResponseModel; the cast is
                    // unchecked, and a null list would throw in the loop below.
                    List<DeleteBatchEntitiesResponseModel> batchDeleteDetailList = (List<DeleteBatchEntitiesResponseModel>) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS");
                    HashMap<String, String> messageList = new HashMap<>();
                    for (DeleteBatchEntitiesResponseModel batchDeleteDetail : batchDeleteDetailList) {
                        // Results without an error are removed from local storage by entity ID;
                        // each error message is collected and later formatted as HTML by
                        // formatAsHtml.
                        if (batchDeleteDetail.getError() == null) {
                            PTORequestCRUD.remove(getContext(), batchDeleteDetail.getEntity().getEntity_ID());
                        } else {
                            messageList.put("", batchDeleteDetail.getError().getMessage());
                        }
                    }
                    String finalMessage = "";
                    for (String id : messageList.keySet()) {
                        finalMessage = finalMessage + ActivitiesListFragment.Companion.formatAsHtml(id, messageList.get(id));
                    }
                    // When no error message was collected, a success dialog appears and its
                    // Dismiss closes the activity. Otherwise the error text is shown and Dismiss
                    // leaves the user on this screen.
                    if (finalMessage == "") {
                        new MaterialAlertDialogBuilder(getContext())
                                .setCancelable(true)
                                .setTitle(R.string.batch_delete_alert_title)
                                .setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        getActivity().finish();
                                    }
                                })
                                .setMessage(Html.fromHtml("Deleted successfully"))
                                .show();
                    } else {
                        new MaterialAlertDialogBuilder(getContext())
                                .setCancelable(true)
                                .setTitle(R.string.batch_delete_alert_title)
                                .setNegativeButton(R.string.dismiss, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                    }
                                })
                                .setMessage(Html.fromHtml(finalMessage))
                                .show();
                    }
                    break;
            }
        }
    }
}
