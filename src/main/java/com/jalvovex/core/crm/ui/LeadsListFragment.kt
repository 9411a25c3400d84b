/*
 * Shows the Lead module's records as a paged, searchable list with multi-select deletion.
 * onViewCreated sets up the toolbar, back handling and view model, then builds the adapter and
 * selection tracker before wiring action mode, because the action-mode observer needs the tracker
 * to exist. Pages come from viewModel.getItems, collected in searchJob; each search cancels that
 * job and starts a new one, so only one stream feeds the adapter. Selecting rows opens a delete
 * action mode, and the view model reports failed deletions through deleteFinish, which is shown as
 * a dialog or a success toast.
 */
package com.jalvovex.core.crm.ui

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadState
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.crm.ItemDetailsLookup
import com.jalvovex.core.crm.ItemKeyProvider
import com.jalvovex.core.crm.ServiceLocator
import com.jalvovex.core.crm.adapters.LeadsAdapter
import com.jalvovex.core.crm.adapters.LoadStateAdapter
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.crm.viewmodel.LeadsListViewModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Also serves as the click handler passed to LeadsAdapter, so tapping a row calls
 * onListItemClickedListener with that row's id.
 */
class LeadsListFragment : Fragment(), ListItemClickHandler {
    private lateinit var labelStore: LabelStore

