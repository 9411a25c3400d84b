package com.jalvovex.core.ui.timeexpense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.dashboard.SecurityFragment;
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.TimeCardEditBottomSheet;
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.TimeCardParentFragment;
import com.jalvovex.stubs.server.StandInServer;

import org.joda.time.DateTime;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The weekly time card reached from the DashBoard's drawer. */
public class TimeCardJobsTest extends SignedInTest {
    private static final String TODAY_CELL = "7c000000-0000-4000-8000-00000000000" + new DateTime().getDayOfWeek();

    @Test
    public void cardShowsEntriesTheServerHolds() {
        seedCard();
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.TimeCard);
        assertNotNull(shownFragment(TimeCardParentFragment.class));
        runUntil(() -> shownCards(dashBoard).contains("P-300"));

        assertTrue(shownCards(dashBoard), shownCards(dashBoard).contains("P-300"));
        assertTrue(shownCards(dashBoard), shownCards(dashBoard).contains("Build | Framing"));
        assertTrue(shownCards(dashBoard), shownCards(dashBoard).contains("4.5"));
    }

    @Test
    public void editedCellIsPutToServer() throws Exception {
        seedCard();
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.TimeCard);
        runUntil(() -> shownCards(dashBoard).contains("P-300"));
        View today = null;
        for (RecyclerView list : Rows.<RecyclerView>withId(dashBoard.getWindow().getDecorView(), R.id.rvTCItems))
            for (View row : Rows.of(list))
                for (View cell : Rows.of((RecyclerView) row.findViewById(R.id.rvCellItems)))
                    if (Rows.texts(cell).contains("4.5")) today = cell;
        assertNotNull(shownCards(dashBoard), today);
        today.findViewById(R.id.tcCellContainer).performClick();
        runUntil(() -> shownFragment(TimeCardEditBottomSheet.class) != null);

        View sheet = shownFragment(TimeCardEditBottomSheet.class).requireView();
        ((EditText) sheet.findViewById(R.id.etHrs)).setText("6");
        sheet.findViewById(R.id.btnSave).performClick();
        runUntil(() -> !server.requests("TimeEntry", "PutTimeCardEntry").isEmpty());

        List<StandInServer.Request> sent = server.requests("TimeEntry", "PutTimeCardEntry");
        assertEquals(String.valueOf(server.requests()), 1, sent.size());
        JsonNode body = new ObjectMapper().readTree(sent.get(0).body);
        assertEquals(TODAY_CELL, body.path("TimeEntry_ID").asText());
        assertEquals(6.0, body.path("ActualHours").asDouble(), 0.001);
    }

    @Test
    public void cardWithoutSimpleTimeCardRightShowsSecurityScreen() {
        // the profile as the server sends it: every right given, the time entry module's simple time card right refused
        ObjectNode profile = new ObjectMapper().createObjectNode().put("Profile_ID", "7c000000-0000-4000-8000-0000000000aa").put("Name", "No card")
                .put("User_ID", EMPLOYEE).put("UserFullName", USER);
        ArrayNode modules = profile.putArray("Modules");
        for (int code : Arrays.stream(Enums.ModuleNames.values()).mapToInt(Enums.ModuleNames::getCode).distinct().toArray()) {
            ObjectNode module = modules.addObject().put("ModuleID", code);
            for (String right : allRights())
                module.putObject(right).put("IsAccessible", code != Enums.ModuleNames.TimeEntry.getCode() || !right.equals("Allow_Access_To_Simple_Time_Card"));
        }
        server.setSecurityProfile(profile.toString());
        seedCard();
        signIn();
        openDrawerItem(Enums.ModuleNames.TimeCard);

        assertNotNull(shownFragment(SecurityFragment.class));
        assertNull(shownFragment(TimeCardParentFragment.class));
        assertTrue(server.requests("TimeEntry", "GetSimpleTimeEntries").isEmpty());
    }

    /** A card as the server answers it: one cell a day of the week, zero hours where nothing is entered. */
    private void seedCard() {
        StringBuilder cells = new StringBuilder();
        for (int d = 1; d <= 7; d++) {
            DateTime day = new DateTime().withDayOfWeek(d);
            cells.append(d > 1 ? "," : "").append("{\"TimeEntry_ID\":\"").append(TODAY_CELL, 0, 35).append(d).append("\",\"Date\":\"")
                    .append(day.toString("yyyy-MM-dd")).append("T00:00:00\",\"ActualHours\":").append(day.getDayOfWeek() == new DateTime().getDayOfWeek() ? "4.5" : "0")
                    .append(",\"BillableHours\":0,\"WorkflowState\":0}");
        }
        server.seed("SimpleTimeEntries", "Project_ID", "{\"DisplayProject\":\"P-300\",\"ActivityID\":\"Build\",\"Description\":\"Framing\","
                + "\"Employee_ID\":\"" + EMPLOYEE + "\",\"SimpleTimeEntries\":[" + cells + "]}");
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
