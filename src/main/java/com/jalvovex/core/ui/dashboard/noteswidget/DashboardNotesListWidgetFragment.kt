/*
 * Shows a dashboard widget's notes as a paged, pull-to-refresh list whose rows come first from
 * persisted widget data and then from broadcasts sent by background page-sync services. onCreate
 * takes the widget from the fragment arguments, reads the notes permissions and builds the intent
 * filter. onCreateView wires the views and starts a filter-options request, and onViewCreated
 * fills the list from storage. Between onResume and onPause a local receiver and a connectivity
 * observer are registered: download-success broadcasts replace or extend the models list, save it
 * for the session and refresh the adapter, while a filter-success broadcast either requests the
 * first page or hands the current count to the paging helper. Title edits rename the widget and
 * its tab, and a contextual action mode collects checked notes for deletion.
 */
package com.jalvovex.core.ui.dashboard.noteswidget

import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Html
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.view.ActionMode
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.auxilary.NoteModel
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.security.Module
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.FilterOptionsIntentService
import com.jalvovex.core.ui.custom.endlessscroll.GilgameshEndlessRecyclerView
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
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

import java.util.Observable
import java.util.Observer

/**
 * Acts as its own click, refresh, connectivity-observer and paging listener, so this one instance
 * is handed to the fab, the swipe layout, NetworkChangeReceiver's observable and the recycler
 * view.
 */
