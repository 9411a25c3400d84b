/*
 * Shows the stored notes in a ListView, fed by a CursorLoader on the notes content provider, while
 * background IntentServices download pages of 25 notes into local storage. When the view is
 * created while online, local notes are cleared and page 0 is requested. Scrolling onto the
 * loading footer requests the next page, or the next search page. The loader is restarted with or
 * without search text whenever the query, filter result or resume state changes. Period and
 * category choices arrive through the activity-scoped PeriodFilterViewModel, and the security
 * module's flags gate reading, adding and deleting. Deletions show a blocking progress dialog that
 * mHandler dismisses when the upload service calls back.
 */
package com.jalvovex.core.ui.notes

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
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
import androidx.lifecycle.ViewModelProvider
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.auxilary.NoteCategoryModel
import com.jalvovex.core.model.security.SecurityModuleModel
import com.jalvovex.core.poseidon.storage.crud.NoteCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.note.NoteProviderContract
import com.jalvovex.core.poseidon.sync.pagedsync.NotesPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.pagedsearch.NotesSearchSyncIntentService
import com.jalvovex.core.poseidon.sync.uploadsync.NotesSyncUploadIntentService
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.dashboard.noteswidget.DashboardNoteEditActivity
import com.jalvovex.core.ui.dashboard.noteswidget.DashboardNotesActivity
import com.jalvovex.core.ui.filter.periodfilter.PeriodDateFilter
import com.jalvovex.core.ui.filter.periodfilter.PeriodFilterModel
import com.jalvovex.core.ui.filter.periodfilter.PeriodFilterViewModel
import com.jalvovex.core.ui.filter.periodfilter.ProductivityCategoriesFragment
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.notes.adapter.NotesListAdapter
import com.jalvovex.core.ui.observers.NetworkChangeReceiver
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView

import java.util.ArrayList
import java.util.Observable
import java.util.Observer

import kotlin.jvm.JvmStatic

/**
 * The fragment is its own listener for loader callbacks, row clicks, pull-to-refresh,
 * multi-select, search text, network status and upload-service results, so it passes `this` to
 * each of those registrations.
 */
