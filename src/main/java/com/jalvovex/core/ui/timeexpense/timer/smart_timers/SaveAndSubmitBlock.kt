/*
 * Posts the return of the repository's resetTimers call into saveEntries and then flags a widget
 * update; on failure, posts the message and clears saveEntries.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers

import android.content.Context

import com.jalvovex.core.model.EntityListModel

internal suspend fun SmartTimerViewModel.saveAndSubmitBlock(elm: EntityListModel, context: Context) {
    try {
        saveEntries.postValue(repository.resetTimers(elm, context))
        timerWidgetUpdate.postValue(true)
    } catch (e: Exception) {
        e.printStackTrace()
        exception.postValue(e.localizedMessage)
        saveEntries.value = null
    }
}
