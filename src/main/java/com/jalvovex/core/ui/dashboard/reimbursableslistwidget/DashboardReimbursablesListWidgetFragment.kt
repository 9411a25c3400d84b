/*
 * Shows one dashboard widget's reimbursables as a paged list with paid and unpaid totals. Data
 * first comes from session storage in DashBoardPersistenceManager and is then refreshed by sync
 * services that reply through local broadcasts. onCreate reads the Widget from the arguments and
 * builds the broadcast filter, and onCreateView starts the filter-options download and wires the
 * views. onViewCreated binds the totals bar before it loads stored data, and the receiver is live
 * only between onResume and onPause. The widget, the models list and the adapter are shared
 * between the lifecycle methods, the paging callback and the inner receiver.
 */
package com.jalvovex.core.ui.dashboard.reimbursableslistwidget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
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
import com.jalvovex.core.ui.observers.NetworkChangeReceiver
import com.jalvovex.core.ui.todo.ToDoDetailEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

/**
 * Acts as the click listener for the fab, the refresh listener for the swipe layout and the paging
 * listener for the endless recycler view, so all three callbacks land in this class.
 */
class DashboardReimbursablesListWidgetFragment : Fragment(),
        View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        OnPageScrolled {

    /**
     * The read-only title and the editable heading both start with the widget name, and the
     * heading is committed by the IME done action set up in lsiteners.
     */
    private lateinit var textViewWidgetName: TextView
    private lateinit var editTextWidgetHeading: EditText
    /**
     * These totals-bar views are looked up in setTotalamount, so they stay null until
     * onViewCreated has run.
     */
    private var cardViewDashboardListWidget: CardView? = null
    private var textViewDashboardWidgetPaid: TextView? = null
    private var textViewDashboardWidgetUnPaid: TextView? = null
    /**
     * Created in onCreate, before onViewCreated reads stored widget data through it.
     */
    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager

    // region global properties
    private var recyclerViewReimbursablesList: GilgameshEndlessRecyclerView? = null
    /**
     * Set to null when the filter screen opens, so the next download success builds a fresh
     * adapter through populateRecyclerView instead of updating the old one.
     */
    private var reimbursablesWidgetRecyclerViewAdapter: ReimbursablesWidgetRecyclerViewAdapter? = null
    private var swipeListView: SwipeRefreshLayout? = null
    private var viewReimbursables: View? = null
    private var fab: FloatingActionButton? = null
    private var imageViewMarginQuickFilter: ImageView? = null
    /**
     * The empty-state container and message are switched by handleEmptyList as the opposite of the
     * recycler view.
     */
    private var emptyLinearlayoutDashboardWidget: ViewGroup? = null
    private var textViewEmptyDashboardWidget: TextView? = null

    // endregion

    // region broadcast receiver
    var intentFilter: IntentFilter? = null
    /**
     * A new instance is made in every onResume, and onPause checks isInitialized because it may
     * not have been assigned yet.
     */
    internal lateinit var networkReceiver: NetworkChangeReceiver
    /**
     * Inner receiver, so it can read and replace models, widget and the adapter directly.
     */
    private val dashboardReimbursablesWidgetBroadcastReceiver = DashboardReimbursablesWidgetBroadcastReceiver()

    // endregion
    // region fragment life cycle methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before any view exists because readFromPersistenceStorage needs it during
        // onViewCreated.
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)

        // region populate required intent filter
        val intentFilterActions = arrayListOf(
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_REIMBURSABLES_WIDGET_DOWNLOAD_STARTED_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_REIMBURSABLES_WIDGET_DOWNLOAD_SUCCESS_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_REIMBURSABLES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG
        )
        // The filter-success action has TAG appended, so it matches only broadcasts carrying this
        // fragment's TAG, the same tag passed to the filter-options service.
        intentFilter = BroadcastUtils.buildIntentFilter(intentFilterActions)
        // endregion
        // region handle params if passed
        if (arguments != null) {
            // The widget comes from the key that newInstance writes, and later code uses widget!!,
            // so a fragment built without that argument fails in onCreateView.
            widget = requireArguments().getParcelable("com.jalvovex.core.ui.key_model")
        }
        // endregion

        viewReimbursables = requireActivity().findViewById(android.R.id.content)
    }

    /**
     * Starts the filter-options download as soon as the view is inflated, and its tagged success
     * broadcast then decides whether page 0 is requested. After that it binds the views and sets
     * the title from the widget name.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // region inflate view
        val view = inflater.inflate(R.layout.dashboard_list_widget, container, false)
        // endregion

        // region initialize variables
        FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget!!.dashboardWidget_ID, TAG)
        setHasOptionsMenu(true)
        recyclerViewReimbursablesList = view.findViewById(com.bqecore.R.id.recyclerViewDashBoardListWidget)
        fab = view.findViewById(com.bqecore.R.id.fab)
        swipeListView = view.findViewById(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget)
        imageViewMarginQuickFilter = view.findViewById(com.bqecore.R.id.imageViewMarginQuickFilter)
        // These casts throw if the layout lacks the ids, instead of leaving the fields null.
        emptyLinearlayoutDashboardWidget = view.findViewById<View>(com.bqecore.R.id.emptyLinearlayoutDashboardWidget) as ViewGroup
        textViewEmptyDashboardWidget = view.findViewById<View>(com.bqecore.R.id.textViewEmptyDashboardWidget) as TextView
        textViewWidgetName = view.findViewById<View>(R.id.tvWidgetTitle) as TextView
        editTextWidgetHeading = view.findViewById<View>(R.id.etWidgetTitle) as EditText
        fab?.setOnClickListener(this)
        fab?.hide()
        swipeListView!!.setOnRefreshListener(this)
        textViewWidgetName.text = widget!!.name
        editTextWidgetHeading.setText(widget!!.name)

        // Opens the filter screen for this widget and drops the adapter. A RESULT_OK reply with
        // the matching request code is handled in onActivityResult.
        imageViewMarginQuickFilter?.setOnClickListener {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", widget!!.dashboardWidget_ID)
            intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget as Parcelable?)
            reimbursablesWidgetRecyclerViewAdapter = null
            startActivityForResult(intent, DASHBOARD_REIMBURSABLESLIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE)
        }

        // Registering here makes scrolling to the end call onPageNext.
        recyclerViewReimbursablesList?.addPagingListener(this)
        lsiteners()
        // endregion
        return view
    }

    /**
     * Makes the heading a single-line text field whose done action saves a new widget name.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun lsiteners() {
        editTextWidgetHeading.imeOptions = EditorInfo.IME_ACTION_DONE
        editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Touching shows the cursor and removes the edit icon, and returning false lets the
        // EditText still handle the touch for focus and cursor placement.
        editTextWidgetHeading.setOnTouchListener { _, _ ->
            editTextWidgetHeading.isCursorVisible = true
            editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            false
        }

        editTextWidgetHeading.setOnEditorActionListener { textView, i, keyEvent ->

            when (i) {
                EditorInfo.IME_ACTION_DONE -> {
                    // A blank or whitespace-only title is rejected with a toast, and the cursor
                    // and icon are left as they are.
                    if (!editTextWidgetHeading.text.toString().isBlank()) {
                        editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_24dp_small, 0)
                        editTextWidgetHeading.isCursorVisible = false
                        // The new name goes into widget first, because the tab text and
                        // updateWidget both read it from there. The cast to
                        // DashBoardContentFragment assumes this fragment is hosted inside it.
                        widget?.name = editTextWidgetHeading.text.toString()
                        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view?.windowToken, 0)

                        // region update tab name
                        val positon = (parentFragment as DashBoardContentFragment).tabLayout.selectedTabPosition
                        (parentFragment as DashBoardContentFragment).tabLayout.getTabAt(positon)?.text = widget!!.name
                        // endregion

                        //Update the widget object
                        context?.let { updateWidget(widget!!, it) }
                    } else {
                        Toast.makeText(context, "Provide valid title", Toast.LENGTH_SHORT).show()

                    }

                    // Returning true consumes the done action in both branches, and any other
                    // action returns false so the default handling runs.
                    true
                }
                else -> false
            }
        }
    }

    /**
     * setTotalamount must run before readFromPersistenceStorage, because handleEmptyList writes
     * into the totals TextViews that it binds.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTotalamount(view)
        emptyLinearlayoutDashboardWidget?.visibility = View.GONE
        readFromPersistenceStorage()
    }

    /**
     * Loads the stored widget by id. A non-empty list shows the list and builds an adapter, while
     * a missing widget, missing or non-list data, or an empty list resets models to an empty list
     * and shows the empty state.
     */
    private fun readFromPersistenceStorage() {
        val widget = dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)
        if (widget != null) {
            // as? only checks that widgetData is an ArrayList, because element types are erased at
            // runtime.
            models = widget.widgetData as? ArrayList<ReimbursablesWidgetModel>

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
     * Every call makes a new layout manager and a new adapter over the current models, so it
     * resets the list that is on screen.
     */
    private fun populateRecyclerView() {

        // region setup recycler view
        val layoutManager = LinearLayoutManager(context)
        recyclerViewReimbursablesList?.layoutManager = layoutManager
        reimbursablesWidgetRecyclerViewAdapter = ReimbursablesWidgetRecyclerViewAdapter(requireContext(), models!!)
        recyclerViewReimbursablesList?.adapter = reimbursablesWidgetRecyclerViewAdapter
        // endregion
    }

    /**
     * Binds and shows the bottom totals bar with placeholder text. handleEmptyList replaces the
     * placeholders with formatted amounts.
     */
    private fun setTotalamount(view: View) {

        cardViewDashboardListWidget = view.findViewById<View>(com.bqecore.R.id.cardViewTotalBottomBar) as CardView
        textViewDashboardWidgetPaid = view.findViewById<View>(com.bqecore.R.id.textView02TotalsBottomBarValue) as TextView
        textViewDashboardWidgetUnPaid = view.findViewById<View>(com.bqecore.R.id.textView03TotalsBottomBarValue) as TextView
        cardViewDashboardListWidget?.visibility = View.VISIBLE

        // region update totals UI
        textViewDashboardWidgetPaid?.text = "0.0"
        textViewDashboardWidgetUnPaid?.text = "0.0"
        // endregion
    }

    /**
     * Receivers are registered before super.onResume and removed again in onPause, so broadcasts
     * are handled only while the fragment is resumed.
     */
    override fun onResume() {

        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(dashboardReimbursablesWidgetBroadcastReceiver, intentFilter!!)
        networkReceiver = NetworkChangeReceiver()
        activity?.registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Session data is saved on every pause, including the models stored through
        // saveForSession.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(dashboardReimbursablesWidgetBroadcastReceiver)
        if (::networkReceiver.isInitialized)
            activity?.unregisterReceiver(networkReceiver)
    }

    /**
     * When online, it re-runs the filter-options download, and its tagged success broadcast then
     * fetches page 0 or updates paging. When offline, it shows a snackbar and stops the spinner at
     * once.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(requireContext())) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget!!.dashboardWidget_ID, TAG)
            swipeListView!!.isRefreshing = true
        } else {
            Snackbar.make(requireActivity().findViewById<View>(android.R.id.content), com.jalvovex.core.R.string.offline_message, Snackbar.LENGTH_SHORT).show()
            swipeListView!!.isRefreshing = false
        }
    }

    /**
     * Only the fab is handled, and it opens the to-do editor in new mode.
     */
    override fun onClick(view: View) {
        val id = view.id
        if (id == com.bqecore.R.id.fab) {
            val intent = Intent(activity, ToDoDetailEditActivity::class.java)
            intent.putExtra("todo_files_code_opening_mode_value", "new_mode")
            startActivity(intent)
        }
    }

    /**
     * Forwards the page size and page number from the endless scroll to the page-sync service,
     * together with the widget.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        DashboardReimbursablesWidgetPageSyncIntentService.startActionGetPage(requireContext(), pageSize, pageNumber, widget!!, showProgress)
    }

    /**
     * After a filter change it resets paging, reloads stored data and asks for page 0 with 25
     * items and progress shown. That page's success broadcast then replaces models.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == DASHBOARD_REIMBURSABLESLIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE) {
            GilgameshEndlessRecyclerView.resetPaging()
            readFromPersistenceStorage()
            DashboardReimbursablesWidgetPageSyncIntentService.startActionGetPage(requireContext(), 25, 0, widget!!, true)
        }
    }

    /**
     * When showList is true it shows the list and formats the stored paid and unpaid totals, with
     * a null amount counted as 0.0. For example, paid null and unpaid 12.5 format "0.0" and
     * "12.5". If no total is stored, the texts stay unchanged. When showList is false it shows the
     * empty message with the widget name and zero totals.
     */
    private fun handleEmptyList(showList: Boolean) {
        if (showList) {
            recyclerViewReimbursablesList?.visibility = View.VISIBLE
            emptyLinearlayoutDashboardWidget?.visibility = View.GONE

            val reimbursableWidgetTotal = DashboardWidgetDataPref.getReimbursableWidgetTotal(context)
            if (reimbursableWidgetTotal != null) {
                val paid = reimbursableWidgetTotal.paid ?: 0.0
                val unpaid = reimbursableWidgetTotal.unpaid ?: 0.0
                textViewDashboardWidgetPaid?.text = CurrencyUtils.formatCurrencyBasedOnLocale(paid.toString(), context, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
                textViewDashboardWidgetUnPaid?.text = CurrencyUtils.formatCurrencyBasedOnLocale(unpaid.toString(), context, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
            }
        } else {
            recyclerViewReimbursablesList?.visibility = View.GONE
            emptyLinearlayoutDashboardWidget?.visibility = View.VISIBLE
            if (textViewEmptyDashboardWidget != null) {
                textViewEmptyDashboardWidget!!.text = String.format(getString(R.string.empty_widget_message), widget?.widgetName)
            }
            textViewDashboardWidgetPaid?.text = CurrencyUtils.formatCurrencyBasedOnLocale("0.0", context, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
            textViewDashboardWidgetUnPaid?.text = CurrencyUtils.formatCurrencyBasedOnLocale("0.0", context, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
        }
    }

    /**
     * Set in onCreate and used with !! by the title, the filter screen and every sync request.
     */
    internal var widget: Widget? = null
    /**
     * Holds every page downloaded so far. Page 0 replaces it and later pages are appended.
     */
    internal var models: ArrayList<ReimbursablesWidgetModel>? = ArrayList()

    /**
     * Links the startActivityForResult call for the filter screen to the check in
     * onActivityResult.
     */
    private val DASHBOARD_REIMBURSABLESLIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE = 2134


    /**
     * Handles the download started, success and failure actions and the tagged filter-success
     * action from the paged sync services.
     */
    inner class DashboardReimbursablesWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action!!
            when {
                // A non-empty page 0 replaces models and a later page is appended. For example,
                // page 0 with 25 items followed by page 1 with 25 items gives 50. The list is then
                // saved for the session and shown.
                action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_REIMBURSABLES_WIDGET_DOWNLOAD_SUCCESS_ACTION", ignoreCase = true) -> {
                    val modelsChecl = if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? ArrayList<ReimbursablesWidgetModel> else null
                    if (modelsChecl != null && !modelsChecl.isEmpty()) {
                        // A missing page-number extra counts as 0, so that payload replaces the
                        // list instead of being appended.
                        val pageNumber = if (intent.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER")) intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0) else 0
                        if (pageNumber == 0) {
                            models = modelsChecl
                        } else {
                            for (i in 0..modelsChecl.size - 1) {
                                models?.add(modelsChecl[i])
                            }
                        }
                        dashBoardPersistenceManager.saveForSession(models, widget!!.dashboardWidget_ID)
                        handleEmptyList(true)
                        // An existing adapter gets the whole list through updateNextPage, while a
                        // null adapter, as after opening the filter screen, is replaced by a new
                        // one.
                        if (reimbursablesWidgetRecyclerViewAdapter != null) {
                            if (!models!!.isEmpty()) {
                                reimbursablesWidgetRecyclerViewAdapter?.let { it.updateNextPage(models!!) }
                            } else {
                                populateRecyclerView()
                            }
                        } else {
                            populateRecyclerView()
                        }
                    } else if (models != null && (models!!.isEmpty() || intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", -1) == 0)) {
                        models = ArrayList()
                        dashBoardPersistenceManager.saveForSession(models, widget!!.dashboardWidget_ID)
                        handleEmptyList(false)
                    }
                    // The spinner stops after every success broadcast, whichever branch ran.
                    swipeListView!!.isRefreshing = false
                }
                action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_REIMBURSABLES_WIDGET_DOWNLOAD_STARTED_ACTION", ignoreCase = true) -> {
                    swipeListView!!.isRefreshing = true
                }
                // Stops the spinner and shows a dismissible snackbar only when the failure carries
                // a message extra.
                action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_REIMBURSABLES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION", ignoreCase = true) -> {
                    swipeListView!!.isRefreshing = false
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                        UIutils.showSnackbarInFragment(
                                view,
                                "Dismiss",
                                intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"),
                                Snackbar.LENGTH_LONG,
                                true
                        )
                    }
                }
                // After a filter download, empty models trigger a page 0 request of 25 items.
                // Otherwise ScrollUtils is given the current item count so paging carries on from
                // the loaded rows.
                action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG, ignoreCase = true) -> {
                    if (models != null && models!!.size == 0)
                        DashboardReimbursablesWidgetPageSyncIntentService.startActionGetPage(context, 25, 0, widget!!, true)
                    else
                        ScrollUtils.updateLocalDataSet(models!!.size, this@DashboardReimbursablesListWidgetFragment)
                }
            }
        }
    }

    companion object {
        var TAG : String = "DashboardReimbursablesListWidgetFragment"

        /**
         * Stores the widget under the same key that onCreate reads back from the arguments.
         */
        fun newInstance(widget: Widget?): DashboardReimbursablesListWidgetFragment {
            val fragment = DashboardReimbursablesListWidgetFragment()
            val args = Bundle()
            args.putParcelable("com.jalvovex.core.ui.key_model", widget)
            fragment.arguments = args
            return fragment
        }
    }
}
