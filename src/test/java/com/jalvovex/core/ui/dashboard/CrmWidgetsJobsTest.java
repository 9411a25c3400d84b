/*
 * Drives the dashboard's CRM and project widgets from sign-in to screen against a seeded server.
 * Each test seeds a dashboard record holding one widget, given by its id, name and API path,
 * together with the rows that API returns. It then signs in and waits with runUntil until the
 * widget's text or chart shows. Assertions check both the requests the widget made, including
 * their count and body (PageInfo, ViewBy), and what the visible views display. Top-list widgets
 * take their third column and its header from the saved View By filter, and the follow-up widget's
 * checkbox is driven through one accepted update and one refused update.
 */
package com.jalvovex.core.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.jalvovex.core.R;
import com.jalvovex.core.crm.CRMHomeActivity;
import com.jalvovex.core.crm.ui.ProspectDetailFragment;
import com.jalvovex.core.global.DashboardWidgetDataPref;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.dashboard.horizontalbarchartwidget.DashboardTopProspectsFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The CRM widgets of the dashboard, loaded from the widget's own server address; a Top Prospects widget shown by its
 * saved "View By" filter, opening a prospect.
 */
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone: a widget's header, its filter icon and its totals leave its rows room
public class CrmWidgetsJobsTest extends SignedInTest {
    /**
     * DASHBOARD is the id of every dashboard seeded here and the Dashboard_ID of its widget.
     * PROSPECT is shared by the Prospect record and the TopProspects row, so the detail request
     * made after a tap can be matched to the tapped row.
     */
    private static final String DASHBOARD = "7d6c5b4a-0000-4111-8222-933344445556", PROSPECT = "5b2c0000-0000-4000-8000-0000000000aa";

    /**
     * Seeds the dashboard record directly instead of calling dashboardWith. No package list is set
     * here and no PageInfo body check is made, so the test covers only the request count and the
     * rendered row.
     */
    @Test
    public void currentOpportunitiesWidgetShowsEachEmployeesOpportunities() {
        // The widget's WidgetApi "Dashboard/CurrentOpportunities" is what the later
        // server.requests("Dashboard", "CurrentOpportunities") call counts. The part before the
        // slash is the controller and the part after it is the action.
        server.seed("Dashboard", "Dashboard_ID", "{\"Dashboard_ID\":\"" + DASHBOARD + "\",\"Name\":\"Sales\",\"IsDefault\":true,"
                + "\"User_ID\":\"" + EMPLOYEE + "\",\"TabOrder\":0,\"IsShared\":false,\"LastUpdated\":\"2026-01-01T00:00:00\","
                + "\"OwnerShip\":{\"ShareType\":\"1\",\"Owner_ID\":\"" + EMPLOYEE + "\"},\"Widgets\":[{\"DashboardWidget_ID\":\"9e8d7c6b-0000-4111-8222-933344445556\","
                + "\"Dashboard_ID\":\"" + DASHBOARD + "\",\"Name\":\"Current opportunities\",\"WidgetName\":\"Current opportunities\",\"WidgetID\":42,\"Position\":0,"
                + "\"WidgetApi\":\"Dashboard/CurrentOpportunities\"}]}");
        // The row carries one stage with StageCount 2. Only the employee's display name is
        // asserted; the stage is not.
        server.seed("CurrentOpportunities", "Employee_ID", "{\"Employee_ID\":\"e1000000-0000-4000-8000-0000000000aa\",\"EmployeeID\":\"Sam Seller\","
                + "\"OpportunityInfo\":[{\"OpportunityStage_ID\":\"5e7a0000-0000-4000-8000-0000000000bb\",\"OpportunityStageID\":\"Qualify\",\"StageCount\":2}]}");
        Activity dash = signIn();
        // shown drops views that are not visible, so the wait ends only once the row is actually
        // on screen and not merely inflated.
        runUntil(() -> !shown(dash, "Sam Seller").isEmpty());

        // Exactly one request is expected. A second load of the widget, for example from a
        // repeated bind, would make this count 2 and fail.
        assertEquals(1, server.requests("Dashboard", "CurrentOpportunities").size());
        // A count of 1 means the name is rendered once, not duplicated by a second row or by
        // another visible view.
        assertEquals(1, shown(dash, "Sam Seller").size());
    }

