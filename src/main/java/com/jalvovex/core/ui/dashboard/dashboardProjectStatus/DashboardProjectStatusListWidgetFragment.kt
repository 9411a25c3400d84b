/*
 * Shows one dashboard widget as a paged, pull-to-refresh list of project status rows, with a
 * footer of five totals and an editable title. onCreate reads the widget from the arguments and
 * builds the broadcast filter. onCreateView starts a filter-options download tagged with TAG.
 * onViewCreated fills the list from rows cached by DashBoardPersistenceManager. While the fragment
 * is resumed, the inner receiver handles the download broadcasts. On a tagged filter success with
 * no rows held, it requests page 0. Each downloaded page then replaces or extends models, is saved
 * for the session, and goes to the adapter. Returning OK from the filter screen resets paging,
 * rereads the cache and requests page 0 again.
 */
package com.jalvovex.core.ui.dashboard.dashboardProjectStatus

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
import android.widget.TextView
import android.widget.Toast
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
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPref
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.todo.ToDoDetailEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

/**
 * Acts as the fab click handler, the swipe refresh listener and the paging callback of the endless
 * list. widget must be non-null by onCreateView, because several methods dereference it with !!.
 */
class DashboardProjectStatusListWidgetFragment : Fragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnPageScrolled {
    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager

    /**
     * Built in onCreate and dereferenced with !! in onResume, which runs later in the fragment
     * lifecycle.
     */
    var intentFilter: IntentFilter? = null

    /**
     * Compared in onActivityResult to tell a return from the filter screen apart from other
     * results.
     */
    private val PROJECTSTATUS_REQUEST_FILTER_CODE = 2143
    /**
     * Null until populateRecyclerView runs. The quick-filter click sets it back to null, so the
     * next successful page builds a fresh adapter instead of going through updateNextPage.
     */
    private var projectStatusWidgetRecyclerViewAdapter: ProjectStatusWidgetRecyclerViewAdapter? = null
    internal var widget: Widget? = null
    private var recyclerViewProjectStatusWidgetList: GilgameshEndlessRecyclerView? = null
    private var fab: FloatingActionButton? = null
    private var swipeListView: SwipeRefreshLayout? = null
    private var imageViewMarginQuickFilter: ImageView? = null
    private var emptyLinearlayoutDashboardWidget: ViewGroup? = null
    private var textViewEmptyDashboardWidget: TextView? = null
    private lateinit var textViewWidgetName: TextView
    private lateinit var editTextWidgetHeading: EditText
    private var viewProjectStatus: View? = null
    private lateinit var tvFooterTotal01Label: TextView
    private lateinit var tvFooterTotal01: TextView
    private lateinit var tvFooterTotal02: TextView
    private lateinit var tvFooterTotal03: TextView
    private lateinit var tvFooterTotal04: TextView
    private lateinit var tvFooterTotal05: TextView


