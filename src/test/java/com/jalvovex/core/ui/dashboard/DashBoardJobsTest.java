/*
 * Tests the home screen after sign-in against a seeded server. It covers the drawer built from
 * security grants, widgets loading, filtering and refreshing their rows, and the dashboard sheet
 * with its add and manage screens that create, share, reorder and delete dashboards. It also
 * covers toolbar and drawer actions. Each test seeds records, signs in, and acts through views,
 * menu items or direct fragment calls. It then waits with runUntil for a request count, a resumed
 * activity or a view, and checks the request bodies sent and the records the server holds. The
 * helpers seedDashboard, openFromDashboardMenu, toggleSheet and createDashboard share the setup,
 * while tap and rows check what a user could see.
 */
package com.jalvovex.core.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.support.call.CallUsHomeActivity;
import com.jalvovex.core.ui.authentication.AuthenticationHomeActivity;
import com.jalvovex.core.ui.dashboard.dashboardmanagement.AddDashboardElementActivity;
import com.jalvovex.core.ui.dashboard.dashboardmanagement.manage.ItemTouchHelperAdapter;
import com.jalvovex.core.ui.dashboard.moneyowedwidget.DashboardMoneyOwedListWidgetFragment;
import com.jalvovex.core.ui.dashboard.noteswidget.DashboardNoteEditActivity;
import com.jalvovex.core.ui.dashboard.noteswidget.DashboardNotesDetailViewFragment;
import com.jalvovex.core.ui.emptinessfiller.SubscriptionNotActiveFragment;
import com.jalvovex.core.ui.notifandreminders.NotificationAndReminderActivity;
import com.jalvovex.core.ui.project.ProjectListFragment;
import com.jalvovex.core.ui.setting.SettingsParentFragment;
import com.jalvovex.core.ui.timeexpense.timeentry.calendar.eventlist.EventsContainerFragment;
import com.jalvovex.stubs.server.StandInServer;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The home screen: DashBoard after sign-in, its drawer (security applied), its dashboards and toolbar. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone: a widget's header, its filter icon and its totals leave its rows room
public class DashBoardJobsTest extends SignedInTest {
    /**
     * The default dashboard's id. It is reused as each widget's Dashboard_ID and looked for in
     * PutDashboard bodies.
     */
    private static final String DASHBOARD = "7d6c5b4a-0000-4111-8222-933344445555";
    /**
     * Widget 17 at Position 0, calling Dashboard/MoneyOwedList. Saved filters seeded with WidgetID
     * 17 attach to this widget.
     */
    private static final String MONEY_OWED = "{\"DashboardWidget_ID\":\"9e8d7c6b-0000-4111-8222-933344445555\",\"Dashboard_ID\":\""
            + DASHBOARD + "\",\"Name\":\"Money owed\",\"WidgetName\":\"Money owed\",\"WidgetID\":17,\"Position\":0,\"WidgetApi\":\"Dashboard/MoneyOwedList\"}";

    /** The user's default dashboard on the server, private, with these widgets. */
    private void seedDashboard(String widgets) {
        // widgets is spliced raw into the JSON array. Callers pass comma-joined widget objects, or
        // "" for a dashboard with no widgets.
        server.seed("Dashboard", "Dashboard_ID", "{\"Dashboard_ID\":\"" + DASHBOARD + "\",\"Name\":\"Billing\",\"IsDefault\":true,"
                + "\"User_ID\":\"" + EMPLOYEE + "\",\"TabOrder\":0,\"IsShared\":false,\"LastUpdated\":\"2026-01-01T00:00:00\","
                + "\"OwnerShip\":{\"ShareType\":\"1\",\"Owner_ID\":\"" + EMPLOYEE + "\"},\"Widgets\":[" + widgets + "]}");
    }

    /** Opens the dashboard menu sheet from the toolbar, taps its item and waits for the screen it opens. */
    private Activity openFromDashboardMenu(DashBoard dash, int item) {
        // The reopen menu item opens the dashboard sheet. Its rows exist only after inflation, so
        // the item is waited for before it is clicked.
        shadowOf(dash).clickMenuItem(R.id.reopen);
        runUntil(() -> dash.findViewById(item) != null);
        dash.findViewById(item).performClick();
        // Both the add-dashboard item and the customise item lead to AddDashboardElementActivity,
        // as the callers show. The resumed one is returned for further steps.
        runUntil(() -> loop.getResumedActivity() instanceof AddDashboardElementActivity);
        return loop.getResumedActivity();
    }

    private static int rows(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        // getChildCount counts item views laid out on screen, not adapter items. A list not yet
        // inflated counts as 0.
        return rv == null ? 0 : rv.getChildCount();
    }

    private String bodies(String controller, String action) {
        StringBuilder b = new StringBuilder();
        // Joins every body for that action, so a substring check passes whichever request carried
        // it.
        for (StandInServer.Request r : server.requests(controller, action)) b.append(r.body);
        return b.toString();
    }

