/*
 * Holds a subscribed LiveData flag that is set to true when the view model is created and can be
 * observed or changed by its owner.
 */
package com.jalvovex.core.poseidon.sync.pagedsync

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class ClientViewModel(application: Application) : AndroidViewModel(application) {
    var subscribed: MutableLiveData<Boolean>

    init {
        subscribed = MutableLiveData()
        subscribed.setValue(true)
    }
}
