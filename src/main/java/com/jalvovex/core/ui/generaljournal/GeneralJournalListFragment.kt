/*
 * Shows a paged, searchable list of general journal entries with period filtering, multi-select
 * batch delete and an empty-state placeholder. The view model's paged flow feeds the adapter
 * through `submitData` or `initAdapter`, and `itemsJob` keeps only one collection running at a
 * time. A shared period view model, scoped to the activity, supplies the period and dates that go
 * into every query. Its `fetchResult` triggers a reload. Delete runs from the confirm dialog to
 * `deleteByIDs` to the `deleteFinish` or `serverException` observers. When the server asks a
 * question, `addUserPrompts` adds the user's answer to `userPrompt` and resends the same
 * `deleteBatchEntityListModel`. `initAdapter` must run before `actionModeActions`, because the
 * selection observer is attached to the tracker that `initAdapter` creates.
 */
package com.jalvovex.core.ui.generaljournal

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
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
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
import com.jalvovex.core.crm.ui.ListItemClickHandler
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.UserInteractionDialogUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.filter.periodfilter.PeriodDateFilter
import com.jalvovex.core.ui.filter.periodfilter.PeriodFilterViewModel
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

/**
 * Displays a list of general journal items
 */
class GeneralJournalListFragment : Fragment(), ListItemClickHandler {

    /**
     * Paging adapter for the list, shared with the selection tracker and the load-state header and
     * footer; it is created in `initAdapter` during `onViewCreated`.
     */
    internal lateinit var adapter: GeneralJournalAdapter
    private lateinit var viewModel: GeneralJournalViewModel
    /**
     * Holds the contextual delete bar while it is open; null means no bar is showing, so the next
     * non-empty selection starts a new one.
     */
    private var mActionMode: ActionMode? = null

    /**
     * Both permissions start as true and are only overwritten when the security module and its
     * delete entry are present.
     */
    private var allowDelete = true
    private var allowAddNew = true
    private var searchView: SearchView? = null
    /**
     * The coroutine currently collecting list data into the adapter; it is cancelled before each
     * new query so that two flows never feed the adapter together.
     */
    private var itemsJob: Job? = null
    private lateinit var sharedVM: PeriodFilterViewModel
    private var labelStore: LabelStore? = null
    /**
     * Request code for the filter screen, matched in `onActivityResult` to refresh the list when
     * that screen returns.
     */
    private val REQUEST_APPLY_GJ_FILTER = 4215

    companion object {
        @JvmStatic
        fun newInstance(): GeneralJournalListFragment {
            return GeneralJournalListFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_general_journal_list, container, false)
        setHasOptionsMenu(true)
        // Scoped to the activity, so period choices made by `PeriodDateFilter` are seen here
        // through the observers set up in `onViewCreated`.
        sharedVM = ViewModelProvider(requireActivity()).get(PeriodFilterViewModel::class.java)

        // Reads the add and delete rights once per view creation; the FAB and the delete action
        // check these flags later instead of reading `DashBoard` again.
        if (DashBoard.securityModuleModel.generalJournalSecurityModule != null && DashBoard.securityModuleModel.generalJournalSecurityModule.allow_Delete != null) {
            allowDelete =
                DashBoard.securityModuleModel.generalJournalSecurityModule.allow_Delete.isAccessible
            allowAddNew =
                DashBoard.securityModuleModel.generalJournalSecurityModule.allow_Add_New.isAccessible
        }

        view.findViewById<MaterialTextView>(com.bqecore.R.id.textViewPeriod).setOnClickListener {
            // Opens the period picker primed with the last period, start and end dates copied from
            // `sharedVM`, so it shows the current choice.
            val mPeriodDateFilter = PeriodDateFilter(requireActivity())
            mPeriodDateFilter.applyPeriod(
                requireActivity(), selectedItem, startDate, endDate
            )
        }

        return view
    }

    /**
     * Local copies of the shared period state, kept up to date by the `sharedVM` observers and
     * passed as a `Triple` into every `getItems` call.
     */
    private var selectedItem = 0
    private var timePeriod = Enums.FilterTimePeriod.allDates.code
    private var startDate = ""
    private var endDate = ""


