/*
 * Drives a form for creating or editing a proposal record: it reads an edit mode and a GUID from
 * the fragment arguments and asks AddProposalViewModel to load the matching item. Text fields are
 * bound through data binding, while the prospect, opportunity, date and status pickers and the
 * primary checkbox write straight into the proposal object held by viewModel.proposalLD. Each
 * emission of proposalLD is pushed back into the pickers. The save menu item validates that
 * object, then calls viewModel.push with PUT in Edit mode or POST in New mode. A non-cancelable
 * progress dialog covers the request until the finish observer navigates back or the exception
 * observer shows a snackbar.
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
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.garreno.gmspinner.CoreSpinnerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.ServiceLocator
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.databinding.AddProposalFragmentBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.uiutils.MaxCharactersEditTextWatcher
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.joda.time.DateTime
import java.util.UUID

class AddProposalFragment : Fragment() {

    companion object {
        fun newInstance() = AddProposalFragment()
    }

    /**
     * Decides the save verb, which pickers are disabled, whether required fields are highlighted
     * on start and whether dates are reset to now; it is overwritten from the arguments in
     * onCreateView.
     */
    private var mode: Enums.EditMode = Enums.EditMode.New
    private var guid = ""
    /**
     * Holds only the latest dialog from showProgressDialog, so the finish and exception observers
     * can dismiss the one still showing.
     */
    private var myLoadingDialog: ProgressDialog? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // A missing GUID argument becomes an empty string rather than null before it is handed to
        // getItem.
        guid = arguments?.getString("com.jalvovex.core.ui.KEY_GUID").orEmpty()
        // The mode argument must be present, because casting a null result to the non-null
        // EditMode throws.
        mode = arguments?.getSerializable("com.jalvovex.core.ui.KEY_MODE") as Enums.EditMode

        val binding: AddProposalFragmentBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.add_proposal_fragment,
            container,
            false
        )

        binding.lifecycleOwner = this
        // Loading starts before the binding gets the model, and it runs again each time the view
        // is recreated.
        viewModel.getItem(mode, guid)
        binding.editModel = viewModel

        // Without this, onCreateOptionsMenu is never called and the save item never appears.
        setHasOptionsMenu(true)

        return binding.root
    }


    /**
     * The factory lambda runs lazily on first access, which happens at getItem in onCreateView, so
     * requireContext is already valid when the Proposal repository is fetched.
     */
    val viewModel: AddProposalViewModel by viewModels {

        val repository = ServiceLocator.instance(requireContext())
            .getRepository(Enums.ModuleNames.Proposal, null, null)
        CRMViewModelFactory(repository)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The name field gets two watchers: this one flags an empty value as required, and the
        // next one enforces a 50-character cap on the same layout.
        requireView().findViewById<TextInputEditText>(R.id.etProposalName).addTextChangedListener(
            RequiredEditTextWatcher(  view?.findViewById(R.id.tilEditProposalName),  resources.getString(R.string.error_field_required)   )
        )
        requireView().findViewById<TextInputEditText>(R.id.etProposalName).addTextChangedListener(
            MaxCharactersEditTextWatcher( view?.findViewById(R.id.tilEditProposalName) ,50)
        )

        requireView().findViewById<TextInputEditText>(R.id.etProposalDescreption).addTextChangedListener(
            RequiredEditTextWatcher(  view?.findViewById(R.id.tilEditProposalDescreption),  resources.getString(R.string.error_field_required)   )
        )

        setUpFragmentNavigation()
        highlightRequiredFieldsOnStart()
        // An empty description takes the proposal name once the field gets or loses focus
        view?.findViewById<TextInputEditText>(R.id.etProposalDescreption)
            ?.setOnFocusChangeListener { _, _ ->
                if(view?.findViewById<TextInputEditText>(R.id.etProposalDescreption)?.text.isNullOrBlank()){
                    view?.findViewById<TextInputEditText>(R.id.etProposalDescreption)?.setText(view?.findViewById<TextInputEditText>(R.id.etProposalName)?.text)
                }
            }

        // Tells the opportunity picker it is used from the Proposal module.
        view?.findViewById<CoreSpinnerDialogView>(R.id.svOpportunityProp)?.setFromModule(Enums.ModuleNames.Proposal)


        requireView().findViewById<CoreSpinnerDialogView>(R.id.svProspectProp)
            .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener{
                // A blank key clears the prospect by setting a fixed placeholder id and a null
                // display value. Any other key stores the key and value and passes the key on to
                // the opportunity picker.
                override fun OnItemSelected(key: String, value: String, any: Any?) {
                    if (key.isBlank()) {
                        viewModel.proposalLD.value?.proposal?.prospect_ID = "00000000-0000-0000-0000-000000000000"
                        viewModel.proposalLD.value?.proposal?.prospectID = null
                    } else {
                        viewModel.proposalLD.value?.proposal?.prospect_ID = key
                        viewModel.proposalLD.value?.proposal?.prospectID = value
                        view?.findViewById<CoreSpinnerDialogView>(R.id.svOpportunityProp)?.setBillingContact_Id(key)
                    }
                }

                override fun OnNothingSelected(key: String, value: String) = Unit
            })

        requireView().findViewById<CoreSpinnerDialogView>(R.id.svOpportunityProp)
            .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener{
                // Same clear-or-store logic as the prospect picker, without passing anything on.
                override fun OnItemSelected(key: String, value: String, any: Any?) {
                    if (key.isBlank()) {
                        viewModel.proposalLD.value?.proposal?.opportunity_ID = "00000000-0000-0000-0000-000000000000"
                        viewModel.proposalLD.value?.proposal?.opportunityID = null
                    } else {
                        viewModel.proposalLD.value?.proposal?.opportunity_ID = key
                        viewModel.proposalLD.value?.proposal?.opportunityID = value
                    }
                }

                override fun OnNothingSelected(key: String, value: String) = Unit
            })

        requireView().findViewById<CoreSpinnerDialogView>(R.id.svProposalDate)
            .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener{
                override fun OnItemSelected(key: String, value: String, any: Any?) {
                    if (key.isBlank()) {
                        viewModel.proposalLD.value?.proposal?.proposalDate = null
                    } else {
                        // The picked key is parsed and printed again, so proposalDate is always
                        // stored in the core date format whatever form the key came in.
                        viewModel.proposalLD.value?.proposal?.proposalDate = DateUtils.printAsCoreFormattedString((DateUtils.tryToParseCoreFormattedDate(key)))
                    }
                }

                override fun OnNothingSelected(key: String, value: String) = Unit
            })

        // Status codes offered by the status spinner: 0 shows Inactive and 1 shows Active.
        val statusValuesMap: HashMap<Int, String> = hashMapOf(
            0 to "Inactive",
            1 to "Active",
        )


        view?.findViewById<CoreSpinnerView>(R.id.svProposalStatus)?.setAdapter(statusValuesMap,1)


        view?.findViewById<CoreSpinnerView>(R.id.svProposalStatus)?.setOnDropDownItemSelectedListener(object : CoreSpinnerView.OnItemSelectionChangeListener{
            override fun OnItemSelectionChangeListener(position: Any, fieldValue: String) {
                // The cast requires the reported position to be an Int or null; any other type
                // throws here.
                viewModel.proposalLD.value?.proposal?.status = position as Int?
            }
        })

        view?.findViewById<MaterialCheckBox>(R.id.cbProposal)?.setOnCheckedChangeListener { compoundButton, b ->
            val labelStore: LabelStore = LabelStore(requireContext())
            val mainLabel = labelStore.getMainLabelFor(Enums.ModuleNames.Proposal)

            // Only a user's tap acts, so the programmatic isChecked changes made in this listener
            // do not re-enter it.
            if (compoundButton.isPressed){
                if (b) {
                    // Checking asks for confirmation. Yes sets isPrimary to true, No unchecks the
                    // box and sets it to false. Cancelling the dialog leaves the box checked and
                    // isPrimary unchanged.
                    MaterialAlertDialogBuilder(requireContext())
                        .setCancelable(true)
                        .setTitle(R.string.confirmation)
                        .setPositiveButton(
                            R.string.yes
                        ) { _, _ ->
                            viewModel.proposalLD.value?.proposal?.isPrimary = b
                        }
                        .setNegativeButton(
                            R.string.no
                        ) { dialog, _ ->
                            view?.findViewById<MaterialCheckBox>(R.id.cbProposal)?.isChecked = false
                            viewModel.proposalLD.value?.proposal?.isPrimary = false
                            dialog.dismiss()
                        }
                        .setMessage("Making this " + mainLabel + " primary will remove all the other " + mainLabel + " set as primary. Do you want to continue?")
                        .show()
                }
                else {
                    // Unchecking needs no confirmation and clears isPrimary at once.
                    view?.findViewById<MaterialCheckBox>(R.id.cbProposal)?.isChecked = false
                    viewModel.proposalLD.value?.proposal?.isPrimary = false
                }
            }
        }






        // Once the push reports finish, the loading dialog is closed and a back press is
        // dispatched. That reaches the callback registered in setUpFragmentNavigation, which
        // navigates up.
        viewModel.finish.observe(viewLifecycleOwner) { finish ->
            if (finish) {
                myLoadingDialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
                activity?.onBackPressed()
            }
        }
        // A null message is ignored. Otherwise the spinner is closed and the error is shown, and
        // the user stays on the form to retry.
        viewModel.exception.observe(viewLifecycleOwner) { msg ->
            if (msg != null) {
                myLoadingDialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
                Snackbar.make(requireActivity().findViewById(android.R.id.content), msg, Snackbar.LENGTH_SHORT).show()
            }
        }



        // Runs on every emission, so picker selections always mirror the latest proposal object. A
        // blank proposalDate shows today's date instead.
        viewModel.proposalLD.observe(viewLifecycleOwner){ proposal ->

            view?.findViewById<CoreSpinnerDialogView>(R.id.svProspectProp)?.setSelection(proposal.proposal.prospect_ID, proposal.proposal.prospectID)
            view?.findViewById<CoreSpinnerDialogView>(R.id.svOpportunityProp)?.setSelection(proposal.proposal.opportunity_ID, proposal.proposal.opportunityID)
            view?.findViewById<CoreSpinnerDialogView>(R.id.svProposalDate)?.setDate(
                if (proposal.proposal.proposalDate.isNullOrBlank())
                    DateTime()
                else
                    DateUtils.tryToParseCoreFormattedDate(proposal.proposal.proposalDate!!))

            view?.findViewById<CoreSpinnerView>(R.id.svProposalStatus)?.setSelection(proposal.proposal.status)






            // When editing, prospect and opportunity are locked, and an already-primary proposal
            // cannot have its primary flag changed.
            if (mode == Enums.EditMode.Edit){
                view?.findViewById<CoreSpinnerDialogView>(R.id.svProspectProp)?.disable()
                view?.findViewById<CoreSpinnerDialogView>(R.id.svOpportunityProp)?.disable()
                if (proposal.proposal.isPrimary!! ) {
                    view?.findViewById<MaterialCheckBox>(R.id.cbProposal)?.isEnabled = false
                }
            }
            else if (mode == Enums.EditMode.New){
                viewModel.proposalLD.value?.proposal?.proposalDate = DateUtils.printAsCoreFormattedString(DateTime())
                viewModel.proposalLD.value?.proposal?.proposal_ID = UUID(0, 0).toString()
                view?.findViewById<CoreSpinnerView>(R.id.svProposalStatus)?.setDefaultPosition(1)
            }

        }

        // Custom labels arrive asynchronously. A null store is skipped, so the hints keep their
        // layout defaults until labels load.
        viewModel.labelStore.observe(viewLifecycleOwner){
            if(it != null){
                applyCustomLabel(it)
            }
        }

    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu is cleared first so only the crm_edit_menu items show, whatever menus were
        // inflated before.
        menu.clear()
        inflater.inflate(R.menu.crm_edit_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == R.id.save){

            // In Edit mode, a PUT is sent only when validate passes. A failed validation only
            // marks the fields, and no dialog is shown.
            if(mode == Enums.EditMode.Edit){
                    if(validate()){
                        showProgressDialog("Updating")
                        viewModel.push(Enums.HttpVerb.Put)
                }
            }
            else if (mode == Enums.EditMode.New){
                // Before a new record is validated, an empty description is filled from the name,
                // as the focus listener does, so a form with only a name can pass the description
                // check.
                if(view?.findViewById<TextInputEditText>(R.id.etProposalDescreption)?.text.isNullOrBlank()){
                    view?.findViewById<TextInputEditText>(R.id.etProposalDescreption)?.setText(view?.findViewById<TextInputEditText>(R.id.etProposalName)?.text)
                }

                    if(validate()){
                        showProgressDialog("Saving")
                        viewModel.push(Enums.HttpVerb.Post)
                }
            }

        }
        // The super result is returned for every item, including save.
        return super.onOptionsItemSelected(item)
    }



    private fun highlightRequiredFieldsOnStart(){
        // Only new forms start with required markers, on the two text layouts and on the prospect
        // and opportunity pickers. Edit forms are expected to load filled in.
        if(mode == Enums.EditMode.New) {
            // The helper takes a mixed list: picker views added directly, plus one map from each
            // text layout to its edit text.
            val textInputLayouts = java.util.ArrayList<Any?>()
            val requiredTextFields = HashMap<View?, View?>()
            requiredTextFields[view?.findViewById(R.id.tilEditProposalName)] = view?.findViewById(R.id.etProposalName)
            requiredTextFields[view?.findViewById(R.id.tilEditProposalDescreption)] = view?.findViewById(R.id.etProposalDescreption)
            textInputLayouts.add(view?.findViewById(R.id.svProspectProp))
            textInputLayouts.add(view?.findViewById(R.id.svOpportunityProp))
            textInputLayouts.add(requiredTextFields)
            UIutils.showStaticInitialRequiredError(
                UIutils.buildRequiredFieldsArrayList(
                    textInputLayouts
                ), requireContext()
            )
        }
    }

    /**
     * Builds hints from the configured module labels. For example, if the Proposal label is Bid,
     * the hints become "Bid Date", "Bid Name" and "Bid Amount".
     */
    fun applyCustomLabel(it: LabelStore) {
        view?.findViewById<CoreSpinnerDialogView>(R.id.svProspectProp)?.setDefaultHint("Select "+ it.getMainLabelFor(Enums.ModuleNames.Prospect))
        view?.findViewById<CoreSpinnerDialogView>(R.id.svOpportunityProp)?.setDefaultHint("Select "+ it.getMainLabelFor(Enums.ModuleNames.Opportunity))
        view?.findViewById<CoreSpinnerDialogView>(R.id.svProposalDate)?.setDefaultHint(it.getMainLabelFor(Enums.ModuleNames.Proposal) + " Date")
        view?.findViewById<TextInputLayout>(R.id.tilEditProposalName)?.hint = it.getMainLabelFor(Enums.ModuleNames.Proposal) + " Name"
        view?.findViewById<TextInputLayout>(R.id.tilProposalAmount)?.hint = it.getMainLabelFor(Enums.ModuleNames.Proposal) + " Amount"


        // In New mode the visible date is reset to now whenever labels are applied.
        if(mode == Enums.EditMode.New)
            view?.findViewById<CoreSpinnerDialogView>(R.id.svProposalDate)?.setDate(DateTime())

    }


    /**
     * Every failing check marks its field without stopping early, so all missing inputs show at
     * once. If both pickers are unset, the opportunity picker ends up with focus because it asks
     * last.
     */
    fun validate(): Boolean {
        if (viewModel.proposalLD.value?.proposal?.proposalID.isNullOrBlank()) {
            view?.findViewById<TextInputLayout>(R.id.tilEditProposalName)?.isErrorEnabled = true
            view?.findViewById<TextInputLayout>(R.id.tilEditProposalName)?.error = getString(R.string.required)
        }
        if (viewModel.proposalLD.value?.proposal?.description.isNullOrBlank()) {
            view?.findViewById<TextInputLayout>(R.id.tilEditProposalDescreption)?.isErrorEnabled = true
            view?.findViewById<TextInputLayout>(R.id.tilEditProposalDescreption)?.error = getString(R.string.required)
        }
        if (isUnsetId(viewModel.proposalLD.value?.proposal?.prospect_ID)) {
            view?.findViewById<CoreSpinnerDialogView>(R.id.svProspectProp)?.setError(getString(R.string.required))
            view?.findViewById<CoreSpinnerDialogView>(R.id.svProspectProp)?.requestFocus()
        }
        if (isUnsetId(viewModel.proposalLD.value?.proposal?.opportunity_ID)) {
            view?.findViewById<CoreSpinnerDialogView>(R.id.svOpportunityProp)?.setError(getString(R.string.required))
            view?.findViewById<CoreSpinnerDialogView>(R.id.svOpportunityProp)?.requestFocus()
        }
        // True only when a proposal is loaded, all four checked fields are non-blank, and the
        // prospect and opportunity ids are not the all-zero GUID.
        return viewModel.proposalLD.value?.proposal != null &&
                !viewModel.proposalLD.value?.proposal?.proposalID.isNullOrBlank() &&
                !viewModel.proposalLD.value?.proposal?.description.isNullOrBlank() &&
                !isUnsetId(viewModel.proposalLD.value?.proposal?.prospect_ID) &&
                !isUnsetId(viewModel.proposalLD.value?.proposal?.opportunity_ID)
    }



    private fun setUpFragmentNavigation() {
        // The fallback listener returns false, so navigating up from the start destination is not
        // handled further.
        val navController: NavController = findNavController()
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setFallbackOnNavigateUpListener { false }
            .build()
        view?.findViewById<Toolbar>(R.id.toolbar)
            ?.setupWithNavController(navController, appBarConfiguration)
        // The title is built from the Proposal label, for example "Edit Bid" in Edit mode and "Add
        // Bid" otherwise.
        view?.findViewById<Toolbar>(R.id.toolbar)?.title = if(mode == Enums.EditMode.Edit) "Edit " + LabelStore(requireContext()).getMainLabelFor(
            Enums.ModuleNames.Proposal)
        else "Add "+ LabelStore(requireContext()).getMainLabelFor(
            Enums.ModuleNames.Proposal)

        (activity as AppCompatActivity).setSupportActionBar(
            view?.findViewById(
                R.id.toolbar)
        )
        view?.findViewById<Toolbar>(R.id.toolbar)
            ?.setNavigationOnClickListener { findNavController().navigateUp() }
        // The callback is tied to the view lifecycle, so it is removed when the view is destroyed.
        // While it is active, a back press navigates up instead of running the activity's default
        // back handling.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                this@AddProposalFragment.findNavController().navigateUp()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private fun showProgressDialog(message: String) {
        // A new dialog is created on each call and replaces the reference. It cannot be cancelled,
        // so it stays until one of the finish or exception observers dismisses it.
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog?.isIndeterminate = true
        myLoadingDialog?.setCancelable(false)
        myLoadingDialog?.setMessage(message)
        myLoadingDialog?.show()
    }



}

// A cleared picker stores the all-zero id, which counts as no selection. The CRM add forms
// share this check.
internal fun isUnsetId(id: String?): Boolean =
    id.isNullOrBlank() || id == UUID(0, 0).toString()
