/*
 * Shows one opportunity's details and lets the user change its stage, record a loss reason, delete
 * it, edit it or convert it to a project. The id arrives as a fragment argument; onViewCreated
 * stores it and asks OpportunityDetailViewModel to fetch the record, and onActivityCreated then
 * wires LiveData observers that fill the views. Stage picks and loss-reason entries change the
 * loaded opportunity in place and send it with a PUT. The updated and exception observers close
 * the progress dialog and show a snackbar, and a successful update fetches the record again. Other
 * screens ask for a reload through SharedViewModel.finish.
 */
package com.jalvovex.core.crm.ui

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.jalvovex.core.R
import com.jalvovex.core.crm.models.OpportunityStageType
import com.jalvovex.core.databinding.OpportunityDetailFragmentBinding
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.security.Module
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView

class OpportunityDetailFragment : Fragment() {

    companion object {
        /**
         * Puts the guid under the same key that onViewCreated reads, so a fragment built any other
         * way has no id and fails at the non-null assertion when it fetches.
         */
        fun newInstance(guid: String): OpportunityDetailFragment {
            val fragment = OpportunityDetailFragment()
            val bundle = Bundle()
            bundle.putString("com.jalvovex.core.ui.KEY_GUID", guid)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var viewModel: OpportunityDetailViewModel
    private var opportunity_id: String? = null
    private lateinit var sharedVM: SharedViewModel
    /**
     * Starts true and is then set by the opportunity observer. onPrepareOptionsMenu reads it each
     * time invalidateOptionsMenu rebuilds the menu.
     */
    private var convertToProject = true
    /**
     * The stage name of the most recently loaded opportunity. The stages observer puts it into the
     * dropdown, so if the stages arrive before the opportunity, the dropdown shows an empty
     * string.
     */
    private var stage = ""

    /**
     * Kept in a field so the updated and exception observers can dismiss the dialog that
     * showProgressDialog opened.
     */
    private var myLoadingDialog: ProgressDialog? = null

    /**
     * Read once from DashBoard when the fragment is constructed, and used only to gate the delete
     * action.
     */
    private var securityModel: Module =
        DashBoard.securityModuleModel.opportunityTypeSecurityModule

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)
        viewModel = ViewModelProvider(this)[OpportunityDetailViewModel::class.java]
        val binding: OpportunityDetailFragmentBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.opportunity_detail_fragment, container, false
        )
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.crm_detail_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // This method only ever switches the convert item on when the flag is true. It runs again
        // after each invalidateOptionsMenu call in the opportunity observer.
        if (convertToProject) {
            val item: MenuItem? = menu.findItem(R.id.convertToProject)
            item?.isVisible = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                return true
            }
            R.id.convertToProject -> {
                // Opportunities in the lost stage are not converted
                if (!(viewModel.opportunityWithNotes?.value?.opportunity?.opportunityStage_ID
                        ?.toString()
                        .equals("84881775-bf20-4714-930a-aa674966005f", ignoreCase = true) &&
                            viewModel.opportunityWithNotes?.value?.opportunity?.opportunityStageID.toString()
                                .equals("Lost", ignoreCase = true))
                ) {
                    val opportunity =
                        viewModel.opportunityWithNotes?.value?.opportunity

                    val bundle =
                        bundleOf(
                            "com.jalvovex.core.ui.key_model" to opportunity,
                            "com.jalvovex.core.ui.KEY_CONVERT_TO_PROJECT" to true
                        )
                    Navigation.findNavController(requireView())
                        .navigate(R.id.action_addOpportunityFragment_to_wonFragment, bundle)
                }
            }
            R.id.delete -> {

                // A missing allow_Delete or isAccessible counts as denied, because only an
                // explicit true allows the delete.
                val isAccessible: Boolean = securityModel.allow_Delete?.isAccessible == true

                if(isAccessible) {
                    viewModel.deleteByIDs(requireContext(), requireActivity())
                }
                else{
                    UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
                }
            }

