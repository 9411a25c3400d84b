/*
 * Shows the client-performance dashboard widget as a paged horizontal bar chart of
 * HorizontalGraphModel rows, with a currency total in a bottom bar. When its view is built, it
 * shows any rows persisted for the widget ID and then asks FilterOptionsIntentService for filter
 * options. The receiver's filter-success branch then requests rows through the page-sync intent
 * service. Download broadcasts, received only between onResume and onPause through
 * LocalBroadcastManager, replace the row list on page 0 or append to it on later pages, save it
 * for the session, and rebind the adapter and total. Scrolling asks for further pages through
 * onPageNext, and an OK result from the filter screen resets paging and requests page 0 again.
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
import com.jalvovex.core.ui.dashboard.piechartwidget.services.DashboardClientPerformanceWidgetPageSyncIntentService
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar

/**
 * A simple [Fragment] subclass.
 * Use the [DashboardClientPerformanceFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class DashboardClientPerformanceFragment : HorizontalBarChartBaseClassFragment(), OnPageScrolled {

    /**
     * Created in onCreate, which runs before onCreateView, so readFromPersistenceSetAdapter can
     * use it there; onPause and the receiver also read and save rows through it, keyed by
     * dashboardWidget_ID.
     */
    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager

    private var viewClientPerformance: View? = null

    /**
     * When this is non-null, setHorizontalBarData hands the whole accumulated list to
     * updateNextPage; when null, it builds a new adapter and layout manager.
     */
    private var dashboardClientPerformenceAdapter: DashboardHorizontalBarChartRecyclerViewAdapter? =
        null

    /**
     * One instance is kept for the fragment's life, so the object unregistered in onPause is the
     * same one registered in onResume.
     */
    private val clientPerformanceWidgetBroadcastReceiver: ClientPerformanceWidgetBroadcastReceiver =
        ClientPerformanceWidgetBroadcastReceiver()

    /**
     * Built in onCreate from four actions; the filter-success action has TAG appended, matching
     * the TAG passed to startActionDashbOardFilterOptions, so only filter results requested under
     * that tag reach this receiver.
     */
    var intentFilter: IntentFilter? = null

    /**
     * Horizontal bar chart LinearLayoutManager.
     */
    private var layoutManager: LinearLayoutManager? = null

    /**
     * BarEntries for Horizontal bar chart.
     */
    private var horizontalGraphModels: ArrayList<HorizontalGraphModel>? = ArrayList()


    /**
     * Requests the next page of the widget data.
     *
     * @param pageSize                  pageSize.
     * @param pageNumber                pageNumber start with 0.
     * @param numberOfPagesThousandWise number of pages thousand wise.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        // Paging requests from the recycler view go to the sync service for the widget from the
        // arguments; the rows come back as a SUCCESS broadcast that carries the page number, which
        // the receiver uses to choose between replacing and appending.
        DashboardClientPerformanceWidgetPageSyncIntentService.startActionGetPage(
            requireContext(),
            pageSize,
            pageNumber,
            this.widget!!,
            showProgress
        )
    }

    /*
     *
     * Override methods
     * */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Later lifecycle methods and the receiver rely on this manager existing, so it must be
        // set up before the view is created.
        dashBoardPersistenceManager =
            DashBoardPersistenceManager(context)

        // Setting the intent filter to receive broadcasts
        intentFilter = BroadcastUtils.buildIntentFilter(
            arrayListOf(
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG
            )
        )

        // The key matches the one newInstance writes; the widget!! calls later in this class
        // expect this to have produced a non-null widget.
        if (arguments != null) {
            widget = arguments?.getParcelable("com.jalvovex.core.ui.key_model")
        }
        viewClientPerformance = activity?.findViewById(android.R.id.content)
    }

    override fun onResume() {
        super.onResume()
        // Because registration happens here and is undone in onPause, broadcasts sent while the
        // fragment is paused are not delivered to this receiver.
        val localBroadCast = LocalBroadcastManager.getInstance(requireActivity())
        localBroadCast.registerReceiver(
            clientPerformanceWidgetBroadcastReceiver, intentFilter!!
        )
    }

    override fun onPause() {
        super.onPause()
        // Session data is written out before the receiver is unregistered, so rows saved by the
        // receiver while resumed are included.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)
        val localBroadCast = LocalBroadcastManager.getInstance(requireActivity())
        localBroadCast.unregisterReceiver(clientPerformanceWidgetBroadcastReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same widget name fills both the static header and the editable heading field.
        barChartHeader.text = widget!!.name
        editTextWidgetHeading.setText(widget!!.name)
        textViewDashboardHBCHeaderLabel1.text =
            LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.Client)
        // This column label matches the "Payments" label that setTotalLabel puts on the totals
        // bar.
        textViewDashboardHBCHeaderLabel3.text = "Payments"

        // The filter screen gets the Dashboard module and this widget; its result comes back to
        // onActivityResult under the same request code.
        imageViewMarginQuickFilter.setOnClickListener {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra(
                "com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard
            )
            intent.putExtra(
                "com.jalvovex.core.ui.KEY_WIDGET",
                widget
            )
            startActivityForResult(
                intent, DASHBOARD_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE
            )
        }

        requireView().findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget).visibility =
            View.GONE

        // The totals bar is bound in onCreateView, before persisted rows write the stored total.
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and canceled results are ignored. After a filter change, paging
        // state is cleared, persisted rows are shown again, and page 0 with 25 rows and a progress
        // indicator is requested; its success broadcast then replaces the list.
        if (resultCode == Activity.RESULT_OK && requestCode == DASHBOARD_HORIZONTAL_BAR_CHART_REQUEST_FILTER_ACTIVITY_CODE) {
            GilgameshEndlessRecyclerView.resetPaging()
            readFromPersistenceSetAdapter()
            DashboardClientPerformanceWidgetPageSyncIntentService.startActionGetPage(
                requireContext(),
                25,
                0,
                this.widget!!,
                true
            )
        }
    }

    /**
     * Finds the totals-bar views in the given root view and sets them to show only the third
     * column: label "Payments" and value "0.0", until setHorizontalBarData writes the formatted
     * stored total.
     */
    private fun setTotalLabel(view: View) {
        cardViewDashboardListWidget =
            view.findViewById<View>(com.bqecore.R.id.cardViewTotalBottomBar) as CardView
        textView02TotalsBottomBarValue =
            view.findViewById<View>(com.bqecore.R.id.textView02TotalsBottomBarValue) as TextView
        textView03TotalsBottomBarValue =
            view.findViewById<View>(com.bqecore.R.id.textView03TotalsBottomBarValue) as TextView
        textView02TotalsBottomBarLabel =
            view.findViewById<View>(com.bqecore.R.id.textView02TotalsBottomBarLabel) as TextView
        textView03TotalsBottomBarLabel =
            view.findViewById<View>(com.bqecore.R.id.textView03TotalsBottomBarLabel) as TextView
        cardViewDashboardListWidget.visibility = View.VISIBLE
        textView02TotalsBottomBarLabel.visibility = View.GONE
        textView02TotalsBottomBarValue.visibility = View.GONE
        textView03TotalsBottomBarLabel.text = "Payments"
        textView03TotalsBottomBarValue.text = "0.0"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // This must run before readFromPersistenceSetAdapter below, because setHorizontalBarData
        // writes into textView03TotalsBottomBarValue.
        setTotalLabel(view)
        // A new view needs its own adapter and layout manager.
        dashboardClientPerformenceAdapter = null
        // Pull-to-refresh calls onRefresh on this fragment.
        swipeToRefreshHorizontalBarChart!!.setOnRefreshListener(this)

        // Filter options are fetched first. The page request comes from the filter-success branch
        // of the receiver.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(
            requireContext(),
            widget!!.dashboardWidget_ID,
            TAG
        )

        // Persisted rows appear straight away, before any network reply; when none exist, the list
        // becomes empty, which tells the filter-success branch to request page 0.
        readFromPersistenceSetAdapter()

        // Register paging listener for recyclerView
        recyclerView?.addPagingListener(this)

        return view
    }

    /**
     * Loads the widget's persisted data by ID. If nothing is stored, the stored data is not an
     * ArrayList of HorizontalGraphModel, or the list is empty, it sets an empty ArrayList and
     * shows the empty state. Otherwise it shows the rows, for example 40 stored rows bound in one
     * pass.
     */
    private fun readFromPersistenceSetAdapter() {
        val dashboardPersistedDataModel =
            dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)
        if (dashboardPersistedDataModel != null) {
            horizontalGraphModels =
                dashboardPersistedDataModel.widgetData as? ArrayList<HorizontalGraphModel>
            if (horizontalGraphModels != null && horizontalGraphModels!!.size > 0) {
                handleEmptyList(true, widget?.widgetName)
                setHorizontalBarData()
            } else {
                horizontalGraphModels = ArrayList()
                handleEmptyList(false, widget?.widgetName)
            }
        } else {
            horizontalGraphModels = ArrayList()
            handleEmptyList(false, widget?.widgetName)
        }
    }


    private fun setHorizontalBarData() {
        // Both callers reach this only with a non-null, non-empty list, so the else branch runs
        // only when no adapter exists yet, as on the first bind after onCreateView.
        if (dashboardClientPerformenceAdapter != null && horizontalGraphModels != null && horizontalGraphModels!!.isNotEmpty()) dashboardClientPerformenceAdapter?.updateNextPage(
            horizontalGraphModels!!
        )
        else setHorizontalBarChart(horizontalGraphModels!!)
        // The total shown is read from DashboardWidgetDataPref rather than summed from the rows,
        // then formatted as a locale currency amount using the Amount decimal-places setting.
        val clientPerformenceTotals: String = DashboardWidgetDataPref.getClientPerformanceWidgetTotal(context)
        textView03TotalsBottomBarValue?.text =
        CurrencyUtils.formatCurrencyBasedOnLocale(
            clientPerformenceTotals,
            context,
            true,
            false,
            null,
            Enums.GlobalSettingDecimalPlaces.Amount,
            true
        )

    }
    /**
     * Sets the data for Horizontal Bar Chart.
     */
    private fun setHorizontalBarChart(barEntries: ArrayList<HorizontalGraphModel>) {

        // Initializing the recycler view layout manager.
        layoutManager = LinearLayoutManager(context)

        // A new layout manager is attached each time a new adapter is built.
        recyclerView.layoutManager = layoutManager

        // Initializing the recycler view adapter.
        dashboardClientPerformenceAdapter =
            DashboardHorizontalBarChartRecyclerViewAdapter(
                requireContext(),
                barEntries
            )
        recyclerView.adapter =
            dashboardClientPerformenceAdapter
    }

    /**
     * Refreshing does not request rows directly. It repeats the filter-options fetch, and that
     * broadcast's branch in the receiver then re-requests the data.
     */
    override fun onRefresh() {

        // When offline, a snackbar is shown and the spinner stops at once, because no broadcast
        // would arrive to stop it.
        if ((Utils.isInternetAvailablity(requireContext()))) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(
                requireContext(),
                widget!!.dashboardWidget_ID,
                TAG
            )
            swipeToRefreshHorizontalBarChart!!.isRefreshing = true

        } else {
            Snackbar.make(
                requireActivity().findViewById(android.R.id.content),
                R.string.offline_message, Snackbar.LENGTH_SHORT
            ).show()
            swipeToRefreshHorizontalBarChart!!.isRefreshing = false
        }
    }

    /**
     * Companion object constants.
     */
    companion object {
        /**
         * This value is both the tag sent with the filter-options request and the suffix in the
         * intent filter's action, so the two must stay equal.
         */
        var TAG = "DashboardClientPerformanceFragment"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         */
        fun newInstance(
            widget: Widget?
        ): DashboardClientPerformanceFragment {
            // The widget is stored under the key that onCreate reads back, so the fragment
            // recovers it from its arguments when it is recreated.
            val fragment = DashboardClientPerformanceFragment()
            val args = Bundle()
            args.putParcelable("com.jalvovex.core.ui.key_model", widget)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * As an inner class, it reads and replaces the fragment's row list, adapter and views
     * directly, and it matches actions without regard to case.
     */
    inner class ClientPerformanceWidgetBroadcastReceiver : BroadcastReceiver() {

        /**
         * Called when receiving broadcast.
         *
         * @param context initiator context
         * @param intent  broadcast intent
         */
        override fun onReceive(context: Context, intent: Intent) {
            // Every intent that reaches this receiver passed an action-based filter, so the action
            // is present.
            val action = intent.action!!
            if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_PERFORMANCE_WIDGET_DOWNLOAD_STARTED_ACTION", ignoreCase = true
                )
            ) {
                // If broadcast was initiated for start Client Performance API call.
                swipeToRefreshHorizontalBarChart!!.isRefreshing = true
            } else if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_PERFORMANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION",
                    ignoreCase = true
                )
            ) {

                // If the extra exists, read the models from it;
                // otherwise show the empty state when no entries are loaded.
                val widgetData: ArrayList<HorizontalGraphModel>? = if (intent.hasExtra(
                        "com.jalvovex.core.ui.KEY_MODELS"
                    )
                ) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? ArrayList<HorizontalGraphModel>
                else null
                // This is null when the models extra is missing or is not an ArrayList, and that
                // case falls to the empty-state branch below.
                if (widgetData != null) {

                    // Set the pageNumber.
                    val pageNumber =
                        if (intent.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER")) intent.getIntExtra(
                            "com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0
                        )
                        else 0

                    // If pageNumber is 0 initialize model as received model.
                    // else add data to model
                    if (pageNumber == 0) horizontalGraphModels = widgetData
                    else for (models in widgetData) {
                        horizontalGraphModels?.add(models)
                    }
                    // The whole accumulated list is saved, not just the new page. For example,
                    // page 0 with 25 rows sets the list to 25, then page 1 with 25 more appends to
                    // make 50, and all 50 are saved and passed on.
                    dashBoardPersistenceManager.saveForSession(horizontalGraphModels,
                        widget?.dashboardWidget_ID)
                    handleEmptyList(true, widget?.widgetName)
                    // Set bar entry data.
                    setHorizontalBarData()
                } else {
                    // A reply without models leaves any rows already held in place and shows the
                    // empty state only when none are held.
                    horizontalGraphModels?.let {
                        if (horizontalGraphModels?.isEmpty() == true) {
                            handleEmptyList(false, widget?.widgetName)
                        }
                    }
                }
                // The spinner is stopped whether or not the reply carried rows.
                swipeToRefreshHorizontalBarChart?.isRefreshing = false
            } else if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_CLIENT_PERFORMANCE_WIDGET_DOWNLOAD_FAILURE_ACTION",
                    ignoreCase = true
                )
            ) {

                // Already-loaded rows stay as they are on failure; only the spinner stops.
                swipeToRefreshHorizontalBarChart!!.isRefreshing = false

                // The result message, when present, appears in a long snackbar over the fragment's
                // root view with a "Dismiss" action.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                    UIutils.showSnackbarInFragment(
                        view , "Dismiss" , intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "",
                        Snackbar.LENGTH_LONG,true)
                }

            } else if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG,
                    ignoreCase = true
                )
            ) {
                // After filter options arrive, page 0 (25 rows) is requested when nothing is
                // loaded yet; otherwise ScrollUtils re-requests page 0 sized to cover the rows
                // held, which refreshes them.
                if (horizontalGraphModels != null && horizontalGraphModels!!.size == 0) {
                    // With nothing loaded, the first page is requested with a progress indicator.
                    DashboardClientPerformanceWidgetPageSyncIntentService.startActionGetPage(
                        context,
                        25,
                        0,
                        widget!!,
                        true
                    )
                } else {
                    horizontalGraphModels?.let {
                        // The fragment is passed as the OnPageScrolled listener, so any request
                        // that ScrollUtils builds for the current row count comes back through
                        // onPageNext.
                        ScrollUtils.updateLocalDataSet(it.size,this@DashboardClientPerformanceFragment)
                    }
                }
            }
        }
    }
}
