/*
 * Scrolls the fragment's listRV to position 0 for every load-state value it receives, whatever the
 * value holds, so the fragment's view must exist at that moment.
 */
package com.jalvovex.core.crm.ui

import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.RecyclerView
import com.jalvovex.core.R
import kotlinx.coroutines.flow.FlowCollector

internal class ListScrollCollector(private val fragment: ProposalsFragment) :
    FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        fragment.view?.findViewById<RecyclerView>(R.id.listRV)!!.scrollToPosition(0)
    }
}
