/*
 * Shows one dashboard widget as a paged, pull-to-refresh list of EmployeeAllocation rows, with an
 * editable title and an Allocated/Used/Balance totals bar. onCreate reads the Widget from the
 * fragment arguments and builds the intent filter. onViewCreated shows any rows cached by
 * DashBoardPersistenceManager, and onCreateView starts a filter-options download. When that
 * download's TAG-suffixed success broadcast arrives, the receiver asks
 * DashboardEmployeeAllocationWidgetPageSyncIntentService for pages. Each page comes back as a
 * local broadcast, and onSuccess either uses it as the new dataset (page 0) or appends it to
 * models, then saves it for the session and pushes it into the adapter. The receiver is registered
 * only between onResume and onPause, so broadcasts sent while the fragment is paused never reach
 * it.
 */
package com.jalvovex.core.ui.dashboard.employeeallocationwidget

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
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
import com.jalvovex.core.global.DashboardWidgetDataPref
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
 * Serves as its own click listener for the fab, refresh listener for the swipe layout and
 * OnPageScrolled listener for the endless recycler, whose onPageNext calls drive the page
 * requests.
 */
class DashboardEmployeeAllocationListWidgetFragment : Fragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnPageScrolled {
    private var recyclerViewEmployeeAllocationWidgetList: GilgameshEndlessRecyclerView? = null
    private var swipeListView: SwipeRefreshLayout? = null
    private var imageViewMarginQuickFilter: ImageView? = null
    private var fab: FloatingActionButton? = null
    private var textViewEmptyDashboardWidget: TextView? = null
    private lateinit var textViewWidgetName: TextView
    private lateinit var editTextWidgetHeading: EditText
    /**
     * Set only from the arguments in onCreate. Many later calls use widget!!, so the fragment
     * needs a non-null Widget from newInstance, or onCreateView throws at its first widget!!.
     */
    internal var  widget: Widget? =null
    private var viewEmployeeAllocation : View? = null

    private var cardViewDashboardListWidget: CardView? = null
    private lateinit var viewGroup1Total: LinearLayout
    private var lbl01: TextView? = null
    private var val01: TextView? = null
    private var textViewDashboardWidgetPaid: TextView? = null
    private var textViewDashboardWidgetUnPaid: TextView? = null
    private var textViewDashboardWidgetPaidLabel: TextView? = null
    private var textViewDashboardWidgetUnPaidLabel: TextView? = null
    private var valLast: TextView? = null

    /**
     * A single receiver object per fragment, so the instance registered in onResume is the same
     * one unregistered in onPause.
     */
    private var dashboardEmployeeAllocationWidgetBroadcastReceiver = DashboardEmployeeAllocationWidgetBroadcastReceiver()
    var intentFilter: IntentFilter? = null

    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager
    /**
     * The in-memory dataset. It is replaced when page 0 arrives, appended to for later pages,
     * saved for the session and given to the adapter; readFromPersistenceStorage resets it to an
     * empty list when nothing usable is cached.
     */
    internal var models: ArrayList<EmployeeAllocation>? = ArrayList()

