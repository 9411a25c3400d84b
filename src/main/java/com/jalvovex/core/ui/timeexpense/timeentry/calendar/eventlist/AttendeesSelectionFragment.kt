/*
 * Shows a full-screen dialog with a paged, searchable list of attendees. The user picks entries
 * there, and the picked list goes back through an activity-scoped shared view model. The starting
 * list arrives as a parcelable argument built by newInstance and is handed to the adapter.
 * onViewCreated sets up the toolbar and search, then must call setupViewModel before initAdapter,
 * because initAdapter collects viewModel.getItems. Each search restarts the paging collection
 * through submitData, and tapping Select posts the adapter's saved models and dismisses the
 * dialog.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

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
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.TimeCardViewModelFactory
import com.google.android.material.floatingactionbutton.FloatingActionButton

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AttendeesSelectionFragment :  DialogFragment(), ListItemClickHandler,
    MenuItem.OnMenuItemClickListener {

    /**
     * Attendees read from the arguments. This stays null when no arguments were set and is passed
     * to the adapter as it is.
     */
    private var models: List<Attendee>? = null
    /**
     * Scoped to the activity, so whoever opened this dialog can still observe the result after the
     * dialog is gone.
     */
    private lateinit var sharedVM: AttendeeSharedViewModel
    lateinit var viewModel: AttendeeViewModel

    lateinit var adapter: AttendeesAdapter
    /**
     * Holds the coroutine collecting the current paging stream, so that only one query feeds the
     * adapter at a time.
     */
    private var itemsJob: Job? = null
    lateinit var mDeleteMode: ActionMode.Callback

    /**
     * Keys are strings, which matches createStringStorage in the builder below.
     */
    private lateinit var tracker: SelectionTracker<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NO_FRAME with the overlay theme leaves the whole dialog surface to the inflated
        // layout, including its own toolbar.
        setStyle(
            STYLE_NO_FRAME,
            R.style.Theme_CoreOverlayDialog
        )
        arguments?.let {
            // This key must match the one written in newInstance, or models stays null.
            models = it.getParcelableArrayList<Attendee>("com.jalvovex.core.ui.KEY_MODELS")
        }
        sharedVM = ViewModelProvider(requireActivity()).get(AttendeeSharedViewModel::class.java)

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
        // A shared list layout and menu are reused here. Sorting is hidden and search is shown, so
        // the dialog only filters.
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .inflateMenu(R.menu.menu_selection_list_menu)
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setNavigationIcon(R.drawable.ic_menu_back_24dp)
        requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.sort_az).isVisible =
            false
        requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.sort_za).isVisible =
            false

        // The back arrow dismisses without touching the shared view model, so the caller receives
        // nothing.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { dialog?.dismiss() }

        requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_item_selection_list_search).isVisible = true

        // A second menu is inflated onto the same toolbar, and its assign item is retitled and
        // routed to onMenuItemClick.
        requireView().findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.menu_assign)
        val assignBts = requireView().findViewById<Toolbar>(R.id.toolbar)
            .menu.findItem(R.id.menu_assign)
        assignBts.title = "Select"
        assignBts.setOnMenuItemClickListener(this)

        val search =
            requireView().findViewById<Toolbar>(R.id.toolbar)
                .menu.findItem(R.id.menu_item_selection_list_search)
        val searchView: SearchView = search.actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                this@AttendeesSelectionFragment.view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
                searchView.clearFocus()
                // A blank submit keeps the current results. Every text change, including an empty
                // string, still restarts the query through onQueryTextChange.
                if (!query.isBlank()) {
                    submitData(query)
                }
                return true
            }

            override fun onQueryTextChange(s: String): Boolean {
                submitData(s)
                return true
            }
        })
        // Closing search reloads the unfiltered list with a null query. Returning false keeps the
        // SearchView's default close handling.
        searchView.setOnCloseListener {
            submitData()
            false
        }

        requireView().findViewById<FloatingActionButton>(R.id.fab)?.visibility = View.GONE

        setupViewModel()
        initAdapter()
        initSwipeToRefresh()


        adapter.addLoadStateListener { loadState ->
            val root = this@AttendeesSelectionFragment.view
            // The empty placeholder appears only when the source refresh is done, no more pages
            // can be appended, and the adapter has zero rows. For example, a search matching
            // nothing gives NotLoading, end reached and itemCount 0, so the list is swapped out.
            if ((loadState.source.refresh is LoadState.NotLoading) && loadState.append.endOfPaginationReached && adapter.itemCount < 1) {
                root?.findViewById<RecyclerView>(R.id.listRV)?.visibility = View.GONE
                root?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.VISIBLE

                root?.findViewById<TextView>(R.id.textViewEmptyDashboardWidget)?.text =
                    "No records found."
                root?.findViewById<ImageView>(R.id.imageViewEmptyDashboardWidget)?.setImageDrawable(
                    requireContext().resources.getDrawable(R.drawable.ic_employees)
                )
            } else {
                // Any other state, including loading or a non-empty result, brings the list back.
                root?.findViewById<RecyclerView>(R.id.listRV)?.visibility = View.VISIBLE
                root?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(items: ArrayList<Attendee>) = AttendeesSelectionFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("com.jalvovex.core.ui.KEY_MODELS", items)
            }
        }
    }


    private fun submitData(query: String? = null) {
        // Cancelling first stops the old query from submitting stale pages after the new one
        // starts. collectLatest then drops an unfinished submit whenever the flow emits again.
        itemsJob?.cancel()
        itemsJob = lifecycleScope.launch {
            viewModel.getItems(query)
                .collectLatest { pagingData -> adapter.submitData(pagingData) }
        }
    }

    private fun initAdapter() {
        adapter = AttendeesAdapter(this, models)

        // The RecyclerView gets the concatenated adapter with load-state header and footer rows.
        // The tracker and the load listeners use the inner adapter.
        requireView().findViewById<RecyclerView>(R.id.listRV)?.adapter =
            adapter.withLoadStateHeaderAndFooter(
                LoadStateAdapter(adapter, Enums.ModuleNames.Employee, true),
                LoadStateAdapter(adapter, Enums.ModuleNames.Employee, false)
            )

        lifecycleScope.launchWhenCreated {
            // The swipe spinner simply mirrors whether a refresh is in progress.
            adapter.loadStateFlow.collectLatest { loadStates ->
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing =
                    loadStates.refresh is LoadState.Loading
            }
        }

        // The unfiltered stream is stored in itemsJob so that the first search cancels it.
        itemsJob = lifecycleScope.launchWhenCreated {
            viewModel.getItems().collectLatest {
                adapter.submitData(it)
            }
        }


        lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh } // Only act on the refresh load state
                .filter { it.refresh is LoadState.NotLoading } // Only react when the refresh is complete
                .collect {
                    // This scrolls to the top after each finished refresh, so a new query's
                    // results begin at the first row.
                    view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
                }
        }

        // Keys come from the key provider over the adapter, and createSelectAnything allows any
        // number of items to be selected.
        tracker = SelectionTracker.Builder<String>(
                "mySelection",
                requireView().findViewById<RecyclerView>(R.id.listRV),
                ItemKeyProvider(adapter),
                ItemDetailsLookup(
                    requireView().findViewById<RecyclerView>(R.id.listRV),
                    Enums.ModuleNames.CalendarEvents.code
                ),
                StorageStrategy.createStringStorage()
            )
            .withSelectionPredicate(SelectionPredicates.createSelectAnything())
            .build()

   // The adapter needs the tracker assigned after it is built, since the tracker itself is built
   // from the adapter.
   adapter.tracker = tracker

    }


    private fun initSwipeToRefresh() {
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.setOnRefreshListener {
            // Pull-to-refresh reloads the current paging source, keeping whatever query is active.
            adapter.refresh()
        }
    }


    private fun setupViewModel() {
        // Scoped to this fragment, and built by the time card factory from the context.
        viewModel = ViewModelProvider(
            this,
            TimeCardViewModelFactory(requireContext())
        )
            .get(AttendeeViewModel::class.java)
    }

    override fun onListItemClickedListener(id: String) {
        TODO("Not yet implemented")
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {

       val list = adapter.savedModels
        // Active observers receive null first, then the list once postValue runs on the main
        // thread, so they have to handle the null.
        sharedVM.liveDataItems.value = null
        sharedVM.liveDataItems.postValue(list)

        // Dismissing only after posting means the result is queued before the dialog goes away.
        this.dismiss()

        return true
    }

}
