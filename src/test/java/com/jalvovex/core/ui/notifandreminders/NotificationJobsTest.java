/*
 * Drives the screen behind the dashboard's bell. Notifications and reminders are seeded on the
 * server; the test then signs in, taps the bell, and works the two pages of
 * NotificationAndReminderActivity. The list and reminders helpers find the current fragment and
 * return null until its view exists, so they also serve as wait conditions. tapRowAndChoose clicks
 * the first notification and presses a button of the dialog that follows. Checks read the server's
 * requests and records and what each list shows.
 */
package com.jalvovex.core.ui.notifandreminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.reminders.RemindersListFragment;
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.TimeCardParentFragment;
import com.jalvovex.core.ui.todo.ToDoActivity;
import com.jalvovex.stubs.server.StandInServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * The bell's screen: a notification the server holds is shown, marked read and deleted, or opens its record; a reminder
 * is listed and opened.
 */
public class NotificationJobsTest extends SignedInTest {
    /**
     * Fixed ids for the seeded notification and to-do, so request bodies can be searched for them.
     */
    private static final String NOTE = "7d1e2f3a-bbbb-4ccc-8ddd-1e2f3a4b5c6d", TODO = "4b5c6d7e-eeee-4fff-8aaa-5c6d7e8f9a0b";

    @Test
    public void notificationIsShownMarkedReadAndDeleted() {
        server.seed("Notification", "Notification_ID", "{\"Notification_ID\":\"" + NOTE + "\",\"Entity_ID\":\"" + EMPLOYEE
                + "\",\"EntryType\":" + Enums.ModuleNames.Client.getCode() + ",\"Status\":0,\"MyState\":0,"
                + "\"NotificationMessage\":\"Client changed\",\"ActionDate\":\"2026-12-01T09:00:00\",\"EntryID\":\"C-1\"}");
        DashBoard dashBoard = signIn();

        // The dashboard's notification_list view is the bell that opens the screen.
        dashBoard.findViewById(R.id.notification_list).performClick();
        // A count above one means the notification row is there in addition to the footer.
        runUntil(() -> list() != null && list().getAdapter().getCount() > 1);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof NotificationAndReminderActivity);
        assertEquals(2, list().getAdapter().getCount()); // the row and the loading footer

        tapRowAndChoose(DialogInterface.BUTTON_NEGATIVE); // "Mark Read"
        // Marking a notification read sends one BatchMarkAsRead request whose body names it.
        List<StandInServer.Request> read = server.requests("Notification", "BatchMarkAsRead");
        assertEquals(1, read.size());
        assertTrue(read.get(0).body, read.get(0).body.contains(NOTE));

        tapRowAndChoose(DialogInterface.BUTTON_POSITIVE); // "Delete"
        // Deleting leaves only the footer in the list and removes the record from the server.
        runUntil(() -> list().getAdapter().getCount() == 1);
        assertEquals(1, server.requests("Notification", "BatchDeleteNotification").size());
        assertEquals(0, server.records("Notification").size());
        assertEquals(1, list().getAdapter().getCount());
    }

    @Test
    public void notificationOfToDoOpensTheToDo() {
        // This to-do is the record the notification points at through its Entity_ID.
        server.seed("ToDoTask", "ToDoTask_ID", "{\"ToDoTask_ID\":\"" + TODO + "\",\"Subject\":\"Call the client\",\"Status\":0,\"Priority\":1,"
                + "\"EntryType\":6,\"Notes\":\"\",\"StartDate\":\"2026-12-14T00:00:00\",\"EndDate\":\"2026-12-18T00:00:00\"}");
        server.seed("Notification", "Notification_ID", "{\"Notification_ID\":\"" + NOTE + "\",\"Entity_ID\":\"" + TODO
                + "\",\"EntryType\":" + Enums.ModuleNames.ToDo.getCode() + ",\"Status\":0,\"MyState\":0,\"HasDetails\":false,"
                + "\"NotificationMessage\":\"To-do assigned\",\"ActionDate\":\"2026-12-01T09:00:00\",\"EntryID\":\"T-1\"}");
        DashBoard dashBoard = signIn();
        dashBoard.findViewById(R.id.notification_list).performClick();
        runUntil(() -> list() != null && list().getAdapter().getCount() > 1);

        ListView list = list();
        // A plain tap on a to-do notification fetches the to-do, opens it, and marks the
        // notification read.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
        runUntil(() -> loop.getResumedActivity() instanceof ToDoActivity);

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ToDoActivity);
        assertEquals(1, server.requests("ToDoTask", "GetToDoTask").size());
        assertTrue(server.requests("Notification", "BatchMarkAsRead").get(0).body.contains(NOTE));
    }

    @Test
    public void reminderIsListedAndOpensItsDetails() {
        server.seed("Reminder", "Reminder_ID", "{\"ReminderType\":41,\"Caption\":\"Incomplete time card\",\"ValueType\":0,"
                + "\"Description\":[{\"Key\":\"Monday's time card is incomplete\"}]}");
        DashBoard dashBoard = signIn();
        dashBoard.findViewById(R.id.notification_list).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof NotificationAndReminderActivity);
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(1, false);
        // The reminders page loads only after the pager is switched to page 1.
        runUntil(() -> reminders() != null && reminders().getAdapter() != null && reminders().getAdapter().getItemCount() > 0);

        RecyclerView reminders = reminders();
        assertEquals(1, reminders.getAdapter().getItemCount());
        // The RecyclerView is measured and laid out by hand so that getChildAt(0) returns a real
        // row.
        reminders.measure(0, 0);
        reminders.layout(0, 0, 1000, 2000);
        View row = reminders.getChildAt(0);
        // The row shows the Key of the reminder's Description entry.
        assertEquals("Monday's time card is incomplete", ((TextView) row.findViewById(R.id.reminderDetails)).getText().toString());
        row.performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ReminderMoreDetailActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ReminderMoreDetailActivity);
        // Opening the incomplete-time-card reminder shows a TimeCardParentFragment.
        assertNotNull(shownFragment(TimeCardParentFragment.class)); // the incomplete time card
    }

    /**
     * Returns null until both the fragment and its view exist.
     */
    private RecyclerView reminders() {
        RemindersListFragment f = shownFragment(RemindersListFragment.class);
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.recyclerViewReminderList);
    }

    private ListView list() {
        NotificationsListFragment f = shownFragment(NotificationsListFragment.class);
        return f == null || f.getView() == null ? null : f.getView().findViewById(com.bqecore.R.id.notification_list);
    }

    /**
     * A click on a notification row brings up the choice dialog; this helper opens it for the
     * first row and presses the given button.
     */
    private void tapRowAndChoose(int button) {
        ListView list = list();
        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, list.getAdapter().getItemId(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        runUntil(() -> true);
    }
}
