package com.jalvovex.core.ui.generaljournal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.model.auxilary.AccountModel;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** General journal entries, reached from the DashBoard's drawer. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone: the list gets its height
public class GeneralJournalJobsTest extends SignedInTest {
    /**
     * Fixed IDs so request bodies can be searched for them: RENT and BANK are accounts, ENTRY is
     * the seeded journal entry.
     */
    private static final String RENT = "8192a3b4-0000-4111-8222-933344445555", BANK = "92a3b4c5-0000-4111-8222-933344445555",
            ENTRY = "a3b4c5d6-1111-4111-8222-933344445555";

    @Test
    public void addBalancedEntrySavesIt() {
        signIn();
        openDrawerItem(Enums.ModuleNames.GeneralJournal);
        shownFragment(GeneralJournalListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> shownFragment(AddGeneralJournalFragment.class) != null);
        Activity screen = loop.getResumedActivity();

        // A 100.00 debit to RENT and a 100.00 credit to BANK: the two sides match, so the save
        // must go through.
        addLine(screen, RENT, "Rent", Enums.AccountTypes.Expense, R.id.etDebit);
        addLine(screen, BANK, "Checking", Enums.AccountTypes.Bank, R.id.etCredit);
        shadowOf(screen).clickMenuItem(R.id.te_save_menu_item);
        // Waits for the entry screen to finish, then checks the server stored exactly one entry
        // naming both accounts.
        runUntil(screen::isFinishing);

        assertEquals(1, server.records("GeneralJournal").size());
        String sent = server.requests("GeneralJournal", "PostGeneralJournal").get(0).body;
        assertTrue(sent, sent.contains(RENT) && sent.contains(BANK));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unbalancedEntryIsRefused() {
        signIn();
        openDrawerItem(Enums.ModuleNames.GeneralJournal);
        shownFragment(GeneralJournalListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> shownFragment(AddGeneralJournalFragment.class) != null);
        Activity screen = loop.getResumedActivity();

        // Only a 100.00 debit and no credit, so the sides are 100.00 against 0 and the save must
        // be refused before any request goes out.
        addLine(screen, RENT, "Rent", Enums.AccountTypes.Expense, R.id.etDebit);
        shadowOf(screen).clickMenuItem(R.id.te_save_menu_item);
        runUntil(() -> true);

        assertEquals("Sum of Credit and Debit Amount must be equal.", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("GeneralJournal", "PostGeneralJournal").isEmpty());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void balancedEntryInCentsSavesIt() {
        signIn();
        openDrawerItem(Enums.ModuleNames.GeneralJournal);
        shownFragment(GeneralJournalListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> shownFragment(AddGeneralJournalFragment.class) != null);
        Activity screen = loop.getResumedActivity();

        // Debits of 0.10 and 0.20 against a credit of 0.30: in double arithmetic 0.1 + 0.2 is
        // 0.30000000000000004, so this save passes only if the balance check does not compare raw
        // double sums for exact equality.
        addLine(screen, RENT, "Rent", Enums.AccountTypes.Expense, R.id.etDebit, "0.10");
        addLine(screen, RENT, "Rent", Enums.AccountTypes.Expense, R.id.etDebit, "0.20");
        addLine(screen, BANK, "Checking", Enums.AccountTypes.Bank, R.id.etCredit, "0.30");
        shadowOf(screen).clickMenuItem(R.id.te_save_menu_item);
        runUntil(screen::isFinishing);

        assertEquals(1, server.requests("GeneralJournal", "PostGeneralJournal").size());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deleteEntryFromItsDetailRemovesIt() {
        Activity screen = openSeededEntry();

        // Delete asks for confirmation; the positive button of the latest dialog confirms it.
        shadowOf(screen).clickMenuItem(R.id.menu_item_vendorbill_delete);
        runUntil(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(screen::isFinishing);

        // The batch delete request must name ENTRY, and the server's store must end up empty.
        assertTrue(server.requests("GeneralJournal", "BatchDeleteGeneralJournals").get(0).body.contains(ENTRY));
        assertTrue(server.records("GeneralJournal").isEmpty());
        assertEquals("Record deleted successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void editEntryFromItsDetailPutsTheNewNumber() {
        Activity screen = openSeededEntry();

        shadowOf(screen).clickMenuItem(R.id.menu_item_vendorbill_edit);
        // Waits until the form is filled from the detail with "GJ-7", so the new number typed next
        // is not overwritten by a late load.
        runUntil(() -> shownFragment(AddGeneralJournalFragment.class) != null
                && "GJ-7".equals(((EditText) screen.findViewById(R.id.etEntryNo)).getText().toString()));
        ((EditText) screen.findViewById(R.id.etEntryNo)).setText("GJ-8");
        shadowOf(screen).clickMenuItem(R.id.te_save_menu_item);
        runUntil(() -> !server.requests("GeneralJournal", "PutGeneralJournal").isEmpty());

        String sent = server.requests("GeneralJournal", "PutGeneralJournal").get(0).body;
        // The PUT must carry the new number, the entry's ID and both seeded line accounts, and no
        // POST may go out, so editing updates the seeded entry instead of creating one.
        assertTrue(sent, sent.contains("\"GJ-8\"") && sent.contains(ENTRY) && sent.contains(RENT) && sent.contains(BANK));
        assertEquals(0, server.requests("GeneralJournal", "PostGeneralJournal").size());
    }

    @Test
    public void searchByNumberLeavesTheMatchingEntry() {
        server.seed("GeneralJournal", "GeneralJournal_ID", "{\"Number\":\"GJ-7\",\"Date\":\"2026-03-02T00:00:00\",\"Amount\":100,\"CrDrAmount\":100,\"Attachments\":0}");
        server.seed("GeneralJournal", "GeneralJournal_ID", "{\"Number\":\"GJ-8\",\"Date\":\"2026-03-03T00:00:00\",\"Amount\":50,\"CrDrAmount\":50,\"Attachments\":0}");
        signIn();
        openDrawerItem(Enums.ModuleNames.GeneralJournal);
        GeneralJournalListFragment fragment = shownFragment(GeneralJournalListFragment.class);
        RecyclerView list = fragment.requireView().findViewById(R.id.listRV);
        // Both seeded numbers must show before searching, so narrowing to one is a real change.
        runUntil(() -> numbers(list).containsAll(List.of("GJ-7", "GJ-8")));

        // searched again until it holds (a page load may replace the list first)
        runUntil(() -> {
            boolean narrowed = numbers(list).equals(List.of("GJ-8"));
            // The fragment's searchView field is read by reflection under that exact name, so
            // renaming the field breaks this test; true submits the query.
            if (!narrowed) ((SearchView) ReflectionHelpers.getField(fragment, "searchView")).setQuery("GJ-8", true);
            return narrowed;
        });

        assertEquals(List.of("GJ-8"), numbers(list));
        // The search text must have reached the server in a list request, not only narrowed rows
        // on screen.
        assertTrue(server.requests("GeneralJournal", "GetGeneralJournalList").stream().anyMatch(r -> r.body.contains("GJ-8")));
    }

    /** The entry numbers the list shows. */
    private static List<String> numbers(RecyclerView list) {
        // Reads only attached child views, so just the laid-out rows count; the phone-size
        // qualifiers give the list room for both.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // tvCCPurchasedFrom holds the entry number in these rows; children without it are
            // skipped.
            TextView number = list.getChildAt(i).findViewById(R.id.tvCCPurchasedFrom);
            if (number != null) out.add(number.getText().toString());
        }
        return out;
    }

    /** Opens the seeded entry (its list row and its detail, as the server answers each) from the list: its detail screen. */
    private Activity openSeededEntry() {
        // List record and detail record share ENTRY. The detail holds two lines, a 100 debit to
        // RENT and a 100 credit to BANK, which the edit test's PUT is checked for.
        server.seed("GeneralJournal", "GeneralJournal_ID", "{\"GeneralJournal_ID\":\"" + ENTRY + "\",\"Number\":\"GJ-7\",\"Date\":\"2026-03-02T00:00:00\","
                + "\"Amount\":100,\"CrDrAmount\":100,\"Attachments\":0,\"Memo\":\"March rent\"}");
        server.seed("GeneralJournalDetail", "GeneralJournal_ID", "{\"GeneralJournal_ID\":\"" + ENTRY + "\",\"Number\":\"GJ-7\",\"Date\":\"2026-03-02T00:00:00\","
                + "\"Amount\":100,\"EntryType\":0,\"MyState\":0,\"LineItems\":[" + line("b4c5d6e7-1111-4111-8222-933344445555", RENT, "Rent", "\"DebitAmount\":100") + ","
                + line("c5d6e7f8-2222-4111-8222-933344445555", BANK, "Checking", "\"CreditAmount\":100") + "]}");
        signIn();
        openDrawerItem(Enums.ModuleNames.GeneralJournal);
        RecyclerView list = shownFragment(GeneralJournalListFragment.class).requireView().findViewById(R.id.listRV);
        // Waits for the first row's clickable root to exist before tapping it.
        runUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.creditCardRoot) != null);
        list.getChildAt(0).findViewById(R.id.creditCardRoot).performClick();
        // Waits for both the detail fragment and its GetGeneralJournal call, so the detail has
        // been fetched before a test edits or deletes.
        runUntil(() -> shownFragment(GeneralJournalDetailViewFragment.class) != null
                && !server.requests("GeneralJournal", "GetGeneralJournal").isEmpty());
        return loop.getResumedActivity();
    }

    private static String line(String id, String account, String name, String amount) {
        // amount is a raw JSON member such as "DebitAmount":100, spliced in as given, so the
        // caller picks the side.
        return "{\"GeneralJournalLineItems_ID\":\"" + id + "\",\"Account_ID\":\"" + account + "\",\"DisplayAccount\":\"" + name + "\",\"MyState\":0," + amount + "}";
    }

    /** Adds a line of 100.00 on one side for an account, through the line item screen. */
    private void addLine(Activity screen, String account, String name, Enums.AccountTypes type, int side) {
        addLine(screen, account, name, type, side, "100.00");
    }

    /** Adds a line of this amount on one side for an account, through the line item screen. */
    private void addLine(Activity screen, String account, String name, Enums.AccountTypes type, int side, String amount) {
        // Each call starts from the entry screen's add-item label and ends back on the entry
        // screen.
        screen.findViewById(R.id.lblAddItem).performClick();
        runUntil(() -> shownFragment(AddGJLineItemFragment.class) != null);
        ((CoreSpinnerDialogView) screen.findViewById(R.id.svAccount)).onItemSelected(account, name,
                new AccountModel().withAccount_ID(account).withAccountType(type.getCode()));
        ((EditText) screen.findViewById(side)).setText(amount);
        // side is the view id etDebit or etCredit, which decides which side the amount lands on
        // before this save.
        shadowOf(screen).clickMenuItem(R.id.lineitem_save_menu_item);
        // Waits for the entry screen to return so the next addLine or the save starts from it.
        runUntil(() -> shownFragment(AddGeneralJournalFragment.class) != null);
    }
}
