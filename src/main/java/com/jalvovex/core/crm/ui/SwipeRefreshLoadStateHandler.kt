/*
 * Keeps the swipe_refresh indicator in step with paging: spinning while refresh is Loading,
 * stopped for NotLoading or Error, skipped when the fragment has no view.
 */
package com.jalvovex.core.crm.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.jalvovex.core.R

class SwipeRefreshLoadStateHandler(
    private val fragment: OpportunityListFragment
) {
    suspend operator fun invoke(states: CombinedLoadStates) {
        fragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = states.refresh is LoadState.Loading
    }
}
