/*
 * Drives a home-screen to-do list widget, where every update path (system update broadcasts and
 * size or option changes) ends in updateAppWidget. That method binds the list to a remote adapter
 * service, then on an IO coroutine fills the header date, fetches tasks from the server, works out
 * the "more" and "past due" counters and wires up tap targets. A single RemoteViews object is
 * built first, changed inside the coroutine and only pushed to the widget at the end. On an update
 * broadcast, onReceive also tells the list adapter that its data changed, for every placed
 * instance of this widget.
 */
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

class ToDoWidget3x5 : AppWidgetProvider() {

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {

        // Each widget id is rebuilt on its own, so every id starts a separate coroutine and a
        // separate network request.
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
        // A resize or options change rebuilds the whole widget, and the non-null assertions throw
        // if the framework passes null.
        updateAppWidget(
            context!!,
            appWidgetManager!!,
            appWidgetId
        )
    }


    override fun onReceive(context: Context, intent: Intent) {
        AppWidgetManager.getInstance(context)
        if (intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            val appWidgetId = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )

            val appWidgetManager = AppWidgetManager.getInstance(context)
            // A ComponentName built from this class covers every placed instance of this provider,
            // not just the id in the intent.
            val thisAppWidgetComponentName = ComponentName(context, javaClass)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(thisAppWidgetComponentName)

            // Tells the remote adapter to reload its items for all instances before the superclass
            // handles the broadcast.
            appWidgetManager.notifyAppWidgetViewDataChanged(
                appWidgetIds,
                R.id.todoWidgetList
            )

        }
        // The superclass routes ACTION_APPWIDGET_UPDATE on to onUpdate, so an update broadcast
        // both refreshes list data and rebuilds the views.
        super.onReceive(context, intent)
    }

    override fun onEnabled(context: Context) {
    }

    override fun onDisabled(context: Context) {
    }

    companion object {
        /**
         * Returns as soon as the coroutine is launched, so the widget only changes later, when the
         * background work calls updateAppWidget on the manager.
         */
        fun updateAppWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            val intent = Intent(context, ToDoWidgetService3x5::class.java).apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // Intent equality ignores extras, so putting the intent's own URI in data makes
                // the adapter intent differ per widget id and stops instances sharing one adapter.
                data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
            }
            // Instantiate the RemoteViews object for the app widget layout.
            val views: RemoteViews = RemoteViews(
                context.packageName,
                R.layout.todo_appwidget_list
            ).apply {

                setRemoteAdapter(
                    R.id.todoWidgetList,
                    intent
                )
                // The empty view replaces the list whenever the adapter reports no items.
                setEmptyView(R.id.todoWidgetList, R.id.timerWidgetEmptyView)
            }

            var listOfToDoModels: ArrayList<ToDoModel>? = null;
            // Network work runs off the main thread in a new scope that no lifecycle cancels.
            CoroutineScope(Dispatchers.IO).launch {


                val showWeekAndTotalHours /* 7 day or today*/ =
                    SharedPrefs.getShowToDoWidgetWeeksOrDays(context)

                // When true, the header shows a seven-day range from the start date, e.g. a start
                // of 03/04 gives "03/04 - 03/10" via plusWeeks(1).minusDays(1).
                if (showWeekAndTotalHours) {



                    val today: org.joda.time.DateTime? =
                        Utils.timeCardDateRange(context)

                    // If timeCardDateRange returns null, the safe calls produce null and string
                    // concatenation renders it as "null".
                    views.setTextViewText(
                        R.id.toDoWidgetDate, today?.toString("MM/dd") +
                                " - " + today?.plusWeeks(1)?.minusDays(1)?.toString("MM/dd")
                    )

                } else {
                    // Otherwise only the current date is shown, in the device's default time zone.
                    views.setTextViewText(
                        R.id.toDoWidgetDate, org.joda.time.DateTime().toString("MM/dd")
                    )
                }


                // Stays null if the request throws, which sends the code to the empty-state branch
                // below.
                var result: Any? = null
                try {
                    val networkUtils = CoreNetworkUtils()
                    result = networkUtils.post(
                        AuthenticationUtils.getCoreBaseUrl(context, false) +
                                "/api//ToDoTask/ToDoTasks/",
                        context,
                        CoreSyncFilterUtil.buildFilterHomeScreenWidgetToDos(context),
                        Array<ToDoModel>::class.java,
                        "POST",
                        false,
                        false,
                        null
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                val listOfToDoModelArray = result as? Array<ToDoModel>

                // Null (failed or unexpected response) and empty arrays both take the else branch,
                // with the counters hidden.
                if (!listOfToDoModelArray.isNullOrEmpty()) {
                    listOfToDoModels = ArrayList(listOf(*listOfToDoModelArray))

                    // Completed tasks are dropped by comparing status with the enum ordinal; if
                    // every task is complete, the list ends up empty but this branch still runs.
                    listOfToDoModels = listOfToDoModels?.filter { todoItem ->
                        todoItem.status != Enums.ToDoStatus.complete.ordinal
                    }?.let { ArrayList(it) }

                    // A task counts as past due when its end date comes before today's date.
                    val pastDueTasksCount = listOfToDoModels?.filter {
                        // Only calendar dates are compared, so a task due earlier today is not
                        // past due, while one due yesterday at 23:59 is.
                        it.endDate != null && DateUtils.tryToParseCoreFormattedUTCDateToLocalDateNoteSpecific(it.endDate).toLocalDate().isBefore(DateTime().toLocalDate())
                    }?.size ?: 0

                    views.setViewVisibility(R.id.toDoWidgetMore, View.VISIBLE)
                    views.setViewVisibility(R.id.toDoWidgetPastDue, View.VISIBLE)
                    // Both counters start blank and get text only when the thresholds below are
                    // met.
                    views.setTextViewText(R.id.toDoWidgetMore, "")
                    views.setTextViewText(R.id.toDoWidgetPastDue, "")
                    // Three rows are treated as visible, so 5 open tasks show "+2 more" and 3 or
                    // fewer show nothing.
                    if (listOfToDoModels!!.size > 3) {
                        val timeoutEntriesCount = listOfToDoModels!!.size - 3;

                        views.setTextViewText(
                            R.id.toDoWidgetMore,
                            "+" + timeoutEntriesCount + " more"
                        )
                    }

                    // For example, 2 open tasks with end dates before today show "2 past due".
                    if (pastDueTasksCount > 0) {
                        views.setTextViewText(
                            R.id.toDoWidgetPastDue,
                            pastDueTasksCount.toString() + " past due"
                        )
                    }

                    // Open the to-do list activity when a widget item is tapped
                    val activityIntent = Intent(
                        context,
                        ToDoActivity::class.java
                    )

                    // Request code 0 with FLAG_UPDATE_CURRENT means every instance shares one
                    // PendingIntent, whose extras are replaced on each build.
                    val pendingIntent: PendingIntent = TaskStackBuilder.create(context).run {
                        // Add the intent, which inflates the back stack
                        addNextIntentWithParentStack(activityIntent)
                        // Get the PendingIntent containing the entire back stack
                        getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }

                    // Set the pending intent to open the to-do list activity
                    views.setPendingIntentTemplate(R.id.todoWidgetList, pendingIntent)


                } else {

                    // In the empty state both counters are removed from layout instead of merely
                    // blanked.
                    views.setViewVisibility(
                        R.id.toDoWidgetMore,
                        View.GONE
                    )

                    views.setViewVisibility(
                        R.id.toDoWidgetPastDue,
                        View.GONE
                    )

                    // A stored account opens the task editor directly; without one, the user is
                    // sent to authentication first.
                    val targetActivityClass =
                        if (LocalAccountAccessor(context).currentAccount != null) {
                            ToDoDetailEditActivity::class.java
                        } else {
                            AuthenticationHomeActivity::class.java
                        }

                    // Create intent to start the activity from the widget
                    val intent = Intent(context, targetActivityClass).apply {
                        // This extra key and value are passed as they stand to the target
                        // activity.
                        putExtra(
                            "todo_files_code_opening_mode_value",
                            "new_mode"
                        )

                    }

                    // Create a PendingIntent to be triggered when the empty view is clicked
                    val pendingIntent: PendingIntent = TaskStackBuilder.create(context).run {
                        // Add the intent, which inflates the back stack
                        addNextIntentWithParentStack(intent)
                        // Get the PendingIntent containing the entire back stack
                        getPendingIntent(
                            0,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }

                    // The empty view gets a click target only in this branch; with tasks present,
                    // taps go through the list's template instead.
                    views.setOnClickPendingIntent(R.id.timerWidgetEmptyView, pendingIntent)
                }

                val options = appWidgetManager.getAppWidgetOptions(appWidgetId)


                // Pushes every setter applied above in one step, so all view changes must happen
                // before this call.
                appWidgetManager.updateAppWidget(appWidgetId, views)
                // Asks the adapter service to reload list rows after the new views are in place.
                appWidgetManager.notifyAppWidgetViewDataChanged(
                    appWidgetId,
                    R.id.todoWidgetList
                )
            }
        }
    }
}
