/*
 * Screen for creating or editing an HR review. It reads the edit mode, entity id, optional review
 * model and calling module from the launching Intent into ReviewAddViewModel, then binds the form
 * to it. Spinner-dialog listeners and a location TextWatcher write user choices straight into the
 * view model's reviewsModel, while an observer on that same LiveData pushes its values back into
 * the widgets. The location field's end icon either clears the text or opens a picker whose result
 * arrives in onActivityResult, and onResume fills its suggestions from cached locations. Saving
 * validates, shows a blocking progress dialog and pushes with PUT or POST; the exception observer
 * dismisses that dialog and the hasBeenUploaded observer closes the screen.
 */
package com.jalvovex.core.ui.hr.reviews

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
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jalvovex.core.R
import com.jalvovex.core.databinding.ActivityReviewAddBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.poseidon.sync.employee.DepartmentTitleListActivity
import com.jalvovex.core.poseidon.sync.employee.DepartmentTitleListFragment
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.hr.models.ReviewTemplateCompactModel
import com.jalvovex.core.ui.hr.reviews.viewmodels.ReviewAddViewModel
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.io.Serializable

class ReviewAddActivity:AppCompatActivity() {

    /**
     * Obtained lazily from ViewModelProviders scoped to this activity, so every listener and
     * observer below works against the same instance, and it outlives configuration changes.
     */
    private val editViewModel: ReviewAddViewModel by lazy {
        ViewModelProviders.of(this).get(ReviewAddViewModel::class.java)
    }

    /**
     * Holds the dialog from the latest showProgressDialog call; the exception observer dismisses
     * it if it is showing, and null means no save has started.
     */
    private var myLoadingDialog: ProgressDialog? = null

    /**
     * Request code for the location picker; onActivityResult acts only on results carrying this
     * code.
     */
    val REQUEST_LOCATION_ACTIVITY = 854

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ActivityReviewAddBinding>(this, R.layout.activity_review_add)

        val toolbar = findViewById<View>(com.bqecore.R.id.toolbar) as Toolbar

        val etHrEditReviewName = findViewById<TextInputEditText>(R.id.etHrEditReviewName)
        // Editing the review name re-checks the required error on its TextInputLayout through
        // RequiredEditTextWatcher.
        etHrEditReviewName!!.addTextChangedListener(RequiredEditTextWatcher(findViewById<TextInputLayout>(R.id.tilHrReviewName), resources.getString(R.string.error_field_required)))


        setSupportActionBar(toolbar)
        supportActionBar?.setDefaultDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The layout's bindings can observe LiveData in editModel only with a lifecycle owner set;
        // without it bound values would not refresh the views.
        binding.setLifecycleOwner(this)
        binding.editModel = editViewModel
        setSupportActionBar(toolbar)

        // Handle intent variables
        editViewModel.entity_ID = intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
        // The safe cast leaves editMode null when the extra is missing or of another type; then
        // the location field is hidden, the title reads Add Review and the save item does nothing.
        editViewModel.editMode.value = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODE") as? Enums.EditMode
        editViewModel.reviewsModel.value = intent.getParcelableExtra("com.jalvovex.core.ui.key_model")
        editViewModel.fromModule = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames

        // fromModule decides both whether the employee picker is visible and whether
        // highlightRequiredFieldsOnStart marks it as required.
        if (editViewModel.fromModule == Enums.ModuleNames.EmployeeReview){
            val selectionViewEmployee = findViewById<CoreSpinnerDialogView>(R.id.employeeSelectionViewEmployee)
            selectionViewEmployee.visibility = View.VISIBLE
        }
        else{
            val selectionViewEmployee = findViewById<CoreSpinnerDialogView>(R.id.employeeSelectionViewEmployee)
            selectionViewEmployee.visibility = View.GONE
        }

        // Edit mode shows the location field, starts fetching the location list and hides the
        // template picker; any other mode hides the location field.
        if (editViewModel.editMode.value == Enums.EditMode.Edit){
            val tilLocation = findViewById<TextInputLayout>(R.id.textInputLayoutLocation)
            tilLocation.visibility = View.VISIBLE
            editViewModel.fetchLocations(applicationContext)


            val selectionViewReviewTemplate = findViewById<CoreSpinnerDialogView>(com.bqecore.R.id.selectionViewReviewTemplate)
            selectionViewReviewTemplate.visibility = View.GONE
        }
        else{
            val tilLocation = findViewById<TextInputLayout>(R.id.textInputLayoutLocation)
            tilLocation.visibility = View.GONE
        }