    /**
     * Request code passed to startActivityForResult for FilterActivity, so onActivityResult can
     * tell that result apart from any other.
     */
    private val DASHBOARD_EMPLOYEEALLOCATIONLIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE = 2314
    /**
     * Created in populateRecyclerView. It is set to null when the filter screen opens, so the next
     * successful page builds a fresh adapter instead of calling updateNextPage on the old one.
     */
    private var employeeAllocationWidgetRecyclerViewAdapter: EmployeeAllocationWidgetRecyclerViewAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onViewCreated and onPause, which both use this lateinit field; touching
        // it earlier throws.
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        val actions: ArrayList<String> = ArrayList()
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEEALLOCATION_WIDGET_DOWNLOAD_STARTED_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEEALLOCATION_WIDGET_DOWNLOAD_SUCCESS_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEEALLOCATION_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION")
        // Only this action carries the TAG suffix. It matches the TAG that onCreateView and
        // onRefresh pass to FilterOptionsIntentService, while the three widget actions are plain.
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG)
        intentFilter = BroadcastUtils.buildIntentFilter(actions)
        if (arguments != null) {
            widget = arguments?.getParcelable<Widget>("com.jalvovex.core.ui.key_model")
        }
        viewEmployeeAllocation = requireActivity().findViewById(android.R.id.content)
    }

    override fun onResume() {
        // intentFilter!! relies on onCreate having built the filter; each registration here is
        // undone in onPause.
        LocalBroadcastManager.getInstance(requireActivity())
                .registerReceiver(dashboardEmployeeAllocationWidgetBroadcastReceiver, intentFilter!!)
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Saves session data before the receiver is unregistered, so rows gathered by onSuccess
        // during this visit are handed over for the next session.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(dashboardEmployeeAllocationWidgetBroadcastReceiver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dashboard_list_widget, container, false)
        // Every view creation starts a filter-options download; its success broadcast is what
        // leads the receiver to request the first page or to resync the cached rows.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget!!.dashboardWidget_ID,DashboardEmployeeAllocationListWidgetFragment.  TAG)
        setHasOptionsMenu(true)

        recyclerViewEmployeeAllocationWidgetList = view.findViewById(com.bqecore.R.id.recyclerViewDashBoardListWidget)
        fab = view.findViewById(com.bqecore.R.id.fab)
        swipeListView = view.findViewById(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget)
        imageViewMarginQuickFilter = view.findViewById(com.bqecore.R.id.imageViewMarginQuickFilter)
        textViewEmptyDashboardWidget = view.findViewById<View>(com.bqecore.R.id.textViewEmptyDashboardWidget) as TextView
        textViewWidgetName = view.findViewById<View>(R.id.tvWidgetTitle) as TextView
        editTextWidgetHeading = view.findViewById<View>(R.id.etWidgetTitle) as EditText
        val id = widget!!.widgetID

            // The totals bar is wired only for the EmployeeAllocationList widget code. For any
            // other widgetID the total views stay null, and the later val01?.text style writes are
            // skipped.
            id?.let {
                if (it == Enums.DashBoardWidgetName.getCode(Enums.DashBoardWidgetName.EmployeeAllocationList)) {
                    //set Total Labels
                    setTotalLabel(view)
                }
            }

        // The fab gets a click listener and is then hidden at once, so onClick runs only if the
        // fab is shown again.
        if (fab != null) {
            fab!!.setOnClickListener(this)
        }
        if (fab != null) {
            fab!!.hide()
        }
        if (swipeListView != null) {
            swipeListView!!.setOnRefreshListener(this)
        }
        textViewWidgetName.text = widget?.name
        // The title goes into both the TextView and the EditText; the editor-action listener in
        // lsiteners writes edits back into widget.name.
        editTextWidgetHeading.setText(widget!!.name)

        if (imageViewMarginQuickFilter != null) {
            imageViewMarginQuickFilter!!.setOnClickListener {
                val intent = Intent(activity, FilterActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
                intent.putExtra("com.jalvovex.core.ui.KEY_GUID", widget?.dashboardWidget_ID)
                intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
                // Dropping the adapter here makes onSuccess build a new one through
                // populateRecyclerView when the filtered results arrive.
                employeeAllocationWidgetRecyclerViewAdapter=null
                startActivityForResult(intent,
                        DASHBOARD_EMPLOYEEALLOCATIONLIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE)
            }
        }
        if (recyclerViewEmployeeAllocationWidgetList != null) {
            recyclerViewEmployeeAllocationWidgetList!!.addPagingListener(this)
        }
        lsiteners()
        return view
    }
    /**
     * Sets the keyboard action to Done with a plain text raw input type, so pressing Done reaches
     * the editor-action listener below.
     */
    private fun lsiteners(){
        editTextWidgetHeading.imeOptions = EditorInfo.IME_ACTION_DONE
        editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT)

        // Returning false leaves the touch to the EditText's own handling for focus and cursor
        // placement; the edit icon is removed while editing.
        editTextWidgetHeading.setOnTouchListener { v: View?, event: MotionEvent? ->
            editTextWidgetHeading.isCursorVisible = true
            editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            false
        }
        // On Done, a blank title only shows a toast. A non-blank title restores the edit icon,
        // hides the cursor, renames widget, hides the keyboard, renames the selected tab and calls
        // updateWidget. Done always returns true to consume the action; other actions return
        // false.
        editTextWidgetHeading.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {

                val context: Context? = context
                if (!editTextWidgetHeading.text.toString().isBlank()) {
                    editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_24dp_small, 0)
                    editTextWidgetHeading.isCursorVisible = false
                    widget?.let {
                        it.name = editTextWidgetHeading.text.toString()
                    }
                    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(this.view?.windowToken, 0)
                    // Casts parentFragment to DashBoardContentFragment, so this fragment must be
                    // hosted as that fragment's child or the cast throws ClassCastException.
                    val i = (parentFragment as DashBoardContentFragment).tabLayout.selectedTabPosition
                    val tab = (parentFragment as DashBoardContentFragment).tabLayout.getTabAt(i)
                    if (tab != null) {
                        // Renames whichever tab is currently selected in the parent's tabLayout
                        // with the new widget name.
                        tab.text = widget!!.name
                    }
                    if (context != null) {
                        // updateWidget runs only while the fragment still has a context.
                        updateWidget(widget!!, context)
                    }
                } else
                    Toast.makeText(this@DashboardEmployeeAllocationListWidgetFragment.context, "Provide valid title", Toast.LENGTH_SHORT).show()

                return@setOnEditorActionListener true
            }

            false
        }

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the empty layout first; readFromPersistenceStorage then decides between the list
        // and the empty state.
        this.view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.visibility = View.GONE
        readFromPersistenceStorage()
    }

    /**
     * Looks up the cached entry by dashboardWidget_ID. The as? cast checks only for ArrayList,
     * since the element type is erased. For example, three cached rows show the list and totals,
     * while a missing entry, a non-list value or zero rows resets models to an empty list and
     * shows the empty message.
     */
    private fun readFromPersistenceStorage() {
        val dashboardPersistedDataModel = dashBoardPersistenceManager.getWidget(this.widget?.dashboardWidget_ID)
        if (dashboardPersistedDataModel != null) {
            models = dashboardPersistedDataModel.widgetData as? ArrayList<EmployeeAllocation>
            if (models != null && models!!.size > 0) {
                handleEmptyList(true)
                populateRecyclerView()
            } else {
                models = ArrayList()
                handleEmptyList(false)
            }
        } else {
            models = ArrayList()
            handleEmptyList(false)
        }
    }

    /**
     * Each call installs a new LinearLayoutManager and a new adapter holding the current models
     * list and widgetID.
     */
    private fun populateRecyclerView() {
        if (recyclerViewEmployeeAllocationWidgetList != null) {
            recyclerViewEmployeeAllocationWidgetList!!.layoutManager = LinearLayoutManager(context)
        }
        val recyclerViewDashBoardListWidgetRecyclerViewAdapter = EmployeeAllocationWidgetRecyclerViewAdapter(requireContext(), models!!,widget?.widgetID)
        this.employeeAllocationWidgetRecyclerViewAdapter = recyclerViewDashBoardListWidgetRecyclerViewAdapter
        recyclerViewEmployeeAllocationWidgetList?.setAdapter(recyclerViewDashBoardListWidgetRecyclerViewAdapter)
    }
    /**
     * Fills in the labels and starts all three totals at "0.0"; handleEmptyList later overwrites
     * them from DashboardWidgetDataPref or resets them.
     */
    private fun setTotalLabel(view: View) {
        cardViewDashboardListWidget = view.findViewById<View>(com.bqecore.R.id.cardViewTotalBottomBar) as CardView
        textViewDashboardWidgetPaid = view.findViewById<View>(com.bqecore.R.id.textView02TotalsBottomBarValue) as TextView
        textViewDashboardWidgetPaid = view.findViewById<View>(com.bqecore.R.id.textView02TotalsBottomBarValue) as TextView

        viewGroup1Total = view.findViewById<View>(com.bqecore.R.id.viewGroup1TotalBottomBar) as LinearLayout
        lbl01 = view.findViewById<View>(com.bqecore.R.id.textView01TotalsBottomBarLabel) as TextView
        val01 = view.findViewById<View>(com.bqecore.R.id.textView01TotalsBottomBarValue) as TextView
        textViewDashboardWidgetPaidLabel = view.findViewById<View>(com.bqecore.R.id.textView02TotalsBottomBarLabel) as TextView
        textViewDashboardWidgetUnPaid = view.findViewById<View>(com.bqecore.R.id.textView03TotalsBottomBarValue) as TextView
        textViewDashboardWidgetUnPaidLabel = view.findViewById<View>(com.bqecore.R.id.textView03TotalsBottomBarLabel) as TextView

        lbl01?.text = "Allocated"
        textViewDashboardWidgetPaidLabel?.text = "Used"
        textViewDashboardWidgetUnPaidLabel?.text = "Balance"

        viewGroup1Total.visibility = View.VISIBLE

        cardViewDashboardListWidget?.visibility = View.VISIBLE

        textViewDashboardWidgetPaidLabel?.visibility = View.VISIBLE
        textViewDashboardWidgetPaid?.visibility = View.VISIBLE


        val01?.text ="0.0"
        textViewDashboardWidgetPaid?.text ="0.0"
        textViewDashboardWidgetUnPaid?.text ="0.0"
    }
    /**
     * When online, restarts the filter-options download and keeps the spinner on until a success
     * or failure broadcast clears it. When offline, nothing will send such a broadcast, so the
     * spinner is turned off here.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(requireContext())) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget?.dashboardWidget_ID,DashboardEmployeeAllocationListWidgetFragment. TAG)
            swipeListView!!.isRefreshing = true
        } else {
            Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show()
            swipeListView!!.isRefreshing = false
        }
    }

    override fun onClick(view: View) {
        if (view.id == com.bqecore.R.id.fab) {
            val intent = Intent(activity, ToDoDetailEditActivity::class.java)
            intent.putExtra("todo_files_code_opening_mode_value", "new_mode")
            startActivity(intent)
        }
    }

    /**
     * Called by the endless recycler; forwards pageSize, pageNumber and showProgress together with
     * the widget, and numberOfPagesThousandWise is not used.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        DashboardEmployeeAllocationWidgetPageSyncIntentService.startActionGetPage(requireContext(), pageSize, pageNumber, widget!!, showProgress)
    }

    /**
     * Only an OK result from the filter screen acts. It resets the shared paging state and reshows
     * cached rows, then requests page 0 of 25 rows with progress, whose result replaces models.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == DASHBOARD_EMPLOYEEALLOCATIONLIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE) {
            GilgameshEndlessRecyclerView.resetPaging()
            readFromPersistenceStorage()
            DashboardEmployeeAllocationWidgetPageSyncIntentService.startActionGetPage(requireContext(), 25, 0, widget!!, true)
        }
    }

    inner class DashboardEmployeeAllocationWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Passes no fallback list and page 0; onSuccess overrides both from the intent extras
            // when they are present.
            if (action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEEALLOCATION_WIDGET_DOWNLOAD_SUCCESS_ACTION") {
                onSuccess(intent, null, 0)
            } else if (action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEEALLOCATION_WIDGET_DOWNLOAD_STARTED_ACTION") {
                if (swipeListView != null) {
                    swipeListView!!.isRefreshing = true
                }
            } else if (action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEEALLOCATION_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION") {
                if (swipeListView != null) {
                    swipeListView!!.isRefreshing = false
                }
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                    UIutils.showSnackbarInFragment(view, "Dismiss", intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), 0, true)
                }
            } else if (action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG) {
                // nothing loaded yet: request the first page
                if (models != null) {
                    // With rows already present, ScrollUtils re-requests page 0 sized to cover
                    // them (25 rows cached: a page 0 of 50), which refreshes them.
                    if (models != null && models?.size == 0) {
                        DashboardEmployeeAllocationWidgetPageSyncIntentService.startActionGetPage(context, 25, 0, widget!!, true)
                        // Returning here keeps ScrollUtils.updateLocalDataSet from also running
                        // for the empty list.
                        return
                    }

                }
                if (models != null) {
                    ScrollUtils.updateLocalDataSet(models!!.size, this@DashboardEmployeeAllocationListWidgetFragment)
                }
            }
        }

        /**
         * Takes the rows and page number from the KEY_MODELS and KEY_PAGE_NUMBER extras when
         * present. For example, with 25 rows held, page 1 bringing 25 more leaves 50 in models;
         * those are saved and passed whole to updateNextPage. A page 0 of 10 rows makes the
         * received list itself the new models.
         */
        private fun onSuccess(intent: Intent, receivedModels: ArrayList<EmployeeAllocation>?, pageNumber: Int) {
            var receivedModels = receivedModels
            if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                receivedModels = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? ArrayList<EmployeeAllocation>
            }
            if (receivedModels != null && !receivedModels.isEmpty()) {
                // prepare local dataset with the received data
                var pageNumber = pageNumber
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER")) {
                    pageNumber = intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0)
                }
                if (pageNumber == 0) {
                    // simply transfer everything to models
                    models = receivedModels
                } else {
                    // append the received models to the current models
                    var i = 0
                    // Appends the received rows in order over indices 0 to size-1; if models is
                    // null, nothing is added.
                    val receivedSize: Int = receivedModels.size - 1
                    while (i <= receivedSize) {

                        models?.add(receivedModels[i])
                        i++
                    }
                }
                // here we have the local dataset ready
                dashBoardPersistenceManager.saveForSession(models, widget!!.dashboardWidget_ID)
                // Besides showing the list, this refreshes the totals bar from
                // DashboardWidgetDataPref.
                handleEmptyList(true)
                // An existing adapter is given the whole accumulated list, not only the new page;
                // without one, populateRecyclerView builds an adapter over models.
                if (employeeAllocationWidgetRecyclerViewAdapter != null && models != null && !models!!.isEmpty()) {
                    employeeAllocationWidgetRecyclerViewAdapter!!.updateNextPage(models!!)
                } else {
                    populateRecyclerView()
                }
            } else {
                // An empty page 0 (a refresh or new filter with no rows) drops the old rows. An
                // empty later page, or a missing response, leaves the current rows visible.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER") && intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0) == 0) {
                    models = ArrayList()
                    dashBoardPersistenceManager.saveForSession(models, widget!!.dashboardWidget_ID)
                }
                // The empty state appears only when models ends up empty, so a failed or empty
                // later page keeps earlier rows on screen.
                if (models != null && models!!.isEmpty()) {
                    handleEmptyList(false)
                }
            }
            // Every path through onSuccess ends by stopping the refresh spinner.
            if (swipeListView != null) {
                swipeListView!!.isRefreshing = false
            }
        }
    }

    /**
     * With showList true, shows the list and, for the EmployeeAllocationList widget, fills the
     * totals; if the stored totals object is null, the previous totals text stays. With false,
     * hides the list, shows the empty message and resets all three totals to "0.0".
     */
    private fun handleEmptyList(showList: Boolean) {
        if (showList) {
            if (recyclerViewEmployeeAllocationWidgetList != null) {
                recyclerViewEmployeeAllocationWidgetList!!.visibility = View.VISIBLE
            }
            view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.visibility = View.GONE
            if (widget!!.widgetID == Enums.DashBoardWidgetName.getCode(Enums.DashBoardWidgetName.EmployeeAllocationList)) {
                val totalValue = DashboardWidgetDataPref.getEmpAllocationWidgetTotal(context)
                if(totalValue != null){
                    // A missing field counts as 0.0, so usedHours of null is passed on as the
                    // string "0.0".
                    val totalHoure = totalValue.totalHours?:0.0
                    val usedHoure = totalValue.usedHours?:0.0
                    val balanceHoure = totalValue.balance?:0.0
                    val01?.text = CurrencyUtils.minifyLargeNumbers(totalHoure.toString(), context, false)
                    textViewDashboardWidgetPaid?.text = CurrencyUtils.minifyLargeNumbers(usedHoure.toString(), context, false)
                    textViewDashboardWidgetUnPaid?.text = CurrencyUtils.minifyLargeNumbers(balanceHoure.toString(), context, false)
                }
            }

        } else {
            if (recyclerViewEmployeeAllocationWidgetList != null) {
                recyclerViewEmployeeAllocationWidgetList!!.visibility = View.GONE
            }
            view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.visibility = View.VISIBLE
            if (textViewEmptyDashboardWidget != null) {
                val empty_message = getString(R.string.empty_widget_message)
                // Puts widgetName into the empty_widget_message format string.
                textViewEmptyDashboardWidget!!.text = String.format(empty_message, widget?.widgetName)
            }
            val01?.text = CurrencyUtils.minifyLargeNumbers("0.0", context, false)
            textViewDashboardWidgetPaid?.text = CurrencyUtils.minifyLargeNumbers("0.0", context, false)
            textViewDashboardWidgetUnPaid?.text = CurrencyUtils.minifyLargeNumbers("0.0", context, false)
        }
    }

    companion object {
        /**
         * Shared by all instances. It is appended to the filter-success action and passed to
         * FilterOptionsIntentService, so every instance listens for the same suffixed action.
         */
        var TAG = "DashboardEmployeeAllocationListWidgetFragment"

        /**
         * Stores the widget under the key that onCreate reads. A null widget is accepted here but
         * makes onCreateView throw at widget!!.
         */
        fun newInstance(widget: Widget?): DashboardEmployeeAllocationListWidgetFragment {
            val widgetFragment = DashboardEmployeeAllocationListWidgetFragment()
            val b = Bundle()
            b.putParcelable("com.jalvovex.core.ui.key_model", widget)
            widgetFragment.arguments = b
            return widgetFragment
        }
    }
}
