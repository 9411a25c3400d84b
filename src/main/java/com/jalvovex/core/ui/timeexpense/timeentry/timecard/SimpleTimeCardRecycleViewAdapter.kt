/*
 * Fills a row of time card cells from a list of SimpleTimeEntry values. Each list index is treated
 * as a column. A cell shows the entry's hours, an icon for its workflow state and a green or red
 * billable bar. The icon's visibility and the bar's visibility follow a preference that is read
 * again on every bind. Clicking a cell reports the entry's date to the delegate, then opens
 * TimeCardEditBottomSheet with the (rowPosition, column) pair and the key.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.NonPersistantPrefs
import com.google.android.material.imageview.ShapeableImageView

/**
 * rowPosition is fixed for the whole adapter and pairs with each cell's column index when the
 * bottom sheet opens.
 */
class SimpleTimeCardRecycleViewAdapter(private val simpleTimeEntries: ArrayList<SimpleTimeEntry>,
                                       val childFragmentManager: FragmentManager,
                                       val rowPosition: Int,
                                       val key: String,
                                       internal var communicationDelegate: CommunicationDelegate?) : RecyclerView.Adapter<SimpleTimeCardRecycleViewAdapter.ViewHolder>() {

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        var tvCell: TextView = itemView.findViewById(R.id.tvCell)
        var tcCellContainer: ConstraintLayout = itemView.findViewById(R.id.tcCellContainer)
        var imgViewWorkFlowStateTimeCard : ShapeableImageView = itemView.findViewById(R.id.imgViewWorkFlowStateTimeCard)
        var viewBillableTimeCard : View = itemView.findViewById(R.id.viewBillableTimeCard)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.time_card_cell, parent, false)
        return ViewHolder(view)
    }



    /**
     * Every bind sets each view state, so a recycled holder never keeps an icon, color or
     * visibility from its previous cell.
     */
    override fun onBindViewHolder(holder: ViewHolder, colPosition: Int) {
        // Null hours show as empty text, and 7.5 shows as "7.5".
        holder.tvCell.text = simpleTimeEntries[colPosition].actualHours?.toString() ?: ""

        val showSubmitIconForTimeCard =
            NonPersistantPrefs.getShowSubmitStatusInTimeCard(holder.imgViewWorkFlowStateTimeCard.context)

        if (showSubmitIconForTimeCard) {
            holder.imgViewWorkFlowStateTimeCard.visibility = View.VISIBLE
        } else {
            holder.imgViewWorkFlowStateTimeCard.visibility = View.INVISIBLE

        }
        // Any other state, including one that fromCode does not match, clears the image so no
        // stale icon remains.
        when (Enums.WorkflowAction.fromCode(simpleTimeEntries[colPosition].workflowState)) {
            Enums.WorkflowAction.Submit -> {
                holder.imgViewWorkFlowStateTimeCard.setImageResource(R.drawable.ic_submit_icon)
            }
            Enums.WorkflowAction.Approve -> {
                holder.imgViewWorkFlowStateTimeCard.setImageResource(R.drawable.ic_approved)

            }
            Enums.WorkflowAction.Forward -> {
                holder.imgViewWorkFlowStateTimeCard.setImageResource(R.drawable.ic_forward)

            }
            Enums.WorkflowAction.Reject -> {
                holder.imgViewWorkFlowStateTimeCard.setImageResource(R.drawable.ic_unbilled)
            }
            else -> {
                holder.imgViewWorkFlowStateTimeCard.setImageDrawable(null)
            }

        }

        // A null billable value takes the else branch and is drawn red.
        if(simpleTimeEntries[colPosition].billable == true) {
            holder.viewBillableTimeCard.setBackgroundColor(Color.GREEN)
        }
        else
            holder.viewBillableTimeCard.setBackgroundColor(Color.RED)

        // When the ID equals this constant, the bar is always hidden. Otherwise the same
        // preference that controls the icon decides.
        if(simpleTimeEntries[colPosition].timeEntry_ID != "00000000-0000-0000-0000-000000000000"){
            val showSubmitIconForTimeCard =
                NonPersistantPrefs.getShowSubmitStatusInTimeCard(holder.imgViewWorkFlowStateTimeCard.context)

            if (showSubmitIconForTimeCard) {
                holder.viewBillableTimeCard.visibility = View.VISIBLE

            }
            else {
                holder.viewBillableTimeCard.visibility = View.GONE
            }

        }
        else {
            holder.viewBillableTimeCard.visibility = View.GONE
        }

        // The listener captures this bind's colPosition. Because rebinding replaces it, the index
        // stays current for the position the cell was last bound to.
        holder.tcCellContainer.setOnClickListener {
            this.communicationDelegate?.onDateSelected(simpleTimeEntries[colPosition].date)
            val timeCardBottomSheet = TimeCardEditBottomSheet(
                Pair(rowPosition, colPosition),
                key,
                this.communicationDelegate
            )
            timeCardBottomSheet.show(this.childFragmentManager, timeCardBottomSheet.tag)
        }
    }


    /**
     * The count follows the list's current size, so a change to that list takes effect on the next
     * layout pass.
     */
    override fun getItemCount(): Int = simpleTimeEntries.size

}
