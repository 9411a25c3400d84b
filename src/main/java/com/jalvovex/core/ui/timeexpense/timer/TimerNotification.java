/*
 * Posts the running-timers notification, a custom layout with the timer count beside a singular or
 * plural caption, and removes notifications. Tapping it opens DashBoard with KEY_TIMER_NOTIF set
 * to true. Posts use the package name as tag and id 0, so each notify replaces the previous one.
 */
package com.jalvovex.core.ui.timeexpense.timer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.jalvovex.core.R;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.movement.NotificationUtilKt;

public class TimerNotification {

    public static String KEY_TIMER_NOTIF="com.jalvovex.core.ui.timeexpense.timer.KEY_TIMER_NOTIF";

    public static void notify(final Context context, final int timerCount) {

        // The channel is created before posting because on Android 8 and later a notification
        // without an existing channel is not shown.
        NotificationUtilKt.createNotificationChannel(context);
        final String packageName = context.getPackageName();
        final Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                R.mipmap.ic_launcher);
        // A count of 1 gives the singular caption and 3 the plural one; 0 or less leaves the
        // caption empty while the number view still shows the count.
        String title="";
        if(timerCount==1)
            title+=" timer is currently running.";
        if(timerCount>1)
            title+=" timers are currently running.";
        final RemoteViews remoteView = new RemoteViews(context.getPackageName(), R.layout.timer_notif);
        remoteView.setTextViewText(R.id.textViewTimerNotificationNumber, ""+timerCount);
        remoteView.setTextViewText(R.id.textViewTimerNotificationText, title);
        Intent intent = new Intent(context, DashBoard.class);
        intent.putExtra(KEY_TIMER_NOTIF,true);
        intent.setAction("band_karo_muje");
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
        // refreshes its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Sound is turned off and auto-cancel is false, so tapping the notification leaves it in
        // place.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(R.string.core_notification_channel_id))
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.drawable.ic_timers)
                .setVibrate(new long[] {100, 200, 300, 400, 500, 400, 300, 200, 400})
                .setSound(null)
                .setChannelId(context.getString(R.string.core_notification_channel_id))
                .setContent(remoteView)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setLargeIcon(icon).setTicker(title).setContentIntent(pendingIntent)
                .setAutoCancel(false);

        notify(context, builder.build(), packageName);
    }

    private static void notify(final Context context, final Notification notification,final String packageName) {
        final NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(packageName, 0, notification);
    }
    public static void cancel(final Context context) {
        final NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels tag and id 0 with a fixed tag, which matches what notify posted only when the
        // package name equals that tag.
        nm.cancel("com.bqecore",0);
    }
    public static void cancelAll(final Context context) {
        try {
            final NotificationManager nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // Removes every notification this app has posted, not only the timer one; any
            // exception is printed and swallowed.
            nm.cancelAll();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
