package com.jalvovex.core.ui.timeexpense.timer.smart_timers

import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.uiutils.UIutils
import org.joda.time.DateTime

/**NoHours Listener Function to Set the State and Set the Start Time**/
//The functionality of the no hours just resets the time and current date. This feature will not track the original day that the time was entered,

internal suspend fun TimerAddActivity.onTextChangedNoHours() {

    // Captured once per editing session, falling back to now when the timer has no start time.
    if (!startedEditing) {
        //change state
        didChangeHours = true
        startedEditing = true
        refrenceDateTime = DateTime(smartTimerViewModel.timer?.value?.startTime ?: DateTime().toString()).millis
    }

    // A running, non-new timer gets its original start back, undoing earlier hour edits, and is
    // saved immediately.
    if(chrono!!.getMsElapsed() != 0L && smartTimerViewModel.timer?.value?.myState != Enums.MyState.New.ordinal) {
        UIutils.tryParseDouble(editTextTimerEditHours?.text.toString())?.toDouble()
        // The reference start time is kept unchanged
        val newTime = refrenceDateTime!! - 0L
        smartTimerViewModel.timer?.value?.startTime = DateTime(newTime).toString()
        smartTimerViewModel.insertTimer(applicationContext, smartTimerViewModel.timer?.value!!, false)
        return
    }

    //no state change
    didChangeHours = true
    startedEditing = true
    // Otherwise start and end are both now, a zero-length span, and nothing is saved here.
    smartTimerViewModel.timer?.value?.startTime = DateTime().toString()
    smartTimerViewModel.timer?.value?.endTime = DateTime((DateTime().millis + 0L)).toString()

}
