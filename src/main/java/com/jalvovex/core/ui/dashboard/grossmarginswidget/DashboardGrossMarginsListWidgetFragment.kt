/*
 * Shows one dashboard widget as a paged list of gross margin rows, with a bottom bar of revenue,
 * cost and margin totals. onCreate reads the Widget from the arguments and builds the broadcast
 * filter, and onCreateView wires the views and starts a filter-options download tagged with TAG.
 * onViewCreated fills the list from the session cache. Broadcasts then drive the rest: filter
 * success requests page 0 or hands the row count to ScrollUtils, and download success replaces or
 * extends models, caches it and refreshes the adapter. The receivers are registered in onResume
 * and removed in onPause, so updates only arrive while the fragment is resumed.
 */
package com.jalvovex.core.ui.dashboard.grossmarginswidget

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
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
import com.jalvovex.core.model.dashboard.GrossMarginModel
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.FilterOptionsIntentService
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView
import com.jalvovex.core.ui.custom.endlessscroll.OnPageScrolled
import com.jalvovex.core.ui.custom.endlessscroll.ScrollUtils
import com.jalvovex.core.ui.dashboard.DashBoardContentFragment
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager
import com.jalvovex.core.ui.dashboard.updateWidget
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.observers.NetworkChangeReceiver
import com.jalvovex.core.ui.todo.ToDoDetailEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

/**
 * Acts as its own listener for the FAB, for pull-to-refresh and for the endless list's page
 * requests, passing each on to an activity or a background service.
 */
class DashboardGrossMarginsListWidgetFragment : Fragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnPageScrolled {

