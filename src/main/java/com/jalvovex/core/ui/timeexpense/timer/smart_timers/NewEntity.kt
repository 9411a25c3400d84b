/*
 * Sends a timer to the server as a new entity on an IO coroutine in the view model's scope, then
 * stores the server's reply locally. It first applies the requested state through setTimerState.
 * For New mode or smart timers, it then reads the timer with getTimer, marks it New, attaches the
 * prompts, serializes it to JSON and posts it. Results reach the UI through LiveData: networkState
 * on completion or failure, userInteraction for ServerException, and serverError for other errors.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

internal fun SmartTimerViewModel.newEntity(context: Context, timerId: String, timerState: Enums.TimerStatus, isSmartTimer: Boolean, userPrompt: ArrayList<ServerException>) {
    viewModelScope.launch {
        withContext(Dispatchers.IO) {
            try {
                setTimerState(context, timerState, timerId)
                // Other modes skip the upload entirely and only get the state change followed by
                // Completed.
                if (mode == TimerAddActivity.Mode.New || isSmartTimer) {

                    val smartTimerModel = getTimer(timerId)
                    // If getTimer returns null, these safe-call assignments do nothing and null is
                    // what gets serialized.
                    smartTimerModel?.myState = Enums.MyState.New.ordinal
                    smartTimerModel?.userPrompts= userPrompt

                    val mapper = ObjectMapper()
                    // NON_NULL leaves null properties out of the JSON body instead of sending them
                    // as explicit nulls.
                    mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
                    var jsonTimer = ""
                    try {
                        jsonTimer = mapper.writeValueAsString(smartTimerModel)
                    } catch (e: IOException) {
                        e.printStackTrace()

                    }
                    val parameterType = SmartTimerModel::class.java
                    val urlString = AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Timer/PostTimer/"
                    // The reply is deserialized as SmartTimerModel, so the cast below stores the
                    // server's version of the timer rather than the local one.
                    val smartTimer = CoreNetworkUtils().post(urlString, context, jsonTimer, parameterType,  "POST", false, false,  null)

                    if(smartTimer != null) {
                        repository.insertTimer(context, smartTimer as SmartTimerModel)
                    }
                }

                networkState.postValue(Enums.NetworkRequestState.Completed)
            } catch (e: Exception) {
                // A ServerException goes to userInteraction without marking networkState Failed,
                // so the UI can prompt the user instead of showing an error.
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
