/*
 * Wraps a downstream collector and passes a load state on only when its refresh state is
 * NotLoading, dropping Loading and Error states.
 */
package com.jalvovex.core.ui.cheques

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.FlowCollector

class NotLoadingFilterCollector(
    private val collector: FlowCollector<CombinedLoadStates>
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        if (value.refresh is androidx.paging.LoadState.NotLoading) {
            collector.emit(value)
        }
    }
}
