/*
 * Lets the user add or edit one employee benefit usage record, backed by
 * BenefitUsageEditViewModel. onCreate reads the record id and edit mode from the launching intent
 * and asks the view model to load the model. An observer fills the date and selection views each
 * time the model LiveData emits, while listeners write user input straight into the model's
 * current value without posting a new one. Saving validates through the view model, shows a
 * blocking progress dialog and pushes with PUT in Edit mode or POST in New mode. The dialog is
 * closed when an error message arrives, and the activity finishes once the upload flag turns true.
 */
package com.jalvovex.core.ui.hr.benefit_usage

import android.app.ProgressDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jalvovex.core.R
import com.jalvovex.core.databinding.ActivityEditHrBenefitUsageBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.hr.benefit_usage.viewmodels.BenefitUsageEditViewModel
import com.jalvovex.core.ui.hr.models.EmployeeBenefit
import com.jalvovex.core.ui.hr.models.EmployeeBenefitUsage
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout

class BenefitUsageEditActivity : AppCompatActivity() {

    /**
     * Created by showProgressDialog and closed only by the exception observer.
     */
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Resolved on first access in onCreate; ViewModelProviders returns the same instance across
     * configuration changes.
     */
    private val editViewModel: BenefitUsageEditViewModel by lazy {
        ViewModelProviders.of(this).get(BenefitUsageEditViewModel::class.java)
    }

