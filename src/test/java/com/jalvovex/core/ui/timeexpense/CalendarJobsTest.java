/*
 * Drives the calendar through its screens as a user would, then checks what the test server
 * received or stores. Each test seeds records with server.seed before signIn, clicks from the
 * DashBoard's calendar icon, and waits with runUntil after each step that loads or posts. The
 * assertions read the captured requests or stored records through server.requests and
 * server.record. The helpers find the add button, the attendee rows that have a checkbox, and the
 * text of every listed event, so that the tests can act on views by id and text alone.
 */
package com.jalvovex.core.ui.timeexpense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvovex.core.host.SignedInTest;
import com.garreno.gmspinner.CoreSpinnerView;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.AttendeesSelectionFragment;
import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.CreateEventActivity;
import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.RepeatEventsDialog;
import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.EventsContainerFragment;

import org.joda.time.DateTime;
import org.junit.Test;

/** The calendar reached from the DashBoard's toolbar: the month's events the server holds are listed; an event is created with an attendee and a repeat, and edited. */
public class CalendarJobsTest extends SignedInTest {

    @Test
    public void calendarListsEventsOfTheMonth() {
        // Today's date as yyyy-MM-dd puts the seeded event inside the month the calendar opens on,
        // so it is listed without paging.
        String day = new DateTime().toString("yyyy-MM-dd");
        server.seed("ScheduledEvent", "Event_ID", "{\"Name\":\"Design review\",\"EventDate\":\"" + day + "T10:00:00\",\"StartDateTime\":\"" + day
                + "T10:00:00\",\"EndDateTime\":\"" + day + "T11:00:00\",\"IsRecurringEvent\":false,\"AllDayEvent\":false}");
        Activity dashBoard = signIn();
        dashBoard.findViewById(R.id.imageViewCalendar).performClick();
        // Waiting on the listed text, not just on the fragment, means the seeded event has been
        // fetched and bound before the assertions run.
        runUntil(() -> shownEvents(dashBoard).contains("Design review"));

        assertNotNull(shownFragment(EventsContainerFragment.class));
        // The joined text of all listed rows is the failure message, so a miss shows what was
        // listed instead.
        assertTrue(shownEvents(dashBoard), shownEvents(dashBoard).contains("Design review"));
    }

    @Test
    public void eventCreatedWithAttendeeAndDailyRepeatIsPostedToServer() throws Exception {
        // The project id reaches the form only through pick and is expected back as Project_ID;
        // the attendee id is expected back as the first attendee's Entity_ID.
        String project = "74000000-0000-4000-8000-000000000001", attendee = "74000000-0000-4000-8000-000000000002";
        // Seeding one EventAttendee gives the selection list exactly one checkable row, which is
        // why row 0 below is that attendee.
        server.seed("EventAttendee", "Payee_ID", "{\"Payee_ID\":\"" + attendee + "\",\"PayeeID\":\"Sam Lead\",\"PayeeType\":\"Employee\"}");
        Activity dashBoard = signIn();
        dashBoard.findViewById(R.id.imageViewCalendar).performClick();
        runUntil(() -> shownFragment(EventsContainerFragment.class) != null);
        View calendar = shownFragment(EventsContainerFragment.class).requireView(); // its add button, not the one of each page's list
        Rows.withId(calendar, R.id.fab).stream().filter(b -> b.getParent() == calendar).findFirst().orElseThrow().performClick();
        // The new-event screen opens as its own activity, so the wait is on the resumed activity
        // rather than on a fragment.
        runUntil(() -> loop.getResumedActivity() instanceof CreateEventActivity);
        Activity create = loop.getResumedActivity();
        assertTrue(String.valueOf(create), create instanceof CreateEventActivity);
        ((EditText) create.findViewById(R.id.etEventName)).setText("Stand-up");
        pick(create, R.id.svProject, project, "P-800", null);

        create.findViewById(R.id.attendeesContainer).performClick();
        create.findViewById(R.id.etSelection).performClick();
        // The list must have at least one checkbox row before row 0 is read; without the second
        // condition get(0) could run on the loading state alone.
        runUntil(() -> shownFragment(AttendeesSelectionFragment.class) != null && !attendeeRows().isEmpty());
        ((CheckBox) attendeeRows().get(0).findViewById(R.id.cbUser)).performClick();
        ((Toolbar) shownFragment(AttendeesSelectionFragment.class).requireView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_assign, 0);
        // The selection fragment closing shows that menu_assign took the choice back to the form.
        runUntil(() -> shownFragment(AttendeesSelectionFragment.class) == null);

        create.findViewById(R.id.repeatEvent).performClick(); // daily, the dialog's first choice
        runUntil(() -> shownFragment(RepeatEventsDialog.class) != null);
        ((Toolbar) shownFragment(RepeatEventsDialog.class).requireView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_assign, 0);
        // No save menu is clicked in this test: confirming the repeat dialog is the step after
        // which the PostEvent request is awaited.
        runUntil(() -> !server.requests("Event", "PostEvent").isEmpty());

        // All captured requests form the failure message, so an extra or missing post can be seen.
        assertEquals(String.valueOf(server.requests()), 1, server.requests("Event", "PostEvent").size());
        JsonNode event = new ObjectMapper().readTree(server.requests("Event", "PostEvent").get(0).body);
        assertEquals("Stand-up", event.path("Name").asText());
        assertEquals(project, event.path("Project_ID").asText());
        assertEquals(attendee, event.path("Attendees").path(0).path("Entity_ID").asText());
        assertTrue(event.toString(), event.path("IsRecurringEvent").asBoolean());
        // The dialog's first choice is posted as Frequency 0 inside EventRecurrencePattern.
        assertEquals(0, event.path("EventRecurrencePattern").path("Frequency").asInt());
    }

