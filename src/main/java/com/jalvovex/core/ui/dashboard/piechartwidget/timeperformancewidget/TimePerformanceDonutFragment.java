/*
 * Draws a donut chart and legend of hours split into internal (shown as paid time off), overhead,
 * non-billable and billable for one dashboard widget. The widget comes from the fragment
 * arguments, and any model already persisted for its ID is drawn as soon as the view is created.
 * Loading new data is a two-step chain of broadcasts: a filter-options download tagged with TAG,
 * whose success starts the widget page sync, whose success broadcast carries the new model. The
 * receiver is registered only between onResume and onPause, so results that arrive while the
 * fragment is paused are not applied. Pull-to-refresh restarts the same chain when the device is
 * online.
 */
package com.jalvovex.core.ui.dashboard.piechartwidget.timeperformancewidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.Utils;
import com.jalvovex.core.model.dashboard.DashboardTimePerformanceModel;
import com.jalvovex.core.model.dashboard.Widget;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.FilterOptionsIntentService;
import com.jalvovex.core.ui.dashboard.models.LegendModel;
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager;
import com.jalvovex.core.ui.dashboard.piechartwidget.DonutBaseClassFragment;
import com.jalvovex.core.ui.dashboard.piechartwidget.DonutUtils;
import com.jalvovex.core.ui.dashboard.piechartwidget.LegendInteractionListener;
import com.jalvovex.core.ui.dashboard.piechartwidget.services.DashboardTimePerformanceWidgetPageSyncIntentService;
import com.jalvovex.core.ui.filter.view.FilterActivity;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class TimePerformanceDonutFragment extends DonutBaseClassFragment implements LegendInteractionListener {

    /**
     * One receiver instance is kept for the fragment's life so that the same object can be
     * registered in onResume and unregistered in onPause.
     */
    TimePerformanceWidgetBroadcastReceiver timePerformanceWidgetBroadcastReceiver = new TimePerformanceWidgetBroadcastReceiver();
    public static String TAG = "TimePerformanceDonutFragment";
    /**
     * Sum of the legend values, reset and recomputed on each call to setPieWithLegend.
     */
    private double totalValue;
    /**
     * The activity's content root, set in onCreate and used as the anchor for the failure
     * Snackbar; it is not the layout returned by onCreateView.
     */
    private View view;
    /**
     * Starts as an empty model and is replaced by the persisted or broadcast model;
     * setPieWithLegend is only reached when it is non-null.
     */
    private DashboardTimePerformanceModel dashboardTimePerformanceModel = new DashboardTimePerformanceModel();
    DashBoardPersistenceManager dashBoardPersistenceManager;

    /**
     * Indexed by legend position in setPieWithLegend, so its order must follow
     * generateTimePerformancePieDataLegends: green for paid time off, reddish for overhead, yellow
     * for non-billable, blue for billable. It has exactly four entries for the four legends, and
     * they match the first four slice colors in getPieDataSet.
     */
    int[] colorArray = {R.color.pie_green_color, R.color.color_reddish, R.color.pie_yellow_color, R.color.pie_blue};

    /**
     * Puts the widget in the arguments bundle under the key that onCreate reads back, so the
     * fragment gets its widget through the framework's argument handling.
     */
    public static TimePerformanceDonutFragment newInstance(Widget module) {
        TimePerformanceDonutFragment fragment = new TimePerformanceDonutFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.key_model", module);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onCreateView, which runs after onCreate, reads the persisted model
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
        ArrayList<String> broadcastActions = new ArrayList<>();
        broadcastActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIME_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION");
        broadcastActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIME_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION");
        broadcastActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIME_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION");
        // The TAG suffix matches the tag passed when this fragment starts the filter download, so
        // only those downloads lead to a page sync here.
        broadcastActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG);
        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(broadcastActions);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(timePerformanceWidgetBroadcastReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Session data is persisted before the receiver is removed.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(getContext());
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(timePerformanceWidgetBroadcastReceiver);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // widget was read from the arguments in onCreate and is needed by every later step.
        getTextViewPieChartTitle().setText(widget.getName());
        getEditTextWidgetHeading().setText(widget.getName());

        getImageViewMarginQuickFilter().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the filter screen for the dashboard module, passing this widget.
                Intent intent = new Intent(getActivity(), FilterActivity.class);
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard);
                intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget);
                startActivity(intent);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates the layout, and the swipe view accessor is used only after this
        // call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        getSwipeListView().setOnRefreshListener(this);
        // Starts step one of the load chain, then draws the persisted model at once if one exists.
        // The cast expects the object stored under this widget ID to be a
        // DashboardTimePerformanceModel.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(getContext(), widget.getDashboardWidget_ID(), TAG);
        dashboardTimePerformanceModel = (DashboardTimePerformanceModel) dashBoardPersistenceManager.get(widget.getDashboardWidget_ID());
        if (dashboardTimePerformanceModel != null)
            setPieWithLegend();
        return view;
    }


    public class TimePerformanceWidgetBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();

            // Started turns the spinner on; success and failure both turn it off again.
            if (action.equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIME_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION")) {
                getSwipeListView().setRefreshing(true);
            } else if (action.equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIME_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION")) {
                getSwipeListView().setRefreshing(false);
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {

                    // The new model is saved for the session under the widget ID, so onCreateView
                    // can draw it from persistence later without a download.
                    dashboardTimePerformanceModel = intent.getParcelableExtra("com.jalvovex.core.ui.KEY_MODELS");
                    if (dashboardTimePerformanceModel != null) {
                        dashBoardPersistenceManager.saveForSession(dashboardTimePerformanceModel, widget.getDashboardWidget_ID());
                        setPieWithLegend();
                    }
                }

            } else if (action.equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIME_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION")) {
                getSwipeListView().setRefreshing(false);
                // The spinner stops on any failure, but a message is shown only when the broadcast
                // carries one.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"))
                    UIutils.showSnackbarInFragment(view, "Dismiss", intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Snackbar.LENGTH_LONG, true);
            } else if (action.equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG)) {
                // Step two of the chain: after this widget's filter options arrive, fetch the
                // widget page itself.
                DashboardTimePerformanceWidgetPageSyncIntentService
                        .startActionGetPage(context, widget);
            }
        }
    }

    @Override
    public void onRefresh() {
        // When online, the spinner stays on until a success or failure broadcast turns it off.
        // When offline, nothing is started and the spinner is cleared at once.
        if (Utils.isInternetAvailablity(getContext())) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(getContext(), widget.getDashboardWidget_ID(), TAG);
            getSwipeListView().setRefreshing(true);
        } else {
            Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show();
            getSwipeListView().setRefreshing(false);
        }
    }

    @Override
    public void onLegendItemClicked(String label) {
        // Shows the clicked legend label in the donut centre; invalidate redraws the chart.
        getPieChart().setCenterText(DonutUtils.generateCenterSpannableText(label, getContext()));
        getPieChart().invalidate();
    }

    private void setPieWithLegend() {
        // Draws the slices first, then builds the legend from the same model. For example,
        // internal 8, overhead 2, non-billable 5 and billable 25 give four coloured legend rows
        // and a total of 40.0.
        setPie(getPieDataSet(generateTimePerformancePieData(dashboardTimePerformanceModel)));
        ArrayList<LegendModel> legendModels = new ArrayList<>();
        ArrayList<LegendModel> keys = new ArrayList<>();
        keys = generateTimePerformancePieDataLegends();
        totalValue = 0;
        for (int i = 0; i < keys.size(); i++) {
            LegendModel legend = keys.get(i);
            legendModels.add(new LegendModel(colorArray[i], legend.getLabel(), legend.getValue()));
            // Each value is parsed back from the string made by Double.toString. The signed value
            // is added, so the total does not use the absolute values that the slices use.
            totalValue += Double.valueOf(legend.getValue());
        }

        setLegend(legendModels, totalValue, "TOTAL HOURS", false, Enums.GlobalSettingDecimalPlaces.Units);
    }

    @Override
    protected PieDataSet getPieDataSet(ArrayList<PieEntry> pieData) {
        // Slice values are not drawn on the chart because the legend shows the numbers. The colors
        // are applied to entries in order, so the fifth, grey, color goes to the placeholder
        // entry.
        PieDataSet dataSet = new PieDataSet(pieData, null);
        dataSet.setSliceSpace(2f);
        dataSet.setDrawIcons(false);
        dataSet.setDrawValues(false);
        dataSet.setColors(new int[]{R.color.pie_green_color, R.color.color_reddish, R.color.pie_yellow_color, R.color.pie_blue, R.color.pie_grey}, getContext());
        return dataSet;
    }


    private ArrayList<LegendModel> generateTimePerformancePieDataLegends() {
        // The internal-hours value is shown under the label "Paid Time Off".
        Double ptoHours = dashboardTimePerformanceModel.getInternalHours();
        Double overheadHours = dashboardTimePerformanceModel.getOverheadHours();
        Double nonbillableHours = dashboardTimePerformanceModel.getNonBillableHours();
        Double billableHours = dashboardTimePerformanceModel.getBillableHours();

        ArrayList<LegendModel> legends = new ArrayList<>();
        legends.add(new LegendModel(null, "Paid Time Off", ptoHours.toString()));
        legends.add(new LegendModel(null, "Overhead Hours", overheadHours.toString()));
        legends.add(new LegendModel(null, "Non-Billable Hours", nonbillableHours.toString()));
        legends.add(new LegendModel(null, "Billable hours", billableHours.toString()));
        return legends;
    }


    /**
     * Builds five entries in the fixed order internal, overhead, non-billable, billable, grey,
     * matching the dataset colors. The slice sizes are absolute values, but the empty check uses
     * the signed sum: for example, billable 3 and overhead -3 sum to 0 and show only the grey
     * ring.
     */
    private ArrayList<PieEntry> generateTimePerformancePieData(DashboardTimePerformanceModel dashboardTimePerformanceModel) {
        ArrayList<PieEntry> pieData = new ArrayList<>();
        double ptoHours = dashboardTimePerformanceModel.getInternalHours();
        double overheadHours = dashboardTimePerformanceModel.getOverheadHours();
        double nonbillableHours = dashboardTimePerformanceModel.getNonBillableHours();
        double billableHours = dashboardTimePerformanceModel.getBillableHours();
        double sum = ptoHours + overheadHours + nonbillableHours + billableHours;

        PieEntry billable = new PieEntry(billableHours < 0 ? Math.abs((float) billableHours) : (float) billableHours);
        PieEntry nonBillable = new PieEntry(nonbillableHours < 0 ? Math.abs((float) nonbillableHours) : (float) nonbillableHours);
        PieEntry internal = new PieEntry(ptoHours < 0 ? Math.abs((float) ptoHours) : (float) ptoHours);
        PieEntry overhead = new PieEntry(overheadHours < 0 ? Math.abs((float) overheadHours) : (float) overheadHours);
        // Zero-sized by default, so the grey slice takes no space unless the placeholder case
        // below applies.
        PieEntry grey = new PieEntry(0f);

        // With no hours at all, show a full grey placeholder ring
        if (sum == 0) {
            billable = new PieEntry(0f);
            nonBillable = new PieEntry(0f);
            internal = new PieEntry(0f);
            overhead = new PieEntry(0f);
            grey = new PieEntry(100f);
        }

        // The order here must stay in line with the color order in getPieDataSet.
        pieData.add(internal);
        pieData.add(overhead);
        pieData.add(nonBillable);
        pieData.add(billable);
        pieData.add(grey);

        return pieData;
    }
}
