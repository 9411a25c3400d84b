/*
 * Backs the follow-up add/edit screen. getItem fills followUp with either a blank model or one
 * loaded from the repository. pushFollowUp then sends whatever followUp currently holds, using the
 * given verb, and reports success through finish. Both run on the IO dispatcher, so results reach
 * observers through postValue. Server failures go to serverException, and any other failure's
 * message goes to exception.
 */
package com.jalvovex.core.crm.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jalvovex.core.crm.models.FollowUpModel
import com.jalvovex.core.crm.repositories.FollowUpRepository
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.exceptions.ServerException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FollowUpAddEditViewModel(private val repo: FollowUpRepository) : ViewModel() {

    var followUp = MutableLiveData<FollowUpModel?>()
    var exception = MutableLiveData<String?>()
    var serverException = MutableLiveData<ServerException?>()
    var finish = MutableLiveData<Boolean?>()

    init {
        followUp.value = null
        exception.value = null
        serverException.value = null
        finish.value = false
    }

    fun getItem(mode: Enums.EditMode, id: String?) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // Every mode other than Edit gets a fresh empty model; Edit needs a non-null
                    // id, and a null id throws and is reported through exception.
                    if (mode != Enums.EditMode.Edit) {
                        followUp.postValue(FollowUpModel())
                    } else {
                        followUp.postValue(repo.getFollowUp(id!!))
                    }
                } catch (ex: ServerException) {
                    serverException.postValue(ex)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    exception.postValue(ex.localizedMessage)
                }
            }
        }
    }

    fun pushFollowUp(verb: Enums.HttpVerb) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // followUp must already hold a model; if it is null, the !! throws and the
                    // error is posted to exception with finish set to false.
                    val model = followUp.value!!
                    repo.pushEntity( verb ,  model )
                    finish.postValue(true)
                } catch (ex: ServerException) {
                    serverException.postValue(ex)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    exception.postValue(ex.localizedMessage)
                    // finish is set to false only on generic failures; a ServerException leaves
                    // finish unchanged.
                    finish.postValue(false)
                }
            }
        }
    }

    /**
     * Returns true only when a model is present and its linkedRecord_ID is neither null nor empty.
     */
    fun validate(): Boolean {
        if (followUp.value?.linkedRecord_ID == null || followUp.value?.linkedRecord_ID == "")
            return false
        return true
    }
}
