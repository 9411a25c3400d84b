/*
 * Shows a paged, searchable list of attachments that belong to a parent record, and lets the user
 * select several of them and delete them together. onViewCreated builds a repository and view
 * model from the fragment arguments. initAdapter then connects the paging adapter, its load-state
 * header and footer, the refresh spinner and the selection tracker. actionModeActions must run
 * after initAdapter, because it adds an observer to the tracker that initAdapter creates. Search
 * text goes through submitData, which cancels the collection job held in searchJob before starting
 * a new one, so only one PagingData stream feeds the adapter. Deletion results come back through
 * deleteFinish and appear as an error dialog or a success toast.
 */
package com.jalvovex.core.crm.ui

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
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
import com.jalvovex.core.crm.adapters.list.DocumentsAdapter
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.crm.viewmodel.DocumentsViewModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

/**
 * Also acts as the adapter's row click handler, since it is passed to DocumentsAdapter.
 */
class DocumentsFragment : Fragment(), ListItemClickHandler {

    /**
     * Non-null while the contextual delete bar is showing; the selection observer uses it so that
     * a second action mode is not started.
     */
    private var mActionMode: ActionMode? = null

    /**
     * Keys are the String ids given by ItemKeyProvider; it stays null until initAdapter builds it.
     */
    private var tracker: SelectionTracker<String>? = null

    /**
     * Assigned in actionModeActions after the observer is added; the observer only reads it when
     * the selection changes, which happens later.
     */
    lateinit var mDeleteMode: ActionMode.Callback

    lateinit var adapter: DocumentsAdapter

    private lateinit var viewModel: DocumentsViewModel

