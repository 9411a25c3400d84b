/*
 * Exercises activity codes through the screens and the local store against a seeded server. Add,
 * edit and delete go through the list, detail and edit screens and are checked against the records
 * and requests the server keeps. A failing PutActivity must leave the edit screen open, show the
 * server's message and leave the old description in place. One test holds 1137 codes on the device
 * with an outdated description, pulls to refresh, and checks that the fetches bring every one up
 * to date at a page size of 1000. The last test stores codes through bulk insert and update, then
 * counts each code's custom fields.
 */
package com.jalvovex.core.ui.activitycode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.model.ActivityModel;
import com.jalvovex.core.poseidon.storage.crud.ActivityCRUD;
import com.jalvovex.core.poseidon.sync.activity.ActivityProviderContract;
import com.jalvovex.core.ui.BottomSheetYesNoHelperDialog;
import com.jalvovex.core.ui.activitycode.edit.ActivityCodeEditActivity;
import com.jalvovex.core.ui.dashboard.DashBoard;
import com.jalvovex.core.ui.project.RecordsSignedIn;
import com.jalvovex.stubs.server.StandInServer;
import com.jalvovex.core.model.CustomFieldModel;
import com.jalvovex.core.poseidon.storage.crud.CustomFieldsCRUD;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Activity codes, reached from the DashBoard's drawer. */
public class ActivityCodeJobsTest extends RecordsSignedIn {
    /**
     * The id of the code openSeededActivity seeds, used to look up its record on the server.
     */
    private static final String DESIGN = "a0a0a0a0-0000-4000-8000-000000000001";

    @Test
    public void addedActivityCodeIsSavedOnServer() {
        openSignedIn(Enums.ModuleNames.Activity);
        // The list fragment's add button opens the edit screen for a new code.
        tapFab(shownFragment(ActivitiesListFragment.class));
        runUntil(() -> loop.getResumedActivity() instanceof ActivityCodeEditActivity);
        ActivityCodeEditActivity edit = (ActivityCodeEditActivity) loop.getResumedActivity();
        ((EditText) edit.findViewById(R.id.editTextActivityEditDesc)).setText("Drafting");
        ((EditText) edit.findViewById(R.id.editTextActivityEditCode)).setText("DRF");

        tapMenu(R.id.activity_save_menu_item);
        // Saving a new code returns to the DashBoard, and the server records are read only after
        // that.
        runUntil(() -> loop.getResumedActivity() instanceof DashBoard);

        List<ObjectNode> stored = server.records("Activity");
        // Exactly one record, so the new code was posted once.
        assertEquals(1, stored.size());
        assertEquals("DRF", stored.get(0).path("Code").asText());
        assertEquals("Drafting", stored.get(0).path("Description").asText());
    }

    @Test
    public void editedActivityCodeIsPutOnServer() {
        openSeededActivity();
        tapMenu(R.id.menu_item_activity_code_edit);
        runUntil(() -> loop.getResumedActivity() instanceof ActivityCodeEditActivity);
        ActivityCodeEditActivity edit = (ActivityCodeEditActivity) loop.getResumedActivity();
        EditText description = edit.findViewById(R.id.editTextActivityEditDesc);
        // The edit screen opens with the seeded description, so the test changes the stored record
        // rather than a blank form.
        assertEquals("Design", description.getText().toString());
        description.setText("Design review");

        tapMenu(R.id.activity_save_menu_item);
        // The test only needs the edit screen to have closed, whichever screen comes next.
        runUntil(() -> !(loop.getResumedActivity() instanceof ActivityCodeEditActivity));

        assertEquals(1, server.requests("Activity", "PutActivity").size());
        assertEquals("Design review", server.record(DESIGN).path("Description").asText());
    }

    @Test
    public void deletedActivityCodeLeavesServer() {
        openSeededActivity();
        tapMenu(R.id.menu_item_activity_code_delete);
        BottomSheetYesNoHelperDialog confirm = shownFragment(BottomSheetYesNoHelperDialog.class);
        // button2 confirms the yes/no sheet; the record disappearing from the server below shows
        // the delete went through.
        confirm.requireView().findViewById(R.id.button2).performClick();
        runUntil(() -> server.record(DESIGN) == null);

        // The delete goes through the batch delete call even for a single code.
        assertEquals(1, server.requests("Activity", "BatchDeleteActivities").size());
        assertTrue(server.records("Activity").isEmpty());
    }

    @Test
    public void serverErrorOnSaveKeepsTheEditAndShowsItsMessage() {
        // The failure is set before the screen opens, so the first PutActivity returns this
        // message.
        server.fail("Activity", "PutActivity", "Code DES is in use by a locked invoice.");
        openSeededActivity();
        tapMenu(R.id.menu_item_activity_code_edit);
        runUntil(() -> loop.getResumedActivity() instanceof ActivityCodeEditActivity);
        ((EditText) loop.getResumedActivity().findViewById(R.id.editTextActivityEditDesc)).setText("Design review");

        tapMenu(R.id.activity_save_menu_item);

        // The latest dialog shows the server's text unchanged.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("Code DES is in use by a locked invoice.", ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
        assertTrue(loop.getResumedActivity() instanceof ActivityCodeEditActivity);
        // The server record still has the old description because the failed put stored nothing.
        assertEquals("Design", server.record(DESIGN).path("Description").asText());
    }

