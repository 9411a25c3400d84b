/*
 * Shows paged opportunity records as list rows that can be selected and clicked. PagingDataAdapter
 * uses OPPORTUNITY_COMPARATOR to diff incoming pages. onCreateViewHolder inflates a row, and
 * onBindViewHolder passes each item to the holder's bind together with its selection state. The
 * selection key is the opportunity_ID string, and getItemDetails hands that same key to the
 * selection library. A row click forwards the ID to clickHandler, which starts out as the owning
 * fragment.
 */
package com.jalvovex.core.crm.adapters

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
import com.jalvovex.core.crm.models.relations.OpportunityWithNotes
import com.jalvovex.core.crm.ui.ListItemClickHandler
import com.jalvovex.core.crm.ui.OpportunityListFragment
import com.jalvovex.core.global.CurrencyUtils
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore

/**
 * The fragment passed in also becomes the default clickHandler.
 */
class OpportunitiesAdapter(val opportunityListFragment: OpportunityListFragment) :
    PagingDataAdapter<OpportunityWithNotes, OpportunitiesAdapter.OpportunitiesViewHolder>(
        OPPORTUNITY_COMPARATOR) {

    /**
     * Each holder's init assigns this field, so it is set once the first row is created and before
     * any bind reads it. All rows then share the most recently created instance.
     */
    private lateinit var labelStore: LabelStore
    /**
     * onBindViewHolder binds rows only while this is non-null, so it must be set before rows can
     * show data. Its keys are opportunity_ID strings.
     */
    var tracker: SelectionTracker<String>? = null
    /**
     * bind reads this field when a click happens, so replacing it also affects rows that are
     * already bound.
     */
    var clickHandler: ListItemClickHandler? = opportunityListFragment

    override fun onBindViewHolder(holder: OpportunitiesViewHolder, position: Int) {
        // The selection state comes from the item's opportunity_ID, which is the same key
        // getItemDetails reports.
        tracker?.let {
            holder.bind(getItem(position),
                it.isSelected(getItem(position)?.opportunity?.opportunity_ID))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OpportunitiesViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.opportunies_list_item, parent, false)
        return OpportunitiesViewHolder(view)
    }

    /**
     * Declared inner so it can reach the adapter's labelStore, clickHandler and getItem.
     */
    inner class OpportunitiesViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Recycling a row rebinds it, which overwrites this with the new record.
         */
        private var leadWithNotes: OpportunityWithNotes? = null
        private val imgEmailLeadsListItem: ImageView
        private val imgCallLeadsListItem: ImageView
        private val name: TextView
        private val company: TextView
        private val industry: TextView
        private val tvForecastListItem: TextView
        private val tvOpportunityValueItem: TextView
        private val followUpCount: TextView
        private val notesCount: TextView
        private val tvLeadAcronymForFirstLastName: TextView
        private val cLLeadsRoot: ConstraintLayout

        init {
            labelStore = LabelStore(view.context)
            imgEmailLeadsListItem = view.findViewById(R.id.imgEmailLeadsListItem)
            imgCallLeadsListItem = view.findViewById(R.id.imgCallLeadsListItem)
            name = view.findViewById(R.id.tvNameLeadsListItem)
            company = view.findViewById(R.id.tvCompanyNameLeadsListItem)
            industry = view.findViewById(com.bqecore.R.id.tvIndustryLeadsListItem)
            tvForecastListItem = view.findViewById(R.id.tvForecastListItem)
            tvOpportunityValueItem = view.findViewById(R.id.tvOpportunityValueItem)
            followUpCount = view.findViewById(R.id.tvFollowUpCount)
            notesCount = view.findViewById(R.id.tvNotesCount)
            tvLeadAcronymForFirstLastName = view.findViewById(com.bqecore.R.id.tvLeadAcronymForFirstLastName)
            cLLeadsRoot = view.findViewById(R.id.cLLeadsRoot)
            view.setOnClickListener { }
        }

        /**
         * Both action icons are hidden on every bind, so a recycled row never keeps icons from an
         * earlier item. isActivated lets selected-state styling follow the tracker.
         */
        fun bind(leadWithNotes: OpportunityWithNotes?, isActivated: Boolean = false) {
            imgEmailLeadsListItem.visibility = View.GONE
            imgCallLeadsListItem.visibility = View.GONE

            itemView.isActivated = isActivated
            this.leadWithNotes = leadWithNotes
            // The listener is set again on each bind and captures the record from that bind, not
            // from an earlier one.
            cLLeadsRoot.setOnClickListener {
                clickHandler?.onListItemClickedListener(leadWithNotes?.opportunity?.opportunity_ID!!)
            }

            name.text = leadWithNotes?.opportunity?.opportunityID
            company.text = leadWithNotes?.opportunity?.prospectID
            // A stage of "Won" gives " - Won". A null or blank stage gives "", so the date has no
            // trailing dash.
            val leadStageName = if (leadWithNotes?.opportunity?.opportunityStageID.isNullOrBlank()) {
                ""
            } else {
                " - " + leadWithNotes?.opportunity?.opportunityStageID
            }
            // Shows the formatted target date followed by the stage suffix built above.
            industry.text = DateUtils.parseAndFormatAsMediumDate(leadWithNotes?.opportunity?.targetDate!!,
                view.context)+leadStageName

            // Missing amounts are shown as zero
            var leadForeCastString = leadWithNotes?.opportunity?.forecastAmt?.toString() ?: "0.0"
            // The amount string is formatted for the device locale, using the decimal-place
            // setting for amounts.
            tvForecastListItem.text = "Forecast " + CurrencyUtils.formatCurrencyBasedOnLocale(
                leadForeCastString, view.context,
                true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true
            )
            // The prefix is the Opportunity module's main label from LabelStore. For example, if
            // the label is "Deal", the text starts with "Deal Value ".
            tvOpportunityValueItem.text = "${labelStore.getMainLabelFor(
                Enums.ModuleNames.Opportunity)} Value " + CurrencyUtils.formatCurrencyBasedOnLocale(
                leadWithNotes?.opportunity?.opportunityValue?.toString() ?: "0.0", view.context
                ,
                    true, false, null, Enums.GlobalSettingDecimalPlaces.Amount, true
                )

            followUpCount.text = leadWithNotes?.opportunity?.followUpCount.toString() + " Follow-Ups"
            notesCount.text = leadWithNotes?.opportunity?.noteCount.toString() + " Notes"
            // This is fixed text and does not depend on the bound record.
            tvLeadAcronymForFirstLastName.text = "N/A"

        }

        /**
         * Supplies ItemDetails to the selection library, keyed by opportunity_ID so it matches the
         * key used in onBindViewHolder.
         */
        fun getItemDetails(): ItemDetailsLookup.ItemDetails<String> {
            return object : ItemDetailsLookup.ItemDetails<String>() {
                /**
                 * adapterPosition is read when the library asks, so it gives the row's current
                 * position.
                 */
                override fun getPosition(): Int = adapterPosition
                override fun getSelectionKey(): String? = (this@OpportunitiesAdapter.getItem(
                        adapterPosition) as OpportunityWithNotes).opportunity.opportunity_ID
            }
        }
    }

    companion object {
        /**
         * PagingDataAdapter uses these rules to decide which rows to move, keep or redraw when a
         * new page arrives.
         */
        val OPPORTUNITY_COMPARATOR = object : DiffUtil.ItemCallback<OpportunityWithNotes>() {
            override fun areContentsTheSame(oldItem: OpportunityWithNotes,
                                            newItem: OpportunityWithNotes): Boolean {
                // Relies on OpportunityWithNotes equals. If it returns false, the row is redrawn.
                return oldItem == newItem
            }

            // Two items count as the same row when their opportunity_ID matches. DiffUtil compares
            // their contents only after this returns true.
            override fun areItemsTheSame(oldItem: OpportunityWithNotes,
                                         newItem: OpportunityWithNotes): Boolean =
                oldItem.opportunity.opportunity_ID == newItem.opportunity.opportunity_ID
        }
    }
}