    @Test
    public void eventEditedFromTheListIsPutToServer() {
        // Unlike the list-only tests, this seed carries an Event_ID and a project, so the edit
        // screen can load the event and the PUT can be matched to the stored record.
        String day = new DateTime().toString("yyyy-MM-dd"), event = "74000000-0000-4000-8000-000000000003";
        server.seed("ScheduledEvent", "Event_ID", "{\"Event_ID\":\"" + event + "\",\"Name\":\"Design review\",\"Project_ID\":\"74000000-0000-4000-8000-000000000001\",\"ProjectID\":\"P-800\","
                + "\"EventDate\":\"" + day + "T10:00:00\",\"StartDateTime\":\"" + day + "T10:00:00\",\"EndDateTime\":\"" + day + "T11:00:00\",\"IsRecurringEvent\":false,\"AllDayEvent\":false}");
        Activity dashBoard = signIn();
        dashBoard.findViewById(R.id.imageViewCalendar).performClick();
        runUntil(() -> shownEvents(dashBoard).contains("Design review"));
        View row = null;
        // Every RecyclerView with id listRV in the window is searched, and the last row whose text
        // holds the name wins; if none matches, row stays null and the click below fails the test.
        for (RecyclerView list : Rows.<RecyclerView>withId(dashBoard.getWindow().getDecorView(), R.id.listRV))
            for (View r : Rows.of(list)) if (Rows.texts(r).contains("Design review")) row = r;
        row.findViewById(R.id.containerEventItem).performClick();
        // Waiting for the loaded name as well as the activity ensures the event's fields are on
        // screen before the name is replaced.
        runUntil(() -> loop.getResumedActivity() instanceof CreateEventActivity
                && ((EditText) loop.getResumedActivity().findViewById(R.id.etEventName)).getText().toString().equals("Design review"));
        Activity edit = loop.getResumedActivity();
        assertTrue(String.valueOf(edit), edit instanceof CreateEventActivity);
        ((EditText) edit.findViewById(R.id.etEventName)).setText("Design review, second round");
        Shadows.shadowOf(edit).clickMenuItem(R.id.project_save_menu_item);
        runUntil(() -> !server.requests("Event", "PutEvent").isEmpty());

        assertEquals(String.valueOf(server.requests()), 1, server.requests("Event", "PutEvent").size());
        // The record is looked up by the seeded Event_ID, so the new name shows that the PUT
        // changed that event in place.
        assertEquals("Design review, second round", server.record(event).path("Name").asText());
    }

