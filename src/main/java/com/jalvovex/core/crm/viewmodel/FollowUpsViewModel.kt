/*
 * Backs follow-ups with a paged stream filtered by search text and an optional period triple,
 * batch deletion, and a summary loaded for the info bar. Deletes and the summary load run on the
 * IO dispatcher and report through LiveData with postValue, which may be called from a background
 * thread. deleteFinish and followUpSummary keep their last posted value until the next call
 * replaces it.
 */
package com.jalvovex.core.crm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData
import com.jalvovex.core.crm.models.FollowUpModel
import com.jalvovex.core.crm.models.FollowUpSummaryModel
import com.jalvovex.core.crm.repositories.FollowUpRepository
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.apifilter.ApiFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FollowUpsViewModel(private val repo: FollowUpRepository): ViewModel() {
    var deleteFinish: MutableLiveData<List<DeleteBatchEntitiesResponseModel>?> = MutableLiveData(null)
    var followUpSummary: MutableLiveData<FollowUpSummaryModel?> = MutableLiveData(null)

    @ExperimentalPagingApi
    fun getItems(
        searchQuery: String? = null,
        periodFilter: Triple<Int,String,String>? = null
    ): Flow<PagingData<FollowUpModel>> {
        return repo.pagedItems(searchQuery = searchQuery, periodFilter = periodFilter) as Flow<PagingData<FollowUpModel>>
    }

    fun deleteByIDs(
        ids:List<String>
    ){

        viewModelScope.launch(Dispatchers.IO){
            try {
                val res = repo.deleteByIDs(ids)
                if(res!=null){
                    // Failed entries go to observers, and only entries without an error are
                    // removed from the local follow-up table, so rows the repository reported as
                    // failed stay cached. Exceptions are swallowed, so nothing is posted when the
                    // call fails.
                    deleteFinish.postValue(res.filter { it.error != null })
                    repo.db.followUpDao().deleteByIds(res.filter { it.error == null }.map { it.entity.entity_ID })
                }
            }
            catch (ex:Exception){
                // Failures are ignored
            }
        }
    }


    fun getFollowUpInfoBar(periodFilter: Triple<Int,String,String>?,apifilter: ApiFilter?){
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // postValue is needed because this block runs on the IO dispatcher; a null summary
                // from the repository is posted as is.
                followUpSummary.postValue(repo.getFollowUpInfoBar(periodFilter,apifilter))
            }
        }
    }
}
