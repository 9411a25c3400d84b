/*
 * Displays task allocation records in a RecyclerView, one card per record. onCreateViewHolder
 * inflates the row layout, and its ViewHolder caches the eight TextViews. onBindViewHolder fills
 * those views with HTML-formatted text built from the TaskAllocationModel at that position. Row
 * count and bound data come from taskAllocationModels, while the base adapter keeps its own list
 * in mObjects, and updateNextPage replaces both together so they stay in step.
 */
package com.jalvovex.core.ui.dashboard.taskallocationwidget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter

class TaskAllocationWidgetRecyclerViewAdapter (
    private val mContext: Context,
    taskAllocationModels: ArrayList<TaskAllocationModel>,
    val widgetID: Int?
) :
    RecyclerViewArrayAdapter<Any, RecyclerView.ViewHolder>(taskAllocationModels.toList()) {

    /**
     * Holds the list that getItemCount and onBindViewHolder read; it starts as the caller's list,
     * while the base class receives a separate copy made by toList().
     */
    internal var taskAllocationModels: ArrayList<TaskAllocationModel> = taskAllocationModels
    private var holder: ViewHolder? = null
    override fun update(updatedModel: Any) {
        TODO("not implemented")
    }

    /**
     * Replaces the whole data set rather than appending to it: mObjects gets the new items and
     * taskAllocationModels gets a fresh ArrayList copy, so later changes to the caller's list do
     * not reach the rows; notifyDataSetChanged then rebinds every visible row.
     */
    fun updateNextPage(items: List<TaskAllocationModel>) {
        mObjects = items
        taskAllocationModels = ArrayList(items)
        notifyDataSetChanged()
    }

    /**
     * Every row uses the same layout and is wrapped in the inner ViewHolder, which is why
     * onBindViewHolder can cast to that type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dashboard_task_allocation_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return taskAllocationModels.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ViewHolder

        val taskAllocationModel = taskAllocationModels[position]
        // Builds two lines; for example, assignedBy "A", employeeID "E1" and projectID "P9" render
        // as "Assigned by A to E1" with E1 in bold, then "P9" on the next line after the br tag.
        holder.textViewEmployeeAllocationWidgetProjectID.setText(
            HtmlCompat.fromHtml(
                "<html>Assigned by " + taskAllocationModel.assignedBy + " to <b>" + taskAllocationModel.employeeID + "</b> <br>" + taskAllocationModel.projectID + "</br></html>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )
        // Enums.Priority.fromCode turns the priority code into display text, which is shown in the
        // view whose id ends in Balance.
        holder.textViewEmployeeAllocationWidgetBalance.setText(
            Enums.Priority.fromCode(
                taskAllocationModel.priority
            )
        )

        // The column labels are fixed strings, but they are set on every bind, so every recycled
        // row shows them regardless of the layout's own text.
        holder.textViewEmployeeAllocationWidgetAllocatedLabel.setText(
            HtmlCompat.fromHtml(
                "<html> <b>START|END</b></html>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )
        // Start and end dates are each formatted by DateUtils with the context and placed on two
        // lines; date and endDate must be non-null, because the !! operator throws a
        // NullPointerException during binding otherwise.
        holder.textViewEmployeeAllocationWidgetAllocated.setText(
            HtmlCompat.fromHtml(
                "<html> " + DateUtils.parseAndFormatAsMediumDate(
                    taskAllocationModel.date!!,
                    mContext
                )
                    .toString() + " <br>" + DateUtils.parseAndFormatAsMediumDate(
                    taskAllocationModel.endDate!!,
                    mContext
                ) + "</br></html>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )
        holder.textViewEmployeeAllocationWidgetUsedLabel.setText(
            HtmlCompat.fromHtml(
                "<html> <b>Units</b></html>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )
        // Three lines for allocated, spent and balance, with each value passed as text through
        // CurrencyUtils.minifyLargeNumbers; when a value is null the let block is skipped and the
        // concatenation inserts the text null.
        holder.textViewEmployeeAllocationWidgetUsed.setText(
            HtmlCompat.fromHtml(
                "<html> Allocated: " + taskAllocationModel.totalHours?.let {
                    CurrencyUtils.minifyLargeNumbers(
                        it.toString(),
                        mContext, false
                    )
                } + " <br>Spent: " + taskAllocationModel.usedHours?.let {
                    CurrencyUtils.minifyLargeNumbers(
                        it.toString(),
                        mContext, false
                    )
                } + "</br> <br>Balance: " + taskAllocationModel.balance?.let {
                    CurrencyUtils.minifyLargeNumbers(
                        it.toString(),
                        mContext, false
                    )
                } + "</br></html>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )
        // Shows itemID on the first line and description on the second.
        holder.textViewEmployeeAllocationWidgetEmployeeID.setText(
            HtmlCompat.fromHtml(
                "<html> " + taskAllocationModel.itemID + " <br>" + taskAllocationModel.description + "</br></html>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )
        holder.emplAllocationLbl3.setText(
            HtmlCompat.fromHtml(
                "<html> <b>Priority</b></html>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        )

    }

    /**
     * Looks up each TextView once when the row is created, so binding never searches the view
     * tree; every id must exist in dashboard_task_allocation_list_item as a TextView, or the cast
     * in init throws.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewEmployeeAllocationWidgetEmployeeID: TextView
        val textViewEmployeeAllocationWidgetProjectID: TextView
        val textViewEmployeeAllocationWidgetAllocated: TextView
        val textViewEmployeeAllocationWidgetUsed: TextView
        val textViewEmployeeAllocationWidgetBalance: TextView
        val textViewEmployeeAllocationWidgetAllocatedLabel: TextView
        val textViewEmployeeAllocationWidgetUsedLabel: TextView
        val emplAllocationLbl3: TextView

        init {
            textViewEmployeeAllocationWidgetEmployeeID =
                mView.findViewById(R.id.textViewEmployeeAllocationWidgetEmployeeID) as TextView
            textViewEmployeeAllocationWidgetProjectID =
                mView.findViewById(R.id.textViewEmployeeAllocationWidgetProjectID) as TextView
            textViewEmployeeAllocationWidgetAllocated =
                mView.findViewById(R.id.textViewEmployeeAllocationWidgetAllocated) as TextView
            textViewEmployeeAllocationWidgetUsed =
                mView.findViewById(R.id.textViewEmployeeAllocationWidgetUsed) as TextView
            textViewEmployeeAllocationWidgetBalance =
                mView.findViewById(R.id.textViewEmployeeAllocationWidgetBalance) as TextView
            textViewEmployeeAllocationWidgetAllocatedLabel =
                mView.findViewById(R.id.textViewEmployeeAllocationWidgetAllocatedLabel) as TextView
            textViewEmployeeAllocationWidgetUsedLabel =
                mView.findViewById(R.id.textViewEmployeeAllocationWidgetUsedLabel) as TextView
            emplAllocationLbl3 = mView.findViewById(R.id.emplAllocationLbl3) as TextView
        }
    }

}