    @Test
    public void dailyEventStartedLongAgoIsListedInTheMonth() {
        // The first occurrence is 200 days before today, far outside the shown month; only
        // EventDate and ScheduledEventDates fall on today.
        String day = new DateTime().toString("yyyy-MM-dd"), first = new DateTime().minusDays(200).toString("yyyy-MM-dd");
        // A daily pattern with today in ScheduledEventDates is what lets the event be listed this
        // month even though its StartDateTime is months earlier.
        server.seed("ScheduledEvent", "Event_ID", "{\"Name\":\"Daily sync\",\"EventDate\":\"" + day + "T09:00:00\",\"StartDateTime\":\"" + first + "T09:00:00\",\"EndDateTime\":\"" + first
                + "T09:30:00\",\"IsRecurringEvent\":true,\"AllDayEvent\":false,\"EventRecurrencePattern\":{\"Frequency\":0,\"Interval\":1,\"Count\":0},\"ScheduledEventDates\":[\"" + day + "T09:00:00\"]}");
        Activity dashBoard = signIn();
        dashBoard.findViewById(R.id.imageViewCalendar).performClick();
        runUntil(() -> shownEvents(dashBoard).contains("Daily sync"));

        assertTrue(shownEvents(dashBoard), shownEvents(dashBoard).contains("Daily sync"));
    }

    @Test
    public void attendeeConfirmedTwiceIsPostedOnce() throws Exception {
        String project = "74000000-0000-4000-8000-000000000001", attendee = "74000000-0000-4000-8000-000000000002";
        server.seed("EventAttendee", "Payee_ID", "{\"Payee_ID\":\"" + attendee + "\",\"PayeeID\":\"Sam Lead\",\"PayeeType\":\"Employee\"}");
        // openNewEvent signs in and opens the form, so unlike the test above it, the attendee must
        // be seeded before this call.
        Activity create = openNewEvent();
        ((EditText) create.findViewById(R.id.etEventName)).setText("Planning");
        pick(create, R.id.svProject, project, "P-800", null);
        create.findViewById(R.id.attendeesContainer).performClick();
        create.findViewById(R.id.etSelection).performClick();
        runUntil(() -> shownFragment(AttendeesSelectionFragment.class) != null && !attendeeRows().isEmpty());
        ((CheckBox) attendeeRows().get(0).findViewById(R.id.cbUser)).performClick();
        ((Toolbar) shownFragment(AttendeesSelectionFragment.class).requireView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_assign, 0);
        runUntil(() -> shownFragment(AttendeesSelectionFragment.class) == null);

        create.findViewById(R.id.etSelection).performClick(); // opened again, the attendee still checked, and confirmed
        runUntil(() -> shownFragment(AttendeesSelectionFragment.class) != null && !attendeeRows().isEmpty());
        ((Toolbar) shownFragment(AttendeesSelectionFragment.class).requireView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_assign, 0);
        runUntil(() -> shownFragment(AttendeesSelectionFragment.class) == null);
        Shadows.shadowOf(create).clickMenuItem(R.id.project_save_menu_item);
        runUntil(() -> !server.requests("Event", "PostEvent").isEmpty());

        JsonNode event = new ObjectMapper().readTree(server.requests("Event", "PostEvent").get(0).body);
        // Confirming the same checked attendee a second time must still post one entry; a size of
        // 2 would mean the selection was added again.
        assertEquals(event.toString(), 1, event.path("Attendees").size());
        assertEquals(attendee, event.path("Attendees").path(0).path("Entity_ID").asText());
    }

    @Test
    public void endsOnADateWithoutADateKeepsTheRepeatDialogOpen() {
        Activity create = openNewEvent();
        ((EditText) create.findViewById(R.id.etEventName)).setText("Retro");
        pick(create, R.id.svProject, "74000000-0000-4000-8000-000000000001", "P-800", null);
        create.findViewById(R.id.repeatEvent).performClick();
        runUntil(() -> shownFragment(RepeatEventsDialog.class) != null);
        View repeat = shownFragment(RepeatEventsDialog.class).requireView();
        ((CoreSpinnerView) repeat.findViewById(R.id.svEndsOnDD)).setSelection(2); // ends on a date, none picked
        ((Toolbar) repeat.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_assign, 0);
        // The condition is true at once, so nothing specific is awaited; the assertions check the
        // refusal directly.
        runUntil(() -> true);

        // The toast names the missing end date, and the dialog staying shown with no PostEvent
        // captured confirms the confirm was refused.
        assertEquals("Select an end date", ShadowToast.getTextOfLatestToast());
        assertNotNull(shownFragment(RepeatEventsDialog.class));
        assertTrue(server.requests("Event", "PostEvent").isEmpty());
    }

