/*
 * Binds salary history models into rows that show the title, the short-formatted effective date
 * and the base salary with a pay-period suffix. Tapping a row opens the HR detail host for that
 * record. The backing list is typed Any and is replaced whole by updateNextPage, so
 * onBindViewHolder casts each item to SalaryHistoryModel.
 */
package com.jalvovex.core.ui.hr.salary_history

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.hr.HrDetailHostActivity
import com.jalvovex.core.ui.hr.models.SalaryHistoryModel

/**
 *
 * [RecyclerView.Adapter] that displays [SalaryHistoryModel] items and opens
 * [HrDetailHostActivity] when one is clicked.
 */
class SalaryHistoryRecyclerViewAdapter(
    private val mContext: Context,
    items: List<Any>?
) :
    RecyclerViewArrayAdapter<Any, SalaryHistoryRecyclerViewAdapter.ViewHolder>(items?.toList()) {


    /**
     * Replaces the backing list with the caller's list by reference and redraws every row; there
     * is no per-item diffing, so each new page rebinds all visible rows.
     */
    fun updateNextPage(items: List<SalaryHistoryModel>) {
        this.mObjects = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_salary_history_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Any item that is not a SalaryHistoryModel throws ClassCastException at this cast.
        val salaryHistoryModel = getItem(position) as SalaryHistoryModel

        holder.textViewSalaryHistory.text = salaryHistoryModel.title
        holder.textViewSalaryDate.text =
            DateUtils.parseAndFormatAsShortDate(salaryHistoryModel.effectiveDate!!, mContext)
        val amount = CurrencyUtils.formatCurrencyBasedOnLocale(
            salaryHistoryModel.baseSalary.toString(),
            mContext,
            true,
            false,
            null,
            Enums.GlobalSettingDecimalPlaces.Rate,
            true
        )
        // The payPeriod code is mapped to a DateFrequency, whose string form becomes the suffix
        // after the slash.
        val frequency = Enums.DateFrequency.fromCode(salaryHistoryModel.payPeriod)

        // The two texts are joined as "amount/frequency", with the amount formatted for the locale
        // using the Rate decimal-places setting.
        holder.textViewSalaryAmount.text = "$amount/$frequency"
        // The listener is set again on every bind and captures that position's model, so a
        // recycled row opens the record it currently shows.
        holder.mView.setOnClickListener {
            val intent = Intent(mContext, HrDetailHostActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.HrModules.SalaryHistory)
            intent.putExtra("com.jalvovex.core.ui.key_parent_guid", salaryHistoryModel.employeeSalaryHistoryID)
            mContext.startActivity(intent)


        }

    }

    /**
     * Calls to update have no effect; list changes arrive only through updateNextPage.
     */
    override fun update(updatedModel: Any?) {
    }

    /**
     * Each holder looks up its three text views once, so no lookups are repeated on every bind.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {

        var textViewSalaryHistory: TextView =
            mView.findViewById(R.id.textViewSalaryHistory) as TextView
        var textViewSalaryDate: TextView = mView.findViewById(R.id.textViewSalaryDate) as TextView
        var textViewSalaryAmount: TextView =
            mView.findViewById(R.id.textViewSalaryAmount) as TextView


    }
}
