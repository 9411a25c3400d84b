/*
 * Presents CampaignStatusModel items as text rows in a BaseSelectionRvDialogFragment, using the
 * fragment_incident_type_item layout. Each row shows campaignStatusID. On a tap, the dialog is
 * dismissed first, and then onItemSelectedListener receives campaignStatus_ID as the value,
 * campaignStatusID as the text, and the model. The listener must already be set, or the click
 * throws. updateNextPage swaps in a fresh list.
 */
package com.jalvovex.core.crm.adapters.dropdown

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.crm.models.CampaignStatusModel
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.custom.OnItemSelectedListener
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment

/**
 * The incoming list is copied with toList for the base class; a null list stays null.
 */
class CampaignStatusListRecyclerViewAdapter(
        internal var onItemSelectedListener: OnItemSelectedListener? = null,
        private val mContext: Context, mValues: List<Any>?,
        baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment)
    : RecyclerViewArrayAdapter<Any,CampaignStatusListRecyclerViewAdapter.ViewHolder>(mValues?.toList()) {

    internal var baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment? = baseSelectionRvDialogFragment

    companion object {
        /**
         * Held at class level, so each construction replaces the list left by any earlier
         * instance.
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
        // A non-CampaignStatusModel item makes this cast throw ClassCastException.
        val model = getItem(position) as CampaignStatusModel
        holder.textViewIncidentType!!.text = model.campaignStatusID

        holder.mView.setOnClickListener {
            // If the dialog reference is null, this step is skipped and the listener is still
            // called.
            baseSelectionRvDialogFragment?.dismiss()
            onItemSelectedListener!!.onItemSelected(
                    model.campaignStatus_ID,
                    model.campaignStatusID,
                    model)
        }
    }

    fun updateNextPage(items: List<CampaignStatusModel>) {
        // The old list is discarded, not extended; notifyDataSetChanged redraws every visible row.
        mObjects = items
        notifyDataSetChanged()
    }

    override fun update(updatedModel: Any) {

    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewIncidentType: TextView = mView.findViewById(R.id.textViewIncidentType)
    }
}
