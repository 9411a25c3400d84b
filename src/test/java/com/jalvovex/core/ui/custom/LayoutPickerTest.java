/*
 * Checks that the project spinner on the time entry edit screen opens the project selection dialog
 * and fills itself from the tapped row. The test seeds one project and opens the edit activity
 * from the Time Entry list's button. It touches the field, waits until the dialog's list has rows,
 * clicks the first row, and reads the chosen id and name back from the spinner view. The rows
 * helper finds the dialog by its fragment tag and returns null until both the fragment and its
 * view exist.
 */
package com.jalvovex.core.ui.custom;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.custom.selectiondialog.ProjectSelectionListDialogFragment;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.timeexpense.timeentry.TimeEntryPageContainerFragment;
import com.jalvovex.core.ui.timeexpense.timeentry.edit.TimeEntryEditActivity;

import org.junit.Test;

/** A picker whose kind only its layout names: the time entry's project field opens the project list and takes the tapped project. */
public class LayoutPickerTest extends SignedInTest {
    private static final String PROJECT = "7d000000-0000-4000-8000-0000000000a1";

    @Test
    public void projectFieldOfTimeEntryOpensProjectListAndTakesTappedProject() {
        server.seed("Project", "Project_ID", "{\"Project_ID\":\"" + PROJECT + "\",\"ProjectID\":\"P-100\",\"DisplayProject\":\"P-100 Bridge\",\"ProjectType\":0,\"Status\":0,\"HasChild\":false}");
        signIn();
        openDrawerItem(Enums.ModuleNames.TimeEntry);
        shownFragment(TimeEntryPageContainerFragment.class).requireView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof TimeEntryEditActivity);
        AppCompatActivity edit = (AppCompatActivity) loop.getResumedActivity();
        CoreSpinnerDialogView project = edit.findViewById(R.id.coreSpinnerDialogProject);

        // The picker is opened by dispatching a single ACTION_UP at (1,1) to the spinner's text
        // field.
        project.getCoreSpinnerEditText().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        runUntil(() -> rows(edit) != null && rows(edit).getAdapter() != null && rows(edit).getAdapter().getCount() > 0);
        ListView rows = rows(edit);
        // The row view is built from the adapter instead of being taken from the list, so the
        // click does not depend on the list having laid out its children.
        View row = rows.getAdapter().getView(0, null, rows);
        rows.performItemClick(row, 0, rows.getAdapter().getItemId(0));
        runUntil(() -> true);

        // The spinner keeps the seeded project's id and its DisplayProject text.
        assertEquals(PROJECT, project.getGuid());
        assertEquals("P-100 Bridge", project.getName());
    }

    private static ListView rows(AppCompatActivity edit) {
        ProjectSelectionListDialogFragment picker = (ProjectSelectionListDialogFragment) edit.getSupportFragmentManager().findFragmentByTag("ProjectSelectionListDialogFragment");
        // Returns null while the dialog or its view is missing, so the wait above can poll without
        // throwing.
        return picker == null || picker.getView() == null ? null : picker.requireView().findViewById(R.id.listViewSelectionList);
    }
}
