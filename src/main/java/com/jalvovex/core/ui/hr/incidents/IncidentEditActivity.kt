/*
 * Lets the user add or edit an incident record, keeping the working copy in
 * IncidentEditViewModel.incidentModel. onCreate reads the intent extras into the view model and
 * registers an observer that copies the model into the widgets. It then attaches listeners that
 * write each user change straight back into that same model object. The save menu checks
 * connectivity and validate() before pushEntity sends a PUT (edit) or POST (new) behind a progress
 * dialog. An exception value dismisses the dialog and shows a snackbar, while hasBeenUploaded
 * closes the screen.
 */
package com.jalvovex.core.ui.hr.incidents

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jalvovex.core.R
import com.jalvovex.core.databinding.ActivityIncidentEditBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.poseidon.sync.employee.DepartmentTitleListActivity
import com.jalvovex.core.poseidon.sync.employee.DepartmentTitleListFragment
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.hr.incidents.viewmodels.IncidentEditViewModel
import com.jalvovex.core.ui.hr.models.IncidentTypeCompactModel
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar

class IncidentEditActivity : AppCompatActivity() {

    /**
     * Created lazily on first access, which happens in onCreate; ViewModelProviders scopes it to
     * this activity so it outlives configuration changes.
     */
    private val editViewModel: IncidentEditViewModel by lazy { ViewModelProviders.of(this).get(IncidentEditViewModel::class.java) }
    private lateinit var selectionViewIncidentType: CoreSpinnerDialogView
    private lateinit var selectionViewIncidentDate: CoreSpinnerDialogView
    private var selectionViewLocation: CoreSpinnerDialogView? = null
    /**
     * Request code for the location list; onActivityResult only handles results carrying this
     * value.
     */
    val REQUEST_LOCATION_ACTIVITY = 854
    /**
     * Assigned by showProgressDialog and dismissed by the exception observer; stays null until the
     * first save attempt.
     */
    private var myLoadingDialog: ProgressDialog? = null
    private lateinit var binding: ActivityIncidentEditBinding
    /**
     * These getters read through binding on every access, so none of them may be used before
     * onCreate assigns binding.
     */
    private val editTextLocation get() = binding.editTextLocation
    private val employeeSelectionViewEmployee get() = binding.employeeSelectionViewEmployee
    private val employeeSelectionViewReportedBy get() = binding.employeeSelectionViewReportedBy
    private val incidentStatusOpen get() = binding.incidentStatusOpen
    private val incidentStatusClosed get() = binding.incidentStatusClosed
    private val incidentStatusGroup get() = binding.incidentStatusGroup
    private val workRelatedYes get() = binding.workRelatedYes
    private val workRelatedNo get() = binding.workRelatedNo
    private val incidentWorkRelatedGroup get() = binding.incidentWorkRelatedGroup
    private val timePickerSettingStartDate get() = binding.timePickerSettingStartDate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned before initViews and before any binding-backed getter is
        // touched further down.
        binding = DataBindingUtil.setContentView<ActivityIncidentEditBinding>(this, R.layout.activity_incident_edit)
        initViews()
        editViewModel.fetchLocations(applicationContext)

            val mToolBar = findViewById<View>(R.id.toolbar) as Toolbar
            setSupportActionBar(mToolBar)
            supportActionBar?.setDefaultDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            binding.lifecycleOwner = this
            binding.editModel = editViewModel

            editViewModel.entity_ID = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")

            // The safe cast means a missing or mismatched mode yields null, which gives the "Add
            // Incident" title and makes the save item do nothing.
            editViewModel.editMode.value = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODE") as? Enums.EditMode

            editViewModel.incidentModel.value = intent.getParcelableExtra("com.jalvovex.core.ui.key_model")

            // This cast is not optional, so callers must supply the module extra or onCreate fails
            // here.
            editViewModel.fromModule= intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames


            // The same module check decides whether highlightRequiredFieldsOnStart treats the
            // employee picker as required.
            if(editViewModel.fromModule == Enums.ModuleNames.EmployeeIncident)
                employeeSelectionViewEmployee.visibility=View.VISIBLE
            else
                employeeSelectionViewEmployee.visibility=View.GONE

        selectionViewIncidentType.pCEmployee_ID=editViewModel.entity_ID

        // Fires for each new model value; the listeners below mutate that object in place instead
        // of posting a new value, so user edits do not re-run this block.
        editViewModel.incidentModel.observe(this, Observer { model ->
                model?.let {
                    selectionViewIncidentType.setSelection(model.incidentType_ID, model.typeName)
                    employeeSelectionViewReportedBy.setSelection(it.reportedBy_ID, it.reportedBy)
                    // employeeID is passed as the display text and employee_ID as the id, matching
                    // how the employee listener stores them.
                    employeeSelectionViewEmployee.setSelection(it.employee_ID, it.employeeID)
                    val incDate=model.incidentDate

                    selectionViewIncidentDate.setDate(if (incDate==null) null else  com.jalvovex.core.global.DateUtils.tryToParseCoreFormattedDate(incDate))
                    val startTime=model.incidentTime
                    timePickerSettingStartDate.setTime(if (startTime==null)  null else com.jalvovex.core.global.DateUtils.tryToParseCoreFormattedDate(startTime))

                    val isOpened = model.isOpen
                    // Only an explicit false selects Closed; null or true both select Open.
                    if(isOpened==false){
                        incidentStatusClosed.isChecked=true;
                    }else{
                        incidentStatusOpen.isChecked=true
                    }

                    val isWorkRelated = model.isExternal
                    // The mapping is inverted: isExternal false checks "yes" and null or true
                    // checks "no", mirrored by the work-related group listener.
                    if(isWorkRelated==false){
                        workRelatedYes.isChecked=true
                    }else{
                        workRelatedNo.isChecked=true
                    }


                    editTextLocation.setText(model.location)
                }
            })

