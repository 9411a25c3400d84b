package com.jalvovex.core.ui.timeexpense.expenselog.edit

import android.text.TextUtils
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.appcompat.widget.AppCompatCheckBox
import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.TEEditableField
import com.jalvovex.core.model.CustomFieldFullObject
import com.jalvovex.core.model.CustomFieldModel
import com.jalvovex.core.model.ExpenseLogModel
import com.jalvovex.core.poseidon.storage.crud.ExpenseLogCRUD
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity
import com.jalvovex.core.ui.custom.MonitoredEditText
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.customfields.OnCustomFieldInteractionListener
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogActivity.Mode
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.textfield.TextInputLayout
import java.util.ArrayList
import java.util.UUID
import org.joda.time.DateTime
import org.joda.time.Days

class ExpenseLogEditActivity : InternetProximityAwareAppCompatActivity(), View.OnClickListener,
    OnCustomFieldInteractionListener {

    private var editTextELClassification: AutoCompleteTextView? = null
    private var selectionProject: CoreSpinnerDialogView? = null
    private var mode: Mode? = null
    private var tilDesc: TextInputLayout? = null
    private var etDescription: MonitoredEditText? = null
    private var etUnits: MonitoredEditText? = null
    private var etCost: MonitoredEditText? = null
    private var etAmount: MonitoredEditText? = null
    private lateinit var checkBoxBillable: AppCompatCheckBox
    private var cbELEPaid: AppCompatCheckBox? = null
    private var checkBoxReimbursable: AppCompatCheckBox? = null
    private var checkBoxExtra: AppCompatCheckBox? = null
    private var svELEPaidDate: CoreSpinnerDialogView? = null
    private var selectionDate: CoreSpinnerDialogView? = null
    private var etMemo: EditText? = null
    private var updateMemo = false
    private var etMarkup: MonitoredEditText? = null
    private var etMarkupPercentage: MonitoredEditText? = null
    private var editTextELPurchaseTaxRate: MonitoredEditText? = null
    var isMarkUpAmount = false
    private var isPurchaseTaxAmount = false
    private var etChrgAmount: MonitoredEditText? = null
    private var selectionELCurrency: CoreSpinnerDialogView? = null
    private var customFieldUpdatedObjectsArray: ArrayList<CustomFieldFullObject> =
        ArrayList()
    private var selectionCreditCard: CoreSpinnerDialogView? = null
    private var selectionExpense: CoreSpinnerDialogView? = null
    private var spinnerELEClass: CoreSpinnerDialogView? = null
    private var coreSpinnerDialogELEmployee: CoreSpinnerDialogView? = null
    private var newELGuid: String? = null
    private var model: ExpenseLogModel? = null


    /**
     * Day limits for the entry date. A value of -1 in either one skips both checks below, and 0
     * turns off only that one limit.
     */
    private var IGNORE_SAVE_DELETE_EL_NEWER_THAN = 0
    private var IGNORE_SAVE_DELETE_EL_OLDER_THAN = 0

    /**
     * Builds an ExpenseLogModel from the form, filling toBeUploadedModel when given or a new model
     * otherwise. On the first failed check it sets an error on that field, focuses it and returns
     * null. Custom fields are written before any check, so a passed-in model may already be partly
     * changed when null comes back.
     */
    private fun collectAndValidate(toBeUploadedModel: ExpenseLogModel?=null): ExpenseLogModel? {

        val cfArray = ArrayList<CustomFieldModel>()

        val model = toBeUploadedModel ?: ExpenseLogModel()


        // custom fields
        for (cFields in customFieldUpdatedObjectsArray) {
            // Only New or Dirty custom fields are sent. Unchanged ones are left out of the list.
            if ((cFields.customField?.myState != Enums.MyState.getCode(
                    Enums.MyState.Dirty
                )
                        ) &&
                (cFields.customField?.myState != Enums.MyState.getCode(
                    Enums.MyState.New
                ))
            ) {
                continue
            }
            // In New mode the entry has no stored ID yet, so its custom fields are linked through
            // newELGuid.
            if (mode == Mode.New) {
                cFields.customField!!.entity_ID = newELGuid
            } else {
                cFields.customField!!.entity_ID = model.expenseLog_ID
            }
            cFields.customField?.let {
                cfArray.add(
                    it
                )
            }
        }
        // Replaces the model's custom field list as a whole.
        model.customFields = cfArray

        // A null or empty guid means nothing was picked.
        if (selectionProject!!.guid == null || selectionProject!!.guid.equals(
                "",
                ignoreCase = true
            )
        ) {
            selectionProject!!.setError("Required")
            selectionProject!!.requestFocus()
            return null
        }
        model.displayProject = selectionProject!!.name
        model.project_ID = selectionProject!!.guid

        if (coreSpinnerDialogELEmployee!!.guid == null || coreSpinnerDialogELEmployee!!.guid.equals(
                "",
                ignoreCase = true
            )
        ) {
            coreSpinnerDialogELEmployee!!.error = "Required"
            coreSpinnerDialogELEmployee!!.requestFocus()
            return null
        }
        // employeeID takes the display name, and employee_ID takes the guid.
        model.employeeID = coreSpinnerDialogELEmployee!!.name
        model.employee_ID = coreSpinnerDialogELEmployee!!.guid


        if (selectionExpense!!.guid == null || selectionExpense!!.guid.isEmpty()) {
            selectionExpense!!.requestFocus()
            selectionExpense!!.error = "Required"
            return null
        }
        model.expenseID = selectionExpense!!.name
        model.expense_ID = selectionExpense!!.guid


        if (TextUtils.isEmpty(etDescription!!.text)) {
            tilDesc!!.isErrorEnabled = true
            tilDesc!!.error = getString(R.string.error_field_required)
            etDescription!!.requestFocus()
            return null
        } else {
            // Rejects a description made only of whitespace, which isEmpty lets through.
            val description = etDescription!!.text.toString().trim { it <= ' ' }
            if (description.length == 0) {
                tilDesc!!.isErrorEnabled = true
                tilDesc!!.error = getString(R.string.error_field_required)
                etDescription!!.requestFocus()
                return null
            }
        }

        // Stored untrimmed. Trimming is only used for the check.
        model.description = etDescription!!.text.toString()


        // Units must be present and non-zero. Negative values pass.
        if (TextUtils.isEmpty(etUnits!!.text)) {
            etUnits!!.error = "Units can't be '0'"
            etUnits!!.requestFocus()
            return null
        } else {

            if (UIutils.validateDouble(etUnits!!.text).equals("0.0", ignoreCase = true)) {
                etUnits!!.error = "Units can't be '0'"
                etUnits!!.requestFocus()
                return null
            }

            val units = etUnits!!.text.toString().trim { it <= ' ' }.toDouble()
            if (units == 0.0) {
                etUnits!!.error = "Units can't be '0'"
                etUnits!!.requestFocus()
                return null
            }
            model.units = units
        }
        // Blank, "." and "-" are partial entries, so they are set to "0.0" to let the cost parse
        // below.
        if (TextUtils.isEmpty(etCost!!.text)) {
            etCost!!.setText("0.0")
        } else if (etCost!!.text.toString() == ".") {
            etCost!!.setText("0.0")
        } else if (etCost!!.text.toString() == "-") {
            etCost!!.setText("0.0")
        }


        if (TextUtils.isEmpty(etCost!!.text)) {
            model.foreignCost = 0.0

        } else {

            model.foreignCost = etCost!!.text.toString().trim { it <= ' ' }.toDouble()
        }
        // costRate is null when the cost can't be parsed or equals zero. For example "0.0" gives
        // null and "12.5" gives 12.5.
        if (TextUtils.isEmpty(etCost!!.text)) {
            model.costRate = null

        } else {
            val canBeParsed = UIutils.tryParseDouble(etCost!!.text.toString())

            if (canBeParsed != null) {
                model.costRate = UIutils.tryParseDouble(etCost!!.text.toString())

            } else {
                model.costRate = null
            }

        }
        if (UIutils.tryParseDouble(etCost!!.text.toString()) == 0.0) {
            model.costRate = null
        }

        if (TextUtils.isEmpty(etAmount!!.text) ||
            UIutils.validateDouble(etAmount!!.text).equals("0.0", ignoreCase = true)
        ) {

            model.foreignCostAmount = etAmount!!.text.toString().trim { it <= ' ' }.toDouble()

        }
        model.isBillable = checkBoxBillable.isChecked
        model.isPaid = cbELEPaid!!.isChecked
        model.isReimbursable = checkBoxReimbursable!!.isChecked
        model.extraFlag = checkBoxExtra!!.isChecked

        if (selectionDate!!.date != null) {
            val secModel =
                DashBoard.securityModuleModel.getExpenseLogEntrySecurityModule()
            // Without a security module the date limits are never applied.
            var canEditBeyond = (true)
            if (secModel != null){
                canEditBeyond = (secModel.getAllow_Adjust_Date_Beyond_Global_Setting_Restriction().isAccessible)
            }
            when {

                IGNORE_SAVE_DELETE_EL_NEWER_THAN == -1 -> {
                    model.date =
                        DateUtils.printAsCoreFormattedString(selectionDate!!.date!!)


                }
                IGNORE_SAVE_DELETE_EL_OLDER_THAN == -1 -> {
                    model.date =
                        DateUtils.printAsCoreFormattedString(selectionDate!!.date!!)


                }
                canEditBeyond -> {
                    model.date =
                        DateUtils.printAsCoreFormattedString(selectionDate!!.date!!)

                }
                else -> {

                    if (IGNORE_SAVE_DELETE_EL_NEWER_THAN != 0) {

                        // Counts between day starts so the time of day doesn't matter. With a
                        // limit of 7, a date 7 days ahead gives days = 7 and is rejected, while 6
                        // days ahead is accepted.
                        val days = Days.daysBetween(
                            DateTime().withTimeAtStartOfDay(),
                            selectionDate!!.date!!.withTimeAtStartOfDay()
                        ).days
                        if (days >= IGNORE_SAVE_DELETE_EL_NEWER_THAN) {
                            expenseEntrySnackBar("Your security settings restrict you from recording an expense entry that is more than " + IGNORE_SAVE_DELETE_EL_NEWER_THAN + " days in advance.")


                            return null
                        }
                    }
                    if (IGNORE_SAVE_DELETE_EL_OLDER_THAN != 0) {

                        // With a limit of 30, a date 30 days back gives days = 30 and is rejected.
                        val days = Days.daysBetween(
                            selectionDate!!.date!!.withTimeAtStartOfDay(),
                            DateTime().withTimeAtStartOfDay()
                        ).days
                        if (days >= IGNORE_SAVE_DELETE_EL_OLDER_THAN) {
                            expenseEntrySnackBar("Your security settings restrict you from recording an expense entry that is  more than " + IGNORE_SAVE_DELETE_EL_OLDER_THAN + "  days old.")


                            return null
                        }
                    }

                    model.date =
                        DateUtils.printAsCoreFormattedString(selectionDate!!.date!!)

                }
            }


            // paidDate is set only when the paid-date view is shown and has a date. Otherwise the
            // model keeps its current value.
            if (svELEPaidDate!!.visibility == View.VISIBLE) {
                if (svELEPaidDate!!.date != null) {
                    model.paidDate =
                        DateUtils.printAsCoreFormattedString(svELEPaidDate!!.date!!)
                }
            }
            model.isUpdateMemo = updateMemo

            // A blank or whitespace-only memo is stored as null.
            if (TextUtils.isEmpty(etMemo!!.text)) {
                model.memo = null
            } else {


                if (etMemo!!.text.toString()
                        .trim { it <= ' ' }.isEmpty()
                ) {
                    model.memo = null

                } else {

                    // Reads the stored entry through ExpenseLogCRUD, and that entry must exist.
                    // The match ignores case.
                    if (mode == Mode.Edit) {

                        // An unchanged memo keeps its stored HTML form
                        if (etMemo!!.text.toString()
                                .equals(
                                    UIutils.convertHtmlToText(
                                        (ExpenseLogCRUD.get(
                                            applicationContext, this.model!!.expenseLog_ID
                                        )!!.memo)
                                    ).toString(), ignoreCase =
                                        true
                                )
                        ) {
                            model.memo =
                                (ExpenseLogCRUD.get(
                                    applicationContext,
                                    this.model!!.expenseLog_ID
                                )!!.memo)

                        } else {


                            // "&" is replaced first so the "&" added by the later replacements
                            // isn't escaped again. For example "a<b\nc" becomes
                            // "&lt;html&gt;a&amp;lt;b&lt;br&gt;c&lt;/html&gt;".
                            var strWithSpecialCharacters =
                                etMemo!!.text.toString()
                                    .replace("&", "&amp;amp;")
                                    .replace("<", "&amp;lt;").replace(
                                        ">", "&amp;gt;"
                                    )

                            val strWithNewLine =
                                strWithSpecialCharacters.replace(
                                    "\n",
                                    "&lt;br&gt;"
                                )

                            strWithSpecialCharacters = strWithNewLine

                            model.memo = ((" &lt;html&gt;$strWithSpecialCharacters&lt;/html&gt;"))
                        }
                    } else {
                        var strWithSpecialCharacters =
                            etMemo!!.text.toString()
                                .replace("&", "&amp;amp;")
                                .replace(
                                    "<",
                                    "&amp;lt;"
                                ).replace(">", "&amp;gt;")

                        val strWithNewLine =
                            strWithSpecialCharacters.replace(
                                "\n",
                                "&lt;br&gt;"
                            )

                        strWithSpecialCharacters = strWithNewLine
                        model.memo = (("&lt;html&gt;$strWithSpecialCharacters&lt;/html&gt;"))
                    }
                }
            }
            // Reads the amount field or the percentage field based on isMarkUpAmount. Unparseable
            // text becomes 0.0.
            model.markupIsAmount = isMarkUpAmount
            if (isMarkUpAmount) {
                var strWithSpecialCharacters =
                    etMarkup!!.text.toString().trim { it <= ' ' }
                model.markup = UIutils.tryParseDouble(strWithSpecialCharacters) ?: 0.0
            } else {
                val strWithSpecialCharacters =
                    etMarkupPercentage!!.text.toString().trim { it <= ' ' }
                model.markup = UIutils.tryParseDouble(strWithSpecialCharacters) ?: 0.0
            }


            model.purchaseTaxIsAmount = isPurchaseTaxAmount
            model.purchaseTaxIsAmount = isPurchaseTaxAmount
            // The amount field is looked up by id each time rather than held in a property.
            if (isPurchaseTaxAmount) {
                val strWithSpecialCharacters =
                    findViewById<MonitoredEditText>(R.id.editTextELPurchaseTaxRateAmt)!!
                        .text.toString().trim { it <= ' ' }
                model.purchaseTaxRate = UIutils.tryParseDouble(strWithSpecialCharacters) ?: 0.0
            } else {
                val strWithSpecialCharacters =
                    editTextELPurchaseTaxRate!!.text.toString().trim { it <= ' ' }
                model.purchaseTaxRate = UIutils.tryParseDouble(strWithSpecialCharacters) ?: 0.0
            }
            val strWithSpecialCharacters =
                etChrgAmount!!.text.toString().trim { it <= ' ' }
            // updatedField is ChargeAmount when the parsed value differs from the model's current
            // chargeAmount, or when the text can't be parsed (stored as 0.0). It is None when the
            // value is unchanged. With a new model, the comparison is against its default value.
            val chargeAmt = UIutils.tryParseDouble(strWithSpecialCharacters)
            if (chargeAmt != null) {
                if (chargeAmt != model.chargeAmount) {
                    model.chargeAmount = chargeAmt
                    model.updatedField = TEEditableField.ChargeAmount.code
                } else {
                    model.updatedField = TEEditableField.None.code
                }
            } else {
                model.updatedField = TEEditableField.ChargeAmount.code

                model.chargeAmount = 0.0
            }

            if (TextUtils.isEmpty(editTextELClassification!!.text)) {
                model.classification = ""
            } else {
                val classificationText =
                    editTextELClassification!!.text.toString().trim { it <= ' ' }
                if (classificationText.isNotEmpty()) {
                    model.classification =
                        editTextELClassification!!.text.toString()
                } else {
                    model.classification = ""
                }
            }

            // With no currency picked, New mode clears all currency fields, while Edit mode keeps
            // what the model already holds.
            if (selectionELCurrency!!.guid != null) {
                model.currencyMultiplier_ID = selectionELCurrency!!.guid
                model.currencyMultiplierID = selectionELCurrency!!.itemValue
            } else {
                if (mode == Mode.New) {
                    model.currencyName = null
                    model.currencyMultiplierID = null
                    model.currencyMultiplier_ID = null
                }
            }
            if (model.updatedField == null) {
                model.updatedField = TEEditableField.None.code
            }

            // Copied even when no card is picked, so a null guid clears the card.
            model.displayCreditCardAccountID = selectionCreditCard!!.name
            model.creditCardAccount_ID = selectionCreditCard!!.guid

            if (spinnerELEClass!!.guid == null || spinnerELEClass!!.guid.equals(
                    "",
                    ignoreCase = true
                )
            ) {

                // With no class picked, the ID is stored as the all-zero UUID string rather than
                // null or empty.
                model.className = ""
                model.class_ID = UUID(0, 0).toString()

            } else {
                model.className = spinnerELEClass!!.name
                model.class_ID = spinnerELEClass!!.guid
            }


            return model
        } else {
            // The date is required, and every field from here on depends on it being set.
            selectionDate!!.error = "Required"
            selectionDate!!.requestFocus()
            return null
        }
    }
}
