package com.jalvovex.core.ui.timeexpense.timer

import android.app.job.JobParameters
import android.app.job.JobService
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Job scheduled by TimerNotificationUtil: shows the running-timers notification with the current
 * count from the timer table, or removes it when no timer runs.
 */
class TimerNotificationJobService : JobService() {

    override fun onStartJob(params: JobParameters?): Boolean {
        CoroutineScope(Dispatchers.IO).launch {
            val running = CoreRoomDatabase.getDatabase(application).timerDao().getRunningTimers()
            if (running.isEmpty()) {
                TimerNotification.cancelAll(applicationContext)
            } else {
                TimerNotification.notify(applicationContext, running.size)
            }
            jobFinished(params, false)
        }
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean = false
}
