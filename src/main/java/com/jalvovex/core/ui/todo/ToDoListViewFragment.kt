/*
 * Shows the to-do list for one parent record or for the productivity tools, reading rows from the
 * to-do content provider through a CursorLoader. The rows are filled by paged download services
 * started from here. onCreate reads the arguments and permissions and builds the adapter.
 * onCreateView, onResume, swipe refresh, scrolling to the footer and shared view-model filter
 * changes all ask for pages of 25, and local broadcasts report progress back to the receiver.
 * Search text only filters the loader by subject, while a submitted query also starts a server
 * search. Multi-choice delete sends a batch to the upload service, and server prompts come back as
 * broadcasts that resend the batch with every answer collected in userPrompt.
 */
package com.jalvovex.core.ui.todo

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.graphics.Paint
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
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
import android.widget.LinearLayout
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
import com.jalvovex.core.global.UserInteractionUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.security.Module
import com.jalvovex.core.poseidon.storage.crud.DashboardToDoCRUD
import com.jalvovex.core.poseidon.storage.crud.ToDoCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.ToDoPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.pagedsearch.ToDoSearchSyncIntentService
import com.jalvovex.core.poseidon.sync.todo.ToDoProviderContract
import com.jalvovex.core.poseidon.sync.uploadsync.ToDoSyncUploadIntentService
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.filter.periodfilter.PeriodDateFilter
import com.jalvovex.core.ui.filter.periodfilter.PeriodFilterModel
import com.jalvovex.core.ui.filter.periodfilter.PeriodFilterViewModel
import com.jalvovex.core.ui.filter.periodfilter.ProductivityCategoriesFragment
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.observers.NetworkChangeReceiver
import com.jalvovex.core.ui.todo.adapter.TodoListAdapter
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView

import java.util.Observable
import java.util.Observer
import kotlin.math.abs

