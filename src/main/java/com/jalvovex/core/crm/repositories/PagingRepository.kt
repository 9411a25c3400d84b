package com.jalvovex.core.crm.repositories

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * periodFilter defaults to null, so callers may page by search alone.
 */
interface PagingRepository {

    /**
     * Fetch paged entities based on a search query and an optional period filter
     */
    fun pagedItems(
        searchQuery: String?,
        periodFilter: Triple<Int, String, String>? = null,
    ): Flow<PagingData<Any>>

}
