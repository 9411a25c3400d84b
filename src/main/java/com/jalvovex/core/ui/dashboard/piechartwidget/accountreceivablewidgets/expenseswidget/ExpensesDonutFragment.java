/*
 * Shows a donut chart of expense amounts for one dashboard widget, fed from a per-widget cache
 * first and then from background downloads. onCreateView draws from cached rows if any exist and
 * starts a filter-options fetch. A local broadcast receiver, registered only between onResume and
 * onPause, starts the expenses page sync once filters arrive, toggles the refresh spinner on
 * start, success and failure, and on success caches the rows and redraws. generatePie builds
 * slices from the absolute value of every row, and legends and a signed total from at most the
 * first ten rows.
 */
package com.jalvovex.core.ui.dashboard.piechartwidget.accountreceivablewidgets.expenseswidget;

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

public class ExpensesDonutFragment extends DonutBaseClassFragment implements LegendInteractionListener {


    /**
     * Activity content view captured in onCreate, used as the Snackbar anchor when the receiver
     * reports a download failure.
     */
    private View view;

    public static String TAG = "ExpensesDonutFragment";

    /**
     * Registered with LocalBroadcastManager in onResume and unregistered in onPause, so broadcasts
     * only reach this fragment while it is resumed.
     */
    ExpensesWidgetBroadcastReceiver expensesWidgetBroadcastReceiver = new ExpensesWidgetBroadcastReceiver();
    /**
     * Read by both pie builders; replaced from the persistence cache in onCreateView or from a
     * success broadcast, and left null by onCreateView when the cache has nothing for this widget.
     */
    ArrayList<DashboardAccountReceivablesModel> dashboardAccountReceivablesModels = new ArrayList<>();
    DashBoardPersistenceManager dashBoardPersistenceManager;
    private Double totalValue;
    /**
     * Ten color resource IDs; legend i takes colorArray[i], and the legend builder stops after ten
     * rows, so i stays within the array.
     */
    int[] colorArray = new int[]{R.color.color_moody_blue,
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
     * Stores the widget under the same argument key that onCreate reads it back from.
     */
    public static ExpensesDonutFragment newInstance(Widget widget) {

        ExpensesDonutFragment fragment = new ExpensesDonutFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.key_model", widget);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onCreateView needs it for the cache lookup, and reused by onPause to
        // persist session data.
        dashBoardPersistenceManager = new DashBoardPersistenceManager(getContext());
        if (getArguments() != null) {
            widget = getArguments().getParcelable("com.jalvovex.core.ui.key_model");


        }
        // Needs the fragment to be attached to an activity, since getActivity() is dereferenced
        // here.
        view = getActivity().findViewById(android.R.id.content);
    }


    @Override
    public void onResume() {
        super.onResume();


        ArrayList<String> actionList = new ArrayList<>();
        actionList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNT_RECEIVABLES_EXPENSE_WIDGET_DOWNLOAD_STARTED_ACTION");
        actionList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNT_RECEIVABLES_EXPENSE_WIDGET_DOWNLOAD_SUCCESS_ACTION");
        actionList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNT_RECEIVABLES_EXPENSE_WIDGET_DOWNLOAD_FAILURE_ACTION");

        // TAG is appended so only the filter-success broadcast tagged for this fragment, the same
        // tag passed to FilterOptionsIntentService, triggers the page sync.
        actionList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION"+TAG);
        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(actionList);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(expensesWidgetBroadcastReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Session data is persisted before unregistering, each time the fragment pauses.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(getContext());
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(expensesWidgetBroadcastReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getTextViewPieChartTitle().setText(widget.getName());
        getEditTextWidgetHeading().setText(widget.getName());
        // The quick-filter icon opens FilterActivity for this widget in the Dashboard module.
        getImageViewMarginQuickFilter().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), FilterActivity.class);
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard);
                intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget);
                startActivity(intent);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The fragment itself handles pull-to-refresh through onRefresh.
        getSwipeListView().setOnRefreshListener(this);

        // Starts the filter fetch; its tagged success broadcast is what makes the receiver request
        // the expenses page.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(getContext(),widget.getDashboardWidget_ID(), TAG);

        // Assigns and tests in one step, so a cache hit draws the chart immediately without
        // waiting for the network.
        if ((dashboardAccountReceivablesModels = (ArrayList<DashboardAccountReceivablesModel>) dashBoardPersistenceManager.get(widget.getDashboardWidget_ID())) != null) {
            generatePie();
        }

