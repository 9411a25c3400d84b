/*
 * Exposes proposals to the UI through the repository: a paged Flow, batch deletes and workflow
 * saves. Each action runs on the IO dispatcher in viewModelScope and reports its outcome through a
 * LiveData field via postValue.
 */
package com.jalvovex.core.crm.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData

import com.jalvovex.core.crm.models.relations.ProposalWithNotesAndWorkFlows
import com.jalvovex.core.crm.repositories.ProposalsRepository
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowBatchUpdateModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

class ProposalsViewModel(private val repo: ProposalsRepository) : ViewModel() {

    var deleteFinish: MutableLiveData<List<DeleteBatchEntitiesResponseModel>?> = MutableLiveData(null)
    /**
     * Null until a workflow save completes; then an empty string on success, or the exception's
     * localized message on failure.
     */
    var workflowStatus: MutableLiveData<String?> = MutableLiveData(null)

    /**
     * Hands the search text and period filter to the repository unchanged.
     */
    @ExperimentalPagingApi
    fun getItems(searchQuery: String? = null, periodFilter: Triple<Int, String, String>? = null): Flow<PagingData<ProposalWithNotesAndWorkFlows>> = repo.pagedItems(searchQuery, periodFilter) as Flow<PagingData<ProposalWithNotesAndWorkFlows>>

    fun deleteByIDs(ids: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = repo.deleteByIDs(ids)
                result?.let {
                    // failed deletions are reported, successful ones are removed locally
                    deleteFinish.postValue(it.filter { it.error != null })

                    // Error-free entries are deleted locally by entity_ID, so local rows match the
                    // server; failed ones stay and are reported through deleteFinish.
                    repo.db.proposalDao().deleteByIds(it.filter { it.error == null }.map { it.entity.entity_ID })
                }
            } catch (e: Exception) {
                // errors are ignored
            }
        }
    }

    fun saveWorkflow(model: WorkflowBatchUpdateModel) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                repo.saveWorkflow(model)
                // An empty string is posted only when saveWorkflow returns without throwing.
                workflowStatus.postValue("")

            } catch (e: Exception) {
                // localizedMessage can itself be null, so observers may receive null after a
                // failure as well as before any save.
                workflowStatus.postValue(e.localizedMessage)
            }
        }
    }

}
