/*
 * Shows a dashboard staff workload widget as a paged list of horizontal bars, with Assigned and
 * Used totals below it. When its view is built it shows any rows saved for this session and starts
 * a filter-options download tagged with TAG. A local broadcast receiver, registered only between
 * onResume and onPause, handles the replies. A filter-ready reply requests page 0 (page size 25)
 * when no rows are loaded. Page results replace or extend horizontalGraphModels, are saved for the
 * session and are pushed into the adapter. Scrolling, swipe-to-refresh and a filter activity
 * result each start further downloads through the same receiver path.
 */
package com.jalvovex.core.ui.dashboard.horizontalbarchartwidget

import android.app.Activity.RESULT_OK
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
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DashboardWidgetDataPref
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
import com.jalvovex.core.ui.dashboard.piechartwidget.services.DashboardStaffWorkloadWidgetPageSyncIntentService
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar

class DashboardStaffWorkloadFragment : HorizontalBarChartBaseClassFragment(), OnPageScrolled{

    private var layoutManager: LinearLayoutManager? = null
    private var viewStaffWorkload: View? = null
    /**
     * Stays null until the first non-empty data set arrives. After that, setHorizontalBarData
     * feeds later data to it through updateNextPage instead of building a new adapter.
     */
    private var dashboardExpensePerformenceAdapter:DashboardHorizontalBarChartRecyclerViewAdapter? = null
    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager

    /**
     * One receiver instance is kept so the object unregistered in onPause is the same one
     * registered in onResume.
     */
    private var staffWorkloadWidgetBroadcastReceiver: StaffWorkloadWidgetBroadcastReceiver = StaffWorkloadWidgetBroadcastReceiver()
    /**
     * All rows loaded so far across pages. The receiver replaces it on page 0 and appends to it on
     * later pages. readFromPersistenceSetAdapter resets it to a new empty list when nothing usable
     * is saved. The receiver's size == 0 check relies on that reset to request the first page.
     */
    private var horizontalGraphModels: ArrayList<HorizontalGraphModel>? = ArrayList()
    /**
     * Built in onCreate. onResume unwraps it with !!, so it must be set before the first resume.
     */
    var intentFilter: IntentFilter?  = null


