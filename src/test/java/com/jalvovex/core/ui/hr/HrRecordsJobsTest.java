/*
 * Drives the HR screens under Robolectric as a signed-in user. Each test seeds JSON records on the
 * test server, opens a module's list from the drawer, and taps through the list, detail, editor
 * and dialog screens. It then checks the requests the server received and the records it holds.
 * openFirstRow and openSeededJournal carry a test from sign-in to an open detail activity. dialog
 * finds a shown fragment of a given type among the activity's fragments and their children, so
 * waits can watch a dialog appear and go away. Steps that open a screen, a dialog or a request are
 * followed by runUntil, because their results arrive on the looper and not at once.
 */
package com.jalvovex.core.ui.hr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.custom.selectiondialog.AssignEmployeesListDialogFragment;
import com.jalvovex.core.ui.hr.benefits.AddEarningRuleFragment;
import com.jalvovex.core.ui.hr.benefits.BenefitDetailFragment;
import com.jalvovex.core.ui.hr.benefits.BenefitEditActivity;
import com.jalvovex.core.ui.hr.benefits.BenefitsListFragment;
import com.jalvovex.core.ui.hr.incidents.IncidentDetailFragment;
import com.jalvovex.core.ui.hr.incidents.IncidentEditActivity;
import com.jalvovex.core.ui.hr.incidents.IncidentsListFragment;
import com.jalvovex.core.ui.hr.journals.JournalDetailViewFragment;
import com.jalvovex.core.ui.hr.journals.JournalEditActivity;
import com.jalvovex.core.ui.hr.journals.JournalsListFragment;
import com.jalvovex.core.ui.timeexpense.Rows;

import org.junit.Test;

/** Earning rules of a benefit, assigning employees to a benefit, and stored journals, incidents and benefits edited or deleted from their detail screens (drawer -> HR lists). */
public class HrRecordsJobsTest extends SignedInTest {
    /**
     * JOURNAL is the id of the journal seeded by openSeededJournal, and the detail request path
     * must end with it. STAFF is the Employee_ID of the seeded journals and incidents, and the
     * Entity_ID expected in the benefit assignment batch.
     */
    private static final String JOURNAL = "a0a0a0a0-0000-4000-8000-000000000001", STAFF = "3c4d5e6f-0000-4111-8222-933344445555";

    @Test
    public void accrualBenefitWithAnEarningRuleIsSaved() {
        signIn();
        openDrawerItem(Enums.ModuleNames.Benefit);
        // The list's add button opens a blank benefit editor, so the test waits for the resumed
        // activity to change before reading fields from it.
        shownFragment(BenefitsListFragment.class).requireView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof BenefitEditActivity);
        BenefitEditActivity edit = (BenefitEditActivity) loop.getResumedActivity();
        ((EditText) edit.findViewById(R.id.etBenefitProfileName)).setText("Vacation");

        // The editor's own fab opens the earning-rule dialog rather than saving; the benefit is
        // saved later through the activity's menu.
        edit.findViewById(R.id.fab).performClick();
        runUntil(() -> dialog(edit, AddEarningRuleFragment.class) != null);
        View rule = dialog(edit, AddEarningRuleFragment.class).requireView();
        ((EditText) rule.findViewById(R.id.etEarnedUnits)).setText("1.5");
        ((EditText) rule.findViewById(R.id.etPeriod)).setText("40");
        ((Toolbar) rule.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_item_multi_selection_list_save, 0);
        // The benefit is saved only after the rule dialog is gone; dialog returns null once the
        // fragment is no longer added.
        runUntil(() -> dialog(edit, AddEarningRuleFragment.class) == null);
        shadowOf(edit).clickMenuItem(R.id.project_save_menu_item);
        runUntil(edit::isFinishing);

