/*
 * Shows the locally cached payments in a swipe-to-refresh list, backed by a CursorLoader over the
 * payment content provider, and keeps that cache in step with the server through paged sync,
 * search, batch delete and batch void services. The sync services report back through local
 * broadcasts that DownloadPaymentListBroadcastReceiver handles: it toggles the refresh spinner,
 * removes rows the server confirmed, and shows server prompts whose answers are attached to the
 * batch before it is sent again. The loader is restarted whenever the search text changes, and
 * onLoadFinished rebinds the adapter and recomputes the total card. Receivers and the network
 * observer are registered in onResume and removed in onPause, and isOnline, set by that observer,
 * gates adding, deleting and voiding.
 */
package com.jalvovex.core.ui.payments

import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.Html
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.cursoradapter.widget.SimpleCursorAdapter
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.UserInteractionUtils
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.filters.PaymentFilterPref
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.poseidon.storage.crud.PaymentCRUD
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.DeleteHistorySyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.PaymentPageSyncIntentService
import com.jalvovex.core.poseidon.sync.pagedsync.PaymentSearchSyncIntentService
import com.jalvovex.core.poseidon.sync.payment.PaymentProviderContract
import com.jalvovex.core.poseidon.sync.uploadsync.PaymentSyncUploadIntentService
import com.jalvovex.core.ui.activitycode.ActivitiesListFragment
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.filter.view.FilterActivity
import com.jalvovex.core.ui.observers.NetworkChangeReceiver
import com.jalvovex.core.ui.payments.adapter.PaymentListAdapter
import com.jalvovex.core.ui.uiutils.UIutils
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView

import java.util.ArrayList
import java.util.HashMap
import java.util.Observable
import java.util.Observer

import kotlin.math.absoluteValue

import org.joda.time.DateTime

/**
 * Acts as its own loader callback, item click, refresh, search, multi-choice and network observer,
 * so every one of those callbacks runs on this fragment and shares its fields.
 */
