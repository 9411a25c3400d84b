/*
 * Displays one lead by binding a data-bound layout to LeadDetailViewModel and sending clicks and
 * menu choices either to the view model or to navigation. The lifecycle sets the order:
 * onCreateView creates the view model and binding. onViewCreated reads the GUID into lead_id and
 * calls fetchEntity. onActivityCreated, which runs after onViewCreated, copies that id into
 * viewModel.lead_ID and starts the observers. The observers write the acronym, the address and the
 * custom labels straight into views looked up by id. lead_id is also reused as the argument when
 * navigating to the convert and edit screens.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import com.jalvovex.core.R
import com.jalvovex.core.databinding.LeadDetailFragmentBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView

/**
 * Shows one lead, identified by the GUID passed under "com.jalvovex.core.ui.KEY_GUID", with call,
 * email, map, convert, edit and delete actions.
 */
class LeadDetailFragment : Fragment() {
    private lateinit var viewModel: LeadDetailViewModel
    var vieww: View? = null
    /**
     * Stays null until onViewCreated reads it from the arguments. Every later use happens after
     * that point.
     */
    private var lead_id: String? = null

    companion object {
        /**
         * Stores the GUID under the same key that onViewCreated reads, so a fragment built here
         * always has the argument that fetchEntity needs.
         */
        @JvmStatic
        fun newInstance(guid: String) =
            LeadDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("com.jalvovex.core.ui.KEY_GUID", guid)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is scoped to this fragment, so it survives configuration changes. It is
        // created before any listener or observer below uses it.
        viewModel = ViewModelProvider(this).get(LeadDetailViewModel::class.java)
        val binding: LeadDetailFragmentBinding = DataBindingUtil
            .inflate(inflater, R.layout.lead_detail_fragment, container, false)
        // Without a lifecycle owner, binding expressions that read LiveData from leadModel would
        // not refresh.
        binding.lifecycleOwner = this
        binding.leadModel = viewModel
        setHasOptionsMenu(true)
        binding.imageView15.setOnClickListener {
            // Dial and email share fetchCommunicationList. The Intent constant passed in is the
            // only thing that tells the two requests apart.
            viewModel.fetchCommunicationList(requireContext(), Intent.ACTION_DIAL,requireActivity())
        }
        binding.imageView14.setOnClickListener {
            viewModel.fetchCommunicationList(requireContext(), Intent.EXTRA_EMAIL,requireActivity())
        }
        binding.imageView13.setOnClickListener {
            viewModel.openLocationOnMap(requireContext(),requireActivity())

        }

        binding.buttonConvertLeadToProspect.setOnClickListener {
            // lead_id is read when the click happens, which is after onViewCreated has set it.
            val bundleNew: Bundle = bundleOf("com.jalvovex.core.ui.KEY_GUID" to lead_id)
            Navigation.findNavController((requireView())).navigate(
                R.id.action_lead_to_convertLeadToProspect,bundleNew)
        }



        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.crm_detail_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home is consumed here without reaching super. Delete and edit run their action and
            // then fall through to the superclass result.
            android.R.id.home -> {return true}
            R.id.delete -> {viewModel.deleteByIDs(requireContext(), requireActivity()) }
            R.id.edit -> {
                val bundleNew = bundleOf(
                    "com.jalvovex.core.ui.KEY_GUID" to lead_id,
                    "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.Edit
                )
                Navigation.findNavController(requireView())
                    .navigate(R.id.action_open_to_leadsAddEdit, bundleNew)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.lead_ID = lead_id
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed. The
        // !! requires leadWithDetails to be non-null by this point.
        viewModel.leadWithDetails!!.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // Both names must be non-empty, otherwise the acronym view shows "N/A".
                if (!it.lead.firstName.isNullOrEmpty() && !it.lead.lastName.isNullOrEmpty()
                ) {
                    // Takes the first character of each name without changing its case, so "Ana"
                    // and "Lee" give "AL", and "ana" and "lee" give "al".
                    val acronym =
                        it.lead.firstName?.subSequence(0, 1)
                            .toString() + it.lead.lastName?.subSequence(0, 1).toString()
                    view?.findViewById<MaterialTextView>(R.id.tvLeadAcronymForFirstLastName)?.text =
                        acronym
                } else
                    view?.findViewById<MaterialTextView>(R.id.tvLeadAcronymForFirstLastName)?.text = "N/A"
                // Only the first entry in am is shown. If the list is null or empty, the address
                // view keeps whatever text it already had.
                if (!it.am.isNullOrEmpty()) {
                    // Each part passes through UIutils.checkForNull and the results are joined
                    // with no separator added here.
                    val addressBuilder = UIutils.checkForNull(it.am[0].am.street1) +
                            UIutils.checkForNull(it.am[0].am.street2) +
                            UIutils.checkForNull(it.am[0].am.city) +
                            UIutils.checkForNull(it.am[0].am.state) +
                            UIutils.checkForNull(it.am[0].am.zip) +
                            UIutils.checkForNull(it.am[0].am.country)


                    view?.findViewById<TextView>(R.id.textViewLeadAddressValue)?.text =
                        addressBuilder

                }
            }
        })

        viewModel.deleteFinish.observe(viewLifecycleOwner, Observer {
            // Comparing with true also covers a null value, which is ignored. On success it shows
            // a snackbar and pops back to the previous destination.
            if (it == true) {
                Snackbar.make(requireActivity().findViewById(android.R.id.content), "Record deleted successfully", Snackbar.LENGTH_SHORT).show()
                Navigation.findNavController(requireView()).navigateUp()
            }
        })
        viewModel.labelStore.observe(viewLifecycleOwner,{
            it?.let {
                applyCustomLabel(it)
            }
        })
    }

    /**
     * Each label wraps the name returned by getMainLabelFor. For example, if Prospect maps to
     * "Client", the button reads "Convert to Client".
     */
    fun applyCustomLabel(it: LabelStore) {

        view?.findViewById<MaterialButton>(R.id.buttonConvertLeadToProspect)?.text = "Convert to ${it.getMainLabelFor(Enums.ModuleNames.Prospect)}"
        view?.findViewById<TextView>(R.id.textViewNoOfFollowUpsLabel)?.text = "No. of ${it.getMainLabelFor(Enums.ModuleNames.FollowUp)}"
        view?.findViewById<TextView>(R.id.textViewNoOfEmployeesLabel)?.text = "No. of ${it.getMainLabelFor(Enums.ModuleNames.Employee)}"
        view?.findViewById<TextView>(R.id.textViewLeadSourceLabel)?.text = "${it.getMainLabelFor(Enums.ModuleNames.Lead)} Source"
        view?.findViewById<TextView>(R.id.textViewLeadSourceLabel)?.text = "${it.getMainLabelFor(Enums.ModuleNames.Lead)} Source"
        view?.findViewById<TextView>(R.id.textViewLeadCostLabel)?.text = "${it.getMainLabelFor(Enums.ModuleNames.Lead)} Cost"
        view?.findViewById<TextView>(R.id.textViewLeadScoreLabel)?.text = "${it.getMainLabelFor(Enums.ModuleNames.Lead)} Score"

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vieww = view
        this.lead_id = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")
        // The !! makes the GUID argument a precondition, so the fragment must be created with it,
        // for example through newInstance.
        viewModel.fetchEntity(lead_id!!, requireContext())
    }

}
