/*
 * Edits or creates an HR journal entry. The launching intent supplies the entity id, edit mode,
 * journal model and source module, which are stored on a JournalEditViewModel. An observer copies
 * the model's fields into the selection views, and each selection listener writes the user's
 * choice back into that same JournalModel object. Saving validates the model, shows a blocking
 * progress dialog and calls pushEntity with PUT for Edit or POST for New. The activity finishes
 * when hasBeenUploaded emits true, and an emitted exception message closes the dialog and shows a
 * snackbar.
 */
package com.jalvovex.core.ui.hr.journals

import android.app.ProgressDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.jalvovex.core.R
import com.jalvovex.core.databinding.ActivityJournalEditBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.hr.journals.viewmodels.JournalEditViewModel
import com.jalvovex.core.ui.hr.models.JournalModel
import com.jalvovex.core.ui.hr.models.JournalStatusModel
import com.jalvovex.core.ui.hr.models.JournalTypeCompact
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class JournalEditActivity : AppCompatActivity() {
    /**
     * Stays null until the first save, when showProgressDialog creates it. Only the exception
     * observer dismisses it; on success the activity simply finishes.
     */
    private var myLoadingDialog: ProgressDialog? = null

    /**
     * ViewModelProviders scopes the view model to this activity, so the same instance, with its
     * model and mode, survives configuration changes. It is created on first access inside
     * onCreate.
     */
    private val editViewModel: JournalEditViewModel by lazy {
        ViewModelProviders.of(this).get(JournalEditViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityJournalEditBinding = DataBindingUtil.setContentView(this, R.layout.activity_journal_edit)
        val toolbar = findViewById<View>(com.bqecore.R.id.toolbar) as Toolbar
        val etHrIncidentEditNote: TextInputEditText = findViewById(R.id.etHrJournalEditNote)
        // The watcher receives the note's TextInputLayout and the required-field message, so the
        // note field can report its required state while the user types.
        etHrIncidentEditNote.addTextChangedListener(RequiredEditTextWatcher(findViewById(R.id.tilHrJournalEditNote), resources.getString(R.string.error_field_required)))
        setSupportActionBar(toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDefaultDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setSupportActionBar(toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDefaultDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Setting the lifecycle owner lets LiveData expressions in the layout update the bound
        // views while the activity is active.
        binding.lifecycleOwner = this
        binding.editModel = editViewModel
        setSupportActionBar(toolbar)
        // All extras must be copied into the view model before setJournalModel and the title and
        // required-field logic below read them.
        editViewModel.entity_ID = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
        // The safe cast leaves editMode null if the extra is missing or of another type. In that
        // case the title becomes "Add Journal", and pressing save does nothing because the when
        // falls into its else branch.
        editViewModel.editMode.value = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODE") as? Enums.EditMode
        editViewModel.journalModel.value = intent.getParcelableExtra<JournalModel>("com.jalvovex.core.ui.key_model")
        editViewModel.fromModule = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
        // The employee picker appears only when the screen is opened from the Journal module.
        // highlightRequiredFieldsOnStart uses the same check to decide whether the picker counts
        // as required.
        if (editViewModel.fromModule === Enums.ModuleNames.Journal) {
            findViewById<View>(R.id.employeeSelectionViewEmployee).setVisibility(View.VISIBLE)
        } else {
            findViewById<View>(R.id.employeeSelectionViewEmployee).setVisibility(View.GONE)
        }
        val selectionViewIncidentType: CoreSpinnerDialogView? = findViewById(R.id.selectionViewIncidentType)
        // The incident-type selector is given the entity id, the same value read from the KEY_GUID
        // extra.
        selectionViewIncidentType?.setpCEmployee_ID(editViewModel.entity_ID)
        // Runs each time journalModel gets a new value, for example the one assigned from the
        // intent above. The selection listeners below change fields on the existing object without
        // reassigning the value, so a user's pick does not trigger this observer again.
        editViewModel.journalModel.observe(this) { journalModel: JournalModel? ->
            if (journalModel != null) {
                findViewById<CoreSpinnerDialogView>(com.bqecore.R.id.selectionViewJournalType)
                        .setSelection(journalModel.journalType_ID, journalModel.journalTypeName)
                findViewById<CoreSpinnerDialogView>(com.bqecore.R.id.selectionViewJournalStatus)
                        .setSelection(journalModel.journalStatus_ID, journalModel.statusName)
                findViewById<CoreSpinnerDialogView>(com.bqecore.R.id.employeeSelectionViewReportedBy)
                        .setSelection(journalModel.reportedBy_ID, journalModel.reportedByID)
                findViewById<CoreSpinnerDialogView>(com.bqecore.R.id.employeeSelectionViewEmployee)
                        .setSelection(journalModel.employee_ID, journalModel.employeeId)
                // The model keeps the date as a core-formatted string. A null date clears the date
                // view instead of being parsed.
                val recordDate = journalModel.recordDate
                findViewById<CoreSpinnerDialogView>(com.bqecore.R.id.selectionViewJournalDate)
                        .setDate(if (recordDate == null) null else DateUtils.tryToParseCoreFormattedDate(recordDate))
            }
        }
        // The loading dialog cannot be cancelled, so it is dismissed first; otherwise the error
        // would be shown behind a dialog the user cannot close. LENGTH_INDEFINITE keeps the
        // message on screen until Dismiss is tapped.
        editViewModel.exception.observe(this) { exceptionMessage: String? ->
            if (exceptionMessage != null) {
                if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                    myLoadingDialog!!.dismiss()
                }
                val snackbar = Snackbar.make(findViewById(android.R.id.content),
                        exceptionMessage, Snackbar.LENGTH_INDEFINITE)
                snackbar.setAction("Dismiss") { snackbar.dismiss() }.show()
            }
        }
        editViewModel.hasBeenUploaded.observe(this) { aBoolean: Boolean? ->
            if (aBoolean!!) {
                finish()
            }
        }
        val employeeSelectionViewReportedBy: CoreSpinnerDialogView = findViewById(R.id.employeeSelectionViewReportedBy)
        // Stores both the displayed name and the key of the chosen reporter. When no model is
        // loaded yet, both writes are skipped.
        employeeSelectionViewReportedBy.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(keyGuid: String, selectedText: String, methodParameter: Any?) {
                if (editViewModel.journalModel.value != null) {
                    editViewModel.journalModel.value!!.reportedByID = selectedText
                }
                if (editViewModel.journalModel.value != null) {
                    editViewModel.journalModel.value!!.reportedBy_ID = keyGuid
                }
            }

            override fun OnNothingSelected(keyGuid: String?, selectedText: String?) {}
        })
        val selectionViewJournalType: CoreSpinnerDialogView = findViewById(R.id.selectionViewJournalType)
        selectionViewJournalType.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(keyGuid: String, selectedText: String, methodParameter: Any?) {
                // Only a JournalTypeCompact payload is used; a selection with any other payload
                // leaves the view and the model unchanged. The view is reset with the payload's
                // own id and name, so the label always matches what is stored.
                if (methodParameter is JournalTypeCompact) {
                    findViewById<CoreSpinnerDialogView>(R.id.selectionViewJournalType)!!.setSelection(methodParameter.journalType_ID, methodParameter.journalTypeName)
                    editViewModel.journalModel.value!!.journalType_ID = methodParameter.journalType_ID
                    editViewModel.journalModel.value!!.journalTypeName = methodParameter.journalTypeName
                }
            }

            override fun OnNothingSelected(keyGuid: String?, selectedText: String?) {}
        })
        val selectionViewJournalStatus: CoreSpinnerDialogView = findViewById(R.id.selectionViewJournalStatus)
        selectionViewJournalStatus.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(keyGuid: String, selectedText: String, methodParameter: Any?) {
                // Handles status the same way as the type listener, but only accepts a
                // JournalStatusModel payload.
                if (methodParameter is JournalStatusModel) {
                    findViewById<CoreSpinnerDialogView>(R.id.selectionViewJournalStatus)!!.setSelection(methodParameter.journalStatus_ID, methodParameter.statusName)
                    editViewModel.journalModel.value!!.journalStatus_ID = methodParameter.journalStatus_ID
                    editViewModel.journalModel.value!!.statusName = methodParameter.statusName
                }
            }

            override fun OnNothingSelected(keyGuid: String?, selectedText: String?) {}
        })
        val selectionViewJournalDate: CoreSpinnerDialogView = findViewById(R.id.selectionViewJournalDate)
        selectionViewJournalDate.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(keyGuid: String, selectedText: String, methodParameter: Any?) {
                // An empty key means the date was cleared
                if (keyGuid != "") {
                    if (editViewModel.journalModel.value != null) {
                        // The key is parsed and then printed again in the core format, so
                        // recordDate keeps the string form that the journalModel observer parses
                        // back into a date.
                        editViewModel.journalModel.value!!.recordDate =
                                DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(keyGuid))
                    }
                } else if (editViewModel.journalModel.value != null) {
                    editViewModel.journalModel.value!!.recordDate = null
                }
            }

            override fun OnNothingSelected(keyGuid: String?, selectedText: String?) {}
        })
        val employeeSelectionViewEmployee: CoreSpinnerDialogView = findViewById(R.id.employeeSelectionViewEmployee)
        employeeSelectionViewEmployee.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(keyGuid: String, selectedText: String, methodParameter: Any?) {
                // Works like the reporter listener: the picker's text goes to employeeId and its
                // key goes to employee_ID.
                if (editViewModel.journalModel.value != null) {
                    editViewModel.journalModel.value!!.employeeId = selectedText
                }
                if (editViewModel.journalModel.value != null) {
                    editViewModel.journalModel.value!!.employee_ID = keyGuid
                }
            }

            override fun OnNothingSelected(keyGuid: String?, selectedText: String?) {}
        })
        // This call follows the intent assignments and listener setup, so the view model already
        // knows the entity id, mode and module.
        editViewModel.setJournalModel(applicationContext)
        // In New mode the note's required error is shown at once, rather than waiting for the text
        // watcher to react to typing.
        if (editViewModel.editMode.value === Enums.EditMode.Edit) {
            supportActionBar!!.title = "Edit Journal"
        } else {
            supportActionBar!!.title = "Add Journal"
            findViewById<TextInputLayout>(R.id.tilHrJournalEditNote).isErrorEnabled = true
            findViewById<TextInputLayout>(R.id.tilHrJournalEditNote).error = resources.getString(R.string.error_field_required)
        }
        highlightRequiredFieldsOnStart()
    }

    /**
     * Gathers the selection views that must be filled in and passes them to UIutils to flag as
     * required when the screen opens. The employee view is included only for the Journal module,
     * which matches its visibility in onCreate.
     */
    private fun highlightRequiredFieldsOnStart() {
        val listviews = ArrayList<Any>()
        listviews.add(findViewById<CoreSpinnerDialogView>(R.id.selectionViewJournalStatus)!!)
        listviews.add(findViewById<CoreSpinnerDialogView>(R.id.employeeSelectionViewReportedBy)!!)
        listviews.add(findViewById<CoreSpinnerDialogView>(R.id.selectionViewJournalType)!!)
        listviews.add(findViewById<CoreSpinnerDialogView>(R.id.selectionViewJournalType)!!)
        listviews.add(findViewById<CoreSpinnerDialogView>(R.id.selectionViewJournalDate)!!)
        if (editViewModel.fromModule === Enums.ModuleNames.Journal) {
            listviews.add(findViewById<CoreSpinnerDialogView>(R.id.employeeSelectionViewEmployee)!!)
        }
        UIutils.showStaticInitialRequiredError(UIutils.buildRequiredFieldsArrayList(listviews), applicationContext)
    }

    /**
     * Returning true makes the inflated save menu visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.project_activity_save_menu, menu)
        return true
    }

    /**
     * Home closes the screen without saving. Save picks the HTTP verb from editMode: Edit sends
     * PUT, New sends POST. If there is no connection, an offline snackbar is shown and nothing is
     * sent. If validate fails, nothing happens here and no dialog appears.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home ) {
            finish()
            return true
        } else if (id == R.id.project_save_menu_item) {
            when (editViewModel.editMode.value) {
                Enums.EditMode.Edit ->                     //if info is edited, call service
                    if (Utils.isInternetAvailablity(applicationContext)) {
                        if (editViewModel.validate()) {
                            showProgressDialog("Updating")
                            editViewModel.pushEntity(applicationContext, Enums.HttpVerb.Put)
                        }
                    } else UIutils.snackBarOfflineMessage(applicationContext, findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit)
                Enums.EditMode.New ->
                    if (Utils.isInternetAvailablity(applicationContext)) {
                        if (editViewModel.validate()) {
                            showProgressDialog("Saving")
                            editViewModel.pushEntity(applicationContext, Enums.HttpVerb.Post)
                        }
                    } else UIutils.snackBarOfflineMessage(applicationContext, findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit)

                else -> {}
            }
            return false
        }
        return false
    }

    /**
     * Each save creates a new dialog and replaces the stored reference. Because it cannot be
     * cancelled, it blocks the screen until the exception observer dismisses it or the activity
     * finishes after a successful upload.
     */
    private fun showProgressDialog(message: String) {
        myLoadingDialog = ProgressDialog(this)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage(message)
        myLoadingDialog!!.show()
    }
}
