/*
 * Shows a date-ranged, paged list of expense entries from a local content provider and lets the
 * user sync, open, copy, paste, delete, submit and review them. A cursor loader feeds the adapter,
 * and its view binder formats the cost, billing, attachment and workflow columns of each row.
 * Scrolling to the footer requests the next page of 25, while swipe refresh and returning from the
 * submit or review screens re-sync the whole range. The sync and upload services answer through
 * local broadcasts, which the inner receiver turns into spinner, toast and dialog changes while
 * the fragment is resumed.
 */
package com.jalvovex.core.ui.timeexpense.expenselog

import android.app.Activity
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.global.filters.ExpenseLogFilterPref
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.ReviewerStatusUpdateModel
import com.jalvovex.core.model.auxilary.PartialEntityModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowBatchUpdateModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel
import com.jalvovex.core.poseidon.storage.crud.ExpenseLogCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.expenselog.ExpenseLogProviderContract
import com.jalvovex.core.poseidon.sync.pagedsync.ExpenseLogPageSyncIntentService
import com.jalvovex.core.poseidon.sync.uploadsync.ExpenseLogSyncUploadIntentService
import com.jalvovex.core.poseidon.sync.uploadsync.WorkFlowSyncUploadIntentService
import com.jalvovex.core.ui.InfoBarIntentService
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.timeexpense.PageContainerFragment
import com.jalvovex.core.ui.timeexpense.PageFragment
import com.jalvovex.core.ui.timeexpense.expenselog.adapter.ExpenseLogAdapter
import com.jalvovex.core.ui.timeexpense.reviewer.ReviewsConfirmActivity
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

import java.io.Serializable
import java.util.ArrayList
import java.util.UUID
import java.util.Observable

import org.joda.time.DateTime

class ExpenseLogListPageFragment : PageFragment() {

    /**
     * Loading row added below the list. It is shown when a further page is requested and hidden in
     * onLoadFinished once a load brings no new rows.
     */
    private lateinit var footer: View
    /**
     * Row count of the last cursor delivered to onLoadFinished, used to tell whether a load added
     * rows.
     */
    internal var prevListItem: Int = 0
    private var costAmountSum: TextView? = null
    private var relativeLayoutExpenseLogChargeSum: RelativeLayout? = null
    private var intentExpenseLogDetail: Intent? = null
    private var accountAccessor: LocalAccountAccessor? = null
    /**
     * Row ids captured at the last copy action; toBeCopiedGUIDS holds the matching entry GUIDs,
     * and paste uses those.
     */
    private var toBeCopiedIds: LongArray? = null
    internal var toBeDeletedCounterPending = 0
    internal var toBeDeletedFailedCounter = 0
    /**
     * Row ids last selected for submit or a review action. createPartialEntity sets it, and it is
     * cleared when the submit or review screen returns.
     */
    private var toBeSubmittedIds: LongArray? = null

    /**
     * Permission flags start as true and are only narrowed by setExpenseEntrySecurity when the
     * security model supplies a value for them.
     */
    internal var allowReadBooleanExpenseEntry:Boolean?=true
    internal var allowAddBooleanExpenseEntry:Boolean?=true
    internal var allowDeleteBooleanExpenseEntry:Boolean?=true
    internal var allowUpdateBooleanExpenseEntry:Boolean?=true
    /**
     * When false, submitting skips SubmitActivity and uploads a default workflow state directly.
     */
    internal var showSubmitOptions:Boolean?=true
    private var employee_id = ""

    /**
     * Indeterminate dialog shown during a direct workflow upload; the workflow success and failure
     * broadcasts dismiss it.
     */
    private var myLoadingDialog:ProgressDialog?=null
    private var contentView:View?=null

    /**
     * Created once in onCreate and reused for each delete confirmation; each use sets its title,
     * message and buttons again.
     */
    private var dialogBuilder: MaterialAlertDialogBuilder? = null
    /**
     * Non-null only between a direct submit and the first workflow failure broadcast after it, so
     * that failure shows exactly one error dialog.
     */
    private var errorDialogBuilder: MaterialAlertDialogBuilder? = null
    /**
     * GUIDs of copied entries. Paste resolves entries by these, and deletion removes the deleted
     * GUIDs from it.
     */
    private var toBeCopiedGUIDS = mutableListOf<String>()
    /**
     * Must differ from REQUEST_CODE_OPEN_SUBMITTAL, since onActivityResult tells the two returning
     * screens apart by this code.
     */
    private val REQUEST_CODE_REVIEW_CONFIRMATION = 1321
    private var reviewerStatusUpdateModel: ReviewerStatusUpdateModel? = null

    /**
     * Read by the view binder at bind time. When false, the matching cost column shows a
     * placeholder instead of the amount.
     */
    private var show_Cost: Boolean? = true
    private var show_Cost_Amount: Boolean? = true