    @Test
    public void currentOpportunitiesRowOfAnEmployeeWithNoOpportunitiesIsShown() {
        // The row has no OpportunityInfo array. The widget must still lay out the employee instead
        // of skipping the row or failing on the missing list.
        server.seed("CurrentOpportunities", "Employee_ID", "{\"Employee_ID\":\"e1000000-0000-4000-8000-0000000000aa\",\"EmployeeID\":\"Sam Seller\"}"); // no OpportunityInfo
        // dashboardWith already waits for this text, so reaching the next line means the row was
        // drawn. The size check adds that it is drawn only once.
        Activity dash = dashboardWith(42, "Current opportunities", "Dashboard/CurrentOpportunities", "Sam Seller");
        assertEquals(1, shown(dash, "Sam Seller").size());
    }

    /**
     * The widget's saved View By filter must reach both the list request and the third column. A
     * tap on a row must then open that prospect's detail screen.
     */
    @Test
    public void topProspectsWidgetShowsProspectsByTheSavedViewBy() {
        server.seed("Dashboard", "Dashboard_ID", "{\"Dashboard_ID\":\"" + DASHBOARD + "\",\"Name\":\"Sales\",\"IsDefault\":true,"
                + "\"User_ID\":\"" + EMPLOYEE + "\",\"TabOrder\":0,\"IsShared\":false,\"LastUpdated\":\"2026-01-01T00:00:00\","
                + "\"OwnerShip\":{\"ShareType\":\"1\",\"Owner_ID\":\"" + EMPLOYEE + "\"},\"Widgets\":[{\"DashboardWidget_ID\":\"9e8d7c6b-0000-4111-8222-933344445556\","
                + "\"Dashboard_ID\":\"" + DASHBOARD + "\",\"Name\":\"Top prospects\",\"WidgetName\":\"Top prospects\",\"WidgetID\":45,\"Position\":0,\"WidgetApi\":\"Dashboard/TopProspects\"}]}");
        // the widget's saved filter on the server: view by Closed Amount (1)
        server.seed("DashboardWidgetFilter", "Filter_ID", "{\"Filter_ID\":\"6d1c0b2a-1111-4222-8333-444455556622\",\"WidgetID\":45,\"FilterName\":\"View By\","
                + "\"Type\":0,\"Operator\":10,\"Conjunction\":1,\"IsCustomField\":false,\"Caption\":\"Closed Amount\",\"DiscreteValues\":[\"1\"],"
                + "\"ColumnOptions\":[{\"FieldName\":\"ViewBy\",\"SearchFieldName\":\"ViewBy\",\"FieldCaption\":\"View By\",\"IsDefault\":true,\"IsDefaultDiscrete\":true,\"Type\":0}]}");
        // This Prospect record is what the detail screen later fetches through Prospect/GetItem.
        // Its id equals the Prospect_ID of the TopProspects row below.
        server.seed("Prospect", "Prospect_ID", "{\"Prospect_ID\":\"" + PROSPECT + "\",\"DisplayName\":\"Babbage & Co\",\"CompanyName\":\"Babbage & Co\",\"ProspectType\":1}");
        // the widget row is kept under its name, so the prospect's id answers the prospect itself
        server.seed("TopProspects", "ProspectID", "{\"Prospect_ID\":\"" + PROSPECT + "\",\"ProspectID\":\"Babbage & Co\",\"ExpectedRevenue\":5000,\"ClosedAmount\":1200}");
        Activity dash = signIn();
        runUntil(() -> {  // the dashboard lays out its widgets' rows on a frame
            // On each poll, idleFor advances the main looper's clock by 100 ms and runs the tasks
            // posted within that time. Rows laid out by a delayed post can therefore appear while
            // the condition is rechecked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !shown(dash, "Babbage & Co").isEmpty();
        });

        // The first list request's body names the ViewBy field. This shows the saved filter was
        // sent with the query and not only applied to the header.
        assertTrue(server.requests("Dashboard", "TopProspects").get(0).body.contains("ViewBy"));
        // The third header label takes the filter's Caption, here "Closed Amount".
        assertEquals("Closed Amount", ((TextView) dash.findViewById(R.id.textViewDashboardHBCHeaderLabel3)).getText().toString());
        assertEquals(1, shown(dash, "Babbage & Co").size());
        String amount = ((TextView) dash.findViewById(R.id.textViewHBCValue3)).getText().toString();
        // ClosedAmount 1200 shows as "1,200" with a grouping separator. Had ExpectedRevenue been
        // chosen, the cell would hold "5,000" and this check would fail. The text itself is the
        // failure message.
        assertTrue(amount, amount.contains("1,200")); // the closed amount, not the expected revenue

        // a tap on the row opens that prospect in the CRM screens
        View row = shown(dash, "Babbage & Co").get(0);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The click goes to the item view, which is the RecyclerView's direct child reached by
        // climbing parents from the matching text view. A click on the inner text view would reach
        // only listeners set on that view.
        row.performClick();
        // Waits for both conditions at once: the CRM activity is resumed and its prospect detail
        // fragment is shown.
        runUntil(() -> loop.getResumedActivity() instanceof CRMHomeActivity && shownFragment(ProspectDetailFragment.class) != null);
        assertNotNull(shownFragment(ProspectDetailFragment.class));
        // The first GetItem request's path holds PROSPECT, which ties the opened screen to the
        // tapped row and not to some other prospect.
        assertTrue(server.requests("Prospect", "GetItem").get(0).path.contains(PROSPECT));
    }

