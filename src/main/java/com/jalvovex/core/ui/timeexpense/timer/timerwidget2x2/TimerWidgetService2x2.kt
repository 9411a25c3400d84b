/*
 * Supplies the list factory for a collection-backed version of the timer widget. onCreate loads
 * the first stored timer on an IO coroutine, refreshes from the repository and reads again.
 * getCount and getViewAt read the shared timerList, so the host sees zero items until that
 * coroutine has assigned it. Each row uses the same timer layout, with a status-driven icon and
 * chronometer and a fill-in intent that opens the timer in detail mode.
 */
package com.jalvovex.core.ui.timeexpense.timer.timerwidget2x2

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
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TimerWidgetService2x2 : RemoteViewsService() {
    /**
     * applicationContext is passed, so the factory's context is not tied to this service instance.
     */
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return TimerWidgetItemFactory(applicationContext, intent)
    }


    inner class TimerWidgetItemFactory(
        private val context: Context,
        intent: Intent) : RemoteViewsFactory {

        private val exampleData = arrayOf("one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten")
        private val appWidgetId: Int
        /**
         * Written from the IO coroutine and read by the factory callbacks; it holds at most one
         * item because of take(1).
         */
        var timerList: List<SmartTimerModel>? = null
        override fun onCreate() {
            // The empty handler swallows any failure. If fetch throws, the coroutine ends there
            // and timerList keeps the value read before the refresh.
            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }).launch {

                val dao = CoreRoomDatabase.getDatabase(application).timerDao()
                timerList =
                    dao.getTimerList().take(1)

                val repository = SmartTimerRepository(dao)

                repository.fetch(true, applicationContext)

                timerList =
                    dao.getTimerList().take(1)
            }
        }

        override fun onDataSetChanged() {

        }

        override fun onDestroy() {

        }

        override fun getCount(): Int {
            // A null list, before the first read has finished, counts as zero rows.
            return (timerList?.size ?: 0)
        }

        override fun getViewAt(position: Int): RemoteViews {

            val remoteView = RemoteViews(context.packageName, R.layout.timer_widget)
            // position stays below getCount, which is at most 1, so only index 0 is read here.
            val mTimerDetails = timerList?.get(position)

            remoteView.setTextViewText(R.id.widgetProject, mTimerDetails?.displayProject)
            remoteView.setTextViewText(R.id.widgetActivity, mTimerDetails?.activityID)

            updateTimerDetails(mTimerDetails, remoteView)
            val fillInIntent = Intent()
            fillInIntent.apply {
                putExtra("com.jalvovex.core.ui.KEY_GUID", mTimerDetails?.timer_ID)
                putExtra("com.jalvovex.core.ui.KEY_MODE", TimerAddActivity.Mode.Detail)
            }
            // A fill-in intent carries only extras; they are merged into the click template the
            // host holds for the collection, so this row opens in detail mode for its timer id.
            remoteView.setOnClickFillInIntent(R.id.topAppWidgetContainer, fillInIntent)
            return remoteView
        }

        /**
         * Same status mapping as the provider's version but without text colours. A null item, an
         * unknown code or an unparseable date leaves those views unchanged.
         */
        private fun updateTimerDetails(item: SmartTimerModel?, remoteViews: RemoteViews) {
            when (item?.status) {
                Enums.TimerStatus.Running.code -> {
                    remoteViews.setImageViewResource(R.id.imgTimerWidget, R.drawable.ic_pause_widget_timer)
                    val currentTime = item.startTime?.let { DateUtils.tryToParseCoreFormattedDate(it) }
                    if (currentTime != null) {
                        // A negative offset, for example -60,000 for a timer started a minute ago,
                        // puts the base a minute in the past so the running chronometer starts at
                        // 01:00.
                        val differenceTime = currentTime.millis - System.currentTimeMillis()
                        remoteViews.setChronometer(R.id.chronometerTimerWidget, SystemClock.elapsedRealtime() + differenceTime, null, true)
                    }
                }
                Enums.TimerStatus.Pause.code -> {
                    remoteViews.setImageViewResource(R.id.imgTimerWidget, R.drawable.ic_play_circle_outline_timer)
                    val endTime = item.endTime?.let { DateUtils.tryToParseCoreFormattedDate(it) }
                    if (endTime != null) {
                        val startTime = item.startTime?.let { DateUtils.tryToParseCoreFormattedDate(it) }
                        if (startTime != null) {
                            val differenceTime = endTime.millis - startTime.millis
                            // The chronometer base is measured on the elapsed-realtime clock
                            remoteViews.setChronometer(R.id.chronometerTimerWidget, SystemClock.elapsedRealtime() - differenceTime, null, false)
                        }
                    }
                }
                Enums.TimerStatus.Stop.code -> {
                    remoteViews.setImageViewResource(R.id.imgTimerWidget, R.drawable.ic_play_circle_outline_timer)

                }
            }

        }

        override fun getLoadingView(): RemoteViews? {
            // Returning null uses the default loading view.
            return null
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        /**
         * With stable ids set to true, each row's id is simply its position.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return true
        }

        init {
            // Falls back to INVALID_APPWIDGET_ID when the intent carries no widget id.
            appWidgetId = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
        }
    }
}