class PaymentListFragment : Fragment(), LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener,
    SwipeRefreshLayout.OnRefreshListener,
    View.OnClickListener, SearchView.OnQueryTextListener, AbsListView.MultiChoiceModeListener, Observer {
    /**
     * Builder for the server prompt dialog; a new one is created on each BATCH_UI broadcast before
     * its buttons are added.
     */
    private var userInteraction: MaterialAlertDialogBuilder? = null

    /**
     * Reused for both the delete and the void confirmation; each use sets title, message and
     * buttons again before show.
     */
    private var confirmationDialogBuilder: MaterialAlertDialogBuilder?=null
    /**
     * Created by showProgressDialog on the batch-delete-started broadcast and dismissed with !! by
     * the delete and void success broadcasts, so those success broadcasts rely on the started
     * broadcast reaching this fragment first.
     */
    private var myLoadingDialog: ProgressDialog? = null
    /**
     * Reused by showSavedDialog for the per-client error summary after a batch.
     */
    private var dialogBuilder: MaterialAlertDialogBuilder? = null
    /**
     * The five permission flags start as true and are overwritten only when the dashboard's
     * payment security module is present; see setPaymentSecurity.
     */
    private var allowAddNew: Boolean? = true
    private var allowDelete: Boolean? = true
    private var allowVoid: Boolean? = true
    private var allowRead: Boolean? = true
    private var allowUpdate: Boolean? = true
    /**
     * Once the footer is added its adapter is wrapped, so counts read through listView.adapter
     * include the footer row.
     */
    private var listView: ListView? = null

    /**
     * Hidden while scrolling down and while offline, shown again on scrolling up or on
     * reconnection.
     */
    lateinit var fab: FloatingActionButton
    /**
     * Loading footer; in onScroll its bottom is compared with the list height to tell that the end
     * of the list is fully on screen.
     */
    private var footer: View? = null
    private var swipeListView: SwipeRefreshLayout? = null
    /**
     * Binds fromColumns to toViews; onLoadFinished swaps its cursor in and onLoaderReset clears
     * it.
     */
    private var simpleCursorAdapter: PaymentListAdapter? = null
    /**
     * Taken from the menu's action view in onCreateOptionsMenu, so it is null until the menu is
     * built; onScroll reads it only through safe calls.
     */
    private var searchView: SearchView? = null
    /**
     * Replaced by a new instance on every onResume and unregistered in onPause.
     */
    private var networkReceiver: NetworkChangeReceiver? = null
    /**
     * The empty view's message, switched to the filter message in onResume when list filters are
     * on.
     */
    private lateinit var textViewEmptyListMessageOnFilter: TextView

    /**
     * Root view kept as the anchor for the offline Snackbar in update.
     */
    private var contentView:View?=null
    /**
     * Starts false and changes only when update is notified, so until the first network
     * notification the FAB and the batch actions treat the device as offline.
     */
    private var isOnline: Boolean = false


    /**
     * Void flag of the last payment looked up in deleteCheckedEntries; the same value is passed
     * again when a prompted delete batch is resent.
     */
    private var isVoidPayment = false

    /**
     * Requires the host to be an AppCompatActivity with a support action bar; the cast or the !!
     * below throws otherwise.
     */
    private fun bindCustomLabels() {
        /* Changing Actionbar Text to the payments title */
        val mainActivityActionbar :ActionBar? = (activity as AppCompatActivity).supportActionBar
        mainActivityActionbar!!.title = getString(R.string.title_payment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the delete-history sync on every creation, before any view exists.
        DeleteHistorySyncIntentService.startActionGetDeleteHistory(context)
        confirmationDialogBuilder = MaterialAlertDialogBuilder(requireContext())
        dialogBuilder = MaterialAlertDialogBuilder(requireContext())
        // The cursor starts null; the loader supplies one later through onLoadFinished.
        simpleCursorAdapter = PaymentListAdapter(
            requireContext(), R.layout.payment_list_item, null,
            fromColumns, toViews, 0, requireActivity()
        )
        // Returning true tells the adapter the column was bound here; other columns, such as
        // ClientID, return false so SimpleCursorAdapter applies its default text binding.
        val viewBinder = SimpleCursorAdapter.ViewBinder { view, cursor, columnIndex ->
            if (columnIndex == cursor.getColumnIndex("PaymentDate")) {
                val paymentDate = view as TextView
                // A null date leaves the view's text as it was, while a null InvoiceNumber below
                // is set to an empty string.
                if (!cursor.isNull(cursor.getColumnIndex("PaymentDate"))) {
                    val formattedShortDate =
                        DateUtils.parseAndFormatAsShortDate(
                            cursor.getString(
                                cursor.getColumnIndex("PaymentDate")
                            ),
                            context
                        )
                    paymentDate.text = formattedShortDate
                }
            } else if (columnIndex == cursor.getColumnIndex("InvoiceNumber")) {
                val paymentInvNum = view as TextView
                if (!cursor.isNull(
                        cursor.getColumnIndex(
                            "InvoiceNumber"
                        )
                    )
                ) paymentInvNum.text = cursor.getString(
                    cursor.getColumnIndex(
                        "InvoiceNumber"
                    )
                ) else paymentInvNum.text = ""
            } else if (columnIndex == cursor.getColumnIndex("Amount")) {
                val paymentAmount = view as TextView
                val paymentAmountText: String
                if (!cursor.isNull(cursor.getColumnIndex("Amount"))) {
                    // Debit rows get a leading minus: a Debit row with Amount 40 shows "- "
                    // followed by 40 formatted for the locale, other methods show the amount
                    // alone. A null Amount leaves the view unchanged.
                    if (cursor.getInt(cursor.getColumnIndex("Method"))
                        == Enums.PaymentMethod.Debit.code
                    ) {
                        paymentAmountText = "- " + CurrencyUtils.formatCurrencyBasedOnLocale(
                            cursor.getString(
                                cursor.getColumnIndex(
                                    "Amount"
                                )
                            ), context, true, false, null,
                            Enums.GlobalSettingDecimalPlaces.None, true
                        )
                        paymentAmount.text = paymentAmountText
                    } else {
                        paymentAmountText = CurrencyUtils.formatCurrencyBasedOnLocale(
                            cursor.getString(
                                cursor.getColumnIndex(
                                    "Amount"
                                )
                            ), context, true, false, null,
                            Enums.GlobalSettingDecimalPlaces.None, true
                        )
                        paymentAmount.text = paymentAmountText
                    }
                }
            } else if (columnIndex == cursor.getColumnIndex("InvoiceCount")) {
                val paymentCountTextView = view as TextView
                if (!cursor.isNull(cursor.getColumnIndex("InvoiceCount"))) {
                    // This view only changes visibility: InvoiceCount 3 with IsRetainerPayment 0
                    // shows it, InvoiceCount 3 with IsRetainerPayment 1 or InvoiceCount 1 hides
                    // it, and a null count leaves it as it was.
                    if (cursor.getInt(cursor.getColumnIndex("InvoiceCount")) > 1
                        && cursor.getInt(cursor.getColumnIndex("IsRetainerPayment")) == 0
                    ) paymentCountTextView.visibility = View.VISIBLE else paymentCountTextView.visibility =
                        View.GONE
                }
            } else {
                return@ViewBinder false
            }
            true
        }
        // Set before any cursor arrives, so the first bind already goes through the binder.
        simpleCursorAdapter!!.viewBinder = viewBinder
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.payment_fragment_payment_list, container, false)

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
        contentView=rootView
        // Runs before the listeners are wired so the allow flags hold their final values when the
        // first click arrives.
        setPaymentSecurity()

        listView = rootView.findViewById<View>(R.id.payment_list) as ListView
        swipeListView = rootView.findViewById<View>(R.id.payment_swipe_to_refresh_list) as SwipeRefreshLayout
        fab = rootView.findViewById<View>(com.bqecore.R.id.fab) as FloatingActionButton

        // 28 is the only loader id here; onResume, search and the close button use the same id, so
        // restartLoader replaces this query rather than adding a second one.
        loaderManager.initLoader(28, Bundle(), this)
        fab.setOnClickListener(this)
        listView!!.onItemClickListener = this
        swipeListView!!.setOnRefreshListener(this)
        listView!!.setMultiChoiceModeListener(this)
        listView!!.adapter = simpleCursorAdapter
        // ListView shows this layout in place of the rows whenever the adapter has no items.
        listView!!.emptyView = rootView.findViewById(com.bqecore.R.id.emptyLayoutGeneralList)
        // textviewempty list message
        val textViewEmptyList = listView!!.emptyView.findViewById<View>(R.id.textViewEmptyList) as TextView
        textViewEmptyListMessageOnFilter = textViewEmptyList
        // Inflated without a parent and added with isSelectable false, so taps on it are not item
        // clicks and it cannot be checked.
        footer = inflater.inflate(R.layout.listview_loading_footer, null)
        this.listView!!.addFooterView(this.footer, null, false)
        bindCustomLabels()
        return rootView
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(rootView, savedInstanceState)
        // The total card starts visible; the scroll listener then hides and shows it together with
        // the FAB.
        view?.findViewById<MaterialCardView>(R.id.cvTotalPayments)?.visibility = View.VISIBLE

        // Two jobs: hide the total card and FAB while the user moves down the list, and request
        // the next page once the footer is fully on screen.
        listView!!.setOnScrollListener(object : AbsListView.OnScrollListener
        {
            private var mLastFirstVisibleItem = 0
            private var scrollState = 0
            internal var previousTotalItemCount = 0

            override fun onScrollStateChanged(absListView: AbsListView, scrollState: Int)
            {
                this.scrollState = scrollState
                // Positions are compared only at scroll state changes: moving from first position
                // 4 to 9 hides the card and FAB, moving back to 2 shows them, and an equal
                // position changes nothing.
                if (absListView.id == listView!!.id)
                {
                    val currentFirstVisibleItem = listView!!.firstVisiblePosition
                    if (currentFirstVisibleItem > mLastFirstVisibleItem)
                    {
                        view?.findViewById<MaterialCardView>(R.id.cvTotalPayments)?.visibility = View.GONE
                        fab.visibility = View.GONE

                    }
                    else if (currentFirstVisibleItem < mLastFirstVisibleItem)
                    {
                        view?.findViewById<MaterialCardView>(R.id.cvTotalPayments)?.visibility = View.VISIBLE
                        fab.visibility = View.VISIBLE

                    }
                    mLastFirstVisibleItem = currentFirstVisibleItem
                }
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int)
            {
                // Position 0 is skipped, so a list short enough to fit without scrolling never
                // requests another page.
                if (firstVisibleItem != 0) {
                    // Together these mean the last item, the footer, is visible and its bottom
                    // sits on the list's bottom edge.
                    if (firstVisibleItem + visibleItemCount == totalItemCount && listView!!.height == footer!!.bottom) {
                        if (totalItemCount < previousTotalItemCount) {
                            previousTotalItemCount = totalItemCount
                        }

                        var shouldLoadNextPage = false
                        // By precedence this reads (at the end and touch scrolling) or flinging;
                        // the outer check already requires the end, so either a drag or a fling
                        // there loads.
                        if (firstVisibleItem + visibleItemCount >= totalItemCount && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                            || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING
                        ) {
                            shouldLoadNextPage = true
                        }
                        if (shouldLoadNextPage) {
                            footer!!.visibility = View.VISIBLE
                            // Blank or whitespace-only text counts as no search.
                            val query = searchView?.query?.toString()?.trim()?.toString()
                            if (query.isNullOrBlank()) {
                                // The page index is totalItemCount divided by 25, and
                                // totalItemCount counts the footer too: 25 payments plus the
                                // footer give 26, so page 1 of size 25 is requested.
                                PaymentPageSyncIntentService.startActionGetPage(
                                    requireContext(), 25L,
                                    totalItemCount.div(25).absoluteValue, true
                                )
                            } else {
                                // With a query in the box the next page comes from the search
                                // service instead, with the same page index and the untrimmed
                                // query text.
                                PaymentSearchSyncIntentService.startActionSearch(
                                    requireContext(), SEARCH_PROPERTIES,
                                    searchView?.query?.toString(), 25,
                                    totalItemCount.div(25).absoluteValue
                                )
                            }
                        }
                    }
                }
            }
        })
    }

    private fun setPaymentSecurity() {
        // Read from the dashboard's shared security model; nothing here loads it.
        val paymentModuleSecurity = DashBoard.securityModuleModel.paymentSecurityModule
        paymentModuleSecurity?.let {
            // Each flag copies its module permission; when the module is null every flag keeps its
            // previous value, true by default.
            allowAddNew = it.allow_Add_New.isAccessible
            allowDelete = it.allow_Delete.isAccessible
            allowRead = it.allow_Read.isAccessible
            allowUpdate = it.allow_Update.isAccessible
            allowVoid = it.allow_Void_Payment.isAccessible
        }
    }

    /**
     * Resyncs the rows already cached rather than only the first page, so the list keeps its
     * current length. Offline it does nothing and keeps the cached rows. Example: 310 cached rows
     * gives 300 + 10, so one request asks for 310 rows at page 0. With 1234 rows, page 0 comes from
     * startActionGetPages and the 234-row tail is requested as page 1, both of size 1000.
     */
    private fun updateList() {
        if (!Utils.isInternetAvailablity(requireContext())) return else {
            val oldPageCount = PaymentCRUD.getCount(requireContext())
            // With fewer than 25 cached rows, e.g. 12, it falls back to refreshList, which clears
            // the cache and fetches page 0 of 25.
            if (oldPageCount < 25) {
                refreshList()
            } else {
                // Rounds down to a multiple of 25: 1020 rows give 1000 and a remainder of 20, and
                // since 1000 is not above 1000 one request for 1020 rows at page 0 is sent.
                val oldCountWithoutRemainder =
                    25 * oldPageCount.div(25).absoluteValue
                val oldRemainder = oldPageCount - oldCountWithoutRemainder

                if (oldCountWithoutRemainder <= 1000L) {
                    PaymentPageSyncIntentService.startActionGetPage(
                        requireContext(), oldRemainder + oldCountWithoutRemainder, 0, true
                    )
                } else {
                    // 2500 rows give pageCount 2 and a tail of 500, so pages 0 and 1 go through
                    // startActionGetPages with total 2, and page 2 of size 1000 through
                    // startActionGetPage.
                    val pageCount = oldCountWithoutRemainder.div(1000L)
                    val pageCountRemainder =
                        oldPageCount - 1000L * pageCount
                    for (index in 0 until pageCount) {
                        PaymentPageSyncIntentService.startActionGetPages(
                            requireContext(),
                            1000L,
                            index.toInt(),
                            pageCount
                        )
                    }
                    // When the count is an exact multiple of 1000, e.g. 3000, no tail request is
                    // sent.
                    if (pageCountRemainder > 0) {
                        PaymentPageSyncIntentService.startActionGetPage(
                            requireContext(),
                            1000L,
                            pageCount.toInt(),
                            false
                        )
                    }
                }
            }
        }
    }

    /*** this method is used to re initialise the payment list by removing the previous list and
     * calling the sync service*/
    private fun refreshList() {
        // Offline returns before removing anything, so the cache is cleared only when a fresh
        // first page can be requested.
        if (!Utils.isInternetAvailablity(requireContext())) return else {
            // Emptying the cache first means the loader shows only the rows that the new download
            // brings.
            PaymentCRUD.removeAll(requireContext())
            PaymentPageSyncIntentService.startActionGetPage(
                requireContext(), 25L, 0, true
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Resyncs every time the screen comes back; offline this does nothing and the cached rows
        // stay.
        updateList()
        // initLoader keeps an existing loader 28 and ignores the new bundle, so a query set by
        // onQueryTextChange stays in effect.
        loaderManager.initLoader(28, Bundle(), this)

        textViewEmptyListMessageOnFilter.visibility = View.VISIBLE
        // The stored preference decides which empty-state message and icon show; the text view is
        // made visible in both cases.
        val paymentFiltersApplied: Boolean = PaymentFilterPref.getShouldUseFiltersForPaymentList(requireContext())
        //Check if filters are used, Change Empty layout with/without filters
        if (paymentFiltersApplied) {
            textViewEmptyListMessageOnFilter.setText(R.string.emptylayout_filterMessage)
            val filterEmptyListLayout = listView!!.emptyView.findViewById<View>(R.id.fLEmptyListFilterIcon) as FrameLayout
            filterEmptyListLayout.visibility = View.VISIBLE
        } else {
            val filterEmptyListLayout =
                listView!!.emptyView.findViewById<View>(R.id.fLEmptyListFilterIcon) as FrameLayout
            filterEmptyListLayout.visibility = View.GONE
        }

        // Paging, batch delete, batch void, upload failure and server-prompt actions; the branches
        // that react to them are in DownloadPaymentListBroadcastReceiver.
        val actions = ArrayList<String>()
        actions.add(PaymentPageSyncIntentService.BROADCAST_PAYMENT_DOWNLOAD_SUCCESS_ACTION)
        actions.add(PaymentPageSyncIntentService.BROADCAST_PAYMENT_LIST_DOWNLOAD_FAILURE_ACTION)
        actions.add(PaymentPageSyncIntentService.BROADCAST_PAYMENT_DOWNLOAD_STARTED_ACTION)
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAYMENT_BATCH_DELETE_STARTED_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAYMENT_BATCH_DELETE_SUCCESS_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.uploadsync.BROADCAST_PAYMENT_FAILURE_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAYMENT_BATCH_VOID_SUCCESS_ACTION")
        actions.add("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAYMENT_BATCH_UI")
        val filter = BroadcastUtils.buildIntentFilter(actions)
        // Must be unregistered with the same receiver instance, which the field guarantees, in
        // onPause.
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(downloadPaymentListBroadcastReceiver, filter)

        // Registered with the activity for connectivity changes; it notifies this fragment through
        // its shared observable, which calls update.
        networkReceiver=NetworkChangeReceiver()
        requireActivity().registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        NetworkChangeReceiver.getObservable().addObserver(this)
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here means sync broadcasts sent while paused are not delivered to this
        // fragment.
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(downloadPaymentListBroadcastReceiver)
        requireActivity().unregisterReceiver(networkReceiver)
        NetworkChangeReceiver.getObservable().deleteObserver(this)
        // Stops the spinner here because the broadcast that would stop it can no longer be
        // received while unregistered.
        swipeListView!!.isRefreshing = false
        // Clears UserInteractionUtils' dialog state so an open prompt does not carry over to the
        // next resume.
        UserInteractionUtils.destroy()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes that item from the host's menu before this fragment's own menu is inflated.
        menu.removeItem(R.id.activity_menu_item_example)
        inflater.inflate(R.menu.payment_list_menu, menu)
        // Checks only the quick filter item matching the stored code; an unknown or missing code
        // leaves every item unchecked.
        val selectedFilter: Enums.PaymentsQuickFilter? =
            Enums.PaymentsQuickFilter.fromCode(NonPersistantPrefs.getSelectedPaymentQuickFilter(requireContext()))
        when (selectedFilter) {
            Enums.PaymentsQuickFilter.allDates -> {
                menu.findItem(R.id.menu_all_dates).isCheckable = true
                menu.findItem(R.id.menu_all_dates).isChecked = true
            }
            Enums.PaymentsQuickFilter.thisMonth -> {
                menu.findItem(R.id.menu_this_month).isCheckable = true
                menu.findItem(R.id.menu_this_month).isChecked = true
            }
            Enums.PaymentsQuickFilter.thisYear -> {
                menu.findItem(R.id.menu_this_year).isCheckable = true
                menu.findItem(R.id.menu_this_year).isChecked = true
            }
            Enums.PaymentsQuickFilter.today -> {
                menu.findItem(R.id.menu_today).isCheckable = true
                menu.findItem(R.id.menu_today).isChecked = true
            }
            Enums.PaymentsQuickFilter.thisWeek -> {
                menu.findItem(R.id.menu_this_week).isCheckable = true
                menu.findItem(R.id.menu_this_week).isChecked = true
            }
            else -> {}
        }

        val searchItem =
            menu.findItem(R.id.menu_item_payment_list_search)
        searchView =
            searchItem.actionView as SearchView
        searchView!!.setOnQueryTextListener(this)
        // Registers the fragment's onClick, which only reacts to the FAB id, so it does nothing
        // for the search view.
        searchView!!.setOnSearchClickListener(this)

        val closeIcon = searchView!!.findViewById<ImageView>(R.id.search_close_btn)
        // Closing search rebuilds the menu, collapses the view and restarts loader 28 with an
        // empty bundle, so the full unfiltered list returns.
        closeIcon.setOnClickListener {

            activity?.invalidateOptionsMenu()
            if (!searchView!!.isIconified) {
                searchView!!.isIconified = true
            }
            loaderManager.restartLoader(28, Bundle(), this)
        }
        // SearchView keeps one search click listener, so this replaces the fragment set above;
        // expanding search moves the filter and select-all items into the overflow.
        searchView!!.setOnSearchClickListener(View.OnClickListener {
            menu.findItem(R.id.menu_item_payment_list_filter).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
            menu.findItem(R.id.list_select_all).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        })
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.reopen)?.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            R.id.list_select_all -> {
                // The adapter includes the footer, so the loop stops one short: 3 payments give a
                // count of 4 and positions 0 to 2 are checked; an empty list gives 1 and nothing
                // is checked.
                val totalItemCount = listView?.adapter!!.count

                if (totalItemCount > 1) {
                    for (i in 0 until totalItemCount - 1) {
                            listView?.setItemChecked(i, true)
                    }
                }
                return true
            }
            R.id.menu_item_payment_list_filter -> {
                // Opens the filter screen for the payment module; onActivityResult only passes its
                // result to the superclass.
                val intent = Intent(activity, FilterActivity::class.java)
                intent.putExtra(
                    "com.jalvovex.core.ui.KEY_MODULE",
                    Enums.ModuleNames.Payment
                )
                startActivityForResult(intent, REQUEST_APPLY_PaYMENT_FILTER)
                return true
            }
            R.id.menu_this_month -> {
                // Each quick filter stores its code, clears and refetches the list, and
                // invalidates the menu so onCreateOptionsMenu checks the new item. These branches
                // then go on to return false.
                NonPersistantPrefs.setSelectedPaymentQuickFilter(
                    Enums.PaymentsQuickFilter.thisMonth.code,
                    requireContext()
                )
                refreshList()
                requireActivity().invalidateOptionsMenu()
            }
            R.id.menu_this_week -> {
                NonPersistantPrefs.setSelectedPaymentQuickFilter(
                    Enums.PaymentsQuickFilter.thisWeek.code,
                    requireContext()
                )
                refreshList()
                requireActivity().invalidateOptionsMenu()
            }
            R.id.menu_this_year -> {
                NonPersistantPrefs.setSelectedPaymentQuickFilter(
                    Enums.PaymentsQuickFilter.thisYear.code, requireContext()
                )
                refreshList()
                requireActivity().invalidateOptionsMenu()
            }
            R.id.menu_today -> {
                NonPersistantPrefs.setSelectedPaymentQuickFilter(
                    Enums.PaymentsQuickFilter.today.code, requireContext()
                )
                refreshList()
                requireActivity().invalidateOptionsMenu()
            }
            R.id.menu_all_dates -> {
                NonPersistantPrefs.setSelectedPaymentQuickFilter(
                    Enums.PaymentsQuickFilter.allDates.code,
                    requireContext()
                )
                refreshList()
                requireActivity().invalidateOptionsMenu()
            }
        }
        return false
    }

    /**
     * Asks the server for page 0 of 25 matches and narrows the local query to the same text, so
     * the list and the server search use one term.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        PaymentSearchSyncIntentService.startActionSearch(
            context,
            SEARCH_PROPERTIES,
            query,
            25,
            0
        )
        val bundle = Bundle()
        bundle.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", query)
        loaderManager.restartLoader(
            28,
            bundle, this
        )
        return true
    }

    /**
     * Typing only filters the local cache; the server is searched only on submit or when paging
     * past the end with a query present.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        val bundle = Bundle()
        bundle.putString("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE", newText)
        loaderManager.restartLoader(
            28,
            bundle, this
        )
        return true
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        // A null bundle, a missing key and blank text all give the unfiltered query.
        val searchValue = args?.get("com.jalvovex.core.ui.KEY_SEARCH_PROPERTY_VALUE")?.toString()?.trim()?.toString()
        return if (searchValue.isNullOrBlank()) {
            // The full list is sorted newest payment date first.
            CursorLoader(
                requireContext(),
                PaymentProviderContract.PaymentProv.CONTENT_URI, null, null, null, "PaymentDate DESC"
            )
        } else {
            // Matches the text anywhere in InvoiceNumber or ClientID, e.g. "12" matches
            // "INV-0123", with the same newest-first order as the full list.
            CursorLoader(
                requireActivity(),
                PaymentProviderContract.PaymentProv.CONTENT_URI, null,
                "InvoiceNumber LIKE ?  OR ClientID LIKE ? ",
                arrayOf("%$searchValue%", "%$searchValue%"),
                "PaymentDate DESC"
            )
        }
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor) {
        // The loader owns the cursor, so the old one that swapCursor returns is not closed here.
        simpleCursorAdapter!!.swapCursor(data)
        var totalAmount: Double = 0.0

        if (data.count > 0) {
            data.moveToFirst()
            while (!data.isAfterLast) {

                val paymentMethod = Enums.PaymentMethod.fromCode(data.getInt(data.getColumnIndex("Method")))

                // Rows that this Debit check matches are subtracted and all others added: rows of
                // 100 and 30 plus a matching Debit of 40 give 90.
                if (paymentMethod.equals(Enums.PaymentMethod.Debit.toString())) {
                    totalAmount -= data.getString(data.getColumnIndex("Amount")).toDouble()
                } else {
                    totalAmount += data.getString(data.getColumnIndex("Amount")).toDouble()
                }
                data.moveToNext()
            }
            // A negative total shows as "- " plus the formatted absolute value, e.g. -25.5 shows
            // "- " and 25.5; the total uses the Amount decimal setting while rows use None.
            if (totalAmount < 0) {
                val totalAmountTextView = view?.findViewById<MaterialTextView>(R.id.tvPaymentTotal)

                if (totalAmountTextView != null) {
                    totalAmountTextView.setText(
                        "- " + CurrencyUtils.formatCurrencyBasedOnLocale(totalAmount.absoluteValue.toString(), context, true,
                            false, null, Enums.GlobalSettingDecimalPlaces.Amount, true))
                }
            } else {
                val totalAmountTextView = view?.findViewById<MaterialTextView>(R.id.tvPaymentTotal)

                if (totalAmountTextView != null) {
                    totalAmountTextView.setText(
                        CurrencyUtils.formatCurrencyBasedOnLocale(totalAmount.toString(), context, true, false, null
                            , Enums.GlobalSettingDecimalPlaces.Amount, true))
                }
            }
        } else {
            // With no rows the total shows a formatted zero rather than keeping the previous
            // figure.
            val totalAmountTextView = view?.findViewById<MaterialTextView>(R.id.tvPaymentTotal)

            if (totalAmountTextView != null) {
                totalAmountTextView.setText(
                    CurrencyUtils.formatCurrencyBasedOnLocale(
                        0.0.toString(), context, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true
                    )
                )
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // Drops the cursor before the loader closes it so the list stops reading from it.
        simpleCursorAdapter!!.swapCursor(null)
    }

    override fun onClick(v: View) {
        // Permission wins over connectivity for the message: without add permission the security
        // message shows online or offline, and only a permitted offline tap gets the offline
        // message.
        if (v.id == com.bqecore.R.id.fab) {
            if (isOnline) {
                if (allowAddNew!!) {
                    startActivity(
                        Intent(activity, PaymentEditActivity::class.java)
                    )
                } else {
                    UIutils.snackBarOfflineMessage(
                        context,
                        view,
                        Enums.SnackBarMessage.security
                    )
                }
            } else if (!allowAddNew!!) {
                UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
            } else {
                UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.offline)
            }
        }
    }

    override fun onRefresh() {
        if (!Utils.isInternetAvailablity(requireContext())) {
            Snackbar.make(requireActivity().findViewById(android.R.id.content), R.string.offline_message, Snackbar.LENGTH_SHORT)
                .show()
            // The spinner is stopped here because no download starts, so no broadcast would stop
            // it.
            swipeListView!!.isRefreshing = false
            return
        } else {
            // The spinner then stays on until a download success or failure broadcast clears it.
            updateList()
        }
    }

    override fun onItemCheckedStateChanged(mode: ActionMode, position: Int, id: Long, checked: Boolean) {
        // E.g. three checked rows give "3 " followed by the selected-count string.
        mode.title = listView!!.checkedItemCount.toString() + " " + resources.getString(R.string.selected_item_count)
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        mode.menuInflater.inflate(R.menu.list_payment_cab, menu)
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        // The menu is not changed after creation, so false is returned.
        return false
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_list_delete -> {
                // Ids are read before mode.finish(), which clears the list's checked items, so the
                // dialog callback still gets the selection.
                val checkedItemIds = listView!!.checkedItemIds
                if (isOnline) {
                    if (allowDelete!!) {
                        // The dialog shows without blocking: the action mode finishes right away
                        // and the delete runs only if Yes is pressed.
                        confirmationDialogBuilder!!.setTitle(R.string.delete_confirmation)
                            .setMessage(
                                String.format(
                                    requireContext().getString(R.string.dialog_msg_delete),
                                    "selected",
                                    " item(s)"
                                )
                            )
                            .setPositiveButton(
                                R.string.yes
                            ) { _, _ -> deleteCheckedEntries(checkedItemIds) }
                            .setNegativeButton(R.string.cancel) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                            .show()
                        mode.finish()
                        return true
                    }
                }
                // Reached offline, or online without delete permission.
                if (!isOnline) {
                    Snackbar.make(
                        fab,
                        getString(R.string.offline_delete_message),
                        Snackbar.LENGTH_SHORT
                    ).show()
                } else {
                    UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
                }
                mode.finish()
                return true
            }
            R.id.menu_item_list_void -> {
                    // Read before mode.finish() for the same reason as in the delete branch.
                    val checkedItemIds = listView!!.checkedItemIds
                    if (isOnline) {
                        if (allowVoid!!) {
                            confirmationDialogBuilder!!.setTitle(R.string.void_confirmation)
                                .setMessage(
                                    String.format(
                                        requireContext().getString(R.string.dialog_msg_void),
                                        "selected", " item(s)"
                                    )
                                )
                                .setPositiveButton(
                                    R.string.yes

                                ) {
                                        // Yes opens a second dialog with a date picker; Done reads
                                        // its date, formats it in the core format and voids the
                                        // captured ids with it.
                                        _:DialogInterface, _:Int ->
                                    val builder = MaterialAlertDialogBuilder(requireContext())
                                    // Get the layout inflater
                                    val inflater = requireActivity().layoutInflater
                                    val dialogName = "Void Payment"
                                    builder.setView(inflater.inflate(
                                        R.layout.void_payment_dialog_fragment,
                                        null
                                    ))
                                        .setTitle(dialogName)
                                        .setMessage("Please select the date on which you want to void the payment.")
                                        .setPositiveButton(R.string.done) { dialog: DialogInterface, _: Int ->
                                                val alertDialog = dialog as AlertDialog
                                                val dateViewSpinner: CoreSpinnerDialogView? =
                                                    alertDialog.findViewById(com.bqecore.R.id.selectionDate)
                                                // The !! throws if the layout has no selectionDate
                                                // view or its date is null.
                                                val mDate: DateTime = dateViewSpinner?.date!!
                                                val date = DateUtils.printAsCoreFormattedString(mDate)
                                                voidCheckedEntries(checkedItemIds, date)
                                        }
                                        .setNegativeButton(R.string.cancel) { _:DialogInterface, _:Int ->
                                            // User cancelled the dialog
                                        }
                                    // Create the AlertDialog object and show it
                                    builder.create()
                                    builder.show()
                                }
                                .setNegativeButton(
                                    R.string.cancel
                                ) { dialog: DialogInterface, which: Int -> dialog.dismiss() }
                                .show()
                            mode.finish()
                            return true
                        }
                    }

                if (!isOnline) {
                    Snackbar.make(
                        fab,
                        this.getString(R.string.offline_error_message),
                        Snackbar.LENGTH_SHORT
                    ).show()
                } else {
                    UIutils.snackBarOfflineMessage(context, view, Enums.SnackBarMessage.security)
                }
                mode.finish()
                return true
            }
            else -> return false
        }
    }

    private fun deleteCheckedEntries(toBeDeletedIds: LongArray?) {
        val deleteListIds: MutableList<String> = ArrayList()
        if (toBeDeletedIds != null) {
            for (id in toBeDeletedIds) {
                var model = PaymentCRUD.get(requireContext(), id)
                if (model != null) {
                    deleteListIds.add(model.payment_ID)
                    if (model.paymentType != null && model.paymentType == Enums.PaymentType.VoidPayment.code) {
                        // The flag is overwritten per payment, so it ends with the type of the
                        // last payment found: a void followed by a non-void payment sends the
                        // batch as non-void.
                        isVoidPayment = true
                    }
                    else {
                        isVoidPayment = false
                    }
                }
            }

            // Ids without a stored row are skipped; when none is found no batch is sent.
            if (deleteListIds.size != 0) {
                val modelList = DeleteBatchEntityListModel()
                modelList.setEntityList(deleteListIds)
                // Clears prompt answers from any earlier batch before this batch starts collecting
                // its own.
                userPrompt.clear()
                PaymentSyncUploadIntentService.startActionBatchDelete(requireContext(), modelList, isVoidPayment)
            }
        }
    }

    /**
     * Same lookup as deleteCheckedEntries, with the chosen void date attached; a non-null date is
     * what makes a prompted batch resend as a void.
     */
    private fun voidCheckedEntries(toBeDeletedIds: LongArray?, date: String) {
        val voidPaymentListIds: MutableList<String> = ArrayList()
        if (toBeDeletedIds != null) {
            for (id in toBeDeletedIds) {
                var model = PaymentCRUD.get(requireContext(), id)
                if (model != null) {
                    voidPaymentListIds.add(model.payment_ID)
                }
            }

            if (voidPaymentListIds.size != 0) {
                val modelList = DeleteBatchEntityListModel()
                modelList.setEntityList(voidPaymentListIds)
                userPrompt.clear()
                modelList.date = date
                PaymentSyncUploadIntentService.startActionBatchVoid(requireContext(), modelList)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun update(observable: Observable, isNetworkAvailable: Any) {
        // The value must be a Boolean or the cast throws.
        isOnline = isNetworkAvailable as Boolean
        if (!isOnline) {
            Snackbar.make(contentView!!, R.string.internet_offline_status, Snackbar.LENGTH_LONG).show()
            // Hiding the FAB offline matches the offline checks in onClick and the batch actions.
            fab.visibility = View.GONE

        } else {
            fab.visibility = View.VISIBLE

        }
    }

    /**
     * Inner so it can reach the fragment's views, dialogs and userPrompt; it only receives while
     * registered, between onResume and onPause.
     */
    inner class DownloadPaymentListBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action


            if (action == PaymentPageSyncIntentService.BROADCAST_PAYMENT_DOWNLOAD_STARTED_ACTION) {
                // Covers downloads started by refresh, paging and search, as long as they send
                // this action.
                swipeListView!!.isRefreshing = true


            }
            else if (action == PaymentPageSyncIntentService.BROADCAST_PAYMENT_DOWNLOAD_SUCCESS_ACTION) {
                swipeListView!!.isRefreshing = false
                intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
            }
            else if (action == PaymentPageSyncIntentService.BROADCAST_PAYMENT_LIST_DOWNLOAD_FAILURE_ACTION) {
                swipeListView!!.isRefreshing = false
                val resultMessage = intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")
                // A missing message gives an empty toast.
                Toast.makeText(context, resultMessage ?: "", Toast.LENGTH_SHORT).show()
            }
            else if (action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAYMENT_BATCH_DELETE_STARTED_ACTION") {
                // The dialog blocks the screen until a delete or void success broadcast dismisses
                // it.
                showProgressDialog()
            }
            else if (action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAYMENT_BATCH_DELETE_SUCCESS_ACTION") {
                // Relies on showProgressDialog having run for the matching started broadcast.
                myLoadingDialog!!.dismiss()
                var htmlMessege = ""
                val itemNameMap: MutableMap<String, String> = HashMap()
                val entityResponseModels: List<DeleteBatchEntitiesResponseModel> =
                    intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as List<DeleteBatchEntitiesResponseModel>
                // Confirmed rows leave the local store; failed ones are grouped by client ID, so
                // two failures for the same client keep only the last message.
                for (model in entityResponseModels) {
                    if (model.error == null) {
                        PaymentCRUD.remove(this@PaymentListFragment.context, model.entity.entity_ID)
                    } else {
                        // The failed payment must still be in the local store, or the !! throws.
                        itemNameMap[PaymentCRUD.get(requireContext(), model.entity.entity_ID)!!.clientID] = model.error.message ?: ""
                    }
                }
                for (key in itemNameMap.keys) {
                    htmlMessege += ActivitiesListFragment.formatAsHtml(key, itemNameMap[key]!!)
                }
                // An empty message means no failures, so a toast replaces the error dialog.
                if (htmlMessege === "") {
                    Toast.makeText(this@PaymentListFragment.context, R.string.delete_success_message, Toast.LENGTH_SHORT).show()
                } else {
                    showSavedDialog(htmlMessege)
                }
            }
            else if (action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAYMENT_BATCH_VOID_SUCCESS_ACTION") {
                myLoadingDialog!!.dismiss()
                var htmlMessege = ""
                val itemNameMap : MutableMap<String, String> = HashMap()
                val entityResponseModels : List<DeleteBatchEntitiesResponseModel> =
                     intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as List<DeleteBatchEntitiesResponseModel>
                // Same handling as a delete result: confirmed rows are removed and failures
                // grouped by client ID.
                for (model in entityResponseModels){
                    if (model.error == null){
                        PaymentCRUD.remove(this@PaymentListFragment.context, model.entity.entity_ID)
                    }
                    else{
                        // As with delete, the failed payment must still be stored locally or the
                        // !! throws.
                        itemNameMap[PaymentCRUD.get(requireContext(), model.entity.entity_ID)!!.clientID] = model.error.message ?: ""
                    }
                }
                for (key in itemNameMap.keys) {
                    htmlMessege += ActivitiesListFragment.formatAsHtml(key, itemNameMap[key]!!)
                }
                if (htmlMessege === "") {
                    Toast.makeText(this@PaymentListFragment.context, "Record void successfully", Toast.LENGTH_SHORT).show()
                } else {
                    showSavedDialog(htmlMessege)
                }
                // After a void the whole list is cleared and refetched, unlike a delete, which
                // only removes the confirmed rows.
                refreshList()
            }

            else if (action == "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PAYMENT_BATCH_UI") {
                // The batch that triggered the prompt; the answers are attached to it and it is
                // sent again.
                val model : DeleteBatchEntityListModel? =
                    intent.getParcelableExtra<DeleteBatchEntityListModel>("com.jalvovex.core.ui.key_model")
                // A void batch (it carries the void date) is sent again as a void, any other batch
                // as a delete.
                val resend = {
                    if (model != null && model.date != null)
                        PaymentSyncUploadIntentService.startActionBatchVoid(context, model)
                    else
                        PaymentSyncUploadIntentService.startActionBatchDelete(context, model, isVoidPayment)
                }
                // Describes which buttons and prompt to show; UserInteractionUtils reads it into
                // its flags before any button is attached.
                val error =
                    intent.getSerializableExtra("com.jalvovex.core.ui.KEY_ERROR_MODEL") as ServerException
                // A fresh dialog builder for each prompt, so buttons from an earlier prompt are
                // not carried over.
                userInteraction = UserInteractionUtils.createUserInteractionDialog(activity)
                UserInteractionUtils.udpateFlagsForButtons(error)
                UserInteractionUtils.udpatePromptAndTitle(error)
                // Yes goes on the negative button and No on the positive; each answer records its
                // code on the error, adds it to userPrompt, attaches the whole list to the batch
                // and resends it.
                if (UserInteractionUtils.isYesAndNo) {
                    if (UserInteractionUtils.isYes) {
                        userInteraction.apply {
                            userInteraction!!.setNegativeButton("Yes") { _: DialogInterface, _: Int ->
                                error.setUserSelection(Enums.UserButtonOptionSelection.Yes.code)
                                userPrompt.add(error)
                                if (model != null) {
                                    model.setUserPrompts(userPrompt)
                                }
                                resend()
                                UserInteractionUtils.destroy()
                            }
                        }
                    }
                    if (UserInteractionUtils.isNo) {
                        userInteraction.apply {
                            userInteraction!!.setPositiveButton("No") { _: DialogInterface, _: Int ->
                                error.setUserSelection(Enums.UserButtonOptionSelection.No.code)
                                userPrompt.add(error)
                                if (model != null) {
                                    model.setUserPrompts(userPrompt)
                                }
                                resend()
                                UserInteractionUtils.destroy()
                            }
                        }
                    }
                }
                // Ok and Cancel follow the same steps, on the negative and positive buttons
                // respectively.
                if (UserInteractionUtils.isOkAndCancel) {
                        if (UserInteractionUtils.isOk) {
                            userInteraction.apply {
                                userInteraction!!.setNegativeButton("Ok") { _: DialogInterface, _: Int ->
                                    error.setUserSelection(Enums.UserButtonOptionSelection.OK.code)
                                    userPrompt.add(error)
                                    if (model != null) {
                                        model.setUserPrompts(userPrompt)
                                    }
                                    resend()
                                    UserInteractionUtils.destroy()
                                }
                            }
                        }
                        if (UserInteractionUtils.isCancel) {
                            userInteraction.apply {
                                userInteraction!!.setPositiveButton("Cancel") { _: DialogInterface, _: Int ->
                                    error.setUserSelection(Enums.UserButtonOptionSelection.Cancel.code)
                                    userPrompt.add(error)
                                    if (model != null) {
                                        model.setUserPrompts(userPrompt)
                                    }
                                    resend()
                                    UserInteractionUtils.destroy()
                                }
                            }
                        }
                }
                // Not cancelable, so the user has to press one of the buttons attached above.
                userInteraction!!.setCancelable(false).show()
            }
        }
    }

    private fun showProgressDialog() {
        myLoadingDialog = ProgressDialog(context)
        // Indeterminate and not cancelable; only the success broadcasts close it.
        myLoadingDialog!!.isIndeterminate = true
        myLoadingDialog!!.setCancelable(false)
        myLoadingDialog!!.setMessage(getString(R.string.please_wait))
        myLoadingDialog!!.show()
    }

    private fun showSavedDialog(htmlMessage: String) {
        // The builder is shared, so title and button are set again on each call; the message is
        // rendered from the HTML built per client.
        dialogBuilder!!.setCancelable(true)
            .setTitle(R.string.batch_delete_alert_title)
            .setNegativeButton(R.string.dismiss) { _: DialogInterface?, _: Int -> }
            .setMessage(Html.fromHtml(htmlMessage))
            .show()
    }

    /**
     * Offline taps show a snackbar. Online, the row's payment_id tag is looked up, and
     * PaymentActivity opens only when the stored paymentType equals NonVoidPayment's ordinal, 0; a
     * missing payment or null type opens nothing.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        if (!Utils.isInternetAvailablity(requireContext())) {
            UIutils.snackBarOfflineMessage(context, getView(), Enums.SnackBarMessage.offline)
        }
        else {
            val model = PaymentCRUD.get(
                context, view.getTag(R.attr.payment_id).toString())
            var isVoid = false
            if (model != null) {
                isVoid = model.paymentType != null && model.paymentType == PaymentType.NonVoidPayment.ordinal
            }
            if (isVoid) {
                // The payment id goes in as the parent guid and the row's client_id tag as the
                // guid.
                startActivity(
                    Intent(
                        activity,
                        PaymentActivity::class.java
                    )
                        .putExtra(
                            "com.jalvovex.core.ui.key_parent_guid",
                            view.getTag(R.attr.payment_id).toString()
                        )
                        .putExtra(
                            "com.jalvovex.core.ui.KEY_GUID",
                            view.getTag(
                                R.attr.client_id
                            ).toString()
                        )
                )
            }
        }
    }

    companion object {
        /**
         * Paired by position with toViews, InvoiceNumber with the invoice number view,
         * InvoiceCount with the see-all view and so on; both arrays must keep the same order and
         * length.
         */
        private val fromColumns = arrayOf(
            "InvoiceNumber",
            "InvoiceCount",
            "Amount",
            "PaymentDate",
            "ClientID"
        )
        private val toViews =
            intArrayOf(R.id.textViewInvoiceNumber, R.id.textViewSeeAllInvoices, R.id.textViewPaymentAmount, R.id.textViewPaymentDate, R.id.textViewPaymentClient)
        private const val REQUEST_APPLY_PaYMENT_FILTER = 7088
        /**
         * The fields the server search matches, the same two the local LIKE query uses.
         */
        private val SEARCH_PROPERTIES = arrayListOf(
            "InvoiceNumber",
            "ClientID"
        )

        /**
         * Stores the filter in the arguments under the model key; a null filter is stored as null.
         */
        fun newInstance(filterObjectModel: ApiFilter?): PaymentListFragment {
            val fragment = PaymentListFragment()
            val args = Bundle()
            args.putParcelable(
                "com.jalvovex.core.ui.key_model",
                filterObjectModel
            )
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * A single instance for the fragment's lifetime, so onPause unregisters exactly the receiver
     * onResume registered.
     */
    var downloadPaymentListBroadcastReceiver: DownloadPaymentListBroadcastReceiver =
        DownloadPaymentListBroadcastReceiver()

    /**
     * Only NonVoidPayment's ordinal is read, in onItemClick.
     */
    enum class PaymentType {
        NonVoidPayment, VoidPayment
    }
    /**
     * Answers to server prompts for the current batch; it grows with each answered prompt and is
     * cleared when a new delete or void batch starts.
     */
    internal var userPrompt: MutableList<ServerException> = ArrayList<ServerException>()
}
