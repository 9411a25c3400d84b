/*
 * Tests for the timer screens reached from the DashBoard's drawer, run against a seeded server.
 * Each test seeds Timer records first, then signs in and opens the Timer drawer item. It drives
 * rows, menus, dialogs and the timer screen, then checks the requests the server received and the
 * records it now holds. Asynchronous work is awaited with runUntil and a condition. The private
 * helpers at the end locate the timer list's rows and retry row taps and long presses until the
 * effect holds, because a finished list load can replace the rows and the adapter.
 */
package com.jalvovex.core.ui.timeexpense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.timeexpense.timer.TimerListFragment;
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.SmartTimerRecyclerViewAdapter;
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.TimerAddActivity;
import com.jalvovex.stubs.server.StandInServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Timers reached from the DashBoard's drawer: the server's timers listed, added, edited, deleted, started, stopped, reset and turned into time entries from their row; a smart timer saved; a running timer's notification. */
public class TimerJobsTest extends SignedInTest {
    /**
     * TIMER is the id of the timer seeded by most tests and looked up again with server.record.
     * PROJECT is the project id the suggested timer carries and that its post must keep.
     */
    private static final String TIMER = "7e000000-0000-4000-8000-000000000001", PROJECT = "7e000000-0000-4000-8000-000000000002";

