/*
 * Shows a list of key-value pairs as rows in a RecyclerView, one row per item, inflated from the
 * infobar_campaign layout. The items are copied into the base array adapter. onCreateViewHolder
 * inflates a row and wraps it in a ViewHolder, which finds its two text views once.
 * onBindViewHolder then fills those views for each position.
 */
package com.jalvovex.core.crm.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.model.KeyValueModel
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter

/**
 * A null items list reaches the base adapter as null, because items?.toList() stops at the null.
 */
class CampaignInfoBarRecyclerViewAdapter(
    items: List<KeyValueModel>?
) : RecyclerViewArrayAdapter<Any, CampaignInfoBarRecyclerViewAdapter.ViewHolder>(items?.toList()) {

    companion object {
        private var mValues: List<Any>? = null
    }

    override fun update(updatedModel: Any) {
        TODO("Not yet implemented")
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView){
        /**
         * Both views are looked up once per holder, so rebinding a recycled row does no further
         * lookups.
         */
        val textViewInfobar1 : TextView = mView.findViewById<View>(com.bqecore.R.id.textViewInfobar1) as TextView
        val infobarDescription1 : TextView = mView.findViewById<View>(com.bqecore.R.id.infobarDescription1) as TextView
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any item that is not a KeyValueModel makes this cast throw ClassCastException.
        val model = getItem(position) as KeyValueModel
        // The text views are crossed over from the field names: value goes into textViewInfobar1,
        // and key goes into infobarDescription1.
        holder.textViewInfobar1.text = model.value
        holder.infobarDescription1.text = model.key
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.infobar_campaign, parent, false)
        return ViewHolder(view)
    }
}
