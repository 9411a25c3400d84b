/*
 * Scrolls listRV back to its first item on every load-state value it receives, ignoring the value,
 * and does nothing without a view or list.
 */
package com.jalvovex.core.ui.purchaseorder

import androidx.paging.CombinedLoadStates
import androidx.recyclerview.widget.RecyclerView

import com.jalvovex.core.R

import kotlinx.coroutines.flow.FlowCollector

data class ScrollToTopCollector(val fragment: PurchaseOrdersListFragment) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        fragment.view?.findViewById<RecyclerView>(R.id.listRV)?.scrollToPosition(0)
    }

}
