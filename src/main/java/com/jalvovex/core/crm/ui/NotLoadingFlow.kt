/*
 * A flow wrapper that collects upstream load states through NotLoadingCollector, so its collectors
 * receive only states where refresh is NotLoading.
 */
package com.jalvovex.core.crm.ui

import androidx.paging.CombinedLoadStates

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotLoadingFlow(private val upstream: Flow<CombinedLoadStates>) :
    Flow<CombinedLoadStates> {

    override suspend fun collect(collector: FlowCollector<CombinedLoadStates>) {
        upstream.collect(NotLoadingCollector(collector))
    }
}
