/*
 * Backs an editable, reorderable list of Response rows with a drag handle, a delete button and
 * tap-to-edit. Every read and write goes through the responses list passed in, which is mutated in
 * place. items is a shallow copy holding the same Response objects. On delete, responses in the
 * New state are dropped from items, while the others stay there flagged Deleted. The hosting
 * Context must implement OnItemIteraction. Drags start from the handle through
 * OnStartDragListener, and moves and swipes arrive through onItemMove and onItemDismiss.
 */
package com.jalvovex.core.ui.hr.reviews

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
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.dashboard.dashboardmanagement.manage.ItemTouchHelperAdapter
import com.jalvovex.core.ui.dashboard.dashboardmanagement.manage.ItemTouchHelperViewHolder
import com.jalvovex.core.ui.dashboard.dashboardmanagement.manage.OnStartDragListener
import com.jalvovex.core.ui.hr.models.Response

import java.util.Collections

class QuestionTypeResponsesRecyclerViewAdapter(val context: Context, val responses: ArrayList<Response>?, val dragStartListener: OnStartDragListener) : RecyclerViewArrayAdapter<Any, QuestionTypeResponsesRecyclerViewAdapter.ViewHolder>(responses?.toList()), ItemTouchHelperAdapter {


    var items: ArrayList<Response>? = ArrayList(responses ?: ArrayList())
    var listenerItemItecation: OnItemIteraction

    init {
        // Throws ClassCastException when the context does not implement OnItemIteraction.
        listenerItemItecation = context as OnItemIteraction
    }

    override fun update(updatedModel: Any) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.manage_response_element_item, parent, false)

        return ViewHolder(view)
    }

    /**
     * Swaps the two entries along with their sortOrder values. For example, moving from 2 to 3
     * gives the item at 2 sortOrder 3 and the item at 3 sortOrder 2. The range call then rebinds 2
     * rows starting at position 2.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        responses?.get(fromPosition)?.sortOrder = toPosition
        responses?.get(toPosition)?.sortOrder = fromPosition
        Collections.swap(responses!!, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(toPosition - fromPosition) + 1, responses)
        return true
    }

    /**
     * Only removes the row from responses, leaving items and myState untouched, unlike the delete
     * button in onBindViewHolder.
     */
    override fun onItemDismiss(position: Int) {
        responses?.removeAt(position)
        notifyItemRemoved(position)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return responses!!.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder?.response = responses!!.get(position)
        // Rewriting sortOrder on every bind keeps it equal to the row's current visible position
        // after moves and removals.
        holder.response.sortOrder = position

        holder.textViewAddDashboardElementWidget.text = responses!![position].responseText
        holder.textViewAddDashboardDescription.text = responses!![position].description
        holder.imageViewManageDashBoardRemoveItem.setOnClickListener{
            // myState is compared with the New ordinal, so myState holds ordinal codes.
            if(responses!!.get(position).myState == Enums.MyState.New.ordinal){
                items!!.remove(responses!!.get(position))
            }else{
                responses!!.get(position).myState = Enums.MyState.getCode(Enums.MyState.Deleted)
            }
            responses!!.removeAt(position)
            notifyItemRemoved(position)
            // The click lambda captures the bind-time position, and the full refresh rebinds every
            // row so that later clicks use updated positions.
            notifyDataSetChanged()
        }


        // A press on the handle starts the drag, and returning false leaves the touch unconsumed.
        holder.imageViewManageDashBoardDragItem.setOnTouchListener(View.OnTouchListener { view, event ->
            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) dragStartListener!!.onStartDrag(holder)
            false
        })
        holder.mView.setOnClickListener {
            listenerItemItecation.onItemEdit(holder?.response!!)

        }

    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView), ItemTouchHelperViewHolder {
        val textViewAddDashboardElementWidget: TextView
        val textViewAddDashboardDescription: TextView
        val imageViewManageDashBoardDragItem: ImageView
        val imageViewManageDashBoardRemoveItem: ImageView
        /**
         * Assigned in onBindViewHolder before any click can read it.
         */
        lateinit var response: Response

        init {
            textViewAddDashboardElementWidget = mView.findViewById(R.id.textViewAddDashboardElementWidget)
            textViewAddDashboardDescription = mView.findViewById(R.id.textViewAddDashboardDescription)
            imageViewManageDashBoardDragItem = mView.findViewById<ImageView>(R.id.imageViewManageDashBoardDragItem)
            imageViewManageDashBoardRemoveItem = mView.findViewById<ImageView>(R.id.imageViewManageDashBoardRemoveItem)
        }


        /**
         * While the row is held, its background alpha drops to 54 of 255 and the row is raised.
         * onItemClear sets the alpha to 100 and the elevation back to zero.
         */
        override fun onItemSelected() {
            mView.getBackground().setAlpha(54)
            mView.setElevation(16f)
            mView.translationZ = 12f
        }

        override fun onItemClear() {
            mView.getBackground().setAlpha(100)
            mView.setElevation(0f)
            mView.translationZ = 0f
        }
    }


    /**
     * The hosting Context implements this to receive the Response of a tapped row for editing.
     */
    interface OnItemIteraction {
        fun onItemEdit(response: Response)
    }

}
