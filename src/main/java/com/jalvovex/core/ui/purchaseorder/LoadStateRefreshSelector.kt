/*
 * Selects only the refresh load state from combined paging load states.
 */
package com.jalvovex.core.ui.purchaseorder

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

object LoadStateRefreshSelector : (CombinedLoadStates) -> LoadState {
    override fun invoke(it: CombinedLoadStates) = it.refresh
}
