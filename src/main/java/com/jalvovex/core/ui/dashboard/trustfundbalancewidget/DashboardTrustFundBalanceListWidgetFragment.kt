/*
 * Shows one dashboard widget's trust fund balance rows in a paged list with pull-to-refresh, an
 * editable title and, for the TrustFundBalances widget type, a totals bar. onCreate reads the
 * widget from the arguments and builds the broadcast filter. onCreateView starts the
 * filter-options service tagged with TAG. The receiver is registered only between onResume and
 * onPause. When the tagged filter download succeeds, the receiver either requests page 0 or syncs
 * paging with the local rows. Each page success then replaces or extends models, saves them to
 * DashBoardPersistenceManager and refreshes the adapter, and onViewCreated and a returning filter
 * screen read that cached list back.
 */
package com.jalvovex.core.ui.dashboard.trustfundbalancewidget

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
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
 * Serves as its own click, refresh and paging listener; onPageNext is only called once
 * addPagingListener(this) has run in onCreateView.
 */
class DashboardTrustFundBalanceListWidgetFragment : Fragment(), View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener, OnPageScrolled {

    private lateinit var editTextWidgetHeading: EditText
    private lateinit var textViewWidgetName: TextView
    /**
     * These view references are assigned in onCreateView, so they stay null until the view exists,
     * and the safe calls below do nothing before then.
     */
    private var recyclerViewTrustFundBalanceWidgetList: GilgameshEndlessRecyclerView? = null
    private var fab: FloatingActionButton? = null
    private var swipeListView: SwipeRefreshLayout? = null
    private var imageViewMarginQuickFilter: ImageView? = null
    private var textViewEmptyDashboardWidget: TextView? = null

    /**
     * Assigned only in setTotalLabel, which runs only for the TrustFundBalances widget type; for
     * other types they stay null and the totals updates in handleEmptyList are skipped.
     */
    private var cardViewDashboardListWidget: CardView? = null
    private var textViewDashboardWidgetPaid: TextView? = null
    private var textViewDashboardWidgetUnPaid: TextView? = null

    /**
     * Kept in a field so that the same receiver object is registered in onResume and unregistered
     * in onPause.
     */
    private val dashboardTrustFundBalanceWidgetBroadcastReceiver = DashboardTrustFundBalanceWidgetBroadcastReceiver()
    /**
     * Must be set in onCreate, because onResume force-unwraps it when registering the receiver.
     */
    var intentFilter: IntentFilter? = null

    /**
     * Backing list for the adapter. Page 0 replaces it outright, later pages append to it, and
     * readFromPersistenceStorage reassigns it from the cache.
     */
    internal var models: ArrayList<TrustFundBalanceModel>? = ArrayList()
    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager
    /**
     * Many methods force-unwrap this, so the fragment needs arguments carrying the widget, as
     * built by newInstance.
     */
    internal var widget: Widget? = null
    private var textViewDashboardWidgetPaidLabel: TextView? = null
    private var textViewDashboardWidgetUnPaidLabel: TextView? = null
    private var viewTrustFundBalance: View? = null
    /**
     * Nulled before the filter screen opens, so the next successful page builds a fresh adapter
     * through populateRecyclerView instead of appending to the old one.
     */
    private var trustFundBalanceWidgetRecyclerViewAdapter: TrustFundBalanceWidgetRecyclerViewAdapter? = null

    private var lbl01: TextView? = null
    private var val01: TextView? = null
    private var valLast: TextView? = null

    /**
     * Matched in onActivityResult to recognise the return from FilterActivity.
     */
    private val DASHBOARD_TRUSTFUND_LIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE = 6597

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before any read; onViewCreated reads the cache through it and onPause saves
        // session data through it.
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        // The filter-success action has TAG appended, so only filter results requested with that
        // same TAG (in onCreateView and onRefresh) reach this receiver; the other three actions
        // are shared names.
        intentFilter = BroadcastUtils.buildIntentFilter(arrayListOf("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TRUSTFUND_BALANCE_WIDGET_DOWNLOAD_STARTED_ACTION", "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TRUSTFUND_BALANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION", "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TRUSTFUND_BALANCE_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION", "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG
        ))

