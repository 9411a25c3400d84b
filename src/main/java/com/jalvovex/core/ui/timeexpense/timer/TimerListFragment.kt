/*
 * Shows the user's timers in a swipe-to-refresh list and turns taps, swipes and batch selections
 * into pause, resume, reset, delete, save-as-time-entry and submit requests on
 * SmartTimerViewModel. Data flows from the view model's timers LiveData through setData. setData
 * builds a fresh SmartTimerRecyclerViewAdapter, which calls back into the fragment through
 * TimerInteractionListener. Each request's outcome returns on another LiveData (resetTimers,
 * saveEntries, timerDeleted, exception, serverError), whose observer closes the matching progress
 * dialog, reports errors and fetches again. Two progress dialogs are shared across flows:
 * myLoadingDialog for fetch and save, resetDialog for reset and delete. onResume registers a local
 * broadcast receiver, a connectivity receiver and the NetworkChangeReceiver observer, and onPause
 * removes all three, so isOnline and the reset broadcasts are tracked only while the fragment is
 * resumed.
 */
package com.jalvovex.core.ui.timeexpense.timer

import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.UnreadCountPref
import com.jalvovex.core.global.UserInteractionUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.setting.GlobalSettingsUtils
import com.jalvovex.core.model.EmployeeModel
import com.jalvovex.core.model.EntityItem
import com.jalvovex.core.model.EntityListModel
import com.jalvovex.core.model.TimeEntryModel
import com.jalvovex.core.model.TimerModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.reports.ReportGroupDetailModel
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.observers.NetworkChangeReceiver
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity
import com.jalvovex.core.ui.timeexpense.timer.edit.TimerEditActivity
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.SmartTimerModel
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.SmartTimerRecyclerViewAdapter
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.SmartTimerViewModel
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.TimerAddActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import java.util.ArrayList
import java.util.Observable
import java.util.Observer
import java.util.UUID
import kotlin.jvm.JvmStatic
import org.joda.time.DateTime
import org.joda.time.Minutes

/**
 * Acts as its own refresh listener, connectivity Observer and adapter callback target, so most
 * state lives in fields rather than being passed along. The lateinit layouts and buttons are set
 * in onCreateView and must not be touched before it runs. adapter is assigned only once a
 * non-empty list reaches setData.
 */
class TimerListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, Observer, SmartTimerRecyclerViewAdapter.TimerInteractionListener {
    var contentView: View? = null
    private lateinit var clTimerSaveOptions: ConstraintLayout
    /**
     * Set in onPrepareActionMode. The result observers call finish on it, so any reload or request
     * outcome closes batch selection.
     */
    private var _actionMode: ActionMode? = null
    var stoppedTimer_Id: String? = null

    /**
     * Replaced on every non-empty setData, so checked positions do not survive a reload. The batch
     * buttons read selections from whichever adapter is current.
     */
    lateinit var adapter: SmartTimerRecyclerViewAdapter
    private lateinit var actionModeCallback: ActionMode.Callback
    private lateinit var userInteraction:  MaterialAlertDialogBuilder
    private var dialogBuilder:  MaterialAlertDialogBuilder? = null
    private var dialogBuilderSimpleSave:  MaterialAlertDialogBuilder? = null
    /**
     * Shared by the reset and delete confirmations. Each use overwrites the title, message and
     * buttons on this one builder before show.
     */
    private var confirmationDialogBuilder: MaterialAlertDialogBuilder? = null
    private var incompletedialogBuilder:  MaterialAlertDialogBuilder? = null

    /**
     * Scoped to this fragment through ViewModelProviders.of(this), so it outlives view recreation
     * but not the fragment itself.
     */
    private val smartTimerViewModel: SmartTimerViewModel by lazy { ViewModelProviders.of(this).get(SmartTimerViewModel::class.java) }
    /**
     * Used for fetch, save and save-and-submit progress. showProgressDialog replaces it only when
     * the current one is not showing.
     */
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Used for reset and delete progress. It is closed by the resetTimers and timerDeleted
     * observers or by the reset broadcasts.
     */
    private var resetDialog: ProgressDialog? = null
    private lateinit var tvEmpty: TextView
    private var ivEmpty: ImageView? = null
    private var rvTimers: RecyclerView? = null
    private var buttonTimerAddCreateTimeEntry: MaterialButton? = null
    private var buttonTimerCreateTimeEntryReset: MaterialButton? = null
    private var buttonTimerCreateTimeEntryDelete: MaterialButton? = null
    private lateinit var btnTimerSaveSubmit: MaterialButton
    private lateinit var btnTimerSave: MaterialButton
    private var materialCardViewTimerListBatchAction: MaterialCardView? = null
    /**
     * Written by onTimerStateChanged and read by the user-interaction dialog buttons to choose
     * which status to resend. Being lateinit, they must be set by a state change before any server
     * prompt is answered.
     */
    private lateinit var  timerStateGlobal : Enums.TimerStatus
    private lateinit var  timerGlobal : SmartTimerModel

    private var swipeListView: SwipeRefreshLayout? = null

    private var clTimerMain: ConstraintLayout? = null
    private lateinit var vgTimerEmpty: LinearLayout
    var fab: FloatingActionButton? = null
    private var searchView: SearchView? = null
    /**
     * Updated only by update() from NetworkChangeReceiver notifications. It starts false, so reset
     * paths that check it report offline until a notification reports true.
     */
    private var isOnline = false

    private var intentSubmit: Intent? = null
    private var showDisclaimer = false

    /**
     * Mirrors the Show all menu item's checked state and is passed to every fetch that takes the
     * flag.
     */
    private var showAllRecords = false

    private var accountAccessor: LocalAccountAccessor? = null

    var networkReceiver: NetworkChangeReceiver? = null
    /**
     * Collects the user's answers to server prompts for one state change. onTimerStateChanged
     * replaces it with an empty list, and each answer is appended and then sent back with
     * pushEntity.
     */
    var userPrompt: ArrayList<ServerException>? = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws when the fragment has no arguments, so the fragment must be
        // built through newInstance, which writes this same key.
        smartTimerViewModel.showOnlyRunningTimers = requireArguments().getBoolean("com.jalvovex.core.ui.KEY_BOOLEAN", false)

