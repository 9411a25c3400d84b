/*
 * Holds shared LiveData for a user selection list: an error message that starts null and a user
 * list that starts empty, with the list set to null once the model is cleared.
 */
package com.jalvovex.core.ui.custom.selectiondialog.enetityselection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalvovex.core.model.dashboard.User

class SelectionSharedViewModel : ViewModel() {

    var exception: MutableLiveData<String> = MutableLiveData()
    var liveDataItems: MutableLiveData<ArrayList<User?>?> = MutableLiveData()

    init {
        exception.value = null
        liveDataItems.value = ArrayList()
    }

    override fun onCleared() {
        super.onCleared()
        liveDataItems.value = null
    }
}
