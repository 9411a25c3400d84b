/*
 * Lists one DashBoardWorkFlowWidgetModel per row, each with a header showing employeeID and a
 * nested vertical list of that row's submission details. A row is expanded unless its employeeID
 * is in collapsedIds. A tap on the header's trailing arrow toggles that set and redraws. A tap
 * elsewhere on the header opens ReminderMoreDetailActivity, but only when the first submission is
 * a time entry or an expense log. updateNextPage replaces the data held by both the base class and
 * this adapter.
 */
package com.jalvovex.core.ui.dashboard.dashboardworkflowwidget

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.DashBoardWorkFlowWidgetModel
import com.jalvovex.core.model.SubmissionDetail
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.notifandreminders.ReminderMoreDetailActivity

import java.io.Serializable

class DashBoardWorkFlowWidgetRecyclerViewAdapter(
    var mValues: ArrayList<DashBoardWorkFlowWidgetModel>,
    var mContext: Context,
    private val downloadDashBoardWorkFlowWidget: DashBoardWidgetWorkFlowFragment,
    var module: Enums.ModuleNames?
) :

    RecyclerViewArrayAdapter<Any, RecyclerView.ViewHolder>(
        mValues.toList()
    ) {

    /**
     * Binding reads mValues, so both it and mObjects are replaced before notifying. The argument
     * must be an ArrayList of models because it is cast to one.
     */
    fun updateNextPage(items: List<DashBoardWorkFlowWidgetModel>) {
        mObjects = items
        mValues = items as ArrayList<DashBoardWorkFlowWidgetModel>
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.dash_fragment_workflow_widget, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mHolder = holder as ViewHolder

        mHolder.mItem = mValues[position]
        mHolder.textViewDashBoardWfWidgetName.text = mValues[position].employeeID
        // Collapse state is keyed by employeeID rather than position, so it follows the data
        // across recycled holders. An id never toggled is expanded, and rows with the same id
        // share one state.
        val expanded = !collapsedIds.contains(mValues[position].employeeID)
        mHolder.recyclerView.visibility = if (expanded) View.VISIBLE else View.GONE
        mHolder.textViewDashBoardWfWidgetName.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (expanded) R.drawable.arrow_up else R.drawable.ic_expand_more_black_24dp,
            0
        )
        val list = mHolder.recyclerView
        list.layoutManager = LinearLayoutManager(mContext)

        // A row with null submissionDetails still gets an adapter, built over an empty list. The
        // adapter field keeps only the one built by the latest bind.
        adapter =
            if (mHolder.mItem!!.submissionDetails != null) {
                DashBoardWfWidgetSubmissionListRecyclerViewAdapter(
                    mContext,
                    mHolder.mItem!!.submissionDetails,
                    downloadDashBoardWorkFlowWidget
                )
            } else {
                DashBoardWfWidgetSubmissionListRecyclerViewAdapter(
                    mContext,
                    arrayListOf<SubmissionDetail>(),
                    downloadDashBoardWorkFlowWidget
                )
            }

        mHolder.recyclerView.adapter = adapter


        // Every event is consumed, and only ACTION_UP acts. Example: with right 400 and
        // totalPaddingRight 60, an up at rawX 340 or more toggles the row, and anything less is
        // treated as a tap on the text.
        mHolder.mView.findViewById<TextView>(R.id.textViewDashBoardWfWidgetName).setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // A tap on the trailing drawable toggles the submission list
                if (event.rawX >= (mHolder.mView.findViewById<TextView>(R.id.textViewDashBoardWfWidgetName).right - mHolder.mView.findViewById<TextView>(
                        R.id.textViewDashBoardWfWidgetName
                    ).totalPaddingRight)
                ) {
                    // Expanded rows show arrow_up and collapsed rows show ic_expand_more.
                    // Rows start expanded. The collapsed ones are kept per employeeID and applied
                    // in onBindViewHolder.
                    if (mHolder.recyclerView.visibility == View.GONE) {
                        // collapsedIds is updated before the redraw so the next bind agrees with
                        // it. The visibility and arrow are also set here, so this holder changes
                        // at once.
                        collapsedIds.remove(mHolder.mItem!!.employeeID)
                        notifyDataSetChanged()
                        mHolder.recyclerView.visibility = View.VISIBLE
                        mHolder.textViewDashBoardWfWidgetName.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.arrow_up,
                            0
                        )
                    } else {
                        // Adding the id makes every later bind of this employee draw the row
                        // collapsed with the expand-more arrow.
                        collapsedIds.add(mHolder.mItem!!.employeeID)
                        notifyDataSetChanged()
                        mHolder.recyclerView.visibility = View.GONE
                        mHolder.textViewDashBoardWfWidgetName.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_expand_more_black_24dp,
                            0
                        )
                    }
                    return@setOnTouchListener true
                }
                else
                {
                    // Rows without submissions consume the tap and do nothing.
                    if (mHolder.mItem!!.submissionDetails?.isNotEmpty() == true)
                    {
                        // Only the first submission's entityType is checked. Other types consume
                        // the tap without opening anything.
                        if (mHolder.mItem!!.submissionDetails[0].entityType != Enums.ModuleNames.TimeEntry.code && mHolder.mItem!!.submissionDetails[0].entityType != Enums.ModuleNames.ExpenseLog.code)
                            return@setOnTouchListener true
                        val productIntent = Intent(mContext, ReminderMoreDetailActivity::class.java)
                        // The GUID extra carries the workflowAction reminder code, and KEY_VALUE
                        // carries the row's employee_ID.
                        productIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", Enums.ReminderType.workflowAction.code)
                        productIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", module as Serializable?)
                        productIntent.putExtra("com.jalvovex.core.ui.KEY_VALUE", mHolder.mItem!!.employee_ID)
                        mContext.startActivity(productIntent)
                    }
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener true
        }
    }

    override fun update(updatedModel: Any) {

    }

    private var adapter: DashBoardWfWidgetSubmissionListRecyclerViewAdapter? = null

    /**
     * Holds the employeeIDs of collapsed rows. When it is empty, every row is expanded.
     */
    private val collapsedIds = HashSet<Any?>()

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewDashBoardWfWidgetName: TextView = mView.findViewById<View>(com.bqecore.R.id.textViewDashBoardWfWidgetName) as TextView
        val recyclerView: RecyclerView = mView.findViewById<View>(com.bqecore.R.id.list) as RecyclerView

        var mItem: DashBoardWorkFlowWidgetModel? = null

        override fun toString(): String {
            // Appends the header text to the default holder description.
            return super.toString() + " '" + textViewDashBoardWfWidgetName.text + "'"
        }
    }

}
