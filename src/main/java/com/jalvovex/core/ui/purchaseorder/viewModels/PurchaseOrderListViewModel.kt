/*
 * Backs the purchase order list screen: paging data is passed straight through from the
 * repository, while delete, info bar and workflow calls run on IO coroutines in viewModelScope.
 * Their outcomes reach the UI only through the LiveData fields, which are set with postValue
 * because the work runs off the main thread. Each field keeps its last value until the next call
 * posts a new one.
 */
package com.jalvovex.core.ui.purchaseorder.viewModels

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData

import com.jalvovex.core.crm.models.relations.PurchaseOrderWithWorkflow
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.auxilary.workflow.WorkflowBatchUpdateModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.ui.purchaseorder.models.PurchaseOrderInfoBarModel
import com.jalvovex.core.ui.purchaseorder.repository.PurchaseOrderRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class PurchaseOrderListViewModel(private val repo: PurchaseOrderRepository): ViewModel() {

    var deleteFinish = MutableLiveData<List<DeleteBatchEntitiesResponseModel>>(null)
    var serverException = MutableLiveData<ServerException?>(null)
    var infobarModel = MutableLiveData<PurchaseOrderInfoBarModel?>(null)
    var workflowStatus = MutableLiveData<String?>(null)

    @ExperimentalPagingApi
    fun getItems(
        searchQuery: String?= null,
        periodFilter: Triple<Int, String, String>? = null
    ): Flow<PagingData<PurchaseOrderWithWorkflow>> {
        // Unchecked cast of the repository's flow to the item type the list adapter pages over.
        return repo.pagedItems(searchQuery, periodFilter) as Flow<PagingData<PurchaseOrderWithWorkflow>>
    }

    fun deleteByIDs(deleteBatchEntityListModel: DeleteBatchEntityListModel) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val deleteModelListResponse = repo.deleteByIDs(deleteBatchEntityListModel)

                // A null response posts nothing, so observers of deleteFinish are not notified.
                if (deleteModelListResponse != null) {
                    // Only the entries that failed are posted, so an empty list means every delete
                    // succeeded.
                    deleteFinish.postValue(deleteModelListResponse.filter { it.error != null })
                    // Rows the server deleted without error are also removed from the local
                    // database by entity ID, keeping the cached list in step with the server.
                    repo.db.puchaseOrderDao().deletePurchaseOrderByIds(deleteModelListResponse.filter { it.error == null }
                        .map { it.entity.entity_ID })
                }
            } catch (e: ServerException) {
                serverException.postValue(e)
            } catch (e: Exception) {
                // Any other failure is wrapped so observers handle a single exception type.
                serverException.postValue(ServerException(e.localizedMessage))
            }
        }
    }

    /**
     * Errors are only printed here, so infobarModel keeps its previous value when the summary
     * request fails.
     */
    fun fetchinfobar(context: Context,apiFilter: ApiFilter?, periodFilter: Triple<Int, String, String>?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val response = repo.getPurchaseOrderInfobarSummary(context, apiFilter , periodFilter)
                    infobarModel.postValue(response)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun saveWorkflow(model: WorkflowBatchUpdateModel){
        viewModelScope.launch(Dispatchers.IO) {
            try {
                repo.saveWorkflow(model)
                // An empty string signals success; on failure the exception's localized message is
                // posted instead, which can be null.
                workflowStatus.postValue("")

            }catch(e: Exception){
                workflowStatus.postValue(e.localizedMessage)
            }
        }
    }
}
