/*
 * Wraps a load-state source so that each collect subscribes to it through
 * NotLoadingFilterCollector, and collectors therefore see only NotLoading refresh values.
 */
package com.jalvovex.core.crm.ui

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotLoadingFilterFlow(private val source: Flow<CombinedLoadStates>) :
    Flow<CombinedLoadStates> {
    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        source.collect(NotLoadingFilterCollector(collector))
    }
}
