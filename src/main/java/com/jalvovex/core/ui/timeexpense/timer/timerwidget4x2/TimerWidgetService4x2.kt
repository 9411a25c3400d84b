/*
 * Fills the rows of a home-screen timer list widget. The service gives each request a factory
 * bound to the widget id. The factory loads up to two timers from the Room table on an IO
 * coroutine. Each load reads the table, asks SmartTimerRepository to fetch, then reads the table
 * again, so any rows written by the fetch show up. onDataSetChanged waits for any running load,
 * starts a new one and waits for that too, so getCount and getViewAt see the refreshed list. Each
 * row shows project and activity, sets its chronometer from the timer's status and carries a
 * fill-in intent for Detail mode.
 */
package com.jalvovex.core.ui.timeexpense.timer.timerwidget4x2

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.jalvovex.core.R
import com.jalvovex.core.global.DateUtils
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.SmartTimerModel
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.SmartTimerRepository
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.TimerAddActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class TimerWidgetService4x2 : RemoteViewsService() {

    /**
     * The system calls this with the adapter intent that TimerWidgetTwo.updateAppWidget builds,
     * which carries the widget id.
     */
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return TimerWidgetItemFactory(applicationContext, intent)
    }

    inner class TimerWidgetItemFactory(private val context: Context, intent: Intent) :
        RemoteViewsFactory {

        /**
         * Falls back to INVALID_APPWIDGET_ID when the intent has no widget id extra.
         */
        private val appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )

        /**
         * Written on an IO thread by initialise and read by the adapter callbacks; it stays null
         * until the first load assigns it.
         */
        var timerList: List<SmartTimerModel>? = null

        /**
         * Handle of the latest load, kept so onDataSetChanged can join it.
         */
        private var loadJob: Job? = null

        /**
         * Returns without waiting for the load, so early calls to getCount can still see a null
         * list and report zero rows.
         */
        override fun onCreate() {
            initialise()
        }

        override fun onDataSetChanged() {
            // A load still running from onCreate clears and refills the timer table, so it finishes
            // before the next load starts and reads that table.
            runBlocking { loadJob?.join() }
            initialise()
            // onDataSetChanged runs off the main thread, so blocking here is allowed, and the
            // fresh list is in place before the framework asks for rows.
            runBlocking { loadJob?.join() }
        }

        override fun onDestroy() {

        }

        override fun getCount(): Int {
            // Zero while timerList is null, for example before the first load has assigned it.
            return timerList?.size ?: 0
        }

        override fun getViewAt(position: Int): RemoteViews {
            val remoteViews = RemoteViews(context.packageName, R.layout.app_widget_timers_list_item)

            // t is null only when timerList is null, and then the texts and the fill-in extras are
            // null too.
            val t = timerList?.get(position)

            remoteViews.setTextViewText(R.id.widgetProject, t?.displayProject)
            remoteViews.setTextViewText(R.id.widgetActivity, t?.activityID)

            updateTimerDetails(t, remoteViews)

            // The framework merges this into the pending intent template that TimerWidgetTwo sets,
            // so a tap opens TimerAddActivity in Detail mode for this timer_ID.
            val fillInIntent = Intent()
            fillInIntent.putExtra("com.jalvovex.core.ui." + "KEY_GUID", t?.timer_ID)
            fillInIntent.putExtra(
                "com.jalvovex.core.ui." + "KEY_MODE",
                TimerAddActivity.Mode.Detail
            )
            remoteViews.setOnClickFillInIntent(R.id.topAppWidgetContainer, fillInIntent)

            return remoteViews
        }

        override fun getLoadingView(): RemoteViews? {
            return null
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return true
        }

        /**
         * Loading runs on an IO coroutine and returns at once; onDataSetChanged waits for it to
         * finish before getCount and getViewAt read timerList.
         */
        private fun initialise() {
            // Each call makes a new scope, so earlier jobs are not cancelled; onDataSetChanged
            // joins the previous job before loadJob is replaced.
            loadJob = CoroutineScope(Dispatchers.IO).launch {
                val smartTimerDao =
                    CoreRoomDatabase.getDatabase(application).timerDao()
                // take(2) keeps only the first two timers returned. Assigning here lets rows show
                // the stored data while the fetch runs.
                timerList = smartTimerDao.getTimerList().take(2)

                val smartTimerRepository = SmartTimerRepository(smartTimerDao)

                try {
                    // Any exception is only printed, so the second read below still runs.
                    smartTimerRepository.fetch(true, applicationContext)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                timerList = smartTimerDao.getTimerList().take(2)
            }
        }

        private fun updateTimerDetails(item: SmartTimerModel?, remoteViews: RemoteViews) {
            // A null item, or a status that matches none of the three codes, sets no icon, colour
            // or chronometer, so the layout's defaults stay.
            if (item?.status == Enums.TimerStatus.Running.code) {
                remoteViews.setImageViewResource(R.id.imgTimerWidget, R.drawable.ic_pause_widget_timer)
                remoteViews.setTextColor(
                    R.id.chronometerTimerWidget,
                    context.resources.getColor(R.color.linkColor)
                )

                val startTime = item?.startTime?.let { DateUtils.tryToParseCoreFormattedDate(it) }
                if (startTime != null) {
                    // The chronometer base is on the elapsedRealtime clock, so the wall-clock
                    // start is shifted by elapsedRealtime minus the current time. For a timer
                    // started 90,000 ms ago, base = elapsedRealtime - 90,000, so it shows 1:30 and
                    // counts up.
                    remoteViews.setChronometer(
                        R.id.chronometerTimerWidget,
                        SystemClock.elapsedRealtime() - System.currentTimeMillis() + startTime.millis,
                        null,
                        true
                    )
                }
            } else if (item?.status == Enums.TimerStatus.Pause.code) {
                remoteViews.setImageViewResource(R.id.imgTimerWidget, R.drawable.ic_play_circle_outline_timer)
                remoteViews.setTextColor(
                    R.id.chronometerTimerWidget,
                    context.resources.getColor(android.R.color.darker_gray)
                )

                val endTime = item?.endTime?.let { DateUtils.tryToParseCoreFormattedDate(it) }
                val startTime = item?.startTime?.let { DateUtils.tryToParseCoreFormattedDate(it) }
                if (endTime != null && startTime != null) {
                    // The base is set so the shown time equals endTime minus startTime, and the
                    // chronometer does not tick. For a timer paused after running 10:00 to 10:05,
                    // base = elapsedRealtime - 300,000, so it shows 5:00.
                    remoteViews.setChronometer(
                        R.id.chronometerTimerWidget,
                        SystemClock.elapsedRealtime() - (endTime.millis - startTime.millis),
                        null,
                        false
                    )
                }
            } else if (item?.status == Enums.TimerStatus.Stop.code) {
                // A stopped timer changes only its icon and colour; its chronometer keeps what the
                // layout shows.
                remoteViews.setImageViewResource(R.id.imgTimerWidget, R.drawable.ic_play_circle_outline_timer)
                remoteViews.setTextColor(
                    R.id.chronometerTimerWidget,
                    context.resources.getColor(android.R.color.darker_gray)
                )
            }
        }
    }
}
