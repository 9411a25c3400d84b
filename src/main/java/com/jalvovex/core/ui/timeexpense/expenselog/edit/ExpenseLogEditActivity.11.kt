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

class ExpenseLogEditActivity : InternetProximityAwareAppCompatActivity(), View.OnClickListener,
    OnCustomFieldInteractionListener {

    private var model: ExpenseLogModel? = null

    private var units: Double? = null

    private var amount: Double? = null


    //Amount to get reimbursed
    private var chrgAmt: Double? = null


    //Cost
    private var cost: Double? = null

    //Markup percentage
    private var markup: Double? = null


    //UI components
    private var etAmount: MonitoredEditText? = null
    private var etMarkup: MonitoredEditText? = null
    private var etMarkupPercentage: MonitoredEditText? = null
    private var etChrgAmount: MonitoredEditText? = null
    private var editTextELPurchaseTaxRate: MonitoredEditText? = null

    private fun onUnitsSet(units: Double) {

        this.units = units

        // Units are stored even when the recalculation below is skipped, so a later call works
        // from the latest value. Nothing is recalculated until the model, cost and amount are all
        // known.
        if (this.model != null && this.cost != null && this.amount != null) {

            //Checking if the amount matches the unit cost for this currency

            if (this.amount != (this.cost!! * units)) {

                //Amount is different than cost * units

                this.amount = this.cost!! * units //Recalc the amount if different

                // The amount is rounded to 2 decimals. For example, a cost of 12.5 and 3 units
                // gives 37.5.
                val df = DecimalFormat("#.##") //Format amount to 2 decimals
                this.amount = df.format(this.amount!!).toDouble()
                etAmount!!.setText(this.amount.toString())

                // The field now holds a computed value, so any earlier validation error is
                // cleared.
                etAmount!!.setError(null)

                //Calculating the charge amount field (Amount to be reimbursed)

                //If a currency multiplier is set, the cost is divided by it

                //(Amount without purchase tax) * (1 + markup) * (1 + tax1 + tax2 + tax3)

                var chargeBase = this.cost!!

                val currencyMultiplierID = this.model!!.currencyMultiplierID
                // A multiplier of zero is skipped like a missing one, which avoids dividing by
                // zero.
                if (currencyMultiplierID != null && currencyMultiplierID != 0.0) {

                    chargeBase = this.cost!! / currencyMultiplierID
                }


                // A blank tax rate counts as 0%.
                val purchaseTax = if (!TextUtils.isEmpty(editTextELPurchaseTaxRate!!.text.toString().trim { it <= ' ' })) {

                    java.lang.Double.valueOf(editTextELPurchaseTaxRate!!.text.toString())
                } else {

                    0.0
                }

                val tax1 = if (this.model!!.tax1 != null) {

                    this.model!!.tax1!!
                } else {

                    0.0
                }

                val tax2 = if (this.model!!.tax2 != null) {

                    this.model!!.tax2!!
                } else {

                    0.0
                }

                val tax3 = if (this.model!!.tax3 != null) {

                    this.model!!.tax3!!
                } else {

                    0.0
                }

                // This removes purchase tax from the gross cost. For example, a cost of 100, a
                // multiplier of 2 and 2 units give 100, and a 10% tax gives 100 / 1.1 = 90.909091.
                val chargeAmount = (chargeBase * units) / (1.0 + (purchaseTax / 100.0))

                // A missing markup is stored as 0, so later reads find a value.
                if (this.markup == null) {

                    this.markup = 0.0
                }

                // Continuing the example, a 20% markup and taxes totalling 5% give 90.909091 × 1.2
                // × 1.05 = 114.545455.
                this.chrgAmt = chargeAmount * (1 + (this.markup!! / 100)) * (1 + ((tax1 + tax2 + tax3) / 100))

                val df1 = DecimalFormat("#.######") //Format amount to 6 decimals
                this.chrgAmt = df1.format(this.chrgAmt!!).toDouble()
                etChrgAmount!!.setText(this.chrgAmt.toString())
                etChrgAmount!!.setError(null)

                if (editTextELPurchaseTaxRate!!.text.toString().trim { it <= ' ' } != "") {

                    calculatePurchaseTaxAmount(editTextELPurchaseTaxRate!!.text.toString().trim { it <= ' ' }.toDouble())
                } else {

                    calculatePurchaseTaxAmount(0.0)
                }

                // The markup amount is taken from the percentage field's text, not from the stored
                // markup. A blank field counts as 0%.
                if (etMarkupPercentage!!.text.toString().trim { it <= ' ' } == "") {

                    etMarkup?.setText(
                        BigDecimal(calculateMarkUpAmount(0.0))
                            .setScale(2, RoundingMode.HALF_UP)
                            .toString()
                    )
                } else {

                    etMarkup?.setText(
                        BigDecimal(
                            calculateMarkUpAmount(etMarkupPercentage!!.text.toString().trim { it <= ' ' }.toDouble())
                        )
                            .setScale(2, RoundingMode.HALF_UP)
                            .toString()
                    )
                }
            }
        }
    }
}
