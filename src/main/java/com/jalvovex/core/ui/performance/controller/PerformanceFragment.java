/*
 * Shows performance figures for one record (project, client, employee, campaign or vendor) in a
 * swipe-to-refresh list. onCreate reads the record guid and module from the arguments and asks
 * PerformanceIntentService for data, passing a filter string built here. Results come back as
 * local broadcasts, which the inner receiver turns into a stored model and saved filter before
 * calling setPerformance. setPerformance merges margins results into the project or client model,
 * whichever arrives first, and installs a new adapter. The receiver is registered in onAttach and
 * unregistered in onDetach, and refresh reuses the filter from the last successful result.
 */
package com.jalvovex.core.ui.performance.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jalvovex.core.R;
import com.jalvovex.core.crm.models.CampaignPerformanceModel;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.model.VendorModel;
import com.jalvovex.core.model.apifilter.ApiFilter;
import com.jalvovex.core.model.apifilter.FilterItem;
import com.jalvovex.core.model.clientperformance.ClientPerformanceModel;
import com.jalvovex.core.model.employeeperformance.EmployeePerformanceModel;
import com.jalvovex.core.model.projectperformance.PerformanceMarginsWidget;
import com.jalvovex.core.model.projectperformance.ProjectPerformanceModel;
import com.jalvovex.core.model.vendorperformance.VendorPerformanceModel;
import com.jalvovex.core.poseidon.storage.crud.ProjectCRUD;
import com.jalvovex.core.poseidon.storage.crud.VendorCRUD;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.PerformanceIntentService;
import com.jalvovex.core.ui.performance.performancerecyclerview.PerformanceRecyclerViewAdapter;
import com.jalvovex.core.ui.performance.quickfilter.PerformanceFilterDialogFragment;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class PerformanceFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read from the arguments in onCreate, and for a vendor replaced by ContractEmployee or
     * OutsideConsultant there; setPerformance, the options menu and onRefresh all branch on it.
     */
    Enums.ModuleNames moduleNames;
    /**
     * Last result taken from a success broadcast: a full performance model, or for Project and
     * Client possibly just a margins widget. setPerformance replaces a widget with the typed
     * model, which may still be null.
     */
    private Object performanceModel;
    private OnListFragmentInteractionListener mListener;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeListView;
    private ProjectPerformanceModel projectPerformanceModel;
    private ClientPerformanceModel clientPerformanceModel;
    private EmployeePerformanceModel employeePerformanceModel;
    private CampaignPerformanceModel campaignPerformanceModel;
    private VendorPerformanceModel vendorPerformanceModel;
    /**
     * Read from the local project record each time the filter menu is opened for a Project, then
     * passed to the filter dialog.
     */
    private boolean hasChildren;
    private String guid;
    /**
     * Created with the fragment, so the same instance is registered in onAttach and unregistered
     * in onDetach.
     */
    ProjectPerformanceBroadcastReceiver projectPerformanceBroadcastReceiver = new ProjectPerformanceBroadcastReceiver();
    /**
     * Filter string carried back in the last success broadcast that held a model; onRefresh sends
     * it for the main request in place of the default filter, but the margins requests always use
     * the default.
     */
    private String savedFilter;
    /**
     * Margins results that arrived before the project or client performance model. They are
     * applied when that model arrives.
     */
    private PerformanceMarginsWidget pendingMarginsWidget;
    /**
     * Same simple name as the project widget above but a different class, from the client
     * performance package, so the full name is needed.
     */
    private com.jalvovex.core.model.clientperformance.PerformanceMarginsWidget pendingClientMarginsWidget;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public PerformanceFragment() {
    }

    /**
     * Use to create new instance of fragment
     * @param ID guid of the record whose performance is shown
     * @param moduleName module of the record
     * @return instance of the PerformanceFragment
     */
    public static PerformanceFragment newInstance(String ID, Enums.ModuleNames moduleName) {
        // The guid and module go into the arguments Bundle, so a fragment the system recreates
        // through the empty constructor reads them again in onCreate.
        PerformanceFragment fragment = new PerformanceFragment();
        Bundle args = new Bundle();
        args.putString("com.jalvovex.core.ui.KEY_GUID", ID);
        args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", moduleName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments no request is started and guid and moduleNames stay null.
        if(getArguments() != null){
            guid = getArguments().getString("com.jalvovex.core.ui.KEY_GUID");
            moduleNames = (Enums.ModuleNames) getArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE");

            // Project and Client each start two independent requests, the main performance and the
            // margins tile, with the same default filter; their results can arrive in either order
            // and setPerformance handles both orders.
            switch (moduleNames){
                case Project:
                    PerformanceIntentService.startActionGetProjectPerformance(getContext(),guid,
                            buildDefaultFilterForProjectPerformance());

                    PerformanceIntentService.startActionGetPerformanceMargins(getContext(),guid,
                            buildDefaultFilterForProjectPerformance());
                    break;
                case Client:
                    PerformanceIntentService.startActionGetClientPerformance(getContext(),guid,
                            buildFilterForClientPerformance());
                    PerformanceIntentService.startActionGetClientPerformanceMargins(getContext(),guid,
                            buildFilterForClientPerformance());
                    break;
                case Employee:
                    PerformanceIntentService.startActionGetEmployeePerformance(getContext(),guid,
                            buildFilterForEmployeePerformance());
                    break;
                case Campaign:
                    PerformanceIntentService.startActionGetCampaignPerformance(getContext(),guid,
                            buildFilterForCampaignPerformance());
                    break;
                case Vendor:
                    // The vendor type is read from local storage. A contract employee is requested
                    // as employee performance, and any other vendor as vendor performance, always
                    // with a null filter.
                    VendorModel vendorModel = VendorCRUD.get(getContext(),guid);
                    //Contract Employee
                    if(vendorModel.getVendorType() == Enums.VendorType.ContractEmployee.getCode()){
                        // Rewriting the module here makes the later menu, refresh and
                        // setPerformance switches take their employee and contract-employee
                        // branches.
                        moduleNames = Enums.ModuleNames.ContractEmployee;
                        PerformanceIntentService.startActionGetEmployeePerformance(getContext(),guid,
                                null);
                    }
                    // Outside Consultant
                    else if(vendorModel.getVendorType() == Enums.VendorType.OutsideConsultant.getCode()){
                        moduleNames = Enums.ModuleNames.OutsideConsultant;
                        PerformanceIntentService.startActionGetVendorPerformance(getContext(),guid,
                                null);
                    }else{
                        PerformanceIntentService.startActionGetVendorPerformance(getContext(),guid,
                                null);
                    }
                    break;
                default: // do nothing
            }
        }

        // Needed so the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are called and the
        // filter item appears.
        setHasOptionsMenu(true);
    }

    /**
     * Method to build default filter for Project
     * @return filter body
     */
    private String buildDefaultFilterForProjectPerformance() {
        // Three AND-joined sibling items: a Date Range item with empty start and end, value type
        // "1" and time period "0"; Project_ID equal to this guid; and IsCumulative equal to
        // "true". The toString result is the filter body sent to the service.
        ApiFilter apiFilter = new ApiFilter().withAddFilter(new FilterItem().withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.AND).withValueType("1").withTimePeriod(String.valueOf(0))
                .withOperatorFieldStartEndValue("Date", FilterItem.Operator.Range, "",""));

        apiFilter.addFilter(new FilterItem().withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue("Project_ID", FilterItem.Operator.EqualTo, guid,null));

        apiFilter.addFilter(new FilterItem().withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue("IsCumulative", FilterItem.Operator.EqualTo, "true",null));

        return apiFilter.toString();
    }

    /**
     * Method to build default filter for Employee
     * @return filter body
     */
    public String buildFilterForEmployeePerformance(){
        // The same Date item as the project filter plus Employee_ID equal to the guid, without the
        // IsCumulative item.
        ApiFilter apiFilter = new ApiFilter().withAddFilter(new FilterItem().withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.AND).withValueType("1").withTimePeriod(String.valueOf(0))
                .withOperatorFieldStartEndValue("Date", FilterItem.Operator.Range, "",""));

        apiFilter.addFilter(new FilterItem().withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue("Employee_ID", FilterItem.Operator.EqualTo, guid,null));

        return apiFilter.toString();
    }

    /**
     * Method use to build default filter for Campaign
     * @return filter body
     */
    public String buildFilterForCampaignPerformance() {
        // Unlike the other builders there is no Date item, only Campaign_ID, and the module ID is
        // set on the filter itself.
        ApiFilter apiFilter = new ApiFilter();
        apiFilter.addFilter(new FilterItem().withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue("Campaign_ID" , FilterItem.Operator.EqualTo, guid,null));
        apiFilter.setModuleID(Enums.ModuleNames.Campaign);
        return apiFilter.toString();
    }

    /**
     * Method to build default filter for Client
     * @return filter body
     */
    public String buildFilterForClientPerformance(){
        // The same Date item as the project filter plus Client_ID equal to the guid.
        ApiFilter apiFilter = new ApiFilter().withAddFilter(new FilterItem().withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.AND).withValueType("1").withTimePeriod(String.valueOf(0))
                .withOperatorFieldStartEndValue("Date", FilterItem.Operator.Range, "",""));
        apiFilter.addFilter(new FilterItem().withIsSibling(true)
                .withConjunction(FilterItem.Conjunction.AND)
                .withOperatorFieldStartEndValue("Client_ID" , FilterItem.Operator.EqualTo, guid,null));
        return apiFilter.toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.performance_fragment_list, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewProjectPerformanceVertical);
        swipeListView = (SwipeRefreshLayout) view.findViewById(R.id.swipeToRefreshPerformance);
        swipeListView.setOnRefreshListener(this);

        // A success broadcast can arrive before the view exists; setPerformance then skips the
        // adapter because recyclerView is null, so the stored model is shown here once the view is
        // built.
        if(performanceModel != null){
            setPerformance();
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Register receivers
        ArrayList<String> filters = new ArrayList<>();
        filters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_PERF_DOWNLOAD_STARTED_ACTION");
        filters.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION");
        filters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_PERF_DOWNLOAD_SUCCESS_ACTION");
        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(filters);

        // Registered with the local broadcast manager, so only broadcasts sent inside this app
        // process reach the receiver.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(projectPerformanceBroadcastReceiver,
                intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stop refreshing swipe refresh layout onPause
        swipeListView.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        // These are static fields shared with the filter dialog, so they outlive this fragment;
        // clearing them makes the next performance screen open the dialog with its default
        // selection and empty dates.
        PerformanceFilterDialogFragment.selectedItemToremembeRemember = 0;
        PerformanceFilterDialogFragment.startDateKey = "";
        PerformanceFilterDialogFragment.startDateValue  = "";
        PerformanceFilterDialogFragment.endDateKey = "";
        PerformanceFilterDialogFragment.endDateValue = "";

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;

        // Pairs with the registration in onAttach; stopping broadcasts here keeps the receiver
        // from touching this fragment after it leaves its activity.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(projectPerformanceBroadcastReceiver);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_project_performance, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Campaign performance offers no filter, so its menu item is hidden; the null check covers
        // a menu without that item.
        if(moduleNames == Enums.ModuleNames.Campaign) {
            MenuItem item = menu.findItem(R.id.menu_item_project_performance_filter);
            if (item != null) {
                item.setVisible(false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.menu_item_project_performance_filter) {
            // Contract employees open the dialog as Employee and outside consultants as Vendor,
            // matching the requests they were started with. Campaign has no case because its
            // filter item is hidden.
            switch (moduleNames){
                case Project:
                    hasChildren = ProjectCRUD.get(getContext(), guid).getHasChild();
                    PerformanceFilterDialogFragment.newInstance(guid,
                            hasChildren, Enums.ModuleNames.Project)
                            .show(getActivity().getSupportFragmentManager(),"PerformanceFilterDialogFragment");
                    break;
                case Client:
                    PerformanceFilterDialogFragment.newInstance(guid,
                            false, Enums.ModuleNames.Client)
                            .show(getActivity().getSupportFragmentManager(),"PerformanceFilterDialogFragment");
                    break;
                case Employee:
                case ContractEmployee:
                    PerformanceFilterDialogFragment.newInstance(guid,
                            false, Enums.ModuleNames.Employee)
                            .show(getActivity().getSupportFragmentManager(),"PerformanceFilterDialogFragment");
                    break;
                case Vendor:
                case OutsideConsultant:
                    PerformanceFilterDialogFragment.newInstance(guid,
                            false, Enums.ModuleNames.Vendor)
                            .show(getActivity().getSupportFragmentManager(),"PerformanceFilterDialogFragment");
                    break;
            }
        }

        // The super result is returned even when the filter item was handled.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // The request is chosen from the runtime type of the last model received, or from
        // moduleNames if no full model has arrived yet; then the first request's filter is sent.
        if (Utils.isInternetAvailablity(getContext())){
            // Trigger project performance and performance margins tile API
            if(performanceModel instanceof ProjectPerformanceModel || moduleNames == Enums.ModuleNames.Project){
                // The main request uses the saved filter when one came back; the margins request
                // always uses the default project filter.
                PerformanceIntentService.startActionGetProjectPerformance(getContext(),guid,
                        savedFilter != null ? savedFilter : buildDefaultFilterForProjectPerformance());
                PerformanceIntentService.startActionGetPerformanceMargins(getContext(),guid,
                        buildDefaultFilterForProjectPerformance());
            }else if(performanceModel instanceof ClientPerformanceModel || moduleNames == Enums.ModuleNames.Client){
                PerformanceIntentService.startActionGetClientPerformance(getContext(),guid,
                        savedFilter != null ? savedFilter : buildFilterForClientPerformance());
                PerformanceIntentService.startActionGetClientPerformanceMargins(getContext(), guid,
                        buildFilterForClientPerformance());
            }else if(performanceModel instanceof EmployeePerformanceModel || moduleNames == Enums.ModuleNames.Employee
                    || moduleNames == Enums.ModuleNames.ContractEmployee){
                // The ternary binds after the OR, so a contract employee always passes
                // savedFilter. For example, with savedFilter null, a ContractEmployee sends null,
                // as onCreate did, while an Employee sends the default employee filter.
                PerformanceIntentService.startActionGetEmployeePerformance(getContext(), guid,
                        savedFilter != null || moduleNames == Enums.ModuleNames.ContractEmployee ? savedFilter : buildFilterForEmployeePerformance());
            }else if(performanceModel instanceof CampaignPerformanceModel || moduleNames == Enums.ModuleNames.Campaign){
                PerformanceIntentService.startActionGetCampaignPerformance(getContext(), guid,
                        savedFilter != null ? savedFilter : buildFilterForCampaignPerformance());
            }else if(performanceModel instanceof VendorPerformanceModel || moduleNames == Enums.ModuleNames.Vendor
                    || moduleNames == Enums.ModuleNames.OutsideConsultant){
                // Vendors and outside consultants send savedFilter even when it is null, matching
                // the null filter used in onCreate.
                PerformanceIntentService.startActionGetVendorPerformance(getContext(),guid,
                        savedFilter);
            }
        }else{
            // Display message about offline
            Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show();
            // No request was started, so no started, success or failure broadcast will come to
            // stop the spinner.
            swipeListView.setRefreshing(false);
        }

    }

    /**
     * Method to update the adapter of the recyclerview
     */
    private void setPerformance() {
        // Each branch turns performanceModel into the typed model for the current module; only
        // Project and Client also deal with a separate margins result.
        switch (moduleNames) {
            case Project:
                if (performanceModel instanceof ProjectPerformanceModel) {
                    projectPerformanceModel = (ProjectPerformanceModel) performanceModel;
                    if (pendingMarginsWidget != null) {
                        // A margins result that came first is applied now and cleared, so it is
                        // applied only once.
                        projectPerformanceModel.getPerformanceMarginsWidget()
                                .setCostVsBilledWidget(pendingMarginsWidget.getCostVsBilledWidget());
                        pendingMarginsWidget = null;
                    }
                } else {
                    // If the margins result arrives before the performance model,
                    // projectPerformanceModel is still null. The widget is kept until the
                    // performance model arrives, performanceModel then becomes null and no
                    // adapter is set until then.
                    PerformanceMarginsWidget performanceMarginsWidget = (PerformanceMarginsWidget) performanceModel;
                    // Set widget data coming from performance margins API to
                    // project performance object
                    if (projectPerformanceModel != null) {
                        projectPerformanceModel.getPerformanceMarginsWidget()
                                .setCostVsBilledWidget(performanceMarginsWidget.getCostVsBilledWidget());
                    } else {
                        pendingMarginsWidget = performanceMarginsWidget;
                    }
                    // The adapter always gets the full project model, never the widget; if the
                    // project model has not arrived, this sets performanceModel to null.
                    performanceModel = projectPerformanceModel;
                }
                break;
            case Client:
                if (performanceModel instanceof ClientPerformanceModel) {
                    // Unlike the Project branch, this also writes performanceModel, and the
                    // pending client margins are applied the same way.
                    performanceModel = clientPerformanceModel = (ClientPerformanceModel) performanceModel;
                    if (pendingClientMarginsWidget != null) {
                        clientPerformanceModel.getPerformanceMarginsWidget()
                                .setCostVsBilledWidget(pendingClientMarginsWidget.getCostVsBilledWidget());
                        pendingClientMarginsWidget = null;
                    }
                } else {
                    com.jalvovex.core.model.clientperformance.PerformanceMarginsWidget performanceMarginsWidget =
                            (com.jalvovex.core.model.clientperformance.PerformanceMarginsWidget) performanceModel;
                    // Set widget data coming from performance margins API to
                    // client performance object
                    if (clientPerformanceModel != null) {
                        clientPerformanceModel.getPerformanceMarginsWidget()
                                .setCostVsBilledWidget(performanceMarginsWidget.getCostVsBilledWidget());
                    } else {
                        pendingClientMarginsWidget = performanceMarginsWidget;
                    }
                    // As in the Project branch, performanceModel becomes the full client model or
                    // null, so a lone margins result builds no adapter.
                    performanceModel = clientPerformanceModel;
                }
                break;
            case Employee:
            case ContractEmployee:
                if (performanceModel instanceof EmployeePerformanceModel) {
                    // Employee, campaign and vendor results have no margins step; the model is
                    // kept in its typed field and stays in performanceModel.
                    performanceModel = employeePerformanceModel = (EmployeePerformanceModel) performanceModel;
                }
                break;
            case Campaign:
                if(performanceModel instanceof CampaignPerformanceModel){
                    performanceModel = campaignPerformanceModel =  (CampaignPerformanceModel) performanceModel;
                }
                break;
            case Vendor:
            case OutsideConsultant:
                if(performanceModel instanceof VendorPerformanceModel){
                    performanceModel = vendorPerformanceModel = (VendorPerformanceModel) performanceModel;
                }
                break;
        }

        // recyclerView is null until onCreateView runs. Each call builds a new layout manager and
        // adapter, so every success broadcast rebuilds the whole list from the current model.
        if(performanceModel != null && recyclerView != null){
            // Set the adapter
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            PerformanceRecyclerViewAdapter performanceRecyclerViewAdapter = new PerformanceRecyclerViewAdapter(this,
                    performanceModel, getContext(), moduleNames, guid);
            recyclerView.setAdapter(performanceRecyclerViewAdapter);
        }
    }

    public interface OnListFragmentInteractionListener {
    }

    /**
     * An inner class so it can update this fragment's view and model fields directly; the three
     * actions it handles are the ones registered in onAttach.
     */
    public class ProjectPerformanceBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            switch (intent.getAction()){
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_PERF_DOWNLOAD_STARTED_ACTION":
                    // Start SwipeRefreshLayout animation
                    if(swipeListView != null){
                        // The view can still be missing when a broadcast arrives after onAttach
                        // but before onCreateView, hence the null checks in every case.
                        swipeListView.setRefreshing(true);
                    }
                    break;
                case "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_PROJECT_PERF_DOWNLOAD_FAILURE_ACTION":
                    // Stop refresh layout from animating
                    if(swipeListView != null && swipeListView.isRefreshing()){
                        swipeListView.setRefreshing(false);
                    }
                    break;
                case "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_PERF_DOWNLOAD_SUCCESS_ACTION":
                    if(swipeListView != null && swipeListView.isRefreshing()){
                        swipeListView.setRefreshing(false);
                    }
                    // Only a broadcast carrying a model replaces the model and saved filter;
                    // setPerformance runs either way and rebuilds the list from whatever model is
                    // stored.
                    if(intent.hasExtra("com.jalvovex.core.ui.key_model")){
                        performanceModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model");
                        // Read from the same broadcast as the model, so the saved filter always
                        // comes from the last result that held one; if this extra is absent it
                        // becomes null and refresh falls back to the default filter.
                        savedFilter = intent.getStringExtra("com.jalvovex.core.ui.KEY_SAVED_FILTER_MODEL");
                    }
                    setPerformance();
                    break;
            }
        }
    }
}
