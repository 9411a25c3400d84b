/*
 * Draws a billing bar chart for one dashboard widget, first from models cached in
 * DashBoardPersistenceManager and then from fresh downloads. onCreateView and onRefresh start a
 * filter-options request tagged with TAG. When its success broadcast (the action with TAG
 * appended) arrives, the receiver starts DashboardBillingWidgetPageSyncIntentService, whose
 * started, success and failure broadcasts drive the refresh spinner, cache the downloaded models
 * for the session and redraw the chart. The receiver is registered only between onResume and
 * onPause, so broadcasts sent while the fragment is paused are missed. The dashboardBillingModels
 * field is the state shared by the cache load, the receiver and the chart-building methods.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.model.dashboard.Widget;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.FilterOptionsIntentService;
import com.jalvovex.core.ui.dashboard.barchartwidget.BarChartBaseClassFragment;
import com.jalvovex.core.ui.dashboard.barchartwidget.aging.DashboardAgingCashFlowModel;
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager;
import com.jalvovex.core.ui.filter.view.FilterActivity;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

/**
 * This Class is meant to Display the Bar Chart Fragment for Billing Widget
 * **/
public class BillingBarChartFragment extends BarChartBaseClassFragment {
    /**
     * Passed to FilterOptionsIntentService and appended to the filter-success action the receiver
     * listens for, so both uses must see the same value; the field is public, static and not
     * final.
     */
    public static String TAG = "BillingBarChartFragment";
    /**
     * Created once per fragment, so onPause unregisters the very instance that onResume
     * registered.
     */
    BillingbarChartWidgetBroadcastReceiver billingbarChartWidgetBroadcastReceiver = new  BillingbarChartWidgetBroadcastReceiver();
    /**
     * Latest models from the cache or a success broadcast; stays null until one of them supplies
     * data, and the chart is drawn only when it is non-null.
     */
    DashboardAgingCashFlowModel[] dashboardBillingModels;

    DashBoardPersistenceManager dashBoardPersistenceManager;

    private Double totalValue;
    /**
     * Activity content root, captured in onCreate and used as the anchor for failure snackbars;
     * the view parameter in onViewCreated and the local in onCreateView shadow it.
     */
    private View view;

    public static BillingBarChartFragment newInstance(Widget param) {
        BillingBarChartFragment fragment = new BillingBarChartFragment();
        Bundle args = new Bundle();
        // The same key is read back in onCreate, so the two must stay identical.
        args.putParcelable("com.jalvovex.core.ui.key_model", param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashBoardPersistenceManager = new DashBoardPersistenceManager(getContext());
        if (getArguments() != null) {
            // onCreate runs before onCreateView and onViewCreated, which both dereference widget;
            // without arguments widget is not assigned here.
            widget = getArguments().getParcelable("com.jalvovex.core.ui.key_model");
        }
        view = getActivity().findViewById(android.R.id.content);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers for the three sync-service actions plus this fragment's tagged filter-success
        // action, which triggers the page download.
        ArrayList<String> list = new ArrayList();
        list.add(DashboardBillingWidgetPageSyncIntentService.BROADCAST_BILLING_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION);
        list.add(DashboardBillingWidgetPageSyncIntentService.BROADCAST_BILLING_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
        list.add(DashboardBillingWidgetPageSyncIntentService.BROADCAST_BILLING_BAR_WIDGET_DOWNLOAD_STARTED_ACTION);
        list.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" +TAG);
        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(list);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(billingbarChartWidgetBroadcastReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Session data is persisted before the receiver is removed, so a success broadcast
        // arriving after this is neither cached nor drawn.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(getContext());
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(billingbarChartWidgetBroadcastReceiver);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getTextViewPieChartTitle().setText(widget.getName());
        getEditTextWidgetHeading().setText(widget.getName());
        // The quick-filter icon opens FilterActivity with the Dashboard module and this widget as
        // extras.
        getImageViewMarginQuickFilter().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent filterIntent = new Intent(getActivity(), FilterActivity.class);
                filterIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard);
                filterIntent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget);
                startActivity(filterIntent);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        getSwipeListView().setOnRefreshListener(this);
        // Starts the filter-options request on every view creation; its tagged success broadcast
        // leads to the page download.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(getContext(), widget.getDashboardWidget_ID(),TAG);
        // The cast assumes the value stored under this widget id is a DashboardAgingCashFlowModel
        // array, as saveForSession writes in the receiver.
        dashboardBillingModels= (DashboardAgingCashFlowModel[]) dashBoardPersistenceManager.get(widget.getDashboardWidget_ID());
        if (dashboardBillingModels!=null){
            setBarChart();
        }
        return view;
    }

    @Override
    public void onRefresh() {
        // Only an online refresh starts the request; the spinner it turns on is turned off by the
        // receiver on success or failure.
        if (Utils.isInternetAvailablity(getContext())) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(getContext(), widget.getDashboardWidget_ID(),TAG);
            getSwipeListView().setRefreshing(true);
        } else {
            Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show();
            getSwipeListView().setRefreshing(false);
        }
    }

