package com.jalvovex.core.ui.dashboard.todowidget

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Html
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.view.ActionMode
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.UserInteractionUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.ToDoModel
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.FilterOptionsIntentService
import com.jalvovex.core.poseidon.sync.uploadsync.ToDoSyncUploadIntentService
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.custom.endlessscroll.OnPageScrolled
import com.jalvovex.core.ui.custom.endlessscroll.ScrollUtils
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.dashboard.DashBoardContentFragment
import com.jalvovex.core.ui.dashboard.OnClearSelection
import com.jalvovex.core.ui.dashboard.persistence.DashBoardPersistenceManager
import com.jalvovex.core.ui.dashboard.persistence.DashboardPersistedDataModel
import com.jalvovex.core.ui.dashboard.updateWidget
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.observers.NetworkChangeReceiver
import com.jalvovex.core.ui.todo.ToDoDetailEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import java.util.ArrayList
import java.util.Observable
import java.util.Observer
import com.jalvovex.core.model.security.Module

/**
 * Dashboard widget that lists to-do items
 *
 */
class DashboardToDoListWidgetFragment : Fragment(), View.OnClickListener, Observer,
    SwipeRefreshLayout.OnRefreshListener,
    OnClearSelection, OnPageScrolled {

    /**
     * Registered with LocalBroadcastManager in onResume and unregistered in onPause, so every
     * list, delete, update and filter reaction of this fragment happens only while it is resumed.
     */
    internal var downloadtodoListBroadcastReceiver = TodoWidgetBroadcastReceiver()

    /**
     * Answered server prompts for batch deletes. It is cleared when a new batch delete starts, so
     * every retry sends all earlier answers of that batch too.
     */
    internal var userPrompt: MutableList<ServerException> = ArrayList()

    /*
    security implementation
    todo
     */
    private var securityModuleToDo: Module? = Module()
    /**
     * Each permission flag starts as true and is overwritten by setToDoSecurity only when the
     * security module has the matching entry.
     */
    private var allowAddBooleanToDo: Boolean? = true
    private var allowDeleteBooleanToDo: Boolean? = true
    private var allowReadBooleanToDo: Boolean? = true
    private var allowUpdateBooleanToDo: Boolean? = true


    /**
     * Rows known to the widget. They come from persisted session data in onCreateView, a page 0
     * download replaces them, and later pages are appended. The size decides whether a filter
     * refresh fetches page 0 or goes through ScrollUtils.
     */
    internal var models = arrayListOf<ToDoModel>()

    private val REQUEST_APPLY_DASHBOARD_TODO_FILTER = 12345
    private var recyclerViewToDoList: RecyclerView? = null
    private var fab: FloatingActionButton? = null
    private var viewToDo: View? = null
    private var swipeListView: SwipeRefreshLayout? = null
    /**
     * Written only by update(), from the value the network observable passes.
     */
    private var isOnline: Boolean = false

    /*
           progress dialog
           shown while a sync is running
    */
    private var myLoadingDialog: ProgressDialog? = null

    /**
     * Assigned in onCreateView, which must run before anything reads it.
     */
    private lateinit var textViewWidgetName: TextView

    private var imageViewMarginQuickFilter: ImageView? = null

    /*
error handling
*/
    private var dialogBuilder: MaterialAlertDialogBuilder? = null
    /**
     * Reused for every delete confirmation, and each use sets the title, message and both buttons
     * again.
     */
    private var confirmationDialogBuilder: MaterialAlertDialogBuilder? = null
    /**
     * Rebuilt for each batch-delete prompt broadcast, so buttons from an earlier prompt do not
     * carry over.
     */
    private var userInteraction: MaterialAlertDialogBuilder? = null

    /*
modify name
 */
    private lateinit var editTextWidgetHeading: EditText


    /**
     * handleEmptyList toggles it against the recycler view so that only one of the two is visible.
     */
    private var emptyLinearlayoutDashboardWidget: ViewGroup? = null
    /*
    empty list check
     */

    private var textViewEmptyDashboardWidget: TextView? = null


    /**
     * Built in onCreateView. Its methods dereference the adapter with !!, so the action mode must
     * not start before an adapter exists.
     */
    internal lateinit var mDeleteMode: ActionMode.Callback

    /*
        persists widget data across sessions
    */

    internal lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager

    /**************************
     *
     * widget data
     */
    internal var widget: Widget? = null
    /**
     * Stays null until rows arrive, either from persisted data or from the first non-empty
     * download. After that it is reused for later pages.
     */
    private var todoWidgetRecyclerViewAdapter: TodoWidgetRecyclerViewAdapter? = null


    /**
     * Reads the security module and the widget argument before any view exists, because
     * onCreateView dereferences widget with !!.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same manager restores rows in onCreateView, stores pages in the receiver and writes
        // session data in onPause.
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        dialogBuilder = MaterialAlertDialogBuilder(requireContext())
        confirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())

        /*
        for todo
         */
        securityModuleToDo = DashBoard.securityModuleModel.todoSecurityModule
        // Must run after securityModuleToDo is assigned on the line above, since it reads that
        // field.
        setToDoSecurity()
        // The fragment needs arguments holding the widget under this key, as newInstance supplies.
        // Without them widget stays null and the later widget!! calls throw.
        if (arguments != null) {
            widget = requireArguments()
                .getParcelable("com.jalvovex.core.ui.key_model")
        }

        // Holds the activity's root content view.
        viewToDo = requireActivity().findViewById(android.R.id.content)
    }


    /**
     * Each time the view is created, a filter-options request tagged with TAG is sent. The success
     * broadcast for that request carries the same TAG suffix, and its branch in the receiver
     * starts the page download.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewTodoWidget = inflater.inflate(R.layout.dashboard_list_widget, container, false)
        FilterOptionsIntentService.startActionDashbOardFilterOptions(
            requireContext(),
            widget!!.dashboardWidget_ID, TAG
        )
        // Opts the fragment into options-menu callbacks from its host.
        setHasOptionsMenu(true)
        recyclerViewToDoList = viewTodoWidget.findViewById(com.bqecore.R.id.recyclerViewDashBoardListWidget)
        fab = viewTodoWidget.findViewById(com.bqecore.R.id.fab)
        swipeListView = viewTodoWidget.findViewById(com.bqecore.R.id.swipeRefreshLayoutDashBoardListWidget)
        textViewWidgetName = viewTodoWidget.findViewById(R.id.tvWidgetTitle)
        imageViewMarginQuickFilter = viewTodoWidget.findViewById(com.bqecore.R.id.imageViewMarginQuickFilter)
        emptyLinearlayoutDashboardWidget =
            viewTodoWidget.findViewById(com.bqecore.R.id.emptyLinearlayoutDashboardWidget)
        textViewEmptyDashboardWidget = viewTodoWidget.findViewById(com.bqecore.R.id.textViewEmptyDashboardWidget)
        /*
        edit title
         */
        editTextWidgetHeading = viewTodoWidget.findViewById(R.id.etWidgetTitle)

        // The fragment itself handles the add button and pull-to-refresh, through onClick and
        // onRefresh.
        fab!!.setOnClickListener(this)
        swipeListView!!.setOnRefreshListener(this)
        // The title view and the editable heading both start from widget.name, and lsiteners
        // writes edits back to that field.
        textViewWidgetName.text = widget!!.name
        editTextWidgetHeading.setText(widget!!.name)
        /**
         * define handler for Contextual Action Bar
         */
        mDeleteMode = object : ActionMode.Callback {
            // Turns on selection mode in the adapter each time the bar is prepared. Returning
            // false tells the framework the menu was not changed.
            override fun onPrepareActionMode(arg0: ActionMode, arg1: Menu): Boolean {
                todoWidgetRecyclerViewAdapter!!.setSelectable(true)
                return false
            }

            // Runs whenever the bar closes, whether from mode.finish() in the delete path or from
            // the user backing out. It clears the checks and leaves selection mode.
            override fun onDestroyActionMode(mode: ActionMode) {
                //to clear selection
                todoWidgetRecyclerViewAdapter!!.clearSelection()
                todoWidgetRecyclerViewAdapter!!.setSelectable(false)
            }

            // Returning true lets the action mode start with the delete menu.
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                val inflater = mode.menuInflater
                inflater.inflate(R.menu.todo_widget_cab, menu)
                return true
            }

            // The IDs of the checked rows are collected before the selection is cleared. This
            // matters because the confirmation dialog is asynchronous and the lambda keeps only
            // this list. For example, if rows 0 and 2 are checked, toBeDeletedGUIDS holds their
            // two task IDs.
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                if (item.itemId == R.id.todo_widget_delete) {
                    //show delete Dialog
                    // Collect the IDs of the checked items.
                    val toBeDeletedGUIDS = ArrayList<String>()
                    val deletedObjects = ArrayList<Any>()
                    for (j in todoWidgetRecyclerViewAdapter!!.mObjects.indices) {
                        if (todoWidgetRecyclerViewAdapter!!.isItemChecked(j)) {
                            deletedObjects.add(todoWidgetRecyclerViewAdapter!!.mObjects[j])
                            val model = todoWidgetRecyclerViewAdapter!!.mObjects[j] as ToDoModel
                            toBeDeletedGUIDS.add(model.toDoTask_ID)
                        }
                    }
                    // The message fills the delete format string with "selected" and " item(s)".
                    // Yes hands the captured IDs to deleteCheckedEntries, and Cancel only
                    // dismisses.
                    confirmationDialogBuilder!!.setTitle(R.string.delete_confirmation)
                        .setMessage(
                            String.format(
                                requireContext().getString(R.string.dialog_msg_delete),
                                "selected",
                                " item(s)"
                            )
                        )
                        .setPositiveButton(
                            R.string.yes
                        )
                        { dialog: DialogInterface?, whichButton: Int ->
                            deleteCheckedEntries(
                                toBeDeletedGUIDS
                            )
                        }
                        .setNegativeButton(
                            R.string.cancel
                        )
                        { dialog: DialogInterface, whichButton: Int -> dialog.dismiss() }
                        .show()

                    // Close CAB
                    todoWidgetRecyclerViewAdapter!!.clearSelection()
                    // Closes the bar right after the dialog is shown, which triggers
                    // onDestroyActionMode. The dialog stays open and still uses the captured IDs.
                    mode.finish()
                }

                // Returning true for every item marks any click as handled.
                return true
            }
        }

        // Restores the rows that saveForSession stored for this widget ID. If nothing is stored,
        // the views keep their layout defaults until a download broadcast arrives.
        val persistedWidget: DashboardPersistedDataModel? =
            dashBoardPersistenceManager.getWidget(widget!!.dashboardWidget_ID)
        if (persistedWidget != null) {
            models = persistedWidget.widgetData as ArrayList<ToDoModel>

            // A non-empty restore builds the adapter around models. An empty restore shows the
            // empty view and leaves the adapter null.
            if (models.size > 0) {
                recyclerViewToDoList!!.layoutManager = LinearLayoutManager(context)
                todoWidgetRecyclerViewAdapter =
                    TodoWidgetRecyclerViewAdapter(requireContext(), models)
                recyclerViewToDoList!!.adapter = todoWidgetRecyclerViewAdapter
                handleEmptyList(true)
            } else {
                handleEmptyList(false)
            }
        }

        /*
        open the quick filter
         */
        imageViewMarginQuickFilter!!.setOnClickListener {
            // Opens the filter screen in dashboard mode, with this widget's ID and the widget
            // itself as extras.
            val intentFilter = Intent(activity, FilterActivity::class.java)
            intentFilter.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Dashboard)
            intentFilter.putExtra("com.jalvovex.core.ui.KEY_GUID", widget!!.dashboardWidget_ID)
            intentFilter.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)
            startActivity(intentFilter)
        }

        // Must run after editTextWidgetHeading is found above, because it attaches listeners to
        // that view.
        lsiteners()
        return viewTodoWidget
    }

    /*
        listeners for title change
         */
    private fun lsiteners() {
        editTextWidgetHeading.imeOptions = 6
        editTextWidgetHeading.setRawInputType(1)
        editTextWidgetHeading.setOnTouchListener { v: View?, event: MotionEvent? ->
            editTextWidgetHeading.isCursorVisible = true
            editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // Returning false lets the EditText's own touch handling, such as focus and cursor
            // placement, still run.
            false
        }
        editTextWidgetHeading.setOnEditorActionListener { v: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The text is checked after toString, so a heading of only spaces counts as blank
                // and is rejected.
                if (!editTextWidgetHeading.text.toString().isBlank()) {
                    editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.ic_edit_24dp_small,
                        0
                    )
                    editTextWidgetHeading.isCursorVisible = false
                    widget?.name = editTextWidgetHeading.text.toString()
                    val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view?.windowToken, 0)
                    /**
                     * update the tab title
                     */
                    val parent = parentFragment as DashBoardContentFragment?
                    val position = parent!!.tabLayout.selectedTabPosition
                    val tab = parent.tabLayout.getTabAt(position)
                    // getTabAt returns null for a position with no tab, and then no tab is
                    // renamed.
                    if (tab != null) {
                        tab.text = widget!!.name
                    }
                    /**
                     * persist the renamed widget
                     */
                    context?.let { updateWidget(widget!!, it) }
                } else {
                    Toast.makeText(context, "Provide valid title", Toast.LENGTH_SHORT).show()
                }
                return@setOnEditorActionListener true
            }
            // Any action other than done is not consumed, so the default editor handling runs.
            false
        }
    }

    /**
     * set security for Task
     * Todo
     */
    private fun setToDoSecurity() {
        if (securityModuleToDo != null) {
            if (securityModuleToDo!!.allow_Add_New != null) {
                allowAddBooleanToDo = securityModuleToDo!!.allow_Add_New.isAccessible
            }
            if (securityModuleToDo!!.allow_Delete != null) {
                allowDeleteBooleanToDo = securityModuleToDo!!.allow_Delete.isAccessible
            }
            if (securityModuleToDo!!.allow_Read != null) {
                allowReadBooleanToDo = securityModuleToDo!!.allow_Read.isAccessible
            }
            if (securityModuleToDo!!.allow_Update != null) {
                allowUpdateBooleanToDo = securityModuleToDo!!.allow_Update.isAccessible
            }
        }
    }

    /**
     * Registers ten actions: three for list download, three for batch delete, three for update,
     * and one filter success.
     */
    override fun onResume() {
        //register broadcast and filter
        val actions: ArrayList<String> = ArrayList()
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_WIDGET_DOWNLOAD_STARTED_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_WIDGET_DOWNLOAD_SUCCESS_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION")
        /*
            batch delete
            */
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_BATCH_DELETE_STARTED_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_BATCH_DELETE_UI")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_BATCH_DELETE_SUCCESS_ACTION")
        /*
            update
        */
        actions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_UPDATE_STARTED_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_UPDATE_SUCCESS_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_UPDATE_FAILURE_ACTION")
        /*
        filter
         */
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG)
        val filter = BroadcastUtils.buildIntentFilter(actions)
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(
                downloadtodoListBroadcastReceiver, filter
            )
        // A new network receiver is created and registered on each resume. onPause unregisters the
        // same instance.
        networkReceiver = NetworkChangeReceiver()
        requireActivity()
            .registerReceiver(
                networkReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
            )
        // Connectivity changes then reach update() through the shared observable until onPause
        // removes this observer.
        NetworkChangeReceiver.getObservable().addObserver(this)
        super.onResume()
    }

    /**
     * Assigned in onResume. onPause unregisters it, and the lifecycle always runs onResume before
     * onPause.
     */
    private lateinit var networkReceiver: NetworkChangeReceiver

    /**
     * Saves session data first and then undoes all three registrations made in onResume, so no
     * callbacks reach a paused fragment.
     */
    override fun onPause() {
        super.onPause()
        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(downloadtodoListBroadcastReceiver)
        requireActivity()
            .unregisterReceiver(networkReceiver)
        NetworkChangeReceiver.getObservable().deleteObserver(this)
    }


    /**
     * refresh requests the widget's filter options again
     */
    override fun onRefresh() {
        if (Utils.isInternetAvailablity(requireContext())) {
            FilterOptionsIntentService.startActionDashbOardFilterOptions(
                requireContext(),
                widget!!.dashboardWidget_ID, TAG
            )
            swipeListView!!.setRefreshing(true)
        } else {
            Snackbar.make(
                requireActivity().findViewById(android.R.id.content),
                R.string.offline_message,
                Snackbar.LENGTH_SHORT
            )
                .show()
            swipeListView!!.setRefreshing(false)
        }
    }

    /**
     * The add button opens the to-do editor with the "new_mode" opening value.
     */
    override fun onClick(v: View) {
        if (v.id == com.bqecore.R.id.fab) {
            val intent = Intent(activity, ToDoDetailEditActivity::class.java)
            intent.putExtra(
                "todo_files_code_opening_mode_value",
                "new_mode"
            )
            startActivity(intent)
        }
    }

    /**
     * The argument must be a Boolean, or the cast throws. Going offline hides the add button and
     * shows a snackbar, and coming back online shows the button again.
     */
    override fun update(o: Observable, arg: Any?) {
        isOnline = arg as Boolean
        if (!isOnline) {
            fab!!.hide()
            Snackbar.make(requireView(), R.string.internet_offline_status, Snackbar.LENGTH_LONG)
                .show()
        } else {
            fab!!.show()
        }
    }

    /**
     * show progress dialog
     */
    private fun showProgressDialog() {
        myLoadingDialog?.dismiss()
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage("Please wait...")
        myLoadingDialog!!.show()
    }

    /**
     * The shared builder is reused. The text is parsed as HTML, so the rows built with
     * formatAsHtml keep their markup.
     */
    private fun showSavedDialog(what: String) {
        dialogBuilder!!.setCancelable(true).setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss) { dialog: DialogInterface?, which: Int -> }
            .setMessage(Html.fromHtml(what)).show()
    }

    /**
     * Called through the OnPageScrolled contract, and this fragment is also passed to ScrollUtils
     * as that callback. It asks the page service for one page of this widget. The rows come back
     * as a download-success broadcast that carries the page number.
     */
    override fun onPageNext(
        pageSize: Int,
        pageNumber: Int,
        numberOfPagesThousandWise: Int,
        showProgress: Boolean
    ) {
        DashboardToDoWidgetPageSyncIntentService.startActionGetPage(
            requireContext(),
            pageSize, pageNumber, widget!!, showProgress
        )
    }

    override fun onClearSelection() {

    }


    /**
     * An inner class, so it can read and replace the fragment's fields. Each action is matched by
     * a case-insensitive string comparison.
     */
    inner class TodoWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action!!
            if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_WIDGET_DOWNLOAD_SUCCESS_ACTION",
                    ignoreCase = true
                )
            ) {
                // A missing extra leaves this null, and the else-if branch below then handles it
                // like an empty list.
                var listOfToBeSavedTodoList: ArrayList<ToDoModel>? = null
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                    listOfToBeSavedTodoList =
                        intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as ArrayList<ToDoModel>
                }
                if (listOfToBeSavedTodoList != null && !listOfToBeSavedTodoList.isEmpty()) {
                    // A missing page number counts as 0, so such a response replaces the rows
                    // instead of appending.
                    val pageNumber = if (intent.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER"))
                        intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0)
                    else
                        0
                    // For example, page 0 with 25 rows sets models to those 25, and a following
                    // page 1 with 25 rows grows it to 50.
                    if (pageNumber == 0) {
                        // models becomes the received list object itself.
                        models = listOfToBeSavedTodoList
                    } else {
                        listOfToBeSavedTodoList.forEach {
                            models.add(it)
                        }
                    }
                    /*
      save this data for this session
                 */
                    dashBoardPersistenceManager.saveForSession(models, widget!!.dashboardWidget_ID)

                    if (todoWidgetRecyclerViewAdapter != null) {
                        // The adapter is given a snapshot of all accumulated rows, not only the
                        // new page.
                        todoWidgetRecyclerViewAdapter!!.updateNextPage(models.toList())
                    } else {
                        // create the recyclerview
                        recyclerViewToDoList!!.layoutManager = LinearLayoutManager(context)
                        todoWidgetRecyclerViewAdapter =
                            TodoWidgetRecyclerViewAdapter(
                                requireContext(),
                                ArrayList(models)
                            )
                        recyclerViewToDoList!!.adapter = todoWidgetRecyclerViewAdapter
                    }
                    handleEmptyList(true)
                } else if (models.isEmpty() || intent.getIntExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER", 0) == 0) {
                    // A missing or empty list switches to the empty view on page 0 or when no rows
                    // are loaded. models itself is left as it was.
                    handleEmptyList(false)
                }
                // The spinner stops after every success broadcast, whether rows arrived or not.
                swipeListView!!.isRefreshing = false
            } else if (action.equals(
                    "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_UPDATE_STARTED_ACTION",
                    ignoreCase = true
                )
            ) {
                // The blocking dialog stays until the update success or failure branch dismisses
                // it.
                showProgressDialog()
            } else if (action.equals(
                    "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_UPDATE_SUCCESS_ACTION",
                    ignoreCase = true
                )
            ) {
                if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                    myLoadingDialog!!.dismiss()
                }
                if (intent.hasExtra("com.jalvovex.core.ui.key_model")) {
                    val model = intent.getParcelableExtra<ToDoModel>("com.jalvovex.core.ui.key_model")
                }
            } else if (action.equals(
                    "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TODO_UPDATE_FAILURE_ACTION",
                    ignoreCase = true
                )
            ) {
                // The failure message is shown in a snackbar on the fragment's view, or as empty
                // text when the extra is missing.
                if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                    myLoadingDialog!!.dismiss()
                }
                Snackbar.make(
                    view!!,
                    intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "",
                    Snackbar.LENGTH_LONG
                ).show()
            } else if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_WIDGET_DOWNLOAD_STARTED_ACTION",
                    ignoreCase = true
                )
            ) {
                // Download start turns the spinner on, and the success or failure branch turns it
                // off.
                swipeListView!!.isRefreshing = true
            } else if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION",
                    ignoreCase = true
                )
            ) {
                // The snackbar appears only when the failure carries a message. The spinner stops
                // either way.
                swipeListView!!.isRefreshing = false
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                    UIutils.showSnackbarInFragment(
                        view, "Dismiss",
                        intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE") ?: "",
                        Snackbar.LENGTH_LONG, true
                    )
                }
            } else if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_BATCH_DELETE_STARTED_ACTION",
                    ignoreCase = true
                )
            ) {
                // The delete-started broadcast puts up the blocking dialog, which the
                // delete-success branch later dismisses.
                showProgressDialog()
            } else if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_BATCH_DELETE_UI",
                    ignoreCase = true
                )
            ) {
                // The server needs an answer before the delete can go on. The shared
                // UserInteractionUtils flags choose the buttons. Each answer stamps its code on
                // the error, appends the error to userPrompt, attaches the whole list to the batch
                // model and starts the batch delete again. For example, a Yes to one prompt and
                // then an Ok to a second prompt in the same batch sends both answered errors.
                val deleteBatchEntityListModel =
                    intent.getParcelableExtra<DeleteBatchEntityListModel?>("com.jalvovex.core.ui.key_model")
                // The error extra must be present and must be a ServerException, or this cast
                // throws.
                val error =
                    intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL") as ServerException
                userInteraction = UserInteractionUtils.createUserInteractionDialog(activity)
                // The flags and text must be computed from this error before the checks below read
                // them.
                UserInteractionUtils.udpateFlagsForButtons(error)
                UserInteractionUtils.udpatePromptAndTitle(error)
                if (UserInteractionUtils.isYesAndNo) {
                    if (UserInteractionUtils.isYes) {
                        // Yes uses the dialog's negative button slot and No uses the positive
                        // slot. Ok and Cancel below follow the same pattern.
                        userInteraction!!.setNegativeButton("Yes") { dialog: DialogInterface?, which: Int ->
                            error.userSelection = Enums.UserButtonOptionSelection.Yes.code
                            userPrompt.add(error)
                            deleteBatchEntityListModel?.userPrompts = userPrompt
                            ToDoSyncUploadIntentService.startActionBatchDelete(
                                this@DashboardToDoListWidgetFragment.context,
                                deleteBatchEntityListModel
                            )
                            UserInteractionUtils.destroy()
                        }
                    }
                    if (UserInteractionUtils.isNo) {
                        userInteraction!!.setPositiveButton("No")
                        { dialog: DialogInterface?, which: Int ->
                            error.userSelection = Enums.UserButtonOptionSelection.No.code
                            userPrompt.add(error)
                            deleteBatchEntityListModel?.userPrompts = userPrompt
                            ToDoSyncUploadIntentService.startActionBatchDelete(
                                this@DashboardToDoListWidgetFragment.context,
                                deleteBatchEntityListModel
                            )
                            UserInteractionUtils.destroy()
                        }
                    }
                }
                // The Ok and Cancel buttons are attached when the Ok/Cancel flag is set.
                // They record the OK and Cancel codes.
                if (UserInteractionUtils.isOkAndCancel) {
                    if (UserInteractionUtils.isOk) {
                        userInteraction!!.setNegativeButton("Ok")
                        { dialog: DialogInterface?, which: Int ->
                            error.userSelection = Enums.UserButtonOptionSelection.OK.code
                            userPrompt.add(error)
                            deleteBatchEntityListModel?.userPrompts = userPrompt
                            ToDoSyncUploadIntentService.startActionBatchDelete(
                                context,
                                deleteBatchEntityListModel
                            )
                            UserInteractionUtils.destroy()
                        }
                    }
                    if (UserInteractionUtils.isCancel) {
                        userInteraction!!.setPositiveButton("Cancel") { dialog: DialogInterface?, which: Int ->
                            error.userSelection = Enums.UserButtonOptionSelection.Cancel.code
                            userPrompt.add(error)
                            deleteBatchEntityListModel?.userPrompts = userPrompt
                            ToDoSyncUploadIntentService.startActionBatchDelete(
                                context,
                                deleteBatchEntityListModel
                            )
                            UserInteractionUtils.destroy()
                        }
                    }
                }

                // The dialog cannot be cancelled, so only the buttons attached above can close it.
                userInteraction!!.setCancelable(false).show()
            } else if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TODO_BATCH_DELETE_SUCCESS_ACTION",
                    ignoreCase = true
                )
            ) {
                // The delete-started broadcast normally created the progress dialog. If this action
                // arrives first, myLoadingDialog may be null and nothing is dismissed.
                myLoadingDialog?.dismiss()
                // Maps a row subject to the error message for that row.
                val map: MutableMap<String, String?> = HashMap()
                val list =
                    intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as List<DeleteBatchEntitiesResponseModel>
                // Rows are iterated from a copy, so the adapter.remove calls, which change the
                // adapter's own collection, do not alter the list being walked.
                val sublist: MutableCollection<Any> = todoWidgetRecyclerViewAdapter!!.mObjects
                val todoList = ArrayList(sublist)
                for (responseModel in list) {
                    // A response without an error counts as deleted. Every snapshot row whose ID
                    // matches the entity ID, ignoring case, is removed from the adapter.
                    if (responseModel.getError() == null) {
                        val fragmentIterator: Iterator<Any> = todoList.iterator()
                        while (fragmentIterator.hasNext()) {
                            val `object` =
                                fragmentIterator.next() as ToDoModel
                            if (`object`.toDoTask_ID.equals(
                                    responseModel.getEntity().entity_ID,
                                    ignoreCase = true
                                )
                            ) {
                                todoWidgetRecyclerViewAdapter!!.remove(`object`)
                            }
                        }
                    } else {
                        // An error is recorded against the subject of each snapshot row whose ID
                        // matches the entity ID. Keys are subjects, so rows with equal subjects
                        // share one entry, and a later error replaces an earlier message.
                        for (serverException in todoList) {
                            if ((serverException as ToDoModel).toDoTask_ID.equals(
                                    responseModel.getEntity().entity_ID,
                                    ignoreCase = true
                                )
                            ) {
                                map[serverException.subject!!] =
                                    responseModel.getError().message
                            }
                        }
                    }
                }
                // Stays empty when every response succeeded, and the fixed success message is then
                // shown. Otherwise each failed subject adds one formatted HTML entry.
                var dialogText = ""
                for (mapKey in map.keys) {
                    dialogText += ActivitiesListFragment.formatAsHtml(
                        mapKey,
                        map[mapKey]!!
                    )
                }
                if (dialogText === "") {
                    showSavedDialog("Deleted successfully")
                } else {
                    showSavedDialog(dialogText)
                }
            } else if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG,
                    ignoreCase = true
                )
            ) {
                // With no rows loaded, page 0 is fetched with a page size of 25 and progress
                // shown. Otherwise the current row count, for example 50, goes to ScrollUtils with
                // this fragment as the page callback.
                if (models.size == 0) {
                    // initial page fetch
                    DashboardToDoWidgetPageSyncIntentService.startActionGetPage(
                        context,
                        25,
                        0,
                        widget!!,
                        true
                    )
                } else {
                    ScrollUtils.updateLocalDataSet(
                        models.size, this@DashboardToDoListWidgetFragment
                    )
                }
                // The spinner started by onRefresh stops here as soon as the filter options have
                // arrived.
                swipeListView!!.isRefreshing = false
            }
        }
    }


    /**
     * Starts a new batch. Clearing userPrompt first means answers from an earlier batch are not
     * sent, and the first request carries only the entity IDs.
     */
    private fun deleteCheckedEntries(toBeDeletedGUIDS: ArrayList<String>) {
        val toBeDeletedGUIDStructure = DeleteBatchEntityListModel()
        toBeDeletedGUIDStructure.setEntityList(toBeDeletedGUIDS)
        userPrompt.clear()
        ToDoSyncUploadIntentService.startActionBatchDelete(context, toBeDeletedGUIDStructure)
    }

    /**
     * true shows the list and hides the empty view, and false does the opposite. The empty message
     * is filled from widget.widgetName, not from the editable name.
     */
    private fun handleEmptyList(showList: Boolean) {
        if (showList) {
            recyclerViewToDoList!!.visibility = View.VISIBLE
            emptyLinearlayoutDashboardWidget!!.visibility = View.GONE
        } else {
            recyclerViewToDoList!!.visibility = View.GONE
            emptyLinearlayoutDashboardWidget!!.visibility = View.VISIBLE
            textViewEmptyDashboardWidget!!.text = String.format(
                getString(R.string.empty_widget_message),
                widget!!.widgetName
            )
        }
    }

    companion object {

        /**
         * Used both as the tag for filter-options requests and as the suffix of the filter-success
         * action, which pairs each request with its receiver.
         */
        var TAG = "DashboardToDoListWidgetFragment"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param widgetModel the widget to show.
         * @return A new instance of fragment DashboardToDoListWidgetFragment
         * .
         */
        fun newInstance(widgetModel: Widget?): DashboardToDoListWidgetFragment {
            val fragment = DashboardToDoListWidgetFragment()
            val args = Bundle()
            // Stored under the same key that onCreate reads, so a fragment made here always has
            // its widget argument.
            args.putParcelable("com.jalvovex.core.ui.key_model", widgetModel)
            fragment.arguments = args
            return fragment
        }
    }


}
