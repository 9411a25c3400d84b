/*
 * Holds the LiveData that a campaign detail screen observes, all driven by the repository's
 * current guid. Construction starts the info-bar load and posts a LabelStore built from the
 * repository's context. getCampaign and delete are called on demand; all three loaders run their
 * repository work on the IO dispatcher inside viewModelScope, so they are cancelled when the view
 * model is cleared. Results reach observers only through postValue, never by return.
 */
package com.jalvovex.core.crm.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.crm.models.CampaignSummaryDetail
import com.jalvovex.core.crm.models.relations.CampaignWithNotes
import com.jalvovex.core.crm.repositories.CampaignRepository
import com.jalvovex.core.global.customlabels.LabelStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CampaignDetailViewModel(private val repo: CampaignRepository) :
    ViewModel() {


    var labelStore: MutableLiveData<LabelStore?> = MutableLiveData(null)
    var campaignInfobar: MutableLiveData<CampaignSummaryDetail?> = MutableLiveData(null)
    var hasBeenUploaded: MutableLiveData<Boolean> = MutableLiveData(false)
    var exception: MutableLiveData<String> = MutableLiveData(null)
    var campaignWithDetails: MutableLiveData<CampaignWithNotes?> = MutableLiveData(null)
    /**
     * Set true after repo.delete returns and false if it throws; it starts false.
     */
    var deleteFinish: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Runs in the constructor, so repo.guid must already be set when the view model is created, or
     * the info bar never loads.
     */
    init {
        getCampaignInfobar()
        labelStore.postValue(LabelStore(repo.context))
    }

    fun getCampaign() {
        // With a null guid nothing is launched and campaignWithDetails keeps its previous value.
        repo.guid?.let { id ->
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // postValue is needed because this runs off the main thread.
                    campaignWithDetails.postValue(repo.getCampaign(id))
                }
            }
        }
    }

    // JVM name differs from the campaignInfobar property getter to avoid a signature clash
    @JvmName("getCampaignInfobar_2")
    fun getCampaignInfobar() {
        repo.guid?.let { id ->
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // The LiveData itself is passed to the repository, which is left to fill it;
                    // the !! throws inside the coroutine if repo.context is null.
                    repo.getCampaigninfobar(id, repo.context!!, campaignInfobar)
                }
            }
        }
    }


    fun delete(id: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    repo.delete(id)
                    deleteFinish.postValue(true)
                } catch (e: Exception) {
                    deleteFinish.postValue(false)
                }
            }
        }
    }


}
