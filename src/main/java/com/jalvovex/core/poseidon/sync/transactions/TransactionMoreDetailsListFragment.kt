/*
 * Shows one invoice or vendor bill transaction: a header with its number, amount, project or
 * vendor and date, followed by a list of its payments. The model arrives as a parcelable argument
 * from newInstance and is kept as the first element of resp in onCreate. onCreateView checks the
 * model's runtime type to fill the header and to build the payment rows handed to
 * TransactionsRecyclerViewAdapter. Tapping the show-invoice text asks
 * FetchModelDetailWFSyncIntentService to download the full record. The inner receiver, registered
 * only between onResume and onPause, opens the matching invoice or vendor bill screen when the
 * download broadcast arrives.
 */
package com.jalvovex.core.poseidon.sync.transactions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.TransactionInvoiceModel
import com.jalvovex.core.model.VendorBillingHistoryModel
import com.jalvovex.core.poseidon.sync.broadcastreceivers.BroadcastUtils
import com.jalvovex.core.poseidon.sync.pagedsync.FetchModelDetailWFSyncIntentService
import com.jalvovex.core.ui.invoices.InvoiceActivity
import com.jalvovex.core.ui.vendorbill.VendorBillActivity
import org.joda.time.DateTime

class TransactionMoreDetailsListFragment : Fragment() {
    /**
     * A single receiver instance is kept, so the object registered in onResume is the same one
     * unregistered in onPause.
     */
    internal var transactionMoreDetailsListBroadCastReciever:TransactionMoreDetailsListBroadCastReciever = TransactionMoreDetailsListBroadCastReciever()

    /**
     * Holds at most one element, the transaction model read from the arguments; later code reads
     * it as resp.get(0).
     */
    private val resp: ArrayList<Any> = ArrayList()

    /**
     * Payment rows for the list, either invoice payment details or vendor bill payments, copied
     * from the model in onCreateView.
     */
    private val payInfoModels:ArrayList<Any> = ArrayList()

    private var recyclerView: RecyclerView? = null
    private var textViewTransactionDetailNumber:TextView? = null
    private var textViewTransactionDetailAmount:TextView? = null
    private var textViewTransactionDetailDisplayProject:TextView? = null
    private var textViewTransactionDetailDate:TextView? = null
    private var frameLayoutTransactionEmptyList:FrameLayout? = null

