/*
 * Shows assigned activity expense items in a paged RecyclerView, with an optional trailing
 * progress or error row controlled by setNetworkState. getItemViewType picks the row type from
 * whether that extra row exists and the position is last, and onCreateViewHolder inflates the
 * matching binding. Ticking an item's checkbox adds or removes it in savedExpenseModels. bindTo
 * reads that set back, so the tick follows the item rather than the recycled view. Toggling the
 * billable box writes the flag into the item and passes the item to the fragment's
 * onBillableChanged.
 */
package com.jalvovex.core.ui.project.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.databinding.NetworkItemBinding
import com.jalvovex.core.databinding.TeamMemberItemBinding
import com.jalvovex.core.ui.filter.utils.NetworkState
import com.jalvovex.core.ui.project.assignment.ActivityAssignedListFragment
import com.jalvovex.core.ui.project.assignment.models.AssignedActivityExpenseModel

class ActivitiesListAdapter(private val context: ActivityAssignedListFragment) :
    PagedListAdapter<AssignedActivityExpenseModel, RecyclerView.ViewHolder>(
        AssignedActivityExpenseModel.DIFF_CALLBACK
    ) {
    private var networkState: NetworkState? = null

    /**
     * Holds the ticked items; contains and remove rely on the model's equals. It is internal, so
     * other code in the module can read the selection.
     */
    internal var savedExpenseModels = ArrayList<AssignedActivityExpenseModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // viewType comes from getItemViewType; TYPE_PROGRESS gets the network row, and any other
        // value gets an item row.
        return if (viewType == TYPE_PROGRESS) {
            val itemBinding = NetworkItemBinding.inflate(layoutInflater, parent, false)
            NetworkStateItemViewHolder(itemBinding)
        } else {
            val itemBinding = TeamMemberItemBinding.inflate(layoutInflater, parent, false)
            return ContactItemViewHolder(itemBinding)

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContactItemViewHolder) {
            // Clears the drawable and hides the classification label on every bind, since a
            // recycled holder may still carry another item's state; the billable box is shown in
            // its place.
            holder.binding.textViewItemNameClassification.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
            holder.binding.textViewItemNameClassification.visibility = View.GONE
            holder.binding.cbxBillable.visibility = View.VISIBLE
            holder.bindTo(getItem(position))

            // The position is captured at bind time, so getItem(position) reads whatever the paged
            // list holds at that index when the click happens.
            holder.binding.checkbox.setOnClickListener {
                if ((holder as ContactItemViewHolder).binding.checkbox.isChecked) {
                    getItem(position)?.let { savedExpenseModels.add(it) }
                } else {
                    savedExpenseModels.remove(getItem(position))
                }
            }
            // The old listener is removed before isChecked is restored, so restoring the stored
            // value does not fire it and report a change to the fragment.
            holder.binding.cbxBillable.setOnCheckedChangeListener(null)
            holder.binding.cbxBillable.isChecked = getItem(position)?.billable ?: false
            holder.binding.cbxBillable.setOnCheckedChangeListener { _, isChecked ->
                val item = getItem(position)
                item?.billable = isChecked
                context.onBillableChanged(item!!)
            }
        } else {
            (holder as NetworkStateItemViewHolder).bindView(networkState)
        }
    }

    /**
     * An extra row exists only while the state is non-null and not LOADED, for example while a
     * load is running or after it failed.
     */
    private fun hasExtraRow(): Boolean {
        return networkState != null && networkState != NetworkState.LOADED
    }

    override fun getItemCount(): Int {
        // With 20 loaded items and a running load, this returns 21.
        return super.getItemCount() + if (hasExtraRow()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // The progress row is used only at the last position, and only while loading or failed.
        return if (hasExtraRow() && position == itemCount - 1) {
            TYPE_PROGRESS
        } else {
            TYPE_ITEM
        }
    }

    /**
     * Compares whether the extra row exists before and after the change and sends the matching
     * notification. With 20 items, LOADED to running inserts position 20, and running to LOADED
     * removes it. A different state object that still needs the row only redraws the last row.
     */
    fun setNetworkState(newNetworkState: NetworkState) {
        val previousState = this.networkState
        val hadExtraRow = hasExtraRow()
        this.networkState = newNetworkState
        val hasExtraRow = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // super.getItemCount() excludes the extra row, so it is the extra row's own index.
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }

        } else if (hasExtraRow && previousState !== newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    inner class ContactItemViewHolder(val binding: TeamMemberItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindTo(assignedActivityExpenseModel: AssignedActivityExpenseModel?) {
            // Restores the tick from savedExpenseModels so a recycled view shows this item's
            // selection.
            binding.checkbox.isChecked = savedExpenseModels.contains(assignedActivityExpenseModel)
            binding.textViewItemName.visibility = View.VISIBLE
            binding.textViewItemNameEntity.visibility = View.VISIBLE
            binding.textViewItemName.text = (assignedActivityExpenseModel!!.entityID)
            binding.textViewItemNameEntity.text = (assignedActivityExpenseModel.description)
            // A null billable flag gets the same "Non-Billable" text as false.
            if (assignedActivityExpenseModel.billable != null) {
                if (assignedActivityExpenseModel.billable == true)
                    binding.textViewItemNameClassification.text = "Billable"
                else
                    binding.textViewItemNameClassification.text = "Non-Billable"
            } else {
                binding.textViewItemNameClassification.text = "Non-Billable"
            }

        }

    }

    inner class NetworkStateItemViewHolder(private val binding: NetworkItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindView(networkState: NetworkState?) {
            // The progress bar shows only for RUNNING and the error text only for FAILED; a null
            // state hides both.
            if (networkState != null && networkState.status == NetworkState.Status.RUNNING) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
            }
            if (networkState != null && networkState.status == NetworkState.Status.FAILED) {
                binding.errorMsg.visibility = View.VISIBLE
                binding.errorMsg.text = (networkState.msg)
            } else {
                binding.errorMsg.visibility = View.GONE
            }
        }
    }

    companion object {
        private const val TYPE_PROGRESS = 0
        private const val TYPE_ITEM = 1
    }

    /**
     * Declares the billable-change callback; onBindViewHolder calls onBillableChanged on the
     * fragment given to the constructor.
     */
    interface OnBillabilityChange {
        fun onBillableChanged(checked: AssignedActivityExpenseModel)
    }
}
