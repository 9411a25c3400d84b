package com.jalvovex.core.crm.adapters.dropdown

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.models.relations.FollowUpTypeModel
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.custom.OnItemSelectedListener
import com.jalvovex.core.ui.custom.selectiondialog.BaseSelectionRvDialogFragment

class FollowUpTypeRecyclerViewAdapter(
       internal var onItemSelectedListener: OnItemSelectedListener? = null,
       private val mContext: Context,
       items: List<Any>?,
       baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment
) : RecyclerViewArrayAdapter<Any?, FollowUpTypeRecyclerViewAdapter.ViewHolder>(items?.toList()) {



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
        // Every item must be a FollowUpTypeModel, or the cast throws.
        val model = getItem(position) as FollowUpTypeModel

        holder.textViewIncidentType.text = model.toDoTypeID
        // The handler is reset on each bind so a recycled view reports the type now at its
        // position.
        holder.mView.setOnClickListener { v ->
            baseSelectionRvDialogFragment?.dismiss()
            model.let {
                onItemSelectedListener!!.onItemSelected(it.toDoType_ID,
                    it.toDoTypeID,
                    it )
            }

        }

    }
  fun updateNextPage(items: List<FollowUpTypeModel>) {
        // After the assignment, notifyDataSetChanged rebinds all visible rows to the new list.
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
