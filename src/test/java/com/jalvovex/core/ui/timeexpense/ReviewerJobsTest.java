/*
 * Drives the reviewer screens of the signed-in app against the test server and checks the workflow
 * request that each review action sends. Each test seeds billing review rows (and, on the detail
 * path, a matching time entry) into the server, signs in, opens the reviewer list and waits for a
 * list with real rows. It then acts through the UI. Approve and reject both end on
 * ReviewsConfirmActivity, whose confirm menu item sends WorkFlow PutBatchWorkflowWithEntryType,
 * and the tests parse that body with Jackson to compare its Entities and WorkflowState. The
 * helpers at the end search the whole window's view tree, because several lists can carry the same
 * id and only one of them holds rows.
 */
package com.jalvovex.core.ui.timeexpense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.timeexpense.reviewer.ReviewerActivity;
import com.jalvovex.core.ui.timeexpense.reviewer.ReviewsConfirmActivity;
import com.jalvovex.stubs.server.StandInServer;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The reviewer reached from the DashBoard's drawer: an entry awaiting review is opened and approved, or rejected and refused by the server; checked entries rejected in one batch. */
public class ReviewerJobsTest extends SignedInTest {
    /**
     * Entry ids that the seeded review rows point at. The batch test seeds both and expects both
     * in a single request body.
     */
    private static final String ENTRY = "71000000-0000-4000-8000-000000000001", SECOND = "71000000-0000-4000-8000-000000000002";

    @Test
    public void approvedEntryIsSentToServer() throws Exception {
        // The returned activity is the resumed confirmation screen, so its confirm menu item can
        // be clicked on it directly.
        Activity confirm = openConfirmation(0); // the first action of the sheet: Approve
        shadowOf(confirm).clickMenuItem(R.id.menu_item_review_confirm_approve);
        // The test waits until a batch request has been recorded; reading the list before that
        // could find it empty.
        runUntil(() -> !server.requests("WorkFlow", "PutBatchWorkflowWithEntryType").isEmpty());

        List<StandInServer.Request> sent = server.requests("WorkFlow", "PutBatchWorkflowWithEntryType");
        // Exactly one batch must go out. The failure message lists every recorded request, to show
        // what was sent instead.
        assertEquals(String.valueOf(server.requests()), 1, sent.size());
        JsonNode body = new ObjectMapper().readTree(sent.get(0).body);
        assertEquals(ENTRY, body.path("Entities").path(0).path("Entity_ID").asText());
        // The action travels as the enum's numeric code, so the comparison uses getCode and not
        // the name.
        assertEquals(Enums.WorkflowAction.Approve.getCode().intValue(), body.path("WorkflowState").path("WorkflowAction").asInt());
    }

    @Test
    public void rejectionTheServerRefusesShowsItsMessageAndStays() throws Exception {
        Activity confirm = openConfirmation(1); // the second action of the sheet: Reject
        ((EditText) confirm.findViewById(R.id.editTextReviewMemo)).setText("Wrong project");
        // The refusal is registered before the tap, so the first PutBatchWorkflowWithEntryType
        // call is answered with this message.
        server.fail("WorkFlow", "PutBatchWorkflowWithEntryType", "The period of this entry is closed.");
        shadowOf(confirm).clickMenuItem(R.id.menu_item_review_confirm_reject);
        // The wait is on the dialog text, not on the request, because the message only shows once
        // the refused answer is handled. dialogMessage gives "" until a dialog with a message view
        // exists.
        runUntil(() -> dialogMessage().contains("closed"));

        // Index 0 is the only request expected. Its body must carry the Reject code and the memo
        // typed into editTextReviewMemo as Notes.
        JsonNode body = new ObjectMapper().readTree(server.requests("WorkFlow", "PutBatchWorkflowWithEntryType").get(0).body);
        assertEquals(Enums.WorkflowAction.Reject.getCode().intValue(), body.path("WorkflowState").path("WorkflowAction").asInt());
        assertEquals("Wrong project", body.path("WorkflowState").path("Notes").asText());
        assertEquals("The period of this entry is closed.", dialogMessage());
        // The confirmation screen must still be the resumed activity, meaning the refusal neither
        // finished it nor moved on.
        assertEquals(confirm, loop.getResumedActivity());
    }

