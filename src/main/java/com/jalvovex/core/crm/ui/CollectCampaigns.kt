/*
 * Loads campaign pages filtered by the fragment's time period and start and end dates, and hands
 * each PagingData to the adapter; collectLatest cancels an unfinished submission when newer data
 * arrives.
 */
package com.jalvovex.core.crm.ui

import com.jalvovex.core.crm.viewmodel.CampaignListViewModel

import kotlinx.coroutines.flow.collectLatest

@androidx.paging.ExperimentalPagingApi
suspend fun CampaignListFragment.collectCampaigns(viewModel: CampaignListViewModel) {
    viewModel.getItems(
        periodFilter = Triple(
            timePeriod,
            startDate,
            endDate
        )
    )
        .collectLatest { adapter.submitData(it) }
}
