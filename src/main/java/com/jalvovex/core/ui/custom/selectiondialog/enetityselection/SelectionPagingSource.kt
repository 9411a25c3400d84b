package com.jalvovex.core.ui.custom.selectiondialog.enetityselection

import android.content.Context

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.EmployeeVendorCoreUserCompact

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class SelectionPagingSource(
    val context: Context,
    val module: Enums.ModuleNames,
    val query: String?
) : PagingSource<Int, EmployeeVendorCoreUserCompact>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, EmployeeVendorCoreUserCompact> {

        return try {
            // The first load has no key and starts at page 0.
            val next = params.key ?: 0
            // The blocking request runs on the IO dispatcher, and await suspends load until it
            // finishes.
            val data = CoroutineScope(Dispatchers.IO
            ).async {
                getEmployees(context, next, module, query)
            }.await()
            LoadResult.Page(
                data = data?.toList() ?: listOf(),
                prevKey = null, // Only paging forward.
                nextKey = if (data.isNullOrEmpty()) {
                    null
                } else {
                    (next + 1)
                }
            )
        } catch (e: Exception) {
            // Failures become Error results, so the list can retry instead of crashing.
            LoadResult.Error(e)
        }
    }

    @ExperimentalPagingApi
    override fun getRefreshKey(state: PagingState<Int, EmployeeVendorCoreUserCompact>): Int? {
        // We need to get the previous key (or next key if previous is null) of the page
        // that was closest to the most recently accessed index.
        // Anchor position is the most recently accessed index.

        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // prevKey is always null here, so nextKey minus one is used. A page loaded with key 3
            // has nextKey 4, giving a refresh key of 3. The last page has no nextKey, so the
            // refresh key is null and loading restarts at page 0.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
