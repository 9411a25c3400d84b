/*
 * Shows paged quotes in a RecyclerView, reusing the leads list item layout and hiding its call,
 * email and initials views. PagingDataAdapter feeds in items and diffs them with QUOTE_COMPARATOR.
 * Each row's highlight comes from a SelectionTracker keyed by quote_ID, and getItemDetails gives
 * the tracker that same key. Row taps go to the owning QuotesListFragment, which also supplies the
 * context for currency and date formatting.
 */
package com.jalvovex.core.crm.adapters.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import com.jalvovex.core.crm.models.QuoteModel
import com.jalvovex.core.crm.ui.ListItemClickHandler
import com.jalvovex.core.crm.ui.QuotesListFragment
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils

class QuotesAdapter(val quotesListFragment: QuotesListFragment) : PagingDataAdapter<QuoteModel, QuotesAdapter.QuotesViewHolder>(QUOTE_COMPARATOR) {

    /**
     * This is assigned from outside after construction, and onBindViewHolder binds rows only once
     * it is non-null.
     */
    var tracker: SelectionTracker<String>? = null

    var clickHandler: ListItemClickHandler? = null

    init{
        // The fragment itself receives row clicks, so QuotesListFragment must implement
        // ListItemClickHandler.
        clickHandler = quotesListFragment
    }

    override fun onBindViewHolder(holder: QuotesViewHolder, position: Int) {
        tracker?.let {
            // The selection lookup uses quote_ID, the same key getSelectionKey reports, so the
            // highlighted rows match what the tracker holds.
            holder.bind(getItem(position), it.isSelected(getItem(position)?.quote_ID))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuotesViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.leads_list_item,parent, false)
        return QuotesViewHolder(view)
    }

    inner class QuotesViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        init {
            view.setOnClickListener {
            }
        }
        private var quote: QuoteModel? = null
        private val quoteID: TextView = view.findViewById(R.id.tvNameLeadsListItem)
        private val opportunity: TextView = view.findViewById(R.id.tvCompanyNameLeadsListItem)
        private val prospect: TextView = view.findViewById(com.bqecore.R.id.tvIndustryLeadsListItem)
        private val followUpCount: TextView = view.findViewById(R.id.tvFollowUpCount)
        private val noteCount: TextView = view.findViewById(R.id.tvNotesCount)

        private val imgCallLeadsListItem: ImageView = view.findViewById(R.id.imgCallLeadsListItem)
        private val imgEmailLeadsListItem: ImageView = view.findViewById(R.id.imgEmailLeadsListItem)
        private val tvLeadAcronymForFirstLastName: TextView =
            view.findViewById(com.bqecore.R.id.tvLeadAcronymForFirstLastName)
        private val cLLeadsRoot: ConstraintLayout = view.findViewById(R.id.cLLeadsRoot)

        fun bind(quote: QuoteModel?, isActivated: Boolean = false) {
            // Setting isActivated lets the row's activated-state styling show whether it is
            // selected.
            view.isActivated = isActivated
            this.quote = quote
            // The listener is replaced on every bind, so a recycled row reports the quote it
            // currently shows rather than an earlier one.
            cLLeadsRoot.setOnClickListener {
                clickHandler?.onListItemClickedListener(quote?.quote_ID!!)
            }
            // These views belong to the shared leads layout and have no quote data, so each bind
            // hides them.
            imgCallLeadsListItem.visibility = View.GONE
            imgEmailLeadsListItem.visibility = View.GONE
            tvLeadAcronymForFirstLastName.visibility = View.GONE
            quoteID.text = quote?.quoteID
            // The line reads opportunity ID, two spaces, then the quote total shortened by
            // minifyLargeNumbers using the fragment's context.
            opportunity.text = quote?.opportunityID + "  " + CurrencyUtils.minifyLargeNumbers(
                quote?.quoteTotal?.toString(), quotesListFragment.context, true
            )
            // The line reads prospect ID, two spaces, then the medium-format date, ending in a
            // trailing space. When the quote or its date is null, the template renders the date
            // part as the text null.
            prospect.text = "${quote?.prospectID}  ${
                if (quote != null && quote.date != null) {
                    DateUtils.parseAndFormatAsMediumDate(
                        quote.date.toString(),
                        quotesListFragment.context
                    )
                } else null
            } "
            followUpCount.text = "${(quote?.followUpCount)} Follow-Ups"
            noteCount.text = "${(quote?.noteCount)} Notes"
        }

        fun getItemDetails(): ItemDetailsLookup.ItemDetails<String> =
            object : ItemDetailsLookup.ItemDetails<String>() {
                override fun getPosition(): Int = adapterPosition
                // The key is read from the item at the current adapter position, which keeps it
                // the same as the key checked in onBindViewHolder.
                override fun getSelectionKey(): String? = (getItem(adapterPosition) as QuoteModel).quote_ID
            }
    }

    companion object {
        val QUOTE_COMPARATOR = object : DiffUtil.ItemCallback<QuoteModel>() {
            // Rows count as the same quote when quote_ID matches; areContentsTheSame then compares
            // the whole item with equals to decide whether the row is rebound.
            override fun areItemsTheSame(oldItem: QuoteModel, newItem: QuoteModel): Boolean =
                oldItem.quote_ID == newItem.quote_ID



            override fun areContentsTheSame(oldItem: QuoteModel, newItem: QuoteModel): Boolean =
                oldItem == newItem
        }
    }
}
