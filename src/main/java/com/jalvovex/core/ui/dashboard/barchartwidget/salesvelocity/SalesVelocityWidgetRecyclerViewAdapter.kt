/*
 * Draws a horizontal stacked bar for each employee row. Each velocity item becomes a coloured
 * FrameLayout that shows its rounded average days. Each segment sits between two vertical
 * guidelines, placed at running shares of the largest row total, so all rows use one scale. Views
 * added during a bind are recorded in the holder's addedViews and removed on the next bind of that
 * holder. updateNextPage swaps in a new item list and redraws everything.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.salesvelocity

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.models.OpportunityStageModel
import com.jalvovex.core.crm.models.SalesVelocityModelItem
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter

class SalesVelocityWidgetRecyclerViewAdapter(
    mContext: Context,
    salesVelocityModelItems: List<SalesVelocityModelItem>,
    stages: ArrayList<OpportunityStageModel>?
) : RecyclerViewArrayAdapter<Any?, RecyclerView.ViewHolder?>(salesVelocityModelItems) {
    private val mContext: Context = mContext

    internal var salesVelocityModelItems: List<SalesVelocityModelItem>

    /**
     * Holds the largest sum of AverageDays over all rows. It is recomputed on every bind and
     * divides each segment's days.
     */
    private var totalDays: Double = 0.0

    internal var stages: ArrayList<OpportunityStageModel>? = null

    /**
     * Sets the base class's mObjects and the local list together, because getItemCount and binding
     * read only the local list.
     */
    fun updateNextPage(items: List<SalesVelocityModelItem>) {
        mObjects = items
        this.salesVelocityModelItems = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.dashboard_sales_velocity_widget_list_item, parent, false)
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return salesVelocityModelItems.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder returns this adapter's ViewHolder for every
        // view type.
        val viewHolder: ViewHolder = holder as ViewHolder
        val model: SalesVelocityModelItem = salesVelocityModelItems[position]
        viewHolder.tvEmployeeName.text = model.EmployeeID

        // Used as the segment height in raw pixels, not dp.
        val height = 60
        // The bar scale is taken from the largest row total of days
        // Reset before summing so that binding again does not add to the old total.
        totalDays = 0.0
        for (row in salesVelocityModelItems) {
            var rowDays = 0.0
            // A row with a null Velocity list adds nothing, but a null entry inside the list
            // throws at the !! operator.
            row.Velocity?.forEach { item -> rowDays += item!!.AverageDays }
            if (rowDays > totalDays) totalDays = rowDays
        }

        // Holders are recycled, so segments and guidelines from the last bind are removed first;
        // otherwise bars would pile up across rebinds.
        for (added in viewHolder.addedViews) viewHolder.parentLayout.removeView(added)
        viewHolder.addedViews.clear()

        val list = model.Velocity
        if (list != null && list.isNotEmpty()) {
            // Holds the running end position of the segments drawn so far, as a fraction of the
            // layout width.
            var previousPercent = 0f
            for (i in list.indices) {

                val guideline: Guideline = getNewGuideline(mContext, LinearLayout.VERTICAL)
                viewHolder.parentLayout.addView(guideline)
                viewHolder.addedViews.add(guideline)
                val previousGuideline = getNewGuideline(mContext, LinearLayout.VERTICAL)

                viewHolder.parentLayout.addView(previousGuideline)
                viewHolder.addedViews.add(previousGuideline)

                val guideline1 = list[i]
                val days = guideline1!!.AverageDays
                // Example: the largest row total is 40 days and this row has items of 10 and 20
                // days. Segment one spans 0 to 0.25 and segment two spans 0.25 to 0.75, leaving
                // the rest blank. A zero total gives zero-width segments instead of dividing by
                // zero.
                val share = if (totalDays > 0.0) days / totalDays else 0.0
                previousPercent += share.toFloat()
                guideline.setGuidelinePercent(previousPercent)
                if (i == 0) {


                    previousGuideline.setGuidelinePercent(0.0f)
                } else {
                    // The start guideline sits where the previous segment ended, so segments touch
                    // without gaps.
                    previousGuideline.setGuidelinePercent(
                        (previousPercent - share).toFloat())
                }


                val constraintSet = ConstraintSet()
                val imageView = FrameLayout(mContext)


                val textView = TextView(mContext)
                textView.setTextColor(Color.parseColor("#FFFFFF"))
                textView.gravity = Gravity.CENTER
                // Math.round on a Double returns a Long, so the label shows whole days. The tag
                // keeps the stage ID and exact days for the tap toast.
                textView.text = Math.round(guideline1.AverageDays).toString() + ""
                textView.tag =
                    guideline1.OpportunityStageID + " : " + guideline1.AverageDays + " day(s)"

                textView.setOnClickListener { v ->
                    Toast.makeText(
                        mContext,
                        v.tag.toString() + "",
                        Toast.LENGTH_SHORT
                    ).show()

                }
                imageView.addView(textView)

                imageView.id = View.generateViewId()
                // If stages is null, no stage matches the ID, or the hex cannot be parsed, the
                // exception is caught and the segment falls back to light grey.
                try {
                    val filteredStages = stages!!.filter { p ->
                        p.opportunityStageID == guideline1.OpportunityStageID
                    }

                    imageView.setBackgroundColor(
                        Color.parseColor(
                            filteredStages[0].hex
                        )
                    )
                } catch (ex: Exception) {
                    imageView.setBackgroundColor(Color.parseColor("#dee0e2"))
                }

                viewHolder.parentLayout.addView(imageView, i)
                viewHolder.addedViews.add(imageView)
                // addView has given the FrameLayout default layout params. A width of 0 means
                // match constraints in ConstraintLayout, so the segment stretches between its two
                // guidelines.
                val linearLayoutParams: ViewGroup.LayoutParams = imageView.layoutParams
                linearLayoutParams.height = height
                linearLayoutParams.width = 0
                // The clone must come after the new views are added, so the set knows their IDs.
                // Each loop pass re-clones, so earlier connections are kept.
                constraintSet.clone(viewHolder.parentLayout)




                // Both branches make the same three connections: the top goes under the employee
                // name, the start goes to the previous guideline, and the end goes to this
                // guideline.
                if (i == 0) {


                    constraintSet.connect(
                        imageView.id,
                        ConstraintSet.TOP,
                        viewHolder.tvEmployeeName.id,
                        ConstraintSet.BOTTOM,
                        0
                    )
                    constraintSet.connect(
                        imageView.id,
                        ConstraintSet.START,
                        previousGuideline.id,
                        ConstraintSet.START,
                        0
                    )
                    constraintSet.connect(
                        imageView.id,
                        ConstraintSet.END,
                        guideline.id,
                        ConstraintSet.START,
                        0
                    )
                } else {

                    constraintSet.connect(
                        imageView.id, ConstraintSet.TOP,
                        viewHolder.tvEmployeeName.id,
                        ConstraintSet.BOTTOM,
                        0
                    )

                    constraintSet.connect(
                        imageView.id, ConstraintSet.START,
                        previousGuideline.id,
                        ConstraintSet.START,
                        0
                    )
                    constraintSet.connect(
                        imageView.id, ConstraintSet.END,
                        guideline.id, ConstraintSet.START,
                        0
                    )
                }


                // Applying the set writes the constraints to the children of parentLayout,
                // including the segment just added.
                constraintSet.applyTo(viewHolder.parentLayout)


            }
        }
    }


    /**
     * Each guideline gets a fresh generated ID so ConstraintSet.connect can reference it.
     * LinearLayout.VERTICAL has the same value as ConstraintLayout's vertical orientation, so the
     * guideline is a vertical line positioned by a percent of the width.
     */
    private fun getNewGuideline(context: Context, orientation: Int): Guideline {
        val guideline = Guideline(context)
        guideline.id = View.generateViewId()
        val params: ConstraintLayout.LayoutParams =
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        params.orientation = orientation
        guideline.layoutParams = params
        return guideline
    }


    override fun update(updatedModel: Any?) {

    }

    inner class ViewHolder(val mView: View) :
        RecyclerView.ViewHolder(mView) {
        var tvEmployeeName: TextView = mView.findViewById(R.id.tvEmployeeName)

        var parentLayout: ConstraintLayout = mView.findViewById(R.id.cl)

        /**
         * Holds the views this adapter added to parentLayout in the last bind, so the next bind
         * can remove exactly those.
         */
        val addedViews = ArrayList<View>()


    }

    /**
     * Runs after the property initializers and stores the constructor arguments in the mutable
     * properties that binding reads.
     */
    init {
        this.salesVelocityModelItems = salesVelocityModelItems
        this.stages = stages
    }
}
