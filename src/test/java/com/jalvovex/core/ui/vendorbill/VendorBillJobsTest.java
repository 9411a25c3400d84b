/*
 * Drives the vendor bill screens against the test server on a phone-sized display. It covers
 * creating a bill by hand or from received purchase-order items or approved time and expense,
 * opening, editing, deleting, submitting and previewing a stored bill, and the refusals and server
 * failures on those paths. Each test seeds the server's records first: a new-bill template under
 * NewVendorBill, the lines the server builds under NewVendorBillFromParameters, and stored bills
 * through seedBill. It then signs in, opens the module from the drawer and moves through the
 * screens, polling with runUntil until the expected activity, view or request appears. Checks read
 * back what the server stored or the request bodies it received; the helpers at the end find the
 * line-item sheet and the receive screen's lists, and retype a field until it holds.
 */
package com.jalvovex.core.ui.vendorbill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.reports.viewing.ReportViewingActivity;
import com.jalvovex.core.ui.timeexpense.Rows;
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity;
import com.jalvovex.core.ui.vendorbill.detail.VendorBillDetailViewFragment;
import com.jalvovex.core.ui.vendorbill.edit.VendorBillEditActivity;
import com.jalvovex.core.ui.vendorbill.expenselineitem.ExpenseLineItemEditActivity;
import com.jalvovex.core.ui.vendorbill.lineitemhelper.BottomSheetPoTEHelperDialog;
import com.jalvovex.core.ui.vendorbill.lineitemhelper.VendorBillLineItemHelperActivity;
import com.jalvovex.core.ui.vendorbill.lineitemhelper.VendorElReceiveItemsFragment;
import com.jalvovex.core.ui.vendorbill.lineitemhelper.VendorTeReceiveItemsFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;
import java.util.TreeSet;

