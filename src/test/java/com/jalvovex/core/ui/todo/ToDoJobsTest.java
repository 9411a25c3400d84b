package com.jalvovex.core.ui.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.textfield.TextInputLayout;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.observers.NetworkChangeReceiver;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

/** To-dos from the drawer's Productivity Tools: add, list, search, edit (a date picked), complete, delete, and the subject a to-do needs. */
public class ToDoJobsTest extends SignedInTest {
    /**
     * Id that seeded and created to-dos carry as their linked record.
     */
    private static final String CLIENT = "c1a2b3c4-0000-4000-8000-000000000001";
    /**
     * Id of the seeded to-do; server.record looks the task up by it.
     */
    private static final String TASK = "7d0d0000-0000-4000-8000-000000000001";

    /**
     * Sign-in has to come before the drawer is opened. The assertion message names the resumed
     * activity, so a failure shows where navigation ended.
     */
    private ToDoListViewFragment openToDos() {
        signIn();
        openDrawerItem(Enums.ModuleNames.ToDo);
        ToDoListViewFragment list = shownFragment(ToDoListViewFragment.class);
        assertTrue(String.valueOf(loop.getResumedActivity()), list != null);
        return list;
    }

    @Test
    public void addedToDoIsSavedOnServer() {
        ToDoListViewFragment list = openToDos();
        list.requireView().findViewById(R.id.fabToDoList).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ToDoDetailEditActivity);
        Activity edit = loop.getResumedActivity();
        assertTrue(String.valueOf(edit), edit instanceof ToDoDetailEditActivity);

