/*
 * Exposes opportunities to the UI through the repository: a paged Flow for lists, plus LiveData
 * for batch-delete results and the info-bar summary. Background work runs in viewModelScope and
 * publishes with postValue, because it finishes off the main thread.
 */
package com.jalvovex.core.crm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData

import com.jalvovex.core.crm.models.OpportunitySummary
import com.jalvovex.core.crm.models.relations.OpportunityWithNotes
import com.jalvovex.core.crm.repositories.OpportunityRepository
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class OpportunitiesViewModel(private val repo: OpportunityRepository) : ViewModel() {


    /**
     * Starts as null; after each delete that returns a result, it holds only the entries whose
     * error is set.
     */
    var deleteFinish: MutableLiveData<List<DeleteBatchEntitiesResponseModel>?> = MutableLiveData(null)

    var opportunitySummary: MutableLiveData<OpportunitySummary?> = MutableLiveData(null)


    /**
     * Hands the search text and period filter to the repository unchanged, including nulls.
     */
    @ExperimentalPagingApi
    fun getItems(searchQuery: String? = null, periodFilter: Triple<Int, String, String>? = null): Flow<PagingData<OpportunityWithNotes>> = repo.pagedItems( searchQuery,periodFilter) as Flow<PagingData<OpportunityWithNotes>>

    fun deleteByIDs(ids: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = repo.deleteByIDs(ids)
                result?.let {
                    // failed deletions are reported, successful ones are removed locally
                    deleteFinish.postValue(it.filter { it.error != null })

                    // Only error-free entries are removed from the local table, by entity_ID; e.g.
                    // three IDs with one failure post one entry and delete two rows.
                    repo.db.opportunitiesDao().deleteByIds(it.filter { it.error == null }
                        .map { it.entity.entity_ID })
                }
            } catch (e: Exception) {
                // errors are ignored
            }
        }
    }

    fun getOpportunityInfoBar(periodFilter: Triple<Int, String, String>?) {
        viewModelScope.launch {
            // The repository call runs on the IO dispatcher, so postValue is used instead of
            // setting the value directly.
            withContext(Dispatchers.IO) {
                opportunitySummary.postValue(repo.getOpportunityInfoBar(periodFilter))
            }
        }
    }

}
