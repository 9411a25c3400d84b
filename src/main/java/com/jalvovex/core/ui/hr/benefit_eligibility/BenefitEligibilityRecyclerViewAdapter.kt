/*
 * Lists employee benefits in a RecyclerView, one row per item showing name, description and start
 * and end dates. Each row is bound by casting the item at its position to EmployeeBenefit. Tapping
 * a row starts HrDetailHostActivity with the benefit's id under the key_parent_guid extra, which
 * BenefitEligibilityDetailFragment reads in onCreate.
 */
package com.jalvovex.core.ui.hr.benefit_eligibility

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.hr.HrDetailHostActivity
import com.jalvovex.core.ui.hr.models.EmployeeBenefit

class BenefitEligibilityRecyclerViewAdapter(private val mContext: Context,  items: List<Any>?) : RecyclerViewArrayAdapter<Any, BenefitEligibilityRecyclerViewAdapter.ViewHolder>(items?.toList()) {
    init {
        mValues = items
    }
    /**
     * Assigns the given list to mObjects, replacing the previous contents rather than appending to
     * them, then notifyDataSetChanged rebinds every visible row.
     */
    fun updateNextPage(items: List<EmployeeBenefit>) {
        this.mObjects = items
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_benefit_usage_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Any item that is not an EmployeeBenefit makes the cast throw ClassCastException.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        //We need to cast our MObject
        val mObject = getItem(position) as EmployeeBenefit

        holder.textViewBenefitType.text = mObject.benefitName
        holder.textViewBenefitDescription.text = mObject.description
        holder.textViewBenefitTimeUsageFrom.text = DateUtils.parseAndFormatAsShortDate(mObject.startDate, mContext)
        holder.textViewBenefitTimeUsageTo.text = DateUtils.parseAndFormatAsShortDate(mObject.endDate, mContext)

        holder.mView.setOnClickListener {
            // Open the detail screen for the selected benefit
            val intent = Intent(mContext, HrDetailHostActivity::class.java)
            // The entry type tells the host activity which HR module to show, and the id travels
            // under key_parent_guid because that is the extra the detail fragment reads.
            intent.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.HrModules.BenefitEligibility)
            intent.putExtra("com.jalvovex.core.ui.key_parent_guid", mObject.employeeBenefit_ID)

            mContext.startActivity(intent)
        }
    }

    override fun update(updatedModel: Any?) {

    }
    /**
     * The four text views are looked up once when the holder is created, so binding a row does not
     * repeat findViewById.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewBenefitType: TextView = mView.findViewById(R.id.textViewBenefitType)
        val textViewBenefitDescription: TextView = mView.findViewById(R.id.textViewBenefitDescription)
        val textViewBenefitTimeUsageFrom: TextView = mView.findViewById(R.id.textViewBenefitTimeUsageFrom)
        val textViewBenefitTimeUsageTo: TextView = mView.findViewById(R.id.textViewBenefitTimeUsageTo)
    }
    companion object {
        private var mValues: List<Any>? = null
    }
}
