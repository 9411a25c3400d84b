package com.jalvovex.core.ui.timeexpense.expenselog.edit

import android.text.TextUtils
import android.view.View
import com.jalvovex.core.R
import com.jalvovex.core.model.ExpenseLogModel
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity
import com.jalvovex.core.ui.custom.MonitoredEditText
import com.jalvovex.core.ui.customfields.OnCustomFieldInteractionListener
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class ExpenseLogEditActivity : InternetProximityAwareAppCompatActivity(), View.OnClickListener,
    OnCustomFieldInteractionListener {
    private var cost: Double? = null
    private var units: Double? = null
    private var amount: Double? = null
    private var markup: Double? = null
    private var chrgAmt: Double? = null
    private var model: ExpenseLogModel? = null
    private var editTextELPurchaseTaxRate: MonitoredEditText? = null
    private var etAmount: MonitoredEditText? = null
    private var etChrgAmount: MonitoredEditText? = null
    private var etMarkup: MonitoredEditText? = null
    private var etMarkupPercentage: MonitoredEditText? = null
    private var etUnits: MonitoredEditText? = null

    private fun onPurchaseTaxSet(purchaseTax: Double) {
        if (units == null) {
            units = 1.0
            etUnits!!.setText(units.toString())
            etUnits!!.error = null
        }
        // Needs cost to be set already when amount is still null, or the non-null assertion
        // throws.
        if (amount == null) {
            amount = cost!! * units!!
            etAmount!!.setText(amount.toString())
            etAmount!!.error = null
        }
        // A zero or negative amount leaves the charged amount and tax rate unchanged.
        if (amount!! > 0) {
            if (model != null) {
                // A multiplier of zero counts as absent, so cost is divided only by a non-zero
                // multiplier and never by zero.
                val cost = if (model!!.currencyMultiplierID != null && model!!.currencyMultiplierID != 0.0) {
                    this.cost!! / model!!.currencyMultiplierID!!
                } else {
                    this.cost
                }
                // The trimmed text only decides emptiness; non-numeric input throws
                // NumberFormatException.
                val markupPercent = etMarkupPercentage!!.text.toString()
                    .trim { it <= ' ' }
                    .let { if (!TextUtils.isEmpty(it)) etMarkupPercentage!!.text.toString().toDouble() else 0.0 }
                val tax1 = if (model!!.tax1 != null) model!!.tax1!! else 0.0
                val tax2 = if (model!!.tax2 != null) model!!.tax2!! else 0.0
                val tax3 = if (model!!.tax3 != null) model!!.tax3!! else 0.0
                // Charged amount: cost without purchase tax, plus markup, plus taxes
                chrgAmt = (cost!! * units!! - purchaseTax) * (markupPercent / 100 + 1) *
                        (1 + (tax1 + tax2 + tax3) / 100)
                val format = DecimalFormat("#.######")
                // Rounds to at most six decimals before parsing back, so the field never shows
                // long binary fractions.
                amount = format.format(chrgAmt!!).toDouble()
                etChrgAmount!!.setText(amount.toString())
                etChrgAmount!!.error = null
            }
            calculatePurchaseTaxPercent(purchaseTax)
        }
    }

    //region CALCULATE MARK UP PERCENT
    fun calculateMarkUpPercent(markup: Double): Double {
        // Null units and cost are written back as 0.0, so later null checks no longer default
        // units to 1.
        units = units ?: 0.0

        cost = cost ?: 0.0
        var percent = 0.0

        val amount = units!! * cost!!
        if (amount != 0.0) {
            // Equals markup / amount × 100; a markup of 5 on 2 units at 10 gives 25%. A zero base
            // returns 0.
            percent = (((markup + amount) / amount) - 1) * 100
        }
        return percent
    }
    //endregion

    //region CALCULATE MARK UP AMOUNT
    fun calculateMarkUpAmount(markUp: Double): Double {
        units = units ?: 0.0

        cost = cost ?: 0.0

        val base = units!! * cost!!
        // Equals base × markUp / 100; 10% on a base of 20 gives 2.
        val markUpAmount = ((markUp / 100) + 1) * base - base
        return markUpAmount
    }
    //endregion

    //region CALCULATE PURCHASE TAX PERCENT
    fun calculatePurchaseTaxPercent(purchaseTax: Double) {
        units = units ?: 0.0

        cost = cost ?: 0.0

        // Calculate base from units and cost
        val base = units!! * cost!!;
        val costOfPurchaseTax = base - purchaseTax;
        // Treats base as tax-inclusive: base 110 with tax 10 gives 110 / 100 - 1 = 10%. A zero
        // divisor is replaced by 1.
        val purchaseTaxPercent =
            (base / (if (costOfPurchaseTax == 0.0) 1.0 else costOfPurchaseTax) - 1) * 100

        // Rounds half-up to two decimals from the exact binary value of the double.
        editTextELPurchaseTaxRate?.setText(
            BigDecimal(purchaseTaxPercent).setScale(
                2,
                RoundingMode.HALF_UP
            ).toString()
        );
    }
    //endregion

    //region CALCULATE PURCHASE TAX AMOUNT  //Reverse Calculation
    fun calculatePurchaseTaxAmount(purchaseTax: Double) {
        units = units ?: 0.0

        cost = cost ?: 0.0

        // Calculate base from units and cost
        val base = units!! * cost!!;

        // A rate of 10 gives 1.1, so a base of 110 yields 110 - 100 = 10 of tax.
        val costOfPurchaseTax = purchaseTax / 100 + 1;

        val purchaseTaxAmount =
            base - (base / (if (costOfPurchaseTax == 0.0) 1.0 else costOfPurchaseTax));

        findViewById<MonitoredEditText>(R.id.editTextELPurchaseTaxRateAmt)?.setText(
            BigDecimal(purchaseTaxAmount).setScale(
                2,
                RoundingMode.HALF_UP
            ).toString()
        )
    }
    //endregion

    private fun onCostSet(cost: Double) {
        this.cost = cost
        if (units == null) {
            units = 1.0
            etUnits!!.setText(units.toString())
            etUnits!!.error = null
        }
        if (amount == null) {
            amount = units!! * cost
            etAmount!!.setText(amount.toString())
            etAmount!!.error = null
        }
        if (model != null) {
            if (units != null) {
                if (amount != null) {
                    // Exact double comparison; everything below runs only when amount differs from
                    // units × cost.
                    if (amount != units!! * cost) {
                        amount = units!! * cost
                        val format = DecimalFormat("#.##")
                        // Amount is rounded to two decimals before being shown.
                        amount = format.format(amount!!).toDouble()
                        etAmount!!.setText(amount.toString())
                        etAmount!!.error = null
                        val cost = if (model!!.currencyMultiplierID != null && model!!.currencyMultiplierID != 0.0) {
                            cost / model!!.currencyMultiplierID!!
                        } else {
                            cost
                        }
                        val purchaseTaxRate = editTextELPurchaseTaxRate!!.text.toString()
                            .trim { it <= ' ' }
                            .let { if (!TextUtils.isEmpty(it)) editTextELPurchaseTaxRate!!.text.toString().toDouble() else 0.0 }
                        val tax1 = if (model!!.tax1 != null) model!!.tax1!! else 0.0
                        val tax2 = if (model!!.tax2 != null) model!!.tax2!! else 0.0
                        val tax3 = if (model!!.tax3 != null) model!!.tax3!! else 0.0
                        // Remove the purchase tax from the cost, then add markup and taxes
                        val base = cost * units!! / (purchaseTaxRate / 100 + 1.0)
                        if (markup == null) {
                            markup = 0.0
                        }
                        // Base 10, markup 20 and taxes totalling 5% give 10 × 1.2 × 1.05 = 12.6.
                        chrgAmt = base * (markup!! / 100 + 1) * (1 + (tax1 + tax2 + tax3) / 100)

                        val format1 = DecimalFormat("#.######")
                        amount = format1.format(chrgAmt!!).toDouble()
                        etChrgAmount!!.setText(amount.toString())
                        etChrgAmount!!.error = null

                        //region CALCULAR PURCHASE TAX WHEN COST AMOUNT CHANGED
                        if (!TextUtils.isEmpty(editTextELPurchaseTaxRate!!.text.toString()
                                .trim { it <= ' ' })
                        ) calculatePurchaseTaxAmount(
                            editTextELPurchaseTaxRate!!.text.toString()
                                .trim { it <= ' ' }
                                .toDouble()
                        ) else calculatePurchaseTaxAmount(
                            0.0
                        )

                        if (!TextUtils.isEmpty(etMarkupPercentage!!.text.toString()
                                .trim { it <= ' ' })
                        ) {
                            // Without the markup field this returns early, after the charged and
                            // purchase tax amounts are already written.
                            etMarkup ?: return;
                            etMarkup!!.setText(
                                BigDecimal(
                                    calculateMarkUpAmount(
                                        etMarkupPercentage!!.text.toString()
                                            .trim { it <= ' ' }
                                            .toDouble()
                                    )
                                ).setScale(
                                    2,
                                    RoundingMode.HALF_UP
                                ).toString()
                            )
                        } else {
                            etMarkup ?: return;
                            etMarkup!!.setText(
                                BigDecimal(calculateMarkUpAmount(0.0)).setScale(
                                    2,
                                    RoundingMode.HALF_UP
                                ).toString()
                            )
                        }
                        //end region
                    }
                }
            }
        }
    }

}
