/*
 * Tests for time-off requests that drive the app's screens and check what a server, held by the
 * host class, stores and logs. Each test seeds records with server.seed when it needs them, signs
 * in, opens the time off module from the drawer, then taps buttons, menu items and rows. runUntil
 * keeps the host running until a named condition holds, so each wait names the effect the next
 * assertion needs. Three private helpers open a new request's edit screen, a seeded request's
 * detail, and that request's edit screen; the last one builds on the detail helper.
 */
package com.jalvovex.core.ui.pto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.pto.edit.PtoEditActivity;
import com.jalvovex.core.ui.timeexpense.Rows;
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity;
import com.jalvovex.stubs.server.StandInServer;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Time off reached from the DashBoard's drawer: request, search, edit, delete and submit it, and the refusals of a request. */
public class PtoJobsTest extends SignedInTest {
    /**
     * Fixed ids let tests match the approver picked on screen and the seeded request against what
     * the server later stores or receives.
     */
    private static final String APPROVER = "70000000-0000-4000-8000-000000000001", REQUEST = "70000000-0000-4000-8000-000000000002";

    @Test
    public void requestIsPostedToServer() {
        // The helper sets start and end a week ahead and 8 requested hours, so the stored record
        // should total 8.
        Activity edit = openNewRequest();
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewPtoEditSubmitTo)).onItemSelected(APPROVER, "Sam Lead", null);
        shadowOf(edit).clickMenuItem(R.id.pto_save_menu_item);
        // Waiting on the stored records, not a fixed time, ends the run as soon as the save
        // reaches the server.
        runUntil(() -> !server.records("PTORequests").isEmpty());

        List<ObjectNode> stored = server.records("PTORequests");
        // The message is the whole request log, so a failure shows every call the app made.
        assertEquals(String.valueOf(server.requests()), 1, stored.size());
        assertEquals(EMPLOYEE, stored.get(0).path("Employee_ID").asText());
        assertEquals(8.0, stored.get(0).path("TotalHours").asDouble(), 0.001);
        // The picked approver lands in the first entry of the stored WorkflowState array.
        assertEquals(APPROVER, stored.get(0).path("WorkflowState").path(0).path("SentTo_ID").asText());
    }

    @Test
    public void requestWithoutApproverIsRefused() {
        Activity edit = openNewRequest();
        shadowOf(edit).clickMenuItem(R.id.pto_save_menu_item);
        // This condition already holds, so the run only lets the refused save's pending work
        // finish before the checks.
        runUntil(() -> true);

        // The refusal shows as an error on the approver field, while the edit screen stays resumed
        // and no post is logged.
        assertEquals("Required", ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewPtoEditSubmitTo)).getError());
        assertEquals(edit, loop.getResumedActivity());
        assertTrue(server.requests("PTO", "PostPTORequest").isEmpty());
    }

    @Test
    public void requestEndingBeforeItStartsIsRefused() {
        Activity edit = openNewRequest();
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewPtoEditSubmitTo)).onItemSelected(APPROVER, "Sam Lead", null);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.datePickerPTOEditEndDate)).setDate(new DateTime().plusDays(5).withTimeAtStartOfDay());
        // The end date five days out comes before the start date seven days out set by
        // openNewRequest, so a toast refuses the save.
        shadowOf(edit).clickMenuItem(R.id.pto_save_menu_item);
        runUntil(() -> true);

        assertEquals(app.getString(R.string.message_to_from_date_error), ShadowToast.getTextOfLatestToast());
        assertEquals(edit, loop.getResumedActivity());
        assertTrue(server.requests("PTO", "PostPTORequest").isEmpty());
    }

    @Test
    public void listShowsRequestTheServerHolds() {
        // seed takes the table, its id field and a JSON body; start and end are the same day,
        // three days ahead, written as a date plus midnight.
        server.seed("PTORequests", "PTORequests_ID", "{\"StartDate\":\"" + new DateTime().plusDays(3).toString("yyyy-MM-dd") + "T00:00:00\",\"EndDate\":\""
                + new DateTime().plusDays(3).toString("yyyy-MM-dd") + "T00:00:00\",\"TotalHours\":6,\"RequestMemo\":\"Dentist\",\"Employee_ID\":\"" + EMPLOYEE + "\"}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.PersonalTimeOff);
        // Rows load after the drawer opens, so the test waits for the memo to appear instead of
        // reading the list at once.
        runUntil(() -> Rows.shown(dashBoard, R.id.pto_list).contains("Dentist"));

        assertTrue(Rows.shown(dashBoard, R.id.pto_list), Rows.shown(dashBoard, R.id.pto_list).contains("Dentist"));
    }

    @Test
    public void searchShowsOnlyTheMatchingRequests() {
        // Both requests share dates and hours and differ only in memo, so the search is all that
        // separates them.
        for (String memo : new String[]{"Dentist", "Beach week"})
            server.seed("PTORequests", "PTORequests_ID", "{\"StartDate\":\"" + new DateTime().plusDays(3).toString("yyyy-MM-dd") + "T00:00:00\",\"EndDate\":\""
                    + new DateTime().plusDays(3).toString("yyyy-MM-dd") + "T00:00:00\",\"TotalHours\":6,\"RequestMemo\":\"" + memo + "\",\"Employee_ID\":\"" + EMPLOYEE + "\"}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.PersonalTimeOff);
        // Both rows must be shown first, so a later missing row comes from the search, not from a
        // load not yet done.
        runUntil(() -> Rows.shown(dashBoard, R.id.pto_list).contains("Dentist") && Rows.shown(dashBoard, R.id.pto_list).contains("Beach week"));
        android.view.MenuItem search = ((Toolbar) dashBoard.findViewById(R.id.toolbar)).getMenu().findItem(R.id.pto_list_search);
        // The action view must be expanded before its SearchView takes a query; passing true
        // submits it.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("Dentist", true);
        // The wait is for the other memo to go, because "Dentist" was already shown before the
        // search.
        runUntil(() -> !Rows.shown(dashBoard, R.id.pto_list).contains("Beach week"));

        assertTrue(Rows.shown(dashBoard, R.id.pto_list), Rows.shown(dashBoard, R.id.pto_list).contains("Dentist"));
        assertTrue(Rows.shown(dashBoard, R.id.pto_list), !Rows.shown(dashBoard, R.id.pto_list).contains("Beach week"));
    }

    @Test
    public void requestSubmittedFromItsDetailIsSentToManager() throws Exception {
        Activity detail = openSeededRequest();
        // Rows.of gives the workflow list's item views by position.
        Rows.of((RecyclerView) detail.findViewById(R.id.workflow_items_recyclerView)).get(2).performClick(); // Submit
        runUntil(() -> loop.getResumedActivity() instanceof SubmitActivity);
        Activity submit = loop.getResumedActivity();
        assertTrue(String.valueOf(submit), submit instanceof SubmitActivity);
        chooseSubmitTo(submit, 1); // My Manager
        shadowOf(submit).clickMenuItem(R.id.menu_item_submittal_submit);
        // The submit ends in one batch workflow put, whose JSON body is then read.
        runUntil(() -> !server.requests("WorkFlow", "PutBatchWorkflow").isEmpty());

        List<StandInServer.Request> sent = server.requests("WorkFlow", "PutBatchWorkflow");
        assertEquals(String.valueOf(server.requests()), 1, sent.size());
        JsonNode body = new ObjectMapper().readTree(sent.get(0).body);
        // The seeded request's own id must come back as the first entity sent.
        assertEquals(REQUEST, body.path("Entities").path(0).path("Entity_ID").asText());
        // The action code comes from the enum rather than a literal, so the test follows its
        // value.
        assertEquals(Enums.WorkflowAction.Submit.getCode().intValue(), body.path("WorkflowState").path("WorkflowAction").asInt());
        assertEquals(3, body.path("WorkflowState").path("SubmitToOption").asInt()); // the manager, in the PTO list's codes
    }

    @Test
    public void requestEditedFromItsDetailIsPutToServer() {
        Activity detail = openSeededRequest();
        shadowOf(detail).clickMenuItem(R.id.menu_item_pto_edit);
        runUntil(() -> loop.getResumedActivity() instanceof PtoEditActivity);
        Activity edit = loop.getResumedActivity();
        assertTrue(String.valueOf(edit), edit instanceof PtoEditActivity);
        ((EditText) edit.findViewById(R.id.textViewPtoEditHoursRequested)).setText("6");
        shadowOf(edit).clickMenuItem(R.id.pto_save_menu_item);
        // Waiting on the stored record's hours shows the put was applied, not only sent.
        runUntil(() -> server.record(REQUEST).path("TotalHours").asDouble() == 6.0);

        assertEquals(String.valueOf(server.requests()), 1, server.requests("PTO", "PutPTORequest").size());
        assertEquals(6.0, server.record(REQUEST).path("TotalHours").asDouble(), 0.001);
        // The memo is never touched on screen, so this checks the edit keeps fields it does not
        // change.
        assertEquals("Family day", server.record(REQUEST).path("RequestMemo").asText());
    }

    @Test
    public void requestDeletedFromItsDetailIsRemovedOnServer() {
        Activity detail = openSeededRequest();
        shadowOf(detail).clickMenuItem(R.id.menu_item_pto_delete);
        // Delete first asks on a yes/no sheet, so the test waits for it before tapping yes.
        runUntil(() -> shownFragment(BottomSheetYesNoHelperDialog.class) != null);
        shownFragment(BottomSheetYesNoHelperDialog.class).requireView().findViewById(R.id.button2).performClick(); // Yes
        // A deleted record reads back as null from the server.
        runUntil(() -> server.record(REQUEST) == null);

        assertNull(server.record(REQUEST));
        assertEquals(String.valueOf(server.requests()), 1, server.requests("PTO", "BatchDeletePTORequests").size());
    }

    @Test
    public void listShowsTheEmployeesBalances() {
        // the employee's hours as the server totals them
        server.seed("TotalHours", "TotalHours_ID", "{\"TotalVacationHoursUsed\":12,\"TotalSickHoursUsed\":4,\"TotalCompensationHoursAvailable\":6}");
        signIn();
        openDrawerItem(Enums.ModuleNames.PersonalTimeOff);
        // The list fragment's root view is fetched once; its info bar text views are read in the
        // wait and the checks.
        View list = shownFragment(PtoListFragment.class).requireView();
        // Only the leading number is checked, so any text after it on the bar is ignored.
        runUntil(() -> ((TextView) list.findViewById(R.id.textViewInfobar1)).getText().toString().startsWith("12"));

        // The balances must come from at least one GetTotalHours call.
        assertTrue(server.requests("PTO", "GetTotalHours").size() > 0);
        assertTrue(((TextView) list.findViewById(R.id.textViewInfobar1)).getText().toString().startsWith("12")); // vacation used
        assertTrue(((TextView) list.findViewById(R.id.textViewInfobar2)).getText().toString().startsWith("4")); // sick used
        assertTrue(((TextView) list.findViewById(R.id.textViewInfobar3)).getText().toString().startsWith("6")); // comp time available
    }

    @Test
    public void loneDotTypedInUnpaidHoursKeepsTheEditOpen() {
        // The seeded request has 8 total and 8 paid hours, with no unpaid or comp hours.
        Activity edit = openSeededRequestsEdit();
        ((EditText) edit.findViewById(R.id.textViewPtoEditUnpaidHours)).setText("."); // the start of ".5"

        // After a lone dot, paid hours keep the 8.0 the seeded hours give, and the edit screen
        // stays resumed.
        assertEquals("8.0", ((EditText) edit.findViewById(R.id.textViewPtoEditPaidHours)).getText().toString());
        assertEquals(edit, loop.getResumedActivity());
    }

    @Test
    public void clearingCompHoursLeavesTheRequestedHoursPaid() {
        Activity edit = openSeededRequestsEdit();
        ((EditText) edit.findViewById(R.id.textViewPtoEditHoursRequested)).setText("8");
        ((EditText) edit.findViewById(R.id.textViewPtoEditCompHours)).setText("");

        // With 8 requested and comp hours cleared, all 8 remain paid.
        assertEquals("8.0", ((EditText) edit.findViewById(R.id.textViewPtoEditPaidHours)).getText().toString());
    }

    /** The seeded request's edit screen, opened from its detail. */
    private Activity openSeededRequestsEdit() {
        // Builds on openSeededRequest, which seeds and signs in, then opens the edit screen from
        // the detail's menu.
        shadowOf(openSeededRequest()).clickMenuItem(R.id.menu_item_pto_edit);
        runUntil(() -> loop.getResumedActivity() instanceof PtoEditActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof PtoEditActivity);
        return loop.getResumedActivity();
    }

    /** A request the server holds, sent to an approver, opened from the PTO list. */
    private Activity openSeededRequest() {
        // One day, four days ahead at midnight, serves as both start and end.
        String day = new DateTime().plusDays(4).toString("yyyy-MM-dd") + "T00:00:00";
        // The record carries its own id so server.record(REQUEST) finds it; paid 8 plus unpaid 0
        // plus comp 0 matches total 8, and its workflow is sent to APPROVER.
        server.seed("PTORequests", "PTORequests_ID", "{\"PTORequests_ID\":\"" + REQUEST + "\",\"StartDate\":\"" + day + "\",\"EndDate\":\"" + day
                + "\",\"TotalHours\":8,\"PaidHours\":8,\"UnPaidHours\":0,\"CompTimeHours\":0,\"RequestMemo\":\"Family day\",\"Employee_ID\":\"" + EMPLOYEE + "\",\"WorkflowState\":[{\"SentTo_ID\":\"" + APPROVER
                + "\",\"SentTo\":\"Sam Lead\",\"WorkflowAction\":1,\"WorkflowType\":2,\"Workflow_ID\":\"70000000-0000-4000-8000-000000000003\"}]}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.PersonalTimeOff);
        runUntil(() -> Rows.shown(dashBoard, R.id.pto_list).contains("Family day"));
        ListView list = dashBoard.findViewById(R.id.pto_list);
        // Only this request is seeded, so row 0 is it once its memo shows.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
        // PtoActivity is the detail screen the row opens.
        runUntil(() -> loop.getResumedActivity() instanceof PtoActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof PtoActivity);
        return loop.getResumedActivity();
    }

    /**
     * Signs in, opens time off, taps the list's add button and fills a one-day request a week
     * ahead for 8 hours.
     */
    private Activity openNewRequest() {
        signIn();
        openDrawerItem(Enums.ModuleNames.PersonalTimeOff);
        shownFragment(PtoListFragment.class).requireView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof PtoEditActivity);
        Activity edit = loop.getResumedActivity();
        assertTrue(String.valueOf(edit), edit instanceof PtoEditActivity);
        // Start of day makes start and end equal, so the request covers exactly one day.
        DateTime day = new DateTime().plusDays(7).withTimeAtStartOfDay();
        ((CoreSpinnerDialogView) edit.findViewById(R.id.datePickerPTOEditStartDate)).setDate(day);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.datePickerPTOEditEndDate)).setDate(day);
        ((EditText) edit.findViewById(R.id.textViewPtoEditHoursRequested)).setText("8");
        // The approver is left unset; callers pick one or, as the refusal test does, leave it
        // empty.
        return edit;
    }
}
