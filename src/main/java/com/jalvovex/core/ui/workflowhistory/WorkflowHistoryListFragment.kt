/*
 * Shows one record's workflow history as a list that the user can filter to the billing, the
 * payroll or the combined billing-and-payroll workflow. onCreate reads the parent id and module
 * from the arguments, loads the record's workflow states, keeps one per workflow type, and points
 * entity_id at the combined workflow. onCreateView attaches the cursor adapter and starts a
 * CursorLoader on the workflow-state provider. onLoadFinished copies the loaded rows into a
 * MatrixCursor, keeping one row per workflow detail, and the ViewBinder turns each row's action
 * code into a sentence. Choosing a menu filter or swiping to refresh sets entity_id where needed
 * and restarts the same loader.
 */
package com.jalvovex.core.ui.workflowhistory

import android.database.Cursor
import android.database.MatrixCursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.Enums.WorkflowAction
import com.jalvovex.core.global.Enums.WorkflowType
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel
import com.jalvovex.core.poseidon.storage.crud.ExpenseLogCRUD
import com.jalvovex.core.poseidon.storage.crud.PTORequestCRUD
import com.jalvovex.core.poseidon.storage.crud.TimeEntryCRUD
import com.jalvovex.core.poseidon.sync.reviewer.workflowstate.WorkflowStateProviderContract
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.JvmStatic

/**
 * Serves as its own refresh listener and loader callback, so the swipe gesture, the menu and the
 * view setup all restart the one loader with this fragment as its callbacks.
 */
