/*
 * Shows ProjectEmployeeEntityModel items in a selection dialog as two-text rows: the entity's
 * entityID, and a label for its entity type. That label comes from LabelStore, looked up through
 * the module name decoded from the entityType code. A tap dismisses the
 * BaseSelectionRvDialogFragment and then reports entity_ID, entityID and the model to
 * onItemSelectedListener. updateNextPage replaces the list and refreshes all rows.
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
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.custom.OnItemSelectedListener
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment
import com.jalvovex.core.ui.generaljournal.ProjectEmployeeEntityModel

/**
 * The base class gets a toList copy of items, or null. Each element must be a
 * ProjectEmployeeEntityModel, since binding casts to it.
 */
class ProjectEmployeeRecyclerViewAdapter(
        internal var onItemSelectedListener: OnItemSelectedListener? = null,
        private val mContext: Context,
        items: List<*>?,
        baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment
) : RecyclerViewArrayAdapter<Any, ProjectEmployeeRecyclerViewAdapter.ViewHolder>(items?.toList()) {

    internal var baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment? = baseSelectionRvDialogFragment

    init {
        mValues = items
    }

    companion object {
        private var mValues: List<*>? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_incident_type_item, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewIncidentType: TextView = mView.findViewById<View>(R.id.textViewIncidentType) as TextView
        /**
         * tvType is the second text view. Only this adapter fills it, with the entity type label.
         */
        val tvType: TextView = mView.findViewById<View>(R.id.tvType) as TextView
    }

    override fun update(updatedModel: Any?) {

    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = getItem(position) as ProjectEmployeeEntityModel

        holder.textViewIncidentType.text = model.entityID

        // tvType is set visible on every bind, so no recycled row keeps an earlier visibility
        // state.
        holder.tvType.visibility = View.VISIBLE
        // Converts the entityType code to a ModuleNames value with fromCode, then shows the main
        // label LabelStore returns for that module. entityType must be non-null here because of
        // !!. A new LabelStore is built from mContext on each bind.
        holder.tvType.text = LabelStore(mContext).getMainLabelFor(Enums.ModuleNames.fromCode(model.entityType!!))

        holder.mView.setOnClickListener {

            if (baseSelectionRvDialogFragment != null) {
                baseSelectionRvDialogFragment!!.dismiss()
            }

            // Runs after the dialog has closed. The listener must be set, because it is
            // dereferenced with !!.
            onItemSelectedListener!!.onItemSelected(model.entity_ID, model.entityID, model)
        }
    }


    /**
     * Assigns items over the inherited mObjects rather than adding to it, then calls
     * notifyDataSetChanged so that every row is rebound with the new entities.
     */
    fun updateNextPage(items: List<ProjectEmployeeEntityModel>) {
        mObjects = items
        notifyDataSetChanged()
    }

}
