/*
 * Holds the state of the proposal detail screen as LiveData that the view observes. fetchEntity
 * loads a proposal with its notes and workflows from the repository and posts it to
 * proposalLiveDate. delete removes a proposal by id and posts whether that worked. postValue is
 * used throughout, so values can come from background coroutines and still reach observers on the
 * main thread.
 */
package com.jalvovex.core.crm.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvovex.core.crm.models.relations.ProposalWithNotesAndWorkFlows
import com.jalvovex.core.crm.repositories.ProposalsRepository
import com.jalvovex.core.global.customlabels.LabelStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
Viewmodel for proposal details
 **/
class ProposalDetailViewModel (private val repo: ProposalsRepository) : ViewModel() {

    var proposalID : String? = null
    var proposalLiveDate : MutableLiveData<ProposalWithNotesAndWorkFlows> = MutableLiveData(null)
    var deleteFinish: MutableLiveData<Boolean> = MutableLiveData(false)
    var updated: MutableLiveData<Boolean> = MutableLiveData(false)
    var exception: MutableLiveData<String> = MutableLiveData(null)
    var labelStore : MutableLiveData<LabelStore> = MutableLiveData(null)

    init {
        // postValue delivers the store later on the main thread, so observers reading labelStore
        // right after construction still see null.
        labelStore.postValue(LabelStore(repo.context))
    }

    fun fetchEntity(opportunity_ID: String) {
        viewModelScope.launch {
            async {
                // Each fetch replaces whatever was posted before, so a later fetch for another id
                // overwrites the earlier proposal.
                proposalLiveDate.postValue(repo.getProposal(opportunity_ID))
                true
            }
        }
    }

    fun delete(id: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    repo.delete(id)
                    deleteFinish.postValue(true)
                }catch (e: Exception){
                    // Any exception from repo.delete becomes false, the same value deleteFinish
                    // holds before any delete is attempted.
                    deleteFinish.postValue(false)
                }
            }
        }
    }
}
