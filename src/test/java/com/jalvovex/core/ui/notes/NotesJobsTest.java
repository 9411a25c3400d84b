/*
 * Exercises the notes module end to end. Notes, statuses, categories, to-dos and linked files are
 * seeded on the server as JSON; the test then signs in, opens a drawer module, and drives the
 * list, editor, picker and filter screens. Outcomes are read from the server's records and request
 * log, from the device's category store, and from what the lists show. openNewNote and
 * openNotesListWithOneNote are the shared entry points, and the fixed ids let a seeded record be
 * found again on the server. Row counts subtract getFooterViewsCount, so only data rows are
 * counted.
 */
package com.jalvovex.core.ui.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.global.customlabels.LabelStore;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.poseidon.storage.crud.NoteCategoryCRUD;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.dashboard.noteswidget.DashboardNoteEditActivity;
import com.jalvovex.core.ui.dashboard.noteswidget.DashboardNotesActivity;
import com.jalvovex.core.ui.documents.LinkedFilesListViewFragment;
import com.jalvovex.core.ui.filter.periodfilter.ProductivityCategoriesFragment;
import com.jalvovex.core.ui.todo.ToDoListViewFragment;
import com.garreno.gmspinner.CoreSpinnerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.List;

/** Notes from the drawer's Productivity Tools: add, edit with its status, delete, search, the category a note needs, and the category filter of notes, to-dos and documents. */
public class NotesJobsTest extends SignedInTest {
    /**
     * The category id used in the seeds, in the editor's picker and in the checks on saved notes.
     */
    private static final String CATEGORY = "ca7e0000-0000-4000-8000-000000000001";
    /**
     * The id of the single note that openNotesListWithOneNote seeds; the edit and delete checks
     * look it up with server.record.
     */
    private static final String NOTE = "2070e000-0000-4000-8000-000000000001";
    /**
     * The ids of the two seeded note statuses: the listed note starts as OPEN and the edit test
     * moves it to DONE.
     */
    private static final String OPEN = "57a70000-0000-4000-8000-000000000001", DONE = "57a70000-0000-4000-8000-000000000002";

