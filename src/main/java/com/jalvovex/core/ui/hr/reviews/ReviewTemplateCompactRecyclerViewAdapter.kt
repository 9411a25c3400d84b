/*
 * Backs a selection dialog that lists review templates by name. Tapping a row dismisses the dialog
 * and passes the chosen ReviewTemplateCompactModel to onItemSelectedListener, with two empty
 * strings as the other arguments. updateNextPage swaps in a new set of items and redraws the list.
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
import com.jalvovex.core.ui.hr.models.ReviewTemplateCompactModel

class ReviewTemplateCompactRecyclerViewAdapter(
    internal var onItemSelectedListener: OnItemSelectedListener? = null,
    private val mContext: Context,
    items: List<Any>?,
    internal var baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment
) : RecyclerViewArrayAdapter<Any, ReviewTemplateCompactRecyclerViewAdapter.ViewHolder>(items?.toList()) {

    companion object {
        /**
         * Held in the companion, so all instances share it, and it holds the items given to the
         * most recently built adapter.
         */
        private var mValues: List<Any>? = null
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.fragment_incident_type_item, parent, false)
        return ViewHolder(view)
    }

    init {
        mValues = items
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every item must be a ReviewTemplateCompactModel, or this cast throws.
        val item = getItem(position) as ReviewTemplateCompactModel
        holder.textViewIncidentType.text = item.templateName
        holder.mView.setOnClickListener {
            if (baseSelectionRvDialogFragment != null) {
                baseSelectionRvDialogFragment!!.dismiss()
            }
            // The listener must be set before any tap, because a null listener throws here.
            onItemSelectedListener!!.onItemSelected("", "", item)
        }
    }

    fun updateNextPage(items: List<ReviewTemplateCompactModel>) {
        // Replaces the shown items instead of appending: after 20 items, a call with 10 leaves
        // only those 10. mValues is not changed.
        mObjects = items
        notifyDataSetChanged()
    }

    /**
     * Model updates have no effect on this list.
     */
    override fun update(updatedModel: Any) {}

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewIncidentType = mView.findViewById(R.id.textViewIncidentType) as TextView

    }

}
