/*
 * Shows a searchable, sortable list of activity records from the local content provider, fetches
 * more rows from the server as the user scrolls or refreshes, and runs batch deletes. Sync
 * services fill the local store. A CursorLoader with id 1 then queries the provider, and a
 * SimpleCursorAdapter with a custom ViewBinder draws each row. The sync services send local
 * broadcasts that an inner receiver turns into the refresh spinner, a progress dialog, server
 * prompts and delete results. A network observer updates the online flag, which controls the add
 * button and deleting. onCreate must build the adapter before onCreateView attaches it, and every
 * receiver and observer registered in onResume is removed in onPause.
 */
package com.jalvovex.core.ui.activitycode

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.os.Bundle
import android.text.Html
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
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
import com.jalvovex.core.global.UserInteractionUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.analytics.AnalyticUtils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.global.filters.ActivityFilterPref
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.poseidon.storage.crud.ActivityCRUD
import com.jalvovex.core.poseidon.sync.activity.ActivityProviderContract
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.ActivityCodeSingleSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.ActivityPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.DeleteHistorySyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.pagedsearch.ActivitySearchSyncIntentService
import com.jalvovex.core.poseidon.sync.uploadsync.ActivitySyncUploadIntentService
import com.jalvovex.core.ui.activitycode.adapter.ActivityListAdapter
import com.jalvovex.core.ui.activitycode.edit.ActivityCodeEditActivity
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.observers.NetworkChangeReceiver
import com.jalvovex.core.ui.uiutils.UIutils
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import java.util.Observable
import java.util.Observer

/**
 * The fragment is its own loader callback, row click listener, pull-to-refresh listener,
 * multi-select listener and network observer, so all of these share the fields below.
 */
