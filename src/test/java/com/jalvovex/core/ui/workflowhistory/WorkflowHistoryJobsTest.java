/*
 * Checks that a time entry's detail shows its workflow history. The test seeds a time entry and
 * its workflow record on the test server, signs in and opens the time entry list from the drawer.
 * It then taps the first row, moves the detail pager to its third page and reads the text of the
 * history rows. The entry's WorkflowState refers to the workflow by WORKFLOW, so both seeds must
 * use that same ID.
 */
package com.jalvovex.core.ui.workflowhistory;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import androidx.viewpager2.widget.ViewPager2;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.timeexpense.Rows;
import com.jalvovex.core.ui.timeexpense.timeentry.TimeEntryActivity;

import org.joda.time.DateTime;
import org.junit.Test;

/** The workflow history of a time entry: the third tab of its detail, opened from the time entry list. */
public class WorkflowHistoryJobsTest extends SignedInTest {
    private static final String ENTRY = "72000000-0000-4000-8000-000000000001", WORKFLOW = "72000000-0000-4000-8000-000000000002";

    @Test
    public void entryDetailShowsItsWorkflowHistory() {
        // Today's date at midnight, used both as the entry's Date and as the history event's date.
        String today = new DateTime().toString("yyyy-MM-dd") + "T00:00:00";
        server.seed("TimeEntry", "TimeEntry_ID", "{\"TimeEntry_ID\":\"" + ENTRY + "\",\"Date\":\"" + today + "\",\"DisplayProject\":\"P-220\",\"ActivityID\":\"Review\","
                + "\"Description\":\"Submitted work\",\"ActualHours\":\"2\",\"BillableHours\":\"2\",\"Employee_ID\":\"" + EMPLOYEE + "\","
                + "\"WorkflowState\":[{\"Workflow_ID\":\"" + WORKFLOW + "\",\"WorkflowType\":0,\"WorkflowAction\":1}]}");
        // the history as the server keeps it for that workflow: one submission
        server.seed("Workflow", "Workflow_ID", "{\"Workflow_ID\":\"" + WORKFLOW + "\",\"WorkflowType\":0,\"WorkflowDetails\":[{\"WorkflowDetail_ID\":"
                + "\"72000000-0000-4000-8000-000000000003\",\"EventDate\":\"" + today + "\",\"WorkflowAction\":1,\"SentTo\":\"Sam Lead\",\"ActionBy\":\"pat\",\"Notes\":\"Please review\"}]}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.TimeEntry);
        runUntil(() -> entries(dashBoard) != null);
        ListView list = entries(dashBoard);
        // Simulates a tap by building the row view for position 0 through the adapter, where the
        // seeded entry is expected.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
        runUntil(() -> loop.getResumedActivity() instanceof TimeEntryActivity);
        Activity detail = loop.getResumedActivity();
        assertTrue(String.valueOf(detail), detail instanceof TimeEntryActivity);

        ((ViewPager2) detail.findViewById(R.id.container)).setCurrentItem(2, false);
        // Waits until the history page has loaded and rendered the sender's name.
        runUntil(() -> history(detail).contains("Sam Lead"));

        // The history row turns SentTo "Sam Lead" and WorkflowAction 1 into this sentence.
        assertTrue(history(detail), history(detail).contains("Submitted to Sam Lead for review."));
        assertTrue(history(detail), history(detail).contains("Please review"));
    }

    private static ListView entries(Activity activity) {
        for (ListView list : Rows.<ListView>withId(activity.getWindow().getDecorView(), R.id.listViewTimeEntryListPage))
            if (list.getCount() > 0) return list;
        // Returns null while no matching list has rows, so the wait for entries keeps polling.
        return null;
    }

    private static String history(Activity activity) {
        StringBuilder b = new StringBuilder();
        // Joins the text of every row in every matching list, building each row view from its
        // adapter; the result stays empty until rows load.
        for (ListView list : Rows.<ListView>withId(activity.getWindow().getDecorView(), R.id.listViewWorkflowHistoryList))
            for (int i = 0; i < list.getCount(); i++) b.append(Rows.texts(list.getAdapter().getView(i, null, list)));
        return b.toString();
    }
}
