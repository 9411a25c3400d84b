/*
 * Shows a paged, searchable list of follow-ups for one parent record and entry type, with
 * multi-select deletion and, for the AllCrmActivities entry type, an info bar of today, week and
 * total counts limited to a chosen time period. onViewCreated reads the arguments written by
 * newInstance, builds a repository through ServiceLocator and a FollowUpsViewModel, then sets up
 * the adapter, swipe-to-refresh and the selection-driven action mode, in that order. The fields
 * timePeriod, startDate and endDate are shared state: every list query and every info bar request
 * passes them as one Triple, and the period dialog rewrites them before reloading both. Search,
 * the period dialog and the initial load all feed the adapter through searchJob, which is
 * cancelled before each new paging stream starts. Delete results arrive through the deleteFinish
 * LiveData, which this fragment reports and then resets to null.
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
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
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
import com.jalvovex.core.crm.adapters.list.FollowUpAdapter
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.crm.viewmodel.FollowUpsViewModel
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums.EditMode
import com.jalvovex.core.global.Enums.FilterTimePeriod
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.Enums.SnackBarMessage
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textview.MaterialTextView

import java.util.Locale

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.joda.time.DateTime

/**
 * Request code passed to startActivityForResult for the filter screen and matched again in
 * onActivityResult; only the match between those two calls matters.
 */
private const val REQUEST_APPLY_FOLLOWUP_FILTER = 1895

/**
 * Receives row clicks through ListItemClickHandler, because the adapter is constructed with this
 * fragment as its handler.
 */
class FollowUpListFragment : Fragment() , ListItemClickHandler {
    /**
     * Parent record GUID from the arguments; passed to the repository and forwarded to the edit
     * screen as the parent key.
     */
    private var parentID: String? = null
    /**
     * Module code of the entry context, converted with ModuleNames.fromCode for every
     * AllCrmActivities check; it is dereferenced with !!, so onViewCreated must set it before any
     * of those checks run.
     */
    private var entryType: Int? = null

    private lateinit var adapter: FollowUpAdapter
    /**
     * Action mode callback, assigned in actionModeActions and read only when the selection first
     * becomes non-empty.
     */
    lateinit var mDeleteMode: ActionMode.Callback
    /**
     * The open contextual action bar, or null when none is shown; onDestroyActionMode resets it so
     * the next selection opens a new one.
     */
    private var mActionMode: ActionMode? = null
    /**
     * Filter taken from the arguments; handed to the repository and to every info bar request.
     */
    var apiFilter: ApiFilter? = null
    /**
     * String-keyed selection over follow-up IDs; stays null until initAdapter builds it.
     */
    private var tracker: SelectionTracker<String>? = null
    /**
     * Coroutine currently collecting a paging stream into the adapter; cancelled before a new one
     * is launched so two streams never submit to the adapter at once.
     */
    private var searchJob: Job? = null

    private lateinit var viewModel: FollowUpsViewModel


