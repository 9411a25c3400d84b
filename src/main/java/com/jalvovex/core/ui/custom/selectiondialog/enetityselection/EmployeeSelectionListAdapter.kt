/*
 * Shows a paged list of employee and vendor records, each row with a checkbox, and keeps the
 * checked records in savedModels. Rows are matched by _ID across page updates, and a row is bound
 * only once a tracker is attached. The row's activated state comes from the tracker's selection of
 * that _ID. Records whose _ID appears among param1's entityIds are added to savedModels on their
 * first bind. After that, checkbox taps add or remove records, and getItemDetails gives the
 * tracker each row's position and key.
 */
package com.jalvovex.core.ui.custom.selectiondialog.enetityselection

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
import com.jalvovex.core.model.EmployeeVendorCoreUserCompact
import com.jalvovex.core.model.dashboard.User

class EmployeeSelectionListAdapter(
    val leadsListFragment: EmployeeSelectionFragment,
    val param1: List<User>?
) :
    PagingDataAdapter<EmployeeVendorCoreUserCompact, EmployeeSelectionListAdapter.ViewHolder>(
        DataDifferntiator
    ) {
    /**
     * Null until set from outside, and onBindViewHolder binds nothing while it is null, so it must
     * be assigned before rows are shown.
     */
    var tracker: SelectionTracker<String>? = null
    /**
     * Checked records in the order they were checked; contains and remove go by equals, the same
     * equality DataDifferntiator uses for contents.
     */
    internal var savedModels: ArrayList<EmployeeVendorCoreUserCompact> = ArrayList()
    /**
     * Holds the _IDs already preselected from param1. If a user unchecks a preselected row,
     * savedModels no longer holds it but add here returns false, so scrolling back does not
     * recheck it.
     */
    private val appliedPreselectedIds = HashSet<Any?>()
    /**
     * The fragment must implement ListItemClickHandler, or this cast throws ClassCastException
     * when the adapter is built.
     */
    var clickHandler: ListItemClickHandler? = leadsListFragment as ListItemClickHandler

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        tracker?.let {
            holder.bind(
                getItem(position),
                it.isSelected(getItem(position)?._ID)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.user_selection_item, parent, false)
        return ViewHolder(view)

    }

    /**
     * Two records are the same item when their _IDs match, and unchanged when equals holds.
     */
    object DataDifferntiator : DiffUtil.ItemCallback<EmployeeVendorCoreUserCompact>() {
        override fun areItemsTheSame(
            oldItem: EmployeeVendorCoreUserCompact,
            newItem: EmployeeVendorCoreUserCompact
        ): Boolean =
            oldItem._ID == newItem._ID

        override fun areContentsTheSame(
            oldItem: EmployeeVendorCoreUserCompact,
            newItem: EmployeeVendorCoreUserCompact
        ): Boolean =
            oldItem == newItem
    }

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

        fun bind(emp: EmployeeVendorCoreUserCompact?, isActivated: Boolean = false) {
            // The activated state follows the tracker and is separate from the checkbox, which
            // follows savedModels.
            view.isActivated = isActivated
            rootView.setOnClickListener {
            }
            tvID.text = emp?.ID
            tvIsVendor.text = "Is Vendor: ${if (emp?.isSub!!) "Yes" else "No"}"
            tvIsGroup.text = "Is Group: ${if (!emp?.isGroup!!) "No" else "Yes"}"
            // Preselect users that were already chosen, on their first bind only, without adding
            // them twice on rebind
            if (param1?.map { user -> user.entityId }?.contains(emp?._ID) == true
                && !savedModels.contains(emp) && appliedPreselectedIds.add(emp?._ID)
            ) {
                savedModels.add(emp!!)
            }
            // Set on every bind because recycled views keep the checkbox state of the previous
            // record.
            cbUser.isChecked = savedModels.contains(emp)
            cbUser.setOnClickListener {
                // The click listener runs after the toggle, so isChecked is the new state;
                // removing before adding keeps only one copy in savedModels.
                if (cbUser.isChecked) {
                    emp?.let { it1 -> savedModels.remove(it1) }
                    savedModels.add(emp!!)
                } else {
                    savedModels.remove(emp)
                }
            }
        }

        fun getItemDetails(): ItemDetailsLookup.ItemDetails<String> {
            return object : ItemDetailsLookup.ItemDetails<String>() {
                override fun getPosition(): Int {
                    return adapterPosition
                }

                override fun getSelectionKey(): String {
                    // The key is the same _ID that onBindViewHolder passes to tracker.isSelected.
                    return getItem(adapterPosition)!!._ID!!
                }
            }
        }
    }
}
