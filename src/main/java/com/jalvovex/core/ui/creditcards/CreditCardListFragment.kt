/*
 * Shows a paged, searchable list of credit card entries under an account picker, and lets the user
 * open, add or batch-delete entries. onCreateView reads the security flags. onViewCreated builds
 * the view model, the account picker, the adapter, swipe refresh, the selection tracker and the
 * LiveData observers, and the options menu drives search and filter. Selecting rows starts an
 * action mode whose Delete action confirms, shows a progress dialog and calls
 * viewModel.deleteByIDs. The deleteFinish observer reports per-item errors, while the
 * serverException observer can ask the user to choose an option and resend the same batch with
 * that answer added to userPrompt.
 */
package com.jalvovex.core.ui.creditcards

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
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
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
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.UserInteractionDialogUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.auxilary.AccountModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter

/**
 * Intent extra key under which onListItemClickedListener passes the clicked item's id to
 * CreditCardActivity.
 */
private const val GUID = "com.jalvovex.core.ui.KEY_GUID"

/**
 * A simple [Fragment] subclass.
 * Use the [CreditCardListFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class CreditCardListFragment : Fragment(), ListItemClickHandler {

    /**
     * Created in onViewCreated from the CreditCard repository; the observers, submitData and
     * initAdapter all read it, so it must be set before they run.
     */
    private lateinit var viewModel: CreditCardViewModel
    /**
     * Both flags default to true and are overwritten in onCreateView only when the credit card
     * security module and its allow_Delete entry are non-null.
     */
    private var allowDelete: Boolean = true
    private var allowAddNew: Boolean = true
    /**
     * Set in onCreateOptionsMenu, so it stays null until the menu is built.
     */
    private var searchView: SearchView? = null
    /**
     * Holds the one coroutine collecting paging data; submitData and initAdapter cancel it before
     * launching a new one, so only one query feeds the adapter at a time.
     */
    private var itemsJob: Job? = null
    /**
     * Built when a delete is confirmed and kept so addUserPrompts can resend the same batch; it is
     * lateinit, so addUserPrompts requires a confirmed delete first.
     */
    private lateinit var deleteBatchEntityListModel: DeleteBatchEntityListModel
    /**
     * Request code that onActivityResult matches to refresh the list after FilterActivity returns.
     */
    private val REQUEST_APPLY_CC_FILTER = 4215

    /**
     * Built in initAdapter; actionModeActions runs after initAdapter, so its observer attaches to
     * a non-null tracker.
     */
    private var tracker: SelectionTracker<String>? = null
    /**
     * Non-null while the delete action mode is showing; onDestroyActionMode resets it so the next
     * selection can start a new one.
     */
    private var mActionMode: ActionMode? = null
    /**
     * Assigned in actionModeActions after the selection observer is added; the observer reads it
     * only once a selection changes.
     */
    lateinit var mDeleteMode: ActionMode.Callback
    private lateinit var labelStore: LabelStore
    /**
     * Latest result of handleUserSelection; addUserPrompts appends it with !!, so it must be set
     * before that call.
     */
    private var serverException: ServerException? = null
    /**
     * Collects answers across repeated deleteByIDs calls for one batch and is cleared whenever
     * deleteFinish delivers a result.
     */
    var userPrompt: ArrayList<ServerException> = arrayListOf()
    /**
     * Replaced by each showProgressDialog call; both observers dismiss it when a result or error
     * arrives.
     */
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Current account choice; it is null on a fresh instance until the picker listener fills it.
     */
    private var modelAccount: AccountModel?= null
    /**
     * Copy of modelAccount.account_ID taken after each selection.
     */
    private var account_Id: String? = null


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses the cheques list layout, so the unrelated section linearLayout30 is hidden before
        // returning.
        val view = inflater.inflate(R.layout.fragment_cheques_list, container, false)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true)
        // Both flags are read only under this check, which tests allow_Delete; allow_Add_New is
        // read without a check of its own.
        if(DashBoard.securityModuleModel.creditCardSecurityModule!=null &&
            DashBoard.securityModuleModel.creditCardSecurityModule.allow_Delete != null)
        {
            allowDelete = DashBoard.securityModuleModel.creditCardSecurityModule.allow_Delete.isAccessible
            allowAddNew = DashBoard.securityModuleModel.creditCardSecurityModule.allow_Add_New.isAccessible
        }
        view.findViewById<LinearLayout>(R.id.linearLayout30).visibility = View.GONE
        return view
    }


    @ExperimentalPagingApi
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        labelStore = LabelStore(requireContext())
        (activity as AppCompatActivity).supportActionBar!!.title = "Credit Cards"
        // ViewModelProvider(this, …) scopes the view model to this fragment, so it survives
        // configuration changes while the factory supplies the CreditCard repository.
        ServiceLocator.instance(requireContext()).getRepository(Enums.ModuleNames.CreditCard, null, null).let {
            viewModel = ViewModelProvider(this, CRMViewModelFactory(it))
                .get(CreditCardViewModel::class.java)
        }
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewBankAccount).setDefaultHint("Account")
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewBankAccount).listTitle = "Account"
        // On a fresh instance modelAccount is null, so this passes two nulls; the stored account
        // below then overrides it.
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewBankAccount).setSelection(modelAccount?.account_ID,modelAccount?.accountID)

        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewBankAccount).accountType = Enums.AccountTypes.CreditCard
        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewBankAccount).setFromModule(Enums.ModuleNames.CreditCard)

        // Restores the account that the selection listener saved, so the picker shows the previous
        // choice after the view is rebuilt.
        val account = NonPersistantPrefs.getCreditCardSelectedAccount(requireContext())
        if (account != null) {
            requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewBankAccount).setSelection(account.account_ID, account.accountID)
        }

        requireView().findViewById<CoreSpinnerDialogView>(R.id.selectionViewBankAccount).setOnItemSelectedListener(object : CoreSpinnerDialogView.OnItemSelectedListener {
            // A null payload yields an empty AccountModel with both IDs set to "", so clearing the
            // choice is stored as blank IDs rather than null; otherwise the payload is cast and
            // its IDs are overwritten with key and value. The model is then saved and the list
            // refreshed, which relies on initAdapter having run.
            override fun OnItemSelected(key: String, value: String, any: Any?) {
                modelAccount = AccountModel()
                if (any != null) {
                    modelAccount = any as AccountModel
                    modelAccount!!.account_ID = key
                    modelAccount!!.accountID = value
                }
                else{
                    modelAccount!!.account_ID = ""
                    modelAccount!!.accountID = ""
                }

                account_Id = modelAccount!!.account_ID
                NonPersistantPrefs.setCreditCardSelectedAccount(modelAccount,context)
                adapter.refresh()
            }

            override fun OnNothingSelected(key: String?, value: String?) {}
        })

        // The empty-state view starts hidden; the load-state listener below toggles it.
        requireView().findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE

        // Order matters: initAdapter creates adapter and tracker, which actionModeActions and the
        // load-state listener below both use.
        initAdapter()
        initSwipeToRefresh()
        actionModeActions()
        requireView().findViewById<FloatingActionButton>(R.id.fab).setOnClickListener {

            // When adding is not allowed, a security snackbar is shown instead of opening the
            // editor.
            if (allowAddNew){
                startActivity(
                    Intent(
                        requireContext(),
                        CreditCardActivity::class.java
                    )
                )
            }
            else{
                UIutils.snackBarOfflineMessage(requireContext(),view,Enums.SnackBarMessage.security)
            }
        }
        // Every emission first dismisses the loading dialog. An exception with button options
        // opens a choice dialog, and any other non-null exception shows an indefinite snackbar
        // with its message.
        viewModel.serverException.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer { exception ->
                myLoadingDialog?.dismiss()
                if (exception != null && exception.userButtonOptions?.isNotEmpty() == true) {
                    val userUtils = UserInteractionDialogUtils()
                    val myDialog = userUtils.showDialog(requireActivity(), exception)
                    // All four buttons do the same thing: pass their label and the current
                    // exception to handleUserSelection, then resend the batch through
                    // addUserPrompts.
                    myDialog?.findViewById<Button>(R.id.button)?.setOnClickListener {
                        serverException = userUtils.handleUserSelection(myDialog.findViewById<Button>(R.id.button)?.text.toString(), viewModel.serverException.value)
                        addUserPrompts()
                        myDialog?.dismiss()
                    }
                    myDialog?.findViewById<Button>(R.id.button2)?.setOnClickListener {
                        serverException = userUtils.handleUserSelection(myDialog.findViewById<Button>(R.id.button2)?.text.toString(), viewModel.serverException.value)
                        addUserPrompts()
                        myDialog?.dismiss()
                    }
                    myDialog?.findViewById<Button>(R.id.button3)?.setOnClickListener {
                        serverException = userUtils.handleUserSelection(myDialog.findViewById<Button>(R.id.button3)?.text.toString(), viewModel.serverException.value)
                        addUserPrompts()
                        myDialog?.dismiss()
                    }
                    myDialog?.findViewById<Button>(R.id.button4)?.setOnClickListener {
                        serverException = userUtils.handleUserSelection(myDialog.findViewById<Button>(R.id.button4)?.text.toString(), viewModel.serverException.value)
                        addUserPrompts()
                        myDialog?.dismiss()
                    }
                } else if (exception != null) {
                    if (myLoadingDialog?.isShowing == true)
                        myLoadingDialog?.dismiss()
                    val snackbar = Snackbar.make(
                        view,
                        exception.message.toString(),
                        Snackbar.LENGTH_INDEFINITE
                    )
                    snackbar.setAction("Dismiss") {
                            snackbar.dismiss()
                        }.show()
                }
            })
        // deleteFinish is set back to null once handled, and a null value returns early, so a
        // result is not reported twice when the view is recreated.
        viewModel.deleteFinish.observe(viewLifecycleOwner, Observer {
            if (it == null)
                return@Observer
            userPrompt.clear()
            // In this class deleteByIDs is called only right after showProgressDialog, but a
            // result may reach a recreated instance that never created the dialog.
            if (myLoadingDialog?.isShowing == true)
                myLoadingDialog?.dismiss()
            // Maps each failed report's entity id to its error message; if an id repeats, its last
            // message is kept.
            val errorReports = it.map { report -> report.entity.entity_ID to report.error.message }.toMap()
            if (errorReports.isNotEmpty()) {
                var html = ""
                // The display name comes from the loaded snapshot by transaction_ID; an item not
                // currently loaded gets "" as its subject.
                errorReports.keys.forEach { entityId ->
                    var subject =
                        adapter.snapshot().items.find { subject -> subject.transaction_ID == entityId }?.displayAccount
                            ?: ""
                    html += ActivitiesListFragment.formatAsHtml(
                        subject,
                        errorReports[entityId]!!
                    )
                }
                // Cleared before the dialog opens so a re-delivered value is ignored.
                viewModel.deleteFinish.value = null
                showSavedDialog(html)
            } else {
                viewModel.deleteFinish.value = null
                Toast.makeText(context, R.string.delete_success_message, Toast.LENGTH_SHORT)
                    .show()
            }
        })
        // The list counts as empty only when refresh is idle, append has reached the end and
        // itemCount is below 1. For example, a search with no matches gives NotLoading, end
        // reached and 0 items, so the list is hidden and the placeholder shown.
        adapter.addLoadStateListener {
            val isListEmpty =
                it.source.refresh is LoadState.NotLoading && it.append.endOfPaginationReached && adapter.itemCount < 1
            if (isListEmpty) {
                getView()?.findViewById<RecyclerView>(R.id.listRV)?.visibility = View.GONE
                getView()?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility =
                    View.VISIBLE
                getView()?.findViewById<TextView>(R.id.textViewEmptyDashboardWidget)
                    ?.setText("Your Credit Cards will live here.")
                getView()?.findViewById<ImageView>(R.id.imageViewEmptyDashboardWidget)
                    ?.setImageDrawable(requireContext().resources.getDrawable(R.drawable.ic_check_icon))
            } else {
                getView()?.findViewById<RecyclerView>(R.id.listRV)?.visibility = View.VISIBLE
                getView()?.findViewById<View>(R.id.hrSalaryEmptyInclude)?.visibility = View.GONE
            }
        }
    }

    /**
     * Hides a reopen item only if the current menu contains one.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val reopen = menu.findItem(R.id.reopen)
        if(reopen!=null)
        {
            reopen?.isVisible = false
        }
        super.onPrepareOptionsMenu(menu)
    }

    @ExperimentalPagingApi
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.cheques_list_menu, menu)
        val searchItem = menu.findItem(R.id.menu_item_list_search)
        // The search item's action view must be a SearchView, or this cast throws.
        searchView = searchItem.actionView as SearchView
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting scrolls to the top, clears focus and ignores blank text. Text changes
            // requery on every keystroke, so clearing the box reloads the list with an empty
            // query.
            override fun onQueryTextSubmit(query: String): Boolean {
                view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
                searchView?.clearFocus()
                if (query.isNotBlank())
                    submitData(query)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                submitData(newText.toString())
                return true
            }
        })

        // Closing search reloads with a null query; returning false lets SearchView also perform
        // its default close.
        searchView?.setOnCloseListener {
            submitData()
            false
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_filter -> {
                // Tells FilterActivity which module to filter; its result is handled in
                // onActivityResult.
                val intent = Intent(activity, FilterActivity::class.java)
                intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.CreditCard)
                startActivityForResult(intent, REQUEST_APPLY_CC_FILTER)
                return true
            }
            else -> return false
        }
    }

    /**
     * Assigned in initAdapter and read by the listeners, observers and action mode, all of which
     * run after it is set.
     */
    lateinit var adapter: CreditCardAdapter

    @ExperimentalPagingApi
    private fun submitData(query: String? = null) {
        // Cancelling first stops the previous query's collectLatest from submitting stale pages
        // after the new query starts.
        itemsJob?.cancel()
        itemsJob = lifecycleScope.launch {
            viewModel.getItems(query)
                .collectLatest { pagingData -> adapter.submitData(pagingData) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result code for this request refreshes the list, including a cancelled filter.
        if (requestCode == REQUEST_APPLY_CC_FILTER)
            adapter.refresh()
    }

    @ExperimentalPagingApi
    private fun initAdapter() {
        adapter = CreditCardAdapter(this)
        // Header and footer LoadStateAdapters show load status around the list, told apart by
        // their last argument.
        requireView().findViewById<RecyclerView>(R.id.listRV)?.adapter = adapter.withLoadStateHeaderAndFooter(
            header = LoadStateAdapter(
                adapter ,
                Enums.ModuleNames.CreditCard ,true),
            footer = LoadStateAdapter(
                adapter ,
                Enums.ModuleNames.CreditCard , false)
        )
        // Keeps the swipe spinner in step with the adapter's refresh state, including refreshes
        // started by search or filter.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { loadState ->
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
                    ?.let { it.isRefreshing = loadState.refresh is LoadState.Loading }
            }
        }

        itemsJob?.cancel()
        // Initial load with no query; later searches replace this job through submitData.
        itemsJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.getItems()
                .collectLatest { pagingData -> adapter.submitData(pagingData) }
        }

        // distinctUntilChangedBy passes only changes of refresh state, so the list scrolls to the
        // top once per completed refresh and not on every append.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow
                .distinctUntilChangedBy { it.refresh }
                .filter { it.refresh is LoadState.NotLoading }
                .collect { view?.findViewById<RecyclerView>(R.id.listRV)
                    ?.scrollToPosition(0) }
        }

        // Keys are item id Strings; "mySelection" names the selection for saved state, and any
        // number of rows may be selected.
        tracker = SelectionTracker.Builder(
            "mySelection",
            requireView().findViewById(R.id.listRV),
            ItemKeyProvider(adapter),
            ItemDetailsLookup(
                requireView().findViewById(R.id.listRV),
                Enums.ModuleNames.CreditCard.code
            ),
            StorageStrategy.createStringStorage()
        ).withSelectionPredicate(SelectionPredicates.createSelectAnything()).build()
        adapter.tracker = tracker
    }

    private fun initSwipeToRefresh() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
            ?.setOnRefreshListener {
                adapter.refresh()
            }
    }


    private fun actionModeActions() {
        // Starts the action mode on the first selected item and finishes it when the selection
        // drops to zero.
        tracker?.addObserver(object : SelectionTracker.SelectionObserver<String>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()
                val items = tracker!!.selection.size()

                if (mActionMode == null && items > 0) {
                    mActionMode = (activity as AppCompatActivity).startSupportActionMode(mDeleteMode)
                } else if (items == 0) {
                    if (mActionMode != null) {
                        mActionMode!!.finish()
                    }
                }
            }
        })

        mDeleteMode = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                mode.menuInflater.inflate(R.menu.activity_activity_save_menu, menu)
                return true
            }

            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                // Renames the inflated save item to Delete each time the mode is prepared, then
                // returns false.
                menu.findItem(R.id.activity_save_menu_item).title = "Delete"
                return false
            }

            // With delete allowed and a connection present, a confirmation dialog opens; on yes,
            // the captured ids become a Delete batch, the progress dialog is shown and deleteByIDs
            // runs. A denied permission shows a security snackbar and leaves the mode open.
            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                if (item.itemId == R.id.activity_save_menu_item) {
                    if (allowDelete){
                        if (Utils.isInternetAvailablity(context)) {
                            // Capture the selection now; finishing the action mode clears it
                            val entityList = tracker?.selection?.map { it }
                            MaterialAlertDialogBuilder(requireContext())
                                .setTitle(R.string.delete_confirmation)
                                .setMessage(
                                    String.format(
                                        getString(R.string.dialog_msg_delete),
                                        "selected",
                                        " item(s)"
                                    )
                                )
                                .setPositiveButton(R.string.yes) { _, _ ->
                                    entityList?.let {
                                        deleteBatchEntityListModel = DeleteBatchEntityListModel()
                                        deleteBatchEntityListModel.entityList = it
                                        deleteBatchEntityListModel.action = "Delete"
                                        showProgressDialog("Deleting...")
                                        viewModel.deleteByIDs(
                                            deleteBatchEntityListModel
                                        )
                                    }
                                }
                                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                                .show()
                        } else {
                            UIutils.snackBarOfflineMessage(context,view,Enums.SnackBarMessage.offline)
                        }
                        // The mode finishes while the confirmation dialog is still open, which
                        // clears the selection through onDestroyActionMode.
                        mode.finish()
                    }
                    else {
                        UIutils.snackBarOfflineMessage(context,view,Enums.SnackBarMessage.security)
                    }
                }
                return true
            }

            override fun onDestroyActionMode(mode: ActionMode) {
                // Deselects every loaded item by transaction_ID, so the observer then sees zero
                // selected items.
                tracker?.setItemsSelected(adapter.snapshot().items.map { it.transaction_ID }, false)
                mActionMode = null
            }
        }
    }

    /**
     * Opens the editor for an existing entry, passing its id under GUID.
     */
    override fun onListItemClickedListener(id: String) {
        startActivity(Intent(context, CreditCardActivity::class.java).putExtra(
            GUID, id))
    }


    /**
     * Appends the latest answer, attaches all answers gathered so far to the same batch and
     * resends it, so the server sees every prompt collected for this delete.
     */
    private fun addUserPrompts() {
        userPrompt.add(serverException!!)
        deleteBatchEntityListModel.userPrompts= userPrompt
        showProgressDialog("Deleting...")
        viewModel.deleteByIDs(deleteBatchEntityListModel)
    }

    /**
     * Non-cancelable and indeterminate; it stays until an observer dismisses it.
     */
    private fun showProgressDialog(message: String) {
        myLoadingDialog = ProgressDialog(context)
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage(message)
        myLoadingDialog!!.show()
    }

    private fun showSavedDialog(html: String) {
        // Lists the per-item delete errors as HTML built by ActivitiesListFragment.formatAsHtml.
        MaterialAlertDialogBuilder(requireContext())
            .setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss) { _, _ -> }
            .setMessage(Html.fromHtml(html))
            .show()
    }
    companion object {
        @JvmStatic
        fun newInstance(): CreditCardListFragment {
            return CreditCardListFragment()
        }

    }
}
