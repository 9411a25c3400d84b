/*
 * Provides a screen for creating a new dashboard note or editing an existing one, and hands the
 * saved note to DashboardNotesSyncUploadIntentService. onCreate reads the mode from the intent,
 * binds the views, asks the service for the note status list, and registers a local broadcast
 * receiver. That receiver fills the status dropdown and, in edit mode, re-binds the loaded note.
 * The save menu item runs collectAndValidate, shows a blocking progress dialog and starts an
 * insert or update. The service reports back through the two listener callbacks, which post to
 * mHandler; the handler dismisses the dialog and either shows an error dialog or toasts and
 * finishes.
 */
package com.jalvovex.core.ui.dashboard.noteswidget

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.garreno.gmspinner.CoreSpinnerView
import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums.CoreSpinnerType
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.Enums.ModuleNames.Campaign
import com.jalvovex.core.global.Enums.ModuleNames.Client
import com.jalvovex.core.global.Enums.ModuleNames.Employee
import com.jalvovex.core.global.Enums.ModuleNames.FollowUp
import com.jalvovex.core.global.Enums.ModuleNames.Invoice
import com.jalvovex.core.global.Enums.ModuleNames.Lead
import com.jalvovex.core.global.Enums.ModuleNames.Opportunity
import com.jalvovex.core.global.Enums.ModuleNames.Project
import com.jalvovex.core.global.Enums.ModuleNames.Proposal
import com.jalvovex.core.global.Enums.ModuleNames.Prospect
import com.jalvovex.core.global.Enums.ModuleNames.Quote
import com.jalvovex.core.global.Enums.ModuleNames.Vendor
import com.jalvovex.core.global.Enums.SnackBarMessage
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.auxilary.NoteModel
import com.jalvovex.core.model.security.Module
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.uploadsync.DashboardNotesSyncUploadIntentService
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import java.util.Observable
import org.joda.time.DateTime

/**
 * Registers itself as both the error and success listener when starting uploads, and overrides
 * update to track connectivity for the save menu.
 */
