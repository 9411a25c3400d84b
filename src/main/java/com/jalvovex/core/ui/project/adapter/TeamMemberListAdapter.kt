/*
 * A paged RecyclerView adapter lists TeamMemberModel rows, each with a checkbox and a
 * classification label, and keeps the checked rows in savedModels. While the network state is
 * anything other than LOADED, it adds one status row at the end. getItemCount and getItemViewType
 * count that row, and setNetworkState reports its insertion, removal or change. Touching a row's
 * classification label starts ClassificationActivity with that row's model. Checkbox clicks change
 * savedModels, and bindTo re-reads the checked flag from it, so recycled views stay in step.
 */
package com.jalvovex.core.ui.project.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.databinding.NetworkItemBinding
import com.jalvovex.core.databinding.TeamMemberItemBinding
import com.jalvovex.core.ui.filter.utils.NetworkState
import com.jalvovex.core.ui.project.assignment.models.TeamMemberModel

class TeamMemberListAdapter(private val context: Context?) :
    PagedListAdapter<TeamMemberModel, RecyclerView.ViewHolder>(TeamMemberModel.DIFF_CALLBACK) {
    /**
     * Null until setNetworkState is first called, which means no status row.
     */
    private var networkState: NetworkState? = null

    /**
     * Membership is decided by TeamMemberModel's equals, both in bindTo through contains and in
     * the listener through remove.
     */
    internal var savedModels: ArrayList<TeamMemberModel> = arrayListOf()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_PROGRESS -> {
                val itemNetworkBinding = NetworkItemBinding.inflate(inflater, parent, false)
                NetworkStateItemViewHolder(itemNetworkBinding)
            }
            else -> {
                val itemViewBinding = TeamMemberItemBinding.inflate(inflater, parent, false)
                ContactItemViewHolder(itemViewBinding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContactItemViewHolder) {
            holder.bindTo(getItem(position))
            // Both listeners capture the position given at bind time, so they act on the item that
            // was at that index when the row was bound.
            holder.binding.checkbox.setOnClickListener {
                if (holder.binding.checkbox.isChecked) {
                    // A null item from getItem adds nothing.
                    getItem(position)?.let { savedModels.add(it) }
                } else {
                    savedModels.remove(getItem(position))
                }
            }

            // Opens ClassificationActivity with this row's model under the
            // "com.jalvovex.core.ui.key_model" extra.
            holder.binding.textViewItemNameClassification.setOnTouchListener { view, motionEvent ->
                val intent = Intent(context, ClassificationActivity::class.java)
                // The model is passed as whatever getItem returns for the captured position, which
                // may be null.
                intent.putExtra(
                        "com.jalvovex.core.ui.key_model",
                        getItem(position)
                )
                // With a null context the safe call skips startActivity, and no screen opens.
                context?.startActivity(intent)
                // Returning false leaves the touch unconsumed, so the view's own touch handling
                // still runs.
                false
            }


        } else {
            (holder as NetworkStateItemViewHolder).bindView(networkState)
        }
    }

    private fun hasExtraRow(): Boolean {
        // Any non-null state except LOADED adds the trailing row.
        return networkState != null && networkState != NetworkState.LOADED
    }

    override fun getItemCount(): Int {
        // Example: 15 items and a failed state give 16 rows.
        return super.getItemCount() + if (hasExtraRow()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // The status row can only be the last position; every other position is a team member.
        return if (hasExtraRow() && position == itemCount - 1) {
            TYPE_PROGRESS
        } else {
            TYPE_ITEM
        }
    }


    /**
     * Example: 15 items, going from a state that shows the row to LOADED, removes index 15; going
     * the other way inserts at 15.
     */
    fun setNetworkState(newNetworkState: NetworkState) {
        val previousState: NetworkState? = networkState
        val hadExtraRow: Boolean = hasExtraRow()
        networkState = newNetworkState
        val hasExtraRow: Boolean = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // Both branches use the paged item count, which is the status row's index whether
                // it is being added or dropped.
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (hasExtraRow && previousState !== newNetworkState) {
            // The row is rebound only when a different state object arrives, because the check
            // uses reference inequality.
            notifyItemChanged(itemCount - 1)
        }
    }

    inner class ContactItemViewHolder(val binding: TeamMemberItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindTo(teamMemberModel: TeamMemberModel?) {
            // contains compares with equals, so the saved instance need not be the same object as
            // the bound one.
            binding.checkbox.isChecked = savedModels.contains(teamMemberModel)
            binding.textViewItemName.visibility = TextView.VISIBLE
            binding.textViewItemNameEntity.visibility = TextView.VISIBLE
            // A null item throws here, so only loaded positions may be bound.
            binding.textViewItemName.text = teamMemberModel!!.entityID

            // A null classification selects the placeholder branch below.
            val dataDivided = teamMemberModel.classification
            val string = "Select classification"
            val textWithPrimaryColor = SpannableString.valueOf(string)

            // With SPAN_INCLUSIVE_EXCLUSIVE the span runs from index 0 up to but not including
            // string.length - 1.
            textWithPrimaryColor.setSpan(
                    StyleSpan(Typeface.ITALIC),
                    0,
                    string.length - 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // Placeholder text when no classification is set
            dataDivided?.let {
                // A non-null classification is shown as is; otherwise the elvis branch sets the
                // placeholder text.
                binding.textViewItemNameClassification.text =
                    it
            } ?: binding.textViewItemNameClassification.setText(textWithPrimaryColor.toString())

            // The entity label shows the model's displayEntryType.
            binding.textViewItemNameEntity.text = teamMemberModel.displayEntryType
        }
    }

    inner class NetworkStateItemViewHolder(private val binding: NetworkItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindView(networkState: NetworkState?) {

            // Only the RUNNING status shows the progress bar; FAILED shows msg, and any other
            // status hides both views.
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
         * These values only need to differ from each other, since the view type is chosen and read
         * only inside this adapter.
         */
        private const val TYPE_PROGRESS = 0
        private const val TYPE_ITEM = 1
    }
}
