/*
 * Drives the expense code screens against the test server that RecordsSignedIn provides. One test
 * adds a code through the edit screen and checks the single stored Expense record. Another seeds a
 * code with the TRAVEL id, edits its description, then deletes it through the yes/no dialog and
 * waits until the server no longer holds it. A last test stores ExpenseModel objects through
 * ExpenseCRUD and counts the custom fields kept for each parent id.
 */
package com.jalvovex.core.ui.expensecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.expensecode.edit.ExpenseCodeEditActivity;
import com.jalvovex.core.ui.project.RecordsSignedIn;
import com.jalvovex.core.model.ExpenseModel;
import com.jalvovex.core.poseidon.storage.crud.ExpenseCRUD;
import com.jalvovex.core.model.CustomFieldModel;
import com.jalvovex.core.poseidon.storage.crud.CustomFieldsCRUD;

import org.junit.Test;

import java.util.List;
import java.util.ArrayList;

/** Expense codes, reached from the DashBoard's drawer. */
public class ExpenseCodeJobsTest extends RecordsSignedIn {
    /**
     * Fixed id, so the edit and delete steps can look up the seeded record with
     * server.record(TRAVEL).
     */
    private static final String TRAVEL = "f0f0f0f0-0000-4000-8000-000000000001";

    @Test
    public void addedExpenseCodeIsSavedOnServer() {
        openSignedIn(Enums.ModuleNames.ExpenseCode);
        tapFab(shownFragment(ExpenseCodeListFragment.class));
        runUntil(() -> loop.getResumedActivity() instanceof ExpenseCodeEditActivity);
        ExpenseCodeEditActivity edit = (ExpenseCodeEditActivity) loop.getResumedActivity();
        ((EditText) edit.findViewById(R.id.editTextExpenseEditDescription)).setText("Travel");
        ((EditText) edit.findViewById(R.id.editTextExpenseEditCode)).setText("TRV");

        tapMenu(R.id.expense_save_menu_item);
        // Saving a new code returns to DashBoard, where the final assertion expects to be.
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);

        List<ObjectNode> stored = server.records("Expense");
        assertEquals(1, stored.size());
        // The code typed as "TRV" and the description "Travel" must both reach the single stored
        // record.
        assertEquals("TRV", stored.get(0).path("Code").asText());
        assertEquals("Travel", stored.get(0).path("Description").asText());
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard);
    }

    @Test
    public void editedExpenseCodeIsPutThenDeletedFromItsView() {
        server.seed("Expense", "Expense_ID", "{\"Expense_ID\":\"" + TRAVEL + "\",\"ExpenseID\":\"TRV\",\"Code\":\"TRV\",\"Sub\":\"\","
                + "\"Description\":\"Travel\",\"CostRate\":10.0,\"MarkUp\":0.0,\"Billable\":true,\"Reimbursable\":true,\"IsProduct\":false,\"Type\":0,\"PurchaseTaxRate\":0.0,\"IsActive\":true,\"Status\":0}");
        openSignedIn(Enums.ModuleNames.ExpenseCode);
        // The row is matched on the text "Travel" in that view, and tapping it should open
        // ExpenseCodeActivity.
        openRow(() -> shownFragment(ExpenseCodeListFragment.class).requireView().findViewById(R.id.expense_codes_list), R.id.textViewExpenseListExpenseId,
                "Travel", ExpenseCodeActivity.class);

        tapMenu(R.id.menu_item_expense_log_code_edit);
        runUntil(() -> loop.getResumedActivity() instanceof ExpenseCodeEditActivity);
        EditText description = loop.getResumedActivity().findViewById(R.id.editTextExpenseEditDescription);
        assertEquals("Travel", description.getText().toString());
        description.setText("Travel abroad");
        tapMenu(R.id.expense_save_menu_item);
        runUntil(() -> loop.getResumedActivity() instanceof ExpenseCodeActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ExpenseCodeActivity);
        // The changed description must be stored under the same TRAVEL id, not as a new record.
        assertEquals("Travel abroad", server.record(TRAVEL).path("Description").asText());

        tapMenu(R.id.menu_item_expense_log_code_delete);
        // Answers the delete confirmation by clicking button2 of the yes/no dialog's view
        // directly.
        shownFragment(BottomSheetYesNoHelperDialog.class).requireView().findViewById(R.id.button2).performClick();
        runUntil(() -> server.record(TRAVEL) == null);
        // Only one code was seeded, so after the delete the Expense list must be empty.
        assertTrue(server.records("Expense").isEmpty());
    }

    /** Expense codes stored a page at a time, then one saved: each keeps its own custom fields. */
    @Test
    public void storingAndSavingExpenseCodesKeepsEachOnesCustomFields() {
        String first = "ec0c0000-0000-4000-8000-000000000001", second = "ec0c0000-0000-4000-8000-000000000002",
                next = "ec0c0000-0000-4000-8000-000000000003";
        ExpenseCRUD.insertBulk(app, List.of(withCustomField(first), withCustomField(second)));
        // A second bulk call, stored as a separate page; codes from the first page must keep their
        // fields.
        ExpenseCRUD.insertBulk(app, List.of(withCustomField(next)));
        // The code already stored is saved again; a count above 1 would show its fields added
        // twice.
        ExpenseCRUD.update(app, withCustomField(second));

        for (String id : List.of(first, second, next)) {
            List<CustomFieldModel> fields = CustomFieldsCRUD.INSTANCE.getAllWithParentEntityID(app, id);
            // A null list counts as zero fields, so the assertion fails with the id as its message
            // instead of throwing.
            assertEquals(id, 1, fields == null ? 0 : fields.size());
        }
    }

    /**
     * Builds a code with one custom field tied to it by Entity_ID. The field id replaces each '0':
     * "ec0c0000-0000-4000-8000-000000000001" becomes "ecfcffff-ffff-4fff-8fff-fffffffffff1".
     */
    private static ExpenseModel withCustomField(String id) {
        ExpenseModel model = new ExpenseModel();
        model.setExpense_ID(id);
        CustomFieldModel field = new CustomFieldModel();
        field.setCustomFieldModelData_ID(id.replace('0', 'f'));
        field.setEntity_ID(id);
        field.setFieldValue("Gold");
        model.setCustomFields(new ArrayList<>(List.of(field)));
        return model;
    }
}
