/*
 * Runs the repository timer reset, posts its result and then a widget-refresh flag; on any
 * exception, posts the message instead.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers

import android.content.Context

import com.jalvovex.core.model.EntityListModel

internal suspend fun SmartTimerViewModel.resetTimersBlock(elm: EntityListModel, context: Context) {
    try {
        resetTimers.postValue(repository.resetTimers(elm, context))
        // Reached only if the repository call returned without throwing.
        timerWidgetUpdate.postValue(true)
    } catch (e: Exception) {
        e.printStackTrace()
        exception.postValue(e.localizedMessage)
        resetTimers.value = null
    }
}