    lateinit var adapter: LeadsAdapter
    private lateinit var viewModel: LeadsListViewModel
    private var tracker: SelectionTracker<String>? = null
    lateinit var mDeleteMode: ActionMode.Callback
    private var mActionMode: ActionMode? = null
    /**
     * Request code passed to startActivityForResult for FilterActivity and matched again in
     * onActivityResult.
     */
    private val REQUEST_APPLY_LEADS_FILTER = 4565
    private var searchView: SearchView? = null
    /**
     * Holds the coroutine currently feeding PagingData to the adapter; it is cancelled before a
     * replacement is launched so two queries never submit pages at once.
     */
    private var searchJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this the fragment's onCreateOptionsMenu is not called, and the search and filter
        // items never appear.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_leads_list, container, false)
    }

    @ExperimentalPagingApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = view.findNavController()
        val appBarConfiguration = AppBarConfiguration(navController.graph)

        labelStore = LabelStore(requireContext())
        // The toolbar title is set after setupWithNavController, so the module label from
        // LabelStore replaces any title the navigation setup applied.
        view.findViewById<Toolbar>(R.id.toolbar).setupWithNavController(navController, appBarConfiguration)
        view.findViewById<Toolbar>(R.id.toolbar).title =
            labelStore.getMainLabelFor(Enums.ModuleNames.Lead)

        AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener {
                view.findNavController().navigateUp()
            }
            .build()


        val navController2 = NavHostFragment.findNavController(this@LeadsListFragment)

        NavigationUI.setupWithNavController(view.findViewById<Toolbar>(R.id.toolbar), navController2, appBarConfiguration)

        (activity as AppCompatActivity).setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbar))

        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { view ->
            view.findNavController().navigateUp()
        }
        // Back is registered with this fragment as lifecycle owner and finishes the whole activity
        // instead of popping the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        })
        // The repository is fetched for the Lead module with both extra arguments null;
        // ViewModelProvider scoped to this fragment keeps the same LeadsListViewModel across
        // configuration changes.
        val repository = ServiceLocator.instance(requireContext()).getRepository(Enums.ModuleNames.Lead, null, null)
        val vm = CRMViewModelFactory(
            repository
        )
        viewModel = ViewModelProvider(this, vm).get(LeadsListViewModel::class.java)

        // The empty-state layout starts hidden; the load state listener below decides when to show
        // it.
        view.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE
        // Order matters: initAdapter creates adapter and tracker, which actionModeActions and the
        // observers below rely on; tracker is null before it runs, so addObserver would be
        // skipped.
        initAdapter()
        initSwipeToRefresh()
        actionModeActions()

        view.findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            // An empty GUID together with EditMode.New opens the add/edit screen for a brand-new
            // lead.
            val bundle = bundleOf(
                "com.jalvovex.core.ui.KEY_GUID" to "",
                "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.New
            )
            view.findNavController().navigate(R.id.action_open_to_leadsAddEdit, bundle)
        }
        // Each entry in the emitted list is a failed deletion, so an empty list means every
        // selected lead was deleted.
        viewModel.deleteFinish.observe(viewLifecycleOwner) { list ->
            list?.let {
                // toMap keeps one entry per entity_ID; if an ID repeats, the later error message
                // wins.
                val result = (list.map {
                    Pair(it.entity.entity_ID, it.error.message)
                }).toMap()

                if (result.isNotEmpty()) {
                    val html = buildString {
                        result.keys.forEach {
                            // Names are looked up only among pages already loaded into the
                            // adapter; a lead not in the snapshot shows with an empty name.
                            val name = adapter.snapshot().items.firstOrNull { lead ->
                                lead.lead.lead_ID == it
                            }?.lead?.displayName ?: ""
                            val errorMsg = result[it]!!
                            append(ActivitiesListFragment.formatAsHtml(name, errorMsg))
                        }
                    }
                    // The value is cleared before showing the result so the observer does not
                    // report the same outcome again when it is re-attached to a recreated view.
                    viewModel.deleteFinish.value = null
                    showSavedDialog(html)
                } else {
                    viewModel.deleteFinish.value = null
                    Toast.makeText(
                        context,
                        R.string.delete_success_message,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
        // The empty state needs all three conditions: the source refresh has finished, no further
        // pages remain to append, and the adapter holds no items. For example, a finished refresh
        // with zero rows and endOfPaginationReached shows the placeholder, while a refresh still
        // loading keeps the list visible.
        adapter.addLoadStateListener { loadState ->
            if (loadState.source.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && adapter.itemCount < 1) {
                this@LeadsListFragment.view?.findViewById<RecyclerView>(R.id.listRV)?.visibility = View.GONE
                this@LeadsListFragment.view?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.VISIBLE

                this@LeadsListFragment.view?.findViewById<TextView>(R.id.textViewEmptyDashboardWidget)?.text =
                    "Your Leads will live here."

                this@LeadsListFragment.view?.findViewById<ImageView>(R.id.imageViewEmptyDashboardWidget)?.also { imageView ->
                    imageView.setImageDrawable(
                        requireContext().resources.getDrawable(R.drawable.ic_leads)
                    )
                }
            } else {
                this@LeadsListFragment.view?.findViewById<RecyclerView>(R.id.listRV)?.visibility = View.VISIBLE
                this@LeadsListFragment.view?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE
            }
        }


    }

    /**
     * Html.fromHtml turns the markup built by ActivitiesListFragment.formatAsHtml into styled text
     * for the dialog message.
     */
    private fun showSavedDialog(html: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss) { _, _ -> }
            .setMessage(Html.fromHtml(html)).show()
    }

    @ExperimentalPagingApi
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.leads_menu, menu)
        // The search field is the action view of the list_search menu item, so it exists only
        // after this menu is inflated.
        searchView = (menu.findItem(R.id.list_search).actionView as SearchView)

        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting scrolls back to the first row and clears focus; a blank query is not sent
            // here, though onQueryTextChange has already sent each edit.
            override fun onQueryTextSubmit(query: String): Boolean {
                view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
                searchView?.clearFocus()
                if (query.isNotBlank())
                    submitData(query)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                submitData(newText.toString())
                return true
            }
        })

        // Closing the search resubmits with a null query to reload the unfiltered list; returning
        // false leaves the SearchView's default close handling in place.
        searchView?.setOnCloseListener {
            submitData()
            false
        }
    }

    @ExperimentalPagingApi
    private fun submitData(query: String? = null) {
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            viewModel.getItems(query)
                .collectLatest { pagingData ->
                    adapter.submitData(pagingData)
                }
        }
    }

    /**
     * Only the filter item is handled here; returning false for others lets the remaining menu
     * handlers process them.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.menu_item_list_filter) {
            val intent = Intent(activity, FilterActivity::class.java)
            intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Lead)
            startActivityForResult(intent, REQUEST_APPLY_LEADS_FILTER)
            return true
        }

        return false
    }

    /**
     * The adapter is refreshed for any result code from FilterActivity, including a cancelled one,
     * so the list is reloaded whenever the filter screen closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_APPLY_LEADS_FILTER) {
            adapter.refresh()
        }
    }


    @ExperimentalPagingApi
    private fun initAdapter() {
        // The load-state adapters wrap the list as header and footer, so loading and error rows
        // appear above and below the lead rows.
        adapter = LeadsAdapter(this)
        view?.findViewById<RecyclerView>(R.id.listRV)?.adapter =
            adapter.withLoadStateHeaderAndFooter(
                LoadStateAdapter(
                    adapter,
                    Enums.ModuleNames.Lead,
                    true
                ),
                LoadStateAdapter(
                    adapter,
                    Enums.ModuleNames.Lead,
                    false
                )
            )

        // Collection is tied to the view lifecycle and drives the swipe spinner from
        // loadStateFlow, which also turns it off after a pull-to-refresh.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Show the refresh indicator while the list is refreshing
            adapter.loadStateFlow.collectLatest { loadStates ->
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = loadStates.refresh is LoadState.Loading
            }
        }
        // Collect pages as they are loaded and send them to PagingAdapter to display them
        searchJob?.cancel()
        // The initial, unfiltered load is stored in searchJob so the first search cancels it.
        searchJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.getItems()
                .collectLatest { pagingData ->
                    adapter.submitData(pagingData)
                }
        }

        // Make list scroll to to the top of the page on first page load or refresh
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // A single refresh emits many load states; distinctUntilChangedBy plus the NotLoading
            // filter scroll to the top once each time a refresh completes.
            adapter.loadStateFlow
                // Only emit when the REFRESH LoadState changes.
                .distinctUntilChangedBy { it.refresh }
                // Only react to cases where REFRESH completes i.e., NotLoading.
                .filter { it.refresh is LoadState.NotLoading }
                .collect { view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0) }
        }

        // Selection keys are lead id strings, saved with string storage, and any row may be
        // selected; the !! calls require the view to exist, which holds when this runs from
        // onViewCreated.
        tracker = SelectionTracker.Builder<String>(
            "mySelection",
            view?.findViewById<RecyclerView>(R.id.listRV)!!,
            ItemKeyProvider(adapter),
            ItemDetailsLookup(view?.findViewById<RecyclerView>(R.id.listRV)!!, Enums.ModuleNames.Lead.code),
            StorageStrategy.createStringStorage()
        ).withSelectionPredicate(
            SelectionPredicates.createSelectAnything()
        ).build()

        // The adapter receives the same tracker so rows can read their selected state from it.
        adapter.tracker = tracker
    }


    /**
     * Pulling to refresh reloads the paging source; the spinner is cleared by the loadStateFlow
     * collector in initAdapter, not here.
     */
    private fun initSwipeToRefresh() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
            ?.setOnRefreshListener { adapter.refresh() }
    }


    /**
     * Opens the lead view pager in Edit mode for the tapped lead's id.
     */
    override fun onListItemClickedListener(id: String) {
        val bundle = bundleOf(
            "com.jalvovex.core.ui.KEY_GUID" to id,
            "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.Edit
        )
        view?.findNavController()?.navigate(
            R.id.action_leadsListFragment_to_view_pager_fragment_lead,
            bundle
        )
    }

    private fun actionModeActions() {
        // The observer reads mDeleteMode only when the selection changes, by which time the
        // assignment below has run.
        tracker?.addObserver(object : SelectionTracker.SelectionObserver<String>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()
                val nItems = tracker!!.selection.size()
                // The action mode is started only on the first selection; when the count reaches
                // zero the open mode is finished.
                if (mActionMode == null && nItems > 0) {
                    mActionMode =
                        (activity as AppCompatActivity?)!!.startSupportActionMode(mDeleteMode)
                } else if (nItems == 0) {
                    if (mActionMode != null) mActionMode!!.finish()
                }
            }
        })


        mDeleteMode = object : ActionMode.Callback {
            override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                // The shared save menu item is retitled so it reads as a delete action.
                menu.findItem(R.id.activity_save_menu_item).title = "Delete"
                return false
            }

            // Ending the mode in any way deselects every loaded lead, then clears mActionMode so
            // the next selection starts a fresh mode.
            override fun onDestroyActionMode(actionMode: ActionMode) {
                if (tracker != null) {
                    val src = adapter.snapshot().items
                    val ids = src.map { it.lead.lead_ID }
                    tracker!!.setItemsSelected(ids, false)
                }
                mActionMode = null
            }

            // Returning true is required for the action mode to be created with this menu.
            override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                val inflater = actionMode.menuInflater
                inflater.inflate(R.menu.activity_activity_save_menu, menu)
                return true
            }

            override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean {
                val id = menuItem.itemId
                return if (id == R.id.activity_save_menu_item) {
                    if (Utils.isInternetAvailablity(context)) {
                        // The selection is copied before actionMode.finish(), because finishing
                        // runs onDestroyActionMode, which clears the tracker; the confirm button
                        // then uses this copy.
                        val list = tracker?.selection?.toList()
                        MaterialAlertDialogBuilder(context!!)
                            .setTitle(R.string.delete_confirmation)
                            .setMessage(
                                String
                                    .format(
                                        context!!.getString(R.string.dialog_msg_delete),
                                        "selected", " item(s)"
                                    )
                            )
                            .setPositiveButton(R.string.yes) { _, _ ->
                                if (list != null)
                                    // Results of the deletion come back through
                                    // viewModel.deleteFinish, handled in onViewCreated.
                                    viewModel.deleteByIDs(list)
                            }
                            .setNegativeButton(R.string.cancel) { dialog, _ ->
                                dialog.dismiss()
                            }
                            .show()
                        // The mode closes right after the dialog is shown, whether or not the user
                        // goes on to confirm.
                        actionMode.finish()
                    } else {
                        // When offline, only a snackbar is shown and the action mode and selection
                        // stay open.
                        UIutils.snackBarOfflineMessage(
                            context,
                            view,
                            Enums.SnackBarMessage.offline
                        )
                    }
                    // Every item click is reported as handled, for the delete item and any other.
                    true
                } else {
                    true
                }
            }
        }
    }

    companion object {
        /**
         * Returns a new fragment with no arguments set.
         */
        @JvmStatic
        fun newInstance() =
            LeadsListFragment().apply {
            }
    }
}
