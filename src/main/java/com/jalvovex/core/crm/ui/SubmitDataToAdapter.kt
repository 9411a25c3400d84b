/*
 * Passes campaign-with-notes paging data to the fragment's adapter; submitData suspends while the
 * adapter consumes that data.
 */
package com.jalvovex.core.crm.ui

import androidx.paging.PagingData

import com.jalvovex.core.crm.models.relations.CampaignWithNotes

suspend fun CampaignListFragment.submitDataToAdapter(data: PagingData<CampaignWithNotes>) {
    adapter.submitData(data)
}
