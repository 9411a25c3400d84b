/*
 * Lists the sections of an employee review, each row showing a section name above a nested list of
 * that section's questions. Each bind builds a new ReviewQuestionListRecyclerViewAdapter from the
 * section's questions and the reviewerId given here. That adapter is then attached to the row's
 * inner RecyclerView, which does not scroll by itself. A null details list shows no rows.
 */
package com.jalvovex.core.ui.hr.reviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.ui.hr.models.EmployeeReviewDetail
import com.jalvovex.core.ui.hr.models.ReviewQuestion

class ReviewSectionsRecyclerViewAdapter(
    private val mContext: Context,
    private val employeeReviewDetails: ArrayList<EmployeeReviewDetail>?,
    private val reviewerId: String?
) : RecyclerView.Adapter<ReviewSectionsRecyclerViewAdapter.ViewHolder>() {


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_review_details_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list counts as zero sections.
        return employeeReviewDetails?.size ?: 0

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = employeeReviewDetails?.get(position)
        // A null section skips binding, so the holder keeps whatever it last showed.
        if (item != null) {
            holder.textViewHeadingReviewDetailItem.text = item.sectionName
            // Nested list must not scroll on its own; the outer list handles scrolling
            holder.rvReviewQuestions.layoutManager = object : LinearLayoutManager(mContext) {
                override fun canScrollVertically() = false
            }
            // A new question adapter is created on every bind, so recycled rows never reuse
            // another section's questions.
            val adapter = ReviewQuestionListRecyclerViewAdapter(mContext, item.reviewQuestions as List<ReviewQuestion>?, reviewerId)
            holder.rvReviewQuestions.adapter = adapter
        }
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val rvReviewQuestions = mView.findViewById(R.id.rvReviewQuestions) as RecyclerView
        val textViewHeadingReviewDetailItem =
            mView.findViewById(R.id.textViewHeadingReviewDetailItem) as TextView

    }
}
