/*
 * Fills a selection dialog's list with campaign types, one text row per item. Each row shows the
 * item's campaignTypeID. A tap closes the dialog, then passes campaignType_ID, campaignTypeID and
 * the model to the listener. updateNextPage swaps in a new list.
 */
package com.jalvovex.core.crm.adapters.dropdown

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.crm.models.CampaignTypeModel
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.custom.OnItemSelectedListener
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment

class CampaignTypeListRecyclerViewAdapter(
    internal var onItemSelectedListener: OnItemSelectedListener? = null,
    private val mContext: Context,
    items: List<Any>?,
    internal var baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment
) :
    RecyclerViewArrayAdapter<Any?, CampaignTypeListRecyclerViewAdapter.ViewHolder>(items?.toList()) {
    init {
        mValues = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.fragment_incident_type_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every item must be a CampaignTypeModel; any other object fails this cast when its row is
        // bound.
        val model = getItem(position) as CampaignTypeModel
        holder.textViewIncidentType.text = model.campaignTypeID
        holder.mView.setOnClickListener {
            baseSelectionRvDialogFragment?.dismiss()
            onItemSelectedListener!!.onItemSelected(
                model.campaignType_ID,
                model.campaignTypeID,
                model
            )
        }
    }

    /**
     * Replaces the list instead of appending to it; notifyDataSetChanged then makes RecyclerView
     * rebind every visible row.
     */
    fun updateNextPage(items: List<CampaignTypeModel?>) {
        this.mObjects = items
        notifyDataSetChanged()
    }

    override fun update(updatedModel: Any?) {
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        /**
         * The TextView is looked up once per holder, so rebinding a recycled row only sets text.
         */
        val textViewIncidentType: TextView = mView.findViewById<View>(R.id.textViewIncidentType) as TextView
    }

    companion object {
        private var mValues: List<Any?>? = null
    }
}
