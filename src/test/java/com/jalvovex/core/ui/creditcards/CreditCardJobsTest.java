/*
 * Exercises the credit-card transaction screens through the UI against a fake server. The tests
 * cover adding a transaction with one account item, looking up a card's balance, refusing a blank
 * transaction, and deleting or editing a seeded transaction from its detail screen. Each test
 * signs in and opens the CreditCard drawer item. It reaches the add screen through the list's
 * floating button, or the detail screen through openSeededTransaction. It then checks the server's
 * stored records and logged requests, the latest toast, and whether the activity is finishing.
 */
package com.jalvovex.core.ui.creditcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.model.auxilary.AccountModel;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Credit-card transactions, reached from the DashBoard's drawer. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone: the list gets its height
public class CreditCardJobsTest extends SignedInTest {
    /**
     * Fixed ids that tie seeded JSON, picked accounts and asserted fields together: CARD is the
     * card account, TRAVEL the expense account, ENTRY the transaction and LINE its single expense
     * item.
     */
    private static final String CARD = "6f708192-0000-4111-8222-933344445555", TRAVEL = "708192a3-0000-4111-8222-933344445555",
            ENTRY = "8192a3b4-1111-4111-8222-933344445555", LINE = "92a3b4c5-1111-4111-8222-933344445555";

    @Test
    public void addTransactionWithAccountItemSavesIt() {
        signIn();
        openDrawerItem(Enums.ModuleNames.CreditCard);
        shownFragment(CreditCardListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> shownFragment(AddCreditCardFragment.class) != null);
        // The menu clicks and view lookups that follow all go through this activity, and its
        // isFinishing flag marks a completed save.
        Activity screen = loop.getResumedActivity();

        // Picks the card in the svCreditCard picker, passing its id, its shown name and an account
        // model typed with the credit-card code.
        pick(screen, R.id.svCreditCard, CARD, "Company Visa", new AccountModel().withAccount_ID(CARD).withAccountType(Enums.AccountTypes.CreditCard.getCode()));
        screen.findViewById(R.id.lblAddAPItem).performClick();
        runUntil(() -> shownFragment(AddAccountItemFragment.class) != null);
        pick(screen, R.id.svAccount, TRAVEL, "Travel", new AccountModel().withAccount_ID(TRAVEL).withAccountType(Enums.AccountTypes.Expense.getCode()));
        ((EditText) screen.findViewById(R.id.etAmount)).setText("42.50");
        // Saving the line item returns to the add-transaction fragment, which the next wait checks
        // for before the memo is filled in.
        shadowOf(screen).clickMenuItem(R.id.lineitem_save_menu_item);
        runUntil(() -> shownFragment(AddCreditCardFragment.class) != null);
        ((EditText) screen.findViewById(R.id.textViewCCEditMemo)).setText("Flight to client");
        shadowOf(screen).clickMenuItem(R.id.te_save_menu_item);
        // A successful save finishes the activity, so this wait marks the end of the save round
        // trip.
        runUntil(screen::isFinishing);

        // One record means the line-item save did not post a transaction of its own.
        assertEquals(1, server.records("Transaction").size());
        ObjectNode saved = server.records("Transaction").get(0);
        assertEquals(CARD, saved.path("Account_ID").asText());
        assertEquals("Flight to client", saved.path("Memo").asText());
        // The item's account is stored in the first ExpenseLineItems entry of the saved
        // transaction, not at its top level.
        assertEquals(TRAVEL, saved.path("ExpenseLineItems").path(0).path("Account_ID").asText());
        assertEquals(42.5, saved.path("Amount").asDouble(), 0.001); // the sum of its items
        assertTrue(screen.isFinishing());
    }

    @Test
    public void choosingTheCardShowsItsBalance() {
        // The seeded balance of 1250.75 is expected on screen with a thousands separator, as
        // 1,250.75.
        server.seed("Account", "Account_ID", "{\"Account_ID\":\"" + CARD + "\",\"AccountID\":\"Company Visa\",\"Balance\":1250.75}");
        signIn();
        openDrawerItem(Enums.ModuleNames.CreditCard);
        shownFragment(CreditCardListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> shownFragment(AddCreditCardFragment.class) != null);
        Activity screen = loop.getResumedActivity();
        // Looked up before the pick, so the wait below can poll this same view.
        TextView balance = screen.findViewById(R.id.tvCCAccountBalance);

        pick(screen, R.id.svCreditCard, CARD, "Company Visa", new AccountModel().withAccount_ID(CARD).withAccountType(Enums.AccountTypes.CreditCard.getCode()));
        runUntil(() -> balance.getText().toString().contains("1,250.75"));

        // The balance is fetched by a request whose path ends with the card id.
        assertTrue(server.requests("AccountReconciliation", "GetAccountBalance").get(0).path.endsWith(CARD));
        // The pattern allows any non-digit text between the label and the amount, so the check
        // does not hang on the currency symbol. The actual text serves as the failure message.
        assertTrue(balance.getText().toString(), balance.getText().toString().matches("Account Balance: \\D*1,250\\.75"));
    }

