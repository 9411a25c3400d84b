/*
 * Shows a list of CityStateModel entries as a pick list inside a selection dialog. Each row shows
 * the entry's name when the address type is Country, or its value for any other type. Tapping a
 * row closes the dialog, if one was given, and passes the same text and the model to the selection
 * listener. The list can be swapped out later through updateNextPage.
 */
package com.jalvovex.core.crm.adapters.dropdown

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.CityStateModel
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.custom.OnItemSelectedListener
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment

class StateCityCrmRecyclerViewAdapter(
    onItemSelectedListener: OnItemSelectedListener? = null,
    private val mContext: Context,
    mValues: List<Any>?,
    baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment,
    addresType: Enums.AddressType
) : RecyclerViewArrayAdapter<Any, StateCityCrmRecyclerViewAdapter.ViewHolder>(
    mValues?.toList()
) {
    internal var onItemSelectedListener: OnItemSelectedListener? = null
    internal var addresType: Enums.AddressType? = null
    internal var baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment? = null

    init {
        this.onItemSelectedListener = onItemSelectedListener
        this.addresType = addresType
        this.baseSelectionRvDialogFragment = baseSelectionRvDialogFragment
        // Every instance shares this companion field, so each new adapter overwrites the list
        // stored by the one before. The base adapter gets its own copy made by toList.
        Companion.mValues = mValues
    }

    override fun update(updatedModel: Any) {

    }

    companion object {
        private var mValues: List<Any>? = null
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every item must be a CityStateModel, even though the list is typed as Any, or this cast
        // throws.
        val data = getItem(position) as CityStateModel
        if (addresType == Enums.AddressType.Country) {
            holder.textViewIncidentType.text = data.name
        } else {
            holder.textViewIncidentType.text = data.value
        }
        // The dialog is dismissed before the listener runs. The chosen text is passed as both the
        // first and the second argument.
        holder.mView.setOnClickListener {
            if (baseSelectionRvDialogFragment != null)
                baseSelectionRvDialogFragment!!.dismiss()
            if (addresType == Enums.AddressType.Country) {
                onItemSelectedListener!!.onItemSelected(
                    data.name,
                    data.name,
                    data
                )
            } else {
                onItemSelectedListener!!.onItemSelected(
                    data.value,
                    data.value,
                    data
                )
            }
        }
    }

    fun updateNextPage(items: List<CityStateModel>) {
        // Replaces the whole list rather than appending to it, and then rebinds every row.
        mObjects = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_incident_type_item, parent, false)
        return ViewHolder(view)
    }


    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewIncidentType: TextView = mView.findViewById<View>(R.id.textViewIncidentType) as TextView
    }
}
