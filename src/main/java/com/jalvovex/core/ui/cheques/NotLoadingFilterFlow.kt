/*
 * Flow over upstream load states that, on each collect call, collects the upstream anew through
 * NotLoadingFilterCollector, so only refresh-NotLoading states arrive.
 */
package com.jalvovex.core.ui.cheques

import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotLoadingFilterFlow(
    private val upstream: Flow<CombinedLoadStates>
) : Flow<CombinedLoadStates> {
    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        upstream.collect(NotLoadingFilterCollector(collector))
    }
}