    @Test
    public void blankTransactionIsRefused() {
        signIn();
        openDrawerItem(Enums.ModuleNames.CreditCard);
        shownFragment(CreditCardListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> shownFragment(AddCreditCardFragment.class) != null);
        Activity screen = loop.getResumedActivity();

        pick(screen, R.id.svCreditCard, CARD, "Company Visa", new AccountModel().withAccount_ID(CARD).withAccountType(Enums.AccountTypes.CreditCard.getCode()));
        // The condition is always true, so nothing is awaited; it only passes through runUntil
        // before the save click.
        runUntil(() -> true);
        shadowOf(screen).clickMenuItem(R.id.te_save_menu_item);
        runUntil(() -> true);

        // Only a card is chosen, with no item or memo, and the save refuses it with this toast.
        // The absence of a PostEntry request and an unfinished activity confirm that nothing was
        // sent.
        assertEquals("Cannot save a blank credit card transaction", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("CreditCardTransaction", "PostEntry").isEmpty());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void deleteTransactionFromItsDetailRemovesIt() {
        Activity screen = openSeededTransaction();

        shadowOf(screen).clickMenuItem(R.id.menu_item_vendorbill_delete);
        runUntil(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(screen::isFinishing);

        // The batch delete names the entry in its request body, and the server's Transaction store
        // is empty afterwards.
        assertTrue(server.requests("CreditCardTransaction", "BatchDeleteCreditCardTransaction").get(0).body.contains(ENTRY));
        assertTrue(server.records("Transaction").isEmpty());
        assertEquals("Record deleted successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void editTransactionFromItsDetailSavesTheMemo() {
        Activity screen = openSeededTransaction();

        shadowOf(screen).clickMenuItem(R.id.menu_item_vendorbill_edit);
        // Waits until the edit screen shows the seeded memo, so the new text replaces loaded data
        // instead of being set before the data arrives.
        runUntil(() -> shownFragment(AddCreditCardFragment.class) != null
                && "Flight to client".equals(((EditText) screen.findViewById(R.id.textViewCCEditMemo)).getText().toString()));
        ((EditText) screen.findViewById(R.id.textViewCCEditMemo)).setText("Flight and hotel");
        shadowOf(screen).clickMenuItem(R.id.te_save_menu_item);
        runUntil(screen::isFinishing);

        // An edit goes out as a single PutEntry and not as a new post.
        assertEquals(1, server.requests("CreditCardTransaction", "PutEntry").size());
        assertEquals("Flight and hotel", server.records("Transaction").get(0).path("Memo").asText());
        // showedToast matches any toast shown during the test, not just the latest one.
        assertTrue(ShadowToast.showedToast("Record saved successfully."));
        assertTrue(screen.isFinishing());
    }

    /** Opens the seeded transaction from the list: its detail screen. */
    private Activity openSeededTransaction() {
        // Seeds one transaction on CARD with a single 42.5 item on TRAVEL, so the list has exactly
        // one row and the detail screen has a memo to edit.
        server.seed("Transaction", "Transaction_ID", "{\"Transaction_ID\":\"" + ENTRY + "\",\"Account_ID\":\"" + CARD
                + "\",\"DisplayAccount\":\"Company Visa\",\"PurchaseFromID\":\"Air Co\",\"Amount\":42.5,\"Type\":0,"
                + "\"PaymentDate\":\"2026-03-02T00:00:00\",\"Memo\":\"Flight to client\",\"CloudFeedLinked\":false,\"Attachments\":0,\"ExpenseLineItems\":[{\"CreditCardExpenseItem_ID\":\"" + LINE + "\",\"Account_ID\":\"" + TRAVEL
                + "\",\"DisplayAccount\":\"Travel\",\"Amount\":42.5,\"MyState\":0}],\"LineItems\":[]}");
        signIn();
        openDrawerItem(Enums.ModuleNames.CreditCard);
        RecyclerView list = shownFragment(CreditCardListFragment.class).requireView().findViewById(R.id.listRV);
        // Waits until the first row is bound and has its clickable root before clicking it.
        runUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.creditCardRoot) != null);
        list.getChildAt(0).findViewById(R.id.creditCardRoot).performClick();
        // The detail counts as ready only once it is showing and the GetCreditCardEntry request
        // has gone out, so callers act on loaded data.
        runUntil(() -> shownFragment(CreditCardDetailViewFragment.class) != null
                && !server.requests("CreditCardTransaction", "GetCreditCardEntry").isEmpty());
        return loop.getResumedActivity();
    }
}
