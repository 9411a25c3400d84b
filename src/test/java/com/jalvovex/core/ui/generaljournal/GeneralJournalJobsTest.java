package com.jalvovex.core.ui.generaljournal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.model.auxilary.AccountModel;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** General journal entries, reached from the DashBoard's drawer. */
public class GeneralJournalJobsTest extends SignedInTest {
    private static final String RENT = "8192a3b4-0000-4111-8222-933344445555", BANK = "92a3b4c5-0000-4111-8222-933344445555";

    @Test
    public void addBalancedEntrySavesIt() {
        signIn();
        openDrawerItem(Enums.ModuleNames.GeneralJournal);
        shownFragment(GeneralJournalListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> shownFragment(AddGeneralJournalFragment.class) != null);
        Activity screen = loop.getResumedActivity();

        addLine(screen, RENT, "Rent", Enums.AccountTypes.Expense, R.id.etDebit);
        addLine(screen, BANK, "Checking", Enums.AccountTypes.Bank, R.id.etCredit);
        shadowOf(screen).clickMenuItem(R.id.te_save_menu_item);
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

        addLine(screen, RENT, "Rent", Enums.AccountTypes.Expense, R.id.etDebit);
        shadowOf(screen).clickMenuItem(R.id.te_save_menu_item);
        runUntil(() -> true);

        assertEquals("Sum of Credit and Debit Amount must be equal.", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("GeneralJournal", "PostGeneralJournal").isEmpty());
        assertFalse(screen.isFinishing());
    }

    /** Adds a line of 100.00 on one side for an account, through the line item screen. */
    private void addLine(Activity screen, String account, String name, Enums.AccountTypes type, int side) {
        screen.findViewById(R.id.lblAddItem).performClick();
        runUntil(() -> shownFragment(AddGJLineItemFragment.class) != null);
        ((CoreSpinnerDialogView) screen.findViewById(R.id.svAccount)).onItemSelected(account, name,
                new AccountModel().withAccount_ID(account).withAccountType(type.getCode()));
        ((EditText) screen.findViewById(side)).setText("100.00");
        shadowOf(screen).clickMenuItem(R.id.lineitem_save_menu_item);
        runUntil(() -> shownFragment(AddGeneralJournalFragment.class) != null);
    }
}
