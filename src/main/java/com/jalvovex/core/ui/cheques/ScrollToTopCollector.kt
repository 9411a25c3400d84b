/*
 * Collector that scrolls listRV back to its first item on every emitted load state, ignoring the
 * value and skipping the scroll when the fragment has no view.
 */
package com.jalvovex.core.ui.cheques

import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import kotlinx.coroutines.flow.FlowCollector

class ScrollToTopCollector(
    private val fragment: ChequesListFragment
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        fragment.view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
    }
}
