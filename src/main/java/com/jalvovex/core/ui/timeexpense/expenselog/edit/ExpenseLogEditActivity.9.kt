package com.jalvovex.core.ui.timeexpense.expenselog.edit

import android.text.TextUtils
import android.view.View
import com.jalvovex.core.model.ExpenseLogModel
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity
import com.jalvovex.core.ui.custom.MonitoredEditText
import com.jalvovex.core.ui.customfields.OnCustomFieldInteractionListener
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class ExpenseLogEditActivity : InternetProximityAwareAppCompatActivity(),
    View.OnClickListener, OnCustomFieldInteractionListener {
    private var markup: Double? = null

    private var units: Double? = null

    private var etUnits: MonitoredEditText? = null

    private var amount: Double? = null

    private var etAmount: MonitoredEditText? = null

    private var cost: Double? = null

    private var chrgAmt: Double? = null

    private var etChrgAmount: MonitoredEditText? = null

    private var editTextELPurchaseTaxRate: MonitoredEditText? = null

    private var etMarkup: MonitoredEditText? = null

    private var etMarkupPercentage: MonitoredEditText? = null

    private var model: ExpenseLogModel? = null


    /**
     * Recalculates the charge amount from a markup percentage and updates the markup amount field.
     *
     * @param markup markup percentage
     */
    private fun onMarkupSetPercentage(markup: Double) {
        this.markup = markup

        // Units default to 1 and the amount defaults to cost times units, so the charge formula
        // always has values to work with.
        if (units == null) {
            units = 1.0
            etUnits!!.setText(units.toString())
            etUnits!!.error = null
        }

        if (amount == null) {
            amount = this.cost!! * units!!
            etAmount!!.setText(amount.toString())
            etAmount!!.error = null
        }

        // The charge is recalculated only for a positive amount and a loaded model; otherwise only
        // the markup field below is refreshed.
        if (amount!! > 0) {
            if (model != null) {
                // Convert the cost by the currency multiplier when one is set
                var cost: Double?
                val multiplier = model!!.currencyMultiplierID
                // A null or zero multiplier leaves the cost unchanged, which also avoids dividing
                // by zero. Example: cost 50 with multiplier 2 becomes 25.
                cost = if (multiplier == null || multiplier == 0.0) {
                    this@ExpenseLogEditActivity.cost
                } else {
                    this@ExpenseLogEditActivity.cost!! / multiplier
                }

                val purchaseTax = if (!TextUtils.isEmpty(editTextELPurchaseTaxRate!!.text.toString().trim())) {
                    editTextELPurchaseTaxRate!!.text.toString().toDouble()
                } else {
                    0.0
                }
                // Missing taxes count as zero. The three taxes are added together rather than
                // compounded, so 5 and 3 give a factor of 1.08.
                val tax1 = if (model!!.tax1 != null) model!!.tax1!! else 0.0
                val tax2 = if (model!!.tax2 != null) model!!.tax2!! else 0.0
                val tax3 = if (model!!.tax3 != null) model!!.tax3!! else 0.0

                chrgAmt = cost!! * units!! / (1 + purchaseTax / 100) * (1 + markup / 100) * (1 + (tax1 + tax2 + tax3) / 100)
                val chrg = DecimalFormat("#.######")
                amount = chrg.format(chrgAmt!!).toDouble()
                etChrgAmount!!.setText(amount.toString())
                etChrgAmount!!.error = null
            }
        }
        if (etMarkup != null) {
            // This rounds half-up to two places, so 12.3456 is shown as 12.35.
            etMarkup!!.setText(BigDecimal(calculateMarkUpAmount(markup)).setScale(2, RoundingMode.HALF_UP).toString())
        }
    }

    /**
     * Recalculates the charge amount from a markup amount and updates the markup percentage field.
     *
     * @param markup markup amount
     */
    private fun onMarkup(markup: Double) {
        // The percentage derived from the amount is stored, not the amount that was passed in.
        this.markup = calculateMarkUpPercent(markup)

        if (units == null) {
            units = 1.0
            etUnits!!.setText(units.toString())
            etUnits!!.error = null
        }

        if (amount == null) {
            amount = this.cost!! * units!!
            etAmount!!.setText(amount.toString())
            etAmount!!.error = null
        }

        if (amount!! > 0) {
            if (model != null) {
                // Convert the cost by the currency multiplier when one is set
                var cost: Double?
                val multiplier = model!!.currencyMultiplierID
                cost = if (multiplier == null || multiplier == 0.0) {
                    this@ExpenseLogEditActivity.cost
                } else {
                    this@ExpenseLogEditActivity.cost!! / multiplier
                }

                val purchaseTax = if (!TextUtils.isEmpty(editTextELPurchaseTaxRate!!.text.toString().trim())) {
                    editTextELPurchaseTaxRate!!.text.toString().toDouble()
                } else {
                    0.0
                }
                val tax1 = if (model!!.tax1 != null) model!!.tax1!! else 0.0
                val tax2 = if (model!!.tax2 != null) model!!.tax2!! else 0.0
                val tax3 = if (model!!.tax3 != null) model!!.tax3!! else 0.0

                chrgAmt = cost!! * units!! / (1 + purchaseTax / 100) * (1 + calculateMarkUpPercent(markup) / 100) * (1 + (tax1 + tax2 + tax3) / 100)
                val chrg = DecimalFormat("#.######")
                amount = chrg.format(chrgAmt!!).toDouble()
                etChrgAmount!!.setText(amount.toString())
                etChrgAmount!!.error = null
            }
        }
        if (etMarkupPercentage != null) {
            etMarkupPercentage!!.setText(BigDecimal(calculateMarkUpPercent(markup)).setScale(2, RoundingMode.HALF_UP).toString())
        }
    }

    /**
     * Recalculates the charge amount from a purchase tax percentage and updates the purchase tax amount.
     *
     * @param purchaseTax purchase tax percentage
     */
    private fun onPurchaseTaxSetPercentage(purchaseTax: Double) {
        if (units == null) {
            units = 1.0
            etUnits!!.setText(units.toString())
            etUnits!!.error = null
        }

        if (amount == null) {
            amount = this.cost!! * units!!
            etAmount!!.setText(amount.toString())
            etAmount!!.error = null
        }

        if (amount!! > 0) {
            if (model != null) {
                var cost: Double?
                val multiplier = model!!.currencyMultiplierID
                cost = if (multiplier == null || multiplier == 0.0) {
                    this@ExpenseLogEditActivity.cost
                } else {
                    this@ExpenseLogEditActivity.cost!! / multiplier
                }

                // The markup rate comes from the percentage field, and a blank field counts as 0%.
                val markupRate = if (!TextUtils.isEmpty(etMarkupPercentage!!.text.toString().trim())) {
                    etMarkupPercentage!!.text.toString().toDouble()
                } else {
                    0.0
                }
                val tax1 = if (model!!.tax1 != null) model!!.tax1!! else 0.0
                val tax2 = if (model!!.tax2 != null) model!!.tax2!! else 0.0
                val tax3 = if (model!!.tax3 != null) model!!.tax3!! else 0.0

                chrgAmt = cost!! * units!! / (1 + purchaseTax / 100) * (1 + markupRate / 100) * (1 + (tax1 + tax2 + tax3) / 100)
                val chrg = DecimalFormat("#.######")
                amount = chrg.format(chrgAmt!!).toDouble()
                etChrgAmount!!.setText(amount.toString())
                etChrgAmount!!.error = null
            }
            // The purchase tax amount is refreshed only when the amount is positive, even if the
            // model is null.
            calculatePurchaseTaxAmount(purchaseTax)
        }
    }


}
