/*
 * Binds paged attendee rows into user_selection_item views and keeps the checked attendees in
 * savedModels. Rows bind only once a SelectionTracker is set. The tracker's selection for the
 * row's payee_ID drives the activated state, while the checkbox state comes from savedModels.
 * Attendees passed in param1 are pre-checked the first time a matching row binds, and checkbox
 * clicks add or remove models after that.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.ui.ListItemClickHandler

class AttendeesAdapter(
    val leadsListFragment: AttendeesSelectionFragment,
    val param1: List<Attendee>?
) : PagingDataAdapter<AttendeesModel, AttendeesAdapter.ViewHolder>(DataDifferntiator) {
    var tracker: SelectionTracker<String>? = null
    /**
     * The cast throws ClassCastException at construction if the fragment does not implement
     * ListItemClickHandler.
     */
    var clickHandler: ListItemClickHandler? = leadsListFragment as ListItemClickHandler

    object DataDifferntiator : DiffUtil.ItemCallback<AttendeesModel>() {
        override fun areItemsTheSame(oldItem: AttendeesModel, newItem: AttendeesModel): Boolean {
            // Rows are the same item when payee_ID matches; contents compare by data-class
            // equality over all ten fields.
            return oldItem.payee_ID == newItem.payee_ID
        }

        override fun areContentsTheSame(oldItem: AttendeesModel, newItem: AttendeesModel): Boolean {
            return oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Nothing is bound until tracker is assigned.
        tracker?.let {
            holder.bind(getItem(position), it.isSelected(getItem(position)?.payee_ID))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.user_selection_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Holds the checked attendees. contains and remove use data-class equality, so a reloaded
     * model with equal fields counts as the same entry.
     */
    internal var savedModels: ArrayList<AttendeesModel> = arrayListOf()

    /**
     * Records the payee_IDs already pre-checked from param1, so a row the user unchecks is not
     * checked again when it rebinds.
     */
    private val appliedPreselectedIds = HashSet<Any?>()

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val tvID: TextView = view.findViewById(R.id.tvID)
        private val rootView: ConstraintLayout = view.findViewById(R.id.rootView)
        private val cbUser: CheckBox = view.findViewById(R.id.cbUser)
        private val tvIsVendor: TextView = view.findViewById(R.id.tvIsVendor)
        private val tvIsGroup: TextView = view.findViewById(R.id.tvIsGroup)

        init {
            view.setOnClickListener {

            }
        }

        fun bind(emp: AttendeesModel?, isActivated: Boolean = false) {

            itemView.isActivated = isActivated

            rootView.setOnClickListener {

            }
            tvID.text = emp?.payeeID

            tvIsVendor.text = emp?.payeeType

            // Attendees passed in param1 start checked when an entity_ID matches this row's
            // payee_ID, on their first bind only. Each model is added at most once.
            if (param1 != null) {
                if (param1.map { mod -> mod.entity_ID }.contains(emp?.payee_ID) && !savedModels.contains(emp) && appliedPreselectedIds.add(emp?.payee_ID)) {
                    savedModels.add(emp!!)
                }
            }
            // This is set after the preselection step, so a pre-checked row shows as checked on
            // its first bind.
            cbUser.isChecked = savedModels.contains(emp)

            cbUser.setOnClickListener {
                // The listener runs after the CheckBox toggles, so isChecked is the new state;
                // removing before adding keeps a single copy of the model.
                if (cbUser.isChecked) {
                    savedModels.remove(emp)
                    savedModels.add(emp!!)
                } else {
                    savedModels.remove(emp)
                }
            }
        }

        fun getItemDetails(): ItemDetailsLookup.ItemDetails<String> =
            object : ItemDetailsLookup.ItemDetails<String>() {
                override fun getPosition(): Int = adapterPosition
                // The item at adapterPosition must be loaded: getItem returns null otherwise, and
                // the !! throws.
                override fun getSelectionKey(): String? = getItem(adapterPosition)!!.payee_ID
            }
    }

}
