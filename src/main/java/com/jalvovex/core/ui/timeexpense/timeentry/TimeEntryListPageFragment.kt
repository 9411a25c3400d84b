/*
 * Fills one date-range page of the time entry list from the content provider, through a
 * CursorLoader and a SimpleCursorAdapter that maps seven columns to row views. onCreate builds the
 * adapter with no cursor. onCreateView wires the list, selection and refresh and starts the
 * loader, and onLoadFinished hands the loader's cursor to the adapter. Checked rows are read back
 * through TimeEntryCRUD by their row ids and are then either deleted in one batch upload or packed
 * as partial models for SubmitActivity. Pull to refresh starts a page sync for the container's
 * current range when the device is online.
 */
package com.jalvovex.core.ui.timeexpense.timeentry

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ListView
import android.widget.Toast
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.auxilary.PartialEntityModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel
import com.jalvovex.core.poseidon.storage.crud.TimeEntryCRUD
import com.jalvovex.core.poseidon.sync.pagedsync.TimeEntryPageSyncIntentService
import com.jalvovex.core.poseidon.sync.timeentry.TimeEntryProviderContract
import com.jalvovex.core.poseidon.sync.uploadsync.TimeEntrySyncUploadIntentService
import com.jalvovex.core.ui.timeexpense.PageContainerFragment
import com.jalvovex.core.ui.timeexpense.PageFragment
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity
import java.io.Serializable
import java.util.Observable
import org.joda.time.DateTime

/**
 * One page of the time entry list: the stored entries dated within the page's range. A tap opens
 * the entry; the selection mode deletes or submits the checked entries.
 */
