/*
 * Stateless singleton function that picks the refresh LoadState out of combined paging load
 * states.
 */
package com.jalvovex.core.ui.cheques

import androidx.paging.CombinedLoadStates

object RefreshLoadStateSelector : (CombinedLoadStates) -> androidx.paging.LoadState {
    override fun invoke(states: CombinedLoadStates): androidx.paging.LoadState = states.refresh
}
