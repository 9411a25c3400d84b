/*
 * Shows one legend row per opportunity stage: the adapter copies the stage list, inflates a legend
 * item for each entry, and sets the stage ID as its label and the stage's hex string as the colour
 * swatch. At position 10 the label is the fixed text "Other", but the colour still comes from the
 * stage at that position.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.salesvelocity

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.models.OpportunityStageModel
import com.google.android.material.textview.MaterialTextView

class LegendsRecyclerViewAdapter(
    context: Context,
    stages: ArrayList<OpportunityStageModel>
) :
    RecyclerView.Adapter<LegendsRecyclerViewAdapter.ItemViewHolder>() {
    var stages: ArrayList<OpportunityStageModel>? = null

    var mcontext: Context

    init {
        // Building a new ArrayList means later adds or removals in the caller's list do not change
        // what the adapter shows. The stage objects themselves are still shared.
        this.stages = ArrayList(stages)
        mcontext = context

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.legends_list_item, parent, false)
        return ItemViewHolder(v)
    }

    override fun getItemCount(): Int {
        return stages!!.size
    }

    override fun onBindViewHolder(
        holder: ItemViewHolder,
        position: Int
    ) {
        // The eleventh legend groups the remaining stages
        if (position == 10) {
            holder.itemView.findViewById<MaterialTextView>(R.id.tvLegendName).text = "Other"
        } else {
            holder.itemView.findViewById<MaterialTextView>(R.id.tvLegendName).text = stages!!.get(position).opportunityStageID
        }
        // Color.parseColor throws on a string it cannot parse, so every stage shown here needs a
        // valid colour string such as "#RRGGBB".
        holder.itemView.findViewById<View>(R.id.ivLegendColor).setBackgroundColor(Color.parseColor(stages!!.get(position).hex))
    }

    inner class ItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
    }

}
