/*
 * Edits one salary history record and sends it to the server. onCreate binds the layout to a
 * SalaryHistoryEditViewModel and reads the record id and edit mode from the launching Intent; both
 * are set before setSalaryDetailModel is called. Each amount field, spinner and the date picker
 * writes its value into the view model's salaryHistoryModel, and amount edits recompute gross
 * salary at once. A job title comes either from an autocomplete list, filled in onResume, or from
 * a separate title list activity whose result lands in onActivityResult. Saving validates, shows a
 * blocking dialog and pushes with PUT or POST; the view model's exception and upload LiveData then
 * close the dialog or the screen.
 */
package com.jalvovex.core.ui.hr.salary_history

import android.app.Activity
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
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.garreno.gmspinner.CoreSpinnerView
import com.jalvovex.core.R
import com.jalvovex.core.databinding.ActivitySalaryHistoryEditBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.poseidon.sync.employee.DepartmentTitleListActivity
import com.jalvovex.core.poseidon.sync.employee.DepartmentTitleListFragment
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.hr.salary_history.viewmodels.SalaryHistoryEditViewModel
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText

class SalaryHistoryEditActivity : AppCompatActivity() {

    /**
     * Request code for the title list activity, matched in onActivityResult so that results from
     * other requests are ignored.
     */
    val REQUEST_TITLE_LIST_ACTIVITY = 856

    /**
     * Holds the dialog from the latest showProgressDialog call so the exception observer can
     * dismiss it; it stays null until a save is attempted.
     */
    private var myLoadingDialog: ProgressDialog? = null

