/*
 * Any broadcast delivered to this receiver schedules the timer-notification job through
 * TimerNotificationUtil.scheduleJob.
 */
package com.jalvovex.core.ui.timeexpense.timer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TimerNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        TimerNotificationUtil.scheduleJob(context);
    }
}
