package com.jalvovex.core.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.crm.CRMHomeActivity;
import com.jalvovex.core.crm.ui.ProspectDetailFragment;
import com.jalvovex.core.host.SignedInTest;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The CRM widgets of the dashboard, loaded from the widget's own server address; a Top Prospects widget shown by its
 * saved "View By" filter, opening a prospect.
 */
public class CrmWidgetsJobsTest extends SignedInTest {
    private static final String DASHBOARD = "7d6c5b4a-0000-4111-8222-933344445556", PROSPECT = "5b2c0000-0000-4000-8000-0000000000aa";

    @Test
    public void currentOpportunitiesWidgetShowsEachEmployeesOpportunities() {
        server.seed("Dashboard", "Dashboard_ID", "{\"Dashboard_ID\":\"" + DASHBOARD + "\",\"Name\":\"Sales\",\"IsDefault\":true,"
                + "\"User_ID\":\"" + EMPLOYEE + "\",\"TabOrder\":0,\"IsShared\":false,\"LastUpdated\":\"2026-01-01T00:00:00\","
                + "\"OwnerShip\":{\"ShareType\":\"1\",\"Owner_ID\":\"" + EMPLOYEE + "\"},\"Widgets\":[{\"DashboardWidget_ID\":\"9e8d7c6b-0000-4111-8222-933344445556\","
                + "\"Dashboard_ID\":\"" + DASHBOARD + "\",\"Name\":\"Current opportunities\",\"WidgetName\":\"Current opportunities\",\"WidgetID\":42,\"Position\":0,"
                + "\"WidgetApi\":\"Dashboard/CurrentOpportunities\"}]}");
        server.seed("CurrentOpportunities", "Employee_ID", "{\"Employee_ID\":\"e1000000-0000-4000-8000-0000000000aa\",\"EmployeeID\":\"Sam Seller\","
                + "\"OpportunityInfo\":[{\"OpportunityStage_ID\":\"5e7a0000-0000-4000-8000-0000000000bb\",\"OpportunityStageID\":\"Qualify\",\"StageCount\":2}]}");
        Activity dash = signIn();
        runUntil(() -> !shown(dash, "Sam Seller").isEmpty());

        assertEquals(1, server.requests("Dashboard", "CurrentOpportunities").size());
        assertEquals(1, shown(dash, "Sam Seller").size());
    }

    @Test
    @Config(qualifiers = "h900dp") // a phone's height: the widget's headers and totals leave its rows no room on Robolectric's 470dp
    public void topProspectsWidgetShowsProspectsByTheSavedViewBy() {
        server.seed("Dashboard", "Dashboard_ID", "{\"Dashboard_ID\":\"" + DASHBOARD + "\",\"Name\":\"Sales\",\"IsDefault\":true,"
                + "\"User_ID\":\"" + EMPLOYEE + "\",\"TabOrder\":0,\"IsShared\":false,\"LastUpdated\":\"2026-01-01T00:00:00\","
                + "\"OwnerShip\":{\"ShareType\":\"1\",\"Owner_ID\":\"" + EMPLOYEE + "\"},\"Widgets\":[{\"DashboardWidget_ID\":\"9e8d7c6b-0000-4111-8222-933344445556\","
                + "\"Dashboard_ID\":\"" + DASHBOARD + "\",\"Name\":\"Top prospects\",\"WidgetName\":\"Top prospects\",\"WidgetID\":45,\"Position\":0,\"WidgetApi\":\"Dashboard/TopProspects\"}]}");
        // the widget's saved filter on the server: view by Closed Amount (1)
        server.seed("DashboardWidgetFilter", "Filter_ID", "{\"Filter_ID\":\"6d1c0b2a-1111-4222-8333-444455556622\",\"WidgetID\":45,\"FilterName\":\"View By\","
                + "\"Type\":0,\"Operator\":10,\"Conjunction\":1,\"IsCustomField\":false,\"Caption\":\"Closed Amount\",\"DiscreteValues\":[\"1\"],"
                + "\"ColumnOptions\":[{\"FieldName\":\"ViewBy\",\"SearchFieldName\":\"ViewBy\",\"FieldCaption\":\"View By\",\"IsDefault\":true,\"IsDefaultDiscrete\":true,\"Type\":0}]}");
        server.seed("Prospect", "Prospect_ID", "{\"Prospect_ID\":\"" + PROSPECT + "\",\"DisplayName\":\"Babbage & Co\",\"CompanyName\":\"Babbage & Co\",\"ProspectType\":1}");
        // the widget row is kept under its name, so the prospect's id answers the prospect itself
        server.seed("TopProspects", "ProspectID", "{\"Prospect_ID\":\"" + PROSPECT + "\",\"ProspectID\":\"Babbage & Co\",\"ExpectedRevenue\":5000,\"ClosedAmount\":1200}");
        Activity dash = signIn();
        runUntil(() -> {  // the dashboard lays out its widgets' rows on a frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !shown(dash, "Babbage & Co").isEmpty();
        });

        assertTrue(server.requests("Dashboard", "TopProspects").get(0).body.contains("ViewBy"));
        assertEquals("Closed Amount", ((TextView) dash.findViewById(R.id.textViewDashboardHBCHeaderLabel3)).getText().toString());
        assertEquals(1, shown(dash, "Babbage & Co").size());
        String amount = ((TextView) dash.findViewById(R.id.textViewHBCValue3)).getText().toString();
        assertTrue(amount, amount.contains("1,200")); // the closed amount, not the expected revenue

        // a tap on the row opens that prospect in the CRM screens
        View row = shown(dash, "Babbage & Co").get(0);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        runUntil(() -> loop.getResumedActivity() instanceof CRMHomeActivity && shownFragment(ProspectDetailFragment.class) != null);
        assertNotNull(shownFragment(ProspectDetailFragment.class));
        assertTrue(server.requests("Prospect", "GetItem").get(0).path.contains(PROSPECT));
    }

    private static ArrayList<View> shown(Activity a, String text) {
        ArrayList<View> out = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        out.removeIf(v -> !v.isShown());
        return out;
    }
}