    /**
     * Created lazily on first use, after the activity exists; ViewModelProviders scopes it to this
     * activity, so it outlives configuration changes.
     */
    private val editViewModel by lazy {
        ViewModelProviders.of(this).get(SalaryHistoryEditViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivitySalaryHistoryEditBinding = DataBindingUtil.setContentView(this, R.layout.activity_salary_history_edit)

        val employeeBaseSalary:TextInputEditText=findViewById(R.id.textViewEmployeeBaseSalary);
        // Base salary is the one field given the required-field watcher, built from its input
        // layout and the shared required-field message.
        val employeeBaseSalaryWatcher=RequiredEditTextWatcher(findViewById(R.id.textInputLayoutEmployeeBaseSalary),resources.getString(R.string.error_field_required))
        employeeBaseSalary.addTextChangedListener(employeeBaseSalaryWatcher);

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDefaultDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A lifecycle owner is needed for LiveData bound in the layout to push updates into the
        // views.
        binding.lifecycleOwner = this
        binding.editSalaryModel = editViewModel
        setSupportActionBar(findViewById(R.id.toolbar))

        editViewModel.entity_ID = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
        // The safe cast turns a missing or wrong-typed extra into null, and then neither save
        // branch in onOptionsItemSelected runs.
        editViewModel.editMode.value = (intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODE")) as? com.jalvovex.core.global.Enums.EditMode
        editViewModel.setSalaryDetailModel(applicationContext)
        // Spinners start on the Raise and Yearly codes; the salaryHistoryModel observer moves them
        // to the record's own values once it loads.
        findViewById<CoreSpinnerView>(R.id.spinnerReason).setAdapter(editViewModel._reasonArray, com.jalvovex.core.global.Enums.SalaryChangeReason.Raise.code)
        findViewById<CoreSpinnerView>(R.id.spinnerPeriod).setAdapter(editViewModel._periodArray, com.jalvovex.core.global.Enums.DateFrequency.Yearly.code)

        editViewModel.fetchTitles(applicationContext)

        // Tapping the end drawable clears a filled title, or opens the title list when empty
        val autoCompleteTextView = findViewById<AutoCompleteTextView>(R.id.editTextTitle)

        // Tapping the end drawable clears a filled title, or opens the title list when the field
        // is empty.
        autoCompleteTextView.setOnTouchListener { view, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_UP) {
                // compoundDrawables[2] is the end drawable, so only touches within its width of
                // the right edge count; with right at 600 and a 48-pixel icon, rawX must be at
                // least 552.
                if (motionEvent.rawX >= autoCompleteTextView.right - autoCompleteTextView.compoundDrawables[2].bounds.width()) {
                    // Characters up to and including space are trimmed, so a whitespace-only title
                    // counts as empty and opens the list instead of being cleared.
                    if (autoCompleteTextView.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                        autoCompleteTextView.setText("")
                        autoCompleteTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0)
                    } else {
                        val intent = Intent(this, DepartmentTitleListActivity::class.java)
                        intent.putExtra("com.jalvovex.core.ui.KEY_MODE", DepartmentTitleListFragment.Mode.TITLE_SALARYLIST)
                        startActivityForResult(intent, REQUEST_TITLE_LIST_ACTIVITY)
                    }
                    // Returning true consumes the tap so the field does not also handle it;
                    // touches elsewhere return false and behave normally.
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }

        // Each time the record is loaded or replaced, the views the binding does not cover are
        // synced: the stored date string is parsed for the picker, and both spinners move to the
        // record's codes.
        editViewModel.salaryHistoryModel.observe(this, Observer { t ->
            t?.let {
                findViewById<CoreSpinnerDialogView>(R.id.selectionViewEffectiveDate).setDate(it.effectiveDate?.let { date -> DateUtils.tryToParseCoreFormattedDate(date) })
                findViewById<CoreSpinnerView>(R.id.spinnerReason).setDefaultPosition(it.reason)
                findViewById<CoreSpinnerView>(R.id.spinnerPeriod).setDefaultPosition(it.payPeriod)
            }
        })

        // Any reported error first closes the progress dialog so the screen is usable again, then
        // stays visible in a snackbar until the user dismisses it.
        editViewModel.exception.observe(this, Observer {
            it?.let {
                if (myLoadingDialog != null && myLoadingDialog!!.isShowing) myLoadingDialog!!.dismiss()
                val snackBarObj = Snackbar.make(findViewById(android.R.id.content), it, Snackbar.LENGTH_INDEFINITE)
                snackBarObj.setAction("Dismiss") {
                    snackBarObj.dismiss()
                }.show()
            }
        })

        // Only a true value closes the screen; false leaves it open for another attempt.
        editViewModel.hasBeenUploaded.observe(this, Observer {
            if (it) {
                finish()
            }
        })
        findViewById<CoreSpinnerView>(R.id.spinnerReason).setOnDropDownItemSelectedListener(object : CoreSpinnerView.OnItemSelectionChangeListener {

            override fun OnItemSelectionChangeListener(key: Any, value: String) {
                if (key != null) {
                    // A reason change only updates the model; unlike the period spinner, it does
                    // not trigger calculateSalaryChange.
                    editViewModel.setSalaryChangeReason(key as Int)
                }
            }
        })
        findViewById<CoreSpinnerView>(R.id.spinnerPeriod).setOnDropDownItemSelectedListener(object : CoreSpinnerView.OnItemSelectionChangeListener {

            override fun OnItemSelectionChangeListener(key: Any, value: String) {
                if (key != null) {
                    // The period is stored before calculateSalaryChange runs, so the calculation
                    // sees the new period.
                    editViewModel.setPeriod(key as Int)
                    editViewModel.calculateSalaryChange()
                }
            }
        })
        findViewById<EditText>(R.id.textViewEmployeeBenefitCost).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                // The focus check copies only user typing into the model; text set while the field
                // lacks focus, such as by data binding, is not written back.
                if (findViewById<EditText>(R.id.textViewEmployeeBenefitCost).hasFocus()) {
                    // Blank or whitespace input is stored as an empty string, and setGrossSalary
                    // runs in both branches, so the total also updates when the field is cleared.
                    if (!TextUtils.isEmpty(text.trim { it <= ' ' })) {
                        editViewModel.salaryHistoryModel.value?.benefitCost = text.toString()
                        editViewModel.setGrossSalary()
                    } else {
                        editViewModel.salaryHistoryModel.value?.benefitCost = ""
                        editViewModel.setGrossSalary()
                    }
                }
            }
        })
        // Mirrors base salary edits into the model and recomputes gross salary, under the same
        // focus and blank rules as benefit cost.
        findViewById<EditText>(R.id.textViewEmployeeBaseSalary).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                if (findViewById<EditText>(R.id.textViewEmployeeBaseSalary).hasFocus()) {
                    if (!TextUtils.isEmpty(text.trim { it <= ' ' })) {
                        editViewModel.salaryHistoryModel.value?.baseSalary = text.toString()
                        editViewModel.setGrossSalary()
                    } else {
                        editViewModel.salaryHistoryModel.value?.baseSalary = ""
                        editViewModel.setGrossSalary()
                    }
                }
            }
        })
        // Miscellaneous amount follows the same focus-guarded write and gross salary recompute.
        findViewById<EditText>(R.id.textViewEmployeeMiscAmount).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                if (findViewById<EditText>(R.id.textViewEmployeeMiscAmount).hasFocus()) {
                    if (!TextUtils.isEmpty(text.trim { it <= ' ' })) {
                        editViewModel.salaryHistoryModel.value?.miscAmount = text.toString()
                        editViewModel.setGrossSalary()
                    } else {
                        editViewModel.salaryHistoryModel.value?.miscAmount = ""
                        editViewModel.setGrossSalary()
                    }
                }
            }
        })
        // Bonus follows the same focus-guarded write and gross salary recompute.
        findViewById<EditText>(R.id.textViewEmployeeBonus).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                if (findViewById<EditText>(R.id.textViewEmployeeBonus).hasFocus()) {
                    if (!TextUtils.isEmpty(text.trim { it <= ' ' })) {
                        editViewModel.salaryHistoryModel.value?.bonus = text.toString()
                        editViewModel.setGrossSalary()
                    } else {
                        editViewModel.salaryHistoryModel.value?.bonus = ""
                        editViewModel.setGrossSalary()
                    }
                }
            }
        })
        findViewById<CoreSpinnerDialogView>(R.id.selectionViewEffectiveDate).setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, severity: Any?) {
                // An empty key means the date was cleared and is stored as null; otherwise the key
                // is parsed and printed back in the core date format before storing.
                if (key != "") {
                    editViewModel.salaryHistoryModel.value?.effectiveDate = DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(key))
                } else {
                    editViewModel.salaryHistoryModel.value?.effectiveDate = null
                }
            }

            override fun OnNothingSelected(key: String, value: String) {

            }
        })
        // Commission follows the same focus-guarded write and gross salary recompute.
        findViewById<EditText>(R.id.textViewEmployeeCommission).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                if (findViewById<EditText>(R.id.textViewEmployeeCommission).hasFocus()) {
                    if (!TextUtils.isEmpty(text.trim { it <= ' ' })) {
                        editViewModel.salaryHistoryModel.value?.commission = text.toString()
                        editViewModel.setGrossSalary()
                    } else {
                        editViewModel.salaryHistoryModel.value?.commission = ""
                        editViewModel.setGrossSalary()
                    }
                }
            }
        })
        // Another base salary watcher, with the same focus check, model write and gross salary
        // recompute.
        findViewById<EditText>(R.id.textViewEmployeeBaseSalary).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                if (findViewById<EditText>(R.id.textViewEmployeeBaseSalary).hasFocus()) {
                    if (!TextUtils.isEmpty(text.trim { it <= ' ' })) {
                        editViewModel.salaryHistoryModel.value?.baseSalary = text.toString()
                        editViewModel.setGrossSalary()
                    } else {
                        editViewModel.salaryHistoryModel.value?.baseSalary = ""
                        editViewModel.setGrossSalary()
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()

        // Read in onResume, so the suggestions refresh each time the screen returns to the
        // foreground, including after the title list activity; a null or empty list leaves any
        // current adapter in place.
        val titleDepartmentModelList = NonPersistantPrefs.getSalaryHistoryTitleList(applicationContext)
        if (titleDepartmentModelList != null && titleDepartmentModelList.size > 0) {
            val titleList = arrayOfNulls<String>(titleDepartmentModelList.size)
            for (index in titleDepartmentModelList.indices) {
                // Each entry's value becomes one suggestion, in list order.
                titleList[index] = titleDepartmentModelList[index].value.toString()
            }

            val autoCompleteTextView = findViewById<AutoCompleteTextView>(R.id.editTextTitle)
            //Use an ArrayAdapter to populate the AutoCompleteTextView
            val arrayAdapter = ArrayAdapter<String>(this, R.layout.core_spinner_dropdown_item, titleList)
            autoCompleteTextView.setAdapter(arrayAdapter)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK result from the title request is used; a cancelled pick leaves the title
        // unchanged.
        if(requestCode == REQUEST_TITLE_LIST_ACTIVITY && resultCode == Activity.RESULT_OK) {
            val autoCompleteTextView = findViewById<AutoCompleteTextView>(R.id.editTextTitle)
            // The data intent is assumed to be present on OK, and the chosen title arrives under
            // the KEY_VALUE extra.
            autoCompleteTextView.setText(data!!.getStringExtra("com.jalvovex.core.ui.KEY_VALUE"))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.project_activity_save_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Connectivity is checked first, so while offline every menu item, Up included, shows the
        // offline snackbar instead of acting.
        if (Utils.isInternetAvailablity(applicationContext)) {
            if (item.itemId == android.R.id.home) {
                finish()
                return true
            }
            // Edit mode updates with PUT and New mode creates with POST; if validate returns
            // false, no dialog is shown and nothing is sent.
            if (editViewModel.editMode.value == com.jalvovex.core.global.Enums.EditMode.Edit) {
                if (editViewModel.validate()) {
                    showProgressDialog("Updating")
                    editViewModel.pushEntity(applicationContext, com.jalvovex.core.global.Enums.HttpVerb.Put)
                }
            } else if (editViewModel.editMode.value == com.jalvovex.core.global.Enums.EditMode.New) {
                if (editViewModel.validate()) {
                    showProgressDialog("Saving")
                    editViewModel.pushEntity(applicationContext, com.jalvovex.core.global.Enums.HttpVerb.Post)
                }
            }
        } else {
            UIutils.snackBarOfflineMessage(applicationContext, findViewById<View>(android.R.id.content), com.jalvovex.core.global.Enums.SnackBarMessage.offlineSaveEdit)
        }
        // Save attempts also reach this return and report the item as not handled here.
        return false
    }

    /**
     * Each call creates a new dialog and replaces the stored reference; it cannot be cancelled, so
     * it stays until the exception observer dismisses it or the screen finishes.
     */
    private fun showProgressDialog(message: String) {
        myLoadingDialog = ProgressDialog(this@SalaryHistoryEditActivity)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage(message)
        myLoadingDialog!!.show()
    }

}
