/*
 * Drives the check screens through Robolectric against the inherited `server`, which the tests
 * seed with records and then inspect for what was stored and what requests arrived. Each test
 * signs in, opens the Check entry from the drawer and clicks through the list, detail, add and
 * dialog views. It calls runUntil before touching a view, because lists, fragments and fetches
 * finish later than the click that starts them. Assertions parse the captured request bodies as
 * JSON, read the stored records and check the latest toast. openSeededCheck holds the seeding and
 * navigation to one check's detail screen, which the delete and edit tests share.
 */
package com.jalvovex.core.ui.cheques;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.tabs.TabLayout;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.model.auxilary.AccountModel;
import com.jalvovex.core.model.cheque.PayeeModel;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Checks, reached from the DashBoard's drawer. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone: the list gets its height
public class ChequeJobsTest extends SignedInTest {
    /**
     * Fixed identifiers used as record keys, so the assertions can match the exact ids the screens
     * send back to the server.
     */
    private static final String VENDOR = "a3b4c5d6-0000-4111-8222-933344445555", SUPPLIES = "b4c5d6e7-0000-4111-8222-933344445555",
            CHECK = "c5d6e7f8-1111-4111-8222-933344445555", BANK = "d6e7f809-1111-4111-8222-933344445555",
            STAFF = "e7f8091a-2222-4111-8222-933344445555", TAXI = "f8091a2b-2222-4111-8222-933344445555";

