/*
 * Shows each bill-payment line item as a row with its bill number, a short-date due date, and five
 * amounts formatted for the locale: bill amount, amount due, amount paid, discount and credit
 * applied. Tapping a row passes the item and its position to clickHandler, if one is set.
 * updateNextPage swaps in a new backing list and redraws every row, while update does nothing.
 * ViewHolder looks up the row's text views once, so binding only sets their text.
 */
package com.jalvovex.core.ui.cheques

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.adapters.RecyclerViewArrayAdapter
import com.jalvovex.core.ui.cheques.models.BillPaymentLineItem

/**
 * Binds bill-payment line items to bill_payment_item rows. The base adapter gets a copy made with
 * toList(), and the row count follows that list.
 */
class BillPaymentLineItemRecyclerViewAdapter(
    private var context: Context,
    private val mItems: List<BillPaymentLineItem>?,
    var clickHandler: CommunicationDelegate?
) :
    RecyclerViewArrayAdapter<Any, BillPaymentLineItemRecyclerViewAdapter.ViewHolder>(mItems?.toList()) {


    /**
     * Inflating with the parent but attachToRoot false lets the row take its layout params from
     * the RecyclerView, which attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.bill_payment_item, parent, false)
        return ViewHolder(inflatedView)
    }

    override fun update(updatedModel: Any) {

    }

    /**
     * The base list is typed Any, so the item is cast back; any entry that is not a
     * BillPaymentLineItem makes this cast throw.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: BillPaymentLineItem = this.getItem(position) as BillPaymentLineItem
        // The listener is replaced on every bind and captures the item and position from that
        // bind.
        holder.mView.setOnClickListener {
            clickHandler?.onItemSelected(item, position)
        }
        holder.textViewBillNumber.text = item.billNumber
        holder.textViewDueDateChecks.text =
            DateUtils.parseAndFormatAsShortDate(item.billDueDate, context)

        // Each amount is converted to its string form and passed to the locale formatter with
        // identical flags and the Amount decimal-places setting, so all five amount columns format
        // the same way.
        holder.textViewBillAmountChecksItem.text = CurrencyUtils.formatCurrencyBasedOnLocale(
            item?.billAmount.toString(),
            context,
            true,
            false,
            null,
            Enums.GlobalSettingDecimalPlaces.Amount,
            true
        )
        holder.textViewDueAmountChecksItem.text = CurrencyUtils.formatCurrencyBasedOnLocale(
            item?.amountDue.toString(),
            context,
            true,
            false,
            null,
            Enums.GlobalSettingDecimalPlaces.Amount,
            true
        )

        holder.textViewPayAmountChecksItem.text = CurrencyUtils.formatCurrencyBasedOnLocale(
            item?.amountPaid.toString(),
            context,
            true,
            false,
            null,
            Enums.GlobalSettingDecimalPlaces.Amount,
            true
        )
        holder.textViewDiscountChecksItem.text = CurrencyUtils.formatCurrencyBasedOnLocale(
            item?.discount.toString(),
            context,
            true,
            false,
            null,
            Enums.GlobalSettingDecimalPlaces.Amount,
            true
        )
        holder.textViewCreditAppliedChecksItem.text = CurrencyUtils.formatCurrencyBasedOnLocale(
            item?.credit.toString(),
            context,
            true,
            false,
            null,
            Enums.GlobalSettingDecimalPlaces.Amount,
            true
        )
    }


    inner class ViewHolder(val mView: View) : RecyclerView.ViewHolder(mView) {
        val textViewBillNumber: TextView = mView.findViewById(R.id.textViewBillNumber)
        val textViewDueDateChecks: TextView = mView.findViewById(R.id.textViewDueDateChecks)
        val textViewVendor: TextView = mView.findViewById(R.id.textViewVendor)
        val textViewBillAmountChecksItem: TextView =
            mView.findViewById(R.id.textViewBillAmountChecksItem)
        val textViewDueAmountChecksItem: TextView =
            mView.findViewById(R.id.textViewDueAmountChecksItem)
        val textViewDiscountChecksItem: TextView =
            mView.findViewById(R.id.textViewDiscountChecksItem)
        val textViewCreditAppliedChecksItem: TextView =
            mView.findViewById(R.id.textViewCreditAppliedChecksItem)
        val textViewPayAmountChecksItem: TextView =
            mView.findViewById(R.id.textViewPayAmountChecksItem)
    }

    /**
     * The given list replaces what was shown rather than adding to it, and notifyDataSetChanged
     * redraws all rows instead of animating only the changes.
     */
    fun updateNextPage(items: List<BillPaymentLineItem>) {
        this.mObjects = items
        notifyDataSetChanged()
    }

}
