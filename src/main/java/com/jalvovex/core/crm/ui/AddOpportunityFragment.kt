/*
 * Edits a single opportunity record, either new or existing depending on the mode argument.
 * onCreateView reads the guid, prospect id and mode arguments, builds AddOpportunityViewModel over
 * a repository for that guid, and starts loading the item. onViewCreated then wires each picker,
 * the status spinner and the probability bar so that every change writes directly into the loaded
 * opportunity, while the opportunity observer pushes stored values back into those widgets. Saving
 * from the options menu copies the two amount fields into the model, validates, shows a blocking
 * progress dialog and pushes with PUT or POST. The finish and exception observers close that
 * dialog.
 */
package com.jalvovex.core.crm.ui

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.garreno.gmspinner.CoreSpinnerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.ServiceLocator
import com.jalvovex.core.crm.models.OpportunityStageModel
import com.jalvovex.core.crm.models.OpportunityStageType
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.databinding.AddOpportunityFragmentBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums.EditMode
import com.jalvovex.core.global.Enums.HttpVerb
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import org.joda.time.DateTime
import java.util.UUID

/**
 * Implements the seek bar listener itself, so the probability bar reports straight to
 * onProgressChanged, which keeps the model's probability in step with the bar.
 */
class AddOpportunityFragment : Fragment(), SeekBar.OnSeekBarChangeListener {

    companion object {
        /**
         * Creates the fragment with no arguments, but onCreateView casts the KEY_MODE argument to
         * a non-null EditMode, so callers must set arguments before the fragment is shown.
         */
        fun newInstance() = AddOpportunityFragment()
    }

