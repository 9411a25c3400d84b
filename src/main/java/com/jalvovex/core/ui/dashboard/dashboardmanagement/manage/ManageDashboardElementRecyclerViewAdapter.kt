/*
 * Shows an editable list of dashboard widgets in a RecyclerView, where each row can be removed or
 * dragged to a new place. The adapter works on the widgets list passed in, so moves and removals
 * change that caller-owned list directly. Touching a row's drag handle calls the
 * OnStartDragListener. As an ItemTouchHelperAdapter it receives moves through onItemMove, and its
 * rows show and clear their dragged look through onItemSelected and onItemClear.
 */
package com.jalvovex.core.ui.dashboard.dashboardmanagement.manage

import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.MotionEventCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.dashboard.Widget
import com.jalvovex.core.ui.dashboard.dashboardmanagement.AddDashboardElementActivity
import java.util.Collections

class ManageDashboardElementRecyclerViewAdapter(
    val context: Context,
    val widgets: ArrayList<Widget>?,
    val dragStartListener: OnStartDragListener
) : RecyclerView.Adapter<ManageDashboardElementRecyclerViewAdapter.ViewHolder>(), ItemTouchHelperAdapter {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManageDashboardElementRecyclerViewAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.manage_dashboard_element_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Swaps the two entries and rebinds every row between them; for example, a move from 2 to 5
     * refreshes positions 2 to 5 (start 2, count 4), so row click handlers that captured a
     * position at bind time are rebuilt.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        Collections.swap(widgets, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(toPosition - fromPosition) + 1, widgets)
        return true
    }

    /**
     * Removes the entry, then redraws the whole list so each remaining row is rebound with its new
     * position.
     */
    override fun onItemDismiss(position: Int) {
        widgets?.removeAt(position)
        notifyItemRemoved(position)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return widgets!!.size
    }

    /**
     * Binds the row to the widget at this position; the remove click sets that widget's state to
     * the Deleted code before taking it out of the list.
     */
    override fun onBindViewHolder(holder: ManageDashboardElementRecyclerViewAdapter.ViewHolder, position: Int) {
        holder.widget = widgets!![position]
        holder.textViewAddDashboardElementWidget.text = widgets[position].widgetName
        holder.imageViewManageDashBoardRemoveItem.setOnClickListener {
            widgets[position].myState = Enums.MyState.getCode(Enums.MyState.Deleted)
            widgets.removeAt(position)
            notifyItemRemoved(position)
            notifyDataSetChanged()
        }
        //Start a drag whenever the handle view is touched
        holder.imageViewManageDashBoardDragItem.setOnTouchListener { _, motionEvent ->
            if (MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_DOWN) {
                dragStartListener.onStartDrag(holder)
            }
            // Returning false leaves the touch unconsumed, so the view's own touch handling still
            // runs.
            return@setOnTouchListener false
        }
        val widgetID = holder.widget.widgetID
        // The row icon is picked by the activity helper from the widget ID.
        AddDashboardElementActivity.chooseImageForWidget(holder, widgetID)
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView), ItemTouchHelperViewHolder {
        lateinit var widget: Widget

        val imageViewLeftAddDashboardElement: ImageView = mView.findViewById(R.id.imageViewLeftAddDashboardElement) as ImageView
        val textViewAddDashboardElementWidget: TextView = mView.findViewById(R.id.textViewAddDashboardElementWidget) as TextView
        val imageViewManageDashBoardDragItem: ImageView = mView.findViewById(R.id.imageViewManageDashBoardDragItem) as ImageView
        val imageViewManageDashBoardRemoveItem: ImageView = mView.findViewById(R.id.imageViewManageDashBoardRemoveItem) as ImageView
        override fun onItemSelected() {
            // Fades the background and raises the row while it is dragged; onItemClear restores
            // alpha 100 and zero elevation.
            mView.background.alpha = 54
            mView.elevation = 16f
            mView.translationZ = 12f
        }


        override fun onItemClear() {
            mView.background.alpha = 100
            mView.elevation = 0f
            mView.translationZ = 0f
        }
    }
}
