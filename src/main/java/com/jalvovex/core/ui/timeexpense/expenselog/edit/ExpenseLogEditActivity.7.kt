package com.jalvovex.core.ui.timeexpense.expenselog.edit

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.security.Module
import com.jalvovex.core.poseidon.storage.crud.LinkedFileCRUD
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity
import com.jalvovex.core.ui.custom.MonitoredEditText
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.customfields.OnCustomFieldInteractionListener
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity
import com.jalvovex.core.ui.documents.aws.AWSCloudIntentService
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogActivity
import com.jalvovex.core.ui.uiutils.MaxCharactersEditTextWatcher
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import java.util.ArrayList
import java.util.HashMap

class ExpenseLogEditActivity : InternetProximityAwareAppCompatActivity(), View.OnClickListener, OnCustomFieldInteractionListener {

    /**
     * These buttons live in the companion object, so every instance of this activity shares them.
     * initViews rebinds them each time it runs.
     */
    companion object {
        private var fabMenu: FloatingActionButton? = null
        private var fab1: FloatingActionButton? = null
        private var fab2: FloatingActionButton? = null
    }

    private lateinit var checkBoxBillable: AppCompatCheckBox
    private var showMarkup = false
    private var showChargeAmount = false
    private var toolbar: Toolbar? = null
    private var tilUnits: TextInputLayout? = null
    private var tilMemo: TextInputLayout? = null
    private var tilDesc: TextInputLayout? = null
    private var llCreateFromReceipt: ConstraintLayout? = null
    private var textInputLayoutCostAmount: TextInputLayout? = null
    private var etDescription: MonitoredEditText? = null
    private var etAmount: MonitoredEditText? = null
    private var etUnits: MonitoredEditText? = null
    private var etCost: MonitoredEditText? = null
    private var etMemo: EditText? = null
    private var customFieldContainer: LinearLayout? = null
    private var selectionProject: CoreSpinnerDialogView? = null
    private var coreSpinnerDialogELEmployee: CoreSpinnerDialogView? = null
    private var tilLIEditCostRate: TextInputLayout? = null
    private var selectionDate: CoreSpinnerDialogView? = null
    private var svELEPaidDate: CoreSpinnerDialogView? = null
    private var selectionExpense: CoreSpinnerDialogView? = null
    private var spinnerELEClass: CoreSpinnerDialogView? = null
    private var selectionCreditCard: CoreSpinnerDialogView? = null
    private var selectionELCurrency: CoreSpinnerDialogView? = null
    private var checkBoxReimbursable: AppCompatCheckBox? = null
    private var checkBoxExtra: AppCompatCheckBox? = null
    private var cbELEPaid: AppCompatCheckBox? = null
    private var llTimeEntryEditDocument: LinearLayout? = null
    private var tVTimeEntryEditDocumentName: TextView? = null
    private var tilELIEditPurchaseTaxRate: TextInputLayout? = null
    private var tilLIEditMarkup: TextInputLayout? = null
    private var addDocumentIntent: Intent? = null
    /**
     * Both start as "" and are reset to "" by removeAttachment.
     */
    private var newDocGuid: String? = ""
    private var filePath: String? = ""
    private var iVTimeEntryEditDocumentRemove: ImageView? = null
    private var entity_id: String? = null
    private var cloud_ID: String? = null
    private var tvCreateFromReceipt: TextView? = null
    private var etMarkupPercentage: MonitoredEditText? = null
    private var etChrgAmount: MonitoredEditText? = null
    private var etMarkup: MonitoredEditText? = null
    private var llExpenseLogMarkupCostAmount: LinearLayout? = null
    private var tilLIEditCostAmount: TextInputLayout? = null
    private var editTextELPurchaseTaxRate: MonitoredEditText? = null
    private var textInputLayoutELClassification: TextInputLayout? = null
    private var editTextELClassification: AutoCompleteTextView? = null
    private var vgELEClient: LinearLayout? = null
    private var tvClientELE: TextView? = null
    private var lblClient: TextView? = null
    private var updateMemo = false
    /**
     * Set only when an attachment is removed in Ocr mode.
     */
    private var treatAttachmentAsNewOCR = false
    private var allowEditSubmittedEntry = true
    private var allowChangeBillableNonBillableBooleanExpenseLog = true
    private var allowEditExpenseDescriptionBooleanExpenseLog = true
    private var allowEditExpenseLogMemo = true
    private var allowReimburseable = true
    private var allowExtra = true
    /**
     * Stays null until assigned. Every mode check below then fails.
     */
    private var mode: ExpenseLogActivity.Mode? = null
    private var allowReadUnitCost = true
    private var allowReadCostAmount = true
    private var allowEditClassification = true
    private var allowCustomFieldRead = true
    private var allowMarkPaid = true

