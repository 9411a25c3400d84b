/*
 * Shows a full-screen dialog with a paged list of time card periods between a start and end date.
 * Once the view exists, data flows from the shared view model's getItems flow into a paging
 * adapter, and the adapter's load states drive the refresh spinner, scrolling back to the top and
 * an empty-state panel. A toolbar toggle flips the show-empty-periods preference and refreshes the
 * list. Tapping a row opens the dashboard for that row's dates. Create instances with newInstance
 * so onCreate finds its arguments.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R
import com.jalvovex.core.crm.adapters.LoadStateAdapter
import com.jalvovex.core.crm.ui.ListItemClickHandler
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.ui.dashboard.DashBoard
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class TimeCardPeriodListFragment : DialogFragment(), ListItemClickHandler,
    MenuItem.OnMenuItemClickListener {
    private lateinit var startDate: String
    private lateinit var endDate: String

    lateinit var adapter: TimeCardPeriodListAdapter
    lateinit var viewModel: TimeCardViewModel
    private lateinit var period: SimpleTimeCard

    lateinit var mDeleteMode: ActionMode.Callback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.Theme_CoreOverlayDialog)
        // Starts fullList empty; swipe-to-refresh and the menu toggle replace it with a new empty
        // list before each adapter refresh.
        fullList = ArrayList()

        // The keys must match the ones written in newInstance.
        arguments?.let {
            startDate = it.getString("com.jalvovex.core.ui.KEY_STARTDATE") ?: ""
            endDate = it.getString("com.jalvovex.core.ui.KEY_ENDDATE") ?: ""
            period = (it.getSerializable("com.jalvovex.core.ui.KEY_PERIOD") as SimpleTimeCard)
        }
        // The view model is scoped to the hosting activity under the key "", so it outlives this
        // dialog and is shared with any other caller asking for the same key and class.
        viewModel = ViewModelProvider(
            requireActivity(),
            TimeCardViewModelFactory(requireContext())
        ).get("", TimeCardViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_time_card_totals, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        val toolbar: Toolbar = requireView().findViewById(R.id.toolbar)
        toolbar.inflateMenu(R.menu.menu_vendor_edit_activity_save)
        toolbar.setNavigationIcon(R.drawable.ic_menu_back_24dp)
        toolbar.setNavigationOnClickListener {
            dialog?.dismiss()
        }
        // The save item from the reused menu resource is relabelled and used as a checkable
        // toggle, kept in the overflow menu.
        val menuItem = toolbar.menu.findItem(R.id.vendor_save_menu_item)
        menuItem.title = "Show Empty Periods"
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        menuItem.setOnMenuItemClickListener(this)

        toolbar.title = "Time Card Periods"
        toolbar.menu.findItem(R.id.vendor_save_menu_item)?.isCheckable = true
        // The check mark starts from the stored preference, so the toggle matches what the list
        // currently loads.
        menuItem?.isChecked = NonPersistantPrefs.getShowEmptyPeriodsWeekList(requireContext())

        // The adapter must be set up here, after the view exists, because initAdapter and
        // initSwipeToRefresh find their views through view.
        initAdapter()
        initSwipeToRefresh()

        adapter.addLoadStateListener { loadState: CombinedLoadStates ->
            val isRefreshFinished = loadState.source.refresh is LoadState.NotLoading
            // Shows the empty panel only when all three hold: the source refresh has finished,
            // appending has reached its end, and the adapter holds no items. An unfinished load
            // never counts as empty.
            if (isRefreshFinished && loadState.append.endOfPaginationReached && adapter.itemCount < 1) {
                getView()?.findViewById<RecyclerView?>(R.id.listRV)?.visibility = View.GONE
                getView()?.findViewById<View?>(R.id.hrSalaryEmptyInclude)?.visibility =
                    View.VISIBLE

                getView()?.findViewById<TextView?>(R.id.textViewEmptyDashboardWidget)?.text =
                    "No records found."
                getView()?.findViewById<ImageView?>(R.id.imageViewEmptyDashboardWidget)
                    ?.setImageDrawable(requireContext().resources.getDrawable(R.drawable.ic_time))
            } else {
                getView()?.findViewById<RecyclerView?>(R.id.listRV)?.visibility = View.VISIBLE
                getView()?.findViewById<View?>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE
            }
        }
    }

    private fun submitData(query: String? = null) {
        lifecycleScope.launch {
            viewModel.getItems(startDate, endDate, period).collectLatest {
                adapter.submitData(it)
            }
        }
    }

    private fun initAdapter() {
        adapter =
            TimeCardPeriodListAdapter(this)
        // Header and footer LoadStateAdapters show loading or error rows above and below the paged
        // items.
        view?.findViewById<RecyclerView?>(R.id.listRV)?.adapter =
            adapter.withLoadStateHeaderAndFooter(
                LoadStateAdapter(adapter, ModuleNames.SimpleTimeCard, true),
                LoadStateAdapter(adapter, ModuleNames.SimpleTimeCard, false)
            )

        lifecycleScope.launchWhenCreated {
            // collectLatest keeps only the newest state, so the spinner turns on while a refresh
            // is loading and off otherwise.
            adapter.loadStateFlow.collectLatest { state ->
                view?.findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh)?.isRefreshing =
                    state.refresh is LoadState.Loading
            }
        }

        lifecycleScope.launchWhenCreated {
            // With collectLatest, a newly emitted PagingData cancels the submitData call still
            // running for the previous one.
            viewModel.getItems(startDate, endDate, period).collectLatest {
                adapter.submitData(it)
            }
        }

        lifecycleScope.launchWhenCreated {
            // Filtering on distinct refresh states means the list scrolls to the top once each
            // time a refresh finishes, not on every append update.
            adapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    view?.findViewById<RecyclerView?>(R.id.listRV)?.scrollToPosition(0)
                }
        }
    }

    private fun initSwipeToRefresh() {
        view?.findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh)?.setOnRefreshListener {
            fullList = ArrayList()
            // refresh() makes the pager reload from the first page, which the load-state
            // collectors above pick up.
            adapter.refresh()
        }
    }

    override fun onListItemClickedListener(id: String) {
        // Looks the id up in the currently loaded snapshot. If no row matches, obj is null and
        // both date extras are sent as null.
        val obj = adapter.snapshot().firstOrNull { it?._ID == id }

        startActivity(Intent(context, DashBoard::class.java)
            .putExtra("com.jalvovex.core.ui.KEY_STARTDATE", obj?.startDate)
            .putExtra("com.jalvovex.core.ui.KEY_ENDDATE", obj?.endDate)
            .putExtra("com.jalvovex.core.ui.KEY_MODULE", ModuleNames.SimpleTimeCard)
        )
    }

    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        menuItem?.isCheckable = true
        //toggle show empty weeks pref
        val isChecked = NonPersistantPrefs.getShowEmptyPeriodsWeekList(requireContext())
        if (isChecked) {
            NonPersistantPrefs.setShowEmptyPeriodsWeekList(false, requireContext())
            menuItem?.isChecked = false
            fullList = ArrayList()
            adapter.refresh()
        } else {
            NonPersistantPrefs.setShowEmptyPeriodsWeekList(true, requireContext())
            menuItem?.isChecked = true
            fullList = ArrayList()
            adapter.refresh()
        }
        // Returning true marks the click as handled.
        return true
    }

    companion object {
        @JvmStatic
        fun newInstance(startDate: String, endDate: String, period: SimpleTimeCard) =
            TimeCardPeriodListFragment().apply {
                arguments = Bundle().apply {
                    putString("com.jalvovex.core.ui.KEY_STARTDATE", startDate)
                    putString("com.jalvovex.core.ui.KEY_ENDDATE", endDate)
                    putSerializable("com.jalvovex.core.ui.KEY_PERIOD", period)

                }
            }
    }
}
