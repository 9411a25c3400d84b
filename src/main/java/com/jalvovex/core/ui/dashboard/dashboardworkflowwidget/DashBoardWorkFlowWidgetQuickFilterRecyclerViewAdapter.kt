/*
 * Shows a row of quick filter chips, each labelled with the first entry of its LocalViewModel's
 * values, with the selection kept in the shared model list rather than in the holders. A click
 * clears isSelected on every model and sets it on those whose propertyGuid matches the clicked
 * one. It then passes the whole list to the listener and rebinds every row, so each chip's
 * background reflects the new selection.
 */
package com.jalvovex.core.ui.dashboard.dashboardworkflowwidget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.ui.dashboard.HorizontalItemClickListener
import com.jalvovex.core.ui.filter.add.filtertype.LocalViewModel

class DashBoardWorkFlowWidgetQuickFilterRecyclerViewAdapter(private val quickFilterModels: ArrayList<LocalViewModel>, internal var mContext: Context, internal var listener: HorizontalItemClickListener) :
    RecyclerView.Adapter<DashBoardWorkFlowWidgetQuickFilterRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.horizontal_recycler_view_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.quickFilterModel = quickFilterModels[position]
        // A model with null or empty values gets an empty label instead of the text "null".
        holder.textViewFilterItem.text = holder.quickFilterModel?.values?.getOrNull(0)?.toString()?:
                ""
        // The chip view's tag holds the row's propertyGuid.
        holder.textViewFilterItem.tag = holder.quickFilterModel!!.propertyGuid

        // A null isSelected is drawn the same as false, with the unselected background.
        if (holder.quickFilterModel!!.isSelected != null) {
            if (holder.quickFilterModel!!.isSelected!!) {
                holder.mView.background = mContext.resources.getDrawable(R.drawable.round_edge_chip_background)
            } else {
                holder.mView.background = mContext.resources.getDrawable(R.drawable.round_bell_image_background)
            }
        } else {
            holder.mView.background = mContext.resources.getDrawable(R.drawable.round_bell_image_background)
        }

        holder.mView.setOnClickListener {

            // Matching is by propertyGuid, not by position, so models sharing a guid are all
            // selected together.
            for (quickFilterModel in quickFilterModels) {
                quickFilterModel.isSelected = false
                if (quickFilterModel.propertyGuid == holder.quickFilterModel!!.propertyGuid) {
                    quickFilterModel.isSelected = true
                }
            }
            listener.onHorizontalItemClicked(quickFilterModels)
            // Every row is rebound, because the previously selected chip must also switch its
            // background.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return quickFilterModels.size
    }

    /**
     * quickFilterModel is reassigned on each bind, so a recycled holder's click handler always
     * reads the model currently shown.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewFilterItem: TextView
        var quickFilterModel: LocalViewModel? = null

        init {
            textViewFilterItem = mView.findViewById<View>(R.id.textViewFilterItem) as TextView
        }
    }
}
