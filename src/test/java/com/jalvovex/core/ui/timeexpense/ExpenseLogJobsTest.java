package com.jalvovex.core.ui.timeexpense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.ActionMode;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.documents.LinkedFilesDetailEditActivity;
import com.jalvovex.core.ui.documents.aws.CoreOCRImageUploadService;
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogActivity;
import com.jalvovex.core.ui.timeexpense.expenselog.ExpenseLogPageContainerFragment;
import com.jalvovex.core.ui.timeexpense.expenselog.edit.ExpenseLogEditActivity;
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity;
import com.jalvovex.stubs.cloud.CloudStandIn;
import com.jalvovex.core.model.ExpenseLogModel;
import com.jalvovex.core.poseidon.storage.crud.ExpenseLogCRUD;
import com.jalvovex.core.model.CustomFieldModel;
import com.jalvovex.core.poseidon.storage.crud.CustomFieldsCRUD;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import java.util.List;
import java.util.ArrayList;

/** The expense log reached from the DashBoard's drawer: add and save an expense; view and edit one; copy and paste, delete and submit a checked one. */
public class ExpenseLogJobsTest extends SignedInTest {
    /**
     * PROJECT and EXPENSE are fed to the form's pickers and expected back in the stored record;
     * LOG is the ExpenseLog_ID given to seeded entries and used with server.record to find them
     * again.
     */
    private static final String PROJECT = "7f000000-0000-4000-8000-000000000001", EXPENSE = "7f000000-0000-4000-8000-000000000002",
            LOG = "7f000000-0000-4000-8000-000000000003";

