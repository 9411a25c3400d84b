/*
 * Binds a mixed list of transaction records (invoices, retainers, purchase-order history, vendor
 * bills, payment details, bill payments, vendor credits and vendor cheques) to rows that all use
 * one shared layout. onBindViewHolder checks each item's runtime type, stores the item in the
 * matching holder field, and fills the same seven text views in a different way for each type. For
 * invoices and vendor bills, a tap either opens TransactionMoreDetailsActivity with the item as a
 * Parcelable extra, or asks FetchModelDetailWFSyncIntentService to fetch the record by its id.
 * Before opening the activity, the tapped row's position is written to the companion's shared
 * currentPosition.
 */
package com.jalvovex.core.poseidon.sync.transactions

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.GlobalSettingDecimalPlaces
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.Enums.PaymentMethod
import com.jalvovex.core.global.Enums.PrintStatus
import com.jalvovex.core.global.Enums.RetainerType
import com.jalvovex.core.global.Enums.VendorBillStatus
import com.jalvovex.core.model.Payment
import com.jalvovex.core.model.PaymentInfoDetail
import com.jalvovex.core.model.PurchaseOrderHistoryModel
import com.jalvovex.core.model.RetainerModel
import com.jalvovex.core.model.TransactionInvoiceModel
import com.jalvovex.core.model.VendorBillingHistoryModel
import com.jalvovex.core.model.vendorperformance.VendorChequeModel
import com.jalvovex.core.model.vendorperformance.VendorCreditModel
import com.jalvovex.core.poseidon.sync.pagedsync.FetchModelDetailWFSyncIntentService

import org.joda.time.DateTime

/**
 * items may hold any of the eight model types handled in onBindViewHolder, and an item of any
 * other type gets no binding. fromPurchaseOrder only changes what purchase-order rows show.
 */
