/*
 * Lists incident types inside a selection dialog, with each row showing a type name. A tap first
 * dismisses the dialog and then hands the chosen IncidentTypeCompactModel to
 * onItemSelectedListener, with empty strings as the first two arguments.
 */
package com.jalvovex.core.ui.hr.incidents

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.custom.OnItemSelectedListener
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment
import com.jalvovex.core.ui.hr.models.IncidentTypeCompactModel

class IncidentsTypeRecyclerViewAdapter(
    internal var onItemSelectedListener: OnItemSelectedListener? = null,
    private val mContext: Context,
    items: List<Any>?,
    baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment
) :
    RecyclerViewArrayAdapter<Any, IncidentsTypeRecyclerViewAdapter.ViewHolder>(items?.toList())
{

    /**
     * Nullable copy of the constructor's dialog; setting it to null stops taps from dismissing
     * anything.
     */
    internal var baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment? = baseSelectionRvDialogFragment

    /**
     * Shared by every instance and overwritten by each construction.
     */
    companion object {
        private var mValues: List<Any>? = null
    }

    init {
        mValues = items
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewIncidentType: TextView = mView.findViewById(R.id.textViewIncidentType)

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Rows are cast to IncidentTypeCompactModel, so the list must hold only that type or
        // binding throws ClassCastException.
        val incidentModel = getItem(position) as IncidentTypeCompactModel

        holder.textViewIncidentType.text = incidentModel.typeName

        holder.mView.setOnClickListener {
            baseSelectionRvDialogFragment?.dismiss()
            onItemSelectedListener!!.onItemSelected("", "", incidentModel)
        }
    }

    /**
     * Swaps in the given list as the whole backing data and redraws every row.
     */
    fun updateNextPage(items: List<IncidentTypeCompactModel>){
        mObjects = items
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_incident_type_item, parent, false)

        return ViewHolder(view)
    }

    /**
     * Empty, so base-adapter updates have no effect on this list.
     */
    override fun update(updatedModel: Any?) {

    }
}
