/*
 * Shows upcoming HR reviews as RecyclerView rows, reusing the money-owed row layout and
 * relabelling two of its captions. The list is set at construction and replaced as a whole by
 * updateNextPage. Each bind fills one row from an HRUpcomingReviewModel and makes a tap open that
 * review in HrDetailHostActivity.
 */
package com.jalvovex.core.ui.dashboard.hrupcomingwidget

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.hr.HrDetailHostActivity

class HRUpComingReviewRecyclerViewAdapter(
		private val mContext: Context, internal var hrReviews: ArrayList<HRUpcomingReviewModel>
) : RecyclerViewArrayAdapter<Any?, RecyclerView.ViewHolder>(hrReviews) {

	override fun update(updatedModel: Any?) {
		TODO("not implemented")
	}

	/**
	 * Replaces the whole backing list rather than appending, then redraws every row, so callers
	 * must pass the full set to show.
	 */
	fun updateNextPage(items: List<HRUpcomingReviewModel>) {
		mObjects = items as List<Any?>?
		notifyDataSetChanged()
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val view = LayoutInflater
				.from(parent.context)
				.inflate(R.layout.money_owed_list_item, parent, false)
		return ViewHolder(view)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val tempModel = getItem(position) as HRUpcomingReviewModel
		val viewHolder = holder as ViewHolder
		// The layout's caption views are relabelled for reviews, and its balance and age fields
		// show the reviewer ID and the formatted due date.
		viewHolder.textView14.text = "Reviewer: "
		viewHolder.labelMoneyOwedAge.text = "Due Date: "
		viewHolder.textViewClientID.text = tempModel.employeeID
		viewHolder.textViewClientName.text = tempModel.reviewName
		viewHolder.textViewBalance.text = tempModel.reviewerID
		// dueDate must be non-null here, or binding throws.
		viewHolder.textViewAge.text =
				DateUtils.parseAndFormatAsShortDate(tempModel.dueDate!!, mContext)
		// The listener captures this row's model, so rebinding a recycled view points it at the
		// new entry.
		viewHolder.mView.setOnClickListener {
			// Opens the review detail screen for the tapped entry
			val detailIntent = Intent(mContext, HrDetailHostActivity::class.java)
			// The extras carry the reviews module, the review's ID as the parent key, and the
			// module name.
			detailIntent.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.HrModules.Reviews)
			detailIntent.putExtra("com.jalvovex.core.ui.key_parent_guid", tempModel.employeeReview_ID)
			detailIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.EmployeeReview)
			mContext.startActivity(detailIntent)
		}
	}

	/**
	 * Finds the six text views once per inflated row, so each bind only sets text.
	 */
	inner class ViewHolder internal constructor(val mView: View) : RecyclerView.ViewHolder(mView) {
		val textViewClientID: TextView =
				mView.findViewById<View>(R.id.textViewClientID) as TextView
		val textViewClientName: TextView =
				mView.findViewById<View>(R.id.textViewClientName) as TextView
		val textViewBalance: TextView = mView.findViewById<View>(com.bqecore.R.id.textViewBalance) as TextView
		val textViewAge: TextView = mView.findViewById<View>(R.id.textViewAge) as TextView
		val textView14: TextView = mView.findViewById<View>(R.id.textView14) as TextView
		val labelMoneyOwedAge: TextView =
				mView.findViewById<View>(R.id.labelMoneyOwedAge) as TextView

	}

	init {
		mObjects=hrReviews
	}
}
