package com.jalvovex.core.ui.creditcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.model.auxilary.AccountModel;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Credit-card transactions, reached from the DashBoard's drawer. */
public class CreditCardJobsTest extends SignedInTest {
    private static final String CARD = "6f708192-0000-4111-8222-933344445555", TRAVEL = "708192a3-0000-4111-8222-933344445555";

    @Test
    public void addTransactionWithAccountItemSavesIt() {
        signIn();
        openDrawerItem(Enums.ModuleNames.CreditCard);
        shownFragment(CreditCardListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> shownFragment(AddCreditCardFragment.class) != null);
        Activity screen = loop.getResumedActivity();

        pick(screen, R.id.svCreditCard, CARD, "Company Visa", new AccountModel().withAccount_ID(CARD).withAccountType(Enums.AccountTypes.CreditCard.getCode()));
        screen.findViewById(R.id.lblAddAPItem).performClick();
        runUntil(() -> shownFragment(AddAccountItemFragment.class) != null);
        pick(screen, R.id.svAccount, TRAVEL, "Travel", new AccountModel().withAccount_ID(TRAVEL).withAccountType(Enums.AccountTypes.Expense.getCode()));
        ((EditText) screen.findViewById(R.id.etAmount)).setText("42.50");
        shadowOf(screen).clickMenuItem(R.id.lineitem_save_menu_item);
        runUntil(() -> shownFragment(AddCreditCardFragment.class) != null);
        ((EditText) screen.findViewById(R.id.textViewCCEditMemo)).setText("Flight to client");
        shadowOf(screen).clickMenuItem(R.id.te_save_menu_item);
        runUntil(screen::isFinishing);

        assertEquals(1, server.records("Transaction").size());
        ObjectNode saved = server.records("Transaction").get(0);
        assertEquals(CARD, saved.path("Account_ID").asText());
        assertEquals("Flight to client", saved.path("Memo").asText());
        assertEquals(TRAVEL, saved.path("ExpenseLineItems").path(0).path("Account_ID").asText());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void blankTransactionIsRefused() {
        signIn();
        openDrawerItem(Enums.ModuleNames.CreditCard);
        shownFragment(CreditCardListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> shownFragment(AddCreditCardFragment.class) != null);
        Activity screen = loop.getResumedActivity();

        pick(screen, R.id.svCreditCard, CARD, "Company Visa", new AccountModel().withAccount_ID(CARD).withAccountType(Enums.AccountTypes.CreditCard.getCode()));
        runUntil(() -> true);
        shadowOf(screen).clickMenuItem(R.id.te_save_menu_item);
        runUntil(() -> true);

        assertEquals("Cannot save a blank credit card transaction", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("CreditCardTransaction", "PostEntry").isEmpty());
        assertFalse(screen.isFinishing());
    }

    /** What a selection dialog does when the user picks an entry. */
    private static void pick(Activity screen, int id, String key, String name, Object item) {
        ((CoreSpinnerDialogView) screen.findViewById(id)).onItemSelected(key, name, item);
    }
}
