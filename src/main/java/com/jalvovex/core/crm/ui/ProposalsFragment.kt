/*
 * Shows a paged, searchable list of proposals and lets the user act on several at once through a
 * contextual action bar: delete, submit, or send them through a review workflow. onViewCreated
 * builds a ProposalsViewModel from the repository ServiceLocator returns, with the filter passed
 * in the arguments. initAdapter then feeds that view model's paging flow into ProposalsAdapter and
 * creates the SelectionTracker, and actionModeActions links selection changes to the action bar.
 * Search text, closing the search box and the date-period dialog all reach submitData, which
 * cancels the running collection and collects getItems again with the query and Triple(timePeriod,
 * startDate, endDate). Results come back through the view model's deleteFinish and workflowStatus
 * LiveData, observed here, and through onActivityResult, which refreshes the adapter.
 */
package com.jalvovex.core.crm.ui

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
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
import com.jalvovex.core.crm.ServiceLocator
import com.jalvovex.core.crm.adapters.LoadStateAdapter
import com.jalvovex.core.crm.adapters.ProposalsAdapter
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.crm.viewmodel.ProposalsViewModel
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.auxilary.PartialEntityModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowBatchUpdateModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel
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
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * The adapter is given this fragment as its ListItemClickHandler, so row taps arrive in
 * onListItemClickedListener.
 */
class ProposalsFragment : Fragment(), ListItemClickHandler {
    /**
     * Created in initAdapter. Any use before onViewCreated has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ProposalsAdapter

    private var parentID: String? = null
    private var entryType: Int? = null
    private lateinit var viewModel: ProposalsViewModel
    /**
     * Non-null only while the contextual action bar is showing. onDestroyActionMode sets it back
     * to null, and the selection observer checks it so that a second mode is never started on top
     * of the first.
     */
    private var mActionMode: ActionMode? = null
    /**
     * Assigned at the end of actionModeActions, after the selection observer is registered. The
     * observer only reads it when the user changes the selection, and by then it has been set.
     */
    lateinit var mDeleteMode: ActionMode.Callback
    /**
     * Shown by showProgressDialog just before a direct submit, and dismissed when workflowStatus
     * emits a non-null value.
     */
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Works as a one-shot flag. It is created just before viewModel.saveWorkflow and cleared by
     * showErrorDialog, so a non-blank workflowStatus opens an error dialog only while a submit
     * started here is still pending.
     */
    private var errorDialogBuilder: MaterialAlertDialogBuilder? = null
    /**
     * Selection keys are proposal_ID strings, matched against adapter snapshot items in
     * createPartialEntity and onDestroyActionMode.
     */
    private var tracker: SelectionTracker<String>? = null
    /**
     * Starts as a fresh ApiFilter and is replaced in onViewCreated when the arguments carry one.
     */
    private var apiFilter: ApiFilter? = ApiFilter()
    protected var intentSubmit: Intent? = null
    /**
     * The one coroutine feeding PagingData into the adapter. It is cancelled before each
     * replacement so that two getItems flows never call submitData at the same time.
     */
    private var itemsJob: Job? = null


    /**
     * Spinner position in the date-filter dialog, restored the next time the dialog opens.
     */
    var selectedItem = 0

    private lateinit var labelStore: LabelStore


    /**
     * setHasOptionsMenu(true) is what makes the host call onCreateOptionsMenu and
     * onOptionsItemSelected for this fragment.
     */
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        setHasOptionsMenu(true)

