/*
 * Shows the team members assigned to one entity in a swipe-to-refresh list, backed by
 * TeamMembersAssignmentViewModel. The entity id arrives through the fragment arguments.
 * onCreateView creates the view model, adapter and LiveData observers, and starts the first load.
 * Later reloads go through updateList, which clears the adapter's selection and asks the view
 * model to refresh. Delete works on the adapter's savedModels after a confirmation dialog, and the
 * deleteSuccess or deleteFailure LiveData closes the progress dialog and shows the message. New
 * members are added in TeamMemberDialogActivity, and its RESULT_OK reply triggers a reload.
 */
package com.jalvovex.core.ui.project.assignment

import android.app.Activity.RESULT_OK
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.databinding.TeamMembersBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.filter.utils.NetworkState
import com.jalvovex.core.ui.project.adapter.TeamMemberListAdapter
import com.jalvovex.core.ui.project.assignment.viewmodels.TeamMembersAssignmentViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

class TeamMembersAssignedListFragment : Fragment(),
    SwipeRefreshLayout.OnRefreshListener {

    private var binding: TeamMembersBinding? = null
    private var teamMembersAssignmentViewModel: TeamMembersAssignmentViewModel? = null
    private var myLoadingDialog: ProgressDialog? = null
    private var adapter: TeamMemberListAdapter? = null
    /**
     * Assigned in onCreateView from the arguments; the FAB, the delete action and the picker
     * launch all read it afterwards.
     */
    private lateinit var entity_ID: String
    // Request code for the team member picker activity
    private val RESPOSE_OK = 4565
    companion object {
        /**
         * Creates an instance of Team members assignment fragment
         * @param[entity_id] id of the entity whose team members are listed
         * @return instance of TeamMembersAssignedListFragment
         */
        fun newInstance(entity_id: String): TeamMembersAssignedListFragment {
            val args = Bundle()
            // The key must match the one read back in onCreateView, or the fragment cannot find
            // its entity id.
            args.putString("com.jalvovex.core.ui.KEY_GUID", entity_id)
            val fragment = TeamMembersAssignedListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_team_members_list, container, false
        )

        // Shows the empty placeholder until teamMembersLiveData delivers its first list.
        handleEmptyList(false)

        entity_ID = requireArguments().get("com.jalvovex.core.ui.KEY_GUID").toString()

        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        // The spinner stays on until the list observer turns it off, so the first load shows
        // progress.
        binding?.swipeRefreshLayout?.isRefreshing = true

        // A new view model is constructed here on each onCreateView call, and the first fetch is
        // started for the Project module.
        teamMembersAssignmentViewModel = TeamMembersAssignmentViewModel(requireContext())
        teamMembersAssignmentViewModel?.getAssignedTeamMembers(
            entity_ID,
            Enums.ModuleNames.Project
        )

        binding!!.rvList.layoutManager = LinearLayoutManager(context)
        adapter =
            TeamMemberListAdapter(
                context
            )

        // The observers are bound to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        teamMembersAssignmentViewModel?.teamMembersLiveData?.observe(
            viewLifecycleOwner,
            Observer {
                adapter?.submitList(it)
                binding?.swipeRefreshLayout?.isRefreshing = false
                // A list of 0 items shows the empty placeholder; 1 or more items shows the
                // RecyclerView.
                handleEmptyList(it.size > 0)
            })

        teamMembersAssignmentViewModel?.networkState?.observe(viewLifecycleOwner,
            Observer { networkState: NetworkState ->
                adapter?.setNetworkState(networkState)
            }
        )

        teamMembersAssignmentViewModel?.deleteSuccess?.observe(
            viewLifecycleOwner,
            Observer {
                // Only a non-null message dismisses the dialog and shows a snackbar.
                if (it != null) {
                    myLoadingDialog?.dismiss()

                    Snackbar.make(
                        requireActivity().findViewById<View>(android.R.id.content),
                        it,
                        Snackbar.LENGTH_SHORT
                    ).show()

                    // Reloads after a successful delete, so removed rows disappear and the old
                    // selection is cleared.
                    updateList()
                }
            })

        teamMembersAssignmentViewModel?.deleteFailure?.observe(
            viewLifecycleOwner,
            Observer {
                if (it != null) {
                    myLoadingDialog?.dismiss()

                    Snackbar.make(
                        requireActivity().findViewById<View>(android.R.id.content),
                        it,
                        Snackbar.LENGTH_SHORT
                    ).show()

                }
            })

        binding?.rvList?.adapter = adapter
        // Without this, onOptionsItemSelected would not receive the delete action.
        setHasOptionsMenu(true)

        binding?.fab?.setOnClickListener {
            val intent = Intent(
                activity,
                TeamMemberDialogActivity::class.java
            )
            intent.putExtra("com.jalvovex.core.ui.key_parent_guid", entity_ID)
            // The picker is started with RESPOSE_OK, and onActivityResult checks for the same code
            // before reloading.
            startActivityForResult(intent, RESPOSE_OK)

        }

        // The view model's isActive flag is set before updateList, so the refresh uses the new
        // filter value.
        binding?.checkboxShowActive?.setOnCheckedChangeListener { _, isChecked ->
            teamMembersAssignmentViewModel?.isActive?.value = isChecked
            updateList()
        }

        return binding?.getRoot()
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the fragment resumes, which includes the first display right after the
        // load started in onCreateView.
        updateList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Both checks must pass, so a cancelled picker or another request code does not reload the
        // list.
        if (requestCode == RESPOSE_OK && resultCode == RESULT_OK) {
            updateList()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id: Int = item.itemId
        when (id) {
            R.id.delete -> {
                // Delete needs at least one selected row; a null or empty selection only shows a
                // snackbar.
                if (adapter?.savedModels == null || adapter?.savedModels!!.isEmpty()) {

                    Snackbar.make(
                        requireActivity().findViewById<View>(android.R.id.content),
                        "No records selected",
                        Snackbar.LENGTH_SHORT
                    ).show()

                } else {
                    MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.delete_confirmation)
                        .setMessage(
                            String.format(
                                context?.getString(R.string.dialog_msg_delete)!!,
                                "selected", " item(s)"
                            )
                        )
                        .setPositiveButton(R.string.yes) { _, _ ->
                            showProgressDialog()
                            // Called only after the user confirms; the progress dialog stays open
                            // until a delete result observer dismisses it.
                            if (teamMembersAssignmentViewModel != null)
                                teamMembersAssignmentViewModel?.delete(
                                    adapter?.savedModels!!,
                                    entity_ID,
                                    context,
                                )
                        }
                        .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                        .show()
                }
            }
        }
        // Returns super's result for every item, including after handling delete.
        return super.onOptionsItemSelected(item)
    }

    private fun showProgressDialog() {
        // A new non-cancelable dialog replaces the reference each time; only the delete result
        // observers dismiss it.
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog?.let { it.isIndeterminate = true }
        myLoadingDialog?.setCancelable(false)
        myLoadingDialog?.setMessage("Please wait...")
        myLoadingDialog?.show()
    }


    /**
     * Pass true when there are rows to show; false shows the "Team members" empty message and icon
     * instead.
     */
    private fun handleEmptyList(hideEmptyView: Boolean) {
        if (hideEmptyView) {
            binding?.rvList?.visibility = View.VISIBLE
            binding?.hrSalaryEmptyInclude?.visibility = View.GONE
        } else {
            binding?.rvList?.visibility = View.GONE
            binding?.hrSalaryEmptyInclude?.visibility = View.VISIBLE
            binding?.imageViewEmptyDashboardWidget?.setImageDrawable(
                requireContext().resources.getDrawable(R.drawable.ic_contacts)
            )
            binding?.textViewEmptyDashboardWidget?.text =
                String.format(getString(R.string.hr_msg_empty), "Team members")
        }
    }

    fun updateList() {
        binding?.swipeRefreshLayout?.isRefreshing = true
        // A new empty list drops any earlier selection, so rows picked before the reload are not
        // sent to a later delete.
        adapter?.savedModels = ArrayList()
        teamMembersAssignmentViewModel?.refreshList()
    }

    override fun onRefresh() {
        // Pull-to-refresh uses the same reload path as resume and picker results.
        updateList()
    }
}
