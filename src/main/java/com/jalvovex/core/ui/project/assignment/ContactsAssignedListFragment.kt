/*
 * Shows a paged, swipe-refreshable list of the contacts assigned to one project entity, whose GUID
 * comes from the fragment arguments. onCreateView sets up the binding, starts the view model load
 * and observes four LiveData streams. The paged list feeds the adapter and toggles the empty view,
 * network state goes to the adapter, and the delete results dismiss the progress dialog and show a
 * Snackbar. The delete menu item asks for confirmation, then has the view model delete the
 * adapter's selected models. updateList clears the selection and refreshes, and runs after a
 * successful delete, a swipe, or closing the add dialog.
 */
package com.jalvovex.core.ui.project.assignment

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.databinding.ContactsBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.ContactModel
import com.jalvovex.core.ui.project.adapter.ContactListAdapter
import com.jalvovex.core.ui.project.assignment.viewmodels.ContactsAssignmentViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

class ContactsAssignedListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onCreateView from the argument that newInstance stores; if that key is absent, get
     * returns null and toString turns it into the text "null".
     */
    private lateinit var entity_ID: String
    /**
     * A new dialog is created for each confirmed delete and is dismissed by whichever delete
     * observer fires first.
     */
    private var myLoadingDialog: ProgressDialog? = null
    private var binding: ContactsBinding? = null
    private var contactsAssignmentViewModel: ContactsAssignmentViewModel? = null
    private var adapter: ContactListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_list, container, false)
        //Set Empty View
        handleEmptyList(false)
        entity_ID = requireArguments().get("com.jalvovex.core.ui.KEY_GUID").toString()
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        // The spinner stays on until the contacts observer delivers a list.
        binding?.swipeRefreshLayout?.isRefreshing = true
        contactsAssignmentViewModel = ContactsAssignmentViewModel(requireContext())
        contactsAssignmentViewModel?.getAssignedContacts(entity_ID, Enums.ModuleNames.Project)
        binding!!.rvList.layoutManager = LinearLayoutManager(context)
        adapter = ContactListAdapter(context)
        contactsAssignmentViewModel?.contactsLiveData?.observe(viewLifecycleOwner, { pagedList: PagedList<ContactModel> ->
            adapter?.submitList(pagedList)
            binding?.swipeRefreshLayout?.isRefreshing = false
            // An empty page list (size 0) keeps the empty view, and any loaded item shows the
            // list.
            handleEmptyList(pagedList.size > 0)
        })
        contactsAssignmentViewModel?.networkState?.observe(viewLifecycleOwner, { networkState ->
            adapter?.setNetworkState(networkState)
        })
        contactsAssignmentViewModel?.deleteSuccess?.observe(viewLifecycleOwner, { s ->
            if (s != null) {
                myLoadingDialog?.dismiss()
                // The success value is a count, so 3 shows as "3 Record(s) Deleted".
                Snackbar.make(requireActivity().findViewById(android.R.id.content), "$s Record(s) Deleted", Snackbar.LENGTH_SHORT).show()
                // Reloads the list so the deleted rows disappear and the old selection is cleared.
                updateList()
            }
        })
        contactsAssignmentViewModel?.deleteFailure?.observe(viewLifecycleOwner, { s ->
            if (s != null) {
                myLoadingDialog?.dismiss()
                Snackbar.make(requireActivity().findViewById(android.R.id.content), s, Snackbar.LENGTH_SHORT).show()
            }
        })

        binding?.rvList?.adapter = adapter
        setHasOptionsMenu(true)
        binding?.fab?.setOnClickListener {
            val fragment = ContactsAssignmentListDialogFragment.newInstance(entity_ID)
            fragment.isCancelable = true
            // showNow attaches the dialog at once, so fragment.dialog is already created when the
            // dismiss listener is set on the next line.
            fragment.showNow(requireActivity().supportFragmentManager, fragment.tag)
            fragment.dialog?.setOnDismissListener {
                fragment.dismiss()
                // Closing the assignment dialog reloads the list so that newly assigned contacts
                // appear.
                updateList()
            }
        }
        return binding?.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.delete) {
            // A delete only starts when the adapter holds at least one selected model; otherwise a
            // Snackbar explains why nothing happened.
            if (adapter?.savedModels != null && adapter?.savedModels!!.isNotEmpty()) {
                MaterialAlertDialogBuilder(context!!)
                    .setTitle(R.string.delete_confirmation)
                    .setMessage(String.format(context?.getString(R.string.dialog_msg_delete)!!, "selected", " item(s)"))
                    .setPositiveButton(R.string.yes) { _, _ ->
                        showProgressDialog()
                        // The progress dialog is shown first, so it stays up until deleteSuccess
                        // or deleteFailure dismisses it.
                        contactsAssignmentViewModel?.delete(adapter?.savedModels!!, entity_ID, requireContext())
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                    .show()
            } else {
                Snackbar.make(requireActivity().findViewById(android.R.id.content), "No records selected", Snackbar.LENGTH_SHORT).show()
            }
        }
        // The item is passed on to super even when the delete was handled here.
        return super.onOptionsItemSelected(item)
    }

    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog?.isIndeterminate = true
        myLoadingDialog?.setCancelable(false)
        myLoadingDialog?.setMessage("Please wait...")
        myLoadingDialog?.show()
    }

    /**
     * true shows the list and hides the empty view; false does the reverse and fills in the
     * contact icon and message.
     */
    private fun handleEmptyList(hideEmptyView: Boolean) {
        if (hideEmptyView) {
            binding?.rvList?.visibility = View.VISIBLE
            binding?.hrSalaryEmptyInclude?.visibility = View.GONE
        } else {
            binding?.rvList?.visibility = View.GONE
            binding?.hrSalaryEmptyInclude?.visibility = View.VISIBLE
            binding?.imageViewEmptyDashboardWidget?.setImageDrawable(requireContext().resources.getDrawable(R.drawable.ic_contact))
            binding?.textViewEmptyDashboardWidget?.text = String.format(getString(R.string.hr_msg_empty), "Contacts")
        }
    }

    fun updateList() {
        // Clears the selection before reloading, so rows picked earlier are not sent to a later
        // delete.
        adapter?.savedModels = arrayListOf()
        contactsAssignmentViewModel?.refreshList()
    }

    override fun onRefresh() {
        updateList()
    }

    companion object {
        fun newInstance(entity_id: String): ContactsAssignedListFragment {
            val fragment = ContactsAssignedListFragment()
            val bundle = Bundle().apply {
                // This key must match the one read back in onCreateView.
                putString("com.jalvovex.core.ui.KEY_GUID", entity_id)
            }
            fragment.arguments = bundle
            return fragment
        }
    }


}
