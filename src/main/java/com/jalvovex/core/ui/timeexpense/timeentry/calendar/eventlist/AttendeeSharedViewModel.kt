/*
 * Holds attendee state shared between screens. It has an error message that starts as null and a
 * list of attendees published through a SingleLiveEvent.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.jalvovex.core.ui.timeexpense.timeentry.timecard.SingleLiveEvent

import java.util.ArrayList

class AttendeeSharedViewModel : ViewModel() {
    var exception: MutableLiveData<String> = MutableLiveData<String>().also { it.value = null }
    /**
     * Created lazily, on first access.
     */
    val liveDataItems: SingleLiveEvent<ArrayList<AttendeesModel>> by lazy {
        SingleLiveEvent<ArrayList<AttendeesModel>>()
    }

    override fun onCleared() {
        super.onCleared()
        // Sets the attendee list to null when the ViewModel is cleared.
        liveDataItems.value = null
    }
}
