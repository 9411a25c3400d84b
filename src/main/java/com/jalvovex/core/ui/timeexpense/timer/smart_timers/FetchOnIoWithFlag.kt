/*
 * Moves fetchWithFlag onto the IO dispatcher so the connectivity check and fetch stay off the
 * caller's thread.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchOnIoWithFlag(context: Context, model: SmartTimerViewModel, showAll: Boolean) {
  withContext(Dispatchers.IO) { fetchWithFlag(context, model, showAll) }
}
