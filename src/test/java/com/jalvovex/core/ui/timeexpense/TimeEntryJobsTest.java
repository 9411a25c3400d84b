package com.jalvovex.core.ui.timeexpense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.EditText;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.emptinessfiller.SubscriptionNotActiveFragment;
import com.jalvovex.core.ui.timeexpense.timeentry.TimeEntryPageContainerFragment;
import com.jalvovex.core.ui.timeexpense.timeentry.edit.TimeEntryEditActivity;

import org.joda.time.DateTime;
import org.robolectric.shadows.ShadowToast;
import org.junit.Test;

import java.util.List;

/** Time entries reached from the DashBoard's drawer: add and save one, see the stored ones listed. */
public class TimeEntryJobsTest extends SignedInTest {
    private static final String PROJECT = "7d000000-0000-4000-8000-000000000001", ACTIVITY = "7d000000-0000-4000-8000-000000000002";

    @Test
    public void addedEntryIsPostedToServer() {
        signIn();
        openDrawerItem(Enums.ModuleNames.TimeEntry);
        shownFragment(TimeEntryPageContainerFragment.class).requireView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof TimeEntryEditActivity);
        Activity edit = loop.getResumedActivity();
        assertTrue(String.valueOf(edit), edit instanceof TimeEntryEditActivity);

        ((CoreSpinnerDialogView) edit.findViewById(R.id.coreSpinnerDialogProject)).onItemSelected(PROJECT, "P-100", null);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewTimeEntryEditActivity)).onItemSelected(ACTIVITY, "Design", null);
        ((EditText) edit.findViewById(R.id.editTextTimeEntryEditHours)).setText("2.5");
        ((EditText) edit.findViewById(R.id.editTextTimeEntryEditDesc)).setText("Kick-off meeting");
        shadowOf(edit).clickMenuItem(R.id.te_save_menu_item);
        runUntil(() -> !server.records("TimeEntry").isEmpty());

        List<ObjectNode> stored = server.records("TimeEntry");
        assertEquals(String.valueOf(server.requests()), 1, stored.size());
        assertEquals(PROJECT, stored.get(0).path("Project_ID").asText());
        assertEquals(ACTIVITY, stored.get(0).path("Activity_ID").asText());
        assertEquals("Kick-off meeting", stored.get(0).path("Description").asText());
        assertEquals(2.5, stored.get(0).path("ActualHours").asDouble(), 0.001);
        assertTrue(edit.isFinishing() || edit.isDestroyed());
    }

    @Test
    public void listShowsEntryTheServerHolds() {
        server.seed("TimeEntry", "TimeEntry_ID", "{\"Date\":\"" + new DateTime().toString("yyyy-MM-dd") + "T00:00:00\",\"DisplayProject\":\"P-200\","
                + "\"ActivityID\":\"Review\",\"Description\":\"Seeded review\",\"ActualHours\":\"3\",\"Employee_ID\":\"" + EMPLOYEE + "\"}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.TimeEntry);
        runUntil(() -> shownRows(dashBoard).contains("Seeded review"));

        assertTrue(shownRows(dashBoard), shownRows(dashBoard).contains("P-200"));
        assertTrue(shownRows(dashBoard), shownRows(dashBoard).contains("Seeded review"));
    }

    @Test
    public void saveWithoutProjectIsRefused() {
        signIn();
        openDrawerItem(Enums.ModuleNames.TimeEntry);
        shownFragment(TimeEntryPageContainerFragment.class).requireView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof TimeEntryEditActivity);
        Activity edit = loop.getResumedActivity();

        ((EditText) edit.findViewById(R.id.editTextTimeEntryEditHours)).setText("1");
        shadowOf(edit).clickMenuItem(R.id.te_save_menu_item);
        runUntil(() -> true);

        assertEquals(edit, loop.getResumedActivity());
        assertEquals(app.getString(R.string.error_field_required),
                ((CoreSpinnerDialogView) edit.findViewById(R.id.coreSpinnerDialogProject)).getError());
        assertTrue(server.requests("TimeEntry", "PostTimeEntry").isEmpty());
        assertTrue(server.records("TimeEntry").isEmpty());
    }

    @Test
    public void serverRefusalOnSaveKeepsEditorOpenWithItsMessage() {
        signIn();
        openDrawerItem(Enums.ModuleNames.TimeEntry);
        shownFragment(TimeEntryPageContainerFragment.class).requireView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof TimeEntryEditActivity);
        Activity edit = loop.getResumedActivity();
        ((CoreSpinnerDialogView) edit.findViewById(R.id.coreSpinnerDialogProject)).onItemSelected(PROJECT, "P-100", null);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewTimeEntryEditActivity)).onItemSelected(ACTIVITY, "Design", null);
        ((EditText) edit.findViewById(R.id.editTextTimeEntryEditHours)).setText("2");

        server.deny("TimeEntry");
        shadowOf(edit).clickMenuItem(R.id.te_save_menu_item);
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Your subscription does not include this module.", ShadowToast.getTextOfLatestToast());
        assertEquals(edit, loop.getResumedActivity());
        assertEquals(1, server.requests("TimeEntry", "PostTimeEntry").size());
        assertTrue(server.records("TimeEntry").isEmpty());
    }

    @Test
    public void moduleTheSubscriptionLacksShowsSubscriptionScreen() {
        server.deny("TimeEntry");
        signIn();
        openDrawerItem(Enums.ModuleNames.TimeEntry);
        runUntil(() -> shownFragment(SubscriptionNotActiveFragment.class) != null);

        assertNotNull(shownFragment(SubscriptionNotActiveFragment.class));
        assertNull(shownFragment(TimeEntryPageContainerFragment.class));
    }

    private static String shownRows(Activity activity) {
        StringBuilder b = new StringBuilder();
        for (ListView list : Rows.<ListView>withId(activity.getWindow().getDecorView(), R.id.listViewTimeEntryListPage))
            for (View row : Rows.of(list)) b.append(Rows.texts(row));
        return b.toString();
    }
}
