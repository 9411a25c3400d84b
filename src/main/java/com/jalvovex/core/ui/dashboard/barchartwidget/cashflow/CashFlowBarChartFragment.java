/*
 * Shows a dashboard widget's cash-flow amounts as a single-color bar chart. When the view is
 * created, it draws any models cached for the widget ID and starts a filter-options download
 * tagged with this class's TAG. The receiver then chains the steps: filter success starts the page
 * sync service, STARTED shows the refresh spinner, SUCCESS caches and redraws the chart, and
 * FAILURE shows the server message. The receiver is registered only between onResume and onPause,
 * and onPause also persists the session cache. Pull-to-refresh restarts the same chain when the
 * device is online.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.cashflow;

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

public class CashFlowBarChartFragment extends BarChartBaseClassFragment {

    /**
     * Sent with the filter request and appended to the filter-success action this fragment listens
     * for, so the action string must be built the same way in both places.
     */
    public static String TAG = "CashFlowBarChartFragment";

    /**
     * The same instance must be passed to both registerReceiver and unregisterReceiver for the
     * pairing in onResume and onPause to work.
     */
    CashFlowWidgetBroadcastReceiver cashFlowWidgetBroadcastReceiver = new CashFlowWidgetBroadcastReceiver();

    /**
     * Stays null until the cache lookup in onCreateView or a SUCCESS broadcast supplies an array.
     * It feeds both the bar entries and the axis labels.
     */
    DashboardAgingCashFlowModel [] dashboardAgingCashFlowModels;

    /**
     * Set in onCreate to the activity's content view, not to the fragment's own view; it anchors
     * the failure snackbar. Local variables and parameters named view in other methods shadow it.
     */
    private View view;

    private Double totalValue;

    DashBoardPersistenceManager dashBoardPersistenceManager;



    /**
     * The widget is stored under the same key that onCreate reads back, so the two strings must
     * stay identical.
     */
    public static CashFlowBarChartFragment newInstance(Widget widget) {
        CashFlowBarChartFragment fragment = new CashFlowBarChartFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.key_model", widget);
        fragment.setArguments(args);
        return fragment;
    }

     @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onCreateView reads the cache and onPause saves it, and both run
        // after onCreate.
        dashBoardPersistenceManager = new DashBoardPersistenceManager(getContext());
        if (getArguments() != null) {
            widget = getArguments().getParcelable("com.jalvovex.core.ui.key_model");
         }
        // Requires the fragment to be attached, since getActivity is dereferenced without a null
        // check.
        view = getActivity().findViewById(android.R.id.content);
    }

    @Override
    public void onResume() {
        super.onResume();
        ArrayList<String> filters = new ArrayList<>();
        filters.add(DashboardCashFlowWidgetPageSyncIntentService.BROADCAST_CASH_FLOW_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION);
        filters.add(DashboardCashFlowWidgetPageSyncIntentService.BROADCAST_CASH_FLOW_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
        filters.add(DashboardCashFlowWidgetPageSyncIntentService.BROADCAST_CASH_FLOW_BAR_WIDGET_DOWNLOAD_STARTED_ACTION);
        // Matches only the filter-success action that ends with this class's TAG.
        filters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG);

        IntentFilter filter = BroadcastUtils.buildIntentFilter(filters);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cashFlowWidgetBroadcastReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Session data is written out on every pause, before the receiver is removed.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(getContext());
        // Broadcasts sent while the fragment is paused are not delivered, so a sync that finishes
        // in the background does not update the chart until the next view creation or refresh.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cashFlowWidgetBroadcastReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // widget must already be non-null here; it comes from the arguments read in onCreate.
        getTextViewPieChartTitle().setText(widget.getName());
        getEditTextWidgetHeading().setText(widget.getName());

        getImageViewMarginQuickFilter().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter screen is opened for the Dashboard module with this widget, so any
                // filters saved there can later be read by the sync service using the widget ID.
                Intent intent = new Intent(getActivity(), FilterActivity.class);
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard);
                intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget);
                startActivity(intent);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The fragment's own onRefresh handles the swipe gesture.
        getSwipeListView().setOnRefreshListener(this);

        // Every time the view is created, a fresh filter download starts. Its tagged success
        // broadcast then starts the page sync in the receiver, so new data arrives after the
        // cached chart is drawn.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(getContext(), widget.getDashboardWidget_ID(), TAG);

        // Returns null when nothing is cached for this widget ID; in that case the chart is left
        // empty until the sync succeeds.
        dashboardAgingCashFlowModels = (DashboardAgingCashFlowModel [])dashBoardPersistenceManager.get(widget.getDashboardWidget_ID());

        if (dashboardAgingCashFlowModels != null) {
            setBarChart();
        }

        return view;
    }

    @Override
    public void onRefresh() {
        // When offline, no request is started and the spinner is stopped right away, so it never
        // stays spinning.
        if (Utils.isInternetAvailablity(getContext())){
            FilterOptionsIntentService.startActionDashbOardFilterOptions(getContext(), widget.getDashboardWidget_ID(), TAG);
            getSwipeListView().setRefreshing(true);
        } else {
            Snackbar.make(getActivity().findViewById(android.R.id.content),
                    R.string.offline_message, Snackbar.LENGTH_SHORT)
                    .show();
            getSwipeListView().setRefreshing(false);
        }
    }

    private void setBarChart() {
        // Entries and labels are built from the same array in the same order, so bar i lines up
        // with label i.
        setBarChart(getCashFlowBarChartEntries(dashboardAgingCashFlowModels, getContext()), getXAxisValues(dashboardAgingCashFlowModels), false, null);
    }

    /**
     * One label per model, taken from its data interval and kept in array order to match the bar x
     * positions.
     */
    private ArrayList<String> getXAxisValues(DashboardAgingCashFlowModel [] dashboardHoursWidgetModels) {
        ArrayList<String> xAxisValues = new ArrayList<>();
        for (DashboardAgingCashFlowModel dashboardWidgetModel : dashboardHoursWidgetModels) {
            xAxisValues.add(dashboardWidgetModel.getDataInterval());
        }
        return xAxisValues;
    }

    /**
     * Builds the bar data with one entry per model amount.
     */
    public static BarData getCashFlowBarChartEntries(DashboardAgingCashFlowModel[] dashboardModels, Context context) {
        // Each model becomes one bar at x equal to its array position. For amounts 120.5, null and
        // 30, the bars are (0, 120.5), (1, 0) and (2, 30); a null amount is drawn as a zero bar
        // instead of being skipped.
        ArrayList<BarEntry> barchartEntries = new ArrayList<>();
        int i = 0;
        for (DashboardAgingCashFlowModel dashboardWorkflowsWidgetModel : dashboardModels) {
            barchartEntries.add(new BarEntry(i, dashboardWorkflowsWidgetModel.getAmount() == null ? 0f : dashboardWorkflowsWidgetModel.getAmount().floatValue()));
            i++;
        }
        BarDataSet barDataSet = new BarDataSet(barchartEntries, "");
        // Every bar uses one color from the pie_blue resource, and value labels and the legend
        // text are left off.
        barDataSet.setColor(context.getResources().getColor(R.color.pie_blue));
        barDataSet.setDrawValues(false);
        BarData barData = new BarData(barDataSet);
        return barData;
    }

    /**
     * Broadcast Receiver to get the service Intent
     */
    public class CashFlowWidgetBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Actions are compared without regard to case, and each broadcast runs at most one
            // branch.
            String intentAction = intent.getAction();

            if (intentAction.equalsIgnoreCase(DashboardCashFlowWidgetPageSyncIntentService.BROADCAST_CASH_FLOW_BAR_WIDGET_DOWNLOAD_STARTED_ACTION)) {
                getSwipeListView().setRefreshing(true);
            } else if(intentAction.equalsIgnoreCase(DashboardCashFlowWidgetPageSyncIntentService.BROADCAST_CASH_FLOW_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION)){
                getSwipeListView().setRefreshing(false);
                // A SUCCESS broadcast without models only stops the spinner, and the current chart
                // stays as it is.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                    dashboardAgingCashFlowModels = (DashboardAgingCashFlowModel [])intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS");
                    if (dashboardAgingCashFlowModels != null) {
                        // The array is cached for the session before redrawing; onPause later
                        // writes that cache across sessions.
                        dashBoardPersistenceManager.saveForSession(dashboardAgingCashFlowModels, widget.getDashboardWidget_ID());
                        setBarChart();
                    }
                }
            } else if (intentAction.equalsIgnoreCase(DashboardCashFlowWidgetPageSyncIntentService.BROADCAST_CASH_FLOW_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION)) {
                getSwipeListView().setRefreshing(false);
                // The message is shown only if the service attached one, using the activity
                // content view captured in onCreate.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                    UIutils.showSnackbarInFragment(view, "Dismiss",
                            intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Snackbar.LENGTH_LONG, true);
                }
            } else if(intentAction.equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG)) {
                // Once this fragment's filter options have loaded, the page sync is started for
                // the same widget. Its STARTED, SUCCESS and FAILURE broadcasts come back to this
                // receiver.
                DashboardCashFlowWidgetPageSyncIntentService.startActionGetPage(context, widget);
            }
        }
    }
}
