/*
 * Backs a credit card detail screen by loading the card, deleting cards in a batch and fetching an
 * account balance. Each of these runs as a coroutine on Dispatchers.IO in viewModelScope, so it is
 * cancelled with the ViewModel. Results are posted to LiveData: ccModel, accountCC and
 * deleteFinish carry data, while exception and serverException carry failures. Because the work
 * runs off the main thread, every update uses postValue rather than setting the value directly.
 */
package com.jalvovex.core.ui.creditcards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.poseidon.storage.crud.CustomFieldsCRUD
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CreditCardDetailViewModel(val repo: CreditCardRepository) : ViewModel() {

    /**
     * Starts as null. After a batch delete it holds only the responses that carry an error, so an
     * empty list means every requested delete succeeded.
     */
    var deleteFinish: MutableLiveData<List<DeleteBatchEntitiesResponseModel>?> =
        MutableLiveData<List<DeleteBatchEntitiesResponseModel>?>().apply { value = null }

    val ccModel: SingleLiveEvent<CreditCardModel> by lazy { SingleLiveEvent() }

    val exception: SingleLiveEvent<String> by lazy { SingleLiveEvent() }

    var serverException: MutableLiveData<ServerException?> =
        MutableLiveData<ServerException?>().apply { value = null }

    val accountCC: SingleLiveEvent<Double?> by lazy { SingleLiveEvent() }

    fun fetchEntity() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val cc = repo.getCreditCard()
                when (cc != null) {
                    true -> {
                        // The stored custom fields are cleared before the fetched card's fields
                        // are inserted, so the table ends up holding only this card's fields. If
                        // repo.context is null, the !! throws, the catch below handles it and the
                        // message is posted to exception.
                        CustomFieldsCRUD.removeAll(repo.context!!)
                        CustomFieldsCRUD.insertBulk(repo.context, cc.customFields)
                        ccModel.postValue(cc)
                    }
                    // The repository returning null is treated as the card no longer existing on
                    // the server.
                    false -> exception.postValue("Item has been deleted on server.")
                }
            } catch (ex: Exception) {
                exception.postValue(ex.localizedMessage)
            }
        }
    }

    /**
     * Sends requests to server to delete entities by IDs. This will then iterate through array.
     * The ones from server where error is null are deleted locally, which maintains sync.
     *
     * @param deleteBatchEntityListModel List of IDs
     */
    fun deleteByIDs(deleteBatchEntityListModel: DeleteBatchEntityListModel) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // If the repository returns null, nothing is posted and nothing is deleted
                // locally.
                val items = repo.deleteByIDs(deleteBatchEntityListModel)
                items?.let {
                    // For example, with three responses where one has an error, deleteFinish
                    // receives that one response, and the other two entity IDs are removed from
                    // the local credit card table. The failures are posted before the local delete
                    // runs.
                    deleteFinish.postValue(items.filter { it.error != null })
                    repo.db.creditCardDao().deleteCCByIds(items.filter { it.error == null }.map { it.entity.entity_ID })
                }
            } catch (se: ServerException) {
                // Server failures go to serverException; any other exception goes to exception.
                serverException.postValue(se)
            } catch (ex: Exception) {
                exception.postValue(ex.localizedMessage)
            }
        }
    }

    fun fetchAccountBalance(guid: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val acct = repo.getAccountBalance(guid)
                when (acct != null) {
                    // A null balance is reported with the same deleted-on-server message that
                    // fetchEntity uses.
                    true -> accountCC.postValue(acct)
                    false -> exception.postValue("Item has been deleted on server.")
                }
            } catch (ex: Exception) {
                exception.postValue(ex.localizedMessage)
            }
        }
    }

}
