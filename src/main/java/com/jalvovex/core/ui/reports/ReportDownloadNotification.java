/*
 * Builds and posts a status-bar notification for one report download, in two states: in progress
 * when the intent argument is null, and complete when it is not. The public notify sets up a
 * low-importance channel on API 26+, puts the file name into a custom RemoteViews layout, and on
 * completion copies result extras into an intent that opens ReportViewingActivity. Each
 * notification is posted under the report id as tag with id 0, so a later post for the same report
 * replaces the earlier one and cancel removes it. The static smallicon field is rewritten on every
 * call before it is read.
 */
package com.jalvovex.core.ui.reports;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.jalvovex.core.R;
import com.jalvovex.core.model.reports.ReportGroupDetailModel;
import com.jalvovex.core.ui.reports.viewing.ReportViewingActivity;

/**
 * For notifying the report download status in the status bar.
 */
public class ReportDownloadNotification {
    /**
     * Shared by all calls; each call first sets it to the system download icon and switches it to
     * the completion icon only when a result intent is given.
     */
    private static int smallicon;
    public static String KEY_REPORT_NOTIF = "KEY_REPORT_NOTIF";


    public static final String NOTIFICATION_CHANNEL_ID = "787787";
    public static final String NOTIFICATION_CHANNEL_NAME = "com.jalvovex.core.ui.reportDownload.NOTIFICATION_CHANNEL_BQE_CORE";

    /**
     * Create the notification
     */
    public static void notify(final Context context,final ReportGroupDetailModel model, Intent intent) {
        final NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Below API 26 there is no channel to create, and NotificationCompat ignores the channel
        // id passed to the builder.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            NotificationChannel importance = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW); //set importance
            importance.enableLights(true);
            importance.setLightColor(Color.RED);
            mNotificationManager.createNotificationChannel(importance);
        }

        String id = model.getReport_ID();

        context.getResources();

        RemoteViews small = new RemoteViews(context.getPackageName(), R.layout.report_download_notif);
        Intent resultIntent = new Intent(context, ReportViewingActivity.class);
        // A distinct action per report makes each result intent differ under Intent.filterEquals.
        // With request code 0 for all reports, this keeps one report's PendingIntent from
        // overwriting another's extras.
        resultIntent.setAction(id);//must add this as notification param,otherwise only 1 can exist

        smallicon = android.R.drawable.stat_sys_download;
        // Example: if the file name is null and the name is "Q3 Summary", the title shows "Q3
        // Summary.pdf".
        String filename = model.getReportFileName()!=null?model.getReportFileName():model.getName()+".pdf";
        small.setTextViewText(R.id.textViewReportNotificationTitle, filename);

        //if download complete
        Bitmap bitmap = null;
        // A null intent means the download is still running: the subtitle keeps its layout default
        // and no large icon is set, since bitmap stays null.
        if(intent!=null){
            //below are done for reportdetailviewer
            String msg = (String) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE");
            String guid = (String) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_GUID");
            resultIntent.putExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE", msg);
            resultIntent.putExtra("com.jalvovex.core.ui.KEY_GUID", guid);
            resultIntent.putExtra("com.jalvovex.core.ui.key_model", model);
            resultIntent.putExtra("com.jalvovex.core.ui.KEY_FILE_DOWNLOAD_URL", (String) intent.getSerializableExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"));
            //notification UI part
            smallicon = R.drawable.ic_stat_ic_stat_ic_offline_pin_white_24dp;
            // setLargeIcon takes a Bitmap, so the vector drawable is first drawn into one.
            bitmap = getBitmapFromVectorDrawable(context, R.drawable.ic_offline_pin_black_24dp);
            small.setTextViewText(R.id.textViewReportNotificationSubTitle, context.getString(R.string.download_complete));
            small.setViewVisibility(R.id.textViewReportNotificationSubTitle, View.VISIBLE);
        }


        // FLAG_UPDATE_CURRENT swaps in the latest extras when a PendingIntent for an equal intent
        // already exists, so the complete state's extras replace those from the in-progress post.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                context,
                0,
                resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );


        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);//set a channel id for newer versions
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setSmallIcon(smallicon);
        builder.setLargeIcon(bitmap);
        // On API 26+ sound and light behaviour come from the channel, so these builder settings
        // affect only older versions.
        builder.setSound(null);
        builder.setChannelId(NOTIFICATION_CHANNEL_ID);

        //use this if wanted to hide the other and only show the custom notif
        builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        builder.setCustomContentView(small);

        builder.setPriority(Notification.PRIORITY_DEFAULT);
        builder.setContentIntent(resultPendingIntent);
        builder.setAutoCancel(true);
        // The report id is the tag, so the complete notification replaces the in-progress one for
        // the same report.
        ReportDownloadNotification.notify(id, context, builder.build());
    }

    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // mutate gives this drawable its own state, so changes to it do not reach other users of
        // the same resource.
        if (Build.VERSION.SDK_INT < 21) {
            drawable = DrawableCompat.wrap(drawable).mutate();
        }

        // Sized to the drawable's intrinsic size; Bitmap.createBitmap throws
        // IllegalArgumentException if either size is zero or negative.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Post details through notification
     *
     * @param tag - the report id as tag
     */
    private static void notify(String tag, final Context context, final Notification notification) {
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The id is always 0, so the tag alone tells reports apart.
        nm.notify(tag, 0, notification);
    }

    /**
     * Clear notification based on tag
     *
     * @param tag - the report id as tag
     */
    public static void cancel(final Context context, String tag) {
        final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Only clears the entry when tag and id 0 match the values used in notify.
        nm.cancel(tag, 0);
    }
}
