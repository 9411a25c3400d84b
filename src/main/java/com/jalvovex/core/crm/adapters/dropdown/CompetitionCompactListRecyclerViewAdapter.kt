/*
 * Fills a selection dialog's list with competitions, one text row per item. Each row shows the
 * model's competitionID. A tap closes the dialog first, then sends competition_ID, competitionID
 * and the model to the listener. updateNextPage swaps in a new page of competitions.
 */
package com.jalvovex.core.crm.adapters.dropdown

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.crm.models.CompetitionModel
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.custom.OnItemSelectedListener
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment

class CompetitionCompactListRecyclerViewAdapter(
    internal var onItemSelectedListener: OnItemSelectedListener? = null,
    private val mContext: Context,
    items: List<Any>?,
    internal var baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment
) :
    RecyclerViewArrayAdapter<Any?, CompetitionCompactListRecyclerViewAdapter.ViewHolder>(items?.toList()) {
    init {
        mValues = items
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating with the parent but attachToRoot false applies the parent's layout params and
        // leaves attaching the row to RecyclerView.
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_incident_type_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Items arrive typed as Any, so the list must hold only CompetitionModel objects or this
        // cast throws.
        val model = getItem(position) as CompetitionModel
        holder.textViewIncidentType.text = model.competitionID
        // A new click listener is set on each bind, so a recycled row reports the model it now
        // shows and not an earlier one.
        holder.mView.setOnClickListener {
            baseSelectionRvDialogFragment?.dismiss()
            onItemSelectedListener!!.onItemSelected(
                model.competition_ID,
                model.competitionID,
                model
            )
        }
    }

    /**
     * A full replacement, not an append: the given list becomes mObjects and all rows redraw.
     */
    fun updateNextPage(items: List<CompetitionModel?>) {
        this.mObjects = items
        notifyDataSetChanged()
    }

    override fun update(updatedModel: Any?) {
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewIncidentType: TextView = mView.findViewById<View>(R.id.textViewIncidentType) as TextView
    }

    companion object {
        private var mValues: List<Any?>? = null
    }
}