            R.id.edit -> {
                // Passes the current id and Edit mode, so the add screen opens this same record
                // for editing.
                val bundle = bundleOf(
                    "com.jalvovex.core.ui.KEY_GUID" to opportunity_id,
                    "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.Edit
                )
                Navigation.findNavController(requireView()).navigate(
                    R.id.action_view_pager_fragment_opportunity_to_addOpportunityFragment,
                    bundle
                )

            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // opportunity_id is already set here because onViewCreated runs before onActivityCreated.
        viewModel.opportunity_id = opportunity_id
        sharedVM = ViewModelProvider(requireActivity()).get(SharedViewModel::class.java)
        viewModel.opportunityWithNotes!!.observe(viewLifecycleOwner, { notes ->
            if (notes != null) {
                // targetDate is asserted non-null, so a record without a target date throws.
                // expiresOn is optional and its view keeps its old text when the value is null.
                requireView().findViewById<MaterialTextView>(R.id.textViewTargetDate).text =
                    DateUtils.parseAndFormatAsMediumDate(notes.opportunity.targetDate!!,context)
                if (notes.opportunity.expiresOn != null)
                    requireView().findViewById<MaterialTextView>(R.id.textViewExpirationDateValue).text =
                        DateUtils.parseAndFormatAsMediumDate(notes.opportunity.expiresOn!!,context)
                stage = notes.opportunity.opportunityStageID.toString()
                // The type is compared with enum ordinals. A Lost type shows the loss-reason field
                // and hides the convert option. Any other type hides the field, and convert
                // becomes true only for Won, for example when type equals
                // OpportunityStageType.Won.ordinal.
                if (notes.opportunity?.type == OpportunityStageType.Lost.ordinal) {
                    requireView().findViewById<TextInputLayout>(R.id.tlOpportunityLossReason).visibility =
                        View.VISIBLE
                    requireView().findViewById<TextInputEditText>(R.id.etDetailOpportunityLossReason)
                        .setText(notes.opportunity?.lossReason)
                    convertToProject = false
                    activity?.invalidateOptionsMenu()
                } else {
                    convertToProject = notes.opportunity?.type == OpportunityStageType.Won.ordinal
                    activity?.invalidateOptionsMenu()

                    requireView().findViewById<TextInputLayout>(R.id.tlOpportunityLossReason).visibility =
                        View.GONE
                    requireView().findViewById<TextInputEditText>(R.id.etDetailOpportunityLossReason)
                        .setText(notes.opportunity?.lossReason)
                }
                // The acronym is the first two characters of opportunityID, so "Q3 deal" shows
                // "Q3". A one-character id shows that single character.
                if (notes.opportunity?.opportunityID != null && notes.opportunity?.opportunityID?.isNotEmpty() == true) {
                    requireView().findViewById<MaterialTextView>(R.id.tvLeadAcronymForFirstLastName).setText(
                        notes.opportunity?.opportunityID?.subSequence(
                            0,
                            1
                        ).toString() + notes.opportunity?.opportunityID?.drop(1)?.take(1).toString()
                    )
                } else
                    requireView().findViewById<MaterialTextView>(R.id.tvLeadAcronymForFirstLastName).setText(
                        "N/A")
            }
        })
        // Handles the result of a push. It closes the dialog, confirms the update, then fetches
        // the record again so the views show the saved data.
        viewModel.updated.observe(viewLifecycleOwner, { b ->
            if (b == true) {
                if(myLoadingDialog?.isShowing == true)
                    myLoadingDialog?.dismiss()

                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    "Record updated successfully",
                    Snackbar.LENGTH_SHORT
                ).show()
                viewModel.fetchEntity(opportunity_id!!, requireContext())
            }
        })
        // A failed push lands here. The dialog is closed and the error message is shown instead.
        viewModel.exception.observe(viewLifecycleOwner, { s ->
            if (s != null) {
                if(myLoadingDialog?.isShowing == true)
                    myLoadingDialog?.dismiss()
                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    s,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        })
        viewModel.opportunityStages.observe(viewLifecycleOwner, { opportunityStages ->
            if (opportunityStages.isNotEmpty()) {
                // Shows the current stage name. The list built next keeps the same order as
                // opportunityStages, so an adapter position indexes straight into that list.
                requireView().findViewById<AutoCompleteTextView>(R.id.filled_exposed_dropdown)
                    .setText(stage)
                val stageTp = ArrayList<String>()
                stageTp.clear()
                opportunityStages.forEach {
                    stageTp.add(it.opportunityStageID.toString())
                }

                val adapter = ArrayAdapter(requireContext(), R.layout.pop_up_menu_item, stageTp)
                requireView().findViewById<AutoCompleteTextView>(R.id.filled_exposed_dropdown)
                    .also {
                        it.setAdapter(adapter)
                        // The adapter is replaced on every emission, but the listener is attached
                        // only once. That is why the listener reads the current stage list from
                        // the view model and falls back to the list it captured only when the
                        // current value is null or empty.
                        if (it.onItemClickListener == null) {
                            it.setOnItemClickListener(
                                AdapterView.OnItemClickListener { _, _, position, _ ->
                                val opportunityStages = viewModel.opportunityStages.value?.takeIf { it.isNotEmpty() } ?: opportunityStages
                                // The copy is taken before the stage and loss reason are changed,
                                // so the Won screen receives the opportunity as it was before this
                                // pick.
                                val copy = viewModel.opportunityWithNotes?.value?.opportunity?.copy()
                                // These assignments change the LiveData's object in place, so the
                                // opportunity observer is not triggered. Only the later push and
                                // refetch refresh the views.
                                viewModel.opportunityWithNotes?.value?.opportunity?.opportunityStage_ID =
                                    opportunityStages[position].opportunityStage_ID
                                viewModel.opportunityWithNotes?.value?.opportunity?.opportunityStageID =
                                    opportunityStages[position].opportunityStageID
                                if (opportunityStages[position].type == OpportunityStageType.Won.ordinal) {
                                    requireView().findViewById<TextInputLayout>(R.id.tlOpportunityLossReason).visibility =
                                        View.GONE
                                    viewModel.opportunityWithNotes?.value?.opportunity?.lossReason =
                                        null



                                    val bundle = bundleOf(
                                        "com.jalvovex.core.ui.key_model" to copy
                                    )

                                    Navigation.findNavController(requireView())
                                        .navigate(
                                            R.id.action_addOpportunityFragment_to_wonFragment,
                                            bundle
                                        )

                                } else if (opportunityStages[position].type == OpportunityStageType.Lost.ordinal) {
                                    // Choosing Lost does not save straight away. The save happens
                                    // when the user confirms a reason with the keyboard's Done
                                    // action on the loss-reason field.
                                    requireView().findViewById<TextInputLayout>(R.id.tlOpportunityLossReason).visibility =
                                        View.VISIBLE
                                } else {
                                    // Any stage that is neither Won nor Lost clears the loss
                                    // reason and saves at once. The dialog opened here stays up
                                    // until the updated or exception observer dismisses it.
                                    requireView().findViewById<TextInputLayout>(R.id.tlOpportunityLossReason).visibility =
                                        View.GONE
                                    viewModel.opportunityWithNotes?.value?.opportunity?.lossReason =
                                        null

                                    showProgressDialog("Updating")


                                    viewModel.push(Enums.HttpVerb.Put)
                                }

                            })
                        }
                    }
            }

        })
        // On Done, the keyboard is hidden, the typed text is copied into the loaded opportunity's
        // lossReason, and the record is sent with a PUT. Returning true consumes the action;
        // returning false for other actions lets the default handling run.
        requireView()
            .findViewById<TextInputEditText>(R.id.etDetailOpportunityLossReason)
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    val inputMethodManager =
                        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)