    /**
     * Same check as the prospects test for widget 44, through dashboardWith. Its saved filter's
     * DiscreteValues is "2" with the caption "Forecast Amount".
     */
    @Test
    public void topOpportunitiesWidgetShowsOpportunitiesByTheSavedViewBy() {
        server.seed("DashboardWidgetFilter", "Filter_ID", "{\"Filter_ID\":\"6d1c0b2a-1111-4222-8333-444455556623\",\"WidgetID\":44,\"FilterName\":\"View By\","
                + "\"Type\":0,\"Operator\":10,\"Conjunction\":1,\"IsCustomField\":false,\"Caption\":\"Forecast Amount\",\"DiscreteValues\":[\"2\"],"
                + "\"ColumnOptions\":[{\"FieldName\":\"ViewBy\",\"SearchFieldName\":\"ViewBy\",\"FieldCaption\":\"View By\",\"IsDefault\":true,\"IsDefaultDiscrete\":true,\"Type\":0}]}");
        // ForeCastAmt is 3000 and ClosedAmount is 0, so a third column of "3,000" can only come
        // from the forecast value picked by the saved View By.
        server.seed("TopOpportunities", "Opportunity_ID", "{\"OpportunityID\":\"Engine deal\",\"ForeCastAmt\":3000,\"ClosedAmount\":0,\"Probability\":40}");
        Activity dash = dashboardWith(44, "Top opportunities", "Dashboard/TopOpportunities", "Engine deal");

        // As with top prospects, the list request itself carries the ViewBy field.
        assertTrue(server.requests("Dashboard", "TopOpportunities").get(0).body.contains("ViewBy"));
        assertEquals(1, shown(dash, "Engine deal").size());
        assertEquals("Forecast Amount", ((TextView) dash.findViewById(R.id.textViewDashboardHBCHeaderLabel3)).getText().toString());
        String amount = ((TextView) dash.findViewById(R.id.textViewHBCValue3)).getText().toString();
        assertTrue(amount, amount.contains("3,000"));
    }

    /**
     * A staff utilization total stored in shared widget preferences must not replace the top
     * prospects header on refresh.
     */
    @Test
    public void topProspectsHeaderKeepsItsViewByWhenAStaffUtilizationTotalIsStored() {
        server.seed("DashboardWidgetFilter", "Filter_ID", "{\"Filter_ID\":\"6d1c0b2a-1111-4222-8333-444455556625\",\"WidgetID\":45,\"FilterName\":\"View By\","
                + "\"Type\":0,\"Operator\":10,\"Conjunction\":1,\"IsCustomField\":false,\"Caption\":\"Closed Amount\",\"DiscreteValues\":[\"1\"],"
                + "\"ColumnOptions\":[{\"FieldName\":\"ViewBy\",\"SearchFieldName\":\"ViewBy\",\"FieldCaption\":\"View By\",\"IsDefault\":true,\"IsDefaultDiscrete\":true,\"Type\":0}]}");
        server.seed("TopProspects", "ProspectID", "{\"Prospect_ID\":\"" + PROSPECT + "\",\"ProspectID\":\"Babbage & Co\",\"ExpectedRevenue\":5000,\"ClosedAmount\":1200}");
        Activity dash = dashboardWith(45, "Top prospects", "Dashboard/TopProspects", "Babbage & Co");
        // Writes 80.0 the way another widget would, so the refresh below runs with that value
        // present in DashboardWidgetDataPref.
        DashboardWidgetDataPref.setStaffUtilizationWidgetTotal(80.0, app); // as a staff utilization widget stores it
        // Calling onRefresh on the shown fragment triggers the second TopProspects request without
        // a swipe gesture.
        shownFragment(DashboardTopProspectsFragment.class).onRefresh();
        // Waits for exactly the second request, so the header is checked after the refresh and not
        // against the first load.
        runUntil(() -> server.requests("Dashboard", "TopProspects").size() == 2);
        assertEquals("Closed Amount", ((TextView) dash.findViewById(R.id.textViewDashboardHBCHeaderLabel3)).getText().toString());
    }