    /** Taps a view as a user can: once it is shown with a size (a view with no picture or word is drawn 0 by 0). */
    private void tap(View view) {
        // A view with no content can be shown yet measure 0 by 0, and a user could not tap it. The
        // wait needs a real size as well.
        runUntil(() -> view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        // Checked again with a message naming the view, in case the wait ended without the
        // condition holding, so no click goes to a hidden view.
        assertTrue(view + " is not shown with a size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    /** Opens the DashBoard's drawer and taps its row with this id. */
    private void tapInDrawer(DashBoard dash, int id) {
        ((DrawerLayout) dash.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        // The drawer is opened without animation (false), so its rows can be shown and sized while
        // tap waits.
        tap(dash.findViewById(id));
    }

    @Test
    public void drawerShowsReadableModulesAndHidesOthers() {
        Map<Integer, List<String>> grants = new HashMap<>();
        // Every module starts with allRights, so the two changes below are the only limits.
        for (Enums.ModuleNames m : Enums.ModuleNames.values()) grants.put(m.getCode(), allRights());
        // Vendor gets only Module_Security, and its drawer row must be hidden.
        grants.put(Enums.ModuleNames.Vendor.getCode(), List.of("Module_Security"));
        // Employee gets no entry at all, and its row must be hidden too.
        grants.remove(Enums.ModuleNames.Employee.getCode());
        server.setSecurity(grants);
        signIn();
        // Waits until the Vendor row is gone, the case that needs the grants applied.
        runUntil(() -> drawerItem(Enums.ModuleNames.Vendor) == null);
        assertNull(drawerItem(Enums.ModuleNames.Vendor));
        assertNull(drawerItem(Enums.ModuleNames.Employee));
        // Client keeps full rights, which shows the filter removes only modules without read
        // access.
        assertNotNull(drawerItem(Enums.ModuleNames.Client));
    }

    @Test
    public void drawerItemOpensItsModule() {
        signIn();
        openDrawerItem(Enums.ModuleNames.Project);
        assertNotNull(shownFragment(ProjectListFragment.class));
    }

    @Test
    public void moduleTheServerDeniesShowsSubscriptionNotActive() {
        signIn();
        // Denied after sign-in, so only opening the Project module is refused, not the sign-in.
        server.deny("Project");
        openDrawerItem(Enums.ModuleNames.Project);
        runUntil(() -> shownFragment(SubscriptionNotActiveFragment.class) != null);
        assertNotNull(shownFragment(SubscriptionNotActiveFragment.class));
    }

    @Test
    public void dashboardAndItsWidgetLoadFromServer() {
        seedDashboard(MONEY_OWED);
        server.seed("MoneyOwed", "RecordID", "{\"RecordID\":\"C-100\",\"ClientName\":\"Acme Ltd\",\"Amount\":1250.5,\"OldestOpenInvoice\":42}");
        Activity dash = signIn();
        // The client name view exists only once the widget's list has bound a row.
        runUntil(() -> dash.findViewById(R.id.textViewClientName) != null);
        // The header shows the seeded dashboard's Name, "Billing".
        assertEquals("Billing", ((TextView) dash.findViewById(R.id.textViewDashBoardContentCurrentDashBoardName)).getText().toString());
        assertEquals("Acme Ltd", ((TextView) dash.findViewById(R.id.textViewClientName)).getText().toString());
    }

    @Test
    public void widgetFilterSavedOnServerNarrowsTheWidgetsList() {
        seedDashboard(MONEY_OWED);
        server.seed("MoneyOwed", "RecordID", "{\"RecordID\":\"C-100\",\"Client_ID\":\"c0000000-0000-4000-8000-000000000001\",\"ClientName\":\"Acme Ltd\",\"Amount\":1250.5,\"OldestOpenInvoice\":42}");
        server.seed("MoneyOwed", "RecordID", "{\"RecordID\":\"C-200\",\"Client_ID\":\"c0000000-0000-4000-8000-000000000002\",\"ClientName\":\"Globex\",\"Amount\":90,\"OldestOpenInvoice\":7}");
        // the widget's saved filter on the server: client is Acme Ltd
        server.seed("DashboardWidgetFilter", "Filter_ID", "{\"Filter_ID\":\"6d1c0b2a-1111-4222-8333-444455556621\",\"WidgetID\":17,\"FilterName\":\"Client\","
                + "\"Type\":0,\"Operator\":10,\"Conjunction\":1,\"IsCustomField\":false,\"Caption\":\"Acme Ltd\",\"DiscreteValues\":[\"c0000000-0000-4000-8000-000000000001\"],"
                + "\"ColumnOptions\":[{\"FieldName\":\"Client_ID\",\"SearchFieldName\":\"Client_ID\",\"FieldCaption\":\"Client\",\"IsDefault\":true,\"IsDefaultDiscrete\":true,\"Type\":0}]}");
        Activity dash = signIn();
        runUntil(() -> dash.findViewById(R.id.textViewClientName) != null);
        // Two rows are seeded and one is left, so the filter applies to the widget's data and is
        // not only stored.
        assertEquals(1, rows(dash, R.id.recyclerViewDashBoardListWidget));
        assertEquals("Acme Ltd", ((TextView) dash.findViewById(R.id.textViewClientName)).getText().toString());
    }

    @Test
    public void widgetYesNoFilterSavedAsNoOnServerKeepsTheRowsThatAreNo() {
        seedDashboard(MONEY_OWED);
        server.seed("MoneyOwed", "RecordID", "{\"RecordID\":\"C-100\",\"ClientName\":\"Acme Ltd\",\"Amount\":1250.5,\"OldestOpenInvoice\":42,\"IsOnHold\":0}");
        server.seed("MoneyOwed", "RecordID", "{\"RecordID\":\"C-200\",\"ClientName\":\"Globex\",\"Amount\":90,\"OldestOpenInvoice\":7,\"IsOnHold\":1}");
        // the widget's saved filter on the server: on hold is no (equal to 0)
        server.seed("DashboardWidgetFilter", "Filter_ID", "{\"Filter_ID\":\"6d1c0b2a-1111-4222-8333-444455556624\",\"WidgetID\":17,\"FilterName\":\"On hold\","
                + "\"Type\":7,\"Operator\":0,\"Conjunction\":1,\"IsCustomField\":false,\"Caption\":\"On hold\",\"FilterValueFrom\":\"0\","
                + "\"ColumnOptions\":[{\"FieldName\":\"IsOnHold\",\"SearchFieldName\":\"IsOnHold\",\"FieldCaption\":\"On hold\",\"IsDefault\":true,\"Type\":7}]}");
        Activity dash = signIn();
        runUntil(() -> dash.findViewById(R.id.textViewClientName) != null);
        // One of the two rows is left, and the name check shows it is the IsOnHold 0 row.
        assertEquals(1, rows(dash, R.id.recyclerViewDashBoardListWidget));
        assertEquals("Acme Ltd", ((TextView) dash.findViewById(R.id.textViewClientName)).getText().toString());
    }

    @Test
    public void moneyOwedRowsDeletedOnServerLeaveTheWidgetOnPullToRefresh() throws Exception {
        seedDashboard(MONEY_OWED);
        server.seed("MoneyOwed", "RecordID", "{\"RecordID\":\"C-100\",\"ClientName\":\"Acme Ltd\",\"Amount\":1250.5,\"OldestOpenInvoice\":42}");
        server.seed("MoneyOwed", "RecordID", "{\"RecordID\":\"C-200\",\"ClientName\":\"Globex\",\"Amount\":90,\"OldestOpenInvoice\":7}");
        DashBoard dash = signIn();
        // Both seeded rows must be on screen before any deletion, so the later counts are a drop
        // from 2.
        runUntil(() -> rows(dash, R.id.recyclerViewDashBoardListWidget) == 2);
        assertEquals(2, rows(dash, R.id.recyclerViewDashBoardListWidget));
        // Globex paid: its row goes on the server, and a pull to refresh drops it
        deleteOnServerAndPullToRefresh("C-200", () -> rows(dash, R.id.recyclerViewDashBoardListWidget) == 1);
        assertEquals(1, rows(dash, R.id.recyclerViewDashBoardListWidget));
        assertEquals("Acme Ltd", ((TextView) dash.findViewById(R.id.textViewClientName)).getText().toString());
        // Acme paid too: the widget shows it is empty
        deleteOnServerAndPullToRefresh("C-100", () -> dash.findViewById(R.id.emptyLinearlayoutDashboardWidget).isShown());
        assertTrue("the paid rows still show", dash.findViewById(R.id.emptyLinearlayoutDashboardWidget).isShown());
        // The list itself is GONE, so the empty view replaces it instead of sitting beside it.
        assertEquals(View.GONE, dash.findViewById(R.id.recyclerViewDashBoardListWidget).getVisibility());
    }

    /** Deletes the money-owed row on the server (as another device does), then pulls the widget's list to refresh. */
    private void deleteOnServerAndPullToRefresh(String recordId, BooleanSupplier done) throws Exception {
        // Sends the DELETE straight to the server's HTTP API with the Basic token, so the app
        // learns of the change only through its refresh.
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.apiUrl() + "/api/MoneyOwed/Delete/" + recordId))
                .header("Authorization", "Basic " + server.token()).DELETE().build(), HttpResponse.BodyHandlers.discarding());
        // Records the count before refreshing, so the wait below needs a new MoneyOwedList request
        // and not an earlier one.
        int asked = server.requests("Dashboard", "MoneyOwedList").size();
        shownFragment(DashboardMoneyOwedListWidgetFragment.class).onRefresh();
        // Both conditions must hold: a newer request was made and the caller's screen state is
        // reached.
        runUntil(() -> server.requests("Dashboard", "MoneyOwedList").size() > asked && done.getAsBoolean());
    }

    @Test
    public void twoHoursWidgetsEachDownloadTheirHoursOnce() {
        // %d fills the last digit of the widget id, and %<d reuses the same argument for Position.
        // For example, format(hours, 1) gives an id ending in 1 at Position 1, so the two widgets
        // differ.
        String hours = "{\"DashboardWidget_ID\":\"8a7b6c5d-0000-4111-8222-93334444555%d\",\"Dashboard_ID\":\"" + DASHBOARD
                + "\",\"Name\":\"Hours\",\"WidgetName\":\"Hours\",\"WidgetID\":3,\"Position\":%<d,\"WidgetApi\":\"Dashboard/Hours\"}";
        seedDashboard(String.format(hours, 0) + "," + String.format(hours, 1));
        signIn();
        runUntil(() -> server.requests("Dashboard", "Hours").size() >= 2);
        // One filter request per widget: two widgets of the same kind still load their own saved
        // filters.
        assertEquals(2, server.requests("Dashboard", "GetDashboardWidgetFilters").size());
        // Exactly two Hours requests. A widget loading twice, or sharing the other's data, would
        // change this count.
        assertEquals(2, server.requests("Dashboard", "Hours").size()); // each widget's own, once
    }

    @Test
    public void anotherUsersDashboardIsNotListed() {
        seedDashboard(MONEY_OWED);
        String sam = "1c2d3e4f-1111-4222-8333-944455556666";
        // A second dashboard, also IsDefault, owned by a different user id. It must not appear in
        // this user's sheet.
        server.seed("Dashboard", "Dashboard_ID", "{\"Dashboard_ID\":\"7d6c5b4a-0000-4111-8222-933344446666\",\"Name\":\"Sam's\",\"IsDefault\":true,"
                + "\"User_ID\":\"" + sam + "\",\"TabOrder\":0,\"IsShared\":false,\"OwnerShip\":{\"ShareType\":\"1\",\"Owner_ID\":\"" + sam + "\"},\"Widgets\":[]}");
        DashBoard dash = signIn();
        shadowOf(dash).clickMenuItem(R.id.reopen);
        runUntil(() -> rows(dash, R.id.dashboardManageRecyclerView) > 0);
        // One row, the user's own dashboard, even though both are marked default.
        assertEquals(1, rows(dash, R.id.dashboardManageRecyclerView)); // only the user's own
    }

    @Test
    public void grossMarginWidgetWhoseRowsFailToLoadShowsItIsEmpty() {
        seedDashboard("{\"DashboardWidget_ID\":\"2c1b0a09-0000-4111-8222-933344445555\",\"Dashboard_ID\":\"" + DASHBOARD
                + "\",\"Name\":\"Gross margins\",\"WidgetName\":\"Gross margins\",\"WidgetID\":20,\"Position\":0,\"WidgetApi\":\"Dashboard/GrossMarginList\"}");
        // Every GrossMarginList request answers with a failure.
        server.fail("Dashboard", "GrossMarginList", "Service unavailable");
        DashBoard dash = signIn();
        runUntil(() -> !server.requests("Dashboard", "GrossMarginList").isEmpty());
        // On the failed load, the widget shows its empty view instead of staying blank with no
        // view shown.
        assertTrue("the widget is blank", dash.findViewById(R.id.emptyLinearlayoutDashboardWidget).isShown());
    }

    @Test
    public void projectStatusRowWithoutABilledAmountIsShown() {
        seedDashboard("{\"DashboardWidget_ID\":\"3d2c1b0a-0000-4111-8222-933344445555\",\"Dashboard_ID\":\"" + DASHBOARD
                + "\",\"Name\":\"Project status\",\"WidgetName\":\"Project status\",\"WidgetID\":34,\"Position\":0,\"WidgetApi\":\"Dashboard/ProjectStatusList\"}");
        // The record has no Billed field. The row must still bind and show its ProjectID.
        server.seed("ProjectStatus", "Project_ID", "{\"Project_ID\":\"b1000000-0000-4000-8000-000000000001\",\"ProjectID\":\"P-1\","
                + "\"ContractAmount\":5000,\"Spent\":1200,\"WIP\":300,\"OpenAR\":0}"); // nothing billed yet: no Billed
        DashBoard dash = signIn();
        runUntil(() -> dash.findViewById(R.id.textViewProjectId) != null);
        assertEquals("P-1", ((TextView) dash.findViewById(R.id.textViewProjectId)).getText().toString());
        assertEquals(1, rows(dash, R.id.recyclerViewDashBoardListWidget));
    }

    @Test
    public void addedWidgetShowsOnTheDashboard() {
        // A dashboard with no widgets, so any tab afterwards comes from the added widget.
        seedDashboard("");
        // Widget 29 is the one entry the add screen lists from the Widget records. The EnumValue
        // record is seeded with it.
        server.seed("Widget", "WidgetID", "{\"WidgetID\":29,\"Name\":\"Activity feed\",\"WidgetType\":2,\"WidgetCategory\":1}");
        server.seed("EnumValue", "Value", "{\"Text\":\"List\",\"Value\":\"2\"}");
        DashBoard dash = signIn();
        Activity add = openFromDashboardMenu(dash, R.id.textviewAddDashboardElement);
        runUntil(() -> rows(add, R.id.dashboardWidgetListRecyclerView) > 0);
        ((RecyclerView) add.findViewById(R.id.dashboardWidgetListRecyclerView)).getChildAt(0).performClick();
        // The menu item saves the pick after the first list row was tapped.
        shadowOf(add).clickMenuItem(R.id.add_dash_widget);
        TabLayout tabs = dash.findViewById(R.id.tabs);
        // Waits for a return to the dashboard with at least one tab, so the added widget was put
        // and reloaded.
        runUntil(() -> loop.getResumedActivity() == dash && tabs.getTabCount() > 0);
        String put = bodies("Dashboard", "PutDashboard");
        // The put body must name this dashboard's id and widget 29.
        assertTrue(put, put.contains(DASHBOARD) && put.contains("\"WidgetID\":29"));
        // The tab shows the widget's Name in upper case.
        assertEquals("ACTIVITY FEED", String.valueOf(tabs.getTabAt(0).getText()));
    }

    @Test
    public void newDashboardWithoutWidgetIsRefused() {
        seedDashboard(MONEY_OWED);
        // No widget is picked, so the save must stop before any request.
        Activity add = createDashboard(signIn(), false);
        // The refusal shows as a toast, no PostDashboard is sent, and the add screen stays
        // resumed.
        assertEquals("Please add at least one widget to dashboard.", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("Dashboard", "PostDashboard").isEmpty());
        assertSame(add, loop.getResumedActivity());
    }

    @Test
    public void newDashboardTheServerRefusesShowsItsMessageAndStays() {
        seedDashboard(MONEY_OWED);
        // The next PostDashboard fails with this message, which must reach the user.
        server.fail("Dashboard", "PostDashboard", "A dashboard with this name already exists.");
        Activity add = createDashboard(signIn(), true);
        // The snackbar's text view, from the material library, exists only once the snackbar is
        // shown.
        runUntil(() -> add.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        assertEquals("A dashboard with this name already exists.",
                ((TextView) add.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertSame(add, loop.getResumedActivity());
        // Only the seeded dashboard is stored, so the refused post added nothing.
        assertEquals(1, server.records("Dashboard").size());
    }

    @Test
    public void removeWidgetPutsItAsDeleted() {
        seedDashboard(MONEY_OWED);
        Activity manage = openFromDashboardMenu(signIn(), R.id.textViewCustomiseDashboard);
        runUntil(() -> rows(manage, R.id.dashboardManageWidgetListRecyclerView) > 0);
        // Taps the remove icon of the first widget row, the only one here.
        manage.findViewById(R.id.imageViewManageDashBoardRemoveItem).performClick();
        shadowOf(manage).clickMenuItem(R.id.manage_dash_widget);
        runUntil(() -> !server.requests("Dashboard", "PutDashboard").isEmpty());
        String put = bodies("Dashboard", "PutDashboard");
        // The put body carries the widget with the MyState code for Deleted, marking it deleted
        // instead of leaving it out.
        assertTrue(put, put.contains("\"MyState\":" + Enums.MyState.getCode(Enums.MyState.Deleted)));
    }

    @Test
    public void widgetsReorderedOnManageArePutInTheirNewOrder() throws Exception {
        // Two widgets: 17 at Position 0 and 29 at Position 1.
        seedDashboard(MONEY_OWED + ",{\"DashboardWidget_ID\":\"9e8d7c6b-0000-4111-8222-933344445566\",\"Dashboard_ID\":\"" + DASHBOARD
                + "\",\"Name\":\"Activity feed\",\"WidgetName\":\"Activity feed\",\"WidgetID\":29,\"Position\":1,\"WidgetApi\":\"Dashboard/ActivityFeed\"}");
        Activity manage = openFromDashboardMenu(signIn(), R.id.textViewCustomiseDashboard);
        RecyclerView list = manage.findViewById(R.id.dashboardManageWidgetListRecyclerView);
        // onItemMove(0, 1) is called only while the first row is still the money owed widget. A
        // load that rebuilt the list gets the move again, and the wait ends once the other widget
        // is first.
        runUntil(() -> {  // the first row dragged below the second: the move ItemTouchHelper hands the adapter (once more if a load rebuilt the list)
            if (rows(manage, R.id.dashboardManageWidgetListRecyclerView) != 2) return false;
            if (firstRow(list).equals("Money owed")) ((ItemTouchHelperAdapter) list.getAdapter()).onItemMove(0, 1);
            return firstRow(list).equals("Activity feed");
        });
        // Saving sends the widgets in the adapter's new order.
        shadowOf(manage).clickMenuItem(R.id.manage_dash_widget);
        runUntil(() -> !server.requests("Dashboard", "PutDashboard").isEmpty());

        Map<Integer, Integer> positions = new HashMap<>();
        // findParents("WidgetID") collects every JSON object in the body that has a WidgetID
        // field, and maps each one's id to its Position.
        for (JsonNode w : new ObjectMapper().readTree(server.requests("Dashboard", "PutDashboard").get(0).body).findParents("WidgetID"))
            positions.put(w.path("WidgetID").asInt(), w.path("Position").asInt());
        // After the move, widget 29 is first and 17 second, and the put numbers them 1 and 2, not
        // 0 and 1 as seeded.
        assertEquals(Map.of(29, 1, 17, 2), positions);
    }

    private static String firstRow(RecyclerView list) {
        // Binds a fresh view holder for adapter position 0, so the name comes from the adapter's
        // data even before the list's own layout catches up.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().onBindViewHolder(row, 0);
        return ((TextView) row.itemView.findViewById(R.id.textViewAddDashboardElementWidget)).getText().toString();
    }

    @Test
    public void sharedDashboardShowsPublicWhenManagedAgain() {
        seedDashboard(MONEY_OWED);
        DashBoard dash = signIn();
        Activity manage = openFromDashboardMenu(dash, R.id.textViewCustomiseDashboard);
        runUntil(() -> rows(manage, R.id.dashboardManageWidgetListRecyclerView) > 0);
        // Picks the public option on the manage screen before saving.
        manage.findViewById(R.id.rbDashboardPublic).performClick();
        shadowOf(manage).clickMenuItem(R.id.manage_dash_widget);
        runUntil(() -> !server.requests("Dashboard", "PutDashboard").isEmpty() && loop.getResumedActivity() == dash);
        String put = bodies("Dashboard", "PutDashboard");
        // The put body marks the dashboard shared.
        assertTrue(put, put.contains("\"IsShared\":true"));
        Activity again = openFromDashboardMenu(dash, R.id.textViewCustomiseDashboard);
        runUntil(() -> rows(again, R.id.dashboardManageWidgetListRecyclerView) > 0);
        // The manage screen opened again reads the stored share state and checks public.
        assertTrue(((RadioButton) again.findViewById(R.id.rbDashboardPublic)).isChecked());
    }

    @Test
    public void dashboardSharedAsPublicThenPrivateShowsSoWhenTheSheetOpensAgain() {
        seedDashboard(MONEY_OWED);
        DashBoard dash = signIn();
        // Two rounds, public and then private, each saved, closed, reopened and read back from the
        // sheet and from the stored record.
        for (boolean shared : new boolean[]{true, false}) { // public, then private again
            CompoundButton open = toggleSheet(dash, true);
            // Setting the switch is what sends the share change, and the wait below watches the
            // stored record for it.
            open.setChecked(shared);
            runUntil(() -> server.records("Dashboard").get(0).path("IsShared").asBoolean() == shared);
            toggleSheet(dash, false);
            // The sheet opened again must show the saved state, not the one it had before.
            assertEquals(shared, toggleSheet(dash, true).isChecked()); // the sheet's list read back
            assertEquals(shared, server.records("Dashboard").get(0).path("IsShared").asBoolean());
            toggleSheet(dash, false);
        }
        // One put per round. A put sent again on reopening the sheet would raise this count.
        assertEquals(2, server.requests("Dashboard", "PutDashboard").size());
    }

    /** Opens or closes the dashboard sheet from the toolbar; its public switch once opened. */
    private CompoundButton toggleSheet(DashBoard dash, boolean open) {
        shadowOf(dash).clickMenuItem(R.id.reopen);
        // The public switch exists only while the sheet is open, so comparing its presence with
        // open waits for either opening or closing.
        runUntil(() -> (dash.findViewById(R.id.dashboardPublicSwitch) != null) == open);
        // Returns null after closing. Callers use the result only after an open.
        return dash.findViewById(R.id.dashboardPublicSwitch);
    }

    /** Dashboard menu -> new dashboard: types the name, picks the first widget if asked, and taps save. */
    private Activity createDashboard(DashBoard dash, boolean pickWidget) {
        // The add screen lists widget 29, the one picked when pickWidget is true.
        server.seed("Widget", "WidgetID", "{\"WidgetID\":29,\"Name\":\"Activity feed\",\"WidgetType\":2,\"WidgetCategory\":1}");
        server.seed("EnumValue", "Value", "{\"Text\":\"List\",\"Value\":\"2\"}");
        Activity add = openFromDashboardMenu(dash, R.id.textViewAddNewDashboard);
        runUntil(() -> rows(add, R.id.dashboardWidgetListRecyclerView) > 0);
        ((EditText) add.findViewById(R.id.editTextNewDashboardName)).setText("Travel");
        // Taps the first list row, the only widget seeded.
        if (pickWidget) ((RecyclerView) add.findViewById(R.id.dashboardWidgetListRecyclerView)).getChildAt(0).performClick();
        shadowOf(add).clickMenuItem(R.id.add_dash_widget);
        // The condition already holds, so the wait ends at once and the caller checks the outcome
        // after it.
        runUntil(() -> true);
        return add;
    }

    @Test
    public void createdDashboardIsStoredAndListed() {
        seedDashboard(MONEY_OWED);
        DashBoard dash = signIn();
        createDashboard(dash, true);
        // Waits until the screen is back on the dashboard and the server stores two dashboards.
        runUntil(() -> loop.getResumedActivity() == dash && server.records("Dashboard").size() == 2);
        String post = bodies("Dashboard", "PostDashboard");
        // The post body carries the typed name and the picked widget.
        assertTrue(post, post.contains("\"Name\":\"Travel\"") && post.contains("\"WidgetID\":29"));
        // the dashboard sheet lists the new dashboard beside the one in use, which stays shown
        shadowOf(dash).clickMenuItem(R.id.reopen);
        runUntil(() -> rows(dash, R.id.dashboardManageRecyclerView) == 2);
        RecyclerView sheet = dash.findViewById(R.id.dashboardManageRecyclerView);
        // The new dashboard is the sheet's second row.
        assertEquals("Travel", ((TextView) sheet.getChildAt(1).findViewById(R.id.textViewDashboardManageListItemDashBoardName)).getText().toString());
        // The dashboard in use keeps its name in the header, so creating another one did not
        // switch to it.
        assertEquals("Billing", ((TextView) dash.findViewById(R.id.textViewDashBoardContentCurrentDashBoardName)).getText().toString());
    }

    @Test
    public void deleteDashboardRemovesItFromServerAndScreen() {
        seedDashboard(MONEY_OWED);
        DashBoard dash = signIn();
        Activity manage = openFromDashboardMenu(dash, R.id.textViewCustomiseDashboard);
        runUntil(() -> rows(manage, R.id.dashboardManageWidgetListRecyclerView) > 0);
        // Deletes the dashboard, and the confirmation's positive button accepts it.
        manage.findViewById(R.id.deleteDashboardButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the server holds no dashboard and the dashboard screen is resumed again.
        runUntil(() -> server.records("Dashboard").isEmpty() && loop.getResumedActivity() == dash);
        assertTrue(server.records("Dashboard").isEmpty());
        // With no dashboard left, the dashboard container is GONE.
        assertEquals(View.GONE, dash.findViewById(R.id.dashboardContainer).getVisibility()); // the empty dashboard shows instead
    }

    @Test
    public void calendarOpensEvents() {
        DashBoard dash = signIn();
        // tap waits for the calendar icon to be shown with a size before clicking.
        tap(dash.findViewById(R.id.imageViewCalendar));
        runUntil(() -> shownFragment(EventsContainerFragment.class) != null);
        assertNotNull(shownFragment(EventsContainerFragment.class));
    }

    @Test
    public void callUsOpensSupport() {
        DashBoard dash = signIn();
        // The call-us row is tapped inside the opened drawer.
        tapInDrawer(dash, R.id.cLCallUs);
        runUntil(() -> loop.getResumedActivity() instanceof CallUsHomeActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof CallUsHomeActivity);
    }

    @Test
    public void dashboardNoteWithoutDescriptionIsRefused() {
        seedDashboard("{\"DashboardWidget_ID\":\"5f4e3d2c-0000-4111-8222-933344445555\",\"Dashboard_ID\":\"" + DASHBOARD
                + "\",\"Name\":\"Notes\",\"WidgetName\":\"Notes\",\"WidgetID\":28,\"Position\":0,\"WidgetApi\":\"Note/Notes\"}");
        DashBoard dash = signIn();
        // The add button of the notes widget appears once the widget is laid out.
        runUntil(() -> dash.findViewById(R.id.fab) != null);
        dash.findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof DashboardNoteEditActivity);
        Activity edit = loop.getResumedActivity();
        // Saves with the description left empty.
        shadowOf(edit).clickMenuItem(R.id.note_detail_save_menu_item);
        runUntil(() -> true);
        // The description field's error is "Required", and no PostNote request is sent.
        assertEquals("Required", String.valueOf(((TextInputLayout) edit.findViewById(R.id.textInputLayoutNoteDescription)).getError()));
        assertTrue(server.requests("Note", "PostNote").isEmpty());
    }

    @Test
    public void toDoMarkedCompleteInlineIsPutComplete() {
        seedDashboard("{\"DashboardWidget_ID\":\"4e3d2c1b-0000-4111-8222-933344445555\",\"Dashboard_ID\":\"" + DASHBOARD
                + "\",\"Name\":\"To-dos\",\"WidgetName\":\"To-dos\",\"WidgetID\":31,\"Position\":0,\"WidgetApi\":\"Dashboard/Todos\"}");
        // A to-do assigned to the user with Status 0 and EntryType set to the Client module code.
        server.seed("ToDoTask", "ToDoTask_ID", "{\"ToDoTask_ID\":\"2d1c0b0a-0000-4111-8222-933344445555\",\"Subject\":\"Call Acme\",\"AssignedTo_ID\":\""
                + EMPLOYEE + "\",\"EndDate\":\"2026-01-02T00:00:00\",\"Status\":0,\"PercentComplete\":0,\"Priority\":1,\"EntryType\":" + Enums.ModuleNames.Client.getCode() + ",\"RecordID\":\"Acme\"}");
        DashBoard dash = signIn();
        runUntil(() -> dash.findViewById(R.id.imageViewDashboardTodoList) != null);
        assertEquals("Call Acme", ((TextView) dash.findViewById(R.id.textViewDashBoardToDoSubject)).getText().toString());
        // Tapping the row's icon asks for confirmation, and the positive button accepts it.
        dash.findViewById(R.id.imageViewDashboardTodoList).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> !server.requests("ToDoTask", "PutToDoTask").isEmpty());
        assertEquals(Enums.ToDoStatus.complete.getCode().intValue(), server.records("ToDoTask").get(0).path("Status").asInt());
    }

    @Test
    public void toDoWithoutAStatusMarkedCompleteInlineIsPutComplete() {
        seedDashboard("{\"DashboardWidget_ID\":\"4e3d2c1b-0000-4111-8222-933344445555\",\"Dashboard_ID\":\"" + DASHBOARD
                + "\",\"Name\":\"To-dos\",\"WidgetName\":\"To-dos\",\"WidgetID\":31,\"Position\":0,\"WidgetApi\":\"Dashboard/Todos\"}");
        // The same to-do with no Status field at all.
        server.seed("ToDoTask", "ToDoTask_ID", "{\"ToDoTask_ID\":\"2d1c0b0a-0000-4111-8222-933344445555\",\"Subject\":\"Call Acme\",\"AssignedTo_ID\":\""
                + EMPLOYEE + "\",\"EndDate\":\"2026-01-02T00:00:00\",\"PercentComplete\":0,\"Priority\":1,\"EntryType\":" + Enums.ModuleNames.Client.getCode() + ",\"RecordID\":\"Acme\"}");
        DashBoard dash = signIn();
        runUntil(() -> dash.findViewById(R.id.imageViewDashboardTodoList) != null);
        dash.findViewById(R.id.imageViewDashboardTodoList).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) ask.findViewById(android.R.id.message)).getText().toString();
        // The dialog message ends with the subject and the complete wording, so a missing status
        // still builds the prompt.
        assertTrue(message, message.endsWith("Call Acme To-Do as complete."));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> !server.requests("ToDoTask", "PutToDoTask").isEmpty());
        // asInt(-1) reads a Status missing from the stored record as -1, so the check cannot pass
        // by a default of 0.
        assertEquals(Enums.ToDoStatus.complete.getCode().intValue(), server.records("ToDoTask").get(0).path("Status").asInt(-1));
    }

