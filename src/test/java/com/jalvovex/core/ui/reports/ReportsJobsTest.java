/*
 * Drives the report center from the drawer under Robolectric. Each test seeds reports, groups,
 * memorized parameters or filters, opens a list, taps rows and menu items, and waits with runUntil
 * for a screen, a request or a download notification. Rows are tapped through tapRow, which binds
 * a fresh view holder from the adapter, and row menus are opened through chooseRowOption, which
 * looks for the item in the latest popup. openBillingReports, memorizedReports and
 * openMemorizedReport each seed and sign in, so each test calls at most one of them. A finished
 * run is recognised by downloadedReport: the notification whose intent carries the downloaded
 * file's path.
 */
package com.jalvovex.core.ui.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.emptinessfiller.SubscriptionNotActiveFragment;
import com.jalvovex.core.ui.pdf.PDFViewer;
import com.jalvovex.core.ui.reports.customization.ReportCustomizationActivity;
import com.jalvovex.core.ui.reports.customization.uicomponents.OptionsSpinnerFragment;
import com.jalvovex.core.ui.reports.viewing.ReportViewingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The report center from the drawer: a standard report run and its PDF downloaded for the viewer, marked favourite; a memorized report deleted, or run with an option changed; a favourite run from its tab; refused when the server denies reports. */
public class ReportsJobsTest extends SignedInTest {
    /**
     * The id of the one standard report; the memorized and favourite reports seeded below point to
     * it through Report_ID.
     */
    private static final String REPORT = "4e900000-0000-4000-8000-000000000001";

