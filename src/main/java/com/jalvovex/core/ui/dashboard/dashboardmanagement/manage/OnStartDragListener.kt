package com.jalvovex.core.ui.dashboard.dashboardmanagement.manage

import androidx.recyclerview.widget.RecyclerView

/**
 * Listener for manual control of the dragging of a [RecyclerView]'s child.
 */
interface OnStartDragListener {
    /**
     * Called on ACTION_DOWN of a row's drag handle to begin dragging viewHolder.
     */
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
