/*
 * Shows a paged list of resource library entries in a RecyclerView, with pull-to-refresh, a
 * placeholder when the list is empty, and multi-select that opens a contextual delete action mode.
 * onViewCreated wires the toolbar and navigation, builds the view model from the repository, then
 * calls initAdapter, initSwipeToRefresh and actionModeActions in that order. initAdapter must run
 * first because it creates both the adapter and the SelectionTracker, and actionModeActions
 * attaches its observer to that tracker. The Paging adapter's load states drive the refresh
 * spinner, the empty placeholder and scrolling to the top. Search and filter results go back into
 * the same adapter through submitData and refresh.
 */
package com.jalvovex.core.crm.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadState
import androidx.paging.filter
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
import com.jalvovex.core.crm.adapters.ResourceLibraryAdapter
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.crm.viewmodel.ResourceLibraryViewModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Implements ListItemClickHandler so it can pass itself to ResourceLibraryAdapter as the handler
 * for row clicks.
 */
class ResourceLibraryFragment : Fragment(), ListItemClickHandler {

    /**
     * Request code used to start FilterActivity; onActivityResult matches it to know when to
     * reload the list.
     */
    private val REQUEST_APPLY_LEADS_FILTER = 4565
    lateinit var adapter: ResourceLibraryAdapter
    private var searchView: SearchView? = null
    /**
     * Stays null until initAdapter builds it; selection keys are String IDs, and
     * onDestroyActionMode clears them using resourceLibrary_ID.
     */
    private var tracker: SelectionTracker<String>? = null
    /**
     * Assigned in actionModeActions after the selection observer is registered; the observer reads
     * it only when the selection later changes, so it is set by then.
     */
    lateinit var mDeleteMode: ActionMode.Callback
    /**
     * Non-null while the contextual delete bar is shown; the observer uses null to decide whether
     * to start a new action mode.
     */
    private var mActionMode: ActionMode? = null
    private lateinit var labelStore: LabelStore
    private lateinit var viewModel: ResourceLibraryViewModel

    companion object {
        @JvmStatic
        fun newInstance() = ResourceLibraryFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this call the fragment's onCreateOptionsMenu and onPrepareOptionsMenu would
        // never be called.
        setHasOptionsMenu(true)

        return inflater.inflate(R.layout.fragment_leads_list, container, false)
    }

    @ExperimentalPagingApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

//        main navhost
        val controller = view.findNavController()
        // Top-level configuration for the main graph; its fallback returns false, so navigateUp
        // reports failure when there is no destination to go up to.
        val appBarConfiguration =
            AppBarConfiguration.Builder(controller.graph).setFallbackOnNavigateUpListener { false }
                .build()

        // The shared list layout contains a floating action button that this screen does not use,
        // so it is hidden.
        requireView().findViewById<FloatingActionButton>(R.id.fab).visibility = View.GONE

        labelStore = LabelStore(requireContext())

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        // Links the toolbar title and up icon to the current destination of the nav controller.
        toolbar.setupWithNavController(controller, appBarConfiguration)

//        fragment nav
        val leadsListFragmentAppBarConfiguration =
            AppBarConfiguration.Builder().setFallbackOnNavigateUpListener {
                view.findNavController().navigateUp()
            }.build()
        val leadsListNavController = findNavController()
        val toolbarLeadsListFragment = requireView().findViewById(R.id.toolbar) as Toolbar
        // Binds the same toolbar to the fragment's own nav controller, reusing appBarConfiguration
        // rather than the configuration built just above.
        NavigationUI.setupWithNavController(
            toolbarLeadsListFragment,
            leadsListNavController,
            appBarConfiguration
        )
        (activity as AppCompatActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))
        // Set after setSupportActionBar so this listener replaces any earlier navigation click
        // handler; it navigates up using the controller found from the toolbar view.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            it.findNavController().navigateUp()
        }

