/*
 * Shows one dashboard widget as a paged, swipe-to-refresh list of retainer balances, with a
 * "Remaining" total in a bottom bar and a title the user can edit. Data is first read from
 * DashBoardPersistenceManager using the widget's ID. Fresh pages are requested from
 * FilterOptionsIntentService and DashboardRetainerBalanceWidgetPageSyncIntentService, and their
 * results come back as local broadcasts to the inner receiver. The receiver replaces the list on
 * page 0, appends later pages, saves the merged list for the session, and then builds or updates
 * the adapter. The receiver is registered only between onResume and onPause, and newInstance must
 * supply the widget before onCreateView runs.
 */
package com.jalvovex.core.ui.dashboard.retainerbalancewidget

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnTouchListener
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
import com.jalvovex.core.model.dashboard.RetainerBalanceModel
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.FilterOptionsIntentService
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView
import com.jalvovex.core.ui.custom.endlessscroll.OnPageScrolled
import com.jalvovex.core.ui.custom.endlessscroll.ScrollUtils
import com.jalvovex.core.ui.dashboard.DashBoardContentFragment
import com.jalvovex.core.ui.dashboard.updateWidget
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager
import com.jalvovex.core.ui.dashboard.persistence.DashboardPersistedDataModel
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.todo.ToDoDetailEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

/**
 * Acts as its own click, swipe-refresh and paging listener, so the FAB, the SwipeRefreshLayout and
 * the endless recycler view all call back into this one fragment.
 */
class DashboardRetainerBalanceListWidgetFragment : Fragment(), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener, OnPageScrolled {

