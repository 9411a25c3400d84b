/*
 * Shows a staff utilization dashboard widget as a horizontal bar list in a RecyclerView. Cached
 * rows from DashBoardPersistenceManager appear first, and fresh pages come from an intent service
 * whose results arrive as local broadcasts. onCreate builds the action filter and reads the widget
 * argument, then onCreateView asks for filter options and fills the list from the cache. The
 * receiver is registered only between onResume and onPause. It turns a filter-download success
 * into a page-0 fetch when no rows are held, and turns page results into a replaced or extended
 * list that is saved and shown.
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvovex.core.R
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
import com.jalvovex.core.ui.dashboard.piechartwidget.services.DashboardStaffUtilizationWidgetPageSyncIntentService
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar

class DashboardStaffUtilizationFragment : HorizontalBarChartBaseClassFragment(), OnPageScrolled {

    /**
     * Rows currently shown: page 0 replaces the whole list, later pages are appended, and it is
     * reset to an empty list when the cache holds nothing usable.
     */
    private var horizontalGraphModels: ArrayList<HorizontalGraphModel>? = ArrayList()
    /**
     * One instance is built in init so the same object is registered in onResume and unregistered
     * in onPause.
     */
    private val staffUtilizationWidgetBroadcastReceiver: StaffUtilizationWidgetBroadcastReceiver
    /**
     * Built in onCreate; onResume dereferences it with !!, so it must exist before the first
     * resume.
     */
    var intentFilter: IntentFilter? = null
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Created in onCreate and read in onCreateView and onPause, which the fragment lifecycle
     * always runs after onCreate.
     */
    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager

    /**
     * Null means the next setHorizontalBarData call builds a new adapter instead of updating one.
     */
    private var dashboardStaffUtilisationAdapter: DashboardHorizontalBarChartRecyclerViewAdapter? = null


    init {
        staffUtilizationWidgetBroadcastReceiver = StaffUtilizationWidgetBroadcastReceiver()
    }

    /**
     * Paging callback from the recycler view; the fetched page comes back through the download
     * success broadcast, tagged with its page number.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        DashboardStaffUtilizationWidgetPageSyncIntentService.startActionGetPage(requireContext(), pageSize, pageNumber, widget!!, showProgress)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        // The filter-download action gets TAG appended, and the receiver compares against the same
        // suffixed string. The same TAG is passed when filter options are requested.
        intentFilter = BroadcastUtils.buildIntentFilter(arrayListOf(
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_UTILIZATION_WIDGET_DOWNLOAD_STARTED_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_UTILIZATION_WIDGET_DOWNLOAD_SUCCESS_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_UTILIZATION_WIDGET_DOWNLOAD_FAILURE_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG))


        // newInstance stores the widget under this key; later code uses widget!!, so the fragment
        // must be created with a widget.
        if (arguments != null) {
            widget = requireArguments().getParcelable("com.jalvovex.core.ui.key_model")
        }
    }

    override fun onResume() {
        super.onResume()
        // Broadcasts sent while the fragment is not resumed are not received, because the receiver
        // is removed again in onPause.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(staffUtilizationWidgetBroadcastReceiver,
                intentFilter!!)

    }

    override fun onPause() {
        super.onPause()

        // Session data is persisted before the receiver is removed.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)

        LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(staffUtilizationWidgetBroadcastReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        barChartHeader.text = widget?.name
        editTextWidgetHeading.setText(widget!!.name)
        textViewDashboardHBCHeaderLabel1.text = LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.Employee)
        // Fixed literal; it does not come from LabelStore like the first header label.
        textViewDashboardHBCHeaderLabel3.text = "Utilization %"

        imageViewMarginQuickFilter.setOnClickListener {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
            // The result is handled in onActivityResult with the same request code.
            startActivityForResult(intent, DASHBOARD_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE)
        }
        // This runs after onCreateView has already called readFromPersistenceSetAdapter and its
        // handleEmptyList.
        view.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget).visibility = View.GONE

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The base class inflates the layout and binds swipeToRefreshHorizontalBarChart and
        // recyclerView used below.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // A new view needs its own adapter and layout manager.
        dashboardStaffUtilisationAdapter = null
        swipeToRefreshHorizontalBarChart.setOnRefreshListener(this)

        // The success broadcast for this request is what starts the first page download when no
        // rows are cached.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(),
                widget!!.dashboardWidget_ID, TAG)
        // Cached rows are shown at once, before any network result arrives.
        readFromPersistenceSetAdapter()

        // Scrolling near the end calls onPageNext on this fragment.
        recyclerView?.addPagingListener(this)

        return view
    }

    /**
     * Loads the cached widget by ID. For example, a cached list of 3 rows calls
     * handleEmptyList(true) and shows them. A missing widget, an empty list, or data that is not
     * an ArrayList (the as? cast yields null) leaves an empty list and calls
     * handleEmptyList(false).
     */
    private fun readFromPersistenceSetAdapter() {
        val widgetObject = dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)
        if (widgetObject != null) {
            horizontalGraphModels = widgetObject.widgetData as? ArrayList<HorizontalGraphModel>
            if (horizontalGraphModels != null && horizontalGraphModels?.size!! > 0) {
                handleEmptyList(true,widget?.widgetName)
                setHorizontalBarData()
            } else {
                horizontalGraphModels = ArrayList<HorizontalGraphModel>()
                handleEmptyList(false,widget?.widgetName)
            }
        } else {
            horizontalGraphModels = ArrayList<HorizontalGraphModel>()
            handleEmptyList(false,widget?.widgetName)
        }
    }

    /**
     * When an adapter already exists, the whole accumulated list, not only the newest page, is
     * handed to updateNextPage. Otherwise a fresh adapter is built from it.
     */
    private fun setHorizontalBarData() {
        if (dashboardStaffUtilisationAdapter != null && horizontalGraphModels != null && horizontalGraphModels?.isNotEmpty()!!) {
            dashboardStaffUtilisationAdapter?.updateNextPage(horizontalGraphModels!!)
        } else {
            setHorizontalBarChart(horizontalGraphModels!!)
        }

    }

    /**
     * create a horizontal bar chart
     */
    private fun setHorizontalBarChart(barEntries: ArrayList<HorizontalGraphModel>) {
        // A new layout manager is attached each time a new adapter is built.
        layoutManager = LinearLayoutManager(context)
        recyclerView!!.layoutManager = layoutManager
        dashboardStaffUtilisationAdapter = DashboardHorizontalBarChartRecyclerViewAdapter(
                requireContext(), barEntries)
        recyclerView!!.adapter = dashboardStaffUtilisationAdapter

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the filter screen returns OK, paging is reset, the cache is reread and page 0 is
        // requested with a page size of 25.
        if (resultCode == Activity.RESULT_OK && requestCode == DASHBOARD_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE) {
            GilgameshEndlessRecyclerView.resetPaging()
            readFromPersistenceSetAdapter()
            DashboardStaffUtilizationWidgetPageSyncIntentService.startActionGetPage(requireContext(), 25, 0, widget!!, true)
        }

    }

    /**
     * Call back whenever the user perform swipe to refresh action
     */
    override fun onRefresh() {
        // When online, refresh goes through a filter-options request rather than a direct page
        // fetch. The spinner is set here and cleared by a later download success or failure
        // broadcast.
        if (Utils.isInternetAvailablity(requireContext())) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(),
                    widget!!.dashboardWidget_ID, TAG)
            swipeToRefreshHorizontalBarChart.isRefreshing = true
        } else {
            Snackbar.make(requireActivity().findViewById<View>(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show()
            swipeToRefreshHorizontalBarChart.isRefreshing = false
        }
    }

    /*broadcast receiver for updating the dashboard recyclerview*/
    inner class StaffUtilizationWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val actionString = intent.action!!
            if (actionString.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_UTILIZATION_WIDGET_DOWNLOAD_STARTED_ACTION", ignoreCase = true)) {
                swipeToRefreshHorizontalBarChart.isRefreshing = true
            } else if (actionString.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_UTILIZATION_WIDGET_DOWNLOAD_SUCCESS_ACTION", ignoreCase = true)) {
                // A missing extra or a payload that is not an ArrayList leaves this null, which is
                // treated like an empty page.
                var arrListHorizontalBarChartModel: ArrayList<HorizontalGraphModel>? = null
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                    arrListHorizontalBarChartModel = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? ArrayList<HorizontalGraphModel>
                }
                if (arrListHorizontalBarChartModel != null && arrListHorizontalBarChartModel.isNotEmpty()) {
                    val pageNumber = intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0)
                    // For example, with 25 rows held, page 0 replaces them with the new page,
                    // while page 1 with 25 rows grows the list to 50. The full list is then saved
                    // under the widget ID.
                    if (pageNumber == 0) {
                        horizontalGraphModels = arrListHorizontalBarChartModel
                    } else {
                        for (x in 0..arrListHorizontalBarChartModel.size - 1) {
                            horizontalGraphModels?.add(arrListHorizontalBarChartModel[x])
                        }
                    }
                    dashBoardPersistenceManager.saveForSession(horizontalGraphModels, widget?.dashboardWidget_ID)
                    handleEmptyList(true, widget?.widgetName)
                    setHorizontalBarData()
                } else if (horizontalGraphModels != null && horizontalGraphModels?.isEmpty()!!) {
                    handleEmptyList(false, widget?.widgetName)
                }

                // The spinner is cleared after every success broadcast, whether or not rows
                // arrived.
                swipeToRefreshHorizontalBarChart?.isRefreshing = false
            } else if (actionString.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_UTILIZATION_WIDGET_DOWNLOAD_FAILURE_ACTION", ignoreCase = true)) {
                swipeToRefreshHorizontalBarChart.isRefreshing = false
                // A snackbar appears only when a message extra is present; a null string is shown
                // as empty text.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) UIutils.showSnackbarInFragment(view, "Dismiss", intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "", Snackbar.LENGTH_LONG, true)
            } else if (actionString
                            .equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG, ignoreCase = true)) {
                // With no rows held, the first page of 25 is fetched. Otherwise
                // ScrollUtils.updateLocalDataSet gets the current row count and this fragment.
                if (horizontalGraphModels?.size == 0) {
                    DashboardStaffUtilizationWidgetPageSyncIntentService.startActionGetPage(
                            context, 25, 0, widget!!, true)
                } else {
                    horizontalGraphModels?.let {
                        ScrollUtils.updateLocalDataSet(it.size, this@DashboardStaffUtilizationFragment)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Appended to the filter-download action and passed to the filter options service as the
         * request's tag.
         */
        var TAG = "DashboardStaffUtilizationFragment"

        /**
         * Packs the widget under the key that onCreate reads back into widget.
         */
        fun newInstance(widget: Widget?): DashboardStaffUtilizationFragment {
            val fragment = DashboardStaffUtilizationFragment()
            val bundle = Bundle()
            bundle.putParcelable("com.jalvovex.core.ui.key_model", widget)
            fragment.arguments = bundle
            return fragment
        }
    }
}