    @Test
    public void addedExpenseIsPostedToServer() {
        // Calling onItemSelected sets each picker's choice directly, without opening its selection
        // dialog.
        Activity edit = openNewExpense();
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewExpenseLogEditProject)).onItemSelected(PROJECT, "P-500", null);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewExpenseLogEditExpenseType)).onItemSelected(EXPENSE, "Travel", null);
        ((EditText) edit.findViewById(R.id.editTextExpenseLogEditDescription)).setText("Taxi to client");
        ((EditText) edit.findViewById(R.id.editTextExpenseLogEditUnits)).setText("2");
        ((EditText) edit.findViewById(R.id.editTextExpenseLogEditCost)).setText("12.5");
        edit.findViewById(R.id.btnSaveEL).performClick();
        // Saving posts asynchronously, so the test waits until the server stores a record before
        // reading it.
        runUntil(() -> !server.records("ExpenseLog").isEmpty());

        List<ObjectNode> stored = server.records("ExpenseLog");
        assertEquals(String.valueOf(server.requests()), 1, stored.size());
        assertEquals(PROJECT, stored.get(0).path("Project_ID").asText());
        assertEquals(EXPENSE, stored.get(0).path("Expense_ID").asText());
        assertEquals("Taxi to client", stored.get(0).path("Description").asText());
        // The units text "2" is stored as the number 2.0, compared with a tolerance since it comes
        // back as a double.
        assertEquals(2.0, stored.get(0).path("Units").asDouble(), 0.001);
    }

    @Test
    public void addedExpenseIsPostedWithItsAmount() {
        Activity edit = openNewExpense();
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewExpenseLogEditProject)).onItemSelected(PROJECT, "P-500", null);
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewExpenseLogEditExpenseType)).onItemSelected(EXPENSE, "Travel", null);
        ((EditText) edit.findViewById(R.id.editTextExpenseLogEditDescription)).setText("Taxi to client");
        ((EditText) edit.findViewById(R.id.editTextExpenseLogEditUnits)).setText("2");
        ((EditText) edit.findViewById(R.id.editTextExpenseLogEditCost)).setText("12.5");
        edit.findViewById(R.id.btnSaveEL).performClick();
        runUntil(() -> !server.records("ExpenseLog").isEmpty());

        assertEquals(String.valueOf(server.requests()), 1, server.records("ExpenseLog").size());
        // 2 units at a cost of 12.5 give the 25.0 stored as ForeignCostAmount, so the form
        // multiplies units by cost before posting.
        assertEquals(25.0, server.records("ExpenseLog").get(0).path("ForeignCostAmount").asDouble(), 0.001);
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

        // The refusal is shown as an error on the units field, read with String.valueOf so a
        // missing error fails as "null" instead of throwing.
        assertEquals("Units can't be '0'", String.valueOf(units.getError()));
        // The form staying the resumed activity and no PostExpenseLog request together show that
        // nothing was saved.
        assertEquals(edit, loop.getResumedActivity());
        assertTrue(server.requests("ExpenseLog", "PostExpenseLog").isEmpty());
    }

    @Test
    public void listShowsExpenseTheServerHolds() {
        // Today's date keeps the seeded entry inside what the list shows on opening;
        // DisplayProject and Description are the two texts asserted below.
        server.seed("ExpenseLog", "ExpenseLog_ID", "{\"Date\":\"" + new DateTime().toString("yyyy-MM-dd") + "T00:00:00\",\"DisplayProject\":\"P-510\","
                + "\"Description\":\"Hotel night\",\"ExpenseID\":\"Lodging\",\"Units\":1,\"Employee_ID\":\"" + EMPLOYEE + "\"}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.ExpenseLog);
        runUntil(() -> Rows.shown(dashBoard, R.id.listViewExpenseLogListPage).contains("Hotel night"));

        assertTrue(Rows.shown(dashBoard, R.id.listViewExpenseLogListPage), Rows.shown(dashBoard, R.id.listViewExpenseLogListPage).contains("P-510"));
        assertTrue(Rows.shown(dashBoard, R.id.listViewExpenseLogListPage), Rows.shown(dashBoard, R.id.listViewExpenseLogListPage).contains("Hotel night"));
    }

    @Test
    public void checkedExpenseCopiedAndPastedIsStoredAgain() {
        ActionMode mode = checkSeededExpense();
        // The list is taken before pasting so that its row count can be polled as the paste
        // updates it.
        ListView list = list(loop.getResumedActivity());
        mode.getMenu().performIdentifierAction(R.id.menu_item_list_copy, 0);
        mode.getMenu().performIdentifierAction(R.id.menu_item_list_paste, 0);
        // Counting rows without footers, 2 means the seeded entry plus its pasted copy.
        runUntil(() -> list.getCount() - list.getFooterViewsCount() == 2);

        // Copy and paste make one PostCopyPasteExpenseLog request, after which the server holds
        // two records: the original and the copy.
        assertEquals(String.valueOf(server.requests()), 1, server.requests("ExpenseLog", "PostCopyPasteExpenseLog").size());
        assertEquals(2, server.records("ExpenseLog").size());
        assertEquals(2, list.getCount() - list.getFooterViewsCount());
        // The confirmation is the latest dialog's message; dialogMessage gives "" when no dialog
        // or no message view exists.
        assertEquals("Copied successfully", dialogMessage());
    }

    @Test
    public void checkedExpenseDeletedIsRemovedOnServer() {
        ActionMode mode = checkSeededExpense();
        mode.getMenu().performIdentifierAction(R.id.menu_item_list_delete, 0);
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Yes
        // The delete is confirmed by the record under LOG disappearing from the server, not by any
        // change on screen.
        runUntil(() -> server.record(LOG) == null);

        assertNull(server.record(LOG));
        assertEquals(String.valueOf(server.requests()), 1, server.requests("ExpenseLog", "BatchDeleteExpenseLog").size());
    }

    @Test
    public void checkedExpenseIsSubmittedToManager() throws Exception {
        // Submit works on the entry checked in the action mode, which is what puts LOG into the
        // request's Entities.
        checkSeededExpense().getMenu().performIdentifierAction(R.id.menu_item_list_submit, 0);
        runUntil(() -> loop.getResumedActivity() instanceof SubmitActivity);
        Activity submit = loop.getResumedActivity();
        assertTrue(String.valueOf(submit), submit instanceof SubmitActivity);
        ((CheckBox) submit.findViewById(R.id.checkBoxSubmitEditDigitalSigning)).setChecked(true);
        chooseSubmitTo(submit, 3); // My Manager
        shadowOf(submit).clickMenuItem(R.id.menu_item_submittal_submit);
        runUntil(() -> !server.requests("WorkFlow", "PutBatchWorkflow").isEmpty());

        JsonNode body = new ObjectMapper().readTree(server.requests("WorkFlow", "PutBatchWorkflow").get(0).body);
        assertEquals(LOG, body.path("Entities").path(0).path("Entity_ID").asText());
        // The posted WorkflowAction is compared with the code of Enums.WorkflowAction.Submit, not
        // with a literal.
        assertEquals(Enums.WorkflowAction.Submit.getCode().intValue(), body.path("WorkflowState").path("WorkflowAction").asInt());
        // The option passed to chooseSubmitTo arrives unchanged as SubmitToOption 3.
        assertEquals(3, body.path("WorkflowState").path("SubmitToOption").asInt());
    }

    @Test
    public void expenseViewedAndEditedFromItsDetailIsPutToServer() {
        // This seed carries PROJECT, EXPENSE, costs and a paid date as well, so the detail and
        // edit screens have a complete entry to show and update.
        server.seed("ExpenseLog", "ExpenseLog_ID", "{\"ExpenseLog_ID\":\"" + LOG + "\",\"Date\":\"" + new DateTime().toString("yyyy-MM-dd") + "T00:00:00\",\"PaidDate\":\"" + new DateTime().toString("yyyy-MM-dd") + "T00:00:00\","
                + "\"Project_ID\":\"" + PROJECT + "\",\"Expense_ID\":\"" + EXPENSE + "\",\"DisplayProject\":\"P-530\",\"Description\":\"Train ticket\",\"ExpenseID\":\"Travel\","
                + "\"Units\":1,\"CostRate\":40,\"ForeignCost\":40,\"Billable\":true,\"Employee_ID\":\"" + EMPLOYEE + "\",\"EmployeeID\":\"pat\"}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.ExpenseLog);
        runUntil(() -> Rows.shown(dashBoard, R.id.listViewExpenseLogListPage).contains("Train ticket"));
        ListView list = list(dashBoard);
        // A tap on the first row is simulated by building its view from the adapter and passing
        // position 0 with its item id.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, list.getAdapter().getItemId(0));
        runUntil(() -> loop.getResumedActivity() instanceof ExpenseLogActivity);
        Activity detail = loop.getResumedActivity();
        assertTrue(String.valueOf(detail), detail instanceof ExpenseLogActivity);
        assertTrue(Rows.texts(detail.getWindow().getDecorView()), Rows.texts(detail.getWindow().getDecorView()).contains("Train ticket"));

        shadowOf(detail).clickMenuItem(R.id.item_te_el_edit);
        runUntil(() -> loop.getResumedActivity() instanceof ExpenseLogEditActivity);
        Activity edit = loop.getResumedActivity();
        assertTrue(String.valueOf(edit), edit instanceof ExpenseLogEditActivity);
        // The form must show the stored description before it is edited, which shows the edit
        // screen loaded the entry.
        assertEquals("Train ticket", ((EditText) edit.findViewById(R.id.editTextExpenseLogEditDescription)).getText().toString());
        ((EditText) edit.findViewById(R.id.editTextExpenseLogEditDescription)).setText("Return train ticket");
        ((EditText) edit.findViewById(R.id.editTextExpenseLogEditUnits)).setText("2");
        edit.findViewById(R.id.btnSaveEL).performClick();
        // Waiting on the stored description instead of on any request makes sure the PUT has been
        // applied before the assertions.
        runUntil(() -> server.record(LOG).path("Description").asText().equals("Return train ticket"));

        assertEquals(String.valueOf(server.requests()), 1, server.requests("ExpenseLog", "PutExpenseLog").size());
        assertEquals("Return train ticket", server.record(LOG).path("Description").asText());
        // Units changed from 1 to 2 in the form reach the stored record as 2.0.
        assertEquals(2.0, server.record(LOG).path("Units").asDouble(), 0.001);
    }

    /** An expense the server holds, listed in the expense log and checked as a long press does: its action mode. */
    private ActionMode checkSeededExpense() {
        server.seed("ExpenseLog", "ExpenseLog_ID", "{\"ExpenseLog_ID\":\"" + LOG + "\",\"Date\":\"" + new DateTime().toString("yyyy-MM-dd") + "T00:00:00\","
                + "\"DisplayProject\":\"P-520\",\"Description\":\"Parking\",\"ExpenseID\":\"Parking\",\"Units\":1,\"Employee_ID\":\"" + EMPLOYEE + "\"}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.ExpenseLog);
        runUntil(() -> Rows.shown(dashBoard, R.id.listViewExpenseLogListPage).contains("Parking"));
        // Rows.check marks row 0 of the list with entries and returns the action mode the copy,
        // delete and submit tests use.
        return Rows.check(list(dashBoard), 0);
    }

    private static ListView list(Activity activity) {
        // Several list views may carry this id; the first with at least one non-footer row is
        // used, and orElseThrow fails the test if none has one.
        return Rows.<ListView>withId(activity.getWindow().getDecorView(), R.id.listViewExpenseLogListPage).stream()
                .filter(l -> l.getCount() - l.getFooterViewsCount() > 0).findFirst().orElseThrow();
    }

    private static String dialogMessage() {
        // Either a missing dialog or a dialog without a message view yields null here, which the
        // next line turns into "".
        TextView message = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void receiptScannedWithNothingReadOpensTheFormWithItAttached() throws Exception {
        CloudStandIn cloud = CloudStandIn.start();
        try {
            // AWSBucketName and CompanyFolder here are what the upload path asserted at the end is
            // built from: the bucket as host and the folder as the first path part.
            server.seed("CloudConnectionData", "ID", "{\"DefaultStorage\":{\"ThirdPartySetting_ID\":\"5e770000-0000-4000-8000-000000000003\",\"Type\":1,\"IsDefault\":true},"
                    + "\"AmazonData\":{\"AWSBucketName\":\"core-files\",\"CompanyFolder\":\"company-7\",\"StorageUsed\":0.5,\"StorageContract\":10}}");
            File receipt = new File(app.getCacheDir(), "receipt.png"); // a 1x1 PNG
            Files.write(receipt.toPath(), java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
            // Storage and camera permissions are granted and external storage is reported mounted
            // before the receipt option is used.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            openNewExpense().findViewById(R.id.tvCreateFromReceipt).performClick();
            runUntil(() -> loop.getResumedActivity() instanceof LinkedFilesDetailEditActivity);
            Activity pick = loop.getResumedActivity();
            pick.findViewById(R.id.frameLayoutChooseNewFile).performClick();
            // The chooser's result is delivered as if an image had been picked, with a content URI
            // for the cached file.
            shadowOf(pick).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK,
                    new Intent().setData(FileProvider.getUriForFile(app, "com.bqecore.provider", receipt)));
            // The wait needs the expense form resumed with its document row visible, which happens
            // only after the receipt has been scanned and attached.
            runUntil(() -> loop.getResumedActivity() instanceof ExpenseLogEditActivity && loop.getResumedActivity() != pick
                    && loop.getResumedActivity().findViewById(R.id.llTimeEntryEditDocument).getVisibility() == View.VISIBLE);

            Activity form = loop.getResumedActivity();
            assertTrue(String.valueOf(form), form instanceof ExpenseLogEditActivity && form.findViewById(R.id.llTimeEntryEditDocument).getVisibility() == View.VISIBLE);
            assertTrue(((TextView) form.findViewById(R.id.tvTimeEntryEditDocumentName)).getText().toString().endsWith(".png"));
            // The scan yields no fields, so the description stays empty while the file is still
            // attached.
            assertEquals("", ((EditText) form.findViewById(R.id.editTextExpenseLogEditDescription)).getText().toString());
            assertEquals(1, server.requests("OcrEntity", "GetExpenseLogFromUri").size());
            // All recorded cloud calls form the failure message; one PUT under the company folder
            // shows the file was uploaded.
            assertTrue(cloud.calls().toString(), cloud.calls().stream().anyMatch(c -> c.startsWith("PUT core-files.s3.amazonaws.com/company-7/")));
        } finally {
            cloud.stop();
        }
    }

    /** A receipt photo on the device sent by the OCR service's local upload: the server reads it and the scan's result is broadcast. */
    @Test
    public void receiptPhotoUploadedFromTheDeviceIsReadAndItsResultBroadcast() throws Exception {
        signIn();
        File receipt = new File(app.getCacheDir(), "receipt.png"); // a 1x1 PNG
        Files.write(receipt.toPath(), java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        List<Intent> scanned = new ArrayList<>();
        // The receiver is registered before the upload starts, so a broadcast sent early is not
        // missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { scanned.add(intent); }
        }, new IntentFilter(CoreOCRImageUploadService.BROADCAST_SCAN_SUCCESS));

        CoreOCRImageUploadService.startUploadLocalServer(app, receipt);
        // The receiver fills scanned, so its first intent ends the wait.
        runUntil(() -> !scanned.isEmpty());

        assertEquals(1, server.requests("OcrEntity", "GetExpenseLog").size());
        assertEquals(1, scanned.size());
        // The broadcast carries the scanned entry as a serializable ExpenseLogModel under the
        // key_model extra.
        assertTrue(scanned.get(0).getSerializableExtra("com.jalvovex.core.ui.key_model") instanceof ExpenseLogModel);
    }

    private Activity openNewExpense() {
        signIn();
        openDrawerItem(Enums.ModuleNames.ExpenseLog);
        // The add button is looked up only inside the expense log's container fragment, which
        // openDrawerItem has shown.
        shownFragment(ExpenseLogPageContainerFragment.class).requireView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ExpenseLogEditActivity);
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ExpenseLogEditActivity);
        return loop.getResumedActivity();
    }

    /** Expense log entries stored a page at a time, then one saved: each keeps its own custom fields. */
    @Test
    public void storingAndSavingExpenseLogEntriesKeepsEachOnesCustomFields() {
        // Three ids with distinct last digits, so each entry and its custom field can be told
        // apart.
        String first = "e1e10000-0000-4000-8000-000000000001", second = "e1e10000-0000-4000-8000-000000000002",
                next = "e1e10000-0000-4000-8000-000000000003";
        // Two entries are stored in one bulk call and one in a second call, then the second entry
        // is updated.
        ExpenseLogCRUD.insertBulk(app, List.of(withCustomField(first), withCustomField(second)));
        ExpenseLogCRUD.insertBulk(app, List.of(withCustomField(next)));
        ExpenseLogCRUD.update(app, withCustomField(second));

        for (String id : List.of(first, second, next)) {
            List<CustomFieldModel> fields = CustomFieldsCRUD.INSTANCE.getAllWithParentEntityID(app, id);
            // Each id must own exactly one custom field after the later bulk insert and the
            // update; a null result counts as none, and the id is the failure message.
            assertEquals(id, 1, fields == null ? 0 : fields.size());
        }
    }

    private static ExpenseLogModel withCustomField(String id) {
        ExpenseLogModel model = new ExpenseLogModel();
        model.setExpenseLog_ID(id);
        CustomFieldModel field = new CustomFieldModel();
        // Replacing every '0' gives the field its own id, distinct from the entry's:
        // e1e10000-0000-4000-8000-000000000001 becomes e1e1ffff-ffff-4fff-8fff-fffffffffff1.
        field.setCustomFieldModelData_ID(id.replace('0', 'f'));
        field.setEntity_ID(id);
        field.setFieldValue("Gold");
        // The field list is given as an ArrayList built from List.of, so the model holds a list
        // that can be changed.
        model.setCustomFields(new ArrayList<>(List.of(field)));
        return model;
    }
}
