/*
 * Shows a paged list of campaigns with a summary bar of response, conversion and return rates. The
 * user can search, pick a date period, add or delete campaigns, and move selected campaigns
 * through workflow actions. Paged data flows from CampaignListViewModel into CampaignListAdapter
 * through one collection job, which is cancelled and replaced whenever the query or period
 * changes. The fields timePeriod, startDate and endDate are shared state: every item fetch and
 * every summary fetch passes them together as one Triple, so they must be set before submitData or
 * getCampaignInfoBar runs. A SelectionTracker drives a contextual action mode whose buttons read
 * the current selection, and results from the activities it launches refresh both the list and the
 * summary.
 */
package com.jalvovex.core.crm.ui

import android.app.Activity
import android.app.ProgressDialog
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
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.findNavController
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
import com.jalvovex.core.crm.adapters.list.CampaignListAdapter
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.crm.viewmodel.CampaignListViewModel
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.auxilary.PartialEntityModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowBatchUpdateModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel
import com.jalvovex.core.model.security.Module
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.timeexpense.reviewer.ReviewsConfirmActivity
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import java.util.Locale
import java.util.UUID

/**
 * Hosts the campaign list and receives row taps through ListItemClickHandler, because the adapter
 * is built with this fragment as its argument.
 */
class CampaignListFragment : Fragment(), ListItemClickHandler {

    /**
     * Assigned in onViewCreated; since it is lateinit, any callback that reads it earlier throws.
     */
    private lateinit var viewModel: CampaignListViewModel
    /**
     * Created in initAdapter; several callbacks read its snapshot to map selection keys back to
     * loaded campaigns.
     */
    lateinit var adapter: CampaignListAdapter

    /**
     * Request code matched in onActivityResult, where it separates the filter result from the
     * submit and review results.
     */
    private val REQUEST_APPLY_CAMPAIGN_FILTER: Int = 4165
    /**
     * Period code sent with every item and summary request; it starts as the all-dates code and
     * changes only when the date dialog is applied.
     */
    var timePeriod: Int = Enums.FilterTimePeriod.allDates.code
    /**
     * Empty means no explicit end date; applyPeriod overwrites it only when the end-date picker
     * holds a date.
     */
    var endDate = ""
    /**
     * Empty means no explicit start date; applyPeriod resets it to empty whenever the start-date
     * picker has no date.
     */
    var startDate = ""

    /**
     * Request codes for the review-confirmation and submit screens; onActivityResult treats their
     * results differently.
     */
    private val REQUEST_CODE_REVIEW_CONFIRMATION: Int = 1321
    private val REQUEST_CODE_OPEN_SUBMITTAL: Int = 1781

    /**
     * Non-null while the contextual action bar is shown; the selection observer checks it so that
     * further selections don't start a second mode.
     */
    private var mActionMode: ActionMode? = null
    /**
     * Built in initAdapter; if it is still null, actionModeActions attaches no selection observer
     * and the action mode never opens.
     */
    private var tracker: SelectionTracker<String>? = null
    /**
     * Assigned in actionModeActions after the selection observer is added; this order works
     * because the observer reads it only on a later selection change.
     */
    lateinit var mDeleteMode: ActionMode.Callback
    /**
     * Campaign security settings read from DashBoard; when this is null, adding and deleting are
     * both denied.
     */
    private var securityModel: Module? = null
    private var action: Enums.WorkflowAction? = null
    /**
     * Shown while a direct workflow save runs and dismissed by the workflowStatus observer.
     */
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Created just before a direct workflow save and cleared once an error is shown, so each save
     * raises at most one error dialog.
     */
    private var errorDialogBuilder: MaterialAlertDialogBuilder? = null
    /**
     * Spinner position preselected each time the date filter dialog opens.
     */
    var selectedItem = 0
    /**
     * Defaults to true, so the submit screen is used unless the security setting exists and turns
     * it off.
     */
    private var showSubmitOptions: Boolean? = true
    /**
     * The single running paging collection; it is cancelled before each new one starts, so only
     * the latest query feeds the adapter.
     */
    private var searchJob: Job? = null


