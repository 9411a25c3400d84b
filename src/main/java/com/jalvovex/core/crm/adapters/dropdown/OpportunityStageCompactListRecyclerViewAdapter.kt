/*
 * Shows a list of OpportunityStageModel items as one-line rows in a selection dialog, each row
 * showing the stage's opportunityStageID text. When a row is tapped, the hosting
 * BaseSelectionRvDialogFragment closes first, and then onItemSelectedListener receives the choice.
 * updateNextPage swaps in a new list and redraws the rows.
 */
package com.jalvovex.core.crm.adapters.dropdown

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.models.OpportunityStageModel
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.custom.OnItemSelectedListener
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment

/**
 * The base adapter gets a fresh copy of items from toList, or null when items is null. Every
 * element must be an OpportunityStageModel, because onBindViewHolder casts each item to that type.
 */
class OpportunityStageCompactListRecyclerViewAdapter(
        internal var onItemSelectedListener: OnItemSelectedListener? = null,
        private val mContext: Context,
        items: List<*>?,
        baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment
) : RecyclerViewArrayAdapter<Any, OpportunityStageCompactListRecyclerViewAdapter.ViewHolder>(items?.toList()) {

    internal var baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment? = baseSelectionRvDialogFragment

    init {
        mValues = items
    }

    companion object {
        private var mValues: List<*>? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_incident_type_item, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewIncidentType: TextView = mView.findViewById<View>(R.id.textViewIncidentType) as TextView
    }

    override fun update(updatedModel: Any?) {

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var model = getItem(position) as OpportunityStageModel

        holder.textViewIncidentType.text = model.opportunityStageID
        holder.mView.setOnClickListener {

            if (baseSelectionRvDialogFragment != null) {
                baseSelectionRvDialogFragment!!.dismiss()
            }

            // The listener is dereferenced with !!, so it must be set before any row is tapped. It
            // receives opportunityStage_ID, the displayed opportunityStageID and the model.
            onItemSelectedListener!!.onItemSelected(model.opportunityStage_ID, model.opportunityStageID, model)
        }
    }


    /**
     * Assigning mObjects drops the previous list entirely in favour of items, and
     * notifyDataSetChanged makes RecyclerView rebind every visible row.
     */
    fun updateNextPage(items: List<OpportunityStageModel>) {
        mObjects = items
        notifyDataSetChanged()
    }

}
