/*
 * Drives the purchase-order screens end to end under Robolectric. Each test seeds server records,
 * signs in and opens the module from the drawer. It then clicks views and menu items, and waits
 * with runUntil for the next fragment, activity or request before checking what the server
 * recorded or received. openSeededOrder expects seedOrder to have run first, so that the list has
 * a row to open. The fixed ids below tie the seeded JSON to the asserted request bodies, and
 * line(i) derives the ids of further order lines from LINE. The list fragment's selection tracker
 * and action mode are read from its private fields by reflection.
 */
package com.jalvovex.core.ui.purchaseorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.material.tabs.TabLayout;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.poseidon.sync.transactions.TransactionListFragment;
import com.jalvovex.core.ui.timeexpense.Rows;
import com.jalvovex.core.ui.timeexpense.reviewer.ReviewsConfirmActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** Purchase orders, reached from the DashBoard's drawer. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone: the list and the line fields get their height
public class PurchaseOrderJobsTest extends SignedInTest {
    /**
     * Fixed ids shared by the seeded JSON and the assertions, so a stored record or request body
     * can be matched against the exact id that was seeded; LINE is the first order line's id and
     * the base from which line(i) builds the others.
     */
    private static final String VENDOR = "c5d6e7f8-0000-4111-8222-933344445555", CLIENT = "d6e7f809-0000-4111-8222-933344445555",
            ORDER = "e7f8091a-0000-4111-8222-933344445555", LINE = "f8091a2b-1111-4111-8222-933344445555",
            ITEM = "091a2b3c-1111-4111-8222-933344445555";