    /**
     * Stays null until the first list is shown. It is set back to null before the filter screen
     * opens, so the next successful download builds a new adapter instead of calling
     * updateNextPage on the old one.
     */
    private var retainerBalanceWidgetRecyclerViewAdapter: RetainerBalanceWidgetRecyclerViewAdapter? =
        null
    private var recyclerViewRetainerBalanceList: GilgameshEndlessRecyclerView? = null
    private var fab: FloatingActionButton? = null
    private var swipeListView: SwipeRefreshLayout? = null
    private lateinit var textViewWidgetName: TextView
    private lateinit var editTextWidgetHeading: EditText
    private var viewRetainerBalance: View? = null
    /**
     * Read from the arguments in onCreate and dereferenced with !! in most paths, so the fragment
     * depends on newInstance being given a non-null widget.
     */
    internal var widget: Widget? = null
    private var cardViewDashboardListWidget: CardView? = null
    private var textViewDashboardWidgetUnPaidLabel: TextView? = null
    private var textViewDashboardWidgetPaid: TextView? = null
    private var textViewDashboardWidgetPaidLabel: TextView? = null
    private var textViewDashboardWidgetUnPaid: TextView? = null
    /**
     * Created in onCreate. It supplies the cached list per widget ID and is saved across sessions
     * in onPause.
     */
    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager
    private val downloadRetainerListBroadcastReceiver = RetainerBalanceWidgetBroadcastReceiver()
    /**
     * Built once in onCreate from the four broadcast actions that the receiver handles. It is used
     * each time onResume registers the receiver.
     */
    var intentFilter: IntentFilter? = null
    private var emptyLinearlayoutDashboardWidget: ViewGroup? = null
    private var textViewEmptyDashboardWidget: TextView? = null
    internal var userPrompt: List<ServerException> = ArrayList()
    /**
     * The working list that the receiver replaces or appends to and that the adapter is built
     * from. Each empty or failed read from storage swaps in a new empty ArrayList, so later
     * emptiness checks see an empty list rather than null.
     */
    internal var models: ArrayList<RetainerBalanceModel>? = ArrayList()
    /**
     * Request code that onActivityResult matches to recognise a result coming back from
     * FilterActivity.
     */
    private val DASHBOARD_RETAINERBALANCELIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE = 2341
    private var imageViewMarginQuickFilter: ImageView? = null



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be created before onViewCreated calls readFromPersistenceStorage and before onPause
        // saves the session.
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)

        // The filter success action is suffixed with the tag so only this widget reacts to it
        intentFilter = BroadcastUtils.buildIntentFilter(
            arrayListOf(
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_RETAINER_BALANCE_WIDGET_DOWNLOAD_STARTED_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_RETAINER_BALANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_RETAINER_BALANCE_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG
            )
        )
        if (arguments != null) {
            // Uses the same key that newInstance writes, so the widget only arrives when the
            // fragment is created through newInstance.
            widget = requireArguments().getParcelable("com.jalvovex.core.ui.key_model")
        }
        viewRetainerBalance = requireActivity().findViewById(android.R.id.content)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.dashboard_list_widget, container, false)
        setHasOptionsMenu(true)
        // Starts loading filter options as soon as the view is created. Its success broadcast,
        // tagged with TAG, is what leads to page 0 being requested when the cached list is empty.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(
            requireContext(),
            widget!!.dashboardWidget_ID,
            TAG
        )

        recyclerViewRetainerBalanceList =
            view.findViewById(com.bqecore.R.id.recyclerViewDashBoardListWidget)
        fab = view.findViewById(com.bqecore.R.id.fab)
        swipeListView = view.findViewById(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget)
        imageViewMarginQuickFilter = view.findViewById(com.bqecore.R.id.imageViewMarginQuickFilter)
        emptyLinearlayoutDashboardWidget =
            view.findViewById<View>(com.bqecore.R.id.emptyLinearlayoutDashboardWidget) as ViewGroup
        textViewEmptyDashboardWidget =
            view.findViewById<View>(com.bqecore.R.id.textViewEmptyDashboardWidget) as TextView
        textViewWidgetName = view.findViewById<View>(R.id.tvWidgetTitle) as TextView
        editTextWidgetHeading = view.findViewById<View>(R.id.etWidgetTitle) as EditText


        fab!!.setOnClickListener(this)
        // The FAB keeps its click listener but stays hidden, so onClick is only reached if
        // something else makes it visible.
        fab!!.visibility = View.GONE
        swipeListView!!.setOnRefreshListener(this)
        textViewWidgetName.text = widget!!.getName()
        editTextWidgetHeading.setText(widget!!.getName())
        // Opens FilterActivity for this widget. The adapter is cleared first so the list is
        // rebuilt from scratch after the filter changes.
        imageViewMarginQuickFilter!!.setOnClickListener {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            intent.putExtra("com.jalvovex.core.ui.KEY_GUID", widget?.dashboardWidget_ID)
            intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
            retainerBalanceWidgetRecyclerViewAdapter = null
            startActivityForResult(
                intent,
                DASHBOARD_RETAINERBALANCELIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE
            )
        }
        // Page requests from the endless list arrive through onPageNext.
        recyclerViewRetainerBalanceList?.addPagingListener(this)

        lsiteners()
        return view
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun lsiteners() {
        editTextWidgetHeading.imeOptions = EditorInfo.IME_ACTION_DONE
        editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT)

        // Shows the cursor and removes the pencil icon while the user edits. Returning false lets
        // the EditText still handle the touch itself, so focus and cursor placement still work.
        editTextWidgetHeading.setOnTouchListener(OnTouchListener { view, event ->
            editTextWidgetHeading.isCursorVisible = true
            editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )

            false
        })
        // Only IME_ACTION_DONE is consumed. Any other action returns false and keeps the default
        // handling.
        editTextWidgetHeading.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // A blank or whitespace-only title is rejected with a toast. The action is still
                // consumed, so the keyboard stays open for another try.
                if (!editTextWidgetHeading.text.toString().isNullOrBlank()) {
                    // Puts the pencil icon back and hides the cursor, so the field looks like a
                    // plain heading again.
                    editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_edit_24dp_small,
                        0
                    )
                    editTextWidgetHeading.isCursorVisible = false
                    widget?.setName(editTextWidgetHeading.text.toString())

                    val imm =
                        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        view?.windowToken,
                        0
                    )

                    // Assumes the parent fragment is a DashBoardContentFragment. The renamed
                    // widget's tab is taken to be the one currently selected.
                    val selectedTabPosition =
                        (parentFragment as DashBoardContentFragment?)!!.tabLayout.selectedTabPosition
                    val tab =
                        (parentFragment as DashBoardContentFragment?)!!.tabLayout.getTabAt(
                            selectedTabPosition
                        )
                    if (tab != null) {
                        tab.text = widget!!.name
                    }

                    // Sends the renamed widget to updateWidget only while the fragment is attached
                    // to a context.
                    context?.let {
                        updateWidget(
                            widget!!,
                            it
                        )
                    }
                } else {
                    Toast.makeText(context, "Provide valid title", Toast.LENGTH_SHORT).show()
                }
                return@setOnEditorActionListener true
            }
            false
        }

    }

    /**
     * setTotalLabel must run first. It sets the total to "0.0", and handleEmptyList, reached
     * through readFromPersistenceStorage, then overwrites that value with the stored total.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTotalLabel(view)
        emptyLinearlayoutDashboardWidget?.visibility = View.GONE
        readFromPersistenceStorage()
    }

    /**
     * Restores the cached list for this widget. If nothing is stored, or the stored data is not a
     * list of RetainerBalanceModel, or the list is empty, the field gets a new empty list and the
     * empty-state view is shown. Otherwise the list and total are shown and a new adapter is
     * built.
     */
    private fun readFromPersistenceStorage() {
        val dashboardWidgetDto: DashboardPersistedDataModel? =
            dashBoardPersistenceManager.getWidget(widget?.dashboardWidget_ID)
        if (dashboardWidgetDto != null) {
            models = dashboardWidgetDto.widgetData as? ArrayList<RetainerBalanceModel>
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
     * Creates a new layout manager and adapter on every call, both over the current models list.
     * This requires models to be non-null.
     */
    private fun populateRecyclerView() {
        recyclerViewRetainerBalanceList?.setLayoutManager(LinearLayoutManager(context))
        retainerBalanceWidgetRecyclerViewAdapter =
            RetainerBalanceWidgetRecyclerViewAdapter(
                requireContext(),
                models!!
            )
        recyclerViewRetainerBalanceList?.setAdapter(retainerBalanceWidgetRecyclerViewAdapter)
    }

    /**
     * Sets up the bottom bar to show a single "Remaining" value. The paid column is hidden and the
     * value starts at "0.0" until handleEmptyList formats the real total.
     */
    private fun setTotalLabel(view: View) {
        cardViewDashboardListWidget =
            view.findViewById<View>(com.bqecore.R.id.cardViewTotalBottomBar) as CardView
        textViewDashboardWidgetPaid =
            view.findViewById<View>(com.bqecore.R.id.textView02TotalsBottomBarValue) as TextView
        textViewDashboardWidgetUnPaid =
            view.findViewById<View>(com.bqecore.R.id.textView03TotalsBottomBarValue) as TextView
        textViewDashboardWidgetPaidLabel =
            view.findViewById<View>(com.bqecore.R.id.textView02TotalsBottomBarLabel) as TextView
        textViewDashboardWidgetUnPaidLabel =
            view.findViewById<View>(com.bqecore.R.id.textView03TotalsBottomBarLabel) as TextView

        cardViewDashboardListWidget!!.visibility = View.VISIBLE
        textViewDashboardWidgetPaidLabel!!.visibility = View.GONE
        textViewDashboardWidgetPaid!!.visibility = View.GONE
        textViewDashboardWidgetUnPaidLabel!!.text = "Remaining"
        textViewDashboardWidgetUnPaid!!.text = "0.0"
    }

    override fun onResume() {
        // Registers before super.onResume. The matching unregister in onPause keeps exactly one
        // registration for each visible period.
        val manager = LocalBroadcastManager.getInstance(requireActivity())
        manager.registerReceiver(downloadRetainerListBroadcastReceiver, intentFilter!!)
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Saves the session cache on every pause, before broadcasts stop being received.
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)

        val manager = LocalBroadcastManager.getInstance(requireActivity())
        manager.unregisterReceiver(downloadRetainerListBroadcastReceiver)
    }

    /**
     * When online, the refresh goes through FilterOptionsIntentService rather than fetching a page
     * directly. Its tagged success broadcast then either requests page 0 or calls
     * ScrollUtils.updateLocalDataSet. When offline, the spinner is stopped at once and a snackbar
     * is shown.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(requireContext())) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(
                requireContext(),
                widget!!.dashboardWidget_ID,
                TAG
            )
            swipeListView!!.isRefreshing = true
        } else {
            Snackbar.make(
                requireActivity().findViewById(android.R.id.content),
                R.string.offline_message,
                Snackbar.LENGTH_SHORT
            ).show()
            swipeListView!!.isRefreshing = false
        }
    }

    override fun onClick(view: View) {
        if (view.id == com.bqecore.R.id.fab) {
            val intent = Intent(activity, ToDoDetailEditActivity::class.java)
            intent.putExtra(
                "todo_files_code_opening_mode_value",
                "new_mode"
            )
            startActivity(intent)
        }
    }

    /**
     * Passes the requested page size and number, along with the widget and the progress flag, to
     * the page sync service. The result arrives as a download-success broadcast.
     */
    override fun onPageNext(
        pageSize: Int,
        pageNumber: Int,
        numberOfPagesThousandWise: Int,
        showProgress: Boolean
    ) {
        DashboardRetainerBalanceWidgetPageSyncIntentService.startActionGetPage(
            requireContext(),
            pageSize,
            pageNumber,
            widget!!,
            showProgress
        )
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result from the filter request reloads. The cached data is shown first, and
        // then page 0 is fetched with 25 rows and progress shown. Because the page number is 0,
        // the result replaces the list instead of appending to it.
        if (resultCode == RESULT_OK && requestCode == DASHBOARD_RETAINERBALANCELIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE) {
            GilgameshEndlessRecyclerView.resetPaging()
            readFromPersistenceStorage()
            DashboardRetainerBalanceWidgetPageSyncIntentService.startActionGetPage(
                requireContext(),
                25,
                0,
                widget!!,
                true
            )
        }
    }

    /**
     * Switches between the list and the empty-state view and updates the bottom total to match.
     * true shows the list with the total from DashboardWidgetDataPref. false shows the empty
     * message with the widget name and a formatted zero.
     */
    private fun handleEmptyList(showList: Boolean) {
        if (showList) {
            if (recyclerViewRetainerBalanceList  != null)
            recyclerViewRetainerBalanceList?.visibility = View.VISIBLE
            if (emptyLinearlayoutDashboardWidget != null)
            emptyLinearlayoutDashboardWidget?.visibility = View.GONE

            // The total comes from DashboardWidgetDataPref rather than being summed from models,
            // so it can differ from the rows loaded so far.
            val totalValue: String =
                DashboardWidgetDataPref.getRetainerBalancesWidgetTotal(getContext())
            textViewDashboardWidgetUnPaid?.text = CurrencyUtils.formatCurrencyBasedOnLocale(
                totalValue,
                context,
                true,
                false,
                null,
                Enums.GlobalSettingDecimalPlaces.Amount,
                true
            )
        } else {
            if (recyclerViewRetainerBalanceList  != null)
            recyclerViewRetainerBalanceList?.visibility = View.GONE
            if (emptyLinearlayoutDashboardWidget != null)
            emptyLinearlayoutDashboardWidget?.visibility = View.VISIBLE
            textViewEmptyDashboardWidget?.text = String.format(
                getString(R.string.empty_widget_message),
                widget?.widgetName
            )
            textViewDashboardWidgetUnPaid?.text = CurrencyUtils.formatCurrencyBasedOnLocale(
                "0.0",
                context,
                true,
                false,
                null,
                Enums.GlobalSettingDecimalPlaces.Amount,
                true
            )
        }
    }


    /**
     * Inner class, so it reads and writes the fragment's models, adapter and views directly. It is
     * only registered while the fragment is resumed.
     */
    inner class RetainerBalanceWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action!!
            if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_RETAINER_BALANCE_WIDGET_DOWNLOAD_SUCCESS_ACTION",
                    ignoreCase = true
                )
            ) {
                val model_Count: Int
                // A missing or wrongly typed KEY_MODELS extra is treated the same as an empty
                // page.
                val models =
                    if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) intent.getSerializableExtra(
                        "com.jalvovex.core.ui.KEY_MODELS"
                    ) as? ArrayList<RetainerBalanceModel> else null
                if (models != null && !models.isEmpty()) {
                    val pageNumber =
                        if (intent.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER")) intent.getIntExtra(
                            "com.jalvovex.core.ui.KEY_PAGE_NUMBER",
                            0
                        ) else 0
                    // Page 0 replaces the list and any later page is appended. For example, page 0
                    // with 25 rows gives 25 models, and then page 1 with 10 rows gives 35.
                    if (pageNumber == 0) {
                        this@DashboardRetainerBalanceListWidgetFragment.models = models
                    } else {
                        var i = 0
                        model_Count = models.size - 1
                        while (i <= model_Count) {
                            this@DashboardRetainerBalanceListWidgetFragment.models?.add(models[i])
                            ++i
                        }
                    }
                    // The merged list, not just the new page, is saved under the widget ID. A
                    // later readFromPersistenceStorage therefore restores every page loaded so
                    // far.
                    dashBoardPersistenceManager.saveForSession(
                        this@DashboardRetainerBalanceListWidgetFragment.models,
                        widget!!.dashboardWidget_ID
                    )
                    handleEmptyList(true)
                    // A null adapter, for example after the filter screen cleared it, leads to a
                    // full rebuild. An existing adapter receives the whole merged list through
                    // updateNextPage.
                    if (retainerBalanceWidgetRecyclerViewAdapter == null) {
                        populateRecyclerView()
                    } else {
                        if (!this@DashboardRetainerBalanceListWidgetFragment.models!!.isEmpty()) {
                            retainerBalanceWidgetRecyclerViewAdapter!!.updateNextPage(this@DashboardRetainerBalanceListWidgetFragment.models!!)
                        } else {
                            populateRecyclerView()
                        }
                    }
                } else if (this@DashboardRetainerBalanceListWidgetFragment.models != null && this@DashboardRetainerBalanceListWidgetFragment.models!!
                        .isEmpty()
                ) { // show the view saying that list is empty
                    handleEmptyList(false)
                }
                // The spinner stops after every success broadcast, whether or not rows arrived.
                swipeListView!!.isRefreshing = false
            } else if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_RETAINER_BALANCE_WIDGET_DOWNLOAD_STARTED_ACTION",
                    ignoreCase = true
                )
            ) {
                swipeListView!!.isRefreshing = true
            } else if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_RETAINER_BALANCE_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION",
                    ignoreCase = true
                )
            ) {
                swipeListView!!.isRefreshing = false
                // The snackbar appears only when the failure broadcast carries a message. A null
                // message is shown as an empty string.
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
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG,
                    ignoreCase = true
                )
            ) {
                // When the tagged filter-options load succeeds and no rows are loaded yet, page 0
                // is fetched with 25 rows. Otherwise the current row count and this fragment are
                // passed to ScrollUtils.updateLocalDataSet.
                if (this@DashboardRetainerBalanceListWidgetFragment.models != null && this@DashboardRetainerBalanceListWidgetFragment.models!!
                        .isEmpty()
                ) {
                    DashboardRetainerBalanceWidgetPageSyncIntentService.startActionGetPage(
                        context,
                        25,
                        0,
                        widget!!,
                        true
                    )
                } else {
                    this@DashboardRetainerBalanceListWidgetFragment.models?.size?.let {
                        ScrollUtils.updateLocalDataSet(
                            it,
                            this@DashboardRetainerBalanceListWidgetFragment
                        )
                    }

                }
            }
        }
    }

    companion object {
        /**
         * Used both as the suffix of the fragment's filter-success action and as the tag sent to
         * FilterOptionsIntentService, so the two must stay the same.
         */
        var TAG = DashboardRetainerBalanceListWidgetFragment::class.java.simpleName
        /**
         * Stores the widget under the arguments key that onCreate reads back. This is the only way
         * the widget reaches the fragment.
         */
        fun newInstance(widget:Widget?): DashboardRetainerBalanceListWidgetFragment {
            val fragment = DashboardRetainerBalanceListWidgetFragment()
            val args = Bundle()
            args.putParcelable("com.jalvovex.core.ui.key_model", widget)
            fragment.arguments = args
            return fragment
        }
    }

}
