/*
 * Backs an event create/edit screen. Each loader launches on viewModelScope, switches to the IO
 * dispatcher, calls the repository and posts the result to a LiveData holder; any exception posts
 * its localized message to exception instead. The calendar list and a loaded event go through
 * SingleLiveEvent holders. A successful save optionally queues a calendar sync and then posts true
 * to finish. Attendee search is exposed as a paged Flow.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.ui.background.CoreCalendarSyncWorker
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class CreateEventViewModel(val eventRepository: EventRepository) : ViewModel() {

    /**
     * Observers can close the screen when this posts true; only postEvent sets it.
     */
    val finish: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val calenders: SingleLiveEvent<ArrayList<CalendarModel>> by lazy {
        SingleLiveEvent<ArrayList<CalendarModel>>()
    }

    val recurrance: SingleLiveEvent<EventModel> by lazy {
        SingleLiveEvent<EventModel>()
    }

    val eventModel: SingleLiveEvent<EventModel> by lazy {
        SingleLiveEvent<EventModel>()
    }

    /**
     * Shared error channel for every loader; the posted value can be null when the exception
     * carries no message.
     */
    val exception: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    fun getUserCalenders() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val currentPage = eventRepository.getUserCalenders()
                    // postValue is used rather than setValue because this runs on an IO thread.
                    calenders.postValue(currentPage)
                } catch (e: Exception) {
                    exception.postValue(e.localizedMessage)
                }
            }
        }
    }


    fun postEvent(model: EventModel, mode: Enums.EditMode, context: Context) {
        viewModelScope.launch {

            withContext(Dispatchers.IO) {
                try {

                    // If the repository returns another type, the cast throws, and the catch below
                    // reports it through exception like any other failure.
                    val submitted = eventRepository.postEvent(model, mode) as EventModel

                    Array(1) { submitted }

                    // Sync work is enqueued only when the stored preference allows it and the save
                    // returned without throwing.
                    if (SharedPrefs.getShouldSyncCal(context)) {
                        val syncWork =
                            OneTimeWorkRequest.Builder(CoreCalendarSyncWorker::class.java).build()
                        WorkManager.getInstance(context).enqueue(syncWork)
                    }

                    // Reached only when the save and any enqueue did not throw.
                    finish.postValue(true)

                } catch (e: Exception) {
                    exception.postValue(e.localizedMessage)
                }
            }
        }
    }

    fun getEvent(id: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val submitted = eventRepository.getEvent(id) as EventModel
                    eventModel.postValue(submitted)
                } catch (e: Exception) {
                    exception.postValue(e.localizedMessage)
                }
            }
        }
    }

    /**
     * Each call builds a new Pager with 25-item pages and passes searchQuery, possibly null, to a
     * fresh paging source. cachedIn keeps loaded pages until the ViewModel is cleared, so call
     * this once per query.
     */
    @ExperimentalPagingApi
    fun getItems(searchQuery: String? = null): Flow<PagingData<AttendeesModel>> {
        return Pager(
            config = PagingConfig(pageSize = 25),
            pagingSourceFactory = {
                AttendeePagingSource(
                    eventRepository,
                    searchQuery

                )
            }
        ).flow.cachedIn(viewModelScope)
    }
}