class TransactionsRecyclerViewAdapter(
        private val mContext: Context, items: List<Any>?,
        val fromPurchaseOrder: Boolean
) : RecyclerView.Adapter<TransactionsRecyclerViewAdapter.ViewHolder>() {

    /**
     * Assigned only in init. onBindViewHolder reads it by position and getItemCount reads its
     * size.
     */
    private var mValues: List<Any>? = null

    /**
     * Stores the caller's list in this adapter's own field. A null list is allowed and makes the
     * adapter report zero items.
     */
    init {
        mValues = items
    }

    /**
     * attachToRoot is false because RecyclerView attaches the returned row itself; the parent is
     * still passed so the layout params of the root resolve.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.fragment_transaction_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * When mValues is null, currentItem is null, no branch matches, and the row is left as it is.
     * Each branch writes only some of the seven views, so any view a branch does not touch keeps
     * its earlier text and visibility.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val currentItem = mValues?.get(position)
        if (currentItem is TransactionInvoiceModel) {
            holder.mItemTransactionInvoice = currentItem
            holder.textViewTransactionDetailDisplayProject.visibility = View.VISIBLE
            holder.textViewTransactionDetailNumber.visibility = View.VISIBLE

            // A hyphen is appended to the number, so invoiceNumber "1001" is shown as "1001-".
            holder.textViewTransactionDetailNumber.text = currentItem.invoiceNumber + "-"

            // The amount is passed in its string form and formatted with the Amount decimal-places
            // setting. The same call shape is reused for every amount in this adapter.
            holder.textViewTransactionDetailAmount.text = CurrencyUtils.formatCurrencyBasedOnLocale(
                    currentItem.invoiceAmount.toString(),
                    mContext,
                    true,
                    false, null,
                    GlobalSettingDecimalPlaces.Amount,
                    true)

            holder.textViewTransactionDetailDisplayProject.text = currentItem.projectId.toString()

            holder.textViewTransactionDetailDate.text = DateUtils.parseAndFormatAsMediumDate(
                    currentItem.invoiceDate,
                    mContext)

            holder.mView.setOnClickListener {

                // An invoice that already carries payment details opens the detail screen
                // directly. Otherwise a fetch of the invoice by invoice_ID is started instead of
                // any navigation.
                if (currentItem.paymentInfoDetail.size > 0) {
                    // holder.position is read at tap time, not bind time, so it reflects where the
                    // row sits when it is tapped.
                    TransactionsRecyclerViewAdapter.currentPosition = holder.position
                    val intent = Intent(mContext, TransactionMoreDetailsActivity::class.java)
                    // The cast throws ClassCastException if the model does not implement
                    // Parcelable.
                    intent.putExtra("com.jalvovex.core.ui.key_model", currentItem as Parcelable)
                    mContext.startActivity(intent)
                } else {
                    FetchModelDetailWFSyncIntentService.startActionGet(mContext,
                            ModuleNames.Invoice, currentItem.invoice_ID)
                }
            }

        } else if (currentItem is RetainerModel) {
            holder.mItemTransactionRetainer = currentItem
            // type must be non-null, because the !! throws NullPointerException otherwise. The
            // retainer's type code is shown in the status view.
            holder.textViewTransactionDetailStatus.text = RetainerType.fromCode(currentItem.type!!)
            holder.textViewTransactionDetailAmount.text = CurrencyUtils.formatCurrencyBasedOnLocale(
                    currentItem.amount.toString(),
                    mContext,
                    true,
                    false, null,
                    GlobalSettingDecimalPlaces.Amount,
                    true
            )

            holder.textViewTransactionDetailDate.text = DateUtils.parseAndFormatAsMediumDate(
                    currentItem.date,
                    mContext
            )

            val displayProject = currentItem.displayProject

            // A null displayProject hides the project view with GONE rather than showing empty
            // text.
            if (displayProject != null) {
                holder.textViewTransactionDetailDisplayProject.text = displayProject.toString()
            } else {
                holder.textViewTransactionDetailDisplayProject.visibility = View.GONE
            }

            holder.textViewTransactionDetailNumber.visibility = View.GONE

            // reference must be non-null. An empty reference leaves the ref view at whatever
            // visibility it already has.
            val refNo = currentItem.reference!!
            if (refNo.isNotEmpty()) {
                holder.textViewTransactionRefNumber.visibility = View.VISIBLE
                // The label has two spaces before the value, so reference "A12" is shown as
                // "Ref.No:  A12".
                holder.textViewTransactionRefNumber.text = "Ref.No:  $refNo"
            }

            holder.mView.setOnClickListener {

            }

        } else if (currentItem is PurchaseOrderHistoryModel) {
            holder.mItemTransactionPurchaseOrder = currentItem
            holder.textViewTransactionDetailDisplayProject.visibility = View.VISIBLE
            holder.textViewTransactionDetailNumber.visibility = View.VISIBLE

            // When true, the row shows the item ID, the project and the raw unit count, with no
            // currency formatting. When false, it shows the PO number, the vendor ID and the
            // formatted amount.
            if (fromPurchaseOrder) {
                holder.textViewTransactionDetailNumber.text = currentItem.itemID.toString()
                holder.textViewTransactionDetailDisplayProject.text = currentItem.project.toString()
                holder.textViewTransactionDetailAmount.text = currentItem.units.toString()
            } else {

                holder.textViewTransactionDetailNumber.text = currentItem.poNumber.toString()
                holder.textViewTransactionDetailDisplayProject.text = currentItem.vendorID.toString()
                holder.textViewTransactionDetailAmount.text = CurrencyUtils.formatCurrencyBasedOnLocale(
                        currentItem.amount.toString(),
                        mContext,
                        true,
                        false, null,
                        GlobalSettingDecimalPlaces.Amount,
                        true)
            }

            holder.textViewTransactionDetailDate.text = DateUtils.parseAndFormatAsMediumDate(
                    currentItem.purchaseOrderDate,
                    mContext)

            holder.textViewVendorCredit.visibility = View.VISIBLE

            // The purchase-order status string is reused in the vendor-credit view.
            holder.textViewVendorCredit.text = currentItem.status

            holder.mView.setOnClickListener {

            }

        } else if (currentItem is VendorBillingHistoryModel) {
            holder.mItemTransactionVendorBilling = currentItem
            holder.textViewTransactionDetailDisplayProject.visibility = View.VISIBLE
            holder.textViewTransactionDetailNumber.visibility = View.VISIBLE

            holder.textViewTransactionDetailNumber.text = currentItem.billNumber + "-"

            holder.textViewTransactionDetailAmount.text = CurrencyUtils.formatCurrencyBasedOnLocale(
                    currentItem.amount.toString(),
                    mContext,
                    true,
                    false, null,
                    GlobalSettingDecimalPlaces.Amount,
                    true)

            holder.textViewTransactionDetailDisplayProject.text = currentItem.vendorID.toString()

            // A status code other than these three leaves the status view's text unchanged.
            when (currentItem.status) {
                VendorBillStatus.UnBilled.code -> {
                    holder.textViewTransactionDetailStatus.text = " - UN BILLED"
                }
                VendorBillStatus.Billed.code -> {
                    holder.textViewTransactionDetailStatus.text = " - BILLED"
                }
                VendorBillStatus.PartiallyBilled.code -> {
                    holder.textViewTransactionDetailStatus.text = " - PARTIALLY BILLED"
                }
            }

            // When date is null, the formatted current time is passed to the same formatter
            // instead of a stored date.
            holder.textViewTransactionDetailDate.text = DateUtils.parseAndFormatAsMediumDate(
                    currentItem.date
                            ?: DateUtils.parseAndFormatAsMediumDate(DateTime.now().toString(), mContext),
                    mContext)

            holder.textViewVendorCredit.visibility = View.VISIBLE

            // The due date gets a "Due " prefix and uses the same null fallback to the current
            // time as the bill date.
            holder.textViewVendorCredit.text = "Due " +
                    DateUtils.parseAndFormatAsMediumDate(
                            currentItem.dueDate
                                    ?: DateUtils.parseAndFormatAsMediumDate(DateTime.now().toString(), mContext),
                            mContext)
            holder.mView.setOnClickListener {

                // A null payments list and an empty one both take the fetch branch.
                if (currentItem.payments?.isNotEmpty() == true) {

                    TransactionsRecyclerViewAdapter.currentPosition = holder.position

                    val intent = Intent(mContext, TransactionMoreDetailsActivity::class.java)

                    intent.putExtra("com.jalvovex.core.ui.key_model", currentItem as Parcelable)

                    mContext.startActivity(intent)
                } else {
                    // The fetch goes through the VendorBill module and uses vendorBillID, while
                    // the invoice branch uses the Invoice module and invoice_ID.
                    FetchModelDetailWFSyncIntentService.startActionGet(mContext,
                            ModuleNames.VendorBill, currentItem.vendorBillID)
                }
            }

        } else if (currentItem is PaymentInfoDetail) {
            holder.mItemTransactionPaymentInfo = currentItem

            holder.textViewTransactionDetailAmount.text = CurrencyUtils.formatCurrencyBasedOnLocale(
                    currentItem.amount.toString(),
                    mContext,
                    true,
                    false, null,
                    GlobalSettingDecimalPlaces.Amount,
                    true)

            // The payMethod code is turned into text with PaymentMethod.fromCode and shown in the
            // project view.
            holder.textViewTransactionDetailDisplayProject.text =
                    PaymentMethod.fromCode(currentItem.payMethod).toString()

            holder.textViewTransactionDetailDate.text = DateUtils.parseAndFormatAsMediumDate(
                    currentItem.paymentDate,
                    mContext
            )

            holder.mView.setOnClickListener {

            }

        } else if (currentItem is Payment) {
            holder.mItemTransactionBillPayment = currentItem

            // In a bill payment row, the payment method takes the number view's place.
            holder.textViewTransactionDetailNumber.text = PaymentMethod.fromCode(currentItem.method).toString()

            holder.textViewTransactionDetailAmount.text = CurrencyUtils.formatCurrencyBasedOnLocale(
                    currentItem.amount.toString(),
                    mContext,
                    true,
                    false, null,
                    GlobalSettingDecimalPlaces.Amount,
                    true)

            holder.textViewTransactionDetailDate.text = DateUtils.parseAndFormatAsMediumDate(
                    currentItem.paymentDate ?: DateUtils.parseAndFormatAsMediumDate(DateTime.now().toString(), mContext),
                    mContext)

            holder.mView.setOnClickListener {

            }

        } else if (currentItem is VendorCreditModel) {
            holder.mVendorCredits = currentItem

            // A null refNumber leaves the ref view at whatever visibility it already has.
            if (currentItem.refNumber != null) {
                holder.textViewTransactionRefNumber.visibility = View.VISIBLE
                holder.textViewTransactionRefNumber.text = currentItem.refNumber
            }

            holder.textViewVendorCredit.visibility = View.VISIBLE

            // creditDate must be non-null. The credit date goes into the number view because the
            // date view holds the used amount.
            holder.textViewTransactionDetailNumber.text = DateUtils.parseAndFormatAsMediumDate(
                    currentItem.creditDate!!,
                    mContext
            )
            holder.textViewVendorCredit.text = currentItem.status?.toString()

            // used and amount must be non-null, because the !! throws NullPointerException
            // otherwise.
            val used = CurrencyUtils.formatCurrencyBasedOnLocale(
                    currentItem.used!!.toString(),
                    mContext,
                    true,
                    false, null,
                    GlobalSettingDecimalPlaces.Amount,
                    true)

            // There is no space after the colon, so the row reads "Used:" followed right away by
            // the formatted value.
            holder.textViewTransactionDetailDate.text = "Used:$used"

            val amount = CurrencyUtils.formatCurrencyBasedOnLocale(
                    currentItem.amount!!.toString(),
                    mContext,
                    true,
                    false, null,
                    GlobalSettingDecimalPlaces.Amount,
                    true)

            holder.textViewTransactionDetailAmount.text = "Amount:$amount"

            holder.mView.setOnClickListener {

            }

        } else if (currentItem is VendorChequeModel) {

            holder.mVendorCheques = currentItem

            holder.textViewVendorCredit.visibility = View.VISIBLE

            holder.textViewTransactionDetailNumber.text = currentItem.checkNumber
            // checkDate must be non-null. The cheque number goes into the number view and the
            // print status goes into the vendor-credit view.
            holder.textViewTransactionDetailDate.text = DateUtils.parseAndFormatAsMediumDate(
                    currentItem.checkDate!!,
                    mContext
            )
            holder.textViewVendorCredit.text = PrintStatus.fromCode(currentItem.status)

            // Here amount is converted with ?., so a null amount is passed to the formatter as
            // null instead of throwing.
            holder.textViewTransactionDetailAmount.text = CurrencyUtils.formatCurrencyBasedOnLocale(
                    currentItem.amount?.toString(),
                    mContext,
                    true,
                    false, null,
                    Enums.GlobalSettingDecimalPlaces.Amount,
                    true)

            holder.mView.setOnClickListener {

            }
        }
    }

    /**
     * Returns 0 when the list is null, so RecyclerView asks for no rows.
     */
    override fun getItemCount(): Int = mValues?.size?:0

    /**
     * Each text view is looked up once, when the holder is created, so binding does not repeat
     * findViewById for each row.
     */
    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {

        /**
         * A bind sets only the field for the current item's type. The other seven fields keep
         * whatever items earlier binds of this holder stored in them.
         */
        var mItemTransactionVendorBilling: VendorBillingHistoryModel? = null
        var mItemTransactionInvoice: TransactionInvoiceModel? = null
        var mItemTransactionRetainer: RetainerModel? = null
        var mItemTransactionPurchaseOrder: PurchaseOrderHistoryModel? = null
        var mItemTransactionPaymentInfo: PaymentInfoDetail? = null
        var mItemTransactionBillPayment: Payment? = null
        var mVendorCredits: VendorCreditModel? = null
        var mVendorCheques: VendorChequeModel? = null

        val textViewTransactionRefNumber: TextView = mView.findViewById(R.id.textViewTransactionRefNumber)
        val textViewTransactionDetailNumber: TextView = mView.findViewById(R.id.textViewTransactionDetailNumber)
        val textViewTransactionDetailDisplayProject: TextView = mView.findViewById(R.id.textViewTransactionDetailDisplayProject)
        val textViewTransactionDetailDate: TextView = mView.findViewById(R.id.textViewTransactionDetailDate)
        val textViewTransactionDetailStatus: TextView = mView.findViewById(R.id.textViewTransactionDetailStatus)
        val textViewTransactionDetailAmount: TextView = mView.findViewById(R.id.textViewTransactionDetailAmount)
        val textViewVendorCredit: TextView = mView.findViewById(R.id.textViewVendorCredit)

    }

    companion object {
        /**
         * Kept in the companion, so one value is shared by every adapter instance. It holds the
         * position of the last invoice or vendor-bill row that opened the detail screen, and stays
         * 0 until such a tap happens.
         */
        var currentPosition: Int = 0
    }
}
