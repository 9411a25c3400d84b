/*
 * Shows paged time-card period totals in a RecyclerView that mixes period rows with year separator
 * rows. Each item's viewType is mapped to a layout id, which getItemViewType returns and
 * onCreateViewHolder uses to pick the layout and holder; onBindViewHolder then fills that holder.
 * Tapping a period row passes its _ID to the owning fragment, which must implement
 * ListItemClickHandler, and DataDifferntiator lets paging updates diff rows by _ID.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.crm.ui.ListItemClickHandler
import com.jalvovex.core.global.DateUtils

import org.joda.time.DateTime

/**
 * fragmentTotals supplies the Context for date formatting and also serves as the click handler.
 */
class TimeCardPeriodListAdapter(val fragmentTotals: TimeCardPeriodListFragment) : PagingDataAdapter<TimePeriodTotals, RecyclerView.ViewHolder>(DataDifferntiator) {

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val tvDate: TextView = view.findViewById(R.id.tvDate)
        private val tvHrs: TextView = view.findViewById(R.id.tvHrs)
        private val tvEntries: TextView = view.findViewById(R.id.tvEntries)

        fun bind(timePeriod: TimePeriodTotals) {
            // A medium date such as "Mar 5, 2024" is cut to "Mar 5," and the comma is dropped,
            // giving "Mar 5"; "Mar 15, 2024" gives "Mar 15". startDate must be non-null and the
            // formatted text at least six characters long, or this throws.
            var date = DateUtils.parseAndFormatAsMediumDate(timePeriod.startDate!!, fragmentTotals.context).substring(0, 6).removeSuffix(",")
            var date2 = DateUtils.parseAndFormatAsMediumDate(timePeriod.endDate!!, fragmentTotals.context).substring(0, 6).removeSuffix(",")

            tvDate.text = "$date - $date2"
            tvHrs.text = "${timePeriod.totalHours}"
            // Only exactly one entry takes the singular, so zero reads "0 entries".
            if (timePeriod.totalEntries == 1)
                tvEntries.text = "${"${timePeriod.totalEntries}"} entry"
            else
                tvEntries.text = "${"${timePeriod.totalEntries}"} entries"

            // Both branches set the typeface because a recycled holder keeps the style of the row
            // it last showed. Periods with entries are bold and empty periods are normal.
            if (timePeriod.totalEntries == 0){
                tvDate.setTypeface(null, Typeface.NORMAL)
                tvHrs.setTypeface(null, Typeface.NORMAL)
                tvEntries.setTypeface(null, Typeface.NORMAL)
            }else{
                tvDate.setTypeface(null, Typeface.BOLD)
                tvHrs.setTypeface(null, Typeface.BOLD)
                tvEntries.setTypeface(null, Typeface.BOLD)
            }

            // The listener is set again on every bind, so it captures this item's _ID and not the
            // _ID of a row the holder showed earlier.
            view.setOnClickListener {
                clickHandler?.onListItemClickedListener(timePeriod._ID)
            }
        }
    }


    /**
     * Holder for the year header row.
     */
    inner class SeparatorHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val tvDate: TextView = view.findViewById(R.id.tvDate)
        init {
            // The empty listener makes the header clickable, so taps on it are consumed and do
            // nothing.
            view.setOnClickListener { }
        }
        fun bind(desc: TimePeriodTotals, isActivated: Boolean = false) {
            this.view.isActivated = isActivated
            // Joda parses startDate, and the header shows that date's year as text.
            tvDate.text = DateTime(desc.startDate).year().asShortText
        }
    }

    /**
     * The cast runs at construction, so a fragment that does not implement ListItemClickHandler
     * throws ClassCastException here.
     */
    var clickHandler: ListItemClickHandler? = this.fragmentTotals as ListItemClickHandler

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item!! calls assume there is no null placeholder at this position.
        val item = getItem(position)
        when (holder) {
            is ViewHolder ->
                holder.bind(item!!)

            is SeparatorHolder ->
                holder.bind(item!!)

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == R.layout.time_card_period_item) {
            //for item views
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.time_card_period_item, parent, false)
            ViewHolder(view)
        } else {
            //for separator item views
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.saperator_item, parent, false)
            SeparatorHolder(view)
        }

    /**
     * The layout id doubles as the view type: viewType 1 gives a period row and 0 gives a
     * separator. A null item or any other value throws.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)?.viewType) {
            1 -> R.layout.time_card_period_item
            0 -> R.layout.saperator_item
            else -> throw UnsupportedOperationException("Unknown View")
        }

    object DataDifferntiator : DiffUtil.ItemCallback<TimePeriodTotals>(){
        override fun areItemsTheSame(
            oldItem: TimePeriodTotals,
            newItem: TimePeriodTotals
        ): Boolean {
            // DiffUtil treats a reloaded period with the same _ID as the same row. It then
            // compares contents with equals to decide whether to rebind.
            return oldItem._ID == newItem._ID
        }

        override fun areContentsTheSame(
            oldItem: TimePeriodTotals,
            newItem: TimePeriodTotals
        ): Boolean {
            return oldItem == newItem
        }

    }

}
