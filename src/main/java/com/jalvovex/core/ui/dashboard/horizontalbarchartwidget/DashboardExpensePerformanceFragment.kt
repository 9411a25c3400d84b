/*
 * Shows an expense-performance dashboard widget as a horizontal bar list, first from persisted
 * rows and then from paged downloads. onCreateView loads stored rows through
 * readFromPersistenceSetAdapter and asks for filter options. The filter-success broadcast then
 * either downloads page 0 or reports the current row count to ScrollUtils. Download-success
 * broadcasts replace or extend horizontalGraphModels, save it for the session and rebind through
 * setHorizontalBarData. The receiver is registered only between onResume and onPause, so
 * broadcasts sent while paused are not handled here.
 */
package com.jalvovex.core.ui.dashboard.horizontalbarchartwidget

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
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
import com.jalvovex.core.ui.dashboard.persistence.DashboardPersistedDataModel
import com.jalvovex.core.ui.dashboard.piechartwidget.services.DashboardExpensePerformanceWidgetPageSyncIntentService
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar

/**
 * Implements OnPageScrolled so the paging recycler view, which gets this fragment in onCreateView,
 * can ask for further pages. The widget field is inherited and set from the arguments in onCreate,
 * so every widget!! below needs newInstance to have been given a non-null widget.
 */
class DashboardExpensePerformanceFragment : HorizontalBarChartBaseClassFragment(), OnPageScrolled {

    /**
     * Assigned in onCreate; any use before onCreate throws UninitializedPropertyAccessException.
     */
    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager
    /**
     * One receiver instance, so the object unregistered in onPause is the same one registered in
     * onResume.
     */
    private val expensePerformanceWidgetBroadcastReceiver = ExpensePerformanceWidgetBroadcastReceiver()
    /**
     * Built once in onCreate; onResume unwraps it with !!, so onCreate must run first.
     */
    var intentFilter: IntentFilter? = null
    /**
     * Shared row list that persistence, both paging paths and the adapter read. It starts empty,
     * is replaced by persisted rows or by page 0, and grows with later pages.
     */
    private var horizontalGraphModels: ArrayList<HorizontalGraphModel>? = ArrayList()
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Stays null until the first setHorizontalBarData call; after that, new data goes through
     * updateNextPage instead of a new adapter.
     */
    private var dashboardExpensePerformenceAdapter: DashboardHorizontalBarChartRecyclerViewAdapter? = null

    private var viewExpPerformance: View? = null
    private var dashboardHorizontalBarChartTotalsContainer: ViewGroup? = null
    private var textViewDashboardWidgetUnPaidLabel: TextView? = null
    private var textViewDashboardWidgetPaid: TextView? = null
    private var textViewDashboardWidgetPaidLabel: TextView? = null
    private var viewGroupUnPaid: ViewGroup? = null

    companion object {
        /**
         * The same TAG is passed to FilterOptionsIntentService and appended to the filter-success
         * action the receiver listens for, so both must keep the same value.
         */
        var TAG = "DashboardExpensePerformanceFragment"
        /**
         * Stores the widget under the key that onCreate reads back; a null widget makes the later
         * widget!! unwraps throw.
         */
        fun newInstance(widget: Widget?): DashboardExpensePerformanceFragment {
            val fragment = DashboardExpensePerformanceFragment()
            val args = Bundle()
            args.putParcelable("com.jalvovex.core.ui.key_model", widget)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Forwards the page request to the sync service; the result comes back as a download-success
     * broadcast whose page number decides whether rows are replaced or appended.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        DashboardExpensePerformanceWidgetPageSyncIntentService.startActionGetPage(requireContext(), pageSize, pageNumber, widget!!, showProgress)
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        // Four actions; only the filter-success one carries TAG, matching the tag sent with the
        // filter-options request.
        intentFilter =
            BroadcastUtils.buildIntentFilter(
                arrayListOf(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSE_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION",
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSE_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION",
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSE_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION",
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG
                )
            )

        // Read here so the widget is set before onCreateView uses its id.
        if (arguments != null) {
            widget = requireArguments().getParcelable("com.jalvovex.core.ui.key_model")
        }
        viewExpPerformance = requireActivity().findViewById(android.R.id.content)
    }

    override fun onResume() {
        super.onResume()
        val lbm = LocalBroadcastManager.getInstance(requireActivity())
        // Paired with the unregister in onPause.
        lbm.registerReceiver(expensePerformanceWidgetBroadcastReceiver, intentFilter!!)
    }

    override fun onPause() {
        super.onPause()
        // Persists session data before the receiver is detached.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)
        val lbm = LocalBroadcastManager.getInstance(requireActivity())
        lbm.unregisterReceiver(expensePerformanceWidgetBroadcastReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        barChartHeader.text = widget?.name
        // Throws if no widget was passed in the arguments.
        editTextWidgetHeading.setText(widget!!.name)
        textViewDashboardHBCHeaderLabel1.text = LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.ExpenseCode)
        textViewDashboardHBCHeaderLabel3.text = getString(R.string.invoiced_expenses)
        // The filter screen gets the module and widget; its OK result is handled in
        // onActivityResult with the same request code.
        imageViewMarginQuickFilter.setOnClickListener {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
            startActivityForResult(intent, DASHBOARD_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE)
        }
        val recycledView: LinearLayout = getView()?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget) as LinearLayout
        recycledView.visibility = View.GONE
        // Runs after onCreateView, so persisted rows may already have set the total shown here.
        setTotalLabel(view)
    }

