/*
 * Shows a dashboard widget's staff effective rates as a paged horizontal bar chart list. It first
 * paints whatever the persistence manager holds, then refreshes from background sync services.
 * Creating the view starts a filter-options download tagged with TAG; when that download's
 * broadcast arrives, the fragment either requests page 0 (if its list is empty) or hands the
 * current list size to the scroll paging helper. Page results arrive as local broadcasts: page 0
 * replaces the list, later pages append to it, and each result is saved for the session before the
 * adapter is built or extended. The receiver is registered in onResume and unregistered in
 * onPause, so broadcasts sent while the fragment is paused are not handled here.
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
import androidx.constraintlayout.widget.ConstraintLayout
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
import com.jalvovex.core.ui.dashboard.piechartwidget.services.DashboardStaffEffectiveRatesWidgetPageSyncIntentService
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar

class DashboardStaffEffectiveRatesFragment : HorizontalBarChartBaseClassFragment(),
    OnPageScrolled {
    /**
     * One instance is kept so that the same object registered in onResume is the one unregistered
     * in onPause.
     */
    private val staffEffectiveRatesWidgetBroadcastReceiver: StaffEffectiveRatesWidgetBroadcastReceiver =
        StaffEffectiveRatesWidgetBroadcastReceiver()
    /**
     * Built in onCreate; onResume dereferences it with !!, which relies on onCreate having already
     * run.
     */
    var intentFilter: IntentFilter? = null
    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager
    /**
     * The shared data set: the receiver replaces it or appends to it,
     * readFromPersistenceSetAdapter resets it, and the adapter is fed from it.
     */
    private var horizontalGraphModels: ArrayList<HorizontalGraphModel>? = ArrayList()
    /**
     * Null means the next setHorizontalBarData call builds a new adapter; non-null means later
     * pages go through updateNextPage.
     */
    private var dashboardStaffEffectiveAdapter: DashboardHorizontalBarChartRecyclerViewAdapter? = null

    private var viewStffEffective:View?=null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Called by the paging listener added in onCreateView; it forwards the requested page to the
     * sync service, whose result comes back through the receiver below.
     */
    override fun onPageNext(
        pageSize: Int,
        pageNumber: Int,
        numberOfPagesThousandWise: Int,
        showProgress: Boolean
    ) {
        DashboardStaffEffectiveRatesWidgetPageSyncIntentService.startActionGetPage(
            requireContext(),
            pageSize,
            pageNumber,
            widget!!,
            showProgress
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must exist before onCreateView calls readFromPersistenceSetAdapter, which reads through
        // it.
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        // The filter action has TAG appended, so only filter broadcasts carrying this suffix
        // match; the same TAG is passed to FilterOptionsIntentService in onCreateView and
        // onRefresh.
        intentFilter = BroadcastUtils.buildIntentFilter(
            java.util.ArrayList(
                listOf(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_EFFECTIVE_RATES_WIDGET_DOWNLOAD_STARTED_ACTION",
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_EFFECTIVE_RATES_WIDGET_DOWNLOAD_SUCCESS_ACTION",
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_EFFECTIVE_RATES_WIDGET_DOWNLOAD_FAILURE_ACTION",
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG
                )
            )
        )

        if (arguments != null) {
            // Reads the widget under the same key that newInstance writes.
            this.widget =
                arguments?.getParcelable("com.jalvovex.core.ui.key_model")
        }
        viewStffEffective = requireActivity().findViewById(android.R.id.content)
    }



    override fun onResume() {
        super.onResume()
        val manager = LocalBroadcastManager.getInstance(requireActivity())
        manager.registerReceiver(
            staffEffectiveRatesWidgetBroadcastReceiver,
            intentFilter!!
        )
    }

    override fun onPause() {
        super.onPause()
        // Session data is persisted before the receiver is unregistered.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)
        val manager = LocalBroadcastManager.getInstance(requireActivity())
        manager.unregisterReceiver(staffEffectiveRatesWidgetBroadcastReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        barChartHeader.text = widget?.name
        editTextWidgetHeading.setText(widget!!.name)
        view.findViewById<ConstraintLayout>(R.id.llhorizontalBarChartContainer).visibility = View.GONE
        // Opens the filter screen for this widget; a RESULT_OK answer is handled in
        // onActivityResult under the same request code.
        imageViewMarginQuickFilter.setOnClickListener {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra(
                "com.jalvovex.core.ui.KEY_MODULE",
                Enums.ModuleNames.Dashboard
            )
            intent.putExtra(
                "com.jalvovex.core.ui.KEY_WIDGET",
                widget
            )
            startActivityForResult(
                intent,
                DASHBOARD_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE
            )
        }

        view.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget).visibility = View.GONE

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        // A new view needs its own adapter and layout manager.
        dashboardStaffEffectiveAdapter = null
        swipeToRefreshHorizontalBarChart?.setOnRefreshListener(this)
        // Starts the filter-options download. Its tagged success broadcast, handled at the end of
        // the receiver, triggers the first page load or a paging update.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(
            requireContext(),
            widget?.dashboardWidget_ID,
            TAG
        )
        // Shows cached data at once, before any network result arrives.
        readFromPersistenceSetAdapter()
        recyclerView?.addPagingListener(this)
        return v
    }




    /**
     * Gives three outcomes: a stored non-empty list is shown and bound; a missing widget or an
     * empty list becomes a new empty list with the empty state. The as? cast yields null when the
     * stored data is not an ArrayList, which also falls to the empty branch.
     */
    private fun readFromPersistenceSetAdapter() {
        val dashWidget = dashBoardPersistenceManager
            .getWidget(widget?.dashboardWidget_ID)
        if (dashWidget != null) {
            horizontalGraphModels =
                dashWidget.widgetData as? ArrayList<HorizontalGraphModel>
            if (horizontalGraphModels != null && horizontalGraphModels!!.size > 0) {
                handleEmptyList(true, widget?.widgetName)
                setHorizontalBarData(requireContext())
            } else {
                horizontalGraphModels = ArrayList()
                handleEmptyList(false, widget?.widgetName)
            }
        } else {
            horizontalGraphModels = ArrayList()
            handleEmptyList(false, widget?.widgetName)
        }
    }

    /**
     * Chooses between rebuilding and appending. If there is no adapter, or an adapter exists but
     * the list is empty, a new adapter is built. Otherwise updateNextPage receives the whole
     * accumulated list, not just the newest page. For example, after pages 0 and 1 of 25 items
     * each, it is passed all 50.
     */
    private fun setHorizontalBarData(context: Context) {
        if (dashboardStaffEffectiveAdapter != null &&
            (horizontalGraphModels == null || horizontalGraphModels!!.isEmpty())
        ) {
            setHorizontalBarChart(horizontalGraphModels!!)
        } else if (dashboardStaffEffectiveAdapter == null) {
            setHorizontalBarChart(horizontalGraphModels!!)
        } else if (dashboardStaffEffectiveAdapter != null &&
            horizontalGraphModels != null &&
            !horizontalGraphModels!!.isEmpty()
        ) {
            val adapter = dashboardStaffEffectiveAdapter ?: return
            adapter.updateNextPage(horizontalGraphModels!!)
        }
    }

    private fun setHorizontalBarChart(barEntries: ArrayList<HorizontalGraphModel>) {
        // A new layout manager and adapter are created together, so the recycler view drops its
        // previous adapter each time this runs.
        layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        dashboardStaffEffectiveAdapter = DashboardHorizontalBarChartRecyclerViewAdapter(
            requireContext(),
            barEntries,
            true
        )
        recyclerView.adapter = dashboardStaffEffectiveAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // A confirmed filter resets paging, repaints from persistence and asks for page 0
                // with a page size of 25.
                DASHBOARD_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE -> {
                    // Paging state is reset before page 0 is requested again, so the new filter's
                    // results start a fresh page sequence.
                    GilgameshEndlessRecyclerView.resetPaging()
                    readFromPersistenceSetAdapter()
                    DashboardStaffEffectiveRatesWidgetPageSyncIntentService.startActionGetPage(
                        requireContext(),
                        25, 0, widget!!, true
                    )
                }
            }
        }
    }


    /**
     * When online, it re-downloads the filter options, and that broadcast then drives the page
     * reload; when offline, it shows a snackbar and stops the spinner at once.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(requireContext())) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(
                requireContext(),
                widget!!.dashboardWidget_ID,
                TAG
            )
            swipeToRefreshHorizontalBarChart.isRefreshing = true
        } else {
            Snackbar.make(requireActivity().findViewById(android.R.id.content),R.string.offline_message,Snackbar.LENGTH_SHORT)
                .show()
            swipeToRefreshHorizontalBarChart.isRefreshing = false

        }
    }

    inner class StaffEffectiveRatesWidgetBroadcastReceiver :
        BroadcastReceiver() {
        /**
         * Actions are matched case-insensitively against the same strings registered in onCreate.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action!!.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_EFFECTIVE_RATES_WIDGET_DOWNLOAD_STARTED_ACTION", ignoreCase = true)) {
                swipeToRefreshHorizontalBarChart.isRefreshing = true
            }
            else if (action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_EFFECTIVE_RATES_WIDGET_DOWNLOAD_SUCCESS_ACTION", ignoreCase = true)) {
                // Null when the extra is absent or is not an ArrayList.
                val horizontalGraphModels: ArrayList<HorizontalGraphModel>? =
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")
                    ) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as?
                            ArrayList<HorizontalGraphModel>
                    else
                        null

                // Only a non-empty payload changes the data. Page 0 with 25 items sets the list to
                // those 25; page 1 with 25 more appends to reach 50. The result is then saved and
                // handed to the adapter.
                if (horizontalGraphModels != null && !horizontalGraphModels.isEmpty()) {
                    val pageNumber = if (intent.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER"))
                        intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0)
                    else
                        0

                    // The first page replaces the data set, later pages are appended to it
                    if (pageNumber == 0) {
                        // Page 0 assigns the received list object itself as the fragment's data
                        // set.
                        this@DashboardStaffEffectiveRatesFragment.horizontalGraphModels =
                            horizontalGraphModels
                    } else {
                        for (i in 0..horizontalGraphModels.size - 1) {
                            this@DashboardStaffEffectiveRatesFragment.horizontalGraphModels
                                ?.add(horizontalGraphModels[i])
                        }
                    }
                    // Saves the accumulated list, not just this page, so
                    // readFromPersistenceSetAdapter can restore everything shown so far.
                    dashBoardPersistenceManager.saveForSession(
                        this@DashboardStaffEffectiveRatesFragment.horizontalGraphModels,
                        widget?.dashboardWidget_ID
                    )
                    handleEmptyList(true, widget?.name)
                    setHorizontalBarData(context)

                } else if (this@DashboardStaffEffectiveRatesFragment.horizontalGraphModels != null && this@DashboardStaffEffectiveRatesFragment
                        .horizontalGraphModels!!.isEmpty()
                ) {

                    // An empty payload shows the empty state only when nothing is loaded yet;
                    // otherwise existing rows stay on screen.
                    handleEmptyList(false, widget?.widgetName)
                }
                // The spinner is stopped after every success broadcast, whether or not it carried
                // data.
                swipeToRefreshHorizontalBarChart?.isRefreshing = false


            } else if (action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_EFFECTIVE_RATES_WIDGET_DOWNLOAD_FAILURE_ACTION", ignoreCase = true)) {
                swipeToRefreshHorizontalBarChart.isRefreshing = false
                // The message key is read with its spelling as it stands; with no message, only
                // the spinner is stopped.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                    UIutils.showSnackbarInFragment(
                        view,
                        "Dismiss",
                        intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "", 0, true
                    )
                }
            } else if (action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG, ignoreCase = true)
            ) {
                // No local list is declared in this branch, so this refers to the fragment's
                // field. An empty list triggers a fresh 25-item page 0 request instead of a paging
                // update.
                if (horizontalGraphModels != null && horizontalGraphModels!!.size == 0) {
                    DashboardStaffEffectiveRatesWidgetPageSyncIntentService.startActionGetPage(
                        context,
                        25, 0, widget!!, true
                    )
                    return
                }
                // A null list ends handling here; otherwise its size is passed to ScrollUtils
                // together with this fragment as the paging callback.
                val size = (horizontalGraphModels ?: return).size
                ScrollUtils.updateLocalDataSet(size, this@DashboardStaffEffectiveRatesFragment)
            }

        }
    }

    companion object {
        /**
         * Used as the suffix of the filter broadcast action, so reassigning it changes which
         * filter broadcasts this fragment matches.
         */
        var TAG = "DashboardStaffEffectiveRatesFragment"
        /**
         * Stores the widget under the key that onCreate reads back into widget.
         */
        fun newInstance(widget: Widget?): DashboardStaffEffectiveRatesFragment {
            val fragment = DashboardStaffEffectiveRatesFragment()
            val args = Bundle()
            args.putParcelable("com.jalvovex.core.ui.key_model", widget)
            fragment.arguments = args
            return fragment
        }
    }
}
