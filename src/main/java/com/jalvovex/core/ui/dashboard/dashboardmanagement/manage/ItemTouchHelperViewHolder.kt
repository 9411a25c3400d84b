package com.jalvovex.core.ui.dashboard.dashboardmanagement.manage

/**
 * An interface to notify a [androidx.recyclerview.widget.RecyclerView.ViewHolder] of relevant callbacks from [androidx.recyclerview.widget.ItemTouchHelper.Callback]
 */
interface ItemTouchHelperViewHolder {
    /**
     * Implementations should update the item view to indicate its active state.
     */
    fun onItemSelected()

    /**
     * Implementations should clear the active state of the item view.
     */
    fun onItemClear()
}
