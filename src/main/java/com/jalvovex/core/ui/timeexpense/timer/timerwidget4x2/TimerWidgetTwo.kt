/*
 * Draws each timer widget as a list backed by TimerWidgetService4x2, with an empty view and two
 * click paths. A tap on a row goes through a shared template that opens TimerAddActivity, and each
 * row's fill-in intent adds the timer id and Detail mode. A tap on the empty view opens
 * TimerAddActivity in New mode when an account is stored, and AuthenticationHomeActivity when none
 * is. An update, an options change and the update broadcast each end by asking the list adapter to
 * reload its data.
 */
package com.jalvovex.core.ui.timeexpense.timer.timerwidget4x2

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

class TimerWidgetTwo : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {

        // Each widget id gets its own adapter intent and view set.
        for (widgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, widgetId)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // Throws if the framework passes a null context or manager. A resize or other options
        // change rebuilds the same views.
        updateAppWidget(context!!, appWidgetManager!!, appWidgetId)
    }

    /**
     * Rebuilds the whole view set on every call.
     */
    fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
        val intent = Intent(context, TimerWidgetService4x2::class.java)
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        // Intent equality compares data but not extras, so putting the intent's own URI form in
        // data keeps intents for different widget ids apart; without it the system could reuse one
        // factory for all widgets.
        intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
        // Construct the RemoteViews object
        val views = RemoteViews(context.packageName, R.layout.timer_appwidget_list)
        views.setRemoteAdapter(R.id.timerWidgetList, intent)
        views.setEmptyView(R.id.timerWidgetList, R.id.timerWidgetEmptyView)

        val addTransactionIntent = Intent(context, TimerAddActivity::class.java)
        // Uses request code 0 with FLAG_UPDATE_CURRENT; the distinct code 1 below keeps the two
        // pending intents from being merged when both target TimerAddActivity.
        val addPendingIntent = TaskStackBuilder.create(context).run {
            addNextIntentWithParentStack(addTransactionIntent)
            getPendingIntent(
                0, PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        views.setPendingIntentTemplate(R.id.timerWidgetList, addPendingIntent)

        // Chosen on each update, so signing in or out takes effect on the widget's next update.
        val activityClass =
            if (LocalAccountAccessor(context).getCurrentAccount() != null)
                TimerAddActivity::class.java
            else
                AuthenticationHomeActivity::class.java

        val addAppTransactionIntent = Intent(context, activityClass)
        addAppTransactionIntent.putExtra(
            "com.jalvovex.core.ui." + "KEY_MODE",
            TimerAddActivity.Mode.New
        )
        val addAppPendingIntent = TaskStackBuilder.create(context).run {
            addNextIntentWithParentStack(addAppTransactionIntent)
            getPendingIntent(
                1, PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        views.setOnClickPendingIntent(R.id.timerWidgetEmptyView, addAppPendingIntent)

        appWidgetManager.getAppWidgetOptions(appWidgetId)

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views)
        // Makes the factory's onDataSetChanged run and reload the timers even when the RemoteViews
        // themselves are unchanged.
        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.timerWidgetList)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Handled before super, so every widget of this provider reloads its list. super then
        // dispatches the broadcast to onUpdate, which rebuilds the views.
        if (intent.action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {

            intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )

            val mgr = AppWidgetManager.getInstance(context)
            val cn = ComponentName(context, TimerWidgetTwo::class.java)
            //To tell the list view to update the all cards with new data
            mgr.notifyAppWidgetViewDataChanged(mgr.getAppWidgetIds(cn), R.id.timerWidgetList)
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