    private  void setBarChart(){
        BarData barData =getBillingBarChartEntries(dashboardBillingModels, getContext());
        ArrayList<String> xVals =getXAxisValues(dashboardBillingModels);
        setBarChart(barData,xVals,false,null);
    }

    /**
     * Labels are taken from the dashboardBillingModels field in array order, matching the x
     * indexes built in getBillingBarChartEntries.
     */
    private ArrayList<String> getXAxisValues(DashboardAgingCashFlowModel[] dashboardHoursWidgetModels) {
        ArrayList<String> xVaules = new ArrayList<>();
        for (DashboardAgingCashFlowModel dashboardTimesheetWidgetModel : dashboardBillingModels) {
            xVaules.add(dashboardTimesheetWidgetModel.getDataInterval());
        }
        return xVaules;
    }

    /**
     * Builds one single-colour data set from the models; an empty array yields a data set with no
     * entries.
     */
    public static BarData getBillingBarChartEntries(DashboardAgingCashFlowModel[] dashboardbillingModels, Context context) {
        ArrayList<BarEntry> block1 = new ArrayList<>();
        int i = 0;
        for (DashboardAgingCashFlowModel dashboardBillingModel : dashboardbillingModels) {
            // The x value is the array index, and getXAxisValues walks the same array in the same
            // order, so bar i lines up with label i. For example, amounts 120.5, 0 and 300 give
            // entries (0, 120.5), (1, 0) and (2, 300). Amounts are narrowed to float, and a null
            // amount gives a zero-height bar.
            block1.add(new BarEntry(i , dashboardBillingModel.getAmount() == null ? 0f : dashboardBillingModel.getAmount().floatValue()));
            i++;
        }
        BarDataSet barDataSet = new BarDataSet(block1, "");
        barDataSet.setColor(context.getResources().getColor(R.color.pie_blue));
        // Hides the numeric value text above each bar.
        barDataSet.setDrawValues(false);
        return new BarData(barDataSet);
    }

    /**
     * Dispatches on the intent action, compared case-insensitively against the four actions
     * registered in onResume.
     */
    public class BillingbarChartWidgetBroadcastReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String receivedAction = intent.getAction();
            if (receivedAction.equalsIgnoreCase(DashboardBillingWidgetPageSyncIntentService.BROADCAST_BILLING_BAR_WIDGET_DOWNLOAD_STARTED_ACTION)) {
                getSwipeListView().setRefreshing(true);
            }else if (receivedAction.equalsIgnoreCase(DashboardBillingWidgetPageSyncIntentService.BROADCAST_BILLING_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION)) {
                getSwipeListView().setRefreshing(false);
                // The service leaves out this extra when its result is null, so the current chart
                // and cache are kept in that case.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                    dashboardBillingModels= (DashboardAgingCashFlowModel[]) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS");
                    if(dashboardBillingModels != null){
                        // Cached under the widget id before drawing, so onCreateView can redraw
                        // these models without a download.
                        dashBoardPersistenceManager.saveForSession(dashboardBillingModels,widget.getDashboardWidget_ID());
                        setBarChart();
                    }
                }
            } else if (receivedAction.equalsIgnoreCase(DashboardBillingWidgetPageSyncIntentService.BROADCAST_BILLING_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION)) {
                getSwipeListView().setRefreshing(false);
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                    // Shows the service's exception message with a Dismiss action, anchored on the
                    // content root captured in onCreate.
                    UIutils.showSnackbarInFragment(view,"Dismiss",intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Snackbar.LENGTH_LONG,true);
                }
            }else if (receivedAction.equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" +TAG)) {
                // Second step of the chain: after filter options arrive, the billing page for this
                // widget is requested.
                DashboardBillingWidgetPageSyncIntentService.startActionGetPage(context,widget);
            }
        }
    }
}
