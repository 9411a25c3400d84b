/*
 * Maps a touch on the purchase order list to the selection details of the row under it. Touches on
 * empty space, or on a network-state row, return null, so the selection library treats them as
 * outside any item.
 */
package com.jalvovex.core.ui.purchaseorder

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup.ItemDetails
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.crm.adapters.NetworkStateItemViewHolder
import unnamed.PurchaseOrdersAdapter

class ItemDetailsLookup(private val recyclerView: RecyclerView, val module: Int) :
    androidx.recyclerview.selection.ItemDetailsLookup<String>() {
    override fun getItemDetails(event: MotionEvent): ItemDetails<String>? {
        val view = recyclerView.findChildViewUnder(event.x, event.y)
        if (view != null) {
            // The holder type decides the case. A network-state row cannot be selected, and any
            // other row is expected to be a purchase order row.
            val viewHolder = recyclerView.getChildViewHolder(view)
            if(viewHolder is NetworkStateItemViewHolder){
                return null
            }else{
                val viewHolder = recyclerView.getChildViewHolder(view)
                // This cast is unchecked, so any other holder type in the list throws a
                // ClassCastException here.
                return (viewHolder as PurchaseOrdersAdapter.PurchaseOrderViewHolder)
                    .getItemDetails()
            }
        }
        return null
    }
}
