/*
 * Shows one dashboard widget's unbilled hours as a bar chart with one bar per interval. On view
 * creation it draws any cached models and starts a filter-options sync. A refresh starts that sync
 * again. The receiver, registered only between onResume and onPause, reacts to the filter sync's
 * TAG-suffixed success by starting DashboardUnbilledTimeWidgetPageSyncIntentService. It then
 * follows that service's started, success and failure broadcasts to toggle the spinner, cache and
 * redraw the chart, or show the error.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.unbilledtime;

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

/**
 * Dashboard widget that shows unbilled time as a bar chart
 */
public class UnbilledTimeBarChartFragment extends BarChartBaseClassFragment
{
    /**
     * One receiver instance per fragment, so the same object can be unregistered in onPause.
     */
    UnbilledTimeWidgetBroadcastReceiver unbilledTimeWidgetBroadcastReceiver = new UnbilledTimeWidgetBroadcastReceiver();
    /**
     * Appended to the filter-download success action, so this fragment reacts only to filter syncs
     * it started with this tag.
     */
    public static String TAG = "UnbilledTimeBarChartFragment";
    /**
     * The current data for the chart. It is filled from the session cache in onCreateView,
     * replaced on each success broadcast, and read by setBarChart and getXAxisValues.
     */
    DashboardUnbilledTimeModel[] dashboardUnbilledTimeModels;
    /**
     * The activity's content root, kept as the snackbar anchor for failure messages. It is a
     * different view from the one onCreateView returns.
     */
    private View view;

    // The total value of the unbilled time
    private Double totalValue;
    DashBoardPersistenceManager dashBoardPersistenceManager;

    /**
     * The widget goes into the arguments bundle so onCreate can restore it under the same key.
     */
    public static UnbilledTimeBarChartFragment newInstance(Widget widget)
    {
        UnbilledTimeBarChartFragment bChartFragment = new UnbilledTimeBarChartFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.key_model", widget);
        bChartFragment.setArguments(args);
        return bChartFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created here because onCreateView reads the cache through it before any data arrives.
        dashBoardPersistenceManager = new DashBoardPersistenceManager(getContext());
        if (getArguments() != null)
        {
            widget = getArguments().getParcelable("com.jalvovex.core.ui.key_model");
        }
        // Needs the fragment to be attached to an activity, since getActivity() is dereferenced
        // directly.
        view = getActivity().findViewById(android.R.id.content);
    }

