/*
 * Runs time card operations against the repository and reports each outcome through LiveData
 * fields that the UI observes. Every operation launches in viewModelScope, switches to
 * Dispatchers.IO, calls one repository method and posts a success signal. On any exception it
 * posts the localized message instead, to exception or, for single deletes, to exceptionDelete.
 * Operations that change data refresh the home screen time card widgets after success. Paged
 * period totals come from a Pager flow cached in viewModelScope.
 */
package com.jalvovex.core.ui.timeexpense.timeentry.timecard

import android.content.Intent
import android.media.DeniedByServerException
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.TimeEntryModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowBatchUpdateModel
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.PostTimerCreateTimerEntryModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class TimeCardViewModel(private val timeCardRepository: TimeCardRepository) : ViewModel() {

    /**
     * Filled by fetchTimeCards; like the other lazy fields, it is created on first access.
     */
    val timeCards: SingleLiveEvent<ArrayList<TimeCardModel>> by lazy {
        SingleLiveEvent<ArrayList<TimeCardModel>>()
    }
    val timeCardFilteredModels: SingleLiveEvent<ArrayList<TimeCardModel>> by lazy {
        SingleLiveEvent<ArrayList<TimeCardModel>>()
    }
    /**
     * Shared error channel for fetch, post, workflow submit, batch delete, entry load and copy; as
     * plain MutableLiveData it keeps the last message for observers that attach later.
     */
    val exception: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    val exceptionDelete: SingleLiveEvent<String> by lazy {
        SingleLiveEvent<String>()
    }
    /**
     * Never set by this class; it is handed to the repository's postTimeCard.
     */
    val sucessAndMessage: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    /**
     * Set true after a successful post, and false when post or submitWorkflow fails.
     */
    val finish: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    /**
     * Set true by both post and delete, so its observer cannot tell which one finished.
     */
    val finishPost: SingleLiveEvent<Boolean> by lazy {
        SingleLiveEvent<Boolean>()
    }
    val copyFinsh: SingleLiveEvent<Boolean> by lazy {
        SingleLiveEvent<Boolean>()
    }

    val finishWorkflow: SingleLiveEvent<Boolean> by lazy {
        SingleLiveEvent<Boolean>()
    }

    val delete: SingleLiveEvent<Boolean> by lazy {
        SingleLiveEvent<Boolean>()
    }

    val launchTE: SingleLiveEvent<TimeEntryModel> by lazy {
        SingleLiveEvent<TimeEntryModel>()
    }

    /**
     * In this class it is only reset to null in onCleared.
     */
    val sharedValue: SingleLiveEvent<Triple<Int, Int, Double?>> by lazy {
        SingleLiveEvent<Triple<Int, Int, Double?>>()
    }

    val sharedSaveValue: SingleLiveEvent<Triple<Int, Int, Double?>> by lazy {
        SingleLiveEvent<Triple<Int, Int, Double?>>()
    }


    /**
     * Holds only the batchDelete results that carry an error.
     */
    var deleteFinish: MutableLiveData<List<PostTimerCreateTimerEntryModel>> = MutableLiveData()

    init {
        // Setting null, rather than leaving the value unset, gives observers an initial null, so
        // they must handle null before any batch delete runs.
        deleteFinish.value = null
    }


    fun fetchTimeCards(
        startDate: String?,
        endDate: String?,
        period: SimpleTimeCard,
        excludeDays: ArrayList<Int>
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // The unchecked cast hands observers the repository result as an ArrayList. A
                    // result of another list type throws inside the try and arrives as an
                    // exception message.
                    timeCards.postValue(
                        timeCardRepository.getSimpleTimeEntries(startDate, endDate, period) as ArrayList<TimeCardModel>
                    )
                } catch (e: Exception) {
                    // A server denial posts no message; it sends a local broadcast with this
                    // action through the repository's context, and registered receivers react to
                    // it.
                    if (e is DeniedByServerException) {
                        val intent = Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_TIME_CARD")
                        LocalBroadcastManager.getInstance(timeCardRepository.context)
                            .sendBroadcast(intent)
                    } else {
                        exception.postValue(e.localizedMessage)
                    }
                }
            }
        }
    }

    /**
     * If the widget update throws after the signals are posted, finish is first posted true and
     * then false from the catch block.
     */
    fun post(timeCardModel: TimeCardEntryModel) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    timeCardRepository.postTimeCard(timeCardModel, sucessAndMessage)
                    finish.postValue(true)
                    finishPost.postValue(true)
                    Utils.updateHomeScreenTimeCardWidgets(timeCardRepository.context)
                } catch (e: Exception) {
                    e.printStackTrace()
                    exception.postValue(e.localizedMessage)
                    finish.postValue(false)
                }
            }
        }
    }

    /**
     * Success is reported on finishWorkflow, but failure posts false to finish.
     */
    fun submitWorkflow(model: WorkflowBatchUpdateModel) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    timeCardRepository.submitWorkflow(model)
                    finishWorkflow.postValue(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    exception.postValue(e.localizedMessage)
                    finish.postValue(false)
                }
            }
        }
    }

    fun batchDelete(list: DeleteBatchEntityListModel) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // Example: of three results where only one has a non-null error, a list of one
                    // is posted. A batch with no errors posts an empty list, and a null repository
                    // result posts null.
                    deleteFinish.postValue(
                        timeCardRepository.batchDelete(list)?.filter { postTimerCreateTimerEntryModel ->
                            postTimerCreateTimerEntryModel.error != null
                        }
                    )
                    Utils.updateHomeScreenTimeCardWidgets(timeCardRepository.context)
                } catch (e: Exception) {
                    e.printStackTrace()
                    exception.postValue(e.localizedMessage)
                }
            }
        }
    }

    /**
     * Failures go to exceptionDelete rather than exception, so delete errors reach a separate
     * observer.
     */
    fun delete(id: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    timeCardRepository.deleteTimeCard(id)
                    finishPost.postValue(true)
                    delete.postValue(true)
                    Utils.updateHomeScreenTimeCardWidgets(timeCardRepository.context)
                } catch (e: Exception) {
                    e.printStackTrace()
                    exceptionDelete.postValue(e.localizedMessage)
                }
            }
        }
    }

    fun getTimeEntry(id: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val model = timeCardRepository.getTimeEntry(id)
                    // Posts the loaded entry to launchTE.
                    launchTE.postValue(model)
                } catch (e: Exception) {
                    e.printStackTrace()
                    exception.postValue(e.localizedMessage)
                }
            }
        }
    }

    fun copyTimeEntries(model: TimeCardCopyParamsModel) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    timeCardRepository.copyTimeEntry(model)
                    copyFinsh.postValue(true)
                    Utils.updateHomeScreenTimeCardWidgets(timeCardRepository.context)
                } catch (e: Exception) {
                    e.printStackTrace()
                    exception.postValue(e.localizedMessage)
                }
            }
        }
    }

    fun getItems(
        startDate: String,
        endDate: String,
        period: SimpleTimeCard
    ): Flow<PagingData<TimePeriodTotals>> {
        // Each call builds a new Pager and flow. The factory makes a fresh paging source whenever
        // the previous one is invalidated, loading pages of 25. cachedIn keeps loaded pages across
        // collectors until viewModelScope is cancelled.
        return Pager(
            config = PagingConfig(pageSize = 25),
            pagingSourceFactory = {
                TimeCardPeriodListPagingSource(
                    timeCardRepository,
                    startDate,
                    endDate,
                    period
                )
            }).flow.cachedIn(viewModelScope)
    }

    override fun onCleared() {
        super.onCleared()
        // onCleared runs on the main thread, so setValue is used here instead of postValue.
        sharedValue.value = null
        sharedSaveValue.value = null
    }
}
