/*
 * Shows one dashboard widget's upcoming HR reviews as a paged list that can be refreshed and
 * filtered, keeping a cached copy through DashBoardPersistenceManager. onCreate reads the widget
 * from the arguments and builds the broadcast filter. onViewCreated shows cached rows first. The
 * inner receiver is active only between onResume and onPause: it replaces or appends pages in the
 * shared models list, saves them for the session and feeds the adapter. Finished filter-option
 * downloads either request page 0 or hand the local row count to ScrollUtils, and later pages are
 * requested through onPageNext. The title field renames the widget and the selected dashboard tab.
 */
package com.jalvovex.core.ui.dashboard.hrupcomingwidget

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

import kotlin.collections.arrayListOf

class HRUpComingWidgetReviewListWidgetFragment : Fragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnPageScrolled {
    /**
     * Request code that onActivityResult matches to detect a result coming back from
     * FilterActivity.
     */
    private val HRUPCOMING_REVIEW_REQUEST_FILTER_ACTIVITY_CODE = 2314
    private var rvReview: GilgameshEndlessRecyclerView? = null
    private var fab: FloatingActionButton? = null
    private var swipeListView: SwipeRefreshLayout? = null
    private var adapter: HRUpComingReviewRecyclerViewAdapter? = null
    private var imageViewMarginQuickFilter: ImageView? = null
    private var emptyLinearlayoutDashboardWidget: ViewGroup? = null
    private var textViewEmptyDashboardWidget: TextView? = null
    private var viewHRReview: View? = null

    /**
     * Read from the arguments in onCreate. Most methods dereference it with !!, so the fragment
     * expects to be built by newInstance with a non-null widget.
     */
    internal var widget: Widget? = null

    private lateinit var textViewWidgetName: TextView
    private lateinit var editTextWidgetHeading : EditText

