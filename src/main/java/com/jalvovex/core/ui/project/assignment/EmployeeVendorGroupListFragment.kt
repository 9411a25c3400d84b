/*
 * Shows a searchable, pull-to-refresh list of groups for one entity and lets the user select
 * several and save them as assignments. onCreateView reads the GUID and module arguments, creates
 * the view model, starts loading and wires observers. List data feeds the adapter and toggles the
 * empty placeholder, network state goes to the adapter, and assignment results either close the
 * activity or show a snackbar. The options menu adds a search box and a save action, which sends
 * the adapter's selected models to the view model behind a blocking progress dialog. A swipe
 * refresh clears the selection and asks the view model to reload.
 */
package com.jalvovex.core.ui.project.assignment

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.databinding.EmployeeBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.project.adapter.GroupsListAdapter
import com.jalvovex.core.ui.project.assignment.viewmodels.EmployeeVendorGroupAssignmentViewModel
import com.google.android.material.snackbar.Snackbar

class EmployeeVendorGroupListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var entity_ID: String
    private lateinit var fromModule: Enums.ModuleNames
    private var binding: EmployeeBinding? = null
    private var teamMembersAssignmentViewModel: EmployeeVendorGroupAssignmentViewModel? = null
    private var adapter: GroupsListAdapter? = null
    private lateinit var searchView: SearchView
    private var myLoadingDialog: ProgressDialog? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Both argument keys are written by newInstance, and a fragment created without them fails
        // here, in requireArguments or in the cast.
        fromModule = requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE") as Enums
            .ModuleNames

        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_employee_vendor_list,
                container,
                false
        )

        // The placeholder shows until the first list emission arrives, so the screen is not blank
        // while loading.
        handleEmptyList(false)

        entity_ID = requireArguments().get("com.jalvovex.core.ui.KEY_GUID").toString()
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)

        teamMembersAssignmentViewModel = EmployeeVendorGroupAssignmentViewModel(requireContext())
        teamMembersAssignmentViewModel?.getAvailableTeamMembers(entity_ID, fromModule)
        binding!!.rvList!!.layoutManager = LinearLayoutManager(context)
        adapter = GroupsListAdapter(context)
        // Each emission replaces the adapter list and stops the refresh spinner. It shows the list
        // only when it has items, so 0 items calls handleEmptyList(false) and shows the
        // placeholder.
        teamMembersAssignmentViewModel?.teamMembersLiveData?.observe(viewLifecycleOwner, {
            adapter?.submitList(it)
            binding?.swipeRefreshLayout?.isRefreshing = false
            handleEmptyList(it.size > 0)
        })
        teamMembersAssignmentViewModel?.networkState?.observe(viewLifecycleOwner, { networkState ->
            adapter?.setNetworkState(networkState)
        })

        binding?.rvList?.adapter = adapter
        setHasOptionsMenu(true)

        // Only a non-null value counts as success. It closes the hosting activity with RESULT_OK
        // and no data intent.
        teamMembersAssignmentViewModel?.assignedSuccess?.observe(viewLifecycleOwner, {
            if (it != null) {
                myLoadingDialog?.dismiss()
                activity?.setResult(Activity.RESULT_OK, null)
                activity?.finish()
            }
        })
        // On failure the screen stays open and the dialog is dismissed, so the user can change the
        // selection and save again.
        teamMembersAssignmentViewModel?.assignedFailure?.observe(viewLifecycleOwner, { error ->
            if (error != null) {
                Snackbar.make(requireActivity().findViewById(android.R.id.content), error, Snackbar.LENGTH_SHORT).show()
                myLoadingDialog?.dismiss()
            }
        })
        return binding?.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops any items already in the menu, so only the two menus inflated here
        // appear.
        menu.clear()
        inflater.inflate(R.menu.menu_selection_list, menu)
        inflater.inflate(R.menu.menu_multi_selection_list_menu, menu)

        searchView = menu.findItem(R.id.menu_item_selection_list_search)
                .actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextChange(newText: String?) =
                    true.apply {
                        // Typing marks the search as local. Null or blank text sets the query to
                        // null rather than to an empty string.
                        teamMembersAssignmentViewModel?.isLocalSearch?.value = true
                        newText?.takeIf {
                            it.isNotBlank()
                        }?.let {
                            teamMembersAssignmentViewModel?.searchQuery?.setValue(it)
                        }?:  run {
                            teamMembersAssignmentViewModel?.searchQuery?.value = null
                        }
                    }

            override fun onQueryTextSubmit(newText: String) =
                    true.apply {
                        // Submitting empties the shown list before switching to a non-local search
                        // with the full text.
                        adapter?.submitList(null)
                        teamMembersAssignmentViewModel?.isLocalSearch?.value = false
                        teamMembersAssignmentViewModel?.searchQuery?.setValue(newText)
                    }
        })
    }

    /**
     * Both branches return the superclass result. The progress dialog opened on save is dismissed
     * only by the success or failure observer.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menu_item_multi_selection_list_save -> {
            val selectedGroups = adapter?.savedModels
            if (selectedGroups == null || selectedGroups.isEmpty()) {
                view?.let { Snackbar.make(it, "No records selected", Snackbar.LENGTH_SHORT).show() }
            } else {
                showProgressDialog()
                teamMembersAssignmentViewModel?.assignTeamMember(selectedGroups, requireContext(), fromModule)
            }
            super.onOptionsItemSelected(item)
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun showProgressDialog() {
        // The dialog cannot be cancelled by the user, so it stays up until assignedSuccess or
        // assignedFailure delivers a value.
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage("Please wait...")
        myLoadingDialog!!.show()
    }

    companion object {
        /**
         * The keys written here must match the ones read in onCreateView.
         */
        fun newInstance(
                entity_id: String,
                fromModule: Enums.ModuleNames
        ): EmployeeVendorGroupListFragment {
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", entity_id)
            args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", fromModule)
            return EmployeeVendorGroupListFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Pass true when the list has items. False hides the list and fills the placeholder with the
     * logo and hr_msg_empty formatted with "Groups".
     */
    private fun handleEmptyList(hideEmptyView: Boolean) {
        if (hideEmptyView) {
            binding?.rvList?.visibility = View.VISIBLE
            binding?.hrSalaryEmptyInclude?.visibility = View.GONE
        } else {
            binding?.rvList?.visibility = View.GONE
            binding?.hrSalaryEmptyInclude?.visibility = View.VISIBLE
            binding?.imageViewEmptyDashboardWidget?.setImageDrawable(requireContext().resources.getDrawable(R.drawable.core_logo_with_tag))
            binding?.textViewEmptyDashboardWidget?.let { tv ->
                tv.text = String.format(getString(R.string.hr_msg_empty), "Groups")
            }
        }
    }

    /**
     * Forced Refresh
     */
    fun updateList() {
        // The spinner is set by hand because this method can also be called from outside a swipe.
        // The list observer turns it off when new data arrives.
        binding?.swipeRefreshLayout?.isRefreshing = true
        // Resetting savedModels drops the current selection, so a save after a refresh starts with
        // nothing selected.
        adapter?.savedModels = ArrayList()
        teamMembersAssignmentViewModel?.refreshList()
    }

    override fun onRefresh() {
        updateList()
    }
}
