/*
 * A paged RecyclerView adapter shows EmployeeCompactModel rows with checkboxes and keeps the
 * checked rows in savedModels. While the network state is set to anything other than LOADED, it
 * adds one status row after the paged items. getItemCount and getItemViewType both count that row,
 * and setNetworkState reports its insertion, removal or change to RecyclerView. Checkbox clicks
 * add items to savedModels or remove them, and bindTo re-reads the checked flag from savedModels
 * on every bind, so recycled views show the right state.
 */
package com.jalvovex.core.ui.project.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.databinding.NetworkItemBinding
import com.jalvovex.core.databinding.TeamMemberEmployeeVendorItemBinding
import com.jalvovex.core.model.compact.EmployeeCompactModel
import com.jalvovex.core.ui.filter.utils.NetworkState

class TeamMemberEmployeeVendorListAdapter(private val context: Context?) :
    PagedListAdapter<EmployeeCompactModel, RecyclerView.ViewHolder>(EmployeeCompactModel.DIFF_CALLBACK) {
    /**
     * Null, as at construction, means no status row until setNetworkState is first called.
     */
    private var networkState: NetworkState? = null

    /**
     * Holds the checked items across rebinds; bindTo reads it and the checkbox listener writes it.
     */
    internal var savedModels: ArrayList<EmployeeCompactModel> = arrayListOf()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_PROGRESS -> {
                val itemNetworkBinding = NetworkItemBinding.inflate(inflater, parent, false)
                NetworkStateItemViewHolder(itemNetworkBinding)
            }
            else -> {
                val itemViewBinding = TeamMemberEmployeeVendorItemBinding.inflate(inflater, parent, false)
                EmployeeVendorItemViewHolder(itemViewBinding)
            }
        }
    }

    /**
     * The listener is replaced on every bind, so a recycled holder never keeps the previous row's
     * listener.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EmployeeVendorItemViewHolder) {
            holder.bindTo(getItem(position))
            holder.binding.checkbox.setOnClickListener {
                if (holder.binding.checkbox.isChecked) {
                    // layoutPosition is read when the click happens, not at bind time, so the item
                    // used is the one now shown; a null item adds nothing.
                    getItem(holder.layoutPosition)?.let { savedModels.add(it) }
                } else {
                    for (i in savedModels) {
                        if (i.employee_ID == getItem(holder.layoutPosition)?.employee_ID) {
                            break
                        }
                    }
                    // Removes the first element equal to the current item, using the model's
                    // equals.
                    savedModels.remove(getItem(holder.layoutPosition))
                }
            }


        } else {
            (holder as NetworkStateItemViewHolder).bindView(networkState)
        }
    }

    private fun hasExtraRow(): Boolean {
        return networkState != null && networkState != NetworkState.LOADED
    }

    override fun getItemCount(): Int {
        // Example: 20 loaded items plus a pending state give 21.
        return super.getItemCount() + if (hasExtraRow()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // With 20 items and a status row, only position 20 is TYPE_PROGRESS.
        return if (hasExtraRow() && position == itemCount - 1) {
            TYPE_PROGRESS
        } else {
            TYPE_ITEM
        }
    }

    /**
     * Example: 20 items, going from LOADED to a state that shows the row, inserts at index 20;
     * going back removes index 20.
     */
    fun setNetworkState(newNetworkState: NetworkState) {
        val previousState: NetworkState? = networkState
        val hadExtraRow: Boolean = hasExtraRow()
        networkState = newNetworkState
        val hasExtraRow: Boolean = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // networkState is already updated here, so itemCount no longer counts the row and
                // equals the row's old index.
                notifyItemRemoved(itemCount)
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState !== newNetworkState) {
            // Uses reference inequality, so passing the same state object again triggers no
            // rebind.
            notifyItemChanged(itemCount - 1)
        }
    }

    inner class EmployeeVendorItemViewHolder(val binding: TeamMemberEmployeeVendorItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindTo(employeeCompactModel: EmployeeCompactModel?) {
            // Matches by employee_ID rather than by object equality, so a different instance with
            // the same ID still shows as checked.
            binding.checkbox.isChecked = savedModels.filter { x -> x.employee_ID == employeeCompactModel?.employee_ID }.any()
            binding.textViewContactListItemFirstName.visibility = TextView.VISIBLE
            binding.textViewContactListItemLastName.visibility = TextView.VISIBLE
            // A null item throws here, so every bound position must have a loaded item.
            binding.textViewContactListItemFirstName.text = employeeCompactModel!!.employeeID
        }
    }

    inner class NetworkStateItemViewHolder(private val binding: NetworkItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindView(networkState: NetworkState?) {

            // A null state hides both the progress bar and the error message.
            if (networkState != null && networkState.status == NetworkState.Status.RUNNING) {
                this.binding.progressBar.visibility = ProgressBar.VISIBLE
            } else {
                this.binding.progressBar.visibility = ProgressBar.GONE
            }

            if (networkState != null && networkState.status == NetworkState.Status.FAILED) {
                this.binding.errorMsg.visibility = TextView.VISIBLE
                this.binding.errorMsg.text = networkState.msg
            } else {
                this.binding.errorMsg.visibility = TextView.GONE
            }
        }
    }

    companion object {
        /**
         * The two values only need to differ; getItemViewType returns them and onCreateViewHolder
         * tells them apart.
         */
        private const val TYPE_PROGRESS = 0
        private const val TYPE_ITEM = 1
    }
}
