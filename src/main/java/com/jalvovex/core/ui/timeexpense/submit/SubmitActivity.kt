/*
 * Lets the user send one or more entities (time entries, expense logs, reviewer items, vendor
 * bills, invoices, time-off requests, proposals, campaigns) into a workflow by choosing a
 * submit-to route, a submit type, a memo and, when configured, a signing disclaimer. onCreate
 * reads the intent extras, binds views, fills both spinners and may start an employee fetch whose
 * broadcast later preselects the submit-to spinner. The Submit menu item runs submit, which may
 * ask whether to remember the chosen resource. It then calls submitWorkflow, which gets a
 * WorkflowStateModel from collectAndValidate and hands a WorkflowBatchUpdateModel to
 * WorkFlowSyncUploadIntentService when online. The inner receiver is registered only between
 * onResume and onPause, shows progress, and reports per-entity errors or success. Almost every
 * method reads module and entryType: in Dashboard mode, entryType decides which entity rules
 * apply.
 */
package com.jalvovex.core.ui.timeexpense.submit

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.CoreSpinnerType
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.Enums.SubmitToOption
import com.jalvovex.core.global.Enums.WorkflowAction
import com.jalvovex.core.global.Enums.WorkflowType
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.global.setting.GlobalSettingsUtils
import com.jalvovex.core.global.setting.securitysetting.SecuritySettingConstants
import com.jalvovex.core.model.EmployeeModel
import com.jalvovex.core.model.EntityDetailModel
import com.jalvovex.core.model.EntityListModel
import com.jalvovex.core.model.ExpenseLogModel
import com.jalvovex.core.model.TimeEntryModel
import com.jalvovex.core.model.auxilary.PartialEntityModel
import com.jalvovex.core.model.auxilary.workflow.WorkFlowBatchUpdateResponseModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowBatchUpdateModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel
import com.jalvovex.core.poseidon.storage.crud.ExpenseLogCRUD
import com.jalvovex.core.poseidon.storage.crud.InvoiceCRUD
import com.jalvovex.core.poseidon.storage.crud.PTORequestCRUD
import com.jalvovex.core.poseidon.storage.crud.ReviewerCRUD
import com.jalvovex.core.poseidon.storage.crud.TimeEntryCRUD
import com.jalvovex.core.poseidon.storage.crud.VendorBillCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.employee.EmployeeGetIntentService
import com.jalvovex.core.poseidon.sync.uploadsync.WorkFlowSyncUploadIntentService
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * Every view field is nullable, is bound in initViews and is later dereferenced with !!, so no
 * handler may run before onCreate has finished.
 */
class SubmitActivity : AppCompatActivity() {

    private var mSpinnerSubmitType: AppCompatSpinner? = null
    private var spinnerSubmitTypeLL: LinearLayout? = null
    /**
     * A single instance is registered in onResume and unregistered in onPause; both calls must
     * receive this same object.
     */
    internal var workFlowBroadcastReceiver = WorkFlowBroadcastReceiver()
    private var spinnerSubmitTo: AppCompatSpinner? = null
    private var selectionViewSubmitTo: CoreSpinnerDialogView? = null
    private var editTextSubmitEditMemo: EditText? = null
    private var checkBoxSubmitEditDigitalSigning: AppCompatCheckBox? = null
    /**
     * Holds only the code of the ModuleNames passed under key_entrytype, or null when absent. It
     * is always sent as the batch entityType, and it picks the rules when module is Dashboard.
     */
    internal var entryType: Int? = null
    private var module: ModuleNames? = null
    /**
     * Read from the KEY_DISCLAIMER extra. It only has an effect when module is Dashboard, where it
     * gates the signing checkbox.
     */
    private var keyDisclaimer = false
    /**
     * The entities to submit. It stays an empty list when the KEY_MODELS extra is missing or null.
     */
    internal var partialEntityModels: java.util.ArrayList<PartialEntityModel> = java.util.ArrayList()
    /**
     * Set only when the workflow-started broadcast arrives. onPause uses whether it is showing to
     * decide whether to finish.
     */
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Read from the security settings near the end of onCreate. collectAndValidate dereferences it
     * with !!, which holds because submission only happens after onCreate.
     */
    private var showDisclaimer: kotlin.Boolean? = null
    private var workflowAction: WorkflowAction? = null
    /**
     * An optional single parcelable model. Its runtime type decides in submitWorkflow which kind
     * of model receives the workflow state and is returned to the caller.
     */
    private var specificModel: Any? = null
    private var dialogBuilder: MaterialAlertDialogBuilder? = null
    /**
     * Visible only while the Specific option is selected. collectAndValidate uses this visibility,
     * not the spinner, to decide whether a resource is required.
     */
    private var frameLayoutSubmitActivitySubmitResourceContainer: FrameLayout? = null
    private var chkShowVendor: CheckBox? = null

