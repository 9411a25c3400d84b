/*
 * Function object that picks only the refresh load state out of combined paging load states.
 */
package com.jalvovex.core.crm.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

@Suppress("UNUSED_LAMBDA_EXPRESSION","KotlinConstantConditions","RedundantSuppression")
internal object RefreshStateSelector: (CombinedLoadStates) -> LoadState {
    override fun invoke(it: CombinedLoadStates) = it.refresh
}
