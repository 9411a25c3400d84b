/*
 * Shows the swipe-refresh spinner while the refresh load state is Loading and hides it otherwise;
 * nothing happens when the fragment has no view.
 */
package com.jalvovex.core.crm.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R

suspend fun CampaignListFragment.updateRefreshIndicator(it: CombinedLoadStates) {
    view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        ?.isRefreshing = it.refresh is LoadState.Loading
}
