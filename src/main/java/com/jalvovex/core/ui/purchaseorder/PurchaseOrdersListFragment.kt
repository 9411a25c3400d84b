/*
 * Shows a paged, searchable list of purchase orders under an infobar of three totals, and runs
 * batch delete, submit and review workflow actions on the rows the user selects. onViewCreated
 * builds the view model from the ApiFilter argument, and initAdapter starts feeding PagingData
 * into PurchaseOrdersAdapter and creates the selection tracker that actionModeActions attaches a
 * contextual action mode to. Server results come back through the view model's LiveData
 * (serverException, workflowStatus, deleteFinish, infobarModel), whose observers close the shared
 * progress dialog and show messages. timePeriod, startDate and endDate are shared state that every
 * list and infobar fetch reads as a Triple, so applyPeriod sets them before it calls fetchinfobar
 * and submitData. initAdapter has to run before actionModeActions and before the load-state
 * listener, because both use the adapter and tracker it creates.
 */
package com.jalvovex.core.ui.purchaseorder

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
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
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
import com.jalvovex.core.crm.ServiceLocator
import com.jalvovex.core.crm.ui.ListItemClickHandler
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.UserInteractionDialogUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.auxilary.PartialEntityModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowBatchUpdateModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.purchaseorder.viewModels.PurchaseOrderListViewModel
import com.jalvovex.core.ui.timeexpense.reviewer.ReviewsConfirmActivity
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import java.util.UUID
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import unnamed.PurchaseOrdersAdapter

/**
 * The fragment is its own ListItemClickHandler: it passes itself to PurchaseOrdersAdapter, so a
 * row tap arrives at onListItemClickedListener.
 */
class PurchaseOrdersListFragment : Fragment(), ListItemClickHandler {
    /**
     * Assigned in initAdapter during onViewCreated, which runs before onResume and the result
     * callbacks that call refresh on it.
     */
    lateinit var adapter: PurchaseOrdersAdapter
    private lateinit var viewModel: PurchaseOrderListViewModel
    private lateinit var labelStore: LabelStore
    private var searchView: SearchView? = null
    /**
     * The coroutine now collecting PagingData into the adapter. initAdapter and submitData cancel
     * it before they replace it, so only one stream feeds the adapter at a time.
     */
    private var itemsJob: Job? = null
    /**
     * Holds the exception that handleUserSelection returns for the button the user tapped.
     * addUserPrompts appends it to userPrompt. This field is separate from
     * viewModel.serverException.
     */
    private var serverException: ServerException? = null
    /**
     * Set only just before a direct saveWorkflow call. The workflowStatus observer shows an error
     * only while this is non-null, and showErrorDialog clears it, so each save shows at most one
     * error dialog.
     */
    private var errorDialogBuilder: MaterialAlertDialogBuilder? = null
    /**
     * Non-null while the contextual mode is on screen. The selection observer checks for null so
     * that it does not start a second mode when more rows are selected.
     */
    private var mActionMode: ActionMode? = null
    lateinit var mDeleteMode: ActionMode.Callback
    /**
     * Created when the user confirms a delete. addUserPrompts reuses it to resend that same delete
     * with the user's answers, so a delete must have been confirmed before addUserPrompts can read
     * it.
     */
    private lateinit var deleteBatchEntityListModel: DeleteBatchEntityListModel
    /**
     * Selection keys are purchaseOrder_ID strings. createPartialEntity and onDestroyActionMode
     * match them against adapter rows by that ID.
     */
    private var tracker: SelectionTracker<String>? = null
    /**
     * Starts as an empty ApiFilter and is replaced by the fragment argument when one is given. It
     * goes to the repository and to every fetchinfobar call.
     */
    private var apiFilter: ApiFilter? = ApiFilter()
    /**
     * The four permission flags default to true and are overwritten only in onCreateView, when the
     * security module data is present.
     */
    private var allowDelete: Boolean = true
    private var allowSubmit: Boolean = true
    private var allowApprove: Boolean = true
    private var allowAddNew: Boolean = true
    /**
     * Never reassigned in this class, so the submit action always opens SubmitActivity.
     */
    private var showSubmitOptions: Boolean? = true
    /**
     * Request codes matched in onActivityResult to decide whether the list refreshes.
     */
    private val REQUEST_CODE_OPEN_SUBMITTAL = 1
    private val REQUEST_APPLY_FILTER = 4515
    private val REQUEST_CODE_REVIEW_CONFIRMATION = 1321
    /**
     * One shared indeterminate progress dialog. showProgressDialog replaces the reference each
     * time, and the observers dismiss whichever dialog is current.
     */
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Core-formatted date strings, empty until picked in applyPeriod. Together with timePeriod
     * they form the period Triple.
     */
    var endDate = ""
    var startDate = ""
    /**
     * Numeric code of an Enums.FilterTimePeriod value. It starts as the allDates code, and
     * textViewPeriod shows its name.
     */
    private var timePeriod = Enums.FilterTimePeriod.allDates.code.toInt()
    /**
     * Collects the user's answers to server prompts across retries of one delete. It is cleared
     * when deleteFinish delivers a result.
     */
    var userPrompt = arrayListOf<ServerException>()
    /**
     * Last spinner position chosen in the date dialog, restored when the dialog opens again.
     */
    var selectedItem = 0

