package com.jalvovex.core.ui.expensecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.expensecode.edit.ExpenseCodeEditActivity;
import com.jalvovex.core.ui.project.RecordsSignedIn;

import org.junit.Test;

import java.util.List;

/** Expense codes (jobs.md N), reached from the DashBoard's drawer. */
public class ExpenseCodeJobsTest extends RecordsSignedIn {

    @Test
    public void addedExpenseCodeIsSavedOnServer() {
        openSignedIn(Enums.ModuleNames.ExpenseCode);
        tapFab(shownFragment(ExpenseCodeListFragment.class));
        runUntil(() -> loop.getResumedActivity() instanceof ExpenseCodeEditActivity);
        ExpenseCodeEditActivity edit = (ExpenseCodeEditActivity) loop.getResumedActivity();
        ((EditText) edit.findViewById(R.id.editTextExpenseEditDescription)).setText("Travel");
        ((EditText) edit.findViewById(R.id.editTextExpenseEditCode)).setText("TRV");

        tapMenu(R.id.expense_save_menu_item);
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);

        List<ObjectNode> stored = server.records("Expense");
        assertEquals(1, stored.size());
        assertEquals("TRV", stored.get(0).path("Code").asText());
        assertEquals("Travel", stored.get(0).path("Description").asText());
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard);
    }
}
