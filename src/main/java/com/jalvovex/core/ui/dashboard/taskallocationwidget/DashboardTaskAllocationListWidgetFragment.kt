/*
 * Shows one dashboard widget's task allocation rows as a paged list, with an editable title and an
 * Allocated/Used/Balance totals bar. onCreate reads the widget from the arguments and builds the
 * intent filter. onCreateView asks FilterOptionsIntentService for the widget's filter options. The
 * inner receiver is registered only between onResume and onPause. It answers the filter-options
 * broadcast by asking for page 0, or by handing ScrollUtils the current row count. Page broadcasts
 * replace or extend the shared models list, save it through DashBoardPersistenceManager and
 * refresh the adapter, while onViewCreated first shows whatever the persistence manager already
 * holds.
 */
package com.jalvovex.core.ui.dashboard.taskallocationwidget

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
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

/**
 * Acts as its own swipe-refresh listener, so a pull calls onRefresh. It is also the paging
 * listener, so scrolling near the end of the list calls onPageNext.
 */
class DashboardTaskAllocationListWidgetFragment : Fragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnPageScrolled {
    /**
     * Request code that onActivityResult matches to tell a FilterActivity result apart from other
     * results.
     */
    private val DASHBOARD_TASKALLOCATION_LIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE = 5483
    private var recyclerViewTaskAllocationWidgetList: GilgameshEndlessRecyclerView? = null
    private var fab: FloatingActionButton? = null
    private var swipeListView: SwipeRefreshLayout? = null
    private var viewTrustFundBalance: View? = null
    private var val01: TextView? = null
    private var lbl01: TextView? = null
    private var cardViewDashboardListWidget: CardView? = null
    private var textViewDashboardWidgetPaid: TextView? = null
    private var textViewDashboardWidgetPaidLabel: TextView? = null
    private var textViewDashboardWidgetUnPaid: TextView? = null
    private var textViewDashboardWidgetUnPaidLabel: TextView? = null
    private var imageViewMarginQuickFilter: ImageView? = null
    private var textViewEmptyDashboardWidget: TextView? = null
    private lateinit var textViewWidgetName: TextView
    private lateinit var editTextWidgetHeading : EditText
    private lateinit var viewGroup1Total: LinearLayout

    /**
     * Unpacked in onCreate from the arguments written by newInstance. Several methods dereference
     * it with !!, so a fragment created without a widget throws once its view is built.
     */
    internal var widget: Widget? = null

    /**
     * The same receiver instance is registered in onResume and unregistered in onPause, which
     * keeps the two calls paired.
     */
    private var dashboardTaskAllocationWidgetBroadcastReceiver = DashboardTaskAllocationWidgetBroadcastReceiver()
    var intentFilter: IntentFilter? = null