            //Observer the exception being thrown by ViewModel
            // When exception aka error msg is changed ... activity will update error msg

            editViewModel.exception.observe(this, Observer {
                // Inside apply, this is the error message string, which becomes the snackbar text.
                it?.apply {
                    if (myLoadingDialog?.isShowing == true)
                        myLoadingDialog?.dismiss()
                    // Indefinite length keeps the message visible until the user taps Dismiss.
                    val snackBar = Snackbar.make(findViewById(android.R.id.content), this, Snackbar.LENGTH_INDEFINITE)
                    snackBar.setAction("Dismiss") { snackBar.dismiss() }.show()
                }
            })

            // Close the screen once the entity has been uploaded
            editViewModel.hasBeenUploaded.observe(this, Observer {
                if (it)
                    finish()
            })

            if (!editTextLocation.text.toString().isBlank())
                setUpRemoveIcon()
            else
                editTextLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0)

            // Tapping the right icon clears the location, or opens the location list when it is empty
            editTextLocation.setOnTouchListener { _, event ->
                val DRAWABLE_RIGHT = 2

                // Only the finger-up event is examined, so a tap is judged once, after it
                // completes.
                if (event.action == MotionEvent.ACTION_UP) {
                    // A tap counts as hitting the right icon when its view-relative x is within one
                    // icon width of the field's right edge. For example, with width = 1000 and a
                    // 72 px icon, any x from 928 up qualifies.
                    if (event.x >= editTextLocation.width - editTextLocation.compoundDrawables[DRAWABLE_RIGHT].bounds.width()) {


                        // trim removes every character at or below a space; a field holding only
                        // such characters counts as empty and opens the location list instead of
                        // clearing.
                        if (TextUtils.isEmpty(editTextLocation.text.toString().trim { it <= ' ' })) {
                            val intent = Intent(this, DepartmentTitleListActivity::class.java)
                            intent.putExtra("com.jalvovex.core.ui.KEY_MODE", DepartmentTitleListFragment.Mode.LOCATION)
                            startActivityForResult(intent, REQUEST_LOCATION_ACTIVITY)
                        } else {
                            editTextLocation.setText("")
                            editTextLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0)
                        }
                        // Returning true consumes the tap on the icon; any other touch returns
                        // false so normal text editing still works.
                        return@setOnTouchListener true
                    }
                }
                false
            }

            // Runs only after all the observers above have been registered.
            editViewModel.setIncidentModel(applicationContext)

        // Reference comparison is enough because enum constants are singletons.
        if (editViewModel.editMode.value === Enums.EditMode.Edit)
            supportActionBar!!.setTitle("Edit Incident")
        else
            supportActionBar!!.setTitle("Add Incident")

            highlightRequiredFieldsOnStart()

        selectionViewIncidentDate.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(id: String, value: String, obj: Any?) {
                // An empty id means the date was cleared; otherwise the id is parsed and printed
                // again so the stored string is in core format.
                if (id!="")
                    editViewModel.incidentModel.value?.incidentDate=com.jalvovex.core.global.DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(id))
                else editViewModel.incidentModel.value?.incidentDate=null
            }

            override fun OnNothingSelected(id: String, value: String) {}
        })

        editTextLocation.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                // Runs on every change, including setText from the observer and from
                // onActivityResult, so location always mirrors the field.
                editViewModel.incidentModel.value?.location = charSequence.toString()
            }

            // Keeps the icon in step with the text: a remove icon when non-blank, the drop-down
            // arrow when blank.
            override fun afterTextChanged(editable: Editable) {
                if (!editTextLocation.text.toString().isBlank())
                    setUpRemoveIcon()
                else
                    editTextLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0)
            }
        })

        employeeSelectionViewReportedBy.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(
                id: String,
                value: String,
                obj: Any?
            ) {
                // The shown name and its id are stored as a pair, so both change together.
                editViewModel.incidentModel.value?.reportedBy =value
                editViewModel.incidentModel.value?.reportedBy_ID= id
            }

            override fun OnNothingSelected(
                id: String,
                value: String
            ) {
            }
        })

        employeeSelectionViewEmployee.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(
                id: String,
                value: String,
                obj: Any?
            ) {
                editViewModel.incidentModel.value?.employeeID =value
                editViewModel.incidentModel.value?.employee_ID= id
            }

            override fun OnNothingSelected(
                id: String,
                value: String
            ) {
            }
        })

        selectionViewIncidentType.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(id: String, value: String, obj: Any?) {
                // Only an IncidentTypeCompactModel payload is applied; other selections leave the
                // model untouched.
                if (obj is IncidentTypeCompactModel) {
                    val incidentTypeModel: IncidentTypeCompactModel = obj
                    selectionViewIncidentType.setSelection(incidentTypeModel.incidentType_ID, incidentTypeModel.typeName)
                    // The !! requires the incident model to be loaded before a type is picked.
                    editViewModel.incidentModel.value!!.incidentType_ID=incidentTypeModel.incidentType_ID
                    editViewModel.incidentModel.value!!.typeName=incidentTypeModel.typeName
                }

            }

            override fun OnNothingSelected(id: String, value: String) {

            }
        })

        // The picker's value is stored as a string in incidentTime, which the observer later
        // parses with tryToParseCoreFormattedDate.
        timePickerSettingStartDate.setOnTimeSetListener { hourOfDay ->
            editViewModel.incidentModel.value?.incidentTime=hourOfDay.toString()
        }

        incidentStatusGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Both branches use !!, so the status group must not change before the incident
                // model is set.
                R.id.incidentStatusOpen -> editViewModel!!.incidentModel.value!!.isOpen = true

                R.id.incidentStatusClosed -> editViewModel!!.incidentModel.value!!.isOpen = false
            }
        }

        incidentWorkRelatedGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // "Yes" (work related) stores isExternal = false, the inverse of the stored flag.
                R.id.workRelatedYes -> editViewModel.incidentModel.value?.isExternal = false

                R.id.workRelatedNo -> editViewModel.incidentModel.value?.isExternal = true
            }
        }

        }


    /**
     * Applies the location chosen in DepartmentTitleListActivity; cancelled or other results leave
     * the field as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_LOCATION_ACTIVITY) {
            if (resultCode == RESULT_OK) {
                // The icon is set before the text; afterTextChanged then sets the same icon again,
                // since the text is non-blank.
                setUpRemoveIcon()
                // The !! requires a result intent whenever the list returns RESULT_OK.
                editTextLocation.setText(data!!.getStringExtra("com.jalvovex.core.ui.KEY_VALUE"))


            }
        }
    }


    /**
     * These two pickers are looked up by id rather than through binding, so this must run after
     * setContentView.
     */
    private fun initViews() {
        selectionViewIncidentType=findViewById(R.id.selectionViewIncidentType)
        selectionViewIncidentDate=findViewById(R.id.selectionViewIncidentDate)
    }

    /**
     * Required fields are incident type, reported by and date, plus the employee only in the
     * EmployeeIncident module.
     */
    private fun highlightRequiredFieldsOnStart() {
        val mustSetFields = ArrayList<Any>()
        mustSetFields.add(selectionViewIncidentType)
        mustSetFields.add(employeeSelectionViewReportedBy)
        mustSetFields.add(selectionViewIncidentDate)
        if(editViewModel.fromModule== Enums.ModuleNames.EmployeeIncident)
            mustSetFields.add(employeeSelectionViewEmployee)
        // Passes applicationContext, not the activity, into the required-field styling helper.
        UIutils.showStaticInitialRequiredError(UIutils.buildRequiredFieldsArrayList(mustSetFields), applicationContext)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflates the save menu, whose project_save_menu_item drives onOptionsItemSelected.
        menuInflater.inflate(R.menu.project_activity_save_menu, menu)
        return true
    }


    /**
     * Home finishes the screen; save picks PUT for Edit and POST for New, and both paths need
     * connectivity and a passing validate() before anything is sent.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.project_save_menu_item ->

                when (editViewModel.editMode.value) {
                    Enums.EditMode.Edit ->
                        if (Utils.isInternetAvailablity(applicationContext)) {
                            // A failed validation shows no dialog and sends nothing.
                            if (editViewModel.validate()) {
                                showProgressDialog("Updating")
                                editViewModel.pushEntity(applicationContext, Enums.HttpVerb.Put)
                            }
                        } else {
                            // When offline, nothing is pushed and only the offline snackbar is
                            // shown.
                            UIutils.snackBarOfflineMessage(applicationContext, findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit)
                        }
                    Enums.EditMode.New ->
                        if (Utils.isInternetAvailablity(applicationContext)) {
                            if (editViewModel.validate()) {
                                showProgressDialog("Saving")
                                editViewModel.pushEntity(applicationContext, Enums.HttpVerb.Post)
                            }
                        } else {
                            UIutils.snackBarOfflineMessage(applicationContext, findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit)
                        }
                    else -> {}
                }
        }

        // Reached by the save item as well, so only Home reports the event as handled.
        return false
    }

    private fun setUpRemoveIcon() {
        editTextLocation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_remove_circle_outline_black_24dp, 0)
    }

    /**
     * Each call builds a new dialog; it cannot be cancelled, so it stays until an error dismisses
     * it or the screen finishes.
     */
    private fun showProgressDialog(message: String) {
        myLoadingDialog = ProgressDialog(this)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage(message)
        myLoadingDialog!!.show()
    }

}
