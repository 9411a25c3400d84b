package com.jalvovex.core.ui.vendorbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.vendorbill.edit.VendorBillEditActivity;
import com.jalvovex.core.ui.vendorbill.expenselineitem.ExpenseLineItemEditActivity;

import org.junit.Test;

/** Vendor bills, reached from the DashBoard's drawer. */
public class VendorBillJobsTest extends SignedInTest {
    private static final String VENDOR = "f8091a2b-0000-4111-8222-933344445555", PAYABLE = "091a2b3c-0000-4111-8222-933344445555",
            SUPPLIES = "1a2b3c4d-0000-4111-8222-933344445555";

    @Test
    public void addBillWithAccountItemSavesIt() {
        // the server's defaults for a vendor's new bill
        server.seed("NewVendorBill", "VendorBill_ID", "{\"Vendor_ID\":\"" + VENDOR + "\",\"VendorID\":\"Paper Co\",\"APAccount_ID\":\""
                + PAYABLE + "\",\"DisplayAPAccount\":\"Accounts Payable\",\"Date\":\"2026-03-02T00:00:00\",\"DueDate\":\"2026-04-01T00:00:00\","
                + "\"LineItems\":[],\"ExpenseLineItems\":[]}");
        signIn();
        openDrawerItem(Enums.ModuleNames.VendorBill);
        shownFragment(VendorBillListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof VendorBillEditActivity);
        Activity edit = loop.getResumedActivity();

        pick(edit, R.id.selectionViewVendorEditVendor, VENDOR, "Paper Co");
        runUntil(() -> !server.requests("VendorBill", "GetNewVendorBill").isEmpty());
        ((EditText) edit.findViewById(R.id.textViewVBEditBillNumber)).setText("B-100");
        edit.findViewById(R.id.lblAddAPItem).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ExpenseLineItemEditActivity);
        Activity item = loop.getResumedActivity();
        pick(item, R.id.selectionViewExpenseLineItemEditAccount, SUPPLIES, "Office supplies");
        ((EditText) item.findViewById(R.id.editTextELIEditAmount)).setText("60");
        shadowOf(item).clickMenuItem(R.id.lineitem_save_menu_item);
        runUntil(() -> loop.getResumedActivity() == edit);
        shadowOf(edit).clickMenuItem(R.id.te_save_menu_item);
        runUntil(edit::isFinishing);

        assertEquals(1, server.records("VendorBill").size());
        ObjectNode saved = server.records("VendorBill").get(0);
        assertEquals(VENDOR, saved.path("Vendor_ID").asText());
        assertEquals("B-100", saved.path("Number").asText());
        assertEquals(SUPPLIES, saved.path("ExpenseLineItems").path(0).path("Account_ID").asText());
        assertTrue(edit.isFinishing());
    }


    /** What a selection dialog does when the user picks an entry. */
    private static void pick(Activity screen, int id, String key, String name) {
        ((CoreSpinnerDialogView) screen.findViewById(id)).onItemSelected(key, name, null);
    }
}
