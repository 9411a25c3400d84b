/*
 * Registers the app's notification channel and builds notifications whose tap opens the dashboard
 * through a synthesized back stack. createNotificationChannel has to run before a notification
 * built here is posted on API 26+, because both builders attach the channel id read from the same
 * string resource. Each builder returns a NotificationCompat.Builder, not a finished Notification,
 * so callers can still adjust it before calling build and posting it, as
 * TransitionsBroadcastReceiver does with a fixed notification id.
 */
package com.jalvovex.core.ui.movement

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.jalvovex.core.R
import com.jalvovex.core.global.Enums
import com.jalvovex.core.support.call.VoiceActivity
import com.jalvovex.core.ui.dashboard.DashBoard

import android.app.TaskStackBuilder

//create notification channel
fun createNotificationChannel(context: Context) {
    // Create the NotificationChannel, but only on API 26+ because
    // the NotificationChannel class is new and not in the support library
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val name: CharSequence = context.getString(R.string.core_channel_name)
        val description = context.getString(R.string.core_channel_description)
        // Default importance lets these notifications make sound but not pop up as heads-up
        // notifications.
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        // The id must equal the one passed to NotificationCompat.Builder in both builders below;
        // creating a channel that already exists with this id only updates its name and
        // description, so calling this function repeatedly is harmless.
        val channel = NotificationChannel(context.getString(R.string.core_notification_channel_id), name, importance)

        channel.description = description

        // Register the channel with the system; you can't change the importance
        // or other notification behaviors after this
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
    }
}

//build a notification
fun buildNotification(
    context: Context, intent: Intent, contentTitle: String, contentText: String, bigText: String, smallIcon: Int, openVisit: Boolean,
    module: Enums.ModuleNames?
): NotificationCompat.Builder {
    // TaskStackBuilder turns the dashboard intent into the root of a new task, so tapping the
    // notification starts the dashboard fresh rather than on top of whatever was open.
    val stackBuilder = TaskStackBuilder.create(context)
    val dashboardIntent = Intent(context, DashBoard::class.java)
    // An explicit module wins; otherwise openVisit picks it, e.g. module = null with openVisit =
    // true gives VisitTracking and with openVisit = false gives MileageTracking.
    val moduleName = module ?: if (openVisit) Enums.ModuleNames.VisitTracking else Enums.ModuleNames.MileageTracking
    // The dashboard reads KEY_MODULE to decide which module to open, so this extra is what makes a
    // trip and a visit notification lead to different screens.
    stackBuilder.addNextIntent(dashboardIntent.putExtra("com.jalvovex.core.ui.KEY_MODULE", moduleName))
    // Request code 0 with FLAG_UPDATE_CURRENT means a later call that produces an equal intent
    // stack reuses the same PendingIntent and overwrites its extras, so an older notification
    // still on screen then opens the newest module.
    val contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
    // Auto-cancel removes the notification when tapped; contentText is the collapsed line and
    // BigTextStyle shows bigText when the notification is expanded.
    return NotificationCompat.Builder(context, context.getString(R.string.core_notification_channel_id))
        .setSmallIcon(smallIcon)
        .setContentTitle(contentTitle)
        .setContentText(contentText)
        .setContentIntent(contentIntent)
        .setAutoCancel(true)
        .setStyle(NotificationCompat.BigTextStyle().bigText(bigText))
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
}

/**
 * Builds the notification for a call in progress: the stack puts VoiceActivity on top of the
 * dashboard, so pressing back from the call screen lands on the dashboard.
 */
fun buildNotificationOnGoingCall(
    context: Context, intent: Intent, contentTitle: String, contentText: String, bigText: String, smallIcon: Int, openVisit: Boolean
): NotificationCompat.Builder {
    val stackBuilder = TaskStackBuilder.create(context)
    val dashboardIntent = Intent(context, DashBoard::class.java)
    val intentVoice = Intent(context, VoiceActivity::class.java)
    stackBuilder.addNextIntent(dashboardIntent)
    stackBuilder.addNextIntent(intentVoice)
    val contentIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
    // setUsesChronometer shows a running elapsed-time counter, and auto-cancel is off so tapping
    // opens the call screen without removing the notification.
    return NotificationCompat.Builder(context, context.getString(R.string.core_notification_channel_id))
        .setSmallIcon(smallIcon)
        .setContentTitle(contentTitle)
        .setUsesChronometer(true)
        .setContentText(contentText)
        .setContentIntent(contentIntent)
        .setAutoCancel(false)
        .setStyle(NotificationCompat.BigTextStyle().bigText(bigText))
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
}
