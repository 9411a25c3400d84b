/*
 * Shows paged to-do records as selectable rows in a RecyclerView. Paging supplies the items, and
 * the comparator diffs them by task ID. Each bound row shows whether the selection tracker holds
 * its task ID. Row clicks go to clickHandler. Dates, priority and status are turned into text
 * through the owning fragment's context.
 */
package com.jalvovex.core.crm.adapters.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.crm.ui.ListItemClickHandler
import com.jalvovex.core.crm.ui.TODOsFragment
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.model.ToDoModel

class ToDosAdapter(val tODOsFragment: TODOsFragment) :
    PagingDataAdapter<ToDoModel, ToDosAdapter.ViewHolder>(QUOTE_COMPARATOR) {
    /**
     * Starts as the fragment itself; if set to null, row clicks do nothing.
     */
    var clickHandler: ListItemClickHandler? =
        tODOsFragment
    var tracker: SelectionTracker<String>? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows are filled only while a tracker is set; with none, the holder keeps whatever it
        // showed before.
        tracker?.let {
            holder.bind(getItem(position), it.isSelected(getItem(position)?.toDoTask_ID))

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself, but passing the
        // parent lets the layout params resolve.
        val view = inflater.inflate(R.layout.todo_list_item, parent, false)

        return ViewHolder(view)
    }


    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val subject: TextView = view.findViewById(R.id.textViewDashBoardToDoSubject)
        private val assignedBy: TextView = view.findViewById(R.id.textViewDashBoardToDoAssignedBy)
        private val date: TextView = view.findViewById(R.id.textViewDashBoardToDoDate)
        private val priority: TextView = view.findViewById(R.id.textViewDashBoardToDoPriority)
        private val status: TextView = view.findViewById(R.id.textViewDashBoardToDoStatus)
        private val percentComplete: TextView =
            view.findViewById(R.id.textViewDashBoardToDoPercentComplete)
        private val options : ImageView = view.findViewById(R.id.iVDashboardTodoMoreOptions)
        private var toDoModel: ToDoModel? = null

        init {
            // Placeholder listener that bind replaces on every call.
            view.setOnClickListener { }
        }

        /**
         * isActivated drives the row's activated drawable state to show selection, and it defaults
         * to false.
         */
        fun bind(toDoModel: ToDoModel?, isActivated: Boolean = false) {
            view.isActivated = isActivated
            this.toDoModel = toDoModel
            view.setOnClickListener {
                clickHandler?.let {
                    it.onListItemClickedListener(toDoModel?.toDoTask_ID!!)
                }

            }
            // The more-options icon is hidden for every row.
            options.visibility = View.GONE

            subject.text = toDoModel?.subject
            assignedBy.text = toDoModel?.assignedToID
            // A null endDate leaves the date text null rather than calling the formatter.
            date.text = toDoModel?.endDate?.let {
                DateUtils.parseAndFormatAsLongDate(
                    it,
                    tODOsFragment.context
                )
            }
            priority.text =
                toDoModel?.priority?.let { tODOsFragment.context?.resources?.getStringArray(R.array.todo_priority_array)?.get(it) }
            status.text =
                toDoModel?.status?.let { tODOsFragment.context?.resources?.getStringArray(R.array.todo_status_array)?.get(it) }
            percentComplete.text = toDoModel?.percentComplete.toString()

        }

        /**
         * Lets the selection library map a touched row to its position and key, both read from
         * adapterPosition at call time.
         */
        fun getItemDetails(): ItemDetailsLookup.ItemDetails<String> =
            object : ItemDetailsLookup.ItemDetails<String>() {
                override fun getPosition(): Int {
                    return adapterPosition

                }

                override fun getSelectionKey(): String? {
                    return (getItem(adapterPosition) as ToDoModel).toDoTask_ID

                }
            }

    }

    companion object {
        val QUOTE_COMPARATOR = object : DiffUtil.ItemCallback<ToDoModel>() {
            // Matching task IDs mark the same row, so an edited task is updated in place instead
            // of removed and re-added.
            override fun areItemsTheSame(oldItem: ToDoModel, newItem: ToDoModel): Boolean {
                return oldItem.toDoTask_ID == newItem.toDoTask_ID
            }

            override fun areContentsTheSame(oldItem: ToDoModel, newItem: ToDoModel): Boolean {

                return oldItem.equals(newItem)
            }
        }
    }
}
