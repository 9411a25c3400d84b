/*
 * Loads the won entries for the repository's parent ID, and runs mark-as-won and project-unlink
 * requests on the IO dispatcher inside viewModelScope. Observers get results only through three
 * LiveData fields: won for the list, exception for error text and finish for whether an action
 * succeeded. Loading starts in init.
 */
package com.jalvovex.core.crm.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvovex.core.crm.models.OpportunityWonBaseModel
import com.jalvovex.core.crm.models.ProjectUnLinkModel
import com.jalvovex.core.crm.models.WonModel
import com.jalvovex.core.crm.repositories.OpportunityRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WonViewModel (private val repo: OpportunityRepository): ViewModel() {
    var won = MutableLiveData<ArrayList<WonModel>?>().apply { value = null }
    var exception = MutableLiveData<String?>().apply { value = null }
    var finish = MutableLiveData<Boolean?>().apply { value = null }

    init {
        getWon()
    }

    /**
     * The property won already compiles to a JVM getter named getWon, so this function needs
     * another JVM name to avoid a signature clash.
     */
    @JvmName("getWon_2")
    fun getWon() {
        // With a null parentID nothing is fetched, and won keeps its initial null with no error
        // posted.
        repo.parentID?.let {
            viewModelScope.launch {
                withContext(Dispatchers.IO){
                    try {
                        val result = repo.fetchWon(it)
                        // postValue is used because this runs on an IO thread, where setting the
                        // value directly is not allowed.
                        won.postValue(result)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        exception.postValue(e.localizedMessage)
                    }
                }
            }
        }
    }

    fun markOpportunityAsWon(model: OpportunityWonBaseModel) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    repo.markOpportunityAsWon(model)
                    finish.postValue(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    exception.postValue(e.localizedMessage)
                    finish.postValue(false)
                }
            }
        }
    }

    fun unLinkProject(model: ProjectUnLinkModel) {
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                try {
                    repo.unLinkProject(model)
                    // Both actions share finish, so an observer sees true or false without knowing
                    // which request produced it.
                    finish.postValue(true)
                }catch (e: Exception){
                    e.printStackTrace()
                    exception.postValue(e.localizedMessage)
                    finish.postValue(false)
                }
            }
        }
    }
}