        return inflater.inflate(R.layout.fragment_quotes_list, container, false)
    }


    @OptIn(ExperimentalPagingApi::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key must match the one newInstance writes. Without it the default empty ApiFilter is
        // passed to the repository.
        if (arguments?.getParcelable<ApiFilter>("com.jalvovex.core.ui.KEY_FILTER") != null) {
            apiFilter = arguments?.getParcelable("com.jalvovex.core.ui.KEY_FILTER")
        }

        // Stays true unless the security module carries the flag. When it is false, Submit skips
        // SubmitActivity and posts the workflow directly.
        if (securityModel?.show_Submit_options_When_Submitting_Entry != null) {
            showSubmitOptions =
                    securityModel!!.show_Submit_options_When_Submitting_Entry.isAccessible
        }

        // The label shows the name of the current timePeriod code, and tapping it opens the period
        // dialog.
        requireView().findViewById<MaterialTextView>(R.id.textViewPeriod)?.text =
                Enums.FilterTimePeriod.fromCodeString(timePeriod)
        requireView().findViewById<MaterialTextView>(R.id.textViewPeriod).setOnClickListener {
            applyPeriod()
        }

        labelStore = LabelStore(requireContext())

        // Opens the add screen with an empty GUID and New mode only when the proposal security
        // module allows adding; otherwise it shows the security snackbar.
        requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            if (securityModel?.allow_Add_New?.isAccessible == true) {
                view.findNavController().navigate(
                        R.id.action_proposalsViewPagerFragment_to_addProposalFragment1, bundleOf(
                        "com.jalvovex.core.ui.KEY_GUID" to "",
                        "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.New
                )
                )
            } else {
                UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
            }
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).visibility = View.VISIBLE


        // The toolbar is wired to the nav controller with an AppBarConfiguration built from the
        // whole graph.
        val navHost = view.findNavController()
        val appBarConfiguration = AppBarConfiguration(navHost.graph)

        requireView().findViewById<Toolbar>(R.id.toolbar)
                .setupWithNavController(navHost, appBarConfiguration)

        requireView().findViewById<Toolbar>(R.id.toolbar).title =
                WordPluralise.pluraliseWord(labelStore.getMainLabelFor(Enums.ModuleNames.Proposal))

        val appBarConfiguration2 =
                AppBarConfiguration.Builder().setFallbackOnNavigateUpListener { view.findNavController().navigateUp() }.build()

        val navController = NavHostFragment.findNavController(this)
        NavigationUI.setupWithNavController(
                requireView().findViewById<Toolbar>(R.id.toolbar), navController, appBarConfiguration
        )

        (activity as AppCompatActivity).setSupportActionBar(requireView().findViewById(R.id.toolbar))
        // Clicks on the navigation icon pop the back stack through the clicked view's nav
        // controller.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            it.findNavController().navigateUp()
        }

        // Scoped to this fragment. ViewModelProvider calls the factory only when no
        // ProposalsViewModel exists yet for this owner, so the repository and filter given here
        // take effect only on first creation.
        viewModel = ViewModelProvider(
                this,
                CRMViewModelFactory(
                        ServiceLocator.instance(requireContext()).getRepository(
                                Enums.ModuleNames.Proposal, null, null, apiFilter
                        )
                )
        ).get(ProposalsViewModel::class.java)

        // The empty-state block stays hidden until the load-state listener below decides the list
        // really is empty.
        requireView().findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE
        // Order matters here. initAdapter creates both adapter and tracker, and actionModeActions
        // registers its observer through tracker?., so calling it first would silently register
        // nothing.
        initAdapter(viewModel)
        initSwipeToRefresh()
        actionModeActions()


        // deleteFinish carries the failed deletions; a null value means nothing to report. Each
        // failure is keyed by entity_ID, so if one ID appears twice, the later message wins.
        viewModel.deleteFinish.observe(viewLifecycleOwner) {
            if (it != null) {
                val errorMap = it.map { model ->
                    Pair(
                            model.entity.entity_ID,
                            model.error.message
                    )
                }.toMap()

                // For each failed ID, the readable proposalID comes from the loaded snapshot, or
                // an empty string if that row is not loaded. The value is reset to null before any
                // dialog or toast, so a later re-observation does not replay the result.
                if (errorMap.isNotEmpty()) {
                    var message = ""
                    for (key in errorMap.keys) {
                        message += ActivitiesListFragment.formatAsHtml(
                                adapter.snapshot().items.find { item ->
                                    item.proposal.proposal_ID == key
                                }?.proposal?.proposalID ?: "", errorMap[key]!!
                        )
                    }
                    viewModel.deleteFinish.value = null
                    showSavedDialog(message)
                } else {
                    viewModel.deleteFinish.value = null
                    Toast.makeText(context, R.string.delete_success_message, Toast.LENGTH_SHORT)
                            .show()
                }
            }
        }

        // A non-blank status is an error text and a blank one means success. Both dismiss the
        // progress dialog, but only an error with a pending errorDialogBuilder shows a dialog.
        viewModel.workflowStatus.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.isNotBlank()) {
                    myLoadingDialog?.dismiss()
                    if (errorDialogBuilder != null) {
                        showErrorDialog(it)
                    }
                } else {
                    myLoadingDialog?.dismiss()
                }
            }
        }


        // The list counts as empty only when the refresh has finished, appending has reached its
        // end and the adapter holds no rows. For example, a filter that matches zero proposals
        // swaps the list for the empty widget, labelled with the module's configured name.
        adapter.addLoadStateListener { loadState ->
            if (loadState.source.refresh is LoadState.NotLoading &&
                    loadState.append.endOfPaginationReached &&
                    adapter.itemCount < 1
            ) {
                this@ProposalsFragment.view?.findViewById<RecyclerView>(R.id.listRV)?.visibility = View.GONE
                this@ProposalsFragment.view?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility =
                        View.VISIBLE
                requireView().findViewById<TextView>(R.id.textViewEmptyDashboardWidget).text =
                        "Your ${labelStore.getMainLabelFor(Enums.ModuleNames.Proposal)} will live here."
                this@ProposalsFragment.view?.findViewById<ImageView>(R.id.imageViewEmptyDashboardWidget)
                        ?.setImageDrawable(requireContext().resources.getDrawable(R.drawable.ic_icon_proposals))

            } else {
                this@ProposalsFragment.view?.findViewById<RecyclerView>(R.id.listRV)?.visibility = View.VISIBLE
                this@ProposalsFragment.view?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE

            }
        }
    }

    /**
     * The message is the HTML built from ActivitiesListFragment.formatAsHtml pieces, one per
     * failed ID, rendered by Html.fromHtml.
     */
    private fun showSavedDialog(fullMessage: String) {
        MaterialAlertDialogBuilder(requireContext()).setCancelable(true)
                .setTitle(R.string.batch_delete_alert_title).setNegativeButton(
                        R.string.dismiss
                ) { dialog, which -> }
                .setMessage(Html.fromHtml(fullMessage)).show()
    }


    /**
     * Adds the search action view. Every query path ends in submitData, which replaces the running
     * item collection.
     */
    @OptIn(ExperimentalPagingApi::class)
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.leads_menu, menu)


        val searchItem = menu.findItem(R.id.list_search)
        val searchView = searchItem.actionView as SearchView



        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            @OptIn(ExperimentalPagingApi::class)
            override fun onQueryTextSubmit(query: String): Boolean {
                // Scrolls to the top and drops the keyboard focus. A blank submitted query leaves
                // the current results alone, since typing has already reloaded them.
                view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
                searchView.clearFocus()
                if (query.isNotBlank()) {
                    submitData(query)
                }
                return true
            }

            @OptIn(ExperimentalPagingApi::class)
            override fun onQueryTextChange(newText: String?): Boolean {
                // Reloads on every keystroke. Because submitData cancels the previous job, fast
                // typing ends with only the latest text collected.
                submitData(newText.toString())
                return true
            }
        })

        // Closing search reloads with no query. Returning false leaves SearchView's default close
        // handling in place.
        searchView.setOnCloseListener {
            submitData()
            return@setOnCloseListener false
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The filter screen is told which module it filters. Its result is handled in
            // onActivityResult.
            R.id.menu_item_list_filter -> {
                val intent = Intent(activity, FilterActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Proposal)
                startActivityForResult(intent, REQUEST_APPLY_OPPORTUNITY_FILTER)
                return true
            }
            else -> return false
        }
    }

    @OptIn(ExperimentalPagingApi::class)
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The filter result refreshes the list whatever the resultCode, so cancelling the
            // filter screen reloads too.
            REQUEST_APPLY_OPPORTUNITY_FILTER -> {

                adapter.refresh()
            }
            // A submittal only refreshes on RESULT_OK, while a review confirmation refreshes on
            // any result.
            REQUEST_CODE_OPEN_SUBMITTAL -> {
                if (resultCode == Activity.RESULT_OK) {
                    adapter.refresh()
                }
            }
            REQUEST_CODE_REVIEW_CONFIRMATION -> {
                adapter.refresh()
            }
        }
    }


    @OptIn(ExperimentalPagingApi::class)
    private fun initAdapter(viewModel: ProposalsViewModel) {
        adapter = ProposalsAdapter(this)
        // The header and footer LoadStateAdapters differ only in their boolean flag, and both show
        // paging progress and errors around the list.
        requireView().findViewById<RecyclerView>(R.id.listRV)?.adapter =
                adapter.withLoadStateHeaderAndFooter(
                        header = LoadStateAdapter(adapter, Enums.ModuleNames.Proposal, true),
                        footer = LoadStateAdapter(adapter, Enums.ModuleNames.Proposal, false),
                )

        // Mirrors refresh loading in the swipe spinner. Because this runs in the view lifecycle
        // scope, the collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { loadStates ->
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing =
                        loadStates.refresh is LoadState.Loading
            }
        }

        // The first load, with no search query and the period fields as they stand.
        itemsJob?.cancel()
        itemsJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.getItems(null, Triple(timePeriod, startDate, endDate)).collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }

        // distinctUntilChangedBy on refresh means append loads never trigger this, so the list
        // jumps to the top only once per completed refresh.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow
                    // Only emit when REFRESH LoadState changes.
                    .distinctUntilChangedBy { it.refresh }
                    // Only react to cases where REFRESH completes i.e., NotLoading.
                    .filter { it.refresh is LoadState.NotLoading }
                    // Scroll to top when the list is refreshed.
                    .collect { view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0) }
        }

        // Selection state is saved under "mySelection" with string storage, and any row may be
        // selected. The adapter receives the tracker so that rows can draw their selected state.
        tracker = SelectionTracker.Builder(
                "mySelection",
                requireView().findViewById(R.id.listRV),
                com.jalvovex.core.crm.ItemKeyProvider(adapter),
                com.jalvovex.core.crm.ItemDetailsLookup(requireView().findViewById(R.id.listRV), Enums.ModuleNames.Proposal.code),
                StorageStrategy.createStringStorage()
        ).withSelectionPredicate(SelectionPredicates.createSelectAnything()).build()
        adapter.tracker = tracker
    }

    private fun initSwipeToRefresh() {
        // A pull-to-refresh reloads through the adapter's current PagingSource and does not change
        // the query or period.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
                ?.setOnRefreshListener { adapter.refresh() }
    }

    /**
     * Opens the existing proposal in the editor: the id is the GUID and the mode is Edit.
     */
    override fun onListItemClickedListener(id: String) {
        view?.findNavController()?.navigate(
                R.id.action_view_pager_fragment_quote_to_addProposalFragment,
                bundleOf(
                        "com.jalvovex.core.ui.KEY_GUID" to id,
                        "com.jalvovex.core.ui.KEY_MODE" to Enums.EditMode.Edit
                )
        )
    }

    /**
     * query null means no search. The date triple is read at call time, so applyPeriodConfirm must
     * set the fields before calling this. The coroutine runs in the fragment's lifecycleScope, not
     * the view's, so it lasts until the next cancel or until the fragment is destroyed.
     */
    @OptIn(ExperimentalPagingApi::class)
    private fun submitData(query: String? = null) {
        itemsJob?.cancel()
        itemsJob = lifecycleScope.launch {
            viewModel.getItems(query, Triple(timePeriod, startDate, endDate)).collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }

        }

    }

    /**
     * Must run after initAdapter, because it registers on the tracker that initAdapter creates.
     */
    private fun actionModeActions() {
        tracker?.addObserver(object : SelectionTracker.SelectionObserver<String>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()

                // The first selected row starts the action bar, and clearing the last row finishes
                // it. For example, selecting one row gives nItems 1, which starts the mode;
                // deselecting it gives 0, which finishes it.
                val nItems: Int = tracker?.selection!!.size()
                if (mActionMode == null && nItems > 0) {
                    // Start the CAB using the ActionMode.Callback
                    mActionMode = (activity as AppCompatActivity).startSupportActionMode(
                            mDeleteMode
                    )
                } else if (nItems == 0) {
                    mActionMode?.finish()
                }


            }
        })

        // Callbacks for the contextual action bar started from the selection observer.
        mDeleteMode = object : ActionMode.Callback {
            override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                // Inflate a menu resource providing context menu items
                val inflater = actionMode.menuInflater
                inflater.inflate(R.menu.te_el_list_cab, menu)
                return true
            }

            // Called each time the action mode is shown. Always called after onCreateActionMode, but
            // may be called multiple times if the mode is invalidated.
            override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                // Copy and paste exist in the shared menu but are hidden for proposals.
                menu.findItem(R.id.menu_item_list_copy).isVisible = false
                menu.findItem(R.id.menu_item_list_paste).isVisible = false

                return false
            }

            // Called when the user selects a contextual menu item

            @OptIn(ExperimentalPagingApi::class)
            override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.menu_item_list_delete -> {
                        // Connectivity is checked before permission, so offline users see the
                        // offline snackbar even without delete rights.
                        if (Utils.isInternetAvailablity(context)) {
                            if (securityModel?.allow_Delete?.isAccessible == true) {
                                // The selection is copied before the dialog opens. This matters
                                // because actionMode.finish() below runs at once and clears the
                                // selection through onDestroyActionMode, so the dialog's Yes
                                // handler deletes the copied IDs.
                                val selectList = tracker?.selection?.map { it }
                                MaterialAlertDialogBuilder(context!!).setTitle(R.string.delete_confirmation)
                                        .setMessage(
                                                String.format(
                                                        context!!.getString(R.string.dialog_msg_delete),
                                                        "selected",
                                                        " item(s)"
                                                )
                                        ).setPositiveButton(R.string.yes) { dialog, which ->
                                            if (selectList != null) {
                                                viewModel.deleteByIDs(
                                                        selectList
                                                )
                                            }
                                        }.setNegativeButton(R.string.cancel) { dialog, which ->
                                            dialog.dismiss()
                                        }.show()
                            } else {
                                UIutils.snackBarOfflineMessage(
                                        context, view, Enums.SnackBarMessage.security
                                )
                            }
                            actionMode.finish()
                            true
                        } else {
                            UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offline)
                            true
                        }
                    }

                    // Unsubmit, unapprove, approve and reject all pass through
                    // ReviewsConfirmActivity via applyWorkflowAction.
                    R.id.menu_item_unsubmit -> {
                        applyWorkflowAction(Enums.WorkflowAction.UnSubmit)
                        true
                    }

                    R.id.menu_item_unapprove -> {
                        applyWorkflowAction(Enums.WorkflowAction.UnApprove)
                        true
                    }
                    R.id.menu_item_approve -> {
                        applyWorkflowAction(Enums.WorkflowAction.Approve)
                        true
                    }
                    R.id.menu_item_reject -> {
                        applyWorkflowAction(Enums.WorkflowAction.Reject)
                        true
                    }
                    R.id.menu_item_list_submit -> {
                        val intent = Intent(context, SubmitActivity::class.java)
                        // Only selected rows found in the loaded snapshot become models. If none
                        // match, nothing is submitted and the toast is shown.
                        val selectedModels = createPartialEntity()

                        if (selectedModels.size > 0) {
                            // With submit options on, SubmitActivity handles the submit and its
                            // RESULT_OK triggers a refresh. Otherwise the batch is posted from
                            // here.
                            if (showSubmitOptions!!) {

                                val intent = Intent(context, SubmitActivity::class.java)
                                intent.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Proposal)
                                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Proposal)
                                intent.putExtra("com.jalvovex.core.ui.KEY_MODELS", selectedModels)
                                intent.putExtra(
                                        SubmitActivity.KEY_WORKFLOW_ACTION,
                                        Enums.WorkflowAction.Submit
                                )

                                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.Proposal)
                                startActivityForResult(intent, REQUEST_CODE_OPEN_SUBMITTAL)
                            } else {
                                // The workflow state for a direct submit uses state New, the
                                // BillingAndPayroll type, the default submit-to option and a fresh
                                // random workflow_ID for each submit.
                                val workflowState = WorkflowStateModel()
                                workflowState.myState = Enums.MyState.getCode(Enums.MyState.New)
                                workflowState.workflowType =
                                        Enums.WorkflowType.BillingAndPayroll.code
                                workflowState.submitToOption =
                                        Enums.SubmitToOption.Default.code
                                workflowState.workflow_ID = UUID.randomUUID().toString()
                                workflowState.workflowAction =
                                        Enums.WorkflowAction.Submit.code

                                val model = WorkflowBatchUpdateModel()
                                model.entities = selectedModels
                                model.entityType = Enums.ModuleNames.Proposal.code
                                model.workflowState = workflowState

                                if (Utils.isInternetAvailablity(context)) {
                                    // The progress dialog and error builder are set before
                                    // saveWorkflow, so both are ready when workflowStatus reports
                                    // back.
                                    showProgressDialog()
                                    errorDialogBuilder = MaterialAlertDialogBuilder(
                                            requireContext()
                                    )
                                    viewModel.saveWorkflow(model)
                                } else {
                                    // When offline, nothing is posted and no dialog is left open.
                                    Snackbar.make(
                                            view!!,
                                            R.string.offline_message,
                                            Snackbar.LENGTH_SHORT
                                    )
                                            .show()
                                }
                            }

                            // The models were already captured, so closing the bar, which clears
                            // the selection, does not affect the submit.
                            mActionMode?.finish()
                        } else {
                            Toast.makeText(
                                    context,
                                    "Could not submit, please try again",
                                    Toast.LENGTH_SHORT
                            ).show()

                        }
                        true
                    }

                    else -> true
                }
            }

            // Called when the user exits the action mode
            override fun onDestroyActionMode(actionMode: ActionMode) {
                // Deselects every loaded item by proposal_ID. The observer then sees 0 and leaves
                // things alone because the mode is ending, and mActionMode is cleared so that the
                // next selection starts a new mode.
                tracker?.let { tracker ->
                    tracker.setItemsSelected(
                            adapter.snapshot().items.map { item -> item.proposal.proposal_ID },
                            false
                    )
                }
                mActionMode = null
            }
        }
    }

    /**
     * Sends the selected models and the action to the confirmation screen. Its result always
     * refreshes the list.
     */
    private fun applyWorkflowAction(workflowAction: Enums.WorkflowAction) {
        val selectedModels = createPartialEntity()
        val intent = Intent(context, ReviewsConfirmActivity::class.java)
        intent.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.Proposal)
        intent.putExtra("com.jalvovex.core.ui.KEY_MODELS", selectedModels)
        intent.putExtra("action", workflowAction)
        startActivityForResult(
                intent, REQUEST_CODE_REVIEW_CONFIRMATION
        )
        mActionMode?.finish()
    }

    /**
     * Turns the tracker's selected IDs into PartialEntityModels, using only rows present in the
     * adapter snapshot, so a selected row that is not loaded is skipped.
     */
    private fun createPartialEntity(): ArrayList<PartialEntityModel> {
        val selectList = tracker?.selection?.map { it }

        val selectedModels = ArrayList<PartialEntityModel>()
        selectList!!.forEach { itemSelected ->
            adapter.snapshot().find { it?.proposal?.proposal_ID == itemSelected }?.let { item ->
                val model = PartialEntityModel()
                model.entity_ID = item.proposal.proposal_ID
                // Each model gets myState 1 and a createdOn of now in core format, and copies the
                // proposal's record, retrieval and last-updated stamps from the loaded row.
                model.myState = 1
                model.recordTimeStamp = item.proposal.recordTimeStamp
                model.createdOn = DateUtils.printAsCoreFormattedString(DateTime())
                model.entryType = Enums.ModuleNames.Proposal.code
                model.retrievalTimeStamp = item.proposal.retrievalTimeStamp
                model.lastUpdated = item.proposal.lastUpdated
                selectedModels.add(model)
            }
        }
        return selectedModels
    }

    private fun showProgressDialog() {


        // Not cancelable, so the user waits until workflowStatus dismisses it.
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage("Updating...")
        myLoadingDialog!!.show()

    }

    /**
     * Uses the builder created at submit time, then clears it so later statuses show no dialog
     * until the next direct submit.
     */
    private fun showErrorDialog(fullMessage: String) {
        errorDialogBuilder!!.setMessage(fullMessage).setCancelable(true)
                .setNegativeButton("Dismiss") { p0, _ ->
                    p0.dismiss()
                }.setCancelable(false).show()
        errorDialogBuilder = null
    }


    @OptIn(ExperimentalPagingApi::class)
    private fun applyPeriod() {
        val builder = MaterialAlertDialogBuilder(requireActivity())
        val inflater = requireActivity().layoutInflater

        // Inflate the programmer-defined layout:
        val v = inflater.inflate(R.layout.dialog_transaction_date_filter, null)
        // The selection is set before the listener is attached below.
        v.findViewById<Spinner>(R.id.spinnerDateFilter).setSelection(selectedItem)

        builder.setView(v).setTitle("Date Filter")
                .setPositiveButton(R.string.apply) { dialog, _ ->
                    applyPeriodConfirm(v, dialog)
                }.setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }

        v.findViewById<Spinner>(R.id.spinnerDateFilter).onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
            ) {
                // Updates on every spinner change, even if the dialog is then cancelled, so the
                // next opening starts from this position.
                selectedItem = position


            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }


        builder.create()
        builder.show()
    }


    @OptIn(ExperimentalPagingApi::class)
    private fun applyPeriodConfirm(v: View, dialog: DialogInterface) {
        // The spinner label loses its spaces and is uppercased before lookup; "This Month", for
        // instance, becomes "THISMONTH". fromString and fromCode then turn this into the enum used
        // below.
        val timePeriodText = v.findViewById<Spinner>(R.id.spinnerDateFilter).selectedItem.toString()
                .replace(" ", "").uppercase(Locale.getDefault())
        // Each period maps to an explicit integer code. Codes 27 to 29, 36 and 40 are never
        // assigned here, and a period not listed leaves timePeriod unchanged.
        when (Enums.FilterTimePeriod.fromCode(Enums.FilterTimePeriod.fromString(timePeriodText))) {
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

        // The start date is reset to an empty string when none is picked.
        startDate =
                v.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).date?.let {
                    DateUtils.printAsCoreFormattedString(
                            it
                    )
                } ?: ""

        // The end date is only overwritten when one is picked, so an earlier end date carries
        // over.
        v.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).date?.let {
            endDate = DateUtils.printAsCoreFormattedString(
                    it
            )
        }

        // The label is updated and the list reloads with no search query, so any typed search is
        // not applied to this load.
        view?.findViewById<MaterialTextView>(R.id.textViewPeriod)?.text =
                Enums.FilterTimePeriod.fromCodeString(timePeriod)
        submitData()
    }

    /**
     * Builds the fragment with the filter stored under the key onViewCreated reads.
     */
    companion object {
        @JvmStatic
        fun newInstance(apifilter: ApiFilter?) = ProposalsFragment().apply {
            arguments = bundleOf(
                    "com.jalvovex.core.ui.KEY_FILTER" to apifilter,
            )
        }
    }


    private val REQUEST_APPLY_OPPORTUNITY_FILTER = 4515
    /**
     * Starts at the all-dates code until applyPeriodConfirm changes it.
     */
    var timePeriod = Enums.FilterTimePeriod.allDates.code
    var endDate = ""
    var startDate = ""

    /**
     * Read once from DashBoard's static proposal security module when the fragment is constructed.
     * The FAB, delete and submit checks all use this copy.
     */
    private var securityModel: com.jalvovex.core.model.security.Module? = DashBoard.securityModuleModel.proposalSecurityModule

    private val REQUEST_CODE_REVIEW_CONFIRMATION = 1321
    private val REQUEST_CODE_OPEN_SUBMITTAL = 1
    private var showSubmitOptions: Boolean? = true
}
