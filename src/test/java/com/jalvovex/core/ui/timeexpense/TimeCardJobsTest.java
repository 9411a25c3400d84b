/*
 * Checks the weekly time card screens end to end: seed SimpleTimeEntries records into the test
 * server, sign in, open the card from the drawer, and read what the RecyclerViews bind. shownCards
 * and totals flatten every bound row and cell into one string, so tests can check content with
 * contains and order with indexOf. Edits, adds, copies, sorts and resource changes go through the
 * toolbar menu and the sheets or fragments it opens. The checks then read either the server's
 * recorded requests or its stored TimeEntry records. Each seeded day cell gets its own id built
 * from the TODAY_CELL prefix, so the edit test can match the id of the cell it tapped.
 */
package com.jalvovex.core.ui.timeexpense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.setting.GlobalSettingsUtils;
import com.jalvovex.core.global.setting.userinterfacesetting.UserInterfaceSettingConstants;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.dashboard.SecurityFragment;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.TimeCardAddBottomSheet;
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.TimeCardCopyPasteDialogFragment;
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.TimeCardEditBottomSheet;
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.TimeCardParentFragment;
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.TimeCardSelectResourceFragment;
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.TimeCardSortBottomSheet;
import com.jalvovex.stubs.server.StandInServer;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The weekly time card reached from the DashBoard's drawer: its cells shown and edited, sorted and totalled, another resource's card. */
public class TimeCardJobsTest extends SignedInTest {
    /**
     * Id of today's cell in seeded cards: a fixed 35-character prefix plus Joda's day of week,
     * which runs from 1 for Monday to 7 for Sunday. On a Wednesday the id ends in 3. seedCard
     * builds every day's id from the same prefix, so this is the id of the one cell that holds
     * hours.
     */
    private static final String TODAY_CELL = "7c000000-0000-4000-8000-00000000000" + new DateTime().getDayOfWeek();

    @Test
    public void cardShowsEntriesTheServerHolds() {
        seedCard();
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.TimeCard);
        // The fragment is checked right after opening, before the load that the next line waits
        // for.
        assertNotNull(shownFragment(TimeCardParentFragment.class));
        runUntil(() -> shownCards(dashBoard).contains("P-300"));

