/*
 * Shows a paged, searchable list of opportunities with an info bar of ongoing, won and lost
 * totals, a date-period filter, multi-select deletion, and navigation to add or view records.
 * onViewCreated reads the arguments, builds the view model around a repository from
 * ServiceLocator, then runs initAdapter, initSwipeToRefresh and actionModeActions in that order,
 * because the selection tracker made in initAdapter must exist before actionModeActions observes
 * it. timePeriod, startDate and endDate are shared state passed as a Triple to every item and
 * info-bar request, so applyPeriod changes both lists and totals. itemsJob holds the one running
 * collection of paged data, and each new load cancels it first.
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
import com.jalvovex.core.crm.adapters.LoadStateAdapter
import com.jalvovex.core.crm.adapters.OpportunitiesAdapter
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.crm.viewmodel.OpportunitiesViewModel
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.uiutils.UIutils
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

/**
 * The main fragment showing the list of opportunities. Uses [OpportunitiesAdapter] to display.
 */
class OpportunityListFragment : Fragment(), ListItemClickHandler {

    //this fragment can be called with parent ID (return ID) from relationship or non ( from module menu click );
    private var parentID : String? = null
    /**
     * Module code of the screen that opened this list; it picks the related module for the
     * repository, and it hides or disables the period filter for Prospect and Reminders entries.
     */
    private var entryType: Int? = null
    /**
     * Starts as an empty filter and is replaced only when the arguments carry a non-null one, so
     * the repository gets the default when newInstance was given null.
     */
    private var apiFilter: ApiFilter? = ApiFilter()

    private lateinit var viewModel: OpportunitiesViewModel
    lateinit var adapter : OpportunitiesAdapter
    /**
     * The coroutine currently feeding PagingData into the adapter; it is cancelled before a new
     * one starts so that two queries never submit to the same adapter.
     */
    private var itemsJob: Job? = null
    /**
     * Request code for FilterActivity, matched in onActivityResult.
     */
    private val REQUEST_APPLY_OPPORTUNITY_FILTER = 4515

    //selection variables
    private var tracker:SelectionTracker<String>? = null
    /**
     * Non-null while the contextual delete bar is shown; onDestroyActionMode resets it so the next
     * selection opens a fresh mode.
     */
    private var mActionMode: ActionMode? = null
    /**
     * Assigned in actionModeActions right after the selection observer is added; the observer only
     * reads it once a selection changes, which is after the assignment.
     */
    lateinit var mDeleteMode: ActionMode.Callback

    /**
     * Spinner position of the period dialog, kept so the dialog reopens at the last choice; it is
     * updated on every spinner change, even when the dialog is then cancelled.
     */
    var selectedItem: Int = 0
    /**
     * Period code sent with every load; applyPeriod sets it from the spinner and it starts at all
     * dates.
     */
    private var timePeriod: Int = Enums.FilterTimePeriod.allDates.code
    /**
     * Both dates are written by applyPeriod as DateUtils core-formatted strings and start empty.
     */
    var endDate : String = ""
    var startDate : String = ""

