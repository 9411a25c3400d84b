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

import org.junit.Test;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/** Projects (jobs.md J), reached from the DashBoard's drawer. */
public class ProjectJobsTest extends RecordsSignedIn {
    private static final String CLIENT = "c1c1c1c1-0000-4000-8000-000000000001";
    private static final String BRIDGE = "b0b0b0b0-0000-4000-8000-000000000001";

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

    /** Opens the seeded project's screen from the list, as a tap on its row does. */
    private void openSeededProject() {
        server.seed("Project", "Project_ID", "{\"Project_ID\":\"" + BRIDGE + "\",\"ProjectID\":\"P-100\",\"Name\":\"Bridge\","
                + "\"DisplayProject\":\"P-100:Bridge\",\"ClientID\":\"Acme\",\"Client_ID\":\"" + CLIENT + "\",\"Status\":0,"
                + "\"HasChild\":false,\"IsPhase\":false,\"ContractType\":0,\"ProjectType\":0,\"PaymentServices\":null,\"MyState\":1}");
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
}
