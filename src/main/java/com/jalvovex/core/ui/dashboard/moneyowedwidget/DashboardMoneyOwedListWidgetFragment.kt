/*
 * Shows one dashboard widget's money-owed rows as a paged list, with a balance total, an editable
 * title, a quick-filter button and pull-to-refresh. Rows saved earlier for the widget are shown
 * first. Creating the view starts a filter-options download tagged with TAG. When that download's
 * success broadcast arrives, the receiver either asks for page 0 of 25 rows or hands the current
 * count to the paging logic. Page-success broadcasts replace or extend the shared models list,
 * save it for the session and push it to the adapter. The receiver is registered only between
 * onResume and onPause.
 */
package com.jalvovex.core.ui.dashboard.moneyowedwidget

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
import com.jalvovex.core.model.dashboard.MoneyOwedModel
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
import com.jalvovex.core.ui.dashboard.persistence.DashboardPersistedDataModel
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.todo.ToDoDetailEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.card.MaterialCardView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

/**
 * Acts as its own click, swipe-refresh and page-scroll listener. The recycler view calls
 * onPageNext when the user scrolls further down.
 */
class DashboardMoneyOwedListWidgetFragment : Fragment(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    OnPageScrolled{

    private var viewMoneyOwed: View? = null
    /**
     * Stays null until populateRecyclerView runs. It is also set back to null before the filter
     * screen opens, so the next page-0 success builds a new adapter instead of appending to the
     * old one.
     */
    private var moneyOwedWidgetRecyclerViewAdapter: MoneyOwedWidgetRecyclerViewAdapter? = null
    private var recyclerViewMoneyOwedList: GilgameshEndlessRecyclerView? = null
    private var fab: FloatingActionButton? = null
    private var swipeListView: SwipeRefreshLayout? = null
    private var imageViewMarginQuickFilter: ImageView? = null
    private lateinit var textViewWidgetName: TextView
    private lateinit var tvWidgetTotal: TextView
    private var emptyLinearlayoutDashboardWidget: ViewGroup? = null
    private var textViewEmptyDashboardWidget: TextView? = null
    private lateinit var editTextWidgetHeading: EditText


    /**
     * Read from the arguments in onCreate. Most methods assert it is non-null with !!, so the
     * fragment must be created through newInstance.
     */
    internal var widget: Widget? = null
    lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager
    /**
     * Holds every row loaded so far across pages, and is shared by the receiver, the persistence
     * manager and the adapter. A page-0 result replaces it, and later pages append to it; for
     * example, pages 0 and 1 of 25 rows each leave 50 rows.
     */
    var models: ArrayList<MoneyOwedModel>? = ArrayList()
    /**
     * Matched in onActivityResult to recognise a return from FilterActivity.
     */
    private val DASHBOARD_MONEYOWEDLIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE = 2314

    internal var downloadRetainerListBroadcastReceiver = RetainerBalanceWidgetBroadcastReceiver()
    var intentFilter: IntentFilter? = null

    /**
     * Inner so it can read and replace the fragment's models, widget and views directly.
     */
    inner class RetainerBalanceWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            // Each branch compares case-insensitively against one of the four actions registered
            // in intentFilter.
            if (action!!.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MONEY_OWED_WIDGET_DOWNLOAD_SUCCESS_ACTION", ignoreCase = true)) {
                val modelsExtra = if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") else null
                // A missing extra or a value of the wrong type gives null here, which is handled
                // like an empty page.
                val modelsList = modelsExtra as? ArrayList<MoneyOwedModel>
                if(modelsList != null && modelsList.isNotEmpty()){
                    // A missing page number defaults to 0, so such a result replaces the list
                    // rather than appending to it.
                    var pageNumber: Int = 0
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER")) {
                        pageNumber = intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0)
                    }
                    if(pageNumber == 0){
                        models = modelsList
                    }else{
                        for (i in 0..modelsList.size-1) {
                            models?.add(modelsList[i])
                        }
                    }
                    // Stores the whole accumulated list, not just this page, under the widget id.
                    // onPause later saves session data across sessions.
                    dashBoardPersistenceManager.saveForSession(models, widget!!.dashboardWidget_ID)
                    handleEmptyList(true)
                    // The existing adapter gets the full list. If no adapter exists, for example
                    // after the filter screen nulled it, a fresh one is built around models.
                    if(moneyOwedWidgetRecyclerViewAdapter!=null){
                        moneyOwedWidgetRecyclerViewAdapter!!.updateNextPage(models!!)
                    }else{
                        populateRecyclerView()
                    }
                }else{
                    // An empty first page clears the list and shows the empty state. Running
                    // past the last page keeps the rows already shown.
                    if(models != null && intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", -1) != 0){
                        if(models!!.isEmpty()){
                            handleEmptyList(false)
                        }
                    }else{
                        models = ArrayList()
                        dashBoardPersistenceManager.saveForSession(models, widget!!.dashboardWidget_ID)
                        handleEmptyList(false)
                    }
                }
                // The spinner stops after every success broadcast, whether or not rows arrived.
                swipeListView?.isRefreshing = false
            } else if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MONEY_OWED_WIDGET_DOWNLOAD_STARTED_ACTION",
                    ignoreCase = true
                )
            ) {
                swipeListView?.isRefreshing = true
            } else if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MONEY_OWED_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION",
                    ignoreCase = true
                )
            ) {
                swipeListView?.isRefreshing = false
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                    UIutils.showSnackbarInFragment(
                        view,
                        "Dismiss",
                        intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "",
                        Snackbar.LENGTH_LONG,
                        true
                    )
                }
            } else if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION"+TAG,
                    ignoreCase = true)) {
                // With no rows yet, the first page of 25 is requested. Otherwise ScrollUtils
                // receives the current row count so paging can continue from it.
                if(models != null && models!!.size == 0){
                    DashboardMoneyOwedWidgetPageSyncIntentService.startActionGetPage(context,25,0,widget!!,true)
                }else{
                    ScrollUtils.updateLocalDataSet(models!!.size, this@DashboardMoneyOwedListWidgetFragment)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before anything else in this class reads or writes persisted widget data.
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        intentFilter = BroadcastUtils.buildIntentFilter(
            arrayListOf(
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MONEY_OWED_WIDGET_DOWNLOAD_STARTED_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MONEY_OWED_WIDGET_DOWNLOAD_SUCCESS_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MONEY_OWED_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION"+TAG
            )
        )
        // Without arguments, widget stays null and the later !! uses would throw.
        if (arguments != null) {
            widget = requireArguments().getParcelable("com.jalvovex.core.ui.key_model")
        }

        // Keeps the activity's content root.
        viewMoneyOwed = requireActivity().findViewById(android.R.id.content)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val layoutView = inflater.inflate(R.layout.dashboard_list_widget, container, false)
        // Runs every time the view is created. Its success broadcast is what triggers the first
        // page request in the receiver.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(
            requireContext(),
            widget!!.dashboardWidget_ID,
            TAG
        )
        setHasOptionsMenu(true)
        recyclerViewMoneyOwedList = layoutView.findViewById(R.id.recyclerViewDashBoardListWidget)
        fab = layoutView?.findViewById(R.id.fab)
        swipeListView = layoutView.findViewById(R.id.swipeRefreshLayoutDashBoardListWidget)
        imageViewMarginQuickFilter = layoutView.findViewById(R.id.imageViewMarginQuickFilter)
        emptyLinearlayoutDashboardWidget = layoutView.findViewById<View>(R.id.emptyLinearlayoutDashboardWidget) as ViewGroup
        textViewEmptyDashboardWidget = layoutView.findViewById<View>(R.id.textViewEmptyDashboardWidget) as TextView
        textViewWidgetName = layoutView.findViewById<View>(R.id.tvWidgetTitle) as TextView
        tvWidgetTotal = layoutView.findViewById<View>(R.id.textView03TotalsBottomBarValue) as TextView
        editTextWidgetHeading = layoutView.findViewById<View>(R.id.etWidgetTitle) as EditText

        fab?.setOnClickListener(this)
        // The button starts hidden.
        fab?.hide()
        swipeListView!!.setOnRefreshListener(this)
        textViewWidgetName.text = widget?.name
        editTextWidgetHeading.setText(widget!!.name)
        imageViewMarginQuickFilter!!.setOnClickListener {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", widget?.dashboardWidget_ID)
            intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
            // Dropping the adapter makes the next successful page-0 load build a new adapter
            // through populateRecyclerView.
            moneyOwedWidgetRecyclerViewAdapter = null
            startActivityForResult(intent, DASHBOARD_MONEYOWEDLIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE)
        }
        recyclerViewMoneyOwedList?.addPagingListener(this)
        lsiteners()

        return layoutView
    }

    /**
     * Sets up the editable widget title: a touch shows the cursor, and Done saves the new name.
     */
    private fun lsiteners() {
        editTextWidgetHeading.imeOptions = EditorInfo.IME_ACTION_DONE
        editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Hides the trailing edit icon while editing. Returning false lets the EditText handle the
        // touch as usual.
        editTextWidgetHeading.setOnTouchListener { v, event ->
            editTextWidgetHeading.isCursorVisible = true
            editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            false
        }

        // On Done with a non-blank title, the icon comes back and the keyboard closes. The name is
        // copied to the widget, the parent's selected tab and updateWidget. This needs
        // parentFragment to be a DashBoardContentFragment, or the cast throws.
        editTextWidgetHeading.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!editTextWidgetHeading.text.toString().isBlank()) {
                    editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_24dp_small, 0)
                    editTextWidgetHeading.isCursorVisible = false
                    widget?.name = editTextWidgetHeading.text.toString()
                    val imm: InputMethodManager? = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm!!.hideSoftInputFromWindow(view?.windowToken, 0)
                    var selectedTabPosition: Int = (parentFragment as DashBoardContentFragment).tabLayout.getSelectedTabPosition()
                    (parentFragment as DashBoardContentFragment).tabLayout.getTabAt(selectedTabPosition)?.setText(widget!!.name)
                    context?.let { updateWidget(widget!!, it) }
                } else {
                    Toast.makeText(context, "Provide valid title", Toast.LENGTH_SHORT).show()
                }
                // Returning true consumes the Done action. Any other editor action returns false
                // so default handling runs.
                true
            } else
                false
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setTotalLabel looks up views through getView(), which is only set once onCreateView has
        // returned, so it runs here.
        setTotalLabel(view);
        emptyLinearlayoutDashboardWidget?.visibility = View.GONE
        // Shows persisted rows at once, before any network page arrives.
        readFromPersistenceStorage()
    }

    /**
     * Loads the widget's stored data by widget id. A non-empty list of the expected type is shown.
     * A missing record, a wrong type or an empty list resets models to an empty list and shows the
     * empty state.
     */
    private fun readFromPersistenceStorage() {
        val modelSettings: DashboardPersistedDataModel? =
            dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)
        if(modelSettings != null){
            models  = modelSettings.widgetData as? ArrayList<MoneyOwedModel>
            if(models != null && models!!.size > 0){
                handleEmptyList(true)
                populateRecyclerView()
            }else{
                models = ArrayList()
                handleEmptyList(false)
            }
        }else{
            models = ArrayList()
            handleEmptyList(false)
        }
    }

    /**
     * Builds a new layout manager and adapter around the current models each call, so models must
     * be non-null here.
     */
    private fun populateRecyclerView() {
        recyclerViewMoneyOwedList?.setLayoutManager(LinearLayoutManager(context))
        moneyOwedWidgetRecyclerViewAdapter = MoneyOwedWidgetRecyclerViewAdapter(requireContext(), models!!)
        recyclerViewMoneyOwedList?.adapter = moneyOwedWidgetRecyclerViewAdapter
    }

    /**
     * Hides the second total label and value, labels the third pair "Balance" and shows "0.0"
     * until handleEmptyList writes the formatted total.
     */
    private fun setTotalLabel(view: View?) {
        val cardViewTotalBottomBar = getView()?.findViewById<MaterialCardView>(R.id.cardViewTotalBottomBar)!!
        cardViewTotalBottomBar.setVisibility(View.VISIBLE)
        getView()?.findViewById<TextView>(R.id.textView02TotalsBottomBarLabel)?.setVisibility(View.GONE)
        getView()?.findViewById<TextView>(R.id.textView02TotalsBottomBarValue)?.setVisibility(View.GONE)
        getView()?.findViewById<TextView>(R.id.textView03TotalsBottomBarLabel)?.setText("Balance")
        getView()?.findViewById<TextView>(R.id.textView03TotalsBottomBarValue)?.setText("0.0")
    }

    /**
     * Registers the receiver before super.onResume. It also marks the dashboard list for this
     * widget as using filters.
     */
    override fun onResume() {
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            downloadRetainerListBroadcastReceiver, intentFilter!!)

        DashBoardFilterPref.setShouldUseFiltersForDashboardList(true,context,widget!!.dashboardWidget_ID)
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Saves this session's widget data before unregistering, so rows fetched while visible
        // survive into later sessions.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(
            downloadRetainerListBroadcastReceiver)

    }

    /**
     * When online, refreshing restarts the filter-options download rather than fetching a page
     * directly; its success broadcast then drives the page request. When offline, a snackbar
     * appears and the spinner is cleared.
     */
    override fun onRefresh() {

        if(Utils.isInternetAvailablity(requireContext())) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(),widget!!.dashboardWidget_ID,TAG)
            swipeListView!!.isRefreshing = true
        }else{
            Snackbar.make(
                requireActivity().findViewById(android.R.id.content),
                R.string.offline_message, Snackbar.LENGTH_SHORT).show()
            swipeListView!!.isRefreshing = false
        }
    }

    /**
     * The floating button opens the to-do editor in new mode.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.fab -> {
                val intent = Intent(activity, ToDoDetailEditActivity::class.java)
                intent.putExtra("todo_files_code_opening_mode_value", "new_mode")
                startActivity(intent)
            }
        }
    }
    /**
     * Forwards the requested page size and number to the page sync service. Its results come back
     * through the receiver's success or failure actions.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        DashboardMoneyOwedWidgetPageSyncIntentService.startActionGetPage(requireContext(),pageSize,pageNumber,widget!!,showProgress)
    }
    /**
     * After the filter screen returns OK, paging restarts and persisted rows are shown again. Page
     * 0 of 25 is then requested, and since the click handler nulled the adapter, that result
     * builds a new one unless persisted rows already did.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == DASHBOARD_MONEYOWEDLIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE) {
            GilgameshEndlessRecyclerView.resetPaging();
            readFromPersistenceStorage()
            DashboardMoneyOwedWidgetPageSyncIntentService.startActionGetPage(requireContext(),25,0,widget!!,true)
        }
    }

    /**
     * true shows the list and the money-owed total stored in DashboardWidgetDataPref, formatted
     * for the locale. false hides the list and shows the empty message with the widget name and a
     * formatted zero total.
     */
    private fun handleEmptyList(enableDisable: Boolean) {
        if (enableDisable) {
            recyclerViewMoneyOwedList?.visibility = View.VISIBLE
            emptyLinearlayoutDashboardWidget?.visibility = View.GONE
            // The total comes from stored preferences, not from summing the loaded rows.
            var totalAMount = DashboardWidgetDataPref.getMoneyOwedWidgetTotal(context)
            tvWidgetTotal.text = CurrencyUtils.formatCurrencyBasedOnLocale(totalAMount,context,true,false,null, Enums.GlobalSettingDecimalPlaces.Amount,true)
        } else {
            recyclerViewMoneyOwedList?.visibility = View.GONE
            emptyLinearlayoutDashboardWidget?.visibility = View.VISIBLE
            textViewEmptyDashboardWidget?.text = String.format(getString(R.string.empty_widget_message), widget!!.widgetName)
            view?.findViewById<TextView>(R.id.textView03TotalsBottomBarValue)?.setText(CurrencyUtils.formatCurrencyBasedOnLocale("0.0",context,true,false,null, Enums.GlobalSettingDecimalPlaces.Amount,true))
        }
    }

    companion object {
        /**
         * Used both as the suffix of this fragment's filter-success action and as the tag passed
         * to the filter-options service.
         */
        var TAG = "DashboardMoneyOwedListWidgetFragment"
        /**
         * Stores the widget under the same key that onCreate reads back.
         */
        fun newInstance(widget: Widget?): DashboardMoneyOwedListWidgetFragment {
            val fragment = DashboardMoneyOwedListWidgetFragment()
            val args = Bundle()
            args.putParcelable("com.jalvovex.core.ui.key_model", widget)
            fragment.arguments = args
            return fragment
        }
    }
}
