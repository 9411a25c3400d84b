/*
 * Shows submittals in a RecyclerView by inflating one submittal_list_item row per item and filling
 * its six text views from the matching SubmittalsModelItem. The item count and binding both read
 * submittalModelItems. updateNextPage points that list and the base class's mObjects at the same
 * new list, then asks for a full redraw.
 */
package com.jalvovex.core.ui.dashboard.barchartwidget.submittals

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter

class SubmittalsWidgetRecyclerViewAdapter(
    private val mContext: Context,
    submittalModelItems: MutableList<SubmittalsModelItem>
) : RecyclerViewArrayAdapter<Any, RecyclerView.ViewHolder>(submittalModelItems) {

    /**
     * This list is kept apart from the one handed to the base class, and getItemCount and
     * onBindViewHolder read only this one, so it must be replaced together with mObjects.
     */
    internal var submittalModelItems: MutableList<SubmittalsModelItem> = submittalModelItems

    /**
     * Replace the adapter's backing objects with the next page info
     * @param items List<SubmittalsModelItem>
     */
    fun updateNextPage(items: MutableList<SubmittalsModelItem>) {
        this.mObjects = items
        this.submittalModelItems = items
        notifyDataSetChanged()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.submittal_list_item,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int {
        return submittalModelItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever builds this inner ViewHolder.
        holder as ViewHolder
        val item = submittalModelItems[position]
        holder.tvDescription.text = item.description
        holder.tvProject.text = item.displayProject
        holder.tvType.text = item.submittalTypeID
        holder.tvStatus.text=item.statusID
        // The number is shown after a fixed " : " prefix, so a number of 12 appears as " : 12".
        holder.tvSubNo.text=" : "+ item.number

        // A null receivedDate leaves the field empty.
        holder.tvDateReceived.text = item.receivedDate?.let {
            DateUtils.parseAndFormatAsMediumDate(it, mContext)
        } ?: ""

    }

    /**
     * Left empty, so new data reaches this adapter only through updateNextPage.
     */
    override fun update(updatedModel: Any) {}
    inner class ViewHolder(val mView: View) :
        RecyclerView.ViewHolder(mView) {
        var tvDescription: TextView = mView.findViewById(R.id.tvDescription)
        var tvProject: TextView = mView.findViewById(R.id.tvProject)
        var tvType: TextView = mView.findViewById(R.id.tvType)
        var tvStatus: TextView = mView.findViewById(R.id.tvStatus)
        var tvDateReceived: TextView = mView.findViewById(R.id.tvDateReceived)
         var tvSubNo: TextView= mView.findViewById(R.id.tvSubNo)
    }
}
