/*
 * Turns a batch of timers into time entries with one request. Each timer is paused in the
 * repository, and the timer IDs are wrapped as EntityItems in an EntityListModel that the
 * repository posts. Each result either marks success and refetches, or marks failure and records
 * its message under the entity ID in errorResponseModel. The full response then goes to
 * saveEntries, and the widget is told to refresh.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.EntityItem
import com.jalvovex.core.model.EntityListModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun SmartTimerViewModel.requestCreateTimeEntries(
        context: Context,
        timers : ArrayList<SmartTimerModel>
) {
    viewModelScope.launch {
        withContext(Dispatchers.IO) {
            // Pause every timer before the batch request is sent
            val stateUpdatedTimers = async {
                for (timer in timers) {
                    repository.pauseTimer(context, timer.timer_ID)
                }
                timers
            }
            // Awaiting here makes every pause finish before the IDs are gathered; the list
            // returned is the same timers that were passed in.
            val updatedTimer = stateUpdatedTimers.await()
            val timerModel = EntityListModel()
            val entities: MutableList<EntityItem> = ArrayList()
            for (timer in updatedTimer) {
                entities.add(EntityItem().apply { entity_ID = timer.timer_ID })
            }
            timerModel.entities = entities

            try {
                val response = repository.requestCreateTimeEntries(context, timerModel, "/api//Timer/PostTimerBatch/")
                response?.forEach {
                    if (it.error?.message.isNullOrBlank()) {
                        // networkState is posted once per result, so with several results the
                        // value left is the last entry's status; each successful entry also
                        // triggers its own full fetch.
                        networkState.postValue(Enums.NetworkRequestState.Completed)
                        repository.fetch(false, context)
                    } else {
                        networkState.postValue(Enums.NetworkRequestState.Failed)
                        errorResponseModel[it.entity?.entity_ID!!] = it.error?.message!!
                    }
                }
                saveEntries.postValue(response?.asList())
                timerWidgetUpdate.postValue(true)
            }
            catch (e: Exception) {
                serverError.postValue(e.message)
                networkState.postValue(Enums.NetworkRequestState.Failed)
                e.printStackTrace()
            }
        }
    }
}
