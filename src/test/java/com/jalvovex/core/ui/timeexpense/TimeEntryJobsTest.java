/*
 * Drives the time entry screens of the signed-in app against the test server and checks what
 * reaches it. Most tests open the module from the drawer. From there they either use the fab to
 * reach TimeEntryEditActivity or tap a seeded row to reach TimeEntryActivity, then act through
 * menu items, sheets and dialogs. Results are read from the server's recorded requests and stored
 * records, from toasts and dialogs, and from which screen stays resumed. Server refusals are set
 * with fail or deny before the action they should hit. The last test bypasses the screens and
 * stores models through TimeEntryCRUD, checking that custom fields stay with their own entry.
 */
package com.jalvovex.core.ui.timeexpense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.emptinessfiller.SubscriptionNotActiveFragment;
import com.jalvovex.core.ui.setting.SettingsFragment;
import com.jalvovex.core.ui.timeexpense.timeentry.TimeEntryActivity;
import com.jalvovex.core.ui.timeexpense.timeentry.TimeEntryPageContainerFragment;
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity;
import com.jalvovex.core.ui.timeexpense.timeentry.edit.TimeEntryEditActivity;
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.widget.TimeCardWidget4x4;
import com.jalvovex.core.ui.timeexpense.timeentry.timecard.widget.TimeCardWidget4x4ConfigurationActivity;
import com.jalvovex.stubs.server.StandInServer;
import com.jalvovex.core.model.TimeEntryModel;
import com.jalvovex.core.poseidon.storage.crud.TimeEntryCRUD;
import com.jalvovex.core.model.CustomFieldModel;
import com.jalvovex.core.poseidon.storage.crud.CustomFieldsCRUD;

import org.joda.time.DateTime;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.junit.Test;

import java.util.List;
import java.util.ArrayList;

/** Time entries reached from the DashBoard's drawer: add and save one, see the stored ones listed, delete and submit one. */
public class TimeEntryJobsTest extends SignedInTest {
    /**
     * Project and activity ids that the editor is given and the stored record is checked for.
     * ENTRY is the id of the seeded entry that tests open, submit or delete.
     */
    private static final String PROJECT = "7d000000-0000-4000-8000-000000000001", ACTIVITY = "7d000000-0000-4000-8000-000000000002",
            ENTRY = "7d000000-0000-4000-8000-000000000003";

    @Test
    public void addedEntryIsPostedToServer() {
        signIn();
        openDrawerItem(Enums.ModuleNames.TimeEntry);
        // The fab on the time entry page opens an empty editor.
        shownFragment(TimeEntryPageContainerFragment.class).requireView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof TimeEntryEditActivity);
        Activity edit = loop.getResumedActivity();
        assertTrue(String.valueOf(edit), edit instanceof TimeEntryEditActivity);