    /**
     * The dialog is indeterminate and can't be cancelled, so it stays up until the success,
     * failure or onPause path dismisses it through myLoadingDialog.
     */
    private fun showProgressDialog() {
        val mprogressdialog = ProgressDialog(this)
        myLoadingDialog = mprogressdialog
        mprogressdialog.isIndeterminate = true
        mprogressdialog.setCancelable(false)
        mprogressdialog.setMessage("Saving workflow.")
        mprogressdialog.show()
    }

    /**
     * The message goes through Html.fromHtml so the HTML error list built by the receiver renders
     * as formatted text. The dialog can't be cancelled, and its only button returns RESULT_OK with
     * the launching intent and closes the screen.
     */
    private fun showSavedDialog(message:String) {
        dialogBuilder!!.setMessage(Html.fromHtml(message)).setNegativeButton(
            "Dismiss"
        ) { dialog, which ->
            setResult(
                RESULT_OK,
                intent
            )
            finish()
        }.setCancelable(false).show()

    }

    /**
     * Order matters here: module must be read before initViews, which dereferences module!!.code,
     * so KEY_MODULE is a required extra. initViews must also run before bindCustomLabels, the
     * listeners and both spinner setups, which use the bound views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.submit_activity_submit)
        dialogBuilder =
        MaterialAlertDialogBuilder(this)
        val mToolbar = findViewById<Toolbar>(com.bqecore.R.id.toolbar)
        setSupportActionBar(mToolbar)
        val actionBar = supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        if (intent.hasExtra("com.jalvovex.core.ui.key_entrytype")) {
            // The extra holds a serialized ModuleNames; only its code is kept.
            entryType = (intent.getSerializableExtra("com.jalvovex.core.ui.key_entrytype") as ModuleNames).code
        }
        if (intent.hasExtra(KEY_WORKFLOW_ACTION)) {
            workflowAction = intent.getSerializableExtra(KEY_WORKFLOW_ACTION)!! as WorkflowAction
        }

        if(intent.hasExtra("com.jalvovex.core.ui.KEY_MODULE")){
            module = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE")!! as ModuleNames
        }

        // When a GUID is given, the employee is fetched in the background. Its result arrives as
        // BROADCAST_EMPLOYEE_FETCHED, and the receiver uses it to preselect the submit-to spinner.
        if (intent.hasExtra("com.jalvovex.core.ui.KEY_GUID"))
            EmployeeGetIntentService.startActionGetEmployee(
                applicationContext,
                intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
            )
        setTitleForMode()
        initViews()

        bindCustomLabels()
        if(spinnerSubmitTo != null){
            // Firing on every selection, including the first one after the adapter is set, keeps
            // the resource container in step with the spinner.
            spinnerSubmitTo!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?,
                                            pos: Int, id: Long) {

                    // The resource picker is only needed when submitting to a specific resource
                    if (spinnerSubmitTo?.selectedItem == SubmitToOption.Specific.toString()) {
                        // The selected item is compared by its text with SubmitToOption.Specific.
                        // In the built-in four-entry list, the first entry "Specific" shows the
                        // container and the other three hide it.
                        frameLayoutSubmitActivitySubmitResourceContainer!!.visibility = View.VISIBLE
                    } else {
                        frameLayoutSubmitActivitySubmitResourceContainer!!.visibility = View.GONE
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
        }

        // A vendor bill opened from the Dashboard makes the picker behave as it does in the
        // VendorBill module. Every other case uses module!!, which throws if module is null.
        if (module == ModuleNames.Dashboard && entryType == ModuleNames.VendorBill.code) {
            selectionViewSubmitTo!!.setFromModule(ModuleNames.VendorBill)

        } else {
            selectionViewSubmitTo!!.setFromModule(module!!)
        }

        // Only these four modules switch the picker to TypeSubmitTo; other modules keep the
        // picker's own default type.
        if (module == ModuleNames.Reviewer || module == ModuleNames.TimeEntry || module == ModuleNames.PersonalTimeOff || module == ModuleNames.ExpenseLog) {
            selectionViewSubmitTo!!.setUiType(CoreSpinnerType.TypeSubmitTo)
        }



        // The checkbox flips the picker between TypeSubmitTo and TypeEmployee. Both branches set
        // VendorBill as the source module whatever the current module is, and they set it after
        // the type.
        chkShowVendor!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked){
                selectionViewSubmitTo!!.setUiType(CoreSpinnerType.TypeSubmitTo)
                selectionViewSubmitTo!!.setFromModule(ModuleNames.VendorBill)
            } else{
                selectionViewSubmitTo!!.setUiType(CoreSpinnerType.TypeEmployee)
                selectionViewSubmitTo!!.setFromModule(ModuleNames.VendorBill)
            }
        }


        // Both spinners need their views from initViews. initSubmitToSpinner also needs module and
        // entryType to choose its list.
        initSubmitToSpinner(module)
        initSubmitType()

        if (intent.hasExtra("com.jalvovex.core.ui.KEY_MODELS") && intent.getParcelableArrayListExtra<PartialEntityModel>(
                "com.jalvovex.core.ui.KEY_MODELS"
            ) != null
        ) {
            // The null check above means this assignment only runs when the extra holds a list.
            partialEntityModels =
                intent.getParcelableArrayListExtra("com.jalvovex.core.ui.KEY_MODELS") ?: ArrayList()
        }

        if (intent.hasExtra("com.jalvovex.core.ui.SPECIFIC_MODEL")) {
            specificModel = intent.getParcelableExtra<Parcelable>("com.jalvovex.core.ui.SPECIFIC_MODEL")
        }

        // The submit-type row is hidden for vendor bills, invoices and time-off requests, directly
        // or through Dashboard plus entryType. For the VendorBill, Invoice and PersonalTimeOff
        // modules, collectAndValidate sets workflowType itself.
        if (module == ModuleNames.VendorBill || module == ModuleNames.Invoice || module == ModuleNames.PersonalTimeOff) {
            spinnerSubmitTypeLL!!.visibility = View.GONE
        } else if(module == ModuleNames.Dashboard){

            // In Dashboard mode entryType!! requires the key_entrytype extra; without it this line
            // throws.
            if(Enums.ModuleNames.fromCode(entryType!!) == Enums.ModuleNames.VendorBill){
                spinnerSubmitTypeLL!!.visibility = View.GONE
            } else if(Enums.ModuleNames.fromCode(entryType!!) == Enums.ModuleNames.Invoice){
                spinnerSubmitTypeLL!!.visibility = View.GONE
            } else if(Enums.ModuleNames.fromCode(entryType!!) == Enums.ModuleNames.PersonalTimeOff){
                spinnerSubmitTypeLL!!.visibility = View.GONE
            } else {
                spinnerSubmitTypeLL!!.visibility = View.VISIBLE
            }
        }
        else{
            spinnerSubmitTypeLL!!.visibility = View.VISIBLE
        }

        // getBoolean gives false when the key is missing, but extras!! requires the intent to
        // carry at least one extra.
        keyDisclaimer = intent.extras!!.getBoolean("com.jalvovex.core.ui.KEY_DISCLAIMER")

        // Submit straight away with the default routing when the caller asks for it
        if (intent.hasExtra("com.jalvovex.core.ui.key_show_submit_options")) {
            // Builds the same batch shape as submitWorkflow, but uses the Default submit-to option
            // and no memo, signing check or submit type. The activity stays open and learns the
            // outcome from the workflow broadcasts.
            val model = WorkflowBatchUpdateModel()
            val workflowStateModel = WorkflowStateModel()
            workflowStateModel.sentTo_ID = "00000000-0000-0000-0000-000000000000"
            workflowStateModel.submitToOption = SubmitToOption.Default.code
            // Each submission gets a fresh random workflow ID.
            workflowStateModel.workflow_ID = UUID.randomUUID().toString()
            workflowStateModel.workflowAction = WorkflowAction.Submit.code

            model.entities = partialEntityModels
            model.entityType = entryType
            model.workflowState = workflowStateModel

            // When offline, nothing is uploaded or queued here; the user only sees a short
            // snackbar.
            if (Utils.isInternetAvailablity(this))
                WorkFlowSyncUploadIntentService.startActionInsert(applicationContext, model)
            else
                Snackbar.make(
                    findViewById(android.R.id.content),
                    R.string.offline_message,
                    Snackbar.LENGTH_SHORT
                ).show()
        }

        // The disclaimer prompt is a security setting, stored under
        // pref_security_setting/PromptUserTEDisclaimer, with a default constant when it is unset.
        showDisclaimer = GlobalSettingsUtils.getSetting(
            applicationContext,
            "pref_security_setting",
            "PromptUserTEDisclaimer",
            SecuritySettingConstants.DEFAULT_PROMPT_USER_TE_DISCLAIMER
        )

        // The checkbox is shown for Reviewer, TimeEntry, ExpenseLog and Timer, and for Dashboard
        // when keyDisclaimer is set, provided the setting is on. collectAndValidate requires it to
        // be ticked under exactly these conditions, so a hidden checkbox is never demanded.
        if((showDisclaimer!! && (module == ModuleNames.Reviewer || module == ModuleNames.TimeEntry || module == ModuleNames.ExpenseLog || module == ModuleNames.Timer))){
            disclaimer()
        } else if(showDisclaimer!! && (module == ModuleNames.Dashboard && keyDisclaimer)){
            disclaimer()
        }  else{
            checkBoxSubmitEditDigitalSigning!!.visibility = View.GONE

        }
    }

    /**
     * The checkbox label follows the configurable vendor label; for example, a label of "Supplier"
     * gives "Show Supplier". The !! requires LabelStore to return a label.
     */
    private fun bindCustomLabels() {
        val labelStore = LabelStore(applicationContext)
        val vendor = labelStore.getMainLabelFor(ModuleNames.Vendor)!!
        chkShowVendor!!.setText("Show $vendor")
    }