                    viewModel.opportunityWithNotes?.value?.opportunity?.apply {
                        lossReason = requireView()
                            .findViewById<TextInputEditText>(R.id.etDetailOpportunityLossReason).text.toString()
                    }

                    showProgressDialog("Updating")
                    viewModel.push(Enums.HttpVerb.Put)
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        // After a successful delete, the user is told and the screen pops back to the previous
        // destination.
        viewModel.deleteFinish.observe(viewLifecycleOwner, { b ->
            if (b == true) {
                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    "Record deleted successfully",
                    Snackbar.LENGTH_SHORT
                )
                    .show()
                Navigation.findNavController(requireView()).navigateUp()
            }
        })

        // LiveData hands its current value to a new observer. Clearing it first stops a true left
        // over from an earlier screen from causing an immediate refetch.
        sharedVM.finish.setValue(null)
        sharedVM.finish.observe(viewLifecycleOwner, {
            if (it == true) {
                viewModel.fetchEntity(opportunity_id!!, requireContext())
            }
        })

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The id comes from the argument set by newInstance or by navigation. A missing id makes
        // the asserted fetch throw.
        opportunity_id = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")
        viewModel.fetchEntity(opportunity_id!!, requireContext())

    }

    private fun showProgressDialog(message: String) {
        // The dialog is indeterminate and cannot be cancelled, so the user waits for the update
        // result. Each call replaces the stored reference with the new dialog.
        myLoadingDialog = ProgressDialog(context).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage(message)
            show()
        }
    }



}
