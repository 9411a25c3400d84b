/*
 * Lists benefit usage records in a RecyclerView, one row per EmployeeBenefitUsage showing benefit
 * name, description and short-formatted start and end dates. Tapping a row starts
 * HrDetailHostActivity with the BenefitUsage module and the record id under the parent-guid key,
 * which BenefitUsageDetailFragment reads in onCreate. updateNextPage swaps in a new list and
 * redraws every row.
 */
package com.jalvovex.core.ui.hr.benefit_usage

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.hr.HrDetailHostActivity
import com.jalvovex.core.ui.hr.models.EmployeeBenefitUsage
import android.view.View

/**
 * [RecyclerViewArrayAdapter] that can update its dataset.
 */
class BenefitUsageRecyclerViewAdapter (
    private val mContext: Context,items:List<Any>? ) : RecyclerViewArrayAdapter<Any,BenefitUsageRecyclerViewAdapter.ViewHolder>(items?.toList()) {
    companion object {
        /**
         * Lives in the companion object, so it is shared by all adapter instances and is
         * overwritten each time one is constructed.
         */
        private var mValues: List<Any>? = null
        }

    /**
     * Replaces the whole list instead of appending to it, so callers that want earlier pages kept
     * must pass them in too; notifyDataSetChanged then rebinds every row.
     */
    fun updateNextPage(items:List<EmployeeBenefitUsage>) {
        mObjects =items
        notifyDataSetChanged()
    }
    init { mValues = items}
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.fragment_benefit_usage_item, parent, false)
        return ViewHolder(view)
        }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every item must be an EmployeeBenefitUsage; any other type throws ClassCastException
        // here.
        val item = getItem(position) as EmployeeBenefitUsage
        holder.textViewBenefitType.text = item.benefitName
        holder.textViewBenefitDescription.text = item.description
        // A null date, or one the formatter returns as null, leaves the field empty.
        holder.textViewBenefitTimeUsageFrom.text = item.startDate?.let { DateUtils.parseAndFormatAsShortDate(it,mContext) }
        holder.textViewBenefitTimeUsageTo.text =  item.endDate?.let { DateUtils.parseAndFormatAsShortDate(it,mContext) }
        // The listener is set again on each bind, so it always opens the record now shown in this
        // holder.
        holder.mView.setOnClickListener { view ->
            val intent = Intent(mContext, HrDetailHostActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.HrModules.BenefitUsage)
            intent.putExtra("com.jalvovex.core.ui.key_parent_guid", item.employeeBenefitUsage_ID)
            mContext.startActivity(intent)
        }
    }

    override fun update(updatedModel: Any?) {

    }

    /**
     * The four text views are looked up once per holder and then reused on every bind.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewBenefitType: TextView = mView.findViewById(R.id.textViewBenefitType)
        val textViewBenefitDescription: TextView = mView.findViewById(R.id.textViewBenefitDescription)
        val textViewBenefitTimeUsageFrom: TextView = mView.findViewById(R.id.textViewBenefitTimeUsageFrom)
        val textViewBenefitTimeUsageTo: TextView= mView.findViewById(R.id.textViewBenefitTimeUsageTo)
    }
}
