/*
 * Turns a benefit's earning rules into one readable sentence per row, where each rule covers the
 * span from the previous rule's periodUnits up to its own. Because each row reads its predecessor,
 * the order of mItems decides every row's lower bound. Rows are built from mItems, the list the
 * caller passed in. The separate items copy holds the same BenefitRule objects, so state changes
 * made on removal show up in both lists. In edit mode, tapping a row hands its rule to the hosting
 * Context through OnItemIteraction.
 */
package com.jalvovex.core.ui.hr.benefits

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.hr.models.BenefitModel
import com.jalvovex.core.ui.hr.models.BenefitRule
import com.jalvovex.core.ui.hr.models.ReviewSectionDetail
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise

class BenefitRulesRecyclerViewAdapter(
    private var context: Context,
    private val mItems: ArrayList<BenefitRule>?,
    model: BenefitModel,
    val mode: Enums.EditMode
) :
    RecyclerViewArrayAdapter<Any, BenefitRulesRecyclerViewAdapter.ViewHolder>(mItems!!.toList()) {

    fun updateNextPage(items: List<ReviewSectionDetail>) {
        mObjects = (items)
        notifyDataSetChanged()
    }

    override fun update(updatedModel: Any?) {
    }


    private var usageUnit: String = "0"
    private var previousPeriodUnit: String = "0"
    /**
     * The cast runs at construction, so a Context that does not implement OnItemIteraction throws
     * ClassCastException as soon as the adapter is created.
     */
    var listenerItemItecation: OnItemIteraction = context as OnItemIteraction

    /**
     * The benefit this adapter was built for; every bind reads its units, period and accrual
     * method.
     */
    private lateinit var benefitModel: BenefitModel

    /**
     * Shallow copy taken at construction. When a removed saved rule is marked Deleted it stays
     * here, while a removed New rule leaves both this list and mItems.
     */
    var items: ArrayList<BenefitRule>? = ArrayList(mItems ?: ArrayList())

    interface OnItemIteraction {
        fun onItemEdit(response: BenefitRule)
    }

    init {
        benefitModel = model
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.benefit_rule_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (mode === Enums.EditMode.Edit) {
            holder.imageViewRemoveRule.visibility = View.VISIBLE

            holder.imageViewRemoveRule.setOnClickListener {
            }
        }

        // The holder is kept out of the recycle pool, so each row keeps the view and listeners
        // bound to it here.
        holder.setIsRecyclable(false)
        // accrualUnit, and the period or usageUnit chosen below, must be non-null, or the !!
        // throws during bind.
        val earnedUnits = Enums.EarnedUnits.fromCode(benefitModel.accrualUnit!!)
        // Non-accrual benefits are phrased per their period, and accrual benefits per their usage
        // unit.
        usageUnit = when {
            benefitModel.benefitType != Enums.BenefitType.accrual.code -> {
                Enums.PeriodUnits.fromCode(benefitModel.period!!)
            }
            else -> {
                Enums.PeriodUnits.fromCode(benefitModel.usageUnit!!)
            }
        }
        val item = mItems!![position]
        // Reset first so that row 0 reports a zero lower bound. Any later row copies its
        // predecessor's periodUnits.
        item._prevValue = 0.0
        val previousPeriodUnit: String
        // With periodUnits of 12 and then 24, row 0 spans 0.0 to 12 and row 1 spans 12.0 to 24,
        // because the lower bound is the raw toString of the previous Double.
        if (position != 0) {
            previousPeriodUnit = mItems!![position - 1].periodUnits.toString()
            item._prevValue = mItems[position - 1].periodUnits
        } else {
            previousPeriodUnit = "0.0"
        }
        // Time-card accrual reads "For … employee earns … for every hour entered". All other
        // methods read "Employee earns … per … for … to …".
        if (benefitModel.accrualMethod != Enums.AccrualMethod.timeCard.code) {
            holder.textViewBenefitRuleName.text =
                "Employee earns " + CurrencyUtils.formatCurrencyBasedOnLocale(
                    item.unitsEarned.toString(),
                    context,
                    false, false, null,
                    Enums.GlobalSettingDecimalPlaces.Units, true
                ) + " " + WordPluralise.pluraliseWord(
                    earnedUnits
                ) + " per " + usageUnit + " for " + previousPeriodUnit + " to " + CurrencyUtils.formatCurrencyBasedOnLocale(
                    item.periodUnits.toString(),
                    context,
                    false, false, null,
                    Enums.GlobalSettingDecimalPlaces.Units, true
                ) + " " + WordPluralise.pluraliseWord(
                    usageUnit
                );
        } else {
            holder.textViewBenefitRuleName.text =
                "For " + usageUnit + " " + previousPeriodUnit + " to " + CurrencyUtils.formatCurrencyBasedOnLocale(
                    item.periodUnits.toString(),
                    context,
                    false, false, null,
                    Enums.GlobalSettingDecimalPlaces.Units, true
                ) + " employee earns " + CurrencyUtils.formatCurrencyBasedOnLocale(
                    item.unitsEarned.toString(),
                    context,
                    false, false, null,
                    Enums.GlobalSettingDecimalPlaces.Units, true
                ) + " " + WordPluralise.pluraliseWord(earnedUnits) + " for every hour entered ";
        }

        if (mode === Enums.EditMode.Edit) {
            holder.mView.setOnClickListener {
                listenerItemItecation.onItemEdit(item);
            }
        }
        holder.imageViewRemoveRule.setOnClickListener {
            // Rules not yet saved are dropped outright; saved ones are marked as deleted
            if (mItems!![position].myState != Enums.MyState.New.ordinal) {
                mItems[position].myState = Enums.MyState.getCode(Enums.MyState.Deleted)
            } else {
                items!!.remove(mItems[position])
            }
            // notifyDataSetChanged follows the single-item notice so every later row rebinds and
            // reads its new predecessor as its lower bound.
            mItems.removeAt(position)
            notifyItemRemoved(position)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        // The count comes from mItems, which removals shrink, and not from the snapshot handed to
        // the base class.
        return mItems!!.size
    }

    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewBenefitRuleName: TextView =
            mView.findViewById<View>(R.id.textViewBenefitRuleName) as TextView
        val imageViewRemoveRule: ImageView =
            mView.findViewById<View>(R.id.imageViewRemoveRule) as ImageView
    }
}
