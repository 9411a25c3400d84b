/*
 * Serves the quote list: getItems returns the repository's paging flow of quotes, narrowed by an
 * optional search query and an optional period filter, and deleteByIDs removes a batch of quotes.
 * The batch delete runs on the IO dispatcher; failed entries are published through deleteFinish
 * and successful IDs are removed from the local quotes table. deleteFinish holds null until a
 * batch returns.
 */
package com.jalvovex.core.crm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData

import com.jalvovex.core.crm.models.QuoteModel
import com.jalvovex.core.crm.repositories.QuotesRepository
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class QuotesViewModel(private val repo: QuotesRepository) : ViewModel() {

    var deleteFinish: MutableLiveData<List<DeleteBatchEntitiesResponseModel>> = MutableLiveData()

    init {
        deleteFinish.value = null
    }

    /**
     * Retrieve a list of quotes from the repository
     */
    @ExperimentalPagingApi
    fun getItems(searchQuery: String? = null, periodFilter: Triple<Int, String, String>? = null): Flow<PagingData<QuoteModel>> {
        // Both filters are forwarded unchanged, so a null for either is left to the repository to
        // interpret.
        return repo.pagedItems(searchQuery, periodFilter) as Flow<PagingData<QuoteModel>>
    }

    fun deleteByIDs(quoteIDs: List<String>) {
        // The work runs off the main thread, so results go out with postValue rather than
        // setValue.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val deleteBatchEntities = repo.deleteByIDs(quoteIDs)
                if (deleteBatchEntities != null) {
                    // Failed deletions are reported; successful ones are removed from the local database
                    deleteFinish.postValue(deleteBatchEntities.filter { it.error != null})
                    val quoteDao = repo.db.quoteDao()
                    quoteDao.deleteByIds(deleteBatchEntities.filter { it.error == null }.map { it.entity.entity_ID })
                }
            } catch (e: Exception) {
            }
        }
    }
}
