/*
 * Shows trust fund balance rows in a RecyclerView by reusing the employee allocation list item
 * layout and relabelling its fields. The adapter keeps its own ArrayList of models alongside the
 * base class's mObjects. Item count and binding read that ArrayList, and updateNextPage replaces
 * both lists together. Each bind fills the project and three amounts and fixes the labels. The
 * ViewHolder looks up the row's views once, when the row is inflated.
 */
package com.jalvovex.core.ui.dashboard.trustfundbalancewidget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter

import java.util.ArrayList

/**
 * [RecyclerView.Adapter] that can display a [TrustFundBalanceModel].
 */
class TrustFundBalanceWidgetRecyclerViewAdapter(private val mContext: Context,trustFundBalanceModels: ArrayList<TrustFundBalanceModel>,val widgetID:Int?) :
    RecyclerViewArrayAdapter<Any,RecyclerView.ViewHolder>(trustFundBalanceModels.toList()) {

    /**
     * This list is the source for getItemCount and onBindViewHolder; it is kept in step with
     * mObjects because updateNextPage sets both from the same list.
     */
    internal var trustFundBalanceModels: ArrayList<TrustFundBalanceModel>
    private var holder: ViewHolder? = null

    override fun update(updatedModel: Any) {
        TODO("not implemented")
    }

    init {
        this.trustFundBalanceModels = trustFundBalanceModels
    }

    /**
     * The list passed in replaces the current content rather than being appended, so a caller
     * adding a page must pass every row loaded so far. notifyDataSetChanged redraws every row
     * because no finer change is reported.
     */
    fun updateNextPage(items: List<TrustFundBalanceModel>) {
        this.mObjects = items
        this.trustFundBalanceModels = ArrayList(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val doc = LayoutInflater.from(parent.context)
            .inflate(R.layout.dashboard_employee_allocation_list_item, parent, false)
        return ViewHolder(doc)
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ViewHolder

        val notificationModel = trustFundBalanceModels[position]

        holder.textViewEmployeeAllocationWidgetProjectID.setText(notificationModel.displayProject)
        // Each amount falls back to "0.0" both when the field is null and when minifyLargeNumbers
        // returns null for its text.
        holder.textViewEmployeeAllocationWidgetAllocated.setText(if (notificationModel.trustFundRecieved != null) CurrencyUtils.minifyLargeNumbers(notificationModel.trustFundRecieved.toString(), mContext, true) ?: "0.0" else "0.0")
        holder.textViewEmployeeAllocationWidgetUsed.setText(if (notificationModel.trustFundUsed != null) CurrencyUtils.minifyLargeNumbers(notificationModel.trustFundUsed.toString(), mContext, true) ?: "0.0" else "0.0")
        holder.textViewEmployeeAllocationWidgetBalance.setText(if (notificationModel.trustFundBalance != null) CurrencyUtils.minifyLargeNumbers(notificationModel.trustFundBalance.toString(), mContext, true) ?: "0.0" else "0.0")
        // Rows are recycled, so the hidden employee ID and the Received and Remaining labels are
        // set on every bind rather than once.
        holder.textViewEmployeeAllocationWidgetEmployeeID.visibility  = View.GONE
        holder.textViewEmployeeAllocationWidgetAllocatedLabel.text="Received"
        holder.emplAllocationLbl3.text="Remaining"
    }

    override fun getItemCount(): Int {
        return trustFundBalanceModels.size
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        /**
         * The views are found once per inflated row; each as TextView cast throws if the layout
         * has no view with that id.
         */
        val textViewEmployeeAllocationWidgetEmployeeID=mView.findViewById(R.id.textViewEmployeeAllocationWidgetEmployeeID) as TextView
        val textViewEmployeeAllocationWidgetProjectID=mView.findViewById(R.id.textViewEmployeeAllocationWidgetProjectID) as TextView

        val textViewEmployeeAllocationWidgetAllocated=mView.findViewById(R.id.textViewEmployeeAllocationWidgetAllocated) as TextView
        val textViewEmployeeAllocationWidgetUsed=mView.findViewById(R.id.textViewEmployeeAllocationWidgetUsed) as TextView
        val textViewEmployeeAllocationWidgetBalance=mView.findViewById(R.id.textViewEmployeeAllocationWidgetBalance) as TextView

        val textViewEmployeeAllocationWidgetAllocatedLabel=mView.findViewById(R.id.textViewEmployeeAllocationWidgetAllocatedLabel) as TextView
        val textViewEmployeeAllocationWidgetUsedLabel=mView.findViewById(R.id.textViewEmployeeAllocationWidgetUsedLabel) as TextView


        val emplAllocationLbl3=mView.findViewById(R.id.emplAllocationLbl3) as TextView
        val emplAllocationLbl4=mView.findViewById(R.id.emplAllocationLbl4) as TextView
        val tvPercentage=mView.findViewById(R.id.tvPercentage) as TextView
        val vgProjectGrossMargin=mView.findViewById(R.id.vgProjectGrossMargin) as LinearLayout
    }
}