    private val dashboardProjectStatusWidgetBroadcastReceiver = DashboardProjectStatusWidgetBroadcastReceiver()
    /**
     * Holds the rows on screen. Page 0 replaces it, later pages are appended to it, and it is
     * reset to an empty list when the cache holds nothing.
     */
    internal var models: ArrayList<ProjectStatusModel>? = ArrayList()

    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        // The filter-success action has TAG appended. The same TAG is passed to
        // FilterOptionsIntentService in onCreateView and onRefresh, so this receiver matches only
        // the suffixed action.
        intentFilter = BroadcastUtils.buildIntentFilter(
            arrayListOf(
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_STATUS_WIDGET_DOWNLOAD_STARTED_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_STATUS_WIDGET_DOWNLOAD_SUCCESS_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_STATUS_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG

            )
        )
        // If there are no arguments, widget stays null and the widget!! in onCreateView throws.
        if (arguments != null) {
            widget = arguments?.getParcelable("com.jalvovex.core.ui.key_model")
        }
        viewProjectStatus = activity?.findViewById(android.R.id.content)
    }
    open override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.projectstatus_list_widget, container, false)

        // Runs every time the view is created. Its tagged success broadcast is what triggers the
        // first page request when no rows are cached.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(
            requireContext(),
            widget!!.dashboardWidget_ID,TAG
        )
        setHasOptionsMenu(true)

        recyclerViewProjectStatusWidgetList = view.findViewById<View>(com.bqecore.R.id.recyclerViewDashBoardListWidget) as GilgameshEndlessRecyclerView?
        fab = view.findViewById<View>(com.bqecore.R.id.fab) as FloatingActionButton?
        swipeListView = view.findViewById<View>(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget) as SwipeRefreshLayout?
        imageViewMarginQuickFilter = view.findViewById<View>(com.bqecore.R.id.imageViewMarginQuickFilter) as ImageView?
        emptyLinearlayoutDashboardWidget = view.findViewById<View>(com.bqecore.R.id.emptyLinearlayoutDashboardWidget) as ViewGroup
        textViewEmptyDashboardWidget = view.findViewById<View>(com.bqecore.R.id.textViewEmptyDashboardWidget) as TextView
        textViewWidgetName = view.findViewById<View>(R.id.tvWidgetTitle) as TextView
        editTextWidgetHeading = view.findViewById<View>(R.id.etWidgetTitle) as EditText



        fab?.setOnClickListener(this)
        // The fab starts hidden; its click listener is still attached.
        fab?.hide()
        swipeListView?.setOnRefreshListener(this)
        textViewWidgetName.text = widget?.name
        editTextWidgetHeading.setText(widget!!.name)

        imageViewMarginQuickFilter?.setOnClickListener{
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", widget?.dashboardWidget_ID)
            intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)


            // Clearing the adapter makes the success handler rebuild the list after the filter
            // screen returns.
            projectStatusWidgetRecyclerViewAdapter = null
            startActivityForResult(intent, PROJECTSTATUS_REQUEST_FILTER_CODE)

        }
        recyclerViewProjectStatusWidgetList?.addPagingListener(this)
        lsiteners()
        return view
    }

    /**
     * Sets up inline title editing. A touch shows the cursor and removes the edit icon. Done with
     * non-blank text saves the new name, restores the icon, hides the keyboard and renames the
     * tab.
     */
    private fun lsiteners() {
        editTextWidgetHeading.imeOptions = EditorInfo.IME_ACTION_DONE
        editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT)
        editTextWidgetHeading.setOnTouchListener { v, event -> //Now if you do not want to consume TouchEvent,
            //make boolean `false`
            editTextWidgetHeading.isCursorVisible = true
            // Removes the edit icon while the user edits; it is put back at commit time.
            editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            false
        }
        editTextWidgetHeading.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Blank or whitespace-only text such as "  " is rejected with a toast and the name
                // stays unchanged. The Done action is still consumed, because the branch returns
                // true.
                if (!editTextWidgetHeading.text.toString().isBlank()) {
                    editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0,
                        0,
                        R.drawable.ic_edit_24dp_small,
                        0)
                    editTextWidgetHeading.isCursorVisible = false
                    widget?.name = editTextWidgetHeading.text.toString()
                    val imm = (context?.getSystemService(
                        Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    imm.hideSoftInputFromWindow(view?.getWindowToken(), 0)
                    // Requires this fragment to be a child of DashBoardContentFragment; otherwise
                    // the cast throws.
                    val contentFragment = parentFragment as DashBoardContentFragment
                    // Renames whichever tab is currently selected, so that tab is taken to be this
                    // widget's tab.
                    val tabPosition = contentFragment.tabLayout.selectedTabPosition
                    val tab = contentFragment.tabLayout.getTabAt(tabPosition)
                    tab?.setText(widget!!.name)
                    context?.let { it2 -> updateWidget(widget!!, it2) }
                } else {
                    Toast.makeText(context, "Provide valid title",Toast.LENGTH_SHORT).show()
                }
                true
            } else {
                false
            }
        }
    }
    /**
     * The footer views must be bound before readFromPersistenceStorage. handleEmptyList writes to
     * the lateinit footer fields, and reading them unbound throws
     * UninitializedPropertyAccessException.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTotalLabel(view)
        emptyLinearlayoutDashboardWidget?.visibility = View.GONE
        readFromPersistenceStorage()
    }

    /**
     * Loads the session cache for this widget id. The as? cast checks only that the object is an
     * ArrayList, because generic types are erased. Anything else becomes null and is shown as the
     * empty state.
     */
    private fun readFromPersistenceStorage() {
        val widgetReturned = dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)
        if (widgetReturned != null) {
            models = widgetReturned.widgetData as? ArrayList<ProjectStatusModel>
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
     * Each call installs a new layout manager and a new adapter over the current models. models
     * must be non-null here.
     */
    private fun populateRecyclerView() {
        if (recyclerViewProjectStatusWidgetList != null) {
            recyclerViewProjectStatusWidgetList!!.layoutManager = LinearLayoutManager(context)
        }
        projectStatusWidgetRecyclerViewAdapter = ProjectStatusWidgetRecyclerViewAdapter(requireContext(), models!!)
        recyclerViewProjectStatusWidgetList?.adapter = projectStatusWidgetRecyclerViewAdapter
    }

    /**
     * Binds the footer views. Other methods write to these lateinit fields, so this must run
     * first.
     */
    private fun setTotalLabel(view: View) {
        tvFooterTotal01Label = view.findViewById(R.id.tvFooterLabel01)
        tvFooterTotal01 = view.findViewById(R.id.tvFooter01)
        tvFooterTotal02 = view.findViewById(R.id.tvFooter02)
        tvFooterTotal03 = view.findViewById(R.id.tvFooter03)
        tvFooterTotal04 = view.findViewById(R.id.tvFooter04)
        tvFooterTotal05 = view.findViewById(R.id.tvFooter05)
    }

    /**
     * The receiver is registered only between onResume and onPause. Broadcasts sent while the
     * fragment is paused are not received.
     */
    override fun onResume() {
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(dashboardProjectStatusWidgetBroadcastReceiver, intentFilter!!)
        super.onResume()
    }

    override fun onPause() {
        super.onPause()

        // Saves the session data on every pause, before the receiver is unregistered.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(dashboardProjectStatusWidgetBroadcastReceiver)
    }

    /**
     * When offline, shows a snackbar and stops the spinner. When online, reruns the filter
     * download; its tagged success then either requests page 0 or passes the row count to
     * ScrollUtils.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(requireContext())) {
            // Show Progressbar
            FilterOptionsIntentService.startActionDashbOardFilterOptions(
                requireContext(),
                widget!!.dashboardWidget_ID,TAG
            )

            swipeListView!!.setRefreshing(true)
        } else {
            Snackbar.make(requireActivity().findViewById(android.R.id.content),
                R.string.offline_message,
                Snackbar.LENGTH_SHORT).show()
            swipeListView?.setRefreshing(false)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            com.bqecore.R.id.fab -> {
                val newTimeEntryIntent = Intent(activity, ToDoDetailEditActivity::class.java)
                newTimeEntryIntent.putExtra("todo_files_code_opening_mode_value", "new_mode")
                startActivity(newTimeEntryIntent)
            }
        }
    }

    /**
     * With showList true, shows the list and fills the footer from the stored totals. Null fields
     * become 0.0, and if no totals are stored the footer keeps its previous text. With false,
     * shows the empty message and zeroes all five footer values.
     */
    private fun handleEmptyList(showList: Boolean) {
        if (showList) {
            recyclerViewProjectStatusWidgetList?.setVisibility(View.VISIBLE)
            emptyLinearlayoutDashboardWidget?.visibility = View.GONE
            val totalProjectStatusWidgetTotal: ProjectStatusModel? = DashboardWidgetDataPref.getProjectStatusWidgetTotal(context)
            if(totalProjectStatusWidgetTotal!=null) {
                val totalContractAmountDou = totalProjectStatusWidgetTotal.contractAmount ?: 0.0
                val totalContractOutsTanding = totalProjectStatusWidgetTotal.contractBilled?.toDouble() ?: 0.0
                val totalBilledDou = totalProjectStatusWidgetTotal.billed ?: 0.0
                val totalSpentDou = totalProjectStatusWidgetTotal.spent ?: 0.0
                val totalWIPDou = totalProjectStatusWidgetTotal.wip ?: 0.0
                val totalOpenARDou = totalProjectStatusWidgetTotal.openAR ?: 0.0
                // Each total is passed as a string; for example, 1500.0 is sent as "1500.0".
                tvFooterTotal01.setText(CurrencyUtils.minifyLargeNumbers(totalContractAmountDou.toString(),context,true))
                tvFooterTotal02.setText(CurrencyUtils.minifyLargeNumbers(totalBilledDou.toString(),context,true))
                tvFooterTotal03.setText(CurrencyUtils.minifyLargeNumbers(totalSpentDou.toString(),context,true))
                tvFooterTotal04.setText(CurrencyUtils.minifyLargeNumbers(totalWIPDou.toString(),context,true))
                tvFooterTotal05.setText(CurrencyUtils.minifyLargeNumbers(totalOpenARDou.toString(),context,true))
            }
        } else {
            recyclerViewProjectStatusWidgetList?.setVisibility(View.GONE)
            emptyLinearlayoutDashboardWidget?.visibility = View.VISIBLE
            if (textViewEmptyDashboardWidget != null) {
                // Fills the empty-widget message template with the widget's widgetName.
                textViewEmptyDashboardWidget!!.text = String.format(getString(R.string.empty_widget_message), widget?.widgetName)
            }
            tvFooterTotal01.setText(CurrencyUtils.minifyLargeNumbers("0.0",context,true))
            tvFooterTotal02.setText(CurrencyUtils.minifyLargeNumbers("0.0",context,true))
            tvFooterTotal03.setText(CurrencyUtils.minifyLargeNumbers("0.0",context,true))
            tvFooterTotal04.setText(CurrencyUtils.minifyLargeNumbers("0.0",context,true))
            tvFooterTotal05.setText(CurrencyUtils.minifyLargeNumbers("0.0",context,true))
        }
    }

    /**
     * Called by the endless list when it needs more rows. Only pageSize and pageNumber are
     * forwarded; numberOfPagesThousandWise is not used.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        // Request the next page
        DashboardProjectStatusWidgetPageSyncIntentService.startActionGetPage(requireContext(), pageSize, pageNumber, widget!!, showProgress)
    }

    /**
     * Declared inner so it can read and replace the fragment's models, adapter and views.
     */
    inner class DashboardProjectStatusWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Throws if an intent arrives without an action.
            val action = intent.action!!
            if (action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_STATUS_WIDGET_DOWNLOAD_SUCCESS_ACTION", ignoreCase = true)) {
                val models_passed = if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? ArrayList<ProjectStatusModel> else null
                // An empty page switches to the empty state only when no rows are held. An empty
                // later page leaves the rows already shown in place.
                if (models_passed == null || models_passed.isEmpty()) {
                    if (models!= null && models!!.isEmpty()) {
                        handleEmptyList(false)
                    }
                } else {
                    // A missing page number counts as 0, which replaces the whole list.
                    val pageNumber = if (intent.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER")) intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0) else 0
                    if (pageNumber == 0) {
                        // Page 0 replaces the list; for example, 25 fresh rows replace the 50
                        // shown before a refresh.
                        models = models_passed
                    } else {
                        // Later pages are appended; for example, page 1 with 25 rows added to 25
                        // gives 50.
                        for (i in 0 until models_passed.size) {
                            models?.add(models_passed.get(i))
                        }
                    }
                    // Saves the combined list, so readFromPersistenceStorage can restore every
                    // loaded page.
                    dashBoardPersistenceManager.saveForSession(models, widget?.dashboardWidget_ID)
                    handleEmptyList(true)
                    // An existing adapter receives the full list through updateNextPage. When
                    // there is no adapter, on the first load or after the filter screen opened, a
                    // new one is built.
                    if (projectStatusWidgetRecyclerViewAdapter != null) {
                        if (models!!.isNotEmpty()) {
                            // Simply update the next page
                            projectStatusWidgetRecyclerViewAdapter?.updateNextPage(models!!)
                        } else {
                            populateRecyclerView()
                        }
                    } else {
                        populateRecyclerView()
                    }

                }
                // Stops the spinner whether or not the page had rows.
                swipeListView?.setRefreshing(false)
            } else if (action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_STATUS_WIDGET_DOWNLOAD_STARTED_ACTION", ignoreCase = true)) {
                swipeListView?.setRefreshing(true)
            } else if (action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PROJECT_STATUS_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION", ignoreCase = true)) {
                swipeListView?.setRefreshing(false)
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                    // Shows the result message in the fragment's root view. A missing string
                    // becomes an empty message.
                    UIutils.showSnackbarInFragment(view, "Dismiss", intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                            ?: "", Snackbar.LENGTH_LONG, true)
                }
            }
            else if (action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG, ignoreCase = true)) {
                // With no rows held, requests page 0 of 25 rows with progress shown. Otherwise the
                // current row count is passed to ScrollUtils with this fragment as the paging
                // callback.
                if (models != null && models!!.isEmpty()) {
                    DashboardProjectStatusWidgetPageSyncIntentService.startActionGetPage(context, 25, 0, widget!!, true)
                }else{
                    models?.let { ScrollUtils.updateLocalDataSet(it.size,this@DashboardProjectStatusListWidgetFragment) }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for the filter request code reloads the list.
        val debug = resultCode == Activity.RESULT_OK && requestCode == PROJECTSTATUS_REQUEST_FILTER_CODE
        if (debug){
            // Called on the class, not on this fragment's list instance.
            GilgameshEndlessRecyclerView.resetPaging()
            // Rereads the cache, so cached rows are shown until the new page 0 arrives.
            readFromPersistenceStorage()
            try {
                // Finds the saved filter whose enumName is ProjectStatusWidgetTypes and, when it
                // is in use, sets the first footer label from the caption part after "|". For
                // example, "A|B" gives "B". A caption without "|" throws, the exception is caught
                // and printed, and the label is left unchanged.
                var model = DashBoardFilterPref.getDashboardSavedWidgetFilter(context, widget!!.dashboardWidget_ID).find {it.filterOptionsModel.enumName == "ProjectStatusWidgetTypes"}
                if (model != null && model.useFilter){
                    tvFooterTotal01Label.setText(model.filterOptionsModel.caption.split("|")[1])
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            // Requests page 0 of 25 rows whatever happened to the label.
            DashboardProjectStatusWidgetPageSyncIntentService.startActionGetPage(requireContext(), 25, 0, widget!!, true)

        }
    }

    companion object {
        /**
         * Appended to the filter-success action and passed to the download service, so changing it
         * changes which action the receiver matches.
         */
        var TAG = "DashboardProjectStatusListWidgetFragment"
        /**
         * Stores the widget under the key that onCreate reads. A null widget is accepted here, but
         * onCreateView then throws.
         */
        fun newInstance(widget: Widget?): DashboardProjectStatusListWidgetFragment {
            val fragment = DashboardProjectStatusListWidgetFragment()
            val bundle = Bundle()
            bundle.putParcelable("com.jalvovex.core.ui.key_model", widget)
            fragment.arguments = bundle
            return fragment
        }
    }
}