class ActivitiesListFragment : Fragment(), LoaderManager.LoaderCallbacks<Cursor>,
    AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,
    AbsListView.MultiChoiceModeListener, Observer {

    /**
     * This column is the sort key for every local query and is also passed to the server search as
     * the main property.
     */
    private val SEARCH_PROPERTY = "Code"
    /**
     * The four column names go to the server search together with SEARCH_PROPERTY. They match the
     * four columns the local LIKE query in onCreateLoader tests.
     */
    internal var SEARCH_PROPERTIES: ArrayList<String> =
        object : ArrayList<String>() {
            init {
                add("Code")
                add("Sub")
                add("ActivityID")
                add("Description")
            }
        };
    /**
     * Registered with LocalBroadcastManager in onResume and unregistered in onPause, so broadcasts
     * sent while the fragment is paused are not handled.
     */
    internal var downloadActivityListBroadcastReceiver: DownloadActivityListBroadcastReceiver = DownloadActivityListBroadcastReceiver()
    private var searchView: SearchView? = null
    /**
     * Starts as az. Only za produces a DESC order in onCreateLoader, and the same value is
     * forwarded to every sync service call.
     */
    internal var sortOrder = Enums.SortOrder.az
    /**
     * Created in onCreate, before onCreateView sets it as the list adapter. It stays empty until
     * onLoadFinished swaps in a cursor.
     */
    private var simpleCursorAdapter: SimpleCursorAdapter? = null
    private lateinit var mIntentActivityCode: Intent
    private var swipeListView: SwipeRefreshLayout? = null
    private var listView: ListView? = null
    /**
     * The four permission flags default to true and change only if setActivitySecurity finds a
     * security module. They are read with !!, so they must never be set to null.
     */
    private var allowAddNew: Boolean? = true
    private var allowUpdate: Boolean? = true
    private var allowDelete: Boolean? = true
    private var allowRead: Boolean? = true
    internal lateinit var fab: FloatingActionButton
    private lateinit var footer: View
    private var contextAct: Context? = null
    internal var prevListItem = 0

    private lateinit var confirmationDialogBuilder: MaterialAlertDialogBuilder
    private var myLoadingDialog: ProgressDialog? = null
    internal lateinit var networkReceiver: NetworkChangeReceiver
    /**
     * Starts false and is set only by update(). The add button and delete report offline until the
     * first network notification arrives.
     */
    private var isOnline: Boolean = false
    internal lateinit var contentView: View
    private lateinit var dialogBuilder: MaterialAlertDialogBuilder
    private var userInteraction: MaterialAlertDialogBuilder? = null
    /**
     * Holds the user's answers to server prompts for the current batch delete.
     * deleteCheckedEntries clears it whenever a new batch starts.
     */
    internal var userPrompt: MutableList<ServerException> = ArrayList()

    /**
     * The message is parsed as HTML, so callers pass text built with formatAsHtml. The dialog has
     * only a dismiss button.
     */
    private fun showSavedDialog(message: String) {
        dialogBuilder.setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(
                R.string.dismiss
            ) { _, _ -> }
            .setMessage(
                Html.fromHtml(message)
            )
            .show()
    }

    override fun onResume() {
        super.onResume()

        // With no read permission, the empty view shows the permission section in place of the
        // empty text and image. With permission, the text depends on whether list filters are
        // active.
        if (!allowRead!!) {
            listView!!.emptyView.findViewById<View>(R.id.permissionSection).visibility =
                View.VISIBLE
            listView!!.emptyView.findViewById<View>(R.id.textViewEmptyList).visibility = View.GONE
            listView!!.emptyView.findViewById<View>(R.id.imageViewEmptyList).visibility = View.GONE
        } else {
            listView!!.emptyView.findViewById<View>(R.id.permissionSection).visibility = View.GONE
            val emptyText =
                listView!!.emptyView.findViewById<View>(R.id.textViewEmptyList) as TextView
            emptyText.visibility = View.VISIBLE
            if (ActivityFilterPref.getShouldUseFiltersForActivityList(context)) {
                emptyText.setText(R.string.emptylayout_filterMessage)
                listView!!.emptyView
                    .findViewById<View>(R.id.fLEmptyListFilterIcon).setVisibility(View.VISIBLE)
            } else {
                listView!!.emptyView.findViewById<View>(R.id.fLEmptyListFilterIcon).setVisibility(
                    View.GONE
                )
                // The module label comes from the label store and is pluralised, so a renamed
                // module still reads correctly in the empty message.
                emptyText.text = (
                        "Your "+WordPluralise.pluraliseWord(
                            LabelStore(context).getMainLabelFor(Enums.ModuleNames.Activity)
                        )+" will live here."
                        )
            }
        }

        //lbm initialization
        val actions = ArrayList<String>()
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_DOWNLOAD_SUCCESS_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_LIST_DOWNLOAD_FAILURE")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_DOWNLOAD_STARTED_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_BATCH_DELETE_UI")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_BATCH_DELETE_STARTED_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_BATCH_DELETE_SUCCESS_ACTION")
        // Every one of the six actions has a branch in
        // DownloadActivityListBroadcastReceiver.onReceive.
        val filter1 = BroadcastUtils.buildIntentFilter(actions)
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(downloadActivityListBroadcastReceiver, filter1)

        // A new receiver is created on each resume. The same instance is then unregistered in
        // onPause.
        networkReceiver = NetworkChangeReceiver()
        if (activity != null) {
            activity!!.registerReceiver(
                networkReceiver, IntentFilter(
                    "android.net.conn.CONNECTIVITY_CHANGE"
                )
            )
        }

        //Network Observer
        NetworkChangeReceiver.getObservable().addObserver(this)
        // An empty Bundle gives onCreateLoader no search value, so each resume reloads the full,
        // unfiltered list in the current sort order.
        loaderManager.restartLoader(1, Bundle(), this)
    }

    override fun onPause() {
        super.onPause()

        // Mirrors onResume step for step, so each registration made there is matched by one
        // removal here.
        LocalBroadcastManager.getInstance(activity!!)
            .unregisterReceiver(downloadActivityListBroadcastReceiver)

        if (activity != null) {
            activity!!.unregisterReceiver(networkReceiver)
        }
        //Network Observer
        NetworkChangeReceiver.getObservable().deleteObserver(this)
    }

    /**
     * Creates the cursor loader for the list, filtered by the search text when there is one
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // The search text is trimmed before use. A null, empty or whitespace-only value selects
        // the unfiltered query.
        var sSearchPropertyValue: String? = null
        if (args != null && (args["com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE"] != null)) {
            sSearchPropertyValue = args["com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE"].toString().trim()
        }
        val sort = if (sortOrder == Enums.SortOrder.za) {
            "DESC"
        } else {
            "ASC"
        }
        // Both branches sort by Code with COLLATE NOCASE, so "alpha" and "Alpha" sort together.
        // The direction is ASC unless sortOrder is za.
        if (sSearchPropertyValue.isNullOrBlank()) {
            return CursorLoader(
                contextAct!!,
                ActivityProviderContract.ActivityProv.CONTENT_URI,
                null,
                null,
                null,
                SEARCH_PROPERTY + " COLLATE NOCASE " + sort
            )
        } else {
            // Each of the four columns is matched with the trimmed text wrapped in % signs, so the
            // text can appear anywhere. For example, "ab" becomes "%ab%" and matches both "Lab"
            // and "ABC", because SQLite LIKE ignores ASCII case by default.
            return CursorLoader(
                requireActivity(), // Parent activity context
                ActivityProviderContract.ActivityProv.CONTENT_URI,       // Table to query
                null,       // Projection to return
                "ActivityID LIKE ?  OR Code LIKE ?  OR Sub LIKE ?  OR Description LIKE ? ",
                arrayOf<String>(
                    '%' + sSearchPropertyValue + '%',
                    '%' + sSearchPropertyValue + '%',
                    '%' + sSearchPropertyValue + '%',
                    '%' + sSearchPropertyValue + '%'
                ),
                SEARCH_PROPERTY + " COLLATE NOCASE " + sort // Default sort order
            )
        }
    }

    /**
     * swapCursor does not close the old cursor, which is right here because the loader owns and
     * closes its cursors.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        if (simpleCursorAdapter != null) {
            simpleCursorAdapter!!.swapCursor(data)
        }
    }

    /**
     * Drops the adapter's reference to the cursor before the loader closes it.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        simpleCursorAdapter!!.swapCursor(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        confirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        // contextAct is kept for onCreateLoader's unfiltered branch, which uses it with !!. It
        // must therefore be set before the first loader is created.
        contextAct = context
        //Begin syncing
        DeleteHistorySyncIntentService.startActionGetDeleteHistory(context)
        updateList()
        dialogBuilder = MaterialAlertDialogBuilder(
            requireContext()
        )
        mIntentActivityCode = Intent(activity, ActivityCodeActivity::class.java)
        //Activity table, Activity list row UI, adapter instantiation
        simpleCursorAdapter = ActivityListAdapter(
            context,
            R.layout.act_activities_list_item,
            null,
            fromColumns,
            toViews,
            0
        )

        //CustomView Binder
        val binder = SimpleCursorAdapter.ViewBinder { view, cursor, columnIndex ->
            //Populate the SUB field in middle
            if (columnIndex == cursor.getColumnIndex("Sub")) {
                // The Sub column is bound to two views. This branch handles only the dot
                // separator. The sub-code text view falls through to the final false, and the
                // default binder sets its text.
                if (view.id == R.id.dot_seperator) {
                    // The separator shows only when Sub is non-null and not empty. Comparing with
                    // "" while ignoring case is the same as an empty check.
                    if (cursor.getString(cursor.getColumnIndex("Sub")) != null && !cursor.getString(
                            cursor.getColumnIndex("Sub")
                        ).equals(
                            other = "",
                            ignoreCase = true
                        )
                    ) {
                        view.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.GONE
                    }
                    return@ViewBinder true
                }
            }

            //Populate the rate
            if (columnIndex == cursor.getColumnIndex("BillRate")) {
                // BigDecimal.valueOf goes through the double's decimal string, and scale 2 with
                // HALF_EVEN then rounds ties to an even last digit. For example, 12.345 becomes
                // 12.34 and 12.355 becomes 12.36.
                val activityRate = BigDecimal.valueOf(cursor.getDouble(cursor.getColumnIndex("BillRate")))
                if (activityRate != null) {
                    (view as TextView).text = CurrencyUtils.formatCurrencyBasedOnLocale(
                        activityRate.setScale(
                            2,
                            BigDecimal.ROUND_HALF_EVEN
                        ).toString(), context, true, false, null,
                        Enums.GlobalSettingDecimalPlaces.None, true
                    )
                    return@ViewBinder true
                }
            }
            //Attachment Image
            if (columnIndex == cursor.getColumnIndex("Attachments")) {
                // A non-null, non-zero Attachments value shows the icon. A null value or 0 hides
                // it.
                val viewEntityListItemAttachmentExists =
                    view as ImageView
                if (!cursor.isNull(cursor.getColumnIndex("Attachments"))) {
                    if (cursor.getInt(cursor.getColumnIndex("Attachments")) != 0) {
                        viewEntityListItemAttachmentExists.visibility = View.VISIBLE
                    } else {
                        viewEntityListItemAttachmentExists.visibility = View.GONE
                    }
                } else {
                    viewEntityListItemAttachmentExists.visibility = View.GONE
                }
                // Returns true in every Attachments case, so the default binder never tries to use
                // the column value as an image.
                return@ViewBinder true
            }
            // Any other column is left to SimpleCursorAdapter's default binding.
            false
        }
        simpleCursorAdapter!!.viewBinder = binder
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(
            R.layout.act_fragment_activities_list,
            container,
            false
        )
        // Must run before the add button handler is used, because that handler reads allowAddNew.
        setActivitySecurity()
        setHasOptionsMenu(true)
        //Swipe list
        swipeListView =
            view.findViewById<View>(R.id.activities_swipe_to_refresh_list) as SwipeRefreshLayout
        listView = view.findViewById<View>(R.id.activities_list) as ListView
        swipeListView!!.setOnRefreshListener(this)
        fab = view.findViewById<View>(com.bqecore.R.id.fab) as FloatingActionButton
        fab.setOnClickListener {
            // Checked in this order: online with add permission opens the editor in new mode,
            // missing permission shows the security message, and otherwise the offline message is
            // shown.
            if (isOnline && allowAddNew!!) {
                val intent = Intent(activity, ActivityCodeEditActivity::class.java)
                intent.putExtra("time_entry_opening_mode_value", "new_mode")
                startActivity(intent)
            } else if (!allowAddNew!!) {
                UIutils.snackBarOfflineMessage(activity, this@ActivitiesListFragment.view, Enums.SnackBarMessage.security)
            } else {
                UIutils.snackBarOfflineMessage(activity, this@ActivitiesListFragment.view, Enums.SnackBarMessage.offline)
            }
        }

        contentView = view
        listView!!.setMultiChoiceModeListener(this)
        listView!!.adapter = simpleCursorAdapter
        listView!!.onItemClickListener =
            this@ActivitiesListFragment
        listView!!.emptyView =
            view.findViewById(com.bqecore.R.id.emptyLayoutGeneralList)
        // Uses the same loader id 1 that onResume and the search handlers restart, so all of them
        // replace a single list query.
        loaderManager
            .initLoader(1, Bundle(), this)
        footer = inflater.inflate(R.layout.listview_loading_footer, null)
        // The footer is added after the adapter is set, so the ListView wraps the adapter and its
        // count includes the footer row. Passing false keeps the footer from being selected.
        listView!!.addFooterView(footer, null, false)
        listView!!.setOnScrollListener(object : AbsListView.OnScrollListener {
            private var scrollState = 0
            var previousTotalItemCount = 0

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                this.scrollState = scrollState
            }

            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int,
            ) {
                // Nothing is paged while the top row is visible, so a list that fits on one screen
                // never asks for more.
                if (firstVisibleItem == 0) {
                    return
                }
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    // The next page is requested only when the last row is visible and the
                    // footer's bottom meets the list's bottom edge.
                    if (listView!!.height == footer.bottom) {
                        if (totalItemCount < previousTotalItemCount) {
                            previousTotalItemCount = totalItemCount
                        }
                        // Because && binds tighter than ||, this reads as (at end and
                        // touch-scrolling) or flinging. The outer checks have already confirmed
                        // the end is reached.
                        if (firstVisibleItem + visibleItemCount >= totalItemCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                            footer.visibility = View.VISIBLE
                            // Load the next page, from the list or from the search
                            val stext = searchView?.query?.toString()?.trim()
                            if (stext.isNullOrBlank()) {
                                // The page index is the row count divided by 25, and the footer is
                                // counted too. For example, 50 rows plus the footer gives 51, and
                                // 51 / 25 = 2. refreshList asks for index 0 as the first page.
                                ActivityPageSyncIntentService.startActionGetPage(
                                    requireContext(),
                                    25, Math.abs(
                                        totalItemCount /
                                                25
                                    ),
                                    true,
                                    sortOrder
                                )
                            } else {
                                // The blank test uses the trimmed query, but the raw query text is
                                // what gets sent to the server search.
                                ActivitySearchSyncIntentService.startActionSearch(
                                    context, SEARCH_PROPERTY, searchView?.query?.toString(), 25, Math.abs(
                                        totalItemCount /
                                                25
                                    ),
                                    SEARCH_PROPERTIES, sortOrder
                                )
                            }
                        }
                    }
                }
            }
        })

        bindCustomLabels()
        return view
    }


    /**
     * Only runs online. The local table is emptied first, then the first page of 25 is requested,
     * so the list is rebuilt from the server.
     */
    private fun refreshList() {
        if (Utils.isInternetAvailablity(context)) {
            ActivityCRUD.removeAll(context)
            ActivityPageSyncIntentService.startActionGetPage(
                requireContext(),
                25,
                0,
                true,
                sortOrder
            )
        }
    }

    /**
     * Re-downloads about as many rows as are stored locally, in the current sort order. With fewer
     * than 25 rows it falls back to a full refresh.
     */
    private fun updateList() {
        if (Utils.isInternetAvailablity(context)) {
            val dbRecordCount = ActivityCRUD.getCount(context)
            if (dbRecordCount < 25) {
                refreshList()
            } else {
                // Rounds the stored count down to a multiple of 25. For example, 137 rows gives
                // 125.
                val lastDownloadedPage = 25 * Math.abs(dbRecordCount / 25)
                if (lastDownloadedPage <= 1000) {
                    // The size works out to dbRecordCount itself, so 137 stored rows means one
                    // request for 137 rows at page 0. Counts from 25 to 1024 take this path.
                    ActivityPageSyncIntentService.startActionGetPage(
                        requireContext(),
                        (lastDownloadedPage + (dbRecordCount - lastDownloadedPage)).toLong(),
                        0,
                        true,
                        sortOrder
                    )
                } else {
                    // Download in chunks of 1000, then the remainder
                    val totalLoop = lastDownloadedPage / 1000
                    // For example, 2530 rows gives lastDownloadedPage 2525, totalLoop 2 and
                    // lastLoopPerPages 530. Pages 0 and 1 of 1000 are requested, and then page 2
                    // of 1000 picks up the rest.
                    val lastLoopPerPages = dbRecordCount - totalLoop * 1000
                    if (0 < totalLoop) {
                        for (i in 0 until totalLoop) {
                            ActivityPageSyncIntentService.startActionGetPages(
                                requireContext(),
                                1000, i.toInt(), totalLoop.toLong(), sortOrder
                            )
                        }
                    }
                    if (lastLoopPerPages > 0) {
                        ActivityPageSyncIntentService.startActionGetPage(
                            requireContext(),
                            1000,
                            totalLoop.toInt(),
                            false,
                            sortOrder
                        )
                    }
                }
            }
        }
    }

    private fun setActivitySecurity() {
        // Reads a static model held by DashBoard. If no activity module is present, all four flags
        // keep their default of true.
        val module = DashBoard.securityModuleModel.activitySecurityModule
        if (module != null) {
            allowAddNew = module.allow_Add_New.isAccessible
            allowDelete = module.allow_Delete.isAccessible
            allowRead = module.allow_Read.isAccessible
            allowUpdate = module.allow_Update.isAccessible
        }
    }

    private fun bindCustomLabels() {
        val labelStore = LabelStore(context)
        // Assumes the host is an AppCompatActivity. The title is the custom module label followed
        // by the "items" string.
        val actionbar = (activity as AppCompatActivity).supportActionBar
        actionbar?.setTitle(labelStore.getMainLabelFor(Enums.ModuleNames.Activity) + " " + getString(R.string.items))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.activity_code_list_menu, menu)
        //SearchView instantiation
        val searchItem = menu.findItem(R.id.activity_list_search)
        searchView = searchItem.actionView as SearchView
        val searchClose = searchView!!.findViewById<View>(R.id.search_close_btn) as ImageView
        // Closing the search restores the filter item, collapses the SearchView and reloads the
        // unfiltered list, since the empty Bundle carries no search value.
        searchClose.setOnClickListener {
            menu.findItem(R.id.menu_item_activity_list_filter)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            if (!searchView!!.isIconified) {
                searchView!!.isIconified = true
            }
            loaderManager
                .restartLoader(1, Bundle(), this@ActivitiesListFragment)
        }
        // While searching, filter and select-all move to the overflow menu to make room for the
        // search field.
        searchView!!.setOnSearchClickListener {
            menu.findItem(R.id.menu_item_activity_list_filter)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
            menu.findItem(R.id.list_select_all)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        }
        if (searchView != null) {
            searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Each keystroke re-queries only the local provider. Nothing is sent to the server
                // until the query is submitted.
                override fun onQueryTextChange(newText: String?): Boolean {
                    val data = Bundle()
                    data.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", newText)
                    loaderManager
                        .restartLoader(1, data, this@ActivitiesListFragment)
                    return true
                }

                // Server search results arrive in the provider, and the restarted loader then
                // shows local rows that match the same text.
                override fun onQueryTextSubmit(query: String): Boolean {
                    // Search on the server and reload the local list with the query
                    AnalyticUtils.logEvent("filter", "user_interface", Enums.ModuleNames.Activity.name, requireContext())
                    ActivitySearchSyncIntentService.startActionSearch(
                        context, SEARCH_PROPERTY, query, 25, 0,
                        SEARCH_PROPERTIES, sortOrder
                    )
                    val data = Bundle()
                    data.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", query)
                    loaderManager
                        .restartLoader(
                            1, data,
                            this@ActivitiesListFragment
                        )
                    return true
                }
            })
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The shared menu's reopen item does not apply to this list.
        menu.findItem(R.id.reopen).isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            R.id.sort_az -> {
                sortOrder = Enums.SortOrder.az
                sort()
                true
            }

            R.id.sort_za -> {
                sortOrder = Enums.SortOrder.za
                sort()
                true
            }

            R.id.list_select_all -> {
                AnalyticUtils.logEvent("select all", "user_interface", Enums.ModuleNames.Activity.name, requireContext())
                run {
                    // Inside this branch the item id is always list_select_all, so this block
                    // returns true.
                    if (item.itemId == R.id.list_select_all) {
                        // The adapter count includes the loading footer, so subtracting 1 leaves
                        // only the data rows. For example, 26 rows gives a count of 27, and
                        // positions 0 to 25 are checked.
                        val count = (listView!!.adapter.count - 1)
                        if (count > 0) {
                            for (i in 0 until count) {
                                listView!!.setItemChecked(i, true)
                            }
                        }
                        true
                    } else {
                        false
                    }
                }
            }

            R.id.menu_item_activity_list_filter -> {
                AnalyticUtils.logEvent("filter", "user_interface", Enums.ModuleNames.Activity.name, requireContext())

                //using filter display activity
                val intent = Intent(activity, FilterActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Activity)
                intent.putExtra("com.jalvovex.core.ui.KEY_SORT_ORDER", sortOrder)
                // The filter screen receives the module and the current sort order. The result
                // comes back under REQUEST_APPLY_ACTIVITY_FILTER.
                startActivityForResult(intent, REQUEST_APPLY_ACTIVITY_FILTER)
                true
            }

            else -> {
                false
            }
        }
    }

    /**
     * Sync and reload the list with the current sort order, keeping the search text if any
     */
    private fun sort() {
        // Called after sortOrder changes. A blank query syncs page 0 of the whole list, and any
        // other text re-runs the server search. In both cases the local loader is restarted with
        // the new direction.
        val query = (searchView
            ?.query).toString()
        if (query.isBlank()) {
            ActivityPageSyncIntentService.startActionGetPage(requireContext(), 25, 0, true, sortOrder)
            loaderManager
                .restartLoader(1, Bundle(), this)
        } else {
            ActivitySearchSyncIntentService.startActionSearch(
                context, SEARCH_PROPERTY, query, 25, 0,
                SEARCH_PROPERTIES, sortOrder
            )
            val data = Bundle()
            data.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", query)
            loaderManager
                .restartLoader(1, data, this)
        }
    }

    /*
     * On list item click
     */
    override fun onItemClick(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long,
    ) {
        // The same intent is reused for every click, so each click overwrites the GUID and mode
        // extras. The GUID is the row view's tag as a string.
        mIntentActivityCode.putExtra("com.jalvovex.core.ui.KEY_GUID", view.tag.toString())
        mIntentActivityCode.putExtra("time_entry_opening_mode_value", "detail_mode")
        startActivity(mIntentActivityCode)
    }

    /*
     * WebService call on pull-to-refresh
     */
    override fun onRefresh() {
        // updateList checks the connection again itself. While online, the spinner is cleared
        // later by the download success or failure broadcast.
        if (Utils.isInternetAvailablity(context)) {
            updateList()
        } else {
            val rootView =
                activity?.findViewById<View>(android.R.id.content)!!
            Snackbar.make(rootView, R.string.offline_message, Snackbar.LENGTH_SHORT).show()
            // While offline no broadcast will arrive, so the spinner has to be stopped here.
            swipeListView!!.isRefreshing = false
        }
    }

    override fun onItemCheckedStateChanged(
        mode: ActionMode, position: Int, id: Long,
        checked: Boolean,
    ) {
        mode.title =
            listView!!.checkedItemCount.toString() + " " + resources
                .getString(R.string.selected_item_count)
    }

    override fun onCreateActionMode(
        mode: ActionMode,
        menu: Menu,
    ): Boolean {
        mode.menuInflater.inflate(R.menu.list_cab, menu)
        return true
    }

    override fun onPrepareActionMode(
        mode: ActionMode,
        menu: Menu,
    ): Boolean {
        // Returning false tells the framework the action menu needs no update.
        return false
    }

    override fun onActionItemClicked(
        mode: ActionMode,
        item: MenuItem,
    ): Boolean {
        when (item.itemId) {
            R.id.list_delete -> {
                // The checked ids are read before mode.finish() below, because finishing the
                // action mode clears the list's selection. The confirmation lambda keeps this
                // array.
                val toBeDeletedIds =
                    listView!!.checkedItemIds
                // Deleting needs both delete permission and a connection. Offline is reported
                // before a missing permission.
                if (allowDelete!! && isOnline) {
                    val fmt = context?.getString(R.string.dialog_msg_delete)!!
                    confirmationDialogBuilder
                        .setTitle(R.string.delete_confirmation)
                        .setMessage(
                            String.format(
                                fmt, "selected", " item(s)"
                            )
                        )
                        .setPositiveButton(
                            R.string.yes
                        ) { _, _ -> deleteCheckedEntries(toBeDeletedIds) }
                        .setNegativeButton(
                            R.string.cancel
                        ) { dialog, _ -> dialog.dismiss() }
                        .show()
                } else if (!isOnline) {
                    Snackbar.make(
                        fab, "You cannot delete in offline mode.",
                        Snackbar.LENGTH_SHORT
                    ).show()
                } else {
                    UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
                }
                mode.finish()
                return true
            }
        }
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode) {}
    override fun onDestroy() {
        super.onDestroy()
        // Stops the single-record sync service when the fragment is destroyed.
        ActivityCodeSingleSyncIntentService.forceStop(context)
    }

    private fun deleteCheckedEntries(toBeDeletedIds: LongArray?): LongArray? {
        val entityList: MutableList<String> = ArrayList()
        if (toBeDeletedIds != null) {
            for (itemId in toBeDeletedIds) {
                // The ids are the adapter's row ids. Each one is looked up locally to get the
                // activity_ID that the server batch delete needs.
                val activityModel = ActivityCRUD.get(context, itemId)!!
                entityList.add(activityModel.activity_ID)
            }
            val model = DeleteBatchEntityListModel()
            model.setEntityList(entityList)
            // Clears answers left from an earlier batch before the new request starts.
            userPrompt.clear()
            ActivitySyncUploadIntentService.startActionBatchDelete(context, model)
        }
        return null
    }

    override fun update(observable: Observable, arg: Any) {
        // The observable's argument is read as the online state. Going offline also hides the add
        // button until the connection returns.
        isOnline = arg as Boolean
        if (!isOnline) {
            Snackbar.make(contentView, R.string.internet_offline_status, Snackbar.LENGTH_LONG).show()
            fab.hide()
        } else {
            fab.show()
        }
    }

    private fun showProgressDialog() {
        // Non-cancelable. It stays up until a batch delete success or a list download failure
        // dismisses it.
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog?.isIndeterminate = true
        myLoadingDialog?.setCancelable(false)
        myLoadingDialog?.setMessage("Please wait...")
        myLoadingDialog?.show()
    }

    // Receives the list download and batch delete broadcasts
    inner class DownloadActivityListBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_LIST_DOWNLOAD_FAILURE" -> {
                    // The dialog may not exist or may be closed already, so it is checked before
                    // dismissing.
                    if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                        myLoadingDialog!!.dismiss()
                    }
                    swipeListView!!.isRefreshing = false
                    val sResult =
                        intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                    Toast.makeText(context, sResult, Toast.LENGTH_SHORT).show()
                }

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_DOWNLOAD_STARTED_ACTION" -> swipeListView?.isRefreshing =
                    true

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_DOWNLOAD_SUCCESS_ACTION" -> swipeListView!!.isRefreshing = false
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_BATCH_DELETE_UI" -> {
                    // The server asks for a decision before it continues the delete. This branch
                    // shows a dialog whose buttons depend on flags that UserInteractionUtils sets
                    // from the error.
                    val responseListModel =
                        intent.getParcelableExtra<DeleteBatchEntityListModel>("com.jalvovex.core.ui.key_model")
                    val err: ServerException =
                        intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL") as ServerException
                    userInteraction = UserInteractionUtils.createUserInteractionDialog(activity)
                    UserInteractionUtils.udpateFlagsForButtons(err)
                    UserInteractionUtils.udpatePromptAndTitle(err)
                    if (UserInteractionUtils.isYesAndNo) {
                        if (UserInteractionUtils.isYes) {
                            // Yes goes on the dialog's negative button and No on the positive
                            // button. Each choice stores its code on the error and resends the
                            // batch with all the answers collected so far.
                            userInteraction!!.setNegativeButton(
                                "Yes"
                            ) { _, _ ->
                                err.userSelection = Enums.UserButtonOptionSelection.Yes.code
                                // userPrompt is cleared when a new batch delete starts, so each
                                // retry sends every answer given for this batch, not only this one.
                                userPrompt.add(err)
                                if (responseListModel != null) {
                                    responseListModel.userPrompts = userPrompt
                                }
                                ActivitySyncUploadIntentService.startActionBatchDelete(
                                    this@ActivitiesListFragment.context,
                                    responseListModel
                                )
                                UserInteractionUtils.destroy()
                            }
                        }
                        if (UserInteractionUtils.isNo) {
                            userInteraction!!.setPositiveButton(
                                "No"
                            ) { _, _ ->
                                err.userSelection = Enums.UserButtonOptionSelection.No.code
                                userPrompt.add(err)
                                if (responseListModel != null) {
                                    responseListModel.userPrompts = userPrompt
                                }
                                ActivitySyncUploadIntentService.startActionBatchDelete(
                                    this@ActivitiesListFragment.context,
                                    responseListModel
                                )
                                UserInteractionUtils.destroy()
                            }
                        }
                    }
                    // Ok and Cancel follow the same steps as Yes and No. Ok goes on the negative
                    // button and Cancel on the positive button.
                    if (UserInteractionUtils.isOkAndCancel) {
                        if (UserInteractionUtils.isOk) {
                            userInteraction!!.setNegativeButton(
                                "Ok"
                            ) { _, _ ->
                                err.userSelection = Enums.UserButtonOptionSelection.OK.code
                                userPrompt.add(err)
                                if (responseListModel != null) {
                                    responseListModel.userPrompts = userPrompt
                                }
                                ActivitySyncUploadIntentService.startActionBatchDelete(
                                    this@ActivitiesListFragment.context,
                                    responseListModel
                                )
                                UserInteractionUtils.destroy()
                            }
                        }
                        if (UserInteractionUtils.isCancel) {
                            userInteraction!!.setPositiveButton(
                                "Cancel"
                            ) { _, _ ->
                                err.userSelection = Enums.UserButtonOptionSelection.Cancel.code
                                userPrompt.add(err)
                                if (responseListModel != null) {
                                    responseListModel.userPrompts = userPrompt
                                }
                                ActivitySyncUploadIntentService.startActionBatchDelete(
                                    this@ActivitiesListFragment.context,
                                    responseListModel
                                )
                                UserInteractionUtils.destroy()
                            }
                        }
                    }
                    // Not cancelable, so the dialog closes only through one of the buttons set
                    // above.
                    userInteraction!!.setCancelable(false).show()
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_BATCH_DELETE_STARTED_ACTION" -> showProgressDialog()
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_ACTIVITY_BATCH_DELETE_SUCCESS_ACTION" -> {
                    myLoadingDialog!!.dismiss()
                    val failureResponse: MutableMap<String, String> = HashMap()
                    // If the extra is missing or has another type, the safe cast gives null. The
                    // loop then does nothing and the plain success toast is shown.
                    val responseList =
                        intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? List<DeleteBatchEntitiesResponseModel>
                    for (model in responseList ?: emptyList()) {
                        // A response without an error removes the record locally. A response with
                        // an error looks the record up again, so its activityID can label the
                        // failure.
                        if (model.error == null) {
                            ActivityCRUD.remove(
                                this@ActivitiesListFragment.context,
                                model.entity.entity_ID
                            )
                        } else {
                            val activityModel = ActivityCRUD.get(this@ActivitiesListFragment.context, model.entity.entity_ID)!!
                            val activityName = activityModel.activityID
                            val errorMessage = model.error.message
                            // Failures are keyed by activityID, so two failures with the same ID
                            // keep only the last message.
                            failureResponse[activityName] = errorMessage.orEmpty()
                        }
                    }
                    var stringBuilder = ""
                    for (key in failureResponse.keys) {
                        val value = failureResponse[key]!!
                        stringBuilder += formatAsHtml(key, value)
                    }
                    // An empty string means every returned entity was deleted, so a toast is
                    // enough. Otherwise the collected failures are shown in the HTML dialog.
                    if (stringBuilder == "") {
                        Toast.makeText(this@ActivitiesListFragment.context, R.string.delete_success_message, Toast.LENGTH_SHORT).show()
                    } else {
                        showSavedDialog(stringBuilder)
                    }
                }
            }
        }
    }

    companion object {
        private const val REQUEST_APPLY_ACTIVITY_FILTER = 4007
        /**
         * fromColumns and toViews are read in pairs by position: Description goes to the
         * description text, and so on. Sub appears twice, so it fills both the sub-code text and
         * the dot separator handled in the ViewBinder.
         */
        var fromColumns: Array<String> = arrayOf("Description", "Code", "Sub", "BillRate", "Sub", "Attachments")
        var toViews: IntArray = intArrayOf(
            R.id.text_activity_listitem_desc,
            R.id.text_activity_listitem_code,
            R.id.text_activity_listitem_expense_sub_code,
            R.id.text_activity_listitem_billrate,
            R.id.dot_seperator,
            R.id.imageViewActList
        )

        /**
         * Only the key's angle brackets are escaped. For example, "A<1>" becomes "A&lt;1&gt;".
         * Each entry is a bold key followed by its message, with blank lines after it.
         */
        fun formatAsHtml(key: String, value: String): String {
            val escapedKey: String = key.replace("<", "&lt;").replace(">", "&gt;")
            return "<html><b>$escapedKey</b><br><br>$value<br><br><br></html>"
        }

        fun newInstance(): ActivitiesListFragment {
            return ActivitiesListFragment()
        }
    }
}
