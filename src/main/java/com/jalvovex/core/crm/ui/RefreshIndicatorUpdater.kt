/*
 * Keeps the list's swipe-to-refresh spinner in step with paging, showing it only while the refresh
 * load is in progress.
 */
package com.jalvovex.core.crm.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jalvovex.core.R

internal class RefreshIndicatorUpdater(private val fragment: QuotesListFragment) {
    fun update(states: CombinedLoadStates) {
        // Does nothing when the fragment has no view or the layout is absent.
        fragment.view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).also { view ->
            view?.setRefreshing(states.refresh is LoadState.Loading) }
    }
}