        if (arguments != null) {
            // Same key that newInstance writes.
            widget = arguments?.getParcelable("com.jalvovex.core.ui.key_model")
        }
        viewTrustFundBalance = requireActivity().findViewById(android.R.id.content)
    }

    override fun onResume() {
        // While the fragment is paused the receiver is unregistered, so broadcasts sent during
        // that time are not delivered to it.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(dashboardTrustFundBalanceWidgetBroadcastReceiver, intentFilter!!)
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Session data is saved before the receiver is unregistered.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(requireContext())
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(dashboardTrustFundBalanceWidgetBroadcastReceiver)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dashboard_list_widget, container, false)

        // Runs on every view creation. Its tagged success broadcast is what triggers the first
        // page request in the receiver.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget!!.dashboardWidget_ID, TAG)

        setHasOptionsMenu(true)
        recyclerViewTrustFundBalanceWidgetList = view.findViewById(com.bqecore.R.id.recyclerViewDashBoardListWidget)
        fab = view.findViewById(com.bqecore.R.id.fab)
        swipeListView = view.findViewById(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget)
        imageViewMarginQuickFilter = view.findViewById(com.bqecore.R.id.imageViewMarginQuickFilter)
        textViewEmptyDashboardWidget = view.findViewById<View>(com.bqecore.R.id.textViewEmptyDashboardWidget) as TextView
        textViewWidgetName = view.findViewById(R.id.tvWidgetTitle)
        editTextWidgetHeading = view.findViewById(R.id.etWidgetTitle)

        // The totals bar is configured only when the widget is of the TrustFundBalances type.
        if (widget!!.widgetID == Enums.DashBoardWidgetName.getCode(Enums.DashBoardWidgetName.TrustFundBalances)) {
            setTotalLabel(view)
        }

        fab?.setOnClickListener(this)
        fab?.hide()
        swipeListView?.setOnRefreshListener(this)
        textViewWidgetName.text = widget?.name
        editTextWidgetHeading.setText(widget!!.name)
        // The filter screen receives the module, the widget id and the widget itself; a RESULT_OK
        // return is handled in onActivityResult.
        imageViewMarginQuickFilter?.setOnClickListener {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", widget?.dashboardWidget_ID)
            intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget as Parcelable?)
            trustFundBalanceWidgetRecyclerViewAdapter = null
            startActivityForResult(intent, DASHBOARD_TRUSTFUND_LIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE)
        }
        recyclerViewTrustFundBalanceWidgetList?.addPagingListener(this)

        lsiteners()
        return view
    }

    /**
     * Sets up the title EditText as an inline rename field that is committed with the keyboard's
     * Done action.
     */
    private fun lsiteners() {
        editTextWidgetHeading.imeOptions = EditorInfo.IME_ACTION_DONE
        editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Touching shows the cursor and removes the edit icon. Returning false lets the touch
        // carry on to normal EditText handling, so focus and the keyboard still work.
        editTextWidgetHeading.setOnTouchListener { _, _ ->
            editTextWidgetHeading.isCursorVisible = true
            editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            false
        }
        // Only the Done action is consumed. A blank title shows a toast and changes nothing.
        // Otherwise the icon returns, the keyboard hides, and the new name goes to the widget, the
        // selected tab and updateWidget.
        editTextWidgetHeading.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!editTextWidgetHeading.text.toString().isBlank()) {
                    editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0,
                            0, R.drawable.ic_edit_24dp_small, 0)
                    editTextWidgetHeading.isCursorVisible = false
                    widget?.name = editTextWidgetHeading.text.toString()
                    val imm = context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view?.windowToken, 0)
                    // Relies on the parent being a DashBoardContentFragment and on the selected
                    // tab belonging to this widget.
                    val position = (parentFragment as DashBoardContentFragment).tabLayout.selectedTabPosition
                    (parentFragment as DashBoardContentFragment).tabLayout.getTabAt(position)?.text = widget!!.name
                    context?.let { updateWidget(widget!!, it) }
                } else Toast.makeText(context, "Provide valid title", Toast.LENGTH_SHORT).show()
                return@OnEditorActionListener true
            }
            false
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The empty layout is hidden first; readFromPersistenceStorage then decides between the
        // list and the empty state.
        getView()?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.visibility = View.GONE
        readFromPersistenceStorage()
    }

    /**
     * Example: a cached widget holding an ArrayList of 3 rows shows the list and builds an
     * adapter. No cached widget, data that is not an ArrayList, or an empty list resets models to
     * an empty list and shows the empty message. The as? cast checks only that the data is an
     * ArrayList, not the type of its elements.
     */
    private fun readFromPersistenceStorage() {
        val widgetTemp = dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)
        if (widgetTemp != null) {
            models = widgetTemp.widgetData as? ArrayList<TrustFundBalanceModel>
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
     * Creates a new layout manager and adapter bound to the current models list each time it is
     * called.
     */
    private fun populateRecyclerView() {
        recyclerViewTrustFundBalanceWidgetList?.layoutManager = LinearLayoutManager(this@DashboardTrustFundBalanceListWidgetFragment.context)
        trustFundBalanceWidgetRecyclerViewAdapter = TrustFundBalanceWidgetRecyclerViewAdapter(requireContext(), this@DashboardTrustFundBalanceListWidgetFragment.models!!, widget?.widgetID)
        recyclerViewTrustFundBalanceWidgetList?.adapter = trustFundBalanceWidgetRecyclerViewAdapter
    }

    /**
     * The third slot, labelled remaining, carries the total. It starts at "0.0" until
     * handleEmptyList fills it from DashboardWidgetDataPref.
     */
    private fun setTotalLabel(view: View) {
        cardViewDashboardListWidget = view.findViewById<View>(com.bqecore.R.id.cardViewTotalBottomBar) as CardView
        textViewDashboardWidgetPaid = view.findViewById<View>(com.bqecore.R.id.textView02TotalsBottomBarValue) as TextView
        textViewDashboardWidgetPaid = view.findViewById<View>(com.bqecore.R.id.textView02TotalsBottomBarValue) as TextView
        lbl01 = view.findViewById<View>(com.bqecore.R.id.textView01TotalsBottomBarLabel) as TextView
        val01 = view.findViewById<View>(com.bqecore.R.id.textView01TotalsBottomBarValue) as TextView
        textViewDashboardWidgetPaidLabel = view.findViewById<View>(com.bqecore.R.id.textView02TotalsBottomBarLabel) as TextView
        textViewDashboardWidgetUnPaid = view.findViewById<View>(com.bqecore.R.id.textView03TotalsBottomBarValue) as TextView
        textViewDashboardWidgetUnPaidLabel = view.findViewById<View>(com.bqecore.R.id.textView03TotalsBottomBarLabel) as TextView
        textViewDashboardWidgetUnPaidLabel?.text = getString(R.string.lbl_remaining)

        cardViewDashboardListWidget?.visibility = View.VISIBLE
        textViewDashboardWidgetPaidLabel?.visibility = View.VISIBLE
        textViewDashboardWidgetPaid?.visibility = View.VISIBLE
        textViewDashboardWidgetUnPaid?.text = "0.0"

        // The three row containers of the bottom bar are hidden after the card itself is made
        // visible.
        view.findViewById<LinearLayout>(com.bqecore.R.id.viewGroup0TotalBottomBar).visibility = View.GONE
        view.findViewById<LinearLayout>(com.bqecore.R.id.viewGroup1TotalBottomBar).visibility = View.GONE
        view.findViewById<LinearLayout>(com.bqecore.R.id.viewGroup2TotalBottomBar).visibility = View.GONE
    }

    /**
     * When online, reruns the tagged filter-options fetch. The spinner stays on until a success or
     * failure broadcast clears it, and the filter success leads the receiver to request page 0 or
     * sync paging. When offline, shows a snackbar and stops the spinner at once.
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

    override fun onClick(view: View) {
        when (view.id) {
        }
    }

    /**
     * Forwards the page size, page number and progress flag chosen by the endless recycler view to
     * the page sync service, together with this widget.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        DashboardTrustFundBalanceWidgetPageSyncIntentService.startActionGetPage(requireContext(), pageSize, pageNumber, widget!!, showProgress)
    }

    /**
     * On RESULT_OK from the filter screen, this resets the shared paging state and reloads the
     * cache. It then requests page 0 with 25 rows, which rebuilds the adapter that was nulled when
     * the filter screen opened.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) when (requestCode) {
            DASHBOARD_TRUSTFUND_LIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE -> {
                GilgameshEndlessRecyclerView.resetPaging()
                readFromPersistenceStorage()
                DashboardTrustFundBalanceWidgetPageSyncIntentService.startActionGetPage(requireContext(), 25, 0, widget!!, true)
            }
        }
    }

    /**
     * With showList true, shows the list and sets the total from DashboardWidgetDataPref, parsed
     * as a double and shortened by minifyLargeNumbers. With false, hides the list, shows the
     * message with the widget name and sets the three value fields to a minified zero.
     */
    private fun handleEmptyList(showList: Boolean) {
        if (showList) {
            recyclerViewTrustFundBalanceWidgetList?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.visibility = View.GONE
            if (widget!!.widgetID == Enums.DashBoardWidgetName.getCode(Enums.DashBoardWidgetName.TrustFundBalances)) {
                DashboardWidgetDataPref.getTrustFundWidgetTotal(context)?.let { it ->
                    val value = it.toDouble()
                    textViewDashboardWidgetUnPaid?.text = CurrencyUtils.minifyLargeNumbers(value.toString(), context, true)
                }
            }
        } else {
            recyclerViewTrustFundBalanceWidgetList?.visibility = View.GONE
            view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.visibility = View.VISIBLE

            textViewEmptyDashboardWidget?.text = String.format(this@DashboardTrustFundBalanceListWidgetFragment.getString(R.string.empty_widget_message), widget?.widgetName)
            val01?.text = CurrencyUtils.minifyLargeNumbers("0.0", context, false)
            textViewDashboardWidgetPaid?.text = CurrencyUtils.minifyLargeNumbers("0.0", context, false)
            textViewDashboardWidgetUnPaid?.text = CurrencyUtils.minifyLargeNumbers("0.0", context, false)
        }
    }

    /**
     * Dispatches on the intent action; actions outside the four it knows are ignored.
     */
    inner class DashboardTrustFundBalanceWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TRUSTFUND_BALANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION") {
                onSuccess(intent, null, 0)
            } else if (action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TRUSTFUND_BALANCE_WIDGET_DOWNLOAD_STARTED_ACTION") {
                // A download has started, so the refresh spinner is shown.
                swipeListView?.isRefreshing = true
            } else if (action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TRUSTFUND_BALANCE_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION") {
                // The spinner stops, and a Dismiss snackbar shows the failure message only when
                // the intent carries one.
                swipeListView?.isRefreshing = false
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                    UIutils.showSnackbarInFragment(view, "Dismiss", intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "", Snackbar.LENGTH_LONG, true)
                }
            } else if (action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG) {
                // Nothing cached yet: fetch the first page, otherwise sync the paging state with the local data
                if (models != null && models!!.size == 0) {
                    // Nothing is cached yet, so the first page of 25 rows is requested with
                    // progress shown.
                    DashboardTrustFundBalanceWidgetPageSyncIntentService.startActionGetPage(context, 25, 0, widget!!, true)
                } else models?.size?.let { ScrollUtils.updateLocalDataSet(it, this@DashboardTrustFundBalanceListWidgetFragment) }
            }
        }

        /**
         * Called with null and 0, so the rows and the page number come from the intent extras.
         * Page 0 replaces models and later pages append to it: 25 held rows plus a page 1 of 25
         * gives 50. The full list is then saved and shown. If no rows arrive and models is empty,
         * the empty state is shown instead, and the spinner stops in every case.
         */
        private fun onSuccess(intent: Intent, models: ArrayList<TrustFundBalanceModel>?, pageNumber1: Int) {
            var models = models
            var pageNumber = pageNumber1

            // as? yields null when the extra is not an ArrayList, which then falls through to the
            // no-rows branch.
            if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) models = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? ArrayList<TrustFundBalanceModel>
            if (models != null && models.size > 0) {
                pageNumber = if (intent.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER")) intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0) else pageNumber

                if (pageNumber == 0) {
                    this@DashboardTrustFundBalanceListWidgetFragment.models = models
                } else {
                    for (index in 0..models.size - 1) {
                        this@DashboardTrustFundBalanceListWidgetFragment.models?.add(models[index])
                    }
                }
                // The whole accumulated list is saved, which is what readFromPersistenceStorage
                // reads back later.
                dashBoardPersistenceManager.saveForSession(this@DashboardTrustFundBalanceListWidgetFragment.models, widget!!.dashboardWidget_ID)

                handleEmptyList(true)
                // An existing adapter is given the whole list through updateNextPage; otherwise a
                // new adapter is built.
                if (trustFundBalanceWidgetRecyclerViewAdapter != null && this@DashboardTrustFundBalanceListWidgetFragment.models?.isNotEmpty() == true) {
                    trustFundBalanceWidgetRecyclerViewAdapter?.updateNextPage(this@DashboardTrustFundBalanceListWidgetFragment.models!!)
                } else populateRecyclerView()
            } else if (this@DashboardTrustFundBalanceListWidgetFragment.models != null && this@DashboardTrustFundBalanceListWidgetFragment.models?.isEmpty() == true) {
                handleEmptyList(false)
            }
            swipeListView?.isRefreshing = false
        }

    }

    companion object {

        /**
         * Also used as the suffix of the filter-success action, so changing it changes which
         * filter broadcasts this fragment receives.
         */
        var TAG = "DashboardTrustFundBalanceListWidgetFragment"

        /**
         * Puts the widget under the key that onCreate reads; other code force-unwraps the widget,
         * so the fragment must be built with its arguments set like this.
         */
        fun newInstance(widget: Widget): DashboardTrustFundBalanceListWidgetFragment {
            val fragment = DashboardTrustFundBalanceListWidgetFragment()
            val args = Bundle()
            args.putParcelable("com.jalvovex.core.ui.key_model", widget)
            fragment.arguments = args
            return fragment
        }
    }
}
