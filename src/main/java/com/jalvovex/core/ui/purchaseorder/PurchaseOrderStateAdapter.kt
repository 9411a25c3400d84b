/*
 * Shows the paging load-state row for the purchase order list, with isHeader passed to the view
 * holder on every bind.
 */
package com.jalvovex.core.ui.purchaseorder

import android.view.ViewGroup

import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

import com.jalvovex.core.crm.adapters.NetworkStateItemViewHolder
import com.jalvovex.core.global.Enums

import unnamed.PurchaseOrdersAdapter

class PurchaseOrderStateAdapter(
    private val adapter: Any,
    val module: Enums.ModuleNames,
    var isHeader: Boolean

) : LoadStateAdapter<NetworkStateItemViewHolder>() {
    override fun onBindViewHolder(holder: NetworkStateItemViewHolder, loadState: LoadState) {

        holder.bindTo(loadState, isHeader)
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): NetworkStateItemViewHolder {

        // The adapter is cast only when retry runs, so an object that is not a
        // PurchaseOrdersAdapter fails at that moment.
        return NetworkStateItemViewHolder(parent) { (adapter as PurchaseOrdersAdapter).retry() }


    }


}