    /**
     * Period code, start date and end date make up the Triple sent with each list and info bar
     * request; the dates use DateUtils' core string format and are empty when unset.
     */
    private var timePeriod = FilterTimePeriod.allDates.code
    private var startDate = ""
    private var endDate = ""
    /**
     * Spinner position last chosen in the period dialog, restored the next time the dialog opens.
     */
    private var selectedItem = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Needed so that onCreateOptionsMenu is called and the search and filter items appear.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_inner_list, container, false)
    }

    @ExperimentalPagingApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These argument keys match the ones written by newInstance.
        parentID = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")

        arguments?.getParcelable<ApiFilter>("com.jalvovex.core.ui.KEY_FILTER")?.let {
            apiFilter = it
        }
        // Falls back to -1 only when there are no arguments at all; Bundle.getInt returns 0 for a
        // missing key.
        entryType = arguments?.getInt("com.jalvovex.core.ui.key_entrytype") ?: -1

        // The repository is scoped to the FollowUp module, this parent, the entry module and the
        // filter; the factory passes it to FollowUpsViewModel.
        val repository = ServiceLocator.instance(requireContext()).getRepository(ModuleNames.FollowUp, parentID,ModuleNames.fromCode(entryType!!),apiFilter)
        val viewModelFactory = CRMViewModelFactory(repository)
        // Scoped to this fragment, so the same view model is kept across view recreation while the
        // fragment lives.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        ).get(FollowUpsViewModel::class.java)

        //setting up info bar details
        if(ModuleNames.fromCode(entryType!!)==ModuleNames.AllCrmActivities){

           // The info bar, its labels, the period label and the first summary request exist only
           // for the AllCrmActivities entry type.
           requireView().findViewById<View>(R.id.followUpInfoBar).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.infobarDescription1).text = getString(R.string.today)
            requireView().findViewById<TextView>(R.id.infobarDescription2).text = getString(R.string.week).uppercase(Locale.getDefault())
            requireView().findViewById<TextView>(R.id.infobarDescription3).text = getString(R.string.total).uppercase(Locale.getDefault())
            requireView().findViewById<MaterialTextView>(R.id.textViewPeriod)?.text = FilterTimePeriod.fromCodeString(timePeriod)
            // Tapping the period label opens the date filter dialog, which changes the period and
            // reloads both the info bar and the list.
            requireView().findViewById<MaterialTextView>(R.id.textViewPeriod).setOnClickListener {
                applyPeriod()
            }

            if(ModuleNames.fromCode(entryType!!)==ModuleNames.AllCrmActivities) {
                viewModel.getFollowUpInfoBar(Triple(timePeriod, startDate, endDate), apiFilter)
            }
        }

        // The empty-state view starts hidden; the load state listener below shows it when the list
        // turns out empty.
        requireView().findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE
        // Order matters: initAdapter creates the adapter and tracker that initSwipeToRefresh and
        // actionModeActions use, and while tracker is still null the selection observer would
        // never be attached.
        initAdapter(viewModel)
        initSwipeToRefresh()
        actionModeActions(viewModel)

        // Counts are shortened with CurrencyUtils.minifyLargeNumbers before display; a null
        // summary leaves the previous text in place.
        viewModel.followUpSummary.observe(viewLifecycleOwner) {
            it?.let {
                requireView().findViewById<TextView>(R.id.textViewInfobar1).text =CurrencyUtils.minifyLargeNumbers(it.followUpsToday.toString(),context,false)
                requireView().findViewById<TextView>(R.id.textViewInfobar2).text =CurrencyUtils.minifyLargeNumbers(it.followUpsThisWeek.toString(),context,false)
                requireView().findViewById<TextView>(R.id.textViewInfobar3).text =CurrencyUtils.minifyLargeNumbers(it.totalFollowUps.toString(),context,false)
            }
        }

        viewModel.deleteFinish.observe(viewLifecycleOwner) {
            it?.let {
                // Each result is keyed by entity ID with its error message, and with duplicate IDs
                // the last message wins. Every entry is treated as a failure, so an empty list
                // means all deletions succeeded and only the toast is shown.
                val deletedItems = it.associate{item ->
                    item.entity.entity_ID to item.error.message
                }

                if (deletedItems.isNotEmpty()) {
                    var failedList = ""
                    deletedItems.keys.forEach { keys ->
                        val recordID = adapter.snapshot().items.firstOrNull { followUp -> followUp.toDoTask_ID == keys }?.recordID?:""
                        // Each failure is appended as an HTML fragment, which showSavedDialog
                        // renders through Html.fromHtml.
                        failedList += ActivitiesListFragment.formatAsHtml(recordID, deletedItems[keys]!!)

                    }
                    // Clearing the value stops LiveData from delivering the same result again to
                    // an observer registered later, for example after the view is recreated.
                    viewModel.deleteFinish.value=null
                    showSavedDialog(failedList)
                } else {
                    viewModel.deleteFinish.value=null
                    Toast.makeText(context,R.string.delete_success_message,Toast.LENGTH_SHORT).show()}

                // Deletions change the counts, so the info bar is requested again with the current
                // period.
                if(ModuleNames.fromCode(entryType!!)==ModuleNames.AllCrmActivities) {
                    viewModel.getFollowUpInfoBar(Triple(timePeriod, startDate, endDate), apiFilter)
                }

            }
        }

        // The empty state appears only when the source refresh has finished, no more pages can be
        // appended and the adapter holds no items; any other combination shows the list.
        adapter.addLoadStateListener { loadState ->
            if (loadState.source.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && adapter.itemCount < 1) {
                this.view?.findViewById<RecyclerView>(R.id.listRV)?.visibility = View.GONE
                this.view?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.VISIBLE
                this.view?.findViewById<TextView>(R.id.textViewEmptyDashboardWidget)?.text="Your follow ups will live here."
                this.view?.findViewById<ImageView>(R.id.imageViewEmptyDashboardWidget)?.setImageDrawable(requireContext().resources.getDrawable(R.drawable.ic_todo))
            } else {
                this.view?.findViewById<RecyclerView>(R.id.listRV)?.visibility = View.VISIBLE
                this.view?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE
            }
        }
    }

    /**
     * The message is the HTML list of failed deletions built by the deleteFinish observer.
     */
    private fun showSavedDialog(message: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss) { _, _ -> }
            .setMessage(Html.fromHtml(message))
            .show()
    }

    @ExperimentalPagingApi
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.leads_menu, menu)

        // Search action view from leads_menu; every query, change and close goes through
        // submitData.
        val searchView = menu.findItem(R.id.list_search).actionView as SearchView

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
                searchView.clearFocus()
                // Blank submissions are skipped here, but onQueryTextChange still submits each
                // change, so clearing the text sends an empty query.
                if (query.isNotBlank()) {
                    submitData(query)
                }
                return true
            }

            override fun onQueryTextChange(s: String?): Boolean {
                submitData(s.toString())
                return true
            }
        })
        searchView.setOnCloseListener(object : SearchView.OnCloseListener {
            // Closing the search sends a null query; returning false keeps SearchView's own close
            // behaviour.
            override fun onClose(): Boolean {
                submitData(null)
                return false
            }
        })
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked, so any return from the filter screen refreshes the list
        // and, for AllCrmActivities, the info bar.
        if (requestCode == REQUEST_APPLY_FOLLOWUP_FILTER) {
            adapter.refresh()

            if(ModuleNames.fromCode(entryType!!)==ModuleNames.AllCrmActivities) {
                viewModel.getFollowUpInfoBar(Triple(timePeriod, startDate, endDate), apiFilter)
            }

        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The filter screen is told the FollowUp module; its return is handled in
            // onActivityResult.
            R.id.menu_item_list_filter -> {
                val FilterActivityIntent = Intent(activity, FilterActivity::class.java)
                FilterActivityIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", ModuleNames.FollowUp)
                startActivityForResult(FilterActivityIntent, REQUEST_APPLY_FOLLOWUP_FILTER)
                true
            }
            else -> false
        }
    }


    /**
     * Replaces the running paging stream with one for the given query and the current period
     * Triple; collectLatest abandons work on a PagingData as soon as the view model emits a newer
     * one.
     */
    @ExperimentalPagingApi
    private fun submitData(query: String?) {
        // Cancelling first means only the newest query keeps feeding the adapter.
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            viewModel.getItems(query,Triple(timePeriod, startDate, endDate)).collectLatest {
            adapter.submitData(it)
        }
        }
    }

    @ExperimentalPagingApi
    private fun initAdapter(viewModel: FollowUpsViewModel) {
        // The adapter receives this fragment as its click handler.
        adapter = FollowUpAdapter(this)
        requireView().findViewById<RecyclerView>(R.id.listRV)?.let {
            // Header and footer are LoadStateAdapters built the same way except for the boolean
            // flag, which is true for the header.
            it.adapter = adapter.withLoadStateHeaderAndFooter(
                header = LoadStateAdapter(
                    adapter,
                    ModuleNames.FollowUp,
                    true
                ), footer = LoadStateAdapter(
                    adapter,
                    ModuleNames.FollowUp,
                    false
                )
            )
        }

        //swipe to refresh indicator follows the refresh load state
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // The swipe indicator follows refresh loading, so it covers refreshes started by
            // search, filter, period change or a swipe.
            adapter.loadStateFlow.collectLatest { loadStates ->
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing =
                    loadStates.refresh is LoadState.Loading
            }
        }

        // Initial load with no query, kept in searchJob so that a later search cancels it.
        searchJob?.cancel()
        searchJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.getItems(null,Triple(timePeriod, startDate, endDate)).collectLatest {
                adapter.submitData(it)
            }
        }

        //scroll to position 0 whenever a refresh has finished
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // distinctUntilChangedBy lets a state through only when refresh changes, so each
            // refresh that ends in NotLoading scrolls to the top once rather than on every append
            // update.
            adapter.loadStateFlow.distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
                }
        }

        // Built after the RecyclerView's adapter is set; keys come from ItemKeyProvider and
        // positions from ItemDetailsLookup. String storage lets the selection be saved as strings,
        // and the predicate allows any item and any number of items to be selected.
        tracker = SelectionTracker.Builder<String>(
            "mySelection",
            requireView().findViewById(R.id.listRV),
            ItemKeyProvider(adapter),
            ItemDetailsLookup(
                requireView().findViewById(R.id.listRV),ModuleNames.FollowUp.code
            ),
            StorageStrategy.createStringStorage()
        ).withSelectionPredicate(
            SelectionPredicates.createSelectAnything()
        ).build()

        // Shared with the adapter so it can read the current selection.
        adapter.tracker = tracker


    }

    private fun initSwipeToRefresh() {
        // Pulling down reloads the paging data; the loadStateFlow collector in initAdapter clears
        // the indicator once refresh stops loading.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.setOnRefreshListener { adapter.refresh() }
    }

    companion object {
        /**
         * Packs exactly the arguments onViewCreated reads; apiFilter may be null, in which case no
         * filter is restored.
         */
        @JvmStatic
        fun newInstance(
            parent_id: String,
            entryType: Int,
            apiFilter: ApiFilter?
        ): FollowUpListFragment {
            val fragment = FollowUpListFragment()
            val bundle = bundleOf(
                "com.jalvovex.core.ui.KEY_GUID" to parent_id,
                "com.jalvovex.core.ui.key_entrytype" to entryType,
                "com.jalvovex.core.ui.KEY_FILTER" to apiFilter
            )
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Opens the edit screen for the clicked follow-up, passing its ID, this fragment's parent ID
     * and entry type, and EditMode.Edit.
     */
    override fun onListItemClickedListener(id: String) {
        val bundle = bundleOf(
            "com.jalvovex.core.ui.KEY_GUID" to id,
            "com.jalvovex.core.ui.key_parent_guid" to parentID,
            "com.jalvovex.core.ui.key_entrytype" to entryType,
            "com.jalvovex.core.ui.KEY_MODE" to EditMode.Edit
        )
        view?.findNavController()
            ?.navigate(R.id.action_view_pager_to_addEditFollowUps, bundle)
    }

    private fun actionModeActions(viewModel: FollowUpsViewModel) {
        // Does nothing while tracker is null, which is why this must run after initAdapter.
        tracker?.addObserver(
            object : SelectionTracker.SelectionObserver<String>() {
                override fun onSelectionChanged() {
                    super.onSelectionChanged()
                    val items = tracker!!.selection!!.size()
                    // The first selected item opens the action mode; later changes leave it open
                    // until the count drops to zero, which finishes it.
                    if (mActionMode == null && items > 0) {
                        mActionMode =
                            (activity as AppCompatActivity?)!!.startSupportActionMode(mDeleteMode)
                    } else {
                        if (items == 0) {
                            mActionMode?.finish()
                        }
                    }
                }
            })

        // Assigned after the observer is registered, which works because the observer reads
        // mDeleteMode only on a later selection change.
        mDeleteMode = object : ActionMode.Callback {
            override fun onPrepareActionMode(
                actionMode: ActionMode,
                menu: Menu
            ): Boolean {
                // Retitles the inflated save item so it acts as the Delete action.
                menu.findItem(R.id.activity_save_menu_item).title = "Delete"
                return false
            }

            override fun onDestroyActionMode(actionMode: ActionMode) {
                // Deselects every loaded item so the selection matches the closed action bar;
                // items outside the current snapshot are not touched.
                tracker?.let {
                    val items = adapter.snapshot().items
                    it.setItemsSelected(items.map {item-> item.toDoTask_ID }, false)
                }
                mActionMode = null
            }

            override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                val inflater = actionMode.menuInflater
                inflater.inflate(R.menu.activity_activity_save_menu, menu)
                return true
            }

            override fun onActionItemClicked(
                actionMode: ActionMode,
                menuItem: MenuItem
            ): Boolean {
                // Only the Delete item is handled, and only when online; offline shows a snackbar
                // and leaves the action mode open.
                if (menuItem.itemId == R.id.activity_save_menu_item) {
                    if (Utils.isInternetAvailablity(context)) {
                        // IDs are copied before actionMode.finish() below, because
                        // onDestroyActionMode clears the selection; the Yes handler deletes using
                        // this copy.
                        val ids = tracker?.selection?.toList()
                        val message =
                            String.format(context?.getString(R.string.dialog_msg_delete)!!, "selected", " item(s)")
                        MaterialAlertDialogBuilder(
                            requireContext()
                        )
                            .setTitle(R.string.delete_confirmation)
                            .setMessage(message)
                            .setPositiveButton(
                                R.string.yes
                            ) { _, _ ->
                                ids?.let { viewModel.deleteByIDs(it) }

                            }
                            .setNegativeButton(
                                R.string.cancel
                            ) { dialog, _ -> dialog.dismiss() }
                            .show()
                        // The action bar closes as soon as the dialog is shown, whether or not the
                        // deletion is confirmed.
                        actionMode.finish()

                        }else{
                            //offline
                        UIutils.snackBarOfflineMessage(
                            context,
                            view, SnackBarMessage.offline
                        )
                        }

                }
                // Every action item click is reported as handled.
                return true
            }
        }

    }

    //Date filter dialog for the info bar period
    @ExperimentalPagingApi
    private fun applyPeriod() {
        // Builds the dialog from a freshly inflated layout each time and preselects the last
        // chosen spinner position.
        val builder = MaterialAlertDialogBuilder(requireActivity())
        val inflater = this.requireActivity().layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_transaction_date_filter, null)
        dialogView.findViewById<Spinner>(R.id.spinnerDateFilter).setSelection(selectedItem)
        builder.setView(dialogView)
            .setTitle("Date Filter")
            .setPositiveButton(R.string.apply
            ) { _, _ ->
                var text = dialogView.findViewById<Spinner>(R.id.spinnerDateFilter).selectedItem.toString()
                // The spinner label is normalised before FilterTimePeriod.fromString; a label such
                // as "This Week" becomes "THISWEEK".
                text = text.replace(" ", "")
                text=text.uppercase(Locale.getDefault())

                // The parsed value is turned back into an enum so it can be matched to a numeric
                // period code below.
                val timePeriodSelected = FilterTimePeriod.fromCode(FilterTimePeriod.fromString(text))
                // A value not listed in these branches leaves timePeriod at its previous code.
                when(timePeriodSelected){
                    FilterTimePeriod.allDates-> timePeriod=0
                    FilterTimePeriod.today-> timePeriod=1
                    FilterTimePeriod.asOf-> timePeriod=2
                    FilterTimePeriod.asOfToday-> timePeriod=3
                    FilterTimePeriod.asofLastMonth-> timePeriod=4
                    FilterTimePeriod.asofLastYear-> timePeriod=5
                    FilterTimePeriod.thisWeektoDate-> timePeriod=6
                    FilterTimePeriod.thisMonthtoDate-> timePeriod=7
                    FilterTimePeriod.thisQuartertoDate-> timePeriod=8
                    FilterTimePeriod.thisYeartoDate-> timePeriod=9
                    FilterTimePeriod.thisYear-> timePeriod=10
                    FilterTimePeriod.thisFiscalYeartoDate-> timePeriod=11
                    FilterTimePeriod.thisFiscalYear-> timePeriod=12
                    FilterTimePeriod.thisMonth-> timePeriod=13
                    FilterTimePeriod.thisWeek-> timePeriod=14
                    FilterTimePeriod.thisQuarter-> timePeriod=15
                    FilterTimePeriod.lastFiscalYear-> timePeriod=16
                    FilterTimePeriod.lastFiscalQuarter-> timePeriod=17
                    FilterTimePeriod.thisFiscalQuarter-> timePeriod=18
                    FilterTimePeriod.lastWeek-> timePeriod=19
                    FilterTimePeriod.lastMonth-> timePeriod=20
                    FilterTimePeriod.lastQuarter-> timePeriod=21
                    FilterTimePeriod.lastYear-> timePeriod=22
                    FilterTimePeriod.custom-> timePeriod=23
                    FilterTimePeriod.last12Months-> timePeriod=24
                    FilterTimePeriod.last12Weeks-> timePeriod=25
                    FilterTimePeriod.last12Quarters-> timePeriod=26
                    FilterTimePeriod.last7Days-> timePeriod=30
                    FilterTimePeriod.next7Days-> timePeriod=31
                    FilterTimePeriod.nextWeek-> timePeriod=32
                    FilterTimePeriod.asOfNextWeek-> timePeriod=33
                    FilterTimePeriod.nextQuarter-> timePeriod=34
                    FilterTimePeriod.nextMonth-> timePeriod=35
                    FilterTimePeriod.last2Weeks-> timePeriod=37
                    FilterTimePeriod.thisBiWeekly-> timePeriod=38
                    FilterTimePeriod.thisSemiMonthly-> timePeriod=39
                    FilterTimePeriod.lastBiWeekly-> timePeriod=41
                    FilterTimePeriod.lastSemiMonthly-> timePeriod=42
                    else->{}
                }

                val startDatePicker = dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate)
                // startDate becomes empty when no start date is picked, while endDate is only
                // overwritten when an end date is picked.
                startDate = if (startDatePicker.date!=null) DateUtils.printAsCoreFormattedString(startDatePicker.date!!) else ""
                val endDatePicker = dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate)
                if(endDatePicker.date!=null) endDate = DateUtils.printAsCoreFormattedString(endDatePicker.date!!)

                // The label, the info bar and the list are all updated from the new Triple;
                // submitData(null) reloads without any search query.
                view?.findViewById<MaterialTextView>(R.id.textViewPeriod)?.text = FilterTimePeriod.fromCodeString(timePeriod)
                viewModel.getFollowUpInfoBar(Triple(timePeriod, startDate, endDate), apiFilter)

                submitData(null)
            }
            .setNegativeButton(
                R.string.cancel
            ) { dialog, _ -> dialog.dismiss() }
        dialogView.findViewById<Spinner>(R.id.spinnerDateFilter).onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Every selection change clears both pickers first, so the dates shown afterwards
                // come from the saved strings or from the current time.
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).date=null
                dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).date=null
                selectedItem = position

                // Position 2 shows only the end picker and position 23 shows both, the same
                // numbers asOf and custom receive in the apply mapping; every other position hides
                // both pickers, leaving their dates null so apply sets startDate to empty.
                if(position==2){
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).visibility = View.GONE
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).visibility = View.VISIBLE
                    // Restores the saved end date, or defaults to the current time via DateTime()
                    // when none is saved.
                    dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).date = if(endDate!="") DateUtils.tryToParseCoreFormattedDate(endDate) else DateTime()
                }else{
                    if(position==23){
                        dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).visibility = View.VISIBLE
                        dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).visibility = View.VISIBLE
                        dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).date = if(endDate!="") DateUtils.tryToParseCoreFormattedDate(endDate) else DateTime()
                        dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).date = if(startDate!="") DateUtils.tryToParseCoreFormattedDate(startDate) else DateTime()
                    }
                    else{
                        dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).visibility = View.GONE
                        dialogView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).visibility = View.GONE
                    }
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
        builder.create()
        builder.show()
    }
}
