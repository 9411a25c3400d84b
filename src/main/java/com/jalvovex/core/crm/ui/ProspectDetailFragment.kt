/*
 * Shows one prospect's details and lets the user call, email, map, add an opportunity, edit or
 * delete it. The record id comes from the fragment arguments in onViewCreated, which starts the
 * view model fetch. onActivityCreated then passes the id to the view model and observes three
 * LiveData streams: prospect details fill the initials and address, delete completion shows a
 * snackbar and navigates up, and the label store renames field labels. The view model is created
 * in onCreateView, so it exists before the two later callbacks use it.
 */
package com.jalvovex.core.crm.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.jalvovex.core.R
import com.jalvovex.core.databinding.ProspectDetailFragmentBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView

class ProspectDetailFragment : Fragment() {

    private var prospect_id: String? = null
    private lateinit var viewModel: ProspectDetailViewModel
    /**
     * Read once when the fragment instance is constructed, so this field keeps that reference even
     * if DashBoard's security model is replaced later.
     */
    private var securityModel = DashBoard.securityModuleModel.prospectTypeSecurityModule

    companion object {
        /**
         * Stores the guid under the same key that onViewCreated reads back as prospect_id.
         */
        fun newInstance(guid: String): ProspectDetailFragment {
            val fragment = ProspectDetailFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", guid)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewModel = ViewModelProvider(this).get(ProspectDetailViewModel::class.java)
        val binding = DataBindingUtil.inflate<ProspectDetailFragmentBinding>(
            inflater, R.layout.prospect_detail_fragment,
            container, false
        )
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // Register menu
        setHasOptionsMenu(true)
        // The Intent constant passed here and below tells fetchCommunicationList which kind of
        // contact to handle: ACTION_DIAL for phone, EXTRA_EMAIL for email.
        binding.imageView15.setOnClickListener {
            viewModel.fetchCommunicationList(
                requireContext(),
                Intent.ACTION_DIAL,
                requireActivity()
            )
        }
        binding.imageView14.setOnClickListener {
            viewModel.fetchCommunicationList(
                requireContext(),
                Intent.EXTRA_EMAIL,
                requireActivity()
            )
        }
        binding.imageView13.setOnClickListener {
            viewModel.openLocationOnMap(requireContext(), requireActivity())
        }
        // The click can only happen once the view is shown, after onViewCreated has set
        // prospect_id, so the new opportunity is linked to this prospect.
        binding.imageViewTimerAddOpportunity.setOnClickListener {
            val bundle = bundleOf(
                "com.jalvovex.core.ui.KEY_PROSPECT_ID" to prospect_id,
                "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.New
            )
            Navigation.findNavController(requireView())
                .navigate(
                    R.id.action_view_pager_fragment_opportunity_to_addOpportunityFragment,
                    bundle
                )
        }
        return binding.root
    }

    // Inflate menu
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.crm_detail_menu, menu)
    }

    // Handle menu actions
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.edit -> {
                val bundle = bundleOf(
                    "com.jalvovex.core.ui.KEY_GUID" to prospect_id,
                    "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.Edit
                )
                Navigation.findNavController(requireView())
                    .navigate(R.id.action_open_to_prospectsAddEdit, bundle)
            }
            R.id.delete -> {
                // Delete runs only when the flag is explicitly true; a null module, null
                // allow_Delete or false shows the security snackbar instead.
                if (securityModel?.allow_Delete?.isAccessible == true) {
                    viewModel.deleteByIDs(requireContext(), requireActivity())
                } else {
                    UIutils.snackBarOfflineMessage(
                        context,
                        view,
                        Enums.SnackBarMessage.security
                    )
                }
            }
            // Returning true here means the superclass handler is never reached for the home item.
            android.R.id.home -> {
                // Up navigation is consumed here
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // onViewCreated runs before onActivityCreated, so prospect_id already holds the argument
        // value when it is copied into the view model.
        viewModel.prospect_ID = prospect_id
        viewModel.prospectWithDetails!!.observe(viewLifecycleOwner) {
            if (it != null) {
                val firstName = it.prospect?.firstName
                // The initials need both names; for firstName "Jane" and lastName "Doe" the text
                // becomes "JD", and if either is null or empty it shows "N/A".
                if (firstName.isNullOrEmpty() || it.prospect?.lastName.isNullOrEmpty()) {
                    view?.findViewById<MaterialTextView>(R.id.tvLeadAcronymForFirstLastName)?.text =
                        "N/A"
                } else {
                    val acronymFirstLastName = view?.findViewById<MaterialTextView>(
                        R.id.tvLeadAcronymForFirstLastName
                    )
                    acronymFirstLastName?.text = "${
                        it.prospect?.firstName?.subSequence(
                            0,
                            1
                        )
                    }" + "${it.prospect?.lastName?.subSequence(0, 1)}"
                }

                // Only the first address entry is shown; each part is passed through checkForNull,
                // then joined in order street1, street2, city, state, zip, country.
                if (!it.am.isNullOrEmpty()) {
                    val address = it.am[0].am
                    view?.findViewById<TextView>(R.id.textViewLeadAddressValue)?.text =
                        UIutils.checkForNull(address.street1) +
                                UIutils.checkForNull(address.street2) +
                                UIutils.checkForNull(address.city) +
                                UIutils.checkForNull(address.state) +
                                UIutils.checkForNull(address.zip) +
                                UIutils.checkForNull(address.country)
                }
            }

        }
        // Only a true value reacts, so false or null emissions leave the screen alone.
        viewModel.deleteFinish.observe(viewLifecycleOwner) {
            if (it == true) {
                // Record deleted successfully
                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    "Record deleted successfully",
                    Snackbar.LENGTH_SHORT
                ).show()
                // Navigate back
                Navigation.findNavController(
                    requireView()
                ).navigateUp()
            }
        }
        // Null label stores are skipped, leaving the layout's default label text.
        viewModel.labelStore.observe(viewLifecycleOwner) {
            if (it != null) {
                applyCustomLabel(it)
            }
        }
    }

    /**
     * Each label is built from the module's main label. If FollowUp's main label is "Calls", the
     * first text becomes "No. of Calls"; a Lead label "Client" gives "Client Source".
     */
    fun applyCustomLabel(it: LabelStore) {
        view?.findViewById<TextView>(R.id.textViewNoOfFollowUpsLabel)?.text =
            "No. of ${it.getMainLabelFor(Enums.ModuleNames.FollowUp)}"
        view?.findViewById<TextView>(R.id.textViewNoOfEmployeesLabel)?.text =
            "No. of ${it.getMainLabelFor(Enums.ModuleNames.Employee)}"
        view?.findViewById<TextView>(R.id.textViewLeadSourceLabel)?.text =
            "${it.getMainLabelFor(Enums.ModuleNames.Lead)} " + "Source"
        view?.findViewById<TextView>(R.id.textViewLeadSourceLabel)?.text =
            "${it.getMainLabelFor(Enums.ModuleNames.Lead)} Source"

        view?.findViewById<TextView>(R.id.textViewLeadScoreLabel)?.text =
            "${it.getMainLabelFor(Enums.ModuleNames.Prospect)} Score"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key matches the one newInstance writes.
        prospect_id = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")
        // The !! throws if the fragment was created without the guid argument.
        viewModel.fetchEntity(prospect_id!!, requireContext())

    }

}