    /**
     * Inflates the list layout and copies the purchase order permissions from
     * DashBoard.securityModuleModel.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_purchase_order_list, container, false)
        // Without this the fragment's onCreateOptionsMenu is not called, and the search and filter
        // items would not appear.
        setHasOptionsMenu(true)
        // The flags are copied only when the module and its allow_Delete entry exist. Otherwise
        // all four keep their true defaults.
        if (DashBoard.securityModuleModel.purchaseOrderSecurityModule != null && DashBoard.securityModuleModel.purchaseOrderSecurityModule.allow_Delete != null
        ) {
            allowDelete =
                DashBoard.securityModuleModel.purchaseOrderSecurityModule.allow_Delete.isAccessible
            allowAddNew =
                DashBoard.securityModuleModel.purchaseOrderSecurityModule.allow_Add_New.isAccessible
            allowSubmit =
                DashBoard.securityModuleModel.purchaseOrderSecurityModule.allow_Submit.isAccessible
            allowApprove =
                DashBoard.securityModuleModel.purchaseOrderSecurityModule.allow_Approve.isAccessible
        }

        return view
    }

    @ExperimentalPagingApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On first open this shows the name of allDates, the initial timePeriod.
        view.findViewById<MaterialTextView>(R.id.textViewPeriod)?.text =
            Enums.FilterTimePeriod.fromCodeString(timePeriod)
        view.findViewById<MaterialTextView>(R.id.textViewPeriod).setOnClickListener {
            applyPeriod()
        }
        // Reads the key written by newInstance. When the argument is missing or null, the default
        // ApiFilter stays.
        if (arguments?.getParcelable<ApiFilter>("com.jalvovex.core.ui.KEY_FILTER") != null) {
            apiFilter = arguments?.getParcelable("com.jalvovex.core.ui.KEY_FILTER")
        }
        labelStore = LabelStore(requireContext())
        (activity as AppCompatActivity).supportActionBar!!.title = WordPluralise.pluraliseWord(labelStore.getMainLabelFor(Enums.ModuleNames.PurchaseOrder, "Caption"))
        val repository =
            ServiceLocator.instance(requireContext()).getRepository(Enums.ModuleNames.PurchaseOrder,null,null, apiFilter)
        // ViewModelProvider returns a view model already stored for this fragment if there is one,
        // so the repository built above is only used the first time.
        viewModel = ViewModelProvider(
            this,
            CRMViewModelFactory(repository))
            .get(PurchaseOrderListViewModel::class.java)
        viewModel.fetchinfobar(requireContext(),apiFilter, periodFilter = Triple(timePeriod,startDate,endDate))
        // The empty state starts hidden. The load-state listener below decides when to show it.
        view.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE
        // The order matters: swipe refresh and the action mode both use the adapter and tracker
        // that initAdapter creates.
        initAdapter()
        initSwipeToRefresh()
        actionModeActions()
        // The FAB opens PurchaseOrderActivity without a KEY_GUID extra, unlike a row tap. Without
        // the add permission it shows the security snackbar.
        view.findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            if (allowAddNew) {
                startActivity(Intent(context, PurchaseOrderActivity::class.java))
            } else {
                UIutils.snackBarOfflineMessage(context,view,Enums.SnackBarMessage.security)
            }
        }
        // When the server asks the user to choose (userButtonOptions is set), a dialog with up to
        // four buttons is shown. Otherwise the message appears in a snackbar. The progress dialog
        // is closed first in both cases.
        viewModel.serverException.observe(viewLifecycleOwner){ serverException ->
            myLoadingDialog?.dismiss()
            if (serverException != null) {
                if (!serverException.userButtonOptions.isNullOrEmpty()) {
                    val userInteractionDialogUtils = UserInteractionDialogUtils()
                    val uiDialog = userInteractionDialogUtils.showDialog(requireActivity(),serverException)
                    // Each of the four buttons does the same thing: its own label identifies the
                    // choice, handleUserSelection turns it into a prompt answer, and
                    // addUserPrompts resends the delete with it.
                    uiDialog?.findViewById<Button>(R.id.button)?.setOnClickListener {
                        val selectedOption = uiDialog.findViewById<Button>(R.id.button)?.text.toString()
                        this@PurchaseOrdersListFragment.serverException = userInteractionDialogUtils.handleUserSelection(selectedOption, viewModel.serverException.value)
                        addUserPrompts()
                        uiDialog.dismiss()
                    }
                    uiDialog?.findViewById<Button>(R.id.button2)?.setOnClickListener {
                        val selectedOption = uiDialog.findViewById<Button>(R.id.button2)?.text.toString()
                        this@PurchaseOrdersListFragment.serverException = userInteractionDialogUtils.handleUserSelection(selectedOption, viewModel.serverException.value)
                        addUserPrompts()
                        uiDialog.dismiss()
                    }
                    uiDialog?.findViewById<Button>(R.id.button3)?.setOnClickListener {
                        val selectedOption = uiDialog.findViewById<Button>(R.id.button3)?.text.toString()
                        this@PurchaseOrdersListFragment.serverException = userInteractionDialogUtils.handleUserSelection(selectedOption, viewModel.serverException.value)
                        addUserPrompts()
                        uiDialog.dismiss()
                    }
                    uiDialog?.findViewById<Button>(R.id.button4)?.setOnClickListener {
                        val selectedOption = uiDialog.findViewById<Button>(R.id.button4)?.text.toString()
                        this@PurchaseOrdersListFragment.serverException = userInteractionDialogUtils.handleUserSelection(selectedOption, viewModel.serverException.value)
                        addUserPrompts()
                        uiDialog.dismiss()
                    }
                } else {
                    if (myLoadingDialog != null && myLoadingDialog!!.isShowing) {
                        myLoadingDialog?.dismiss()
                    }
                    // The snackbar is indefinite, so the message stays until the user taps
                    // Dismiss.
                    Snackbar.make(view, serverException.message.toString(), Snackbar.LENGTH_INDEFINITE).let { snackbar ->
                        snackbar.setAction("Dismiss") { snackbar.dismiss() }.show()
                    }
                }
            }
        }
        // A blank status means success, and only the progress dialog is closed. Non-blank text is
        // an error, shown only when errorDialogBuilder was set by a direct save from this
        // fragment.
        viewModel.workflowStatus.observe(viewLifecycleOwner) { result ->
            if (result != null) {
                if (result.isBlank()) {
                    myLoadingDialog?.dismiss()
                } else {
                    myLoadingDialog?.dismiss()
                    if (errorDialogBuilder != null) showErrorDialog(result)
                }
            }
        }

        // deleteFinish carries the failed entities with their errors. An empty list means every
        // delete succeeded. A delete round has ended either way, so the collected prompt answers
        // are dropped.
        viewModel.deleteFinish.observe(viewLifecycleOwner) {
            if (it != null) {
                userPrompt.clear()
                if (myLoadingDialog?.isShowing == true) {
                    myLoadingDialog?.dismiss()
                }
                // Maps entity_ID to its error message. If the same ID appears twice, toMap keeps
                // the later message.
                val failedList = it.map { keyValuePair ->
                    Pair(keyValuePair.entity.entity_ID, keyValuePair.error.message)
                }.toMap()
                if (failedList.isNotEmpty()) {
                    var htmlString = ""
                    // Each failed ID is looked up in the loaded rows to show its purchase order
                    // number, or blank if that row is not loaded. For example, two failures give
                    // two formatted HTML entries joined into one message.
                    for (item in failedList.keys) {
                        htmlString +=
                            ActivitiesListFragment.formatAsHtml(adapter.snapshot().items.find { it.purchaseOrder.purchaseOrder_ID == item }?.purchaseOrder?.purchaseOrderNumber ?: "", failedList[item]!!)
                    }
                    // Reset to null so that a re-attached observer does not replay this result.
                    // The null check above ignores the reset.
                    viewModel.deleteFinish.value = null
                    showSavedDialog(htmlString)
                } else {
                    // On full success only the infobar totals are fetched again here.
                    viewModel.fetchinfobar(requireContext(),apiFilter, periodFilter = Triple(timePeriod,startDate,endDate))
                    viewModel.deleteFinish.value = null
                    Toast.makeText(context, R.string.delete_success_message, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // The empty state is shown only when the refresh has finished, paging has reached its end,
        // and there are no rows. For example, a search with no matches hides the list and shows
        // the purchase order icon with its text.
        adapter.addLoadStateListener { loadState ->
            if (loadState.source.refresh is LoadState.NotLoading &&
                loadState.append.endOfPaginationReached && adapter.itemCount < 1
            ) {
                view?.findViewById<RecyclerView>(R.id.listRV)?.visibility = View.GONE
                view?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.textViewEmptyDashboardWidget)?.text =
                    "Your Purchase Orders will live here."
                view?.findViewById<ImageView>(R.id.imageViewEmptyDashboardWidget)?.setImageDrawable(
                    requireContext().resources.getDrawable(
                        R.drawable.ic_purchase_order_icon
                    )
                )
            } else {
                view?.findViewById<RecyclerView>(R.id.listRV)?.visibility = View.VISIBLE
                view?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE
            }
        }

        // notReceived and fiscalYearToDate are formatted with the Amount decimal setting, and
        // openPurchaseOrders with the Units setting. The second argument is true for the two
        // amounts and false for the count.
        viewModel.infobarModel.observe(viewLifecycleOwner){
            it?.let { model ->
                view.findViewById<MaterialTextView>(R.id.textViewInfobar1).text =
                    CurrencyUtils.formatCurrencyBasedOnLocale(model.notReceived.toString(), context, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
                view.findViewById<MaterialTextView>(R.id.textViewInfobar2).text =
                    CurrencyUtils.formatCurrencyBasedOnLocale(model.openPurchaseOrders.toString(), context, false, false, null, Enums.GlobalSettingDecimalPlaces.Units, true)
                view.findViewById<MaterialTextView>(R.id.textViewInfobar3).text =
                    CurrencyUtils.formatCurrencyBasedOnLocale(model.fiscalYearToDate.toString(), context, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true)
            }
        }
    }

    /**
     * The message is the HTML built from formatAsHtml entries. The only button just closes the
     * dialog.
     */
    private fun showSavedDialog(htmlString: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss) { _, _ ->
            }.setMessage(Html.fromHtml(htmlString))
            .show()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The inflated menu has a reopen item that this list hides.
        menu.findItem(R.id.reopen)?.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    @ExperimentalPagingApi
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Reuses cheques_list_menu, which provides the search and filter items.
        inflater.inflate(R.menu.cheques_list_menu, menu)
        searchView = (menu.findItem(R.id.menu_item_list_search).actionView as SearchView)
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // A submit scrolls back to the top and drops focus. Blank submitted queries are
            // ignored here, because onQueryTextChange has already sent every edit.
            override fun onQueryTextSubmit(query: String): Boolean {
                view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
                searchView?.clearFocus()
                if (query.isNotBlank()) {
                    submitData(query = query)
                }
                return true
            }

