/*
 * Renders one row per sort column and marks the row that matches the sort saved in
 * NonPersistantPrefs with an ascending or descending icon. The saved sort is read fresh on every
 * bind and on every tap, so it, not the dataSet's orderType, decides the icon. A tap cycles the
 * saved sort for that column, writes it back and then notifies the CommunicationDelegate.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.cheques.CommunicationDelegate

class TimeCardSortRVAdapter(
    private val dataSet: ArrayList<TimeCardSortModel>, val context: Context,
    val clickHandler: CommunicationDelegate
) :
    RecyclerView.Adapter<TimeCardSortRVAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tcSortItem: TextView = view.findViewById(R.id.tcSortItem)
        val imgSort: ImageView = view.findViewById(R.id.imgSort)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.tc_sort_item, viewGroup, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val dataModel = dataSet[position]
        // A null result means no active sort, so no row shows an icon.
        val sortModel = NonPersistantPrefs.getTimeCardSort(context)
        // Reset on every bind because holders are recycled; sort() makes the icon visible again
        // only on the matching row.
        viewHolder.imgSort.visibility = View.GONE
        // sortBY must be a valid ordinal or this index throws. The when has no else, so these five
        // branches cover every TimeCardSort value.
        viewHolder.tcSortItem.text = when (TimeCardSort.values()[dataModel.sortBY]) {
            TimeCardSort.Client -> {
                if (sortModel != null && sortModel.sortBY == TimeCardSort.Client.ordinal) {
                    sort(sortModel.orderType, viewHolder.imgSort)
                }
                LabelStore(context).getMainLabelFor(Enums.ModuleNames.Client)
            }
            TimeCardSort.Project -> {
                if (sortModel != null && sortModel.sortBY == TimeCardSort.Project.ordinal) {
                    sort(sortModel.orderType, viewHolder.imgSort)
                }
                LabelStore(context).getMainLabelFor(Enums.ModuleNames.Project)
            }
            TimeCardSort.Activity -> {
                if (sortModel != null && sortModel.sortBY == TimeCardSort.Activity.ordinal) {
                    sort(sortModel.orderType, viewHolder.imgSort)
                }
                LabelStore(context).getMainLabelFor(Enums.ModuleNames.Activity)
            }
            TimeCardSort.Description -> {
                if (sortModel != null && sortModel.sortBY == TimeCardSort.Description.ordinal) {
                    sort(sortModel.orderType, viewHolder.imgSort)
                }
                "Description"
            }
            TimeCardSort.ProjectName -> {
                if (sortModel != null && sortModel.sortBY == TimeCardSort.ProjectName.ordinal) {
                    sort(sortModel.orderType, viewHolder.imgSort)
                }
                // Reuses the custom Project label with " Name" appended.
                LabelStore(context).getMainLabelFor(Enums.ModuleNames.Project)+" Name"
            }
        }
        viewHolder.itemView.setOnClickListener {
            // Tapping the active column switches ascending to descending, then clears the sort
            var model: TimeCardSortModel? = TimeCardSortModel(dataModel.sortBY, SortType.ASC.ordinal)
            val sortData = NonPersistantPrefs.getTimeCardSort(context)
            if (sortData != null) {
                if (sortData.sortBY != dataModel.sortBY) {
                    model = TimeCardSortModel(dataModel.sortBY, SortType.ASC.ordinal)
                } else {
                    if (sortData.orderType == SortType.ASC.ordinal) {
                        model = TimeCardSortModel(dataModel.sortBY, SortType.DESC.ordinal)
                    } else {
                        model = null
                    }
                }
            }
            // The prefs are written before the delegate call, so the delegate reads the new state.
            NonPersistantPrefs.setTimeCardSort(model, context)
            // The column ordinal goes in the position argument.
            clickHandler.onItemSelected(dataModel, dataModel.sortBY)
        }
    }

    /**
     * Shows the icon. Any orderType other than the ascending ordinal gets the descending drawable.
     */
    fun sort(orderType: Int, tcSortItem: ImageView) {
        tcSortItem.visibility = View.VISIBLE
        if (orderType == SortType.ASC.ordinal) {
            tcSortItem.setImageDrawable(context.resources.getDrawable(R.drawable.ic_ascending_icon))
        } else {
            tcSortItem.setImageDrawable(context.resources.getDrawable(R.drawable.ic_descending_icon))
        }
    }

    override fun getItemCount() = dataSet.size
}
