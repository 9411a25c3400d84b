/*
 * Streams paging data from the view model's getItems flow through a PagingDataSubmitter built for
 * the fragment, and collectLatest cancels any unfinished submit when newer data arrives.
 */
package com.jalvovex.core.crm.ui

import com.jalvovex.core.crm.viewmodel.QuotesViewModel
import kotlinx.coroutines.flow.collectLatest

@androidx.paging.ExperimentalPagingApi
internal class ItemsCollector(private val viewModel: QuotesViewModel,
                              private val fragment: QuotesListFragment) {
    suspend fun collect() = PagingDataSubmitter(fragment).let {
        viewModel.getItems().collectLatest { data -> it.submit(data) }
    }
}
