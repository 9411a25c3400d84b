/*
 * Supplies the rows of the timer widget's list. The service hands out one factory per bound
 * intent, and that factory loads up to four timers and turns each into a row view. Loading runs on
 * creation and on every data-changed notification. It blocks the calling thread while the local
 * database is read, a refresh is attempted, and the database is read again. Each row shows project
 * and activity text, plus a play or pause icon and a chronometer derived from the timer's status
 * and times. Each row also carries a fill-in intent that opens that timer in detail mode.
 */
package com.jalvovex.core.ui.timeexpense.timer.timerwidget4x4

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
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class TimerWidgetService4x4 : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return TimerWidgetItemFactory(applicationContext, intent)
    }

    inner class TimerWidgetItemFactory(private val context: Context, intent: Intent) :
        RemoteViewsFactory {
        /**
         * Null before the first load and replaced as a whole on each load; getCount treats null as
         * zero rows.
         */
        var timerList: List<SmartTimerModel>? = null
        private val appWidgetId: Int = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            0
        )

        override fun onCreate() {
            initialise()
        }

        override fun onDestroy() {
        }

        override fun onDataSetChanged() {
            initialise()
        }

        override fun getCount(): Int {
            return this.timerList?.size ?: 0
        }

        override fun getViewAt(position: Int): RemoteViews {
            val currentListItemView = RemoteViews(
                context
                    .packageName, R.layout.app_widget_timers_list_item
            )
            val item = timerList?.get(position)

            // Set texts
            currentListItemView.setTextViewText(R.id.widgetProject, item?.displayProject)
            currentListItemView.setTextViewText(R.id.widgetActivity, item?.activityID)

            // set image times
            updateTimerDetails(item, currentListItemView)

            // Filled intent
            val fillInIntent = Intent()
            // The GUID and Detail mode are merged into the template intent set by TimerWidget4x4,
            // so a tap opens this timer in TimerAddActivity.
            fillInIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", item?.timer_ID)
            fillInIntent.putExtra("com.jalvovex.core.ui.KEY_MODE", TimerAddActivity.Mode.Detail)
            currentListItemView.setOnClickFillInIntent(R.id.topAppWidgetContainer, fillInIntent)
            return currentListItemView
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
         * Blocks until the load completes. The local list is read
         * first, then the timers are fetched remotely and read again.
         */
        private fun initialise() {
            runBlocking(Dispatchers.IO) {
                // On Background thread
                val timersDao = CoreRoomDatabase.getDatabase(application).timerDao()
                // Only the first four timers, in the order the DAO returns them, are kept.
                timerList = timersDao.getTimerList().take(4)

                val timerRepo = SmartTimerRepository(timersDao)
                try {
                    timerRepo.fetch(true, applicationContext)
                } catch (e: Exception) {
                    // A failed refresh is only logged. The second read below still runs, so the
                    // widget shows whatever the database holds.
                    e.printStackTrace()
                }

                timerList = timersDao.getTimerList().take(4)
            }
        }

        private fun updateTimerDetails(item: SmartTimerModel?, currentListItemView: RemoteViews) {
            // A null item, or a status matching none of the three codes, leaves the icon, colour
            // and chronometer as the layout defines them.
            when (item?.status) {
                // Stopped timers get only the play icon and gray text; the chronometer is not set.
                Enums.TimerStatus.Stop.code -> {
                    currentListItemView.setImageViewResource(
                        R.id.imgTimerWidget,
                        R.drawable.ic_play_circle_outline_timer
                    )
                    currentListItemView.setTextColor(
                        R.id.chronometerTimerWidget,
                        context.resources.getColor(android.R.color.darker_gray)
                    )
                }
                Enums.TimerStatus.Running.code -> {
                    currentListItemView.setImageViewResource(
                        R.id.imgTimerWidget,
                        R.drawable.ic_pause_widget_timer
                    )
                    currentListItemView.setTextColor(
                        R.id.chronometerTimerWidget,
                        context.resources.getColor(R.color.linkColor)
                    )

                    val startTimerDate = item.startTime?.let { DateUtils.tryToParseCoreFormattedDate(it) }
                    // Without a parsable start time the method returns, leaving the icon and
                    // colour set but no chronometer base.
                    val timerBaseDate = startTimerDate?.millis ?: return
                    val currentRealTimeMilli = SystemClock.elapsedRealtime()
                    val timerElaspeMilli = System.currentTimeMillis()

                    // Chronometer bases use the elapsed-realtime clock, so the wall-clock start is
                    // shifted by the gap between the two clocks. For example, elapsed 1,000,000,
                    // wall clock 50,000,000 and start 49,400,000 give a base of 400,000. The
                    // running display then shows 1,000,000 minus 400,000, which is 10:00 since the
                    // start.
                    currentListItemView.setChronometer(
                        R.id.chronometerTimerWidget,
                        currentRealTimeMilli - timerElaspeMilli + timerBaseDate,
                        null,
                        true
                    )
                }
                Enums.TimerStatus.Pause.code -> {
                    currentListItemView.setImageViewResource(
                        R.id.imgTimerWidget,
                        R.drawable.ic_play_circle_outline_timer
                    )
                    currentListItemView.setTextColor(
                        R.id.chronometerTimerWidget,
                        context.resources.getColor(android.R.color.darker_gray)
                    )
                    // Both end and start must parse; otherwise the method returns with the
                    // chronometer unset.
                    val endTimerDate = item.endTime?.let { DateUtils.tryToParseCoreFormattedDate(it) } ?: return
                    val startTimerDate = item.startTime?.let { DateUtils.tryToParseCoreFormattedDate(it) } ?: return

                    val currentRealTimeMilli = SystemClock.elapsedRealtime()
                    val timerElaspeMilli = (endTimerDate.millis - startTimerDate.millis)

                    // A stopped chronometer whose base is now minus the paused span shows that
                    // span fixed. With end minus start of 90,000 ms it reads 1:30.
                    currentListItemView.setChronometer(
                        R.id.chronometerTimerWidget,
                        currentRealTimeMilli - timerElaspeMilli,
                        null,
                        false
                    )
                }
            }
        }
    }
}
