/*
 * Drives paged, checkable lists. The paging library supplies the rows, and a subclass supplies the
 * row binding, its checkbox and the binding of the other views. Each bind recomputes the checkbox
 * from savedModels, so checks persist across paging. A progress or error footer follows the paged
 * items while the state set through setNetworkState is non-null and not LOADED.
 */
package com.jalvovex.core.ui.project.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.jalvovex.core.databinding.NetworkItemBinding
import com.jalvovex.core.ui.filter.utils.NetworkState

/**
 * Paged list with checkbox selection kept in savedModels and a network-state footer row, shared by the
 * project assignment lists. A subclass gives its item binding's inflate, its checkbox and binds the rest of a row.
 */
abstract class CheckablePagedListAdapter<T : Any, B : ViewBinding>(
    diffCallback: DiffUtil.ItemCallback<T>,
    private val inflateItem: (LayoutInflater, ViewGroup?, Boolean) -> B,
    private val checkboxOf: (B) -> CheckBox
) : PagedListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Null until the first setNetworkState call; null hides the footer just as LOADED does.
     */
    private var networkState: NetworkState? = null

    /**
     * Membership uses T's equals, so a model from a reloaded page matches a saved one only if its
     * equals says so.
     */
    internal var savedModels: ArrayList<T> = arrayListOf()

    /** Binds the row's views other than the checkbox. */
    protected abstract fun bindItem(binding: B, model: T?)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_PROGRESS) {
            NetworkStateItemViewHolder(NetworkItemBinding.inflate(inflater, parent, false))
        } else {
            ItemViewHolder(inflateItem(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // ItemViewHolder is an inner class, so the type check needs star projections and the
        // binding must be cast back to B.
        if (holder is CheckablePagedListAdapter<*, *>.ItemViewHolder) {
            @Suppress("UNCHECKED_CAST")
            val binding = holder.binding as B
            val model = getItem(position)
            // The checked state is set before the listener is attached, and through isChecked
            // rather than a click, so a rebind never adds to or removes from savedModels.
            checkboxOf(binding).isChecked = savedModels.contains(model)
            bindItem(binding, model)
            checkboxOf(binding).setOnClickListener {
                if (checkboxOf(binding).isChecked) {
                    getItem(position)?.let { savedModels.add(it) }
                } else {
                    savedModels.remove(getItem(position))
                }
            }
        } else {
            (holder as CheckablePagedListAdapter<*, *>.NetworkStateItemViewHolder).bindView(networkState)
        }
    }

    private fun hasExtraRow(): Boolean {
        // LOADED is compared by data-class equality, so any NetworkState(SUCCESS) with no message
        // also hides the footer.
        return networkState != null && networkState != NetworkState.LOADED
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (hasExtraRow()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (hasExtraRow() && position == itemCount - 1) TYPE_PROGRESS else TYPE_ITEM
    }

    fun setNetworkState(newNetworkState: NetworkState) {
        val previousState: NetworkState? = networkState
        val hadExtraRow: Boolean = hasExtraRow()
        networkState = newNetworkState
        val hasExtraRow: Boolean = hasExtraRow()
        if (hadExtraRow != hasExtraRow) {
            // The footer sits at super.getItemCount(), just after the last paged item; with 20
            // items, going from LOADING to LOADED removes position 20.
            if (hadExtraRow) notifyItemRemoved(super.getItemCount()) else notifyItemInserted(super.getItemCount())
        } else if (hasExtraRow && previousState !== newNetworkState) {
            // Reached when the footer stays but its state object changes, for example RUNNING to
            // FAILED; the check is by identity, so a new FAILED instance with the same message
            // still rebinds.
            notifyItemChanged(itemCount - 1)
        }
    }

    inner class ItemViewHolder(val binding: B) : RecyclerView.ViewHolder(binding.root)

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
