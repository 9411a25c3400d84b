/*
 * Turns the swipe-refresh spinner on while refresh is Loading and off otherwise, and is skipped
 * when the fragment has no view or lacks swipe_refresh.
 */
package com.jalvovex.core.ui.purchaseorder

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R

data class RefreshIndicatorUpdater (val fragment: PurchaseOrdersListFragment) : suspend (CombinedLoadStates) -> Unit{
    override suspend fun invoke(states: CombinedLoadStates) {
        fragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = states.refresh is LoadState.Loading
    }

}
