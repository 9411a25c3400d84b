/*
 * Lists CampaignModel items as single-line rows in a BaseSelectionRvDialogFragment, reusing the
 * fragment_incident_type_item layout. A row shows campaignID. Tapping it dismisses the dialog and
 * passes campaign_ID as the value, campaignID as the text and the model itself to
 * onItemSelectedListener, which must be set before a tap. updateNextPage replaces the list
 * wholesale.
 */
package com.jalvovex.core.crm.adapters.dropdown

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.crm.models.CampaignModel
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.custom.OnItemSelectedListener
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment

/**
 * The list is copied with toList before the base class gets it; null is passed through as null.
 */
class CampaignCompactListRecyclerViewAdapter(
        internal var onItemSelectedListener: OnItemSelectedListener? = null,
        private val mContext: Context, mValues: List<Any>?,
        baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment)
    : RecyclerViewArrayAdapter<Any,CampaignCompactListRecyclerViewAdapter.ViewHolder>(mValues?.toList()) {

    internal var baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment? = baseSelectionRvDialogFragment

    companion object {
        /**
         * One copy for the whole class; the latest constructed adapter's list overwrites it.
         */
        private var mValues: List<Any>? = null
    }

    init {
        Companion.mValues = mValues
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_incident_type_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int)  {
        // Items must all be CampaignModel, or this cast throws while binding.
        val model = getItem(position) as CampaignModel
        holder.textViewIncidentType!!.text = model.campaignID

        holder.mView.setOnClickListener {
            baseSelectionRvDialogFragment?.dismiss()
            onItemSelectedListener!!.onItemSelected(
                    model.campaign_ID,
                    model.campaignID,
                    model)
        }
    }

    fun updateNextPage(items: List<CampaignModel>) {
        // Replaces rather than appends; notifyDataSetChanged then rebinds all visible rows.
        mObjects = items
        notifyDataSetChanged()
    }

    override fun update(updatedModel: Any) {

    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewIncidentType: TextView = mView.findViewById(R.id.textViewIncidentType)
    }
}
