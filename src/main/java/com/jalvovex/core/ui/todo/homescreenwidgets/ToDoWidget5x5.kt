package com.jalvovex.core.ui.todo.homescreenwidgets

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews

import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.LocalAccountAccessor
import com.jalvovex.core.global.SharedPrefs
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.ToDoModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.AuthenticationHomeActivity
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.todo.ToDoActivity
import com.jalvovex.core.ui.todo.ToDoDetailEditActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.joda.time.DateTime

class ToDoWidget5x5: AppWidgetProvider() {
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        // Each id is rebuilt on its own, and updateAppWidget returns before its coroutine
        // finishes, so this loop never waits on the network.
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }

        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    companion object {
        fun updateAppWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            val intent = Intent(context, ToDoWidgetService5x5::class.java)
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // Extras are ignored when intents are compared, so putting the intent's own URI into
            // its data makes each widget id's intent distinct; without it, every instance could be
            // handed the same list factory.
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            val views = RemoteViews(context.packageName, R.layout.todo_appwidget_list)
            views.setRemoteAdapter(R.id.todoWidgetList, intent)
            // The empty view shows whenever the adapter reports no rows; its click target is set
            // only in the empty branch below.
            views.setEmptyView(R.id.todoWidgetList, R.id.timerWidgetEmptyView)

            // The network call and view setup run on the IO dispatcher, and the views reach the
            // widget only at the end, so every setter below takes effect together.
            CoroutineScope(Dispatchers.IO).launch {
                var toDoTasks: Array<ToDoModel>?

                // tries to update the current week date range in the header view
                if (SharedPrefs.getShowToDoWidgetWeeksOrDays(context)) {
                    val firstDayOfWeek = Utils.timeCardDateRange(context)
                    // Example: a week starting 03/04 gives 03/04 - 03/10, the start plus one week
                    // minus one day.
                    val lastDayOfWeek = firstDayOfWeek?.plusWeeks(1)?.minusDays(1)

                    var dateStringInWidget =
                        firstDayOfWeek?.toString("MM/dd")
                    dateStringInWidget += " - " + lastDayOfWeek?.toString("MM/dd")
                    views.setTextViewText(R.id.toDoWidgetDate, dateStringInWidget)
                } else {
                    val today = DateTime()
                    views.setTextViewText(R.id.toDoWidgetDate, today.toString("MM/dd"))
                }

                // gets todos from API
                try {
                    val core = CoreNetworkUtils()
                    // Posts the home-screen widget filter and expects an array of to-dos; a result
                    // of any other type becomes null through the safe cast.
                    toDoTasks = core.post(
                        AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//ToDoTask/ToDoTasks/",
                        context,
                        CoreSyncFilterUtil.buildFilterHomeScreenWidgetToDos(context),
                        Array<ToDoModel>::class.java,
                        "POST",
                        false,
                        false,
                        null
                    ) as? Array<ToDoModel>
                } catch (exception: Exception) {
                    // A failed request falls through to the empty-list branch below.
                    exception.printStackTrace()
                    toDoTasks = null
                }

                // The counters come from this API result, while the list rows themselves are
                // filled separately by the remote adapter.
                if (toDoTasks != null && toDoTasks.isNotEmpty()) {
                    var todoTasksList = toDoTasks.toMutableList() as ArrayList<ToDoModel>?

                    todoTasksList = todoTasksList?.filter {
                        // Completed tasks are dropped here, so neither counter includes them.
                        it.status != Enums.ToDoStatus.complete.ordinal
                    }?.let { ArrayList(it) }

                    var todoPastDue = todoTasksList?.count {
                        // A task counts as overdue only if its end date's local calendar day is
                        // before today, so a task due today is not counted, and a task without an
                        // end date is skipped.
                        it.endDate != null && DateUtils.tryToParseCoreFormattedUTCDateToLocalDateNoteSpecific(it.endDate).toLocalDate().isBefore(DateTime().toLocalDate())
                    }
                    if (todoPastDue == null) todoPastDue = 0

                    // calculates the number of to-dos in addition to the first 10 that are displaying in the widget
                    views.setViewVisibility(R.id.toDoWidgetMore, View.VISIBLE)
                    // Both labels are cleared first, so a count from an earlier update does not
                    // linger when the new count no longer applies.
                    views.setViewVisibility(R.id.toDoWidgetPastDue, View.VISIBLE)
                    views.setTextViewText(R.id.toDoWidgetMore, "")
                    views.setTextViewText(R.id.toDoWidgetPastDue, "")
                    if (todoTasksList != null) {
                        if (todoTasksList.size > 10) {
                            // Example: 14 open tasks show "+4 more", the tasks beyond the first
                            // ten.
                            val checksLeft = todoTasksList.size - 10
                            views.setTextViewText(R.id.toDoWidgetMore, "+$checksLeft more")
                        }
                    }

                    if (todoPastDue > 0) {
                        views.setTextViewText(R.id.toDoWidgetPastDue, "$todoPastDue past due")
                    }

                    // sets the to-do already in the list
                    val activityIntent = Intent(context, ToDoActivity::class.java)
                    val toDoPendingIntent: PendingIntent = TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(activityIntent)
                        .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)

                    // As a template, this is merged with each row's fill-in intent, so a row click
                    // fires only if its row supplies one.
                    views.setPendingIntentTemplate(R.id.todoWidgetList, toDoPendingIntent)

                } else {
                    // if the to-do list is empty don't show the more or past due text fields
                    views.setViewVisibility(R.id.toDoWidgetMore, View.GONE)
                    views.setViewVisibility(R.id.toDoWidgetPastDue, View.GONE)

                    // if the to-do list is empty take the user to add a to-do
                    val setupToDoActivity: Class<*>?
                    val localAccountAccessor = LocalAccountAccessor(context)
                    // Without a signed-in account, the empty view leads to sign-in instead of the
                    // to-do editor.
                    setupToDoActivity = if (localAccountAccessor.currentAccount != null) {
                        ToDoDetailEditActivity::class.java
                    } else {
                        AuthenticationHomeActivity::class.java
                    }

                    val onEmptyIntent = Intent(context, setupToDoActivity)
                    onEmptyIntent.putExtra("todo_files_code_opening_mode_value", "new_mode")

                    val emptyListPendingIntent: PendingIntent = TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(onEmptyIntent)
                        .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)

                    // This target is used only while the list shows its empty view.
                    views.setOnClickPendingIntent(R.id.timerWidgetEmptyView, emptyListPendingIntent)
                }

                // Instruct the widget manager to update the widget
                val appWidgetOptions = appWidgetManager.getAppWidgetOptions(appWidgetId)
                // updateAppWidget replaces the whole layout, and the data-changed call then makes
                // the list factory reload its rows.
                appWidgetManager.updateAppWidget(appWidgetId, views)
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.todoWidgetList)
            }
        }
    }


    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        // Any resize or option change rebuilds the widget exactly as onUpdate does; the new
        // options bundle is not read.
        updateAppWidget(context!!, appWidgetManager!!, appWidgetId)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val mgr: AppWidgetManager = AppWidgetManager.getInstance(context)

        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)

            // On an update broadcast, every placed instance of this provider reloads its list
            // rows. super.onReceive then dispatches the same broadcast to onUpdate, which rebuilds
            // the rest of each widget.
            mgr.notifyAppWidgetViewDataChanged(
                mgr.getAppWidgetIds(
                    ComponentName(
                        context,
                        ToDoWidget5x5::class.java
                    )
                ),
                R.id.todoWidgetList
            )
        }
        super.onReceive(context, intent)
    }

    override fun onEnabled(context: Context) {
        // we don't have anything to do here yet
    }

    override fun onDisabled(context: Context) {
        // we don't have anything to do here yet
    }
}
