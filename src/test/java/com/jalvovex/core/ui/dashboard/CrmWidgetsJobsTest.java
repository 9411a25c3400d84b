package com.jalvovex.core.ui.dashboard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.jalvovex.core.host.SignedInTest;

import org.junit.Test;

import java.util.ArrayList;

/** The CRM widgets of the dashboard, loaded from the widget's own server address. */
public class CrmWidgetsJobsTest extends SignedInTest {
    private static final String DASHBOARD = "7d6c5b4a-0000-4111-8222-933344445556";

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

    private static ArrayList<View> shown(Activity a, String text) {
        ArrayList<View> out = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        out.removeIf(v -> !v.isShown());
        return out;
    }
}
