/*
 * Draws a list where each row shows an employee ID above a horizontal stacked bar, with one
 * coloured segment per opportunity stage. On each bind the adapter finds the largest stage-count
 * total across all rows. It then builds the segments at runtime: two guidelines mark each
 * segment's start and end as fractions of that maximum, and a coloured FrameLayout with a count
 * label is constrained between them. The ViewHolder keeps the views added at each bind so that a
 * recycled row can remove them first.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.currentopportunity

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.models.CurrentOpportunitiesModelItem
import com.jalvovex.core.crm.models.OpportunityStageModel
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter

/**
 * The same list goes to the base adapter and is also held here. getItemCount and binding read only
 * the local property, so both copies must stay in step, as updateNextPage keeps them.
 */
class CurrentOpportunityWidgetRecyclerViewAdapter(
    private val mContext: Context,
    internal var currentOpportunitiesModelItems: List<CurrentOpportunitiesModelItem>,
    internal var stages: ArrayList<OpportunityStageModel>?,
) : RecyclerViewArrayAdapter<Any, RecyclerView.ViewHolder>(currentOpportunitiesModelItems as List<Any>) {

    /**
     * Largest per-row sum of StageCount, recomputed at the start of every bind. It is the
     * denominator for every segment fraction, so bars are scaled against the busiest row instead
     * of each filling its own width.
     */
    private var totalStageCount: Double =0.0

    override fun update(updatedModel: Any) {

    }

    /**
     * Replaces both list references and redraws every row. The scale depends on all rows, so a
     * full refresh keeps the bars comparable.
     */
    fun updateNextPage(items: List<CurrentOpportunitiesModelItem>) {
        mObjects = items
        currentOpportunitiesModelItems = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater =
            LayoutInflater.from(parent.context)
        val view: View =
            inflater.inflate(R.layout.dashboard_sales_velocity_widget_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return this.currentOpportunitiesModelItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val getEmployeeOpportunityData = (holder as ViewHolder)
        val employeeStagesData=this.currentOpportunitiesModelItems[position]
        getEmployeeOpportunityData.tvEmployeeName.text =employeeStagesData.EmployeeID

        // The largest row total is the scale used for every row's bar
        totalStageCount=0.0
        // With rows summing to 4 and 10 the scale is 10, so the first row's bar ends at 0.4 of the
        // width. A null opportunityInfo counts as 0, but its entries must not be null.
        for (row in currentOpportunitiesModelItems) {
            var rowCount = 0.0
            row.opportunityInfo?.forEach { rowCount += it!!.StageCount }
            if (rowCount > totalStageCount) totalStageCount = rowCount
        }
        // A recycled holder still carries the guidelines and segments of its previous row.
        // Removing them first keeps bars from piling up.
        getEmployeeOpportunityData.barViews.forEach { getEmployeeOpportunityData.parentLayout.removeView(it) }
        getEmployeeOpportunityData.barViews.clear()
        // Running end of the bar so far, as a fraction of the scale.
        var initialCount = 0.0f
        employeeStagesData.let {
            for ((index, stagesCount) in it.opportunityInfo.orEmpty().withIndex()) {
                val guideLine = getNewGuideline(context = mContext, orientation = 1)
                getEmployeeOpportunityData.parentLayout.addView(guideLine)
                val guideLine1 = getNewGuideline(context = mContext, orientation = 1)
                getEmployeeOpportunityData.parentLayout.addView(guideLine1)
                // Positions are cumulative fractions of the scale. With stage counts 2, 3 and 5
                // and a total of 10, the end guidelines sit at 0.2, 0.5 and 1.0. When the total is
                // zero every segment gets a fraction of 0.
                val stageCount = stagesCount!!.StageCount
                val fraction = if (totalStageCount > 0.0) stageCount / totalStageCount else 0.0
                initialCount += fraction.toFloat()
                guideLine.setGuidelinePercent(initialCount)
                // Later segments start at the running total minus their own fraction, which is
                // where the previous segment ended.
                if (index == 0) {
                    guideLine1.setGuidelinePercent(0.0f)
                } else {
                    guideLine1.setGuidelinePercent((initialCount - fraction).toFloat())
                }

                val constraintSet = ConstraintSet()
                val allpha = FrameLayout(mContext)
                val tv = TextView(mContext)
                tv.setTextColor(Color.parseColor("#FFFFFF"))
                tv.gravity = Gravity.CENTER
                tv.text = Math.round(stagesCount.StageCount.toDouble()).toString()
                // The tag holds the stage ID and the unrounded count, shown in a short toast on
                // tap. The label itself shows the rounded count.
                tv.tag = stagesCount.OpportunityStageID + " : " + stagesCount.StageCount
                tv.setOnClickListener { view ->
                    Toast.makeText(mContext, view.tag.toString(), Toast.LENGTH_SHORT).show()
                }
                allpha.addView(tv)
                allpha.id = View.generateViewId()


                // Colour the segment with its stage's colour, or grey when no matching stage is found
                try {
                    // A null stages list, no stage with this ID, or a hex that Color.parseColor
                    // rejects all throw inside this block and fall back to grey. When several
                    // stages match, the first is used.
                    val hex= stages!!.filter { s -> s.opportunityStageID==stagesCount.OpportunityStageID  }
                    allpha.setBackgroundColor(Color.parseColor(hex[0].hex))
                }catch (e:Exception){
                    allpha.setBackgroundColor(Color.parseColor("#dee0e2"))

                }
                    // The segment is inserted at child position index and recorded in barViews
                    // with both guidelines, so the next bind of this holder removes all three.
                    getEmployeeOpportunityData.parentLayout.addView(allpha, index)
                    getEmployeeOpportunityData.barViews.addAll(listOf(guideLine, guideLine1, allpha))
                    allpha.layoutParams.height = 60
                    // A width of 0 lets the START and END constraints set the segment's width,
                    // stretching it between the two guidelines.
                    allpha.layoutParams.width = 0
                    // The set is cloned after the new views are added, so it includes them, and
                    // applyTo writes the connections back. The segment hangs below the name and
                    // spans from guideLine1 to guideLine.
                    constraintSet.clone(getEmployeeOpportunityData.parentLayout)
                    if (index == 0) {
                        constraintSet.connect(
                            allpha.id,
                            ConstraintSet.TOP,
                            getEmployeeOpportunityData.tvEmployeeName.id,
                            ConstraintSet.BOTTOM,
                            0
                        )
                        constraintSet.connect(
                            allpha.id,
                            ConstraintSet.START,
                            guideLine1.id,
                            ConstraintSet.START,
                            0
                        )
                        constraintSet.connect(
                            allpha.id,
                            ConstraintSet.END,
                            guideLine.id,
                            ConstraintSet.START,
                            0
                        )

                    } else {
                        constraintSet.connect(
                            allpha.id,
                            ConstraintSet.TOP,
                            getEmployeeOpportunityData.tvEmployeeName.id,
                            ConstraintSet.BOTTOM,
                            0
                        )
                        constraintSet.connect(
                            allpha.id,
                            ConstraintSet.START,
                            guideLine1.id,
                            ConstraintSet.START,
                            0
                        )
                        constraintSet.connect(
                            allpha.id,
                            ConstraintSet.END,
                            guideLine.id,
                            ConstraintSet.START,
                            0
                        )
                    }
                    constraintSet.applyTo(getEmployeeOpportunityData.parentLayout)
                }


            }
    }

    /**
     * Gives the guideline a fresh view id so constraints can refer to it. The caller sets its
     * percent and adds it to the layout.
     */
    private fun getNewGuideline(context: Context, orientation: Int): Guideline {
        val guidelineForTopOfView = Guideline(context)
        guidelineForTopOfView.id = Guideline.generateViewId()

        val layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.orientation = orientation

        guidelineForTopOfView.layoutParams = layoutParams
        return guidelineForTopOfView
    }

    /**
     * barViews holds the runtime views this holder owns until its next bind.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        var tvEmployeeName: TextView
        var parentLayout: ConstraintLayout
        val barViews = ArrayList<View>()

        init {
            tvEmployeeName = mView.findViewById(R.id.tvEmployeeName)
            parentLayout = mView.findViewById(R.id.cl)
        }
    }
}
