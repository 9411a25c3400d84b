/*
 * Shows a dashboard widget's account balances as a paged horizontal bar list in a RecyclerView,
 * fed by background sync services that answer through local broadcasts. When the view is created
 * it first shows whatever the persistence manager holds for the widget, and it asks
 * FilterOptionsIntentService for filter options. When those options arrive, the receiver either
 * fetches page 0 (if nothing is held locally) or passes the local item count to paging. Page 0
 * results replace the list and later pages are appended; the list is then saved for the session
 * and pushed to the adapter. The receiver is registered only between onResume and onPause, and
 * onPause also writes session data across sessions.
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.FilterOptionsIntentService
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView
import com.jalvovex.core.ui.custom.endlessscroll.OnPageScrolled
import com.jalvovex.core.ui.custom.endlessscroll.ScrollUtils
import com.jalvovex.core.ui.dashboard.models.HorizontalGraphModel
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager
import com.jalvovex.core.ui.dashboard.piechartwidget.services.DashboardAccountsBalanceWidgetPageSyncIntentService
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar

/**
 * Expects the widget argument set by newInstance, which onCreate reads back; onViewCreated and
 * most sync calls dereference widget with !!.
 */
class DashboardAccountsBalanceFragment : AcountingHorizontalBarChartBaseClassFragment(),
    OnPageScrolled {

    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager

    private var textViewDashboardWidgetUnPaidLabel: TextView? = null
    @Suppress("PrivatePropertyName")
    private val activeAccountsWidgetBroadcastReceiver =
        ActiveAccountsWidgetBroadcastReceiver()
    /**
     * Created lazily by setHorizontalBarData and cleared in onCreateView, so each new view gets
     * its own adapter.
     */
    private var dashboardAccountsBalanceAdapter: DashboardAccountsHorizontalBarChartRecyclerViewAdapter? =
        null
    private var layoutManager: LinearLayoutManager? = null
    private var textViewDashboardWidgetPaidLabel: TextView? = null
    private var viewGroupUnPaid: ViewGroup? = null
    /**
     * Built in onCreate from the four actions the receiver handles; onResume asserts it is already
     * set.
     */
    var intentFilter: IntentFilter? = null
    /**
     * Rows accumulated across all pages loaded so far; readFromPersistenceStorage always leaves it
     * non-null.
     */
    private var horizontalGraphModels: ArrayList<HorizontalGraphModel>? = ArrayList()
    private var viewActPerformance: View? = null

    /**
     * An inner class so it can update this fragment's list, adapter and refresh spinner directly;
     * actions are compared ignoring case.
     */
    inner class ActiveAccountsWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action!!
            if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNTS_BALANCE_WIDGET_DOWNLOAD_STARTED_ACTION",
                    ignoreCase = true
                )
            ) {
                swipeToRefreshHorizontalBarChart.isRefreshing = true
            } else if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNTS_BALANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION",
                    ignoreCase = true
                )
            ) {
                // Logs a running count of successful page broadcasts, using the fragment's counter
                // i.
                Log.i("Check", i++.toString())
                var movies: ArrayList<HorizontalGraphModel>? = null
                // Defaults to 0 when the extra is missing, so such a broadcast replaces the list
                // instead of appending to it.
                var pageNumber = 0
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                    // The cast yields null when the extra is not a list, and the null branches
                    // below then apply.
                    movies =
                        intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? ArrayList<HorizontalGraphModel>
                }
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER")) {
                    pageNumber = intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0)
                }
                if (movies != null) {
                    // Page 0 replaces the accumulated list with the received one; later pages
                    // append, e.g. 25 rows held plus a page of 25 gives 50.
                    if (pageNumber == 0) {
                        horizontalGraphModels = movies
                    } else {
                        for (i in 0 until movies.size) {
                            horizontalGraphModels?.add(movies[i])
                        }
                    }
                    // The whole accumulated list, not just the new page, is stored under the
                    // widget id, so readFromPersistenceStorage can restore it later.
                    dashBoardPersistenceManager.saveForSession(
                        horizontalGraphModels,
                        widget?.dashboardWidget_ID
                    )
                    // Marks the widget as having data and hands the accumulated rows to the
                    // adapter.
                    handleEmptyList(true, widget?.widgetName)
                    setHorizontalBarData(context)
                } else if (horizontalGraphModels != null) {
                    // With no new rows, the empty state is shown only if nothing was loaded
                    // before, so a list already on screen stays visible.
                    if (horizontalGraphModels!!.isEmpty()) {
                        handleEmptyList(false, widget?.widgetName)
                    }
                } else {
                    handleEmptyList(false, widget?.widgetName)
                }
                // Every success broadcast ends the refresh spinner, whichever branch ran.
                swipeToRefreshHorizontalBarChart.isRefreshing = false
            } else if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNTS_BALANCE_WIDGET_DOWNLOAD_FAILURE_ACTION",
                    ignoreCase = true
                )
            ) {
                // Stops the spinner; a snackbar appears only when the service supplied a result
                // message.
                swipeToRefreshHorizontalBarChart.isRefreshing = false
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                    UIutils.showSnackbarInFragment(
                        view,
                        "Dismiss", intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "", 0, true
                    )
                }
            } else if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG,
                    ignoreCase = true
                )
            ) {
                // Will check if list is empty or contain 0 element i.e if nothing was there before
                if (horizontalGraphModels != null && horizontalGraphModels!!.isEmpty()) {
                    // Filter options have arrived and no rows are held locally, so the first page
                    // of 25 is requested with progress shown; the return skips the paging update
                    // below.
                    DashboardAccountsBalanceWidgetPageSyncIntentService.startActionGetPage(
                        context,
                        25,
                        0, widget!!, true
                    )
                    return
                }
                // Updates paging with the size of the local data set
                ScrollUtils.updateLocalDataSet(horizontalGraphModels!!.size, this@DashboardAccountsBalanceFragment)
            }
        }
    }


    companion object {
        /**
         * Also appended to the filter-download action name, and the same value is passed to
         * FilterOptionsIntentService, so that broadcast name is specific to this tag.
         */
        var TAG: String = "DashboardAccountsBalanceFragment"

        /**
         * Stores the widget under the key that onCreate reads back into widget.
         */
        fun newInstance(widget: Widget): DashboardAccountsBalanceFragment {
            val pie = DashboardAccountsBalanceFragment()
            val data = Bundle()
            data.putParcelable("com.jalvovex.core.ui.key_model", widget)
            pie.arguments = data
            return pie
        }
    }


    /**
     * Incremented only by the success branch's log call.
     */
    var i = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must exist before onViewCreated reads from it and before any broadcast arrives.
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        val actionArrayList = ArrayList<String>()
        actionArrayList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNTS_BALANCE_WIDGET_DOWNLOAD_STARTED_ACTION")
        actionArrayList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNTS_BALANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION")
        actionArrayList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACCOUNTS_BALANCE_WIDGET_DOWNLOAD_FAILURE_ACTION")
        actionArrayList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG)
        intentFilter = BroadcastUtils.buildIntentFilter(actionArrayList)
        if (arguments != null) {
            widget = requireArguments().getParcelable("com.jalvovex.core.ui.key_model")
        }
        viewActPerformance = requireActivity().findViewById(android.R.id.content)
    }

    /**
     * Registration lasts only from here until onPause, so broadcasts sent while the fragment is
     * paused are not received.
     */
    override fun onResume() {
        super.onResume()
        // registering broad cast receiver
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(activeAccountsWidgetBroadcastReceiver, intentFilter!!)
    }

    override fun onPause() {
        super.onPause()
        // Writes the session-saved page data across sessions before the receiver is detached.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(activeAccountsWidgetBroadcastReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val barChartTitle: TextView = barChartHeader
        barChartTitle.text = widget!!.name
        editTextWidgetHeading.setText(widget!!.name)
        val label: TextView = textViewDashboardHBCHeaderLabel1
        label.text = "ACCOUNT"
        val textViewDashboardHBCHeaderLabel2: TextView = textViewDashboardHBCHeaderLabel2
        textViewDashboardHBCHeaderLabel2.text = "RECONCILED BAL"
        val textViewDashboardHBCHeaderLabel3: TextView = textViewDashboardHBCHeaderLabel3
        textViewDashboardHBCHeaderLabel3.text = "BALANCE"
        // The filter chosen here comes back through onActivityResult under the same request code.
        imageViewMarginQuickFilter.setOnClickListener {
            val intent = Intent(
                activity,
                FilterActivity::class.java
            )
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
            startActivityForResult(
                intent,
                DASHBOARD_ACOUNTING_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE
            )
        }
        // The empty layout starts hidden; readFromPersistenceStorage then calls handleEmptyList to
        // decide what is shown.
        val textView: LinearLayout = requireView().findViewById(R.id.emptyLinearlayoutDashboardWidget)
        textView.visibility = View.GONE
        // Shows cached rows at once, before any sync broadcast arrives.
        readFromPersistenceStorage()
    }

    /*
      Will Read Information locally that will be rarely changing
   */
    private fun readFromPersistenceStorage() {
        // Looks up data saved under the widget id by the receiver's saveForSession call.
        val dashboardPersistedDataModel =
            dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)
        if (dashboardPersistedDataModel != null) {
            // If the stored data is not an ArrayList, the list falls back to empty and the empty
            // state is shown.
            horizontalGraphModels =
                dashboardPersistedDataModel.widgetData as? ArrayList<HorizontalGraphModel> ?: ArrayList()
            if (horizontalGraphModels != null) {
                if (horizontalGraphModels!!.size > 0) {
                    handleEmptyList(true, widget?.widgetName)
                    setHorizontalBarData(requireContext())
                } else {
                    handleEmptyList(false, widget?.widgetName)
                }
            } else {
                handleEmptyList(false, widget?.widgetName)
            }
        } else {
            // An empty list makes the later filter-success broadcast request page 0 instead of
            // only updating paging.
            horizontalGraphModels = ArrayList()
            handleEmptyList(false, widget?.widgetName)
        }
    }

    private fun setHorizontalBarChart(barEntries: ArrayList<HorizontalGraphModel>?) {
        // Replaces both the layout manager and the adapter, so any earlier adapter state is
        // dropped; barEntries must be non-null.
        layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        dashboardAccountsBalanceAdapter = DashboardAccountsHorizontalBarChartRecyclerViewAdapter(
            requireContext(),
            barEntries!!
        )
        recyclerView.adapter = dashboardAccountsBalanceAdapter
    }

    /*
       Sets up refreshing and paging and starts loading the filter options
    */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val _OrderHistoryView = super.onCreateView(inflater, container, savedInstanceState)
        // A new view needs its own adapter and layout manager.
        dashboardAccountsBalanceAdapter = null
        swipeToRefreshHorizontalBarChart.setOnRefreshListener(this)
        // Filter options are requested on every view creation; their tagged success broadcast
        // drives the first page load.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(
            requireContext(),
            widget?.dashboardWidget_ID,
            TAG
        )
        // Scrolling then calls onPageNext with the page to fetch.
        recyclerView.addPagingListener(this)
        return _OrderHistoryView
    }

    /*
        Will Start the default download
     */
    override fun onRefresh() {
        // A refresh only re-requests filter options; the receiver's filter branch then decides
        // whether page 0 is fetched.
        if (Utils.isInternetAvailablity(requireContext())) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(
                requireContext(),
                widget!!.dashboardWidget_ID,
                TAG
            )
            swipeToRefreshHorizontalBarChart.isRefreshing = true
        } else {
            // Offline: tell the user and stop the spinner that the swipe gesture started.
            Snackbar.make(
                requireActivity().findViewById(android.R.id.content),
                R.string.offline_message,
                Snackbar.LENGTH_SHORT
            ).show()
            swipeToRefreshHorizontalBarChart.isRefreshing = false
        }
    }

    /*
        Will Start Loading the next Page as the list is scrolled
     */
    override fun onPageNext(
        pageSize: Int,
        pageNumber: Int,
        numberOfPagesThousandWise: Int,
        showProgress: Boolean
    ) {
        // Page size, page number and the progress flag come from the paging listener and are
        // passed through unchanged; results arrive as success broadcasts.
        DashboardAccountsBalanceWidgetPageSyncIntentService.startActionGetPage(
            requireContext(),
            pageSize, pageNumber, widget!!, showProgress
        )
    }

    /*
     Reloads the data once new filters were chosen
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == DASHBOARD_ACOUNTING_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE) {
            // Paging restarts so that later scrolls count from the first page again.
            GilgameshEndlessRecyclerView.resetPaging()
            // Shows the stored rows while page 0 of 25 is fetched under the new filter; that page
            // then replaces the list.
            readFromPersistenceStorage()
            DashboardAccountsBalanceWidgetPageSyncIntentService.startActionGetPage(
                requireContext(),
                25,
                0, widget!!, true
            )
        }
    }

    private fun setHorizontalBarData(context: Context) {
        // An existing adapter receives the whole accumulated list through updateNextPage. With no
        // adapter yet, or an empty list, a new adapter and layout manager are built. For example,
        // the first page of 25 builds the adapter, and page 1 then passes all 50 rows to
        // updateNextPage.
        if (dashboardAccountsBalanceAdapter != null && horizontalGraphModels!!.isNotEmpty()) {
            dashboardAccountsBalanceAdapter?.updateNextPage(horizontalGraphModels!!)
        } else {
            setHorizontalBarChart(horizontalGraphModels)
        }
    }
}