    private fun initViews() {
        fabMenu = findViewById(R.id.fabMenuTimeEntryEdit)
        fab1 = findViewById(R.id.fab1)
        fab2 = findViewById(R.id.fab2)

        toolbar = findViewById(com.bqecore.R.id.toolbar)
        etDescription = findViewById(R.id.editTextExpenseLogEditDescription)
        tilDesc = findViewById(R.id.textInputLayoutExpenseLogEditDescription)
        tilUnits = findViewById(R.id.textInputLayoutExpenseLogEditUnits)
        etCost = findViewById(R.id.editTextExpenseLogEditCost)
        textInputLayoutCostAmount = findViewById(R.id.textInputLayoutCostAmount)
        etAmount = findViewById(R.id.editTextExpenseLogEditAmount)
        etUnits = findViewById(R.id.editTextExpenseLogEditUnits)
        checkBoxBillable = findViewById(R.id.checkBoxExpenseLogEditBillable)
        cbELEPaid = findViewById(R.id.cbELEPaid)
        checkBoxReimbursable = findViewById(R.id.checkBoxExpenseLogEditReimbursable)
        checkBoxExtra = findViewById(R.id.checkBoxExpenseLogEditExtra)
        etMemo = findViewById(R.id.editTextExpenseLogEditMemo)
        tilMemo = findViewById(R.id.tilMemo)
        selectionProject = findViewById(R.id.selectionViewExpenseLogEditProject)
        coreSpinnerDialogELEmployee = findViewById(R.id.coreSpinnerDialogELEmployee)
        selectionExpense = findViewById(R.id.selectionViewExpenseLogEditExpenseType)
        selectionCreditCard = findViewById(R.id.selectionViewExpenseEditCreditCardAccount)
        customFieldContainer = findViewById(R.id.customFieldContainer)
        spinnerELEClass = findViewById(R.id.spinnerELEClass)
        selectionDate = findViewById(R.id.selectionViewExpenseEntryEditDate)
        svELEPaidDate = findViewById(R.id.svELEPaidDate)
        tilLIEditCostRate = findViewById(R.id.textinputlayout_expense_log_cost)

        iVTimeEntryEditDocumentRemove = findViewById(R.id.iVTimeEntryEditDocumentRemove)
        tVTimeEntryEditDocumentName = findViewById(R.id.tvTimeEntryEditDocumentName)
        llTimeEntryEditDocument = findViewById(R.id.llTimeEntryEditDocument)
        llExpenseLogMarkupCostAmount = findViewById(R.id.expense_log_markup_cost_amount_linearLayout)
        etMarkupPercentage = findViewById(R.id.editTextExpenseLogEditMarkupPercentage)
        etMarkup = findViewById(R.id.editTextExpenseLogEditMarkupPercent)
        etChrgAmount = findViewById(R.id.editTextExpenseLogEditCost_amount)
        tilLIEditCostAmount = findViewById(R.id.tilELIEditCostAmount)
        tilLIEditMarkup = findViewById(R.id.tilELIEditMarkup)
        editTextELClassification = findViewById(R.id.editTextELClassification)
        tvCreateFromReceipt = findViewById(R.id.tvCreateFromReceipt)
        llCreateFromReceipt = findViewById(R.id.llCreateFromReceipt)
        selectionELCurrency = findViewById(R.id.selectionELCurrency)
        textInputLayoutELClassification = findViewById(R.id.textInputLayoutELClassification)

        tilELIEditPurchaseTaxRate = findViewById(R.id.tilELIEditPurchaseTaxRate)
        editTextELPurchaseTaxRate = findViewById(R.id.editTextELPurchaseTaxRate)

        lblClient = findViewById(R.id.lblClientELE)
        tvClientELE = findViewById(R.id.tvClientELE)
        vgELEClient = findViewById(R.id.vgELEClient)

        // This reads mode, so mode must be set before initViews runs. If it is still null, no
        // field is highlighted.
        this.highlightRequiredFieldsOnStart()
    }