        // Exactly one Benefit record is expected, so a second save would fail this check.
        assertEquals(1, server.records("Benefit").size());
        JsonNode saved = server.records("Benefit").get(0);
        assertEquals("Vacation", saved.path("BenefitName").asText());
        // The rule is read from index 0 of BenefitRules with a delta of 0, so the 1.5 and 40 typed
        // into the dialog must arrive unchanged as UnitsEarned and PeriodUnits.
        assertEquals(1.5, saved.path("BenefitRules").path(0).path("UnitsEarned").asDouble(), 0);
        assertEquals(40, saved.path("BenefitRules").path(0).path("PeriodUnits").asDouble(), 0);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void journalEditedFromItsDetailIsPut() {
        FragmentActivity detail = openSeededJournal();
        // Edit on the detail's menu opens the journal editor for the seeded journal.
        shadowOf(detail).clickMenuItem(R.id.menu_item_edit);
        runUntil(() -> loop.getResumedActivity() instanceof JournalEditActivity);
        Activity edit = loop.getResumedActivity();
        ((EditText) edit.findViewById(R.id.etHrJournalEditNote)).setText("Led the release");
        shadowOf(edit).clickMenuItem(R.id.project_save_menu_item);
        runUntil(edit::isFinishing);

        // One PutJournal request and still one stored journal show that the edit replaced the
        // seeded record instead of adding a new one.
        assertEquals(1, server.requests("Journal", "PutJournal").size());
        assertEquals(1, server.records("Journal").size());
        assertEquals("Led the release", server.records("Journal").get(0).path("Description").asText());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void journalDetailAsksTheServerForThatJournal() {
        openSeededJournal();
        // The detail fetches the journal after it opens, so the test waits for that request
        // instead of checking at once.
        runUntil(() -> !server.requests("Journal", "GetJournal").isEmpty());

        assertEquals(1, server.requests("Journal", "GetJournal").size());
        // The failure message is the request path, and the path must end with the seeded JOURNAL
        // id, so a fetch for any other id fails here.
        assertTrue(server.requests("Journal", "GetJournal").get(0).path, server.requests("Journal", "GetJournal").get(0).path.endsWith("/GetJournal/" + JOURNAL));
    }

    @Test
    public void journalDeletedFromItsDetailLeavesTheServer() {
        FragmentActivity detail = openSeededJournal();
        shadowOf(detail).clickMenuItem(R.id.menu_item_delete);
        // Delete first asks for confirmation; any DialogFragment matches, because the confirmation
        // is the only dialog this flow opens.
        runUntil(() -> dialog(detail, DialogFragment.class) != null);
        // The test treats button2 as the confirming choice, since the detail must then finish and
        // the record must be gone.
        dialog(detail, DialogFragment.class).requireView().findViewById(R.id.button2).performClick();
        runUntil(detail::isFinishing);

        assertEquals(1, server.requests("Journal", "DeleteJournal").size());
        // An empty Journal store together with exactly one DeleteJournal request shows the delete
        // reached the server once.
        assertTrue(server.records("Journal").isEmpty());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void journalSearchFindsByDescriptionBesideAJournalWithoutOne() {
        server.seed("Journal", "Journal_ID", "{\"Journal_ID\":\"" + JOURNAL + "\",\"Employee_ID\":\"" + STAFF + "\",\"JournalTypeName\":\"Commendation\","
                + "\"StatusName\":\"Open\",\"RecordDate\":\"2026-03-10T00:00:00\",\"Description\":\"Helped the new hire\"}");
        // The second journal has no Description field at all, so the search must filter past a row
        // that lacks the searched value.
        server.seed("Journal", "Journal_ID", "{\"Journal_ID\":\"a0a0a0a0-0000-4000-8000-000000000002\",\"Employee_ID\":\"" + STAFF + "\",\"JournalTypeName\":\"Warning\","
                + "\"StatusName\":\"Open\",\"RecordDate\":\"2026-03-11T00:00:00\"}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.Journal);
        RecyclerView list = shownFragment(JournalsListFragment.class).requireView().findViewById(R.id.rv_Reviews);
        // Both seeded journals must be listed before searching, so the later drop to one row comes
        // from the filter and not from a partial load.
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        android.view.MenuItem search = ((Toolbar) dashBoard.findViewById(R.id.toolbar)).getMenu().findItem(R.id.list_search);
        // The SearchView exists only as the expanded action view of the toolbar's search item, so
        // the item is expanded before the query is set.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("Helped", false);
        runUntil(() -> list.getAdapter().getItemCount() == 1);

        assertEquals(1, list.getAdapter().getItemCount());
        // The remaining row must be the Commendation journal, the one whose Description contains
        // Helped; the row's texts serve as the failure message.
        assertTrue(Rows.texts(Rows.of(list).get(0)), Rows.texts(Rows.of(list).get(0)).contains("Commendation"));
    }

    @Test
    public void incidentEditedFromItsDetailIsPut() {
        seedIncident();
        FragmentActivity detail = openFirstRow(Enums.ModuleNames.EmployeeIncident, IncidentsListFragment.class, IncidentDetailFragment.class);
        shadowOf(detail).clickMenuItem(R.id.menu_item_edit);
        runUntil(() -> loop.getResumedActivity() instanceof IncidentEditActivity);
        Activity edit = loop.getResumedActivity();
        ((EditText) edit.findViewById(R.id.editTextLocation)).setText("Stairs");
        shadowOf(edit).clickMenuItem(R.id.project_save_menu_item);
        runUntil(edit::isFinishing);

        assertEquals(1, server.requests("EmployeeIncident", "PutEmployeeIncident").size());
        assertEquals(1, server.records("EmployeeIncident").size());
        assertEquals("Stairs", server.records("EmployeeIncident").get(0).path("Location").asText());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void incidentDeletedFromItsDetailLeavesTheServer() {
        seedIncident();
        FragmentActivity detail = openFirstRow(Enums.ModuleNames.EmployeeIncident, IncidentsListFragment.class, IncidentDetailFragment.class);
        shadowOf(detail).clickMenuItem(R.id.menu_item_delete);
        runUntil(() -> dialog(detail, DialogFragment.class) != null);
        dialog(detail, DialogFragment.class).requireView().findViewById(R.id.button2).performClick();
        runUntil(detail::isFinishing);

        assertEquals(1, server.requests("EmployeeIncident", "DeleteEmployeeIncident").size());
        assertTrue(server.records("EmployeeIncident").isEmpty());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void incidentDetailStopsRefreshingWhenTheServerSendsNoIncident() {
        seedIncident();
        server.fail("EmployeeIncident", "GetEmployeeIncident", 204, ""); // no content: the incident is gone from the server
        FragmentActivity detail = openFirstRow(Enums.ModuleNames.EmployeeIncident, IncidentsListFragment.class, IncidentDetailFragment.class);
        runUntil(() -> !server.requests("EmployeeIncident", "GetEmployeeIncident").isEmpty());

        // Once the empty reply has been handled, the detail must not be left in the refreshing
        // state with no incident to show.
        assertFalse(((SwipeRefreshLayout) detail.findViewById(R.id.swipeRefreshLayoutDetail)).isRefreshing());
    }

    private void seedIncident() {
        // The incident is reported by EMPLOYEE, inherited from SignedInTest, and belongs to STAFF;
        // its Location of Lobby is what the edit test replaces with Stairs.
        server.seed("EmployeeIncident", "EmployeeIncident_ID", "{\"EmployeeIncident_ID\":\"a1a1a1a1-0000-4000-8000-000000000001\",\"Employee_ID\":\""
                + STAFF + "\",\"ReportedBy_ID\":\"" + EMPLOYEE + "\",\"IncidentType_ID\":\"4d5e6f70-0000-4111-8222-933344445555\",\"TypeName\":\"Slip\","
                + "\"IncidentDate\":\"2026-03-11T00:00:00\",\"IncidentTime\":\"2026-03-11T09:30:00\",\"Location\":\"Lobby\",\"IsOpen\":true}");
    }

    @Test
    public void benefitEditedFromItsDetailIsPut() {
        // The seeded benefit already holds one earning rule, so the edit starts from a benefit
        // that has rules and only its name is changed.
        server.seed("Benefit", "Benefit_ID", "{\"Benefit_ID\":\"b0b0b0b0-0000-4000-8000-000000000001\",\"BenefitName\":\"Vacation\",\"BenefitType\":1,\"Status\":1,\"BenefitRules\":[{\"BenefitRule_ID\":\"b2b2b2b2-0000-4000-8000-000000000001\",\"Benefit_ID\":\"b0b0b0b0-0000-4000-8000-000000000001\",\"UnitsEarned\":1.5,\"PeriodUnits\":40}]}");
        FragmentActivity detail = openFirstRow(Enums.ModuleNames.Benefit, BenefitsListFragment.class, BenefitDetailFragment.class);
        shadowOf(detail).clickMenuItem(R.id.menu_item_edit);
        runUntil(() -> loop.getResumedActivity() instanceof BenefitEditActivity);
        Activity edit = loop.getResumedActivity();
        ((EditText) edit.findViewById(R.id.etBenefitProfileName)).setText("Paid vacation");
        shadowOf(edit).clickMenuItem(R.id.project_save_menu_item);
        runUntil(edit::isFinishing);

        // One PutBenefit request and still one stored benefit show that the rename updated the
        // seeded record.
        assertEquals(1, server.requests("Benefit", "PutBenefit").size());
        assertEquals(1, server.records("Benefit").size());
        assertEquals("Paid vacation", server.records("Benefit").get(0).path("BenefitName").asText());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void benefitDeletedFromItsDetailLeavesTheServer() {
        server.seed("Benefit", "Benefit_ID", "{\"Benefit_ID\":\"b0b0b0b0-0000-4000-8000-000000000001\",\"BenefitName\":\"Vacation\",\"BenefitType\":1,\"Status\":1}");
        FragmentActivity detail = openFirstRow(Enums.ModuleNames.Benefit, BenefitsListFragment.class, BenefitDetailFragment.class);
        shadowOf(detail).clickMenuItem(R.id.menu_item_delete);
        runUntil(() -> dialog(detail, DialogFragment.class) != null);
        dialog(detail, DialogFragment.class).requireView().findViewById(R.id.button2).performClick();
        runUntil(detail::isFinishing);

        // Unlike the journal and incident deletes, a benefit delete is expected as one
        // BatchDeleteBenefit request.
        assertEquals(1, server.requests("Benefit", "BatchDeleteBenefit").size());
        assertTrue(server.records("Benefit").isEmpty());
        assertTrue(detail.isFinishing());
    }

    @Test
    public void benefitDetailStopsRefreshingWhenTheServerSendsNoBenefit() {
        server.seed("Benefit", "Benefit_ID", "{\"Benefit_ID\":\"b0b0b0b0-0000-4000-8000-000000000001\",\"BenefitName\":\"Vacation\",\"BenefitType\":1,\"Status\":1}");
        // Same empty reply as the incident case, here for the benefit's detail fetch.
        server.fail("Benefit", "GetBenefit", 204, ""); // no content: the benefit is gone from the server
        FragmentActivity detail = openFirstRow(Enums.ModuleNames.Benefit, BenefitsListFragment.class, BenefitDetailFragment.class);
        runUntil(() -> !server.requests("Benefit", "GetBenefit").isEmpty());

        assertFalse(((SwipeRefreshLayout) detail.findViewById(R.id.swipeRefreshLayoutDetail)).isRefreshing());
    }

    @Test
    public void employeeAssignedFromTheBenefitsDetailIsSent() {
        String benefit = "b0b0b0b0-0000-4000-8000-000000000001";
        server.seed("Benefit", "Benefit_ID", "{\"Benefit_ID\":\"" + benefit + "\",\"BenefitName\":\"Vacation\",\"BenefitType\":1,\"Status\":1}");
        // The employee starts with IsAssigned false, so tapping its row selects it and the batch
        // must then send IsSet true.
        server.seed("Employee", "Employee_ID", "{\"Employee_ID\":\"" + STAFF + "\",\"EmployeeID\":\"SLee\",\"FirstName\":\"Sam\",\"LastName\":\"Lee\",\"IsAssigned\":false}");
        FragmentActivity detail = openFirstRow(Enums.ModuleNames.Benefit, BenefitsListFragment.class, BenefitDetailFragment.class);
        shadowOf(detail).clickMenuItem(R.id.menu_item_assign);
        runUntil(() -> dialog(detail, AssignEmployeesListDialogFragment.class) != null);
        View assign = dialog(detail, AssignEmployeesListDialogFragment.class).requireView();
        RecyclerView employees = assign.findViewById(R.id.listViewSelectionList);
        runUntil(() -> employees.getAdapter() != null && employees.getAdapter().getItemCount() > 0);
        // A RecyclerView creates no child views until it is measured and laid out, so the list
        // gets a full-screen size before getChildAt(0) is used.
        employees.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        employees.layout(0, 0, 1080, 1920);
        // Tapping the selection image of the first row marks that employee; the toolbar save below
        // then sends the batch.
        employees.getChildAt(0).findViewById(R.id.imageViewSelectedAssignmentTabRules).performClick();
        ((Toolbar) assign.findViewById(R.id.toolbarSelectionList)).getMenu().performIdentifierAction(R.id.menu_item_multi_selection_list_save, 0);
        runUntil(() -> dialog(detail, AssignEmployeesListDialogFragment.class) == null);

        assertEquals(1, server.requests("EmployeeBenefit", "BatchAssignEmployeeBenefit").size());
        // The body is parsed so the assertions can read Benefit_ID and the first entry of Entities
        // by path.
        JsonNode sent = parse(server.requests("EmployeeBenefit", "BatchAssignEmployeeBenefit").get(0).body);
        assertEquals(benefit, sent.path("Benefit_ID").asText());
        assertEquals(STAFF, sent.path("Entities").path(0).path("Entity_ID").asText());
        assertTrue(sent.path("Entities").path(0).path("IsSet").asBoolean());
    }

    /**
     * Wraps Jackson's checked IOException in an IllegalStateException, so a malformed body fails
     * the test without a throws clause on the test method.
     */
    private static JsonNode parse(String body) {
        try {
            return new com.fasterxml.jackson.databind.ObjectMapper().readTree(body);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Seeds a journal, opens the journal list from the drawer and taps the journal's row. */
    private FragmentActivity openSeededJournal() {
        // ReportedBy_ID is EMPLOYEE from SignedInTest, and the Description is the text the edit
        // test replaces.
        server.seed("Journal", "Journal_ID", "{\"Journal_ID\":\"" + JOURNAL + "\",\"Employee_ID\":\"" + STAFF + "\",\"ReportedBy_ID\":\"" + EMPLOYEE
                + "\",\"JournalType_ID\":\"4d5e6f70-0000-4111-8222-933344445555\",\"JournalTypeName\":\"Commendation\",\"JournalStatus_ID\":"
                + "\"5e6f7081-0000-4111-8222-933344445555\",\"RecordDate\":\"2026-03-10T00:00:00\",\"Description\":\"Helped the new hire\"}");
        return openFirstRow(Enums.ModuleNames.Journal, JournalsListFragment.class, JournalDetailViewFragment.class);
    }

    /** Signs in, opens the module's list from the drawer and taps its first row, which opens the record's detail. */
    private FragmentActivity openFirstRow(Enums.ModuleNames module, Class<? extends Fragment> listType, Class<? extends Fragment> detailType) {
        signIn();
        openDrawerItem(module);
        RecyclerView list = shownFragment(listType).requireView().findViewById(R.id.rv_Reviews);
        // The wait is for exactly one row, so callers must seed exactly one record of the module;
        // with any other count the condition is never met.
        runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Rows exist only after measure and layout, so the list is sized before its first child is
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Tapping the row view itself opens the detail; the activity returned is the resumed one
        // that hosts detailType.
        list.getChildAt(0).performClick();
        runUntil(() -> shownFragment(detailType) != null);
        return (FragmentActivity) loop.getResumedActivity();
    }

    /** The dialog of type the activity shows, or null. */
    private static <T extends Fragment> T dialog(FragmentActivity activity, Class<T> type) {
        // Top-level fragments are checked first. Only added fragments count, so a dismissed dialog
        // reads as null and the waits for its removal can end.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.isAdded()) return type.cast(f);
        // One level of child fragments of each added fragment is searched next, for dialogs shown
        // from inside a fragment; deeper nesting is not searched.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            for (Fragment c : f.isAdded() ? f.getChildFragmentManager().getFragments() : java.util.List.<Fragment>of())
                if (type.isInstance(c) && c.isAdded()) return type.cast(c);
        return null;
    }
}
