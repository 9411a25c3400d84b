/*
 * Drives one row that shows either a loading spinner or an error with a retry button. The
 * constructor inflates the row and wires the retry button to the supplied callback once.
 * Afterwards, bindTo is called for each new load state to toggle the spinner, button and message.
 */
package com.jalvovex.core.crm.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.databinding.NetworkStateItemBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * A RecyclerView ViewHolder that displays a loading or error state
 */
class NetworkStateItemViewHolder(parent: ViewGroup, private val retryCallback: () -> Unit) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.network_state_item, parent, false)
    ) {
    /**
     * Binds to the itemView already inflated by the superclass call rather than inflating a second
     * view.
     */
    private val binding = NetworkStateItemBinding.bind(itemView)
    private val progressBar: ProgressBar = binding.progressBar
    private val errorMsg: MaterialTextView = binding.errorMsg
    private val retry: MaterialButton = binding.retryButton
    init {
        // The listener is registered once, so rebinding with new states never stacks listeners.
        retry.setOnClickListener { retryCallback() }
    }

    fun bindTo(loadState: LoadState, isHeader: Boolean) {
        // Header rows never show the spinner, even while loading; only the error parts apply to
        // them.
        if (isHeader) {
            progressBar.visibility = View.GONE
        } else {
            progressBar.visibility = if (loadState is LoadState.Loading) View.VISIBLE else View.GONE
        }
        // For example, a Loading footer shows only the spinner, while an Error whose message is
        // blank shows the retry button but no message.
        retry.visibility = if (loadState is LoadState.Error) View.VISIBLE else View.GONE
        val error = loadState as? LoadState.Error
        errorMsg.visibility =
            if (!error?.error?.message.isNullOrBlank()) View.VISIBLE else View.GONE
        errorMsg.text = error?.error?.message
    }
}
