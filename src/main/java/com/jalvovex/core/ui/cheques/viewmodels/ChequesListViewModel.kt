/*
 * Backs a cheque list screen. It exposes a paged cheque stream from the repository and runs
 * delete, void and balance requests on the IO dispatcher inside viewModelScope. After each batch
 * call, the entries that came back with an error are posted to deleteFinish, and the error-free
 * entries are removed from the local cheques table by entity ID. Server errors go to
 * serverException and the fetched balance goes to accBalance; all three start as null.
 */
package com.jalvovex.core.ui.cheques.viewmodels

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData

import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.cheques.ChequesRepository
import com.jalvovex.core.ui.cheques.models.CheckModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class ChequesListViewModel(
        val repo: ChequesRepository
) : ViewModel() {

    /**
     * The repository is asked for a new paging flow on each call, with searchQuery passed to it
     * unchanged.
     */
    @ExperimentalPagingApi
    fun getItems(searchQuery: String? = null): Flow<PagingData<CheckModel>> = repo.pagedItems(searchQuery) as Flow<PagingData<CheckModel>>

    /**
     * Holds only the failed entries of the last batch call.
     */
    var deleteFinish = MutableLiveData<List<DeleteBatchEntitiesResponseModel>?>()
    var serverException = MutableLiveData<ServerException?>()
    var accBalance = MutableLiveData<Double?>()

    init {
        deleteFinish.value = null
        serverException.value = null
        accBalance.value = null
    }

    fun deleteByIDs(deleteBatchEntityListModel: DeleteBatchEntityListModel) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = repo.deleteByIDs(deleteBatchEntityListModel)
                if (result != null) {
                    // For example, if five IDs are sent and two come back with an error, those two
                    // are posted for the UI and the other three are removed locally; a null result
                    // changes nothing.
                    deleteFinish.postValue(result.filter { it.error != null })
                    repo.db.chequesDao().deleteChequesByIds(result.filter { it.error == null }.map { it.entity.entity_ID })
                }
            } catch (ex: ServerException) {
                serverException.postValue(ex)
            } catch (e: Exception) {
                // Other failures are ignored.
            }
        }
    }

    /**
     * Handles results the same way as deleteByIDs, so cheques voided without error also leave the
     * local table.
     */
    fun voidChequesByIDs(deleteBatchEntityListModel: DeleteBatchEntityListModel, void: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = repo.voidChequesByIDs(deleteBatchEntityListModel, void)
                if (result != null) {
                    deleteFinish.postValue(result.filter { it.error != null })
                    repo.db.chequesDao().deleteChequesByIds(result.filter { it.error == null }.map { it.entity.entity_ID })
                }
            } catch (ex: ServerException) {
                serverException.postValue(ex)
            } catch (e: Exception) {
                // Other failures are ignored.
            }
        }
    }

    /**
     * Unlike the batch methods, this catches no exception, so a failure in repo.fetchBalance
     * propagates out of the coroutine.
     */
    fun fetchBalance(accountId: String?, context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val balance = repo.fetchBalance(accountId, context)
                accBalance.postValue(balance)
            }
        }
    }
}