        // Assign default value for CoreSpinnerDialog
        val selectionViewReviewedBy = findViewById<CoreSpinnerDialogView>(R.id.employeeSelectionViewReviewedBy)!!
        selectionViewReviewedBy.setDefaultHint("Reviewed By")

        val selectionViewReviewTemplate = findViewById<CoreSpinnerDialogView>(R.id.selectionViewReviewTemplate)!!
        selectionViewReviewTemplate.setDefaultHint("Review Template")

        // View model observers
        editViewModel.reviewsModel.observe(this, Observer { entity ->
            entity?.let {

                val selectionViewReviewTemplate = findViewById<CoreSpinnerDialogView>(com.bqecore.R.id.selectionViewReviewTemplate)
                selectionViewReviewTemplate.setSelection(it.reviewTemplate_ID, it.reviewName)

                val selectionViewReviewedBy = findViewById<CoreSpinnerDialogView>(com.bqecore.R.id.employeeSelectionViewReviewedBy)
                selectionViewReviewedBy.setSelection(it.reviewer_ID, it.reviewerID)

                val selectionViewReviewStartDate = findViewById<CoreSpinnerDialogView>(com.bqecore.R.id.selectionViewReviewStartDate)
                // Dates are kept as core-format strings in the model and parsed back to dates
                // here; a null string passes null to setDate.
                selectionViewReviewStartDate.setDate(it.reviewDate?.let { itStarted -> DateUtils.tryToParseCoreFormattedDate(itStarted) })

                val selectionViewReviewDueDate = findViewById<CoreSpinnerDialogView>(com.bqecore.R.id.selectionViewReviewDueDate)
                selectionViewReviewDueDate.setDate(it.dueDate?.let { itDue -> DateUtils.tryToParseCoreFormattedDate(itDue)  })

                val selectionViewEmployee = findViewById<CoreSpinnerDialogView>(com.bqecore.R.id.employeeSelectionViewEmployee)
                selectionViewEmployee.setSelection(it.employee_ID, it.employeeID)

                val editTextLocation = findViewById<AppCompatAutoCompleteTextView>(R.id.editTextLocation)
                // This setText also fires the location TextWatcher, which writes the same text
                // back to the model and swaps the end icon to match.
                editTextLocation.setText(it.location)


            }
        })

        // Any error message stops the progress dialog and shows an indefinite snackbar that stays
        // until Dismiss is tapped, leaving the form open so the user can retry.
        editViewModel.exception.observe(this, Observer { message ->
            message?.let {
                myLoadingDialog?.let {
                    if (it.isShowing) it.dismiss()
                }
                val contentView = findViewById<View>(android.R.id.content)
                val snackbar: Snackbar = Snackbar.make(contentView, message, Snackbar.LENGTH_INDEFINITE)
                snackbar.setAction("Dismiss", View.OnClickListener { snackbar.dismiss() }).show()
            }
        })

        // A true value closes the screen after a finished upload; false keeps the form open.
        editViewModel.hasBeenUploaded.observe(this, Observer { hasBeenUploaded ->
            if (hasBeenUploaded) {
                finish()
            }
        })

