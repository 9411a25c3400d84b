/*
 * Shows the locally cached employee list in a swipe-to-refresh ListView. A CursorLoader with id 6
 * reads the rows from the employee content provider, and background services page, search, sort
 * and batch-delete employees against the server. The services report back through local
 * broadcasts. EmployeeListBroadcastReceiver handles them and updates the refresh spinner, the
 * progress dialog, the info bar and the local tables; the rows on screen come only from the
 * provider through the loader. Receivers and the network observer are registered in onResume and
 * removed in onPause, so results that arrive while the fragment is paused are not handled here.
 */
package com.jalvovex.core.ui.employee

import android.Manifest
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.UserInteractionUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.analytics.AnalyticUtils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.global.filters.EmployeeFilterPref
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.filter.EmployeeFilterModel
import com.jalvovex.core.poseidon.storage.crud.EmployeeCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.employee.EmployeeProviderContract
import com.jalvovex.core.poseidon.sync.pagedsync.DeleteHistorySyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.EmployeePageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.pagedsearch.EmployeeSearchSyncIntentService
import com.jalvovex.core.poseidon.sync.uploadsync.EmployeeSyncUploadIntentService
import com.jalvovex.core.ui.InfoBarIntentService
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.custom.CheatSheet
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.employee.adapter.EmployeeListAdapter
import com.jalvovex.core.ui.employee.edit.EmployeeEditActivity
import com.jalvovex.core.ui.employee.filter.EmployeeFilterFragment
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.hr.ProfilePicCRUD
import com.jalvovex.core.ui.observers.NetworkChangeReceiver
import com.jalvovex.core.ui.uiutils.UIutils
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

import java.util.ArrayList
import java.util.HashMap
import java.util.Observable
import java.util.Observer

/**
 * Acts as its own loader callback, item-click and scroll handler, search listener, multi-choice
 * handler, call-button listener and network Observer, so all of these callbacks share the fields
 * below. The text in searchView decides, in sort and in scroll paging, whether the server request
 * is a plain page or a search.
 */
