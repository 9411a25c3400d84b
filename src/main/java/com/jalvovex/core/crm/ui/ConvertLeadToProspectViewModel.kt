/*
 * Converts a lead into a prospect through the repository on the IO dispatcher, then optionally
 * saves an opportunity linked to the new prospect, reporting progress and outcome through
 * LiveData. The screen sets optionModel and calls pushToServer; networkState carries status text,
 * finish carries success or failure, and exception reports only opportunity-save errors.
 */
package com.jalvovex.core.crm.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvovex.core.crm.models.ConvertLeadToProspectOptionModel
import com.jalvovex.core.crm.models.OpportunityModel
import com.jalvovex.core.crm.models.ProspectModel
import com.jalvovex.core.crm.repositories.ConvertLeadToProspectRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConvertLeadToProspectViewModel (private val repo: ConvertLeadToProspectRepository): ViewModel() {

    /**
     * Starts null, so observers can tell "no result yet" apart from a false failure.
     */
    var finish = MutableLiveData<Boolean>().apply {
        this.value = null
    }

    var exception = MutableLiveData<String>().apply {
        this.value = null
    }

    /**
     * All six flags start false; the screen must update this before pushToServer, which sends its
     * current value.
     */
    var optionModel = MutableLiveData<ConvertLeadToProspectOptionModel>().apply {
        this.value = ConvertLeadToProspectOptionModel(
            false, false, false,
            false, false, false
        )
    }

    var isCreateOpportunity = MutableLiveData<Boolean>().apply {
        this.value = false
    }

    var networkState = MutableLiveData<String>().apply {
        this.value = ""
    }

    fun pushToServer(om: OpportunityModel, value: Boolean) {
        viewModelScope.launch {
            // Declared outside both IO blocks so the second block can read the prospect returned
            // by the first.
            var model: ProspectModel? = null
            withContext(Dispatchers.IO) {
                try {
                    networkState.postValue("Converting, Please wait...")
                    // If optionModel holds null, the !! throws inside this try and is reported
                    // like a failed conversion.
                    model = repo.pushEntity(optionModel.value!!)
                    finish.postValue(true)
                    networkState.postValue("Converted")
                } catch (e: Exception) {
                    e.printStackTrace()
                    networkState.postValue(e.localizedMessage)
                    finish.postValue(false)
                }
            }
            withContext(Dispatchers.IO) {
                // The opportunity is only saved when requested, linked to the new prospect
                if (value && model != null) {
                    try {
                        // model is set here, since this block is skipped when pushEntity threw.
                        om.prospect_ID = model?.prospect_ID

                        repo.saveOpportunity(om)
                        finish.postValue(true)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // The prospect already exists at this point, so only the opportunity step
                        // is reported as failed.
                        exception.postValue(e.localizedMessage)
                        finish.postValue(false)
                    }
                }
            }
        }
    }
}