        assertTrue(shownCards(dashBoard), shownCards(dashBoard).contains("P-300"));
        // Activity and description sit in one row and are joined by the " | " separator that
        // Rows.texts puts between texts.
        assertTrue(shownCards(dashBoard), shownCards(dashBoard).contains("Build | Framing"));
        // Today's seeded hours, shown as bound in the day cell.
        assertTrue(shownCards(dashBoard), shownCards(dashBoard).contains("4.5"));
    }

    @Test
    public void editedCellIsPutToServer() throws Exception {
        seedCard();
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.TimeCard);
        runUntil(() -> shownCards(dashBoard).contains("P-300"));
        View today = null;
        // Searches every card row's cell list for a cell showing 4.5, which seedCard gives only to
        // today. If several cells match, the last one found wins.
        for (RecyclerView list : Rows.<RecyclerView>withId(dashBoard.getWindow().getDecorView(), R.id.rvTCItems))
            for (View row : Rows.of(list))
                for (View cell : Rows.of((RecyclerView) row.findViewById(R.id.rvCellItems)))
                    if (Rows.texts(cell).contains("4.5")) today = cell;
        assertNotNull(shownCards(dashBoard), today);
        // Tapping the cell's container opens the edit sheet for that cell.
        today.findViewById(R.id.tcCellContainer).performClick();
        runUntil(() -> shownFragment(TimeCardEditBottomSheet.class) != null);

        View sheet = shownFragment(TimeCardEditBottomSheet.class).requireView();
        ((EditText) sheet.findViewById(R.id.etHrs)).setText("6");
        sheet.findViewById(R.id.btnSave).performClick();
        runUntil(() -> !server.requests("TimeEntry", "PutTimeCardEntry").isEmpty());

        List<StandInServer.Request> sent = server.requests("TimeEntry", "PutTimeCardEntry");
        assertEquals(String.valueOf(server.requests()), 1, sent.size());
        JsonNode body = new ObjectMapper().readTree(sent.get(0).body);
        // The put must target today's cell by its seeded id and carry the new hours as a number,
        // 6.0.
        assertEquals(TODAY_CELL, body.path("TimeEntry_ID").asText());
        assertEquals(6.0, body.path("ActualHours").asDouble(), 0.001);
    }

    @Test
    public void addedCellShowsOnItsRowWithTheWeeksOtherDays() {
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.TimeCard);
        ((Toolbar) dashBoard.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.addSTC, 0);
        runUntil(() -> shownFragment(TimeCardAddBottomSheet.class) != null);
        View sheet = shownFragment(TimeCardAddBottomSheet.class).requireView();
        // Project and activity are set through the sheet's pickers, each with an id and its
        // display text.
        pick(sheet, R.id.svProject, "7c000000-0000-4000-8000-0000000000d1", "P-400", null);
        pick(sheet, R.id.svActivity, "7c000000-0000-4000-8000-0000000000d2", "Survey", null);
        ((CoreSpinnerDialogView) sheet.findViewById(R.id.svDate)).setDate(new DateTime().withTimeAtStartOfDay());
        ((EditText) sheet.findViewById(R.id.etHrs)).setText("3");
        // Saves a new cell for today at midnight with 3 hours.
        sheet.findViewById(R.id.btnSave).performClick();
        runUntil(() -> shownCards(dashBoard).contains("P-400"));

        // The 3 typed in is expected on screen as 3.0.
        assertTrue(shownCards(dashBoard), shownCards(dashBoard).contains("P-400") && shownCards(dashBoard).contains("3.0"));
        // The first card row's cell list: the first rvTCItems list, then its first bound row, then
        // the rvCellItems list inside that row.
        RecyclerView row = Rows.<RecyclerView>withId(Rows.of(Rows.<RecyclerView>withId(dashBoard.getWindow().getDecorView(), R.id.rvTCItems).get(0)).get(0), R.id.rvCellItems).get(0);
        assertTrue(String.valueOf(row.getAdapter().getItemCount()), row.getAdapter().getItemCount() >= 5); // the week's days, not only the added one
        // The one stored TimeEntry record holds 3 as a number.
        assertEquals(3.0, server.records("TimeEntry").get(0).path("ActualHours").asDouble(), 0.001);
    }

    @Test
    public void addedCellWithoutDateAsksForTheFields() {
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.TimeCard);
        ((Toolbar) dashBoard.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.addSTC, 0);
        runUntil(() -> shownFragment(TimeCardAddBottomSheet.class) != null);
        View sheet = shownFragment(TimeCardAddBottomSheet.class).requireView();
        pick(sheet, R.id.svProject, "7c000000-0000-4000-8000-0000000000d1", "P-400", null);
        pick(sheet, R.id.svActivity, "7c000000-0000-4000-8000-0000000000d2", "Survey", null);
        ((CoreSpinnerDialogView) sheet.findViewById(R.id.svDate)).clearValue(); // the user clears the date
        ((EditText) sheet.findViewById(R.id.etHrs)).setText("3");
        sheet.findViewById(R.id.btnSave).performClick();
        runUntil(() -> true);

        // With the date cleared, the save is refused on the device. A toast asks for the fields,
        // the sheet stays open and no record reaches the server.
        assertEquals("Fill required fields and try again", ShadowToast.getTextOfLatestToast());
        assertNotNull(shownFragment(TimeCardAddBottomSheet.class));
        assertTrue(server.records("TimeEntry").isEmpty());
    }

    @Test
    public void cardOpenedOnADayBeforeTheFirmsFirstWeekdayShowsTheWeekHoldingIt() {
        // Today at midnight. Its weekday becomes the firm's first day of the week below.
        DateTime today = new DateTime().withTimeAtStartOfDay();
        signIn();
        // the firm's weeks start on today's weekday; the card is opened with this week's Monday as its start date
        app.getSharedPreferences(GlobalSettingsUtils.PREF_USER_INTERFACE_SETTING, Context.MODE_PRIVATE).edit()
                .putInt(UserInterfaceSettingConstants.FIRST_DAY_OF_WEEK, today.getDayOfWeek()).commit();
        // Starts the DashBoard directly with extras naming the simple time card module and a start
        // date of this week's Monday (withDayOfWeek(1)), after the week setting has been written.
        app.startActivity(new Intent(app, DashBoard.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("com.jalvovex.core.ui.KEY_MODULE", Enums.ModuleNames.SimpleTimeCard)
                .putExtra("com.jalvovex.core.ui.KEY_STARTDATE", today.withDayOfWeek(1).toString()));
        // The test waits for both the card fragment and a GetSimpleTimeEntries request, so the
        // last request read below comes from this start.
        runUntil(() -> shownFragment(TimeCardParentFragment.class) != null && !server.requests("TimeEntry", "GetSimpleTimeEntries").isEmpty());

        List<StandInServer.Request> asked = server.requests("TimeEntry", "GetSimpleTimeEntries");
        String body = asked.get(asked.size() - 1).body;
        // Worked case: if today is Thursday, the firm's week runs Thursday to Wednesday. This
        // week's Monday then falls in the week that began last Thursday, which is today minus one
        // week. If today is Monday, that Monday starts its own week.
        DateTime start = today.getDayOfWeek() == 1 ? today : today.minusWeeks(1); // the firm's week that holds Monday
        // The last request must name that week's first day and its seventh day, six days later.
        assertTrue(body, body.contains(start.toString("yyyy-MM-dd")) && body.contains(start.plusDays(6).toString("yyyy-MM-dd")));
    }

    @Test
    public void lastWeeksEntriesCopiedOntoThisWeek() {
        // A TimeEntry dated one week ago. It belongs to last week, not to the card shown for this
        // week.
        server.seed("TimeEntry", "TimeEntry_ID", "{\"Date\":\"" + new DateTime().minusWeeks(1).toString("yyyy-MM-dd") + "T00:00:00\",\"DisplayProject\":\"P-500\","
                + "\"Project_ID\":\"7c000000-0000-4000-8000-0000000000e1\",\"Description\":\"Survey\",\"ActualHours\":2.5,\"Employee_ID\":\"" + EMPLOYEE + "\"}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.TimeCard);
        // Last week's entry must not be on this week's card before copying.
        assertTrue(shownCards(dashBoard), !shownCards(dashBoard).contains("P-500"));
        ((Toolbar) dashBoard.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.copyFrom, 0);
        runUntil(() -> shownFragment(TimeCardCopyPasteDialogFragment.class) != null);
        shownFragment(TimeCardCopyPasteDialogFragment.class).requireView().findViewById(R.id.btContinue).performClick(); // the week before, as it opens
        runUntil(() -> shownCards(dashBoard).contains("P-500"));

        assertTrue(shownCards(dashBoard), shownCards(dashBoard).contains("P-500") && shownCards(dashBoard).contains("2.5"));
        // Copying adds a record beside the seeded one: last week's entry plus its copy on this
        // week.
        assertEquals(2, server.records("TimeEntry").size());
    }

    @Test
    public void cardsSortedByDescriptionComeInItsOrder() {
        seedCard(EMPLOYEE, "P-300", "Framing");
        seedCard(EMPLOYEE, "P-100", "Zoning");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.TimeCard);
        runUntil(() -> shownCards(dashBoard).contains("P-300") && shownCards(dashBoard).contains("P-100"));
        assertTrue(shownCards(dashBoard), shownCards(dashBoard).indexOf("P-100") < shownCards(dashBoard).indexOf("P-300")); // by project first

        ((Toolbar) dashBoard.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.sortTC, 0);
        runUntil(() -> shownFragment(TimeCardSortBottomSheet.class) != null);
        Rows.of((RecyclerView) shownFragment(TimeCardSortBottomSheet.class).requireView().findViewById(R.id.rvSort)).get(2).performClick(); // Description
        // Framing sorts before Zoning, so sorting by description moves P-300 ahead of P-100. That
        // is the reverse of the project order checked above.
        runUntil(() -> shownCards(dashBoard).indexOf("P-300") < shownCards(dashBoard).indexOf("P-100"));

        assertTrue(shownCards(dashBoard), shownCards(dashBoard).indexOf("P-300") < shownCards(dashBoard).indexOf("P-100"));
        // The page names the chosen sort as "Sorted by:Description".
        assertTrue(Rows.texts(dashBoard.getWindow().getDecorView()), Rows.texts(dashBoard.getWindow().getDecorView()).contains("Sorted by:Description"));
    }

    @Test
    public void columnTotalsSwitchedOnAddUpTheDay() {
        seedCard(EMPLOYEE, "P-300", "Framing");
        seedCard(EMPLOYEE, "P-100", "Zoning");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.TimeCard);
        runUntil(() -> shownCards(dashBoard).contains("P-300") && shownCards(dashBoard).contains("P-100"));
        ((Toolbar) dashBoard.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.showColTotals, 0);
        // totals reads only total lists that are shown, so it stays empty until the menu action
        // makes the bottom totals visible.
        runUntil(() -> !totals(dashBoard).isEmpty());

        assertTrue(totals(dashBoard), totals(dashBoard).contains("9")); // 4.5 + 4.5 today
    }

    /**
     * Texts of every cell in each rvTCItemsBottomTotal list that is shown. Hidden lists add
     * nothing, so "" means the totals are switched off or not yet bound.
     */
    private static String totals(Activity activity) {
        StringBuilder b = new StringBuilder();
        for (RecyclerView list : Rows.<RecyclerView>withId(activity.getWindow().getDecorView(), R.id.rvTCItemsBottomTotal))
            if (list.isShown()) for (View cell : Rows.of(list)) b.append(Rows.texts(cell));
        return b.toString();
    }

    @Test
    public void anotherEmployeesCardIsShownWhenChosenAsResource() {
        // An employee other than the signed-in one. Only this employee gets a seeded card.
        String other = "7c000000-0000-4000-8000-0000000000c1";
        seedCard(other);
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.TimeCard);
        // The signed-in user has no seeded card, so P-300 must not appear before switching.
        assertTrue(shownCards(dashBoard), !shownCards(dashBoard).contains("P-300")); // the user's own card is empty

        ((Toolbar) dashBoard.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.selectResource, 0);
        runUntil(() -> shownFragment(TimeCardSelectResourceFragment.class) != null);
        View resource = shownFragment(TimeCardSelectResourceFragment.class).requireView();
        // Chooses the other employee, by id and display name, in the resource screen's employee
        // picker.
        pick(resource, R.id.svEmployee, other, "Sam Lead", null);
        ((Toolbar) resource.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.te_save_menu_item, 0);
        runUntil(() -> shownCards(dashBoard).contains("P-300"));

        assertTrue(shownCards(dashBoard), shownCards(dashBoard).contains("4.5"));
        // With Sam Lead chosen, the action bar's title is expected to read Sam's.
        assertEquals("Sam's", String.valueOf(((AppCompatActivity) dashBoard).getSupportActionBar().getTitle()));
        List<StandInServer.Request> asked = server.requests("TimeEntry", "GetSimpleTimeEntries");
        // The last card request must name the chosen employee's id.
        assertTrue(asked.get(asked.size() - 1).body, asked.get(asked.size() - 1).body.contains(other));
    }

    @Test
    public void resourceSwitchedToVendorAndBackStaysTheEmployee() {
        seedCard();
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.TimeCard);
        runUntil(() -> shownCards(dashBoard).contains("P-300"));

        ((Toolbar) dashBoard.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.selectResource, 0);
        runUntil(() -> shownFragment(TimeCardSelectResourceFragment.class) != null);
        View resource = shownFragment(TimeCardSelectResourceFragment.class).requireView();
        CoreSpinnerView type = resource.findViewById(R.id.svResourceType);
        type.getEditTextSpinner().performClick(); // the user taps the resource type and chooses Vendor
        // Index 1 of the resource type spinner is Vendor, and index 0 is Employee.
        type.setSelection(1);
        pick(resource, R.id.svVendor, "7c000000-0000-4000-8000-0000000000f1", "Vic Supply", null);
        type.setSelection(0); // and then Employee again
        // Counts the card requests made so far, so the wait below ends only on a request sent by
        // this save.
        int before = server.requests("TimeEntry", "GetSimpleTimeEntries").size();
        ((Toolbar) resource.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.te_save_menu_item, 0);
        runUntil(() -> server.requests("TimeEntry", "GetSimpleTimeEntries").size() > before);

        List<StandInServer.Request> asked = server.requests("TimeEntry", "GetSimpleTimeEntries");
        String body = asked.get(asked.size() - 1).body;
        // After switching back to Employee, the request must name the signed-in employee and not
        // the vendor picked in between.
        assertTrue(body, body.contains(EMPLOYEE) && !body.contains("7c000000-0000-4000-8000-0000000000f1"));
    }

    @Test
    public void cardWithoutSimpleTimeCardRightShowsSecurityScreen() {
        // the profile as the server sends it: every right given, the time entry module's simple time card right refused
        ObjectNode profile = new ObjectMapper().createObjectNode().put("Profile_ID", "7c000000-0000-4000-8000-0000000000aa").put("Name", "No card")
                .put("User_ID", EMPLOYEE).put("UserFullName", USER);
        // One module entry per distinct code; distinct keeps a single entry even where several
        // names share a code.
        ArrayNode modules = profile.putArray("Modules");
        for (int code : Arrays.stream(Enums.ModuleNames.values()).mapToInt(Enums.ModuleNames::getCode).distinct().toArray()) {
            ObjectNode module = modules.addObject().put("ModuleID", code);
            for (String right : allRights())
                module.putObject(right).put("IsAccessible", code != Enums.ModuleNames.TimeEntry.getCode() || !right.equals("Allow_Access_To_Simple_Time_Card"));
        }
        // The profile is set before sign-in and seeding, so the session starts with the restricted
        // rights.
        server.setSecurityProfile(profile.toString());
        seedCard();
        signIn();
        openDrawerItem(Enums.ModuleNames.TimeCard);

        // The security screen takes the card's place, and no card data is even requested from the
        // server.
        assertNotNull(shownFragment(SecurityFragment.class));
        assertNull(shownFragment(TimeCardParentFragment.class));
        assertTrue(server.requests("TimeEntry", "GetSimpleTimeEntries").isEmpty());
    }

    /** A card as the server answers it: one cell a day of the week, zero hours where nothing is entered. */
    private void seedCard() {
        // The signed-in employee's card.
        seedCard(EMPLOYEE);
    }

    private void seedCard(String employee) {
        // Project P-300 with description Framing, for the given employee.
        seedCard(employee, "P-300", "Framing");
    }

    /**
     * Builds seven cells, Monday (d = 1) to Sunday (d = 7) of the current week, each dated at
     * midnight. Only the cell whose d equals today's weekday gets 4.5 hours; the rest get 0. A
     * comma goes before every cell after the first, which makes a JSON array.
     */
    private void seedCard(String employee, String project, String description) {
        StringBuilder cells = new StringBuilder();
        for (int d = 1; d <= 7; d++) {
            DateTime day = new DateTime().withDayOfWeek(d);
            // append(TODAY_CELL, 0, 35) copies the 35-character prefix and d is added after it.
            // For today's d, the id therefore equals TODAY_CELL.
            cells.append(d > 1 ? "," : "").append("{\"TimeEntry_ID\":\"").append(TODAY_CELL, 0, 35).append(d).append("\",\"Date\":\"")
                    .append(day.toString("yyyy-MM-dd")).append("T00:00:00\",\"ActualHours\":").append(day.getDayOfWeek() == new DateTime().getDayOfWeek() ? "4.5" : "0")
                    .append(",\"BillableHours\":0,\"WorkflowState\":0}");
        }
        // One SimpleTimeEntries record per call, holding the project, activity Build, description,
        // employee and the seven cells. Calling twice gives two card rows.
        server.seed("SimpleTimeEntries", "Project_ID", "{\"DisplayProject\":\"" + project + "\",\"ActivityID\":\"Build\",\"Description\":\"" + description + "\","
                + "\"Employee_ID\":\"" + employee + "\",\"SimpleTimeEntries\":[" + cells + "]}");
    }

    /**
     * For each rvTCItems list in the window, appends each card row's own texts followed by the
     * texts of its day cells. The order follows the adapters, which the sort test relies on
     * through indexOf.
     */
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
