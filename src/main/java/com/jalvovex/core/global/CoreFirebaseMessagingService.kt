/*
 * Receives push messages and turns each one into a system notification that opens the reminders
 * screen on top of the dashboard. onMessageReceived copies the payload into the service's
 * properties and then calls sendNotification, which builds and posts the notification.
 * createPendingIntent reads module, record_ID and record_IDs from those properties, so they must
 * be set before the intent is built. The companion's createNotificationChannel makes sure the
 * channel exists on API 26 and later, and it returns the NotificationManager used to post.
 */
package com.jalvovex.core.global

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build

import androidx.core.app.NotificationCompat

import com.jalvovex.core.R
import com.jalvovex.core.ui.dashboard.DashBoard
import com.jalvovex.core.ui.notifandreminders.NotificationAndReminderActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import kotlin.random.Random

class CoreFirebaseMessagingService : FirebaseMessagingService() {

    private var messageBody: String? = null
    private var messageText: String? = null
    internal var record_ID: String? = null
    internal var record_IDs: String? = null
    /**
     * These fields are reset for each message. A key missing from a push leaves its field null,
     * and module "0".
     */
    internal var module: String? = "0"
    /**
     * This key is passed to setGroup, so the system bundles notifications that share it into one
     * group.
     */
    val GROUP_KEY_WORK_EMAIL = "com.android.example.WORKFLOW_CORE"


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        messageBody = remoteMessage.getNotification()?.getBody()
        messageText = remoteMessage.getNotification()?.getTitle()
        val data = remoteMessage.data
        record_ID = null
        record_IDs = null
        module = "0"
        for (key in remoteMessage.getData().keys) {
            if (key.equals("Record_ID", ignoreCase = true)) {
                record_ID = data["Record_ID"]
            } else if (key.equals("Module", ignoreCase = true)) {
                module = data["Module"]
            } else if (key.equals("RecordIds", ignoreCase = true)) {
                record_IDs = data["RecordIds"]
            }
        }
        sendNotification(remoteMessage)
    }


    private fun sendNotification(remoteMessage: RemoteMessage) {
        // Calling this for every message is harmless, because creating a channel whose id already
        // exists does not add a second channel.
        val notificationManager: NotificationManager = createNotificationChannel(
            applicationContext
        )
        // On API 26 and later, sound, vibration, lights and importance come from the channel, so
        // setDefaults, setPriority and setSound here only shape the notification on older
        // versions. The title and text come from the notification payload and are null for a
        // data-only message.
        val notificationBuilder : NotificationCompat.Builder = NotificationCompat.Builder(
            this,
            applicationContext.resources.getString(R.string.core_notification_channel_id)
        )
            .setDefaults(Notification.DEFAULT_ALL)
            .setSmallIcon(R.drawable.ic_stat_core_logo)
            .setContentTitle(remoteMessage.getNotification()?.getTitle())
            .setContentText(remoteMessage.getNotification()?.getBody())
            .setPriority(Notification.PRIORITY_DEFAULT)
            .setSound(null)
            .setChannelId(applicationContext.resources.getString(R.string.core_notification_channel_id))
            .setGroup(GROUP_KEY_WORK_EMAIL)
            .setContentIntent(createPendingIntent(applicationContext))
            .setAutoCancel(true)
        val notification: Notification = notificationBuilder.build()
        notify(notification, notificationManager)
    }


    private fun notify(
        notification: Notification,
        notificationManager: NotificationManager
    ) {
        // A posted notification is identified by its tag and id together, and both are drawn from
        // 0 to 9999. Each push therefore usually adds a new entry. Only when both draws match a
        // notification still showing, for example tag "42" with id 7 twice, does the newer one
        // replace the older.
        notificationManager.notify(Random.nextInt(10000).toString()
            ,Random.nextInt(10000), notification)
    }


    private fun createPendingIntent(applicationContext: Context): PendingIntent {
        val intent = Intent(applicationContext, NotificationAndReminderActivity::class.java)
        intent.putExtra("com.jalvovex.core.ui.KEY_MODULE", module)
        intent.putExtra("com.jalvovex.core.ui.KEY_GUID", record_ID)
        // The action is set to the id list because PendingIntent matching compares action, data
        // and component but not extras. With request code 0 and FLAG_UPDATE_CURRENT, matching
        // intents share one PendingIntent, and the newest extras overwrite those seen by older
        // notifications. When there are no ids, all such intents match and they share in this way.
        if (record_IDs.isNullOrEmpty().not()) {
            intent.putExtra("com.jalvovex.core.ui.KEY_GUIDS", record_IDs)
            intent.action = record_IDs
        }
        // If NotificationAndReminderActivity is already on top, it receives the intent through
        // onNewIntent instead of a new instance being created. Otherwise, any activities above an
        // existing instance are cleared.
        intent.setFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
                    or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        // The back stack is DashBoard and then the reminders screen, each preceded by any parents
        // declared for it, so pressing back from the reminders screen returns to the dashboard.
        return TaskStackBuilder.create(this)
            .addNextIntentWithParentStack(
                Intent(
                    this,
                    DashBoard::class.java
                ).putExtra("com.jalvovex.core.ui.KEY_GUIDS", record_IDs)
            )
            .addNextIntentWithParentStack(intent)
            .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)!!
    }



    companion object {
        /**
         * This is reachable from other code so a caller can make sure the channel exists before
         * posting. Below API 26 no channel is created and only the manager is returned.
         */
        fun createNotificationChannel(applicationContext: Context): NotificationManager {
            val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel(
                    applicationContext.resources
                        .getString(R.string.core_notification_channel_id),
                    applicationContext.resources.getString(R.string.core_channel_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.description = applicationContext.resources
                    .getString(R.string.core_channel_description)
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.RED
                notificationChannel.enableVibration(true)
                // The timings are in milliseconds and alternate between off and on, starting with
                // a 100 ms wait. The nine entries add up to 2800 ms.
                notificationChannel.vibrationPattern =
                    longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
                notificationChannel.getLockscreenVisibility()
                notificationManager.createNotificationChannel(notificationChannel)
            }
            return notificationManager
        }
    }
}
