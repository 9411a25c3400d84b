/*
 * ViewModel for an add-or-edit opportunity screen that exposes its state as LiveData: a label
 * store, the opportunity being edited, and the outcome of saving it. getItem either loads an
 * existing record or prefills the default blank one with the current account. push sends the
 * current opportunity through the repository and reports success or the error message.
 */
package com.jalvovex.core.crm.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.crm.models.OpportunityModel
import com.jalvovex.core.crm.models.relations.OpportunityWithDetails
import com.jalvovex.core.crm.repositories.OpportunityRepository
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.customlabels.LabelStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddOpportunityViewModel(private val repo: OpportunityRepository) : ViewModel() {
    var labelStore: MutableLiveData<LabelStore> = MutableLiveData<LabelStore>().apply { value = null }

    /**
     * Stays null until push finishes, then true on success or false on failure.
     */
    var finish: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = null }

    var exception: MutableLiveData<String> = MutableLiveData<String>().apply { value = null }

    init {
        // postValue delivers later on the main thread, so early observers first see null.
        labelStore.postValue(LabelStore(repo.context))
    }

    var opportunity: MutableLiveData<OpportunityWithDetails> =
        MutableLiveData<OpportunityWithDetails>().apply {
            value = OpportunityWithDetails(OpportunityModel(), arrayListOf())
        }

    fun getItem(mode: Enums.EditMode, id: String?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                when (mode) {
                    // Edit mode requires a non-null id; a null id throws inside the coroutine.
                    Enums.EditMode.Edit -> opportunity.postValue(repo.getOpportunity(id!!))

                    else -> {
                        // Other modes mutate the default record in place, then repost the same
                        // object so observers refresh.
                        opportunity.value?.opportunity?.assignedToID =
                            LocalAccountAccessor(repo.context).currentAccount?.userFullName
                        opportunity.value?.opportunity?.assignedTo_ID =
                            LocalAccountAccessor(repo.context).currentAccount?.empId
                        opportunity.postValue(opportunity.value)
                    }
                }
            }
        }
    }


    fun push(verb: Enums.HttpVerb) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    repo.pushEntity(verb, opportunity.value!!.opportunity)
                    finish.postValue(true)
                } catch (ex: Exception) {
                    ex.printStackTrace()

                    exception.postValue(ex.localizedMessage)
                    finish.postValue(false)
                }
            }
        }
    }
}
