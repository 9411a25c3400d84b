/*
 * Binds time-card rows to a grid-item layout and manages selecting several rows at once through a
 * contextual action mode. Each row shows its project and activity and hosts a nested grid of its
 * simple time entries. Selection state (isSelectable, mSelectedPositions and the checked flags) is
 * kept in the RecyclerViewArrayAdapter base class. A long press while the adapter is not
 * selectable starts the supplied action mode, checks that row and rebinds every row. After that,
 * taps toggle rows, keep the action mode title in step with the selected count, and finish the
 * mode once no row is left selected.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter

//connect with a RecyclerView to display the data including the selection items.
class TimeCardRecycleViewAdapter(
    private val timeCards: ArrayList<TimeCardModel>?,
    val childFragmentManager: FragmentManager,
    val showSubmitStatus: Boolean,
    val key: String,
    val spanCount: Int,
    val mDeleteMode: ActionMode.Callback,
    val appCompatActivity: AppCompatActivity?,
    val mContext: Context,
    internal var communicationDelegate: CommunicationDelegate?
) :
    RecyclerViewArrayAdapter<Any, TimeCardRecycleViewAdapter.ViewHolder>(timeCards?.toList()) {
    /**
     * Holds the mode started by the long press so its title can be updated and the mode finished
     * later; it stays null until a long press happens.
     */
    private var actionMode: ActionMode? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.time_card_grid_item, parent, false)
        return ViewHolder(itemView)
    }



    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows are read from the constructor list by position, while the base class received a
        // separate copy made by toList.
        val model = timeCards?.get(position)
        holder.tvProject.text = model?.displayProject ?: ""
        // With a null model the string template produces the literal text "null | null".
        holder.tvActivity.text = "${model?.activityID} | ${model?.description}"
        val significantCount = spanCount

        // A fresh layout manager and nested adapter are built on every bind, so recycled holders
        // never keep the previous row's entries.
        val gridLayoutManager = GridLayoutManager(holder.rvCellItems.context, significantCount)
        holder.rvCellItems.layoutManager = gridLayoutManager

        // Each bound model must carry a non-null ArrayList of entries, otherwise this cast throws.
        val sales = model?.simpleTimeEntries as ArrayList<SimpleTimeEntry>
        holder.rvCellItems.adapter =
            SimpleTimeCardRecycleViewAdapter(sales, childFragmentManager, position, key, communicationDelegate)

        // The radio button is shown only while the base class reports selection mode.
        if (isSelectable) {
            holder.radioSelectionTimeCard.visibility = View.VISIBLE
        } else {
            holder.radioSelectionTimeCard.visibility = View.GONE
        }

        // The listener captures the position current at bind time, and each bind replaces the
        // previous listener.
        holder.mView.setOnClickListener { v -> handleSingleTapSelection(holder, position) }
        isSelectable = isSelectable

        //set the checked selected position
        val itemChecked = isItemChecked(position)
        // Restoring activation and the radio from the stored checked state keeps recycled views
        // from showing another row's selection.
        holder.mView.isActivated = itemChecked
        holder.radioSelectionTimeCard.isChecked = itemChecked

        // A long press only acts when not yet in selection mode, and it begins the selection with
        // this row.
        holder.mView.setOnLongClickListener { v ->
            if (!isSelectable) {
                holder.radioSelectionTimeCard.isChecked = true
                // The returned mode is stored so timeCardsSelected and handleSingleTapSelection
                // can update and finish it.
                actionMode = appCompatActivity?.startSupportActionMode(mDeleteMode)
                holder.mView.isActivated = !holder.mView.isActivated
                setItemChecked(position, true)
                timeCardsSelected()
                // Rebinding every row lets each one reapply radio visibility and checked state
                // from the base-class selection.
                this@TimeCardRecycleViewAdapter.notifyDataSetChanged()
            }
            // Returning true consumes the long press so it is not also delivered as a click.
            true
        }

    }

    private fun timeCardsSelected() {
        // For example, 1 selected gives "1 row selected" and 3 gives "3 rows selected"; with none
        // selected the title briefly reads "0 row selected" before the mode is finished.
        val pluralValue = if (mSelectedPositions.size > 1) "rows" else "row"
        actionMode?.title = mSelectedPositions.size.toString() + " " + pluralValue + " " + "selected"
    }

    //handle multi selections
    private fun handleSingleTapSelection(holder: ViewHolder, position: Int) {
        // Taps do nothing outside selection mode.
        if (!isSelectable)
        {
            return
        }

        //update new clicked holder state
        holder.mView.isActivated = !holder.mView.isActivated
        // The toggled activation decides whether the row is checked or unchecked, and the title is
        // updated after either change.
        if (holder.mView.isActivated) {
            holder.radioSelectionTimeCard.isChecked = true
            setItemChecked(position, holder.mView.isActivated)
            timeCardsSelected()
        } else {
            holder.radioSelectionTimeCard.isChecked = false
            setItemUnChecked(position)
            timeCardsSelected()
        }
        if (mSelectedPositions.size == 0) {
            // This relies on a long press having set actionMode first, otherwise the !! throws.
            actionMode!!.finish()
            this.notifyDataSetChanged()
        }
    }



    override fun getItemCount(): Int {
        // A null list produces zero rows.
        return timeCards?.size ?: 0
    }

    override fun update(updatedModel: Any?) {
    }


    /**
     * Child views are looked up once per holder and reused across binds.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {

        var tvProject:TextView = itemView.findViewById(R.id.tvProject)
        var tvActivity:TextView = itemView.findViewById(R.id.tvActivity)
        var rvCellItems:RecyclerView = itemView.findViewById(R.id.rvCellItems)
        var radioSelectionTimeCard: RadioButton = itemView.findViewById(R.id.radioSelectionTimeCard)


    }
}