    /**
     * The coroutine currently collecting list data; replacing it cancels the stream for the
     * previous query.
     */
    private var searchJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Needed so that onCreateOptionsMenu and onPrepareOptionsMenu are called for this
        // fragment.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_leads_list, container, false)
    }

    @ExperimentalPagingApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        super.onViewCreated(view, savedInstanceState)

        (this.view?.findViewById<AppBarLayout>(R.id.appBarLayout3) as AppBarLayout).visibility = View.GONE

        // Both arguments are written by newInstance; a missing entry type falls back to -1.
        val parentId = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")
        val entryTypeId = arguments?.getInt("com.jalvovex.core.ui.key_entrytype") ?: -1

        // The repository serves the Attachments module, scoped to the parent id and to the parent
        // module type decoded from the entry type code.
        val repository = ServiceLocator.instance(requireContext()).getRepository(
            Enums.ModuleNames.Attachments, parentId, Enums.ModuleNames.fromCode(entryTypeId)
        )
        val viewModelFactory = CRMViewModelFactory(repository)
        // Scoped to this fragment, so the same view model and repository are reused when the view
        // is recreated.
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(DocumentsViewModel::class.java)

        this.view?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE
        // The adapter and tracker must exist before the swipe listener and the selection observer
        // refer to them.
        initAdapter()
        initSwipeToRefresh()

        actionModeActions()

        viewModel.deleteFinish.observe(viewLifecycleOwner, { responses ->

            if (responses != null) {
                // Builds a map from each failed entity id to its error message; if an id appears
                // twice, the later message wins.
                val errList = responses.map {
                    Pair(
                        it.entity.entity_ID,
                        it.error.message
                    )
                }.toMap()
                if(errList.isNotEmpty()) {

                    var errMsg = ""
                    for (key in errList.keys) {
                        // The file name is looked up among the items already loaded; an id that is
                        // not in the snapshot gets an empty name.
                        errMsg += ActivitiesListFragment.formatAsHtml(
                            adapter.snapshot().items.firstOrNull { it.linkedFile_ID == key }?.fileName ?: "",
                            errList[key]!!
                        )
                    }
                    // Cleared before the dialog is shown, because LiveData replays its last value
                    // to new observers, and the result would otherwise reappear when the view is
                    // recreated.
                    viewModel.deleteFinish.value = null
                    showSavedDialog(errMsg)
                }else{
                    viewModel.deleteFinish.value = null
                    Toast.makeText(context, R.string.delete_success_message, Toast.LENGTH_SHORT).show()
                }
            }
        })

    }

    private fun showSavedDialog(errMsg: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss) { _, _ ->
            }.setMessage(Html.fromHtml(errMsg)).show()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val item = menu.findItem(R.id.menu_item_list_filter)
        // Hides the filter entry, which this list does not use.
        if (item != null) item.isVisible = false
    }

    @ExperimentalPagingApi
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.leads_menu, menu)
        val searchItem = menu.findItem(R.id.list_search)
        val searchView = searchItem.actionView as SearchView

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returns to the top so the new results start in view.
                view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
                searchView.clearFocus()
                // Blank submits are ignored here, but onQueryTextChange still restarts the query
                // on every edit, including when the text is cleared.
                if (query.isNotBlank()) submitData(query)

                return true
            }

            override fun onQueryTextChange(query: String?): Boolean {
                submitData(query.toString())
                return true
            }
        })

        // Closing the search restarts the list with no query; returning false keeps the default
        // collapse behaviour.
        searchView.setOnCloseListener {
            submitData()
            false
        }
    }

    @ExperimentalPagingApi
    private fun submitData(query: String? = null) {
        // Cancelling first stops an older query's collectLatest from pushing stale pages into the
        // adapter.
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            // Each call cancels the previous collector and starts a new one; adapter.submitData
            // replaces the earlier PagingData.
            viewModel.getItems(query).collectLatest {
                adapter.submitData(it)
            }
        }
    }

    @ExperimentalPagingApi
    private fun initAdapter() {
        adapter = DocumentsAdapter(this)
        val rForOffl = view?.findViewById<RecyclerView>(R.id.listRV)
        // The third LoadStateAdapter argument is true for the header instance and false for the
        // footer.
        rForOffl?.adapter = adapter.withLoadStateHeaderAndFooter(
            header = LoadStateAdapter(
                adapter,
                Enums.ModuleNames.Attachments,
                true
            ),
            footer = LoadStateAdapter(adapter, Enums.ModuleNames.Attachments, false)
        )
        // Keeps the swipe spinner in step with the adapter's refresh load state.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { loadStates ->
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing =
                    loadStates.refresh is LoadState.Loading
            }
        }
        searchJob?.cancel()
        // The first, unfiltered load is stored in searchJob, so the first search cancels it.
        searchJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.getItems().collectLatest {
                adapter.submitData(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Only changes to the refresh state pass through, and only a finished refresh scrolls
            // to the top; append and prepend loads do not move the list.
            adapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect { view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0) }
        }
        // Selection keys are stored as strings under the id "mySelection", and any item may be
        // selected.
        tracker = SelectionTracker.Builder(
            "mySelection",
            requireView().findViewById(R.id.listRV),
            ItemKeyProvider(adapter),
            ItemDetailsLookup(
                requireView().findViewById(R.id.listRV),
                Enums.ModuleNames.Attachments.code
            ),
            StorageStrategy.createStringStorage()
        ).withSelectionPredicate(
            SelectionPredicates.createSelectAnything()
        ).build()

        // The adapter needs the tracker so it can draw each row's selected state.
        adapter.tracker = tracker
    }

    private fun initSwipeToRefresh() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.setOnRefreshListener {
            // Reloads the data from the paging source; the spinner is driven by the load-state
            // collector above.
            adapter.refresh()
        }
    }

    override fun onListItemClickedListener(id: String) {
        bundleOf("com.jalvovex.core.ui.KEY_GUID" to id)
    }

    private fun actionModeActions() {
        tracker?.addObserver(
            object : SelectionTracker.SelectionObserver<String>() {
                override fun onSelectionChanged() {
                    super.onSelectionChanged()

                    // The tracker is built in initAdapter before this observer is added, so it is
                    // non-null here.
                    val items = tracker?.selection!!.size()
                    // A new action mode starts only when none is active; an empty selection
                    // finishes the current one, which leads to onDestroyActionMode.
                    if (mActionMode == null && items > 0) {
                        mActionMode =
                            (activity as AppCompatActivity).startSupportActionMode(mDeleteMode)
                    } else if (items == 0) {
                        mActionMode?.finish()
                    }
                }
            })

        mDeleteMode = object : ActionMode.Callback {

            // Called when the action mode is created; startActionMode() was called
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                // Inflate a menu resource providing context menu items
                val inflater: MenuInflater = mode.menuInflater
                // Reuses the save menu resource; its single item is retitled in
                // onPrepareActionMode.
                inflater.inflate(R.menu.activity_activity_save_menu, menu)
                return true
            }

            // Called each time the action mode is shown. Always called after onCreateActionMode, but
            // may be called multiple times if the mode is invalidated.
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                menu.findItem(R.id.activity_save_menu_item).title = "Delete"
                return false
            }

            // Called when the user selects a contextual menu item
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {

                when (item.itemId) {
                    R.id.activity_save_menu_item -> {
                        // Deletion needs connectivity; when offline, a snackbar is shown instead
                        // and the action mode stays open.
                        if (Utils.isInternetAvailablity(context)) {

                            // The ids are captured now because mode.finish() below clears the
                            // selection before the user answers the dialog.
                            val selectedItemIds = tracker?.selection?.toList()
                            MaterialAlertDialogBuilder(context!!).setTitle(
                                R.string.delete_confirmation
                            ).setMessage(
                                String.format(
                                    context!!.getString(R.string.dialog_msg_delete),
                                    "selected",
                                    " item(s)"
                                )
                            ).setPositiveButton(R.string.yes) { _, _ ->
                                if (selectedItemIds != null)
                                    // The parent record id is read from the first item in the
                                    // current snapshot.
                                    viewModel.deleteByIDs(selectedItemIds, adapter.snapshot()?.first()?.linkedRecord_ID)
                            }.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }?.show()

                            // The action bar closes at once, whether or not the user later
                            // confirms the deletion.
                            mode.finish() // Action picked, so close the CAB
                        } else {
                            UIutils.snackBarOfflineMessage(
                                context,
                                view,
                                Enums.SnackBarMessage.offline
                            )
                        }
                    }
                }
                // Returning true marks the click as handled.
                return true
            }

            // Called when the user exits the action mode
            override fun onDestroyActionMode(mode: ActionMode) {
                // Deselects every loaded item id, so the rows no longer show as selected once the
                // bar closes.
                tracker?.apply {
                    adapter.snapshot().items.map { it.linkedFile_ID }.let {
                        setItemsSelected(it, false)
                    }
                }
                // Reset so that the next selection starts a fresh action mode.
                mActionMode = null
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(parent_id: String, entryType: Int) = DocumentsFragment().apply {
            arguments = bundleOf(
                Pair("com.jalvovex.core.ui.KEY_GUID", parent_id),
                Pair("com.jalvovex.core.ui.key_entrytype", entryType)
            )
        }
    }
}