    /**
     * Runs only for a new entry. Description, units, project, expense type and employee are marked
     * as required before the user types anything. Each edit text is keyed by its TextInputLayout,
     * and the whole map goes into the list as one element beside the spinner views.
     */
    private fun highlightRequiredFieldsOnStart() {

        if (mode == ExpenseLogActivity.Mode.New) {

            val requiredViews = ArrayList<Any?>()
            val requiredEditTexts: MutableMap<TextInputLayout?, MonitoredEditText?> = HashMap()

            requiredEditTexts[tilDesc] = etDescription
            requiredEditTexts[tilUnits] = etUnits
            requiredViews.add(selectionProject)
            requiredViews.add(selectionExpense)
            requiredViews.add(coreSpinnerDialogELEmployee)
            requiredViews.add(requiredEditTexts)

            val requiredFields = UIutils.buildRequiredFieldsArrayList(requiredViews)

            // highlight the required fields before the user edits them
            UIutils.showStaticInitialRequiredError(requiredFields, applicationContext)
        }
    }

    /**
     * Touch listener for the memo field. It returns false, so the touch is not consumed and the
     * field still gets its normal focus and typing. When memo editing is not allowed it only shows
     * the security message. In Edit mode a touch sets updateMemo, marking the memo as changed on
     * an existing entry.
     */
    private fun applySecurityLambda20(activity: ExpenseLogEditActivity, v: View, event: MotionEvent?): Boolean {
        if (!activity.allowEditExpenseLogMemo) {
            UIutils.snackBarOfflineMessage(
                    activity.applicationContext,
                    activity.findViewById(android.R.id.content),
                    Enums.SnackBarMessage.security)
        } else {
            // updateMemo is set only for an existing entry, never in New, Ocr or MileageTrack
            // mode.
            if (activity.mode == ExpenseLogActivity.Mode.Edit) {
                activity.updateMemo = true
            }
        }
        return false
    }

    /**
     * Only shows the security message. Returning false leaves the touch to the checkbox's own
     * handling.
     */
    private fun applySecurityLambda21(activity: ExpenseLogEditActivity, v: View, event: MotionEvent?): Boolean {
        if (!activity.allowReimburseable) {
            UIutils.snackBarOfflineMessage(
                    activity.applicationContext,
                    activity.findViewById(android.R.id.content),
                    Enums.SnackBarMessage.security)
        }
        return false
    }

    /**
     * Touch listener for the Extra checkbox. It runs before the checkbox's own touch handling,
     * which toggles it on release, so isChecked still holds the value from before this touch. When
     * Extra is unchecked and about to be checked, Billable is forced on. Returning false lets the
     * toggle go ahead.
     */
    private fun applySecurityLambda22(activity: ExpenseLogEditActivity, v: View, event: MotionEvent?): Boolean {
        if (!activity.allowExtra) {
            UIutils.snackBarOfflineMessage(
                    activity.applicationContext,
                    activity.findViewById(android.R.id.content),
                    Enums.SnackBarMessage.security)
        } else {
            if (!activity.checkBoxExtra!!.isChecked) {
                activity.checkBoxBillable.isChecked = true
            }
        }
        return false
    }

    /**
     * Same as the reimbursable listener, but checked against allowMarkPaid.
     */
    private fun applySecurityLambda23(activity: ExpenseLogEditActivity, v: View, event: MotionEvent?): Boolean {
        if (!activity.allowMarkPaid) {
            UIutils.snackBarOfflineMessage(
                    activity.applicationContext,
                    activity.findViewById(android.R.id.content),
                    Enums.SnackBarMessage.security)
        }
        return false
    }

    /**
     * Removes the attachment. In Ocr mode it also deletes the uploaded copy by cloud_ID and sets a
     * flag, so the next attachment is handled as a fresh OCR receipt.
     */
    private fun applySecurityLambda24(activity: ExpenseLogEditActivity, view: View?) {
        activity.removeAttachment()
        if (activity.mode == ExpenseLogActivity.Mode.Ocr) {
            activity.treatAttachmentAsNewOCR = true
            AWSCloudIntentService.startDelete(activity.applicationContext, activity.cloud_ID)
        }
    }

    /**
     * Guid and path are reset to "" rather than null. All temporary linked files are dropped, not
     * only this one. The menu button is re-enabled and shown so another document can be attached.
     */
    private fun removeAttachment() {
        llTimeEntryEditDocument!!.visibility = View.GONE
        newDocGuid = ""
        filePath = ""

        LinkedFileCRUD.removeAllTemp(applicationContext)

        fabMenu!!.isEnabled = true
        fabMenu!!.show()
    }

