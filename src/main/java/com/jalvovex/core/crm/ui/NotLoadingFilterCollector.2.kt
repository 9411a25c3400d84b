/*
 * Wraps another load-state collector and passes on only values whose refresh state is NotLoading,
 * so values with a Loading or Error refresh are dropped without notice.
 */
package com.jalvovex.core.crm.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

internal class NotLoadingFilterCollector(
    private val collector: FlowCollector<CombinedLoadStates>,
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        if (value.refresh is LoadState.NotLoading) {
            collector.emit(value)
        }
    }
}
