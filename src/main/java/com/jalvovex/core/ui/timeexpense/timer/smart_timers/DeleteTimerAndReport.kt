/*
 * Deletes a timer by id through two repository calls, then reports the outcome to observers via
 * posted LiveData flags.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers

import android.content.Context

internal suspend fun deleteTimerAndReport(
  model: SmartTimerViewModel,
  timerId: String,
  context: Context
) {
  try {
    model.repository.deleteTimer(timerId, context)
    model.repository.delete(context, timerId)
    model.timerDeleted.postValue(true)
    model.timerWidgetUpdate.postValue(true)
  } catch (e: Exception) {
    e.printStackTrace()
    // Only the deleted flag reports failure; no widget update is posted.
    model.timerDeleted.postValue(false)
  }
}
