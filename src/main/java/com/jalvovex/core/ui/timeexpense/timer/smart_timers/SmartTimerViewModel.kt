/*
 * Holds the timer list and per-user timer permissions for screens to observe, and moves timer
 * actions onto background coroutines. On construction it copies permission flags from the
 * dashboard's timer security module, builds a repository over the Room timer DAO, starts an
 * initial fetch and picks which timer LiveData to expose. Reset, save, delete, unread-count and
 * smart-timer state changes each launch in viewModelScope on Dispatchers.IO and hand off to the
 * repository or to top-level functions in this package. newEntity and requestCreateTimeEntries
 * instead call their imported aliases directly on the caller's thread.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers

import com.jalvovex.core.ui.timeexpense.timer.smart_timers.newEntity as newEntityBlock
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.pushEntity as pushEntityBlock
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.requestCreateTimeEntries as requestCreateTimeEntriesBlock
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.EntityListModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.security.Module
import com.jalvovex.core.ui.dashboard.DashBoard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Extends AndroidViewModel so the Application can open the Room database without holding an
 * Activity.
 */
class SmartTimerViewModel(application: Application) : AndroidViewModel(application) {

    var timers: LiveData<List<SmartTimerModel>>
    var timer: LiveData<SmartTimerModel>? = null
    internal val repository: SmartTimerRepository
    var unReadCount: MutableLiveData<String> = MutableLiveData(null)
    var timerDeleted = MutableLiveData(false)
    var exception: MutableLiveData<String> = MutableLiveData("")
    var timerWidgetUpdate: MutableLiveData<Boolean?> = MutableLiveData(null)
    var networkState = MutableLiveData<Enums.NetworkRequestState>(Enums.NetworkRequestState.None)
    var serverError = MutableLiveData("")
    var userInteraction = MutableLiveData<ServerException?>(null)
    var userSelectedTimers: MutableLiveData<List<SmartTimerModel>> = MutableLiveData(listOf())
    var resetTimers: MutableLiveData<List<PostTimerCreateTimerEntryModel>?> = MutableLiveData(null)
    var saveEntries: MutableLiveData<List<PostTimerCreateTimerEntryModel>?> = MutableLiveData(null)
    var errorResponseModel = hashMapOf<String, String>()
    var timer_id: String? = null
    var mode: TimerAddActivity.Mode? = null

    // security
    var userHasUpdatedSelfCreatedTimer = false
    /**
     * Every flag defaults to allowed; setTimerSecurity replaces them only when a timer security
     * module is present, so a null module leaves full access.
     */
    var allowAddNew = true
    var allowDelete = true
    var allowRead = true
    var allowUpdate = true
    var allowRunTimer = true
    var allowLogTime = true
    var allowMultipleTimer = true
    var showAllTimers = true
    /**
     * init reads this with !!, so it must be non-null at construction; as declared it is false, so
     * timers comes from getTimers().
     */
    var showOnlyRunningTimers: Boolean? = false

    init {
        // Runs before the fetch is launched, so the permission flags already hold their final
        // values when fetchOnIo starts.
        setTimerSecurity()

        val timerDao = CoreRoomDatabase.getDatabase(application).timerDao()
        repository = SmartTimerRepository(timerDao)
        // The launched fetch runs independently of the rest of init; timers is assigned below
        // without waiting for it.
        viewModelScope.launch {
            fetchOnIo(application, this@SmartTimerViewModel)
        }
        // The source is chosen once here; changing showOnlyRunningTimers later does not switch
        // which LiveData timers points to.
        timers = if (showOnlyRunningTimers!!) {
            repository.getTimersForState(Enums.TimerStatus.Running)
        } else {
            repository.getTimers()
        }
    }

