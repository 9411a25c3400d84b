package com.jalvovex.core.ui.timeexpense.expenselog.edit

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.global.setting.GlobalSettingsUtils
import com.jalvovex.core.global.setting.securitysetting.SecuritySettingConstants
import com.jalvovex.core.model.ExpenseLogModel
import com.jalvovex.core.poseidon.storage.crud.LinkedFileCRUD
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity
import com.jalvovex.core.ui.custom.MonitoredEditText
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.customfields.CustomFieldFragment
import com.jalvovex.core.ui.customfields.OnCustomFieldInteractionListener
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import java.io.File
import java.util.UUID
import org.joda.time.DateTime

class ExpenseLogEditActivity : InternetProximityAwareAppCompatActivity(), View.OnClickListener,
    OnCustomFieldInteractionListener {

    companion object {
        /**
         * Held in the companion object, so one reference is shared by every instance of this
         * activity; hide and show act on whichever view was assigned last.
         */
        private var fabMenu: FloatingActionButton? = null
    }

    private var entity_id: String? = null
    private var newELGuid: String? = null
    private var prefillEeModel: ExpenseLogModel? = null
    private var showDisclaimer: Boolean? = null
    private var accountAccessor: LocalAccountAccessor? = null
    private var labelStore: LabelStore? = null

    //uis 
    private var selectionProject: CoreSpinnerDialogView? = null
    private var selectionDate: CoreSpinnerDialogView? = null
    private var svELEPaidDate: CoreSpinnerDialogView? = null
    private var coreSpinnerDialogELEmployee: CoreSpinnerDialogView? = null
    private var etDescription: MonitoredEditText? = null
    private var etMemo: EditText? = null
    private lateinit var checkBoxBillable: AppCompatCheckBox
    private var checkBoxExtra: AppCompatCheckBox? = null
    private var checkBoxReimbursable: AppCompatCheckBox? = null
    private var cbELEPaid: AppCompatCheckBox? = null
    private var editTextELClassification: AutoCompleteTextView? = null
    private var etUnits: MonitoredEditText? = null

    // Custom fields
    private var customFieldContainer: LinearLayout? = null
    private var addDocumentIntent: Intent? = null

    // Files
    private var iVTimeEntryEditDocumentRemove: ImageView? = null
    private var tVTimeEntryEditDocumentName: TextView? = null
    private var llTimeEntryEditDocument: LinearLayout? = null
    private var textInputLayoutCostAmount: TextInputLayout? = null
    private var tilLIEditCostAmount: TextInputLayout? = null
    private var tilLIEditCostRate: TextInputLayout? = null
    private var tilLIEditMarkup: TextInputLayout? = null

    private val dummyExpenseLogModelForDefaults = ExpenseLogModel()
    private var newDocGuid = ""
    private var model: ExpenseLogModel? = null
    private var saveAsPdf: Boolean = false

    //Security
    private var allowEditExpenseDescriptionBooleanExpenseLog: Boolean = true
    private var allowEditExpenseLogMemo: Boolean = true
    private var allowReimburseable: Boolean = true
    private var allowExtra: Boolean = true
    private var allowMarkPaid: Boolean = true
    private var allowChangeBillableNonBillableBooleanExpenseLog: Boolean = true
    private var allowReadUnitCost: Boolean = true
    private var allowReadCostAmount: Boolean = true
    private var allowCustomFieldRead: Boolean = true
    private var showChargeAmount: Boolean = false
    private var showMarkup: Boolean = false

    /**
     * Links the pending attachment (newDocGuid) to the saved expense log. model must be non-null
     * by the time this runs.
     */
    private fun updateLinkedFileRecordId() {
        val applicationContext = applicationContext
        val linkedFileModel = LinkedFileCRUD.get(applicationContext, newDocGuid)
        if (saveAsPdf) {
            // Swap the file's extension for .pdf
            val fileNameString = if (linkedFileModel?.fileName != null)
                // Only the last extension is cut, so "scan.v2.jpg" becomes "scan.v2.pdf".
                linkedFileModel!!.fileName.substring(0, linkedFileModel!!.fileName.lastIndexOf('.'))
            else null
            linkedFileModel?.fileName = "$fileNameString.pdf"
        }
        if (linkedFileModel != null) {
            linkedFileModel.setLinkedRecord_ID(model!!.expenseLog_ID)
            LinkedFileCRUD.update(applicationContext, linkedFileModel)
        }
    }

    private fun setUpForNewMode(savedInstanceState: Bundle?) {
        selectionProject!!.setpCEmployee_ID(accountAccessor!!.currentAccount!!.empId)

        if (savedInstanceState != null) {

            val prefillModel = savedInstanceState.getParcelable<ExpenseLogModel>("prefill_model")
            bindModelToViews(prefillModel)

            prefillEeModel = prefillModel
            model = prefillModel
        }
        supportActionBar!!.setTitle("Add " + labelStore!!.getMainLabelFor(Enums.ModuleNames.ExpenseLog))

        // A fresh ID on every call, including after recreation. The attachment bundle and the
        // custom field fragment are both keyed on this value.
        entity_id = UUID.randomUUID().toString()
        newELGuid = entity_id

        val bundle = Bundle()
        bundle.putSerializable("mode", LinkedFilesDetailEditActivity.Mode.New)
        // The new log's ID is the parent of any document added before the first save.
        bundle.putString("com.jalvovex.core.ui.key_parent_guid", newELGuid)
        bundle.putBoolean("com.jalvovex.core.ui.documents.key_from_new_teorel_", true)
        bundle.putInt("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.ExpenseLog.code)
        addDocumentIntent!!.putExtras(bundle)

        // The entry date and the paid date both start from the same incoming date, or from today
        // when none is passed.
        if (intent.hasExtra("com.jalvovex.core.ui.KEY_DATE")) {
            selectionDate!!.setDate(DateTime(intent.getSerializableExtra("com.jalvovex.core.ui.KEY_DATE")))
            svELEPaidDate!!.setDate(DateTime(intent.getSerializableExtra("com.jalvovex.core.ui.KEY_DATE")))
        } else {
            selectionDate!!.setDate(DateTime())
            svELEPaidDate!!.setDate(DateTime())
        }
        etUnits!!.setText("1") // units default to 1 in add mode
        etUnits!!.setText("1") // units default to 1 in add mode
        setLastUsedEntities()

        // This must run after setLastUsedEntities, so the defaults are looked up for the employee
        // it restored rather than an empty selection.
        dummyExpenseLogModelForDefaults.employeeID = coreSpinnerDialogELEmployee!!.name
        dummyExpenseLogModelForDefaults.employee_ID = coreSpinnerDialogELEmployee!!.guid
        UpdateDefaults(false, false).execute()
    }

    private fun setUpForEditMode(model: ExpenseLogModel?) {
        supportActionBar!!.setTitle("Edit " + labelStore!!.getMainLabelFor(Enums.ModuleNames.ExpenseLog))
        // The project picker is filtered by the log's employee and the employee picker by its
        // project, so each list matches the saved pairing.
        selectionProject!!.setpCEmployee_ID(model!!.employee_ID)
        coreSpinnerDialogELEmployee!!.setProjectControl_Id(model.project_ID)

        bindModelToViews(model)

        // Edit mode does not offer the add-document button.
        fabMenu!!.isEnabled = false
        fabMenu!!.hide()
        val bundle = Bundle()
        bundle.putSerializable("mode", LinkedFilesDetailEditActivity.Mode.New)

        // Document GUID will be model GUID, to which this document will be linked.
        bundle.putString("com.jalvovex.core.ui.KEY_GUID", this.entity_id)
        bundle.putBoolean("com.jalvovex.core.ui.documents.key_from_new_teorel_", true)
        bundle.putInt("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.ExpenseLog.code)
        addDocumentIntent!!.putExtras(bundle)
    }

    private fun setUpRecieptUpload(filePath: String) {
        // Hidden so that only one receipt can be attached; the remove icon brings it back.
        fabMenu!!.isEnabled = false
        fabMenu!!.hide()
        llTimeEntryEditDocument!!.visibility = View.VISIBLE
        val file = File(filePath)
        tVTimeEntryEditDocumentName!!.text = file.name
    }

    /**
     * entity_id must already be assigned when this runs, because the fragment is built with it.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        applyCustomFields()
    }

    private fun applyCustomFields() {
        if (allowCustomFieldRead && SharedPrefs.getShowExpenseLogCustomFields(applicationContext)) {
            customFieldContainer!!.visibility = View.VISIBLE
            val tag = CustomFieldFragment::class.java.name

            val fragmentManager = supportFragmentManager

            // Skipped when the fragment is already in the back stack, so recreating the activity
            // does not stack a second copy.
            if (!Utils.isFragmentInBackstack(fragmentManager, tag)) {
                // commitAllowingStateLoss lets this run after state is saved, but the transaction
                // can then be dropped if the activity is restored.
                fragmentManager.beginTransaction()
                    .replace(R.id.frameLayoutCustomFields, CustomFieldFragment.newInstance(Enums.ModuleNames.ExpenseLog, entity_id, true), tag)
                    .addToBackStack(tag)
                    .commitAllowingStateLoss()

            }
        } else {
            customFieldContainer!!.visibility = View.GONE
        }
    }

    private fun setUpRemoveIcon() {
        editTextELClassification!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_remove_circle_outline_black_24dp, 0)
        // Raw pixel values, not dp, so the spacing varies with screen density.
        editTextELClassification!!.setPadding(4, 32, 28, 26)
    }

    private fun applySecurity() {

        // Clickable and focusable flags are what actually block edits. Each touch listener returns
        // false so the event still reaches the view, and only adds the security snackbar.
        checkBoxBillable.isClickable = allowChangeBillableNonBillableBooleanExpenseLog
        checkBoxBillable.setOnTouchListener { v, event ->
            if (!allowChangeBillableNonBillableBooleanExpenseLog) {
                UIutils.snackBarOfflineMessage(this@ExpenseLogEditActivity.applicationContext, this@ExpenseLogEditActivity.findViewById<View>(android.R.id.content), Enums.SnackBarMessage.security)
            } else {
                if (checkBoxBillable.isChecked) {
                    checkBoxExtra!!.isChecked = false
                }
            }
            false
        }

        etDescription!!.isFocusable = allowEditExpenseDescriptionBooleanExpenseLog
        etDescription!!.setOnTouchListener { v, event ->
            if (!allowEditExpenseDescriptionBooleanExpenseLog) {
                UIutils.snackBarOfflineMessage(this@ExpenseLogEditActivity.applicationContext, this@ExpenseLogEditActivity.findViewById<View>(android.R.id.content), Enums.SnackBarMessage.security)
            }
            false
        }

        etMemo!!.isFocusable = allowEditExpenseLogMemo
        etMemo!!.setOnTouchListener { v, event ->
            if (!allowEditExpenseLogMemo) {
                UIutils.snackBarOfflineMessage(this@ExpenseLogEditActivity.applicationContext, this@ExpenseLogEditActivity.findViewById<View>(android.R.id.content), Enums.SnackBarMessage.security)
            }
            false
        }

        checkBoxReimbursable!!.isClickable = allowReimburseable
        checkBoxReimbursable!!.setOnTouchListener { v, event ->
            if (!allowReimburseable) {
                UIutils.snackBarOfflineMessage(this@ExpenseLogEditActivity.applicationContext, this@ExpenseLogEditActivity.findViewById<View>(android.R.id.content), Enums.SnackBarMessage.security)
            }
            false
        }

        checkBoxExtra!!.isClickable = allowExtra
        checkBoxExtra!!.setOnTouchListener { v, event ->
            if (!allowExtra) {
                UIutils.snackBarOfflineMessage(this@ExpenseLogEditActivity.applicationContext, this@ExpenseLogEditActivity.findViewById<View>(android.R.id.content), Enums.SnackBarMessage.security)
            } else {
                if (checkBoxExtra!!.isChecked) {
                    checkBoxBillable.isChecked = false
                }
            }
            false
        }

        cbELEPaid!!.isClickable = allowMarkPaid
        cbELEPaid!!.setOnTouchListener { v, event ->
            if (!allowMarkPaid) {
                UIutils.snackBarOfflineMessage(this@ExpenseLogEditActivity.applicationContext, this@ExpenseLogEditActivity.findViewById<View>(android.R.id.content), Enums.SnackBarMessage.security)
            }
            false
        }

        // Clears the pending attachment, so saving will not link it, and re-enables the add button
        // so another file can be attached.
        iVTimeEntryEditDocumentRemove!!.setOnClickListener {
            newDocGuid = ""
            saveAsPdf = false
            llTimeEntryEditDocument!!.visibility = View.GONE
            tVTimeEntryEditDocumentName!!.text = ""
            fabMenu!!.isEnabled = true
            fabMenu!!.show()

        }

        if (showChargeAmount) {
            tilLIEditCostAmount!!.visibility = View.VISIBLE
        } else {
            tilLIEditCostAmount!!.visibility = View.GONE
        }

        if (showMarkup) {
            // The markup percentage and markup amount fields are always shown or hidden together.
            findViewById<TextInputLayout>(R.id.tilELIEditMarkupPercentage)!!.visibility = View.VISIBLE
            tilLIEditMarkup!!.visibility = View.VISIBLE
        } else {
            findViewById<TextInputLayout>(R.id.tilELIEditMarkupPercentage)!!.visibility = View.GONE
            tilLIEditMarkup!!.visibility = View.GONE
        }

        // Falls back to the security-setting default when the preference is absent.
        showDisclaimer = GlobalSettingsUtils.getSetting(this.applicationContext, "pref_security_setting",
            "PromptUserTEDisclaimer", SecuritySettingConstants.DEFAULT_PROMPT_USER_TE_DISCLAIMER)

        if (!allowReadUnitCost) {
            tilLIEditCostRate!!.visibility = View.GONE
        } else {
            tilLIEditCostRate!!.visibility = View.VISIBLE
        }

        if (!allowReadCostAmount) {
            textInputLayoutCostAmount!!.visibility = View.GONE
        } else {
            textInputLayoutCostAmount!!.visibility = View.VISIBLE
        }

    }
}