    @Test
    public void timerStartsAndStopsFromItsRow() {
        // The record is seeded before signIn, so it is on the server by the time the list loads.
        // Hours is 0 here, while openSeededTimer seeds 1.5.
        server.seed("Timer", "Timer_ID", "{\"Timer_ID\":\"" + TIMER + "\",\"Status\":1,\"MyState\":1,\"ProjectID\":\"P-400\",\"ActivityID\":\"Design\","
                + "\"Description\":\"Seeded timer\",\"Employee_ID\":\"" + EMPLOYEE + "\",\"Hours\":0,\"LastUpdated\":\"2026-01-01T00:00:00\"}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.Timer);
        // rows() returns an empty list until the RecyclerView exists, so the test waits for
        // exactly one row before indexing it.
        runUntil(() -> rows(dashBoard).size() == 1);
        assertTrue(Rows.texts(rows(dashBoard).get(0)), Rows.texts(rows(dashBoard).get(0)).contains("Seeded timer"));

        // The same pause icon toggles the timer: this first tap must move the server's Status to
        // Running, and the second tap below must move it to Pause.
        rows(dashBoard).get(0).findViewById(R.id.imageViewTimerListItemPause).performClick();
        runUntil(() -> server.record(TIMER).path("Status").asInt() == Enums.TimerStatus.Running.getCode());
        assertEquals(Enums.TimerStatus.Running.getCode(), server.record(TIMER).path("Status").asInt());
        // Exactly one PutTimer request is expected for the start, so a duplicate save would fail
        // here.
        assertEquals(1, server.requests("Timer", "PutTimer").size());

        rows(dashBoard).get(0).findViewById(R.id.imageViewTimerListItemPause).performClick();
        runUntil(() -> server.record(TIMER).path("Status").asInt() == Enums.TimerStatus.Pause.getCode());
        assertEquals(Enums.TimerStatus.Pause.getCode(), server.record(TIMER).path("Status").asInt());
    }

    @Test
    public void timerBecomesTimeEntryFromItsRow() throws Exception {
        Activity dashBoard = openSeededTimer();
        // The Create label gets a down touch and then an up touch at its origin rather than a
        // performClick.
        rows(dashBoard).get(0).findViewById(R.id.textViewTimerListItemCreate).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        rows(dashBoard).get(0).findViewById(R.id.textViewTimerListItemCreate).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        runUntil(() -> true);
        // The save button is looked up on the DashBoard itself, using the com.bqecore resource id.
        dashBoard.findViewById(com.bqecore.R.id.btnTimerSave).performClick();
        // The wait requires both the batch post and a toast, because the assertions below read the
        // latest toast after the post.
        runUntil(() -> !server.requests("Timer", "PostTimerBatch").isEmpty() && ShadowToast.getTextOfLatestToast() != null);

        List<StandInServer.Request> sent = server.requests("Timer", "PostTimerBatch");
        assertEquals(String.valueOf(server.requests()), 1, sent.size());
        // The first entity of the batch body must carry the seeded timer's id as Entity_ID.
        assertEquals(TIMER, new ObjectMapper().readTree(sent.get(0).body).path("Entities").path(0).path("Entity_ID").asText());
        assertEquals(app.getString(R.string.save_success_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timerIsResetFromItsRow() throws Exception {
        Activity dashBoard = openSeededTimer();
        rows(dashBoard).get(0).findViewById(R.id.textViewTimerListItemReset).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        rows(dashBoard).get(0).findViewById(R.id.textViewTimerListItemReset).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        runUntil(() -> ShadowDialog.getLatestDialog() != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Yes
        // Reset is also sent as a PostTimerBatch, once the confirmation dialog's positive button
        // is pressed.
        runUntil(() -> !server.requests("Timer", "PostTimerBatch").isEmpty() && ShadowToast.getTextOfLatestToast() != null);

        List<StandInServer.Request> sent = server.requests("Timer", "PostTimerBatch");
        assertEquals(String.valueOf(server.requests()), 1, sent.size());
        JsonNode body = new ObjectMapper().readTree(sent.get(0).body);
        assertEquals(TIMER, body.path("Entities").path(0).path("Entity_ID").asText());
        // The reset body must hold a non-null StartTime next to the entity.
        assertTrue(body.toString(), body.hasNonNull("StartTime"));
        assertEquals("Timer reset successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void runningTimerIsNotifiedAndItsNotificationOpensTheTimers() throws Exception {
        Activity dashBoard = openSeededTimer();
        rows(dashBoard).get(0).findViewById(R.id.imageViewTimerListItemPause).performClick(); // start
        // Starting the timer must post the notification that runningTimersNotification reads,
        // under the app's package tag with id 0.
        runUntil(() -> runningTimersNotification() != null);
        Notification running = runningTimersNotification();
        assertNotNull(running);

        // Sending the notification's content intent must resume a new DashBoard, not the one the
        // test opened, and that DashBoard must show TimerListFragment.
        running.contentIntent.send();
        runUntil(() -> loop.getResumedActivity() != dashBoard && shownFragment(TimerListFragment.class) != null);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard && loop.getResumedActivity() != dashBoard);
        assertNotNull(shownFragment(TimerListFragment.class));
    }

    @Test
    public void addedTimerIsPostedToServer() {
        signIn();
        openDrawerItem(Enums.ModuleNames.Timer);
        // The add button belongs to the fragment's own view, so it is reached through the fragment
        // and not the activity.
        shownFragment(TimerListFragment.class).requireView().findViewById(com.bqecore.R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof TimerAddActivity);
        Activity add = loop.getResumedActivity();
        assertTrue(String.valueOf(add), add instanceof TimerAddActivity);
        // The project and activity are chosen by id and label, and the id picked here is the one
        // asserted on the stored record.
        pick(add, R.id.selectionViewTimerEditProject, "7e000000-0000-4000-8000-000000000002", "P-410", null);
        pick(add, R.id.selectionViewTimerEditActivity, "7e000000-0000-4000-8000-000000000003", "Design", null);
        ((EditText) add.findViewById(R.id.editTextTimerEditDesc)).setText("New timer");
        shadowOf(add).clickMenuItem(R.id.menu_item_timer_save);
        // The test waits for any Timer record, then asserts there is exactly one, which catches a
        // double post.
        runUntil(() -> !server.records("Timer").isEmpty());

        assertEquals(String.valueOf(server.requests()), 1, server.records("Timer").size());
        assertEquals("New timer", server.records("Timer").get(0).path("Description").asText());
        assertEquals("7e000000-0000-4000-8000-000000000002", server.records("Timer").get(0).path("Project_ID").asText());
    }

    @Test
    public void timerEditedFromItsDetailIsPutToServer() {
        Activity dashBoard = openSeededTimer();
        // Tapping the row's front view opens the same TimerAddActivity used for adding, filled
        // from the seeded timer.
        rows(dashBoard).get(0).findViewById(R.id.front).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof TimerAddActivity);
        Activity detail = loop.getResumedActivity();
        assertTrue(String.valueOf(detail), detail instanceof TimerAddActivity);
        assertEquals("Seeded timer", ((EditText) detail.findViewById(R.id.editTextTimerEditDesc)).getText().toString());
        ((EditText) detail.findViewById(R.id.editTextTimerEditDesc)).setText("Edited timer");
        shadowOf(detail).clickMenuItem(R.id.menu_item_timer_save);
        // Success is judged by the stored record's Description, not by the count of requests sent.
        runUntil(() -> server.record(TIMER).path("Description").asText().equals("Edited timer"));

        assertEquals(server.requests().toString(), "Edited timer", server.record(TIMER).path("Description").asText());
    }

    @Test
    public void smartTimerTheServerSuggestsIsSavedAsANewTimer() throws Exception {
        // a smart timer: one the server suggests (kept as New) when the timer list asks for suggestions
        server.seed("Timer", "Timer_ID", "{\"Timer_ID\":\"00000000-0000-0000-0000-000000000000\",\"Status\":1,\"MyState\":0,\"DisplayProject\":\"P-400\",\"ActivityID\":\"Design\",\"Project_ID\":\"" + PROJECT + "\","
                + "\"Description\":\"Suggested timer\",\"Employee_ID\":\"" + EMPLOYEE + "\",\"Hours\":0,\"LastUpdated\":\"2026-01-01T00:00:00\"}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.Timer);
        runUntil(() -> rows(dashBoard).size() == 1);
        rows(dashBoard).get(0).findViewById(R.id.front).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof TimerAddActivity);
        Activity detail = loop.getResumedActivity();
        assertEquals("Suggested timer", ((EditText) detail.findViewById(R.id.editTextTimerEditDesc)).getText().toString());
        shadowOf(detail).clickMenuItem(R.id.menu_item_timer_save);
        // Saving the suggestion must produce a PostTimer rather than a PutTimer.
        runUntil(() -> !server.requests("Timer", "PostTimer").isEmpty());

        List<StandInServer.Request> sent = server.requests("Timer", "PostTimer");
        assertEquals(String.valueOf(server.requests()), 1, sent.size());
        JsonNode posted = new ObjectMapper().readTree(sent.get(0).body);
        assertEquals("Suggested timer", posted.path("Description").asText());
        assertEquals(PROJECT, posted.path("Project_ID").asText());
        // The posted Timer_ID must not begin with the seeded record's first group, so saving gave
        // the timer a new id. The next line checks that the server stored it under that id.
        assertTrue(posted.toString(), !posted.path("Timer_ID").asText().startsWith("00000000"));
        assertEquals("Suggested timer", server.record(posted.path("Timer_ID").asText()).path("Description").asText());
    }

    @Test
    public void checkedTimerDeletedIsRemovedOnServer() {
        Activity dashBoard = openSeededTimer();
        // The list is located through the decor view by its id, and its adapter is read afresh on
        // every check because a reload replaces it.
        RecyclerView list = (RecyclerView) Rows.withId(dashBoard.getWindow().getDecorView(), R.id.rvRimers_list).get(0);
        runUntil(() -> { // a load that ends replaces the list's adapter and drops its selection: press again until one holds
            if (((SmartTimerRecyclerViewAdapter) list.getAdapter()).getmSelectedPositions().size() == 0)
                rows(dashBoard).get(0).findViewById(R.id.front).performLongClick();
            return ((SmartTimerRecyclerViewAdapter) list.getAdapter()).getmSelectedPositions().size() == 1;
        });
        // The delete button acts only after the confirmation dialog's positive button is pressed.
        dashBoard.findViewById(R.id.buttonTimerCreateTimeEntryDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Yes
        // The wait ends when the seeded record is gone. The assertions then require a single
        // DeleteTimer and an empty Timer table.
        runUntil(() -> server.record(TIMER) == null);

        assertEquals(String.valueOf(server.requests()), 1, server.requests("Timer", "DeleteTimer").size());
        assertTrue(server.records("Timer").isEmpty());
    }

    @Test
    public void checkedTimerDeletedFromTheSelectionMenuIsRemovedOnServer() {
        Activity dashBoard = openSeededTimer();
        SmartTimerRecyclerViewAdapter adapter = checkFirstRow(dashBoard);
        // Instead of tapping a menu view, the test calls the adapter's action-mode callback
        // directly with the delete item from that action mode's menu, so no confirmation dialog is
        // pressed here.
        adapter.getActionModeCallBack().onActionItemClicked(adapter.getActionMode(), adapter.getActionMode().getMenu().findItem(R.id.todo_widget_delete));
        runUntil(() -> server.record(TIMER) == null);

        assertEquals(String.valueOf(server.requests()), 1, server.requests("Timer", "DeleteTimer").size());
        assertTrue(server.records("Timer").isEmpty());
    }

    @Test
    public void checkedTimerOfASearchIsTheOneDeleted() {
        String[] names = {"Alpha", "Beta", "Gamma"};
        for (int i = 0; i < names.length; i++) {
            // The ids are built from the loop index, so i = 0, 1, 2 give ids ending 10, 11 and 12,
            // for Alpha, Beta and Gamma.
            server.seed("Timer", "Timer_ID", "{\"Timer_ID\":\"7e000000-0000-4000-8000-00000000001" + i + "\",\"Status\":1,\"MyState\":1,\"ProjectID\":\"P-400\",\"ActivityID\":\"Design\","
                    + "\"Description\":\"" + names[i] + " timer\",\"Employee_ID\":\"" + EMPLOYEE + "\",\"Hours\":1.5,\"LastUpdated\":\"2026-01-0" + (i + 1) + "T00:00:00\"}");
        }
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.Timer);
        runUntil(() -> rows(dashBoard).size() == 3);
        android.view.MenuItem search = ((Toolbar) dashBoard.findViewById(R.id.toolbar)).getMenu().findItem(R.id.timers_list_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("Beta", false);
        runUntil(() -> rows(dashBoard).size() == 1);
        checkFirstRow(dashBoard);
        dashBoard.findViewById(R.id.buttonTimerCreateTimeEntryDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Yes
        // Both a DeleteTimer request and a drop below three records are required before checking
        // which timer went.
        runUntil(() -> !server.requests("Timer", "DeleteTimer").isEmpty() && server.records("Timer").size() < 3);

        assertEquals(String.valueOf(server.requests()), 1, server.requests("Timer", "DeleteTimer").size());
        // Beta has index 1, so its id ends in 11. Only that record may be missing; the other two
        // must remain.
        assertEquals(null, server.record("7e000000-0000-4000-8000-000000000011"));
        assertEquals(2, server.records("Timer").size());
    }

    @Test
    public void timerStartedPausedAndResumedOnItsScreenBecomesATimeEntry() {
        // This seed carries Status 2, full project and activity ids and Hours 1.5, and that hour
        // value must reach the time entry.
        server.seed("Timer", "Timer_ID", "{\"Timer_ID\":\"" + TIMER + "\",\"Status\":2,\"MyState\":1,\"Project_ID\":\"7e000000-0000-4000-8000-000000000002\",\"DisplayProject\":\"P-400\","
                + "\"Activity_ID\":\"7e000000-0000-4000-8000-000000000003\",\"ActivityID\":\"Design\",\"Description\":\"Seeded timer\",\"Employee_ID\":\"" + EMPLOYEE
                + "\",\"EmployeeID\":\"pat\",\"Hours\":1.5,\"LastUpdated\":\"2026-01-01T00:00:00\"}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.Timer);
        // The array lists the Status the server must hold after each of the three taps, in order.
        for (Enums.TimerStatus status : new Enums.TimerStatus[]{Enums.TimerStatus.Running, Enums.TimerStatus.Pause, Enums.TimerStatus.Running}) {
            Activity timer = openTimerScreen(dashBoard); // started, paused, resumed: each tap saves the timer and closes its screen
            // The PutTimer count is captured before the tap, so the wait below needs a new request
            // and not an earlier one.
            int puts = server.requests("Timer", "PutTimer").size();
            timer.findViewById(R.id.imageViewTimerAddPlayPauseButton).performClick();
            // Each tap must both close the screen and send a PutTimer. The next loop pass
            // therefore reopens the screen from the list.
            runUntil(() -> timer.isFinishing() && server.requests("Timer", "PutTimer").size() > puts);
            assertEquals(status.getCode(), server.record(TIMER).path("Status").asInt());
        }

        Activity timer = openTimerScreen(dashBoard);
        // Create-time-entry followed by save must add exactly one TimeEntry record, taking its
        // Description from the timer.
        timer.findViewById(R.id.imageViewTimerCreateTimeEntry).performClick();
        timer.findViewById(com.bqecore.R.id.btnTimerSave).performClick();
        runUntil(() -> !server.records("TimeEntry").isEmpty());

        assertEquals(1, server.records("TimeEntry").size());
        assertEquals("Seeded timer", server.records("TimeEntry").get(0).path("Description").asText());
        // Hours 1.5 on the seeded timer must arrive as ActualHours 1.5, within 0.001.
        assertEquals(1.5, server.records("TimeEntry").get(0).path("ActualHours").asDouble(), 0.001);
    }

    /** Taps the timer's row until its screen came up (a list reload may swap the row) and gives that screen once bound. */
    private Activity openTimerScreen(Activity dashBoard) {
        runUntil(() -> {
            // Once the timer screen is resumed, the wait ends only when its description shows the
            // seeded text, meaning the screen has been filled in.
            if (loop.getResumedActivity() instanceof TimerAddActivity) return "Seeded timer".equals(((EditText) loop.getResumedActivity().findViewById(R.id.editTextTimerEditDesc)).getText().toString());
            // While the screen is not up, the first row is tapped again on every pass, which
            // covers a row replaced by a reload. When the list is empty, nothing is tapped.
            if (!rows(dashBoard).isEmpty()) rows(dashBoard).get(0).findViewById(R.id.front).performClick();
            return false;
        });
        // Reaching this assertion requires the wait above to have ended with the timer screen
        // resumed.
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof TimerAddActivity);
        return loop.getResumedActivity();
    }

    /** Long-presses the first row until its check holds (a load that ends replaces the list's adapter and drops its selection). */
    private SmartTimerRecyclerViewAdapter checkFirstRow(Activity dashBoard) {
        // The list is resolved once, while its adapter is read on each check, because a reload
        // swaps the adapter but keeps the RecyclerView.
        RecyclerView list = (RecyclerView) Rows.withId(dashBoard.getWindow().getDecorView(), R.id.rvRimers_list).get(0);
        runUntil(() -> {
            // A long press is sent only when nothing is selected, since pressing a selected row
            // again could undo its selection.
            if (((SmartTimerRecyclerViewAdapter) list.getAdapter()).getmSelectedPositions().size() == 0)
                rows(dashBoard).get(0).findViewById(R.id.front).performLongClick();
            return ((SmartTimerRecyclerViewAdapter) list.getAdapter()).getmSelectedPositions().size() == 1;
        });
        // The adapter returned is the one that holds the selection, so callers can reach its
        // action mode.
        return (SmartTimerRecyclerViewAdapter) list.getAdapter();
    }

    private Notification runningTimersNotification() {
        // The notification is read from Robolectric's shadow of the NotificationManager, under the
        // app's package name as tag and id 0. It is null until one is posted.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(app.getPackageName(), 0);
    }

    private Activity openSeededTimer() {
        server.seed("Timer", "Timer_ID", "{\"Timer_ID\":\"" + TIMER + "\",\"Status\":1,\"MyState\":1,\"ProjectID\":\"P-400\",\"ActivityID\":\"Design\","
                + "\"Description\":\"Seeded timer\",\"Employee_ID\":\"" + EMPLOYEE + "\",\"Hours\":1.5,\"LastUpdated\":\"2026-01-01T00:00:00\"}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.Timer);
        // The helper returns only after the single seeded row is showing, so callers can index row
        // 0 right away.
        runUntil(() -> rows(dashBoard).size() == 1);
        return dashBoard;
    }

    private static List<View> rows(Activity activity) {
        List<RecyclerView> lists = Rows.withId(activity.getWindow().getDecorView(), R.id.rvRimers_list);
        // When the list is absent, an empty list is returned, so wait conditions can call rows()
        // before the fragment is shown without throwing.
        return lists.isEmpty() ? List.of() : Rows.of(lists.get(0));
    }
}
