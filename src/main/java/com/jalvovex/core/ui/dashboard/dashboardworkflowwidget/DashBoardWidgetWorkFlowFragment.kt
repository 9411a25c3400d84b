/*
 * Shows one dashboard workflow widget as a paged list, with a row of quick filters and an editable
 * title. The widget comes from the fragment arguments. Cached rows from
 * DashBoardPersistenceManager are shown first. Page 0 (25 rows) is then requested from
 * DashboardWorkflowWidgetPageSyncIntentService and filter options from FilterOptionsIntentService.
 * Every reply arrives as a local broadcast handled by the inner receiver, which merges pages into
 * models, saves them for the session and refreshes the adapter. The filter-options reply starts a
 * filter-item fetch, whose reply builds the quick-filter row; tapping a quick filter saves the
 * choice and restarts paging from page 0.
 */
package com.jalvovex.core.ui.dashboard.dashboardworkflowwidget

import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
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
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.crm.CRMHomeActivity
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.model.DashBoardWorkFlowWidgetModel
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.model.filter.ColumnOption
import com.jalvovex.core.model.filter.Filter
import com.jalvovex.core.model.filter.FilterOptionsModel
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.FilterItemListPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.FilterOptionsIntentService
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView
import com.jalvovex.core.ui.custom.endlessscroll.OnPageScrolled
import com.jalvovex.core.ui.custom.endlessscroll.ScrollUtils
import com.jalvovex.core.ui.dashboard.DashBoardContentFragment
import com.jalvovex.core.ui.dashboard.HorizontalItemClickListener
import com.jalvovex.core.ui.dashboard.updateWidget
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPref
import com.jalvovex.core.ui.dashboard.filters.DashBoardFilterPrefUtil
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager
import com.jalvovex.core.ui.dashboard.piechartwidget.services.DashboardWorkflowWidgetPageSyncIntentService
import com.jalvovex.core.ui.filter.add.FilterSaveModel
import com.jalvovex.core.ui.filter.add.filtertype.LocalViewModel
import com.jalvovex.core.ui.filter.add.filtertype.SelectedFilterIdsModel
import com.jalvovex.core.ui.filter.add.filtertype.SortColInfoModel
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.jalvovex.core.ui.filter.utils.Utils
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.invoices.InvoiceActivity
import com.jalvovex.core.ui.observers.NetworkChangeReceiver
import com.jalvovex.core.ui.pto.PtoActivity
import com.jalvovex.core.ui.purchaseorder.PurchaseOrderActivity
import com.jalvovex.core.ui.timeexpense.reviewer.ReviewerActivity
import com.jalvovex.core.ui.vendorbill.VendorBillActivity
import com.google.android.material.snackbar.Snackbar

import java.util.Observable
import java.util.Observer

/**
 * Acts as a network-change Observer, as the click listener for the horizontal quick filters, and
 * as the endless-scroll paging callback.
 */
class DashBoardWidgetWorkFlowFragment : Fragment(), Observer, HorizontalItemClickListener, OnPageScrolled {

    /**
     * Set by update() from the value NetworkChangeReceiver's observable passes in.
     */
    private var isOnline: Boolean = false

    /**
     * Built only when the filter-item list broadcast arrives, so onActivityResult checks
     * isInitialized before marking a selection in it.
     */
    lateinit var localViewModels: ArrayList<LocalViewModel>
    private var textViewEmptyDashboardWidget: TextView? = null
    private var emptyLinearlayoutDashboardWidget: ViewGroup? = null
    /**
     * These four are set by fillPropertyNames from the flagged column options; wherever both are
     * set, the discrete default is used in preference to the plain one.
     */
    internal var defaultProperty: String? = null
    internal var defaultSearchProperty: String? = null
    internal var discreteDefaultProperty: String? = null
    internal var discreteDefaultSearchProperty: String? = null
    private var workflowsWidgetRecyclerViewAdapter: DashBoardWorkFlowWidgetRecyclerViewAdapter? = null
    private var downloadDashBoardWorkFlowWidgetBroadcastReceiver = DownloadDashBoardWorkFlowWidgetBroadcastReceiver()
    /**
     * Rows currently shown. A page-0 reply replaces this list, later pages are appended to it, and
     * a filter change or refresh resets it to an empty list.
     */
    var models: ArrayList<DashBoardWorkFlowWidgetModel>? = ArrayList()

