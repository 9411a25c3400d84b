/*
 * Shows a dashboard donut chart of receivable income per entity, with a colored legend and a
 * total. Cached models for the widget ID are drawn as soon as the view is created. At the same
 * time a two-step refresh runs: a filter-options request tagged with TAG, whose success broadcast
 * starts the income page sync. The sync's started, success and failure broadcasts then drive the
 * refresh spinner, redraw the chart or show an error. The receiver listens only between onResume
 * and onPause, so broadcasts sent while paused are not seen.
 */
package com.jalvovex.core.ui.dashboard.piechartwidget.accountreceivablewidgets.incomewidget;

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
import com.jalvovex.core.ui.dashboard.models.LegendModel;
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager;
import com.jalvovex.core.ui.dashboard.piechartwidget.DonutBaseClassFragment;
import com.jalvovex.core.ui.dashboard.piechartwidget.DonutUtils;
import com.jalvovex.core.ui.dashboard.piechartwidget.LegendInteractionListener;
import com.jalvovex.core.ui.dashboard.piechartwidget.accountreceivablewidgets.DashboardAccountReceivablesModel;
import com.jalvovex.core.ui.filter.view.FilterActivity;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;

public class IncomeDonutFragment extends DonutBaseClassFragment implements LegendInteractionListener {

    /**
     * Appended to the filter-download action name and passed to the filter-options service, so
     * this fragment's filter broadcast name differs from the aged-receivables one.
     */
    public static String TAG = "IncomeDonutFragment";
    DashBoardPersistenceManager dashBoardPersistenceManager;

    /**
     * Content root of the activity, captured in onCreate and used as the anchor for the sync
     * failure snackbar.
     */
    private View view;
    IncomeWidgetBroadcastReceiver incomeWidgetBroadcastReceiver
            = new IncomeWidgetBroadcastReceiver();
    /**
     * Current models, replaced by the cached list in onCreateView and by each successful sync;
     * both the pie and the legend builders read it.
     */
    ArrayList<DashboardAccountReceivablesModel> dashboardAccountReceivablesModels
            = new ArrayList<>();
    /**
     * Sum of the signed legend values, rebuilt from 0.0 on each draw.
     */
    private Double totalValue;
    /**
     * Ten color resource IDs; slice i and legend row i share colorArray[i], and the legend is
     * capped at ten rows so the index in generatePie stays inside this array.
     */
    int colorArray[] =  {R.color.color_moody_blue,
            R.color.color_bilobaflower,
            R.color.color_ligh_sky_blue,
            R.color.color_deep_sky_blue,
            R.color.color_robins_egg_blue,
            R.color.color_moss_green,
            R.color.color_deco,
            R.color.color_salomie,
            R.color.color_hit_pink,
            R.color.color_illusion};

    /**
     * Stores the widget as a parcelable argument so it survives fragment recreation; onCreate
     * reads it back under the same key.
     */
    public static IncomeDonutFragment newInstance(Widget widget) {
        IncomeDonutFragment fragment = new IncomeDonutFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.key_model", widget);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before onCreateView, which reads the cached models from it.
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
        intentsList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNT_RECEIVABLES_INCOME_WIDGET_DOWNLOAD_STARTED_ACTION");
        intentsList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNT_RECEIVABLES_INCOME_WIDGET_DOWNLOAD_SUCCESS_ACTION");
        intentsList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNT_RECEIVABLES_INCOME_WIDGET_DOWNLOAD_FAILURE_ACTION");
        intentsList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG);

        IntentFilter pagedSyncIntentFilter = BroadcastUtils.buildIntentFilter(intentsList);

        // Paired with the unregister in onPause, so sync results only reach this chart while the
        // fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                incomeWidgetBroadcastReceiver, pagedSyncIntentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Persists the session cache before the fragment leaves the foreground.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(getContext());
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(incomeWidgetBroadcastReceiver);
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

        // This fragment handles pull-to-refresh through its own onRefresh.
        getSwipeListView().setOnRefreshListener(this);

        // Starts the refresh chain immediately; the page sync itself only begins when the tagged
        // filter success broadcast arrives.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(getContext(), widget.getDashboardWidget_ID(), TAG);

