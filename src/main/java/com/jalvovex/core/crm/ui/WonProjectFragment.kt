/*
 * Builds a dialog that collects project details for an opportunity. It either creates a project
 * and then marks the opportunity won, or, in update mode, edits an existing project loaded by id.
 * onCreate reads the launch arguments to choose the mode and seed the models. onViewCreated wires
 * the spinners, the amount inputs and the buttons, and subscribes to the view model's LiveData. On
 * save the form is copied into model or toBeUpdatedProjectModel, validated and submitted; the
 * finish, wonMarked, exception and serverException observers then drive what follows, ending with
 * the activity-scoped sharedVM.finish flag. Contract, service and expense amounts live in fields
 * and are re-balanced by text watchers that act only on the focused input.
 */
package com.jalvovex.core.crm.ui

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.garreno.gmspinner.CoreSpinnerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.ServiceLocator
import com.jalvovex.core.crm.models.OpportunityWonBaseModel
import com.jalvovex.core.crm.models.WonProjectModel
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.databinding.WonProjectFragmentBinding
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.UserInteractionDialogUtils
import com.jalvovex.core.model.ProjectModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

class WonProjectFragment : DialogFragment() {
    /**
     * Built lazily on first access. In update mode that happens in onCreate; otherwise it happens
     * when onViewCreated starts observing. The factory wraps the Opportunity repository from
     * ServiceLocator, so requireContext must already work at that point.
     */
    val viewModel: WonProjectViewModel by viewModels {
        /** Create the ViewModel with the repository instance
         * from the ServiceLocator */
        CRMViewModelFactory(
            ServiceLocator.instance(requireContext())
                .getRepository(Enums.ModuleNames.Opportunity, null, null)
        )
    }
    /**
     * Scoped to the activity rather than this fragment, so its finish flag outlives the dialog and
     * the host can read it. It is assigned at the end of onCreate and must not be touched before
     * then.
     */
    private lateinit var sharedVM: SharedViewModel

    private var wonAssociated: Boolean = false

    /**
     * Chooses the flow. UPDATE_PROJECT edits a loaded project; any other value takes the
     * create-and-mark-won path, including null when the argument is missing or is not an
     * UnLinkFrom.
     */
    private var mode: UnLinkFrom? = null

    /**
     * Project to create in the create path; it is bound into the layout and filled from the form
     * on save. When the argument is absent it stays null and every ?. write to it is skipped.
     */
    private var model: WonProjectModel? = null

    /**
     * Passed to markOpportunityAsWon after the finish observer reports the project saved; when
     * null, that second call is skipped.
     */
    private var wonBaseModel: OpportunityWonBaseModel? = null

    /**
     * Project loaded in update mode. It stays null until viewModel.project emits, so the spinner
     * listeners and the save handler only change it after the load.
     */
    private var toBeUpdatedProjectModel: ProjectModel? = null

    /**
     * When true, the merge-entries checkbox is shown, except in update mode.
     */
    private var isProjectAssociated = false

    /**
     * Current progress dialog. Each showProgressDialog call replaces it, and the LiveData
     * observers dismiss it.
     */
    private var myLoadingDialog: ProgressDialog? = null

    /**
     * Last known contract total, service part and expense part. The watchers update them, and
     * after each on...Changed handler the contract is at least service plus expense.
     */
    private var contractAmount: Double = 0.0
    private var serviceAmount: Double = 0.0
    private var expenseAmount: Double = 0.0

    private var convertToProject: Boolean = false

