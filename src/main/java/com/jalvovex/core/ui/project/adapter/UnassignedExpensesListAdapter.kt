/*
 * Binds paged expense codes into the team member row layout. The CheckablePagedListAdapter base
 * handles checked state through the row's checkbox, and DIFF_CALLBACK tells the pager which rows
 * changed between pages.
 */
package com.jalvovex.core.ui.project.adapter

import android.content.Context

import androidx.recyclerview.widget.DiffUtil

import com.jalvovex.core.databinding.TeamMemberItemBinding
import com.jalvovex.core.model.compact.ExpenseCompactModel

/**
 * Paged list of the expense codes not yet assigned to a project with checkbox selection kept in savedModels, like TeamMemberListAdapter.
 */
class UnassignedExpensesListAdapter(private val context: Context?) :
    CheckablePagedListAdapter<ExpenseCompactModel, TeamMemberItemBinding>(DIFF_CALLBACK, TeamMemberItemBinding::inflate, { it.checkbox }) {

    override fun bindItem(binding: TeamMemberItemBinding, model: ExpenseCompactModel?) {
        binding.textViewItemName.text = model?.expenseID
        binding.textViewItemNameEntity.text = model?.description
        // Only an explicit true reads Billable; false, a null flag and a null model all show
        // Non-Billable.
        binding.textViewItemNameClassification.text = if (model?.billable == true) "Billable" else "Non-Billable"
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ExpenseCompactModel>() {
            // Rows are matched by expense_ID, so a page sent again keeps its existing rows and
            // rebinds only those whose ID or description differs.
            override fun areItemsTheSame(oldItem: ExpenseCompactModel, newItem: ExpenseCompactModel): Boolean = oldItem.expense_ID == newItem.expense_ID
            override fun areContentsTheSame(oldItem: ExpenseCompactModel, newItem: ExpenseCompactModel): Boolean =
                oldItem.expense_ID == newItem.expense_ID && oldItem.description == newItem.description
        }
    }
}