    @ExperimentalPagingApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        labelStore = LabelStore(requireContext())
        (activity as AppCompatActivity).supportActionBar!!.setTitle(getString(R.string.general_journal))
        val repository = ServiceLocator.instance(requireContext())
            .getRepository(Enums.ModuleNames.GeneralJournal, null, null)

        viewModel =
            ViewModelProvider(this, CRMViewModelFactory(repository)).get(GeneralJournalViewModel::class.java)

        // Hides the empty placeholder until the first load state decides whether there is any
        // data.
        view?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE

        // Order matters: `initAdapter` creates `adapter` and `tracker`, which the swipe refresh,
        // the action mode setup and the observers below all use.
        initAdapter()
        initSwipeToRefresh()
        actionModeActions()
        view.findViewById<FloatingActionButton>(R.id.fab)
            .setOnClickListener {
                // Without the add right, a security snackbar is shown instead of opening the
                // editor; the editor is opened with no GUID extra, unlike a list click.
                if (allowAddNew) {
                    startActivity(
                        Intent(context, GeneralJournalActivity::class.java)
                    )
                } else {
                    UIutils.snackBarOfflineMessage(
                        context,
                        view,
                        Enums.SnackBarMessage.security
                    )
                }
            }

        // Reports delete errors; the loading dialog is dismissed first so the error UI is not
        // hidden behind it.
        viewModel.serverException.observe(viewLifecycleOwner) { exception ->
            myLoadingDialog?.dismiss()
            exception?.let { se ->
                if (!se.userButtonOptions.isNullOrEmpty()) {
                    val userInteractionDialogUtils = UserInteractionDialogUtils()
                    val dialog = userInteractionDialogUtils.showDialog(requireActivity(), se)

                    dialog?.findViewById<Button?>(R.id.button)
                        ?.setOnClickListener {
                            serverException = userInteractionDialogUtils.handleUserSelection(
                                dialog.findViewById<Button?>(R.id.button)?.text.toString(),
                                viewModel.serverException.value
                            )
                            addUserPrompts()
                            dialog.dismiss()
                        }

                    dialog?.findViewById<Button?>(R.id.button2)
                        ?.setOnClickListener {
                            serverException = userInteractionDialogUtils.handleUserSelection(
                                dialog.findViewById<Button?>(R.id.button2)?.text.toString(),
                                viewModel.serverException.value
                            )
                            addUserPrompts()
                            dialog.dismiss()
                        }

                    dialog?.findViewById<Button?>(R.id.button3)
                        ?.setOnClickListener {
                            serverException = userInteractionDialogUtils.handleUserSelection(
                                dialog.findViewById<Button?>(R.id.button3)?.text.toString(),
                                viewModel.serverException.value
                            )
                            addUserPrompts()
                            dialog.dismiss()
                        }

                    dialog?.findViewById<Button?>(R.id.button4)
                        ?.setOnClickListener {
                            serverException = userInteractionDialogUtils.handleUserSelection(
                                dialog.findViewById<Button?>(R.id.button4)?.text.toString(),
                                viewModel.serverException.value
                            )
                            addUserPrompts()
                            dialog.dismiss()
                        }
                } else {
                    // Errors without choices are shown in an indefinite snackbar that stays until
                    // the user dismisses it.
                    myLoadingDialog?.let {
                        if (it.isShowing) myLoadingDialog?.dismiss()
                    }

                    val snackbar = Snackbar.make(
                        view, se.message.toString(), Snackbar.LENGTH_INDEFINITE
                    )

                    snackbar.setAction("Dismiss") {
                        snackbar.dismiss()
                    }.show()
                }
            }
        }

