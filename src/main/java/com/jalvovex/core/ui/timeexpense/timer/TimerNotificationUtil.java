/*
 * Schedules TimerNotificationJobService through JobScheduler to run between one and three seconds
 * after the call.
 */
package com.jalvovex.core.ui.timeexpense.timer;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

public class TimerNotificationUtil {

        /**
         * Scheduling again with this fixed id replaces any pending job that has the same id.
         */
        public static final int JOB_ID = 5364;

        public static void scheduleJob(Context context) {
            ComponentName serviceName = new ComponentName(context, TimerNotificationJobService.class);
            JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, serviceName);
            // Times are in milliseconds: the job waits at least 1000 ms and must run by 3000 ms at
            // the latest.
            builder.setMinimumLatency(1  * 1000L);
            builder.setOverrideDeadline(3  * 1000L);

            JobScheduler jobScheduler = (JobScheduler) context.
                    getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(builder.build());
        }
}