    /**
     * Scoped to this fragment, so it lives as long as the fragment does. It holds the opportunity
     * that every listener below reads and writes.
     */
    private lateinit var viewModel: AddOpportunityViewModel
    /**
     * Activity-scoped, so another screen in the same activity can signal this one through its
     * finish value.
     */
    private lateinit var sharedVM: SharedViewModel
    /**
     * Set by showProgressDialog and dismissed only by the finish and exception observers. It stays
     * null until the first save attempt.
     */
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Empty when no guid argument was passed. The empty value is still handed to the repository
     * and to getItem.
     */
    private var guid: String = ""
    /**
     * When set, the prospect picker is hidden and this id is written into the opportunity in
     * onViewCreated.
     */
    private var prospect_ID: String? = null
    /**
     * Overwritten from the arguments in onCreateView. It picks PUT or POST on save and changes
     * several New-only steps in the observer.
     */
    private var mode: EditMode = EditMode.New

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Falls back to an empty string so the repository and getItem always receive a non-null
        // guid.
        guid = arguments?.getString("com.jalvovex.core.ui.KEY_GUID") ?: ""
        prospect_ID = arguments?.getString("com.jalvovex.core.ui.KEY_PROSPECT_ID")
        // Precondition: the KEY_MODE argument must be present and hold an EditMode; a missing or
        // null value fails this cast.
        mode = arguments?.getSerializable("com.jalvovex.core.ui.KEY_MODE") as EditMode
        // The factory receives a repository chosen by the Opportunity module and this guid. The
        // view model therefore loads and pushes the record identified by guid.
        viewModel = ViewModelProvider(
                this,
                CRMViewModelFactory(
                        ServiceLocator.instance(requireContext())
                                .getRepository(ModuleNames.Opportunity, guid, null)
                )
        )[AddOpportunityViewModel::class.java]
        val binding = DataBindingUtil.inflate<AddOpportunityFragmentBinding>(
                inflater, R.layout.add_opportunity_fragment, container, false
        )
        // Lets data-binding expressions observe LiveData in the view model and refresh while this
        // fragment is active.
        binding.lifecycleOwner = this
        binding.editModel = viewModel
        // Without this call the menu callbacks below are not invoked, and the save item never
        // appears.
        setHasOptionsMenu(true)
        // Loading starts before the view is returned. The opportunity observer registered in
        // onViewCreated renders the result once it arrives.
        viewModel.getItem(mode,guid)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears whatever the menu held before inflating, so only the items from crm_edit_menu are
        // shown.
        menu.clear()
        inflater.inflate(R.menu.crm_edit_menu, menu)
    }

    /**
     * Copies the two amount fields into the model because they are read from the views here rather
     * than written by a listener. When tryParseDouble returns null, for example on empty text, the
     * value becomes 0.0. Nothing happens if no opportunity is loaded.
     */
    fun fillProperties() {
        viewModel.opportunity.value?.opportunity?.let {
            it.opportunityValue =
                    UIutils.tryParseDouble(requireView().findViewById<EditText>(R.id.etOpportunityValue).text.toString()) ?: 0.0
        }
        viewModel.opportunity.value?.opportunity?.let {
            it.forecastAmt =
                    UIutils.tryParseDouble(requireView().findViewById<EditText>(R.id.etForecastValue).text.toString()) ?: 0.0
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Runs for every menu item, not only save, so the amounts are copied into the model even
        // when the user picks another item.
        fillProperties()
        // In both modes the push starts only after validate passes. Otherwise the field markers
        // and toasts set by validate are the only feedback.
        if (item.itemId == R.id.save) {
            if (mode == EditMode.Edit) {
                if (validate()) {
                    // The dialog cannot be cancelled by the user. It stays up until
                    // viewModel.finish becomes true or viewModel.exception emits a non-null value.
                    showProgressDialog("Updating")
                    viewModel.push(HttpVerb.Put)
                }
            } else if (mode == EditMode.New) {
                if (validate()) {
                    showProgressDialog("Saving")
                    viewModel.push(HttpVerb.Post)
                }


            }
        }
        // Always defers to the superclass, so a handled save still returns the default result.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Marks each missing required field on screen, but the return value is decided by the single
     * combined check at the end, or by the early date return. Each failing picker calls
     * requestFocus in turn, so the last failing one in this order keeps focus; for example, a
     * missing prospect and a missing stage leave focus on the stage picker.
     */
    fun validate(): Boolean {
        var pass = true
        // The name layout's error is driven by opportunityID in the model, not by the text in the
        // name field.
        if (viewModel.opportunity.value?.opportunity?.opportunityID.isNullOrBlank()) {
            requireView().findViewById<TextInputLayout>(R.id.tlOpportunityName).setErrorEnabled(true)
            requireView().findViewById<TextInputLayout>(R.id.tlOpportunityName).setError(getString(R.string.required))
        }


        if (isUnsetId(viewModel.opportunity.value?.opportunity?.prospect_ID)) {
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svProspect).setError(getString(R.string.required))
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svProspect).requestFocus()
        }
        if (isUnsetId(viewModel.opportunity.value?.opportunity?.opportunityType_ID)) {
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityType).setError(getString(R.string.required))
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityType).requestFocus()
        }
        if (
                viewModel.opportunity.value?.opportunity?.targetDate.isNullOrBlank()
        ) {
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityDate).setError(getString(R.string.required))
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityDate).requestFocus()
        }
        if (
                viewModel.opportunity.value?.opportunity?.opportunityStage_ID.isNullOrBlank()
        ) {
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityStage).setError(getString(R.string.required))
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityStage).requestFocus()
        }
        requireView().findViewById<CoreSpinnerDialogView>(R.id.svExpirationDate).date?.let {

            // Both dates are compared as LocalDate, so the time of day is ignored and the target
            // must fall on an earlier day. For example, a target of 10 May with an expiration of
            // 10 May is rejected, while 9 May passes. This line runs only when an expiration date
            // is set, and the comparison is skipped when the target picker has no date.
            if (requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityDate).date?.let { target -> target.toLocalDate() >= it.toLocalDate() } == true) {
                // Returns before the combined check. Any required-field markers set above stay
                // visible alongside the toast.
                Toast.makeText(context, "Target date should be less than expiration date", Toast.LENGTH_SHORT).show()
                return false
            }
        }


        // A missing opportunity also fails validation, so saving is impossible until getItem has
        // delivered a value.
        if (viewModel.opportunity.value?.opportunity == null
                || viewModel.opportunity.value?.opportunity?.opportunityID.isNullOrBlank()
                || isUnsetId(viewModel.opportunity.value?.opportunity?.opportunityType_ID)
                || isUnsetId(viewModel.opportunity.value?.opportunity?.prospect_ID)
                || viewModel.opportunity.value?.opportunity?.targetDate.isNullOrBlank()
                || viewModel.opportunity.value?.opportunity?.opportunityStage_ID.isNullOrBlank()
        ) {
            pass = false
        }
        return pass
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, not the fragment, so values set by screens reached from here,
        // such as the won flow, are seen on return.
        sharedVM = ViewModelProvider(requireActivity())[SharedViewModel::class.java]

        // The prospect id is written only if an opportunity is already loaded at this point. If
        // the value is still null, the chain does nothing.
        if (prospect_ID != null) {
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svProspect)
                    .setVisibility(View.GONE)
            viewModel.opportunity.value?.opportunity?.prospect_ID = prospect_ID
        }

        // Shows the required-field error on the name layout as the user edits the name text.
        requireView().findViewById<EditText>(R.id.etOpportunityName).addTextChangedListener(
                RequiredEditTextWatcher(
                        requireView().findViewById(R.id.tlOpportunityName), resources.getString(
                        R.string.error_field_required
                )
                )
        )
        // Routes bar changes to onProgressChanged, which updates both the percentage label and the
        // model.
        requireView().findViewById<AppCompatSeekBar>(R.id.seekBarToDoEditPercentComplete)
                .setOnSeekBarChangeListener(this)
        setUpFragmentNavigation()
        setUpMoreItemsToggle()
       // Registered with viewLifecycleOwner, so it is removed when the view is destroyed.
       // setUpFragmentNavigation registers one with the same action; the dispatcher calls the most
       // recently added enabled callback, which is this one.
       val callback =  object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }

        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        // A new record starts with no project picker. In Edit mode the opportunity observer
        // decides whether the picker is enabled.
        if (mode == EditMode.New) {
            requireView().findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogProject)
                    .setVisibility(View.GONE)
        }
        // Lookup pickers share one rule: an empty key writes the all-zero id string and nulls the
        // display name, while any other key stores key as the id and value as the display name.
        requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityType)
                .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                    override fun OnItemSelected(key: String, value: String, any: Any?) {
                        if (key == "") {
                            viewModel.opportunity.value?.opportunity?.opportunityType_ID =
                                    "00000000-0000-0000-0000-000000000000"
                            viewModel.opportunity.value?.opportunity?.opportunityTypeID = null


                        } else {
                            viewModel.opportunity.value?.opportunity?.opportunityType_ID = key
                            viewModel.opportunity.value?.opportunity?.opportunityTypeID = value

                        }
                    }

                    override fun OnNothingSelected(key: String, value: String) {

                    }

                })
        requireView().findViewById<CoreSpinnerDialogView>(R.id.svProspect)
                .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                    override fun OnItemSelected(key: String, value: String, any: Any?) {
                        if (key == "") {
                            viewModel.opportunity.value?.opportunity?.prospect_ID =
                                    "00000000-0000-0000-0000-000000000000"
                            viewModel.opportunity.value?.opportunity?.prospectID = null


                        } else {
                            viewModel.opportunity.value?.opportunity?.prospect_ID = key
                            viewModel.opportunity.value?.opportunity?.prospectID = value
                        }
                    }

                    override fun OnNothingSelected(key: String, value: String) {

                    }

                })
        // Parses the picked key with the core date format and prints it back in that format, so
        // targetDate is always stored as a core-formatted string. An empty key clears it to null.
        requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityDate)
                .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                    override fun OnItemSelected(key: String, value: String, any: Any?) {
                        if (key == "") {
                            viewModel.opportunity.value?.opportunity?.targetDate = null

                        } else {
                            viewModel.opportunity.value?.opportunity?.targetDate =

                            DateUtils.printAsCoreFormattedString(DateUtils.tryToParseCoreFormattedDate(key))


                        }
                    }

                    override fun OnNothingSelected(key: String, value: String) {

                    }

                })
        // Besides storing the stage, this picker decides whether to open the won screen and
        // whether the loss reason field is shown.
        requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityStage)
                .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                    override fun OnItemSelected(key: String, value: String, any: Any?) {

                        // Copied before the stage fields below change. The won screen therefore
                        // receives the stage id and name as they were before this selection.
                        var oppmodel = viewModel.opportunity.value?.opportunity?.copy()

                        if (key == "") {
                            viewModel.opportunity.value?.opportunity?.opportunityStage_ID = null
                            viewModel.opportunity.value?.opportunity?.opportunityStageID = null


                        } else {
                            viewModel.opportunity.value?.opportunity?.opportunityStage_ID = key
                            viewModel.opportunity.value?.opportunity?.opportunityStageID = value


                        }

                        // An `any` that is not an OpportunityStageModel counts as neither Won nor
                        // Lost. The stage type is stored as an Int and
                        // matched against the enum ordinal, so reordering OpportunityStageType
                        // changes which stages count as Won or Lost.
                        if (mode == EditMode.Edit && (any as? OpportunityStageModel)?.type == OpportunityStageType.Won.ordinal) {
                            // Reached only in Edit mode. A new record that picks a Won stage stays
                            // on this screen.
                            var bundle = bundleOf(
                                    "com.jalvovex.core.ui.key_model" to oppmodel,
                                    "com.jalvovex.core.ui.KEY_MODE" to mode
                            )
                            view.findNavController()
                                    .navigate(R.id.action_addOpportunityFragment_to_wonFragment, bundle)

                        }

                        // Checked in every mode. For Lost, the loss reason is taken from whatever
                        // text the field holds at this moment. fillProperties never reads that
                        // field, so later typing is not copied into the model.
                        if ((any as? OpportunityStageModel)?.type == OpportunityStageType.Lost.ordinal) {
                            requireView().findViewById<TextInputLayout>(R.id.tlOpportunityLossReason).setVisibility(View.VISIBLE)
                            viewModel.opportunity.value?.opportunity?.lossReason=     requireView().findViewById<TextInputEditText>(R.id.etOpportunityLossReason).text.toString()
                       }else{
                            // Any stage other than Lost hides the field and sets lossReason to
                            // null, discarding earlier text from the model.
                            requireView().findViewById<TextInputLayout>(R.id.tlOpportunityLossReason).setVisibility(View.GONE)
                            viewModel.opportunity.value?.opportunity?.lossReason=null
                        }
                    }

                    override fun OnNothingSelected(key: String, value: String) {

                    }

                })
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewAssignedBy)
                .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                    override fun OnItemSelected(key: String, value: String, any: Any?) {
                        if (key == "") {
                            viewModel.opportunity.value?.opportunity?.assignedTo_ID =
                                    "00000000-0000-0000-0000-000000000000"
                            viewModel.opportunity.value?.opportunity?.assignedToID = null


                        } else {
                            viewModel.opportunity.value?.opportunity?.assignedTo_ID = key
                            viewModel.opportunity.value?.opportunity?.assignedToID = value


                        }
                    }

                    override fun OnNothingSelected(key: String, value: String) {

                    }

                })
        // Stored the same way as the target date. An empty key means no expiration, which also
        // turns off the date-order check in validate.
        requireView().findViewById<CoreSpinnerDialogView>(R.id.svExpirationDate)
                .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                    override fun OnItemSelected(key: String, value: String, any: Any?) {
                        if (key == "") {
                            viewModel.opportunity.value?.opportunity?.expiresOn = null

                        } else {
                            viewModel.opportunity.value?.opportunity?.expiresOn =
                                    DateUtils.printAsCoreFormattedString(
                                            DateUtils.tryToParseCoreFormattedDate(
                                                    key
                                            )
                                    )


                        }
                    }

                    override fun OnNothingSelected(key: String, value: String) {

                    }

                })
        requireView().findViewById<CoreSpinnerDialogView>(R.id.svSalesGoal)
                .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                    override fun OnItemSelected(key: String, value: String, any: Any?) {
                        if (key == "") {
                            viewModel.opportunity.value?.opportunity?.salesGoal_ID =
                                    "00000000-0000-0000-0000-000000000000"
                            viewModel.opportunity.value?.opportunity?.salesGoalID = null


                        } else {
                            viewModel.opportunity.value?.opportunity?.salesGoal_ID = key
                            viewModel.opportunity.value?.opportunity?.salesGoalID = value


                        }
                    }

                    override fun OnNothingSelected(key: String, value: String) {

                    }

                })

        // Keys are the positions the status spinner reports, 0 and 1, and those keys are what end
        // up in the model's status.
        val listofItems =
                hashMapOf<Int, String>(
                        0 to "Inactive",
                        1 to "Active"
                )

        // Starts on position 1. The opportunity observer later moves the spinner to the stored
        // status.
        var selected = 1
        requireView().findViewById<CoreSpinnerView>(R.id.svOpportunityStatus)
                .setAdapter(listofItems, selected)
        requireView().findViewById<CoreSpinnerView>(R.id.svOpportunityStatus)
                .setOnDropDownItemSelectedListener(object :
                        CoreSpinnerView.OnItemSelectionChangeListener {
                    override fun OnItemSelectionChangeListener(
                            position: Any,
                            fieldValue: String
                    ) {

                        // The spinner reports its position as Any, and the cast assumes it is the
                        // Int key from listofItems; for example, picking Inactive stores 0.
                        viewModel.opportunity.value?.opportunity?.status = position as Int

                    }
                })
        requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityCampaign)
                .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                    override fun OnItemSelected(key: String, value: String, any: Any?) {
                        if (key == "") {
                            viewModel.opportunity.value?.opportunity?.campaign_ID =
                                    "00000000-0000-0000-0000-000000000000"
                            viewModel.opportunity.value?.opportunity?.campaignID = null


                        } else {
                            viewModel.opportunity.value?.opportunity?.campaign_ID = key
                            viewModel.opportunity.value?.opportunity?.campaignID = value


                        }
                    }

                    override fun OnNothingSelected(key: String, value: String) {

                    }

                })

        requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityCompitition)
                .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                    override fun OnItemSelected(key: String, value: String, any: Any?) {
                        if (key == "") {
                            viewModel.opportunity.value?.opportunity?.competition_ID =
                                    "00000000-0000-0000-0000-000000000000"
                            viewModel.opportunity.value?.opportunity?.competitionID = null


                        } else {
                            viewModel.opportunity.value?.opportunity?.competition_ID = key
                            viewModel.opportunity.value?.opportunity?.competitionID = value


                        }
                    }

                    override fun OnNothingSelected(key: String, value: String) {

                    }

                })
        // Unlike the other pickers, this one uses isBlank, so a whitespace-only key is cleared the
        // same way as an empty one.
        requireView().findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogProject)
                .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                    override fun OnItemSelected(key: String, value: String, any: Any?) {
                        if (key.isBlank()) {
                            viewModel.opportunity.value?.opportunity?.project_ID =
                                    "00000000-0000-0000-0000-000000000000"
                            viewModel.opportunity.value?.opportunity?.projectID = null

                        } else {
                            viewModel.opportunity.value?.opportunity?.project_ID = key
                            viewModel.opportunity.value?.opportunity?.projectID = value

                        }
                    }

                    override fun OnNothingSelected(key: String, value: String) {

                    }

                })
        // On success, the dialog is closed first. onBackPressed then reaches the registered back
        // callbacks, which navigate up.
        viewModel.finish.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it == true) {
                myLoadingDialog?.let { if (it.isShowing) it.dismiss() }
                activity?.onBackPressed()
            }
        })
        // Any non-null message closes the dialog and shows a snackbar, leaving the form open so
        // the user can correct the data and save again.
        viewModel.exception.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
            if (it != null) {
                myLoadingDialog?.let { if (it.isShowing) it.dismiss() }

                var message = it
                Snackbar.make(
                        requireActivity().findViewById(android.R.id.content),
                        message, Snackbar.LENGTH_SHORT
                ).show()
            }
        })
        // Reset before observing because LiveData hands its current value to a new observer. A
        // value left over from an earlier screen would otherwise navigate up at once.
        sharedVM.finish.value = null
        // Any non-null value set by another screen sharing this view model leaves this form.
        sharedVM.finish.observe(viewLifecycleOwner) {
            if (it != null) {
                Navigation.findNavController(requireView()).navigateUp()
            }

        }
        // Runs on each emission, pushing every stored id and name back into the pickers and text
        // fields.
        viewModel.opportunity.observe(viewLifecycleOwner) {
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svProspect).setSelection(
                    it.opportunity.prospect_ID,
                    it.opportunity.prospectID
            )
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityType).setSelection(
                    it.opportunity.opportunityType_ID,
                    it.opportunity.opportunityTypeID
            )
            // An empty target date shows today's date in the picker. An empty expiration date,
            // handled below, shows no date.
            var date: DateTime? = if (it.opportunity.targetDate.isNullOrBlank()) DateTime() else DateUtils.tryToParseCoreFormattedDate(
                    it.opportunity.targetDate!!
            )

            requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityDate).setDate(date)

            requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityStage).setSelection(
                    it.opportunity.opportunityStage_ID,
                    it.opportunity.opportunityStageID
            )
            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewAssignedBy)
                    .setSelection(
                            it.opportunity.assignedTo_ID,
                            it.opportunity.assignedToID
                    )
            date = if (it.opportunity.expiresOn.isNullOrBlank()) null else DateUtils.tryToParseCoreFormattedDate(
                    it.opportunity.expiresOn!!
            )
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svExpirationDate).setDate(date)
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svSalesGoal).setSelection(
                    it.opportunity.salesGoal_ID,
                    it.opportunity.salesGoalID
            )
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityCampaign).setSelection(
                    it.opportunity.campaign_ID,
                    it.opportunity.campaignID
            )
            requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityCompitition).setSelection(
                    it.opportunity.competition_ID,
                    it.opportunity.competitionID
            )
            requireView().findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogProject).setSelection(
                    it.opportunity.project_ID,
                    it.opportunity.projectID
            )

            requireView().findViewById<CoreSpinnerView>(R.id.svOpportunityStatus)
                    .setDefaultPosition(it.opportunity.status)
            // Probability is truncated to an Int for the bar, so 47.9 shows as 47. If the bar
            // changes, onProgressChanged then writes 47.0 back into the model.
            val progress = it.opportunity.probability?.toInt() ?: 0
            requireView().findViewById<AppCompatSeekBar>(R.id.seekBarToDoEditPercentComplete)
                    .setProgress(progress)
            requireView().findViewById<MaterialTextView>(R.id.textToDoEditPercentComplete).text =
                    it.opportunity.probability?.toInt().toString()
            // Amounts are displayed using Double's string form, so 1500 appears as 1500.0. A null
            // amount shows 0.0.
            requireView().findViewById<EditText>(R.id.etOpportunityValue).setText( viewModel.opportunity.value?.opportunity?.opportunityValue?.toString()?:"0.0")
            requireView().findViewById<EditText>(R.id.etForecastValue).setText(
                    viewModel.opportunity.value?.opportunity?.forecastAmt?.toString()?:"0.0"
            )
            // Runs on every emission in New mode, each time stamping the target date with the
            // current time, generating a fresh random opportunity_ID and selecting status position
            // 1.
            if (mode == EditMode.New) {
                viewModel.opportunity.value?.opportunity?.targetDate =
                DateUtils.printAsCoreFormattedString(DateTime())
                        viewModel.opportunity.value?.opportunity?.opportunity_ID = UUID.randomUUID().toString()
                    requireView().findViewById<CoreSpinnerView>(R.id.svOpportunityStatus)
                        .setDefaultPosition(1)
            }
            // A linked project locks the project picker and offers the unlink link instead. With
            // no project, the picker is editable and the link is hidden.
            var project_ID = it.opportunity.project_ID
            if (!project_ID.isNullOrBlank()) {
                requireView().findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogProject)
                        .disable()
                requireView().findViewById<MaterialTextView>(R.id.projectUnLink).visibility =
                        View.VISIBLE
            } else {
                requireView().findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogProject)
                        .enable()
                requireView().findViewById<MaterialTextView>(R.id.projectUnLink).visibility =
                        View.GONE
            }
            // The loss reason is shown when the stored stage id equals this fixed id or the stage
            // name is Lost, ignoring case for both comparisons.
            if (it.opportunity.opportunityStage_ID.equals(
                            "84881775-bf20-4714-930a-aa674966005f",
                            ignoreCase = true
                    ) || it.opportunity.opportunityStageID.equals("Lost", ignoreCase = true)) {
                requireView().findViewById<TextInputLayout>(R.id.tlOpportunityLossReason)
                        .setVisibility(View.VISIBLE)
            } else {
                requireView().findViewById<TextInputLayout>(R.id.tlOpportunityLossReason)
                        .setVisibility(View.GONE)
            }

            requireView().findViewById<TextInputEditText>(R.id.etOpportunityLossReason)
                    .setText(it.opportunity.lossReason)
        }
        // Opens the unlink screen with the current opportunity object and NOT_FROM_WON as the mode
        // value.
        requireView().findViewById<MaterialTextView>(R.id.projectUnLink)
                .setOnClickListener {
                    var bundle = bundleOf(
                            "com.jalvovex.core.ui.key_model" to viewModel.opportunity.value?.opportunity,
                            "com.jalvovex.core.ui.KEY_MODE" to UnLinkFrom.NOT_FROM_WON
                    )

                    findNavController().navigate(R.id.action_addOpportunityFragment_to_wonUnLinkProjectFragment, bundle)

                }

        // A null label store is ignored. Each non-null value is handed to applyCustomLabel.
        viewModel.labelStore.observe(viewLifecycleOwner) { labelStore ->
            labelStore?.let {
                applyCustomLabel(it)
            }
        }
    }

    /**
     * Which way the toggle goes depends on the link's current text, so the two text values set
     * here must match the one tested.
     */
    private fun setUpMoreItemsToggle() {
        requireView().findViewById<MaterialTextView>(R.id.moreOptionsLeads).setOnClickListener {
            // Compares the text to the literal More Options. The first tap therefore expands the
            // extra section only if the layout's initial text is exactly that string.
            if (requireView().findViewById<MaterialTextView>(R.id.moreOptionsLeads).text == "More Options") {
                requireView().findViewById<ConstraintLayout>(R.id.moreItemsLeads).visibility =
                        View.VISIBLE
                requireView().findViewById<MaterialTextView>(R.id.moreOptionsLeads).text =
                        "Less Options"
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.moreItemsLeads).visibility =
                        View.GONE
                requireView().findViewById<MaterialTextView>(R.id.moreOptionsLeads).text =
                        "More Options"
            }
        }
    }

    /**
     * Wires the toolbar to the navigation controller, using the graph's start destination as the
     * top level, and titles it by mode. It also makes the toolbar the activity's action bar so the
     * options menu appears in it.
     */
    private fun setUpFragmentNavigation() {
        val navController = findNavController()
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        requireView().findViewById<Toolbar>(R.id.toolbar)
                ?.setupWithNavController(navController, appBarConfiguration)
        requireView().findViewById<Toolbar>(R.id.toolbar)?.title = if (mode == EditMode.Edit) {
            "Edit Opportunity"
        } else {
            "Add Opportunity"
        }
        (activity as AppCompatActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))
        // Replaces the navigation click handler installed by setupWithNavController, which
        // likewise navigates up.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Tied to viewLifecycleOwner, so it is dropped when this view is destroyed. The callback
        // added later in onViewCreated takes precedence over this one.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }


    /**
     * Creates a new dialog on each call and replaces the reference, so only the most recent dialog
     * can be dismissed by the observers.
     */
    private fun showProgressDialog(message: String) {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog?.isIndeterminate = true
        myLoadingDialog?.setCancelable(false)
        myLoadingDialog?.setMessage(message)
        myLoadingDialog?.show()
    }

    /**
     * Called for user drags and for the observer's setProgress alike, whenever the value changes.
     * Either way the label and the model's probability follow; for example, progress 35 stores
     * 35.0.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        requireView().findViewById<MaterialTextView>(R.id.textToDoEditPercentComplete).text =
                progress.toString()
        viewModel.opportunity.value?.opportunity?.probability = progress.toDouble()
    }

    /**
     * Required by SeekBar.OnSeekBarChangeListener. Only progress changes matter here, so this does
     * nothing.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }

    fun applyCustomLabel(labelStore: LabelStore) {

    }

}
