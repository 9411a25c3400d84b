/*
 * Filters an upstream load-state flow by routing each collect call through a
 * NotLoadingFilterCollector, so upstream is collected again for every collector.
 */
package com.jalvovex.core.ui.purchaseorder

import androidx.paging.CombinedLoadStates

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Only emits when the refresh LoadState is NotLoading.
 */
data class NotLoadingFilterFlow(val upstream: Flow<CombinedLoadStates>) :
    Flow<CombinedLoadStates> {
    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        upstream.collect(NotLoadingFilterCollector(collector))
    }
}
