/*
 * Backs the campaign list screen with paged campaigns, a summary bar, batch deletion and batch
 * workflow updates. Each action runs in `viewModelScope` on the IO dispatcher and reports back
 * through `LiveData` fields that start as null. The screen observes these fields rather than
 * receiving return values.
 */
package com.jalvovex.core.crm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData

import com.jalvovex.core.crm.models.CampaignSummary
import com.jalvovex.core.crm.models.relations.CampaignWithNotes
import com.jalvovex.core.crm.repositories.CampaignRepository
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowBatchUpdateModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class CampaignListViewModel(val repo: CampaignRepository) : ViewModel() {
    /**
     * `repo.pagedItems` is cast to a flow of `CampaignWithNotes` pages. Generics are erased, so a
     * wrong element type fails only when pages are collected, not at this cast.
     */
    @Suppress("UNCHECKED_CAST")
    @ExperimentalPagingApi
    fun getItems(
        searchQuery: String? = null,
        periodFilter: Triple<Int, String, String>? = null,
    ): Flow<PagingData<CampaignWithNotes>> =
        repo.pagedItems(searchQuery, periodFilter) as Flow<PagingData<CampaignWithNotes>>
    /**
     * These fields are set with `postValue` from background coroutines, so observers receive
     * updates on the main thread. A null value means no result has been posted yet.
     */
    var campaignSummary = MutableLiveData<CampaignSummary?>().apply { value = null }
    var workflowStatus = MutableLiveData<String?>().apply { value = null }

    /**
     * After a delete, this holds only the entries that came back with an error. An empty list
     * means every requested ID was deleted.
     */
    var deleteFinish = MutableLiveData<List<DeleteBatchEntitiesResponseModel>?>().apply { value = null }
    fun deleteByIDs(leadIDs: List<String>) {
        // Any exception from the remote call or the local delete is swallowed. In that case
        // `deleteFinish` keeps its previous value and nothing is posted.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val data = repo.deleteByIDs(leadIDs)
                // A null response from `repo.deleteByIDs` skips both the post and the local
                // delete.
                data?.let { delete ->
                    deleteFinish.postValue(delete.filter { it.error != null })
                    // Only IDs the server accepted (`error == null`) are removed from the local
                    // campaign table. Failed entries stay local and are reported through
                    // `deleteFinish`.
                    repo.db.campaignDao().deleteByIds(delete.filter { it.error == null }.map { it.entity.entity_ID })
                }
            } catch (e: Exception) {
                // Failures are ignored
            }
        }
    }

    fun getCampaignInfoBar(periodFilter: Triple<Int,String,String>?) {
        // With no try/catch here, an exception from `getCampaignInfoBar` is not handled by this
        // method, and no summary is posted.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                campaignSummary.postValue(repo.getCampaignInfoBar(periodFilter))
            }
        }
    }
    fun saveWorkflow(model: WorkflowBatchUpdateModel) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                repo.saveWorkflow(model)
                // An empty string signals success. On failure, the exception's localized message
                // is posted instead, so observers tell the outcomes apart by the string's content.
                workflowStatus.postValue("")

            } catch (e: Exception) {
                workflowStatus.postValue(e.localizedMessage)
            }
        }
    }

}
