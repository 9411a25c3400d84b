/*
 * Drives the project screens end to end against a scripted server and checks what the server
 * receives and stores, and what the lists show. Each test seeds records on `server` (or makes an
 * action fail), signs in, and walks the user's path through the list, project, edit, picker,
 * filter and documents screens. After each tap or refresh it waits on `runUntil` with a condition
 * covering both the UI state and the recorded requests. The assertions then read the request
 * bodies (parsed with Jackson) and the server's stored records. Most project tests call
 * `openSeededProject`, which seeds one fixed project whose ids the assertions compare against. The
 * last test skips the UI and calls the storage CRUD classes directly.
 */
package com.jalvovex.core.ui.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.performance.controller.PerformanceFragment;
import com.jalvovex.core.ui.project.assignment.RulesAssignedListFragment;
import com.jalvovex.core.ui.project.edit.ProjectEditActivity;
import com.jalvovex.core.ui.project.projectphase.PhasesViewFragment;
import com.jalvovex.core.ui.project.projectphase.ProjectPhasesActivity;
import com.jalvovex.stubs.server.StandInServer;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.fasterxml.jackson.databind.JsonNode;
import com.jalvovex.core.ui.project.assignment.AssignmentParentFragment;
import com.jalvovex.core.ui.project.assignment.EmployeeVendorListFragment;
import com.jalvovex.core.ui.project.assignment.TeamMemberDialogActivity;
import com.jalvovex.core.ui.project.assignment.TeamMembersAssignedListFragment;
import com.jalvovex.core.ui.project.assignment.models.TeamMemberModel;
import com.jalvovex.core.ui.project.assignment.models.AssignedActivityExpenseModel;
import android.view.MotionEvent;
import com.jalvovex.core.ui.project.adapter.ClassificationActivity;
import com.jalvovex.core.poseidon.sync.transactions.TransactionListFragment;
import com.jalvovex.core.poseidon.sync.transactions.TransactionMoreDetailsActivity;
import com.jalvovex.core.ui.project.assignment.ActivityAssignedListFragment;
import com.jalvovex.core.ui.project.assignment.ContactsAssignedListFragment;
import com.jalvovex.core.ui.project.assignment.ContactsAssignmentListDialogFragment;
import androidx.fragment.app.Fragment;
import com.jalvovex.core.ui.project.assignment.RulesListDialogFragment;
import androidx.appcompat.widget.Toolbar;
import org.robolectric.shadows.ShadowToast;
import androidx.paging.PagedListAdapter;
import androidx.viewpager.widget.ViewPager;
import com.jalvovex.core.ui.project.assignment.EmployeeVendorGroupListFragment;
import com.jalvovex.core.ui.project.assignment.TeamMemberEmployeeVendorHostFragment;
import com.jalvovex.core.ui.notes.NoteDetailEditActivity;
import com.jalvovex.core.ui.notes.NotesListFragment;
import com.jalvovex.core.ui.todo.ToDoDetailEditActivity;
import com.jalvovex.core.ui.todo.ToDoListViewFragment;
import androidx.fragment.app.DialogFragment;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.jalvovex.core.ui.filter.add.FilterAddEditActivity;
import com.jalvovex.core.ui.filter.add.filtertype.FilterChooserActivity;
import com.jalvovex.core.ui.filter.view.FilterActivity;
import org.robolectric.fakes.RoboMenuItem;
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity;
import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import androidx.core.content.FileProvider;
import com.jalvovex.stubs.cloud.CloudStandIn;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.robolectric.shadows.ShadowEnvironment;
import static org.robolectric.Shadows.shadowOf;
import com.jalvovex.core.ui.project.assignment.ActivityUnAssignedListFragment;
import com.jalvovex.core.ui.project.assignment.ExpensesUnAssignedListFragment;
import com.jalvovex.core.model.ProjectModel;
import com.jalvovex.core.poseidon.storage.crud.ProjectCRUD;
import com.jalvovex.core.model.CustomFieldModel;
import com.jalvovex.core.poseidon.storage.crud.CustomFieldsCRUD;
import com.jalvovex.core.model.EntityPaymentService;
import com.jalvovex.core.poseidon.storage.crud.EPaymentCRUD;
import org.junit.Test;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.ArrayList;

/** Projects, reached from the DashBoard's drawer. */
public class ProjectJobsTest extends RecordsSignedIn {
    /**
     * Client_ID of the seeded project. `addedProjectIsSavedOnServer` picks it, and
     * `phaseAddedFromTheProjectScreenIsSavedUnderIt` expects a phase to inherit it from its
     * parent.
     */
    private static final String CLIENT = "c1c1c1c1-0000-4000-8000-000000000001";
    /**
     * Project_ID of the project that `seedProject` stores. Assignment, note, to-do, file and
     * transaction tests expect it as Master_ID, Owner_ID, LinkedRecord_ID or Entity_ID, or find it
     * in request bodies and paths.
     */
    private static final String BRIDGE = "b0b0b0b0-0000-4000-8000-000000000001";
    /**
     * Entity_ID of the employee with code SPark. It is used both as an already-assigned team
     * member and as an available employee to assign.
     */
    private static final String SAM = "d0d0d0d0-0000-4000-8000-000000000001";

    @Test
    public void listShowsProjectTheServerHolds() {
        // This record has no Project_ID field, so the test relies only on the display text
        // "P-100:Bridge" that the list row shows.
        server.seed("Project", "Project_ID", "{\"ProjectID\":\"P-100\",\"Name\":\"Bridge\",\"DisplayProject\":\"P-100:Bridge\","
                + "\"ClientID\":\"Acme\",\"ManagerFullName\":\"Pat\",\"Status\":0,\"HasChild\":false}");

        openSignedIn(Enums.ModuleNames.Project);
        // The condition compares the whole list of row texts, so it holds only once exactly this
        // one row is shown.
        runUntil(() -> shownRows().equals(List.of("P-100:Bridge")));

        ProjectListFragment list = shownFragment(ProjectListFragment.class);
        assertNotNull(list);
        // `rowTexts` reads the text view with this id from each row of the `ListView`. It gives
        // the same list that `shownRows` returns.
        List<String> shown = rowTexts((ListView) list.requireView().findViewById(R.id.project_list), R.id.textViewProjectListItemDisplay);
        assertEquals(List.of("P-100:Bridge"), shown);
    }