    @Test
    public void noteOpenedFromTheNotesWidgetIsEditedAndPut() {
        seedDashboard("{\"DashboardWidget_ID\":\"5f4e3d2c-0000-4111-8222-933344445555\",\"Dashboard_ID\":\"" + DASHBOARD
                + "\",\"Name\":\"Notes\",\"WidgetName\":\"Notes\",\"WidgetID\":28,\"Position\":0,\"WidgetApi\":\"Note/Notes\"}");
        server.seed("Note", "Note_ID", "{\"Note_ID\":\"1c0b0a09-0000-4111-8222-933344445555\",\"Notes1\":\"Met Acme\",\"NoteDate\":\"2026-01-02T00:00:00\","
                + "\"NoteCategory_ID\":\"0a090807-0000-4111-8222-933344445555\",\"NoteCategoryID\":\"Meeting\",\"Owner_ID\":\"" + EMPLOYEE
                + "\",\"OwnerID\":\"Pat\",\"OwnerType\":" + Enums.ModuleNames.Employee.getCode() + ",\"RecordedBy_ID\":\"" + EMPLOYEE + "\",\"RecordedByID\":\"Pat\"}");
        DashBoard dash = signIn();
        runUntil(() -> dash.findViewById(R.id.textViewNoteWidgetDesciption) != null);
        ((View) dash.findViewById(R.id.textViewNoteWidgetDesciption).getParent()).performClick();
        runUntil(() -> shownFragment(DashboardNotesDetailViewFragment.class) != null);
        // The edit menu item is sent straight to the fragment with a RoboMenuItem instead of
        // through an inflated menu.
        shownFragment(DashboardNotesDetailViewFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_note_edit));
        runUntil(() -> loop.getResumedActivity() instanceof DashboardNoteEditActivity);
        Activity edit = loop.getResumedActivity();
        ((EditText) edit.findViewById(R.id.dashboardEditTextNoteDetailDescription)).setText("Met Acme, sent quote");
        shadowOf(edit).clickMenuItem(R.id.note_detail_save_menu_item);
        runUntil(() -> !server.requests("Note", "PutNote").isEmpty());
        // The stored note's Notes1 holds the new text.
        assertEquals("Met Acme, sent quote", server.records("Note").get(0).path("Notes1").asText());
    }

    @Test
    public void bellOpensNotifications() {
        DashBoard dash = signIn();
        // tap waits for the bell to be shown with a size before clicking.
        tap(dash.findViewById(R.id.notification_list));
        runUntil(() -> loop.getResumedActivity() instanceof NotificationAndReminderActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof NotificationAndReminderActivity);
    }

    @Test
    public void gearOpensSettings() {
        DashBoard dash = signIn();
        // The settings gear is a drawer row.
        tapInDrawer(dash, R.id.imgSettings);
        runUntil(() -> shownFragment(SettingsParentFragment.class) != null);
        assertNotNull(shownFragment(SettingsParentFragment.class));
    }

    @Test
    public void signOutRemovesAccountAndOpensSignIn() {
        DashBoard dash = signIn();
        tapInDrawer(dash, R.id.signOutTextView);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof AuthenticationHomeActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof AuthenticationHomeActivity);
        // No account of type "sync.core" is left after signing out.
        assertEquals(0, AccountManager.get(app).getAccountsByType("sync.core").length);
    }
}
