/*
 * Shows an earned-value widget as a three-line chart, first from models saved by the persistence
 * manager and then from a fresh download. On view creation it starts the filter-options service
 * tagged with TAG. While the fragment is resumed, its receiver waits for that service's
 * tag-suffixed success broadcast and then starts the page sync service, whose success broadcast
 * carries the new model array. Each array received is saved for the session and turned into line
 * data sets by generateEarnedValue, which also sets the static x-axis labels that are read right
 * after it. On pause the session data is persisted across sessions and the receiver is
 * unregistered, so broadcasts that arrive while paused are not seen.
 */
package com.jalvovex.core.ui.dashboard.linechart.earnedvalue;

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
import com.jalvovex.core.model.dashboard.Widget;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.FilterOptionsIntentService;
import com.jalvovex.core.ui.dashboard.linechart.LineChartBaseClassFragment;
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager;
import com.jalvovex.core.ui.filter.view.FilterActivity;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class DashboardEarnedValueLineChartFragment extends LineChartBaseClassFragment {

    /**
     * Used both as the suffix of the filter-download broadcast action and as the tag handed to the
     * filter-options service, so the two must stay equal for the reply to reach this fragment.
     */
    public static String TAG = "DashboardEarnedValueLineChartFragment";
    /**
     * One instance for the fragment's life, so onPause unregisters the same object that onResume
     * registered.
     */
    EarnedValueWidgetBroadcastReceiver agingWidgetBroadcastReceiver = new EarnedValueWidgetBroadcastReceiver();
    /**
     * Latest model array: loaded from the persistence manager in onCreateView and replaced by each
     * successful download.
     */
    DashboardEarnedValueModel[] dashboardEarnedValueModels;
    /**
     * Static, so it is shared by every instance of this fragment; generateEarnedValue overwrites
     * it with the interval labels of the array it processed last.
     */
    private static ArrayList<String> xAxisValues;
    DashBoardPersistenceManager dashBoardPersistenceManager;

    /**
     * Packs the widget into the arguments bundle under the key that onCreate reads, so the widget
     * is still there when the fragment is re-created.
     */
    public static DashboardEarnedValueLineChartFragment newInstance(Widget widget) {
        DashboardEarnedValueLineChartFragment fragment = new DashboardEarnedValueLineChartFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.key_model", widget);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Uses the widget set in onCreate, which runs before onViewCreated.
        getTextViewPieChartTitle().setText(widget.getName());
        getEditTextWidgetHeading().setText(widget.getName());

        getImageViewMarginQuickFilter().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the filter screen for this widget in dashboard mode.
                Intent intent = new Intent(getActivity(), FilterActivity.class);
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard);
                intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onCreateView, which runs later, reads cached models from it.
        dashBoardPersistenceManager = new DashBoardPersistenceManager(getContext());
        if (getArguments() != null) {
            // Restores the widget packed by newInstance.
            widget = getArguments().getParcelable("com.jalvovex.core.ui.key_model");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so the fragment reacts to broadcasts only while
        // it is resumed.
        ArrayList<String> actions = new ArrayList<String>();
        actions.add(DashboardEarnedValueWidgetPageSyncIntentService.BROADCAST_EARNED_VALUE_WIDGET_DOWNLOAD_STARTED_ACTION);
        actions.add(DashboardEarnedValueWidgetPageSyncIntentService.BROADCAST_EARNED_VALUE_WIDGET_DOWNLOAD_FAILURE_ACTION);
        actions.add(DashboardEarnedValueWidgetPageSyncIntentService.BROADCAST_EARNED_VALUE_WIDGET_DOWNLOAD_SUCCESS_ACTION);
        // The filter download broadcast is suffixed with the requester's tag
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG);
        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(actions);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(agingWidgetBroadcastReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Persists session data before the receiver is removed.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(getContext());
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(agingWidgetBroadcastReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Starts the filter-options download first; its tag-suffixed success broadcast is what
        // triggers the earned-value download in the receiver.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(getContext(), widget.getDashboardWidget_ID(), TAG);
        // Cached models for this widget ID from an earlier successful download; when none are
        // stored the result is null and no chart is drawn yet.
        dashboardEarnedValueModels = (DashboardEarnedValueModel[]) dashBoardPersistenceManager.get(widget.getDashboardWidget_ID());
        if (dashboardEarnedValueModels != null) {
            setLineChart();
        }
        return view;
    }

    /**
     * Java evaluates arguments left to right, so generateEarnedValue sets xAxisValues before the
     * second argument reads it; computing the labels first would pass the previous call's labels.
     */
    private void setLineChart() {
        setLineChart(generateEarnedValue(dashboardEarnedValueModels, getContext()), xAxisValues);
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Builds one entry per model in each of three series, using the array index as x, and stores
     * each model's interval label in xAxisValues. For example, two models with intervals Q1 and Q2
     * give entries at x 0 and 1 in every series and the labels [Q1, Q2]. Each of the three numbers
     * is unboxed to float, so every model needs a non-null cost, earned value and earned value
     * actual, and the array itself must not be null. Data sets are returned in the order billable,
     * billed, cost.
     */
    public static List<ILineDataSet> generateEarnedValue(DashboardEarnedValueModel[] dashboardEarnedValueModels, final Context mContext) {
        List<Entry> entriesActualCost = new ArrayList<>();
        ArrayList<Entry> entriesEarnedValue = new ArrayList<>();
        ArrayList<Entry> entriesEarnedValueActual = new ArrayList<>();
        ArrayList<String> dataInterval = new ArrayList<>();

        if (dashboardEarnedValueModels.length > 0) {
            int count = 0;
            for (DashboardEarnedValueModel dashboardEarnedValueModel : dashboardEarnedValueModels) {
                entriesActualCost.add(new Entry(count, dashboardEarnedValueModel.getActualCost().floatValue()));
                entriesEarnedValue.add(new Entry(count, dashboardEarnedValueModel.getEarnedValue().floatValue()));
                entriesEarnedValueActual.add(new Entry(count, dashboardEarnedValueModel.getEarnedValueActual().floatValue()));
                dataInterval.add(dashboardEarnedValueModel.getDataInterval());
                count++;
            }
        } else if (dashboardEarnedValueModels.length == 1) {
            entriesActualCost.add(new Entry(0.0f, 0.0f));
            entriesEarnedValue.add(new Entry(0.0f, 0.0f));
            entriesEarnedValueActual.add(new Entry(0.0f, 0.0f));

            entriesActualCost.add(new Entry(1f, dashboardEarnedValueModels[0].getActualCost().floatValue()));
            entriesEarnedValue.add(new Entry(1f, dashboardEarnedValueModels[0].getEarnedValue().floatValue()));
            entriesEarnedValueActual.add(new Entry(1f, dashboardEarnedValueModels[0].getEarnedValueActual().floatValue()));
        } else {
            // An empty array gives each series a single point at (0, 0) and leaves the label list
            // empty.
            entriesActualCost.add(new Entry(0, 0.0f));
            entriesEarnedValue.add(new Entry(0, 0.0f));
            entriesEarnedValueActual.add(new Entry(0, 0.0f));
        }
        // Set even for an empty array, which clears the labels left by an earlier call.
        xAxisValues = dataInterval;
        List<ILineDataSet> dataSets = new ArrayList<>();

        // Billable plots the earned value actual series; setColors with a Context resolves the
        // color resource ID, while the circle colors are resolved directly from resources.
        LineDataSet setLinebillble = new LineDataSet(entriesEarnedValueActual, "Billable");
        setLinebillble.setColors(new int[]{R.color.pie_blue}, mContext);
        setLinebillble.setLineWidth(3);
        setLinebillble.setDrawValues(false);
        setLinebillble.setCircleColor(mContext.getResources().getColor(R.color.pie_blue));
        setLinebillble.setCircleHoleColor(mContext.getResources().getColor(R.color.pie_blue));
        setLinebillble.setHighlightEnabled(true);

        // Billed plots the earned value series.
        LineDataSet setLinebilled = new LineDataSet(entriesEarnedValue, "Billed");
        setLinebilled.setColors(new int[]{R.color.pie_green_color}, mContext);
        setLinebilled.setLineWidth(3);
        setLinebilled.setDrawValues(false);
        setLinebilled.setCircleColor(mContext.getResources().getColor(R.color.pie_green_color));
        setLinebilled.setCircleHoleColor(mContext.getResources().getColor(R.color.pie_green_color));
        setLinebilled.setHighlightEnabled(true);

        // Cost plots the actual cost series.
        LineDataSet setLineCost = new LineDataSet(entriesActualCost, "Cost");
        setLineCost.setColors(new int[]{R.color.pie_orange}, mContext);
        setLineCost.setLineWidth(3);
        setLineCost.setDrawValues(false);
        setLineCost.setCircleColor(mContext.getResources().getColor(R.color.pie_orange));
        setLineCost.setCircleHoleColor(mContext.getResources().getColor(R.color.pie_orange));
        setLineCost.setHighlightEnabled(true);

        // The order of this list sets the drawing and legend order.
        dataSets.add(setLinebillble);
        dataSets.add(setLinebilled);
        dataSets.add(setLineCost);

        return dataSets;
    }

    /**
     * Inner, non-static class so it can reach the fragment's widget, model array and persistence
     * manager.
     */
    public class EarnedValueWidgetBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions are compared, ignoring case, against the same constants used to build the
            // filter in onResume.
            final String action = intent.getAction();
            if (action.equalsIgnoreCase(DashboardEarnedValueWidgetPageSyncIntentService.BROADCAST_EARNED_VALUE_WIDGET_DOWNLOAD_STARTED_ACTION)) {

            } else if (action.equalsIgnoreCase(DashboardEarnedValueWidgetPageSyncIntentService.BROADCAST_EARNED_VALUE_WIDGET_DOWNLOAD_SUCCESS_ACTION)) {
                // The service leaves out the models extra when its download returned null, so such
                // a success changes nothing here.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                    dashboardEarnedValueModels = (DashboardEarnedValueModel[]) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS");
                    if (dashboardEarnedValueModels != null) {
                        // Saved for the session under the widget ID before drawing, so the next
                        // onCreateView can show it from the cache.
                        dashBoardPersistenceManager.saveForSession(dashboardEarnedValueModels, widget.getDashboardWidget_ID());
                        setLineChart();
                    }
                }
            } else if (action.equalsIgnoreCase(DashboardEarnedValueWidgetPageSyncIntentService.BROADCAST_EARNED_VALUE_WIDGET_DOWNLOAD_FAILURE_ACTION)) {

            } else if (action.equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG)) {
                // The filter download for this fragment's tag has finished, so the earned-value
                // page is now requested for the current widget.
                DashboardEarnedValueWidgetPageSyncIntentService.startActionGetPage(getContext(), widget);
            }
        }
    }


}
