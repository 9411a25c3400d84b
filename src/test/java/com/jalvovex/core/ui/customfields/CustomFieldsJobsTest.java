/*
 * Checks custom fields on two screens using records seeded on the fake server. The expense test
 * defines a drop-down field and a plain field and seeds items for two lists. It opens a new
 * expense log with custom fields switched on and picks a value through DropDownListActivity. It
 * then fills in the required expense fields, saves, and inspects the CustomFields array stored
 * with the saved record. The project tests seed a project whose single custom value points at one
 * of two field definitions. They check that the detail screen's custom-field list shows only that
 * field, with its value or with the memo placeholder.
 */
package com.jalvovex.core.ui.customfields;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.project.ProjectActivity;
import com.jalvovex.core.ui.project.ProjectListFragment;
import com.jalvovex.core.global.SharedPrefs;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogPageContainerFragment;
import com.jalvovex.core.ui.timeexpense.expenselog.edit.ExpenseLogEditActivity;
import com.fasterxml.jackson.databind.JsonNode;

import org.junit.Test;

/** Custom field values on a record, as its detail screen shows them; a value picked from a drop-down list, saved with a new expense. */
public class CustomFieldsJobsTest extends SignedInTest {
    /**
     * All three tests use this id for the seeded project.
     */
    private static final String PROJECT = "9a0a0000-0000-4000-8000-000000000001";
    /**
     * The ids of the two field definitions; REGION is the drop-down in the expense test.
     */
    private static final String TIER = "5f1e0000-0000-4000-8000-000000000001", REGION = "5f1e0000-0000-4000-8000-000000000002";

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void valuePickedFromADropDownListIsSavedWithTheExpense() {
        // list is the drop-down's source list, and south is the id of its South item, which the
        // save must carry as the field value.
        String list = "5f1e0000-0000-4000-8000-0000000000c1", south = "5f1e0000-0000-4000-8000-0000000000a2";
        // Region is a custom drop-down whose Source_ID points at list and which comes first by
        // DisplayOrder. Tier, seeded next, is a plain field with a size of 20.
        server.seed("ModelCustomFieldsDetail", "CustomFieldModelStructure_ID", "{\"CustomFieldModelStructure_ID\":\"" + REGION + "\",\"Caption\":\"Region\","
                + "\"DisplayOrder\":1,\"UIType\":" + Enums.CustomFieldUIType.DropDownListCustom.getCode() + ",\"FieldType\":0,\"Source_ID\":\"" + list + "\","
                + "\"RecordTimeStamp\":\"AAAAAAAAB9E=\",\"RetrievalTimeStamp\":\"2026-12-14T00:00:00\"}");
        server.seed("ModelCustomFieldsDetail", "CustomFieldModelStructure_ID", "{\"CustomFieldModelStructure_ID\":\"" + TIER + "\",\"Caption\":\"Tier\","
                + "\"DisplayOrder\":2,\"UIType\":0,\"FieldType\":0,\"Size\":20,\"RecordTimeStamp\":\"AAAAAAAAB9I=\",\"RetrievalTimeStamp\":\"2026-12-14T00:00:00\"}");
        // Two items belong to the field's list and one, Gold, to another list; the picker must
        // show only the first two.
        for (String[] item : new String[][]{{"5f1e0000-0000-4000-8000-0000000000a1", list, "North"}, {south, list, "South"},
                {"5f1e0000-0000-4000-8000-0000000000a3", "5f1e0000-0000-4000-8000-0000000000c2", "Gold"}}) {
            server.seed("CustomListLineItem", "CustomListDetail_ID", "{\"CustomListDetail_ID\":\"" + item[0] + "\",\"CustomList_ID\":\"" + item[1]
                    + "\",\"Description\":\"" + item[2] + "\"}");
        }
        signIn();
        SharedPrefs.setShowExpenseLogCustomFields(true, app); // the user's expense log field setting: show custom fields
        openDrawerItem(Enums.ModuleNames.ExpenseLog);
        shownFragment(ExpenseLogPageContainerFragment.class).requireView().findViewById(R.id.fab).performClick();
        // The custom-field fragment counts as ready once its RecyclerView has an adapter.
        runUntil(() -> shownFragment(CustomFieldFragment.class) != null
                && ((RecyclerView) shownFragment(CustomFieldFragment.class).requireView().findViewById(R.id.customFieldsRv)).getAdapter() != null);
        Activity edit = loop.getResumedActivity();
        assertTrue(String.valueOf(edit), edit instanceof ExpenseLogEditActivity);

        RecyclerView fields = shownFragment(CustomFieldFragment.class).requireView().findViewById(R.id.customFieldsRv);
        RecyclerView.Adapter adapter = fields.getAdapter();
        // Both seeded definitions appear on a new expense, even though neither holds a value yet.
        assertEquals(2, adapter.getItemCount());
        // The holder for position 0, the Region field with DisplayOrder 1, is created and bound by
        // hand, so its value field can be clicked without a laid-out list.
        RecyclerView.ViewHolder region = adapter.createViewHolder(fields, adapter.getItemViewType(0));
        adapter.bindViewHolder(region, 0);
        region.itemView.findViewById(R.id.etCustomValueCaptionValue).performClick();
        // Clicking the value opens DropDownListActivity; the wait holds until its list has an
        // adapter.
        runUntil(() -> loop.getResumedActivity() instanceof DropDownListActivity
                && ((RecyclerView) loop.getResumedActivity().findViewById(com.bqecore.R.id.list)).getAdapter() != null);
        RecyclerView values = loop.getResumedActivity().findViewById(com.bqecore.R.id.list);
        assertEquals(2, values.getAdapter().getItemCount()); // the field's own list only
        RecyclerView.ViewHolder southRow = values.getAdapter().createViewHolder(values, 0);
        // Position 1 is South, which follows North in the seeded order.
        values.getAdapter().bindViewHolder(southRow, 1);
        assertEquals("South", ((TextView) southRow.itemView.findViewById(R.id.id)).getText().toString());
        southRow.itemView.performClick();
        // Choosing South returns to the edit activity, which is compared by identity.
        runUntil(() -> loop.getResumedActivity() == edit);

        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewExpenseLogEditProject)).onItemSelected(PROJECT, "P-100", null);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewExpenseLogEditExpenseType)).onItemSelected("7f000000-0000-4000-8000-000000000002", "Travel", null);
        ((EditText) edit.findViewById(R.id.editTextExpenseLogEditDescription)).setText("Taxi to client");
        ((EditText) edit.findViewById(R.id.editTextExpenseLogEditUnits)).setText("1");
        ((EditText) edit.findViewById(R.id.editTextExpenseLogEditCost)).setText("30");
        edit.findViewById(R.id.btnSaveEL).performClick();
        // The wait ends once the server stores an ExpenseLog record.
        runUntil(() -> !server.records("ExpenseLog").isEmpty());

        JsonNode saved = server.records("ExpenseLog").get(0).path("CustomFields");
        // Only Region was given a value, so exactly one custom field is saved and the empty Tier
        // is left out.
        assertEquals(String.valueOf(saved), 1, saved.size());
        assertEquals(REGION, saved.path(0).path("CustomFieldModelStructure_ID").asText());
        // The saved value is the chosen item's id, not its text.
        assertEquals(south, saved.path(0).path("FieldValue").asText());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void projectDetailShowsTheCustomFieldsThatHoldAValue() {
        // The project holds one custom value, Gold, for TIER and none for REGION.
        server.seed("Project", "Project_ID", "{\"Project_ID\":\"" + PROJECT + "\",\"ProjectID\":\"P-100\",\"Name\":\"Bridge\","
                + "\"DisplayProject\":\"P-100:Bridge\",\"Status\":0,\"ContractType\":0,\"ProjectType\":0,\"HasChild\":false,\"IsPhase\":false,\"PaymentServices\":null,"
                + "\"CustomFields\":[{\"CustomFieldModelData_ID\":\"5f1e0000-0000-4000-8000-0000000000d1\",\"Entity_ID\":\"" + PROJECT + "\","
                + "\"FieldValue\":\"Gold\",\"CustomFieldModelStructure_ID\":\"" + TIER + "\"}]}");
        // Both definitions exist: Tier with DisplayOrder 1 and Region with 2.
        for (String[] field : new String[][]{{TIER, "Tier", "1"}, {REGION, "Region", "2"}}) {
            server.seed("ModelCustomFieldsDetail", "CustomFieldModelStructure_ID", "{\"CustomFieldModelStructure_ID\":\"" + field[0]
                    + "\",\"Caption\":\"" + field[1] + "\",\"DisplayOrder\":" + field[2] + ",\"UIType\":0,\"FieldType\":0}");
        }
        signIn();
        openDrawerItem(Enums.ModuleNames.Project);
        ListView rows = shownFragment(ProjectListFragment.class).requireView().findViewById(R.id.project_list);
        // There is only one project, so the first row is built from the adapter and clicked.
        View row = rows.getAdapter().getView(0, null, rows);
        rows.performItemClick(row, 0, rows.getAdapter().getItemId(0));
        runUntil(() -> shownFragment(CustomFieldFragment.class) != null
                && ((RecyclerView) shownFragment(CustomFieldFragment.class).requireView().findViewById(R.id.customFieldsRv)).getAdapter() != null);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ProjectActivity);

        RecyclerView fields = shownFragment(CustomFieldFragment.class).requireView().findViewById(R.id.customFieldsRv);
        RecyclerView.Adapter adapter = fields.getAdapter();
        // Only Tier is listed, since Region has a definition but no value on this project.
        assertEquals(1, adapter.getItemCount());
        RecyclerView.ViewHolder tier = adapter.createViewHolder(fields, adapter.getItemViewType(0));
        adapter.bindViewHolder(tier, 0);
        assertEquals("Gold", ((TextView) tier.itemView.findViewById(R.id.textViewCustomFieldValue)).getText().toString());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void projectDetailShowsAMemoFieldWithNoValueAsNotSpecified() {
        // A Memo-type field whose entry on the project carries a null value.
        String notes = "5f1e0000-0000-4000-8000-000000000003";
        server.seed("Project", "Project_ID", "{\"Project_ID\":\"" + PROJECT + "\",\"ProjectID\":\"P-100\",\"Name\":\"Bridge\","
                + "\"DisplayProject\":\"P-100:Bridge\",\"Status\":0,\"ContractType\":0,\"ProjectType\":0,\"HasChild\":false,\"IsPhase\":false,\"PaymentServices\":null,"
                + "\"CustomFields\":[{\"CustomFieldModelData_ID\":\"5f1e0000-0000-4000-8000-0000000000d3\",\"Entity_ID\":\"" + PROJECT + "\","
                + "\"FieldValue\":null,\"CustomFieldModelStructure_ID\":\"" + notes + "\"}]}");
        // Tier has no entry on the project at all, while Notes has an entry whose value is null.
        for (String[] field : new String[][]{{TIER, "Tier", "1", "0"}, {notes, "Notes", "2", String.valueOf(Enums.CustomFieldType.Memo.getCode())}}) {
            server.seed("ModelCustomFieldsDetail", "CustomFieldModelStructure_ID", "{\"CustomFieldModelStructure_ID\":\"" + field[0]
                    + "\",\"Caption\":\"" + field[1] + "\",\"DisplayOrder\":" + field[2] + ",\"UIType\":0,\"FieldType\":" + field[3] + "}");
        }
        signIn();
        openDrawerItem(Enums.ModuleNames.Project);
        ListView rows = shownFragment(ProjectListFragment.class).requireView().findViewById(R.id.project_list);
        View row = rows.getAdapter().getView(0, null, rows);
        rows.performItemClick(row, 0, rows.getAdapter().getItemId(0));
        runUntil(() -> shownFragment(CustomFieldFragment.class) != null
                && ((RecyclerView) shownFragment(CustomFieldFragment.class).requireView().findViewById(R.id.customFieldsRv)).getAdapter() != null);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ProjectActivity);

        RecyclerView fields = shownFragment(CustomFieldFragment.class).requireView().findViewById(R.id.customFieldsRv);
        RecyclerView.Adapter adapter = fields.getAdapter();
        // One row: Notes is listed because the project has an entry for it, while Tier has none.
        assertEquals(1, adapter.getItemCount());
        RecyclerView.ViewHolder memo = adapter.createViewHolder(fields, adapter.getItemViewType(0));
        adapter.bindViewHolder(memo, 0);
        // The caption goes into the hint view and the placeholder text into the value view.
        assertEquals("Notes", ((TextView) memo.itemView.findViewById(R.id.textViewCustomFieldHint)).getText().toString());
        assertEquals("Memo not specified", ((TextView) memo.itemView.findViewById(R.id.textViewCustomFieldValue)).getText().toString());
    }
}