    @Test
    public void checkedEntriesAreRejectedInOneBatch() throws Exception {
        // Today at midnight, written as the date-time text the seeded rows use.
        String today = new DateTime().toString("yyyy-MM-dd") + "T00:00:00";
        // The two rows differ only in Entry_ID, which is what the batch body is checked for at the
        // end.
        for (String entry : new String[]{ENTRY, SECOND})
            server.seed("BillingReview", "BillingReview_ID", "{\"Entry_ID\":\"" + entry + "\",\"EntryType\":" + Enums.ModuleNames.TimeEntry.getCode() + ",\"Date\":\"" + today
                    + "\",\"DisplayProject\":\"P-610\",\"Description\":\"Awaiting review\",\"ActualHours\":2,\"Paid\":false,\"ExtraFlag\":false,\"Employee_ID\":\"" + EMPLOYEE + "\"}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.Reviewer);
        runUntil(() -> rowOf(dashBoard) != null);
        // Picks the reviewer list whose rows, footers left out, number exactly two. Another list
        // with the same id, such as one on another page, does not match.
        ListView list = Rows.<ListView>withId(dashBoard.getWindow().getDecorView(), R.id.listViewReviewerListPage).stream()
                .filter(l -> l.getCount() - l.getFooterViewsCount() == 2).findFirst().orElseThrow();
        runUntil(() -> { // a load that ends swaps the list's rows and drops their checks: check again until both hold
            boolean held = list.getCheckedItemCount() == 2;
            if (!held) {
                // Rows.check sets the first row's check the way a long press does, which starts
                // the list's choice mode; the second row is then added to that same selection.
                Rows.check(list, 0);
                list.setItemChecked(1, true);
            }
            return held;
        });
        View page = list;
        while (page.findViewById(com.bqecore.R.id.fab) == null) page = (View) page.getParent();
        page.findViewById(com.bqecore.R.id.fab).performClick(); // the list page's review button
        // The review button opens a popup. firstList walks its content view depth-first to the
        // ListView that holds the menu items.
        ListView actions = firstList(shadowOf(app).getLatestPopupWindow().getContentView());
        int reject = 1; // the review menu's second item
        // The title at index 1 is checked before clicking, so a reordered menu fails here instead
        // of silently choosing another action.
        assertEquals("Reject", String.valueOf(((MenuItem) actions.getAdapter().getItem(reject)).getTitle()));
        // The row view is built by the menu's own adapter, so the click carries that item's
        // position and id.
        actions.performItemClick(actions.getAdapter().getView(reject, null, actions), reject, actions.getAdapter().getItemId(reject));
        runUntil(() -> loop.getResumedActivity() instanceof ReviewsConfirmActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ReviewsConfirmActivity);
        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.menu_item_review_confirm_reject);
        runUntil(() -> !server.requests("WorkFlow", "PutBatchWorkflowWithEntryType").isEmpty());

        JsonNode body = new ObjectMapper().readTree(server.requests("WorkFlow", "PutBatchWorkflowWithEntryType").get(0).body);
        assertEquals(Enums.WorkflowAction.Reject.getCode().intValue(), body.path("WorkflowState").path("WorkflowAction").asInt());
        // Both checked rows must travel in one request: two entities in a single body, with both
        // ids present.
        assertEquals(2, body.path("Entities").size());
        assertTrue(body.toString(), body.toString().contains(ENTRY) && body.toString().contains(SECOND));
    }