    /**
     * Rows currently shown and saved. After readFromPersistenceStorage it is never null, and an
     * empty list means nothing has been loaded yet. The filter broadcast uses that empty case to
     * decide whether to request page 0.
     */
    internal var models: ArrayList<TaskAllocationModel>? = ArrayList()
    private var taskAllocationWidgetRecyclerViewAdapter: TaskAllocationWidgetRecyclerViewAdapter? = null
    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before anything else here reads it. readFromPersistenceStorage, onSuccess and
        // onPause all use this manager.
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)

        val actionTypes = ArrayList<String>()
        actionTypes.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TASK_ALLOCATION_WIDGET_DOWNLOAD_STARTED_ACTION")
        actionTypes.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TASK_ALLOCATION_WIDGET_DOWNLOAD_SUCCESS_ACTION")
        actionTypes.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TASK_ALLOCATION_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION")
        // The action name carries TAG, the same value handed to FilterOptionsIntentService in
        // onCreateView and onRefresh, so this entry matches only that suffixed action.
        actionTypes.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG)
        intentFilter = BroadcastUtils.buildIntentFilter(actionTypes)

        if (arguments != null) {
            widget = arguments?.getParcelable("com.jalvovex.core.ui.key_model")
        }

        // requireActivity throws if the fragment is not attached, and onCreate runs only after
        // attachment.
        viewTrustFundBalance = requireActivity().findViewById(android.R.id.content)
    }

    override fun onResume() {
        // The receiver listens only while the fragment is resumed. Download broadcasts sent while
        // it is paused are not delivered here, and the saved data is what shows on return.
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(dashboardTaskAllocationWidgetBroadcastReceiver, intentFilter!!)
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Session data is written out before the receiver is removed, on every pause.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(dashboardTaskAllocationWidgetBroadcastReceiver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        var rootView = inflater.inflate(R.layout.dashboard_list_widget, container, false)
        // Filter options are requested each time the view is built. The receiver reacts when they
        // arrive, either by loading page 0 or by resyncing the paging position.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget!!.dashboardWidget_ID, TAG)

        setHasOptionsMenu(true)

        recyclerViewTaskAllocationWidgetList = rootView.findViewById(com.bqecore.R.id.recyclerViewDashBoardListWidget)
        fab = rootView.findViewById(com.bqecore.R.id.fab)
        swipeListView = rootView.findViewById(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget)
        imageViewMarginQuickFilter = rootView.findViewById(com.bqecore.R.id.imageViewMarginQuickFilter)
        textViewEmptyDashboardWidget = rootView.findViewById(com.bqecore.R.id.textViewEmptyDashboardWidget)
        textViewWidgetName = rootView.findViewById(R.id.tvWidgetTitle)
        editTextWidgetHeading = rootView.findViewById(R.id.etWidgetTitle)

        // The totals bar is prepared only when the widget's ID equals the TaskAllocation code. For
        // any other ID the total fields stay null and the ?. calls later do nothing.
        if (widget!!.widgetID != null) {
            if (widget!!.widgetID == Enums.DashBoardWidgetName.getCode(Enums.DashBoardWidgetName.TaskAllocation)) {
                setTotalLabel(rootView)
            }
        }

        fab?.setOnClickListener(this)
        // The button gets a click listener but is hidden straight away.
        fab?.hide()

        swipeListView?.setOnRefreshListener(this)


        textViewWidgetName.text = widget?.name
        editTextWidgetHeading.setText(widget!!.name)
        // Opens FilterActivity with the module, the widget's ID and the widget itself. Setting the
        // adapter to null makes the next successful page build a fresh adapter through
        // populateRecyclerView instead of calling updateNextPage.
        imageViewMarginQuickFilter?.setOnClickListener {
            val intentFilterActivity = Intent(activity, FilterActivity::class.java)
            intentFilterActivity.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            intentFilterActivity.putExtra("com.jalvovex.core.ui.KEY_GUID", widget?.dashboardWidget_ID)
            intentFilterActivity.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
            taskAllocationWidgetRecyclerViewAdapter = null
            startActivityForResult(intentFilterActivity, DASHBOARD_TASKALLOCATION_LIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE)
        }

        // Scroll-driven paging now reaches onPageNext. The extra listeners are wired after every
        // view has been looked up, because they use editTextWidgetHeading.
        recyclerViewTaskAllocationWidgetList?.addPagingListener(this)
        lsiteners()

        return rootView
    }

    /**
     * Makes the title field send a Done action from the keyboard. Touching the field shows the
     * cursor and removes the edit icon, and returning false lets the touch still reach the
     * EditText for focus and caret placement.
     */
    private fun lsiteners() {


        editTextWidgetHeading.imeOptions = EditorInfo.IME_ACTION_DONE
        editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT)



        editTextWidgetHeading.setOnTouchListener { view, motionEvent ->
            editTextWidgetHeading.isCursorVisible = true
            editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)


            false
        }

        // On Done, a blank title is rejected with a toast and the field stays in edit mode.
        // Otherwise the edit icon returns, the name is written to widget, the keyboard closes, the
        // selected tab of the parent DashBoardContentFragment is renamed and updateWidget saves
        // the change. The cast throws if the parent fragment is of any other type.
        editTextWidgetHeading.setOnEditorActionListener(TextView.OnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (editTextWidgetHeading.text.toString().isNotBlank()) {
                    editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_edit_24dp_small,0)
                    editTextWidgetHeading.isCursorVisible = false
                    widget?.name = editTextWidgetHeading.text.toString()

                    val imm =
                        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view?.windowToken, 0)

                    val selectedTab =
                        (parentFragment as DashBoardContentFragment).tabLayout.selectedTabPosition
                    val tab =
                        (parentFragment as DashBoardContentFragment).tabLayout.getTabAt(selectedTab)
                    tab?.setText(widget!!.name)

                    context?.let { updateWidget(widget!!, it) }
                } else {
                    Toast.makeText(context, "Provide valid title", Toast.LENGTH_SHORT).show()
                    return@OnEditorActionListener true
                }

                return@OnEditorActionListener true
            }
            // Any action other than Done returns false, so the default editor handling still
            // applies.
            false
        })


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty-state layout starts hidden. readFromPersistenceStorage then picks list or
        // empty view from the cached data.
        val emptyRelativeLayout = view.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)
        emptyRelativeLayout?.visibility = View.GONE
        readFromPersistenceStorage()
    }

    /**
     * Looks up the cached entity by the widget's dashboardWidget_ID. If there is no entity, or
     * widgetData is not a list that can be cast, or the list is empty, models becomes a new empty
     * list and the empty state shows. A non-empty list is bound to the RecyclerView.
     */
    private fun readFromPersistenceStorage() {
        val dashboardWidgetEntity = dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)
        if (dashboardWidgetEntity != null) {
            models = dashboardWidgetEntity.widgetData as? ArrayList<TaskAllocationModel>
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
     * Every call installs a new layout manager and a new adapter bound to the current models list,
     * so earlier adapter state is dropped. requireContext throws if the fragment is detached.
     */
    private fun populateRecyclerView() {

        if (recyclerViewTaskAllocationWidgetList != null) {
            recyclerViewTaskAllocationWidgetList!!.layoutManager = LinearLayoutManager(context)
        }

        taskAllocationWidgetRecyclerViewAdapter = TaskAllocationWidgetRecyclerViewAdapter(requireContext(), models!!, widget?.widgetID)
        recyclerViewTaskAllocationWidgetList?.adapter = taskAllocationWidgetRecyclerViewAdapter
    }

    /**
     * Finds the bottom-bar views and labels them Allocated, Used and Balance, with every value
     * starting at "0.0" until handleEmptyList fills them. The totals card itself and the Used
     * label are set to GONE, while the first value group is shown.
     */
    private fun setTotalLabel(parentView: View?) {
        cardViewDashboardListWidget = parentView!!.findViewById(com.bqecore.R.id.cardViewTotalBottomBar)
        textViewDashboardWidgetPaid = parentView.findViewById(com.bqecore.R.id.textView02TotalsBottomBarValue)

        textViewDashboardWidgetPaid = parentView.findViewById(com.bqecore.R.id.textView02TotalsBottomBarValue)

        viewGroup1Total = parentView.findViewById(com.bqecore.R.id.viewGroup1TotalBottomBar)
        lbl01 = parentView.findViewById(com.bqecore.R.id.textView01TotalsBottomBarLabel)
        val01 = parentView.findViewById(com.bqecore.R.id.textView01TotalsBottomBarValue)
        textViewDashboardWidgetPaidLabel = parentView.findViewById(com.bqecore.R.id.textView02TotalsBottomBarLabel)
        textViewDashboardWidgetUnPaid = parentView.findViewById(com.bqecore.R.id.textView03TotalsBottomBarValue)
        textViewDashboardWidgetUnPaidLabel = parentView.findViewById(com.bqecore.R.id.textView03TotalsBottomBarLabel)
        lbl01?.text = "Allocated"
        textViewDashboardWidgetPaidLabel?.text = "Used"
        textViewDashboardWidgetUnPaidLabel?.text = "Balance"

        viewGroup1Total.visibility = View.VISIBLE
        cardViewDashboardListWidget?.visibility = View.GONE
        textViewDashboardWidgetPaidLabel?.visibility = View.GONE
        textViewDashboardWidgetPaid?.visibility = View.VISIBLE
        val01?.text = "0.0"
        textViewDashboardWidgetPaid?.text = "0.0"
        textViewDashboardWidgetUnPaid?.text = "0.0"
    }

    /**
     * With a connection, the filter options are requested again and the spinner keeps running
     * until a download broadcast clears it. Offline, a snackbar appears and the spinner stops at
     * once.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(requireContext())) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget?.dashboardWidget_ID, TAG)
            swipeListView!!.isRefreshing = true
        } else {
            Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show()
            swipeListView!!.isRefreshing = false
        }
    }

    override fun onClick(v: View) {
        v.id
    }

    /**
     * Forwards the page size and number chosen by the scrolling view to the page sync service.
     * showProgress is passed through unchanged.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        DashboardTaskAllocationWidgetPageSyncIntentService.startActionGetPage(requireContext(), pageSize, pageNumber, widget!!, showProgress)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK filter result reloads the list. Paging is reset so scrolling starts again
        // from page 0, cached rows are shown at once, and the first page of 25 is requested with
        // progress shown.
        if (resultCode == Activity.RESULT_OK && requestCode == DASHBOARD_TASKALLOCATION_LIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE) {
            GilgameshEndlessRecyclerView.resetPaging()
            readFromPersistenceStorage()
            DashboardTaskAllocationWidgetPageSyncIntentService.startActionGetPage(requireContext(), 25, 0, widget!!, true)
        }
    }



    /**
     * Routes the four registered actions. Started turns the spinner on, failure turns it off and
     * shows the result message if one is present, success hands the intent to onSuccess, and
     * filter success restarts or resyncs paging.
     */
    inner class DashboardTaskAllocationWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TASK_ALLOCATION_WIDGET_DOWNLOAD_SUCCESS_ACTION") {
                // Passes no fallback list and page 0, so the intent extras decide both values.
                onSuccess(intent, null, 0)
            } else if (action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TASK_ALLOCATION_WIDGET_DOWNLOAD_STARTED_ACTION") {
                if (swipeListView != null)
                    swipeListView!!.isRefreshing = true
            } else if (action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TASK_ALLOCATION_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION") {
                if (swipeListView != null)
                    swipeListView!!.isRefreshing = false
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                    UIutils.showSnackbarInFragment(view, "Dismiss", intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "", Snackbar.LENGTH_LONG, true)
                }
            } else if (action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG) {
                // With no rows held, the first page of 25 is requested. Otherwise ScrollUtils is
                // told how many rows are already loaded, for example 50 after two pages of 25.
                if (models != null && models!!.size == 0) {
                    DashboardTaskAllocationWidgetPageSyncIntentService.startActionGetPage(context, 25, 0, widget!!, true)
                } else {
                    if (models != null) {
                        ScrollUtils.updateLocalDataSet(models!!.size, this@DashboardTaskAllocationListWidgetFragment)
                    }
                }
            }
        }

        /**
         * Models and page number come from the extras when present, otherwise from the parameters.
         * Page 0 replaces the held list with the received one, and any other page appends to it.
         * For example, 25 held rows plus a page 1 of 25 gives 50. The merged list is saved for the
         * session, and the spinner is always cleared at the end.
         */
        private fun onSuccess(intent: Intent, models: ArrayList<TaskAllocationModel>?, pageNumber: Int) {
            var models = models
            if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                models = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? ArrayList<TaskAllocationModel>
            }
            if (models != null && !models!!.isEmpty()) {
                val pageNumber = if (intent.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER")) intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0) else pageNumber
                if (pageNumber == 0) {
                    this@DashboardTaskAllocationListWidgetFragment.models = models
                } else {
                    for (i in 0..models!!.size - 1) {
                        if (this@DashboardTaskAllocationListWidgetFragment.models != null) {
                            this@DashboardTaskAllocationListWidgetFragment.models!!.add(models[i])
                        }
                    }
                }

                dashBoardPersistenceManager.saveForSession(this@DashboardTaskAllocationListWidgetFragment.models, this@DashboardTaskAllocationListWidgetFragment.widget!!.dashboardWidget_ID)
                handleEmptyList(true)
                // An existing adapter gets the whole merged list through updateNextPage. When the
                // adapter is null, as after the quick filter, a new one is built.
                if (taskAllocationWidgetRecyclerViewAdapter != null) {
                    if (this@DashboardTaskAllocationListWidgetFragment.models != null && !this@DashboardTaskAllocationListWidgetFragment.models!!.isEmpty()) {
                        if (taskAllocationWidgetRecyclerViewAdapter != null) {
                            taskAllocationWidgetRecyclerViewAdapter!!.updateNextPage(this@DashboardTaskAllocationListWidgetFragment.models!!)
                        }
                    } else {
                        populateRecyclerView()
                    }
                } else {
                    populateRecyclerView()
                }
            } else {
                // An empty download switches to the empty state only if nothing is held already,
                // so earlier pages stay on screen.
                if (this@DashboardTaskAllocationListWidgetFragment.models != null && this@DashboardTaskAllocationListWidgetFragment.models!!.isEmpty()) {
                    handleEmptyList(false)
                }
            }
            if (swipeListView != null)
                swipeListView!!.isRefreshing = false
        }
    }

    /**
     * true shows the list and fills the totals. false shows the empty message and resets the
     * totals to zero. view is read here, so calls made before the view exists change no layout
     * visibility.
     */
    private fun handleEmptyList(showList: Boolean) {
        if (showList) {
            recyclerViewTaskAllocationWidgetList?.visibility = View.VISIBLE
            val emptyRelativeLayout = view
                ?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)
            emptyRelativeLayout?.visibility = View.GONE
            if (widget!!.widgetID != null) {
                // The totals are read from DashboardWidgetDataPref only when widgetID equals the
                // TrustFundBalances code. A null hour or balance field shows as 0.0, and all three
                // values go through minifyLargeNumbers.
                if (widget!!.widgetID == Enums.DashBoardWidgetName.getCode(Enums. DashBoardWidgetName.TrustFundBalances)) {//Trust Fund Balance
                    val record = DashboardWidgetDataPref.getEmpAllocationWidgetTotal(context)
                    if (record != null) {
                        val totalHours = if (record.totalHours != null) record.totalHours else 0.0
                        val usedHours = if (record.usedHours != null) record.usedHours else 0.0
                        val balance = if (record.balance != null) record.balance else 0.0
                        val01?.text = CurrencyUtils.minifyLargeNumbers(totalHours.toString(), context, false)
                        textViewDashboardWidgetPaid?.text = CurrencyUtils.minifyLargeNumbers(usedHours.toString(), context, false)
                        textViewDashboardWidgetUnPaid?.text = CurrencyUtils.minifyLargeNumbers(balance.toString(), context, false)
                    }
                }
            }
        } else {
            recyclerViewTaskAllocationWidgetList?.visibility = View.GONE
            val emptyRelativeLayout = view
                ?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)
            emptyRelativeLayout?.visibility = View.VISIBLE
            if (textViewEmptyDashboardWidget != null) {
                // The empty message is built by placing widgetName into the empty_widget_message
                // resource string.
                val message = String.format(getString(R.string.empty_widget_message),widget?.widgetName)
                textViewEmptyDashboardWidget!!.text = message
            }
            // The totals show a formatted zero so stale figures from an earlier list do not stay
            // on screen.
            val01?.text = CurrencyUtils.minifyLargeNumbers("0.0", context, false)
            textViewDashboardWidgetPaid?.text = CurrencyUtils.minifyLargeNumbers("0.0", context, false)
            textViewDashboardWidgetUnPaid?.text = CurrencyUtils.minifyLargeNumbers("0.0", context, false)
        }
    }

    companion object {

        /**
         * Used both as the suffix of the filter-success action and as the tag passed to
         * FilterOptionsIntentService. Both must hold the same value for the receiver to match.
         */
        var TAG = "DashboardTaskAllocationListWidgetFragment"

        /**
         * Stores the widget under the key that onCreate reads back. A null widget is accepted here
         * but makes onCreateView throw.
         */
        fun newInstance(widget: Widget?): DashboardTaskAllocationListWidgetFragment {
            val fragment = DashboardTaskAllocationListWidgetFragment()
            val args = Bundle()
            args.putParcelable("com.jalvovex.core.ui.key_model", widget)
            fragment.arguments = args
            return fragment
        }
    }
}
