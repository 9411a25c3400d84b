/*
 * Wraps a downstream collector and drops every snapshot whose refresh is Loading or Error, so
 * downstream reacts only once a refresh has settled.
 */
package com.jalvovex.core.crm.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

import kotlinx.coroutines.flow.FlowCollector

class NotLoadingFilterCollector(
    private val collector: FlowCollector<CombinedLoadStates>
)
: FlowCollector<CombinedLoadStates> {
    // Passes on only states whose refresh has finished loading
    override suspend fun emit(value: CombinedLoadStates) {
        if (value.refresh is LoadState.NotLoading) {
            collector.emit(value)
        }
    }
}
