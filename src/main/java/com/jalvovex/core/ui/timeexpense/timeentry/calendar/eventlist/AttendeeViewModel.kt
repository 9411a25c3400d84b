/*
 * Exposes a paged stream of attendee models, built by a Pager with 25-item pages over an
 * AttendeePagingSource that gets the repository and an optional search query.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow

class AttendeeViewModel(val repo: EventRepository) : ViewModel() {

    /**
     * Each call builds a new Pager whose flow is cached in viewModelScope, and the factory makes a
     * fresh source on each invalidation.
     */
    fun getItems(searchQuery: String? = null): Flow<PagingData<AttendeesModel>> {
        return Pager(config = PagingConfig(PAGE_SIZE),
            pagingSourceFactory = { AttendeePagingSource(repo, searchQuery) }).flow.cachedIn(
            viewModelScope
        )
    }

    companion object {
        const val PAGE_SIZE = 25
    }

}