        ((CoreSpinnerDialogView) edit.findViewById(R.id.coreSpinnerDialogProject)).onItemSelected(PROJECT, "P-100", null);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewTimeEntryEditActivity)).onItemSelected(ACTIVITY, "Design", null);
        ((EditText) edit.findViewById(R.id.editTextTimeEntryEditHours)).setText("2.5");
        ((EditText) edit.findViewById(R.id.editTextTimeEntryEditDesc)).setText("Kick-off meeting");
        shadowOf(edit).clickMenuItem(R.id.te_save_menu_item);
        // Saving is asynchronous, so the test waits until the server holds a record.
        runUntil(() -> !server.records("TimeEntry").isEmpty());

        List<ObjectNode> stored = server.records("TimeEntry");
        // Exactly one record must be stored. The failure message lists every request made.
        assertEquals(String.valueOf(server.requests()), 1, stored.size());
        assertEquals(PROJECT, stored.get(0).path("Project_ID").asText());
        assertEquals(ACTIVITY, stored.get(0).path("Activity_ID").asText());
        assertEquals("Kick-off meeting", stored.get(0).path("Description").asText());
        assertEquals(2.5, stored.get(0).path("ActualHours").asDouble(), 0.001);
        // After a successful save the editor closes; either finishing or destroyed counts as
        // closed.
        assertTrue(edit.isFinishing() || edit.isDestroyed());
    }

    @Test
    public void listShowsEntryTheServerHolds() {
        server.seed("TimeEntry", "TimeEntry_ID", "{\"Date\":\"" + new DateTime().toString("yyyy-MM-dd") + "T00:00:00\",\"DisplayProject\":\"P-200\","
                + "\"ActivityID\":\"Review\",\"Description\":\"Seeded review\",\"ActualHours\":\"3\",\"Employee_ID\":\"" + EMPLOYEE + "\"}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.TimeEntry);
        // Rows.shown binds every non-footer row of each list with this id, so the text is found
        // whichever page holds it.
        runUntil(() -> Rows.shown(dashBoard, R.id.listViewTimeEntryListPage).contains("Seeded review"));

        assertTrue(Rows.shown(dashBoard, R.id.listViewTimeEntryListPage), Rows.shown(dashBoard, R.id.listViewTimeEntryListPage).contains("P-200"));
        assertTrue(Rows.shown(dashBoard, R.id.listViewTimeEntryListPage), Rows.shown(dashBoard, R.id.listViewTimeEntryListPage).contains("Seeded review"));
    }

    @Test
    public void summaryBarSwitchedOnInSettingsShowsThePeriodsTotals() {
        server.seed("TimePageTotals", "TimePageTotals_ID", "{\"ActualHours\":7.5,\"ClientHours\":6,\"ChargeAmount\":900}"); // the totals the server works out
        // signIn returns the DashBoard, used here to reach the settings button.
        Activity dashBoard = signIn();
        dashBoard.findViewById(R.id.imgSettings).performClick();
        runUntil(() -> shownFragment(SettingsFragment.class) != null);
        ((CompoundButton) shownFragment(SettingsFragment.class).requireView().findViewById(R.id.settingTimeEntryInfobar)).setChecked(true);
        // The infobar setting is switched on before the module is opened.
        openDrawerItem(Enums.ModuleNames.TimeEntry);
        TextView hours = shownFragment(TimeEntryPageContainerFragment.class).requireView().findViewById(com.bqecore.R.id.textViewInfobar1);
        // The first infobar text must start with the seeded ActualHours, 7.5.
        runUntil(() -> hours.getText().toString().startsWith("7.5"));

        assertTrue(String.valueOf(server.requests()), !server.requests("TimeEntry", "TimePageTotals").isEmpty());
        assertTrue(hours.getText().toString(), hours.getText().toString().startsWith("7.5"));
        // The PTO part of the infobar is shown as well.
        assertEquals(View.VISIBLE, shownFragment(TimeEntryPageContainerFragment.class).requireView().findViewById(R.id.infoBarPto).getVisibility());
    }

    @Test
    public void entryDeletedFromItsDetailIsRemovedOnServer() {
        Activity detail = openSeededEntry();
        shadowOf(detail).clickMenuItem(R.id.item_te_el_delete);
        runUntil(() -> shownFragment(BottomSheetYesNoHelperDialog.class) != null);
        shownFragment(BottomSheetYesNoHelperDialog.class).requireView().findViewById(R.id.button2).performClick(); // Yes
        // record gives null once the entry is gone from the server's store.
        runUntil(() -> server.record(ENTRY) == null);

        assertNull(server.record(ENTRY));
        // The delete goes out as exactly one batch request.
        assertEquals(String.valueOf(server.requests()), 1, server.requests("TimeEntry", "BatchDeleteTimeEntries").size());
        // The last dialog must confirm the delete.
        assertEquals("Deleted successfully", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void entryViewedAndEditedFromItsDetailIsPutToServer() {
        Activity detail = openSeededEntry();
        // The detail screen shows the seeded description.
        assertTrue(Rows.texts(detail.getWindow().getDecorView()), Rows.texts(detail.getWindow().getDecorView()).contains("Seeded entry"));
        shadowOf(detail).clickMenuItem(R.id.item_te_el_edit);
        runUntil(() -> loop.getResumedActivity() instanceof TimeEntryEditActivity);
        Activity edit = loop.getResumedActivity();
        assertTrue(String.valueOf(edit), edit instanceof TimeEntryEditActivity);
        // The editor opens already filled with the entry being edited.
        assertEquals("Seeded entry", ((EditText) edit.findViewById(R.id.editTextTimeEntryEditDesc)).getText().toString());
        ((EditText) edit.findViewById(R.id.editTextTimeEntryEditDesc)).setText("Edited entry");
        shadowOf(edit).clickMenuItem(R.id.te_save_menu_item);
        // The test waits until the stored record carries the new description.
        runUntil(() -> server.record(ENTRY).path("Description").asText().equals("Edited entry"));

        assertEquals(String.valueOf(server.requests()), 1, server.requests("TimeEntry", "PutTimeEntry").size());
        assertEquals("Edited entry", server.record(ENTRY).path("Description").asText());
        // Hours were not touched in the editor, so the seeded 1.5 must come back unchanged.
        assertEquals(1.5, server.record(ENTRY).path("ActualHours").asDouble(), 0.001);
    }

    /** An entry the server holds, opened from the time entry list: its detail. */
    private Activity openSeededEntry() {
        // Seeds a full entry for today owned by the signed-in employee. It has ENTRY as its id,
        // the project and activity ids, and 1.5 actual and billable hours.
        server.seed("TimeEntry", "TimeEntry_ID", "{\"TimeEntry_ID\":\"" + ENTRY + "\",\"Date\":\"" + new DateTime().toString("yyyy-MM-dd") + "T00:00:00\",\"DisplayProject\":\"P-210\","
                + "\"Project_ID\":\"" + PROJECT + "\",\"Activity_ID\":\"" + ACTIVITY + "\",\"ActivityID\":\"Review\",\"Description\":\"Seeded entry\",\"ActualHours\":\"1.5\",\"BillableHours\":\"1.5\",\"Employee_ID\":\"" + EMPLOYEE + "\"}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.TimeEntry);
        runUntil(() -> Rows.shown(dashBoard, R.id.listViewTimeEntryListPage).contains("Seeded entry"));
        ListView list = Rows.<ListView>withId(dashBoard.getWindow().getDecorView(), R.id.listViewTimeEntryListPage).stream()
                .filter(l -> l.getCount() > 0).findFirst().orElseThrow();
        // Taps the first row, whose view is built by the list's adapter.
        list.performItemClick(Rows.of(list).get(0), 0, list.getAdapter().getItemId(0));
        runUntil(() -> loop.getResumedActivity() instanceof TimeEntryActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof TimeEntryActivity);
        return loop.getResumedActivity();
    }

    @Test
    public void checkedEntryIsSubmittedToManager() throws Exception {
        server.seed("TimeEntry", "TimeEntry_ID", "{\"TimeEntry_ID\":\"" + ENTRY + "\",\"Date\":\"" + new DateTime().toString("yyyy-MM-dd") + "T00:00:00\",\"DisplayProject\":\"P-230\","
                + "\"ActivityID\":\"Review\",\"Description\":\"Ready to submit\",\"ActualHours\":\"4\",\"BillableHours\":\"4\",\"Employee_ID\":\"" + EMPLOYEE + "\"}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.TimeEntry);
        runUntil(() -> Rows.shown(dashBoard, R.id.listViewTimeEntryListPage).contains("Ready to submit"));
        ListView list = Rows.<ListView>withId(dashBoard.getWindow().getDecorView(), R.id.listViewTimeEntryListPage).stream()
                .filter(l -> l.getCount() > 0).findFirst().orElseThrow();

        // Rows.check puts the first row into the list's choice mode and returns the action mode.
        // The submit item is then run from that mode's menu.
        Rows.check(list, 0).getMenu().performIdentifierAction(R.id.menu_item_list_submit, 0);
        runUntil(() -> loop.getResumedActivity() instanceof SubmitActivity);
        Activity submit = loop.getResumedActivity();
        assertTrue(String.valueOf(submit), submit instanceof SubmitActivity);
        ((CheckBox) submit.findViewById(R.id.checkBoxSubmitEditDigitalSigning)).setChecked(true);
        chooseSubmitTo(submit, 3); // My Manager
        shadowOf(submit).clickMenuItem(R.id.menu_item_submittal_submit);
        runUntil(() -> !server.requests("WorkFlow", "PutBatchWorkflow").isEmpty());

        List<StandInServer.Request> sent = server.requests("WorkFlow", "PutBatchWorkflow");
        assertEquals(String.valueOf(server.requests()), 1, sent.size());
        // The single submit request's body, parsed to compare its fields.
        JsonNode body = new ObjectMapper().readTree(sent.get(0).body);
        assertEquals(ENTRY, body.path("Entities").path(0).path("Entity_ID").asText());
        assertEquals(Enums.WorkflowAction.Submit.getCode().intValue(), body.path("WorkflowState").path("WorkflowAction").asInt());
        // Option 3, chosen above, is sent as SubmitToOption.
        assertEquals(3, body.path("WorkflowState").path("SubmitToOption").asInt());
    }

    @Test
    public void saveWithoutProjectIsRefused() {
        signIn();
        openDrawerItem(Enums.ModuleNames.TimeEntry);
        shownFragment(TimeEntryPageContainerFragment.class).requireView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof TimeEntryEditActivity);
        Activity edit = loop.getResumedActivity();

        ((EditText) edit.findViewById(R.id.editTextTimeEntryEditHours)).setText("1");
        shadowOf(edit).clickMenuItem(R.id.te_save_menu_item);
        runUntil(() -> true);

        // The editor stays resumed, and the project picker carries the app's required-field error.
        assertEquals(edit, loop.getResumedActivity());
        assertEquals(app.getString(R.string.error_field_required),
                ((CoreSpinnerDialogView) edit.findViewById(R.id.coreSpinnerDialogProject)).getError());
        // The refusal happens on the device: no post is made and nothing is stored.
        assertTrue(server.requests("TimeEntry", "PostTimeEntry").isEmpty());
        assertTrue(server.records("TimeEntry").isEmpty());
    }

    @Test
    public void serverRefusalOnSaveKeepsEditorOpenWithItsMessage() {
        signIn();
        openDrawerItem(Enums.ModuleNames.TimeEntry);
        shownFragment(TimeEntryPageContainerFragment.class).requireView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof TimeEntryEditActivity);
        Activity edit = loop.getResumedActivity();
        ((CoreSpinnerDialogView) edit.findViewById(R.id.coreSpinnerDialogProject)).onItemSelected(PROJECT, "P-100", null);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewTimeEntryEditActivity)).onItemSelected(ACTIVITY, "Design", null);
        ((EditText) edit.findViewById(R.id.editTextTimeEntryEditHours)).setText("2");

        // The module is denied only now, after the editor has opened, so only the save is refused.
        server.deny("TimeEntry");
        shadowOf(edit).clickMenuItem(R.id.te_save_menu_item);
        runUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        // The refusal is shown as a toast with the subscription message, and the editor stays
        // open.
        assertEquals("Your subscription does not include this module.", ShadowToast.getTextOfLatestToast());
        assertEquals(edit, loop.getResumedActivity());
        // One post was made, but the refusal kept any record from being stored.
        assertEquals(1, server.requests("TimeEntry", "PostTimeEntry").size());
        assertTrue(server.records("TimeEntry").isEmpty());
    }

    @Test
    public void moduleTheSubscriptionLacksShowsSubscriptionScreen() {
        // Denied before sign-in, so opening the module meets the refusal.
        server.deny("TimeEntry");
        signIn();
        openDrawerItem(Enums.ModuleNames.TimeEntry);
        runUntil(() -> shownFragment(SubscriptionNotActiveFragment.class) != null);

        assertNotNull(shownFragment(SubscriptionNotActiveFragment.class));
        // The subscription screen replaces the time entry page.
        assertNull(shownFragment(TimeEntryPageContainerFragment.class));
    }

    @Test
    public void entrySavedWhileAWidgetIsSetUpStillClosesTheEditor() {
        signIn();
        openDrawerItem(Enums.ModuleNames.TimeEntry);
        shownFragment(TimeEntryPageContainerFragment.class).requireView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof TimeEntryEditActivity);
        Activity edit = loop.getResumedActivity();
        ((CoreSpinnerDialogView) edit.findViewById(R.id.coreSpinnerDialogProject)).onItemSelected(PROJECT, "P-100", null);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewTimeEntryEditActivity)).onItemSelected(ACTIVITY, "Design", null);
        ((EditText) edit.findViewById(R.id.editTextTimeEntryEditHours)).setText("2");
        shadowOf(edit).clickMenuItem(R.id.te_save_menu_item);
        // before the save is answered the user goes to the home screen and sets up a time card widget
        int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(TimeCardWidget4x4.class, R.layout.timecard4x4_widget);
        app.startActivity(new Intent(app, TimeCardWidget4x4ConfigurationActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // Both conditions must hold: the entry is stored, and the editor closes even though
        // another activity was started in between.
        runUntil(() -> !server.records("TimeEntry").isEmpty() && (edit.isFinishing() || edit.isDestroyed()));

        assertEquals(String.valueOf(server.requests()), 1, server.records("TimeEntry").size());
        assertTrue(edit.isFinishing() || edit.isDestroyed());
    }

    @Test
    public void listDeleteTheServerRefusesShowsItsMessage() {
        server.seed("TimeEntry", "TimeEntry_ID", "{\"TimeEntry_ID\":\"" + ENTRY + "\",\"Date\":\"" + new DateTime().toString("yyyy-MM-dd") + "T00:00:00\",\"DisplayProject\":\"P-240\","
                + "\"ActivityID\":\"Review\",\"Description\":\"Locked entry\",\"ActualHours\":\"2\",\"BillableHours\":\"2\",\"Employee_ID\":\"" + EMPLOYEE + "\"}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.TimeEntry);
        runUntil(() -> Rows.shown(dashBoard, R.id.listViewTimeEntryListPage).contains("Locked entry"));
        ListView list = Rows.<ListView>withId(dashBoard.getWindow().getDecorView(), R.id.listViewTimeEntryListPage).stream()
                .filter(l -> l.getCount() > 0).findFirst().orElseThrow();
        // Registered after the list has loaded, so only the delete gets the 403 refusal with this
        // message.
        server.fail("TimeEntry", "BatchDeleteTimeEntries", 403, "This entry is locked.");

        Rows.check(list, 0).getMenu().performIdentifierAction(R.id.menu_item_list_delete, 0);
        // Waits for a dialog that is not a progress dialog, meaning the message shown after the
        // refusal.
        runUntil(() -> ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));

        assertEquals(String.valueOf(server.requests()), 1, server.requests("TimeEntry", "BatchDeleteTimeEntries").size());
        // No progress dialog may still be showing once the refusal has been handled.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        assertEquals("This entry is locked.", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The entry stays on the server unchanged.
        assertEquals("Locked entry", server.record(ENTRY).path("Description").asText());
    }

    /** Time entries stored a page at a time, then one saved: each keeps its own custom fields. */
    @Test
    public void storingAndSavingTimeEntriesKeepsEachOnesCustomFields() {
        String first = "7e7e0000-0000-4000-8000-000000000001", second = "7e7e0000-0000-4000-8000-000000000002",
                next = "7e7e0000-0000-4000-8000-000000000003";
        // First and second are stored in one bulk call and next in a second call; then second is
        // updated. Each model carries one custom field keyed to its own id.
        TimeEntryCRUD.insertBulk(app, List.of(withCustomField(first), withCustomField(second)));
        TimeEntryCRUD.insertBulk(app, List.of(withCustomField(next)));
        TimeEntryCRUD.update(app, withCustomField(second));

        for (String id : List.of(first, second, next)) {
            List<CustomFieldModel> fields = CustomFieldsCRUD.INSTANCE.getAllWithParentEntityID(app, id);
            // Every id must end with exactly one field. A null result counts as zero, and the id
            // is the failure message.
            assertEquals(id, 1, fields == null ? 0 : fields.size());
        }
    }

    /**
     * A model with only its id set and one custom field whose Entity_ID is that id. The field's
     * own id is the entry id with every '0' turned into 'f', so each entry's field has a distinct
     * id.
     */
    private static TimeEntryModel withCustomField(String id) {
        TimeEntryModel model = new TimeEntryModel();
        model.setTimeEntry_ID(id);
        CustomFieldModel field = new CustomFieldModel();
        field.setCustomFieldModelData_ID(id.replace('0', 'f'));
        field.setEntity_ID(id);
        field.setFieldValue("Gold");
        model.setCustomFields(new ArrayList<>(List.of(field)));
        return model;
    }
}
