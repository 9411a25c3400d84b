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

class ToDoWidget3x3 : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { appWidgetId ->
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
        // The non-null assertions throw if the framework passes null. newOptions is not read, so
        // any size change rebuilds the whole widget.
        updateAppWidget(context!!, appWidgetManager!!, appWidgetId)
    }

    override fun onEnabled(context: Context) {
    }

    override fun onDisabled(context: Context) {
    }

    override fun onReceive(context: Context, intent: Intent) {
        val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)
        if (intent.action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )

            val mgr = AppWidgetManager.getInstance(context)
            // Uses all ids of this provider class, not only the id in the extra, so the list of
            // every instance is told to refetch its data.
            val cn = ComponentName(context, this.javaClass)
            mgr.notifyAppWidgetViewDataChanged(mgr.getAppWidgetIds(cn), R.id.todoWidgetList)
        }
        // The base receiver still routes update broadcasts to onUpdate, so the whole widget is
        // rebuilt as well.
        super.onReceive(context, intent)
    }


    companion object {
        fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
            // Construct the RemoteViews object
            val intent = Intent(context, ToDoWidgetService3x3::class.java)
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // Intent equality ignores extras, so putting the id-bearing URI in data keeps each
            // widget's adapter intent distinct and gives each widget its own factory.
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            val views = RemoteViews(
                context.packageName,
                R.layout.todo_appwidget_list
            )
            views.setRemoteAdapter(R.id.todoWidgetList, intent)
            views.setEmptyView(R.id.todoWidgetList, R.id.timerWidgetEmptyView)

            // Runs off the main thread because the post blocks. Each call makes a new scope, so
            // overlapping updates each push views, and the last push wins.
            CoroutineScope(Dispatchers.IO).launch {
                var todosArray: Array<ToDoModel>? = null

                // When true, the header shows a week: the range start and six days later, so a
                // start of 03/04 shows "03/04 - 03/10".
                if (SharedPrefs.getShowToDoWidgetWeeksOrDays(context)) {
                    val timeCardRange = Utils.timeCardDateRange(context)
                    val dateRangeString =
                        "${timeCardRange?.toString("MM/dd")} - ${timeCardRange?.plusWeeks(1)?.minusDays(1)?.toString("MM/dd")}"
                    views.setTextViewText(R.id.toDoWidgetDate, dateRangeString)
                } else {
                    val todayString = DateTime().toString("MM/dd")
                    views.setTextViewText(R.id.toDoWidgetDate, todayString)
                }




                try {
                    val response = CoreNetworkUtils().post(
                        AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/" + "/ToDoTask/ToDoTasks/",
                        context,
                        CoreSyncFilterUtil.buildFilterHomeScreenWidgetToDos(context),
                        Array<ToDoModel>::class.java,
                        "POST",
                        false,
                        false,
                        null
                    )
                    todosArray = if (response is Array<*>) {
                        @Suppress("Unchecked_Cast")
                        response as? Array<ToDoModel>
                    } else {
                        null
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }


                // A null result and an empty result both take the else branch.
                if (todosArray != null && todosArray.isNotEmpty()) {
                    val todosList = todosArray.toMutableList()
                    // Completed tasks are dropped by comparing the stored status number with the
                    // enum ordinal. If every task is complete, the list is empty but this branch
                    // still runs.
                    todosList.retainAll { todo -> todo.status != Enums.ToDoStatus.complete.ordinal }
                    // Update the text view
                    val remainingToDos = todosList.size
                    // A task counts as past due only if its end date's local day is strictly
                    // before today; tasks due today are not counted.
                    val pastDueCount = todosList.count {
                        it.endDate != null && DateUtils.tryToParseCoreFormattedUTCDateToLocalDateNoteSpecific(it.endDate).toLocalDate().isBefore(DateTime().toLocalDate())
                    }


                    // Both labels are made visible and blanked first, so they keep their place in
                    // the layout but show nothing unless a condition below fills them.
                    views.setViewVisibility(R.id.toDoWidgetMore, View.VISIBLE)
                    views.setViewVisibility(R.id.toDoWidgetPastDue, View.VISIBLE)
                    views.setTextViewText(R.id.toDoWidgetMore, "")
                    views.setTextViewText(R.id.toDoWidgetPastDue, "")
                    if (remainingToDos > 3) {
                        // The widget is treated as showing three rows, so five remaining gives "+2
                        // more".
                        val toDoMoreCount = remainingToDos - 3
                        views.setTextViewText(R.id.toDoWidgetMore, "+$toDoMoreCount more")
                    }
                    if (pastDueCount > 0) {
                        views.setTextViewText(R.id.toDoWidgetPastDue, "$pastDueCount " + "past due")
                    }


                    val activityIntent = Intent(context, ToDoActivity::class.java)

                    val pendingIntent: PendingIntent = TaskStackBuilder.create(context).run {
                        addNextIntentWithParentStack(activityIntent)
                        // Request code 0 with FLAG_UPDATE_CURRENT replaces the extras of any
                        // matching pending intent with request code 0.
                        getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
                    }

                    views.setPendingIntentTemplate(R.id.todoWidgetList, pendingIntent)

                } else {
                    views.setViewVisibility(R.id.toDoWidgetMore, View.GONE)
                    views.setViewVisibility(R.id.toDoWidgetPastDue, View.GONE)
                    val newToDoDetailActivity =
                        if (LocalAccountAccessor(context).currentAccount != null) ToDoDetailEditActivity::class.java else AuthenticationHomeActivity::class.java
                    val activityIntent = Intent(context, newToDoDetailActivity)
                    // Both possible target activities receive this extra.
                    activityIntent.putExtra("todo_files_code_opening_mode_value", "new_mode")

                    val pendingIntent: PendingIntent = TaskStackBuilder.create(context).run {
                        addNextIntentWithParentStack(activityIntent)
                        getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
                    }
                    views.setOnClickPendingIntent(R.id.timerWidgetEmptyView, pendingIntent)
                }
                appWidgetManager.getAppWidgetOptions(appWidgetId)
                // Pushes the full views, replacing what the widget showed before; the next line
                // makes the factory reload the list rows.
                appWidgetManager.updateAppWidget(appWidgetId, views)
                appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.todoWidgetList)
            }


        }
    }
}
