/*
 * Shows the activities not yet assigned to one entity and lets the user pick some and assign them.
 * onCreateView builds the view model, starts the load for the entity id from the arguments, and
 * wires observers. List emissions fill the adapter and toggle the empty state, success closes the
 * host activity with RESULT_OK, and failure shows a snackbar. The search menu writes into the view
 * model's searchQuery and isLocalSearch, and the save menu sends the adapter's savedModels to
 * assignActivity behind a blocking dialog. Swipe refresh and a matching activity result both clear
 * the selection and reload.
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
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.databinding.ActivityExpenseBinding
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.project.adapter.UnassignedActivitiesListAdapter
import com.jalvovex.core.ui.project.assignment.viewmodels.ActivityExpenseAssignmentViewModel
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise
import com.google.android.material.snackbar.Snackbar

class ActivityUnAssignedListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code checked in onActivityResult; only this code combined with RESULT_OK reloads the
     * list.
     */
    private val RESPOSE_OK = 4565
    private lateinit var labelStore: LabelStore
    /**
     * Set in onCreateView from the arguments, before the first load uses it.
     */
    private lateinit var entity_ID: String
    private var binding: ActivityExpenseBinding? = null
    private var adapter: UnassignedActivitiesListAdapter? = null

    private var activityExpenseAssignmentViewModel: ActivityExpenseAssignmentViewModel? = null

    private lateinit var searchView: SearchView
    private var myLoadingDialog: ProgressDialog? = null

    companion object {
        /**
         * Stores the id under the same key onCreateView reads back. If the key were missing but a
         * bundle existed, get would return null and toString would yield the text "null" as the
         * id.
         */
        fun newInstance(entity_id: String): ActivityUnAssignedListFragment {
            val fragment = ActivityUnAssignedListFragment()
            val bundle = Bundle()
            bundle.putString("com.jalvovex.core.ui.KEY_GUID", entity_id)
            fragment.setArguments(bundle)
            return fragment
        }
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Must be created before handleEmptyList runs below, because the empty-state text reads
        // labels from it.
        labelStore = LabelStore(context)
        (getActivity() as AppCompatActivity).supportActionBar
                ?.title = "Add " + labelStore.getMainLabelFor(Enums.ModuleNames.Activity) + " Item"

        // Inflated before any visibility change, since every later binding call is a no-op while
        // binding is null.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_act_exp_list, container, false)



        // Starts on the empty placeholder; the first list emission decides whether the list
        // replaces it.
        handleEmptyList(false)
        entity_ID = requireArguments().get("com.jalvovex.core.ui.KEY_GUID").toString()

        binding?.swipeRefreshLayout?.setOnRefreshListener(this)

        // The spinner stays on until the list observer receives its first emission.
        binding?.swipeRefreshLayout?.isRefreshing = true

        // Instantiate the ViewModel and start loading the unassigned activities
        activityExpenseAssignmentViewModel = ActivityExpenseAssignmentViewModel(requireContext())
        activityExpenseAssignmentViewModel?.getUnAssignedActivities(entity_ID, Enums.ModuleNames.Activity)
        binding?.rvList?.layoutManager = LinearLayoutManager(context)

        adapter = UnassignedActivitiesListAdapter(
                context
        )

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed, not
        // the fragment.
        activityExpenseAssignmentViewModel?.activitiesUnassignedLiveData?.observe(viewLifecycleOwner, Observer {
            adapter?.submitList(it);
            binding?.swipeRefreshLayout?.isRefreshing = false
            // A list of 0 items keeps the placeholder; 3 items show the RecyclerView instead.
            handleEmptyList(it.size > 0)
        })


        activityExpenseAssignmentViewModel?.networkState?.observe(viewLifecycleOwner, Observer {
            adapter?.setNetworkState(it)

        })


        // Dismisses the blocking dialog, then reports RESULT_OK to whoever started the host
        // activity and closes it.
        activityExpenseAssignmentViewModel?.assignedSuccess?.observe(viewLifecycleOwner, Observer {
            it?.let {
                myLoadingDialog?.dismiss()
                getActivity()?.setResult(Activity.RESULT_OK, null);
                getActivity()?.finish()
            }
        })

        activityExpenseAssignmentViewModel?.assignedFailure?.observe(viewLifecycleOwner, Observer {
            it?.let {

                // The failure text is shown on the activity's content view. The dialog is
                // dismissed so the user can change the selection and save again.
                var view: View? = requireActivity().findViewById(android.R.id.content)
                Snackbar.make(view!!, it, Snackbar.LENGTH_SHORT).show()
                myLoadingDialog?.dismiss()
            }
        })

        binding?.rvList?.adapter = adapter
        setHasOptionsMenu(true)

        return binding?.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RESPOSE_OK && resultCode == Activity.RESULT_OK) {
            updateList()
            return
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears items the host activity added before inflating both menus into the same Menu.
        menu.clear()
        inflater.inflate(R.menu.menu_selection_list, menu)
        inflater.inflate(R.menu.menu_multi_selection_list_menu, menu)

        val search: MenuItem = menu.findItem(R.id.menu_item_selection_list_search)
        searchView = search.actionView as SearchView

        searchView.setOnQueryTextListener(object :
                SearchView.OnQueryTextListener {
            // Submit empties the adapter first and marks the search as not local, so results come
            // from a fresh query rather than filtering the shown rows.
            override fun onQueryTextSubmit(query: String): Boolean { // perform query here
                adapter?.submitList(null)
                activityExpenseAssignmentViewModel?.isLocalSearch?.value = false
                activityExpenseAssignmentViewModel?.searchQuery?.value = query
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Typing always marks the search as local. Blank or null text sets the query to
                // null rather than an empty string.
                activityExpenseAssignmentViewModel?.isLocalSearch?.value = true
                if (!newText.isNullOrBlank()) {
                    activityExpenseAssignmentViewModel?.searchQuery?.value = newText
                } else {
                    activityExpenseAssignmentViewModel?.searchQuery?.value = null
                }

                return true
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.menu_item_multi_selection_list_save -> {
                // Only a non-empty selection starts an assignment; null or empty shows a snackbar
                // instead.
                var list = adapter?.savedModels
                if (list != null && list.isNotEmpty()) {

                    showProgressDialog()

                    activityExpenseAssignmentViewModel?.assignActivity(list, requireContext())
                } else {
                    var view = view
                    if (view != null) {
                        Snackbar.make(view, "No records selected", Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
        }
        // Returns the superclass result even after handling save, so the item is not reported as
        // consumed here.
        return super.onOptionsItemSelected(item)
    }

    private fun showProgressDialog() {
        // Not cancelable, so it stays up until the success or failure observer dismisses it.
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog?.setIndeterminate(true)
        myLoadingDialog?.setCancelable(false)
        myLoadingDialog?.setMessage("Please wait...")

        myLoadingDialog?.show()
    }

    /**
     * true shows the list and hides the placeholder. false does the reverse and fills the
     * placeholder with the activities icon and the pluralised module label.
     */
    private fun handleEmptyList(visible: Boolean) {
        if (visible) {
            binding?.rvList?.visibility = View.VISIBLE
            binding?.hrSalaryEmptyInclude?.visibility = View.GONE
        } else {
            binding?.rvList?.visibility = View.GONE
            binding?.hrSalaryEmptyInclude?.visibility = View.VISIBLE
            binding?.imageViewEmptyDashboardWidget?.setImageDrawable(requireContext().resources.getDrawable(R.drawable.ic_activities))
            binding?.textViewEmptyDashboardWidget?.text = String.format(
                    getString(R.string.hr_msg_empty),
                    WordPluralise.pluraliseWord(labelStore.getMainLabelFor(Enums.ModuleNames.Activity))
            )
        }
    }

    fun updateList() {
        binding?.swipeRefreshLayout?.isRefreshing = true
        // Selections are reset before the reload, so items checked earlier are not carried into
        // the new list.
        adapter?.savedModels = ArrayList()
        activityExpenseAssignmentViewModel?.refreshUnassignedActivitiesList()
    }


    override fun onRefresh() {
        updateList()
    }


}
