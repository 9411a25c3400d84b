package com.jalvovex.core.ui.timeexpense.expenselog.edit

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.ExpenseLogModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel
import com.jalvovex.core.poseidon.sync.uploadsync.ExpenseLogSyncUploadIntentService
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity
import com.jalvovex.core.ui.customfields.OnCustomFieldInteractionListener
import com.jalvovex.core.ui.timeexpense.PageContainerFragment
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogActivity.Mode
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.io.File
import java.util.Arrays

class ExpenseLogEditActivity : InternetProximityAwareAppCompatActivity(), View.OnClickListener, OnCustomFieldInteractionListener {
    /////Constants/////
    private val SELECT_RECEIPT = 1
    private val SELECT_CLASSIFICATION = 567
    private val SUBMISSION_OPTIONS_SELECTION = 1231
    private val SELECT_PROJECT = 5787
    private var cloud_ID: String? = null
    private var editTextELClassification: AutoCompleteTextView? = null
    private var entity_id: String? = null
    private var llTimeEntryEditDocument: LinearLayout? = null
    private var mode: Mode? = null
    private var tVTimeEntryEditDocumentName: TextView? = null
    private var dummyExpenseLogModelForDefaults: ExpenseLogModel? = ExpenseLogModel()
    private var model: ExpenseLogModel? = null
    private var newELGuid: String? = null
    private var newDocGuid: String? = ""
    private var filePath = ""
    private var showSubmitOptions = true
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            SELECT_RECEIPT -> if (resultCode == Activity.RESULT_OK) {
                val extras = data!!.extras
                // Only a result that includes a GUID attaches a receipt. The path is then
                // required, and a missing path throws.
                if (extras!!.containsKey("com.jalvovex.core.ui.KEY_GUID")) {
                    newDocGuid = data.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
                    filePath = data.getStringExtra("com.jalvovex.core.ui.KEY_PATH")!!
                    // The FAB is disabled and hidden once a receipt is attached.
                    fabMenu!!.isEnabled = false
                    fabMenu!!.hide()
                    llTimeEntryEditDocument!!.visibility = View.VISIBLE
                    tVTimeEntryEditDocumentName!!.text = File(filePath).name
                }
            }
            SELECT_CLASSIFICATION -> if (resultCode == Activity.RESULT_OK) {
                setUpRemoveIcon()
                editTextELClassification!!.setText(data!!.getStringExtra("com.jalvovex.core.ui.KEY_VALUE"))
                // The classification is copied onto the defaults model before the defaults are
                // reapplied.
                if (dummyExpenseLogModelForDefaults != null) {
                    dummyExpenseLogModelForDefaults!!.classification = data.getStringExtra("com.jalvovex.core.ui.KEY_VALUE")
                }
                setDefaults()
                UpdateDefaults(true, true).execute()
            }
            SUBMISSION_OPTIONS_SELECTION -> if (resultCode == Activity.RESULT_OK) {
                if (data!!.hasExtra("com.jalvovex.core.ui.key_model")) {
                    val toBeUploaded = data.getParcelableExtra<ExpenseLogModel>("com.jalvovex.core.ui.key_model")
                    showProgressDialog(null)
                    // Modes other than Edit insert the record exactly as the submit screen
                    // returned it.
                    if (mode != Mode.Edit) {
                        ExpenseLogSyncUploadIntentService.startActionInsert(applicationContext, toBeUploaded)
                    } else if (mode == Mode.Edit) {
                        // Edit mode copies only the returned workflow state onto the existing
                        // model, then runs the normal update path. A missing record clears the
                        // state.
                        val record = data.getParcelableExtra<ExpenseLogModel>("com.jalvovex.core.ui.key_model")
                        model?.workflowState = if (record != null) record.workflowState else null
                        saveUpdateEntryClicked()
                    }
                }
            } else {
                model?.workflowState = null
            }
            // finish() only marks this instance to close, so the extras can still be read. A fresh
            // editor is then opened with the chosen receipt, cloud ID, mode and prefill model.
            SELECT_PROJECT -> if (resultCode == Activity.RESULT_OK) {
                finish()
                entity_id = data!!.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
                cloud_ID = data.getStringExtra("com.jalvovex.core.ui.KEY_CLOUDID")
                newDocGuid = data.getStringExtra("com.jalvovex.core.ui.KEY_RECEIPT_GUID")
                filePath = data.getStringExtra("com.jalvovex.core.ui.KEY_FILE_PATH")!!
                model = data.getParcelableExtra("prefill_model")
                mode = data.getSerializableExtra("mode") as Mode
                // Reopen the editor with the values picked so far
                val intent = Intent(this, ExpenseLogEditActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_FILE_PATH", filePath)
                intent.putExtra("com.jalvovex.core.ui.KEY_RECEIPT_GUID", newDocGuid)
                intent.putExtra("com.jalvovex.core.ui.KEY_CLOUDID", cloud_ID)
                intent.putExtra("mode", mode)
                if (model != null) intent.putExtra("prefill_model", model as Parcelable?)
                startActivity(intent)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // While offline, no menu item is handled, and a snackbar explains that saving and editing
        // need a connection.
        if (isOnline) {
            when (item.itemId) {
                android.R.id.home -> {
                    // Returning false in New mode leaves Up handling to the default behaviour.
                    if (mode == Mode.New) {
                        return false
                    }
                    if (mode == Mode.Ocr) {
                        showExpenseLogCancelDialog(getString(R.string.expense_entry_discard_alert))
                        return true
                    }
                    // Pops the back stack down to and including entry 1 before closing.
                    supportFragmentManager.popBackStack(1, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                    finish()
                    return true
                }
                else -> return false
            }
        } else {
            UIutils.snackBarOfflineMessage(applicationContext, findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit)
            return false
        }
    }

    override fun onBackPressed() {
        // Leaving an OCR entry asks for confirmation, because leaving discards it.
        if (mode == Mode.Ocr) {
            showExpenseLogCancelDialog("Are you sure you want to cancel the expense entry?")
        } else
            finish();
    }

    // Attaches the default submit workflow state, asking for submit options first when required
    private fun saveDefaultWorkFlow(modelToBeSaved: ExpenseLogModel?): ExpenseLogModel? {
        // Only entries created here get the new GUID as their ID. Ocr and Edit entries keep the ID
        // they already have.
        if (mode != Mode.Ocr && mode != Mode.Edit && modelToBeSaved != null) {
            modelToBeSaved.expenseLog_ID = newELGuid
        }
        val resultModel = WorkflowStateModel()
        resultModel.myState = Enums.MyState.getCode(Enums.MyState.New)
        resultModel.workflowType = Enums.WorkflowType.BillingAndPayroll.code
        resultModel.workflowAction = Enums.WorkflowAction.Submit.code
        // When submit options are not shown, the state is always sent with SubmitToOption.Default.
        if (showSubmitOptions) {
            // Without a resource or submitTo setting, the user is always asked for submit options.
            if (PageContainerFragment.resource != null && PageContainerFragment.resource!!.submitTo != null) {
                if (PageContainerFragment.resource!!.submitTo == Enums.SubmitToOption.Specific.code) {
                    val submitActivity = Intent(applicationContext, SubmitActivity::class.java)
                    submitActivity.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.ExpenseLog)
                    submitActivity.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.ExpenseLog)
                    submitActivity.putExtra("com.jalvovex.core.ui.SPECIFIC_MODEL", modelToBeSaved as Parcelable?)
                    submitActivity.putExtra(SubmitActivity.KEY_WORKFLOW_ACTION, Enums.WorkflowAction.Submit)
                    startActivityForResult(submitActivity, SUBMISSION_OPTIONS_SELECTION)
                } else {
                    resultModel.submitToOption = PageContainerFragment.resource!!.submitTo
                    modelToBeSaved!!.workflowState = Arrays.asList(resultModel)
                    showProgressDialog(null)
                    if (mode != Mode.Edit) {
                        ExpenseLogSyncUploadIntentService.startActionInsert(applicationContext, modelToBeSaved)
                    } else {
                        ExpenseLogSyncUploadIntentService.startActionUpdate(applicationContext, modelToBeSaved)
                    }
                }
            } else {
                val submitActivity = Intent(applicationContext, SubmitActivity::class.java)
                submitActivity.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.ExpenseLog)
                submitActivity.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.ExpenseLog)
                submitActivity.putExtra("com.jalvovex.core.ui.SPECIFIC_MODEL", modelToBeSaved as Parcelable?)
                submitActivity.putExtra(SubmitActivity.KEY_WORKFLOW_ACTION, Enums.WorkflowAction.Submit)
                startActivityForResult(submitActivity, SUBMISSION_OPTIONS_SELECTION)
            }
            // Whichever branch ran above, the model returned here carries the default New/Submit
            // state.
            modelToBeSaved!!.workflowState = Arrays.asList(resultModel)
        } else {
            resultModel.submitToOption = Enums.SubmitToOption.Default.code
            model!!.workflowState = Arrays.asList(resultModel)
            showProgressDialog(null)
            if (mode != Mode.Edit) {
                ExpenseLogSyncUploadIntentService.startActionInsert(applicationContext, modelToBeSaved)
            } else {
                ExpenseLogSyncUploadIntentService.startActionUpdate(applicationContext, modelToBeSaved)
            }
        }
        return modelToBeSaved
    }

    /**
     * Both save paths lock the same activity instance, so one save can't start while the other is
     * running.
     */
    @Synchronized
    private fun saveUpdateEntryClicked() {
        // A null result means nothing is uploaded and no progress dialog is shown.
        val toBeUploadedModel = collectAndValidate(model)
        if (toBeUploadedModel != null) {
            showProgressDialog(null)
            ExpenseLogSyncUploadIntentService.startActionUpdate(applicationContext, toBeUploadedModel)
        }
    }

    @Synchronized
    private fun saveNewEntryClicked(modelToBeSaved: ExpenseLogModel?) {
        showProgressDialog(null)
        modelToBeSaved!!.expenseLog_ID = newELGuid
        ExpenseLogSyncUploadIntentService.startActionInsert(applicationContext, modelToBeSaved)
    }

    companion object {
        /**
         * Being in the companion object, this single field is shared by every instance of this
         * activity, including one reopened after a project pick.
         */
        private var fabMenu //////Components//////
                : FloatingActionButton? = null
    }
}
