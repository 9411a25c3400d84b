package com.jalvovex.core.ui.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.emptinessfiller.SubscriptionNotActiveFragment;
import com.jalvovex.core.ui.reports.customization.ReportCustomizationActivity;
import com.jalvovex.core.ui.reports.viewing.ReportViewingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The report center from the drawer: a standard report run and its PDF downloaded for the viewer, marked favourite; a memorized report deleted; refused when the server denies reports (L7). */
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
    public void standardReportRunsAndItsPdfIsDownloadedForTheViewer() throws Exception {
        RecyclerView reports = openBillingReports();
        RecyclerView.ViewHolder row = tapRow(reports, 0);
        assertEquals("Invoice Register", ((TextView) row.itemView.findViewById(R.id.textViewReportName)).getText().toString());
        runUntil(() -> loop.getResumedActivity() instanceof ReportCustomizationActivity);
        Activity options = loop.getResumedActivity();
        assertTrue(String.valueOf(options), options instanceof ReportCustomizationActivity);
        shadowOf(options).clickMenuItem(R.id.menu_item_cus_fil_apply);
        runUntil(() -> downloadedReport() != null);

        ObjectMapper json = new ObjectMapper();
        assertEquals(REPORT, json.readTree(server.requests("MemorizeReport", "PostReport").get(0).body).path("Report_ID").asText());
        assertEquals(1, server.requests("Report", "PostReportParameters").size());
        assertEquals("InvoiceRegister", json.readTree(server.requests("Report", "PostReportParameters").get(0).body).path("ReportName").asText());
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ReportViewingActivity);
        // The download's "complete" notification opens the viewer on the file. The test stops short of its PDFViewer:
        // PdfRenderer is the device's native PDF engine, which the host has not.
        Intent view = shadowOf(downloadedReport().contentIntent).getSavedIntent();
        assertEquals(ReportViewingActivity.class.getName(), view.getComponent().getClassName());
        File downloaded = new File(view.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"));
        String pdf = new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf, pdf.startsWith("%PDF-") && pdf.contains("(Invoice Register) Tj"));
    }

    @Test
    public void standardReportMarkedFavouriteIsStoredOnServer() throws Exception {
        RecyclerView reports = openBillingReports();
        chooseRowOption(reports, R.id.menu_item_fav);
        runUntil(() -> !server.requests("MemorizeReport", "PostReport").isEmpty());

        JsonNode fav = new ObjectMapper().readTree(server.requests("MemorizeReport", "PostReport").get(0).body);
        assertEquals(REPORT, fav.path("Report_ID").asText());
        assertTrue(fav.path("IsFavourite").asBoolean());
        assertEquals(EMPLOYEE, fav.path("Employee_ID").asText());
        assertEquals(app.getString(R.string.report_added_to_fav), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memorizedReportDeletedLeavesTheServer() {
        String memorized = "3e300000-0000-4000-8000-000000000001";
        server.seed("MemorizedReportGroup", "ReportGroup_ID", "{\"Value\":\"Month end\"}");
        server.seed("Report", "MemorizedReport_ID", "{\"MemorizedReport_ID\":\"" + memorized + "\",\"Report_ID\":\"" + REPORT + "\",\"Name\":\"INVOICE REGISTER\","
                + "\"MemorizedReportName\":\"Month-end invoices\",\"MemorizedGroup\":\"Month end\",\"ReportFileName\":\"InvoiceRegister\",\"IsSystem\":false}");
        signIn();
        openDrawerItem(Enums.ModuleNames.ReportCenter);
        ((ViewPager2) shownFragment(ReportFragment.class).requireView().findViewById(R.id.container)).setCurrentItem(2, false);
        runUntil(() -> shownFragment(MemorizedReportGroupListFragment.class) != null);
        RecyclerView groupList = shownFragment(MemorizedReportGroupListFragment.class).requireView().findViewById(R.id.recyclerViewStandardReportsGroupList);
        runUntil(() -> groupList.getAdapter() != null && groupList.getAdapter().getItemCount() == 1);
        tapRow(groupList, 0);
        runUntil(() -> loop.getResumedActivity() instanceof ReportDetailedListActivity);
        RecyclerView reports = loop.getResumedActivity().findViewById(R.id.recyclerViewStandardReportsDetailList);
        runUntil(() -> reports.getAdapter() != null && reports.getAdapter().getItemCount() == 1);

        chooseRowOption(reports, R.id.menu_item_report_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> server.record(memorized) == null);

        assertEquals(1, server.requests("MemorizeReport", "BatchDeleteMemorizedReports").size());
        assertNull(server.record(memorized));
        assertEquals(0, reports.getAdapter().getItemCount());
    }

    /** The notification of a downloaded report (the one whose tap opens the viewer on the file), or null. */
    private Notification downloadedReport() {
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (n.contentIntent != null && shadowOf(n.contentIntent).getSavedIntent().hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) return n;
        }
        return null;
    }

    /** The drawer's report center, the Billing group of its standard reports and the list of its one report. */
    private RecyclerView openBillingReports() {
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
        return reports;
    }

    /** Taps the options of the list's first row and the item of the popup menu it shows. */
    private void chooseRowOption(RecyclerView list, int itemId) {
        runUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewReportOptions).performClick();
        View content = shadowOf(app).getLatestPopupWindow().getContentView();
        ListView items = content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(((ViewGroup) content).getChildCount() - 1);
        for (int i = 0; i < items.getCount(); i++) {
            if (((MenuItem) items.getItemAtPosition(i)).getItemId() == itemId) {
                items.performItemClick(null, i, i);
                runUntil(() -> true);
                return;
            }
        }
        fail("the popup shows no item " + itemId);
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
