/*
 * Shows a dashboard donut chart that splits receivables into five age buckets, from 1-30 days to
 * 120+ days, with a colored legend and a total. When all buckets net to zero, it falls back to a
 * single grey ring. A cached model for the widget ID is drawn when the view is created, while a
 * filter-options request tagged with TAG runs. Its success broadcast starts the aged-receivables
 * page sync, whose started, success and failure broadcasts move the refresh spinner, redraw the
 * chart from the new model or show an error. Broadcasts are received only between onResume and
 * onPause.
 */
package com.jalvovex.core.ui.dashboard.piechartwidget.agedreceiveables;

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
import com.jalvovex.core.model.dashboard.DashboardAgedReceivableModel;
import com.jalvovex.core.model.dashboard.Widget;
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils;
import com.jalvovex.core.poseidon.sync.pagedsync.FilterOptionsIntentService;
import com.jalvovex.core.ui.dashboard.models.LegendModel;
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager;
import com.jalvovex.core.ui.dashboard.piechartwidget.DonutBaseClassFragment;
import com.jalvovex.core.ui.dashboard.piechartwidget.DonutUtils;
import com.jalvovex.core.ui.dashboard.piechartwidget.LegendInteractionListener;
import com.jalvovex.core.ui.dashboard.piechartwidget.services.DashboardAgedReceivablesWidgetPageSyncIntentService;
import com.jalvovex.core.ui.filter.view.FilterActivity;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class AgedReceivablesDonutFragment extends DonutBaseClassFragment implements LegendInteractionListener {

    /**
     * Suffix for the filter-download action name and the tag given to the filter-options service,
     * which keeps this fragment's filter broadcast apart from the income widget's.
     */
    public static String TAG = "AgedReceivablesDonutFragment";
    DashBoardPersistenceManager dashBoardPersistenceManager;
    AgedReceivablesWidgetBroadcastReceiver agedReceivablesWidgetBroadcastReceiver
            = new AgedReceivablesWidgetBroadcastReceiver();
    /**
     * A single model holding all five bucket amounts; it is overwritten from the cache in
     * onCreateView and by each successful sync.
     */
    DashboardAgedReceivableModel dashboardAgedReceivableModel
            = new DashboardAgedReceivableModel();
    /**
     * Content root of the activity from onCreate, used as the anchor for the failure snackbar.
     */
    private View view;
    /**
     * Legend total, recomputed from 0.0 on every draw.
     */
    private Double totalValue;
    /**
     * Six colors: indices 0 to 4 color the five bucket slices and legend rows, and index 5 (grey)
     * colors the sixth, placeholder slice added by generateAgedRecievablesPieData.
     */
    int colorArray[] = {R.color.pie_green_color,
            R.color.pie_yellow_color,
            R.color.color_ligh_sky_blue,
            R.color.pie_violet_color,
            R.color.color_hit_pink,
            R.color.pie_grey};


    /**
     * The widget is passed as a parcelable argument and read back in onCreate under the same key.
     */
    public static AgedReceivablesDonutFragment newInstance(Widget widget) {
        AgedReceivablesDonutFragment fragment = new AgedReceivablesDonutFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.key_model", widget);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before onCreateView, which reads the cached model from it.
        dashBoardPersistenceManager = new DashBoardPersistenceManager(getContext());
        if (getArguments() != null) {
            widget = getArguments().getParcelable("com.jalvovex.core.ui.key_model");
        }
        view = getActivity().findViewById(android.R.id.content);
    }

    @Override
    public void onResume() {
        super.onResume();
        ArrayList<String> intentsList = new ArrayList<>();
        intentsList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_AGED_RECEIVABLES_WIDGET_DOWNLOAD_STARTED_ACTION");
        intentsList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_AGED_RECEIVABLES_WIDGET_DOWNLOAD_SUCCESS_ACTION");
        intentsList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_AGED_RECEIVABLES_WIDGET_DOWNLOAD_FAILURE_ACTION");
        intentsList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG);

        IntentFilter pagedSyncIntentFilter = BroadcastUtils.buildIntentFilter(intentsList);

        // Paired with the unregister in onPause; while the fragment is paused, sync results are
        // not applied to this chart.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                agedReceivablesWidgetBroadcastReceiver, pagedSyncIntentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the session cache so it can be restored across sessions.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(getContext());
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(agedReceivablesWidgetBroadcastReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getTextViewPieChartTitle().setText(widget.getName());
        getEditTextWidgetHeading().setText(widget.getName());


        // Opens the filter screen in the dashboard module with this widget attached.
        getImageViewMarginQuickFilter().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent filterIntent = new Intent(getActivity(), FilterActivity.class);
                        filterIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard);
                        filterIntent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget);
                        startActivity(filterIntent);
                    }
                }
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Pull-to-refresh is routed to this fragment's onRefresh.
        getSwipeListView().setOnRefreshListener(this);

        // Starts the refresh chain; the aged-receivables page sync begins only once the tagged
        // filter success broadcast arrives.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(getContext(), widget.getDashboardWidget_ID(), TAG);

        // The cached object is cast to the aged-receivables model; if nothing is stored for this
        // widget ID, nothing is drawn until a sync succeeds.
        dashboardAgedReceivableModel = (DashboardAgedReceivableModel) dashBoardPersistenceManager
                .get(widget.getDashboardWidget_ID());
        if (dashboardAgedReceivableModel != null) {
            generatePie();
        }
        return view;
    }

    @Override
    public void onRefresh() {
        // Offline, no request is started, so the spinner is stopped here rather than by a
        // broadcast.
        if (Utils.isInternetAvailablity(getContext())) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(getContext(), widget.getDashboardWidget_ID(), TAG);
            getSwipeListView().setRefreshing(true);
        } else {
            Snackbar.make(
                    getActivity().findViewById(android.R.id.content),
                    R.string.offline_message,
                    Snackbar.LENGTH_SHORT).show();
            getSwipeListView().setRefreshing(false);
        }
    }

    @Override
    public void onLegendItemClicked(String amount) {
        // Shows the clicked legend amount in the donut center and redraws the chart.
        getPieChart().setCenterText(DonutUtils.generateCenterSpannableText(amount, getContext()));
        getPieChart().invalidate();
    }
    private void generatePie(){
        // Pie and legend read the same model: six slices come from the pie builder and five rows
        // from the legend builder, so legend row i and slice i share colorArray[i].
        setPie(getPieDataSet(generateAgedRecievablesPieData(dashboardAgedReceivableModel)));

        //Legend Display
        ArrayList<LegendModel> legendModelArrayList = new ArrayList<>();
        ArrayList<LegendModel> legendModelArrayListDefaultColor = new ArrayList<>();

        legendModelArrayListDefaultColor = generateAgedReceivablesPieDataLegends();

        totalValue = 0.0;
        // Only five rows exist, so colorArray indices 0 to 4 are used here; each value string is
        // parsed back for the sum, so 100.0, 250.5, 0.0, 0.0 and 49.5 give a TOTAL of 400.0.
        for (int i = 0; i < legendModelArrayListDefaultColor.size(); i++) {
            LegendModel LM = legendModelArrayListDefaultColor.get(i);
            LegendModel legendModel = new LegendModel(colorArray[i], LM.getLabel(), LM.getValue());
            legendModelArrayList.add(legendModel);
            totalValue += Double.valueOf(LM.getValue());
        }
        setLegend(legendModelArrayList, totalValue , "TOTAL",true,Enums.GlobalSettingDecimalPlaces.Amount);
    }

    // Here we  are passing the  color information to  draw pie over  the pie chart
    @Override
    protected PieDataSet getPieDataSet(ArrayList<PieEntry> pieData) {
        PieDataSet pieDataSet = super.getPieDataSet(pieData);
        // Resolves the color resource IDs through the context; slices take colors in colorArray
        // order, ending with the grey slice.
        pieDataSet.setColors(colorArray, getContext());
        return pieDataSet;
    }
    /*
     * Generate legends for Aged Receivables
     * */
    private ArrayList<LegendModel> generateAgedReceivablesPieDataLegends() {
        // Boxed bucket amounts are turned into strings for the legend; the fixed labels run from
        // youngest to oldest, matching the slice order.
        Double amountOneToThirtyDays = dashboardAgedReceivableModel.getLast30();
        Double amountThirtyOneToSixtyDays = dashboardAgedReceivableModel.getLast60();
        Double amountSixtyOneToNinetyDays = dashboardAgedReceivableModel.getLast90();
        Double amountNintyOneToOneTwentyDays = dashboardAgedReceivableModel.getLast120();
        Double amountGreaterThanOneTwentyDays = dashboardAgedReceivableModel.getGreaterThan120();

        ArrayList<LegendModel> legendModelArrayList = new ArrayList<>();
        legendModelArrayList.add(new LegendModel(null , "1-30 days" , amountOneToThirtyDays.toString()));
        legendModelArrayList.add(new LegendModel(null , "31-60 days" , amountThirtyOneToSixtyDays.toString()));
        legendModelArrayList.add(new LegendModel(null , "61-90 days" , amountSixtyOneToNinetyDays.toString()));
        legendModelArrayList.add(new LegendModel(null , "91-120 days" , amountNintyOneToOneTwentyDays.toString()));
        legendModelArrayList.add(new LegendModel(null , "120+ days" , amountGreaterThanOneTwentyDays.toString()));

        return legendModelArrayList;
    }

    /*
     * Generate Pie data for Aged Receive able; when all amounts are zero a full grey slice is shown
     * */
    private ArrayList<PieEntry> generateAgedRecievablesPieData(DashboardAgedReceivableModel dashboardAgedReceivableModel) {
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        double zeroToThirtyAmount = dashboardAgedReceivableModel.getLast30();
        double thirtyOneToSixtyAmount = dashboardAgedReceivableModel.getLast60();
        double sixtyOneToNinetyAmount = dashboardAgedReceivableModel.getLast90();
        double ninetyOneToOneTwentyAmount = dashboardAgedReceivableModel.getLast120();
        double oneTwentyOnwardsAmount = dashboardAgedReceivableModel.getGreaterThan120();

        PieEntry pieEntryZeroToThirty = new PieEntry((float) zeroToThirtyAmount);
        PieEntry pieEntryThirtyOneToSixty = new PieEntry((float) thirtyOneToSixtyAmount);
        PieEntry pieEntrySixtyOneToNinety = new PieEntry((float) sixtyOneToNinetyAmount);
        PieEntry pieEntryNinetyOneToOneTwenty = new PieEntry((float) ninetyOneToOneTwentyAmount);
        PieEntry pieEntryOneTwentyOnwards = new PieEntry((float) oneTwentyOnwardsAmount);
        PieEntry pieEntrySliceGrey;
        // The sum is checked, not each value, so buckets of 50 and -50 (sum 0) also take this
        // branch and are replaced by zero slices.
        if (zeroToThirtyAmount + thirtyOneToSixtyAmount + sixtyOneToNinetyAmount + ninetyOneToOneTwentyAmount
                + oneTwentyOnwardsAmount == 0) {
            pieEntryZeroToThirty = new PieEntry((float) 0.0);
            pieEntryThirtyOneToSixty = new PieEntry((float) 0.0);
            pieEntrySixtyOneToNinety = new PieEntry((float) 0.0);
            pieEntryNinetyOneToOneTwenty = new PieEntry((float) 0.0);
            pieEntryOneTwentyOnwards = new PieEntry((float) 0.0);
            // A grey slice of 100 with every bucket at 0 makes the donut a full grey ring instead
            // of an empty chart.
            pieEntrySliceGrey = new PieEntry((float) 100.0);

        } else {
            // When data is present, the grey slice is zero-sized but is still added, so the list
            // always has six entries in color order.
            pieEntrySliceGrey = new PieEntry((float) 0.0);
        }
        pieEntries.add(pieEntryZeroToThirty);
        pieEntries.add(pieEntryThirtyOneToSixty);
        pieEntries.add(pieEntrySixtyOneToNinety);
        pieEntries.add(pieEntryNinetyOneToOneTwenty);
        pieEntries.add(pieEntryOneTwentyOnwards);
        pieEntries.add(pieEntrySliceGrey);
        return pieEntries;
    }
    /**
     * Handles the four actions registered in onResume, comparing the action string
     * case-insensitively.
     */
    public class AgedReceivablesWidgetBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {

            String action = intent.getAction();
            if (action
                    .equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_AGED_RECEIVABLES_WIDGET_DOWNLOAD_STARTED_ACTION")) {
                // Getting data paged sync
                getSwipeListView().setRefreshing(true);
            } else if (action
                    .equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_AGED_RECEIVABLES_WIDGET_DOWNLOAD_SUCCESS_ACTION")) {
                // On success the new model arrives as a parcelable extra; it is cached for the
                // session under the widget ID and the chart is redrawn, while a null extra leaves
                // the current chart as it is.
                getSwipeListView().setRefreshing(false);
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                    dashboardAgedReceivableModel = intent.getParcelableExtra("com.jalvovex.core.ui.KEY_MODELS");
                    if (dashboardAgedReceivableModel != null) {
                        dashBoardPersistenceManager.saveForSession(dashboardAgedReceivableModel, widget.getDashboardWidget_ID());
                        generatePie();
                    }
                }

            } else if (action
                    .equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_AGED_RECEIVABLES_WIDGET_DOWNLOAD_FAILURE_ACTION")) {
                // The spinner stops on any failure; a snackbar appears only when the broadcast
                // carries a result message.
                getSwipeListView().setRefreshing(false);
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                    UIutils.showSnackbarInFragment(
                            view,
                            "Dismiss",
                            intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"),
                            Snackbar.LENGTH_LONG,
                            true);
                }
            } else if (action.equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG)) {
                // Filter options are ready, so this starts the aged-receivables page sync for this
                // widget; its broadcasts come back to the branches above.
                DashboardAgedReceivablesWidgetPageSyncIntentService.startActionGetPage(context, widget);
            }
        }
    }
}
