package com.jalvovex.core.ui.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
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
import android.view.MotionEvent;
import com.jalvovex.core.ui.project.adapter.ClassificationActivity;
import com.jalvovex.core.poseidon.sync.transactions.TransactionListFragment;
import com.jalvovex.core.ui.project.assignment.ActivityAssignedListFragment;
import com.jalvovex.core.ui.project.assignment.ContactsAssignedListFragment;
import androidx.fragment.app.Fragment;
import com.jalvovex.core.ui.project.assignment.RulesListDialogFragment;
import androidx.appcompat.widget.Toolbar;
import org.robolectric.shadows.ShadowToast;
import androidx.paging.PagedListAdapter;
import androidx.viewpager.widget.ViewPager;
import com.jalvovex.core.ui.project.assignment.EmployeeVendorGroupListFragment;
import com.jalvovex.core.ui.project.assignment.TeamMemberEmployeeVendorHostFragment;
import org.junit.Test;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/** Projects (jobs.md J), reached from the DashBoard's drawer. */
public class ProjectJobsTest extends RecordsSignedIn {
    private static final String CLIENT = "c1c1c1c1-0000-4000-8000-000000000001";
    private static final String BRIDGE = "b0b0b0b0-0000-4000-8000-000000000001";
    private static final String SAM = "d0d0d0d0-0000-4000-8000-000000000001";

    @Test
    public void listShowsProjectTheServerHolds() {
        server.seed("Project", "Project_ID", "{\"ProjectID\":\"P-100\",\"Name\":\"Bridge\",\"DisplayProject\":\"P-100:Bridge\","
                + "\"ClientID\":\"Acme\",\"ManagerFullName\":\"Pat\",\"Status\":0,\"HasChild\":false}");

        openSignedIn(Enums.ModuleNames.Project);

        ProjectListFragment list = shownFragment(ProjectListFragment.class);
        assertNotNull(list);
        List<String> shown = rowTexts((ListView) list.requireView().findViewById(R.id.project_list), R.id.textViewProjectListItemDisplay);
        assertEquals(List.of("P-100:Bridge"), shown);
    }