    /**
     * Registered in onResume and unregistered in onPause, so download broadcasts change the list
     * only while the fragment is resumed.
     */
    internal var downloadRetainerListBroadcastReceiver: RetainerBalanceWidgetBroadcastReceiver = RetainerBalanceWidgetBroadcastReceiver()
    var intentFilter: IntentFilter? = null
    lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager
    /**
     * Rows loaded so far across all pages. Page 0 replaces the list, later pages are appended, and
     * its size drives the choice between a first-page fetch and a paging sync.
     */
    var models: ArrayList<HRUpcomingReviewModel>? = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        // The filter-download action has TAG appended. TAG is also passed to
        // FilterOptionsIntentService, which ties that completion broadcast to this fragment.
        intentFilter = BroadcastUtils.buildIntentFilter(
                arrayListOf(
                        "com.jalvovex.core.poseidon.sync.pagedsync.HR_UPCOMING_REVIEW_DOWNLOAD_STARTED_ACTION",
                        "com.jalvovex.core.poseidon.sync.pagedsync.HR_UPCOMING_REVIEW_DOWNLOAD_SUCCESS_ACTION",
                        "com.jalvovex.core.poseidon.sync.pagedsync.HR_UPCOMING_REVIEW_LIST_DOWNLOAD_FAILURE_ACTION",
                        "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG
                )
        )
        if (arguments != null) {
            widget = requireArguments().getParcelable("com.jalvovex.core.ui.key_model")
        }
        viewHRReview = requireActivity().findViewById(android.R.id.content)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dashboard_list_widget, container, false)
        // Starts the filter-options download each time the view is built. Its TAG-suffixed
        // completion broadcast leads to a first-page request or a paging sync in the receiver.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget!!.dashboardWidget_ID, TAG)
        setHasOptionsMenu(true)
        rvReview = view.findViewById(com.bqecore.R.id.recyclerViewDashBoardListWidget)
        fab = view.findViewById(com.bqecore.R.id.fab)
        swipeListView = view.findViewById<SwipeRefreshLayout>(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget)
        imageViewMarginQuickFilter = view.findViewById(com.bqecore.R.id.imageViewMarginQuickFilter)
        emptyLinearlayoutDashboardWidget = view.findViewById<View>(com.bqecore.R.id.emptyLinearlayoutDashboardWidget) as ViewGroup
        textViewEmptyDashboardWidget = view.findViewById<View>(com.bqecore.R.id.textViewEmptyDashboardWidget) as TextView

        textViewWidgetName=view.findViewById(R.id.tvWidgetTitle)
        editTextWidgetHeading=view.findViewById(R.id.etWidgetTitle)
        fab?.setOnClickListener(this)
        fab?.hide()
        swipeListView!!.setOnRefreshListener(this)
        textViewWidgetName.text=widget?.name
        editTextWidgetHeading.setText(widget!!.name)

        // Nulling the adapter makes the next success broadcast rebuild the list through
        // populateRecyclerView rather than calling updateNextPage on the old adapter.
        imageViewMarginQuickFilter!!.setOnClickListener { v ->
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", com.jalvovex.core.global.Enums.ModuleNames.Dashboard)
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", widget?.dashboardWidget_ID)
            intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
            adapter = null
            startActivityForResult(intent, HRUPCOMING_REVIEW_REQUEST_FILTER_ACTIVITY_CODE)
        }
        // Scrolling near the end calls onPageNext on this fragment, which requests the next page.
        rvReview?.addPagingListener(this)
        lsiteners()
        return view
    }

    /**
     * Sets up inline editing of the widget title: Done is the keyboard action, and a touch
     * switches the field into editing mode.
     */
    private fun lsiteners() {

        editTextWidgetHeading.imeOptions=EditorInfo.IME_ACTION_DONE
        editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // A touch shows the cursor and removes the edit icon. Returning false lets the EditText
        // still handle the touch itself.
        editTextWidgetHeading.setOnTouchListener { v, event ->
            editTextWidgetHeading.isCursorVisible = true
            editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            false
        }
        // On Done, a non-blank title puts the edit icon back and hides the cursor and keyboard. It
        // then stores the name on the widget, renames the selected tab and saves it through
        // updateWidget. A blank title only shows a toast and leaves the name as it was. Other
        // editor actions return false and are not consumed.
        editTextWidgetHeading.setOnEditorActionListener { editTextItemName, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!editTextWidgetHeading.text.toString().isBlank()) {
                    editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_24dp_small, 0)
                    editTextWidgetHeading.isCursorVisible = false
                    widget?.name = editTextWidgetHeading.text.toString()
                    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view?.windowToken, 0)
                    (parentFragment as DashBoardContentFragment).tabLayout.getTabAt((parentFragment as DashBoardContentFragment).tabLayout.selectedTabPosition)?.setText(widget!!.name)
                    context?.let { it1 -> updateWidget(widget!!, it1) }
                } else {
                    Toast.makeText(context, "Provide valid title", Toast.LENGTH_SHORT).show()
                }
                true
            } else {
                false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the empty view before the cached data decides which view to show.
        emptyLinearlayoutDashboardWidget?.visibility = View.GONE
        readFromPersistenceStorage()
    }

    /**
     * Loads the cached widget by its id. The `as?` cast gives null when widgetData is not an
     * ArrayList, and that falls into the empty case. For example, a cache of 3 rows shows the list
     * with a new adapter, while a missing or empty cache resets models to an empty list and shows
     * the empty message.
     */
    private fun readFromPersistenceStorage() {
        val widget = dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)
        if (widget != null && widget.widgetData != null) {
            models = widget.widgetData as? ArrayList<HRUpcomingReviewModel>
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

    private fun populateRecyclerView() {
        // Each call builds a new layout manager and adapter over models, replacing any that were
        // there.
        rvReview?.layoutManager = LinearLayoutManager(this@HRUpComingWidgetReviewListWidgetFragment.context)
        adapter = HRUpComingReviewRecyclerViewAdapter(requireContext(), models!!)
        rvReview?.adapter = adapter
    }

    override fun onResume() {
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(downloadRetainerListBroadcastReceiver, intentFilter!!)
        // Sets the DashBoardFilterPref flag for this widget's id to true on every resume.
        DashBoardFilterPref.setShouldUseFiltersForDashboardList(true, context, widget!!.dashboardWidget_ID)
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Session data is saved before the receiver is unregistered.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context);
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(downloadRetainerListBroadcastReceiver)
    }

    /**
     * Refreshing only restarts the filter-options download. The rows are then fetched from its
     * completion broadcast in the receiver. When offline, a snackbar is shown and the spinner is
     * stopped at once.
     */
    override fun onRefresh () {
        if (Utils.isInternetAvailablity(requireContext())) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget!!.dashboardWidget_ID, TAG)
            swipeListView!!.isRefreshing = true
        } else {
            Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show()
            swipeListView!!.isRefreshing = false
        }
    }

    override fun onClick(view: View) {
        if (view.id == com.bqecore.R.id.fab) {
            val launchIntent = Intent(activity, ToDoDetailEditActivity::class.java)
            launchIntent.putExtra("todo_files_code_opening_mode_value", "new_mode")
            startActivity(launchIntent)
        }
    }

    /**
     * Forwards each paging request to the page sync service for this widget.
     * numberOfPagesThousandWise is not used.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        HRUpcomingReviewWidgetPageSyncIntentService.startActionGetPage(requireContext(), pageSize, pageNumber, widget!!, showProgress)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After filters are applied, paging is reset and cached rows are shown again. Then page 0
        // with a page size of 25 is requested with progress shown, and its success broadcast
        // replaces models.
        if (resultCode == Activity.RESULT_OK && requestCode == HRUPCOMING_REVIEW_REQUEST_FILTER_ACTIVITY_CODE) {
            GilgameshEndlessRecyclerView.resetPaging()
            readFromPersistenceStorage()
            HRUpcomingReviewWidgetPageSyncIntentService.startActionGetPage(requireContext(), 25, 0, widget!!, true)

        }
    }

    /**
     * true shows the list and hides the empty view. false hides the list, fills the empty message
     * with the widget name and sets the bottom-bar total to a locale-formatted zero amount.
     */
    private fun handleEmptyList(showList: Boolean) {
        if (showList) {
            rvReview?.visibility = View.VISIBLE
            emptyLinearlayoutDashboardWidget?.visibility = View.GONE
        } else {
            rvReview?.visibility = View.GONE
            emptyLinearlayoutDashboardWidget?.visibility = View.VISIBLE
            if (textViewEmptyDashboardWidget != null) {
                textViewEmptyDashboardWidget!!.text = String.format(getString(R.string.empty_widget_message), widget!!.widgetName)
            }
            // The bottom-bar total view may be absent from this layout, in which case the lookup
            // gives null and nothing is set.
            val bottomValue = view?.findViewById<TextView>(com.jalvovex.core.R.id.textView03TotalsBottomBarValue)
            bottomValue?.text=  CurrencyUtils.formatCurrencyBasedOnLocale("0.0", context, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
        }
    }

    /**
     * An inner class, so it reads and writes the fragment's models, adapter and views directly.
     */
    inner class RetainerBalanceWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action!!.equals("com.jalvovex.core.poseidon.sync.pagedsync.HR_UPCOMING_REVIEW_DOWNLOAD_SUCCESS_ACTION", ignoreCase = true)) {
                // A success broadcast without a models extra clears the current rows. result is
                // then null, so the empty branch below sees an empty list and shows the empty
                // state.
                var result: ArrayList<HRUpcomingReviewModel>? = if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                    intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? ArrayList<HRUpcomingReviewModel>
                } else {
                    models!!.clear()
                    null
                }

                // A missing page number counts as 0. For example, page 0 with 25 rows replaces
                // models, and a later page of 25 added to 50 loaded rows makes 75.
                if (result != null && result.isNotEmpty()) {
                    var upcomingReviewPageNumber = 0
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER")) {
                        upcomingReviewPageNumber = intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", upcomingReviewPageNumber)
                    }

                    if (upcomingReviewPageNumber == 0) {
                        models = result
                    } else {
                        for (i in 0..result.size-1) {
                            models?.add(result[i])
                        }
                    }

                    // Saved for the session under the widget id. onPause then persists the session
                    // data across sessions.
                    dashBoardPersistenceManager.saveForSession(models, widget!!.dashboardWidget_ID)

                    handleEmptyList(true)
                    // An existing adapter gets the whole updated list. If the filter click nulled
                    // it, or none was built yet, a new one is made.
                    if (adapter != null && adapter != null) {
                        adapter!!.updateNextPage(models!!)
                    } else {
                        populateRecyclerView()
                    }

                } else {
                    // An empty page shows the empty state only when nothing is loaded, so an empty
                    // later page keeps the rows already shown.
                    if (models != null) {
                        if (models!!.isEmpty()) {
                            handleEmptyList(false)
                        }
                    } else {
                        handleEmptyList(false)
                    }
                }

                swipeListView?.isRefreshing = false
            } else if (intent.action!!.equals("com.jalvovex.core.poseidon.sync.pagedsync.HR_UPCOMING_REVIEW_DOWNLOAD_STARTED_ACTION", ignoreCase = true)) {
                swipeListView?.isRefreshing = true
            } else if (intent.action!!.equals("com.jalvovex.core.poseidon.sync.pagedsync.HR_UPCOMING_REVIEW_LIST_DOWNLOAD_FAILURE_ACTION", ignoreCase = true)) {
                swipeListView?.isRefreshing = false
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                    UIutils.showSnackbarInFragment(getView(), "Dismiss", intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "", Snackbar.LENGTH_LONG, true)
                }
            } else if (intent.action!!.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG, ignoreCase = true)) {
                // Nothing loaded yet: fetch the first page, otherwise sync paging with the local data
                if (models != null && models!!.size == 0) {
                    HRUpcomingReviewWidgetPageSyncIntentService.startActionGetPage(context, 25, 0, widget!!, true)
                } else {
                    // Passes the number of loaded rows to ScrollUtils together with this fragment
                    // as the paging listener.
                    ScrollUtils.updateLocalDataSet(models!!.size, this@HRUpComingWidgetReviewListWidgetFragment)
                }
            }
        }
    }

    companion object {
        /**
         * Stores the widget under the same key that onCreate reads back.
         */
        fun newInstance(widget: Widget?): HRUpComingWidgetReviewListWidgetFragment {
            val fragment = HRUpComingWidgetReviewListWidgetFragment()
            val args = Bundle()
            args.putParcelable("com.jalvovex.core.ui.key_model", widget)
            fragment.arguments = args
            return fragment
        }

        /**
         * Kept in the companion object, so every instance shares it. It names the fragment and is
         * the suffix of the filter-download action.
         */
        var TAG = "HRUpComingWidgetReviewListWidgetFragment"
    }
}