        // Draws from the cache first; when nothing is cached for this widget ID the chart stays
        // empty until a sync succeeds.
        dashboardAccountReceivablesModels = (ArrayList<DashboardAccountReceivablesModel>) dashBoardPersistenceManager
                .get(widget.getDashboardWidget_ID());
        if (dashboardAccountReceivablesModels != null) {
            generatePie();
        }
        return view;
    }

    @Override
    public void onRefresh() {
        // Offline, nothing is started and no broadcast will follow, so the spinner is stopped here
        // directly.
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
        // Puts the clicked row's amount in the donut center; invalidate makes the chart redraw
        // with the new text.
        getPieChart().setCenterText(DonutUtils.generateCenterSpannableText(amount, getContext()));
        getPieChart().invalidate();
    }

    /* Draws the pie chart and its legend in the widget */
    private void generatePie(){
        // Pie slices use the absolute amount of every model, while legend rows and the total keep
        // signed values from at most the first ten models; for example, amounts 200 and -50 give
        // slices of 200 and 50 but a TOTAL of 150.
        setPie(getPieDataSet(generateAccountRecievablesPieData(dashboardAccountReceivablesModels)));

        //Legend Display
        ArrayList<LegendModel> legendModelArrayList = new ArrayList<>();
        ArrayList<LegendModel> legendModelArrayListDefaultColor = new ArrayList<>();

        legendModelArrayListDefaultColor = generateAccountReceivablesPieDataLegends();

        totalValue = 0.0;
        for (int i = 0; i < legendModelArrayListDefaultColor.size(); i++) {
            LegendModel LM = legendModelArrayListDefaultColor.get(i);
            // Rebuilds each row with its color so row i matches slice i; the value string is
            // parsed back to a double to add to the total.
            LegendModel legendModel = new LegendModel(colorArray[i], LM.getLabel(), LM.getValue());
            legendModelArrayList.add(legendModel);
            totalValue += Double.valueOf(LM.getValue());
        }

        setLegend(legendModelArrayList, totalValue, "TOTAL",true, Enums.GlobalSettingDecimalPlaces.Amount);
    }

   /* Here we  are passing the  color information to  draw pie over  the pie chart */
    @Override
    protected PieDataSet getPieDataSet(ArrayList<PieEntry> pieData) {
        PieDataSet pieDataSet = super.getPieDataSet(pieData);
        // setColors resolves the resource IDs through the context and applies them to the slices
        // in entry order.
        pieDataSet.setColors(colorArray, getContext());
        return pieDataSet;
    }

    /*
     * Generate legends for Account Receivables
     * */
    private ArrayList<LegendModel> generateAccountReceivablesPieDataLegends() {
        ArrayList<LegendModel> legendModelArrayList = new ArrayList<>();
        int count = 0;
        for (DashboardAccountReceivablesModel dashboardAccountReceivablesModel : dashboardAccountReceivablesModels) {
            Double value = dashboardAccountReceivablesModel.getAmount();
            String entityName = dashboardAccountReceivablesModel.getEntityID();
            // The label is the entity ID and the value is the amount's string form; the color is
            // left null here and assigned in generatePie.
            LegendModel legendModel = new LegendModel(null, entityName.toString(),value.toString());
            legendModelArrayList.add(legendModel);
            // The row is added before the check, so counts 0 to 9 yield at most ten rows, matching
            // the ten colors in colorArray.
            if (count == 9) {
                break;
            }
            count++;
            }
        return legendModelArrayList;
    }

    /*
     * Generate Pie data for account receiver able ( Income)
     * */
    private ArrayList<PieEntry> generateAccountRecievablesPieData(ArrayList<DashboardAccountReceivablesModel> dashboardAccountReceivablesModelList) {
        ArrayList<PieEntry> pieEntries = new ArrayList<>();
        for (DashboardAccountReceivablesModel dashboardAccountReceivablesModel : dashboardAccountReceivablesModelList) {
            // Absolute value, so a negative amount still draws as a positive slice.
            double amount = Math.abs(dashboardAccountReceivablesModel.getAmount());
            PieEntry pieEntry = new PieEntry((float) amount);
            pieEntries.add(pieEntry);
        }
        return pieEntries;
    }
    /**
     * Handles the four actions registered in onResume, comparing the action string
     * case-insensitively.
     */
    public class IncomeWidgetBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {

            String action = intent.getAction();
            if (action
                    .equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNT_RECEIVABLES_INCOME_WIDGET_DOWNLOAD_STARTED_ACTION")) {
                // Getting data paged sync
                getSwipeListView().setRefreshing(true);
            } else if (action
                    .equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNT_RECEIVABLES_INCOME_WIDGET_DOWNLOAD_SUCCESS_ACTION")) {
                // Success carries the new model array; it is cached for the session under the
                // widget ID and the chart is redrawn.
                getSwipeListView().setRefreshing(false);
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                    DashboardAccountReceivablesModel[] dashboardAccountReceivablesModelsArray =
                            (DashboardAccountReceivablesModel[]) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS");
                    dashboardAccountReceivablesModels = new ArrayList<>(Arrays.asList(dashboardAccountReceivablesModelsArray));
                    if (dashboardAccountReceivablesModels != null) {
                        dashBoardPersistenceManager.saveForSession(dashboardAccountReceivablesModels, widget.getDashboardWidget_ID());
                        generatePie();
                    }
                }
            } else if (action
                    .equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNT_RECEIVABLES_INCOME_WIDGET_DOWNLOAD_FAILURE_ACTION")) {
                getSwipeListView().setRefreshing(false);
                // A message is shown only when the failure broadcast supplies one; the spinner
                // stops either way.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                    UIutils.showSnackbarInFragment(
                            view,
                            "Dismiss",
                            intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"),
                            Snackbar.LENGTH_LONG,
                            true);
                }
            } else if (action.equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG)) {
                // Filter options are ready, so this starts the income page sync for this widget;
                // its broadcasts are handled by the branches above.
                DashboardIncomeWidgetPageSyncIntentService.startActionGetPage(context, widget);
            }
        }
    }
}