    internal lateinit var contentView: View

    internal lateinit var recyclerViewHorizontalQuickFilter: RecyclerView

    private var widget: Widget? = null
    internal lateinit var networkReceiver: NetworkChangeReceiver
    private var imageViewMarginQuickFilter: ImageView? = null
    private var swipeToRefresh: SwipeRefreshLayout? = null

    private var myLoadingDialog: ProgressDialog? = null

    /**
     * Both lists are filled by fillPropertyNames and sorted there by each column's sort order.
     */
    internal var displayKeys: ArrayList<ColumnOption> = ArrayList()
    internal var fieldKeys: ArrayList<SortColInfoModel> = ArrayList()
    var intentFilter: IntentFilter? = null
    private var recyclerViewworkflowsWidgetList: GilgameshEndlessRecyclerView? = null
    private var filterOptionModel: FilterOptionsModel? = null
    private var mListener: OnListFragmentInteractionListener? = null
    lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager
    private lateinit var textViewWidgetName: TextView
    private lateinit var editTextWidgetHeading: EditText

    /**
     * Module chosen through a quick filter or the saved filter; passed to each new adapter in
     * populateRecyclerView.
     */
    private var selectedFilter = Enums.ModuleNames.None
    /**
     * Request code that lets onActivityResult tell a FilterActivity result apart from other
     * results.
     */
    private val DASHBOARD_WORKFLOWTLIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE = 2143

    /**
     * Endless-scroll callback; forwards the requested page to the sync service for this widget, so
     * widget must already be set by onCreate.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        DashboardWorkflowWidgetPageSyncIntentService.startActionGetPage(requireContext(), pageSize, pageNumber, widget!!, showProgress)
    }

    /**
     * Runs before onCreateView and onResume. It builds the intent filter that onResume registers,
     * and it reads the widget that every later widget!! relies on. newInstance supplies that
     * argument.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        // Each action here must match a branch of
        // DownloadDashBoardWorkFlowWidgetBroadcastReceiver.onReceive; an action left out of this
        // list never reaches the receiver.
        val filter = arrayListOf("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DASH_WORKFLOW_DOWNLOAD_STARTED_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DASH_WORKFLOW_DOWNLOAD_SUCCESS_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DASHBOARD_WORKFLOW_DOWNLOAD_FAILURE_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION_STARTED",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION_FAILED",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION",
                "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_SUCCESS_ACTION")
        intentFilter = BroadcastUtils.buildIntentFilter(filter)
        setHasOptionsMenu(true)

        if (arguments != null) {
            widget = requireArguments().getParcelable("com.jalvovex.core.ui.key_model")
            // First fetch: page 0 of 25 rows, with progress shown.
            DashboardWorkflowWidgetPageSyncIntentService.startActionGetPage(requireContext(),
                    25, 0, widget!!, true)
            // Records the te_widget code as the selected workflow widget type in SharedPrefs.
            SharedPrefs.setSelectedWorkFlowWidget(Enums.WorkFlowWidgetType.getCode(Enums.WorkFlowWidgetType.te_widget), requireContext())
        }
        // Requests filter options for this widget id; the reply is handled in the
        // BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION branch, which starts the filter-item fetch.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget!!.dashboardWidget_ID, "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dash_fragment_workflow_widget_list, container, false)
        contentView = view
        setHasOptionsMenu(true)
        // Views are looked up before the title and listeners below use them.
        initViews(view)

        textViewWidgetName.text = widget!!.name
        editTextWidgetHeading.setText(widget!!.name)
        // Pull to refresh always restarts from page 0 instead of reloading the current page.
        swipeToRefresh!!.setOnRefreshListener { DashboardWorkflowWidgetPageSyncIntentService.startActionGetPage(requireContext(), 25, 0, widget!!, true) }
        // Opens FilterActivity for this widget. The adapter is dropped so that the next successful
        // page builds a fresh one through populateRecyclerView rather than calling updateNextPage
        // on the old one.
        imageViewMarginQuickFilter!!.setOnClickListener {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
            workflowsWidgetRecyclerViewAdapter = null
            startActivityForResult(intent, DASHBOARD_WORKFLOWTLIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE)
        }
        recyclerViewworkflowsWidgetList!!.addPagingListener(this)
        lsiteners()
        return view
    }

    /**
     * Makes the title an in-place editor: touching it starts editing, and the Done key saves it.
     */
    private fun lsiteners() {
        editTextWidgetHeading.imeOptions = EditorInfo.IME_ACTION_DONE
        editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT)

