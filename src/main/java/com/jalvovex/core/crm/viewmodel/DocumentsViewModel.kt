/*
 * Exposes a paged stream of linked files from the repository, optionally narrowed by a search
 * query, and runs batch deletes on the IO dispatcher. A delete calls the repository, posts the
 * entries that came back with an error to deleteFinish, and removes only the entries without an
 * error from the local document table.
 */
package com.jalvovex.core.crm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData
import com.jalvovex.core.crm.repositories.DocumentsRepository
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.LinkedFileModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class DocumentsViewModel(private val repo: DocumentsRepository): ViewModel() {

    var deleteFinish: MutableLiveData<List<DeleteBatchEntitiesResponseModel>?> = MutableLiveData(null)

    @ExperimentalPagingApi
    fun getItems(
        searchQuery: String? = null
    ): Flow<PagingData<LinkedFileModel>> {
        return repo.pagedItems(searchQuery = searchQuery) as Flow<PagingData<LinkedFileModel>>
    }

    fun deleteByIDs(
        leadIDs:List<String>,
        linkedrecordId: String?
    ){

        viewModelScope.launch(Dispatchers.IO){
            try {
                val res = repo.deleteByIDs(leadIDs, linkedrecordId)
                if(res!=null){
                    // Observers get only failed entries, so an empty list means every returned
                    // entry succeeded, while a null result or a thrown exception posts nothing.
                    deleteFinish.postValue(res.filter { it.error != null })
                    repo.db.documentDao().deleteByIds(res.filter { it.error == null }.map { it.entity.entity_ID })
                }
            }
            catch (ex:Exception){
                // Failures are ignored
            }
        }
    }


}