    /** Binds row position of the list as the RecyclerView would and taps it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static RecyclerView.ViewHolder tapRow(RecyclerView list, int position) {
        // The holder is created and bound straight from the adapter, outside the RecyclerView's
        // own layout, so a row can be tapped before the list has laid out children. The returned
        // holder lets the caller read the texts bound at that position.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        row.itemView.performClick();
        return row;
    }

    @Test
    public void standardReportRunsAndItsPdfIsDownloadedForTheViewer() throws Exception {
        RecyclerView reports = openBillingReports();
        // Row 0 is the only report in the Billing list.
        RecyclerView.ViewHolder row = tapRow(reports, 0);
        assertEquals("Invoice Register", ((TextView) row.itemView.findViewById(R.id.textViewReportName)).getText().toString());
        runUntil(() -> loop.getResumedActivity() instanceof ReportCustomizationActivity);
        Activity options = loop.getResumedActivity();
        assertTrue(String.valueOf(options), options instanceof ReportCustomizationActivity);
        // Applying the options unchanged starts the run; the wait ends once a download
        // notification is posted.
        shadowOf(options).clickMenuItem(R.id.menu_item_cus_fil_apply);
        runUntil(() -> downloadedReport() != null);

        ObjectMapper json = new ObjectMapper();
        // Running a standard report is expected to send a MemorizeReport PostReport for REPORT and
        // exactly one PostReportParameters call that names the report by its ReportFileName.
        assertEquals(REPORT, json.readTree(server.requests("MemorizeReport", "PostReport").get(0).body).path("Report_ID").asText());
        assertEquals(1, server.requests("Report", "PostReportParameters").size());
        assertEquals("InvoiceRegister", json.readTree(server.requests("Report", "PostReportParameters").get(0).body).path("ReportName").asText());
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ReportViewingActivity);
        // The download's "complete" notification opens the viewer on the file.
        Intent view = shadowOf(downloadedReport().contentIntent).getSavedIntent();
        // The saved intent targets ReportViewingActivity and carries the downloaded file's path
        // under the KEY_REULT_MESSAGE extra.
        assertEquals(ReportViewingActivity.class.getName(), view.getComponent().getClassName());
        File downloaded = new File(view.getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE"));
        // Read as ISO_8859_1 so that each byte is one char; the check needs the PDF header and the
        // report title drawn with the Tj operator.
        String pdf = new String(Files.readAllBytes(downloaded.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf, pdf.startsWith("%PDF-") && pdf.contains("(Invoice Register) Tj"));
    }

    @Test
    public void standardReportMarkedFavouriteIsStoredOnServer() throws Exception {
        RecyclerView reports = openBillingReports();
        // The favourite item is chosen from row 0's options popup.
        chooseRowOption(reports, R.id.menu_item_fav);
        runUntil(() -> !server.requests("MemorizeReport", "PostReport").isEmpty());

        JsonNode fav = new ObjectMapper().readTree(server.requests("MemorizeReport", "PostReport").get(0).body);
        assertEquals(REPORT, fav.path("Report_ID").asText());
        // The stored favourite must carry IsFavourite true and the signed-in EMPLOYEE's id, and
        // the report_added_to_fav text is the latest toast.
        assertTrue(fav.path("IsFavourite").asBoolean());
        assertEquals(EMPLOYEE, fav.path("Employee_ID").asText());
        assertEquals(app.getString(R.string.report_added_to_fav), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void memorizedReportDeletedLeavesTheServer() {
        String memorized = "3e300000-0000-4000-8000-000000000001";
        RecyclerView reports = memorizedReports(memorized);

        // Delete first asks for confirmation, and the latest dialog's positive button gives it.
        chooseRowOption(reports, R.id.menu_item_report_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the server no longer holds the memorized record.
        runUntil(() -> server.record(memorized) == null);

        // One batch delete request is expected, and the list's adapter must be left with 0 rows.
        assertEquals(1, server.requests("MemorizeReport", "BatchDeleteMemorizedReports").size());
        assertNull(server.record(memorized));
        assertEquals(0, reports.getAdapter().getItemCount());
    }

    @Test
    public void memorizedReportRunWithAnOptionChangedIsPutAndRendered() throws Exception {
        String memorized = "3e300000-0000-4000-8000-000000000002";
        // the memorized report's one option, "Sort by", kept as Client
        server.seed("MemorizedParameter", "ReportParameterBank_ID", "{\"ReportParameterBank_ID\":\"4e900000-0000-4000-8000-0000000000b1\",\"ReportParameterName\":\"pSortBy\","
                + "\"Label\":\"Sort by\",\"Type\":0,\"ParameterDetails\":[{\"ReportParameterBankDetail_ID\":\"4e900000-0000-4000-8000-0000000000c1\",\"StringValue\":\"Client\","
                + "\"SortOrder\":1,\"IsSelected\":true,\"IsDefault\":true},{\"ReportParameterBankDetail_ID\":\"4e900000-0000-4000-8000-0000000000c2\",\"StringValue\":\"Date\","
                + "\"SortOrder\":2,\"IsSelected\":false,\"IsDefault\":false}]}");
        server.seed("GlobalReportParameter", "Report_ID", "{\"Report_ID\":\"" + REPORT + "\",\"CompanyName\":\"Stand-in Company\"}");
        AppCompatActivity options = openMemorizedReport(memorized);
        // The options spinner fragment is found by its tag once the seeded memorized parameter has
        // produced it.
        runUntil(() -> options.getSupportFragmentManager().findFragmentByTag("OptionsSpinnerFragment") != null);

        // the options page: "Sort by" opens its choices, and Date is tapped
        ((ViewPager) options.findViewById(R.id.container)).setCurrentItem(1, false);
        // Tapping the spinner's filter field opens the chooser dialog, which is also found by tag.
        options.getSupportFragmentManager().findFragmentByTag("OptionsSpinnerFragment").requireView().findViewById(R.id.linearLayoutFilterField).performClick();
        runUntil(() -> options.getSupportFragmentManager().findFragmentByTag("OptionsChooserDialogFragment") != null);
        RecyclerView choices = ((DialogFragment) options.getSupportFragmentManager().findFragmentByTag("OptionsChooserDialogFragment")).getDialog().findViewById(R.id.listFilterBy);
        // The dialog's list is measured and laid out by hand at 1000 by 1000 pixels so its rows
        // get view holders; position 1 is Date, the second seeded choice by SortOrder.
        choices.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        choices.layout(0, 0, 1000, 1000);
        choices.findViewHolderForAdapterPosition(1).itemView.performClick();
        runUntil(() -> true);
        // Before applying, the spinner must already show the chosen Date.
        assertEquals("Date", ((TextView) options.getSupportFragmentManager().findFragmentByTag("OptionsSpinnerFragment").requireView().findViewById(R.id.value)).getText().toString());
        shadowOf(options).clickMenuItem(R.id.menu_item_cus_fil_apply);
        runUntil(() -> !server.requests("Report", "PostReportParameters").isEmpty() && downloadedReport() != null);

        // A memorized report is sent back with PutReport under its own MemorizedReport_ID, with
        // the chosen value under Parameters.pSortBy, and the run itself carries pSortBy Date.
        JsonNode put = new ObjectMapper().readTree(server.requests("MemorizeReport", "PutReport").get(0).body);
        assertEquals(memorized, put.path("MemorizedReport_ID").asText());
        assertEquals("Date", put.path("Parameters").path("pSortBy").asText());
        assertEquals(1, server.requests("Report", "PostReportParameters").size());
        String run = server.requests("Report", "PostReportParameters").get(0).body;
        assertTrue(run, run.contains("\"pSortBy\":\"Date\""));
        assertTrue(server.requests("MemorizeReport", "PostReport").isEmpty()); // the memorized report is updated, not made again
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ReportViewingActivity);
    }

    @Test
    public void memorizedReportWithAProjectFilterRunsToItsPdf() throws Exception {
        String memorized = "3e300000-0000-4000-8000-000000000005", project = "4e900000-0000-4000-8000-0000000000d1";
        server.seed("Project", "Project_ID", "{\"Project_ID\":\"" + project + "\",\"ProjectID\":\"P-100\"}");
        // the memorized report's filter: Project in (P-100), a filter on detail records of the Project module (16)
        server.seed("MemorizedFilter", "Filter_ID", "{\"FilterName\":\"Project\",\"Type\":0,\"Operator\":10,\"Conjunction\":0,\"ModuleID\":16,\"IsCustomField\":false,"
                + "\"HasDetails\":true,\"TableAlias\":\"p\",\"Caption\":\"P-100\",\"DiscreteValues\":[\"" + project + "\"],\"ColumnOptions\":[{\"ReportFieldName\":\"Project_ID\","
                + "\"SearchFieldName\":\"Project_ID\",\"IsDefaultDiscrete\":true}]}");
        server.seed("GlobalReportParameter", "Report_ID", "{\"Report_ID\":\"" + REPORT + "\",\"CompanyName\":\"Stand-in Company\"}");
        // Applied with no change, so the run uses only the seeded project filter.
        shadowOf(openMemorizedReport(memorized)).clickMenuItem(R.id.menu_item_cus_fil_apply);
        runUntil(() -> !server.requests("Report", "PostReportParameters").isEmpty() && downloadedReport() != null);

        // Exactly one GetReportGroupFilterQuery request is expected, and the run's parameters must
        // hold the project id as pWhereParent.
        assertEquals(1, server.requests("GeneralAPI", "GetReportGroupFilterQuery").size());
        JsonNode run = new ObjectMapper().readTree(server.requests("Report", "PostReportParameters").get(0).body);
        assertTrue(run.toString(), run.toString().contains("\"pWhereParent\":\"" + project + "\""));
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ReportViewingActivity);
    }

    @Test
    public void memorizedReportCustomizedFromItsMenuOpensItsOwnOptions() {
        String memorized = "3e300000-0000-4000-8000-000000000006";
        chooseRowOption(memorizedReports(memorized), R.id.menu_item_customize);
        runUntil(() -> loop.getResumedActivity() instanceof ReportCustomizationActivity);

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ReportCustomizationActivity);
        // The options screen loads the memorized report's own parameters: one
        // GetMemorizedParameterList request, whose path ends with id= followed by the memorized
        // id.
        assertEquals(1, server.requests("MemorizeReport", "GetMemorizedParameterList").size());
        String options = server.requests("MemorizeReport", "GetMemorizedParameterList").get(0).path;
        assertTrue(options, options.endsWith("id=" + memorized));
    }

    @Test
    public void reportFiltersThatFailToDownloadEndTheWaitWithAMessage() {
        // The failure is set up before the row is tapped, so the options screen's first
        // GetReportFilters call fails.
        server.fail("Report", "GetReportFilters", "Report Center is down");
        tapRow(openBillingReports(), 0);
        runUntil(() -> loop.getResumedActivity() instanceof ReportCustomizationActivity && !server.requests("Report", "GetReportFilters").isEmpty());

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ReportCustomizationActivity);
        // The latest dialog must have been dismissed so that the screen is not left waiting, and
        // the cannot_connect_to_server text must be the latest toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.cannot_connect_to_server), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportThatFailsToRunEndsTheViewersWaitWithAMessage() {
        server.fail("Report", "PostReportParameters", "Report Center is down");
        tapRow(openBillingReports(), 0);
        runUntil(() -> loop.getResumedActivity() instanceof ReportCustomizationActivity);
        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.menu_item_cus_fil_apply);
        // Waits for both the viewer and the failed PostReportParameters call.
        runUntil(() -> loop.getResumedActivity() instanceof ReportViewingActivity && !server.requests("Report", "PostReportParameters").isEmpty());

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ReportViewingActivity);
        assertFalse("the viewer still waits", ShadowDialog.getLatestDialog().isShowing());
        // This compares against a literal, while the test above reads the same message from the
        // string resource.
        assertEquals("Can't connect to server", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reportOpenedFromItsDownloadNotificationIsShownOnce() throws Exception {
        tapRow(openBillingReports(), 0);
        runUntil(() -> loop.getResumedActivity() instanceof ReportCustomizationActivity);
        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.menu_item_cus_fil_apply);
        runUntil(() -> downloadedReport() != null);
        Activity first = loop.getResumedActivity();
        // Sending the notification's PendingIntent starts a second viewer on top of the one the
        // run opened.
        downloadedReport().contentIntent.send();
        runUntil(() -> loop.getResumedActivity() != first);

        AppCompatActivity viewer = (AppCompatActivity) loop.getResumedActivity();
        assertTrue(String.valueOf(viewer), viewer instanceof ReportViewingActivity && viewer != first);
        // The new viewer must hold exactly one PDFViewer fragment, so the file is shown once.
        assertEquals(1, viewer.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PDFViewer).count());
    }

    @Test
    public void reportOptionsAreNotRepeatedWhenTheScreenComesBack() {
        String memorized = "3e300000-0000-4000-8000-000000000007";
        server.seed("MemorizedParameter", "ReportParameterBank_ID", "{\"ReportParameterBank_ID\":\"4e900000-0000-4000-8000-0000000000b1\",\"ReportParameterName\":\"pSortBy\","
                + "\"Label\":\"Sort by\",\"Type\":0,\"ParameterDetails\":[{\"ReportParameterBankDetail_ID\":\"4e900000-0000-4000-8000-0000000000c1\",\"StringValue\":\"Client\","
                + "\"SortOrder\":1,\"IsSelected\":true,\"IsDefault\":true}]}");
        AppCompatActivity options = openMemorizedReport(memorized);
        runUntil(() -> options.getSupportFragmentManager().findFragmentByTag("OptionsSpinnerFragment") != null);
        // another screen (adding a filter) comes over the options and is left again
        options.findViewById(R.id.fab).performClick();
        // The floating button opens another activity; finishing that activity brings the options
        // screen back to resumed.
        runUntil(() -> loop.getResumedActivity() != options);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() != options);
        loop.getResumedActivity().finish();
        runUntil(() -> loop.getResumedActivity() == options);

        // After the return, the one seeded parameter must still give exactly one spinner fragment.
        assertEquals(1, options.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof OptionsSpinnerFragment).count());
    }

    /** Seeds a memorized report in a group, signs in and opens the group from the report center's memorized tab: its list. */
    private RecyclerView memorizedReports(String memorized) {
        // The group is seeded by its Value and the report names it in MemorizedGroup. Both the
        // group list and the report list are waited on until each holds exactly one row.
        server.seed("MemorizedReportGroup", "ReportGroup_ID", "{\"Value\":\"Month end\"}");
        server.seed("Report", "MemorizedReport_ID", "{\"MemorizedReport_ID\":\"" + memorized + "\",\"Report_ID\":\"" + REPORT + "\",\"Name\":\"INVOICE REGISTER\","
                + "\"MemorizedReportName\":\"Month-end invoices\",\"MemorizedGroup\":\"Month end\",\"ReportFileName\":\"InvoiceRegister\",\"IsSystem\":false}");
        signIn();
        openDrawerItem(Enums.ModuleNames.ReportCenter);
        ((ViewPager2) shownFragment(ReportFragment.class).requireView().findViewById(R.id.container)).setCurrentItem(2, false);
        // Page 2 of the report center's pager is the memorized tab.
        runUntil(() -> shownFragment(MemorizedReportGroupListFragment.class) != null);
        RecyclerView groupList = shownFragment(MemorizedReportGroupListFragment.class).requireView().findViewById(R.id.recyclerViewStandardReportsGroupList);
        runUntil(() -> groupList.getAdapter() != null && groupList.getAdapter().getItemCount() == 1);
        tapRow(groupList, 0);
        runUntil(() -> loop.getResumedActivity() instanceof ReportDetailedListActivity);
        RecyclerView reports = loop.getResumedActivity().findViewById(R.id.recyclerViewStandardReportsDetailList);
        runUntil(() -> reports.getAdapter() != null && reports.getAdapter().getItemCount() == 1);
        return reports;
    }

