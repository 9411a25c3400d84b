/*
 * Drives the employee screens against the test server that RecordsSignedIn provides, through view
 * clicks, text entry and menu taps. Most tests seed the server or set it to fail, open the
 * Employee module signed in, and wait with runUntil for an activity or a server state. They then
 * check what the server stores or what the views show. Three tests skip the screens: one stores
 * models through EmployeeCRUD and counts custom fields for each parent id, one writes lists
 * through NonPersistantPrefs, and one queries the employee content provider after signIn.
 * openSeededEmployee and the SAM id are shared by the tests that edit, delete or convert one
 * record.
 */
package com.jalvovex.core.ui.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.NonPersistantPrefs;
import com.jalvovex.core.ui.address.AddressActivity;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.employee.details.EmployeeDetailsViewFragment;
import com.jalvovex.core.ui.employee.edit.EmployeeEditActivity;
import com.jalvovex.core.ui.project.RecordsSignedIn;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.jalvovex.core.poseidon.sync.employee.DepartmentTitleListActivity;
import com.jalvovex.core.poseidon.sync.employee.DepartmentTitleListFragment;
import com.jalvovex.core.model.EmployeeModel;
import com.jalvovex.core.poseidon.storage.crud.EmployeeCRUD;
import com.jalvovex.core.model.CustomFieldModel;
import com.jalvovex.core.poseidon.storage.crud.CustomFieldsCRUD;
import com.jalvovex.core.poseidon.sync.employee.EmployeeProviderContract;
import org.junit.Test;

import java.util.List;
import java.util.ArrayList;

/** Employees, reached from the DashBoard's drawer. */
public class EmployeeJobsTest extends RecordsSignedIn {
    /**
     * Fixed id, so tests can read the seeded record back with server.record(SAM) after the app has
     * changed it.
     */
    private static final String SAM = "d0d0d0d0-0000-4000-8000-000000000001";

    @Test
    public void addedEmployeeIsSavedOnServer() {
        // Nothing is seeded, so the single record checked below can only come from this save.
        openSignedIn(Enums.ModuleNames.Employee);
        tapFab(shownFragment(EmployeeListFragment.class));
        // The floating button opens the edit screen asynchronously, so the activity is cast only
        // after runUntil sees it resumed.
        runUntil(() -> loop.getResumedActivity() instanceof EmployeeEditActivity);
        EmployeeEditActivity edit = (EmployeeEditActivity) loop.getResumedActivity();
        ((EditText) edit.findViewById(R.id.textViewEmployeeEditName)).setText("Sam Park");
        ((EditText) edit.findViewById(R.id.textViewEmployeeEditDisplayAs)).setText("SPark");
        ((EditText) edit.findViewById(R.id.textViewEmployeeEditBillRate)).setText("120");
        ((EditText) edit.findViewById(R.id.textViewEmployeeEditPayRate)).setText("60");
        ((EditText) edit.findViewById(R.id.textViewEmployeeEditOvertimeBillRate)).setText("150");
        ((EditText) edit.findViewById(R.id.textViewEmployeeEditOvertimePayRate)).setText("75");

        tapMenu(R.id.employee_save_menu_item);
        // Saving a new employee returns to DashBoard, not EmployeeActivity as saving an edit does.
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);

