/*
 * Shows the user's notifications in a searchable, paged list and opens the matching record screen
 * when one is tapped. A CursorLoader reads rows from NotificationProviderContract into
 * NotificationListAdapter, and a ViewBinder turns each row into an icon, a read marker and an
 * HTML-styled message. NotificationPageSyncIntentService does the network work of fetching pages,
 * marking rows read and batch deleting. Its results come back as local broadcasts to the inner
 * receiver, which stops the refresh spinner, reports errors and opens detail screens. onCreate has
 * to run first: it clears stored notifications, registers that receiver, builds the adapter and
 * handles any deep link passed in the arguments, and only then does onCreateView attach the
 * adapter and start the loader. A NetworkChangeReceiver observable sets the online flag that gates
 * the bulk delete and mark-read actions.
 */
package com.jalvovex.core.ui.notifandreminders

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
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

import androidx.appcompat.widget.SearchView
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.crm.CRMHomeActivity
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.NotificationModel
import com.jalvovex.core.poseidon.storage.crud.NotificationsCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.notification.NotificationProviderContract
import com.jalvovex.core.poseidon.sync.pagedsync.FetchModelDetailWFSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.NotificationPageSyncIntentService
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.hr.HrDetailHostActivity
import com.jalvovex.core.ui.invoices.InvoiceActivity
import com.jalvovex.core.ui.notifandreminders.adapter.NotificationListAdapter
import com.jalvovex.core.ui.observers.NetworkChangeReceiver
import com.jalvovex.core.ui.pto.PtoActivity
import com.jalvovex.core.ui.timeexpense.reviewer.ReviewerActivity
import com.jalvovex.core.ui.todo.ToDoActivity
import com.jalvovex.core.ui.todo.ToDoDetailEditActivity
import com.jalvovex.core.ui.vendorbill.VendorBillActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

import java.util.Observable
import java.util.Observer

/**
 * The fragment itself is the listener for the cursor loader, row taps, pull-to-refresh,
 * multi-select action mode, search queries and network-state updates, so every callback below
 * works on the same fields.
 */
