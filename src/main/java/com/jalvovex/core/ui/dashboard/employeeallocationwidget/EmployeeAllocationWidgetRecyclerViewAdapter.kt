/*
 * Shows dashboard allocation rows in a RecyclerView, filling one shared row layout differently for
 * each dashboard widget the adapter can be built for. The widget code passed in at construction
 * decides, on every bind, which EmployeeAllocation fields go into the row's text cells and how the
 * column labels read. Rows are bound from employeeAllocationModels, which updateNextPage replaces
 * together with the base adapter's mObjects so that both hold the same items.
 */
package com.jalvovex.core.ui.dashboard.employeeallocationwidget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums.DashBoardWidgetName
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter

/**
 * widgetID is compared with DashBoardWidgetName codes in onBindViewHolder. A null or unmatched
 * value runs no branch, so rows keep whatever text the inflated layout already holds.
 */
class EmployeeAllocationWidgetRecyclerViewAdapter(
    private val mContext: Context,
    internal var employeeAllocationModels: ArrayList<EmployeeAllocation>,
    val widgetID: Int?
) : RecyclerViewArrayAdapter<Any, RecyclerView.ViewHolder>(employeeAllocationModels.toList()) {


    private var holder : ViewHolder? = null

    /**
     * The items given become the whole content, and nothing is appended to the earlier list.
     * mObjects is set for the base class, and employeeAllocationModels gets its own ArrayList copy
     * because binding and getItemCount read only that list. notifyDataSetChanged then rebinds
     * every visible row.
     */
    fun updateNextPage(items: List<EmployeeAllocation>) {
        mObjects = items
        employeeAllocationModels = ArrayList(items)
        notifyDataSetChanged()
    }

    /**
     * Looks up each cell once per inflated row so that binding does not search the view tree
     * again. Every id must exist in dashboard_employee_allocation_list_item with the cast type, or
     * the cast in init throws.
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
        val emplAllocationLbl4: TextView
        val tvPercentage: TextView
        val vgProjectGrossMargin: LinearLayout

        init {
            textViewEmployeeAllocationWidgetEmployeeID = mView.findViewById<View>(R.id.textViewEmployeeAllocationWidgetEmployeeID) as TextView
            textViewEmployeeAllocationWidgetProjectID = mView.findViewById<View>(R.id.textViewEmployeeAllocationWidgetProjectID) as TextView
            textViewEmployeeAllocationWidgetAllocated = mView.findViewById<View>(R.id.textViewEmployeeAllocationWidgetAllocated) as TextView
            textViewEmployeeAllocationWidgetUsed = mView.findViewById<View>(R.id.textViewEmployeeAllocationWidgetUsed) as TextView
            textViewEmployeeAllocationWidgetBalance = mView.findViewById<View>(R.id.textViewEmployeeAllocationWidgetBalance) as TextView
            textViewEmployeeAllocationWidgetAllocatedLabel = mView.findViewById<View>(R.id.textViewEmployeeAllocationWidgetAllocatedLabel) as TextView
            textViewEmployeeAllocationWidgetUsedLabel = mView.findViewById<View>(R.id.textViewEmployeeAllocationWidgetUsedLabel) as TextView
            emplAllocationLbl3 = mView.findViewById<View>(R.id.emplAllocationLbl3) as TextView
            emplAllocationLbl4 = mView.findViewById<View>(R.id.emplAllocationLbl4) as TextView
            tvPercentage = mView.findViewById<View>(R.id.tvPercentage) as TextView
            vgProjectGrossMargin = mView.findViewById<View>(R.id.vgProjectGrossMargin) as LinearLayout
        }

    }

    /**
     * There is only one view type, so viewType is ignored. attachToRoot is false because the
     * RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
                LayoutInflater.from(parent.context).inflate(R.layout.dashboard_employee_allocation_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder.
        val holder = viewHolder as ViewHolder
        val allocation = employeeAllocationModels[position]
        // Branches are tried in order and at most one runs. For a ProjectGrossMargin widget, for
        // example, the first two cells show projectID and projectName, and the three value cells
        // show revenue, cost and margin instead of hours.
        when {
            widgetID == DashBoardWidgetName.getCode(DashBoardWidgetName.EmployeeAllocationList) ||
             widgetID == DashBoardWidgetName.getCode(DashBoardWidgetName.ProjectAllocation) ->{
                holder.textViewEmployeeAllocationWidgetEmployeeID.text = allocation.employeeID
                holder.textViewEmployeeAllocationWidgetProjectID.text = allocation.projectID
                // A null value shows as the literal "0.0". Otherwise the number's toString() goes
                // through CurrencyUtils.minifyLargeNumbers with false, as it does for every hour
                // value.
                holder.textViewEmployeeAllocationWidgetAllocated.text = allocation.totalHours?.let { CurrencyUtils.minifyLargeNumbers(it.toString(), mContext, false) } ?: "0.0"
                holder.textViewEmployeeAllocationWidgetUsed.text = allocation.usedHours?.let { CurrencyUtils.minifyLargeNumbers(it.toString(), mContext, false) } ?: "0.0"
                holder.textViewEmployeeAllocationWidgetBalance.text = allocation.balance?.let { CurrencyUtils.minifyLargeNumbers(it.toString(), mContext, false) } ?: "0.0"
            }
            // Reuses the hour cells for money. The labels become Revenue, Cost and Margin, and the
            // gross-margin group that holds tvPercentage is made visible.
            widgetID == DashBoardWidgetName.getCode(DashBoardWidgetName.ProjectGrossMargin) ->{
                holder.textViewEmployeeAllocationWidgetAllocatedLabel.text = "Revenue"
                holder.textViewEmployeeAllocationWidgetUsedLabel.text = "Cost"
                holder.emplAllocationLbl3.text = "Margin"
                holder.vgProjectGrossMargin.visibility = View.VISIBLE
                holder.textViewEmployeeAllocationWidgetEmployeeID.text = allocation.projectID
                holder.textViewEmployeeAllocationWidgetProjectID.text = allocation.projectName
                // Money values pass true to minifyLargeNumbers, while marginPercent below passes
                // false, like the hour values.
                holder.textViewEmployeeAllocationWidgetAllocated.text = allocation.revenue?.let { CurrencyUtils.minifyLargeNumbers(it.toString(), mContext, true) } ?: "0.0"
                holder.textViewEmployeeAllocationWidgetUsed.text = allocation.cost?.let { CurrencyUtils.minifyLargeNumbers(it.toString(), mContext, true) } ?: "0.0"
                holder.textViewEmployeeAllocationWidgetBalance.text = allocation.margin?.let { CurrencyUtils.minifyLargeNumbers(it.toString(), mContext, true) } ?: "0.0"
                holder.tvPercentage.text = allocation.marginPercent?.let { CurrencyUtils.minifyLargeNumbers(it.toString(), mContext, false) } ?: "0.0"

            }
            // Uses the same hour cells as the first branch, but rows are keyed by project and
            // activity rather than by employee and project.
            widgetID == DashBoardWidgetName.getCode(DashBoardWidgetName.ProjectAllocationByActivity) ->{
                holder.textViewEmployeeAllocationWidgetUsedLabel.text = "Spent"
                holder.textViewEmployeeAllocationWidgetEmployeeID.text = allocation.projectID
                holder.textViewEmployeeAllocationWidgetProjectID.text = allocation.activityID
                holder.textViewEmployeeAllocationWidgetAllocated.text = allocation.totalHours?.let { CurrencyUtils.minifyLargeNumbers(it.toString(), mContext, false) } ?: "0.0"
                holder.textViewEmployeeAllocationWidgetUsed.text = allocation.usedHours?.let { CurrencyUtils.minifyLargeNumbers(it.toString(), mContext, false) } ?: "0.0"
                holder.textViewEmployeeAllocationWidgetBalance.text = allocation.balance?.let { CurrencyUtils.minifyLargeNumbers(it.toString(), mContext, false) } ?: "0.0"
            }
        }

        // hide employeeID column
        if(widgetID == DashBoardWidgetName.getCode(DashBoardWidgetName.ProjectAllocation)){
            // ProjectAllocation also matched the first branch above, so this step runs after it.
            // It hides the cell that branch filled with employeeID and renames the used column to
            // Spent.
            holder.textViewEmployeeAllocationWidgetEmployeeID.setVisibility(View.GONE)
            holder.textViewEmployeeAllocationWidgetUsedLabel.text = "Spent"
        }
    }


    /**
     * Counts employeeAllocationModels, the same list onBindViewHolder indexes, so every bound
     * position is in range.
     */
    override fun getItemCount(): Int {
        return employeeAllocationModels.size
    }

    override fun update(updatedModel: Any) {
        TODO("not implemented")
    }
}