        List<ObjectNode> stored = server.records("Employee");
        assertEquals(1, stored.size());
        // The server's EmployeeID holds the display-as text "SPark", and FirstName "Sam" is the
        // first word of the one name field "Sam Park".
        assertEquals("SPark", stored.get(0).path("EmployeeID").asText());
        assertEquals("Sam", stored.get(0).path("FirstName").asText());
        // The text "120" arrives as the number 120.0; a delta of 0 demands an exact match.
        assertEquals(120.0, stored.get(0).path("BillRate").asDouble(), 0);
        // The message is the resumed activity's text, so a failure names the screen actually
        // shown.
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard);
    }

    @Test
    public void listTheServerCannotSendStopsRefreshing() {
        // The failure is set before the module opens, so the list's first fetch already gets the
        // error.
        server.fail("Employee", "Employees", "The employee list is not available now.");
        openSignedIn(Enums.ModuleNames.Employee);
        SwipeRefreshLayout swipe = shownFragment(EmployeeListFragment.class).requireView().findViewById(R.id.employee_swipe_to_refresh_list);
        // Both parts are needed: without the request check, the condition could pass before any
        // refresh had started.
        runUntil(() -> !server.requests("Employee", "Employees").isEmpty() && !swipe.isRefreshing());

        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void employeeViewShowsTheEmployeeTheServerHolds() {
        server.seed("Employee", "Employee_ID", "{\"Employee_ID\":\"" + SAM + "\",\"EmployeeID\":\"SPark\",\"FirstName\":\"Sam\","
                + "\"LastName\":\"Park\",\"Title\":\"Engineer\",\"Department\":\"Design\",\"Role\":0,\"Gender\":0,\"SubmitTo\":0,\"CompTimeFrequency\":0,\"Status\":1,\"MyState\":1}");
        openSignedIn(Enums.ModuleNames.Employee);
        // Rows are found by the display-as text "SPark"; tapping one should bring up
        // EmployeeActivity.
        openRow(() -> shownFragment(EmployeeListFragment.class).requireView().findViewById(R.id.employee_list), R.id.textViewEmployeeListItemDisplayAs, "SPark", EmployeeActivity.class);

        TextView displayAs = shownFragment(EmployeeDetailsViewFragment.class).requireView().findViewById(R.id.textViewEmployeeDetailDisplayAs);
        assertEquals("SPark", displayAs.getText().toString());
    }

    @Test
    public void searchNarrowsTheListAndAsksTheServer() {
        // These two records carry no Employee_ID, unlike the other seeds.
        server.seed("Employee", "Employee_ID", "{\"EmployeeID\":\"SPark\",\"FirstName\":\"Sam\",\"LastName\":\"Park\",\"Role\":0,\"Gender\":0,\"SubmitTo\":0,\"Status\":1,\"MyState\":1}");
        server.seed("Employee", "Employee_ID", "{\"EmployeeID\":\"RLee\",\"FirstName\":\"Rae\",\"LastName\":\"Lee\",\"Role\":0,\"Gender\":0,\"SubmitTo\":0,\"Status\":1,\"MyState\":1}");
        openSignedIn(Enums.ModuleNames.Employee);
        // Both rows must be shown first, so the later narrowing is a result of the search and not
        // of a partial load.
        runUntil(() -> shownEmployees().containsAll(List.of("SPark", "RLee")));

        androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView) ((androidx.appcompat.widget.Toolbar) loop.getResumedActivity()
                .findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_item_employee_list_search).getActionView();
        // The second argument submits the query instead of only typing it.
        search.setQuery("SPa", true);
        runUntil(() -> shownEmployees().equals(List.of("SPark")));

        assertEquals(List.of("SPark"), shownEmployees());
        // At least one Employee request body must contain the query "SPa"; the message lists every
        // request for diagnosis.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.controller.equals("Employee") && r.body.contains("SPa")));
    }

    /**
     * Reads the display-as text of each row in the list, in list order, so it can be compared with
     * List.of values.
     */
    private List<String> shownEmployees() {
        return rowTexts(shownFragment(EmployeeListFragment.class).requireView().findViewById(R.id.employee_list), R.id.textViewEmployeeListItemDisplayAs);
    }

    @Test
    public void editedEmployeeIsPutThenDeletedFromItsView() {
        openSeededEmployee();
        tapMenu(R.id.menu_item_employee_edit);
        runUntil(() -> loop.getResumedActivity() instanceof EmployeeEditActivity);
        // The edit screen must open with the seeded name rebuilt from FirstName "Sam" and LastName
        // "Park".
        EditText name = loop.getResumedActivity().findViewById(R.id.textViewEmployeeEditName);
        assertEquals("Sam Park", name.getText().toString());
        name.setText("Sam Parker");
        tapMenu(R.id.employee_save_menu_item);
        runUntil(() -> loop.getResumedActivity() instanceof EmployeeActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof EmployeeActivity);
        // Renaming to "Sam Parker" is expected to reach the server as LastName "Parker", the part
        // after the first word.
        assertEquals("Parker", server.record(SAM).path("LastName").asText());

        tapMenu(R.id.menu_item_employee_delete);
        // Deletion goes through a yes/no confirmation, answered yes here.
        confirmYes();
        runUntil(() -> server.record(SAM) == null);
        // Checks the whole Employee list as well as the lookup by id, so a copy left under another
        // key would also fail.
        assertTrue(server.records("Employee").stream().noneMatch(e -> SAM.equals(e.path("Employee_ID").asText())));
    }

    @Test
    public void addressAddedBeforeTheScreenTurnsIsPutWithTheEmployee() {
        openSeededEmployee();
        tapMenu(R.id.menu_item_employee_edit);
        runUntil(() -> loop.getResumedActivity() instanceof EmployeeEditActivity);
        loop.getResumedActivity().findViewById(R.id.buttonEmployeeAddAddress).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof AddressActivity);
        ((EditText) loop.getResumedActivity().findViewById(R.id.editTextAddressEditListItemStreet1)).setText("1 King St");
        tapMenu(R.id.address_save_menu_item);
        runUntil(() -> loop.getResumedActivity() instanceof EmployeeEditActivity);
        // The old instance is kept so the next wait can tell when a new instance has replaced it.
        Activity before = loop.getResumedActivity();
        before.recreate(); // what turning the device does
        // The address entered before recreation must survive into the new edit screen's state.
        runUntil(() -> loop.getResumedActivity() != before);

        tapMenu(R.id.employee_save_menu_item);
        runUntil(() -> loop.getResumedActivity() instanceof EmployeeActivity);
        // path() yields a missing node rather than null, so a record with no address reads as an
        // empty Street1 and fails with the record in the message.
        assertEquals(String.valueOf(server.record(SAM)), "1 King St", server.record(SAM).path("Addresses").path(0).path("Street1").asText());
    }

    @Test
    public void employeesDepartmentIsPickedFromTheDepartmentList() {
        // Seeds a single department value, so the list below must hold exactly one row.
        server.seed("EmployeeDepartment", "Value", "{\"Value\":\"Survey\"}");
        openSeededEmployee();
        tapMenu(R.id.menu_item_employee_edit);
        runUntil(() -> loop.getResumedActivity() instanceof EmployeeEditActivity);
        loop.getResumedActivity().findViewById(R.id.linearLayoutDepartment).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof DepartmentTitleListActivity);
        // The fragment's root view is itself the RecyclerView, hence the cast on requireView().
        RecyclerView departments = (RecyclerView) shownFragment(DepartmentTitleListFragment.class).requireView();
        runUntil(() -> departments.getAdapter() != null && departments.getAdapter().getItemCount() > 0);
        assertEquals(1, departments.getAdapter().getItemCount());
        // The first row is built and bound through the adapter, and its itemView is then clicked
        // in place of a tap on the row.
        RecyclerView.ViewHolder row = departments.getAdapter().createViewHolder(departments, departments.getAdapter().getItemViewType(0));
        departments.getAdapter().bindViewHolder(row, 0);
        row.itemView.performClick();
        runUntil(() -> loop.getResumedActivity() instanceof EmployeeEditActivity);
        // The picked value must come back into the edit screen before the save sends it.
        assertEquals("Survey", ((TextView) loop.getResumedActivity().findViewById(R.id.textViewDepartment)).getText().toString());

        tapMenu(R.id.employee_save_menu_item);
        runUntil(() -> loop.getResumedActivity() instanceof EmployeeActivity);
        assertEquals("Survey", server.record(SAM).path("Department").asText());
    }

    /** Opens the seeded employee's screen from the list, as a tap on its row does. */
    private void openSeededEmployee() {
        // Seeds a full record, with rates, dates, flags and the SAM id, that the edit, address,
        // department and conversion tests reuse.
        server.seed("Employee", "Employee_ID", "{\"Employee_ID\":\"" + SAM + "\",\"EmployeeID\":\"SPark\",\"FirstName\":\"Sam\","
                + "\"LastName\":\"Park\",\"Title\":\"Engineer\",\"Department\":\"Design\",\"BillRate\":120.0,\"CostRate\":60.0,"
                + "\"OvertimeBillRate\":150.0,\"OvertimeCostRate\":75.0,\"BirthDate\":\"1990-04-01T00:00:00\",\"DateHired\":\"2020-04-01T00:00:00\",\"AutoApproveTimeEntry\":false,"
                + "\"AutoApproveExpenseEntry\":false,\"AutoOverTime\":false,\"Role\":0,\"Gender\":0,\"SubmitTo\":0,\"CompTimeFrequency\":0,\"Status\":1,\"MyState\":1}");
        openSignedIn(Enums.ModuleNames.Employee);
        // Runs only after the seed, so the list's load already contains "SPark".
        openRow(() -> shownFragment(EmployeeListFragment.class).requireView().findViewById(R.id.employee_list), R.id.textViewEmployeeListItemDisplayAs, "SPark", EmployeeActivity.class);
    }

    @Test
    public void employeeConvertedToVendorMovesOnServer() {
        openSeededEmployee();
        // This menu item asks for confirmation; the test answers yes and then waits for the
        // server's ConvertEmployeeIntoVendor request.
        tapMenu(R.id.menu_item_employee_ctv);
        confirmYes();
        runUntil(() -> !server.requests("Employee", "ConvertEmployeeIntoVendor").isEmpty());

        assertTrue(server.records("Employee").stream().noneMatch(e -> SAM.equals(e.path("Employee_ID").asText())));
        List<ObjectNode> vendors = server.records("Vendor");
        assertEquals(1, vendors.size());
        assertEquals("SPark", vendors.get(0).path("VendorID").asText());
        // The vendor keeps both identifiers: VendorID takes the EmployeeID "SPark" and Vendor_ID
        // takes the SAM id.
        assertEquals(SAM, vendors.get(0).path("Vendor_ID").asText());
    }

    /** Employees stored a page at a time, then one saved: each keeps its own custom fields. */
    @Test
    public void storingAndSavingEmployeesKeepsEachOnesCustomFields() {
        // The three ids differ only in their last digit, which is never 0, so withCustomField
        // gives each one a distinct field id.
        String first = "e0e00000-0000-4000-8000-000000000001", second = "e0e00000-0000-4000-8000-000000000002",
                next = "e0e00000-0000-4000-8000-000000000003";
        EmployeeCRUD.insertBulk(app, List.of(withCustomField(first), withCustomField(second)));
        // A second bulk call, stored as a separate page; the first page's fields must still be
        // present afterwards.
        EmployeeCRUD.insertBulk(app, List.of(withCustomField(next)));
        // The second employee is stored again through update; the expected count of 1 fails if the
        // save adds fields instead of replacing them.
        EmployeeCRUD.update(app, withCustomField(second));

        for (String id : List.of(first, second, next)) {
            List<CustomFieldModel> fields = CustomFieldsCRUD.INSTANCE.getAllWithParentEntityID(app, id);
            // A null result counts as zero fields, so it fails the assertion instead of throwing;
            // the message names the failing id.
            assertEquals(id, 1, fields == null ? 0 : fields.size());
        }
    }

    /**
     * Builds an employee with one custom field whose Entity_ID is the employee's id. Replacing
     * each '0' gives the field id: "e0e00000-0000-4000-8000-000000000001" becomes
     * "efefffff-ffff-4fff-8fff-fffffffffff1".
     */
    private static EmployeeModel withCustomField(String id) {
        EmployeeModel model = new EmployeeModel();
        model.setEmployee_ID(id);
        CustomFieldModel field = new CustomFieldModel();
        field.setCustomFieldModelData_ID(id.replace('0', 'f'));
        field.setEntity_ID(id);
        field.setFieldValue("Gold");
        // Wrapped in an ArrayList so the model holds a mutable list rather than the fixed one from
        // List.of.
        model.setCustomFields(new ArrayList<>(List.of(field)));
        return model;
    }

    /** The classification list, fetched after the title list, leaves the titles the title picker shows. */
    @Test
    public void classificationListKeepsTheTitleList() {
        NonPersistantPrefs.setTitleList("[{\"Value\":\"Engineer\"}]", app);
        // Written after the title list, as the loads happen in that order; the title read below
        // must still be "Engineer".
        NonPersistantPrefs.setClassificationList("[{\"Value\":\"Surveyor\"}]", app);

        assertEquals("Engineer", NonPersistantPrefs.getTitleList(app).get(0).getValue());
        assertEquals("Surveyor", NonPersistantPrefs.getClassificationList(app).get(0).getValue());
    }

    @Test
    public void employeePickerRowsCarryTheEmployeesDepartment() {
        server.seed("Employee", "Employee_ID", "{\"Employee_ID\":\"" + SAM + "\",\"EmployeeID\":\"SPark\",\"FirstName\":\"Sam\","
                + "\"LastName\":\"Park\",\"Title\":\"Engineer\",\"Department\":\"Design\",\"Status\":1,\"MyState\":1}");
        // Only signs in; the content provider is queried without opening any employee screen.
        signIn();
        // the arguments the employee picker's loader passes with no search text
        try (Cursor rows = app.getContentResolver().query(EmployeeProviderContract.EmployeeListProv.CONTENT_URI, null, null, new String[]{
                null, String.valueOf(Enums.EmployeeStatus.Active.getCode()), "0", String.valueOf(Enums.ModuleNames.Notes.getCode()),
                String.valueOf(Enums.EmployeeType.EmployeeOnly.getCode()), String.valueOf(Enums.CoreSpinnerType.TypeEmployee.getCode())}, "0")) {
            // Fails if the query returned no rows; otherwise the cursor sits on the first row for
            // the reads below.
            assertTrue(rows.moveToFirst());
            assertEquals("Sam", rows.getString(rows.getColumnIndexOrThrow("FirstName")));
            // getColumnIndexOrThrow throws if the Department column is missing from the result,
            // instead of returning -1.
            assertEquals("Design", rows.getString(rows.getColumnIndexOrThrow("Department")));
        }
    }
}