class DashboardNoteEditActivity :
    InternetProximityAwareAppCompatActivity(),
    DashboardNotesSyncUploadIntentService.OnErrorListener,
    DashboardNotesSyncUploadIntentService.OnSucessListener {
    private lateinit var toolbar: Toolbar
    private lateinit var tvCreatedBy: TextView
    /**
     * Nullable, but assigned in initViews and dereferenced with !! everywhere after that, so it
     * must not be read before initViews runs.
     */
    private var etDescription: EditText? = null
    private lateinit var selectionDate: CoreSpinnerDialogView
    private var selectionNoteType: CoreSpinnerDialogView? = null
    private lateinit var dashboardSelectionViewNotesEditRecordedBy: CoreSpinnerDialogView
    private lateinit var dashboardSelectionViewNotesEditNoteCategory: CoreSpinnerDialogView
    private lateinit var dashNoteselectionViewType: CoreSpinnerView
    private lateinit var dashNoteselectionViewID: CoreSpinnerDialogView
    private lateinit var dashNoteselectionStatus: CoreSpinnerView
    private lateinit var tilDesc: TextInputLayout

    /**
     * Holds MODE_NEW or MODE_EDIT from the launching intent; any other value, such as MODE_DETAIL,
     * skips both setup branches in onCreate and both save branches.
     */
    private var mode = ""
    private var noteModel: NoteModel? = null
    private var entrtyType: Int? = null
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Becomes true once the user picks a date and is never reset; it switches the date format
     * collectAndValidate writes into noteDate.
     */
    private var shortDate = false
    private var labelStore: LabelStore? = null
    /**
     * The owner module chosen in the type dropdown, which drives ownerType on save; new mode
     * starts it at Employee, while edit mode sets it only if the type listener fires.
     */
    private var moduleNames: ModuleNames? = null
    private var parent_entity_id: String? = null
    private var entity_id: String? = null

    var accountAccessor: LocalAccountAccessor? = null
    private lateinit var dialogBuilder: MaterialAlertDialogBuilder
    /**
     * Replaced in onCreate by the dashboard's notes security module, whose allow_Update flag
     * decides allowEdit.
     */
    var notesSecurityModule: Module? = Module()

    /**
     * Registered in onCreate and unregistered in onDestroy, so status broadcasts reach it only
     * while the activity exists.
     */
    var notesStatusListBroadcastReceiver = NotesStatusListBroadcastReceiver()
    private var noteStatusModels: Array<NoteStatusModel>? = null

    /**
     * Used for upload errors; the dialog cannot be cancelled, and its only button closes the
     * activity, so any failed save ends the screen once acknowledged.
     */
    private fun showSavedDialog(message: String?) {
        dialogBuilder.setMessage(message).setNegativeButton("OK") { _, _ -> finish() }.setCancelable(false).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        labelStore = LabelStore(applicationContext)
        setContentView(R.layout.dashboard_notes_container_edit_activity)
        // Requests the status list first, so the status dropdown can be filled when the success
        // broadcast arrives.
        DashboardNotesSyncUploadIntentService.startActionGetNoteStatus(applicationContext)
        // Throws if the activity is started without extras; the stored value is compared by string
        // equality against the mode constants.
        mode = intent.extras!![MODE_VALUE].toString()
        // Must run after mode is set, because highlightRequiredFieldsOnStart checks it.
        initViews()
        noteModel = intent.getParcelableExtra("com.jalvovex.core.ui.key_model")
        notesSecurityModule = DashBoard.securityModuleModel.notesSecurityModule
        // If the dashboard has no notes security module, allowEdit keeps its default of true.
        if (notesSecurityModule != null) {
            allowEdit = notesSecurityModule!!.allow_Update.isAccessible
        }
        dialogBuilder = MaterialAlertDialogBuilder(this)
        accountAccessor = LocalAccountAccessor(this)
        if (intent.extras!!.containsKey("com.jalvovex.core.ui.key_entrytype")) entrtyType =
            intent.extras!!.getInt("com.jalvovex.core.ui.key_entrytype")
        toolbar = findViewById(com.bqecore.R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDefaultDisplayHomeAsUpEnabled(true)

        parent_entity_id = intent.getStringExtra("com.jalvovex.core.ui.key_parent_guid")
        entity_id = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")

        if (mode == MODE_EDIT) {
            // Without update permission, the whole form is disabled and an indefinite snackbar
            // explains why; onOptionsItemSelected also checks allowEdit before saving.
            if (!allowEdit) {
                UIutils.disableEnableContentView(findViewById<View>(R.id.include) as ViewGroup, false)
                Snackbar.make(
                    findViewById<View>(android.R.id.content),
                    "You don't have enough permission to update.",
                    Snackbar.LENGTH_INDEFINITE
                ).show()
            }
            supportActionBar!!.setTitle("Edit Note")
            // Edit mode requires the parcelable note extra; a missing model throws here.
            bindValueToView(noteModel!!)
            // The tag carries the current employee ID, which collectAndValidate copies into
            // createdBy_ID, so even in edit mode this shows the current user rather than the
            // note's stored creator.
            tvCreatedBy.tag = accountAccessor!!.currentAccount!!.empId
            tvCreatedBy.text = accountAccessor!!.currentAccount!!.userFullName
        } else if (mode == MODE_NEW) {
            // New notes default to an Employee owner, today's date and the current user as
            // recorded-by.
            dashNoteselectionViewID.setDefaultHint("ID")
            moduleNames = Employee
            supportActionBar!!.setTitle("Add Note")
            tvCreatedBy.tag = accountAccessor!!.currentAccount!!.empId
            tvCreatedBy.text = accountAccessor!!.currentAccount!!.userFullName
            selectionDate.setDate(DateTime())
            dashboardSelectionViewNotesEditRecordedBy.setSelection(
                accountAccessor!!.currentAccount!!.empId,
                accountAccessor!!.currentAccount!!.userFullName
            )
        }
        // Listens for both the started and the success actions, but the receiver acts only on
        // success.
        val filter = BroadcastUtils.buildIntentFilter(
            ArrayList<String>().apply {
                add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTE_STATUS_DOWNLOAD_STARTED_ACTION")
                add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTE_STATUS_DOWNLOAD_SUCCESS_ACTION")
            }
        )
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(notesStatusListBroadcastReceiver, filter)

        // Maps each module code to its display label from LabelStore; Follow Up uses a fixed
        // label. The keys become the dropdown's selection values.
        val modulesHashMap = HashMap<Any, Any>()
        modulesHashMap[Client.code] = labelStore!!.getMainLabelFor(Client)
        modulesHashMap[Employee.code] = labelStore!!.getMainLabelFor(Employee)
        modulesHashMap[Invoice.code] = labelStore!!.getMainLabelFor(Invoice)
        modulesHashMap[Project.code] = labelStore!!.getMainLabelFor(Project)
        modulesHashMap[Vendor.code] = labelStore!!.getMainLabelFor(Vendor)
        modulesHashMap[Lead.code] = labelStore!!.getMainLabelFor(Lead)
        modulesHashMap[Prospect.code] = labelStore!!.getMainLabelFor(Prospect)
        modulesHashMap[Opportunity.code] = labelStore!!.getMainLabelFor(Opportunity)
        modulesHashMap[Proposal.code] = labelStore!!.getMainLabelFor(Proposal)
        modulesHashMap[Campaign.code] = labelStore!!.getMainLabelFor(Campaign)
        modulesHashMap[Quote.code] = labelStore!!.getMainLabelFor(Quote)
        modulesHashMap[FollowUp.code] = "Follow Up"

        dashNoteselectionViewID.setFromModule(ModuleNames.Notes)
        // New mode preselects Employee, and edit mode preselects the note's ownerType; a null
        // ownerType throws.
        if (mode == MODE_NEW) dashNoteselectionViewType.setAdapter(modulesHashMap, ModuleNames.Employee.code)
        else dashNoteselectionViewType.setAdapter(modulesHashMap, noteModel?.ownerType!!)

        dashNoteselectionViewType.setOnDropDownItemSelectedListener(object : CoreSpinnerView.OnItemSelectionChangeListener {
            // position is the map key, a module code Int. Changing the type switches the ID picker
            // to that module's lookup, so owner IDs are searched in the chosen module.
            override fun OnItemSelectionChangeListener(position: Any, fieldValue: String) {
                moduleNames = ModuleNames.fromCode(position as Int)
                dashNoteselectionViewID.setFromModule(ModuleNames.Notes)
                dashNoteselectionViewID.setDefaultHint("ID")
                when (moduleNames) {
                    ModuleNames.Client -> dashNoteselectionViewID.setUiType(CoreSpinnerType.TypeClient)
                    ModuleNames.Employee -> dashNoteselectionViewID.setUiType(CoreSpinnerType.TypeEmployee)
                    ModuleNames.Invoice -> dashNoteselectionViewID.setUiType(CoreSpinnerType.TypeInvoice)
                    ModuleNames.Project -> dashNoteselectionViewID.setUiType(CoreSpinnerType.TypeProject)
                    ModuleNames.Vendor -> dashNoteselectionViewID.setUiType(CoreSpinnerType.TypeVendor)
                    ModuleNames.Lead -> dashNoteselectionViewID.setUiType(CoreSpinnerType.TypeLead)
                    ModuleNames.Prospect -> dashNoteselectionViewID.setUiType(CoreSpinnerType.TypeProspect)
                    ModuleNames.Opportunity -> dashNoteselectionViewID.setUiType(CoreSpinnerType.TypeOpportunity)
                    ModuleNames.Proposal -> dashNoteselectionViewID.setUiType(CoreSpinnerType.TypeProposal)
                    ModuleNames.Campaign -> dashNoteselectionViewID.setUiType(CoreSpinnerType.TypeCampaign)
                    ModuleNames.Quote -> dashNoteselectionViewID.setUiType(CoreSpinnerType.TypeQuotes)
                    ModuleNames.FollowUp -> dashNoteselectionViewID.setUiType(CoreSpinnerType.TypeFollowUp)
                    else -> {}
                }
            }
        })
        // Shows the required-field error on the description layout as the text changes.
        etDescription!!.addTextChangedListener(
            RequiredEditTextWatcher(
                tilDesc, resources.getString(R.string.error_field_required)
            )
        )
        selectionDate.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            // Any date pick, even one back to the original date, switches saving to the core date
            // format.
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                shortDate = true
            }

            override fun OnNothingSelected(key: String, value: String) {}
        })
    }

    /**
     * Unregisters the status receiver and stops the upload service when the screen is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(notesStatusListBroadcastReceiver)
        DashboardNotesSyncUploadIntentService.startActionStop(this)
    }

    /**
     * Binds every view the other methods use, so it must run before any of them touch a view.
     */
    private fun initViews() {
        toolbar = findViewById(com.bqecore.R.id.toolbar)
        tilDesc = findViewById(R.id.textInputLayoutNoteDescription)
        etDescription = findViewById(R.id.dashboardEditTextNoteDetailDescription)
        tvCreatedBy = findViewById(R.id.textViewNoteDetailCreatedBy)
        selectionDate = findViewById(R.id.dashboardDatePickerNotesEditDate)
        dashboardSelectionViewNotesEditRecordedBy =
            findViewById(R.id.dashboardSelectionViewNotesEditRecordedBy)
        dashboardSelectionViewNotesEditNoteCategory =
            findViewById(R.id.dashboardSelectionViewNotesEditNoteCategory)
        dashNoteselectionViewType = findViewById(R.id.dashNoteselectionViewType)
        dashNoteselectionViewID = findViewById(R.id.dashNoteselectionViewID)
        dashNoteselectionStatus = findViewById(R.id.dashNoteselectionStatus)

        highlightRequiredFieldsOnStart()
    }

    private fun highlightRequiredFieldsOnStart() {
        // Only new notes start with required markers shown. Description is passed as a
        // layout-to-field pair so the error is shown on the TextInputLayout.
        if (mode == MODE_NEW) {
            val requiredFields = ArrayList<Any?>()
            val desAndTypeFields = HashMap<Any?, Any?>()
            desAndTypeFields[tilDesc] = etDescription
            requiredFields.add(selectionNoteType)
            requiredFields.add(desAndTypeFields)
            UIutils.showStaticInitialRequiredError(UIutils.buildRequiredFieldsArrayList(requiredFields), applicationContext)
        }
    }

    /**
     * Fills the form from a stored note. It runs once from onCreate in edit mode and again after
     * the status list arrives.
     */
    private fun bindValueToView(note: NoteModel) {
        // Stored note text is HTML and is shown as plain text; a null body gives an empty field.
        etDescription!!.setText(
            if (note.notes1 != null) UIutils.convertHtmlToText(note.notes1) else ""
        )
        // Use whichever parse of the stored date lands on the later day of the month
        if (note.noteDate != null) selectionDate.setDate(
            if (DateUtils.tryToParseCoreFormattedUTCDateToLocalDate(note.noteDate).dayOfMonth >
                DateUtils.tryToParseCoreFormattedDate(note.noteDate).dayOfMonth
            ) DateUtils.tryToParseCoreFormattedUTCDateToLocalDate(note.noteDate)
            else DateUtils.tryToParseCoreFormattedDate(note.noteDate)
        )
        // Each selection pairs a GUID field with its display-name field from the model.
        dashboardSelectionViewNotesEditRecordedBy.setSelection(note.reportedBy_ID, note.reportedByID)
        dashNoteselectionViewType.setSelection(ModuleNames.fromCode(note.ownerType))
        dashNoteselectionViewID.setSelection(note.owner_ID, note.ownerID)
        dashboardSelectionViewNotesEditNoteCategory.setSelection(note.noteCategory_ID, note.noteCategoryID)
        // This only takes effect once the status adapter exists, which is why the receiver calls
        // this method again after filling the adapter.
        dashNoteselectionStatus.setSelection(note.noteStatus_ID)

        dashboardSelectionViewNotesEditRecordedBy.setSelection(note.reportedBy_ID, note.reportedByID)
        // Owner type, owner ID and recorded-by are locked when editing, so a note cannot be moved
        // to another owner.
        dashNoteselectionViewType.disable()
        dashNoteselectionViewID.disable()
        dashboardSelectionViewNotesEditRecordedBy.disable()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.note_detail_save_menu, menu)
        return true
    }

    /**
     * While offline, every item, including Up, only shows the offline snackbar. Save items fall
     * through and return false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (isOnline) {
            if (item.itemId == android.R.id.home) {
                val fm: FragmentManager = supportFragmentManager
                // Clears the fragment back stack before closing the activity.
                fm.popBackStack(FragmentManager.POP_BACK_STACK_INCLUSIVE, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                finish()
                return true
            } else if (mode.equals(MODE_NEW, ignoreCase = true)) {
                if (item.itemId == R.id.note_detail_save_menu_item) {
                    saveNewEntryClicked()
                }
            } else if (mode.equals(MODE_EDIT, ignoreCase = true)) {
                // In edit mode, save is ignored when the user lacks update permission.
                if (item.itemId == R.id.note_detail_save_menu_item && allowEdit) {
                    saveUpdateEntryClicked()
                }
            }
        } else {
            UIutils.snackBarOfflineMessage(
                applicationContext, findViewById(android.R.id.content),
                SnackBarMessage.offlineSaveEdit
            )
        }
        return false
    }

    /**
     * Copies form values into the given model, or into a new one, and returns null at the first
     * failed check after marking that field and focusing it. The order of checks is description,
     * category, then owner ID. When given noteModel, it changes that same object in place.
     */
    private fun collectAndValidate(dailyNoteInput: NoteModel?): NoteModel? {
        // Local accessor shadowing the field; only used for the new-note recorded-by values.
        val accountAccessor = LocalAccountAccessor(this)
        val model = dailyNoteInput ?: NoteModel()
        // The trim drops spaces and control characters, so a description of "   " counts as empty
        // and fails with Required.
        if (TextUtils.isEmpty(etDescription!!.text) || etDescription!!.text.toString().trim { it <= ' ' }
                .equals("", ignoreCase = true)) {
            tilDesc.isErrorEnabled = true
            tilDesc.error = "Required"
            etDescription!!.requestFocus()
            return null
        }
        model.notes1 = etDescription!!.text.toString()
        // Recorded-by is stamped only for new notes; edits keep the note's existing values.
        if (mode == MODE_NEW) run {
            model.recordedBy_ID = accountAccessor.currentAccount!!.empId
            model.recordedByID = accountAccessor.currentAccount!!.userFullName
        }
        // After a user pick, the date is written with the core formatter; otherwise the untouched
        // date is written with the UTC formatter that includes milliseconds.
        if (shortDate) model.noteDate =
            DateUtils.printAsCoreFormattedString(DateTime(selectionDate.getDate()))
                 else model.noteDate =
            DateUtils.galaxyFormatterWithSSSWithUTC.print(
                selectionDate.getDate()
            )
        model.createdBy_ID = tvCreatedBy.tag.toString()
        // Recorded-by is optional: with no GUID selected, the model keeps whatever reportedBy
        // values it already had.
        if (dashboardSelectionViewNotesEditRecordedBy.guid != null) {
            model.reportedByID = dashboardSelectionViewNotesEditRecordedBy.name
            model.reportedBy_ID = dashboardSelectionViewNotesEditRecordedBy.guid

        }
        // Category is required; with no GUID the save stops here.
        if (dashboardSelectionViewNotesEditNoteCategory.guid != null) {
            model.noteCategoryID = dashboardSelectionViewNotesEditNoteCategory.name
            model.noteCategory_ID = dashboardSelectionViewNotesEditNoteCategory.guid
        } else {
            dashboardSelectionViewNotesEditNoteCategory.setError("Required")
            dashboardSelectionViewNotesEditNoteCategory.requestFocus()
            return null
        }
        if (dashNoteselectionViewID.guid != null) {
            model.ownerID = dashNoteselectionViewID.name
            model.owner_ID = dashNoteselectionViewID.guid
        } else {
            dashNoteselectionViewID.setError("Required")
            dashNoteselectionViewID.requestFocus()
            return null
        }
        // Maps the selected module back to its code; if moduleNames is null, which edit mode
        // allows, ownerType stays as it was in the model.
        when (moduleNames) {
            ModuleNames.Client -> model.ownerType = Client.code
            ModuleNames.Employee -> model.ownerType = Employee.code
            ModuleNames.Invoice -> model.ownerType = Invoice.code
            ModuleNames.Project -> model.ownerType = Project.code
            ModuleNames.Vendor -> model.ownerType = Vendor.code
            ModuleNames.Lead -> model.ownerType = Lead.code
            ModuleNames.Prospect -> model.ownerType = Prospect.code
            ModuleNames.Opportunity -> model.ownerType = Opportunity.code
            ModuleNames.Proposal -> model.ownerType = Proposal.code
            ModuleNames.Campaign -> model.ownerType = Campaign.code
            ModuleNames.Quote -> model.ownerType = Quote.code
            ModuleNames.FollowUp -> model.ownerType = FollowUp.code
            else -> {}
        }
        // Status key and value fall back to an empty string when they are absent or not strings.
        model.noteStatus_ID = dashNoteselectionStatus.key as? String ?: ""
        model.noteStatusID = dashNoteselectionStatus.value as? String ?: ""
        return model
    }

    /**
     * Sends the loaded note, modified in place, as an update; this activity receives the result
     * callbacks.
     */
    @Synchronized
    private fun saveUpdateEntryClicked() {
        val model = collectAndValidate(noteModel)
        if (model != null) {
            showProgressDialog()
            DashboardNotesSyncUploadIntentService.startActionUpdate(applicationContext, model, this)
        }
    }

    /**
     * Starts from a fresh NoteModel and sends it as an insert.
     */
    @Synchronized
    private fun saveNewEntryClicked() {
        val model = collectAndValidate(null)
        if (model != null) {
            showProgressDialog()
            DashboardNotesSyncUploadIntentService.startActionInsert(applicationContext, model, this)
        }
    }

    /**
     * Connectivity observer: stores the state that onOptionsItemSelected checks and warns when the
     * device goes offline.
     */
    override fun update(observable: Observable, isConnected: Any) {
        isOnline = isConnected as Boolean
        if (!isOnline) run {
            Snackbar.make(findViewById(android.R.id.content), R.string.internet_offline_status, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * Defaults to true; onCreate sets it from the update permission when a notes security module
     * exists.
     */
    private var allowEdit = true
    /**
     * Created as a field initializer, so it binds to the thread that builds the activity, normally
     * the main thread; the service callbacks go through it to touch the UI. "msg_err" wins over
     * "msg" if both are present, and returning true marks the message handled.
     */
    var mHandler = Handler { msg ->
        if (myLoadingDialog != null) {
            if (myLoadingDialog!!.isShowing) {
                myLoadingDialog!!.dismiss()
            }
        }
        if (msg.data.getString("msg_err") != null) {
            showSavedDialog(msg.data.getString("msg_err"))
        } else if (msg.data.getString("msg") != null) {
            Toast.makeText(applicationContext, msg.data.getString("msg")!!, Toast.LENGTH_SHORT).show()
            finish()
        }
        true
    }

    /**
     * A new non-cancelable dialog is made for each save, so the user cannot interact with the form
     * until a callback dismisses it.
     */
    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(this)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage("Saving" + ".")
        myLoadingDialog!!.show()
    }

    /**
     * Packs the error text under "msg_err"; the handler branches on that key, not on what.
     */
    override fun onErrorOccurred(err: String) {
        val msg = mHandler.obtainMessage()
        msg.what = -1
        val b = Bundle()
        b.putString("msg_err", err)
        msg.data = b
        msg.sendToTarget()
    }

    /**
     * Packs the success text under "msg", which makes the handler toast and finish.
     */
    override fun onSucessOccurred(message: String) {
        val msg = mHandler.obtainMessage()
        msg.what = 1
        val b = Bundle()
        b.putString("msg", message)
        msg.data = b
        msg.sendToTarget()
    }

    /**
     * Fills the status dropdown from the downloaded list, keyed by status ID, with the status name
     * as label. The first status is preselected, and edit mode then re-binds the note so its own
     * status replaces that default. For example, with statuses A then B and a note saved as B, the
     * adapter first selects A and bindValueToView then selects B.
     */
    inner class NotesStatusListBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_NOTE_STATUS_DOWNLOAD_SUCCESS_ACTION") {
                if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS")) {
                    noteStatusModels = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? Array<NoteStatusModel>
                    val data = HashMap<Any, Any>()
                    val preSelKey: Any
                    // An empty or mistyped list leaves the dropdown unset, but edit mode still
                    // re-binds the note.
                    if (!noteStatusModels.isNullOrEmpty()) {
                        preSelKey = noteStatusModels!![0].noteStatus_ID
                        for (model in noteStatusModels!!) {
                            data[model.noteStatus_ID] = model.statusName
                        }
                        dashNoteselectionStatus.setAdapter(data, preSelKey)
                    }
                    if (mode.equals(MODE_EDIT, ignoreCase = true)) {
                        bindValueToView(noteModel!!)
                    }
                }
            }
        }
    }

    /**
     * MODE_VALUE is the intent extra key that carries one of the mode strings; onCreate handles
     * only the new and edit modes.
     */
    companion object {
        const val MODE_NEW = "new_mode"
        const val MODE_EDIT = "edit_mode"
        const val MODE_DETAIL = "detail_mode"
        const val MODE_VALUE = "notes_code_opening_mode_value"
    }
}
