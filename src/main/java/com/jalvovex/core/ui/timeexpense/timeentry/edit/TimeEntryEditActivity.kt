/*
 * Builds a form for one time entry, fills it from a source that depends on the mode, saves it
 * through an upload service, and then waits for that service's broadcast. onCreate picks the mode
 * and fills model, and bindModelToViews copies the model into the views. save runs
 * collectAndValidate, which writes the form back into the same model, and then starts an insert or
 * an update. The receiver registered in onPostCreate and removed in onDestroy closes the progress
 * dialog, finishes on success or after a notification, and rebinds the form when a fetched entry
 * arrives.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.edit

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.R
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.setting.GlobalSettingsUtils
import com.jalvovex.core.global.setting.timeexpense.TimeExpenseSettingConstants
import com.jalvovex.core.databinding.TeActivityTimeentryEditBinding
import com.jalvovex.core.databinding.TeContentTimeEntryEditViewBinding
import com.jalvovex.core.model.TimeEntryModel
import com.jalvovex.core.model.ToDoModel
import com.jalvovex.core.poseidon.storage.crud.TimeEntryCRUD
import com.jalvovex.core.poseidon.sync.pagedsync.TimeEntrySingleSyncIntentService
import com.jalvovex.core.poseidon.sync.uploadsync.TimeEntrySyncUploadIntentService
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.movement.visits.VisitModel
import com.jalvovex.core.ui.timeexpense.timeentry.TimeEntryActivity
import com.jalvovex.core.ui.todo.adapter.TodoListAdapter
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.joda.time.DateTime

/**
 * Adds or edits one time entry. The entry comes from the launching intent (a model to prefill, or
 * the guid of a stored entry) and is saved through TimeEntrySyncUploadIntentService, which posts
 * it or keeps it for a later upload; the screen closes on its result broadcast.
 */
class TimeEntryEditActivity : AppCompatActivity() {

    private lateinit var activityBinding: TeActivityTimeentryEditBinding
    private lateinit var binding: TeContentTimeEntryEditViewBinding
    /**
     * Null until onCreate, then the extra's mode, or New.
     */
    private var mode: TimeEntryActivity.Mode? = null
    private var entity_id: String? = null
    /**
     * Starts empty and is replaced or filled by onCreate; save writes the form into this same
     * object.
     */
    private var model: TimeEntryModel = TimeEntryModel()
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Read once in onCreate; true lets a zero-hour entry pass validation.
     */
    private var allowZeroHours: Boolean = false
    private val timeEntryEditBroadcastReceiver: BroadcastReceiver = TimeEntryEditBroadcastReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityBinding = TeActivityTimeentryEditBinding.inflate(layoutInflater)
        setContentView(activityBinding.root)
        // The content is inflated straight into the activity root with attach set to true, so it
        // needs no setContentView of its own.
        binding = TeContentTimeEntryEditViewBinding.inflate(layoutInflater, activityBinding.root as ViewGroup, true)
        setSupportActionBar(activityBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing extra, or one of another type, falls back to New, which reaches the else
        // branch below.
        mode = intent.getSerializableExtra("mode") as? TimeEntryActivity.Mode ?: TimeEntryActivity.Mode.New
        entity_id = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
        allowZeroHours = GlobalSettingsUtils.getSetting(applicationContext, "pref_time_expense_setting",
            "AllowZeroHourTimeEntry", TimeExpenseSettingConstants.DEAFULT_ALLOW_ZERO_HOUR_TIMEENTRY)
        val accountAccessor = LocalAccountAccessor(applicationContext)
        // Scopes the project picker to the signed-in employee; with no current account, null is
        // passed.
        binding.coreSpinnerDialogProject.setpCEmployee_ID(accountAccessor.currentAccount?.empId)
        binding.coreSpinnerDialogProject.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String?, value: String?, any: Any?) {
                // The activity picker is scoped to the chosen project.
                binding.selectionViewTimeEntryEditActivity.setProjectControl_Id(key)
            }

