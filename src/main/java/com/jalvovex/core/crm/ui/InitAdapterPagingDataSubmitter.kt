/*
 * Forwards each PagingData to the fragment's adapter, suspending for as long as that submitData
 * call does.
 */
package com.jalvovex.core.crm.ui

import androidx.paging.PagingData

import com.jalvovex.core.crm.models.relations.OpportunityWithNotes

class InitAdapterPagingDataSubmitter(
    private val fragment: OpportunityListFragment
) {
    suspend operator fun invoke(data: PagingData<OpportunityWithNotes>) {
        fragment.adapter.submitData(data)
    }
}
