/*
 * Runs the add-or-edit screen for one expense log entry, with behaviour chosen by the mode extra:
 * Edit loads a stored entry, New and MileageTrack start blank or from trip data, and Ocr starts
 * from a receipt-derived prefill model. Picker selections copy the current entry into
 * dummyExpenseLogModelForDefaults and start UpdateDefaults, which posts that model to the server
 * and binds the returned entry back into the views and into model. Text watchers on units, cost,
 * markup and purchase tax keep the amount and charge amount in step, and collectAndValidate turns
 * the views into the ExpenseLogModel handed to the upload service. Results come back as local
 * broadcasts, whose receiver closes the progress dialog, uploads any attached receipt (converting
 * it to PDF first when configured) and then finishes, recreates or asks about the linked trip.
 * Many fields are shared across these steps, notably model, the cached numbers and
 * myLoadingDialog, so the order of calls in onCreate matters.
 */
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
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.customlabels.ClientLabelStore
import com.jalvovex.core.model.EntityDetailModel
import com.jalvovex.core.model.SelectedEntityModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel
import com.jalvovex.core.poseidon.storage.crud.ExpenseLogCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.employee.EmployeeGetIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.DepartmentTitleAuxListSyncIntentService
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import java.util.UUID
import org.joda.time.DateTime
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import com.jalvovex.core.global.analytics.AnalyticUtils
import com.jalvovex.core.global.setting.GlobalSettingsUtils
import com.jalvovex.core.poseidon.sync.employee.DepartmentTitleListActivity
import com.jalvovex.core.poseidon.sync.employee.DepartmentTitleListFragment
import com.jalvovex.core.poseidon.sync.uploadsync.ExpenseLogSyncUploadIntentService
import com.jalvovex.core.ui.setting.ExpenseLogSettingFieldsActivity
import com.jalvovex.core.ui.timeexpense.PageContainerFragment
import com.google.android.material.snackbar.Snackbar
import java.io.Serializable
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.setting.securitysetting.SecuritySettingConstants
import com.jalvovex.core.poseidon.storage.crud.LinkedFileCRUD
import com.jalvovex.core.ui.customfields.CustomFieldFragment
import com.jalvovex.core.model.security.Module
import com.jalvovex.core.ui.uiutils.MaxCharactersEditTextWatcher
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher
import java.util.ArrayList
import java.util.HashMap
import android.text.Editable
import android.text.TextWatcher
import com.jalvovex.core.global.setting.timeexpense.TimeExpenseSettingConstants
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogActivity.Mode
import java.util.Locale
import android.app.Activity
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity
import java.util.Arrays
import com.jalvovex.core.global.Enums.TEEditableField
import com.jalvovex.core.model.CustomFieldModel
import org.joda.time.Days
import android.net.Uri
import com.jalvovex.core.global.CloudConnectionPref
import com.jalvovex.core.model.LinkedFileModel
import com.jalvovex.core.poseidon.storage.crud.TripCRUD
import com.jalvovex.core.ui.documents.box.BoxCloudIntentService
import com.jalvovex.core.ui.documents.dropbox.DropBoxCloudCloudIntentService
import com.jalvovex.core.ui.documents.googledrive.GoogleCloudCloudIntentService
import com.jalvovex.core.ui.documents.onedrive.OneDriveCloudIntentService
import com.jalvovex.core.ui.documents.util.Util
import java.net.URISyntaxException
import java.util.Observable
import android.media.DeniedByServerException
import android.os.AsyncTask
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import android.provider.MediaStore
import com.jalvovex.core.ui.InfoBarIntentService
import java.io.FileOutputStream

/**
 * Acts as its own click listener for the floating attachment buttons and receives edited custom
 * fields from the embedded CustomFieldFragment through onCustomFieldInteraction; isOnline is
 * inherited from the base class and refreshed in update.
 */