    /**
     * Creates an order on the add screen, adds one line on the edit screen, saves, and checks the
     * single record the server stored.
     */
    @Test
    public void addOrderWithLineSavesIt() {
        // the server's defaults for a vendor's new order shipped to a client's address
        server.seed("NewPurchaseOrder", "PurchaseOrder_ID", "{\"Vendor_ID\":\"" + VENDOR + "\",\"VendorID\":\"Paper Co\","
                + "\"ShipToType\":6,\"EntityType\":6,\"Entity_ID\":\"" + CLIENT + "\",\"EntityID\":\"Acme\",\"IsActive\":true,\"POStatus\":0,"
                + "\"Date\":\"2026-03-02T00:00:00\",\"DueDate\":\"2026-04-01T00:00:00\",\"PurchaseOrderDetailItems\":[]}");
        // The seed above is the server's answer to NewPurchaseOrder, and its vendor and client ids
        // are the same ones picked on the add screen below.
        signIn();
        openDrawerItem(Enums.ModuleNames.PurchaseOrder);
        // The list's floating button leads to the add fragment, which is waited for before the
        // resumed activity is taken for the view lookups that follow.
        shownFragment(PurchaseOrdersListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> shownFragment(PurchaseOrderAddFragment.class) != null);
        Activity screen = loop.getResumedActivity();

        // pick is given the same ids and labels as the seeded defaults; the assertion after create
        // checks that CLIENT reached the NewPurchaseOrder request body.
        pick(screen, R.id.selectionViewVendor, VENDOR, "Paper Co", null);
        pick(screen, R.id.selectionViewAddressType, CLIENT, "Acme", null);
        screen.findViewById(R.id.button_create).performClick();
        runUntil(() -> shownFragment(PurchaseOrderEditFragment.class) != null);
        // get(0) is the first recorded NewPurchaseOrder call; if create sent none, this line fails
        // with an index error rather than an assertion message.
        assertTrue(server.requests("PurchaseOrder", "NewPurchaseOrder").get(0).body.contains(CLIENT));

        screen.findViewById(R.id.buttonAdd).performClick();
        runUntil(() -> shownFragment(PurchaseOrderLineItemFragment.class) != null);
        View item = shownFragment(PurchaseOrderLineItemFragment.class).requireView();
        ((EditText) item.findViewById(R.id.editTextLIEditDesc)).setText("Copy paper");
        EditText rate = item.findViewById(R.id.editTextLIEditCostRate);
        // The rate field is focused before its text is set, as it would be while a user types into
        // it.
        rate.requestFocus();
        rate.setText("25");
        ((Toolbar) item.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.te_save_menu_item, 0);
        // The line fragment is saved from its own toolbar and must close before the activity's
        // save item is clicked, so the order is saved with the new line already in it.
        runUntil(() -> shownFragment(PurchaseOrderLineItemFragment.class) == null);
        shadowOf(screen).clickMenuItem(R.id.te_save_menu_item);
        runUntil(screen::isFinishing);

        // Exactly one stored record is expected after the save, and the line's Amount must be the
        // 25 typed as the rate, compared within 0.001.
        assertEquals(1, server.records("PurchaseOrder").size());
        ObjectNode saved = server.records("PurchaseOrder").get(0);
        assertEquals(VENDOR, saved.path("Vendor_ID").asText());
        assertEquals("Copy paper", saved.path("PurchaseOrderDetailItems").path(0).path("Description").asText());
        assertEquals(25.0, saved.path("PurchaseOrderDetailItems").path(0).path("Amount").asDouble(), 0.001);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void editOrderFromListSavesMemo() {
        seedOrder();
        Activity screen = openSeededOrder();

        shadowOf(screen).clickMenuItem(R.id.edit);
        // The wait needs both the edit fragment and its name field reading PO-7, the seeded order
        // number, before the memo is typed.
        runUntil(() -> shownFragment(PurchaseOrderEditFragment.class) != null && "PO-7".equals(text(screen, R.id.textViewName)));
        ((EditText) screen.findViewById(R.id.textViewVBEditMemo)).setText("Deliver to back door");
        shadowOf(screen).clickMenuItem(R.id.te_save_menu_item);
        runUntil(() -> shownFragment(PurchaseOrderDetailFragment.class) != null);

        // One PutPurchaseOrder request, and the seeded LINE id still on the stored record's first
        // line, show that the existing order was updated with its line kept.
        assertEquals(1, server.requests("PurchaseOrder", "PutPurchaseOrder").size());
        assertEquals("Deliver to back door", server.records("PurchaseOrder").get(0).path("Memo").asText());
        assertEquals(LINE, server.records("PurchaseOrder").get(0).path("PurchaseOrderDetailItems").path(0).path("PurchaseOrderDetail_ID").asText());
        assertNotNull(shownFragment(PurchaseOrderDetailFragment.class));
    }

    @Test
    public void receiveItemsPostsUnitsReceived() throws Exception {
        seedOrder();
        Activity screen = openSeededOrder();

        shadowOf(screen).clickMenuItem(R.id.receive);
        // Waits until the receive fragment is shown and its list has at least one child row to
        // type into.
        runUntil(() -> shownFragment(PurchaseOrderReceiveFragment.class) != null
                && ((RecyclerView) screen.findViewById(R.id.rvItems)).getChildCount() > 0);
        RecyclerView rows = shownFragment(PurchaseOrderReceiveFragment.class).requireView().findViewById(R.id.rvItems);
        ((EditText) rows.getChildAt(0).findViewById(R.id.etlReceive)).setText("2");
        shadowOf(screen).clickMenuItem(R.id.save);
        // The wait is on the request itself; its JSON body is then parsed so fields can be read by
        // path.
        runUntil(() -> !server.requests("PurchaseOrder", "PostPurchaseOrderReceivedItems").isEmpty());

        JsonNode sent = new ObjectMapper().readTree(server.requests("PurchaseOrder", "PostPurchaseOrderReceivedItems").get(0).body);
        assertEquals(ORDER, sent.path("PurchaseOrder_ID").asText());
        assertEquals(LINE, sent.path("ReceivedItems").path(0).path("PurchaseOrderDetail_ID").asText());
        // UnitsReceived is the 2 typed into the first row, which holds LINE, the only line
        // seedOrder() gives.
        assertEquals(2.0, sent.path("ReceivedItems").path(0).path("UnitsReceived").asDouble(), 0.001);
        assertEquals("Saved successfully.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void receiveOnALineReachedByScrollingPostsOnlyThatLine() throws Exception {
        // Twenty lines make the receive list scroll; typing into the row of the last line,
        // position 19, must post that line alone.
        seedOrder(20);
        Activity screen = openSeededOrder();

        shadowOf(screen).clickMenuItem(R.id.receive);
        runUntil(() -> shownFragment(PurchaseOrderReceiveFragment.class) != null
                && ((RecyclerView) screen.findViewById(R.id.rvItems)).getChildCount() > 0);
        RecyclerView rows = shownFragment(PurchaseOrderReceiveFragment.class).requireView().findViewById(R.id.rvItems);
        runUntil(() -> { // scrolled down to the last line, whose row showed other lines before
            // Each pass scrolls at most 60 times by 300 pixels (18000 pixels in all) and stops as
            // soon as position 19 has a view holder; runUntil repeats the pass while it has none.
            for (int i = 0; i < 60 && rows.findViewHolderForAdapterPosition(19) == null; i++) rows.scrollBy(0, 300);
            return rows.findViewHolderForAdapterPosition(19) != null;
        });
        ((EditText) rows.findViewHolderForAdapterPosition(19).itemView.findViewById(R.id.etlReceive)).setText("2");
        shadowOf(screen).clickMenuItem(R.id.save);
        runUntil(() -> !server.requests("PurchaseOrder", "PostPurchaseOrderReceivedItems").isEmpty());

        JsonNode sent = new ObjectMapper().readTree(server.requests("PurchaseOrder", "PostPurchaseOrderReceivedItems").get(0).body);
        // The whole body is the failure message; a size other than 1 means other lines were posted
        // along with the one typed into.
        assertEquals(sent.toString(), 1, sent.path("ReceivedItems").size());
        // line(19) is LINE with its last two characters replaced by 29, that is 10 + 19.
        assertEquals(line(19), sent.path("ReceivedItems").path(0).path("PurchaseOrderDetail_ID").asText());
    }

    @Test
    public void upFromTheOrdersEditReturnsToItsDetail() {
        seedOrder();
        Activity screen = openSeededOrder();
        shadowOf(screen).clickMenuItem(R.id.edit);
        runUntil(() -> shownFragment(PurchaseOrderEditFragment.class) != null && "PO-7".equals(text(screen, R.id.textViewName)));

        // The home item on the edit screen must leave the edit fragment and land on the order's
        // detail, not on the add fragment.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        runUntil(() -> shownFragment(PurchaseOrderEditFragment.class) == null);

        assertNotNull(shownFragment(PurchaseOrderDetailFragment.class));
        assertNull(shownFragment(PurchaseOrderAddFragment.class));
    }

    @Test
    public void approveOrdersSelectedInTheListSendsTheWorkflowAction() throws Exception {
        seedOrder();
        signIn();
        openDrawerItem(Enums.ModuleNames.PurchaseOrder);
        PurchaseOrdersListFragment fragment = shownFragment(PurchaseOrdersListFragment.class);
        RecyclerView list = fragment.requireView().findViewById(R.id.listRV);
        // The list must have bound a row with its item view before the order's key can be
        // selected.
        runUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.item) != null);

        runUntil(() -> { // a load that ends may clear the selection: the row is picked again until it held
            // tracker and mActionMode are private fields of the list fragment read by name through
            // ReflectionHelpers, so renaming either field breaks this test.
            SelectionTracker<String> tracker = ReflectionHelpers.getField(fragment, "tracker");
            // The row counts as picked only once the tracker holds ORDER and the fragment has
            // started its action mode.
            if (tracker.isSelected(ORDER)) return ReflectionHelpers.getField(fragment, "mActionMode") != null;
            tracker.setItemsSelected(List.of(ORDER), true); // what a long press on the row selects
            return false;
        });
        ActionMode mode = ReflectionHelpers.getField(fragment, "mActionMode");
        // Approve from the action mode's menu opens ReviewsConfirmActivity, and its confirm item
        // is what sends the batch workflow request waited for below.
        mode.getMenu().performIdentifierAction(R.id.menu_item_approve, 0);
        runUntil(() -> loop.getResumedActivity() instanceof ReviewsConfirmActivity);
        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.menu_item_review_confirm_approve);
        runUntil(() -> !server.requests("WorkFlow", "PutBatchWorkflow").isEmpty());

