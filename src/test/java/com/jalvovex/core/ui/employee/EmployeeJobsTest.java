package com.jalvovex.core.ui.employee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.employee.edit.EmployeeEditActivity;
import com.jalvovex.core.ui.project.RecordsSignedIn;

import org.junit.Test;

import java.util.List;

/** Employees (jobs.md L), reached from the DashBoard's drawer. */
public class EmployeeJobsTest extends RecordsSignedIn {

    @Test
    public void addedEmployeeIsSavedOnServer() {
        openSignedIn(Enums.ModuleNames.Employee);
        tapFab(shownFragment(EmployeeListFragment.class));
        runUntil(() -> loop.getResumedActivity() instanceof EmployeeEditActivity);
        EmployeeEditActivity edit = (EmployeeEditActivity) loop.getResumedActivity();
        ((EditText) edit.findViewById(R.id.textViewEmployeeEditName)).setText("Sam Park");
        ((EditText) edit.findViewById(R.id.textViewEmployeeEditDisplayAs)).setText("SPark");
        ((EditText) edit.findViewById(R.id.textViewEmployeeEditBillRate)).setText("120");
        ((EditText) edit.findViewById(R.id.textViewEmployeeEditPayRate)).setText("60");
        ((EditText) edit.findViewById(R.id.textViewEmployeeEditOvertimeBillRate)).setText("150");
        ((EditText) edit.findViewById(R.id.textViewEmployeeEditOvertimePayRate)).setText("75");

        tapMenu(R.id.employee_save_menu_item);
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);

        List<ObjectNode> stored = server.records("Employee");
        assertEquals(1, stored.size());
        assertEquals("SPark", stored.get(0).path("EmployeeID").asText());
        assertEquals("Sam", stored.get(0).path("FirstName").asText());
        assertEquals(120.0, stored.get(0).path("BillRate").asDouble(), 0);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashBoard);
    }
}