    /**
     * Registered in onResume and unregistered in onPause, so list updates only arrive while the
     * fragment is resumed.
     */
    internal var downloadELListBroadcastReceiver = DownloadELListBroadcastReceiver()

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(downloadELListBroadcastReceiver)
    }

    /**
     * Reads the current account and builds the adapter and the detail intent. Both are created
     * only when arguments exist, and newInstance always provides them; onCreateView and
     * onItemClick depend on them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountAccessor = LocalAccountAccessor(requireActivity())
        // Both the account and its value are forced non-null, so this throws if no current account
        // is stored.
        employee_id = accountAccessor!!.currentAccount!!.empId

        dialogBuilder = MaterialAlertDialogBuilder(requireContext())

        if (arguments != null) {

            // Columns in fromColumns are bound to views in toViews by position. Columns with no
            // branch in the binder below, such as Description or Units, get the adapter's default
            // text binding because the binder returns false for them.
            mCustomAdapter = ExpenseLogAdapter(
                context,
                R.layout.expl_row_item_expense_log_list, null,
                fromColumns,
                toViews, 0
            )

            // SimpleCursorAdapter calls this for each mapped column of each row, and returning
            // true tells it the view is already filled. The branches compare against
            // cursor.getColumnIndex, so they follow the cursor's actual column order.
            mCustomAdapter.viewBinder = SimpleCursorAdapter.ViewBinder { view, cursor, columnIndex ->

                when (columnIndex) {

                    // The Billable flag is written into the view paired with it in toViews. A
                    // stored 1 reads BILLABLE, and any other value reads NON BILLABLE.
                    cursor.getColumnIndex("Billable") -> {
                        (view as TextView).text = if (cursor.getInt(cursor.getColumnIndex("Billable")) == 1)
                            "BILLABLE"
                        else
                            "NON BILLABLE"
                        return@ViewBinder true
                    }
                    // Formats the foreign cost with the row's Culture column and the rate decimal
                    // places. Without cost permission, the fixed placeholder is shown so the value
                    // stays hidden.
                    cursor.getColumnIndex("ForeignCost") -> {
                        if (show_Cost!!){
                            (view as TextView).text = CurrencyUtils.formatCurrencyBasedOnLocale(
                                cursor.getDouble(cursor.getColumnIndex("ForeignCost")).toString(),
                                context,
                                true,
                                true,
                                cursor.getString(cursor.getColumnIndex("Culture")),
                                Enums.GlobalSettingDecimalPlaces.Rate,
                                true
                            )
                        }else{
                            (view as TextView).text="##.##"
                        }

                        return@ViewBinder true
                    }
                    // Same formatting as ForeignCost, but gated by show_Cost_Amount instead of
                    // show_Cost.
                    cursor.getColumnIndex("ForeignCostAmount") -> {

                        if (show_Cost_Amount!!){
                            (view as TextView).text = CurrencyUtils.formatCurrencyBasedOnLocale(
                                cursor.getDouble(cursor.getColumnIndex("ForeignCostAmount")).toString(),
                                context,
                                true,
                                true,
                                cursor.getString(cursor.getColumnIndex("Culture")),
                                Enums.GlobalSettingDecimalPlaces.Rate,
                                true
                            )
                        }else{
                            (view as TextView).text="##.##"
                        }

                        return@ViewBinder true
                    }
                    // Maps the stored bill status code to a label. Codes other than UnBilled,
                    // Locked and Processed leave the text as it was.
                    cursor.getColumnIndex("BillStatus") -> {

                        if (cursor.getInt(cursor.getColumnIndex("BillStatus")) == Enums.BilledStatus.UnBilled.code) {
                            (view as TextView).text = getString(R.string.un_billed).toUpperCase()
                        } else if (cursor.getInt(cursor.getColumnIndex("BillStatus"))==Enums.BilledStatus.Locked.code){
                            (view as TextView).text = getString(R.string.locked)
                        } else if (cursor.getInt(cursor.getColumnIndex("BillStatus"))==Enums.BilledStatus.Processed.code) {
                            (view as TextView).text = getString(R.string.project_performance_billed_title).toUpperCase()
                        }
                        return@ViewBinder true
                    }

                    // Loads the whole entry by GUID on every bind. Only the first workflow state
                    // in its list picks the label and colour. A null or empty list reads as
                    // unsubmitted.
                    cursor.getColumnIndex("ExpenseLog_ID") -> {


                        val model = ExpenseLogCRUD.get(
                            context,
                            cursor.getString(cursor.getColumnIndex("ExpenseLog_ID"))
                        )

                        // If the entry is not stored locally, the view is left unchanged.
                        if (model != null) {

                            val workflowStateModelList = model.workflowState

                            if (workflowStateModelList != null && !workflowStateModelList.isEmpty()) {

                                if (workflowStateModelList.size > 0) {
                                    // For example, a first state with action Submit shows
                                    // SUBMITTED in violet, Approve shows APPROVED in green and
                                    // Reject shows REJECTED in red. All, UnSubmit, Forward and
                                    // UnApprove use colorOnSurface.
                                    when (Enums.WorkflowAction.fromCode(
                                        workflowStateModelList.get(0).getWorkflowAction()
                                    )) {
                                        Enums.WorkflowAction.All -> {
                                            (view as TextView).text = getString(R.string.all).toUpperCase()
                                            view.setTextColor(
                                                ContextCompat.getColor(
                                                    context!!,
                                                    R.color.colorOnSurface
                                                )
                                            )
                                        }

                                        Enums.WorkflowAction.UnSubmit -> {
                                            (view as TextView).text = getString(R.string.un_submitted).toUpperCase()
                                            view.setTextColor(
                                                ContextCompat.getColor(
                                                    context!!,
                                                    R.color.colorOnSurface
                                                )
                                            )
                                        }
                                        Enums.WorkflowAction.Submit -> {
                                            (view as TextView).text = getString(R.string.submitted).toUpperCase()
                                            view.setTextColor(
                                                ContextCompat.getColor(
                                                    context!!,
                                                    R.color.pie_violet_color
                                                )
                                            )
                                        }

                                        Enums.WorkflowAction.Approve -> {
                                            (view as TextView).text = getString(R.string.approved).toUpperCase()
                                            view.setTextColor(
                                                ContextCompat.getColor(
                                                    context!!,
                                                    R.color.pie_green_color
                                                )
                                            )
                                        }

                                        Enums.WorkflowAction.Forward -> {
                                            (view as TextView).text = getString(R.string.forwarded).toUpperCase()
                                            view.setTextColor(
                                                ContextCompat.getColor(
                                                    context!!,
                                                    R.color.colorOnSurface
                                                )
                                            )
                                        }
                                        Enums.WorkflowAction.Reject -> {
                                            (view as TextView).text = getString(R.string.rejected).toUpperCase()
                                            view.setTextColor(
                                                ContextCompat.getColor(
                                                    context!!,
                                                    R.color.color_red
                                                )
                                            )
                                        }

                                        // Unlike the other workflow labels, this one is not
                                        // upper-cased.
                                        Enums.WorkflowAction.UnApprove -> {
                                            (view as TextView).text = getString(R.string.un_approved)
                                            view.setTextColor(
                                                ContextCompat.getColor(
                                                    context!!,
                                                    R.color.colorOnSurface
                                                )
                                            )
                                        }


                                    }
                                } else {
                                    (view as TextView).text =
                                        getString(R.string.un_submitted).toUpperCase()
                                    view.setTextColor(
                                        ContextCompat.getColor(
                                            context!!,
                                            R.color.colorOnSurface
                                        )
                                    )
                                }

                            } else {
                                (view as TextView).text =
                                    getString(R.string.un_submitted).toUpperCase()
                                view.setTextColor(
                                    ContextCompat.getColor(
                                        context!!,
                                        R.color.colorOnSurface
                                    )
                                )
                            }
                        }

                        return@ViewBinder true
                    }
                    // A null or zero attachment count hides the attachment icon; any non-zero
                    // value shows it.
                    cursor.getColumnIndex("Attachments") -> {
                        val imageView = view as ImageView

                        if (!cursor.isNull(cursor.getColumnIndex("Attachments")))
                            if (cursor.getInt(cursor.getColumnIndex("Attachments")) != 0) {
                                imageView.visibility = View.VISIBLE
                            } else {
                                imageView.visibility = View.GONE
                            }
                        else {
                            imageView.visibility = View.GONE
                        }
                        return@ViewBinder true
                    }

                    // The project heading is kept to a single line with horizontal scrolling and
                    // is truncated at the end.
                    cursor.getColumnIndex("DisplayProject") -> {
                        val textViewSetRowHeading = view as TextView

                        textViewSetRowHeading.maxLines = 1
                        textViewSetRowHeading.ellipsize = TextUtils.TruncateAt.END
                        textViewSetRowHeading.setHorizontallyScrolling(true)
                        textViewSetRowHeading.marqueeRepeatLimit = -1
                        textViewSetRowHeading.isSelected = true
                        textViewSetRowHeading.text = cursor.getString(cursor.getColumnIndex("DisplayProject"))
                        return@ViewBinder true
                    }
                    else -> {

                    }
                }
                // Columns not handled above fall through to the adapter's default binding.
                false
            }

            // Reused for every row tap; onItemClick only replaces the GUID extra before starting
            // it.
            intentExpenseLogDetail = Intent(activity, ExpenseLogActivity::class.java)

        }
    }

    /**
     * Inflates the list and wires the adapter, the click, multi-choice, refresh and scroll
     * listeners, and then starts the cursor loader.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        contentView = inflater.inflate(R.layout.expl_fragment_expense_log_list_page, container, false)
        setHasOptionsMenu(true)
        // Runs before the loader starts, so the permission flags are set before rows are first
        // bound and before onResume reads them.
        setExpenseEntrySecurity()

        listView = contentView?.findViewById<View>(R.id.listViewExpenseLogListPage) as ListView
        costAmountSum = contentView?.findViewById<View>(R.id.textViewExpenseLogListCostAmountSum) as TextView
        relativeLayoutExpenseLogChargeSum =  contentView?.findViewById<View>(R.id.relativeLayoutExpenseLogChargeSum) as RelativeLayout
        swipeListView = contentView?.findViewById<View>(R.id.swipeRefreshLayoutExpenseLogListPage) as SwipeRefreshLayout

        // The fragment itself is the multi-choice listener, so checking rows opens the contextual
        // action mode handled in onActionItemClicked.
        listView.setMultiChoiceModeListener(this)
        listView.adapter = mCustomAdapter
        listView.onItemClickListener = this
        // The permission section and filter icon of the empty view start hidden; onResume decides
        // which of them to show.
        listView.emptyView = contentView?.findViewById(com.bqecore.R.id.emptyLayoutGeneralList)
        listView.emptyView.findViewById<LinearLayout>(R.id.permissionSection).visibility = View.GONE
        val fLEmptyListFilterIcon = listView.emptyView.findViewById<FrameLayout>(R.id.fLEmptyListFilterIcon)
        fLEmptyListFilterIcon.visibility = View.GONE
        swipeListView.setOnRefreshListener(this)
        // onCreateLoader does not check the loader id 5; each finished load's cursor arrives in
        // onLoadFinished.
        loaderManager.initLoader(5, null, this)

        // Added as a non-selectable footer. It counts toward the list's item total but cannot be
        // clicked or checked.
        footer = inflater.inflate(R.layout.listview_loading_footer, null)
        listView.addFooterView(footer, null, false)

        // Requests the next page of 25 when the user scrolls to the end of the list while the
        // footer is fully visible.
        listView.setOnScrollListener(object : AbsListView.OnScrollListener {

            // Last scroll state reported, so onScroll can tell whether the user is touch-scrolling
            // or flinging.
            private var scrollState: Int = 0
            internal var previousTotalItemCount = 0

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                this.scrollState = scrollState
            }

            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                // No page is requested while the first row is the top visible item.
                if (firstVisibleItem == 0)
                    return

                if (firstVisibleItem + visibleItemCount == totalItemCount) {


                    // The footer's bottom edge matching the list's height means the footer is
                    // fully on screen.
                    if (listView.height == footer.bottom) {
                        if (totalItemCount < previousTotalItemCount) {
                            previousTotalItemCount = totalItemCount
                        }

                        // Because && binds tighter than ||, this is true on a fling, or on a touch
                        // scroll at the end. The enclosing check already guarantees the end is
                        // reached, so either scroll state is enough.
                        if ((firstVisibleItem + visibleItemCount >= totalItemCount) && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                            footer.visibility = View.VISIBLE

                            // The item total includes the footer. With 26 items, 26 % 25 is 1, so
                            // page 26 / 25 = 1 is requested. With exactly 50 items, the remainder
                            // is 0, so page 50 / 25 + 1 = 3 is requested.
                            if (totalItemCount % 25 == 0)
                                ExpenseLogPageSyncIntentService.startActionGetPage(
                                    context,
                                    25L,
                                    PageContainerFragment.startDateTime,
                                    PageContainerFragment.endDateTime,
                                    Math.abs(totalItemCount / 25) + 1, true
                                )
                            else
                                ExpenseLogPageSyncIntentService.startActionGetPage(
                                    context,
                                    25L,
                                    PageContainerFragment.startDateTime,
                                    PageContainerFragment.endDateTime,
                                    Math.abs(totalItemCount / 25), true
                                )

                        }
                    }
                }
            }
        })

        return contentView
    }

    private fun setCostAmountSum(startDate: DateTime, endDate: DateTime) {
        val start = DateUtils.printAsCoreFormattedStringForTimer(startDate)
        val end = DateUtils.printAsCoreFormattedStringForTimer(endDate)

        if (start != null && end != null) {
            val sumCostAmount = ExpenseLogCRUD.getSum(
                context,
                "ForeignCostAmount",
                "Date >= ? AND Date < ? ",
                arrayOf(start, end)
            )

            if (sumCostAmount.equals("com.jalvovex.core.poseidon.storage.crud", ignoreCase = true)) {
                relativeLayoutExpenseLogChargeSum!!.visibility = View.GONE
            } else {
                relativeLayoutExpenseLogChargeSum!!.visibility = View.VISIBLE
                costAmountSum!!.text = CurrencyUtils.formatCurrencyBasedOnLocale(
                    sumCostAmount,
                    context,
                    true,
                    false,
                    null,
                    Enums.GlobalSettingDecimalPlaces.Amount,
                    true
                )
            }
        }
    }

    /**
     * Select-all checks every position except the last one, the footer. With only the footer
     * present, the count is 0 and nothing is checked.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.list_select_all) {

            // The last adapter position is the loading footer
            val totalItemCount = listView.adapter.count - 1

            if (totalItemCount > 0) {
                for (i in 0 until totalItemCount)
                    listView.setItemChecked(i, true)

            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // Queries the list URI for entries whose Date lies within the inclusive startDate to
        // endDate range, newest first.
        return CursorLoader(
            requireActivity(),
            ExpenseLogProviderContract.ExpenseLogProv.CONTENT_URI_LIST,
            null,
            "Date >= ? AND Date <= ?  ",
            arrayOf(startDate, endDate),
            "Date DESC"
        )
    }

    /**
     * Swaps in the new cursor. When a load returns the same row count as the previous one, the
     * last page request added nothing, so the footer is hidden.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        mCustomAdapter.swapCursor(data)

        //pagination stuff
        if (prevListItem != data.count) {
            prevListItem = data.count

        } else if (prevListItem == data.count) {
            footer.visibility = View.GONE
        }
    }

    /**
     * Opens the entry screen for the tapped row, passing the row view's tag as the GUID. This
     * relies on intentExpenseLogDetail having been created in onCreate.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        intentExpenseLogDetail!!.putExtra("com.jalvovex.core.ui.KEY_GUID", view.tag.toString())
        startActivity(intentExpenseLogDetail!!)
    }

    /**
     * Swipe refresh re-syncs the page's current range when online; offline it only shows a
     * message.
     */
    override fun onRefresh() {

        if (Utils.isInternetAvailablity(context)) {

            updateList(PageContainerFragment.startDateTime, PageContainerFragment.endDateTime)

        } else {
            Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT).show()
        }

    }

    override fun callSync(startFrom: DateTime, endAt: DateTime) {
    }

    /**
     * Re-downloads the given range, sized by the number of entries already stored for it. Below 25
     * stored rows, it falls back to refreshList. Otherwise, it asks for everything in one page
     * when the count rounded down to a multiple of 25 is at most 1000, or in pages of 1000 beyond
     * that. It returns without doing anything when offline.
     */
    fun updateList(startFrom: DateTime, endAt: DateTime) {
        if (!Utils.isInternetAvailablity(requireContext()))
            return

        val num = ExpenseLogCRUD.getCount(
            requireContext(),
            "Date >=  ?  AND Date < ?",
            arrayOf(startFrom.toString(), endAt.toString())
        )

        // With 130 stored rows, rawCount is 125 and remainder is 5, so one page of 130 rows from
        // page 0 is requested. Counts up to 1024 still fit this single request, since 1024 rounds
        // down to 1000.
        if (num >= 25L) {
            val pageSize = 25L
            val rawCount = Math.abs(num / pageSize) * pageSize
            val remainder = num - pageSize * Math.abs(num / pageSize)
            if (rawCount <= 1000L) {
                ExpenseLogPageSyncIntentService.startActionGetPage(
                    context,
                    remainder + rawCount,
                    startFrom,
                    endAt,
                    0,
                    true
                )
            } else {

                // Large ranges are requested in chunks of 1000 entries
                var loopCount = rawCount / 1000L
                loopCount = Math.abs(loopCount)

                // With 2630 rows, loopCount is 2 and leftOvers is 630. That gives pages 0, 1 and
                // 2, each of size 1000.
                val leftOvers = num - 1000L * loopCount

                var i: Long = 0
                // Requests pages 0 through loopCount - 1 in turn; the break stops after the last
                // one. Each call also receives loopCount.
                while (i < loopCount) {
                    ExpenseLogPageSyncIntentService.startActionGetPages(
                        context,
                        1000L,
                        i.toInt(),
                        loopCount,
                        startFrom,
                        endAt
                    )

                    if (i + 1L >= loopCount) {
                        break
                    }
                    i += 1L
                }

                // Rows beyond the full pages are fetched as page loopCount, with the same page
                // size of 1000.
                if (leftOvers > 0L)
                    ExpenseLogPageSyncIntentService.startActionGetPage(
                        context,
                        1000L,
                        startFrom,
                        endAt,
                        loopCount.toInt(),
                        false
                    )
            }
        } else {
            refreshList(startFrom, endAt)
        }
    }

    /**
     * Clears every stored expense entry before requesting the first page of 25, so the list is
     * rebuilt only from the new download. Offline, it returns before anything is removed.
     */
    fun refreshList(startFrom: DateTime, endAt: DateTime) {

        if (!Utils.isInternetAvailablity(requireContext()))
            return

        ExpenseLogCRUD.removeAll(requireContext())

        ExpenseLogPageSyncIntentService.startActionGetPage(
            context,
            25L,
            startFrom,
            endAt,
            0, true
        )
    }

    /**
     * Registers the receiver for the refresh and workflow broadcasts, then sets up the empty view
     * for the current permission and filter state.
     */
    override fun onResume() {
        super.onResume()

        val actions = ArrayList<String>()
        actions.add("com.jalvovex.core.ui.dashboard.BROADCAST_SERVER_REFRESH_STARTED_EL")
        actions.add("com.jalvovex.core.ui.dashboard.BROADCAST_SERVER_REFRESH_RESPONSED_EL")
        actions.add("com.jalvovex.core.ui.dashboard.BROADCAST_SERVER_REFRESH_ERROR_EL")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_WORKFLOW_STARTED_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_WORKFLOW_SUCCESS_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_WORKFLOW_FAILURE_ACTION")
        val intentFilter = BroadcastUtils.buildIntentFilter(actions)

        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(downloadELListBroadcastReceiver, intentFilter)

        // Without read permission, the empty view shows the permission section instead of the
        // empty-list text and image.
        if (!allowReadBooleanExpenseEntry!!){
            listView.emptyView.findViewById<LinearLayout>(R.id.permissionSection).visibility = View.VISIBLE
            listView.emptyView.findViewById<TextView>(R.id.textViewEmptyList).visibility = View.GONE
            listView.emptyView.findViewById<ImageView>(R.id.imageViewEmptyList).visibility = View.GONE
        }else{
            listView.emptyView.findViewById<LinearLayout>(R.id.permissionSection).visibility = View.GONE
            listView.emptyView.findViewById<TextView>(R.id.textViewEmptyList).visibility = View.VISIBLE

            // With list filters active, the empty text points to the filters and the filter icon
            // is shown. Otherwise, the text uses the module's custom label.
            if (ExpenseLogFilterPref.getShouldUseFiltersForELList(requireContext())){
                listView.emptyView.findViewById<TextView>(R.id.textViewEmptyList).setText(R.string.emptylayout_filterMessage)
                listView.emptyView.findViewById<FrameLayout>(R.id.fLEmptyListFilterIcon).visibility = View.VISIBLE
            }else {

                listView.emptyView.findViewById<FrameLayout>(R.id.fLEmptyListFilterIcon).visibility = View.GONE
                listView.emptyView.findViewById<TextView>(R.id.textViewEmptyList).text =
                    "Your ${LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.ExpenseLog)} ${getString(R.string.items)} will live here."
            }

        }

        // Offline, any checked rows are cleared and single choice mode is set, so multi-select
        // actions cannot be started.
        if (!Utils.isInternetAvailablity(requireContext())){
            listView.clearChoices()
            listView.choiceMode = ListView.CHOICE_MODE_SINGLE
        }

    }

    /**
     * Turns the selected row ids into entry GUIDs, skipping rows no longer stored, and asks the
     * upload service to delete them in one batch. Deleted GUIDs are dropped from the copy list. If
     * no GUID resolves, it shows a toast; a null array does nothing. It always returns null.
     */
    protected fun deleteCheckedExpenseEntries(toBeDeletedIds: LongArray?): LongArray? {

        val listToBeDeleted = ArrayList<String>()
        if (toBeDeletedIds != null) {
            for (id in toBeDeletedIds) {
                val model = ExpenseLogCRUD.get(context, id)

                if (model != null) {
                    listToBeDeleted.add(model.expenseLog_ID)
                }
            }

            val deleteBatchEntityListModel = DeleteBatchEntityListModel()
            deleteBatchEntityListModel.entityList = listToBeDeleted

            for (item in listToBeDeleted) {
                toBeCopiedGUIDS.remove(item)
            }

            if (listToBeDeleted.size > 0)
                ExpenseLogSyncUploadIntentService.startActionBatchDelete(context, deleteBatchEntityListModel)
            else
                Toast.makeText(context, "Could not delete,please try again ", Toast.LENGTH_SHORT).show()
        }
        return null
    }

    /**
     * The submit screen triggers a re-sync only when it returns RESULT_OK. The review confirmation
     * screen triggers one for any result, including cancel.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_OPEN_SUBMITTAL) {
            if (resultCode == Activity.RESULT_OK) {
                toBeSubmittedIds = null
                updateList(
                    PageContainerFragment.startDateTime,
                    PageContainerFragment.endDateTime
                )
            }
        }else if (requestCode == REQUEST_CODE_REVIEW_CONFIRMATION) {
            toBeSubmittedIds = null
            updateList(
                PageContainerFragment.startDateTime,
                PageContainerFragment.endDateTime
            )
        }
    }

    /**
     * Handles the contextual action bar. The base class gets the first chance, and any action it
     * handles stops here.
     */
    override fun onActionItemClicked(
        mode: ActionMode,
        item: MenuItem
    ): Boolean {

        if (super.onActionItemClicked(mode, item))
            return true

        when (item.itemId) {
            // Copy stores the checked ids and their GUIDs, replacing any earlier copy; the action
            // mode stays open.
            R.id.menu_item_list_copy -> {
                toBeCopiedIds = listView.checkedItemIds
                Toast.makeText(context, "" + toBeCopiedIds!!.size + " items copied", Toast.LENGTH_SHORT).show()

                toBeCopiedGUIDS = ArrayList()

                for (l in toBeCopiedIds!!) {
                    val model = ExpenseLogCRUD.get(requireContext(), l)

                    if (model != null) {
                        toBeCopiedGUIDS.add(model.expenseLog_ID)
                    }
                }
                return true
            }

            // Submit builds partial models from the checked rows. If there are any, it either
            // opens SubmitActivity or, when submit options are off, uploads a default workflow
            // state, then closes the action mode. If there are none, it shows an error and then
            // behaves like copy.
            R.id.menu_item_list_submit -> {

                intentSubmit = Intent(context, SubmitActivity::class.java)

                val partialModelList = createPartialEntity()
                if (partialModelList.size>0){

                    if (showSubmitOptions!!){
                        intentSubmit = Intent(context, SubmitActivity::class.java)
                        intentSubmit.putExtra(
                            "com.jalvovex.core.ui.key_entrytype",
                            Enums.ModuleNames.ExpenseLog as Serializable
                        )
                        intentSubmit.putExtra(
                            "com.jalvovex.core.ui.KEY_MODULE",
                            Enums.ModuleNames.ExpenseLog as Serializable
                        )
                        intentSubmit.putExtra(
                            "com.jalvovex.core.ui.KEY_MODELS",
                            partialModelList as Serializable
                        )
                        intentSubmit.putExtra(
                            SubmitActivity.KEY_WORKFLOW_ACTION,
                            Enums.WorkflowAction.Submit as Serializable
                        )
                        intentSubmit.putExtra(
                            "com.jalvovex.core.ui.KEY_MODULE",
                            Enums.ModuleNames.ExpenseLog as Serializable
                        )
                        // The result comes back to onActivityResult under
                        // REQUEST_CODE_OPEN_SUBMITTAL.
                        startActivityForResult(intentSubmit, REQUEST_CODE_OPEN_SUBMITTAL)
                    }else{
                        //skip the submit options page
                        val newWorkFlow = WorkflowStateModel()
                        newWorkFlow.myState = Enums.MyState.getCode(Enums.MyState.New)
                        newWorkFlow.workflowType=Enums.WorkflowType.BillingAndPayroll.code
                        newWorkFlow.submitToOption=Enums.SubmitToOption.Default.code
                        newWorkFlow.workflow_ID = UUID.randomUUID().toString()
                        newWorkFlow.workflowAction = Enums.WorkflowAction.Submit.code

                        val model = WorkflowBatchUpdateModel()
                        model.entities = partialModelList
                        model.entityType=Enums.ModuleNames.ExpenseLog.code
                        model.workflowState = newWorkFlow


                        // A fresh errorDialogBuilder lets the failure broadcast show one error
                        // dialog. The progress dialog stays up until a success or failure
                        // broadcast arrives.
                        if (Utils.isInternetAvailablity(context)) {
                            showProgressDialog()
                            errorDialogBuilder = MaterialAlertDialogBuilder(requireContext())
                            WorkFlowSyncUploadIntentService.startActionInsert(context, model)

                        } else {
                            // Offline, nothing is uploaded, though the action mode is still closed
                            // below.
                            Snackbar.make(view!!, R.string.offline_message, Snackbar.LENGTH_SHORT).show()
                        }
                    }

                    mode.finish()
                    return true

                }else{
                    Toast.makeText(context, "Could not submit,please try again", Toast.LENGTH_SHORT).show()
                    toBeCopiedIds = listView.checkedItemIds
                    Toast.makeText(context, "" + toBeCopiedIds!!.size + " items copied", Toast.LENGTH_SHORT).show()
                    toBeCopiedGUIDS = ArrayList()

                    for (l in toBeCopiedIds!!) {
                        val model = ExpenseLogCRUD.get(requireContext(), l)

                        if (model != null) {
                            toBeCopiedGUIDS.add(model.expenseLog_ID)
                        }
                    }
                    return true
                }

            }

            // Approve, unapprove, unsubmit and reject all go through ReviewsConfirmActivity with
            // the chosen action.
            R.id.menu_item_approve -> {
                applyWorkflowAction(Enums.WorkflowAction.Approve)
                return true
            }

            R.id.menu_item_unapprove -> {
                applyWorkflowAction(Enums.WorkflowAction.UnApprove)
                return true
            }

            R.id.menu_item_unsubmit->{
                applyWorkflowAction(Enums.WorkflowAction.UnSubmit)
                return true
            }

            R.id.menu_item_reject -> {
                applyWorkflowAction(Enums.WorkflowAction.Reject)
                return true
            }

            // Paste resolves each copied GUID to a stored entry and sends the entries it finds to
            // be copied. entities is only assigned inside the loop, so with nothing copied it
            // stays null and the toast is shown instead. It returns false in both cases.
            R.id.menu_item_list_paste -> {
                reviewerStatusUpdateModel = ReviewerStatusUpdateModel()

                val entities = ArrayList<PartialEntityModel>()
                for (string in toBeCopiedGUIDS) {
                    val expense = ExpenseLogCRUD.get(requireContext(), string)
                    if (expense != null) {

                        val partialEntityModel = PartialEntityModel()
                        partialEntityModel.entity_ID = expense.expenseLog_ID
                        partialEntityModel.recordTimeStamp = expense.recordTimeStamp
                        partialEntityModel.retrievalTimeStamp = expense.retrievalTimeStamp
                        entities.add(partialEntityModel)
                    }
                    reviewerStatusUpdateModel!!.entities = entities

                }

                if (reviewerStatusUpdateModel != null && reviewerStatusUpdateModel!!.entities!=null) {

                    ExpenseLogSyncUploadIntentService.startActionCopyPaste(context, reviewerStatusUpdateModel)
                    mode.finish()
                } else
                    Toast.makeText(context, "no items copied", Toast.LENGTH_SHORT).show()

                return false
            }

            // Delete asks for confirmation only when delete permission is granted. The checked ids
            // are captured now because mode.finish below ends the action mode, which clears the
            // list's checked items before the user answers.
            R.id.menu_item_list_delete -> {

                toBeDeletedCounterPending = 0
                toBeDeletedFailedCounter = 0

                if (allowDeleteBooleanExpenseEntry!!){
                    val finalIds = listView.checkedItemIds

                    dialogBuilder!!.setTitle(R.string.delete_confirmation)
                        .setMessage(
                            String.format(
                                requireContext().getString(R.string.dialog_msg_delete),
                                "checked",
                                " Expense entries"
                            )
                        )
                        .setPositiveButton(R.string.yes) { dialog, which -> deleteCheckedExpenseEntries(finalIds) }
                        .setNegativeButton(R.string.cancel) { dialog, which -> dialog.dismiss() }
                        .show()
                }else{
                    UIutils.snackBarOfflineMessage(requireActivity().getApplicationContext(), getView(), Enums.SnackBarMessage.security)
                }

                mode.finish()
                return true
            }

            else -> { }
        }
        return false
    }

    /**
     * Builds one PartialEntityModel for each checked row still stored locally. Each copies the
     * entry's GUID, entry type and timestamps, with myState 1 and createdOn set to now. Rows not
     * stored are skipped, so the result can be empty. As a side effect, the checked ids are stored
     * in toBeSubmittedIds.
     */
    private fun createPartialEntity():ArrayList<PartialEntityModel>{
        toBeSubmittedIds = listView.checkedItemIds
        val partialModelList = ArrayList<PartialEntityModel>()

        for (l in toBeSubmittedIds!!) {
            val model = ExpenseLogCRUD.get(requireContext(), l)

            if (model != null) {

                val partialModel = PartialEntityModel()
                partialModel.entity_ID=model.getExpenseLog_ID()
                partialModel.myState=1
                partialModel.recordTimeStamp=model.recordTimeStamp
                partialModel.createdOn=DateUtils.printAsCoreFormattedString(DateTime())
                partialModel.entryType=model.entryType
                partialModel.retrievalTimeStamp=model.retrievalTimeStamp
                partialModel.lastUpdated=model.lastUpdated
                partialModelList.add(partialModel)

            }

        }

        return partialModelList
    }

    /**
     * Opens the review confirmation screen with the checked entries and the action. The list is
     * re-synced through onActivityResult when that screen returns.
     */
    private fun applyWorkflowAction(workflowAction: Enums.WorkflowAction){
        val partialModelList = createPartialEntity()

        intentSubmit = Intent(context, ReviewsConfirmActivity::class.java)
        intentSubmit.putExtra(
            "com.jalvovex.core.ui.key_entrytype",
            Enums.ModuleNames.ExpenseLog as Serializable
        )
        intentSubmit.putExtra(
            "com.jalvovex.core.ui.KEY_MODELS",
            partialModelList as Serializable
        )
        intentSubmit.putExtra(
            "action",
            workflowAction as Serializable
        )

        startActivityForResult(intentSubmit, REQUEST_CODE_REVIEW_CONFIRMATION)
    }

    /**
     * Observer callback for connectivity changes; arg must be a Boolean. Going offline shows a
     * long snackbar, and going online shows nothing.
     */
    override fun update(observable: Observable, arg: Any) {
        isOnline = arg as Boolean
        if (!isOnline)
            Snackbar.make(contentView!!, R.string.internet_offline_status, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Copies each permission from the dashboard security model into its matching flag. A missing
     * model, module or entry leaves that flag at its current value, which starts as true.
     */
    private fun setExpenseEntrySecurity(){
        if (DashBoard.securityModuleModel != null) {
            val expenseLogEntrySecurityModule = DashBoard.securityModuleModel.expenseLogEntrySecurityModule
            if (expenseLogEntrySecurityModule != null) {

                val allowAddNew = expenseLogEntrySecurityModule.getAllow_Add_New()
                if (allowAddNew != null) {
                    allowAddBooleanExpenseEntry = allowAddNew.isAccessible
                }

                val allowDelete = expenseLogEntrySecurityModule.getAllow_Delete()
                if (allowDelete != null) {
                    allowDeleteBooleanExpenseEntry = allowDelete.isAccessible
                }

                val allowRead = expenseLogEntrySecurityModule.getAllow_Read()
                if (allowRead != null) {
                    allowReadBooleanExpenseEntry = allowRead.isAccessible
                }

                val allowUpdate = expenseLogEntrySecurityModule.getAllow_Update()
                if (allowUpdate != null) {
                    allowUpdateBooleanExpenseEntry = allowUpdate.isAccessible
                }

                if (expenseLogEntrySecurityModule.getShow_Submit_options_When_Submitting_Entry()!=null) {
                    showSubmitOptions = expenseLogEntrySecurityModule.getShow_Submit_options_When_Submitting_Entry().getIsAccessible()
                }

                if (expenseLogEntrySecurityModule.getShow_Cost()!=null) {
                    show_Cost = expenseLogEntrySecurityModule.getShow_Cost().isAccessible
                }

                if (expenseLogEntrySecurityModule.getShow_Cost_Amount()!=null) {
                    show_Cost_Amount = expenseLogEntrySecurityModule.getShow_Cost_Amount().isAccessible
                }
            }
        }
    }

    /**
     * Reacts to sync and workflow broadcasts. Refresh broadcasts carry the date range they belong
     * to, and that range is compared by millis with the page's current range, so another range's
     * sync does not drive this page's spinner or toast.
     */
    inner class DownloadELListBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            when (intent.action) {
                "com.jalvovex.core.ui.dashboard.BROADCAST_SERVER_REFRESH_ERROR_EL" -> {
                    val startFrom = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_STARTDATE") as DateTime
                    val endAt = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ENDDATE") as DateTime
                    val error = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_DATA")
                    // The error toast appears only for the current range, but the spinner stops
                    // for any range.
                    if (error != null && startFrom.millis == PageContainerFragment.startDateTime.millis && PageContainerFragment.endDateTime.millis == endAt.millis)
                        Toast.makeText(context, error, Toast.LENGTH_SHORT).show()

                    swipeListView.isRefreshing = false
                }
                "com.jalvovex.core.ui.dashboard.BROADCAST_SERVER_REFRESH_STARTED_EL" -> {
                    swipeListView.isRefreshing = true
                }

                "com.jalvovex.core.ui.dashboard.BROADCAST_SERVER_REFRESH_RESPONSED_EL" -> {
                    val startFrom = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_STARTDATE") as DateTime
                    val endAt = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ENDDATE") as DateTime

                    if (startFrom.millis == PageContainerFragment.startDateTime.millis && PageContainerFragment.endDateTime.millis == endAt.millis) {
                        swipeListView.isRefreshing = false

                    }

                    // When the expense info bar preference is on, every refresh response starts
                    // the info bar service for the page's current range, whichever range
                    // responded.
                    if (SharedPrefs.getExpenseEntryInfoBarOnOFF(requireContext())){
                        InfoBarIntentService.startActionExpenseEntryInfobar(requireContext(), PageContainerFragment.startDateTime, PageContainerFragment.endDateTime)
                    }

                }

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_WORKFLOW_SUCCESS_ACTION" -> {
                    myLoadingDialog?.dismiss()
                }

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_WORKFLOW_FAILURE_ACTION" -> {

                    myLoadingDialog?.dismiss()

                    // The error dialog appears only when a direct submit has set
                    // errorDialogBuilder; showErrorDialog then clears it.
                    val error = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                    if (errorDialogBuilder!=null){
                        showErrorDialog(error)
                    }
                }
            }
        }
    }

    /**
     * Not cancelable, so the user waits until a workflow broadcast dismisses it.
     */
    private fun showProgressDialog(){
        myLoadingDialog = ProgressDialog(context).apply{
            this.isIndeterminate = true
        }
        myLoadingDialog?.setCancelable(false)
        myLoadingDialog?.setMessage("Updating...")
        myLoadingDialog?.show()
    }

    /**
     * The later setCancelable(false) is the setting in effect, so only the Dismiss button closes
     * the dialog. Clearing the builder afterwards means further failure broadcasts show nothing
     * until the next direct submit.
     */
    private fun showErrorDialog(error:String?){

        errorDialogBuilder!!.setMessage(error)
            .setCancelable(true)
            .setNegativeButton("Dismiss") { dialog, which -> dialog.dismiss() }
            .setCancelable(false)
            .show()
        errorDialogBuilder=null
    }

    override fun bulkSubmitCheckedEntries(newWorkFlow: WorkflowStateModel, toBeSubmittedIds: LongArray): LongArray? {
        return null
    }


    companion object {

        /**
         * Request code for SubmitActivity; it must differ from REQUEST_CODE_REVIEW_CONFIRMATION.
         */
        private const val REQUEST_CODE_OPEN_SUBMITTAL = 1
        /**
         * Cursor columns bound to the row views in toViews. The two arrays are matched by index
         * and both hold 11 entries, so they must change together; being companion vars, they are
         * shared by every instance.
         */
        var fromColumns = arrayOf(
            "DisplayProject",
            "Description",
            "ExpenseID",
            "Units",
            "ForeignCost",
            "ForeignCostAmount",
            "Billable",
            "BillStatus",
            "ExpenseLog_ID",
            "Attachments",
            "EmployeeID"
            )
        var toViews = intArrayOf(
            R.id.textViewExpenseLogListItemDisplayProject,
            R.id.textViewExpenseLogListItemDescription,
            R.id.textViewExpenseLogListItemExpenseID,
            R.id.textViewExpenseLogListItemQty,
            R.id.textViewExpenseLogListItemForeignCost,
            R.id.textViewExpenseLogListItemForeignCostAmount,
            R.id.textViewExpenseLogListItemApprovalStatus,
            R.id.expenseLog_list_billed_status,
            R.id.expense_entry_workflowstate,
            R.id.imageViewELList,
            R.id.expenseLog_list_employeeID)
        /**
         * Puts the date strings into the arguments. onCreate builds the adapter only when
         * arguments are present, so instances should be created here.
         */
        fun newInstance(startDate: String, endDate: String): ExpenseLogListPageFragment {

            val fragment = ExpenseLogListPageFragment()
            val args = Bundle()
            args.putString("startDate", startDate)
            args.putString("endDate", endDate)

            fragment.arguments = args

            return fragment
        }
    }
}
