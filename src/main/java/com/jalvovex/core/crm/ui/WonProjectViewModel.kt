/*
 * Runs opportunity and project operations through OpportunityRepository on the IO dispatcher
 * inside viewModelScope, so the work is cancelled when the ViewModel is cleared. Outcomes go back
 * to the UI through the LiveData fields. Success goes to finish, wonMarked, project or
 * defaultCrmClient. A failure posts the exception's localized message to exception. Values arrive
 * with postValue from a background thread, so observers get them later on the main thread, and
 * several quick posts may collapse into the last one.
 */
package com.jalvovex.core.crm.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.crm.models.EnumModel
import com.jalvovex.core.crm.models.OpportunityWonBaseModel
import com.jalvovex.core.crm.models.WonProjectModel
import com.jalvovex.core.crm.repositories.OpportunityRepository
import com.jalvovex.core.model.ProjectModel
import com.jalvovex.core.model.exceptions.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WonProjectViewModel(
    private val repo: OpportunityRepository
) : ViewModel() {

    /**
     * Each field starts as null or false, so an observer attached before any call sees that
     * neutral value.
     */
    var exception = MutableLiveData<String?>().apply { value = null }
    var finish = MutableLiveData<Boolean>().apply { value = false }
    var wonMarked = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Private; callers reach it only through the LiveData returned by getDefaultCrmClient.
     */
    private var defaultCrmClient = MutableLiveData<EnumModel?>().apply { value = null }
    var project = MutableLiveData<ProjectModel?>().apply { value = null }
    var serverException = MutableLiveData<ServerException?>().apply { value = null }

    fun markWonAndCreateProject(model: WonProjectModel){
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                try {
                    repo.marWonAndCreateProject(model)
                    // Reached only when the repository call returns without throwing.
                    finish.postValue(true)
                }catch (e: Exception){
                    e.printStackTrace()
                    exception.postValue(e.localizedMessage)
                    finish.postValue(false)
                }
            }
        }
    }

    fun updateProject(model: ProjectModel){
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                try {
                    repo.updateProject(model)
                    finish.postValue(true)
                }catch (e: ServerException){
                    serverException.postValue(e)
                }catch (e: Exception){
                    e.printStackTrace()
                    exception.postValue(e.localizedMessage)
                    finish.postValue(false)
                }
            }
        }
    }

    /**
     * Returns the LiveData at once, before the fetch ends; each call starts another fetch whose
     * result is posted later.
     */
    fun getDefaultCrmClient(): MutableLiveData<EnumModel?> {
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                try {
                    val model = repo.getDefaultCrmClient()
                    defaultCrmClient.postValue(model)
                }catch (e: Exception){
                    e.printStackTrace()
                    exception.postValue(e.localizedMessage)
                }
            }
        }
        return defaultCrmClient
    }

    fun getProject(projectID: String){
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                try {
                    val model = repo.getProject(projectID)
                    project.postValue(model)
                }catch (e: Exception){
                    e.printStackTrace()
                    exception.postValue(e.localizedMessage)
                }
            }
        }
    }

    /**
     * Reports through wonMarked rather than finish: true on success, false after any exception.
     */
    fun markOpportunityAsWon(model: OpportunityWonBaseModel){
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                try {
                    repo.markOpportunityAsWon(model)
                    wonMarked.postValue(true)
                }catch (e: Exception){
                    e.printStackTrace()
                    exception.postValue(e.localizedMessage)
                    wonMarked.postValue(false)
                }
            }
        }
    }
}
