/*
 * Shows a list of review questions as rows of two kinds, choosing the layout from each question's
 * type code. Fixed-response rows hold a nested list of response options plus a notes field, and
 * free-form rows hold an answer field. Each row shows either a bold read-only summary or its edit
 * controls, depending on the question's readonly flag. Text the user types into a focused field is
 * written straight back into the bound ReviewQuestion, which is then marked Dirty, so the shared
 * list itself carries the edits.
 */
package com.jalvovex.core.ui.hr.reviews

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.hr.models.ReviewQuestion
import com.jalvovex.core.ui.hr.models.ReviewResponse
import com.google.android.material.textfield.TextInputLayout

/**
 * A null question list gives zero rows. Otherwise the adapter reads and changes the ReviewQuestion
 * objects in place.
 */
class ReviewQuestionListRecyclerViewAdapter(
    private val mContext: Context, private val mItems: List<ReviewQuestion>?, private val reviewerId: String?
) : RecyclerViewArrayAdapter<Any, RecyclerView.ViewHolder>(mItems) {

    /**
     * Points the base adapter's mObjects at the same list, so the base class and this adapter work
     * on the same question objects.
     */
    init {
        mObjects = mItems
    }

    /**
     * Rows are numbered from one: position 0 is shown as a bold "1. " in front of the question
     * text, and any HTML in questionText is rendered as well.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is FixedResponseViewHolder) {
            viewHolder.mItem = mItems?.get(position)
            viewHolder.textViewQuestion.text =
                Html.fromHtml("<b>${position + 1}. </b>${viewHolder.mItem!!.questionText}")
            viewHolder.editTextReviewNotes.text = viewHolder.mItem!!.memo
            val empId = LocalAccountAccessor(mContext).currentAccount?.empId


            // Turning off vertical scrolling on the nested list lets it lay out at full height
            // inside the outer row, so only the outer list scrolls.
            viewHolder.recyclerViewResponses.layoutManager = object : LinearLayoutManager(mContext) {
                // codes to disable scrolling
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            viewHolder.editTextReviewNotes.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                // The focus check means only text the user types is recorded. Text set on the
                // field during binding does not overwrite memo or mark the question Dirty.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if ((viewHolder as FixedResponseViewHolder).editTextReviewNotes.hasFocus()) {
                        viewHolder.mItem!!.memo = s.toString()

                        viewHolder.mItem?.myState = Enums.MyState.getCode(Enums.MyState.Dirty)
                    }
                }

                override fun afterTextChanged(s: Editable) {
                }
            })

            // Throws if readonly is null. A read-only row hides the notes input and the divider
            // view, drops the nested adapter, and shows the summary instead.
            if (viewHolder.mItem!!.readonly!!) {
                viewHolder.tvReviewLabelStatus.text = "Question for Reviewer"
                viewHolder.textInputLayoutQuestionnotes.visibility = View.GONE
                viewHolder.view1.visibility = View.GONE
                viewHolder.recyclerViewResponses.adapter = null


                // Takes the first response whose selected flag is true. For example, a selected
                // response with score 4 and description "Good" yields "4 . Good". If nothing is
                // selected, the rating is left empty.
                val selectedOption = viewHolder.mItem!!.reviewResponses?.find { it?.selected!! }
                val selectedOptionText = if (selectedOption != null) {
                    "${selectedOption?.score.toString()} . ${selectedOption.description}"
                } else {
                    ""
                }

                // A null memo is shown as an empty string after the "Additional Notes:" label.
                var displayText =
                    "Rating: ${selectedOptionText} \n Additional Notes: ${viewHolder.mItem!!.memo ?: ""}"

                viewHolder.tvReadOnly.visibility = View.VISIBLE
                viewHolder.tvReadOnly.text = displayText
                viewHolder.tvReadOnly.setTypeface(null, Typeface.BOLD)

            } else {
                // Restores the label text from the layout, because a recycled holder may still
                // show the read-only label from an earlier bind.
                viewHolder.tvReviewLabelStatus.text = viewHolder.defaultLabelStatus
                viewHolder.textInputLayoutQuestionnotes.visibility = View.VISIBLE
                viewHolder.view1.visibility = View.VISIBLE
                viewHolder.tvReadOnly.visibility = View.GONE
                // The nested adapter gets the question's own response list, cast to a mutable
                // list, along with the question. This lets it change those response objects and
                // the question directly.
                viewHolder.recyclerViewResponses.adapter = ReviewResponsesListRecyclerViewAdapter(
                    mContext, viewHolder.mItem!!.reviewResponses as MutableList<ReviewResponse>,
                    viewHolder.mItem!!
                )

            }


        } else if (viewHolder is FreeFormViewHolder) {
            viewHolder.mItem = mItems?.get(position)
            viewHolder.textViewQuestion.text =
                Html.fromHtml("<b>${position + 1}. </b>${viewHolder.mItem!!.questionText}")
            // Each bind loads the stored answer into the field. That text is not recorded by the
            // watcher below unless the field has focus.
            viewHolder.editTextReviewAnswer.setText(viewHolder.mItem!!.answer)
            val empId = LocalAccountAccessor(mContext).currentAccount?.empId

            if (viewHolder.mItem!!.readonly!!) {
                viewHolder.tvReviewLabelStatus.text = "Question for Reviewee"
                viewHolder.textInputLayoutQuestionnotes.visibility = View.GONE

                // A null or blank answer produces just "Answer: ".
                var displayText = "Answer: " + (if (viewHolder.mItem?.answer.isNullOrBlank()) "" else viewHolder.mItem?.answer!!)
                viewHolder.tvReadOnly.visibility = View.VISIBLE
                viewHolder.tvReadOnly.text = displayText
                viewHolder.tvReadOnly.setTypeface(null, Typeface.BOLD)
            } else {
                viewHolder.tvReviewLabelStatus.text = viewHolder.defaultLabelStatus
                viewHolder.textInputLayoutQuestionnotes.visibility = View.VISIBLE
                viewHolder.tvReadOnly.visibility = View.GONE
            }


            // The focus check works the same way as for the notes field: only typing in the
            // focused answer field updates the answer and marks the question Dirty.
            viewHolder.editTextReviewAnswer.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if ((viewHolder as FreeFormViewHolder).editTextReviewAnswer.hasFocus()) {
                        viewHolder.mItem!!.answer = s.toString()

                        viewHolder.mItem?.myState = Enums.MyState.getCode(Enums.MyState.Dirty)
                    }
                }

                override fun afterTextChanged(s: Editable) {
                }
            })

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the fixedResponses code selects the fixed-response layout. Every other type code
        // inflates the free-form layout.
        return if (viewType == Enums.QuestionTypes.fixedResponses.code) {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.fixed_response_list_item, parent, false)
            FixedResponseViewHolder(itemView)
        } else {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.free_form_list_item, parent, false)
            FreeFormViewHolder(itemView)
        }
    }

    override fun getItemCount(): Int {
        return mItems?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Throws if the question's type is null. The returned code is what onCreateViewHolder
        // switches on.
        return mItems?.get(position)?.type!!
    }

    /**
     * Ignores the passed model and rebinds every row from the current list.
     */
    override fun update(updatedModel: Any) {
        notifyDataSetChanged()
    }

    inner class FixedResponseViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewQuestion = mView.findViewById(R.id.textViewQuestion) as TextView
        val recyclerViewResponses = mView.findViewById(R.id.recyclerViewResponses) as RecyclerView
        /**
         * Set again on every bind. The text watchers read it when they fire, so they write into
         * whichever question the holder shows at that moment.
         */
        var mItem: ReviewQuestion? = null
        val tvReviewLabelStatus = mView.findViewById(R.id.tvReviewLabelStatus) as TextView
        val tvReadOnly = mView.findViewById(R.id.tvReadOnly) as TextView
        /**
         * Read once when the holder is created, before any bind changes the label. Editable rows
         * can then put the layout's label back.
         */
        val defaultLabelStatus: CharSequence = tvReviewLabelStatus.text
        val editTextReviewNotes = mView.findViewById(R.id.editTextReviewNotes) as TextView
        val textInputLayoutQuestionnotes = mView.findViewById(R.id.textInputLayoutQuestionnotes) as TextInputLayout
        val view1 = mView.findViewById(R.id.view1) as View
    }

    inner class FreeFormViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewQuestion = mView.findViewById(R.id.textViewQuestion) as TextView
        var mItem: ReviewQuestion? = null
        val tvReviewLabelStatus = mView.findViewById(R.id.tvReviewLabelStatus) as TextView
        /**
         * Holds the question's answer. In read-only rows its wrapping input layout is hidden, and
         * the bold summary is shown instead.
         */
        val editTextReviewAnswer = mView.findViewById(R.id.editTextReviewAnswer) as EditText
        val textInputLayoutQuestionnotes = mView.findViewById(R.id.textInputLayoutQuestionnotes) as TextInputLayout
        val tvReadOnly = mView.findViewById(R.id.tvReadOnly) as TextView
        val defaultLabelStatus: CharSequence = tvReviewLabelStatus.text

    }


}