class DashboardNotesListWidgetFragment : Fragment(), View.OnClickListener, Observer,
    SwipeRefreshLayout.OnRefreshListener, OnClearSelection, OnPageScrolled {


    companion object {
        /**
         * TAG is passed to the filter-options service and also appended to the filter-success
         * action, so this fragment's receiver matches only the filter broadcast that carries that
         * suffix.
         */
        var TAG = "DashboardNotesListWidgetFragment"

        /**
         * Stores the widget under the argument key that onCreate reads back; a null widget is
         * accepted here, but the widget!! calls in onCreateView would then throw.
         */
        fun newInstance(widget: Widget?): DashboardNotesListWidgetFragment {
            val dashboardNotesListWidgetFragment: DashboardNotesListWidgetFragment =
                DashboardNotesListWidgetFragment()
            val bundle = Bundle()
            bundle.putParcelable("com.jalvovex.core.ui.key_model", widget)
            dashboardNotesListWidgetFragment.arguments = bundle
            return dashboardNotesListWidgetFragment
        }
    }

    /**
     * Created in onCreate; supplies the persisted rows at start, keeps each downloaded list for
     * the session and saves session data in onPause.
     */
    lateinit var dashBoardPersistenceManager: DashBoardPersistenceManager

    /**
     * Set from the arguments in onCreate and dereferenced without a check by the view setup,
     * paging, filter and rename code.
     */
    internal var widget: Widget? = null
    private var dialogBuilder: MaterialAlertDialogBuilder? = null
    private var confirmationDialogBuilder: MaterialAlertDialogBuilder? = null
    private val downloadNotesListBroadcastReceiver: NotesWidgetBroadcastReceiver =
        NotesWidgetBroadcastReceiver()
    internal var userPrompt: List<ServerException> = ArrayList()
    var intentFilter: IntentFilter? = null
    private var securityModuleNotes: Module? = Module()
    /**
     * These four flags start as true and keep that value for any permission the notes security
     * module leaves null.
     */
    private var allowAddBooleanNotes: Boolean? = true
    private var allowDeleteBooleanNotes: Boolean? = true
    private var allowReadBooleanNotes: Boolean? = true
    private var allowUpdateBooleanNotes: Boolean? = true
    private var viewNotes: View? = null
    private var isOnline = false
    /**
     * Assigned anew in each onResume and unregistered in the following onPause, so those two calls
     * must stay paired.
     */
    lateinit var networkReceiver: NetworkChangeReceiver
    private var myLoadingDialog: ProgressDialog? = null
    private var notesWidgetRecyclerViewAdapter: NotesWidgetRecyclerViewAdapter? = null
    /**
     * Starts empty. It is replaced on a persisted load, on a page-zero download and on an empty
     * read, and later pages are appended to it.
     */
    internal var models: ArrayList<NoteModel>? = ArrayList<NoteModel>()
    private var recyclerViewNotesList: GilgameshEndlessRecyclerView? = null
    private var fab: FloatingActionButton? = null
    private lateinit var textViewWidgetName: TextView
    private var swipeListView: SwipeRefreshLayout? = null
    private var imageViewMarginQuickFilter: ImageView? = null
    /**
     * Request code matched in onActivityResult to recognise a result coming back from
     * FilterActivity.
     */
    private val DASHBOARD_NOTESLIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE = 1234
    private lateinit var editTextWidgetHeading: EditText
    private var textViewEmptyDashboardWidget: TextView? = null


    /**
     * Built in onCreateView; drives multi-select deletion through the adapter's selectable mode.
     */
    lateinit var mDeleteMode: ActionMode.Callback


    /**
     * Paging callback from the recycler view: forwards the requested page size and number to the
     * page-sync service for this widget; numberOfPagesThousandWise is not passed on.
     */
    override fun onPageNext(pageSize: Int, pageNumber: Int, numberOfPagesThousandWise: Int, showProgress: Boolean) {
        DashboardNotesListWidgetPageSyncIntentService.startActionGetPage(requireContext(), pageSize, pageNumber, widget!!, showProgress)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dashBoardPersistenceManager = DashBoardPersistenceManager(context)
        dialogBuilder = MaterialAlertDialogBuilder(requireContext())
        confirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        // Reads the notes permissions before setNotesSecurity copies them into the allow flags.
        securityModuleNotes = DashBoard.securityModuleModel.getNotesSecurityModule()
        setNotesSecurity()


        // Covers the notes download started, success and failure actions, plus the filter-success
        // action with TAG appended; onResume registers with this filter, so it must be built
        // first.
        intentFilter = BroadcastUtils.buildIntentFilter(
            arrayListOf(
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTES_WIDGET_DOWNLOAD_STARTED_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTES_WIDGET_DOWNLOAD_SUCCESS_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG
            )

        )
        // Must run before onCreateView, which dereferences widget without a null check.
        if (arguments != null) {
            widget = requireArguments().getParcelable("com.jalvovex.core.ui.key_model")
        }

        viewNotes = requireActivity().findViewById(android.R.id.content)


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {

        val view: View = inflater.inflate(R.layout.dashboard_list_widget, container, false)
        setHasOptionsMenu(true)
        // Asks for this widget's filter options on every view creation; the TAG-suffixed
        // filter-success broadcast then decides whether page zero is fetched.
        FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget!!.getDashboardWidget_ID(), TAG)
        recyclerViewNotesList =
            view.findViewById<View>(R.id.recyclerViewDashBoardListWidget) as GilgameshEndlessRecyclerView?
        fab = view.findViewById<View>(R.id.fab) as FloatingActionButton?
        swipeListView = view.findViewById<View>(R.id.swipeRefreshLayoutDashBoardListWidget) as SwipeRefreshLayout?
        textViewWidgetName = view.findViewById<View>(R.id.tvWidgetTitle) as TextView
        imageViewMarginQuickFilter = view.findViewById<View>(R.id.imageViewMarginQuickFilter) as ImageView?
        textViewEmptyDashboardWidget = view.findViewById<View>(R.id.textViewEmptyDashboardWidget) as TextView
        val textViewTotalBottomBar: CardView = view.findViewById<View>(R.id.cardViewTotalBottomBar) as CardView
        editTextWidgetHeading = view.findViewById<View>(R.id.etWidgetTitle) as EditText
        // The totals bar from the shared list layout is always hidden in this widget.
        textViewTotalBottomBar.visibility = View.GONE
        fab!!.setOnClickListener(this)
        swipeListView!!.setOnRefreshListener(this)
        textViewWidgetName.text = widget!!.getName()
        editTextWidgetHeading.setText(widget!!.getName())

        // Action mode for batch deletion: preparing it makes adapter rows checkable, and
        // destroying it clears the checks and turns selection off.
        mDeleteMode = object : ActionMode.Callback {
            override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                actionMode.menuInflater.inflate(R.menu.todo_widget_cab, menu)
                return true
            }

            override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                notesWidgetRecyclerViewAdapter!!.setSelectable(true)
                // Returns false because only the adapter's selectable flag changes, not the menu.
                return false
            }

            override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.todo_widget_delete -> {

                        // Walks every adapter position; for example, with 5 rows and rows 1 and 3
                        // checked, it collects those two objects and their note_ID values.
                        val toBeDeletedGUIDS = ArrayList<String>()
                        val itemsToBeDeletedCheckedObjects = ArrayList<Any>()
                        for (checkedItem in 0..notesWidgetRecyclerViewAdapter!!.mObjects.size - 1) {
                            if (notesWidgetRecyclerViewAdapter!!.isItemChecked(checkedItem)) {
                                itemsToBeDeletedCheckedObjects.add(notesWidgetRecyclerViewAdapter!!.mObjects[checkedItem]!!)
                                toBeDeletedGUIDS.add((notesWidgetRecyclerViewAdapter!!.mObjects[checkedItem] as NoteModel).note_ID)
                            }
                        }


                        // The dialog does not block, so the selection is cleared and the mode
                        // finished right after it opens; the GUID list captured by the Yes handler
                        // is not affected by that clearing.
                        confirmationDialogBuilder!!
                            .setTitle(R.string.delete_confirmation)
                            .setMessage(
                                String.format(
                                    requireContext().getString(R.string.dialog_msg_delete),
                                    "selected", " item(s)"
                                )
                            )
                            .setPositiveButton(R.string.yes, DialogInterface.OnClickListener { dialog, which ->
                                deleteCheckedEntries(
                                    toBeDeletedGUIDS
                                )
                            })
                            .setNegativeButton(R.string.cancel, DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
                            .show()

                        notesWidgetRecyclerViewAdapter!!.clearSelection()
                        actionMode.finish()
                    }
                }
                return true
            }

            override fun onDestroyActionMode(actionMode: ActionMode) {
                notesWidgetRecyclerViewAdapter!!.clearSelection()
                notesWidgetRecyclerViewAdapter!!.setSelectable(false)
            }
        }


        // Opens FilterActivity for this widget and passes the Dashboard module, the widget ID and
        // the widget itself.
        imageViewMarginQuickFilter!!.setOnClickListener(
            View.OnClickListener {
                val intent = Intent(activity, FilterActivity::class.java)
                intent.putExtra(
                    "com.jalvovex.core.ui.KEY_MODULE",
                    Enums.ModuleNames.Dashboard
                )
                intent.putExtra("com.jalvovex.core.ui.KEY_GUID", widget!!.getDashboardWidget_ID())
                intent.putExtra("com.jalvovex.core.ui.KEY_WIDGET", widget)

                // Dropping the adapter makes the next successful download build a fresh adapter
                // through populateRecyclerView instead of updating the old one.
                notesWidgetRecyclerViewAdapter = null
                startActivityForResult(intent, DASHBOARD_NOTESLIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE)

            }
        )

        recyclerViewNotesList?.addPagingListener(this)
        lsiteners()
        return view

    }

    /**
     * Makes the title EditText behave as a single-line text field that commits its value on the
     * Done action.
     */
    private fun lsiteners() {
        editTextWidgetHeading.imeOptions = EditorInfo.IME_ACTION_DONE
        editTextWidgetHeading.setRawInputType(InputType.TYPE_CLASS_TEXT)
        // Returning false lets normal touch handling set focus and place the cursor; the edit icon
        // is removed while the user edits.
        editTextWidgetHeading.setOnTouchListener { v, event ->
            editTextWidgetHeading.isCursorVisible = true
            editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            false
        }
        // Only the Done action is consumed; any other action returns false and falls through to
        // the default handling.
        editTextWidgetHeading.setOnEditorActionListener { v, actionId, event ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // A blank title is rejected with a toast and nothing changes, so this handler
                // never applies a blank name.
                if (!editTextWidgetHeading.text.toString().isBlank()) {
                    editTextWidgetHeading.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_edit_24dp_small, 0)
                    editTextWidgetHeading.isCursorVisible = false
                    widget?.setName(editTextWidgetHeading.text.toString())
                    val imm: InputMethodManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view?.windowToken, 0)

                    // The cast requires the parent fragment to be a DashBoardContentFragment; the
                    // tab that is selected at that moment gets the new name.
                    val currentItem = (parentFragment as DashBoardContentFragment).tabLayout.selectedTabPosition
                    val tabLayoutTab = (parentFragment as DashBoardContentFragment).tabLayout.getTabAt(currentItem)
                    tabLayoutTab?.text = widget!!.getName()

                    // Sends the renamed widget to updateWidget; this is skipped when the fragment
                    // has no context.
                    context?.let { updateWidget(widget!!, it) }

                } else {
                    Toast.makeText(context, "Provide valid title", Toast.LENGTH_SHORT).show()
                }
                handled = true
            }
            handled
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hides the empty-state layout first; readFromPersistenceStorage shows it again when there
        // is nothing to list.
        val linearLayoutDayView = this.view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)
        linearLayoutDayView?.visibility = View.GONE

        readFromPersistenceStorage()
    }

    /**
     * Restores the list from the persistence manager for this widget ID. A missing record, data
     * that is not an ArrayList, or an empty list each leave models as a new empty list and show
     * the empty message; only a non-empty list shows the recycler and builds an adapter.
     */
    private fun readFromPersistenceStorage() {

        val widgetPersistenceModel: DashboardPersistedDataModel? =
            dashBoardPersistenceManager.getWidget(widget?.getDashboardWidget_ID())

        if (widgetPersistenceModel != null) {
            // The safe cast checks only the container type, not whether the elements are
            // NoteModel.
            models = widgetPersistenceModel.getWidgetData() as? ArrayList<NoteModel>
            if (models != null) {
                if (models!!.size > 0) {
                    handleEmptyList(true)
                    populateRecyclerView()
                } else {
                    models = ArrayList<NoteModel>()
                    handleEmptyList(false)
                }
            } else {
                models = ArrayList<NoteModel>()
                handleEmptyList(false)
            }
        } else {
            models = ArrayList<NoteModel>()
            handleEmptyList(false)
        }
    }

    /**
     * Each call installs a new layout manager and a new adapter over models, so any previous
     * adapter state is dropped.
     */
    private fun populateRecyclerView() {

        if (recyclerViewNotesList != null) {
            recyclerViewNotesList?.layoutManager = LinearLayoutManager(context)
        }

        notesWidgetRecyclerViewAdapter = NotesWidgetRecyclerViewAdapter(requireContext(), models!!)
        recyclerViewNotesList?.setAdapter(notesWidgetRecyclerViewAdapter)

    }

    /**
     * Copies isAccessible from each non-null permission object; a null module or a null permission
     * keeps the current flag value.
     */
    private fun setNotesSecurity() {
        if (securityModuleNotes != null) {
            securityModuleNotes!!.getAllow_Add_New()?.let {
                allowAddBooleanNotes = it.isAccessible
            }

            securityModuleNotes!!.getAllow_Delete()?.let {
                allowDeleteBooleanNotes = it.isAccessible
            }

            securityModuleNotes!!.getAllow_Read()?.let {
                allowReadBooleanNotes = it.isAccessible
            }

            securityModuleNotes!!.getAllow_Update()?.let {
                allowUpdateBooleanNotes = it.isAccessible
            }
        }
    }

    /**
     * Registration happens before super.onResume. Local broadcasts deliver the list updates, and
     * the system connectivity broadcast feeds NetworkChangeReceiver's observable, which calls
     * update.
     */
    override fun onResume() {
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            downloadNotesListBroadcastReceiver,
            intentFilter!!
        )
        networkReceiver = NetworkChangeReceiver()
        requireActivity().registerReceiver(
            networkReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
        NetworkChangeReceiver.getObservable().addObserver(this)
        super.onResume()
    }

    /**
     * Saves session data through the persistence manager, then undoes every registration made in
     * onResume.
     */
    override fun onPause() {
        super.onPause()

        dashBoardPersistenceManager.saveSessionDataAcrossSessions(context)
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(
            downloadNotesListBroadcastReceiver
        )
        requireActivity().unregisterReceiver(networkReceiver)
        NetworkChangeReceiver.getObservable().deleteObserver(this)

    }

    /**
     * Pull-to-refresh starts again from the filter options rather than fetching a page directly;
     * the spinner stays on until a success or failure broadcast turns it off. When offline it
     * shows a snackbar and stops the spinner at once.
     */
    override fun onRefresh() {


        if (Utils.isInternetAvailablity(requireContext())) {

            FilterOptionsIntentService.startActionDashbOardFilterOptions(requireContext(), widget!!.getDashboardWidget_ID(), TAG)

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

    override fun onClick(v: View) {
        val localAccountAccessor: LocalAccountAccessor =
            LocalAccountAccessor(requireContext())
        // The employee ID is null when there is no current account; it is passed as the parent
        // GUID of the new note.
        val empId: String? = if (localAccountAccessor.getCurrentAccount() != null)
            localAccountAccessor.getCurrentAccount()!!.getEmpId()
        else
            null


        when (v.id) {
            R.id.fab -> {
                val intent: Intent = Intent(activity, DashboardNoteEditActivity::class.java)
                intent.putExtra("notes_code_opening_mode_value", "new_mode")
                intent.putExtra("com.jalvovex.core.ui.key_parent_guid", empId)
                startActivity(intent)


            }

        }
    }


    /**
     * Inner class so that it can change the fragment's list, adapter and views; it is registered
     * only between onResume and onPause.
     */
    inner class NotesWidgetBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent1: Intent) {


            val action = intent1.action!!

            if (action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTES_WIDGET_DOWNLOAD_STARTED_ACTION", ignoreCase = true)) {

                swipeListView!!.isRefreshing = true
            } else if (action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTES_WIDGET_DOWNLOAD_SUCCESS_ACTION", ignoreCase = true)) {
                // Models arrive as a serialized ArrayList under KEY_MODELS; a missing extra is
                // treated as no data.
                var receiverModels =
                    if (intent1.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) intent1.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as ArrayList<NoteModel>
                    else
                        null

                if (receiverModels != null && !receiverModels.isNullOrEmpty()) {

                    // A missing page number counts as 0. Page 0 replaces the list, so 25 received
                    // notes become the whole list; page 1 with 25 notes appends them, giving 50.
                    var pageNumber = if (intent1.hasExtra("com.jalvovex.core.ui.KEY_PAGE_NUMBER")) intent1.getIntExtra(
                        "com.jalvovex.core.ui.KEY_PAGE_NUMBER",
                        0
                    ) else 0

                    if (pageNumber == 0) {
                        models = receiverModels
                    } else {


                        for (count in 0..receiverModels.size - 1) {
                            this@DashboardNotesListWidgetFragment.models?.add(receiverModels.get(count))
                        }
                    }

                    // The whole accumulated list, not just the new page, is saved for the session
                    // under this widget ID.
                    dashBoardPersistenceManager.saveForSession(models, widget!!.getDashboardWidget_ID())

                    handleEmptyList(true)

                    // An existing adapter receives the full list through updateNextPage; when
                    // there is no adapter, as after opening the filter screen, a new one is built.
                    if (notesWidgetRecyclerViewAdapter != null) {
                        if (models?.isNotEmpty()!!) {
                            notesWidgetRecyclerViewAdapter?.updateNextPage(models!!)
                        } else {
                            populateRecyclerView()
                        }
                    } else {
                        populateRecyclerView()
                    }

                } else {
                    // An empty page leaves the rows already shown on screen; the empty message
                    // appears only when nothing has been loaded.
                    if (models != null && models!!.isEmpty()) {
                        handleEmptyList(false)
                    }
                }

                if (swipeListView != null) {
                    swipeListView!!.isRefreshing = false
                }
            } else if (action.equals(
                    "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTES_WIDGET_LIST_DOWNLOAD_FAILURE_ACTION",
                    ignoreCase = true
                )
            ) {
                swipeListView!!.isRefreshing = false
                // Shows the result message, when one is sent, in a long snackbar with a Dismiss
                // action.
                if (intent1.hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) {
                    UIutils.showSnackbarInFragment(
                        view,
                        "Dismiss",
                        intent1.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"),
                        Snackbar.LENGTH_LONG,
                        true
                    )
                }

            } else if (action.equals("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_FILTER_DOWNLOAD_SUCCESS_ACTION" + TAG, ignoreCase = true)) {
                //models are empty then consider it first page
                if (models != null && models!!.size == 0) {

                    // When nothing is loaded yet, the filter result triggers a fresh first page of
                    // 25 with progress shown, and handling stops there.
                    DashboardNotesListWidgetPageSyncIntentService.startActionGetPage(
                        context,
                        25,
                        0,
                        widget!!,
                        true
                    )
                    return
                }


                if (models != null) {
                    // Otherwise the loaded row count and this fragment, as the paging listener, go
                    // to ScrollUtils without restarting at page zero, so the rows already shown
                    // are kept.
                    ScrollUtils.updateLocalDataSet(models!!.size, this@DashboardNotesListWidgetFragment)
                }


            }

        }
    }


    /**
     * Observer callback from NetworkChangeReceiver; arg must be a Boolean online flag. Offline
     * hides the add button and warns with a snackbar, and online shows the button again.
     */
    override fun update(o: Observable, arg: Any) {
        isOnline = arg as Boolean
        if (!isOnline) {
            fab!!.hide()
            Snackbar.make(requireView(), R.string.internet_offline_status, Snackbar.LENGTH_LONG)
                .show()
        } else {
            fab!!.show()
        }
    }

    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage("Please wait...")
        myLoadingDialog!!.show()
    }

    private fun showSavedDialog(message: String?) {
        dialogBuilder!!.setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss, DialogInterface.OnClickListener { dialog, which -> })
            .setMessage(Html.fromHtml(message)).show()
    }


    /**
     * After a confirmed filter change, the recycler class's shared paging state is reset, the
     * persisted rows are reloaded, and page 0 of 25 is requested with progress so that the
     * filtered data replaces the list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == DASHBOARD_NOTESLIST_WIGET_REQUEST_FILTER_ACTIVITY_CODE) {
            GilgameshEndlessRecyclerView.resetPaging()
            readFromPersistenceStorage()

            DashboardNotesListWidgetPageSyncIntentService.startActionGetPage(
                requireContext(),
                25,
                0,
                widget!!,
                true
            )

        }

    }

    override fun onClearSelection() {}

    private fun deleteCheckedEntries(toBeDeletedGUIDS: ArrayList<String>) {


        val deleteBatchEntityListModel = DeleteBatchEntityListModel()
        deleteBatchEntityListModel.setEntityList(toBeDeletedGUIDS)
    }


    /**
     * true shows the recycler and hides the empty layout; false does the reverse and fills the
     * empty message with the widget name.
     */
    private fun handleEmptyList(showList: Boolean) {
        if (showList) {
            recyclerViewNotesList!!.visibility = View.VISIBLE
            val linearLayoutDayView = view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)
            linearLayoutDayView?.visibility = View.GONE
        } else {
            recyclerViewNotesList?.visibility = View.GONE
            val linearLayoutDayView = view?.findViewById<LinearLayout>(R.id.emptyLinearlayoutDashboardWidget)
            linearLayoutDayView?.visibility = View.VISIBLE
            if (textViewEmptyDashboardWidget != null) {
                textViewEmptyDashboardWidget!!.text = String.format(getString(R.string.empty_widget_message), widget!!.getWidgetName())
            }

        }
    }


}
