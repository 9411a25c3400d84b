/*
 * Passes paged quotes to the fragment's adapter through the suspending submitData, so callers need
 * a coroutine.
 */
package com.jalvovex.core.crm.ui

import androidx.paging.PagingData
import com.jalvovex.core.crm.models.QuoteModel

internal class PagingDataSubmitter(private val fragment: QuotesListFragment) {
    suspend fun submit(data: PagingData<QuoteModel>) = fragment.adapter.submitData(data)
}