    /**
     * text is null, so dashboardWith waits for the bar chart to have data and be shown, not for a
     * row.
     */
    @Test
    public void salesGoalWidgetChartsEachGoal() {
        server.seed("SalesGoal", "SalesGoal_ID", "{\"SalesGoalID\":\"Q1 goal\",\"GoalAmount\":10000,\"ActualAmount\":4000}");
        Activity dash = dashboardWith(53, "Sales goal", "Dashboard/SalesGoals", null);
        // assertChart reads the x-axis label at 0, the first bar group, which must carry the
        // goal's SalesGoalID.
        assertChart(dash, "Q1 goal");
    }

    @Test
    public void campaignRoiWidgetChartsEachCampaign() {
        // Same chart path as the sales goal. Its label comes from CampaignID.
        server.seed("CampaignRoi", "Campaign_ID", "{\"CampaignID\":\"Spring mailing\",\"ROI\":2000,\"ActualCost\":1000,\"ROIPercent\":200}");
        Activity dash = dashboardWith(43, "Campaign ROI", "Dashboard/CampaignRoiList", null);
        assertChart(dash, "Spring mailing");
    }

    @Test
    public void salesFunnelWidgetShowsEachStageWithItsConversion() {
        // Two stages ordered by Sortorder 1 and 2, with counts 10 and 5. The second stage's
        // conversion is taken against the first.
        server.seed("SalesFunnel", "OpportunityStage_ID", "{\"StageID\":\"Qualify\",\"OpportunityCount\":10,\"Sortorder\":1}");
        server.seed("SalesFunnel", "OpportunityStage_ID", "{\"StageID\":\"Propose\",\"OpportunityCount\":5,\"Sortorder\":2}");
        Activity dash = dashboardWith(46, "Sales funnel", "Dashboard/SalesFunnelList", "Propose");
        assertEquals(1, shown(dash, "Qualify").size());
        // Conversion for the second stage is 5 / 10 = 0.5, shown as "50 %".
        assertEquals(1, shown(dash, "50 %").size()); // half of the qualified opportunities reached the proposal
    }

    @Test
    public void salesFunnelWidgetWithAnEmptyFirstStageShowsNoConversion() {
        // The first stage has OpportunityCount 0, so the second stage's ratio has a zero divisor.
        server.seed("SalesFunnel", "OpportunityStage_ID", "{\"StageID\":\"Qualify\",\"OpportunityCount\":0,\"Sortorder\":1}");
        server.seed("SalesFunnel", "OpportunityStage_ID", "{\"StageID\":\"Propose\",\"OpportunityCount\":5,\"Sortorder\":2}");
        Activity dash = dashboardWith(46, "Sales funnel", "Dashboard/SalesFunnelList", "Propose");
        assertEquals(1, shown(dash, "Qualify").size());
        // 5 / 0 has no finite rate, and the row must show "0 %" instead.
        assertEquals(1, shown(dash, "0 %").size()); // nothing to convert from, not an endless rate
        // In Java, casting an infinite float or double to int gives Integer.MAX_VALUE. No visible
        // view may contain those digits.
        assertTrue(shown(dash, String.valueOf(Integer.MAX_VALUE)).isEmpty());
    }

