/*
 * Shows one timer on a home-screen widget. For each widget id it reads the first stored timer,
 * tries a remote refresh, reads it again and fills a RemoteViews from the result. The database and
 * network work runs in a coroutine on the IO dispatcher, so updateAppWidget returns before
 * anything is drawn, and the widget only changes when that coroutine's last step pushes the views.
 * updateTimerDetails turns the timer's status and timestamps into the icon, colour and chronometer
 * state. The click intents open the timer in detail mode, or, when there is no timer, start a new
 * one or go to sign-in.
 */
package com.jalvovex.core.ui.timeexpense.timer.timerwidget2x2

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.RemoteViews
import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.ui.authentication.AuthenticationHomeActivity
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.SmartTimerModel
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.SmartTimerRepository
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.TimerAddActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TimerWidget : AppWidgetProvider() {


    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }


    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
    }

    /**
     * Renders the widget again through updateAppWidget, so text, visibility and click intents
     * are set as well.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        updateAppWidget(context!!, appWidgetManager!!, appWidgetId)
    }



    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
    }

    /**
     * Each call builds a new RemoteViews from the layout, so every visibility, text and click
     * setting below must be applied again on every update; anything left unset shows the layout's
     * default.
     */
    fun updateAppWidget(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetId: Int
    ) {
        val views =
            RemoteViews(context.packageName, R.layout.timer_widget)
        var mTimerDetails: SmartTimerModel? = null
        // Instruct the widget manager to update the widget

        CoroutineScope(Dispatchers.IO).launch {
            val dao = CoreRoomDatabase.getDatabase(context).timerDao()
            var timerList =
                dao.getTimerList().take(1)

            val repository = SmartTimerRepository(dao)

            // A failed refresh is printed and ignored, so the widget still renders from whatever
            // rows are already stored locally.
            try {
                repository.fetch(true, context)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Reads again after the refresh so the widget reflects what the fetch wrote; take(1)
            // keeps at most the first row, so an empty table leaves mTimerDetails null.
            timerList = dao.getTimerList().take(1)

            mTimerDetails =
                    timerList.getOrNull(0)



            // Exactly one of the timer container and the empty view is visible, chosen by whether
            // a timer row was found.
            if (mTimerDetails != null) {
                views.setViewVisibility(R.id.vgWidgetContainer, View.VISIBLE)
                views.setViewVisibility(R.id.timerWidgetEmptyView, View.GONE)
            } else {
                views.setViewVisibility(R.id.vgWidgetContainer, View.GONE)
                views.setViewVisibility(R.id.timerWidgetEmptyView, View.VISIBLE)
            }

            views.setTextViewText(R.id.widgetProject, mTimerDetails?.displayProject)
            views.setTextViewText(R.id.widgetActivity, mTimerDetails?.activityID)

            updateTimerDetails(mTimerDetails, views, context)

            val timerAddActivityIntent = Intent(context, TimerAddActivity::class.java)
            timerAddActivityIntent.putExtra(
                "com.jalvovex.core.ui.KEY_GUID", mTimerDetails?.timer_ID
            )
            timerAddActivityIntent.putExtra(
                "com.jalvovex.core.ui.KEY_MODE", TimerAddActivity.Mode.Detail
            )
            // The parent stack lets Back from the detail screen go to its declared parent
            // activities. Request code 0 with FLAG_UPDATE_CURRENT reuses the matching
            // PendingIntent and replaces its extras with this timer's id on each update.
            val timerAddActivityPendingIntent: PendingIntent =
                TaskStackBuilder.create(context).run {
                    addNextIntentWithParentStack(timerAddActivityIntent)
                    getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
                }
            views.setOnClickPendingIntent(
                R.id.vgWidgetContainer,
                timerAddActivityPendingIntent
            )


            // With no timer, tapping the top container starts a new timer if an account is stored
            // locally, otherwise it opens the authentication screen; the New mode extra is
            // attached either way.
            if (mTimerDetails == null) {

                val intentClass = if (LocalAccountAccessor(context).getCurrentAccount() != null) {
                    TimerAddActivity::class.java

                } else {
                    AuthenticationHomeActivity::class.java
                }

                val intent = Intent(context, intentClass).apply {
                    putExtra("com.jalvovex.core.ui.KEY_MODE", TimerAddActivity.Mode.New)
                }
                val pendingIntent: PendingIntent =
                        TaskStackBuilder.create(context).run {
                            addNextIntentWithParentStack(intent)
                            getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                views.setOnClickPendingIntent(
                        R.id.topAppWidgetContainer,
                        pendingIntent
                )
            }


            appWidgetManager.getAppWidgetOptions(appWidgetId)
            // Must be the last step: only the state of views at this point reaches the widget, and
            // it is applied from the IO thread after the reads above.
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }

    /**
     * Picks the icon, colour and chronometer by matching status against the enum codes. A null
     * item or an unknown code changes nothing, and an unparseable timestamp skips only the
     * chronometer.
     */
    internal fun updateTimerDetails(item: SmartTimerModel?, remoteViews: RemoteViews, context: Context) {
        when (item?.status) {
            Enums.TimerStatus.Running.code -> {
                remoteViews.setImageViewResource(R.id.imgTimerWidget, R.drawable.ic_pause_widget_timer)
                remoteViews.setTextColor(R.id.chronometerTimerWidget, context.resources.getColor(R.color.linkColor))
                val currentTime = item.startTime?.let { DateUtils.tryToParseCoreFormattedDate(it) }
                if (currentTime != null) {
                    // startTime minus now is negative for a timer already running. For example,
                    // started 90,000 ms ago gives -90,000, so the base is elapsedRealtime minus
                    // 90,000 and the running chronometer begins at 01:30.
                    val differenceTime = currentTime.millis - System.currentTimeMillis()
                    remoteViews.setChronometer(R.id.chronometerTimerWidget, SystemClock.elapsedRealtime() + differenceTime, null, true)
                }
            }
            Enums.TimerStatus.Pause.code -> {
                remoteViews.setImageViewResource(R.id.imgTimerWidget, R.drawable.ic_play_circle_outline_timer)
                remoteViews.setTextColor(R.id.chronometerTimerWidget, context.resources.getColor(android.R.color.darker_gray))
                val endTime = item.endTime?.let { DateUtils.tryToParseCoreFormattedDate(it) }
                if (endTime != null) {
                    val startTime = item.startTime?.let { DateUtils.tryToParseCoreFormattedDate(it) }
                    if (startTime != null) {
                        // A paused timer shows its fixed length. An end 300,000 ms after the start
                        // sets the base 300,000 ms before now, and with the chronometer stopped it
                        // stays at 05:00.
                        val differenceTime = endTime.millis - startTime.millis
                        remoteViews.setChronometer(R.id.chronometerTimerWidget, SystemClock.elapsedRealtime() - differenceTime, null, false)
                    }
                }
            }
            // Stop only resets the icon and colour; the chronometer keeps whatever base and
            // running state the layout or earlier calls gave it.
            Enums.TimerStatus.Stop.code -> {
                remoteViews.setImageViewResource(R.id.imgTimerWidget, R.drawable.ic_play_circle_outline_timer)
                remoteViews.setTextColor(R.id.chronometerTimerWidget, context.resources.getColor(android.R.color.darker_gray))

            }
        }

    }

    /**
     * For an update broadcast, marks the timerWidgetList collection data as changed for the id in
     * the extras (0 when absent). super.onReceive then still dispatches the broadcast to onUpdate
     * and the other callbacks.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val mgr: AppWidgetManager = AppWidgetManager.getInstance(context)

        if (intent.action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)){
            val id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(id, R.id.timerWidgetList)
        }
        super.onReceive(context, intent)
    }
}