class EmployeeListFragment : Fragment(), LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, SearchView.OnQueryTextListener,
    AbsListView.MultiChoiceModeListener, EmployeeListAdapter.OnCallButtonListener, Observer {
    private var listView: ListView? = null
    var contentView: View? = null
    private var simpleCursorAdapter: EmployeeListAdapter? = null
    private var swipeListView: SwipeRefreshLayout? = null
    private var mIntentEmployee: Intent? = null
    private var footer: View? = null
    private var searchView: SearchView? = null
    var fab: FloatingActionButton? = null
    /**
     * Single property name passed to the search service together with SEARCH_PROPERTIES. The local
     * LIKE query in onCreateLoader uses neither of them and matches its own five columns.
     */
    private val SEARCH_PROPERTY = "FirstName"
    var SEARCH_PROPERTIES: ArrayList<String> = EmployeeSearchPropertyList()
    private var filterDialogFragment: EmployeeFilterFragment? = null
    /**
     * Stays false until the network Observable calls update, so adding and deleting are refused
     * until a first connectivity notification arrives.
     */
    private var isOnline = false
    private var textViewInfobar1: TextView? = null
    private var textViewInfobar2: TextView? = null
    private var textViewInfobar3: TextView? = null
    private var infoBarEmployee: CardView? = null
    private var userInteraction: MaterialAlertDialogBuilder? = null
    private var infobarHrs1: TextView? = null
    private var infobarHrs2: TextView? = null
    private var infobarHrs3: TextView? = null
    private var infobarDescription1: TextView? = null
    private var infobarDescription2: TextView? = null
    private var infobarDescription3: TextView? = null
    private lateinit var confirmationDialogBuilder: MaterialAlertDialogBuilder
    private lateinit var dialogBuilder: MaterialAlertDialogBuilder
    private var callDialogBuilder: MaterialAlertDialogBuilder? = null
    var networkReceiver: NetworkChangeReceiver? = null
    /**
     * Registered with LocalBroadcastManager in onResume and unregistered in onPause; the same
     * instance is reused on every resume.
     */
    var employeeListBroadcastReceiver = EmployeeListBroadcastReceiver()
    /**
     * Holds the answers the user has given to server prompts during the current batch delete.
     * deleteCheckedEntries clears it when a new batch starts, and each later answer resends the
     * whole list.
     */
    var userPrompt: MutableList<ServerException> = ArrayList()
    /**
     * Created by showProgressDialog when a batch delete starts, and dismissed by the success or
     * failure broadcast.
     */
    private var myLoadingDialog: ProgressDialog? = null
    var pageSize = 0
    var pageNumber = 0
    var prevListItem = 0
    /**
     * The permission flags default to true and are only changed by setEmployeeSecurity, and only
     * when the dashboard's employee security module exists.
     */
    private var allowAddNew = true
    private var allowDelete = true
    private var allowRead = true
    private var allowUpdate = true
    /**
     * Chosen from the menu. It drives both the server page requests and the ASC or DESC clause in
     * onCreateLoader, so the two stay in the same order.
     */
    var sortOrder: Enums.SortOrder = Enums.SortOrder.az
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both calls start background work and need only a Context, so they can run before any
        // view exists; updateList does nothing when there is no connection.
        DeleteHistorySyncIntentService.startActionGetDeleteHistory(context)
        updateList()
        confirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        this.pageSize = 25
        this.pageNumber = 0
        dialogBuilder = MaterialAlertDialogBuilder(requireContext())
        callDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        // The filter dialog gets an empty filter model and this fragment as its target under
        // REQUEST_CODE_FILTER.
        filterDialogFragment =
            EmployeeFilterFragment.newInstance(
                EmployeeFilterModel()
            )
        filterDialogFragment?.setTargetFragment(this, REQUEST_CODE_FILTER)
        mIntentEmployee = Intent(activity, EmployeeActivity::class.java)
        // The adapter starts with no cursor, and onLoadFinished supplies one. fromColumns and
        // toViews are matched by position, so column k fills view k.
        simpleCursorAdapter = EmployeeListAdapter(
            context,
            R.layout.empl_employee_list_item,
            null,
            fromColumns,
            toViews,
            0
        )
        // Returning true tells SimpleCursorAdapter that the view is already bound. Returning false
        // lets it apply its default text or image binding for that column.
        val viewbinder =
            SimpleCursorAdapter.ViewBinder { view, cursor, i ->
                when {
                        // The dot separator is mapped twice in toViews, once to Title and once to
                        // Department, so it is matched by view id. It is shown only when both
                        // columns are non-null; for example, a Title with a null Department hides
                        // it.
                        view.id == R.id.textViewEmployeeListItemDotSep -> {
                            val title =
                                cursor.getString(cursor.getColumnIndex("Title"))
                            val department = cursor.getString(
                                cursor.getColumnIndex(
                                    "Department"
                                )
                            )
                            if (title != null && department != null) {
                                view.visibility = View.VISIBLE
                            } else {
                                view.visibility = View.GONE
                            }
                            true
                        }
                        // Matched by column index rather than by view id. A null or zero
                        // Attachments value hides the picture indicator, and any other integer
                        // shows it.
                        i == cursor.getColumnIndex("Attachments") -> {
                            val users_has_picture = view as ImageView
                            if (!cursor.isNull(
                                    cursor.getColumnIndex(
                                        "Attachments"
                                    )
                                )
                            ) {
                                if (cursor.getInt(
                                        cursor
                                            .getColumnIndex("Attachments")
                                    ) != 0
                                ) {
                                    users_has_picture.visibility = View.VISIBLE
                                } else {
                                    users_has_picture.visibility = View.GONE
                                }
                            } else {
                                users_has_picture.visibility = View.GONE
                            }
                            true
                        }
                        else -> false
                    }
            }
        simpleCursorAdapter!!.viewBinder = viewbinder
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The order matters here. The info bar views are looked up first. setEmployeeSecurity runs
        // before onResume, so a denied performance-widget permission has already switched the info
        // bar preference off when infoBarFetchDetails reads it.
        val view = inflater.inflate(R.layout.empl_fragment_employee_list, container, false)
        infoBarValues(view!!)
        initInfoBarHours(view)
        initInfoBarDescription(view)
        initInfoBarLinearLayout(view)
        setEmployeeSecurity()
        contentView = view
        setHasOptionsMenu(true)
        listView = view.findViewById<View>(R.id.employee_list) as ListView
        fab = view.findViewById(com.bqecore.R.id.fab)
        fab!!.setOnClickListener(this)
        listView!!.setMultiChoiceModeListener(this)
        // The adapter was built in onCreate, so the same adapter and its current cursor are
        // reattached whenever the view is recreated.
        listView!!.adapter = simpleCursorAdapter
        simpleCursorAdapter!!.setOnCallButtonClickListener(this)
        swipeListView =
            view.findViewById<View>(R.id.employee_swipe_to_refresh_list) as SwipeRefreshLayout
        swipeListView!!.setOnRefreshListener(this)
        listView!!.onItemClickListener = this
        listView!!.emptyView = view.findViewById(com.bqecore.R.id.emptyLayoutGeneralList)
        // Loader 6 is the only loader here. Every search, sort and filter change restarts this
        // same id with a new argument bundle.
        loaderManager.initLoader(6, Bundle(), this)
        // ListView wraps its adapter when a footer is added. The footer therefore counts as one
        // extra item in the scroll listener's totalItemCount and in listView.adapter.count.
        footer = inflater.inflate(R.layout.listview_loading_footer, null)
        listView!!.addFooterView(footer, null, false)
        listView!!.setOnScrollListener(object : AbsListView.OnScrollListener {
            // Holds the last AbsListView scroll state: 0 is idle, 1 is touch scrolling and 2 is a
            // fling.
            private var scrollState = 0
            var previousTotalItemCount = 0
            var distanceFromTop = 2
            override fun onScrollStateChanged(absListView: AbsListView, i: Int) {
                scrollState = i

            }

            override fun onScroll(
                absListView: AbsListView,
                firstItem: Int,
                itemCount: Int,
                totalItemCount: Int
            ) {
                // Paging runs only when the list is not at its first item and the last visible
                // item is the last item, which is the loading footer.
                if (firstItem != 0) {
                    if (firstItem + itemCount == totalItemCount) {
                        // Load the next page once the loading footer is fully in view.
                        if (listView!!.height == footer?.bottom) {
                            if (totalItemCount < previousTotalItemCount) {
                                previousTotalItemCount = totalItemCount
                            }
                            // Because && binds tighter than ||, this reads as (at the bottom and
                            // touch-scrolling) or flinging. The page number is the integer
                            // quotient of the total count by 25. For example, 25 loaded rows plus
                            // the footer give 26, so page 1 is requested; 50 rows give 51, which
                            // is page 2.
                            if (firstItem + itemCount >= totalItemCount && scrollState == 1 || scrollState == 2) {
                                if (footer != null) {
                                    footer!!.visibility = View.VISIBLE
                                }
                                // A blank query pages the plain list; otherwise the same page
                                // number goes to the search service with the current query.
                                if (searchView!!.query.toString().trim { it <= ' ' }.equals(
                                        "",
                                        ignoreCase = true
                                    )
                                ) {
                                    EmployeePageSyncIntentService.startActionGetPage(
                                        context,
                                        25L,
                                        Math.abs(totalItemCount / 25),
                                        true,
                                        sortOrder
                                    )
                                } else {
                                    EmployeeSearchSyncIntentService.startActionSearch(
                                        context, SEARCH_PROPERTY,
                                        searchView!!.query.toString(),
                                        25, Math.abs(totalItemCount / 25),
                                        SEARCH_PROPERTIES, sortOrder
                                    )
                                }
                            }
                        }
                    }
                }
                // distanceFromTop follows the first visible position. For positions 0 to 8 the
                // info bar elevation is the position plus 2, so position 3 gives 5. From position
                // 9 on it keeps the last value set.
                val firstChild = listView!!.getChildAt(0)
                if (firstChild != null) {
                    distanceFromTop = listView!!.firstVisiblePosition
                }
                if (distanceFromTop < 9) {
                    infoBarEmployee!!.elevation = (distanceFromTop + 2).toFloat()
                    infoBarEmployee!!.translationZ = (distanceFromTop + 2).toFloat()
                }
            }
        })
        // Needs the host to be an AppCompatActivity with a support action bar. The title becomes
        // the plural form of the custom employee label.
        bindCustomLabels()
        return view
    }

    /**
     * Caches the info bar card and its three value fields for updateEmployeeInfoBar and
     * infoBarFetchDetails.
     */
    private fun infoBarValues(view: View) {
        infoBarEmployee = view.findViewById(R.id.infoBarPto)
        textViewInfobar1 = view.findViewById(com.bqecore.R.id.textViewInfobar1)
        textViewInfobar2 = view.findViewById(com.bqecore.R.id.textViewInfobar2)
        textViewInfobar3 = view.findViewById(com.bqecore.R.id.textViewInfobar3)
    }

    /**
     * Each caption is set only when the layout contains that view.
     */
    private fun initInfoBarDescription(view: View) {
        infobarDescription1 = view.findViewById(com.bqecore.R.id.infobarDescription1)
        infobarDescription2 = view.findViewById(com.bqecore.R.id.infobarDescription2)
        infobarDescription3 = view.findViewById(com.bqecore.R.id.infobarDescription3)
        if (infobarDescription1 != null) {
            infobarDescription1!!.text = "READY TO BILL"
        }
        if (infobarDescription2 != null) {
            infobarDescription2!!.text = "AWAITING APPRO."
        }
        if (infobarDescription3 != null) {
            infobarDescription3!!.text = "UNPAID REIMB."
        }
    }

    /**
     * Hides the three hour labels when the layout contains them.
     */
    private fun initInfoBarHours(view: View) {
        infobarHrs1 = view.findViewById(R.id.infobarHrs1)
        infobarHrs2 = view.findViewById(R.id.infobarHrs2)
        infobarHrs3 = view.findViewById(R.id.infobarHrs3)
        if (infobarHrs1 != null) {
            infobarHrs1!!.visibility = View.GONE
        }
        if (infobarHrs2 != null) {
            infobarHrs2!!.visibility = View.GONE
        }
        if (infobarHrs3 != null) {
            infobarHrs3!!.visibility = View.GONE
        }
    }

    /**
     * Shows the stored ready-to-bill, awaiting-approval and unpaid-reimbursable amounts. The
     * visible text is the shortened number, and the content description carries the full
     * locale-formatted currency amount. It only reads stored values, so it is called again when
     * the info bar broadcast or a batch delete result arrives.
     */
    private fun updateEmployeeInfoBar() {
        if (textViewInfobar1 != null) {
            textViewInfobar1!!.text = CurrencyUtils.minifyLargeNumbers(
                NonPersistantPrefs.getReadyToBill(context), context, true
            )
        }
        if (textViewInfobar1 != null) {
            textViewInfobar1!!.contentDescription = CurrencyUtils.formatCurrencyBasedOnLocale(
                NonPersistantPrefs.getReadyToBill(context),
                context,
                true,
                false,
                null,
                Enums.GlobalSettingDecimalPlaces.Amount,
                true
            )
        }
        CheatSheet.setup(textViewInfobar1)
        if (textViewInfobar2 != null) {
            textViewInfobar2!!.text =
                CurrencyUtils.minifyLargeNumbers(
                    NonPersistantPrefs.getAwaitingApproval(
                        context
                    ),
                    context, true
                )
        }
        if (textViewInfobar2 != null) {
            textViewInfobar2!!.contentDescription = CurrencyUtils.formatCurrencyBasedOnLocale(
                NonPersistantPrefs.getAwaitingApproval(context),
                context,
                true,
                false,
                null,
                Enums.GlobalSettingDecimalPlaces.Amount,
                true
            )
        }
        CheatSheet.setup(textViewInfobar2)
        if (textViewInfobar3 != null) {
            textViewInfobar3!!.text =
                CurrencyUtils.minifyLargeNumbers(
                    NonPersistantPrefs.getUnpaidReimbulsable(
                        context
                    ), context, true
                )
        }
        if (textViewInfobar3 != null) {
            textViewInfobar3!!.contentDescription = CurrencyUtils.formatCurrencyBasedOnLocale(
                NonPersistantPrefs.getUnpaidReimbulsable(context),
                context,
                true,
                false,
                null,
                Enums.GlobalSettingDecimalPlaces.Amount,
                true
            )
        }
        CheatSheet.setup(textViewInfobar3)
    }

    /**
     * When the info bar is enabled, this starts the info bar service and at once shows the stored
     * values. When a BROADCAST_EMPLOYEE_INFOBAR broadcast arrives, its handler calls
     * updateEmployeeInfoBar again. When the info bar is disabled, the card is hidden.
     */
    private fun infoBarFetchDetails() {
        if (SharedPrefs.getEmployeeInfoBarOnOFF(context)) {
            InfoBarIntentService.startActionEmployeeInfobar(requireContext())
            updateEmployeeInfoBar()
        } else {
            infoBarEmployee!!.visibility = View.GONE
        }
    }

    /**
     * Reads the dashboard's static security model. Each permission's isAccessible value replaces
     * the default true. A denied performance-widget permission turns the stored info bar
     * preference off, which hides the card at the next infoBarFetchDetails.
     */
    private fun setEmployeeSecurity() {
        val employeeView =
            DashBoard.securityModuleModel.employeeSecurityModule
        if (employeeView != null) {
            allowAddNew = employeeView.allow_Add_New!!.isAccessible
            allowDelete = employeeView.allow_Delete!!.isAccessible
            allowRead = employeeView.allow_Read!!.isAccessible
            allowUpdate = employeeView.allow_Update!!.isAccessible
            if (!employeeView.show_Performance_Widgets!!.isAccessible) {
                SharedPrefs.setEmployeeInfoBarOnOFF(false, context)
            }
        }
    }

    private fun bindCustomLabels() {
        val labelStore =
            LabelStore(context)
        val actionBar =
            (activity as AppCompatActivity?)!!.supportActionBar
        actionBar!!.title = WordPluralise.pluraliseWord(
            labelStore
                .getMainLabelFor(
                    Enums.ModuleNames.Employee
                )
        )
    }

    override fun onResume() {
        super.onResume()
        // Without read access the empty view shows the permission notice instead of the empty-list text.
        if (!allowRead) {
            val deniedLayout =
                listView?.emptyView?.findViewById<View>(R.id.permissionSection)
            if (deniedLayout != null) {
                deniedLayout.visibility = View.VISIBLE
            }
            val textViewemptylist =
                listView?.emptyView
                    ?.findViewById<View>(R.id.textViewEmptyList)
            if (textViewemptylist != null) {
                textViewemptylist.visibility = View.GONE
            }
            listView?.let {
                val imageViewemptylist =
                    it.emptyView?.findViewById<View>(R.id.imageViewEmptyList)
                imageViewemptylist?.visibility = View.GONE
            }
        } else {
            listView?.let {
                val deniedLayout =
                    it.emptyView?.findViewById<View>(R.id.permissionSection)
                deniedLayout?.visibility = View.GONE
            }
            // With read access, the empty view shows one of two messages. When the saved list
            // filter is on, it shows the filter message with its filter icon; otherwise it shows a
            // sentence built from the plural custom label.
            val title: TextView = listView!!.emptyView
                .findViewById(R.id.textViewEmptyList)
            title.visibility = View.VISIBLE
            val shouldUseFilter = EmployeeFilterPref
                .getShouldUseFiltersForEmployeeList(context)
            if (shouldUseFilter) {
                title.setText(R.string.emptylayout_filterMessage)
                listView!!.emptyView.findViewById<View>(R.id.fLEmptyListFilterIcon).visibility =
                    View.VISIBLE
            } else {
                listView!!.emptyView.findViewById<View>(R.id.fLEmptyListFilterIcon).visibility =
                    View.GONE
                title.text = (
                        "Your " + WordPluralise.pluraliseWord(
                            LabelStore(context)
                                .getMainLabelFor(Enums.ModuleNames.Employee)
                        )
                                + " will live here."
                        )
            }
        }
        // Every action in this list has a matching branch in EmployeeListBroadcastReceiver. An
        // action left out here is never delivered to that receiver.
        val list =
            ArrayList<String>()
        list.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_DOWNLOAD_SUCCESS_ACTION")
        list.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_LIST_DOWNLOAD_FAILURE")
        list.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_DOWNLOAD_STARTED_ACTION")
        list.add(
            "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_BATCH_DELETE_STARTED_ACTION"
        )
        list.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_BATCH_DELETE_SUCCESS_ACTION")
        list.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_BATCH_DELETE_UI")
        list.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_INFOBAR")
        val onListFilter: IntentFilter =
            BroadcastUtils.buildIntentFilter(list)
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(employeeListBroadcastReceiver, onListFilter)
        // A new NetworkChangeReceiver is created on each resume, and onPause unregisters that same
        // instance.
        networkReceiver = NetworkChangeReceiver()
        requireActivity().registerReceiver(
            networkReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        NetworkChangeReceiver.getObservable().addObserver(this)
        // The loader is restarted with an empty bundle, so the reloaded rows ignore any text still
        // left in the SearchView.
        loaderManager.restartLoader(
            6, Bundle(),
            this
        )
        infoBarFetchDetails()
    }

    /**
     * Undoes every registration made in onResume. unregisterReceiver throws if the receiver is not
     * registered, so these two methods must stay paired. The spinner is reset here because no
     * finishing broadcast is received while the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(employeeListBroadcastReceiver)
        requireActivity().unregisterReceiver(networkReceiver)
        NetworkChangeReceiver.getObservable().deleteObserver(this)
        swipeListView!!.isRefreshing = false
    }

    /**
     * The close button listener replaces SearchView's own close handling. It shows the filter item
     * again, collapses the search and reloads the plain list.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_employee_list_fragement, menu)
        val searchItem = menu.findItem(R.id.menu_item_employee_list_search)
        searchView = searchItem.actionView as SearchView?
        searchView!!.setOnQueryTextListener(this)
        searchView!!.setOnSearchClickListener(this)
        val FilterIcon = searchView!!.findViewById<ImageView>(R.id.search_close_btn)
        FilterIcon.setOnClickListener {
            menu.findItem(R.id.menu_item_invoice_list_filter).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            if (!searchView!!.isIconified) {
                searchView!!.setIconified(true)
            }
            loaderManager.restartLoader(
                6, Bundle(),
                this
            )
        }
        // A SearchView keeps a single search-click listener, so this one replaces the fragment
        // that was set just above. While searching it moves the filter and select-all items into
        // the overflow menu.
        searchView!!.setOnSearchClickListener {
            menu.findItem(R.id.menu_item_invoice_list_filter).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
            menu.findItem(R.id.list_select_all).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The reopen item comes from the inflated menu and is always hidden in this list.
        val reopen = menu.findItem(R.id.reopen)
        reopen.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The filter screen receives the module and the current sort order. Its result comes back
        // to onActivityResult under REQUEST_APPLY_EMPLOYEE_FILTER.
        if (item.itemId == R.id.menu_item_invoice_list_filter) {
            AnalyticUtils.logEvent("filter", "user_interface", Enums.ModuleNames.Employee.name, requireContext())
            val invoiceFilterIntent = Intent(activity, FilterActivity::class.java)
            invoiceFilterIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Employee)
            invoiceFilterIntent.putExtra(
                "com.jalvovex.core.ui.KEY_SORT_ORDER",
                sortOrder
            )
            startActivityForResult(
                invoiceFilterIntent,
                REQUEST_APPLY_EMPLOYEE_FILTER
            )
            return true
        }
        if (item.itemId == R.id.list_select_all) {
            AnalyticUtils.logEvent("select all", "user_interface", Enums.ModuleNames.Employee.name, requireContext())
            // The adapter count includes the loading footer, so one is subtracted. The do-while
            // loop checks positions 0 through adapterCount - 1. With 26 items, positions 0 to 24
            // are checked; with only the footer, adapterCount is 0 and nothing is checked.
            val adapterCount = listView!!.adapter.count - 1
            if (adapterCount > 0) {
                var i = 0
                do {
                    val j = i + 1
                    listView!!.setItemChecked(i, true)
                    i = j
                } while (j < adapterCount)
            }
            return true
        }
        // The two sort items run sort and then fall through to return false.
        if (item.itemId == R.id.sort_az) {
            sortOrder = Enums.SortOrder.az
            sort()
        }
        if (item.itemId == R.id.sort_za) {
            sortOrder = Enums.SortOrder.za
            sort()
        }


        return false
    }

    /**
     * Restarts from page 0. Without a search, it fetches the first 25 rows from the server in the
     * new order and reloads the list. With a search, it runs the server search and reloads with
     * the query, and onCreateLoader orders those rows by the new sortOrder.
     */
    private fun sort() {
        val query = searchView!!.query.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(query)) {
            EmployeePageSyncIntentService.startActionGetPage(
                context,
                25L,
                0,
                true,
                sortOrder
            )
            loaderManager.restartLoader(
                6, Bundle(),
                this
            )
        } else {
            EmployeeSearchSyncIntentService.startActionSearch(
                context, SEARCH_PROPERTY, query,
                25, 0, SEARCH_PROPERTIES, sortOrder
            )
            val bundle = Bundle()
            bundle.putString(
                "com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE",
                query
            )
            loaderManager.restartLoader(6, bundle, this)
        }
    }

    /**
     * Submitting queries both the server and the local provider. onQueryTextChange below only
     * filters the local rows, on every keystroke.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        AnalyticUtils.logEvent("search", "user_interface", Enums.ModuleNames.Employee.name, requireContext())
        EmployeeSearchSyncIntentService.startActionSearch(
            context, SEARCH_PROPERTY, query,
            25, 0, SEARCH_PROPERTIES, sortOrder
        )
        val bundle = Bundle()
        bundle.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", query)
        loaderManager.restartLoader(6, bundle, this)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        val bundle = Bundle()
        bundle.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", newText)
        loaderManager.restartLoader(6, bundle, this)
        return true
    }

    /**
     * Builds the query for loader 6. With search text, it matches Title, Department, FirstName,
     * LastName or EmployeeID against %text% and ignores the status filter. Without search text,
     * rows are filtered by status. Every branch sorts by EmployeeID ignoring case, ascending
     * unless sortOrder is za.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val cursorLoader: CursorLoader
        // "-1" is the value a slot keeps when no guid is found for it.
        var status = "-1"
        var statusActive = "-1"
        var statusTerminated = "-1"
        try {
            val shouldUseFilter =
                EmployeeFilterPref.getShouldUseFiltersForEmployeeList(context)
            if (shouldUseFilter) {
                val employeeSavedFilter =
                    EmployeeFilterPref.getEmployeeSavedFilter(context, true)
                // The saved EmployeeStatus filter fills three slots from its selected options.
                // status takes the guid of the option named Active, statusActive takes the one
                // named Inactive and statusTerminated takes the one named Terminated; a missing
                // option leaves its slot at "-1". Any exception while reading the filter leaves
                // all three slots at "-1".
                val statusFilter =
                    employeeSavedFilter.find { it!!.filterOptionsModel!!.enumName == "EmployeeStatus" }
                if (statusFilter != null) {
                    if (statusFilter.useFilter) {
                        val selectedIdsModels =
                            statusFilter.selectedModelIds
                        status =
                            selectedIdsModels!!.find { it!!.name == "Active" }?.let { "${it.guid}" }
                                ?: "-1"

                        statusActive = selectedIdsModels.find { it!!.name == "Inactive" }?.let { "${it.guid}" }
                            ?: "-1"

                        statusTerminated = selectedIdsModels.find { it!!.name == "Terminated" }?.let { "${it.guid}" }
                            ?: "-1"
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val query = if (args != null && args["com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE"] != null) {
            args["com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE"].toString().trim { it <= ' ' }
        } else {
            ""
        }
        val _sortOrder = if (sortOrder == Enums.SortOrder.za)
            "DESC"
        else
            "ASC"
        if (!query.equals("", ignoreCase = true)) {
            cursorLoader = CursorLoader(
                requireActivity(),
                EmployeeProviderContract.EmployeeProv.CONTENT_URI,
                null, "Title LIKE ?  OR " +
                        "Department LIKE ?  OR FirstName LIKE ?  OR LastName LIKE ? " +
                        " OR EmployeeID LIKE ? ",
                arrayOf(
                    "%$query%",
                    "%$query%", "%$query%", "%$query%", "%$query%"
                ),
                "EmployeeID COLLATE NOCASE " + _sortOrder
            )
        } else {
            // When neither statusActive nor statusTerminated is filled, only rows with the Active
            // status code are listed, even if status holds a guid. Otherwise all three slots go
            // into Status IN(?,?,?). For example, with only Terminated selected the arguments are
            // "-1", "-1" and that option's guid.
            cursorLoader = if (statusActive == "-1" && statusTerminated == "-1") {
                CursorLoader(
                    requireContext(),
                    EmployeeProviderContract.EmployeeProv.CONTENT_URI,
                    null,
                    "Status = ? ",
                    arrayOf(
                        Enums.EmployeeStatus.Active.code
                            .toString()
                    ),
                    "EmployeeID COLLATE NOCASE " + _sortOrder
                )

            } else {

                CursorLoader(
                    requireContext(),
                    EmployeeProviderContract.EmployeeProv.CONTENT_URI,
                    null,
                    "Status IN(?,?,?) ",
                    arrayOf(
                        status,
                        statusActive,
                        statusTerminated
                    ),
                    "EmployeeID COLLATE NOCASE " + _sortOrder
                )

            }

        }
        return cursorLoader
    }

    /**
     * swapCursor leaves the old cursor open, because the loader owns and closes the cursors it
     * delivers.
     */
    override fun onLoadFinished(
        arg0: Loader<Cursor>,
        cursor: Cursor
    ) {
        simpleCursorAdapter!!.swapCursor(cursor)
    }

    /**
     * Drops the adapter's reference before the loader closes the cursor.
     */
    override fun onLoaderReset(arg0: Loader<Cursor>) {
        simpleCursorAdapter!!.swapCursor(null)
    }

    /**
     * Only the info bar is fetched again here; the list itself reloads when onResume restarts the
     * loader.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_APPLY_EMPLOYEE_FILTER) {
            infoBarFetchDetails()
        }
    }

    /**
     * The row view's tag is used as the employee guid. The one intent object is reused, so each
     * click overwrites the same extra.
     */
    override fun onItemClick(adapterView: AdapterView<*>?, view: View, i: Int, l: Long) {
        mIntentEmployee!!.putExtra(
            "com.jalvovex.core.ui.key_parent_guid", view.tag.toString()
        )
        startActivity(mIntentEmployee!!)
    }

    /**
     * When the user is both offline and lacks the add permission, the security message is shown.
     * The offline message appears only when adding is allowed.
     */
    override fun onClick(v: View) {
        if (v.id == com.bqecore.R.id.fab) {
            if (isOnline && allowAddNew) {
                val intent = Intent(activity, EmployeeEditActivity::class.java)
                intent.putExtra(
                    "employee_code_opening_mode_value",
                    "new_mode"
                )
                startActivity(intent)
            } else if (!allowAddNew) {
                UIutils.snackBarOfflineMessage(
                    context,
                    this.view,
                    Enums.SnackBarMessage.security
                )
            } else {
                UIutils.snackBarOfflineMessage(
                    context,
                    this.view,
                    Enums.SnackBarMessage.offline
                )
            }
        }
    }

    /**
     * An online refresh calls updateList. The spinner is turned off later by the download success,
     * failure or info bar broadcast.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(context)) {
            updateList()
        } else {
            Snackbar.make(
                requireActivity().findViewById(
                    android.R.id.content
                ), R.string.offline_message, Snackbar.LENGTH_SHORT
            )
                .show()
            swipeListView!!.isRefreshing = false
        }
    }

    override fun onItemCheckedStateChanged(
        mode: ActionMode,
        position: Int, id: Long, checked: Boolean
    ) {
        // The title is the checked count followed by a space and the selected_item_count string;
        // for example, 3 checked rows give "3 " plus that text.
        val selectCount = Integer.toString(listView!!.checkedItemCount)
        val titleformat = " " + resources
            .getString(R.string.selected_item_count)
        mode.title = "$selectCount$titleformat"
    }

    /**
     * Returning true starts the action mode with the list_cab menu.
     */
    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        val inflater = mode.menuInflater
        inflater.inflate(R.menu.list_cab, menu)
        return true
    }

    /**
     * Returning false means the menu needs no update after it is created.
     */
    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        var result = false
        when (item.itemId) {
            R.id.list_delete -> {
                // The checked ids are read before mode.finish(), which clears the checked state.
                // The dialog's yes button deletes this captured array.
                val checkedEntries = listView!!.checkedItemIds
                // Deleting needs both the delete permission and a connection. Being offline is
                // reported first, and a missing permission only when online.
                if (allowDelete && isOnline) {
                    confirmationDialogBuilder
                        .setTitle(R.string.delete_confirmation)
                        .setMessage(
                            String.format(
                                requireContext().getString(R.string.dialog_msg_delete),
                                "selected", " item(s)"
                            )
                        )
                        .setPositiveButton(R.string.yes) { dialogInterface, i ->
                            deleteCheckedEntries(checkedEntries)
                        }
                        .setNegativeButton(R.string.cancel) { dialog, id -> dialog.dismiss() }.show()
                } else {
                    if (!isOnline) {
                        Snackbar.make(
                            fab!!,
                            "You cannot delete in offline mode.",
                            Snackbar.LENGTH_SHORT
                        )
                            .show()
                    } else {
                        UIutils.snackBarOfflineMessage(
                            context,
                            view,
                            Enums.SnackBarMessage.security
                        )
                    }
                }
                mode.finish()
                result = true
            }
        }
        return result
    }

    override fun onDestroyActionMode(mode: ActionMode) {}
    /**
     * Stops the page sync service, so paging started here does not continue after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EmployeePageSyncIntentService.forceStop(context)
    }

    /**
     * Removes every cached employee row and fetches page 0 of 25. Offline it does nothing, so the
     * cache is never emptied without a fetch being started.
     */
    private fun refreshList() {
        if (Utils.isInternetAvailablity(context)) {
            EmployeeCRUD.removeAll(context)
            EmployeePageSyncIntentService.startActionGetPage(
                context,
                25L,
                0,
                true,
                sortOrder
            )
        }
    }

    /**
     * Fetches again as many rows as are cached, so pages the user has already scrolled through
     * stay current. When the cached count rounded down to a multiple of 25 is between 25 and 1000,
     * it asks for a single page 0 whose size equals numOfEntries. For example, 137 rows give
     * totalItemCount 125 and one page of 137. Fewer than 25 rows go through refreshList.
     */
    private fun updateList() {
        if (Utils.isInternetAvailablity(context)) {
            val numOfEntries = EmployeeCRUD.getCount(context)
            if (numOfEntries >= 25L) {
                val totalItemCount = 25L * Math.abs(numOfEntries / 25L)
                if (totalItemCount <= 1000L) {
                    EmployeePageSyncIntentService.startActionGetPage(
                        context,
                        totalItemCount + (numOfEntries - totalItemCount),
                        0, true, sortOrder
                    )
                } else {
                    // This splits the refetch into 1000-row pages. For example, 2337 cached rows
                    // give inputCount 2 and remainderPageSize 337: pages 0 and 1, then page 2, each
                    // of size 1000.
                    val inputCount = totalItemCount / 1000L
                    val remainderPageSize =
                        numOfEntries - inputCount * 1000L
                    var inputCursor: Long = 0
                    while (inputCursor < inputCount) {
                        EmployeePageSyncIntentService.startActionGetPages(
                            context,
                            1000L, inputCursor.toInt(),
                            inputCount, sortOrder
                        )
                        inputCursor++
                    }
                    inputCursor = inputCount
                    if (remainderPageSize > 0) {
                        EmployeePageSyncIntentService.startActionGetPage(
                            context,
                            1000L, inputCursor.toInt(),
                            false, sortOrder
                        )
                    }
                }
            } else {
                refreshList()
            }
        }
    }

    /**
     * Turns the checked row ids into employee_ID values, skipping ids that have no local row, and
     * starts one batch delete with them. userPrompt is emptied first, so answers from an earlier
     * batch are not sent with this one. When no id resolves, a toast is shown instead. The return
     * value is always null.
     */
    private fun deleteCheckedEntries(toBeDeletedIds: LongArray?): LongArray? {
        val employeeModelsToDelete =
            ArrayList<String>()
        if (toBeDeletedIds != null) {
            for (toBeDeletedId in toBeDeletedIds) {
                val employeeModel = EmployeeCRUD.get(context, toBeDeletedId)
                if (employeeModel != null) {
                    employeeModelsToDelete.add(
                        employeeModel.employee_ID
                    )
                }
            }
            val deleteBatchEntityListModel =
                DeleteBatchEntityListModel()
            deleteBatchEntityListModel.setEntityList(employeeModelsToDelete)
            if (employeeModelsToDelete.size > 0) {
                userPrompt.clear()
                EmployeeSyncUploadIntentService.startActionBatchDelete(
                    context, deleteBatchEntityListModel
                )
            } else {
                Toast.makeText(context, "Could not delete,please try again ", Toast.LENGTH_SHORT)
                    .show()
            }
        }
        return null
    }

    private fun initInfoBarLinearLayout(view: View) {}

    /**
     * Returns true only when CALL_PHONE is granted. Callers then place the call directly;
     * otherwise they open the dialer, which needs no permission.
     */
    private fun checkCallPermission(): Boolean {
        val result = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE)
        return if (result == PackageManager.PERMISSION_GRANTED) {
            true
        } else {
            false
        }
    }

    /**
     * The map of dialable numbers decides the path: no entries shows a snackbar, one entry calls
     * straight away, and several open a chooser. Only the first element of each map value is used
     * as the number.
     */
    override fun onCallButtonClicked(itemId: Long) {
        val dailableNumbers = EmployeeCRUD.getDialableNumbers(itemId, context)
        if (dailableNumbers.isEmpty()) {
            showNoPhoneSnack()
        } else if (dailableNumbers.size == 1) {
            // With a single entry, the loop leaves key set to that entry's key.
            var key: String? = null
            for (k in dailableNumbers.keys) {
                key = k
            }
            val emailorPhone = dailableNumbers[key]
            val noNumber = "tel:" + emailorPhone!![0].trim { it <= ' ' }
            val intent = Intent(Intent.ACTION_CALL)
            intent.data = Uri.parse(noNumber)
            if (checkCallPermission()) {
                requireContext().startActivity(intent)
            } else {
                val dial = Intent(Intent.ACTION_DIAL)
                dial.data = Uri.parse(noNumber)
                requireContext().startActivity(dial)
            }
        } else {
            // phones follows the iteration order of the map's values, so the chooser's index
            // points back to the matching number.
            val phoneNums = dailableNumbers.values
            val phones = ArrayList<String>()
            for (phone in phoneNums) {
                phones.add(phone[0])
            }
            val arrayAdapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_list_item_1,
                phones
            )
            callDialogBuilder!!.setTitle("Choose a number to call")
                .setAdapter(arrayAdapter)
                { dialog, which ->
                    val noNumber = "tel:" + phones[which].trim { it <= ' ' }
                    val intent = Intent(Intent.ACTION_CALL)
                    intent.data = Uri.parse(noNumber)
                    if (checkCallPermission()) {
                        requireContext().startActivity(intent)
                    } else {
                        val dial = Intent(Intent.ACTION_DIAL)
                        dial.data = Uri.parse(noNumber)
                        requireContext().startActivity(dial)
                    }
                }
                .show()
        }
    }

    fun showNoPhoneSnack() {
        Snackbar.make(
            requireActivity().findViewById(
                android.R.id.content
            ), "No associated phone number", Snackbar.LENGTH_SHORT
        )
            .show()
    }

    /**
     * arg is the Boolean connectivity state. Offline hides the FAB and shows a long snackbar;
     * online shows the FAB again.
     */
    override fun update(observable: Observable, arg: Any) {
        isOnline = arg as Boolean
        if (!isOnline) {
            Snackbar.make(contentView!!, R.string.internet_offline_status, Snackbar.LENGTH_LONG).show()
            fab!!.hide()
        } else {
            fab!!.show()
        }
    }

    /**
     * An inner class, so it can reach the fragment's views and fields. It only receives broadcasts
     * while registered, between onResume and onPause.
     */
    inner class EmployeeListBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_DOWNLOAD_SUCCESS_ACTION" -> {
                    swipeListView!!.isRefreshing = false
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_DOWNLOAD_STARTED_ACTION" -> {
                    swipeListView!!.isRefreshing = true
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_LIST_DOWNLOAD_FAILURE" -> {
                    // A failure closes any open progress dialog and stops the spinner, then shows
                    // the message extra as HTML.
                    if (myLoadingDialog != null) {
                        if (myLoadingDialog!!.isShowing) {
                            myLoadingDialog!!.dismiss()
                        }
                    }
                    swipeListView!!.isRefreshing = false
                    val conflicts = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                    showSavedDialog(conflicts)
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_INFOBAR" -> {
                    swipeListView!!.isRefreshing = false
                    updateEmployeeInfoBar()
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_BATCH_DELETE_SUCCESS_ACTION" -> {
                    // Expects the batch delete started broadcast to have arrived first, since that
                    // is where the dialog is created. Each result without an error removes the
                    // employee and its profile picture from local storage. Errors are collected by
                    // employee ID, so a second error for the same ID replaces the first. An empty
                    // message means every delete succeeded, and only a toast is shown.
                    myLoadingDialog!!.dismiss()
                    val resultsMap = HashMap<String, String>()
                    val deletebatchResults = intent
                        .getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as List<DeleteBatchEntitiesResponseModel>
                    for (resultModel in deletebatchResults) {
                        if (resultModel.error == null) {
                            EmployeeCRUD.remove(
                                this@EmployeeListFragment.context,
                                resultModel.entity.entity_ID
                            )
                            ProfilePicCRUD.removeByEntityID(
                                context,
                                resultModel.entity.entity_ID
                            )
                        } else {
                            val employeeId = EmployeeCRUD.get(
                                this@EmployeeListFragment.context,
                                resultModel.entity.entity_ID
                            )!!.employeeID
                            resultsMap[employeeId] = resultModel.error.message.orEmpty()
                        }
                    }
                    var batchMessage = ""
                    for (key in resultsMap.keys) {
                        batchMessage += ActivitiesListFragment.formatAsHtml(
                            key,
                            resultsMap[key]!!
                        )
                    }
                    if (batchMessage == "") {
                        Toast.makeText(this@EmployeeListFragment.context, R.string.delete_success_message, Toast.LENGTH_SHORT)
                            .show()
                    } else {
                        showSavedDialog(batchMessage)
                    }
                    swipeListView!!.isRefreshing = false
                    updateEmployeeInfoBar()
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_BATCH_DELETE_STARTED_ACTION" -> {
                    showProgressDialog()
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_EMPLOYEE_BATCH_DELETE_UI" -> {
                    // The server asks the user to choose. Each answer is appended to userPrompt,
                    // which grows until a new batch delete starts, so every resend carries all
                    // earlier answers along with the current one.
                    val deleteBatchEntitiyResponseMod = intent
                        .getParcelableExtra<DeleteBatchEntityListModel>("com.jalvovex.core.ui.key_model")
                    val objException =
                        intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL") as ServerException
                    // Flags that UserInteractionUtils sets from the exception decide whether a
                    // Yes/No or an Ok/Cancel pair of buttons is added. Each button records its
                    // choice on the exception, adds the exception to userPrompt, resends the batch
                    // and resets UserInteractionUtils. The dialog is not cancelable, so it closes
                    // only through a button.
                    userInteraction = UserInteractionUtils.createUserInteractionDialog(
                        activity
                    )
                    UserInteractionUtils.udpateFlagsForButtons(objException)
                    UserInteractionUtils.udpatePromptAndTitle(objException)
                    if (UserInteractionUtils.isYesAndNo) {
                        if (UserInteractionUtils.isYes) {
                            if (userInteraction != null) {
                                userInteraction
                                    ?.setNegativeButton("Yes") { dialog, which ->
                                        objException.setUserSelection(Enums.UserButtonOptionSelection.Yes.code)
                                        userPrompt.add(objException)
                                        deleteBatchEntitiyResponseMod?.setUserPrompts(userPrompt)
                                        EmployeeSyncUploadIntentService.startActionBatchDelete(
                                            this@EmployeeListFragment.context,
                                            deleteBatchEntitiyResponseMod
                                        )
                                        UserInteractionUtils.destroy()
                                    }
                            }
                        }
                        if (UserInteractionUtils.isNo) {
                            if (userInteraction != null) {
                                userInteraction
                                    ?.setPositiveButton("No") { dialog, which ->
                                        objException.setUserSelection(Enums.UserButtonOptionSelection.No.code)
                                        userPrompt.add(objException)
                                        deleteBatchEntitiyResponseMod?.setUserPrompts(userPrompt)
                                        EmployeeSyncUploadIntentService.startActionBatchDelete(
                                            this@EmployeeListFragment.context,
                                            deleteBatchEntitiyResponseMod
                                        )
                                        UserInteractionUtils.destroy()
                                    }
                            }
                        }
                    }
                    if (UserInteractionUtils.isOkAndCancel) {
                            if (UserInteractionUtils.isOk) {
                                if (userInteraction != null) {
                                    userInteraction
                                        ?.setNegativeButton("Ok") { dialog, which ->
                                            objException.setUserSelection(Enums.UserButtonOptionSelection.OK.code)
                                            userPrompt.add(objException)
                                            deleteBatchEntitiyResponseMod?.setUserPrompts(userPrompt)
                                            EmployeeSyncUploadIntentService.startActionBatchDelete(
                                                this@EmployeeListFragment.context,
                                                deleteBatchEntitiyResponseMod
                                            )
                                            UserInteractionUtils.destroy()
                                        }
                                }
                            }
                            if (UserInteractionUtils.isCancel) {
                                if (userInteraction != null) {
                                    userInteraction
                                        ?.setPositiveButton("Cancel") { dialog, which ->
                                            objException.setUserSelection(Enums.UserButtonOptionSelection.Cancel.code)
                                            userPrompt.add(objException)
                                            deleteBatchEntitiyResponseMod?.setUserPrompts(userPrompt)
                                            EmployeeSyncUploadIntentService.startActionBatchDelete(
                                                this@EmployeeListFragment.context,
                                                deleteBatchEntitiyResponseMod
                                            )
                                            UserInteractionUtils.destroy()
                                        }
                                }
                            }
                    }


                    userInteraction?.setCancelable(false)?.show()
                }
            }
        }
    }

    /**
     * Creates a new indeterminate, non-cancelable dialog each time, replacing the stored
     * reference.
     */
    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage("Please wait...")
        myLoadingDialog!!.show()
    }

    /**
     * The shared builder keeps its settings between calls. The message is rendered as HTML, which
     * is how both the batch error list and the failure text are formatted.
     */
    private fun showSavedDialog(msg: String?) {
        dialogBuilder.setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss) { dialog, which -> }
            .setMessage(Html.fromHtml(msg)).show()
    }

    companion object {
        /**
         * Parallel to toViews, with eight entries each. Title and Department appear twice so that
         * the dot separator reaches the view binder.
         */
        private val fromColumns = arrayOf(
            "EmployeeID",
            "Title", "Department",
            "pending_status", "pending_message",
            "Title", "Department",
            "Attachments"
        )
        private val toViews = intArrayOf(
            R.id.textViewEmployeeListItemDisplayAs, R.id.textViewEmployeeListItemTitle,
            R.id.textViewEmployeeListItemDepartment, R.id.imageViewEmployeeListItemPendingIndicator,
            R.id.imageViewEmployeeListItemPendingErrorIndicator,
            R.id.textViewEmployeeListItemDotSep, R.id.textViewEmployeeListItemDotSep, R.id.imageViewEmployeeHasAttachment
        )
        /**
         * Request code for the filter screen, checked in onActivityResult. REQUEST_CODE_FILTER
         * below is the code given to the filter dialog's target.
         */
        private const val REQUEST_APPLY_EMPLOYEE_FILTER = 4003
        private const val REQUEST_CODE_FILTER = 0

        /**
         * Creates the fragment without arguments; all of its state is set up in onCreate.
         */
        @JvmStatic
        fun newInstance(): EmployeeListFragment {
            return EmployeeListFragment()
        }
    }
}
