/*
 * Refreshes timers from the repository with the show-all flag off, and only when the internet is
 * reachable; any exception becomes a posted error message plus a Failed network state.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers

import android.app.Application
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils

internal suspend fun fetchIfOnline(application: Application, model: SmartTimerViewModel) {
  if (Utils.isInternetAvailablity(application.applicationContext)) {
    try {
      model.repository.fetch(false, application.applicationContext)
    } catch (e: Exception) {
      model.serverError.postValue(e.message)
      model.networkState.postValue(Enums.NetworkRequestState.Failed)
      e.printStackTrace()
    }
  }
}
