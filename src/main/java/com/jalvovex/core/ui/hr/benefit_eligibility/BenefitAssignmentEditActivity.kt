/*
 * Shows a form for adding or editing one employee benefit assignment. The form is bound to a
 * BenefitEligibilityEditViewModel. The GUID and edit mode are read from the intent and stored on
 * the view model before setEmployeeBenefitModel is called. The employeeBenefit observer then fills
 * the benefit picker, the dates and the duration. The picker, date and text listeners write the
 * user's changes back into that same employeeBenefit object. Saving validates and pushes the
 * entity with PUT or POST while online. The exception observer closes the progress dialog, and the
 * hasBeenUploaded observer closes the screen.
 */
package com.jalvovex.core.ui.hr.benefit_eligibility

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
import com.jalvovex.core.databinding.ActivityHrBenefitEligibilityContentEditBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.hr.benefit_eligibility.viewmodels.BenefitEligibilityEditViewModel
import com.jalvovex.core.ui.hr.models.EmployeeBenefit
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout

class BenefitAssignmentEditActivity : AppCompatActivity()
{
    /**
     * Created lazily on first use, so the binding, the intent values and the observers all share
     * one activity-scoped instance.
     */
    private val editViewModel: BenefitEligibilityEditViewModel by lazy {
        ViewModelProviders.of(this).get(BenefitEligibilityEditViewModel::class.java)
    }

    /**
     * Set only by showProgressDialog. It is closed only by the exception observer; on success the
     * activity finishes instead.
     */
    private var myLoadingDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ActivityHrBenefitEligibilityContentEditBinding = DataBindingUtil.setContentView(this, R.layout.activity_hr_benefit_eligibility_content_edit)
        val toolBar = findViewById<View>(com.bqecore.R.id.toolbar) as Toolbar
        setSupportActionBar(toolBar)
        supportActionBar?.setDefaultDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.lifecycleOwner = this
        binding.editModel = editViewModel

        setSupportActionBar(toolBar)

        editViewModel.entity_ID = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
        // The safe cast gives null when the extra is missing or has another type. A null mode gets
        // the Add title, but the save branches push nothing, because they need Edit or New.
        editViewModel.editMode.value = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODE") as? Enums.EditMode

        if (editViewModel.editMode.value == Enums.EditMode.Edit)
            supportActionBar!!.title = "Edit Benefit Assignment"
        else
            supportActionBar!!.title = "Add Benefit Assignment"

        // Runs before any benefit data arrives, so the benefit and start date fields are marked as
        // required from the start.
        highlightRequiredFieldsOnStart()

        editViewModel.setEmployeeBenefitModel(applicationContext)
        editViewModel.employeeBenefit.observe(this, Observer { employeeBenefit ->

            employeeBenefit?.let {
                // A null opening balance leaves the duration as it was rather than setting it to
                // the string "null".
                if(it.openingBalance != null) {
                    editViewModel.setDuration(it.openingBalance.toString())
                }
                findViewById<CoreSpinnerDialogView>(com.bqecore.R.id.selectionViewBenefit).setSelection(it.benefit_ID, it.benefitName)
                findViewById<CoreSpinnerDialogView>(com.bqecore.R.id.startDateHRHrBenefitEligibilitySickTime).setDate(it.startDate?.let { d -> DateUtils.tryToParseCoreFormattedDate(d) })
                findViewById<CoreSpinnerDialogView>(com.bqecore.R.id.endDateHRHrBenefitEligibilitySickTime).setDate(it.endDate?.let { d -> DateUtils.tryToParseCoreFormattedDate(d) })

                // Fields count as complete only when benefit_ID is set and startDate is neither
                // null nor empty. For example, a startDate of "" keeps required fields pending.
                if (!(it.benefit_ID == null || it.startDate == null || "" == it.startDate))
                    editViewModel.setHasRequiredFieldsPending(false)
                else
                    editViewModel.setHasRequiredFieldsPending(true)
                findViewById<CoreSpinnerDialogView>(R.id.selectionViewBenefit)?.setpCEmployee_ID(editViewModel.entity_ID)

                // This observer only ever hides the hours field for fixed benefits. Showing it
                // again happens only in the benefit picker listener when an accrual type is
                // picked.
                if (it.benefitType != null && it.benefitType == Enums.BenefitType.fixed.code)
                    findViewById<TextInputLayout>(R.id.tilHrBenefitEligibilityAccumulatedHours).visibility = View.GONE
            }
        })