    private var textViewTransactionDetailShowInvoice:TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (getArguments() != null) {

            val bundle: Bundle? = getArguments()
            if (bundle != null) {
                // The key must match the one newInstance writes; a missing model leaves resp
                // empty.
                val model: Parcelable? = bundle.getParcelable("com.jalvovex.core.ui.key_model")
                if (model != null) {
                    resp.add(model)

                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_transaction_item_list, container, false)

        recyclerView = view.findViewById<View>(com.bqecore.R.id.list) as RecyclerView
        textViewTransactionDetailNumber = view.findViewById<View>(R.id.textViewTransactionDetailNumber) as TextView
        textViewTransactionDetailAmount = view.findViewById<View>(R.id.textViewTransactionDetailAmount) as TextView
        textViewTransactionDetailDisplayProject = view.findViewById<View>(R.id.textViewTransactionDetailDisplayProject) as TextView
        textViewTransactionDetailDate = view.findViewById<View>(R.id.textViewTransactionDetailDate) as TextView
        frameLayoutTransactionEmptyList = view.findViewById<View>(R.id.frameLayoutTransactionEmptyList) as FrameLayout

        // The empty-list placeholder is hidden here and never shown again, even when the model has
        // no payments.
        frameLayoutTransactionEmptyList!!.visibility = View.GONE


        textViewTransactionDetailShowInvoice = view.findViewById(R.id.textViewTransactionDetailShowInvoice)

        // Requests the full invoice or vendor bill; the receiver opens it once downloaded
        textViewTransactionDetailShowInvoice?.setOnClickListener (View.OnClickListener{

            // Only invoice and vendor bill models trigger a download; for any other model type the
            // tap does nothing. The module name passed along is the value the receiver later
            // switches on to pick the screen.
            if(resp.get(0) is TransactionInvoiceModel){
                val model = resp.get(0) as TransactionInvoiceModel
                FetchModelDetailWFSyncIntentService.startActionGet(context, Enums.ModuleNames.Invoice, model.getInvoice_ID())
            }else if(resp.get(0) is VendorBillingHistoryModel){
                val model = resp.get(0) as VendorBillingHistoryModel
                FetchModelDetailWFSyncIntentService.startActionGet(context, Enums.ModuleNames.VendorBill, model.vendorBillID)
            }
        })
        setHasOptionsMenu(true)


        val context: Context? = view.getContext()
        recyclerView = view.findViewById<View>(com.bqecore.R.id.list) as RecyclerView
        recyclerView!!.setLayoutManager(LinearLayoutManager(context))


        // Requires resp to hold the model, so the fragment must be created through newInstance
        // with a model; with an empty resp, get(0) throws. A model of any other type leaves the
        // header text and the list unset.
        if(resp.get(0) is TransactionInvoiceModel){
            val model = resp.get(0) as TransactionInvoiceModel

            // The number is shown with a trailing hyphen; for example, invoice number 1042 appears
            // as 1042-.
            textViewTransactionDetailNumber!!.setText(model.getInvoiceNumber() + "-")
            textViewTransactionDetailAmount!!.setText(CurrencyUtils.formatCurrencyBasedOnLocale(
                model.getInvoiceAmount().toString(), context, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true))
            textViewTransactionDetailDisplayProject!!.setText(model.getProjectId().toString())
            textViewTransactionDetailDate!!.setText(DateUtils.parseAndFormatAsMediumDate(model.getInvoiceDate(),context))
            // Each payment detail is appended in turn, so the list keeps the model's order.
            for (paymentInfoModel in model.getPaymentInfoDetail()) {
                payInfoModels.add(paymentInfoModel)
            }
            recyclerView!!.setAdapter( TransactionsRecyclerViewAdapter(requireContext(), payInfoModels as List<Any>,false))

        }else if(resp.get(0) is VendorBillingHistoryModel){

            val model = resp.get(0) as VendorBillingHistoryModel

            textViewTransactionDetailNumber!!.setText(model.billNumber + "-")
            textViewTransactionDetailAmount!!.setText(CurrencyUtils.formatCurrencyBasedOnLocale(
                model.amount.toString(), context, true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true))
            // For vendor bills, the project view shows the vendor ID instead.
            textViewTransactionDetailDisplayProject!!.setText(model.vendorID)
            // Falls back to today's date when the bill has no date
            textViewTransactionDetailDate!!.setText(model.date?.let { DateUtils.parseAndFormatAsMediumDate(it, context) } ?: DateUtils.parseAndFormatAsMediumDate(DateTime.now().toString(), context))

            // payments must be non-null, because the !! throws otherwise; an empty list just gives
            // an empty RecyclerView.
            for (payment in model.payments!!) {
                payInfoModels.add(payment)
            }
            recyclerView!!.setAdapter( TransactionsRecyclerViewAdapter(requireContext(), payInfoModels as List<Any>,false))
        }

        return view
    }

    companion object {

        /**
         * Stores the model under the same key onCreate reads. Because it travels in the fragment
         * arguments, it is still there when the fragment is recreated.
         */
        fun newInstance( paymentInfoModels: Parcelable): TransactionMoreDetailsListFragment = TransactionMoreDetailsListFragment().apply {

            arguments = Bundle().apply {
                putParcelable("com.jalvovex.core.ui.key_model", paymentInfoModels)
            }
        }
    }
    override fun onResume() {
        super.onResume()

        val filter: IntentFilter = BroadcastUtils.buildIntentFilter(
            arrayListOf<String>("com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION",
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION_STARTED"
            )
        )

        // Because registration runs only from onResume to onPause, a download result that arrives
        // while the fragment is not resumed is never received, and no screen opens.
        LocalBroadcastManager.getInstance(getActivity()!!).registerReceiver(transactionMoreDetailsListBroadCastReciever, filter)
    }
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(getActivity()!!).unregisterReceiver(transactionMoreDetailsListBroadCastReciever)
    }
    /**
     * Declared inner so that onReceive can call the fragment's startActivity.
     */
    internal inner class TransactionMoreDetailsListBroadCastReciever: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the finished-download action does anything; the started action and any other
            // action are ignored.
            when (intent.getAction()) {
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION" ->{
                    // The broadcast must carry the module name extra, because the cast fails when
                    // the extra is absent.
                    val moduleName: Enums.ModuleNames = intent.getSerializableExtra("com.jalvovex.core.ui.KEY_MODULE")as Enums.ModuleNames

                    // Only Invoice and VendorBill open a screen; any other module name is ignored.
                    when (moduleName){

                        Enums.ModuleNames.Invoice ->{
                            val i = Intent(context, InvoiceActivity::class.java)


                            // The downloaded record's GUID from the broadcast is passed to the
                            // opened activity as the parent GUID extra.
                            i.putExtra("com.jalvovex.core.ui.key_parent_guid", intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"))
                            // CLEAR_TOP brings an existing instance of the activity in the task
                            // forward and closes the activities above it, rather than stacking a
                            // second copy.
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(i)
                        }
                        Enums.ModuleNames.VendorBill ->{
                            val i = Intent(context, VendorBillActivity::class.java)
                            i.putExtra("com.jalvovex.core.ui.key_parent_guid", intent.getStringExtra("com.jalvovex.core.ui.KEY_GUID"))
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(i)
                        }
                        else ->{

                        }

                    }

                }
                "com.jalvovex.core.poseidon.sync.pagedsync.BROADCAST_MODEL_DOWNLOAD_ACTION_STARTED" ->{

                }
            }
        }
    }
}
