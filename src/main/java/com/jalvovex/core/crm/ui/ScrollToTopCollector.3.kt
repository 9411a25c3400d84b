/*
 * Collector that scrolls the fragment's quote list back to its first item on every emitted load
 * state, whatever that state is.
 */
package com.jalvovex.core.crm.ui

import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollToTopCollector(private val fragment: QuotesListFragment):
    FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        // Does nothing when the fragment has no view or the list is not found.
        fragment.view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
    }
}
