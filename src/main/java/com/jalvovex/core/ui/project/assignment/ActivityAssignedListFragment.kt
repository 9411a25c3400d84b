/*
 * Shows the activities or expense codes assigned to one entity in a paged, pull-to-refresh list,
 * with adding, multi-select deleting, an active-only filter and billable toggling. onCreateView
 * reads the entity ID and module from the arguments, builds the view model, starts the first load
 * and then observes the view model's LiveData for list pages, network state, update results and
 * delete results. User actions such as swiping, the checkbox, the add button, the delete menu and
 * adapter toggles go back into the view model. After adding, deleting or changing the filter,
 * updateList clears the adapter's selection and asks for a refresh, and the new page arrives
 * through the list observer.
 */
package com.jalvovex.core.ui.project.assignment

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.databinding.TeamMembersBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.filter.utils.NetworkState
import com.jalvovex.core.ui.project.adapter.ActivitiesListAdapter
import com.jalvovex.core.ui.project.assignment.models.AssignedActivityExpenseModel
import com.jalvovex.core.ui.project.assignment.viewmodels.ActivityExpenseAssignmentViewModel
import com.jalvovex.core.ui.uiutils.UIutils
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

/**
 * Implements the adapter's OnBillabilityChange so that row toggles from ActivitiesListAdapter come
 * back to onBillableChanged.
 */
class ActivityAssignedListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener,
    ActivitiesListAdapter.OnBillabilityChange {
    // Request code used when opening the assignment dialog activity
    private val RESPOSE_OK = 4565
    private var binding: TeamMembersBinding? = null
    private var activityExpenseAssignmentViewModel: ActivityExpenseAssignmentViewModel? = null
    private var adapter: ActivitiesListAdapter? = null
    /**
     * Passed to the view model and the add dialog, and used to pick the empty-state icon and
     * label.
     */
    private lateinit var fromModule: Enums.ModuleNames
    /**
     * Read with toString() from the arguments, so it matches the String that newInstance stores.
     */
    private lateinit var entity_ID: String
    /**
     * Created for each confirmed delete and dismissed by the deleteSuccess or deleteFailure
     * observer.
     */
    private var myLoadingDialog: ProgressDialog? = null
    private lateinit var labelStore:LabelStore

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        labelStore= LabelStore(context)
        // The cast needs KEY_MODULE to hold a ModuleNames value, as newInstance provides. It must
        // run before handleEmptyList, which reads fromModule.
        fromModule = requireArguments().getSerializable("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_team_members_list, container, false)
        // The empty view shows until the first page arrives.
        handleEmptyList(false)
        entity_ID = requireArguments().get("com.jalvovex.core.ui.KEY_GUID").toString()
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        // The spinner stays on until the list observer gets its first page.
        binding?.swipeRefreshLayout?.isRefreshing = true
        activityExpenseAssignmentViewModel = ActivityExpenseAssignmentViewModel(requireContext())
        // The load starts before the observers attach. LiveData hands its latest value to an
        // observer when it attaches, so an early result still reaches the adapter.
        activityExpenseAssignmentViewModel!!.getAssignedActivities(entity_ID, fromModule)
        binding!!.rvList.layoutManager = LinearLayoutManager(context)
        adapter = ActivitiesListAdapter(this)
        activityExpenseAssignmentViewModel?.activitiesLiveData?.observe(
            viewLifecycleOwner,
            { pagedList: PagedList<AssignedActivityExpenseModel>? ->
                adapter?.submitList(pagedList)
                binding?.swipeRefreshLayout?.isRefreshing = false
                // A page with size 0 shows the empty view, and any larger size shows the list.
                handleEmptyList(pagedList!!.size > 0)
            })
        // Only success messages are handled here. The spinner turned on in onBillableChanged is
        // turned off here.
        activityExpenseAssignmentViewModel?.updateSuccess?.observe(viewLifecycleOwner, { success: String? ->
            if (success != null) {
                Toast.makeText(context, success, Toast.LENGTH_SHORT).show()
                binding?.swipeRefreshLayout?.isRefreshing = false
            }
        })
        activityExpenseAssignmentViewModel?.networkState?.observe(viewLifecycleOwner, { state: NetworkState? ->
            adapter?.setNetworkState(state!!)
        })
        activityExpenseAssignmentViewModel?.deleteSuccess?.observe(viewLifecycleOwner, { s: String? ->
            if (s != null) {
                // Closes the dialog opened after confirming the delete.
                myLoadingDialog?.dismiss()
                Snackbar.make(requireActivity().findViewById(android.R.id.content), s, Snackbar.LENGTH_SHORT).show()
                // Reloads the list so the deleted rows disappear and the selection is reset.
                updateList()
            }
        })
        activityExpenseAssignmentViewModel?.deleteFailure?.observe(viewLifecycleOwner, { s: String? ->
            if (s != null) {
                myLoadingDialog?.dismiss()
                // On failure the list and the selection stay as they were, and no refresh is
                // started.
                Snackbar.make(requireActivity().findViewById(android.R.id.content), s, Snackbar.LENGTH_SHORT).show()
            }
        })
        binding?.rvList?.adapter = adapter
        setHasOptionsMenu(true)
        binding?.fab?.setOnClickListener { view: View? ->
            val intent = Intent(activity, TeamMemberDialogActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.key_parent_guid", entity_ID)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", fromModule)
            // The result comes back to onActivityResult with the same request code.
            startActivityForResult(intent, RESPOSE_OK)
        }
        binding?.checkboxShowActive?.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            activityExpenseAssignmentViewModel?.isActive?.value = isChecked
            updateList()
        }
        return binding?.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes only when the dialog returns RESULT_OK, so a cancelled dialog leaves the list
        // alone.
        if (requestCode == RESPOSE_OK && resultCode == Activity.RESULT_OK) {
            updateList()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.delete) {
            // savedExpenseModels holds the rows the adapter marked as selected. If the adapter is
            // null or nothing is selected, a snackbar appears instead.
            if (adapter?.savedExpenseModels?.isNotEmpty() == true) {
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.delete_confirmation)
                    .setMessage(String.format(this.context?.getString(R.string.dialog_msg_delete)!!, "selected"," item(s)"))
                    .setPositiveButton(R.string.yes) { dialog: DialogInterface, which: Int ->
                        showProgressDialog()
                        // The outcome returns through the deleteSuccess and deleteFailure
                        // observers, which close the progress dialog.
                        activityExpenseAssignmentViewModel?.delete(adapter?.savedExpenseModels!!, entity_ID, requireContext())
                    }
                    .setNegativeButton(R.string.cancel) { dialog: DialogInterface, which: Int ->
                        dialog.dismiss()
                    }
                    .show()
            } else {
                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    "No records selected",
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
        // Always calls super, even after handling delete.
        return super.onOptionsItemSelected(item)
    }

    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog!!.isIndeterminate = true
        // Not cancelable, so it stays up until a delete observer dismisses it.
        myLoadingDialog?.setCancelable(false)
        myLoadingDialog?.setMessage("Please wait...")
        myLoadingDialog?.show()
    }

    /**
     * true shows the list and hides the empty view. false does the opposite and fills in the
     * empty-state icon and text.
     */
    private fun handleEmptyList(hideEmptyView: Boolean) {
        if (hideEmptyView) {
            binding?.rvList?.visibility = View.VISIBLE
            binding?.hrSalaryEmptyInclude?.visibility = View.GONE
        } else {
            binding?.rvList?.visibility = View.GONE
            binding?.hrSalaryEmptyInclude?.visibility = View.VISIBLE
            // Only the Activity module gets the activities icon, and every other module gets the
            // expense codes icon.
            if (fromModule === Enums.ModuleNames.Activity) {
                binding?.imageViewEmptyDashboardWidget?.setImageDrawable(requireContext().resources.getDrawable(R.drawable.ic_activities))
            } else {
                binding?.imageViewEmptyDashboardWidget?.setImageDrawable(requireContext().resources.getDrawable(R.drawable.ic_expensecodes))
            }
            // Puts the plural form of the module's main label into the hr_msg_empty text.
            binding?.textViewEmptyDashboardWidget?.text = java.lang.String.format(getString(R.string.hr_msg_empty), WordPluralise.pluraliseWord(labelStore.getMainLabelFor(fromModule)))
        }
    }

    fun updateList() {
        binding?.swipeRefreshLayout?.isRefreshing = true
        // Clears the selection so rows selected before the reload can't be sent to a later delete.
        adapter?.savedExpenseModels = ArrayList()
        activityExpenseAssignmentViewModel?.refreshList()
    }

    override fun onRefresh() {
        updateList()
    }

    override fun onBillableChanged(model: AssignedActivityExpenseModel) {
        // Checks the connection before starting the spinner. When offline, only the offline
        // snackbar is shown and no update is sent.
        if (Utils.isInternetAvailablity(context)) {
            binding?.swipeRefreshLayout?.isRefreshing = true
            // The result comes back through the updateSuccess observer, which shows a toast and
            // stops the spinner.
            activityExpenseAssignmentViewModel?.updateBillableFlg(model, requireContext())
        } else {
            UIutils.snackBarOfflineMessage(
                context,
                view,
                Enums.SnackBarMessage.offline
            )
        }
    }

    companion object {
        /**
         * The bundle keys must match the ones onCreateView reads. entity_id goes in as a String
         * and fromModule as a Serializable.
         */
        fun newInstance(entity_id: String, fromModule: Enums.ModuleNames): ActivityAssignedListFragment {
            val fragment = ActivityAssignedListFragment()
            val bundle = Bundle()
            bundle.putString("com.jalvovex.core.ui.KEY_GUID", entity_id)
            bundle.putSerializable("com.jalvovex.core.ui.KEY_MODULE", fromModule)
            fragment.arguments = bundle
            return fragment
        }
    }
}