        // Touching shows the cursor and removes the edit icon. It returns false so the EditText
        // still handles the touch and opens the keyboard.
        editTextWidgetHeading.setOnTouchListener { v, event ->
            editTextWidgetHeading.isCursorVisible = true
            editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            false
        }


        // On Done with a non-blank title, the edit icon comes back, the keyboard hides, and the
        // new name goes to the widget, the parent's selected tab and updateWidget. A blank title
        // only shows a toast and stays in edit mode. Other IME actions return false and are left
        // to default handling.
        editTextWidgetHeading.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!editTextWidgetHeading.text.toString().isBlank()) {
                    editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_24dp_small, 0)
                    editTextWidgetHeading.isCursorVisible = false
                    widget?.name = editTextWidgetHeading.text.toString()
                    val inputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
                    // The parent fragment must be a DashBoardContentFragment; the plain cast fails
                    // under any other parent.
                    val selectedTab = (parentFragment as DashBoardContentFragment).tabLayout.selectedTabPosition

                    (parentFragment as DashBoardContentFragment).tabLayout?.getTabAt(selectedTab)?.text = widget!!.name
                    context?.let { updateWidget(widget!!, it) }
                } else {
                    Toast.makeText(context, "Provide valid title", Toast.LENGTH_SHORT).show()
                }
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /**
     * The empty view is hidden first, then cached rows are drawn before any network reply arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        emptyLinearlayoutDashboardWidget?.visibility = View.GONE
        readFromPersistenceStorage()
    }

    /**
     * Shows the session cache for this widget id, or the empty state. For example, cached
     * widgetData holding 3 rows shows the list; null data, a non-ArrayList value or an empty list
     * shows the empty message and leaves models as a fresh empty list. The as? cast only checks
     * for ArrayList, since generic element types are not checked at runtime.
     */
    private fun readFromPersistenceStorage() {
        val dashBoardList = dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)

        if (dashBoardList?.widgetData != null) {
            models = dashBoardList.widgetData as? ArrayList<DashBoardWorkFlowWidgetModel>
            if (models != null) {
                if (models!!.size > 0) {
                    handleEmptyList(true)
                    populateRecyclerView()
                } else {
                    handleEmptyList(false)
                    models = ArrayList()
                }
            } else {
                handleEmptyList(false)
                models = ArrayList()
            }
        } else {
            handleEmptyList(false)
            models = ArrayList()
        }
    }


    /**
     * Builds a new adapter on every call, over the current models list and the current
     * selectedFilter, so it must be called again after either is replaced.
     */
    private fun populateRecyclerView() {
        recyclerViewworkflowsWidgetList?.layoutManager = LinearLayoutManager(context)
        workflowsWidgetRecyclerViewAdapter = DashBoardWorkFlowWidgetRecyclerViewAdapter(models!!, requireContext(), this, selectedFilter)
        recyclerViewworkflowsWidgetList?.adapter = workflowsWidgetRecyclerViewAdapter
    }

    /**
     * The saved-filter sync runs for every result, whatever its code. The GUID of the first
     * selected id in the first saved filter marks the matching quick filter. It is also read as a
     * numeric module code, so it must parse as an Int.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val savedSelectedFilterIds = DashBoardFilterPref.getDashboardSavedWidgetFilter(context, widget!!.dashboardWidget_ID)
        if (savedSelectedFilterIds?.size ?: 0 > 0) {
            val guid = (savedSelectedFilterIds!![0] as FilterSaveModel).getSelectedModelIds()?.firstOrNull()?.guid
            // mark the selected item in the filter view
            if (this::localViewModels.isInitialized) {
                for (localViewModel in localViewModels) {
                    localViewModel.isSelected = localViewModel.propertyGuid == guid
                }
            }

            if (guid != null) {
                val selectedModuleName = guid.toInt()
                selectedFilter = Enums.ModuleNames.fromCode(selectedModuleName)
            }
            // Redraws the quick-filter row only if it has already been built.
            if (this::recyclerViewHorizontalQuickFilter.isInitialized && recyclerViewHorizontalQuickFilter.adapter != null) {
                recyclerViewHorizontalQuickFilter.adapter?.notifyDataSetChanged()

            }
        }

        // Only an OK result from FilterActivity restarts loading. Paging is reset, cached rows are
        // redrawn, and models is emptied so the page-0 reply replaces the list. If that reply is
        // empty, the empty state is shown.
        if (resultCode == Activity.RESULT_OK && requestCode == DASHBOARD_WORKFLOWTLIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE) {
            GilgameshEndlessRecyclerView.resetPaging()
            readFromPersistenceStorage()
            models = ArrayList()
            DashboardWorkflowWidgetPageSyncIntentService.startActionGetPage(requireContext(), 25, 0, widget!!, true)
        }
    }

    /**
     * Pairs with onPause. The local receiver and a new NetworkChangeReceiver are registered on
     * each resume, and any loading dialog left open is dismissed.
     */
    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(downloadDashBoardWorkFlowWidgetBroadcastReceiver,
                intentFilter!!)
        if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
            myLoadingDialog!!.dismiss()
        }

        // Network Change Observer
        networkReceiver = NetworkChangeReceiver()
        activity?.registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Registers this fragment to receive connectivity changes through update().
        NetworkChangeReceiver.getObservable().addObserver(this);

    }


    /**
     * The lookups must come before onCreateView touches the title or the swipe layout; the
     * lateinit fields fail if read before this runs.
     */
    private fun initViews(view: View?) {
        recyclerViewworkflowsWidgetList = view!!.findViewById(com.bqecore.R.id.recyclerViewDashBoardListWidget)
        recyclerViewHorizontalQuickFilter = view.findViewById(R.id.recyclerViewHorizontalQuickFilter)
        swipeToRefresh = view.findViewById(R.id.swipeRefreshLayoutDashBoardWidget)
        recyclerViewworkflowsWidgetList = view.findViewById(com.bqecore.R.id.recyclerViewDashBoardListWidget)
        textViewWidgetName = view.findViewById(R.id.tvWidgetTitle)
        emptyLinearlayoutDashboardWidget = view.findViewById(com.bqecore.R.id.emptyLinearlayoutDashboardWidget)
        textViewEmptyDashboardWidget = view.findViewById(com.bqecore.R.id.textViewEmptyDashboardWidget)
        imageViewMarginQuickFilter = view.findViewById(com.bqecore.R.id.imageViewMarginQuickFilter)
        editTextWidgetHeading = view.findViewById(R.id.etWidgetTitle)
    }

    /**
     * The listener is kept only when the host activity implements the interface; otherwise it
     * stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnListFragmentInteractionListener) {
            mListener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Host activities implement this to receive list item interactions.
     */
    interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: DashBoardWorkFlowWidgetModel)
    }

    /**
     * The observable passes a Boolean. Going offline shows a snackbar on contentView, which
     * onCreateView sets before onResume registers this observer; coming online shows nothing.
     */
    override fun update(observable: Observable, o: Any) {
        isOnline = o as Boolean
        if (!isOnline) {
            Snackbar.make(contentView, R.string.internet_offline_status, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Inner class so each branch can read and change the fragment's models, adapter and views.
     */
    inner class DownloadDashBoardWorkFlowWidgetBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // A missing action becomes an empty string and falls through to the else branch.
            when (intent.action ?: "") {
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DASH_WORKFLOW_DOWNLOAD_SUCCESS_ACTION" -> {
                    // A missing or wrongly typed models extra counts as no rows; a missing page
                    // number counts as page 0.
                    val values = if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? ArrayList<DashBoardWorkFlowWidgetModel> else null
                    val pageNumber = if (intent.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER")) intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0) else 0
                    // An empty reply shows the empty state and clears the session cache only while
                    // nothing is listed. An empty later page leaves the rows already shown
                    // untouched.
                    if (values == null || values.isEmpty()) {
                        if (models != null && models!!.isEmpty()) {
                            handleEmptyList(false)
                            dashBoardPersistenceManager.saveForSession(null, widget!!.dashboardWidget_ID)
                        }
                    } else {
                        // Example: page 0 with 25 rows sets models to those 25; page 1 with 10
                        // rows then appends them, giving 35.
                        if (pageNumber == 0) {
                            models = values
                        } else {
                            if (values.size - 1 >= 0) {
                                for (i in 0..values.size - 1) {
                                    models?.add(values[i])
                                }
                            }
                        }
                        // The whole merged list is cached, so readFromPersistenceStorage can
                        // redraw every loaded page.
                        dashBoardPersistenceManager?.saveForSession(models, widget!!.dashboardWidget_ID)
                        handleEmptyList(true)
                        // An existing adapter gets the full merged list; without one, a new
                        // adapter is built over models.
                        if (workflowsWidgetRecyclerViewAdapter != null && !models!!.isEmpty()) {
                            workflowsWidgetRecyclerViewAdapter!!.updateNextPage(models!!)
                        } else {
                            populateRecyclerView()
                        }
                    }
                    // The refresh spinner stops after any reply, empty or not.
                    swipeToRefresh?.isRefreshing = false
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DASH_WORKFLOW_DOWNLOAD_STARTED_ACTION" -> if (swipeToRefresh != null) {
                    swipeToRefresh?.isRefreshing = true
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DASHBOARD_WORKFLOW_DOWNLOAD_FAILURE_ACTION" -> {
                    // Stops the spinner, closes any loading dialog, and shows the message sent
                    // with the failure, or an empty toast if none was sent.
                    swipeToRefresh!!.isRefreshing = false
                    if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                        myLoadingDialog!!.dismiss()
                    }
                    Toast.makeText(context, intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "", Toast.LENGTH_SHORT).show()
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION" -> {
                    if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                        myLoadingDialog!!.dismiss()
                    }
                    // The module extra must be present and of this enum type, since the plain cast
                    // does not accept null.
                    val selected = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
                    when (selected) {
                        Enums.ModuleNames.TimeEntry, Enums.ModuleNames.ExpenseLog -> {
                            val reviewerIntent = Intent(activity, ReviewerActivity::class.java)
                            reviewerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            reviewerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            reviewerIntent.putExtra("key_id", intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"))
                            startActivity(reviewerIntent)
                        }
                        Enums.ModuleNames.PersonalTimeOff -> {
                            val ptoIntent = Intent(activity, PtoActivity::class.java)
                            ptoIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"))
                            ptoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            ptoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(ptoIntent)
                        }
                        Enums.ModuleNames.Invoice -> {
                            val invoiceIntent = Intent(activity, InvoiceActivity::class.java)
                            invoiceIntent.putExtra("com.jalvovex.core.ui.key_parent_guid", intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"))
                            invoiceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            invoiceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(invoiceIntent)
                        }
                        Enums.ModuleNames.VendorBill -> {
                            val vBIntent = Intent(activity, VendorBillActivity::class.java)
                            vBIntent.putExtra("com.jalvovex.core.ui.key_parent_guid", intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"))
                            vBIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            vBIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(vBIntent)
                        }
                        Enums.ModuleNames.PurchaseOrder -> {
                            val purchaseOrderIntent = Intent(activity, PurchaseOrderActivity::class.java)
                            purchaseOrderIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"))
                            purchaseOrderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            purchaseOrderIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(purchaseOrderIntent)
                        }
                        Enums.ModuleNames.Campaign -> {
                            val campaignIntent = Intent(activity, CRMHomeActivity::class.java)
                            campaignIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"))
                            campaignIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Campaign)
                            campaignIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            campaignIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(campaignIntent)
                        }
                        Enums.ModuleNames.Proposal -> {
                            val proposalIntent = Intent(activity, CRMHomeActivity::class.java)
                            proposalIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"))
                            proposalIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Proposal)
                            proposalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            proposalIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(proposalIntent)
                        }
                        else -> {}
                    }
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" -> {
                    // Falls back to a single default FilterOptionsModel when the extra is missing
                    // or is not an array of that type.
                    val modelsArr = intent.getParcelableArrayExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") as? Array<FilterOptionsModel>
                            ?: arrayOf(FilterOptionsModel())
                    manageWebFiltersForLocalFiltering(modelsArr)

                    // With no rows yet, page 0 is fetched again. A null list stops here, and
                    // otherwise ScrollUtils is told how many rows are already loaded.
                    if (models != null && models!!.isEmpty()) {
                        DashboardWorkflowWidgetPageSyncIntentService.startActionGetPage(context, 25,
                                0, widget!!, true)
                        return
                    } else if (models == null) {
                        return
                    }
                    val nullSafeModel: ArrayList<DashBoardWorkFlowWidgetModel> = models!!
                    ScrollUtils.updateLocalDataSet(nullSafeModel.size, this@DashBoardWidgetWorkFlowFragment)
                }

                "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_FILTER_OPTION_LIST_ITEM_DOWNLOAD_SUCCESS_ACTION" -> {
                    // Reply to the filter-item fetch started in manageWebFiltersForLocalFiltering;
                    // builds the horizontal quick-filter row.
                    val modelsArr = Utils.getFilterItemNodeList(intent)


                    // The picker holds the visible field names in sort order, and propertyName has
                    // two extra slots. Example: 3 display keys give a picker of 3 and a
                    // propertyName array of 5, with "_id" at index 3 and the default property at
                    // index 4.
                    val propertyListForPicker = arrayOfNulls<String>(displayKeys.size)
                    val propertyName = arrayOfNulls<String>(displayKeys.size + 2)
                    var i = 0
                    for (keys in displayKeys) {
                        propertyName[i] = keys.fieldName
                        propertyListForPicker[i] = propertyName[i]
                        i++
                    }
                    propertyName[propertyListForPicker.size + 0] = "_id"
                    if (discreteDefaultProperty != null) {
                        propertyName[propertyListForPicker.size + 1] = discreteDefaultProperty
                    } else {
                        propertyName[propertyListForPicker.size + 1] = defaultProperty
                    }
                    propertyName[propertyListForPicker.size + 1] = if (discreteDefaultProperty != null) discreteDefaultProperty else defaultProperty

                    // Item view models are built from the chosen filter option, the received
                    // nodes, the visible field names and the default property, with the discrete
                    // default preferred.
                    localViewModels = Utils.getLocalViewModelsFromReceivedNode(filterOptionModel, modelsArr, propertyListForPicker, if (discreteDefaultProperty != null) discreteDefaultProperty else defaultProperty, displayKeys)
                    val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    recyclerViewHorizontalQuickFilter.layoutManager = layoutManager

                    // Selection is applied before the adapter is set, so the first draw already
                    // shows which quick filter is active.
                    updateAlreadySelectedStatus(localViewModels)
                    recyclerViewHorizontalQuickFilter.adapter = DashBoardWorkFlowWidgetQuickFilterRecyclerViewAdapter(localViewModels, context, this@DashBoardWidgetWorkFlowFragment)
                }

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION_STARTED" -> showProgressDialog()
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION_FAILED" -> {
                    if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                        myLoadingDialog!!.dismiss()
                    }
                    DashboardWorkflowWidgetPageSyncIntentService.startActionGetPage(context, 25,
                            0, widget!!, true)
                    Toast.makeText(context, "Details couldn't be fetched", Toast.LENGTH_SHORT).show()
                }
                else -> {
                }
            }
        }


    }

    /**
     * Saves the session data for later sessions, then undoes each registration made in onResume.
     * This keeps resume and pause balanced, so no receiver is left registered while paused.
     */
    override fun onPause() {
        super.onPause()
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(downloadDashBoardWorkFlowWidgetBroadcastReceiver)
        requireActivity().unregisterReceiver(networkReceiver)
        val observable = NetworkChangeReceiver.getObservable()
        observable.deleteObserver(this)
    }


    /**
     * Indeterminate and not cancelable, so it stays until a model-download broadcast or onResume
     * dismisses it.
     */
    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage("Please wait...")
        myLoadingDialog!!.show()
    }

    /**
     * Handles a quick-filter tap. The items must be a list of non-null LocalViewModel entries. The
     * local models list here holds selected ids and shadows the field, which is emptied first. The
     * first selected GUID, read as an Int, becomes selectedFilter, and its first value becomes the
     * filter caption. The choice is saved for this widget, paging is reset, an empty adapter is
     * built with the new module, and page 0 is fetched.
     */
    override fun onHorizontalItemClicked(items: Any) {
        models = ArrayList()
        val listItems = items as ArrayList<LocalViewModel?>
        val models: ArrayList<SelectedFilterIdsModel?> = ArrayList()
        var selectedFilterIdsModel: SelectedFilterIdsModel
        var localViewModel: LocalViewModel
        val iterator = listItems.iterator()
        while (iterator.hasNext()) {
            localViewModel = iterator.next()!!
            if (localViewModel.isSelected == true) {
                selectedFilterIdsModel = SelectedFilterIdsModel()
                // A missing first value becomes an empty name.
                selectedFilterIdsModel.name = localViewModel.values[0]?.toString() ?: ""
                selectedFilterIdsModel.guid = localViewModel.propertyGuid
                models.add(selectedFilterIdsModel)
            }
        }
        if (models.size > 0) {
            val selectedModuleName = models[0]!!.guid!!.toInt()
            selectedFilter = Enums.ModuleNames.fromCode(selectedModuleName)
            filterOptionModel?.caption = FilterUtils.getFilterCaptionForModule(true, models[0]!!.name, "", false)
        }
        val filterSaveModel = FilterSaveModel()
        filterSaveModel.filterOptionsModel = filterOptionModel
        filterSaveModel.selectedModelIds = models
        filterSaveModel.useFilter = true
        val arrayFilters = DashBoardFilterPrefUtil.dashboardFilterModels
        // Persists the single FilterSaveModel for this widget id; onActivityResult reads it back
        // through DashBoardFilterPref.
        DashBoardFilterPrefUtil(arrayListOf(filterSaveModel), false, widget!!.dashboardWidget_ID, context)
        GilgameshEndlessRecyclerView.resetPaging()
        populateRecyclerView()
        DashboardWorkflowWidgetPageSyncIntentService.startActionGetPage(requireContext(),
                25, 0, widget!!, true)
    }

    /**
     * Marks as selected each item whose GUID equals the filter option's from-value. If none
     * matches, the first item with GUID "0" is selected, when one exists. The same list is changed
     * in place and returned.
     */
    private fun updateAlreadySelectedStatus(localViewModels: ArrayList<LocalViewModel>): ArrayList<LocalViewModel> {

        if (filterOptionModel != null) {
            for (viewModel in localViewModels) {
                viewModel.isSelected = filterOptionModel!!.getFilterValueFrom() != null && filterOptionModel!!.getFilterValueFrom() == viewModel.propertyGuid
            }
        }
        val anySelected = localViewModels.any { it.isSelected == true }
        if (!anySelected) {
            val hasDefaultProperties = localViewModels.any { it.propertyGuid == "0" }
            if (hasDefaultProperties) {
                localViewModels.filter { it.propertyGuid == "0" }[0].isSelected = true
            }
        }

        return localViewModels
    }

    /**
     * Uses the option whose filter bank id matches the fixed id, ignoring case; if several match,
     * the last one wins. If none matches, an empty FilterOptionsModel is used. fillPropertyNames
     * runs before the fetch so defaultSearchProperty is set when page 0 of 25 filter items is
     * requested from the enum-values endpoint for that option's enum name.
     */
    private fun manageWebFiltersForLocalFiltering(filterOptionModel: Array<FilterOptionsModel>) {
        var thisFilterOption: FilterOptionsModel? = FilterOptionsModel()
        for (optionModel in filterOptionModel) {
            if ("ea0ac237-47a5-49e5-922d-6052cb8adc70".equals(optionModel.getFilterBank_ID(), ignoreCase = true)) {
                thisFilterOption = optionModel
            }
        }
        this.filterOptionModel = thisFilterOption
        val urlShort = "/api//GeneralApi/GetEnumValues/?EnumName=" + thisFilterOption!!.getEnumName()
        if (thisFilterOption.getAPIFilterDetail_ID() != null) {
            fillPropertyNames(thisFilterOption)
        }
        val filterDetailModels: ArrayList<Filter?>? = thisFilterOption.getFilters() as ArrayList<Filter?>?
        FilterItemListPageSyncIntentService.startActionGetPage(requireContext(),
                25,
                0, urlShort,
                FilterUtils.getHttpMethodForFilterItemsFetch(thisFilterOption), filterDetailModels,
                defaultSearchProperty, thisFilterOption)
    }


    /**
     * Turns each column option into a sort entry in fieldKeys. Columns flagged default or
     * discrete-default set the matching properties, and if several are flagged, the last one wins.
     * Visible columns go into displayKeys. The flags and sort order must be non-null, since !!
     * throws otherwise.
     */
    private fun fillPropertyNames(apiFilterOptionsModel: FilterOptionsModel?) {

        if (apiFilterOptionsModel?.columnOptions != null && apiFilterOptionsModel.columnOptions!!.size > 0) {
            for (keys in apiFilterOptionsModel.columnOptions!!) {
                val prioritySortModels = SortColInfoModel()
                prioritySortModels.col = keys.fieldName
                prioritySortModels.sortValue = keys.sortOrder!!
                fieldKeys.add(prioritySortModels)
                if (keys.isDefault!!) {
                    defaultProperty = keys.fieldName
                    defaultSearchProperty = keys.searchFieldName
                }
                if (keys.isDefaultDiscrete!!) {
                    discreteDefaultProperty = keys.fieldName
                    discreteDefaultSearchProperty = keys.searchFieldName
                }
                if (keys.isVisible!!) {
                    displayKeys.add(keys)
                }
            }
        }
        // Both lists are sorted ascending by sort order; for example, columns with orders 2 and 1
        // end up as 1 then 2.
        displayKeys.sortWith(Comparator { lhs, rhs -> lhs.sortOrder!! - rhs.sortOrder!! })
        fieldKeys.sortWith(Comparator { lhs, rhs -> lhs.sortValue - rhs.sortValue })
    }

    /**
     * Passing true shows the list and hides the empty view. Passing false does the reverse and
     * fills the empty message with the widget name when that text view exists.
     */
    private fun handleEmptyList(showList: Boolean) {
        if (showList) {
            recyclerViewworkflowsWidgetList?.visibility = View.VISIBLE
            emptyLinearlayoutDashboardWidget?.visibility = View.GONE

        } else {
            recyclerViewworkflowsWidgetList?.visibility = View.GONE
            emptyLinearlayoutDashboardWidget?.visibility = View.VISIBLE
            if (textViewEmptyDashboardWidget != null) {
                val format = getString(R.string.empty_widget_message)
                textViewEmptyDashboardWidget!!.text = String.format(format, widget?.widgetName)
            }
        }
    }

    companion object {

        /**
         * Stores the widget under the argument key that onCreate reads; fragments must be created
         * this way, or that widget is missing.
         */
        fun newInstance(widget: Widget?): DashBoardWidgetWorkFlowFragment {
            val fragment = DashBoardWidgetWorkFlowFragment()
            val bundle = Bundle()
            bundle.putParcelable("com.jalvovex.core.ui.key_model", widget)
            fragment.arguments = bundle
            return fragment
        }
    }

}
