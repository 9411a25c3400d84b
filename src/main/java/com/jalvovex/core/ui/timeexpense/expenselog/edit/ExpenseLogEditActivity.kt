package com.jalvovex.core.ui.timeexpense.expenselog.edit

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalvovex.core.R
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.CustomFieldFullObject
import com.jalvovex.core.model.ExpenseLogModel
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity
import com.jalvovex.core.ui.custom.MonitoredEditText
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.customfields.OnCustomFieldInteractionListener
import com.jalvovex.core.ui.documents.aws.AWSCloudIntentService
import com.jalvovex.core.ui.movement.TripModel
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import java.io.File

/**
 * The activity also implements View.OnClickListener and OnCustomFieldInteractionListener, so it
 * receives click and custom-field callbacks itself.
 */
class ExpenseLogEditActivity : InternetProximityAwareAppCompatActivity(), View.OnClickListener,
    OnCustomFieldInteractionListener {

    companion object {
        private const val LOADER_ID_ATTACHMENTS = 2025

        private const val REQUEST_CODE_OPEN_SUBMITTAL = 1231

        @JvmField
        var isFabOpen = false
        /**
         * These FAB views and animations live in the companion, so one set is shared across all
         * instances rather than held per screen.
         */
        private var rotate_forward: Animation? = null
        private var fabMenu: FloatingActionButton? = null
        private var fab1: FloatingActionButton? = null
        private var fab2: FloatingActionButton? = null
        private var rotate_backward: Animation? = null
        private var fab_open: Animation? = null
        private var fab_close: Animation? = null

        /**
         * This is public, unlike the other request codes, so code outside this class can reference
         * it. Each request code must stay distinct so results can be told apart.
         */
        const val REQUEST_PICK_OCR_RECEIPT = 5787

        const val KEY_PREFILL = "prefill_model"

        const val REQUEST_CLASSIFICATION_LIST_ACTIVITY = 567
        private const val REQUEST_CODE_ADD_NEW_DOCUMENT = 1
    }

    private var toolbar: Toolbar? = null
    private var units: Double? = null
    private var amount: Double? = null
    private var chrgAmt: Double? = null
    private var cost: Double? = null
    private var markup: Double? = null
    private var vgELEClient: LinearLayout? = null
    private var editTextELPurchaseTaxRate: MonitoredEditText? = null
    private var lblClient: TextView? = null
    private var tilDesc: TextInputLayout? = null
    private var tilUnits: TextInputLayout? = null
    private var tilMemo: TextInputLayout? = null
    private var checkBoxBillable: AppCompatCheckBox? = null
    private var checkBoxReimbursable: AppCompatCheckBox? = null
    private var checkBoxExtra: AppCompatCheckBox? = null
    private var cbELEPaid: AppCompatCheckBox? = null
    private var textInputLayoutCostAmount: TextInputLayout? = null
    private var textInputLayoutELClassification: TextInputLayout? = null
    private var editTextELClassification: AutoCompleteTextView? = null
    private var etDescription: MonitoredEditText? = null
    private var etUnits: MonitoredEditText? = null
    private var etCost: MonitoredEditText? = null
    private var etChrgAmount: MonitoredEditText? = null
    private var etAmount: MonitoredEditText? = null
    private var etMemo: EditText? = null
    private var etMarkup: MonitoredEditText? = null
    private var etMarkupPercentage: MonitoredEditText? = null
    /**
     * Accessing this lateinit builder before it is assigned throws
     * UninitializedPropertyAccessException. The same applies to labelStore, accountAccessor and
     * the til* layouts below.
     */
    private lateinit var dialogBuilder: MaterialAlertDialogBuilder
    private var llExpenseLogMarkupCostAmount: LinearLayout? = null
    private var saveAsPdf: Boolean = false

    private var IGNORE_SAVE_DELETE_EL_NEWER_THAN: Int = 0
    private var IGNORE_SAVE_DELETE_EL_OLDER_THAN: Int = 0
    private var IS_EL_MEMO_REQUIRED: Boolean = false

    private var customFieldContainer: LinearLayout? = null

    private var myLoadingDialog: ProgressDialog? = null
    private var uploadingDialog: ProgressDialog? = null
    private var saveSubmitDialogBuilder: MaterialAlertDialogBuilder? = null
    var dummyExpenseLogModelForDefaults = ExpenseLogModel()
    var prefillEeModel: ExpenseLogModel? = null

    private var isSubmit = false

    private var isMarkUpAmount = false
    private var isPurchaseTaxAmount = false

    private var showMarkup = false
    private var showChargeAmount = false

    /**
     * This is nullable, so null is a third state distinct from false.
     */
    private var showDisclaimer: Boolean? = null
    private var newELGuid: String? = null
    private var updateMemo: Boolean = false

    private lateinit var labelStore: LabelStore
    private var llCreateFromReceipt: ConstraintLayout? = null
    private var tvCreateFromReceipt: TextView? = null

    private var tripModel: TripModel? = null
    private var selectionCreditCard: CoreSpinnerDialogView? = null
    private var selectionProject: CoreSpinnerDialogView? = null
    private var selectionExpense: CoreSpinnerDialogView? = null
    private var selectionDate: CoreSpinnerDialogView? = null
    private var svELEPaidDate: CoreSpinnerDialogView? = null
    private var spinnerELEClass: CoreSpinnerDialogView? = null
    private var selectionELCurrency: CoreSpinnerDialogView? = null

    private var coreSpinnerDialogELEmployee: CoreSpinnerDialogView? = null

    private var model: ExpenseLogModel? = null
    private var entity_id: String? = null
    private var cloud_ID: String? = null
    private var mode: ExpenseLogActivity.Mode? = null

    private var mIntentEditFiles: Intent? = null
    private var iVTimeEntryEditDocumentRemove: ImageView? = null
    private var tVTimeEntryEditDocumentName: TextView? = null
    private var llTimeEntryEditDocument: LinearLayout? = null

    private var outputFileToBeSaved: File? = null
    /**
     * This is a val created once per activity, so the same receiver instance is reused for as long
     * as the activity lives.
     */
    private val linkedFilesDetailEditBroadcastReceiver: BroadcastReceiver =
        LinkedFilesDetailEditBroadcastReceiver()
    /**
     * All allow* flags start permissive (true) and only restrict once they are set to false.
     */
    private var allowEditSubmittedEntry: Boolean = true
    private var addDocumentIntent: Intent? = null
    private var newDocGuid: String = ""
    private var filePath = ""

    private var treatAttachmentAsNewOCR: Boolean = false
    private var allowEditExpenseDescriptionBooleanExpenseLog: Boolean = true

    private var allowEditExpenseLogMemo: Boolean = true
    private var allowReimburseable: Boolean = true
    private var allowExtra: Boolean = true
    private var allowMarkPaid: Boolean = true

    private var allowChangeBillableNonBillableBooleanExpenseLog: Boolean = true

    private var allowReadUnitCost: Boolean = true
    private var allowReadCostAmount: Boolean = true
    private var allowEditClassification: Boolean = true

    private lateinit var tilLIEditCostAmount: TextInputLayout
    private lateinit var tilLIEditCostRate: TextInputLayout
    private lateinit var tilELIEditPurchaseTaxRate: TextInputLayout
    private lateinit var tilLIEditMarkup: TextInputLayout

    private lateinit var accountAccessor: LocalAccountAccessor

    /**
     * This starts empty, so a screen with no custom-field edits has nothing to send.
     */
    private var customFieldUpdatedObjectsArray: ArrayList<CustomFieldFullObject> = ArrayList()
    private var allowCustomFieldRead: Boolean = true

    private var highlightOCR: Boolean = true
    private var showSubmitOptions: Boolean = true

    private fun tryTodelete() {
        // The application context is used so the delete request is not bound to this activity's
        // lifetime. cloud_ID is passed as it stands, even if null.
        val context: Context = applicationContext
        AWSCloudIntentService.startDelete(context, cloud_ID)
    }

    private fun showSavedDialog(message: String, stay: Boolean) {
        // Both dialogs configure the single shared dialogBuilder, so each call overwrites the
        // message and negative button set by the one before.
        val builder = dialogBuilder
            .setMessage(message)
            .setNegativeButton(
                getString(R.string.dismiss)
            ) { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)

        // Because the dialog is non-cancelable, back or outside taps do nothing. Only Dismiss
        // closes it, and the activity stays open.
        builder.show()
    }

    private fun showExpenseLogCancelDialog(message: String) {
        // This is non-cancelable too, so leaving requires an explicit Yes. No keeps the editor
        // open.
        dialogBuilder.setMessage(message)
            .setNegativeButton(
                getString(R.string.no)
            ) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(
                getString(R.string.yes)
            ) { dialog, _ ->
                dialog.dismiss()
                // Yes closes the editor without saving any pending edits.
                finish()
            }
            .setCancelable(false).show()
    }

}
