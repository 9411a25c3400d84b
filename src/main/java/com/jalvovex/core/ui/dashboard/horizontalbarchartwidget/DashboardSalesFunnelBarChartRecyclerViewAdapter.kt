/*
 * Binds HorizontalGraphModel rows into sales-funnel items, each showing two header texts, an
 * opportunity count and a bar centred within a ProgressBar. The secondary progress marks where the
 * segment ends and the primary progress marks the margin before it, so a value of p percent
 * becomes a centred segment p wide. updateNextPage swaps both mObjects and lineItems before a full
 * refresh, and binding and counting read lineItems only.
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

class DashboardSalesFunnelBarChartRecyclerViewAdapter @JvmOverloads constructor(
    internal var mContext: Context,
    internal var lineItems: List<HorizontalGraphModel>,
    private val showLabels: Boolean = false
) : RecyclerViewArrayAdapter<Any?, RecyclerView.ViewHolder>(lineItems.toList()) {

    override fun update(updatedModel: Any?) {
        TODO("not implemented")
    }

    /**
     * Both stores must change together, because getItemCount and onBindViewHolder use lineItems
     * while the base class holds mObjects.
     */
    fun updateNextPage(items: List<HorizontalGraphModel>) {
        mObjects = items
        lineItems = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardSalesFunnelBarChartRecyclerViewAdapter.ViewHolder {

        val view =
            LayoutInflater.from(parent.context)
                .inflate(
                R.layout.sales_funnel_horizontal_bar_chart_item_progress,
                    parent,
                    false
                )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemHolder = holder as ViewHolder
        val lineItem = lineItems[position]
        // progressBarValue must be non-null, or the !! throws. For example, 40 leaves a margin of
        // 60, so primary is 30 and secondary is 70, which gives a segment from 30 to 70. Values of
        // 100 or more give primary 0 and secondary 100. Fractions are truncated: 35 gives 32.5 and
        // 67.5, which are set as 32 and 67.
        var primaryProgress = lineItem.progressBarValue!!.toDouble()
        var secondaryProgress = 0.0
        if (primaryProgress < 100) {
            // Centre the bar: the primary part is the empty margin on each side
            val nPercentage = 100 - primaryProgress
            secondaryProgress = primaryProgress + nPercentage / 2
            primaryProgress = nPercentage / 2
        } else {
            secondaryProgress = 100.0
            primaryProgress = 0.0
        }
        // Before Android O, both header texts are set to 14 sp on every bind. On newer versions
        // the layout's size is kept.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            itemHolder.textViewHBCValue1.textSize = 14F
            itemHolder.textViewHBCValue2.textSize = 14F
        }
        // The first header shows labelValue1 and the second shows value2, while the count view
        // shows value1.
        itemHolder.textViewHBCValue1.text = lineItem.labelValue1
        itemHolder.textViewHBCValue2.text = lineItem.value2
        itemHolder.tvOpportunityCount.text = lineItem.value1
        itemHolder.progressBarHBC.secondaryProgress = secondaryProgress.toInt()
        itemHolder.progressBarHBC.progress = primaryProgress.toInt()
    }

    override fun getItemCount(): Int {
        return lineItems.size
    }

    inner class ViewHolder
    internal constructor(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewHBCValue1 = mView.findViewById(R.id.tvHeader1) as TextView
        val textViewHBCValue2 = mView.findViewById(R.id.tvHeader2) as TextView
        val tvOpportunityCount = mView.findViewById(R.id.tvOpportunityCount) as TextView
        val progressBarHBC = mView.findViewById(R.id.progressBarHBC) as ProgressBar

    }
}
