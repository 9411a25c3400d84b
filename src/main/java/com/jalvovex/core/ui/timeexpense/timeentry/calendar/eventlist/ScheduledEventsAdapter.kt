/*
 * Renders a paged list that mixes event rows with date-header rows in a RecyclerView.
 * getItemViewType tags each position by its UiModel subtype, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder casts the item and passes it to that holder's bind. Event
 * rows report taps back to the owning fragment through clickHandler, using a string code for each
 * action. UiModelComparator lets the paging library diff pages by event ID or by header date.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R
import com.jalvovex.core.crm.ui.ListItemClickHandlerItem
import com.jalvovex.core.global.DateUtils

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class ScheduledEventsAdapter(val fragmentTotals: EventListFragment
) : PagingDataAdapter<UiModel, RecyclerView.ViewHolder>(UiModelComparator) {

    /**
     * Set once in init and read by the listeners of every bound event row.
     */
    var clickHandler: ListItemClickHandlerItem? = null

    init {
        // The fragment must implement ListItemClickHandlerItem, or this cast throws
        // ClassCastException when the adapter is built.
        clickHandler = fragmentTotals as ListItemClickHandlerItem
    }

    /**
     * The holder type and the item subtype both come from getItemViewType for the same position,
     * so each cast matches the holder it is paired with.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val timePeriod = getItem(position)
        if (holder is ScheduledEventsAdapter.ViewHolder) {
            holder.bind(timePeriod as UiModel.EventItem)
        } else if (holder is ViewHolderSeparate) {
            holder.bind(timePeriod as UiModel.SeparatorItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val root: View
        // Only event_item gets an event holder; every other view type, including the separator
        // layout id returned by getItemViewType, falls through to the separator layout.
        return if (viewType == R.layout.event_item) {
            root = layoutInflater.inflate(R.layout.event_item, parent, false)
            ViewHolder(root)
        } else {
            root = layoutInflater.inflate(R.layout.saperator_item_events, parent, false)
            ViewHolderSeparate(root)
        }
    }

    /**
     * Layout ids double as view-type keys. A null item, such as a paging placeholder, reaches the
     * else branch and throws.
     */
    override fun getItemViewType(position: Int): Int = when(getItem(position)) {
        is UiModel.EventItem -> R.layout.event_item
        is UiModel.SeparatorItem -> R.layout.saperator_item
        else -> throw IllegalStateException("Unknown view")
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val containerEventItem: ConstraintLayout =
            view.findViewById(R.id.containerEventItem)
        private val tvEventName: TextView = view.findViewById(R.id.tvEventName)
        private val tvProjectEvent: TextView = view.findViewById(R.id.tvProjectEvent)
        private val tvDescriptionEvent: TextView = view.findViewById(R.id.tvDescriptionEvent)
        private val tvStartEvent: TextView = view.findViewById(R.id.tvStartEvent)
        private val tvEndEvent: TextView = view.findViewById(R.id.tvEndEvent)
        private val eventDotSeperator: TextView = view.findViewById(R.id.eventDotSeperator)
        private val imageViewEventRepeat: ImageView = view.findViewById(R.id.imageViewEventRepeat)
        val textViewEventListItemDelete: TextView =
            view.findViewById(R.id.textViewEventListItemDelete)
        val textViewEventListItemCreate: TextView =
            view.findViewById(R.id.textViewEventListItemCreate)

        /**
         * Each visibility is set explicitly because holders are recycled across all-day, timed,
         * synced and local events.
         */
        fun bind(timePeriod: UiModel.EventItem) {
            tvEventName.text = timePeriod.eventModel.name
            // allDayEvent must be non-null, and for timed events so must startDateTime and
            // endDateTime, or the !! throws.
            if (timePeriod.eventModel.allDayEvent!!) {
                tvStartEvent.visibility = View.GONE
                tvEndEvent.visibility = View.GONE
                eventDotSeperator.visibility = View.GONE
            } else {
                // Recycled holders may have hidden these for an all-day event
                tvStartEvent.visibility = View.VISIBLE
                tvEndEvent.visibility = View.VISIBLE
                eventDotSeperator.visibility = View.VISIBLE
                // The stored UTC string goes through DateUtils and is formatted as a 12-hour time
                // with hh:mm a, so 14:05 shows as 02:05 PM.
                tvStartEvent.text =
                    DateUtils.tryToParseCoreFormattedUTCDateToLocalDate(timePeriod.eventModel.startDateTime!!)
                        .toString("hh:mm a")
                tvEndEvent.text =
                    DateUtils.tryToParseCoreFormattedUTCDateToLocalDate(timePeriod.eventModel.endDateTime!!)
                        .toString("hh:mm a")
            }
            containerEventItem.setOnClickListener {
                // The handler receives a code for each action: -1 for a row tap, 0 for create and
                // 1 for delete.
                clickHandler?.onListItemClickedListenerItem("-1", timePeriod)
            }
            imageViewEventRepeat.visibility =
                if (timePeriod.eventModel.isRecurringEvent == true) View.VISIBLE else View.GONE
            // Only events with neither an Outlook id nor a Google Calendar id show the create and
            // delete actions.
            if (timePeriod.eventModel.outlookEventId.isNullOrEmpty() && timePeriod.eventModel.googleCalendarId.isNullOrEmpty()) {
                textViewEventListItemDelete.visibility = View.VISIBLE
                textViewEventListItemCreate.visibility = View.VISIBLE
            } else {
                textViewEventListItemDelete.visibility = View.GONE
                textViewEventListItemCreate.visibility = View.GONE
            }
            // This fires on ACTION_UP, on release. Returning true consumes the whole
            // gesture, so it never reaches the row's click listener.
            textViewEventListItemCreate.setOnTouchListener { view, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    clickHandler?.onListItemClickedListenerItem( "0", timePeriod)
                }
                true
            }
            textViewEventListItemDelete.setOnTouchListener { view, motionEvent ->
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    clickHandler?.onListItemClickedListenerItem( "1", timePeriod)
                }
                true
            }
        }
    }

    inner class ViewHolderSeparate(val view: View) : RecyclerView.ViewHolder(view) {
        private val dateTV: TextView = view.findViewById(R.id.tvDate)
        fun bind(date: UiModel.SeparatorItem) {
            // Clears any compound drawables left on a recycled header view.
            dateTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // The header string must match this pattern: a full weekday name, a two-digit day, a
            // short month and the year. Otherwise parse throws. Both sides are cut to the start of
            // the day, so only the calendar day is compared.
            val parseTodayDate = DateTime.parse(date.date, DateTimeFormat.forPattern("EEEE, dd MMM YYYY"))
                .withTimeAtStartOfDay()
            // Today, tomorrow and yesterday replace the raw string; any other day shows date.date
            // unchanged.
            if (parseTodayDate == DateTime.now().withTimeAtStartOfDay()) {
                dateTV.text = "Today"
            } else if (parseTodayDate == DateTime.now().withTimeAtStartOfDay().plusDays(1)) {
                dateTV.text = "Tomorrow"
            } else if (parseTodayDate == DateTime.now().withTimeAtStartOfDay().minusDays(1)) {
                dateTV.text = "Yesterday"
            } else {
                dateTV.text = date.date
            }
        }
    }

    object UiModelComparator : DiffUtil.ItemCallback<UiModel>() {
        override fun areItemsTheSame(oldItem: UiModel, newItem: UiModel): Boolean {
            // Events match by event_ID and separators by their date string; an event never matches
            // a separator.
            return (oldItem is UiModel.EventItem && newItem is UiModel.EventItem &&
                    oldItem.eventModel.event_ID == newItem.eventModel.event_ID) || (oldItem is UiModel.SeparatorItem && newItem is UiModel.SeparatorItem &&
                    oldItem.date == newItem.date)
        }

        override fun areContentsTheSame(oldItem: UiModel, newItem: UiModel): Boolean {
            // Uses data-class equality, so an EventItem counts as unchanged only when its
            // eventModel compares equal.
            return oldItem == newItem
        }
    }
}