    /**
     * Sets up the bottom totals bar. The paid column is hidden and the third column shows the
     * invoiced-expenses total. It shows "0.0" unless persisted rows have already let
     * setHorizontalBarData write the formatted stored total.
     */
    private fun setTotalLabel(view: View) {
        dashboardHorizontalBarChartTotalsContainer = view.findViewById<View>(R.id.dashboardHorizontalBarChartTotalsContainer) as ViewGroup
        cardViewDashboardListWidget = view.findViewById<View>(com.bqecore.R.id.cardViewTotalBottomBar) as CardView
        textViewDashboardWidgetPaid = view.findViewById<View>(com.bqecore.R.id.textView02TotalsBottomBarValue) as TextView
        textViewDashboardWidgetPaidLabel = view.findViewById<View>(com.bqecore.R.id.textView02TotalsBottomBarLabel) as TextView
        textViewDashboardWidgetUnPaidLabel = view.findViewById<View>(com.bqecore.R.id.textView03TotalsBottomBarLabel) as TextView
        viewGroupUnPaid = view.findViewById<View>(R.id.viewGroup3TotalBottomBar) as ViewGroup

        cardViewDashboardListWidget.visibility = View.VISIBLE
        textViewDashboardWidgetPaidLabel?.visibility = View.GONE
        textViewDashboardWidgetPaid?.visibility = View.GONE
        textViewDashboardWidgetUnPaidLabel?.text = getString(R.string.invoiced_expenses)
        if (horizontalGraphModels.isNullOrEmpty()) textView03TotalsBottomBarValue.text = "0.0"
    }

