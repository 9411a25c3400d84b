/*
 * Shows the swipe_refresh spinner while the refresh load is Loading and hides it for NotLoading or
 * Error, doing nothing when the fragment has no view.
 */
package com.jalvovex.core.ui.cheques

import androidx.paging.CombinedLoadStates
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshSpinnerUpdater(
    private val fragment: ChequesListFragment
) : suspend (CombinedLoadStates) -> Unit {
    override suspend fun invoke(states: CombinedLoadStates) {
        (fragment.view?.findViewById<SwipeRefreshLayout>(com.jalvovex.core.R.id.swipe_refresh))?.isRefreshing = states.refresh is androidx.paging.LoadState.Loading
    }
}