class ToDoListViewFragment : Fragment(), LoaderManager.LoaderCallbacks<Cursor>,
    AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,
    AbsListView.MultiChoiceModeListener, SearchView.OnQueryTextListener, View.OnClickListener,
    Observer {

    /**
     * Built in onCreate with no cursor; onLoadFinished and onLoaderReset swap its cursor, so it
     * outlives the view and the loader.
     */
    private var simpleCursorAdapter: SimpleCursorAdapter? = null
    private var listView: ListView? = null
    private lateinit var sharedVM: PeriodFilterViewModel
    /**
     * Property name handed to the server search service; the local loader filters on the literal
     * Subject column instead.
     */
    private val SEARCH_PROPERTY = "Subject"
    private var parent_entity_id: String? = null

    /**
     * onActivityResult matches this code to reload the list after FilterActivity returns.
     */
    private val REQUEST_APPLY_TODO_FILTER = 3121
    private var reminderFilterObject: ApiFilter? = null

    /**
     * Set only by update() from the NetworkChangeReceiver observable and false until the first
     * notice. Until then callSync requests nothing, row clicks show the offline toast and delete
     * shows the offline snackbar.
     */
    private var isOnline = false
    /**
     * One Intent is reused for every row click, so extras put by an earlier click stay on it
     * unless the same key is written again.
     */
    private var mIntentEditToDo: Intent? = null
    /**
     * Kept from onCreateActionMode so onDestroyOptionsMenu can finish a contextual bar that is
     * still open.
     */
    private var actionMode: ActionMode? = null
    internal lateinit var networkReceiver: NetworkChangeReceiver
    private var userInteraction: MaterialAlertDialogBuilder? = null
    private var dialogBuilder: MaterialAlertDialogBuilder? = null
    private var confirmationDialogBuilder: MaterialAlertDialogBuilder? = null
    private var swipeListView: SwipeRefreshLayout? = null
    private var searchView: SearchView? = null
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Comes from the arguments and is replaced by a category pick; 0 or -1 makes onItemClick read
     * the entry type from the row's tag instead.
     */
    private var entryType: Int = 0
    private var contentView: View? = null
    /**
     * timePeriod, startDate and endDate mirror the shared view model and go with every page
     * request as a PeriodFilterModel triple.
     */
    private var timePeriod: Int = Enums.FilterTimePeriod.allDates.code
    private var startDate: String = ""
    private var endDate: String = ""
    /**
     * Last period choice from the shared view model, passed back to the period picker so it opens
     * on that choice.
     */
    private var selectedItem: Int = 0

    internal var pageSize = 0
    internal var pageNumber = 0
    private var footer: View? = null
    /**
     * Row count of the last loaded cursor; onLoadFinished hides the loading footer when a load
     * returns the same count, because no new page arrived.
     */
    internal var prevListItem: Int = 0

    /**
     * Single-entry list holding SEARCH_PROPERTY, sent with every search request.
     */
    internal var SEARCH_PROPERTIES: ArrayList<String> = object : ArrayList<String>() {
        init {
            add(SEARCH_PROPERTY)
        }
    }
    private var module: Enums.NavigationGroup? = null

    /**
     * The callback dismisses myLoadingDialog for any message and returns false; it assumes
     * showProgressDialog has already created the dialog.
     */
    internal var mHandler: Handler = Handler(Handler.Callback {
        myLoadingDialog!!.dismiss()
        false
    })

    /**
     * The permission flags below default to allowed; setToDoSecurity overwrites only those whose
     * permission object is present.
     */
    private var securityModuleToDo: Module? = Module()
    private var allowAddBooleanToDo: Boolean = true
    private var allowDeleteBooleanToDo: Boolean? = true
    private var allowReadBooleanToDo: Boolean? = true
    private var allowUpdateBooleanToDo: Boolean? = true

    /**
     * Order matters: permissions must be set before onCreateView reads allowReadBooleanToDo, and
     * the adapter must exist before onCreateView attaches it to the list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to the activity, so the period and category pickers write to
        // the same instance that onViewCreated observes.
        sharedVM= ViewModelProvider(requireActivity()).get(PeriodFilterViewModel::class.java)
        reminderFilterObject = requireArguments().getParcelable("com.jalvovex.core.ui.key_model")
        confirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        // Permissions come from DashBoard.securityModuleModel, not from the KEY_TODO_SECURITY
        // argument that newInstance stores.
        securityModuleToDo = DashBoard.securityModuleModel.todoSecurityModule
        setToDoSecurity()
        dialogBuilder = MaterialAlertDialogBuilder(requireContext())

        if (arguments != null) {
            parent_entity_id =
                requireArguments().getString("com.jalvovex.core.ui.key_parent_guid")
            entryType = requireArguments().getInt("com.jalvovex.core.ui.key_entrytype")
            // as? yields null when the key is missing or holds another type, which makes the
            // fragment behave as outside ProductivityTools.
            module =
                requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE") as? Enums.NavigationGroup
        }

        mIntentEditToDo = Intent(activity, ToDoActivity::class.java)
        // Created with a null cursor; column fromColumns[k] is bound to view toViews[k] by
        // position.
        simpleCursorAdapter = TodoListAdapter(
            context,
            R.layout.todo_list_item,
            null,
            fromColumns,
            toViews,
            0
        )

        val binder = SimpleCursorAdapter.ViewBinder { view, cursor, i ->
            if (i == cursor.getColumnIndex("Status")) {
                (view as TextView).text =
                    getResources().getStringArray(R.array.todo_status_array)[cursor.getInt(i)]
            } else if (i == cursor.getColumnIndex("EndDate")) {
                (view as TextView).text = DateUtils.parseAndFormatAsLongDate(
                    cursor.getString(i),
                    context
                )

            } else if (i == cursor.getColumnIndex("Priority")) {
                (view as TextView).text =
                    getResources().getStringArray(R.array.todo_priority_array)[cursor.getInt(i)]

            } else if (i == cursor.getColumnIndex("PercentComplete")) {
                // A null percentage is shown as "0" rather than left empty.
                if (!cursor.isNull(cursor.getColumnIndex("PercentComplete"))) {
                    (view as TextView).text =
                        cursor.getInt(cursor.getColumnIndex("PercentComplete")).toString()
                } else {
                    (view as TextView).text = "0"
                }

            } else if (i == cursor.getColumnIndex("Subject")) {
                if (!cursor.isNull(cursor.getColumnIndex("Status"))) {
                    val status = cursor.getInt(cursor.getColumnIndex("Status"))
                    val completeStatus = Enums.ToDoStatus.complete.code
                    // Completed items get a strikethrough. The else branch clears the flag because
                    // list rows are recycled and a flag set for an earlier row would otherwise
                    // remain.
                    if (completeStatus != null && status == completeStatus) {
                        (view as TextView).text = cursor.getString(cursor.getColumnIndex("Subject"))
                        view.paintFlags = view.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        (view as TextView).text = cursor.getString(cursor.getColumnIndex("Subject"))
                        view.paintFlags = view.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    }
                }
            } else if (i == cursor.getColumnIndex("pending_status")) {
                if (!cursor.isNull(cursor.getColumnIndex("pending_status"))) {
                    (view as ImageView).visibility = View.VISIBLE
                } else {
                    (view as ImageView).visibility = View.GONE
                }
            } else if (i == cursor.getColumnIndex("pending_message")) {
                if (!cursor.isNull(cursor.getColumnIndex("pending_message"))) {
                    (view as ImageView).visibility = View.VISIBLE
                } else {
                    (view as ImageView).visibility = View.GONE
                }
            } else {
                // Columns not handled above, such as AssignedToID, get the adapter's default
                // binding.
                return@ViewBinder false
            }
            true
        }

        simpleCursorAdapter!!.viewBinder = binder
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.todo_fragment_todos_list, container, false)

        // This checks connectivity directly, because isOnline is only set once the observer
        // registered in onResume is notified. When online, cached rows are wiped and page 0 of 25
        // is requested; offline, the cached rows stay.
        if (Utils.isInternetAvailablity(requireContext())) {
            ToDoCRUD.removeAll(requireContext())
            if (allowReadBooleanToDo!!) {
                ToDoPageSyncIntentService.startActionGetPage(
                    context, 25, 0, parent_entity_id, entryType, reminderFilterObject,
                    PeriodFilterModel(Triple(timePeriod, startDate, endDate))
                )
            }
        }

        contentView = view
        setHasOptionsMenu(true)
        listView = view.findViewById<View>(R.id.listViewToDoList) as ListView
        if (listView != null) {
            listView!!.setMultiChoiceModeListener(this)
        }
        setHasOptionsMenu(true)
        swipeListView =
            view.findViewById<View>(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget) as SwipeRefreshLayout
        if (swipeListView != null) {
            swipeListView!!.setOnRefreshListener(this)
        }

        val fabToDo = view.findViewById<FloatingActionButton>(R.id.fabToDoList)


        // Only in ProductivityTools are the add button and the period/category card forced
        // visible, with the category label starting as "All TO-DOs".
        if(module!= null && module == Enums.NavigationGroup.ProductivityTools) {
            fabToDo.visibility = View.VISIBLE
            view.findViewById<MaterialCardView>(R.id.CardPeriod).visibility = View.VISIBLE
            val textViewPeriod = view.findViewById<MaterialTextView>(com.bqecore.R.id.textViewPeriod)
            val textViewCat = view.findViewById<MaterialTextView>(com.bqecore.R.id.textViewCategory)
            textViewCat.text = "All TO-DOs"

            // The picker reports back through the shared view model, where fetchResult triggers
            // the reload.
            textViewPeriod.setOnClickListener {
                val filter = PeriodDateFilter(requireActivity())
                filter.applyPeriod(requireActivity(), selectedItem, startDate, endDate)
            }
            // The chosen category arrives through sharedVM.noteCategory, which updates entryType
            // and reloads.
            textViewCat.setOnClickListener {
                ProductivityCategoriesFragment
                    .newInstance(
                        Enums.ModuleNames.ToDo
                    )
                    .show(requireFragmentManager(),"NoteCategoriesFragment")
            }
        }

        // Without add permission, the click only shows the security snackbar.
        fabToDo.setOnClickListener {
            if (allowAddBooleanToDo) {
                var intent = Intent(context, ToDoDetailEditActivity::class.java)

                // The module extra is added only for ProductivityTools; new_mode tells the editor
                // to create a record.
                module?.let {
                    if(it == Enums.NavigationGroup.ProductivityTools){
                        intent.putExtra("com.jalvovex.core.ui.KEY_MODULE",
                            Enums.NavigationGroup.ProductivityTools)
                    }
                }
                startActivity(
                    intent.putExtra(
                        "todo_files_code_opening_mode_value", "new_mode"
                    )
                )
            } else {
                UIutils.snackBarOfflineMessage(
                    context,
                    requireView(),
                    Enums.SnackBarMessage.security
                )
            }
        }

        if (listView != null) {
            listView!!.adapter = simpleCursorAdapter
        }

        if (listView != null) {
            listView!!.onItemClickListener = this
        }
        if (listView != null) {
            // The list shows this layout when the cursor is empty; the block below turns it into a
            // no-permission notice when reading is not allowed.
            listView!!.emptyView = view.findViewById(com.bqecore.R.id.emptyLayoutGeneralList)
        }

        if (!allowReadBooleanToDo!!) {
            (listView?.emptyView?.findViewById<View>(R.id.permissionSection) as? LinearLayout)?.setVisibility(
                View.VISIBLE
            )
            (listView?.emptyView?.findViewById<View>(R.id.textViewEmptyList) as? TextView)?.setVisibility(View.GONE)
            (listView?.emptyView?.findViewById<View>(R.id.imageViewEmptyList) as? ImageView)?.setVisibility(View.GONE)
        }else{
            (listView?.emptyView?.findViewById<View>(R.id.permissionSection) as? LinearLayout)?.setVisibility(
                View.GONE
            )
            (listView?.emptyView?.findViewById<View>(R.id.textViewEmptyList) as? TextView)?.setVisibility(View.VISIBLE)
            (listView?.emptyView?.findViewById<View>(R.id.imageViewEmptyList) as? ImageView)?.setVisibility(View.VISIBLE)
        }

        // Loader id 10 is used by every restartLoader call in this class; the Bundle carries the
        // optional search term, and an empty one means all rows.
        loaderManager.initLoader(10, Bundle(), this)

        // The footer is added as not selectable, so item clicks always land on a cursor row. It is
        // shown while a page is requested and hidden by onLoadFinished.
        footer = inflater.inflate(R.layout.listview_loading_footer, null)
        if (listView != null) {
            listView!!.addFooterView(footer, null, false)
        }
        if (listView != null) {
            listView!!.setOnScrollListener(object : AbsListView.OnScrollListener {
                // previousTotalItemCount and scrollState are kept per listener, so they reset
                // whenever onCreateView builds a new listener.
                var previousTotalItemCount = 0
                private var scrollState = 0
                override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                    this.scrollState = scrollState
                }

                override fun onScroll(
                    view: AbsListView,
                    firstVisibleItem: Int,
                    visibleItemCount: Int,
                    totalItemCount: Int
                ) {
                    // No paging while the first row is at the top, so a list short enough to show
                    // row 0 never asks for more.
                    if (firstVisibleItem == 0) {
                        return
                    }
                    // True when the last visible position is the last adapter position, which is
                    // the footer.
                    val loadMore = firstVisibleItem + visibleItemCount == totalItemCount

                    // Request the next page once the loading footer is fully reached
                    if (loadMore && listView!!.height == footer!!.bottom) {
                        if (totalItemCount < previousTotalItemCount) {
                            previousTotalItemCount = totalItemCount
                        }
                        // && binds tighter than ||, so a fling qualifies on its own while a touch
                        // scroll also needs loadMore. Inside this block loadMore is already true.
                        if (loadMore && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL ||
                            scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                            footer?.setVisibility(View.VISIBLE)
                            val query = searchView?.query?.toString()?.trim()

                            if (query.isNullOrBlank()) {
                                // The page index is totalItemCount / 25, and that count includes
                                // the footer. With 25 rows it is 26 / 25 = 1, and with 50 rows it
                                // is 51 / 25 = 2, so the next page is asked for.
                                ToDoPageSyncIntentService.startActionGetPage(
                                    context,
                                    25,
                                    abs((totalItemCount / 25)),
                                    parent_entity_id,
                                    entryType,
                                    reminderFilterObject,
                                    PeriodFilterModel(Triple(timePeriod, startDate, endDate))
                                )
                            } else {
                                // With a search term, the next page comes from the search service,
                                // using the same page index and without the period filter.
                                ToDoSearchSyncIntentService.startActionSearch(
                                    context,
                                    SEARCH_PROPERTY,
                                    searchView?.query.toString(),
                                    25,
                                    abs((totalItemCount / 25)),
                                    SEARCH_PROPERTIES,
                                    parent_entity_id,
                                    reminderFilterObject
                                )
                            }
                        }


                    }
                }
            })
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These four observers only copy non-null values into fields. They start no reload;
        // fetchResult and noteCategory do.
        sharedVM.selectedItem.observe(viewLifecycleOwner){
            if (it!=null){
                selectedItem=it
            }
        }

        sharedVM.timePeriod.observe(viewLifecycleOwner){
            if (it!=null){
                timePeriod=it
            }
        }

        sharedVM.startDate.observe(viewLifecycleOwner){
            if (it!=null){
                startDate=it
            }
        }

        sharedVM.endDate.observe(viewLifecycleOwner){
            if (it!=null){
                endDate=it
            }
        }

        // Each period result updates the label, shows the spinner, wipes the cached rows and
        // requests page 0 with the current period fields.
        sharedVM.fetchResult.observe(viewLifecycleOwner){
            getView()?.findViewById<MaterialTextView>(R.id.textViewPeriod)?.text= Enums.FilterTimePeriod.fromCodeString(timePeriod)
            swipeListView?.isRefreshing = true
            ToDoCRUD.removeAll(context)
            ToDoPageSyncIntentService.startActionGetPage(
                context, 25, 0, parent_entity_id, entryType, reminderFilterObject,
                PeriodFilterModel(Triple(timePeriod, startDate, endDate))
            )

        }
        // The category arrives as a Pair of label and entry type. entryType is replaced before the
        // rows are wiped and page 0 is requested.
        sharedVM.noteCategory.observe(viewLifecycleOwner){
            if (it!=null){
                swipeListView?.isRefreshing = true
                ToDoCRUD.removeAll(context)
                entryType =(it as Pair<*, *>).second as Int
                getView()?.findViewById<MaterialTextView>(R.id.textViewCategory)?.text= it.first as String
                ToDoPageSyncIntentService.startActionGetPage(
                    context, 25, 0, parent_entity_id, entryType, reminderFilterObject,
                    PeriodFilterModel(Triple(timePeriod, startDate, endDate))
                )

            }
        }
    }

    /**
     * Each flag changes only when its permission object is non-null, so a missing permission
     * leaves the default of allowed.
     */
    private fun setToDoSecurity() {
        securityModuleToDo?.let {
            it.allow_Add_New?.let { allowAddNew -> allowAddBooleanToDo = allowAddNew.isAccessible }
            it.allow_Delete?.let { allowDelete -> allowDeleteBooleanToDo = allowDelete.isAccessible }
            it.allow_Read?.let { allowRead -> allowReadBooleanToDo = allowRead.isAccessible }
            it.allow_Update?.let { allowUpdate -> allowUpdateBooleanToDo = allowUpdate.isAccessible }
        }
    }

    /**
     * The shared menu's reopen item is always hidden, and the filter item shows only in
     * ProductivityTools.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val reOpen = menu.findItem(R.id.reopen)
        if (reOpen != null) {
            reOpen.isVisible = false
        }
        if (!(module != null &&  module==Enums.NavigationGroup.ProductivityTools)) {
            val filterItem = menu.findItem(R.id.menu_item_list_filter)
            if (filterItem != null) {
                filterItem.isVisible = false
            }
        }

        super.onPrepareOptionsMenu(menu)
    }

    /**
     * The leads_menu resource supplies the search and filter items. Restarting the loader with an
     * empty bundle shows all rows each time the menu is built.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.leads_menu, menu)
        loaderManager.restartLoader(10, Bundle(), this)
        val mSearchMenuItem = menu.findItem(R.id.list_search)
        searchView = mSearchMenuItem.actionView as SearchView

        searchView!!.setOnQueryTextListener(this)
        searchView!!.setOnSearchClickListener(this)
        // The close button collapses the search view and restarts the loader without a term, so
        // the full list returns.
        val closeButton = searchView!!.findViewById<View>(R.id.search_close_btn) as ImageView
        closeButton.setOnClickListener {
            if (!searchView!!.isIconified) {
                searchView!!.isIconified = true
            }
            loaderManager.restartLoader(10, Bundle(), this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_list_filter) {
            val intent = Intent(
                activity,
                FilterActivity::class.java
            )
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.ToDo)
            intent.putExtra("com.jalvovex.core.ui.key_parent_guid", parent_entity_id)
            intent.putExtra("com.jalvovex.core.ui.key_entrytype", entryType)
            intent.putExtra("com.jalvovex.core.ui.key_model", reminderFilterObject)
            intent.putExtra("com.jalvovex.core.ui.KEY_PERIOD_MODEL", PeriodFilterModel(Triple(timePeriod, startDate, endDate)))
            // Every return from the filter screen restarts the loader, whatever the result code.
            startActivityForResult(intent, REQUEST_APPLY_TODO_FILTER)
            return true
        }
        // Returning false lets the activity or other fragments handle every other menu item.
        return false

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_APPLY_TODO_FILTER) {
            loaderManager.restartLoader(10, Bundle(), this)
        }
    }

    /**
     * Tearing down the options menu also finishes any open contextual bar.
     */
    override fun onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu()
        if (actionMode != null) {
            onDestroyActionMode(actionMode!!)
        }
    }

    /**
     * The id is ignored. A missing, blank or whitespace term loads every row. Otherwise the term
     * is bound as a LIKE parameter, so "call" becomes "%call%" and matches the subject "Recall
     * client".
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        var mCursorLoader: Loader<Cursor>
        val searchproptyVal =
            args?.get("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE")?.toString()?.trim()
        if (searchproptyVal.isNullOrBlank()) {
            mCursorLoader = CursorLoader(
                requireContext(),
                ToDoProviderContract.ToDoProv.CONTENT_URI, null, null, null, null
            )
        } else {
            mCursorLoader = CursorLoader(
                requireActivity(),
                ToDoProviderContract.ToDoProv.CONTENT_URI, null,
                "Subject" + " LIKE ? ", arrayOf("%$searchproptyVal%"), null
            )
        }
        return mCursorLoader
    }

    /**
     * Registers for seven sync and delete actions, plus system connectivity changes, before
     * syncing and reloading. Each call creates a new NetworkChangeReceiver, which onPause
     * unregisters, so the two methods must stay paired.
     */
    override fun onResume() {
        val actionList = ArrayList<String>()
        actionList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_DOWNLOAD_STARTED_ACTION")
        actionList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_DOWNLOAD_SUCCESS_ACTION")
        actionList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_LIST_DOWNLOAD_FAILURE_ACTION")
        actionList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_BATCH_DELETE_STARTED_ACTION")
        actionList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_BATCH_DELETE_SUCCESS_ACTION")
        actionList.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_BATCH_DELETE_UI")
        actionList.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_DOWNLOAD_FAILURE_ACTION")
        val intentFilter: IntentFilter =
            BroadcastUtils.buildIntentFilter(actionList)
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            downloadtodoListBroadcastReceiver, intentFilter
        )
        networkReceiver = NetworkChangeReceiver()
        activity?.registerReceiver(
            networkReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        NetworkChangeReceiver.getObservable().addObserver(this)

        // callSync reads isOnline as last set by update(). It does not clear the cached rows,
        // unlike the filter-driven reloads.
        callSync()
        loaderManager.restartLoader(10, Bundle(), this)
        super.onResume()
    }

    /**
     * Undoes all three registrations from onResume, so broadcasts and network notices are ignored
     * while paused.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(
            downloadtodoListBroadcastReceiver
        )
        requireActivity().unregisterReceiver(networkReceiver)
        NetworkChangeReceiver.getObservable().deleteObserver(this)
    }

    /**
     * swapCursor hands back the old cursor without closing it, leaving that to the loader. For
     * example, 25 rows then 50 updates the count, and a later load that still has 50 hides the
     * footer.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        if (simpleCursorAdapter != null)
            simpleCursorAdapter!!.swapCursor(data)
        if (prevListItem != data.count) {
            prevListItem = data.count
        } else if (prevListItem == data.count) {
            if (footer != null) {
                footer!!.visibility = View.GONE
            }
        }
    }

    /**
     * Drops the adapter's reference before the loader closes the cursor.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        simpleCursorAdapter!!.swapCursor(null)
    }

    /**
     * The record GUID, entity type and linked record come from tags on the row view.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val entity_GUID = view.getTag(R.id.key_guid).toString()
        var entryTypeTemp = entryType
        var parent_entity_idTemp = parent_entity_id

        // An entry type of 0 or -1 means the fragment has no fixed type, so the row's own type is
        // used.
        if (entryTypeTemp==0 || entryTypeTemp==-1)
            entryTypeTemp = view.getTag(R.id.entity_type).toString().toInt()

        module?.let {
            if (it == Enums.NavigationGroup.ProductivityTools) {
                mIntentEditToDo!!.putExtra("com.jalvovex.core.ui.KEY_MODULE", it)
            }
        }
        // Without a parent id, the row's linked record is used as the parent.
        if(parent_entity_id==null || parent_entity_id.isNullOrBlank()){
            parent_entity_idTemp = view.getTag(R.id.linked_record_id).toString()
        }

        // The editor opens only when the observer has reported a connection; it gets edit_mode and
        // the security module.
        if (isOnline) {
            mIntentEditToDo!!.putExtra("com.jalvovex.core.ui.key_parent_guid", parent_entity_idTemp)
            mIntentEditToDo!!.putExtra("com.jalvovex.core.ui.key_entrytype", entryTypeTemp)
            mIntentEditToDo!!.putExtra("com.jalvovex.core.ui.KEY_GUID", entity_GUID)
            mIntentEditToDo!!.putExtra("todo_files_code_opening_mode_value", "edit_mode")
            mIntentEditToDo!!.putExtra("com.jalvovex.core.authority.KEY_TODO_SECURITY", securityModuleToDo)
            startActivity(mIntentEditToDo!!)
        } else {
            Toast.makeText(
                context,
                "cannot be opened in offline mode",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Offline, the spinner is turned off at once. Online, callSync starts the download and the
     * spinner waits for the success or failure broadcast.
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(requireContext())) {
            callSync()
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


    /**
     * Requests page 0 only when isOnline and reading is allowed. Without read permission it just
     * stops the spinner; offline with permission, it leaves the spinner as it is.
     */
    private fun callSync() {
        if (isOnline) {
            if (allowReadBooleanToDo!!) {
                ToDoPageSyncIntentService.startActionGetPage(
                    context, 25, 0, parent_entity_id, entryType, reminderFilterObject,
                    PeriodFilterModel(Triple(timePeriod, startDate, endDate))
                )
                return
            }
        }
        if (!allowReadBooleanToDo!!) {
            swipeListView!!.isRefreshing = false
        }

    }

    override fun onItemCheckedStateChanged(
        mode: ActionMode,
        position: Int,
        id: Long,
        checked: Boolean
    ) {
        // Example: three checked rows give the title "3 " followed by the selected_item_count
        // text.
        mode.title = listView!!.checkedItemCount.toString() + " " +
                resources.getString(R.string.selected_item_count)
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        actionMode = mode
        val inflater = mode.menuInflater
        inflater.inflate(R.menu.list_cab, menu)
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // false means the contextual menu needs no update after inflation.
        return false
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        // Respond to clicks on the actions in the CAB
        when (item.itemId) {
            R.id.list_delete -> {
                // These are the cursor's row ids, captured before the dialog so a later change in
                // selection does not alter the batch.
                val toBeDeletedIds = listView!!.checkedItemIds
                // Deleting needs both permission and a connection. Offline is checked first, so an
                // offline user without permission sees the offline message.
                if (allowDeleteBooleanToDo!! && isOnline) {
                    confirmationDialogBuilder!!
                        .setTitle(R.string.delete_confirmation)
                        .setMessage(
                            String.format(
                                requireContext().getString(R.string.dialog_msg_delete),
                                "selected",
                                " item(s)"
                            )
                        )
                        .setPositiveButton(R.string.yes) { _, _ ->
                            deleteCheckedEntries(toBeDeletedIds)
                        }
                        .setNegativeButton(R.string.cancel) { dialog, _ ->
                            dialog.dismiss()
                        }.show()

                } else if (!isOnline) {
                    UIutils.snackBarOfflineMessage(
                        context,
                        view,
                        Enums.SnackBarMessage.offline
                    )
                } else UIutils.snackBarOfflineMessage(
                    context,
                    view,
                    Enums.SnackBarMessage.security
                )

                // Action picked, so close the CAB
                mode.finish()
                return true
            }
            else -> return false
        }
    }

    /**
     * Calls finish on the mode handed in, which onDestroyOptionsMenu also routes through.
     */
    override fun onDestroyActionMode(mode: ActionMode) {
        mode.finish()
    }

    private fun deleteCheckedEntries(toBeDeletedIds: LongArray?) {
        val todoIdList = ArrayList<String>()
        if (toBeDeletedIds != null) {
            for (id in toBeDeletedIds) {
                val todoEntity = ToDoCRUD.get(requireContext(), id)
                todoIdList.add(todoEntity.toDoTask_ID)
            }
            val batchDeleteTodos = DeleteBatchEntityListModel()
            batchDeleteTodos.setEntityList(todoIdList)
            // Clearing here makes answers to prompts from an earlier batch stay out of this one.
            userPrompt.clear()
            ToDoSyncUploadIntentService.startActionBatchDelete(context, batchDeleteTodos)
        }
    }

    /**
     * Starts a server search for page 0 and filters the local list with the same term while it
     * runs.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        ToDoSearchSyncIntentService.startActionSearch(
            context,
            SEARCH_PROPERTY,
            query,
            25,
            0,
            SEARCH_PROPERTIES,
            parent_entity_id,
            reminderFilterObject
        )
        val searchParams = Bundle()
        searchParams.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", query)
        loaderManager.restartLoader(10, searchParams, this)
        return true
    }

    /**
     * Each keystroke only refilters local rows; an empty string restarts with the full list.
     */
    override fun onQueryTextChange(s: String): Boolean {
        val searchParams = Bundle()
        searchParams.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", s)
        loaderManager.restartLoader(10, searchParams, this)
        return true
    }

    /**
     * arg is expected to be the Boolean connection state. The offline snackbar uses contentView,
     * which onCreateView must already have set.
     */
    override fun update(observable: Observable, arg: Any) {
        isOnline = arg as Boolean
        if (!isOnline) {
            Snackbar.make(contentView!!, R.string.internet_offline_status, Snackbar.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Answers to server prompts for the current batch delete, in the order given, and sent again
     * with every resend.
     */
    internal var userPrompt: MutableList<ServerException> = ArrayList()
    private val downloadtodoListBroadcastReceiver: DownloadTodoListBroadcastReceiver =
        DownloadTodoListBroadcastReceiver()

    /**
     * Handles every action registered in onResume, matching on the action string; an intent
     * without an action is ignored.
     */
    inner class DownloadTodoListBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action != null) {
                when (intent.action) {
                    "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_DOWNLOAD_FAILURE_ACTION" -> {
                        // Upload failure closes the progress dialog and shows the result message,
                        // or an empty dialog body when none is sent.
                        myLoadingDialog?.dismiss()
                        showSavedDialog(
                            intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: ""
                        )
                    }

                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_BATCH_DELETE_UI" -> {
                        // The server needs a decision before it deletes. The batch model and the
                        // ServerException describing the question come with the broadcast.
                        val deleteBatchEntities =
                            intent.getParcelableExtra<DeleteBatchEntityListModel>(
                                "com.jalvovex.core.ui.key_model"
                            )
                        val error = intent
                            .getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL") as ServerException

                        // UserInteractionUtils decides from the error which buttons appear. "Yes"
                        // and "Ok" take the negative slot and "No" and "Cancel" the positive one.
                        userInteraction = UserInteractionUtils.createUserInteractionDialog(activity)
                        UserInteractionUtils.udpateFlagsForButtons(error)
                        UserInteractionUtils.udpatePromptAndTitle(error)
                        if (UserInteractionUtils.isYesAndNo) {
                            if (UserInteractionUtils.isYes) {
                                // Each answer is appended to userPrompt and the whole batch is
                                // sent again, so a resend carries every answer given earlier in
                                // this batch.
                                userInteraction?.setNegativeButton("Yes") { _, _ ->
                                    error.setUserSelection(Enums.UserButtonOptionSelection.Yes.code)
                                    userPrompt.add(error)
                                    deleteBatchEntities?.setUserPrompts(userPrompt)
                                    ToDoSyncUploadIntentService.startActionBatchDelete(
                                        context,
                                        deleteBatchEntities
                                    )
                                    UserInteractionUtils.destroy()
                                }
                            }
                            if (UserInteractionUtils.isNo) {
                                // Like Yes, this records the answer, resends the whole batch and
                                // resets UserInteractionUtils.
                                userInteraction?.setPositiveButton("No") { _, _ ->
                                    error.setUserSelection(Enums.UserButtonOptionSelection.No.code)
                                    userPrompt.add(error)
                                    deleteBatchEntities?.setUserPrompts(userPrompt)
                                    ToDoSyncUploadIntentService.startActionBatchDelete(
                                        context,
                                        deleteBatchEntities
                                    )
                                    UserInteractionUtils.destroy()
                                }
                            }
                        }
                        // Same flow for Ok/Cancel prompts: each button stores its selection code
                        // on the error, appends it and resends.
                        if (UserInteractionUtils.isOkAndCancel) {
                            if (UserInteractionUtils.isOk) {
                                userInteraction?.setNegativeButton("Ok") { _, _ ->
                                    error.setUserSelection(Enums.UserButtonOptionSelection.OK.code)
                                    userPrompt.add(error)
                                    deleteBatchEntities?.setUserPrompts(userPrompt)
                                    ToDoSyncUploadIntentService.startActionBatchDelete(
                                        context,
                                        deleteBatchEntities
                                    )
                                    UserInteractionUtils.destroy()
                                }
                            }
                            if (UserInteractionUtils.isCancel) {
                                userInteraction?.setPositiveButton("Cancel") { _, _ ->
                                    error.setUserSelection(Enums.UserButtonOptionSelection.Cancel.code)
                                    userPrompt.add(error)
                                    deleteBatchEntities?.setUserPrompts(userPrompt)
                                    ToDoSyncUploadIntentService.startActionBatchDelete(
                                        context,
                                        deleteBatchEntities
                                    )
                                    UserInteractionUtils.destroy()
                                }
                            }
                        }
                        // Not cancelable, so the prompt can only close through one of its buttons,
                        // and every button resends the batch.
                        userInteraction?.setCancelable(false)?.show()
                    }

                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_DOWNLOAD_STARTED_ACTION" -> swipeListView?.isRefreshing =
                        true
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_DOWNLOAD_SUCCESS_ACTION" -> swipeListView?.isRefreshing =
                        false
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_LIST_DOWNLOAD_FAILURE_ACTION" -> {
                        // Download failure stops the spinner, closes the loading dialog only if it
                        // is showing, and shows the message as a toast.
                        myLoadingDialog?.let { if (it.isShowing) it.dismiss() }
                        swipeListView?.isRefreshing = false
                        Toast.makeText(
                            context,
                            intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"),
                            Toast.LENGTH_SHORT
                        ).show()

                    }


                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_BATCH_DELETE_STARTED_ACTION" -> showProgressDialog()
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_BATCH_DELETE_SUCCESS_ACTION" -> {
                        // Assumes the batch-delete-started broadcast already created the dialog
                        // through showProgressDialog.
                        myLoadingDialog!!.dismiss()
                        var failureMessage = ""
                        val responseData =
                            intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? List<DeleteBatchEntitiesResponseModel>
                        var subjectName = ""

                        val batchDeleteResultMessageMap =
                            HashMap<String, String>()
                        // Failed entries are keyed by their local subject, so two failures with
                        // the same subject keep only the last message. Succeeded entries are
                        // removed from the dashboard and to-do tables.
                        responseData?.forEach {
                            if (it.error != null) {
                                subjectName =
                                    ToDoCRUD.get(context, it.entity.entity_ID).subject
                                batchDeleteResultMessageMap.put(subjectName, it.error.message)
                            } else {
                                DashboardToDoCRUD.remove(
                                    context,
                                    it.entity.entity_ID
                                )
                                ToDoCRUD.remove(context, it.entity.entity_ID)
                            }
                        }

                        // Each subject and message pair is turned into HTML by
                        // ActivitiesListFragment.formatAsHtml and appended.
                        for (key in batchDeleteResultMessageMap.keys) {
                            failureMessage += ActivitiesListFragment.formatAsHtml(
                                key, batchDeleteResultMessageMap.get(key)!!
                            )
                        }

                        // With no failed entries the text is never appended to, so a success toast
                        // shows; otherwise the collected HTML goes to the dialog.
                        if (failureMessage===""){
                            Toast.makeText(context, R.string.delete_success_message, Toast.LENGTH_SHORT).show()

                        } else
                            showSavedDialog(failureMessage)
                    }
                }
            }
        }
    }

    /**
     * A new non-cancelable, indeterminate dialog replaces the reference each time, so only the
     * latest one can be dismissed later.
     */
    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog?.isIndeterminate = true
        myLoadingDialog?.setCancelable(false)
        myLoadingDialog?.setMessage("Please wait...")
        myLoadingDialog?.show()
    }

    /**
     * The shared builder is reused, and the message is parsed as HTML so markup from formatAsHtml
     * is rendered. Dismiss only closes it.
     */
    private fun showSavedDialog(message: String) {
        dialogBuilder!!.setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss) { _, _ ->

            }
            .setMessage(Html.fromHtml(message))
            .show()
    }

    companion object {
        /**
         * Paired by index with toViews: Subject, AssignedToID, EndDate, Priority, Status and
         * PercentComplete fill the subject, assigned-by, date, priority, status and percent views.
         */
        val fromColumns = arrayOf("Subject", "AssignedToID", "EndDate", "Priority", "Status", "PercentComplete")

        private val toViews = intArrayOf(
            R.id.textViewDashBoardToDoSubject, R.id.textViewDashBoardToDoAssignedBy,
            R.id.textViewDashBoardToDoDate, R.id.textViewDashBoardToDoPriority,
            R.id.textViewDashBoardToDoStatus, R.id.textViewDashBoardToDoPercentComplete
        )

        @JvmOverloads
        fun newInstance(
            parent_entity_id: String?, entryType: Int,
            securityToDoModule: Module?,
            filterObjectModel: ApiFilter?,
            module: Enums.NavigationGroup? = Enums.NavigationGroup.None
        ): ToDoListViewFragment {
            val fragment = ToDoListViewFragment()
            val bundle = Bundle()
            bundle.putString("com.jalvovex.core.ui.key_parent_guid", parent_entity_id)
            bundle.putInt("com.jalvovex.core.ui.key_entrytype", entryType)
            bundle.putParcelable("com.jalvovex.core.authority.KEY_TODO_SECURITY", securityToDoModule)
            bundle.putParcelable("com.jalvovex.core.ui.key_model", filterObjectModel)
            bundle.putSerializable("com.jalvovex.core.ui.KEY_MODULE",module)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Registered as the search view's click listener; opening the search box does nothing beyond
     * the default expansion.
     */
    override fun onClick(view: View) {

    }
}
