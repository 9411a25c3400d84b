/*
 * Shows one dashboard widget's aging amounts as a bar chart, first from cached data and then from
 * data fetched in the background. Creating the view starts a filter-options request tagged with
 * TAG. When the TAG-suffixed filter success broadcast arrives, the receiver starts
 * DashboardAgingWidgetPageSyncIntentService, whose started, success and failure broadcasts then
 * drive the refresh spinner, the cache and the chart. The receiver is registered only between
 * onResume and onPause, so broadcasts sent while the fragment is paused are not handled. The
 * models array is the shared state: the cache, the receiver and setBarChart all read or replace
 * it.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.aging;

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

public class AgingBarChartFragment extends BarChartBaseClassFragment {

    /**
     * Serves as the tag handed to the filter service and as the suffix on the filter success
     * action, so the receiver only matches the filter broadcast that carries this suffix.
     */
    public static String TAG="AgingBarChartFragment";
    AgingWidgetBroadcastReceiver agingWidgetBroadcastReceiver = new AgingWidgetBroadcastReceiver();
    DashBoardPersistenceManager dashBoardPersistenceManager;
    private Double totalValue;

    /**
     * Data behind the current chart. It is null until either the cache or a success broadcast
     * supplies it, and every setBarChart call reads it.
     */
    DashboardAgingCashFlowModel[] dashboardAgingCashFlowModels;

    /**
     * Activity content view, kept from onCreate so the receiver has an anchor for its failure
     * snackbars.
     */
    private View view;

    public AgingBarChartFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the widget in the arguments under the same key that onCreate reads, so the widget is
     * still there when the fragment is re-created.
     */
    public static AgingBarChartFragment newInstance(Widget widget) {
        AgingBarChartFragment fragment = new AgingBarChartFragment();
        Bundle args = new Bundle();
        args.putParcelable(
                "com.jalvovex.core.ui.key_model", widget);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onCreateView reads the cached data through it and onPause saves
        // through it.
        dashBoardPersistenceManager = new DashBoardPersistenceManager(getContext());
        if (getArguments() != null) {
            widget = getArguments().getParcelable("com.jalvovex.core.ui.key_model");
        }
        view = getActivity().findViewById(android.R.id.content);

    }

    @Override
    public void onResume() {
        super.onResume();
        ArrayList<String> broadcastList = new ArrayList<>();
        broadcastList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_AGING_BAR_WIDGET_DOWNLOAD_STARTED_ACTION");
        broadcastList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_AGING_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION");
        broadcastList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_AGING_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION");
        // The TAG suffix here must match the string the receiver compares against, or the page
        // sync never starts.
        broadcastList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG);
        IntentFilter broadcastFilter = BroadcastUtils.buildIntentFilter(broadcastList);
        // Paired with the unregister in onPause, so each resume registers the receiver exactly
        // once.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(agingWidgetBroadcastReceiver, broadcastFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Save session data across all sessions
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(getContext());
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(agingWidgetBroadcastReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getTextViewPieChartTitle().setText(widget.getName());
        getEditTextWidgetHeading().setText(widget.getName());
        // Opens the filter screen for this widget in the Dashboard module.
        getImageViewMarginQuickFilter().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent filterIntent = new Intent(getActivity(), FilterActivity.class);
                filterIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard);
                filterIntent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget);
                startActivity(filterIntent);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        getSwipeListView().setOnRefreshListener(this);
        // Starts the chain that ends in a page sync: the aging data itself is requested only after
        // the TAG-suffixed filter success broadcast arrives.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(getContext(), widget.getDashboardWidget_ID(), TAG);

        /**
         * Show cached data, if any, while fresh data is loading
         */
        dashboardAgingCashFlowModels = (DashboardAgingCashFlowModel[]) dashBoardPersistenceManager.get(widget.getDashboardWidget_ID());
        // With no cached data the chart is not set here and waits for a success broadcast.
        if (dashboardAgingCashFlowModels != null) {
            setBarChart();
        }
        return view;
    }

    @Override
    public void onRefresh() {
        // When online, this repeats the same filter-then-page chain as onCreateView and shows the
        // spinner. When offline, it tells the user and stops the spinner that the swipe gesture
        // turned on.
        if (Utils.isInternetAvailablity(getContext())) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(getContext(), widget.getDashboardWidget_ID(), TAG);
            getSwipeListView().setRefreshing(true);
        } else {
            Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT);
            snackbar.show();
            getSwipeListView().setRefreshing(false);
        }
    }


    /**
     * Rebuilds the chart from the current models. Callers check that the array is non-null first,
     * because both helpers iterate over it.
     */
    private void setBarChart() {
        setBarChart(getAgingBarChartEntries(dashboardAgingCashFlowModels, getContext()), getXAxisValues(dashboardAgingCashFlowModels), false, null, true);
    }


    /**
     * Labels follow array order so they line up with the bar x positions; for example, two models
     * give labels at index 0 and 1.
     */
    private ArrayList<String> getXAxisValues(DashboardAgingCashFlowModel[] dashboardHoursWidgetModels) {
        ArrayList<String> xAxis = new ArrayList<>();
        for (DashboardAgingCashFlowModel dashboardAgingCashFlowModel : dashboardHoursWidgetModels) {
            xAxis.add(dashboardAgingCashFlowModel.getDataInterval());
        }
        return xAxis;
    }


    /**
     * Bar x positions are the array indexes. For example, three intervals give bars at 0, 1 and 2,
     * and getXAxisValues puts their labels at the same indexes. An empty array gives a data set
     * with no bars. A null amount gives a zero-height bar, and the value is narrowed to float.
     */
    public static BarData getAgingBarChartEntries(DashboardAgingCashFlowModel[] dashboardHoursWidgetModels, final Context context) {
        ArrayList<BarEntry> yValues = new ArrayList<BarEntry>();
        int index = 0;
        for (DashboardAgingCashFlowModel dashboardAgingCashFlowModel : dashboardHoursWidgetModels) {
            yValues.add(new BarEntry(index, dashboardAgingCashFlowModel.getAmount() == null ? 0f : dashboardAgingCashFlowModel.getAmount().floatValue()));
            index++;
        }
        BarDataSet set = new BarDataSet(yValues, "");
        set.setValueTextSize(12f);
        set.setColor(context.getResources().getColor(R.color.pie_blue));
        // Values are not drawn over the bars, so the text size set above only matters if drawing
        // is turned back on.
        set.setDrawValues(false);
        BarData data = new BarData(set);
        return data;

    }

    /**
     * Non-static inner class, so it can reach the fragment's widget, views and models. It is
     * registered only while the fragment is resumed.
     */
    public class AgingWidgetBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            // These action strings are literal copies of the service's constants and must stay
            // equal to them; equalsIgnoreCase also accepts case variants.
            if (intentAction.equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_AGING_BAR_WIDGET_DOWNLOAD_STARTED_ACTION")) {
                getSwipeListView().setRefreshing(true);
            } else if (intentAction.equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_AGING_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION")) {
                getSwipeListView().setRefreshing(false);
                // A success broadcast without the models extra, which the service sends when no
                // data came back, only stops the spinner and leaves the chart as it is.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                    dashboardAgingCashFlowModels = (DashboardAgingCashFlowModel[]) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS");
                    if (dashboardAgingCashFlowModels != null) {
                        // Saved for the session before drawing, so a re-created fragment can show
                        // this data from the cache in onCreateView.
                        dashBoardPersistenceManager.saveForSession(dashboardAgingCashFlowModels, widget.getDashboardWidget_ID());
                        setBarChart();
                    }

                }
            } else if (intentAction.equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_AGING_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION")) {
                getSwipeListView().setRefreshing(false);
                // A failure without a message extra only stops the spinner.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")){
                    UIutils.showSnackbarInFragment(view,"Dismiss", intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Snackbar.LENGTH_LONG,true);
                }
            }else if (intentAction.equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION"+TAG)) {
                // The filter options are ready, so the aging data for this widget is fetched next.
                DashboardAgingWidgetPageSyncIntentService.startActionGetPage(context,widget);
            }
        }
    }

}