    /**
     * Read once when the fragment is created; its allow_Delete flag decides whether the delete
     * confirmation is offered.
     */
    private var securityModel = DashBoard.securityModuleModel.opportunityTypeSecurityModule

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true)
        // setHasOptionsMenu above makes the host call onCreateOptionsMenu and onPrepareOptionsMenu
        // for this fragment.
        return inflater.inflate(R.layout.fragment_leads_list, container, false)
    }

    /**
     * The paging opt-in is needed because initAdapter and applyPeriod, called from here, carry the
     * same annotation.
     */
    @ExperimentalPagingApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null or blank parent ID selects standalone mode below; a real ID means the list is
        // embedded in another record.
        parentID = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")

        // Gives -1 only when there are no arguments at all; with arguments but no such key, getInt
        // returns 0.
        entryType = arguments?.getInt("com.jalvovex.core.ui.key_entrytype") ?: -1

        // The filter is read once to test and again to store, so an absent or null filter keeps
        // the default.
        if ((arguments?.getParcelable<ApiFilter>("com.jalvovex.core.ui.KEY_FILTER")) != null)
            apiFilter = arguments?.getParcelable<ApiFilter>("com.jalvovex.core.ui.KEY_FILTER")

        requireView().findViewById<View>(R.id.opportunityInfoBar).visibility = View.VISIBLE
        // The period label shows the name of the current timePeriod code.
        requireView().findViewById<MaterialTextView>(R.id.textViewPeriod)?.text = Enums.FilterTimePeriod.fromCodeString(timePeriod)

        // Prospect entries hide the period label entirely, so applyPeriod cannot be opened from
        // there.
        if (entryType == Enums.ModuleNames.Prospect.code)
            requireView().findViewById<MaterialTextView>(R.id.textViewPeriod).visibility = View.GONE
        requireView().findViewById<MaterialTextView>(R.id.textViewPeriod).setOnClickListener {
            applyPeriod()
        }

        // Standalone mode: this fragment owns the toolbar, back handling and the add button.
        if (parentID.isNullOrBlank()) {
            val navController = view.findNavController()

            // The fallback listener returns false, so navigate-up from the top destination does
            // nothing extra.
            val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
            requireView().findViewById<Toolbar>(R.id.toolbar)
                .setupWithNavController(navController, appBarConfiguration)
            requireView().findViewById<Toolbar>(R.id.toolbar).title = "Opportunities"
            val appBarConfiguration1 = AppBarConfiguration.Builder()
                .setFallbackOnNavigateUpListener { view.findNavController().navigateUp() }
                .build()

            NavigationUI.setupWithNavController(
                requireView().findViewById<Toolbar>(R.id.toolbar),
                NavHostFragment.findNavController(this),
                appBarConfiguration
            )

            (activity as AppCompatActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))

            // This listener is set after NavigationUI, so it replaces the one NavigationUI
            // installed and navigates up from the clicked view.
            requireView().findViewById<Toolbar>(R.id.toolbar)
                .setNavigationOnClickListener { it.findNavController().navigateUp() }

            // Back press finishes the whole host activity instead of popping the back stack; the
            // callback is tied to the view lifecycle, so it goes away with the view.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        requireActivity().finish()
                    }
                })

            requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
                // The add screen is opened with an empty GUID and New edit mode.
                val bundle = bundleOf(
                    "com.jalvovex.core.ui.KEY_GUID" to "",
                    "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.New
                )
                view.findNavController()?.navigate(R.id.action_opportunityListFragment_to_addOpportunityFragment,bundle)
            }
            // Reminders entries keep the period label visible but not clickable;
            // onCreateOptionsMenu also skips the menu for them.
            if (entryType == Enums.ModuleNames.Reminders.code){
                requireView().findViewById<MaterialTextView>(R.id.textViewPeriod).isEnabled = false
            }
        }
        else{ //to hide filter menu if we're looking at the list from within another record
            // Embedded mode hides the filter item and the whole app bar, so no toolbar, back
            // override or add button is set up.
            val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
            val filterItem:MenuItem?=toolbar?.menu?.findItem(R.id.menu_item_list_filter)
            filterItem?.isVisible=false
            requireView().findViewById<AppBarLayout>(R.id.appBarLayout3).visibility = View.GONE
        }

        //  Use ViewModelFactory to inject the Repository to the ViewModel
        viewModel = ViewModelProvider(this, CRMViewModelFactory(ServiceLocator.instance(requireContext()).getRepository(Enums.ModuleNames.Opportunity,parentID , Enums.ModuleNames.fromCode(entryType!!), apiFilter))).get(
            OpportunitiesViewModel::class.java)

        // infobar summary
        viewModel.getOpportunityInfoBar(Triple(timePeriod,startDate,endDate))
        // The empty-state view starts hidden; the load state listener below decides when to show
        // it.
        requireView().findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE

        // The adapter and tracker must exist before the swipe listener and the action-mode
        // observer use them.
        initAdapter()

        initSwipeToRefresh()

        actionModeActions()

        // Delete results come as a list of failures; an empty list means every selected
        // opportunity was deleted. Each failure is keyed by entity_ID, and with duplicate IDs
        // toMap keeps the last message. The value is reset to null after handling, so the same
        // result is not shown again when the LiveData is re-observed.
        viewModel.deleteFinish.observe(viewLifecycleOwner,{  deleteResults ->
          deleteResults?.let { errsMap ->
            val errors = errsMap.map {
              it.entity.entity_ID to it.error.message
            }.toMap()

            if (errors.isNotEmpty()){
              var errorsPart = ""
              errors.keys.forEach { ouptId ->
                val opId = adapter.snapshot().items.find { it.opportunity.opportunity_ID == ouptId }?.opportunity?.opportunityID
                errorsPart+=(ActivitiesListFragment.formatAsHtml(opId ?: "", errors[ouptId]!!))
              }
              viewModel.deleteFinish.value = null
              // With two failed IDs, the two formatted HTML fragments are concatenated and shown
              // in one dialog.
              showSavedDialog(errorsPart)

            }else{
              viewModel.deleteFinish.value = null
              Toast.makeText(context,R.string.delete_success_message,Toast.LENGTH_SHORT).show()
            }
            // refresh the info bar totals
              viewModel.getOpportunityInfoBar(Triple(timePeriod,startDate,endDate))
          }

        })

        // The empty state appears only when the refresh is idle, appending has reached the end and
        // no item is loaded. For example, a search with no hits shows the placeholder, and the
        // next load with any result brings the list back.
        adapter.addLoadStateListener {
            val showVisible=(((it.source.refresh is LoadState.NotLoading) && (it.append.endOfPaginationReached) && (adapter.itemCount<1)))
            if(showVisible){
                this.view?.findViewById<RecyclerView>(R.id.listRV)?.visibility = View.GONE
                this.view?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.textViewEmptyDashboardWidget).text = "Your Opportunities will live here."
                this.view?.findViewById<ImageView>(R.id.imageViewEmptyDashboardWidget)?.setImageDrawable(requireContext().resources.getDrawable(R.drawable.ic_opportunities))
            }
            else{
                this.view?.findViewById<RecyclerView>(R.id.listRV)?.visibility = View.VISIBLE
                this.view?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE
            }
        }

        // Each total is shortened by CurrencyUtils.minifyLargeNumbers before display.
        viewModel.opportunitySummary.observe(viewLifecycleOwner, {
            it?.let {
                requireView().findViewById<TextView>(R.id.textViewInfobar1).text = CurrencyUtils.minifyLargeNumbers(it.ongoing.toString(), this.context, true)
                requireView().findViewById<TextView>(R.id.textViewInfobar2).text = CurrencyUtils.minifyLargeNumbers(it.won.toString(), this.context, true)
                requireView().findViewById<TextView>(R.id.textViewInfobar3).text = CurrencyUtils.minifyLargeNumbers(it.lost.toString(), this.context, true)
            }
        })
    }

    /**
     * The message is HTML built from ActivitiesListFragment.formatAsHtml fragments and is rendered
     * by Html.fromHtml; the only button just dismisses.
     */
    private fun showSavedDialog(errors: String) {
      MaterialAlertDialogBuilder(requireContext())
        .setCancelable(true)
        .setTitle(R.string.batch_delete_alert_title)
        .setNegativeButton(R.string.dismiss) { _, _ ->
        }
        .setMessage(Html.fromHtml(errors))
        .show()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
       super.onPrepareOptionsMenu(menu)
       // This checks only for null, so a blank but non-null parent ID hides the filter here while
       // onViewCreated treats it as standalone.
       if(parentID!=null){ // to hide filter menu if we're in the list from inside another module
           val filterItem:MenuItem?=menu.findItem(R.id.menu_item_list_filter)
           filterItem?.isVisible=false
       }
    }


    @ExperimentalPagingApi
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Reminders entries get no menu at all, so there is no search and no filter for them.
        if (entryType == null || entryType != Enums.ModuleNames.Reminders.code) {
            inflater.inflate(R.menu.leads_menu, menu)

            val searchItem = menu.findItem(R.id.list_search).actionView
            val searchView = searchItem as SearchView

            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // On submit the list jumps to the top and the keyboard closes; a blank query is
                // ignored here, though onQueryTextChange has already reloaded for it.
                override fun onQueryTextSubmit(query: String): Boolean {

                    view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
                    searchView.clearFocus()

                    if (query.isNotBlank()) {
                        submitData(query)
                    }

                    return true
                }

                // Every text change reloads the list with the new text, including clearing it.
                override fun onQueryTextChange(newText: String?): Boolean {
                    submitData(newText.toString())
                    return true
                }
            })

            // Closing the search reloads with no query; returning false lets SearchView carry out
            // its normal close.
            searchView.setOnCloseListener {
                submitData()
                false
            }
        }
    }

    /**
     * Loads with the current period and an optional search text. The previous job is cancelled
     * first, and collectLatest drops a submission still in progress when newer PagingData arrives.
     * This job runs in the fragment's lifecycleScope, unlike the first load in initAdapter, which
     * uses the view lifecycle.
     */
    @ExperimentalPagingApi
    private fun submitData(query: String? = null){
        itemsJob?.cancel()
        itemsJob = lifecycleScope.launch {
            viewModel.getItems(query,Triple(timePeriod,startDate,endDate)).collectLatest {
                adapter.submitData(it)
            }
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Opens FilterActivity for the Opportunity module; other items return false so the host
        // can handle them.
        if (item.itemId == R.id.menu_item_list_filter) {

            val i= Intent(activity, FilterActivity::class.java)
            i.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Opportunity)
            startActivityForResult(i, REQUEST_APPLY_OPPORTUNITY_FILTER)
            return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked, so returning from the filter screen in any way refreshes
        // the list and totals.
        if (requestCode == REQUEST_APPLY_OPPORTUNITY_FILTER) {
            adapter.refresh()
            viewModel.getOpportunityInfoBar(Triple(timePeriod,startDate,endDate))
        }
    }
    @ExperimentalPagingApi
    private fun initAdapter() {
        // The fragment is passed as the click handler, so item taps reach
        // onListItemClickedListener.
        adapter = OpportunitiesAdapter(this)

        // Header and footer show load progress or errors; the boolean tells each LoadStateAdapter
        // whether it is the header.
        requireView().findViewById<RecyclerView>(R.id.listRV)?.adapter = adapter.withLoadStateHeaderAndFooter(
            header = LoadStateAdapter(adapter, Enums.ModuleNames.Opportunity, true),
            footer = LoadStateAdapter(adapter, Enums.ModuleNames.Opportunity, false)
        )

        // The postponed enter transition is started only when a refresh is idle and the adapter
        // holds no items.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { loadStates ->
                val isNotLoading = loadStates.refresh is LoadState.NotLoading
                val userNotScrolledYet = adapter.itemCount == 0

                if (isNotLoading && userNotScrolledYet)
                    activity?.startPostponedEnterTransition()
            }
        }

        // First load uses no query and the current period; a later submitData cancels and replaces
        // this job.
        itemsJob?.cancel()
        itemsJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.getItems(null,Triple(timePeriod,startDate,endDate)).collectLatest {
                adapter.submitData(it)
            }
        }

        // scroll back to the top once a refresh has finished
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // distinctUntilChangedBy reacts once per change of the refresh state, and the filter
            // keeps only finished refreshes, so the list scrolls to the top after every completed
            // search, swipe or period reload.
            adapter. loadStateFlow.distinctUntilChangedBy{it.refresh}
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
                }
        }

        // Built after the adapter is attached because the key provider reads the adapter and the
        // details lookup reads the RecyclerView; keys are Strings, and any number of items may be
        // selected.
        tracker = SelectionTracker.Builder<String>(
            "mySelection",
            requireView().findViewById(R.id.listRV),
            ItemKeyProvider(adapter),
            ItemDetailsLookup(requireView().findViewById(R.id.listRV), Enums.ModuleNames.Opportunity.code),
            StorageStrategy.createStringStorage()
        ).withSelectionPredicate(SelectionPredicates.createSelectAnything())
            .build()


        // The adapter gets the tracker so it can draw each item's selected state.
        adapter.tracker = tracker
    }

    private fun initSwipeToRefresh() {
        // Swipe-to-refresh reloads the current paging data through the adapter.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.setOnRefreshListener { adapter.refresh() }
    }


    override fun onListItemClickedListener(id: String) {
        // Opens the detail pager with the tapped opportunity's ID as its GUID.
        val bundle = bundleOf("com.jalvovex.core.ui.KEY_GUID" to id)
        view?.findNavController()?.navigate(R.id.action_opportunityListFragment_to_view_pager_fragment,bundle)

    }


    private fun actionModeActions() {
        // Starts the delete action mode on the first selected item and finishes it when the
        // selection becomes empty. For example, selecting one row opens the bar, and deselecting
        // it closes the bar and runs onDestroyActionMode.
        tracker?.addObserver(object : SelectionTracker.SelectionObserver<String>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()
                // tracker was set in initAdapter, which runs before this observer can fire.
                val items = tracker?.selection!!.size()
                if (mActionMode == null && items > 0) {
                    mActionMode =
                        (activity as AppCompatActivity).startSupportActionMode(mDeleteMode)
                } else if (items == 0) {
                    mActionMode?.finish()
                }
            }
        })

        mDeleteMode = object : ActionMode.Callback {
            override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                val inflater = actionMode.menuInflater
                // Reuses the save menu, and onPrepareActionMode retitles its single item to
                // Delete.
                inflater.inflate(R.menu.activity_activity_save_menu, menu)
                return true
            }

            override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                val item = menu.findItem(R.id.activity_save_menu_item)
                item.title = "Delete"
                return false
            }

            override fun onActionItemClicked(
                actionMode: ActionMode,
                menuItem: MenuItem
            ): Boolean {
                when (menuItem.itemId) {

                    R.id.activity_save_menu_item -> {
                        // Connectivity is checked first, then delete permission; each failure
                        // shows its own snackbar.
                        if(Utils.isInternetAvailablity(context)) {
                            if (securityModel?.allow_Delete?.isAccessible == true){
                                // The selection is copied here because actionMode.finish below
                                // clears it through onDestroyActionMode, before the user answers
                                // the dialog.
                                val selectedds = tracker?.selection?.map { it }
                            MaterialAlertDialogBuilder(requireContext())
                                    .setTitle(R.string.delete_confirmation)
                                    .setMessage(
                                            String.format(getString(R.string.dialog_msg_delete), "selected", " item(s)")
                                    )
                                    .setPositiveButton(R.string.yes) { _, _ ->
                                        selectedds?.let { viewModel.deleteByIDs(it) }
                                    }
                                    .setNegativeButton(R.string.cancel) { dialogInterface, _ ->
                                        dialogInterface.dismiss()
                                    }
                                    .show()
                            }else{
                              UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
                            }
                            // The mode ends as soon as the dialog or the denial appears, whether
                            // or not the user confirms.
                            actionMode.finish()
                        } else UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offline)
                    }
                }
                return true
            }

            override fun onDestroyActionMode(actionMode: ActionMode) {
                // Deselects every loaded item by its opportunity_ID, which empties the selection
                // for items in the snapshot, then clears mActionMode so the next selection starts
                // a new mode.
                tracker?.setItemsSelected(adapter.snapshot().items.map { it.opportunity.opportunity_ID }, false)
                mActionMode = null
            }
        }
    }


    /**
     * Opens a dialog with a period spinner and two date pickers. On apply, it sets timePeriod and
     * the dates, updates the label, reloads the totals and reloads the list with no query, which
     * drops any search text.
     */
    @ExperimentalPagingApi
    private fun applyPeriod() {
        val builder = MaterialAlertDialogBuilder(requireActivity())
        val inflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.dialog_transaction_date_filter, null)
        // Restores the last chosen spinner position.
        view.findViewById<Spinner>(R.id.spinnerDateFilter).setSelection(selectedItem)

        builder.setView(view)
            .setTitle("Date Filter")
            .setPositiveButton(R.string.apply
            ) { _, _ ->


                val filterSpinnerItem =
                    view.findViewById<Spinner>(R.id.spinnerDateFilter).selectedItem.toString()
                // The label has spaces removed and is upper-cased (for example "This Month"
                // becomes "THISMONTH") before fromString and fromCode turn it into an enum value.
                // The codes below are not contiguous, and any unmatched value leaves timePeriod
                // unchanged.
                when(Enums.FilterTimePeriod.fromCode(Enums.FilterTimePeriod.fromString(filterSpinnerItem.replace(" ","").uppercase(Locale.getDefault())))){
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
                    else -> {}
                }
                // startDate is reset to empty when no start date is picked, so an earlier choice
                // does not carry over.
                startDate =
                    if ((view.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate)).date != null){
                        DateUtils.printAsCoreFormattedString(((view.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate)).date)!!)
                    }
                    else {
                        ""
                    }

                // the end date is only updated when one was picked
                if ((view.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate)).date != null) {
                    endDate = DateUtils.printAsCoreFormattedString(
                        ((view.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate)).date)!!
                    )
                }

                // The fragment's own view is named explicitly because the local view variable is
                // the dialog layout.
                this@OpportunityListFragment.view?.findViewById<MaterialTextView>(R.id.textViewPeriod)?.text = Enums.FilterTimePeriod.fromCodeString(timePeriod)

                viewModel.getOpportunityInfoBar(Triple(timePeriod,startDate,endDate))

                // Reloads the list with no search query under the new period.
                submitData()
            }
            .setNegativeButton(R.string.cancel
            ) { dialog, _ ->
                dialog.dismiss()
            }

        // Records the position on every spinner change so selectedItem is ready for the next time
        // the dialog opens.
        view.findViewById<Spinner>(R.id.spinnerDateFilter).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                selectedItem = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        builder.create()
        builder.show()

    }
    companion object {

        @JvmStatic
        fun newInstance(
          parent_id: String,
          entryType: Int,
          apiFilter: ApiFilter? = null
        ): OpportunityListFragment {
          // Stores the parent ID, entry type and filter under the same keys onViewCreated reads; a
          // null filter leaves the fragment's default empty filter.
          return OpportunityListFragment().apply {
            arguments = bundleOf(
              "com.jalvovex.core.ui.KEY_GUID" to parent_id,
              "com.jalvovex.core.ui.key_entrytype" to entryType,
              "com.jalvovex.core.ui.KEY_FILTER" to apiFilter
            )
          }
        }
    }
}
