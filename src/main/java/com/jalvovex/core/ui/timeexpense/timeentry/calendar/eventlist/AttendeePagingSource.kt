/*
 * Loads attendees for the Paging library one page at a time from the repository, optionally
 * filtered by the search query. Keys are page numbers starting at 0. Loading runs forward only:
 * each page has a next key and no previous key.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingSource
import androidx.paging.PagingState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * [AttendeePagingSource] to load attendees page by page
 *
 * @property repo
 * @property searchQuery
 */
class AttendeePagingSource(
    val repo: EventRepository,
    val searchQuery: String?
) :

    PagingSource<Int, AttendeesModel>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AttendeesModel> {
        // The first load has no key, so it starts at page 0.
        val nextPageNumber = params.key ?: 0
        return try {
            // The repository call runs on the IO dispatcher, and load suspends until it returns.
            val response = CoroutineScope(Dispatchers.IO).async {
                repo.getAttendees(nextPageNumber, searchQuery)
            }.await()
            // An empty page marks the end of the list
            val nextKey = if (response.isNullOrEmpty()) {
                null
            } else {
                nextPageNumber + 1
            }
            // A null response becomes an empty page. prevKey is null, so the library never asks
            // for earlier pages.
            LoadResult.Page(data = response?.toList() ?: emptyList(), prevKey = null, nextKey = nextKey)
        } catch (e: Exception) {
            // Any exception becomes an Error result, which the Paging library reports to the UI
            // instead of crashing.
            return LoadResult.Error(e)
        }
    }

    @ExperimentalPagingApi
    override fun getRefreshKey(state: PagingState<Int, AttendeesModel>): Int? {
        val anchorPos = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPos) ?: return null
        // prevKey is always null here, so this takes the nextKey - 1 path. Example: anchor in a
        // page whose nextKey is 3 gives refresh key 2, that page's own number. On the last page
        // both keys are null, so the refresh starts again from page 0.
        return page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
    }
}
