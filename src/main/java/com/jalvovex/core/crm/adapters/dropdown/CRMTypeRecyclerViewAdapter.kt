/*
 * Shows EnumModel items as tappable text rows inside a BaseSelectionRvDialogFragment. Each row is
 * inflated from fragment_incident_type_item and shows the item's text. A tap dismisses the dialog,
 * then hands the item's value, text and model to onItemSelectedListener, which must be set before
 * any tap or the click throws. updateNextPage swaps in a new list.
 */
package com.jalvovex.core.crm.adapters.dropdown

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.crm.models.EnumModel
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.custom.OnItemSelectedListener
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment

/**
 * The given list is copied with toList before it reaches the base class; a null list stays null.
 */
class CRMTypeRecyclerViewAdapter(internal var onItemSelectedListener: OnItemSelectedListener? = null,
                                 private val mContext: Context, mValues: List<Any>?,
                                 baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment)
    : RecyclerViewArrayAdapter<Any,CRMTypeRecyclerViewAdapter.ViewHolder>(mValues?.toList()) {

    internal var baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment? = baseSelectionRvDialogFragment

    companion object {
        /**
         * Shared by all instances, so each new adapter overwrites the list stored by the previous
         * one.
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
        // Every item must be an EnumModel, or this cast throws ClassCastException while binding.
        val incidentModel = getItem(position) as EnumModel
        holder.textViewIncidentType!!.text = incidentModel.text

        holder.mView.setOnClickListener {
            baseSelectionRvDialogFragment?.dismiss()
            onItemSelectedListener!!.onItemSelected(
                    incidentModel.value,
                    incidentModel.text,
                    incidentModel)
        }
    }

    fun updateNextPage(items: List<EnumModel>) {
        // Replaces the list instead of appending to it; notifyDataSetChanged then rebinds every
        // visible row.
        mObjects = items
        notifyDataSetChanged()
    }

    override fun update(updatedModel: Any) {

    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewIncidentType: TextView = mView.findViewById(R.id.textViewIncidentType)
    }
}
