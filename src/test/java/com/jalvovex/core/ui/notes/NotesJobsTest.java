package com.jalvovex.core.ui.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ActionMode;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.dashboard.noteswidget.DashboardNoteEditActivity;
import com.jalvovex.core.ui.dashboard.noteswidget.DashboardNotesActivity;
import com.garreno.gmspinner.CoreSpinnerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

/** Notes from the drawer's Productivity Tools: add, edit with its status, delete, and the category a note needs. */
public class NotesJobsTest extends SignedInTest {
    private static final String CATEGORY = "ca7e0000-0000-4000-8000-000000000001";
    private static final String NOTE = "2070e000-0000-4000-8000-000000000001";
    private static final String OPEN = "57a70000-0000-4000-8000-000000000001", DONE = "57a70000-0000-4000-8000-000000000002";

    @Test
    public void addedNoteIsSavedOnServer() {
        Activity edit = openNewNote();
        ((EditText) edit.findViewById(R.id.dashboardEditTextNoteDetailDescription)).setText("Met the client's CFO");
        ((CoreSpinnerDialogView) edit.findViewById(R.id.dashboardSelectionViewNotesEditNoteCategory)).onItemSelected(CATEGORY, "Meeting", null);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.dashNoteselectionViewID)).onItemSelected(EMPLOYEE, "pat", null);
        shadowOf(edit).clickMenuItem(R.id.note_detail_save_menu_item);
        runUntil(() -> !server.records("Note").isEmpty());

        List<ObjectNode> saved = server.records("Note");
        assertEquals(1, saved.size());
        assertEquals("Met the client's CFO", saved.get(0).path("Notes1").asText());
        assertEquals(CATEGORY, saved.get(0).path("NoteCategory_ID").asText());
        assertEquals(EMPLOYEE, saved.get(0).path("Owner_ID").asText());
    }

    @Test
    public void noteWithoutCategoryIsRefused() {
        Activity edit = openNewNote();
        ((EditText) edit.findViewById(R.id.dashboardEditTextNoteDetailDescription)).setText("Met the client's CFO");
        ((CoreSpinnerDialogView) edit.findViewById(R.id.dashNoteselectionViewID)).onItemSelected(EMPLOYEE, "pat", null);
        shadowOf(edit).clickMenuItem(R.id.note_detail_save_menu_item);
        runUntil(() -> true);

        assertEquals("Required", ((CoreSpinnerDialogView) edit.findViewById(R.id.dashboardSelectionViewNotesEditNoteCategory)).getError());
        assertTrue(server.requests("Note", "PostNote").isEmpty());
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() == edit);
    }

    @Test
    public void editedNoteAndItsStatusAreSavedOnServer() {
        ListView rows = openNotesListWithOneNote();
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, rows.getAdapter().getItemId(0));
        runUntil(() -> loop.getResumedActivity() instanceof DashboardNotesActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashboardNotesActivity);
        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.menu_item_note_edit);
        runUntil(() -> loop.getResumedActivity() instanceof DashboardNoteEditActivity && !server.requests("NoteStatus", "NoteStatus").isEmpty());
        Activity edit = loop.getResumedActivity();
        assertTrue(String.valueOf(edit), edit instanceof DashboardNoteEditActivity);
        ((EditText) edit.findViewById(R.id.dashboardEditTextNoteDetailDescription)).setText("Called the CFO, sent the proposal");
        ((CoreSpinnerView) edit.findViewById(R.id.dashNoteselectionStatus)).setSelection(DONE);
        shadowOf(edit).clickMenuItem(R.id.note_detail_save_menu_item);
        runUntil(() -> !server.requests("Note", "PutNote").isEmpty());

        assertEquals("Called the CFO, sent the proposal", server.record(NOTE).path("Notes1").asText());
        assertEquals(DONE, server.record(NOTE).path("NoteStatus_ID").asText());
        assertEquals(CATEGORY, server.record(NOTE).path("NoteCategory_ID").asText());
        assertEquals(1, server.records("Note").size());
    }

    @Test
    public void noteCheckedInTheListIsDeletedOnServer() throws ReflectiveOperationException {
        ListView rows = openNotesListWithOneNote();
        rows.setItemChecked(0, true);
        Field mode = NotesListFragment.class.getDeclaredField("actionMode");
        mode.setAccessible(true);
        ActionMode selection = (ActionMode) mode.get(shownFragment(NotesListFragment.class));
        assertNotNull(selection);
        shownFragment(NotesListFragment.class).onActionItemClicked(selection, selection.getMenu().findItem(R.id.list_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> server.record(NOTE) == null);

        assertEquals(1, server.requests("Note", "DeleteNote").size());
        assertTrue(server.records("Note").isEmpty());
    }

    /** A note of today on the server (status Open), shown in the drawer's notes list. */
    private ListView openNotesListWithOneNote() {
        for (String[] status : new String[][]{{OPEN, "Open"}, {DONE, "Done"}}) {
            server.seed("NoteStatus", "NoteStatus_ID", "{\"NoteStatus_ID\":\"" + status[0] + "\",\"StatusName\":\"" + status[1] + "\",\"IsActive\":true}");
        }
        server.seed("Note", "Note_ID", "{\"Note_ID\":\"" + NOTE + "\",\"Notes1\":\"Call the CFO\",\"NoteDate\":\"" + LocalDate.now() + "T00:00:00\","
                + "\"NoteCategory_ID\":\"" + CATEGORY + "\",\"NoteCategoryID\":\"Meeting\",\"Owner_ID\":\"" + EMPLOYEE + "\",\"OwnerID\":\"pat\","
                + "\"OwnerType\":" + Enums.ModuleNames.Employee.getCode() + ",\"RecordedBy_ID\":\"" + EMPLOYEE + "\",\"CreatedBy_ID\":\"" + EMPLOYEE + "\","
                + "\"NoteStatus_ID\":\"" + OPEN + "\",\"NoteStatusID\":\"Open\"}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Notes);
        ListView rows = shownFragment(NotesListFragment.class).requireView().findViewById(R.id.listViewNotes);
        runUntil(() -> rows.getAdapter() != null && rows.getCount() - rows.getFooterViewsCount() == 1);
        assertEquals(1, rows.getCount() - rows.getFooterViewsCount());
        return rows;
    }

    /** The drawer's notes list and its add button. */
    private Activity openNewNote() {
        signIn();
        openDrawerItem(Enums.ModuleNames.Notes);
        NotesListFragment list = shownFragment(NotesListFragment.class);
        assertNotNull(String.valueOf(loop.getResumedActivity()), list);
        list.requireView().findViewById(R.id.fabNotes).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof DashboardNoteEditActivity);
        Activity edit = loop.getResumedActivity();
        assertTrue(String.valueOf(edit), edit instanceof DashboardNoteEditActivity);
        return edit;
    }
}
