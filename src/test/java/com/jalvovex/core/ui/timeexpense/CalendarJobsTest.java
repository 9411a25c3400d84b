package com.jalvovex.core.ui.timeexpense;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.EventsContainerFragment;

import org.joda.time.DateTime;
import org.junit.Test;

/** The calendar reached from the DashBoard's toolbar: the month's events the server holds are listed. */
public class CalendarJobsTest extends SignedInTest {

    @Test
    public void calendarListsEventsOfTheMonth() {
        String day = new DateTime().toString("yyyy-MM-dd");
        server.seed("ScheduledEvent", "Event_ID", "{\"Name\":\"Design review\",\"EventDate\":\"" + day + "T10:00:00\",\"StartDateTime\":\"" + day
                + "T10:00:00\",\"EndDateTime\":\"" + day + "T11:00:00\",\"IsRecurringEvent\":false,\"AllDayEvent\":false}");
        Activity dashBoard = signIn();
        dashBoard.findViewById(R.id.imageViewCalendar).performClick();
        runUntil(() -> shownEvents(dashBoard).contains("Design review"));

        assertNotNull(shownFragment(EventsContainerFragment.class));
        assertTrue(shownEvents(dashBoard), shownEvents(dashBoard).contains("Design review"));
    }

    private static String shownEvents(Activity activity) {
        StringBuilder b = new StringBuilder();
        for (RecyclerView list : Rows.<RecyclerView>withId(activity.getWindow().getDecorView(), R.id.listRV))
            for (View row : Rows.of(list)) b.append(Rows.texts(row));
        return b.toString();
    }
}
