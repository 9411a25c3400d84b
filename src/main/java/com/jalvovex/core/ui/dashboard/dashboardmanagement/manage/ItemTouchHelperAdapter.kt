package com.jalvovex.core.ui.dashboard.dashboardmanagement.manage

/**
 * An interface to notify an Adapter of an item move or dismissal in a
 * [androidx.recyclerview.widget.RecyclerView] from [androidx.recyclerview.widget.ItemTouchHelper.Callback]
 */
interface ItemTouchHelperAdapter {

    /**
     * Returns true when the item was moved; both positions are adapter positions.
     */
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    fun onItemDismiss(position: Int)
}
