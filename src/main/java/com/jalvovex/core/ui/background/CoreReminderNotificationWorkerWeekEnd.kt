/*
 * A background worker that runs only when the device is online and a stored account with an
 * employee id exists. It logs its run time, fetches the reminder list from the core base URL, and
 * picks the first reminder whose type code matches incompleteTimeCard. It then posts that
 * reminder's caption as a notification that opens DashBoard. doWork does the fetch and selection,
 * and showNotification builds and posts the notification under a fixed id.
 */
package com.jalvovex.core.ui.background

import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat
import androidx.work.Worker
import androidx.work.WorkerParameters

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.NonPersistantPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.movement.buildNotification
import com.jalvovex.core.ui.movement.createNotificationChannel
import com.jalvovex.core.ui.reminders.ReminderModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.joda.time.DateTime

class CoreReminderNotificationWorkerWeekEnd(
    val appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams) {

    /**
     * Always returns success: offline, signed out, failed requests and no reminders all report
     * success. The fetch runs in a Dispatchers.IO coroutine that this method waits for.
     */
    override fun doWork(): Result {
       // When offline, nothing runs, not even the log entry, and the worker still reports success.
       if(Utils.isInternetAvailablity(appContext)){
           val dateTime = DateTime.now()
           NonPersistantPrefs.setWorkerLogs("CoreReminderNotificationWorkerWeekEnd at "+dateTime, appContext)
           runBlocking(Dispatchers.IO) {
               val localAccountAccessor = LocalAccountAccessor(applicationContext)
               // Both checks must pass: an account must be stored and it must carry an empId.
               if (localAccountAccessor.getCurrentAccount() != null &&  localAccountAccessor.currentAccount?.empId != null) {
                   var reminderData: Array<ReminderModel>? = null
                   val coreNetworkUtils = CoreNetworkUtils()

                   // Any exception from the request is printed and swallowed, which leaves
                   // reminderData null, so no notification is shown.
                   try {
                       reminderData = coreNetworkUtils.post(AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api/Reminder/GetList", applicationContext, null, Array<ReminderModel>::class.java, "POST", false, false, null) as Array<ReminderModel>?
                   }catch (ex: Exception){
                       ex.printStackTrace()
                   }
                   if(reminderData !=null){
                       val timeCard: List<ReminderModel> = reminderData.filter { it.reminderType == Enums.ReminderType.incompleteTimeCard.code }
                       // getOrNull(0) yields null when no reminder matches, and only the first
                       // match is shown; for example, with two incomplete time card reminders,
                       // only the first one's caption is posted.
                       val reminderModel = timeCard.getOrNull(0)

                       if(reminderModel!=null){
                           val reminderMessage = reminderModel.caption
                           showNotification(reminderMessage!!)
                       }
                   }

               }
           }
       }

        // Return success status
        return Result.success()
    }

    // Function to show a notification
    fun showNotification(message: String) {
        // The channel is set up on every call, before the notification is built and posted.
        createNotificationChannel(applicationContext)
        val pushIntent = Intent(applicationContext, DashBoard::class.java)
        // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
        // makes DashBoard open in a fresh task instead of on top of existing screens.
        pushIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        pushIntent.action =  "Reminder"
        val builder = buildNotification(
            context = applicationContext,
            intent = pushIntent,
            contentTitle = "Reminder",
            contentText = message,
            bigText = "",
            smallIcon = R.drawable.ic_reminders,
            openVisit =  false,
            module = Enums.ModuleNames.SimpleTimeCard
        )
        val notificationMgr = NotificationManagerCompat.from(applicationContext)
        // Id 12 is fixed, so each new reminder replaces the previous one rather than stacking.
        notificationMgr.notify(12, builder!!.build())
    }
}
