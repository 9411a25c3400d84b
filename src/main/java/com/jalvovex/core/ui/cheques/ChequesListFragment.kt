/*
 * Shows a paged, searchable list of checks for one bank account, with that account's balance, and
 * lets the user delete, void or un-void several checks at once. onViewCreated picks the account
 * from the session selection or, failing that, from global settings. It then builds the view
 * model, calls initAdapter to create the paging adapter and selection tracker, and only then calls
 * actionModeActions, which needs that tracker. A batch action records actionType, fills
 * deleteBatchEntityListModel and calls the view model. Results come back through two LiveData
 * observers: serverException shows a prompt and resends the same batch with the user's accumulated
 * answers through addUserPrompts, and deleteFinish reports per-check errors or a success toast.
 * actionType, deleteBatchEntityListModel, userPrompt and myLoadingDialog are shared across these
 * steps, so each must be set before the step that reads it.
 */
package com.jalvovex.core.ui.cheques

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
import androidx.appcompat.app.AlertDialog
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
import com.jalvovex.core.crm.ServiceLocator
import com.jalvovex.core.crm.ui.ListItemClickHandler
import com.jalvovex.core.crm.viewmodel.CRMViewModelFactory
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.UserInteractionDialogUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.global.setting.GlobalSettingsUtils
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.auxilary.AccountModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.cheques.viewmodels.ChequesListViewModel
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.jalvovex.core.ui.uiutils.inflextedforms.WordPluralise
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Implements ListItemClickHandler so the adapter can report a tapped row's id back to
 * onListItemClickedListener.
 */
class ChequesListFragment : Fragment(), ListItemClickHandler {
    private lateinit var viewModel: ChequesListViewModel
    /**
     * Holds the exception returned by handleUserSelection after the user answers a prompt;
     * addUserPrompts appends it to userPrompt and dereferences it with !!, so it must be set
     * first.
     */
    private var serverException: ServerException? = null
    /**
     * Only the most recently created progress dialog is held here; showProgressDialog replaces the
     * reference, and the two result observers dismiss it.
     */
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Keys are check id strings. It stays null until initAdapter builds it, and the selection
     * observer in actionModeActions is attached only if it is already non-null.
     */
    private var tracker: SelectionTracker<String>? = null

    internal lateinit var adapter: ChequesAdapter
    /**
     * Both flags default to true and are overwritten in onCreateView only when the security module
     * and its allow_Delete are both non-null.
     */
    private var allowDelete = true
    private var allowAddNew = true
    /**
     * Assigned only when the user confirms a batch action; addUserPrompts reuses the same instance
     * to resend the batch with prompts attached.
     */
    private lateinit var deleteBatchEntityListModel: DeleteBatchEntityListModel

    /**
     * Internal account id used for balance fetches; the display form is kept only locally in
     * onViewCreated for the spinner text.
     */
    private var account_Id: String? = null
    private lateinit var labelStore: LabelStore
    private var searchView: SearchView? = null
    /**
     * The coroutine feeding PagingData into the adapter; it is cancelled before each replacement
     * so only one stream submits data at a time.
     */
    private var itemsJob: Job? = null

    /**
     * Request code for the filter screen, matched in onActivityResult to decide whether to
     * refresh.
     */
    private val REQUEST_APPLY_CHECK_FILTER = 4565
    /**
     * Collects every prompt answer for the current batch so each resend carries all earlier
     * answers; cleared when deleteFinish delivers a result.
     */
    var userPrompt: ArrayList<ServerException> = ArrayList()

