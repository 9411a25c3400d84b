/*
 * Backs a notes screen the same way the leads ViewModel does: a paged, searchable note stream from
 * NotesRepository and a batch delete run on the IO dispatcher in viewModelScope.
 */
package com.jalvovex.core.crm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData
import com.jalvovex.core.crm.repositories.NotesRepository
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.auxilary.NoteModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class NotesViewModel(
    private val repo: NotesRepository
) : ViewModel() {
    @ExperimentalPagingApi
    fun getItems(searchQuery: String? = null): Flow<PagingData<NoteModel>> {
        return repo.pagedItems(searchQuery = searchQuery) as Flow<PagingData<NoteModel>>
    }

    // Deletes the notes remotely, posts the failed entries and removes the successful ones locally.
    fun deleteByIDs(ids: List<String>) {
        viewModelScope.launch(Dispatchers.IO){
            try {
                // A null result or any thrown exception leaves deleteFinish and the notes table
                // untouched, and nothing is reported to observers.
                val deleteResult=repo.deleteByIDs(ids)
                if(deleteResult!=null){
                    deleteFinish.postValue(deleteResult.filter { f -> f.error!=null })
                    repo.db.notesDao().deleteByIds(deleteResult.filter { f -> f.error==null }.map { it.entity.entity_ID })
                }
            }catch (_:Exception){
            }
        }
    }

    /**
     * Holds null until the first completed delete; postValue is needed because it is written from
     * the IO thread, and each post replaces the previous failure list.
     */
    var deleteFinish : MutableLiveData<List<DeleteBatchEntitiesResponseModel>> = MutableLiveData<List<DeleteBatchEntitiesResponseModel>>().apply {
        value=null
    }
}
