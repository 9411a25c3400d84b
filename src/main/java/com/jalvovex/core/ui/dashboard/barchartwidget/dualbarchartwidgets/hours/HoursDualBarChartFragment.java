/*
 * Draws a widget's billable and non-billable hours as a two-series bar chart, on top of
 * BarChartBaseClassFragment. When the view is created it starts the dashboard filter-options
 * download and draws any models cached under the widget's id. The filter success broadcast, tagged
 * with TAG and matched on widget id, starts DashboardHoursDualWidgetPageSyncIntentService. That
 * service's started, success and failure broadcasts then drive the refresh spinner, the chart and
 * error snackbars. The receiver is registered in onResume and unregistered in onPause, so
 * broadcasts are only handled while the fragment is resumed. Pull-to-refresh repeats the
 * filter-then-fetch chain when the device is online.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.dualbarchartwidgets.hours;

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
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager;
import com.jalvovex.core.ui.filter.view.FilterActivity;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Objects;

public class HoursDualBarChartFragment extends BarChartBaseClassFragment {


    /**
     * One receiver instance is kept so that the unregister in onPause removes the same object
     * registered in onResume.
     */
    HoursWidgetBroadcastReceiver hoursWidgetBroadcastReceiver = new HoursWidgetBroadcastReceiver();
    /**
     * Appended to the filter download action and passed to FilterOptionsIntentService, so that
     * this fragment matches only filter broadcasts sent for its tag.
     */
    public static String TAG = "HoursDualBarChartFragment";
    private View view;
    /**
     * Null until the cache or a success broadcast supplies models; setBarChart must only run once
     * this is non-null.
     */
    DashboardHoursWidgetModel[] dashboardHoursWidgetModels;
    DashBoardPersistenceManager dashBoardPersistenceManager;
    private Double totalValue;

    /**
     * The widget is stored under the same key that the sync service uses for its own extra.
     */
    public static HoursDualBarChartFragment newInstance(Widget widget) {
        HoursDualBarChartFragment fragmentPRojectItem = new HoursDualBarChartFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.key_model", widget);
        fragmentPRojectItem.setArguments(args);
        return fragmentPRojectItem;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onCreateView reads the cache through it before any broadcast
        // arrives.
        dashBoardPersistenceManager = new DashBoardPersistenceManager(getContext());
        if (getArguments() != null) {
            // widget is declared in the base class. onCreateView, onViewCreated and the receiver
            // all read it, so it must be set before the view is built.
            widget = getArguments().getParcelable("com.jalvovex.core.ui.key_model");
        }
        // The activity's content view is kept as the anchor for failure snackbars shown by the
        // receiver.
        view = getActivity().findViewById(android.R.id.content);
    }

    @Override
    public void onResume() {
        super.onResume();
        ArrayList<String> actionFilters = new ArrayList<>();
        actionFilters.add(DashboardHoursDualWidgetPageSyncIntentService.BROADCAST_HOURS_DUAL_BAR_WIDGET_DOWNLOAD_STARTED_ACTION);
        actionFilters.add(DashboardHoursDualWidgetPageSyncIntentService.BROADCAST_HOURS_DUAL_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
        actionFilters.add(DashboardHoursDualWidgetPageSyncIntentService.BROADCAST_HOURS_DUAL_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION);
        // The filter download action is tagged with TAG, matching the tag passed when the
        // filter-options download is started.
        actionFilters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG);
        IntentFilter broadcastFilters = BroadcastUtils.buildIntentFilter(actionFilters);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(hoursWidgetBroadcastReceiver, broadcastFilters);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Session data is saved before the receiver is removed, so models cached for the session
        // are persisted even if no further broadcast arrives.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(getContext());
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(hoursWidgetBroadcastReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getTextViewPieChartTitle().setText(widget.getName());
        getEditTextWidgetHeading().setText(widget.getName());
        // The quick-filter icon opens FilterActivity for the Dashboard module with this widget,
        // where the widget's filters can be changed.
        getImageViewMarginQuickFilter().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        getSwipeListView().setOnRefreshListener(this);
        // Every new view starts the filter-options download; its success broadcast is what leads
        // to a fresh page fetch.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(getContext(), widget.getDashboardWidget_ID(), TAG);
        // Cached models are drawn at once, so the chart shows earlier data while the network chain
        // runs.
        dashboardHoursWidgetModels = (DashboardHoursWidgetModel[]) dashBoardPersistenceManager.get(widget.getDashboardWidget_ID());
        if (dashboardHoursWidgetModels != null) {
            setBarChart();
        }

        return rootView;
    }

    @Override
    public void onRefresh() {
        // Offline, no download starts: a snackbar is shown and the spinner is turned off. Online,
        // the spinner is turned on here before the service's started broadcast arrives.
        if (Utils.isInternetAvailablity(getContext())) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(getContext(), widget.getDashboardWidget_ID(), TAG);
            getSwipeListView().setRefreshing(true);
        } else {
            Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show();
            getSwipeListView().setRefreshing(false);
        }
    }

    private void setBarChart() {
        setBarChart(getHoursBarChartEntries(dashboardHoursWidgetModels, getContext()), getXAxisValues(dashboardHoursWidgetModels), false, null);
    }

    /**
     * One label per model, in array order, so that label i lines up with the bars at x index i.
     */
    private ArrayList<String> getXAxisValues(DashboardHoursWidgetModel[] dashboardHoursWidgetModels) {
        ArrayList<String> xAxis = new ArrayList<>();
        for (DashboardHoursWidgetModel model : dashboardHoursWidgetModels) {
            xAxis.add(model.getDataInterval());
        }
        return xAxis;
    }

    /**
     * A null hour value is drawn as a zero-height bar.
     */
    public static BarData getHoursBarChartEntries(DashboardHoursWidgetModel[] dashboardHoursWidgetModels, Context context) {
        ArrayList<BarEntry> barEntries1 = new ArrayList<BarEntry>();
        ArrayList<BarEntry> barEntries2 = new ArrayList<BarEntry>();
        // Both series share one index per model, so a model's billable and non-billable bars sit
        // at the same x position. For example, three models give x values 0, 1 and 2 in both sets.
        int index = 0;
        for (DashboardHoursWidgetModel model : dashboardHoursWidgetModels) {
            BarEntry barEntry1 = new BarEntry(index, model.getBillableHours() == null ? 0f : model.getBillableHours().floatValue());
            BarEntry barEntry2 = new BarEntry(index, model.getNonBillableHours() == null ? 0f : model.getNonBillableHours().floatValue());
            barEntries1.add(barEntry1);
            barEntries2.add(barEntry2);
            index++;
        }
        // The billable series is blue and the non-billable series is yellow. The label strings are
        // the names shown in the chart legend.
        BarDataSet barDataSet1 = new BarDataSet(barEntries1, "Billable");
        barDataSet1.setColor(context.getResources().getColor(R.color.pie_blue));
        BarDataSet barDataSet2 = new BarDataSet(barEntries2, "Non-billable");
        barDataSet2.setColor(context.getResources().getColor(R.color.pie_yellow_color));
        // Numbers are not drawn on top of the bars.
        barDataSet1.setDrawValues(false);
        barDataSet2.setDrawValues(false);
        BarData barData = new BarData(barDataSet1, barDataSet2);
        return barData;
    }


    /**
     * An inner, non-static class, so that it can reach the fragment's widget, models, views and
     * persistence manager.
     */
    public class HoursWidgetBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Actions are compared without regard to case, in the order started, success, failure,
            // filter success.
            if (action.equalsIgnoreCase(DashboardHoursDualWidgetPageSyncIntentService.BROADCAST_HOURS_DUAL_BAR_WIDGET_DOWNLOAD_STARTED_ACTION)) {
                getSwipeListView().setRefreshing(true);
            } else if (action.equalsIgnoreCase(DashboardHoursDualWidgetPageSyncIntentService.BROADCAST_HOURS_DUAL_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION)) {
                // The spinner stops on every success broadcast, whether or not it holds models for
                // this widget.
                getSwipeListView().setRefreshing(false);
                // A success broadcast without models, or one for another widget, leaves the
                // current chart and the cache unchanged.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS") && Objects.equals(widget.getDashboardWidget_ID(), intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"))) {
                    dashboardHoursWidgetModels = (DashboardHoursWidgetModel[]) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS");
                    if (dashboardHoursWidgetModels != null) {
                        // The new models are cached for the session under the widget id before
                        // drawing, so a later onCreateView draws them from the cache.
                        dashBoardPersistenceManager.saveForSession(dashboardHoursWidgetModels, widget.getDashboardWidget_ID());
                        setBarChart();
                    }

                }
            } else if (action.equalsIgnoreCase(DashboardHoursDualWidgetPageSyncIntentService.BROADCAST_HOURS_DUAL_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION)) {
                // The spinner stops on every failure. A snackbar appears only when the broadcast
                // has a result message extra.
                getSwipeListView().setRefreshing(false);
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                    UIutils.showSnackbarInFragment(view, "Dismiss", intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Snackbar.LENGTH_LONG, true);
                }
            } else if (action.equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG)
                    && Objects.equals(widget.getDashboardWidget_ID(), intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"))) {
                // A filter download finished for this widget, so the hours page is now fetched.
                // This is the only place in this fragment that starts the page service.
                DashboardHoursDualWidgetPageSyncIntentService.startActionGetPage(context, widget);
            }
        }
    }

}
