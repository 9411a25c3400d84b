/*
 * Wraps a downstream collector and forwards a load-state value only when refresh is NotLoading;
 * Loading and Error values are dropped with no signal downstream.
 */
package com.jalvovex.core.ui.purchaseorder

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

import kotlinx.coroutines.flow.FlowCollector

/**
 * Only emits when the refresh LoadState is NotLoading.
 */
data class NotLoadingFilterCollector(val collector: FlowCollector<CombinedLoadStates>) :
    FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        if (value.refresh is LoadState.NotLoading) {
            collector.emit(value)
        }
    }
}
