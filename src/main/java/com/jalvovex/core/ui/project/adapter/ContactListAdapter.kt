package com.jalvovex.core.ui.project.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.databinding.ContactItemBinding
import com.jalvovex.core.databinding.NetworkItemBinding
import com.jalvovex.core.model.ContactModel
import com.jalvovex.core.ui.filter.utils.NetworkState

/**
 * Paged contact list of a project's contact assignment, with checkbox selection kept in
 * savedModels, like TeamMemberListAdapter.
 */
class ContactListAdapter(private val context: Context?) :
    PagedListAdapter<ContactModel, RecyclerView.ViewHolder>(ContactModel.DIFF_CALLBACK) {
    private var networkState: NetworkState? = null

    internal var savedModels: ArrayList<ContactModel> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_PROGRESS) {
            NetworkStateItemViewHolder(NetworkItemBinding.inflate(inflater, parent, false))
        } else {
            ContactItemViewHolder(ContactItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContactItemViewHolder) {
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

    inner class ContactItemViewHolder(val binding: ContactItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindTo(contactModel: ContactModel?) {
            binding.checkbox.isChecked = savedModels.contains(contactModel)
            binding.textViewContactListItemFirstName.text = contactModel?.firstName
            binding.textViewContactListItemLastName.text = contactModel?.lastName
            binding.textViewEntryType.text = contactModel?.company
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
    }
}