        // Batch-selection mode. While it is active, the adapter is selectable, the batch action
        // card shows, and the save options and FAB are hidden. Ending it restores them and clears
        // the selection.
        actionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                val inflater: MenuInflater = actionMode.menuInflater
                inflater.inflate(R.menu.list_timer_cab, menu)
                return true
            }

            override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                _actionMode = actionMode
                actionMode.title = this@TimerListFragment.context?.getString(R.string.selected_timers)
                adapter.setSelectable(true)
                materialCardViewTimerListBatchAction?.visibility = View.VISIBLE
                clTimerSaveOptions.visibility = View.GONE
                fab?.hide()

                // Returning false tells ActionMode the menu was not changed, but the visibility
                // changes above still run each time the mode is prepared.
                return false
            }

            override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean {
                // Checked items are gathered before clearSelection and finish, because both reset
                // the adapter's checked positions.
                if (menuItem.itemId == R.id.todo_widget_delete) {
                    val listWorkflows = java.util.ArrayList<SmartTimerModel>()
                    val listStateDates = java.util.ArrayList<Any?>()
                    for (i in adapter.mObjects.indices) {
                        if (adapter.isItemChecked(i)) {
                            listStateDates.add(adapter.mObjects[i])
                            listWorkflows.add(adapter.mObjects[i] as SmartTimerModel)
                        }
                    }
                    adapter.clearSelection()
                    actionMode.finish()
                    // The delete runs only with delete rights; otherwise a security snackbar
                    // shows. The selection is already cleared in either case.
                    if (smartTimerViewModel.allowDelete) deleteCheckedEntries(listWorkflows)
                    else UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
                }
                return true
            }

            override fun onDestroyActionMode(actionMode: ActionMode) {
                adapter.setSelectable(false)
                materialCardViewTimerListBatchAction?.visibility = View.GONE
                clTimerSaveOptions.visibility = View.GONE
                fab?.show()

                adapter.clearSelection()
                actionMode.finish()
            }
        }

        // Builders are created once and reused, so each dialog shown later is configured anew on
        // the same builder.
        dialogBuilder =MaterialAlertDialogBuilder(requireActivity())
        incompletedialogBuilder =MaterialAlertDialogBuilder(requireActivity())
        dialogBuilderSimpleSave =MaterialAlertDialogBuilder(requireActivity())
        confirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())


        accountAccessor = LocalAccountAccessor(requireActivity())

        // Only InProgress opens a dialog; None, Completed and Failed just close it, and other
        // states are ignored. The dialog is cancellable, and an open one is reused.
        smartTimerViewModel.networkState.observe(this, { networkState ->
            when (networkState) {
                Enums.NetworkRequestState.None -> cancelProgress()
                Enums.NetworkRequestState.InProgress -> showProgressDialog("Updating...", true, true)
                Enums.NetworkRequestState.Completed -> {
                    cancelProgress()
                }
                Enums.NetworkRequestState.Failed ->{
                    cancelProgress()
                }
                else -> {
                }
            }
        })
        // A non-blank server error stays on screen until the user taps Dismiss. Every emission,
        // blank or not, also closes the loading dialog and hides the save options.
        smartTimerViewModel.serverError.observe(this, { response ->
            if (!response.isNullOrBlank()) {
                val snackBar =  Snackbar.make(requireView(), response, Snackbar.LENGTH_INDEFINITE)
                snackBar.setAction("Dismiss"){
                    snackBar.dismiss()
                }
                snackBar.show()
            }
            if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                myLoadingDialog?.dismiss()
                myLoadingDialog?.cancel()
            }
            clTimerSaveOptions.visibility = View.GONE
        })
        myLoadingDialog?.setOnDismissListener {
            myLoadingDialog?.dismiss()
            myLoadingDialog?.cancel()
            smartTimerViewModel.fetch(requireContext())
        }

        myLoadingDialog?.setOnCancelListener {
            myLoadingDialog?.dismiss()
            myLoadingDialog?.cancel()
            smartTimerViewModel.fetch(requireContext())
        }
        // Runs when the server asks a question during a timer state change. The answer is stored
        // in the exception's userSelection and appended to userPrompt, and the push is repeated: a
        // Resume request is resent as Running, any other state as Pause. This depends on
        // timerStateGlobal and timerGlobal having been set by onTimerStateChanged.
        smartTimerViewModel.userInteraction.observe(this) { serverException: ServerException? ->
            if (serverException != null) {
                userInteraction = UserInteractionUtils.createUserInteractionDialog(activity)
                UserInteractionUtils.udpateFlagsForButtons(serverException)
                UserInteractionUtils.udpatePromptAndTitle(serverException)
                if (UserInteractionUtils.isYesAndNo) {
                    if (UserInteractionUtils.isYes) {
                        userInteraction.setNegativeButton("Yes") { dialog: DialogInterface?, which: Int ->
                            serverException.userSelection = Enums.UserButtonOptionSelection.Yes.code
                            userPrompt?.add(serverException)
                            smartTimerViewModel.timer?.value?.userPrompts = userPrompt
                            if(timerStateGlobal==Enums.TimerStatus.Resume)
                            {
                                smartTimerViewModel.pushEntity(requireContext(), timerGlobal.timer_ID, Enums.TimerStatus.Running, timerGlobal.isAutoGenerated, userPrompt)

                            }else
                            {
                                smartTimerViewModel.pushEntity(requireContext(), timerGlobal.timer_ID, Enums.TimerStatus.Pause, timerGlobal.isAutoGenerated, userPrompt)

                            }
                            UserInteractionUtils.destroy()
                        }
                    }
                    if (UserInteractionUtils.isNo) {
                        userInteraction.setPositiveButton("No") { dialog: DialogInterface?, which: Int ->
                            serverException.userSelection = Enums.UserButtonOptionSelection.No.code
                            userPrompt?.add(serverException)
                            smartTimerViewModel.timer?.value?.userPrompts = userPrompt
                            if(timerStateGlobal==Enums.TimerStatus.Resume)
                            {
                                smartTimerViewModel.pushEntity(requireContext(), timerGlobal.timer_ID, Enums.TimerStatus.Running, timerGlobal.isAutoGenerated, userPrompt)

                            }else
                            {
                                smartTimerViewModel.pushEntity(requireContext(), timerGlobal.timer_ID, Enums.TimerStatus.Pause, timerGlobal.isAutoGenerated, userPrompt)

                            }

                            UserInteractionUtils.destroy()
                        }
                    }
                }
                // Cancel drops the pending change: it closes the loading dialog and fetches again
                // so the list shows the server's current state. setCancelable(false) leaves the
                // buttons as the only way to close the dialog.
                userInteraction.setNeutralButton("Cancel"
                ) { dialog: DialogInterface?, which: Int ->

                    myLoadingDialog?.dismiss()
                    myLoadingDialog?.cancel()
                    smartTimerViewModel.fetch(requireContext())
                        UserInteractionUtils.destroy()
                }.setCancelable(false).show()
            }
        }
    }

    /**
     * Closes myLoadingDialog only while it is showing, so repeated calls do nothing extra.
     */
    fun cancelProgress() {
        if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
            myLoadingDialog?.dismiss()
            myLoadingDialog?.cancel()
        }
    }

    /**
     * Registration here pairs with onPause. The local receiver, the system connectivity receiver
     * and the observer are added on every resume and removed on every pause.
     */
    override fun onResume() {
        super.onResume()

        val actions: ArrayList<String> = ArrayList()
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_TIMER_UPDATE_SUCCESS_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_TIMEENTRY_UPDATE_SUCCESS")
        actions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_TIMEENTRY_INSERT_UPDATE_FAILURE")
        actions.add("com.jalvovex.core.poseidon.sync.employee.BROADCAST_EMPLOYEE_FETCHED")
        actions.add("com.jalvovex.core.poseidon.sync.employee.BROADCAST_EMPLOYEE_FETCHING_FAILED")
        actions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TIMER_RESET_STARTED")
        actions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TIMER_RESET_SUCCESS_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TIMER_RESET_FAILURE_ACTION")

        // Only the three reset actions have handlers in TimerListBroadcastReceiver. The other
        // actions registered here reach onReceive and fall through its when without effect.
        val intentFilter = BroadcastUtils.buildIntentFilter(actions)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(timerListBroadcastReceiver, intentFilter)

        // When online, the list is fetched on every resume. When offline, the last loaded list
        // stays and a snackbar explains why.
        if (Utils.isInternetAvailablity(context)) {
            smartTimerViewModel.fetch(requireContext(), showAllRecords)
        } else {
            Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.timer_offline_message, Snackbar.LENGTH_SHORT).show()
        }
        // A new receiver is created on each resume, so onPause must unregister this same instance
        // before the next resume replaces the field.
        networkReceiver = NetworkChangeReceiver()
        requireActivity().registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))

        NetworkChangeReceiver.getObservable().addObserver(this)
    }

    override fun onPause() {
        super.onPause()
        requireActivity().unregisterReceiver(networkReceiver)
        NetworkChangeReceiver.getObservable().deleteObserver(this)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(timerListBroadcastReceiver)
        // Only the loading dialog is closed on pause; resetDialog is left for its observers or
        // broadcasts to close.
        if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
            myLoadingDialog?.dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.timer_fragment_timers_list, container, false)
        // setHasOptionsMenu makes the fragment receive the menu callbacks that drive search and
        // Show all.
        setHasOptionsMenu(true)

        rvTimers = view.findViewById(R.id.rvRimers_list)
        buttonTimerAddCreateTimeEntry = view.findViewById(R.id.buttonTimerAddCreateTimeEntry)
        buttonTimerCreateTimeEntryReset = view.findViewById(R.id.buttonTimerCreateTimeEntryReset)
        buttonTimerCreateTimeEntryDelete = view.findViewById(R.id.buttonTimerCreateTimeEntryDelete)
        materialCardViewTimerListBatchAction = view.findViewById(R.id.materialCardViewTimerListBatchAction)
        swipeListView = view.findViewById(R.id.timers_swipe_to_refresh_list)
        vgTimerEmpty = view.findViewById(R.id.vgTimerEmpty)
        clTimerMain = view.findViewById(R.id.clTimerMainList)
        clTimerSaveOptions = view.findViewById(com.bqecore.R.id.clTimerSaveOptions)
        btnTimerSave = view.findViewById(com.bqecore.R.id.btnTimerSave)
        btnTimerSaveSubmit = view.findViewById(com.bqecore.R.id.btnTimerSaveSubmit)

        fab = view.findViewById(com.bqecore.R.id.fab)

        ivEmpty = view.findViewById(R.id.imageViewEmptyList)
        tvEmpty = view.findViewById(R.id.textViewEmptyList)


        tvEmpty.text = "Your timers will live here."

        // Without read permission, the permission section replaces the empty view. The list itself
        // is still shown or hidden later by setData.
        if (!smartTimerViewModel.allowRead) {
           view.findViewById<View>(R.id.permissionSection)
                   ?.visibility = View.VISIBLE

           vgTimerEmpty.visibility = View.GONE
        } else {
            view.findViewById<View>(R.id.permissionSection)
                    ?.visibility = View.GONE

            vgTimerEmpty.visibility = View.VISIBLE
        }



        swipeListView?.setOnRefreshListener(this)

        // Each new list is filtered again with the current search text, so a reload keeps the
        // filter. The filter matches activityID, displayProject, employeeID or description,
        // ignoring case. Any open batch selection ends, because setData replaces the adapter.
        smartTimerViewModel.timers.observe(viewLifecycleOwner, androidx.lifecycle.Observer { list ->
            if (list != null) {
                val query = searchView?.query

                if(searchView!=null&&!query.isNullOrBlank())
                {
                    val filtered = smartTimerViewModel.timers.value?.filter {
                        it.activityID.toString().contains(query.toString(), true) || it.displayProject.toString().contains(query.toString(), true)
                                || it.employeeID.toString().contains(query.toString(), true) || it.description.toString().contains(query.toString(), true)
                    }
                    setData(filtered)
                }else{
                    setData(list)

                }
            }
            _actionMode?.finish()
        })

        smartTimerViewModel.timerWidgetUpdate.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it != null) {
                Utils.updateHomeScreenTimerWidgets(requireContext())
            }
        })

        // Reset results. Each item with a null error counts as a success. For example, three
        // results with one error show the plural success toast and then "1 record failed the
        // action:" followed by that error. The list is fetched again in both cases.
        smartTimerViewModel.resetTimers.observe(viewLifecycleOwner, androidx.lifecycle.Observer { list ->

            _actionMode?.finish()
            // A null or empty result only closes the reset dialog and does not fetch again.
            if (list != null && list.isNotEmpty()) {
                if (resetDialog != null) {
                    resetDialog?.dismiss()
                    resetDialog?.cancel()
                }

                val successfulSubmittal = list.count { it.error == null }
                val failedSubmittals = list.count { it.error != null }

                if (successfulSubmittal > 1) Toast.makeText(context, "Selected timers reset successfully", Toast.LENGTH_SHORT).show() else if (successfulSubmittal == 1) Toast.makeText(context, "Timer reset successfully", Toast.LENGTH_SHORT).show()

                // Errors are keyed by entity_ID, so two failures for the same entity show only the
                // later message. A failing item must carry an entity ID and a message, because
                // both are read with !!.
                val errorSet = HashMap<String, String>()
                for (submittal in list) {
                    if (submittal.error == null) continue
                    errorSet[submittal.entity?.entity_ID!!] = submittal.error?.message!!
                }


                val title: String
                var errors = ""
                // Each message is wrapped by ActivitiesListFragment.formatAsHtml and appended to
                // one string, which showSavedDialog parses with Html.fromHtml.
                for (id in errorSet.keys) {
                    val error = errorSet[id]
                    errors += ActivitiesListFragment.formatAsHtml("", error!!)
                }
                // With no error text, only a fetch happens. Otherwise the status dialog opens and
                // the list is fetched behind it.
                if (errors == "") {
                    smartTimerViewModel.fetch(requireContext(), showAllRecords)
                } else {
                    title = "Reset Status"
                    showSavedDialog("$failedSubmittals ${if (failedSubmittals > 1) "records" else if (failedSubmittals == 1) "record" else ""} failed the action: \n $errors", title)


                    smartTimerViewModel.fetch(requireContext(), showAllRecords)
                }
            }
            else
            {
                if (resetDialog != null) {
                    resetDialog?.dismiss()

                }
            }
        })
        // Save results follow the same steps as the reset observer, but close myLoadingDialog,
        // hide the save options first and use the save messages. For example, one success and two
        // failures give the single-save toast and "2 records failed the action:".
        smartTimerViewModel.saveEntries.observe(viewLifecycleOwner, androidx.lifecycle.Observer { list ->
            _actionMode?.finish()
            clTimerSaveOptions.visibility = View.GONE

            if (list != null&& list.isNotEmpty()) {
                if (myLoadingDialog != null) {
                    myLoadingDialog?.dismiss()
                    myLoadingDialog!!.cancel()
                }

                val successfulSubmittal = list.count { it.error == null }
                val failedSubmittals = list.count { it.error != null }

                if (successfulSubmittal > 1) Toast.makeText(context, "Records saved successfully", Toast.LENGTH_SHORT).show() else if (successfulSubmittal == 1) Toast.makeText(context, R.string.save_success_message, Toast.LENGTH_SHORT).show()

                val errorSet = HashMap<String, String>()
                for (submittal in list) {
                    if (submittal.error == null) continue
                    errorSet[submittal.entity?.entity_ID!!] = submittal.error?.message!!
                }


                val title: String
                var errors = ""
                for (id in errorSet.keys) {
                    val error = errorSet[id]
                    errors += ActivitiesListFragment.formatAsHtml("", error!!)
                }
                if (errors == "") {
                    smartTimerViewModel.fetch(requireContext(), showAllRecords)
                } else {
                    title = "Save Status"
                    showSavedDialog("$failedSubmittals ${if (failedSubmittals > 1) "records" else if (failedSubmittals == 1) "record" else ""} failed the action: \n $errors", title)


                    smartTimerViewModel.fetch(requireContext(), showAllRecords)
                }
            }
            else
            {
                if (myLoadingDialog != null) {
                    myLoadingDialog?.dismiss()

                }
            }
        })

        // One Boolean reports each delete: true closes the reset dialog and fetches again, false
        // only closes it. deleteCheckedEntries sends one request per timer, so the first emission
        // closes the shared dialog.
        smartTimerViewModel.timerDeleted.observe(viewLifecycleOwner, androidx.lifecycle.Observer { success ->
            _actionMode?.finish()

            if (success) {
                if (resetDialog != null) resetDialog!!.dismiss()
                if (resetDialog != null) resetDialog!!.cancel()

                smartTimerViewModel.fetch(requireContext(), showAllRecords)
            }
            else
            {
                if (resetDialog != null) resetDialog!!.dismiss()
                if (resetDialog != null) resetDialog!!.cancel()
            }
        })



        // Any unread-count emission ends the pull-to-refresh spinner, and a non-blank count is
        // also stored through UnreadCountPref. callSync requests this count during a manual
        // refresh.
        smartTimerViewModel.unReadCount.observe(viewLifecycleOwner, androidx.lifecycle.Observer { response ->

            if (!response.isNullOrBlank()) {
                UnreadCountPref.setUnreadCount(response, context)
            }
            if (swipeListView != null) {
                if (swipeListView!!.isRefreshing) swipeListView!!.isRefreshing = false
            }
        })


        // A non-blank exception shows a long, dismissable snackbar and closes the save options and
        // the loading dialog.
        smartTimerViewModel.exception.observe(viewLifecycleOwner, androidx.lifecycle.Observer { response ->
            if (!response.isNullOrBlank()) {
                UIutils.showSnackbarInFragment(view, "Dismiss", response, Snackbar.LENGTH_LONG, true)
                clTimerSaveOptions.visibility = View.GONE

                myLoadingDialog?.dismiss()
            }
        })

        // Opens the save options without a list, so the save buttons read the adapter's selection
        // at the moment they are tapped.
        buttonTimerAddCreateTimeEntry?.setOnClickListener {
            showSaveDialog()
        }
        // Selected positions are looked up by index in the adapter's current list.
        buttonTimerCreateTimeEntryReset?.setOnClickListener {
            val selectedArray: ArrayList<SmartTimerModel> = ArrayList()
            adapter.mObjects.forEachIndexed { index, i ->
                if (adapter.getmSelectedPositions().get(index)) selectedArray.add(i as SmartTimerModel)
            }

            // Reset needs both isOnline from the connectivity observer and update rights. Missing
            // rights take precedence, so a user without them sees the security message even when
            // offline.
            if (isOnline == true && smartTimerViewModel.allowUpdate) {
                confirmationDialogBuilder!!.setTitle("Are you sure to reset?")
                        .setMessage(
                                String.format(requireContext().getString(R.string.dialog_msg_reset), "selected", " item(s)")
                        )
                        .setPositiveButton(
                                R.string.yes
                        ) { dialog, which -> resetCheckedEntries(selectedArray) }.setNegativeButton(R.string.cancel) { dialog, which -> dialog.dismiss() }.show()
            } else if (!smartTimerViewModel.allowUpdate) {
                UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
            }
            else {
                UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offline)
            }
        }
        // The delete confirmation checks only delete rights; connectivity is checked later in
        // deleteCheckedEntries.
        buttonTimerCreateTimeEntryDelete?.setOnClickListener {
            val selectedArray: ArrayList<SmartTimerModel> = ArrayList()
            adapter.mObjects.forEachIndexed { index, i ->
                if (adapter.getmSelectedPositions().get(index))
                    selectedArray.add(i as SmartTimerModel)
            }
            if (smartTimerViewModel.allowDelete) {
                confirmationDialogBuilder!!.setTitle(
                        R.string.delete_confirmation
                )
                        .setMessage(String.format(requireContext().getString(R.string.dialog_msg_delete), "selected", " item(s)"))
                        .setPositiveButton(
                                R.string.yes
                        ) { dialog, which -> deleteCheckedEntries(selectedArray) }.setNegativeButton(
                                R.string.cancel
                        ) { dialog, which -> dialog.dismiss() }.show()
            } else {
                UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
            }

        }


        contentView = view

        (activity as AppCompatActivity?)!!.supportActionBar!!.title = "Timers"

        // Counts Running timers in the loaded list. The !! requires timers to hold a value, so
        // this assumes a fetch has completed.
        fab?.setOnClickListener {
           val isRunningTimerPresent=   (smartTimerViewModel.timers.value?.count{it.status==Enums.TimerStatus.Running.code })!!>0

            if (smartTimerViewModel.allowAddNew) {
                // Without the multiple-timer right, a new timer is refused while any timer is
                // running. Otherwise TimerAddActivity opens in New mode.
                if(!smartTimerViewModel.allowMultipleTimer&&isRunningTimerPresent)
                {
                    Snackbar.make(requireView(),"You don't have  permission to add multiple timers.",Snackbar.LENGTH_SHORT).show()
                }else
                {
                    val intent = Intent(activity, TimerAddActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable("com.jalvovex.core.ui.KEY_MODE", TimerAddActivity.Mode.New)
                    intent.putExtras(bundle)
                    startActivity(intent)
                }

            } else {


                UIutils.snackBarOfflineMessage(context, this@TimerListFragment.view, Enums.SnackBarMessage.security)

            }
        }

        return view
    }


    /**
     * Show all is visible only when the view model allows it. Search filters on every keystroke
     * over the same four fields as the timers observer, and a blank query restores the full list.
     * Submitting adds nothing, because typing has already filtered.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.timer_code_list_menu, menu)


        val itemAll = menu.findItem(R.id.list_show_all)
        itemAll.isVisible = smartTimerViewModel.showAllTimers
        searchView = menu.findItem(R.id.timers_list_search).actionView as SearchView
        searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {

                if(!newText.isBlank()){
                    val filtered = smartTimerViewModel.timers.value?.filter {
                        it.activityID.toString().contains(newText, true) || it.displayProject.toString().contains(newText, true)
                                || it.employeeID.toString().contains(newText, true) || it.description.toString().contains(newText, true)
                    }
                    setData(filtered)
                }
                else
                    setData(smartTimerViewModel.timers.value)


                return true
            }
        })
    }

    /**
     * Each time the menu is prepared, the reopen item is hidden and Show all is made checkable and
     * checked to match showAllRecords.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val menuItemRefresh = menu.findItem(R.id.reopen)
        menuItemRefresh?.isVisible=false
        val menuItemAll = menu.findItem(R.id.list_show_all)
        menuItemAll.isCheckable = true
        menuItemAll.isChecked = showAllRecords
        menuItemAll.setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT)

        super.onPrepareOptionsMenu(menu)
    }


    /**
     * Select all marks every row through the adapter. Show all toggles: when checked, it turns off
     * and fetches without all records; when unchecked, it turns on and fetches with them. The new
     * value is copied to both showAllRecords and the view model.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.list_select_all -> {
                adapter.selectAll()
            }
            R.id.list_show_all -> {

                if (item.isChecked) {
                    item.isCheckable = false
                    item.isChecked = false
                    showAllRecords = false
                    smartTimerViewModel.showAllTimers = false
                    smartTimerViewModel.fetch(requireContext(), false)
                } else {
                    showAllRecords = true
                    item.isCheckable = true
                    item.isChecked = true
                    smartTimerViewModel.showAllTimers = true
                    smartTimerViewModel.fetch(requireContext(), true)
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }


    /**
     * Ends batch mode and hides the save options first. When offline, the spinner is stopped here,
     * since callSync is skipped and no unread-count reply will stop it.
     */
    override fun onRefresh() {
        _actionMode?.finish()
        clTimerSaveOptions.visibility = View.GONE

        if (Utils.isInternetAvailablity(context)) {

            callSync()
        } else {
            Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show()
            swipeListView!!.isRefreshing = false
        }
    }


    /**
     * Clearing showOnlyRunningTimers means any refresh or reset broadcast turns a running-only
     * view into a full list from then on.
     */
    private fun callSync() {


        smartTimerViewModel.getUnReadCount(requireContext())
        smartTimerViewModel.showOnlyRunningTimers = false
        smartTimerViewModel.fetch(requireContext(), showAllRecords)


    }

    /**
     * Created with the fragment and kept across resume and pause, so registerReceiver and
     * unregisterReceiver always see the same object.
     */
    var timerListBroadcastReceiver = TimerListBroadcastReceiver()

    /**
     * Handles reset broadcasts from the sync layer. Start opens the reset dialog unless one is
     * already showing. Success and failure close it, show a toast and call callSync to reload.
     */
    inner class TimerListBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            val action = intent.action
            if (action != null) {
                when (action) {


                    "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TIMER_RESET_STARTED" -> {
                        showResetDialog("Resetting Timers")
                    }

                    "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TIMER_RESET_SUCCESS_ACTION" -> {
                        if (resetDialog != null) resetDialog!!.dismiss()
                        if (resetDialog != null) resetDialog!!.cancel()

                        Toast.makeText(context, "Selected timers reset successfully", Toast.LENGTH_SHORT).show()

                        callSync()
                    }
                    "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_TIMER_RESET_FAILURE_ACTION" -> {
                        if (resetDialog != null) resetDialog!!.dismiss()

                        Toast.makeText(context, "Selected timers could not  be reset", Toast.LENGTH_SHORT).show()
                        callSync()
                    }


                }

            }

        }
    }

    /**
     * Only the submit screen's result is handled. An OK result carrying the model starts
     * saveAndSubmit under a non-cancellable Saving dialog, which the saveEntries observer later
     * closes while reporting the outcome.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_OPEN_SUBMITTAL) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.hasExtra("com.jalvovex.core.ui.key_model")) {
                    showProgressDialog("Saving...",true, false)

                    val model = data.getParcelableExtra<EntityListModel>("com.jalvovex.core.ui.key_model")!!
                    smartTimerViewModel.saveAndSubmit(requireContext(), model)
                }

            }
        }
    }


    /**
     * Saving needs connectivity and log-time rights; the outcome arrives later on saveEntries.
     */
    public fun createTimeEntries(timers: java.util.ArrayList<SmartTimerModel>) {
        if (Utils.isInternetAvailablity(context)) {
            if (smartTimerViewModel.allowLogTime) {
                smartTimerViewModel.requestCreateTimeEntries(requireContext(), timers)
            } else UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
        } else {
            Toast.makeText(context, "You can't save timer in offline mode.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds one EntityItem per timer with its ID and both timestamps, sends them with start and
     * stop set to now, then calls TimerNotification.cancel. It always returns null.
     */
    private fun resetCheckedEntries(timers: java.util.ArrayList<SmartTimerModel>): LongArray? {

        if (Utils.isInternetAvailablity(context)) {


            val list = EntityListModel()
            list.workflowState = null
            list.startTime = DateTime().toString()
            list.stopTime = DateTime().toString()
            list.actualStartTime = null
            var entities = java.util.ArrayList<EntityItem>()
            for (timer in timers) {

                var item = EntityItem()
                item.entity_ID = timer.timer_ID
                item.recordTimeStamp = timer.recordTimeStamp
                item.retrievalTimeStamp = timer.retrievalTimeStamp
                entities.add(item)
            }
            showResetDialog("Resetting Timers")

            list.entities = entities
            smartTimerViewModel.resetTimers(requireContext(), list)
            TimerNotification.cancel(context)

        } else {
            Snackbar.make(requireView(), "You can't reset timer in offline mode.", Snackbar.LENGTH_SHORT).show()
        }
        return null

    }

    /**
     * Sends one deleteTimer request per timer under the shared resetDialog; when offline, nothing
     * is sent. It always returns null.
     */
    private fun deleteCheckedEntries(timers: java.util.ArrayList<SmartTimerModel>): LongArray? {

        if (Utils.isInternetAvailablity(context)) {

            showResetDialog("Deleting...")

            for (timer in timers) {
                smartTimerViewModel.deleteTimer(requireContext(), timer.timer_ID)
            }


        } else {

            UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offlineDeleteMessage)

        }
        return null

    }

    /**
     * A null or empty list shows the empty view and leaves the previous adapter in place.
     * Otherwise, when the running-only flag is set, only Running timers are kept; for example,
     * five timers with two running give two rows. The flag is read with !!, so it must be
     * non-null.
     */
    private fun setData(it: List<SmartTimerModel>?) {

        val isEmpty = it.isNullOrEmpty()

        if (isEmpty) {
            rvTimers?.visibility = View.GONE

            vgTimerEmpty.visibility = View.VISIBLE
        } else {
            rvTimers?.visibility = View.VISIBLE
            vgTimerEmpty.visibility = View.GONE



            val timerslist = if (smartTimerViewModel.showOnlyRunningTimers!!)
                it?.filter { it.status == Enums.TimerStatus.Running.code } else it

            // A new adapter per list means selection starts over on every update. The adapter
            // receives actionModeCallback to start batch mode and this fragment as its listener.
            adapter = SmartTimerRecyclerViewAdapter((activity as AppCompatActivity), actionModeCallback, smartTimerViewModel.allowUpdate, requireContext(),this@TimerListFragment, timerslist)
            rvTimers!!.layoutManager = LinearLayoutManager(context)
            rvTimers!!.adapter = adapter

            adapter.notifyDataSetChanged()
        }
    }

    /**
     * With log-time rights, the batch card is hidden and the save options fade in; otherwise a
     * security snackbar shows. Both save buttons are rebound on every call. They act on the list
     * from the latest call, or on the adapter's selection at tap time when no list was given.
     */
    private fun showSaveDialog(selectedArray:ArrayList<SmartTimerModel>?=null) {
        if (smartTimerViewModel.allowLogTime) {
            val fadein: Animation = AnimationUtils.loadAnimation(context, R.anim.fade_in_grow)
            val fadeOut: Animation = AnimationUtils.loadAnimation(context, R.anim.fade_out_shrink)

            materialCardViewTimerListBatchAction?.visibility = View.GONE
            clTimerSaveOptions.visibility = View.VISIBLE
            clTimerSaveOptions.startAnimation(fadein)
            if (materialCardViewTimerListBatchAction!!.visibility == View.VISIBLE) materialCardViewTimerListBatchAction?.startAnimation(fadeOut)
        } else UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)

        btnTimerSave.setOnClickListener {

            createTimeEntries(selectedArray?:getSelectedItems())
        }
        btnTimerSaveSubmit.setOnClickListener {
            saveDefaultWorkFlow(selectedArray?:getSelectedItems())
        }
    }

    /**
     * Maps the current adapter's selected positions to its items, returning an empty list when
     * nothing is selected.
     */
    private fun getSelectedItems(): ArrayList<SmartTimerModel> {

        val selectedArray: ArrayList<SmartTimerModel> = ArrayList()
        adapter.mObjects.forEachIndexed { index, i ->
            if (adapter.getmSelectedPositions().get(index)) selectedArray.add(i as SmartTimerModel)
        }
        return selectedArray

    }

    /**
     * Only timer IDs go to SubmitActivity, with Timer as the module and Submit as the action. Its
     * result returns through onActivityResult under REQUEST_CODE_OPEN_SUBMITTAL.
     */
    private fun saveDefaultWorkFlow(timers:ArrayList<SmartTimerModel>) {
        val entityWorkFlowModel = EntityListModel()
        val list = ArrayList<EntityItem>()
            for (timer in timers){
                val item = EntityItem()
                item.entity_ID =timer.timer_ID
                list.add(item)
            }

        entityWorkFlowModel.entities = list

        val submitIntent = Intent(context, SubmitActivity::class.java)
        submitIntent.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Timer)
        submitIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Timer)
        submitIntent.putExtra("com.jalvovex.core.ui.SPECIFIC_MODEL", entityWorkFlowModel)
        submitIntent.putExtra(SubmitActivity.KEY_WORKFLOW_ACTION, Enums.WorkflowAction.Submit)
        startActivityForResult(submitIntent, REQUEST_CODE_OPEN_SUBMITTAL)
    }


    private fun showTimerIncompeleteDialog(timer_ID: String, stoppedTimer: TimerModel?) {

        incompletedialogBuilder!!.setTitle("Incomplete Timer")
                .setMessage("You can't save timer as time entry without specifying the project and activity, please edit your timer to specify required details.")
                .setNegativeButton(
                        R.string.edit
                ) { dialog, which ->
                    val intent = Intent(activity, TimerEditActivity::class.java)

                    val _timeEntry = createTimeEntry(stoppedTimer!!)
                    if (_timeEntry != null) {
                        intent.putExtra("com.jalvovex.core.ui.key_model", _timeEntry)
                        intent.putExtra("com.jalvovex.core.ui.timeexpense.timer.edit.key_id_timer", timer_ID)
                        startActivityForResult(intent, REQUEST_CODE_TIMER_EDIT)

                    } else {
                        Toast.makeText(context, "Entries in seconds can't be saved.", Toast.LENGTH_SHORT).show()
                    }
                }.setOnDismissListener {

                   callSync()

                }.show()


    }

    /**
     * Turns a stopped timer into a new time entry with a random ID, today's date and the timer's
     * project, activity, billing and memo. Example with a 15-minute increment: a timer from 10:00
     * to 11:30 lasts 90 minutes. At 14:07 (minute 847), the stop rounds to 840 (14:00), and the
     * start, from 847 - 90 = 757, rounds to 750 (12:30).
     */
    private fun createTimeEntry(timerModel: TimerModel): TimeEntryModel? {

        val newId = UUID.randomUUID()
        val model = TimeEntryModel()
        model.timeEntry_ID = newId.toString()
        // When the timer has no employee, or its ID equals UUID(0, 0) ignoring case, the signed-in
        // account's empId is used instead. The !! requires an account to exist.
        if (timerModel.employee_ID != null && !timerModel.employee_ID.equals(UUID(0, 0).toString(), true)) {
            model.employee_ID = timerModel.employee_ID
        } else {
            val account = LocalAccountAccessor(requireContext()).currentAccount
            model.employee_ID = account!!.empId
        }
        model.activity_ID = timerModel.activity_ID
        model.activityID = timerModel.activityID
        model.displayProject = timerModel.displayProject
        model.project_ID = timerModel.project_ID
        val currentTime = DateTime()
        val dateToShow: String = DateUtils.printAsCoreFormattedString(currentTime)
        model.date = dateToShow
        val coreStart = DateUtils.tryToParseCoreFormattedDate(timerModel.startTime)
        val coreStop = DateUtils.tryToParseCoreFormattedDate(timerModel.endTime)

        model.isOverTime = timerModel.overTime

        model.billable = timerModel.billable
        model.memo = timerModel.memo
        val nowInMinutesOfDay = currentTime.minuteOfDay
        val fiveMinutesBeforeNowInMinutesOfDay = currentTime.minuteOfDay

        // start is the rounded current minute minus the timer's duration
        val startStopTimeIntervalFromDate = getStartStopTimeIntervalFromDate(-Minutes.minutesBetween(coreStart, coreStop).minutes + fiveMinutesBeforeNowInMinutesOfDay)


        val stopToSet = getStartStopTimeIntervalFromDate(nowInMinutesOfDay)
        model.startTime = startStopTimeIntervalFromDate
        model.stopTime = stopToSet
        // Whole minutes divided by 60 give decimal hours; for example, 90 minutes becomes 1.5. The
        // same text is stored as both actual and billable hours.
        val seconds = Minutes.minutesBetween(coreStart, coreStop).minutes / 60.0


        model.actualHours = seconds.toString()
        model.billableHours = seconds.toString()
        model.description = timerModel.description
        // A duration under one whole minute truncates to zero minutes, so null is returned instead
        // of an entry.
        if (seconds == 0.0) {
            return null
        }
        return model
    }

    /**
     * Reads SmallestIncrement as hours and minutes split by a colon, defaulting to "0:15", and
     * converts it to minutes; for example, "1:30" gives 90. The setting must split into two
     * numbers that give a positive interval, because the next steps divide by it.
     */
    private fun getStartStopTimeIntervalFromDate(currentDate: Int): Int {
        val roundUp = GlobalSettingsUtils.getSetting(context, "pref_time_expense_setting", "SmallestIncrement", "0:15")


        val parts = roundUp.split(":").toTypedArray()
        val hours = parts[0]
        val minutes = parts[1]
        var timeInterval = (hours.toDouble() * 60 + minutes.toDouble()).toInt()


        // rounds to the nearest multiple of the smallest time increment
        val restOfMinutes = currentDate % timeInterval
        val startTimeInMinutesOfDay = currentDate / timeInterval * timeInterval

        // Ties round down. With 15 minutes, half is 15 / 2 = 7, so minute 607 stays 600 while 608
        // moves to 615.
        return if (restOfMinutes > timeInterval / 2) {
            startTimeInMinutesOfDay + timeInterval
        } else startTimeInMinutesOfDay
    }


    /**
     * Called by NetworkChangeReceiver's observable. The argument is cast to Boolean, so that
     * observable must pass only Booleans.
     */
    override fun update(o: Observable, arg: Any) {
        isOnline = arg as Boolean
    }

    override fun onTimerStateChanged(timer: SmartTimerModel, timerState: Enums.TimerStatus, isSmartTimer: Boolean) {
        if (Utils.isInternetAvailablity(context)) {
            userPrompt=ArrayList()
            timerStateGlobal=timerState
            timerGlobal=timer

            if (smartTimerViewModel.allowUpdate||timer.isAutoGenerated) {
                when (timerState) {
                    Enums.TimerStatus.Pause -> {
                        smartTimerViewModel.pushEntity(requireContext(), timer.timer_ID, Enums.TimerStatus.Pause, isSmartTimer, null)
                    }
                    Enums.TimerStatus.Resume -> {
                        if (smartTimerViewModel.allowRunTimer) {
                            if(!smartTimerViewModel.allowMultipleTimer) {
                                // Without the multiple-timer right, a resume is refused while one
                                // or more timers are already Running. States other than Pause and
                                // Resume are ignored.
                                val isRunningTimerPresent = (smartTimerViewModel.timers.value?.count { it.status == Enums.TimerStatus.Running.code })!!>= 1

                                if (isRunningTimerPresent)
                                {
                                    Snackbar.make(requireView(), "You don't have  permission to add multiple timers.", Snackbar.LENGTH_SHORT).show()
                                    return
                                }
                            }
                            smartTimerViewModel.pushEntity(requireContext(), timer.timer_ID, Enums.TimerStatus.Resume, isSmartTimer,null)
                        } else
                            UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
                    }
                    else -> {
                    }
                }
            }
            else {
                // Without rights, a security message shows for timers whose myState is not New;
                // New timers are skipped without a message.
                if (timer.myState != Enums.MyState.New.ordinal) {
                    UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
                }
            }
        } else {
            UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offline)
        }

    }

    /**
     * Row actions; all are refused with the offline message when there is no connection. Create
     * opens the save options for just this timer. Delete and Reset ask for confirmation first, and
     * Reset also needs isOnline from the connectivity observer.
     */
    override fun onTimerInteracted(timer: SmartTimerModel, timerAction: Enums.TimerAction) {

        if (Utils.isInternetAvailablity(context)) {
            when (timerAction) {
                Enums.TimerAction.Create -> {
                    showSaveDialog(arrayListOf(timer))
                }
                Enums.TimerAction.Delete -> {
                    if (smartTimerViewModel.allowDelete) {
                        confirmationDialogBuilder!!.setTitle(R.string.delete_confirmation)
                                .setMessage(getString(R.string.timer_delete_prmpt))
                                .setPositiveButton(
                                        R.string.yes
                                ) { dialog, which ->

                                    deleteCheckedEntries(arrayListOf(timer))
                                }.setNegativeButton(
                                        R.string.cancel
                                ) { dialog, which -> dialog.dismiss() }.show()
                    } else {
                        UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
                    }
                }
                Enums.TimerAction.Reset -> {

                    if (isOnline && smartTimerViewModel.allowUpdate) {
                        confirmationDialogBuilder!!.setTitle(getString(R.string.timer_reset))
                                .setMessage(getString(R.string.timer_reset_prmpt))
                                .setPositiveButton(
                                        R.string.yes
                                ) { dialog, which ->
                                    resetCheckedEntries(arrayListOf(timer))


                                }.setNegativeButton(
                                        R.string.cancel
                                ) { dialog, which -> dialog.dismiss() }.show()
                    } else if (!smartTimerViewModel.allowUpdate) {
                        UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
                    } else {
                        UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offline)
                    }
                }
                else -> {
                }

            }
        } else {

            UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offline)

        }
    }

    override fun onTimerClicked(timer_ID: String, item: SmartTimerModel) {
        startActivity(Intent(context, TimerAddActivity::class.java)
                .putExtra("com.jalvovex.core.ui.KEY_GUID", timer_ID)
                .putExtra("com.jalvovex.core.ui.KEY_MODE", TimerAddActivity.Mode.Detail)
                .putExtra("com.jalvovex.core.ui.KEY_BOOLEAN",item.isAutoGenerated)
                        .putExtra("com.jalvovex.core.ui.KEY_VALUE",(smartTimerViewModel.timers.value?.count{it.status == Enums.TimerStatus.Running.code})!!)


        )
    }

    /**
     * After a row slide, the save options hide, and the batch card returns only if the current
     * adapter has selected positions.
     */
    override fun onTimerSlide() {
        clTimerSaveOptions.visibility = View.GONE

        if (adapter.getmSelectedPositions().size() > 0)
        materialCardViewTimerListBatchAction?.visibility = View.VISIBLE
    }

    /**
     * Builds a dialog only while none is showing. While one is showing, later calls keep the
     * earlier message and flags.
     */
    private fun showProgressDialog(message: String, isIndeterminate: Boolean, isCancellable: Boolean) {
        if (myLoadingDialog == null || !myLoadingDialog!!.isShowing) {
            myLoadingDialog = ProgressDialog(activity)
            myLoadingDialog!!.isIndeterminate = isIndeterminate
            myLoadingDialog!!.setCancelable(isCancellable)
            myLoadingDialog!!.setMessage(message)
            myLoadingDialog!!.show()
        }
    }
    /**
     * A non-cancellable spinner shared by reset and delete. Like showProgressDialog, it is created
     * only when none is showing.
     */
    private fun showResetDialog(msg:String) {
        if (resetDialog == null || !resetDialog!!.isShowing) {
            resetDialog = ProgressDialog(activity)
            resetDialog!!.isIndeterminate = true
            resetDialog!!.setCancelable(false)
            resetDialog!!.setMessage(msg)
            resetDialog!!.show()
        }
    }

    /**
     * The message is parsed as HTML so that formatted error entries render. Dismiss just closes
     * the dialog.
     */
    private fun showSavedDialog(msg: String, title: String) {
        dialogBuilderSimpleSave?.setCancelable(true)?.setTitle(title)?.setNegativeButton(R.string.dismiss) { dialog, which ->
        }
                ?.setMessage(Html.fromHtml(msg))?.show()

    }


    interface OnFragmentInteractionListener {

        fun onFragmentInteraction(uri: Uri?)
    }

    companion object {
        /**
         * Ties the submit screen's result to onActivityResult.
         */
        private const val REQUEST_CODE_OPEN_SUBMITTAL = 1342
        var logged_emp: EmployeeModel? = EmployeeModel()
        var REQUEST_CODE_TIMER_EDIT = 555

        /**
         * Writes the notification flag and the running-only flag that onCreate reads.
         * showRunningTimersOnly must not be null, because the !! throws on null.
         */
        @JvmStatic
        fun newInstance(isNotif: Boolean, showRunningTimersOnly: Boolean?) =
                TimerListFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean(TimerNotification.KEY_TIMER_NOTIF, isNotif)
                        putBoolean("com.jalvovex.core.ui.KEY_BOOLEAN", showRunningTimersOnly!!)
                    }
                }
    }
}
