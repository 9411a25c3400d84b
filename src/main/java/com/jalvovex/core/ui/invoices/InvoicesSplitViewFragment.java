/*
 * Shows a parent invoice as a header and, below it, the split invoices downloaded for it. The
 * header is filled from InvoiceCRUD when the view is created. The list arrives only through
 * broadcasts: each onResume and each online swipe-refresh starts InvoicePageSyncIntentService, and
 * its started, success, failure and already-deleted broadcasts reach the inner receiver. That
 * receiver drives the refresh spinner, rebuilds the adapter or finishes the activity. Connectivity
 * reaches the fragment as Observer updates from NetworkChangeReceiver and gates header clicks.
 * Both receivers and the observer are registered in onResume and removed in onPause.
 */
package com.jalvovex.core.ui.invoices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.jalvovex.core.global.CurrencyUtils;
import com.jalvovex.core.global.DateUtils;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel;
import com.jalvovex.core.model.exceptions.ServerException;
import com.jalvovex.core.model.invoice.BaseInvoiceModel;
import com.jalvovex.core.poseidon.storage.crud.InvoiceCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.InvoicePageSyncIntentService;
import com.jalvovex.core.ui.observers.NetworkChangeReceiver;
import com.jalvovex.core.ui.uiutils.UIutils;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link InvoicesSplitViewFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InvoicesSplitViewFragment extends Fragment implements Observer {

    /**
     * Serves as the key for the fragment argument holding the parent id and for the extra sent to
     * InvoiceActivity on a header click.
     */
    private static final String KEY_PARENT_GUID = "com.jalvovex.core"
            + ".ui.key_parent_guid";

    public static int LOADER_ID_INVOICES_SPLIT = 51467;
    List<ServerException> userPrompt = new ArrayList<>();
    /**
     * One instance is kept for the fragment's life because the same object must be passed to
     * registerReceiver in onResume and to unregisterReceiver in onPause.
     */
    DownloadSplitInvoicesListBroadcastReceiver downloadSplitInvoicesListBroadcastReceiver = new DownloadSplitInvoicesListBroadcastReceiver();
    /**
     * Read from the arguments in onCreate and stays null when none were set; it is passed
     * unchanged to InvoiceCRUD and to every sync request.
     */
    String parent_id;
    private SwipeRefreshLayout swipeRefreshParentInvoice;
    private ConstraintLayout frameLayoutParentInvoice;
    private ImageView imageViewInvList;
    private ImageView imageViewNavigate;
    /**
     * Starts false and is changed only by update, so header clicks show the offline message until
     * NetworkChangeReceiver's observable reports true.
     */
    private boolean isOnline = false;
    private TextView textViewInvoiceListItemInvoiceNumber;
    private TextView textViewInvoiceListItemDate;
    private TextView textViewInvoiceListItemAmount;
    private TextView textViewInvoiceListItemIsDraft;
    private TextView textViewInvoiceListItemProjectName;
    private NetworkChangeReceiver networkReceiver;
    private ArrayList<BaseInvoiceModel> models = new ArrayList<>();
    /**
     * Null until the first success broadcast; a new adapter replaces it on each success, and the
     * action mode callbacks act on whichever one is current.
     */
    private SplitInvoicesRecyclerViewAdapter adapter;
    RecyclerView recyclerView;
    private ActionMode.Callback mDeleteMode;


    /**
     * The id goes into the arguments Bundle, which the framework keeps when it recreates the
     * fragment; onCreate reads it back from there.
     */
    public static InvoicesSplitViewFragment newInstance(String parent_id) {
        InvoicesSplitViewFragment myFragment = new InvoicesSplitViewFragment();

        Bundle args = new Bundle();
        args.putString(KEY_PARENT_GUID, parent_id);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            parent_id = getArguments().getString(KEY_PARENT_GUID);
        }
        // Without this the framework does not call onOptionsItemSelected on this fragment.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        View view = inflater.inflate(R.layout.invoices_fragment_split_list, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewInvoiceSplits);
        textViewInvoiceListItemInvoiceNumber = (TextView) view.findViewById(R.id.textViewInvoiceListItemInvoiceNumber);
        textViewInvoiceListItemDate = (TextView) view.findViewById(R.id.textViewInvoiceListItemDate);
        textViewInvoiceListItemAmount = (TextView) view.findViewById(R.id.textViewInvoiceListItemAmount);
        textViewInvoiceListItemProjectName = (TextView) view.findViewById(R.id.textViewInvoiceListItemProjectName);
        textViewInvoiceListItemProjectName = (TextView) view.findViewById(R.id.textViewInvoiceListItemProjectName);
        textViewInvoiceListItemIsDraft = (TextView) view.findViewById(R.id.textViewInvoiceListItemIsDraft);
        imageViewInvList = (ImageView) view.findViewById(R.id.imageViewInvList);
        imageViewNavigate = (ImageView) view.findViewById(R.id.imageViewNavigate);
        swipeRefreshParentInvoice = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshParentInvoice);
        frameLayoutParentInvoice = (ConstraintLayout) view.findViewById(R.id.frameLayoutParentInvoice);

        // The header is filled once here from the locally stored parent invoice, apart from the
        // split download that onResume starts.
        BaseInvoiceModel baseInvoiceModel = InvoiceCRUD.get(getContext(), parent_id);
        textViewInvoiceListItemInvoiceNumber.setText(baseInvoiceModel.getInvoiceNumber());
        textViewInvoiceListItemProjectName.setText(baseInvoiceModel.getDisplayProject());
        textViewInvoiceListItemDate.setText(DateUtils.parseAndFormatAsShortDate(baseInvoiceModel.invoiceDate, getContext()));
        textViewInvoiceListItemAmount.setText(CurrencyUtils.formatCurrencyBasedOnLocale(baseInvoiceModel.getBalance().toString(), getContext(), true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true));

        //Status
        List<WorkflowStateModel> workflowStates = baseInvoiceModel.getWorkflowState();

        // Only the first workflow state decides the label, so a list whose first entry carries the
        // Approve code shows APPROVED whatever later entries hold. A code that matches no case
        // leaves the inflated text, and a null or empty list shows UN-SUBMITTED.
        if (workflowStates != null && !workflowStates.isEmpty() && workflowStates.size() > 0) {
            int currentInvoiceWorkflowStatus = workflowStates.get(0).getWorkflowAction();

            switch (Enums.WorkflowAction.fromCode(currentInvoiceWorkflowStatus)) {
                case All:
                    textViewInvoiceListItemIsDraft.setText("ALL");
                    break;
                case UnSubmit:
                    textViewInvoiceListItemIsDraft.setText("UN-SUBMITTED");
                    break;
                case UnApprove:
                    textViewInvoiceListItemIsDraft.setText("UNAPPROVED");
                    break;
                case Approve:
                    textViewInvoiceListItemIsDraft.setText("APPROVED");
                    break;
                case Reject:
                    textViewInvoiceListItemIsDraft.setText("REJECTED");
                    break;
                case Forward:
                    textViewInvoiceListItemIsDraft.setText("FORWARDED");
                    break;
                case Submit:
                    textViewInvoiceListItemIsDraft.setText("SUBMITTED");
                    break;
            }
        } else {
            textViewInvoiceListItemIsDraft.setText("UN-SUBMITTED");
        }
        // The attachment icon shows only when the count is non-null and nonzero.
        if (baseInvoiceModel.attachments != null && baseInvoiceModel.attachments != 0) {
            imageViewInvList.setVisibility(View.VISIBLE);
        } else {
            imageViewInvList.setVisibility(View.GONE);
        }
        // This check runs after the attachment check and can override it. An invoice that is
        // neither split nor joint always hides the attachment icon; a split or joint invoice hides
        // the navigate arrow instead. For example, attachments 2 with isSplitInvoice true leaves
        // the icon visible and the arrow gone, while attachments 2 on a plain invoice hides the
        // icon and leaves the arrow as inflated.
        if (!baseInvoiceModel.isSplitInvoice && !baseInvoiceModel.isJointInvoice) {
            imageViewInvList.setVisibility(View.GONE);
        } else {
            imageViewNavigate.setVisibility(View.GONE);
        }

        //REFRESH
        swipeRefreshParentInvoice.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // When online, detaching the adapter empties the list and a new download
                        // starts; the spinner stays on until the receiver gets a success or
                        // failure broadcast.
                        if (Utils.isInternetAvailablity(getContext())) {
                            recyclerView.setAdapter(null);
                            InvoicePageSyncIntentService.startActionGetSplitInvoices(getContext(), parent_id);
                        } else {
                            // Offline, no broadcast will arrive to stop the spinner that the swipe
                            // started, so it is stopped here.
                            UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offline);
                            swipeRefreshParentInvoice.setRefreshing(false);
                        }
                    }
                }
        );

        //Click listener for navigating
        frameLayoutParentInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This uses the cached isOnline flag, unlike the refresh listener, which checks
                // connectivity fresh.
                if (isOnline) {
                    Intent intent = new Intent(getActivity(), InvoiceActivity.class);
                    intent.putExtra(KEY_PARENT_GUID, baseInvoiceModel.invoice_ID);

                    BaseInvoiceModel currentInvoiceModel = baseInvoiceModel;
                    // Stays null unless the first workflow state is Approve, so the approval extra
                    // is either true or absent, never false.
                    Boolean approveCurrentInvoice = null;

                    if (currentInvoiceModel != null) {
                        List<WorkflowStateModel> workflowStates = currentInvoiceModel.getWorkflowState();

                        if (workflowStates != null && !workflowStates.isEmpty() && workflowStates.size() > 0) {
                            int currentInvoiceWorkflowStatus = workflowStates.get(0).getWorkflowAction();

                            switch (Enums.WorkflowAction.fromCode(currentInvoiceWorkflowStatus)) {
                                case Approve:
                                    approveCurrentInvoice = true;
                                    break;
                            }
                        }
                    }

                    if (approveCurrentInvoice != null) {
                        intent.putExtra("com.jalvovex.core.ui.key_isapproved", approveCurrentInvoice.booleanValue());
                    }

                    startActivity(intent);


                } else {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offline);
                }
            }
        });

        mDeleteMode = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                // Inflate our menu from a resource file
                actionMode.getMenuInflater().inflate(R.menu.todo_widget_cab, menu);
                // Return true, so the action mode UI will be created
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                // Turns on selection in the current adapter each time the mode is prepared;
                // returning false tells the framework the menu was not changed.
                adapter.setSelectable(true);
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.todo_widget_delete) {

                    List<String> deletedInvoiceIds = new ArrayList<>();
                    List<String> deletedTimeIds = new ArrayList<>();


                    // Finishing the mode makes the framework call onDestroyActionMode, which
                    // clears selection and turns it off.
                    actionMode.finish();
                }
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {
                // This gets called when the user exits the action mode
                adapter.clearSelection();
                adapter.setSelectable(false);
            }
        };

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // Returning false for every item leaves the menu event to the other handlers.
        return false;
    }


    @Override
    public void onResume() {
        super.onResume();

        // These strings are exactly the ones the receiver's switch compares; an action added here
        // without a matching case would be received and ignored.
        ArrayList<String> actions = new ArrayList<>();
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_SPLIT_DOWNLOAD_STARTED_ACTION");
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_SPLIT_DOWNLOAD_SUCCESS_ACTION");
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_SPLIT_DOWNLOAD_FAILURE_ACTION");
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_SPLIT_DELETED_ALREADY");
        IntentFilter filter = BroadcastUtils.buildIntentFilter(actions);
        // Because this is removed in onPause, broadcasts sent while the fragment is paused are not
        // delivered; the download started below on each resume fetches the list again.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(downloadSplitInvoicesListBroadcastReceiver, filter);

        getActivity().invalidateOptionsMenu();

        //check whether connected to internet
        networkReceiver = new NetworkChangeReceiver();
        // A new NetworkChangeReceiver is made on each resume, and onPause unregisters that same
        // instance, so the two calls must stay paired.
        getActivity().registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        NetworkChangeReceiver.getObservable().addObserver(this);

        //Set Refreshing to true
        swipeRefreshParentInvoice.setRefreshing(true);

        // Every resume, including a return from InvoiceActivity, starts a fresh download of the
        // splits for parent_id.
        InvoicePageSyncIntentService.startActionGetSplitInvoices(getContext(), parent_id);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(downloadSplitInvoicesListBroadcastReceiver);
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this depends on onResume having run first.
        getActivity().unregisterReceiver(networkReceiver);
        NetworkChangeReceiver.getObservable().deleteObserver(this);
    }


    @Override
    public void update(Observable observable, Object data) {
        // Relies on the observable passing a Boolean: any other type throws ClassCastException,
        // and null fails when unboxed into the primitive field.
        isOnline = (Boolean) data;
    }


    /**
     * As an inner class it reads and replaces the fragment's views, adapter and models directly,
     * and it receives broadcasts only between onResume and onPause.
     */
    public class DownloadSplitInvoicesListBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {

            final String action = intent.getAction();

            switch (action) {
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_SPLIT_DOWNLOAD_STARTED_ACTION":
                    swipeRefreshParentInvoice.setRefreshing(true);
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_SPLIT_DELETED_ALREADY":
                    // Closes the whole host activity, not just this fragment.
                    getActivity().finish();
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_SPLIT_DOWNLOAD_FAILURE_ACTION":
                    swipeRefreshParentInvoice.setRefreshing(false);
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_SPLIT_DOWNLOAD_SUCCESS_ACTION":
                    // Takes the list serialized into the broadcast, then builds a new adapter and
                    // layout manager, so each success starts from a fresh list with no selection
                    // carried over.
                    models = (ArrayList<BaseInvoiceModel>) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS");


                    adapter = new SplitInvoicesRecyclerViewAdapter(getContext(), models, mDeleteMode, (AppCompatActivity) getActivity());
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                    //Set Refreshing to false
                    swipeRefreshParentInvoice.setRefreshing(false);
                    break;
            }
        }
    }


}