    /**
     * Set only from the arguments in onCreate. Many later steps dereference it with !!, so the
     * fragment must be built with that argument, as newInstance does.
     */
    internal var widget: Widget? = null
    /**
     * Kept in a field so that onPause unregisters the same instance that onResume registered.
     */
    private var downloadRetainerListBroadcastReceiver = RetainerBalanceWidgetBroadcastReceiver()
    internal var userPrompt: List<ServerException> = ArrayList()
    private var recyclerViewGrossMarginList: GilgameshEndlessRecyclerView? = null
    private var fab: FloatingActionButton? = null
    private var swipeListView: SwipeRefreshLayout? = null
    private var grossMarginsWidgetRecyclerViewAdapter: GrossMarginsWidgetRecyclerViewAdapter? = null
    /**
     * Rows behind the adapter. Page 0 replaces it, later pages append to it, and each change is
     * saved to the session cache; readFromPersistenceStorage swaps in an empty list when the cache
     * has no rows.
     */
    internal var models: ArrayList<GrossMarginModel>? = ArrayList()
    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager
    private var emptyLinearlayoutDashboardWidget: ViewGroup? = null
    private var textViewEmptyDashboardWidget: TextView? = null
    private lateinit var textViewWidgetName: TextView
    /**
     * Matched in onActivityResult so that only results from the quick-filter launch reload the
     * list.
     */
    private val DASHBOARD_DROSSMARGINLIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE = 1243
    private var viewGrossmargin: View? = null
    private var imageViewMarginQuickFilter: ImageView? = null
    private lateinit var editTextWidgetHeading: EditText
    private lateinit var cvTotal: CardView
    private lateinit var tv01TotalsBottomBarValue: TextView
    private lateinit var tv02TotalsBottomBarValue: TextView
    private lateinit var tv03TotalsBottomBarValue: TextView
    private lateinit var tv01TotalsBottomBarLabel: TextView
    private lateinit var tv02TotalsBottomBarLabel: TextView
    private lateinit var tv03TotalsBottomBarLabel: TextView
    private lateinit var vG1TotalBottomBar: LinearLayout
    /**
     * Created again on every onResume; onPause relies on onResume having set it first.
     */
    internal lateinit var networkReceiver: NetworkChangeReceiver
    /**
     * Built in onCreate and dereferenced with !! in onResume, which always runs after onCreate.
     */
    var intentFilter: IntentFilter? = null
    companion object {

        var TAG = "DashboardGrossMarginsListWidgetFragment"

        /**
         * Stores the widget under the same key that onCreate reads back.
         */
        fun newInstance(widget: Widget) =
                DashboardGrossMarginsListWidgetFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("com.jalvovex.core.ui.key_model", widget)
                    }
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        // The filter-success action ends with TAG, the same TAG passed to
        // FilterOptionsIntentService in onCreateView and onRefresh. This lets the receiver pick
        // out that broadcast.
        intentFilter = BroadcastUtils.buildIntentFilter(arrayListOf("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_GROSS_MARGINS_WIDGET_DOWNLOAD_STARTED_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_GROSS_MARGINS_WIDGET_DOWNLOAD_SUCCESS_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_GROSS_MARGINS_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG))
        if (arguments != null) {
            // The null check above makes requireArguments safe; a missing entry still leaves
            // widget null.
            widget = requireArguments().getParcelable("com.jalvovex.core.ui.key_model")
        }
        viewGrossmargin = requireActivity().findViewById(android.R.id.content)
    }

    override fun onResume() {

        // Pairs with the unregister in onPause, so the receiver only updates the views while the
        // fragment is resumed.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(downloadRetainerListBroadcastReceiver, intentFilter!!)
        networkReceiver = NetworkChangeReceiver()
        activity?.registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // The session cache is written out before the receivers are removed.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(downloadRetainerListBroadcastReceiver)
        // The network receiver was registered with the activity, not the local broadcast manager
        activity?.unregisterReceiver(networkReceiver)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.dashboard_list_widget, container, false)
        // Every time the view is created, filter options are downloaded first. Their TAG-suffixed
        // success broadcast later decides whether page 0 is requested.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget!!.dashboardWidget_ID, TAG)
        setHasOptionsMenu(true)
        recyclerViewGrossMarginList = view.findViewById(com.bqecore.R.id.recyclerViewDashBoardListWidget)
        fab = view.findViewById(com.bqecore.R.id.fab)
        swipeListView = view.findViewById(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget)
        imageViewMarginQuickFilter = view.findViewById(com.bqecore.R.id.imageViewMarginQuickFilter)
        emptyLinearlayoutDashboardWidget = view.findViewById<View>(com.bqecore.R.id.emptyLinearlayoutDashboardWidget) as ViewGroup
        textViewEmptyDashboardWidget = view.findViewById<View>(com.bqecore.R.id.textViewEmptyDashboardWidget) as TextView
        textViewWidgetName = view.findViewById(R.id.tvWidgetTitle)
        editTextWidgetHeading = view.findViewById(R.id.etWidgetTitle)
        cvTotal = view.findViewById(com.bqecore.R.id.cardViewTotalBottomBar)
        tv01TotalsBottomBarLabel=view.findViewById(com.bqecore.R.id.textView01TotalsBottomBarLabel)
        tv01TotalsBottomBarValue=view.findViewById(com.bqecore.R.id.textView01TotalsBottomBarValue)
        tv02TotalsBottomBarLabel=view.findViewById(com.bqecore.R.id.textView02TotalsBottomBarLabel)
        tv02TotalsBottomBarValue=view.findViewById(com.bqecore.R.id.textView02TotalsBottomBarValue)
        tv03TotalsBottomBarLabel=view.findViewById(com.bqecore.R.id.textView03TotalsBottomBarLabel)
        tv03TotalsBottomBarValue=view.findViewById(com.bqecore.R.id.textView03TotalsBottomBarValue)
        vG1TotalBottomBar=view.findViewById(com.bqecore.R.id.viewGroup1TotalBottomBar)
        fab?.setOnClickListener(this)
        fab?.visibility = View.GONE
        swipeListView!!.setOnRefreshListener(this)
        textViewWidgetName.text = widget?.name
        editTextWidgetHeading.setText(widget!!.name)
        // Opens FilterActivity for this widget. Clearing the adapter makes the next download
        // success build a new one through populateRecyclerView instead of calling updateNextPage
        // on the old one.
        imageViewMarginQuickFilter!!.setOnClickListener {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID",widget?.dashboardWidget_ID)
            intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
            grossMarginsWidgetRecyclerViewAdapter = null
            startActivityForResult(intent, DASHBOARD_DROSSMARGINLIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE)
        }

        // The list calls onPageNext on this fragment when more rows are needed.
        recyclerViewGrossMarginList?.addPagingListener(this)

        lsiteners()
        return view
    }

