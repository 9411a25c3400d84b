/*
 * Shows RegionCrmModel items as one-line rows in a selection dialog's RecyclerView. Each bound row
 * displays regionID, and tapping it closes the dialog and reports the model to
 * onItemSelectedListener. updateNextPage swaps the backing list and redraws every row.
 */
package com.jalvovex.core.crm.adapters.dropdown

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.crm.models.RegionCrmModel
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.custom.OnItemSelectedListener
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment

/**
 * The items list is copied with toList before it reaches the base class, so later edits to the
 * caller's list do not show; a null list stays null.
 */
class RegionsCrmRecyclerViewAdapter(
    internal var onItemSelectedListener: OnItemSelectedListener? = null,
    private val mContext: Context,
    items: List<Any>?,
    baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment
) : RecyclerViewArrayAdapter<Any, RegionsCrmRecyclerViewAdapter.ViewHolder>(items?.toList()) {

    companion object {
        private var mValues: List<Any>? = null
    }

    internal var baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment? = baseSelectionRvDialogFragment

    init {
        mValues = items
    }

    override fun update(updatedModel: Any) {

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        // Items are typed Any, but each one must be a RegionCrmModel or this cast throws
        // ClassCastException.
        holder.textViewIncidentType.text = (item as RegionCrmModel).regionID
        holder.mView.setOnClickListener {
            // The dialog is dismissed before the callback runs, and onItemSelectedListener must be
            // set by the time a row is tapped or the !! throws.
            baseSelectionRvDialogFragment?.dismiss()
            onItemSelectedListener!!.onItemSelected(item.region_ID, item.regionID, item)
        }
    }

    fun updateNextPage(items: List<RegionCrmModel>) {
        // Replaces the whole list with the given one, without copying it, rather than appending to
        // it.
        mObjects = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_incident_type_item, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewIncidentType: TextView = mView.findViewById(R.id.textViewIncidentType)
    }
}
