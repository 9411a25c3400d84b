package com.jalvovex.core.ui.timeexpense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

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

import java.util.List;

/** The reviewer reached from the DashBoard's drawer: an entry awaiting review is opened and approved. */
public class ReviewerJobsTest extends SignedInTest {
    private static final String ENTRY = "71000000-0000-4000-8000-000000000001";

    @Test
    public void approvedEntryIsSentToServer() throws Exception {
        String today = new DateTime().toString("yyyy-MM-dd") + "T00:00:00";
        server.seed("TimeEntry", "TimeEntry_ID", "{\"TimeEntry_ID\":\"" + ENTRY + "\",\"Date\":\"" + today + "\",\"DisplayProject\":\"P-600\",\"ActualHours\":\"5\"}");
        server.seed("BillingReview", "BillingReview_ID", "{\"Entry_ID\":\"" + ENTRY + "\",\"EntryType\":" + Enums.ModuleNames.TimeEntry.getCode()
                + ",\"Date\":\"" + today + "\",\"DisplayProject\":\"P-600\",\"Description\":\"Awaiting review\",\"ActualHours\":5,\"Paid\":false,\"ExtraFlag\":false,\"Employee_ID\":\"" + EMPLOYEE + "\"}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.Reviewer);
        runUntil(() -> rowOf(dashBoard) != null);
        ListView list = Rows.<ListView>withId(dashBoard.getWindow().getDecorView(), R.id.listViewReviewerListPage).stream()
                .filter(l -> l.getCount() - l.getFooterViewsCount() > 0).findFirst().orElseThrow();
        list.performItemClick(Rows.of(list).get(0), 0, list.getAdapter().getItemId(0));
        runUntil(() -> loop.getResumedActivity() instanceof ReviewerActivity);
        Activity detail = loop.getResumedActivity();
        assertTrue(String.valueOf(detail), detail instanceof ReviewerActivity);

        RecyclerView actions = detail.findViewById(R.id.workflow_items_recyclerView);
        Rows.of(actions).get(0).performClick(); // the first action of the sheet: Approve
        runUntil(() -> loop.getResumedActivity() instanceof ReviewsConfirmActivity);
        Activity confirm = loop.getResumedActivity();
        assertTrue(String.valueOf(confirm), confirm instanceof ReviewsConfirmActivity);
        shadowOf(confirm).clickMenuItem(R.id.menu_item_review_confirm_approve);
        runUntil(() -> !server.requests("WorkFlow", "PutBatchWorkflowWithEntryType").isEmpty());

        List<StandInServer.Request> sent = server.requests("WorkFlow", "PutBatchWorkflowWithEntryType");
        assertEquals(String.valueOf(server.requests()), 1, sent.size());
        JsonNode body = new ObjectMapper().readTree(sent.get(0).body);
        assertEquals(ENTRY, body.path("Entities").path(0).path("Entity_ID").asText());
        assertEquals(Enums.WorkflowAction.Approve.getCode().intValue(), body.path("WorkflowState").path("WorkflowAction").asInt());
    }

    private static View rowOf(Activity activity) {
        for (ListView list : Rows.<ListView>withId(activity.getWindow().getDecorView(), R.id.listViewReviewerListPage))
            if (list.getCount() - list.getFooterViewsCount() > 0) return list;
        return null;
    }
}
