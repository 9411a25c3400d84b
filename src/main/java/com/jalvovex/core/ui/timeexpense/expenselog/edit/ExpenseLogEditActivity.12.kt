package com.jalvovex.core.ui.timeexpense.expenselog.edit

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.model.ExpenseLogModel
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity
import com.jalvovex.core.ui.custom.MonitoredEditText
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.customfields.OnCustomFieldInteractionListener
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogActivity.Mode
import com.jalvovex.core.ui.uiutils.UIutils
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

class ExpenseLogEditActivity : InternetProximityAwareAppCompatActivity(),
    View.OnClickListener, OnCustomFieldInteractionListener {

    /**
     * Gates every OCR highlight in bindModelToViews; with it false, fields get the normal colour
     * even in Ocr mode.
     */
    private var highlightOCR = true
    private var mode: Mode? = null
    private var model: ExpenseLogModel? = null
    private var selectionCreditCard: CoreSpinnerDialogView? = null
    private var etAmount: MonitoredEditText? = null
    private var etUnits: MonitoredEditText? = null
    private var etMemo: EditText? = null
    private var etCost: MonitoredEditText? = null
    private var markup: Double? = null
    private var cost: Double? = null
    private var units: Double? = null
    private var amount: Double? = null
    private var chrgAmt: Double? = null
    private var etMarkupPercentage: MonitoredEditText? = null
    private var etMarkup: MonitoredEditText? = null
    private var etChrgAmount: MonitoredEditText? = null
    private lateinit var checkBoxBillable: AppCompatCheckBox
    private var cbELEPaid: AppCompatCheckBox? = null
    private var checkBoxReimbursable: AppCompatCheckBox? = null
    private var checkBoxExtra: AppCompatCheckBox? = null
    private var editTextELClassification: AutoCompleteTextView? = null
    private var vgELEClient: LinearLayout? = null
    private var tvClientELE: TextView? = null
    private var etDescription: MonitoredEditText? = null
    private var editTextELPurchaseTaxRate: MonitoredEditText? = null
    private var selectionDate: CoreSpinnerDialogView? = null
    private var svELEPaidDate: CoreSpinnerDialogView? = null
    private var selectionProject: CoreSpinnerDialogView? = null
    private var selectionExpense: CoreSpinnerDialogView? = null
    private var coreSpinnerDialogELEmployee: CoreSpinnerDialogView? = null
    private var selectionELCurrency: CoreSpinnerDialogView? = null
    private var spinnerELEClass: CoreSpinnerDialogView? = null

    /**
     * A null model leaves every view and this.model unchanged. Highlighting needs mode Ocr and
     * highlightOCR both set, so a null mode gets plain colours.
     */
    private fun bindModelToViews(model: ExpenseLogModel?) {
        if (model != null){
            this.model = model
/**
* Project
*/
            if (model.getProject_ID() != null && !model.getProject_ID()
                    .equals("00000000-0000-0000-0000-000000000000", ignoreCase = true) &&
                mode == Mode.Ocr && highlightOCR
            ) {
                /** Highlight the field in OCR mode */
                selectionProject!!.setColor(resources.getColor(R.color.button_color))
            } else {
                selectionProject!!.setColor(applicationContext.resources.getColor(R.color.colorOnSurface))
            }
/**
* Expense
*/
            if (model.getExpense_ID() != null && !model.getExpense_ID()
                    .equals("00000000-0000-0000-0000-000000000000", ignoreCase = true) &&
                mode == Mode.Ocr && highlightOCR
            ) {
                /** Highlight the field in OCR mode */
                selectionExpense!!.setColor(resources.getColor(R.color.button_color))
            } else {
                selectionExpense!!.setColor(applicationContext.resources.getColor(R.color.colorOnSurface))
            }
/**
* Employee
*/
            if (mode == Mode.Ocr && highlightOCR) {
                /** Highlight the field in OCR mode */
                coreSpinnerDialogELEmployee!!.setColor(resources.getColor(R.color.button_color))
            } else {
                coreSpinnerDialogELEmployee!!.setColor(applicationContext.resources.getColor(R.color.colorOnSurface))
            }
            // With no currency ID the currency selector keeps its current selection and item
            // value.
            if (model.getCurrencyMultiplier_ID() != null) {
                selectionELCurrency?.setSelection(model.getCurrencyMultiplier_ID(), model.getCurrencyName().toString())
                selectionELCurrency?.setItemValue(model.getCurrencyMultiplierID())
            }
            selectionProject!!.setSelection(model.getProject_ID(), model.getDisplayProject())
            coreSpinnerDialogELEmployee!!.setSelection(model.getEmployee_ID(), model.getEmployeeID())
            selectionExpense!!.setSelection(model.getExpense_ID(), model.getExpenseID())
            selectionExpense!!.setProjectControl_Id(model.getProject_ID())

/**
* Description
*/
            if (mode == Mode.Ocr && highlightOCR) {
                /** Highlight the field in OCR mode */
                etDescription!!.setTextColor(resources.getColor(R.color.button_color))
            } else {
                etDescription!!.setTextColor(applicationContext.resources.getColor(R.color.colorOnSurface))
            }
            etDescription!!.setText(model.getDescription())
/**
* Cost
*/if (model.getForeignCost() != null && "null" != model.getForeignCost().toString()
                    .lowercase(Locale.getDefault())
            ) {
                // Text colour is set only when a value exists; with no value the field keeps
                // whatever colour it had before.
                if (mode == Mode.Ocr && highlightOCR) {
                /** Highlight the field in OCR mode */
                etCost!!.setTextColor(resources.getColor(R.color.button_color))
                } else {
                    etCost!!.setTextColor(applicationContext.resources.getColor(R.color.colorOnSurface))
                }
                etCost!!.setText(
                    if (model.getForeignCost() != null) CurrencyUtils.getCurrencyStringIntoProperDouble(
                        applicationContext,
                        model.getForeignCost().toString()
                    ).toString() else "0.0"
                )
                // cost changes only when a value is present; otherwise it keeps its earlier value
                // (null at first) while the field shows "0.0".
                cost = CurrencyUtils.getCurrencyStringIntoProperDouble(
                    applicationContext,
                    model.getForeignCost().toString()
                )
            } else {
                etCost!!.setText("0.0")
            }
/**
* Units
*/if (model.getUnits() != null && "null" != model.getUnits().toString()
                    .lowercase(Locale.getDefault())
            ) {
                if (mode == Mode.Ocr && highlightOCR) {
                /** Highlight the field in OCR mode */
                etUnits!!.setTextColor(resources.getColor(R.color.button_color))
                } else {
                    etUnits!!.setTextColor(applicationContext.resources.getColor(R.color.colorOnSurface))
                }
                etUnits!!.setText(model.getUnits().toString())
                // Units are taken as stored, with no currency parsing, unlike cost and amount.
                units = model.getUnits()
            } else {
                etUnits!!.setText("0.0")
            }
/**
* Amount
*/if (model.getForeignCostAmount() != null && "null" != model.getForeignCostAmount()
                    .toString().lowercase(Locale.getDefault())
            ) {
            etAmount!!.setText(
                CurrencyUtils.getCurrencyStringIntoProperDouble(
                    applicationContext,
                    model.getForeignCostAmount().toString()
                ).toString()
            )
            // amount follows the same rule as cost: it is left unchanged when the model has no
            // value.
            amount = CurrencyUtils.getCurrencyStringIntoProperDouble(
                applicationContext,
                model.getForeignCostAmount().toString()
            )
        } else {
            etAmount!!.setText("0.0")
        }



/**
* Mark up
*/if (model.getMarkup() != null && "null" != model.getMarkup().toString()
                    .lowercase(Locale.getDefault())
            ) {
                if (mode == Mode.Ocr && highlightOCR) {
                /** Highlight the field in OCR mode */
                etMarkupPercentage!!.setTextColor(resources.getColor(R.color.button_color))
                etMarkup!!.setTextColor(resources.getColor(R.color.button_color))
                } else {
                    etMarkupPercentage!!.setTextColor(applicationContext.resources.getColor(R.color.colorOnSurface))
                    etMarkup!!.setTextColor(applicationContext.resources.getColor(R.color.colorOnSurface))
                }
                // BigDecimal(Double) keeps the exact binary value, and the scale of 2 with
                // RoundingMode.DOWN then truncates rather than rounds, so 12.349 shows as "12.34"
                // and 0.1 shows as "0.10".
                etMarkupPercentage!!.setText(
                    BigDecimal(model.getMarkup())
                        .setScale(2, RoundingMode.DOWN).toString()
                )
                // The markup amount comes from the truncated two-decimal percentage, not from the
                // raw model value that markup keeps below.
                etMarkup!!.setText(
                    calculateMarkUpAmount(
                        BigDecimal(model.getMarkup())
                            .setScale(2, RoundingMode.DOWN).toDouble()
                    ).toString()
                )
                // The unrounded model markup is kept here, not the truncated value that was
                // displayed.
                markup = model.getMarkup()
            } else {
                // Unlike cost, units, amount and chrgAmt, markup is reset to 0.0 when the model
                // has no value.
                markup = 0.0
                etMarkupPercentage!!.setText("0.0")
                etMarkup!!.setText("0.0")
            }

/**
* Purchase Tax rate or percentage
*/
            if (model.getPurchaseTaxRate() != null && "null" != model.getPurchaseTaxRate()
                    .toString().lowercase(Locale.getDefault())
            ) {
                if (mode == Mode.Ocr && highlightOCR) {
                /** Highlight the field in OCR mode */
                editTextELPurchaseTaxRate!!.setTextColor(resources.getColor(R.color.button_color))
                // The tax amount view has no field of its own and is looked up by ID each time it
                // is used.
                findViewById<MonitoredEditText>(R.id.editTextELPurchaseTaxRateAmt)!!
                    .setTextColor(resources.getColor(R.color.button_color))
                } else {
                    editTextELPurchaseTaxRate!!.setTextColor(applicationContext.resources.getColor(R.color.colorOnSurface))
                    findViewById<MonitoredEditText>(R.id.editTextELPurchaseTaxRateAmt)!!
                        .setTextColor(applicationContext.resources.getColor(R.color.colorOnSurface))
                }
                editTextELPurchaseTaxRate!!.setText(
                    BigDecimal(model.getPurchaseTaxRate()).setScale(
                        2,
                        RoundingMode.DOWN
                    ).toString()
                )
                // The raw rate goes in here, while the rate field above shows the two-decimal
                // truncated text.
                calculatePurchaseTaxAmount(model.getPurchaseTaxRate())
            } else {
                editTextELPurchaseTaxRate!!.setText("0.0")
                findViewById<MonitoredEditText>(R.id.editTextELPurchaseTaxRateAmt)!!.setText("0.0")
            }

/**
* Charge amount
*/
            if (model.getChargeAmount() != null && "null" != model.getChargeAmount().toString()
                    .lowercase(Locale.getDefault())
            ) {
                // The charge amount is shown as the raw Double text, without currency parsing.
                etChrgAmount!!.setText(model.getChargeAmount().toString())
                chrgAmt = model.getChargeAmount()
            } else {
                etChrgAmount!!.setText("0.0")
            }

            /**
* Charge amount
*/if (model.getChargeAmount() != null) {
            etChrgAmount!!.setText(model.getChargeAmount().toString())
        }

/**
* Entry date
*/
            if (mode == Mode.Ocr && highlightOCR) {
                /** Highlight the field in OCR mode */
                selectionDate!!.setColor(resources.getColor(R.color.button_color))
            } else {
                selectionDate!!.setColor(applicationContext.resources.getColor(R.color.colorOnSurface))
            }
            // Only Edit and Ocr load the entry date, and only Edit loads the paid date; other
            // modes keep the pickers' own dates.
            if (mode == Mode.Edit || mode == Mode.Ocr) {
                selectionDate!!.setDate(DateUtils.tryToParseCoreFormattedDate(model.getDate()))
            }
            if (mode == Mode.Edit) {
                svELEPaidDate!!.setDate(DateUtils.tryToParseCoreFormattedDate(model.getPaidDate()))
            }
            // A null billable flag counts as not billable.
            checkBoxBillable.isChecked = model.getBillable() ?: false
            // A null paid flag leaves the checkbox as it was, while null reimbursable and extra
            // flags below force it off.
            if (model.getPaid() != null)
                cbELEPaid!!.isChecked = model.getPaid()
            if (model.getReimbursable() != null) {
                checkBoxReimbursable!!.isChecked = model.getReimbursable()
            } else {
                checkBoxReimbursable!!.isChecked = false
            }
            if (model.getExtraFlag() != null) {
                checkBoxExtra!!.isChecked = model.getExtraFlag()
            } else {
                checkBoxExtra!!.isChecked = false
            }
/**
* Memo
*/
            if (model.getMemo() != null) {
                if (model.getMemo().contains("<script>")) {
                    etMemo!!.setText(model.getMemo())
                } else {
                    etMemo!!.setText(UIutils.convertHtmlToText(model.getMemo()))
                }
            } else {
                // A null memo clears the field, so text from an earlier bind does not stay.
                etMemo!!.setText("")
            }
/**
* Classification
*/
            if (model.getClassification() != null) {
                // A null classification leaves any text already in the field.
                editTextELClassification!!.setText(model.getClassification())
            }
/**
* Credit card account
*/
            selectionCreditCard!!.setSelection(
                model.getCreditCardAccount_ID(),
                model.getDisplayCreditCardAccountID()
            )

/**
* Expense Log Class
*/
            spinnerELEClass!!.setSelection(
                if (model.getClass_ID() != null) model.getClass_ID() else "",
                if (model.getClassName() != null) model.getClassName() else ""
            )
/**
* Expense Log Client
*/
            if (model.getClientID() != null) {
                // Visibility of the client row changes only when a client ID is present; the
                // stored preference decides whether it shows, and the text is filled either way.
                if (SharedPrefs.getShowExpenseEntryClient(applicationContext)) {
                    vgELEClient!!.visibility = View.VISIBLE
                } else {
                    vgELEClient!!.visibility = View.GONE
                }
                tvClientELE!!.text = model.getClientID()
            }
        }
    }
}
