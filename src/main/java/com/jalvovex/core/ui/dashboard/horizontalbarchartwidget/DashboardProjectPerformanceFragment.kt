/*
 * Shows one dashboard widget as a horizontal bar chart of per-project payment amounts, with a
 * bottom bar for the payments total. Rows are first read from DashBoardPersistenceManager, then
 * refreshed through broadcasts. onCreateView asks FilterOptionsIntentService for the widget's
 * filter options, the filter success broadcast triggers page 0, and paging or a new FilterActivity
 * result asks for further or fresh pages. Each successful page either replaces or extends
 * dashboardHorizontalBarChartList, which is saved for the session and pushed into the recycler
 * adapter. The receiver is registered only between onResume and onPause, so broadcasts sent while
 * the fragment is paused are not handled here.
 */
package com.jalvovex.core.ui.dashboard.horizontalbarchartwidget

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.AsyncTask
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
import com.jalvovex.core.model.dashboard.DashboardPerformanceModel
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.FilterOptionsIntentService
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView
import com.jalvovex.core.ui.custom.endlessscroll.OnPageScrolled
import com.jalvovex.core.ui.custom.endlessscroll.ScrollUtils
import com.jalvovex.core.ui.dashboard.models.HorizontalGraphModel
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager
import com.jalvovex.core.ui.dashboard.piechartwidget.services.DashboardProjectPerformanceWidgetPageSyncIntentService
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar

/**
 * Acts as the OnPageScrolled listener of the base class's recyclerView, so scrolling past the
 * loaded rows calls onPageNext.
 */
