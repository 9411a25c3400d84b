/*
 * Serves the to-do list: getItems returns the repository's paging flow of to-dos, optionally
 * narrowed by a search query, and deleteByIDs removes a batch of to-dos. The batch delete runs on
 * the IO dispatcher; failed entries are published through deleteFinish and successful IDs are
 * removed from the local to-do table. If that work throws, one failed entry per requested ID is
 * posted instead, so observers still hear back.
 */
package com.jalvovex.core.crm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData

import com.jalvovex.core.crm.repositories.PagingRepository
import com.jalvovex.core.crm.repositories.ToDoRepository
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.Entity
import com.jalvovex.core.model.Error
import com.jalvovex.core.model.ToDoModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class ToDoViewModel(private val repo: ToDoRepository) : ViewModel() {

    var deleteFinish: MutableLiveData<List<DeleteBatchEntitiesResponseModel>> = MutableLiveData()

    init {
        deleteFinish.value = null
    }

    /**
     * Retrieve a list of to-dos from the repository
     */
    @ExperimentalPagingApi
    fun getItems(searchQuery: String? = null): Flow<PagingData<ToDoModel>> {
        return (repo as PagingRepository).pagedItems(searchQuery) as Flow<PagingData<ToDoModel>>
    }

    fun deleteByIDs(leadIDs: List<String>) {
        // The work runs off the main thread, so results go out with postValue rather than
        // setValue.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val deleteBatchEntities = repo.deleteByIDs(leadIDs)
                // A null result posts nothing, so observers get no reply for that call.
                if (deleteBatchEntities != null) {
                    // Failed deletions are reported; successful ones are removed from the local database
                    deleteFinish.postValue(deleteBatchEntities.filter { it.error != null })
                    val toDoDao = repo.db.toDoDao()
                    toDoDao.deleteByIds(deleteBatchEntities.filter { it.error == null }.map { it.entity.entity_ID })
                }
            } catch (e: Exception) {
                // A failed request or local delete reports each picked to-do as not deleted, with the error's text.
                deleteFinish.postValue(leadIDs.map { DeleteBatchEntitiesResponseModel().apply { entity = Entity(it, false); error = Error().apply { message = e.message ?: e.toString() } } })
            }
        }
    }
}