/** Vendor bills, reached from the DashBoard's drawer. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone: the lists get their height
public class VendorBillJobsTest extends SignedInTest {
    /**
     * Fixed ids shared by seeds and assertions: the vendor, its payable account, the supplies
     * account, a received purchase-order line, the paper item, the stored bill, one time entry and
     * one mileage expense.
     */
    private static final String VENDOR = "f8091a2b-0000-4111-8222-933344445555", PAYABLE = "091a2b3c-0000-4111-8222-933344445555",
            SUPPLIES = "1a2b3c4d-0000-4111-8222-933344445555",
            RECEIVED = "2b3c4d5e-0000-4111-8222-933344445555", PAPER = "3c4d5e6f-0000-4111-8222-933344445555",
            BILL = "4d5e6f70-0000-4111-8222-933344445555", TIME = "708192a3-0000-4111-8222-933344445555",
            MILEAGE = "8192a3b4-0000-4111-8222-933344445555";

    /**
     * A new bill with one account line. The vendor is picked, the number typed, one line saved and
     * then the bill saved, and the server must hold exactly that bill.
     */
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

        // Picks the vendor in the selection view. After that the screen requests GetNewVendorBill,
        // which the following wait checks for.
        pick(edit, R.id.selectionViewVendorEditVendor, VENDOR, "Paper Co", null);
        // the server's defaults, bound when they arrive, overwrite the number typed before them: typed again until it held
        runUntil(() -> !server.requests("VendorBill", "GetNewVendorBill").isEmpty() & typed(edit, R.id.textViewVBEditBillNumber, "B-100"));
        // lblAddAPItem opens the editor for an account line, not an item line.
        edit.findViewById(R.id.lblAddAPItem).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ExpenseLineItemEditActivity);
        Activity item = loop.getResumedActivity();
        pick(item, R.id.selectionViewExpenseLineItemEditAccount, SUPPLIES, "Office supplies", null);
        ((EditText) item.findViewById(R.id.editTextELIEditAmount)).setText("60");
        // Saving the line returns to the same edit activity instance; the identity check shows it
        // was not recreated.
        shadowOf(item).clickMenuItem(R.id.lineitem_save_menu_item);
        runUntil(() -> loop.getResumedActivity() == edit);
        // te_save_menu_item saves the whole bill. The screen finishes once the bill is saved, so
        // isFinishing is the wait condition.
        shadowOf(edit).clickMenuItem(R.id.te_save_menu_item);
        runUntil(edit::isFinishing);

        assertEquals(1, server.records("VendorBill").size());
        ObjectNode saved = server.records("VendorBill").get(0);
        assertEquals(VENDOR, saved.path("Vendor_ID").asText());
        assertEquals("B-100", saved.path("Number").asText());
        // The line's account comes back as Account_ID on the first ExpenseLineItems entry.
        assertEquals(SUPPLIES, saved.path("ExpenseLineItems").path(0).path("Account_ID").asText());
        assertTrue(edit.isFinishing());
    }

    /**
     * With HasUnbilledPurchaseOrders in the template's Stats, picking the vendor brings up the
     * sheet offering received items. The picked item then becomes a bill line built by the server.
     */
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
        // The sheet appears once the template with its Stats has arrived, so the number typed
        // after it is not overwritten by the defaults.
        runUntil(() -> sheet(edit) != null);
        ((EditText) edit.findViewById(R.id.textViewVBEditBillNumber)).setText("B-101");
        sheet(edit).requireView().findViewById(R.id.buttonPoDialogYes).performClick(); // receive these items
        // The helper activity lists the unbilled items. The wait includes a laid-out row, so there
        // is one to tap.
        runUntil(() -> loop.getResumedActivity() instanceof VendorBillLineItemHelperActivity
                && ((RecyclerView) loop.getResumedActivity().findViewById(R.id.list)).getChildCount() > 0);
        Activity helper = loop.getResumedActivity();
        ((RecyclerView) helper.findViewById(R.id.list)).getChildAt(0).performClick();
        // add_dash_widget is the helper's confirming item. It sends the picks to
        // CreateNewVendorBillFromParameters and returns to the edit screen with the lines.
        shadowOf(helper).clickMenuItem(R.id.add_dash_widget);
        runUntil(() -> loop.getResumedActivity() == edit);
        shadowOf(edit).clickMenuItem(R.id.te_save_menu_item);
        runUntil(edit::isFinishing);

        // The request body must name the received line's id.
        assertTrue(server.requests("VendorBill", "CreateNewVendorBillFromParameters").get(0).body.contains(RECEIVED));
        ObjectNode saved = server.records("VendorBill").get(0);
        assertEquals("B-101", saved.path("Number").asText());
        assertEquals(RECEIVED, saved.path("LineItems").path(0).path("PurchaseOrderReceived_ID").asText());
        // 50 is 4 units at 12.5, as seeded; the delta allows for floating point.
        assertEquals(50.0, saved.path("LineItems").path(0).path("Amount").asDouble(), 0.001);
        assertTrue(edit.isFinishing());
    }

    /**
     * Both Stats flags for time and expense are set, so the sheet offers them and the helper shows
     * a page for each.
     */
    @Test
    public void approvedTimeAndExpenseReceivedBecomeTheNewBillsLines() {
        // the server's new bill for the vendor reports approved time and expense not on a bill yet
        server.seed("NewVendorBill", "VendorBill_ID", "{\"Vendor_ID\":\"" + VENDOR + "\",\"VendorID\":\"Paper Co\",\"APAccount_ID\":\""
                + PAYABLE + "\",\"DisplayAPAccount\":\"Accounts Payable\",\"Date\":\"2026-03-02T00:00:00\",\"DueDate\":\"2026-04-01T00:00:00\","
                + "\"LineItems\":[],\"ExpenseLineItems\":[],\"Stats\":{\"HasUnbilledPurchaseOrders\":false,\"HasApprovedTime\":true,\"HasApprovedExpense\":true}}");
        // An approved time entry of the vendor's, entered with the vendor's id as Employee_ID.
        server.seed("TimeEntry", "TimeEntry_ID", "{\"TimeEntry_ID\":\"" + TIME + "\",\"Employee_ID\":\"" + VENDOR + "\",\"EmployeeID\":\"Paper Co\","
                + "\"ActivityID\":\"Design\",\"DisplayProject\":\"Bridge\",\"Description\":\"Drawings\",\"ActualHours\":\"3\",\"CostRate\":40,"
                + "\"Date\":\"2026-03-01T00:00:00\",\"WorkflowAction\":" + Enums.WorkflowAction.Approve.getCode() + "}");
        // A second entry belonging to the signed-in employee, with no workflow action. The receive
        // page must leave it out, as the count check below shows.
        server.seed("TimeEntry", "TimeEntry_ID", "{\"Employee_ID\":\"" + EMPLOYEE + "\",\"ActivityID\":\"Design\",\"Description\":\"Own hours\","
                + "\"ActualHours\":\"2\",\"Date\":\"2026-03-01T00:00:00\"}");
        // An expense of 10 units at 0.5, so 5.
        server.seed("ExpenseLog", "ExpenseLog_ID", "{\"ExpenseLog_ID\":\"" + MILEAGE + "\",\"Employee_ID\":\"" + VENDOR + "\",\"EmployeeID\":\"Paper Co\","
                + "\"ExpenseID\":\"Mileage\",\"DisplayProject\":\"Bridge\",\"Description\":\"Site visit\",\"Units\":10,\"CostRate\":0.5,\"Paid\":0,"
                + "\"Date\":\"2026-03-01T00:00:00\"}");
        // the bill lines the server makes from the entries picked
        server.seed("NewVendorBillFromParameters", "VendorBill_ID", "{\"Vendor_ID\":\"" + VENDOR + "\",\"LineItems\":["
                + "{\"ItemID\":\"Design\",\"Description\":\"Drawings\",\"Units\":3,\"Rate\":40,\"Amount\":120,\"MyState\":0},"
                + "{\"ItemID\":\"Mileage\",\"Description\":\"Site visit\",\"Units\":10,\"Rate\":0.5,\"Amount\":5,\"MyState\":0}],\"ExpenseLineItems\":[]}");
        signIn();
        openDrawerItem(Enums.ModuleNames.VendorBill);
        shownFragment(VendorBillListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof VendorBillEditActivity);
        Activity edit = loop.getResumedActivity();

        pick(edit, R.id.selectionViewVendorEditVendor, VENDOR, "Paper Co", null);
        runUntil(() -> sheet(edit) != null);
        ((EditText) edit.findViewById(R.id.textViewVBEditBillNumber)).setText("B-102");
        sheet(edit).requireView().findViewById(R.id.buttonPoDialogYes).performClick(); // review these entries
        // Waits until both pages' lists hold rows; rows returns null until then.
        runUntil(() -> rows(VendorTeReceiveItemsFragment.class) != null && rows(VendorElReceiveItemsFragment.class) != null);
        Activity helper = loop.getResumedActivity();
        assertEquals(1, rows(VendorTeReceiveItemsFragment.class).getAdapter().getItemCount()); // the vendor's approved time only
        // One tap on each page picks the time entry and the mileage expense.
        rows(VendorTeReceiveItemsFragment.class).getChildAt(0).performClick();
        rows(VendorElReceiveItemsFragment.class).getChildAt(0).performClick();
        shadowOf(helper).clickMenuItem(R.id.add_dash_widget);
        runUntil(() -> loop.getResumedActivity() == edit);
        shadowOf(edit).clickMenuItem(R.id.te_save_menu_item);
        runUntil(edit::isFinishing);

        String asked = server.requests("VendorBill", "CreateNewVendorBillFromParameters").get(0).body;
        // The body must name both picked entries' ids.
        assertTrue(asked, asked.contains(TIME) && asked.contains(MILEAGE));
        ObjectNode saved = server.records("VendorBill").get(0);
        assertEquals("B-102", saved.path("Number").asText());
        assertEquals(2, saved.path("LineItems").size());
        // The amounts are summed, so the check does not depend on line order: 3 hours at 40 is
        // 120, plus 5, gives 125.
        assertEquals(125.0, saved.path("LineItems").path(0).path("Amount").asDouble() + saved.path("LineItems").path(1).path("Amount").asDouble(), 0.001);
        assertTrue(edit.isFinishing());
    }

    /**
     * A failed bill creation keeps the user on the receive screen, with the server's message in a
     * snackbar.
     */
    @Test
    public void purchaseOrderItemsTheServerCannotBillAreReportedOnTheReceiveScreen() {
        server.seed("NewVendorBill", "VendorBill_ID", "{\"Vendor_ID\":\"" + VENDOR + "\",\"VendorID\":\"Paper Co\",\"APAccount_ID\":\""
                + PAYABLE + "\",\"DisplayAPAccount\":\"Accounts Payable\",\"Date\":\"2026-03-02T00:00:00\",\"DueDate\":\"2026-04-01T00:00:00\","
                + "\"LineItems\":[],\"ExpenseLineItems\":[],\"Stats\":{\"HasUnbilledPurchaseOrders\":true,\"HasApprovedTime\":false,\"HasApprovedExpense\":false}}");
        server.seed("UnBilledPurchaseOrderItem", "PurchaseOrderReceived_ID", "{\"PurchaseOrderReceived_ID\":\"" + RECEIVED + "\",\"PurchaseOrderNumber\":\"PO-7\","
                + "\"Item_ID\":\"" + PAPER + "\",\"ItemID\":\"Paper\",\"Description\":\"Copy paper\",\"Units\":4,\"Rate\":12.5,\"Amount\":50,\"UnitsReceived\":4,"
                + "\"Date\":\"2026-03-01T00:00:00\"}");
        // Makes CreateNewVendorBillFromParameters fail with this message.
        server.fail("VendorBill", "CreateNewVendorBillFromParameters", "These items are on another bill.");
        signIn();
        openDrawerItem(Enums.ModuleNames.VendorBill);
        shownFragment(VendorBillListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof VendorBillEditActivity);
        Activity edit = loop.getResumedActivity();
        pick(edit, R.id.selectionViewVendorEditVendor, VENDOR, "Paper Co", null);
        runUntil(() -> sheet(edit) != null);
        sheet(edit).requireView().findViewById(R.id.buttonPoDialogYes).performClick(); // receive these items
        runUntil(() -> loop.getResumedActivity() instanceof VendorBillLineItemHelperActivity
                && ((RecyclerView) loop.getResumedActivity().findViewById(R.id.list)).getChildCount() > 0);
        Activity helper = loop.getResumedActivity();

        ((RecyclerView) helper.findViewById(R.id.list)).getChildAt(0).performClick();
        shadowOf(helper).clickMenuItem(R.id.add_dash_widget);
        // The snackbar's text view exists only once the snackbar is shown.
        runUntil(() -> helper.findViewById(com.google.android.material.R.id.snackbar_text) != null);

        // Exactly one request, so the failure is not retried.
        assertEquals(1, server.requests("VendorBill", "CreateNewVendorBillFromParameters").size());
        assertEquals("These items are on another bill.",
                ((TextView) helper.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertEquals(helper, loop.getResumedActivity());
    }

    @Test
    public void decliningPurchaseOrderItemsOffersTheApprovedEntriesAndAddingNeedsAPick() {
        // A template with all three Stats flags set but no payable account or dates.
        server.seed("NewVendorBill", "VendorBill_ID", "{\"Vendor_ID\":\"" + VENDOR + "\",\"VendorID\":\"Paper Co\",\"LineItems\":[],\"ExpenseLineItems\":[],"
                + "\"Stats\":{\"HasUnbilledPurchaseOrders\":true,\"HasApprovedTime\":true,\"HasApprovedExpense\":true}}");
        signIn();
        openDrawerItem(Enums.ModuleNames.VendorBill);
        shownFragment(VendorBillListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof VendorBillEditActivity);
        Activity edit = loop.getResumedActivity();

        pick(edit, R.id.selectionViewVendorEditVendor, VENDOR, "Paper Co", null);
        runUntil(() -> sheet(edit) != null);
        // Declining the purchase-order items must bring the sheet back with the showTe argument,
        // now offering time and expense.
        sheet(edit).requireView().findViewById(R.id.buttonPoDialogNo).performClick(); // not the purchase order items
        // Waits for the second sheet by its argument, so the first, closing sheet is not taken for
        // it.
        runUntil(() -> sheet(edit) != null && sheet(edit).requireArguments().getBoolean("showTe"));
        String offer = ((TextView) sheet(edit).requireView().findViewById(R.id.textViewBottomSheetVendorBillChoiceText)).getText().toString();
        assertTrue(offer, offer.contains("time entries and expense entries"));
        sheet(edit).requireView().findViewById(R.id.buttonPoDialogYes).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof VendorBillLineItemHelperActivity);
        Activity helper = loop.getResumedActivity();
        // The tab layout is looked up through com.bqecore.R, where its id is defined.
        TabLayout tabs = helper.findViewById(com.bqecore.R.id.tabs);
        // Two tabs, time then expense; the second is titled Expense Entries.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Expense Entries", String.valueOf(tabs.getTabAt(1).getText()));

        shadowOf(helper).clickMenuItem(R.id.add_dash_widget); // nothing picked
        // A condition true at once; the snackbar is then read directly.
        runUntil(() -> true);
        assertEquals("Please select at least one item.",
                ((TextView) helper.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        // With nothing picked, no request is sent and the helper stays resumed.
        assertTrue(server.requests("VendorBill", "CreateNewVendorBillFromParameters").isEmpty());
        assertEquals(helper, loop.getResumedActivity());
    }

    /**
     * Opens the seeded bill from the list and checks the header and both line lists.
     */
    @Test
    public void billOpenedFromTheListShowsItsLines() {
        seedBill();
        signIn();
        openDrawerItem(Enums.ModuleNames.VendorBill);
        ListView list = shownFragment(VendorBillListFragment.class).requireView().findViewById(R.id.vendorbill_list);
        // The list loads asynchronously, so the row with the bill number must exist before it can
        // be clicked.
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("B-100") >= 0);
        shadowOf(list).clickFirstItemContainingText("B-100");
        // Waits for the detail fragment and at least one laid-out line, so Rows.texts has views to
        // read.
        runUntil(() -> loop.getResumedActivity() instanceof VendorBillActivity && shownFragment(VendorBillDetailViewFragment.class) != null
                && ((RecyclerView) loop.getResumedActivity().findViewById(R.id.recyclerViewVbDetailLines)).getChildCount() > 0);

        Activity detail = loop.getResumedActivity();
        // The header joins the number and the vendor's name with " - ".
        assertEquals("B-100 - Paper Co", ((TextView) detail.findViewById(R.id.textViewVBVendor)).getText().toString());
        assertTrue(Rows.texts(detail.findViewById(R.id.recyclerViewVbDetailLines)).contains("Copy paper"));
        assertTrue(Rows.texts(detail.findViewById(R.id.recyclerViewVendorBillDetailExpenseLineItem)).contains("Office supplies"));
    }

    @Test
    public void billWithALineOfNoAmountShowsItsTotals() {
        // the bill also holds a note line and an account line that carry no amount
        server.seed("VendorBill", "VendorBill_ID", "{\"VendorBill_ID\":\"" + BILL + "\",\"Number\":\"B-100\",\"Vendor_ID\":\"" + VENDOR
                + "\",\"VendorID\":\"Paper Co\",\"Date\":\"2026-03-02T00:00:00\",\"Amount\":110,\"LineItems\":["
                + "{\"VendorBillDetail_ID\":\"6f708192-0000-4111-8222-933344445555\",\"VendorBill_ID\":\"" + BILL + "\",\"Description\":\"Copy paper\",\"Amount\":50,\"MyState\":0},"
                + "{\"VendorBillDetail_ID\":\"6f708193-0000-4111-8222-933344445555\",\"VendorBill_ID\":\"" + BILL + "\",\"Description\":\"Deliver Monday\",\"MyState\":0}],"
                + "\"ExpenseLineItems\":[{\"VendorBillExpenseItem_ID\":\"5e6f7081-0000-4111-8222-933344445555\",\"VendorBill_ID\":\"" + BILL
                + "\",\"DisplayAccount\":\"Office supplies\",\"Amount\":60,\"MyState\":0},{\"VendorBillExpenseItem_ID\":\"5e6f7082-0000-4111-8222-933344445555\","
                + "\"VendorBill_ID\":\"" + BILL + "\",\"DisplayAccount\":\"Freight\",\"MyState\":0}]}");
        signIn();
        openDrawerItem(Enums.ModuleNames.VendorBill);
        ListView list = shownFragment(VendorBillListFragment.class).requireView().findViewById(R.id.vendorbill_list);
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("B-100") >= 0);
        shadowOf(list).clickFirstItemContainingText("B-100");
        runUntil(() -> loop.getResumedActivity() instanceof VendorBillActivity && shownFragment(VendorBillDetailViewFragment.class) != null
                && ((RecyclerView) loop.getResumedActivity().findViewById(R.id.recyclerViewVbDetailLines)).getChildCount() > 0);

        Activity detail = loop.getResumedActivity();
        // The item-line total shows $50 and the account-line total $60, as whole dollars with no
        // cents.
        assertEquals("$50", ((TextView) detail.findViewById(R.id.textViewExpenseLineItemAmountTotal)).getText().toString());
        assertEquals("$60", ((TextView) detail.findViewById(R.id.textViewTotalAccountPayable)).getText().toString());
    }

    @Test
    public void previewWithNoBillReportOnTheServerSaysTheReportWasNotFound() {
        seedBill(); // the server's report menu holds no vendor bill report
        // the company's report settings for the bill, as GetGlobalReportParameter answers them
        server.seed("GlobalReportParameterDetail", "Parameter_ID", "{\"VendorBill_ID\":\"" + BILL + "\",\"pCompanyName\":\"Paper Co\"}");
        signIn();
        openDrawerItem(Enums.ModuleNames.VendorBill);
        ListView list = shownFragment(VendorBillListFragment.class).requireView().findViewById(R.id.vendorbill_list);
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("B-100") >= 0);
        shadowOf(list).clickFirstItemContainingText("B-100");
        runUntil(() -> loop.getResumedActivity() instanceof VendorBillActivity && !server.requests("VendorBill", "GetVendorBill").isEmpty());

        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.menu_item_vb_preview);
        // Preview opens the report viewer, which reports the missing report in a toast.
        runUntil(() -> loop.getResumedActivity() instanceof ReportViewingActivity && "Report file not found".equals(ShadowToast.getTextOfLatestToast()));

        // The menu is asked for once, and with no bill report on it no report parameters are
        // posted.
        assertEquals(1, server.requests("Report", "GetReportMenuList").size());
        assertTrue(server.requests("Report", "PostReportParameters").isEmpty());
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ReportViewingActivity);
        assertEquals("Report file not found", ShadowToast.getTextOfLatestToast());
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
        // Waits for the stored number to appear in the field, so the stored bill has been bound
        // before it is changed.
        runUntil(() -> loop.getResumedActivity() instanceof VendorBillEditActivity && "B-100".equals(
                ((EditText) loop.getResumedActivity().findViewById(R.id.textViewVBEditBillNumber)).getText().toString()));
        Activity edit = loop.getResumedActivity();
        ((EditText) edit.findViewById(R.id.textViewVBEditBillNumber)).setText("B-200");
        shadowOf(edit).clickMenuItem(R.id.te_save_menu_item);
        // Waits for the put request; the stored record is checked after it.
        runUntil(() -> !server.requests("VendorBill", "PutVendorBill").isEmpty());

        ObjectNode saved = server.records("VendorBill").get(0);
        // Still one record: the edit replaced the bill rather than adding a new one.
        assertEquals(1, server.records("VendorBill").size());
        assertEquals("B-200", saved.path("Number").asText());
        // The untouched account line keeps its account.
        assertEquals(SUPPLIES, saved.path("ExpenseLineItems").path(0).path("Account_ID").asText());
    }

    @Test
    public void billsPickedOnTheListAreDeleted() {
        seedBill();
        signIn();
        openDrawerItem(Enums.ModuleNames.VendorBill);
        ListView list = shownFragment(VendorBillListFragment.class).requireView().findViewById(R.id.vendorbill_list);
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("B-100") >= 0);

        // Rows.check checks the bill's row, and the delete item is run from the menu of the object
        // it returns.
        Rows.check(list, shadowOf(list).findIndexOfItemContainingText("B-100")).getMenu().performIdentifierAction(R.id.menu_item_list_delete, 0);
        // A condition true at once, before the latest dialog is read.
        runUntil(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for both the server record to go and the list to drop the row.
        runUntil(() -> server.records("VendorBill").isEmpty() && shadowOf(list).findIndexOfItemContainingText("B-100") < 0);

        // The batch request body carries the bill's id.
        assertTrue(server.requests("VendorBill", "BatchDeleteVendorBills").get(0).body.contains(BILL));
        assertTrue(server.records("VendorBill").isEmpty());
        // The success toast uses the app's own string resource.
        assertEquals(app.getString(R.string.delete_success_message), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(list).findIndexOfItemContainingText("B-100") < 0);
    }

    @Test
    public void billPickedOnTheListIsSubmittedToTheManager() throws Exception {
        seedBill();
        signIn();
        openDrawerItem(Enums.ModuleNames.VendorBill);
        ListView list = shownFragment(VendorBillListFragment.class).requireView().findViewById(R.id.vendorbill_list);
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("B-100") >= 0);

        // Submit from the list's menu opens the submit screen for the checked bill.
        Rows.check(list, shadowOf(list).findIndexOfItemContainingText("B-100")).getMenu().performIdentifierAction(R.id.menu_item_list_submit, 0);
        runUntil(() -> loop.getResumedActivity() instanceof SubmitActivity);
        Activity submit = loop.getResumedActivity();
        ((CheckBox) submit.findViewById(R.id.checkBoxSubmitEditDigitalSigning)).setChecked(true);
        chooseSubmitTo(submit, 1); // My Manager, the second of a bill's two choices
        shadowOf(submit).clickMenuItem(R.id.menu_item_submittal_submit);
        // A submit from the list goes out as PutBatchWorkflow.
        runUntil(() -> !server.requests("WorkFlow", "PutBatchWorkflow").isEmpty());

        // Parses the request body so its fields can be read by path.
        JsonNode sent = new ObjectMapper().readTree(server.requests("WorkFlow", "PutBatchWorkflow").get(0).body);
        assertEquals(BILL, sent.path("Entities").path(0).path("Entity_ID").asText());
        // EntryType is the vendor bill module's code.
        assertEquals(Enums.ModuleNames.VendorBill.getCode(), sent.path("Entities").path(0).path("EntryType").asInt());
        assertEquals(Enums.WorkflowAction.Submit.getCode().intValue(), sent.path("WorkflowState").path("WorkflowAction").asInt());
        assertEquals(3, sent.path("WorkflowState").path("SubmitToOption").asInt()); // sent as My Manager's code
        // The workflow type for a bill is Billing.
        assertEquals(Enums.WorkflowType.Billing.getCode(), sent.path("WorkflowState").path("WorkflowType").asInt());
    }

    /**
     * From the detail's workflow sheet, the same submit goes to PutBatchWorkflowWithEntryType
     * instead.
     */
    @Test
    public void billIsSubmittedFromItsDetailsWorkflowSheet() throws Exception {
        seedBill();
        signIn();
        openDrawerItem(Enums.ModuleNames.VendorBill);
        ListView list = shownFragment(VendorBillListFragment.class).requireView().findViewById(R.id.vendorbill_list);
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("B-100") >= 0);
        shadowOf(list).clickFirstItemContainingText("B-100");
        runUntil(() -> loop.getResumedActivity() instanceof VendorBillActivity && !server.requests("VendorBill", "GetVendorBill").isEmpty());
        Activity detail = loop.getResumedActivity();

        // the user drags the workflow sheet up: it comes to rest expanded, its actions laid out
        BottomSheetBehavior.from(detail.findViewById(R.id.bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
        RecyclerView actions = detail.findViewById(R.id.workflow_items_recyclerView);
        // Waits for the third action's view holder, which exists only once the expanded sheet has
        // laid out its list.
        runUntil(() -> actions.findViewHolderForAdapterPosition(2) != null);
        View submitAction = actions.findViewHolderForAdapterPosition(2).itemView;
        // The third action must be Submit.
        assertEquals("Submit", ((TextView) submitAction.findViewById(R.id.workflow_action)).getText().toString());
        submitAction.performClick();
        runUntil(() -> loop.getResumedActivity() instanceof SubmitActivity);
        Activity submit = loop.getResumedActivity();
        ((CheckBox) submit.findViewById(R.id.checkBoxSubmitEditDigitalSigning)).setChecked(true);
        chooseSubmitTo(submit, 1); // My Manager
        shadowOf(submit).clickMenuItem(R.id.menu_item_submittal_submit);
        runUntil(() -> !server.requests("WorkFlow", "PutBatchWorkflowWithEntryType").isEmpty()); // sent as a reviewer's batch, each entity with its type

        JsonNode sent = new ObjectMapper().readTree(server.requests("WorkFlow", "PutBatchWorkflowWithEntryType").get(0).body);
        assertEquals(BILL, sent.path("Entities").path(0).path("Entity_ID").asText());
        assertEquals(Enums.ModuleNames.VendorBill.getCode(), sent.path("Entities").path(0).path("EntryType").asInt());
        assertEquals(Enums.WorkflowAction.Submit.getCode().intValue(), sent.path("WorkflowState").path("WorkflowAction").asInt());
        // 3 again for My Manager, the same code the list's submit sends.
        assertEquals(3, sent.path("WorkflowState").path("SubmitToOption").asInt());
    }

    /**
     * A bill whose only account line is deleted before saving must be refused with a toast.
     * Nothing is stored and the edit screen stays.
     */
    @Test
    public void billWhoseOnlyAccountItemWasDeletedIsNotSaved() {
        server.seed("NewVendorBill", "VendorBill_ID", "{\"Vendor_ID\":\"" + VENDOR + "\",\"VendorID\":\"Paper Co\",\"APAccount_ID\":\""
                + PAYABLE + "\",\"DisplayAPAccount\":\"Accounts Payable\",\"Date\":\"2026-03-02T00:00:00\",\"DueDate\":\"2026-04-01T00:00:00\","
                + "\"LineItems\":[],\"ExpenseLineItems\":[]}");
        signIn();
        openDrawerItem(Enums.ModuleNames.VendorBill);
        shownFragment(VendorBillListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof VendorBillEditActivity);
        Activity edit = loop.getResumedActivity();
        pick(edit, R.id.selectionViewVendorEditVendor, VENDOR, "Paper Co", null);
        // The single & runs typed on every poll, even before the defaults request is seen, so the
        // number is retyped after the defaults overwrite it. With && no typing would happen until
        // the request showed up.
        runUntil(() -> !server.requests("VendorBill", "GetNewVendorBill").isEmpty() & typed(edit, R.id.textViewVBEditBillNumber, "B-100"));
        edit.findViewById(R.id.lblAddAPItem).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ExpenseLineItemEditActivity);
        Activity item = loop.getResumedActivity();
        pick(item, R.id.selectionViewExpenseLineItemEditAccount, SUPPLIES, "Office supplies", null);
        ((EditText) item.findViewById(R.id.editTextELIEditAmount)).setText("60");
        shadowOf(item).clickMenuItem(R.id.lineitem_save_menu_item);
        // The edit screen's list of account lines, read after the line's save returns.
        RecyclerView items = edit.findViewById(R.id.recyclerViewVendorBillExpenseLineItem);
        runUntil(() -> loop.getResumedActivity() == edit && items.getAdapter().getItemCount() > 0);

        items.layout(0, 0, 1080, 600); // the list scrolled into view
        // Tapping the only line reopens it in the line editor.
        items.getChildAt(0).performClick(); // the item again, to delete it
        runUntil(() -> loop.getResumedActivity() instanceof ExpenseLineItemEditActivity);
        Activity again = loop.getResumedActivity();
        // Delete asks for confirmation, and the positive button confirms it.
        shadowOf(again).clickMenuItem(R.id.lineitem_delete_menu_item);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Back on the edit screen with the list empty.
        runUntil(() -> loop.getResumedActivity() == edit && items.getAdapter().getItemCount() == 0);
        shadowOf(edit).clickMenuItem(R.id.te_save_menu_item);
        runUntil(() -> true);

        // The text, doubled space included, is what the app shows for a bill with no lines.
        assertEquals("Please add at least one  account or line item.", ShadowToast.getTextOfLatestToast());
        assertTrue(server.records("VendorBill").isEmpty());
        // The edit screen stays resumed after the refusal.
        assertEquals(edit, loop.getResumedActivity());
    }

    /**
     * Saving an unchanged bill from its edit screen must send back the memo it was stored with.
     */
    @Test
    public void billSavedFromItsEditKeepsItsStoredMemo() {
        seedBill("Deliver to the back door");
        openEditFromDetail();
        // Saves without changing any field.
        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.te_save_menu_item);
        runUntil(() -> !server.requests("VendorBill", "PutVendorBill").isEmpty());

        assertEquals("Deliver to the back door", server.records("VendorBill").get(0).path("Memo").asText());
    }

    @Test
    public void billIsNotDeletedFromItsDetailByAUserWithoutTheDeleteRight() {
        seedBill();
        // a clerk's profile: every right of every module but deleting vendor bills
        ObjectNode profile = new ObjectMapper().createObjectNode().put("Profile_ID", "9a8b7c6d-0000-4111-8222-933344445555").put("Name", "Clerk")
                .put("User_ID", EMPLOYEE).put("UserFullName", USER);
        // A TreeSet keeps each module code once and in ascending order, so no ModuleID is repeated
        // in the profile.
        Set<Integer> modules = new TreeSet<>();
        for (Enums.ModuleNames m : Enums.ModuleNames.values()) modules.add(m.getCode());
        for (int id : modules) {
            // withArray creates the Modules array on first use and returns the same array after
            // that.
            ObjectNode module = profile.withArray("Modules").addObject().put("ModuleID", id);
            // Every right allRights gives is accessible except Allow_Delete on the VendorBill
            // module; DisplayAS repeats the right's name.
            for (String right : allRights())
                module.putObject(right).put("IsAccessible", id != Enums.ModuleNames.VendorBill.getCode() || !right.equals("Allow_Delete")).put("DisplayAS", right);
        }
        // Set before signIn, so the session that signs in gets this profile.
        server.setSecurityProfile(profile.toString());
        signIn();
        openDrawerItem(Enums.ModuleNames.VendorBill);
        ListView list = shownFragment(VendorBillListFragment.class).requireView().findViewById(R.id.vendorbill_list);
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("B-100") >= 0);
        shadowOf(list).clickFirstItemContainingText("B-100");
        runUntil(() -> loop.getResumedActivity() instanceof VendorBillActivity && !server.requests("VendorBill", "GetVendorBill").isEmpty());
        Activity detail = loop.getResumedActivity();

        // Delete from the detail menu must be refused on the device: a snackbar with the
        // permission text and no batch delete request.
        shadowOf(detail).clickMenuItem(R.id.menu_item_vendorbill_delete);
        runUntil(() -> detail.findViewById(com.google.android.material.R.id.snackbar_text) != null);

        assertEquals(app.getString(R.string.permision_denied_action_mesage),
                ((TextView) detail.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
        assertTrue(server.requests("VendorBill", "BatchDeleteVendorBills").isEmpty());
    }

    /** Opens the seeded bill from the list, then its edit screen from the detail's menu. */
    private void openEditFromDetail() {
        // Signs in itself, so a caller must seed its bill before calling.
        signIn();
        openDrawerItem(Enums.ModuleNames.VendorBill);
        ListView list = shownFragment(VendorBillListFragment.class).requireView().findViewById(R.id.vendorbill_list);
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("B-100") >= 0);
        shadowOf(list).clickFirstItemContainingText("B-100");
        runUntil(() -> loop.getResumedActivity() instanceof VendorBillActivity && !server.requests("VendorBill", "GetVendorBill").isEmpty());
        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.menu_item_vendorbill_edit);
        runUntil(() -> loop.getResumedActivity() instanceof VendorBillEditActivity && "B-100".equals(
                ((EditText) loop.getResumedActivity().findViewById(R.id.textViewVBEditBillNumber)).getText().toString()));
    }

    /** A bill of the vendor's for paper and office supplies, as the server holds it. */
    private void seedBill() {
        // A stored bill with an empty memo.
        seedBill("");
    }

    /**
     * The bill's Amount and BalanceDue of 110 are its two lines added: 50 for four units of paper
     * at 12.5 and 60 for office supplies. The memo goes into the JSON as given, so it must not
     * hold quotes.
     */
    private void seedBill(String memo) {
        server.seed("VendorBill", "VendorBill_ID", "{\"VendorBill_ID\":\"" + BILL + "\",\"Number\":\"B-100\",\"Vendor_ID\":\"" + VENDOR
                + "\",\"VendorID\":\"Paper Co\",\"APAccount_ID\":\"" + PAYABLE + "\",\"DisplayAPAccount\":\"Accounts Payable\",\"Date\":\"2026-03-02T00:00:00\","
                + "\"DueDate\":\"2026-04-01T00:00:00\",\"Amount\":110,\"BalanceDue\":110,\"Attachments\":0,\"Memo\":\"" + memo + "\",\"LineItems\":[{\"VendorBillDetail_ID\":\""
                + "6f708192-0000-4111-8222-933344445555\",\"VendorBill_ID\":\"" + BILL + "\",\"Item_ID\":\"" + PAPER + "\",\"ItemID\":\"Paper\",\"Description\":\"Copy paper\","
                + "\"Units\":4,\"Rate\":12.5,\"Amount\":50,\"MyState\":0}],\"ExpenseLineItems\":[{"
                + "\"VendorBillExpenseItem_ID\":\"5e6f7081-0000-4111-8222-933344445555\",\"VendorBill_ID\":\"" + BILL + "\",\"Account_ID\":\"" + SUPPLIES
                + "\",\"DisplayAccount\":\"Office supplies\",\"Amount\":60,\"MyState\":0}]}");
    }

    /** The list of the receive screen's page of this type, once its entries arrived. */
    private RecyclerView rows(Class<? extends Fragment> page) {
        // Null unless the receive screen is the resumed activity.
        Fragment shown = loop.getResumedActivity() instanceof VendorBillLineItemHelperActivity ? shownFragment(page) : null;
        RecyclerView list = shown == null || shown.getView() == null ? null : shown.getView().findViewById(R.id.list);
        // Null until the list has laid out at least one row, so runUntil can wait on it.
        return list != null && list.getChildCount() > 0 ? list : null;
    }

    /**
     * Returns the first line-item sheet among the activity's fragments that has a view, or null.
     * The cast needs the edit screen to be a FragmentActivity.
     */
    private static BottomSheetPoTEHelperDialog sheet(Activity edit) {
        return (BottomSheetPoTEHelperDialog) ((FragmentActivity) edit).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BottomSheetPoTEHelperDialog && f.getView() != null).findFirst().orElse(null);
    }

    /** Types text into the field unless it shows it already; true when it did. */
    private static boolean typed(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        // The field already shows the text: nothing is typed and the result is true.
        if (text.equals(field.getText().toString())) return true;
        field.setText(text);
        // Typed just now, so the result is false. A caller polling it checks again on the next
        // pass and retypes if the text was overwritten in the meantime.
        return false;
    }
}