class NotesListFragment : Fragment(), LoaderManager.LoaderCallbacks<Cursor>,
    AdapterView.OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener, AbsListView.MultiChoiceModeListener,
    SearchView.OnQueryTextListener, View.OnClickListener, Observer,
    NotesSyncUploadIntentService.OnErrorListener,
    NotesSyncUploadIntentService.OnSucessListener {
    /**
     * Captured in onCreate and used later for the adapter, the unfiltered loader, toasts and note
     * lookups during deletion.
     */
    private var ctx: Context? = null
    /**
     * Chosen once in onCreate and reused for every row click, which adds its extras before
     * starting it.
     */
    private var mIntentEditNotes: Intent? = null
    private var simpleCursorAdapter: SimpleCursorAdapter? = null
    private var searchView: SearchView? = null
    private lateinit var confirmationDialogBuilder: MaterialAlertDialogBuilder
    private var dialogBuilder: MaterialAlertDialogBuilder? = null
    private var swipeListView: SwipeRefreshLayout? = null
    /**
     * Read from the arguments and 0 when none are given; onItemClick treats 0 or -1 as unknown and
     * takes the note's own entryType instead.
     */
    private var entryType = 0
    /**
     * May be null or blank; in dashboard or productivity mode, onItemClick then falls back to the
     * note's linkedRecord_ID.
     */
    private var parent_entity_id: String? = null
    /**
     * Cursor count from the previous load; onLoadFinished hides the footer when a load returns the
     * same count, meaning paging added no rows.
     */
    var prevListItem = 0
    /**
     * Loading footer at the end of the list; the scroll listener shows it and onLoadFinished hides
     * it.
     */
    private var footer: View? = null
    private var listView: ListView? = null
    /**
     * Shows the add button and the period/category card, keeps the filter menu item visible, and
     * selects DashboardNotesActivity as the editor.
     */
    private var fromProductivityTools = false
    private lateinit var sharedVM: PeriodFilterViewModel
    /**
     * Last period choice from the view model, handed back to PeriodDateFilter so it opens with
     * that choice selected.
     */
    private var selectedItem = 0
    /**
     * Empty until a category is picked; it is sent in every PeriodFilterModel.
     */
    private var noteCategoryID: String = ""
    private var contentView: View? = null
    /**
     * Stays false until the network observable calls update, so opening a note and deleting are
     * refused until the first status arrives.
     */
    private var isOnline = false
    /**
     * Created by showProgressDialog; dismissed by mHandler or by the failure broadcast.
     */
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * A new instance is registered in each onResume and unregistered in onPause.
     */
    var networkReceiver: NetworkChangeReceiver? = null
    /**
     * Set by onCreateActionMode so onDestroyOptionsMenu can finish a selection still in progress.
     */
    private var actionMode: ActionMode? = null
    var securityModuleModel = SecurityModuleModel()
    /**
     * Column handed to the remote search service; the same two columns appear in the local LIKE
     * query in onCreateLoader.
     */
    private val SEARCH_PROPERTY = "Notes1"
    /**
     * Anonymous ArrayList subclass whose init block adds the searchable columns.
     */
    var SEARCH_PROPERTIES: ArrayList<String> = object : ArrayList<String>() {
        init {
            add("Notes1")
            add("NoteCategoryID")
        }
    }
    /**
     * Request code for FilterActivity; onActivityResult reloads for this code whatever the result
     * code is.
     */
    private val REQUEST_APPLY_NOTES_FILTER = 2131
    /**
     * Registered with LocalBroadcastManager in onResume and removed in onPause, so sync progress
     * only updates the list while it is visible.
     */
    private var notesBroadcastReceiver: NotesBroadcastReceiver = NotesBroadcastReceiver()
    /**
     * Together with startDate and endDate this forms the Triple inside each PeriodFilterModel; the
     * dates stay empty strings until the view model supplies values.
     */
    private var timePeriod: Int = Enums.FilterTimePeriod.allDates.code
    private var endDate: String = ""
    private var startDate: String = ""
    /**
     * The callback dismisses the progress dialog for any message, success (what 1) or error (what
     * -1), and returns false, so Handler.handleMessage also runs.
     */
    var mHandler =
        Handler(Handler.Callback {
            myLoadingDialog!!.dismiss()
            false
        })
    /**
     * Starts as an empty Module; onCreate replaces it with the one from DashBoard, which the
     * nullable type allows to be null.
     */
    private var securityModuleNotes: com.jalvovex.core.model.security.Module? =
        com.jalvovex.core.model.security.Module()
    /**
     * All four permission flags default to true; setNotesSecurity overwrites each one only when
     * its permission entry is present.
     */
    var allowReadBooleanNotes = true
    var allowAddBooleanNotes = true
    var allowDeleteBooleanNotes = true
    var allowUpdateBooleanNotes = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // set Date Mutable Live Data
        sharedVM = ViewModelProvider(requireActivity()).get(
            PeriodFilterViewModel::class.java
        )
        // Security rules come from DashBoard's shared model rather than from the fragment
        // arguments.
        securityModuleNotes =
            DashBoard.securityModuleModel.getNotesSecurityModule()
        ctx = context
        confirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        dialogBuilder = MaterialAlertDialogBuilder(requireContext())
        // Without arguments, the fragment keeps entryType 0, a null parent and non-productivity
        // mode.
        if (arguments != null) {
            parent_entity_id = arguments?.getString("com.jalvovex.core.ui.key_parent_guid")
            entryType =
                requireArguments().getInt("com.jalvovex.core.ui.key_entrytype")
            fromProductivityTools =
                requireArguments().getBoolean("com.jalvovex.core.ui.KEY_BOOLEAN")
        }
        // For the all-activities module or productivity mode, the dashboard editor is used and
        // receives the full note model; other modules use NotesActivity, which receives only the
        // note GUID.
        mIntentEditNotes = if (entryType == Enums.ModuleNames.AllCrmActivities.code || fromProductivityTools) {
            Intent(
                activity, DashboardNotesActivity::class.java
            )
        } else {
            Intent(activity, NotesActivity::class.java)
        }
        // Starts with no cursor; onLoadFinished supplies one through swapCursor, and
        // fromColumns[i] is bound to toViews[i].
        simpleCursorAdapter = NotesListAdapter(
            ctx,
            R.layout.note_note_list_item,
            null,
            fromColumns,
            toViews,
            0
        )
        // Returning true means the binder set the view itself; false leaves the column to the
        // adapter's own binding.
        val binder =
            SimpleCursorAdapter.ViewBinder { view, cursor, columnIndex ->
                if (columnIndex == cursor.getColumnIndex("NoteDate")) {
                    (view as TextView).text =
                        fetchNotesDate(cursor.getString(columnIndex), context).orEmpty()
                    // fetchNotesDate returns null when parsing fails, so the date text becomes
                    // empty.
                    true
                } else if (columnIndex == cursor.getColumnIndex("Notes1")) {
                    (view as TextView).text =
                        UIutils.convertHtmlToText(cursor.getString(columnIndex))
                    true
                } else if (columnIndex == cursor.getColumnIndex("pending_status")) {
                    val imageView = view as ImageView
                    // A non-null pending value shows the indicator icon, and null hides it.
                    if (!cursor.isNull(cursor.getColumnIndex("pending_status"))
                    ) {
                        imageView.visibility = View.VISIBLE
                    } else {
                        imageView.visibility = View.GONE
                    }
                    true
                } else if (columnIndex == cursor.getColumnIndex("pending_message")) {
                    val mImageView = view as ImageView
                    if (!cursor.isNull(cursor.getColumnIndex("pending_message"))
                    ) {
                        mImageView.visibility = View.VISIBLE
                    } else {
                        mImageView.visibility = View.GONE
                    }
                    true
                } else {
                    // NoteCategoryID and HasLinkedFiles reach this branch and use the adapter's
                    // default binding.
                    false
                }
            }
        simpleCursorAdapter?.viewBinder = binder
    }

    override fun onCreateView(inflator: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflator.inflate(R.layout.note_fragment_notes_list, container, false)
        // Must run before the sync request and the empty-view setup below, because both read
        // allowReadBooleanNotes.
        setNotesSecurity()
        // Offline, the stored notes stay and the loader shows them. Online, storage is cleared
        // even without read permission, and page 0 (25 notes) is only requested when reading is
        // allowed.
        if (Utils.isInternetAvailablity(context)) {
            NoteCRUD.removeAll(context)
            if (allowReadBooleanNotes) NotesPageSyncIntentService.startActionGetPage(
                context,
                25,
                0,
                parent_entity_id,
                entryType,
                PeriodFilterModel(
                    Triple(
                        timePeriod,
                        startDate,
                        endDate
                    ), noteCategoryID
                )
            )
        }
        // Kept so update can anchor the offline snackbar.
        contentView = view
        listView = view.findViewById<View>(R.id.listViewNotes) as ListView
        listView!!.setMultiChoiceModeListener(this)
        val editNote =
            view.findViewById<View>(R.id.fabNotes) as FloatingActionButton
        // Only productivity mode reveals the add button and the period/category card here.
        if (fromProductivityTools) {
            editNote.visibility = View.VISIBLE
            val periodFilterCardView: MaterialCardView =
                view.findViewById(R.id.CardPeriod)
            periodFilterCardView.visibility = View.VISIBLE
            val textViewPeroid: MaterialTextView = view.findViewById(com.bqecore.R.id.textViewPeriod)
            val textViewFilter: MaterialTextView = view.findViewById(com.bqecore.R.id.textViewCategory)
            // The chosen period comes back through sharedVM and triggers a refetch via
            // fetchResult.
            textViewPeroid.setOnClickListener {
                val periodDateFilter = PeriodDateFilter(requireActivity())
                periodDateFilter.applyPeriod(
                    requireActivity(),
                    selectedItem,
                    startDate,
                    endDate
                )
            }
            // The picked category comes back through sharedVM.noteCategory.
            textViewFilter.setOnClickListener {
                ProductivityCategoriesFragment.newInstance(Enums.ModuleNames.Notes)
                    .show(
                        requireFragmentManager(),
                        "NoteCategoriesFragment"
                    )
            }
        }
        // Opens the editor in new mode, using the current account's empId as the parent; without
        // add permission it shows the security snackbar.
        editNote.setOnClickListener {
            if (allowAddBooleanNotes) {
                val noteIntent = Intent(
                    activity, DashboardNoteEditActivity::class.java
                )
                noteIntent.putExtra(
                    "notes_code_opening_mode_value",
                    "new_mode"
                )
                val accountModel =
                    LocalAccountAccessor(context).currentAccount
                noteIntent.putExtra("com.jalvovex.core.ui.key_parent_guid", accountModel?.empId)
                startActivity(noteIntent)
            } else {
                UIutils.snackBarOfflineMessage(
                    context,
                    requireView(),
                    Enums.SnackBarMessage.security
                )
            }
        }
        // Needed so onCreateOptionsMenu runs and creates the SearchView that the scroll listener
        // reads.
        setHasOptionsMenu(true)
        swipeListView = view.findViewById<View>(R.id.swipeToRefreshNoteList) as SwipeRefreshLayout
        swipeListView!!.setOnRefreshListener(this)
        listView!!.setAdapter(simpleCursorAdapter)
        listView!!.setOnItemClickListener(this)
        // Without read permission, the empty view shows the permission section instead of the
        // usual empty text and image.
        listView!!.setEmptyView(view.findViewById(com.bqecore.R.id.emptyLayoutGeneralList))
        if (!allowReadBooleanNotes) {
            listView!!.getEmptyView().findViewById<View>(R.id.permissionSection)
                .visibility = View.VISIBLE
            (listView!!.getEmptyView().findViewById<View>(R.id.textViewEmptyList) as TextView).visibility =
                View.GONE
            (listView!!.getEmptyView().findViewById<View>(R.id.imageViewEmptyList) as ImageView).visibility =
                View.GONE
        } else {
            listView!!.getEmptyView().findViewById<View>(R.id.permissionSection)
                .visibility = View.GONE
            (listView!!.getEmptyView().findViewById<View>(R.id.textViewEmptyList) as TextView).visibility =
                View.VISIBLE
            (listView!!.getEmptyView().findViewById<View>(R.id.imageViewEmptyList) as ImageView).visibility =
                View.VISIBLE
        }
        // An empty bundle has no search text, so the first load shows every stored note; every
        // later restart reuses the same id, which replaces this query.
        loaderManager.initLoader(0xc, Bundle(), this)
        // Added with isSelectable false, so it is never clickable or checkable.
        footer = inflator.inflate(R.layout.listview_loading_footer, null)
        listView!!.addFooterView(footer, null, false)
        // Requests the next page when the user scrolls onto the footer at the bottom of the list.
        listView!!.setOnScrollListener(object : AbsListView.OnScrollListener {
            var previousTotalItemCount = 0
            private var scrollState = 0
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                this.scrollState = scrollState
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // Skips the top position so the initial layout pass does not trigger paging.
                if (firstVisibleItem != 0) {
                    if (firstVisibleItem + visibleItemCount == totalItemCount) {
                        val listViewHeight = listView!!.height
                        // The footer's bottom equal to the list height means it sits exactly at
                        // the bottom edge.
                        if (footer != null && listViewHeight == footer!!.bottom) {
                            if (totalItemCount < previousTotalItemCount) previousTotalItemCount = totalItemCount
                            // Triggers on a touch scroll at the end, or on any fling.
                            if ((firstVisibleItem + visibleItemCount >= totalItemCount
                                        && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
                            ) {
                                // Stays visible until onLoadFinished sees an unchanged count.
                                footer?.visibility = View.VISIBLE
                                // The page index counts the footer in totalItemCount: 25 notes
                                // plus the footer gives 26 / 25 = 1, and 50 plus the footer gives
                                // 51 / 25 = 2. This line needs the SearchView from
                                // onCreateOptionsMenu to exist, and blank search text picks paged
                                // download over paged search.
                                if (searchView!!.query.toString().trim { it <= ' ' }.equals("", ignoreCase = true)) NotesPageSyncIntentService.startActionGetPage(
                                    context,
                                    25,
                                    Math.abs(totalItemCount / 25),
                                    parent_entity_id,
                                    null,
                                    PeriodFilterModel(
                                        Triple(
                                            timePeriod,
                                            startDate,
                                            endDate
                                        ), noteCategoryID
                                    )
                                ) else NotesSearchSyncIntentService.startActionSearch(
                                    context,
                                    SEARCH_PROPERTY,
                                    searchView!!.query.toString(),
                                    25,
                                    Math.abs(totalItemCount / 25),
                                    SEARCH_PROPERTIES,
                                    parent_entity_id
                                )
                            }
                        }
                    }
                }
            }
        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These four observers only store values and ignore nulls, so earlier values stay; nothing
        // is fetched until fetchResult fires.
        sharedVM.selectedItem.observe(
            viewLifecycleOwner,
            { item: Int? ->
                if (item != null) selectedItem = item
            }
        )
        sharedVM.timePeriod.observe(
            viewLifecycleOwner,
            { time: Int? ->
                if (time != null) timePeriod = time
            }
        )
        sharedVM.startDate.observe(
            viewLifecycleOwner,
            { start: String? ->
                if (start != null) startDate = start
            }
        )
        sharedVM.endDate.observe(
            viewLifecycleOwner,
            { end: String? ->
                if (end != null) {
                    endDate = end
                }
            }
        )
        // Relabels the period, shows the spinner only when reading is allowed, clears storage and
        // requests page 0 with the current filter. LiveData redelivers its latest value to a new
        // observer, so a value set earlier also triggers this on view creation.
        sharedVM.fetchResult.observe(
            viewLifecycleOwner,
            {
                this@NotesListFragment.view?.findViewById<MaterialTextView>(R.id.textViewPeriod)
                    ?.text = Enums.FilterTimePeriod.fromCodeString(timePeriod)
                swipeListView?.isRefreshing = allowReadBooleanNotes
                NoteCRUD.removeAll(context)
                if (allowReadBooleanNotes) NotesPageSyncIntentService.startActionGetPage(
                    context,
                    25,
                    0,
                    parent_entity_id,
                    entryType,
                    PeriodFilterModel(
                        Triple(
                            timePeriod,
                            startDate,
                            endDate
                        ), noteCategoryID
                    )
                )
            }
        )
        sharedVM.noteCategory.observe(
            viewLifecycleOwner,
            { category: Any? ->
                if (category != null) {
                    // The LiveData carries Any, so the value is cast back to NoteCategoryModel;
                    // its ID then goes into every later PeriodFilterModel.
                    val model = category as NoteCategoryModel
                    this@NotesListFragment.view!!.findViewById<MaterialTextView>(R.id.textViewCategory)
                        .text = model.name
                    noteCategoryID = model.noteCategory_ID
                    swipeListView?.isRefreshing = true
                    NoteCRUD.removeAll(context)
                    NotesPageSyncIntentService.startActionGetPage(
                        context,
                        25,
                        0,
                        parent_entity_id,
                        null,
                        PeriodFilterModel(
                            Triple(
                                timePeriod,
                                startDate,
                                endDate
                            ), noteCategoryID
                        )
                    )
                }
            }
        )
    }

    /**
     * A null module, or a null entry inside it, leaves the matching flag at its default of true.
     */
    private fun setNotesSecurity() {
        if (securityModuleNotes != null) {
            if (securityModuleNotes!!.allow_Add_New != null)
                allowAddBooleanNotes = securityModuleNotes!!.allow_Add_New.isAccessible
            if (securityModuleNotes!!.allow_Delete != null)
                allowDeleteBooleanNotes = securityModuleNotes!!.allow_Delete.isAccessible
            if (securityModuleNotes!!.allow_Read != null)
                allowReadBooleanNotes = securityModuleNotes!!.allow_Read.isAccessible
            if (securityModuleNotes!!.allow_Update != null)
                allowUpdateBooleanNotes = securityModuleNotes!!.allow_Update.isAccessible
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // reopen is always hidden; the filter item is hidden unless the fragment is in
        // productivity mode.
        menu.findItem(R.id.reopen)?.isVisible = false
        if (!fromProductivityTools)
        menu.findItem(R.id.menu_item_list_filter)?.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menuIn: Menu, inflater: MenuInflater) {
        // Clears the host's items before inflating this menu, so only this fragment's items
        // appear.
        menuIn.clear()
        inflater.inflate(R.menu.leads_menu, menuIn)
        // Rebuilding the menu also creates a new SearchView with no text, so the loader resets to
        // the unfiltered query.
        loaderManager.restartLoader(0xc, Bundle(), this)
        searchView =
            menuIn.findItem(R.id.list_search).actionView as SearchView
        searchView!!.setOnQueryTextListener(this)
        searchView!!.setOnSearchClickListener(this)
        val closeButton =
            searchView!!.findViewById<View>(R.id.search_close_btn) as ImageView
        // Closing the search collapses the view and reloads all stored notes.
        closeButton.setOnClickListener {
            if (!searchView!!.isIconified) {
                searchView!!.isIconified = true
            }
            loaderManager.restartLoader(0xc, Bundle(), this@NotesListFragment)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_list_filter -> {
                // Sends the module, parent, entry type and current period model, so FilterActivity
                // opens with the active filter.
                val filterIntent = Intent(
                    activity, FilterActivity::class.java
                )
                filterIntent.putExtra(
                    "com.jalvovex.core.ui.KEY_MODULE",
                    Enums.ModuleNames.Notes
                )
                filterIntent.putExtra(
                    "com.jalvovex.core.ui.key_parent_guid",
                    parent_entity_id
                )
                filterIntent.putExtra(
                    "com.jalvovex.core.ui.key_entrytype",
                    entryType
                )
                filterIntent.putExtra(
                    "com.jalvovex.core.ui.KEY_PERIOD_MODEL",
                    PeriodFilterModel(
                        Triple(
                            timePeriod,
                            startDate,
                            endDate
                        ), noteCategoryID
                    )
                )
                startActivityForResult(
                    filterIntent,
                    REQUEST_APPLY_NOTES_FILTER
                )
                true
            }
            else -> false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code is checked; the loader restarts unfiltered, and data is not read
        // here.
        if (requestCode == REQUEST_APPLY_NOTES_FILTER) {
            loaderManager.restartLoader(0xc, Bundle(), this)
        }
    }

    override fun onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu()
        // Finishes any selection still in progress when the menu goes away.
        if (actionMode != null) {
            onDestroyActionMode(actionMode!!)
        }
    }

    /**
     * The loader id is ignored; only the bundle decides the query. Trimmed search text such as
     * "abc" becomes the LIKE argument "%abc%" for both Notes1 and NoteCategoryID, while missing or
     * blank text selects every row.
     */
    override fun onCreateLoader(i: Int, bundle: Bundle?): Loader<Cursor> {
        var query: String? = ""
        if (bundle != null && bundle["com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE"] != null) {
            query =
                bundle["com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE"].toString().trim { it <= ' ' }
        }
        var cursorLoader: CursorLoader? = null
        if (!query.equals("", ignoreCase = true)) {
            cursorLoader =
                CursorLoader(
                    requireActivity(), NoteProviderContract.NoteProv.CONTENT_URI, null,
                    "Notes1 LIKE ?  OR NoteCategoryID LIKE ? ", arrayOf("%$query%", "%$query%"), null
                )
        } else {
            cursorLoader = CursorLoader(ctx!!, NoteProviderContract.NoteProv.CONTENT_URI, null, null, null, null)
        }
        return cursorLoader
    }

    override fun onResume() {
        // Only these three paged-sync actions are handled by NotesBroadcastReceiver.
        val filters: ArrayList<String> = ArrayList()
        filters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTES_WIDGET_DOWNLOAD_STARTED_ACTION")
        filters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTES_WIDGET_DOWNLOAD_SUCCESS_ACTION")
        filters.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION")
        val intentFilter: IntentFilter = BroadcastUtils.buildIntentFilter(filters)
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(notesBroadcastReceiver, intentFilter)
        networkReceiver =
            NetworkChangeReceiver()
        requireActivity().registerReceiver(
            networkReceiver, IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION
            )
        )
        // Joining the observable is what lets update set isOnline.
        NetworkChangeReceiver.getObservable().addObserver(this)
        // Reloads unfiltered so rows written while paused are shown.
        loaderManager.restartLoader(0xc, Bundle(), this)
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume, so both receivers and the observer are held only while resumed.
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(notesBroadcastReceiver)
        requireActivity().unregisterReceiver(networkReceiver)
        NetworkChangeReceiver.getObservable().deleteObserver(this)
    }

    override fun onLoadFinished(cursorLoader: Loader<Cursor>, cursor: Cursor) {
        // Hands the new cursor to the adapter; the loader keeps ownership of the cursor it
        // delivers.
        simpleCursorAdapter!!.swapCursor(cursor)
        if (swipeListView!!.isRefreshing) swipeListView!!.isRefreshing = false
        // For example, counts 25 then 50 are stored, but a second 50 means the last page request
        // added nothing, so the footer is hidden.
        if (prevListItem != cursor.count) {
            prevListItem = cursor.count
        } else if (prevListItem == cursor.count) {
            footer!!.visibility = View.GONE
        }
    }

    override fun onLoaderReset(cursorLoader: Loader<Cursor>) {
        // Drops the adapter's reference before the loader releases the cursor.
        simpleCursorAdapter!!.swapCursor(null)
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // Notes open only while online; otherwise a toast is shown.
        if (isOnline) {
            var entryTypeLocal = entryType
            var parentId = parent_entity_id
            if (entryType == Enums.ModuleNames.AllCrmActivities.code || fromProductivityTools) {
                // The row view's tag is the note's key, used to load the stored note so the
                // dashboard editor gets the full model.
                val preljson = NoteCRUD.get(context, view.tag.toString())
                if (parent_entity_id == null || parent_entity_id!!.isBlank())
                    parentId = preljson?.linkedRecord_ID
                // For example, an entryType of 0 with a stored note whose entryType is 5 passes 5,
                // and a missing note passes 0.
                if (entryType == 0 || entryType == -1) entryTypeLocal = preljson?.entryType ?: 0
                mIntentEditNotes!!.putExtra(
                    "notes_opening_mode_value",
                    "edit_mode"
                )
                mIntentEditNotes!!.putExtra("com.jalvovex.core.ui.key_entrytype", entryTypeLocal)
                mIntentEditNotes!!.putExtra(
                    "com.jalvovex.core.authority.KEY_NOTES_SECURITY",
                    securityModuleNotes
                )
                mIntentEditNotes!!.putExtra("com.jalvovex.core.ui.key_parent_guid", parentId)
                mIntentEditNotes!!.putExtra("com.jalvovex.core.ui.key_model", preljson)
            } else {
                // Other modules pass only the GUID, so the editor loads the note itself.
                mIntentEditNotes!!.putExtra("com.jalvovex.core.ui.key_parent_guid", parent_entity_id)
                mIntentEditNotes!!.putExtra("com.jalvovex.core.ui.KEY_GUID", view.tag.toString())
                mIntentEditNotes!!.putExtra("notes_opening_mode_value", "edit_mode")
                mIntentEditNotes!!.putExtra("com.jalvovex.core.ui.key_entrytype", entryType)
                mIntentEditNotes!!.putExtra(
                    "com.jalvovex.core.authority.KEY_NOTES_SECURITY",
                    securityModuleNotes
                )
            }
            startActivity(mIntentEditNotes!!)
        } else {
            Toast.makeText(ctx, "cannot be opened in ofline mode", Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onRefresh() {
        // Online, the page 0 request does not clear storage first; the spinner is stopped by the
        // sync broadcasts or onLoadFinished. Offline, the spinner is stopped at once.
        if (Utils.isInternetAvailablity(ctx)) {
            callSync()
            swipeListView!!.isRefreshing = true
        } else {
            Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT)
                .show()
            swipeListView!!.isRefreshing = false
        }
    }

    private fun callSync() {
        // The same read-permission gate as the initial load; entryType is passed as null here.
        if (allowReadBooleanNotes) {
            NotesPageSyncIntentService.startActionGetPage(
                context,
                25,
                0,
                parent_entity_id,
                null,
                PeriodFilterModel(
                    Triple(
                        timePeriod,
                        startDate,
                        endDate
                    ), noteCategoryID
                )
            )
        }
    }

    override fun onItemCheckedStateChanged(mode: ActionMode, position: Int, id: Long, checked: Boolean) {
        // The title shows the checked count, for example "3" followed by the selected-item string.
        mode.title = listView!!.checkedItemCount.toString() + " " + resources.getString(R.string.selected_item_count)
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        actionMode = mode
        mode.menuInflater.inflate(R.menu.list_cab, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // False tells the framework the action menu did not change.
        return false
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = when (item.itemId) {
        R.id.list_delete -> {
            // Read before the dialog opens, because mode.finish below clears the checked state.
            // CursorAdapter reports stable ids, so these are the rows' _id values.
            val toBeDeletedIds = listView!!.checkedItemIds
            // Permission and connectivity both present ask for confirmation; offline shows its own
            // message, and online without permission shows the security snackbar.
            if (allowDeleteBooleanNotes && isOnline) {
                confirmationDialogBuilder.setTitle(R.string.delete_confirmation)
                    .setMessage(String.format(requireContext().getString(R.string.dialog_msg_delete), "selected", " item(s)"))
                    .setPositiveButton(R.string.yes) { _, _ ->
                        deleteCheckedEntries(toBeDeletedIds)
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }.show()
            } else if(!isOnline){
                Snackbar.make(requireView(), "You cannot delete in offline mode.", Snackbar.LENGTH_SHORT).show()
            } else {
                UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
            }
            // The selection ends in every branch while the dialog stays open.
            mode.finish()
            true
        }
        else -> {
            false
        }
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        mode.finish()
    }

    /**
     * Each row id is resolved to a stored note, whose note_ID goes to the upload service with this
     * fragment as the success and error listener. One progress dialog covers the whole batch, and
     * the first callback posted to mHandler dismisses it.
     */
    private fun deleteCheckedEntries(toBeDeletedIds: LongArray?): LongArray? {
        if (toBeDeletedIds != null) {
            toBeDeletedIds.forEach {
                val entry = NoteCRUD.get(ctx, it)

                NotesSyncUploadIntentService.startActionDelete(
                    context,
                    entry!!.note_ID,
                    this,
                    null,
                    null
                )
            }
            showProgressDialog()
        }
        return null
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // A submit fetches matching notes from the server, page 0 of 25, and also filters the
        // local list; returning true marks the query as handled.
        NotesSearchSyncIntentService.startActionSearch(
            context,
            SEARCH_PROPERTY,
            query,
            25,
            0,
            SEARCH_PROPERTIES,
            parent_entity_id
        )
        val newBundle = Bundle()
        newBundle.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", query)
        loaderManager.restartLoader(0xc, newBundle, this)
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Typing only refilters local rows; remote search runs on submit or while paging.
        val newBundle = Bundle()
        newBundle.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", newText)
        loaderManager.restartLoader(0xc, newBundle, this)
        return true
    }

    override fun onClick(view: View) {}
    override fun update(o: Observable, arg: Any) {
        // NetworkChangeReceiver's observable passes a Boolean online flag.
        isOnline = arg as Boolean
        if (!isOnline) {
            Snackbar.make(contentView!!, R.string.internet_offline_status, Snackbar.LENGTH_LONG)
                .show()
        }
    }

    /**
     * An inner class, so it can change this fragment's spinner and dialog directly.
     */
    inner class NotesBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTES_WIDGET_DOWNLOAD_STARTED_ACTION" ->
                    // start refreshing animation
                    swipeListView?.isRefreshing = true
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTES_WIDGET_DOWNLOAD_SUCCESS_ACTION" ->
                    swipeListView?.isRefreshing = false
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION" -> {
                    // A failed download also dismisses any deletion progress dialog and shows the
                    // message from the broadcast extras.
                    if (myLoadingDialog != null && myLoadingDialog!!.isShowing) myLoadingDialog?.dismiss()
                    swipeListView?.isRefreshing = false
                    Toast.makeText(context, intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog!!.isIndeterminate = true
        // Not cancelable, so the dialog stays until mHandler or the failure broadcast dismisses
        // it.
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage("Please wait...")
        myLoadingDialog!!.show()
    }

    override fun onErrorOccurred(err: String) {
        // Routing through mHandler dismisses the dialog on the handler's thread, even when the
        // service calls back from another thread.
        val msg = mHandler.obtainMessage()
        msg.what = -1
        val bundle = Bundle()
        bundle.putString("msg_err", err)
        msg.data = bundle
        msg.sendToTarget()
    }

    override fun onSucessOccurred(message: String) {
        val msg = mHandler.obtainMessage()
        msg.what = 1
        val bundle = Bundle()
        bundle.putString("msg", message)
        msg.data = bundle
        msg.sendToTarget()
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            parent_entity_id: String?, module: Int,
            securityNotesModule: com.jalvovex.core.model.security.Module?, fromProductivityTools: Boolean = false
        ): NotesListFragment {
            val fragment = NotesListFragment()
            val args = Bundle()
            args.putString(
                "com.jalvovex.core.ui.key_parent_guid",
                parent_entity_id
            )
            args.putParcelable(
                "com.jalvovex.core.authority.KEY_NOTES_SECURITY",
                securityNotesModule
            )
            args.putInt("com.jalvovex.core.ui.key_entrytype", module)
            args.putBoolean("com.jalvovex.core.ui.KEY_BOOLEAN", fromProductivityTools)
            fragment.arguments = args
            return fragment
        }

        /**
         * Parallel to toViews, so column i fills view i.
         */
        private val fromColumns =
            arrayOf("Notes1", "NoteDate", "NoteCategoryID", "HasLinkedFiles")
        private val toViews = intArrayOf(
            R.id.textViewNoteListItemDesciption,
            R.id.textViewNoteListItemDate,
            R.id.textViewNotesListItemType,
            R.id.imageViewNoteAttachment
        )

        /**
         * A null or unparsable date makes the !! or the parser throw, and the caught exception
         * leaves the result null. A time whose local hour is 0 is formatted with the flag false,
         * and any other hour with true.
         */
        fun fetchNotesDate(dateNotes: String?, context: Context?): String? {
            var finalDate: String? = null
            try {
                val strDateTimeZoneFormatted = DateUtils.tryToParseCoreFormattedWithZoneDate(
                    dateNotes!!
                )
                val localTime = strDateTimeZoneFormatted.toLocalTime()
                finalDate = if (localTime
                        .hourOfDay == 0
                ) DateUtils.getlocalDateTimeNoteSpecific(
                    dateNotes, context,
                    false
                ) else DateUtils.getlocalDateTimeNoteSpecific(
                    dateNotes, context,
                    true
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return finalDate
        }
    }
}