        ((EditText) edit.findViewById(R.id.textViewToDoEditSubject)).setText("Call Acme about renewal");
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewClientValue)).onItemSelected(CLIENT, "Acme", null);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewToDoEditAssignedTo)).onItemSelected(EMPLOYEE, "pat", null);
        // Subject, client and assignee are all set before saving, and each is read back from the
        // stored record below.
        shadowOf(edit).clickMenuItem(R.id.todo_detail_save_menu_item);
        runUntil(() -> !server.records("ToDoTask").isEmpty());

        List<ObjectNode> saved = server.records("ToDoTask");
        assertEquals(1, saved.size());
        assertEquals("Call Acme about renewal", saved.get(0).path("Subject").asText());
        // The chosen client is stored as LinkedRecord_ID and the assignee as AssignedTo_ID.
        assertEquals(CLIENT, saved.get(0).path("LinkedRecord_ID").asText());
        assertEquals(EMPLOYEE, saved.get(0).path("AssignedTo_ID").asText());
    }

    @Test
    public void toDoWithoutSubjectIsRefused() {
        ToDoListViewFragment list = openToDos();
        list.requireView().findViewById(R.id.fabToDoList).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ToDoDetailEditActivity);
        Activity edit = loop.getResumedActivity();
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewClientValue)).onItemSelected(CLIENT, "Acme", null);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewToDoEditAssignedTo)).onItemSelected(EMPLOYEE, "pat", null);
        ((EditText) edit.findViewById(R.id.textViewToDoEditSubject)).setText("   ");
        // Client and assignee are valid, so the whitespace-only subject is the only reason to
        // refuse; spaces alone must count as empty.
        shadowOf(edit).clickMenuItem(R.id.todo_detail_save_menu_item);
        runUntil(() -> true);

        assertEquals(app.getString(R.string.error_field_required),
                String.valueOf(((TextInputLayout) edit.findViewById(R.id.textInputLayoutToDoEditSubject)).getError()));
        // No post request and the edit screen still resumed: the refusal happens before anything
        // reaches the server.
        assertTrue(server.requests("ToDoTask", "PostToDoTask").isEmpty());
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() == edit);
    }

    @Test
    public void listShowsServerToDoAndCompletesIt() {
        // A client-linked to-do assigned to the signed-in employee, seeded before the list opens
        // so the first load finds it.
        server.seed("ToDoTask", "ToDoTask_ID", "{\"ToDoTask_ID\":\"" + TASK + "\",\"Subject\":\"Send the proposal\",\"Status\":0,"
                + "\"Priority\":1,\"EntryType\":" + Enums.ModuleNames.Client.getCode() + ",\"LinkedRecord_ID\":\"" + CLIENT + "\","
                + "\"AssignedTo_ID\":\"" + EMPLOYEE + "\",\"AssignedToID\":\"pat\",\"Notes\":\"\","
                + "\"StartDate\":\"2026-12-14T00:00:00\",\"EndDate\":\"2026-12-18T00:00:00\"}");
        ToDoListViewFragment list = openToDos();
        ListView rows = list.requireView().findViewById(R.id.listViewToDoList);
        // ListView counts include footer views, so footers are subtracted to count to-do rows.
        runUntil(() -> rows.getCount() - rows.getFooterViewsCount() == 1);
        assertEquals(1, rows.getCount() - rows.getFooterViewsCount());
        // getView with no convertView builds a fresh row from the adapter, whose subject text is
        // checked.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("Send the proposal", ((TextView) row.findViewById(R.id.textViewDashBoardToDoSubject)).getText().toString());

        rows.performItemClick(row, 0, rows.getAdapter().getItemId(0));
        runUntil(() -> loop.getResumedActivity() instanceof ToDoActivity);
        Activity detail = loop.getResumedActivity();
        assertTrue(String.valueOf(detail), detail instanceof ToDoActivity);
        // Tapping the fragment's fab and then saving must turn the task complete on the server.
        shownFragment(ToDoDetailEditFragment.class).requireView().findViewById(com.bqecore.R.id.fab).performClick();
        shadowOf(detail).clickMenuItem(R.id.todo_detail_save_menu_item);
        runUntil(() -> server.record(TASK).path("Status").asInt() == Enums.ToDoStatus.complete.getCode());

        // Exactly one put, so completing neither repeats the request nor adds a second one.
        assertEquals(1, server.requests("ToDoTask", "PutToDoTask").size());
        assertEquals((int) Enums.ToDoStatus.complete.getCode(), server.record(TASK).path("Status").asInt());
    }

    @Test
    public void toDoEditedWithADatePickedIsPutOnServer() {
        server.seed("ToDoTask", "ToDoTask_ID", "{\"ToDoTask_ID\":\"" + TASK + "\",\"Subject\":\"Send the proposal\",\"Status\":0,"
                + "\"Priority\":1,\"EntryType\":" + Enums.ModuleNames.Client.getCode() + ",\"LinkedRecord_ID\":\"" + CLIENT + "\","
                + "\"AssignedTo_ID\":\"" + EMPLOYEE + "\",\"AssignedToID\":\"pat\",\"Notes\":\"\","
                + "\"StartDate\":\"2026-12-14T00:00:00\",\"EndDate\":\"2026-12-18T00:00:00\"}");
        ListView rows = openToDos().requireView().findViewById(R.id.listViewToDoList);
        runUntil(() -> rows.getCount() - rows.getFooterViewsCount() == 1);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, rows.getAdapter().getItemId(0));
        runUntil(() -> loop.getResumedActivity() instanceof ToDoActivity && shownFragment(ToDoDetailEditFragment.class) != null);
        Activity detail = loop.getResumedActivity();

        CoreSpinnerDialogView due = detail.findViewById(R.id.datePickerToDoEditEndDate);
        // An ACTION_UP inside the spinner's text field opens the date dialog. Math.max keeps x at
        // least 1 when the view has no width yet: width 0 gives x 1, and width 400 gives x 100.
        due.getCoreSpinnerEditText().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, Math.max(1, due.getWidth() / 4f), 1, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 11 is the twelfth month, which the EndDate prefix
        // check below expects.
        picker.updateDate(2026, 11, 24);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> due.getDate().getDayOfMonth() == 24);  // the dialog hands its button tap on through the main looper
        ((EditText) detail.findViewById(R.id.textViewToDoEditSubject)).setText("Send the signed proposal");
        shadowOf(detail).clickMenuItem(R.id.todo_detail_save_menu_item);
        runUntil(() -> !server.requests("ToDoTask", "PutToDoTask").isEmpty());

        assertEquals("Send the signed proposal", server.record(TASK).path("Subject").asText());
        assertTrue(server.record(TASK).toString(), server.record(TASK).path("EndDate").asText().startsWith("2026-12-24"));
        // Still one record, so the edit replaced the seeded task rather than adding another.
        assertEquals(1, server.records("ToDoTask").size());
    }

    @Test
    public void checkedToDoIsDeletedOnServer() throws Exception {
        // A bare to-do is enough, since only its removal is checked.
        server.seed("ToDoTask", "ToDoTask_ID", "{\"ToDoTask_ID\":\"" + TASK + "\",\"Subject\":\"Send the proposal\",\"Status\":0,\"Priority\":1,\"EntryType\":6,\"Notes\":\"\"}");
        ToDoListViewFragment list = openToDos();
        ListView rows = list.requireView().findViewById(R.id.listViewToDoList);
        runUntil(() -> rows.getCount() - rows.getFooterViewsCount() == 1);

        // Checking a row starts the list's action mode, which is then read from the private
        // actionMode field.
        rows.setItemChecked(0, true);
        Field cab = ToDoListViewFragment.class.getDeclaredField("actionMode");
        cab.setAccessible(true);
        ActionMode mode = (ActionMode) cab.get(list);
        // Calling the action handler directly picks delete; a confirmation dialog follows, and its
        // positive button sends the request.
        list.onActionItemClicked(mode, mode.getMenu().findItem(R.id.list_delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> server.record(TASK) == null);

        // Deletion goes through the batch endpoint, once, even for a single to-do.
        assertEquals(1, server.requests("ToDoTask", "BatchDeleteToDoTasks").size());
        assertEquals(null, server.record(TASK));
    }

    @Test
    public void searchNarrowsTheListToMatchingToDos() {
        // Two to-dos with different subjects, so only one matches the query.
        server.seed("ToDoTask", "ToDoTask_ID", "{\"Subject\":\"Send the proposal\",\"Status\":0,\"Priority\":1,\"EntryType\":6,\"Notes\":\"\"}");
        server.seed("ToDoTask", "ToDoTask_ID", "{\"Subject\":\"Book the audit\",\"Status\":0,\"Priority\":1,\"EntryType\":6,\"Notes\":\"\"}");
        ToDoListViewFragment list = openToDos();
        ListView rows = list.requireView().findViewById(R.id.listViewToDoList);
        runUntil(() -> rows.getCount() - rows.getFooterViewsCount() == 2);

        runUntil(() -> {  // a load that ends rebuilds the menu, which restarts the list without the query: search again
            if (rows.getCount() - rows.getFooterViewsCount() == 1) return true;
            list.onQueryTextSubmit("proposal");
            return false;
        });

        assertEquals(1, rows.getCount() - rows.getFooterViewsCount());
        assertEquals("Send the proposal", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.textViewDashBoardToDoSubject)).getText().toString());
        assertTrue(server.requests().toString(), server.requests().stream().anyMatch(r -> r.controller.equalsIgnoreCase("ToDoTask") && r.body.contains("proposal")));
    }

    @Test
    public void editedProjectToDoWithoutPercentCompleteClosesAfterSaving() {
        // EntryType is the project code and no PercentComplete is seeded, which is the case this
        // test covers.
        server.seed("ToDoTask", "ToDoTask_ID", "{\"ToDoTask_ID\":\"" + TASK + "\",\"Subject\":\"Send the proposal\",\"Status\":0,"
                + "\"Priority\":1,\"EntryType\":" + Enums.ModuleNames.Project.getCode() + ",\"LinkedRecord_ID\":\"" + CLIENT + "\","
                + "\"AssignedTo_ID\":\"" + EMPLOYEE + "\",\"AssignedToID\":\"pat\",\"Notes\":\"\","
                + "\"StartDate\":\"2026-12-14T00:00:00\",\"EndDate\":\"2026-12-18T00:00:00\"}");
        ListView rows = openToDos().requireView().findViewById(R.id.listViewToDoList);
        runUntil(() -> rows.getCount() - rows.getFooterViewsCount() == 1);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, rows.getAdapter().getItemId(0));
        runUntil(() -> loop.getResumedActivity() instanceof ToDoActivity && shownFragment(ToDoDetailEditFragment.class) != null);
        Activity detail = loop.getResumedActivity();

        ((EditText) detail.findViewById(R.id.textViewToDoEditSubject)).setText("Send the signed proposal");
        shadowOf(detail).clickMenuItem(R.id.todo_detail_save_menu_item);
        // Waiting on isFinishing checks that saving closes the screen as well as storing the new
        // subject.
        runUntil(detail::isFinishing);

        assertTrue(detail.isFinishing());
        assertEquals("Send the signed proposal", server.record(TASK).path("Subject").asText());
    }

    @Test
    public void invoiceTypeChosenAfterALeadShowsTheInvoicePicker() {
        ToDoListViewFragment list = openToDos();
        list.requireView().findViewById(R.id.fabToDoList).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ToDoDetailEditActivity);
        Activity edit = loop.getResumedActivity();

        for (int type : new int[]{5, 4}) {  // Lead, then Invoice
            // R.id.test is the view that opens the type list; each pick is then an item click on
            // the dialog's list.
            edit.findViewById(R.id.test).performClick();
            ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // Position and id are both the type index, and no row view is needed for the click.
            types.performItemClick(null, type, type);
            runUntil(() -> true);
        }

        // After Invoice replaces Lead, both the invoice picker's input layout and its selection
        // view must be visible.
        assertEquals(View.VISIBLE, edit.findViewById(R.id.text_input_layout_InvoicePickerView).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.selectionViewInvoiceValue).getVisibility());
    }

    @Test
    public void completedToDoMarkedIncompleteFromItsRowIsNoLongerAtFullPercent() {
        // A completed to-do stored at 100 percent, which the row's toggle must reset.
        server.seed("ToDoTask", "ToDoTask_ID", "{\"ToDoTask_ID\":\"" + TASK + "\",\"Subject\":\"Send the proposal\",\"Status\":" + Enums.ToDoStatus.complete.getCode()
                + ",\"PercentComplete\":100.0,\"Priority\":1,\"EntryType\":" + Enums.ModuleNames.Client.getCode() + ",\"LinkedRecord_ID\":\"" + CLIENT + "\","
                + "\"AssignedTo_ID\":\"" + EMPLOYEE + "\",\"AssignedToID\":\"pat\",\"Notes\":\"\","
                + "\"StartDate\":\"2026-12-14T00:00:00\",\"EndDate\":\"2026-12-18T00:00:00\"}");
        ListView rows = openToDos().requireView().findViewById(R.id.listViewToDoList);
        runUntil(() -> rows.getCount() - rows.getFooterViewsCount() == 1);

        View row = rows.getAdapter().getView(0, null, rows);
        // An ACTION_DOWN on the more-options icon opens the dialog, and its positive button marks
        // the to-do incomplete.
        row.findViewById(R.id.iVDashboardTodoMoreOptions).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> server.record(TASK).path("Status").asInt() == Enums.ToDoStatus.incomplete.getCode());

        assertEquals((int) Enums.ToDoStatus.incomplete.getCode(), server.record(TASK).path("Status").asInt());
        // A delta of 0.0 means the stored percent must be exactly zero.
        assertEquals(0.0, server.record(TASK).path("PercentComplete").asDouble(), 0.0);
    }

    @Test
    public void documentsTabChosenOfflineShowsItsAddButtonBackOnline() throws Exception {
        server.seed("ToDoTask", "ToDoTask_ID", "{\"ToDoTask_ID\":\"" + TASK + "\",\"Subject\":\"Send the proposal\",\"Status\":0,"
                + "\"Priority\":1,\"EntryType\":" + Enums.ModuleNames.Client.getCode() + ",\"LinkedRecord_ID\":\"" + CLIENT + "\","
                + "\"AssignedTo_ID\":\"" + EMPLOYEE + "\",\"AssignedToID\":\"pat\",\"Notes\":\"\","
                + "\"StartDate\":\"2026-12-14T00:00:00\",\"EndDate\":\"2026-12-18T00:00:00\"}");
        ListView rows = openToDos().requireView().findViewById(R.id.listViewToDoList);
        runUntil(() -> rows.getCount() - rows.getFooterViewsCount() == 1);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, rows.getAdapter().getItemId(0));
        runUntil(() -> loop.getResumedActivity() instanceof ToDoActivity && shownFragment(ToDoDetailEditFragment.class) != null);
        Activity detail = loop.getResumedActivity();
        Field fab = ToDoActivity.class.getDeclaredField("fab");
        fab.setAccessible(true);

        // The network goes off before the tab switch and comes back after it; the add button must
        // be shown again once the network returns.
        NetworkChangeReceiver.getObservable().updateNetworkStatus(false);
        ((ViewPager2) detail.findViewById(R.id.container)).setCurrentItem(1, false);
        runUntil(() -> true);
        NetworkChangeReceiver.getObservable().updateNetworkStatus(true);

        // The button read through reflection must be visible after the network status returns to
        // online.
        assertEquals(View.VISIBLE, ((View) fab.get(detail)).getVisibility());
    }
}
