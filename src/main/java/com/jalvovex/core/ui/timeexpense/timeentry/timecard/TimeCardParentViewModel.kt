/*
 * Loads time card totals and saves simple time cards off the main thread, reporting results to the
 * UI through LiveData fields. Fetching posts the totals, then sets finish, or on failure either
 * broadcasts a server-denial intent or posts the error message. Saving posts a success or an error
 * message for each returned model.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import android.content.Intent
import android.media.DeniedByServerException
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TimeCardParentViewModel(private val timeCardRepository: TimeCardRepository) : ViewModel() {

    val timeCardTotals: MutableLiveData<TimeCardTotalsModel> by lazy { MutableLiveData() }
    val exception: MutableLiveData<String> by lazy { MutableLiveData() }
    val sucessAndMessage: SingleLiveEvent<String> by lazy { SingleLiveEvent() }
    val finishSaveTC: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }
    val finish: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val finishSaveFetch: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }
    val exceptionSave: SingleLiveEvent<String> by lazy { SingleLiveEvent() }
    val selectResource : SingleLiveEvent<String> by lazy { SingleLiveEvent() }
    val sort : SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }
    val sortItem : SingleLiveEvent<Int> by lazy { SingleLiveEvent() }
    val parentLiveEvent: SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }
    val currentWeek: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val addSTC : SingleLiveEvent<Boolean> by lazy { SingleLiveEvent() }


    /**
     * Runs on the IO dispatcher inside viewModelScope, so the work is cancelled when the ViewModel
     * is cleared.
     */
    fun fetchTimeCardTotals(
        startDate: String?,
        endDate: String?,
        period: SimpleTimeCard,
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val res =
                        timeCardRepository.getTimeCardTotals(startDate, endDate, period)

                    // A null or differently typed result makes this cast throw, which lands in the
                    // catch below as an exception message.
                    timeCardTotals.postValue(res as TimeCardTotalsModel)

                    // Reached only when the totals were posted without error.
                    finish.postValue(true)

                } catch (e: Exception) {
                    // A server denial is sent as a local broadcast through the repository's
                    // context, so no exception message is posted for it.
                    if (e is DeniedByServerException) {
                        val intent =
                            Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_TIME_CARD")
                        LocalBroadcastManager.getInstance(timeCardRepository.context)
                            .sendBroadcast(intent)
                    } else {
                        exception.postValue(e.localizedMessage)
                    }
                }
            }
        }
    }


    fun postSimpleTimeCards(timeCardModel: ArrayList<TimeCardModel>) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // sucessAndMessage is handed to the repository, which can post to it directly.
                    val res =
                        timeCardRepository.postSimpleTimeCard(
                            timeCardModel,
                            sucessAndMessage
                        )


                    // A null or empty result posts nothing, so neither finishSaveTC nor
                    // exceptionSave fires.
                    if (!res.isNullOrEmpty()) {
                        // Each model posts separately. With two results, one without an error and
                        // one with, both finishSaveTC and exceptionSave are posted. Repeated posts
                        // to one LiveData before the main thread runs deliver only the last value.
                        for (model in res) {
                            if (model.error?.message.isNullOrBlank()) {
                                finishSaveTC.postValue(true)
                            } else {
                                exceptionSave.postValue(model.error?.message)
                            }
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                    exceptionSave.postValue(e.localizedMessage)
                }
            }
        }
    }


    override fun onCleared() {
        super.onCleared()
    }
}
