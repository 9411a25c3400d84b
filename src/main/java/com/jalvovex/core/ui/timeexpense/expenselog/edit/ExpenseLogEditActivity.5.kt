package com.jalvovex.core.ui.timeexpense.expenselog.edit

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.ExpenseLogModel
import com.jalvovex.core.poseidon.storage.crud.ExpenseLogCRUD
import com.jalvovex.core.poseidon.sync.employee.EmployeeGetIntentService
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.customfields.OnCustomFieldInteractionListener
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogActivity

class ExpenseLogEditActivity : InternetProximityAwareAppCompatActivity(),
        View.OnClickListener,
        OnCustomFieldInteractionListener {

    private var accountAccessor: LocalAccountAccessor? = null

    private var model: ExpenseLogModel? = null
    /**
     * Never null and reused across selections. Fields persist until a later selection overwrites
     * them.
     */
    private var dummyExpenseLogModelForDefaults: ExpenseLogModel = ExpenseLogModel()

    private var mode: ExpenseLogActivity.Mode? = null

    // Views
    private var selectionDate: CoreSpinnerDialogView? = null
    private var coreSpinnerDialogELEmployee: CoreSpinnerDialogView? = null
    private var selectionProject: CoreSpinnerDialogView? = null
    private var selectionExpense: CoreSpinnerDialogView? = null
    private var vgELEClient: LinearLayout? = null
    private var cbELEPaid: AppCompatCheckBox? = null
    private var svELEPaidDate: CoreSpinnerDialogView? = null

    /**
     * Rebuilds the defaults from the current model, then applies the picked date, paid state and
     * chosen expense.
     */
    private fun onExpenseSelection(expenseId: String, name: String) {

        if (model != null) {
            dummyExpenseLogModelForDefaults.project_ID = model!!.project_ID
            dummyExpenseLogModelForDefaults.displayProject = model!!.displayProject
            dummyExpenseLogModelForDefaults.expenseLog_ID = model!!.expenseLog_ID
            dummyExpenseLogModelForDefaults.employee_ID = model!!.employee_ID
            dummyExpenseLogModelForDefaults.markup = model!!.markup
            // Purchase tax rate carries over only in OCR mode with purchase-tax evaluation turned
            // on. Otherwise it keeps whatever the defaults object already held.
            if (mode == ExpenseLogActivity.Mode.Ocr && SharedPrefs.getEvaluatePurchaseTax(applicationContext)) {
                dummyExpenseLogModelForDefaults.purchaseTaxRate = model!!.purchaseTaxRate
            }
            dummyExpenseLogModelForDefaults.tax1 = model!!.tax1
            dummyExpenseLogModelForDefaults.tax2 = model!!.tax2
            dummyExpenseLogModelForDefaults.tax3 = model!!.tax3
            dummyExpenseLogModelForDefaults.billable = model!!.billable
            dummyExpenseLogModelForDefaults.costAmount = model!!.costAmount
            dummyExpenseLogModelForDefaults.date = model!!.date
            dummyExpenseLogModelForDefaults.units = model!!.units
            dummyExpenseLogModelForDefaults.lastUpdated = model!!.lastUpdated
            dummyExpenseLogModelForDefaults.classification = model!!.classification

            // Description carries over only when editing, so a new entry does not inherit it.
            if (mode == ExpenseLogActivity.Mode.Edit) {
                dummyExpenseLogModelForDefaults.description = model!!.description
            }
        }

        // date
        dummyExpenseLogModelForDefaults.date = DateUtils.printAsCoreFormattedString(selectionDate!!.date!!)

        dummyExpenseLogModelForDefaults.isPaid = cbELEPaid!!.isChecked
        // An empty paid-date picker leaves the earlier paidDate untouched rather than clearing it.
        if (svELEPaidDate!!.date != null) dummyExpenseLogModelForDefaults.paidDate = DateUtils.printAsCoreFormattedString(svELEPaidDate!!.date!!)

        // expense
        dummyExpenseLogModelForDefaults.expense_ID = expenseId
        dummyExpenseLogModelForDefaults.expenseID = name
        // These IDs are cleared on every expense change so that values set for the previously
        // chosen expense are not kept.
        dummyExpenseLogModelForDefaults.class_ID = null
        dummyExpenseLogModelForDefaults.incomeAccount_ID = null
        dummyExpenseLogModelForDefaults.expenseAccount_ID = null
    }

    /**
     * Passes the project ID to the expense and employee pickers, then carries the model's values
     * into the defaults under the new project.
     */
    private fun onProjectSelection(project_ID: String, projectName: String) {
        selectionExpense!!.projectControl_Id = project_ID
        coreSpinnerDialogELEmployee!!.projectControl_Id = project_ID

        // carry forward previous information to default
        if (model != null) {
            dummyExpenseLogModelForDefaults.expenseLog_ID = model!!.expenseLog_ID
            dummyExpenseLogModelForDefaults.employee_ID = model!!.employee_ID
            dummyExpenseLogModelForDefaults.markup = model!!.markup
            if (mode == ExpenseLogActivity.Mode.Ocr && SharedPrefs.getEvaluatePurchaseTax(applicationContext)) {
                dummyExpenseLogModelForDefaults.purchaseTaxRate = model!!.purchaseTaxRate
            }
            dummyExpenseLogModelForDefaults.tax1 = model!!.tax1
            dummyExpenseLogModelForDefaults.tax2 = model!!.tax2
            dummyExpenseLogModelForDefaults.tax3 = model!!.tax3
            dummyExpenseLogModelForDefaults.billable = model!!.billable
            dummyExpenseLogModelForDefaults.costAmount = model!!.costAmount
            dummyExpenseLogModelForDefaults.date = model!!.date
            dummyExpenseLogModelForDefaults.units = model!!.units
            dummyExpenseLogModelForDefaults.expenseID = model!!.expenseID
            dummyExpenseLogModelForDefaults.expense_ID = model!!.expense_ID
            dummyExpenseLogModelForDefaults.lastUpdated = model!!.lastUpdated
        }

        dummyExpenseLogModelForDefaults.isPaid = cbELEPaid!!.isChecked
        if (svELEPaidDate!!.date != null) dummyExpenseLogModelForDefaults.paidDate = DateUtils.printAsCoreFormattedString(svELEPaidDate!!.date!!)

        // set project
        dummyExpenseLogModelForDefaults.project_ID = project_ID
        dummyExpenseLogModelForDefaults.displayProject = projectName
        dummyExpenseLogModelForDefaults.class_ID = null
        // Client is cleared on every project change.
        dummyExpenseLogModelForDefaults.clientID = null

        // special case for a selected project
        if (SharedPrefs.getShowExpenseEntryClient(applicationContext)) {
            // The client group is only ever made visible here, never hidden.
            vgELEClient!!.visibility = View.VISIBLE
        }
    }

    private fun setLastUsedEntities() {
        // Global selected entity
        val selectedEntity = NonPersistantPrefs.getSelectedEntity(applicationContext)

        // Employee
        if (selectedEntity?.elEmployee != null) {
            EmployeeGetIntentService.startActionGetEmployee(applicationContext, selectedEntity.elEmployee!!.id)
            coreSpinnerDialogELEmployee!!.setSelection(selectedEntity.elEmployee!!.id, selectedEntity.elEmployee!!.name)
        } else {
            // Falls back to the signed-in account and throws if there is none.
            val selectedAccount = accountAccessor!!.currentAccount
            coreSpinnerDialogELEmployee!!.setSelection(selectedAccount!!.empId, selectedAccount.userFullName)
            EmployeeGetIntentService.startActionGetEmployee(applicationContext, selectedAccount.empId)
        }

        // Auto-fill from the last saved expense, except in OCR mode
        if (SharedPrefs.getExpenseEntryAutoFill(applicationContext) && mode != ExpenseLogActivity.Mode.Ocr) {
            val lastSavedExpense = ExpenseLogCRUD.getLastSavedRecord(applicationContext)
            if (lastSavedExpense != null) {
                // project
                selectionProject?.setSelection(lastSavedExpense.project_ID, lastSavedExpense.displayProject)
                // Project goes before expense. onProjectSelection copies the model's expense, and
                // the call below then replaces it with the last saved expense.
                onProjectSelection(lastSavedExpense.project_ID, lastSavedExpense.displayProject)

                // expense
                selectionExpense?.setSelection(lastSavedExpense.expense_ID, lastSavedExpense.expenseID)
                onExpenseSelection(lastSavedExpense.expense_ID, lastSavedExpense.expenseID)
            }
        } else if (mode != ExpenseLogActivity.Mode.Ocr) {
            selectionProject?.setSelection("", "")
            selectionExpense?.setSelection("", "")
            dummyExpenseLogModelForDefaults.project_ID = null
            dummyExpenseLogModelForDefaults.expense_ID = null
            model?.project_ID = null
            model?.expense_ID = null
        }

        // This runs last so the project picker gets whichever employee either branch above
        // selected.
        selectionProject!!.setpCEmployee_ID(coreSpinnerDialogELEmployee?.guid)
    }

    /**
     * Opens the linked files screen in OCR mode when the internet is available.
     */
    private fun createExpenseEntryFromOCR() {
        // Does nothing when offline.
        if (Utils.isInternetAvailablity(this)) {
            val intent = Intent(this, LinkedFilesDetailEditActivity::class.java)
                    .putExtra("com.jalvovex.core.ui.KEY_OCR_MODE", ExpenseLogActivity.Mode.Ocr)
            // Request code 5787 identifies this screen's result.
            startActivityForResult(intent, 5787)
        }
    }
}
