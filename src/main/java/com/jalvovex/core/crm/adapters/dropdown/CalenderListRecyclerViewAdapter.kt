/*
 * Shows CalendarModel items in a BaseSelectionRvDialogFragment, with each calender_item row
 * carrying the calendar name and its provider. A tap dismisses the dialog, then reports the
 * calendar's id, name and model to onItemSelectedListener. That listener must be non-null by then,
 * or the click throws. updateNextPage replaces the whole list and redraws it.
 */
package com.jalvovex.core.crm.adapters.dropdown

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
import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.CalendarModel

/**
 * The given list is copied with toList for the base class; a null list stays null.
 */
class CalenderListRecyclerViewAdapter(
    internal var onItemSelectedListener: OnItemSelectedListener? = null,
    private val mContext: Context, mValues: List<Any>?,
    baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment
    ) : RecyclerViewArrayAdapter<Any,CalenderListRecyclerViewAdapter.ViewHolder>(mValues?.toList()) {

    internal var baseSelectionRvDialogFragment: BaseSelectionRvDialogFragment? = baseSelectionRvDialogFragment

    companion object {
        /**
         * Static across instances: every new adapter overwrites it with its own list.
         */
        private var mValues: List<Any>? = null
    }

    init {
        Companion.mValues = mValues
    }

    override fun onBindViewHolder(holder: CalenderListRecyclerViewAdapter.ViewHolder, position: Int) {
        // Every item must be a CalendarModel, or this cast fails during binding.
        val model = getItem(position) as CalendarModel
        holder.tvCalender.text=model.name
        // No space follows the colon, so provider "local" shows as Provider:local.
        holder.calProvider.text="Provider:${model.provider}"

        holder.mView.setOnClickListener {
            baseSelectionRvDialogFragment?.dismiss()
            onItemSelectedListener!!.onItemSelected(
                model.id,
                model.name,
                model
            )
        }
    }

    fun updateNextPage(items: List<CalendarModel>) {
        // Swaps in the whole list; notifyDataSetChanged then rebinds all rows.
        mObjects = items
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.calender_item, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val tvCalender: TextView = mView.findViewById(R.id.tvCalender)
        val calProvider: TextView = mView.findViewById(R.id.calProvider)
    }

    override fun update(updatedModel: Any) {
    }
}
