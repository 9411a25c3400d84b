/*
 * Shows one dashboard widget as a paged, pull-to-refresh list of due-project rows, with an
 * editable title and a filter button. Rows come from two places: the DashBoardPersistenceManager
 * cache, read when the view is created, and broadcasts from background services that report page
 * data, download start and download failure, plus a filter-options reply tagged with TAG. The
 * usual sequence is that onCreateView asks FilterOptionsIntentService for filter options, the
 * tagged reply loads a first page of 25 when no rows are held, and onPageNext requests later pages
 * as the list scrolls. The models list is shared state: page 0 replaces it, later pages append to
 * it, and each change is saved for the session and pushed to the adapter.
 */
package com.jalvovex.core.ui.dashboard.dueprojectwidget

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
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
import com.google.android.material.tabs.TabLayout

/**
 * Acts as its own click, refresh and paging listener. The receiver is registered only between
 * onResume and onPause, so broadcasts sent while the fragment is paused are not handled here.
 */
class DashboardDueProjectsListWidgetFragment : Fragment(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnPageScrolled {

    private var cardViewDashboardListWidget: CardView? = null
    private var textViewDashboardWidgetPaid: TextView? = null
    private var textViewDashboardWidgetUnPaid: TextView? = null
    private var textViewDashboardWidgetPaidLabel: TextView? = null
    private var textViewDashboardWidgetUnPaidLabel: TextView? = null
    /**
     * Built in onCreate and required by onResume, which dereferences it with !!.
     */
    var intentFilter: IntentFilter? = null
    private var fab: FloatingActionButton? = null
    private var swipeListView: SwipeRefreshLayout? = null
    private var imageViewMarginQuickFilter: ImageView? = null
    /**
     * Set to null before the filter screen opens, so the next successful download builds a fresh
     * adapter instead of extending the old one.
     */
    private var dueProjectsWidgetRecyclerViewAdapter: DueProjectsWidgetRecyclerViewAdapter? = null
    private var recyclerViewDueProjectsWidgetList: GilgameshEndlessRecyclerView? = null
    private var editTextWidgetHeading: EditText? = null
    private var textViewWidgetName: TextView? = null
    /**
     * Read from the arguments in onCreate. Most code below dereferences it with !!, so the
     * fragment must be created with a non-null widget.
     */
    internal var widget: Widget? = null
    private val dashboardDueProjectWidgetBroadcastReceiver = DashboardDueProjectWidgetBroadcastReceiver()

    lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager

    /**
     * Rows currently displayed. Page 0 replaces this list and later pages append to it, and the
     * same list is saved to the session cache.
     */
    var models: ArrayList<DueProjectModel>? = ArrayList()
    /**
     * Matched in onActivityResult to recognise a result returning from FilterActivity.
     */
    private val DASHBOARD_DUEPROJECTLIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE = 2341

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        // Only the filter-success action carries TAG as a suffix, so it matches only filter
        // replies requested with this fragment's TAG. The other three actions are plain shared
        // names.
        intentFilter =
            BroadcastUtils.buildIntentFilter(
                arrayListOf("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DUEPROJECT_WIDGET_DOWNLOAD_STARTED_ACTION",
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DUEPROJECT_WIDGET_DOWNLOAD_SUCCESS_ACTION",
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DUEPROJECT_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION",
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG)
            )
        // The key must match the one newInstance writes.
        if (arguments != null) {
            widget = arguments?.getParcelable("com.jalvovex.core.ui.key_model")
        }
    }

    /**
     * While the receiver is not registered, page results can still reach the session cache, and
     * onViewCreated reads rows from that cache.
     */
    override fun onResume() {
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(dashboardDueProjectWidgetBroadcastReceiver, intentFilter!!)
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Persists the session cache, which saveForSession fills on each successful page, before
        // the receiver stops listening.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)
        LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(dashboardDueProjectWidgetBroadcastReceiver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(
            R.layout.dashboard_list_widget,
            container,
            false
        )
        // Requests filter options for this widget. The reply arrives as the TAG-suffixed
        // broadcast, and its handler loads the first page when no rows are held.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(
            requireContext(),
            widget!!.dashboardWidget_ID, TAG
        )
        setHasOptionsMenu(true)
        recyclerViewDueProjectsWidgetList = rootView.findViewById(com.bqecore.R.id.recyclerViewDashBoardListWidget)
        fab = rootView.findViewById(com.bqecore.R.id.fab)
        swipeListView = rootView.findViewById(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget)
        imageViewMarginQuickFilter = rootView.findViewById(com.bqecore.R.id.imageViewMarginQuickFilter)
        textViewWidgetName = rootView.findViewById<View>(R.id.tvWidgetTitle) as TextView
        editTextWidgetHeading = rootView.findViewById<View>(R.id.etWidgetTitle) as EditText
        fab?.setOnClickListener(this)
        fab?.hide()
        swipeListView?.setOnRefreshListener(this)
        textViewWidgetName!!.text = widget?.name
        editTextWidgetHeading!!.setText(widget!!.name)
        // Opens FilterActivity with the module, widget ID and widget. The result is handled in
        // onActivityResult under the request code above.
        imageViewMarginQuickFilter?.setOnClickListener {
                val intent = Intent(activity, FilterActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
                intent.putExtra("com.jalvovex.core.ui.KEY_GUID", widget?.dashboardWidget_ID)
                intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
                dueProjectsWidgetRecyclerViewAdapter = null
                startActivityForResult(intent, DASHBOARD_DUEPROJECTLIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE)
            }
        // Scrolling toward the end of the list calls onPageNext on this fragment.
        recyclerViewDueProjectsWidgetList?.addPagingListener(this)
        lsiteners()
        return rootView
    }

    /**
     * Makes the title editable in place. Touching it shows the cursor and removes the edit icon,
     * and the keyboard's Done action commits the new name.
     */
    private fun lsiteners() {
        editTextWidgetHeading!!.imeOptions = EditorInfo.IME_ACTION_DONE
        editTextWidgetHeading!!.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Returns false so the touch still reaches the EditText, which then places focus and the
        // cursor as usual.
        editTextWidgetHeading!!.setOnTouchListener { _, _ ->
            editTextWidgetHeading!!.isCursorVisible = true
            editTextWidgetHeading!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            false
        }
        editTextWidgetHeading!!.setOnEditorActionListener(object : OnEditorActionListener {
            override fun onEditorAction(
                v: TextView?,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // Only IME_ACTION_DONE is consumed. Any other action returns false and keeps its
                // default handling.
                var valueReturn = false
                when (actionId) {
                    EditorInfo.IME_ACTION_DONE -> {
                        // A blank or whitespace-only title is rejected with a toast, and the
                        // widget keeps its previous name. For example, "   " is rejected, while "
                        // A " is stored exactly as typed.
                        if (!editTextWidgetHeading!!.text.toString().isBlank()) {
                            editTextWidgetHeading!!.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_edit_24dp_small,
                                0
                            )
                            editTextWidgetHeading!!.isCursorVisible = false
                            // The stored name is the raw text and is not trimmed.
                            widget?.name = editTextWidgetHeading!!.text.toString()
                            val imm =
                                context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(view?.windowToken, 0)
                            // Assumes the parent fragment is a DashBoardContentFragment. The
                            // selected tab is treated as this widget's tab and receives the new
                            // name.
                            var selectedTabPosition: Int =
                                (parentFragment as DashBoardContentFragment).tabLayout.selectedTabPosition
                            val tab: TabLayout.Tab? =
                                (parentFragment as DashBoardContentFragment).tabLayout.getTabAt(selectedTabPosition)
                            if (tab != null) {
                                tab.text = widget!!.name
                            }
                            // Persists the renamed widget through updateWidget after the tab label
                            // has been changed.
                            context?.let { updateWidget(widget!!, it) }
                        } else {
                            Toast.makeText(context, "Provide valid title", Toast.LENGTH_SHORT)
                                .show()
                        }
                        // Done is consumed in both branches, so no default editor handling follows
                        // it.
                        valueReturn = true
                    }
                    else -> {
                    }
                }
                return valueReturn
            }
        })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides the totals bar before any rows are shown.
        setTotalLabel(view)
        // The empty panel starts hidden. readFromPersistenceStorage then shows either the list or
        // the panel.
        this.view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.visibility = View.GONE
        readFromPersistenceStorage();

    }

    /**
     * Shows cached rows for this widget ID right away, before any network page arrives. If there
     * is no cache entry, or the entry is empty or not a list, models becomes an empty list and the
     * empty panel is shown.
     */
    private fun readFromPersistenceStorage() {
        val widgetFromStorage = dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)
        if (widgetFromStorage != null) {
            // The as? cast yields null when the stored data is not an ArrayList, and that case
            // falls into the empty branch below.
            models = widgetFromStorage.widgetData as? ArrayList<DueProjectModel>
            if (models != null && models!!.size > 0) {
                handleEmptyList(true)
                populateRecyclerView()
            } else {
                models = arrayListOf()
                handleEmptyList(false)
            }
        } else {
            models = arrayListOf()
            handleEmptyList(false)
        }
    }

    /**
     * Each call builds a new layout manager and a new adapter around the current models list.
     * Callers use it for the first rows or when no adapter exists yet.
     */
    private fun populateRecyclerView() {

        if (recyclerViewDueProjectsWidgetList != null) {
            recyclerViewDueProjectsWidgetList!!.layoutManager = LinearLayoutManager(getContext())
        }
        // The !! holds because every caller sets models to a non-null list first.
        dueProjectsWidgetRecyclerViewAdapter = DueProjectsWidgetRecyclerViewAdapter(requireContext(), models!!)
        recyclerViewDueProjectsWidgetList?.adapter = dueProjectsWidgetRecyclerViewAdapter

    }

    /**
     * Only RESULT_OK from the filter request refreshes the list. A cancelled filter screen leaves
     * the list as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == DASHBOARD_DUEPROJECTLIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE) {
            // Paging restarts so that later scroll requests count again from the first page.
            GilgameshEndlessRecyclerView.resetPaging()
            readFromPersistenceStorage()
            // Fetches page 0 with a page size of 25 under the new filter. Its success broadcast
            // replaces models because the page number is 0.
            DashboardDueProjectsWidgetPageSyncIntentService.startActionGetPage(
                requireContext(), 25, 0, widget!!, true
            )
        }
    }

    override fun onClick(view: View) {
        return
    }


    /**
     * Handles four local broadcast actions, compared case-insensitively: download started,
     * download success, download failure, and the TAG-suffixed filter-options success.
     */
    internal inner class DashboardDueProjectWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent
        ) {
            if (intent.action!!.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DUEPROJECT_WIDGET_DOWNLOAD_SUCCESS_ACTION",
                    ignoreCase = true
                )
            ) {
                // The page arrives as a serialized list under the models key. A missing extra is
                // treated the same as an empty page.
                val modelFromService = if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") else null
                // Only a non-empty list changes models. An empty or non-list payload falls through
                // to the else-if branch.
                if (modelFromService != null && modelFromService is ArrayList<*> && (modelFromService as List<DueProjectModel>).isNotEmpty()) {
                    // A missing page number defaults to 0, so such a payload replaces the list
                    // rather than appending to it.
                    if ((intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0)) == 0) {
                        this@DashboardDueProjectsListWidgetFragment.models = (modelFromService as ArrayList<DueProjectModel>)
                    } else {
                        // Example: with 25 rows held, page 1 carrying 25 rows appends them, giving
                        // 50.
                        for (index in 0 until (modelFromService as List<DueProjectModel?>).size) {
                            this@DashboardDueProjectsListWidgetFragment.models?.add((modelFromService as List<DueProjectModel>)[index])
                        }
                    }
                    // Caches the whole accumulated list under the widget ID, not just the current
                    // page.
                    dashBoardPersistenceManager.saveForSession(models, widget?.dashboardWidget_ID)
                    handleEmptyList(true)
                    if (dueProjectsWidgetRecyclerViewAdapter != null) {
                        if (models?.isNotEmpty()!!) {
                            // Passes the adapter the whole list, for example all 50 rows after
                            // page 1, not only the 25 new ones.
                            dueProjectsWidgetRecyclerViewAdapter?.updateNextPage(models!!)
                        } else {
                            populateRecyclerView()
                        }
                    }
                    else {
                        populateRecyclerView()
                    }
                } else if (this@DashboardDueProjectsListWidgetFragment.models != null && this@DashboardDueProjectsListWidgetFragment.models!!.isEmpty()) {
                    handleEmptyList(false)

                }
                // The refresh spinner stops after every success broadcast, whether or not it
                // carried rows.
                swipeListView?.isRefreshing = false
            } else if (intent.action!!.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DUEPROJECT_WIDGET_DOWNLOAD_STARTED_ACTION",
                    ignoreCase = true
                )
            ) {
                swipeListView?.isRefreshing = true
            } else if (intent.action!!.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_DUEPROJECT_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION",
                    ignoreCase = true
                )
            ) {
                swipeListView?.isRefreshing = false
                // The failure snackbar appears only when the service supplied a message under the
                // result key.
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                    UIutils.showSnackbarInFragment(
                        view,
                        "Dismiss",
                        intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "",
                        0,
                        true
                    )
                }
            } else if (intent.action!!.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG,
                    ignoreCase = true
                )
            ) {
                // On the filter reply, if no rows are held, page 0 of 25 is loaded. If rows are
                // held, the current count is passed to ScrollUtils.updateLocalDataSet instead of
                // refetching.
                if (models != null && models!!.size == 0) {
                    DashboardDueProjectsWidgetPageSyncIntentService.startActionGetPage(
                        context, 25, 0, widget!!, true
                    )
                } else if (models != null) {
                    ScrollUtils.updateLocalDataSet(models!!.size, this@DashboardDueProjectsListWidgetFragment)
                }
            }
        }
    }

    /**
     * Pull to refresh first re-requests filter options, so the reload itself happens through the
     * TAG-suffixed reply handled in the receiver.
     */
    override fun onRefresh() {

        // When offline, no request is sent. A snackbar on the activity's content view reports this
        // and the spinner stops at once.
        if (Utils.isInternetAvailablity(context)) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(
                requireContext(), widget?.dashboardWidget_ID, TAG
            )
            swipeListView?.isRefreshing = true
        } else {
            Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT)
                .show()
            swipeListView?.isRefreshing = false
        }
    }

    /**
     * Takes the root view from onViewCreated. The bar card and the paid label and value are
     * hidden, while the unpaid pair is looked up but left as inflated.
     */
    private fun setTotalLabel(rootView: View) {
        cardViewDashboardListWidget = rootView.findViewById<View>(com.bqecore.R.id.cardViewTotalBottomBar) as CardView
        textViewDashboardWidgetPaid = rootView.findViewById<View>(com.bqecore.R.id.textView02TotalsBottomBarValue) as TextView
        textViewDashboardWidgetUnPaid = rootView.findViewById<View>(com.bqecore.R.id.textView03TotalsBottomBarValue) as TextView
        textViewDashboardWidgetPaidLabel = rootView.findViewById<View>(com.bqecore.R.id.textView02TotalsBottomBarLabel) as TextView
        textViewDashboardWidgetUnPaidLabel = rootView.findViewById<View>(com.bqecore.R.id.textView03TotalsBottomBarLabel) as TextView
        cardViewDashboardListWidget?.visibility = View.GONE
        textViewDashboardWidgetPaidLabel?.visibility = View.GONE
        textViewDashboardWidgetPaid?.visibility = View.GONE
    }

    /**
     * The argument refers to the empty panel: true shows the list and hides the panel, false hides
     * the list and shows the panel.
     */
    private fun handleEmptyList(hide: Boolean) {
        if (hide) {
            recyclerViewDueProjectsWidgetList?.visibility = View.VISIBLE
            this.view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.visibility = View.GONE
        } else {
            recyclerViewDueProjectsWidgetList?.visibility = View.GONE
            this.view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)?.visibility = View.VISIBLE
            // The empty message is formatted with widgetName, a different property from the
            // editable name shown in the title.
            this.view?.findViewById<TextView>(R.id.textViewEmptyDashboardWidget)?.text =
                String.format(getString(R.string.empty_widget_message), widget?.widgetName)
        }
    }

    /**
     * Called by the endless list when more rows are needed. It forwards the page size, page number
     * and progress flag to the page service, whose success broadcast appends rows whenever the
     * page number is non-zero.
     */
    override fun onPageNext(
        pageSize: Int,
        pageNumber: Int,
        numberOfPagesThousandWise: Int,
        showProgress: Boolean
    ) {
        DashboardDueProjectsWidgetPageSyncIntentService.startActionGetPage(
            requireContext(), pageSize, pageNumber, widget!!, showProgress
        )
    }

    companion object {
        /**
         * Also serves as the suffix of the filter-success action and as the tag passed to
         * FilterOptionsIntentService. Changing it after onCreate would make the registered filter
         * and the receiver's comparison disagree.
         */
        var TAG = "DashboardDueProjectsListWidgetFragment"
        /**
         * Stores the widget under the key that onCreate reads. A null widget is accepted here but
         * fails the !! dereferences in onCreateView.
         */
        fun newInstance(widget: Widget?): DashboardDueProjectsListWidgetFragment {
            val args = Bundle()
            val fragment = DashboardDueProjectsListWidgetFragment()
            args.putParcelable("com.jalvovex.core.ui.key_model", widget)
            fragment.arguments = args
            return fragment
        }
    }
}
