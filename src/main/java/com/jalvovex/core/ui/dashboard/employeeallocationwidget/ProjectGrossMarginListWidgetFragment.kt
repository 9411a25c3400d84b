/*
 * Shows a dashboard widget as a paged list of EmployeeAllocation rows, with a Revenue, Cost and
 * Margin totals bar, an editable title and a filter shortcut. The Widget arrives in the fragment
 * arguments, and the cached rows for its dashboardWidget_ID are read from
 * DashBoardPersistenceManager as soon as the view exists. Creating the view also starts a
 * filter-options request. Local broadcasts, received only between onResume and onPause, then drive
 * page requests to ProjectGrossMarginWidgetPageSyncIntentService. Downloaded pages are merged into
 * the shared models list, cached for the session and shown through the adapter, while
 * handleEmptyList switches between the list and the empty placeholder.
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
 * Also acts as its own FAB click listener, swipe-refresh listener and paging listener for the
 * endless recycler view, so these callbacks all work on the same models, widget and views.
 */
class ProjectGrossMarginListWidgetFragment : Fragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnPageScrolled {
    /**
     * Created once per fragment instance, so the same receiver object can be registered in
     * onResume and unregistered in onPause.
     */
    private val dashboardEmployeeAllocationWidgetBroadcastReceiver = DashboardEmployeeAllocationWidgetBroadcastReceiver()
    var intentFilter: IntentFilter? = null
    private var swipeListView: SwipeRefreshLayout? = null

    private var fab: FloatingActionButton? = null
    private var textViewDashboardWidgetUnPaid: TextView? = null
    private var textViewDashboardWidgetPaid: TextView? = null
    private var textViewDashboardWidgetUnPaidLabel: TextView? = null
    private var textViewDashboardWidgetPaidLabel: TextView? = null
    private lateinit var tv01TotalsBottomBarLabel: TextView
    private lateinit var tv01TotalsBottomBarValue: TextView
    private lateinit var tv02TotalsBottomBarLabel: TextView
    private lateinit var tv02TotalsBottomBarValue: TextView
    private lateinit var tv03TotalsBottomBarLabel: TextView
    private lateinit var tv03TotalsBottomBarValue: TextView

    private var recyclerViewEmployeeAllocationWidgetList: GilgameshEndlessRecyclerView? = null
    private var cvTotal: CardView? = null
    private var imageViewMarginQuickFilter: ImageView? = null
    private lateinit var vG1TotalBottomBar: LinearLayout

    private var employeeAllocationWidgetRecyclerViewAdapter: EmployeeAllocationWidgetRecyclerViewAdapter? = null
    /**
     * Rows currently shown. Page 0 replaces the whole list, later pages are appended in onSuccess,
     * and the reads from storage reset it to an empty list when nothing usable is cached.
     */
    internal var models: ArrayList<EmployeeAllocation>? = ArrayList()
    /**
     * Read from the arguments in onCreate. onCreateView, onPageNext and onSuccess dereference it
     * with !!, so newInstance must be given a non-null widget.
     */
    internal var widget: Widget? = null
    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager

    private var textViewEmptyDashboardWidget: TextView? = null
    private lateinit var textViewWidgetName: TextView
    private lateinit var editTextWidgetHeading: EditText

    private var viewEmployeeAllocation: View? = null

    /**
     * Request code passed to startActivityForResult for FilterActivity and matched again in
     * onActivityResult.
     */
    private val DASHBOARD_PROJECTGROSSMARGIN_WIGET_REQUEST_FILTER_ACTIVITY_CODE = 2134

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        // The filter-success action gets TAG appended, so it only matches a broadcast whose action
        // carries the same suffix. The three widget actions are matched as plain strings.
        this.intentFilter = BroadcastUtils.buildIntentFilter(arrayListOf(
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTGROSSMARGIN_WIDGET_DOWNLOAD_SUCCESS_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTGROSSMARGIN_WIDGET_DOWNLOAD_STARTED_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTGROSSMARGIN_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG))

        if (this.getArguments() != null) {
            val arguments = this.getArguments()
            this.widget = arguments?.getParcelable("com.jalvovex.core.ui.key_model")
        }

