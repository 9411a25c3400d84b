/*
 * Shows the unassigned expense items for one entity, lets the user select several and assign them,
 * then closes the host activity with RESULT_OK. onCreateView builds the view, creates the view
 * model, starts the first load and attaches observers. Those observers feed the list into the
 * adapter and toggle the empty view, pass network state to the adapter, and react to assignment
 * success or failure. The search field writes into the view model's isLocalSearch and searchQuery,
 * and the save item hands the adapter's selection to assignExpense. Swipe refresh and a matching
 * activity result both go through updateList.
 */
package com.jalvovex.core.ui.project.assignment

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.databinding.ActivityExpenseBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.project.adapter.UnassignedExpensesListAdapter
import com.jalvovex.core.ui.project.assignment.viewmodels.ActivityExpenseAssignmentViewModel
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise
import com.google.android.material.snackbar.Snackbar

class ExpensesUnAssignedListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    private var binding: ActivityExpenseBinding? = null
    private var activityExpenseAssignmentViewModel: ActivityExpenseAssignmentViewModel? = null
    private var adapter: UnassignedExpensesListAdapter? = null
    private lateinit var labelStore: LabelStore
    /**
     * Matched against the request code in onActivityResult, not against the result code.
     */
    private val RESPOSE_OK = 4565
    private var searchView: SearchView? = null
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Set from the fragment arguments in onCreateView, so it is only usable after the view has
     * been created.
     */
    private lateinit var entity_ID: String

    companion object {
        /**
         * The argument key written here must match the key onCreateView reads back, or the entity
         * id is lost.
         */
        fun newInstance(entity_id: String): ExpensesUnAssignedListFragment {
            val fragment = ExpensesUnAssignedListFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", entity_id)
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Created first because the title below and handleEmptyList both read labels from it.
        labelStore = LabelStore(context)
        var supportActionBar = (activity as AppCompatActivity).getSupportActionBar()
        if (supportActionBar != null) {
            supportActionBar.title =
                "Add ${labelStore.getMainLabelFor(Enums.ModuleNames.ExpenseCode)} Item"
        }

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_act_exp_list,
            container,
            false
        )

        // Starts in the empty state, which is replaced once the first list arrives in the
        // observer.
        handleEmptyList(false)

        // If the argument is missing, the string template yields the text "null" instead of
        // failing.
        entity_ID = "${requireArguments().get("com.jalvovex.core.ui.KEY_GUID")}"
        binding?.swipeRefreshLayout?.setOnRefreshListener(this)
        binding?.swipeRefreshLayout?.setRefreshing(true)
        // A new view model is built each time the view is created, so every view creation triggers
        // a new load.
        activityExpenseAssignmentViewModel = ActivityExpenseAssignmentViewModel(requireContext())
        activityExpenseAssignmentViewModel?.getUnAssignedExpenses(
            entity_ID,
            Enums.ModuleNames.ExpenseCode
        )
        binding!!.rvList.layoutManager = LinearLayoutManager(context)
        adapter = UnassignedExpensesListAdapter(context)
        activityExpenseAssignmentViewModel?.expensesUnassignedLiveData?.observe(
            getViewLifecycleOwner()
        ) {
            adapter?.submitList(it)
            binding?.swipeRefreshLayout?.setRefreshing(false)
            // A list with at least one item shows the list. An empty list, for example zero items,
            // shows the empty view again.
            handleEmptyList(it.size > 0)
        }
        activityExpenseAssignmentViewModel?.networkState?.observe(
            getViewLifecycleOwner()
        ) { networkState -> adapter?.setNetworkState(networkState) }

        activityExpenseAssignmentViewModel?.assignedSuccess?.observe(
            getViewLifecycleOwner()
        ) { s ->
            if (s != null) {
                myLoadingDialog?.dismiss()
                activity?.setResult(Activity.RESULT_OK, null)
                activity?.finish()
            }
        }
        activityExpenseAssignmentViewModel?.assignedFailure?.observe(
            getViewLifecycleOwner()
        ) { s ->
            if (s != null) {
                // On failure the message is shown and the dialog dismissed, but the screen stays
                // open so the user can try again.
                Snackbar.make(
                    requireActivity().findViewById(android.R.id.content),
                    s, Snackbar.LENGTH_SHORT
                ).show()
                myLoadingDialog?.dismiss()
            }
        }

        binding?.rvList?.adapter = adapter

        this.setHasOptionsMenu(true)
        return binding?.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == RESPOSE_OK && resultCode == Activity.RESULT_OK) {
            updateList()
        }
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        // Existing items are cleared first so that only the search and multi-selection save items
        // from these two menus are shown.
        menu.clear()
        inflater.inflate(R.menu.menu_selection_list, menu)
        inflater.inflate(R.menu.menu_multi_selection_list_menu, menu)
        searchView =
            menu.findItem(R.id.menu_item_selection_list_search).getActionView() as SearchView
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // A submitted query empties the adapter and switches to a non-local search. The
                // flag is set before the query, so it is already in place when the query changes.
                adapter?.submitList(null)
                activityExpenseAssignmentViewModel?.isLocalSearch?.setValue(false)
                activityExpenseAssignmentViewModel?.searchQuery?.setValue(query)
                return true
            }

            override fun onQueryTextChange(query: String?): Boolean {
                activityExpenseAssignmentViewModel?.isLocalSearch?.setValue(true)
                // Null or blank text clears the query; for example, typing only spaces sets
                // searchQuery to null.
                if (!query.isNullOrBlank()) {
                    activityExpenseAssignmentViewModel?.searchQuery?.setValue(query)
                } else {
                    activityExpenseAssignmentViewModel?.searchQuery?.setValue(null)
                }
                return true
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_multi_selection_list_save) {
            // The adapter's current selection; updateList resets it to an empty list.
            val selectedItems = adapter?.savedModels
            if (selectedItems != null && selectedItems.isNotEmpty()) {
                // The dialog is dismissed only by the assignedSuccess or assignedFailure observer.
                showProgressDialog()
                activityExpenseAssignmentViewModel?.assignExpense(selectedItems, requireContext())
            } else {
                getView()?.let {
                    Snackbar.make(
                        it,
                        "No records selected", Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }
        // The superclass result is returned even after the save item has been handled here.
        return super.onOptionsItemSelected(item)
    }

    private fun showProgressDialog() {
        // A new dialog is created on every save. It cannot be cancelled, so it blocks the screen
        // until an outcome arrives.
        myLoadingDialog = ProgressDialog(context).apply {
            isIndeterminate = true
        }
        myLoadingDialog?.setCancelable(false)
        myLoadingDialog?.setMessage("Please wait...")
        myLoadingDialog?.show()
    }

    /**
     * True shows the list. False shows the empty view with the expense icon and a message built
     * from the plural form of the expense label.
     */
    private fun handleEmptyList(hideEmptyView: Boolean) {
        if (hideEmptyView) {
            binding?.rvList?.visibility = View.VISIBLE
            binding?.hrSalaryEmptyInclude?.visibility = View.GONE
        } else {
            binding?.rvList?.visibility = View.GONE
            binding?.hrSalaryEmptyInclude?.visibility = View.VISIBLE
            binding?.imageViewEmptyDashboardWidget?.setImageDrawable(
                requireContext().resources.getDrawable(
                    R.drawable.ic_expensecodes
                )
            )
            binding?.textViewEmptyDashboardWidget?.text = String.format(
                getString(R.string.hr_msg_empty),
                WordPluralise.pluraliseWord(labelStore.getMainLabelFor(Enums.ModuleNames.ExpenseCode))
            )
        }
    }

    /**
     * Turns the spinner on, drops any selection and asks for a refresh. The spinner is turned off
     * by the list observer when the new data arrives.
     */
    fun updateList() {
        binding?.swipeRefreshLayout?.setRefreshing(true)
        adapter?.savedModels = ArrayList()
        activityExpenseAssignmentViewModel?.refreshUnassignedExpensesList()
    }

    override fun onRefresh() {
        updateList();
    }
}