    /**
     * The checkbox label itself is the configured TEDisclaimerMessage text, so ticking it is the
     * user's agreement to that text.
     */
    private fun disclaimer(){

        val disclaimer = GlobalSettingsUtils.getSetting(applicationContext, "pref_security_setting", "TEDisclaimerMessage", "")

        checkBoxSubmitEditDigitalSigning!!.visibility = View.VISIBLE
        checkBoxSubmitEditDigitalSigning!!.text = disclaimer
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Three workflow actions drive the progress and result UI, and two employee actions answer the
     * fetch started in onCreate. Broadcasts sent while the activity is paused are not received.
     */
    override fun onResume() {
        super.onResume()
        val actions = ArrayList<String>()
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_WORKFLOW_STARTED_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_WORKFLOW_SUCCESS_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_WORKFLOW_FAILURE_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.employee.BROADCAST_EMPLOYEE_FETCHED")
        actions.add("com.jalvovex.core.poseidon.sync.employee.BROADCAST_EMPLOYEE_FETCHING_FAILED")
        val filter: IntentFilter = BroadcastUtils.buildIntentFilter(actions)
        LocalBroadcastManager.getInstance(this).registerReceiver(workFlowBroadcastReceiver, filter)
        setTitleForMode()
    }

    /**
     * Leaving the screen while the progress dialog is showing dismisses it and closes the
     * activity, so no result dialog is shown for that upload.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(workFlowBroadcastReceiver)

        if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
            myLoadingDialog!!.dismiss()
            finish();
        }
    }

    /**
     * The title is changed only for the Submit action; any other action keeps the default title.
     */
    private fun setTitleForMode() {
        if (workflowAction == WorkflowAction.Submit) supportActionBar!!.setTitle(
            "Submit"
        )
    }

    private fun initViews() {
        mSpinnerSubmitType = findViewById(R.id.spinnerSubmitEditSubmitType)
        spinnerSubmitTypeLL = findViewById(R.id.spinnerSubmitTypeLl)
        spinnerSubmitTo = findViewById(R.id.spinnerSubmitEditSubmitTo)
        selectionViewSubmitTo = findViewById(R.id.selectionViewSubmitEditSubmitTo)
        editTextSubmitEditMemo = findViewById(R.id.editTextSubmitEditMemo)
        checkBoxSubmitEditDigitalSigning = findViewById(R.id.checkBoxSubmitEditDigitalSigning)
        frameLayoutSubmitActivitySubmitResourceContainer = findViewById(R.id.frameLayoutSubmitActivitySubmitResourceContainer)
        chkShowVendor = findViewById(R.id.chkShowVendor)

        // Preselect the resource remembered for this module
        val submittedEntity = NonPersistantPrefs.getSubmittedEntity(applicationContext)
        var entity: EntityDetailModel? = null
        // The !! requires the prefs to return a list. Entries are matched to the current module
        // through their module code.
        val list = submittedEntity!!.filter { entityDetailModel: EntityDetailModel ->
            entityDetailModel.module === module!!.code
        }
        if (list.isNotEmpty()) {
            if (submittedEntity != null) {
                val list = submittedEntity.filter { entityDetailModel: EntityDetailModel ->
                    entityDetailModel.module === module!!.code
                }
                // Only the first remembered entry for this module is used; submit keeps the list
                // to one entry per module.
                entity = list[0]
            }
            if (selectionViewSubmitTo != null) {
                // Preselects the remembered resource by id and display name, so the user doesn't
                // have to pick it again.
                selectionViewSubmitTo!!.setSelection(entity!!.id, entity.name)
            }
        }
    }

    /**
     * Modules with vendor-bill style routing (VendorBill, PersonalTimeOff, Proposal, Campaign, or
     * Dashboard with a vendor-bill entryType) use the submit_to_array_vb resource. All others get
     * a four-entry list built from custom labels; for example, a client label "Client" gives
     * "Client Manager". The selected position is sent as submitToOption, so the entry order is
     * significant.
     */
    private fun initSubmitToSpinner(module: ModuleNames?) {

        val spinnerAdapter: ArrayAdapter<*> = if (module != null && (module == ModuleNames.VendorBill || module == ModuleNames.PersonalTimeOff || module == ModuleNames.Proposal || module == ModuleNames.Campaign)) {
            ArrayAdapter.createFromResource(
                baseContext,
                R.array.submit_to_array_vb,
                R.layout.spinner_dropdown_single_line_material
            )
        } else if(module == ModuleNames.Dashboard && entryType == ModuleNames.VendorBill.code){
            ArrayAdapter.createFromResource(
                baseContext,
                R.array.submit_to_array_vb,
                R.layout.spinner_dropdown_single_line_material
            )
        }else {
            ArrayAdapter(
                this,
                R.layout.spinner_dropdown_single_line_material,
                arrayOf(
                    "Specific",
                    LabelStore(applicationContext).getMainLabelFor(ModuleNames.Client) + " Manager",
                    LabelStore(applicationContext).getMainLabelFor(ModuleNames.Project) + " Manager",
                    "My Manager"
                )
            )
        }
        // The closed spinner and its drop-down list use different row layouts.
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_single_line)
        spinnerSubmitTo!!.adapter = spinnerAdapter
    }

