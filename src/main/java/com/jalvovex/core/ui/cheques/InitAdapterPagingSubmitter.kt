/*
 * Suspending function object that hands each PagingData it receives to the fragment's adapter
 * through submitData.
 */
package com.jalvovex.core.ui.cheques

import androidx.paging.PagingData
import com.jalvovex.core.ui.cheques.models.CheckModel

class InitAdapterPagingSubmitter(
    private val fragment: ChequesListFragment
) : suspend (PagingData<CheckModel>) -> Unit {
    override suspend fun invoke(data: PagingData<CheckModel>) {
        fragment.adapter.submitData(data)
    }
}