    @Test
    public void addedProjectIsSavedOnServer() {
        ProjectEditActivity edit = openNewProject();
        ((EditText) edit.findViewById(R.id.editTextProjectEditProjectID)).setText("P-200");
        ((EditText) edit.findViewById(R.id.editTextProjectEditProjectName)).setText("Tunnel");
        ((CoreSpinnerDialogView) edit.findViewById(R.id.employeeSelectionViewProjectEditManager)).onItemSelected(EMPLOYEE, "Pat", null);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewProjectEditClient)).onItemSelected(CLIENT, "Acme", null);

        tapMenu(R.id.project_save_menu_item);
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);

        List<ObjectNode> stored = server.records("Project");
        assertEquals(1, stored.size());
        assertEquals("P-200", stored.get(0).path("ProjectID").asText());
        assertEquals("Tunnel", stored.get(0).path("Name").asText());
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

        assertEquals("Required", ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewProjectEditClient)).getError());
        assertTrue(server.requests("Project", "PostDetailProject").isEmpty());
        assertTrue(loop.getResumedActivity() instanceof ProjectEditActivity);
    }

    @Test
    public void profileWithoutAddRightKeepsNewProjectClosed() throws Exception {
        // Every right of every module, but adding projects is not allowed.
        ObjectNode profile = new ObjectMapper().createObjectNode().put("Profile_ID", UUID.randomUUID().toString()).put("User_ID", EMPLOYEE);
        ArrayNode modules = profile.putArray("Modules");
        Set<Integer> codes = new TreeSet<>();
        for (Enums.ModuleNames m : Enums.ModuleNames.values()) codes.add(m.getCode());
        for (int code : codes) {
            ObjectNode module = modules.addObject().put("ModuleID", code);
            for (String right : allRights()) {
                boolean allowed = !(code == Enums.ModuleNames.Project.getCode() && right.equals("Allow_Add_New"));
                module.putObject(right).put("IsAccessible", allowed).put("DisplayAS", right);
            }
        }
        server.setSecurityProfile(profile.toString());
        signIn();
        // The DashBoard applies the fetched profile on its own threads after the last call it makes.
        runUntil(() -> DashBoard.securityModuleModel.getProjectSecurityModule() != null
                && !DashBoard.securityModuleModel.getProjectSecurityModule().getAllow_Add_New().getIsAccessible());
        openDrawerItem(Enums.ModuleNames.Project);

        tapFab(shownFragment(ProjectListFragment.class));

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard);
        TextView snack = loop.getResumedActivity().getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertNotNull(snack);
        assertEquals(app.getString(R.string.permision_denied_action_mesage), snack.getText().toString());
    }

    @Test
    public void assignmentTabListsTheProjectsRules() {
        server.seed("ProjectRule", "Rule_ID", "{\"RuleID\":\"OT\",\"Description\":\"Overtime needs approval\",\"Entity_ID\":\"" + BRIDGE + "\"}");
        openSeededProject();
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(6, false);
        runUntil(() -> shownFragment(RulesAssignedListFragment.class) != null);

        assertEquals(1, server.requests("Rules", "GetProjectRules").size());
        assertTrue(server.requests("Rules", "GetProjectRules").get(0).path.endsWith(BRIDGE));
        RecyclerView rules = shownFragment(RulesAssignedListFragment.class).requireView().findViewById(R.id.rv_Reviews);
        assertEquals(1, rules.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = rules.getAdapter().createViewHolder(rules, rules.getAdapter().getItemViewType(0));
        rules.getAdapter().bindViewHolder(row, 0);
        assertEquals("Overtime needs approval", ((TextView) row.itemView.findViewById(R.id.textViewQuestionText)).getText().toString());
    }

    @Test
    public void performanceTabAsksForTheProjectsPerformance() {
        openSeededProject();
        ((ViewPager2) loop.getResumedActivity().findViewById(R.id.container)).setCurrentItem(1, false);
        runUntil(() -> shownFragment(PerformanceFragment.class) != null && !server.requests("Project", "ProjectPerformance").isEmpty());

        assertNotNull(shownFragment(PerformanceFragment.class));
        List<StandInServer.Request> asked = server.requests("Project", "ProjectPerformance");
        assertEquals(1, asked.size());
        assertTrue(asked.get(0).body, asked.get(0).body.contains(BRIDGE));
    }

    @Test
    public void phasedProjectOpensItsPhases() {
        server.seed("Project", "Project_ID", "{\"Project_ID\":\"" + BRIDGE + "\",\"ProjectID\":\"P-100\",\"Name\":\"Bridge\","
                + "\"DisplayProject\":\"P-100:Bridge\",\"ClientID\":\"Acme\",\"Status\":0,\"HasChild\":true,\"IsPhase\":false,\"MyState\":1}");
        server.seed("Project", "Project_ID", "{\"ProjectID\":\"P-100-01\",\"Name\":\"Deck\",\"DisplayProject\":\"P-100-01:Deck\","
                + "\"ClientID\":\"Acme\",\"Status\":0,\"HasChild\":false,\"IsPhase\":true,\"Parent_ID\":\"" + BRIDGE + "\","
                + "\"RootProject_ID\":\"" + BRIDGE + "\",\"Attachments\":0,\"MyState\":1}");
        openSignedIn(Enums.ModuleNames.Project);
        ListView list = shownFragment(ProjectListFragment.class).requireView().findViewById(R.id.project_list);
        assertEquals(List.of("P-100:Bridge"), rowTexts(list, R.id.textViewProjectListItemDisplay));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
        runUntil(() -> loop.getResumedActivity() instanceof ProjectPhasesActivity);

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ProjectPhasesActivity);
        RecyclerView phases = shownFragment(PhasesViewFragment.class).requireView().findViewById(R.id.recyclerViewProjectPhases);
        assertEquals(1, phases.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = phases.getAdapter().createViewHolder(phases, phases.getAdapter().getItemViewType(0));
        phases.getAdapter().bindViewHolder(row, 0);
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
        assertEquals(1, server.requests("ProjectControl", "AssignedEmployees").size());

        shownFragment(TeamMembersAssignedListFragment.class).requireView().findViewById(R.id.fab).performClick();
        runUntil(() -> shownFragment(EmployeeVendorListFragment.class) != null && hasRows(shownFragment(EmployeeVendorListFragment.class)
                .requireView().findViewById(R.id.rvList)));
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
        assertEquals(SAM, assignment.path("ReferenceEntities").path(0).path("Entity_ID").asText());
        assertEquals(Enums.ModuleNames.Employee.getCode(), assignment.path("ReferenceType").asInt());
        assertEquals(2, server.requests("ProjectControl", "AssignedEmployees").size()); // the team list is read again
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
        assertTrue(assignment.path("ReferenceEntities").path(0).path("IsGroup").asBoolean());
        assertEquals(Enums.ModuleNames.EmployeeGroup.getCode(), assignment.path("ReferenceType").asInt());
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

        row.itemView.findViewById(R.id.textViewItemNameClassification).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        runUntil(() -> loop.getResumedActivity() instanceof ClassificationActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ClassificationActivity);
        ((TextView) loop.getResumedActivity().findViewById(R.id.editTextClassification)).setText("Lead engineer");
        tapMenu(R.id.te_save_menu_item);
        runUntil(() -> !server.requests("ProjectControl", "PutProjectMember").isEmpty());

        JsonNode put = new ObjectMapper().readTree(server.requests("ProjectControl", "PutProjectMember").get(0).body);
        assertEquals(member, put.path("ProjectControl_ID").asText());
        assertEquals("Lead engineer", put.path("Classification").asText());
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

        assertTrue(server.requests("Project", "TransactionHistory").get(0).body.contains(BRIDGE));
        RecyclerView invoices = shownFragment(TransactionListFragment.class).requireView().findViewById(R.id.list);
        assertEquals(1, invoices.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = invoices.getAdapter().createViewHolder(invoices, invoices.getAdapter().getItemViewType(0));
        invoices.getAdapter().bindViewHolder(row, 0);
        assertTrue(((TextView) row.itemView.findViewById(R.id.textViewTransactionDetailNumber)).getText().toString().startsWith("INV-7"));
    }

    @Test
    public void assignmentTabsListTheProjectsActivitiesExpensesAndContacts() {
        server.seed("AssignedActivity", "ProjectControl_ID", "{\"ProjectControl_ID\":\"" + UUID.randomUUID() + "\",\"EntityID\":\"DES\",\"Description\":\"Design\",\"Billable\":true,\"IsGroup\":false}");
        server.seed("AssignedExpense", "ProjectControl_ID", "{\"ProjectControl_ID\":\"" + UUID.randomUUID() + "\",\"EntityID\":\"TRV\",\"Description\":\"Travel\",\"Billable\":false,\"IsGroup\":false}");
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
        assertTrue(server.requests("Contact", "EntityContactList").get(0).body.contains(BRIDGE));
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
        row.itemView.findViewById(R.id.imageViewSelectedAssignmentTabRules).performClick();
        // all rules are now selected: the picker ticks "select all" and rebuilds its list, which the next frame lays out
        rules.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rules.layout(0, 0, 1080, 1920);
        ((Toolbar) picker.findViewById(R.id.toolbarSelectionList)).getMenu().performIdentifierAction(R.id.menu_assign, 0);
        runUntil(() -> !server.requests("Rules", "AssignRules").isEmpty() && shownFragment(RulesListDialogFragment.class) == null);
        TextView snack = loop.getResumedActivity().getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(ShadowToast.getTextOfLatestToast() + " / " + (snack == null ? null : snack.getText()), 1, server.requests("Rules", "AssignRules").size());

        JsonNode assigned = new ObjectMapper().readTree(server.requests("Rules", "AssignRules").get(0).body).path("Rules").path(0);
        assertEquals(rule, assigned.path("Rule_ID").asText());
        assertEquals(BRIDGE, assigned.path("Entity_ID").asText());
        assertEquals("Rules  Assigned successfully ", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.requests("Rules", "GetProjectRules").size()); // the assigned list is read again
    }

    /** Runs until the shown list fragment of type has a row, and gives that row's text. */
    private String firstRowText(Class<? extends Fragment> type, int textId) {
        runUntil(() -> shownFragment(type) != null && hasRows(shownFragment(type).requireView().findViewById(R.id.rvList)));
        RecyclerView list = shownFragment(type).requireView().findViewById(R.id.rvList);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        return ((TextView) row.itemView.findViewById(textId)).getText().toString();
    }

    /** Whether the paged list shows loaded rows (its loading row alone does not count). */
    private static boolean hasRows(RecyclerView list) {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        return adapter instanceof PagedListAdapter ? ((PagedListAdapter<?, ?>) adapter).getCurrentList() != null
                && !((PagedListAdapter<?, ?>) adapter).getCurrentList().isEmpty() : adapter != null && adapter.getItemCount() > 0;
    }

    /** Opens the seeded project's screen from the list, as a tap on its row does. */
    private void openSeededProject() {
        server.seed("Project", "Project_ID", "{\"Project_ID\":\"" + BRIDGE + "\",\"ProjectID\":\"P-100\",\"Name\":\"Bridge\","
                + "\"DisplayProject\":\"P-100:Bridge\",\"ClientID\":\"Acme\",\"Client_ID\":\"" + CLIENT + "\",\"Status\":0,"
                + "\"Manager_ID\":\"" + EMPLOYEE + "\",\"ManagerFullName\":\"Pat\",\"HasChild\":false,\"IsPhase\":false,\"ContractType\":0,\"ProjectType\":0,\"PaymentServices\":null,\"MyState\":1,"
                + "\"IsPaymentServiceAvailble\":false,\"StartDate\":\"2026-01-05T00:00:00\",\"CompletedOn\":\"2026-01-05T00:00:00\",\"ContractAmount\":0.0,"
                + "\"RecurringFrequency\":0,\"RecurringBillAmount\":0.0,\"FixedFee\":0.0,\"FixedFeePercentage\":0.0}");
        openSignedIn(Enums.ModuleNames.Project);
        ListView list = shownFragment(ProjectListFragment.class).requireView().findViewById(R.id.project_list);
        View row = list.getAdapter().getView(0, null, list);
        list.performItemClick(row, 0, list.getAdapter().getItemId(0));
        runUntil(() -> loop.getResumedActivity() instanceof ProjectActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ProjectActivity);
    }

    private ProjectEditActivity openNewProject() {
        openSignedIn(Enums.ModuleNames.Project);
        tapFab(shownFragment(ProjectListFragment.class));
        runUntil(() -> loop.getResumedActivity() instanceof ProjectEditActivity);
        Activity top = loop.getResumedActivity();
        assertTrue(String.valueOf(top), top instanceof ProjectEditActivity);
        return (ProjectEditActivity) top;
    }

    @Test
    public void editedProjectIsPutThenDeletedFromItsView() {
        openSeededProject();
        tapMenu(R.id.menu_item_project_edit);
        runUntil(() -> loop.getResumedActivity() instanceof ProjectEditActivity);
        EditText name = loop.getResumedActivity().findViewById(R.id.editTextProjectEditProjectName);
        assertEquals("Bridge", name.getText().toString());
        name.setText("Bridge deck");
        tapMenu(R.id.project_save_menu_item);
        runUntil(() -> loop.getResumedActivity() instanceof ProjectActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ProjectActivity);
        assertEquals("Bridge deck", server.record(BRIDGE).path("Name").asText());

        tapMenu(R.id.menu_item_project_delete);
        confirmYes();
        runUntil(() -> server.record(BRIDGE) == null);
        assertTrue(server.records("Project").isEmpty());
    }
}
