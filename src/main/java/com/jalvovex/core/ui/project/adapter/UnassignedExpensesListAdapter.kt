package com.jalvovex.core.ui.project.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.databinding.TeamMemberItemBinding
import com.jalvovex.core.databinding.NetworkItemBinding
import com.jalvovex.core.model.compact.ExpenseCompactModel
import com.jalvovex.core.ui.filter.utils.NetworkState

/**
 * Paged list of the expense codes not yet assigned to a project with checkbox selection kept in savedModels, like TeamMemberListAdapter.
 */
class UnassignedExpensesListAdapter(private val context: Context?) :
    PagedListAdapter<ExpenseCompactModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    private var networkState: NetworkState? = null

    internal var savedModels: ArrayList<ExpenseCompactModel> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_PROGRESS) {
            NetworkStateItemViewHolder(NetworkItemBinding.inflate(inflater, parent, false))
        } else {
            ItemViewHolder(TeamMemberItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            holder.bindTo(getItem(position))
            holder.binding.checkbox.setOnClickListener {
                if (holder.binding.checkbox.isChecked) {
                    getItem(position)?.let { savedModels.add(it) }
                } else {
                    savedModels.remove(getItem(position))
                }
            }
        } else {
            (holder as NetworkStateItemViewHolder).bindView(networkState)
        }
    }

    private fun hasExtraRow(): Boolean {
        return networkState != null && networkState != NetworkState.LOADED
    }

    override fun getItemViewType(position: Int): Int {
        return if (hasExtraRow() && position == itemCount - 1 && itemCount >= 25) TYPE_PROGRESS else TYPE_ITEM
    }

    fun setNetworkState(newNetworkState: NetworkState) {
        val previousState: NetworkState? = networkState
        val hadExtraRow: Boolean = hasExtraRow()
        networkState = newNetworkState
        val hasExtraRow: Boolean = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) notifyItemRemoved(itemCount) else notifyItemInserted(itemCount)
        } else if (hasExtraRow && previousState !== newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    inner class ItemViewHolder(val binding: TeamMemberItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindTo(model: ExpenseCompactModel?) {
            binding.checkbox.isChecked = savedModels.contains(model)
            binding.textViewItemName.text = model?.expenseID
            binding.textViewItemNameEntity.text = model?.description
            binding.textViewItemNameClassification.text = if (model?.billable == true) "Billable" else "Non-Billable"
        }
    }

    inner class NetworkStateItemViewHolder(private val binding: NetworkItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindView(networkState: NetworkState?) {
            binding.progressBar.visibility =
                if (networkState != null && networkState.status == NetworkState.Status.RUNNING) ProgressBar.VISIBLE else ProgressBar.GONE
            if (networkState != null && networkState.status == NetworkState.Status.FAILED) {
                binding.errorMsg.visibility = TextView.VISIBLE
                binding.errorMsg.text = networkState.msg
            } else {
                binding.errorMsg.visibility = TextView.GONE
            }
        }
    }

    companion object {
        private const val TYPE_PROGRESS = 0
        private const val TYPE_ITEM = 1

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ExpenseCompactModel>() {
            override fun areItemsTheSame(oldItem: ExpenseCompactModel, newItem: ExpenseCompactModel): Boolean = oldItem.expense_ID == newItem.expense_ID
            override fun areContentsTheSame(oldItem: ExpenseCompactModel, newItem: ExpenseCompactModel): Boolean =
                oldItem.expense_ID == newItem.expense_ID && oldItem.description == newItem.description
        }
    }
}
