/*
 * Shows the answer choices for one review question as a single-choice radio list, binding each
 * ReviewResponse's text and selected flag to a row. A tap clears the selection on every response,
 * selects the tapped one, marks them Dirty and redraws the list so the icons match. The list
 * passed in is the caller's own mutable list, so these edits land directly on the caller's models.
 * When the question is readonly, the row views are disabled.
 */
package com.jalvovex.core.ui.hr.reviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.hr.models.ReviewQuestion
import com.jalvovex.core.ui.hr.models.ReviewResponse

class ReviewResponsesListRecyclerViewAdapter(
    private val mContext: Context,
    private val mItems: MutableList<ReviewResponse>,
    private val rq: ReviewQuestion
) : RecyclerViewArrayAdapter<Any, RecyclerView.ViewHolder>(mItems) {

    private var previousSelected: ReviewResponse? = null

    init {
        // Points the base adapter's list at the same mutable list, so both read and write one set
        // of responses.
        mObjects = mItems
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.review_response_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder: ViewHolder = viewHolder as ViewHolder
        holder.mItem = mItems[position]
        holder.tvReviewQuestionResponse.text = holder.mItem!!.responseText

        // The selected flag picks the checked or unchecked radio icon. Both branches make the icon
        // visible, so a recycled row always shows one.
        if (holder.mItem?.selected!!){
            holder.imageViewResponseCheckedState.visibility = View.VISIBLE

            holder.imageViewResponseCheckedState.setImageResource(R.drawable.ic_radio_button_checked_black_24dp)

        }else{
            holder.imageViewResponseCheckedState.visibility = View.VISIBLE

            holder.imageViewResponseCheckedState.setImageResource(R.drawable.ic_radio_button_unchecked_black_24dp)
        }

        // Single choice: clear every response, then mark the tapped one as selected
        holder.mView.setOnClickListener {
            // Clearing first keeps at most one response selected. notifyDataSetChanged then
            // rebinds every row, because the previously checked row must redraw as unchecked too.
            clearSelectedState()
            holder.mItem!!.selected= true
            holder.mItem!!.myState = Enums.MyState.getCode(Enums.MyState.Dirty)
            previousSelected = holder.mItem
            notifyDataSetChanged()
        }

        val account = LocalAccountAccessor(mContext).currentAccount
        // With no signed-in account the id falls back to an empty string.
        val currentUserId: String = if (account!=null) account.empId else ""

        // readonly must not be null here, or the !! throws while binding.
        if (rq.readonly!!){
            holder.mView.isEnabled = false
            holder.imageViewResponseCheckedState.isEnabled = false
            holder.tvReviewQuestionResponse.isEnabled = false
        }
    }

    /**
     * Resets every response to unselected and marks each one Dirty, including ones that were never
     * selected.
     */
    fun clearSelectedState() {
        for (resp in mItems){
            resp.selected = false
            resp.myState = Enums.MyState.getCode(Enums.MyState.Dirty)
        }
    }
    override fun getItemCount(): Int = mItems.size

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        var mItem: ReviewResponse? = null
        val tvReviewQuestionResponse = mView.findViewById(R.id.tvReviewQuestionResponse) as TextView
        val imageViewResponseCheckedState = mView.findViewById<ImageView>(R.id.imageViewResponseCheckedState)
        val responseContainer = mView.findViewById<ConstraintLayout>(R.id.responseContainer)

    }
    override fun update(updatedModel: Any) {
        notifyDataSetChanged()
    }
    /**
     * Each position gets its own view type, so five responses give types 0 to 4.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