    @Test
    public void salesVelocityWidgetShowsEachEmployee() {
        // One employee with one velocity entry of AverageDays 12. Only the employee's name is
        // asserted.
        server.seed("SalesVelocity", "Employee_ID", "{\"EmployeeID\":\"Sam Seller\",\"Velocity\":[{\"AverageDays\":12,\"OpportunityStageID\":\"Qualify\","
                + "\"OpportunityStage_ID\":\"5e7a0000-0000-4000-8000-0000000000bb\"}]}");
        Activity dash = dashboardWith(52, "Sales velocity", "Dashboard/SalesVelocityList", "Sam Seller");
        assertEquals(1, shown(dash, "Sam Seller").size());
    }

    @Test
    public void submittalsWidgetShowsEachSubmittal() {
        // The submittal has a ReceivedDate. The next test drops it to cover the missing-date case.
        server.seed("Submittal", "Submittal_ID", "{\"Description\":\"Shop drawings\",\"Number\":\"S-1\",\"SubmittalTypeID\":\"Drawing\",\"DisplayProject\":\"P-9\","
                + "\"ReceivedDate\":\"2026-03-01T00:00:00\",\"StatusID\":\"Open\",\"Status_ID\":\"5a7a0000-0000-4000-8000-000000000001\"}");
        Activity dash = dashboardWith(30, "Submittals", "Dashboard/Submittals", "Shop drawings");
        assertEquals(1, shown(dash, "Shop drawings").size());
    }

    @Test
    public void submittalNotYetReceivedIsShown() {
        // Same submittal without ReceivedDate. The row must still be laid out and shown once.
        server.seed("Submittal", "Submittal_ID", "{\"Description\":\"Shop drawings\",\"Number\":\"S-1\",\"SubmittalTypeID\":\"Drawing\",\"DisplayProject\":\"P-9\","
                + "\"StatusID\":\"Open\",\"Status_ID\":\"5a7a0000-0000-4000-8000-000000000001\"}"); // no ReceivedDate
        Activity dash = dashboardWith(30, "Submittals", "Dashboard/Submittals", "Shop drawings");
        assertEquals(1, shown(dash, "Shop drawings").size());
    }

    @Test
    public void followUpWidgetShowsTheFollowUps() {
        // EntryType takes the code of the Lead module from Enums.ModuleNames, so the row is a lead
        // follow-up.
        server.seed("ToDoTask", "ToDoTask_ID", "{\"Subject\":\"Call Ada\",\"StartDate\":\"2026-03-01T00:00:00\",\"AssignedToID\":\"pat\",\"EntryType\":"
                + com.jalvovex.core.global.Enums.ModuleNames.Lead.getCode() + "}");
        Activity dash = dashboardWith(51, "Follow-up", "Dashboard/FollowUps", "Call Ada");
        assertEquals(1, shown(dash, "Call Ada").size());
    }

    @Test
    public void followUpRowNamesWhoAssignedIt() {
        // Both OwnerID and AssignedToID are set. The row must join them into one "Assigned by
        // <owner> to <assignee>" text.
        server.seed("ToDoTask", "ToDoTask_ID", "{\"Subject\":\"Call Ada\",\"StartDate\":\"2026-03-01T00:00:00\",\"OwnerID\":\"sam\",\"AssignedToID\":\"pat\",\"EntryType\":"
                + com.jalvovex.core.global.Enums.ModuleNames.Lead.getCode() + "}");
        Activity dash = dashboardWith(51, "Follow-up", "Dashboard/FollowUps", "Call Ada");
        assertEquals(1, shown(dash, "Assigned by sam to pat").size());
    }

