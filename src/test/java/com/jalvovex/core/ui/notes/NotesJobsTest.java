package com.jalvovex.core.ui.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.dashboard.noteswidget.DashboardNoteEditActivity;

import org.junit.Test;

import java.util.List;

/** Notes from the drawer's Productivity Tools: add, and the category a note needs. */
public class NotesJobsTest extends SignedInTest {
    private static final String CATEGORY = "ca7e0000-0000-4000-8000-000000000001";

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
        networkReported();
        return edit;
    }

    /** The device's connectivity broadcast, which a screen's receiver gets once its onResume has returned (the host loop sends none). */
    private void networkReported() {
        android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
        app.sendBroadcast(new android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(android.net.ConnectivityManager.EXTRA_NETWORK_INFO, cm.getActiveNetworkInfo()));
        runUntil(() -> true);
    }
}