        viewEmployeeAllocation = requireActivity().findViewById(android.R.id.content)
    }

    override fun onResume() {
        // Registration is tied to the resumed state, so broadcasts sent while the fragment is
        // paused are not delivered to it.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(this.dashboardEmployeeAllocationWidgetBroadcastReceiver, this.intentFilter!!)
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Session data is saved before the receiver is removed, so the rows cached by onSuccess
        // are kept across sessions.
        this.dashBoardPersistenceManager!!.saveSessionDataAcrossSessions(context)
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(this.dashboardEmployeeAllocationWidgetBroadcastReceiver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val rootView = inflater.inflate(R.layout.dashboard_list_widget, container, false)
        // Passes TAG, the same suffix used on the filter-success action registered in onCreate.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), this.widget!!.dashboardWidget_ID, TAG)

        setHasOptionsMenu(true)

        this.recyclerViewEmployeeAllocationWidgetList = rootView.findViewById(com.bqecore.R.id.recyclerViewDashBoardListWidget)
        this.fab = rootView.findViewById(com.bqecore.R.id.fab)
        this.swipeListView = rootView.findViewById(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget)
        this.imageViewMarginQuickFilter = rootView.findViewById(com.bqecore.R.id.imageViewMarginQuickFilter)
        this.textViewEmptyDashboardWidget = rootView.findViewById(com.bqecore.R.id.textViewEmptyDashboardWidget)
        this.textViewWidgetName = rootView.findViewById(R.id.tvWidgetTitle)
        this.editTextWidgetHeading = rootView.findViewById(R.id.etWidgetTitle)
        this.cvTotal = rootView.findViewById(com.bqecore.R.id.cardViewTotalBottomBar)
        this.tv01TotalsBottomBarLabel = rootView.findViewById(com.bqecore.R.id.textView01TotalsBottomBarLabel)
        this.tv01TotalsBottomBarValue = rootView.findViewById(com.bqecore.R.id.textView01TotalsBottomBarValue)
        this.tv02TotalsBottomBarLabel = rootView.findViewById(com.bqecore.R.id.textView02TotalsBottomBarLabel)
        this.tv02TotalsBottomBarValue = rootView.findViewById(com.bqecore.R.id.textView02TotalsBottomBarValue)
        this.tv03TotalsBottomBarLabel = rootView.findViewById(com.bqecore.R.id.textView03TotalsBottomBarLabel)
        this.tv03TotalsBottomBarValue = rootView.findViewById(com.bqecore.R.id.textView03TotalsBottomBarValue)
        this.vG1TotalBottomBar = rootView.findViewById(com.bqecore.R.id.viewGroup1TotalBottomBar)

        this.fab?.setOnClickListener(this)
        this.fab?.hide()
        this.swipeListView?.setOnRefreshListener(this)

        this.textViewWidgetName.setText(widget?.name)
        this.editTextWidgetHeading.setText(widget!!.name)
        // Opens the filter screen for this widget. The adapter is dropped first, so the next
        // successful download builds a new adapter through populateRecyclerView instead of
        // updating the old one.
        this.imageViewMarginQuickFilter?.setOnClickListener {
            val iView = Intent(activity, FilterActivity::class.java)
            iView.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            iView.putExtra("com.jalvovex.core.ui.KEY_GUID", this.widget?.dashboardWidget_ID)
            iView.putExtra("com.jalvovex.core.ui.KEY_WIDGET", this.widget)
            employeeAllocationWidgetRecyclerViewAdapter = null
            startActivityForResult(iView, DASHBOARD_PROJECTGROSSMARGIN_WIGET_REQUEST_FILTER_ACTIVITY_CODE)
        }

        // Makes this fragment the target of onPageNext when the list asks for another page.
        this.recyclerViewEmployeeAllocationWidgetList?.addPagingListener(this)

        lsiteners()

        return rootView
    }

    /**
     * Turns the title EditText into an inline editor. Touching it shows the cursor and removes the
     * edit icon, and pressing Done on a non-blank title saves it.
     */
    private fun lsiteners() {
        editTextWidgetHeading.setImeOptions(EditorInfo.IME_ACTION_DONE)
        editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT);
        editTextWidgetHeading.setOnTouchListener { v: View?, event: MotionEvent? ->
            editTextWidgetHeading.isCursorVisible = true
            editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // Returning false lets the EditText still handle the touch itself, so focus and cursor
            // placement work as usual.
            false
        }
        editTextWidgetHeading.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    // Blank input such as "   " counts as invalid here and only shows the toast,
                    // so the widget keeps its old name.
                    if (editTextWidgetHeading.text.toString().isNullOrBlank().not()){
                        editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0,R.drawable.ic_edit_24dp_small, 0)
                        editTextWidgetHeading.isCursorVisible = false
                        widget?.name = editTextWidgetHeading.text.toString()

                        var inputMethodManager: InputMethodManager? =
                            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        inputMethodManager?.hideSoftInputFromWindow(this.view?.windowToken, 0)

                        // Assumes the fragment is hosted as a child of DashBoardContentFragment.
                        // Any other parent makes these casts throw. The selected tab's label is
                        // changed to match the new widget name.
                        val selectedTabPosition = (parentFragment as DashBoardContentFragment).tabLayout.selectedTabPosition
                        (parentFragment as DashBoardContentFragment).tabLayout?.getTabAt(selectedTabPosition)?.setText(widget!!.name)
                        context?.let {
                            // Called only when a context is available, so a detached fragment
                            // skips saving the new name.
                            updateWidget(widget!!, it)
                        }
                    }else{
                        Toast.makeText(context, "Provide valid title", Toast.LENGTH_SHORT).show()
                    }
                    // Consumes Done whether or not the title was valid. Any other editor action
                    // falls through and returns false.
                    return@setOnEditorActionListener true
                }
                else -> {
                }
            }
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Puts fixed labels and "0.0" placeholders in place first. readFromPersistenceStorage may
        // then overwrite the values through handleEmptyList.
        setTotalLabel(view)
        this.view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.setVisibility(View.GONE)
        readFromPersistenceStorage()
    }

    /**
     * Loads the cached widget by dashboardWidget_ID. If nothing is stored, if widgetData is not an
     * ArrayList (the as? cast gives null) or if the list is empty, models becomes a new empty list
     * and the empty state is shown.
     */
    private fun readFromPersistenceStorage() {
        val widget = this.dashBoardPersistenceManager!!.getWidget(this.widget?.dashboardWidget_ID)
        if (widget != null) {
            this.models = widget.widgetData as? ArrayList<EmployeeAllocation>
            if (this.models != null && this.models!!.size > 0) {
                handleEmptyList(true)
                populateRecyclerView()
            } else {
                this.models = ArrayList()
                handleEmptyList(false)
            }
        } else {
            this.models = ArrayList()
            handleEmptyList(false)
        }
    }

    /**
     * Builds a new adapter over the current models list and widgetID and attaches it with a
     * vertical LinearLayoutManager. Any earlier adapter is replaced.
     */
    private fun populateRecyclerView() {
        if (this.recyclerViewEmployeeAllocationWidgetList != null) {
            this.recyclerViewEmployeeAllocationWidgetList!!.setLayoutManager(LinearLayoutManager(context))
        }
        val context = requireContext()
        val employeeAllocationWidgetRecyclerViewAdapter = EmployeeAllocationWidgetRecyclerViewAdapter(context, this.models!!, this.widget?.widgetID)
        this.employeeAllocationWidgetRecyclerViewAdapter = employeeAllocationWidgetRecyclerViewAdapter
        this.recyclerViewEmployeeAllocationWidgetList?.setAdapter(employeeAllocationWidgetRecyclerViewAdapter)
    }

    /**
     * The view parameter is not read. The labels and placeholder values come only from the fields
     * bound in onCreateView.
     */
    private fun setTotalLabel(view: View) {
        cvTotal?.visibility = View.VISIBLE
        this.vG1TotalBottomBar.visibility = View.VISIBLE
        this.tv01TotalsBottomBarLabel.setText("Revenue")
        this.tv01TotalsBottomBarValue.setText("0.0")
        this.tv02TotalsBottomBarLabel.setText("Cost")
        this.tv02TotalsBottomBarValue.setText("0.0")
        this.tv03TotalsBottomBarLabel.setText("Margin")
        this.tv03TotalsBottomBarValue.setText("0.0")
    }

    /**
     * When online, refresh repeats the filter-options request from onCreateView instead of asking
     * for a page directly, and keeps the spinner showing. When offline it shows a snackbar and
     * stops the spinner.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(requireContext())) {
            val context = requireContext()
            FilterOptionsIntentService.startActionDashbOardFilterOptions(context, this.widget?.dashboardWidget_ID, TAG)
            this.swipeListView!!.setRefreshing(true)
        } else {
            Snackbar.make(requireActivity().findViewById<View>(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show()
            this.swipeListView!!.setRefreshing(false)
        }
    }

    override fun onClick(view: View) {
        if (view.id == com.bqecore.R.id.fab) {
            val iView = Intent(activity, ToDoDetailEditActivity::class.java)
            iView.putExtra("todo_files_code_opening_mode_value", "new_mode")
            startActivity(iView)
        }
    }

    /**
     * Passes the recycler's page size, page number and progress flag to the page service for this
     * widget. numberOfPagesThousandWise is not used.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        val context = requireContext()
        ProjectGrossMarginWidgetPageSyncIntentService.startActionGetPage(context, pageSize, pageNumber, this.widget!!, showProgress)
    }

    /**
     * Only an OK result from the filter screen reloads anything. Paging is reset, cached rows are
     * shown again and page 0 is requested with a page size of 25 and progress on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == DASHBOARD_PROJECTGROSSMARGIN_WIGET_REQUEST_FILTER_ACTIVITY_CODE) {
                GilgameshEndlessRecyclerView.resetPaging()
                readFromPersistenceStorage()
                val context = requireContext()
                ProjectGrossMarginWidgetPageSyncIntentService.startActionGetPage(context, 25, 0, this.widget!!, true)
            }
        }
    }


    companion object {

        var TAG = "ProjectGrossMarginListWidgetFragment"

        /**
         * Stores the widget under the key that onCreate reads back with getParcelable.
         */
        fun newInstance(widget: Widget?): ProjectGrossMarginListWidgetFragment {

            val productFrag = ProjectGrossMarginListWidgetFragment()
            val b = Bundle()
            b.putParcelable("com.jalvovex.core.ui.key_model", widget)
            productFrag.arguments = b

            return productFrag
        }
    }

    /**
     * Declared inner so it can read and replace the fragment's models, widget, adapter and views
     * directly.
     */
    inner class DashboardEmployeeAllocationWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Filter options arrived. With no rows yet it requests page 0 of size 25. Otherwise it
            // passes the current row count to ScrollUtils with this fragment as the page listener.
            if (intent.action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG) {
                // A null models list skips both branches, because the let below also does nothing
                // on null.
                if (models != null && models!!.size == 0) {
                    ProjectGrossMarginWidgetPageSyncIntentService.startActionGetPage(context, 25, 0, this@ProjectGrossMarginListWidgetFragment.widget!!, true)
                    return
                }
                models?.let { ScrollUtils.updateLocalDataSet(it.size, this@ProjectGrossMarginListWidgetFragment) }
            } else if (intent.action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTGROSSMARGIN_WIDGET_DOWNLOAD_SUCCESS_ACTION") {
                // Passes null and page 0 as fallbacks. onSuccess replaces them with the intent's
                // KEY_MODELS and KEY_PAGE_NUMBER extras when those are present.
                onSuccess(intent, null, 0)
            } else if (intent.action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTGROSSMARGIN_WIDGET_DOWNLOAD_STARTED_ACTION") {
                this@ProjectGrossMarginListWidgetFragment.swipeListView?.setRefreshing(true)
            } else if (intent.action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECTGROSSMARGIN_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION") {
                // A failure stops the spinner. The message snackbar appears only if the intent
                // carries KEY_REULT_MESSAGE.
                this@ProjectGrossMarginListWidgetFragment.swipeListView?.setRefreshing(false)
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                    UIutils.showSnackbarInFragment(this@ProjectGrossMarginListWidgetFragment.view, "Dismiss", intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Snackbar.LENGTH_LONG, true)
                }
            }
        }

        /**
         * Merges one downloaded page into models, caches the list for the session and refreshes
         * the UI. Whatever the outcome, the swipe spinner is stopped at the end.
         */
        private fun onSuccess(intent: Intent, serverReceivedModels: ArrayList<EmployeeAllocation>?, pageNumber: Int) {
            var serverReceivedModels = serverReceivedModels
            var i: Int
            if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                serverReceivedModels = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? ArrayList<EmployeeAllocation>
            }
            // An empty or missing page shows the empty state only if nothing is displayed yet, so
            // a later empty page leaves existing rows alone.
            if (serverReceivedModels == null || serverReceivedModels.isEmpty()) {
                if (models != null && models!!.isEmpty()) {
                    handleEmptyList(false)
                }
            } else {
                i = if (intent.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER")) {
                    intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0)
                } else {
                    pageNumber
                }
                // Page 0 replaces the list outright. Any other page is appended in order. For
                // example, 25 rows on page 0 followed by 25 rows on page 1 gives 50 rows.
                if (i == 0) {
                    models = serverReceivedModels
                } else {
                    // i now changes from the page number to a loop index over the received rows,
                    // from 0 to size - 1.
                    i = 0
                    val j = serverReceivedModels!!.size - 1
                    while (i <= j) {
                        models?.add(serverReceivedModels[i++])
                    }
                }
                // Stored under the same dashboardWidget_ID that readFromPersistenceStorage looks
                // up.
                dashBoardPersistenceManager!!.saveForSession(models, widget!!.dashboardWidget_ID)
                handleEmptyList(true)
                // An existing adapter gets the whole merged list through updateNextPage. A new
                // adapter is built only when none exists, for example after the filter screen
                // cleared it.
                if (employeeAllocationWidgetRecyclerViewAdapter != null) {
                    if (models!!.isNotEmpty()) {
                        employeeAllocationWidgetRecyclerViewAdapter?.updateNextPage(models!!)
                    } else {
                        populateRecyclerView()
                    }
                } else {
                    populateRecyclerView()
                }
            }
            this@ProjectGrossMarginListWidgetFragment.swipeListView?.setRefreshing(false)
        }
    }

    /**
     * showList true shows the recycler and hides the empty layout, then fills the totals bar from
     * DashboardWidgetDataPref. false hides the list, fills in the empty message and sets every
     * total back to zero.
     */
    private fun handleEmptyList(showList: Boolean) {
        if (showList) {
            recyclerViewEmployeeAllocationWidgetList?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.setVisibility(View.GONE)
            if (widget!!.widgetID != null && widget!!.widgetID == Enums.DashBoardWidgetName.getCode(Enums.DashBoardWidgetName.EmployeeAllocationList)) {
                var sumOfTotalDue = 0.0
                if (models != null) {
                    for (model in models!!) {
                        sumOfTotalDue += model.balance ?: 0.0
                    }
                }


                textViewDashboardWidgetUnPaid?.text = CurrencyUtils.formatCurrencyBasedOnLocale(sumOfTotalDue.toString(), context, false, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
            }
            // If no stored totals are found, the bar keeps whatever values it showed before.
            val totalsLabelInfoForGross = DashboardWidgetDataPref.getGrossMarginProjectWidgetTotal(context)
            if (totalsLabelInfoForGross != null) {

                // A null total counts as 0.0, so for example a missing cost is passed to
                // minifyLargeNumbers as "0.0".
                tv01TotalsBottomBarValue.setText(CurrencyUtils.minifyLargeNumbers((totalsLabelInfoForGross.revenue
                    ?: 0.0).toString(), context, true))
                tv02TotalsBottomBarValue.setText(CurrencyUtils.minifyLargeNumbers((totalsLabelInfoForGross.cost
                    ?: 0.0).toString(), context, true))
                tv03TotalsBottomBarValue.setText(CurrencyUtils.minifyLargeNumbers((totalsLabelInfoForGross.margin
                    ?: 0.0).toString(), context, true))
            }
        } else {
            recyclerViewEmployeeAllocationWidgetList?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.setVisibility(View.VISIBLE)
            textViewDashboardWidgetUnPaid?.text = CurrencyUtils.formatCurrencyBasedOnLocale("0.0", context, false, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
            if (this.textViewEmptyDashboardWidget != null) {
                // Formats empty_widget_message with the widget's widgetName as its argument.
                this.textViewEmptyDashboardWidget!!.text = java.lang.String.format(getString(R.string.empty_widget_message), widget?.widgetName)
            }
            // All three totals are reset through the same minifyLargeNumbers formatting that the
            // filled branch uses, so zeros look the same as real values.
            this.tv01TotalsBottomBarValue.setText(CurrencyUtils.minifyLargeNumbers("0.0", context, true))
            this.tv02TotalsBottomBarValue.setText(CurrencyUtils.minifyLargeNumbers("0.0", context, true))
            this.tv03TotalsBottomBarValue.setText(CurrencyUtils.minifyLargeNumbers("0.0", context, true))
        }
    }
}
