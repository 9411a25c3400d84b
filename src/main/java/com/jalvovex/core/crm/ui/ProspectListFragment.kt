/*
 * Shows a paged, searchable list of prospects and supports deleting several at once. onViewCreated
 * gets the Prospect repository from ServiceLocator and builds the view model. initAdapter then
 * connects the paging adapter, its load-state header and footer, the swipe-refresh spinner and a
 * SelectionTracker, and actionModeActions attaches a contextual delete bar to that tracker. Search
 * text, filter results and swipe refresh all reload the list, either by restarting the searchJob
 * collection of viewModel.getItems or by calling adapter.refresh. Delete outcomes come back
 * through viewModel.deleteFinish and are shown as a toast or an HTML dialog.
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
import com.jalvovex.core.crm.adapters.LoadStateAdapter
import com.jalvovex.core.crm.adapters.list.ProspectListAdapter
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.crm.viewmodel.ProspectListViewModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.dashboard.DashBoard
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
 * Passes itself to ProspectListAdapter as a ListItemClickHandler, so row taps arrive in
 * onListItemClickedListener.
 */
class ProspectListFragment : Fragment(), ListItemClickHandler {

    companion object {
        /**
         * Takes no arguments, so the fragment starts with no arguments bundle.
         */
        @JvmStatic
        fun newInstance(): ProspectListFragment {
            return ProspectListFragment()
        }
    }

    /**
     * Request code that onActivityResult matches to recognise the return from FilterActivity.
     */
    private val REQUEST_APPLY_PROSPECTSS_FILTER = 4165