    @Test
    public void entryOpenedWhileTheServerCannotSendItShowsTheReview() {
        // The time entry fetch is refused, and no time entry is seeded, so P-620 can only reach
        // the detail screen from the review row itself.
        server.fail("TimeEntry", "GetTimeEntry", "The entry is not available.");
        String today = new DateTime().toString("yyyy-MM-dd") + "T00:00:00";
        server.seed("BillingReview", "BillingReview_ID", "{\"Entry_ID\":\"" + ENTRY + "\",\"EntryType\":" + Enums.ModuleNames.TimeEntry.getCode()
                + ",\"Date\":\"" + today + "\",\"DisplayProject\":\"P-620\",\"Description\":\"Awaiting review\",\"ActualHours\":3,\"Paid\":false,\"ExtraFlag\":false,\"Employee_ID\":\"" + EMPLOYEE + "\"}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.Reviewer);
        runUntil(() -> rowOf(dashBoard) != null);
        // rowOf returns the first list with a non-footer row, so the cast is to a list already
        // known to hold one.
        ListView list = (ListView) rowOf(dashBoard);
        list.performItemClick(Rows.of(list).get(0), 0, list.getAdapter().getItemId(0));
        // A recorded GetTimeEntry request shows the detail has opened and tried to fetch the
        // entry.
        runUntil(() -> !server.requests("TimeEntry", "GetTimeEntry").isEmpty());

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ReviewerActivity);
        // The detail's texts must include the project from the review row even though the entry
        // fetch failed.
        assertTrue(Rows.texts(loop.getResumedActivity().getWindow().getDecorView()), Rows.texts(loop.getResumedActivity().getWindow().getDecorView()).contains("P-620"));
    }

    /** Opens the entry awaiting review from the reviewer list and taps the detail sheet's action at index. */
    private Activity openConfirmation(int action) {
        String today = new DateTime().toString("yyyy-MM-dd") + "T00:00:00";
        // The time entry and the review row share the ENTRY id and the project P-600.
        server.seed("TimeEntry", "TimeEntry_ID", "{\"TimeEntry_ID\":\"" + ENTRY + "\",\"Date\":\"" + today + "\",\"DisplayProject\":\"P-600\",\"ActualHours\":\"5\"}");
        server.seed("BillingReview", "BillingReview_ID", "{\"Entry_ID\":\"" + ENTRY + "\",\"EntryType\":" + Enums.ModuleNames.TimeEntry.getCode()
                + ",\"Date\":\"" + today + "\",\"DisplayProject\":\"P-600\",\"Description\":\"Awaiting review\",\"ActualHours\":5,\"Paid\":false,\"ExtraFlag\":false,\"Employee_ID\":\"" + EMPLOYEE + "\"}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.Reviewer);
        runUntil(() -> rowOf(dashBoard) != null);
        // Keeps the first list with at least one non-footer row; its row at position 0 is the one
        // tapped.
        ListView list = Rows.<ListView>withId(dashBoard.getWindow().getDecorView(), R.id.listViewReviewerListPage).stream()
                .filter(l -> l.getCount() - l.getFooterViewsCount() > 0).findFirst().orElseThrow();
        list.performItemClick(Rows.of(list).get(0), 0, list.getAdapter().getItemId(0));
        runUntil(() -> loop.getResumedActivity() instanceof ReviewerActivity);
        Activity detail = loop.getResumedActivity();
        assertTrue(String.valueOf(detail), detail instanceof ReviewerActivity);

        RecyclerView actions = detail.findViewById(R.id.workflow_items_recyclerView);
        // Rows.of builds and binds a new row view for each workflow action. The click therefore
        // reaches whatever listener the adapter sets while binding that position.
        Rows.of(actions).get(action).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ReviewsConfirmActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ReviewsConfirmActivity);
        return loop.getResumedActivity();
    }

    /**
     * Returns v itself if it is a ListView; otherwise returns the first ListView found among its
     * children, in child order and depth-first. Gives null when there is none; a view that is not
     * a ViewGroup ends the loop at once.
     */
    private static ListView firstList(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = firstList(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    /**
     * Text of the latest dialog's standard message view. Gives "" when there is no dialog or the
     * dialog lacks that view, so callers can use contains without a null check.
     */
    private static String dialogMessage() {
        TextView message = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /**
     * The first reviewer list in the window with a row that is not a footer, or null if none.
     * Tests wait for a non-null result as the sign that the list has loaded.
     */
    private static View rowOf(Activity activity) {
        for (ListView list : Rows.<ListView>withId(activity.getWindow().getDecorView(), R.id.listViewReviewerListPage))
            if (list.getCount() - list.getFooterViewsCount() > 0) return list;
        return null;
    }
}
