/*
 * Builds the timer list widget. It binds the list view to TimerWidgetService4x4, which supplies
 * the rows, and sets what taps open. updateAppWidget does the whole build for one widget id and
 * runs for each id on update and whenever a widget's options change. Row taps share one pending
 * intent template. Taps on the empty view open the timer editor, or the sign-in screen when there
 * is no current account.
 */
package com.jalvovex.core.ui.timeexpense.timer.timerwidget4x4

import android.app.Activity
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RemoteViews

import com.jalvovex.core.R
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.ui.authentication.AuthenticationHomeActivity
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.TimerAddActivity

const val TIMER_WIDGET_ACTION = "com.jalvovex.core.ui.timeexpense.timer.TimerWidget4x4.TIMER_WIDGET"

/**
 * Implementation of App Widget functionality.
 */
class TimerWidget4x4 : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // Resizing or other option changes rebuild the views exactly as a regular update does.
        updateAppWidget(context!!, appWidgetManager!!, appWidgetId)
    }

    fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {

        // Set RemoteViewsService to populate the ListView
        val serviceIntent = Intent(context, TimerWidgetService4x4::class.java)
        serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Intents that differ only in extras compare as equal, so encoding the whole intent,
        // widget id included, into the data URI makes the system bind a separate list factory for
        // each widget.
        serviceIntent.data = Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME))
        val mainViews = RemoteViews(context.packageName, R.layout.timer_appwidget_list)
        mainViews.setRemoteAdapter(R.id.timerWidgetList, serviceIntent)
        // When the factory reports zero rows, the list is hidden and timerWidgetEmptyView is shown
        // instead.
        mainViews.setEmptyView(R.id.timerWidgetList, R.id.timerWidgetEmptyView)

        // Set click for single ListView item
        val clickIntentTemplate = Intent(context, TimerAddActivity::class.java)
        // With the parent stack, Back from the opened activity goes to its declared parent.
        // Request code 0 keeps this pending intent apart from the empty-view one built with code
        // 1.
        val clickPendingIntentTemplate =
            TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(clickIntentTemplate)
                .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        // Each row's fill-in intent from the factory's getViewAt is merged into this template, so
        // one pending intent serves every row.
        mainViews.setPendingIntentTemplate(R.id.timerWidgetList, clickPendingIntentTemplate)

        // Set click for empty view
        val activity: Class<out Activity> = if (LocalAccountAccessor(context).getCurrentAccount() != null)
            TimerAddActivity::class.java
        else
            AuthenticationHomeActivity::class.java

        val emptyViewIntent = Intent(context, activity)
        // The extra asks for a new timer and is added whichever activity is chosen.
        emptyViewIntent.putExtra("com.jalvovex.core.ui.KEY_MODE", TimerAddActivity.Mode.New)
        val emptyViewIntentTemplate =
            TaskStackBuilder.create(context)
                .addNextIntentWithParentStack(emptyViewIntent)
                .getPendingIntent(1, PendingIntent.FLAG_UPDATE_CURRENT)
        mainViews.setOnClickPendingIntent(R.id.timerWidgetEmptyView, emptyViewIntentTemplate)

        appWidgetManager.getAppWidgetOptions(appWidgetId)
        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, mainViews)
        // Triggers the factory's onDataSetChanged, so the list reloads each time the views are
        // rebuilt.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.timerWidgetList)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        if (AppWidgetManager.ACTION_APPWIDGET_UPDATE == intent.action) {
            val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            val manager = AppWidgetManager.getInstance(context)
            val appWidgetIds = manager.getAppWidgetIds(ComponentName(context, this::class.java))
            // Reloads list data for every widget of this provider, not only the one in the
            // broadcast, before the base class dispatches the update to onUpdate.
            manager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.timerWidgetList)
        }
        super.onReceive(context, intent)
    }

    override fun onEnabled(context: Context) {
        // Enter relevant functionality for when the first widget is created
    }

    override fun onDisabled(context: Context) {
        // Enter relevant functionality for when the last widget is disabled
    }
}
