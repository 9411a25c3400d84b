/*
 * Selector that takes just the refresh load state from combined paging load states.
 */
package com.jalvovex.core.crm.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

internal val refreshStateSelector: (CombinedLoadStates) -> LoadState = { loadStates ->
    loadStates.refresh
}
