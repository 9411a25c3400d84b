/*
 * Shows the detail entries of one review template section in a RecyclerView and lets the user
 * reorder them by dragging or open one for editing. Only entries whose myState is not Deleted are
 * shown, so adapter positions index that filtered view of mItems. Drag moves swap two entries in
 * mItems, swap their sortOrder values and mark them Dirty, and each bind sorts mItems by sortOrder
 * again. Taps are passed to the hosting Context through OnItemIteraction.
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
import com.jalvovex.core.ui.dashboard.dashboardmanagement.manage.OnStartDragListener
import com.jalvovex.core.ui.hr.models.ReviewSectionDetail
import com.jalvovex.core.ui.hr.models.ReviewerType
import com.jalvovex.core.ui.uiutils.UIutils

import java.util.Collections

class ReviewTemplateSectionDetailsListRecyclerViewAdapter(
    private val mContext: Context,
    var mItems: ArrayList<ReviewSectionDetail>?,
    sort: Boolean,
    val dragStartListener: OnStartDragListener
) : RecyclerViewArrayAdapter<Any, RecyclerView.ViewHolder>(mItems!!.filter { it!!.myState != Enums.MyState.Deleted.ordinal }),
    ItemTouchHelperAdapter{

    interface OnItemIteraction{
        fun onItemEdit(reviewSectionDetail:ReviewSectionDetail)
    }

    var items: ArrayList<ReviewSectionDetail>? = ArrayList(mItems ?: ArrayList())
    // The constructor's Context must implement OnItemIteraction, or this cast throws when the
    // adapter is created.
    var listenerItemItecation: OnItemIteraction = mContext as OnItemIteraction

    init {
        // doSort lives in the companion object, so it is shared by every instance of this adapter,
        // and the most recently constructed one sets it for all.
        doSort = sort
    }

    // Positions are first mapped through the non-deleted entries. For example, moving 1 to 2 gives
    // the first entry sortOrder 2 and the second sortOrder 1, and both become Dirty unless they
    // are New.
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        val visibleItems = mItems?.filter { it!!.myState != Enums.MyState.Deleted.ordinal }
        val fromItem = visibleItems?.get(fromPosition)
        val toItem = visibleItems?.get(toPosition)
        fromItem?.sortOrder = toPosition
        if(fromItem?.myState !=  Enums.MyState.New.ordinal) {
            fromItem?.myState = Enums.MyState.Dirty.ordinal
        }

        toItem?.sortOrder = fromPosition
        if(toItem?.myState !=  Enums.MyState.New.ordinal) {
            toItem?.myState = Enums.MyState.Dirty.ordinal
        }

        // The swap looks entries up by identity, because their indexes in the full list can differ
        // from their visible positions.
        Collections.swap(mItems, mItems!!.indexOfFirst { it === fromItem }, mItems!!.indexOfFirst { it === toItem })
        notifyItemMoved(fromPosition, toPosition)
        // This rebinds every row between the two positions, passing the context as the payload.
        // Moving 1 to 2 refreshes two rows starting at row 1.
        notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(toPosition - fromPosition) + 1, mContext)
        return true
    }

    override fun onItemDismiss(position: Int) {
        mItems?.removeAt(position)
        notifyItemRemoved(position)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holderView: RecyclerView.ViewHolder, position: Int) {
        if(mItems!=null) {
            if(mItems!!.size>1)
                // The list is sorted again on every bind, so the sortOrder values written by
                // onItemMove decide the displayed order.
                mItems!!.sortBy { it?.sortOrder }
        }
        val holder = holderView as QuestionsViewHolder
        holder.mItem = mItems!!.filter { it!!.myState != Enums.MyState.Deleted.ordinal }[position]
        // The selection flag is cleared on each bind and set again only by a tap.
        holder.mItem!!.isselected = false

        // The drag handle and navigate icon are made visible only when sorting is on. Otherwise
        // they keep their layout visibility.
        if (doSort!!) {
            holder.imageDragItem.visibility = View.VISIBLE
            holder.imageViewNavigate.visibility = View.VISIBLE
        }

        holder.textViewQuestionText.text = UIutils.convertHtmlToText(holder.mItem!!.questionText).toString()

        holder.textViewQuestionType.text = holder.mItem!!.questionTypeName

        // Reviewee plus reviewer gives "Reviewer & Reviewee", and reviewee alone gives "Reviewee".
        // When no reviewee is assigned, the text is "Reviewer" whatever reviewerAssigned holds.
        holder.tvReviewType.setText("Assigned to "+ if(holder.mItem!!.revieweeAssigned!! ){
             if(holder.mItem!!.reviewerAssigned!!){
                ReviewerType.Reviewer.name+" & "+ReviewerType.Reviewee.name
            }else{
                ReviewerType.Reviewee.name
            }
        }else{
            ReviewerType.Reviewer.name
        })

        holder.imageDragItem.setOnTouchListener { v, event ->
            if (MotionEventCompat.getActionMasked(event) ==
                MotionEvent.ACTION_DOWN
            ) {
                // Dragging starts as soon as the handle is pressed. Returning false leaves the
                // touch event unconsumed.
                dragStartListener.onStartDrag(holder)
            }
            false
        }

        holder.mView.setOnClickListener {
            holder.mItem!!.isselected=true
            listenerItemItecation.onItemEdit(holder.mItem!!)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionsViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.sections_list_item, parent, false)
        return QuestionsViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Counts only the non-deleted entries, which matches the indexing used in onBindViewHolder
        // and onItemMove.
        return mItems?.filter { it!!.myState != Enums.MyState.Deleted.ordinal }?.size!!
    }


    // The model passed in is ignored, and every change triggers a full rebind.
    override fun update(updatedModel: Any) {
       notifyDataSetChanged()
    }

    inner class QuestionsViewHolder(val mView: View) : RecyclerView.ViewHolder(mView){
        val textViewQuestionText: TextView = mView.findViewById(R.id.textViewQuestionText)
        val textViewQuestionType: TextView = mView.findViewById(R.id.textViewQuestionType)
        val imageDragItem: ImageView = mView.findViewById(R.id.imageDragItem)
        var mItem: ReviewSectionDetail? = null
        val imageViewNavigate:ImageView = mView.findViewById(R.id.imageViewNavigate)
        val tvReviewType:TextView=mView.findViewById(R.id.tvReviewType)
    }

    companion object{
        private var doSort: Boolean? = false
    }
}
