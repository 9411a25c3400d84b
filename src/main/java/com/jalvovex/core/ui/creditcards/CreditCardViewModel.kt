/*
 * Backs the credit card screen: paged items come straight from the repository, while batch deletes
 * run on the IO dispatcher. A delete posts the entities that failed to deleteFinish and any thrown
 * error to serverException, then removes the entities that succeeded from the local database.
 */
package com.jalvovex.core.ui.creditcards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.exceptions.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class CreditCardViewModel(private val repo: CreditCardRepository) : ViewModel() {
    /**
     * Starts as null; after a delete it holds only the failed entries, so an empty list means
     * every entity was deleted.
     */
    var deleteFinish: MutableLiveData<List<DeleteBatchEntitiesResponseModel>?> = MutableLiveData<List<DeleteBatchEntitiesResponseModel>?>().apply { value = null }
    var serverException: MutableLiveData<ServerException?> = MutableLiveData<ServerException?>().apply { value = null }

    @ExperimentalPagingApi
    fun getItems(searchQuery: String? = null): Flow<PagingData<CreditCardCompatModel>> {
        return repo.pagedItems(searchQuery) as Flow<PagingData<CreditCardCompatModel>>
    }

    fun deleteByIDs(deleteBatchEntityListModel: DeleteBatchEntityListModel) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // If the repository returns null, nothing is posted and no local rows change.
                repo.deleteByIDs(deleteBatchEntityListModel)?.let {response ->
                    deleteFinish.postValue(response.filter { it.error != null })

                    // Runs after the failures are posted and removes only entities whose error is
                    // null; for example, three IDs with one error post a one-item list and delete
                    // two local rows.
                    repo.db.creditCardDao().deleteCCByIds(
                        response.filter { it.error == null }.map {deleteResponseEntity ->
                            deleteResponseEntity.entity.entity_ID
                        }
                    )
                }
            } catch (serverException: ServerException) {
                // postValue is used because this coroutine runs off the main thread.
                this@CreditCardViewModel.serverException.postValue(serverException)
            } catch (e: Exception) {
                // Other failures reach the screen as a plain server error message.
                this@CreditCardViewModel.serverException.postValue(ServerException(e.localizedMessage))
            }
        }
    }
}
