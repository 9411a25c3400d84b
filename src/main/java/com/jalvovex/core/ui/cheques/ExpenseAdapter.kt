/*
 * Shows expense logs as expl_reimbursablet rows with ID, project, quantity and locale-formatted
 * cost, and keeps savedModels in step with each row's checkbox as the user toggles it.
 */
package com.jalvovex.core.ui.cheques

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.ExpenseLogModel

class ExpenseAdapter(
    var communicationDelegate: CommunicationDelegate,
    var context: Context,
    var expenses: ArrayList<ExpenseLogModel>
) :
    RecyclerView.Adapter<ExpenseAdapter.ItemViewHolder>() {
    /**
     * Holds no view references, so every bind looks up the child views again with findViewById.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /*
     This array stores the models
     which user checked
     */
    internal var savedModels = ArrayList<ExpenseLogModel>()

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.expl_reimbursablet, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return expenses.size
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val model = expenses[position]

        holder.itemView.findViewById<TextView>(R.id.expenseLog_list_employeeID).setText(model.employeeID)
        holder.itemView.findViewById<TextView>(R.id.textViewExpenseLogListItemDisplayProject).setText(model.displayProject)
        holder.itemView.findViewById<TextView>(R.id.textViewExpenseLogListItemExpenseID).setText(model.expenseID)
        holder.itemView.findViewById<TextView>(R.id.textViewExpenseLogListItemQty).setText(model.units?.toString())
        // The cost rate is turned into a string, then formatted for the locale using the Amount
        // decimal-place setting.
        holder.itemView.findViewById<TextView>(R.id.textViewExpenseLogListItemForeignCost).setText(
            CurrencyUtils.formatCurrencyBasedOnLocale(
                model.costRate.toString(),
                context, true,
                false, null,
                Enums.GlobalSettingDecimalPlaces.Amount, true
            )
        )

        // Each bind replaces the earlier listener with one that captures this position's model,
        // and isChecked is read after the click has already toggled the box.
        holder.itemView.findViewById<CheckBox>(R.id.cb).setOnClickListener {
            // checked: remember the model, unchecked: remove it from savedModels

            if (holder.itemView.findViewById<CheckBox>(R.id.cb).isChecked) {
                savedModels.add(model)
            } else {
                // Finds the index of the first saved entry with the same expenseLog_ID and removes
                // it, so unchecking B in [A, B, C] stops at i = 1 and leaves [A, C].
                var i = 0
                for (item in savedModels) {
                    if (item.expenseLog_ID == model.expenseLog_ID) {
                        break
                    }
                    i++
                }
                savedModels.removeAt(i)
            }
        }
    }

    /**
     * Every position is its own view type, so RecyclerView only reuses a holder for the same row
     * it was created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