    /**
     * Answer built from the user's choice in the server prompt dialog; addUserPrompts appends it
     * to userPrompt.
     */
    private var serverException: ServerException? = null
    /**
     * Grows by one entry per answered prompt and is not cleared here, so each resubmission carries
     * every earlier answer as well.
     */
    var userPrompt = arrayListOf<ServerException>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_CoreOverlayDialog)
        // Keys must match the ones the caller puts into the arguments bundle. A missing boolean
        // falls back to false and a missing object to null.
        model = arguments?.getParcelable("com.jalvovex.core.ui.key_model")
        wonBaseModel = arguments?.getParcelable("com.jalvovex.core.ui.key_payment_model")
        wonAssociated = arguments?.getBoolean("com.jalvovex.core.ui.KEY_BOOLEAN") ?: false
        mode = arguments?.getSerializable("com.jalvovex.core.ui.KEY_MODE") as? UnLinkFrom
        val projectId = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")
        convertToProject = arguments?.getBoolean("com.jalvovex.core.ui.KEY_CONVERT_TO_PROJECT") ?: false
        isProjectAssociated = arguments?.getBoolean("com.jalvovex.core.ui.KEY_VALUE") ?: false
        // Loads the project only in update mode with a non-null id. The result arrives through
        // viewModel.project, which onViewCreated observes to fill the form.
        if(mode == UnLinkFrom.UPDATE_PROJECT && projectId != null){
            viewModel.getProject(projectId)
        }
        sharedVM = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // DataBinding inflates the layout and receives model as its variable. Setting
        // lifecycleOwner lets LiveData used in binding expressions refresh the views.
        val rootView = DataBindingUtil.inflate<WonProjectFragmentBinding>(
            inflater, R.layout.won_project_fragment, container, false
        )
        rootView.lifecycleOwner = this
        rootView.model = model
        return rootView.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /** UPDATE PROJECT*/
        if(mode == UnLinkFrom.UPDATE_PROJECT){
            // In update mode the merge option is hidden and the toolbar shows an update title.
            requireView().findViewById<MaterialCheckBox>(R.id.cbWonProjectMerge).visibility = View.GONE
            requireView().findViewById<Toolbar>(R.id.toolbar).title = "Update Project"
        }

        // The merge checkbox is visible only for an already associated project outside update
        // mode; in every other case it is hidden.
        if(isProjectAssociated && mode != UnLinkFrom.UPDATE_PROJECT) {
            requireView().findViewById<MaterialCheckBox>(R.id.cbWonProjectMerge)
                .apply {
                    visibility = View.VISIBLE
                }
        }else{
            requireView().findViewById<MaterialCheckBox>(R.id.cbWonProjectMerge).visibility = View.GONE
        }
        // Maps spinner position to contract type label. The position, not the label, is what
        // becomes contractType.
        val testContract = hashMapOf(0 to "Hourly",
            1 to "Fixed",
            2 to "Hourly not to Exceed",
            3 to "Marketing",
            4 to "Overhead",
            5 to "Percentage",
            6 to "Recurring",
            7 to "Recurring With Cap",
            8 to "Recurring + Expense",
            9 to "Cost + Percentage",
            10 to "Cost + Fixed Fee",
            11 to "Recurring + Hourly"
        )

            // Contract type spinner. A selection writes the position into both models and switches
            // which type-specific cells are visible.
            requireView().findViewById<CoreSpinnerView>(R.id.svWonContactType).apply {
                setDefaultPosition(1)
                setAdapter(testContract, 0)
                setOnDropDownItemSelectedListener(object :
                    CoreSpinnerView.OnItemSelectionChangeListener {
                    override fun OnItemSelectionChangeListener(position: Any, fieldValue: String) {
                        // position arrives as Any; the cast relies on the adapter keys being Int,
                        // as they are in testContract.
                        model?.contractType = position as Int
                        toBeUpdatedProjectModel?.contractType = position as Int
                        // True when the chosen type equals any of the four recurring codes in
                        // Enums.ProjectContractType. The negated chain of != checks is equivalent
                        // to an OR of == checks.
                        val updateContractAmt = !(model?.contractType != Enums.ProjectContractType.Recurring.code &&
                                model?.contractType != Enums.ProjectContractType.RecurringExpense.code &&
                                model?.contractType != Enums.ProjectContractType.RecurringHourly.code &&
                                model?.contractType != Enums.ProjectContractType.RecurringWithCap.code)
                        // At most one group is shown: recurring amount with frequency, fixed fee,
                        // or fixed fee percentage. The save handler reads only visible cells. A
                        // type matching none of the branches leaves visibility as it was.
                        if (updateContractAmt) {
                            requireView().findViewById<LinearLayout>(R.id.cellProjectEditRecuring).visibility =
                                View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.cellProjectEditFrequency).visibility =
                                View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.cellProjectEditFixedFee).visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(R.id.cellProjectEditFixedFeePercentage).visibility =
                                View.GONE

                        } else if(model?.contractType == Enums.ProjectContractType.CostFixedFee.code) {
                            requireView().findViewById<LinearLayout>(R.id.cellProjectEditFixedFee).visibility =
                                View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.cellProjectEditRecuring).visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(R.id.cellProjectEditFrequency).visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(R.id.cellProjectEditFixedFeePercentage).visibility =
                                View.GONE
                        }else if(model?.contractType == Enums.ProjectContractType.CostPercentage.code){
                            requireView().findViewById<LinearLayout>(R.id.cellProjectEditFixedFeePercentage).visibility =
                                View.VISIBLE
                            requireView().findViewById<LinearLayout>(R.id.cellProjectEditRecuring).visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(R.id.cellProjectEditFrequency).visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(R.id.cellProjectEditFixedFee).visibility =
                                View.GONE
                        }
                    }
                })
            }
        // Prefills the contract amount from model. The Double is passed as text, and a null model
        // passes null to getCurrencyStringIntoProperDouble.
        val etContractAmount = requireView().findViewById<TextInputEditText>(R.id.editTextProjectEditContractAmount)
        etContractAmount.setText(
            CurrencyUtils.getCurrencyStringIntoProperDouble(
                context, model?.contractAmount?.toString()
            )
        )

            // Toggles the split section. Opening it captures the contract amount, and if the
            // expense text parses to zero or yields null, it copies the contract text into
            // service. For example, contract 500 with an empty expense gives service 500 and
            // expense 0. Closing only hides the section and restores the label.
            requireView().findViewById<MaterialTextView>(R.id.tvsplitContractAmt).setOnClickListener {

                if (requireView().findViewById<LinearLayout>(R.id.vgSplitAmts).visibility == View.VISIBLE){
                    requireView().findViewById<MaterialTextView>(R.id.tvsplitContractAmt).setText(R.string.split_amount)
                    requireView().findViewById<LinearLayout>(R.id.vgSplitAmts).visibility = View.GONE
                }
                else {
                    requireView().findViewById<MaterialTextView>(R.id.tvsplitContractAmt).setText(R.string.enter_sum)
                    contractAmount = UIutils.tryParseDouble(requireView().findViewById<TextInputEditText>(R.id.editTextProjectEditContractAmount).text.toString()) ?: 0.0

                    requireView().findViewById<LinearLayout>(R.id.vgSplitAmts).visibility = View.VISIBLE
                    if ((UIutils.tryParseDouble(requireView().findViewById<TextInputEditText>(R.id.etContractExpenseAmt).text.toString()) ?: 0.0) == 0.0)
                        requireView().findViewById<TextInputEditText>(R.id.etContractServiceAmt).setText(requireView().findViewById<TextInputEditText>(R.id.editTextProjectEditContractAmount).text.toString())
                    // Both parts are read again after the copy so the fields match what the inputs
                    // now show.
                    serviceAmount = UIutils.tryParseDouble(requireView().findViewById<TextInputEditText>(R.id.etContractServiceAmt).text.toString()) ?: 0.0
                    expenseAmount = UIutils.tryParseDouble(requireView().findViewById<TextInputEditText>(R.id.etContractExpenseAmt).text.toString()) ?: 0.0
                }
            }

        requireView().findViewById<TextInputEditText>(R.id.etContractServiceAmt).addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(sServiceAmount: CharSequence, start: Int, before: Int, count: Int) {
                    if (requireView().findViewById<TextInputEditText>(R.id.etContractServiceAmt).hasFocus()) {
                        serviceAmount = try {
                            sServiceAmount.toString().toDouble()
                        } catch (e: Exception) {
                            0.0
                        }

                        onContractServiceAmountChanged(serviceAmount)
                    }
                }

                override fun afterTextChanged(editable: Editable) {}
                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            })

        // Uses the same focus guard as the service watcher; the new expense drives
        // onContractExpenseAmountChanged.
        requireView().findViewById<TextInputEditText>(R.id.etContractExpenseAmt).addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(sExpenseAmount: CharSequence, start: Int, before: Int, count: Int) {
                    if (requireView().findViewById<TextInputEditText>(R.id.etContractExpenseAmt).hasFocus()){

                        expenseAmount = try {
                            sExpenseAmount.toString().toDouble()
                        } catch (e: Exception) {
                            0.0
                        }

                        onContractExpenseAmountChanged(expenseAmount)
                    }
                }

                override fun afterTextChanged(editable: Editable) {}
                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            })

        // Typing a contract total resets the split: service takes the whole amount and expense
        // becomes zero.
        requireView().findViewById<TextInputEditText>(R.id.editTextProjectEditContractAmount).addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(sContractAmount: CharSequence, start: Int, before: Int, count: Int) {
                    if (requireView().findViewById<TextInputEditText>(R.id.editTextProjectEditContractAmount).hasFocus()) {

                        contractAmount = try {
                            sContractAmount.toString().toDouble()
                        } catch (e: Exception) {
                            0.0
                        }

                        onContractAmountChanged(contractAmount)
                    }
                }

                override fun afterTextChanged(editable: Editable) {}
                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {}
            })

        // Maps status spinner positions to Enums.ProjectStatus names; the selected position is
        // stored as status in both models.
        val projectStatus = hashMapOf(
            0 to Enums.ProjectStatus.Active.name,
            1 to Enums.ProjectStatus.Archived.name,
            2 to Enums.ProjectStatus.Completed.name,
            3 to Enums.ProjectStatus.Hold.name,
            4 to Enums.ProjectStatus.Inactive.name,
            5 to Enums.ProjectStatus.Cancelled.name,
            6 to Enums.ProjectStatus.Main.name
        )
            requireView().findViewById<CoreSpinnerView>(R.id.svWonStatus).apply {
                setDefaultPosition(0)
                setAdapter(projectStatus, 0)
                setOnDropDownItemSelectedListener(object : CoreSpinnerView.OnItemSelectionChangeListener {
                    override fun OnItemSelectionChangeListener(position: Any, fieldValue: String) {
                        model?.status = position as Int
                        toBeUpdatedProjectModel?.status = position as Int
                    }
                })
            }
            // The manager picker writes key into manager_ID and value into managerID, on model
            // only. The update path instead reads getGuid from the picker on save.
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svWonManager).setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                    override fun OnItemSelected(key: String, value: String, any: Any?) {
                        model?.manager_ID = key
                        model?.managerID = value
                    }

                    override fun OnNothingSelected(key: String, value: String) {}
                })

            // The client field is display only. Its text comes from the default client or from the
            // loaded project.
            requireView().findViewById<TextInputEditText>(R.id.etlWonClient).isEnabled = false

            // Save handler. It copies the form into model and, once loaded, into
            // toBeUpdatedProjectModel, then validates and submits. Cells that are hidden are not
            // read, so those model fields keep their earlier values.
            requireView().findViewById<MaterialButton>(R.id.btnMarkAsWon).setOnClickListener {
                model?.projectID = requireView().findViewById<TextInputEditText>(R.id.etlWonProjectID).text.toString()
                model?.projectName = requireView().findViewById<TextInputEditText>(R.id.etlWonProjectName).text.toString()
                model?.contractAmount = UIutils.tryParseDouble(requireView().findViewById<TextInputEditText>(R.id.editTextProjectEditContractAmount).text.toString()) ?: 0.0
                model?.serviceAmount = UIutils.tryParseDouble(requireView().findViewById<TextInputEditText>(R.id.etContractServiceAmt).text.toString()) ?: 0.0
                model?.expenseAmount = UIutils.tryParseDouble(requireView().findViewById<TextInputEditText>(R.id.etContractExpenseAmt).text.toString()) ?: 0.0
                model?.prospectID = requireView().findViewById<TextInputEditText>(R.id.etlWonClient).text.toString()
                model?.copyContactsFromProspect = requireView().findViewById<MaterialCheckBox>(R.id.cbWonProjectClient).isChecked
                model?.createBudget = requireView().findViewById<MaterialCheckBox>(R.id.cbWonProjectBudget).isChecked
                model?.mergeEntries = requireView().findViewById<MaterialCheckBox>(R.id.cbWonProjectMerge).isChecked

                // Cell visibility reflects the contract type set by the spinner listener or the
                // project observer. Frequency is stored as the spinner's position.
                if(requireView().findViewById<LinearLayout>(R.id.cellProjectEditRecuring).visibility == View.VISIBLE) {
                    model?.recurringBillAmount = UIutils.tryParseDouble(requireView().findViewById<TextInputEditText>(R.id.editTextProjectEditRecurringAmount).text.toString())?: 0.0
                    model?.recurringFrequency = requireView().findViewById<AppCompatSpinner>(R.id.spinnerProjectEditFrequency).selectedItemPosition
                }
                if(requireView().findViewById<LinearLayout>(R.id.cellProjectEditFixedFee).visibility == View.VISIBLE){
                    model?.fixedFee = UIutils.tryParseDouble(requireView().findViewById<TextInputEditText>(R.id.editTextProjectEditFixedFee).text.toString())?:0.0
                }
                if(requireView().findViewById<LinearLayout>(R.id.cellProjectEditFixedFeePercentage).visibility == View.VISIBLE){
                    model?.fixedFeePercentage = UIutils.tryParseDouble(requireView().findViewById<TextInputEditText>(R.id.editTextProjectEditFixedFeePercentage).text.toString())?:0.0
                }

                toBeUpdatedProjectModel?.projectID = requireView().findViewById<TextInputEditText>(R.id.etlWonProjectID).text.toString()
                toBeUpdatedProjectModel?.name = requireView().findViewById<TextInputEditText>(R.id.etlWonProjectName).text.toString()
                toBeUpdatedProjectModel?.manager_ID = requireView().findViewById<CoreSpinnerDialogView>(R.id.svWonManager).getGuid().toString()
                // This model holds contractAmount as text, so the parsed value is turned back into
                // a string; for example, input 1200 becomes 1200.0.
                toBeUpdatedProjectModel?.contractAmount = (UIutils.tryParseDouble(requireView().findViewById<TextInputEditText>(R.id.editTextProjectEditContractAmount).text.toString()) ?: 0.0).toString()
                toBeUpdatedProjectModel?.serviceAmount = UIutils.tryParseDouble(requireView().findViewById<TextInputEditText>(R.id.etContractServiceAmt).text.toString()) ?: 0.0
                toBeUpdatedProjectModel?.expenseAmount = UIutils.tryParseDouble(requireView().findViewById<TextInputEditText>(R.id.etContractExpenseAmt).text.toString()) ?: 0.0
                if(requireView().findViewById<LinearLayout>(R.id.cellProjectEditRecuring).visibility == View.VISIBLE) {
                    toBeUpdatedProjectModel?.recurringBillAmount = UIutils.tryParseDouble(requireView().findViewById<TextInputEditText>(R.id.editTextProjectEditRecurringAmount).text.toString())?: 0.0
                    toBeUpdatedProjectModel?.recurringFrequency = requireView().findViewById<AppCompatSpinner>(R.id.spinnerProjectEditFrequency).selectedItemPosition
                }
                if(requireView().findViewById<LinearLayout>(R.id.cellProjectEditFixedFee).visibility == View.VISIBLE){
                    toBeUpdatedProjectModel?.fixedFee = UIutils.tryParseDouble(requireView().findViewById<TextInputEditText>(R.id.editTextProjectEditFixedFee).text.toString())?:0.0
                }
                if(requireView().findViewById<LinearLayout>(R.id.cellProjectEditFixedFeePercentage).visibility == View.VISIBLE){
                    toBeUpdatedProjectModel?.fixedFeePercentage = UIutils.tryParseDouble(requireView().findViewById<TextInputEditText>(R.id.editTextProjectEditFixedFeePercentage).text.toString())?:0.0
                }

                // The progress dialog blocks input until an observer dismisses it. Update mode
                // needs toBeUpdatedProjectModel loaded and the create path needs model present,
                // because !! throws on null.
                if (validate()) {
                    showProgressDialog("Updating")
                    if(mode == UnLinkFrom.UPDATE_PROJECT){
                        viewModel.updateProject(toBeUpdatedProjectModel!!)
                    }else {
                        viewModel.markWonAndCreateProject(model!!)
                    }
                } else {
                    Toast.makeText(
                            context, "Fill all fields and try again.", Toast.LENGTH_SHORT
                    ).show()
                }
            }

            // Closes the dialog without submitting anything.
            requireView().findViewById<MaterialButton>(R.id.btnCancelWon).setOnClickListener {
                dismiss()
            }

        // Fills the client field from the default client. text is shown and kept as prospectID,
        // and value becomes client_ID; a null emission changes nothing.
        viewModel.getDefaultCrmClient().observe(viewLifecycleOwner) { t ->
            if (t != null) {
                requireView().findViewById<TextInputEditText>(R.id.etlWonClient).setText(t.text)
                requireView().findViewById<TextInputEditText>(R.id.etlWonClient).isEnabled = false
                model?.client_ID = t.value
                model?.prospectID = t.text
            }
        }

        // Emits after the getProject call in onCreate. It caches the project for editing and fills
        // every input. The amount watchers ignore these setText calls unless their own input has
        // focus.
        viewModel.project.observe(viewLifecycleOwner) {
            if(it != null){
                toBeUpdatedProjectModel = it
                requireView().findViewById<TextInputEditText>(R.id.etlWonProjectID).setText(it.projectID)
                requireView().findViewById<TextInputEditText>(R.id.etlWonProjectName).setText(it.name)
                requireView().findViewById<TextInputEditText>(R.id.etlWonClient).setText(it.clientID)
                requireView().findViewById<TextInputEditText>(R.id.etlWonClient).isEnabled = false
                requireView().findViewById<CoreSpinnerDialogView>(R.id.svWonManager).setSelection(it.manager_ID, it.managerFullName)

                // Only the default position is set here. Whether that fires the selection listener
                // depends on CoreSpinnerView, so the cells are switched explicitly further down.
                requireView().findViewById<CoreSpinnerView>(R.id.svWonContactType).apply { setDefaultPosition(it.contractType) }

                requireView().findViewById<TextInputEditText>(R.id.editTextProjectEditContractAmount).setText(
                    CurrencyUtils.getCurrencyStringIntoProperDouble(
                        context, it.contractAmount
                ))
                requireView().findViewById<TextInputEditText>(R.id.etContractServiceAmt).setText(it.serviceAmount.toString())
                requireView().findViewById<TextInputEditText>(R.id.etContractExpenseAmt).setText(it.expenseAmount.toString())
                requireView().findViewById<TextInputEditText>(R.id.editTextProjectEditFixedFee).setText(it.fixedFee.toString())
                // A null value reaches setText through ?.toString() as null. Frequency is applied
                // only when present.
                requireView().findViewById<TextInputEditText>(R.id.editTextProjectEditFixedFeePercentage).setText(it.fixedFeePercentage?.toString())
                requireView().findViewById<TextInputEditText>(R.id.editTextProjectEditRecurringAmount).setText(it.recurringBillAmount?.toString())
                it.recurringFrequency?.let { frequency -> requireView().findViewById<AppCompatSpinner>(R.id.spinnerProjectEditFrequency).setSelection(frequency) }

                requireView().findViewById<CoreSpinnerView>(R.id.svWonStatus).apply { setDefaultPosition(it.status) }
                // Applies the same recurring test and cell switching as the contract spinner
                // listener, using the loaded project's type.
                val updateContractAmt = !(it.contractType != Enums.ProjectContractType.Recurring.code &&
                        it.contractType != Enums.ProjectContractType.RecurringExpense.code &&
                        it.contractType != Enums.ProjectContractType.RecurringHourly.code &&
                        it.contractType != Enums.ProjectContractType.RecurringWithCap.code)
                if (updateContractAmt) {
                    requireView().findViewById<LinearLayout>(R.id.cellProjectEditRecuring).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.cellProjectEditFrequency).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.cellProjectEditFixedFee).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.cellProjectEditFixedFeePercentage).visibility = View.GONE

                } else if(it.contractType == Enums.ProjectContractType.CostFixedFee.code) {
                    requireView().findViewById<LinearLayout>(R.id.cellProjectEditFixedFee).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.cellProjectEditRecuring).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.cellProjectEditFrequency).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.cellProjectEditFixedFeePercentage).visibility = View.GONE
                }else if(it.contractType == Enums.ProjectContractType.CostPercentage.code){
                    requireView().findViewById<LinearLayout>(R.id.cellProjectEditFixedFeePercentage).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.cellProjectEditRecuring).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.cellProjectEditFrequency).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.cellProjectEditFixedFee).visibility = View.GONE
                }
            }
        }

        // Project saved: hides progress and, if wonBaseModel exists, starts the second step of
        // marking the opportunity won. false emissions are ignored.
        viewModel.finish.observe(viewLifecycleOwner) {
            if (it) {
                if (myLoadingDialog != null && myLoadingDialog!!.isShowing)
                    myLoadingDialog!!.dismiss()
                /** Project saved, now mark opportunity as won */

                wonBaseModel?.let { it1 -> viewModel.markOpportunityAsWon(it1) }
            }
        }

        // Final step of the create path: confirms, closes the dialog, then sets the
        // activity-scoped flag so the host knows the flow ended.
        viewModel.wonMarked.observe(viewLifecycleOwner) {
            if (it) {
                if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                    myLoadingDialog!!.dismiss()
                }
                Toast.makeText(
                        context, "Marked as Won successfully.", Toast.LENGTH_SHORT
                ).show()
                dismiss()
                sharedVM.finish.value = true
            }
        }

        // Hides progress and shows the emitted value as a long toast. The dialog stays open so the
        // user can try again.
        viewModel.exception.observe(viewLifecycleOwner) {
            if (it != null) {

                if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                    myLoadingDialog!!.dismiss()
                }

                Toast.makeText(
                        context, it, Toast.LENGTH_LONG
                ).show()
            }
        }

        // Progress is hidden on every emission, null included. An exception with user options
        // opens a choice dialog; one without options shows an indefinite snackbar with a Dismiss
        // action.
        viewModel.serverException.observe(viewLifecycleOwner){
            myLoadingDialog?.dismiss()

            it?.let { exception ->
                if(!exception.userButtonOptions.isNullOrEmpty()) {
                    val utils = UserInteractionDialogUtils()
                    val dialog = utils.showDialog(requireActivity(), exception)
                    // Each of the four buttons sends its own label and the current exception to
                    // handleUserSelection, then resubmits through addUserPrompts. Buttons missing
                    // from the dialog layout are skipped by ?..
                    dialog.findViewById<Button>(R.id.button)?.setOnClickListener {
                        serverException = utils.handleUserSelection(
                            dialog.findViewById<Button>(R.id.button)?.text.toString(),
                            viewModel.serverException.value
                        )
                        addUserPrompts()
                        dialog.dismiss()
                    }
                    dialog.findViewById<Button>(R.id.button2)?.setOnClickListener {
                        serverException = utils.handleUserSelection(
                            dialog.findViewById<Button>(R.id.button2)?.text.toString(),
                            viewModel.serverException.value
                        )
                        addUserPrompts()
                        dialog.dismiss()
                    }
                    dialog.findViewById<Button>(R.id.button3)?.setOnClickListener {
                        serverException = utils.handleUserSelection(
                            dialog.findViewById<Button>(R.id.button3)?.text.toString(),
                            viewModel.serverException.value
                        )
                        addUserPrompts()
                        dialog.dismiss()
                    }
                    dialog.findViewById<Button>(R.id.button4)?.setOnClickListener {
                        serverException = utils.handleUserSelection(
                            dialog.findViewById<Button>(R.id.button4)?.text.toString(),
                            viewModel.serverException.value
                        )
                        addUserPrompts()
                        dialog.dismiss()
                    }
                }else {
                    if (myLoadingDialog != null && myLoadingDialog!!.isShowing)
                        myLoadingDialog!!.dismiss()
                    val snackbar = Snackbar.make(
                        view,
                        exception.message.toString(),
                        Snackbar.LENGTH_INDEFINITE
                    )
                    snackbar.setAction("Dismiss") {
                        snackbar.dismiss()
                    }.show()
                }
            }
        }
    }

    /**
     * Needs serverException, which a prompt button sets just before calling. It appends the
     * answer, attaches the whole list to the loaded project and calls updateProject again. With no
     * loaded project nothing is sent, so the answer is only recorded.
     */
    private fun addUserPrompts(){
        userPrompt.add(serverException!!)
        toBeUpdatedProjectModel?.userPrompts = userPrompt
        toBeUpdatedProjectModel?.let { viewModel.updateProject(it) }
    }

        /**
         * The parameter shadows the field of the same name, which the watcher has just set to the
         * same value. With contract 100 and expense 20, service 30 gives expense 70 and contract
         * stays 100. Service 150 exceeds contract, so contract becomes 20 + 150 = 170. The last
         * check lifts contract to the sum if that is still larger. Values are written back as
         * Double text, such as 170.0.
         */
        private fun onContractServiceAmountChanged(serviceAmount: Double) {
            if (contractAmount < serviceAmount){
                contractAmount = expenseAmount + serviceAmount
            }
            else{
                expenseAmount = contractAmount - serviceAmount
            }
            if (serviceAmount + expenseAmount > contractAmount){
                contractAmount = serviceAmount + expenseAmount
            }
            requireView().findViewById<TextInputEditText>(R.id.editTextProjectEditContractAmount).setText("" + contractAmount)
            requireView().findViewById<TextInputEditText>(R.id.etContractExpenseAmt).setText("" + expenseAmount)
        }

        /**
         * Mirrors the service handler with the roles swapped. With contract 100, expense 25 gives
         * service 75. With service 10, expense 130 exceeds contract and raises it to 140.
         */
        private fun onContractExpenseAmountChanged(expenseAmount: Double) {
            if (contractAmount < expenseAmount){
                contractAmount = serviceAmount + expenseAmount
            }
            else{
                serviceAmount = contractAmount - expenseAmount
            }
            if (expenseAmount + serviceAmount > contractAmount){
                contractAmount = serviceAmount + expenseAmount
            }
            requireView().findViewById<TextInputEditText>(R.id.editTextProjectEditContractAmount).setText("" + contractAmount)
            requireView().findViewById<TextInputEditText>(R.id.etContractServiceAmt).setText("" + serviceAmount)
        }
        /**
         * The parameter shadows the contractAmount field that the watcher has already set. Any new
         * total makes service equal to it and expense 0.0; for example, 250 writes 250.0 and 0.0
         * into the split inputs.
         */
        private fun onContractAmountChanged(contractAmount: Double) {
            serviceAmount = contractAmount
            expenseAmount = 0.0
            requireView().findViewById<TextInputEditText>(R.id.etContractServiceAmt).setText("" + contractAmount)
            requireView().findViewById<TextInputEditText>(R.id.etContractExpenseAmt).setText("" + 0.0)

        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    companion object {
        /**
         * Creates the dialog without an arguments bundle, so every read in onCreate takes its
         * default: mode and both models are null and the flags are false.
         */
        fun newInstance(): WonProjectFragment {
            return WonProjectFragment()
        }
    }

    /**
     * Indeterminate and non-cancelable. Each call replaces the stored reference, and the observers
     * dismiss whichever dialog is current.
     */
    private fun showProgressDialog(message: String) {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage(message)
        myLoadingDialog!!.show()
    }

    /**
     * Flags a missing project ID or manager on the form, checking model first and, in update mode,
     * toBeUpdatedProjectModel as well. A null model counts as missing.
     */
    fun validate(): Boolean {
        if (model?.projectID.isNullOrBlank()) {
            requireView().findViewById<TextInputLayout>(R.id.tilWonProjectID).isErrorEnabled = true
            requireView().findViewById<TextInputLayout>(R.id.tilWonProjectID).error = getString(R.string.required)
        }
        if (model?.manager_ID.isNullOrBlank()) {
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svWonManager).setError(getString(R.string.required))
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svWonManager).requestFocus()
        }

        if(mode == UnLinkFrom.UPDATE_PROJECT){
            if (toBeUpdatedProjectModel?.projectID.isNullOrBlank()) {
                requireView().findViewById<TextInputLayout>(R.id.tilWonProjectID).isErrorEnabled = true
                requireView().findViewById<TextInputLayout>(R.id.tilWonProjectID).error = getString(R.string.required)
            }
            if (toBeUpdatedProjectModel?.manager_ID.isNullOrBlank()) {
                requireView().findViewById<CoreSpinnerDialogView>(R.id.svWonManager).setError(getString(R.string.required))
                requireView().findViewById<CoreSpinnerDialogView>(R.id.svWonManager).requestFocus()
            }
            // In update mode the result depends only on toBeUpdatedProjectModel; outside update
            // mode the final line uses model.
            return !(toBeUpdatedProjectModel?.projectID.isNullOrBlank() || toBeUpdatedProjectModel?.manager_ID.isNullOrBlank())
        }

        return !(model?.projectID.isNullOrBlank() || model?.manager_ID.isNullOrBlank())
    }

}
