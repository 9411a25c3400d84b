/*
 * Shows a paged, searchable list of employees or vendors that the user can pick from and assign to
 * the entity whose GUID is passed in the arguments. newInstance stores the GUID and module, and
 * onCreateView reads them back, creates the view model, starts loading and observes the list,
 * network state and assignment results. The search box pushes queries into the view model. The
 * save menu item sends the adapter's selected models to assignTeamMember behind a blocking
 * progress dialog. Success finishes the host activity with RESULT_OK, while failure shows a
 * snackbar and keeps the screen open.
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
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.databinding.EmployeeBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.compact.EmployeeCompactModel
import com.jalvovex.core.ui.project.adapter.TeamMemberEmployeeVendorListAdapter
import com.jalvovex.core.ui.project.assignment.viewmodels.EmployeeVendorAssignmentViewModel
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise
import com.google.android.material.snackbar.Snackbar

/**
 * Implements OnRefreshListener so the swipe-to-refresh gesture on this fragment's layout calls
 * onRefresh.
 */
class EmployeeVendorListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * The argument keys here must match the ones read in onCreateView; the module is stored as
         * Serializable and read back there with a cast.
         */
        fun newInstance(entity_id: String, fromModule: Enums.ModuleNames): EmployeeVendorListFragment {
            val fragment = EmployeeVendorListFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", entity_id)
            args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", fromModule)
            fragment.arguments = args
            return fragment
        }
    }

    private var adapter: TeamMemberEmployeeVendorListAdapter? = null
    private var binding: EmployeeBinding? = null
    private var teamMembersAssignmentViewModel: EmployeeVendorAssignmentViewModel? = null
    /**
     * Created only when a save starts, and dismissed by either the success or the failure
     * observer.
     */
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Assigned in onCreateOptionsMenu; only the query listener set there uses it.
     */
    private lateinit var searchView: SearchView
    private lateinit var fromModule: Enums.ModuleNames
    private lateinit var entity_ID: String
    private lateinit var labelStore: LabelStore

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        labelStore = LabelStore(context)
        fromModule = requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_employee_vendor_list, container, false)
        // Shows the empty state until the first page arrives; it reads fromModule and labelStore,
        // which is why both are assigned before this call.
        handleEmptyList(false)
        // The GUID is read with toString, so a missing key yields the text "null" rather than a
        // failure.
        entity_ID = requireArguments()["com.jalvovex.core.ui.KEY_GUID"].toString()
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        // The spinner stays on until the first list is delivered, where it is switched off.
        binding?.swipeRefreshLayout?.isRefreshing = true
        teamMembersAssignmentViewModel = EmployeeVendorAssignmentViewModel(requireContext())
        teamMembersAssignmentViewModel?.getAvailableTeamMembers(entity_ID, fromModule)
        val mLayoutManager = LinearLayoutManager(context)
        binding!!.rvList.layoutManager = mLayoutManager
        adapter = TeamMemberEmployeeVendorListAdapter(context)

        //Submit list to adapter
        teamMembersAssignmentViewModel?.teamMembersLiveData?.observe(viewLifecycleOwner, { list: PagedList<EmployeeCompactModel> ->
            adapter?.submitList(list)
            binding?.swipeRefreshLayout?.isRefreshing = false
            // A list with zero items shows the empty view; any item shows the list.
            handleEmptyList(list.size > 0)
        })

        // Observe network state and pass it to the adapter
        teamMembersAssignmentViewModel?.networkState?.observe(viewLifecycleOwner, { networkState ->
            adapter?.setNetworkState(networkState!!)
        })

        // Only a non-null value counts as a result; the host activity is closed with RESULT_OK so
        // its caller can react to the new assignment.
        teamMembersAssignmentViewModel?.assignedSuccess?.observe(viewLifecycleOwner, { s: String? ->
            if (s != null) {
                myLoadingDialog?.dismiss()
                activity?.setResult(Activity.RESULT_OK, null)
                activity?.finish()
            }
        })

        // On failure the message is shown and the dialog dismissed, leaving the selection intact
        // so the user can save again.
        teamMembersAssignmentViewModel?.assignedFailure?.observe(viewLifecycleOwner, { s: String? ->
            if (s != null) {
                Snackbar.make(requireActivity().findViewById(android.R.id.content), s, Snackbar.LENGTH_SHORT).show()
                myLoadingDialog?.dismiss()
            }
        })
        binding?.rvList?.adapter = adapter
        setHasOptionsMenu(true)
        return binding?.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears items already in the menu before inflating both the search menu and the
        // multi-selection save menu into it.
        menu.clear()
        inflater.inflate(R.menu.menu_selection_list, menu)
        inflater.inflate(R.menu.menu_multi_selection_list_menu, menu)
        searchView = menu.findItem(R.id.menu_item_selection_list_search).actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Submitting clears the shown list and switches the view model to a non-local
                // search for the full query.
                adapter?.submitList(null)
                teamMembersAssignmentViewModel?.isLocalSearch?.value = false
                teamMembersAssignmentViewModel?.searchQuery?.value = query
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Typing marks the search as local; a blank or null query is sent as null so the
                // filter is removed.
                teamMembersAssignmentViewModel?.isLocalSearch?.value = true
                if (!newText.isNullOrBlank()) {
                    teamMembersAssignmentViewModel?.searchQuery?.value = newText
                } else {
                    teamMembersAssignmentViewModel?.searchQuery?.value = null
                }
                return true
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_multi_selection_list_save) {
            val savedModels = adapter?.savedModels
            // A null adapter or an empty selection both lead to the "No records selected" snackbar
            // instead of a request.
            if (!savedModels.isNullOrEmpty()) {
                showProgressDialog()
                teamMembersAssignmentViewModel?.assignTeamMember(
                    savedModels,
                    requireContext(),
                    fromModule
                )
            } else view?.let { Snackbar.make(it, "No records selected", Snackbar.LENGTH_SHORT).show() }
        }
        // Always defers to super after handling save, so the save item is never reported as
        // consumed here.
        return super.onOptionsItemSelected(item)
    }

    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog?.isIndeterminate = true
        // Not cancelable, so the dialog can only close through the assignment observers.
        myLoadingDialog?.setCancelable(false)
        myLoadingDialog?.setMessage("Please wait...")
        myLoadingDialog?.show()
    }

    /**
     * Passing true shows the list and hides the empty view; false shows the empty view with an
     * icon and a pluralised label picked by module, where any module other than Employee gets the
     * vendor icon and label.
     */
    private fun handleEmptyList(hideEmptyView: Boolean) {
        if (hideEmptyView) {
            binding?.rvList?.visibility = View.VISIBLE
            binding?.hrSalaryEmptyInclude?.visibility = View.GONE
        } else {
            binding?.rvList?.visibility = View.GONE
            binding?.hrSalaryEmptyInclude?.visibility = View.VISIBLE
            if (fromModule == Enums.ModuleNames.Employee) {
                binding?.imageViewEmptyDashboardWidget?.setImageDrawable(
                    requireContext().resources.getDrawable(
                        R.drawable.ic_employees
                    )
                )
                binding?.textViewEmptyDashboardWidget?.setText(
                    String.format(
                        getString(R.string.hr_msg_empty),
                        WordPluralise.pluraliseWord(labelStore.getMainLabelFor(Enums.ModuleNames.Employee))
                    )
                )
            } else {
                binding?.imageViewEmptyDashboardWidget?.setImageDrawable(
                    requireContext().resources.getDrawable(
                        R.drawable.ic_vendors
                    )
                )
                binding?.textViewEmptyDashboardWidget?.setText(
                    String.format(
                        getString(R.string.hr_msg_empty),
                        WordPluralise.pluraliseWord(labelStore.getMainLabelFor(Enums.ModuleNames.Vendor))
                    )
                )
            }
        }
    }

    /**
     * Public so a host can trigger the same reload as the swipe gesture.
     */
    fun updateList() {
        binding?.swipeRefreshLayout?.isRefreshing = true
        // The selection is reset before reloading so that items chosen before the refresh are not
        // sent on the next save.
        adapter?.savedModels = ArrayList()
        teamMembersAssignmentViewModel?.refreshList()
    }

    override fun onRefresh() {
        updateList()
    }
}
