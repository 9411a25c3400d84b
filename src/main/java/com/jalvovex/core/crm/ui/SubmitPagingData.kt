/*
 * Passes paging data of proposals to the fragment's adapter through its suspending submitData
 * call.
 */
package com.jalvovex.core.crm.ui

import androidx.paging.PagingData
import com.jalvovex.core.crm.models.relations.ProposalWithNotesAndWorkFlows

internal suspend fun ProposalsFragment.submitPagingData(data: PagingData<ProposalWithNotesAndWorkFlows>) {
    adapter.submitData(data)
}
