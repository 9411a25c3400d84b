/*
 * Lets the user enter one quick time card by picking a project, activity and date, typing hours
 * and a memo, and then either saving it directly or passing the input to the full time-entry
 * editor. Choosing a project narrows the activity spinner, and the chosen activity sets the
 * billable flag. Save builds a TimeCardModel holding one SimpleTimeEntry, checks the required
 * fields, shows a blocking progress dialog and posts through the activity-scoped view model. The
 * sheet closes when finishSaveTC turns true or exceptionSave carries a message. Both LiveData
 * values are cleared before observing, so an earlier sheet's result does not close this one.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import com.jalvovex.core.R
import com.jalvovex.core.databinding.TimeCardSheetDialogBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.ActivityModel
import com.jalvovex.core.model.TimeEntryModel
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.timeexpense.timeentry.TimeEntryActivity
import com.jalvovex.core.ui.timeexpense.timeentry.edit.TimeEntryEditActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText

class TimeCardAddBottomSheet : BottomSheetDialogFragment() {
    /**
     * Scoped to the host activity, so finishSaveFetch and the save results are shared with the
     * other screens of that activity that hold the same view model.
     */
    val viewModel: TimeCardParentViewModel by activityViewModels {
        TimeCardViewModelFactory(requireContext())
    }
    private lateinit var binding : TimeCardSheetDialogBinding
    private val View.svProject: CoreSpinnerDialogView get() = findViewById(R.id.svProject)
    private val View.svActivity: CoreSpinnerDialogView get() = findViewById(R.id.svActivity)
    private val View.svDate: CoreSpinnerDialogView get() = findViewById(R.id.svDate)
    private val View.etHrs: TextInputEditText get() = findViewById(R.id.etHrs)
    private val View.editTextTimeCardEditMemo: TextInputEditText get() = findViewById(R.id.editTextTimeCardEditMemo)
    /**
     * Defaults to editable and is narrowed in onCreate only when the dashboard security module is
     * present.
     */
    private var allowEditTimeEntryMemo = true
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Set only when an activity is selected; a selection that is not an ActivityModel, or has a
     * null billable, gives false.
     */
    private var billableTC = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Permission is read once, at creation; with no security model the memo stays editable.
        if(DashBoard.securityModuleModel != null){
            allowEditTimeEntryMemo =
                DashBoard.securityModuleModel.timeEntrySecurityModule.allow_Edit_Memo.isAccessible
        }
        setStyle(STYLE_NORMAL,R.style.CustomBottomSheetDialogTheme)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
       binding = TimeCardSheetDialogBinding.inflate(inflater,container,false)
        binding.imgTimeCardClose.setOnClickListener{
            dismiss()
        }

        val employeeModel = NonPersistantPrefs.getTimeCardSelectedResource(context).timeCardResource

        val memo = binding.editTextTimeCardEditMemo

        // Returns false so the touch is not consumed; when editing is denied this only shows the
        // toast, and the non-focusable memo set in onViewCreated is what blocks typing.
        memo.setOnTouchListener { _, _ ->

            if(!allowEditTimeEntryMemo) {
              Toast.makeText(context,"You don't have enough permission to perform this action.",Toast.LENGTH_LONG).show()
            }
            false
        }
        binding.svProject.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, rawSelected: Any?) {
                // Hands the project key to the activity spinner so its choices follow the selected
                // project.
                binding.svActivity.setProjectControl_Id(key)
            }

            override fun OnNothingSelected(key: String, value: String) {
            }
        })
        binding.svActivity.setOnItemSelectedListener(object :
            CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(key: String, value: String, rawSelected: Any?) {
                billableTC = (rawSelected as? ActivityModel)?.billable?:false
            }

            override fun OnNothingSelected(key: String, value: String) {

            }
        })
        // Passes the current input unchecked to the full editor in TimeCard mode. With no date
        // picked, the editor keeps its own date.
        binding.btnMore.setOnClickListener {
            val modelScreen = TimeEntryModel()
            modelScreen.project_ID = binding.svProject.guid
            modelScreen.displayProject = binding.svProject.name
            modelScreen.activity_ID = binding.svActivity.guid
            modelScreen.activityID = binding.svActivity.name
            modelScreen.actualHours = binding.etHrs.text.toString()
            // The employee here is the resource chosen for the time card screen, whereas save uses
            // the signed-in account's employee.
            modelScreen.employee_ID = employeeModel?.id
            modelScreen.employeeID = employeeModel?.name
            modelScreen.memo = binding.editTextTimeCardEditMemo.text?.toString()
            modelScreen.date = DateUtils.printAsCoreFormattedString(binding.svDate?.date)
            modelScreen.billable = billableTC
            startActivity(
                Intent(context, TimeEntryEditActivity::class.java)
                    .putExtra("com.jalvovex.core.ui.key_model", modelScreen)
                    .putExtra("mode", TimeEntryActivity.Mode.TimeCard)
            )
            dismiss()
        }

        return binding.root
    }

    private fun save() {
        val timeCardModel = TimeCardModel()
        timeCardModel.project_ID = binding.svProject?.guid
        timeCardModel.displayProject = binding.svProject?.name
        // The card is posted for the current account's employee, not for the resource read in
        // onCreateView.
        timeCardModel.employee_ID = LocalAccountAccessor(context).currentAccount?.empId
        timeCardModel.activity_ID = binding.svActivity?.guid
        timeCardModel.memo = binding.editTextTimeCardEditMemo.text?.toString()
        val simpleTimeEntry = SimpleTimeEntry()
        simpleTimeEntry.actualHours = UIutils.tryParseDouble(binding.etHrs.text.toString())
        simpleTimeEntry.billable = billableTC
        simpleTimeEntry.memo = binding.editTextTimeCardEditMemo.text?.toString()
        // The card holds exactly one entry, and the memo is copied onto both the card and that
        // entry.
        timeCardModel.simpleTimeEntries = listOf(simpleTimeEntry)
     // The model is built first, but its date is set and it is only posted when project,
     // activity, hours and date are all present.
     if(validate()){
         // validate has just required a non-null date, so the assertion holds on this path.
         simpleTimeEntry.date = DateUtils.printAsCoreFormattedString(binding.svDate.date!!)
         showProgressDialog("Saving")
         viewModel.postSimpleTimeCards(arrayListOf(timeCardModel))
     }else{
         Toast.makeText(context,"Fill required fields and try again",Toast.LENGTH_SHORT).show()
     }
    }

    /**
     * Returns true only when project guid, activity guid and hours text are all non-blank and a
     * date is picked. Hours count as present when the text is not blank; whether they parse as a
     * number is left to tryParseDouble in save.
     */
    private fun validate(): Boolean {
        var validate = false
        if(!binding.svProject.guid.isNullOrBlank()){
            if(!binding.svActivity.guid.isNullOrBlank()){
                    if(!binding.etHrs.text.toString().isNullOrBlank() && binding.svDate.date != null){
                        validate = true
                    }
            }
        }
        return validate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.editTextTimeCardEditMemo.isFocusable = allowEditTimeEntryMemo
        binding.btnSave.setOnClickListener{
            // When there is no connection, a snackbar is shown and nothing is posted.
            if(Utils.isInternetAvailablity(context)){
                save()
            }else{
                UIutils.snackBarOfflineMessage(context,view,Enums.SnackBarMessage.offlineSaveEdit)
            }
        }

        // Clearing the shared value first keeps a true value left by an earlier save from
        // dismissing this sheet as soon as it starts observing.
        viewModel.finishSaveTC.value = null
        viewModel.finishSaveTC.observe(viewLifecycleOwner,{shouldFinish->
            if(shouldFinish != null ) {
                if( shouldFinish) {
                    // A false or null value does nothing. On true, the loader is closed, the home
                    // screen widgets are refreshed and finishSaveFetch tells the observers in the
                    // host activity to reload.
                    myLoadingDialog?.let { if (it.isShowing) it.dismiss() }
                  Utils.updateHomeScreenTimeCardWidgets(requireContext())
                  viewModel.finishSaveFetch.postValue(true)
                    dismiss()
                }
            }
        })
        // Cleared for the same reason as finishSaveTC, so an old error message is not shown again.
        viewModel.exceptionSave.value = null
        viewModel.exceptionSave.observe(viewLifecycleOwner,{
            if(it != null){
                myLoadingDialog?.let { if (it.isShowing) it.dismiss() }
                // The snackbar is attached to the activity's content view because the sheet is
                // dismissed right after it is shown.
                val snack = Snackbar.make(requireActivity().findViewById<View>(android.R.id.content),
                    it, Snackbar.LENGTH_SHORT)
                snack.show()

                dismiss()
            }
        })
    }



    /**
     * A new dialog is created on each call. It cannot be cancelled by the user, so only the
     * finishSaveTC and exceptionSave observers close it.
     */
    private fun showProgressDialog(message: String) {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage(message)
        myLoadingDialog!!.show()
    }
}