            override fun OnNothingSelected(key: String?, value: String?) {}
        })
        // Both buttons run the same save.
        binding.btnSaveTE.setOnClickListener { save() }
        binding.btnSaveSubmit.setOnClickListener { save() }

        when (mode) {
            TimeEntryActivity.Mode.Edit -> {
                supportActionBar?.title = "Edit Time Entry"
                val stored = TimeEntryCRUD.get(applicationContext, entity_id)
                // With no stored entry and either no id or no connection, the form stays empty
                // except for today's date, which is set below.
                if (stored != null) {
                    model = stored
                    bindModelToViews(model)
                } else if (entity_id != null && Utils.isInternetAvailablity(applicationContext)) {
                    // Not stored on the device yet: fetch it, the download broadcast binds it.
                    showProgressDialog("Loading Time Entry")
                    TimeEntrySingleSyncIntentService.startActionGet(applicationContext, entity_id, false)
                }
            }
            TimeEntryActivity.Mode.Visit -> {
                val visit = intent.getParcelableExtra<VisitModel>("com.jalvovex.core.ui.key_model")
                model.setProject_ID(visit?.defaultProject_Id)
                model.setDisplayProject(visit?.defaultProjectId)
                model.setActivity_ID(visit?.defaultItem_Id)
                model.setActivityID(visit?.defaultItemId)
                model.setDescription(visit?.shortAddress)
                // Hours come from a separate string extra, not from the visit.
                model.setActualHours(intent.getStringExtra("com.jalvovex.core.ui.KEY_VALUE"))
                // the visit keeps its arrival in millis (as the geofence tracker stores it)
                model.setDate(visit?.arrivalDatetime?.toLongOrNull()?.let { DateUtils.printAsCoreFormattedString(DateTime(it)) })
                // When the arrival is missing or not a number, the date stays null and the check
                // after the when sets today.
                bindModelToViews(model)
            }
            TimeEntryActivity.Mode.ToDo -> {
                val toDo = intent.getParcelableExtra<ToDoModel>("com.jalvovex.core.ui.key_model")
                model.setDescription(toDo?.notes)
                bindModelToViews(model)
            }
            TimeEntryActivity.Mode.TimeCard, TimeEntryActivity.Mode.Event -> {
                // Without a model extra, the empty model is bound instead.
                intent.getParcelableExtra<TimeEntryModel>("com.jalvovex.core.ui.key_model")?.let { model = it }
                bindModelToViews(model)
            }
            else -> {
                // Any other mode, New included, takes only a description, from the to-do
                // description extra.
                model.setDescription(intent.getStringExtra(TodoListAdapter.DESCRIPTION_TODO))
                bindModelToViews(model)
            }
        }
        // Only a model without a date gets today; in the fetch case, today shows until the
        // downloaded entry is bound.
        if (model.getDate() == null) {
            binding.selectionViewTimeEntryEditDate.date = DateTime.now()
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val actions = arrayListOf(
            TimeEntrySyncUploadIntentService.BROADCAST_TIMEENTRY_NOTIFICATION,
            TimeEntrySyncUploadIntentService.BROADCAST_TIMEENTRY_INSERT_UPDATE_SUCCESS,
            TimeEntrySyncUploadIntentService.BROADCAST_TIMEENTRY_INSERT_UPDATE_FAILURE,
            TimeEntrySingleSyncIntentService.BROADCAST_SIGNLE_TIMEENTRY_DOWNLOAD_SUCCESS_ACTION,
            TimeEntrySingleSyncIntentService.BROADCAST_SIGNLE_TIMEENTRY_LIST_DOWNLOAD_FAILURE_ACTION
        )
        // Registered here and removed in onDestroy, so results that arrive while the activity is
        // stopped are still received.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(timeEntryEditBroadcastReceiver, BroadcastUtils.buildIntentFilter(actions))
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(timeEntryEditBroadcastReceiver)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.save_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up leaves without saving.
                finish()
                return true
            }
            R.id.te_save_menu_item -> {
                save()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun bindModelToViews(prefill: TimeEntryModel) {
        binding.editTextTimeEntryEditDesc.setText(prefill.getDescription() ?: "")
        binding.editTextTimeEntryEditHours.setText(prefill.getActualHours() ?: "")
        // Client hours fall back to actual hours; for example, actual "2" with no billable hours
        // shows 2 in both fields.
        binding.editTextTimeEntryEditClientHours.setText(prefill.getBillableHours() ?: prefill.getActualHours() ?: "")
        // An empty or null date keeps the picker's current value.
        if (!prefill.getDate().isNullOrEmpty()) {
            binding.selectionViewTimeEntryEditDate.date = DateUtils.tryToParseCoreFormattedDate(prefill.getDate())
        }
        binding.coreSpinnerDialogProject.setSelection(prefill.getProject_ID(), prefill.getDisplayProject())
        binding.selectionViewTimeEntryEditActivity.setSelection(prefill.getActivity_ID(), prefill.getActivityID())
        binding.coreSpinnerDialogTEEmployee.setSelection(prefill.getEmployee_ID(), prefill.getEmployeeID())
        // Null flags leave the check boxes as the layout set them.
        prefill.getBillable()?.let { binding.checkBoxTimeEntryEditBillable.isChecked = it }
        prefill.getIsOverTime()?.let { binding.checkBoxTimeEntryEditOvertime.isChecked = it }
        prefill.getExtraFlag()?.let { binding.checkBoxTimeEntryEditExtra.isChecked = it }
        prefill.getClassification()?.let { binding.editTextClassification.setText(it) }
        // The memo goes through an HTML-to-text conversion before it is shown.
        prefill.getMemo()?.let { binding.editTextTimeEntryEditMemo.setText(UIutils.convertHtmlToText(it)) }
    }

    /**
     * Fills the model from the form. The first invalid field gets its error and focus, and null
     * is returned.
     */
    private fun collectAndValidate(modelToBeSaved: TimeEntryModel): TimeEntryModel? {
        val required = getString(R.string.error_field_required)
        val project = binding.coreSpinnerDialogProject
        val activity = binding.selectionViewTimeEntryEditActivity
        // Checks run in the order project, activity, hours, date, and only the first failure is
        // marked; project and activity are written into the model before hours are checked, so a
        // later failure still leaves them changed.
        if (project.getGuid().isNullOrEmpty()) {
            project.setError(required)
            project.requestFocus()
            return null
        }
        if (activity.getGuid().isNullOrEmpty()) {
            activity.setError(required)
            activity.requestFocus()
            return null
        }
        modelToBeSaved.setProject_ID(project.getGuid())
        modelToBeSaved.setDisplayProject(project.getName())
        modelToBeSaved.setActivity_ID(activity.getGuid())
        modelToBeSaved.setActivityID(activity.getName())
        val employee = binding.coreSpinnerDialogTEEmployee
        // A picked employee wins; otherwise an id already on the model is kept; otherwise the
        // current account's id is used.
        if (!employee.getGuid().isNullOrEmpty()) {
            modelToBeSaved.setEmployee_ID(employee.getGuid())
            modelToBeSaved.setEmployeeID(employee.getName())
        } else if (modelToBeSaved.getEmployee_ID().isNullOrEmpty()) {
            modelToBeSaved.setEmployee_ID(LocalAccountAccessor(applicationContext).currentAccount?.empId)
        }

        val hours = UIutils.tryParseDouble(binding.editTextTimeEntryEditHours.text.toString().trim())
        // A null parse result fails, and so does 0 unless the setting allows it: "0" with
        // allowZeroHours false is rejected, while "2" is stored as "2.0".
        if (hours == null || (hours == 0.0 && !allowZeroHours)) {
            binding.textInputLayoutTimeEntryEditHours.error = "Should not be Zero"
            binding.editTextTimeEntryEditHours.requestFocus()
            return null
        }
        // Clears any error left by an earlier failed attempt.
        binding.textInputLayoutTimeEntryEditHours.error = null
        modelToBeSaved.setActualHours(hours.toString())
        val clientHours = UIutils.tryParseDouble(binding.editTextTimeEntryEditClientHours.text.toString().trim())
        // Blank or unparsable client hours take the actual hours; for example, hours 2 with an
        // empty client field save billable hours as "2.0".
        modelToBeSaved.setBillableHours((clientHours ?: hours).toString())

        val date = binding.selectionViewTimeEntryEditDate.date
        if (date == null) {
            // Unlike the other failures, this one does not move focus.
            binding.selectionViewTimeEntryEditDate.setError(required)
            return null
        }
        modelToBeSaved.setDate(DateUtils.printAsCoreFormattedString(date))
        modelToBeSaved.setDescription(binding.editTextTimeEntryEditDesc.text?.toString()?.trim() ?: "")
        // The memo is saved untrimmed, while the description and classification are trimmed.
        modelToBeSaved.setMemo(binding.editTextTimeEntryEditMemo.text?.toString())
        modelToBeSaved.setBillable(binding.checkBoxTimeEntryEditBillable.isChecked)
        modelToBeSaved.setIsOverTime(binding.checkBoxTimeEntryEditOvertime.isChecked)
        modelToBeSaved.setExtraFlag(binding.checkBoxTimeEntryEditExtra.isChecked)
        modelToBeSaved.setClassification(binding.editTextClassification.text?.toString()?.trim() ?: "")
        return modelToBeSaved
    }

    /**
     * Reached from both buttons and from the save menu item.
     */
    @Synchronized
    private fun save() {
        // A failed validation returns before the dialog appears, so nothing is sent.
        val toBeSaved = collectAndValidate(model) ?: return
        showProgressDialog("Saving Time Entry")
        // An entry that already has a server id is updated; anything else is inserted.
        if (!toBeSaved.getTimeEntry_ID().isNullOrEmpty() &&
            (mode == TimeEntryActivity.Mode.Edit || mode == TimeEntryActivity.Mode.TimeCard)) {
            TimeEntrySyncUploadIntentService.startActionUpdate(applicationContext, toBeSaved)
        } else {
            // For example, an Event-mode entry that carries an id is still inserted, because only
            // Edit and TimeCard update.
            TimeEntrySyncUploadIntentService.startActionInsert(applicationContext, toBeSaved, null)
        }
    }

    private fun showProgressDialog(message: String) {
        // Any dialog already showing is closed first, so the loading dialog never stays behind the
        // saving dialog.
        myLoadingDialog?.dismiss()
        // Not cancelable, so only a broadcast result closes it.
        myLoadingDialog = ProgressDialog(this).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage(message)
            show()
        }
    }

    private fun dismissProgressDialog() {
        if (myLoadingDialog?.isShowing == true) myLoadingDialog?.dismiss()
    }

    inner class TimeEntryEditBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Every handled action first closes the progress dialog.
            dismissProgressDialog()
            val message = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
            // The two failure actions fall through to the last branch, which shows the service's
            // message or a fixed fallback.
            when (intent.action) {
                TimeEntrySyncUploadIntentService.BROADCAST_TIMEENTRY_INSERT_UPDATE_SUCCESS -> {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    // RESULT_OK tells the caller that the entry was saved.
                    setResult(RESULT_OK)
                    finish()
                }
                // A notification blocks with a non-cancelable dialog and closes the screen only
                // when the dialog is dismissed.
                TimeEntrySyncUploadIntentService.BROADCAST_TIMEENTRY_NOTIFICATION ->
                    MaterialAlertDialogBuilder(this@TimeEntryEditActivity)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.dismiss)) { dialog, _ ->
                            dialog.dismiss()
                            finish()
                        }.show()
                // Rereads the stored entry by entity_id; if it is still missing, the form is left
                // unchanged.
                TimeEntrySingleSyncIntentService.BROADCAST_SIGNLE_TIMEENTRY_DOWNLOAD_SUCCESS_ACTION ->
                    TimeEntryCRUD.get(applicationContext, entity_id)?.let {
                        model = it
                        bindModelToViews(it)
                    }
                else -> Toast.makeText(context, message ?: "Can't connect to server", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
