/*
 * Lists lead sources in a selection dialog and reports the one tapped. Rows come from one text
 * layout and show leadSourceID. A click closes the owning dialog, then passes leadSource_ID,
 * leadSourceID and the model to the listener. updateNextPage swaps in a new list and redraws all
 * rows.
 */
package com.jalvovex.core.crm.adapters.dropdown

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.crm.models.LeadSourceCrmModel
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.custom.OnItemSelectedListener
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment

class LeadSourceCrmRecyclerViewAdapter(internal var onItemSelectedListener: OnItemSelectedListener? = null,
                                       private val mContext: Context,
                                       values: List<Any>?,
                                       baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment)
    : RecyclerViewArrayAdapter<Any, LeadSourceCrmRecyclerViewAdapter.ViewHolder>(values?.toList()) {

    /**
     * Nullable copy of the constructor argument, so it can be cleared later; when it is null, a
     * click skips dismissal and only notifies.
     */
    internal var baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment? = baseSelectionRvDialogFragment

    companion object {
        private var mValues: List<Any>? = null
    }

    init {
        mValues = values
    }

    /**
     * Does nothing, so model updates sent here leave the rows unchanged; data changes go through
     * updateNextPage.
     */
    override fun update(updatedModel: Any?) {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_incident_type_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val detailLevelCrmModel = getItem(position) as LeadSourceCrmModel
        holder.textViewIncidentType.text = detailLevelCrmModel.leadSourceID
        // Each bind sets a new listener over the previous one, so a recycled row reports the item
        // bound to it now.
        holder.mView.setOnClickListener { v ->
            if (baseSelectionRvDialogFragment != null)
                baseSelectionRvDialogFragment?.dismiss()
            onItemSelectedListener!!.onItemSelected(detailLevelCrmModel.leadSource_ID, detailLevelCrmModel.leadSourceID, detailLevelCrmModel)
        }
    }

    fun updateNextPage(items: List<LeadSourceCrmModel>) {
        mObjects = items
        notifyDataSetChanged()
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        /**
         * Looked up once per holder; the cast throws if the layout has no TextView with this id.
         */
        val textViewIncidentType= mView.findViewById(R.id. textViewIncidentType) as TextView
    }
}
