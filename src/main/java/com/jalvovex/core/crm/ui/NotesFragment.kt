/*
 * Shows a paged, searchable list of notes that belong to a parent record, identified by a GUID and
 * an entry type passed in the arguments, and lets the user select several notes and delete them
 * together. onViewCreated builds the repository and view model, then calls initAdapter,
 * initSwipeToRefresh and actionModeActions in that order, because actionModeActions needs the
 * tracker that initAdapter creates. Paging data flows from viewModel.getItems(query) into the
 * adapter through searchJob, which is cancelled and replaced whenever the search text changes. A
 * non-empty selection opens a contextual action mode whose delete item asks for confirmation and
 * calls deleteByIDs, and the results come back through deleteFinish as a toast or an HTML dialog
 * of failures.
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
import com.jalvovex.core.crm.adapters.list.NotesAdapter
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.crm.viewmodel.NotesViewModel
import com.jalvovex.core.global.Enums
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

class NotesFragment : Fragment(),ListItemClickHandler {
    private lateinit var viewModel:  NotesViewModel
    lateinit var adapter: NotesAdapter
    /**
     * Assigned in actionModeActions after the selection observer is registered, which is fine
     * because the observer reads it only when the selection later changes.
     */
    lateinit var mDeleteMode: ActionMode.Callback
    /**
     * Non-null while the contextual bar is showing; onDestroyActionMode clears it so the next
     * non-empty selection starts a new one.
     */
    private var mActionMode: ActionMode? = null
    /**
     * Stays null until initAdapter builds it; selection keys are note IDs stored as strings.
     */
    private var tracker: SelectionTracker<String>? = null
    /**
     * Holds the coroutine currently feeding PagingData to the adapter, so it can be cancelled
     * before a new query replaces it and two collectors never submit to the same adapter.
     */
    private var searchJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without this, onCreateOptionsMenu is not called and the search menu never appears.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_leads_list, container, false)
    }
    @ExperimentalPagingApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<AppBarLayout>(R.id.appBarLayout3).visibility=View.GONE
        // Keys match the ones written by newInstance; when there are no arguments the type falls
        // back to -1.
        val guid=arguments?.getString("com.jalvovex.core.ui.KEY_GUID")
        val type=arguments?.getInt("com.jalvovex.core.ui.key_entrytype") ?: -1

        // The repository is scoped to the Notes module, the parent GUID and the parent module
        // resolved from the type code.
        val repo =
            ServiceLocator.instance(requireContext())
                .getRepository(
                    Enums.ModuleNames.Notes,
                    guid,
                    Enums.ModuleNames.fromCode(type)
                )

        val viewModelFactory = CRMViewModelFactory( repo)
        viewModel = ViewModelProvider( this, viewModelFactory )
            .get( NotesViewModel::class.java )
        view.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility=View.GONE
        initAdapter()
        initSwipeToRefresh()
        actionModeActions()
        // A null value means nothing is pending, an empty list means every delete succeeded, and a
        // non-empty list carries one failure per note.
        viewModel.deleteFinish.observe(
            viewLifecycleOwner
        ) {
            if (it != null) {
                var sb = ""
                // Maps each failed note ID to its error message; if an ID appears twice, only the
                // later message is kept.
                val errorItems = it.map { it.entity.entity_ID to it.error.message }.toMap()
                if (errorItems.isNotEmpty()) {
                    errorItems.keys.forEach { key ->
                        val snapshot = adapter.snapshot().items
                        // Looks up the note text in the pages already loaded; a note that is not
                        // loaded contributes an empty string. Two failures produce two formatted
                        // blocks joined into one string.
                        var relatedDetail: String =
                            snapshot.find { it.note_ID == key }?.notes1 ?: ""
                        sb += ActivitiesListFragment.formatAsHtml(
                            relatedDetail,
                            errorItems[key]!!
                        )
                    }
                    // Reset before showing the result, because LiveData re-delivers its last value
                    // to a new observer, for example after the view is recreated, which would show
                    // the dialog again.
                    viewModel.deleteFinish.value = null
                    showSavedDialog(sb)
                } else {
                    viewModel.deleteFinish.value = null
                    Toast.makeText(
                        context,
                        R.string.delete_success_message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

    }

    /**
     * Renders the joined HTML failure blocks; the dismiss button only closes the dialog.
     */
    private fun showSavedDialog(sb: String) {
        MaterialAlertDialogBuilder( requireContext() )
            .setCancelable( true )
            .setTitle( getString( R.string.batch_delete_alert_title ) )
            .setNegativeButton(getString(R.string.dismiss)) { dialogInterface, i -> }
            .setMessage( Html.fromHtml(sb) )
            .show()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // The menu resource is shared with another list, so the filter entry is hidden here.
        val fItem = menu.findItem(R.id.menu_item_list_filter)
        fItem?.let {
            it.isVisible = false
        }
    }

    @ExperimentalPagingApi
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate( R.menu.leads_menu, menu )

        val searchItem = menu.findItem(R.id.list_search)
        val searchView = searchItem.actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Jumps to the top and clears focus; blank queries are skipped here because
            // onQueryTextChange has already submitted them.
            override fun onQueryTextSubmit(query: String): Boolean {
                view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
                searchView.clearFocus()
                if (query.isNotBlank()) {
                    submitData(query)
                }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each keystroke restarts the query, so the list follows the text as it is typed.
                submitData(newText.toString())
                return true
            }

        })

        // Closing the search reloads the list without a query; returning false keeps the
        // SearchView's default close behaviour.
        searchView.setOnCloseListener {
            submitData()
            false
        }
    }

    @ExperimentalPagingApi
    private  fun submitData(query: String? = null) {
        searchJob?.cancel()
        searchJob = lifecycleScope.launch{
            viewModel.getItems(query).collectLatest {
                adapter.submitData(it)
            }
        }
    }

    @ExperimentalPagingApi
    private fun initAdapter() {
        adapter = NotesAdapter(this)
        // The header and footer show load state for prepends and appends; the boolean marks which
        // one is the header.
        view?.findViewById<RecyclerView>(R.id.listRV)?.adapter=adapter.withLoadStateHeaderAndFooter(
            header = LoadStateAdapter(adapter, Enums.ModuleNames.Notes, true),
            footer = LoadStateAdapter(adapter, Enums.ModuleNames.Notes, false)
        )
        // Keeps the pull-to-refresh spinner in step with the refresh state, including refreshes
        // the paging library starts itself.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest {
                view?.findViewById<SwipeRefreshLayout>( R.id.swipe_refresh )?.isRefreshing =
                    it.refresh is LoadState.Loading
            }
        }

        searchJob?.cancel()
        // The first, unfiltered load; later searches replace this job through submitData.
        searchJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.getItems().collectLatest {
                adapter.submitData(it)
            }
        }

        // Scroll back to the top once a refresh has finished loading
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // distinctUntilChangedBy on refresh means the scroll happens once each time refresh
            // becomes NotLoading, not on every append or prepend update.
            adapter.loadStateFlow.distinctUntilChangedBy { it.refresh }.filter {
                it.refresh is LoadState.NotLoading
            }.collect{view?.findViewById<RecyclerView>(R.id.listRV )?.scrollToPosition(0)}
        }

        // view!! relies on this running from onViewCreated, when the view exists. The key provider
        // and details lookup turn adapter positions into note IDs.
        tracker = SelectionTracker.Builder(
            "mySelection",
            view!!.findViewById<RecyclerView>(R.id.listRV),
            ItemKeyProvider( adapter ),
            ItemDetailsLookup( requireView().findViewById<RecyclerView>(R.id.listRV),Enums.ModuleNames.Notes.code ),
            StorageStrategy.createStringStorage()
        ).withSelectionPredicate( SelectionPredicates.createSelectAnything() ).build()
        // Hands the tracker to the adapter so rows can draw their selected state.
        adapter.tracker = tracker

    }

    private fun initSwipeToRefresh() {
        // adapter.refresh reloads from the paging source; the loadStateFlow collector clears the
        // spinner when loading ends.
        view?.findViewById<SwipeRefreshLayout>( R.id.swipe_refresh )?.setOnRefreshListener {
            adapter.refresh()
        }
    }

    override fun onListItemClickedListener(id: String) {
        bundleOf( "com.jalvovex.core.ui.KEY_GUID" to id )
    }


    companion object {
        @JvmStatic
        fun newInstance(srt:String,entryType:Int) =
            NotesFragment().apply {
                arguments = bundleOf(
                    "com.jalvovex.core.ui.KEY_GUID" to srt,
                    "com.jalvovex.core.ui.key_entrytype" to entryType
                )
            }
    }
    private fun actionModeActions()
    {
        // For example, selecting the first note gives size 1 with no mode, so the mode starts; a
        // second selection gives size 2, and because a mode already exists nothing happens;
        // clearing all gives size 0 and the mode is finished.
        tracker?.addObserver( object : SelectionTracker.SelectionObserver<String>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()
                val items = tracker!!.selection
                val size = items!!.size()
                if (mActionMode == null && size > 0) {
                    mActionMode = ( activity as AppCompatActivity? )!!.startSupportActionMode( mDeleteMode )
                } else if (size == 0) {
                    if (mActionMode != null) {
                        mActionMode!!.finish( )
                    }
                }
            }
        })

        mDeleteMode = object : ActionMode.Callback {
            override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                // Relabels the shared save entry as Delete; returning false reports that nothing
                // else in the menu changed.
                val item: MenuItem? = menu.findItem(R.id.activity_save_menu_item)
                item!!.setTitle("Delete")
                return false
            }

            override fun onDestroyActionMode(actionMode: ActionMode) {
                // Deselects every loaded note so the tracker returns to an empty selection, then
                // forgets the mode so the next selection opens a new one.
                tracker?.setItemsSelected(adapter.snapshot().items.map { x->x.note_ID }, false);
                mActionMode = null
            }

            override fun onCreateActionMode(
                actionMode: ActionMode,
                menu: Menu
            ): Boolean {
                val inflater = actionMode.menuInflater
                inflater.inflate(R.menu.activity_activity_save_menu, menu)
                return true
            }

            override fun onActionItemClicked(
                actionMode: ActionMode,
                menuItem: MenuItem
            ): Boolean {
                val itemId = menuItem.itemId
                if (itemId == R.id.activity_save_menu_item) {
                    // Deletion runs only when online; when offline a snackbar is shown and the
                    // action mode stays open.
                    if (Utils.isInternetAvailablity(context)) {
                        // The selection is copied first because actionMode.finish runs straight
                        // after show(), and onDestroyActionMode clears the tracker before the user
                        // can tap Yes.
                        val uniqueItems=tracker?.selection?.toList()
                        context!!.let {
                            MaterialAlertDialogBuilder(it)
                                .setTitle( getString(R.string.delete_confirmation))
                                .setMessage(
                                    String.format(
                                        it.getString( R.string.dialog_msg_delete ),
                                        "selected",
                                        " item(s)"
                                    )
                                )
                                .setPositiveButton( getString(R.string.yes))
                                { dialog, _ ->
                                    uniqueItems?.let {
                                        // The outcome arrives later through deleteFinish and is
                                        // handled by the observer in onViewCreated.
                                        viewModel.deleteByIDs(uniqueItems)
                                    }
                                }
                                .setNegativeButton( getString(R.string.cancel)) { dialog, _ ->
                                    dialog.dismiss()
                                }
                                .show()
                        }
                        actionMode.finish()
                    } else {
                        UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offline)
                    }
                }
                return true
            }
        }
    }

}
