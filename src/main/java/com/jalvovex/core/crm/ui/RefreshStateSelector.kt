/*
 * A function value that picks the refresh LoadState out of combined load states.
 */
package com.jalvovex.core.crm.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

val RefreshStateSelector: (CombinedLoadStates) -> LoadState =
    CombinedLoadStates::refresh
