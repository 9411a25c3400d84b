package com.jalvovex.core.ui.vendorbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.timeexpense.Rows;
import com.jalvovex.core.ui.vendorbill.edit.VendorBillEditActivity;
import com.jalvovex.core.ui.vendorbill.expenselineitem.ExpenseLineItemEditActivity;
import com.jalvovex.core.ui.vendorbill.lineitemhelper.BottomSheetPoTEHelperDialog;
import com.jalvovex.core.ui.vendorbill.lineitemhelper.VendorBillLineItemHelperActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Vendor bills, reached from the DashBoard's drawer. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone: the lists get their height
public class VendorBillJobsTest extends SignedInTest {
    private static final String VENDOR = "f8091a2b-0000-4111-8222-933344445555", PAYABLE = "091a2b3c-0000-4111-8222-933344445555",
            SUPPLIES = "1a2b3c4d-0000-4111-8222-933344445555",
            RECEIVED = "2b3c4d5e-0000-4111-8222-933344445555", PAPER = "3c4d5e6f-0000-4111-8222-933344445555",
            BILL = "4d5e6f70-0000-4111-8222-933344445555";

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

        pick(edit, R.id.selectionViewVendorEditVendor, VENDOR, "Paper Co", null);
        // the server's defaults, bound when they arrive, overwrite the number typed before them: typed again until it held
        runUntil(() -> !server.requests("VendorBill", "GetNewVendorBill").isEmpty() & typed(edit, R.id.textViewVBEditBillNumber, "B-100"));
        edit.findViewById(R.id.lblAddAPItem).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ExpenseLineItemEditActivity);
        Activity item = loop.getResumedActivity();
        pick(item, R.id.selectionViewExpenseLineItemEditAccount, SUPPLIES, "Office supplies", null);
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

    @Test
    public void receivedPurchaseOrderItemsBecomeTheNewBillsLines() {
        // the server's new bill for the vendor reports items received on a purchase order and not billed yet
        server.seed("NewVendorBill", "VendorBill_ID", "{\"Vendor_ID\":\"" + VENDOR + "\",\"VendorID\":\"Paper Co\",\"APAccount_ID\":\""
                + PAYABLE + "\",\"DisplayAPAccount\":\"Accounts Payable\",\"Date\":\"2026-03-02T00:00:00\",\"DueDate\":\"2026-04-01T00:00:00\","
                + "\"LineItems\":[],\"ExpenseLineItems\":[],\"Stats\":{\"HasUnbilledPurchaseOrders\":true,\"HasApprovedTime\":false,\"HasApprovedExpense\":false}}");
        server.seed("UnBilledPurchaseOrderItem", "PurchaseOrderReceived_ID", "{\"PurchaseOrderReceived_ID\":\"" + RECEIVED + "\",\"PurchaseOrderNumber\":\"PO-7\","
                + "\"Item_ID\":\"" + PAPER + "\",\"ItemID\":\"Paper\",\"Description\":\"Copy paper\",\"Units\":4,\"Rate\":12.5,\"Amount\":50,\"UnitsReceived\":4,"
                + "\"Date\":\"2026-03-01T00:00:00\"}");
        // the bill lines the server makes from the received items picked
        server.seed("NewVendorBillFromParameters", "VendorBill_ID", "{\"Vendor_ID\":\"" + VENDOR + "\",\"LineItems\":[{\"PurchaseOrderReceived_ID\":\""
                + RECEIVED + "\",\"Item_ID\":\"" + PAPER + "\",\"ItemID\":\"Paper\",\"Description\":\"Copy paper\",\"Units\":4,\"Rate\":12.5,\"Amount\":50,\"MyState\":0}],"
                + "\"ExpenseLineItems\":[]}");
        signIn();
        openDrawerItem(Enums.ModuleNames.VendorBill);
        shownFragment(VendorBillListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof VendorBillEditActivity);
        Activity edit = loop.getResumedActivity();

        pick(edit, R.id.selectionViewVendorEditVendor, VENDOR, "Paper Co", null);
        runUntil(() -> sheet(edit) != null);
        ((EditText) edit.findViewById(R.id.textViewVBEditBillNumber)).setText("B-101");
        sheet(edit).requireView().findViewById(R.id.buttonPoDialogYes).performClick(); // receive these items
        runUntil(() -> loop.getResumedActivity() instanceof VendorBillLineItemHelperActivity
                && ((RecyclerView) loop.getResumedActivity().findViewById(R.id.list)).getChildCount() > 0);
        Activity helper = loop.getResumedActivity();
        ((RecyclerView) helper.findViewById(R.id.list)).getChildAt(0).performClick();
        shadowOf(helper).clickMenuItem(R.id.add_dash_widget);
        runUntil(() -> loop.getResumedActivity() == edit);
        shadowOf(edit).clickMenuItem(R.id.te_save_menu_item);
        runUntil(edit::isFinishing);

        assertTrue(server.requests("VendorBill", "CreateNewVendorBillFromParameters").get(0).body.contains(RECEIVED));
        ObjectNode saved = server.records("VendorBill").get(0);
        assertEquals("B-101", saved.path("Number").asText());
        assertEquals(RECEIVED, saved.path("LineItems").path(0).path("PurchaseOrderReceived_ID").asText());
        assertEquals(50.0, saved.path("LineItems").path(0).path("Amount").asDouble(), 0.001);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void editBillFromItsDetailPutsTheNewNumber() {
        seedBill();
        signIn();
        openDrawerItem(Enums.ModuleNames.VendorBill);
        ListView list = shownFragment(VendorBillListFragment.class).requireView().findViewById(R.id.vendorbill_list);
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("B-100") >= 0);
        shadowOf(list).clickFirstItemContainingText("B-100");
        runUntil(() -> loop.getResumedActivity() instanceof VendorBillActivity && !server.requests("VendorBill", "GetVendorBill").isEmpty());

        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.menu_item_vendorbill_edit);
        runUntil(() -> loop.getResumedActivity() instanceof VendorBillEditActivity && "B-100".equals(
                ((EditText) loop.getResumedActivity().findViewById(R.id.textViewVBEditBillNumber)).getText().toString()));
        Activity edit = loop.getResumedActivity();
        ((EditText) edit.findViewById(R.id.textViewVBEditBillNumber)).setText("B-200");
        shadowOf(edit).clickMenuItem(R.id.te_save_menu_item);
        runUntil(() -> !server.requests("VendorBill", "PutVendorBill").isEmpty());

        ObjectNode saved = server.records("VendorBill").get(0);
        assertEquals(1, server.records("VendorBill").size());
        assertEquals("B-200", saved.path("Number").asText());
        assertEquals(SUPPLIES, saved.path("ExpenseLineItems").path(0).path("Account_ID").asText());
    }

    @Test
    public void billsPickedOnTheListAreDeleted() {
        seedBill();
        signIn();
        openDrawerItem(Enums.ModuleNames.VendorBill);
        ListView list = shownFragment(VendorBillListFragment.class).requireView().findViewById(R.id.vendorbill_list);
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("B-100") >= 0);

        Rows.check(list, shadowOf(list).findIndexOfItemContainingText("B-100")).getMenu().performIdentifierAction(R.id.menu_item_list_delete, 0);
        runUntil(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> server.records("VendorBill").isEmpty() && shadowOf(list).findIndexOfItemContainingText("B-100") < 0);

        assertTrue(server.requests("VendorBill", "BatchDeleteVendorBills").get(0).body.contains(BILL));
        assertTrue(server.records("VendorBill").isEmpty());
        assertEquals(app.getString(R.string.delete_success_message), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(list).findIndexOfItemContainingText("B-100") < 0);
    }

    /** A bill of the vendor's for office supplies, as the server holds it. */
    private void seedBill() {
        server.seed("VendorBill", "VendorBill_ID", "{\"VendorBill_ID\":\"" + BILL + "\",\"Number\":\"B-100\",\"Vendor_ID\":\"" + VENDOR
                + "\",\"VendorID\":\"Paper Co\",\"APAccount_ID\":\"" + PAYABLE + "\",\"DisplayAPAccount\":\"Accounts Payable\",\"Date\":\"2026-03-02T00:00:00\","
                + "\"DueDate\":\"2026-04-01T00:00:00\",\"Amount\":60,\"BalanceDue\":60,\"Attachments\":0,\"Memo\":\"\",\"LineItems\":[],\"ExpenseLineItems\":[{"
                + "\"VendorBillExpenseItem_ID\":\"5e6f7081-0000-4111-8222-933344445555\",\"VendorBill_ID\":\"" + BILL + "\",\"Account_ID\":\"" + SUPPLIES
                + "\",\"DisplayAccount\":\"Office supplies\",\"Amount\":60,\"MyState\":0}]}");
    }

    private static BottomSheetPoTEHelperDialog sheet(Activity edit) {
        return (BottomSheetPoTEHelperDialog) ((FragmentActivity) edit).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BottomSheetPoTEHelperDialog && f.getView() != null).findFirst().orElse(null);
    }

    /** Types text into the field unless it shows it already; true when it did. */
    private static boolean typed(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        if (text.equals(field.getText().toString())) return true;
        field.setText(text);
        return false;
    }
}
