/*
 * Shows reimbursable rows in a RecyclerView: each row gives the project, expense ID and
 * description, plus the paid and unpaid amounts formatted through CurrencyUtils. The unpaid amount
 * is worked out as cost minus paid. Rows are drawn from reimbursablesWidgetModels. updateNextPage
 * swaps that list and the base class's mObjects together, then redraws.
 */
package com.jalvovex.core.ui.dashboard.reimbursableslistwidget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter

/**
 * The base class gets its own copy of the list via toList(); binding and item count read the
 * list kept in reimbursablesWidgetModels.
 */
class ReimbursablesWidgetRecyclerViewAdapter(
    private val mContext: Context,
    reimbursablesWidgetModels: ArrayList<ReimbursablesWidgetModel>
) : RecyclerViewArrayAdapter<Any, RecyclerView.ViewHolder>(
    reimbursablesWidgetModels.toList()
) {

    /**
     * This is the only list read by onBindViewHolder and getItemCount. updateNextPage replaces it
     * wholesale rather than appending to it.
     */
    internal var reimbursablesWidgetModels: ArrayList<ReimbursablesWidgetModel> =
        reimbursablesWidgetModels

    override fun update(updatedModel: Any) {
        TODO("not implemented")
    }

    /**
     * Sets mObjects to the caller's list itself, but gives reimbursablesWidgetModels its own
     * ArrayList copy. Later changes to the caller's list reach mObjects but not the rows shown.
     * notifyDataSetChanged then rebinds every visible row.
     */
    fun updateNextPage(items: List<ReimbursablesWidgetModel>) {
        mObjects = items
        reimbursablesWidgetModels = ArrayList(items)
        notifyDataSetChanged()
    }


    /**
     * attachToRoot is false because the RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.dashboard_reimbursables_widget_list_item,
            parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this adapter's ViewHolder.
        val holder = viewHolder as ViewHolder
        val reimbursablesWidgetModel = reimbursablesWidgetModels[position]
        // Both costAmount and amountPaid must be non-null, or the !! throws a
        // NullPointerException. For example, a cost of 120.0 and a paid amount of 45.5 give an
        // unpaid amount of 74.5.
        val unpaid = reimbursablesWidgetModel.costAmount!! - reimbursablesWidgetModel.amountPaid!!
        holder.textViewDashboardReimbursablesProjectID.text =
            reimbursablesWidgetModel.displayProject
        holder.textViewDashboardReimbursablesExpenseID.text = reimbursablesWidgetModel.expenseID
        holder.textViewDashboardReimbursablesDescription.text =
            reimbursablesWidgetModel.description
        // The Double is passed as its toString text, such as "45.5", and formatted with the Amount
        // decimal-places setting.
        holder.textViewDashboardReimbursablesPaid.text = CurrencyUtils.formatCurrencyBasedOnLocale(
            reimbursablesWidgetModel.amountPaid!!.toString(), mContext, true, false,
            null, Enums.GlobalSettingDecimalPlaces.Amount, true
        )
        holder.textViewDashboardReimbursablesUnPaid.text =
            CurrencyUtils.formatCurrencyBasedOnLocale(
                unpaid.toString(), mContext, true, false, null,
                Enums.GlobalSettingDecimalPlaces.Amount, true
            )
    }

    /**
     * The count follows reimbursablesWidgetModels, so it matches what onBindViewHolder indexes.
     */
    override fun getItemCount(): Int {
        return reimbursablesWidgetModels.size
    }

    /**
     * Looks up the five TextViews once per inflated row, so binding a row needs no findViewById
     * calls.
     */
    inner class ViewHolder(val mView: View) :
        RecyclerView.ViewHolder(mView) {
        val textViewDashboardReimbursablesProjectID: TextView =
            mView.findViewById(R.id.textViewDashboardReimbursablesProjectID)
        val textViewDashboardReimbursablesExpenseID: TextView =
            mView.findViewById(R.id.textViewDashboardReimbursablesExpenseID)
        val textViewDashboardReimbursablesDescription: TextView =
            mView.findViewById(R.id.textViewDashboardReimbursablesDescription)
        val textViewDashboardReimbursablesPaid: TextView =
            mView.findViewById(R.id.textViewDashboardReimbursablesPaid)
        val textViewDashboardReimbursablesUnPaid: TextView =
            mView.findViewById(R.id.textViewDashboardReimbursablesUnPaid)
    }
}
