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
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.ExperimentalPagingApi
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
import com.jalvovex.core.crm.adapters.list.ToDosAdapter
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.crm.viewmodel.ToDoViewModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.Utils
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TODOsFragment : Fragment(), ListItemClickHandler {

    /**
     * Assigned in initAdapter. The search, refresh, delete-result and action-mode code all read it
     * afterwards.
     */
    internal lateinit var adapter: ToDosAdapter
    private lateinit var viewModel: ToDoViewModel
    /**
     * Non-null only while the contextual bar is shown. The selection observer checks it so it
     * never starts a second action mode.
     */
    private var mActionMode: ActionMode? = null
    /**
     * Assigned at the end of actionModeActions. The selection observer only reads it once a
     * selection exists, which is after setup has finished.
     */
    lateinit var mDeleteMode: ActionMode.Callback
    /**
     * Stays null until initAdapter builds it, so every use goes through a null-safe call.
     */
    private var tracker: SelectionTracker<String>? = null
    /**
     * Holds the coroutine that feeds PagingData into the adapter. It is cancelled before each
     * relaunch so that two queries never submit pages at the same time.
     */
    private var itemsJob: Job? = null

    companion object {
        @JvmStatic
        fun newInstance(parent_id: String, entryType: Int) =
            TODOsFragment().apply {
                arguments = bundleOf(
                    "com.jalvovex.core.ui.KEY_GUID" to parent_id,
                    "com.jalvovex.core.ui.key_entrytype" to entryType
                )
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without this call the fragment would not take part in the options menu, so the search
        // box would never be created.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_leads_list, container, false)
    }

    @ExperimentalPagingApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared list layout has its own app bar, which is hidden here.
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout3).visibility = View.GONE

        val guid = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")
        // Falls back to -1 only when there are no arguments at all. A bundle that lacks the key
        // yields 0 from getInt.
        val entryType = arguments?.getInt("com.jalvovex.core.ui.key_entrytype") ?: -1
        val repositoryLoader = ServiceLocator.instance(requireContext()).getRepository(ModuleNames.ToDo, guid, ModuleNames.fromCode(entryType))
        val viewModelFactory = CRMViewModelFactory(repositoryLoader)
        viewModel = ViewModelProvider(this, viewModelFactory)[ToDoViewModel::class.java]

        requireView().findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE
        // Order matters here. initAdapter creates the tracker, and actionModeActions then
        // registers its observer on it; called the other way round, the tracker would still be
        // null and no observer would be added.
        initAdapter()
        initSwipeToRefresh()
        actionModeActions()
        viewModel.deleteFinish.observe(viewLifecycleOwner) {
            if(it != null) {
                // Pairs each failed entity ID with its error message. With toMap, a repeated ID
                // keeps its last message.
                val map = it.map { item -> item.entity.entity_ID to item.error.message }.toMap()
                if (map.isNotEmpty()) {
                    var message = ""
                    map.keys.forEach { key ->
                        val subject = adapter.snapshot().items.find { model -> model.toDoTask_ID == key }?.subject ?: ""
                        message += ActivitiesListFragment.formatAsHtml(subject, map[key]!!)
                    }
                    // Cleared before the dialog is shown, so the observer's null check skips the
                    // same result if it is delivered again.
                    viewModel.deleteFinish.value = null
                    showSavedDialog(message)
                } else {
                    viewModel.deleteFinish.value = null
                    Toast.makeText(context, R.string.delete_success_message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun showSavedDialog(message: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss) { _, _ -> }
            .setMessage(Html.fromHtml(message))
            .show()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(R.id.menu_item_list_filter)?.isVisible = false
    }

    @ExperimentalPagingApi
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.leads_menu, menu)
        // The list_search action view has to be the appcompat SearchView, or this cast throws.
        val searchView = (menu.findItem(R.id.list_search).actionView as androidx.appcompat.widget.SearchView).apply {
            setOnQueryTextListener(object :
                androidx.appcompat.widget.SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
                    clearFocus()
                    // A blank submit does not query again; onQueryTextChange has already loaded
                    // results for every edit.
                    if(query.isNotBlank()) {
                        submitData(query)
                    }
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    submitData(newText.toString())
                    return true
                }
            })
        }

        // Closing the search reloads with a null query. Returning false lets SearchView go on with
        // its own close handling.
        searchView.setOnCloseListener {
            submitData()
            false
        }
    }

    @ExperimentalPagingApi
    private fun submitData(query: String? = null) {
        itemsJob?.cancel()
        itemsJob = lifecycleScope.launch {
            // collectLatest drops a submit that is still running when newer PagingData arrives.
            viewModel.getItems(query).collectLatest {
                adapter.submitData(it)
            }
        }
    }

    @ExperimentalPagingApi
    private fun initAdapter() {
        adapter = ToDosAdapter(this)
        // The RecyclerView gets the combined adapter, with load-state rows above and below the
        // items.
        requireView().findViewById<RecyclerView>(R.id.listRV)?.adapter = adapter.withLoadStateHeaderAndFooter(
            header = LoadStateAdapter(adapter, ModuleNames.ToDo, true),
            footer = LoadStateAdapter(adapter, ModuleNames.ToDo, false)
        )

        // The swipe spinner shows only while a full refresh is loading, not while more pages are
        // appended.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { loadState ->
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = loadState.refresh is androidx.paging.LoadState.Loading
            }
        }

        // initial item load
        itemsJob?.cancel()
        itemsJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.getItems().collectLatest {
                adapter.submitData(it)
            }
        }

        // Scrolls to the top once per completed refresh. distinctUntilChangedBy drops emissions
        // where only append or prepend changed, and the filter keeps only the finished state. For
        // example, Loading followed by NotLoading scrolls once.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow
                .distinctUntilChangedBy {
                    it.refresh
                }
                .filter {
                    it.refresh is androidx.paging.LoadState.NotLoading
                }
                .collect {
                    view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
                }
        }

        //initialize tracker
        tracker = SelectionTracker.Builder<String>(
            "mySelection",
            requireView().findViewById(R.id.listRV),
            ItemKeyProvider(adapter),
            ItemDetailsLookup(requireView().findViewById(R.id.listRV), ModuleNames.ToDo.code),
            StorageStrategy.createStringStorage()
        ).withSelectionPredicate(
                SelectionPredicates.createSelectAnything()
            ).build()

        //set adapter tracker
        adapter.tracker = tracker
    }

    private fun initSwipeToRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.setOnRefreshListener {
            // Reloads from the start with the PagingSource of the query currently being collected.
            adapter.refresh()
        }
    }

    override fun onListItemClickedListener(id: String) {
        bundleOf("com.jalvovex.core.ui.KEY_GUID" to id)
    }

    private fun actionModeActions() {

        // Ties the contextual bar to the selection. The first selected item opens it, and an
        // emptied selection closes it.
        tracker?.addObserver(object : SelectionTracker.SelectionObserver<String>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()
                val items = tracker!!.selection.size()
                when {
                    mActionMode == null && items > 0 -> {
                        mActionMode = (activity as AppCompatActivity).startSupportActionMode(mDeleteMode)
                    }
                    items <= 0 -> {
                        // finish leads to onDestroyActionMode, which clears mActionMode so the
                        // next selection can open a new bar.
                        mActionMode?.finish()
                    }
                }
            }
        })

        mDeleteMode = object : ActionMode.Callback {
            override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                // Reuses the save menu item from the inflated menu and shows it as the delete
                // action.
                menu.findItem(R.id.activity_save_menu_item).title = "Delete"
                return false
            }

            override fun onDestroyActionMode(actionMode: ActionMode) {
                tracker?.let {
                    // Deselects every item in the loaded snapshot, so the next selection starts
                    // empty.
                    it.setItemsSelected(adapter.snapshot().items.map { item -> item.toDoTask_ID }, false)
                }
                mActionMode = null
            }

            override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                val inflater: MenuInflater = actionMode.menuInflater
                inflater.inflate(R.menu.activity_activity_save_menu, menu)
                return true
            }

            override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean {
                when {
                    menuItem.itemId == R.id.activity_save_menu_item -> {
                        if (Utils.isInternetAvailablity(context)) {
                            // The IDs are copied here because actionMode.finish below clears the
                            // selection while the confirmation dialog is still open.
                            val itemToDelete = tracker?.selection?.toList()
                            MaterialAlertDialogBuilder(requireContext())
                                .setTitle(R.string.delete_confirmation)
                                .setMessage(String.format(requireContext().getString(R.string.dialog_msg_delete), "selected", " item(s)"))
                                .setPositiveButton(R.string.yes) { _, _ -> itemToDelete?.let { viewModel.deleteByIDs(itemToDelete) } }
                                .setNegativeButton(R.string.cancel) { dialog, _ ->
                                    dialog.dismiss()
                                }
                                .show()
                            // Closes the action mode straight away, before the user answers. The
                            // captured list keeps the chosen IDs for the Yes button.
                            actionMode.finish()
                        } else {
                            // When offline, the action mode and the selection stay as they are, so
                            // the user can retry.
                            UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offline)
                        }
                    }
                }
                // Reports every action item as handled, including ones other than delete.
                return true
            }
        }
    }

}
