/*
 * Shows paid time off and comp hours for one dashboard widget as horizontal bars, one bar per time
 * off activity, with Available, Used and Balance totals underneath. When the view is created, it
 * starts a filter options download and draws any model already cached for the widget's ID. A
 * filter success broadcast then starts the page sync. The page sync's success broadcast carries a
 * fresh model, which is cached for the session and redrawn. The receiver is registered in onResume
 * and removed in onPause, so broadcasts are handled only while the fragment is resumed.
 */
package com.jalvovex.core.ui.dashboard.horizontalbarchartwidget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.dashboard.DashboardPaidTimeOffCompHoursModel
import com.jalvovex.core.model.dashboard.LineItem
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.FilterOptionsIntentService
import com.jalvovex.core.ui.dashboard.models.HorizontalGraphModel
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager
import com.jalvovex.core.ui.dashboard.piechartwidget.services.DashboardPaidTimeOffCompHoursWidgetPageSyncIntentService
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar

/**
 * The widget, recycler view, swipe layout, header and totals views used here are not declared in
 * this class, so they come from HorizontalBarChartBaseClassFragment.
 */
class PaidTimeOffCompHoursFragment : HorizontalBarChartBaseClassFragment() {
    /**
     * Built in onCreate, which always runs before onPause and the view callbacks that use it.
     */
    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager
    /**
     * The model currently drawn; fillHorizontalBarAdapter reads its line items from here, so it
     * must be assigned before that call.
     */
    private var dashboardTimeDashboardPaidTimeOffCompHoursModel: DashboardPaidTimeOffCompHoursModel? = null
    private var layoutManager: LinearLayoutManager? = null
    private var mcontext:Context?=null
    private var viewPaidTimeOff:View? =null
    /**
     * A single receiver instance is kept so the unregisterReceiver call in onPause removes the
     * same object that onResume registered.
     */
    private val paidTimeOffCompHoursWidgetBroadcastReceiver = PaidTimeOffCompHoursWidgetBroadcastReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        mcontext=context