class NotificationsListFragment : Fragment(), LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AbsListView.MultiChoiceModeListener,
    SearchView.OnQueryTextListener, Observer {
    /**
     * Broadcasts from the sync service turn its refreshing indicator on and off; onRefresh also
     * turns it off when the device is offline.
     */
    lateinit var swipeListView: SwipeRefreshLayout

    lateinit var listView: ListView
    /**
     * Registered with LocalBroadcastManager in onCreate and unregistered in onDestroy, so it keeps
     * receiving while the fragment's view is destroyed and recreated.
     */
    internal var notificationListBroadcastReceiver: NotificationListBroadcastReceiver = NotificationListBroadcastReceiver()
    private var confirmationDialogBuilder: MaterialAlertDialogBuilder? = null
    private var markAsReadDialogBuilder: MaterialAlertDialogBuilder? = null
    /**
     * Built in onCreate with a null cursor; the loader callbacks swap real cursors in and out of
     * it.
     */
    private var simpleCursorAdapter: NotificationListAdapter? = null
    /**
     * A loading row placed after the data rows; it shows while the next page is requested and is
     * hidden when a load brings no new rows or fewer than 25.
     */
    private var footer: View? = null
    /**
     * Row count of the last cursor delivered, which onLoadFinished compares against to tell
     * whether a load added anything.
     */
    internal var prevListItem = 0
    /**
     * No code here reassigns this, so refresh, first load and mark-as-read all request page 0.
     */
    private var pageNumber = 0
    internal var pageSize = 0
    private var searchView: SearchView? = null
    private val SEARCH_PROPERTY = "EntryID"
    internal var SEARCH_PROPERTIES: ArrayList<String> = object : ArrayList<String>() {
        init {
            add("EntryID")
            add("NotificationMessage")
        }
    }
    /**
     * A new instance is made on each onResume and unregistered in onPause, which keeps
     * registration and unregistration paired.
     */
    internal lateinit var networkReceiver: NetworkChangeReceiver

    /**
     * Starts false and changes only in update(), so the bulk delete and mark-read actions answer
     * "offline" until the network observable reports a state.
     */
    private var isOnline = false
    /**
     * An empty value makes onCreateLoader query every row; any other value adds a LIKE filter on
     * three columns.
     */
    private var searchPropertyValue = ""

    internal lateinit var contentView: View

    /**
     * These three come from the arguments written by newInstance and decide whether onCreate jumps
     * straight to a record.
     */
    private var module: String? = ""
    private var record_id: String? = ""
    private var record_ids: String? = ""

    /**
     * The order of steps here matters: the stored rows are cleared and the receiver is registered
     * before any sync can start, and the adapter has to exist before onCreateView hands it to the
     * ListView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Wipes every locally stored notification, so rows from earlier sessions are gone before
        // the loader first queries.
        NotificationsCRUD.removeAll(context!!)
        // Each action listed here needs a branch in NotificationListBroadcastReceiver.onReceive,
        // and the reverse holds too: a branch whose action is missing from this list never runs.
        val actions = ArrayList<String>()
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTIFICATION_BATCH_DELETE_STARTED_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTIFICATION_BATCH_DELETE_SUCCESS")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTIFICATION_DOWNLOAD_STARTED_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTIFICATION_DOWNLOAD_SUCCESS_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTIFICATION_MARK_AS_READ_STARTED_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTIFICATION_MARK_AS_READ_SUCCESS_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION_STARTED")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION_FAILED")
        actions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTIFICATION_DOWNLOAD_FAILURE_ACTION")
        val intentFilter = BroadcastUtils.buildIntentFilter(actions)
        // Registered with the local manager, so only broadcasts sent inside this process reach the
        // receiver.
        LocalBroadcastManager.getInstance(context!!).registerReceiver(
            notificationListBroadcastReceiver,
            intentFilter
        )
        confirmationDialogBuilder = MaterialAlertDialogBuilder(context!!)
        markAsReadDialogBuilder = MaterialAlertDialogBuilder(context!!)

        // Fields on the UI to which we map
        simpleCursorAdapter =
            NotificationListAdapter(context, R.layout.notif_list_item, null, fromColumns, toViews, 0)
        // The binder is called for each view/column pair from fromColumns and toViews. Returning
        // true tells SimpleCursorAdapter the binder set the view itself; returning false lets the
        // adapter do its default text binding.
        simpleCursorAdapter!!.viewBinder = SimpleCursorAdapter.ViewBinder { view, cursor, i ->
            if (cursor.getColumnIndex("Status") == i) {

                // Status is a int value from the database convert to integer
                // to set the visibility of readunreadIcon
                val readUnReadIcon = view as ImageView
                // Status holds an integer code; the read/unread marker is shown only when it
                // equals the unRead code and is removed from layout otherwise.
                val value =
                    cursor.getInt(cursor.getColumnIndex("Status"))
                if (value ==
                    Enums.NotificationStatus.getCode(Enums.NotificationStatus.unRead)
                ) {
                    readUnReadIcon.visibility = View.VISIBLE
                } else {
                    readUnReadIcon.visibility = View.GONE
                }
                return@ViewBinder true
            } else if (cursor.getColumnIndex("EntryID") == i) {
                // This stays empty for a single-entity notification. For a grouped one it becomes
                // a count prefix, and that choice also selects the "by actionBy" layout further
                // down.
                var pluralize = ""
                val hasDetails =
                    cursor.getString(cursor.getColumnIndex("HasDetails"))
                // HasDetails is compared as the string "1", so any other stored value, including
                // null, is treated as a single entity.
                if (hasDetails == "1") {
                    // convert String to ArrayList
                    val entityIds =
                        cursor.getString(cursor.getColumnIndex("Entities"))

                    // Entities holds comma-separated ids. For example, "a,b,c" splits into 3
                    // parts, which gives a prefix of "2 " because one id is left out of the count.
                    val list = entityIds.split(",")
                    pluralize = (list.size - 1).toString() + " "
                }
                val entryID = view as TextView
                // A null column concatenates to "null ", which the check below replaces with a
                // single space.
                var entity =
                    cursor.getString(cursor.getColumnIndex("EntryID")) + " "
                if (entity.trim { it <= ' ' }.equals("null", ignoreCase = true)) {
                    entity = " "
                }
                var actionBy =
                    cursor.getString(cursor.getColumnIndex("ActionByID")) + " "

                var message =
                    " " + cursor.getString(cursor.getColumnIndex("NotificationMessage")) + " "
                // Grouped notifications get "entry" rewritten to "entries" to match the count
                // prefix, e.g. "2  entry updated " becomes "2  entries updated ".
                message =
                    if (pluralize != "") message.replace("entry", "entries") else message
                try {
                    val survey1 = DateUtils.tryToParseCoreFormattedUTCDateToLocalDate(
                        cursor.getString(cursor.getColumnIndex("ActionDate"))
                    )
                    survey1!!.toString().substring(0, 10)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // Angle brackets are escaped so Html.fromHtml shows these values as literal text
                // instead of reading them as tags.
                actionBy = actionBy.replace("<", "&lt;").replace(">", "&gt;")
                entity = entity.replace("<", "&lt;").replace(">", "&gt;")
                message = message.replace("<", "&lt;").replace(">", "&gt;")
                // For example, a prefix of "2 " and a message of " entries approved " give "2
                // entries approved ", which is the text shown for a grouped row.
                val stringText =
                    pluralize + message

                // A single-entity row shows only the message; a grouped row adds " by " and the
                // actor in bold with a fixed color.
                if (pluralize == "") {
                    entryID.text = Html.fromHtml(
                        "<html>" + stringText + "<b>" +
                                "<font color=\"#2c99f0\">" + "" + "</font></b>" +
                                "<font\"><i><b>" + "" + "</b></i></font>" + "</html>"
                    )
                } else {
                    entryID.text =
                        Html.fromHtml(
                            "<html>" + stringText + " by " + "<b>" + "<font color=\"#2c99f0\">" + actionBy + "</font></b>" + "<font\"><i><b>" + "" + "</b></i></font>" + "</html>"
                        )
                }
                return@ViewBinder true
            } else if (cursor.getColumnIndex("EntryType") == i) {
                // The icon follows the module code in EntryType; a code not listed here sets no
                // image in this binder.
                val imageView = view as ImageView
                if (cursor.getInt(cursor.getColumnIndex("EntryType")) ==
                    Enums.ModuleNames.ToDo.getCode()
                ) {
                    imageView.setImageResource(R.drawable.ic_todos)
                } else if (cursor.getInt(cursor.getColumnIndex("EntryType")) ==
                    Enums.ModuleNames.PersonalTimeOff.getCode()
                ) {
                    imageView.setImageResource(R.drawable.ic_pto)
                } else if (cursor.getInt(cursor.getColumnIndex("EntryType")) ==
                    Enums.ModuleNames.ExpenseLog.getCode()
                ) {
                    imageView.setImageResource(R.drawable.ic_expenselog)
                } else if (cursor.getInt(cursor.getColumnIndex("EntryType")) ==
                    Enums.ModuleNames.Message.getCode()
                ) {
                    imageView.setImageResource(R.drawable.ic_messages)
                } else if (cursor.getInt(cursor.getColumnIndex("EntryType")) ==
                    Enums.ModuleNames.TimeEntry.getCode()
                ) {
                    imageView.setImageResource(R.drawable.ic_time)
                } else if (cursor.getInt(cursor.getColumnIndex("EntryType")) ==
                    Enums.ModuleNames.VendorBill.getCode()
                ) {
                    imageView.setImageResource(R.drawable.ic_vendorbill_24dp)
                }
                return@ViewBinder true
            } else if (cursor.getColumnIndex("ActionDateFriendly") ==
                i
            ) {
                (view as TextView).text =
                    cursor.getString(cursor.getColumnIndex("ActionDateFriendly"))
                return@ViewBinder true
            }
            false
        }
        // With no arguments bundle, all three values are null and the deep-link block below is
        // skipped.
        module = if (arguments == null) null else requireArguments().getString("com.jalvovex.core.ui.KEY_MODULE")
        record_id = if (arguments == null) null else requireArguments().getString("com.jalvovex.core.ui.KEY_GUID")
        record_ids = if (arguments == null) null else requireArguments().getString("com.jalvovex.core.ui.KEY_GUIDS")
        val entryID: String
        // The deep link runs only when a module is given along with at least one id, whether a
        // single GUID or a list of GUIDs.
        if (!module.isNullOrBlank() && (!record_id.isNullOrBlank() || !record_ids.isNullOrBlank())
        ) {
            entryID = module!!.toString()
            // The module argument holds a numeric code as text; a value that is not a number
            // throws here when toInt() is called.
            val moduleNames = Enums.ModuleNames.fromCode(entryID.toInt())
            // Modules outside this set are ignored, and the fragment just shows the list.
            if (moduleNames === Enums.ModuleNames.TimeEntry ||
                moduleNames === Enums.ModuleNames.ExpenseLog ||
                moduleNames === Enums.ModuleNames.Reviewer ||
                moduleNames === Enums.ModuleNames.PersonalTimeOff ||
                moduleNames === Enums.ModuleNames.Invoice ||
                moduleNames === Enums.ModuleNames.ToDo ||
                moduleNames === Enums.ModuleNames.Lead ||
                moduleNames === Enums.ModuleNames.Prospect ||
                moduleNames === Enums.ModuleNames.Opportunity ||
                moduleNames === Enums.ModuleNames.Campaign ||
                moduleNames == Enums.ModuleNames.PurchaseOrder ||
                moduleNames == Enums.ModuleNames.VendorBill ||
                moduleNames == Enums.ModuleNames.Proposal
            ) {
                var entityList = emptyList<String>()
                // When only a single id was passed, it becomes the list text. For example, a null
                // record_ids and a record_id of "abc" give "abc", because orEmpty() turns null
                // into "".
                if (record_ids.isNullOrBlank()) {
                    record_ids = record_ids.orEmpty() + record_id
                }
                // Removes quotes and brackets from JSON-array-like text before splitting. For
                // example, ["a","b"] written as text becomes the list [a, b].
                entityList =
                    record_ids?.replace("\"", "")?.replace("[","")?.replace("]","")?.split(",")?.toMutableList() as ArrayList<String>

                // convert String to ArrayList
                val notifModel = NotificationModel()
                notifModel.entities = entityList as ArrayList<String>
                notifModel.entryType = module?.toString()?.toInt()
                // A notification counts as having details when it refers to more than one entity.
                notifModel.setHasDetails(entityList.size > 1)

                // IF purchase order, set has details to true since it will be handled, opened in the list module tab
                // always
                if (notifModel.entryType == Enums.ModuleNames.PurchaseOrder.getCode()
                    && !notifModel.hasDetails) {
                    notifModel.setHasDetails(true)
                }

                // A grouped notification opens the module's list on the dashboard. A single CRM
                // record opens CRMHomeActivity with the first id. Any other single record starts a
                // detail fetch, and a screen opens only when the receiver gets the model-download
                // broadcast.
                if (notifModel.hasDetails) {
                    showModuleList(notifModel)
                } else {
                    if (moduleNames === Enums.ModuleNames.Lead ||
                        moduleNames === Enums.ModuleNames.Proposal ||
                        moduleNames === Enums.ModuleNames.Prospect ||
                        moduleNames === Enums.ModuleNames.Opportunity ||
                        moduleNames === Enums.ModuleNames.Campaign
                    ) {
                        val intentCrm = Intent(context, CRMHomeActivity::class.java)
                        notifModel.entry_ID = notifModel.entities.get(0)
                        intentCrm.putExtra("com.jalvovex.core.ui.KEY_MODULE", moduleNames)
                        intentCrm.putExtra("com.jalvovex.core.ui.key_model", notifModel)
                        startActivity(intentCrm)
                    } else {
                        FetchModelDetailWFSyncIntentService.startActionGet(
                            context,
                            moduleNames,
                            notifModel.entities.get(0)
                        )
                    }
                }
            }
        }
    }

    /**
     * Unregisters the receiver registered in onCreate, so no broadcast reaches the fragment after
     * it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(context!!).unregisterReceiver(
            notificationListBroadcastReceiver
        )
    }

    /**
     * Colors the last spannableText.length characters of nonSpannableText light gray. For example,
     * "Total: 5" with "5" spans index 7 to 8. spannableText must not be longer than
     * nonSpannableText, or the span start becomes negative.
     */
    fun bindValueSpannableText(nonSpannableText: String, spannableText: String): CharSequence {
        val spannable: Spannable = SpannableString(nonSpannableText)
        spannable.setSpan(
            ForegroundColorSpan(Color.LTGRAY),
            nonSpannableText.length - spannableText.length, nonSpannableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannable
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val vwGroup = inflater.inflate(
            R.layout.notification_fragment_notification_list,
            container,
            false
        )
        // Kept so update() has a view to attach its offline Snackbar to.
        contentView = vwGroup
        setHasOptionsMenu(true)
        // Listeners and the adapter are attached before the loader starts, so the first cursor is
        // delivered to a ListView that is ready for it.
        listView = vwGroup.findViewById(com.bqecore.R.id.notification_list)
        swipeListView = vwGroup.findViewById(R.id.swipeRefreshLayoutClientList)
        swipeListView.setOnRefreshListener(this)
        listView.setMultiChoiceModeListener(this)
        // Assign adapter to ListView
        listView.setAdapter(simpleCursorAdapter)

        // prepare the loader
        loaderManager
            .initLoader(LOADER_REQUEST_CODE_ID, null, this)
        // The empty view takes the list's place whenever the adapter has no rows, e.g. right after
        // onCreate clears storage.
        listView.setOnItemClickListener(this)
        listView.setEmptyView(vwGroup.findViewById(com.bqecore.R.id.emptyLayoutGeneralList))
        // The footer is added as not selectable, so taps and selections never reach it, but it
        // still counts in totalItemCount and adapter.count.
        footer = inflater.inflate(R.layout.listview_loading_footer, null)
        listView.addFooterView(footer, null, false)
        // The first page, 25 rows at page 0, is requested only when the device is online;
        // otherwise the list shows whatever the loader finds.
        if (Utils.isInternetAvailablity(context!!)) {
            NotificationPageSyncIntentService.startActionGetPage(context, 25, pageNumber)
        }
        // Loads the next page when the user scrolls to the end of the list: once the footer is
        // fully on screen, it requests the page that follows the rows already present.
        listView.setOnScrollListener(object : AbsListView.OnScrollListener {
            private var scrollState = 0
            // The total item count at the time of the last page request; a new request is made
            // only after the total grows past it, so the same page is not asked for twice.
            var previousTotalItemCount = 0
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                this.scrollState = scrollState
            }

            override fun onScroll(
                view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // A list whose first visible row is row 0 never triggers paging, which also covers
                // a short list that fits on one screen.
                if (firstVisibleItem != 0) {
                    val lastVisibleItem = firstVisibleItem + visibleItemCount
                    // The end counts as reached when the last visible position equals the total,
                    // footer included, and the footer's bottom edge lines up with the list's
                    // height.
                    if (lastVisibleItem == totalItemCount && listView.height == footer!!.bottom) {
                        // If the list shrank, e.g. after a search or a delete, the baseline is
                        // lowered so that the next growth triggers a request again.
                        if (totalItemCount < previousTotalItemCount) previousTotalItemCount =
                            totalItemCount
                        // && binds tighter than ||, so a fling passes this check by itself, while
                        // touch scrolling also needs the last item to be reached.
                        if (lastVisibleItem >= totalItemCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL ||
                            scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
                        ) {
                            footer!!.visibility = View.VISIBLE
                            if (totalItemCount > previousTotalItemCount && Utils.isInternetAvailablity(context!!)) {
                                previousTotalItemCount = totalItemCount
                                // totalItemCount includes the footer. For example, 25 rows plus
                                // the footer give 26, and (26 - 1) / 25 = 1, so page 1 is
                                // requested; 51 gives page 2.
                                NotificationPageSyncIntentService.startActionGetPage(context, 25, (totalItemCount - 1) / 25)
                            }
                        }
                    }
                }
            }
        })
        return vwGroup
    }

    /**
     * The SearchView's query and click callbacks both go to this fragment.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.notification_list_menu, menu)

        val searchItem = menu.findItem(R.id.notification_list_search)
        searchView = searchItem.actionView as SearchView
        searchView!!.setOnQueryTextListener(this)
        searchView!!.setOnSearchClickListener(this)
        val closeButton =
            searchView!!.findViewById<View>(R.id.search_close_btn) as ImageView
        // The close button collapses the search view, clears the filter and reloads the full list.
        closeButton.setOnClickListener {
            if (!searchView!!.isIconified) {
                searchView!!.isIconified = true
            }
            searchPropertyValue = ""
            loaderManager.restartLoader(LOADER_REQUEST_CODE_ID, null, this@NotificationsListFragment)
        }
    }

    /**
     * Checks positions 0 to count-2. count includes the footer, so every data row is checked and
     * the footer is not. For example, 3 rows plus the footer give a count of 4, and positions 0, 1
     * and 2 are checked.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.list_select_all) {
            var i = 0
            val l = listView.adapter.count - 1
            val len = if (i < l) l else i
            while (i < len) {
                listView.setItemChecked(i++, true)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Restarting the loader makes onCreateLoader run again with the new term.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        // Perform a search with the current query
        searchPropertyValue = query
        loaderManager.restartLoader(LOADER_REQUEST_CODE_ID, null, this)
        return true
    }

    /**
     * Only an empty query resets the filter; typing alone never filters, so results change only
     * when a query is submitted.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        // Check for the case where the search term is deleted.
        if (newText != null && newText.equals("", ignoreCase = true)) {
            searchPropertyValue = ""
            loaderManager.restartLoader(LOADER_REQUEST_CODE_ID, null, this)
        }
        return true
    }


    /**
     * The search term goes into selection arguments wrapped in % wildcards, so "inv" matches any
     * EntryID, ActionByID or NotificationMessage that contains "inv".
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        val loader: Loader<Cursor>
        if (!searchPropertyValue.equals("", ignoreCase = true)) {
            loader = CursorLoader(
                requireActivity(),
                NotificationProviderContract.NotificationProv.CONTENT_URI,
                null,
                "EntryID LIKE ?  OR ActionByID LIKE ?  OR NotificationMessage LIKE ? ",
                arrayOf(
                    "%$searchPropertyValue%",
                    "%$searchPropertyValue%",
                    "%$searchPropertyValue%"
                ),
                null
            )
        } else {
            loader = CursorLoader(context!!, NotificationProviderContract.NotificationProv.CONTENT_URI, null, null, null, null)
        }
        return loader
    }

    /**
     * Footer rule: if a load brings the same row count as before, no new page arrived and the
     * footer hides. For example, 25 followed by 25 hides it, while 25 followed by 50 keeps it. A
     * result under 25 rows also hides it, since there is no further page to show.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        simpleCursorAdapter!!.swapCursor(data)
        if (prevListItem != data.count) {
            prevListItem = data.count
        } else if (prevListItem == data.count) {
            if (footer != null) footer!!.visibility = View.GONE
        }
        if (data.count < 25) footer!!.visibility = View.GONE
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // This is called when the last Cursor provided to onLoadFinished()
        // above is about to be closed.  We need to make sure we are no
        // longer using it.
        simpleCursorAdapter!!.swapCursor(null)
    }

    /**
     * The GUID, notification id, read status and entry type come from tags on the tapped row view,
     * not from the cursor.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val guid = view.getTag(R.id.key_guid).toString()
        val entity_id = view.getTag(R.id.key_notification).toString()
        val readStatus = view.getTag(R.id.key_value).toString()
        val entryType = Integer.valueOf(view.getTag(R.id.entity_type).toString())
        val moduleNames = Enums.ModuleNames.fromCode(entryType)
        // Rows for these modules open content; any other module gets a dialog offering Delete and,
        // for unread rows, Mark Read.
        if (moduleNames === Enums.ModuleNames.TimeEntry ||
            moduleNames === Enums.ModuleNames.ExpenseLog ||
            moduleNames === Enums.ModuleNames.PersonalTimeOff ||
            moduleNames === Enums.ModuleNames.Invoice ||
            moduleNames === Enums.ModuleNames.ToDo ||
            moduleNames === Enums.ModuleNames.EmployeeReview ||
            moduleNames === Enums.ModuleNames.Lead ||
            moduleNames === Enums.ModuleNames.Prospect ||
            moduleNames === Enums.ModuleNames.Opportunity ||
            moduleNames === Enums.ModuleNames.Campaign ||
            moduleNames == Enums.ModuleNames.PurchaseOrder ||
            moduleNames == Enums.ModuleNames.VendorBill ||
            moduleNames == Enums.ModuleNames.Proposal) {
            // The row is marked read before navigating, whichever screen is opened.
            markAsRead(entity_id)
            val model = NotificationsCRUD
                .get(context!!, entity_id)
            // Proposals and purchase orders always go through the module list. A single one is
            // wrapped into a one-element entity list made from its own entity id.
            if (model?.entryType == Enums.ModuleNames.Proposal.getCode() || model?.entryType == Enums.ModuleNames.PurchaseOrder.getCode()) {
                if (!model.hasDetails) {
                    model.setHasDetails(true)
                    model.entities = arrayListOf(model.entity_ID)
                }
            }
            if (model?.hasDetails!!) {
                showModuleList(model)
                Toast.makeText(getContext(), "System filters are applied", Toast.LENGTH_LONG).show()
                Toast.makeText(getContext(), "System filters are applied", Toast.LENGTH_LONG).show()
            } else if (moduleNames === Enums.ModuleNames.EmployeeReview) {
                val intent = Intent(context, HrDetailHostActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.HrModules.Reviews)
                intent.putExtra("com.jalvovex.core.ui.key_parent_guid", model.entity_ID)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.EmployeeReview)
                if (context != null) {
                    context!!.startActivity(intent)
                }
            } else {
                // CRM modules receive the whole notification model as a Parcelable, and
                // CRMHomeActivity resolves the record from it.
                if (moduleNames === Enums.ModuleNames.Lead ||
                    moduleNames === Enums.ModuleNames.Prospect ||
                    moduleNames === Enums.ModuleNames.Opportunity ||
                    moduleNames === Enums.ModuleNames.Campaign) {
                    Toast.makeText(getContext(), "System filters are applied", Toast.LENGTH_LONG).show()
                    Toast.makeText(getContext(), "System filters are applied", Toast.LENGTH_LONG).show()
                    val intentCrm = Intent(context, CRMHomeActivity::class.java)
                    intentCrm.putExtra("com.jalvovex.core.ui.KEY_MODULE", moduleNames)
                    intentCrm.putExtra("com.jalvovex.core.ui.key_model", model as Parcelable)
                    startActivity(intentCrm)
                } else {
                    // Other single records are fetched in the background by the row's GUID, and
                    // the receiver's model-download branch opens the screen.
                    FetchModelDetailWFSyncIntentService.startActionGet(
                        context,
                        moduleNames,
                        guid
                    )
                }
            }
        } else {
            // Creating Alert Dialog with the available actions
            val pictureDialogBuilder = MaterialAlertDialogBuilder(context!!)
            pictureDialogBuilder.setTitle("")
            pictureDialogBuilder.setMessage("Choose your Action")
            pictureDialogBuilder.setPositiveButton("Delete") { dialog, which ->
                processDelete(entity_id)
            }
            val readStatusValue = Integer.valueOf(readStatus)
            val statusValue = readStatusValue
            // Read status comes from a view tag as text; only the unRead code adds the Mark Read
            // button.
            if (Enums.NotificationStatus.getCode(Enums.NotificationStatus.unRead) == statusValue) {
                pictureDialogBuilder.setNegativeButton(
                    "Mark Read"
                ) { dialog, which ->
                    markAsRead(entity_id)
                }
            }
            pictureDialogBuilder.show()
        }
    }

    /**
     * The sync service takes a list, so the single id is wrapped in a one-element list.
     */
    private fun markAsRead(entity_id: String) {
        val additionalEntityModel = ArrayList<String>()
        additionalEntityModel.add(entity_id)
        NotificationPageSyncIntentService.startActionMarkAsRead(context, additionalEntityModel)
    }

    /**
     * Deletes a single notification by sending a one-element batch to the same batch-delete path
     * that multi-select uses.
     */
    private fun processDelete(entity_id: String) {
        val deleteListModel = DeleteBatchEntityListModel()
        val additionalEntityModel = ArrayList<String>()
        additionalEntityModel.add(entity_id)
        deleteListModel.setEntityList(additionalEntityModel)
        NotificationPageSyncIntentService.startActionBatchDelete(context, deleteListModel)
    }

    /**
     * Because the loader is restarted here, the list queries again each time the fragment returns
     * to the foreground. The network receiver and the observer are added here and removed in
     * onPause.
     */
    override fun onResume() {
        super.onResume()

        networkReceiver = NetworkChangeReceiver()
        requireActivity().registerReceiver(
            networkReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        NetworkChangeReceiver.getObservable().addObserver(this)
        loaderManager
            .restartLoader(LOADER_REQUEST_CODE_ID, null, this)
    }

    /**
     * This undoes onResume's registration in reverse, so a background fragment gets no
     * connectivity updates.
     */
    override fun onPause() {
        super.onPause()
        requireActivity().unregisterReceiver(networkReceiver)
        NetworkChangeReceiver.getObservable().deleteObserver(this)
    }

    /**
     * When online, the spinner stays on until a download success or failure broadcast turns it
     * off. When offline, no sync starts, so the spinner is cleared here.
     */
    override fun onRefresh() {
        val isInternetAvailable = Utils.isInternetAvailablity(context!!)
        if (isInternetAvailable) {
            NotificationPageSyncIntentService.startActionGetPage(context, 25, pageNumber)
        } else {
            Snackbar.make(
                requireActivity().findViewById(android.R.id.content),
                R.string.offline_message,
                Snackbar.LENGTH_SHORT
            ).show()
            swipeListView.isRefreshing = false
        }
    }

    override fun onClick(v: View) {}

    /**
     * The action-mode title shows how many rows are checked, e.g. "3 " followed by the
     * selected-count string.
     */
    override fun onItemCheckedStateChanged(mode: ActionMode, position: Int, id: Long, checked: Boolean) {
        mode.title =
            listView.checkedItemCount.toString() + " " + resources.getString(R.string.selected_item_count)
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.message_list_cab, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        return false
    }

    /**
     * The checked ids are captured before mode.finish(), because ending the action mode clears the
     * ListView's selection. The delete dialog's callback uses the captured array.
     */
    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.list_delete -> {
                val toBeDeletedIds = listView.checkedItemIds
                if (isOnline) {
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.delete_confirmation)
                        .setMessage(
                            String.format(
                                context!!.getString(R.string.dialog_msg_delete),
                                "selected",
                                " item(s)"
                            )
                        )
                        .setPositiveButton(R.string.yes) { dialog: DialogInterface?, which: Int -> deleteCheckedEntries(toBeDeletedIds) }
                        .setNegativeButton(R.string.cancel) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                        .show()
                } else {
                    val message = "you are in offline mode"
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
                // The action mode ends right away, even while the confirmation dialog is still
                // open.
                mode.finish()
                return true
            }
            R.id.list_mark_read -> {
                val toBeReadIds = listView.checkedItemIds
                if (isOnline) {
                    markAsReadCheckedEntries(toBeReadIds)
                } else {
                    val message = "you are in offline mode"
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
                mode.finish()
                return true
            }
            else -> return false
        }
    }

    override fun onDestroyActionMode(mode: ActionMode) {}

    // marking as deleted using linked IDs
    private fun deleteCheckedEntries(toBeDeletedIds: LongArray?): LongArray? {
        // The ids are the adapter's row ids; each one is looked up through NotificationsCRUD to
        // get the notification_ID the batch delete expects.
        val additionalEntityModel = ArrayList<String>()
        if (toBeDeletedIds != null) {
            for (id in toBeDeletedIds) {
                val nModel = NotificationsCRUD
                    .get(context!!, id)
                additionalEntityModel.add(nModel!!.notification_ID)
            }
            val deleteListModel = DeleteBatchEntityListModel()
            deleteListModel.setEntityList(additionalEntityModel)
            NotificationPageSyncIntentService.startActionBatchDelete(context, deleteListModel)
        }
        return null
    }

    // mark checked entries as read using linked IDs
    private fun markAsReadCheckedEntries(toBeReadIds: LongArray?): LongArray? {
        // Like deleteCheckedEntries, this maps row ids to notification IDs, then sends them to the
        // mark-as-read service in a single call.
        val additionalEntityModel = ArrayList<String>()
        if (toBeReadIds != null) {
            for (id in toBeReadIds) {
                val nModel = NotificationsCRUD
                    .get(context!!, id)
                additionalEntityModel.add(nModel!!.notification_ID)
            }
            NotificationPageSyncIntentService.startActionMarkAsRead(context, additionalEntityModel)
        }
        return null
    }

    /**
     * An inner class, so it can reach the fragment's swipe layout, page number and startActivity.
     * LocalBroadcastManager delivers onReceive on the main thread, so touching views here is
     * allowed.
     */
    inner class NotificationListBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTIFICATION_BATCH_DELETE_STARTED_ACTION" -> {

                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTIFICATION_BATCH_DELETE_SUCCESS" -> {
                    // The extra holds one response per entity. Entities with no error are removed
                    // from local storage, while failed ones are collected by notification_ID
                    // together with their error message.
                    val error = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS")
                            as List<DeleteBatchEntitiesResponseModel>

                    val map: MutableMap<String, String> = HashMap()
                    for (responseModel in error) {
                        if (responseModel.error == null) {
                            NotificationsCRUD.remove(context, responseModel.entity.entity_ID)
                        } else {
                            val model = NotificationsCRUD
                                .get(requireContext(), responseModel.entity.entity_ID)
                            map[model!!.notification_ID] = responseModel.error.message ?: ""
                        }
                    }
                    //Convert Map to String
                    var errorMessage = ""
                    for ((key, value) in map) {
                        errorMessage += ActivitiesListFragment.Companion.formatAsHtml(key, value)
                    }

                    // After a batch delete the spinner stops. If the broadcast carries a module,
                    // the matching screen opens for the GUID in the same intent; other modules
                    // open nothing.
                    swipeListView.isRefreshing = false
                    val module = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE")
                            as? Enums.ModuleNames
                    when (module) {
                        Enums.ModuleNames.TimeEntry, Enums.ModuleNames.ExpenseLog -> {
                            val i1 = Intent(activity, ReviewerActivity::class.java)
                            // ReviewerActivity reads its record id from "key_id", while the other
                            // screens here read KEY_GUID or the parent GUID key.
                            i1.putExtra("key_id", intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"))
                            // NEW_TASK together with CLEAR_TOP removes any activities above an
                            // existing instance of the target before it is shown.
                            i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(i1)
                        }
                        Enums.ModuleNames.PersonalTimeOff -> {
                            val i2 = Intent(activity, PtoActivity::class.java)
                            i2.putExtra("com.jalvovex.core.ui.KEY_GUID", intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"))
                            i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(i2)
                        }
                        Enums.ModuleNames.Invoice -> {
                            val i3 = Intent(activity, InvoiceActivity::class.java)
                            i3.putExtra("com.jalvovex.core.ui.key_parent_guid", intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"))
                            i3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            i3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(i3)
                        }
                        Enums.ModuleNames.VendorBill -> {
                            val i3 = Intent(activity, VendorBillActivity::class.java)
                            i3.putExtra("com.jalvovex.core.ui.key_parent_guid", intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"))
                            i3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            i3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(i3)
                        }
                        Enums.ModuleNames.ToDo -> {
                            val i6 = Intent(activity, ToDoDetailEditActivity::class.java)
                            i6.putExtra("com.jalvovex.core.ui.KEY_GUID", intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"))
                            i6.putExtra("todo_files_code_opening_mode_value", "edit_mode")
                            i6.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Reminders.getCode())
                            i6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            i6.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(i6)
                        }
                        else -> {
                        }
                    }
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTIFICATION_DOWNLOAD_STARTED_ACTION" -> swipeListView.isRefreshing = true
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTIFICATION_DOWNLOAD_SUCCESS_ACTION" -> swipeListView.isRefreshing = false
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTIFICATION_MARK_AS_READ_STARTED_ACTION" -> {
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTIFICATION_MARK_AS_READ_SUCCESS_ACTION" -> {
                    // After marking rows read, page 0 is fetched again so the read markers reflect
                    // the server's state.
                    NotificationPageSyncIntentService.startActionGetPage(this@NotificationsListFragment.context, 25, pageNumber)
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION" -> {
                    // Unlike the delete branch, this is a hard cast, so the broadcast must carry a
                    // ModuleNames under the module key.
                    swipeListView.isRefreshing = false
                    val module = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE")
                            as Enums.ModuleNames
                    when (module) {
                        // Reviewer is handled here together with time and expense entries, and all
                        // three open ReviewerActivity.
                        Enums.ModuleNames.TimeEntry, Enums.ModuleNames.ExpenseLog, Enums.ModuleNames.Reviewer -> {
                            val i1 = Intent(activity, ReviewerActivity::class.java)
                            i1.putExtra("key_id", intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"))
                            i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(i1)
                        }
                        Enums.ModuleNames.PersonalTimeOff -> {
                            val i2 = Intent(activity, PtoActivity::class.java)
                            i2.putExtra("com.jalvovex.core.ui.KEY_GUID", intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"))
                            i2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            i2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(i2)
                        }
                        Enums.ModuleNames.Invoice -> {
                            val i3 = Intent(activity, InvoiceActivity::class.java)
                            i3.putExtra("com.jalvovex.core.ui.key_parent_guid", intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"))
                            i3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            i3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(i3)
                        }
                        Enums.ModuleNames.VendorBill -> {
                            val i3 = Intent(activity, VendorBillActivity::class.java)
                            i3.putExtra("com.jalvovex.core.ui.key_parent_guid", intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"))
                            i3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            i3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(i3)
                        }
                        Enums.ModuleNames.ToDo -> {
                            val i6 = Intent(activity, ToDoActivity::class.java)
                            i6.putExtra("com.jalvovex.core.ui.KEY_GUID", intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"))
                            i6.putExtra("todo_files_code_opening_mode_value", "edit_mode")
                            i6.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Reminders.getCode())
                            i6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            i6.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(i6)
                        }
                        else -> Toast.makeText(
                            context,
                            "Error Occured, try again Later",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION_STARTED" -> swipeListView.isRefreshing =
                    true
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION_FAILED" -> {
                    // Shows the service's result message when one is present and a fixed fallback
                    // text otherwise.
                    swipeListView.isRefreshing = false
                    val resultMessage = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                    if (resultMessage != null) {
                        Toast.makeText(context, resultMessage, Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(context, "Details couldn't be fetched", Toast.LENGTH_SHORT).show()
                    }
                }
                "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_DOWNLOAD_FAILURE",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTIFICATION_DOWNLOAD_FAILURE_ACTION" -> {
                    // Both failure actions stop the spinner and show the message carried by the
                    // broadcast.
                    swipeListView.isRefreshing = false
                    Toast.makeText(
                        context,
                        intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
    }

    /**
     * Opens the module's list screen on the dashboard with the notification model attached. The
     * custom action tells DashBoard that the list was opened from a notification. A null model
     * does nothing, and entryType must be set.
     */
    private fun showModuleList(notifModel: NotificationModel?) {

        if (notifModel == null) return

        val dashboardIntent = Intent(activity, DashBoard::class.java)
        dashboardIntent.action = "com.jalvovex.core.ui.OPEN_LIST_FROM_NOTIFICATION"
        dashboardIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.fromCode(notifModel.entryType!!))
        dashboardIntent.putExtra("com.jalvovex.core.ui.key_model", notifModel)
        dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(dashboardIntent)
    }

    /**
     * The observable passes the connectivity state as a Boolean; only a change to offline shows a
     * Snackbar, while coming back online just updates the flag.
     */
    override fun update(observable: Observable, arg: Any) {
        isOnline = arg as Boolean
        if (!isOnline) Snackbar.make(contentView, R.string.internet_offline_status, Snackbar.LENGTH_LONG)
            .show()
    }

    companion object {
        /**
         * Every initLoader and restartLoader call uses this id, so a restart replaces the single
         * notifications loader instead of adding a second one.
         */
        private const val LOADER_REQUEST_CODE_ID = 77

        /**
         * Paired with toViews by index: EntryID fills the text view, Status the read marker,
         * EntryType the module icon and ActionDateFriendly the duration label. The ViewBinder
         * handles all four.
         */
        var fromColumns =
            arrayOf(
                "EntryID",
                "Status",
                "EntryType",
                "ActionDateFriendly"
            )

        var toViews = intArrayOf(
            R.id.textViewProjectListItem,
            R.id.readUnReadIcon,
            R.id.imageViewNotificationListItem,
            R.id.tvDurationLabel,
        )

        /**
         * The three values are stored only when the module is not "" and at least one id is not
         * "". null counts as not "", so newInstance(null, null, null) still stores three nulls,
         * and onCreate's blank checks then skip the deep link.
         */
        fun newInstance(
            recordId: String?,
            recordIds: String?,
            module: String?
        ): NotificationsListFragment {
            val args = Bundle()
            if ((recordIds != "" || recordId != "") && module != "") {
                args.putString("com.jalvovex.core.ui.KEY_GUID", recordId)
                args.putString("com.jalvovex.core.ui.KEY_GUIDS", recordIds)
                args.putString("com.jalvovex.core.ui.KEY_MODULE", module)
            }
            val fragment = NotificationsListFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
