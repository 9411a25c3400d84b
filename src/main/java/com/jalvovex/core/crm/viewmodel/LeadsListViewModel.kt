/*
 * Serves the lead list screen: getItems passes the repository's paged leads, optionally filtered
 * by a search query, and deleteByIDs deletes leads in a coroutine tied to this ViewModel on the IO
 * dispatcher. Results reach the UI only through deleteFinish, while the local copy is pruned
 * through the repository's database DAO.
 */
package com.jalvovex.core.crm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData
import com.jalvovex.core.crm.models.relations.LeadWithDetails
import com.jalvovex.core.crm.repositories.LeadsRepository
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class LeadsListViewModel(
    private val repo: LeadsRepository
) : ViewModel() {
    @ExperimentalPagingApi
    fun getItems(searchQuery: String? = null): Flow<PagingData<LeadWithDetails>> {
        return repo.pagedItems(searchQuery = searchQuery) as Flow<PagingData<LeadWithDetails>>
    }
    // Deletes the leads remotely, posts the failed entries and removes the successful ones locally.
    fun deleteByIDs(leadIDs: List<String>) {
        viewModelScope.launch(Dispatchers.IO){
            try {
                val deleteResult=repo.deleteByIDs(leadIDs)
                if(deleteResult!=null){
                    // E.g. three results, one with an error: a one-item list is posted and the
                    // other two IDs are then deleted locally, after the post.
                    deleteFinish.postValue(deleteResult.filter { f -> f.error!=null })
                    repo.db.leadsDao().deleteLeadsByIds(deleteResult.filter { f -> f.error==null }.map { it.entity.entity_ID })
                }
            }catch (_:Exception){

            }
        }
    }
    var deleteFinish : MutableLiveData<List<DeleteBatchEntitiesResponseModel>> = MutableLiveData<List<DeleteBatchEntitiesResponseModel>>().apply {
        value=null
    }
}