        JsonNode sent = new ObjectMapper().readTree(server.requests("WorkFlow", "PutBatchWorkflow").get(0).body);
        assertEquals(ORDER, sent.path("Entities").path(0).path("Entity_ID").asText());
        // The sent WorkflowAction must equal the Approve enum's code as an int.
        assertEquals(Enums.WorkflowAction.Approve.getCode().intValue(), sent.path("WorkflowState").path("WorkflowAction").asInt());
    }

    @Test
    public void pdfOfTheOrderIsDownloadedForTheViewer() throws Exception {
        seedOrder();
        Activity screen = openSeededOrder();
        // The write permission is granted before the download so that the file can be written to
        // the public Downloads folder.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        shadowOf(screen).clickMenuItem(R.id.download_pdf);
        // The expected file is po, then ORDER, then .pdf in Downloads; the test polls until it
        // exists.
        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "po" + ORDER + ".pdf");
        runUntil(pdf::exists);

        assertTrue(server.requests("report", "DownloadReportObject").get(0).body.contains(ORDER));
        // ISO_8859_1 maps every byte to one char, so the binary PDF can be searched as text: %PDF-
        // is the file header and Tj is the PDF operator that draws a text string.
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text, text.startsWith("%PDF-") && text.contains("(PurchaseOrder) Tj"));
        // The test stops short of the outside PDF viewer: the host's FileProvider finds no root over its Downloads folder.
    }

    @Test
    public void detailTabsShowTheOrdersDocumentsWorkflowHistoryAndTransactions() {
        seedOrder();
        // The document's EntryType is the PurchaseOrder module code and its LinkedRecord_ID is
        // ORDER, which tie it to the seeded order; the workflow and history seeds below carry
        // ORDER in the same way.
        server.seed("LinkedFile", "LinkedFile_ID", "{\"FileName\":\"quote.pdf\",\"Description\":\"Vendor quote\",\"StorageType\":3,\"EntryType\":"
                + Enums.ModuleNames.PurchaseOrder.getCode() + ",\"LinkedRecord_ID\":\"" + ORDER + "\",\"Length\":2048}");
        server.seed("WorkflowHistory", "Workflow_ID", "{\"Entity_ID\":\"" + ORDER + "\",\"WorkflowType\":0,\"WorkflowDetails\":[{\"EventDate\":"
                + "\"2026-03-02T00:00:00\",\"WorkflowAction\":1,\"SentTo\":\"Sam Lead\",\"ActionBy\":\"pat\",\"Notes\":\"Please approve\"}]}");
        server.seed("PurchaseOrderHistory", "PoReceiveRef", "{\"PurchaseOrder_ID\":\"" + ORDER + "\",\"PONumber\":\"PO-7\",\"ItemID\":\"Paper\","
                + "\"Project\":\"Bridge\",\"Units\":2,\"Amount\":25,\"PurchaseOrderDate\":\"2026-03-05T00:00:00\",\"Status\":\"Received\"}");
        Activity screen = openSeededOrder();
        TabLayout tabs = screen.findViewById(R.id.tabs);

        // Tabs are chosen by index: 1 is Documents, 2 is the workflow history and 3 is Transaction
        // History, and each list is waited on until it shows a seeded value.
        tabs.getTabAt(1).select();
        runUntil(() -> Rows.shown(screen, R.id.listViewDocumentsList).contains("quote.pdf"));
        assertEquals("Documents", tabs.getTabAt(1).getText().toString());
        assertTrue(Rows.shown(screen, R.id.listViewDocumentsList).contains("quote.pdf"));
        tabs.getTabAt(2).select();
        runUntil(() -> Rows.shown(screen, R.id.listViewWorkflowHistoryList).contains("Sam Lead"));
        assertTrue(Rows.shown(screen, R.id.listViewWorkflowHistoryList), Rows.shown(screen, R.id.listViewWorkflowHistoryList).contains("Please approve"));
        tabs.getTabAt(3).select();
        // transactions() is empty until the tab's fragment is shown, so this wait polls instead of
        // failing on a missing fragment.
        runUntil(() -> transactions().contains("Paper"));
        assertEquals("Transaction History", tabs.getTabAt(3).getText().toString());
        assertTrue(transactions(), transactions().contains("Bridge") && transactions().contains("Received"));
    }

    /** The texts of the transaction tab's rows. */
    private String transactions() {
        // Null while the transaction fragment isn't shown; the loop below is then skipped and the
        // result is the empty string.
        TransactionListFragment tab = shownFragment(TransactionListFragment.class);
        StringBuilder b = new StringBuilder();
        // The texts of all rows are appended with no separator, so callers check the result with
        // contains.
        if (tab != null) for (View row : Rows.of((RecyclerView) tab.requireView().findViewById(R.id.list))) b.append(Rows.texts(row));
        return b.toString();
    }

    private void seedOrder() {
        // One line only, whose id is LINE.
        seedOrder(1);
    }

    /** The order with this many lines, the first one LINE. */
    private void seedOrder(int lines) {
        StringBuilder items = new StringBuilder();
        // A comma goes before every line but the first, so two lines give
        // [{...line(0)...},{...line(1)...}]; each line has 4 units at rate 12.5 for an amount of
        // 50, with 0 received.
        for (int i = 0; i < lines; i++)
            items.append(i == 0 ? "" : ",").append("{\"PurchaseOrderDetail_ID\":\"" + line(i)
                + "\",\"PurchaseOrder_ID\":\"" + ORDER + "\",\"Item_ID\":\"" + ITEM + "\",\"ItemID\":\"Paper\",\"EntryType\":"
                + Enums.ModuleNames.ExpenseCode.getCode() + ",\"Units\":4,\"Rate\":12.5,\"Amount\":50,\"UnitsReceived\":0,\"MyState\":0}");
        // The order's own Amount is fixed at 50, the amount of a single line, whatever the number
        // of lines.
        server.seed("PurchaseOrder", "PurchaseOrder_ID", "{\"PurchaseOrder_ID\":\"" + ORDER + "\",\"PurchaseOrderNumber\":\"PO-7\","
                + "\"Vendor_ID\":\"" + VENDOR + "\",\"VendorID\":\"Paper Co\",\"ShipToType\":6,\"EntityType\":6,\"Entity_ID\":\""
                + CLIENT + "\",\"EntityID\":\"Acme\",\"IsActive\":true,\"POStatus\":0,\"Address\":{\"Street1\":\"1 Main St\",\"City\":\"Springfield\"},\"Amount\":50,\"Date\":\"2026-03-02T00:00:00\","
                + "\"DueDate\":\"2026-04-01T00:00:00\",\"PurchaseOrderDetailItems\":[" + items + "]}");
    }

    /** The id of the order's line i. */
    private static String line(int i) {
        return i == 0 ? LINE : LINE.substring(0, LINE.length() - 2) + (10 + i);
    }

    /** Opens the seeded order from the list: its detail screen. */
    private Activity openSeededOrder() {
        // Expects seedOrder to have run. It waits for the list's first row, clicks it, and returns
        // the resumed activity once the detail fragment is shown and its status field reads
        // Active.
        signIn();
        openDrawerItem(Enums.ModuleNames.PurchaseOrder);
        RecyclerView list = shownFragment(PurchaseOrdersListFragment.class).requireView().findViewById(R.id.listRV);
        runUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.item) != null);
        list.getChildAt(0).findViewById(R.id.item).performClick();
        runUntil(() -> shownFragment(PurchaseOrderDetailFragment.class) != null
                && "Active".equals(((TextView) loop.getResumedActivity().findViewById(R.id.textViewStatusValue)).getText().toString()));
        return loop.getResumedActivity();
    }

    /**
     * Returns the text of the EditText with this id on the screen, or null when the screen has no
     * such view; a view of another type fails the cast.
     */
    private static String text(Activity screen, int id) {
        EditText v = screen.findViewById(id);
        return v == null ? null : v.getText().toString();
    }
}