// set back button behavior
        val onBackPressedCallback = object : OnBackPressedCallback(
            true // default to enabled
        ) {
            // Back closes the whole hosting activity instead of popping the navigation back stack.
            override fun handleOnBackPressed() {
                // handle back button's click listener
                requireActivity().finish()

            }
        }
        // Tying the callback to viewLifecycleOwner removes it automatically when this fragment's
        // view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            /* lifecycleOwner = */ viewLifecycleOwner,
            /* onBackPressedCallback = */ onBackPressedCallback
        )

        // The factory receives the ResourceLibrary repository from ServiceLocator;
        // ViewModelProvider keeps the same view model instance across configuration changes of
        // this fragment.
        viewModel =
            ViewModelProvider(
                this,
                CRMViewModelFactory(
                    ServiceLocator.instance(requireContext())
                        .getRepository(Enums.ModuleNames.ResourceLibrary, null, null)
                )
            ).get(
                ResourceLibraryViewModel::class.java
            )
        // Hides the empty placeholder at first; the load state listener below shows it again if
        // needed.
        getView()?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE

        // The order matters: initAdapter uses viewModel.repo, and actionModeActions needs the
        // tracker that initAdapter creates.
        initAdapter()
        initSwipeToRefresh()
        actionModeActions()

        // Shows the placeholder only when all three hold: the refresh finished, no more pages
        // remain, and the adapter holds no rows. For example, a source that returns zero rows on
        // its last page hides listRV and shows the icon and message; any loaded row shows the list
        // again.
        adapter.addLoadStateListener { loadState ->
            if (loadState.source.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && adapter.itemCount < 1) {
                getView()?.findViewById<RecyclerView>(R.id.listRV)?.visibility = View.GONE
                getView()?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.VISIBLE

                getView()?.findViewById<TextView>(R.id.textViewEmptyDashboardWidget)?.text =
                    "Your Resources will live here."
                getView()?.findViewById<ImageView>(R.id.imageViewEmptyDashboardWidget)
                    ?.setImageDrawable(resources.getDrawable(R.drawable.ic_resource_library_main_icon))

            } else {
                getView()?.findViewById<RecyclerView>(R.id.listRV)?.visibility = View.VISIBLE
                getView()?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE
            }

        }
    }

    @ExperimentalPagingApi
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflates the shared leads menu; onPrepareOptionsMenu later hides the filter and search
        // entries in it.
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.leads_menu, menu)

        val searchItem = menu.findItem(R.id.list_search)
        searchView = searchItem.actionView as SearchView
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            // Scrolls to the top and hides the keyboard on every submit, but a blank query does
            // not trigger a new load.
            override fun onQueryTextSubmit(queryString: String): Boolean {
                getView()?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
                searchView?.clearFocus()
                if (queryString.isNotBlank()) {
                    submitData(queryString)
                }
                return true
            }

            // Reloads on every keystroke with the current text; unlike submit, an empty string is
            // still passed on.
            override fun onQueryTextChange(newText: String?): Boolean {
                submitData(newText.toString())

                return true
            }


        })
        // A null query reloads the unfiltered list. Returning false lets SearchView run its
        // default close behaviour, which clears the text and collapses the view.
        searchView?.setOnCloseListener {
            submitData()
            return@setOnCloseListener false
        }
    }

    /**
     * Runs after onCreateOptionsMenu each time the menu is prepared, so both items stay hidden
     * even though they are inflated.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.menu_item_list_filter).isVisible = false
        menu.findItem(R.id.list_search).isVisible = false
    }

    /**
     * Starts a new collection of the view model's paged stream for the query and pushes each
     * PagingData into the adapter. Unlike the first load in initAdapter, these results are not
     * limited to top-level items.
     */
    @ExperimentalPagingApi
    private fun submitData(queryString: String? = null) {
        lifecycleScope.launch {
            viewModel.getItems(queryString).collectLatest {
                adapter.submitData(it)
            }
        }
    }

    /**
     * Returning false for any other item lets the activity or other handlers process it.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemID = item.itemId
        when (itemID) {
            R.id.menu_item_list_filter -> {
                val intent = Intent(activity, FilterActivity::class.java).apply {
                    putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.ResourceLibrary)
                }
                startActivityForResult(intent, REQUEST_APPLY_LEADS_FILTER)

                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Reloads the list whenever FilterActivity returns, whatever the result code, so that any
     * saved filter takes effect.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_APPLY_LEADS_FILTER) {
            adapter.refresh()
        }

    }

    /**
     * Builds the adapter, attaches header and footer load-state rows, starts the flows that feed
     * and observe the adapter, and sets up the selection tracker last because it needs the adapter
     * and the RecyclerView.
     */
    @ExperimentalPagingApi
    private fun initAdapter() {
        /*
        withLoadStateHeaderAndFooter wraps our adapter with header and footer adapters that show the load state.
         */
        adapter = ResourceLibraryAdapter(
            this,
            viewModel.repo
        )
        // The header adapter is given true and the footer false, so the same LoadStateAdapter
        // class can tell which end of the list it is drawing.
        getView()?.findViewById<RecyclerView>(R.id.listRV)?.let { recyclerView ->

            recyclerView.adapter = adapter.withLoadStateHeaderAndFooter(
                header = LoadStateAdapter(
                    adapter,
                    Enums.ModuleNames.ResourceLibrary,
                    true
                ),
                footer = LoadStateAdapter(
                    adapter,
                    Enums.ModuleNames.ResourceLibrary,
                    false
                )
            )


        }

        // Keeps the swipe spinner in step with paging: it shows only while the refresh state is
        // Loading, including refreshes started by filter results or adapter.refresh.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { loadStates ->
                getView()?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing =
                    loadStates.refresh is LoadState.Loading
            }

        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.getItems().collectLatest {
                // Paging's filter keeps only entries whose parent_ID is null or blank and whose
                // level is 0, so child entries never appear in this list.
                val filteredList = it.filter { it.parent_ID.isNullOrBlank() && it.level == 0 }
                adapter.submitData(filteredList)
            }
        }
        // Scroll to top when the list is refreshed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Without distinctUntilChangedBy, every append or prepend update that leaves the
            // refresh state NotLoading would jump the list back to the top.
            adapter.loadStateFlow
                // Only emit when REFRESH LoadState changes.
                .distinctUntilChangedBy { it.refresh }
                // Only react to cases where REFRESH completes i.e., NotLoading.
                .filter { it.refresh is LoadState.NotLoading }
                .collect { getView()?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0) }
        }

        val listRV = requireView().findViewById<RecyclerView>(R.id.listRV);
        val keyProvider = ItemKeyProvider(adapter)
        val itemDetails = ItemDetailsLookup(
            requireView().findViewById(R.id.listRV),
            Enums.ModuleNames.ResourceLibrary.code
        )
        // String storage lets the tracker save and restore the selected IDs with the fragment's
        // instance state, under the id "mySelection".
        val myStorage = StorageStrategy.createStringStorage()
        // Any row may be selected, and any number of rows at once; keys come from the adapter
        // through ItemKeyProvider and row positions through ItemDetailsLookup.
        tracker = SelectionTracker.Builder<String>(
            "mySelection", listRV, keyProvider, itemDetails, myStorage
        ).withSelectionPredicate(
            SelectionPredicates.createSelectAnything()
        ).build()

        // Set the tracker in the adapter
        adapter.tracker = tracker

    }

    /**
     * Pull-to-refresh only asks the adapter to reload; the spinner is hidden by the loadStateFlow
     * collector once the refresh leaves Loading.
     */
    private fun initSwipeToRefresh() {
        getView()?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.setOnRefreshListener {
            adapter.refresh()
        }
    }

    private fun actionModeActions() {
        // Opens the action mode on the first selected row and closes it when the selection becomes
        // empty; middle counts, such as going from 2 to 1, do not change it.
        tracker?.addObserver(object : SelectionTracker.SelectionObserver<String>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()

                // The tracker is non-null here because this observer is attached to it.
                val selectedCount = tracker?.selection!!.size()
                if (mActionMode == null && selectedCount > 0) {
                    mActionMode =
                        (activity as AppCompatActivity).startSupportActionMode(mDeleteMode)

                } else if (selectedCount == 0) {
                    mActionMode?.finish()
                }

            }
        })
        mDeleteMode = object : ActionMode.Callback {
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                // Reuses the save menu's item and relabels it as Delete for this contextual bar.
                menu.findItem(R.id.activity_save_menu_item).run {
                    title = "Delete"
                }
                return false
            }

            // Deselects every ID in the current page snapshot so that closing the bar also clears
            // the row highlights, then resets mActionMode so the next selection can open a new
            // bar.
            override fun onDestroyActionMode(mode: ActionMode) {
                tracker?.apply {
                    val list = adapter.snapshot().items
                    setItemsSelected(list.map { it.resourceLibrary_ID }, false)
                }
                mActionMode = null
            }

            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                val inflater = mode.menuInflater
                // Inflates the save menu into the action bar; its single item is renamed in
                // onPrepareActionMode.
                inflater.inflate(R.menu.activity_activity_save_menu, menu)
                return true
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {

                when (item.itemId) {
                    R.id.activity_save_menu_item -> {
                        // The confirmation dialog is shown only when a network connection is
                        // available; otherwise an offline snackbar is shown and the action mode
                        // stays open.
                        if (Utils.isInternetAvailablity(context)) {
                            val items = tracker?.selection?.toList()
                            MaterialAlertDialogBuilder(context!!)
                                .setTitle(R.string.delete_confirmation)
                                .setMessage(
                                    String.format(
                                        context!!.getString(R.string.dialog_msg_delete),
                                        "selected",
                                        " item(s)"
                                    )
                                )
                                .setPositiveButton(R.string.yes) { dialog, _ ->

                                }
                                .setNegativeButton(R.string.cancel) { dialog, _ ->
                                    dialog.dismiss()
                                }
                                .show()

                            // Finishing the mode right after showing the dialog calls
                            // onDestroyActionMode, which clears the selection while the dialog is
                            // still open.
                            mode.finish()
                        } else {
                            UIutils.snackBarOfflineMessage(
                                context,
                                view,
                                Enums.SnackBarMessage.offline
                            )
                        }

                    }
                }
                // Returns true for every item, so the click is never passed on to other handlers.
                return true
            }
        }
    }

    override fun onListItemClickedListener(id: String) {
    }

}
