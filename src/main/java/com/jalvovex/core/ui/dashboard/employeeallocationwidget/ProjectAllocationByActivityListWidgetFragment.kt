/*
 * Shows one dashboard widget as a paged, pull-to-refresh list of employee allocation rows, with a
 * bottom total of their balance. On creation it takes the widget from the arguments. onViewCreated
 * first shows any rows cached for that widget, and onCreateView starts a filter-options download.
 * Broadcasts drive everything after that: filter success asks the page service for page 0, and
 * page results are merged into models, cached per session and pushed to the adapter. The receiver
 * is registered only between onResume and onPause, so broadcasts sent while paused are missed.
 * Editing the title in place renames the widget and its parent tab.
 */
package com.jalvovex.core.ui.dashboard.employeeallocationwidget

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

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.FilterOptionsIntentService
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView
import com.jalvovex.core.ui.custom.endlessscroll.OnPageScrolled
import com.jalvovex.core.ui.custom.endlessscroll.ScrollUtils
import com.jalvovex.core.ui.dashboard.DashBoardContentFragment
import com.jalvovex.core.ui.dashboard.updateWidget
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.todo.ToDoDetailEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

/**
 * An [Fragment] subclass. fragment for employee allocation widget.
 */

class ProjectAllocationByActivityListWidgetFragment : Fragment(), View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, OnPageScrolled {
    /**
     * Endless list that calls onPageNext when more rows are needed; this fragment registers itself
     * as its paging listener in onCreateView.
     */
    private var recyclerViewEmployeeAllocationWidgetList: GilgameshEndlessRecyclerView? = null
    private var fab: FloatingActionButton? = null
    private var swipeListView: SwipeRefreshLayout? = null
    private var cardViewDashboardListWidget: CardView? = null
    private var textViewDashboardWidgetPaid: TextView? = null
    private var textViewDashboardWidgetUnPaid: TextView? = null
    private var textViewDashboardWidgetPaidLabel: TextView? = null
    private var textViewDashboardWidgetUnPaidLabel: TextView? = null
    private var imageViewMarginQuickFilter: ImageView? = null
    private var textViewEmptyDashboardWidget: TextView? = null
    /**
     * Per-widget cache keyed by dashboardWidget_ID; onSuccess writes to it after every page, and
     * onPause saves its session data.
     */
    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager
    private lateinit var textViewWidgetName: TextView
    private lateinit var editTextWidgetHeading: EditText
    /**
     * Built in onCreate and force-unwrapped in onResume, so onCreate must always run before the
     * receiver is registered.
     */
    var intentFilter: IntentFilter? = null
    private var viewEmployeeAllocation: View? = null
    internal var widget: Widget? = null
    /**
     * One receiver instance, so the same object that onResume registers is the one onPause
     * unregisters.
     */
    private var dashboardEmployeeAllocationWidgetBroadcastReceiver = DashboardEmployeeAllocationWidgetBroadcastReceiver()
    /**
     * Rows currently shown: page 0 replaces the list, later pages are appended, and an empty list
     * selects the empty state.
     */
    internal var models: ArrayList<EmployeeAllocation>? = ArrayList()

    /**
     * Null until populateRecyclerView runs, and set back to null when the filter screen opens, so
     * the next successful page builds a fresh adapter.
     */
    private var employeeAllocationWidgetRecyclerViewAdapter: EmployeeAllocationWidgetRecyclerViewAdapter? = null

    /**
     * Matched in onActivityResult to tell the filter screen's result apart.
     */
    private val ALLOCATIONBY_ACTIVITYT_WIGET_REQUEST_FILTER_CODE = 1312

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        // The filter-success action has TAG appended, matching the tag passed to the
        // filter-options service, so only that suffixed broadcast reaches this receiver.
        intentFilter = BroadcastUtils.buildIntentFilter(
                arrayListOf("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTALLOCATIONBY_ACTIVITY_WIDGET_DOWNLOAD_SUCCESS_ACTION",
                        "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTALLOCATIONBY_ACTIVITY_WIDGET_DOWNLOAD_STARTED_ACTION",
                        "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTALLOCATIONBY_ACTIVITY_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION",
                        "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG
                )
        )
        // Later code force-unwraps widget, so the fragment must be created through newInstance
        // with a non-null widget.
        if (arguments != null) {
            widget = arguments?.getParcelable("com.jalvovex.core.ui.key_model")
        }