    /**
     * 0 means delete, 1 void and 2 un-void. It is set when an action-mode item is tapped and read
     * by addUserPrompts and the deleteFinish toast.
     */
    private var actionType = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_cheques_list, container, false)
        this.setHasOptionsMenu(true)
        // allow_Add_New is read inside the allow_Delete null check, so both permissions are only
        // taken from the security module when allow_Delete is present.
        DashBoard.securityModuleModel.checkSecurityModule?.let {
            DashBoard.securityModuleModel.checkSecurityModule.allow_Delete?.let {
                allowDelete = DashBoard.securityModuleModel.checkSecurityModule.allow_Delete.isAccessible
                allowAddNew = DashBoard.securityModuleModel.checkSecurityModule.allow_Add_New.isAccessible
            }
        }
        return view
    }

    @ExperimentalPagingApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title uses the custom label for checks from LabelStore, pluralised.
        labelStore = LabelStore(requireContext())
        (activity as AppCompatActivity).supportActionBar!!.title =
            WordPluralise.pluraliseWord(labelStore.getMainLabelFor(ModuleNames.Company, "Check"))
        val repository = ServiceLocator.instance(requireContext()).getRepository(ModuleNames.Check, null, null)
        val factory = CRMViewModelFactory(repository)
        viewModel = ViewModelProvider(this, factory)[ChequesListViewModel::class.java]
        // The session selection wins; the global accounting settings supply both ids only when the
        // session has no account_ID.
        account_Id = NonPersistantPrefs.getCheckSelectedAccount(context)?.account_ID
        var displayAccountID = NonPersistantPrefs.getCheckSelectedAccount(context)?.accountID
        // Only a null id triggers the fallback; an empty string stored in the session selection is
        // kept as it is.
        if (account_Id == null) {
            account_Id = GlobalSettingsUtils.getSetting(context, "pref_accounting_setting", "CheckAccountID", "")
            displayAccountID = GlobalSettingsUtils.getSetting(
                context,
                "pref_accounting_setting",
                "DisplayCheckAccountID",
                ""
            )
        }
        // The bank account picker shows its hint when nothing is selected and starts on the
        // account resolved above.
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewBankAccount).setDefaultHint("Bank Account")
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewBankAccount).setSelection(account_Id, displayAccountID)
        // Loads the balance for the starting account; accBalance delivers it to the observer
        // registered at the end of this method.
        viewModel.fetchBalance(account_Id, requireContext())
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewBankAccount)
            .setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
                // The chosen AccountModel is overwritten with the picker's key and value, or
                // replaced by one with blank ids when no object comes back. That model is saved as
                // the session selection so the next visit starts on it, and the balance is fetched
                // for the new key.
                override fun OnItemSelected(key: String, value: String, `object`: Any?) {
                    var object2 = AccountModel()
                    if (`object` != null) {
                        object2 = `object` as AccountModel
                        object2.account_ID = key
                        object2.accountID = value
                    } else {
                        object2.account_ID = ""
                        object2.accountID = ""
                    }
                    account_Id = object2.account_ID
                    NonPersistantPrefs.setCheckSelectedAccount(object2, context)
                    viewModel.fetchBalance(key, requireContext())
                    // adapter is created later by initAdapter, but this listener only runs on a
                    // user selection, after onViewCreated has finished.
                    adapter.refresh()
                }

                override fun OnNothingSelected(key: String, value: String) {}
            })

        // empty-list placeholder stays hidden until the list is known to be empty
        requireView().findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE
        // Order matters: initAdapter creates tracker, actionModeActions observes tracker, and the
        // load-state listener below needs adapter.
        initAdapter()
        initSwipeToRefresh()
        actionModeActions()
        requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {
            // Opens the check screen without a GUID extra, unlike a row tap, which passes the
            // check's id.
            if (allowAddNew) {
                startActivity(Intent(context, CheckActivity::class.java))
            } else {
                UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
            }
        }
        // Any server error first dismisses the loading dialog. An error with button options
        // becomes a prompt whose answer resends the batch; any other error becomes a snackbar.
        viewModel.serverException.observe(viewLifecycleOwner) {
            myLoadingDialog?.dismiss()
            if (it != null) {
                // An empty list of button options is treated the same as no options, so the error
                // text is shown in a snackbar instead.
                if (it?.userButtonOptions != null && !it.userButtonOptions?.isEmpty()!!) {
                    val showUserPromptDialog = UserInteractionDialogUtils()
                    val dialog = showUserPromptDialog.showDialog(requireActivity(), it)
                    // The four button handlers differ only in the button id. Each passes its own
                    // label to handleUserSelection with the current exception and then resends the
                    // batch through addUserPrompts.
                    dialog?.findViewById<Button>(R.id.button)?.setOnClickListener {
                        val any = dialog?.findViewById<Button>(R.id.button)?.text
                        serverException = showUserPromptDialog.handleUserSelection(any.toString(), viewModel.serverException.value)
                        addUserPrompts()
                        dialog.dismiss()
                    }
                    dialog?.findViewById<Button>(R.id.button2)?.setOnClickListener {
                        val any = dialog?.findViewById<Button>(R.id.button2)?.text
                        serverException = showUserPromptDialog.handleUserSelection(any.toString(), viewModel.serverException.value)
                        addUserPrompts()
                        dialog.dismiss()
                    }

                    dialog?.findViewById<Button>(R.id.button3)?.setOnClickListener {
                        val any = dialog?.findViewById<Button>(R.id.button3)?.text
                        serverException = showUserPromptDialog.handleUserSelection(any.toString(), viewModel.serverException.value)
                        addUserPrompts()
                        dialog.dismiss()
                    }

                    dialog?.findViewById<Button>(R.id.button4)?.setOnClickListener {
                        val any = dialog?.findViewById<Button>(R.id.button4)?.text
                        serverException = showUserPromptDialog.handleUserSelection(any.toString(), viewModel.serverException.value)
                        addUserPrompts()
                        dialog.dismiss()
                    }
                } else {
                    myLoadingDialog?.let {
                        if (it.isShowing) {
                            myLoadingDialog?.dismiss()
                        }
                    }
                    // LENGTH_INDEFINITE keeps the error on screen until the user taps Dismiss.
                    val snack = Snackbar.make(view, it.message.toString(), Snackbar.LENGTH_INDEFINITE)
                    snack.setAction("Dismiss") {
                        snack.dismiss()
                    }.show()
                }
            }
        }
        // A result arrives as a list in which each entry carries a check id and an error message.
        // Any result clears the prompt history, reloads the balance and closes the progress
        // dialog.
        viewModel.deleteFinish.observe(viewLifecycleOwner) {
            it?.let {
                userPrompt.clear()
                viewModel.fetchBalance(account_Id, requireContext())
                if (myLoadingDialog?.isShowing == true) myLoadingDialog?.dismiss()
                // toMap keeps the last message for a repeated id; for example, two entries for id
                // a with messages x and y leave a single entry a to y.
                val ids: List<Pair<String, String>> = it.map { Pair(it.entity.entity_ID, it.error.message ?: "") }
                val data: MutableMap<String, String> = ids.toMap().toMutableMap()
                var message = ""
                // Every entry in the result becomes a key, so any non-empty result opens the error
                // dialog, and the success toast appears only when the result list is empty.
                if (data.isNotEmpty()) {
                    for (jobCode: String in data.keys) {
                        // The check number comes from the rows already loaded in the adapter; a
                        // check that is not loaded gets a blank label beside its message.
                        val codeLabel = adapter.snapshot().items.find { it.check_ID == jobCode }?.checkNumber
                        val dataMessage = data[jobCode]
                        message += ActivitiesListFragment.formatAsHtml(codeLabel ?: "", dataMessage!!)
                    }
                    // Resetting to null stops a re-attached observer from handling the same result
                    // again, since LiveData hands its last value to new observers and null is
                    // skipped by it?.let.
                    viewModel.deleteFinish.value = null
                    showSavedDialog(message)
                } else {
                    viewModel.deleteFinish.value = null
                    // actionType still holds the action that produced this result, so the toast
                    // matches it.
                    when (actionType) {
                        0 -> {
                            Toast.makeText(
                                context,
                                com.jalvovex.core.R.string.delete_success_message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        1 -> {
                            Toast.makeText(
                                context,
                                "Check void Successful",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        2 -> {
                            Toast.makeText(
                                context,
                                "Check un-void Successful",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
        // The empty placeholder shows only when the source refresh has finished, append has
        // reached the end and no rows exist; every other state shows the list.
        adapter.addLoadStateListener { loadState ->
            if (loadState.source.refresh is LoadState.NotLoading && loadState.append.endOfPaginationReached && adapter.itemCount < 1) {
                this@ChequesListFragment.view?.findViewById<RecyclerView>(R.id.listRV)?.visibility = View.GONE
                this@ChequesListFragment.view?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.VISIBLE
                this@ChequesListFragment.view?.findViewById<TextView>(R.id.textViewEmptyDashboardWidget)?.text = "Your Checks will live here."
                this@ChequesListFragment.view?.findViewById<ImageView>(R.id.imageViewEmptyDashboardWidget)
                    ?.setImageDrawable(requireContext().resources.getDrawable(R.drawable.ic_check_icon))
            } else {
                this@ChequesListFragment.view?.findViewById<RecyclerView>(R.id.listRV)?.visibility = View.VISIBLE
                this@ChequesListFragment.view?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE
            }
        }

        // Null balances are ignored; others are formatted as currency using the global amount
        // decimal-places setting.
        viewModel.accBalance.observe(viewLifecycleOwner) {
            it?.let {
                requireView().findViewById<TextView>(R.id.textViewBalance).text =
                    CurrencyUtils.formatCurrencyBasedOnLocale(
                        it.toString(), context, true, false, null, GlobalSettingDecimalPlaces.Amount, true
                    )
            }
        }
    }

    /**
     * savedMessage is the HTML built from formatAsHtml for each failed check; Html.fromHtml
     * renders it, and the empty negative handler only closes the dialog.
     */
    private fun showSavedDialog(savedMessage: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setCancelable(true)
            .setTitle(com.jalvovex.core.R.string.batch_delete_alert_title)
            .setNegativeButton(com.jalvovex.core.R.string.dismiss) { dialog, which ->
            }
            .setMessage(Html.fromHtml(savedMessage))
            .show()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The shared reopen item is hidden each time the menu is prepared.
        menu.findItem(com.jalvovex.core.R.id.reopen)?.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    @ExperimentalPagingApi
    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(R.menu.cheques_list_menu, menu)
        searchView = menu.findItem(R.id.menu_item_list_search)?.actionView as SearchView
        searchView!!.let {
            searchView!!.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Submitting scrolls to the top and drops the keyboard focus, and reloads only for
                // a non-blank query.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
                    searchView?.clearFocus()
                    if (query!!.isNotBlank()) {
                        submitData(query)
                    }
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Reloads on every keystroke; cleared text is sent as an empty string rather
                    // than null, so it does not take submitData's null path.
                    submitData(newText.toString())
                    return true
                }

            })
            // Closing the search view reloads with a null query, giving the unfiltered list;
            // returning false leaves the default close behaviour in place.
            searchView?.setOnCloseListener {
                submitData()
                false
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_item_filter -> {
                // Opens the filter screen for the check module; the result returns to
                // onActivityResult under REQUEST_APPLY_CHECK_FILTER.
                val intent = Intent(activity, FilterActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", ModuleNames.Check)
                startActivityForResult(intent, REQUEST_APPLY_CHECK_FILTER)
                true
            }

            else -> false
        }
    }

    /**
     * A null query loads the unfiltered list. Each call cancels the previous collector and launches
     * a new one on the fragment's lifecycle scope.
     */
    @ExperimentalPagingApi
    private fun submitData(query: String? = null) {
        itemsJob?.cancel()
        itemsJob = lifecycleScope.launch {
            // collectLatest abandons submitting an older PagingData as soon as a newer one is
            // emitted for this query.
            viewModel.getItems(query).collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list refreshes on return from the filter screen whatever resultCode is, so a
        // cancelled filter also reloads.
        if (requestCode == REQUEST_APPLY_CHECK_FILTER) {
            adapter.refresh()
        }
    }

    @ExperimentalPagingApi
    private fun initAdapter() {
        // The fragment is passed as the click handler that receives row taps.
        adapter = ChequesAdapter(this)
        val listRV: RecyclerView? = requireView().findViewById<RecyclerView>(R.id.listRV)
        // Header and footer show loading and error rows for prepend and append, wrapping the same
        // adapter.
        listRV?.adapter = adapter.withLoadStateHeaderAndFooter(
            header = com.jalvovex.core.crm.adapters.LoadStateAdapter(adapter, ModuleNames.Check, true),
            footer = com.jalvovex.core.crm.adapters.LoadStateAdapter(adapter, ModuleNames.Check, false)
        )
        // The swipe indicator spins exactly while a refresh is loading, whether the refresh came
        // from a swipe, a search or onResume.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow
                .collectLatest { loadStates ->
                    view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing =
                        loadStates.refresh is LoadState.Loading
                }
        }
        // The first load has no query; the job is stored so a later search can cancel it before
        // starting its own.
        itemsJob?.cancel()
        itemsJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.getItems().collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }
        // Each time a refresh finishes, the list jumps to the first row; distinctUntilChangedBy
        // stops repeated emissions of the same refresh state from scrolling again.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow
                    // Only emit when the REFRESH LoadState changes.
                    .distinctUntilChangedBy { it.refresh }
                    // Only react once REFRESH completes, i.e. NotLoading.
                    .filter { it.refresh is LoadState.NotLoading }
                    .collect {
                        view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
                    }
        }
        // Selection keys are check ids supplied by ItemKeyProvider, and any row may be selected.
        val myItemKeyProvider = com.jalvovex.core.crm.ItemKeyProvider(adapter)
        val myItemDetailsLookup = com.jalvovex.core.crm.ItemDetailsLookup(listRV!!, ModuleNames.Check.code)
        tracker = SelectionTracker.Builder(
            "mySelection",
            listRV!!,
            myItemKeyProvider,
            myItemDetailsLookup,
            StorageStrategy.createStringStorage()
        ).withSelectionPredicate(SelectionPredicates.createSelectAnything())
            .build()
        // The adapter gets the tracker so its rows can reflect whether they are selected.
        adapter.tracker = tracker
    }

    private fun initSwipeToRefresh() {
        // A swipe reloads both the list and the balance for the current account.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.setOnRefreshListener {
            adapter.refresh()
            viewModel.fetchBalance(account_Id, requireContext())
        }
    }

    /**
     * Non-null while the contextual bar is showing, which stops a second action mode from starting
     * on later selection changes.
     */
    private var mActionMode: ActionMode? = null
    /**
     * Assigned in actionModeActions right after the selection observer is added; the observer
     * reads it only when the selection changes, which is after the assignment.
     */
    lateinit var mDeleteMode: ActionMode.Callback

    private fun actionModeActions() {

        // The first selected row opens the contextual bar, and an empty selection closes it.
        tracker?.addObserver(object : SelectionTracker.SelectionObserver<String>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()
                val items = tracker?.selection?.size()!!
                if (mActionMode == null && items > 0) {
                    mActionMode = (activity as AppCompatActivity).startSupportActionMode(mDeleteMode)
                } else if (items == 0) {
                    mActionMode?.finish()
                }
            }
        })

        mDeleteMode = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                val inflater: MenuInflater = mode.menuInflater
                inflater.inflate(R.menu.cheque_save_menu, menu)
                return true
            }

            // Returning false tells the framework the menu was not changed.
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }

            // Clears the selection of every loaded check and resets mActionMode so the next
            // selection opens a new bar.
            override fun onDestroyActionMode(mode: ActionMode?) {
                tracker?.let {
                    val items = adapter.snapshot().items.map { it.check_ID }
                    items.let { it1 -> it.setItemsSelected(it1, false) }
                }
                mActionMode = null
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                when (item.itemId) {
                    // Delete is checked against the permission first, then against connectivity,
                    // and only then confirmed with the user.
                    R.id.delete -> {
                        if (allowDelete) {
                            actionType = 0
                            if (Utils.isInternetAvailablity(context)) {
                                // The selection is copied now because mode.finish below clears it
                                // before the user answers the dialog.
                                val list = tracker?.selection?.toList()
                                MaterialAlertDialogBuilder(requireContext())
                                    .setTitle(com.jalvovex.core.R.string.delete_confirmation)
                                    .setMessage(requireContext().getString(com.jalvovex.core.R.string.dialog_msg_delete).format("selected", " item(s)"))
                                    .setPositiveButton(R.string.yes) { dialog, _ ->
                                        if (list != null) {
                                            deleteBatchEntityListModel = DeleteBatchEntityListModel()
                                            deleteBatchEntityListModel.entityList = list
                                            deleteBatchEntityListModel.action = "Delete"
                                            showProgressDialog("Deleting.")
                                            // Sends the batch with action Delete; the outcome
                                            // returns through serverException or deleteFinish.
                                            viewModel.deleteByIDs(deleteBatchEntityListModel)
                                        }
                                    }
                                    .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                                    .show()
                            } else {
                                UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offline)
                            }
                            // Finishes the action mode right after the dialog appears, so the
                            // copied list, not the live selection, is what gets deleted.
                            mode.finish()
                        } else {
                            UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
                        }
                    }
                    R.id.void_ -> {
                        // Voiding takes two confirmations: a yes or no dialog, then a dialog
                        // asking for the void date.
                        actionType = 1
                        if (Utils.isInternetAvailablity(context)) {
                            val list = tracker?.selection?.toList()
                            MaterialAlertDialogBuilder(requireContext())
                                .setTitle(com.jalvovex.core.R.string.alert)
                                .setMessage(requireContext().getString(com.jalvovex.core.R.string.dialog_msg_void).format("selected", " item(s)"))
                                .setPositiveButton(R.string.yes) { _, _ ->
                                    val builder = MaterialAlertDialogBuilder(requireActivity())
                                    val inflater = requireActivity().layoutInflater
                                    builder.setView(inflater.inflate(R.layout.date_dialog_fragment, null))
                                        .setMessage("Please select the date on which you want to void the Check.")
                                        .setPositiveButton(R.string.done) { popup, _ ->
                                            val selectionDate = (popup as AlertDialog)?.findViewById<CoreSpinnerDialogView>(com.bqecore.R.id.selectionDate)
                                            if (list != null) {
                                                selectionDate?.getDate()
                                                deleteBatchEntityListModel = DeleteBatchEntityListModel()
                                                deleteBatchEntityListModel.entityList = list
                                                val time = selectionDate?.getDate()
                                                // The chosen date is stored in the core string
                                                // format on the batch model before it is sent with
                                                // the void flag set to true.
                                                deleteBatchEntityListModel.date = DateUtils.printAsCoreFormattedString(time!!)
                                                showProgressDialog("Updating...")
                                                viewModel.voidChequesByIDs(deleteBatchEntityListModel, true)
                                            }
                                        }
                                        .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                                    builder.create()
                                    builder.show()
                                }
                                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                                .show()
                            // As with delete, the selection was copied into list before finishing
                            // the action mode clears it.
                            mode.finish()
                        } else {
                            UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offline)
                        }
                    }
                    R.id.unvoid -> {
                        // Un-voiding asks for no date and sends the batch with the void flag set
                        // to false.
                        actionType = 2
                        if (Utils.isInternetAvailablity(context)) {
                            val list = tracker?.selection?.toList()
                            MaterialAlertDialogBuilder(requireContext())
                                .setTitle(com.jalvovex.core.R.string.alert)
                                .setMessage(requireContext().getString(com.jalvovex.core.R.string.dialog_msg_unvoid).format("selected", " item(s)"))
                                .setPositiveButton(R.string.yes) { _, _ ->
                                    if (list != null) {
                                        deleteBatchEntityListModel = DeleteBatchEntityListModel()
                                        deleteBatchEntityListModel.entityList = list
                                        showProgressDialog("Updating.")
                                        viewModel.voidChequesByIDs(deleteBatchEntityListModel, false)
                                    }
                                }
                                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                                .show()
                            // Finishing here clears the selection while the confirmation dialog is
                            // still open; list already holds the ids.
                            mode.finish()
                        } else {
                            UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offline)
                        }
                    }
                }
                // Returns true for every item, so the click is always treated as handled.
                return true
            }
        }
    }

    /**
     * Opens the check screen for the tapped row, passing its id as the GUID extra.
     */
    override fun onListItemClickedListener(id: String) {
        val intent = Intent(context, CheckActivity::class.java)
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", id)
        startActivity(intent)
    }

    /**
     * Resends the current batch with every prompt answer gathered so far. For example, a delete
     * that prompts twice is sent a third time with two answers in userPrompt. It needs
     * serverException to be set and deleteBatchEntityListModel to be initialised.
     */
    private fun addUserPrompts() {
        userPrompt.add(serverException!!)
        deleteBatchEntityListModel.userPrompts = userPrompt
        // actionType picks the same call that started the batch, so a void is resent as a void.
        when (actionType) {
            0 -> {
                showProgressDialog("Deleting...")
                viewModel.deleteByIDs(deleteBatchEntityListModel)
            }
            1 -> {
                showProgressDialog("Updating...")
                viewModel.voidChequesByIDs(deleteBatchEntityListModel, true)
            }
            2 -> {
                showProgressDialog("Updating...")
                viewModel.voidChequesByIDs(deleteBatchEntityListModel, false)
            }
        }
    }

    /**
     * A new dialog is built on each call. It is indeterminate and cannot be cancelled, so it stays
     * until one of the result observers dismisses it.
     */
    private fun showProgressDialog(message: String) {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog?.let {
            it.isIndeterminate = true
            myLoadingDialog?.setCancelable(false)
            myLoadingDialog?.setMessage(message)
            myLoadingDialog?.show()
        }
    }

    /**
     * Reloads the list and balance every time the fragment returns to the foreground, for example
     * after coming back from the check screen.
     */
    override fun onResume() {
        super.onResume()
        adapter.refresh()
        viewModel.fetchBalance(account_Id, requireContext())
    }

    companion object {
        /**
         * Takes no arguments, so the fragment gets no account or filter state from its caller.
         */
        @JvmStatic
        fun newInstance() = ChequesListFragment()
    }
}
