/*
 * Shows a paged, searchable list of quotes, either as its own screen with a toolbar and add button
 * or inside a parent record, with multi-select deletion. onCreateView inflates the layout and
 * enables the options menu; onViewCreated then reads the arguments, builds the view model from a
 * repository for the parent and entry type, and calls initAdapter, initSwipeToRefresh and
 * actionModeActions in that order. Every change to the search text, the date period or the dates
 * goes through submitData, which cancels the previous collection held in searchJob and collects a
 * new PagingData stream. Results of batch deletes come back through viewModel.deleteFinish and are
 * shown as a toast or a dialog.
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
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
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
import androidx.recyclerview.selection.Selection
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
import com.jalvovex.core.crm.adapters.list.QuotesAdapter
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.crm.viewmodel.QuotesViewModel
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.security.Module
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

class QuotesListFragment : Fragment(), ListItemClickHandler {
    /**
     * Assigned in initAdapter; the load state listener, swipe refresh, filter result and action
     * mode all use it afterwards, so initAdapter must run first.
     */
    lateinit var adapter: QuotesAdapter
    private var mActionMode: androidx.appcompat.view.ActionMode? = null
    /**
     * Assigned inside actionModeActions after the selection observer is registered; the observer
     * only reads it once a selection exists, which is after setup has finished.
     */
    lateinit var mDeleteMode: ActionMode.Callback
    /**
     * Spinner position of the date filter, kept between dialog openings so the dialog reopens on
     * the last choice.
     */
    var selectedItem: Int = 0
    /**
     * Numeric period code passed to viewModel.getItems together with startDate and endDate; it
     * starts at the all-dates code.
     */
    private var timePeriod: Int = Enums.FilterTimePeriod.allDates.code
    /**
     * Parent GUID from the arguments; when present the list is embedded, so the app bar is hidden
     * and the repository is scoped to this parent.
     */
    private var parentID: String? = null
    private var tracker: SelectionTracker<String>? = null
    /**
     * Entry type from the arguments; it is -1 only when there are no arguments, because
     * Bundle.getInt returns 0 for a missing key.
     */
    private var entryType: Int? = null
    private lateinit var labelStore: LabelStore
    private lateinit var viewModel: QuotesViewModel
    /**
     * Formatted by DateUtils.printAsCoreFormattedString; an empty string means no start date was
     * chosen.
     */
    var startDate: String = ""
    var endDate: String = ""
    private var searchView: androidx.appcompat.widget.SearchView? = null
    /**
     * The running collection of list data; at most one is kept so an older query cannot keep
     * submitting pages after a newer one starts.
     */
    private var searchJob: Job? = null

    /**
     * Request code sent with the FilterActivity intent and matched in onActivityResult.
     */
    private val REQUEST_APPLY_QUOTE_FILTER = 4875

    /**
     * Opens the date filter dialog; applying it stores the period code and dates, updates the
     * period label and reloads the list with no search query.
     */
    @ExperimentalPagingApi
    private fun applyPeriod() {
        val builder = MaterialAlertDialogBuilder(requireActivity())
        val inflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.dialog_transaction_date_filter, null)
        // Restores the last chosen spinner position before the dialog is shown.
        view.findViewById<Spinner>(R.id.spinnerDateFilter).setSelection(selectedItem)
        builder.setView(view)
            .setTitle("Date Filter")
            .setPositiveButton(R.string.apply) { dialog, _ ->
                val period =
                    view.findViewById<Spinner>(R.id.spinnerDateFilter).selectedItem.toString()
                        .replace(" ", "").uppercase(Locale.getDefault());
                // The spinner text is stripped of spaces and uppercased before lookup, so an entry
                // shown as "This Month" is looked up as "THISMONTH".
                val selectedTimePeriod = Enums.FilterTimePeriod.fromString(period)
                // Turns the looked-up code back into an enum value and writes its number into
                // timePeriod; a value not listed falls into the empty else and leaves the previous
                // period in place.
                when (Enums.FilterTimePeriod.fromCode(selectedTimePeriod)) {
                    Enums.FilterTimePeriod.allDates -> timePeriod = 0
                    Enums.FilterTimePeriod.today -> timePeriod = 1
                    Enums.FilterTimePeriod.asOf -> timePeriod = 2
                    Enums.FilterTimePeriod.asOfToday -> timePeriod = 3
                    Enums.FilterTimePeriod.asofLastMonth -> timePeriod = 4
                    Enums.FilterTimePeriod.asofLastYear -> timePeriod = 5
                    Enums.FilterTimePeriod.thisWeektoDate -> timePeriod = 6
                    Enums.FilterTimePeriod.thisMonthtoDate -> timePeriod = 7
                    Enums.FilterTimePeriod.thisQuartertoDate -> timePeriod = 8
                    Enums.FilterTimePeriod.thisYeartoDate -> timePeriod = 9
                    Enums.FilterTimePeriod.thisYear -> timePeriod = 10
                    Enums.FilterTimePeriod.thisFiscalYeartoDate -> timePeriod = 11
                    Enums.FilterTimePeriod.thisFiscalYear -> timePeriod = 12
                    Enums.FilterTimePeriod.thisMonth -> timePeriod = 13
                    Enums.FilterTimePeriod.thisWeek -> timePeriod = 14
                    Enums.FilterTimePeriod.thisQuarter -> timePeriod = 15
                    Enums.FilterTimePeriod.lastFiscalYear -> timePeriod = 16
                    Enums.FilterTimePeriod.lastFiscalQuarter -> timePeriod = 17
                    Enums.FilterTimePeriod.thisFiscalQuarter -> timePeriod = 18
                    Enums.FilterTimePeriod.lastWeek -> timePeriod = 19
                    Enums.FilterTimePeriod.lastMonth -> timePeriod = 20
                    Enums.FilterTimePeriod.lastQuarter -> timePeriod = 21
                    Enums.FilterTimePeriod.lastYear -> timePeriod = 22
                    Enums.FilterTimePeriod.custom -> timePeriod = 23
                    Enums.FilterTimePeriod.last12Months -> timePeriod = 24
                    Enums.FilterTimePeriod.last12Weeks -> timePeriod = 25
                    Enums.FilterTimePeriod.last12Quarters -> timePeriod = 26
                    Enums.FilterTimePeriod.last7Days -> timePeriod = 30
                    Enums.FilterTimePeriod.next7Days -> timePeriod = 31
                    Enums.FilterTimePeriod.nextWeek -> timePeriod = 32
                    Enums.FilterTimePeriod.asOfNextWeek -> timePeriod = 33
                    Enums.FilterTimePeriod.nextQuarter -> timePeriod = 34
                    Enums.FilterTimePeriod.nextMonth -> timePeriod = 35
                    Enums.FilterTimePeriod.last2Weeks -> timePeriod = 37
                    Enums.FilterTimePeriod.thisBiWeekly -> timePeriod = 38
                    Enums.FilterTimePeriod.thisSemiMonthly -> timePeriod = 39
                    Enums.FilterTimePeriod.lastBiWeekly -> timePeriod = 41
                    Enums.FilterTimePeriod.lastSemiMonthly -> timePeriod = 42
                    else -> {
                    }
                }
                // The start date is overwritten on every apply and becomes an empty string when
                // nothing was picked, unlike the end date below, which keeps its old value.
                startDate = view.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).date.let {
                    it?.let {
                        DateUtils.printAsCoreFormattedString(it)
                    }
                } ?: ""
                // The end date is only replaced when one was picked.
                view.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).date?.let {
                    endDate = DateUtils.printAsCoreFormattedString(it)
                }

                // Uses the fragment's own view, not the dialog view, because the period label
                // lives in the list layout.
                this.view?.findViewById<MaterialTextView>(R.id.textViewPeriod)?.text =
                    Enums.FilterTimePeriod.fromCodeString(timePeriod)
                // Reloading without a query drops any search text from the request, while the new
                // period and dates take effect.
                submitData()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }

        // Records each spinner change at once, so the position is kept even when the dialog is
        // cancelled.
        view.findViewById<Spinner>(R.id.spinnerDateFilter).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                    selectedItem = position
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }


        builder.create()
        builder.show()
    }

    private var securityModel: Module? = null

    /**
     * Shows the HTML built from failed deletions; the message is parsed with Html.fromHtml so that
     * markup from formatAsHtml is rendered rather than shown as text.
     */
    private fun showSavedDialog(data: String) {
        val alertDialog = MaterialAlertDialogBuilder(requireContext())
            .setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss) { _, _ -> }
            .setMessage(Html.fromHtml(data))
        alertDialog.show()
    }

    @ExperimentalPagingApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Security rules come from the dashboard; when they are null, every later check compared
        // with == true fails, so adding and deleting are refused.
        val securityLeadModules = DashBoard.securityModuleModel
        securityModel = securityLeadModules?.quotesTypeSecurityModule
        view.findViewById<MaterialTextView>(R.id.textViewPeriod).setOnClickListener {
            applyPeriod()
        }
        // A parent GUID means the list sits inside another screen, so its own app bar is hidden.
        parentID = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")
        if (parentID != null) {
            view.findViewById<AppBarLayout>(R.id.appBarLayout3).visibility = View.GONE
        } else {
            view.findViewById<AppBarLayout>(R.id.appBarLayout3).visibility = View.VISIBLE
        }
        entryType =
            arguments?.getInt("com.jalvovex.core.ui.key_entrytype") ?: -1
        // Lists opened from an Opportunity hide the period label, so the date filter cannot be
        // opened there.
        if (entryType == Enums.ModuleNames.Opportunity.code) {
            view.findViewById<MaterialTextView>(R.id.textViewPeriod).visibility = View.GONE
        }
        labelStore = LabelStore(requireContext())
        // The boolean argument marks a standalone screen; only then are the toolbar, navigation
        // and the add button set up.
        if (arguments?.getBoolean("com.jalvovex.core.ui.KEY_BOOLEAN", false) == true) {
            val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
            toolbar.visibility = View.VISIBLE
            val navController = view.findNavController()
            val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
            // Binds the toolbar title and up button to the navigation graph before the title is
            // replaced with the plural quote label.
            toolbar.setupWithNavController(navController, appBarConfiguration)
            toolbar.title =
                WordPluralise.pluraliseWord(labelStore.getMainLabelFor(Enums.ModuleNames.Quote))
            AppBarConfiguration.Builder(
            ).setFallbackOnNavigateUpListener { view.findNavController().navigateUp() }
                .build()
            val toolbarNav = NavHostFragment.findNavController(this)
            toolbar.let {
                NavigationUI.setupWithNavController(
                    it,
                    toolbarNav,
                    appBarConfiguration
                )
            }
            (activity as AppCompatActivity).setSupportActionBar(toolbar)
            // Replaces the navigation click handler so that the up button always navigates up in
            // the current controller.
            toolbar.setNavigationOnClickListener {
                it.findNavController().navigateUp()
            }
            view.findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
                // Opens the add screen in New mode with an empty GUID only when the security
                // module grants adding; otherwise a security snack bar is shown.
                if (securityModel?.allow_Add_New?.isAccessible == true) {
                    view.findNavController()
                        .navigate(
                            R.id.action_view_pager_fragment_quote_to_addQuoteFragment,
                            bundleOf("com.jalvovex.core.ui.KEY_GUID" to "", "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.New)
                        )
                } else {
                    UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
                }
            }
        }
        // The view model is scoped to this fragment and built from a quote repository for the
        // parent GUID and entry type; entryType is non-null here because it was assigned just
        // above.
        viewModel = ViewModelProvider(
            this,
            CRMViewModelFactory(
                ServiceLocator.instance(requireContext())
                    .getRepository(Enums.ModuleNames.Quote, parentID, Enums.ModuleNames.fromCode(entryType!!))
            )
        )
            .get(QuotesViewModel::class.java)
        // Hides the empty state until the first load has finished.
        requireView().findViewById<View?>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE
        // initAdapter must run before actionModeActions, because the latter attaches its observer
        // to the tracker that initAdapter creates.
        initAdapter(viewModel)
        initSwipeToRefresh()
        actionModeActions(viewModel)

        // The empty state shows only when paging has reached its end, the source refresh is idle
        // and no rows exist; for example, endOfPaginationReached true, refresh NotLoading and
        // itemCount 0 shows the placeholder, while the same state with 3 items shows the list.
        adapter.addLoadStateListener { loadState ->
            // Show the empty state once loading has finished without any quotes.
            val error =
                if (loadState.append.endOfPaginationReached && loadState.source.refresh is LoadState.NotLoading) {
                    adapter.itemCount < 1
                } else {
                    false
                }
            if (error) {
                this.view?.findViewById<RecyclerView?>(R.id.listRV)?.visibility = View.GONE
                this.view?.findViewById<View?>(R.id.hrSalaryEmptyInclude)?.visibility = View.VISIBLE

                this.view?.findViewById<ImageView?>(R.id.imageViewEmptyDashboardWidget)?.setImageDrawable(
                    requireContext().resources.getDrawable(R.drawable.ic_icon_quotes)
                )
                this.view?.findViewById<TextView?>(R.id.textViewEmptyDashboardWidget)?.text =
                    "Your ${LabelStore(context).getMainLabelFor(Enums.ModuleNames.Quote)}s will live here."
                return@addLoadStateListener
            } else {
                this.view?.findViewById<RecyclerView?>(R.id.listRV)?.visibility = View.VISIBLE
                this.view?.findViewById<View?>(R.id.hrSalaryEmptyInclude)?.visibility =
                    View.GONE
            }
        }

        // deleteFinish carries the per-record results of a batch delete; the value is reset to
        // null after handling so the same result is not handled again, and null values are
        // skipped.
        viewModel.deleteFinish.observe(viewLifecycleOwner, {
            if (it == null) return@observe
            // Failures are keyed by entity ID; duplicate IDs collapse in toMap and only the last
            // message is kept.
            val data: Map<String?, String?> =
                it.map { model -> Pair(model.entity.entity_ID, model.error.message) }
                    .toMap()
            if (data.isNotEmpty()) {
                // Builds one HTML block per failed ID, labelled with the quote number found in the
                // currently loaded page snapshot, or with an empty label when that quote is not
                // loaded.
                val body = data.keys.fold("") { acc, e ->
                    acc + ActivitiesListFragment.formatAsHtml(
                        adapter.snapshot().items.find { it.quote_ID == e }?.quoteID
                            ?: "", data[e]!!
                    )
                }
                viewModel.deleteFinish.value = null
                showSavedDialog(body)
            } else {
                viewModel.deleteFinish.value = null
                // An empty result map counts as success and shows a short toast.
                Toast.makeText(context, R.string.delete_success_message, Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be called.
        setHasOptionsMenu(true)

        return inflater.inflate(R.layout.fragment_quotes_list, container, false)
    }

    @ExperimentalPagingApi
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.leads_menu, menu)
        // Keeps the search view so the query listener can clear its focus.
        searchView = menu.findItem(R.id.list_search).actionView as androidx.appcompat.widget.SearchView
        searchView?.setOnQueryTextListener(object :
            androidx.appcompat.widget.SearchView.OnQueryTextListener {
            // Submitting scrolls to the top and hides the keyboard; a blank query submits nothing,
            // so the list keeps its current data.
            override fun onQueryTextSubmit(query: String): Boolean {
                view?.findViewById<RecyclerView?>(R.id.listRV)?.scrollToPosition(0)
                searchView?.clearFocus()
                if (query.isNotBlank())
                    submitData(query)
                return true
            }

            // Each text change restarts the list load, and submitData cancels the previous
            // collection so that only the latest text is loaded.
            override fun onQueryTextChange(queryNewText: String?): Boolean {
                submitData(queryNewText.toString())
                return true
            }
        })
        // Closing the search reloads the list with no query; returning false lets the SearchView
        // carry out its normal close.
        searchView?.setOnCloseListener {
            submitData()
            return@setOnCloseListener false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Opens FilterActivity for the quote module; the outcome is handled in
            // onActivityResult through REQUEST_APPLY_QUOTE_FILTER.
            R.id.menu_item_list_filter -> {
                val filterIntent = Intent(activity, FilterActivity::class.java)
                filterIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Quote)
                startActivityForResult(filterIntent, REQUEST_APPLY_QUOTE_FILTER)
                true
            }
            else -> false
        }
    }

    /**
     * Uses the fragment's lifecycleScope, while the first load in initAdapter uses the view
     * lifecycle scope; both are stored in searchJob so each can cancel the other.
     */
    @ExperimentalPagingApi
    private fun submitData(query: String? = null) {
        // Each call replaces the previous collection; the adapter shows whichever PagingData was
        // submitted last.
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            viewModel.getItems(query, Triple(timePeriod, startDate, endDate))
                .collectLatest { adapter.submitData(it) }
        }
    }

    /**
     * Any result for the filter request, whatever its result code, refreshes the current paging
     * source instead of submitting a new stream.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_APPLY_QUOTE_FILTER) {
            adapter.refresh()
        }
    }

    /**
     * Creates the adapter with load-state header and footer, links the swipe spinner and the
     * scroll position to load states, starts the first load and builds the selection tracker.
     */
    @ExperimentalPagingApi
    private fun initAdapter(viewModel: QuotesViewModel) {
        adapter = QuotesAdapter(this)
        requireView().findViewById<RecyclerView?>(R.id.listRV)?.apply {
            adapter = this@QuotesListFragment.adapter.withLoadStateHeaderAndFooter(
                header = LoadStateAdapter(
                    this@QuotesListFragment.adapter, Enums.ModuleNames.Quote,
                    true
                ),
                footer = LoadStateAdapter(
                    this@QuotesListFragment.adapter, Enums.ModuleNames.Quote,
                    false
                )
            )
        }
        // The swipe refresh spinner follows the refresh load state, so it also shows during loads
        // that were not started by a swipe.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { loadStates ->
                view?.findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh)?.isRefreshing =
                    loadStates.refresh is LoadState.Loading
            }
        }
        // The first load has no query and uses the current period and dates; storing it in
        // searchJob lets the first search or filter change cancel it.
        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.getItems(null, Triple(timePeriod, startDate, endDate))
                .collectLatest { adapter.submitData(it) }
        }
        // Scroll back to the top whenever a refresh has finished.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // distinctUntilChangedBy lets through only changes of the refresh state, so the list
            // scrolls to the top once per finished refresh rather than on every append.
            adapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect { view?.findViewById<RecyclerView?>(R.id.listRV)?.scrollToPosition(0) }
        }
        // Selection keys are strings supplied by ItemKeyProvider from the adapter, stored with
        // string storage, and any item may be selected.
        tracker = SelectionTracker.Builder(
            "mySelection", requireView().findViewById<RecyclerView?>(R.id.listRV)!!, ItemKeyProvider(adapter),
            ItemDetailsLookup(
                requireView().findViewById<RecyclerView?>(R.id.listRV)!!,
                Enums.ModuleNames.Quote.code
            ),
            StorageStrategy.createStringStorage()
        ).withSelectionPredicate(
            SelectionPredicates.createSelectAnything()
        ).build()
        // The adapter gets the tracker so rows can show their selected state.
        adapter.tracker = tracker

    }

    /**
     * A swipe refreshes the current paging source and keeps the current query, period and dates.
     */
    private fun initSwipeToRefresh() {
        requireView().findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh)?.setOnRefreshListener { adapter.refresh() }
    }

    /**
     * A row click opens the quote detail pager with the clicked quote's GUID.
     */
    override fun onListItemClickedListener(id: String) {
        val bundle = bundleOf("com.jalvovex.core.ui.KEY_GUID" to id)
        view?.findNavController()?.navigate(R.id.action_quoteListFragment_to_view_pager_fragment, bundle)
    }

    /**
     * Ties the contextual action bar to the selection: the first selected item starts it, and an
     * empty selection finishes it.
     */
    private fun actionModeActions(viewModel: QuotesViewModel) {
        tracker?.addObserver(object : SelectionTracker.SelectionObserver<String>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()
                val items: Selection<String> = tracker!!.selection
                val checkedItemsCount: Int = items.size()
                // The mActionMode check ensures that only one action mode is started however many
                // items are selected.
                if (mActionMode == null && checkedItemsCount > 0) {
                    mActionMode =
                        (activity as AppCompatActivity).startSupportActionMode(mDeleteMode)
                }
                if (checkedItemsCount == 0) {
                    mActionMode?.finish()
                }
            }
        })
        mDeleteMode = object : androidx.appcompat.view.ActionMode.Callback {
            override fun onCreateActionMode(
                actionMode: androidx.appcompat.view.ActionMode,
                menu: Menu
            ): Boolean {
                val inflater = actionMode.menuInflater
                inflater.inflate(R.menu.quotes_list_cab, menu)
                return true
            }

            override fun onPrepareActionMode(
                actionMode: androidx.appcompat.view.ActionMode,
                menu: Menu
            ): Boolean {
                // Returning false tells the framework that the menu did not change.
                return false
            }

            override fun onActionItemClicked(
                actionMode: androidx.appcompat.view.ActionMode,
                menuItem: MenuItem
            ): Boolean {
                // Deleting needs a network connection first and the delete permission second, then
                // a confirmation; the IDs are copied before the action mode finishes.
                if (menuItem.itemId == R.id.menu_item_list_delete) {
                    if (Utils.isInternetAvailablity(context)){
                        if (securityModel?.allow_Delete?.isAccessible == true) {
                            val ids =
                                tracker?.selection?.toList()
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
                                    if (ids != null) {
                                        viewModel.deleteByIDs(ids)
                                    }
                                }
                                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                                .show()
                        } else {
                            UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
                        }
                        // Finishing here runs onDestroyActionMode, which clears the selection, so
                        // the confirmation dialog relies on the ids list already copied.
                        actionMode.finish()
                    }else{
                        UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offline)
                    }
                }
                // Every click is reported as handled, including items other than delete.
                return true
            }

            // Deselects every quote in the loaded snapshot and clears mActionMode so the next
            // selection starts a new action mode.
            override fun onDestroyActionMode(actionMode: androidx.appcompat.view.ActionMode) {
                if (tracker != null) {
                    tracker!!.setItemsSelected(
                        adapter.snapshot().items.map { it.quote_ID },
                        false
                    )
                }
                mActionMode = null
            }
        }
    }

    companion object {
        /**
         * Creates a quotes list for the given parent entity and entry type.
         */
        @JvmStatic
        fun newInstance(parent_id: String, entryType: Int): QuotesListFragment {
            // Passes the parent GUID and entry type without the standalone flag, so the list
            // created here has no toolbar setup and a non-null parent hides its app bar.
            return QuotesListFragment().apply {
                arguments = bundleOf(
                    "com.jalvovex.core.ui.KEY_GUID" to parent_id,
                    "com.jalvovex.core.ui.key_entrytype" to entryType
                )
            }
        }
    }
}
