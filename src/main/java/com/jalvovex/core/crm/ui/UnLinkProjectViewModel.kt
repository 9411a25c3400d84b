/*
 * Runs the repository unlink call on the IO dispatcher inside viewModelScope and reports the
 * outcome through two LiveData fields. On success finish becomes true; on failure the exception's
 * message is posted and finish becomes false.
 */
package com.jalvovex.core.crm.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.crm.models.ProjectUnLinkModel
import com.jalvovex.core.crm.repositories.OpportunityRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UnLinkProjectViewModel(val repo: OpportunityRepository) : ViewModel() {
    var exception: MutableLiveData<String?> = MutableLiveData<String?>().apply { value = null }
    var finish: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply { value = false }

    fun unLinkProject(model: ProjectUnLinkModel) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    repo.unLinkProject(model)
                    // postValue is needed because this runs on an IO thread, not the main thread.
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
