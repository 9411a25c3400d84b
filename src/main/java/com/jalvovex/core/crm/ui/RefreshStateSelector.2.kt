/*
 * Function object that extracts the refresh LoadState from combined paging load states.
 */
package com.jalvovex.core.crm.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

object RefreshStateSelector : (CombinedLoadStates) -> LoadState {
    override fun invoke(states: CombinedLoadStates): LoadState = states.refresh
}