    /**
     * Each flag keeps its field default unless both the security model and its expense-log module
     * are present. With no module, every allow flag and the cost read flags stay true, while
     * showMarkup and showChargeAmount stay false.
     */
    private fun setExpenseEntrySecurity() {
        if (DashBoard.securityModuleModel != null) {
            val expenseLogEntrySecurityModule: Module? = DashBoard.securityModuleModel.expenseLogEntrySecurityModule
            if (expenseLogEntrySecurityModule != null) {
                allowEditExpenseDescriptionBooleanExpenseLog = expenseLogEntrySecurityModule.allow_Edit_Expense_Description.isAccessible
                allowChangeBillableNonBillableBooleanExpenseLog = expenseLogEntrySecurityModule.allow_Change_Billable_Non_Billable.isAccessible
                allowEditExpenseLogMemo = expenseLogEntrySecurityModule.allow_Edit_Memo.isAccessible
                allowReimburseable = expenseLogEntrySecurityModule.allow_Reimburse.isAccessible
                allowExtra = expenseLogEntrySecurityModule.allow_To_Mark_Entry_As_Xtra.isAccessible

                showMarkup = expenseLogEntrySecurityModule.show_Markup.isAccessible
                showChargeAmount = expenseLogEntrySecurityModule.show_Charge_Amount.isAccessible

                allowReadUnitCost = expenseLogEntrySecurityModule.show_Cost.isAccessible
                allowReadCostAmount = expenseLogEntrySecurityModule.show_Cost_Amount.isAccessible

                allowEditClassification = expenseLogEntrySecurityModule.allow_Edit_Classification.isAccessible
                allowCustomFieldRead = expenseLogEntrySecurityModule.allow_Access_To_Custom_Fields.isAccessible
                allowMarkPaid = expenseLogEntrySecurityModule.allow_Mark_Paid.isAccessible

                allowEditSubmittedEntry = expenseLogEntrySecurityModule.allow_Edit_Submitted_Entry.isAccessible
            }
        }
    }

    /**
     * Description is required and capped at 100 characters. Both watchers report on the same
     * layout, tilDesc.
     */
    private fun initTextWatchers() {
        etDescription!!.addTextChangedListener(RequiredEditTextWatcher(tilDesc, getString(R.string.error_field_required)))
        etDescription!!.addTextChangedListener(MaxCharactersEditTextWatcher(tilDesc, 100))
    }

    // fab click listeners
    override fun onClick(v: View) {
        when (v.id) {

            // fab1 opens the document screen on the camera and fab2 on the document picker. The
            // pre-open mode is written into the shared addDocumentIntent, so each tap overwrites
            // the last choice. That intent must be set before either button is tapped, or the !!
            // throws.
            R.id.fab1 -> {
                addDocumentIntent!!.putExtra("pre_open_mode", LinkedFilesDetailEditActivity.PreOpenMode.Camera)
                addDocument()
                animateFAB()
            }

            R.id.fab2 -> {
                addDocumentIntent!!.putExtra("pre_open_mode", LinkedFilesDetailEditActivity.PreOpenMode.Documents)
                addDocument()
                animateFAB()
            }

            R.id.fabMenuTimeEntryEdit -> {

                if (mode == ExpenseLogActivity.Mode.Edit) {
                    val addDocument = Intent(this@ExpenseLogEditActivity, LinkedFilesDetailEditActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("com.jalvovex.core.ui.key_parent_guid", this.entity_id)
                    bundle.putInt("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.TimeEntry.code)
                    addDocument.putExtras(bundle)
                } else {
                    // Outside Edit mode, the menu button only runs animateFAB for the camera and
                    // document buttons.
                    animateFAB()
                }
            }
        }
    }

    /**
     * Only Edit mode adds the parent guid. New, Ocr and MileageTrack open the same screen without
     * it. Any other mode, including null, starts nothing. Request code 1 identifies the result
     * when it comes back.
     */
    private fun addDocument() {
        if (mode == ExpenseLogActivity.Mode.Edit) {
            addDocumentIntent!!.putExtra("com.jalvovex.core.ui.key_parent_guid", this.entity_id)
            startActivityForResult(addDocumentIntent, 1)
        } else if (mode == ExpenseLogActivity.Mode.New || mode == ExpenseLogActivity.Mode.Ocr || mode == ExpenseLogActivity.Mode.MileageTrack) {
            startActivityForResult(addDocumentIntent, 1)

        }

    }

}
