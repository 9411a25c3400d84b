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
import com.jalvovex.core.model.compact.ActivityCompactModel
import com.jalvovex.core.ui.filter.utils.NetworkState

/**
 * Paged list of the activities not yet assigned to a project with checkbox selection kept in savedModels, like TeamMemberListAdapter.
 */
class UnassignedActivitiesListAdapter(private val context: Context?) :
    PagedListAdapter<ActivityCompactModel, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    private var networkState: NetworkState? = null

    internal var savedModels: ArrayList<ActivityCompactModel> = arrayListOf()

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

        fun bindTo(model: ActivityCompactModel?) {
            binding.checkbox.isChecked = savedModels.contains(model)
            binding.textViewItemName.text = model?.activityID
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

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ActivityCompactModel>() {
            override fun areItemsTheSame(oldItem: ActivityCompactModel, newItem: ActivityCompactModel): Boolean = oldItem.activity_ID == newItem.activity_ID
            override fun areContentsTheSame(oldItem: ActivityCompactModel, newItem: ActivityCompactModel): Boolean =
                oldItem.activity_ID == newItem.activity_ID && oldItem.description == newItem.description
        }
    }
}
