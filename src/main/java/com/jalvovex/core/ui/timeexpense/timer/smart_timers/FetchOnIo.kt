/*
 * Runs fetchIfOnline on the IO dispatcher and suspends the caller until it finishes.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers

import android.app.Application
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchOnIo(application: Application, model: SmartTimerViewModel) {
  withContext(Dispatchers.IO) { fetchIfOnline(application, model) }
}
