/*
 * Works like fetchIfOnline but passes the caller's showAll choice to the fetch; offline it does
 * nothing, and failures post the message and Failed state.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers

import android.content.Context
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils

internal suspend fun fetchWithFlag(context: Context, model: SmartTimerViewModel, showAll: Boolean) {
  if (Utils.isInternetAvailablity(context)) {
    try {
      model.repository.fetch(showAll, context)
    } catch (e: Exception) {
      model.serverError.postValue(e.message)
      model.networkState.postValue(Enums.NetworkRequestState.Failed)
      e.printStackTrace()
    }
  }
}