    @Override
    public void onResume()
    {
        super.onResume();
            ArrayList<String> actionsList = new ArrayList<>();
            actionsList.add(DashboardUnbilledTimeWidgetPageSyncIntentService.BROADCAST_UNBILLED_TIME_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION);
            actionsList.add(DashboardUnbilledTimeWidgetPageSyncIntentService.BROADCAST_UNBILLED_TIME_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION);
            actionsList.add(DashboardUnbilledTimeWidgetPageSyncIntentService.BROADCAST_UNBILLED_TIME_BAR_WIDGET_DOWNLOAD_STARTED_ACTION);
            // Must match the action FilterOptionsIntentService sends for this TAG. Otherwise the
            // page fetch never starts.
            actionsList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION"+TAG);
            IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(actionsList);
            // Registers the unbilledTimeWidgetBroadcastReceiver and its intent filters
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(unbilledTimeWidgetBroadcastReceiver, intentFilter);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Session data is flushed before the receiver is removed. While paused, broadcasts from
        // the services are no longer received.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(getContext());
        // Unregisters the unbilledTimeWidgetBroadcastReceiver.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(unbilledTimeWidgetBroadcastReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        getTextViewPieChartTitle().setText(widget.getName());
        getEditTextWidgetHeading().setText(widget.getName());

        // The quick-filter icon opens FilterActivity for the Dashboard module with this widget, so
        // filters saved there apply to this widget's next fetch.
        getImageViewMarginQuickFilter().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(getActivity(), FilterActivity.class);
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard);
                intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget);

                startActivity(intent);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Set SwipeRefreshLayout onRefresh listener
        getSwipeListView().setOnRefreshListener(this);
        // The chain starts here: filter options sync, then its success broadcast, then the page
        // fetch, then success or failure. This happens on every view creation.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(getContext(),widget.getDashboardWidget_ID(),TAG);
        // Cached models are drawn at once, before the network round trip finishes. The cast
        // assumes the cache stored this array type under the widget id.
        dashboardUnbilledTimeModels = (DashboardUnbilledTimeModel[]) dashBoardPersistenceManager.get(widget.getDashboardWidget_ID());
        if(dashboardUnbilledTimeModels != null)
        {
            setBarChart();
        }
        return view;
    }

    @Override
    public void onRefresh()
    {
        // Online, it restarts the same filter-then-fetch chain and shows the spinner. The success
        // and failure handlers turn the spinner off again.
        if (Utils.isInternetAvailablity(getContext()))
        {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(getContext(),widget.getDashboardWidget_ID(), TAG);
            getSwipeListView().setRefreshing(true);
        }
        else
        {
            // Offline, no sync starts; a short snackbar appears and the spinner is stopped at
            // once.
            Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show();
            getSwipeListView().setRefreshing(false);
        }
    }


    private void setBarChart()
    {
        // Entries and labels come from the same array in the same order. The bar at x = i
        // therefore sits under the label of model i.
        setBarChart(getUnbilledTimeBarChartEntries(dashboardUnbilledTimeModels, getContext()), getXAxisValues(dashboardUnbilledTimeModels), false, null);
    }

    /**
     * Gives the label values for the X-axis
     *
     * @return xAxisLabelForBarChart
     */
    private ArrayList<String> getXAxisValues(DashboardUnbilledTimeModel[] dashboardHoursWidgetModels)
    {
        ArrayList<String> xAxisLabelForBarChart = new ArrayList<>();
        // One label per model in array order, including models whose hours are null. This keeps
        // label positions matching the entry indexes.
        for (DashboardUnbilledTimeModel dashboardUnbilledTimeModel: dashboardUnbilledTimeModels)
        {
            xAxisLabelForBarChart.add(dashboardUnbilledTimeModel.getDataInterval());
        }
        return xAxisLabelForBarChart;
    }

    /**
     * An inner class, so it can read and update the fragment's widget, data array and views
     * directly.
     */
    public class UnbilledTimeWidgetBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(final Context context, final Intent intent)
        {
            // Gets Action from intent
            String action = intent.getAction();

            // Started only turns on the spinner; the chart keeps its current data until success
            // arrives.
            if (action.equalsIgnoreCase(DashboardUnbilledTimeWidgetPageSyncIntentService.BROADCAST_UNBILLED_TIME_BAR_WIDGET_DOWNLOAD_STARTED_ACTION))
            {
                getSwipeListView().setRefreshing(true);
            }
            else if (action.equalsIgnoreCase(DashboardUnbilledTimeWidgetPageSyncIntentService.BROADCAST_UNBILLED_TIME_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION))
            {
                getSwipeListView().setRefreshing(false);
                // When the service had no result the extra is absent. The spinner stops and the
                // old chart stays.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS"))
                {
                    dashboardUnbilledTimeModels = (DashboardUnbilledTimeModel[]) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS");

                    if (dashboardUnbilledTimeModels != null)
                    {
                        // Cached before drawing, so a recreated view can draw this data right away
                        // in onCreateView.
                        dashBoardPersistenceManager.saveForSession(dashboardUnbilledTimeModels, widget.getDashboardWidget_ID());
                        setBarChart();
                    }
                }
            } else if (action.equalsIgnoreCase(DashboardUnbilledTimeWidgetPageSyncIntentService.BROADCAST_UNBILLED_TIME_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION))
            {
                getSwipeListView().setRefreshing(false);


                // Shows the failure message if the intent carries one
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"))
                {
                        // Anchored on the activity content view saved in onCreate, not on this
                        // fragment's own layout.
                        UIutils.showSnackbarInFragment(view, "Dismiss", intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), 0, true);
                }
            }
            else
            {
                // Filter options for this fragment's tag are ready, so the unbilled-time page is
                // now fetched for this widget.
                if (action.equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION"+TAG))
                {
                    DashboardUnbilledTimeWidgetPageSyncIntentService.startActionGetPage(context,widget);
                }
            }
        }
    }

    /**
     * @return Bar chart values, one bar per model from its unbilled hours
     */
    public static BarData getUnbilledTimeBarChartEntries(DashboardUnbilledTimeModel[] dashboardWidgetModels, Context context)
    {
        ArrayList<BarEntry> entries = new ArrayList<>();
        // Counts every model, not only those with hours, so x positions match the label list.
        int index = 0;
        // Example: hours 2.5 and 4.0 give entries (0, 2.5f) and (1, 4.0f). A model without
        // UnBilledHours gets no bar, but its index is still used so labels stay aligned.
        for (DashboardUnbilledTimeModel dashboardWidgetModel: dashboardWidgetModels)
        {
            if (dashboardWidgetModel.getUnBilledHours() != null)
            {
                entries.add(new BarEntry(index,dashboardWidgetModel.getUnBilledHours().floatValue()));
            }
            index++;
        }
        // The data set has an empty label, a single color and no value text drawn over the bars.
        BarDataSet set = new BarDataSet(entries, "");
        set.setColor(context.getResources().getColor(R.color.pie_blue));
        set.setDrawValues(false);
        return  new BarData(set);
    }
}
