/*
 * Shows journal entries as rows, opens a detail screen for a tapped entry, and offers a
 * multi-select mode driven by an action mode for deletion. The payload bind fills each row, sends
 * taps to handleSingleTapSelection and long presses to start selection, and colours rows from the
 * checked state kept by the base adapter. The action mode started by a long press or by markAll is
 * kept in actionMode, and handleSingleTapSelection finishes it once the last row is unchecked.
 */
package com.jalvovex.core.ui.hr.journals

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.hr.HrDetailHostActivity
import com.jalvovex.core.ui.hr.models.JournalModel

class JournalsRecyclerViewAdapter(private val mContext: Context, items: List<Any>?, moduleName: Enums.ModuleNames, val mDeleteMode: ActionMode.Callback, val appCompatActivity: AppCompatActivity?) : RecyclerViewArrayAdapter<Any?, JournalsRecyclerViewAdapter.ViewHolder?>(
    items?.toList()
) {
    private lateinit var module: Enums.ModuleNames
    init {
        // mValues lives in the companion object, so all instances share it and the most recently
        // constructed adapter overwrites it; module is this adapter's own.
        mValues = items
        module = moduleName
    }

    /**
     * Starts the delete action mode without checking any row, then rebinds every row so
     * backgrounds and listeners follow the new mode.
     */
    fun markAll(){
        actionMode = appCompatActivity?.startSupportActionMode(mDeleteMode)
        notifyDataSetChanged()
    }
    override fun update(updatedModel: Any?) {}
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.mView.setOnClickListener { // Create intent to detail activity (Step 1)
            val intent = Intent(mContext, HrDetailHostActivity::class.java)
            // Add extras to get data in module detail activity (Step 2)
            intent.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.HrModules.Journals)
            // Start intent (Step 3)
            mContext.startActivity(intent)
        }
    }

    /**
     * Replaces the row list with the given page and redraws all rows, with no per-item change
     * events.
     */
    fun updateNextPage(items: List<JournalModel?>) {
        mObjects = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_journals_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Fills a row and re-applies its selection colour on every bind, because a recycled view keeps
     * the previous row's background and activated flag. A checked row gets the light button
     * colour, and an unchecked one is reset to transparent.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        val item = getItem(position) as JournalModel

        //Populate Values
        holder.textViewIncidentType.setText(item.journalTypeName)
        holder.textViewIncidentStatus.setText(item.statusName)
        // The view named for the date shows reportedByID, and the location view shows recordDate
        // as a short date. A null recordDate leaves that text null.
        holder.textViewIncidentDate.setText(item.reportedByID)
        holder.textViewIncidentLocation.text = item.recordDate?.let {
            DateUtils.parseAndFormatAsShortDate(
                it, mContext
            )
        }
        holder.mView.setOnClickListener {
            handleSingleTapSelection(holder, position,item)
        }
        setSelectable(isSelectable())
        val isChecked = isItemChecked(position)
        holder.mView.isActivated = isChecked
        if (isChecked) {
            holder.itemView.setBackgroundColor(mContext.getColor(com.jalvovex.core.R.color.button_color_light))
        } else {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT)
        }
        // A long press acts only outside selection mode: it highlights the row, starts the delete
        // action mode and checks this row. Returning true consumes the press.
        holder.mView.setOnLongClickListener {
            if (!isSelectable) {
                holder.itemView.setBackgroundColor(mContext.getColor(com.jalvovex.core.R.color.button_color_light))
                actionMode = appCompatActivity?.startSupportActionMode(mDeleteMode)
                holder.mView.isActivated = !holder.mView.isActivated
                setItemChecked(position, true)
            }
            true
        }
    }

    /**
     * In selection mode a tap toggles the row. For example, with rows 2 and 5 checked, tapping 5
     * clears it, and tapping 2 then empties the selection and ends the action mode. Outside
     * selection mode the tap opens this journal's detail screen.
     */
    private fun handleSingleTapSelection(holder: ViewHolder, position: Int, journalItem: JournalModel) {
        if (isSelectable) {
            //do selection of item
            holder.mView.isActivated = !holder.mView.isActivated
            if (holder.mView.isActivated) {
                holder.itemView.setBackgroundColor(mContext.getColor(com.jalvovex.core.R.color.button_color_light))
                setItemChecked(position, holder.mView.isActivated)
            } else {
                holder.itemView.setBackgroundColor(Color.TRANSPARENT)
                setItemUnChecked(position)
            }
            if (getmSelectedPositions().size == 0) {
                // actionMode must be non-null here, and is set by the long press or by markAll
                // that began selection.
                actionMode!!.finish()
            }
        } else {
            //go to detail
            // Create intent to detail activity (Step 1)
            val intent = Intent(mContext, HrDetailHostActivity::class.java)
            // Add extras to get data in module detail activity (Step 2)
            intent.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.HrModules.Journals)
            // The detail screen receives this journal's journal_ID and this adapter's module.
            intent.putExtra("com.jalvovex.core.ui.key_parent_guid", journalItem.journal_ID)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", module)
            // Start intent (Step 3)
            mContext.startActivity(intent)
        }
    }

    /**
     * Looks up the four text views once per inflated row. The layout must contain all four ids, or
     * the cast fails.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewIncidentType: TextView
        val textViewIncidentDate: TextView
        val textViewIncidentLocation: TextView
        val textViewIncidentStatus: TextView

        init {
            textViewIncidentType =
                mView.findViewById<View>(R.id.textViewIncidentType) as TextView
            textViewIncidentDate =
                mView.findViewById<View>(R.id.textViewIncidentDate) as TextView

            textViewIncidentLocation =
                mView.findViewById<View>(R.id.textViewIncidentLocation) as TextView
            textViewIncidentStatus =
                mView.findViewById<View>(R.id.textViewIncidentStatus) as TextView
        }
    }
    /**
     * Shared by markAll, the long-press handler and handleSingleTapSelection, so the mode started
     * in one can be finished in another.
     */
    private var actionMode: ActionMode? = null
    companion object{
        private var mValues:List<Any>? = null
    }
}