    @Test
    public void addCheckWithAccountItemSavesIt() {
        // what the server sets on a check it creates (the list shows both)
        server.seed("NewCheck", "Check_ID", "{\"IsBillPayment\":false,\"CloudFeedLinked\":false}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Check);
        // The list's floating button opens the add screen, but the fragment is shown later, so the
        // next line waits for it before any view is read.
        shownFragment(ChequesListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> shownFragment(ChequeAddFragment.class) != null);
        // Kept for the end: the check's own save must finish this activity, and after the account
        // line is added the resumed activity is still this one.
        Activity screen = loop.getResumedActivity();

        PayeeModel payee = new PayeeModel();
        payee.payee_ID = VENDOR;
        payee.name = "Paper Co";
        payee.payeeType = Enums.ModuleNames.Vendor.name();
        // pick is handed the activity's whole content view, so the payee selector is found
        // wherever it sits on the add screen.
        pick(screen.findViewById(android.R.id.content), R.id.selectionViewPayee, VENDOR, "Paper Co", payee);
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(1).select();
        screen.findViewById(R.id.buttonAdd).performClick();
        runUntil(() -> shownFragment(ChequeAccountAddFragment.class) != null);
        View item = shownFragment(ChequeAccountAddFragment.class).requireView();
        pick(item, R.id.selectionViewEditAccount, SUPPLIES, "Office supplies",
                new AccountModel().withAccount_ID(SUPPLIES).withAccountType(Enums.AccountTypes.Expense.getCode()));
        ((EditText) item.findViewById(R.id.editTextLIEditAmount)).setText("75.00");
        ((Toolbar) item.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.te_save_menu_item, 0);
        // The line screen saves from its own toolbar and closes. Waiting for it to go means the
        // line is in place before the check itself is saved.
        runUntil(() -> shownFragment(ChequeAccountAddFragment.class) == null);
        // This save is the activity's menu item, not the line screen's, and it finishes the
        // activity once the check is stored.
        shadowOf(screen).clickMenuItem(R.id.te_save_menu_item);
        runUntil(screen::isFinishing);

        // Exactly one stored check, so the save created a single record.
        assertEquals(1, server.records("Check").size());
        ObjectNode saved = server.records("Check").get(0);
        assertEquals(VENDOR, saved.path("Payee_ID").asText());
        // path returns a missing node instead of null, so an absent line or field reads as an
        // empty string and the assertion fails rather than throwing.
        assertEquals(SUPPLIES, saved.path("ExpenseLineItem").path(0).path("Account_ID").asText());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void voidCheckFromItsDetailSendsTheVoidDate() throws Exception {
        // Seeded as not void, so the detail screen offers the void action. The line lists are
        // empty, so only the header fields matter here.
        server.seed("Check", "Check_ID", "{\"Check_ID\":\"" + CHECK + "\",\"CheckNumber\":\"1001\",\"Payee_ID\":\"" + VENDOR
                + "\",\"PayeeID\":\"Paper Co\",\"PayeeType\":\"Vendor\",\"Amount\":75,\"CheckDate\":\"2026-03-02T00:00:00\","
                + "\"Account_ID\":\"" + BANK + "\",\"DisplayAccount\":\"Checking\",\"IsVoid\":false,\"IsBillPayment\":false,\"CloudFeedLinked\":false,"
                + "\"PrintStatus\":0,\"ExpenseLineItem\":[],\"CheckItems\":[]}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Check);
        RecyclerView list = shownFragment(ChequesListFragment.class).requireView().findViewById(R.id.listRV);
        // Rows appear only after the list's load, and a row is used only once its item view is
        // bound.
        runUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.item) != null);
        list.getChildAt(0).findViewById(R.id.item).performClick();
        // The detail counts as loaded once the amount field has text. Acting on the menu before
        // that could act on a check that isn't loaded yet.
        runUntil(() -> shownFragment(ChequeDetailFragment.class) != null && !((TextView) loop.getResumedActivity()
                .findViewById(R.id.textViewAmountValue)).getText().toString().isEmpty());
        Activity screen = loop.getResumedActivity();

        // A void is confirmed twice. Each positive button below is clicked on whichever dialog is
        // latest at that moment, after a runUntil call.
        shadowOf(screen).clickMenuItem(R.id.voidcheck);
        runUntil(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test waits for the VoidChecks request itself, because the last confirmation only
        // starts the call.
        runUntil(() -> !server.requests("Check", "VoidChecks").isEmpty());

        JsonNode sent = new ObjectMapper().readTree(server.requests("Check", "VoidChecks").get(0).body);
        // EntityList carries the ids to void, and the first entry must be the seeded check.
        assertEquals(CHECK, sent.path("EntityList").path(0).asText());
        // Only the shape of the date is checked, because its value depends on when the test runs:
        // four digits, a dash, two digits, a dash and two digits pass whatever follows. The whole
        // body is the failure message.
        assertTrue(sent.toString(), sent.path("Date").asText().matches("\\d{4}-\\d\\d-\\d\\d.*"));
        // The toast shows once the call has succeeded, so it also proves the reply was handled.
        assertEquals("Check void Successful", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unvoidVoidCheckFromItsDetailSendsIt() throws Exception {
        // The same check, seeded as already void, so the detail offers un-void instead.
        server.seed("Check", "Check_ID", "{\"Check_ID\":\"" + CHECK + "\",\"CheckNumber\":\"1001\",\"Payee_ID\":\"" + VENDOR
                + "\",\"PayeeID\":\"Paper Co\",\"PayeeType\":\"Vendor\",\"Amount\":75,\"CheckDate\":\"2026-03-02T00:00:00\","
                + "\"Account_ID\":\"" + BANK + "\",\"DisplayAccount\":\"Checking\",\"IsVoid\":true,\"IsBillPayment\":false,\"CloudFeedLinked\":false,"
                + "\"PrintStatus\":0,\"ExpenseLineItem\":[],\"CheckItems\":[]}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Check);
        RecyclerView list = shownFragment(ChequesListFragment.class).requireView().findViewById(R.id.listRV);
        runUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.item) != null);
        list.getChildAt(0).findViewById(R.id.item).performClick();
        runUntil(() -> shownFragment(ChequeDetailFragment.class) != null && !((TextView) loop.getResumedActivity()
                .findViewById(R.id.textViewAmountValue)).getText().toString().isEmpty());

        // Unlike a void, an un-void needs one confirmation only.
        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.unvoidcheck);
        runUntil(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> !server.requests("Check", "BatchUnvoidChecks").isEmpty());

        JsonNode sent = new ObjectMapper().readTree(server.requests("Check", "BatchUnvoidChecks").get(0).body);
        assertEquals(CHECK, sent.path("EntityList").path(0).asText());
        // The toast confirms that the BatchUnvoidChecks reply was handled.
        assertEquals("Check un-void Successful", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteCheckFromItsDetailRemovesIt() {
        Activity screen = openSeededCheck();

        // Delete is sent without a dialog being answered here, and the finishing activity marks
        // the end.
        shadowOf(screen).clickMenuItem(R.id.delete);
        runUntil(screen::isFinishing);

        // A loose check: the first BatchDeleteChecks body only has to contain the id string
        // somewhere.
        assertTrue(server.requests("Check", "BatchDeleteChecks").get(0).body.contains(CHECK));
        // The server dropped the record, so the delete was applied and not only sent.
        assertTrue(server.records("Check").isEmpty());
        assertEquals(app.getString(R.string.delete_success_message), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void editCheckFromItsDetailSavesTheMemo() throws Exception {
        Activity screen = openSeededCheck();

        // GetCheck requests are counted before the edit opens, so the wait below can tell the new
        // fetch from the ones the detail screen made.
        int fetched = server.requests("Check", "GetCheck").size();
        shadowOf(screen).clickMenuItem(R.id.edit);
        // the edit screen's start copy fetched the check when the activity opened, the one shown fetches it again: type once that is in
        runUntil(() -> server.requests("Check", "GetCheck").size() > fetched && shownFragment(ChequeAddFragment.class) != null);
        EditText memo = shownFragment(ChequeAddFragment.class).requireView().findViewById(R.id.textViewVBEditMemo);
        // The memo is set again on each pass until a later pass finds it still there. A fetch that
        // ends after the first setText would refill the field, so only text that survived a whole
        // pass counts.
        runUntil(() -> {
            boolean held = "Paper and ink".equals(memo.getText().toString());
            if (!held) memo.setText("Paper and ink");
            return held;
        });
        shadowOf(screen).clickMenuItem(R.id.te_save_menu_item);
        // Three things must hold before the asserts: the edit screen has gone, the detail screen
        // is back, and its memo shows the new text, which proves it reloaded.
        runUntil(() -> shownFragment(ChequeAddFragment.class) == null && shownFragment(ChequeDetailFragment.class) != null
                && "Paper and ink".equals(((TextView) screen.findViewById(R.id.textViewLeadMemoValue)).getText().toString()));

        // The first PutCheck body must carry the same Check_ID, so the edit updated the check
        // rather than creating a new one.
        JsonNode sent = new ObjectMapper().readTree(server.requests("Check", "PutCheck").get(0).body);
        assertEquals(CHECK, sent.path("Check_ID").asText());
        assertEquals("Paper and ink", sent.path("CheckMemo").asText());
        assertEquals("Paper and ink", server.records("Check").get(0).path("CheckMemo").asText());
        // Still one record, so the put replaced the seeded check instead of adding a second one.
        assertEquals(1, server.records("Check").size());
        assertEquals("Paper and ink", ((TextView) shownFragment(ChequeDetailFragment.class).requireView().findViewById(R.id.textViewLeadMemoValue)).getText().toString());
    }

    @Test
    public void checkFromAnEmployeesReimbursablesIsDraftedAndSaved() throws Exception {
        // One unpaid, reimbursable expense log belonging to the employee, which is what the
        // reimbursables dialog lists.
        server.seed("ExpenseLog", "ExpenseLog_ID", "{\"ExpenseLog_ID\":\"" + TAXI + "\",\"Employee_ID\":\"" + STAFF
                + "\",\"EmployeeID\":\"Sam Lee\",\"ExpenseID\":\"Taxi\",\"Units\":1,\"CostRate\":30,\"Reimbursable\":true,\"Paid\":false}");
        // The NewCheck seed gives the add screen its starting check, as in the first test.
        server.seed("NewCheck", "Check_ID", "{\"IsBillPayment\":false,\"CloudFeedLinked\":false}");
        // the check the server drafts from the picked expense logs
        server.seed("NewCheckFromReimbursables", "Check_ID", "{\"Payee_ID\":\"" + STAFF + "\",\"PayeeID\":\"Sam Lee\",\"PayeeType\":"
                + Enums.ModuleNames.Employee.getCode() + ",\"PrintStatus\":1,\"CheckItems\":[],\"ExpenseLineItem\":[{\"Account_ID\":\""
                + SUPPLIES + "\",\"DisplayAccount\":\"Office supplies\",\"Amount\":30,\"Entity_ID\":\"" + TAXI + "\"}]}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Check);
        shownFragment(ChequesListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> shownFragment(ChequeAddFragment.class) != null);
        Activity screen = loop.getResumedActivity();
        View add = shownFragment(ChequeAddFragment.class).requireView();

        // The bank account is picked before the payee. The assertion on Account_ID later shows
        // that this choice survives the check drafted from the reimbursables.
        pick(add, R.id.selectionViewBankAccount, BANK, "Checking", new AccountModel().withAccount_ID(BANK).withAccountType(Enums.AccountTypes.Bank.getCode()));
        PayeeModel payee = new PayeeModel();
        payee.payee_ID = STAFF;
        payee.name = "Sam Lee";
        payee.payeeType = Enums.ModuleNames.Employee.name();
        // Picking an Employee payee raises a dialog about reimbursable expense entries. The wait
        // matches its message text before the positive button is clicked.
        pick(add, R.id.selectionViewPayee, STAFF, "Sam Lee", payee);
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing() && String.valueOf(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText()).contains("reimbursable expense entries"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog fragment must be shown and its ExpenseLogs fetch sent before its rows are
        // read.
        runUntil(() -> shownFragment(ReimbursableExpensesDialogFragment.class) != null && !server.requests("ExpenseLog", "ExpenseLogs").isEmpty());
        ReimbursableExpensesDialogFragment expenses = shownFragment(ReimbursableExpensesDialogFragment.class);
        RecyclerView rows = expenses.requireView().findViewById(R.id.rvExpenses);
        runUntil(() -> { // the list is built again when its fetch ends: tick the row until it stays ticked
            CheckBox tick = rows.getChildCount() > 0 ? rows.getChildAt(0).findViewById(R.id.cb) : null;
            if (tick != null && !tick.isChecked()) tick.performClick();
            return tick != null && tick.isChecked();
        });
        ((Toolbar) expenses.requireView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.te_save_menu_item, 0);
        // The test waits for both the draft request and the add screen's amount showing 30, the
        // seeded line amount, so the draft has been applied before saving.
        runUntil(() -> !server.requests("Check", "NewCheckFromReimbursables").isEmpty()
                && ((TextView) add.findViewById(R.id.textViewAmount)).getText().toString().contains("30"));
        shadowOf(screen).clickMenuItem(R.id.te_save_menu_item);
        runUntil(screen::isFinishing);

        // FilterList is what the draft request asked for, and it must name both the employee and
        // the ticked expense log.
        JsonNode asked = new ObjectMapper().readTree(server.requests("Check", "NewCheckFromReimbursables").get(0).body).path("FilterList");
        assertTrue(asked.toString(), asked.toString().contains(STAFF) && asked.toString().contains(TAXI));
        assertEquals(1, server.records("Check").size());
        ObjectNode saved = server.records("Check").get(0);
        assertEquals(STAFF, saved.path("Payee_ID").asText());
        assertEquals(BANK, saved.path("Account_ID").asText()); // the account chosen on the screen
        // The line's Entity_ID links the saved check back to the expense log it pays.
        assertEquals(TAXI, saved.path("ExpenseLineItem").path(0).path("Entity_ID").asText());
        assertTrue(screen.isFinishing());
    }

    /** Opens the seeded check, paid for office supplies, from the list: its detail screen. */
    private Activity openSeededCheck() {
        // Unlike the void tests, PayeeType here is the vendor's numeric code. One expense line of
        // 75 matches Amount, and CheckMemo "Paper" is the value the edit test replaces.
        server.seed("Check", "Check_ID", "{\"Check_ID\":\"" + CHECK + "\",\"CheckNumber\":\"1001\",\"Payee_ID\":\"" + VENDOR
                + "\",\"PayeeID\":\"Paper Co\",\"PayeeType\":" + Enums.ModuleNames.Vendor.getCode() + ",\"Amount\":75,\"CheckDate\":\"2026-03-02T00:00:00\","
                + "\"Account_ID\":\"" + BANK + "\",\"DisplayAccount\":\"Checking\",\"IsVoid\":false,\"IsBillPayment\":false,\"CloudFeedLinked\":false,"
                + "\"PrintStatus\":0,\"CheckMemo\":\"Paper\",\"ExpenseLineItem\":[{\"Account_ID\":\"" + SUPPLIES + "\",\"DisplayAccount\":\"Office supplies\",\"Amount\":75,\"MyState\":0}],\"CheckItems\":[]}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Check);
        RecyclerView list = shownFragment(ChequesListFragment.class).requireView().findViewById(R.id.listRV);
        runUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.item) != null);
        list.getChildAt(0).findViewById(R.id.item).performClick();
        runUntil(() -> shownFragment(ChequeDetailFragment.class) != null && !((TextView) loop.getResumedActivity()
                .findViewById(R.id.textViewAmountValue)).getText().toString().isEmpty());
        // This is the detail screen's activity. Callers use it for menu clicks and to wait for it
        // to finish.
        return loop.getResumedActivity();
    }
}
