/*
 * Shows review questions, each with a checkbox, and collects the checked ones in savedModels.
 * Binding renders the question text as HTML and sets the checkbox by whether savedModels holds a
 * question with the same question_ID, so the ticks follow the data rather than the recycled view.
 * Clicking a checkbox flags the model and adds it to, or removes it from, savedModels.
 */
package com.jalvovex.core.ui.hr.reviews

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.hr.models.ReviewSectionDetail

/**
 * [RecyclerViewArrayAdapter] that can display a [ReviewSectionDetail] question with a checkbox
 * and keeps track of the checked questions.
 */
class QuestionsListRecyclerViewAdapter(items: List<Any?>?) : RecyclerViewArrayAdapter<Any?, QuestionsListRecyclerViewAdapter.ViewHolder?>(items?.toList()) {
    /**
     * Questions ticked so far, with new ticks appended; it is internal, so other code in the
     * module can read the selection.
     */
    internal var savedModels : ArrayList<ReviewSectionDetail> = ArrayList()
    fun updateNextPage(items: List<ReviewSectionDetail>) {
        // Only the backing list changes; savedModels is kept, so a question on a new page shows as
        // ticked if its question_ID was saved earlier.
        mObjects= items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.questions_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var reviewSectionDetail = getItem(position) as ReviewSectionDetail
        // questionText is parsed as HTML, so tags in it render as styling rather than as literal
        // text.
        holder.textViewQuestionText.text = Html.fromHtml(reviewSectionDetail.questionText)
        holder.textViewQuestionType.text = reviewSectionDetail.questionTypeName

        //Checkbox item
        holder.checkbox.isChecked = !savedModels.filter { savedModel: ReviewSectionDetail -> savedModel.question_ID ==  reviewSectionDetail.question_ID}.isEmpty()

        // CheckBox toggles its state before calling the click listener, so isChecked already holds
        // the new value here.
        holder.checkbox.setOnClickListener { view: View? ->
            if (holder.checkbox.isChecked) {
                reviewSectionDetail.isselected = true
                // A newly checked question is marked with the New state ordinal before it is
                // saved.
                reviewSectionDetail.myState  = Enums.MyState.New.ordinal
                savedModels.add(reviewSectionDetail)
            }
            else {
                reviewSectionDetail.isselected = false
                // ArrayList.remove drops the first element equal to this model by equals.
                savedModels.remove(reviewSectionDetail)
            }
        }

    }

    override fun update(updatedModel: Any?) {}

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewQuestionText: TextView
        val textViewQuestionType: TextView
        val checkbox: CheckBox

        init {
            textViewQuestionText = mView.findViewById(R.id.textViewQuestionText)
            textViewQuestionType = mView.findViewById(R.id.textViewQuestionType)
            checkbox = mView.findViewById(R.id.imageViewSelectedAssignmentTabRules)
        }
    }

    init {
        mValues = items
    }

    companion object {
        private var mValues: List<Any?>? = null
    }
}
