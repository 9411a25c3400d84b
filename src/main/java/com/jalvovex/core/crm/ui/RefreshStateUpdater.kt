/*
 * Shows the swipe_refresh spinner while the refresh state is Loading and hides it otherwise, and
 * does nothing when the fragment has no view.
 */
package com.jalvovex.core.crm.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R

internal suspend fun ProposalsFragment.updateRefreshIndicator(states: CombinedLoadStates) {
    val refreshRv = view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
    refreshRv?.isRefreshing = states.refresh is LoadState.Loading
}
