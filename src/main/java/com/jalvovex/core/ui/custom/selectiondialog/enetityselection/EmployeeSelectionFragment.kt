/*
 * Shows a full-screen dialog with a paged, searchable, multi-select list of users. When "Select"
 * is tapped, it turns the adapter's saved models into entity references, publishes them to an
 * activity-scoped shared view model and dismisses itself. Pages come from
 * EmployeeViewModel.getItems and are collected into the adapter, and each new query cancels the
 * previous collection job. The adapter's load states drive the refresh spinner, the empty-state
 * view and scrolling back to the top. setupViewModel must run before initAdapter, because the
 * adapter's first collection reads viewModel.
 */
package com.jalvovex.core.ui.custom.selectiondialog.enetityselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.crm.ItemDetailsLookup
import com.jalvovex.core.crm.ItemKeyProvider
import com.jalvovex.core.crm.adapters.LoadStateAdapter
import com.jalvovex.core.crm.ui.ListItemClickHandler
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.dashboard.User
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EmployeeSelectionFragment : DialogFragment(), ListItemClickHandler,
    MenuItem.OnMenuItemClickListener {

    /**
     * Users read from the arguments under the models key and handed to the adapter; stays null
     * when the fragment has no arguments.
     */
    private var param1: List<User>? = null
    private lateinit var tracker: SelectionTracker<String>
    lateinit var adapter: EmployeeSelectionListAdapter
    /**
     * Held so a new search can cancel the running collection first, leaving only one query feeding
     * the adapter.
     */
    private var itemsJob: Job? = null
    lateinit var mDeleteMode: ActionMode.Callback
    lateinit var viewModel: EmployeeViewModel
    /**
     * Scoped to the activity, so whoever shares that activity can still read the picked entities
     * after this dialog is dismissed.
     */
    private lateinit var sharedVM: SelectionSharedViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_CoreOverlayDialog)
        arguments?.let {
            param1 = it.getParcelableArrayList("com.jalvovex.core.ui.KEY_MODELS")
        }
        sharedVM = ViewModelProvider(requireActivity()).get(SelectionSharedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_leads_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        val topAppBar = requireView().findViewById<Toolbar>(R.id.toolbar)
        topAppBar.inflateMenu(R.menu.menu_selection_list_menu)
        topAppBar.setNavigationIcon(R.drawable.ic_menu_back_24dp)
        // Sorting is hidden in this picker; only search and the assign action stay visible.
        topAppBar.menu.findItem(R.id.sort_az).isVisible = false
        topAppBar.menu.findItem(R.id.sort_za).isVisible = false

        topAppBar.setNavigationOnClickListener {
            dialog?.dismiss()
        }

        topAppBar.menu.findItem(R.id.menu_item_selection_list_search).isVisible = true

        // This second inflate adds the assign item to the same toolbar menu, next to the search
        // item.
        topAppBar.inflateMenu(R.menu.menu_assign)
        topAppBar.menu.findItem(R.id.menu_assign).title = "Select"
        topAppBar.menu.findItem(R.id.menu_assign).setOnMenuItemClickListener(this)

        val searchView = topAppBar!!.menu.findItem(R.id.menu_item_selection_list_search).actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting scrolls to the top and clears focus so the keyboard closes. A blank
            // submit reloads nothing, but onQueryTextChange below already forwards every edit,
            // including the empty text.
            override fun onQueryTextSubmit(query: String) = true.also {
                getView()?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
                searchView.clearFocus()
                if (!query.isBlank())
                {
                    submitData(query)
                }
            }

            override fun onQueryTextChange(newText: String): Boolean {
                submitData(newText)
                return true
            }
        })
        // Closing the search reloads with a null query. Returning false keeps the SearchView's
        // default close behaviour.
        searchView.setOnCloseListener {
            submitData()
            false
        }

        requireView().findViewById<FloatingActionButton>(R.id.fab)?.visibility = View.GONE

        setupViewModel()
        initAdapter()
        initSwipeToRefresh()
        // The empty state needs three things: the refresh has finished, append has reached its end
        // and there are no items. For example, a search that matches nothing ends with itemCount 0
        // and shows "No records found." Any other state shows the list.
        adapter.addLoadStateListener { loadState ->
            if (loadState.source.refresh is LoadState.NotLoading &&
                loadState.append.endOfPaginationReached &&
                adapter.itemCount < 1
            ) {
                getView()?.findViewById<RecyclerView>(R.id.listRV)?.visibility = View.GONE
                getView()?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.VISIBLE

                getView()?.findViewById<TextView>(R.id.textViewEmptyDashboardWidget)?.text = "No records found."
                getView()?.findViewById<ImageView>(R.id.imageViewEmptyDashboardWidget)
                    ?.setImageDrawable(requireContext().resources.getDrawable(R.drawable.ic_employees))
            } else {
                getView()?.findViewById<RecyclerView>(R.id.listRV)?.visibility = View.VISIBLE
                getView()?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE
            }
        }
    }

    /**
     * Cancelling before launching means a fast typist's older query cannot submit pages after a
     * newer one. collectLatest also drops an in-flight submitData when newer paging data arrives.
     */
    private fun submitData(text: String? = null) {
        itemsJob?.cancel()
        itemsJob = lifecycleScope.launch {
            viewModel.getItems(text).collectLatest {
                adapter.submitData(it)
            }
        }
    }

    private fun initAdapter() {
        // The adapter receives this fragment as its click handler, together with the users from
        // the arguments.
        adapter = EmployeeSelectionListAdapter(this, param1)

        requireView().findViewById<RecyclerView>(R.id.listRV)?.adapter =
            adapter.withLoadStateHeaderAndFooter(
                header = LoadStateAdapter(adapter, Enums.ModuleNames.Employee, true),
                footer = LoadStateAdapter(adapter, Enums.ModuleNames.Employee, false)
            )

        // The spinner is on only while a refresh is loading. Finished and failed refreshes both
        // turn it off.
        lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { loadStates ->
                if (loadStates.refresh is LoadState.Loading) {
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = true
                }
                else
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
            }
        }

        // Starts the initial unfiltered load and stores it in itemsJob, so the first search
        // cancels it.
        itemsJob = lifecycleScope.launchWhenCreated {
            viewModel.getItems().collectLatest {
                adapter.submitData(it)
            }
        }

        lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow
                // Only emit when REFRESH changes, as we only want to react on loads replacing the
                // list.
                .distinctUntilChangedBy { it.refresh }
                // Only react to cases where REFRESH completes i.e., NotLoading.
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
                }
        }

        // Keys come from ItemKeyProvider as strings and are stored with string storage, so the
        // tracker can save its selection state under the "mySelection" id. The predicate lets any
        // number of items be selected.
        tracker = SelectionTracker.Builder<String>(
            "mySelection",
            requireView().findViewById<RecyclerView>(R.id.listRV),
            ItemKeyProvider(adapter),
            ItemDetailsLookup(requireView().findViewById<RecyclerView>(R.id.listRV), Enums.ModuleNames.Employee.code),
            StorageStrategy.createStringStorage()
        ).withSelectionPredicate(
            SelectionPredicates.createSelectAnything()
        ).build()

        // The adapter receives the tracker so it can read each row's selection state.
        adapter.tracker = tracker
    }

    private fun initSwipeToRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.setOnRefreshListener {
            // Refresh reloads the current paging source, so the active search query is kept.
            adapter.refresh()
        }
    }

    private fun setupViewModel() {
        val context = requireContext()

        // Scoped to this fragment, so the view model outlives configuration changes but not the
        // dialog.
        viewModel = ViewModelProvider(
            this,
            SelectionViewModelFactory(context, "")
        )[EmployeeViewModel::class.java]
    }


    override fun onListItemClickedListener(id: String) {
        TODO("Not yet implemented")
    }

    companion object {
        @JvmStatic
        fun newInstance(items: ArrayList<User>) =
            EmployeeSelectionFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(
                        "com.jalvovex.core.ui.KEY_MODELS",
                        items
                    )
                }
            }
    }

    /**
     * Each saved model becomes a new User that carries only entityId and entityType. isSub picks
     * the Vendor family over Employee, and isGroup picks the group form; for example, isSub false
     * with isGroup true gives "EmployeeGroup".
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        val items: ArrayList<User?> = ArrayList()
        for (item in adapter.savedModels) {
            var entityType = ""
            if (item?.isSub!!) {
                entityType = if (item!!.isGroup!!) "VendorGroup" else "Vendor"
            } else {
                entityType = if (item!!.isGroup!!) "EmployeeGroup" else "Employee"
            }
            var select = User()
            select.entityId = item?._ID
            select.entityType = entityType
            items.add(select)
        }
        // Menu clicks arrive on the main thread, so the value can be set directly before the
        // dialog closes.
        sharedVM.liveDataItems.value = items
        dismiss()
        return true
    }

}
