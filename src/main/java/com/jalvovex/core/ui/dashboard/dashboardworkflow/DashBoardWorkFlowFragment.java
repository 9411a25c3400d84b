/*
 * Shows one dashboard list at a time, chosen among PTO, invoice, time and expense, and vendor
 * bill, with the choice saved as an int code in SharedPrefs and mirrored in the static widget
 * field. On resume, on a swipe or on a menu pick, the fragment checks read permission from
 * DashBoard's security model and, if allowed, asks DashboardWorkflowPageSyncIntentService for a
 * page. The service replies with local broadcasts that the inner receiver turns into list rows, an
 * empty-state panel, a spinner or a toast. Detail-download broadcasts show a blocking dialog and
 * then open the matching module activity. Receivers and the network observer stay registered from
 * onResume to onPause.
 */
package com.jalvovex.core.ui.dashboard.dashboardworkflow;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.global.customlabels.CompanyLabelStore;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.model.DashBoardWorkFlowWidgetModel;
import com.jalvovex.core.model.security.Allow_Read;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.DashboardWorkflowPageSyncIntentService;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.invoices.InvoiceActivity;
import com.jalvovex.core.ui.observers.NetworkChangeReceiver;
import com.jalvovex.core.ui.pto.PtoActivity;
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogActivity;
import com.jalvovex.core.ui.timeexpense.timeentry.TimeEntryActivity;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise;
import com.jalvovex.core.ui.vendorbill.VendorBillActivity;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Implements Observer so that NetworkChangeReceiver's shared observable can report connectivity
 * changes through update while the fragment is resumed.
 */
public class DashBoardWorkFlowFragment extends Fragment implements Observer {

    RecyclerView recyclerView;
    /**
     * Static, so every instance shares one selection. It starts as te_widget and is reloaded from
     * SharedPrefs in onCreateView and after each menu pick, and the swipe handler and onResume
     * read it.
     */
    static WorkFlowWidgetType widget = WorkFlowWidgetType.te_widget;
    /**
     * One receiver per fragment, registered with LocalBroadcastManager in onResume and removed in
     * onPause. The same instance must be passed to both calls.
     */
    DownloadDashBoardWorkFlowWidgetBroadcastReceiver downloadDashBoardWorkFlowWidgetBroadcastReceiver = new DownloadDashBoardWorkFlowWidgetBroadcastReceiver();
    /**
     * Set in onAttach only when the host activity implements OnListFragmentInteractionListener,
     * otherwise left null, and cleared again in onDetach.
     */
    private OnListFragmentInteractionListener mListener;
    private SwipeRefreshLayout swipeToRefresh;
    /**
     * Blocking dialog for detail downloads. showProgressDialog creates it, and the receiver,
     * onResume and onDestroyView dismiss it.
     */
    private ProgressDialog myLoadingDialog;
    /**
     * Built in onCreateView and used for the custom module labels in the empty-state texts.
     */
    private LabelStore labelStore;
    private TextView textViewEmptyList;
    private ImageView imageViewEmptyList;
    /**
     * Empty-state panel holding the icon and text. It is hidden only when a page arrives with at
     * least one row.
     */
    private LinearLayout llLayoutDashBoardWidgetBackGround;
    /**
     * Recreated in each onResume and unregistered from the activity in onPause.
     */
    NetworkChangeReceiver networkReceiver;
    /**
     * Holds the latest connectivity value passed to update.
     */
    private boolean isOnline = false;
    View contentView;

    /**
     * Overwritten by each checkSecurity call with the module chosen there.
     */
    private com.jalvovex.core.model.security.Module securityModuleEntity = new com.jalvovex.core.model.security.Module();

    /**
     * Holds the result of the most recent checkSecurity call.
     */
    private Boolean allowRead = true;
    private Boolean allowReadExp = allowRead;
    private Boolean allowUpdateBooleanToDo = allowReadExp;

    public DashBoardWorkFlowFragment() {
    }

