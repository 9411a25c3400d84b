/*
 * Holds the state of a campaign add/edit screen as LiveData: the campaign being edited, the label
 * store, a finish flag and an error message. getItem replaces the blank campaign with the stored
 * one in edit mode. push sends the current campaign and reports the outcome through finish and
 * exception.
 */
package com.jalvovex.core.crm.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.crm.models.CampaignModel
import com.jalvovex.core.crm.models.relations.CampaignWithNotes
import com.jalvovex.core.crm.repositories.CampaignRepository
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.customlabels.LabelStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddCampaignViewModel(private val repo: CampaignRepository) : ViewModel() {

    var campaignLD = MutableLiveData<CampaignWithNotes>()
    var labelStore = MutableLiveData<LabelStore>()
    var finish =  MutableLiveData<Boolean>()
    var exception = MutableLiveData<String>()

    /**
     * These values are set synchronously, so observers start from a blank campaign, no error and
     * finish false. The LabelStore is posted afterwards and reaches observers on a later
     * main-thread pass.
     */
    init {
        labelStore.value=null
        finish.value= false
        exception.value = null
        campaignLD.value = CampaignWithNotes(campaign = CampaignModel(), workFlows = arrayListOf())

        labelStore.postValue(LabelStore(repo.context))
    }

    fun getItem(mode: Enums.EditMode, id: String?) {

        viewModelScope.launch{
            withContext(Dispatchers.IO) {
                // Only edit mode loads; in any other mode the blank campaign stays. A null id
                // throws here and surfaces as the exception message.
                if (mode == Enums.EditMode.Edit) {
                    try {
                        val item = repo.getCampaign(id!!)
                        campaignLD.postValue(item)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        exception.postValue(e.localizedMessage)
                    }
                }
            }
        }

    }

    fun push(verb: Enums.HttpVerb) {
        viewModelScope.launch{
            withContext(Dispatchers.IO) {
                try {
                    val campaign = campaignLD.value!!.campaign
                    repo.pushEntity(verb, campaign)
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