        viewEmployeeAllocation =
                requireActivity().findViewById<View>(android.R.id.content)
    }

    override fun onResume() {
        // Registering here rather than in onCreate means list updates are only received while the
        // fragment is resumed.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(dashboardEmployeeAllocationWidgetBroadcastReceiver, intentFilter!!)
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Session data is saved before unregistering, so rows merged up to this point survive the
        // pause.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(dashboardEmployeeAllocationWidgetBroadcastReceiver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // After inflating, the filter-options download is started; its success broadcast is what
        // triggers the first page request in the receiver.
        val view = inflater.inflate(R.layout.dashboard_list_widget, container, false)
        //Get the filter options
        FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget!!.dashboardWidget_ID, TAG)
        setHasOptionsMenu(true)
        recyclerViewEmployeeAllocationWidgetList = view.findViewById(com.bqecore.R.id.recyclerViewDashBoardListWidget)
        fab = view.findViewById(com.bqecore.R.id.fab)
        swipeListView = view.findViewById(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget)
        imageViewMarginQuickFilter = view.findViewById(com.bqecore.R.id.imageViewMarginQuickFilter)
        textViewEmptyDashboardWidget = view.findViewById<View>(com.bqecore.R.id.textViewEmptyDashboardWidget) as TextView
        textViewWidgetName = view.findViewById(R.id.tvWidgetTitle)
        editTextWidgetHeading = view.findViewById(R.id.etWidgetTitle)

        //Toolbar bottom section widgets
        if (widget!!.widgetID == Enums.DashBoardWidgetName.getCode(Enums.DashBoardWidgetName.EmployeeAllocationList)) {
            // The bottom total bar is set up only for the EmployeeAllocationList widget ID; for
            // other IDs its views stay null and the null-safe calls in handleEmptyList skip them.
            setTotalLabel(view)
        }

        //Set onClick listener
        fab?.setOnClickListener(this)
        // The button is hidden, although onClick still handles it if it is ever shown.
        fab?.hide()
        swipeListView?.setOnRefreshListener(this)
        textViewWidgetName.text = widget?.name
        editTextWidgetHeading.setText(widget!!.name)
        // Opens the filter screen for this widget; its result comes back through onActivityResult.
        imageViewMarginQuickFilter?.setOnClickListener { v ->
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", widget?.dashboardWidget_ID)
            intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
            // Dropping the adapter forces populateRecyclerView to rebuild the list when the
            // filtered page 0 arrives.
            employeeAllocationWidgetRecyclerViewAdapter = null
            startActivityForResult(intent, ALLOCATIONBY_ACTIVITYT_WIGET_REQUEST_FILTER_CODE)
        }
        // Scroll paging calls back into onPageNext.
        recyclerViewEmployeeAllocationWidgetList?.addPagingListener(this)
        lsiteners()
        return view
    }

    /**
     * Sets up in-place editing of the widget title.
     */
    private fun lsiteners() {
        editTextWidgetHeading.imeOptions = EditorInfo.IME_ACTION_DONE
        editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Shows the cursor and removes the edit icon while typing; returning false lets the
        // EditText still handle the touch normally.
        editTextWidgetHeading.setOnTouchListener { v, event ->
            editTextWidgetHeading.isCursorVisible = true
            editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            false
        }
        editTextWidgetHeading.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!editTextWidgetHeading.text.toString().isBlank()) {
                    editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_24dp_small, 0)
                    editTextWidgetHeading.isCursorVisible = false
                    widget?.name = editTextWidgetHeading.text.toString()
                    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view?.windowToken, 0)
                    val selectedTabPosition = (parentFragment as DashBoardContentFragment?)!!.tabLayout.selectedTabPosition

                    (parentFragment as DashBoardContentFragment?)!!.tabLayout.getTabAt(selectedTabPosition)?.text = widget!!.name
                    context?.let { context ->
                        updateWidget(widget!!, context)
                    }
                    return@OnEditorActionListener true
                } else {
                    Toast.makeText(context, "Provide valid title", Toast.LENGTH_SHORT).show()
                    return@OnEditorActionListener true
                }

            }
            // Any other IME action falls through to the default handling.
            return@OnEditorActionListener false
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // The empty layout is hidden first; readFromPersistenceStorage then decides between the
        // list and the empty state.
        view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.visibility = View.GONE
        readFromPersistenceStorage()
    }

    /**
     * Shows cached rows if there are any. For example, three cached rows give a visible list with
     * their summed balance. A missing entry, an empty list, or data that is not an ArrayList all
     * reset models to an empty list and show the empty state.
     */
    private fun readFromPersistenceStorage() {
        val persistedData = dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)
        if (persistedData != null) {
            // The safe cast yields null when the cached data is not an ArrayList; the element type
            // is not checked.
            models = persistedData.widgetData as? ArrayList<EmployeeAllocation>

            if (models != null && models?.size!! > 0) {
                handleEmptyList(true)
                populateRecyclerView()
                return
            } else {
                models = ArrayList()
            }
        } else {
            models = ArrayList()
        }
        handleEmptyList(false)
    }

    /**
     * Method to populate list data.
     */
    private fun populateRecyclerView() {
        // Each call builds a new layout manager and adapter over the current models, replacing
        // whatever the list showed before.
        recyclerViewEmployeeAllocationWidgetList?.layoutManager = LinearLayoutManager(context)
        employeeAllocationWidgetRecyclerViewAdapter = EmployeeAllocationWidgetRecyclerViewAdapter(requireContext(), models!!, widget?.widgetID)
        recyclerViewEmployeeAllocationWidgetList?.adapter = employeeAllocationWidgetRecyclerViewAdapter
    }

    /**
     * Set label text view for employee allocation widget
     * @param view view of the widget
     */
    private fun setTotalLabel(view: View) {
        // Shows the total bar with only the balance pair: the paid label and value are hidden. The
        // balance starts at "0.0" until handleEmptyList writes the formatted sum.
        cardViewDashboardListWidget = view.findViewById<View>(com.bqecore.R.id.cardViewTotalBottomBar) as CardView
        textViewDashboardWidgetPaid = view.findViewById<View>(com.bqecore.R.id.textView02TotalsBottomBarValue) as TextView
        textViewDashboardWidgetUnPaid = view.findViewById<View>(com.bqecore.R.id.textView03TotalsBottomBarValue) as TextView
        textViewDashboardWidgetPaidLabel = view.findViewById<View>(com.bqecore.R.id.textView02TotalsBottomBarLabel) as TextView
        textViewDashboardWidgetUnPaidLabel = view.findViewById<View>(com.bqecore.R.id.textView03TotalsBottomBarLabel) as TextView


        cardViewDashboardListWidget!!.visibility = View.VISIBLE

        textViewDashboardWidgetPaidLabel!!.visibility = View.GONE

        textViewDashboardWidgetPaid!!.visibility = View.GONE

        textViewDashboardWidgetUnPaidLabel!!.text = "Balance"

        textViewDashboardWidgetUnPaid!!.text = "0.0"
    }

    /**
     * When online, this restarts the filter-options download, which leads back through the
     * receiver to a page request. When offline, it shows a snackbar and stops the spinner at once.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(requireContext())) {
            //Get the filter options
            FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget?.dashboardWidget_ID, TAG)
            swipeListView!!.isRefreshing = true
        } else {
            Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show()
            swipeListView!!.isRefreshing = false
        }
    }

    /**
     * Only the floating button is handled; it opens the to-do editor in new mode.
     */
    override fun onClick(view: View) {
        val id = view.id
        when (id) {
            com.bqecore.R.id.fab -> {
                val intent = Intent(activity, ToDoDetailEditActivity::class.java)
                intent.putExtra("todo_files_code_opening_mode_value", "new_mode")
                startActivity(intent)
            }
        }
    }

    /**
     * Forwards the page request, with the widget, to the page sync service; the rows come back as
     * a download-success broadcast.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        ProjectAllocationByActivityWidgetPageSyncIntentService.startActionGetPage(requireContext(),
                pageSize, pageNumber, widget!!, showProgress)
    }

    /**
     * Handles the filter and page-download broadcasts for this widget and updates the fragment's
     * models and views.
     */
    inner class DashboardEmployeeAllocationWidgetBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action

            // With no rows yet, page 0 is fetched with 25 rows per page and a progress indicator.
            // Otherwise ScrollUtils is given the current row count and this fragment as the paging
            // listener.
            if (action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG) {
                // figure out new data
                if (models != null && models?.size == 0) {
                    // it is initial load and there is no data available
                    ProjectAllocationByActivityWidgetPageSyncIntentService.startActionGetPage(context,
                            25, 0,
                            widget!!, true)
                } else {
                    models?.let {
                        ScrollUtils.updateLocalDataSet(it.size, this@ProjectAllocationByActivityListWidgetFragment)
                    }
                }
            } else if (action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTALLOCATIONBY_ACTIVITY_WIDGET_DOWNLOAD_SUCCESS_ACTION") {
                // Null rows and page 0 are only defaults; onSuccess replaces them with the intent
                // extras when present.
                onSuccess(intent, null, 0)
            } else if (action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTALLOCATIONBY_ACTIVITY_WIDGET_DOWNLOAD_STARTED_ACTION") {
                // The spinner follows the download: it is shown on start and cleared on failure or
                // success.
                if (swipeListView != null) {
                    swipeListView!!.isRefreshing = true
                }
            } else if (action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTALLOCATIONBY_ACTIVITY_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION") {
                // Stops the spinner and, if a message extra is present, shows it in a dismissable
                // long snackbar.
                if (swipeListView != null) {
                    swipeListView!!.isRefreshing = false
                }
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                    UIutils.showSnackbarInFragment(view, "Dismiss", intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "", Snackbar.LENGTH_LONG, true)
                }
            }
        }

        /**
         * Merges a downloaded page into models. For example, page 0 with 25 rows replaces the
         * list, then page 1 with 25 rows is appended to give 50. The merged list is cached, the
         * list and total are refreshed, and the adapter is either given the whole list or rebuilt.
         */
        private fun onSuccess(intent: Intent, receivedModels: ArrayList<EmployeeAllocation>?, pageNumber: Int) {
            var receivedModels = receivedModels
            var tPageNumber = pageNumber

            if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                receivedModels = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? ArrayList<EmployeeAllocation>
            }

            if (receivedModels != null && receivedModels.isNotEmpty()) {

                if (intent.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER")) {
                    tPageNumber = intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0)
                }

                if (tPageNumber == 0) {
                    models = receivedModels
                } else {
                    // Appends in order, so the rows keep the server's page order.
                    for (i in 0..receivedModels.size - 1) {
                        models?.add(receivedModels[i])
                    }
                }
                // Cached after every merge, so readFromPersistenceStorage can show the rows again
                // after a pause.
                dashBoardPersistenceManager.saveForSession(models, widget!!.dashboardWidget_ID)

                handleEmptyList(true)

                // The adapter is missing on the first load and after the filter screen opens; in
                // those cases the list is rebuilt from scratch.
                if (employeeAllocationWidgetRecyclerViewAdapter != null && models?.isNotEmpty()!!) {
                    employeeAllocationWidgetRecyclerViewAdapter?.updateNextPage(models!!)
                } else {
                    populateRecyclerView()
                }

            } else {
                // An empty later page, or a failure (sent without a page number), keeps the rows
                // already shown. An empty page 0 replaces them, so the empty state is shown.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER") && intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0) == 0) {
                    models = ArrayList()
                    dashBoardPersistenceManager.saveForSession(models, widget!!.dashboardWidget_ID)
                }
                // Switches to the empty state only when no rows remain; otherwise the current list
                // stays visible.
                if (models != null && models?.isEmpty()!!) {
                    handleEmptyList(false)
                }
            }
            // The spinner is cleared on every success broadcast, whether or not it carried rows.
            if (swipeListView != null) {
                swipeListView!!.isRefreshing = false
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ALLOCATIONBY_ACTIVITYT_WIGET_REQUEST_FILTER_CODE) {
                // Paging state is cleared with a call on the class rather than on this list.
                // Cached rows are then re-read, and page 0 of 25 is requested for the new filter.
                GilgameshEndlessRecyclerView.resetPaging()
                readFromPersistenceStorage()
                ProjectAllocationByActivityWidgetPageSyncIntentService.startActionGetPage(requireContext(), 25,
                        0, widget!!, true)
            }
        }
    }

    /**
     * Method to handle widget ui if list is empty.
     * @param showList is list empty?
     */
    private fun handleEmptyList(showList: Boolean) {
        //Should show empty label
        if (showList) {
            // Here true shows the list and false shows the empty layout. The total is refreshed
            // only for the EmployeeAllocationList widget ID.
            recyclerViewEmployeeAllocationWidgetList?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.visibility =
                    View.GONE
            if (widget!!.widgetID == Enums.DashBoardWidgetName.getCode(Enums.DashBoardWidgetName.EmployeeAllocationList)) {
                // A null balance counts as 0. For example, rows with balances 100.5, null and 20
                // give 120.5, which is formatted with the amount decimal-place setting.
                val balance = models?.sumByDouble { it.balance ?: 0.0 }
                textViewDashboardWidgetUnPaid?.text = CurrencyUtils.formatCurrencyBasedOnLocale(balance.toString(), context, false, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
            }
        } else {
            // The empty state resets the total to a formatted 0.0 and fills the empty message with
            // the widget's name.
            recyclerViewEmployeeAllocationWidgetList?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.visibility = View.VISIBLE
            textViewDashboardWidgetUnPaid?.text = CurrencyUtils.formatCurrencyBasedOnLocale("0.0", context, false, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
            textViewEmptyDashboardWidget?.text= String.format( getString(R.string.empty_widget_message),widget?.widgetName)

        }
    }


    companion object {
        /**
         * Suffix for the filter-success broadcast action and the tag passed to the filter-options
         * service; both must use the same value.
         */
        var TAG = "ProjectAllocationByActivityListWidgetFragment"
        /**
         * Stores the widget under the key that onCreate reads back into widget.
         */
        fun newInstance(widget: Widget?): ProjectAllocationByActivityListWidgetFragment {
            val fragment = ProjectAllocationByActivityListWidgetFragment()
            val args = Bundle()
            args.putParcelable("com.jalvovex.core.ui.key_model", widget)
            fragment.arguments = args
            return fragment
        }
    }
}
