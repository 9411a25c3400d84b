/*
 * On each collection, wraps the downstream collector in NotLoadingFilterCollector, so states whose
 * refresh is still loading are dropped.
 */
package com.jalvovex.core.crm.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotLoadingFilterFlow<T>(private val upstream: Flow<T>): Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) =
        upstream.collect(NotLoadingFilterCollector(collector))
}
