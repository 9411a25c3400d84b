/*
 * Shows a form for adding or editing a note and hands the result to NotesSyncUploadIntentService
 * for upload. onCreate reads the mode, entry type and parent record extras, binds the views, loads
 * the stored note in edit mode and applies the update permission. When the entry type is the CRM
 * activities code, the note type picker is swapped for a CRM type picker and a CRM record picker.
 * The save menu item goes through collectAndValidate and then saveNewEntryClicked or
 * saveUpdateEntryClicked, which start the service with this activity as its listener. The
 * service's success or error callbacks are passed through mHandler, which closes the progress
 * dialog and then either finishes the activity or shows an error dialog.
 */
package com.jalvovex.core.ui.notes

import android.app.ProgressDialog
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

import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.model.auxilary.NoteModel
import com.jalvovex.core.model.security.Module
import com.jalvovex.core.poseidon.storage.crud.NoteCRUD
import com.jalvovex.core.poseidon.sync.uploadsync.NotesSyncUploadIntentService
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
 * Acts as both error and success listener for the upload service. The network state field
 * isOnline, inherited from the parent class, decides whether the options menu may save.
 */
class NoteDetailEditActivity : InternetProximityAwareAppCompatActivity(),
    NotesSyncUploadIntentService.OnErrorListener, NotesSyncUploadIntentService.OnSucessListener {

    /**
     * Built once in onCreate and reused by showSavedDialog, so it must not be used before onCreate
     * has run.
     */
    private lateinit var dialogBuilder: MaterialAlertDialogBuilder

    companion object{
        /**
         * MODE_VALUE is the intent extra key that holds one of the mode strings below; onCreate
         * sets up the form for MODE_EDIT and MODE_NEW.
         */
        const val MODE_VALUE = "notes_code_opening_mode_value"
        const val MODE_DETAIL = "detail_mode"
        const val MODE_EDIT = "edit_mode"
        const val MODE_NEW = "new_mode"
    }

    private var toolbar: Toolbar? = null
    private var tilDesc: TextInputLayout? = null
    private var etDescription: EditText? = null
    private var tvCreatedBy: TextView? = null
    private var selectionDate: CoreSpinnerDialogView? = null
    private var selectionReportedBy: CoreSpinnerDialogView? = null
    private var selectionNoteType: CoreSpinnerDialogView? = null
    private lateinit var selectionViewCRMType: CoreSpinnerDialogView
    private lateinit var selectionViewLeadsCompact: CoreSpinnerDialogView

    /**
     * In edit mode this is the stored note loaded in onCreate, and collectAndValidate writes form
     * values straight into this same object.
     */
    private var noteModel: NoteModel? = null
    private var parent_entity_id: String? = null
    private var entity_id: String? = null
    private var entrtyType: Int? = null
    private var mode: String = ""
    /**
     * Set to true once the user picks a date in the date picker; collectAndValidate then formats
     * noteDate with a different formatter.
     */
    private var shortDate: Boolean = false

    private var myLoadingDialog: ProgressDialog? = null
    var accountAccessor: LocalAccountAccessor? = null
    var notesSecurityModule: Module? = Module()
    /**
     * Defaults to true and is replaced by the security module's update permission. In edit mode a
     * false value disables the form and makes the save item do nothing.
     */
    private var allowEdit = true

    /**
     * Runs the service callbacks on the thread that created the handler. Each message carries a
     * Bundle with either "msg_err" or "msg"; the error key is checked first. An error opens a
     * dialog that finishes the activity when OK is pressed, while success shows a toast and
     * finishes right away.
     */
    var mHandler = Handler { msg ->
        myLoadingDialog?.let {
            // Dismisses the dialog from showProgressDialog, if it is still showing, before either
            // outcome is handled.
            if(it.isShowing) myLoadingDialog!!.dismiss()
        }
        if(msg.data.getString("msg_err") != null){
            showSavedDialog(msg.data.getString("msg_err"))
        }else if(msg.data.getString("msg") != null){
            Toast.makeText(applicationContext, msg.data.getString("msg")!!, Toast.LENGTH_SHORT).show()
            finish()
        }
        // Returning true marks the message as handled by this callback.
        true
    }

    private fun showSavedDialog(message: String?) {
        // The dialog cannot be cancelled, so the only way out is OK, which closes the activity
        // even after a failed save.
        dialogBuilder.setMessage(message)
            .setNegativeButton("OK")
            { dialog, id ->
                //if this button is clicked, close
                // current activity
                finish()
            }
            .setCancelable(false)
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.notes_activity_note_detail_edit)

        // Concatenating with "" turns a missing mode extra into the text "null", which matches no
        // mode. The !! throws if the intent has no extras at all.
        mode = "" + this.intent.extras!!.get(MODE_VALUE)

        // mode is already set at this point, and initViews relies on it to decide whether required
        // fields get highlighted.
        initViews()
        notesSecurityModule = DashBoard.securityModuleModel.notesSecurityModule
        // If the dashboard supplies no notes module, allowEdit keeps its default of true.
        if (notesSecurityModule != null) {
            allowEdit = notesSecurityModule!!.allow_Update.isAccessible
        }
        dialogBuilder = MaterialAlertDialogBuilder(this)
        accountAccessor = LocalAccountAccessor(this)

        // The entry type is read only after initViews has run, so it is still null while initViews
        // works.
        if (intent.extras!!.containsKey("com.jalvovex.core.ui.key_entrytype")) {
            entrtyType = intent.extras!!.getInt("com.jalvovex.core.ui.key_entrytype")
        }

        toolbar = findViewById<View>(com.bqecore.R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDefaultDisplayHomeAsUpEnabled(true)

        parent_entity_id = intent.getStringExtra("com.jalvovex.core.ui.key_parent_guid")
        entity_id = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")


        // Edit mode loads the note by entity_id and fills the form. "Created by" is set to the
        // signed-in user, and the reported-by picker is locked and loses its drop-down icon.
        if (mode == MODE_EDIT) {
            if(!allowEdit) {
                // disable all views in the content view
                val constraintLayout = findViewById<View>(R.id.include) as ViewGroup
                // Without update permission, every view under the included layout is disabled and
                // an indefinite snackbar explains why, but the form is still filled in below.
                UIutils.disableEnableContentView(constraintLayout, false)
                Snackbar.make(findViewById(android.R.id.content), "You don't have enough permission to update.", Snackbar.LENGTH_INDEFINITE).show()
            }
            // Edit mode
            supportActionBar!!.title = "Edit Note"
            noteModel = NoteCRUD.get(this, entity_id)
            // bindValueToView dereferences the model with !!, so NoteCRUD.get must find the note
            // for entity_id, otherwise this throws.
            bindValueToView(noteModel)
            tvCreatedBy!!.tag = accountAccessor!!.currentAccount!!.empId
            tvCreatedBy!!.text = accountAccessor!!.currentAccount!!.userFullName

            // disable reported by field
            selectionReportedBy!!.disable()
            selectionReportedBy!!.coreSpinnerEditText!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } else if (mode == MODE_NEW) {
            // New mode
            supportActionBar!!.title = "Add Note"
            tvCreatedBy!!.tag = accountAccessor!!.currentAccount!!.empId
            tvCreatedBy!!.text = accountAccessor!!.currentAccount!!.userFullName
            // A new note starts with the current time as its date, and the signed-in user is
            // preselected as reporter.
            selectionDate!!.date = DateTime()

            // Select reporter by default
            val currentUser = accountAccessor!!.currentAccount
            selectionReportedBy!!.setSelection(currentUser!!.empId, currentUser.userFullName)
        }
        /**
         * Tag the reported-by picker with the Notes module
         */
        selectionReportedBy!!.setFromModule(Enums.ModuleNames.Notes)

        // Shows the required-field error on the description layout as its text changes.
        etDescription!!.addTextChangedListener(RequiredEditTextWatcher(tilDesc, resources.getString(R.string.error_field_required)))

        // remember that the user picked a date explicitly
        selectionDate?.setOnItemSelectedListener(object: CoreSpinnerDialogView.OnItemSelectedListener{
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                shortDate = true
            }

            override fun OnNothingSelected(key: String, value: String) {
                //do nothing here
            }
        })

        // CRM type and record pickers replace the note type for CRM activities
        if (entrtyType != null && entrtyType == Enums.ModuleNames.AllCrmActivities.code) {
            selectionViewCRMType.visibility = View.VISIBLE
            selectionViewLeadsCompact.visibility = View.VISIBLE
            selectionNoteType?.visibility = View.GONE
        }
        // When editing a CRM note, both CRM pickers are locked to the stored values. If the note
        // has no owner name, the pickers are hidden as well.
        if (mode == MODE_EDIT && entrtyType != null && entrtyType == Enums.ModuleNames.AllCrmActivities.code) {
            selectionViewCRMType.disable()
            selectionViewLeadsCompact.disable()
            // hide the pickers when the note is not linked to a record
            if (noteModel == null || noteModel?.ownerID.isNullOrBlank()) {
                selectionViewCRMType.visibility = View.GONE
                selectionViewLeadsCompact.visibility = View.GONE
            }
        }
        selectionViewCRMType.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener{
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                // The picked key is parsed as a module code, so a key that is not a number throws.
                // Each listed code changes the record picker's type and hints. For example,
                // picking the Prospect code makes the record picker list prospects with the hint
                // "Choose Prospect", and codes not listed leave it as it was.
                when (key.toInt()) {
                    Enums.ModuleNames.Lead.code -> {
                        this@NoteDetailEditActivity.selectionViewLeadsCompact.setUiType(Enums.CoreSpinnerType.TypeLead)
                        this@NoteDetailEditActivity.selectionViewLeadsCompact.setDefaultHint("Lead")
                        this@NoteDetailEditActivity.selectionViewLeadsCompact.setHint("Choose Lead")
                    }
                    Enums.ModuleNames.Prospect.code -> {
                        this@NoteDetailEditActivity.selectionViewLeadsCompact.setUiType(Enums.CoreSpinnerType.TypeProspect)
                        this@NoteDetailEditActivity.selectionViewLeadsCompact.setDefaultHint("Prospect")
                        this@NoteDetailEditActivity.selectionViewLeadsCompact.setHint("Choose Prospect")
                    }
                    Enums.ModuleNames.Opportunity.code -> {
                        this@NoteDetailEditActivity.selectionViewLeadsCompact.setUiType(Enums.CoreSpinnerType.TypeOpportunity)
                        this@NoteDetailEditActivity.selectionViewLeadsCompact.setDefaultHint("Opportunity")
                        this@NoteDetailEditActivity.selectionViewLeadsCompact.setHint("Choose Opportunity")
                    }
                    Enums.ModuleNames.Proposal.code -> {
                        this@NoteDetailEditActivity.selectionViewLeadsCompact.setUiType(Enums.CoreSpinnerType.TypeProposal)
                        this@NoteDetailEditActivity.selectionViewLeadsCompact.setDefaultHint("Proposal")
                        this@NoteDetailEditActivity.selectionViewLeadsCompact.setHint("Choose Proposal")
                    }
                    Enums.ModuleNames.Campaign.code -> {
                        this@NoteDetailEditActivity.selectionViewLeadsCompact.setUiType(Enums.CoreSpinnerType.TypeCampaign)
                        this@NoteDetailEditActivity.selectionViewLeadsCompact.setDefaultHint("Campaign")
                        this@NoteDetailEditActivity.selectionViewLeadsCompact.setHint("Choose Campaign")
                    }
                    Enums.ModuleNames.Quote.code -> {
                        this@NoteDetailEditActivity.selectionViewLeadsCompact.setUiType(Enums.CoreSpinnerType.TypeQuotes)
                        this@NoteDetailEditActivity.selectionViewLeadsCompact.setDefaultHint("Quote")
                        this@NoteDetailEditActivity.selectionViewLeadsCompact.setHint("Choose Quote")
                    }
                    Enums.ModuleNames.SalesGoal.code -> {
                        this@NoteDetailEditActivity.selectionViewLeadsCompact.setUiType(Enums.CoreSpinnerType.TypeSalesGoal)
                        this@NoteDetailEditActivity.selectionViewLeadsCompact.setDefaultHint("Sales Goal")
                        this@NoteDetailEditActivity.selectionViewLeadsCompact.setHint("Choose Sales Goal")
                    }
                }
            }

            override fun OnNothingSelected(key: String, value: String) {
                //do nothing here
            }


        })
        selectionViewLeadsCompact.setOnItemSelectedListener(object: CoreSpinnerDialogView.OnItemSelectedListener{
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                //do nothing here
            }

            override fun OnNothingSelected(key: String, value: String) {
                //do nothing here
            }
        })
    }

    /**
     * Looks up every form view once; the later code uses !! on the nullable ones on the assumption
     * that the layout contains them all.
     */
    private fun initViews() {
        toolbar = findViewById<View>(com.bqecore.R.id.toolbar) as Toolbar
        tilDesc = findViewById<View>(R.id.textInputLayoutNoteDescription) as TextInputLayout
        etDescription = findViewById<View>(R.id.editTextNoteDetailDescription) as EditText
        tvCreatedBy = findViewById<View>(R.id.textViewNoteDetailCreatedBy) as TextView
        selectionDate = findViewById<View>(R.id.datePickerNotesEditDate) as CoreSpinnerDialogView
        selectionReportedBy = findViewById<View>(R.id.selectionViewNotesEditRecordedBy) as CoreSpinnerDialogView
        selectionNoteType = findViewById<View>(R.id.selectionViewNotesEditNoteType) as CoreSpinnerDialogView
        selectionViewCRMType = findViewById<View>(com.bqecore.R.id.selectionViewCRMType) as CoreSpinnerDialogView
        selectionViewLeadsCompact = findViewById<View>(com.bqecore.R.id.selectionViewLeadsCompact) as CoreSpinnerDialogView

        highlightRequiredFieldsOnStart()
    }

    /**
     * Marks the required fields as errors as soon as a new-note form opens. It is called from
     * initViews before onCreate reads the entry type, so entrtyType is null here and the note type
     * picker is added to the list. The description is passed as a map from its layout to its edit
     * text.
     */
    private fun highlightRequiredFieldsOnStart() {
        if(mode == MODE_NEW){
            val requiredFields: ArrayList<Any?> = ArrayList()

            val descriptionField = hashMapOf<Any?, Any?>(tilDesc to etDescription)
            if (entrtyType == null || entrtyType != Enums.ModuleNames.AllCrmActivities.code)
                requiredFields.add(selectionNoteType)
            requiredFields.add(descriptionField)

            val requiredQueue = UIutils.buildRequiredFieldsArrayList(requiredFields)
            UIutils.showStaticInitialRequiredError(requiredQueue, applicationContext)
        }
    }

    /**
     * Fills the form from a stored note, converting the HTML description to plain text. The model
     * must not be null.
     */
    private fun bindValueToView(noteModel: NoteModel?) {
        //Prefill and initialize form
        etDescription!!.setText(if (noteModel!!.notes1 != null) UIutils.convertHtmlToText(noteModel.notes1) else "")
        if (noteModel.noteDate != null) {
            // use whichever parse gives the later day of month
            val shortDate = DateUtils.tryToParseCoreFormattedUTCDateToLocalDate(noteModel.noteDate)
            val longDate = DateUtils.tryToParseCoreFormattedDate(noteModel.noteDate)

            // The stored date is parsed two ways and the one with the greater day of month is
            // shown. For example, if the UTC-to-local parse gives day 14 and the plain parse gives
            // day 15, the plain parse is used.
            if (shortDate.dayOfMonth > longDate.dayOfMonth) {
                selectionDate!!.date = DateUtils.tryToParseCoreFormattedUTCDateToLocalDate(noteModel.noteDate)
            } else {
                selectionDate!!.date = DateUtils.tryToParseCoreFormattedDate(noteModel.noteDate)
            }
        }
        selectionReportedBy!!.setSelection(noteModel.reportedBy_ID, noteModel.reportedByID)
        selectionNoteType!!.setSelection(noteModel.noteCategory_ID, noteModel.noteCategoryID)
        // ownerType is turned into its string form so it matches the module code keys that the CRM
        // type picker listener parses back with toInt.
        selectionViewCRMType.setSelection(noteModel.ownerType.toString(), noteModel.ownerTypeLabel)
        selectionViewLeadsCompact.setSelection(noteModel.owner_ID, noteModel.ownerID)
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.note_detail_save_menu, menu)
        return true
    }

    /**
     * Nothing is handled while offline, not even the home button; only the offline snackbar is
     * shown. When online, home pops the whole back stack and finishes. Save runs for MODE_NEW, and
     * for MODE_EDIT only when allowEdit is true. The mode strings are compared ignoring case. All
     * paths after home return false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (isOnline) {
            when (item.itemId) {
                android.R.id.home -> {
                    supportFragmentManager.popBackStack(
                        FragmentManager.POP_BACK_STACK_INCLUSIVE,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                    finish()
                    return true
                }
            }
            if (mode.equals(MODE_NEW, ignoreCase = true)) {
                if (item.itemId == R.id.note_detail_save_menu_item) {
                    // Save data for new note
                    saveNewEntryClicked()
                }
            } else if (mode.equals(MODE_EDIT, ignoreCase = true)) {
                if (item.itemId == R.id.note_detail_save_menu_item &&allowEdit) {
                    // Save updated note
                    saveUpdateEntryClicked()
                }
            }
        } else {
            UIutils.snackBarOfflineMessage(applicationContext, findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit)
        }
        return false
    }

    /**
     * Copies the form into historyModel, or into a new NoteModel when it is null, and returns it.
     * It returns null as soon as one check fails, after putting an error on that field and giving
     * it focus. Fields written before the failing check stay written on the passed model.
     */
    private fun collectAndValidate(historyModel: NoteModel?): NoteModel? {
        val accountAccessor = LocalAccountAccessor(this)
        var noteModel = historyModel ?: NoteModel()

        // The description must contain something other than characters up to the space character.
        // For example, "   " fails and goes to the Required error below.
        if(!TextUtils.isEmpty(etDescription!!.text) && etDescription!!.text!=null &&
            !etDescription!!.text.toString().trim { it <= ' ' }.equals("",ignoreCase = true)) {
            // Description
            noteModel.notes1 = etDescription!!.text.toString()
            // Reported By
            if (mode == MODE_NEW) {
                // These values for a new note are overwritten a few lines below by the reported-by
                // picker's selection, which the new-note path of onCreate has set to this same
                // user.
                noteModel.reportedBy_ID = accountAccessor.currentAccount!!.empId
                noteModel.reportedByID = accountAccessor.currentAccount!!.userFullName
            }
            // Date
            if (shortDate) {
                noteModel.noteDate = DateUtils.printAsCoreFormattedString(DateTime(selectionDate!!.date))
            } else {
                noteModel.noteDate = DateUtils.galaxyFormatterWithSSSWithUTC.print(selectionDate!!.date)
            }
            // Created By
            noteModel.setCreatedBy_ID(tvCreatedBy!!.tag.toString())

            // Validate Reported By
            if (selectionReportedBy!!.guid != null) {
                noteModel.reportedByID = selectionReportedBy!!.name
                noteModel.reportedBy_ID = selectionReportedBy!!.guid
            } else {
                selectionReportedBy!!.setError("Required")
                selectionReportedBy!!.requestFocus()
                return null
            }

            // Note type
            if (entrtyType == null || entrtyType != Enums.ModuleNames.AllCrmActivities.code) {
                // validate NoteType
                if (selectionNoteType!!.guid != null) {
                    noteModel.setNoteCategoryID(selectionNoteType!!.name)
                    noteModel.setNoteCategory_ID(selectionNoteType!!.guid)
                } else {
                    selectionNoteType!!.setError("Required")
                    selectionNoteType!!.requestFocus()
                    return null
                }
            } else {
                // validate CRM Type
                if (selectionViewCRMType.guid != null) {
                    // The CRM type picker's guid holds the module code chosen by the user, so it
                    // is stored as an integer owner type.
                    noteModel.ownerType = selectionViewCRMType.guid!!.toInt()
                } else {
                    if (mode == MODE_NEW) {
                        selectionViewCRMType.setError("Required")
                        selectionViewCRMType.requestFocus()
                        return null
                    }
                }

                // validate CRM Record
                if (selectionViewLeadsCompact.guid != null) {
                    noteModel.owner_ID = selectionViewLeadsCompact.guid
                    noteModel.ownerID = selectionViewLeadsCompact.name
                } else {
                    if (mode == MODE_NEW) {
                        selectionViewLeadsCompact.setError("Required")
                        selectionViewLeadsCompact.requestFocus()
                        return null
                    }
                }
            }
        } else{
            tilDesc!!.isErrorEnabled = true
            tilDesc!!.error = "Required"
            etDescription!!.requestFocus()
            return null
        }
        return noteModel
    }

    /**
     * Synchronized on the activity. The progress dialog is shown before the service starts and is
     * closed by mHandler when a callback arrives. Non-CRM notes get the parent record as owner,
     * and get the entry type as owner type only when it is present, replacing any owner the stored
     * note had.
     */
    @Synchronized
    private fun saveUpdateEntryClicked() {
        val temp = collectAndValidate(noteModel)
        if (temp != null) {
            showProgressDialog()
            if (entrtyType == null || entrtyType != Enums.ModuleNames.AllCrmActivities.code) {
                // Non-CRM notes are owned by the parent record passed in the extras. The owner
                // type is set from entrtyType only when it is present.
                temp.owner_ID = linkedRecord_IDForThis
                entrtyType?.let { temp.ownerType = it }
            }
            // This activity is passed as the listener, so the service's result comes back through
            // onErrorOccurred or onSucessOccurred.
            NotesSyncUploadIntentService.startActionUpdate(this.applicationContext, temp, this)
        }
    }

    @Synchronized
    private fun saveNewEntryClicked() {
        val temp = collectAndValidate(null)
        if (temp != null) {
            showProgressDialog()
            if (entrtyType == null || entrtyType != Enums.ModuleNames.AllCrmActivities.code) {
                temp.owner_ID = linkedRecord_IDForThis
                entrtyType?.let { temp.ownerType = it }
            }
            NotesSyncUploadIntentService.startActionInsert(this.applicationContext, temp, this)
        }
    }

    private val linkedRecord_IDForThis: String
        /**
         * Reads the same parent guid extra as parent_entity_id. A missing key gives the text
         * "null", and the !! throws if the intent has no extras.
         */
        private get() = "" + intent.extras!!.get("com.jalvovex.core.ui.key_parent_guid")

    /**
     * Receives network state changes; arg must be a Boolean. It keeps isOnline up to date for
     * onOptionsItemSelected and shows a short snackbar when the device goes offline.
     */
    override fun update(observable: Observable, arg: Any) {
        isOnline = arg as Boolean
        if (!isOnline) {
            // offline status
            Snackbar.make(findViewById(android.R.id.content), R.string.internet_offline_status, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun showProgressDialog() {
        // Each call creates a new dialog and replaces the reference. It cannot be cancelled, so
        // only mHandler can close it.
        myLoadingDialog = ProgressDialog(this)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage("Saving.")
        myLoadingDialog!!.show()
    }

    /**
     * Passes the error text to mHandler as "msg_err". The what value is set but mHandler never
     * reads it.
     */
    override fun onErrorOccurred(err: String) {
        var m = mHandler.obtainMessage()
        m.what = -1
        val b = Bundle()
        b.putString("msg_err", err)
        m.data = b
        m.sendToTarget()
    }

    /**
     * Passes the success text to mHandler as "msg", which leads to a toast and finish.
     */
    override fun onSucessOccurred(message: String) {
        var m = mHandler.obtainMessage()
        m.what = 1
        val b = Bundle()
        b.putString("msg", message)
        m.data = b
        m.sendToTarget()
    }
}
