/*
 * Deletes the model's current timer through its repository; timer_id must already be set.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers

import android.content.Context

internal suspend fun cleanTimer(model: SmartTimerViewModel, context: Context) {
  model.repository.delete(context, model.timer_id!!)
}
