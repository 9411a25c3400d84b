/*
 * Shows general journal entries in a paged RecyclerView and ties each row to a selection tracker
 * and a click handler. Paging supplies items, COMPARATOR diffs them by generalJournal_ID and
 * equality, and onBindViewHolder passes each item with its selected state to CCViewHolder.bind.
 * The holder formats amounts and the date into its TextViews and reports the item's ID to the
 * fragment on tap. The same ID string is the selection key both when binding and in
 * getItemDetails.
 */
package com.jalvovex.core.ui.generaljournal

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

import kotlin.math.abs

class GeneralJournalAdapter(val fragment: GeneralJournalListFragment) :
    PagingDataAdapter<GeneralJournalListModel, GeneralJournalAdapter.CCViewHolder>(COMPARATOR) {
    /**
     * Must be assigned before rows bind: onBindViewHolder does nothing while it is null, so rows
     * keep their inflated layout.
     */
    var tracker: SelectionTracker<String>? = null
    /**
     * The cast requires the fragment to implement ListItemClickHandler; otherwise construction
     * throws ClassCastException.
     */
    var clickHandler: ListItemClickHandler? = fragment as ListItemClickHandler
    private var labelStore: LabelStore? = null
    override fun onBindViewHolder(holder: CCViewHolder, position: Int) {
        tracker?.let {
            // The tracker is queried with the same generalJournal_ID that getSelectionKey reports,
            // so the selected state shown matches the tracker's keys.
            holder.bind(getItem(position), it.isSelected(getItem(position)?.generalJournal_ID))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CCViewHolder {
        return CCViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.credit_card_list_item, parent, false)
        )
    }

    inner class CCViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        private var cc: GeneralJournalListModel? = null

        private val tvCCPurchasedFrom: TextView = view.findViewById(R.id.tvCCPurchasedFrom)
        private val tvCCDate: TextView = view.findViewById(R.id.tvCCDate)
        private val tvCCType: TextView = view.findViewById(R.id.tvCCType)
        private val tvCCAmount: TextView = view.findViewById(R.id.tvCCAmount)
        private val tvCCAccount: TextView = view.findViewById(R.id.tvCCAccount)
        private val tvCCRefNum: TextView = view.findViewById(R.id.tvCCRefNum)
        private val ccAttachments: ShapeableImageView = view.findViewById(R.id.ccAttachments)
        private val creditCardRoot: ConstraintLayout = view.findViewById(R.id.creditCardRoot)

        init {
            labelStore = LabelStore(view.context)
            view.setOnClickListener {
            }

        }

        fun bind(
            cc: GeneralJournalListModel?,
            isActivated: Boolean = false
        ) {

            view.isActivated = isActivated
            this.cc = cc

            // Reassigned on every bind so that a recycled holder reports the ID of the item it now
            // shows.
            creditCardRoot.setOnClickListener {
                clickHandler?.onListItemClickedListener(cc?.generalJournal_ID!!)
            }
            tvCCPurchasedFrom.text = cc?.number
            // The amount is written into tvCCAccount below, so tvCCAmount stays hidden.
            tvCCAmount.visibility = View.GONE

            // A null item or null crDrAmount counts as 0.0 and takes the non-negative branch.
            val doubleValue = cc?.crDrAmount ?: 0.0
            // Negative debit/credit amounts are shown as absolute values in parentheses
            if (doubleValue < 0) {
                // For -12.5, abs gives 12.5, the string "12.5" is formatted, and the result is
                // wrapped in parentheses after the label.
                val absoluteDRCRString = CurrencyUtils.formatCurrencyBasedOnLocale(
                    abs(doubleValue).toString(), view.context, true,
                    false, null, Enums.GlobalSettingDecimalPlaces.Amount, true
                )
                tvCCType.text = "Debit/Credit: ($absoluteDRCRString)"
            } else {
                tvCCType.text = "Debit/Credit: " + CurrencyUtils.formatCurrencyBasedOnLocale(
                    doubleValue.toString(), view.context, true,
                    false, null, Enums.GlobalSettingDecimalPlaces.Amount, true
                )
            }


            val amountString = CurrencyUtils.formatCurrencyBasedOnLocale(
                (cc?.amount ?: 0.00).toString(), view.context, true,
                false, null, Enums.GlobalSettingDecimalPlaces.Amount, true
            )
            tvCCAccount.text = "Amount: $amountString"
            // date and attachments are unwrapped with !!, so a null item, a null date or a null
            // attachments count throws NullPointerException.
            tvCCDate.text = DateUtils.parseAndFormatAsMediumDate(cc?.date!!, view.context)

            tvCCRefNum.text = cc?.displayAccount
            // Any positive attachment count shows the icon and 0 hides it, which also resets a
            // recycled row.
            if (cc?.attachments!! > 0) {
                ccAttachments.visibility = View.VISIBLE
            } else {
                ccAttachments.visibility = View.GONE
            }
        }

        /**
         * Gives the selection library the row's adapter position and its generalJournal_ID as the
         * key; the non-null cast fails for a null item.
         */
        fun getItemDetails(): ItemDetailsLookup.ItemDetails<String> = object : ItemDetailsLookup.ItemDetails<String>() {
            override fun getPosition(): Int {
                return adapterPosition
            }

            override fun getSelectionKey(): String? {
                return (getItem(adapterPosition) as GeneralJournalListModel).generalJournal_ID
            }
        }
    }

    companion object {
        /**
         * Rows count as the same entry when their IDs match and need no rebind when the models are
         * equal, so changed fields under one ID give an in-place update.
         */
        val COMPARATOR = object : DiffUtil.ItemCallback<GeneralJournalListModel>() {
            override fun areItemsTheSame(
                oldItem: GeneralJournalListModel,
                newItem: GeneralJournalListModel
            ) =
                oldItem.generalJournal_ID == newItem.generalJournal_ID

            override fun areContentsTheSame(
                oldItem: GeneralJournalListModel,
                newItem: GeneralJournalListModel
            ) =
                oldItem == newItem
        }
    }
}
