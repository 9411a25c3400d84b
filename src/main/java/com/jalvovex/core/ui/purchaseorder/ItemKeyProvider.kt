/*
 * Converts between list positions and purchase order IDs for the selection library. Both
 * directions read the adapter's current paging snapshot, and the cached scope means only rows near
 * the screen need a mapping.
 */
package com.jalvovex.core.ui.purchaseorder

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import unnamed.PurchaseOrdersAdapter

class ItemKeyProvider(private val rvAdapter: PagingDataAdapter<out Any, out RecyclerView.ViewHolder>) :
    androidx.recyclerview.selection.ItemKeyProvider<String>(androidx.recyclerview.selection.ItemKeyProvider.SCOPE_CACHED) {
    override fun getKey(position: Int): String {
        // This throws if the adapter is not a PurchaseOrdersAdapter or if the row's ID is null.
        return (rvAdapter as PurchaseOrdersAdapter).snapshot().items[position].purchaseOrder.purchaseOrder_ID!!
    }

    override fun getPosition(key: String): Int {
        // A linear scan over the snapshot. A key that is missing from it, for example after a
        // refresh, gives -1.
        for ((i, port) in (rvAdapter as PurchaseOrdersAdapter).snapshot().items.withIndex()) {
            if (port.purchaseOrder.purchaseOrder_ID == key) return i
        }
        return -1
    }
}
