/*
 * Backs a timer detail screen by running timer work through a Room-backed repository and the
 * server on the IO dispatcher, then reporting results through LiveData fields the screen observes.
 * Construction first applies permission flags from the dashboard's security module, then builds
 * the repository and picks the timers list. The network calls share networkState, serverError and
 * serverExceptions as their status channel, while their results go to saveEntries, defaultValues
 * and timerWidgetUpdate. Pause and resume go through setTimerState before a timer is pushed or
 * posted, so the local state changes ahead of the server call. Callers must set timer_id before
 * getAliveTimer or clean.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.EntityListModel
import com.jalvovex.core.model.TimeEntryModel
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.dashboard.DashBoard
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SmartTimerDetailViewModel(application: Application) : AndroidViewModel(application) {
    var resetTimers: MutableLiveData<List<PostTimerCreateTimerEntryModel>?> = MutableLiveData(null)
    var timerDeleted = MutableLiveData(false)
    /**
     * Receives the batch results of both saveAndSubmit and requestCreateTimeEntries, and a null
     * value after saveAndSubmit means that call failed.
     */
    var saveEntries: MutableLiveData<List<PostTimerCreateTimerEntryModel>?> = MutableLiveData(null)
    var exception = MutableLiveData("")
    var timerWidgetUpdate = MutableLiveData<Boolean?>(null)
    var defaultValues = MutableLiveData<TimeEntryModel?>(null)
    /**
     * Shared status for fetch, requestCreateTimeEntries, newEntity, pushEntity and updateDefaults.
     * Several coroutines post to it, so the last post wins.
     */
    var networkState = MutableLiveData<Enums.NetworkRequestState>(Enums.NetworkRequestState.None)
    var serverError = MutableLiveData("")
    var serverExceptions = MutableLiveData<ServerException?>(null)
    var userSelectedTimers = MutableLiveData<List<SmartTimerModel>>(emptyList())
    /**
     * requestCreateTimeEntries fills this map with entity_ID to error message for each failed
     * entry. It is never cleared in this class, so keys from earlier batches stay until the same
     * key is written again.
     */
    var errorResponseModel = HashMap<String, String>()
    private val repository: SmartTimerRepository
    lateinit var timers: LiveData<List<SmartTimerModel>>
    /**
     * Set to true by insertTimer and updateTimer when they are called with userClicked, and never
     * reset in this class.
     */
    var userHasSavedHisChanges = false
    /**
     * These permission flags default to true and stay true unless setTimerSecurity finds a timer
     * security module.
     */
    var allowAddNew = true
    var allowDelete = true
    var allowRead = true
    var allowUpdate = true
    var allowRunTimer = true
    var allowLogTime = true
    var allowMultipleTimer = true
    var showAllTimers = true
    var allowChangeBillable = true
    var timer_id: String? = null
    var showOnlyRunningTimers: Boolean? = false
    var timer: LiveData<SmartTimerModel>? = null

    /**
     * Field initializers above run before this block, so setTimerSecurity overwrites the true
     * defaults. showOnlyRunningTimers is still false when the timers source is chosen, so the
     * plain getTimers list is the one selected here.
     */
    init {
        setTimerSecurity()
        val userDao = CoreRoomDatabase.getDatabase(application).timerDao()
        repository = SmartTimerRepository(userDao)
        timers = if (showOnlyRunningTimers == true)
            repository.getTimersForState(Enums.TimerStatus.Running)
        else
            repository.getTimers()
    }
    var mode : TimerAddActivity.Mode?  = null

    /**
     * Only failures are reported: a successful fetch leaves networkState unchanged.
     */
    fun fetch(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    repository.fetch(false, context)
                } catch (exception: Exception) {
                    serverError.postValue(exception.message)
                    networkState.postValue(Enums.NetworkRequestState.Failed)
                    exception.printStackTrace()
                }
            }
        }
    }

    /**
     * The list returned by repository.resetTimers goes to saveEntries, not resetTimers. Any
     * exception posts its localized message to exception and sets saveEntries to null.
     */
    fun saveAndSubmit(
        context: Context,
        elm: EntityListModel,
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    saveEntries.postValue(repository.resetTimers(elm, context))
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    exception.postValue(e.localizedMessage)
                    saveEntries.postValue(null)
                }
            }
        }
    }

    fun requestCreateTimeEntries(
        context: Context, timers: ArrayList<SmartTimerModel>?, timerresWithWorkflow: EntityListModel?
    ) {

        // This uses value rather than postValue, so it is set synchronously and must be called on
        // the main thread. The later updates use postValue from the IO thread.
        networkState.value = Enums.NetworkRequestState.InProgress

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                var entityListModel = EntityListModel()

                // A null timers list means the caller supplies a prebuilt EntityListModel. If both
                // arguments are null, an empty model is sent.
                if (timers == null) {

                    if (timerresWithWorkflow != null) {
                        entityListModel = timerresWithWorkflow
                    }

                } else {

                    // Pause every timer before the entries are created from them
                    val timersWithResponse = async {

                        timers.forEach { it ->
                            repository.pauseTimer(context, it.timer_ID)

                        }
                        timers


                    }

                    // The async result is awaited straight away, so the batch request starts only
                    // after every pause call has returned.
                    entityListModel.timers = timersWithResponse.await()

                }
                try {
                    val timEntries = repository.requestCreateTimeEntries(
                        context, entityListModel, "/api//Timer/PostBatchTimer/"
                    )
                    // Each returned entry updates networkState on its own, so the final value
                    // reflects the last entry. For example, with two entries where only the second
                    // has an error message, the observer ends on Failed and errorResponseModel
                    // holds the second entry's ID. Every successful entry also triggers its own
                    // repository.fetch.
                    timEntries?.forEach {
                        if (it.error?.message.isNullOrBlank()) {
                            networkState.postValue(Enums.NetworkRequestState.Completed)
                            repository.fetch(false, context)
                        } else {
                            networkState.postValue(Enums.NetworkRequestState.Failed)
                            errorResponseModel.put(
                                it?.entity?.entity_ID!!, it.error?.message!!
                            )
                        }
                    }
                    // The entries are posted whether they succeeded or not, and a null response
                    // posts null.
                    saveEntries.postValue(timEntries?.asList())
                } catch (e: Exception) {
                    serverError.postValue(e.message)
                    networkState.postValue(Enums.NetworkRequestState.Failed)
                    e.printStackTrace()
                }
            }

        }

    }

    /**
     * Reads straight from the repository on the caller's thread; newEntity calls it from the IO
     * dispatcher.
     */
    fun getTimer(timer_Id: String): SmartTimerModel? = repository.getTimer(timer_Id)

    fun fetchTimer(context: Context, timer_ID: String): SmartTimerModel? = repository.getTimer(timer_ID)

    /**
     * Replaces the timer LiveData object, so screens must observe the new instance after calling
     * this. It does nothing while timer_id is null.
     */
    fun getAliveTimer() {
        timer_id?.let {
            timer = repository.getAliveTimer(it)
        }

    }

    /**
     * Applies the pause or resume first. Then, only in New mode or for smart timers, it posts the
     * local timer marked as New with any user prompts and stores the server's reply back through
     * the repository.
     */
    fun newEntity(
        context: Context,
        timerId: String,
        timerState: Enums.TimerStatus,
        isSmartTimer: Boolean,
        userPrompt: ArrayList<ServerException>? = null
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    networkState.postValue(Enums.NetworkRequestState.InProgress)

                    setTimerState(context, timerState, timerId)

                    if (mode == TimerAddActivity.Mode.New || isSmartTimer) {

                        val model = getTimer(timerId)
                        model?.myState = Enums.MyState.New.ordinal
                        model?.userPrompts = userPrompt
                        val mapper = ObjectMapper()
                        // NON_NULL leaves null properties out of the JSON, so a timer with no
                        // userPrompts sends no prompts field.
                        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
                        var json = ""
                        // If serialization throws, the error is printed and the post still goes
                        // ahead.
                        try {
                            json = mapper.writeValueAsString(model)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        val response = CoreNetworkUtils().post(
                            AuthenticationUtils.getCoreBaseUrl(
                                context, false
                            ) + "/api//Timer/PostTimer/", context, json, SmartTimerModel::class.java,
                            "POST", false, false, null
                        )
                        // A null response skips the insert but still reports Completed below.
                        response?.let { repository.insertTimer(context, it)
                        }
                    }
                    networkState.postValue(Enums.NetworkRequestState.Completed)

                    timerWidgetUpdate.postValue(true)


                } catch (e: Exception) {
                    // A ServerException is handed to serverExceptions and networkState is left as
                    // InProgress. Any other exception marks the request Failed.
                    if (e is ServerException) {
                        serverExceptions.postValue(e)

                    } else {
                        networkState.postValue(Enums.NetworkRequestState.Failed)
                        serverError.postValue(e.message)
                    }
                    e.printStackTrace()

                }
            }
        }
    }

    /**
     * For smart timers this hands everything to newEntity, which launches its own coroutine. As a
     * result, the Completed state and widget update posted here can arrive before newEntity's own
     * work ends.
     */
    fun pushEntity(
        context: Context,
        timerId: String,
        timerState: Enums.TimerStatus,
        isSmartTimer: Boolean,
        userPrompt: ArrayList<ServerException>? = null
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    networkState.postValue(Enums.NetworkRequestState.InProgress)
                    if (isSmartTimer) {

                        newEntity(context, timerId, timerState, isSmartTimer, userPrompt)

                    } else {


                        // Non-smart timers change their local pause or resume state first, and
                        // then the repository pushes that state with the prompts to the server.
                        setTimerState(context, timerState, timerId)
                        repository.pushEntity(context, timerId, userPrompt, timerState)
                    }

                    networkState.postValue(Enums.NetworkRequestState.Completed)
                    // Clears any earlier server prompt once the push succeeds.
                    serverExceptions.postValue(null)

                    timerWidgetUpdate.postValue(true)

                } catch (e: Exception) {
                    if (e is ServerException) {
                        serverExceptions.postValue(e)


                    } else {
                        networkState.postValue(Enums.NetworkRequestState.Failed)
                        serverError.postValue(e.message)
                    }
                    e.printStackTrace()

                }
            }
        }
    }

    /**
     * Both context and timer_Id must be non-null, or a NullPointerException is thrown here.
     */
    suspend fun _pauseTimer(context: Context?, timer_Id: String?) {
        repository.pauseTimer(context!!, timer_Id!!)
    }

    suspend fun _resumeTimer(context: Context?, timer_Id: String?) {
        repository.resumeTimer(context!!, timer_Id!!)
    }

    private suspend fun setTimerState(
        context: Context?, timerState: Enums.TimerStatus?, timerId: String?
    ) {
        // Only Pause and Resume act; any other status, or null, leaves the timer unchanged.
        when (timerState) {
            Enums.TimerStatus.Pause -> _pauseTimer(context, timerId)
            Enums.TimerStatus.Resume -> _resumeTimer(context, timerId)
            else -> {}
        }
    }

    private fun setTimerSecurity() {

        // If the module is null, every flag keeps its default of true. showAllTimers follows the
        // permission for access to all employees' data.
        DashBoard.securityModuleModel.timerSecurityModule?.let { securityModule ->

            allowAddNew = securityModule.allow_Add_New.isAccessible
            allowDelete = securityModule.allow_Delete.isAccessible
            allowRead = securityModule.allow_Read.isAccessible
            allowUpdate = securityModule.allow_Update.isAccessible
            allowRunTimer = securityModule.allow_Run_Timer.isAccessible
            allowLogTime = securityModule.allow_Log_Time.isAccessible
            allowMultipleTimer = securityModule.allow_multiple_timers.isAccessible
            showAllTimers = securityModule.allow_Access_to_data_of_all_Employees.isAccessible
            allowChangeBillable = securityModule.allow_to_change_billable_nonBillable.isAccessible

        }


    }

    /**
     * Requires timer_id to be set. The delete runs on IO and nothing is posted when it finishes.
     */
    fun clean(context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.delete(context, timer_id!!)
            }
        }
    }

    suspend fun insertTimer(context: Context?, timer: SmartTimerModel?, userClicked: Boolean) {
        // A null timer returns early without touching userHasSavedHisChanges.
        timer ?: return

        if (userClicked) {
            userHasSavedHisChanges = true
        }

        repository.insertTimer(context!!, timer)
    }

    suspend fun updateTimer(
        context: Context?,
        employeeID: String?,
        employee_ID: String?,
        displayProject: String?,
        project_ID: String?,
        activityID: String?,
        activity_ID: String?,
        memo: String?,
        description: String?,
        overTime: Boolean?,
        billable: Boolean?,
        timer_ID: String?,
        userClicked: Boolean
    ) {
        // The flag is set before the repository call, so it stays true even if the update throws.
        if (userClicked) {
            userHasSavedHisChanges = true
        }
        repository.updateTimer(
            context!!,
            employeeID,
            employee_ID,
            displayProject,
            project_ID,
            activityID,
            activity_ID,
            memo,
            description,
            overTime,
            billable,
            timer_ID
        )
    }

    /**
     * Once the repository returns, networkState goes back to None, not Completed, and the fetched
     * defaults (possibly null) go to defaultValues.
     */
    fun updateDefaults(
        project_ID: String?, context: Context, activity_ID: String?, employee_ID: String?
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                networkState.postValue(Enums.NetworkRequestState.InProgress)
                val data =
                    repository.updateDefaults(context, project_ID, activity_ID, employee_ID)
                networkState.postValue(Enums.NetworkRequestState.None)
                defaultValues.postValue(data)
            }
        }
    }
}