    @Test
    public void addedProjectIsSavedOnServer() {
        // `openNewProject` opens the edit screen from the list's add button. It asserts that the
        // edit screen is resumed before returning it.
        ProjectEditActivity edit = openNewProject();
        ((EditText) edit.findViewById(R.id.editTextProjectEditProjectID)).setText("P-200");
        ((EditText) edit.findViewById(R.id.editTextProjectEditProjectName)).setText("Tunnel");
        ((CoreSpinnerDialogView) edit.findViewById(R.id.employeeSelectionViewProjectEditManager)).onItemSelected(EMPLOYEE, "Pat", null);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewProjectEditClient)).onItemSelected(CLIENT, "Acme", null);

        // Saving returns to the DashBoard. The condition waits for that before the stored records
        // are read.
        tapMenu(R.id.project_save_menu_item);
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);

        List<ObjectNode> stored = server.records("Project");
        assertEquals(1, stored.size());
        assertEquals("P-200", stored.get(0).path("ProjectID").asText());
        assertEquals("Tunnel", stored.get(0).path("Name").asText());
        // The client picked by id is stored as Client_ID. The display text "Acme" used by other
        // seeds goes in ClientID, a separate field.
        assertEquals(CLIENT, stored.get(0).path("Client_ID").asText());
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard);
    }

    @Test
    public void projectWithoutClientIsRefused() {
        ProjectEditActivity edit = openNewProject();
        ((EditText) edit.findViewById(R.id.editTextProjectEditProjectID)).setText("P-300");
        ((EditText) edit.findViewById(R.id.editTextProjectEditProjectName)).setText("Dam");
        ((CoreSpinnerDialogView) edit.findViewById(R.id.employeeSelectionViewProjectEditManager)).onItemSelected(EMPLOYEE, "Pat", null);

        tapMenu(R.id.project_save_menu_item);

        // With the client left empty, the save marks the client picker with the error "Required".
        // It sends no PostDetailProject request and keeps the edit screen resumed.
        assertEquals("Required", ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewProjectEditClient)).getError());
        assertTrue(server.requests("Project", "PostDetailProject").isEmpty());
        assertTrue(loop.getResumedActivity() instanceof ProjectEditActivity);
    }

    @Test
    public void profileWithoutAddRightKeepsNewProjectClosed() throws Exception {
        // Every right of every module, but adding projects is not allowed.
        ObjectNode profile = new ObjectMapper().createObjectNode().put("Profile_ID", UUID.randomUUID().toString()).put("User_ID", EMPLOYEE);
        // Each entry of Modules holds a ModuleID and one object per right name from `allRights`.
        // Each such object has IsAccessible and DisplayAS set to the right's name.
        ArrayNode modules = profile.putArray("Modules");
        Set<Integer> codes = new TreeSet<>();
        // Collecting the codes in a `TreeSet` puts each code in once, in ascending order, even
        // where two enum constants share a code. So no module appears twice in the profile.
        for (Enums.ModuleNames m : Enums.ModuleNames.values()) codes.add(m.getCode());
        for (int code : codes) {
            ObjectNode module = modules.addObject().put("ModuleID", code);
            for (String right : allRights()) {
                // Only one pair is denied. With code equal to the Project code and right
                // "Allow_Add_New", `allowed` is false. Every other module and right combination is
                // accessible.
                boolean allowed = !(code == Enums.ModuleNames.Project.getCode() && right.equals("Allow_Add_New"));
                module.putObject(right).put("IsAccessible", allowed).put("DisplayAS", right);
            }
        }
        // The profile is placed on the server before `signIn`, which is where the DashBoard
        // fetches it, as the comment below says.
        server.setSecurityProfile(profile.toString());
        signIn();
        // The DashBoard applies the fetched profile on its own threads after the last call it makes.
        runUntil(() -> DashBoard.securityModuleModel.getProjectSecurityModule() != null
                && !DashBoard.securityModuleModel.getProjectSecurityModule().getAllow_Add_New().getIsAccessible());
        openDrawerItem(Enums.ModuleNames.Project);

        tapFab(shownFragment(ProjectListFragment.class));

        // A denied add keeps the DashBoard resumed and shows the permission-denied text in a
        // snackbar, instead of opening the edit screen.
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard);
        TextView snack = loop.getResumedActivity().getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertNotNull(snack);
        assertEquals(app.getString(R.string.permision_denied_action_mesage), snack.getText().toString());
    }

    @Test
    public void profileWithoutDeleteRightKeepsTheProjectOnDelete() throws Exception {
        // Every right of every module but expense codes (the user has none), and deleting projects is not allowed.
        ObjectNode profile = new ObjectMapper().createObjectNode().put("Profile_ID", UUID.randomUUID().toString()).put("User_ID", EMPLOYEE);
        ArrayNode modules = profile.putArray("Modules");
        Set<Integer> codes = new TreeSet<>();
        for (Enums.ModuleNames m : Enums.ModuleNames.values()) codes.add(m.getCode());
        // ExpenseCode is dropped, so the profile carries no module entry for expense codes at all.
        // Every other module still gets every right, except the denied delete below.
        codes.remove(Enums.ModuleNames.ExpenseCode.getCode());
        for (int code : codes) {
            ObjectNode module = modules.addObject().put("ModuleID", code);
            for (String right : allRights()) {
                boolean allowed = !(code == Enums.ModuleNames.Project.getCode() && right.equals("Allow_Delete"));
                module.putObject(right).put("IsAccessible", allowed).put("DisplayAS", right);
            }
        }
        server.setSecurityProfile(profile.toString());
        // The project is seeded before `signIn`, so the list loaded after sign-in holds it when
        // `openProjectRow` taps its row.
        seedProject();
        signIn();
        runUntil(() -> DashBoard.securityModuleModel.getProjectSecurityModule() != null
                && !DashBoard.securityModuleModel.getProjectSecurityModule().getAllow_Delete().getIsAccessible());
        openDrawerItem(Enums.ModuleNames.Project);
        openProjectRow();

        tapMenu(R.id.menu_item_project_delete);

        // No yes/no bottom sheet appears, so there is no confirmation to answer. The denial is
        // reported in the snackbar checked next.
        assertNull(shownFragment(com.jalvovex.core.ui.BottomSheetYesNoHelperDialog.class));
        TextView snack = loop.getResumedActivity().getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertNotNull(snack);
        assertEquals(app.getString(R.string.permision_denied_action_mesage), snack.getText().toString());
        // The project's record still exists on the server, so no delete reached it.
        assertNotNull(server.record(BRIDGE));
    }

    @Test
    public void assignmentTabListsTheProjectsRules() {
        // The rule's Entity_ID ties it to the seeded project. The assigned rules list is expected
        // to show its Description.
        server.seed("ProjectRule", "Rule_ID", "{\"RuleID\":\"OT\",\"Description\":\"Overtime needs approval\",\"Entity_ID\":\"" + BRIDGE + "\"}");
        openSeededProject();
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(6, false);
        runUntil(() -> shownFragment(RulesAssignedListFragment.class) != null);

        assertEquals(1, server.requests("Rules", "GetProjectRules").size());
        // The project is identified by the end of the request path here, not by the body as in
        // most other requests.
        assertTrue(server.requests("Rules", "GetProjectRules").get(0).path.endsWith(BRIDGE));
        RecyclerView rules = shownFragment(RulesAssignedListFragment.class).requireView().findViewById(R.id.rv_Reviews);
        assertEquals(1, rules.getAdapter().getItemCount());
        // The row is created and bound straight through the adapter. No layout pass is needed, and
        // the view holder's text reflects item 0.
        RecyclerView.ViewHolder row = rules.getAdapter().createViewHolder(rules, rules.getAdapter().getItemViewType(0));
        rules.getAdapter().bindViewHolder(row, 0);
        assertEquals("Overtime needs approval", ((TextView) row.itemView.findViewById(R.id.textViewQuestionText)).getText().toString());
    }

    @Test
    public void ruleUncheckedUnderSelectAllStaysUncheckedAndListed() {
        server.seed("ProjectRule", "Rule_ID", "{\"RuleID\":\"OT\",\"Description\":\"Overtime needs approval\",\"Entity_ID\":\"" + BRIDGE + "\"}");
        server.seed("ProjectRule", "Rule_ID", "{\"RuleID\":\"TR\",\"Description\":\"Travel needs a receipt\",\"Entity_ID\":\"" + BRIDGE + "\"}");
        openSeededProject();
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(6, false);
        // Both seeded rules must be in the adapter before select-all is tapped, or the tap would
        // cover only part of the list.
        runUntil(() -> shownFragment(RulesAssignedListFragment.class) != null && ((RecyclerView) shownFragment(RulesAssignedListFragment.class)
                .requireView().findViewById(R.id.rv_Reviews)).getAdapter().getItemCount() == 2);
        CheckBox selectAll = shownFragment(RulesAssignedListFragment.class).requireView().findViewById(R.id.cbxSelectAll);
        // Select-all is ticked first, so the single uncheck below happens under a full selection.
        selectAll.performClick();
        RecyclerView rules = shownFragment(RulesAssignedListFragment.class).requireView().findViewById(R.id.rv_Reviews);
        RecyclerView.ViewHolder row = rules.getAdapter().createViewHolder(rules, rules.getAdapter().getItemViewType(0));
        rules.getAdapter().bindViewHolder(row, 0);
        CheckBox ruleBox = row.itemView.findViewById(R.id.imageViewSelectedAssignmentTabRules);
        ruleBox.performClick(); // the user unchecks one rule
        rules.getAdapter().bindViewHolder(row, 0); // the row scrolls back into view
        assertFalse(ruleBox.isChecked());

        selectAll.performClick();
        // Tapping select-all again must not drop the unchecked rule. Both rules stay in the
        // adapter.
        assertEquals(2, ((RecyclerView) shownFragment(RulesAssignedListFragment.class).requireView().findViewById(R.id.rv_Reviews)).getAdapter().getItemCount());
    }

    @Test
    public void closedRulesPickerLeavesTheAssignedRulesSelectAllAlone() {
        server.seed("ProjectRule", "Rule_ID", "{\"RuleID\":\"OT\",\"Description\":\"Overtime needs approval\",\"Entity_ID\":\"" + BRIDGE + "\"}");
        server.seed("ProjectRule", "Rule_ID", "{\"RuleID\":\"TR\",\"Description\":\"Travel needs a receipt\",\"Entity_ID\":\"" + BRIDGE + "\"}");
        // An unassigned rule gives the picker one row. The condition below waits for that row, so
        // the picker has finished loading before it is dismissed.
        server.seed("UnAssignedProjectRule", "Rule_ID", "{\"RuleID\":\"MI\",\"Description\":\"Mileage is capped\"}");
        openSeededProject();
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(6, false);
        runUntil(() -> shownFragment(RulesAssignedListFragment.class) != null && ((RecyclerView) shownFragment(RulesAssignedListFragment.class)
                .requireView().findViewById(R.id.rv_Reviews)).getAdapter().getItemCount() == 2);
        shownFragment(RulesAssignedListFragment.class).requireView().findViewById(R.id.fab).performClick();
        runUntil(() -> shownFragment(RulesListDialogFragment.class) != null && ((RecyclerView) shownFragment(RulesListDialogFragment.class)
                .requireView().findViewById(R.id.listViewSelectionList)).getAdapter().getItemCount() == 1);
        shownFragment(RulesListDialogFragment.class).dismiss(); // closed without assigning, as its back arrow does
        runUntil(() -> shownFragment(RulesListDialogFragment.class) == null);

        RecyclerView rules = shownFragment(RulesAssignedListFragment.class).requireView().findViewById(R.id.rv_Reviews);
        RecyclerView.ViewHolder row = rules.getAdapter().createViewHolder(rules, rules.getAdapter().getItemViewType(0));
        rules.getAdapter().bindViewHolder(row, 0);
        // With two assigned rules, ticking one leaves the selection partial. So select-all must
        // read unchecked, whatever the closed picker did.
        row.itemView.findViewById(R.id.imageViewSelectedAssignmentTabRules).performClick(); // one of the two rules
        assertFalse(((CheckBox) shownFragment(RulesAssignedListFragment.class).requireView().findViewById(R.id.cbxSelectAll)).isChecked());
    }

    @Test
    public void teamListShowsAMembersNewClassificationAfterARefresh() {
        // This is a format template whose %s is the Classification. Both seeds below share the
        // same ProjectControl_ID and Entity_ID and differ only in that value.
        String member = "{\"ProjectControl_ID\":\"c0c0c0c0-0000-4000-8000-000000000001\",\"EntityID\":\"SPark\",\"Entity_ID\":\"" + SAM
                + "\",\"Classification\":\"%s\",\"Master_ID\":\"" + BRIDGE + "\",\"IsVendor\":false,\"IsGroup\":false,\"EntryType\":" + Enums.ModuleNames.Employee.getCode() + "}";
        server.seed("AssignedEmployee", "ProjectControl_ID", String.format(member, "Surveyor"));
        openSeededProject();
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(6, false);
        runUntil(() -> shownFragment(AssignmentParentFragment.class) != null);
        ((BottomNavigationView) shownFragment(AssignmentParentFragment.class).requireView().findViewById(R.id.navigationView))
                .setSelectedItemId(R.id.navigation_team_members);
        runUntil(() -> shownFragment(TeamMembersAssignedListFragment.class) != null && hasRows(shownFragment(TeamMembersAssignedListFragment.class)
                .requireView().findViewById(R.id.rvList)));
        RecyclerView team = shownFragment(TeamMembersAssignedListFragment.class).requireView().findViewById(R.id.rvList);
        // Measuring and laying out at exactly 1080 by 1920 makes the `RecyclerView` create and
        // bind its visible rows. `findViewHolderForAdapterPosition(0)` finds a holder only after
        // that.
        team.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        team.layout(0, 0, 1080, 1920);
        assertEquals("Surveyor", ((TextView) team.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewItemNameClassification)).getText().toString());

        // Uses the same ProjectControl_ID as the first seed, with a new classification. The
        // refresh below must therefore show the changed value for the same member.
        server.seed("AssignedEmployee", "ProjectControl_ID", String.format(member, "Lead engineer")); // changed on the server
        shownFragment(TeamMembersAssignedListFragment.class).onRefresh(); // a pull on the team list
        // The wait checks the paged adapter's current model, not the view. The view is laid out
        // again afterwards to confirm the row text follows the new model.
        runUntil(() -> "Lead engineer".equals(((TeamMemberModel) ((PagedListAdapter<?, ?>) team.getAdapter()).getCurrentList().get(0)).getClassification()));
        team.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        team.layout(0, 0, 1080, 1920);
        assertEquals("Lead engineer", ((TextView) team.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewItemNameClassification)).getText().toString());
    }

    @Test
    public void activityListShowsAnActivitysNewDescriptionAfterARefresh() {
        String activity = "{\"ProjectControl_ID\":\"c0c0c0c0-0000-4000-8000-000000000002\",\"EntityID\":\"DES\",\"Entity_ID\":\"a0a0a0a0-0000-4000-8000-000000000001\","
                + "\"Description\":\"%s\",\"Billable\":true,\"IsGroup\":false}";
        // The `%s` template fills Description. The refresh below is seeded with the same
        // ProjectControl_ID and a new description.
        server.seed("AssignedActivity", "ProjectControl_ID", String.format(activity, "Design"));
        openSeededProject();
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(6, false);
        runUntil(() -> shownFragment(AssignmentParentFragment.class) != null);
        ((BottomNavigationView) shownFragment(AssignmentParentFragment.class).requireView().findViewById(R.id.navigationView))
                .setSelectedItemId(R.id.navigation_activity_items);
        runUntil(() -> shownFragment(ActivityAssignedListFragment.class) != null && hasRows(shownFragment(ActivityAssignedListFragment.class)
                .requireView().findViewById(R.id.rvList)));
        RecyclerView activities = shownFragment(ActivityAssignedListFragment.class).requireView().findViewById(R.id.rvList);
        activities.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activities.layout(0, 0, 1080, 1920);
        assertEquals("Design", ((TextView) activities.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewItemNameEntity)).getText().toString());

        server.seed("AssignedActivity", "ProjectControl_ID", String.format(activity, "Design review")); // renamed on the server
        shownFragment(ActivityAssignedListFragment.class).onRefresh(); // a pull on the activity list
        // The activity's model in the paged list must carry the new description before the row is
        // laid out and read.
        runUntil(() -> "Design review".equals(((AssignedActivityExpenseModel) ((PagedListAdapter<?, ?>) activities.getAdapter()).getCurrentList().get(0)).getDescription()));
        activities.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activities.layout(0, 0, 1080, 1920);
        assertEquals("Design review", ((TextView) activities.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textViewItemNameEntity)).getText().toString());
    }

    @Test
    public void performanceTabAsksForTheProjectsPerformance() {
        openSeededProject();
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(1, false);
        // The condition needs both the performance fragment shown and at least one
        // ProjectPerformance request recorded.
        runUntil(() -> shownFragment(PerformanceFragment.class) != null && !server.requests("Project", "ProjectPerformance").isEmpty());

        assertNotNull(shownFragment(PerformanceFragment.class));
        List<StandInServer.Request> asked = server.requests("Project", "ProjectPerformance");
        assertEquals(1, asked.size());
        // The project's id travels in the request body, which the assertion message prints if it
        // is missing.
        assertTrue(asked.get(0).body, asked.get(0).body.contains(BRIDGE));
    }

    @Test
    public void performancePulledAfterAFailedFirstAskAsksAgainForTheSamePeriod() {
        // Every ProjectPerformance request now fails with this message. The first wait below
        // therefore ends after the failed first ask.
        server.fail("Project", "ProjectPerformance", "The service is unavailable.");
        openSeededProject();
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(1, false);
        runUntil(() -> shownFragment(PerformanceFragment.class) != null && !server.requests("Project", "ProjectPerformance").isEmpty());

        shownFragment(PerformanceFragment.class).onRefresh(); // a pull on the performance tab
        runUntil(() -> server.requests("Project", "ProjectPerformance").size() == 2);

        List<StandInServer.Request> asked = server.requests("Project", "ProjectPerformance");
        assertEquals(2, asked.size());
        // The retry's body equals the failed ask's body. So the pull repeats the same period
        // rather than moving to another one.
        assertEquals(asked.get(0).body, asked.get(1).body);
    }

    @Test
    public void phasedProjectOpensItsPhases() {
        // The parent has HasChild true. The phase row below has IsPhase true and Parent_ID and
        // RootProject_ID set to the parent.
        server.seed("Project", "Project_ID", "{\"Project_ID\":\"" + BRIDGE + "\",\"ProjectID\":\"P-100\",\"Name\":\"Bridge\","
                + "\"DisplayProject\":\"P-100:Bridge\",\"ClientID\":\"Acme\",\"Status\":0,\"HasChild\":true,\"IsPhase\":false,\"MyState\":1}");
        server.seed("Project", "Project_ID", "{\"ProjectID\":\"P-100-01\",\"Name\":\"Deck\",\"DisplayProject\":\"P-100-01:Deck\","
                + "\"ClientID\":\"Acme\",\"Status\":0,\"HasChild\":false,\"IsPhase\":true,\"Parent_ID\":\"" + BRIDGE + "\","
                + "\"RootProject_ID\":\"" + BRIDGE + "\",\"Attachments\":0,\"MyState\":1}");
        openSignedIn(Enums.ModuleNames.Project);
        runUntil(() -> shownRows().equals(List.of("P-100:Bridge")));
        // Only the parent shows in the project list. The phase appears only inside the parent's
        // phases screen.
        assertEquals(List.of("P-100:Bridge"), shownRows());
        // Because the parent has children, tapping its row is expected to open
        // `ProjectPhasesActivity` rather than `ProjectActivity`.
        openRow(() -> shownFragment(ProjectListFragment.class).requireView().findViewById(R.id.project_list), R.id.textViewProjectListItemDisplay, "P-100:Bridge", ProjectPhasesActivity.class);

        runUntil(() -> shownFragment(PhasesViewFragment.class) != null && hasRows(shownFragment(PhasesViewFragment.class).requireView().findViewById(R.id.recyclerViewProjectPhases)));
        RecyclerView phases = shownFragment(PhasesViewFragment.class).requireView().findViewById(R.id.recyclerViewProjectPhases);
        assertEquals(1, phases.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = phases.getAdapter().createViewHolder(phases, phases.getAdapter().getItemViewType(0));
        phases.getAdapter().bindViewHolder(row, 0);
        // The phases list holds one row, showing the phase's DisplayProject text.
        assertEquals("P-100-01:Deck", ((TextView) row.itemView.findViewById(R.id.textViewPhaseListItemDisplay)).getText().toString());
    }

    @Test
    public void teamMemberIsAssignedFromTheAssignmentsTab() throws Exception {
        server.seed("AvailableEmployee", "Employee_ID", "{\"Employee_ID\":\"" + SAM + "\",\"EmployeeID\":\"SPark\",\"FirstName\":\"Sam\","
                + "\"LastName\":\"Park\",\"IsGroup\":false,\"IsVendor\":false}");
        openSeededProject();
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(6, false);
        runUntil(() -> shownFragment(AssignmentParentFragment.class) != null);
        ((BottomNavigationView) shownFragment(AssignmentParentFragment.class).requireView().findViewById(R.id.navigationView))
                .setSelectedItemId(R.id.navigation_team_members);
        runUntil(() -> shownFragment(TeamMembersAssignedListFragment.class) != null);
        // Opening the team tab makes exactly one AssignedEmployees request. After the save below,
        // the team list is expected to be read again.
        assertEquals(1, server.requests("ProjectControl", "AssignedEmployees").size());

        // The add button opens the picker in `TeamMemberDialogActivity`. The checkbox on the
        // picker's first row selects Sam, and the save menu item posts the selection.
        shownFragment(TeamMembersAssignedListFragment.class).requireView().findViewById(R.id.fab).performClick();
        runUntil(() -> shownFragment(EmployeeVendorListFragment.class) != null && hasRows(shownFragment(EmployeeVendorListFragment.class)
                .requireView().findViewById(R.id.rvList)));
        // The picker lives in its own activity, which is resumed while the employee list shows.
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof TeamMemberDialogActivity);
        RecyclerView people = shownFragment(EmployeeVendorListFragment.class).requireView().findViewById(R.id.rvList);
        RecyclerView.ViewHolder row = people.getAdapter().createViewHolder(people, people.getAdapter().getItemViewType(0));
        people.getAdapter().bindViewHolder(row, 0);
        assertEquals("SPark", ((TextView) row.itemView.findViewById(R.id.textViewContactListItemFirstName)).getText().toString());
        row.itemView.findViewById(R.id.checkbox).performClick();
        tapMenu(R.id.menu_item_multi_selection_list_save);
        runUntil(() -> loop.getResumedActivity() instanceof ProjectActivity);

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ProjectActivity);
        List<StandInServer.Request> posted = server.requests("ProjectControl", "PostBatchProjectControl");
        assertEquals(1, posted.size());
        JsonNode assignment = new ObjectMapper().readTree(posted.get(0).body);
        assertEquals(BRIDGE, assignment.path("Master_ID").asText());
        // The posted assignment names the project as Master_ID. It lists the employee as the first
        // entry of ReferenceEntities and sets ReferenceType to the Employee module code.
        assertEquals(SAM, assignment.path("ReferenceEntities").path(0).path("Entity_ID").asText());
        assertEquals(Enums.ModuleNames.Employee.getCode(), assignment.path("ReferenceType").asInt());
        assertEquals("SPark", firstRowText(TeamMembersAssignedListFragment.class, R.id.textViewItemName)); // the team list is read again and shows the new member
    }

    @Test
    public void employeeGroupIsAssignedFromTheGroupsTab() throws Exception {
        String group = "e1e1e1e1-0000-4000-8000-000000000001";
        server.seed("AvailableGroup", "Group_ID", "{\"Group_ID\":\"" + group + "\",\"GroupID\":\"Surveyors\",\"Description\":\"Field crew\"}");
        openSeededProject();
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(6, false);
        runUntil(() -> shownFragment(AssignmentParentFragment.class) != null);
        ((BottomNavigationView) shownFragment(AssignmentParentFragment.class).requireView().findViewById(R.id.navigationView))
                .setSelectedItemId(R.id.navigation_team_members);
        runUntil(() -> shownFragment(TeamMembersAssignedListFragment.class) != null);
        shownFragment(TeamMembersAssignedListFragment.class).requireView().findViewById(R.id.fab).performClick();
        runUntil(() -> shownFragment(TeamMemberEmployeeVendorHostFragment.class) != null);
        ((ViewPager) shownFragment(TeamMemberEmployeeVendorHostFragment.class).requireView().findViewById(R.id.containerViewPager)).setCurrentItem(1, false);
        runUntil(() -> shownFragment(EmployeeVendorGroupListFragment.class) != null
                && hasRows(shownFragment(EmployeeVendorGroupListFragment.class).requireView().findViewById(R.id.rvList)));

        RecyclerView groups = shownFragment(EmployeeVendorGroupListFragment.class).requireView().findViewById(R.id.rvList);
        RecyclerView.ViewHolder row = groups.getAdapter().createViewHolder(groups, groups.getAdapter().getItemViewType(0));
        groups.getAdapter().bindViewHolder(row, 0);
        assertEquals("Surveyors", ((TextView) row.itemView.findViewById(R.id.textViewGroupName)).getText().toString());
        row.itemView.findViewById(R.id.checkbox).performClick();
        tapMenu(R.id.menu_item_multi_selection_list_save);
        runUntil(() -> loop.getResumedActivity() instanceof ProjectActivity);

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ProjectActivity);
        JsonNode assignment = new ObjectMapper().readTree(server.requests("ProjectControl", "PostBatchProjectControl").get(0).body);
        assertEquals(BRIDGE, assignment.path("Master_ID").asText());
        assertEquals(group, assignment.path("ReferenceEntities").path(0).path("Entity_ID").asText());
        // A group is posted with IsGroup true, and ReferenceType is the EmployeeGroup code instead
        // of the Employee code.
        assertTrue(assignment.path("ReferenceEntities").path(0).path("IsGroup").asBoolean());
        assertEquals(Enums.ModuleNames.EmployeeGroup.getCode(), assignment.path("ReferenceType").asInt());
        assertEquals("Surveyors", firstRowText(TeamMembersAssignedListFragment.class, R.id.textViewItemName));
    }

    @Test
    public void activityAndExpenseAreAssignedFromTheirTabs() throws Exception {
        // Two available items are seeded: an activity with code DES and an expense with code TRV,
        // one for each tab used below.
        String design = "a0a0a0a0-0000-4000-8000-000000000001", travel = "f0f0f0f0-0000-4000-8000-000000000001";
        server.seed("AvailableActivity", "Activity_ID", "{\"Activity_ID\":\"" + design + "\",\"ActivityID\":\"DES\",\"Description\":\"Design\",\"Billable\":true}");
        server.seed("AvailableExpense", "Expense_ID", "{\"Expense_ID\":\"" + travel + "\",\"ExpenseID\":\"TRV\",\"Description\":\"Travel\",\"Billable\":false}");
        openSeededProject();
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(6, false);
        runUntil(() -> shownFragment(AssignmentParentFragment.class) != null);
        BottomNavigationView tabs = shownFragment(AssignmentParentFragment.class).requireView().findViewById(R.id.navigationView);

        tabs.setSelectedItemId(R.id.navigation_activity_items);
        assignFirstAvailable(ActivityUnAssignedListFragment.class, "DES");
        // The assigned list shows the new activity after the save returns to the project screen.
        assertEquals("DES", firstRowText(ActivityAssignedListFragment.class, R.id.textViewItemName)); // the assigned list shows it
        tabs.setSelectedItemId(R.id.navigation_expense_items);
        assignFirstAvailable(ExpensesUnAssignedListFragment.class, "TRV");
        // The expense tab also uses `ActivityAssignedListFragment`, so the same fragment type is
        // read for expenses.
        assertEquals("TRV", firstRowText(ActivityAssignedListFragment.class, R.id.textViewItemName));

        List<StandInServer.Request> posted = server.requests("ProjectControl", "PostBatchProjectControl");
        assertEquals(2, posted.size());
        // Posts are kept in request order. Index 0 is the activity, assigned first, and index 1 is
        // the expense.
        JsonNode activity = new ObjectMapper().readTree(posted.get(0).body), expense = new ObjectMapper().readTree(posted.get(1).body);
        assertEquals(BRIDGE, activity.path("Master_ID").asText());
        assertEquals(design, activity.path("ReferenceEntities").path(0).path("Entity_ID").asText());
        assertEquals(Enums.ModuleNames.Activity.getCode(), activity.path("ReferenceType").asInt());
        assertEquals(travel, expense.path("ReferenceEntities").path(0).path("Entity_ID").asText());
        assertEquals(Enums.ModuleNames.ExpenseCode.getCode(), expense.path("ReferenceType").asInt());
    }

    /** On the shown assigned list: its add button, then the first row of the picker (which shows code) checked and saved. */
    private void assignFirstAvailable(Class<? extends Fragment> picker, String code) {
        // Both the activity and expense tabs show `ActivityAssignedListFragment`, so this helper
        // always starts from that type whatever the picker is.
        runUntil(() -> shownFragment(ActivityAssignedListFragment.class) != null);
        shownFragment(ActivityAssignedListFragment.class).requireView().findViewById(R.id.fab).performClick();
        // `hasRows` also needs the picker's paged list to hold items, so the first row bound below
        // is a loaded item.
        runUntil(() -> shownFragment(picker) != null && hasRows(shownFragment(picker).requireView().findViewById(R.id.rvList)));
        RecyclerView available = shownFragment(picker).requireView().findViewById(R.id.rvList);
        RecyclerView.ViewHolder row = available.getAdapter().createViewHolder(available, available.getAdapter().getItemViewType(0));
        available.getAdapter().bindViewHolder(row, 0);
        assertEquals(code, ((TextView) row.itemView.findViewById(R.id.textViewItemName)).getText().toString());
        row.itemView.findViewById(R.id.checkbox).performClick();
        tapMenu(R.id.menu_item_multi_selection_list_save);
        // Saving the picker returns to `ProjectActivity`. The assertion after the wait prints the
        // resumed activity if it did not.
        runUntil(() -> loop.getResumedActivity() instanceof ProjectActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ProjectActivity);
    }

    @Test
    public void expensePickerPulledAfterAFailedLoadStopsSpinning() {
        // Each of the four tests below fails one picker's load with a message. It then hands the
        // tab, picker type and failing action to `pullFailingPicker`.
        server.fail("ProjectControl", "AvailableExpenses", "The service is unavailable.");
        pullFailingPicker(R.id.navigation_expense_items, ExpensesUnAssignedListFragment.class, "AvailableExpenses");
    }

    @Test
    public void activityPickerPulledAfterAFailedLoadStopsSpinning() {
        server.fail("ProjectControl", "AvailableActivities", "The service is unavailable.");
        pullFailingPicker(R.id.navigation_activity_items, ActivityUnAssignedListFragment.class, "AvailableActivities");
    }

    @Test
    public void teamMemberPickerPulledAfterAFailedLoadStopsSpinning() {
        server.fail("ProjectControl", "AvailableEmployees", "The service is unavailable.");
        pullFailingPicker(R.id.navigation_team_members, EmployeeVendorListFragment.class, "AvailableEmployees");
    }

    @Test
    public void groupPickerPulledAfterAFailedLoadStopsSpinning() {
        server.fail("ProjectControl", "AvailableGroups", "The service is unavailable.");
        // The group picker opens from the team tab like the employee picker. `pullFailingPicker`
        // then finds the group list fragment as the shown picker.
        pullFailingPicker(R.id.navigation_team_members, EmployeeVendorGroupListFragment.class, "AvailableGroups");
    }

    /** On the tab's assigned list: its add button, then a pull on the picker, whose list the server fails; the pull ends. */
    private void pullFailingPicker(int tab, Class<? extends Fragment> picker, String action) {
        openSeededProject();
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(6, false);
        runUntil(() -> shownFragment(AssignmentParentFragment.class) != null);
        ((BottomNavigationView) shownFragment(AssignmentParentFragment.class).requireView().findViewById(R.id.navigationView)).setSelectedItemId(tab);
        // Picks the assigned list from the tab. For example, `R.id.navigation_expense_items` gives
        // `ActivityAssignedListFragment`, and the team tab gives
        // `TeamMembersAssignedListFragment`.
        Class<? extends Fragment> assigned = tab == R.id.navigation_team_members ? TeamMembersAssignedListFragment.class : ActivityAssignedListFragment.class;
        runUntil(() -> shownFragment(assigned) != null);
        shownFragment(assigned).requireView().findViewById(R.id.fab).performClick();
        // The condition waits for the picker's first failed request, so the pull below is the
        // second ask.
        runUntil(() -> shownFragment(picker) != null && !server.requests("ProjectControl", action).isEmpty());

        ((SwipeRefreshLayout.OnRefreshListener) shownFragment(picker)).onRefresh(); // a pull on the picker
        SwipeRefreshLayout swipe = shownFragment(picker).requireView().findViewById(R.id.swipeRefreshLayout);
        // The condition needs two recorded requests and a stopped spinner. If the spinner never
        // stops, the assertions below fail with their message.
        runUntil(() -> server.requests("ProjectControl", action).size() == 2 && !swipe.isRefreshing());

        assertEquals(2, server.requests("ProjectControl", action).size());
        assertFalse("the pull's spinner never stops", swipe.isRefreshing());
    }

    @Test
    public void phaseAddedFromTheProjectScreenIsSavedUnderIt() {
        openSeededProject();
        loop.getResumedActivity().findViewById(R.id.fab).performClick(); // on the details tab the button adds a phase
        runUntil(() -> loop.getResumedActivity() instanceof ProjectEditActivity);
        Activity edit = loop.getResumedActivity();
        assertTrue(String.valueOf(edit), edit instanceof ProjectEditActivity);
        ((EditText) edit.findViewById(R.id.editTextProjectEditProjectID)).setText("P-100-01");
        ((EditText) edit.findViewById(R.id.editTextProjectEditProjectName)).setText("Deck");
        // Only ID and name are entered. The save still stores a client, which is checked below to
        // come from the parent project.
        tapMenu(R.id.project_save_menu_item);
        runUntil(() -> loop.getResumedActivity() instanceof ProjectActivity);

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ProjectActivity);
        // The phase is found by its ProjectID among all stored projects. It is null if missing,
        // and the assertion then prints every stored project.
        ObjectNode phase = server.records("Project").stream().filter(p -> p.path("ProjectID").asText().equals("P-100-01")).findFirst().orElse(null);
        assertNotNull(String.valueOf(server.records("Project")), phase);
        assertEquals(BRIDGE, phase.path("Parent_ID").asText());
        assertEquals(CLIENT, phase.path("Client_ID").asText()); // taken from the parent
    }

    @Test
    public void noteAddedOnTheNotesTabIsKeptForTheProject() {
        openSeededProject();
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(5, false);
        runUntil(() -> shownFragment(NotesListFragment.class) != null);
        loop.getResumedActivity().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof NoteDetailEditActivity);
        Activity edit = loop.getResumedActivity();
        assertTrue(String.valueOf(edit), edit instanceof NoteDetailEditActivity);
        ((EditText) edit.findViewById(R.id.editTextNoteDetailDescription)).setText("Soil report came back clean");
        // `pick` fills the note type picker with an id and the display name "Site".
        pick(edit, R.id.selectionViewNotesEditNoteType, "ca7e0000-0000-4000-8000-000000000001", "Site", null);
        tapMenu(R.id.note_detail_save_menu_item);
        runUntil(() -> !server.records("Note").isEmpty() && loop.getResumedActivity() instanceof ProjectActivity);

        List<ObjectNode> notes = server.records("Note");
        assertEquals(1, notes.size());
        // The note text is stored in Notes1. The note is owned by the project, with Owner_ID set
        // to the project id and OwnerType set to the Project module code.
        assertEquals("Soil report came back clean", notes.get(0).path("Notes1").asText());
        assertEquals(BRIDGE, notes.get(0).path("Owner_ID").asText());
        assertEquals(Enums.ModuleNames.Project.getCode(), notes.get(0).path("OwnerType").asInt());
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ProjectActivity);
    }

    @Test
    public void toDoAddedOnTheToDosTabIsLinkedToTheProject() {
        openSeededProject();
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(4, false);
        runUntil(() -> shownFragment(ToDoListViewFragment.class) != null);
        loop.getResumedActivity().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ToDoDetailEditActivity);
        Activity edit = loop.getResumedActivity();
        assertTrue(String.valueOf(edit), edit instanceof ToDoDetailEditActivity);
        ((EditText) edit.findViewById(R.id.textViewToDoEditSubject)).setText("Order the survey");
        // The task is assigned to the signed-in employee `EMPLOYEE`, under the display name "pat".
        pick(edit, R.id.selectionViewToDoEditAssignedTo, EMPLOYEE, "pat", null);
        tapMenu(R.id.todo_detail_save_menu_item);
        runUntil(() -> !server.records("ToDoTask").isEmpty() && loop.getResumedActivity() instanceof ProjectActivity);

        List<ObjectNode> tasks = server.records("ToDoTask");
        assertEquals(1, tasks.size());
        assertEquals("Order the survey", tasks.get(0).path("Subject").asText());
        assertEquals(BRIDGE, tasks.get(0).path("LinkedRecord_ID").asText());
        assertEquals(Enums.ModuleNames.Project.getCode(), tasks.get(0).path("EntryType").asInt());
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ProjectActivity);
    }

    @Test
    public void fileAddedOnTheDocumentsTabIsStoredAndLinkedToTheProject() throws Exception {
        // `CloudStandIn` is started before anything else and stopped in the finally block, so it
        // is stopped even when an assertion fails.
        CloudStandIn cloud = CloudStandIn.start();
        try {
            // Seeds the server's CloudConnectionData with a default storage entry and its
            // connection data. These are the settings under which the upload below is expected to
            // reach `cloud`.
            server.seed("CloudConnectionData", "ID", "{\"DefaultStorage\":{\"ThirdPartySetting_ID\":\"5e770000-0000-4000-8000-000000000001\",\"Type\":3,"
                    + "\"IsDefault\":true},\"DropBoxData\":{\"accessToken\":\"stand-in-token\",\"cloudFileBasePath\":\"/Core/\"}}");
            // The file to attach is written to the app's cache directory with known text, which is
            // later compared byte for byte with the uploaded content.
            File picked = new File(app.getCacheDir(), "survey.txt");
            Files.write(picked.toPath(), "Survey notes".getBytes(StandardCharsets.UTF_8));
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            // Grants storage and camera permissions and reports external storage as mounted,
            // before the documents tab is opened.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            openSeededProject();
            ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(3, false);
            runUntil(() -> true);
            loop.getResumedActivity().findViewById(R.id.fab).performClick();
            runUntil(() -> loop.getResumedActivity() instanceof LinkedFilesDetailEditActivity);
            Activity add = loop.getResumedActivity();
            assertTrue(String.valueOf(add), add instanceof LinkedFilesDetailEditActivity);
            add.findViewById(R.id.frameLayoutChooseNewFile).performClick();
            Intent chooser = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
            // `receiveResult` answers the request started with an equal intent, so the action,
            // category and type built above must match the screen's chooser intent.
            // `getUriForFile` needs a provider declared with this authority that covers the cache
            // directory. Otherwise it throws `IllegalArgumentException`.
            shadowOf(add).receiveResult(chooser, Activity.RESULT_OK,
                    new Intent().setData(FileProvider.getUriForFile(app, "com.bqecore.provider", picked)));
            ((EditText) add.findViewById(R.id.textViewFileDetailDescription)).setText("Site survey");
            tapMenu(R.id.file_detail_save_menu_item);
            runUntil(() -> !server.records("LinkedFile").isEmpty());

            // Exactly one file reaches `cloud`, and its content equals the written text.
            assertEquals(1, cloud.files().size());
            assertEquals("Survey notes", new String(cloud.files().get(0).content, StandardCharsets.UTF_8));
            List<ObjectNode> linked = server.records("LinkedFile");
            assertEquals(1, linked.size());
            assertEquals(BRIDGE, linked.get(0).path("LinkedRecord_ID").asText());
            // The linked-file record names the project and stores the id that `cloud` gave the
            // uploaded file.
            assertEquals(cloud.files().get(0).id, linked.get(0).path("CloudStorage_ID").asText());
        } finally {
            cloud.stop();
        }
    }

    @Test
    public void searchNarrowsTheListAndAsksTheServer() {
        server.seed("Project", "Project_ID", "{\"ProjectID\":\"P-100\",\"Name\":\"Bridge\",\"DisplayProject\":\"P-100:Bridge\",\"ClientID\":\"Acme\",\"Status\":0,\"HasChild\":false}");
        server.seed("Project", "Project_ID", "{\"ProjectID\":\"P-200\",\"Name\":\"Tunnel\",\"DisplayProject\":\"P-200:Tunnel\",\"ClientID\":\"Acme\",\"Status\":0,\"HasChild\":false}");
        openSignedIn(Enums.ModuleNames.Project);
        runUntil(() -> shownRows().size() == 2);
        // Both rows show before the search, in this order, so the narrowing below is caused by the
        // query.
        assertEquals(List.of("P-100:Bridge", "P-200:Tunnel"), shownRows());

        androidx.appcompat.widget.SearchView search = (androidx.appcompat.widget.SearchView) ((Toolbar) loop.getResumedActivity().findViewById(R.id.toolbar))
                .getMenu().findItem(R.id.project_list_search).getActionView();
        // The true argument submits the query, not just sets the text.
        search.setQuery("Tun", true);
        runUntil(() -> shownRows().equals(List.of("P-200:Tunnel")));

        assertEquals(List.of("P-200:Tunnel"), shownRows());
        // Apart from filtering the shown rows, some request to the Project controller must carry
        // the query text. On failure the message lists all requests.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.controller.equals("Project") && r.body.contains("Tun")));
    }

    @Test
    public void statusFilterShowsTheProjectsOfThatStatus() {
        server.seed("ScreenFilter", "Filter_ID", "{\"Filter_ID\":\"6d1c0b2a-1111-4222-8333-444455556621\",\"FilterBank_ID\":\"6d1c0b2a-1111-4222-8333-444455556622\","
                + "\"ModuleID\":" + Enums.ModuleNames.Project.getCode() + ",\"FilterName\":\"Status\",\"Type\":8,\"EnumName\":\"ProjectStatus\",\"Conjunction\":1,"
                + "\"Operator\":10,\"IsCustomField\":false,\"ColumnOptions\":[{\"FieldName\":\"Name\",\"SearchFieldName\":\"Name\",\"FieldCaption\":\"Status\","
                + "\"IsDefault\":false,\"IsVisible\":true,\"IsDisplay\":true,\"IsDefaultDiscrete\":false,\"SortOrder\":1,\"Type\":0},{\"FieldName\":\"Value\","
                + "\"SearchFieldName\":\"Status\",\"FieldCaption\":\"Status\",\"IsDefault\":true,\"IsVisible\":false,\"IsDisplay\":false,\"IsDefaultDiscrete\":true,"
                + "\"SortOrder\":2,\"Type\":0}]}");
        // Supplies the enum choice named Inactive, with `ProjectStatus.Inactive`'s code as its
        // value. The filter chooser lists it first.
        server.seed("EnumValue", "ID", "{\"Name\":\"Inactive\",\"Value\":\"" + Enums.ProjectStatus.Inactive.getCode() + "\"}");
        server.seed("Project", "Project_ID", "{\"ProjectID\":\"P-100\",\"Name\":\"Bridge\",\"DisplayProject\":\"P-100:Bridge\",\"ClientID\":\"Acme\",\"Status\":0,\"HasChild\":false}");
        // Only the second project has the Inactive status code. The first has status 0 and is the
        // only one shown before the filter.
        server.seed("Project", "Project_ID", "{\"ProjectID\":\"P-200\",\"Name\":\"Tunnel\",\"DisplayProject\":\"P-200:Tunnel\",\"ClientID\":\"Acme\",\"Status\":"
                + Enums.ProjectStatus.Inactive.getCode() + ",\"HasChild\":false}");
        openSignedIn(Enums.ModuleNames.Project);
        runUntil(() -> shownRows().equals(List.of("P-100:Bridge"))); // active projects only

        // The filter item is sent straight to the fragment's `onOptionsItemSelected` with a
        // `RoboMenuItem`, without opening the toolbar menu.
        shownFragment(ProjectListFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_invoice_list_filter));
        // The condition waits for the filter screen's add button to be visible, not just for the
        // screen to resume.
        runUntil(() -> loop.getResumedActivity() instanceof FilterActivity && loop.getResumedActivity().findViewById(R.id.fab).getVisibility() == View.VISIBLE);
        FilterActivity filters = (FilterActivity) loop.getResumedActivity();
        filters.findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof FilterAddEditActivity);
        FilterAddEditActivity add = (FilterAddEditActivity) loop.getResumedActivity();
        add.findViewById(R.id.choose_filter_by).performClick();
        runUntil(() -> true);
        // The "filter by" dialog is found by its tag. Its list is laid out at 1000 by 1000 so the
        // holder for position 0 exists and can be clicked.
        RecyclerView options = ((DialogFragment) add.getSupportFragmentManager().findFragmentByTag("FilterByChooserDialogFragment")).getDialog().findViewById(R.id.listFilterBy);
        options.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1000, 1000);
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        runUntil(() -> true);
        add.findViewById(R.id.textViewFilterSingleEnumOption).performClick();
        RecyclerView[] statuses = new RecyclerView[1];
        // A one-element array holds the list found inside the lambda, because a captured local
        // must be effectively final. The next line uses the list after the wait.
        runUntil(() -> { // the chooser's rows come with its load: lay the list out again until it shows them
            statuses[0] = loop.getResumedActivity().findViewById(R.id.rVSelectionList);
            if (statuses[0] == null || statuses[0].getAdapter() == null) return false;
            statuses[0].measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            statuses[0].layout(0, 0, 1000, 1000);
            return statuses[0].findViewHolderForAdapterPosition(0) != null;
        });
        // Position 0 is the Inactive choice, the only enum value seeded. `list_choose` confirms it
        // from the chooser's fragment.
        statuses[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        ((FilterChooserActivity) loop.getResumedActivity()).getSupportFragmentManager().findFragmentById(R.id.filterChooserContainer)
                .onOptionsItemSelected(new RoboMenuItem(R.id.list_choose));
        runUntil(() -> loop.getResumedActivity() == add);
        // Saving the new filter happens in the fragment tagged FilterTypeFragment on the add
        // screen, which then returns to the filter screen.
        add.getSupportFragmentManager().findFragmentByTag("FilterTypeFragment").onOptionsItemSelected(new RoboMenuItem(R.id.save_filter));
        runUntil(() -> loop.getResumedActivity() == filters);
        ((SwitchMaterial) filters.findViewById(R.id.switchMasterUseFilter)).setChecked(true);
        filters.onOptionsItemSelected(new RoboMenuItem(R.id.filter_apply));
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard && shownRows().equals(List.of("P-200:Tunnel")));

        assertEquals(List.of("P-200:Tunnel"), shownRows());
        List<StandInServer.Request> lists = server.requests("Project", "Projects");
        // The last Projects request must carry a Status filter with the "In" operator in its body,
        // so the narrowing is done by the server.
        assertTrue(lists.get(lists.size() - 1).body, lists.get(lists.size() - 1).body.contains("\"Field\":\"Status\",\"Operator\":\"In\""));
    }

    /**
     * Gives the display texts of the project list's rows in order. Comparing them to a list checks
     * both the contents and the order.
     */
    private List<String> shownRows() {
        return rowTexts(shownFragment(ProjectListFragment.class).requireView().findViewById(R.id.project_list), R.id.textViewProjectListItemDisplay);
    }

    @Test
    public void teamMembersClassificationIsPutFromItsRow() throws Exception {
        String member = "c0c0c0c0-0000-4000-8000-000000000001";
        server.seed("AssignedEmployee", "ProjectControl_ID", "{\"ProjectControl_ID\":\"" + member + "\",\"EntityID\":\"SPark\",\"Entity_ID\":\"" + SAM
                + "\",\"Classification\":\"\",\"Master_ID\":\"" + BRIDGE + "\",\"IsVendor\":false,\"IsGroup\":false,\"EntryType\":" + Enums.ModuleNames.Employee.getCode() + "}");
        openSeededProject();
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(6, false);
        runUntil(() -> shownFragment(AssignmentParentFragment.class) != null);
        ((BottomNavigationView) shownFragment(AssignmentParentFragment.class).requireView().findViewById(R.id.navigationView))
                .setSelectedItemId(R.id.navigation_team_members);
        runUntil(() -> shownFragment(TeamMembersAssignedListFragment.class) != null && hasRows(shownFragment(TeamMembersAssignedListFragment.class)
                .requireView().findViewById(R.id.rvList)));
        RecyclerView team = shownFragment(TeamMembersAssignedListFragment.class).requireView().findViewById(R.id.rvList);
        RecyclerView.ViewHolder row = team.getAdapter().createViewHolder(team, team.getAdapter().getItemViewType(0));
        team.getAdapter().bindViewHolder(row, 0);
        assertEquals("SPark", ((TextView) row.itemView.findViewById(R.id.textViewItemName)).getText().toString());

        // The classification field reacts to a touch, so an ACTION_DOWN event at 0,0 is dispatched
        // instead of a click.
        row.itemView.findViewById(R.id.textViewItemNameClassification).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        runUntil(() -> loop.getResumedActivity() instanceof ClassificationActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ClassificationActivity);
        ((TextView) loop.getResumedActivity().findViewById(R.id.editTextClassification)).setText("Lead engineer");
        tapMenu(R.id.te_save_menu_item);
        runUntil(() -> !server.requests("ProjectControl", "PutProjectMember").isEmpty());

        JsonNode put = new ObjectMapper().readTree(server.requests("ProjectControl", "PutProjectMember").get(0).body);
        assertEquals(member, put.path("ProjectControl_ID").asText());
        assertEquals("Lead engineer", put.path("Classification").asText());
        // The server's record for the member now holds the new classification, and the
        // classification screen returned to `ProjectActivity`.
        assertEquals("Lead engineer", server.record(member).path("Classification").asText());
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ProjectActivity);
    }

    @Test
    public void transactionsTabListsTheProjectsInvoices() {
        server.seed("TransactionHistory", "Invoice_ID", "{\"Invoice_ID\":\"10000000-0000-4000-8000-000000000001\",\"InvoiceNumber\":\"INV-7\","
                + "\"InvoiceDate\":\"2026-03-02T00:00:00\",\"InvoiceAmount\":500.0,\"AmountPaid\":0.0,\"Balance\":500.0,\"TransactionType\":0,\"ProjectId\":\"P-100:Bridge\","
                + "\"ProjectCount\":1,\"Project_ID\":\"" + BRIDGE + "\"}");
        server.seed("TransactionHistory", "Invoice_ID", "{\"Invoice_ID\":\"10000000-0000-4000-8000-000000000002\",\"InvoiceNumber\":\"INV-8\","
                + "\"InvoiceDate\":\"2026-03-02T00:00:00\",\"InvoiceAmount\":90.0,\"AmountPaid\":0.0,\"Balance\":90.0,\"TransactionType\":0,\"Project_ID\":\"" + UUID.randomUUID() + "\"}");
        openSeededProject();
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(2, false);
        runUntil(() -> shownFragment(TransactionListFragment.class) != null && ((RecyclerView) shownFragment(TransactionListFragment.class)
                .requireView().findViewById(R.id.list)).getAdapter() != null);

        // The first TransactionHistory request carries the project id in its body.
        assertTrue(server.requests("Project", "TransactionHistory").get(0).body.contains(BRIDGE));
        RecyclerView invoices = shownFragment(TransactionListFragment.class).requireView().findViewById(R.id.list);
        assertEquals(1, invoices.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = invoices.getAdapter().createViewHolder(invoices, invoices.getAdapter().getItemViewType(0));
        invoices.getAdapter().bindViewHolder(row, 0);
        // `startsWith` is used because the number text may carry more than "INV-7".
        assertTrue(((TextView) row.itemView.findViewById(R.id.textViewTransactionDetailNumber)).getText().toString().startsWith("INV-7"));
    }

    @Test
    public void transactionsTabBackFromTheRetainersShowsTheInvoicesWithoutTheUsedTotal() {
        server.seed("TransactionHistory", "Invoice_ID", "{\"Invoice_ID\":\"10000000-0000-4000-8000-000000000001\",\"InvoiceNumber\":\"INV-7\","
                + "\"InvoiceDate\":\"2026-03-02T00:00:00\",\"InvoiceAmount\":500.0,\"AmountPaid\":0.0,\"Balance\":500.0,\"TransactionType\":0,\"ProjectId\":\"P-100:Bridge\","
                + "\"ProjectCount\":1,\"Project_ID\":\"" + BRIDGE + "\","
                // what the retainers view reads of the same record: 200.00 of the retainer used on it
                + "\"Type\":1,\"Amount\":200.0,\"Date\":\"2026-03-02T00:00:00\",\"Reference\":\"R-7\",\"DisplayProject\":\"P-100:Bridge\"}");
        openSeededProject();
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(2, false);
        runUntil(() -> shownFragment(TransactionListFragment.class) != null && ((RecyclerView) shownFragment(TransactionListFragment.class)
                .requireView().findViewById(R.id.list)).getAdapter().getItemCount() == 1);
        TransactionListFragment transactions = shownFragment(TransactionListFragment.class);
        View used = transactions.requireView().findViewById(R.id.viewGroup0TotalBottomBar);
        RecyclerView list = transactions.requireView().findViewById(R.id.list);

        // Request counts are taken before each switch, so each wait needs a new TransactionHistory
        // request, not an earlier one.
        int asked = server.requests("Project", "TransactionHistory").size();
        transactions.onOptionsItemSelected(new RoboMenuItem(R.id.list_filter_retainers));
        // The retainers view makes the used-total bar visible. The invoices view must hide it
        // again.
        runUntil(() -> server.requests("Project", "TransactionHistory").size() > asked && used.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, used.getVisibility());
        int askedAgain = server.requests("Project", "TransactionHistory").size();
        transactions.onOptionsItemSelected(new RoboMenuItem(R.id.list_filter_invoice));
        runUntil(() -> server.requests("Project", "TransactionHistory").size() > askedAgain && list.getAdapter().getItemCount() == 1);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        // After switching back to invoices, the list shows its one row and is visible, while the
        // used-total bar is gone.
        assertEquals(View.GONE, used.getVisibility());
    }

    @Test
    public void transactionsTabKeepsItsInvoicesWhileAnInvoicesPaymentsAreShown() {
        // The invoice carries two payments in PaymentInfoDetail. Its details screen is expected to
        // list both.
        server.seed("TransactionHistory", "Invoice_ID", "{\"Invoice_ID\":\"10000000-0000-4000-8000-000000000001\",\"InvoiceNumber\":\"INV-7\","
                + "\"InvoiceDate\":\"2026-03-02T00:00:00\",\"InvoiceAmount\":500.0,\"AmountPaid\":300.0,\"Balance\":200.0,\"TransactionType\":0,\"ProjectId\":\"P-100:Bridge\","
                + "\"ProjectCount\":1,\"Project_ID\":\"" + BRIDGE + "\",\"PaymentInfoDetail\":[{\"Amount\":200.0,\"PayMethod\":1,\"PaymentDate\":\"2026-03-05T00:00:00\"},"
                + "{\"Amount\":100.0,\"PayMethod\":2,\"PaymentDate\":\"2026-03-06T00:00:00\"}]}");
        openSeededProject();
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(2, false);
        runUntil(() -> shownFragment(TransactionListFragment.class) != null && ((RecyclerView) shownFragment(TransactionListFragment.class)
                .requireView().findViewById(R.id.list)).getAdapter() != null);
        RecyclerView invoices = shownFragment(TransactionListFragment.class).requireView().findViewById(R.id.list);
        RecyclerView.ViewHolder row = invoices.getAdapter().createViewHolder(invoices, invoices.getAdapter().getItemViewType(0));
        invoices.getAdapter().bindViewHolder(row, 0);

        // Clicking the bound row opens the payments screen, whose list is also found by
        // `R.id.list`.
        row.itemView.performClick();
        runUntil(() -> loop.getResumedActivity() instanceof TransactionMoreDetailsActivity);
        RecyclerView payments = loop.getResumedActivity().findViewById(R.id.list);
        assertEquals(2, payments.getAdapter().getItemCount());

        // The invoices adapter still holds its one row while the payments show. Rebinding it still
        // gives "INV-7".
        assertEquals(1, invoices.getAdapter().getItemCount());
        invoices.getAdapter().bindViewHolder(row, 0);
        assertTrue(((TextView) row.itemView.findViewById(R.id.textViewTransactionDetailNumber)).getText().toString().startsWith("INV-7"));
    }

    @Test
    public void estimatePickerTellsALoadTheServerFailedApartFromNoEstimates() {
        // The estimate list load fails. The picker must report the failure rather than look like a
        // project with no estimates.
        server.fail("Estimate", "Estimates", "The service is unavailable.");
        ProjectEditActivity edit = openNewProject();
        CoreSpinnerDialogView estimate = edit.findViewById(R.id.selectionViewProjectEditEstimate);

        // The picker opens on an ACTION_UP touch at 1,1 on its edit text. A click is not used.
        estimate.getCoreSpinnerEditText().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        runUntil(() -> !server.requests("Estimate", "Estimates").isEmpty() && estimateSnackbar(edit) != null);

        assertEquals("Estimates could not be loaded.", estimateSnackbar(edit).getText().toString());
    }

    /** The message the estimate picker shows at its foot (null while it shows none). */
    private static TextView estimateSnackbar(ProjectEditActivity edit) {
        DialogFragment picker = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("EstimateSelectionListDialogFragment");
        // Gives null if the picker is not added yet or its dialog is not created. This lets the
        // caller's wait keep polling instead of throwing.
        return picker == null || picker.getDialog() == null ? null
                : picker.getDialog().getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
    }

    @Test
    public void assignmentTabsListTheProjectsActivitiesExpensesAndContacts() {
        server.seed("AssignedActivity", "ProjectControl_ID", "{\"ProjectControl_ID\":\"" + UUID.randomUUID() + "\",\"EntityID\":\"DES\",\"Description\":\"Design\",\"Billable\":true,\"IsGroup\":false}");
        server.seed("AssignedExpense", "ProjectControl_ID", "{\"ProjectControl_ID\":\"" + UUID.randomUUID() + "\",\"EntityID\":\"TRV\",\"Description\":\"Travel\",\"Billable\":false,\"IsGroup\":false}");
        // The contact has no Contact_ID. The contacts tab is read for its first name alone.
        server.seed("EntityContact", "Contact_ID", "{\"ContactID\":\"Ann Lee\",\"FirstName\":\"Ann\",\"LastName\":\"Lee\",\"Company\":\"Acme\"}");
        openSeededProject();
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(6, false);
        runUntil(() -> shownFragment(AssignmentParentFragment.class) != null);
        BottomNavigationView tabs = shownFragment(AssignmentParentFragment.class).requireView().findViewById(R.id.navigationView);

        tabs.setSelectedItemId(R.id.navigation_activity_items);
        assertEquals("DES", firstRowText(ActivityAssignedListFragment.class, R.id.textViewItemName));
        tabs.setSelectedItemId(R.id.navigation_expense_items);
        assertEquals("TRV", firstRowText(ActivityAssignedListFragment.class, R.id.textViewItemName));
        tabs.setSelectedItemId(R.id.navigation_contacts);
        assertEquals("Ann", firstRowText(ContactsAssignedListFragment.class, R.id.textViewContactListItemFirstName));
        assertTrue(server.requests("ProjectControl", "AssignedActivities").get(0).body.contains(BRIDGE));
        assertTrue(server.requests("ProjectControl", "AssignedExpenses").get(0).body.contains(BRIDGE));
        // Each tab's list request carries the project id. Contacts are asked of the Contact
        // controller, the others of ProjectControl.
        assertTrue(server.requests("Contact", "EntityContactList").get(0).body.contains(BRIDGE));
    }

    @Test
    public void contactPickedIsAssignedAndListedOnTheProject() throws Exception {
        String contact = "c0c0c0c0-0000-4000-8000-000000000001";
        server.seed("AvailableContacts", "Contact_ID", "{\"Contact_ID\":\"" + contact + "\",\"ContactID\":\"Bea Ng\",\"FirstName\":\"Bea\",\"LastName\":\"Ng\",\"Company\":\"Acme\"}");
        openSeededProject();
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(6, false);
        runUntil(() -> shownFragment(AssignmentParentFragment.class) != null);
        ((BottomNavigationView) shownFragment(AssignmentParentFragment.class).requireView().findViewById(R.id.navigationView)).setSelectedItemId(R.id.navigation_contacts);
        runUntil(() -> shownFragment(ContactsAssignedListFragment.class) != null);
        shownFragment(ContactsAssignedListFragment.class).requireView().findViewById(R.id.fab).performClick();
        RecyclerView.ViewHolder row = firstRow(ContactsAssignmentListDialogFragment.class);
        row.itemView.findViewById(R.id.checkbox).performClick();
        ((Toolbar) shownFragment(ContactsAssignmentListDialogFragment.class).requireView().findViewById(R.id.toolbarSelectionList)).getMenu().performIdentifierAction(R.id.menu_assign, 0);
        // The wait ends once the picker is gone and the assigned contacts list holds a loaded row.
        runUntil(() -> shownFragment(ContactsAssignmentListDialogFragment.class) == null && shownFragment(ContactsAssignedListFragment.class) != null
                && hasRows(shownFragment(ContactsAssignedListFragment.class).requireView().findViewById(R.id.rvList)));

        JsonNode posted = new ObjectMapper().readTree(server.requests("AssignedContacts", "PostAssignedContacts").get(0).body);
        assertEquals(BRIDGE, posted.path("Master_ID").asText());
        // The posted assignment names the project as Master_ID and the contact as Reference_ID.
        assertEquals(contact, posted.path("Reference_ID").asText());
        assertEquals("Bea", firstRowText(ContactsAssignedListFragment.class, R.id.textViewContactListItemFirstName));
    }

    @Test
    public void contactTheServerRefusesToAssignKeepsThePickerOpen() {
        String contact = "c0c0c0c0-0000-4000-8000-000000000002";
        server.seed("AvailableContacts", "Contact_ID", "{\"Contact_ID\":\"" + contact + "\",\"ContactID\":\"Bea Ng\",\"FirstName\":\"Bea\",\"LastName\":\"Ng\",\"Company\":\"Acme\"}");
        // Assigning fails on the server with this message. The picker must stay open and keep the
        // user's selection.
        server.fail("AssignedContacts", "PostAssignedContacts", "The contact could not be assigned.");
        openSeededProject();
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(6, false);
        runUntil(() -> shownFragment(AssignmentParentFragment.class) != null);
        ((BottomNavigationView) shownFragment(AssignmentParentFragment.class).requireView().findViewById(R.id.navigationView)).setSelectedItemId(R.id.navigation_contacts);
        runUntil(() -> shownFragment(ContactsAssignedListFragment.class) != null);
        shownFragment(ContactsAssignedListFragment.class).requireView().findViewById(R.id.fab).performClick();
        firstRow(ContactsAssignmentListDialogFragment.class).itemView.findViewById(R.id.checkbox).performClick();
        ((Toolbar) shownFragment(ContactsAssignmentListDialogFragment.class).requireView().findViewById(R.id.toolbarSelectionList)).getMenu().performIdentifierAction(R.id.menu_assign, 0);
        runUntil(() -> !server.requests("AssignedContacts", "PostAssignedContacts").isEmpty());

        // nothing was assigned: the picker stays open with the selection, and no success is reported
        assertNotNull(shownFragment(ContactsAssignmentListDialogFragment.class));
        TextView snack = loop.getResumedActivity().getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertNotNull(snack);
        // A snackbar is shown, but its text must not be the success message.
        assertTrue(snack.getText().toString(), !snack.getText().toString().equals("Contacts Assigned successfully"));
    }

    @Test
    public void ruleIsAssignedFromTheRulesPicker() throws Exception {
        String rule = "d1d1d1d1-0000-4000-8000-000000000001";
        server.seed("UnAssignedProjectRule", "Rule_ID", "{\"Rule_ID\":\"" + rule + "\",\"RuleID\":\"OT\",\"Description\":\"Overtime needs approval\"}");
        openSeededProject();
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(6, false);
        runUntil(() -> shownFragment(RulesAssignedListFragment.class) != null);
        shownFragment(RulesAssignedListFragment.class).requireView().findViewById(R.id.fab).performClick();
        runUntil(() -> shownFragment(RulesListDialogFragment.class) != null && ((RecyclerView) shownFragment(RulesListDialogFragment.class)
                .requireView().findViewById(R.id.listViewSelectionList)).getAdapter().getItemCount() > 0);

        View picker = shownFragment(RulesListDialogFragment.class).requireView();
        RecyclerView rules = picker.findViewById(R.id.listViewSelectionList);
        RecyclerView.ViewHolder row = rules.getAdapter().createViewHolder(rules, rules.getAdapter().getItemViewType(0));
        rules.getAdapter().bindViewHolder(row, 0);
        assertEquals("Overtime needs approval", ((TextView) row.itemView.findViewById(R.id.textViewQuestionText)).getText().toString());
        // Ticking the only rule selects all of them. The list is then laid out again at 1080 by
        // 1920 so the rebuilt rows exist before assigning.
        row.itemView.findViewById(R.id.imageViewSelectedAssignmentTabRules).performClick();
        // all rules are now selected: the picker ticks "select all" and rebuilds its list, which the next frame lays out
        rules.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rules.layout(0, 0, 1080, 1920);
        ((Toolbar) picker.findViewById(R.id.toolbarSelectionList)).getMenu().performIdentifierAction(R.id.menu_assign, 0);
        runUntil(() -> !server.requests("Rules", "AssignRules").isEmpty() && shownFragment(RulesListDialogFragment.class) == null);
        TextView snack = loop.getResumedActivity().getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // The message joins the latest toast and any snackbar text, so a failure shows what the
        // screen reported alongside the request count.
        assertEquals(ShadowToast.getTextOfLatestToast() + " / " + (snack == null ? null : snack.getText()), 1, server.requests("Rules", "AssignRules").size());

        // The rule sent is the first entry of the body's Rules array. It carries the rule's
        // Rule_ID and the project as Entity_ID.
        JsonNode assigned = new ObjectMapper().readTree(server.requests("Rules", "AssignRules").get(0).body).path("Rules").path(0);
        assertEquals(rule, assigned.path("Rule_ID").asText());
        assertEquals(BRIDGE, assigned.path("Entity_ID").asText());
        // The toast text must match exactly, including its doubled and trailing spaces.
        assertEquals("Rules  Assigned successfully ", ShadowToast.getTextOfLatestToast());
        // The assigned rules list is read again after assigning. The wait needs its one row before
        // it is bound and read.
        runUntil(() -> ((RecyclerView) shownFragment(RulesAssignedListFragment.class).requireView().findViewById(R.id.rv_Reviews)).getAdapter().getItemCount() == 1);
        RecyclerView assignedRules = shownFragment(RulesAssignedListFragment.class).requireView().findViewById(R.id.rv_Reviews);
        assertEquals(1, assignedRules.getAdapter().getItemCount()); // the assigned list is read again and shows the rule
        RecyclerView.ViewHolder shown = assignedRules.getAdapter().createViewHolder(assignedRules, assignedRules.getAdapter().getItemViewType(0));
        assignedRules.getAdapter().bindViewHolder(shown, 0);
        assertEquals("Overtime needs approval", ((TextView) shown.itemView.findViewById(R.id.textViewQuestionText)).getText().toString());
    }

    /** Runs until the shown list fragment of type has a row, and gives that row's text. */
    private String firstRowText(Class<? extends Fragment> type, int textId) {
        // The row comes from `firstRow`, so the list must use `R.id.rvList` and the text id must
        // be in the row's layout.
        return ((TextView) firstRow(type).itemView.findViewById(textId)).getText().toString();
    }

    private RecyclerView.ViewHolder firstRow(Class<? extends Fragment> type) {
        // Binds row 0 straight through the adapter after `hasRows` sees loaded items. No layout
        // pass is needed, and a loading row is never read.
        runUntil(() -> shownFragment(type) != null && hasRows(shownFragment(type).requireView().findViewById(R.id.rvList)));
        RecyclerView list = shownFragment(type).requireView().findViewById(R.id.rvList);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        return row;
    }

    /** Whether the paged list shows loaded rows (its loading row alone does not count). */
    private static boolean hasRows(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // For a paged adapter, only the current list's items count, and a null list counts as no
        // rows. Any other adapter counts as having rows when `getItemCount` is above 0.
        return adapter instanceof PagedListAdapter ? ((PagedListAdapter<?, ?>) adapter).getCurrentList() != null
                && !((PagedListAdapter<?, ?>) adapter).getCurrentList().isEmpty() : adapter != null && adapter.getItemCount() > 0;
    }

    /** Opens the seeded project's screen from the list, as a tap on its row does. */
    private void openSeededProject() {
        // The seed comes before sign-in, so the project list opened next already holds the project
        // that `openProjectRow` taps.
        seedProject();
        openSignedIn(Enums.ModuleNames.Project);
        openProjectRow();
    }

    private void seedProject() {
        // The project has HasChild false, so its row opens `ProjectActivity`. It carries `CLIENT`,
        // the signed-in `EMPLOYEE` as manager, and the zero and null values its screens read.
        server.seed("Project", "Project_ID", "{\"Project_ID\":\"" + BRIDGE + "\",\"ProjectID\":\"P-100\",\"Name\":\"Bridge\","
                + "\"DisplayProject\":\"P-100:Bridge\",\"ClientID\":\"Acme\",\"Client_ID\":\"" + CLIENT + "\",\"Status\":0,"
                + "\"Manager_ID\":\"" + EMPLOYEE + "\",\"ManagerFullName\":\"Pat\",\"HasChild\":false,\"IsPhase\":false,\"ContractType\":0,\"ProjectType\":0,\"PaymentServices\":null,\"MyState\":1,"
                + "\"IsPaymentServiceAvailble\":false,\"StartDate\":\"2026-01-05T00:00:00\",\"CompletedOn\":\"2026-01-05T00:00:00\",\"ContractAmount\":0.0,"
                + "\"RecurringFrequency\":0,\"RecurringBillAmount\":0.0,\"FixedFee\":0.0,\"FixedFeePercentage\":0.0}");
    }

    private void openProjectRow() {
        // Taps the row whose display text is "P-100:Bridge" in the project list. The row is
        // expected to open `ProjectActivity`.
        openRow(() -> shownFragment(ProjectListFragment.class).requireView().findViewById(R.id.project_list), R.id.textViewProjectListItemDisplay, "P-100:Bridge", ProjectActivity.class);
    }

    private ProjectEditActivity openNewProject() {
        openSignedIn(Enums.ModuleNames.Project);
        // The list's add button opens the edit screen. The assertion prints the resumed activity
        // if it is another one.
        tapFab(shownFragment(ProjectListFragment.class));
        runUntil(() -> loop.getResumedActivity() instanceof ProjectEditActivity);
        Activity top = loop.getResumedActivity();
        assertTrue(String.valueOf(top), top instanceof ProjectEditActivity);
        return (ProjectEditActivity) top;
    }

    @Test
    public void editedProjectIsPutThenDeletedFromItsView() {
        openSeededProject();
        // The edit screen opens filled from the stored project, so the name starts as "Bridge"
        // before it is changed.
        tapMenu(R.id.menu_item_project_edit);
        runUntil(() -> loop.getResumedActivity() instanceof ProjectEditActivity);
        EditText name = loop.getResumedActivity().findViewById(R.id.editTextProjectEditProjectName);
        assertEquals("Bridge", name.getText().toString());
        name.setText("Bridge deck");
        tapMenu(R.id.project_save_menu_item);
        runUntil(() -> loop.getResumedActivity() instanceof ProjectActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ProjectActivity);
        // The save sends the new name to the server, whose record for the project then holds it.
        assertEquals("Bridge deck", server.record(BRIDGE).path("Name").asText());

        tapMenu(R.id.menu_item_project_delete);
        // The delete asks for confirmation. `confirmYes` answers it, and the project's record then
        // leaves the server's store.
        confirmYes();
        runUntil(() -> server.record(BRIDGE) == null);
        assertTrue(server.records("Project").isEmpty());
    }

    /** Projects stored a page at a time, then one saved: each keeps its own custom fields and payment services. */
    @Test
    public void storingAndSavingProjectsKeepsEachOnesCustomFieldsAndPaymentServices() {
        String first = "9b9b0000-0000-4000-8000-000000000001", second = "9b9b0000-0000-4000-8000-000000000002",
                next = "9b9b0000-0000-4000-8000-000000000003";
        // Two projects go in one bulk insert and a third in another, and then the second is
        // updated. Each project must still have exactly one custom field and one payment service.
        ProjectCRUD.insertBulk(app, List.of(withCustomFieldAndPaymentService(first), withCustomFieldAndPaymentService(second)));
        ProjectCRUD.insertBulk(app, List.of(withCustomFieldAndPaymentService(next)));
        ProjectCRUD.update(app, withCustomFieldAndPaymentService(second));

        for (String id : List.of(first, second, next)) {
            List<CustomFieldModel> fields = CustomFieldsCRUD.INSTANCE.getAllWithParentEntityID(app, id);
            // The project id is the assertion message, and a null list counts as 0. A missing list
            // then fails on the count rather than with a `NullPointerException`.
            assertEquals(id, 1, fields == null ? 0 : fields.size());
            List<EntityPaymentService> services = EPaymentCRUD.getAllForEntity(app, id);
            assertEquals(id, 1, services == null ? 0 : services.size());
        }
    }

    private static ProjectModel withCustomFieldAndPaymentService(String id) {
        ProjectModel model = new ProjectModel();
        model.setProject_ID(id);
        CustomFieldModel field = new CustomFieldModel();
        // The field's id is derived by replacing each '0' with 'f'. For example,
        // 9b9b0000-0000-4000-8000-000000000001 becomes 9b9bffff-ffff-4fff-8fff-fffffffffff1. So
        // the id differs from the project's own id and from the field ids of the other projects.
        field.setCustomFieldModelData_ID(id.replace('0', 'f'));
        field.setEntity_ID(id);
        field.setFieldValue("Gold");
        model.setCustomFields(new ArrayList<>(List.of(field)));
        EntityPaymentService payment = new EntityPaymentService();
        payment.setEntity_ID(id);
        // Replacing '0' with 'e' gives the payment service an id unlike both the project's and the
        // field's. For the first project it is 9b9beeee-eeee-4eee-8eee-eeeeeeeeeee1.
        payment.setEntityPaymentService_ID(id.replace('0', 'e'));
        model.setPaymentServices(new ArrayList<>(List.of(payment)));
        return model;
    }
}
