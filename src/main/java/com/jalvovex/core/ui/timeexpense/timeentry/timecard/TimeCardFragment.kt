/*
 * Shows one time-card period as a grid: a header row of dates, one row per time card with its
 * daily entries, and an optional row of column totals. Cards come from a TimeCardViewModel kept in
 * the activity's store under a random key for each instance. A parent view model shared across the
 * activity carries add, sort and refresh signals. Fetched cards go into stcList and are trimmed to
 * the visible weekdays by fillTimeCards, which rebuilds the adapters on each change. A contextual
 * action mode over the selected cards runs delete, copy, submit and workflow actions, whose
 * results come back through LiveData or activity results that trigger a refetch.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.core.view.MenuCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.jalvovex.core.R
import com.jalvovex.core.databinding.TimeCardFragmentBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.analytics.AnalyticUtils
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.TimeEntryModel
import com.jalvovex.core.model.auxilary.PartialEntityModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowBatchUpdateModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel
import com.jalvovex.core.poseidon.sync.uploadsync.WorkFlowSyncUploadIntentService
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.timeexpense.reviewer.ReviewsConfirmActivity
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity
import com.jalvovex.core.ui.timeexpense.timeentry.TimeEntryActivity
import com.jalvovex.core.ui.timeexpense.timeentry.edit.TimeEntryEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import org.joda.time.DateTime
import org.joda.time.Days
import java.util.UUID

private const val START_DATE: String = "com.jalvovex.core.ui.timeexpense.timeentry.timecard.start_date"
private const val END_DATE: String = "com.jalvovex.core.ui.timeexpense.timeentry.timecard.end_date"

/**
 * Serves as the copy dialog's OnClick target and implements the ViewPagerFragmentVisibility and
 * CommunicationDelegate hooks that call isVisibl, onDateSelected and onMoreOptionsSelected.
 */
