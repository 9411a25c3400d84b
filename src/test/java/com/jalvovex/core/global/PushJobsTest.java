package com.jalvovex.core.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.notifandreminders.NotificationAndReminderActivity;
import com.jalvovex.core.ui.todo.ToDoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

/** A received push: it is shown as a notification, and tapping it opens the record it names. */
public class PushJobsTest extends SignedInTest {
    /**
     * One id serves both the seeded task and the push's Record_ID, so the opened screen can find
     * the record.
     */
    private static final String TODO = "4b5c6d7e-eeee-4fff-8aaa-5c6d7e8f9a0b";

    @Test
    public void pushForToDoIsShownAndOpensTheToDo() throws Exception {
        server.seed("ToDoTask", "ToDoTask_ID", "{\"ToDoTask_ID\":\"" + TODO + "\",\"Subject\":\"Call the client\",\"Status\":0,\"Priority\":1,"
                + "\"EntryType\":6,\"Notes\":\"\",\"StartDate\":\"2026-12-14T00:00:00\",\"EndDate\":\"2026-12-18T00:00:00\"}");
        signIn();
        Bundle push = new Bundle();
        // The gcm.n keys make RemoteMessage carry a notification with this title and body; Module
        // and Record_ID are plain data entries naming what the tap should open.
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "To-do assigned");
        push.putString("gcm.n.body", "Call the client");
        push.putString("Module", String.valueOf(Enums.ModuleNames.ToDo.getCode()));
        push.putString("Record_ID", TODO);
        Robolectric.buildService(CoreFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("To-do assigned", String.valueOf(shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
        // the tap: the system starts the notification's task stack (DashBoard, then the notifications screen) in order
        for (Intent screen : shadowOf(shown.get(0).contentIntent).getSavedIntents()) {
            // Each saved intent is started from whatever is on top and run before the next, so the
            // stack builds up in order.
            loop.getResumedActivity().startActivity(screen);
            loop.run();
        }
        // The record screen may come up only after background work, so the loop runs until it is
        // on top.
        runUntil(() -> loop.getResumedActivity() instanceof ToDoActivity);

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ToDoActivity);
        // Exactly one GetToDoTask request shows the screen loaded the named task once.
        assertEquals(1, server.requests("ToDoTask", "GetToDoTask").size());
    }

    /** A push naming no record, received after one that named a to-do, opens the notifications and not that to-do. */
    @Test
    public void pushWithoutARecordDoesNotOpenTheRecordOfAnEarlierPush() throws Exception {
        // Seeding the task makes a wrongly reused Record_ID observable: it would be fetched and
        // show up as a request.
        server.seed("ToDoTask", "ToDoTask_ID", "{\"ToDoTask_ID\":\"" + TODO + "\",\"Subject\":\"Call the client\",\"Status\":0,\"Priority\":1,"
                + "\"EntryType\":6,\"Notes\":\"\",\"StartDate\":\"2026-12-14T00:00:00\",\"EndDate\":\"2026-12-18T00:00:00\"}");
        signIn();
        Bundle toDo = new Bundle();
        toDo.putString("gcm.n.e", "1");
        toDo.putString("gcm.n.title", "To-do assigned");
        toDo.putString("gcm.n.body", "Call the client");
        toDo.putString("Module", String.valueOf(Enums.ModuleNames.ToDo.getCode()));
        toDo.putString("Record_ID", TODO);
        // This push has no Module or Record_ID.
        Bundle news = new Bundle();
        news.putString("gcm.n.e", "1");
        news.putString("gcm.n.title", "Office closed");
        news.putString("gcm.n.body", "The office is closed on Friday");
        // the same running service gets both pushes, as on a device
        CoreFirebaseMessagingService service = Robolectric.buildService(CoreFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(toDo));
        service.onMessageReceived(new RemoteMessage(news));

        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(2, shown.size());
        // The notification is picked by title rather than position, so the test does not depend on
        // the order in which the notifications come back.
        Notification closed = shown.stream().filter(n -> "Office closed".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE))))
                .findFirst().orElseThrow();
        for (Intent screen : shadowOf(closed.contentIntent).getSavedIntents()) {
            loop.getResumedActivity().startActivity(screen);
            loop.run();
        }
        runUntil(() -> loop.getResumedActivity() instanceof NotificationAndReminderActivity);

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof NotificationAndReminderActivity);
        // No GetToDoTask request means the earlier push's record was not opened.
        assertTrue(server.requests("ToDoTask", "GetToDoTask").isEmpty());
    }
}