    /**
     * The checkbox must return to the last status the server accepted after the server refuses a
     * change, and the server's message must show as a toast.
     */
    @Test
    public void followUpWhoseStatusTheServerRefusesShowsItsSavedStatusAgain() {
        server.seed("ToDoTask", "ToDoTask_ID", "{\"Subject\":\"Call Ada\",\"StartDate\":\"2026-03-01T00:00:00\",\"AssignedToID\":\"pat\",\"Status\":"
                + com.jalvovex.core.global.Enums.ToDoStatus.incomplete.getCode() + ",\"EntryType\":" + com.jalvovex.core.global.Enums.ModuleNames.Lead.getCode() + "}");
        Activity dash = dashboardWith(51, "Follow-up", "Dashboard/FollowUps", "Call Ada");
        // The first tap marks the follow-up complete, and the server accepts this update.
        dash.findViewById(R.id.checkBoxMarkComplete).performClick(); // the server takes it as complete
        // Waits for exactly one BatchUpdateNotes request, so the checked state below reflects the
        // accepted update.
        runUntil(() -> server.requests("ToDoTask", "BatchUpdateNotes").size() == 1);
        assertTrue(((CheckBox) dash.findViewById(R.id.checkBoxMarkComplete)).isChecked());
        // Makes the next BatchUpdateNotes answer fail with this message.
        server.fail("ToDoTask", "BatchUpdateNotes", "Changed by another user");
        // The second tap asks to go back to incomplete, which the failing request refuses.
        dash.findViewById(R.id.checkBoxMarkComplete).performClick(); // back to incomplete: refused
        runUntil(() -> server.requests("ToDoTask", "BatchUpdateNotes").size() == 2);
        // After the refusal the checkbox is checked again, showing the complete status saved by
        // the first request.
        assertTrue("the refused status shows as saved", ((CheckBox) dash.findViewById(R.id.checkBoxMarkComplete)).isChecked());
        // The toast carries the server's failure text word for word.
        assertEquals("Changed by another user", ShadowToast.getTextOfLatestToast());
    }

    /** Signs in with a CRM package and this one widget on the default dashboard, and waits until it shows text (when given). */
    private Activity dashboardWith(int widgetId, String name, String api, String text) {
        // Sets the CRM package before signIn, so the sign-in already sees it when the dashboard
        // loads.
        server.setPackages(java.util.List.of("CRM"));
        // Builds the only widget from the parameters at Position 0, with the same dashboard fields
        // as the directly seeded tests.
        server.seed("Dashboard", "Dashboard_ID", "{\"Dashboard_ID\":\"" + DASHBOARD + "\",\"Name\":\"Sales\",\"IsDefault\":true,"
                + "\"User_ID\":\"" + EMPLOYEE + "\",\"TabOrder\":0,\"IsShared\":false,\"LastUpdated\":\"2026-01-01T00:00:00\",\"OwnerShip\":{\"ShareType\":\"1\",\"Owner_ID\":\""
                + EMPLOYEE + "\"},\"Widgets\":[{\"DashboardWidget_ID\":\"9e8d7c6b-0000-4111-8222-933344445556\",\"Dashboard_ID\":\"" + DASHBOARD + "\",\"Name\":\"" + name
                + "\",\"WidgetName\":\"" + name + "\",\"WidgetID\":" + widgetId + ",\"Position\":0,\"WidgetApi\":\"" + api + "\"}]}");
        Activity dash = signIn();
        runUntil(() -> {  // the dashboard lays out its widgets' rows on a frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            BarChart c = dash.findViewById(R.id.barChartPerformance);
            // With text given, the wait needs a visible view holding it. Without text, it needs
            // the bar chart to exist, have data and be shown. The null check covers the time
            // before the chart is inflated.
            return text != null ? !shown(dash, text).isEmpty() : c != null && c.getData() != null && c.isShown();
        });
        // Strips the controller from api, so "Dashboard/SalesGoals" becomes the action
        // "SalesGoals". The widget's first request body must carry PageInfo.
        assertTrue(server.requests("Dashboard", api.substring(api.indexOf('/') + 1)).get(0).body.contains("PageInfo"));
        return dash;
    }

    /** The widget's bar chart is shown with one bar group, labelled label. */
    private static void assertChart(Activity dash, String label) {
        // findViewById on the activity returns the first matching chart, which is the single
        // widget's chart here.
        BarChart chart = dash.findViewById(R.id.barChartPerformance);
        assertTrue(chart.isShown());
        // The x-axis formatter maps x 0 to the first bar group's label. An equal string means the
        // first group is the seeded row.
        assertEquals(label, chart.getXAxis().getValueFormatter().getFormattedValue(0f));
    }

    private static ArrayList<View> shown(Activity a, String text) {
        ArrayList<View> out = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any TextView whose text contains the string, ignoring case,
        // so one view can match a longer text.
        a.getWindow().getDecorView().findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        // Drops views that are not shown, such as those under a GONE parent, so counts reflect
        // only what a user sees.
        out.removeIf(v -> !v.isShown());
        return out;
    }
}