    /** Seeds a memorized report in a group, signs in and opens it from the report center's memorized tab: its options screen. */
    private AppCompatActivity openMemorizedReport(String memorized) {
        // Returns once the options screen is resumed and GetMemorizedFilterList has been
        // requested.
        tapRow(memorizedReports(memorized), 0);
        runUntil(() -> loop.getResumedActivity() instanceof ReportCustomizationActivity && !server.requests("MemorizeReport", "GetMemorizedFilterList").isEmpty());
        return (AppCompatActivity) loop.getResumedActivity();
    }

    @Test
    public void favouriteReportListedOnItsTabRunsAsAFavourite() throws Exception {
        String favourite = "3e300000-0000-4000-8000-000000000003";
        // Two memorized reports are seeded and only the first has IsFavourite true, so the
        // favourites tab must list one row.
        for (String[] r : new String[][]{{favourite, "Month-end invoices", "true"}, {"3e300000-0000-4000-8000-000000000004", "Aged receivables", "false"}}) {
            server.seed("Report", "MemorizedReport_ID", "{\"MemorizedReport_ID\":\"" + r[0] + "\",\"Report_ID\":\"" + REPORT + "\",\"Name\":\"INVOICE REGISTER\","
                    + "\"MemorizedReportName\":\"" + r[1] + "\",\"ReportFileName\":\"InvoiceRegister\",\"IsSystem\":false,\"IsFavourite\":" + r[2] + "}");
        }
        server.seed("GlobalReportParameter", "Report_ID", "{\"Report_ID\":\"" + REPORT + "\",\"CompanyName\":\"Stand-in Company\"}");
        signIn();
        openDrawerItem(Enums.ModuleNames.ReportCenter);
        ((ViewPager2) shownFragment(ReportFragment.class).requireView().findViewById(R.id.container)).setCurrentItem(3, false);
        // Page 3 of the pager is the favourites tab.
        runUntil(() -> shownFragment(FavoriteReportGroupListFragment.class) != null);
        RecyclerView favourites = shownFragment(FavoriteReportGroupListFragment.class).requireView().findViewById(R.id.recyclerViewStandardReportsGroupList);
        runUntil(() -> favourites.getAdapter() != null && favourites.getAdapter().getItemCount() > 0);
        assertEquals(1, favourites.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = tapRow(favourites, 0);
        assertEquals("Month-end invoices", ((TextView) row.itemView.findViewById(R.id.textViewReportName)).getText().toString());
        runUntil(() -> loop.getResumedActivity() instanceof ReportCustomizationActivity);
        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.menu_item_cus_fil_apply);
        runUntil(() -> !server.requests("Report", "PostReportParameters").isEmpty() && downloadedReport() != null);

        // Running a favourite updates it with PutReport under its own id, keeping IsFavourite
        // true.
        JsonNode put = new ObjectMapper().readTree(server.requests("MemorizeReport", "PutReport").get(0).body);
        assertEquals(favourite, put.path("MemorizedReport_ID").asText());
        assertTrue(put.path("IsFavourite").asBoolean());
        assertEquals(1, server.requests("Report", "PostReportParameters").size());
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ReportViewingActivity);
    }

    /** The notification of a downloaded report (the one whose tap opens the viewer on the file), or null. */
    private Notification downloadedReport() {
        // Scans every posted notification and returns the first whose content intent carries the
        // KEY_REULT_MESSAGE extra, or null; tests poll it through runUntil.
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if (n.contentIntent != null && shadowOf(n.contentIntent).getSavedIntent().hasExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")) return n;
        }
        return null;
    }

    /** The drawer's report center, the Billing group of its standard reports and the list of its one report. */
    private RecyclerView openBillingReports() {
        // Only the Billing group is seeded, so the group list holds one row. The second report is
        // in Payroll and has no Report_ID in its JSON, and the Billing detail list must still hold
        // exactly one report.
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
        // Waits until row 0 is laid out, because its options view must be a real child of the list
        // to be clicked.
        runUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewReportOptions).performClick();
        View content = shadowOf(app).getLatestPopupWindow().getContentView();
        // The popup's content is either the ListView itself or a container whose last child is the
        // ListView.
        ListView items = content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(((ViewGroup) content).getChildCount() - 1);
        // Clicks the first item whose id matches, passing a null view and the position as the id,
        // and fails the test when no item matches.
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
        // The denial is set before sign-in so that the report center's first request is refused.
        server.deny("Report");
        signIn();
        openDrawerItem(Enums.ModuleNames.ReportCenter);

        // Exactly one GetReportGroups request is expected, then the not-active fragment is shown
        // while DashBoard stays resumed.
        assertEquals(1, server.requests("Report", "GetReportGroups").size());
        assertNotNull(shownFragment(SubscriptionNotActiveFragment.class));
        assertTrue(loop.getResumedActivity() instanceof DashBoard);
    }
}