class ExpenseLogEditActivity : InternetProximityAwareAppCompatActivity(), View.OnClickListener,
    OnCustomFieldInteractionListener {

    /**
     * The floating-button views, their animations and the open flag live in the companion, so
     * every instance of this screen shares them; initViews and onCreate reassign them whenever an
     * instance is created, and animateFAB acts on whichever instance assigned them last.
     */
    companion object {

        /**
         * The attachment broadcast handler destroys loader 2025 by its literal value, so this
         * constant and that call have to stay equal if either one changes.
         */
        private const val LOADER_ID_ATTACHMENTS = 2025

        /**
         * Same value as SUBMISSION_OPTIONS_SELECTION, the request code under which
         * onActivityResult handles the result of SubmitActivity.
         */
        private const val REQUEST_CODE_OPEN_SUBMITTAL = 1231

        /**
         * Starts false and is flipped only by animateFAB, so the first toggle opens the menu;
         * because it sits in the companion, a recreated screen starts with the previous instance's
         * value.
         */
        @JvmField
        var isFabOpen = false
        private var rotate_forward: Animation? = null

        private var fabMenu //////Components//////
                : FloatingActionButton? = null
        private var fab1: FloatingActionButton? = null
        private var fab2: FloatingActionButton? = null
        private var rotate_backward: Animation? = null
        private var fab_open: Animation? = null
        private var fab_close: Animation? = null

        /**
         * Equal to SELECT_PROJECT and to the literal that createExpenseEntryFromOCR passes, so a
         * finished receipt capture is handled by the SELECT_PROJECT branch of onActivityResult,
         * which reopens this screen with the returned extras.
         */
        const val REQUEST_PICK_OCR_RECEIPT = 5787

        /**
         * The same key is also written as a literal in onCreate, onActivityResult and
         * onSaveInstanceState, so renaming it here alone would break the prefill hand-off.
         */
        const val KEY_PREFILL = "prefill_model"

        /**
         * Matches SELECT_CLASSIFICATION, the branch of onActivityResult that copies a picked
         * classification into the field and into the defaults model.
         */
        const val REQUEST_CLASSIFICATION_LIST_ACTIVITY = 567
        /**
         * Matches SELECT_RECEIPT and the request code addDocument passes, so a document chosen
         * through either floating button lands in the SELECT_RECEIPT branch.
         */
        private const val REQUEST_CODE_ADD_NEW_DOCUMENT = 1

        private var reference: ExpenseLogEditActivity? = null

        /**
         * Toggles the attachment menu: going from closed to open rotates the main button forward,
         * fades both child buttons in and makes them clickable, and going from open to closed
         * reverses each step. The button and animation references must already be set by initViews
         * and onCreate, since each is dereferenced with !!.
         */
        @JvmStatic
        fun animateFAB() {
            if (isFabOpen) {
                fabMenu!!.startAnimation(rotate_backward)
                fab1!!.startAnimation(fab_close)
                fab2!!.startAnimation(fab_close)
                fab1!!.isClickable = false
                fab2!!.isClickable = false
                isFabOpen = false
            } else {
                fabMenu!!.startAnimation(rotate_forward)
                fab1!!.startAnimation(fab_open)
                fab2!!.startAnimation(fab_open)
                fab1!!.isClickable = true
                fab2!!.isClickable = true
                isFabOpen = true
            }
        }
    }

    private var toolbar: Toolbar? = null
    /**
     * Together with amount, cost and markup, caches numbers mirrored from the edit texts; null
     * means the value has not been read yet, and each recalculation method on first use fills
     * units with 1.0 and amount with cost × units before computing anything.
     */
    private var units: Double? = null
    private var amount: Double? = null


    //Amount to get reimbursed
    private var chrgAmt: Double? = null


    //Cost
    private var cost: Double? = null

    //Markup percentage
    private var markup: Double? = null
    /**
     * Client row; applySettings shows it only when the client setting is on and a project name is
     * selected, and the project picker hides it again when its selection is cleared.
     */
    private var vgELEClient: LinearLayout? = null
    /**
     * Holds the purchase tax as a percentage; its amount counterpart has no field of its own and
     * is looked up by the id R.id.editTextELPurchaseTaxRateAmt wherever it is needed.
     */
    private var editTextELPurchaseTaxRate: MonitoredEditText? = null
    private var lblClient: TextView? = null
    private var tilDesc: TextInputLayout? = null
    private var tilUnits: TextInputLayout? = null
    private var tilMemo: TextInputLayout? = null

    /**
     * Assigned in initViews; because it is lateinit rather than nullable, any access before that
     * throws instead of returning null.
     */
    private lateinit var checkBoxBillable: AppCompatCheckBox
    private var checkBoxReimbursable: AppCompatCheckBox? = null
    private var checkBoxExtra: AppCompatCheckBox? = null
    /**
     * The Paid checkbox; its change listener shows or hides the paid-date picker, and
     * collectAndValidate reads the paid date only while that picker is visible.
     */
    private var cbELEPaid: AppCompatCheckBox? = null
    private var textInputLayoutCostAmount: TextInputLayout? = null
    private var textInputLayoutELClassification: TextInputLayout? = null
    private var editTextELClassification: AutoCompleteTextView? = null
    private var etDescription: MonitoredEditText? = null
    private var etUnits: MonitoredEditText? = null
    private var etCost: MonitoredEditText? = null
    private var etChrgAmount: MonitoredEditText? = null


    //UI components
    private var etAmount: MonitoredEditText? = null
    private var etMemo: EditText? = null
    private var etMarkup: MonitoredEditText? = null
    private var etMarkupPercentage: MonitoredEditText? = null
    /**
     * Created in onCreate and reused by the saved, cancel and notification dialogs; the broadcast
     * receiver uses it too, so it has to exist before any save can finish.
     */
    private lateinit var dialogBuilder: MaterialAlertDialogBuilder
    private var llExpenseLogMarkupCostAmount: LinearLayout? = null
    /**
     * Loaded from SharedPrefs in onCreate and cleared when the user removes the attachment; while
     * true, updateLinkedFileRecordId renames the linked file to .pdf and the receiver converts Ocr
     * receipts with ConvertToPdf before uploading them.
     */
    private var saveAsPdf: Boolean = false

    /**
     * Day limits read by initSettings together with the one below. A value of -1 switches the
     * entry date restriction off in collectAndValidate and 0 switches off only that direction; for
     * example a newer limit of 7 rejects an entry dated seven or more days after today.
     */
    private var IGNORE_SAVE_DELETE_EL_NEWER_THAN: Int = 0
    private var IGNORE_SAVE_DELETE_EL_OLDER_THAN: Int = 0
    private var IS_EL_MEMO_REQUIRED: Boolean = false

    // Custom fields
    private var customFieldContainer: LinearLayout? = null

    /**
     * Shared by showProgressDialog, UpdateDefaults and ConvertToPdf; each creates a new dialog and
     * overwrites this reference, so a later dismiss acts only on the most recently created dialog.
     */
    private var myLoadingDialog: ProgressDialog? = null
    private var uploadingDialog: ProgressDialog? = null;
    /**
     * Kept apart from dialogBuilder and used only for the submission disclaimer in
     * onSubmitClicked.
     */
    private lateinit var saveSubmitDialogBuilder: MaterialAlertDialogBuilder

    /**
     * Request body for UpdateDefaults. The selection handlers and setDefaults copy the current
     * entry and picker values into it, and doInBackground blanks the amount fields before
     * serializing, so the server receives the selections without the entered amounts except in the
     * Ocr prefill case.
     */
    var dummyExpenseLogModelForDefaults: ExpenseLogModel = ExpenseLogModel()

    /**
     * Survives configuration changes through onSaveInstanceState and is restored by
     * setUpForNewMode; UpdateDefaults replaces it with the server result when created with
     * shouldUpdatePrefillModel set to true.
     */
    private var prefillEeModel: ExpenseLogModel? = null

    /**
     * Set by onSubmitClicked; in the insert-or-update success broadcast it decides whether
     * allowEditSubmittedEntry can block the attachment upload.
     */
    private var isSubmit: Boolean = false
    // whether the markup was last entered as an amount rather than a percentage
    private var isMarkUpAmount: Boolean = false
    /**
     * Set true by the purchase tax amount watcher and false by the rate watcher;
     * collectAndValidate saves it as purchaseTaxIsAmount and then reads purchaseTaxRate from
     * whichever field matches, so that stored value is an amount while this is true.
     */
    private var isPurchaseTaxAmount = false

    /**
     * Both this and showChargeAmount start false and are set only from the security module, so
     * without a module the markup and charge amount inputs stay hidden.
     */
    private var showMarkup = false
    private var showChargeAmount = false

    /**
     * Null until applySecurity reads the disclaimer setting; onSubmitClicked dereferences it with
     * !!, so applySecurity has to run before the submit button can be used.
     */
    private var showDisclaimer: Boolean? = null
    /**
     * Identifier generated during New and MileageTrack setup; it becomes the saved entry's
     * expenseLog_ID, the entity id of new custom fields and the parent GUID passed to the
     * attachment screen.
     */
    private var newELGuid: String? = null
    /**
     * Copied into model.updateMemo by collectAndValidate each time the entry is gathered.
     */
    private var updateMemo = false

    private var labelStore: LabelStore? = null
    private var llCreateFromReceipt: ConstraintLayout? = null
    private var tvCreateFromReceipt: TextView? = null

    /**
     * Trip passed in for MileageTrack: its stop time sets the entry date and memo, its potential
     * value sets the cost, and showTripDeletionDialog archives or removes it after the save.
     */
    private var tripModel: TripModel? = null
    private var selectionCreditCard: CoreSpinnerDialogView? = null

    //uis 
    private var selectionProject: CoreSpinnerDialogView? = null
    private var selectionExpense: CoreSpinnerDialogView? = null

    // Views
    private var selectionDate: CoreSpinnerDialogView? = null
    private var svELEPaidDate: CoreSpinnerDialogView? = null
    private var spinnerELEClass: CoreSpinnerDialogView? = null
    private var selectionELCurrency: CoreSpinnerDialogView? = null

    private var coreSpinnerDialogELEmployee: CoreSpinnerDialogView? = null

    /**
     * The entry on screen. Edit mode loads it from local storage, the prefill paths take it from
     * the intent, and each UpdateDefaults result replaces it; collectAndValidate fills whatever
     * object it is given, so calling it with model updates this object in place.
     */
    private var model: ExpenseLogModel? = null
    /**
     * GUID of the entry; in Edit mode it comes from the intent and is used to load the entry,
     * while the New and MileageTrack setups overwrite it with a fresh UUID. The custom field
     * fragment is created for this id.
     */
    private var entity_id: String? = null
    /**
     * Cloud id of the scanned receipt; the Ocr setup asks the AWS service to delete that stored
     * copy.
     */
    private var cloud_ID: String? = null
    private var mode: ExpenseLogActivity.Mode? = null

    private var mIntentEditFiles: Intent? = null

    // Files
    private var iVTimeEntryEditDocumentRemove: ImageView? = null
    private var tVTimeEntryEditDocumentName: TextView? = null
    private var llTimeEntryEditDocument: LinearLayout? = null

    /**
     * The receipt file handed to ConvertToPdf, replaced by the converted file once conversion
     * finishes; the out-of-memory fallback inside ConvertToPdf decodes from this reference.
     */
    private var outputFileToBeSaved: File? = null
    /**
     * Registered for six upload and save actions in onCreate and unregistered in onDestroy.
     */
    private val linkedFilesDetailEditBroadcastReceiver: BroadcastReceiver =
        LinkedFilesDetailEditBroadcastReceiver()
    /**
     * Defaults to true and is overwritten from the security module both in onCreate's own security
     * check and in setExpenseEntrySecurity.
     */
    private var allowEditSubmittedEntry: Boolean = true
    private var addDocumentIntent: Intent? = null
    /**
     * Linked file GUID of the attached receipt; a blank value means nothing is attached, which is
     * how the save-success broadcast chooses between uploading and closing the screen.
     */
    private var newDocGuid: String? = ""


    /**
     * Local path of the attached receipt, an empty string when there is none; tryToUploadFile
     * builds the upload URI from it.
     */
    private var filePath: String = ""

    private var treatAttachmentAsNewOCR: Boolean = false

    //Security
    private var allowEditExpenseDescriptionBooleanExpenseLog: Boolean = true

    /**
     * Like the description flag above it, each allow and show flag defaults to true and is
     * overwritten only when the security module exists; applySecurity turns them into
     * clickability, focusability and warning snackbars.
     */
    private var allowEditExpenseLogMemo: Boolean = true
    private var allowReimburseable: Boolean = true
    private var allowExtra: Boolean = true
    private var allowMarkPaid: Boolean = true

    private var allowChangeBillableNonBillableBooleanExpenseLog: Boolean = true

    private var allowReadUnitCost: Boolean = true
    private var allowReadCostAmount: Boolean = true
    private var allowEditClassification: Boolean = true
    private var tilLIEditCostAmount: TextInputLayout? = null
    private var tilLIEditCostRate: TextInputLayout? = null
    private var tilELIEditPurchaseTaxRate: TextInputLayout? = null
    private var tilLIEditMarkup: TextInputLayout? = null


    private var accountAccessor: LocalAccountAccessor? = null

    /**
     * Replaced wholesale by onCustomFieldInteraction; collectAndValidate sends only the entries
     * marked Dirty or New.
     */
    private var customFieldUpdatedObjectsArray: ArrayList<CustomFieldFullObject> = ArrayList()
    /**
     * Read by applyCustomFields: while false the custom field container is hidden and no fragment
     * is added.
     */
    private var allowCustomFieldRead: Boolean = true


    /**
     * True until the first UpdateDefaults result is bound; while true in Ocr mode,
     * bindModelToViews colors the OCR-filled fields with button_color, and finishing an edit
     * session on a field resets its text color.
     */
    private var highlightOCR = true


    /**
     * Read by saveDefaultWorkFlow: when true the user may be sent to SubmitActivity to choose
     * where the entry goes, and when false the default submit option is used without asking.
     */
    private var showSubmitOptions: Boolean = true

    private fun tryTodelete() {
        val context: Context = applicationContext
        AWSCloudIntentService.startDelete(context, cloud_ID)
    }

    /**
     * Shows a non-cancelable message with a single dismiss button; dismissing it leaves the screen
     * open with the entered values.
     */
    private fun showSavedDialog(message: String, stay: Boolean) {
        val builder = dialogBuilder
            .setMessage(message)
            .setNegativeButton(
                getString(R.string.dismiss)
            ) { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)

        builder.show()
    }

    /**
     * Confirms leaving: Yes finishes the screen and discards unsaved input, No only closes the
     * dialog. Used for back and up navigation in Ocr mode.
     */
    private fun showExpenseLogCancelDialog(message: String) {
        dialogBuilder.setMessage(message)
            .setNegativeButton(
                getString(R.string.no)
            ) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(
                getString(R.string.yes)
            ) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .setCancelable(false).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read before anything else; the attachment removal handler can clear it later for this
        // screen alone.
        saveAsPdf = SharedPrefs.getSaveAttachmentAsPdf(applicationContext)

        setContentView(R.layout.expl_activity_expenselog_edit)
        // Binds every view field; later code dereferences them with !!, so this has to run right
        // after setContentView.
        initViews()
        saveSubmitDialogBuilder = MaterialAlertDialogBuilder(this)
        // Requests the classification list in the background; onResume reads the list back from
        // NonPersistantPrefs to fill the classification suggestions.
        DepartmentTitleAuxListSyncIntentService.startActionGetClassificationList(this.applicationContext)
        // A missing extra leaves the matching field null, except filePath, which falls back to an
        // empty string.
        intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID").let { entity_id = it }
        intent.getStringExtra("com.jalvovex.core.ui.KEY_CLOUDID").let { cloud_ID = it }
        intent.getStringExtra("com.jalvovex.core.ui.KEY_RECEIPT_GUID").let { newDocGuid = it }
        intent.getStringExtra("com.jalvovex.core.ui.KEY_FILE_PATH").let { filePath = it ?: "" }
        // The safe casts leave model or tripModel null when the extra is absent or of another
        // type.
        this.model = intent.getParcelableExtra<Parcelable>("prefill_model") as? ExpenseLogModel
        this.tripModel = intent.getParcelableExtra<Parcelable>("com.jalvovex.core.ui.key_model") as? TripModel
        //Security Check
        if (DashBoard.securityModuleModel != null) {
            val securityModule = DashBoard.securityModuleModel?.expenseLogEntrySecurityModule
            if (securityModule != null) {
                allowEditSubmittedEntry = securityModule.allow_Edit_Submitted_Entry.isAccessible
                // The submit-options flag is taken only when the module defines it; otherwise
                // showSubmitOptions keeps its default of true.
                if (securityModule.show_Submit_options_When_Submitting_Entry != null) {
                    showSubmitOptions =
                        securityModule.show_Submit_options_When_Submitting_Entry.isAccessible
                }
            }
        }

        // Required extra: without it the cast throws before any mode branch runs.
        mode = intent.getSerializableExtra("mode") as ExpenseLogActivity.Mode
        // Security flags first, then global settings, then the description validators;
        // applySecurity further down depends on the flags read here.
        setExpenseEntrySecurity()
        initSettings()
        initTextWatchers()
        // The helpers created here are needed by the mode setups below (the account for the
        // default employee, labelStore for titles, dialogBuilder for dialogs), so they must exist
        // before the branch on mode.
        this.accountAccessor = LocalAccountAccessor(applicationContext)
        dialogBuilder = MaterialAlertDialogBuilder(this)
        labelStore = LabelStore(applicationContext)
        lblClient!!.text = ClientLabelStore(applicationContext).getMainLabelFor(Enums.ModuleNames.Client)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        //set animations
        fab_open = AnimationUtils.loadAnimation(applicationContext, R.anim.fab_open)
        fab_close = AnimationUtils.loadAnimation(applicationContext, R.anim.fab_close)
        rotate_forward = AnimationUtils.loadAnimation(applicationContext, R.anim.rotate_forward)
        rotate_backward = AnimationUtils.loadAnimation(applicationContext, R.anim.rotate_backward)

        //set click listeners
        fabMenu!!.setOnClickListener(this)
        fab1!!.setOnClickListener(this)
        fab2!!.setOnClickListener(this)

        // Created before the mode branches so each can add its own extras; addDocument launches it
        // later.
        addDocumentIntent = Intent(this, LinkedFilesDetailEditActivity::class.java)

        // Edit loads the stored entry by entity_id; when nothing is found the screen finishes and
        // shows a toast instead of binding.
        if (mode == ExpenseLogActivity.Mode.Edit) {
            llCreateFromReceipt!!.visibility = View.GONE
            this.model = ExpenseLogCRUD.get(this.applicationContext, entity_id)
            if (this.model == null) {
                finish()
                Toast.makeText(
                    this,
                    "Error occurred opening the Expense entry details.. please report to developer ",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                setUpForEditMode(this.model!!)
            }
        } else if (mode == ExpenseLogActivity.Mode.Ocr) {
            // Ocr deletes the scanned receipt's stored cloud copy by cloud_ID and shows the local
            // file as the attachment.
            AWSCloudIntentService.startDelete(applicationContext, cloud_ID)
            setUpRecieptUpload(filePath)
            if (intent.hasExtra("prefill_model")) {
                // Rewrites the intent's mode extra to New while the mode field stays Ocr;
                // UpdateDefaults still checks this intent for the prefill extra when deciding to
                // send the OCR values.
                intent.putExtra("mode", ExpenseLogActivity.Mode.New)
                // Binds the prefill model through the edit setup, whose Edit title is then
                // replaced by the Add title below.
                setUpForEditMode(this.model)
                this.prefillEeModel = this.model
                supportActionBar!!.title = "Add ${labelStore!!.getMainLabelFor(Enums.ModuleNames.ExpenseLog)}"
                if (this.model != null) {
                    // Gives the expense and project pickers the candidate lists carried by the OCR
                    // result.
                    selectionExpense!!.setProbableExpensesList(
                        this.model!!.expenses,
                        this.model!!.expenseLog_ID
                    )
                    selectionProject!!.setProbableProjectList(
                        this.model!!.projects,
                        this.model!!.expenseLog_ID
                    )
                }
                // Picks the employee from the last selected entity or the signed-in account; in
                // Ocr mode it skips the last-saved auto-fill so the OCR project and expense stay.
                // The chosen employee is then written into model and the views are bound again.
                setLastUsedEntities()
                this.model?.employeeID = coreSpinnerDialogELEmployee!!.name
                this.model?.employee_ID = coreSpinnerDialogELEmployee!!.guid
                bindModelToViews(this.model)
            } else {
                // Without a prefill model the Ocr launch proceeds exactly like a New entry.
                intent.putExtra("mode", ExpenseLogActivity.Mode.New)

                setUpForNewMode(savedInstanceState)
            }
        } else if (mode == ExpenseLogActivity.Mode.MileageTrack) {
            // MileageTrack takes the expense and project from the trip settings, the cost from the
            // trip's potential value, the memo and date from its stop time, and units from the
            // KEY_VALUE extra; tripModel must be present because stopTime is dereferenced with !!.
            supportActionBar!!.title = "Add ${labelStore!!.getMainLabelFor(Enums.ModuleNames.ExpenseLog)}"
            llCreateFromReceipt!!.visibility = View.GONE
            val tripSettingModel = NonPersistantPrefs.getTripSettings(this)
            selectionExpense!!.setSelection(tripSettingModel.expense_id, tripSettingModel.expense)
            this.dummyExpenseLogModelForDefaults.expense_ID = tripSettingModel.expense_id
            selectionProject!!.setSelection(
                tripSettingModel.project_id,
                tripSettingModel.displayProject
            )
            this.dummyExpenseLogModelForDefaults.project_ID = tripSettingModel.project_id
            etCost!!.setText(tripModel?.potentialValue)
            this.dummyExpenseLogModelForDefaults.memo =
                "Expense logged by Core mileage tracking on " + DateUtils.printAsCoreFormattedString(DateTime(tripModel?.stopTime!!.toLong()))
            val units =
                UIutils.tryParseDouble(intent.getStringExtra("com.jalvovex.core.ui.KEY_VALUE"))
            // When tryParseDouble yields null for KEY_VALUE the defaults model keeps its own
            // units; a value such as "12.5" becomes 12.5 units in the defaults request.
            if (units != null) {
                this.dummyExpenseLogModelForDefaults.units = units
            }

            this.dummyExpenseLogModelForDefaults.date = DateUtils.printAsCoreFormattedString(
                DateTime(
                    tripModel?.stopTime!!.toLong()
                )
            )
            selectionDate!!.setDate(DateTime(tripModel?.stopTime!!.toLong())) // the picker the expense pick and save read
            // Sends the trip values as the defaults request; the result replaces model and is
            // bound to the views.
            UpdateDefaults(false, false).execute()
            // Fresh GUID for the new entry, also given to the attachment screen as parent GUID so
            // a receipt added before saving links to this entry.
            newELGuid = UUID.randomUUID().toString()
            entity_id = newELGuid
            var eei = Bundle().apply {
                putSerializable(
                    "mode",
                    LinkedFilesDetailEditActivity.Mode.New
                )
                putString("com.jalvovex.core.ui.key_parent_guid", newELGuid)
                putBoolean(
                    "com.jalvovex.core.ui.documents.key_from_new_teorel_",
                    true
                )
                putInt(
                    "com.jalvovex.core.ui.key_entrytype",
                    Enums.ModuleNames.ExpenseLog.code
                )
            }
            addDocumentIntent!!.putExtras(eei)
        } else {
            // New clears the attachment row and temporary linked-file records before setting up
            // the blank entry.
            removeAttachment()
            setUpForNewMode(savedInstanceState)
        }
        // Runs after the mode setup; it applies the security flags to the views and reads the
        // disclaimer setting that onSubmitClicked needs.
        applySecurity()
        // Watchers are attached after the initial binding, so the setText calls made while binding
        // in Edit and the Ocr prefill path do not trigger recalculation; bindings from later
        // UpdateDefaults results do.
        initTextImeCallbacks()

        mIntentEditFiles = Intent(this, LinkedFilesDetailEditActivity::class.java)
        // Choosing an expense copies the entry into the defaults model and requests defaults with
        // shouldUpdatePrefillModel true, so the result also becomes the saved prefill.
        selectionExpense!!.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, model: Any?) {
                onExpenseSelection(key, value)
                UpdateDefaults(true, false).execute()
            }

            override fun OnNothingSelected(key: String?, value: String?) {
            }
        })

        // The project picker works the same way; clearing the project hides the client row.
        selectionProject!!.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, model: Any?) {
                onProjectSelection(key, value)
                UpdateDefaults(true, false).execute()
            }

            override fun OnNothingSelected(key: String?, value: String?) {
                vgELEClient!!.visibility = View.GONE
            }
        })

        selectionELCurrency!!.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            // Only the currency id is stored here; collectAndValidate reads the multiplier value
            // from the picker itself when saving.
            override fun OnItemSelected(key: String, value: String, value1: Any?) {
                model?.currencyMultiplier_ID = key
            }

            override fun OnNothingSelected(key: String?, value: String?) {
            }
        })
        coreSpinnerDialogELEmployee!!.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            // For an employee other than the signed-in one (the ids are compared ignoring case),
            // the employee's details are fetched in the background. The project picker is then
            // scoped to that employee, the current entry is copied into the defaults model, and
            // the choice is stored as the last used employee before defaults are requested.
            override fun OnItemSelected(key: String, value: String, value1: Any?) {
                if (this@ExpenseLogEditActivity.accountAccessor != null
                    && this@ExpenseLogEditActivity.accountAccessor!!.currentAccount != null
                    && this@ExpenseLogEditActivity.accountAccessor!!.currentAccount!!.empId.equals(
                        key,
                        true
                    ).not()
                ) {
                    EmployeeGetIntentService.startActionGetEmployee(
                        this@ExpenseLogEditActivity.applicationContext,
                        key
                    )
                }
                selectionProject!!.setpCEmployee_ID(key)
                // copy the current entry's values into the defaults model
                this@ExpenseLogEditActivity.model?.let {
                    this@ExpenseLogEditActivity.dummyExpenseLogModelForDefaults.apply {
                        project_ID = it.project_ID
                        displayProject = it.displayProject
                        expenseLog_ID = it.expenseLog_ID
                        expenseID = it.expenseID
                        expense_ID = it.expense_ID
                        markup = it.markup
                        purchaseTaxRate = it.purchaseTaxRate
                        tax1 = it.tax1
                        tax2 = it.tax2
                        tax3 = it.tax3
                        billable = it.billable
                        costAmount = it.costAmount
                        date = it.date
                        units = it.units
                        lastUpdated = it.lastUpdated
                    }

                }
                this@ExpenseLogEditActivity.dummyExpenseLogModelForDefaults.employeeID =
                    coreSpinnerDialogELEmployee!!.name
                this@ExpenseLogEditActivity.dummyExpenseLogModelForDefaults.employee_ID =
                    coreSpinnerDialogELEmployee!!.guid
                this@ExpenseLogEditActivity.dummyExpenseLogModelForDefaults.paid = cbELEPaid!!.isChecked
                if (this@ExpenseLogEditActivity.svELEPaidDate!!.date != null) {
                    this@ExpenseLogEditActivity.dummyExpenseLogModelForDefaults.paidDate =
                        DateUtils.printAsCoreFormattedString(this@ExpenseLogEditActivity.svELEPaidDate!!.date!!)
                }
                // Cleared so the serializer, which skips nulls, leaves classification out of the
                // defaults request.
                this@ExpenseLogEditActivity.dummyExpenseLogModelForDefaults.classification = null
                val se: EntityDetailModel? = EntityDetailModel().apply {
                    id = key
                    name = value
                }
                // Remembers the chosen employee in NonPersistantPrefs, creating the holder when
                // none exists yet; setLastUsedEntities reads it back for the next new entry.
                var selectedEntityModel =
                    NonPersistantPrefs.getSelectedEntity(this@ExpenseLogEditActivity.applicationContext)
                if (selectedEntityModel != null) {
                    selectedEntityModel.ELEmployee = se
                    NonPersistantPrefs.setSelectedEntity(
                        selectedEntityModel,
                        this@ExpenseLogEditActivity.applicationContext
                    )
                } else {
                    this@ExpenseLogEditActivity.let {
                        NonPersistantPrefs.setSelectedEntity(
                            SelectedEntityModel().apply {
                                ELEmployee = se
                            },
                            it.applicationContext
                        )
                    }
                }

                UpdateDefaults(
                    false,
                    false
                ).execute()


            }

            override fun OnNothingSelected(key: String?, value: String?) {
            }
        })

        tvCreateFromReceipt!!.setOnClickListener { onCreateFromReceiptClicked() }
        // The amount is computed from cost × units by the watchers, so the field is not directly
        // editable.
        etAmount!!.isEnabled = false

        // The receiver handles attachment upload and download results plus expense log save
        // results; BroadcastUtils builds one filter from all six actions.
        val fileBroadCastActions = ArrayList<String>()
        fileBroadCastActions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_DOCUMENT_UPLOAD_SUCCESS_ACTION")
        fileBroadCastActions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
        fileBroadCastActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION")
        fileBroadCastActions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_EXPENSE_LOG_NOTIFICATION")
        fileBroadCastActions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_EXPENSE_LOG_INSERT_UPDATE_SUCCESS")
        fileBroadCastActions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_EXPENSE_LOG_INSERT_UPDATE_FAILURE")

        val fileIntentFilter = BroadcastUtils.buildIntentFilter(fileBroadCastActions)
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(linkedFilesDetailEditBroadcastReceiver, fileIntentFilter)
        // Shows the remove icon when a classification is already present and the drop-down arrow
        // otherwise.
        var entityString: String = editTextELClassification!!.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(entityString) == false) {
            setUpRemoveIcon()
        } else {
            editTextELClassification!!.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.ic_keyboard_arrow_down_black_24dp, 0)
        }
        // Index 2 of compoundDrawables is the right-hand drawable (order left, top, right,
        // bottom). A finger lifted within that drawable's width of the field's right edge clears a
        // non-empty classification and consumes the touch; every other touch falls through to the
        // field.
        editTextELClassification!!.setOnTouchListener { v, event ->
            var drawableRight = 2
            if (event.action == MotionEvent.ACTION_UP) {
                if (event.rawX >= (editTextELClassification!!.right - editTextELClassification!!.compoundDrawables[drawableRight].bounds.width())) {
                    if (!TextUtils.isEmpty(editTextELClassification!!.text)) {
                        editTextELClassification!!.setText("")
                        return@setOnTouchListener true
                    }
                }
            }
            return@setOnTouchListener false
        }
        editTextELClassification!!.isEnabled = allowEditClassification

        // The Paid checkbox uses onReimbursableChecked: checking it shows the paid-date picker,
        // fills in a date when none is set and ticks Reimbursable.
        cbELEPaid!!.setOnCheckedChangeListener { buttonView, isChecked -> onReimbursableChecked(buttonView, isChecked) }

        // Applies the same rule to a bound entry that is already paid, since setting the listener
        // does not replay the current state.
        if (cbELEPaid!!.isChecked) {
            svELEPaidDate!!.visibility = View.VISIBLE
            if (svELEPaidDate!!.date == null) {
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_DATE")) {
                    svELEPaidDate!!.date = DateTime(intent.getSerializableExtra("com.jalvovex.core.ui.KEY_DATE"))
                } else {
                    svELEPaidDate!!.date = DateTime()
                }
            }
        }

        findViewById<MaterialButton>(R.id.btnSaveEL).setOnClickListener { onSaveClicked() }

        // In Edit mode Save & Submit is shown only when the entry has no workflow state or its
        // first state is an UnSubmit action.
        if (mode == ExpenseLogActivity.Mode.Edit) {
            findViewById<MaterialButton>(R.id.btnSaveSubmit).visibility = View.GONE
            // Null when the model, its workflow list or the first element is missing, which keeps
            // Save & Submit visible.
            val workflowStateModel: WorkflowStateModel? = model?.workflowState?.getOrNull(0)
            if (workflowStateModel == null
                || Enums.WorkflowAction.fromCode(workflowStateModel.workflowAction) == Enums.WorkflowAction.UnSubmit
            ) {
                findViewById<MaterialButton>(R.id.btnSaveSubmit).visibility = View.VISIBLE
            }
        }
        findViewById<MaterialButton>(R.id.btnSaveSubmit).setOnClickListener { onSubmitClicked() }

        // Opens an information dialog about default settings; its info icon opens a second dialog
        // with explanatory text.
        findViewById<MaterialTextView>(R.id.lblSettingsTE).setOnClickListener {
            val expl_dlg_timeexpense_filters = layoutInflater
                .inflate(R.layout.expl_dlg_timeexpense_default_settings, null)
            val dialogBuilder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(
                this@ExpenseLogEditActivity
            )
            dialogBuilder.setTitle("Set Up Settings")
                .setView(expl_dlg_timeexpense_filters)
                .setCancelable(true)
                .setPositiveButton(
                    "OK",
                    DialogInterface.OnClickListener { dialog: DialogInterface?, id: Int -> dialog!!.dismiss() })
            val imageView3 = expl_dlg_timeexpense_filters.findViewById<ImageView>(R.id.imgDefaultTEText)
            UIutils.setImageViewEditFieldIconColor(this, imageView3)
            imageView3.setOnClickListener { v: View? ->
                val dialogBuilder = AlertDialog.Builder(
                    this@ExpenseLogEditActivity
                )
                val inflater =
                    this@ExpenseLogEditActivity.layoutInflater.inflate(
                        R.layout.expl_dlg_info_description_list,
                        null
                    )
                val listView = inflater.findViewById<TextView>(R.id.txt_title)
                val textView1 = inflater.findViewById<TextView>(R.id.txtMessage)
                listView.text = "Your default labels"

                textView1.text = """
                    These labels will persist until you change them
                    manually.
                    
                    - Default working client will be used as default for new Time Entries.
                    - Default working employee will be used as default for new Time Entries.
                    
                """.trimIndent()
                val dialog = dialogBuilder.create()
                dialog.setView(inflater)
                dialog.show()
            }
            dialogBuilder.create().show()
        }
    }

    private fun prepareCurrentModelForInsertAndUpdate() {
        collectAndValidate(model)
        val isPaid: Boolean = cbELEPaid?.isChecked == true
        model?.paid = isPaid
        model?.billable = !isPaid
    }

    private fun getShowSubmitOptions(): Boolean {
        return showSubmitOptions
    }

    /**
     * Logs an analytics event and then starts the receipt capture.
     */
    private fun onCreateFromReceiptClicked() {
        AnalyticUtils.logEvent("create entry from receipt", "core_record", Enums.ModuleNames.ExpenseLog.name, this@ExpenseLogEditActivity.applicationContext)
        createExpenseEntryFromOCR()
    }

    // A touch on the right drawable clears the classification or opens the picker;
    // a touch elsewhere opens a dialog for entering the classification by hand.
    private fun onClassificationTouched(event: MotionEvent): Boolean {
        val DRAWABLE_RIGHT = 2
        if (event.action == MotionEvent.ACTION_UP) {
            if (event.rawX >= editTextELClassification!!.right - editTextELClassification!!.compoundDrawables[DRAWABLE_RIGHT].bounds.width()) {
                if (!TextUtils.isEmpty(editTextELClassification!!.text.toString().trim { it <= ' ' })) {
                    editTextELClassification!!.setText("")
                    setUpRemoveIcon()
                    val entryToBeUpdated = dummyExpenseLogModelForDefaults
                    entryToBeUpdated?.run {
                        classification = ""
                    }
                    editTextELClassification!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0)
                } else {
                    val i = Intent(this@ExpenseLogEditActivity, DepartmentTitleListActivity::class.java)
                    i.putExtra("com.jalvovex.core.ui.KEY_MODE", DepartmentTitleListFragment.Mode.CLASSIFICATION as Serializable)
                    startActivityForResult(i, 567)
                }
                return true
            } else {
                val builder = MaterialAlertDialogBuilder(this@ExpenseLogEditActivity)
                val inflater = layoutInflater
                val dialogView = inflater.inflate(R.layout.state_city_dialog_fragment, null)
                val classificationList = NonPersistantPrefs.getClassificationList(applicationContext)
                if (classificationList != null && classificationList.size > 0) {
                    val classifications = arrayOfNulls<String>(classificationList.size)
                    for (i in classifications.indices) {
                        classifications[i] = classificationList[i].value.toString()
                    }
                    val multiAutoCompleteTextView =
                        dialogView.findViewById<View>(R.id.textViewCustom) as AutoCompleteTextView
                    val adapter = ArrayAdapter(
                        this@ExpenseLogEditActivity,
                        R.layout.core_spinner_dropdown_item,
                        classifications
                    )
                    multiAutoCompleteTextView.setAdapter(adapter)
                }
                builder.setView(dialogView)
                    .setTitle("Enter Classification")

                builder.setPositiveButton(R.string.add) { d, _ ->
                    val alertDialog = d as AlertDialog
                    val wbsCodeTextView = alertDialog.findViewById<EditText>(R.id.textViewCustom)!!

                    if (!TextUtils.isEmpty(wbsCodeTextView.text.toString().trim { it <= ' ' })) {
                        editTextELClassification?.setText(wbsCodeTextView.text)
                        setUpRemoveIcon()
                        val entryToBeUpdated = dummyExpenseLogModelForDefaults
                        entryToBeUpdated?.run {
                            classification = wbsCodeTextView.text.toString()
                        }
                        setDefaults()
                        val updateDefaults = UpdateDefaults(true, true)
                        updateDefaults.execute()
                    } else {
                        wbsCodeTextView.error = "Enter a valid Classification name"
                    }
                }.setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                val textView = dialogView
                    .findViewById<View>(R.id.textViewCustom) as EditText
                textView.setText(editTextELClassification?.text)
                builder.create()
                builder.show()
            }
        }
        return false
    }

    /**
     * Paid-date default: the KEY_DATE extra when present, otherwise today. Unchecking only hides
     * the picker and keeps its date, but collectAndValidate ignores the date while the picker is
     * hidden.
     */
    private fun onReimbursableChecked(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (isChecked) {
            svELEPaidDate!!.visibility = View.VISIBLE
            checkBoxReimbursable!!.isChecked = true
            if (svELEPaidDate!!.date == null) {
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_DATE")) {
                    svELEPaidDate!!.date = DateTime(intent.getSerializableExtra("com.jalvovex.core.ui.KEY_DATE"))
                } else {
                    svELEPaidDate!!.date = DateTime()
                }
            }
        } else {
            svELEPaidDate!!.visibility = View.GONE
        }
    }

    /**
     * Offline saves are refused with a snackbar. New, MileageTrack and Ocr entries are validated
     * first; Ocr links the receipt record to the entry id and uploads directly, while the others
     * go through saveNewEntryClicked, which assigns newELGuid. Edit validates inside
     * saveUpdateEntryClicked.
     */
    private fun onSaveClicked() {
        if (isOnline) {
            if (mode == ExpenseLogActivity.Mode.New || mode == ExpenseLogActivity.Mode.MileageTrack || mode == ExpenseLogActivity.Mode.Ocr) {
                // collectAndValidate returns null after marking the first invalid field, which
                // stops the save here.
                val toBeUploadedModel = collectAndValidate(model)
                if (toBeUploadedModel != null) {
                    if (mode === ExpenseLogActivity.Mode.Ocr) {
                        // Sets the linked file's record id to model's expenseLog_ID, and model is
                        // the same object collectAndValidate just filled.
                        updateLinkedFileRecordId()
                        showProgressDialog(null)
                        if (mode == ExpenseLogActivity.Mode.MileageTrack){
                            AnalyticUtils.logEvent("create entry from mileage", "core_record", Enums.ModuleNames.ExpenseLog.name, this@ExpenseLogEditActivity.applicationContext)
                        }
                        ExpenseLogSyncUploadIntentService.startActionInsert(
                            applicationContext,
                            toBeUploadedModel
                        )
                    } else {
                        saveNewEntryClicked(toBeUploadedModel)
                    }
                }
            } else if (mode == ExpenseLogActivity.Mode.Edit) {
                saveUpdateEntryClicked()
            }
        } else {
            UIutils.snackBarOfflineMessage(
                applicationContext,
                findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit
            )
        }
    }

    /**
     * Marks the save as a submission before validating. The disclaimer dialog appears only when
     * the prompt setting is on and the page resource has a submit target other than Specific; OK
     * proceeds only when its single item is ticked, otherwise a snackbar asks for acceptance. In
     * every other case saveDefaultWorkFlow runs directly.
     */
    private fun onSubmitClicked() {
        isSubmit = true
        if (isOnline) {
            if (mode == ExpenseLogActivity.Mode.New || mode == ExpenseLogActivity.Mode.Edit || mode == ExpenseLogActivity.Mode.MileageTrack || mode == ExpenseLogActivity.Mode.Ocr) {
                val toBeUploadedModel = collectAndValidate(model)
                // In Ocr mode the receipt is relinked before the validation result is checked.
                if (mode == ExpenseLogActivity.Mode.Ocr) {
                    updateLinkedFileRecordId()
                }
                if (toBeUploadedModel != null) {
                    if (showDisclaimer!!) {
                        if (PageContainerFragment.resource != null &&
                            PageContainerFragment.resource?.submitTo != null) {
                            if (PageContainerFragment.resource?.submitTo != Enums.SubmitToOption.Specific.code) {
                                var isDisclaimerChecked = false
                                // The disclaimer text is the TEDisclaimerMessage security setting,
                                // shown as one checkable item that starts unchecked.
                                val items = arrayOf<CharSequence>(
                                    GlobalSettingsUtils.getSetting(
                                        applicationContext,
                                        "pref_security_setting", "TEDisclaimerMessage", ""
                                    )
                                )
                                saveSubmitDialogBuilder.setMultiChoiceItems(items, null,
                                    DialogInterface.OnMultiChoiceClickListener { _, _, isChecked -> isDisclaimerChecked = isChecked })
                                saveSubmitDialogBuilder.setTitle("Disclaimer")
                                    .setPositiveButton("Ok") { _, _ ->
                                        if (isDisclaimerChecked) {
                                            saveDefaultWorkFlow(toBeUploadedModel)
                                        } else {
                                            Snackbar.make(findViewById(android.R.id.content), "Please accept the submission terms.", Snackbar.LENGTH_LONG).show()
                                        }
                                    }
                                saveSubmitDialogBuilder.show()
                            } else {
                                saveDefaultWorkFlow(toBeUploadedModel)
                            }
                        } else {
                            saveDefaultWorkFlow(toBeUploadedModel)
                        }
                    }
                    else
                    {
                        saveDefaultWorkFlow(toBeUploadedModel)
                    }
                }
            }
        } else {
            UIutils.snackBarOfflineMessage(
                applicationContext,
                findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit
            )
        }
    }

    private fun onSettingsClicked() {
        val launchExpenseFieldFragment =
            Intent(applicationContext, ExpenseLogSettingFieldsActivity::class.java)
        startActivity(launchExpenseFieldFragment)
    }

    // Copies the current entry's values and the screen's selections into the defaults model.
    private fun setDefaults() {
        // The current entry's values are copied only when model exists; the entry date, paid state
        // and expense below are set regardless.
        if (model != null) {
            dummyExpenseLogModelForDefaults.project_ID = model?.project_ID
            dummyExpenseLogModelForDefaults.displayProject = model?.displayProject
            dummyExpenseLogModelForDefaults.expenseLog_ID = model?.expenseLog_ID
            dummyExpenseLogModelForDefaults.employee_ID = model?.employee_ID
            dummyExpenseLogModelForDefaults.markup = model?.markup

            if ((mode == ExpenseLogActivity.Mode.Ocr) && SharedPrefs.getEvaluatePurchaseTax(this.applicationContext)) {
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

            if (mode == ExpenseLogActivity.Mode.Edit) {
                dummyExpenseLogModelForDefaults.description = model?.description
            }
        }

        // Requires a chosen entry date, since the picker date is dereferenced with !!; this
        // overwrites the model date copied above.
        dummyExpenseLogModelForDefaults.date = DateUtils.printAsCoreFormattedString(selectionDate?.date!!)
        dummyExpenseLogModelForDefaults.paid = cbELEPaid?.isChecked
        if (svELEPaidDate!!.date != null) {
            dummyExpenseLogModelForDefaults.paidDate = DateUtils.printAsCoreFormattedString(svELEPaidDate?.date!!)
        }
        dummyExpenseLogModelForDefaults.expense_ID = model?.expense_ID
        dummyExpenseLogModelForDefaults.expenseID = model?.expenseID
        // These nulls are omitted from the request JSON because UpdateDefaults serializes with
        // NON_NULL inclusion.
        dummyExpenseLogModelForDefaults.class_ID = null
        dummyExpenseLogModelForDefaults.incomeAccount_ID = null
        dummyExpenseLogModelForDefaults.expenseAccount_ID = null
        dummyExpenseLogModelForDefaults.currencyMultiplier_ID = model?.currencyMultiplier_ID
    }

    /**
     * Sets each optional field's visibility from the user's display preferences. It runs from
     * onResume, so changes made in the settings screen take effect on return, and markup, charge
     * amount and total cost also need the matching security flag.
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

        if (showBillableSwitch && showExtra) {
            checkBoxReimbursable!!.text = "Reimb."
        } else {
            checkBoxReimbursable!!.text = "Reimbursable"
        }

        // Custom fields come last because their visibility depends on both the preference and the
        // security flag.
        applyCustomFields()
    }

    /**
     * Builds the defaults request after an expense choice: the current entry's values are carried
     * over, the entry date and paid state come from the pickers, the expense becomes the chosen
     * one, and class and account ids are cleared.
     */
    private fun onExpenseSelection(expenseId: String, name: String) {

        if (model != null) {
            dummyExpenseLogModelForDefaults.project_ID = model!!.project_ID
            dummyExpenseLogModelForDefaults.displayProject = model!!.displayProject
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
            dummyExpenseLogModelForDefaults.lastUpdated = model!!.lastUpdated
            // Classification is carried forward here, unlike in setDefaults and
            // onProjectSelection.
            dummyExpenseLogModelForDefaults.classification = model!!.classification

            if (mode == ExpenseLogActivity.Mode.Edit) {
                dummyExpenseLogModelForDefaults.description = model!!.description
            }
        }

        // date
        dummyExpenseLogModelForDefaults.date = DateUtils.printAsCoreFormattedString(selectionDate!!.date!!)

        dummyExpenseLogModelForDefaults.paid = cbELEPaid!!.isChecked
        if (svELEPaidDate!!.date != null) dummyExpenseLogModelForDefaults.paidDate = DateUtils.printAsCoreFormattedString(svELEPaidDate!!.date!!)

        // expense
        dummyExpenseLogModelForDefaults.expense_ID = expenseId
        dummyExpenseLogModelForDefaults.expenseID = name
        dummyExpenseLogModelForDefaults.class_ID = null
        dummyExpenseLogModelForDefaults.incomeAccount_ID = null
        dummyExpenseLogModelForDefaults.expenseAccount_ID = null
    }

    /**
     * Scopes the expense and employee pickers to the chosen project, then builds the defaults
     * request like onExpenseSelection but keeping the entry's expense and replacing the project.
     * The entry date comes from the model, not from the date picker as in the expense handler.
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

        dummyExpenseLogModelForDefaults.paid = cbELEPaid!!.isChecked
        if (svELEPaidDate!!.date != null) dummyExpenseLogModelForDefaults.paidDate = DateUtils.printAsCoreFormattedString(svELEPaidDate!!.date!!)

        // set project
        dummyExpenseLogModelForDefaults.project_ID = project_ID
        dummyExpenseLogModelForDefaults.displayProject = projectName
        dummyExpenseLogModelForDefaults.class_ID = null
        // With clientID nulled the request carries no client; a client in the returned defaults is
        // shown by bindModelToViews.
        dummyExpenseLogModelForDefaults.clientID = null

        // special case for a selected project
        if (SharedPrefs.getShowExpenseEntryClient(applicationContext)) {
            // Shows the client row as soon as a project is chosen, provided the client setting is
            // on.
            vgELEClient!!.visibility = View.VISIBLE
        }
    }

    /**
     * Chooses the starting employee, project and expense for a new entry. The employee is the last
     * one stored in NonPersistantPrefs, else the signed-in account, and its details are fetched
     * either way. With auto-fill on outside Ocr mode the last saved entry's project and expense
     * are selected; with auto-fill off outside Ocr both are cleared; in Ocr mode they stay as
     * bound.
     */
    private fun setLastUsedEntities() {
        // Global selected entity
        val selectedEntity = NonPersistantPrefs.getSelectedEntity(applicationContext)

        // Employee
        if (selectedEntity?.ELEmployee != null) {
            EmployeeGetIntentService.startActionGetEmployee(applicationContext, selectedEntity.ELEmployee!!.id)
            coreSpinnerDialogELEmployee!!.setSelection(selectedEntity.ELEmployee!!.id, selectedEntity.ELEmployee!!.name)
        } else {
            val selectedAccount = accountAccessor!!.currentAccount
            // Requires a signed-in account, since currentAccount is dereferenced with !!.
            coreSpinnerDialogELEmployee!!.setSelection(selectedAccount!!.empId, selectedAccount.userFullName)
            EmployeeGetIntentService.startActionGetEmployee(applicationContext, selectedAccount.empId)
        }

        // Auto-fill from the last saved expense, except in OCR mode
        if (SharedPrefs.getExpenseEntryAutoFill(applicationContext) && mode != ExpenseLogActivity.Mode.Ocr) {
            val lastSavedExpense = ExpenseLogCRUD.getLastSavedRecord(applicationContext)
            if (lastSavedExpense != null) {
                // project
                selectionProject?.setSelection(lastSavedExpense.project_ID, lastSavedExpense.displayProject)
                // The handlers are called directly so the defaults model follows the restored
                // project and expense.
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

        // Filters the project picker by the employee chosen above.
        selectionProject!!.setpCEmployee_ID(coreSpinnerDialogELEmployee?.guid)
    }

    /**
     * Opens the linked files screen in OCR mode when the internet is available.
     */
    private fun createExpenseEntryFromOCR() {
        // Launches receipt capture only when the internet is available; the result comes back
        // under 5787 and is handled by the SELECT_PROJECT branch of onActivityResult.
        if (Utils.isInternetAvailablity(this)) {
            val intent = Intent(this, LinkedFilesDetailEditActivity::class.java)
                    .putExtra("com.jalvovex.core.ui.KEY_OCR_MODE", ExpenseLogActivity.Mode.Ocr)
            startActivityForResult(intent, 5787)
        }
    }

    /**
     * Attaches the stored receipt record to this entry by setting its linked record id and saving
     * it. With saveAsPdf on, the stored file name's extension is swapped first, so "receipt.jpg"
     * becomes "receipt.pdf", the same name ConvertToPdf later writes.
     */
    private fun updateLinkedFileRecordId() {
        val applicationContext = applicationContext
        val linkedFileModel = LinkedFileCRUD.get(applicationContext, newDocGuid)
        if (saveAsPdf) {
            // Swap the file's extension for .pdf
            val fileNameString = if (linkedFileModel?.fileName != null)
                linkedFileModel!!.fileName.substring(0, linkedFileModel!!.fileName.lastIndexOf('.'))
            else null
            linkedFileModel?.fileName = "$fileNameString.pdf"
        }
        if (linkedFileModel != null) {
            linkedFileModel.setLinkedRecord_ID(model!!.expenseLog_ID)
            LinkedFileCRUD.update(applicationContext, linkedFileModel)
        }
    }

    /**
     * Sets up a blank entry: restores a prefill model after recreation, assigns a fresh entity
     * GUID, dates both pickers from the KEY_DATE extra or today, sets units to 1, picks last-used
     * entities and requests defaults.
     */
    private fun setUpForNewMode(savedInstanceState: Bundle?) {
        // Requires a signed-in account, since currentAccount is dereferenced with !!.
        selectionProject!!.setpCEmployee_ID(accountAccessor!!.currentAccount!!.empId)

        // Only a saved instance state brings back a prefill model; a first launch keeps whatever
        // model onCreate read from the intent.
        if (savedInstanceState != null) {

            val prefillModel = savedInstanceState.getParcelable<ExpenseLogModel>("prefill_model")
            bindModelToViews(prefillModel)

            prefillEeModel = prefillModel
            model = prefillModel
        }
        supportActionBar!!.setTitle("Add " + labelStore!!.getMainLabelFor(Enums.ModuleNames.ExpenseLog))

        // The same GUID is the new entry's id and the attachment parent, so a receipt added before
        // saving links to this entry.
        entity_id = UUID.randomUUID().toString()
        newELGuid = entity_id

        val bundle = Bundle()
        // Extras for the add-document screen: New mode, this entry's GUID as parent and the
        // expense log module code.
        bundle.putSerializable("mode", LinkedFilesDetailEditActivity.Mode.New)
        bundle.putString("com.jalvovex.core.ui.key_parent_guid", newELGuid)
        bundle.putBoolean("com.jalvovex.core.ui.documents.key_from_new_teorel_", true)
        bundle.putInt("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.ExpenseLog.code)
        addDocumentIntent!!.putExtras(bundle)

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

        dummyExpenseLogModelForDefaults.employeeID = coreSpinnerDialogELEmployee!!.name
        dummyExpenseLogModelForDefaults.employee_ID = coreSpinnerDialogELEmployee!!.guid
        // Sends the chosen employee with the defaults request; the result becomes model and is
        // bound.
        UpdateDefaults(false, false).execute()
    }

    /**
     * Binds an existing or prefilled entry: scopes the project picker by employee and the employee
     * picker by project, binds the values, hides the attachment menu and prepares add-document
     * extras keyed by the entry's GUID.
     */
    private fun setUpForEditMode(model: ExpenseLogModel?) {
        supportActionBar!!.setTitle("Edit " + labelStore!!.getMainLabelFor(Enums.ModuleNames.ExpenseLog))
        selectionProject!!.setpCEmployee_ID(model!!.employee_ID)
        coreSpinnerDialogELEmployee!!.setProjectControl_Id(model.project_ID)

        bindModelToViews(model)

        // The floating attachment buttons are disabled and hidden for such an entry.
        fabMenu!!.isEnabled = false
        fabMenu!!.hide()
        val bundle = Bundle()
        // Here the entry's GUID goes under KEY_GUID rather than the parent key used by the
        // new-entry setups; addDocument adds the parent key itself for Edit.
        bundle.putSerializable("mode", LinkedFilesDetailEditActivity.Mode.New)

        // Document GUID will be model GUID, to which this document will be linked.
        bundle.putString("com.jalvovex.core.ui.KEY_GUID", this.entity_id)
        bundle.putBoolean("com.jalvovex.core.ui.documents.key_from_new_teorel_", true)
        bundle.putInt("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.ExpenseLog.code)
        addDocumentIntent!!.putExtras(bundle)
    }

    /**
     * Shows the receipt file passed in from the capture screen as the attachment and hides the
     * attachment menu; removing the attachment shows the menu again.
     */
    private fun setUpRecieptUpload(filePath: String) {
        fabMenu!!.isEnabled = false
        fabMenu!!.hide()
        llTimeEntryEditDocument!!.visibility = View.VISIBLE
        val file = File(filePath)
        tVTimeEntryEditDocumentName!!.text = file.name
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Called here and again from applySettings on each resume; the back stack check in
        // applyCustomFields stops a second fragment from being added.
        applyCustomFields()
    }

    /**
     * Adds the custom field fragment for this entry when both the security flag and the preference
     * allow it. The fragment's class name serves as tag and back stack name, and
     * commitAllowingStateLoss lets the transaction run even after state has been saved.
     */
    private fun applyCustomFields() {
        if (allowCustomFieldRead && SharedPrefs.getShowExpenseLogCustomFields(applicationContext)) {
            customFieldContainer!!.visibility = View.VISIBLE
            val tag = CustomFieldFragment::class.java.name

            val fragmentManager = supportFragmentManager

            if (!Utils.isFragmentInBackstack(fragmentManager, tag)) {
                fragmentManager.beginTransaction()
                    .replace(R.id.frameLayoutCustomFields, CustomFieldFragment.newInstance(Enums.ModuleNames.ExpenseLog, entity_id, true), tag)
                    .addToBackStack(tag)
                    .commitAllowingStateLoss()

            }
        } else {
            customFieldContainer!!.visibility = View.GONE
        }
    }

    /**
     * Swaps in the remove icon; the padding values are raw pixels.
     */
    private fun setUpRemoveIcon() {
        editTextELClassification!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_remove_circle_outline_black_24dp, 0)
        editTextELClassification!!.setPadding(4, 32, 28, 26)
    }

    /**
     * Applies the security flags to the input views. Each restricted view is made non-clickable or
     * non-focusable and its touch listener shows a security snackbar; the listeners return false
     * so the touch still reaches the view.
     */
    private fun applySecurity() {

        checkBoxBillable.isClickable = allowChangeBillableNonBillableBooleanExpenseLog
        // Runs on each touch event before the box toggles: touching Billable while it is checked
        // clears Extra.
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
        // Mirror of the Billable rule: touching Extra while it is checked clears Billable.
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

        // Removing the attachment clears newDocGuid and saveAsPdf, so after a successful save the
        // receiver closes the screen instead of uploading, and the menu reappears for choosing
        // another file.
        iVTimeEntryEditDocumentRemove!!.setOnClickListener {
            newDocGuid = ""
            saveAsPdf = false
            llTimeEntryEditDocument!!.visibility = View.GONE
            tVTimeEntryEditDocumentName!!.text = ""
            fabMenu!!.isEnabled = true
            fabMenu!!.show()

        }

        // Visibility set here follows only the security flags; onResume's applySettings then also
        // applies the display preferences.
        if (showChargeAmount) {
            tilLIEditCostAmount!!.visibility = View.VISIBLE
        } else {
            tilLIEditCostAmount!!.visibility = View.GONE
        }

        if (showMarkup) {
            findViewById<TextInputLayout>(R.id.tilELIEditMarkupPercentage)!!.visibility = View.VISIBLE
            tilLIEditMarkup!!.visibility = View.VISIBLE
        } else {
            findViewById<TextInputLayout>(R.id.tilELIEditMarkupPercentage)!!.visibility = View.GONE
            tilLIEditMarkup!!.visibility = View.GONE
        }

        // Comes from the global security settings rather than the security module; onSubmitClicked
        // dereferences it with !!.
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
    private var tvClientELE: TextView? = null

    /**
     * Looks up every view once; the companion's floating button fields are reassigned here for
     * this instance.
     */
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

        // Marks required fields as soon as the views are bound.
        this.highlightRequiredFieldsOnStart()
    }

    /**
     * Marks project, expense, employee, description and units as required before the user edits
     * anything, and only for a New entry.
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

    private fun onMemoTouched(activity: ExpenseLogEditActivity, v: View, event: MotionEvent?): Boolean {
        if (!activity.allowEditExpenseLogMemo) {
            UIutils.snackBarOfflineMessage(
                    activity.applicationContext,
                    activity.findViewById(android.R.id.content),
                    Enums.SnackBarMessage.security)
        } else {
            if (activity.mode == ExpenseLogActivity.Mode.Edit) {
                activity.updateMemo = true
            }
        }
        return false
    }

    private fun onReimbursableTouched(activity: ExpenseLogEditActivity, v: View, event: MotionEvent?): Boolean {
        if (!activity.allowReimburseable) {
            UIutils.snackBarOfflineMessage(
                    activity.applicationContext,
                    activity.findViewById(android.R.id.content),
                    Enums.SnackBarMessage.security)
        }
        return false
    }

    private fun onExtraTouched(activity: ExpenseLogEditActivity, v: View, event: MotionEvent?): Boolean {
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

    private fun onPaidTouched(activity: ExpenseLogEditActivity, v: View, event: MotionEvent?): Boolean {
        if (!activity.allowMarkPaid) {
            UIutils.snackBarOfflineMessage(
                    activity.applicationContext,
                    activity.findViewById(android.R.id.content),
                    Enums.SnackBarMessage.security)
        }
        return false
    }

    private fun onRemoveAttachmentClicked(activity: ExpenseLogEditActivity, view: View?) {
        activity.removeAttachment()
        if (activity.mode == ExpenseLogActivity.Mode.Ocr) {
            activity.treatAttachmentAsNewOCR = true
            AWSCloudIntentService.startDelete(activity.applicationContext, activity.cloud_ID)
        }
    }

    /**
     * Hides the attachment row, forgets the receipt GUID and path, deletes temporary linked-file
     * records and brings back the attachment menu.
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
     * Copies each permission from the expense log security module; when the module or its
     * container is missing every flag keeps its default.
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
     * The description shows a required-field error when empty and is checked against a 100
     * character limit by the watchers added here.
     */
    private fun initTextWatchers() {
        etDescription!!.addTextChangedListener(RequiredEditTextWatcher(tilDesc, getString(R.string.error_field_required)))
        etDescription!!.addTextChangedListener(MaxCharactersEditTextWatcher(tilDesc, 100))
    }

    // fab click listeners
    override fun onClick(v: View) {
        // fab1 and fab2 open the add-document screen preset to the camera or the document picker
        // and then collapse the menu; the main button toggles the menu outside Edit mode.
        when (v.id) {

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
                    animateFAB()
                }
            }
        }
    }

    /**
     * Both branches use request code 1, so the result lands in SELECT_RECEIPT; Edit also passes
     * the entry's GUID as parent.
     */
    private fun addDocument() {
        if (mode == ExpenseLogActivity.Mode.Edit) {
            addDocumentIntent!!.putExtra("com.jalvovex.core.ui.key_parent_guid", this.entity_id)
            startActivityForResult(addDocumentIntent!!, 1)
        } else if (mode == ExpenseLogActivity.Mode.New || mode == ExpenseLogActivity.Mode.Ocr || mode == ExpenseLogActivity.Mode.MileageTrack) {
            startActivityForResult(addDocumentIntent!!, 1)

        }

    }


    /**
     * Re-read on every resume, so changes to these settings apply without restarting the screen;
     * the -1 defaults switch the date restriction off in collectAndValidate.
     */
    private fun initSettings() {
        IS_EL_MEMO_REQUIRED = GlobalSettingsUtils.getSetting(applicationContext,
                "pref_time_expense_setting",
                "ExpenseEntryMemoRequired",
                TimeExpenseSettingConstants.DEAFULT_EXPENSE_ENTRY_MEMO_REQUIRED)
        IGNORE_SAVE_DELETE_EL_NEWER_THAN = GlobalSettingsUtils.getSetting(applicationContext,
                "pref_time_expense_setting",
                "IgnoreSaveDeleteExpenseEntryNewerThan",
                -1)
        IGNORE_SAVE_DELETE_EL_OLDER_THAN = GlobalSettingsUtils.getSetting(applicationContext,
                "pref_time_expense_setting",
                "IgnoreSaveDeleteExpenseEntryOlderThan",
                -1)
    }

    /**
     * Wires every numeric field. Finishing an edit session resets a field's text color to normal,
     * clearing the OCR highlight, and the watchers parse each change, passing 0.0 for empty or
     * unparsable text such as "." or "-".
     */
    private fun initTextImeCallbacks() {
        etAmount!!.addTextChangedListener(ExpenseLogEditTextWatcher())
        etUnits!!.setOnEditSessionCompleteListener { _ -> etUnits!!.setTextColor(applicationContext.resources.getColor(R.color.colorOnSurface)) }
        etCost!!.setOnEditSessionCompleteListener { _ -> etCost!!.setTextColor(applicationContext.resources.getColor(R.color.colorOnSurface)) }
        etMarkupPercentage!!.setOnEditSessionCompleteListener { _ -> etMarkupPercentage!!.setTextColor(applicationContext.resources.getColor(R.color.colorOnSurface)) }
        etMarkup!!.setOnEditSessionCompleteListener { _ -> etMarkup!!.setTextColor(applicationContext.resources.getColor(R.color.colorOnSurface)) }
        editTextELPurchaseTaxRate!!.setOnEditSessionCompleteListener { _ -> editTextELPurchaseTaxRate!!.setTextColor(applicationContext.resources.getColor(R.color.colorOnSurface)) }
        (findViewById<View>(R.id.editTextELPurchaseTaxRateAmt) as MonitoredEditText).setOnEditSessionCompleteListener { _ -> (findViewById<View>(R.id.editTextELPurchaseTaxRateAmt) as MonitoredEditText).setTextColor(applicationContext.resources.getColor(R.color.colorOnSurface)) }
        etDescription!!.setOnEditSessionCompleteListener { _ -> etDescription!!.setTextColor(applicationContext.resources.getColor(R.color.colorOnSurface)) }

        etUnits!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                if (text.isNotEmpty()) {
                    try {
                        val units = java.lang.Double.parseDouble(text)
                        // Each units change goes to onUnitsSet, which recomputes the amount and
                        // the charge amount.
                        onUnitsSet(units)
                    } catch (e: NumberFormatException) {
                        onUnitsSet(0.0)
                    }

                } else {
                    onUnitsSet(0.0)
                }
            }
        })

        etCost!!.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun beforeTextChanged(s: CharSequence, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                if (text.isNotEmpty()) {
                    try {
                        onCostSet(java.lang.Double.parseDouble(text))
                    } catch (e: NumberFormatException) {
                        onCostSet(0.0)
                    }

                } else {
                    cost = 0.0
                    onCostSet(cost!!)
                }
            }
        })

        if (etMarkupPercentage != null) {
            etMarkupPercentage!!.addTextChangedListener(object : TextWatcher {

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(s: Editable) {
                    val text = s.toString()
                    // Reacts only while this field has focus. onMarkupSetPercentage writes the
                    // markup amount field and onMarkup writes this one, and the focus checks keep
                    // those programmatic writes from running the other handler.
                    if (etMarkupPercentage!!.hasFocus()) {
                        isMarkUpAmount = false
                        if (text.isNotEmpty()) {
                            try {
                                val purchaseTax = java.lang.Double.parseDouble(text)
                                onMarkupSetPercentage(purchaseTax)
                            } catch (e: NumberFormatException) {
                                onMarkupSetPercentage(markup = 0.0)
                            }

                        } else {
                            markup = 0.0
                            onMarkupSetPercentage(markup!!)
                        }
                    }
                }
            })
        }

        if (etMarkup != null) {
            etMarkup!!.addTextChangedListener(object : TextWatcher {

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun afterTextChanged(s: Editable) {
                    val text = s.toString()
                    if (etMarkup!!.hasFocus()) {
                        // Same focus rule; typing here marks the markup as entered in currency.
                        isMarkUpAmount = true
                        if (text.isNotEmpty()) {
                            try {
                                onMarkup(java.lang.Double.parseDouble(text))
                            } catch (e: NumberFormatException) {
                                onMarkup(0.0)
                            }

                        } else {
                            markup = 0.0
                            onMarkup(markup!!)
                        }
                    }
                }
            })
        }

        editTextELPurchaseTaxRate!!.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                // The purchase tax pair follows the same focus rule, with isPurchaseTaxAmount
                // recording which field was typed into last.
                if (editTextELPurchaseTaxRate!!.hasFocus()) {
                    isPurchaseTaxAmount = false
                    if (text.isNotEmpty()) {
                        try {
                            val purchaseTax = java.lang.Double.parseDouble(text)
                            onPurchaseTaxSetPercentage(purchaseTax)
                        } catch (e: NumberFormatException) {
                            onPurchaseTaxSetPercentage(0.0)
                        }

                    } else {
                        onPurchaseTaxSetPercentage(0.0)
                    }
                }
            }
        })

        (findViewById<View>(R.id.editTextELPurchaseTaxRateAmt) as MonitoredEditText).addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {
                val text = s.toString()
                if ((findViewById<View>(R.id.editTextELPurchaseTaxRateAmt) as MonitoredEditText).hasFocus()) {
                    isPurchaseTaxAmount = true
                    if (text.isNotEmpty()) {
                        try {
                            val purchaseTax = java.lang.Double.parseDouble(text)
                            onPurchaseTaxSet(purchaseTax)
                        } catch (e: NumberFormatException) {
                            onPurchaseTaxSet(0.0)
                        }

                    } else {
                        onPurchaseTaxSet(0.0)
                    }
                }
            }
        })

        editTextELClassification!!.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable) {
                val classificationText = editTextELClassification!!.getText().toString()
                val trimmedText = classificationText.trim { it <= ' ' }
                // Tests the leading part of the raw text, as long as the trimmed text, for
                // emptiness; whitespace-only input has trimmed length 0 and so shows the arrow,
                // while for "  ab" the leading part "  " is non-empty and the remove icon shows.
                if (!TextUtils.isEmpty(classificationText.subSequence(0, trimmedText.length).toString())) {
                    setUpRemoveIcon()
                } else {
                    editTextELClassification!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0)
                }
            }
        })

    }


    /**
     * Recalculates the charge amount from a markup percentage and updates the markup amount field.
     *
     * @param markup markup percentage
     */
    private fun onMarkupSetPercentage(markup: Double) {
        // Stores the percentage, fills missing units with 1.0 and a missing amount with cost ×
        // units, recomputes the charge amount from the purchase tax rate field and the entry's
        // three tax rates, and finally writes the matching markup amount rounded half up to two
        // places.
        this.markup = markup

        if (units == null) {
            units = 1.0
            etUnits!!.setText(units.toString())
            etUnits!!.error = null
        }

        if (amount == null) {
            amount = this.cost!! * units!!
            etAmount!!.setText(amount.toString())
            etAmount!!.error = null
        }

        // Nothing is recomputed while amount is zero or negative or while no entry model is
        // loaded; only the markup amount field is refreshed then.
        if (amount!! > 0) {
            if (model != null) {
                // Convert the cost by the currency multiplier when one is set
                var cost: Double?
                val multiplier = model!!.currencyMultiplierID
                // A multiplier of null or 0 leaves the cost unconverted; otherwise the cost is
                // divided by it, so 100 with a multiplier of 2 becomes 50.
                cost = if (multiplier == null || multiplier == 0.0) {
                    this@ExpenseLogEditActivity.cost
                } else {
                    this@ExpenseLogEditActivity.cost!! / multiplier
                }

                val purchaseTax = if (!TextUtils.isEmpty(editTextELPurchaseTaxRate!!.text.toString().trim())) {
                    editTextELPurchaseTaxRate!!.text.toString().toDouble()
                } else {
                    0.0
                }
                val tax1 = if (model!!.tax1 != null) model!!.tax1!! else 0.0
                val tax2 = if (model!!.tax2 != null) model!!.tax2!! else 0.0
                val tax3 = if (model!!.tax3 != null) model!!.tax3!! else 0.0

                // Worked through: cost 100, units 2, purchase tax 10%, markup 20% and taxes 5, 0
                // and 0 give 200 / 1.1 × 1.2 × 1.05 ≈ 229.0909091, which "#.######" formats as
                // 229.090909; that result also replaces amount.
                chrgAmt = cost!! * units!! / (1 + purchaseTax / 100) * (1 + markup / 100) * (1 + (tax1 + tax2 + tax3) / 100)
                val chrg = DecimalFormat("#.######")
                amount = chrg.format(chrgAmt!!).toDouble()
                etChrgAmount!!.setText(amount.toString())
                etChrgAmount!!.error = null
            }
        }
        if (etMarkup != null) {
            // For 20% on a base of 2 × 100 the amount field shows 40.00.
            etMarkup!!.setText(BigDecimal(calculateMarkUpAmount(markup)).setScale(2, RoundingMode.HALF_UP).toString())
        }
    }

    /**
     * Recalculates the charge amount from a markup amount and updates the markup percentage field.
     *
     * @param markup markup amount
     */
    private fun onMarkup(markup: Double) {
        // Converts the typed markup amount into a percentage first; on a base of 200, an amount of
        // 30 gives (230 / 200 − 1) × 100 = 15%.
        this.markup = calculateMarkUpPercent(markup)

        if (units == null) {
            units = 1.0
            etUnits!!.setText(units.toString())
            etUnits!!.error = null
        }

        if (amount == null) {
            amount = this.cost!! * units!!
            etAmount!!.setText(amount.toString())
            etAmount!!.error = null
        }

        if (amount!! > 0) {
            if (model != null) {
                // Convert the cost by the currency multiplier when one is set
                var cost: Double?
                val multiplier = model!!.currencyMultiplierID
                cost = if (multiplier == null || multiplier == 0.0) {
                    this@ExpenseLogEditActivity.cost
                } else {
                    this@ExpenseLogEditActivity.cost!! / multiplier
                }

                val purchaseTax = if (!TextUtils.isEmpty(editTextELPurchaseTaxRate!!.text.toString().trim())) {
                    editTextELPurchaseTaxRate!!.text.toString().toDouble()
                } else {
                    0.0
                }
                val tax1 = if (model!!.tax1 != null) model!!.tax1!! else 0.0
                val tax2 = if (model!!.tax2 != null) model!!.tax2!! else 0.0
                val tax3 = if (model!!.tax3 != null) model!!.tax3!! else 0.0

                // Same charge formula as the percentage handler, using the percentage recomputed
                // from the amount.
                chrgAmt = cost!! * units!! / (1 + purchaseTax / 100) * (1 + calculateMarkUpPercent(markup) / 100) * (1 + (tax1 + tax2 + tax3) / 100)
                val chrg = DecimalFormat("#.######")
                amount = chrg.format(chrgAmt!!).toDouble()
                etChrgAmount!!.setText(amount.toString())
                etChrgAmount!!.error = null
            }
        }
        if (etMarkupPercentage != null) {
            // Writes the percentage back rounded half up to two places, for example 15.00.
            etMarkupPercentage!!.setText(BigDecimal(calculateMarkUpPercent(markup)).setScale(2, RoundingMode.HALF_UP).toString())
        }
    }

    /**
     * Recalculates the charge amount from a purchase tax percentage and updates the purchase tax amount.
     *
     * @param purchaseTax purchase tax percentage
     */
    private fun onPurchaseTaxSetPercentage(purchaseTax: Double) {
        // Recomputes the charge amount from a purchase tax percentage, taking the markup from the
        // percentage field, then writes the matching tax amount; the tax amount is refreshed
        // whenever amount is positive, even without a loaded model.
        if (units == null) {
            units = 1.0
            etUnits!!.setText(units.toString())
            etUnits!!.error = null
        }

        if (amount == null) {
            amount = this.cost!! * units!!
            etAmount!!.setText(amount.toString())
            etAmount!!.error = null
        }

        if (amount!! > 0) {
            if (model != null) {
                var cost: Double?
                val multiplier = model!!.currencyMultiplierID
                cost = if (multiplier == null || multiplier == 0.0) {
                    this@ExpenseLogEditActivity.cost
                } else {
                    this@ExpenseLogEditActivity.cost!! / multiplier
                }

                val markupRate = if (!TextUtils.isEmpty(etMarkupPercentage!!.text.toString().trim())) {
                    etMarkupPercentage!!.text.toString().toDouble()
                } else {
                    0.0
                }
                val tax1 = if (model!!.tax1 != null) model!!.tax1!! else 0.0
                val tax2 = if (model!!.tax2 != null) model!!.tax2!! else 0.0
                val tax3 = if (model!!.tax3 != null) model!!.tax3!! else 0.0

                // Example: cost 100, units 2, tax 10%, markup 0 and no other taxes give 200 / 1.1
                // = 181.818182.
                chrgAmt = cost!! * units!! / (1 + purchaseTax / 100) * (1 + markupRate / 100) * (1 + (tax1 + tax2 + tax3) / 100)
                val chrg = DecimalFormat("#.######")
                amount = chrg.format(chrgAmt!!).toDouble()
                etChrgAmount!!.setText(amount.toString())
                etChrgAmount!!.error = null
            }
            calculatePurchaseTaxAmount(purchaseTax)
        }
    }

    /**
     * Handles a purchase tax typed as an amount: the amount is subtracted from cost × units
     * instead of dividing by a rate, markup and taxes are applied, and the percentage field is
     * refreshed from the amount.
     */
    private fun onPurchaseTaxSet(purchaseTax: Double) {
        if (units == null) {
            units = 1.0
            etUnits!!.setText(units.toString())
            etUnits!!.error = null
        }
        if (amount == null) {
            amount = cost!! * units!!
            etAmount!!.setText(amount.toString())
            etAmount!!.error = null
        }
        if (amount!! > 0) {
            if (model != null) {
                val cost = if (model!!.currencyMultiplierID != null && model!!.currencyMultiplierID != 0.0) {
                    this.cost!! / model!!.currencyMultiplierID!!
                } else {
                    this.cost
                }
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
                // Example: cost 100, units 2, tax amount 20 and markup 10% give (200 − 20) × 1.1 =
                // 198, and the percentage field then shows (200 / 180 − 1) × 100 = 11.11.
                amount = format.format(chrgAmt!!).toDouble()
                etChrgAmount!!.setText(amount.toString())
                etChrgAmount!!.error = null
            }
            calculatePurchaseTaxPercent(purchaseTax)
        }
    }

    //region CALCULATE MARK UP PERCENT
    fun calculateMarkUpPercent(markup: Double): Double {
        // Replaces null units or cost with 0.0 as a side effect, so later calculations see 0
        // instead of null. A zero base returns 0% instead of dividing by zero; otherwise markup 30
        // on a base of 200 gives 15%.
        units = units ?: 0.0

        cost = cost ?: 0.0
        var percent = 0.0

        val amount = units!! * cost!!
        if (amount != 0.0) {
            percent = (((markup + amount) / amount) - 1) * 100
        }
        return percent
    }
    //endregion

    //region CALCULATE MARK UP AMOUNT
    fun calculateMarkUpAmount(markUp: Double): Double {
        // Same null-to-zero side effect; the amount is percentage × base, so 20% of 200 gives 40
        // and a zero base gives 0.
        units = units ?: 0.0

        cost = cost ?: 0.0

        val base = units!! * cost!!
        val markUpAmount = ((markUp / 100) + 1) * base - base
        return markUpAmount
    }
    //endregion

    //region CALCULATE PURCHASE TAX PERCENT
    fun calculatePurchaseTaxPercent(purchaseTax: Double) {
        // Reverse of calculatePurchaseTaxAmount: turns a tax amount into the rate that produces it
        // on a tax-inclusive base, so 20 on a base of 200 gives (200 / 180 − 1) × 100 = 11.11%,
        // written to the rate field rounded half up.
        units = units ?: 0.0

        cost = cost ?: 0.0

        // Calculate base from units and cost
        val base = units!! * cost!!;
        // When the tax amount equals the base, the divisor below is replaced by 1.0 so the
        // division never runs on zero.
        val costOfPurchaseTax = base - purchaseTax;
        val purchaseTaxPercent =
            (base / (if (costOfPurchaseTax == 0.0) 1.0 else costOfPurchaseTax) - 1) * 100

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
        // Treats the base as tax-inclusive: a 10% rate on 200 gives 200 − 200 / 1.1 = 18.18,
        // written to the amount field rounded half up.
        units = units ?: 0.0

        cost = cost ?: 0.0

        // Calculate base from units and cost
        val base = units!! * cost!!;

        // A rate of −100 makes this factor zero, and the guard below then divides by 1.0 instead.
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
        // Stores the cost and fills missing units and amount. When a model is loaded and the
        // amount no longer equals units × cost, it rounds the new amount to two places, recomputes
        // the charge amount and refreshes the purchase tax amount and markup amount fields.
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
                    // When amount was null on entry it has just been set to units × cost, so this
                    // test is false and no charge amount is computed on that call.
                    if (amount != units!! * cost) {
                        amount = units!! * cost
                        val format = DecimalFormat("#.##")
                        // For example units 2 and cost 12.345 give 24.69.
                        amount = format.format(amount!!).toDouble()
                        etAmount!!.setText(amount.toString())
                        etAmount!!.error = null
                        // Shadows the parameter with the cost converted by the currency
                        // multiplier, which is used only for the charge amount.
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
                        // Example: converted cost 50, units 2, no purchase tax, markup 10% and
                        // taxes 5, 0 and 0 give 100 × 1.1 × 1.05 = 115.5; the markup counts as 0
                        // when it was never set.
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
                            // Returns from onCostSet altogether when the markup amount field is
                            // absent.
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

    private fun onUnitsSet(units: Double) {

        // Always stores the units; the amount and charge amount are recomputed only when a model,
        // a cost and an amount all exist and the amount differs from cost × units.
        this.units = units

        if (this.model != null && this.cost != null && this.amount != null) {

            //Checking if the amount matches the unit cost for this currency

            if (this.amount != (this.cost!! * units)) {

                //Amount is different than cost * units

                this.amount = this.cost!! * units //Recalc the amount if different

                val df = DecimalFormat("#.##") //Format amount to 2 decimals
                this.amount = df.format(this.amount!!).toDouble()
                etAmount!!.setText(this.amount.toString())

                etAmount!!.setError(null)

                //Calculating the charge amount field (Amount to be reimbursed)

                //If a currency multiplier is set, the cost is divided by it

                //(Amount without purchase tax) * (1 + markup) * (1 + tax1 + tax2 + tax3)

                var chargeBase = this.cost!!

                val currencyMultiplierID = this.model!!.currencyMultiplierID
                if (currencyMultiplierID != null && currencyMultiplierID != 0.0) {

                    chargeBase = this.cost!! / currencyMultiplierID
                }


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

                // Example: cost 10, units 3, purchase tax 10%, no markup and no taxes give 30 /
                // 1.1 = 27.272727 after formatting. Unlike the other handlers, the rounded charge
                // amount stays in chrgAmt and amount keeps the two-decimal cost × units.
                val chargeAmount = (chargeBase * units) / (1.0 + (purchaseTax / 100.0))

                if (this.markup == null) {

                    this.markup = 0.0
                }

                this.chrgAmt = chargeAmount * (1 + (this.markup!! / 100)) * (1 + ((tax1 + tax2 + tax3) / 100))

                val df1 = DecimalFormat("#.######") //Format amount to 6 decimals
                this.chrgAmt = df1.format(this.chrgAmt!!).toDouble()
                etChrgAmount!!.setText(this.chrgAmt.toString())
                etChrgAmount!!.setError(null)

                // Refreshes the purchase tax amount and markup amount for the new base, treating
                // empty rate fields as 0.
                if (editTextELPurchaseTaxRate!!.text.toString().trim { it <= ' ' } != "") {

                    calculatePurchaseTaxAmount(editTextELPurchaseTaxRate!!.text.toString().trim { it <= ' ' }.toDouble())
                } else {

                    calculatePurchaseTaxAmount(0.0)
                }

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

    /**
     * Stores the model and writes every field from it. When called after the watchers are
     * attached, the setText calls on cost and units run onCostSet and onUnitsSet, so cached
     * numbers and the charge field can be recalculated during binding; the charge amount is
     * written from the model afterwards. The markup and purchase tax watchers need focus and stay
     * quiet.
     */
    private fun bindModelToViews(model: ExpenseLogModel?) {
        if (model != null){
            // While mode is Ocr and highlightOCR has not yet been cleared by a defaults result,
            // the fields below are colored with button_color; otherwise they get the normal text
            // color.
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
            // The currency picker gets both the id and the multiplier value; collectAndValidate
            // reads that value back as currencyMultiplierID.
            if (model.getCurrencyMultiplier_ID() != null) {
                selectionELCurrency?.setSelection(model.getCurrencyMultiplier_ID(), model.getCurrencyName().toString())
                selectionELCurrency?.setItemValue(model.getCurrencyMultiplierID())
            }
            selectionProject!!.setSelection(model.getProject_ID(), model.getDisplayProject())
            coreSpinnerDialogELEmployee!!.setSelection(model.getEmployee_ID(), model.getEmployeeID())
            selectionExpense!!.setSelection(model.getExpense_ID(), model.getExpenseID())
            // Scopes the expense picker to the bound project.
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
                // The parsed foreign cost is also cached in cost for the calculation methods; a
                // missing cost shows 0.0 and leaves the cached cost unchanged.
                cost = CurrencyUtils.getCurrencyStringIntoProperDouble(
                    applicationContext,
                    model.getForeignCost().toString()
                ).toDouble()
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
                // Units are cached the same way; missing units show 0.0 without touching the
                // cache.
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
            // The amount field shows the foreign cost amount, which is also cached in amount.
            amount = CurrencyUtils.getCurrencyStringIntoProperDouble(
                applicationContext,
                model.getForeignCostAmount().toString()
            ).toDouble()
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
                // The percentage is truncated rather than rounded to two places, so 12.349 shows
                // 12.34, and the amount is derived from it with the current units and cost, giving
                // 24.68 on a base of 200.
                etMarkupPercentage!!.setText(
                    BigDecimal(model.getMarkup())
                        .setScale(2, RoundingMode.DOWN).toString()
                )
                etMarkup!!.setText(
                    calculateMarkUpAmount(
                        BigDecimal(model.getMarkup())
                            .setScale(2, RoundingMode.DOWN).toDouble()
                    ).toString()
                )
                // The cache keeps the untruncated percentage.
                markup = model.getMarkup()
            } else {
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
                // The tax amount field is derived from the rate with the current units and cost
                // rather than read from the model.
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
                etChrgAmount!!.setText(model.getChargeAmount().toString())
                // The charge amount is shown as stored and cached in chrgAmt, replacing whatever
                // the cost and units watchers wrote while binding.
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
            // Only Edit and Ocr take the entry date from the model; a New entry keeps the date set
            // by setUpForNewMode, and the paid date is bound only in Edit.
            if (mode == Mode.Edit || mode == Mode.Ocr) {
                selectionDate!!.setDate(DateUtils.tryToParseCoreFormattedDate(model.getDate()))
            }
            if (mode == Mode.Edit) {
                svELEPaidDate!!.setDate(DateUtils.tryToParseCoreFormattedDate(model.getPaidDate()))
            }
            // A null billable flag unchecks the box, while a null paid flag leaves the Paid
            // checkbox as it was.
            checkBoxBillable.isChecked = model.getBillable() ?: false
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
                etMemo!!.setText("")
            }
/**
* Classification
*/
            if (model.getClassification() != null) {
                // A null classification leaves the field's current text.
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
                // A client is shown only when the model carries one and the client setting is on.
                if (SharedPrefs.getShowExpenseEntryClient(applicationContext)) {
                    vgELEClient!!.visibility = View.VISIBLE
                } else {
                    vgELEClient!!.visibility = View.GONE
                }
                tvClientELE!!.text = model.getClientID()
            }
        }
    }

    /////Constants/////
    private val SELECT_RECEIPT = 1
    /**
     * These request codes mirror the companion constants and the literals passed to
     * startActivityForResult: 1 from addDocument, 567 for the classification list, 1231 for
     * SubmitActivity and 5787 from createExpenseEntryFromOCR's receipt capture.
     */
    private val SELECT_CLASSIFICATION = 567
    private val SUBMISSION_OPTIONS_SELECTION = 1231
    private val SELECT_PROJECT = 5787
    /**
     * Dispatches results of the four screens this activity starts; results other than RESULT_OK
     * are ignored except for the submit options, where a cancel clears the workflow state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            SELECT_RECEIPT -> if (resultCode == Activity.RESULT_OK) {
                // KEY_PATH must accompany KEY_GUID, since it is dereferenced with !!; the
                // attachment menu is hidden while a receipt is attached.
                val extras = data!!.extras
                if (extras!!.containsKey("com.jalvovex.core.ui.KEY_GUID")) {
                    newDocGuid = data.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
                    filePath = data.getStringExtra("com.jalvovex.core.ui.KEY_PATH")!!
                    fabMenu!!.isEnabled = false
                    fabMenu!!.hide()
                    llTimeEntryEditDocument!!.visibility = View.VISIBLE
                    tVTimeEntryEditDocumentName!!.text = File(filePath).name
                }
            }
            // The picked classification goes into the field and the defaults model, and the
            // defaults are rebuilt with setDefaults before calling the rules endpoint with the
            // prefill updated.
            SELECT_CLASSIFICATION -> if (resultCode == Activity.RESULT_OK) {
                setUpRemoveIcon()
                editTextELClassification!!.setText(data!!.getStringExtra("com.jalvovex.core.ui.KEY_VALUE"))
                if (dummyExpenseLogModelForDefaults != null) {
                    dummyExpenseLogModelForDefaults!!.classification = data.getStringExtra("com.jalvovex.core.ui.KEY_VALUE")
                }
                setDefaults()
                UpdateDefaults(true, true).execute()
            }
            // saveDefaultWorkFlow has already set a Submit workflow state on model before starting
            // SubmitActivity. On OK in Edit the state returned from there replaces it before the
            // update, and for other modes the returned model is inserted; on cancel the state is
            // cleared so a later plain save carries none.
            SUBMISSION_OPTIONS_SELECTION -> if (resultCode == Activity.RESULT_OK) {
                if (data!!.hasExtra("com.jalvovex.core.ui.key_model")) {
                    val toBeUploaded = data.getParcelableExtra<ExpenseLogModel>("com.jalvovex.core.ui.key_model")
                    showProgressDialog(null)
                    if (mode != Mode.Edit) {
                        ExpenseLogSyncUploadIntentService.startActionInsert(applicationContext, toBeUploaded)
                    } else if (mode == Mode.Edit) {
                        val record = data.getParcelableExtra<ExpenseLogModel>("com.jalvovex.core.ui.key_model")
                        model?.workflowState = if (record != null) record.workflowState else null
                        saveUpdateEntryClicked()
                    }
                }
            } else {
                model?.workflowState = null
            }
            // Receipt capture finished: this screen closes and a new instance opens with the
            // returned GUIDs, file path, mode and prefill model, which its onCreate reads like any
            // launch.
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

    /**
     * Up navigation works only online; offline it shows a snackbar and returns false. New returns
     * false without finishing, Ocr asks for confirmation, and the other modes pop the fragment
     * back stack up to and including id 1 and finish.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (isOnline) {
            when (item.itemId) {
                android.R.id.home -> {
                    if (mode == Mode.New) {
                        return false
                    }
                    if (mode == Mode.Ocr) {
                        showExpenseLogCancelDialog(getString(R.string.expense_entry_discard_alert))
                        return true
                    }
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

    /**
     * Only Ocr entries ask before leaving; other modes finish immediately and discard unsaved
     * input.
     */
    override fun onBackPressed() {
        if (mode == Mode.Ocr) {
            showExpenseLogCancelDialog("Are you sure you want to cancel the expense entry?")
        } else
            finish();
    }

    // Attaches the default submit workflow state, asking for submit options first when required
    private fun saveDefaultWorkFlow(modelToBeSaved: ExpenseLogModel?): ExpenseLogModel? {
        // New and MileageTrack entries get newELGuid as their id, while Ocr and Edit keep the id
        // they already carry.
        if (mode != Mode.Ocr && mode != Mode.Edit && modelToBeSaved != null) {
            modelToBeSaved.expenseLog_ID = newELGuid
        }
        // Each submission uses a New state, a BillingAndPayroll workflow and the Submit action;
        // only the submit option varies.
        val resultModel = WorkflowStateModel()
        resultModel.myState = Enums.MyState.getCode(Enums.MyState.New)
        resultModel.workflowType = Enums.WorkflowType.BillingAndPayroll.code
        resultModel.workflowAction = Enums.WorkflowAction.Submit.code
        // With submit options enabled, a Specific page target or no target at all sends the user
        // to SubmitActivity and leaves the upload to onActivityResult; any other target is used
        // directly and the upload starts here.
        if (showSubmitOptions) {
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
            // Applied after every branch with submit options on, including those that started
            // SubmitActivity; onActivityResult clears it again if the user cancels there.
            modelToBeSaved!!.workflowState = Arrays.asList(resultModel)
        } else {
            // With submit options off, the Default submit option is used and the upload starts at
            // once.
            resultModel.submitToOption = Enums.SubmitToOption.Default.code
            modelToBeSaved!!.workflowState = Arrays.asList(resultModel)
            showProgressDialog(null)
            if (mode != Mode.Edit) {
                ExpenseLogSyncUploadIntentService.startActionInsert(applicationContext, modelToBeSaved)
            } else {
                ExpenseLogSyncUploadIntentService.startActionUpdate(applicationContext, modelToBeSaved)
            }
        }
        return modelToBeSaved
    }

    @Synchronized
    private fun saveUpdateEntryClicked() {
        val toBeUploadedModel = collectAndValidate(model)
        if (toBeUploadedModel != null) {
            showProgressDialog(null)
            ExpenseLogSyncUploadIntentService.startActionUpdate(applicationContext, toBeUploadedModel)
        }
    }

    /**
     * Expects an already validated model: shows the save progress dialog, stamps the new entry's
     * GUID and inserts it.
     */
    @Synchronized
    private fun saveNewEntryClicked(modelToBeSaved: ExpenseLogModel?) {
        showProgressDialog(null)
        modelToBeSaved!!.expenseLog_ID = newELGuid
        ExpenseLogSyncUploadIntentService.startActionInsert(applicationContext, modelToBeSaved)
    }

    /**
     * Reads every view into toBeUploadedModel, or into a new model when none is given, and returns
     * null at the first failure after marking and focusing the field. Because it writes into the
     * object passed in, passing model changes the screen's model even when validation fails
     * partway.
     */
    private fun collectAndValidate(toBeUploadedModel: ExpenseLogModel?=null): ExpenseLogModel? {

        val cfArray = ArrayList<CustomFieldModel>()

        val model = toBeUploadedModel ?: ExpenseLogModel()


        // custom fields
        for (cFields in customFieldUpdatedObjectsArray) {
            // Only custom fields whose state is Dirty or New are sent; each gets the owning
            // entry's id, newELGuid in New mode and the model's own id otherwise.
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
        model.customFields = cfArray

        // Checks run in order: project, employee, expense, description, units and finally entry
        // date; the first missing one stops validation.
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
        model.employeeID = coreSpinnerDialogELEmployee!!.name
        model.employee_ID = coreSpinnerDialogELEmployee!!.guid


        if (selectionExpense!!.guid == null || selectionExpense!!.guid!!.isEmpty()) {
            selectionExpense!!.requestFocus()
            selectionExpense!!.error = "Required"
            return null
        }
        model.expenseID = selectionExpense!!.name
        model.expense_ID = selectionExpense!!.guid


        // Whitespace-only descriptions are rejected too; the stored description keeps its original
        // spacing.
        if (TextUtils.isEmpty(etDescription!!.text)) {
            tilDesc!!.isErrorEnabled = true
            tilDesc!!.error = getString(R.string.error_field_required)
            etDescription!!.requestFocus()
            return null
        } else {
            val description = etDescription!!.text.toString().trim { it <= ' ' }
            if (description.length == 0) {
                tilDesc!!.isErrorEnabled = true
                tilDesc!!.error = getString(R.string.error_field_required)
                etDescription!!.requestFocus()
                return null
            }
        }

        model.description = etDescription!!.text.toString()


        // Units must be present and non-zero; empty text, "0" and "0.0" are all rejected with the
        // same message.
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
        // Incomplete cost input such as "." or "-" is replaced with 0.0 in the field itself, which
        // also runs the cost watcher, before the value is parsed.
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
        // costRate mirrors the cost but stays null when the cost is unparsable or zero.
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

        // The amount is stored only when non-empty and non-zero; otherwise the model keeps its
        // previous amount.
        if (!TextUtils.isEmpty(etAmount!!.text) &&
            !UIutils.validateDouble(etAmount!!.text).equals("0.0", ignoreCase = true)
        ) {

            model.foreignCostAmount = etAmount!!.text.toString().trim { it <= ' ' }.toDouble()

        }
        model.billable = checkBoxBillable.isChecked
        model.paid = cbELEPaid!!.isChecked
        model.reimbursable = checkBoxReimbursable!!.isChecked
        model.extraFlag = checkBoxExtra!!.isChecked

        // The date checks below apply only when a date is chosen; a missing date fails validation
        // at the end.
        if (selectionDate!!.date != null) {
            val secModel =
                DashBoard.securityModuleModel.getExpenseLogEntrySecurityModule()
            var canEditBeyond = (true)
            if (secModel != null){
                canEditBeyond = (secModel.getAllow_Adjust_Date_Beyond_Global_Setting_Restriction().isAccessible)
            }
            when {

                // The restriction applies only when both limits are set (neither is -1) and the
                // user lacks the permission to adjust dates beyond them.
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

                    // A newer limit of 7 rejects a date seven or more days after today and accepts
                    // one six days ahead; 0 disables this side.
                    if (IGNORE_SAVE_DELETE_EL_NEWER_THAN != 0) {

                        val days = Days.daysBetween(
                            DateTime().withTimeAtStartOfDay(),
                            selectionDate!!.date!!.withTimeAtStartOfDay()
                        ).days
                        if (days >= IGNORE_SAVE_DELETE_EL_NEWER_THAN) {
                            expenseEntrySnackBar("Your security settings restrict you from recording an expense entry that is more than " + IGNORE_SAVE_DELETE_EL_NEWER_THAN + " days in advance.")


                            return null
                        }
                    }
                    // Mirror check for past dates: with a limit of 30, a date 30 or more days
                    // before today is rejected.
                    if (IGNORE_SAVE_DELETE_EL_OLDER_THAN != 0) {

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


            // The paid date is taken only while its picker is visible, that is while Paid is
            // checked.
            if (svELEPaidDate!!.visibility == View.VISIBLE) {
                if (svELEPaidDate!!.date != null) {
                    model.paidDate =
                        DateUtils.printAsCoreFormattedString(svELEPaidDate!!.date!!)
                }
            }
            model.updateMemo = updateMemo

            // Empty or whitespace-only memos are stored as null; others are stored escaped and
            // wrapped as shown below.
            if (TextUtils.isEmpty(etMemo!!.text)) {
                model.memo = null
            } else {


                if (etMemo!!.text.toString()
                        .trim { it <= ' ' }.isEmpty()
                ) {
                    model.memo = null

                } else {

                    // In Edit, text equal (ignoring case) to the stored memo's plain-text form
                    // keeps the stored memo as it is, so an unchanged memo is not escaped a second
                    // time.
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
            // Markup is taken from whichever field was typed into last: the currency amount when
            // isMarkUpAmount is true, else the percentage; unparsable text becomes 0.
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


            // Purchase tax follows the same rule through isPurchaseTaxAmount.
            model.purchaseTaxIsAmount = isPurchaseTaxAmount
            model.purchaseTaxIsAmount = isPurchaseTaxAmount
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
            // updatedField records whether the charge amount changed: a new value marks
            // ChargeAmount, an equal value marks None, and unparsable text stores 0 and marks
            // ChargeAmount.
            val strWithSpecialCharacters =
                etChrgAmount!!.text.toString().trim { it <= ' ' }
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

            // With no currency chosen, a New entry clears all currency fields, while other modes
            // keep the entry's currency.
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

            // Credit card and class come straight from their pickers; an empty class selection
            // stores an empty class name.
            model.displayCreditCardAccountID = selectionCreditCard!!.name
            model.creditCardAccount_ID = selectionCreditCard!!.guid

            if (spinnerELEClass!!.guid == null || spinnerELEClass!!.guid.equals(
                    "",
                    ignoreCase = true
                )
            ) {

                model.className = ""
                model.class_ID = UUID(0, 0).toString()

            } else {
                model.className = spinnerELEClass!!.name
                model.class_ID = spinnerELEClass!!.guid
            }


            return model
        } else {
            // Reached only when no entry date is chosen.
            selectionDate!!.error = "Required"
            selectionDate!!.requestFocus()
            return null
        }
    }

    /**
     * Re-reads settings and re-applies field visibility on each return, then gives the
     * classification field a suggestion adapter when a cached list exists.
     */
    override fun onResume() {
        super.onResume()
        initSettings()
        applySettings()

        val classifications = NonPersistantPrefs.getClassificationList(applicationContext)
        if (classifications != null && classifications.isNotEmpty()) {
            val names: Array<String> = Array(classifications.size) { position ->
                classifications[position].value.toString()
            }
            val array = ArrayAdapter<String?>(
                    applicationContext,
                    R.layout.core_spinner_dropdown_item, names
            )
            editTextELClassification!!.setAdapter(array)
        }
    }

    /**
     * msg must not be null, since it is dereferenced with !!.
     */
    fun expenseEntrySnackBar(msg: String?) {
        val rootView = findViewById<View>(android.R.id.content)
        Snackbar.make(rootView, msg!!, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Unregisters the receiver registered in onCreate so no further broadcast reaches this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(linkedFilesDetailEditBroadcastReceiver)
    }
    /**
     * Uploads the attached receipt through the service for the configured default storage type; an
     * unknown or unset type uses the AWS service. Each branch needs a linked-file record for
     * newDocGuid, since its id is dereferenced with !!, and the progress dialog shown afterwards
     * is closed by the document upload broadcasts.
     */
    private fun tryToUploadFile() {
        val fileUri = Uri.fromFile(File(filePath))
        try {
            val cloudConnectionData = CloudConnectionPref.getCloudConnectionData(applicationContext)
            if (cloudConnectionData.defaultStorage.getType() != null) {
                val thirdPartySettings: Enums.ThirdPartySettings? = Enums.ThirdPartySettings.fromCode(cloudConnectionData.defaultStorage.getType())
                when (thirdPartySettings) {
                    Enums.ThirdPartySettings.AWSS3 -> {
                        val realPath = Util.getPath(fileUri, applicationContext)
                        val linkedFileModel: LinkedFileModel? = LinkedFileCRUD.get(applicationContext, newDocGuid)
                        AWSCloudIntentService.Companion.startUpload(applicationContext, realPath, linkedFileModel!!.linkedFile_ID, null)
                    }
                    Enums.ThirdPartySettings.GoogleDrive -> {
                        val realPath = Util.getPath(fileUri, applicationContext)
                        val linkedFileModel: LinkedFileModel? = LinkedFileCRUD.get(applicationContext, newDocGuid)
                        GoogleCloudCloudIntentService.Companion.startUpload(applicationContext, realPath, linkedFileModel!!.linkedFile_ID, null)
                    }
                    Enums.ThirdPartySettings.Dropbox -> {
                        val realPath = Util.getPath(fileUri, applicationContext)
                        val linkedFileModel: LinkedFileModel? = LinkedFileCRUD.get(applicationContext, newDocGuid)
                        DropBoxCloudCloudIntentService.Companion.startUpload(applicationContext, realPath, linkedFileModel!!.linkedFile_ID, null)
                    }
                    Enums.ThirdPartySettings.OneDrive -> {
                        val realPath = Util.getPath(fileUri, applicationContext)
                        val linkedFileModel: LinkedFileModel? = LinkedFileCRUD.get(applicationContext, newDocGuid)
                        OneDriveCloudIntentService.Companion.startUpload(applicationContext, realPath, linkedFileModel!!.linkedFile_ID)
                    }
                    Enums.ThirdPartySettings.Box -> {
                        val realPath = Util.getPath(fileUri, applicationContext)
                        val linkedFileModel: LinkedFileModel? = LinkedFileCRUD.get(applicationContext, newDocGuid)
                        BoxCloudIntentService.Companion.startUpload(applicationContext, realPath, linkedFileModel!!.linkedFile_ID)
                    }
                    else -> {
                        val realPath = Util.getPath(fileUri, applicationContext)
                        val linkedFileModel: LinkedFileModel? = LinkedFileCRUD.get(applicationContext, newDocGuid)
                        AWSCloudIntentService.Companion.startUpload(applicationContext, realPath, linkedFileModel!!.linkedFile_ID, null)
                    }
                }
            } else {
                // No default storage type set, upload to AWS
                val realPath = Util.getPath(fileUri, applicationContext)
                val linkedFileModel: LinkedFileModel? = LinkedFileCRUD.get(applicationContext, newDocGuid)
                AWSCloudIntentService.Companion.startUpload(applicationContext, realPath, linkedFileModel!!.linkedFile_ID, null)
            }
            // Shown only after an upload has started; a URISyntaxException from path resolution is
            // logged and skips it.
            showProgressDialog("Uploading " + labelStore!!.getMainLabelFor(Enums.ModuleNames.Attachments))
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
    }
    /**
     * Only the prefill model is saved; setUpForNewMode restores it after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("prefill_model", prefillEeModel)
        super.onSaveInstanceState(outState)
    }

    /**
     * Each call replaces the stored list; collectAndValidate filters it when saving.
     */
    override fun onCustomFieldInteraction(customFieldFullObjectsArray: ArrayList<CustomFieldFullObject>) {
        customFieldUpdatedObjectsArray = customFieldFullObjectsArray
    }

    /**
     * After a successful save, New entries recreate the screen when the stay-in-new-mode
     * preference is on and finish otherwise; Ocr goes through finishActivity, and Edit and
     * MileageTrack finish.
     */
    private fun shouldRecreate() {
        if (mode === ExpenseLogActivity.Mode.New) {
            val checkBox = SharedPrefs.getStayExpenseEntryInNewModeAfterSave(applicationContext)
            if (checkBox) {
                supportFragmentManager.popBackStackImmediate()
                recreate()
                checkBoxBillable.setChecked(false)
                checkBoxReimbursable!!.setChecked(false)
                cbELEPaid!!.setChecked(false)
                fabMenu!!.setEnabled(true)
                fabMenu!!.show()
            } else {
                finish()
            }
        } else if (mode === ExpenseLogActivity.Mode.Ocr) {
            finishActivity(mode!!)
        } else {
            finish()
        }
    }

    /**
     * New and Ocr follow the same preference, popping the fragment back stack before recreating;
     * other modes finish.
     */
    private fun finishActivity(mode: ExpenseLogActivity.Mode) {
        if (mode === ExpenseLogActivity.Mode.New || mode === ExpenseLogActivity.Mode.Ocr) {
            val checkBox = SharedPrefs.getStayExpenseEntryInNewModeAfterSave(applicationContext)
            if (checkBox) {
                supportFragmentManager.popBackStackImmediate()
                recreate()
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * Creates a new non-cancelable indeterminate dialog on each call; without a message the text
     * depends on mode, reading Updating for Edit and Saving for the other modes.
     */
    private fun showProgressDialog(msg: String?) {
        myLoadingDialog = ProgressDialog(this)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        if (msg != null) {
            myLoadingDialog!!.setMessage(msg)
        } else if (mode === ExpenseLogActivity.Mode.New || mode === ExpenseLogActivity.Mode.MileageTrack) {
            myLoadingDialog!!.setMessage("Saving Expense Entry")
        } else if (mode === ExpenseLogActivity.Mode.Ocr) {
            myLoadingDialog!!.setMessage("Saving Expense Entry")
        } else if (mode === ExpenseLogActivity.Mode.Edit) {
            myLoadingDialog!!.setMessage("Updating Expense Entry")
        }
        myLoadingDialog!!.show()
    }

    /**
     * Connectivity updates from the observed source; arg must be a Boolean. Going offline shows a
     * snackbar, and isOnline gates saving and up navigation.
     */
    override fun update(observable: Observable, arg: Any) {
        isOnline = arg as Boolean
        if (!isOnline) {
            Snackbar.make(findViewById(android.R.id.content), R.string.internet_offline_status, Snackbar.LENGTH_LONG).show()
        }
    }
    /**
     * Offered after a MileageTrack entry is saved. Archive removes the trip and reinserts it as an
     * archived trip keyed by the new entry's id, Delete only removes it, and both return RESULT_OK
     * with the original intent and finish; the dialog cannot be cancelled.
     */
    private fun showTripDeletionDialog() {
        val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(this)
                .setCancelable(true)
                .setTitle(R.string.confirmation)
                .setMessage("Do you want to delete this Trip ?")
                .setCancelable(false)
                .setNegativeButton("Archive") { dialog, which ->
                    TripCRUD.remove(this, tripModel!!.trip_ID)
                    tripModel!!.tripType = Enums.TripTypes._archived.code.toString()
                    tripModel!!.trip_ID = model!!.expenseLog_ID
                    TripCRUD.insert(this, tripModel!!)
                    setResult(RESULT_OK, intent)
                    finish()
                }
                .setPositiveButton(R.string.delete) { dialog, which ->
                    TripCRUD.remove(this, tripModel!!.trip_ID)
                    setResult(RESULT_OK, intent)
                    finish()
                }
        builder.show()
    }

    /**
     * Fetches updated expense log defaults from the server and binds them to the views.
     */
    inner class UpdateDefaults(
        var shouldUpdatePrefillModel: Boolean,
        var isClassification: Boolean
    ) : AsyncTask<Void, Void, ExpenseLogModel?>() {
        /**
         * shouldUpdatePrefillModel makes the result the new prefillEeModel and isClassification
         * selects the rules endpoint. This dialog, unlike showProgressDialog's, can be cancelled,
         * and it replaces myLoadingDialog.
         */
        override fun onPreExecute() {
            super.onPreExecute()

            myLoadingDialog = ProgressDialog(this@ExpenseLogEditActivity)
            myLoadingDialog!!.isIndeterminate = true
            myLoadingDialog!!.setCancelable(true)
            myLoadingDialog!!.setMessage("Refreshing defaults.")
            myLoadingDialog!!.show()
        }

        /**
         * Runs off the main thread. Costs, markup and taxes are nulled in the defaults model,
         * units reset to 1 outside MileageTrack and Edit, billable nulled outside Edit and the
         * description nulled in New; the serializer skips nulls, so those fields are absent from
         * the request.
         */
        override fun doInBackground(vararg voids: Void?): ExpenseLogModel? {
            var result: ExpenseLogModel?
            var json: String? = null
            val mapper = ObjectMapper()
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)

            try {
                if (mode === ExpenseLogActivity.Mode.New) {
                    dummyExpenseLogModelForDefaults.description = null
                }
                dummyExpenseLogModelForDefaults.foreignCost = null
                dummyExpenseLogModelForDefaults.costAmount = null
                dummyExpenseLogModelForDefaults.costRate = null
                dummyExpenseLogModelForDefaults.foreignCostAmount = null
                dummyExpenseLogModelForDefaults.markup = null
                dummyExpenseLogModelForDefaults.tax1 = null
                dummyExpenseLogModelForDefaults.tax2 = null
                dummyExpenseLogModelForDefaults.tax3 = null
                if (mode !== ExpenseLogActivity.Mode.MileageTrack && mode !== ExpenseLogActivity.Mode.Edit) {
                    dummyExpenseLogModelForDefaults.units = 1.0
                }
                if (mode !== ExpenseLogActivity.Mode.Edit) {
                    dummyExpenseLogModelForDefaults.billable = null
                }

                // In Ocr mode with a prefill extra, the entered cost, description and charge
                // amount are added back into the request.
                if (mode === ExpenseLogActivity.Mode.Ocr && model != null && intent.hasExtra("prefill_model")) {
                    // Replace empty or incomplete cost input with 0.0, then send trimmed amounts
                    var costText = etCost!!.text.toString()
                    if (TextUtils.isEmpty(costText)) {
                        costText = "0.0"
                    } else if (costText == ".") {
                        costText = "0.0"
                    } else if (costText == "-") {
                        costText = "0.0"
                    }

                    if (!TextUtils.isEmpty(costText)) {
                        val value = costText
                        val trimmedValue = value.trim { it <= ' ' }
                        val cost = trimmedValue.toDouble()
                        dummyExpenseLogModelForDefaults.foreignCost = cost
                    } else {
                        dummyExpenseLogModelForDefaults.foreignCost = 0.0
                    }

                    if (!TextUtils.isEmpty(costText) && UIutils.tryParseDouble(costText) != null) {
                        dummyExpenseLogModelForDefaults.costRate = UIutils.tryParseDouble(costText)
                    } else {
                        dummyExpenseLogModelForDefaults.costRate = null
                    }
                    dummyExpenseLogModelForDefaults.description = etDescription!!.text.toString()
                    if (!TextUtils.isEmpty(etChrgAmount!!.text)) {
                        val value = etChrgAmount!!.text.toString()
                        val trimmedValue = value.trim { it <= ' ' }
                        val chargeAmt = trimmedValue.toDouble()
                        dummyExpenseLogModelForDefaults.chargeAmount = chargeAmt
                        // A non-empty charge amount is flagged as the edited field.
                        dummyExpenseLogModelForDefaults.updatedField = Enums.TEEditableField.ChargeAmount.code
                    } else {
                        dummyExpenseLogModelForDefaults.chargeAmount = 0.0
                    }
                }

                json = mapper.writeValueAsString(dummyExpenseLogModelForDefaults)
            } catch (e: JsonProcessingException) {
                e.printStackTrace()
            }

            val coreNetworkUtils = CoreNetworkUtils()

            // Posts to UpdateDefaults, or to UpdateDefaultsOnRules when isClassification is true,
            // under the base URL; each listed network failure is logged and leads to a null
            // result.
            try {
                result = coreNetworkUtils.post(
                    (AuthenticationUtils.getCoreBaseUrl(
                        applicationContext,
                        false
                    ).toString() + (if (!isClassification) "/api/" + "/ExpenseLog/UpdateDefaults/" else "/api/" + "/ExpenseLog/UpdateDefaultsOnRules/")),
                    applicationContext,
                    json,
                    ExpenseLogModel::class.java,
                    "POST",
                    false,
                    false,
                    null
                ) as ExpenseLogModel?
                return result
            } catch (e: IOGeneralException) {
                e.printStackTrace()
            } catch (e: UnauthorizedException) {
                e.printStackTrace()
            } catch (e: NotFound404Exception) {
                e.printStackTrace()
            } catch (e: ServerException) {
                e.printStackTrace()
            } catch (e: TimeoutException) {
                e.printStackTrace()
            } catch (e: DeniedByServerException) {
                e.printStackTrace()
            } catch (e: ExpectationFailedException) {
                e.printStackTrace()
            }

            return null
        }

        /**
         * A null result leaves the views unchanged. Otherwise the OCR highlight is turned off and
         * the result replaces model and is bound, which also fires the cost and units watchers.
         */
        override fun onPostExecute(result: ExpenseLogModel?) {
            myLoadingDialog!!.dismiss()
            if (result != null) {
                if (shouldUpdatePrefillModel) {
                    prefillEeModel = result
                }

                highlightOCR = false

                model = result
                bindModelToViews(result)
            }
        }
    }

    /**
     * Renders the receipt image as a single PDF page in the cache directory, deletes the source
     * file and hands the result to tryToUploadFile.
     */
    inner class ConvertToPdf : AsyncTask<File, Void, File>() {
        override fun onPreExecute() {
            super.onPreExecute()
            showProgressDialog("Converting to Pdf")
        }

        override fun doInBackground(vararg params: File): File {
            var outputFileToBeSaved: File = params[0]
            try {
                val file = params[0]
                // On out-of-memory the image is decoded again with downsampling through
                // getPicture, which reads outputFileToBeSaved, the same file the receiver passed
                // in.
                var bitmap: Bitmap? = try {
                    BitmapFactory.decodeFile(file.absolutePath)
                } catch (outOfMemory: OutOfMemoryError) {
                    getPicture(Uri.fromFile(this@ExpenseLogEditActivity.outputFileToBeSaved))
                }

                // Fits the bitmap inside 1920 × 1080 without upscaling; a 4000 × 3000 image
                // becomes 1440 × 1080, while an 800 × 600 image keeps its size.
                bitmap = resize(bitmap!!,
                        if (bitmap.width < 1920) bitmap.width else 1920,
                        if (bitmap.height < 1080) bitmap.height else 1080)
                val document = PdfDocument()
                // The page is exactly the bitmap's size, and the bitmap is drawn at the top-left
                // corner.
                val pageInfo = PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, 1).create()
                val page = document.startPage(pageInfo)
                val canvas = page.canvas

                canvas.save()
                val degrees = -0f
                canvas.rotate(degrees)
                canvas.drawBitmap(bitmap, 0f, 0f, null)
                canvas.restore()
                document.finishPage(page)

                val inFile = params[0]
                val name: String
                // With saveAsPdf the output takes the input's base name with .pdf, so scan.jpg
                // becomes scan.pdf; otherwise the input's name is kept. The input file is deleted
                // before the output is written.
                if (saveAsPdf) {
                    name = params[0].name?.substring(0, params[0].name.lastIndexOf('.')) + ".pdf"
                    outputFileToBeSaved = File(applicationContext.cacheDir, name)
                } else {
                    outputFileToBeSaved = File(applicationContext.cacheDir, params[0].name)
                }
                if (inFile.exists()) {
                    inFile.delete()
                }
                outputFileToBeSaved.createNewFile()
                document.writeTo(FileOutputStream(outputFileToBeSaved))
                // close document
                document.close()
            } catch (e: Exception) {
                // Any failure is logged and reported by a toast on the main thread; the returned
                // file is then whatever had been assigned before the failure, possibly the input
                // itself.
                e.printStackTrace()
                // Toasts must be shown from the main thread
                runOnUiThread {
                    Toast.makeText(applicationContext, "Sorry!! Something went wrong...", Toast.LENGTH_LONG)
                            .show()
                }
            }

            return outputFileToBeSaved
        }

        /**
         * Decodes bounds first to choose a sample size for 1920 × 1080, then decodes the image; if
         * that yields nothing it falls back to MediaStore.
         */
        fun getPicture(path: Uri): Bitmap? {
            var bm: Bitmap? = null
            try {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path.path, options)
                options.inSampleSize = calculateInSampleSize(options, 1920, 1080)
                options.inJustDecodeBounds = false
                bm = BitmapFactory.decodeFile(path.path, options)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (bm == null) {
                try {
                    val contentResolver = applicationContext?.contentResolver
                    bm = MediaStore.Images.Media.getBitmap(contentResolver, path)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            return bm
        }

        /**
         * Starts at 3 and doubles while both halved dimensions still reach the request: a 16000 ×
         * 12000 image has halves 8000 × 6000, passes at 3 (2666 and 2000) and stops at 6, where
         * 1333 falls below 1920. An image within the request keeps 3.
         */
        fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 3

            if (height > reqHeight || width > reqWidth) {
                val halfHeight = height / 2
                val halfWidth = width / 2
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize
        }

        /**
         * Keeps the aspect ratio: the side that limits first is set to its maximum and the other
         * is scaled to match; non-positive limits return the image unchanged.
         */
        private fun resize(image: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
            if (maxHeight > 0 && maxWidth > 0) {
                val width = image.width
                val height = image.height
                val ratioBitmap = width.toFloat() / height.toFloat()
                val ratioMax = maxWidth.toFloat() / maxHeight.toFloat()

                var finalWidth = maxWidth
                var finalHeight = maxHeight
                if (ratioMax > ratioBitmap) {
                    finalWidth = (maxHeight.toFloat() * ratioBitmap).toInt()
                } else {
                    finalHeight = (maxWidth.toFloat() / ratioBitmap).toInt()
                }
                return Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true)
            } else {
                return image
            }
        }

        /**
         * Records the converted file as the receipt path and starts its upload.
         */
        override fun onPostExecute(result: File) {
            outputFileToBeSaved = result
            filePath = outputFileToBeSaved?.absolutePath!!
            tryToUploadFile()
            myLoadingDialog!!.dismiss()
        }


    }

    /**
     * Finishes the save flow begun by the save and submit buttons and by the attachment uploads.
     */
    inner class LinkedFilesDetailEditBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION" -> {
                    if (uploadingDialog != null && uploadingDialog!!.isShowing)
                        uploadingDialog!!.dismiss()
                }
                "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_DOCUMENT_UPLOAD_SUCCESS_ACTION" -> {
                    // The attachment finished uploading, the last step of a save with a receipt:
                    // MileageTrack asks about the trip and the other modes recreate or finish.
                    supportLoaderManager.destroyLoader(2025)
                    if (myLoadingDialog != null && myLoadingDialog!!.isShowing)
                        myLoadingDialog!!.dismiss()

                    if (mode == ExpenseLogActivity.Mode.MileageTrack) {
                        showTripDeletionDialog()
                    } else {
                        shouldRecreate()
                    }
                }
                "com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION" -> {
                    // Closes the screen only when a progress dialog was still showing.
                    Toast.makeText(context, "Failed to upload attachment.", Toast.LENGTH_SHORT).show()
                    if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                        myLoadingDialog!!.dismiss()
                        finish()
                    }
                }
                "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_EXPENSE_LOG_INSERT_UPDATE_SUCCESS" -> {
                    // The entry itself was saved. With a receipt attached it is converted to PDF
                    // first in Ocr mode with saveAsPdf, then uploaded, and the screen closes on
                    // the upload broadcast; for a submitted entry without permission to edit
                    // submitted entries the receipt record is removed instead and the user is told
                    // why. Without a receipt the screen closes or asks about the trip right away.
                    if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                        myLoadingDialog!!.dismiss()
                    }
                    if (!newDocGuid.isNullOrBlank()) {
                        if (isSubmit) {
                            if (allowEditSubmittedEntry)
                                if (mode == ExpenseLogActivity.Mode.Ocr && saveAsPdf) {
                                    outputFileToBeSaved = File(filePath)
                                    ConvertToPdf().execute(outputFileToBeSaved)
                                } else {
                                    tryToUploadFile()
                                }
                            else {
                                Toast.makeText(context, "Saved successfully", Toast.LENGTH_SHORT).show()
                                Snackbar.make(findViewById(android.R.id.content),
                                        "Your security settings restrict you to upload an attachment for submitted entry."
                                        , Snackbar.LENGTH_INDEFINITE)
                                        .setActionTextColor(resources.getColor(android.R.color.white))
                                        .setAction("Ok") {
                                            mode?.let { it1 -> finishActivity(it1) }
                                        }
                                        .show()

                                LinkedFileCRUD.remove(applicationContext, newDocGuid)

                            }
                        } else {
                            outputFileToBeSaved = File(filePath)
                            if (mode == ExpenseLogActivity.Mode.Ocr && saveAsPdf) {
                                ConvertToPdf().execute(outputFileToBeSaved)
                            } else {
                                tryToUploadFile()
                            }
                        }
                    } else {
                        if (mode == ExpenseLogActivity.Mode.MileageTrack) {
                            showTripDeletionDialog()
                        } else {
                            mode?.let { finishActivity(it) }
                        }
                    }
                    // When the info bar is enabled it is refreshed for the page's start and end
                    // dates.
                    if (SharedPrefs.getExpenseEntryInfoBarOnOFF(applicationContext)) {
                        InfoBarIntentService.startActionExpenseEntryInfobar(applicationContext, PageContainerFragment.startDateTime, PageContainerFragment.endDateTime)
                    }
                }
                "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_EXPENSE_LOG_INSERT_UPDATE_FAILURE" -> {
                    if (myLoadingDialog != null && myLoadingDialog!!.isShowing)
                        myLoadingDialog!!.dismiss()
                    // A failed save keeps the screen open and shows the message from the
                    // broadcast.
                    showSavedDialog(intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), true)
                }
                "com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_EXPENSE_LOG_NOTIFICATION" -> {
                    if (uploadingDialog != null && uploadingDialog!!.isShowing)
                        uploadingDialog!!.dismiss()

                    // Dismissing the notification dialog continues with shouldRecreate, as after a
                    // successful save.
                    dialogBuilder.setMessage(intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"))
                            .setNegativeButton(getString(R.string.dismiss)) { dialogInterface, _ ->
                                dialogInterface.dismiss()
                                shouldRecreate()
                            }.setCancelable(false).show()
                }
            }
        }
    }
}
