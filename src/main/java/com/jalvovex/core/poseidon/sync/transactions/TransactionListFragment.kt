/*
 * Shows the transactions linked to one entity, chosen by the GUID and module passed to
 * newInstance, as a list with a totals bar, switching between invoices, retainers, purchase
 * orders, vendor bills, vendor credits and cheques. The fragment does not load data itself:
 * onCreate, menu picks, pull-to-refresh and the date filter dialog each ask
 * TransactionPageSyncIntentService for a list, and the service answers with local broadcasts that
 * TransactionListBroadCastReciever handles between onResume and onPause. Each success broadcast
 * stores the list in transactionModels, installs a fresh TransactionsRecyclerViewAdapter,
 * recomputes the totals bar and toggles the empty state. The companion fields itemSelected and
 * selectedTransaction are shared by every instance and record which menu item is checked and which
 * screen refresh and filtering target.
 */
package com.jalvovex.core.poseidon.sync.transactions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.FilterTimePeriod
import com.jalvovex.core.global.Enums.RetainerType
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.customlabels.LabelStore
import com.jalvovex.core.global.setting.GlobalSettingsUtils
import com.jalvovex.core.global.setting.accountingsetting.AccountingSettingConstants
import com.jalvovex.core.model.Payment
import com.jalvovex.core.model.PurchaseOrderHistoryModel
import com.jalvovex.core.model.RetainerModel
import com.jalvovex.core.model.TransactionInvoiceModel
import com.jalvovex.core.model.VendorBillingHistoryModel
import com.jalvovex.core.model.vendorperformance.VendorChequeModel
import com.jalvovex.core.model.vendorperformance.VendorCreditModel
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.TransactionPageSyncIntentService
import com.jalvovex.core.ui.custom.CheatSheet
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView
import com.jalvovex.core.ui.invoices.InvoiceActivity
import com.jalvovex.core.ui.vendorbill.VendorBillActivity
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar

import java.util.Locale

/**
 * Transactions list view for invoices, retainers, purchase orders and vendor transactions
 */


class TransactionListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Container looked up in onCreateView and hidden there straight away; nothing else in this
     * class changes its visibility.
     */
    private lateinit var invoice_transaction_item: FrameLayout
    /**
     * The adapter built in onCreateView. Broadcasts and menu picks install new adapters on
     * recyclerView directly without updating this field, so the scroll listener, which reads this
     * field, sees only the first adapter's item count.
     */
    private var adapter: TransactionsRecyclerViewAdapter? = null
    /**
     * GUID of the entity whose transactions are shown, taken from the arguments in onCreate. Every
     * service request dereferences it with !!, so a fragment without KEY_GUID in its arguments
     * throws on its first request.
     */
    private var entity_ID: String? = null
    /**
     * Module of that entity. It chooses the first request in onCreate, whether the filter menu is
     * built at all, which filter items are visible, the default checked item and, for
     * PurchaseOrder, a fixed empty-state message and a hidden totals bar.
     */
    private var moduleName: Enums.ModuleNames? = null
    private var layoutManager: LinearLayoutManager? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Pull-to-refresh layout whose spinner is turned on by each STARTED broadcast and turned off
     * by the matching SUCCESS or FAILURE broadcast, or by onRefresh when offline.
     */
    private var swipeListView: SwipeRefreshLayout? = null
    /**
     * Spinner position applied to the date filter dialog each time it opens; this class only reads
     * it, and the Apply handler's local selectedItem is the spinner text, not this field.
     */
    var selectedItem: Int = 0
    /**
     * Integer period code sent with every dated request. It starts at the allDates code and is
     * replaced only when the filter dialog's Apply button maps the chosen spinner entry to a code.
     */
    private var timePeriod: Int = FilterTimePeriod.allDates.code
    /**
     * Custom range bounds in DateUtils core format, sent with every dated request; empty strings
     * are sent until the filter dialog fills them.
     */
    var startDate:String = ""
    var endDate:String = ""
    /**
     * Empty-state views, shown together when the installed adapter has no rows and hidden together
     * otherwise by handleEmptyRecyclerView.
     */
    private var linearLayoutTransactionEmptyList: LinearLayout? = null
    private var textViewTransactionEmptyList: TextView? = null
    private var imageViewTransactionEmptyList: ImageView? = null
    private var frameLayoutTransactionEmptyList: FrameLayout? = null
  /**
   * Last list delivered by a success broadcast. Its element type depends on which screen produced
   * it, and setTransactionTotals casts it to the model type of the screen it is told to total, so
   * that screen must match the list. It outlives the view, so onResume and onCreateView can redraw
   * it without a new request.
   */
  internal var transactionModels: List<Any>? = null
  /**
   * Passed to each adapter that a menu pick installs before its request starts; nothing in this
   * class assigns it, so the rows shown meanwhile are whatever it holds, not the previous screen's
   * transactionModels.
   */
  internal var dummy: List<Any>? = null
    /**
     * Fund accounting setting read in onCreateView. When true, the retainers menu title becomes
     * "Retainers & Trust Fund" and the trust fund received and used types are counted in the
     * retainer totals.
     */
    internal var IS_ENABLED_FUND_ACCOUNT:Boolean = false

    /**
     * Menu inflated by onCreateOptionsMenu, kept so onOptionsItemSelected can uncheck every filter
     * item. It stays null for the PurchaseOrder module, where no menu is inflated, and every use
     * goes through ?.
     */
    internal var getMenu: Menu? = null
    /*
     Broadcast reciever for receiving broadcasts from TransactionPageSyncIntentService service
    */
    internal var transactionListBroadCastReciever = TransactionListBroadCastReciever()

    /*
        Broadcast Receiver Class for receiving events from TransactionPageSyncIntentService
      */
    inner class TransactionListBroadCastReciever : BroadcastReceiver() {
        // Dispatches on the action string. Each STARTED action only turns on the spinner; each
        // SUCCESS action reads the list from KEY_MODELS, rebuilds the adapter, recomputes totals
        // and updates the empty state; each FAILURE action stops the spinner, zeroes the totals
        // and updates the empty state without replacing the list. The actions handled here are the
        // same set as the filter registered in onResume.
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_TRANSACTION_STARTED_ACTION" -> {
                    // Shows the refresh spinner while the service fetches invoices; the SUCCESS or
                    // FAILURE branch below clears it.
                    swipeListView!!.isRefreshing = true
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_TRANSACTION_SUCCESS_ACTION" -> {
                    // The as? cast yields null when the extra is missing or is not a List;
                    // generics are erased, so element types are not checked here, only later when
                    // setTransactionTotals reads the elements.
                    transactionModels = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? List<Any>
                    // New data starts at the top: onResume scrolls to this shared position, so an
                    // old value left here would scroll the new list to a stale row.
                    TransactionsRecyclerViewAdapter.currentPosition = 0
                    // A fresh adapter is installed instead of updating the old one; the third
                    // argument is false here and is true only for purchase orders shown in the
                    // PurchaseOrder module.
                    recyclerView!!.adapter =
                        TransactionsRecyclerViewAdapter(requireContext(), transactionModels, false)

                    // Totals must run after transactionModels is set, since they are computed from
                    // it. handleEmptyRecyclerView also records Invoices as selectedTransaction,
                    // which later refreshes, filter applies and onResume totals follow.
                    setTransactionTotals(TransactionScreens.Invoices)
                    handleEmptyRecyclerView(TransactionScreens.Invoices)

                    // Clears the spinner started by the STARTED broadcast or by the swipe gesture
                    // itself.
                    if (swipeListView!!.isRefreshing) {
                        swipeListView!!.isRefreshing = false
                    }
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_TRANSACTION_FAILURE_ACTION" -> {
                    if (swipeListView!!.isRefreshing) {
                        swipeListView!!.isRefreshing = false
                    }
                    // Failure keeps transactionModels and the installed adapter, but every value
                    // in the totals bar is set to zero.
                    resetTotals()
                    // The empty check counts the adapter already on the list, so the empty state
                    // appears only if that adapter has no rows, such as one a menu pick installed
                    // from dummy before its request.
                    handleEmptyRecyclerView(TransactionScreens.Invoices)
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_RETAINER_TRANSACTION_STARTED_ACTION" -> {
                    swipeListView!!.isRefreshing = true
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_RETAINER_TRANSACTION_SUCCESS_ACTION" -> {
                    transactionModels = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? List<Any>
                    TransactionsRecyclerViewAdapter.currentPosition = 0
                    recyclerView!!.adapter =
                        TransactionsRecyclerViewAdapter(requireContext(), transactionModels, false)
                    // Same steps as the invoice branch, but totals and the empty state are
                    // computed for the retainer screen, which also makes Retainers the
                    // selectedTransaction.
                    setTransactionTotals(TransactionScreens.Retainers)
                    handleEmptyRecyclerView(TransactionScreens.Retainers)

                    if (swipeListView!!.isRefreshing) {
                        swipeListView!!.isRefreshing = false
                    }
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_RETAINER_TRANSACTION_FAILURE_ACTION" -> {
                    if (swipeListView!!.isRefreshing) {
                        swipeListView!!.isRefreshing = false
                    }
                    resetTotals()
                    handleEmptyRecyclerView(TransactionScreens.Retainers)
                }

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PURCHASE_ORDER_TRANSACTION_STARTED_ACTION" -> {
                    swipeListView!!.isRefreshing = true
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PURCHASE_ORDER_TRANSACTION_SUCCESS_ACTION" -> {
                    transactionModels = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? List<Any>
                    // True only when this fragment was opened for a PurchaseOrder entity; it is
                    // passed to the adapter and decides whether the totals bar is hidden instead
                    // of filled.
                    val isItemSelected = (moduleName == Enums.ModuleNames.PurchaseOrder)

                    TransactionsRecyclerViewAdapter.currentPosition = 0
                    recyclerView!!.adapter =
                        TransactionsRecyclerViewAdapter(requireContext(), transactionModels, isItemSelected)

                    // With the bar hidden, setTransactionTotals is skipped here, so the bar stays
                    // hidden until a later setTransactionTotals call, such as the one in onResume,
                    // makes it visible again.
                    if (isItemSelected)
                        (view!!.findViewById<View>(R.id.cardViewTotalBottomBar) as MaterialCardView).visibility =
                            View.GONE
                    else setTransactionTotals(TransactionScreens.PurchaseOrders)
                    // Records PurchaseOrders as the current screen, so onRefresh and the filter
                    // dialog target purchase orders.
                    handleEmptyRecyclerView(TransactionScreens.PurchaseOrders)


                    if (swipeListView!!.isRefreshing) {
                        swipeListView!!.isRefreshing = false
                    }
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PURCHASE_ORDER_TRANSACTION_FAILURE_ACTION" -> {
                    if (swipeListView!!.isRefreshing) {
                        swipeListView!!.isRefreshing = false
                    }
                    resetTotals()
                    handleEmptyRecyclerView(TransactionScreens.PurchaseOrders)
                }

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_BILL_TRANSACTION_STARTED_ACTION" -> {
                    swipeListView!!.isRefreshing = true
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_BILL_TRANSACTION_SUCCESS_ACTION" -> {
                    // Vendor bill success; the list elements are read as VendorBillingHistoryModel
                    // by setTransactionTotals, which sums their amounts and payments.
                    transactionModels = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? List<Any>
                    TransactionsRecyclerViewAdapter.currentPosition = 0
                    recyclerView!!.adapter = TransactionsRecyclerViewAdapter(
                        requireContext(),
                        transactionModels,
                        false
                    )
                    setTransactionTotals(TransactionScreens.VendorBills)
                    handleEmptyRecyclerView(TransactionScreens.VendorBills)

                    if (swipeListView!!.isRefreshing) {
                        swipeListView!!.isRefreshing = false
                    }

                }

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_BILL_TRANSACTION_FAILURE_ACTION" -> {
                    if (swipeListView!!.isRefreshing) {
                        swipeListView!!.isRefreshing = false
                    }
                    resetTotals()
                    handleEmptyRecyclerView(TransactionScreens.VendorBills)
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_CREDIT_TRANSACTION_STARTED_ACTION" -> {
                    swipeListView!!.isRefreshing = true
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_CREDIT_TRANSACTION_SUCCESS_ACTION" -> {
                    // Vendor credit lists are totalled as a plain sum of amounts; each element's
                    // amount is dereferenced with !!, so a null amount throws during totalling.
                    transactionModels = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? List<Any>
                    TransactionsRecyclerViewAdapter.currentPosition = 0
                    recyclerView!!.adapter = TransactionsRecyclerViewAdapter(
                        requireContext(),
                        transactionModels,
                        false
                    )
                    setTransactionTotals(TransactionScreens.VendorCredits)
                    handleEmptyRecyclerView(TransactionScreens.VendorCredits)

                    if (swipeListView!!.isRefreshing) {
                        swipeListView!!.isRefreshing = false
                    }

                }

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_CREDIT_TRANSACTION_FAILURE_ACTION" -> {
                    // Only the vendor credit and cheque failures show the service's message, read
                    // from the KEY_REULT_MESSAGE extra.
                    Toast.makeText(
                        this@TransactionListFragment.context,
                        intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Toast.LENGTH_SHORT
                    ).show()
                    if (swipeListView!!.isRefreshing) {
                        swipeListView!!.isRefreshing = false
                    }
                    resetTotals()
                    handleEmptyRecyclerView(TransactionScreens.VendorCredits)
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_CHEQUE_TRANSACTION_STARTED_ACTION" -> {
                    swipeListView!!.isRefreshing = true
                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_CHEQUE_TRANSACTION_SUCCESS_ACTION" -> {
                    transactionModels = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODELS") as? List<Any>
                    TransactionsRecyclerViewAdapter.currentPosition = 0
                    // Cheque lists are totalled like vendor credits, by summing each element's
                    // amount.
                    recyclerView?.adapter = TransactionsRecyclerViewAdapter(
                        requireContext(),
                        transactionModels,
                        false
                    )
                    setTransactionTotals(TransactionScreens.Cheque)
                    handleEmptyRecyclerView(TransactionScreens.Cheque)

                    if (swipeListView!!.isRefreshing) {
                        swipeListView!!.isRefreshing = false
                    }

                }

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_CHEQUE_TRANSACTION_FAILURE_ACTION" -> {
                    Toast.makeText(
                        this@TransactionListFragment.context,
                        intent.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"), Toast.LENGTH_SHORT
                    ).show()
                    if (swipeListView!!.isRefreshing) {
                        swipeListView!!.isRefreshing = false
                    }
                    resetTotals()
                    handleEmptyRecyclerView(TransactionScreens.Cheque)
                }

                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION" -> {
                    // The module extra is cast without ?, so this broadcast must carry KEY_MODULE;
                    // only VendorBill and Invoice open a screen, and any other module is ignored.
                    when (intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames) {
                        Enums.ModuleNames.VendorBill -> {
                            // Opens the vendor bill screen for the downloaded record, whose GUID
                            // arrives in KEY_GUID and is forwarded as key_parent_guid.
                            val intentInvoices = Intent(activity, VendorBillActivity::class.java)

                            intentInvoices.putExtra(
                                "com.jalvovex.core.ui.key_parent_guid",
                                intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
                            )
                            // NEW_TASK and CLEAR_TOP are both set; with CLEAR_TOP, an existing
                            // VendorBillActivity in the task has the activities above it closed
                            // instead of a second copy being stacked on top.
                            intentInvoices.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intentInvoices.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(intentInvoices)
                        }

                        Enums.ModuleNames.Invoice -> {
                            // Same launch path as the vendor bill case, for the invoice screen.
                            val intentInvoices = Intent(activity, InvoiceActivity::class.java)

                            intentInvoices.putExtra(
                                "com.jalvovex.core.ui.key_parent_guid",
                                intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID")
                            )
                            intentInvoices.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intentInvoices.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(intentInvoices)
                        }
                        else -> {
                        }
                    }
                }
            }

        }
    }

    /**
     * Reads the arguments set by newInstance and starts the first request before any view exists;
     * its result can be shown only once onResume has registered the receiver and onCreateView has
     * built the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            entity_ID = arguments?.getString("com.jalvovex.core.ui.KEY_GUID")
            // The cast followed by !! means arguments without KEY_MODULE throw here rather than
            // leaving moduleName null.
            moduleName = (arguments?.getSerializable("com.jalvovex.core.ui.KEY_MODULE") as Enums.ModuleNames?)!!

            // Project and Client start on invoices, Vendor on vendor bills, PurchaseOrder on
            // purchase orders; any other module sends no request, and the list stays empty until a
            // menu pick.
            when (moduleName) {
                Enums.ModuleNames.Project, Enums.ModuleNames.Client -> {
                    // Uses the allDates code directly, which equals timePeriod's initial value;
                    // startDate and endDate are still empty at this point.
                    TransactionPageSyncIntentService.startActionGetInvoiceTransaction(
                        requireContext(),
                        entity_ID!!,
                        moduleName!!,
                        FilterTimePeriod.allDates.code,
                        startDate,
                        endDate
                    )
                }
                Enums.ModuleNames.Vendor -> {
                    TransactionPageSyncIntentService.startActionGetVendorBillTransaction(
                        requireContext(),
                        entity_ID!!,
                        moduleName!!,
                        timePeriod,
                        startDate,
                        endDate
                    )
                }
                // For PurchaseOrder this request is sent again by onResume, so the first display
                // sends it twice.
                Enums.ModuleNames.PurchaseOrder -> {
                    TransactionPageSyncIntentService.startActionGetPurchaseOrderTransaction(
                        requireContext(),
                        entity_ID!!,
                        moduleName!!,
                        timePeriod,
                        startDate,
                        endDate
                    )
                }
                else -> {}
            }
        }
        // Only itemSelected is reset, so the menu falls back to the module's default item;
        // selectedTransaction in the companion keeps the screen last recorded by any instance.
        itemSelected = 0

    }


    /**
     * Registers the receiver, refetches purchase orders for the PurchaseOrder module, and redraws
     * cached data: the adapter, the totals for selectedTransaction and the last scroll position.
     */
    override fun onResume() {
        super.onResume()

        // Lists every action the receiver handles; the built filter is what registerReceiver
        // matches incoming broadcasts against.
        var filter = BroadcastUtils.buildIntentFilter(
            arrayListOf(
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_TRANSACTION_FAILURE_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_RETAINER_TRANSACTION_FAILURE_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PURCHASE_ORDER_TRANSACTION_FAILURE_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_BILL_TRANSACTION_FAILURE_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_CREDIT_TRANSACTION_FAILURE_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_TRANSACTION_STARTED_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_INVOICE_TRANSACTION_SUCCESS_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_RETAINER_TRANSACTION_STARTED_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_RETAINER_TRANSACTION_SUCCESS_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PURCHASE_ORDER_TRANSACTION_STARTED_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_PURCHASE_ORDER_TRANSACTION_SUCCESS_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_BILL_TRANSACTION_STARTED_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_BILL_TRANSACTION_SUCCESS_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_CREDIT_TRANSACTION_STARTED_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_CREDIT_TRANSACTION_SUCCESS_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_CHEQUE_TRANSACTION_STARTED_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_CHEQUE_TRANSACTION_SUCCESS_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_VENDOR_CHEQUE_TRANSACTION_FAILURE_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION"
            )
        )
        // Registration lasts until onPause, so broadcasts sent while the fragment is paused are
        // not received; the cached redraw below shows the last stored list instead.
        LocalBroadcastManager.getInstance(activity!!)
            .registerReceiver(transactionListBroadCastReciever, filter)

        // The PurchaseOrder module has no menu or filter items, so purchase orders are refetched
        // each time the fragment resumes, with the current period and dates.
        if (moduleName == Enums.ModuleNames.PurchaseOrder) {
            TransactionPageSyncIntentService.startActionGetPurchaseOrderTransaction(
                requireContext(),
                entity_ID!!,
                moduleName!!,
                timePeriod,
                startDate,
                endDate
            )
        }

        // A non-empty cached list gets a new adapter so the data survives view recreation; a null
        // or empty list leaves the adapter from onCreateView.
        if(transactionModels!= null) {
            if(transactionModels!!.size > 0){
                recyclerView!!.adapter =
                    TransactionsRecyclerViewAdapter(requireContext(), transactionModels, false)
            }
        }

        // Totals come from transactionModels cast to the selectedTransaction screen's model type,
        // so both must describe the same screen.
        setTransactionTotals(selectedTransaction)
        if(transactionModels!= null) {
            // Scrolls only when the saved position lies inside the list: with 5 rows and
            // currentPosition 7 no scroll happens; with currentPosition 3 the list scrolls to row
            // 3.
            if(transactionModels!!.size > TransactionsRecyclerViewAdapter.currentPosition){
                recyclerView!!.scrollToPosition( TransactionsRecyclerViewAdapter.currentPosition)
            }
        }
    }

    /**
     * Unregisters the receiver registered in onResume, so each register has a matching unregister.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(activity!!)
            .unregisterReceiver(transactionListBroadCastReciever)
    }

    /**
     * Builds the views, reads the fund accounting setting, sets up pull-to-refresh and the list,
     * and shows the empty state for the screen in selectedTransaction.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate( R.layout.fragment_transaction_item_list, container, false)

        // Read on each view creation, so onPrepareOptionsMenu and the retainer totals use the
        // setting as it stood when the view was built.
        IS_ENABLED_FUND_ACCOUNT = GlobalSettingsUtils.getSetting(
            context,
            "pref_accounting_setting",
            "EnableFundAccounting",
            AccountingSettingConstants.DEFAULT_ENABLE_FUND_ACCOUNT
        )

        swipeListView = rootView.findViewById(R.id.swipeRefreshLayoutTransactionList)
        // This fragment is the refresh listener; onRefresh decides which request to send.
        swipeListView!!.setOnRefreshListener(this)
        invoice_transaction_item = rootView.findViewById(R.id.invoice_transaction_item)
        invoice_transaction_item.visibility = View.GONE
        recyclerView = rootView.findViewById(com.bqecore.R.id.list)
        linearLayoutTransactionEmptyList =
            rootView.findViewById(R.id.linearLayoutTransactionEmptyList)
        textViewTransactionEmptyList = rootView.findViewById(R.id.textViewTransactionEmptyList)
        imageViewTransactionEmptyList = rootView.findViewById(R.id.imageViewTransactionEmptyList)
        frameLayoutTransactionEmptyList =
            rootView.findViewById(R.id.frameLayoutTransactionEmptyList)
        var params = (recyclerView!!.layoutParams as ViewGroup.MarginLayoutParams)

        // setMargins takes pixels, so this left margin does not scale with screen density.
        params.setMargins(8, 0, 0, 0)
        recyclerView!!.layoutParams = params
        // Without this call the framework does not call onCreateOptionsMenu, onPrepareOptionsMenu
        // or onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true)
        // Set the adapter
        with(rootView) {
            layoutManager = LinearLayoutManager(context)
            recyclerView!!.layoutManager = layoutManager
            // The first adapter uses transactionModels, which is null on first creation and holds
            // the previous list when only the view was destroyed and rebuilt.
            adapter = TransactionsRecyclerViewAdapter(requireContext(), transactionModels, false)
            recyclerView!!.adapter = adapter
            recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerViewScroll: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerViewScroll, dx, dy)
                    if (adapter!!.itemCount > 0) {
                        val lastCompletelyVisibleItem =
                            layoutManager!!.findLastCompletelyVisibleItemPosition()
                        if (lastCompletelyVisibleItem == adapter!!.itemCount - 1) {
                            layoutManager!!.findFirstCompletelyVisibleItemPosition()
                        }
                    }
                }
            })


            // Re-records the current selectedTransaction and shows the empty state if the first
            // adapter has no rows, as happens on first creation.
            handleEmptyRecyclerView(selectedTransaction)

        }

        return rootView
    }

    /**
     * Runs each time the menu is about to show, so the retainers title follows
     * IS_ENABLED_FUND_ACCOUNT; findItem returns null when the menu was not inflated, as for the
     * PurchaseOrder module, and the ?. calls then do nothing.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        if(IS_ENABLED_FUND_ACCOUNT) {
            val retainerMenuItem: MenuItem? = menu.findItem(R.id.list_filter_retainers)
            retainerMenuItem?.title = "Retainers & Trust Fund"
        }else{
            val retainerMenuItem: MenuItem? = menu.findItem(R.id.list_filter_retainers)
            retainerMenuItem?.title = "Retainers"
        }
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Inflates the filter menu, relabels the vendor items with the custom Vendor label, checks the
     * current item and shows only the items that fit the module.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // A PurchaseOrder entity gets no filter menu, so getMenu stays null and
        // handleMenuItemSelection is not run.
        if (moduleName == Enums.ModuleNames.PurchaseOrder) {
            return
        }
        // This Fragment manages options menu Items
        inflater.inflate(R.menu.transaction_type_list_menu, menu)

        getMenu = menu

        // Titles join the label store's main label for Vendor with a string resource, so a custom
        // label such as "Supplier" appears in both vendor item titles.
        val vendorBillMenuItem: MenuItem = menu.findItem(R.id.list_filter_vendor_bill)
        vendorBillMenuItem.title = LabelStore(context).getMainLabelFor(Enums.ModuleNames.Vendor)+ " "+getString(
            R.string.vendor_bill_bill_part)

        val vendorCreditMenuItem: MenuItem = menu.findItem(R.id.list_filter_vendor_credits)
        vendorCreditMenuItem.title = LabelStore(context).getMainLabelFor(Enums.ModuleNames.Vendor)+ " "+getString(
            R.string.credits)
        // Checks the item in itemSelected, or the module default, before item visibility is set.
        handleMenuItemSelection(menu)
        // Project sees invoices, retainers, purchase orders and vendor bills; Client sees invoices
        // and retainers; Vendor sees purchase orders, vendor bills, credits and cheques but no
        // date filter. Other modules keep the visibility set in the menu resource.
        when (moduleName) {

            Enums.ModuleNames.Project -> {
                menu.findItem(R.id.list_filter_invoice).isVisible = true
                menu.findItem(R.id.list_filter_retainers).isVisible = true
                menu.findItem(R.id.list_filter_purchase_orders).isVisible = true
                menu.findItem(R.id.list_filter_vendor_bill).isVisible = true
                menu.findItem(R.id.list_filter_vendor_credits).isVisible = false
                menu.findItem(R.id.list_filter_vendor_cheques).isVisible = false

                menu.findItem(R.id.menu_item_filter).isVisible  = true
            }
            Enums.ModuleNames.Client -> {
                menu.findItem(R.id.list_filter_invoice).isVisible = true
                menu.findItem(R.id.list_filter_retainers).isVisible = true
                menu.findItem(R.id.list_filter_purchase_orders).isVisible = false
                menu.findItem(R.id.list_filter_vendor_bill).isVisible = false
                menu.findItem(R.id.list_filter_vendor_credits).isVisible = false
                menu.findItem(R.id.list_filter_vendor_cheques).isVisible = false
                menu.findItem(R.id.menu_item_filter).isVisible  = true
            }
            Enums.ModuleNames.Vendor -> {
                menu.findItem(R.id.list_filter_invoice).isVisible = false
                menu.findItem(R.id.list_filter_retainers).isVisible = false
                menu.findItem(R.id.list_filter_purchase_orders).isVisible = true
                menu.findItem(R.id.list_filter_vendor_bill).isVisible = true
                menu.findItem(R.id.list_filter_vendor_credits).isVisible = true
                menu.findItem(R.id.list_filter_vendor_cheques).isVisible = true
                // Vendor hides the date filter, though onRefresh still sends timePeriod and the
                // dates with vendor bill and purchase order requests.
                menu.findItem(R.id.menu_item_filter).isVisible  = false
            }
            else -> {
            }
        }
    }

    // Handling menu item selection
   private fun handleMenuItemSelection(menu: Menu?) {
        // A nonzero itemSelected is a menu item id stored by onOptionsItemSelected; the item is
        // made checkable before being checked so the check takes effect. If the id is not in this
        // menu, findItem returns null and nothing is checked.
        if (itemSelected != 0) {
            menu?.findItem(itemSelected)?.isCheckable = true
            menu?.findItem(itemSelected)?.isChecked = true
        } else {
            // With no pick yet (itemSelected is 0, as after onCreate), the default matches the
            // first request sent in onCreate: invoices for Project and Client, vendor bills for
            // Vendor.
            when (moduleName) {
                Enums.ModuleNames.Project, Enums.ModuleNames.Client -> {
                    menu?.findItem(R.id.list_filter_invoice)?.isCheckable = true
                    menu?.findItem(R.id.list_filter_invoice)?.isChecked = true
                }
                Enums.ModuleNames.Vendor -> {
                    menu?.findItem(R.id.list_filter_vendor_bill)?.isCheckable = true
                    menu?.findItem(R.id.list_filter_vendor_bill)?.isChecked = true
                }
                else -> {
                }
            }
        }
    }

    /**
     * Each filter item clears the list, records itself in itemSelected, starts the matching
     * request and becomes the only checked item; the date filter item opens the dialog instead.
     * The screen is recorded in selectedTransaction only later, when the success or failure
     * broadcast calls handleEmptyRecyclerView.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Unchecks all six filter items first so only the picked one ends up checked; the date
        // filter item leaves the check marks alone.
        if( item.itemId != R.id.menu_item_filter){
            getMenu?.findItem(R.id.list_filter_invoice)?.isChecked = false
            getMenu?.findItem(R.id.list_filter_invoice)?.isCheckable = false

            getMenu?.findItem(R.id.list_filter_retainers)?.isChecked = false
            getMenu?.findItem(R.id.list_filter_retainers)?.isCheckable = false

            getMenu?.findItem(R.id.list_filter_purchase_orders)?.isChecked = false
            getMenu?.findItem(R.id.list_filter_purchase_orders)?.isCheckable = false

            getMenu?.findItem(R.id.list_filter_vendor_bill)?.isChecked = false
            getMenu?.findItem(R.id.list_filter_vendor_bill)?.isCheckable = false

            getMenu?.findItem(R.id.list_filter_vendor_credits)?.isChecked = false
            getMenu?.findItem(R.id.list_filter_vendor_credits)?.isCheckable = false

            getMenu?.findItem(R.id.list_filter_vendor_cheques)?.isChecked = false
            getMenu?.findItem(R.id.list_filter_vendor_cheques)?.isCheckable = false
        }

        when (item.itemId) {
            R.id.list_filter_invoice -> {
                // Stored in the shared companion so a menu rebuilt by onCreateOptionsMenu checks
                // this item again.
                itemSelected = R.id.list_filter_invoice
                // Replaces the shown rows before the request, so the previous screen's rows do not
                // stay under the newly checked item while the request runs.
                recyclerView!!.adapter =
                    TransactionsRecyclerViewAdapter(requireContext(), dummy, false)

                    // Uses the current timePeriod and dates, so a filter applied earlier still
                    // applies after switching screens.
                    TransactionPageSyncIntentService.startActionGetInvoiceTransaction(
                        requireContext(),
                        entity_ID!!,
                        moduleName!!,
                        timePeriod,
                        startDate,
                        endDate
                    )

                // Checkable must be set again because the loop above turned it off for every
                // filter item.
                item.isCheckable = true
                item.isChecked = true

                return true
            }
            R.id.list_filter_retainers -> {
                itemSelected = R.id.list_filter_retainers
                recyclerView!!.adapter =
                    TransactionsRecyclerViewAdapter(requireContext(), dummy, false)

                    TransactionPageSyncIntentService.startActionGetRetainerTransaction(
                        requireContext(),
                        entity_ID!!,
                        moduleName!!,
                        timePeriod,
                        startDate,
                        endDate
                    )

                item.isCheckable = true
                item.isChecked = true

                return true
            }
            R.id.list_filter_purchase_orders -> {
                itemSelected = R.id.list_filter_purchase_orders
                recyclerView!!.adapter =
                    TransactionsRecyclerViewAdapter(requireContext(), dummy, false)

                    TransactionPageSyncIntentService.startActionGetPurchaseOrderTransaction(
                        requireContext(),
                        entity_ID!!,
                        moduleName!!,
                        timePeriod,
                        startDate,
                        endDate
                    )

                item.isCheckable = true
                item.isChecked = true
                return true
            }

            R.id.list_filter_vendor_bill -> {
                itemSelected = R.id.list_filter_vendor_bill
                recyclerView!!.adapter =
                    TransactionsRecyclerViewAdapter(requireContext(), dummy, false)


                TransactionPageSyncIntentService.startActionGetVendorBillTransaction(
                    requireContext(),
                    entity_ID!!,
                    moduleName!!,
                    timePeriod,
                    startDate,
                    endDate
                )

                item.isCheckable = true
                item.isChecked = true

                return true
            }

            R.id.list_filter_vendor_credits -> {
                itemSelected = R.id.list_filter_vendor_credits
                recyclerView!!.adapter =
                    TransactionsRecyclerViewAdapter(requireContext(), dummy, false)

                    // Vendor credit and cheque requests take no period or dates, so the date
                    // filter does not affect them.
                    TransactionPageSyncIntentService.startActionGetVendorCreditsTransaction(
                        requireContext(),
                        entity_ID!!,
                        moduleName!!
                    )

                item.isCheckable = true
                item.isChecked = true
                return true
            }

            R.id.list_filter_vendor_cheques -> {
                itemSelected = R.id.list_filter_vendor_cheques
                recyclerView!!.adapter =
                    TransactionsRecyclerViewAdapter(requireContext(), dummy, false)

                TransactionPageSyncIntentService.startActionGetVendorChequesTransaction(
                    requireContext(),
                    entity_ID!!,
                    moduleName!!
                )

                item.isCheckable = true
                item.isChecked = true
                return true
            }

            // Builds the date filter dialog; Apply reads the spinner and the two date pickers,
            // stores the results in timePeriod, startDate and endDate, and refetches the current
            // screen.
            R.id.menu_item_filter -> {
                val alertDialog =
                    MaterialAlertDialogBuilder(requireActivity())

                // Set up the input
                val inflater = requireActivity().layoutInflater
                val dialogLayout = inflater.inflate(R.layout.dialog_transaction_date_filter, null)
                with(dialogLayout.findViewById(R.id.spinnerDateFilter) as Spinner) {
                    // Restores the spinner to selectedItem before the dialog shows.
                    setSelection(this@TransactionListFragment.selectedItem)
                }

                alertDialog.setView(dialogLayout)
                    .setTitle("Date Filter")
                    .setPositiveButton(R.string.apply) { _, _ ->
                        var selectedItem = with(dialogLayout.findViewById(R.id.spinnerDateFilter) as Spinner) {
                            // The spinner text is normalized before lookup: "This Month" becomes
                            // "THISMONTH", uppercased with the default locale.
                            this.selectedItem.toString().replace(" ", "").uppercase(Locale.getDefault())
                        }
                        // fromString gives a value that fromCode turns back into a
                        // FilterTimePeriod constant, which the when below maps to the integer sent
                        // to the service.
                        var selectedTimePeriob = FilterTimePeriod.fromString(selectedItem)
                        var code = FilterTimePeriod.fromCode(selectedTimePeriob)
                        // Each listed constant maps to a fixed integer; a constant not listed
                        // falls into else and keeps the previous timePeriod rather than resetting
                        // it.
                        timePeriod = when (code) {
                            FilterTimePeriod.allDates -> {
                                0
                            }
                            FilterTimePeriod.today -> {
                                1
                            }
                            FilterTimePeriod.asOf -> {
                                2
                            }
                            FilterTimePeriod.asOfToday -> {
                                3
                            }
                            FilterTimePeriod.asofLastMonth -> {
                                4
                            }
                            FilterTimePeriod.asofLastYear -> {
                                5
                            }
                            FilterTimePeriod.thisWeektoDate -> {
                                6
                            }
                            FilterTimePeriod.thisMonthtoDate -> {
                                7
                            }
                            FilterTimePeriod.thisQuartertoDate -> {
                                8
                            }
                            FilterTimePeriod.thisYeartoDate -> {
                                9
                            }
                            FilterTimePeriod.thisYear -> {
                                10
                            }
                            FilterTimePeriod.thisFiscalYeartoDate -> {
                                11
                            }
                            FilterTimePeriod.thisFiscalYear -> {
                                12
                            }
                            FilterTimePeriod.thisMonth -> {
                                13
                            }
                            FilterTimePeriod.thisWeek -> {
                                14
                            }
                            FilterTimePeriod.thisQuarter -> {
                                15
                            }
                            FilterTimePeriod.lastFiscalYear -> {
                                16
                            }
                            FilterTimePeriod.lastFiscalQuarter -> {
                                17
                            }
                            FilterTimePeriod.thisFiscalQuarter -> {
                                18
                            }
                            FilterTimePeriod.lastWeek -> {
                                19
                            }
                            FilterTimePeriod.lastMonth -> {
                                20
                            }
                            FilterTimePeriod.lastQuarter -> {
                                21
                            }
                            FilterTimePeriod.lastYear -> {
                                22
                            }
                            FilterTimePeriod.custom -> {
                                23
                            }
                            FilterTimePeriod.last12Months -> {
                                24
                            }
                            FilterTimePeriod.last12Weeks -> {
                                25
                            }
                            FilterTimePeriod.last12Quarters -> {
                                26
                            }
                            FilterTimePeriod.last7Days -> {
                                30
                            }
                            FilterTimePeriod.next7Days -> {
                                31
                            }
                            FilterTimePeriod.nextWeek -> {
                                32
                            }
                            FilterTimePeriod.asOfNextWeek -> {
                                33
                            }
                            FilterTimePeriod.nextQuarter -> {
                                34
                            }
                            FilterTimePeriod.nextMonth -> {
                                35
                            }
                            FilterTimePeriod.last2Weeks -> {
                                37
                            }
                            FilterTimePeriod.thisBiWeekly -> {
                                38
                            }
                            FilterTimePeriod.thisSemiMonthly -> {
                                39
                            }
                            FilterTimePeriod.lastBiWeekly -> {
                                41
                            }
                            FilterTimePeriod.lastSemiMonthly -> {
                                42
                            }
                            else -> {
                                timePeriod
                            }
                        }

                        // An unset start picker clears startDate to an empty string.
                        with(dialogLayout.findViewById(R.id.coreSpinnerDialogStartDate) as CoreSpinnerDialogView) {
                            startDate =
                                if(this.date !=null)
                                    DateUtils.printAsCoreFormattedString(this.date!!)
                                else ""
                        }

                        // An unset end picker leaves endDate as it was, so an end date chosen
                        // earlier stays in effect.
                        with(dialogLayout.findViewById(R.id.coreSpinnerDialogEndDate) as CoreSpinnerDialogView) {
                            if(this.date !=null) {
                                endDate = DateUtils.printAsCoreFormattedString(this.date!!)
                            }
                        }

                        // Refetches only the screen recorded in selectedTransaction; vendor
                        // credits and cheques fall into else, since their requests take no dates,
                        // and nothing is sent for them.
                        when (selectedTransaction) {

                            TransactionScreens.PurchaseOrders -> {
                                TransactionPageSyncIntentService.startActionGetPurchaseOrderTransaction(
                                    requireContext(),
                                    entity_ID!!,
                                    moduleName!!,
                                    timePeriod,
                                    startDate,
                                    endDate
                                )
                            }
                            TransactionScreens.Invoices -> {
                                TransactionPageSyncIntentService.startActionGetInvoiceTransaction(
                                    requireContext(),
                                    entity_ID!!,
                                    moduleName!!,
                                    timePeriod,
                                    startDate,
                                    endDate
                                )
                            }
                            TransactionScreens.Retainers -> {
                                TransactionPageSyncIntentService.startActionGetRetainerTransaction(
                                    requireContext(),
                                    entity_ID!!,
                                    moduleName!!,
                                    timePeriod,
                                    startDate,
                                    endDate
                                )
                            }
                            TransactionScreens.VendorBills -> {
                                TransactionPageSyncIntentService.startActionGetVendorBillTransaction(
                                    requireContext(),
                                    entity_ID!!,
                                    moduleName!!,
                                    timePeriod,
                                    startDate,
                                    endDate
                                )
                            }
                            else -> {}
                        }
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }

                // Listener for the date filter spinner
                with(dialogLayout.findViewById(R.id.spinnerDateFilter) as Spinner) {

                    // The listener receives the dialog layout, wrapped in an ObjectRef, and this
                    // fragment.
                    onItemSelectedListener =
                        TransactionListDateFilterListener(kotlin.jvm.internal.Ref.ObjectRef<View>().apply { element = dialogLayout }, this@TransactionListFragment)

                }
                alertDialog.create();
                alertDialog.show();
                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * Factory plus two fields shared by every instance of the fragment in the process.
     */
    companion object {
        /**
         * Returns a new instance of this fragment for the given entity and module.
         */
        fun newInstance(
            entity_id: String,
            moduleName: Enums.ModuleNames
        ): TransactionListFragment {
            // Arguments carry the entity GUID and module that onCreate reads; a fragment built
            // without arguments skips the first request, and any later request throws on
            // entity_ID!!.
            val fragment = TransactionListFragment()
            val args = Bundle()
            args.putString("com.jalvovex.core.ui.KEY_GUID", entity_id)
            args.putSerializable("com.jalvovex.core.ui.KEY_MODULE", moduleName)
            fragment.arguments = args
            return fragment
        }

        // Id of the selected filter menu item
         var itemSelected:Int = 0

        /**
         * Screen whose data is on display, written only by handleEmptyRecyclerView and read by
         * onResume, onRefresh, the filter dialog and onCreateView. Being shared, it carries over
         * to new instances; itemSelected above is shared the same way, but onCreate resets it.
         */
        private var selectedTransaction = TransactionScreens.Invoices
    }

    /**
     * Screens the list can show; code is the integer form read back by fromCode.
     */
    enum class TransactionScreens (val code: Int) {
        Invoices(0),
        Retainers(1),
        PurchaseOrders(2),
        VendorBills(3),
        VendorCredits(4),
        Cheque(5);

        companion object {
            /**
             * Unknown codes fall back to Invoices: fromCode(7) gives Invoices and fromCode(3)
             * gives VendorBills.
             */
            fun fromCode(code: Int): TransactionScreens =
                when (code) {

                    0 -> Invoices
                    1 -> Retainers
                    2 -> PurchaseOrders
                    3 -> VendorBills
                    4 -> VendorCredits
                    5 -> Cheque
                    else -> Invoices
                }
        }
    }

    /**
     * Called by the swipe gesture. Online, it resends the request for the current screen; offline,
     * it shows a snackbar and stops the spinner, since no broadcast will come to end it.
     */
    override fun onRefresh() {
        with(context) {
            if(Utils.isInternetAvailablity(this)) {
            // The PurchaseOrder module refetches purchase orders whatever selectedTransaction
            // holds.
            if(moduleName == Enums.ModuleNames.PurchaseOrder){
                TransactionPageSyncIntentService.startActionGetPurchaseOrderTransaction(
                requireContext(),
                entity_ID!!,
                moduleName!!,
                timePeriod,
                startDate,
                endDate
                )
            }else {
                // Chooses the request from selectedTransaction; the spinner stays on until that
                // request's SUCCESS or FAILURE broadcast arrives.
                when (selectedTransaction) {

                    TransactionScreens.PurchaseOrders -> {
                        TransactionPageSyncIntentService.startActionGetPurchaseOrderTransaction(
                            requireContext(),
                            entity_ID!!,
                            moduleName!!,
                            timePeriod,
                            startDate,
                            endDate
                        )
                    }
                    TransactionScreens.Invoices -> {
                        TransactionPageSyncIntentService.startActionGetInvoiceTransaction(
                            requireContext(),
                            entity_ID!!,
                            moduleName!!,
                            timePeriod,
                            startDate,
                            endDate
                        )
                    }
                    TransactionScreens.Retainers -> {
                        TransactionPageSyncIntentService.startActionGetRetainerTransaction(
                            requireContext(),
                            entity_ID!!,
                            moduleName!!,
                            timePeriod,
                            startDate,
                            endDate
                        )
                    }
                    TransactionScreens.VendorBills -> {
                        TransactionPageSyncIntentService.startActionGetVendorBillTransaction(
                            requireContext(),
                            entity_ID!!,
                            moduleName!!,
                            timePeriod,
                            startDate,
                            endDate
                        )
                    }
                    // Credits and cheques are refetched without period or dates.
                    TransactionScreens.VendorCredits -> {
                        TransactionPageSyncIntentService.startActionGetVendorCreditsTransaction(
                            requireContext(),
                            entity_ID!!,
                            moduleName!!
                        )
                    }
                    TransactionScreens.Cheque -> {
                        TransactionPageSyncIntentService.startActionGetVendorChequesTransaction(
                            requireContext(),
                            entity_ID!!,
                            moduleName!!
                        )

                        TransactionPageSyncIntentService.startActionGetVendorChequesTransaction(
                            requireContext(),
                            entity_ID!!,
                            moduleName!!
                        )
                    }
                }
            }

            }else{
                // Shown on the activity's content view; the spinner the gesture started is turned
                // off right after.
                Snackbar.make(
                    activity!!.findViewById<View>(android.R.id.content),
                    R.string.offline_message,
                    Snackbar.LENGTH_SHORT
                ).show()
                swipeListView!!.isRefreshing = false
            }
        }
    }
    /**
     * Zeroes the three value fields of the totals bar on failure; labels, visibility and the Used
     * value shown for retainers are left unchanged.
     */
    private fun resetTotals() {
        view!!.findViewById<TextView>(R.id.textView01TotalsBottomBarValue).text =
            CurrencyUtils.minifyLargeNumbers("0.0", context,true)
        view!!.findViewById<TextView>(R.id.textView02TotalsBottomBarValue).text =
            CurrencyUtils.minifyLargeNumbers("0.0", context,true)
        view?.findViewById<TextView>(R.id.textView03TotalsBottomBarValue)?.text =
            CurrencyUtils.minifyLargeNumbers("0.0", context,true)
    }

    /**
     * Fills the totals bar for one screen from transactionModels. It first zeroes and hides the
     * shared parts, then each branch casts the list to its model type, sums the relevant amounts
     * and shows the groups it needs. The element casts are unchecked, so a list from another
     * screen fails only when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun setTransactionTotals(transactionScreen: TransactionScreens) {
        // The third value starts as a formatted zero with no content description, so screens that
        // set only its text do not keep a previous screen's description.
        view?.findViewById<TextView>(R.id.textView03TotalsBottomBarValue)?.text =
            CurrencyUtils.formatCurrencyBasedOnLocale(
                "0.0",
                context,
                true,
                false,
                null,
                Enums.GlobalSettingDecimalPlaces.Amount,
                true
            )
        view?.findViewById<TextView>(R.id.textView03TotalsBottomBarValue)?.contentDescription =
            null
        // Group 0 holds the Used amount, and only the Retainers branch shows it again, so every
        // other screen leaves it hidden.
        view?.findViewById<LinearLayout>(R.id.viewGroup0TotalBottomBar)?.visibility =
            View.GONE
        var amount =0.0
        when (transactionScreen) {
            TransactionScreens.VendorBills -> {
                // A null or non-List value gives a null list and a total of zero.
                var list: List<VendorBillingHistoryModel>? = null
                        list = transactionModels as? List<VendorBillingHistoryModel>

                view!!.findViewById<MaterialCardView>(R.id.cardViewTotalBottomBar).visibility =
                    View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.viewGroup1TotalBottomBar).visibility =
                    View.GONE
                view!!.findViewById<LinearLayout>(R.id.viewGroup2TotalBottomBar).visibility =
                    View.GONE

                view?.findViewById<TextView>(R.id.textView03TotalsBottomBarLabel)?.text =
                    "Amount"

                 // Sums bill amounts, skipping null ones, then every payment on those bills.
                 var billAmount: Double = 0.0
                 var amountPaid: Double = 0.0

                if(list != null) {
                    for (vendorBillModel in list) {
                        vendorBillModel.amount?.let {
                            billAmount += it
                        }
                    }
                }

                if(list != null) {
                    for (vendorBillModel in list) {
                        vendorBillModel.payments?.let { paymentList ->
                            for (payment: Payment in paymentList) {
                                amountPaid += payment.amount
                            }
                        }
                    }
                }

                // Shows the unpaid remainder: bills of 150 and 50 with payments of 30 and 20 give
                // 200 - 50 = 150.
                amount = billAmount - amountPaid

                view?.findViewById<TextView>(R.id.textView03TotalsBottomBarValue)?.text =
                    CurrencyUtils.formatCurrencyBasedOnLocale(
                        amount.toString(),
                        context,
                        true,
                        false,
                        null,
                        Enums.GlobalSettingDecimalPlaces.Amount,
                        true
                    )

            }
            // Purchase orders show one Amount value, the plain sum of the order amounts.
            TransactionScreens.PurchaseOrders -> {
                var list: List<PurchaseOrderHistoryModel>? = null
                        list = transactionModels as? List<PurchaseOrderHistoryModel>
                view?.findViewById<MaterialCardView>(R.id.cardViewTotalBottomBar)?.visibility =
                    View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.viewGroup1TotalBottomBar).visibility =
                    View.GONE
                view?.findViewById<LinearLayout>(R.id.viewGroup2TotalBottomBar)?.visibility =
                    View.GONE
                view?.findViewById<TextView>(R.id.textView03TotalsBottomBarLabel)?.text =
                    "Amount"
                if(list != null) {
                    for (purchaseOrderModel in list) {
                        // Each order must have an amount; a null one throws, leaving the bar
                        // partly updated.
                        amount += purchaseOrderModel.amount!!
                    }
                }

                view?.findViewById<TextView>(R.id.textView03TotalsBottomBarValue)?.text =
                    CurrencyUtils.formatCurrencyBasedOnLocale(
                        amount.toString(),
                        context,
                        true,
                        false,
                        null,
                        Enums.GlobalSettingDecimalPlaces.Amount,
                        true
                    )
            }
            // Invoices show Billed, Paid and Balance, each summed separately from its own field.
            TransactionScreens.Invoices -> {

                var list: List<TransactionInvoiceModel>? = null

                        list = transactionModels as? List<TransactionInvoiceModel>

                view?.findViewById<MaterialCardView>(R.id.cardViewTotalBottomBar)?.visibility =
                    View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.viewGroup1TotalBottomBar).visibility =
                    View.VISIBLE
                view?.findViewById<LinearLayout>(R.id.viewGroup2TotalBottomBar)?.visibility =
                    View.VISIBLE


                // The three totals are independent sums, and Balance is the sum of the balance
                // fields, not billed minus paid: invoiceAmount 100 and 200, amountPaid 40 and 0,
                // balance 60 and 200 give 300, 40 and 260.
                var billed = 0.0
                var paid = 0.0

                view?.findViewById<TextView>(R.id.textView03TotalsBottomBarLabel)?.text =
                    "Balance"
                view!!.findViewById<TextView>(R.id.textView01TotalsBottomBarLabel).text =
                            "Billed"
                    view!!.findViewById<TextView>(R.id.textView02TotalsBottomBarLabel).text =
                        "Paid"

                if(list != null) {
                    for (transactionInvoiceModel in list) {
                        billed += transactionInvoiceModel.invoiceAmount!!.toDouble()
                    }
                }

                if(list != null) {
                    for (transactionInvoiceModel in list) {
                        paid += transactionInvoiceModel.amountPaid!!.toDouble()
                    }
                }

                // invoiceAmount, amountPaid and balance are each dereferenced with !!, so all
                // three must be set on every invoice.
                if(list != null) {
                    for (transactionInvoiceModel in list) {
                        amount += transactionInvoiceModel.balance!!.toDouble()
                    }
                }

                // Visible values use the minified form.
                view!!.findViewById<TextView>(R.id.textView01TotalsBottomBarValue).text =
                    CurrencyUtils.minifyLargeNumbers(billed.toString(), context,true)
                view!!.findViewById<TextView>(R.id.textView02TotalsBottomBarValue).text =
                    CurrencyUtils.minifyLargeNumbers(paid.toString(), context,true)
                view?.findViewById<TextView>(R.id.textView03TotalsBottomBarValue)?.text =
                    CurrencyUtils.minifyLargeNumbers(amount.toString(), context,true)

                // The full locale-formatted amount goes into the content description, while the
                // text above holds the minified form.
                view!!.findViewById<TextView>(R.id.textView01TotalsBottomBarValue).contentDescription =
                    CurrencyUtils.formatCurrencyBasedOnLocale(
                        billed.toString(),
                        context,
                        true,
                        false,
                        null,
                        Enums.GlobalSettingDecimalPlaces.Amount,
                        true
                    )

                CheatSheet.setup(view?.findViewById(R.id.textView01TotalsBottomBarValue))

                view!!.findViewById<TextView>(R.id.textView02TotalsBottomBarValue).contentDescription =
                    CurrencyUtils.formatCurrencyBasedOnLocale(
                        paid.toString(),
                        context,
                        true,
                        false,
                        null,
                        Enums.GlobalSettingDecimalPlaces.Amount,
                        true
                    )
                CheatSheet.setup(view?.findViewById(R.id.textView02TotalsBottomBarValue))

                view!!.findViewById<TextView>(R.id.textView03TotalsBottomBarValue).contentDescription =
                    CurrencyUtils.formatCurrencyBasedOnLocale(
                        amount.toString(),
                        context,
                        true,
                        false,
                        null,
                        Enums.GlobalSettingDecimalPlaces.Amount,
                        true
                    )
                CheatSheet.setup(view?.findViewById(R.id.textView03TotalsBottomBarValue))
            }
            // Retainers show Used, Requested, Received and Amount; the list is split by type, and
            // Amount is received minus used, with requested shown but not counted.
            TransactionScreens.Retainers -> {
                var list: List<RetainerModel?>? = null
                // The cast without ? cannot fail on the list itself because transactionModels is
                // declared as a List, so only null or a List reaches it.
                list = transactionModels as List<RetainerModel?>?


                view?.findViewById<MaterialCardView>(R.id.cardViewTotalBottomBar)?.visibility =
                    View.VISIBLE
                view?.findViewById<LinearLayout>(R.id.viewGroup2TotalBottomBar)?.visibility =
                    View.VISIBLE

                view?.findViewById<TextView>(R.id.textView02TotalsBottomBarLabel)?.text =
                    "Received"

                // The only branch that shows group 0, labelled Used.
                view?.findViewById<LinearLayout>(R.id.viewGroup0TotalBottomBar)?.visibility =
                    View.VISIBLE

                view?.findViewById<TextView>(R.id.textView0TotalsBottomBarLabel)?.text =
                    "Used"



                view?.findViewById<TextView>(R.id.textView03TotalsBottomBarLabel)?.text =
                    "Amount"

                view!!.findViewById<LinearLayout>(R.id.viewGroup1TotalBottomBar).visibility =
                    View.VISIBLE

                view!!.findViewById<TextView>(R.id.textView01TotalsBottomBarLabel).text =
                    "Requested"


                var received = 0.0
                var requested = 0.0
                var used = 0.0


                // Each type code comes from RetainerType.getCode; records of any other type appear
                // in none of the totals.
                var requestedlist = list?.filter {
                    it?.type == RetainerType.getCode(RetainerType.retainerRequested)
                }
                var receivedlist = list?.filter {
                    it?.type == RetainerType.getCode(RetainerType.retainerReceived)
                }

                // With fund accounting on, trust fund receipts count as received and, below, trust
                // fund uses count as used.
                if (IS_ENABLED_FUND_ACCOUNT){
                    receivedlist = list?.filter {
                        it?.type == RetainerType.getCode(RetainerType.retainerReceived) ||
                                it?.type == RetainerType.getCode(RetainerType.trustFundReceived)
                    }
                }

                var usedList  =  list?.filter {
                    it?.type == RetainerType.getCode(RetainerType.retainerUsed)
                }

                if (IS_ENABLED_FUND_ACCOUNT){
                    usedList = list?.filter {
                        it?.type == RetainerType.getCode(RetainerType.retainerUsed) ||
                                it?.type == RetainerType.getCode(RetainerType.trustFundUsed)
                    }
                }

                // Each record in the filtered lists must have an amount; a null one throws.
                if(requestedlist != null) {
                    for (retainerModel in requestedlist) {
                        requested += retainerModel!!.amount!!
                    }
                }

                if(receivedlist != null) {
                    for (retainerModel in receivedlist) {
                        received += retainerModel!!.amount!!
                    }
                }

                if(usedList != null) {
                    for (retainerModel in usedList) {
                        used += retainerModel!!.amount!!
                    }
                }



                // Requested 500, received 300 and used 120 give an Amount of 180; requested does
                // not change it.
                amount = received - used

                // All four values use the minified form, and no content description is set in this
                // branch.
                view!!.findViewById<TextView>(R.id.textView0TotalsBottomBarValue).text  =
                    CurrencyUtils.minifyLargeNumbers(used.toString(), context,true)
                view!!.findViewById<TextView>(R.id.textView01TotalsBottomBarValue).text =
                    CurrencyUtils.minifyLargeNumbers(requested.toString(), context,true)
                view!!.findViewById<TextView>(R.id.textView02TotalsBottomBarValue).text =
                    CurrencyUtils.minifyLargeNumbers(received.toString(), context,true)
                view!!.findViewById<TextView>(R.id.textView03TotalsBottomBarValue).text =
                    CurrencyUtils.minifyLargeNumbers(amount.toString(), context,true)


            }
            // Vendor credits show one Amount value summed over all records.
            TransactionScreens.VendorCredits -> {
                var list: List<VendorCreditModel?>? = null
                list = (transactionModels) as List<VendorCreditModel?>?
                view?.findViewById<MaterialCardView>(R.id.cardViewTotalBottomBar)?.visibility =
                    View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.viewGroup1TotalBottomBar).visibility =
                    View.GONE
                view?.findViewById<LinearLayout>(R.id.viewGroup2TotalBottomBar)?.visibility =
                    View.GONE

                view?.findViewById<TextView>(R.id.textView03TotalsBottomBarLabel)?.text =
                    "Amount"

                if(list != null) {
                    for (vendorCreditModel in list) {
                        amount += vendorCreditModel!!.amount!!
                    }
                }
                view?.findViewById<TextView>(R.id.textView03TotalsBottomBarValue)?.text =
                    CurrencyUtils.formatCurrencyBasedOnLocale(
                        amount.toString(),
                        context,
                        true,
                        false,
                        null,
                        Enums.GlobalSettingDecimalPlaces.Amount,
                        true
                    )
            }
            // Cheques are totalled like vendor credits: one Amount value, the sum over all
            // records, each needing a non-null amount.
            TransactionScreens.Cheque -> {
                var list: List<VendorChequeModel?>? = null

                list = (transactionModels) as List<VendorChequeModel?>?
                view?.findViewById<MaterialCardView>(R.id.cardViewTotalBottomBar)?.visibility =
                    View.VISIBLE
                view!!.findViewById<LinearLayout>(R.id.viewGroup1TotalBottomBar).visibility =
                    View.GONE
                view?.findViewById<LinearLayout>(R.id.viewGroup2TotalBottomBar)?.visibility =
                    View.GONE

                view?.findViewById<TextView>(R.id.textView03TotalsBottomBarLabel)?.text =
                    "Amount"
                if(list != null) {
                    for (vendorChequeModel in list) {
                        amount += vendorChequeModel!!.amount!!
                    }
                }

                view?.findViewById<TextView>(R.id.textView03TotalsBottomBarValue)?.text =
                    CurrencyUtils.formatCurrencyBasedOnLocale(
                        amount.toString(),
                        context,
                        true,
                        false,
                        null,
                        Enums.GlobalSettingDecimalPlaces.Amount,
                        true
                    )
            }
        }
    }

    /**
     * Shows the list or the empty state according to the installed adapter's row count, and
     * records the screen as selectedTransaction.
     */
    private fun handleEmptyRecyclerView(transactionScreen: TransactionScreens) {
        // Called by every success and failure branch and by onCreateView, and the only place that
        // writes selectedTransaction; refresh, the filter dialog and onResume totals all follow
        // it.
        selectedTransaction = transactionScreen
        // A missing view or adapter counts as zero rows.
        if((recyclerView?.adapter?.itemCount ?: 0) > 0){
            recyclerView!!.visibility =  View.VISIBLE
            textViewTransactionEmptyList?.visibility =  View.GONE
            imageViewTransactionEmptyList?.visibility =  View.GONE
            linearLayoutTransactionEmptyList?.visibility =  View.GONE
            frameLayoutTransactionEmptyList?.visibility =  View.GONE
        }else{
            recyclerView?.visibility =  View.GONE
            linearLayoutTransactionEmptyList?.visibility =  View.VISIBLE
            textViewTransactionEmptyList?.visibility =  View.VISIBLE
            imageViewTransactionEmptyList?.visibility =  View.VISIBLE
            frameLayoutTransactionEmptyList?.visibility =  View.VISIBLE

            // The PurchaseOrder module uses one fixed icon and message for any screen.
            if(moduleName == Enums.ModuleNames.PurchaseOrder){
                imageViewTransactionEmptyList?.setImageResource(R.drawable.ic_purchase_order_icon)
                textViewTransactionEmptyList?.setText("Your Transaction history will live here.")
            }else {
                // Other modules get an icon and a message per screen; the vendor screens build
                // their text from the custom Vendor label, so a label of "Vendor" gives "Your
                // Vendor credits will live here."
                when (transactionScreen) {

                    TransactionScreens.Retainers -> {
                        imageViewTransactionEmptyList?.setImageResource(R.drawable.client_list_client_icon)
                        textViewTransactionEmptyList?.setText(getString(R.string.msg_retainers_emptyView))
                    }
                    TransactionScreens.PurchaseOrders -> {
                        imageViewTransactionEmptyList?.setImageResource(R.drawable.ic_attach_money_black_24dp)
                        textViewTransactionEmptyList?.setText(getString(R.string.msg_po_emptyView))
                    }
                    TransactionScreens.Invoices -> {
                        imageViewTransactionEmptyList?.setImageResource(R.drawable.ic_invoices)
                        textViewTransactionEmptyList?.setText(getString(R.string.msg_invoices_emptyView))
                    }

                    TransactionScreens.VendorBills -> {
                        imageViewTransactionEmptyList?.setImageResource(R.drawable.ic_vendorbill_24dp)
                        textViewTransactionEmptyList?.setText(
                            "Your " + LabelStore(context).getMainLabelFor(Enums.ModuleNames.Vendor) + " " + getString(
                                R.string.vendor_bill_bill_part
                            ) + " will live here."
                        )
                    }
                    TransactionScreens.VendorCredits -> {
                        imageViewTransactionEmptyList?.setImageResource(R.drawable.ic_vendorbill_24dp)
                        textViewTransactionEmptyList?.setText(
                            "Your " + LabelStore(context).getMainLabelFor(Enums.ModuleNames.Vendor) + " credits will live here."
                        )
                    }
                    TransactionScreens.Cheque -> {
                        imageViewTransactionEmptyList?.setImageResource(R.drawable.ic_vendorbill_24dp)
                        textViewTransactionEmptyList?.setText(
                            "Your " + LabelStore(context).getMainLabelFor(Enums.ModuleNames.Vendor) + " checks will live here."
                        )
                    }
                }
            }
        }
    }
}