class TimeCardFragment : Fragment(), ViewPagerFragmentVisibility,
    TimeCardCopyPasteDialogFragment.OnClick, CommunicationDelegate {
    private lateinit var binding: TimeCardFragmentBinding
    /**
     * Assigned at the end of onCreateView and passed to every adapter built by fillTimeCards. The
     * LiveData observers registered before it deliver only once the view lifecycle has started,
     * after onCreateView returns, so it is set by the time they use it.
     */
    lateinit var mDeleteMode: ActionMode.Callback
    /**
     * Captured when the copy item is picked; onCopy in copy-to mode finishes it, so that call must
     * follow the copy menu path or the lateinit read throws.
     */
    private lateinit var mactionMode: ActionMode
    private var allowDelete = true
    private var adapter: TimeCardRecycleViewAdapter? = null
    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * Read from the arguments with a non-null cast, so a missing or null period makes onCreateView
     * throw.
     */
    private lateinit var period: SimpleTimeCard
    private var showWeekend: Boolean = false
    private var showSubmitStatus: Boolean = false
    private var isFirstTimeLaunch: Boolean = false
    /**
     * Last non-empty list delivered by timeCards, unfiltered; redraws, selection lookups, delete
     * error messages and copy sources all start from it.
     */
    private var stcList: ArrayList<TimeCardModel>? = null
    private lateinit var viewModel: TimeCardViewModel
    var spanCount = 0
    /**
     * Key for this instance's TimeCardViewModel in the activity store, also passed to each
     * adapter; a new fragment object draws a new key and so gets a fresh view model.
     */
    private val key: String = UUID.randomUUID().toString()
    /**
     * Card ids of the latest delete request, kept so the delete result observer can map failed
     * entries back to their cards.
     */
    private var deletedTimeCards: ArrayList<String>? = null
    /**
     * Cards as currently displayed. The index pairs in sharedValue and sharedSaveValue point into
     * this list, not stcList, and it is replaced on every fillTimeCards call.
     */
    private var filteredList: ArrayList<TimeCardModel>? = null
    private var myLoadingDialog: ProgressDialog? = null


    /**
     * Joda day-of-week numbers to hide, compared against DateTime.dayOfWeek. showWeekends fills
     * it, and fetchTimeCards, populate and fillTimeCards all use it.
     */
    var excludeDays =
        ArrayList<Int>()

    private var confirmationDialogBuilder: MaterialAlertDialogBuilder? = null
    /**
     * When true, submit goes through SubmitActivity so the user can pick options; when false, a
     * default workflow is submitted directly.
     */
    private var showSubmitOptions: Boolean? = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timeCardSecurity()
    }

    /**
     * Missing security data at any level leaves both submit options and delete allowed.
     */
    fun timeCardSecurity() {
        showSubmitOptions =
            DashBoard.securityModuleModel?.timeEntrySecurityModule?.show_Submit_options_When_Submitting_Entry?.isAccessible
                ?: true
        allowDelete =
            DashBoard.securityModuleModel?.timeEntrySecurityModule?.allow_Delete?.isAccessible
                ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TimeCardFragmentBinding.inflate(inflater, container, false)

        setHasOptionsMenu(true)
        arguments?.let {
            startDate = it.getString("com.jalvovex.core.ui.timeexpense.timeentry.timecard.start_date")
            endDate = it.getString("com.jalvovex.core.ui.timeexpense.timeentry.timecard.end_date")
            period = it.getSerializable("com.jalvovex.core.ui.KEY_MODULE") as SimpleTimeCard
            showWeekend = it.getBoolean("com.jalvovex.core.ui.KEY_SHOW_WEEKENDS")
            isFirstTimeLaunch = it.getBoolean("com.jalvovex.core.ui.KEY_BOOLEAN")
            showSubmitStatus = it.getBoolean("com.jalvovex.core.ui.KEY_SHOW_WORKFLOW_STATUS")


        }

        // Kept in the activity's store, so it survives the fragment's view being rebuilt. The
        // per-instance key stops sibling time-card fragments from sharing it.
        viewModel = ViewModelProvider(
            requireActivity(),
            TimeCardViewModelFactory(requireContext())
        ).get(key, TimeCardViewModel::class.java)


        // Only a fragment created as the first launch fetches here; otherwise the first fetch
        // waits for isVisibl(true). Offline, the empty layout shows and the totals card is hidden.
        if (isFirstTimeLaunch) {
            if (Utils.isInternetAvailablity(context)) {
                viewModel.fetchTimeCards(
                    startDate, endDate, period, excludeDays
                )
            } else {
                binding.emptyLayoutTimeCard.visibility = View.VISIBLE
                binding.materialCardView3.visibility = View.GONE
            }
        }


        // Must run before populate and any fillTimeCards call, because both read spanCount and
        // excludeDays as set here.
        showWeekends()
        confirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())


        binding.addEntry.setOnClickListener {
            if (Utils.isInternetAvailablity(context)) {
                addTimeEntry()

            } else {
                Toast.makeText(context, "You are offline", Toast.LENGTH_SHORT).show()
            }

        }
        populate(null)

        // A non-empty list replaces stcList and redraws the grid. Null or empty shows the empty
        // layout but keeps the previous stcList for later redraws.
        viewModel.timeCards.observe(viewLifecycleOwner) {

            if (it.isNullOrEmpty().not()) {
                val totals = NonPersistantPrefs.getShowColTotals(requireContext())
                // The totals card is only turned on here; fillTimeCards sets its final visibility
                // from the same preference.
                if (totals) binding.materialCardView3.visibility = View.VISIBLE
                binding.addEntryContainer.visibility = View.GONE
                binding.emptyLayoutTimeCard.visibility = View.GONE
                stcList = it
                fillTimeCards(it)
            } else {
                binding.addEntryContainer.visibility = View.VISIBLE
                binding.emptyLayoutTimeCard.visibility = View.VISIBLE
                binding.materialCardView3.visibility = View.GONE
            }

        }
        // Any error message is shown as a snackbar, and a progress dialog from a pending action is
        // closed.
        viewModel.exception.observe(viewLifecycleOwner) {

            if (it.isNullOrEmpty()
                    .not()
            ) {
                Snackbar.make(requireView(), it, Snackbar.LENGTH_SHORT).show()
                myLoadingDialog?.let { d ->
                    if (d.isShowing) d.dismiss()
                }
            }

        }
        viewModel.sucessAndMessage.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()
                    .not()
            ) {
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(
                        it
                    )
                    .setNegativeButton(getString(R.string.dismiss)) { d, _ -> d.dismiss() }
                    .setCancelable(false)
                    .show()
                myLoadingDialog?.let { d ->
                    if (d.isShowing) d.dismiss()
                }
            }
        }
        // Clearing these before observing stops a value left from an earlier view from replaying,
        // since LiveData delivers its current value to each new observer.
        viewModel.finishWorkflow.value = null
        viewModel.finishWorkflow.observe(viewLifecycleOwner) {
            if (it == true) {
                myLoadingDialog?.let { d ->
                    if (d.isShowing) d.dismiss()
                }

            }
        }

        viewModelParent.addSTC.value = null
        viewModelParent.addSTC.observe(viewLifecycleOwner) {
            if (it == true) {
                addTimeEntry()
            }
        }

        viewModel.finishPost.value = null
        // After an edited hour value is posted, this page refetches and posts false to the
        // parent's parentLiveEvent.
        viewModel.finishPost.observe(viewLifecycleOwner) {

            if (it == true) {
                viewModel.fetchTimeCards(startDate, endDate, period, excludeDays)
                viewModelParent.parentLiveEvent.postValue(false)
            }

        }

        // After a copy completes, this page refetches, the "Copying..." dialog closes and a
        // confirmation snackbar appears.
        viewModel.copyFinsh.observe(viewLifecycleOwner) {
            if (it == true) {
                viewModel.fetchTimeCards(startDate, endDate, period, excludeDays)
                myLoadingDialog?.let { d ->
                    if (d.isShowing) {
                        d.dismiss()

                    }
                }
                Snackbar.make(requireView(), "Copied Successfully", Snackbar.LENGTH_SHORT).show()

            }
        }
        // Each delete result carries an entity and an optional error. They are turned into a map
        // from entity id to error message, which decides between the error dialog and the success
        // toast.
        viewModel.deleteFinish.observe(viewLifecycleOwner) {
            it?.let {


                myLoadingDialog?.let { d ->
                    if (d.isShowing) {

                        d.dismiss()

                    }
                }
                var errorMsg = ""
                var dataMap = LinkedHashMap<String, String?>()


                val errorList = it.map {
                    Pair<String?, String?>(it.entity?.entity_ID, it.error?.message)
                }.toMap()


                if (errorList.isNotEmpty()) {
                    try {
                        var count = 1
                        // Lines are numbered from 1 in card order, one per entry of a deleted card
                        // whose id is in the map, as "1): <displayProject>" with the message, and
                        // each line is rendered by ActivitiesListFragment.formatAsHtml. A null
                        // project name or message throws inside the try. The exception is printed,
                        // no dialog appears, and deleteFinish keeps its value.
                        stcList?.filter { deletedTimeCards!!.contains(it.timeCard_ID) }?.forEach { timeCard ->
                            timeCard.simpleTimeEntries?.filter { errorList.keys.contains(it.timeEntry_ID) }
                                ?.map {
                                    it.timeEntry_ID
                                }?.forEach {

                                    val key = "$count): ${timeCard.displayProject!!}"
                                    dataMap["$key"] = errorList[it!!]!!

                                    count++
                                }
                        }
                        for (key in dataMap.keys){
                            errorMsg+= ActivitiesListFragment.formatAsHtml(key, dataMap[key]!!)
                        }

                        viewModel.deleteFinish.value = null
                        showSavedDialog(errorMsg)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {
                    viewModel.deleteFinish.value = null
                    Toast.makeText(context, R.string.delete_success_message, Toast.LENGTH_SHORT)
                        .show()
                }

                // Runs after either branch, including a caught exception, so the parent is told
                // about every handled delete result.
                viewModelParent.parentLiveEvent.postValue(true)

            }

        }

        viewModel.sharedValue.value = null
        // The triple is (card index, entry index, hours) into filteredList. The hours go into both
        // actual and billable hours of that displayed copy, and the grid is redrawn from it while
        // stcList stays unchanged; the !! throws if no grid has been built.
        viewModel.sharedValue.observe(viewLifecycleOwner) {
            it?.let {
                filteredList?.get(it.first)?.simpleTimeEntries?.get(it.second)?.actualHours =
                    it.third
                filteredList?.get(it.first)?.simpleTimeEntries?.get(it.second)?.billableHours =
                    it.third
                fillTimeCards(filteredList!!)
            }

        }

        viewModel.sharedSaveValue.value = null
        // Takes the same index triple and builds a TimeCardEntryModel from the card's project,
        // employee, activity and task fields and the entry's account, billing, memo and timestamp
        // fields, with the new hours as actual hours. The model is then posted through the view
        // model.
        viewModel.sharedSaveValue.observe(viewLifecycleOwner) {
            it?.let {

                val timeCard = filteredList?.get(it.first)
                val timeEntry = filteredList?.get(it.first)?.simpleTimeEntries?.get(it.second)
                val teModel = TimeCardEntryModel()
                teModel.setProject_ID(timeCard?.project_ID)
                teModel.setEmployee_ID(timeCard?.employee_ID)
                teModel.setActivity_ID(timeCard?.activity_ID)
                teModel.setDisplayProject(timeCard?.displayProject)
                teModel.setDescription(timeCard?.description)
                teModel.setTask_ID(timeCard?.task_ID)
                teModel.setTimeEntryID(timeEntry?.timeEntry_ID)
                teModel.setActualHours(it.third)

                teModel.setIncomeAccountId(timeEntry?.incomeAccountId)
                teModel.setExpenseAccountId(timeEntry?.expenseAccountId)
                teModel.setClass_ID(timeEntry?.classID)
                teModel.setShowMemoOnInvoice(timeEntry?.showMemoOnInvoice)
                teModel.setShowMemoOnNote(timeEntry?.showMemoOnNote)
                teModel.setRecordTimeStamp(timeEntry?.recordTimeStamp)
                teModel.setRetrievalTimeStamp(timeEntry?.retrievalTimeStamp)
                teModel.setBillStatus(timeEntry?.billStatus)
                teModel.setBillable(timeEntry?.billable)
                teModel.setOverTime(timeEntry?.isOverTime)
                teModel.setExtra(timeEntry?.isExtra)
                teModel.setMemo(timeEntry?.memo)
                teModel.setEmployeeID(timeCard?.employeeID)
                teModel.setActivityID(timeCard?.activityID)
                teModel.setDate(timeEntry?.date)
                // Every id other than the string form of UUID(0L, 0L), null included, is marked
                // Dirty; that one value is posted without a state.
                if (timeEntry?.timeEntry_ID != UUID(0L, 0L).toString()) {
                    teModel.setMyState(Enums.MyState.Dirty.ordinal)
                }
                viewModel.post(teModel)
            }
        }
        mDeleteMode = object : ActionMode.Callback {
            // Turns on selection in the adapter; returning false tells the action mode the menu
            // was not changed.
            override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                adapter?.setSelectable(true)
                return false
            }

            // Leaving the mode always clears the selection, so any action that needs the selected
            // cards must read them before finishing the mode.
            override fun onDestroyActionMode(actionMode: ActionMode) {
                adapter?.clearSelection()
                binding.selectionGapperViewTimeCard.visibility = View.GONE
                adapter?.setSelectable(false)
            }

            override fun onCreateActionMode(
                actionMode: ActionMode,
                menu: Menu
            ): Boolean {
                actionMode.menuInflater.inflate(R.menu.timecard_menu, menu)
                binding.selectionGapperViewTimeCard.visibility = View.VISIBLE
                return true
            }

            override fun onActionItemClicked(
                actionMode: ActionMode,
                menuItem: MenuItem
            ): Boolean {
                when (menuItem.itemId) {
                    R.id.tcDelete -> {
                        // Requires network and the allow_Delete permission. The selected ids are
                        // captured now because the confirm handler runs later, after the selection
                        // has been cleared and the mode finished just below.
                        if (Utils.isInternetAvailablity(context)) {
                            if (allowDelete) {
                                val toBeDeletedGuids = getSelectedTimeCards()
                                deletedTimeCards = toBeDeletedGuids

                                // The same builder is reused for every delete, so title, message
                                // and buttons are set again each time before show.
                                confirmationDialogBuilder!!.setTitle(R.string.delete_confirmation)
                                    .setMessage(
                                        String.format(
                                            context!!.getString(R.string.dialog_msg_delete),
                                            "selected",
                                            " item(s)"
                                        )
                                    )
                                    .setPositiveButton(R.string.yes) { dialog, p1 ->

                                        val toBeDeleted =
                                            stcList?.filter { toBeDeletedGuids.contains(it.timeCard_ID) }
                                                ?.flatMap {
                                                    // Gathers every entry id of the selected cards,
                                                    // dropping nulls and the string form of UUID(0L,
                                                    // 0L); a selected card whose simpleTimeEntries is
                                                    // null makes the !! throw.
                                                    it.simpleTimeEntries!!
                                                }?.mapNotNull {
                                                    it.timeEntry_ID
                                                }?.filter {
                                                    it != UUID(0L, 0L).toString()
                                                }

                                        // The dialog stays until deleteFinish or exception closes
                                        // it, and it cannot be cancelled by the user.
                                        showProgressDialog("Deleting...")
                                        val entity = DeleteBatchEntityListModel()
                                        entity.entityList = toBeDeleted

                                        viewModel.batchDelete(entity)

                                    }.setNegativeButton(R.string.cancel) { dialog, p1 -> dialog.dismiss() }
                                    .show()
                                adapter?.clearSelection()
                                actionMode.finish()
                            } else {
                                UIutils.snackBarOfflineMessage(
                                    context,
                                    view,
                                    Enums.SnackBarMessage.security
                                )
                            }

                        } else {
                            UIutils.snackBarOfflineMessage(
                                context,
                                view,
                                Enums.SnackBarMessage.offline
                            )
                        }
                    }

                    // Each workflow action sends the selected entries to ReviewsConfirmActivity,
                    // and the page refetches when that activity returns.
                    R.id.menu_item_approve -> {
                        applyWorkflowAction(Enums.WorkflowAction.Approve, actionMode)


                    }
                    R.id.menu_item_reject -> {
                        applyWorkflowAction(Enums.WorkflowAction.Reject, actionMode)

                    }
                    R.id.menu_item_unapprove -> {
                        applyWorkflowAction(Enums.WorkflowAction.UnApprove, actionMode)

                    }
                    R.id.menu_item_unsubmit -> {
                        applyWorkflowAction(Enums.WorkflowAction.UnSubmit, actionMode)

                    }
                    R.id.menu_item_copy -> {
                        // The mode is kept open here, so the selection is still available when the
                        // dialog calls onCopy, which reads it and then finishes the mode.
                        mactionMode = actionMode
                        if (Utils.isInternetAvailablity(context)) {
                            val dialog =
                                TimeCardCopyPasteDialogFragment.newInstance(
                                    startDate!!,
                                    endDate!!,
                                    true
                                )
                            // Makes this fragment the dialog's targetFragment, which the dialog's
                            // onAttach takes as its OnClick listener.
                            dialog.setTargetFragment(this@TimeCardFragment, 22)
                            dialog.show(
                                (fragmentManager)!!,
                                "TimeCardCopyPasteDialogFragment"
                            )
                        } else {
                            UIutils.snackBarOfflineMessage(
                                context,
                                this@TimeCardFragment.view,
                                Enums.SnackBarMessage.offline
                            )
                        }
                    }
                    R.id.tcSubmit -> {
                        // Builds partial entities for the selected cards' entries. With submit
                        // options on, they go to SubmitActivity; with them off, a default
                        // BillingAndPayroll submit workflow with a fresh id is built and sent both
                        // to WorkFlowSyncUploadIntentService and viewModel.submitWorkflow. If no
                        // entry qualifies, a toast asks the user to retry.
                        if (Utils.isInternetAvailablity(context)) {
                            val toBeDeletedGuids = getSelectedTimeCards()
                            val intent = Intent(context, SubmitActivity::class.java)

                            val entities = createPartialEntity(toBeDeletedGuids)
                            if (entities.isNotEmpty()) {
                                if (showSubmitOptions!!) {
                                    val intent = Intent(context, SubmitActivity::class.java)
                                    intent.putExtra(
                                        "com.jalvovex.core.ui.key_entrytype",
                                        Enums.ModuleNames.TimeEntry
                                    )
                                    intent.putExtra(
                                        "com.jalvovex.core.ui.KEY_MODULE",
                                        Enums.ModuleNames.TimeEntry
                                    )
                                    intent.putExtra(
                                        "com.jalvovex.core.ui.KEY_MODELS",
                                        entities
                                    )
                                    intent.putExtra(
                                        SubmitActivity.KEY_WORKFLOW_ACTION,
                                        Enums.WorkflowAction.Submit
                                    )
                                    intent.putExtra(
                                        "com.jalvovex.core.ui.KEY_MODULE",
                                        Enums.ModuleNames.TimeEntry
                                    )
                                    startActivityForResult(
                                        intent,
                                        REQUEST_CODE_OPEN_SUBMITTAL
                                    )

                                } else {

                                    val workflowModel = WorkflowStateModel()
                                    workflowModel.setMyState(Enums.MyState.getCode(Enums.MyState.New))
                                    workflowModel.setWorkflowType(Enums.WorkflowType.BillingAndPayroll.code)
                                    workflowModel.setSubmitToOption(Enums.SubmitToOption.Default.code)
                                    workflowModel.setWorkflow_ID(UUID.randomUUID().toString())
                                    workflowModel.setWorkflowAction(Enums.WorkflowAction.Submit.code)

                                    val entity = WorkflowBatchUpdateModel()
                                    entity.setEntities(entities)
                                    entity.setEntityType(Enums.ModuleNames.TimeEntry.code)
                                    entity.setWorkflowState(workflowModel)

                                    if (Utils.isInternetAvailablity(context)) {
                                        showProgressDialog("Updating...")
                                        WorkFlowSyncUploadIntentService.startActionInsert(
                                            context,
                                            entity
                                        )
                                        viewModel.submitWorkflow(entity)

                                    } else {
                                        Snackbar.make(
                                            requireView(),
                                            R.string.offline_message,
                                            Snackbar.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            } else {
                                Toast.makeText(
                                    context,
                                    "Could not submit, please try again",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            // Runs in every online case, including when nothing could be
                            // submitted, so the selection is always dropped after a submit
                            // attempt.
                            adapter?.clearSelection()
                            actionMode.finish()
                        } else {
                            UIutils.snackBarOfflineMessage(
                                context,
                                view,
                                Enums.SnackBarMessage.offline
                            )
                        }
                    }

                }
                return true
            }
        }
        return binding.root
    }

    /**
     * Preferences may have changed while the fragment was paused, so weekday settings and the date
     * header are rebuilt here.
     */
    override fun onResume() {
        super.onResume()
        showWeekends()
        populate(null)

    }

    /**
     * With weekends shown, seven columns display and nothing is excluded. Otherwise each working
     * day from the global settings adds a column and each non-working day adds its key to
     * excludeDays; e.g. five working and two off days give spanCount 5 and two excluded days. This
     * branch does not clear excludeDays, so repeated calls can add a day twice, which leaves the
     * membership tests unchanged.
     */
    private fun showWeekends() {
        if (NonPersistantPrefs.getShowWeekEndsTimeCard(requireContext())) {
            spanCount = 7
            excludeDays.clear()
        } else {
            val map =
                DateUtils.getWorkingDaysFromGlobalSettings(requireContext())
            spanCount = 0
            map.forEach {
                when (it.value) {
                    true -> {
                        spanCount++
                    }
                    else -> {
                        excludeDays.add(it.key)
                    }
                }

            }
        }
    }

    /**
     * Makes the four toggle items checkable and sets their check marks from the stored
     * preferences, so the menu matches the preferences whenever it is rebuilt.
     */
    private fun handleMenuItemSelection(menu: Menu?) {
        menu?.findItem(R.id.showSubmitStatus)?.isCheckable = true
        menu?.findItem(R.id.showSubmitStatus)
            ?.setChecked(
                NonPersistantPrefs.getShowSubmitStatusInTimeCard(
                    requireContext()
                )
            )

        menu?.findItem(R.id.showWeekends)?.isCheckable = true
        menu?.findItem(R.id.showWeekends)
            ?.setChecked(NonPersistantPrefs.getShowWeekEndsTimeCard(requireContext()))

        menu?.findItem(R.id.showColTotals)?.isCheckable = true
        menu?.findItem(R.id.showColTotals)
            ?.setChecked(NonPersistantPrefs.getShowColTotals(requireContext()))

        menu?.findItem(R.id.hideEmptyRows)?.isCheckable = true
        menu?.findItem(R.id.hideEmptyRows)
            ?.setChecked(
                NonPersistantPrefs.getHideEmptyRowsInTimeCard(
                    requireContext()
                )
            )
    }

    override fun onPrepareOptionsMenu(menu: Menu) {

        val item = menu.findItem(R.id.reopen)
        item?.setVisible(false)

        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflating only when addSTC is absent keeps the same items from being added twice to a
        // Menu that already holds them.
        if (menu.findItem(R.id.addSTC) == null)
            inflater.inflate(R.menu.time_card_menu, menu)
        MenuCompat.setGroupDividerEnabled(menu, true)

        handleMenuItemSelection(menu)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // Copy-from mode needs no selection: the dialog's week becomes the source and this
            // page's week the target in onCopy.
            R.id.copyFrom -> {
                if (Utils.isInternetAvailablity(context)) {
                    val dialog = TimeCardCopyPasteDialogFragment.newInstance(startDate!!, endDate!!, false)
                    dialog.setTargetFragment(this, 22)
                    dialog.show(
                        (fragmentManager)!!,
                        "TimeCardCopyPasteDialogFragment"
                    )

                } else {
                    UIutils.snackBarOfflineMessage(
                        context,
                        this@TimeCardFragment.view,
                        Enums.SnackBarMessage.offline
                    )
                }

                return true
            }
            R.id.addSTC -> {
                if (Utils.isInternetAvailablity(context)) {
                    addTimeEntry()

                } else {
                    Toast.makeText(context, "You are offline", Toast.LENGTH_SHORT).show()
                }
                return true
            }
            R.id.sortTC -> {
                // Sorting is handled by whoever observes the parent's sort LiveData; this fragment
                // only signals it.
                viewModelParent.sort.postValue(true)
                return true
            }
            R.id.filterTC -> {
                AnalyticUtils.logEvent(
                    "filter",
                    "user_interface",
                    Enums.ModuleNames.TimeCard.name,
                    requireContext()
                )

                // The result comes back with TimeCardParentFragment.REQUEST_APPLY_TIMECARD_FILTER,
                // which onActivityResult here does not handle.
                startActivityForResult(
                    Intent(activity, FilterActivity::class.java)
                        .putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.TimeCard),
                    TimeCardParentFragment.REQUEST_APPLY_TIMECARD_FILTER
                )
                return true
            }
            R.id.submitTimeCard -> {
                return true
            }
            R.id.selectResource -> {
                val dialog = TimeCardSelectResourceFragment()
                // showNow adds the sheet to the activity's fragment manager at once, not to this
                // fragment's child manager.
                dialog.showNow(requireActivity().supportFragmentManager, dialog.tag)
                return true
            }
            R.id.showColTotals -> {
                // Each toggle flips its stored preference and check mark, then redraws the grid
                // from stcList, because fillTimeCards reads the preference again.
                item.isCheckable = true
                if (NonPersistantPrefs.getShowColTotals(requireContext())) {
                    NonPersistantPrefs.setShowColTotals(false, requireContext())
                    item.isChecked = false
                } else {
                    NonPersistantPrefs.setShowColTotals(true, requireContext())
                    item.isChecked = true
                }
                stcList?.let { it1 -> fillTimeCards(it1) }

                return true
            }
            R.id.showWeekends -> {
                item.isCheckable = true
                if (NonPersistantPrefs.getShowWeekEndsTimeCard(requireContext())) {
                    NonPersistantPrefs.setShowWeekEndsTimeCard(false, requireContext())
                    item.isChecked = false
                    showSubmitStatus = false
                    // excludeDays gets a new empty list before showWeekends refills it, so the
                    // header and grid rebuilt below reflect only the new setting.
                    excludeDays = ArrayList<Int>()
                } else {
                    NonPersistantPrefs.setShowWeekEndsTimeCard(true, requireContext())
                    item.isChecked = true
                    showSubmitStatus = true
                    excludeDays = ArrayList<Int>()
                }

                showWeekends()
                populate(null)
                stcList?.let { it1 -> fillTimeCards(it1) }

                return true
            }
            R.id.showSubmitStatus -> {
                item.isCheckable = true
                if (NonPersistantPrefs.getShowSubmitStatusInTimeCard(requireContext())) {
                    NonPersistantPrefs.setShowSubmitStatusInTimeCard(false, requireContext())
                    item.isChecked = false
                    showSubmitStatus = false
                } else {
                    NonPersistantPrefs.setShowSubmitStatusInTimeCard(true, requireContext())
                    item.isChecked = true
                    showSubmitStatus = true
                }
                stcList?.let { it1 -> fillTimeCards(it1) }

                return true

            }
            R.id.hideEmptyRows -> {
                item.isCheckable = true
                if (NonPersistantPrefs.getHideEmptyRowsInTimeCard(requireContext())) {
                    NonPersistantPrefs.setHideEmptyRowsInTimeCard(false, requireContext())
                    item.isChecked = false
                    showSubmitStatus = false
                } else {
                    NonPersistantPrefs.setHideEmptyRowsInTimeCard(true, requireContext())
                    item.isChecked = true
                    showSubmitStatus = true
                }
                stcList?.let { it1 -> fillTimeCards(it1) }

                return true
            }
            else -> return false
        }
    }

    /**
     * Each call replaces the reference with a new dialog that the user cannot cancel; only the
     * newest one can be dismissed by the observers.
     */
    private fun showProgressDialog(message: String) {
        // setting progress dialog
        myLoadingDialog = ProgressDialog(context).also {
            it.isIndeterminate = true

        }
        myLoadingDialog?.setCancelable(false)

        myLoadingDialog?.setMessage(message)
        myLoadingDialog?.show()
    }

    private fun showSavedDialog(msg: String) {
        // The message is parsed as HTML built by ActivitiesListFragment.formatAsHtml; the empty
        // button handler still closes the dialog, since alert dialog buttons dismiss by default.
        MaterialAlertDialogBuilder(requireContext())
            .setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss) { dialog, p1 ->

            }
            .setMessage(Html.fromHtml(msg))
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A submit refetches only on RESULT_OK, while review confirmation and time-entry edit
        // refetch whatever the result.
        when (requestCode) {

            REQUEST_CODE_OPEN_SUBMITTAL -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.fetchTimeCards(
                        startDate,
                        endDate,
                        period,
                        excludeDays
                    )
                }
            }
            REQUEST_CODE_REVIEW_CONFIRMATION -> {
                viewModel.fetchTimeCards(startDate, endDate, period, excludeDays)
            }
            REQUEST_TE_CREATED_CONFIRMATION -> {
                viewModel.fetchTimeCards(startDate, endDate, period, excludeDays)
            }
        }
    }

    /**
     * Reads the selection first, because mode.finish at the end triggers onDestroyActionMode,
     * which clears it.
     */
    private fun applyWorkflowAction(action: Enums.WorkflowAction, mode: ActionMode) {
        val toBeDeletedGuids = getSelectedTimeCards()
        val entities = createPartialEntity(
            toBeDeletedGuids
        )



        val intent = Intent(context, ReviewsConfirmActivity::class.java)
        intent.putExtra(
            "com.jalvovex.core.ui.key_entrytype",
            Enums.ModuleNames.TimeEntry
        )
        intent.putExtra(
            "com.jalvovex.core.ui.KEY_MODELS",
            entities
        )
        intent.putExtra(
            "action",
            action
        )
        startActivityForResult(
            intent,
            REQUEST_CODE_REVIEW_CONFIRMATION
        )
        mode.finish()



    }

    /**
     * Produces one PartialEntityModel for each entry of each selected card. Cards without an entry
     * list are skipped, as are blank ids and the string form of UUID(0L, 0L). Each entity carries
     * the entry's timestamps, MyState 1, TimeEntry as its type and a createdOn of now in the core
     * date format.
     */
    private fun createPartialEntity(
        toBeDeletedGuids: ArrayList<String>
    ): ArrayList<PartialEntityModel> {
        val entities = ArrayList<PartialEntityModel>()

        val toBeLooped =
            stcList?.filter { toBeDeletedGuids.contains(it.timeCard_ID) }
        toBeLooped?.forEach {
            val toLoop = it.simpleTimeEntries ?: return@forEach
            toLoop.forEach {
                if (!it.timeEntry_ID.isNullOrBlank() && it.timeEntry_ID != UUID(0L, 0L).toString()) {
                    val entity = PartialEntityModel()
                    entity.setEntity_ID(it.timeEntry_ID)
                    entity.setMyState(1)
                    entity.setRecordTimeStamp(it.recordTimeStamp)
                    entity.setCreatedOn(DateUtils.printAsCoreFormattedString(DateTime()))
                    entity.setEntryType(Enums.ModuleNames.TimeEntry.code)
                    entity.setRetrievalTimeStamp(it.retrievalTimeStamp)
                    entity.setLastUpdated(it.lastUpdated)
                    entities.add(entity)
                }

            }


        }

        return entities
    }

    /**
     * Uses the same selection and id filter as createPartialEntity but returns only the entry ids,
     * which become the copy request's source list.
     */
    private fun getTeGuidsFromTimeCard(
        toBeDeletedGuids: ArrayList<String>
    ): ArrayList<String> {
        val entities = ArrayList<String>()

        val toBeLooped =
            stcList?.filter { toBeDeletedGuids.contains(it.timeCard_ID) }
        toBeLooped?.forEach {
            val toLoop = it.simpleTimeEntries ?: return@forEach
            toLoop.forEach {
                if (!it.timeEntry_ID.isNullOrBlank() && it.timeEntry_ID != UUID(0L, 0L).toString()) {
                    entities.add(it.timeEntry_ID!!)
                }

            }


        }

        return entities
    }

    private fun addTimeEntry() {
        val addURLBottomSheet =
            TimeCardAddBottomSheet()
        addURLBottomSheet.show(childFragmentManager, addURLBottomSheet.tag)

    }

    /**
     * Copies each card, keeps only the entries whose date falls on a day not in excludeDays,
     * stores the result as filteredList and posts it to timeCardFilteredModels. A new adapter is
     * then built each time, so any selection in the old adapter is lost.
     */
    private fun fillTimeCards(arrayList: ArrayList<TimeCardModel>) {
        val newList = ArrayList<TimeCardModel>()
        val cloned = arrayList.map {
            it.copy()
        }.toList()
        cloned.forEach {
            it.simpleTimeEntries?.filter {
                DateTime(it.date).dayOfWeek !in excludeDays
            }?.toList()
            it.simpleTimeEntries = it.simpleTimeEntries?.filter {
                DateTime(it.date).dayOfWeek !in excludeDays
            }?.toList()

            newList.add(it)
        }
        filteredList = newList
        viewModel.timeCardFilteredModels.postValue(filteredList)
        adapter = null
        // With hide empty rows on, the adapter receives the cleaned list, and cleanedTimeCardList
        // overwrites filteredList, so index triples then point into the cleaned list.
        if (NonPersistantPrefs.getHideEmptyRowsInTimeCard(requireContext())) {
            val cleanedList = cleanedTimeCardList(newList)
            adapter =
                TimeCardRecycleViewAdapter(
                    cleanedList,
                    childFragmentManager,
                    showSubmitStatus,
                    key,
                    spanCount,
                    mDeleteMode,
                    activity as AppCompatActivity?,
                    requireContext(),
                    this@TimeCardFragment
                )
        } else {
            adapter =
                TimeCardRecycleViewAdapter(
                    newList,
                    childFragmentManager,
                    showSubmitStatus,
                    key,
                    spanCount,
                    mDeleteMode,
                    activity as AppCompatActivity?,
                    requireContext(),
                    this@TimeCardFragment
                )
        }

        adapter?.notifyDataSetChanged()

        binding.rvTCItems.adapter = adapter
        // Totals are computed from the unfiltered list passed in, not newList; generateTotalsArray
        // drops non-working columns itself using the global settings.
        if (NonPersistantPrefs.getShowColTotals(requireContext())) {
            binding.materialCardView3.visibility = View.VISIBLE
            val layoutManager = GridLayoutManager(requireContext(), spanCount)
            binding.rvTCItemsBottomTotal.layoutManager = layoutManager
            val totalsArray = generateTotalsArray(arrayList)
            val adapter = TimeCardBottomTotalRecycleViewAdapter(
                totalsArray, context = requireContext()
            )
            binding.rvTCItemsBottomTotal.adapter = adapter
        } else {
            binding.materialCardView3.visibility = View.GONE

        }

    }

    /**
     * Keeps a card whole, all entries included, when at least one entry has a non-null id other
     * than the string form of UUID(0L, 0L). Cards without such an entry are removed.
     */
    private fun cleanedTimeCardList(arrayList: ArrayList<TimeCardModel>): ArrayList<TimeCardModel> {
        val list = ArrayList<TimeCardModel>()

        arrayList.forEach {
            val cleanedTimeEntries = ArrayList<SimpleTimeEntry>()
            it.simpleTimeEntries?.forEach {
                if (it.timeEntry_ID != null && it.timeEntry_ID != UUID(0L, 0L).toString()) {
                    cleanedTimeEntries.add(it)
                }
            }
            if (cleanedTimeEntries.isNotEmpty()) {

                list.add(it)
            }
        }
        filteredList = list
        viewModel.timeCardFilteredModels.postValue(filteredList)
        return list

    }

    /**
     * Sums actual hours by position: the i-th entry of every card adds to slot i of seven zeros,
     * e.g. two cards with 8 and 2 hours in their first two entries give 16.0 and 4.0. A card with
     * more than seven entries would index past the list and throw. Non-working days come straight
     * from the global settings here, not from excludeDays.
     */
    private fun generateTotalsArray(cardList: ArrayList<TimeCardModel>): ArrayList<Double> {
        val arrayListOfZeros = ArrayList<Double>(List(7) { 0.0 })

        val showWeekEnds = NonPersistantPrefs.getShowWeekEndsTimeCard(requireContext())
        val map =
            DateUtils.getWorkingDaysFromGlobalSettings(requireContext())
        val excludedDays = ArrayList<Int>()
        map.forEach {
            when (it.value) {
                false -> {
                    excludedDays.add(it.key)
                }
                else -> {
                }

            }

        }

        cardList.forEach { timeCardModel ->
            var counter = 0
            timeCardModel.simpleTimeEntries?.forEach { entryModel ->
                if (!showWeekEnds) {
                    var show = true
                    excludedDays.forEach {
                        if (DateTime(entryModel.date!!).dayOfWeek == it) show = false
                    }

                    if (show) {
                        val newVal = arrayListOfZeros[counter] + (entryModel.actualHours ?: 0.0)
                        arrayListOfZeros[counter] = newVal
                    } else {
                        // -999.0 marks a non-working day column to be dropped below
                        arrayListOfZeros[counter] = -999.0
                        counter++
                        return@forEach
                    }
                } else {
                    val newVal = arrayListOfZeros[counter] + (entryModel.actualHours ?: 0.0)
                    arrayListOfZeros[counter] = newVal
                }
                counter++
            }
        }

        // With weekends shown all seven slots are returned; otherwise the marked slots are
        // removed, e.g. Saturday and Sunday off leave five totals.
        return if (!showWeekEnds) {
            val arrayWithoutZeros = ArrayList<Double>(arrayListOfZeros.filter { it != -999.0 })
            arrayWithoutZeros
        } else {
            arrayListOfZeros
        }

    }


    /**
     * Lists every date from startDate through endDate and hands the ones not in excludeDays to the
     * header adapter with spanCount columns. The count runs from the start at midnight to 24 hours
     * past the end; e.g. Monday to Sunday at midnight gives 7 days, so the loop adds six dates
     * after Monday. Both dates are parsed by Joda's DateTime constructor.
     */
    private fun populate(parentSelectedDate: String?) {
        val daysCount = Days.daysBetween(
            DateTime(startDate).withTimeAtStartOfDay()
            , DateTime(endDate).plusHours(24)
        )
        val dateList = ArrayList<DateTime>()
        var dateTime = DateTime(startDate)
        dateList.add(dateTime)

        for (day in 1 until daysCount.days) {
            dateTime = dateTime.plusDays(1)
            dateList.add(dateTime)
            dateTime.dayOfWeek()
        }
        val layoutManager = GridLayoutManager(requireContext(), spanCount)
        binding.recyclerView.layoutManager = layoutManager

        val excludedList = ArrayList(dateList.filter { dateTime ->
            dateTime.dayOfWeek !in excludeDays
        })
        binding.recyclerView.adapter =
            TimeCardTopDateRVAdapter(
                excludedList, excludeDays, requireContext(),
                parentSelectedDate
            )
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }


    /**
     * When the page becomes visible it refetches if online and the view model exists, and shows
     * the empty layout otherwise. It then rebuilds weekday settings, header and grid from the
     * cached stcList and asks the activity to rebuild the options menu.
     */
    override fun isVisibl(isVisible: Boolean) {
        if (isVisible) {
            // The view may not exist yet; onCreateView and onResume fill it in once it does.
            if (!this::binding.isInitialized) return
            if (Utils.isInternetAvailablity(context)) {
                if (this::viewModel.isInitialized) {
                    viewModel.fetchTimeCards(startDate, endDate, period, excludeDays)

                }
            } else {
                binding.emptyLayoutTimeCard.visibility = View.VISIBLE
                binding.materialCardView3.visibility = View.GONE
            }
            showWeekends()
            populate(null)
            stcList?.let { it1 -> fillTimeCards(it1) }
            activity?.invalidateOptionsMenu()
        }
    }

    /**
     * Builds a copy request for the employee of the selected time-card resource. In copy-to mode
     * this page's week is the source, the dialog's week is the target, and the source list holds
     * the selected entry ids. In copy-from mode the two weeks swap roles and no source list is
     * set, so NON_NULL leaves it out of the JSON.
     */
    override fun onCopy(startDateTo: String, endDateTo: String, copyTo: Boolean) {
        val copyParamsModel = TimeCardCopyParamsModel()
        val resource = NonPersistantPrefs.getTimeCardSelectedResource(context).timeCardResource

        copyParamsModel.employee_ID = resource?.id

        if (copyTo) {
            val toRange = ToRange()
            toRange.setStartDate(startDateTo)
            toRange.setEndDate(endDateTo)
            toRange.setPeriod(Enums.FilterTimePeriod.custom.code.toString())
            copyParamsModel.toRange = toRange

            val fromRange = FromRange()
            fromRange.setStartDate(startDate)
            fromRange.setEndDate(endDate)
            fromRange.setPeriod(Enums.FilterTimePeriod.custom.code.toString())
            copyParamsModel.fromRange = fromRange
            copyParamsModel.sourceList = getTeGuidsFromTimeCard(getSelectedTimeCards())
            // Called only after getSelectedTimeCards has read the selection, because finishing the
            // mode clears it in onDestroyActionMode.
            mactionMode.finish()

        } else {
            val fromRange = FromRange()
            fromRange.setStartDate(startDateTo)
            fromRange.setEndDate(endDateTo)
            fromRange.setPeriod(Enums.FilterTimePeriod.custom.code.toString())
            copyParamsModel.fromRange = fromRange

            val toRange = ToRange()
            toRange.setStartDate(startDate)
            toRange.setEndDate(endDate)
            toRange.setPeriod(Enums.FilterTimePeriod.custom.code.toString())
            copyParamsModel.toRange = toRange
        }



        copyParamsModel.timeCardPeriod = "0"

        viewModel.copyTimeEntries(copyParamsModel)
        // The dialog stays until copyFinsh or exception closes it.
        showProgressDialog("Copying...")
    }

    override fun onDateSelected(selectedDate: String?) {
        // Rebuilds the date header with the chosen date passed to TimeCardTopDateRVAdapter.
        populate(selectedDate)
    }

    override fun onMoreOptionsSelected(model: TimeEntryModel?) {
        // Opens the entry editor in TimeCard mode; on return, onActivityResult refetches the page.
        startActivityForResult(
            Intent(context, TimeEntryEditActivity::class.java)
                .putExtra(
                    "com.jalvovex.core.ui.key_model",
                    model
                )
                .putExtra("mode", TimeEntryActivity.Mode.TimeCard)
                .putExtra("com.jalvovex.core.ui.KEY_GUID", model?.timeEntry_ID),
            REQUEST_TE_CREATED_CONFIRMATION
        )
    }

    /**
     * Walks the current adapter's items by index and collects the timeCard_ID of every checked
     * one. It throws if no adapter exists yet or a checked card has no id.
     */
    private fun getSelectedTimeCards(): ArrayList<String> {
        var guidList: ArrayList<String> = ArrayList()
        val selectedItemTransactionList = ArrayList<Any>()
        for (i in adapter?.mObjects?.indices!!) {
            if (adapter!!.isItemChecked(i)) {
                val obj: TimeCardModel = adapter!!.mObjects!![i] as TimeCardModel
                selectedItemTransactionList.add(obj)
                guidList.add(obj.timeCard_ID!!)
            }

        }
        return guidList
    }


    /**
     * Unlike viewModel, this uses the default key, so every fragment of the activity asking for
     * TimeCardParentViewModel gets this same instance.
     */
    val viewModelParent: TimeCardParentViewModel by activityViewModels {
        TimeCardViewModelFactory(requireContext())
    }

    companion object {

        /**
         * param1 and param2 are the period's start and end dates, which populate parses with
         * Joda's DateTime constructor. istTimeLaunch makes onCreateView fetch right away instead
         * of waiting for isVisibl.
         */
        @JvmStatic
        fun newInstance(
            param1: String,
            param2: String,
            timePeriod: SimpleTimeCard?,
            showWeekends: Boolean,
            showSubmitStatus: Boolean,
            istTimeLaunch: Boolean
        ) =
            TimeCardFragment().apply {
                val args = Bundle()
                args.putString("com.jalvovex.core.ui.timeexpense.timeentry.timecard.start_date", param1)
                args.putString("com.jalvovex.core.ui.timeexpense.timeentry.timecard.end_date", param2)
                args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", timePeriod)
                args.putBoolean("com.jalvovex.core.ui.KEY_SHOW_WEEKENDS", showWeekends)
                args.putBoolean("com.jalvovex.core.ui.KEY_SHOW_WORKFLOW_STATUS", showSubmitStatus)
                args.putBoolean("com.jalvovex.core.ui.KEY_BOOLEAN", istTimeLaunch)
                this.arguments = args
            }

        /**
         * These codes tell onActivityResult which activity is returning, so each one must stay
         * distinct.
         */
        private const val REQUEST_TE_CREATED_CONFIRMATION: Int = 7867
        private const val REQUEST_CODE_OPEN_SUBMITTAL: Int = 312
        private const val REQUEST_CODE_REVIEW_CONFIRMATION: Int = 1321
    }
}
