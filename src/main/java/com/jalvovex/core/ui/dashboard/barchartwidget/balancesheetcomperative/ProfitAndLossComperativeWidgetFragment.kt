/*
 * Shows a profit-and-loss comparative dashboard widget as a one-item list, keyed by the widget's
 * dashboardWidget_ID. onCreate reads the Widget from the arguments and starts a page sync if
 * online. onCreateView binds the views, asks for filter options and fills the list from session
 * persistence. A local broadcast receiver, registered only between onResume and onPause, handles
 * download started, success and failure plus filter success: a successful download is saved for
 * the session and the list is rebuilt from persistence, and filter success starts another page
 * sync. Pull-to-refresh, the filter screen's result and the editable heading also drive requests,
 * and all of these paths share serverReceivedModels and widget.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.balancesheetcomperative

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.FilterOptionsIntentService
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView
import com.jalvovex.core.ui.dashboard.DashBoardContentFragment
import com.jalvovex.core.ui.dashboard.updateWidget
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager
import com.jalvovex.core.ui.dashboard.persistence.DashboardPersistedDataModel
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout

class ProfitAndLossComperativeWidgetFragment  : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    private var viewStaffWorkload: View? = null

    
    private lateinit var recyclerViewBS: RecyclerView
    /**
     * Replaced by a new instance on each setUpAdapter call, so the list is rebuilt rather than
     * updated in place.
     */
    private var dashboardExpensePerformenceAdapter: DashboardBalanceSheetRecyclerViewAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    private lateinit var textViewDashboardHBCHeaderLabelBS: TextView
    private lateinit var editTextWidgetHeading: EditText

    private lateinit var imageViewMarginQuickFilterBS: ImageView
    
    /**
     * Request code for the filter screen, matched in onActivityResult to pick out that screen's
     * result.
     */
    private val DASHBOARD_PROFITANDLOSS_REQUEST_FILTER_ACTIVITY_CODE = 1214

    /**
     * Created in onCreate, which runs before onCreateView reads cached data through it in
     * readFromPersistenceSetAdapter.
     */
    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager

    /**
     * A single instance kept for the fragment's life, so unregisterReceiver in onPause removes the
     * same object that onResume registered.
     */
    private val profitAndLossWidgetBroadcastReceiver = ProfitAndLossWidgetBroadcastReceiver()
    /**
     * Built in onCreate; onResume dereferences it with !!, so registration depends on onCreate
     * having run first.
     */
    var intentFilter: IntentFilter? = null

    /**
     * Latest widget data, from either the server or persistence. readFromPersistenceSetAdapter
     * replaces a missing cache entry with an empty model, and the filter-success branch of the
     * receiver checks this field before syncing.
     */
    private var serverReceivedModels: ProfitAndLossComparitiveModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        // The fourth action ends with TAG, the same TAG this class passes to
        // FilterOptionsIntentService, so only filter broadcasts carrying that exact suffix match
        // this filter.
        intentFilter = BroadcastUtils.buildIntentFilter(
            arrayListOf(
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROFIT_AND_LOSS_WIDGET_DOWNLOAD_STARTED_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROFIT_AND_LOSS_WIDGET_DOWNLOAD_SUCCESS_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROFIT_AND_LOSS_WIDGET_DOWNLOAD_FAILURE_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG
            )
        )
        // Key written by newInstance; the later !! uses of widget depend on a non-null Widget
        // having been passed there.
        widget = arguments?.getParcelable<Widget>("com.jalvovex.core.ui.key_model")
        viewStaffWorkload = requireActivity().findViewById(android.R.id.content)
        // When offline, nothing is fetched here and only a snackbar appears; data arrives later
        // through a refresh or a filter result.
        if (Utils.isInternetAvailablity(context)) {
            DashboardBalanceSheetComparativeWidgetSyncIntentService.startActionGetPagePS(requireContext(), widget!!)
        } else {
            Snackbar.make(
                requireActivity().findViewById(android.R.id.content),
                R.string.offline_message,
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered only while resumed, so broadcasts sent while the fragment is paused never
        // reach this receiver.
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(profitAndLossWidgetBroadcastReceiver, intentFilter!!)
    }

    override fun onPause() {
        super.onPause()
        // Session data is saved before the receiver is removed.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)

        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(profitAndLossWidgetBroadcastReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lateinit view fields used here were assigned in onCreateView, which runs before
        // onViewCreated.
        imageViewMarginQuickFilterBS.setOnClickListener {

            val filterIntent = Intent(activity, FilterActivity::class.java)
            filterIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            filterIntent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)

            // The result comes back to onActivityResult, which reloads data only for this request
            // code with RESULT_OK.
            startActivityForResult(
                filterIntent,
                DASHBOARD_PROFITANDLOSS_REQUEST_FILTER_ACTIVITY_CODE
            )

        }

        textViewDashboardHBCHeaderLabelBS.text = widget?.name
        this.editTextWidgetHeading.setText(widget!!.name)

        // Hides the empty-state layout, so the list area shows even before any data arrives.
        this.view!!.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget).visibility =
            View.GONE

        // The refresh does not fetch data directly. It asks for filter options under TAG, and the
        // matching filter-success broadcast then starts the page sync in the receiver.
        this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshHorizontalBarChart)
            .setOnRefreshListener {
                if (Utils.isInternetAvailablity(requireContext())) {

                    FilterOptionsIntentService.startActionDashbOardFilterOptions(
                        requireContext(),
                        widget!!.dashboardWidget_ID, TAG
                    )
                } else {
                    Snackbar.make(
                        requireActivity().findViewById(android.R.id.content),
                        R.string.offline_message,
                        Snackbar.LENGTH_SHORT
                    ).show()
                    // No broadcast follows when offline, so the spinner is stopped here or it
                    // would keep spinning.
                    this.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshHorizontalBarChart).isRefreshing =
                        false
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dashboard_accounting_widget, container, false)

        recyclerViewBS = view.findViewById(R.id.rvAccountingWidgets)
        imageViewMarginQuickFilterBS = view.findViewById(com.bqecore.R.id.imageViewMarginQuickFilter)
        textViewDashboardHBCHeaderLabelBS = view.findViewById(R.id.tvWidgetTitle)
        editTextWidgetHeading = view.findViewById(R.id.etWidgetTitle)

        // Runs on every view creation. The safe call passes a null id through when widget is null
        // instead of throwing here.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(
            requireContext(),
            widget?.dashboardWidget_ID, TAG
        )
        // Shows cached data right away, before any network response arrives.
        readFromPersistenceSetAdapter()
        lsiteners()

        return view
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun lsiteners() {
        editTextWidgetHeading.imeOptions = EditorInfo.IME_ACTION_DONE;
        editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT);

        // Touching the field brings back the cursor and removes the edit icon. Returning false
        // lets the EditText still handle the touch for focus and cursor placement.
        editTextWidgetHeading.setOnTouchListener { v, event ->
            editTextWidgetHeading.isCursorVisible = true
            editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            false
        }


        // On Done with non-blank text, the title is committed to widget.name, the tab and
        // persistence are updated, and true consumes the action. Blank text such as "   " only
        // shows a toast and leaves widget unchanged. Any other action returns false and falls
        // through to default handling.
        editTextWidgetHeading.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (editTextWidgetHeading.text.toString().isNotBlank()) {
                    editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_edit_24dp_small,
                        0
                    );
                    editTextWidgetHeading.isCursorVisible = false

                    if (widget!=null)
                        widget!!.name =  editTextWidgetHeading.text.toString()

                    val inputMethodManager: InputMethodManager = context?.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as InputMethodManager

                    inputMethodManager.hideSoftInputFromWindow(this.view?.windowToken, 0)

                    // Rename the currently selected tab of the parent dashboard to the new title
                    val selectedTab: Int =
                        (parentFragment as DashBoardContentFragment).tabLayout.selectedTabPosition
                    // The cast requires the parent fragment to be a DashBoardContentFragment; with
                    // any other parent it throws ClassCastException.
                    val t: TabLayout.Tab? =
                        (parentFragment as DashBoardContentFragment).tabLayout.getTabAt(selectedTab)
                    t?.text = widget!!.name

                    // The renamed widget is passed to updateWidget only while the fragment is
                    // attached to a context.
                    context?.let { updateWidget(widget!!, it) }
                } else {
                    Toast.makeText(context, "Provide valid title", Toast.LENGTH_SHORT).show()
                }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

    }

    /**
     * Stays null until onCreate reads it from the arguments.
     */
    private var widget: Widget? = null

    companion object {
        /**
         * Stores the widget under the key that onCreate reads back.
         */
        fun newInstance(widget: Widget?): ProfitAndLossComperativeWidgetFragment {
            val fragment = ProfitAndLossComperativeWidgetFragment()
            val args = Bundle()
            args.putParcelable("com.jalvovex.core.ui.key_model", widget)
            fragment.arguments = args
            return fragment
        }

        /**
         * Used both as the suffix of the filter-success action and as the tag passed to
         * FilterOptionsIntentService, so the two must stay identical.
         */
        var TAG: String = "ProfitAndLossComperativeWidgetFragment"
    }

    /**
     * Looks up cached data by widget id. A ProfitAndLossComparitiveModel builds a new adapter. A
     * missing entry, or data of another type, only resets serverReceivedModels to an empty model
     * and leaves the current adapter as it is.
     */
    private fun readFromPersistenceSetAdapter() {
        val widgetFromSession: DashboardPersistedDataModel? =
            dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)
        if (widgetFromSession != null) {
            val widgetData = widgetFromSession.widgetData

            serverReceivedModels = widgetData as? ProfitAndLossComparitiveModel
            if (serverReceivedModels != null) {
                setUpAdapter(serverReceivedModels as ProfitAndLossComparitiveModel)
            } else {
                serverReceivedModels = ProfitAndLossComparitiveModel()
            }
        } else {
            serverReceivedModels = ProfitAndLossComparitiveModel()
        }
    }

    /**
     * Wraps the single model in a one-element list. The !! on the widget id throws if the widget
     * or its id is null.
     */
    private fun setUpAdapter(propel: ProfitAndLossComparitiveModel) {

        layoutManager = LinearLayoutManager(context)
        recyclerViewBS.layoutManager = layoutManager
        dashboardExpensePerformenceAdapter =
            DashboardBalanceSheetRecyclerViewAdapter(
                requireContext(),
                arrayListOf(propel),
                widget?.dashboardWidget_ID!!
            )
        recyclerViewBS.adapter = dashboardExpensePerformenceAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other result, such as a cancelled filter screen, changes nothing. After filters are
        // applied, resetPaging is called, cached data is shown, and a fresh page sync starts.
        if (resultCode == Activity.RESULT_OK && requestCode == DASHBOARD_PROFITANDLOSS_REQUEST_FILTER_ACTIVITY_CODE) {
            GilgameshEndlessRecyclerView.resetPaging()
            readFromPersistenceSetAdapter()
            DashboardBalanceSheetComparativeWidgetSyncIntentService.startActionGetPagePS(requireContext(), widget!!)
        }
    }

    inner class ProfitAndLossWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            // String comparisons below use equals with ignoreCase set to true.
            val action = intent.action!!


            if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROFIT_AND_LOSS_WIDGET_DOWNLOAD_STARTED_ACTION",
                    true
                )
            ) {
                view!!.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshHorizontalBarChart).isRefreshing =
                    true
            } else if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROFIT_AND_LOSS_WIDGET_DOWNLOAD_SUCCESS_ACTION",
                    true
                )
            ) {
                // Without the extra, serverReceivedModels keeps its previous value, and that value
                // is saved for the session again.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                    serverReceivedModels =
                        intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as ProfitAndLossComparitiveModel?
                }
                if (serverReceivedModels != null) {
                    // The model is saved first and then read back, so the adapter is built through
                    // the same path used at startup.
                    dashBoardPersistenceManager.saveForSession(
                        serverReceivedModels,
                        widget?.dashboardWidget_ID
                    )
                    readFromPersistenceSetAdapter()
                } else {
                    serverReceivedModels
                }
                // Uses safe calls, unlike the other branches, so a broadcast that arrives after
                // the view is gone does not throw here.
                view?.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshHorizontalBarChart)?.isRefreshing =
                    false
            } else if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROFIT_AND_LOSS_WIDGET_DOWNLOAD_FAILURE_ACTION",
                    true
                )
            ) {
                view!!.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshHorizontalBarChart).isRefreshing =
                    false
                // The snackbar appears only when a message extra is present; a null message
                // becomes an empty string.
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
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG, true
                )
            ) {

                // serverReceivedModels is null only before readFromPersistenceSetAdapter has run,
                // or after a success broadcast carried a null model. In every other case, filter
                // success leads to a page sync.
                if (serverReceivedModels != null){
                    DashboardBalanceSheetComparativeWidgetSyncIntentService.startActionGetPagePS(
                        context,
                        widget!!
                    )
                }

                // The outer fragment's view is named explicitly because this code runs inside the
                // inner receiver class.
                this@ProfitAndLossComperativeWidgetFragment.view!!.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshHorizontalBarChart).isRefreshing =
                    false
            }
        }
    }

    /**
     * Sends the same filter-options request as the swipe listener but also turns the spinner on;
     * the receiver turns it off again on filter success, download success or download failure.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(requireContext())) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(
                requireContext(),
                widget!!.dashboardWidget_ID, TAG
            )
            view!!.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshHorizontalBarChart).isRefreshing =
                true
        } else {
            Snackbar.make(
                requireActivity().findViewById(android.R.id.content),
                R.string.offline_message,
                Snackbar.LENGTH_SHORT
            ).show()
            view!!.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshHorizontalBarChart).isRefreshing =
                false
        }
    }
}
