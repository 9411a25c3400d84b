/*
 * Cold flow: each collect starts a fresh upstream collection routed through
 * NotLoadingFilterCollector, so collectors see only refresh-NotLoading snapshots.
 */
package com.jalvovex.core.crm.ui

import androidx.paging.CombinedLoadStates

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotLoadingFilterFlow(
    private val upstream: Flow<CombinedLoadStates>
) : Flow<CombinedLoadStates> {
    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        upstream.collect(
            NotLoadingFilterCollector(collector)
        )
    }
}
