/*
 * When the device has internet, this background worker fetches the user's reminders from the
 * server. If one is a daily incomplete-timecard reminder, it shows a notification with that
 * reminder's caption. At several stages it writes a timestamped line through
 * NonPersistantPrefs.setWorkerLogs. showNotification suppresses the notification on days the
 * global settings mark as non-working. doWork reports success whether or not anything was fetched
 * or shown.
 */
package com.jalvovex.core.ui.background

import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.ModuleNames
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
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime

class CoreReminderNotificationWorker(val appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): ListenableWorker.Result {

        // Without a connection nothing is fetched or logged, and the result is still success.
        if (Utils.isInternetAvailablity(appContext)) {
            val time = DateTime.now()
            NonPersistantPrefs.setWorkerLogs("CoreReminderNotificationWorker at $time",appContext)
            // Blocks the worker thread until the request and any notification are done.
            runBlocking<Unit>(Dispatchers.IO) {
                val account = LocalAccountAccessor(applicationContext)
                // No current account, or an account without an empId, ends the block before the
                // request.
                if (account.getCurrentAccount() == null) return@runBlocking
                account.getCurrentAccount()?.empId ?: return@runBlocking

                // Typed Any? because post returns an untyped result; it stays null if the request
                // throws.
                var remindersFromServer: Any? = null
                try {
                    val httpRequestUtils = CoreNetworkUtils()
                    // The body is null, so no filter is sent to GetList.
                    remindersFromServer = httpRequestUtils.post(
                        AuthenticationUtils.getCoreBaseUrl(applicationContext, false) + "/api/Reminder/GetList",
                        applicationContext,
                        null,
                        Array<ReminderModel>::class.java,
                        "POST",
                        false,
                        false,
                        null
                    )

                } catch (w: Exception) {
                    w.printStackTrace()
                }
                // A null response skips the filtering, logging and notification below.
                remindersFromServer?.let { reminders1 ->
                    val time = DateTime.now()
                    NonPersistantPrefs.setWorkerLogs("POST !=NULL at $time",appContext)
                    // The cast assumes the response is a ReminderModel array; only reminders whose
                    // type matches the dailyIncompleteTimecard code are kept.
                    val  reminders = (reminders1 as Array<ReminderModel>).filter { it.reminderType == Enums.ReminderType.dailyIncompleteTimecard.code  }
                    // Only the first match is used: with three matches one notification shows the
                    // first caption, and with none r is null and nothing is shown.
                    val r =    reminders.getOrNull(0)
                        val entryTime = DateTime.now()
                        // This entry log is written whether or not a matching reminder was found.
                        NonPersistantPrefs.setWorkerLogs("Notification entry at $entryTime",appContext)
                    r?.let {
                        val time = DateTime.now()
                        NonPersistantPrefs.setWorkerLogs("Notification entered at at $time",appContext)
                        showNotification(r.caption,applicationContext)
                    }
                }
            }
        }
        // Indicate whether the work finished successfully with the Result
        return Result.success()
    }

    /**
     * Reads the working-days map from global settings, treats entries with a false value as
     * non-working, and looks up today's Joda dayOfWeek (1 for Monday through 7 for Sunday) among
     * them. If today is non-working it returns without notifying; a day missing from the map
     * counts as working. Otherwise it builds a notification that opens DashBoard.
     */
    fun showNotification(message: String,applicationContext:Context) {
        val workingDays = DateUtils.getWorkingDaysFromGlobalSettings(applicationContext)
        val nonWorkingDays = workingDays.filter {
            !it.value!!
        }
        if (!nonWorkingDays.containsKey(DateTime().dayOfWeek)) {
            // On Android 8 and later a notification needs its channel to exist before notify is
            // called.
            createNotificationChannel(applicationContext)
            val intent = Intent(applicationContext, DashBoard::class.java).apply {
                // NEW_TASK is required to start an activity from a non-activity context, and
                // CLEAR_TASK replaces any existing task with DashBoard.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                action = "Reminder"
            }

            val builder = buildNotification(
                applicationContext,
                intent,
                "Reminder",
                message,
                "",
                R.drawable.ic_reminders,
                false,
                ModuleNames.SimpleTimeCard
            )

            // The fixed id 12 means a newer reminder notification replaces an earlier one instead
            // of adding a second.
            with(NotificationManagerCompat.from(applicationContext)) {
                // notificationId is a unique int for each notification that you must define
                notify(12, builder!!.build())

            }

        }
    }
}
