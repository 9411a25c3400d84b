/*
 * Publishes the repository's unread count to the model, and posts null instead when the lookup
 * throws.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers

import android.content.Context

internal fun loadUnreadCount(model: SmartTimerViewModel, context: Context) {
  try {
    model.unReadCount.postValue(model.repository.getUnreadCount(context))
  } catch (e: Exception) {
    e.printStackTrace()
    model.unReadCount.postValue(null)
  }
}