        // Each error closes any open progress dialog and shows a snackbar that stays up until the
        // user dismisses it.
        editViewModel.exception.observe(this, Observer { exception ->
            exception?.let {
                if (myLoadingDialog != null && myLoadingDialog!!.isShowing)
                    myLoadingDialog?.dismiss()
                val snack = Snackbar.make(findViewById(android.R.id.content), it, Snackbar.LENGTH_INDEFINITE)
                snack.setAction("Dismiss") { snack.dismiss() }.show()
            }
        })

        // A true upload flag closes the screen. False leaves the form open for further edits.
        editViewModel.hasBeenUploaded.observe(this, Observer { hasBeenUploaded ->
            if (hasBeenUploaded)
                finish()
        })

        findViewById<CoreSpinnerDialogView>(com.bqecore.R.id.selectionViewBenefit)
                .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener{

            override fun OnItemSelected(key: String, value: String, data: Any?) {
                // When the selected item's data is not an EmployeeBenefit, this is null, and both
                // dates below are cleared.
                val employeeBenefit = data as? EmployeeBenefit

                // Fields are changed on the current value in place, so the employeeBenefit
                // observer does not run again for these edits.
                editViewModel.employeeBenefit.value?.benefitName = value
                editViewModel.employeeBenefit.value?.benefit_ID = key

                findViewById<CoreSpinnerDialogView>(R.id.startDateHRHrBenefitEligibilitySickTime)
                        .setDate(employeeBenefit?.startDate?.let { DateUtils.tryToParseCoreFormattedDate(it) })
                findViewById<CoreSpinnerDialogView>(R.id.endDateHRHrBenefitEligibilitySickTime)
                        .setDate(employeeBenefit?.endDate?.let { DateUtils.tryToParseCoreFormattedDate(it) })

                editViewModel.employeeBenefit.value?.let {
                    // The date is parsed and then printed again, so the stored string is in the
                    // core format. An unparseable date ends up as null.
                    it.startDate = employeeBenefit?.startDate?.let { it1 -> DateUtils.tryToParseCoreFormattedDate(it1) }?.let { it2 ->
                        DateUtils.printAsCoreFormattedString(it2)
                    }
                }
                editViewModel.employeeBenefit.value?.let { employeeBenefit1 ->
                    employeeBenefit1.endDate = employeeBenefit?.endDate?.let { it ->
                        DateUtils.tryToParseCoreFormattedDate(it)?.let { it1 ->  DateUtils.printAsCoreFormattedString(it1)}
                    }
                }

                // A null benefit type, or one that is neither fixed nor accrual, leaves the hours
                // field's visibility unchanged.
                if(employeeBenefit?.benefitType != null && employeeBenefit.benefitType == Enums.BenefitType.fixed.code) {
                    findViewById<TextInputLayout>(R.id.tilHrBenefitEligibilityAccumulatedHours).visibility = View.GONE
                } else if (employeeBenefit?.benefitType != null && employeeBenefit.benefitType == Enums.BenefitType.accrual.code) {
                    findViewById<TextInputLayout>(R.id.tilHrBenefitEligibilityAccumulatedHours).visibility = View.VISIBLE
                }
            }

            override fun OnNothingSelected(field: String, value: String) {
            }
        })

        findViewById<CoreSpinnerDialogView>(com.bqecore.R.id.startDateHRHrBenefitEligibilitySickTime)
                .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                    override fun OnItemSelected(key: String, value: String, data: Any?) {

                        // An empty key means the date was cleared, so startDate becomes null
                        // instead of being parsed.
                        if (key != "") {
                            editViewModel.employeeBenefit.value?.startDate = DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(key))
                        } else
                            editViewModel.employeeBenefit.value?.startDate = null
                    }

                    override fun OnNothingSelected(field: String, value: String) {

                    }
                })

        findViewById<CoreSpinnerDialogView>(com.bqecore.R.id.endDateHRHrBenefitEligibilitySickTime)
                .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                    override fun OnItemSelected(key: String, value: String, data: Any?) {
                        // Same rule as the start date: an empty key clears endDate, and any other
                        // key is stored in the core format.
                        if (key != "") {
                            editViewModel.employeeBenefit.value?.endDate = DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(key))
                        } else
                            editViewModel.employeeBenefit.value?.endDate = null
                    }

                    override fun OnNothingSelected(field: String, value: String) {

                    }
                })
        val accumulatedHours = findViewById<EditText>(R.id.etHrBenefitEligibilityEditAccumulatedHours)
        accumulatedHours.addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                        // Changes made while the field lacks focus, such as text set from code,
                        // are ignored here.
                        if (findViewById<EditText>(R.id.etHrBenefitEligibilityEditAccumulatedHours).hasFocus()) {
                            // The two indices move inward past characters at or below a space,
                            // like String.trim. For "  5 ", startIndex becomes 2 and endIndex 2.
                            // For "   ", startIndex becomes 3, endIndex stays 2, and the range is
                            // empty.
                            var startIndex = 0
                            val value = s
                            var endIndex = value.length - 1
                            var iterateFromStartBoolean = true
                            while (startIndex <= endIndex) {
                                val index = if (iterateFromStartBoolean) startIndex else endIndex
                                val isTrim = value[index].toInt() <= ' '.toInt()
                                if (iterateFromStartBoolean) {
                                    if (!isTrim) iterateFromStartBoolean = false else startIndex++;
                                } else {
                                    if (!isTrim) break else endIndex--
                                }
                            }

                            // Both branches pass the raw, untrimmed text to setDuration, so the
                            // trim result only chooses between two identical calls.
                            if (!TextUtils.isEmpty(s.subSequence(startIndex, endIndex + 1))) {

                                editViewModel.setDuration(s.toString())
                            } else {

                                editViewModel.setDuration(s.toString())
                            }
                        }

                    }

                    override fun afterTextChanged(s: Editable) {

                    }
                }
        )
    }

    /**
     * The two fields marked here are the benefit and the start date, the same pair the line-73
     * check needs before pending is cleared.
     */
    private fun highlightRequiredFieldsOnStart() {

        val requiredFieldsList = ArrayList<Any>()

        val benefit = findViewById<CoreSpinnerDialogView>(R.id.selectionViewBenefit)!!
        requiredFieldsList.add(benefit)

        val startDate = findViewById<CoreSpinnerDialogView>(R.id.startDateHRHrBenefitEligibilitySickTime)!!
        requiredFieldsList.add(startDate)

        UIutils.showStaticInitialRequiredError(UIutils.buildRequiredFieldsArrayList(requiredFieldsList), applicationContext)
    }

    /**
     * Every menu item other than home is handled as a save in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.project_activity_save_menu, menu)
        return true
    }

    /**
     * Home is checked before connectivity, so leaving the screen works offline.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Navigating up needs no connection
        val id = item.itemId
        when (id) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> {
            }
        }

        //This is for offlineIsLogged error checks
        val offlineIsLoggedError = !Utils.isInternetAvailablity(applicationContext)

        // When offline, only a snackbar is shown: no validation, no dialog and no push happen.
        if (!offlineIsLoggedError) {
            if (editViewModel.editMode.value == Enums.EditMode.Edit) {
                if (editViewModel.validate()) {
                    // The dialog appears only after validate passes, so a failed validation leaves
                    // the form editable without a blocking dialog.
                    showProgressDialog("Updating")
                    editViewModel.pushEntity(applicationContext, Enums.HttpVerb.Put)
                }
            } else {
                if (editViewModel.editMode.value == Enums.EditMode.New && editViewModel.validate()) {
                    showProgressDialog("Saving")
                    editViewModel.pushEntity(applicationContext, Enums.HttpVerb.Post)
                }
            }
        } else {
            val coordinatorLayout = findViewById<View>(android.R.id.content)
            UIutils.snackBarOfflineMessage(applicationContext, coordinatorLayout, Enums.SnackBarMessage.offlineSaveEdit)
        }

        // The save item returns false even after a push has started.
        return false
    }

    /**
     * Each call builds a new dialog and overwrites the reference. It cannot be cancelled, so it
     * stays up until an error closes it or the activity finishes.
     */
    private fun showProgressDialog(status: String) {
        myLoadingDialog = ProgressDialog(this)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage(status)
        myLoadingDialog!!.show()
    }
}
