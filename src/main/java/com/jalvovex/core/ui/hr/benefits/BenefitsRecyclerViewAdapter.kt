/*
 * Lists benefits by name, type and subtype, and supports multi-selection through a support action
 * mode. A long-press outside selection mode starts the host activity's action mode with
 * mDeleteMode and checks that row. After that, single taps toggle rows in and out of the base
 * class's checked positions, and unchecking the last one finishes the action mode. Outside
 * selection mode, a tap opens HrDetailHostActivity for the tapped benefit.
 */
package com.jalvovex.core.ui.hr.benefits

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
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.hr.HrDetailHostActivity
import com.jalvovex.core.ui.hr.models.BenefitModel

class BenefitsRecyclerViewAdapter(
    private val mContext: Context, items: List<Any?>?,
    val mDeleteMode: ActionMode.Callback, val appCompatActivity: AppCompatActivity?
) : RecyclerViewArrayAdapter<Any?, BenefitsRecyclerViewAdapter.ViewHolder>(items?.toList()) {
    private var actionMode: ActionMode? = null
    fun updateNextPage(items: List<BenefitModel>) {
        mObjects = items
        notifyDataSetChanged()
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewBenefitName: TextView = mView.findViewById<View>(R.id.textViewBenefitName) as TextView
        val textViewBenefitType: TextView = mView.findViewById<View>(R.id.textViewBenefitType) as TextView
        val textViewBenefitSubtype: TextView = mView.findViewById<View>(R.id.textViewBenefitSubtype) as TextView
        val textViewEarnedUnits: TextView = mView.findViewById<View>(R.id.textViewEarnedUnits) as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.fragment_benefit_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every item must be a BenefitModel, or this cast throws.
        val item = getItem(position) as BenefitModel
        holder.textViewBenefitName.text = item.benefitName
        // A null code shows blank text instead of being passed to fromCode.
        if (item.benefitSubType != null) {
            holder.textViewBenefitSubtype.text =
                Enums.BenefitSubType.fromCode(item.benefitSubType!!)
        } else {
            holder.textViewBenefitSubtype.text = ""
        }
        if (item.benefitType != null) {
            holder.textViewBenefitType.text = Enums.BenefitType.fromCode(item.benefitType!!)
        } else {
            holder.textViewBenefitType.text = ""
        }
        holder.mView.setOnClickListener {
            handleSingleTapSelection(holder, position, item)
        }
        setSelectable(isSelectable())
        // The activated flag and highlight are restored from the base class's checked positions on
        // every bind, so a rebound view shows its own row's selection.
        val hasActivated = isItemChecked(position)
        holder.mView.setActivated(hasActivated)
        if (hasActivated) {
            holder.itemView.setBackgroundColor(mContext.getColor(R.color.button_color_light))
        } else {
            holder.itemView.setBackgroundColor(0)
        }
        holder.mView.setOnLongClickListener { // show the action menu and select the row
            // Only the first long-press starts the action mode. While already selectable, a
            // long-press changes nothing.
            if (!isSelectable()) {
                holder.itemView.setBackgroundColor(
                    mContext.getColor(R.color.button_color_light)
                )
                actionMode = appCompatActivity?.startSupportActionMode(mDeleteMode)
                holder.mView.setActivated(!holder.mView.isActivated())
                setItemChecked(position, true)
            }

            // Returning true consumes the long-press, so the row's click listener does not also
            // fire.
            true
        }
    }

    /**
     * In selection mode, flips this row's checked state and highlight and ends the action mode
     * once nothing is selected. Otherwise, opens the benefit's detail screen.
     */
    private fun handleSingleTapSelection(holder: ViewHolder, position: Int, benefitModel: BenefitModel) {
        if (isSelectable()) {
            holder.mView.setActivated(!holder.mView.isActivated())
            if (holder.mView.isActivated) {
                holder.itemView.setBackgroundColor(
                    mContext.getColor(R.color.button_color_light)
                )
                setItemChecked(position, holder.mView.isActivated)
            } else {
                holder.itemView.setBackgroundColor(0)
                setItemUnChecked(position)
            }
            if (getmSelectedPositions().size == 0) {
                // actionMode is the one stored by the long-press that started selection.
                actionMode!!.finish()
            }
        } else {
            val intent = Intent(mContext, HrDetailHostActivity::class.java)
            // The detail host receives the module as Benefits and the parent key as the benefit's
            // benefit_ID.
            intent.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.HrModules.Benefits)
            intent.putExtra("com.jalvovex.core.ui.key_parent_guid", benefitModel.benefit_ID)
            mContext.startActivity(intent)
        }
    }

    override fun update(updatedModel: Any?) {
    }

    companion object {
        /**
         * Held in the companion, so it is shared by every instance and holds the list from the
         * most recently created adapter.
         */
        private var mValues: List<Any?>? = null
    }

    init {
        mValues = items
    }
}
