/*
 * Shows a dashboard widget's employee allocation rows in a paged, pull-to-refresh list with an
 * editable title, and adds a balance total bar for the EmployeeAllocationList widget. Creating the
 * view requests filter options, and the filter-success broadcast starts a page fetch from
 * ProjectAllocationWidgetPageSyncIntentService. Page broadcasts reach onSuccess, which replaces or
 * appends rows in models, saves them per widget through DashBoardPersistenceManager and updates or
 * builds the adapter. The lifecycle methods, the inner receiver and the paging callback all share
 * models, the adapter and widget. The receiver is registered only between onResume and onPause, so
 * broadcasts sent while paused are missed.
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
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager
import com.jalvovex.core.ui.dashboard.updateWidget
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.todo.ToDoDetailEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable

class ProjectAllocationListWidgetFragment : Fragment(), View.OnClickListener,
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, OnPageScrolled {

    /**
     * Created in onCreate; holds the cached rows for each widget, keyed by dashboardWidget_ID.
     */
    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager

    //----View/Widget objects start----
    private var imageViewMarginQuickFilter: ImageView? = null
    private var swipeListView: androidx.swiperefreshlayout.widget.SwipeRefreshLayout? = null
    private var viewEmployeeAllocation: View? = null
    private var employeeAllocationWidgetRecyclerViewAdapter: EmployeeAllocationWidgetRecyclerViewAdapter? = null
    private var recyclerViewEmployeeAllocationWidgetList: GilgameshEndlessRecyclerView? = null
    private var fab: FloatingActionButton? = null
    private var cardViewDashboardListWidget: CardView? = null
    /**
     * These four label fields and the card are bound only in setTotalLabel, so for any other
     * widget ID they stay null and the ?. total updates in handleEmptyList do nothing.
     */
    private var textViewDashboardWidgetPaid: TextView? = null
    private var textViewDashboardWidgetUnPaid: TextView? = null
    private var textViewDashboardWidgetPaidLabel: TextView? = null
    private var textViewDashboardWidgetUnPaidLabel: TextView? = null
    /**
     * Bound in onCreateView before lsiteners runs, which is what lets lsiteners use them without
     * null checks.
     */
    private lateinit var textViewWidgetName: TextView
    private lateinit var editTextWidgetHeading: EditText
    /**
     * Read from the arguments in onCreate; much of the code uses widget!!, so the fragment must be
     * created through newInstance with a non-null widget.
     */
    internal var widget: Widget? = null
    //----View/Widget objects end----

    private var dashboardEmployeeAllocationWidgetBroadcastReceiver = DashboardEmployeeAllocationWidgetBroadcastReceiver()
    /**
     * Built in onCreate and force-unwrapped in onResume, so onCreate must run first.
     */
    var intentFilter: IntentFilter? = null

    /**
     * Backing rows for the list and for the total; page 0 replaces the list, and later pages
     * append to it. Its size decides whether a filter-success broadcast fetches a fresh first page
     * or refreshes the rows already held.
     */
    internal var models: ArrayList<EmployeeAllocation>? = ArrayList()
    private var textViewEmptyDashboardWidget: TextView? = null
    /**
     * onActivityResult matches this code to recognise a result coming back from FilterActivity.
     */
    private val DASHBOARD_PROJECTALLOCATION_WIDGET_REQUEST_FILTER_ACTIVITY_CODE = 1213

    companion object {

        /**
         * Passed to the filter service and appended to the filter-success action, so the receiver
         * only picks up filter results tagged with this string.
         */
        var TAG = "ProjectAllocationListWidgetFragment"

        /**
         * Stores the widget under the same key that onCreate reads back.
         */
        fun newInstance(widget: Widget?): ProjectAllocationListWidgetFragment {
            val fragment = ProjectAllocationListWidgetFragment()
            val args = Bundle()
            args.putParcelable("com.jalvovex.core.ui.key_model", widget)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        dashBoardPersistenceManager = DashBoardPersistenceManager(context)

        val actions = java.util.ArrayList<String>()
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTALLOCATION_WIDGET_DOWNLOAD_SUCCESS_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTALLOCATION_DOWNLOAD_STARTED_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTALLOCATION_LIST_DOWNLOAD_FAILURE_ACTION")
        // Only this action carries the TAG suffix; the three project allocation actions are
        // matched as plain strings.
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG)
        intentFilter = BroadcastUtils.buildIntentFilter(actions)

        if (arguments != null) {
            widget = arguments!!.getParcelable("com.jalvovex.core.ui.key_model") //get the clicked item from the list
        }

        viewEmployeeAllocation = requireActivity().findViewById(android.R.id.content)
    }

    /**
     * Registering here and unregistering in onPause keeps the receiver active only while the
     * fragment is resumed.
     */
    override fun onResume() {
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(dashboardEmployeeAllocationWidgetBroadcastReceiver, intentFilter!!)
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        //save datamodel locally for session
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(dashboardEmployeeAllocationWidgetBroadcastReceiver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dashboard_list_widget, container, false)

        // Each view creation starts a filter options download; its success broadcast is what
        // triggers the first page load in the receiver.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(
            requireContext(),
            widget!!.dashboardWidget_ID,
            TAG
        )
        setHasOptionsMenu(true)

        //init the views
        recyclerViewEmployeeAllocationWidgetList =
            rootView.findViewById(com.bqecore.R.id.recyclerViewDashBoardListWidget)
        fab = rootView.findViewById(com.bqecore.R.id.fab)
        swipeListView = rootView.findViewById(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget)
        imageViewMarginQuickFilter =
            rootView.findViewById(com.bqecore.R.id.imageViewMarginQuickFilter)
        textViewEmptyDashboardWidget =
            rootView.findViewById<View>(com.bqecore.R.id.textViewEmptyDashboardWidget) as TextView
        textViewWidgetName = rootView.findViewById<View>(R.id.tvWidgetTitle) as TextView
        editTextWidgetHeading = rootView.findViewById<View>(R.id.etWidgetTitle) as EditText



        // The total bar is set up only when the widget's widgetID equals the
        // EmployeeAllocationList code; every other widget shows the list alone.
        val guid = widget!!.widgetID

        val EmployeeAllocationList: Int = Enums.DashBoardWidgetName.getCode(Enums.DashBoardWidgetName.EmployeeAllocationList)

        if (guid != null && guid == EmployeeAllocationList) {
            setTotalLabel(rootView)
        }

        //sets listeners
        fab?.setOnClickListener(this)
        // The click listener is attached, but the button starts hidden, so onClick runs only if
        // something later shows it.
        fab?.hide()
        swipeListView?.setOnRefreshListener(this)
        textViewWidgetName.text = widget?.name
        editTextWidgetHeading.setText(widget!!.name)
        // Opens the filter screen for this widget. The adapter is cleared first so that the next
        // page result rebuilds it in populateRecyclerView rather than calling updateNextPage on
        // the old one.
        imageViewMarginQuickFilter?.setOnClickListener {
            val i = Intent(activity, FilterActivity::class.java)
            i.putExtra(
                "com.jalvovex.core.ui.KEY_MODULE",
                Enums.ModuleNames.Dashboard as Serializable
            ) //means context Project, Task etc
            i.putExtra(
                "com.jalvovex.core.ui.KEY_GUID",
                widget?.dashboardWidget_ID
            ) //a modules dashboard guid inorder to differentiate similar filter.
            i.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
            employeeAllocationWidgetRecyclerViewAdapter=null
            startActivityForResult(
                i,
                DASHBOARD_PROJECTALLOCATION_WIDGET_REQUEST_FILTER_ACTIVITY_CODE
            )

        }
        // The endless recycler view calls onPageNext when more rows are needed.
        recyclerViewEmployeeAllocationWidgetList?.addPagingListener(this);        //enable paging

        lsiteners()
        return rootView
    }

    /**
     * Makes the title editable in place. Touching it shows the cursor and hides the edit icon, and
     * returning false leaves normal touch handling to the EditText.
     */
    private fun lsiteners() {
        editTextWidgetHeading.imeOptions = EditorInfo.IME_ACTION_DONE
        editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT)

        editTextWidgetHeading.setOnTouchListener { v, event ->
            editTextWidgetHeading.isCursorVisible = true
            editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

            false
        }

        editTextWidgetHeading.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {


                // A blank title is rejected with a toast, but the action is still consumed, so the
                // keyboard stays open for another try.
                if (editTextWidgetHeading.text.toString().isNullOrBlank()) {
                    Toast.makeText(context, "Provide valid title", Toast.LENGTH_SHORT).show()
                } else {
                    editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_24dp_small, 0)

                    editTextWidgetHeading.isCursorVisible = false

                    // On a valid title the widget name is updated, the keyboard is hidden, the
                    // selected tab in the parent is renamed and the widget is saved via
                    // updateWidget.
                    widget?.name = editTextWidgetHeading.text.toString()


                    val inputManager =
                        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(
                        view?.windowToken,
                        0
                    )

                    // The cast requires the parent fragment to be a DashBoardContentFragment; any
                    // other parent throws ClassCastException.
                    val slectedPosition =
                        (parentFragment as DashBoardContentFragment).tabLayout.selectedTabPosition
                    val tab =
                        (parentFragment as DashBoardContentFragment).tabLayout.getTabAt(
                            slectedPosition
                        )
                    tab?.setText(widget!!.name)

                    context?.let { updateWidget(widget!!, it) }
                }
                return@setOnEditorActionListener true
            }

            // Returning false for other IME actions lets the EditText apply its default handling.
            false
        }
    }


    /**
     * The empty layout is hidden first, and readFromPersistenceStorage then shows it again if no
     * cached rows exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val lnearLayoutEmpty =
            this.view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)
        lnearLayoutEmpty?.visibility = View.GONE

        //read from local persistance storage
        readFromPersistenceStorage()

    }

    /**
     * Loads cached rows for this widget. If the cache is missing, the data is not an ArrayList
     * (the as? cast yields null) or it has no rows, models becomes a new empty list and the empty
     * state is shown. With, say, three cached rows, the list is shown and the adapter is built.
     */
    private fun readFromPersistenceStorage() {
        //read from local persistance storage
        val model = dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)
        if (model != null) {
            models = model.widgetData as? ArrayList<EmployeeAllocation>
            if (models != null && models!!.size > 0) {
                handleEmptyList(true)
                populateRecyclerView()
            } else {

                models = ArrayList()
                handleEmptyList(false)
            }//no data
        } else {
            models = ArrayList()
            handleEmptyList(false)
        }//no data
    }

    /**
     * Each call creates a fresh layout manager and adapter over the current models and the
     * widget's widgetID, which replaces any existing adapter.
     */
    private fun populateRecyclerView() {
        recyclerViewEmployeeAllocationWidgetList?.setLayoutManager(
            LinearLayoutManager(
                context
            )
        )

        employeeAllocationWidgetRecyclerViewAdapter =
            EmployeeAllocationWidgetRecyclerViewAdapter(
                requireContext(),
                models!!,
                widget?.widgetID
            )

        recyclerViewEmployeeAllocationWidgetList?.setAdapter(
            employeeAllocationWidgetRecyclerViewAdapter
        )
    }

    /**
     * Reuses the bottom totals bar by hiding the paid column and relabelling the unpaid column as
     * "Balance". The value stays "0.0" until handleEmptyList writes the formatted sum.
     */
    private fun setTotalLabel(rootView: View) {
        cardViewDashboardListWidget =
            rootView.findViewById<View>(com.bqecore.R.id.cardViewTotalBottomBar) as CardView
        textViewDashboardWidgetPaid =
            rootView.findViewById<View>(com.bqecore.R.id.textView02TotalsBottomBarValue) as TextView
        textViewDashboardWidgetUnPaid =
            rootView.findViewById<View>(com.bqecore.R.id.textView03TotalsBottomBarValue) as TextView
        textViewDashboardWidgetPaidLabel =
            rootView.findViewById<View>(com.bqecore.R.id.textView02TotalsBottomBarLabel) as TextView
        textViewDashboardWidgetUnPaidLabel =
            rootView.findViewById<View>(com.bqecore.R.id.textView03TotalsBottomBarLabel) as TextView

        cardViewDashboardListWidget!!.visibility = View.VISIBLE
        textViewDashboardWidgetPaidLabel!!.visibility = View.GONE
        textViewDashboardWidgetPaid!!.visibility = View.GONE
        textViewDashboardWidgetUnPaidLabel!!.text = "Balance"
        textViewDashboardWidgetUnPaid!!.text = "0.0"

    }

    /**
     * Online, refresh repeats the filter options request, and the receiver then reloads rows
     * through the filter-success path. Offline, a snackbar is shown and the spinner is stopped
     * immediately.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(requireContext())) {

            FilterOptionsIntentService.startActionDashbOardFilterOptions(
                requireContext(),
                widget?.dashboardWidget_ID,
                TAG
            )
            swipeListView!!.setRefreshing(true)// show progress bar
        } else {
            Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show()
            swipeListView!!.setRefreshing(false)// hide progress bar
        }

    }

    /**
     * Opens the to-do editor in new mode when the floating button is clicked.
     */
    override fun onClick(v: View) {
        if (v.id == com.bqecore.R.id.fab) {
            // open todo new activity
            val i = Intent(activity, ToDoDetailEditActivity::class.java)
            i.putExtra("todo_files_code_opening_mode_value", "new_mode")
            startActivity(i)
        }
    }

    /**
     * Drives the list from sync broadcasts: filter success starts or refreshes page loads,
     * download start and failure toggle the spinner, and download success hands the page to
     * onSuccess.
     */
    inner class DashboardEmployeeAllocationWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Filter options are ready. With nothing cached, page 0 is fetched with a page size of
            // 25. Otherwise ScrollUtils re-requests page 0 sized to cover the rows already held,
            // which refreshes them.
            if (action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG) {
                if (models != null && models!!.size == 0) {
                    ProjectAllocationWidgetPageSyncIntentService.startActionGetPage(
                        context,
                        25,
                        0,
                        widget!!,
                        true
                    )
                } else {
                    if (models != null) {
                        ScrollUtils.updateLocalDataSet(models!!.size, this@ProjectAllocationListWidgetFragment)
                    }
                }
            } else if (action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTALLOCATION_WIDGET_DOWNLOAD_SUCCESS_ACTION") {
                // The null list and page 0 are only defaults; onSuccess takes both from the intent
                // extras when they are present.
                onSuccess(intent, null, 0)
            } else if (action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTALLOCATION_DOWNLOAD_STARTED_ACTION") {
                swipeListView?.setRefreshing(true)// show progress bar
            } else if (action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTALLOCATION_LIST_DOWNLOAD_FAILURE_ACTION") {
                swipeListView?.setRefreshing(false)// hide progress bar
                // A failure message appears only when the service supplied one; otherwise the
                // spinner just stops.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                    UIutils.showSnackbarInFragment(
                        view,
                        "Dismiss",
                        intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "",
                        0,
                        true
                    )
                }
            }
        }

        /**
         * Merges one page into models. Page 0 replaces the list, so a refresh returning 10 rows
         * leaves exactly 10. A later page appends, so 25 held rows plus a 25-row page 1 gives 50.
         * The merged list is saved for the session, and the adapter is then updated or built. An
         * empty page clears rows only when it is page 0, so an empty later page leaves the list
         * unchanged. The spinner is stopped in every case.
         */
        private fun onSuccess(
            intent: Intent,
            receivedModels: ArrayList<EmployeeAllocation>?,
            pageNumber: Int
        ) {
            var receivedModels = receivedModels
            if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                receivedModels =
                    intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? ArrayList<EmployeeAllocation>
            }
            if (receivedModels != null && !receivedModels.isEmpty()) {//we have data

                var receivedPageNumber = pageNumber
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER")) {
                    receivedPageNumber =
                        intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0)//get the page number of this Service call
                }

                if (receivedPageNumber == 0) {//if its first page
                    models =
                        receivedModels//clearing old models and populating with new models from the list received as extra in intent
                } else {//if subsequent pages
                    for (i in receivedModels.indices) { // append to the source models
                        models?.add(receivedModels[i])
                    }
                }//end of else
                //save datamodel locally for session
                dashBoardPersistenceManager.saveForSession(models, widget!!.dashboardWidget_ID)

                handleEmptyList(true)

                // With an adapter already present the whole merged list is passed to
                // updateNextPage. After a filter change the adapter is null, so a new one is built
                // instead.
                if (employeeAllocationWidgetRecyclerViewAdapter != null && models != null && !models!!.isEmpty()) {//if adapter already created

                    employeeAllocationWidgetRecyclerViewAdapter?.updateNextPage(models!!)


                } else {//if adapter not created yet
                    populateRecyclerView()
                }//end of else adapter not created
            } else {//if service sends a null or empty list back
                // An empty page 0 (a refresh or new filter with no rows) drops the old rows.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER") && intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0) == 0) {
                    models = ArrayList()
                    dashBoardPersistenceManager.saveForSession(models, widget!!.dashboardWidget_ID)
                }
                //update recycler view
                if (models != null && models!!.isEmpty()) { //if datasource is empty then update list
                    handleEmptyList(false)
                }
            }//end of else no data
            swipeListView?.setRefreshing(false)// hide progress bar
        }
    }

    /**
     * Forwards the paging request to the sync service; its reply arrives as a download-success
     * broadcast. numberOfPagesThousandWise is not used.
     */
    override fun onPageNext(
        pageSize: Int,
        pageNumber: Int,
        numberOfPagesThousandWise: Int,
        showProgress: Boolean
    ) {
        ProjectAllocationWidgetPageSyncIntentService.startActionGetPage(
            requireContext(),
            pageSize,
            pageNumber,
            widget!!,
            showProgress
        )

    }//end of onPageNext


    //receive filter actiivty's return values
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK from the filter request is handled. Paging is reset and the cached rows
        // are shown, then page 0 with 25 rows is fetched under the new filter.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == DASHBOARD_PROJECTALLOCATION_WIDGET_REQUEST_FILTER_ACTIVITY_CODE) {
                GilgameshEndlessRecyclerView.resetPaging()
                readFromPersistenceStorage()//update data model and recycler view

                //start service to get page
                ProjectAllocationWidgetPageSyncIntentService.startActionGetPage(
                    requireContext(),
                    25,
                    0,
                    widget!!,
                    true
                )
            }
        }//end of if result ok from activity
    }

    /**
     * Toggles between the list and the empty layout. For the EmployeeAllocationList widget it also
     * totals the balances, counting a null balance as 0. For example, balances 120.5, null and 30
     * give 150.5, which is passed as "150.5" to the currency formatter.
     */
    private fun handleEmptyList(hasList: Boolean) {
        if (hasList) {
            this.recyclerViewEmployeeAllocationWidgetList?.visibility = View.VISIBLE
            val lnearLayoutEmpty =
                this.view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)
            lnearLayoutEmpty?.visibility = View.GONE
            var sum: Double? = null

            if (widget!!.widgetID == com.jalvovex.core.global.Enums.DashBoardWidgetName.getCode(com.jalvovex.core.global.Enums.DashBoardWidgetName.EmployeeAllocationList)) {
                this.models?.let {
                    sum = 0.0
                    for (projectAllocation in it) {
                        sum = sum?.plus(projectAllocation.balance ?: 0.0)
                    }
                }
                textViewDashboardWidgetUnPaid?.text = CurrencyUtils.formatCurrencyBasedOnLocale(
                    sum.toString(), context, false, false, null,
                    com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces.Amount, true
                )
            }

        } else {
            this.recyclerViewEmployeeAllocationWidgetList?.visibility = View.GONE
            val lnearLayoutEmpty =
                this.view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)
            lnearLayoutEmpty?.visibility = View.VISIBLE


            // With no rows, the balance shows a formatted zero, and the empty message is filled
            // with the widget's widgetName.
            textViewDashboardWidgetUnPaid?.text = CurrencyUtils.formatCurrencyBasedOnLocale(
                "0.0", context, false, false, null,
                com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces.Amount, true
            )

            this.textViewEmptyDashboardWidget?.text = String.format(
                getString(R.string.empty_widget_message),
                if (widget != null) widget?.widgetName else null
            )

        }
    }


}