class DashboardProjectPerformanceFragment : HorizontalBarChartBaseClassFragment(),
        OnPageScrolled {
    private var textViewDashboardWidgetPaid: TextView? = null
    private var textViewDashboardWidgetUnPaid: TextView? = null
    private var textViewDashboardWidgetPaidLabel: TextView? = null
    private var textViewDashboardWidgetUnPaidLabel: TextView? = null
    /**
     * Created in onCreate; onPause and readFromPersistenceSetAdapter use it, so neither may run
     * before onCreate.
     */
    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager
    /**
     * When null, the next setHorizontalBarData call builds a new adapter instead of appending to
     * an existing one.
     */
    private var dashboardProjectPerformenceAdapter: DashboardHorizontalBarChartRecyclerViewAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var viewProjectPerformance: View? = null

    private val projectPerformanceWidgetBroadcastReceiver = ProjectPerformanceWidgetBroadcastReceiver()
    var intentFilter: IntentFilter? = null
    /**
     * Working row list: page 0 replaces it, later pages are appended, and it is what gets saved
     * for the session.
     */
    private var dashboardHorizontalBarChartList: ArrayList<HorizontalGraphModel>? = ArrayList()
    /**
     * Filled only by the background task in setAdapterData and handed to setHorizontalBarChart
     * when that task finishes.
     */
    internal var horizontalGraphModelsAsync = ArrayList<HorizontalGraphModel>()


    /**
     * Forwards paging straight to the page sync service for this widget; numberOfPagesThousandWise
     * is not passed on, and widget!! throws if no widget was supplied.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        DashboardProjectPerformanceWidgetPageSyncIntentService.startActionGetPage(requireContext(), pageSize, pageNumber, widget!!, showProgress)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)

        // The last action has TAG appended, so this receiver only takes filter success broadcasts
        // carrying the same TAG this fragment passes to FilterOptionsIntentService.
        intentFilter = BroadcastUtils.buildIntentFilter(arrayListOf("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION", "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION", "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG))

        // The widget is stored under this key by newInstance; a fragment created any other way
        // keeps widget null, and the later widget!! calls then throw.
        if (arguments != null) {
            widget = requireArguments().getParcelable("com.jalvovex.core.ui.key_model")
        }
        viewProjectPerformance = requireActivity().findViewById(android.R.id.content)
    }

    override fun onResume() {
        super.onResume()
        // Relies on intentFilter having been built in onCreate; the !! throws otherwise.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(projectPerformanceWidgetBroadcastReceiver, intentFilter!!)
    }

    override fun onPause() {
        super.onPause()
        // Session data is written before the receiver is dropped, so rows saved by earlier
        // broadcasts are kept across sessions.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(projectPerformanceWidgetBroadcastReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same widget name fills both the read-only header and the editable heading field.
        barChartHeader.text = widget!!.name
        editTextWidgetHeading.setText(widget!!.name)
        textViewDashboardHBCHeaderLabel1.text = LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.Project)
        textViewDashboardHBCHeaderLabel3.text = "Payments"

        // Opens FilterActivity for this widget; a RESULT_OK reply with the same request code is
        // handled in onActivityResult.
        imageViewMarginQuickFilter.setOnClickListener {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)

            startActivityForResult(intent, DASHBOARD_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE)
        }
        // Starts with the empty-state layout hidden; handleEmptyList decides later whether the
        // list or the empty state shows.
        view.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)!!.visibility = View.GONE
    }

    /**
     * Binds the bottom totals bar: the paid column is hidden and the unpaid column is reused as
     * the payments total, starting at the "0.0" placeholder until setHorizontalBarData or
     * setAdapterData writes a real amount.
     */
    private fun setTotalLabel(view: View) {
        cardViewDashboardListWidget = view.findViewById<View>(com.bqecore.R.id.cardViewTotalBottomBar) as CardView
        textViewDashboardWidgetPaid = view.findViewById<View>(com.bqecore.R.id.textView02TotalsBottomBarValue) as TextView
        textViewDashboardWidgetUnPaid = view.findViewById<View>(com.bqecore.R.id.textView03TotalsBottomBarValue) as TextView

        textViewDashboardWidgetPaidLabel = view.findViewById<View>(com.bqecore.R.id.textView02TotalsBottomBarLabel) as TextView
        textViewDashboardWidgetUnPaidLabel = view.findViewById<View>(com.bqecore.R.id.textView03TotalsBottomBarLabel) as TextView
        cardViewDashboardListWidget?.visibility = View.VISIBLE

        textViewDashboardWidgetPaidLabel?.visibility = View.GONE
        textViewDashboardWidgetPaid?.visibility = View.GONE

        textViewDashboardWidgetUnPaidLabel?.text = "Payments"

        textViewDashboardWidgetUnPaid?.text = "0.0"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Bound before persisted rows are read, so their stored total is not overwritten by the
        // placeholder; a new view also needs its own adapter.
        setTotalLabel(view)
        dashboardProjectPerformenceAdapter = null
        // Pull-to-refresh goes to onRefresh in this class.
        swipeToRefreshHorizontalBarChart.setOnRefreshListener(this)

        // The reply to this request reaches the receiver as the TAG-suffixed filter action, which
        // then loads page 0 or resyncs paging.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget!!.dashboardWidget_ID, TAG)

        readFromPersistenceSetAdapter()
        // Registered after the persisted rows are shown, so paging counts start from what is
        // already on screen.
        recyclerView?.addPagingListener(this)
        return view
    }


    /**
     * Shows whatever was saved for this widget ID. A missing widget, missing data, data that is
     * not an ArrayList, or an empty list all end in an empty list and the empty state; only a
     * non-empty list reaches setHorizontalBarData.
     */
    private fun readFromPersistenceSetAdapter() {
        val widgetModel = dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)
        if ((widgetModel != null) && (widgetModel.widgetData != null)) {
            dashboardHorizontalBarChartList = widgetModel.widgetData as? ArrayList<HorizontalGraphModel>
            if (dashboardHorizontalBarChartList != null && dashboardHorizontalBarChartList!!.size > 0) {
                handleEmptyList(true, widget?.widgetName)
                setHorizontalBarData(requireContext())
            } else {
                dashboardHorizontalBarChartList = ArrayList()
                handleEmptyList(false, widget?.widgetName)
            }
        } else {
            dashboardHorizontalBarChartList = ArrayList()
            handleEmptyList(false, widget?.widgetName)
        }

    }

    /**
     * With an existing adapter and rows, the rows are handed to updateNextPage; with no adapter,
     * or an empty list, a new adapter is built over the list. The total shown below always comes
     * from DashboardWidgetDataPref, not from the rows.
     */
    private fun setHorizontalBarData(context: Context) {
        if (dashboardProjectPerformenceAdapter != null && dashboardHorizontalBarChartList != null) {
            if (!dashboardHorizontalBarChartList!!.isEmpty()) {
                dashboardProjectPerformenceAdapter?.updateNextPage(dashboardHorizontalBarChartList!!)
            } else {
                setHorizontalBarChart(dashboardHorizontalBarChartList!!)
            }
        } else {
            setHorizontalBarChart(dashboardHorizontalBarChartList!!)
        }

        var total = DashboardWidgetDataPref.getProjectPerformanceWidgetTotal(context)
        textViewDashboardWidgetUnPaid?.text = (CurrencyUtils.formatCurrencyBasedOnLocale(total, this.context, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true))
    }

    /**
     * Each call makes a new layout manager and a new adapter bound to barEntries, replacing
     * whatever the recycler held before.
     */
    fun setHorizontalBarChart(barEntries: ArrayList<HorizontalGraphModel>) {
        this.layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        dashboardProjectPerformenceAdapter = DashboardHorizontalBarChartRecyclerViewAdapter(requireContext(), barEntries)
        recyclerView.adapter = dashboardProjectPerformenceAdapter
    }


    /**
     * Offline, the spinner is stopped at once and a snackbar shown. Online, only the filter
     * options are requested; the page itself is fetched when the filter success broadcast arrives.
     */
    override fun onRefresh() {
        val isNetworkAvailable = Utils.isInternetAvailablity(requireContext())
        if (isNetworkAvailable) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget!!.dashboardWidget_ID, TAG)
            swipeToRefreshHorizontalBarChart?.isRefreshing = true
        } else {
            Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show()
            swipeToRefreshHorizontalBarChart?.isRefreshing = false
        }
    }

    /**
     * Only an accepted filter result acts: paging is reset, persisted rows are shown again, and
     * page 0 is fetched anew.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == DASHBOARD_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE) {
                GilgameshEndlessRecyclerView.resetPaging()
                readFromPersistenceSetAdapter()
                // Requests the first page (number 0) with a page size of 25 and the progress
                // indicator shown.
                DashboardProjectPerformanceWidgetPageSyncIntentService.startActionGetPage(requireContext(), 25, 0, widget!!, true)
            }
        }
    }

    /**
     * Builds chart rows from raw performance models: the first loop sums the invoice amounts and
     * finds the divisor, then a background task converts each model into a HorizontalGraphModel.
     */
    private fun setAdapterData(models: Array<DashboardPerformanceModel>) {
        var maxAmount = 0.0
        var totalInvoicedServices = 0.0
        for (model in models) {
            totalInvoicedServices += model.invoiceAmount!!
            if (model.invoiceAmount > maxAmount)
                maxAmount = model.invoiceAmount
            // The divisor grows by one per model, so with amounts 40 and 80 it goes 40, 41, then
            // 80, 81.
            maxAmount += 1
        }
        var finalMaxAmount = maxAmount
        var finalTotalInvoicedServices = totalInvoicedServices
        horizontalGraphModelsAsync = ArrayList<HorizontalGraphModel>()
        object : AsyncTask<Void, Void, ArrayList<HorizontalGraphModel>>() {
            override fun doInBackground(vararg params: Void?): ArrayList<HorizontalGraphModel>? {
                for (model in models) {

                    var id = model.entityID
                    var percent = 0.0

                    // Bar length as a percent of the divisor: with the 40 and 80 example, 80 / 81
                    // * 100 is 98.76, stored as 98 after toInt.
                    percent = (model.invoiceAmount!! / finalMaxAmount) * 100


                    val entity = HorizontalGraphModel(R.drawable.progress_pie_blue, null, null, null,
                            null, "Project", model.entityID, null, "Payments",
                            CurrencyUtils.formatCurrencyBasedOnLocale(model.invoiceAmount.toString(), this@DashboardProjectPerformanceFragment.context, true, false, null, Enums.GlobalSettingDecimalPlaces.None, true),
                            model.invoiceAmount.toString(), percent.toInt(), null, null
                    )

                    horizontalGraphModelsAsync.add(entity)
                }
                return horizontalGraphModelsAsync
            }

            override fun onPostExecute(aVoid: ArrayList<HorizontalGraphModel>?) {
                super.onPostExecute(aVoid)
                // Runs on the main thread, so the total text and the new adapter are set there;
                // the !! calls throw if the view or the result is missing.
                textViewDashboardWidgetUnPaid!!.text = CurrencyUtils.formatCurrencyBasedOnLocale(finalTotalInvoicedServices.toString(), this@DashboardProjectPerformanceFragment.context, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
                setHorizontalBarChart(aVoid!!)
            }
        }.execute()

    }

    /**
     * Inner class so it can reach the fragment's list, views and widget; it handles download
     * started, success and failure, plus the TAG-suffixed filter success action.
     */
    inner class ProjectPerformanceWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val strAction = intent.action
            // Actions are matched ignoring case; an intent with no action throws at strAction!!.
            if (strAction!!.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION", ignoreCase = true)) {
                swipeToRefreshHorizontalBarChart.isRefreshing = true
            } else if (strAction.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION", ignoreCase = true)) {
                var list: ArrayList<HorizontalGraphModel>? = null
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                    // A missing extra, or one that is not an ArrayList, leaves list null and sends
                    // control to the else branch below.
                    list = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? ArrayList<HorizontalGraphModel>
                }
                if (list != null) {
                    var pageNumber = 0
                    // Without a page number extra the page counts as 0 and so replaces the current
                    // rows.
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER")) {
                        pageNumber = intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0)
                    }
                    if (pageNumber == 0) {
                        dashboardHorizontalBarChartList = list
                    } else {
                        // Later pages are appended in order; if the working list is null the ?.
                        // skips the append.
                        for (i in 0..list.size - 1) {
                            dashboardHorizontalBarChartList?.add(list.get(i))
                        }
                    }
                    // The merged list is saved under the widget ID before display, so
                    // readFromPersistenceSetAdapter can show it again later.
                    dashBoardPersistenceManager.saveForSession(dashboardHorizontalBarChartList, widget?.dashboardWidget_ID)
                    handleEmptyList(true, widget?.widgetName)
                    setHorizontalBarData(context)
                } else {
                    // A success with no usable list shows the empty state only when nothing is
                    // already shown; existing rows are kept.
                    if (dashboardHorizontalBarChartList != null && dashboardHorizontalBarChartList!!.isEmpty()) {
                        handleEmptyList(false, widget?.widgetName)
                    }
                }
                swipeToRefreshHorizontalBarChart?.isRefreshing = false


            } else if (strAction.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION", ignoreCase = true)) {
                swipeToRefreshHorizontalBarChart.isRefreshing = false
                // The failure message is shown only when the intent carries one; a null string
                // becomes an empty message.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) UIutils.showSnackbarInFragment(view, "Dismiss", intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "", Snackbar.LENGTH_LONG, true)
            } else if (strAction.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG, ignoreCase = true)) {
                // With no rows yet, page 0 of 25 is requested; with rows already present, their
                // count is passed to ScrollUtils.updateLocalDataSet.
                if ((dashboardHorizontalBarChartList != null) && (dashboardHorizontalBarChartList!!.size == 0)) {
                    DashboardProjectPerformanceWidgetPageSyncIntentService.startActionGetPage(context, 25, 0, widget!!, true)
                } else if (dashboardHorizontalBarChartList != null) {
                    val localDataSetSize = dashboardHorizontalBarChartList!!.size
                    ScrollUtils.updateLocalDataSet(localDataSetSize, this@DashboardProjectPerformanceFragment)
                }
            }
        }
    }


    companion object {
        /**
         * Held in the companion as a var, so every instance shares one TAG and therefore one
         * filter action suffix.
         */
        var TAG = "DashboardProjectPerformanceFragment"
        /**
         * Packs the widget into the arguments Bundle under the key onCreate reads back; a null
         * widget is stored as is.
         */
        fun newInstance(widget: Widget?): DashboardProjectPerformanceFragment {
            val fragmentFirst = DashboardProjectPerformanceFragment()
            val args = Bundle()
            args.putParcelable("com.jalvovex.core.ui.key_model", widget)
            fragmentFirst.arguments = args
            return fragmentFirst
        }
    }
}
