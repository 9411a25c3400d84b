/*
 * Hands each PagingData of purchase orders to the fragment's adapter through submitData, for use
 * where a suspend paging consumer is expected.
 */
package com.jalvovex.core.ui.purchaseorder

import androidx.paging.PagingData

import com.jalvovex.core.crm.models.relations.PurchaseOrderWithWorkflow

data class PagingDataSubmitter(val fragment: PurchaseOrdersListFragment) : suspend (PagingData<PurchaseOrderWithWorkflow>) -> Unit{
    override suspend fun invoke(data: PagingData<PurchaseOrderWithWorkflow>) {
        fragment.adapter.submitData(data)
    }

}
