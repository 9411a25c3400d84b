/*
 * Shows a dashboard widget's active accounts as a paged horizontal bar-chart list and keeps it in
 * step with background sync broadcasts. onCreate reads the widget from the arguments and builds
 * the broadcast filter. onCreateView starts a filter-options download, and the success broadcast
 * for that download either requests page 0 or reports the current list size to ScrollUtils. Page
 * broadcasts replace the list on page 0 and append to it on later pages; the list is then saved
 * for the session and pushed to the adapter. The receiver is registered only between onResume and
 * onPause, so broadcasts sent while the fragment is paused never reach it.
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
import com.jalvovex.core.ui.dashboard.piechartwidget.services.DashboardActiveAccountsWidgetPageSyncIntentService
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar

class DashboardActiveAccountsFragment :AcountingHorizontalBarChartBaseClassFragment(), OnPageScrolled {
    companion object {
        var TAG = "DashboardActiveAccountsFragment"
        /**
         * The widget is stored under the same key that onCreate reads back. A null widget is
         * accepted here, but onViewCreated dereferences it with !!, so a widget must be supplied.
         */
        fun newInstance(widget : Widget?) : DashboardActiveAccountsFragment {
            var args = Bundle()
            args.run {
                putParcelable("com.jalvovex.core.ui.key_model", widget)
            }
            var fragment = DashboardActiveAccountsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * One receiver instance is kept, so the object unregistered in onPause is the same one
     * registered in onResume.
     */
    private val activeAccountsWidgetBroadcastReceiver = ActiveAccountsWidgetBroadcastReceiver()

    /**
     * Holds every page received so far. Page 0 replaces it and later pages append to it. The
     * adapter is bound to this list through setHorizontalBarData.
     */
    private var horizontalGraphModels: ArrayList<HorizontalGraphModel>? = arrayListOf()
    private var layoutManager: LinearLayoutManager? = null
    private var dashboardActiveAccountsAdapter: DashboardAccountsHorizontalBarChartRecyclerViewAdapter? =
        null
    private var textViewDashboardWidgetUnPaidLabel: TextView? = null
    private var textViewDashboardWidgetPaidLabel: TextView? = null

    private var viewGroupUnPaid: ViewGroup? = null
    private var viewActPerformance: View? = null
    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // It is created first because it is lateinit and is used by onPause,
        // readFromPersistenceStorage and the receiver.
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        val broadcastFilters = arrayListOf<String>()
        broadcastFilters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVE_ACCOUNTS_WIDGET_DOWNLOAD_STARTED_ACTION")
        broadcastFilters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVE_ACCOUNTS_WIDGET_DOWNLOAD_SUCCESS_ACTION")
        broadcastFilters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVE_ACCOUNTS_WIDGET_DOWNLOAD_FAILURE_ACTION")
        // The filter-success action carries TAG as a suffix, so only broadcasts built with this
        // fragment's TAG match. The same TAG is passed to FilterOptionsIntentService.
        broadcastFilters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG)
        intentFilter = BroadcastUtils.buildIntentFilter(broadcastFilters)
        arguments?.let {
            widget = it.getParcelable("com.jalvovex.core.ui.key_model")
        }
        viewActPerformance = requireActivity().findViewById(android.R.id.content)
    }

    /**
     * It is set in onCreate and read with !! in onResume. This works because onCreate always runs
     * before onResume in the fragment lifecycle.
     */
    var intentFilter: IntentFilter? = null
    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            activeAccountsWidgetBroadcastReceiver, intentFilter!!
        )
    }

    override fun onPause() {
        super.onPause()
        // Session data is saved before the receiver is unregistered.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(activeAccountsWidgetBroadcastReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        barChartHeader.text = widget!!.name
        editTextWidgetHeading.setText(widget!!.name)

        //setting the label headers
        textViewDashboardHBCHeaderLabel1.text = "ACCOUNT"
        textViewDashboardHBCHeaderLabel2.text = "THIS MONTH"
        textViewDashboardHBCHeaderLabel3.text = "FYTD"

        // The filter activity is started for a result, and onActivityResult handles only this
        // request code.
        imageViewMarginQuickFilter.setOnClickListener {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
            startActivityForResult(
                intent,
                DASHBOARD_ACOUNTING_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE
            )
        }
        // The empty layout is hidden at first, and readFromPersistenceStorage then picks the state
        // through handleEmptyList.
        view.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget).visibility =
            View.GONE
        readFromPersistenceStorage()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState);
        // A new view needs its own adapter and layout manager.
        dashboardActiveAccountsAdapter = null
        swipeToRefreshHorizontalBarChart.setOnRefreshListener(this);
        // Filter options are downloaded each time a view is created. The TAG-suffixed success
        // broadcast then starts the first page load or updates the scroll state.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(
            requireContext(), widget?.dashboardWidget_ID, TAG
        )
        // This lets the fragment receive onPageNext callbacks as the list scrolls.
        recyclerView.addPagingListener(this)
        return view
    }

    /**
     * Shows the cached data for this widget ID, or the empty state when there is none. The as?
     * cast turns data of any other type into null, and the size ?: 0 check treats that as empty.
     * When no cached widget exists, the list is reset to an empty list.
     */
    private fun readFromPersistenceStorage() {

        val widgetModel = dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)
        if (widgetModel != null) {
            horizontalGraphModels =
                widgetModel.widgetData as? ArrayList<HorizontalGraphModel>
            if ((horizontalGraphModels?.size ?: 0) > 0) {
                handleEmptyList(true, widget?.widgetName)
                setHorizontalBarData(requireContext())
            } else {
                handleEmptyList(false, widget?.widgetName)
            }
        } else {
            horizontalGraphModels = arrayListOf()
            handleEmptyList(false, widget?.widgetName)
        }

    }

    /**
     * A fresh layout manager and adapter are built and bound to the given list. This is called
     * when no adapter exists yet, or when the list is empty.
     */
    private fun setHorizontalBarChart(barEntries: ArrayList<HorizontalGraphModel>) {
        layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        dashboardActiveAccountsAdapter =
            DashboardAccountsHorizontalBarChartRecyclerViewAdapter(requireContext(), barEntries)
        recyclerView.adapter = dashboardActiveAccountsAdapter

    }

    override fun onRefresh() {
        // A refresh request is sent only when a connection is available. Offline, a snackbar is
        // shown and the spinner is stopped at once.
        if (Utils.isInternetAvailablity(requireContext())) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(
                requireContext(), widget!!.dashboardWidget_ID, TAG
            )
            swipeToRefreshHorizontalBarChart.isRefreshing = true
        } else {
            val snackbar = Snackbar
                .make(
                    requireActivity().findViewById(android.R.id.content),
                    R.string.offline_message, Snackbar.LENGTH_SHORT
                )
            snackbar.show()
            swipeToRefreshHorizontalBarChart.isRefreshing = false
        }
    }

    override fun onPageNext(
        pageSize: Int,
        pageNumber: Int,
        numberOfPagesThousandWise: Int,
        showProgress: Boolean
    ) {
        // The paging values from the scroll listener are forwarded as they are, together with the
        // widget, to the page sync service.
        DashboardActiveAccountsWidgetPageSyncIntentService.startActionGetPage(
            requireContext(),
            pageSize,
            pageNumber,
            widget!!,
            showProgress
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the filter returns OK, paging is reset and the cached data is shown. Page 0 is
        // then requested with a page size of 25 and progress shown.
        if (resultCode == Activity.RESULT_OK && requestCode == DASHBOARD_ACOUNTING_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE) {
            GilgameshEndlessRecyclerView.resetPaging()
            readFromPersistenceStorage()

            DashboardActiveAccountsWidgetPageSyncIntentService.startActionGetPage(
                requireContext(),
                25,
                0,
                widget!!,
                true
            )
        }
    }

    /**
     * A counter that is logged and incremented on each success broadcast.
     */
    var i = 0

    inner class ActiveAccountsWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action!!.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVE_ACCOUNTS_WIDGET_DOWNLOAD_STARTED_ACTION",
                    ignoreCase = true
                )
            ) {
                swipeToRefreshHorizontalBarChart.isRefreshing = true
            } else if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVE_ACCOUNTS_WIDGET_DOWNLOAD_SUCCESS_ACTION",
                    ignoreCase = true
                )
            ) {


                Log.i("Check", (i++).toString())
                // The models are read as a Serializable extra. A missing extra, or one of another
                // type, gives null.
                val models = if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                    intent
                        .getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? ArrayList<HorizontalGraphModel>
                } else null

                if (models != null) {
                    // When the page number extra is missing, it defaults to 0, which replaces the
                    // list.
                    val pageNumber: Int =
                        if (intent.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER")) intent.getIntExtra(
                            "com.jalvovex.core.ui.KEY_PAGE_NUMBER",
                            0
                        ) else 0
                    // For example, page 0 with 25 models sets the list to those 25. Page 1 with 25
                    // more then appends them, giving 50.
                    if (pageNumber == 0) {
                        horizontalGraphModels = models
                    } else {
                        for (i in 0..models.size - 1) {
                            horizontalGraphModels?.add(models.get(i))

                        }
                    }
                    // The whole list built so far is saved under the widget ID, not only the
                    // latest page.
                    dashBoardPersistenceManager.saveForSession(
                        horizontalGraphModels,
                        widget?.dashboardWidget_ID
                    )
                    handleEmptyList(true, widget?.widgetName)
                    setHorizontalBarData(context)
                } else {
                    // A success broadcast with no models shows the empty state only when nothing
                    // has been loaded yet. Rows already shown are kept.
                    if (horizontalGraphModels.isNullOrEmpty()) {
                        handleEmptyList(false, widget?.widgetName)
                    }
                }

                // The spinner is stopped on every success broadcast, whether or not models came
                // with it.
                swipeToRefreshHorizontalBarChart.isRefreshing = false

            } else if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVE_ACCOUNTS_WIDGET_DOWNLOAD_FAILURE_ACTION",
                    ignoreCase = true
                )
            ) {
                swipeToRefreshHorizontalBarChart.isRefreshing = false
                // A snackbar is shown only when a result message comes with the failure. Otherwise
                // the failure only stops the spinner.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {

                    UIutils.showSnackbarInFragment(
                        view,
                        "Dismiss",
                        intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "",
                        0,
                        true
                    )
                }
            } else if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG,true
                )) {
                // Once filter options are ready, an empty list triggers a request for page 0 of 25
                // rows. Otherwise ScrollUtils is given the current list size, for example 50 after
                // two pages.
                if (horizontalGraphModels.isNullOrEmpty()) {
                    DashboardActiveAccountsWidgetPageSyncIntentService.startActionGetPage(
                        context,
                        25,
                        0,
                        widget!!,
                        true
                    )
                } else {
                    ScrollUtils.updateLocalDataSet(horizontalGraphModels?.size!!, this@DashboardActiveAccountsFragment)
                }
            }
        }

    }

    /**
     * When an adapter exists and the list is not empty, the list is handed to updateNextPage.
     * Otherwise a new adapter is created. Because onCreateView sets the adapter to null, the first
     * data shown after a new view always builds a new adapter.
     */
    private fun setHorizontalBarData(context: Context) {
        if (dashboardActiveAccountsAdapter != null && horizontalGraphModels?.size != 0) {
            dashboardActiveAccountsAdapter?.updateNextPage(horizontalGraphModels!!)
        } else {

            setHorizontalBarChart(horizontalGraphModels!!)
        }
    }
}