        // Chooses the starting end icon from the current text: remove icon when filled, dropdown
        // arrow when blank. The touch handler below needs one of them present.
        if(findViewById<AppCompatAutoCompleteTextView>(R.id.editTextLocation).text.toString().isNotBlank()){
            setUpRemoveIcon()
        }
        else{
            findViewById<AppCompatAutoCompleteTextView>(R.id.editTextLocation).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0)
        }

        // A tap on the right-hand icon either clears the location or opens the location picker
        findViewById<AppCompatAutoCompleteTextView>(R.id.editTextLocation).setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // Hit test for the end-side drawable: an ACTION_UP whose view-relative X falls within the
                // last drawable-width of the field counts as an icon tap. This relies on
                // compoundDrawables[2] never being null, which holds because an end drawable is
                // always set before this listener exists.
                if (event.x >= (findViewById<AppCompatAutoCompleteTextView>(R.id.editTextLocation).width - findViewById<AppCompatAutoCompleteTextView>(R.id.editTextLocation).compoundDrawables[2].bounds.width())) {

                    // Text made only of spaces or control characters trims to empty, so for "  "
                    // the tap opens the picker instead of clearing.
                    if (!TextUtils.isEmpty(findViewById<AppCompatAutoCompleteTextView>(R.id.editTextLocation).text.toString().trim { it <= ' ' })) {
                        // Clear the location text
                        findViewById<AppCompatAutoCompleteTextView>(R.id.editTextLocation).setText("")
                        findViewById<AppCompatAutoCompleteTextView>(R.id.editTextLocation).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0)

                    } else {

                        // Pick a location from the list
                        val categoryIntent = Intent(this, DepartmentTitleListActivity::class.java)
                        // The picker starts in LOCATION mode; the chosen value returns as the
                        // KEY_VALUE extra read in onActivityResult.
                        categoryIntent.putExtra("com.jalvovex.core.ui.KEY_MODE", DepartmentTitleListFragment.Mode.LOCATION as Serializable)
                        startActivityForResult(categoryIntent, REQUEST_LOCATION_ACTIVITY)
                    }

                    // Consuming the icon tap keeps the field from also treating it as a text tap;
                    // other events and taps outside the icon return false so normal editing
                    // continues.
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }

        // Set listeners for CoreSpinnerDialogs
        selectionViewReviewedBy.setOnItemSelectedListener(object: CoreSpinnerDialogView.OnItemSelectedListener{
            // The key is stored as reviewer_ID and the display value as reviewerID; when the model
            // is null the selection is dropped.
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                editViewModel.reviewsModel.value?.reviewerID = value
                editViewModel.reviewsModel.value?.reviewer_ID = key
            }

            override fun OnNothingSelected(key: String?, value: String?) {
            }
        })

        selectionViewReviewTemplate.setOnItemSelectedListener(object: CoreSpinnerDialogView.OnItemSelectedListener{
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                (any as? ReviewTemplateCompactModel)?.let {
                    selectionViewReviewTemplate.setSelection(it.reviewTemplate_ID, it.templateName)
                    editViewModel.reviewsModel.value!!.reviewTemplate_ID = it.reviewTemplate_ID
                }
            }

            override fun OnNothingSelected(key: String?, value: String?) {
            }
        })

        findViewById<AppCompatAutoCompleteTextView>(R.id.editTextLocation).addTextChangedListener(object: TextWatcher {
            // Runs after every change, including programmatic setText from clearing and from
            // onActivityResult, so the end icon always matches whether the field is blank.
            override fun afterTextChanged(editable: Editable) {

                if(findViewById<AppCompatAutoCompleteTextView>(R.id.editTextLocation).text.toString().isNotBlank()){
                    setUpRemoveIcon()
                }
                else{
                    findViewById<AppCompatAutoCompleteTextView>(R.id.editTextLocation).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0)
                }

            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Each keystroke or programmatic change stores the full current text as the
                // model's location, so typed text that was never picked from the list is saved as
                // typed.
                editViewModel.reviewsModel.value?.location = charSequence.toString()
            }
        })

        findViewById<CoreSpinnerDialogView>(R.id.selectionViewReviewStartDate)!!.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener{
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                // An empty key means the date was cleared and stores null; otherwise the key is
                // parsed and printed again so the model holds the core-format string.
                if (key != "") {
                    editViewModel.reviewsModel.value?.reviewDate = DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(key))
                }
                else
                    editViewModel.reviewsModel.value?.reviewDate = null

            }

            override fun OnNothingSelected(key: String?, value: String?) {
            }

        })
        findViewById<CoreSpinnerDialogView>(R.id.selectionViewReviewDueDate)!!.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener{
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                if (key != "") {
                    // Same handling as the start date: an empty key nulls dueDate, and any other
                    // key is normalised to the core format.
                    editViewModel.reviewsModel.value?.dueDate = DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(key))
                }
                else
                    editViewModel.reviewsModel.value?.dueDate = null
            }

            override fun OnNothingSelected(key: String?, value: String?) {
            }

        })

        findViewById<CoreSpinnerDialogView>(R.id.employeeSelectionViewEmployee)!!.setOnItemSelectedListener(object: CoreSpinnerDialogView.OnItemSelectedListener{
            // The display value goes to employeeID and the key to employee_ID, matching how the
            // reviewsModel observer reads them back.
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                editViewModel.reviewsModel.value?.employeeID = value
                editViewModel.reviewsModel.value?.employee_ID = key
            }

            override fun OnNothingSelected(key: String?, value: String?) {
            }
        })

        // Retrieve entity
        editViewModel.fetchEntity(applicationContext)

        // Set title and required flags
        if (editViewModel.editMode.value == Enums.EditMode.Edit)
            // The title follows editMode; every mode other than Edit, including null, gets the add
            // title and a required error on the name shown before anything is typed.
            supportActionBar!!.setTitle("Edit Review")
        else{
            supportActionBar!!.setTitle("Add Review")
            val tilHrReviewName = findViewById<TextInputLayout>(R.id.tilHrReviewName)
            tilHrReviewName.isErrorEnabled = true
            tilHrReviewName.error = resources.getString(R.string.error_field_required)
        }



        // Do initial data validation and set required fields when activity is launched
        highlightRequiredFieldsOnStart()
    }

    /**
     * Creates & shows static initial message
     */
    private fun highlightRequiredFieldsOnStart() {
        // Reviewer, template and start date are always listed, and the employee picker only when
        // opened from EmployeeReview; UIutils turns the list into the initial required-fields
        // message.
        var required = ArrayList<Any>()

        val selectionViewReviewedBy = findViewById<CoreSpinnerDialogView>(R.id.employeeSelectionViewReviewedBy)!!
        required.add(selectionViewReviewedBy)

        val selectionViewReviewTemplate = findViewById<CoreSpinnerDialogView>(R.id.selectionViewReviewTemplate)!!
        required.add(selectionViewReviewTemplate)

        val selectionViewReviewStartDate = findViewById<CoreSpinnerDialogView>(R.id.selectionViewReviewStartDate)!!
        required.add(selectionViewReviewStartDate)

        if (editViewModel.fromModule == Enums.ModuleNames.EmployeeReview){
            val selectionViewEmployee = findViewById<CoreSpinnerDialogView>(R.id.employeeSelectionViewEmployee)!!
            required.add(selectionViewEmployee)
        }

        UIutils.showStaticInitialRequiredError(UIutils.buildRequiredFieldsArrayList(required), applicationContext)
    }

    /**
     * Only RESULT_OK from the location picker is applied, so a cancelled picker leaves the field
     * unchanged. The icon is switched first, then setText fires the TextWatcher, which stores the
     * value in the model.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == REQUEST_LOCATION_ACTIVITY){
            if(resultCode == RESULT_OK){

                setUpRemoveIcon()

                findViewById<AppCompatAutoCompleteTextView>(R.id.editTextLocation).setText(data!!.getStringExtra("com.jalvovex.core.ui.KEY_VALUE"))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the picker, and rebuilds the suggestions
        // from the cached list; a null or empty list leaves any earlier adapter in place.
        val locationList = NonPersistantPrefs.getLocationList(applicationContext)
        if(locationList != null && locationList.size > 0){
            val array = arrayOfNulls<String>(locationList.size)
            for(i in locationList.indices){
                val tempModel = locationList[i]

                // Null entries or values become null slots that filterNotNull drops. For example,
                // three cached entries with one null value give two suggestions.
                array[i] = tempModel?.value?.toString()


            }
            findViewById<AppCompatAutoCompleteTextView>(R.id.editTextLocation)!!.setAdapter(
                    ArrayAdapter<String>(
                            this,
                            R.layout.core_spinner_dropdown_item,
                            array.filterNotNull()
                    )
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean { // Inflate the menu; this adds items to the action bar if it is present.

        this.menuInflater.inflate(R.menu.project_activity_save_menu, menu)
        // Returning true shows the inflated save menu.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // Home closes the form without saving and consumes the event; the save branch and
            // unknown items fall through to the final false.
            android.R.id.home -> {
                finish()
                return true
            }
            R.id.project_save_menu_item -> {
                // Save only when the internet is available
                if(Utils.isInternetAvailablity(applicationContext)){
                    when (editViewModel.editMode.value) {
                        Enums.EditMode.Edit -> {
                            // When validate() returns false no dialog is shown and no request is
                            // sent.
                            if (editViewModel.validate()) {
                                showProgressDialog("Updating...")
                                // The non-cancelable dialog stays until the exception observer
                                // dismisses it or the hasBeenUploaded observer finishes the
                                // activity.
                                editViewModel.pushEntity(applicationContext, Enums.HttpVerb.Put)
                            }
                        }
                        Enums.EditMode.New -> {
                            if (editViewModel.validate()) {
                                showProgressDialog("Saving...")
                                editViewModel.pushEntity(applicationContext, Enums.HttpVerb.Post)
                            }
                        }
                        else -> {}
                    }
                }

                else UIutils.snackBarOfflineMessage(applicationContext,
                        findViewById<View>(android.R.id.content),
                        Enums.SnackBarMessage.offlineSaveEdit)
            }
        }

        return false
    }

    private fun showProgressDialog(message: String) {
        // Each call replaces the stored reference with a new dialog, so only the most recent one
        // can be dismissed through it.
        myLoadingDialog = ProgressDialog(this)
        myLoadingDialog?.let {
            it.isIndeterminate = true
            it.setCancelable(false)
            it.setMessage(message)
            it.show()
        }
    }

    private fun setUpRemoveIcon(){
        // The remove icon marks the field as filled, so an end-icon tap clears it; the arrow set
        // elsewhere means a tap opens the picker.
        findViewById<AppCompatAutoCompleteTextView>(R.id.editTextLocation).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_remove_circle_outline_black_24dp, 0)
    }
}
