/*
 * Saves a timer's new state and pushes it to the server on an IO coroutine, then signals the UI.
 * Smart timers go through newEntity, while others get setTimerState followed by
 * repository.pushEntity. On success it posts Completed, clears userInteraction, refetches when
 * prompts were supplied and asks the widget to refresh. Errors are routed the same way as in
 * newEntity.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.exceptions.ServerException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("NAME_SHADOWING")
internal fun SmartTimerViewModel.pushEntity(isSmartTimer: Boolean, context: Context, timerId: String, timerState: Enums.TimerStatus, userPrompt: ArrayList<ServerException>) {
    viewModelScope.launch {
        withContext(Dispatchers.IO) {
            try {
                showOnlyRunningTimers = false
                networkState.postValue(Enums.NetworkRequestState.InProgress)
                if (isSmartTimer) {
                    // newEntity launches its own coroutine and returns at once, so its exceptions
                    // are handled inside it, not by this catch.
                    newEntity(context, timerId, timerState, isSmartTimer, userPrompt)
                }
                else {
                    setTimerState(context, timerState, timerId)
                    repository.pushEntity(context, timerId, userPrompt, timerState)
                }
                networkState.postValue(Enums.NetworkRequestState.Completed)
                userInteraction.postValue(null)
                if(userPrompt.isNotEmpty())
                    fetch(context);
                timerWidgetUpdate.postValue(true)
            }
            catch (e: Exception) {
                if (e is ServerException) {
                    userInteraction.postValue(e)
                } else {
                    networkState.postValue(Enums.NetworkRequestState.Failed)
                    serverError.postValue(e.message)
                }
                e.printStackTrace()
            }
        }
    }

}
