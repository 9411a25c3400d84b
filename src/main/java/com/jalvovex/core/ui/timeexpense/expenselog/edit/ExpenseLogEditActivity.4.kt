package com.jalvovex.core.ui.timeexpense.expenselog.edit

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.model.ExpenseLogModel
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.customfields.OnCustomFieldInteractionListener
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogActivity
import com.google.android.material.textfield.TextInputLayout

class ExpenseLogEditActivity : InternetProximityAwareAppCompatActivity(),
        View.OnClickListener,
        OnCustomFieldInteractionListener {
    private var model: ExpenseLogModel? = null

    private var textInputLayoutCostAmount: TextInputLayout? = null
    private var textInputLayoutELClassification: TextInputLayout? = null
    private var selectionCreditCard: CoreSpinnerDialogView? = null
    private lateinit var checkBoxBillable: AppCompatCheckBox
    private var checkBoxExtra: AppCompatCheckBox? = null
    private var checkBoxReimbursable: AppCompatCheckBox? = null
    private var tilMemo: TextInputLayout? = null

    private var selectionDate: CoreSpinnerDialogView? = null
    private var selectionELCurrency: CoreSpinnerDialogView? = null
    private var selectionProject: CoreSpinnerDialogView? = null
    private var spinnerELEClass: CoreSpinnerDialogView? = null

    private var cbELEPaid: AppCompatCheckBox? = null
    private var vgELEClient: LinearLayout? = null
    private var svELEPaidDate: CoreSpinnerDialogView? = null
    private var tilELIEditPurchaseTaxRate: TextInputLayout? = null
    private var tilLIEditMarkup: TextInputLayout? = null
    private var tilLIEditCostAmount: TextInputLayout? = null
    private var showMarkup = false
    private var showChargeAmount = false
    private var allowReadCostAmount = true

    private var mode: ExpenseLogActivity.Mode? = null

    /**
     * Holds values gathered by setDefaults. It starts as an empty model and is never null.
     */
    private var dummyExpenseLogModelForDefaults = ExpenseLogModel()
    private var customFieldContainer: LinearLayout? = null

    // Copies the current entry's values and the screen's selections into the defaults model.
    private fun setDefaults() {
        if (model != null) {
            dummyExpenseLogModelForDefaults.project_ID = model?.project_ID
            dummyExpenseLogModelForDefaults.displayProject = model?.displayProject
            dummyExpenseLogModelForDefaults.expenseLog_ID = model?.expenseLog_ID
            dummyExpenseLogModelForDefaults.employee_ID = model?.employee_ID
            dummyExpenseLogModelForDefaults.markup = model?.markup

            if ((mode == ExpenseLogActivity.Mode.Ocr) && SharedPrefs.getEvaluatePurchaseTax(this.applicationContext)) {
                // model is known non-null inside this block. The purchase tax rate is carried over
                // only in Ocr mode with purchase-tax evaluation on, and is otherwise left as it
                // was.
                dummyExpenseLogModelForDefaults.purchaseTaxRate = model!!.purchaseTaxRate
            }

            dummyExpenseLogModelForDefaults.tax1 = model?.tax1
            dummyExpenseLogModelForDefaults.tax2 = model?.tax2
            dummyExpenseLogModelForDefaults.tax3 = model?.tax3

            dummyExpenseLogModelForDefaults.billable = model?.billable
            dummyExpenseLogModelForDefaults.costAmount = model?.costAmount

            dummyExpenseLogModelForDefaults.date = model?.date
            dummyExpenseLogModelForDefaults.units = model?.units
            dummyExpenseLogModelForDefaults.lastUpdated = model?.lastUpdated

            // The description is kept only when editing, so other modes do not inherit it.
            if (mode == ExpenseLogActivity.Mode.Edit) {
                dummyExpenseLogModelForDefaults.description = model?.description
            }
        }

        // This always replaces the date copied from the model, so the date picked on screen wins.
        // It throws if selectionDate or its date is null, so the date picker must already hold a
        // date.
        dummyExpenseLogModelForDefaults.date = DateUtils.printAsCoreFormattedString(selectionDate?.date!!)
        dummyExpenseLogModelForDefaults.paid = cbELEPaid?.isChecked
        // svELEPaidDate must be non-null here. With no paid date picked, any earlier paidDate on
        // the defaults model is left as it was.
        if (svELEPaidDate!!.date != null) {
            dummyExpenseLogModelForDefaults.paidDate = DateUtils.printAsCoreFormattedString(svELEPaidDate?.date!!)
        }
        // This and the lines below run even with no model, so these fields become null when model
        // is null.
        dummyExpenseLogModelForDefaults.expense_ID = model?.expense_ID
        dummyExpenseLogModelForDefaults.expenseID = model?.expenseID
        // These three IDs are cleared on every call, whatever the model holds.
        dummyExpenseLogModelForDefaults.class_ID = null
        dummyExpenseLogModelForDefaults.incomeAccount_ID = null
        dummyExpenseLogModelForDefaults.expenseAccount_ID = null
        dummyExpenseLogModelForDefaults.currencyMultiplier_ID = model?.currencyMultiplier_ID
    }

    /**
     * Shows or hides each optional field from SharedPrefs. Every view used with !! must already be
     * bound, or this throws.
     */
    private fun applySettings() {
        if (SharedPrefs.getShowExpenseEntryClassification(this.applicationContext)) {
            textInputLayoutELClassification!!.visibility = View.VISIBLE
        } else {
            textInputLayoutELClassification!!.visibility = View.GONE
        }

        if (SharedPrefs.getShowExpenseEntryClass(this.applicationContext)) {
            spinnerELEClass!!.visibility = View.VISIBLE
        } else {
            spinnerELEClass!!.visibility = View.GONE
        }

        // The client group also needs a non-blank project name. With no project selected it stays
        // hidden even when the setting is on.
        if (SharedPrefs.getShowExpenseEntryClient(this.applicationContext) && !(selectionProject?.name).isNullOrBlank()) {
            vgELEClient?.visibility = View.VISIBLE
        } else {
            vgELEClient?.visibility = View.GONE
        }

        if (SharedPrefs.getShowExpenseEntryPurchaseTax(this.applicationContext)) {
            tilELIEditPurchaseTaxRate!!.visibility = View.VISIBLE
        } else {
            tilELIEditPurchaseTaxRate!!.visibility = View.GONE
        }

        if (SharedPrefs.getShowExpenseEntryPurchaseTaxAmt(this.applicationContext)) {
            val lp = findViewById<TextInputLayout>(R.id.tilELIEditPurchaseTaxRateAmt)!!
            lp.visibility = View.VISIBLE
        } else {
            val lp = findViewById<TextInputLayout>(R.id.tilELIEditPurchaseTaxRateAmt)!!
            lp.visibility = View.GONE
        }

        val showExtra = SharedPrefs.getShowExpenseEntryExtra(this.applicationContext)
        if (showExtra) {
            checkBoxExtra!!.visibility = View.VISIBLE
        } else {
            checkBoxExtra!!.visibility = View.GONE
        }

        if (SharedPrefs.getShowExpenseEntryCreditCard(this.applicationContext)) {
            selectionCreditCard!!.visibility = View.VISIBLE
        } else {
            selectionCreditCard!!.visibility = View.GONE
        }

        if (SharedPrefs.getShowExpenseEntryCurrency(this.applicationContext)) {
            selectionELCurrency!!.visibility = View.VISIBLE
        } else {
            selectionELCurrency!!.visibility = View.GONE
        }

        // Markup fields need both the user setting and showMarkup. The charge amount and total
        // cost below follow the same two-part rule.
        if (SharedPrefs.getShowExpenseLogMarkUp(this.applicationContext) && showMarkup) {
            val lp = findViewById<TextInputLayout>(R.id.tilELIEditMarkupPercentage)!!
            lp.visibility = View.VISIBLE
        } else {
            val lp = findViewById<TextInputLayout>(R.id.tilELIEditMarkupPercentage)!!
            lp.visibility = View.GONE
        }

        if (SharedPrefs.getShowExpenseLogMarkUpDollar(this.applicationContext) && showMarkup) {
            tilLIEditMarkup!!.visibility = View.VISIBLE
        } else {
            tilLIEditMarkup!!.visibility = View.GONE
        }

        if (SharedPrefs.getShowExpenseLogChargeAmt(this.applicationContext) && showChargeAmount) {
            tilLIEditCostAmount!!.visibility = View.VISIBLE
        } else {
            tilLIEditCostAmount!!.visibility = View.GONE
        }

        if (SharedPrefs.getShowExpenseLogTotalCost(this.applicationContext) && allowReadCostAmount) {
            textInputLayoutCostAmount!!.visibility = View.VISIBLE
        } else {
            textInputLayoutCostAmount!!.visibility = View.GONE
        }

        val showBillableSwitch = SharedPrefs.getShowExpenseLogBillable(this.applicationContext)
        if (showBillableSwitch) {
            checkBoxBillable.visibility = View.VISIBLE
        } else {
            checkBoxBillable.visibility = View.GONE
        }

        if (SharedPrefs.getShowExpenseLogReimbursable(this.applicationContext)) {
            checkBoxReimbursable!!.visibility = View.VISIBLE
        } else {
            checkBoxReimbursable!!.visibility = View.GONE
        }

        if (SharedPrefs.getShowExpenseLogMemo(this.applicationContext)) {
            tilMemo!!.visibility = View.VISIBLE
        } else {
            tilMemo!!.visibility = View.GONE
        }

        if (SharedPrefs.getShowExpenseLogCustomFields(this.applicationContext)) {
            customFieldContainer!!.visibility = View.VISIBLE
        } else {
            customFieldContainer!!.visibility = View.GONE
        }

        // The shorter label is used only when billable, extra and reimbursable can all be visible
        // together.
        if (showBillableSwitch && showExtra) {
            checkBoxReimbursable!!.text = "Reimb."
        } else {
            checkBoxReimbursable!!.text = "Reimbursable"
        }

        // Custom fields are applied after their container's visibility has been set.
        applyCustomFields()
    }

}