    companion object {
        /**
         * @JvmStatic: Annotation to use Kotlin's static methods from Java
         * */
        @JvmStatic
        fun newInstance(): CampaignListFragment {
            return CampaignListFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this flag onCreateOptionsMenu is not called, and the search and filter items
        // would not appear.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.fragment_leads_list, container, false)
    }

    @ExperimentalPagingApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // showSubmitOptions is overridden only when the security setting exists; otherwise it
        // keeps its default of true.
        securityModel = DashBoard.securityModuleModel?.campaignTypeSecurityModule
        if (securityModel?.show_Submit_options_When_Submitting_Entry != null) {
            showSubmitOptions = securityModel?.show_Submit_options_When_Submitting_Entry?.isAccessible
        }

        val navController = view.findNavController()
        val appBarConfiguration =
            AppBarConfiguration.Builder(navController.graph)
                .setOpenableLayout(null) // replace null with your DrawerLayout, if applicable
                .setFallbackOnNavigateUpListener { false }
                .build()

        // Labels for the three summary values that the campaignSummary observer fills in below.
        requireView().findViewById<TextView>(R.id.infobarDescription1).text = "Response Rate"
        requireView().findViewById<TextView>(R.id.infobarDescription2).text = "Conversion Rate"
        requireView().findViewById<TextView>(R.id.infobarDescription3).text = "Return on Investment"
        requireView().findViewById<View>(R.id.opportunityInfoBar).visibility = View.VISIBLE
        // The period label shows the current period name; tapping it opens the date filter dialog.
        requireView().findViewById<MaterialTextView>(R.id.textViewPeriod)?.apply {
            this.text = Enums.FilterTimePeriod.fromCodeString(timePeriod)
        }
        requireView().findViewById<MaterialTextView>(R.id.textViewPeriod).setOnClickListener {
            applyPeriod()
        }

        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setupWithNavController(navController, appBarConfiguration)

        // The toolbar title is the module's configured label, made plural.
        requireView().findViewById<Toolbar>(R.id.toolbar).setTitle(
            WordPluralise.pluraliseWord(LabelStore(requireContext()).getMainLabelFor(Enums.ModuleNames.Campaign
            ))
        )

        AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener {
                view.findNavController().navigateUp()
            }
            .build()

        val hostNavController = NavHostFragment.findNavController(this)
        NavigationUI.setupWithNavController(
            requireView().findViewById<Toolbar>(R.id.toolbar),
            hostNavController,
            appBarConfiguration
        )
        // Making the toolbar the support action bar lets the menu inflated in onCreateOptionsMenu
        // appear on it.
        val activity = this.activity as AppCompatActivity
        activity.setSupportActionBar(requireView().findViewById(R.id.toolbar))
        // Replaces the navigation click handler, so the toolbar's up button pops the navigation
        // stack.
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener {
                it.findNavController().navigateUp()
            }

        // Optional filter passed in by the caller; it goes into the repository, so the list starts
        // already filtered when one is present.
        val filterModel = arguments?.getParcelable<ApiFilter>("com.jalvovex.core.ui.KEY_FILTER")
        viewModel = ViewModelProvider(
            this,
            CRMViewModelFactory(
                ServiceLocator.instance(requireContext()).getRepository(Enums.ModuleNames.Campaign, null, null, filterModel)
            )
        ).get(CampaignListViewModel::class.java)

        // The first summary fetch uses the defaults: the all-dates period with empty start and end
        // dates.
        viewModel.getCampaignInfoBar(Triple(timePeriod,startDate,endDate))

        // The empty placeholder stays hidden until the load state listener finds the list empty.
        requireView().findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE
        // Order matters: initAdapter creates the adapter and the tracker, actionModeActions then
        // observes the tracker, and the observers below read the adapter.
        initAdapter(viewModel)
        initSwipeToRefresh()
        actionModeActions(viewModel)

        requireView().findViewById<FloatingActionButton>(R.id.fab)
            .setOnClickListener {
                // Without the campaign security module or its allow_Add_New setting, adding is
                // denied.
                val canBeAdded = securityModel?.allow_Add_New?.isAccessible == true
                if (canBeAdded) {
                    // An empty GUID together with New mode sends the add screen into creating a
                    // campaign rather than editing one.
                    val bundle =
                        bundleOf(
                            "com.jalvovex.core.ui.KEY_GUID" to "",
                            "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.New
                        )

                    view.findNavController().navigate(R.id.action_campaignListFragment_to_addCampaignFragment,bundle)
                } else{
                    UIutils.snackBarOfflineMessage(
                        this.context,
                        view,
                        Enums.SnackBarMessage.security
                    )
                }
            }

        // Each rate is shortened by minifyLargeNumbers and given a percent sign; a null summary
        // leaves the previous values in place.
        viewModel.campaignSummary.observe(
            viewLifecycleOwner,
             { opportunitySummary ->
                if (opportunitySummary != null) {
                    requireView().findViewById<TextView>(R.id.textViewInfobar1).text = CurrencyUtils.minifyLargeNumbers(opportunitySummary.responseRate.toString(), context, false) + "%"
                    requireView().findViewById<TextView>(R.id.textViewInfobar2).text = CurrencyUtils.minifyLargeNumbers(opportunitySummary.conversionRate.toString(), context, false) + "%"
                    requireView().findViewById<TextView>(R.id.textViewInfobar3).text = (CurrencyUtils.minifyLargeNumbers(opportunitySummary.returnOnInvest.toString(), context, false) + "%")                            }
            })

        viewModel.deleteFinish.observe(viewLifecycleOwner, { list ->
            if (list != null ) {
                // Maps each failed entity ID to its error message; if an ID repeats, its last
                // message wins. An empty map means every delete succeeded.
                val dictionary = list.associate {
                    it.entity.entity_ID to it.error.message
                }
                if (dictionary.isNotEmpty()) {
                    var listOfString = ""
                    for (key in dictionary.keys) {
                        // Each failure is labelled with the campaign's display ID, found among the
                        // loaded items; an ID missing from the current snapshot gets an empty
                        // label.
                        val json = adapter.snapshot().items.firstOrNull {
                            it.campaign.campaign_ID == key
                        }
                        val timeDescription = json?.campaign?.campaignID ?: ""
                        listOfString += ActivitiesListFragment.formatAsHtml(timeDescription, dictionary[key]!!)
                    }

                    // Resetting to null makes the null check skip this result when the observer
                    // attaches again, for example after the view is recreated, so the dialog or
                    // toast appears only once.
                    viewModel.deleteFinish.value = null
                    showSavedDialog(listOfString)
                } else{
                    viewModel.deleteFinish.value = null
                    Toast.makeText(context, R.string.delete_success_message, Toast.LENGTH_SHORT).show()
                }
            }
        })

        // A blank status marks a finished save and only closes the progress dialog. Any other text
        // is an error message, shown once because showErrorDialog clears the builder.
        viewModel.workflowStatus.observe(viewLifecycleOwner,  {
            if (it != null) {
                if (it.isBlank()) {
                    myLoadingDialog?.dismiss()

                } else {
                    myLoadingDialog?.dismiss()
                    if (errorDialogBuilder != null) {
                        showErrorDialog(it)
                    }
                }
            }
        })

        // The else branch shows the list whenever a refresh is running or failed, more pages
        // remain, or at least one item is loaded.
        adapter.addLoadStateListener { loadState ->
            // Show the "empty list" placeholder when the source has nothing to page in
            if (loadState.source.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && adapter.itemCount < 1) {
                getView()?.findViewById<RecyclerView>(R.id.listRV)?.visibility = View.GONE
                getView()?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.VISIBLE
                getView()?.findViewById<TextView>(R.id.textViewEmptyDashboardWidget)?.apply {
                    this.text = "Your Campaigns will live here."
                }
                getView()?.findViewById<ImageView>(R.id.imageViewEmptyDashboardWidget)?.apply {
                    this.setImageDrawable(requireContext().resources.getDrawable(R.drawable.ic_campaigns))
                }
            } else {
                getView()?.findViewById<RecyclerView>(R.id.listRV)?.visibility = View.VISIBLE
                getView()?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE
            }
        }
    }