    @Test
    public void repeatOfAnEventWithoutRecurringFlagOpensTheRepeatDialog() {
        String day = new DateTime().toString("yyyy-MM-dd");
        // IsRecurringEvent is null rather than false, the case this test covers: a missing flag
        // must not stop the repeat dialog from opening.
        server.seed("ScheduledEvent", "Event_ID", "{\"Event_ID\":\"74000000-0000-4000-8000-000000000004\",\"Name\":\"Budget talk\",\"Project_ID\":\"74000000-0000-4000-8000-000000000001\",\"ProjectID\":\"P-800\","
                + "\"EventDate\":\"" + day + "T10:00:00\",\"StartDateTime\":\"" + day + "T10:00:00\",\"EndDateTime\":\"" + day + "T11:00:00\",\"IsRecurringEvent\":null,\"AllDayEvent\":false}");
        Activity dashBoard = signIn();
        dashBoard.findViewById(R.id.imageViewCalendar).performClick();
        runUntil(() -> shownEvents(dashBoard).contains("Budget talk"));
        View row = null;
        for (RecyclerView list : Rows.<RecyclerView>withId(dashBoard.getWindow().getDecorView(), R.id.listRV))
            for (View r : Rows.of(list)) if (Rows.texts(r).contains("Budget talk")) row = r;
        row.findViewById(R.id.containerEventItem).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof CreateEventActivity
                && ((EditText) loop.getResumedActivity().findViewById(R.id.etEventName)).getText().toString().equals("Budget talk"));
        Activity edit = loop.getResumedActivity();

        edit.findViewById(R.id.repeatEvent).performClick();
        runUntil(() -> shownFragment(RepeatEventsDialog.class) != null);

        assertNotNull(shownFragment(RepeatEventsDialog.class));
    }

    /** The calendar's add button: a new event's screen. */
    private Activity openNewEvent() {
        // Each call signs in again, so the helper is meant to start a test, not to run in the
        // middle of one.
        Activity dashBoard = signIn();
        dashBoard.findViewById(R.id.imageViewCalendar).performClick();
        runUntil(() -> shownFragment(EventsContainerFragment.class) != null);
        View calendar = shownFragment(EventsContainerFragment.class).requireView();
        // findFirst with orElseThrow fails here if no add button sits directly in the container
        // view.
        Rows.withId(calendar, R.id.fab).stream().filter(b -> b.getParent() == calendar).findFirst().orElseThrow().performClick();
        runUntil(() -> loop.getResumedActivity() instanceof CreateEventActivity);
        // Asserting the activity type, with the activity itself as the message, fails early with a
        // readable cause instead of a cast error later.
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof CreateEventActivity);
        return loop.getResumedActivity();
    }

    private java.util.List<View> attendeeRows() {
        AttendeesSelectionFragment attendees = shownFragment(AttendeesSelectionFragment.class);
        // An empty list while the fragment is not shown lets runUntil conditions call this before
        // the fragment appears.
        if (attendees == null) return java.util.List.of();
        // Rows.of returns a list that removeIf can change, and the filter keeps only attendee
        // rows.
        java.util.List<View> rows = Rows.of((RecyclerView) attendees.requireView().findViewById(R.id.listRV));
        rows.removeIf(r -> r.findViewById(R.id.cbUser) == null); // the list's loading header and footer
        return rows;
    }

    private static String shownEvents(Activity activity) {
        // The texts of all rows in all lists are joined with no separator, so contains works
        // across lists but a match could span two rows.
        StringBuilder b = new StringBuilder();
        for (RecyclerView list : Rows.<RecyclerView>withId(activity.getWindow().getDecorView(), R.id.listRV))
            for (View row : Rows.of(list)) b.append(Rows.texts(row));
        return b.toString();
    }
}