    /**
     * Called by the recycler view's paging listener added in onCreateView. widget!! throws if the
     * fragment was created without the widget argument.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        DashboardStaffWorkloadWidgetPageSyncIntentService.startActionGetPage(requireContext(), pageSize, pageNumber, widget!!, showProgress)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        // The filter action has TAG appended. Only filter downloads started with this TAG, as in
        // onCreateView and onRefresh, reach this fragment's receiver.
        intentFilter = BroadcastUtils.buildIntentFilter(arrayListOf("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_WORKLOAD_WIDGET_DOWNLOAD_STARTED_ACTION", "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_WORKLOAD_WIDGET_DOWNLOAD_SUCCESS_ACTION", "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_WORKLOAD_WIDGET_DOWNLOAD_FAILURE_ACTION", "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG))

        if (arguments != null) {
            // Reads the key that newInstance writes. Without arguments, widget stays unset and
            // later widget!! calls throw.
            widget = requireArguments().getParcelable("com.jalvovex.core.ui.key_model")
        }
        viewStaffWorkload = requireActivity().findViewById(android.R.id.content)
    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(staffWorkloadWidgetBroadcastReceiver, intentFilter!!)
    }

    override fun onPause() {
        super.onPause()
        // Session data is saved before the receiver is unregistered, while the fragment is leaving
        // the foreground.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(staffWorkloadWidgetBroadcastReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        barChartHeader.text = widget!!.name
        editTextWidgetHeading.setText(widget!!.name)
        textViewDashboardHBCHeaderLabel2.setVisibility(View.VISIBLE)
        textViewDashboardHBCHeaderLabel1.text = "Staff"
        textViewDashboardHBCHeaderLabel2.text = "Assigned"
        textViewDashboardHBCHeaderLabel3.text = "Used"
        // Hides the first totals group and labels the other two to match the Assigned and Used
        // columns.
        setTotalLabel(view)
        imageViewMarginQuickFilter.setOnClickListener(View.OnClickListener {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
            startActivityForResult(intent, DASHBOARD_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE)
        })
        // onCreateView, and so readFromPersistenceSetAdapter, has already run by the time this
        // hide is applied.
        requireView().findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget).setVisibility(View.GONE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        swipeToRefreshHorizontalBarChart.setOnRefreshListener(this)
        // The success broadcast for this download, suffixed with TAG, is what triggers the first
        // page request in the receiver.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget?.dashboardWidget_ID, TAG)
        // Shows rows already saved for this widget in the session before any download finishes.
        readFromPersistenceSetAdapter()
        recyclerView?.addPagingListener(this)
        return view
    }

    /**
     * All three no-data cases (no saved widget, data that isn't an ArrayList, an empty list) end
     * with a fresh empty list. Only a non-empty saved list is drawn.
     */
    private fun readFromPersistenceSetAdapter(){
        val dashboardWidget = dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)
        if (dashboardWidget != null) {
            // The as? cast gives null when the saved data is not an ArrayList, and that is then
            // handled as empty. The element type is not checked.
            horizontalGraphModels = dashboardWidget.widgetData as? ArrayList<HorizontalGraphModel>
            if (horizontalGraphModels != null) {
                if(horizontalGraphModels!!.size > 0) {
                    handleEmptyList(true, widget?.widgetName)
                    setHorizontalBarData(requireContext())
                }
                else{
                    horizontalGraphModels = ArrayList<HorizontalGraphModel>()
                    handleEmptyList(false, widget?.widgetName)
                }
            } else {
                horizontalGraphModels = ArrayList<HorizontalGraphModel>()
                handleEmptyList(false, widget?.widgetName)
            }
        } else {
            //There is no saved data for this widget in this session
            horizontalGraphModels = ArrayList<HorizontalGraphModel>()
            handleEmptyList(false, widget?.widgetName)
        }
    }

    private fun setHorizontalBarData(context: Context) {
        if(dashboardExpensePerformenceAdapter?.run { horizontalGraphModels?.isNotEmpty()} == true){
            // Passes the whole accumulated list, not only the newest page.
            dashboardExpensePerformenceAdapter?.updateNextPage(horizontalGraphModels!!)
        }else{
            setHorizontalBarChart(horizontalGraphModels!!)
        }

        // Totals come from the stored widget total, not from summing the loaded rows.
        val totalItem = DashboardWidgetDataPref.getStaffWorkloadWidgetTotal(context)
        textView02TotalsBottomBarValue?.text = CurrencyUtils.formatCurrencyBasedOnLocale(totalItem.totalHours.toString(),
                context, false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true)
        textView03TotalsBottomBarValue?.text = CurrencyUtils.formatCurrencyBasedOnLocale(totalItem.usedHours.toString(),
                context, false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true)
    }

    private fun setHorizontalBarChart(barEntries:  ArrayList<HorizontalGraphModel> ) {
        // A new layout manager and adapter are created each time the chart is rebuilt from
        // scratch.
        layoutManager = LinearLayoutManager(context)
        /**
         * A vertical LinearLayoutManager places the bar rows above and below each other.
         */
        recyclerView.layoutManager = layoutManager
        dashboardExpensePerformenceAdapter = DashboardHorizontalBarChartRecyclerViewAdapter(requireContext(), barEntries)
        recyclerView.adapter = dashboardExpensePerformenceAdapter
    }

     /**
      * Only RESULT_OK for the filter request code does anything. Other results are ignored.
      */
     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when(resultCode){
            RESULT_OK ->
            {
                when (requestCode){
                    DASHBOARD_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE ->{
                        // Paging is reset first so scroll-driven page numbers restart after the
                        // filter change. Page 0 (25 rows, with progress) is then requested, and
                        // its success replaces the list.
                        GilgameshEndlessRecyclerView.resetPaging()
                        readFromPersistenceSetAdapter()
                        DashboardStaffWorkloadWidgetPageSyncIntentService.startActionGetPage(requireContext(), 25, 0, widget!!, true)
                    }
                }
            }
        }
    }

    /**
     * When online, the filter options are downloaded again. Their success broadcast either
     * requests page 0, if no rows are loaded, or passes the current row count to ScrollUtils. When
     * offline, a snackbar is shown and the spinner is stopped right away.
     */
    override fun onRefresh() {
        val isInternetAvailable = Utils.isInternetAvailablity(requireContext())
        if (isInternetAvailable) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget!!.dashboardWidget_ID, TAG)
            swipeToRefreshHorizontalBarChart.setRefreshing(true)
        } else {
            Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show()
            swipeToRefreshHorizontalBarChart.setRefreshing(false)
        }
    }

    private fun setTotalLabel(view: View) {
        cardViewDashboardListWidget?.setVisibility(View.VISIBLE)
        viewGroup1TotalBottomBar?.setVisibility(View.GONE)
        textView02TotalsBottomBarLabel?.text = "Assigned"
        textView03TotalsBottomBarLabel?.text = "Used"
    }

    /**
     * Used on download failure to show zero in all three total fields.
     */
    private fun resetTotals() {
        textView01TotalsBottomBarValue.text = CurrencyUtils.minifyLargeNumbers("0.0", context, false)
        textView02TotalsBottomBarValue.text = CurrencyUtils.minifyLargeNumbers("0.0", context, false)
        textView03TotalsBottomBarValue?.text = CurrencyUtils.minifyLargeNumbers("0.0", context, false)
    }

    /**
     * An inner class, so it can read and change the fragment's list, adapter, widget and views.
     */
    inner class StaffWorkloadWidgetBroadcastReceiver : BroadcastReceiver()  {

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action!!
            if (action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_WORKLOAD_WIDGET_DOWNLOAD_STARTED_ACTION", ignoreCase = true)) {
                swipeToRefreshHorizontalBarChart.setRefreshing(true)
            } else if (action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_WORKLOAD_WIDGET_DOWNLOAD_SUCCESS_ACTION", ignoreCase = true)) {
                // A null extra, an extra of the wrong type, or an empty list all go to the else
                // branch below.
                val models = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? ArrayList<HorizontalGraphModel>
                if (models?.isNotEmpty() == true) {
                    // A missing page number counts as page 0, so such a result replaces the list.
                    val pageNumber = if (intent.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER")) intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0) else 0
                    if (pageNumber == 0) {
                        // For example, page 0 with 25 rows leaves 25 rows; page 1 with 25 more
                        // then makes 50.
                        horizontalGraphModels = models
                    } else {
                        if (models.size - 1 >= 0) {
                            for (i in 0..models.size - 1) {
                                horizontalGraphModels?.add(models[i])
                            }
                        }
                    }

                    // The whole accumulated list is saved, so readFromPersistenceSetAdapter can
                    // later restore every loaded page.
                    dashBoardPersistenceManager.saveForSession(horizontalGraphModels, widget?.dashboardWidget_ID)
                    handleEmptyList(true, widget?.widgetName)
                    setHorizontalBarData(context)
                } else {
                    // An empty page shows the empty state only when no rows are loaded, so rows
                    // already on screen are kept.
                    if(horizontalGraphModels != null) {
                        if (horizontalGraphModels!!.isEmpty()) {
                            handleEmptyList(false, widget?.widgetName)
                        }
                    }
                }

                // The spinner stops after every success broadcast, whether or not rows arrived.
                swipeToRefreshHorizontalBarChart?.setRefreshing(false)
            } else if (action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_STAFF_WORKLOAD_WIDGET_DOWNLOAD_FAILURE_ACTION", ignoreCase = true)) {
                swipeToRefreshHorizontalBarChart.setRefreshing(false)
                resetTotals()
                // The snackbar appears only when the result message extra is present. A null
                // message is shown as an empty string.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) UIutils.showSnackbarInFragment(view, "Dismiss", intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "", Snackbar.LENGTH_LONG, true)
            } else if(action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG, ignoreCase = true)) {
                // The first page is requested only once the filters are ready and nothing has been loaded yet.
                if(horizontalGraphModels != null && horizontalGraphModels!!.size == 0) {
                    // Requests page 0 with 25 rows and progress shown, the same request that
                    // onActivityResult makes.
                    DashboardStaffWorkloadWidgetPageSyncIntentService.startActionGetPage(context, 25, 0, widget!!, true)
                }
                else horizontalGraphModels?.let { ScrollUtils.updateLocalDataSet(it.size, this@DashboardStaffWorkloadFragment) }

            }
        }
    }

    companion object {
        /**
         * Used as the suffix of the filter-success action and passed to the filter service, so the
         * two must stay equal while the receiver is registered.
         */
        var TAG = "DashboardStaffWorkloadFragment"
        /**
         * Stores the widget under the key that onCreate reads back.
         */
        fun newInstance(widget: Widget):DashboardStaffWorkloadFragment {
            val fragment = DashboardStaffWorkloadFragment()
            val bundle = Bundle()
            bundle.putParcelable("com.jalvovex.core.ui.key_model", widget)
            fragment.arguments = bundle
            return fragment
        }
    }
}
