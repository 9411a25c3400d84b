/*
 * Shows an activity performance dashboard widget as a paged list of horizontal bars, drawn first
 * from a persisted per-widget page and then from downloads. Creating the view starts a
 * filter-options download tagged with TAG. When that succeeds, the receiver asks the page sync
 * service for page 0, or hands the current row count to ScrollUtils if rows are already shown.
 * Each page-success broadcast replaces the list on page 0 and appends to it otherwise, saves it
 * for the session and rebinds the bars and total. The receiver is registered only between onResume
 * and onPause, so broadcasts sent while paused are not handled here.
 */
package com.jalvovex.core.ui.dashboard.horizontalbarchartwidget

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DashboardWidgetDataPref
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.FilterOptionsIntentService
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView
import com.jalvovex.core.ui.custom.endlessscroll.OnPageScrolled
import com.jalvovex.core.ui.custom.endlessscroll.ScrollUtils
import com.jalvovex.core.ui.dashboard.models.HorizontalGraphModel
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager
import com.jalvovex.core.ui.dashboard.piechartwidget.services.DashboardActivityPerformanceWidgetPageSyncIntentService
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar

class DashboardActivityPerformanceFragment : HorizontalBarChartBaseClassFragment(), OnPageScrolled {

    companion object {

        /**
         * Bundle key under which newInstance stores the widget and onCreate reads it back.
         */
        private val KEY_MODEL ="com.jalvovex.core.ui.key_model"

        /**
         * Puts the widget in the fragment arguments, which Android restores when the fragment is
         * recreated, instead of passing it through a constructor.
         */
        fun newInstance(widget: Widget?): DashboardActivityPerformanceFragment{
            val dashboardActivityPerformanceFragment = DashboardActivityPerformanceFragment()
            val args = Bundle()
            args.putParcelable(KEY_MODEL, widget)
            dashboardActivityPerformanceFragment.arguments = args
            return dashboardActivityPerformanceFragment
        }

        /**
         * The same value is appended to the filter-success action in onCreate and when matching it
         * in the receiver, and it is passed to FilterOptionsIntentService, so both sides must see
         * one unchanged value.
         */
        var TAG = "DashboardActivityPerformanceFragment"
    }
    /**
     * Counts page-success broadcasts for the log only; the loop variable inside the receiver
     * shadows it.
     */
    var i: Int = 0
    private var activityPerformanceWidgetBroadcastReceiver = ActivityPerformanceWidgetBroadcastReceiver()
    var intentFilter: IntentFilter? = null
    /**
     * Rows of every page received so far, in arrival order; it can become null if persisted data
     * is not an ArrayList.
     */
    private var horizontalGraphModels: ArrayList<HorizontalGraphModel>? = java.util.ArrayList()
    private var layoutManager: LinearLayoutManager? = null
    private var dashboardActivityPerformenceAdapter: DashboardHorizontalBarChartRecyclerViewAdapter? = null
    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager
    private var viewActPerformance: View? = null
    private var viewGroupUnPaid: ViewGroup? = null
    private var textViewDashboardWidgetPaidLabel: TextView? = null
    private var textViewDashboardWidgetUnPaidLabel: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        val actions = ArrayList<String>()
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG)
        intentFilter = BroadcastUtils.buildIntentFilter(actions)
        // Without arguments, widget keeps whatever value the base class gives it, and the later
        // widget!! calls would throw.
        if (arguments != null) {
            widget = requireArguments().getParcelable(KEY_MODEL)
        }
        viewActPerformance = requireActivity().findViewById<View>(android.R.id.content)
    }

    override fun onResume() {
        super.onResume()
        // intentFilter is built in onCreate, which always runs before onResume, so the non-null
        // assertion holds.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(activityPerformanceWidgetBroadcastReceiver, intentFilter!!)
    }

    override fun onPause() {
        super.onPause()
        // Session data is persisted before the receiver goes away, so rows gathered up to now
        // survive the pause.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(activityPerformanceWidgetBroadcastReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if no widget reached the fragment.
        barChartHeader.text = widget!!.name
        editTextWidgetHeading.setText(widget!!.name)

        textViewDashboardHBCHeaderLabel1.text = LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.Activity)
        textViewDashboardHBCHeaderLabel3.text = "Invoiced Services"

        // The result comes back through onActivityResult under the same request code, where paging
        // restarts from page 0.
        imageViewMarginQuickFilter.setOnClickListener {
            val modalIntent = Intent(activity, FilterActivity::class.java)
            modalIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            modalIntent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
            startActivityForResult(modalIntent, DASHBOARD_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE)
        }

        // Starts with the empty-state layout hidden; handleEmptyList decides visibility once data
        // is read.
        view.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget).visibility = View.GONE

        // Must run before readFromPersistenceStorage, because setHorizontalBarData writes the
        // total into the value view bound here.
        setTotalLabel(view)
        readFromPersistenceStorage()
    }

    /**
     * Uses only the third slot of the totals bar: the second label and value are hidden, and the
     * third shows "0.0" until setHorizontalBarData writes the formatted total.
     */
    private fun setTotalLabel(view: View) {
        cardViewDashboardListWidget =  view.findViewById<View>(com.bqecore.R.id.cardViewTotalBottomBar) as CardView

        textView02TotalsBottomBarValue =  view.findViewById<View>(com.bqecore.R.id.textView02TotalsBottomBarValue) as TextView
        textView03TotalsBottomBarValue =  view.findViewById<View>(com.bqecore.R.id.textView03TotalsBottomBarValue) as TextView
        textViewDashboardWidgetPaidLabel =  view.findViewById<View>(com.bqecore.R.id.textView02TotalsBottomBarLabel) as TextView
        textViewDashboardWidgetUnPaidLabel =  view.findViewById<View>(com.bqecore.R.id.textView03TotalsBottomBarLabel) as TextView
        viewGroupUnPaid =  view.findViewById<View>(R.id.viewGroup3TotalBottomBar) as ViewGroup
        cardViewDashboardListWidget.visibility = View.VISIBLE

        textViewDashboardWidgetPaidLabel?.visibility = View.GONE
        textView02TotalsBottomBarValue?.visibility = View.GONE
        textViewDashboardWidgetUnPaidLabel?.text = "Invoiced Services"
        textView03TotalsBottomBarValue?.text = "0.0"

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // A new view needs its own adapter and layout manager.
        dashboardActivityPerformenceAdapter = null
        // Pull-to-refresh is routed to onRefresh.
        swipeToRefreshHorizontalBarChart.setOnRefreshListener(this)
        // Its success broadcast, matched with TAG in the receiver, is what triggers the first page
        // request.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(),widget?.dashboardWidget_ID,TAG)
        // Paging requests from the list arrive in onPageNext.
        recyclerView?.addPagingListener(this)
        return rootView
    }

    /**
     * Three cases: a persisted list with rows is bound at once; a persisted list that is empty, or
     * is not an ArrayList, shows the empty state; and when nothing is persisted, a new empty list
     * is started and the empty state is shown.
     */
    private fun readFromPersistenceStorage() {
        val persistedWidgetPage = dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)

        if (persistedWidgetPage != null) {
            horizontalGraphModels = persistedWidgetPage.widgetData as? ArrayList<HorizontalGraphModel>?
            if (horizontalGraphModels != null && horizontalGraphModels?.size!! > 0) {
                handleEmptyList(true, widget?.widgetName)
                setHorizontalBarData(requireContext())
            } else {
                handleEmptyList(false, widget?.widgetName)
            }
        } else {
            horizontalGraphModels = ArrayList()
            handleEmptyList(false, widget?.widgetName)
        }
    }

    /**
     * Each call replaces both the layout manager and the adapter, so scroll position and adapter
     * state start over.
     */
    private fun setHorizontalBarChart(barEntries: ArrayList<HorizontalGraphModel>) {
        layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        dashboardActivityPerformenceAdapter = DashboardHorizontalBarChartRecyclerViewAdapter(requireContext(), barEntries as List<HorizontalGraphModel>)
        recyclerView.adapter = dashboardActivityPerformenceAdapter
    }

    /**
     * When online, the filter-options download is restarted, which leads to a page 0 request
     * through the receiver. When offline, only a snackbar is shown and the spinner is stopped.
     */
    override fun onRefresh() {
        if(Utils.isInternetAvailablity(requireContext())){
            FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(),widget!!.dashboardWidget_ID,TAG)
            swipeToRefreshHorizontalBarChart.isRefreshing = true
        }else{
            Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show()
            swipeToRefreshHorizontalBarChart.isRefreshing = false
        }
    }

    /**
     * numberOfPagesThousandWise is not passed on; only the page size, number and progress flag
     * reach the service.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        DashboardActivityPerformanceWidgetPageSyncIntentService.startActionGetPage(requireContext(), pageSize, pageNumber, widget!!, showProgress)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                DASHBOARD_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE -> {
                    // Paging state is reset first, so the next scroll does not continue from the
                    // pre-filter page; then persisted rows are shown while page 0 of 25 is
                    // requested with progress.
                    GilgameshEndlessRecyclerView.resetPaging()
                    readFromPersistenceStorage()
                    DashboardActivityPerformanceWidgetPageSyncIntentService.startActionGetPage(requireContext(), 25, 0, widget!!, true)
                }
            }
        }
    }

    /**
     * If an adapter exists and there are rows, the whole accumulated list goes to updateNextPage.
     * Otherwise, including an empty list, a new adapter is built. The total comes from
     * DashboardWidgetDataPref and is formatted as currency for the locale.
     */
    private fun setHorizontalBarData(context: Context) {
        if (dashboardActivityPerformenceAdapter != null) {
            if (!horizontalGraphModels!!.isEmpty()) {
                dashboardActivityPerformenceAdapter?.updateNextPage(horizontalGraphModels!!)
            } else {
                setHorizontalBarChart(horizontalGraphModels!!)
            }
        } else {
            setHorizontalBarChart(horizontalGraphModels!!)
        }

        val totalAmount = DashboardWidgetDataPref.getActivityPerformanceWidgetTotal(context)
        textView03TotalsBottomBarValue?.text = CurrencyUtils.formatCurrencyBasedOnLocale(totalAmount, this.context,  true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
    }

    inner class ActivityPerformanceWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Every action in intentFilter is non-null, so the assertion holds for anything this
            // receiver is registered for.
            val action = intent.action!!

            // Actions are compared ignoring case; the start broadcast only turns on the refresh
            // spinner.
            if (action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION", ignoreCase = true)) {
                swipeToRefreshHorizontalBarChart.isRefreshing = true
            } else if (action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION", ignoreCase = true)) {
                Log.i("Check", i++.toString())
                // A missing extra, or one that is not an ArrayList, yields null and falls through
                // to the empty-state check below.
                val horizontalGraphModels = if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? ArrayList<HorizontalGraphModel>? else null
                if (horizontalGraphModels != null) {
                    // A missing page number counts as page 0. For example, page 0 with 25 rows
                    // replaces the list with those 25; page 1 with 25 more appends them, giving
                    // 50.
                    val pageNumber = if (intent.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER")) intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0) else 0
                    if (pageNumber == 0) {
                        this@DashboardActivityPerformanceFragment.horizontalGraphModels = horizontalGraphModels
                    } else {
                        for (i in horizontalGraphModels.indices) {
                            this@DashboardActivityPerformanceFragment.horizontalGraphModels?.add(horizontalGraphModels[i])
                        }
                    }
                    // The merged list, not just the new page, is saved under the widget id.
                    dashBoardPersistenceManager.saveForSession(this@DashboardActivityPerformanceFragment.horizontalGraphModels, widget?.dashboardWidget_ID)
                    handleEmptyList(true, widget?.widgetName)
                    setHorizontalBarData(context)
                }else{
                    // With no rows in the broadcast, the empty state is shown only if nothing is
                    // displayed yet; existing rows stay on screen.
                    if(this@DashboardActivityPerformanceFragment.horizontalGraphModels != null && this@DashboardActivityPerformanceFragment.horizontalGraphModels?.isEmpty()!!) {
                        handleEmptyList(false, widget?.widgetName)
                    }else if(this@DashboardActivityPerformanceFragment.horizontalGraphModels == null){
                        handleEmptyList(false, widget?.widgetName)
                    }
                }

                // Stops the spinner whether or not rows arrived.
                swipeToRefreshHorizontalBarChart?.isRefreshing = false
            } else if (action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION", ignoreCase = true)) {
                swipeToRefreshHorizontalBarChart.isRefreshing = false

                // Failure stops the spinner and shows the service's message only when one was
                // sent.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")){
                    UIutils.showSnackbarInFragment(view, "Dismiss", intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "", 0, true)
                }
            }
            else if (action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG, ignoreCase = true)) {
                // Filter options are ready: with no rows, page 0 of 25 is requested with progress;
                // otherwise ScrollUtils receives the current row count and this fragment as the
                // paging listener.
                if(this@DashboardActivityPerformanceFragment.horizontalGraphModels.isNullOrEmpty()){
                    DashboardActivityPerformanceWidgetPageSyncIntentService.startActionGetPage(context, 25, 0, widget!!, true)
                }else{
                    ScrollUtils.updateLocalDataSet(this@DashboardActivityPerformanceFragment.horizontalGraphModels!!.size,this@DashboardActivityPerformanceFragment)
                }
            }
        }
    }
}