    /**
     * Order matters: super inflates the base views used below. Rows are then read from persistence
     * before the paging listener is attached.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        swipeToRefreshHorizontalBarChart.setOnRefreshListener(this)
        // Tagged with TAG; its success broadcast triggers the first page download when no rows
        // exist yet.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget?.dashboardWidget_ID, TAG)
        readFromPersistenceSetAdapter()
        recyclerView?.addPagingListener(this)
        return view
    }

    /**
     * Three outcomes: stored non-empty rows are shown and bound; a stored empty list or no stored
     * entry leaves a fresh empty list and the empty state. handleEmptyList gets true only when
     * rows exist.
     */
    private fun readFromPersistenceSetAdapter() {
        val persistedWidget: DashboardPersistedDataModel? = dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)
        if (persistedWidget != null) {
            val persistedWidgetData: Any? = persistedWidget.widgetData

            // The stored widgetData must be an ArrayList; for anything else the as? yields null
            // and !! throws a NullPointerException. The element type is not checked.
            horizontalGraphModels = (persistedWidgetData as? ArrayList<HorizontalGraphModel>)!!
            if (horizontalGraphModels != null && horizontalGraphModels?.size!! > 0) {
                handleEmptyList(true, widget?.widgetName ?: null)
                setHorizontalBarData(requireContext())
            } else {
                horizontalGraphModels = ArrayList()
                handleEmptyList(false, widget?.widgetName ?: null)
            }
        } else {
            horizontalGraphModels = ArrayList()
            handleEmptyList(false, widget?.widgetName ?: null)
        }
    }

    /**
     * Only an OK result from the filter screen refreshes. It resets paging, reloads persisted rows
     * and requests page 0 with 25 rows and progress shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == DASHBOARD_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE) {

            // Static reset, done before page 0 is requested again.
            GilgameshEndlessRecyclerView.resetPaging()
            readFromPersistenceSetAdapter()

            DashboardExpensePerformanceWidgetPageSyncIntentService.startActionGetPage(requireContext(), 25, 0, widget!!, true)

        }
    }

    /**
     * Creates a new layout manager and adapter bound to the given list each time it is called.
     */
    private fun setHorizontalBarChart(barEntries: ArrayList<HorizontalGraphModel>) {
        layoutManager = LinearLayoutManager(context)
        recyclerView.setLayoutManager(layoutManager)

        dashboardExpensePerformenceAdapter = DashboardHorizontalBarChartRecyclerViewAdapter(requireContext(), barEntries)
        recyclerView.setAdapter(dashboardExpensePerformenceAdapter)
    }

    /**
     * When online, filter options are fetched again, and their success broadcast leads to page 0
     * or a scroll update. When offline, a snackbar is shown and the spinner is stopped at once.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(requireContext())) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget!!.dashboardWidget_ID, TAG)
            swipeToRefreshHorizontalBarChart.isRefreshing = true
        } else {
            val snackBar = Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT)
            snackBar.show()
            swipeToRefreshHorizontalBarChart.isRefreshing = false
        }
    }

    /**
     * The first call, or any call with an empty list, builds a new adapter. Later non-empty calls
     * pass the whole list to updateNextPage.
     */
    private fun setHorizontalBarData(context: Context) {
        if (dashboardExpensePerformenceAdapter != null && !horizontalGraphModels.isNullOrEmpty()) {
            dashboardExpensePerformenceAdapter?.updateNextPage(horizontalGraphModels!!)
        } else {
            setHorizontalBarChart(horizontalGraphModels!!)
        }
        // The total comes from stored preferences and is not summed from the rows.
        val total: String = DashboardWidgetDataPref.getExpensePerformanceWidgetTotal(context)
        textView03TotalsBottomBarValue?.text = CurrencyUtils.formatCurrencyBasedOnLocale(total, context, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
    }

    /**
     * Inner class so it can reach the fragment's fields; actions are matched ignoring case.
     */
    inner class ExpensePerformanceWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when {
                intent.action!!.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSE_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION", ignoreCase = true) -> {
                    swipeToRefreshHorizontalBarChart.isRefreshing = true
                }
                intent.action!!.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSE_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION", ignoreCase = true) -> {
                    // A missing extra, or one that is not an ArrayList, gives null and goes to the
                    // else branch.
                    val models = if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? ArrayList<HorizontalGraphModel> else null
                    if (models != null) {
                        // A missing page number counts as 0, so the list is replaced.
                        val pageNumber = if (intent.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER")) intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0) else 0

                        // The first page replaces the list; later pages are appended to it.
                        if (pageNumber == 0) {
                            // Example: page 0 with 25 rows gives 25 rows; page 1 with 10 more
                            // gives 35. Page 0 adopts the received list object itself.
                            horizontalGraphModels = models
                        } else {
                            for (i in 0..models.size - 1) {
                                horizontalGraphModels?.add(models[i])
                            }
                        }

                        // Saves the merged list keyed by widget id; onPause later calls
                        // saveSessionDataAcrossSessions.
                        dashBoardPersistenceManager.saveForSession(horizontalGraphModels, widget?.dashboardWidget_ID)

                        handleEmptyList(true, widget?.widgetName ?: null)

                        setHorizontalBarData(context)
                    } else {
                        // With no models, the empty state is shown only if nothing is displayed
                        // yet; existing rows stay.
                        if (horizontalGraphModels?.isEmpty() == true) {
                            handleEmptyList(false, widget?.widgetName ?: null)
                        }
                    }

                    // Stops the spinner whether or not models arrived.
                    swipeToRefreshHorizontalBarChart?.isRefreshing = false
                }
                intent.action!!.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EXPENSE_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION", ignoreCase = true) -> {
                    swipeToRefreshHorizontalBarChart.isRefreshing = false
                    // The result message is shown only when the extra is present; the spinner
                    // always stops.
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) UIutils.showSnackbarInFragment(getView(), "Dismiss", intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "", Snackbar.LENGTH_LONG, true)
                }

                // An empty list starts a fresh download of page 0 with 25 rows. Otherwise the
                // current row count, for example 50 after two pages of 25, goes to ScrollUtils. A
                // null list reaches the else branch and does nothing.
                intent.action!!.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG, ignoreCase = true) -> {
                    if (horizontalGraphModels != null && horizontalGraphModels?.size == 0) {
                        DashboardExpensePerformanceWidgetPageSyncIntentService.startActionGetPage(context, 25, 0, widget!!, true)
                    } else {
                        horizontalGraphModels?.let { ScrollUtils.updateLocalDataSet(it.size, this@DashboardExpensePerformanceFragment) }
                    }
                }
            }
        }
    }
}
