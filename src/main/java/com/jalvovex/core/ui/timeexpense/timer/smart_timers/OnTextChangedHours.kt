/*
 * Handles each hours-text change: the first call sets the editing flags and, for a running non-new
 * timer, captures its start as a reference. Such a timer then starts the typed hours before that
 * reference; otherwise it starts now and ends that many hours later. Each call saves the timer.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers

import com.jalvovex.core.global.Enums
import kotlin.jvm.internal.Ref
import org.joda.time.DateTime

/**Hours Listener Function to Set the State and Set the Start Time**/
internal suspend fun TimerAddActivity.onTextChangedHours(hrs: Ref.ObjectRef<CharSequence?>) {

    if (!startedEditing) {
        if (chrono!!.getMsElapsed() != 0L && smartTimerViewModel.timer?.value?.myState != Enums.MyState.New.ordinal) {
            //change state
            didChangeHours = true
            startedEditing = true
            // Captured once, so each keystroke subtracts from the original start rather than
            // stacking.
            refrenceDateTime = DateTime(smartTimerViewModel.timer?.value?.startTime ?: DateTime().toString()).millis
        } else {
            //no state change
            didChangeHours = true
            startedEditing = true
        }
    }

    if (chrono!!.getMsElapsed() != 0L && smartTimerViewModel.timer?.value?.myState != Enums.MyState.New.ordinal) {
        // Hours become milliseconds: 1.5 gives 5,400,000.
        val newTime = refrenceDateTime!! - ((hrs.element.toString()
            .toDouble() * 60 * 60) * (1000)).toLong()
        smartTimerViewModel.timer?.value?.startTime = DateTime(newTime).toString()
    } else {
        val newTime = ((hrs.element.toString()
            .toDouble() * 60 * 60) * (1000)).toLong()
        smartTimerViewModel.timer?.value?.startTime = DateTime().toString()
        smartTimerViewModel.timer?.value?.endTime = DateTime((DateTime().millis + newTime)).toString()
    }


    smartTimerViewModel.insertTimer(applicationContext, smartTimerViewModel.timer?.value!!, false)
}
