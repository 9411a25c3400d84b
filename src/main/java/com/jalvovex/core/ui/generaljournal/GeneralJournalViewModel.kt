/*
 * Gives the journal list screen its data. getItems passes the repository's paging stream through
 * with its element type narrowed. deleteByIDs runs the batch delete on Dispatchers.IO and reports
 * through two LiveData fields that are set with postValue.
 */
package com.jalvovex.core.ui.generaljournal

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

class GeneralJournalViewModel(
    private val repo: GeneralJournalRepository,
) : ViewModel() {

    /**
     * Starts as null. After a delete it holds only the entries that carry an error, so an empty
     * list means every delete succeeded. It is not posted when the repository returns null.
     */
    var deleteFinish = MutableLiveData<List<DeleteBatchEntitiesResponseModel>?>().apply { value = null }

    /**
     * Holds the last delete failure. Any non-server exception arrives wrapped in a
     * ServerException.
     */
    var serverException = MutableLiveData<ServerException?>().apply { value = null }

    @Suppress("UNCHECKED_CAST")
    @ExperimentalPagingApi
    fun getItems(
        searchQuery: String? = null,
        periodFilter: Triple<Int, String, String>? = null,
    ): Flow<PagingData<GeneralJournalListModel>> {
        // The cast is unchecked because of generic erasure, so a mismatched element type fails
        // only when an item is used, not here.
        return repo.pagedItems(searchQuery, periodFilter) as Flow<PagingData<GeneralJournalListModel>>
    }

    fun deleteByIDs(deleteBatchEntityListModel: DeleteBatchEntityListModel) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                //region online deletion
                val result = repo.deleteByIDs(deleteBatchEntityListModel)
                if (result != null) {
                    // For example, if 3 IDs are sent and 1 result has an error, deleteFinish
                    // receives that 1 entry and the 2 successful IDs are removed from the local
                    // table.
                    deleteFinish.postValue(result.filter { it.error != null })
                    //region delete items from db
                    repo.db.generalJournalDao().deleteGeneralJournalsByIds(result.filter {
                        it.error == null
                    }.map { it.entity.entity_ID })
                    //endregion
                }
                //endregion
            } catch (e: ServerException) {
                //show server error
                serverException.postValue(e)
            } catch (e: Exception) {
                // This also catches failures from the local DAO delete. Only the localized message
                // is kept.
                serverException.postValue(ServerException(e.localizedMessage))
            }
        }
    }
}
