/*
 * Binds a list of HorizontalGraphModel rows into RecyclerView items, each with an optional header,
 * up to three label/value groups and an optional coloured progress bar. updateNextPage replaces
 * both the base adapter's mObjects and the local lineItems before a full refresh. getItemCount and
 * onBindViewHolder read only lineItems, so the two lists must be swapped together. Each bind first
 * sets the row container's weightSum from which labels are present, then wires a click that opens
 * CRMHomeActivity for Prospect or Opportunity rows, then sets the visibility and text of the
 * header, groups and bar. The ViewHolder looks up its child views once, when it is created, and
 * keeps the inflated background's constant state for later binds.
 */
package com.jalvovex.core.ui.dashboard.horizontalbarchartwidget

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.CRMHomeActivity
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.NotificationModel
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.dashboard.models.HorizontalGraphModel

/**
 * showLabels shows or hides the label TextViews of all three groups in every row, and
 * dashBoardWidgetName picks how headers are worded; None shows them as given. The base adapter
 * gets its own copy of lineItems made by toList.
 */
class DashboardHorizontalBarChartRecyclerViewAdapter @JvmOverloads constructor(
    internal var mContext: Context,
    internal var lineItems: List<HorizontalGraphModel>,
    private val showLabels: Boolean = false,
    val dashBoardWidgetName: Enums.DashBoardWidgetName = Enums.DashBoardWidgetName.None
) : RecyclerViewArrayAdapter<Any?, RecyclerView.ViewHolder>(lineItems.toList()) {

    override fun update(updatedModel: Any?) {
        TODO("not implemented")
    }

    /**
     * Replaces the list in both stores and rebinds every row, because notifyDataSetChanged gives
     * RecyclerView no finer change information.
     */
    fun updateNextPage(items: List<HorizontalGraphModel>) {
        mObjects = items
        lineItems = items
        notifyDataSetChanged()
    }

    /**
     * attachToRoot is false because RecyclerView adds the item view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.performance_horizontal_bar_chart_item_progress,
                parent,
                false
            )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only this adapter's ViewHolder.
        val itemHolder = holder as ViewHolder
        val lineItem = lineItems[position]

        validateLineItemForGravity(lineItem, itemHolder)

        // A recycled view gets a new listener on each bind, which replaces the old one. Both
        // branches start CRMHomeActivity with a NotificationModel whose entry_ID is the row's
        // entity_id, and they differ only in the module enum they pass. Rows of any other module
        // ignore clicks.
        itemHolder.mView.setOnClickListener {

            if (lineItems[position].module == Enums.ModuleNames.Prospect.code) {
                val notificationModel = NotificationModel()
                notificationModel.entry_ID = lineItems[position].entity_id
                val intent = Intent(mContext, CRMHomeActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Prospect)
                intent.putExtra("com.jalvovex.core.ui.key_model", notificationModel)
                mContext.startActivity(intent)
            } else if (lineItems[position].module == Enums.ModuleNames.Opportunity.code) {
                val notificationModel = NotificationModel()
                notificationModel.entry_ID = lineItems[position].entity_id
                val intent = Intent(mContext, CRMHomeActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Opportunity)
                intent.putExtra("com.jalvovex.core.ui.key_model", notificationModel)
                mContext.startActivity(intent)
            }
        }

        // Views are recycled, so each branch sets visibility explicitly; otherwise a row could
        // keep the header state of the row it last showed.
        if (lineItem.header == null) {
            itemHolder.textViewHBCHeaderLabel.visibility = View.GONE
        } else {

            itemHolder.textViewHBCHeaderLabel.visibility = View.VISIBLE

            when (dashBoardWidgetName) {
                Enums.DashBoardWidgetName.None -> {
                    itemHolder.textViewHBCHeaderLabel.text = lineItem.header
                }
                Enums.DashBoardWidgetName.PaidTimeOffAndCompHoursBarChart -> {
                    // For this widget, a header equal to the vacation or sick string is replaced
                    // by the LabelStore main label for the Company module under that same string.
                    // Any other header is shown unchanged. A new LabelStore is built on every
                    // bind.
                    if (lineItem.header == mContext.getString(R.string.vacation)) {
                        itemHolder.textViewHBCHeaderLabel.text =
                            LabelStore(mContext).getMainLabelFor(
                                Enums.ModuleNames.Company,
                                mContext.getString(R.string.vacation)
                            )
                    } else if (lineItem.header == mContext.getString(R.string.sick)) {
                        itemHolder.textViewHBCHeaderLabel.text =
                            LabelStore(mContext).getMainLabelFor(
                                Enums.ModuleNames.Company,
                                mContext.getString(R.string.sick)
                            )
                    } else {
                        itemHolder.textViewHBCHeaderLabel.text = lineItem.header
                    }
                }
                else -> {
                    itemHolder.textViewHBCHeaderLabel.text = lineItem.header
                }
            }
        }
        // A null label hides the whole group, value included, even when the matching labelValue is
        // set.
        if (lineItem.label1 != null) {
            itemHolder.llhorizontalBarChartContainerGp1.visibility = View.VISIBLE
            itemHolder.textViewHBCLabel1.text = lineItem.label1
            itemHolder.textViewHBCValue1.text = lineItem.labelValue1
        } else {
            itemHolder.llhorizontalBarChartContainerGp1.visibility = View.GONE
        }

        if (lineItem.label2 != null) {
            itemHolder.llhorizontalBarChartContainerGp2.visibility = View.VISIBLE
            itemHolder.textViewHBCLabel2.text = lineItem.label2
            itemHolder.textViewHBCValue2.text = lineItem.labelValue2
        } else {
            itemHolder.llhorizontalBarChartContainerGp2.visibility = View.GONE
        }

        if (lineItem.label3 != null) {
            itemHolder.llhorizontalBarChartContainerGp3.visibility = View.VISIBLE
            itemHolder.textViewHBCLabel3.text = lineItem.label3
            itemHolder.textViewHBCValue3.text = lineItem.labelValue3
        } else {
            itemHolder.llhorizontalBarChartContainerGp3.visibility = View.GONE
        }

        // This runs after the group visibility is set and touches only the label TextViews. With
        // showLabels false, the groups stay visible and show only their values.
        if (showLabels) {
            itemHolder.textViewHBCLabel1.visibility = View.VISIBLE
            itemHolder.textViewHBCLabel2.visibility = View.VISIBLE
            itemHolder.textViewHBCLabel3.visibility = View.VISIBLE
        } else {
            itemHolder.textViewHBCLabel1.visibility = View.GONE
            itemHolder.textViewHBCLabel2.visibility = View.GONE
            itemHolder.textViewHBCLabel3.visibility = View.GONE
        }

        // A bar row gets a new Drawable built from the saved default background, which undoes the
        // grey set for bar-less rows if this view showed one before. When progressBarValue is set,
        // color must hold a drawable resource id, or the !! throws.
        if (lineItem.progressBarValue != null) {
            itemHolder.progressBarHBC.visibility = View.VISIBLE
            itemHolder.mView.background = itemHolder.defaultBackground?.newDrawable()
            itemHolder.progressBarHBC.progress = lineItem.progressBarValue!!
            itemHolder.progressBarHBC.progressDrawable =
                mContext.resources.getDrawable(lineItem.color!!)
        } else {
            itemHolder.progressBarHBC.visibility = View.GONE
            itemHolder.mView.setBackgroundColor(mContext.resources.getColor(R.color.pie_grey))
        }
    }

    /**
     * Only the last assignment that runs counts, and the initial 67 is always overwritten. All
     * three labels present gives 100. A null label2 or label3 gives 67, whatever label1 is. Only a
     * null label1 with label2 and label3 both present gives 66.
     */
    private fun validateLineItemForGravity(lineItem: HorizontalGraphModel, holder: ViewHolder) {

        var weightSum = 67F
        if (lineItem.label1 == null)
            weightSum = 66F
        else
            weightSum = 100F

        if (lineItem.label2 == null)
            weightSum = 67F

        if (lineItem.label3 == null)
            weightSum = 67F

        holder.llhorizontalBarChartContainer.weightSum = weightSum
    }

    override fun getItemCount(): Int {
        return lineItems.size
    }

    inner class ViewHolder
    internal constructor(val mView: View) : RecyclerView.ViewHolder(mView) {
        // This is read before any bind changes the background, so it holds the layout's own
        // background. If the layout has none, it is null, and a bound bar row then gets a null
        // background.
        val defaultBackground = mView.background?.constantState
        val textViewHBCHeaderLabel = mView.findViewById(R.id.textViewHBCHeaderLabel) as TextView
        val textViewHBCLabel1 = mView.findViewById(R.id.textViewHBCLabel1) as TextView
        val textViewHBCLabel2 = mView.findViewById(R.id.textViewHBCLabel2) as TextView
        val textViewHBCLabel3 = mView.findViewById(R.id.textViewHBCLabel3) as TextView
        val textViewHBCValue1 = mView.findViewById(R.id.textViewHBCValue1) as TextView
        val textViewHBCValue2 = mView.findViewById(R.id.textViewHBCValue2) as TextView
        val textViewHBCValue3 = mView.findViewById(R.id.textViewHBCValue3) as TextView
        val progressBarHBC = mView.findViewById(R.id.progressBarHBC) as ProgressBar
        // This id is resolved from com.bqecore.R, not from the com.jalvovex.core.R used for the other
        // views.
        val llhorizontalBarChartContainer =
            mView.findViewById(com.bqecore.R.id.llhorizontalBarChartContainer) as LinearLayout
        val llhorizontalBarChartContainerGp1 =
            mView.findViewById(R.id.llhorizontalBarChartContainerGp1) as LinearLayout
        val llhorizontalBarChartContainerGp2 =
            mView.findViewById(R.id.llhorizontalBarChartContainerGp2) as LinearLayout
        val llhorizontalBarChartContainerGp3 =
            mView.findViewById(R.id.llhorizontalBarChartContainerGp3) as LinearLayout
    }
}
