/*
 * Shows ReferredByModel items as one-line text rows in a RecyclerView, each showing iD, and turns
 * a tap into a selection. A tap dismisses the hosting selection dialog, then passes _iD, iD and
 * the model to the listener. updateNextPage swaps in a new list and redraws all rows.
 */
package com.jalvovex.core.crm.adapters.dropdown

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.crm.models.ReferredByModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.custom.OnItemSelectedListener
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment

class ReferredByCrmRecyclerViewAdapter(
    internal var onItemSelectedListener: OnItemSelectedListener? = null,
    private val mContext: Context, items: List<Any>?,
    baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment

) : RecyclerViewArrayAdapter<Any, ReferredByCrmRecyclerViewAdapter.ViewHolder>(
    items?.toList()
) {

    companion object {
        private var mValues: List<Any>? = null
    }

    /**
     * Nullable holder of the constructor's dialog, so callers can clear or replace it; a tap skips
     * dismissal when it is null.
     */
    internal var baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment? = baseSelectionRvDialogFragment

    internal var addresType: Enums.AddressType? = null

    init {
        mValues = items
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewIncidentType: TextView = mView.findViewById(R.id.textViewIncidentType)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        val item = getItem(position)
        // Every item must be a ReferredByModel; anything else throws ClassCastException on bind.
        val listItem: ReferredByModel = item as ReferredByModel

        holder.textViewIncidentType.text = listItem.iD

        holder.mView.setOnClickListener {
            baseSelectionRvDialogFragment?.dismiss()
            // Requires onItemSelectedListener to be set by the time of the tap, since !! throws on
            // null.
            onItemSelectedListener!!.onItemSelected(
                listItem._iD,
                listItem.iD,
                listItem
            )

        }


    }

    fun updateNextPage(items: List<ReferredByModel>) {
        mObjects = items
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_incident_type_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Ignores its argument, so a model passed here changes no row.
     */
    override fun update(updatedModel: Any?) {
    }
}