    /**
     * These lateinit views are assigned in initViews, and reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectionViewBenefit: CoreSpinnerDialogView
    private lateinit var employeeSelectionViewApprovedBy: CoreSpinnerDialogView
    private lateinit var startDateHrBenefitUsage: CoreSpinnerDialogView
    private lateinit var endDateHrBenefitUsage: CoreSpinnerDialogView
    /**
     * Two watchers are attached: the required-field watcher and the anonymous watcher that copies
     * text into the model.
     */
    private lateinit var etHrBenefitUsageTotalTimeOff: EditText

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated here before initViews, or its findViewById lookups return
        // null.
        val binding: ActivityEditHrBenefitUsageBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_hr_benefit_usage)
        // Must precede every later use of the view fields, starting with the watcher on the next
        // line.
        initViews()
        etHrBenefitUsageTotalTimeOff.addTextChangedListener(RequiredEditTextWatcher(findViewById<TextInputLayout>(R.id.tilHrBenefitUsageTotalTimeOff), resources.getString(R.string.error_field_required)))
        findViewById<EditText>(R.id.etHrBenefitUsageEditDescription).addTextChangedListener(RequiredEditTextWatcher(findViewById<TextInputLayout>(R.id.tilHrBenefitUsageEditDescription), resources.getString(R.string.error_field_required)))
        val toolbar = findViewById<Toolbar>(com.bqecore.R.id.toolbar)
        setSupportActionBar(toolbar)

        if (supportActionBar != null) {
            supportActionBar!!.setDefaultDisplayHomeAsUpEnabled(true)
        }

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        binding.setLifecycleOwner(this)
        binding.editModel = editViewModel
        setSupportActionBar(toolbar)
        // Null when the intent has no such extra; the same id is later passed to the benefit
        // selector.
        editViewModel.entity_ID = (intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"))
        // The safe cast leaves editMode null when the extra is missing or of another type; the
        // title then reads Add, but saving does nothing because neither mode branch matches.
        editViewModel.editMode.value = (intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODE") as? Enums.EditMode)

        // Identity comparison is enough because each enum constant is a single instance.
        if (editViewModel.editMode.value === Enums.EditMode.Edit) {
            employeeSelectionViewApprovedBy.disable()
            employeeSelectionViewApprovedBy.isEnabled = (false)
            supportActionBar!!.setTitle("Edit Benefit Usage")
        } else {
            supportActionBar!!.setTitle("Add Benefit Usage")
        }
        highlightRequiredFieldsOnStart()

        // Called after entity_ID and editMode are assigned, so loading sees the intent values.
        editViewModel.setEmployeeBenefitModel(applicationContext)
        // initViews has already run by this point, so the id is forwarded here.
        if (::selectionViewBenefit.isInitialized) {
            selectionViewBenefit.setpCEmployee_ID(editViewModel.entity_ID)
        }

        // Each emission refills the views and null models are ignored. Stored dates are
        // core-formatted strings that are parsed back into dates, and a null string clears the
        // picker.
        editViewModel.employeeBenefitUsageModel.observe(this, { employeeBenefitUsageModel ->
            if (employeeBenefitUsageModel != null) {
                startDateHrBenefitUsage.setDate(if (employeeBenefitUsageModel.startDate == null) null else DateUtils.tryToParseCoreFormattedDate(employeeBenefitUsageModel.startDate!!))
                endDateHrBenefitUsage.setDate(if (employeeBenefitUsageModel.endDate == null) null else DateUtils.tryToParseCoreFormattedDate(employeeBenefitUsageModel.endDate!!))
                selectionViewBenefit.setSelection(employeeBenefitUsageModel.benefit_ID, employeeBenefitUsageModel.benefitName)
                // approvedBy_ID is the key and approvedByID the shown text, matching how the
                // approver listener stores them.
                employeeSelectionViewApprovedBy.setSelection(employeeBenefitUsageModel.approvedBy_ID, employeeBenefitUsageModel.approvedByID)
            }
        })

        // A non-null message first closes a progress dialog that is still showing, so the screen
        // is usable again. It then shows a snackbar that stays until Dismiss is tapped.
        editViewModel.exception.observe(this, { errorMessage: String? ->
            if (errorMessage != null) {
                if (myLoadingDialog != null) {
                    if ((myLoadingDialog as ProgressDialog?)!!.isShowing()) {
                        (myLoadingDialog as ProgressDialog?)?.dismiss()
                    }
                }
                val snackbar = Snackbar.make(findViewById(android.R.id.content), errorMessage, Snackbar.LENGTH_INDEFINITE)
                snackbar.setAction("Dismiss", View.OnClickListener { snackbar.dismiss() }).show()
            }
        })
        // Only true closes the screen; false is ignored.
        editViewModel.hasBeenUploaded.observe(this, { hasBeenUploaded: Boolean ->
            if (hasBeenUploaded) {
                finish()
            }
        })

        // True shows "Required" under the description; false hides the error again.
        editViewModel.descriptionError.observe(this, { error: Boolean ->
            if (error) {
                findViewById<TextInputLayout>(com.bqecore.R.id.tilHrBenefitUsageEditDescription).error = "Required"
                findViewById<TextInputLayout>(com.bqecore.R.id.tilHrBenefitUsageEditDescription).isErrorEnabled = true
            } else {
                findViewById<TextInputLayout>(com.bqecore.R.id.tilHrBenefitUsageEditDescription).isErrorEnabled = false
            }
        })
        // Only true shows a message; false leaves the screen unchanged.
        editViewModel.startDateError.observe(this, Observer<Boolean> { error ->
            if (error) {
                Snackbar.make(findViewById(android.R.id.content), "Benefit can be used within its assignment period only", Snackbar.LENGTH_SHORT).show()
            }
        })
        editViewModel.timeOffError.observe(this, Observer<Boolean> { error ->
            if (error) {
                findViewById<TextInputLayout>(com.bqecore.R.id.tilHrBenefitUsageTotalTimeOff).error = "Required"
                findViewById<TextInputLayout>(com.bqecore.R.id.tilHrBenefitUsageTotalTimeOff).isErrorEnabled = true
            } else {
                findViewById<TextInputLayout>(com.bqecore.R.id.tilHrBenefitUsageTotalTimeOff).isErrorEnabled = false
            }
        })

        // The model is changed in place and not re-posted, so the model observer does not fire and
        // reset the views. The ids are copied only when the item carries an EmployeeBenefit, but
        // the name is always stored. The !! throws if the model is still null.
        selectionViewBenefit.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, data: Any?) {
                if (data is EmployeeBenefit) {
                    editViewModel.employeeBenefitUsageModel.value!!.employeeBenefit_ID = data.employeeBenefit_ID
                    editViewModel.employeeBenefitUsageModel.value!!.benefit_ID = data.benefit_ID
                }
                editViewModel.employeeBenefitUsageModel.value?.benefitName = (value)
            }

            override fun OnNothingSelected(key: String, value: String) {}
        })

        // The key becomes approvedBy_ID and the shown value becomes approvedByID.
        employeeSelectionViewApprovedBy.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, data: Any?) {
                editViewModel.employeeBenefitUsageModel.value?.approvedByID = value
                editViewModel.employeeBenefitUsageModel.value?.approvedBy_ID = key
            }

            override fun OnNothingSelected(key: String, value: String) {}
        })
        employeeSelectionViewApprovedBy.setDefaultHint("Approved By")

        // The key is parsed and printed again, so the stored start date is always in core format;
        // an empty key clears it.
        startDateHrBenefitUsage.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, data: Any?) {
                if (key != "") {
                    editViewModel.employeeBenefitUsageModel.value?.startDate = (DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(key)))
                } else {
                    editViewModel.employeeBenefitUsageModel.value?.startDate = (null)
                }
            }

            override fun OnNothingSelected(key: String, value: String) {}
        })

        // Same handling for the end date: the key is normalized to core format, and an empty key
        // stores null.
        endDateHrBenefitUsage.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, data: Any?) {
                if (key != "") {
                    editViewModel.employeeBenefitUsageModel.value?.endDate = (DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(key)))
                } else {
                    editViewModel.employeeBenefitUsageModel.value?.endDate = (null)
                }
            }

            override fun OnNothingSelected(key: String, value: String) {}
        })

        etHrBenefitUsageTotalTimeOff.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Text is copied only while the field has focus, so text set by code is not echoed
            // back. Input of "  " trims to empty and stores null, while " 8 " is stored untrimmed
            // as " 8 ".
            override fun onTextChanged(query: CharSequence, start: Int, before: Int, count: Int) {
                if (findViewById<EditText>(R.id.etHrBenefitUsageTotalTimeOff).hasFocus()) {
                    if (!TextUtils.isEmpty(query.trim { it <= ' ' })) {
                        editViewModel.employeeBenefitUsageModel.value?.timeOff = (query.toString())
                    } else {
                        editViewModel.employeeBenefitUsageModel.value?.timeOff = (null)
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
    }

    /**
     * Binds every lateinit view field; the benefit selector is looked up through the com.bqecore R
     * class.
     */
    private fun initViews() {
        selectionViewBenefit = findViewById(com.bqecore.R.id.selectionViewBenefit)
        employeeSelectionViewApprovedBy = findViewById(R.id.employeeSelectionViewApprovedBy)
        startDateHrBenefitUsage = findViewById(R.id.startDateHrBenefitUsage)
        endDateHrBenefitUsage = findViewById(R.id.endDateHrBenefitUsage)
        etHrBenefitUsageTotalTimeOff = findViewById(R.id.etHrBenefitUsageTotalTimeOff)
    }

    /**
     * At launch only the benefit, approver and start date are flagged as required; description and
     * time off are covered by their own watchers.
     */
    private fun highlightRequiredFieldsOnStart() {
        val coreEntities = ArrayList<Any>()
        coreEntities.add(selectionViewBenefit)
        coreEntities.add(employeeSelectionViewApprovedBy)
        coreEntities.add(startDateHrBenefitUsage)
        UIutils.showStaticInitialRequiredError(UIutils.buildRequiredFieldsArrayList(coreEntities), applicationContext)
    }

    /**
     * Returning true shows the save menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.project_activity_save_menu, menu)
        return true
    }

    /**
     * Connectivity is checked first, so while offline even Up/Home shows the offline message
     * instead of closing. Any item other than home counts as a save.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (Utils.isInternetAvailablity(applicationContext)) {
            if (item.itemId == android.R.id.home) {
                // Respond to the action bar's Up/Home button
                finish()
                return true
            }

            if (editViewModel.editMode.value === Enums.EditMode.Edit) {
                // When validation fails, no dialog is shown and nothing is pushed.
                if (editViewModel.validate()) {
                    showProgressDialog("Updating")
                    editViewModel.pushEntity(applicationContext, Enums.HttpVerb.Put)
                }
            } else if (editViewModel.editMode.value === Enums.EditMode.New) {
                if (editViewModel.validate()) {
                    showProgressDialog("Saving")
                    editViewModel.pushEntity(applicationContext, Enums.HttpVerb.Post)
                }
            }
        } else {
            UIutils.snackBarOfflineMessage(applicationContext, findViewById(android.R.id.content), Enums.SnackBarMessage.offlineSaveEdit)
        }
        // Reached after a save attempt or the offline message.
        return false
    }

    /**
     * Each call builds a new dialog and replaces the reference. It cannot be cancelled, so it
     * stays until the exception observer dismisses it.
     */
    private fun showProgressDialog(message: String) {
        myLoadingDialog = ProgressDialog(this)
        myLoadingDialog!!.setIndeterminate(true)
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage(message)
        myLoadingDialog!!.show()
    }
}
