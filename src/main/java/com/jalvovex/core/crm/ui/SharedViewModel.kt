/*
 * Shares an error message and a finish flag through LiveData; both start as null, and finish is
 * reset to null when the model is cleared.
 */
package com.jalvovex.core.crm.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SharedViewModel : ViewModel() {
    var exception: MutableLiveData<String?> = MutableLiveData<String?>()
    var finish: MutableLiveData<Boolean?> = MutableLiveData()

    init {
        exception.value = null
        finish.value = null
    }

    override fun onCleared() {
        super.onCleared()
        finish.value = null
    }
}