class TimeEntryListPageFragment : PageFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter exists before any view or cursor, and the loader supplies the cursor later.
        mCustomAdapter = object : SimpleCursorAdapter(
            context, R.layout.te_row_item_time_entry_list, null, fromColumns, toViews, 0
        ) {
            override fun bindView(view: View, context: Context, cursor: Cursor) {
                // The row's tag is the entry's id, which a tap opens.
                view.tag = cursor.getString(cursor.getColumnIndexOrThrow("TimeEntry_ID"))
                super.bindView(view, context, cursor)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.te_fragment_time_entry_list_page, container, false)
        listView = view.findViewById<ListView>(R.id.listViewTimeEntryListPage)
        swipeListView = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutTimeEntryListPage)
        // Modal multi-choice makes a long press open the selection bar that PageFragment drives.
        listView.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE_MODAL
        listView.setMultiChoiceModeListener(this)
        listView.adapter = mCustomAdapter
        listView.onItemClickListener = this
        swipeListView.setOnRefreshListener(this)
        // Loader id 7 ties onCreateLoader, onLoadFinished and onLoaderReset to this page;
        // initLoader reuses an existing loader with that id instead of creating a new one.
        loaderManager.initLoader(7, null, this)
        return view
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Both bounds are inclusive, the page's argument strings are bound as they are, and rows
        // come newest first.
        return CursorLoader(
            requireActivity(),
            TimeEntryProviderContract.TimeEntryProv.CONTENT_URI_LIST,
            null,
            "Date >= ? AND Date <= ?",
            arrayOf(startDate, endDate),
            "Date DESC"
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        // swapCursor hands back the old cursor without closing it, which leaves closing to the
        // loader.
        mCustomAdapter.swapCursor(data)
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The guid comes from the row's tag, not from the adapter position or the row id.
        startActivity(
            Intent(activity, TimeEntryActivity::class.java)
                .putExtra("com.jalvovex.core.ui.KEY_GUID", view.tag.toString())
        )
    }

    override fun onRefresh() {
        swipeListView.isRefreshing = false
        // With no connection, the pull does nothing except stop the spinner.
        if (Utils.isInternetAvailablity(context)) {
            // Uses the container's shared range rather than this page's own date strings.
            callSync(PageContainerFragment.startDateTime, PageContainerFragment.endDateTime)
        }
    }

    override fun callSync(startDate: DateTime, endDate: DateTime) {
        TimeEntryPageSyncIntentService.startActionGetPage(requireContext(), 25, startDate, endDate, 0, false)
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        if (super.onActionItemClicked(mode, item)) return true
        // Checked ids are the cursor's _id values, and ids with no stored entry are dropped, so
        // the counts below can be lower than the number of rows checked.
        val checked = listView.checkedItemIds.asList().mapNotNull { TimeEntryCRUD.get(requireContext(), it) }
        when (item.itemId) {
            R.id.menu_item_list_delete -> {
                val deleteModel = DeleteBatchEntityListModel()
                // Deletion goes by each entry's TimeEntry_ID, not by row id; for example, three
                // checked rows whose entries all load give a list of three ids and the toast "3
                // items deleted".
                deleteModel.entityList = checked.map { it.getTimeEntry_ID() }
                TimeEntrySyncUploadIntentService.startActionBatchDelete(requireContext(), deleteModel)
                // The toast appears as soon as the delete is started, before any result comes
                // back.
                Toast.makeText(context, "" + checked.size + " items deleted", Toast.LENGTH_SHORT).show()
            }
            R.id.menu_item_list_submit -> {
                val partialModelList = ArrayList<PartialEntityModel>()
                for (model in checked) {
                    // Each partial model carries the entry's own timestamps and type, with
                    // createdOn set to the moment of submit.
                    val partialModel = PartialEntityModel()
                    partialModel.entity_ID = model.getTimeEntry_ID()
                    partialModel.myState = 1
                    partialModel.recordTimeStamp = model.getRecordTimeStamp()
                    partialModel.createdOn = DateUtils.printAsCoreFormattedString(DateTime())
                    partialModel.entryType = model.getEntryType()
                    partialModel.retrievalTimeStamp = model.getRetrievalTimeStamp()
                    partialModel.lastUpdated = model.getLastUpdated()
                    partialModelList.add(partialModel)
                }
                // The intent is kept in the inherited intentSubmit field as well as being started.
                intentSubmit = Intent(context, SubmitActivity::class.java)
                    .putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.TimeEntry as Serializable)
                    .putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.TimeEntry as Serializable)
                    .putExtra("com.jalvovex.core.ui.KEY_MODELS", partialModelList as Serializable)
                    .putExtra(SubmitActivity.KEY_WORKFLOW_ACTION, Enums.WorkflowAction.Submit as Serializable)
                startActivity(intentSubmit)
            }
            else -> return false
        }
        // Only the two handled items reach this point; any other item has already returned false
        // above and leaves the selection bar open.
        mode.finish()
        return true
    }

    override fun bulkSubmitCheckedEntries(submitWorkflowState: WorkflowStateModel, ids: LongArray): LongArray? {
        // This page always returns null; submission goes through SubmitActivity above.
        return null
    }

    override fun update(o: Observable?, arg: Any?) {
        // Only a Boolean argument changes isOnline; any other argument keeps the current value.
        isOnline = arg as? Boolean ?: isOnline
    }

    companion object {
        /**
         * Order matters: each column fills the view at the same index in toViews.
         */
        private val fromColumns = arrayOf(
            "DisplayProject", "ActivityID", "Description", "ActualHours", "Billable", "BillStatus", "EmployeeID"
        )
        private val toViews = intArrayOf(
            R.id.time_entry_list_item_project_name_id,
            R.id.time_entry_list_item_activity_id,
            R.id.time_entry_list_item_description,
            R.id.time_entry_list_item_actual_hours,
            R.id.time_entry_list_item_is_billable,
            R.id.time_entry_list_billed_status,
            R.id.time_entry_list_employeeID
        )

        /**
         * The dates are passed as strings, which PageFragment.onCreate reads back under the same
         * keys and the loader binds as they are.
         */
        @JvmStatic
        fun newInstance(startDate: String, endDate: String): TimeEntryListPageFragment {
            val fragment = TimeEntryListPageFragment()
            fragment.arguments = Bundle().apply {
                putString("startDate", startDate)
                putString("endDate", endDate)
            }
            return fragment
        }
    }
}
