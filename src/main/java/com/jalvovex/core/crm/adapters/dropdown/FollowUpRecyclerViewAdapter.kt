/*
 * Shows the subject of each FollowUpModel as a one-line row in a selection dialog, using the
 * fragment_incident_type_item layout. Rows are inflated in onCreateViewHolder and filled in
 * onBindViewHolder. A tap closes the dialog and passes the item to onItemSelectedListener, and
 * updateNextPage replaces the list and redraws.
 */
package com.jalvovex.core.crm.adapters.dropdown

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.models.FollowUpModel
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.custom.OnItemSelectedListener
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment

class FollowUpRecyclerViewAdapter(
    internal var onItemSelectedListener: OnItemSelectedListener? = null,
    private val mContext: Context,
    items: List<Any>?,
    baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment
) : RecyclerViewArrayAdapter<Any?, FollowUpRecyclerViewAdapter.ViewHolder>(items?.toList()) {
    init {
        mValues = items
    }


    companion object {
        private var mValues: List<*>? = null
    }

    internal var baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment? = null

    init {
        this.baseSelectionRvDialogFragment = baseSelectionRvDialogFragment
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every item must be a FollowUpModel, or the cast throws.
        val model = getItem(position) as FollowUpModel

        holder.textViewIncidentType.text = model.subject
        // The handler is reset on each bind so a recycled view reports the item now at its
        // position.
        holder.mView.setOnClickListener { v ->
            baseSelectionRvDialogFragment?.dismiss()
            model.let {
                onItemSelectedListener!!.onItemSelected(it.toDoTask_ID,
                    it.subject,
                    it)
            }

        }

    }
  fun updateNextPage(items: List<FollowUpModel>) {
        // After the assignment, notifyDataSetChanged rebinds all visible rows to the new page.
        mObjects = items
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_incident_type_item, parent, false)
        return ViewHolder(view)
    }


    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewIncidentType: TextView = mView.findViewById(R.id.textViewIncidentType)

    }
       override fun update(updatedModel: Any?) {

    }

}
