/*
 * Shows a list of HorizontalGraphModel rows in a RecyclerView, each as a horizontal progress bar
 * with three text labels. onCreateViewHolder inflates the row layout, and ViewHolder looks up its
 * views once. onBindViewHolder then scales each row's value2 and value3 against the first row's
 * value3, picks a bar drawable from their signs and fills the labels. lineItems is the list used
 * for binding and counting, and updateNextPage keeps it and the base adapter's mObjects in step.
 */
package com.jalvovex.core.ui.dashboard.horizontalbarchartwidget

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.dashboard.models.HorizontalGraphModel

import kotlin.math.abs

/**
 * The base adapter gets a copy of lineItems, so a new list must come through updateNextPage to
 * keep both lists aligned.
 */
class DashboardAccountsHorizontalBarChartRecyclerViewAdapter @JvmOverloads constructor(internal var mContext: Context, internal var lineItems: List<HorizontalGraphModel>, private val showLabels: Boolean = false) : RecyclerViewArrayAdapter<Any, RecyclerView.ViewHolder>(lineItems.toList()) {

    /**
     * Replaces the whole list rather than appending to it, then redraws every row.
     */
    fun updateNextPage(items: List<HorizontalGraphModel>) {
        this.mObjects = items
        this.lineItems = items
        notifyDataSetChanged()
    }

    override fun update(updatedModel: Any) {
        TODO("not implemented")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.accounting_horizontal_bar_chart_item_progress, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ViewHolder
        val item = lineItems[position]

        // Progress values are scaled against the first item's value3 unless it is negative
        var progress1: Double
        var progress2: Double
        // Every row is scaled by row 0, so row 0 is read on each bind. For example, with first
        // value3 = 200 and a row with value3 = 50 and value2 = 30, the secondary bar gets 25 and
        // the primary bar gets 15. If the first value3 is negative, the secondary bar is set to
        // 100 and the primary bar to the row's own |value2|/|value3|, so value2 = -30 and value3 =
        // -60 gives 50.
        if(lineItems.get(0).value3!!.toDouble()<0)
        {
            progress2 = 100.0
            progress1 = (abs(item.value2!!.toDouble())/ abs(item.value3!!.toDouble())*100)
        }
        else {
            progress2 = (abs(item.value3!!.toDouble())/ abs(lineItems.get(0).value3!!.toDouble())*100)
            progress1 = (abs(item.value2!!.toDouble())/ abs(lineItems.get(0).value3!!.toDouble())*100)
        }
        // The final else covers two cases: value3 = 0 with value2 < 0, and value3 < 0 with value2
        // >= 0.
        if(item.value3!!.toDouble() >= 0 && item.value2!!.toDouble() >= 0) {
            holder.progressBarHBC.progressDrawable =
                mContext.resources.getDrawable(R.drawable.progress_acounting_both_positive)
        } else if(item.value3!!.toDouble() < 0 && item.value2!!.toDouble() < 0){
            holder.progressBarHBC.progressDrawable =
                mContext.resources.getDrawable(R.drawable.progress_acounting_both_negative)
        }else if(item.value3!!.toDouble() > 0 && item.value2!!.toDouble() < 0){
            holder.progressBarHBC.progressDrawable =
                mContext.resources.getDrawable(R.drawable.progress_acounting_positive_negative)
        } else {
            holder.progressBarHBC.progressDrawable =
                mContext.resources.getDrawable(R.drawable.progress_acounting_negative_positive)
        }
        // Below API 26 the three labels are set to 14sp. From API 26 on, the layout's own sizes
        // are kept.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            holder.textViewHBCValue1.textSize = 14f
            holder.textViewHBCValue2.textSize = 14f
            holder.textViewHBCValue3.textSize = 14f
        }

        holder.textViewHBCValue1.text = item.labelValue1
        holder.textViewHBCValue2.text = item.labelValue2
        holder.textViewHBCValue3.text = item.labelValue3

        // toInt truncates toward zero, and ProgressBar clamps values above its max.
        holder.progressBarHBC.secondaryProgress = progress2.toInt()
        holder.progressBarHBC.progress = progress1.toInt()
    }

    override fun getItemCount(): Int {
        return lineItems.size
    }

    /**
     * Finds the four views once per inflated row, so binding only assigns values.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewHBCValue1: TextView = mView.findViewById(R.id.tvHeader1)
        val textViewHBCValue2: TextView = mView.findViewById(R.id.tvHeader2)
        val textViewHBCValue3: TextView = mView.findViewById(R.id.tvHeader3)
        val progressBarHBC: ProgressBar = mView.findViewById(R.id.progressBarHBC)
    }
}