        // Handles the end of a batch delete: each entry pairs a failed entity with its error, and
        // an empty list means every item was deleted.
        viewModel.deleteFinish.observe(viewLifecycleOwner) { data ->
            data?.let {
                // Clears the collected prompt answers so that a later delete does not send answers
                // given for this one.
                userPrompt.clear()
                if (myLoadingDialog?.isShowing == true) myLoadingDialog?.dismiss()

                // `toMap` keeps the last message when an entity ID repeats. For example, two
                // failures for IDs A and B give two entries and produce two HTML blocks in the
                // dialog.
                val map = it.map { batchDeleteItemModel ->
                    batchDeleteItemModel.entity.entity_ID to batchDeleteItemModel.error.message
                }.toMap()

                if (map.isNotEmpty()) {
                    var errorMsg = ""
                    map.keys.forEach {
                        // Looks up the failed row in the loaded snapshot to get its account label;
                        // a row that is not loaded gives an empty label.
                        val item = adapter.snapshot().items.firstOrNull { item ->
                            item.generalJournal_ID == it
                        }
                        errorMsg += ActivitiesListFragment.formatAsHtml(
                            item?.displayAccount ?: "", map[it]!!
                        )
                    }
                    // Resets the value so LiveData does not send the same result again when a new
                    // view observer attaches.
                    viewModel.deleteFinish.value = null
                    showSavedDialog(errorMsg)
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

        // The empty state is shown only when the source refresh has finished, paging has reached
        // its end and no rows exist. For example, a search with zero matches hides the list and
        // shows the notes placeholder; any other state shows the list again.
        adapter.addLoadStateListener { loadState ->
            if (loadState.source.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && adapter.itemCount < 1) {
                this@GeneralJournalListFragment.view?.findViewById<RecyclerView>(R.id.listRV)?.visibility =
                    View.GONE
                this@GeneralJournalListFragment.view?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility =
                    View.VISIBLE
                this@GeneralJournalListFragment.view?.findViewById<TextView>(R.id.textViewEmptyDashboardWidget)?.text =
                    "Your General Journal will live here."
                this@GeneralJournalListFragment.view?.findViewById<ImageView>(R.id.imageViewEmptyDashboardWidget)
                    ?.setImageDrawable(
                        requireContext().resources.getDrawable(
                            R.drawable.ic_notes
                        )
                    )
            } else {
                this@GeneralJournalListFragment.view?.findViewById<RecyclerView>(R.id.listRV)?.visibility =
                    View.VISIBLE
                this@GeneralJournalListFragment.view?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility =
                    View.GONE
            }
        }

        // These four observers only copy values; none of them reloads by itself.
        sharedVM.selectedItem.observe(viewLifecycleOwner) {
            it?.let { selectedItem = it }
        }

        sharedVM.timePeriod.observe(viewLifecycleOwner) {
            it?.let { timePeriod = it }
        }

        sharedVM.startDate.observe(viewLifecycleOwner) {
            it?.let { startDate = it }
        }

        sharedVM.endDate.observe(viewLifecycleOwner) {
            it?.let { endDate = it }
        }

        // A finished period choice updates the period label from the stored `timePeriod` code,
        // then reloads the list with the new `Triple` and no search text.
        sharedVM.fetchResult.observe(viewLifecycleOwner) {
            this@GeneralJournalListFragment.view?.findViewById<MaterialTextView>(R.id.textViewPeriod)?.text =
                Enums.FilterTimePeriod.fromCodeString(timePeriod)
            submitData()
        }
    }

    /**
     * Shows per-item delete failures, with the HTML built by `formatAsHtml` drawn as styled text;
     * the negative button only closes the dialog.
     */
    private fun showSavedDialog(msg: String) {
        val dialogBuilder = MaterialAlertDialogBuilder(requireContext())
            .setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss) { _, _ -> }
            // Display the alert error message
            .setMessage(
                Html.fromHtml(
                    msg
                )
            )
            .show()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // This screen reuses the cheques menu, so the reopen action is hidden here.
        menu.findItem(R.id.reopen)?.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    @ExperimentalPagingApi
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.cheques_list_menu, menu)
        searchView =
            menu.findItem(R.id.menu_item_list_search).actionView as SearchView
        searchView?.apply {
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Submit scrolls to the top and hides the keyboard; a blank query leaves the
                // current results in place.
                override fun onQueryTextSubmit(query: String): Boolean {
                    view?.findViewById<RecyclerView>(R.id.listRV)
                        ?.scrollToPosition(0)
                    searchView?.clearFocus()

                    if (query.isNotBlank()) {
                        submitData(query)
                    }

                    return true
                }

                // Each keystroke starts a new query; `submitData` cancels the previous job, so
                // only the latest text feeds the adapter.
                override fun onQueryTextChange(newText: String?): Boolean {
                    submitData(newText.toString())
                    return true
                }
            })
        }

        // Closing search reloads with no search text; returning false lets the SearchView handle
        // its default collapse.
        searchView?.setOnCloseListener {
            submitData()
            false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_filter -> {
                val intent = Intent(activity, FilterActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.GeneralJournal)
                // The result comes back to `onActivityResult` with `REQUEST_APPLY_GJ_FILTER`.
                startActivityForResult(intent, REQUEST_APPLY_GJ_FILTER)
                return true
            }
            else -> false
        }
    }

    /**
     * Cancels the running collection, then collects the flow for the given text and the current
     * period. `collectLatest` drops work on an older PagingData page set when a newer one arrives.
     */
    @ExperimentalPagingApi
    private fun submitData(searchText: String? = null) {
        itemsJob?.cancel()
        itemsJob = lifecycleScope.launch {
            viewModel.getItems(searchText, Triple(timePeriod, startDate, endDate))
                .collectLatest {
                    adapter.submitData(it)
                }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Refreshes on any result code from the filter screen, including cancel, so that the
        // current paging source reloads.
        if (requestCode == REQUEST_APPLY_GJ_FILTER) {
            adapter.refresh()
        }
    }

    @ExperimentalPagingApi
    private fun initAdapter() {
        adapter = GeneralJournalAdapter(this)
        // One load-state adapter is made for the header (`true`) and one for the footer (`false`),
        // both wrapped around the list adapter.
        val header = LoadStateAdapter(
            adapter, Enums.ModuleNames.CreditCard, true
        )
        view?.findViewById<RecyclerView>(R.id.listRV)?.adapter = adapter.withLoadStateHeaderAndFooter(
            header, LoadStateAdapter(
                adapter, Enums.ModuleNames.CreditCard, false
            )
        )

        // Keeps the swipe spinner in step with paging: it spins only while the refresh state is
        // Loading.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { loadStates ->
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing =
                    loadStates.refresh is LoadState.Loading
            }
        }

        // In this case, we observe the data and submit it to the adapter when available.
        itemsJob?.cancel()
        // First data load, with no search text and the period fields at their starting values (all
        // dates, empty start and end).
        itemsJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.getItems(null, Triple(timePeriod, startDate, endDate))
                .collectLatest {
                    adapter.submitData(it)
                }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Scrolls to the top once each time the refresh state changes to NotLoading, so new
            // results start at the first row; `distinctUntilChangedBy` stops repeats while append
            // or prepend states change.
            adapter.loadStateFlow.distinctUntilChangedBy {
                it.refresh
            }.filter {
                it.refresh is LoadState.NotLoading
            }.collect {
                view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
            }
        }

        // Selection uses string keys from `ItemKeyProvider`, and any number of rows may be
        // selected.
        val tracker = SelectionTracker.Builder(
            "mySelection",
            requireView().findViewById<RecyclerView>(R.id.listRV),
            ItemKeyProvider(adapter),
            ItemDetailsLookup(
                requireView().findViewById<RecyclerView>(R.id.listRV),
                Enums.ModuleNames.GeneralJournal.code
            ),
            StorageStrategy.createStringStorage()
        ).withSelectionPredicate(
            SelectionPredicates.createSelectAnything()
        ).build()

        // The adapter gets the tracker so it can draw selected rows; the fragment keeps it for the
        // action mode and for reading the delete list.
        adapter.tracker = tracker
        this.tracker = tracker

    }

    private fun initSwipeToRefresh() {
        // Pull-to-refresh reloads the current paging source and keeps the current search and
        // period.
        view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.setOnRefreshListener {
            adapter.refresh()
        }
    }

    /**
     * Set when a delete is confirmed; `addUserPrompts` resends this same object, so it must exist
     * before any server prompt is answered.
     */
    private lateinit var deleteBatchEntityListModel: DeleteBatchEntityListModel
    lateinit var mDeleteMode: ActionMode.Callback
    private var tracker: SelectionTracker<String>? = null

    private fun actionModeActions() {
        tracker?.addObserver(
            object : SelectionTracker.SelectionObserver<String>() {
                override fun onSelectionChanged() {
                    super.onSelectionChanged()
                    // Starts the delete bar on the first selected row and finishes it when the
                    // selection becomes empty; while the bar is open, more selections do not start
                    // another one.
                    val items = tracker?.selection!!.size()
                    if (mActionMode == null && items > 0) {
                        mActionMode = (activity as AppCompatActivity)
                            .startSupportActionMode(mDeleteMode)
                    } else if (items == 0) { //Hide the Selection Bar
                        mActionMode?.finish()
                    }
                }
            }
        )

        // This callback is assigned after the observer is added; the observer only reads it on a
        // later selection change, so by then it is set.
        mDeleteMode = object : ActionMode.Callback {
            override fun onPrepareActionMode(
                actionMode: ActionMode,
                menu: Menu
            ): Boolean {
                menu.findItem(R.id.activity_save_menu_item).title = "Delete"
                return false
            }

            override fun onDestroyActionMode(actionMode: ActionMode) {
                // Clears the selection of every loaded row when the bar closes, then clears
                // `mActionMode` so the next selection opens a fresh bar.
                val selection =
                    adapter.snapshot().items.map { entry ->
                        entry.generalJournal_ID
                    }
                tracker?.setItemsSelected(selection, false)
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
                when (menuItem.itemId) {
                    R.id.activity_save_menu_item -> {
                        // The delete right is checked first, then network access; each failure
                        // shows its own snackbar.
                        if (allowDelete) {
                            if (Utils.isInternetAvailablity(context)) {
                                // The selected GUIDs are copied before `actionMode.finish()`
                                // clears the selection, so the confirm dialog still deletes the
                                // right items.
                                val guids = tracker?.selection?.toList()
                                MaterialAlertDialogBuilder(context!!)
                                    .setTitle(R.string.delete_confirmation)
                                    .setMessage(
                                        String.format(
                                            context!!.getString(R.string.dialog_msg_delete), "selected", " item(s)"
                                        )
                                    ).setPositiveButton(R.string.yes) { _, _ ->
                                        guids?.let {
                                            // Builds a fresh request for each confirmation;
                                            // earlier server answers come only from `userPrompt`,
                                            // which is emptied after each finished delete.
                                            deleteBatchEntityListModel = DeleteBatchEntityListModel().apply {
                                                entityList = it
                                                action = "Delete"
                                            }

                                            showProgressDialog("Deleting...")
                                            viewModel.deleteByIDs(
                                                deleteBatchEntityListModel
                                            )
                                        }
                                    }
                                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                                        dialog.dismiss()
                                    }
                                    .show()
                            } else {
                                UIutils.snackBarOfflineMessage(
                                    context,
                                    view,
                                    Enums.SnackBarMessage.offline
                                )
                            }

                            // Closes the bar as soon as the confirm dialog is shown, not after the
                            // user answers it.
                            actionMode.finish()
                        } else {
                            UIutils.snackBarOfflineMessage(
                                context,
                                view,
                                Enums.SnackBarMessage.security
                            )
                        }
                    }
                }
                return true
            }
        }
    }

    /**
     * Opens the editor for the clicked entry, using the GUID passed by the adapter.
     */
    override fun onListItemClickedListener(id: String) {
        startActivity(
            Intent(context, GeneralJournalActivity::class.java)
                .putExtra("com.jalvovex.core.ui.KEY_GUID", id)
        )
    }

    /**
     * Answers collected for the current delete; each resend carries the whole list, so the server
     * sees every earlier choice.
     */
    var userPrompt: ArrayList<ServerException> = ArrayList()

    /**
     * Needs `serverException` to have been set by a dialog button and `deleteBatchEntityListModel`
     * to have been set by a confirmed delete.
     */
    private fun addUserPrompts() {
        userPrompt.add(serverException!!)
        deleteBatchEntityListModel.userPrompts = userPrompt
        showProgressDialog("Deleting...")
        viewModel.deleteByIDs(deleteBatchEntityListModel)
    }

    private var serverException: ServerException? = null
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Each call replaces the stored dialog; the dialog cannot be cancelled by the user, and it is
     * dismissed only in the error and finish observers.
     */
    private fun showProgressDialog(title: String) {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog?.let {
            it.isIndeterminate = true
            it.setCancelable(false)
            it.setMessage(title)
            it.show()
        }
    }
}
