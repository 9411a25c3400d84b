/*
 * Submits each received PagingData to the fragment's adapter, suspending while that submitData
 * call runs.
 */
package com.jalvovex.core.crm.ui

import androidx.paging.PagingData

import com.jalvovex.core.crm.models.relations.OpportunityWithNotes

class SubmitDataPagingDataSubmitter(
    private val fragment: OpportunityListFragment
) {
    suspend operator fun invoke(data: PagingData<OpportunityWithNotes>) {
        fragment.adapter.submitData(data)
    }
}
