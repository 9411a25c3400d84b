/*
 * Forwards a paging load state downstream only when its refresh load is not loading.
 */
package com.jalvovex.core.crm.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector

class NotLoadingFilterCollector<T>(private val collector: FlowCollector<T>): FlowCollector<T> {
    /**
     * T must actually be CombinedLoadStates, or the cast throws.
     */
    override suspend fun emit(value: T) = with(value as CombinedLoadStates) { if(refresh is LoadState.NotLoading) collector.emit(value) }
}