    /**
     * The arguments are an empty Bundle, because the fragment reads its list choice from
     * SharedPrefs and not from arguments.
     */
    public static DashBoardWorkFlowFragment newInstance() {
        DashBoardWorkFlowFragment fragment = new DashBoardWorkFlowFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the fragment take part in the options menu, so the filter menu is inflated.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dash_fragment_workflow_list, container, false);
        labelStore = new LabelStore(getContext());
        contentView = view;
        setHasOptionsMenu(true);
        // initViews must run before the swipe listener below, because it is what sets
        // swipeToRefresh.
        initViews(view);
        // Reloads the saved choice. An unknown stored code becomes te_widget through fromCode.
        widget = WorkFlowWidgetType.fromCode(SharedPrefs.getSelectedWorkFlowWidget(getContext()));
        swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe starts the page sync directly when the selected list is readable, with
                // no connectivity check.
                // The STARTED broadcast then turns the refresh spinner on, and SUCCESS or FAILURE
                // turns it off.
                Enums.ModuleNames module = widget == WorkFlowWidgetType.pto_widget ? Enums.ModuleNames.PersonalTimeOff
                        : widget == WorkFlowWidgetType.invoice_widget ? Enums.ModuleNames.Invoice
                        : widget == WorkFlowWidgetType.vb_widget ? Enums.ModuleNames.VendorBill : Enums.ModuleNames.TimeEntry;
                // A denied module stops the spinner here, because no sync starts and so no
                // broadcast will turn it off.
                if (!checkSecurity(module)) {
                    swipeToRefresh.setRefreshing(false);
                    return;
                }
                DashboardWorkflowPageSyncIntentService.startActionGetPage(getContext());
            }
        });
        return view;
    }

    /**
     * Each constant carries the int code that is stored in SharedPrefs.
     */
    public enum WorkFlowWidgetType {
        pto_widget(0), invoice_widget(1), te_widget(2), vb_widget(3);

        public int code;

        WorkFlowWidgetType(int i) {
            code = i;
        }

        /**
         * Maps a stored code back to a type. Any code outside 0 to 3 falls to te_widget, so
         * fromCode(7) gives te_widget.
         */
        public static WorkFlowWidgetType fromCode(int code) {

            switch (code) {
                case 0:
                    return pto_widget;
                case 1:
                    return invoice_widget;
                case 2:
                    return te_widget;
                case 3:
                    return vb_widget;
                default:
                    return te_widget;
            }
        }

        /**
         * Returns the same numbers as the code field, for example getCode(vb_widget) is 3. So
         * fromCode(getCode(t)) gives back t for every type.
         */
        public static int getCode(WorkFlowWidgetType type) {
            switch (type) {
                case pto_widget:
                    return 0;
                case invoice_widget:
                    return 1;
                case vb_widget:
                    return 3;
                case te_widget:
                default:
                    return 2;
            }
        }


    }

    /**
     * Only looks up views. It is called from onCreateView before any of these fields is read.
     */
    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.rvLayoutDashBoardWidget);
        swipeToRefresh = view.findViewById(R.id.swipeRefreshLayoutDashBoardWidget);
        llLayoutDashBoardWidgetBackGround = view.findViewById(R.id.llLayoutDashBoardWidgetBackGround);
        textViewEmptyList = view.findViewById(R.id.textViewEmptyList);
        imageViewEmptyList = view.findViewById(R.id.imageViewEmptyList);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves mListener null without error.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.dash_workflow_list_menu, menu);
        // Reads the saved choice rather than the static widget and checks the matching filter
        // item. invalidateOptionsMenu in onOptionsItemSelected rebuilds the menu so the check
        // follows a new pick.
        switch (WorkFlowWidgetType.fromCode(SharedPrefs.getSelectedWorkFlowWidget(getContext()))) {
            case pto_widget:
                menu.findItem(R.id.list_filter_pto).setCheckable(true);
                menu.findItem(R.id.list_filter_pto).setChecked(true);
                break;
            case invoice_widget:
                menu.findItem(R.id.list_filter_invoice).setCheckable(true);
                menu.findItem(R.id.list_filter_invoice).setChecked(true);
                break;
            case te_widget:
                menu.findItem(R.id.list_filter_time_exp).setCheckable(true);
                menu.findItem(R.id.list_filter_time_exp).setChecked(true);
                break;
            case vb_widget:
                menu.findItem(R.id.list_filter_vendor_bill).setCheckable(true);
                menu.findItem(R.id.list_filter_vendor_bill).setChecked(true);
                break;
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The vendor bill title is rebuilt from the current Vendor label each time the menu is
        // prepared. For example, a label L gives L, a space, then the vendor_bill_bill_part
        // string.
        menu.findItem(R.id.list_filter_vendor_bill).setTitle(new LabelStore(getContext()).getMainLabelFor(Enums.ModuleNames.Vendor) + " " + getString(R.string.vendor_bill_bill_part));
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Shows the empty-state panel for every item except the home button, before any sync. The
        // panel covers the wait until a SUCCESS broadcast with rows hides it.
        if (id != android.R.id.home) {
            llLayoutDashBoardWidgetBackGround.setVisibility(View.VISIBLE);
        }
        // Resets the text colour, because a previous permission denial leaves it red.
        textViewEmptyList.setTextColor(Color.GRAY);
        CompanyLabelStore companyLabelStore;
        String invoiceLabel;
        switch (id) {
            case R.id.list_filter_pto:
                // Unlike the other three filters, PTO saves the selection and clears the list only
                // when online. Offline, the previous choice stays and only the snackbar shows.
                if (Utils.isInternetAvailablity(getContext())) {
                    SharedPrefs.setSelectedWorkFlowWidget(WorkFlowWidgetType.getCode(WorkFlowWidgetType.pto_widget), getContext());
                    imageViewEmptyList.setImageResource(R.drawable.ic_pto);
                    // For a custom PTO label L, the text reads Your, then WordPluralise's form of
                    // L, then will live here.
                    textViewEmptyList.setText("Your " + WordPluralise.pluraliseWord(labelStore.getMainLabelFor(Enums.ModuleNames.PersonalTimeOff)) + " will live here");
                    // Clears the previous list so that rows of the old type do not stay under the
                    // new choice.
                    recyclerView.setAdapter(null);
                    // Sync starts only when read permission holds. Otherwise the list stays empty
                    // and the denial message shows in red.
                    if (checkSecurity(Enums.ModuleNames.PersonalTimeOff)) {
                        DashboardWorkflowPageSyncIntentService.startActionGetPage(getContext());
                    } else {
                        imageViewEmptyList.setImageResource(R.drawable.ic_pto);
                        textViewEmptyList.setText(R.string.permission_page_denied_message);
                        textViewEmptyList.setTextColor(Color.parseColor("#ff4d4d"));
                        recyclerView.setAdapter(null);
                    }
                } else {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offline);
                }
                break;


            case R.id.list_filter_time_exp:
                // Saved before the connectivity check, so the choice changes even when offline and
                // onResume will use it later.
                SharedPrefs.setSelectedWorkFlowWidget(WorkFlowWidgetType.getCode(WorkFlowWidgetType.te_widget), getContext());
                textViewEmptyList.setText("Your Time and Expense Entries will live here");
                imageViewEmptyList.setImageResource(R.drawable.ic_time);
                recyclerView.setAdapter(null);
                // Offline, the list stays cleared and a snackbar explains why, and no sync is
                // queued.
                if (Utils.isInternetAvailablity(getContext())) {
                    if (checkSecurity(Enums.ModuleNames.TimeEntry)) {
                        DashboardWorkflowPageSyncIntentService.startActionGetPage(getContext());
                    } else {
                        imageViewEmptyList.setImageResource(R.drawable.ic_time);
                        textViewEmptyList.setText("You do not have enough permissions to view this page.");
                        textViewEmptyList.setTextColor(Color.parseColor("#ff4d4d"));
                        recyclerView.setAdapter(null);
                    }
                } else {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offline);
                }
                break;

            case R.id.list_filter_invoice:
                SharedPrefs.setSelectedWorkFlowWidget(WorkFlowWidgetType.getCode(WorkFlowWidgetType.invoice_widget), getContext());
                companyLabelStore = new CompanyLabelStore(getContext());
                // The invoice label comes from CompanyLabelStore's custom label, not from
                // labelStore.
                invoiceLabel = companyLabelStore.getCustomLabel("Invoice");
                textViewEmptyList.setText("Your " + WordPluralise.pluraliseWord(invoiceLabel) + " will live here");
                imageViewEmptyList.setImageResource(R.drawable.ic_invoices);
                recyclerView.setAdapter(null);
                if (Utils.isInternetAvailablity(getContext())) {
                    if (checkSecurity(Enums.ModuleNames.Invoice)) {
                        DashboardWorkflowPageSyncIntentService.startActionGetPage(getContext());
                    } else {
                        imageViewEmptyList.setImageResource(R.drawable.ic_invoices);
                        textViewEmptyList.setText("You do not have enough permissions to view this page.");
                        textViewEmptyList.setTextColor(Color.parseColor("#ff4d4d"));
                        recyclerView.setAdapter(null);
                    }
                } else {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offline);
                }
                break;

            case R.id.list_filter_vendor_bill:
                SharedPrefs.setSelectedWorkFlowWidget(WorkFlowWidgetType.getCode(WorkFlowWidgetType.vb_widget), getContext());
                // Uses the Vendor label as it is, not pluralised. For example, label L gives Your
                // L Bills will live here.
                textViewEmptyList.setText("Your " + labelStore.getMainLabelFor(Enums.ModuleNames.Vendor) + " Bills will live here");
                imageViewEmptyList.setImageResource(R.drawable.ic_vendorbill_24dp);
                recyclerView.setAdapter(null);
                if (Utils.isInternetAvailablity(getContext())) {
                    if (checkSecurity(Enums.ModuleNames.VendorBill)) {
                        DashboardWorkflowPageSyncIntentService.startActionGetPage(getContext());
                    } else {
                        imageViewEmptyList.setImageResource(R.drawable.ic_vendorbill_24dp);
                        textViewEmptyList.setText("You do not have enough permissions to view this page.");
                        textViewEmptyList.setTextColor(Color.parseColor("#ff4d4d"));
                        recyclerView.setAdapter(null);
                    }
                } else {
                    UIutils.snackBarOfflineMessage(getContext(), getView(), Enums.SnackBarMessage.offline);
                }
                break;

        }
        // Reloads widget from SharedPrefs so it matches whatever the chosen branch saved. After an
        // offline PTO pick it keeps the earlier type.
        widget = WorkFlowWidgetType.fromCode(SharedPrefs.getSelectedWorkFlowWidget(getContext()));
        // Rebuilds the menu so that onCreateOptionsMenu checks the newly saved item and
        // onPrepareOptionsMenu refreshes the vendor bill title.
        getActivity().invalidateOptionsMenu();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the read permission for one of the four list modules from the static
     * DashBoard.securityModuleModel and also stores the outcome in securityModuleEntity and
     * allowRead. For example, Invoice with an Allow_Read that reports accessible returns true, and
     * a module with no Allow_Read returns false.
     */
    private boolean checkSecurity(Enums.ModuleNames module) {

        switch (module) {
            case PersonalTimeOff:
                securityModuleEntity = DashBoard.securityModuleModel.getPtoSecurityModule();
                break;
            case Invoice:
                securityModuleEntity = DashBoard.securityModuleModel.getInvoiceSecurityModule();
                break;
            case TimeEntry:
                securityModuleEntity = DashBoard.securityModuleModel.getTimeEntrySecurityModule();
                break;
            case VendorBill:
                securityModuleEntity = DashBoard.securityModuleModel.getVendorBillSecurityModule();
                break;
            // Any other module keeps the entity from the previous call. The callers here pass only
            // the four list modules.
            default:
                break;

        }
        Allow_Read securityReadPermission;
        if (securityModuleEntity != null) {
            securityReadPermission = securityModuleEntity.getAllow_Read();
        } else {
            securityReadPermission = null;
        }
        // When the module or its Allow_Read is null, read access is denied.
        if (securityReadPermission != null) {
            allowRead = securityReadPermission.getIsAccessible();
        } else {
            allowRead = false;
        }
        return allowRead;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Six actions: three for the page download (started, success, failure) and three for a
        // single item's detail download.
        ArrayList<String> broadCastMessages = new ArrayList<>();
        broadCastMessages.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DASH_WF_DOWNLOAD_SUCCESS_ACTION");
        broadCastMessages.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DASHBOARD_WF_DOWNLOAD_FAILURE_ACTION");
        broadCastMessages.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DASH_WF_DOWNLOAD_STARTED_ACTION");
        broadCastMessages.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION");
        broadCastMessages.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION_STARTED");
        broadCastMessages.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION_FAILED");
        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(broadCastMessages);
        // Local broadcasts from the sync service reach this receiver only between here and
        // onPause.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(downloadDashBoardWorkFlowWidgetBroadcastReceiver, intentFilter);
        networkReceiver = new NetworkChangeReceiver();
        // A system receiver for connectivity changes, registered on the activity.
        // NetworkChangeReceiver's shared observable then calls update.
        getActivity().registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        NetworkChangeReceiver.getObservable().addObserver(this);
        // A detail download that ended while paused sent its broadcast unheard.
        if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
            myLoadingDialog.dismiss();
        }
        // Shows the empty-state icon and text for the saved type, then requests a page when online
        // and readable. Offline, nothing is requested and no snackbar shows, unlike the menu path.
        switch (widget) {
            case pto_widget:
                imageViewEmptyList.setImageResource(R.drawable.ic_pto);
                textViewEmptyList.setText("Your PTO's will live here");
                if (Utils.isInternetAvailablity(getContext())) {
                    if (checkSecurity(Enums.ModuleNames.PersonalTimeOff)) {
                        DashboardWorkflowPageSyncIntentService.startActionGetPage(getContext());
                    } else {
                        imageViewEmptyList.setImageResource(R.drawable.ic_pto);
                        textViewEmptyList.setText("You do not have enough permissions to view this page.");
                        textViewEmptyList.setTextColor(Color.parseColor("#ff4d4d"));
                        recyclerView.setAdapter(null);
                    }
                }
                break;
            case invoice_widget:
                textViewEmptyList.setText("Your Invoice(s) will live here");
                imageViewEmptyList.setImageResource(R.drawable.ic_invoices);
                if (Utils.isInternetAvailablity(getContext())) {
                    if (checkSecurity(Enums.ModuleNames.Invoice)) {
                        DashboardWorkflowPageSyncIntentService.startActionGetPage(getContext());
                    } else {
                        imageViewEmptyList.setImageResource(R.drawable.ic_invoices);
                        textViewEmptyList.setText("You do not have enough permissions to view this page.");
                        textViewEmptyList.setTextColor(Color.parseColor("#ff4d4d"));
                        recyclerView.setAdapter(null);
                    }
                }
                break;
            case te_widget:
                textViewEmptyList.setText("Your Time and Expense Entries will live here");
                imageViewEmptyList.setImageResource(R.drawable.ic_time);
                if (Utils.isInternetAvailablity(getContext())) {
                    if (checkSecurity(Enums.ModuleNames.TimeEntry)) {
                        DashboardWorkflowPageSyncIntentService.startActionGetPage(getContext());
                    } else {
                        imageViewEmptyList.setImageResource(R.drawable.ic_time);
                        textViewEmptyList.setText("You do not have enough permissions to view this page.");
                        textViewEmptyList.setTextColor(Color.parseColor("#ff4d4d"));
                        recyclerView.setAdapter(null);
                    }
                }
                break;
            case vb_widget:
                textViewEmptyList.setText("Your " + labelStore.getMainLabelFor(Enums.ModuleNames.Vendor) + " Bills will live here");
                imageViewEmptyList.setImageResource(R.drawable.ic_vendorbill_24dp);
                if (Utils.isInternetAvailablity(getContext())) {
                    if (checkSecurity(Enums.ModuleNames.VendorBill)) {
                        DashboardWorkflowPageSyncIntentService.startActionGetPage(getContext());
                    } else {
                        imageViewEmptyList.setImageResource(R.drawable.ic_vendorbill_24dp);
                        textViewEmptyList.setText("You do not have enough permissions to view this page.");
                        textViewEmptyList.setTextColor(Color.parseColor("#ff4d4d"));
                        recyclerView.setAdapter(null);
                    }
                }
                break;
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only a change to offline shows a snackbar. Coming back online only updates isOnline.
        isOnline = (Boolean) data;
        if (!isOnline) {
            Snackbar.make(contentView, R.string.internet_offline_status, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registrations made in onResume. Context.unregisterReceiver throws if the
        // receiver is not registered, so these calls rely on onResume having run first.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(downloadDashBoardWorkFlowWidgetBroadcastReceiver);
        getActivity().unregisterReceiver(networkReceiver);
        NetworkChangeReceiver.getObservable().deleteObserver(this);
    }

    @Override
    public void onDestroyView() {
        // Android reports a dialog that is still showing when its window goes away as a leaked
        // window, so the dialog is closed before the view is destroyed.
        if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
            myLoadingDialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * onAttach stores a host that implements this interface in mListener.
     */
    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(DashBoardWorkFlowWidgetModel item);
    }

    /**
     * An inner class, so it reaches the fragment's views and dialog directly. Each action updates
     * one part of the UI.
     */
    public class DownloadDashBoardWorkFlowWidgetBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DASH_WF_DOWNLOAD_SUCCESS_ACTION":
                    swipeToRefresh.setRefreshing(false);
                    // The page arrives as a serializable list under KEY_REULT_DATA and may be
                    // null.
                    List<DashBoardWorkFlowWidgetModel> readerResultList = (List<DashBoardWorkFlowWidgetModel>) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_REULT_DATA");
                    // A null or empty page shows the empty-state panel, and any rows hide it.
                    if (readerResultList != null && readerResultList.size() > 0) {
                        llLayoutDashBoardWidgetBackGround.setVisibility(View.GONE);
                    } else {
                        llLayoutDashBoardWidgetBackGround.setVisibility(View.VISIBLE);
                    }
                    // A fresh LinearLayoutManager is set on each success, before the adapter.
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    // A null page still gets an adapter over an empty list, so after any success
                    // the RecyclerView has an adapter.
                    if (readerResultList != null && readerResultList.size() != 0) {
                        // The fragment itself is passed to the adapter as its third argument.
                        recyclerView.setAdapter(new DashBoardWorkFlowWidgetRecyclerViewAdapter(readerResultList, getContext(), DashBoardWorkFlowFragment.this));
                    } else {
                        recyclerView.setAdapter(new DashBoardWorkFlowWidgetRecyclerViewAdapter(new ArrayList<DashBoardWorkFlowWidgetModel>(), getContext(), DashBoardWorkFlowFragment.this));
                    }
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DASHBOARD_WF_DOWNLOAD_FAILURE_ACTION":
                    swipeToRefresh.setRefreshing(false);
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    // The service's failure message is shown in a toast as given.
                    String message = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DASH_WF_DOWNLOAD_STARTED_ACTION":
                    // The spinner stays on while the page downloads, until SUCCESS or FAILURE
                    // turns it off.
                    swipeToRefresh.setRefreshing(true);
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION_STARTED":
                    // Opens the blocking detail dialog. FAILED, the done action, onResume or
                    // onDestroyView closes it.
                    showProgressDialog();
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION_FAILED":
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    // A failed detail fetch requests the current page again before the toast is
                    // shown.
                    DashboardWorkflowPageSyncIntentService.startActionGetPage(getContext());
                    Toast.makeText(context, "Details couldn't be fetched", Toast.LENGTH_SHORT).show();
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION":
                    if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
                        myLoadingDialog.dismiss();
                    }
                    // The module extra decides which activity opens.
                    Enums.ModuleNames moduleName = (Enums.ModuleNames) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE");
                    // PTO, expense log and time entry pass the GUID under KEY_GUID, while vendor
                    // bill and invoice pass it under key_parent_guid. Any other module opens
                    // nothing.
                    switch (moduleName) {
                        case PersonalTimeOff:
                            Intent ptoModuleIntent = new Intent(getActivity(), PtoActivity.class);
                            ptoModuleIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"));
                            startActivity(ptoModuleIntent);
                            break;
                        case VendorBill:
                            Intent vbModuleIntent = new Intent(getActivity(), VendorBillActivity.class);
                            vbModuleIntent.putExtra("com.jalvovex.core.ui.key_parent_guid", intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"));
                            startActivity(vbModuleIntent);
                            break;
                        case Invoice:
                            Intent invoiceModuleIntent = new Intent(getActivity(), InvoiceActivity.class);
                            invoiceModuleIntent.putExtra("com.jalvovex.core.ui.key_parent_guid", intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"));
                            startActivity(invoiceModuleIntent);
                            break;
                        case ExpenseLog:
                            Intent expenseLogModuleIntent = new Intent(getActivity(), ExpenseLogActivity.class);
                            expenseLogModuleIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"));
                            startActivity(expenseLogModuleIntent);
                            break;
                        case TimeEntry:
                            Intent timeEntryModuleIntent = new Intent(getActivity(), TimeEntryActivity.class);
                            timeEntryModuleIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"));
                            startActivity(timeEntryModuleIntent);
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Each call dismisses and replaces any earlier myLoadingDialog, so the dismiss checks in the
     * receiver reach the only dialog.
     */
    private void showProgressDialog() {
        if (myLoadingDialog != null && myLoadingDialog.isShowing()) {
            myLoadingDialog.dismiss();
        }
        myLoadingDialog = new ProgressDialog(getContext());
        // Indeterminate and not cancelable, so back or an outside touch cannot close it, and only
        // dismiss calls remove it.
        myLoadingDialog.setIndeterminate(true);
        myLoadingDialog.setCancelable(false);
        myLoadingDialog.setMessage("Please wait...");
        myLoadingDialog.show();
    }
}
