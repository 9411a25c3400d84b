package com.jalvovex.core.ui.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.emptinessfiller.SubscriptionNotActiveFragment;
import com.jalvovex.core.ui.reports.customization.ReportCustomizationActivity;

import org.junit.Test;

/** The report center from the drawer: a standard group, its reports, running one; refused when the server denies reports (L7). */
public class ReportsJobsTest extends SignedInTest {
    private static final String REPORT = "4e900000-0000-4000-8000-000000000001";

    /** Binds row position of the list as the RecyclerView would and taps it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static RecyclerView.ViewHolder tapRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.performClick();
        return row;
    }

    @Test
    public void standardGroupListsItsReportsAndRunsOne() throws Exception {
        server.seed("ReportGroup", "ReportGroup_ID", "{\"Value\":\"Billing\"}");
        server.seed("Report", "Report_ID", "{\"Report_ID\":\"" + REPORT + "\",\"Name\":\"INVOICE REGISTER\",\"ReportGroup\":\"Billing\","
                + "\"ReportFileName\":\"InvoiceRegister\",\"IsSystem\":true,\"IsSystemReport\":true}");
        server.seed("Report", "Report_ID", "{\"Name\":\"PAYROLL SUMMARY\",\"ReportGroup\":\"Payroll\",\"ReportFileName\":\"PayrollSummary\",\"IsSystem\":true}");
        signIn();
        openDrawerItem(Enums.ModuleNames.ReportCenter);
        StandardReportGroupListFragment groups = shownFragment(StandardReportGroupListFragment.class);
        assertNotNull(String.valueOf(loop.getResumedActivity()), groups);
        RecyclerView groupList = groups.requireView().findViewById(R.id.recyclerViewStandardReportsGroupList);
        runUntil(() -> groupList.getAdapter() != null && groupList.getAdapter().getItemCount() == 1);
        assertEquals(1, groupList.getAdapter().getItemCount());

        tapRow(groupList, 0);
        runUntil(() -> loop.getResumedActivity() instanceof ReportDetailedListActivity);
        Activity detail = loop.getResumedActivity();
        assertTrue(String.valueOf(detail), detail instanceof ReportDetailedListActivity);
        RecyclerView reports = detail.findViewById(R.id.recyclerViewStandardReportsDetailList);
        runUntil(() -> reports.getAdapter() != null);
        assertEquals(1, reports.getAdapter().getItemCount());

        RecyclerView.ViewHolder row = tapRow(reports, 0);
        assertEquals("Invoice Register", ((TextView) row.itemView.findViewById(R.id.textViewReportName)).getText().toString());
        runUntil(() -> loop.getResumedActivity() instanceof ReportCustomizationActivity);
        Activity options = loop.getResumedActivity();
        assertTrue(String.valueOf(options), options instanceof ReportCustomizationActivity);
        shadowOf(options).clickMenuItem(R.id.menu_item_cus_fil_apply);
        runUntil(() -> !server.requests("Report", "PostReportParameters").isEmpty());

        ObjectMapper json = new ObjectMapper();
        assertEquals(REPORT, json.readTree(server.requests("MemorizeReport", "PostReport").get(0).body).path("Report_ID").asText());
        assertEquals(1, server.requests("Report", "PostReportParameters").size());
        assertEquals("InvoiceRegister", json.readTree(server.requests("Report", "PostReportParameters").get(0).body).path("ReportName").asText());
    }

    @Test
    public void reportsTheSubscriptionLacksShowNotActive() {
        server.deny("Report");
        signIn();
        openDrawerItem(Enums.ModuleNames.ReportCenter);

        assertEquals(1, server.requests("Report", "GetReportGroups").size());
        assertNotNull(shownFragment(SubscriptionNotActiveFragment.class));
        assertTrue(loop.getResumedActivity() instanceof DashBoard);
    }
}