            // Every edit reloads the list, so clearing the text reloads it with an empty query.
            override fun onQueryTextChange(newText: String?): Boolean {
                submitData(query = newText.toString())
                return true
            }
        })
        // Closing the search reloads with a null query. Returning false lets SearchView carry out
        // its default close behaviour.
        searchView?.setOnCloseListener {
            submitData()
            false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // FilterActivity gets the module so it can show purchase order filters. Any result for
            // REQUEST_APPLY_FILTER refreshes the adapter.
            R.id.menu_item_filter -> {
                val intent = Intent(activity, FilterActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.PurchaseOrder)
                startActivityForResult(intent, REQUEST_APPLY_FILTER)
                return true
            }
        }
        return false
    }

    @ExperimentalPagingApi
    private fun submitData(query: String? = null) {
        // Each call replaces the previous collection with a new one tied to the fragment's lifecycle.
        itemsJob?.cancel()
        // This uses the fragment's lifecycleScope, while initAdapter uses the view lifecycle.
        // collectLatest drops an earlier PagingData as soon as a newer one arrives. The current
        // period Triple is sent with every query.
        itemsJob = lifecycleScope.launch {
            viewModel.getItems(searchQuery = query, periodFilter = Triple(timePeriod,startDate,endDate)).collectLatest {
                adapter.submitData(it)
            }
        }
    }

    /**
     * The filter and review screens refresh the list whatever their result. The submit screen
     * refreshes it only on RESULT_OK. onResume also refreshes when the fragment comes back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_APPLY_FILTER) {
            adapter.refresh()
        } else if (requestCode == REQUEST_CODE_OPEN_SUBMITTAL) {
            if (resultCode == Activity.RESULT_OK) {
                adapter.refresh()
            }
        } else if (requestCode == REQUEST_CODE_REVIEW_CONFIRMATION) {
            adapter.refresh()
        }
    }

    @ExperimentalPagingApi
    private fun initAdapter() {
        adapter = PurchaseOrdersAdapter(this)
        // The list shows load-state rows above and below the items. The boolean tells the two
        // PurchaseOrderStateAdapter instances apart: true for the header, false for the footer.
        view?.findViewById<RecyclerView>(R.id.listRV)?.adapter = adapter.withLoadStateHeaderAndFooter(header = PurchaseOrderStateAdapter(adapter, Enums.ModuleNames.PurchaseOrder, true), footer = PurchaseOrderStateAdapter(adapter, Enums.ModuleNames.PurchaseOrder, false))
        // The progress indicator is visible only while the source refresh is Loading.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { loadStates ->
                view?.findViewById<LinearProgressIndicator>(R.id.hrSalaryRefreshProgressBarIndicator)?.isInvisible = loadStates.source.refresh !is LoadState.Loading
            }
        }
        // The first collection has no search query. It is stored in itemsJob so that the first
        // submitData call cancels it.
        itemsJob?.cancel()
        itemsJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.getItems(periodFilter = Triple(timePeriod,startDate,endDate)).collectLatest {
                adapter.submitData(it)
            }
        }
        // A second collector hides the indicator once per change of the refresh state into
        // NotLoading. distinctUntilChangedBy stops repeats while the state stays the same.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow
                .distinctUntilChangedBy { it.source.refresh }
                .filter { it.source.refresh is LoadState.NotLoading }
                .collect {
                    view?.findViewById<View>(R.id.hrSalaryRefreshProgressBarIndicator)?.isInvisible = true
                }
        }
        // Fragment.view is already set during onViewCreated, so the non-null assertions on listRV
        // hold when the layout has that id. Keys are stored as strings, and any row may be
        // selected.
        tracker = SelectionTracker.Builder(
            "mySelection",
            view?.findViewById(R.id.listRV)!!,
            ItemKeyProvider(adapter),
            ItemDetailsLookup(view?.findViewById<RecyclerView>(R.id.listRV)!!,Enums.ModuleNames.PurchaseOrder.code.toInt()),
            StorageStrategy.createStringStorage()
        ).withSelectionPredicate(SelectionPredicates.createSelectAnything())
            .build()
        // The adapter shares the tracker whose selection createPartialEntity later reads.
        adapter.tracker = tracker
    }

    private fun initSwipeToRefresh() {
        // A swipe reloads both the paged list and the infobar with the current filter and period.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.setOnRefreshListener {
            viewModel.apply {
                adapter.refresh()
                fetchinfobar(requireContext(),apiFilter,Triple(timePeriod,startDate,endDate))
            }
        }
    }

    /**
     * Connects the selection to the contextual mode. For example, selecting one row (size 1, no
     * mode yet) starts the mode. Further selections leave it alone. Clearing every selection (size
     * 0) finishes it.
     */
    private fun actionModeActions() {
        tracker?.addObserver(object : SelectionTracker.SelectionObserver<String>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()
                val chequesItems = tracker?.selection
                val size = chequesItems!!.size()
                if (mActionMode == null && size > 0) {
                    mActionMode = (activity as AppCompatActivity).startSupportActionMode(mDeleteMode)
                } else if (size == 0) {
                    mActionMode?.finish()
                }
            }
        })
        mDeleteMode = object : ActionMode.Callback {
            override fun onDestroyActionMode(actionMode: ActionMode) {
                // Finishing the mode, after an action or by the user, deselects every loaded
                // purchase order, so the next selection starts a fresh mode.
                tracker?.setItemsSelected(adapter.snapshot().items.map { it.purchaseOrder.purchaseOrder_ID }, false)
                mActionMode = null
            }

            override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                actionMode.menuInflater.inflate(R.menu.purchase_order_save_menu, menu)
                return true
            }

            override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    // The delete needs the delete permission, a connection and a confirmation.
                    // selectedList is copied before actionMode.finish() below, because finishing
                    // clears the selection while the confirm dialog is still open.
                    R.id.menu_item_list_delete -> {
                        if (allowDelete) {
                            val selectedList: List<String>? =
                                tracker?.selection?.toList()
                            if (Utils.isInternetAvailablity(getContext())) {
                                MaterialAlertDialogBuilder(
                                    context!!
                                )
                                    .setTitle(R.string.delete_confirmation)
                                    .setMessage(String.format(context!!.getString(R.string.dialog_msg_delete), "selected", " item(s)"))
                                    .setPositiveButton(R.string.yes) { _, _ ->
                                        selectedList?.let {
                                            // A new model is built for each confirmed delete. The
                                            // result comes back through deleteFinish, or through
                                            // serverException when the server needs user answers.
                                            deleteBatchEntityListModel =
                                                DeleteBatchEntityListModel()
                                            deleteBatchEntityListModel.entityList = selectedList
                                            deleteBatchEntityListModel.action = "Delete"
                                            showProgressDialog("Deleting.")
                                            viewModel.deleteByIDs(deleteBatchEntityListModel)
                                        }
                                    }
                                    .setNegativeButton(R.string.cancel) { d, _ ->
                                        d.dismiss()
                                    }.show()
                            } else {
                                UIutils.snackBarOfflineMessage(context,view,Enums.SnackBarMessage.offline)
                            }
                            actionMode.finish()
                        } else {
                            UIutils.snackBarOfflineMessage(context,view,Enums.SnackBarMessage.security)
                        }
                    }
                    // The selected rows are turned into partial entities first, before the mode is
                    // finished and the selection cleared. If none are found, only a toast is
                    // shown.
                    R.id.menu_item_list_submit -> {
                        if (allowSubmit) {
                            Intent(context, SubmitActivity::class.java)
                            val submitList = createPartialEntity()
                            if (submitList.size > 0) {
                                if (showSubmitOptions!!) {
                                    // SubmitActivity receives the module, the partial entities and
                                    // the Submit action. Its RESULT_OK refreshes the list in
                                    // onActivityResult.
                                    val intent = Intent(context, SubmitActivity::class.java)
                                    intent.putExtra("com.jalvovex.core.ui.key_entrytype", Enums.ModuleNames.PurchaseOrder)
                                    intent.putExtra(
                                        "com.jalvovex.core.ui.KEY_MODULE",
                                        Enums.ModuleNames.PurchaseOrder
                                    )
                                    intent.putExtra(
                                        "com.jalvovex.core.ui.KEY_MODELS",
                                        submitList
                                    )
                                    intent.putExtra(SubmitActivity.KEY_WORKFLOW_ACTION, Enums.WorkflowAction.Submit)
                                    intent.putExtra(
                                        "com.jalvovex.core.ui.KEY_MODULE",
                                        Enums.ModuleNames.PurchaseOrder
                                    )
                                    startActivityForResult(intent, REQUEST_CODE_OPEN_SUBMITTAL)
                                } else {
                                    // Direct path: it builds a New-state workflow with a random
                                    // workflow_ID and the Submit action, and sends it in one batch
                                    // with the selected entities.
                                    val workflowStateObj = WorkflowStateModel()
                                    workflowStateObj.myState = Enums.MyState.getCode(Enums.MyState.New)
                                    workflowStateObj.workflowType =
                                        Enums.WorkflowType.BillingAndPayroll.code
                                    workflowStateObj.submitToOption =
                                        Enums.SubmitToOption.Default.code
                                    workflowStateObj.workflow_ID = UUID.randomUUID().toString()
                                    workflowStateObj.workflowAction = Enums.WorkflowAction.Submit.code
                                    val workflowBatch = WorkflowBatchUpdateModel()
                                    workflowBatch.entities = submitList
                                    workflowBatch.entityType = Enums.ModuleNames.PurchaseOrder.code
                                    workflowBatch.workflowState = workflowStateObj
                                    if (Utils.isInternetAvailablity(context)) {
                                        showProgressDialog("Updating")
                                        // Creating the builder here lets the workflowStatus
                                        // observer show an error for this save.
                                        errorDialogBuilder = MaterialAlertDialogBuilder(requireContext())
                                        viewModel.saveWorkflow(workflowBatch)
                                    } else {
                                        Snackbar.make(
                                            requireView(),
                                            R.string.offline_message,
                                            Snackbar.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                                // The mode is finished on both paths, after createPartialEntity
                                // has read the selection.
                                mActionMode?.finish()
                            } else Toast.makeText(
                                context,
                                "Could not submit, please try again",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            UIutils.snackBarOfflineMessage(context,view,Enums.SnackBarMessage.security)
                        }
                    }
                    // Of these four actions, only approve checks a permission flag here. All four
                    // go through applyWorkflowAction to the review screen.
                    R.id.menu_item_reject -> applyWorkflowAction(Enums.WorkflowAction.Reject)
                    R.id.menu_item_approve -> if (allowApprove) applyWorkflowAction(Enums.WorkflowAction.Approve) else UIutils.snackBarOfflineMessage(context,view,Enums.SnackBarMessage.security)
                    R.id.menu_item_unsubmit -> applyWorkflowAction(Enums.WorkflowAction.UnSubmit)
                    R.id.menu_item_unapprove -> applyWorkflowAction(Enums.WorkflowAction.UnApprove)
                }
                return true
            }

            // Returning false means the action menu is not changed after it is created.
            override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                return false
            }
        }
    }

    /**
     * Builds one PartialEntityModel for each selected key, looking up the key among the loaded
     * rows. Keys with no loaded row are skipped, so three selected IDs with one row not loaded
     * give two entries. myState is fixed at 1, and createdOn is the current time.
     */
    private fun createPartialEntity(): ArrayList<PartialEntityModel> {
        return arrayListOf<PartialEntityModel>().also { partialList ->
            tracker?.selection?.map { it }!!.forEach { mapEntity ->
                adapter.snapshot().find { it?.purchaseOrder?.purchaseOrder_ID == mapEntity }?.let { cheque ->
                    partialList.add(PartialEntityModel().also {
                        it.entity_ID = cheque.purchaseOrder.purchaseOrder_ID
                        it.myState = 1
                        it.recordTimeStamp = cheque.purchaseOrder.recordTimeStamp
                        it.createdOn = DateUtils.printAsCoreFormattedString(DateTime())
                        it.entryType = Enums.ModuleNames.PurchaseOrder.code
                        it.retrievalTimeStamp = cheque.purchaseOrder.retrievalTimeStamp
                        it.lastUpdated = cheque.purchaseOrder.lastUpdated
                    })
                }
            }
        }
    }

    /**
     * A row tap opens the purchase order identified by its ID.
     */
    override fun onListItemClickedListener(id: String) {
        val intent =
            Intent(context, PurchaseOrderActivity::class.java)
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", id)
        startActivity(intent)
    }

    /**
     * Appends the latest answer and resends the same delete model carrying every answer so far.
     * For example, a second prompt in one delete sends two answers. deleteFinish clears the list.
     */
    private fun addUserPrompts() {
            userPrompt.add(serverException!!)
            deleteBatchEntityListModel.userPrompts = userPrompt
            showProgressDialog("Deleting...")
            viewModel.deleteByIDs(deleteBatchEntityListModel)
    }

    /**
     * A new dialog is created for each call. It cannot be cancelled, so it stays until an observer
     * dismisses it.
     */
    private fun showProgressDialog(message: String) {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog?.isIndeterminate = true
        myLoadingDialog?.setCancelable(false)
        myLoadingDialog?.setMessage(message)
        myLoadingDialog?.show()
    }

    /**
     * Each resume reloads the list and the infobar, for example after returning from a detail
     * screen.
     */
    override fun onResume() {
        super.onResume()
        adapter.refresh()
        viewModel.fetchinfobar(requireContext(),apiFilter,Triple(timePeriod,startDate,endDate))
    }

    companion object {
        /**
         * The filter may be null. onViewCreated then keeps the default ApiFilter.
         */
        @JvmStatic
        fun newInstance(apiFilter: ApiFilter?) =
            PurchaseOrdersListFragment().apply {
                arguments = bundleOf("com.jalvovex.core.ui.KEY_FILTER" to apiFilter)
            }
    }

    /**
     * The later setCancelable(false) is the one that takes effect, so the dialog closes only
     * through Dismiss. The builder is cleared after use, so the next error needs a new save.
     */
    private fun showErrorDialog(result: String) {
            errorDialogBuilder!!.setMessage(result)
                .setCancelable(true)
                .setNegativeButton("Dismiss") { d, _ -> d.dismiss() }
                .setCancelable(false)
                .show()
            errorDialogBuilder = null
    }

    /**
     * Sends the selected rows and the chosen action to ReviewsConfirmActivity. Its result always
     * refreshes the list, and the mode is finished afterwards.
     */
    private fun applyWorkflowAction(workflowAction: Enums.WorkflowAction) {
        val dataList = createPartialEntity()
        val submittalIntent = Intent(context, ReviewsConfirmActivity::class.java)
        submittalIntent.putExtra(
            "com.jalvovex.core.ui.key_entrytype",
            Enums.ModuleNames.PurchaseOrder
        )
        submittalIntent.putExtra("com.jalvovex.core.ui.KEY_MODELS", dataList)
        submittalIntent.putExtra("action", workflowAction)
        startActivityForResult(submittalIntent, REQUEST_CODE_REVIEW_CONFIRMATION)
        mActionMode?.finish()
    }

    @ExperimentalPagingApi
    private fun applyPeriod() {
        val builder = MaterialAlertDialogBuilder(requireActivity())
        val inflater = requireActivity().layoutInflater
        val view = inflater.inflate(R.layout.dialog_transaction_date_filter, null)
        // The spinner reopens at the last position. Its listener, set below, reports that position
        // once the spinner is laid out.
        view.findViewById<Spinner>(R.id.spinnerDateFilter).setSelection(selectedItem)
        builder.setView(view).setTitle("Date Filter")
            .setPositiveButton(R.string.apply) { _, _ ->
                val selectedPeriod = view.findViewById<Spinner>(R.id.spinnerDateFilter).selectedItem.toString().replace(" ","").toUpperCase()
                    when (Enums.FilterTimePeriod.fromCode(Enums.FilterTimePeriod.fromString(selectedPeriod))) {
                        Enums.FilterTimePeriod.allDates -> { timePeriod = 0 }
                        Enums.FilterTimePeriod.today -> { timePeriod = 1 }
                        Enums.FilterTimePeriod.asOf -> { timePeriod = 2 }
                        Enums.FilterTimePeriod.asOfToday -> { timePeriod = 3 }
                        Enums.FilterTimePeriod.asofLastMonth -> { timePeriod = 4 }
                        Enums.FilterTimePeriod.asofLastYear -> { timePeriod = 5 }
                        Enums.FilterTimePeriod.thisWeektoDate -> { timePeriod = 6 }
                        Enums.FilterTimePeriod.thisMonthtoDate -> { timePeriod = 7 }
                        Enums.FilterTimePeriod.thisQuartertoDate -> { timePeriod = 8 }
                        Enums.FilterTimePeriod.thisYeartoDate -> { timePeriod = 9 }
                        Enums.FilterTimePeriod.thisYear -> { timePeriod = 10 }
                        Enums.FilterTimePeriod.thisFiscalYeartoDate -> { timePeriod = 11 }
                        Enums.FilterTimePeriod.thisFiscalYear -> { timePeriod = 12 }
                        Enums.FilterTimePeriod.thisMonth -> { timePeriod = 13 }
                        Enums.FilterTimePeriod.thisWeek -> { timePeriod = 14 }
                        Enums.FilterTimePeriod.thisQuarter -> { timePeriod = 15 }
                        Enums.FilterTimePeriod.lastFiscalYear -> { timePeriod = 16 }
                        Enums.FilterTimePeriod.lastFiscalQuarter -> { timePeriod = 17 }
                        Enums.FilterTimePeriod.thisFiscalQuarter -> { timePeriod = 18 }
                        Enums.FilterTimePeriod.lastWeek -> { timePeriod = 19 }
                        Enums.FilterTimePeriod.lastMonth -> { timePeriod = 20 }
                        Enums.FilterTimePeriod.lastQuarter -> { timePeriod = 21 }
                        Enums.FilterTimePeriod.lastYear -> { timePeriod = 22 }
                        Enums.FilterTimePeriod.custom -> { timePeriod = 23 }
                        Enums.FilterTimePeriod.last12Months -> { timePeriod = 24 }
                        Enums.FilterTimePeriod.last12Weeks -> { timePeriod = 25 }
                        Enums.FilterTimePeriod.last12Quarters -> { timePeriod = 26 }
                        Enums.FilterTimePeriod.last7Days -> { timePeriod = 30 }
                        Enums.FilterTimePeriod.next7Days -> { timePeriod = 31 }
                        Enums.FilterTimePeriod.nextWeek-> { timePeriod = 32 }
                        Enums.FilterTimePeriod.asOfNextWeek-> { timePeriod = 33 }
                        Enums.FilterTimePeriod.nextQuarter -> { timePeriod = 34 }
                        Enums.FilterTimePeriod.nextMonth -> { timePeriod = 35 }
                        Enums.FilterTimePeriod.last2Weeks -> { timePeriod = 37 }
                        Enums.FilterTimePeriod.thisBiWeekly -> { timePeriod = 38 }
                        Enums.FilterTimePeriod.thisSemiMonthly -> { timePeriod = 39 }
                        Enums.FilterTimePeriod.lastBiWeekly -> { timePeriod = 41 }
                        Enums.FilterTimePeriod.lastSemiMonthly -> { timePeriod = 42 }
                        else -> {}
                    }

                // The start date is always overwritten, becoming an empty string when none is
                // picked, which clears any earlier start date.
                val startDate =
                    if (view.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogStartDate).date != null) {
                        DateUtils.printAsCoreFormattedString(view.findViewById<CoreSpinnerDialogView>(
                            R.id.coreSpinnerDialogStartDate).date!!)
                    } else { "" }
                this@PurchaseOrdersListFragment.startDate = startDate

                // The end date is only replaced when one has been picked
                if (view.findViewById<CoreSpinnerDialogView>(R.id.coreSpinnerDialogEndDate).date != null ) {
                    this@PurchaseOrdersListFragment.endDate = DateUtils.printAsCoreFormattedString(view.findViewById<CoreSpinnerDialogView>(
                        R.id.coreSpinnerDialogEndDate).date!!)
                }

                this@PurchaseOrdersListFragment.view?.findViewById<MaterialTextView>(R.id.textViewPeriod)?.text =
                    Enums.FilterTimePeriod.fromCodeString(timePeriod)
                // The local startDate holds the same value just stored in the field.
                viewModel.fetchinfobar(requireContext(),apiFilter,Triple(timePeriod,startDate,endDate))
                // Reloads with no search query, so the new period applies to the whole list.
                submitData()
            }.setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            // Records the position and shows only the date rows that period needs. For example,
            // position 5 shows just the end date, positions 1 to 3 just the start date, 0 and 4
            // neither, and any other position both.
            view.findViewById<Spinner>(R.id.spinnerDateFilter).onItemSelectedListener =object :
                AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>?,
                    selectedItemView: View?,
                    position: Int,
                    id: Long,
                ) {
                    this@PurchaseOrdersListFragment.selectedItem = position

                    when (position) {
                        0, 4 -> {
                            view.findViewById<View>(R.id.startRl).visibility = View.GONE
                            view.findViewById<View>(R.id.endRl).visibility = View.GONE
                        }

                        5 -> {
                            view.findViewById<View>(R.id.startRl).visibility = View.GONE
                            view.findViewById<View>(R.id.endRl).visibility = View.VISIBLE
                        }

                        1, 2, 3 -> {
                            view.findViewById<View>(R.id.startRl).visibility = View.VISIBLE
                            view.findViewById<View>(R.id.endRl).visibility = View.GONE
                        }

                        else -> {
                            view.findViewById<View>(R.id.startRl).visibility = View.VISIBLE
                            view.findViewById<View>(R.id.endRl).visibility = View.VISIBLE
                        }
                    }
                }

                override fun onNothingSelected(parentView: AdapterView<*>?) {
                }
            }
        builder.create()
        builder.show()
    }
}