    private fun setTimerSecurity() {
        val timerSecurityModel: Module? = DashBoard.securityModuleModel.timerSecurityModule
        if (timerSecurityModel != null) {
            allowAddNew = timerSecurityModel.allow_Add_New.isAccessible
            allowDelete = timerSecurityModel.allow_Delete.isAccessible
            allowRead = timerSecurityModel.allow_Read.isAccessible
            allowUpdate = timerSecurityModel.allow_Update.isAccessible
            allowRunTimer = timerSecurityModel.allow_Run_Timer.isAccessible
            allowLogTime = timerSecurityModel.allow_Log_Time.isAccessible
            allowMultipleTimer = timerSecurityModel.allow_multiple_timers.isAccessible
            showAllTimers = timerSecurityModel.allow_Access_to_data_of_all_Employees.isAccessible
        }
    }

    /**
     * showAll defaults to false and is passed straight to fetchOnIoWithFlag.
     */
    fun fetch(context: Context, showAll: Boolean = false) {
        viewModelScope.launch {
            fetchOnIoWithFlag(context, this@SmartTimerViewModel, showAll)
        }
    }

    fun resetTimers(context: Context, elm: EntityListModel) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                resetTimersBlock(elm, context)
            }
        }
    }

    fun saveAndSubmit(context: Context, elm: EntityListModel) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                saveAndSubmitBlock(elm, context)
            }
        }
    }

    /**
     * postValue is used because this runs on an IO thread, where setting value directly would
     * throw.
     */
    fun getUnReadCount(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                unReadCount.postValue(repository.getUnreadCount(context))
            }
        }
    }

    fun deleteTimer(context: Context,timerId: String) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                deleteTimerAndReport(this@SmartTimerViewModel, timerId, context)
            }
        }
    }

    /**
     * Assigning value rather than posting means this must be called on the main thread; the block
     * then runs synchronously on that same thread.
     */
    fun requestCreateTimeEntries(context: Context, timers: ArrayList<SmartTimerModel>) {
        networkState.value = Enums.NetworkRequestState.InProgress
        requestCreateTimeEntriesBlock(context, timers)
    }

    fun getTimer(timer_Id: String): SmartTimerModel {
        // Runs on the caller's thread, and !! throws NullPointerException when the repository
        // finds no timer for the id.
        return repository.getTimer(timer_Id)!!
    }

    fun newEntity(
        context: Context,
        timerId: String,
        timerState: Enums.TimerStatus,
        isSmartTimer: Boolean,
        userPrompt: ArrayList<ServerException>? = null
    ) {
        // A missing prompt list becomes an empty ArrayList, so the block never receives null.
        newEntityBlock(context, timerId, timerState, isSmartTimer, userPrompt ?: ArrayList())
    }

    /**
     * The smart-timer path only handles Pause and Resume. The other path sets the state locally and
     * puts the timer (PushEntity.kt); no prompts yet is an empty list.
     */
    fun pushEntity(context: Context, timerId: String, timerState: Enums.TimerStatus, isSmartTimer: Boolean, userPrompt: ArrayList<ServerException>? = null) {
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                if (isSmartTimer) {
                    setTimerState(context, timerState, timerId)
                } else {
                    pushEntityBlock(isSmartTimer, context, timerId, timerState, userPrompt ?: ArrayList())
                }
            }
        }
    }

    /**
     * Only Pause and Resume reach the repository; every other state falls through the empty branch
     * and does nothing.
     */
    internal suspend fun setTimerState(
        context: Context,
        timerState: Enums.TimerStatus,
        timerId: String
    ) {
        when (timerState) {
            Enums.TimerStatus.Pause -> _pauseTimer(context, timerId)
            Enums.TimerStatus.Resume -> _resumeTimer(context, timerId)
            else -> {

            }
        }
    }

    suspend fun _pauseTimer(context: Context, timer_Id: String) {
        repository.pauseTimer(context, timer_Id)
    }

    suspend fun _resumeTimer(context: Context, timer_Id: String) {
        repository.resumeTimer(context, timer_Id)
    }

    /**
     * timer_id must be set before calling; otherwise !! throws inside the launched coroutine
     * rather than at the call site.
     */
    fun clean(context: Context) {
       viewModelScope.launch {
           withContext(Dispatchers.IO){
               repository.delete(context, timer_id!!)
           }
       }
    }
}