    /**
     * collectAndValidate sends the selected position as workflowType, so the order of
     * submit_type_array is significant.
     */
    private fun initSubmitType() {
        val spinnerAdapter = ArrayAdapter.createFromResource(
            baseContext,
            R.array.submit_type_array,
            R.layout.spinner_dropdown_single_line_material
        )
        spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_single_line)
        mSpinnerSubmitType!!.adapter = spinnerAdapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.submit_menu, menu)
        return true
    }

    /**
     * Home cancels with RESULT_CANCELED. The Submit item returns whatever submit returns, and any
     * other item falls through to false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_submittal_submit -> return submit()

            android.R.id.home -> {
                setResult(RESULT_CANCELED)
                finish()
            }
        }
        return false
    }

    /**
     * Only the Specific route requires a picked resource and can ask whether to remember it.
     * show() doesn't block, so when the dialog appears, submit returns false and submitWorkflow
     * runs later from a button handler. Closing the dialog with back submits nothing.
     */
    private fun submit(): Boolean {
        var result = false
        if(spinnerSubmitTo?.selectedItemPosition == SubmitToOption.Specific.code){

            // A missing or blank GUID stops the submission before any dialog appears.
            if (selectionViewSubmitTo!!.guid == null || selectionViewSubmitTo!!.guid!!.isBlank()) {
                Toast.makeText(this, "Submit to resource is required.", Toast.LENGTH_SHORT).show()
                return false
            }

            // Pass a layout we inflated
            val view: View = layoutInflater.inflate(R.layout.layout_dont_ask_again, null)
            // Ticking "don't ask" shows the warning text and saves the flag at once, even if the
            // user then dismisses the dialog.
            view.findViewById<CheckBox>(R.id.cbDontAsk)
                .setOnCheckedChangeListener { buttonView, isChecked ->
                    if(isChecked){
                        view.findViewById<TextView>(R.id.textViewConfirmationWarning).visibility = View.VISIBLE
                    }
                    else{
                        view.findViewById<TextView>(R.id.textViewConfirmationWarning).visibility = View.GONE
                    }

                        NonPersistantPrefs.setShowSubmitDialog(isChecked, applicationContext)
                }
            // The remember prompt appears only while the flag is false; once it is set, Specific
            // submissions go straight to submitWorkflow.
            if(!NonPersistantPrefs.getShowSubmitDialog(applicationContext)) {
                MaterialAlertDialogBuilder(this)
                    .setCancelable(true)
                    .setTitle(R.string.confirmation)
                    .setView(view)
                    .setPositiveButton(R.string.yes) { dialog, which ->
                        // Replace the remembered resource for this module with the current one
                        val submittedEntity: ArrayList<EntityDetailModel> =
                            ArrayList(NonPersistantPrefs.getSubmittedEntity(applicationContext)!!)
                        val entityDetailModel = submittedEntity.filter { entityDetailModel: EntityDetailModel ->
                                entityDetailModel.module === module!!.code
                            }
                        if (entityDetailModel.isNotEmpty()) {
                            // Only the first matching entry is removed before the new one is
                            // appended, which keeps one remembered resource per module.
                            submittedEntity.removeAt(submittedEntity.indexOf(entityDetailModel[0]))
                        }
                        // The remembered entry stores the picker's GUID and name with this
                        // module's code, which is the shape initViews matches on.
                        val model = EntityDetailModel(
                            selectionViewSubmitTo!!.guid!!,
                            selectionViewSubmitTo!!.name,
                            module!!.code
                        )
                        submittedEntity.add(model)
                        NonPersistantPrefs.setSubmittedEntity(submittedEntity, applicationContext)
                        // Saving happens before submission, so the choice is kept even if
                        // validation then fails.
                        result = submitWorkflow()
                    }
                    .setNegativeButton(R.string.no, DialogInterface.OnClickListener { dialog, which ->
                        // Forget the remembered resource for this module
                        val submittedEntity: ArrayList<EntityDetailModel> =
                            ArrayList(NonPersistantPrefs.getSubmittedEntity(applicationContext)!!)
                        if (submittedEntity.isNotEmpty()) {

                                val entityDetailModel = submittedEntity.filter { entityDetailModel: EntityDetailModel ->
                                        entityDetailModel.module === module!!.code
                                    }
                                if (entityDetailModel.isNotEmpty())
                                    submittedEntity.removeAt(submittedEntity.indexOf(entityDetailModel[0]))
                        }

                        // The list is written back even when nothing was removed. Answering No
                        // still submits.
                        NonPersistantPrefs.setSubmittedEntity(submittedEntity, applicationContext)
                        result = submitWorkflow()
                        dialog.dismiss()
                    })
                    .setMessage("Do you want to remember who you are submitting to?")
                    .show()
            }
            else
                result = submitWorkflow()

        }
        else
            result = submitWorkflow()

        return result
    }

    /**
     * Returns false without sending anything when validation fails. A passed-in TimeEntryModel or
     * ExpenseLogModel gets the state as a one-element list, and an EntityListModel gets it
     * directly. The model is then returned through setResult and finish is called, but the code
     * continues below and uploads the batch as well.
     */
    private fun submitWorkflow(): Boolean{
        val model = WorkflowBatchUpdateModel()
        val workflowStateModel = collectAndValidate()

        if (workflowStateModel != null) {
            if (specificModel != null) {
                if (specificModel is TimeEntryModel) {
                    (specificModel as TimeEntryModel?)!!.workflowState = listOf(workflowStateModel)
                    setResult(
                        RESULT_OK,
                        Intent().putExtra(
                            "com.jalvovex.core.ui.key_model",
                            specificModel as TimeEntryModel?
                        )
                    )
                    finish()
                } else if (specificModel is ExpenseLogModel) {
                    (specificModel as ExpenseLogModel?)!!.workflowState = listOf(workflowStateModel)
                    setResult(
                        RESULT_OK,
                        Intent().putExtra(
                            "com.jalvovex.core.ui.key_model",
                            specificModel as Parcelable?
                        )
                    )
                    finish()
                } else if (specificModel is EntityListModel) {
                    (specificModel as EntityListModel?)!!.workflowState = workflowStateModel
                    setResult(
                        RESULT_OK,
                        Intent().putExtra(
                            "com.jalvovex.core.ui.key_model",
                            specificModel as EntityListModel?
                        )
                    )
                    finish()
                }
            }
            // The action is overwritten with Submit after validation, whatever workflowAction
            // collectAndValidate copied in.
            workflowStateModel.workflow_ID = UUID.randomUUID().toString()
            workflowStateModel.workflowAction = WorkflowAction.Submit.code
            model.entities = partialEntityModels
            model.entityType = entryType
            model.workflowState = workflowStateModel

            // When offline, only the snackbar is shown, yet the method still returns true.
            if (Utils.isInternetAvailablity(this))
                WorkFlowSyncUploadIntentService.startActionInsert(applicationContext, model)
            else
                Snackbar.make(
                    findViewById(android.R.id.content),
                    R.string.offline_message,
                    Snackbar.LENGTH_SHORT
                ).show()
            return true
        }

        return false

    }


    /**
     * Checks run in order (resource, then signing) and the first failure shows a toast and returns
     * null. Only after both pass are memo, route, type and action filled in.
     */
    private fun collectAndValidate(): WorkflowStateModel? {
        val model = WorkflowStateModel()

        // The resource is required only while the Specific container is visible. Here a null or
        // empty GUID is rejected.
        if (frameLayoutSubmitActivitySubmitResourceContainer!!.visibility == View.VISIBLE){
            if (selectionViewSubmitTo!!.guid == null) {
                Toast.makeText(this, "Submit to resource is required.", Toast.LENGTH_SHORT).show()
                return null
            } else if (selectionViewSubmitTo!!.guid!!.equals("", ignoreCase = true)) {
                Toast.makeText(this, "Submit to resource is required.", Toast.LENGTH_SHORT).show()
                return null
            } else {
                model.sentTo_ID = selectionViewSubmitTo!!.guid
            }
        }

        // Same conditions under which onCreate shows the signing checkbox, so a visible checkbox
        // must be ticked.
        if (showDisclaimer!! && (module == ModuleNames.TimeEntry || module == ModuleNames.ExpenseLog || module == ModuleNames.Reviewer || module == ModuleNames.Timer)) {
            if (!checkBoxSubmitEditDigitalSigning!!.isChecked) {
                Toast.makeText(this, R.string.messae_digital_signing_required, Toast.LENGTH_SHORT)
                    .show()
                return null
            }
        }
        else if(module == ModuleNames.Dashboard && keyDisclaimer){
            if (showDisclaimer!!) {
                if (!checkBoxSubmitEditDigitalSigning!!.isChecked) {
                    Toast.makeText(this, R.string.messae_digital_signing_required, Toast.LENGTH_SHORT)
                        .show()
                    return null
                }
            }
        }

        // Notes are set only for a non-empty memo; otherwise they keep the model's default.
        if (!TextUtils.isEmpty(editTextSubmitEditMemo!!.text)) model.notes =
            editTextSubmitEditMemo!!.text.toString()

        // In the vendor-bill style list the second entry means option 3. For example, position 1
        // sends 3, while position 0 is sent as 0. The receiver applies the reverse mapping when
        // preselecting.
        if (spinnerSubmitTo!!.selectedItemPosition == 1 && (module == ModuleNames.VendorBill || module == ModuleNames.PersonalTimeOff || module == ModuleNames.Proposal || module == ModuleNames.Campaign)) {
            model.submitToOption = 3
        } else if(spinnerSubmitTo!!.selectedItemPosition == 1 && entryType == ModuleNames.VendorBill.code){
            model.submitToOption = 3
        } else {
            model.submitToOption = spinnerSubmitTo!!.selectedItemPosition
        }



        // Billing and payroll modules get a fixed workflow type; every other module sends the
        // submit-type spinner position.
        if (module == ModuleNames.VendorBill || module == ModuleNames.Invoice) {
            model.workflowType = WorkflowType.Billing.code
        } else if (module == ModuleNames.PersonalTimeOff) {
            model.workflowType = WorkflowType.Payroll.code
        } else {
            model.workflowType = mSpinnerSubmitType!!.selectedItemPosition
        }

        // workflowAction!! requires the KEY_WORKFLOW_ACTION extra; without it submission throws
        // here.
        model.workflowAction = workflowAction!!.code

        return model
    }





    /**
     * An inner class, so it can read module and entryType and drive the activity's dialogs
     * directly.
     */
    inner class WorkFlowBroadcastReceiver  : BroadcastReceiver() {

        /**
         * Set when a time entry lookup fails and never reset. Once true, every later success
         * broadcast ends in the toast instead of the result dialog.
         */
        var errorMsg: Boolean = false

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action

            if (action != null) when (action) {
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_WORKFLOW_STARTED_ACTION" -> {
                    showProgressDialog()
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_WORKFLOW_SUCCESS_ACTION" -> {

                    // The !! relies on the started broadcast having arrived first and created the
                    // dialog.
                    myLoadingDialog!!.dismiss()

                    // Runs in lifecycleScope, so the work is cancelled if the activity is
                    // destroyed.
                    lifecycleScope.launch {

                        // Only time entry submissions refresh the home screen time card widgets.
                        if (module?.code == ModuleNames.TimeEntry.code) {
                            Utils.updateHomeScreenTimeCardWidgets(applicationContext)
                        }

                        val errorList = HashMap<String, String>()

                        // The response list arrives under KEY_MODELS and is cast without checks.
                        val responseModel: List<WorkFlowBatchUpdateResponseModel> = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as List<WorkFlowBatchUpdateResponseModel>

                        // Collect a display key and error message for every entity that failed
                        for (model in responseModel) {

                            // Entities without an error add nothing, so a fully successful batch
                            // leaves errorList empty.
                            if (model.error != null) {
                                // Lookups switch on the activity's module, or on entryType when
                                // launched from the Dashboard.
                                when (ModuleNames.fromCode(if (module == ModuleNames.Dashboard) entryType!! else module!!.code)) {
                                    // The key is the request's total hours with " hour" appended;
                                    // for example, 8 hours gives "8.0 hour". Keys go into a
                                    // HashMap, so two failures with the same display key keep only
                                    // the last message.
                                    ModuleNames.PersonalTimeOff -> {
                                        val reviewerModel = PTORequestCRUD.get(
                                            getApplicationContext(),
                                            model.entity.entity_ID
                                        )
                                        errorList.put(
                                            reviewerModel!!.totalHours!!.toDouble().toString() + " hour", model.error
                                                .message
                                        )
                                    }
                                    ModuleNames.ExpenseLog -> {
                                        val reviewerModel = ExpenseLogCRUD.get(
                                            getApplicationContext(),
                                            model.entity.entity_ID
                                        )
                                        errorList.put(
                                            reviewerModel!!.displayProject,
                                            model.error.message
                                        )
                                    }
                                    ModuleNames.Reviewer -> {
                                        val reviewerModel = ReviewerCRUD.get(
                                            getApplicationContext(),
                                            model.entity.entity_ID
                                        )
                                        errorList.put(
                                            reviewerModel!!.displayProject,
                                            model.error.message
                                        )
                                    }
                                    ModuleNames.TimeEntry -> {
                                        // Any exception, including a missing local entry through
                                        // !!, sets errorMsg instead of adding a line. The other
                                        // branches have no such guard.
                                        try {
                                            val timeEntryModel = TimeEntryCRUD.get(
                                                getApplicationContext(),
                                                model.entity.entity_ID
                                            )
                                            errorList.put(
                                                timeEntryModel!!.displayProject,
                                               model.error
                                                    .message
                                            )
                                        } catch (e: Exception) {
                                            errorMsg = true
                                        }
                                    }
                                    ModuleNames.VendorBill -> {
                                        val vendorBillModel = VendorBillCRUD.get(
                                            getApplicationContext(),
                                            model.entity.entity_ID
                                        )
                                        errorList.put(
                                            vendorBillModel!!.number,
                                            model.error
                                                .message
                                        )
                                    }
                                    ModuleNames.Invoice -> {
                                        val invoiceModel = InvoiceCRUD.get(
                                           getApplicationContext(),
                                            model.entity.entity_ID
                                        )
                                        errorList.put(
                                            invoiceModel!!.invoiceNumber,
                                            model.error
                                                .message
                                        )
                                    }
                                    ModuleNames.Proposal -> {
                                        // Proposals and campaigns come from the Room database and
                                        // are keyed by their own ID fields.
                                        val item = CoreRoomDatabase.getDatabase(applicationContext).proposalDao().getItem(model.entity.entity_ID)
                                        errorList.put(
                                            item!!.proposal.proposalID!!,
                                            model.error.message
                                        )
                                    }
                                    ModuleNames.Campaign -> {
                                        val item = CoreRoomDatabase.getDatabase(applicationContext).campaignDao().getItem(model.entity.entity_ID)
                                        errorList.put(
                                            item.campaign.campaignID!!,
                                            model.error.message
                                        )
                                    }
                                    else -> {}
                                }
                            }
                        }


                        // Each error becomes one HTML fragment from formatAsHtml, joined in
                        // HashMap key order, which is unspecified.
                        var message1 = ""


                        for(key in errorList.keys){
                            message1 += ActivitiesListFragment.formatAsHtml(key, errorList[key]!!)
                        }

                        // A time entry lookup failure overrides the error list: only a toast is
                        // shown, and the activity stays open.
                        if(errorMsg) {
                            Toast.makeText(
                                applicationContext,
                                "There was problem submitting some entries",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else{
                            // An empty message means no entity reported an error.
                            if (message1 == "")
                                showSavedDialog("Submitted successfully")
                            else
                                showSavedDialog(message1)
                        }




                    }

                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_WORKFLOW_FAILURE_ACTION" -> {
                    // The dialog may not exist if the started broadcast never arrived, hence the
                    // null and showing checks. A missing message gives an empty toast.
                    if (myLoadingDialog != null && myLoadingDialog!!.isShowing)
                        myLoadingDialog!!.dismiss()
                    val message = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                    Toast.makeText(context, message ?: "", Toast.LENGTH_SHORT).show()
                }
                "com.jalvovex.core.poseidon.sync.employee.BROADCAST_EMPLOYEE_FETCHED" -> {
                    val model = intent.getParcelableExtra<EmployeeModel?>("com.jalvovex.core.ui.key_model")
                    // The employee's submitTo value is used as a spinner position, and 0 is used
                    // when no model arrives. In the vendor-bill style list option 3 is position 1.
                    val submitTo = model?.submitTo ?: 0
                    // Same condition that made initSubmitToSpinner use the vendor-bill style list.
                    val vbList = module == ModuleNames.VendorBill || module == ModuleNames.PersonalTimeOff || module == ModuleNames.Proposal || module == ModuleNames.Campaign || (module == ModuleNames.Dashboard && entryType == ModuleNames.VendorBill.code)
                    // For example, submitTo 3 in the vendor-bill style list selects position 1,
                    // while submitTo 2 in the four-entry list selects position 2.
                    spinnerSubmitTo!!.setSelection(if (vbList && submitTo == 3) 1 else submitTo)
                }
            }
        }
    }

    /**
     * Extra key names shared with callers; onCreate reads KEY_WORKFLOW_ACTION.
     */
    companion object {
        val KEY_WORKFLOW_ACTION = "workflowAction"
        val KEY_WORKFLOW_STATE_MODEL = "workflow_state"
    }
}
