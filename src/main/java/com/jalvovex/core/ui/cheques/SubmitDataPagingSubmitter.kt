/*
 * Suspending function object that forwards every PagingData it is given to the fragment adapter's
 * submitData.
 */
package com.jalvovex.core.ui.cheques

import androidx.paging.PagingData
import com.jalvovex.core.ui.cheques.models.CheckModel

class SubmitDataPagingSubmitter(
    private val fragment: ChequesListFragment
) : suspend (PagingData<CheckModel>) -> Unit {
    override suspend fun invoke(data: PagingData<CheckModel>) {
        fragment.adapter.submitData(data)
    }
}
