/*
 * Shows incident records as a list where a tap opens the incident in HrDetailHostActivity and a
 * long press starts a multi-select delete mode through a support ActionMode. The base adapter
 * holds the backing list used by getItem and the checked positions, and those positions set each
 * row's highlight on every bind. The action mode started by a long press or by markAll is kept in
 * actionMode, so a tap that unchecks the last selected row can finish it.
 */
package com.jalvovex.core.ui.hr.incidents

import android.content.Context
import android.content.Intent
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
import com.jalvovex.core.ui.hr.models.IncidentModel

/**
 * The item list is copied with toList before it reaches the base adapter, so later changes to the
 * caller's list don't show here; a null list stays null.
 */
class IncidentsRecyclerViewAdapter(
    private val mContext: Context,
    items: List<Any>?,
    moduleName: Enums.ModuleNames,
    val mDeleteMode: ActionMode.Callback,
    val appCompatActivity: AppCompatActivity?
) :
    RecyclerViewArrayAdapter<Any, IncidentsRecyclerViewAdapter.ViewHolder>(items?.toList())
{

    private var actionMode: ActionMode? = null

    /**
     * Companion fields are shared by every instance and overwritten by each construction, so the
     * module sent with a detail intent belongs to the most recently created adapter.
     */
    companion object {
        private var mValues: List<Any>? = null
        private lateinit var module: Enums.ModuleNames
    }

    init {
        mValues = items
        module = moduleName
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewIncidentType: TextView = mView.findViewById(R.id.textViewIncidentType)
        val textViewIncidentDate: TextView = mView.findViewById(R.id.textViewIncidentDate)
        val textViewIncidentLocation: TextView = mView.findViewById(R.id.textViewIncidentLocation)
        val textViewIncidentStatus: TextView = mView.findViewById(R.id.textViewIncidentStatus)

    }

    /**
     * Sets a tap that sends only the entry type; the payload overload below installs its own click
     * listener on the same view and replaces this one whenever both run.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.mView.setOnClickListener {
            val intent = Intent(mContext, HrDetailHostActivity::class.java).apply {
                putExtra(
                    "com.jalvovex.core.ui.key_entrytype", Enums.HrModules.Incidents
                )
            }
            mContext.startActivity(intent)
        }
    }

    /**
     * Rebinds every row so each one shows its current checked state once the action mode is on.
     */
    fun markAll() {
        actionMode = appCompatActivity?.startSupportActionMode(mDeleteMode)
        notifyDataSetChanged()
    }

    /**
     * Replaces the whole backing list with the given page rather than appending to it.
     */
    fun updateNextPage(items: List<IncidentModel>){
        mObjects = items
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_incidents_item, parent, false)

        return ViewHolder(view)
    }

    /**
     * Background, activation and listeners are reset on every bind because recycled views keep
     * whatever a previous row set.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {

        val incidentModel = getItem(position) as IncidentModel

        holder.textViewIncidentType.text = incidentModel.typeName
        holder.textViewIncidentLocation.text = incidentModel.location
        // Only an explicit true counts as open; false and null both show the status for code 0.
        if (incidentModel.isOpen == true)
            holder.textViewIncidentStatus.text = Enums.IncidentStatus.fromCode(1)
        else
            holder.textViewIncidentStatus.text = Enums.IncidentStatus.fromCode(0)
        holder.textViewIncidentDate.text =
            incidentModel.incidentDate?.let { DateUtils.parseAndFormatAsShortDate(it, mContext) }

        holder.mView.setOnClickListener {
            handleSingleTapSelection(holder, position, incidentModel)
        }

        setSelectable(isSelectable())
        // Unchecked rows get color 0, which is fully transparent, and this clears a highlight left
        // on a reused view.
        var isItemChecked = isItemChecked(position)
        holder.mView.isActivated = isItemChecked
        if (isItemChecked) {
            holder.itemView.setBackgroundColor(mContext.getColor(R.color.button_color_light))
        } else {
            holder.itemView.setBackgroundColor(0)
        }

        // Returning true consumes the long press, so the click listener does not also fire.
        holder.mView.setOnLongClickListener {
            if (!isSelectable()) {
                holder.itemView.setBackgroundColor(mContext.getColor(R.color.button_color_light))
                actionMode = appCompatActivity?.startSupportActionMode(mDeleteMode)
                holder.mView.isActivated = !holder.mView.isActivated
                setItemChecked(position, true)
            }
            true
        }
    }

    /**
     * In selection mode a tap toggles this row's checked state and color and finishes the action
     * mode once no position is left selected; otherwise it opens the detail screen.
     */
    private fun handleSingleTapSelection(
        holder: ViewHolder,
        position: Int, incidentModel: IncidentModel
    ) {
        if (isSelectable()) {
            holder.mView.isActivated = !holder.mView.isActivated
            if (holder.mView.isActivated) {
                holder.itemView.setBackgroundColor(mContext.getColor(R.color.button_color_light))
                setItemChecked(position, holder.mView.isActivated)
            } else {
                holder.itemView.setBackgroundColor(0)
                setItemUnChecked(position)
            }
            if (getmSelectedPositions().size == 0) {
                actionMode!!.finish()
            }
        } else {
            val intent = Intent(mContext, HrDetailHostActivity::class.java).apply {
                putExtra(
                    "com.jalvovex.core.ui.key_entrytype", Enums.HrModules.Incidents
                )
                // The detail screen gets the employee incident ID as the parent key, the shared
                // module and the whole model under the GUID key.
                putExtra("com.jalvovex.core.ui.key_parent_guid", incidentModel.employeeIncident_ID)
                putExtra("com.jalvovex.core.ui.KEY_MODULE", module)
                putExtra("com.jalvovex.core.ui.KEY_GUID", incidentModel)
            }
            mContext.startActivity(intent)
        }
    }

    /**
     * Left empty, so updates pushed through the base adapter change nothing here.
     */
    override fun update(updatedModel: Any?) {

    }
}
