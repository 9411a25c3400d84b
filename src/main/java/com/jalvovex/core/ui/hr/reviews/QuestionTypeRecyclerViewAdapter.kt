/*
 * Shows question types as rows inside a selection dialog, each row displaying the model's name.
 * Tapping a row dismisses the dialog and then passes the chosen QuestionTypeModel to the selection
 * listener. Items arrive as List<Any> and are cast at bind time, so every item must be a
 * QuestionTypeModel. updateNextPage assigns a new list to mObjects and redraws all rows.
 */
package com.jalvovex.core.ui.hr.reviews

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
import com.jalvovex.core.ui.hr.models.QuestionTypeModel

class QuestionTypeRecyclerViewAdapter(internal var onItemSelectedListener: OnItemSelectedListener? = null,
                                      private val mContext: Context, items: List<Any>?, internal var baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment) : RecyclerViewArrayAdapter<Any, QuestionTypeRecyclerViewAdapter.ViewHolder>(items?.toList()) {

    init {
        // The companion field is shared by every instance of this adapter, so the last constructed
        // adapter's list is the one it holds.
        mValues = items
    }

    override fun update(updatedModel: Any) {

    }

    companion object {

        private var mValues: List<Any>? = null

    }


    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewIncidentType: TextView = mView.findViewById(R.id.textViewIncidentType)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_incident_type_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The cast throws ClassCastException for any item that is not a QuestionTypeModel.
        val model = getItem(position) as QuestionTypeModel

        holder.textViewIncidentType.text = model.name
        holder.mView.setOnClickListener {
            // Dismissal happens before the listener call, and the listener must be set by then,
            // because the !! throws otherwise.
            baseSelectionRvDialogFragment?.dismiss()
            onItemSelectedListener!!.onItemSelected("", "", model)

        }

    }

    fun updateNextPage(items: List<QuestionTypeModel>) {
        mObjects = items
        notifyDataSetChanged()
    }
}
