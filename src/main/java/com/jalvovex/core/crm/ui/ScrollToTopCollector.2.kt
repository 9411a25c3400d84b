/*
 * Scrolls the fragment's listRV to its first item on every emitted state, ignoring the state's
 * contents, and does nothing while the fragment has no view.
 */
package com.jalvovex.core.crm.ui

import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R

import kotlinx.coroutines.flow.FlowCollector

class ScrollToTopCollector(
    private val fragment: OpportunityListFragment
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(states: CombinedLoadStates) {
        fragment.view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
    }
}
