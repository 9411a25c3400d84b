/*
 * Shows paged credit card transactions as list rows and ties each row to a String-keyed selection.
 * The paging adapter diffs pages with COMPARATOR. onBindViewHolder looks up each row's selection
 * in tracker and hands it to CCViewHolder.bind. getItemDetails lets the selection library map a
 * row back to its key. The transaction_ID is the diff identity, the selection key and the value
 * sent to the click handler, so these three stay in step.
 */
package com.jalvovex.core.ui.creditcards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.ui.ListItemClickHandler
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import com.google.android.material.imageview.ShapeableImageView

class CreditCardAdapter(val fragment: CreditCardListFragment):
    PagingDataAdapter<CreditCardCompatModel, CreditCardAdapter.CCViewHolder>(COMPARATOR) {
    private var labelStore: LabelStore? = null
    /**
     * The fragment must implement ListItemClickHandler; if it does not, this cast throws when the
     * adapter is built.
     */
    var clickHandler: ListItemClickHandler? = fragment as ListItemClickHandler?
    var tracker: SelectionTracker<String>? = null

    companion object {
        /**
         * Two rows count as the same item when their transaction_ID matches; their contents are
         * then compared with equals to decide whether the row is rebound.
         */
        val COMPARATOR = object : DiffUtil.ItemCallback<CreditCardCompatModel>() {
            override fun areItemsTheSame(
                oldItem: CreditCardCompatModel,
                newItem: CreditCardCompatModel
            ): Boolean =
                oldItem.transaction_ID ==
                        newItem.transaction_ID

            override fun areContentsTheSame(
                oldItem: CreditCardCompatModel,
                newItem: CreditCardCompatModel
            ): Boolean = oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: CCViewHolder, position: Int) {
        // Selection state comes from tracker, so tracker must be assigned before rows are bound;
        // while it is null this block is skipped and the row keeps whatever it showed before.
        tracker?.apply {
            val item = getItem(position)
            holder.bind(item, isSelected(
                getItem(position)?.transaction_ID))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CCViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.credit_card_list_item, parent, false)
        return CCViewHolder(view)
    }

    inner class CCViewHolder(val view: View): RecyclerView.ViewHolder(view) {
        private val tvCCPurchasedFrom: TextView = view.findViewById(R.id.tvCCPurchasedFrom)
        private val tvCCDate: TextView = view.findViewById(R.id.tvCCDate)
        private val tvCCType: TextView = view.findViewById(R.id.tvCCType)
        private val tvCCAmount: TextView = view.findViewById(R.id.tvCCAmount)
        private val tvCCAccount: TextView = view.findViewById(R.id.tvCCAccount)
        private val tvCCRefNum: TextView = view.findViewById(R.id.tvCCRefNum)
        private val tvCCCloudFeedLinked: TextView = view.findViewById(R.id.tvCCCloudFeedLinked)
        private val ccAttachments: ShapeableImageView = view.findViewById(R.id.ccAttachments)
        private val creditCardRoot: ConstraintLayout = view.findViewById(R.id.creditCardRoot)
        private var cc: CreditCardCompatModel? = null

        init {
            labelStore = LabelStore(view.context)
            view.setOnClickListener {

            }
        }

        fun bind(
            cc: CreditCardCompatModel?,
            isActivated: Boolean = false,
        ) {
            // The activated flag carries the tracker's isSelected result onto the row view.
            view.isActivated = isActivated
            this.cc = cc

            // The listener is set again on every bind so it captures the current item; a recycled
            // holder would otherwise report the previous item's transaction_ID.
            creditCardRoot.setOnClickListener {
                clickHandler?.onListItemClickedListener(cc?.transaction_ID!!)
            }

            tvCCPurchasedFrom.text = cc?.purchaseFromID
            // A missing amount is formatted as 0.0 rather than left blank.
            tvCCAmount.text = CurrencyUtils.formatCurrencyBasedOnLocale(
                cc?.amount?.toString() ?: "0.0",
                view.context,
                true,
                false,
                null,
                Enums.GlobalSettingDecimalPlaces.Amount,
                true
            )

            // The type field holds a CreditCardType ordinal. PurchaseCharge and BillPayment get
            // their own labels, and any other value, null included, reads as Refund/Credit; for
            // example, a type equal to BillPayment.ordinal shows Bill Payment.
            tvCCType.text = if(cc?.type == CreditCardType.PurchaseCharge.ordinal)
                "Purchase/Charge" else {
                    if(cc?.type == CreditCardType.BillPayment.ordinal){
                        "Bill Payment"
                    }else "Refund/Credit"
            }
            tvCCAccount.text = cc?.displayAccount
            // The paymentDate, cloudFeedLinked and attachments values are dereferenced with !!, so
            // a bound item must have all three set.
            tvCCDate.text = DateUtils.parseAndFormatAsMediumDate(cc?.paymentDate!!, view.context)
            tvCCRefNum.text = cc?.number
            tvCCCloudFeedLinked.text = "Cloud Feed: ${if(cc?.cloudFeedLinked!!) "Yes" else "No" }"

            // The attachment icon shows for a count of 1 or more and is removed from the layout
            // for 0 or less.
            if(cc?.attachments!! > 0) {
                ccAttachments.visibility = View.VISIBLE
            } else {
                ccAttachments.visibility = View.GONE
            }
        }

        fun getItemDetails() =
            object : ItemDetailsLookup.ItemDetails<String>() {
                override fun getPosition(): Int = adapterPosition
                override fun getSelectionKey(): String? {
                    // The key is the same transaction_ID that onBindViewHolder checks with
                    // isSelected, so a selected key always maps back to the row that shows it.
                    return (getItem(adapterPosition) as CreditCardCompatModel).transaction_ID
                }
            }
    }
}
