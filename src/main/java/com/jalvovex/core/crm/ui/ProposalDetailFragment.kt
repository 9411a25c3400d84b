/*
 * Shows one proposal's details and lets the user edit or delete it. onCreateView builds the view
 * model from the locator's proposal repository, inflates the data-bound layout, reads the record
 * GUID from the arguments and asks the view model to fetch that record. onViewCreated then
 * observes three streams. Custom labels rewrite three captions, the loaded proposal's first
 * workflow entry sets the status label's text and colour, and a true delete result shows a
 * snackbar and goes back. Edit and delete in the options menu are each gated by the dashboard's
 * proposal security module, and delete also needs connectivity and a confirmation.
 */
package com.jalvovex.core.crm.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.jalvovex.core.R
import com.jalvovex.core.crm.ServiceLocator
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.databinding.ProposalDetailFragmentBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView

class ProposalDetailFragment : Fragment() {

    // DataBinding instance variable
    var binding: ProposalDetailFragmentBinding? = null
    /**
     * Stays null until onCreateView reads it from the arguments. The edit bundle and the delete
     * call both reuse it.
     */
    private var proposalID:String?=null
    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onViewCreated and before
     * any menu callback, so those can use it without a check.
     */
    private lateinit var viewModel: ProposalDetailViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val repository = ServiceLocator.instance(requireContext())
                .getRepository(Enums.ModuleNames.Proposal, null, null)
        val factory = CRMViewModelFactory(repository)
        // Scoping the provider to this fragment keeps the same view model across view recreation.
        // Even so, fetchEntity below runs on every onCreateView.
        viewModel = ViewModelProvider(this, factory)[ProposalDetailViewModel::class.java]


        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
                inflater, R.layout.proposal_detail_fragment, container, false)
        // Without a lifecycle owner, LiveData expressions in the layout would not refresh when the
        // view model's values change.
        binding?.lifecycleOwner = this

        // This key must match the one newInstance writes and the one the edit bundle passes on, or
        // the GUID arrives as null.
        proposalID = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")

        // Throws NullPointerException if the fragment was opened without a GUID argument.
        viewModel.fetchEntity(proposalID!!)

        binding?.vm = viewModel

        // Needed so the fragment's onCreateOptionsMenu and onOptionsItemSelected are called.
        setHasOptionsMenu(true)
        return  binding?.root
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.crm_detail_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when(item.itemId){
            android.R.id.home -> {
                // Home is consumed here with no action taken.
                return true
            }
            R.id.edit -> {

                // Editing is offered only when the update flag is true; a missing module or flag
                // counts as denied and the security snackbar is shown.
                val isAccessible = DashBoard.securityModuleModel.proposalSecurityModule?.getAllow_Update()?.isAccessible == true
                if (isAccessible) {
                    val bundle = bundleOf(
                        "com.jalvovex.core.ui.KEY_GUID" to proposalID,
                        "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.Edit
                    )
                    // Sends the same GUID under the same key, together with Edit mode, to the
                    // add-proposal screen.
                    Navigation.findNavController(requireView()).navigate(R.id.action_proposalsViewPagerFragment_to_addProposalFragment1, bundle)
                }
                else {
                    UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
                }
            }

            R.id.delete -> {

                // Uses the same rule as edit: a missing module or flag counts as denied.
                val isAccessible = DashBoard.securityModuleModel.proposalSecurityModule?.getAllow_Delete()?.isAccessible == true

                if (isAccessible) {
                    // Connectivity is checked before the dialog opens, not again when the user
                    // confirms.
                    if (Utils.isInternetAvailablity(context)) {
                        MaterialAlertDialogBuilder(requireContext())
                                .setTitle(R.string.delete_confirmation)
                                .setMessage(requireContext().getString(R.string.delete_confirmation))
                                .setPositiveButton(R.string.yes) { dialog: DialogInterface?, which: Int ->
                                    viewModel.delete(proposalID!!)
                                }
                                .setNegativeButton(R.string.cancel) { dialog: DialogInterface, which: Int ->
                                    dialog.dismiss()
                                }
                                .show()
                    }
                    else{
                        UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offline)
                    }
                }
                else{
                    UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
                }

            }
        }

        // The edit and delete branches fall through to here, so they return the superclass result
        // instead of true. Only the home branch returns true directly.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Renames three captions using the label store's main names. For example, if the FollowUp
     * label is "Visits", the first caption reads "No. of Visits". Each lookup is force-unwrapped,
     * so every call needs the view to exist and to contain all three ids.
     */
    private fun applyCustomLabel(it: LabelStore) {

        var tvAttachmentLabel = view?.findViewById<TextView>(R.id.textViewNoOfFollowUpsLabel)
        tvAttachmentLabel!!.text = "No. of " + it.getMainLabelFor(Enums.ModuleNames.FollowUp)

        var tvProspect = view?.findViewById<TextView>(R.id.tvPropspectLbl)
        tvProspect!!.text = it.getMainLabelFor(Enums.ModuleNames.Prospect)

        var tvOpportunity = view?.findViewById<TextView>(R.id.tvOpportunityLbl)
        tvOpportunity!!.text = it.getMainLabelFor(Enums.ModuleNames.Opportunity)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not collect duplicates.
        viewModel.labelStore.observe(viewLifecycleOwner, Observer<LabelStore?> {
            if (it != null) {

                // Only called from this observer, which runs while the view exists, so the
                // force-unwraps inside find their views.
                applyCustomLabel(it)
            }
        })

        viewModel.proposalLiveDate.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                val workFlows = it.workFlows
                // Every new proposal value redraws the workflow status from its workflow list.
                setUpWorkflowStatus(workFlows)
            }
        })

        viewModel.deleteFinish.observe(viewLifecycleOwner, Observer {
            // Only a true value triggers this; null or false is ignored.
            if (it != null && it) {
                Snackbar.make(requireActivity().findViewById(android.R.id.content), "Record deleted successfully",Snackbar.LENGTH_SHORT).show()
                // Returns to the previous destination after a delete succeeds.
                Navigation.findNavController(requireView()).navigateUp()
            }

        })

    }

    /**
     * Sets the status label from the first workflow entry only; any later entries are not read. A
     * null or empty list is shown as un-submitted.
     */
    private fun setUpWorkflowStatus(workFlows: List<WorkflowStateModel?>?) {

        if (workFlows != null && workFlows.isNotEmpty()) {
            val stateModel = workFlows[0]

            // Throws if the first entry or its workflowAction is null. Colours by state: Submit is
            // violet, Approve green, Reject red, and All, UnSubmit, UnApprove and Forward use
            // colorOnSurface. Codes outside these cases leave the label as it was.
            when (Enums.WorkflowAction.fromCode(stateModel!!.workflowAction!!)) {
                Enums.WorkflowAction.All -> {
                    requireView().findViewById<MaterialTextView>(R.id.lblWorkflowStatus).text = getString(R.string.all).toUpperCase()
                    requireView().findViewById<MaterialTextView>(R.id.lblWorkflowStatus).setTextColor(
                            ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorOnSurface
                            )
                    )
                }
                Enums.WorkflowAction.Submit -> {
                    requireView().findViewById<MaterialTextView>(R.id.lblWorkflowStatus).text = getString(R.string.submitted).toUpperCase()
                    requireView().findViewById<MaterialTextView>(R.id.lblWorkflowStatus).setTextColor(
                            ContextCompat.getColor(
                                    requireContext(),
                                    R.color.pie_violet_color
                            )
                    )
                }
                Enums.WorkflowAction.UnSubmit -> {
                    requireView().findViewById<MaterialTextView>(R.id.lblWorkflowStatus).text = getString(R.string.un_submitted).toUpperCase()
                    requireView().findViewById<MaterialTextView>(R.id.lblWorkflowStatus).setTextColor(
                            ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorOnSurface
                            )
                    )
                }
                Enums.WorkflowAction.Approve -> {
                    requireView().findViewById<MaterialTextView>(R.id.lblWorkflowStatus).text = getString(R.string.approved).toUpperCase()
                    requireView().findViewById<MaterialTextView>(R.id.lblWorkflowStatus).setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.pie_green_color
                        )
                    )
                }
                Enums.WorkflowAction.UnApprove -> {
                    // Unlike the other states, this text is set as the string stands, without
                    // upper-casing.
                    requireView().findViewById<MaterialTextView>(R.id.lblWorkflowStatus).text = getString(R.string.un_approved)
                    requireView().findViewById<MaterialTextView>(R.id.lblWorkflowStatus).setTextColor(
                        ContextCompat.getColor(
                            requireContext(), R.color.colorOnSurface)
                    )
                }
                Enums.WorkflowAction.Reject -> {
                    requireView().findViewById<MaterialTextView>(R.id.lblWorkflowStatus).text = getString(R.string.rejected).toUpperCase()
                    requireView().findViewById<MaterialTextView>(R.id.lblWorkflowStatus).setTextColor(
                            ContextCompat.getColor(
                                    requireContext(),
                                    R.color.color_red
                            )
                    )
                }
                Enums.WorkflowAction.Forward -> {
                    requireView().findViewById<MaterialTextView>(R.id.lblWorkflowStatus).text = getString(R.string.forwarded).toUpperCase()
                    requireView().findViewById<MaterialTextView>(R.id.lblWorkflowStatus).setTextColor(
                            ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorOnSurface
                            )
                    )
                }
                else -> {
                }
            }
        } else {
            // Gives the same text and colour as the UnSubmit case.
            requireView().findViewById<MaterialTextView>(R.id.lblWorkflowStatus).text = getString(R.string.un_submitted).toUpperCase()
            requireView().findViewById<MaterialTextView>(R.id.lblWorkflowStatus).setTextColor(
                    ContextCompat.getColor(
                            requireContext(),
                            R.color.colorOnSurface
                    )
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(guid: String): ProposalDetailFragment {
            val fragment =
                    ProposalDetailFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", guid)
            fragment.arguments = args
            return fragment
        }
    }
}