        arguments?.let {
            // The key must match the one newInstance writes; with no arguments, widget stays unset
            // and the later widget!! calls throw.
            widget = it.getParcelable("com.jalvovex.core.ui.key_model")
        }
        viewPaidTimeOff=requireActivity().findViewById(android.R.id.content)
    }

    override fun onResume() {
        super.onResume()
        // These are all the actions the receiver's onReceive branches on; any other action
        // registered here would be ignored.
        val intentFilters: ArrayList<String> = ArrayList()
        intentFilters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAID_TIME_OFF_COMP_HOURS_WIDGET_DOWNLOAD_STARTED_ACTION")
        intentFilters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAID_TIME_OFF_COMP_HOURS_WIDGET_DOWNLOAD_SUCCESS_ACTION")
        intentFilters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAID_TIME_OFF_COMP_HOURS_WIDGET_DOWNLOAD_FAILURE_ACTION")
        // TAG is appended so this fragment reacts only to the filter download it starts itself,
        // since the same TAG is passed when calling FilterOptionsIntentService.
        intentFilters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + PaidTimeOffCompHoursFragment.TAG)
        val intentFilter = BroadcastUtils.buildIntentFilter(intentFilters)
        // LocalBroadcastManager delivers only broadcasts sent inside this app process.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(this.paidTimeOffCompHoursWidgetBroadcastReceiver, intentFilter)
    }

    override fun onPause() {
        super.onPause()
        // Session data is saved before the receiver is removed.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(paidTimeOffCompHoursWidgetBroadcastReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        barChartHeader.text = widget?.name
        // Unlike the line above, this requires a non-null widget.
        editTextWidgetHeading.setText(widget!!.name)
        setTotalLabel(view)
        requireView().findViewById<ConstraintLayout>(R.id.llhorizontalBarChartContainer).visibility = View.GONE
        // The quick filter opens FilterActivity for this widget in the Dashboard module.
        imageViewMarginQuickFilter.setOnClickListener {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
            startActivity(intent)
        }
        requireView().findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget).visibility = View.GONE

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The views used below, such as the swipe layout and recycler, are accessed only after the
        // superclass has built the view.
        val view: View = super.onCreateView(inflater, container, savedInstanceState)
        // Starts a fresh download while cached data, if there is any, is shown right away by
        // readFromPersistenceSetAdapter.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget!!.dashboardWidget_ID,TAG)
        swipeToRefreshHorizontalBarChart.setOnRefreshListener(this);
        readFromPersistenceSetAdapter()
        return view
    }

    private fun readFromPersistenceSetAdapter() {
        // The safe cast yields null when nothing is stored under the widget ID or when the stored
        // object is of another type.
        val dashboardPaidTimeOffCompHoursModel: DashboardPaidTimeOffCompHoursModel?=dashBoardPersistenceManager[widget?.dashboardWidget_ID] as? DashboardPaidTimeOffCompHoursModel
        // An empty but non-null lineItems list still takes this branch and draws no bars, with all
        // totals at zero.
        if (dashboardPaidTimeOffCompHoursModel != null && dashboardPaidTimeOffCompHoursModel.lineItems != null) {
            dashboardTimeDashboardPaidTimeOffCompHoursModel = dashboardPaidTimeOffCompHoursModel
            handleEmptyList(true,widget?.widgetName)
            fillHorizontalBarAdapter(requireContext())
        } else {
            dashboardTimeDashboardPaidTimeOffCompHoursModel = null
            hidePaidTimeOffData(requireContext())
        }
    }

    /**
     * Builds one bar model per line item and sums the three totals. For total 40, used 10 and
     * balance 30, the bar is blue at 25 percent. For total 0 and used 2, the divisor becomes 1, so
     * the percentage is 200. Any negative balance forces 100 and keeps the default drawable. A
     * zero balance also keeps the default drawable. toInt truncates, so used 1 of total 3 gives
     * 33.
     */
    private fun fillHorizontalBarAdapter(context: Context) {
        val available: List<LineItem>? = dashboardTimeDashboardPaidTimeOffCompHoursModel?.lineItems
        val horizontalGraphModels = ArrayList<HorizontalGraphModel>()
        var horizontalGraphModel: HorizontalGraphModel
        var availableTotal: Double = 0.00
        var usedTotal: Double = 0.00
        var balanceTotal: Double = 0.00
        if (available != null) {
            for (availableHoursData in available) {
                var background = R.drawable.progress
                var used = availableHoursData.used
                var total = availableHoursData.total
                var balance = availableHoursData.balance
                // This substitution affects only the percentage; availableTotal below still adds
                // the original total, so an item with total 0 adds 0 to it.
                if (total == 0.00) total = 1.00
                // Positive balances use the blue progress drawable
                if (balance > 0) background = R.drawable.progress_pie_blue
                // calculate the percentage
                var percentage = (used / total) * 100
                // In case wherein the balance is negative, than consider 100% overused

                if(balance < 0) percentage = 100.00
                horizontalGraphModel = HorizontalGraphModel(
                    background,
                    Enums.TimeOffActivity.fromCode(availableHoursData.activityID!!),
                    "Available",
                    "${availableHoursData.total}",
                    "${availableHoursData.total}",
                    "Used", "${availableHoursData.used}",
                    "${availableHoursData.used}",
                    "Balance", "${availableHoursData.balance}",
                    "${availableHoursData.balance}",
                    percentage.toInt(),
                    null,
                    null
                )
                horizontalGraphModels.add(horizontalGraphModel)
                availableTotal += availableHoursData.total
                usedTotal += used
                balanceTotal += balance
            }
        }
        // Each total is formatted with the Units decimal-place setting; an empty or null list
        // shows zeros.
        textView01TotalsBottomBarValue.text = CurrencyUtils.formatCurrencyBasedOnLocale(
            availableTotal.toString(),
            context,
            false,
            false,
            null,
            GlobalSettingDecimalPlaces.Units,
            true
        )
        textView02TotalsBottomBarValue.text = CurrencyUtils.formatCurrencyBasedOnLocale(
            usedTotal.toString(),
            context,
            false,
            false,
            null,
            GlobalSettingDecimalPlaces.Units,
            true
        )
        textView03TotalsBottomBarValue.text = CurrencyUtils.formatCurrencyBasedOnLocale(
            balanceTotal.toString(),
            context,
            false,
            false,
            null,
            GlobalSettingDecimalPlaces.Units,
            true
        )
        setHorizontalBarChart(horizontalGraphModels)
    }

    private fun setHorizontalBarChart(barEntries: ArrayList<HorizontalGraphModel>) {
        // This local value hides the class field of the same name.
        val mcontext = this.getContext()
        // A new layout manager and adapter replace the previous ones on every redraw.
        layoutManager = LinearLayoutManager(mcontext)
        recyclerView!!.layoutManager = layoutManager!!
        recyclerView!!.adapter = DashboardHorizontalBarChartRecyclerViewAdapter(
            requireContext(),
            barEntries,
            true,
            Enums.DashBoardWidgetName.PaidTimeOffAndCompHoursBarChart
        )
    }

    override fun onRefresh() {
        // When online, the refresh restarts the same chain as onCreateView: filter download,
        // filter success broadcast, then page sync. When offline, it shows a snackbar and stops
        // the spinner immediately.
        if (Utils.isInternetAvailablity(requireContext())) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget!!.dashboardWidget_ID,TAG)
            swipeToRefreshHorizontalBarChart.isRefreshing = true
        } else{
            val snackBar = Snackbar.make(requireActivity().findViewById(android.R.id.content),R.string.offline_message, Snackbar.LENGTH_SHORT)
            snackBar.show()
            swipeToRefreshHorizontalBarChart.isRefreshing = false
        }
    }

    /**
     * Shows the empty state and sets the three totals to zero.
     */
    private fun hidePaidTimeOffData(context: Context) {
        handleEmptyList(false,widget?.widgetName)
        textView01TotalsBottomBarValue.text = CurrencyUtils.formatCurrencyBasedOnLocale("0.0",context,false,false,null,GlobalSettingDecimalPlaces.Units,true)
        textView02TotalsBottomBarValue.text = CurrencyUtils.formatCurrencyBasedOnLocale("0.0",context,false,false,null,GlobalSettingDecimalPlaces.Units,true)
        textView03TotalsBottomBarValue.text = CurrencyUtils.formatCurrencyBasedOnLocale("0.0",context,false,false,null,GlobalSettingDecimalPlaces.Units,true)
    }

    private fun setTotalLabel(view: View) {
        cardViewDashboardListWidget.visibility = View.VISIBLE
        viewGroup1TotalBottomBar.visibility = View.VISIBLE
        textView01TotalsBottomBarLabel.text = "Available"
        textView02TotalsBottomBarLabel.text = "Used"
        textView03TotalsBottomBarLabel.text = "Balance"
    }
    /**
     * Declared inner so that onReceive can reach the fragment's views, widget and persistence
     * manager.
     */
    inner class PaidTimeOffCompHoursWidgetBroadcastReceiver() : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Throws if the intent has no action; every action is matched ignoring case.
            if (intent.action!!.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAID_TIME_OFF_COMP_HOURS_WIDGET_DOWNLOAD_STARTED_ACTION", ignoreCase = true)) {
                swipeToRefreshHorizontalBarChart.setRefreshing(true)
            } else if (intent.action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAID_TIME_OFF_COMP_HOURS_WIDGET_DOWNLOAD_SUCCESS_ACTION",
                    ignoreCase = true
                )) {
                swipeToRefreshHorizontalBarChart.isRefreshing = false
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                    // The safe cast turns a parcelable of another type into null, which leads to
                    // the empty state.
                    val dashboardPaidTimeOffCompHoursModel: DashboardPaidTimeOffCompHoursModel? = intent.getParcelableExtra<Parcelable>("com.jalvovex.core.ui.KEY_MODELS") as? DashboardPaidTimeOffCompHoursModel
                    // The field is overwritten even when the new model is null.
                    dashboardTimeDashboardPaidTimeOffCompHoursModel = dashboardPaidTimeOffCompHoursModel
                    if (dashboardTimeDashboardPaidTimeOffCompHoursModel != null && dashboardPaidTimeOffCompHoursModel?.lineItems != null) {
                        // The model is cached under the same widget ID that
                        // readFromPersistenceSetAdapter reads, so a recreated view shows this data
                        // before downloading again.
                        dashBoardPersistenceManager.saveForSession(dashboardTimeDashboardPaidTimeOffCompHoursModel, widget!!.dashboardWidget_ID)
                        handleEmptyList(true,widget?.widgetName)
                        fillHorizontalBarAdapter(context)
                    } else {
                        hidePaidTimeOffData(context)
                    }
                } else {
                    hidePaidTimeOffData(context)
                }
            } else if (intent.action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAID_TIME_OFF_COMP_HOURS_WIDGET_DOWNLOAD_FAILURE_ACTION",
                    ignoreCase = true
                )) {
                swipeToRefreshHorizontalBarChart.isRefreshing = false
                // Without a message extra, a failure only stops the spinner.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                    UIutils.showSnackbarInFragment(
                        view, "Dismiss",
                        intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "", Snackbar.LENGTH_LONG, true
                    )
                }
            } else if (intent.action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG, ignoreCase = true)) {
                // A successful filter download for this TAG starts the page download, which
                // reports back through the three widget actions above.
                DashboardPaidTimeOffCompHoursWidgetPageSyncIntentService.startActionGetPage(context,widget!!)
            }
        }
    }
    companion object {
        /**
         * Used both as the broadcast action suffix and as the identifier passed to the filter
         * options service.
         */
        var TAG: String = "PaidTimeOffCompHoursFragment"

        /**
         * Stores the widget under the key that onCreate reads. A null widget is accepted here, but
         * the widget!! calls in onViewCreated and onCreateView would then throw.
         */
        fun newInstance(widget: Widget?): PaidTimeOffCompHoursFragment {
            val fragment = PaidTimeOffCompHoursFragment()
            val bundle = Bundle()
            bundle.putParcelable("com.jalvovex.core.ui.key_model", widget)
            fragment.arguments = bundle
            return fragment
        }
    }
}
