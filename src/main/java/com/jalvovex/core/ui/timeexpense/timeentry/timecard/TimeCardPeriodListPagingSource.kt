/*
 * Loads time-card period totals page by page for the paging adapter, keyed by zero-based page
 * numbers. Each load calls the repository on the IO dispatcher with the page number, date range
 * and period. Any exception becomes a LoadResult.Error, so paging can report it or retry.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingSource
import androidx.paging.PagingState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class TimeCardPeriodListPagingSource(val repo: TimeCardRepository, val startDate: String?, val endDate: String?, val period:SimpleTimeCard) : PagingSource<Int, TimePeriodTotals>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TimePeriodTotals> {
        return try {
            // The first load has no key and starts at page 0.
            val nextPageNumber = params.key ?: 0

            val asyncValue = CoroutineScope(Dispatchers.IO).async {
                // Run the api call on the IO dispatcher
                repo.getTimeCardPeriodList(nextPageNumber, startDate, endDate,period)
            }
            val response: List<TimePeriodTotals>? = asyncValue.await() //wait till api call to complete
            LoadResult.Page(
                response?.toList() ?: emptyList(),
                null, if (response.isNullOrEmpty()) null else nextPageNumber + 1
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    @ExperimentalPagingApi
    override fun getRefreshKey(state: PagingState<Int, TimePeriodTotals>): Int? {
        // Since prevKey is never set, this falls back to nextKey - 1. For example, an anchor in
        // page 2 has nextKey 3, so the refresh restarts at page 2.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1) ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

}