class WorkflowHistoryListFragment : Fragment(),
    SwipeRefreshLayout.OnRefreshListener,
    LoaderManager.LoaderCallbacks<Cursor?> {

    /**
     * Id bound into the loader's selection. It starts as the parent guid from the arguments, and
     * for time entries and expense logs onCreate replaces it with the combined workflow's
     * workflow_ID. A menu filter can later swap it for the billing or payroll id. It is null when
     * the matching workflow state does not exist.
     */
    var entity_id: String? = null
    private var module: Enums.ModuleNames? = null
    private var simpleCursorAdapter: SimpleCursorAdapter? = null
    private var listView: ListView? = null
    private var swipeListView: SwipeRefreshLayout? = null
    /**
     * WorkflowDetail_ID values already copied during the current onLoadFinished pass. They are
     * cleared at the start of each pass, so removing duplicates never spans two loads.
     */
    private val networkLoadedCursorGuidList = ArrayList<String?>()
    /**
     * Rebuilt from scratch in every onLoadFinished. Its columns come from the provider contract,
     * so every name added to a row there must be in COLS_LIST.
     */
    private var matrixCursor =
        MatrixCursor(WorkflowStateProviderContract.COLS_LIST)
    private var workFlow_ID: String? = null
    /**
     * Starts empty, so the type-sorting loop in onCreate does nothing when no record was found or
     * the module has no branch.
     */
    private var workflowStateModels: List<WorkflowStateModel> = ArrayList()
    /**
     * One slot per workflow type, filled by the loop in onCreate. If two states share a type, the
     * later one in the list wins. A slot stays null when no state of that type exists.
     */
    private var billingPayrollWorkflowModel: WorkflowStateModel? = null
    private var billingWorkflowModel: WorkflowStateModel? = null
    private var payrollWorkflowModel: WorkflowStateModel? = null

    companion object {
        /**
         * Matched by position with toViews: EventDate goes to the date view, WorkflowAction to the
         * action view and Notes to the memo view. SentTo and actionBy are not listed because the
         * ViewBinder reads them from the cursor itself.
         */
        private val fromColumns = arrayOf(
            "EventDate", "WorkflowAction", "Notes"
        )
        private val toViews = intArrayOf(
            R.id.textViewWorkflowHistoryListItemEventDateTime,
            R.id.textViewWorkflowHistoryListItemAction, R.id.tvWorkflowHistoryMemo
        )
        /**
         * Also used as the literal 0 in onOptionsItemSelected, so every restart replaces this same
         * loader.
         */
        private const val LOADER_ID_WORKFLOW_HISTORY = 0

        @JvmStatic
        fun newInstance(
            ptoRequest_ID: String?,
            frommodule: ModuleNames?
        ): WorkflowHistoryListFragment {
            val fragment = WorkflowHistoryListFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.key_parent_guid", ptoRequest_ID)
            args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", frommodule)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resets the stored quick filter to the combined workflow on every creation, matching the
        // combined workflow_ID that entity_id is given below. The first menu then shows that item
        // as checked.
        NonPersistantPrefs.setSelectedTimeExpenseReviewAndApprovalQuickFilter(
            Enums.WorkflowType.BillingAndPayroll,
            context
        )
        // Built with no cursor. onCreateView sets it on the list, and onLoadFinished gives it data
        // later.
        simpleCursorAdapter = SimpleCursorAdapter(
            context,
            R.layout.workflow_list_item_workflow_history,
            null,
            fromColumns,
            toViews,
            0
        )
        // Returning true tells the adapter the view has been bound. Returning false lets the
        // adapter apply its default text binding, which is what the Notes column gets.
        simpleCursorAdapter!!.viewBinder =
            SimpleCursorAdapter.ViewBinder { view, cursor, i ->
                when (view.id) {
                    // Passes the raw EventDate string to DateUtils and shows the formatted result
                    // instead of the stored text.
                    R.id.textViewWorkflowHistoryListItemEventDateTime -> {
                        (view as TextView).text =
                            DateUtils.parseAndFormatAsLongDate(cursor.getString(i), context)
                        return@ViewBinder true
                    }
                    R.id.textViewWorkflowHistoryListItemAction -> {
                        // Reads the action code, SentTo and actionBy by column name. SentTo is
                        // used by Forward and Submit, and actionBy by the other actions. For
                        // example, code Approve with actionBy "Lee" shows "Approved by Lee."
                        val action =
                            WorkflowAction.fromCode(cursor.getInt(cursor.getColumnIndex("WorkflowAction")))
                        val sentTo = cursor.getString(cursor.getColumnIndex("SentTo"))
                        val actionBy =
                            cursor.getString(cursor.getColumnIndex("actionBy"))
                        when (action) {
                            Enums.WorkflowAction.Approve -> {
                                (view as TextView).text = "Approved by $actionBy."
                                return@ViewBinder true
                            }
                            Enums.WorkflowAction.Reject -> {
                                (view as TextView).text = "Rejected by $actionBy."
                                return@ViewBinder true
                            }
                            Enums.WorkflowAction.UnSubmit -> {
                                (view as TextView).text = "Un-Submitted by $actionBy."
                                return@ViewBinder true
                            }
                            Enums.WorkflowAction.Forward -> {
                                (view as TextView).text = "Forwarded to $sentTo for review."
                                return@ViewBinder true
                            }
                            Enums.WorkflowAction.Submit -> {
                                (view as TextView).text = "Submitted to $sentTo for review."
                                return@ViewBinder true
                            }
                            Enums.WorkflowAction.UnApprove -> {
                                (view as TextView).text = "Un-Approved by $actionBy."
                                return@ViewBinder true
                            }
                            else -> {}
                        }
                        // Action codes with no sentence leave the text unchanged but still return
                        // true, so the raw code is never written into the view.
                        return@ViewBinder true
                    }
                }
                false
            }
        module = requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE") as ModuleNames?
        entity_id = requireArguments().getString("com.jalvovex.core.ui.key_parent_guid")
        // For time-off requests entity_id stays the parent guid, and onCreateView gives this
        // module no filter menu.
        if (module == ModuleNames.PersonalTimeOff) {
            val ptoRequestModel =
                PTORequestCRUD.get(context, entity_id)
            if (ptoRequestModel != null) {
                ptoRequestModel.workflowState.size
            }
        } else {
            if (module == ModuleNames.TimeEntry) {
                val timeEntryModel =
                    TimeEntryCRUD.get(context, entity_id)
                if (timeEntryModel != null) {
                    workflowStateModels = timeEntryModel.workflowState
                } else {
                    // When the local record is gone, the activity is finished. Execution still
                    // runs on with an empty list, so all three workflow models stay null and
                    // entity_id becomes null.
                    Toast.makeText(context, "Record has been deleted on the server", Toast.LENGTH_SHORT)
                        .show()
                    this.requireActivity().finish()
                }
            } else if (module == ModuleNames.ExpenseLog) {
                val expenseLog =
                    ExpenseLogCRUD.get(context, entity_id)
                if (expenseLog != null) {
                    workflowStateModels = expenseLog.workflowState
                } else {
                    Toast.makeText(context, "Record has been deleted on the server", Toast.LENGTH_SHORT)
                        .show()
                    this.requireActivity().finish()
                }
            }
            if (workflowStateModels.size > 0) {
                for (workflowStateModel in workflowStateModels) {
                    // Maps the stored type code to a WorkflowType. A code with no enum value
                    // yields null and that state is skipped.
                    val ftwType = WorkflowType.fromCode(workflowStateModel.workflowType.toInt())
                    if (ftwType != null) when (ftwType) {
                        Enums.WorkflowType.BillingAndPayroll -> billingPayrollWorkflowModel =
                            workflowStateModel
                        Enums.WorkflowType.Billing -> billingWorkflowModel = workflowStateModel
                        Enums.WorkflowType.Payroll -> payrollWorkflowModel = workflowStateModel
                        else -> {}
                    }
                }
            }
            // Inside this branch entity_id switches to the combined workflow id for every module
            // except PurchaseOrder, which keeps the parent guid.
            if (module != ModuleNames.PurchaseOrder) entity_id = billingPayrollWorkflowModel?.workflow_ID
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The filter menu is built for every module except PurchaseOrder, and only for fragments
        // that called setHasOptionsMenu.
        if (module != ModuleNames.PurchaseOrder) {
            inflater.inflate(R.menu.time_xpense_list_menu, menu)
            val lastSelectedQuickFilterId =
                Enums.WorkflowType.fromCode(
                    NonPersistantPrefs.getSelectedTimeExpenseReviewAndApprovalQuickFilter(
                        context
                    )
                )
            // Only the item matching the stored filter is made checkable and checked. The others
            // keep whatever the menu resource gives them.
            when (lastSelectedQuickFilterId) {
                Enums.WorkflowType.BillingAndPayroll -> {
                    menu.findItem(R.id.list_Billing_and_Payroll).isCheckable = true
                    menu.findItem(R.id.list_Billing_and_Payroll).isChecked = true
                }
                Enums.WorkflowType.Billing -> {
                    menu.findItem(R.id.list_show_billing).isCheckable = true
                    menu.findItem(R.id.list_show_billing).isChecked = true
                }
                Enums.WorkflowType.Payroll -> {
                    menu.findItem(R.id.list_show_payroll).isCheckable = true
                    menu.findItem(R.id.list_show_payroll).isChecked = true
                }
                else -> {}
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.list_Billing_and_Payroll -> {
                // Each branch points entity_id at the chosen type's workflow id. It restarts the
                // loader, which reads entity_id when it is created, shows the spinner, stores the
                // filter, and invalidates the menu so onCreateOptionsMenu moves the check mark.
                entity_id = billingPayrollWorkflowModel?.workflow_ID
                loaderManager.restartLoader(0, null, this)
                swipeListView!!.isRefreshing = true
                NonPersistantPrefs.setSelectedTimeExpenseReviewAndApprovalQuickFilter(
                    Enums.WorkflowType.BillingAndPayroll,
                    context
                )
                requireActivity().invalidateOptionsMenu()
            }
            R.id.list_show_billing -> {
                entity_id = billingWorkflowModel?.workflow_ID
                loaderManager.restartLoader(0, null, this)
                swipeListView!!.isRefreshing = true
                NonPersistantPrefs.setSelectedTimeExpenseReviewAndApprovalQuickFilter(
                    Enums.WorkflowType.Billing,
                    context
                )
                requireActivity().invalidateOptionsMenu()
            }
            R.id.list_show_payroll -> {
                entity_id = payrollWorkflowModel?.workflow_ID
                loaderManager.restartLoader(0, null, this)
                swipeListView!!.isRefreshing = true
                NonPersistantPrefs.setSelectedTimeExpenseReviewAndApprovalQuickFilter(
                    Enums.WorkflowType.Payroll,
                    context
                )
                requireActivity().invalidateOptionsMenu()
            }
        }
        // The result from the superclass is returned for every item, including the three handled
        // above.
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view =
            inflater.inflate(R.layout.workflow_fragment_workflow_history_list, container, false)
        listView = view.findViewById(R.id.listViewWorkflowHistoryList)
        // The adapter was created in onCreate, so it already exists when the view is built.
        listView!!.adapter = simpleCursorAdapter

        // The list shows this layout whenever the adapter holds no rows, which includes a load
        // that returns nothing.
        listView!!.emptyView = view.findViewById(com.bqecore.R.id.emptyLayoutGeneralList)
        // Time-off requests get no filter menu because no per-type workflow ids are gathered for
        // them.
        if (module != ModuleNames.PersonalTimeOff)
            setHasOptionsMenu(true)
        swipeListView = view.findViewById(R.id.swipeToRefreshViewWorkflowHistoryList)
        swipeListView!!.setOnRefreshListener(this)
        // Uses restartLoader rather than initLoader, so every new view runs a fresh query instead
        // of reusing an earlier result.
        loaderManager.restartLoader(LOADER_ID_WORKFLOW_HISTORY, null, this)
        return view
    }

    override fun onRefresh() {
        // A refresh only reloads when a connection is reported. Otherwise it shows the offline
        // message and stops the spinner the gesture started.
        if (Utils.isInternetAvailablity(context)) {
            loaderManager.restartLoader(LOADER_ID_WORKFLOW_HISTORY, null, this)
            swipeListView!!.isRefreshing = true
        } else {
            Snackbar.make(
                requireActivity().findViewById(android.R.id.content),
                R.string.offline_message, Snackbar.LENGTH_SHORT
            ).show()
            swipeListView!!.isRefreshing = false
        }
    }

    /**
     * entity_id is read at this moment, so a change to it takes effect only after the next
     * restartLoader. module!! throws if the arguments carried no module.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor?> {
        return CursorLoader(
            requireContext(),
            WorkflowStateProviderContract.WorkflowStateProv.CONTENT_URI_LIST,
            null,
            "linked_entity_id = ? ",
            arrayOf(
                entity_id, module!!.code.toString()
            ),
            "EventDate"
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor?>, data: Cursor?) {
        // Detaches the previous MatrixCursor before a new one replaces the field, so the list
        // never binds rows from a cursor that is being rebuilt.
        simpleCursorAdapter!!.swapCursor(null)
        matrixCursor =
            MatrixCursor(WorkflowStateProviderContract.COLS_LIST)
        networkLoadedCursorGuidList.clear()
        // data!! throws if the loader delivers no cursor. A cursor with zero rows skips the copy
        // and leaves an empty MatrixCursor, so the empty view shows.
        if (data!!.count != 0) {
            while (data.moveToNext()) {
                // Keep only the first row for each workflow detail
                if (!networkLoadedCursorGuidList.contains(
                        data.getString(
                            data.getColumnIndex(
                                "WorkflowDetail_ID"
                            )
                        )
                    )) {
                    // Worked case: rows A at 09:00, B at 10:00 and A again at 11:00 keep only A at
                    // 09:00 and B at 10:00. The contains check scans the list, so the work grows
                    // with the square of the row count.
                    networkLoadedCursorGuidList.add(
                        data.getString(
                            data.getColumnIndex(
                                "WorkflowDetail_ID"
                            )
                        )
                    )
                    // _id is the cursor's count read after newRow has added the row, so the ids
                    // rise by one for each kept row.
                    matrixCursor.newRow()
                        .add("_id", matrixCursor.count)
                        .add(
                            "EventDate",
                            data
                                .getString(data.getColumnIndex("EventDate"))
                        )
                        .add(
                            "SentTo",
                            data.getString(
                                data.getColumnIndex(
                                    "SentTo"
                                )
                            )
                        )
                        .add(
                            "actionBy",
                            data.getString(
                                data.getColumnIndex(
                                    "actionBy"
                                )
                            )
                        )
                        .add(
                            "WorkflowAction",
                            data.getInt(
                                data
                                    .getColumnIndex("WorkflowAction")
                            )
                        )
                        .add(
                            "Notes",
                            data.getString(
                                data.getColumnIndex("Notes")
                            )
                        )
                }
            }
        }
        // Binds the rebuilt rows, then stops the spinner that onRefresh or a menu choice started.
        simpleCursorAdapter!!.swapCursor(matrixCursor)
        simpleCursorAdapter!!.notifyDataSetChanged()
        swipeListView!!.isRefreshing = false
    }

    override fun onLoaderReset(loader: Loader<Cursor?>) {
        // Clears the list when the loader's data is reset.
        simpleCursorAdapter!!.swapCursor(null)
    }

}
