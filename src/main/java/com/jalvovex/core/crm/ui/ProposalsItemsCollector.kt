/*
 * Loads the proposals list by passing the fragment's time period and date range to the view model
 * and giving each returned page to the adapter.
 */
package com.jalvovex.core.crm.ui

import com.jalvovex.core.crm.viewmodel.ProposalsViewModel
import kotlinx.coroutines.flow.collectLatest

@androidx.paging.ExperimentalPagingApi
internal suspend fun ProposalsFragment.collectItems(viewModel: ProposalsViewModel) {
    // collectLatest cancels the adapter's submit of an older paging snapshot once a newer one
    // arrives.
    viewModel.getItems(
        periodFilter =
            Triple(
                this@collectItems.timePeriod,
                this@collectItems.startDate,
                this@collectItems.endDate,
            ),
    ).collectLatest { adapter.submitData(it) }
}