    /**
     * Search edits reload the list through submitData, so every keystroke restarts the paging
     * collection with the new text.
     */
    @ExperimentalPagingApi
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        /**
         * Inflate the menu; this adds items to the action bar if it is present.
         */
        inflater.inflate(R.menu.leads_menu, menu)
        (menu.findItem(R.id.list_search).actionView as SearchView).apply {
            // Submitting scrolls to the top and drops keyboard focus; it resends only non-blank
            // text, because onQueryTextChange has already sent each change, including blank ones.
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
                    clearFocus()
                    if (!query.isBlank()) {
                        submitData(query)
                    }
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    submitData(newText.toString())
                    return true
                }
            })
            // Closing the search reloads with a null query, which gives the unsearched list;
            // returning false keeps the SearchView's own close behaviour.
            setOnCloseListener { submitData(null)
                return@setOnCloseListener false}
        }
    }

    /**
     * Cancels the previous collection before launching the next, so results from an older query
     * can't replace newer ones. This one runs in the fragment's lifecycleScope, while the first
     * load in initAdapter uses the view's lifecycle scope.
     */
    @ExperimentalPagingApi
    private fun submitData(query: String?) {
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            // The period fields are read when the call is made, so applyPeriod must set them
            // before calling this.
            viewModel.getItems(query,Triple(timePeriod,startDate,endDate)).collectLatest {
                    adapter.submitData(it)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Opens the filter screen for a result; the reply arrives in onActivityResult under
            // REQUEST_APPLY_CAMPAIGN_FILTER.
            R.id.menu_item_list_filter-> {
                val intent = Intent(this@CampaignListFragment.activity, FilterActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Campaign)
                startActivityForResult(intent, REQUEST_APPLY_CAMPAIGN_FILTER)
                true
            }
            else -> false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Filter and review results refresh the list and the summary whatever their result code; a
        // submit result does so only on RESULT_OK.
        if (requestCode == REQUEST_APPLY_CAMPAIGN_FILTER) {
            adapter.refresh()
            viewModel.getCampaignInfoBar(Triple(timePeriod,startDate,endDate))
        } else if (requestCode == REQUEST_CODE_OPEN_SUBMITTAL) {
            if (resultCode == Activity.RESULT_OK) {
                adapter.refresh()
                viewModel.getCampaignInfoBar(Triple(timePeriod,startDate,endDate))
            }
        } else if (requestCode == REQUEST_CODE_REVIEW_CONFIRMATION) {
            adapter.refresh()
            viewModel.getCampaignInfoBar(Triple(timePeriod,startDate,endDate))
        }
    }


    /**
     * Builds the adapter, starts the first load and creates the selection tracker; everything else
     * in onViewCreated depends on this having run first.
     */
    @ExperimentalPagingApi
    private fun initAdapter(viewModel: CampaignListViewModel) {
        adapter =
            CampaignListAdapter(this)
        // Wraps the adapter so that separate LoadStateAdapter instances, told apart by their
        // boolean flag, sit above and below the rows.
        requireView().findViewById<RecyclerView>(R.id.listRV).adapter = adapter.withLoadStateHeaderAndFooter(
            header = LoadStateAdapter(adapter, Enums.ModuleNames.Campaign, true),
            footer = LoadStateAdapter(adapter, Enums.ModuleNames.Campaign, false)
        )

        // The swipe indicator follows the refresh load state, so it also spins for refreshes that
        // a swipe did not start.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { loadStates ->
                getView()?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing =
                    loadStates.refresh is LoadState.Loading
            }
        }

        searchJob?.cancel()
        // The first load uses a null query and the current period; it is stored in searchJob so
        // that a later search cancels it.
        searchJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.getItems(null, Triple(timePeriod, startDate, endDate)).collectLatest {
                adapter.submitData(it)
            }
        }

        // Scrolls back to the first row after each completed refresh, so new search or period
        // results start at the top.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow
                // Only emit when REFRESH LoadState changes.
                .distinctUntilChangedBy { it.refresh }
                // Only react to cases where REFRESH completes i.e., NotLoading.
                .filter { it.refresh is LoadState.NotLoading }
                .collect {
                    getView()?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
                }
        }

        // Selection keys are strings, which elsewhere are matched against campaign_ID; string
        // storage matches that key type.
        tracker = SelectionTracker.Builder(
            "mySelection",
            requireView().findViewById<RecyclerView>(R.id.listRV),
            ItemKeyProvider(adapter),
            ItemDetailsLookup(
                requireView().findViewById<RecyclerView>(R.id.listRV)!!,
                Enums.ModuleNames.Campaign.code
            ),
            StorageStrategy.createStringStorage()
        ).withSelectionPredicate(
            SelectionPredicates.createSelectAnything()
        ).build()

        adapter.tracker = tracker

    }

    private fun initSwipeToRefresh() {
        // A swipe refreshes only the paging source; the summary bar is not fetched again here.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.setOnRefreshListener {
            adapter.refresh()
        }
    }

    /**
     * Opens the detail pager for the tapped campaign's ID; if the view is already gone, nothing
     * happens.
     */
    override fun onListItemClickedListener(id: String) {
        val bundle = bundleOf("com.jalvovex.core.ui.KEY_GUID" to id)

        view?.let {
            it.findNavController().navigate(R.id.action_campaignListFragment_to_view_pager_fragment,bundle)
        }
    }

    /**
     * Connects the selection to the contextual action bar and defines that bar's actions; it needs
     * tracker from initAdapter.
     */
    private fun actionModeActions(viewModel: CampaignListViewModel) {

        // Starts the action mode when the first item is selected and finishes it once the
        // selection is empty; changes in between do nothing here.
        tracker?.addObserver(
            object : SelectionTracker.SelectionObserver<String>() {
                override fun onSelectionChanged() {
                    super.onSelectionChanged()
                    val items: Selection<String> = tracker!!.selection
                    val nItems = items.size()

                    if (mActionMode == null && nItems > 0) {
                        mActionMode = (activity as AppCompatActivity).startSupportActionMode(mDeleteMode)
                    } else if (nItems == 0) {
                        mActionMode?.finish()
                    }
                }
            })


        mDeleteMode = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                // Reuses the shared list context menu; copy and paste are hidden in
                // onPrepareActionMode.
                mode.menuInflater.inflate(R.menu.te_el_list_cab, menu)
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                menu.findItem(R.id.menu_item_list_copy).isVisible = false
                menu.findItem(R.id.menu_item_list_paste).isVisible = false
                return false
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {

                when (item.itemId) {
                    R.id.menu_item_list_delete -> {
                        // Connectivity is checked first, so an offline user sees the offline
                        // message even without delete permission.
                        if (Utils.isInternetAvailablity(context)) {
                            // Without securityModel or its allow_Delete setting, delete is denied.
                            if (securityModel?.allow_Delete?.isAccessible == true) {
                                // Copies the selection before mode.finish() below, because ending
                                // the mode deselects every loaded item in onDestroyActionMode; the
                                // confirmation dialog then deletes the copied IDs.
                                val selected = tracker?.selection?.toList()
                                MaterialAlertDialogBuilder(context!!)
                                    .setTitle(R.string.delete_confirmation)
                                    .setMessage(
                                        String.format(
                                            getContext()!!.getString(R.string.dialog_msg_delete),
                                            "selected",
                                            " item(s)"
                                        )
                                    ).setPositiveButton(R.string.yes) { _, _ ->
                                        selected?.let(viewModel::deleteByIDs)
                                    }
                                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                                        dialog.dismiss()
                                    }
                                    .show()
                            } else {
                                UIutils.snackBarOfflineMessage(
                                    this@CampaignListFragment.context,
                                    view,
                                    Enums.SnackBarMessage.security
                                )
                            }
                            // Ends the mode whether or not the user confirms the delete; when
                            // offline, the mode stays open.
                            mode.finish()
                        } else {
                            UIutils.snackBarOfflineMessage(
                                this@CampaignListFragment.context,
                                view,
                                Enums.SnackBarMessage.offline
                            )
                        }
                    }
                    R.id.menu_item_list_submit -> {
                        Intent(context, SubmitActivity::class.java)
                        // Selected IDs that are not among the loaded items are dropped, so an
                        // empty list here means nothing could be matched and nothing is submitted.
                        val listOfSelectedIDs = createPartialEntity()
                        if (listOfSelectedIDs.size > 0){
                            // When submit options are on, the user fills in details in
                            // SubmitActivity, and its RESULT_OK refreshes the list. Otherwise a
                            // default submit state is built and saved directly.
                            if (showSubmitOptions!!) {
                                Intent(context, SubmitActivity::class.java).also{
                                    it.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Campaign)
                                    it.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Campaign)
                                    it.putExtra("com.jalvovex.core.ui.KEY_MODELS", listOfSelectedIDs)
                                    it.putExtra(SubmitActivity.KEY_WORKFLOW_ACTION,Enums.WorkflowAction.Submit)
                                    it.putExtra("com.jalvovex.core.ui.KEY_MODULE",Enums.ModuleNames.Campaign)
                                    startActivityForResult(it,REQUEST_CODE_OPEN_SUBMITTAL)
                                }
                            }else{

                                // Each direct submission gets a new random workflow ID; the other
                                // fields set the new state, the default submit target and the
                                // Submit action.
                                val toState = WorkflowStateModel()
                                toState.myState = Enums.MyState.getCode(Enums.MyState.New)
                                toState.workflowType = Enums.WorkflowType.BillingAndPayroll.code
                                toState.submitToOption = Enums.SubmitToOption.Default.code
                                toState.workflow_ID = UUID.randomUUID().toString()
                                toState.workflowAction = Enums.WorkflowAction.Submit.code

                                val workflowBatchUpdateModel = WorkflowBatchUpdateModel().apply {
                                    entities = listOfSelectedIDs
                                    entityType = Enums.ModuleNames.Campaign.code
                                    workflowState = toState
                                }
                                // The online check comes after the models are built; when offline
                                // only a snackbar appears, yet the mode below still ends.
                                if (Utils.isInternetAvailablity(context)) {
                                    // The builder must exist before saveWorkflow, because the
                                    // workflowStatus observer shows errors only while it is set.
                                    // The progress dialog can't be cancelled and closes only
                                    // through that observer.
                                    showProgressDialog()
                                    errorDialogBuilder = MaterialAlertDialogBuilder(requireContext())
                                    viewModel.saveWorkflow(workflowBatchUpdateModel)
                                } else{
                                    Snackbar.make(view!!, R.string.offline_message, Snackbar.LENGTH_SHORT).show()
                                }
                            }
                            // Ending the mode also clears the selection through
                            // onDestroyActionMode.
                            mActionMode?.finish()
                        }else{
                            Toast.makeText(context,"Could not submit, please try again",Toast.LENGTH_SHORT).show()
                        }
                    }
                    // Approve, reject, unsubmit and unapprove all go through
                    // ReviewsConfirmActivity, each with its matching action.
                    R.id.menu_item_approve -> {
                        applyWorkflowAction(Enums.WorkflowAction.Approve)
                    }
                    R.id.menu_item_reject -> {
                        applyWorkflowAction(Enums.WorkflowAction.Reject)
                    }
                    R.id.menu_item_unsubmit -> {
                        applyWorkflowAction(Enums.WorkflowAction.UnSubmit)
                    }
                    R.id.menu_item_unapprove -> {
                        applyWorkflowAction(Enums.WorkflowAction.UnApprove)
                    }
                }
                return true
            }

            override fun onDestroyActionMode(mode: ActionMode) {
                // Deselects every loaded campaign, so each way of ending the mode leaves nothing
                // selected.
                tracker?.let {t ->
                    val allSelected =  adapter.snapshot().items.map {
                        it.campaign.campaign_ID
                    }
                    t.setItemsSelected(allSelected,false)
                }

                // Clearing this lets the next first selection open a fresh action mode.
                mActionMode = null

            }
        }
    }

    /**
     * Builds the entities before finishing the mode, because finishing clears the selection they
     * are read from.
     */
    private fun applyWorkflowAction(action: Enums.WorkflowAction) {
        val partialEntityListSyncModel = createPartialEntity()
        Intent(context, ReviewsConfirmActivity::class.java).also{
            it.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Campaign)
            it.putExtra("com.jalvovex.core.ui.KEY_MODELS", partialEntityListSyncModel)
            it.putExtra("action",action)
            startActivityForResult(it,REQUEST_CODE_REVIEW_CONFIRMATION)
        }
        mActionMode?.finish()

    }

    /**
     * For each selected key, finds the loaded campaign with that campaign_ID and copies its ID and
     * timestamps, stamping createdOn with the current time. For example, three selected items with
     * one no longer loaded give two models. It needs tracker to be non-null.
     */
    private fun createPartialEntity(): ArrayList<PartialEntityModel> {
        val selected = tracker?.selection?.toList()
        val partialEntityListSyncModel = ArrayList<PartialEntityModel>()
        selected!!.forEach { itemID ->
            adapter.snapshot().firstOrNull { it?.campaign?.campaign_ID == itemID}?.let{
                partialEntityListSyncModel.add(
                    PartialEntityModel().apply {
                        entity_ID = it.campaign.campaign_ID
                        myState = 1
                        recordTimeStamp = it.campaign.recordTimeStamp
                        createdOn = DateUtils.printAsCoreFormattedString(DateTime())
                        entryType = Enums.ModuleNames.Campaign.code
                        retrievalTimeStamp = it.campaign.retrievalTimeStamp
                        lastUpdated = it.campaign.lastUpdated
                    }
                )
            }


        }
        return partialEntityListSyncModel
    }

    /**
     * Indeterminate and not cancellable, so the user waits until workflowStatus reports back.
     */
    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(context).apply {
            isIndeterminate = true
            setCancelable(false)
            setMessage("Updating...")
            show()
        }
    }

    /**
     * The later setCancelable(false) overrides the earlier true, so only the Dismiss button closes
     * the dialog. Nulling the builder stops any further status from showing another dialog.
     */
    private fun showErrorDialog(message: String) {
        errorDialogBuilder!!.setMessage(message)
            .setCancelable(true)
            .setNegativeButton("Dismiss") { dialog, _ ->
                dialog.dismiss()
            }.setCancelable(false)
            .show()
        this.errorDialogBuilder = null
    }

    /**
     * Shows a dialog for choosing a period. Apply reads the spinner and both date pickers, then
     * reloads the summary and the list.
     */
    @ExperimentalPagingApi
    private fun applyPeriod() {

        val builder: MaterialAlertDialogBuilder =
            MaterialAlertDialogBuilder(requireActivity())
        val inflater: LayoutInflater = requireActivity().layoutInflater
        val timePeriodView: View = inflater.inflate(R.layout.dialog_transaction_date_filter, null)
        val myDateFilter = timePeriodView.findViewById<Spinner>(R.id.spinnerDateFilter)

        myDateFilter.setSelection(selectedItem)

        builder.setView(timePeriodView)
            .setTitle("Date Filter")

            .setPositiveButton(R.string.apply) { dialog, id ->
                val selectedTimePeriod =
                    timePeriodView.findViewById<Spinner>(R.id.spinnerDateFilter).selectedItem.toString()
                        .replace(" ", "")
                        .uppercase(Locale.getDefault())

                // The spinner text loses its spaces and is upper-cased, so "This Week" becomes
                // "THISWEEK", before fromString and fromCode pick a FilterTimePeriod constant.
                // Each constant then sets its period code. The codes have gaps, and a constant
                // with no branch leaves timePeriod unchanged.
                when (Enums.FilterTimePeriod.fromCode(Enums.FilterTimePeriod.fromString(selectedTimePeriod))) {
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

                val coreSpinnerDialogView =
                    timePeriodView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate)
                // The start date resets to empty when its picker is empty, while the end date
                // keeps its previous value in that case.
                startDate = if (coreSpinnerDialogView.date != null) {
                    DateUtils.printAsCoreFormattedString(coreSpinnerDialogView.date!!)
                } else {
                   ""
                }

                val coreSpinnerDialogView2 =
                    timePeriodView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate)
                if (coreSpinnerDialogView2.date != null) {
                    endDate = DateUtils.printAsCoreFormattedString(coreSpinnerDialogView2.date!!)
                }

                // The period label is updated only while the fragment still has a view.
                view?.let{
                    it.findViewById<MaterialTextView>(R.id.textViewPeriod)?.apply {
                        this.text = Enums.FilterTimePeriod.fromCodeString(timePeriod)
                    }

                }


                // Both reloads use the new Triple; submitData(null) also drops any search text
                // from the list query.
                viewModel.getCampaignInfoBar(Triple(timePeriod,startDate,endDate))
                submitData(null)

            }
            .setNegativeButton(R.string.cancel) { dialog, id ->
                dialog.dismiss()
            }

        // Choosing custom opens both date pickers; any other choice disables the set-now button.
        timePeriodView.findViewById<Spinner>(R.id.spinnerDateFilter)
            .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long,
            ) {
                val selectedTimePeriod =
                    parent.getItemAtPosition(position).toString()
                        .replace(" ", "")
                        .uppercase(Locale.getDefault())
                when (Enums.FilterTimePeriod.fromCode(Enums.FilterTimePeriod.fromString(selectedTimePeriod))) {
                    Enums.FilterTimePeriod.custom -> {
                        CoroutineScope(Main).launch {
                            // short delay so the date fields are ready
                            delay(100)
                            // Each picker is cleared before it opens, so dates from an earlier
                            // custom range aren't reused.
                            val dateLayout =
                                timePeriodView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate)

                            dateLayout.clearValue()
                            dateLayout.showSpinnerDialog(parentFragmentManager)
                            val dateLayout2 =
                                timePeriodView.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate)

                            dateLayout2.clearValue()
                            dateLayout2.showSpinnerDialog(parentFragmentManager)
                        }
                    }
                    else -> {

                        with(timePeriodView.findViewById<Button>(R.id.buttonSetDateNow)) {
                            isEnabled = false
                        }

                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
        builder.create()
        builder.show()
    }

    /**
     * Lists each failed delete. The message is HTML built by formatAsHtml and rendered through
     * Html.fromHtml, and the Dismiss button only closes the dialog.
     */
    private fun showSavedDialog(list: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss) { _, _ ->
            }
            .setMessage(
                Html.fromHtml(
                    list
                )
            )
            .show()
    }

}
