/*
 * Shows a form for adding or editing one quote. The arguments are read in onCreateView before the
 * view model is first touched, because the view model's repository depends on parentID. Picker,
 * status and checkbox listeners write user choices straight into the current value of quoteLD. The
 * quoteLD observer copies the model back into the widgets. Saving validates the form, shows a
 * blocking progress dialog and calls push with PUT in Edit mode or POST in New mode; the finish
 * and exception observers then close that dialog and either navigate back or show a snackbar.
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
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.garreno.gmspinner.CoreSpinnerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.ServiceLocator
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.databinding.AddQuoteFragmentBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.uiutils.RequiredEditTextWatcher
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import org.joda.time.DateTime

class AddQuoteFragment : Fragment() {

    /**
     * Id of the quote to load, taken from the arguments; it stays blank when the argument is
     * absent and is handed to getItem together with mode.
     */
    private var guid: String = ""
    /**
     * Parent id used to build the repository, so it must be assigned before viewModel is first
     * read.
     */
    private var parentID: String = ""
    private var entryType: Int = -1
    /**
     * Created lazily on first access, which is the getItem call in onCreateView, after parentID
     * has been read; reading it earlier would build the repository with a blank parentID.
     */
    val viewModel: AddQuoteViewModel by viewModels {
        CRMViewModelFactory(
            ServiceLocator.instance(requireContext())
                .getRepository(Enums.ModuleNames.Quote, parentID, null)
        )
    }
    /**
     * Chooses PUT or POST on save, locks the prospect and opportunity pickers, and sets the
     * toolbar title; it is overwritten from the arguments in onCreateView.
     */
    private var mode: Enums.EditMode = Enums.EditMode.New
    /**
     * Holds the dialog from the latest save; the finish and exception observers dismiss it only
     * when it exists and is showing.
     */
    private var myLoadingDialog: ProgressDialog? = null


    companion object {
        fun newInstance(): AddQuoteFragment {
            return AddQuoteFragment()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        guid = arguments?.getString("com.jalvovex.core.ui.KEY_GUID") ?: ""
        parentID = arguments?.getString("com.jalvovex.core.ui.key_parent_guid") ?: ""
        // KEY_MODE must be present in the arguments, because the result is cast to a non-null
        // EditMode.
        mode = arguments?.getSerializable("com.jalvovex.core.ui.KEY_MODE") as Enums.EditMode
        entryType = arguments?.getInt("com.jalvovex.core.ui.key_entrytype") ?: -1

        // Assigns the lateinit binding declared further down; every later method reads it, so
        // nothing may use binding before this point.
        binding = DataBindingUtil.inflate<AddQuoteFragmentBinding>(
            inflater,
            R.layout.add_quote_fragment,
            container,
            false
        )
        // Lets the layout's data-binding expressions observe LiveData on the editModel.
        binding.lifecycleOwner = this


        // This first read of viewModel creates it, and getItem then loads or prepares the quote
        // for the given mode and guid.
        viewModel.getItem(mode, guid)
        binding.editModel = viewModel

        // Without this, onCreateOptionsMenu is not called and the save action never appears.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In Edit mode the quote's prospect and opportunity links are locked; the observer still
        // shows their current values.
        if (mode == Enums.EditMode.Edit) {
            binding.svProspectType.disable()
            binding.svOpportunityType.disable()
        }

        val localAccountAccessor = LocalAccountAccessor(context)
        val currentAccount = localAccountAccessor.getCurrentAccount()


        // Creator defaults to the signed-in account and is then disabled, so the user cannot
        // change it; a missing account passes nulls for both id and name.
        binding.selectionViewCreatedBy.setSelection(
            currentAccount?.getEmpId(),
            currentAccount?.getUserFullName()
        )
        binding.selectionViewCreatedBy.disable()


        // Shows the required-field error on the quote name layout as its text changes.
        binding.etQuoteName.addTextChangedListener(
            RequiredEditTextWatcher(
                binding.tilEditQuoteName,
                resources.getString(R.string.error_field_required)
            )
        )

        setUpFragmentNavigation()
        highlightRequiredFieldsOnStart()


        // Two status entries for codes 0 and 1, with index 1 preselected; the chosen index is
        // stored directly as the model's status, so list position must match the code.
        binding.selectionViewLeadStatus.setAdapter(
            arrayOf(
                Enums.ClientStatus.fromCode(0).toString(),
                Enums.ClientStatus.fromCode(1).toString()
            ), 1
        )
        binding.selectionViewLeadStatus
            .setOnDropDownItemSelectedListener(object :
                CoreSpinnerView.OnItemSelectionChangeListener {
                override fun OnItemSelectionChangeListener(index: Any, value: String) {
                    viewModel.quoteLD.value?.status = index as Int?
                }
            })



        binding.svOpportunityType
            .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                override fun OnItemSelected(id: String, name: String, any: Any?) {
                    //For Opportunity Type
                    if (id.isBlank()) {
                        // A blank id from the picker means nothing is selected: the id field gets
                        // this fixed value and the display name is cleared. The prospect, fee
                        // schedule and creator pickers follow the same pattern.
                        viewModel.quoteLD.value?.opportunity_ID =
                            "00000000-0000-0000-0000-000000000000"
                        viewModel.quoteLD.value?.opportunityID = null
                    } else {
                        viewModel.quoteLD.value?.opportunity_ID = id
                        viewModel.quoteLD.value?.opportunityID = name
                    }
                }

                override fun OnNothingSelected(id: String, name: String) {

                }
            })


        binding.svProspectType
            .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                override fun OnItemSelected(id: String, name: String, any: Any?) {
                    if (id.isBlank()) {
                        viewModel.quoteLD.value?.prospect_ID = "00000000-0000-0000-0000-000000000000"
                        viewModel.quoteLD.value?.prospectID = null
                    } else {
                        viewModel.quoteLD.value?.prospect_ID = id
                        viewModel.quoteLD.value?.prospectID = name
                        // Only a real prospect choice is passed on to the opportunity picker;
                        // clearing the prospect leaves the opportunity picker's previous value in
                        // place.
                        binding.svOpportunityType.setBillingContact_Id(id)
                    }
                }

                override fun OnNothingSelected(id: String, name: String) {

                }
            })

        binding.svFeeSchedule
            .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                override fun OnItemSelected(id: String, name: String, any: Any?) {


                    if (id.isBlank()) {
                        viewModel.quoteLD.value?.feeSchedule_ID =
                            "00000000-0000-0000-0000-000000000000"
                        viewModel.quoteLD.value?.feeScheduleID = null
                    } else {
                        viewModel.quoteLD.value?.feeSchedule_ID = id
                        viewModel.quoteLD.value?.feeScheduleID = name
                    }

                }

                override fun OnNothingSelected(id: String, name: String) {

                }
            })


        binding.selectionViewCreatedBy
            .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                override fun OnItemSelected(id: String, name: String, any: Any?) {

                    if (id.isBlank()) {
                        viewModel.quoteLD.value?.createdBy_ID = "00000000-0000-0000-0000-000000000000"
                        viewModel.quoteLD.value?.createdByID = null
                    } else {
                        viewModel.quoteLD.value?.createdBy_ID = id
                        viewModel.quoteLD.value?.createdByID = name
                    }

                }

                override fun OnNothingSelected(id: String, name: String) {

                }
            })

        // The checkbox is nullable in the binding, so each access is null-safe.
        binding.selectionIsPrimary?.setOnCheckedChangeListener { _, isChecked ->

            // Ask for confirmation before making a non-primary quote primary
            if (isChecked && viewModel.quoteLD.value?.isPrimary == false) {
                val customAlert = MaterialAlertDialogBuilder(requireContext())
                    .setCancelable(false)
                    .setTitle(R.string.confirmation)
                    .setPositiveButton(R.string.yes) { _, _ ->
                        viewModel.quoteLD.value?.isPrimary = true
                    }
                    .setNegativeButton(R.string.no) { dialog, _ ->
                        viewModel.quoteLD.value?.isPrimary = false
                        // Unchecking here fires this listener again with isChecked false, which
                        // takes the else branch and writes false once more.
                        binding.selectionIsPrimary?.isChecked = false
                        dialog.dismiss()
                    }
                    .setMessage(
                        "Making this ${
                            LabelStore(
                                context
                            ).getMainLabelFor(Enums.ModuleNames.Quote)
                        } primary will remove all the other ${
                            LabelStore(
                                context
                            ).getMainLabelFor(Enums.ModuleNames.Quote)
                        } set as primary. Do you want to continue?"
                    )
                customAlert.show()
            } else {
                viewModel.quoteLD.value?.isPrimary = isChecked
            }
        }

        // The picker's id carries the date text; parsing and printing it again stores it in the
        // app's standard format, and a blank id clears the date.
        binding.svQuoteDate.setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            override fun OnItemSelected(id: String, name: String, any: Any?) {
                if (id.isBlank()) {
                    viewModel.quoteLD.value?.date = null
                } else {
                    viewModel.quoteLD.value?.date =
                        DateUtils.printAsCoreFormattedString(
                            DateUtils.tryToParseCoreFormattedDate(id)
                        )
                }
            }

            override fun OnNothingSelected(id: String, name: String) {

            }
        })

        // After a successful push, close the progress dialog and go back; the back press is
        // handled by the navigateUp callback registered in setUpFragmentNavigation.
        viewModel.finish.observe(viewLifecycleOwner, Observer {
            if (it) {
                if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                    myLoadingDialog?.dismiss()
                }
                activity?.onBackPressed()
            }
        })

        // A non-null exception message closes the progress dialog and is shown as a short
        // snackbar; the form stays open so the user can retry.
        viewModel.exception.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                    myLoadingDialog?.dismiss()
                }

                var snackbar = Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    it,
                    Snackbar.LENGTH_SHORT
                )
                snackbar.show()

            }
        })

        // Runs on every new quote value and overwrites all the bound pickers, so selections held
        // only in widgets and not in the model are lost.
        viewModel.quoteLD.observe(viewLifecycleOwner, Observer { model ->
            binding.svQuoteDate.setDate(
                if (model.date.isNullOrBlank()) DateTime() else
                    DateUtils.tryToParseCoreFormattedDate(model.date!!)
            )


            binding.selectionViewLeadStatus.setSelection(model.status)

            binding.svOpportunityType
                .setSelection(model.opportunity_ID, model.opportunityID)
            binding.svProspectType
                .setSelection(model.prospect_ID, model.prospectID)
            binding.svFeeSchedule
                .setSelection(model.feeSchedule_ID, model.feeScheduleID)




            // isPrimary must be non-null in every emitted model. Setting the checkbox here also
            // triggers its listener, but the model value then already matches, so no dialog
            // appears.
            binding.selectionIsPrimary?.isChecked = model.isPrimary!!


            // In Edit mode a quote that is already primary cannot be unchecked; a non-primary one
            // can still be made primary.
            if (mode == Enums.EditMode.Edit && binding.selectionIsPrimary?.isChecked!!) {
                binding.selectionIsPrimary?.isEnabled = false
            }

        })



        // Custom labels arrive asynchronously; a null value is ignored and the default hints stay
        // in place.
        viewModel.labelStore.observe(viewLifecycleOwner) {
            it?.let {
                applyCustomLabel(it)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears any items already in the menu so that only the CRM edit actions are shown.
        menu.clear()
        inflater.inflate(R.menu.crm_edit_menu, menu)
    }

    /**
     * Only the save item is handled, and invalid input never reaches push. The result of super is
     * returned even after a save, so other handlers still see the event.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save -> {
                if (mode == Enums.EditMode.Edit) {
                    if (validate()) {
                        showProgressDialog("Updating")
                        viewModel.push(Enums.HttpVerb.Put)
                    }
                } else if (mode == Enums.EditMode.New) {
                    if (validate()) {
                        showProgressDialog("Saving")
                        viewModel.push(Enums.HttpVerb.Post)
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun highlightRequiredFieldsOnStart() {
        // Required fields are flagged at start only for a new quote, since an edited quote
        // normally already has a name.
        if (mode == Enums.EditMode.New) {
            var requiredArray = UIutils.buildRequiredFieldsArrayList(
                arrayListOf(
                    hashMapOf(
                        Pair(binding.tilEditQuoteName, binding.etQuoteName)
                    )
                )
            )
            UIutils.showStaticInitialRequiredError(
                requiredArray,
                requireContext()
            )
        }
    }

    private lateinit var binding: AddQuoteFragmentBinding
    /**
     * Hints read "<label> ID" and "<label> Date", where the label is the main label configured for
     * quotes.
     */
    fun applyCustomLabel(it: LabelStore) {
        binding.tilEditQuoteName.setHint("${it.getMainLabelFor(Enums.ModuleNames.Quote)} ID")
        binding.svQuoteDate.setHint("${it.getMainLabelFor(Enums.ModuleNames.Quote)} Date")
    }

    /**
     * Each failing field is marked first; the result is then computed separately, so every error
     * is shown at once instead of stopping at the first one.
     */
    fun validate(): Boolean {
        var isValid = false

        if (viewModel.quoteLD.value?.quoteID.isNullOrBlank()) {
            binding.tilEditQuoteName.isErrorEnabled = true
            binding.tilEditQuoteName.error = getString(R.string.required)
        }


        if (isUnsetId(viewModel.quoteLD.value?.prospect_ID)) {
            binding.svProspectType.setError(getString(R.string.required))
            // When both prospect and opportunity are missing, the opportunity check runs last, so
            // its requestFocus is the one that takes effect.
            binding.svProspectType.requestFocus()
        }
        if (isUnsetId(viewModel.quoteLD.value?.opportunity_ID)) {
            binding.svOpportunityType.setError(getString(R.string.required))
            binding.svOpportunityType.requestFocus()
        }

        // The form is valid only when the quote ID is non-blank and the opportunity id and
        // prospect id are both set to a real selection.
        if (!(viewModel.quoteLD.value?.quoteID.isNullOrBlank()
                    || isUnsetId(viewModel.quoteLD.value?.opportunity_ID)
                    || isUnsetId(viewModel.quoteLD.value?.prospect_ID))
        ) {
            isValid = true
        }

        return isValid
    }

    private fun setUpFragmentNavigation() {
        val navController = findNavController()
        // Builds an up-navigation setup with no drawer; when navigating up fails, the fallback
        // listener returns false, so nothing else handles it.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        binding.toolbar?.setupWithNavController(navController, appBarConfiguration)
        // The title is "Edit" or "Add" followed by the quote label, for example "Add Quote" when
        // that label is "Quote".
        binding.toolbar?.title =
            (if (mode == Enums.EditMode.Edit) "Edit" else "Add") + " " + LabelStore(requireContext()).getMainLabelFor(
                Enums.ModuleNames.Quote
            )
        val appCompatActivity = requireActivity() as AppCompatActivity
        appCompatActivity.setSupportActionBar(binding.toolbar)
        binding.toolbar?.setNavigationOnClickListener { findNavController().navigateUp() }
        // Sends system back presses to navigateUp; the callback is tied to viewLifecycleOwner, so
        // it is removed when this view is destroyed.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }
        requireActivity().onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
    }

    /**
     * Each save creates a new, non-cancelable, indeterminate dialog and replaces the stored
     * reference; the user stays blocked until finish or exception dismisses it.
     */
    private fun showProgressDialog(message: String) {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog!!.setIndeterminate(true)
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage(message)
        myLoadingDialog!!.show()
    }
}
