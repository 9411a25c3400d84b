/*
 * Exposes calendar events to the UI through a paged flow and several LiveData fields. getItems
 * builds a Pager over EventsPagingSource for a date range, wraps each event as UiModel.EventItem
 * and inserts a dated SeparatorItem before the first event and wherever the day changes. The other
 * methods run repository calls on Dispatchers.IO inside viewModelScope and post their results to
 * allEvents, event or finish. Each exception they catch posts its message to exception instead, so
 * observers should watch that field alongside the result fields.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import com.jalvovex.core.global.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

class EventsViewModel(private val repo: EventRepository) : ViewModel() {
    /**
     * Receives the localized message of any exception caught by syncCoreCalendar, delete or
     * findAndFetchEvent.
     */
    val exception: MutableLiveData<String> by lazy { MutableLiveData() }
    /**
     * Set to true only after repo.delete returns without throwing.
     */
    val finish: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    /**
     * Starts as an empty array; syncCoreCalendar replaces it with the fetched events.
     */
    val allEvents: MutableLiveData<Array<EventModel>?> =
        MutableLiveData<Array<EventModel>?>(arrayOf())
    val event: MutableLiveData<EventModel?> = MutableLiveData<EventModel?>(null)

    fun getItems(
        startDate: String,
        endDate: String
    ): Flow<PagingData<UiModel>> {
        // Both date strings are passed unchanged to each new EventsPagingSource, and each page
        // holds 25 events.
        return Pager(
            // Configure how data is loaded by passing additional properties to
            // PagingConfig, such as prefetchDistance.
            PagingConfig(pageSize = 25)
        ) {
            EventsPagingSource(repo, startDate, endDate)
        }.flow
            .cachedIn(viewModelScope)
            .map { pagingData ->
                pagingData.map { eventModel ->
                    UiModel.EventItem(eventModel)
                }
            }
            .map {
                // Paging calls this for each adjacent pair of items, and a null result means no
                // separator. For example, events on day 60 then day 61 of the year get a separator
                // with the second event's date between them, while two events on day 61 get none.
                it.insertSeparators { before: UiModel.EventItem?, after: UiModel.EventItem? ->
                    if (after == null) return@insertSeparators null
                    val afterStartDateTime = DateUtils.tryToParseCoreFormattedUTCDateToLocalDate(
                        after.eventModel?.startDateTime
                    )

                    // The first event has none before it (DateUtils parses no null).
                    val beforeStartTime = before?.let { DateUtils.tryToParseCoreFormattedUTCDateToLocalDate(it.eventModel?.startDateTime) }

                    if (before == null) {
                        UiModel.SeparatorItem(getDate(after.eventModel?.startDateTime))
                    } else if (beforeStartTime?.dayOfYear != afterStartDateTime.dayOfYear) {
                        UiModel.SeparatorItem(getDate(after.eventModel?.startDateTime))
                    } else {
                        // no separator
                        null
                    }
                }
            }
    }

    /**
     * Builds the header label, weekday, two-digit day, short month and year, by printing the value
     * with the UTC formatter and parsing it back to a local date.
     */
    fun getDate(date: String?): String {
        return DateUtils.tryToParseCoreFormattedUTCDateToLocalDate(
            DateUtils.galaxyFormatterWithSSSWithUTC.print(DateTime(date))
        ).toString("EEEE, dd MMM YYYY")
    }


    fun syncCoreCalendar() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // The window runs from one year before to one year after the start of today.
                var params = try {
                    repo.getEventsForSync(
                        0,
                        DateTime.now().withTimeAtStartOfDay().minusYears(1).toString(),
                        DateTime.now().withTimeAtStartOfDay().plusYears(1).toString()
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    exception.postValue(e.localizedMessage)
                    null
                }
                // On failure an empty array is posted, so observers of allEvents still receive a
                // value.
                allEvents.postValue(params ?: arrayOf())
            }
        }
    }

    fun delete(id: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    repo.delete(id)
                    finish.postValue(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    exception.postValue(e.localizedMessage)
                }
            }
        }
    }

    fun findAndFetchEvent(eventId: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    event.postValue(repo.getEvent(eventId))
                } catch (e: Exception) {
                    e.printStackTrace()
                    exception.postValue(e.localizedMessage)
                }
            }
        }
    }
}
