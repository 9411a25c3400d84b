package com.jalvovex.core.ui.timeexpense.expenselog.edit

import android.content.BroadcastReceiver
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.customlabels.ClientLabelStore
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.EntityDetailModel
import com.jalvovex.core.model.ExpenseLogModel
import com.jalvovex.core.model.SelectedEntityModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel
import com.jalvovex.core.poseidon.storage.crud.ExpenseLogCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.employee.EmployeeGetIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.DepartmentTitleAuxListSyncIntentService
import com.jalvovex.core.ui.InternetProximityAwareAppCompatActivity
import com.jalvovex.core.ui.custom.MonitoredEditText
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.customfields.OnCustomFieldInteractionListener
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity
import com.jalvovex.core.ui.documents.aws.AWSCloudIntentService
import com.jalvovex.core.ui.movement.TripModel
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView
import java.util.UUID
import org.joda.time.DateTime

/**
 * Screen for adding and editing an expense log entry.
 */
class ExpenseLogEditActivity : InternetProximityAwareAppCompatActivity(), OnCustomFieldInteractionListener,
    View.OnClickListener {

    private var showSubmitOptions: Boolean = true
    private var allowEditSubmittedEntry: Boolean = true
    private var mode: ExpenseLogActivity.Mode? = null
    private var model: ExpenseLogModel? = null
    private var prefillEeModel: ExpenseLogModel? = null
    private var newDocGuid: String? = ""
    private var saveSubmitDialogBuilder: MaterialAlertDialogBuilder? = null
    private var addDocumentIntent: Intent? = null
    private var toolbar: Toolbar? = null
    private var filePath: String = ""
    private var entity_id: String? = null
    private var cloud_ID: String? = null
    private var dialogBuilder: MaterialAlertDialogBuilder? = null
    private var lblClient: TextView? = null
    private var labelStore: LabelStore? = null
    private var selectionProject: CoreSpinnerDialogView? = null
    private var selectionExpense: CoreSpinnerDialogView? = null
    private var vgELEClient: LinearLayout? = null
    private var selectionELCurrency: CoreSpinnerDialogView? = null
    private var etAmount: MonitoredEditText? = null
    private var etCost: MonitoredEditText? = null
    private var accountAccessor: LocalAccountAccessor? = null
    private var mIntentEditFiles: Intent? = null
    private var coreSpinnerDialogELEmployee: CoreSpinnerDialogView? = null
    private var cbELEPaid: AppCompatCheckBox? = null
    private var svELEPaidDate: CoreSpinnerDialogView? = null
    private var editTextELClassification: AutoCompleteTextView? = null
    private var allowEditClassification: Boolean = true
    private var tvCreateFromReceipt: TextView? = null
    private var llCreateFromReceipt: ConstraintLayout? = null
    var dummyExpenseLogModelForDefaults: ExpenseLogModel = ExpenseLogModel()

    private var tripModel: TripModel? = null
    private var newELGuid: String? = null
    private var saveAsPdf: Boolean = false
    private val linkedFilesDetailEditBroadcastReceiver: BroadcastReceiver = LinkedFilesDetailEditBroadcastReceiver()

    /**
     * Sets up the screen for the mode in the "mode" extra. Edit loads a stored entry. Ocr starts
     * from a receipt, with or without a prefilled model. MileageTrack builds defaults from a trip.
     * Any other mode starts a blank entry.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        saveAsPdf = SharedPrefs.getSaveAttachmentAsPdf(applicationContext)

        setContentView(R.layout.expl_activity_expenselog_edit)
        initViews()
        saveSubmitDialogBuilder = MaterialAlertDialogBuilder(this)
        DepartmentTitleAuxListSyncIntentService.startActionGetClassificationList(this.applicationContext)
        // Extras that are absent leave these fields null. filePath alone falls back to an empty
        // string.
        intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID").let { entity_id = it }
        intent.getStringExtra("com.jalvovex.core.ui.KEY_CLOUDID").let { cloud_ID = it }
        intent.getStringExtra("com.jalvovex.core.ui.KEY_RECEIPT_GUID").let { newDocGuid = it }
        intent.getStringExtra("com.jalvovex.core.ui.KEY_FILE_PATH").let { filePath = it ?: "" }
        // The safe casts give null when the extra is missing or holds another type. In Edit mode
        // this value is replaced by the stored entry.
        this.model = intent.getParcelableExtra<Parcelable>("prefill_model") as? ExpenseLogModel
        this.tripModel = intent.getParcelableExtra<Parcelable>("com.jalvovex.core.ui.key_model") as? TripModel
        //Security Check
        if (DashBoard.securityModuleModel != null) {
            // Both security flags start as true, so they only ever narrow here. The submit-options
            // flag is left untouched when the module sends no value for it.
            val securityModule = DashBoard.securityModuleModel?.expenseLogEntrySecurityModule
            if (securityModule != null) {
                allowEditSubmittedEntry = securityModule.allow_Edit_Submitted_Entry.isAccessible
                if (securityModule.show_Submit_options_When_Submitting_Entry != null) {
                    showSubmitOptions =
                        securityModule.show_Submit_options_When_Submitting_Entry.isAccessible
                }
            }
        }

        // The intent must carry a "mode" extra of this enum type, because a missing or different
        // value makes this non-null cast throw.
        mode = intent.getSerializableExtra("mode") as ExpenseLogActivity.Mode
        setExpenseEntrySecurity()
        initSettings()
        initTextWatchers()
        this.accountAccessor = LocalAccountAccessor(applicationContext)
        dialogBuilder = MaterialAlertDialogBuilder(this)
        labelStore = LabelStore(applicationContext)
        // initViews() has already run, which is what lets this and the later `!!` view references
        // succeed.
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

        addDocumentIntent = Intent(this, LinkedFilesDetailEditActivity::class.java)

        if (mode == ExpenseLogActivity.Mode.Edit) {
            llCreateFromReceipt!!.visibility = View.GONE
            // Loads the entry by the GUID extra. Any "prefill_model" extra is ignored in this
            // mode.
            this.model = ExpenseLogCRUD.get(this.applicationContext, entity_id)
            if (this.model == null) {
                // finish() only asks for the activity to close and does not return. The rest of
                // onCreate still runs, with model null.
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
            // Deletes the cloud copy identified by the cloud ID extra before attaching the local
            // receipt file.
            AWSCloudIntentService.startDelete(applicationContext, cloud_ID)
            setUpRecieptUpload(filePath)
            if (intent.hasExtra("prefill_model")) {
                // Only the intent extra changes to New. The `mode` field stays Ocr, so the later
                // Edit and MileageTrack checks in this method do not match this entry.
                intent.putExtra("mode", ExpenseLogActivity.Mode.New)
                setUpForEditMode(this.model)
                // Keeps the same instance as `model`, not a copy, so later edits to `model` show
                // up here too.
                this.prefillEeModel = this.model
                supportActionBar!!.title = "Add ${labelStore!!.getMainLabelFor(Enums.ModuleNames.ExpenseLog)}"
                if (this.model != null) {
                    // Both suggestion lists are keyed by the prefilled entry's ID.
                    selectionExpense!!.setProbableExpensesList(
                        this.model!!.expenses,
                        this.model!!.expenseLog_ID
                    )
                    selectionProject!!.setProbableProjectList(
                        this.model!!.projects,
                        this.model!!.expenseLog_ID
                    )
                }
                // The employee name and GUID are read from the picker only after
                // setLastUsedEntities runs. That order lets the model take whatever employee that
                // call left selected.
                setLastUsedEntities()
                this.model?.employeeID = coreSpinnerDialogELEmployee!!.name
                this.model?.employee_ID = coreSpinnerDialogELEmployee!!.guid
                bindModelToViews(this.model)
            } else {
                intent.putExtra("mode", ExpenseLogActivity.Mode.New)

                setUpForNewMode(savedInstanceState)
            }
        } else if (mode == ExpenseLogActivity.Mode.MileageTrack) {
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
            // units keeps its default when the extra is missing or does not parse to a number.
            val units =
                UIutils.tryParseDouble(intent.getStringExtra("com.jalvovex.core.ui.KEY_VALUE"))
            if (units != null) {
                this.dummyExpenseLogModelForDefaults.units = units
            }

            this.dummyExpenseLogModelForDefaults.date = DateUtils.printAsCoreFormattedString(
                DateTime(
                    tripModel?.stopTime!!.toLong()
                )
            )
            UpdateDefaults(false, false).execute()
            // The entry's GUID is generated up front and used as the parent GUID for attachments.
            // That way files added before the first save link to the entry that will be created.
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
            // A new blank entry starts with no receipt attached.
            removeAttachment()
            setUpForNewMode(savedInstanceState)
        }
        applySecurity()
        initTextImeCallbacks()

        mIntentEditFiles = Intent(this, LinkedFilesDetailEditActivity::class.java)
        // These listeners are attached after the mode setup above. Selections made while filling
        // the form therefore do not reach them.
        selectionExpense!!.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, model: Any?) {
                onExpenseSelection(key, value)
                // A change of expense or project recomputes the defaults.
                UpdateDefaults(true, false).execute()
            }

            override fun OnNothingSelected(key: String?, value: String?) {
            }
        })

        selectionProject!!.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, model: Any?) {
                onProjectSelection(key, value)
                UpdateDefaults(true, false).execute()
            }

            override fun OnNothingSelected(key: String?, value: String?) {
                // With no project chosen, the client row is hidden.
                vgELEClient!!.visibility = View.GONE
            }
        })

        selectionELCurrency!!.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, value1: Any?) {
                // This applies only once `model` exists. For a new entry that has not been built
                // yet, the choice is not stored here.
                model?.currencyMultiplier_ID = key
            }

            override fun OnNothingSelected(key: String?, value: String?) {
            }
        })
        coreSpinnerDialogELEmployee!!.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, value1: Any?) {
                // Employee details are fetched only when the chosen employee is not the signed-in
                // account's own. IDs are compared without regard to case.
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
                // Narrows the project picker to the chosen employee.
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
                // paidDate is overwritten only when a date is picked. Otherwise the earlier value
                // stays.
                if (this@ExpenseLogEditActivity.svELEPaidDate!!.date != null) {
                    this@ExpenseLogEditActivity.dummyExpenseLogModelForDefaults.paidDate =
                        DateUtils.printAsCoreFormattedString(this@ExpenseLogEditActivity.svELEPaidDate!!.date!!)
                }
                this@ExpenseLogEditActivity.dummyExpenseLogModelForDefaults.classification = null
                val se: EntityDetailModel? = EntityDetailModel().apply {
                    id = key
                    name = value
                }
                var selectedEntityModel =
                    NonPersistantPrefs.getSelectedEntity(this@ExpenseLogEditActivity.applicationContext)
                // Updates the stored selection in place when one exists. Otherwise it stores a new
                // selection that holds only the employee.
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

        tvCreateFromReceipt!!.setOnClickListener {
            // The checks run in this order: full access, then not an auxiliary account, then the
            // expense log module is included, then connectivity.
            if (BQEAuthState.Instance.setToFullAccess()) {
                if (AccountTypeUtil.isAuxilary(applicationContext)) {
                    Toast.makeText(
                        applicationContext,
                        R.string.auxiliary_account_cant_use_this_module,
                        Toast.LENGTH_LONG
                    ).show()
                } else if (CoreModuleUtil.hasExpenseLog(applicationContext)) {
                    if (InternetSettingsChecker.checkSmartly(this@ExpenseLogEditActivity)) {
                        val expenseLogModel = ExpenseLogModel().apply {

                            //controlled by current selected client
                            val selectedEntity = SelectedEntityModel()
                            val client = EntityDetailModel().apply {
                                id = vgELEClient!!.tag as String?
                                name = lblClient!!.text.toString()
                            }
                            selectedEntity.client = client
                            NonPersistantPrefs.setSelectedEntity(
                                selectedEntity,
                                applicationContext
                            )
                            client_ID = vgELEClient!!.tag as String?
                            displayClient = lblClient!!.text.toString()

                            //controlled by current selected employee
                            val selectedEmployee = SelectedEntityModel()
                            val employee = EntityDetailModel().apply {
                                id = coreSpinnerDialogELEmployee!!.guid
                                name = coreSpinnerDialogELEmployee!!.name
                            }
                            selectedEmployee.ELEmployee = employee
                            NonPersistantPrefs.setSelectedEntity(
                                selectedEmployee,
                                applicationContext
                            )
                            employeeID = coreSpinnerDialogELEmployee!!.name
                            employee_ID = coreSpinnerDialogELEmployee!!.guid

                            //controlled by current system date
                            date = DateUtils.printAsCoreFormattedString(DateTime())

                            //cost/amounts are copied down from the main page
                            costAmount = etCost!!.text.toString().toDouble()
                            inputAmount = etAmount!!.text.toString().toDouble()

                            //controlled by current selected  currency
                            currencyMultiplier_ID = selectionELCurrency!!.guid
                        }
                        LastUsedEntityInserter.initInsertLastSelectedEmployee(
                            applicationContext,
                            lblClient!!,
                            coreSpinnerDialogELEmployee!!
                        )

                        // The receipt flow receives a model seeded with the current client,
                        // employee, today's date, the amounts and the currency.
                        val extras = EntityExtra.instance(applicationContext, true)
                        extras.create(this@ExpenseLogEditActivity, expenseLogModel)
                    } else {
                        CorePopUp.showNoInternetPopDialog(this@ExpenseLogEditActivity, null, true)
                    }
                } else {
                    Toast.makeText(
                        applicationContext,
                        R.string.module_feature_not_included,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(this, R.string.button_not_allowed, Toast.LENGTH_SHORT).show()
            }
        }
        etAmount!!.isEnabled = false

        val fileBroadCastActions = ArrayList<String>()
        fileBroadCastActions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_DOCUMENT_UPLOAD_SUCCESS_ACTION")
        fileBroadCastActions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_LINKED_FILES_UPLOAD_FAILURE_ACTION")
        fileBroadCastActions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_LINKED_FILES_DOWNLOAD_FAILURE_ACTION")
        fileBroadCastActions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_EXPENSE_LOG_NOTIFICATION")
        fileBroadCastActions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_EXPENSE_LOG_INSERT_UPDATE_SUCCESS")
        fileBroadCastActions.add("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_EXPENSE_LOG_INSERT_UPDATE_FAILURE")

        val fileIntentFilter = BroadcastUtils.buildIntentFilter(fileBroadCastActions)
        // The receiver stays registered for the activity's lifetime. LocalBroadcastManager holds
        // it until unregisterReceiver is called with the same instance.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(linkedFilesDetailEditBroadcastReceiver, fileIntentFilter)
        // Trimming with `<= ' '` strips spaces and control characters from both ends.
        // Whitespace-only text therefore counts as empty.
        var entityString: String = editTextELClassification!!.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(entityString) == false) {
            setUpRemoveIcon()
        } else {
            editTextELClassification!!.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.ic_keyboard_arrow_down_black_24dp, 0)
        }
        editTextELClassification!!.setOnTouchListener { v, event ->
            var drawableRight = 2
            if (event.action == MotionEvent.ACTION_UP) {
                // A touch-up that lands within the right drawable's width from the field's right
                // edge counts as a tap on the icon.
                if (event.rawX >= (editTextELClassification!!.right - editTextELClassification!!.compoundDrawables[drawableRight].bounds.width())) {
                    if (!TextUtils.isEmpty(editTextELClassification!!.text)) {
                        removeAttachment()
                        // Returning true consumes the tap, so the field does not also act on it.
                        return@setOnTouchListener true
                    }
                }
            }
            return@setOnTouchListener false
        }
        editTextELClassification!!.isEnabled = allowEditClassification

        cbELEPaid!!.setOnCheckedChangeListener { _, _ -> cbELEPaid!!.isChecked }

        // When the entry is marked paid, the paid date is shown. It defaults to the "KEY_DATE"
        // extra if present and to now otherwise.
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

        findViewById<MaterialButton>(R.id.btnSaveEL).setOnClickListener {
            if (BQEAuthState.Instance.setToFullAccess()) {
                if (AccountTypeUtil.isAuxilary(applicationContext)) {
                    Toast.makeText(
                        applicationContext,
                        R.string.auxiliary_account_cant_use_this_module,
                        Toast.LENGTH_LONG
                    ).show()
                } else if (CoreModuleUtil.hasExpenseLog(applicationContext)) {
                    // A null model means nothing was built from the form yet, so it is built now.
                    // MileageTrack also copies view values and applies the paid/billable rule.
                    if (model == null) {
                        //this model never constructed need to construct this..
                        this.initModelForInsertAndUpdate()
                        if (this.mode == ExpenseLogActivity.Mode.MileageTrack) {
                            prepareCurrentModelForInsertAndUpdate()
                        }
                        // The second argument is the inverse of showSubmitOptions.
                        insertExpenseLogModel(model!!, !getShowSubmitOptions())
                    } else {
                        // An entry with a lastUsedSync value cannot be changed from this screen,
                        // so saving stops here.
                        if (model!!.lastUsedSync != null) {
                            Toast.makeText(
                                applicationContext,
                                R.string.expense_cannot_modify,
                                Toast.LENGTH_LONG
                            ).show()
                            return@setOnClickListener
                        }
                        saveOrSubmitModel()
                    }
                } else {
                    Toast.makeText(
                        applicationContext,
                        R.string.module_feature_not_included,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(this, R.string.button_not_allowed, Toast.LENGTH_SHORT).show()
            }
        }

        // In Edit mode the submit button is hidden by default. It is shown again only when the
        // entry has no workflow state, or its first state's action is UnSubmit. getOrNull(0)
        // treats an empty list as no state.
        if (mode == ExpenseLogActivity.Mode.Edit) {
            findViewById<MaterialButton>(R.id.btnSaveSubmit).visibility = View.GONE
            val workflowStateModel: WorkflowStateModel? = model?.workflowState?.getOrNull(0)
            if (workflowStateModel == null
                || Enums.WorkflowAction.fromCode(workflowStateModel.workflowAction) == Enums.WorkflowAction.UnSubmit
            ) {
                findViewById<MaterialButton>(R.id.btnSaveSubmit).visibility = View.VISIBLE
            }
        }
        findViewById<MaterialButton>(R.id.btnSaveSubmit).setOnClickListener {
            if (BQEAuthState.Instance.setToFullAccess()) {
                if (AccountTypeUtil.isAuxilary(applicationContext)) {
                    Toast.makeText(
                        applicationContext,
                        R.string.auxiliary_account_cant_use_this_module,
                        Toast.LENGTH_LONG
                    ).show()
                } else if (CoreModuleUtil.hasExpenseLog(applicationContext)) {
                    if (this.model == null) {
                        this.initModelForInsertAndUpdate()
                        if (this.mode == ExpenseLogActivity.Mode.MileageTrack) {
                            prepareCurrentModelForInsertAndUpdate()
                        }
                        insertExpenseLogModel(this.model!!, false)
                    } else {
                        if (this.model!!.lastUsedSync != null) {
                            Toast.makeText(
                                applicationContext,
                                R.string.expense_cannot_modify,
                                Toast.LENGTH_LONG
                            ).show()
                            return@setOnClickListener
                        }
                        // The entry is flagged as submitted before being saved. The second
                        // argument is true only for MileageTrack with submit options hidden.
                        this.model!!.isSubmitted = true
                        insertExpenseLogModel(
                            this.model!!,
                            this.mode == ExpenseLogActivity.Mode.MileageTrack && !getShowSubmitOptions()
                        )
                    }
                } else {
                    Toast.makeText(
                        applicationContext,
                        R.string.module_feature_not_included,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(this, R.string.button_not_allowed, Toast.LENGTH_SHORT).show()
            }
        }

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

                // trimIndent drops the common leading indent and the blank first and last lines.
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

    /**
     * Paid and billable are kept mutually exclusive: a paid entry is saved as not billable, and an
     * unpaid one as billable.
     */
    private fun prepareCurrentModelForInsertAndUpdate() {
        updateModelFromViews()
        val isPaid: Boolean = cbELEPaid?.isChecked == true
        model?.paid = isPaid
        model?.billable = !isPaid
    }

    private fun getShowSubmitOptions(): Boolean {
        return showSubmitOptions
    }

}