    private lateinit var viewModel: ProspectListViewModel
    internal lateinit var adapter: ProspectListAdapter
    /**
     * Stays null until initAdapter builds it, which is why actionModeActions and
     * onDestroyActionMode reach it through safe calls.
     */
    private var tracker: SelectionTracker<String>? = null
    /**
     * Holds the coroutine currently collecting viewModel.getItems into the adapter; each new query
     * cancels it first, so only one PagingData stream feeds the adapter at a time.
     */
    private var searchJob: Job? = null
    /**
     * Read once from the static DashBoard model when the fragment is constructed; it may be null,
     * and onActionItemClicked treats null as no delete permission.
     */
    private var securityModel = DashBoard.securityModuleModel.prospectTypeSecurityModule

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Neither resultCode nor data is checked, so any return from the filter screen, including
        // a cancelled one, reloads the list.
        if (requestCode == REQUEST_APPLY_PROSPECTSS_FILTER) {
            adapter.refresh()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call the system would not invoke onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true)
        val view = inflater.inflate(R.layout.fragment_leads_list, container, false)
        return view
    }

    @ExperimentalPagingApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fallback listener returns false, so navigating up from a top-level destination does
        // nothing more.
        val navController = view.findNavController()
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener {
                false
            }.build()
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)

        toolbar.setupWithNavController(navController, appBarConfiguration)
        // The title comes from LabelStore for the Prospect module, not from a fixed string
        // resource.
        toolbar.title = LabelStore(requireContext())
            .getMainLabelFor(Enums.ModuleNames.Prospect)
        AppBarConfiguration.Builder().setFallbackOnNavigateUpListener {
            view.findNavController().navigateUp()
        }.build()

        NavigationUI.setupWithNavController(
            toolbar,
            NavHostFragment.findNavController(this),
            appBarConfiguration
        )
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        // Replaces the navigation click listener installed by the setup calls above, so the
        // toolbar's up arrow always calls navigateUp on the controller.
        toolbar.setNavigationOnClickListener {
            it.findNavController().navigateUp()
        }

        // Both trailing arguments are passed as null for the Prospect list.
        val repo = ServiceLocator.instance(requireContext())
            .getRepository(Enums.ModuleNames.Prospect, null, null)

        val viewModelFactory = CRMViewModelFactory(repo)

        // The view model is scoped to this fragment, so it survives a configuration change but not
        // removal of the fragment.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ProspectListViewModel::class.java)
        // The empty-state block starts hidden; only the load-state listener below shows it.
        view.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE

        // Order matters: actionModeActions adds its observer through tracker, which initAdapter
        // creates, and both need adapter to exist.
        initAdapter(viewModel)
        initSwipeToRefresh()
        actionModeActions(viewModel)

        // The add button opens the add/edit screen in New mode with an empty GUID.
        view.findViewById<FloatingActionButton>(R.id.fab).let {
            it.setOnClickListener {
                val bundleProspect = bundleOf(
                    "com.jalvovex.core.ui.KEY_GUID" to "",
                    "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.New
                )
                view.findNavController()
                    .navigate(
                        R.id.action_open_to_prospectsAddEdit,
                        bundleProspect
                    )
            }
        }

        // deleteFinish carries the failed deletions. Each one is keyed by entity_ID, so duplicate
        // IDs keep only the last message. Each name is looked up in the adapter's current snapshot
        // and falls back to "" when the row is not loaded. For example, two failures produce two
        // formatAsHtml blocks joined into one dialog message. An empty list means every delete
        // succeeded. Resetting the value to null stops LiveData from delivering the same result
        // again to a new observer, and the null delivery itself is ignored by the let.
        viewModel.deleteFinish.observe(viewLifecycleOwner) { it ->
            it?.let {
                var errorMessage = ""
                val errorList = it.associate {
                    Pair(
                        it.entity.entity_ID,
                        it.error.message
                    )
                }
                if (errorList.isNotEmpty()) {
                    for (prospectId in errorList.keys) {
                        val displayName =
                            adapter.snapshot().items.find { vm ->
                                vm.prospect.prospect_ID == prospectId
                            }?.prospect?.displayName ?: ""
                        errorMessage +=
                            ActivitiesListFragment.formatAsHtml(displayName, errorList[prospectId]!!)
                    }
                    viewModel.deleteFinish.value = null
                    showSavedDialog(errorMessage)
                } else {
                    viewModel.deleteFinish.value = null
                    Toast.makeText(context, R.string.delete_success_message, Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
        // Shows the empty state once loading has finished without any prospects
        adapter.addLoadStateListener {
            // The empty state appears only when the source refresh has finished, the end of
            // pagination has been reached and no rows exist, for example when a search matches
            // nothing. Any other state, including a new load in progress, shows the list again.
            val refresh = it.source.refresh is LoadState.NotLoading
            val noAppend = it.append.endOfPaginationReached
            if (refresh && noAppend && adapter.itemCount < 1) {
                this@ProspectListFragment.view?.findViewById<RecyclerView>(R.id.listRV)?.visibility = View.GONE
                this@ProspectListFragment.view?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.VISIBLE
                this@ProspectListFragment.view?.findViewById<TextView>(R.id.textViewEmptyDashboardWidget)?.text =
                    "Your Prospects will live here."
                this@ProspectListFragment.view?.findViewById<ImageView>(R.id.imageViewEmptyDashboardWidget)?.setImageDrawable(
                    requireContext().resources.getDrawable(
                        R.drawable.ic_prospect
                    )
                )
            } else {
                this@ProspectListFragment.view?.findViewById<RecyclerView>(R.id.listRV)?.visibility = View.VISIBLE
                this@ProspectListFragment.view?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE
            }
        }

    }

    /**
     * The message is the concatenated HTML from formatAsHtml, rendered by Html.fromHtml; the
     * dismiss button only closes the dialog.
     */
    private fun showSavedDialog(errorMessage: String) {
        MaterialAlertDialogBuilder(
            requireContext()
        )
            .setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss) { _, _ ->

            }
            .setMessage(Html.fromHtml(errorMessage))
            .show()
    }

    @ExperimentalPagingApi
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.leads_menu, menu)
        // The search field is the action view of the list_search item in leads_menu.
        val leadsSearch = menu.findItem(R.id.list_search)
        val searchView = leadsSearch.actionView as SearchView

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // On submit the list jumps to the top and the keyboard is dismissed. A blank query
            // starts no new load, although the change listener has already run for the typed text.
            override fun onQueryTextSubmit(query: String): Boolean {
                view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
                searchView.clearFocus()
                if (!query.isBlank()) {
                    submitData(query)
                    return true
                } else
                    return true
            }

            // Every text change restarts the query, so the list follows each keystroke.
            override fun onQueryTextChange(newText: String?): Boolean {
                submitData(newText.toString())
                return true

            }
        })
        // Closing the search passes a null query, which reloads the unfiltered list. Returning
        // false lets the SearchView carry out its default close behaviour.
        searchView.setOnCloseListener {
            submitData()
            false
        }

    }


    @ExperimentalPagingApi
    private fun submitData(query: String? = null) {
        // The previous collection is cancelled before the new one starts, and collectLatest also
        // drops an older PagingData as soon as a newer one arrives.
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            viewModel.getItems(query).collectLatest {
                adapter.submitData(it)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Opens FilterActivity for the Prospect module. The result is handled in
            // onActivityResult through the request code.
            R.id.menu_item_list_filter -> {
                val intent = Intent(activity, FilterActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Prospect)
                startActivityForResult(intent, REQUEST_APPLY_PROSPECTSS_FILTER)
                return true
            }
            else -> return false
        }
    }

    @ExperimentalPagingApi
    private fun initAdapter(viewModel: ProspectListViewModel) {
        adapter = ProspectListAdapter(this)
        // The header and footer LoadStateAdapters show progress or retry around the rows; the
        // boolean tells each one which end it is on.
        view
            ?.findViewById<RecyclerView>(R.id.listRV)?.adapter =
            adapter.withLoadStateHeaderAndFooter(
                header = LoadStateAdapter(adapter, Enums.ModuleNames.Prospect, true),
                footer = LoadStateAdapter(adapter, Enums.ModuleNames.Prospect, false)
            )

        // The swipe spinner mirrors the adapter's refresh state, so it also spins for refreshes
        // started by the filter or by a search.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { loadStates ->
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.apply {
                    isRefreshing =
                        loadStates.refresh is LoadState.Loading
                }
            }
        }

        // The initial, unfiltered load is stored in searchJob so that the first search cancels it.
        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.getItems().collectLatest {
                adapter.submitData(it)
            }
        }

        // distinctUntilChangedBy and the NotLoading filter make this fire once each time a refresh
        // completes, not on every append, and each time it returns the list to the top.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
                }
        }

        // Selection keys are prospect ID strings. String storage lets the tracker save its
        // selection in the instance state, and the predicate allows any row to be selected.
        tracker = SelectionTracker.Builder<String>(
            "mySelection",
            requireView().findViewById(R.id.listRV),
            ItemKeyProvider(
                adapter
            ),
            ItemDetailsLookup(
                requireView().findViewById(R.id.listRV),
                Enums.ModuleNames.Prospect.code
            ),
            StorageStrategy.createStringStorage()
        ).withSelectionPredicate(
            SelectionPredicates.createSelectAnything()
        ).build()

        // Hands the tracker to the adapter.
        adapter.tracker = tracker
    }

    private fun initSwipeToRefresh() {
        // A pull-to-refresh reloads the current query from its paging source.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.setOnRefreshListener {
            adapter.refresh()
        }

    }


    /**
     * A row tap opens the detail pager with that prospect's GUID.
     */
    override fun onListItemClickedListener(id: String) {
        val bundleProspect = bundleOf(
            "com.jalvovex.core.ui.KEY_GUID" to id
        )
        view?.findNavController()?.navigate(
            R.id.action_prospectListFragment_to_view_pager_fragment,
            bundleProspect
        )
    }

    /**
     * Non-null while the contextual delete bar is showing; the selection observer checks it so
     * that only one action mode is ever started.
     */
    private var mActionMode: ActionMode? = null
    lateinit var mDeleteMode: ActionMode.Callback
    private fun actionModeActions(viewModel: ProspectListViewModel) {
        tracker?.addObserver(
            object :
                SelectionTracker.SelectionObserver<String>() {
                override fun onSelectionChanged() {
                    super.onSelectionChanged()
                    // The first selected item starts the action mode, and further selections leave
                    // it as it is. Clearing the selection to zero finishes the mode.
                    val items = tracker?.selection!!.size()
                    if (mActionMode == null && items > 0) {
                        mActionMode =
                            (activity as AppCompatActivity).startSupportActionMode(mDeleteMode)
                    } else if (items == 0)
                        mActionMode?.finish()
                }
            })
        mDeleteMode = object : ActionMode.Callback {
            override fun onPrepareActionMode(
                actionMode: ActionMode,
                menu: Menu
            ): Boolean {
                // The reused save menu item is relabelled "Delete" before display.
                menu.findItem(R.id.activity_save_menu_item).setTitle("Delete")
                return false
            }

            override fun onDestroyActionMode(actionMode: ActionMode) {
                // Every ID in the current snapshot is deselected, so closing the bar in any way,
                // including with back, also clears the selection.
                tracker?.setItemsSelected(
                    adapter.snapshot().items.map { it.prospect.prospect_ID },
                    false
                )
                mActionMode = null
            }

            override fun onCreateActionMode(
                actionMode: ActionMode,
                menu: Menu
            ): Boolean {
                // Inflates the activity save menu; its single handled item is relabelled in
                // onPrepareActionMode.
                actionMode.menuInflater.inflate(R.menu.activity_activity_save_menu, menu)
                return true
            }

            override fun onActionItemClicked(
                actionMode: ActionMode,
                menuItem: MenuItem
            ): Boolean {
                if (menuItem.itemId == R.id.activity_save_menu_item) {
                    // Connectivity is checked before permission. When offline, an offline snackbar
                    // is shown and the bar stays open.
                    if (Utils.isInternetAvailablity(context)) {
                        // Without the prospect security module or its allow_Delete entry, delete is
                        // denied.
                        if (securityModel?.allow_Delete?.isAccessible == true) {
                            // The keys are copied now because actionMode.finish below runs before
                            // the user answers the dialog, and onDestroyActionMode clears the
                            // selection.
                            val keys = tracker?.selection?.toList()
                            MaterialAlertDialogBuilder(requireContext())
                                .setTitle(R.string.delete_confirmation)
                                .setMessage(
                                    String.format(
                                        requireContext().getString(R.string.dialog_msg_delete),
                                        "selected",
                                        " item(s)"
                                    )
                                )
                                .setPositiveButton(R.string.yes) { _, _ ->
                                    keys?.let { viewModel.deleteByIDs(it) }
                                }
                                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                                .show()
                        } else
                            UIutils.snackBarOfflineMessage(
                                context,
                                view,
                                Enums.SnackBarMessage.security
                            )
                        // Closes the bar both after the confirmation dialog opens and after a
                        // permission refusal.
                        actionMode.finish()

                    } else
                        UIutils.snackBarOfflineMessage(
                            context,
                            view,
                            Enums.SnackBarMessage.offline
                        )
                }
                // Returns true for every item, so clicks on this menu always count as handled
                // here.
                return true
            }

        }

    }

}
