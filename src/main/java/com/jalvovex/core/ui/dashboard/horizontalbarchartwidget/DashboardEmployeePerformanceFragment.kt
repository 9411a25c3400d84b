/*
 * Shows an employee performance dashboard widget as a paged list of horizontal bars, with one
 * total in a bottom bar. Creating the view asks for the widget's filter options, fills the list
 * from session storage and hooks up paging. Sync services send local broadcasts back to the
 * fragment. A filter success with no rows triggers a request for page 0, and each page success
 * replaces or extends `horizontalGraphModels`, saves it for the session and updates the adapter.
 * The receiver is registered only between onResume and onPause, so broadcasts sent while the
 * fragment is paused are not handled here.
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
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.FilterOptionsIntentService
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView
import com.jalvovex.core.ui.custom.endlessscroll.OnPageScrolled
import com.jalvovex.core.ui.custom.endlessscroll.ScrollUtils
import com.jalvovex.core.ui.dashboard.models.HorizontalGraphModel
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager
import com.jalvovex.core.ui.dashboard.piechartwidget.services.DashboardEmployeePerformanceWidgetPageSyncIntentService
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar

class DashboardEmployeePerformanceFragment : HorizontalBarChartBaseClassFragment(), OnPageScrolled {
    /**
     * Called through the paging listener that onCreateView registers on recyclerView. It passes
     * the requested page to the sync service, whose result comes back as the success broadcast
     * handled in the receiver. `widget!!` needs the arguments set by newInstance.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        DashboardEmployeePerformanceWidgetPageSyncIntentService.startActionGetPage(
                requireContext(), pageSize, pageNumber, widget!!,
                showProgress)
    }


    /**
     * Created in onCreate, so any use before onCreate throws.
     */
    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager

    private var textViewDashboardWidgetPaid: TextView? = null
    private var textViewDashboardWidgetUnPaid: TextView? = null
    private var textViewDashboardWidgetPaidLabel: TextView? = null
    private var textViewDashboardWidgetUnPaidLabel: TextView? = null
    private var cardViewDashboardListWidgett: CardView? = null


    var intentFilter: IntentFilter? = null
    private val employeePerformanceWidgetBroadcastReceiver = EmployeePerformanceWidgetBroadcastReceiver()
    private var layoutManager: LinearLayoutManager? = null
    private var viewEmployeePerformance: View? = null
    /**
     * Holds the rows shown in the chart. It is replaced by persisted rows or by page 0, and later
     * pages are appended to it. After readFromPersistenceSetAdapter runs it is never null, because
     * the null and empty cases both set a new empty list.
     */
    private var horizontalGraphModels: ArrayList<HorizontalGraphModel>? = ArrayList()
    /**
     * Stays null until setHorizontalBarChart builds the adapter, and onCreateView resets it for
     * each new view.
     */
    private var dashboardEmployeePerformenceAdapter: DashboardHorizontalBarChartRecyclerViewAdapter? = null


    /**
     * Looks up the session copy by widget ID. With 3 stored rows it marks the widget as having
     * data and binds them. If nothing is stored, or the stored value is empty or not an ArrayList,
     * it shows the empty state over a fresh list.
     */
    private fun readFromPersistenceSetAdapter() {
        val dashboardPersistedDataModel = dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)
        if (dashboardPersistedDataModel != null) {
            horizontalGraphModels = dashboardPersistedDataModel.widgetData as? ArrayList<HorizontalGraphModel>
            if (horizontalGraphModels != null && horizontalGraphModels!!.isNotEmpty()) {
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
     * Reuses the adapter when one exists and rows are present; otherwise it builds a new adapter,
     * so callers must pass a non-null list. The total comes from DashboardWidgetDataPref and is
     * not summed from the rows. During onCreateView the text view is still null until
     * onViewCreated looks it up for the first time, so the safe call skips it and setTotalLabel
     * writes the total instead.
     */
    private fun setHorizontalBarData(context: Context) {
        if (dashboardEmployeePerformenceAdapter != null && horizontalGraphModels != null && horizontalGraphModels!!.isNotEmpty()) {
            dashboardEmployeePerformenceAdapter!!.updateNextPage(horizontalGraphModels!!)
        } else {
            setHorizontalBarChart(horizontalGraphModels!!)
        }
        val total = DashboardWidgetDataPref.getEmployeePerformanceWidgetTotal(context)
        textViewDashboardWidgetUnPaid?.text = CurrencyUtils.formatCurrencyBasedOnLocale(total, this.context, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
    }

    /**
     * Needs recyclerView from the base class, so it can only run after super.onCreateView.
     */
    private fun setHorizontalBarChart(barEntries: ArrayList<HorizontalGraphModel>) {
        layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        dashboardEmployeePerformenceAdapter = DashboardHorizontalBarChartRecyclerViewAdapter(requireContext(), barEntries)
        recyclerView.adapter = dashboardEmployeePerformenceAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        // The filter action gets TAG appended, so this filter matches only filter downloads
        // started with the same TAG in onCreateView and onRefresh. The three widget actions carry
        // no suffix.
        intentFilter = BroadcastUtils.buildIntentFilter(arrayListOf("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG))
        if (arguments != null) {
            // Uses the key newInstance writes. Later `widget!!` calls throw if the fragment was
            // built without it.
            widget = requireArguments().getParcelable("com.jalvovex.core.ui.key_model")
        }
        viewEmployeePerformance = requireActivity().findViewById(android.R.id.content)
    }

    override fun onResume() {
        super.onResume()
        // `intentFilter!!` relies on onCreate having run first, which the fragment lifecycle
        // ensures. This registration is paired with the unregister call in onPause.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
                employeePerformanceWidgetBroadcastReceiver, intentFilter!!)
    }

    override fun onPause() {
        super.onPause()
        // Persists session data before the receiver is removed.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(
                employeePerformanceWidgetBroadcastReceiver)
    }


    /**
     * An inner class, so it can read and write the fragment's list, adapter and views. `action!!`
     * throws on an intent without an action, and actions are compared ignoring case.
     */
    inner class EmployeePerformanceWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            when {
                action!!.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION", ignoreCase = true) -> {
                    swipeToRefreshHorizontalBarChart.isRefreshing = true
                }
                action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION", ignoreCase = true) -> {
                    // A missing extra, or an extra that is not an ArrayList, yields null and falls
                    // into the no-data branch.
                    val list: ArrayList<HorizontalGraphModel>? = if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                        intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? ArrayList<HorizontalGraphModel>
                    } else {
                        null
                    }
                    if (list != null && list.isNotEmpty()) {
                        // A missing page number counts as page 0, so such a result replaces the
                        // list instead of extending it.
                        val pageNumber = if (intent.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER")) {
                            intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0)
                        } else {
                            0
                        }
                        // The first page replaces the data set, later pages are appended to it
                        if (pageNumber == 0) {
                            horizontalGraphModels = list
                        } else {
                            // Example: after page 0 gives 25 rows and page 1 gives 10, the list
                            // holds 35.
                            for (i in list.indices) {
                                horizontalGraphModels?.add(list[i])
                            }
                        }
                        // Stores the whole accumulated list under the widget ID, which
                        // readFromPersistenceSetAdapter reads back on the next view or after a
                        // filter change.
                        dashBoardPersistenceManager.saveForSession(horizontalGraphModels,
                                widget?.dashboardWidget_ID)
                        handleEmptyList(true, widget?.widgetName)
                        setHorizontalBarData(context)
                    } else {
                        // An empty page keeps any rows already shown, and only shows the empty
                        // state when nothing has been loaded yet.
                        if (horizontalGraphModels != null && horizontalGraphModels!!.isEmpty()) {
                            handleEmptyList(false, widget?.widgetName)
                        }
                    }
                    // Clears the spinner whether or not the page had rows.
                    swipeToRefreshHorizontalBarChart.isRefreshing = false
                }
                action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION", ignoreCase = true) -> {
                    swipeToRefreshHorizontalBarChart.isRefreshing = false
                    // The spinner is cleared even when no message extra is present, and the
                    // snackbar appears only when the extra is there.
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                        val errorMessage = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                        UIutils.showSnackbarInFragment(view, "Dismiss", errorMessage ?: "", 0, true)
                    }
                }
                action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG, ignoreCase = true) -> {
                    // When filter options arrive and no rows are loaded, page 0 is requested with
                    // a page size of 25 and progress shown. The return skips the update below.
                    if (horizontalGraphModels!=null && horizontalGraphModels!!.isEmpty()) {
                        DashboardEmployeePerformanceWidgetPageSyncIntentService.startActionGetPage(context, 25, 0,
                                widget!!, true)
                        return;
                    }
                    if (horizontalGraphModels != null) {
                        ScrollUtils.updateLocalDataSet(horizontalGraphModels!!.size, this@DashboardEmployeePerformanceFragment)
                    }
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        barChartHeader.text = widget!!.name
        editTextWidgetHeading.setText(widget!!.name)
        imageViewMarginQuickFilter.setOnClickListener {
            val filterActivityIntent = Intent(activity, FilterActivity::class.java)
            filterActivityIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            filterActivityIntent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
            // The result is handled in onActivityResult under the same request code.
            startActivityForResult(filterActivityIntent, DASHBOARD_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE)
        }
        view.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget).visibility = View.GONE
        textViewDashboardHBCHeaderLabel1.text = "EMPLOYEE"
        textViewDashboardHBCHeaderLabel3.text = "INVOICED SERVICES"
        setTotalLabel(view)
    }

    /**
     * Only the third total slot of the shared bottom bar is used, and the second value and its
     * label are hidden.
     */
    private fun setTotalLabel(view: View) {
        cardViewDashboardListWidgett = view.findViewById(com.bqecore.R.id.cardViewTotalBottomBar)
        textViewDashboardWidgetPaid = view.findViewById(com.bqecore.R.id.textView02TotalsBottomBarValue)
        textViewDashboardWidgetUnPaid = view.findViewById(com.bqecore.R.id.textView03TotalsBottomBarValue)
        textViewDashboardWidgetPaidLabel = view.findViewById(com.bqecore.R.id.textView02TotalsBottomBarLabel)
        textViewDashboardWidgetUnPaidLabel = view.findViewById(com.bqecore.R.id.textView03TotalsBottomBarLabel)
        cardViewDashboardListWidgett!!.visibility = View.VISIBLE
        textViewDashboardWidgetPaidLabel!!.visibility = View.GONE
        textViewDashboardWidgetPaid!!.visibility = View.GONE
        textViewDashboardWidgetUnPaidLabel!!.text = "Invoiced Services"
        // This placeholder shows until the formatted total is written.
        textViewDashboardWidgetUnPaid!!.text = "0.0"
        // A stored total is shown only when rows were already loaded from persistence during
        // onCreateView.
        if (horizontalGraphModels != null && horizontalGraphModels!!.isNotEmpty()) {
            val total = DashboardWidgetDataPref.getEmployeePerformanceWidgetTotal(view.context)
            textViewDashboardWidgetUnPaid!!.text = CurrencyUtils.formatCurrencyBasedOnLocale(total, this.context, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
        }
    }

    /**
     * The order matters here: the base class inflates the view and its widgets first. The filter
     * options request then runs in a service and answers by broadcast. Persisted rows fill the
     * list before any new page arrives, and the paging listener is added last.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // A new view needs its own adapter and layout manager.
        dashboardEmployeePerformenceAdapter = null
        swipeToRefreshHorizontalBarChart.setOnRefreshListener(this)
        FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget!!.dashboardWidget_ID, TAG)

        readFromPersistenceSetAdapter()

        recyclerView.addPagingListener(this)
        return view
    }

    /**
     * When online, only the filter options are fetched here. A page reload follows from the filter
     * success broadcast, and it happens only when no rows are loaded. When offline, the spinner is
     * stopped because no broadcast will clear it.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(requireContext())) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget!!.dashboardWidget_ID, TAG)
            swipeToRefreshHorizontalBarChart.isRefreshing = true
        } else {
            Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show()
            swipeToRefreshHorizontalBarChart.isRefreshing = false
        }
    }

    companion object {

        /**
         * Because this is a `var`, changing it after onCreate would change the suffix sent to the
         * service but not the filter built in onCreate, so the filter success broadcast would no
         * longer match.
         */
        var TAG = "DashboardEmployeePerformanceFragment"
        fun newInstance(widget: Widget): DashboardEmployeePerformanceFragment {
            val fragment = DashboardEmployeePerformanceFragment()
            val bundle = Bundle()
            bundle.putParcelable("com.jalvovex.core.ui.key_model", widget)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Cancelled results and other request codes are ignored.
            resultCode == Activity.RESULT_OK && requestCode == DASHBOARD_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE -> {
                // Resets paging before page 0 is requested. Page 0's success then replaces the
                // rows loaded from the session copy on the next line.
                GilgameshEndlessRecyclerView.resetPaging()
                readFromPersistenceSetAdapter()
                DashboardEmployeePerformanceWidgetPageSyncIntentService.startActionGetPage(requireContext(), 25, 0,
                        widget!!, true)
            }
        }
    }

}
