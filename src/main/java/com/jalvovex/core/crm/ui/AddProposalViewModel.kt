/*
 * Holds the proposal being added or edited as LiveData and sends it to the repository. A label
 * store is posted on construction. getItem fills proposalLD from the repository on the IO
 * dispatcher, but only in Edit mode. push sends the current proposal with the given verb and
 * reports the result through finish and exception.
 */
package com.jalvovex.core.crm.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.crm.models.ProposalModel
import com.jalvovex.core.crm.models.relations.ProposalWithNotesAndWorkFlows
import com.jalvovex.core.crm.repositories.ProposalsRepository
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddProposalViewModel(private val repo: ProposalsRepository): ViewModel() {
    var labelStore = MutableLiveData<LabelStore?>().apply { value = null }
    var finish = MutableLiveData<Boolean>().apply { value = false }
    var exception = MutableLiveData<String?>().apply { value = null }

    /**
     * Starts as an empty proposal with empty note and workflow lists, so push has a value even
     * when nothing was loaded.
     */
    var proposalLD = MutableLiveData<ProposalWithNotesAndWorkFlows>().apply { value = ProposalWithNotesAndWorkFlows(ProposalModel(), arrayListOf(), arrayListOf()) }


    init {
        labelStore.postValue(LabelStore(repo.context))
    }

    fun getItem(
        mode: Enums.EditMode,
        id: String?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Edit mode requires a non-null id; other modes keep the empty proposal.
                if (mode == Enums.EditMode.Edit) {
                    proposalLD.postValue(repo.getProposal(id!!))
                }
            }
        }
    }


    fun push(verb: Enums.HttpVerb) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    repo.pushEntity(verb, proposalLD.value!!.proposal)
                    finish.postValue(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    exception.postValue(e.localizedMessage)
                    finish.postValue(false)
                }
            }
        }
    }
}
