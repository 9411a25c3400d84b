/*
 * A WorkManager job that fetches the current employee's calendar events from the server and passes
 * them to CalendarSyncUtils.syncEvents. doWork blocks its worker thread on the IO dispatcher until
 * the inner coroutine finishes. It exits early when there is no current account, the account has
 * no empId, or READ_CALENDAR is not granted. fetchEvents posts an employee-based filter to the
 * Events endpoint. doWork reports success in every case, including early exits and failed fetches.
 */
package com.jalvovex.core.ui.background

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.CalendarSyncUtils
import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.EventModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class CoreCalendarSyncWorker(val appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): ListenableWorker.Result {
        // runBlocking waits for the launched child, so doWork returns only after the sync finishes
        // or the coroutine exits early.
        runBlocking(Dispatchers.IO) { launch {
            val account = LocalAccountAccessor(applicationContext)
            // A missing account or a missing empId both end the coroutine before any network call.
            if (account.getCurrentAccount() == null) return@launch
            account.getCurrentAccount()?.empId ?: return@launch
            if (ContextCompat.checkSelfPermission(
                    appContext,
                    Manifest.permission.READ_CALENDAR
                ) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    appContext,
                    Manifest.permission.READ_CALENDAR
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                return@launch
            }
            // Starts empty, then is replaced by fetchEvents' result, which can be null.
            var events: Array<EventModel>? = emptyArray()
            val response = async {
                events = fetchEvents()
                return@async true
            }
            // The async block always yields true, so once the fetch finishes syncEvents runs even
            // when events is null.
            if (response.await()) CalendarSyncUtils.syncEvents(events, appContext)
        } }
        // Indicate whether the work finished successfully with the Result
        return Result.success()
    }

    /**
     * Builds a filter from the current account's empId and sends it as a POST to
     * /api/Event/Events/. It returns the response cast to an event array, or null if the response
     * is of another type or the request throws.
     */
    fun fetchEvents(): Array<EventModel>? {

        var events: Array<EventModel>? = null
        try {
            val httpRequestUtils = CoreNetworkUtils()
            // This val shadows the outer events, and as? turns a response that is not an
            // Array<EventModel> into null.
            val events = httpRequestUtils.post(
                AuthenticationUtils.getCoreBaseUrl(appContext, false) + "/api/Event/Events/",
                appContext,
                CoreSyncFilterUtil.buildFilterForSyncEvents(LocalAccountAccessor(appContext).currentAccount?.empId),
                Array<EventModel>::class.java,
                "POST",
                false,
                false,
                null
            ) as? Array<EventModel>
            return events

        } catch (w: Exception) {
            // The exception is printed and swallowed, so control falls through to return null.
            w.printStackTrace()
        }
        return null
    }
}