    /**
     * Shows the totals bar with fixed labels and "0.0" values; handleEmptyList later overwrites
     * the values.
     */
    private fun  setTotalLabel(view: View){
        cvTotal.visibility=View.VISIBLE
        vG1TotalBottomBar.visibility=View.VISIBLE
        tv01TotalsBottomBarLabel.text="Revenue"
        tv01TotalsBottomBarValue.text="0.0"
        tv02TotalsBottomBarLabel.text="Cost"
        tv02TotalsBottomBarValue.text="0.0"
        tv03TotalsBottomBarLabel.text="Margin"
        tv03TotalsBottomBarValue.text="0.0"

    }

    private fun lsiteners() {
        // Gives the keyboard a Done key, so the editor listener below receives IME_ACTION_DONE.
        editTextWidgetHeading.imeOptions = EditorInfo.IME_ACTION_DONE
        editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Touching the title shows the cursor and hides the edit icon. Returning false lets normal
        // touch handling, such as focus and cursor placement, go on.
        editTextWidgetHeading.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
                editTextWidgetHeading.setCursorVisible(true)
                editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                return false
            }
        })

        // On Done, a blank title only shows a toast and editing stays open. Any other title brings
        // back the edit icon, hides the cursor and keyboard, renames the widget and its tab, and
        // saves it through updateWidget. Done is always reported as handled, and other actions as
        // not handled.
        editTextWidgetHeading.setOnEditorActionListener { v, actionId, event ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!editTextWidgetHeading.text.toString().isBlank()) {
                    editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_24dp_small, 0)
                    editTextWidgetHeading.setCursorVisible(false)
                    widget?.setName(editTextWidgetHeading.text.toString())
                    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(getView()?.getWindowToken(), 0)
                    // Assumes the parent fragment is a DashBoardContentFragment; any other parent
                    // throws ClassCastException here.
                    val dashboardFragment = (parentFragment as DashBoardContentFragment)
                    // Whichever tab is selected when Done is pressed is the one renamed.
                    val pos = dashboardFragment.tabLayout.selectedTabPosition
                    var tab = (parentFragment as DashBoardContentFragment).tabLayout.getTabAt(pos)
                    tab?.setText(widget!!.name)
                    context?.apply {
                        updateWidget(widget!!, this)
                    }
                } else {
                    Toast.makeText(context, "Provide valid title", Toast.LENGTH_SHORT).show()
                }
                handled = true
            }
            handled
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Placeholder totals and a hidden empty view first; the session cache read after them
        // then sets the list, the empty view and the stored totals.
        setTotalLabel(view)
        emptyLinearlayoutDashboardWidget?.apply {
            visibility = View.GONE
        }
        readFromPersistenceStorage()
    }



    /**
     * Loads cached rows by widget ID. The as? cast yields null when widgetData is not an
     * ArrayList, and that case is handled like an empty cache. For example, a cache of 3 rows
     * shows the list with the stored totals over those 3 rows; no cache or 0 rows resets models to
     * an empty list and shows the empty view.
     */
    private fun readFromPersistenceStorage() {

        val persistedWidget = dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)

        if (persistedWidget != null) {
            models = persistedWidget.widgetData as? ArrayList<GrossMarginModel>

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
     * Builds a new layout manager and a new adapter over the current models each time. Both
     * callers set models to a non-null list first, which the !! depends on.
     */
    private fun populateRecyclerView() {
        if (recyclerViewGrossMarginList != null) {
            recyclerViewGrossMarginList!!.setLayoutManager(LinearLayoutManager(context))
        }

        grossMarginsWidgetRecyclerViewAdapter = GrossMarginsWidgetRecyclerViewAdapter(requireContext(), models!!)
        recyclerViewGrossMarginList?.setAdapter(grossMarginsWidgetRecyclerViewAdapter)
    }

    /**
     * When online, the refresh restarts the filter-options download; its success broadcast leads
     * to page requests, so the spinner stays on. When offline, a snackbar appears and the spinner
     * stops at once.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(requireContext())) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget!!.dashboardWidget_ID,TAG)
            swipeListView!!.isRefreshing = true
        } else {
            Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show()
            swipeListView!!.isRefreshing = false
        }

    }

    /**
     * Only the FAB is handled, opening a new to-do item; the FAB is hidden in onCreateView.
     */
    override fun onClick(v: View) {
        if (v.id == com.bqecore.R.id.fab) {

            val toDoIntent = Intent(getActivity(), ToDoDetailEditActivity::class.java)
            toDoIntent.putExtra("todo_files_code_opening_mode_value", "new_mode")
            startActivity(toDoIntent)

        }

    }

    /**
     * Passes the page request on to the sync service; the rows come back as a success broadcast
     * carrying KEY_PAGE_NUMBER.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {

        DashboardGrossMarginsWidgetPageSyncIntentService.startActionGetPage(requireContext(), pageSize, pageNumber, widget!!, showProgress)

    }


    /**
     * Only an OK result from the quick filter reloads the data; a cancelled filter leaves the list
     * and paging as they were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == DASHBOARD_DROSSMARGINLIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE) {

            // Called on the class rather than on this fragment's list.
            GilgameshEndlessRecyclerView.resetPaging()
            readFromPersistenceStorage()
            // Asks for the first page of 25 rows with progress shown, so the filtered rows replace
            // the list through the page-0 branch of the receiver.
            DashboardGrossMarginsWidgetPageSyncIntentService.startActionGetPage(requireContext(), 25, 0, widget!!, true)

        }
    }

    /**
     * true shows the list with stored totals; false shows the empty message naming the widget and
     * sets all three totals to "0.0".
     */
    private fun handleEmptyList(result: Boolean) {
        if (result) {
            recyclerViewGrossMarginList?.visibility = View.VISIBLE
            emptyLinearlayoutDashboardWidget?.visibility = View.GONE
            val widgetTotals = DashboardWidgetDataPref.getGrossMarginWidgetTotal(context)
            // When no totals are stored, the values already in the bar stay as they are, such as
            // the placeholders from setTotalLabel.
            widgetTotals?.apply {
                // A null field counts as 0.0. For example, revenue null, cost 1200 and margin null
                // give "0.0", "1200.0" and "0.0" to minifyLargeNumbers.
                val rev = revenue?.toDouble() ?: 0.0
                val itemCost = cost?.toDouble() ?: 0.0
                val marg = margin ?: 0.0
                tv01TotalsBottomBarValue.text =CurrencyUtils.minifyLargeNumbers(rev.toString(),context, true)
                tv02TotalsBottomBarValue.text =CurrencyUtils.minifyLargeNumbers(itemCost.toString(),context, true)
                tv03TotalsBottomBarValue.text =CurrencyUtils.minifyLargeNumbers(marg.toString(),context, true)
            }

        } else {
            recyclerViewGrossMarginList?.visibility = View.GONE
            emptyLinearlayoutDashboardWidget?.visibility = View.VISIBLE
            textViewEmptyDashboardWidget?.apply {
                text = String.format(getString(R.string.empty_widget_message), widget!!.widgetName)
            }
            tv01TotalsBottomBarValue.text = CurrencyUtils.minifyLargeNumbers("0.0",context,true)
            tv02TotalsBottomBarValue.text = CurrencyUtils.minifyLargeNumbers("0.0",context,true)
            tv03TotalsBottomBarValue.text =CurrencyUtils.minifyLargeNumbers("0.0",context,true)
        }
    }

    /**
     * Handles the four actions in intentFilter, comparing each one without regard to case.
     */
    inner class RetainerBalanceWidgetBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action!!
            if (action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_GROSS_MARGINS_WIDGET_DOWNLOAD_SUCCESS_ACTION", ignoreCase = true)) {

                // A missing extra gives null; the cast does not check the element type.
                val models = if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as ArrayList<GrossMarginModel> else null
                if (models != null && !models.isEmpty()) {

                    // A missing page number counts as 0, so such a broadcast replaces the list
                    // instead of adding to it.
                    val pageNumber = if (intent.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER")) intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0) else 0
                    // Page 0 replaces the rows and later pages append. For example, page 0 with 25
                    // rows leaves 25, and page 1 with 25 more leaves 50.
                    if (pageNumber == 0) {

                        this@DashboardGrossMarginsListWidgetFragment.models=models
                    } else {
                        for (i in models.indices) {
                            this@DashboardGrossMarginsListWidgetFragment.models?.add(models[i])
                        }
                    }
                    // The merged list goes into the session cache under the widget ID; onPause
                    // then writes the session data across sessions.
                    dashBoardPersistenceManager.saveForSession(this@DashboardGrossMarginsListWidgetFragment.models, widget!!.dashboardWidget_ID)

                    handleEmptyList(true)

                    // An existing adapter is given the whole list through updateNextPage. After
                    // the quick filter cleared the adapter, populateRecyclerView builds a new one
                    // instead.
                    if (grossMarginsWidgetRecyclerViewAdapter != null) {
                        if (this@DashboardGrossMarginsListWidgetFragment.models!!.isNotEmpty())
                            grossMarginsWidgetRecyclerViewAdapter?.updateNextPage(this@DashboardGrossMarginsListWidgetFragment.models!!)
                        else
                            populateRecyclerView()
                    } else {
                        populateRecyclerView()
                    }

                }else if (this@DashboardGrossMarginsListWidgetFragment.models != null) {

                    // An empty or missing page keeps rows already shown. The empty view appears
                    // only when no rows are loaded.
                    if (this@DashboardGrossMarginsListWidgetFragment.models!!.isEmpty()) {
                        handleEmptyList(false)
                    }
                } else {
                    handleEmptyList(false)
                }

                // Every success broadcast stops the spinner, whether or not it brought rows.
                swipeListView?.isRefreshing = false



            } else if (action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_GROSS_MARGINS_WIDGET_DOWNLOAD_STARTED_ACTION", ignoreCase = true)) {

                swipeListView?.isRefreshing = true
            } else if (action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_GROSS_MARGINS_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION", ignoreCase = true)) {
                // A failure stops the spinner. A snackbar appears only when a message extra is
                // present, and a null message becomes an empty string.
                swipeListView?.isRefreshing = false

                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                    UIutils.showSnackbarInFragment(view, "Dismiss", intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "", Snackbar.LENGTH_LONG, true)
                }

            } else if (action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG, ignoreCase = true)) {
                // With no rows loaded, the first page of 25 is requested. Otherwise the current
                // row count is passed to ScrollUtils with this fragment.
                if (models?.isEmpty() == true) {
                    // context here is the receiver's own parameter, not the fragment's.
                    DashboardGrossMarginsWidgetPageSyncIntentService.startActionGetPage(context, 25, 0, widget!!, true)
                } else {
                    ScrollUtils.updateLocalDataSet(models!!.size, this@DashboardGrossMarginsListWidgetFragment)
                }
            }
        }
    }
}
