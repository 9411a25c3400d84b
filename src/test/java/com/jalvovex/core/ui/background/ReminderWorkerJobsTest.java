/*
 * Checks the time-card reminders a sign-in schedules through WorkManager and what each worker
 * shows when run. Each test seeds Reminder records, signs in, looks up the expected unique work by
 * name, and checks it is enqueued and tagged with the worker's class name. It then builds
 * WorkerParameters from that WorkInfo and calls doWork directly, then waits until
 * NotificationManager holds a notification. Two reminders are seeded, yet exactly one notification
 * must appear, carrying the caption that worker reports.
 */
package com.jalvovex.core.ui.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.jalvovex.core.global.setting.GlobalSettingsUtils;
import com.jalvovex.core.global.setting.userinterfacesetting.UserInterfaceSettingConstants;
import com.jalvovex.core.host.SignedInTest;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.Test;

import java.util.List;

/**
 * The time-card reminders: the DashBoard schedules the evening worker, and the weekend one for the firm's non-working
 * days; each run notifies the reminder the server holds.
 */
public class ReminderWorkerJobsTest extends SignedInTest {

    @Test
    public void eveningReminderIsScheduledAndNotifiesIncompleteTimeCard() throws Exception {
        // Two reminders of different types are seeded, and the evening worker must notify only
        // this first caption.
        server.seed("Reminder", "Reminder_ID", "{\"ReminderType\":41,\"Caption\":\"Your time card for today is incomplete.\",\"Description\":[],\"ValueType\":0}");
        server.seed("Reminder", "Reminder_ID", "{\"ReminderType\":7,\"Caption\":\"A to-do is due.\",\"Description\":[],\"ValueType\":0}");
        signIn();
        // getWorkInfosForUniqueWork returns a future, and get blocks until the list is read.
        List<WorkInfo> evening = WorkManager.getInstance(app).getWorkInfosForUniqueWork("UPDATED_Core_TimeCard_Reminder_DelayUntilEvening").get();
        assertEquals(1, evening.size());
        assertEquals(WorkInfo.State.ENQUEUED, evening.get(0).getState());
        assertTrue(evening.get(0).getTags().toString(), evening.get(0).getTags().contains(CoreReminderNotificationWorker.class.getName()));

        // every day a working day in the firm's settings, so the reminder is due whatever day the test runs on
        SharedPreferences.Editor days = app.getSharedPreferences(GlobalSettingsUtils.PREF_USER_INTERFACE_SETTING, Context.MODE_PRIVATE).edit();
        for (String day : new String[]{UserInterfaceSettingConstants.IS_MONDAY_WORKING_DAY, UserInterfaceSettingConstants.IS_TUESDAY_WORKING_DAY,
                UserInterfaceSettingConstants.IS_WEDNESDAY_WORKING_DAY, UserInterfaceSettingConstants.IS_THURSDAY_WORKING_DAY,
                UserInterfaceSettingConstants.IS_FRIDAY_WORKING_DAY, UserInterfaceSettingConstants.IS_SATURDAY_WORKING_DAY,
                UserInterfaceSettingConstants.IS_SUNDAY_WORKING_DAY}) days.putBoolean(day, true);
        // commit writes synchronously, so the worker run below sees the working days.
        days.commit();
        // what WorkManager does when the period comes: build the enqueued worker and run it
        WorkerParameters params = new WorkerParameters(evening.get(0).getId(), Data.EMPTY, evening.get(0).getTags(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        // doWork is called directly and must return success.
        assertEquals(ListenableWorker.Result.success(), new CoreReminderNotificationWorker(app, params).doWork());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The notification may be posted after doWork returns, so the test waits for one before
        // counting.
        runUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty());

        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Your time card for today is incomplete.", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    /**
     * The firm's non-working days (Saturday and Sunday unless its settings say otherwise) get the weekend worker, which
     * reminds of the week's incomplete time card.
     */
    @Test
    public void weekendReminderIsScheduledForNonWorkingDaysAndNotifies() throws Exception {
        server.seed("Reminder", "Reminder_ID", "{\"ReminderType\":41,\"Caption\":\"Your time card for today is incomplete.\",\"Description\":[],\"ValueType\":0}");
        server.seed("Reminder", "Reminder_ID", "{\"ReminderType\":40,\"Caption\":\"Your time card for this week is incomplete.\",\"Description\":[],\"ValueType\":0}");
        // The clock is fixed only around signIn, when the reminders are scheduled. The finally
        // restores the real clock even if sign-in throws.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2026, 12, 16, 10, 0).getMillis()); // a Wednesday: the weekend is ahead
        try {
            signIn();
        } finally {
            DateTimeUtils.setCurrentMillisSystem();
        }
        // The work whose name ends in 6 must be enqueued, and the one ending in 5 must not exist.
        List<WorkInfo> saturday = WorkManager.getInstance(app).getWorkInfosForUniqueWork("UPDATED_Core_TimeCard_Reminder_DelayUntilMorningWeekEnd6").get();
        assertEquals(1, saturday.size());
        assertEquals(WorkInfo.State.ENQUEUED, saturday.get(0).getState());
        assertTrue(saturday.get(0).getTags().toString(), saturday.get(0).getTags().contains(CoreReminderNotificationWorkerWeekEnd.class.getName()));
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("UPDATED_Core_TimeCard_Reminder_DelayUntilMorningWeekEnd5").get().isEmpty());

        WorkerParameters params = new WorkerParameters(saturday.get(0).getId(), Data.EMPTY, saturday.get(0).getTags(),
                new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
        // Run the same way, the weekend worker must notify only the week's caption, not the daily
        // one.
        assertEquals(ListenableWorker.Result.success(), new CoreReminderNotificationWorkerWeekEnd(app, params).doWork());
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        runUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty());

        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Your time card for this week is incomplete.", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
    }
}