    @Test
    public void refreshOfMoreThanAThousandHeldCodesFetchesTheRestAgain() throws Exception {
        ObjectMapper json = new ObjectMapper();
        List<ActivityModel> held = new ArrayList<>();
        // 1137 codes are more than the 1000 a page holds, so one page cannot cover them all.
        for (int i = 0; i < 1137; i++) {
            String code = String.format("C%04d", i);
            // One template is filled twice: the server gets "Design" descriptions and the device
            // gets "Drafting" ones, so each pair differs only in description; for example, i = 7
            // gives code C0007 with an id ending in 000000000007.
            String rec = "{\"Activity_ID\":\"a0a0a0a0-0000-4000-8000-00000000" + String.format("%04d", i) + "\",\"ActivityID\":\"" + code + "\",\"Code\":\"" + code
                    + "\",\"Description\":\"%s " + code + "\",\"Sub\":\"\",\"BillRate\":100.0,\"CostRate\":50.0,\"Billable\":true,\"IsActive\":true,\"Status\":0}";
            server.seed("Activity", "Activity_ID", String.format(rec, "Design"));
            held.add(json.readValue(String.format(rec, "Drafting"), ActivityModel.class)); // as the device got it before the server renamed it
        }
        openSignedIn(Enums.ModuleNames.Activity);
        ActivityCRUD.insertBulk(app, held); // every code was scrolled into the list and is held on the device
        assertEquals(1137, ActivityCRUD.getCount(app));

        ActivitiesListFragment list = shownFragment(ActivitiesListFragment.class);
        list.onRefresh(); // a pull on the list
        // The refresh is done when no held code still starts with Drafting, meaning each of the
        // 1137 was replaced by the server's version.
        runUntil(() -> codesStillDrafting() == 0);

        JsonNode last = null;
        // Keeps the PageInfo of the last Activities request for page number 1, whatever order the
        // requests came in.
        for (StandInServer.Request r : server.requests("Activity", "Activities")) {
            if (json.readTree(r.body).path("PageInfo").path("PageNumber").asInt() == 1) last = json.readTree(r.body).path("PageInfo");
        }
        assertNotNull(String.valueOf(server.requests("Activity", "Activities")), last);
        // That page was asked for with a page size of 1000.
        assertEquals(String.valueOf(server.requests("Activity", "Activities")), 1000, last.path("PageSize").asInt());
        // Still 1137 rows, so the refresh updated codes in place without adding or dropping any.
        assertEquals(1137, ActivityCRUD.getCount(app));
        assertEquals(0, codesStillDrafting());
    }

    /** How many held codes still have the description the server has since changed. */
    private int codesStillDrafting() {
        int n = 0;
        // A null cursor counts as zero.
        try (Cursor c = app.getContentResolver().query(ActivityProviderContract.ActivityProv.CONTENT_URI, new String[]{"Description"}, null, null, null)) {
            while (c != null && c.moveToNext()) if (c.getString(0).startsWith("Drafting")) n++;
        }
        // Counts descriptions such as "Drafting C0042", which only the device's held copies have.
        return n;
    }

    /** Opens the seeded code's detail screen from the list, as a tap on its row does. */
    private void openSeededActivity() {
        server.seed("Activity", "Activity_ID", "{\"Activity_ID\":\"" + DESIGN + "\",\"ActivityID\":\"DES\",\"Code\":\"DES\","
                + "\"Description\":\"Design\",\"Sub\":\"\",\"BillRate\":100.0,\"CostRate\":50.0,\"Billable\":true,\"IsActive\":true,\"Status\":0}");
        openSignedIn(Enums.ModuleNames.Activity);
        openRow(() -> shownFragment(ActivitiesListFragment.class).requireView().findViewById(R.id.activities_list), R.id.text_activity_listitem_desc,
                "Design", ActivityCodeActivity.class);
    }

    /** Activity codes stored a page at a time, then one saved: each keeps its own custom fields. */
    @Test
    public void storingAndSavingActivityCodesKeepsEachOnesCustomFields() {
        String first = "ac0c0000-0000-4000-8000-000000000001", second = "ac0c0000-0000-4000-8000-000000000002",
                next = "ac0c0000-0000-4000-8000-000000000003";
        // Two codes go into one bulk insert and one into a second, so the check covers codes
        // stored in the same batch and in a later one.
        ActivityCRUD.insertBulk(app, List.of(withCustomField(first), withCustomField(second)));
        ActivityCRUD.insertBulk(app, List.of(withCustomField(next)));
        // Updating the second code with a fresh field must still leave it one field, not two.
        ActivityCRUD.update(app, withCustomField(second));

        for (String id : List.of(first, second, next)) {
            List<CustomFieldModel> fields = CustomFieldsCRUD.INSTANCE.getAllWithParentEntityID(app, id);
            // The id is the failure message, and a null list counts as zero, so either a missing
            // field or a doubled one fails.
            assertEquals(id, 1, fields == null ? 0 : fields.size());
        }
    }

    private static ActivityModel withCustomField(String id) {
        ActivityModel model = new ActivityModel();
        model.setActivity_ID(id);
        CustomFieldModel field = new CustomFieldModel();
        // Replacing every 0 with f gives each field an id of its own derived from its parent, for
        // example ac0c0000-0000-4000-8000-000000000001 becomes
        // acfcffff-ffff-4fff-8fff-fffffffffff1.
        field.setCustomFieldModelData_ID(id.replace('0', 'f'));
        field.setEntity_ID(id);
        field.setFieldValue("Gold");
        // List.of is immutable, so the field is copied into an ArrayList before it is set on the
        // model.
        model.setCustomFields(new ArrayList<>(List.of(field)));
        return model;
    }
}
