/*
 * Scrolls the fragment's listRV to its first item on every emitted load state, whatever the value
 * is, and does nothing once the fragment has no view.
 */
package com.jalvovex.core.crm.ui

import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R

import kotlinx.coroutines.flow.FlowCollector

class ScrollToTopCollector(val fragment: CampaignListFragment): FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        fragment.view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
    }
}
