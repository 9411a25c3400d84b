/*
 * Shows one balance sheet comparative dashboard widget: cached data from
 * DashBoardPersistenceManager fills a RecyclerView, and local broadcasts from sync services keep
 * it current. onCreate builds the intent filter and starts a page sync when online. onCreateView
 * binds the views, requests filter options and shows whatever is cached. The receiver is
 * registered in onResume and unregistered in onPause. A filter-options success broadcast starts a
 * page sync, and a page success stores the result for the session before the adapter is rebuilt
 * from persistence.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.balancesheetcomperative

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
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar

class BalanceSheetComperativeWidgetFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    private var widget: Widget? = null
    private var serverReceivedModels: BalanceSheetComperative? = null
    private var dashboardExpensePerformenceAdapter: DashboardBalanceSheetRecyclerViewAdapter? = null
    private lateinit var recyclerViewBS: RecyclerView
    private lateinit var textViewDashboardHBCHeaderLabelBS: TextView
    private lateinit var editTextWidgetHeading: EditText
    private var layoutManager: LinearLayoutManager? = null
    private var viewStaffWorkload: View? = null
    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager
    private lateinit var imageViewMarginQuickFilterBS: ImageView
    /**
     * Request code for FilterActivity; onActivityResult acts only on results carrying this code.
     */
    private val DASHBOARD_BALANCESHEET_REQUEST_FILTER_ACTIVITY_CODE = 1214

    /**
     * Kept as a field so the same receiver instance is registered in onResume and unregistered in
     * onPause.
     */
    private var staffWorkloadWidgetBroadcastReceiver: BalanceSheetComperativeWidgetBroadcastReceiver = BalanceSheetComperativeWidgetBroadcastReceiver()

    /**
     * Set in onCreate; the !! in onResume depends on onCreate having run first.
     */
    var intentFilter: IntentFilter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created here because onCreateView runs after onCreate and calls
        // readFromPersistenceSetAdapter, which needs this manager.
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        val filter = ArrayList<String>()
        filter.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_BALANCE_SHEET_WIDGET_DOWNLOAD_SUCCESS_ACTION")
        filter.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_BALANCE_SHEET_WIDGET_DOWNLOAD_STARTED_ACTION")
        filter.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_BALANCE_SHEET_WIDGET_DOWNLOAD_FAILURE_ACTION")
        // TAG is appended to this action, and the same TAG is passed to
        // FilterOptionsIntentService, so the receiver only matches filter broadcasts tagged with
        // this suffix.
        filter.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG)
        intentFilter = BroadcastUtils.buildIntentFilter(filter)

        if (arguments != null) {
            // Filled by newInstance under the same key; the later widget!! calls expect it to be
            // non-null.
            widget = requireArguments().getParcelable("com.jalvovex.core.ui.key_model")
        }
        viewStaffWorkload = requireActivity().findViewById(android.R.id.content)

        // When offline, no sync starts and only a snackbar is shown; cached data from onCreateView
        // stays on screen.
        if (Utils.isInternetAvailablity(context)) {
            DashboardBalanceSheetComparativeWidgetSyncIntentService.startActionGetPageBS(requireContext(), widget!!)
        } else {
            Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Broadcasts sent while the fragment is paused are not received, because it is only
        // registered between onResume and onPause.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(staffWorkloadWidgetBroadcastReceiver, intentFilter!!)
    }

    override fun onPause() {
        super.onPause()
        // Session data is saved before the receiver is unregistered.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(staffWorkloadWidgetBroadcastReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lateinit views used here were bound in onCreateView, which runs before
        // onViewCreated.
        imageViewMarginQuickFilterBS.setOnClickListener {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
            startActivityForResult(intent, DASHBOARD_BALANCESHEET_REQUEST_FILTER_ACTIVITY_CODE)
        }

        textViewDashboardHBCHeaderLabelBS.text = widget?.name
        editTextWidgetHeading.setText(widget!!.name)

        // Hides the empty-state layout, so the list area is shown even before data arrives.
        view.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget).visibility = View.GONE
        // A pull only requests filter options; the receiver's filter-success branch then starts
        // the page sync. When offline, the spinner is stopped at once so it does not spin forever.
        view.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshHorizontalBarChart).setOnRefreshListener {
            if (Utils.isInternetAvailablity(requireContext())) {
                FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget!!.dashboardWidget_ID, TAG)
            } else {
                Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show()
                this.view?.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshHorizontalBarChart)!!.isRefreshing = false
            }
        }
    }

    /**
     * The views must be bound before readFromPersistenceSetAdapter, because setUpAdapter writes to
     * recyclerViewBS.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.dashboard_accounting_widget, container, false)

        recyclerViewBS = view.findViewById(R.id.rvAccountingWidgets)
        imageViewMarginQuickFilterBS = view.findViewById(com.bqecore.R.id.imageViewMarginQuickFilter)
        textViewDashboardHBCHeaderLabelBS = view.findViewById(R.id.tvWidgetTitle)
        editTextWidgetHeading = view.findViewById(R.id.etWidgetTitle)

        FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget?.dashboardWidget_ID, TAG)

        readFromPersistenceSetAdapter()

        lsiteners()

        return view
    }

    /**
     * Looks up the cached widget by ID. If its widgetData is a BalanceSheetComperative, it is
     * stored and the adapter is rebuilt. If there is no cached widget or the data is another type,
     * an empty model is stored and the adapter is left as it was. After this call
     * serverReceivedModels is never null.
     */
    private fun readFromPersistenceSetAdapter() {
        val persistedWidget = dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)
        if (persistedWidget != null) {
            // The safe cast gives null, not an exception, when the cached data has another type.
            val tempBalanceSheetComperativeNullSafe : BalanceSheetComperative? = persistedWidget.widgetData as? BalanceSheetComperative
            serverReceivedModels = tempBalanceSheetComperativeNullSafe
            if (tempBalanceSheetComperativeNullSafe != null) {
                val temp = serverReceivedModels as BalanceSheetComperative
                setUpAdapter(temp)
            } else {
                serverReceivedModels = BalanceSheetComperative()
            }
        } else {
            serverReceivedModels = BalanceSheetComperative()
        }

    }

    /**
     * Matches the action against the four filter actions, ignoring case; each branch ends by
     * setting the swipe spinner state.
     */
    internal inner class BalanceSheetComperativeWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // The !! means the view must exist when the started broadcast arrives.
            if (action!!.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_BALANCE_SHEET_WIDGET_DOWNLOAD_STARTED_ACTION", ignoreCase = true)) {
                view?.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshHorizontalBarChart)!!.isRefreshing = true

            } else if (action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_BALANCE_SHEET_WIDGET_DOWNLOAD_SUCCESS_ACTION", ignoreCase = true)) {
                // A missing extra keeps the previous model; an extra of the wrong type sets it to
                // null, which skips the save below.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                    val tempBalanceSheet = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? BalanceSheetComperative
                    serverReceivedModels = tempBalanceSheet
                }

                // The result is stored for the session first and then read back, so the list shows
                // exactly what persistence holds.
                if (serverReceivedModels != null) {
                    dashBoardPersistenceManager.saveForSession(serverReceivedModels!!, widget?.dashboardWidget_ID)
                    readFromPersistenceSetAdapter()
                }

                view?.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshHorizontalBarChart)?.isRefreshing = false
            } else if (action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_BALANCE_SHEET_WIDGET_DOWNLOAD_FAILURE_ACTION", ignoreCase = true)) {
                // On failure the spinner stops, and a dismissable snackbar appears only when the
                // service sent a message.
                view?.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshHorizontalBarChart)!!.isRefreshing = false

                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                    // A null message becomes an empty string.
                    UIutils.showSnackbarInFragment(view, "Dismiss", intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "", 0, true)
                }
            } else if (action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + BalanceSheetComperativeWidgetFragment.TAG, ignoreCase = true)) {
                // Because readFromPersistenceSetAdapter always leaves a model set, this check
                // passes once the view has been created, so a filter success chains into a page
                // sync.
                if (serverReceivedModels != null) {
                    DashboardBalanceSheetComparativeWidgetSyncIntentService.startActionGetPageBS(context, widget!!)
                }
                view?.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshHorizontalBarChart)?.isRefreshing = false
            }
        }
    }

    /**
     * Each call builds a new layout manager and adapter. The adapter gets a one-item list wrapping
     * the whole model, and the widget ID must be non-null.
     */
    private fun setUpAdapter(balanceSheetComperative: BalanceSheetComperative){
        layoutManager = LinearLayoutManager(context)
        recyclerViewBS.layoutManager = layoutManager
        dashboardExpensePerformenceAdapter = DashboardBalanceSheetRecyclerViewAdapter(requireContext(), arrayListOf(balanceSheetComperative), widget?.dashboardWidget_ID!!)
        recyclerViewBS.adapter = dashboardExpensePerformenceAdapter
    }

    /**
     * Only an OK result for the filter request code acts: paging is reset, cached data is shown
     * again and a page sync is started with the new filter. Other results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == DASHBOARD_BALANCESHEET_REQUEST_FILTER_ACTIVITY_CODE) {
                GilgameshEndlessRecyclerView.resetPaging()
                readFromPersistenceSetAdapter()
                DashboardBalanceSheetComparativeWidgetSyncIntentService.startActionGetPageBS(requireContext(), widget!!)
            }
        }
    }

    /**
     * Same steps as the pull lambda in onViewCreated: it requests filter options when online,
     * otherwise it shows the offline snackbar and stops the spinner.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(requireContext())) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget!!.dashboardWidget_ID, TAG)
        } else {
            Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show()
            view?.findViewById<SwipeRefreshLayout>(R.id.swipeToRefreshHorizontalBarChart)!!.isRefreshing = false
        }
    }

    /**
     * All listeners of the page are declared here
     */
    private fun lsiteners() {
        //SETTING DOING COMPLETED ACTION FOR LABEL EDIT TEXT
        editTextWidgetHeading.imeOptions = EditorInfo.IME_ACTION_DONE
        // A raw text input type together with IME_ACTION_DONE gives a keyboard with a Done key,
        // which the editor listener below handles.
        editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Touching shows the cursor and removes the edit icon. Returning false lets the EditText
        // still handle the touch normally.
        editTextWidgetHeading.setOnTouchListener { _, _ ->
            editTextWidgetHeading.isCursorVisible = true
            editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            false
        }
        // On Done, a title that is not blank renames the widget, hides the keyboard, sets the
        // selected parent tab's text and persists through updateWidget. A blank title only shows a
        // toast and keeps the old name. Done returns true (consumed), and other actions return
        // false.
        editTextWidgetHeading.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!editTextWidgetHeading.text.toString().isBlank()) {
                    editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_24dp_small, 0)
                    editTextWidgetHeading.isCursorVisible = false
                    //save widget here
                    widget?.name = editTextWidgetHeading.text.toString()

                    val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view?.windowToken, 0)

                    //change tabname here
                    val dashBoardContentFragment = parentFragment as DashBoardContentFragment
                    // Assumes the parent is a DashBoardContentFragment and that its selected tab
                    // belongs to this widget.
                    val tab = dashBoardContentFragment.tabLayout.getTabAt(dashBoardContentFragment.tabLayout.selectedTabPosition)
                    tab?.text = widget!!.name
                    if (context != null) {
                        updateWidget(widget!!, context!!)
                    }
                } else {
                    Toast.makeText(context, "Provide valid title", Toast.LENGTH_SHORT).show()
                }
                return@setOnEditorActionListener true
            }
            false
        }
    }

    companion object {
        /**
         * Stores the widget under the key that onCreate reads; a null model leaves widget null.
         */
        fun newInstance(model: Widget?): BalanceSheetComperativeWidgetFragment {

            val f = BalanceSheetComperativeWidgetFragment()

            val args = Bundle()
            args.putParcelable("com.jalvovex.core.ui.key_model", model)
            f.arguments = args

            return f
        }

        /**
         * Used as the action suffix and as the tag sent to the filter service; being a companion
         * var, it is shared by all instances.
         */
        var TAG = "DashboardStaffWorkloadFragment"
    }
}