        return rootView;
    }

    @Override
    public void onRefresh() {

        // Offline, no fetch is started and the spinner is stopped so it does not stay visible.
        if (Utils.isInternetAvailablity(getContext())) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(getContext(),widget.getDashboardWidget_ID(), TAG);
            getSwipeListView().setRefreshing(true);
        } else {
            Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show();
            getSwipeListView().setRefreshing(false);
        }
    }


    @Override
    public void onLegendItemClicked(String amount) {
        // Puts the clicked legend's amount into the donut center and redraws the chart.
        getPieChart().setCenterText(DonutUtils.generateCenterSpannableText(amount,getContext()));
        getPieChart().invalidate();
    }

    private void generatePie() {

        // Slices come from every row, as absolute values.
        PieDataSet dataSet = getPieDataSet(generateAccountRecievablesPieData(dashboardAccountReceivablesModels));
        setPie(dataSet);

        ArrayList<LegendModel> legends = generateAccountReceivablesPieDataLegends();
        ArrayList<LegendModel> finalLegends = new ArrayList<>();
        // Reset on each draw so repeated broadcasts do not add to the previous total.
        totalValue = 0.0;
        for (int i = 0; i < legends.size(); i++) {
            LegendModel legendModel = legends.get(i);
            finalLegends.add(new LegendModel(colorArray[i], legendModel.getLabel(), legendModel.getValue()));
            // The total is signed and covers only legend rows; for amounts 120.5 and -30.0 it is
            // 90.5, while the slices are 120.5 and 30.0.
            totalValue = totalValue + Double.valueOf(legendModel.getValue());
        }
        setLegend(finalLegends, totalValue, "TOTAL", true, Enums.GlobalSettingDecimalPlaces.Amount);

    }

    @Override
    protected PieDataSet getPieDataSet(ArrayList<PieEntry> pieEntries) {
        PieDataSet pieDataSet = super.getPieDataSet(pieEntries);
        // Resolves the resource IDs to colors through the context; MPAndroidChart cycles the list
        // when there are more than ten slices.
        pieDataSet.setColors(colorArray, getContext());
        return pieDataSet;
    }

    private ArrayList<LegendModel> generateAccountReceivablesPieDataLegends() {
        ArrayList<LegendModel> legendModels = new ArrayList<>();
        int index = 0;
        for (DashboardAccountReceivablesModel dashboardAccountReceivablesModels : this.dashboardAccountReceivablesModels) {

            Double amount = dashboardAccountReceivablesModels.getAmount();
            String label = dashboardAccountReceivablesModels.getEntityID();
            // The entity ID serves as the label; the color is left null and filled with
            // colorArray[i] in generatePie.
            legendModels.add(new LegendModel(null, label.toString(), amount.toString()));
            // Breaks after adding the row at index 9, so at most ten legends are produced.
            if (index == 9) {
                break;
            }
            index++;
        }
        return legendModels;
    }

    private ArrayList<PieEntry> generateAccountRecievablesPieData(ArrayList<DashboardAccountReceivablesModel> dashboardAccountReceivablesModels) {
        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();
        for (DashboardAccountReceivablesModel dashboardAccountReceivablesModel : dashboardAccountReceivablesModels) {
            // Uses the absolute value because pie slices cannot be negative.
            double value = Math.abs(dashboardAccountReceivablesModel.getAmount());


            entries.add(new PieEntry((float) value));
        }

        return entries;
    }


    public class ExpensesWidgetBroadcastReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, final Intent intent) {

            String action = intent.getAction();

            if (action.equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNT_RECEIVABLES_EXPENSE_WIDGET_DOWNLOAD_STARTED_ACTION")) {
                getSwipeListView().setRefreshing(true);


            } else if (action.equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNT_RECEIVABLES_EXPENSE_WIDGET_DOWNLOAD_SUCCESS_ACTION")) {
                getSwipeListView().setRefreshing(false);
                // A success without the models extra only stops the spinner and keeps the chart as
                // it is.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                    // Copies the received array into a mutable list that replaces the current
                    // rows.
                    dashboardAccountReceivablesModels = new ArrayList<>(Arrays.asList((DashboardAccountReceivablesModel[]) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS")));

                    if (dashboardAccountReceivablesModels != null) {
                        // Caches the rows under the widget ID so the next onCreateView can draw
                        // before any network call.
                        dashBoardPersistenceManager.saveForSession(dashboardAccountReceivablesModels,widget.getDashboardWidget_ID());
                        generatePie();
                    }
                }

            } else if (action.equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNT_RECEIVABLES_EXPENSE_WIDGET_DOWNLOAD_FAILURE_ACTION")) {

                getSwipeListView().setRefreshing(false);

                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                    // Shows the service's localized error message with a Dismiss action on the
                    // content view.
                    UIutils.showSnackbarInFragment(view, "Dismiss", intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Snackbar.LENGTH_LONG, true);
                }
            } else if(action.equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION"+TAG)){
                // Filters are ready, so the expenses page sync is started for this widget.
                DashboardExpensesWidgetPageSyncIntentService.startActionGetPage(context,widget);
            }
        }

    }

}
