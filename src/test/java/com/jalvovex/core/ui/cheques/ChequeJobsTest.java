package com.jalvovex.core.ui.cheques;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.tabs.TabLayout;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.model.auxilary.AccountModel;
import com.jalvovex.core.model.cheque.PayeeModel;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;

import org.junit.Test;

/** Checks, reached from the DashBoard's drawer. */
public class ChequeJobsTest extends SignedInTest {
    private static final String VENDOR = "a3b4c5d6-0000-4111-8222-933344445555", SUPPLIES = "b4c5d6e7-0000-4111-8222-933344445555";

    @Test
    public void addCheckWithAccountItemSavesIt() {
        signIn();
        openDrawerItem(Enums.ModuleNames.Check);
        shownFragment(ChequesListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> shownFragment(ChequeAddFragment.class) != null);
        Activity screen = loop.getResumedActivity();

        PayeeModel payee = new PayeeModel();
        payee.payee_ID = VENDOR;
        payee.name = "Paper Co";
        payee.payeeType = Enums.ModuleNames.Vendor.name();
        pick(screen.findViewById(android.R.id.content), R.id.selectionViewPayee, VENDOR, "Paper Co", payee);
        ((TabLayout) screen.findViewById(R.id.tabLayout)).getTabAt(1).select();
        screen.findViewById(R.id.buttonAdd).performClick();
        runUntil(() -> shownFragment(ChequeAccountAddFragment.class) != null);
        View item = shownFragment(ChequeAccountAddFragment.class).requireView();
        pick(item, R.id.selectionViewEditAccount, SUPPLIES, "Office supplies",
                new AccountModel().withAccount_ID(SUPPLIES).withAccountType(Enums.AccountTypes.Expense.getCode()));
        ((EditText) item.findViewById(R.id.editTextLIEditAmount)).setText("75.00");
        ((Toolbar) item.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.te_save_menu_item, 0);
        runUntil(() -> shownFragment(ChequeAccountAddFragment.class) == null);
        shadowOf(screen).clickMenuItem(R.id.te_save_menu_item);
        runUntil(screen::isFinishing);

        assertEquals(1, server.records("Check").size());
        ObjectNode saved = server.records("Check").get(0);
        assertEquals(VENDOR, saved.path("Payee_ID").asText());
        assertEquals(SUPPLIES, saved.path("ExpenseLineItem").path(0).path("Account_ID").asText());
        assertTrue(screen.isFinishing());
    }

    /** What a selection dialog does when the user picks an entry. */
    private static void pick(View screen, int id, String key, String name, Object item) {
        ((CoreSpinnerDialogView) screen.findViewById(id)).onItemSelected(key, name, item);
    }
}
