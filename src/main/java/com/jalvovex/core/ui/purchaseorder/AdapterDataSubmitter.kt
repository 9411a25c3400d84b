/*
 * Forwards each PagingData of purchase orders it receives to the fragment's adapter through
 * submitData, so it can serve as a collect lambda.
 */
package com.jalvovex.core.ui.purchaseorder

import androidx.paging.PagingData

import com.jalvovex.core.crm.models.relations.PurchaseOrderWithWorkflow

data class AdapterDataSubmitter(val fragment: PurchaseOrdersListFragment) : suspend (PagingData<PurchaseOrderWithWorkflow>) -> Unit{
    override suspend fun invoke(data: PagingData<PurchaseOrderWithWorkflow>) {
        fragment.adapter.submitData(data)
    }

}
