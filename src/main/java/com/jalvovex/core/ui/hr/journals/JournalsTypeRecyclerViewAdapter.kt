/*
 * Lists journal types inside a selection dialog and reports the tapped one to its caller. Binding
 * shows each type name and sets a click that calls dismiss on baseSelectionRvDialogFragment first,
 * then passes the JournalTypeCompact to onItemSelectedListener.
 */
package com.jalvovex.core.ui.hr.journals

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
import com.jalvovex.core.ui.hr.models.JournalTypeCompact

class JournalsTypeRecyclerViewAdapter(
    internal var onItemSelectedListener: OnItemSelectedListener? = null,
    private val mContext: Context,
    items: List<Any>?,
    internal var baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment
) : RecyclerViewArrayAdapter<Any?, JournalsTypeRecyclerViewAdapter.ViewHolder?>(
    items?.toList()
) {
    init {
        mValues = items
    }

    override fun update(updatedModel: Any?) {}

    /**
     * Each item must be a JournalTypeCompact, or the cast throws. The listener is dereferenced
     * with !!, so it must be assigned before the user taps. Empty strings fill the first two
     * listener arguments.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position) as JournalTypeCompact
        holder.textViewIncidentType.setText(item.journalTypeName)
        holder.mView.setOnClickListener {
          baseSelectionRvDialogFragment?.dismiss()
          onItemSelectedListener!!.onItemSelected("","",item)
        }

    }

    /**
     * Replaces the shown types with the given list and rebinds all rows.
     */
    fun updateNextPage(items: List<JournalTypeCompact?>) {
        mObjects = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_incident_type_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Caches the single type-name view of the item layout, which the status adapter also uses.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewIncidentType: TextView

        init {
            textViewIncidentType =
                mView.findViewById<View>(R.id.textViewIncidentType) as TextView
        }
    }

    companion object {
        private var mValues: List<Any>? = null
    }
}
