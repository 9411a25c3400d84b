/*
 * Shows an income-versus-expense bar chart with a profit line for one dashboard widget, refreshing
 * its data through sync services and local broadcasts. Creating the view starts
 * FilterOptionsIntentService for the widget and loads any cached model array. The receiver,
 * registered only between onResume and onPause, reacts to the filter-download success broadcast by
 * starting the page sync service. It then handles that sync's started, success and failure
 * broadcasts. On success the model array is cached for the session and passed through the static
 * entry builders, which share one x index per array position, into the base class's setBarChart.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.dualbarchartwidgets.incomeVSexpense;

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
import com.jalvovex.core.ui.dashboard.barchartwidget.DualBarChartBaseClassFragment;
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager;
import com.jalvovex.core.ui.filter.view.FilterActivity;
import com.jalvovex.core.ui.uiutils.UIutils;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class IncomeVSExpenseDualBarChartFragment extends DualBarChartBaseClassFragment {


    /**
     * Appended to the filter-download action name and passed to FilterOptionsIntentService, so the
     * receiver's filter action carries this fragment's name.
     */
    public static String TAG = "IncomeVSExpenseDualBarChartFragment";
    public IncomeVSExpenseDualBarChartFragment() {
    }
    /**
     * Created once with the fragment and reused for every register/unregister pair in onResume and
     * onPause.
     */
    IncomeVSExpenseWidgetBroadcastReceiver incomeVSExpenseWidgetBroadcastReceiver = new IncomeVSExpenseWidgetBroadcastReceiver();
    /**
     * Shared by the cache load in onCreateView, the success broadcast and setBarChart; one element
     * per chart position, in order.
     */
    DashboardDualBarChartAccountReceivablesModel[] dashboardDualBarChartAccountReceivablesModel;
    DashBoardPersistenceManager dashBoardPersistenceManager;
    private View view;
    /**
     * The widget is only ever assigned from these arguments, and onCreateView and onViewCreated
     * dereference it, so the fragment must be built through this method.
     */
    public static IncomeVSExpenseDualBarChartFragment newInstance(Widget widget) {

        IncomeVSExpenseDualBarChartFragment fragment = new IncomeVSExpenseDualBarChartFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.jalvovex.core.ui.key_model", widget);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dashBoardPersistenceManager = new DashBoardPersistenceManager(getContext());
        if (getArguments() != null) {
            widget = (Widget) getArguments().getParcelable("com.jalvovex.core.ui.key_model");
        }
        // Kept for the failure snackbar, which the receiver shows on the activity's content root
        // rather than on this fragment's view.
        view  =getActivity().findViewById(android.R.id.content);
    }

    @Override
    public void onResume() {
        super.onResume();
        ArrayList<String> actions = new ArrayList<>();
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INCOMEVSEXPENSE_DUAL_BAR_WIDGET_DOWNLOAD_STARTED_ACTION");
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INCOMEVSEXPENSE_DUAL_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION");
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INCOMEVSEXPENSE_DUAL_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION");
        // The TAG suffix ties this action name to the same TAG given to FilterOptionsIntentService
        // in onCreateView and onRefresh.
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" +TAG);
        IntentFilter intentFilter = BroadcastUtils.buildIntentFilter(actions);
        // Registered on resume, so broadcasts sent while the fragment is paused are not received.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(incomeVSExpenseWidgetBroadcastReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Session data is persisted before the receiver is detached on every pause.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(getContext());
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(incomeVSExpenseWidgetBroadcastReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getTextViewPieChartTitle().setText(widget.getName());
        getEditTextWidgetHeading().setText(widget.getName());
        // The quick-filter icon opens FilterActivity for the Dashboard module, passing this widget
        // so the filter applies to it.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        getSwipeListView().setOnRefreshListener(this);
        // Starts the chain: the filter-options download ends with the TAG-suffixed broadcast,
        // which makes the receiver start the page sync.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(getContext(), widget.getDashboardWidget_ID(), TAG);
        // Loads the cached array for this widget id into the shared field; it is cast, so the
        // stored value must be this array type or null.
        dashboardDualBarChartAccountReceivablesModel = (DashboardDualBarChartAccountReceivablesModel[]) dashBoardPersistenceManager.get(widget.getDashboardWidget_ID());

        return rootView;
    }

    @Override
    public void onRefresh() {
        // Online, the spinner is shown and the filter chain restarts; offline, a short snackbar
        // appears and the spinner is cleared so it does not keep spinning.
        if (Utils.isInternetAvailablity(getContext())) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(getContext(), widget.getDashboardWidget_ID(), TAG);
            getSwipeListView().setRefreshing(true);
        } else {
            Snackbar.make(getActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show();
            getSwipeListView().setRefreshing(false);
        }
    }


    /***
     * Set the bar chart
     */
    private void setBarChart() {
		// All three arguments read the same array, so x positions of bars, line points and labels
		// line up by array index.
		LineData profitLineChartEntries = getProfitLineChartEntries(dashboardDualBarChartAccountReceivablesModel, getContext());
        setBarChart(getIncomeVSExpenseBarChartEntries(dashboardDualBarChartAccountReceivablesModel, getContext()), profitLineChartEntries, getXAxisValues(dashboardDualBarChartAccountReceivablesModel));
    }

    /***
     * @param dashboardIncVSExpWidgetModels set the xaxis values
     */
    private ArrayList<String> getXAxisValues(DashboardDualBarChartAccountReceivablesModel[] dashboardIncVSExpWidgetModels) {

        ArrayList<String> xAxis = new ArrayList<>();
        // One label per model in array order, which matches the x value each entry builder assigns
        // to that model.
        for (DashboardDualBarChartAccountReceivablesModel model : dashboardIncVSExpWidgetModels) {
            xAxis.add(model.getDataInterval());
        }
        return xAxis;
    }

    /**
     * @param dashboardIncomeVSExpenseWidgetModels entries of income and expense entries
     * @param context used to resolve the bar colors
     */
    public static BarData getIncomeVSExpenseBarChartEntries(DashboardDualBarChartAccountReceivablesModel[] dashboardIncomeVSExpenseWidgetModels, Context context) {


        ArrayList<BarEntry> entities_Income = new ArrayList<>();
        ArrayList<BarEntry> entities_Expense = new ArrayList<>();
        ArrayList<BarEntry> entities_NotDefined = new ArrayList<>();

        // Advances for every model, whatever its account type, so each bar's x equals the model's
        // index in the array.
        int xValue = 0;

        for (DashboardDualBarChartAccountReceivablesModel model : dashboardIncomeVSExpenseWidgetModels) {
            // A null amount is drawn as a zero-height bar instead of being skipped.
            BarEntry barentry = new BarEntry(xValue, model.getAmount() == null ? 0f : model.getAmount().floatValue());
            // Models whose type is neither Expense nor Income, or is null, go in no bar set but
            // still take up an x slot. For example, types Income, Expense, NotDefined give income
            // at x 0, expense at x 1, and leave x 2 for the profit line.
            if (model.getAccountType() != null && Integer.valueOf(model.getAccountType()) == Enums.AccountTypes.Expense.getCode()) {
                entities_Expense.add(barentry);
            } else if (model.getAccountType() != null && Integer.valueOf(model.getAccountType()) == Enums.AccountTypes.Income.getCode()) {
                entities_Income.add(barentry);
            }
            xValue++;
        }
        // An empty set gets one zero bar at x equal to the model count, one past the last index,
        // so both data sets always exist. With an empty array that is x 0.
        if (entities_Income.size() == 0) {
            entities_Income.add(new BarEntry(xValue, 0));
        }
        if (entities_Expense.size() == 0) {
            entities_Expense.add(new BarEntry(xValue, 0));
        }

        BarDataSet barDataSet_Income = new BarDataSet(entities_Income, "Income");
        int colorPieBlue = context.getResources().getColor(R.color.pie_blue);
        barDataSet_Income.setColor(colorPieBlue);

        BarDataSet barDataSet_Expense = new BarDataSet(entities_Expense, "Expense");
        int colorPieOrange = context.getResources().getColor(R.color.pie_orange);
        barDataSet_Expense.setColor(colorPieOrange);

        barDataSet_Income.setDrawValues(false);
        barDataSet_Expense.setDrawValues(false);

        BarData data = new BarData(barDataSet_Income, barDataSet_Expense);
        // Each of the two data sets uses bars 0.40 wide, in chart x units.
        data.setBarWidth(0.40f);

        return data;
    }


    public static LineData getProfitLineChartEntries(DashboardDualBarChartAccountReceivablesModel[] dashboardIncomeVSExpenseWidgetModels, Context context) {


        LineData data = new LineData();

        ArrayList<Entry> entriesLineSet = new ArrayList<>();
        // Counted exactly as in the bar builder, so a profit point shares its x with that model's
        // position.
        int xValue = 0;

        for (DashboardDualBarChartAccountReceivablesModel model : dashboardIncomeVSExpenseWidgetModels) {
            Entry entry;
            // Only models with the NotDefined account type become profit points; income and
            // expense models just advance the index.
            if (model.getAccountType() != null && Integer.valueOf(model.getAccountType()) == Enums.AccountTypes.NotDefined.getCode()) {
                entry = new Entry(xValue, model.getAmount() == null ? 0f : model.getAmount().floatValue());
                entriesLineSet.add(entry);
            }
              xValue++;
        }
        // As with the bars, an empty line gets one zero point at x equal to the model count so the
        // data set is never empty.
        if (entriesLineSet.size() == 0) {
            entriesLineSet.add(new Entry( xValue, 0));
        }

        LineDataSet profitLineDataSet = new LineDataSet(entriesLineSet, "Profit");
        // This overload takes color resource ids and resolves them through the context, which is
        // why the raw R.color id is passed.
        profitLineDataSet.setColors(new int[]{(R.color.pie_green_color)}, context);
        profitLineDataSet.setLineWidth(5f);
        // The profit line is plotted against the left y axis.
        profitLineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        profitLineDataSet.setDrawValues(false);
        data.addDataSet(profitLineDataSet);

        return data;
    }

    public class IncomeVSExpenseWidgetBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, final Intent intent) {

            String broadcastIntent = intent.getAction();

            // Action names are compared ignoring case; started only turns the refresh spinner on.
            if (broadcastIntent.equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INCOMEVSEXPENSE_DUAL_BAR_WIDGET_DOWNLOAD_STARTED_ACTION")) {
                getSwipeListView().setRefreshing(true);
            } else if (broadcastIntent.equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INCOMEVSEXPENSE_DUAL_BAR_WIDGET_DOWNLOAD_SUCCESS_ACTION")) {
                getSwipeListView().setRefreshing(false);
                // The chart is redrawn only if the success intent carries a non-null model array;
                // otherwise the previous data stays and just the spinner stops.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                    dashboardDualBarChartAccountReceivablesModel = (DashboardDualBarChartAccountReceivablesModel[]) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS");
                    if (dashboardDualBarChartAccountReceivablesModel != null) {
                        // Caches the new array under the widget id, where onCreateView reads it
                        // back, then redraws from the shared field.
                        dashBoardPersistenceManager.saveForSession(dashboardDualBarChartAccountReceivablesModel,widget.getDashboardWidget_ID());
                        setBarChart();
                    }
                }
            } else if (broadcastIntent.equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INCOMEVSEXPENSE_DUAL_BAR_WIDGET_DOWNLOAD_FAILURE_ACTION")) {
                getSwipeListView().setRefreshing(false);
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                    // The message, if any, is shown as a long snackbar with a Dismiss action on
                    // the activity content view saved in onCreate.
                    UIutils.showSnackbarInFragment(view, "Dismiss", intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Snackbar.LENGTH_LONG, true);
                }
            } else if (broadcastIntent.equalsIgnoreCase("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG)) {
                // The filter options for this widget have finished downloading, so the widget's
                // page data is requested next, which in turn sends the started, success or failure
                // broadcasts above.
                DashboardIncomeVSExpenseDualBarChartWidgetPageSyncIntentService.startActionGetPage(context, widget);

            }
        }
    }

}
