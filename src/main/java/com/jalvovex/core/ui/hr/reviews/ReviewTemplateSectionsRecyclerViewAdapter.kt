/*
 * Shows the non-deleted review template sections as a drag-reorderable list, each row holding a
 * non-scrolling nested list of that section's non-deleted questions. Every bind, count and move
 * re-filters employeeReviewDetails on the fly, so adapter positions always index the non-deleted
 * subset and not the raw list. Dragging a row swaps sortOrder values, marks the touched sections
 * Dirty and swaps them in the backing list. Tapping a row opens SectionEditActivity for that
 * section through startActivityForResult.
 */
package com.jalvovex.core.ui.hr.reviews

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.MotionEventCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.dashboard.dashboardmanagement.manage.ItemTouchHelperAdapter
import com.jalvovex.core.ui.dashboard.dashboardmanagement.manage.OnStartDragListener
import com.jalvovex.core.ui.hr.models.ReviewSectionDetail
import com.jalvovex.core.ui.hr.models.ReviewTemplateDetail
import java.util.Collections

/**
 * The base class gets a filtered snapshot taken once at construction, but the members here read
 * employeeReviewDetails directly, and the !! here means the list must not be null.
 */
class ReviewTemplateSectionsRecyclerViewAdapter(
    private val mContext: Context,
    val employeeReviewDetails: java.util.ArrayList<ReviewTemplateDetail>?,
    private val dragStartListener: OnStartDragListener,
) : RecyclerViewArrayAdapter<Any, RecyclerView.ViewHolder>(employeeReviewDetails!!.filter {
    it.myState != Enums.MyState.Deleted.ordinal
}), ItemTouchHelperAdapter {

    var items = ArrayList<ReviewTemplateDetail>(employeeReviewDetails ?: ArrayList())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_review_template_sections_item, parent, false)
        return ReviewTemplateSectionViewHolder(view)
    }

    override fun onBindViewHolder(holderView: RecyclerView.ViewHolder, position: Int) {
        val holder = holderView as ReviewTemplateSectionViewHolder
        // Position counts only non-deleted entries; this matches getItemCount, which filters the
        // same way.
        val employeeReviewDetail = employeeReviewDetails?.filter {
            it.myState != Enums.MyState.Deleted.ordinal
        }?.get(position)
        // Each bind clears the flag, and only a tap on the row sets it again just before the edit
        // screen opens.
        employeeReviewDetail?.isselected = false
        holder.textViewHeadingReviewDetailItem.text = employeeReviewDetail?.sectionName
        // Disable vertical scroll on the nested list; the parent RecyclerView scrolls
        holder.rvReviewQuestions.layoutManager =
            object : LinearLayoutManager(mContext) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }

        // A missing question list is replaced with an empty one, so the !! below holds and the
        // section keeps that list afterwards.
        if (employeeReviewDetail?.reviewSectionDetails == null) {
            employeeReviewDetail?.reviewSectionDetails =
                ArrayList<ReviewSectionDetail>()
        }
        holder.rvReviewQuestions.adapter =
            ReviewTemplateSectionDetailsListRecyclerViewAdapter(
                mContext,
                employeeReviewDetail?.reviewSectionDetails!!.filter {
                    it.myState != Enums.MyState.Deleted.ordinal
                } as ArrayList<ReviewSectionDetail>,
                false,
                dragStartListener,
            )
        // Dragging starts as soon as a finger touches the handle; returning false leaves the event
        // unconsumed.
        holder.imageDragItem.setOnTouchListener { v, motionEvent ->
            if (MotionEventCompat.getActionMasked(motionEvent) == MotionEvent.ACTION_DOWN) {
                dragStartListener.onStartDrag(holder)
            }
            false
        }

        // The tap handler needs mContext to be an Activity, and the result comes back to it with
        // request code 1212.
        holder.mView.setOnClickListener { v ->
            val intent = Intent(mContext, SectionEditActivity::class.java)
            intent.putExtra(
                "com.jalvovex.core.ui.key_model", employeeReviewDetail
            )
            employeeReviewDetail!!.isselected = true
            intent.putExtra(
                "com.jalvovex.core.ui.KEY_MODE", Enums.EditMode.Edit
            )
            (mContext as Activity).startActivityForResult(
                intent, 1212
            )
        }
    }

    override fun update(updatedModel: Any?) {
        this.notifyDataSetChanged()
    }

    override fun onItemDismiss(position: Int) {}

    // Swaps the two rows rather than shifting the ones between them: with visible [A,B,C] and a
    // move from 0 to 2, A gets sortOrder 2, C gets 0 and the list becomes [C,B,A].
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        val visibleDetails = employeeReviewDetails?.filter { it.myState != Enums.MyState.Deleted.ordinal }
        val fromDetail = visibleDetails?.get(fromPosition)
        val toDetail = visibleDetails?.get(toPosition)
        fromDetail?.sortOrder = toPosition
        // Rows still marked New keep that state, and any other state becomes Dirty.
        if (fromDetail?.myState != Enums.MyState.New.ordinal) {
            fromDetail?.myState = Enums.MyState.Dirty.ordinal
        }
        toDetail?.sortOrder = fromPosition
        if (toDetail?.myState != Enums.MyState.New.ordinal) {
            toDetail?.myState = Enums.MyState.Dirty.ordinal
        }
        // Indexes are found by identity in the full list, so deleted entries between them keep
        // their places.
        Collections.swap(employeeReviewDetails, employeeReviewDetails!!.indexOfFirst { it === fromDetail }, employeeReviewDetails.indexOfFirst { it === toDetail })
        notifyItemMoved(fromPosition, toPosition);
        // Rebinds every row from the lower to the higher position, for example start 0 and count 3
        // for a move from 0 to 2, with mContext as the payload.
        notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(toPosition - fromPosition) + 1, mContext);
        return true
    }


    // Deleted sections are left out of the count.
    override fun getItemCount(): Int {
        return employeeReviewDetails!!.filter {
            it.myState != Enums.MyState.Deleted.ordinal
        }.size
    }

    inner class ReviewTemplateSectionViewHolder(val mView: View) :
        RecyclerView.ViewHolder(mView) {
        val rvReviewQuestions: RecyclerView = mView.findViewById(R.id.rvReviewQuestions)
        val textViewHeadingReviewDetailItem: TextView =
            mView.findViewById(R.id.textViewHeadingReviewDetailItem)
        val imageDragItem: ImageView = mView.findViewById(R.id.imageDragItem)
    }

    interface OnItemIteraction {
        fun onItemEdit(reviewTemplateDetail: ReviewTemplateDetail)
    }
}
