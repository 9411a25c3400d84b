/*
 * Shows a full-screen dialog listing contacts not yet assigned to an entity, and lets the user
 * search, refresh, select and assign them. newInstance stores the entity id in the arguments, and
 * onCreateView reads it back, creates the view model, requests the unassigned contacts and wires
 * the view model's LiveData to the adapter, the empty view and the snackbars. Tapping assign sends
 * the adapter's selected models to the view model behind a blocking progress dialog. The success
 * or failure LiveData then closes that progress dialog, so it must already have been created by
 * showProgressDialog.
 */
package com.jalvovex.core.ui.project.assignment

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.databinding.Binding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.project.adapter.ContactListAdapter
import com.jalvovex.core.ui.project.assignment.viewmodels.ContactsAssignmentViewModel
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise
import com.google.android.material.snackbar.Snackbar

/**
 * Acts as its own assign-menu click listener and its own swipe-to-refresh listener.
 */
class ContactsAssignmentListDialogFragment : DialogFragment(),
    MenuItem.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set only in showProgressDialog and dismissed by the assignment result observers.
     */
    private lateinit var myLoadingDialog: ProgressDialog
    private lateinit var entity_ID: String
    private var contactsAssignmentViewModel: ContactsAssignmentViewModel? = null
    private var adapter: ContactListAdapter? = null
    private var binding: Binding? = null
    private lateinit var labelStore: LabelStore

    companion object {
        /**
         * Use this rather than the constructor, because onCreateView calls requireArguments and
         * needs the id in the arguments bundle.
         */
        fun newInstance(entity_id: String): ContactsAssignmentListDialogFragment {
            val fragment = ContactsAssignmentListDialogFragment()
            val args = Bundle()
            // This key must match the one read in onCreateView.
            args.putString("com.jalvovex.core.ui.KEY_GUID", entity_id)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No frame, with the overlay theme, so the fragment's own toolbar and list fill the
        // dialog.
        setStyle(STYLE_NO_FRAME, R.style.Theme_CoreOverlayDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        labelStore = LabelStore(context)


        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list, container, false)
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        // Shows the empty view until the first list arrives from the observer below.
        handleEmptyList(false)
        // If the key is missing, toString on the null value gives the text "null", not an
        // exception.
        entity_ID = requireArguments()["com.jalvovex.core.ui.KEY_GUID"].toString()
        contactsAssignmentViewModel = ContactsAssignmentViewModel(this.requireContext())
        // The request is made before the observers are attached, which works because LiveData
        // hands its latest value to a new observer.
        contactsAssignmentViewModel?.getUnAssignedContacts(entity_ID, Enums.ModuleNames.Project)
        binding!!.rvList.layoutManager = LinearLayoutManager(context)
        adapter = ContactListAdapter(requireContext())
        // Every new list also stops the refresh spinner and decides the empty view: three contacts
        // show the list, zero shows the empty message.
        contactsAssignmentViewModel?.contactsLiveData?.observe(viewLifecycleOwner, {
            adapter?.submitList(it)


            //Show/Hide Empty View
            binding?.swipeRefreshLayout?.isRefreshing = false
            handleEmptyList(it.size > 0)
        })
        contactsAssignmentViewModel?.networkState?.observe(viewLifecycleOwner) {
            adapter?.setNetworkState(
                it
            )
        }
        binding?.rvList?.adapter = adapter

        //Action Bar Menu
        setHasOptionsMenu(true)

        // A null value is ignored. The snackbar is attached to the activity's content view so it
        // is still visible after this dialog is dismissed.
        contactsAssignmentViewModel?.assignedSuccess?.observe(viewLifecycleOwner, {
            if (it != null) {
                myLoadingDialog.dismiss()
                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    it,
                    Snackbar.LENGTH_SHORT
                )
                    .show()
                dialog?.dismiss()
            }
        })

        // On failure only the progress dialog closes, so the selection stays open for another try.
        contactsAssignmentViewModel?.assignedFailure?.observe(viewLifecycleOwner, {
            if (it != null) {
                myLoadingDialog.dismiss()
                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    it,
                    Snackbar.LENGTH_SHORT
                )
                    .show()

            }
        })

        binding!!.toolbarSelectionList.setNavigationIcon(R.drawable.ic_menu_back_24dp)
        // Both menus go onto the same toolbar, and only the assign item is routed to
        // onMenuItemClick.
        binding!!.toolbarSelectionList.inflateMenu(R.menu.menu_selection_list)
        binding!!.toolbarSelectionList.inflateMenu(R.menu.menu_assign)
        binding!!.toolbarSelectionList.menu.findItem(R.id.menu_assign)
            .setOnMenuItemClickListener(this)

        //Action Bar Search View
        val searchItem =
            binding!!.toolbarSelectionList.menu.findItem(R.id.menu_item_selection_list_search)
        val actionView: View = searchItem.actionView
        // The cast assumes that menu_selection_list gives the search item a SearchView action
        // view.
        val searchView = actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // The list is cleared first so that old results are not shown while the new query
            // loads.
            override fun onQueryTextSubmit(query: String): Boolean {
                //clear the list
                adapter?.submitList(null)
                //set the value into submit function of the viewmodel class so
                // we update the LiveData object in the viewmodel class, so we can do the search
                contactsAssignmentViewModel?.searchQuery?.value = query
                return true
            }

            override fun onQueryTextChange(query: String?): Boolean {
                // Blank text is sent as null: "  " clears the search in the same way an empty box
                // does.
                if (!query.isNullOrBlank()) {
                    contactsAssignmentViewModel?.searchQuery?.value = query
                } else
                    contactsAssignmentViewModel?.searchQuery?.value = null

                return true
            }
        })

        searchView.setOnCloseListener {
            contactsAssignmentViewModel?.searchQuery?.value = null
            // Returning false lets the SearchView run its default close behaviour after the query
            // is reset.
            false
        }


        binding!!.toolbarSelectionList.setNavigationOnClickListener {
            dialog?.dismiss()
        }

        binding?.toolbarSelectionList?.title =
            "Add ${WordPluralise.pluraliseWord(labelStore.getMainLabelFor(Enums.ModuleNames.contacts))}"
        return binding?.root
    }

    /**
     * Adds to the options menu requested by setHasOptionsMenu. The toolbar's menus are inflated
     * separately in onCreateView.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_delete_assignment, menu)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }


    override fun onMenuItemClick(item: MenuItem): Boolean {

        // The double-bang below relies on this check having found a non-null, non-empty selection.
        if (!adapter?.savedModels.isNullOrEmpty()) {
            showProgressDialog()
            contactsAssignmentViewModel?.assignContacts(
                adapter?.savedModels!!,
                requireContext()
            )
        } else {

            // The view may be null if the fragment has no view yet, and then no message is shown.
            this.view?.let { Snackbar.make(it, "No records selected", Snackbar.LENGTH_SHORT).show() }
        }

        return true
    }

    override fun onRefresh() {
        // Spinner stops when the contacts observer next receives a list.
        contactsAssignmentViewModel?.refreshUnassignedList()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * True shows the list and hides the empty view, false does the reverse and fills in the icon
     * and the pluralised contacts label.
     */
    private fun handleEmptyList(hideEmptyView: Boolean) {


        if (hideEmptyView) {
            binding?.rvList?.visibility = View.VISIBLE
            binding?.hrSalaryEmptyInclude?.visibility = View.GONE

        } else {
            binding?.rvList?.visibility = View.GONE
            binding?.hrSalaryEmptyInclude?.visibility = View.VISIBLE
            binding?.imageViewEmptyDashboardWidget?.setImageDrawable(requireContext().resources.getDrawable(R.drawable.ic_contact))
            binding?.textViewEmptyDashboardWidget?.text = String.format(
                getString(R.string.hr_msg_empty),
                WordPluralise.pluraliseWord(labelStore.getMainLabelFor(Enums.ModuleNames.contacts))
            )

        }
    }
    /**
     * A new non-cancelable dialog is built on each call, replacing the reference that the result
     * observers later dismiss.
     */
    private fun showProgressDialog() {

        myLoadingDialog = ProgressDialog(this.context)
        myLoadingDialog.isIndeterminate = true
        myLoadingDialog.setCancelable(false)
        myLoadingDialog.setMessage("Please wait...")
        myLoadingDialog.show()
    }
}
