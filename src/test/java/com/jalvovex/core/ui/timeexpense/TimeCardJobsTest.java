package com.jalvovex.core.ui.timeexpense;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.TimeCardParentFragment;

import org.joda.time.DateTime;
import org.junit.Test;

/** The weekly time card reached from the DashBoard's drawer. */
public class TimeCardJobsTest extends SignedInTest {

    @Test
    public void cardShowsEntriesTheServerHolds() {
        // The server answers a card with one cell a day of the week, zero hours where nothing is entered.
        StringBuilder cells = new StringBuilder();
        for (int d = 1; d <= 7; d++) {
            DateTime day = new DateTime().withDayOfWeek(d);
            cells.append(d > 1 ? "," : "").append("{\"TimeEntry_ID\":\"7c000000-0000-4000-8000-00000000000").append(d).append("\",\"Date\":\"")
                    .append(day.toString("yyyy-MM-dd")).append("T00:00:00\",\"ActualHours\":").append(day.getDayOfWeek() == new DateTime().getDayOfWeek() ? "4.5" : "0")
                    .append(",\"BillableHours\":0,\"WorkflowState\":0}");
        }
        server.seed("SimpleTimeEntries", "Project_ID", "{\"DisplayProject\":\"P-300\",\"ActivityID\":\"Build\",\"Description\":\"Framing\","
                + "\"Employee_ID\":\"" + EMPLOYEE + "\",\"SimpleTimeEntries\":[" + cells + "]}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.TimeCard);
        assertNotNull(shownFragment(TimeCardParentFragment.class));
        runUntil(() -> shownCards(dashBoard).contains("P-300"));

        assertTrue(shownCards(dashBoard), shownCards(dashBoard).contains("P-300"));
        assertTrue(shownCards(dashBoard), shownCards(dashBoard).contains("Build | Framing"));
        assertTrue(shownCards(dashBoard), shownCards(dashBoard).contains("4.5"));
    }

    private static String shownCards(Activity activity) {
        StringBuilder b = new StringBuilder();
        for (RecyclerView list : Rows.<RecyclerView>withId(activity.getWindow().getDecorView(), R.id.rvTCItems))
            for (View row : Rows.of(list)) {
                b.append(Rows.texts(row));
                for (RecyclerView cells : Rows.<RecyclerView>withId(row, R.id.rvCellItems))
                    for (View cell : Rows.of(cells)) b.append(Rows.texts(cell));
            }
        return b.toString();
    }
}
