package com.jalvovex.core.ui.timeexpense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogPageContainerFragment;
import com.jalvovex.core.ui.timeexpense.expenselog.edit.ExpenseLogEditActivity;

import org.joda.time.DateTime;
import org.junit.Test;

import java.util.List;

/** The expense log reached from the DashBoard's drawer: add and save an expense. */
public class ExpenseLogJobsTest extends SignedInTest {
    private static final String PROJECT = "7f000000-0000-4000-8000-000000000001", EXPENSE = "7f000000-0000-4000-8000-000000000002";

    @Test
    public void addedExpenseIsPostedToServer() {
        Activity edit = openNewExpense();
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewExpenseLogEditProject)).onItemSelected(PROJECT, "P-500", null);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewExpenseLogEditExpenseType)).onItemSelected(EXPENSE, "Travel", null);
        ((EditText) edit.findViewById(R.id.editTextExpenseLogEditDescription)).setText("Taxi to client");
        ((EditText) edit.findViewById(R.id.editTextExpenseLogEditUnits)).setText("2");
        ((EditText) edit.findViewById(R.id.editTextExpenseLogEditCost)).setText("12.5");
        edit.findViewById(R.id.btnSaveEL).performClick();
        runUntil(() -> !server.records("ExpenseLog").isEmpty());

        List<ObjectNode> stored = server.records("ExpenseLog");
        assertEquals(String.valueOf(server.requests()), 1, stored.size());
        assertEquals(PROJECT, stored.get(0).path("Project_ID").asText());
        assertEquals(EXPENSE, stored.get(0).path("Expense_ID").asText());
        assertEquals("Taxi to client", stored.get(0).path("Description").asText());
        assertEquals(2.0, stored.get(0).path("Units").asDouble(), 0.001);
    }

    @Test
    public void zeroUnitsAreRefused() {
        Activity edit = openNewExpense();
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewExpenseLogEditProject)).onItemSelected(PROJECT, "P-500", null);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewExpenseLogEditExpenseType)).onItemSelected(EXPENSE, "Travel", null);
        ((EditText) edit.findViewById(R.id.editTextExpenseLogEditDescription)).setText("Taxi to client");
        EditText units = edit.findViewById(R.id.editTextExpenseLogEditUnits);
        units.setText("0");
        edit.findViewById(R.id.btnSaveEL).performClick();
        runUntil(() -> true);

        assertEquals("Units can't be '0'", String.valueOf(units.getError()));
        assertEquals(edit, loop.getResumedActivity());
        assertTrue(server.requests("ExpenseLog", "PostExpenseLog").isEmpty());
    }

    @Test
    public void listShowsExpenseTheServerHolds() {
        server.seed("ExpenseLog", "ExpenseLog_ID", "{\"Date\":\"" + new DateTime().toString("yyyy-MM-dd") + "T00:00:00\",\"DisplayProject\":\"P-510\","
                + "\"Description\":\"Hotel night\",\"ExpenseID\":\"Lodging\",\"Units\":1,\"Employee_ID\":\"" + EMPLOYEE + "\"}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.ExpenseLog);
        runUntil(() -> shownRows(dashBoard).contains("Hotel night"));

        assertTrue(shownRows(dashBoard), shownRows(dashBoard).contains("P-510"));
        assertTrue(shownRows(dashBoard), shownRows(dashBoard).contains("Hotel night"));
    }

    private static String shownRows(Activity activity) {
        StringBuilder b = new StringBuilder();
        for (ListView list : Rows.<ListView>withId(activity.getWindow().getDecorView(), R.id.listViewExpenseLogListPage))
            for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) b.append(Rows.texts(list.getAdapter().getView(i, null, list)));
        return b.toString();
    }

    private Activity openNewExpense() {
        signIn();
        openDrawerItem(Enums.ModuleNames.ExpenseLog);
        shownFragment(ExpenseLogPageContainerFragment.class).requireView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ExpenseLogEditActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ExpenseLogEditActivity);
        Connectivity.deliver(app);
        runUntil(() -> true);
        return loop.getResumedActivity();
    }
}