    @Test
    public void addedNoteIsSavedOnServer() {
        // openNewNote signs in itself and returns the editor once it is in front.
        Activity edit = openNewNote();
        ((EditText) edit.findViewById(R.id.dashboardEditTextNoteDetailDescription)).setText("Met the client's CFO");
        ((CoreSpinnerDialogView) edit.findViewById(R.id.dashboardSelectionViewNotesEditNoteCategory)).onItemSelected(CATEGORY, "Meeting", null);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.dashNoteselectionViewID)).onItemSelected(EMPLOYEE, "pat", null);
        // Saving is an options-menu item, clicked through the activity shadow.
        shadowOf(edit).clickMenuItem(R.id.note_detail_save_menu_item);
        runUntil(() -> !server.records("Note").isEmpty());

        List<ObjectNode> saved = server.records("Note");
        assertEquals(1, saved.size());
        // The typed text lands in Notes1, the picked category in NoteCategory_ID and the picked
        // employee in Owner_ID.
        assertEquals("Met the client's CFO", saved.get(0).path("Notes1").asText());
        assertEquals(CATEGORY, saved.get(0).path("NoteCategory_ID").asText());
        assertEquals(EMPLOYEE, saved.get(0).path("Owner_ID").asText());
    }

    @Test
    public void noteWithoutCategoryIsRefused() {
        // Follows the same steps as the saved-note test, except that no category is picked.
        Activity edit = openNewNote();
        ((EditText) edit.findViewById(R.id.dashboardEditTextNoteDetailDescription)).setText("Met the client's CFO");
        ((CoreSpinnerDialogView) edit.findViewById(R.id.dashNoteselectionViewID)).onItemSelected(EMPLOYEE, "pat", null);
        shadowOf(edit).clickMenuItem(R.id.note_detail_save_menu_item);
        // There is no state to wait for here, since a refused save leaves the server unchanged.
        runUntil(() -> true);

        // The refusal shows three ways: Required on the category picker, no PostNote request, and
        // the editor still in front.
        assertEquals("Required", ((CoreSpinnerDialogView) edit.findViewById(R.id.dashboardSelectionViewNotesEditNoteCategory)).getError());
        assertTrue(server.requests("Note", "PostNote").isEmpty());
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() == edit);
    }

    @Test
    public void editedNoteAndItsStatusAreSavedOnServer() {
        ListView rows = openNotesListWithOneNote();
        // Clicks the first row the way a user tap would, passing the row's view, its position and
        // its id.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, rows.getAdapter().getItemId(0));
        runUntil(() -> loop.getResumedActivity() instanceof DashboardNotesActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof DashboardNotesActivity);
        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.menu_item_note_edit);
        // Waits both for the editor and for a NoteStatus request, so the status list has been
        // requested before DONE is selected.
        runUntil(() -> loop.getResumedActivity() instanceof DashboardNoteEditActivity && !server.requests("NoteStatus", "NoteStatus").isEmpty());
        Activity edit = loop.getResumedActivity();
        assertTrue(String.valueOf(edit), edit instanceof DashboardNoteEditActivity);
        ((EditText) edit.findViewById(R.id.dashboardEditTextNoteDetailDescription)).setText("Called the CFO, sent the proposal");
        ((CoreSpinnerView) edit.findViewById(R.id.dashNoteselectionStatus)).setSelection(DONE);
        shadowOf(edit).clickMenuItem(R.id.note_detail_save_menu_item);
        // An edit sends PutNote, not the PostNote request a new note sends.
        runUntil(() -> !server.requests("Note", "PutNote").isEmpty());

        // The note is updated in place: the new text and status are saved, the category is
        // unchanged, and there is still a single note.
        assertEquals("Called the CFO, sent the proposal", server.record(NOTE).path("Notes1").asText());
        assertEquals(DONE, server.record(NOTE).path("NoteStatus_ID").asText());
        assertEquals(CATEGORY, server.record(NOTE).path("NoteCategory_ID").asText());
        assertEquals(1, server.records("Note").size());
    }

    /** The categories the new note's category picker lists from the server stay stored on the device. */
    @Test
    public void categoriesListedByThePickerStayStored() {
        // One active category is on the server before the editor opens.
        server.seed("NoteCategory", "NoteCategory_ID", "{\"NoteCategory_ID\":\"" + CATEGORY + "\",\"Name\":\"Meeting\",\"IsActive\":true}");
        AppCompatActivity edit = (AppCompatActivity) openNewNote();
        ((CoreSpinnerDialogView) edit.findViewById(R.id.dashboardSelectionViewNotesEditNoteCategory)).getCoreSpinnerEditText()
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // Waits until the picker fragment, found by its tag, has a view and its list holds the one
        // seeded category.
        runUntil(() -> {
            Fragment picker = edit.getSupportFragmentManager().findFragmentByTag("NoteTypeSelectionListDialogFragment");
            return picker != null && picker.getView() != null && ((ListView) picker.requireView().findViewById(R.id.listViewSelectionList)).getCount() == 1;
        });

        // NoteCategoryCRUD reads the device's store, so a match means the category the picker
        // received was saved locally.
        assertEquals("Meeting", NoteCategoryCRUD.get(app, CATEGORY).getName());
    }

    @Test
    public void noteCheckedInTheListIsDeletedOnServer() throws ReflectiveOperationException {
        ListView rows = openNotesListWithOneNote();
        // Checking a row starts the list's selection mode; its actionMode field is private, so it
        // is read by reflection.
        rows.setItemChecked(0, true);
        Field mode = NotesListFragment.class.getDeclaredField("actionMode");
        mode.setAccessible(true);
        // The mode must exist before its delete item can be dispatched to it.
        ActionMode selection = (ActionMode) mode.get(shownFragment(NotesListFragment.class));
        assertNotNull(selection);
        // Dispatches the delete item as the action mode would; the next line confirms with the
        // dialog's positive button.
        shownFragment(NotesListFragment.class).onActionItemClicked(selection, selection.getMenu().findItem(R.id.list_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the note is gone from the server's records.
        runUntil(() -> server.record(NOTE) == null);

        assertEquals(1, server.requests("Note", "DeleteNote").size());
        assertTrue(server.records("Note").isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void categoryPickerNarrowsNotesToDosAndDocuments() {
        server.seed("NoteCategory", "NoteCategory_ID", "{\"NoteCategory_ID\":\"" + CATEGORY + "\",\"Name\":\"Meeting\",\"IsActive\":true}");
        // One note is in the seeded Meeting category and one in a category that is not seeded, so
        // choosing Meeting should leave one row.
        for (String[] n : new String[][]{{CATEGORY, "Met the CFO"}, {"ca7e0000-0000-4000-8000-000000000002", "Called the CFO"}}) {
            server.seed("Note", "Note_ID", "{\"Notes1\":\"" + n[1] + "\",\"NoteDate\":\"" + LocalDate.now() + "T00:00:00\",\"NoteCategory_ID\":\"" + n[0]
                    + "\",\"OwnerType\":" + Enums.ModuleNames.Employee.getCode() + ",\"Owner_ID\":\"" + EMPLOYEE + "\"}");
        }
        // One to-do and one file are seeded for each of Client and Project, so choosing the client
        // category should leave one of each.
        for (Enums.ModuleNames m : new Enums.ModuleNames[]{Enums.ModuleNames.Client, Enums.ModuleNames.Project}) {
            server.seed("ToDoTask", "ToDoTask_ID", "{\"Subject\":\"For a " + m + "\",\"Status\":0,\"Priority\":1,\"EntryType\":" + m.getCode() + ",\"Notes\":\"\"}");
            server.seed("LinkedFile", "LinkedFile_ID", "{\"FileName\":\"" + m + ".pdf\",\"StorageType\":3,\"ReferenceEntryType\":" + m.getCode() + ",\"Length\":2048}");
        }
        signIn();
        // The client label comes from LabelStore, so the picker row is matched by whatever label
        // the app shows for Client.
        String client = new LabelStore(app).getMainLabelFor(Enums.ModuleNames.Client);
        // Each entry holds the module to open, its fragment class, its list id, and the picker
        // text to choose.
        Object[][] lists = {{Enums.ModuleNames.Notes, NotesListFragment.class, R.id.listViewNotes, "Meeting"},
                {Enums.ModuleNames.ToDo, ToDoListViewFragment.class, R.id.listViewToDoList, client},
                {Enums.ModuleNames.DocumentManagement, LinkedFilesListViewFragment.class, R.id.listViewDocumentsList, client}};
        for (Object[] l : lists) {
            openDrawerItem((Enums.ModuleNames) l[0]);
            View shown = shownFragment((Class<? extends Fragment>) l[1]).requireView();
            ListView rows = shown.findViewById((int) l[2]);
            // Both seeded records must be listed before any filter is applied.
            runUntil(() -> rows.getAdapter() != null && rows.getCount() - rows.getFooterViewsCount() == 2);
            assertEquals(l[0].toString(), 2, rows.getCount() - rows.getFooterViewsCount());

            // Tapping the category header opens the ProductivityCategoriesFragment picker.
            shown.findViewById(R.id.textViewCategory).performClick();
            runUntil(() -> shownFragment(ProductivityCategoriesFragment.class) != null);
            RecyclerView picker = shownFragment(ProductivityCategoriesFragment.class).requireView().findViewById(com.bqecore.R.id.listRV);
            runUntil(() -> picker.getAdapter() != null && picker.getAdapter().getItemCount() > 1);
            RecyclerView.ViewHolder row = null;
            // Each item is bound into a fresh view holder instead of read from laid-out children,
            // so every item is checked even if it is not on screen. The last item whose text1
            // equals the wanted text is kept.
            for (int i = 0; i < picker.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder h = picker.getAdapter().createViewHolder(picker, 0);
                picker.getAdapter().bindViewHolder(h, i);
                if (l[3].equals(((TextView) h.itemView.findViewById(android.R.id.text1)).getText().toString())) row = h;
            }
            assertNotNull(l[3] + " is not in the " + l[0] + " picker", row);
            // Clicking the chosen row must close the picker and leave exactly one data row.
            row.itemView.performClick();
            runUntil(() -> shownFragment(ProductivityCategoriesFragment.class) == null && rows.getCount() - rows.getFooterViewsCount() == 1);

            assertEquals(l[0].toString(), 1, rows.getCount() - rows.getFooterViewsCount());
            // After the choice, the header shows the chosen category's text.
            assertEquals(l[3], ((TextView) shown.findViewById(R.id.textViewCategory)).getText().toString());
        }
        // Across all three modules, the category list was fetched from the server exactly once.
        assertTrue(server.requests().toString(), server.requests("ReadOnlySettings", "NoteCategoryCompactWithoutSecurity").size() == 1);
    }

    @Test
    public void searchNarrowsTheNotesListToMatchingNotes() {
        // Of the two notes, only one contains the word proposal.
        for (String text : new String[]{"Sent the proposal", "Called the CFO"}) {
            server.seed("Note", "Note_ID", "{\"Notes1\":\"" + text + "\",\"NoteDate\":\"" + LocalDate.now() + "T00:00:00\",\"NoteCategory_ID\":\"" + CATEGORY
                    + "\",\"NoteCategoryID\":\"Meeting\",\"OwnerType\":" + Enums.ModuleNames.Employee.getCode() + ",\"Owner_ID\":\"" + EMPLOYEE + "\"}");
        }
        signIn();
        openDrawerItem(Enums.ModuleNames.Notes);
        NotesListFragment list = shownFragment(NotesListFragment.class);
        ListView rows = list.requireView().findViewById(R.id.listViewNotes);
        runUntil(() -> rows.getAdapter() != null && rows.getCount() - rows.getFooterViewsCount() == 2);
        runUntil(() -> {  // a load that ends rebuilds the menu, which restarts the list without the query: search again
            if (rows.getCount() - rows.getFooterViewsCount() == 1) return true;
            // Calls onQueryTextSubmit directly, as the search view would on submit, and repeats it
            // on each poll until one row remains.
            list.onQueryTextSubmit("proposal");
            return false;
        });

        assertEquals(1, rows.getCount() - rows.getFooterViewsCount());
        // The single remaining row must be the matching note.
        assertEquals("Sent the proposal", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.textViewNoteListItemDesciption)).getText().toString());
        // The query must reach the server: some Note request body has to contain it.
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.controller.equalsIgnoreCase("Note") && r.body.contains("proposal")));
    }

    /** A note of today on the server (status Open), shown in the drawer's notes list. */
    private ListView openNotesListWithOneNote() {
        // Both statuses are seeded so the note editor can offer Done besides Open.
        for (String[] status : new String[][]{{OPEN, "Open"}, {DONE, "Done"}}) {
            server.seed("NoteStatus", "NoteStatus_ID", "{\"NoteStatus_ID\":\"" + status[0] + "\",\"StatusName\":\"" + status[1] + "\",\"IsActive\":true}");
        }
        // The note carries display names alongside its ids for category, owner and status, along
        // with who recorded and created it.
        server.seed("Note", "Note_ID", "{\"Note_ID\":\"" + NOTE + "\",\"Notes1\":\"Call the CFO\",\"NoteDate\":\"" + LocalDate.now() + "T00:00:00\","
                + "\"NoteCategory_ID\":\"" + CATEGORY + "\",\"NoteCategoryID\":\"Meeting\",\"Owner_ID\":\"" + EMPLOYEE + "\",\"OwnerID\":\"pat\","
                + "\"OwnerType\":" + Enums.ModuleNames.Employee.getCode() + ",\"RecordedBy_ID\":\"" + EMPLOYEE + "\",\"CreatedBy_ID\":\"" + EMPLOYEE + "\","
                + "\"NoteStatus_ID\":\"" + OPEN + "\",\"NoteStatusID\":\"Open\"}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Notes);
        ListView rows = shownFragment(NotesListFragment.class).requireView().findViewById(R.id.listViewNotes);
        // Waits until exactly one data row is listed, then confirms it.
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
        // fabNotes is the notes list's add button.
        list.requireView().findViewById(R.id.fabNotes).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof DashboardNoteEditActivity);
        Activity edit = loop.getResumedActivity();
        assertTrue(String.valueOf(edit), edit instanceof DashboardNoteEditActivity);
        return edit;
    }
}
