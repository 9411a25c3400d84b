/*
 * Loads events for one fixed date range, page by page, with page numbers starting at 0 as keys.
 * Each load awaits the repository call on the IO dispatcher. The next key goes up while pages come
 * back non-empty and becomes null to end the list. Any exception is returned as LoadResult.Error.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingSource
import androidx.paging.PagingState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class EventsPagingSource(val repo: EventRepository, val startDate: String, val endDate: String): PagingSource<Int, EventModel>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, EventModel> {
        try {
            var nextPageNumber: Int? = params.key ?: 0
            // A result that is not an Array<EventModel> becomes null, which gives an empty last
            // page.
            var eventArray = CoroutineScope(Dispatchers.IO).async {
                repo.getEvents(
                    pageNumber = nextPageNumber ?: 0,
                    startDate = startDate,
                    endDate = endDate
                )
            }.await() as? Array<EventModel>
            if (!eventArray.isNullOrEmpty()) {
                nextPageNumber = nextPageNumber?.plus(1)
            } else {
                nextPageNumber = null
            }
            // prevKey is always null, so paging runs forward only.
            return LoadResult.Page(
                data = eventArray?.toList() ?: emptyList(),
                prevKey = null,
                nextKey = nextPageNumber
            )
        } catch (error: Exception) {
            return LoadResult.Error(error)
        }
    }

    @ExperimentalPagingApi
    override fun getRefreshKey(state: PagingState<Int, EventModel>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Because prevKey is always null, this returns nextKey − 1, the anchor page's own
            // number. On the last page it returns null, so the refresh starts again from page 0.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
