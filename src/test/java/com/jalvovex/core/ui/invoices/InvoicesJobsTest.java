package com.jalvovex.core.ui.invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.garreno.gmspinner.CoreSpinnerView;
import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.emptinessfiller.SubscriptionNotActiveFragment;
import com.jalvovex.core.ui.invoices.edit.InvoiceEditActivity;
import com.jalvovex.core.ui.payments.PaymentEditActivity;
import com.jalvovex.core.ui.timeexpense.Rows;
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Invoices, reached from the DashBoard's drawer. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone: the list and the line fields get their height
public class InvoicesJobsTest extends SignedInTest {
    private static final String INVOICE = "7a1b2c3d-0000-4111-8222-933344445555", CLIENT = "8b2c3d4e-0000-4111-8222-933344445555",
            PROJECT = "9c3d4e5f-0000-4111-8222-933344445555", RECEIVABLES = "ad4e5f60-0000-4111-8222-933344445555";

    @Test
    public void listShowsSeededInvoiceAndOpensIt() {
        seedInvoice();
        signIn();
        openDrawerItem(Enums.ModuleNames.Invoice);
        ListView list = shownFragment(InvoicesListFragment.class).getView().findViewById(R.id.listViewInvoices);
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("INV-0042") >= 0);
        shadowOf(list).clickFirstItemContainingText("INV-0042");
        runUntil(() -> loop.getResumedActivity() instanceof InvoiceActivity
                && "INV-0042".equals(text(R.id.textViewInvoicesInvoiceNumber)));

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof InvoiceActivity);
        assertEquals("INV-0042", text(R.id.textViewInvoicesInvoiceNumber));
    }

    @Test
    public void applyPaymentFromInvoiceAutoAppliesItToTheInvoice() {
        seedInvoice();
        // the server's new payment for the invoice: its client and the invoice as the one open line
        server.seed("NewPayment", "Payment_ID", "{\"Client_ID\":\"" + CLIENT + "\",\"ClientID\":\"Acme\",\"Method\":1,\"Amount\":\"0\",\"IsRetainerPayment\":false,"
                + "\"IsTrustFundPayment\":false,\"IsPaidOnInvoice\":false,\"PaymentDate\":\"2026-03-02T00:00:00\",\"LineItems\":[{\"Invoice_ID\":\""
                + INVOICE + "\",\"InvoiceNumber\":\"INV-0042\",\"InvoiceAmount\":120.5,\"Balance\":120.5,\"AmountPaid\":0,\"Paid\":0,"
                + "\"InvoiceDate\":\"2026-01-05T00:00:00\",\"IsDraft\":false,\"IsVoidInvoice\":false,\"IsManualInvoice\":false,"
                + "\"IsJointInvoice\":false,\"IsLateFeeInv\":false}]}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Invoice);
        ListView list = shownFragment(InvoicesListFragment.class).getView().findViewById(R.id.listViewInvoices);
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("INV-0042") >= 0);
        shadowOf(list).clickFirstItemContainingText("INV-0042");
        runUntil(() -> "INV-0042".equals(text(R.id.textViewInvoicesInvoiceNumber)));

        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.menu_item_invoice_apply_payment);
        runUntil(() -> loop.getResumedActivity() instanceof PaymentEditActivity && "Acme".equals(((CoreSpinnerDialogView)
                loop.getResumedActivity().findViewById(R.id.selectionViewPaymentEditClient)).getSelection()));
        Activity payment = loop.getResumedActivity();
        EditText amount = payment.findViewById(R.id.Payment_amount_applied);
        runUntil(() -> { // the server's new payment, bound when it arrives, may set back what was picked and typed: done again until it held
            if (!server.requests("Payment", "NewPayment").isEmpty() && "100".equals(amount.getText().toString())) return true;
            // what picking "Auto-Apply to Invoices" in the application drop-down does
            ((CoreSpinnerView) payment.findViewById(R.id.spinnerApplicationMode)).setSelection(0);
            amount.requestFocus();
            amount.setText("100");
            return false;
        });
        shadowOf(payment).clickMenuItem(R.id.menu_item_invoice_save);
        runUntil(payment::isFinishing);

        assertTrue(server.requests("Payment", "NewPayment").get(0).body.contains(INVOICE));
        assertEquals(1, server.records("Payment").size());
        ObjectNode saved = server.records("Payment").get(0);
        assertEquals("100", saved.path("Amount").asText());
        assertEquals(INVOICE, saved.path("LineItems").path(0).path("Invoice_ID").asText());
        assertEquals(100.0, saved.path("LineItems").path(0).path("AmountPaid").asDouble(), 0.001);
        assertTrue(payment.isFinishing());
    }

    @Test
    public void manualInvoiceWithoutLineItemsIsRefused() {
        // the server's defaults for a new manual invoice of the project (no unbilled lines to bring in)
        server.seed("NewInvoice", "Invoice_ID", "{\"Project_ID\":\"" + PROJECT + "\",\"DisplayProject\":\"Bridge\",\"InvoiceNumber\":\"INV-0100\","
                + "\"InvoiceDate\":\"2026-03-02T00:00:00\",\"ARAccount_ID\":\"" + RECEIVABLES + "\",\"DisplayARAccount\":\"Receivables\","
                + "\"PayDetails\":{},\"InvoiceLineItems\":[]}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Invoice);
        shownFragment(InvoicesListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof InvoiceEditActivity);
        Activity edit = loop.getResumedActivity();

        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewInvoiceEditProject)).onItemSelected(PROJECT, "Bridge", null);
        runUntil(() -> "INV-0100".equals(((EditText) edit.findViewById(R.id.editTextInvoiceEditEditNumber)).getText().toString()));
        shadowOf(edit).clickMenuItem(R.id.menu_item_invoice_save);
        runUntil(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Draft
        runUntil(() -> true);

        assertEquals(1, server.requests("ManualInvoice", "NewInvoice").size());
        assertEquals("Please add at least one line item to the invoice.", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("ManualInvoice", "PostInvoice").isEmpty());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void editManualDraftFromItsDetailPutsTheNewNumber() {
        server.seed("Invoice", "Invoice_ID", "{\"Invoice_ID\":\"" + INVOICE + "\",\"InvoiceNumber\":\"INV-0042\",\"InvoiceDate\":\"2026-01-05T00:00:00\","
                + "\"DueDate\":\"2026-02-04T00:00:00\",\"Project_ID\":\"" + PROJECT + "\",\"DisplayProject\":\"Bridge\",\"ARAccount_ID\":\"" + RECEIVABLES
                + "\",\"DisplayARAccount\":\"Receivables\",\"InvoiceAmount\":120.5,\"NetBill\":120.5,\"Paid\":0,\"Balance\":120.5,\"AmountPaid\":0,"
                + "\"IsDraft\":true,\"IsManualInvoice\":true,\"IsSplitInvoice\":false,\"IsJointInvoice\":false,\"IsVoidInvoice\":false,"
                + "\"IsLateFeeInv\":false,\"InvoiceType\":0,\"InvoiceStatus\":0,\"Memo\":\"\",\"PayDetails\":{},\"InvoiceDetails\":[],\"InvoiceLineItems\":[{\"ManInvDetail_ID\":\"be5f6071-0000-4111-8222-933344445555\",\"Invoice_ID\":\""
                + INVOICE + "\",\"ManInvDetailDesc\":\"Design\",\"ManInvDetailAmt\":120.5,\"ManInvDetailTot\":120.5,\"MyState\":0}]}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Invoice);
        ListView list = shownFragment(InvoicesListFragment.class).getView().findViewById(R.id.listViewInvoices);
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("INV-0042") >= 0);
        shadowOf(list).clickFirstItemContainingText("INV-0042");
        runUntil(() -> loop.getResumedActivity() instanceof InvoiceActivity && "INV-0042".equals(text(R.id.textViewInvoicesInvoiceNumber)));

        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.menu_item_invoice_edit);
        runUntil(() -> loop.getResumedActivity() instanceof InvoiceEditActivity
                && "INV-0042".equals(((EditText) loop.getResumedActivity().findViewById(R.id.editTextInvoiceEditEditNumber)).getText().toString()));
        Activity edit = loop.getResumedActivity();
        ((EditText) edit.findViewById(R.id.editTextInvoiceEditEditNumber)).setText("INV-0043");
        shadowOf(edit).clickMenuItem(R.id.menu_item_invoice_save);
        runUntil(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Draft
        runUntil(() -> !server.requests("ManualInvoice", "PutExistingInvoice").isEmpty());

        assertEquals(diag(), 1, server.requests("ManualInvoice", "PutExistingInvoice").size());
        assertTrue(server.requests("ManualInvoice", "PutExistingInvoice").get(0).body.contains("\"INV-0043\""));
        assertEquals("INV-0043", server.records("Invoice").get(0).path("InvoiceNumber").asText());
    }

    @Test
    public void invoicePickedOnTheListIsDeleted() {
        seedInvoice();
        signIn();
        openDrawerItem(Enums.ModuleNames.Invoice);
        ListView list = shownFragment(InvoicesListFragment.class).getView().findViewById(R.id.listViewInvoices);
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("INV-0042") >= 0);

        Rows.check(list, shadowOf(list).findIndexOfItemContainingText("INV-0042")).getMenu().performIdentifierAction(R.id.menu_item_list_delete, 0);
        runUntil(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> server.records("Invoice").isEmpty() && shadowOf(list).findIndexOfItemContainingText("INV-0042") < 0);

        assertTrue(server.requests("InvoiceReview", "BatchDeleteInvoice").get(0).body.contains(INVOICE));
        assertTrue(server.records("Invoice").isEmpty());
        assertEquals(app.getString(R.string.delete_success_message), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(list).findIndexOfItemContainingText("INV-0042") < 0);
    }

    @Test
    public void splitInvoiceOpensTheListOfItsSplits() {
        server.seed("Invoice", "Invoice_ID", "{\"Invoice_ID\":\"" + INVOICE + "\",\"InvoiceNumber\":\"INV-0042\",\"InvoiceDate\":\"2026-01-05T00:00:00\","
                + "\"DisplayProject\":\"Bridge\",\"InvoiceAmount\":120.5,\"Balance\":120.5,\"AmountPaid\":0,\"IsDraft\":false,\"IsManualInvoice\":false,"
                + "\"IsSplitInvoice\":true,\"IsJointInvoice\":false,\"IsVoidInvoice\":false,\"IsLateFeeInv\":false,\"InvoiceType\":0,\"InvoiceStatus\":0}");
        for (String part : new String[]{"1", "2"})  // the invoice's parts, each billed to one client
            server.seed("InvoiceSplit", "Invoice_ID", "{\"Invoice_ID\":\"7a1b2c3d-000" + part + "-4111-8222-933344445555\",\"ParentInvoice_ID\":\"" + INVOICE
                    + "\",\"InvoiceNumber\":\"INV-0042-" + part + "\",\"InvoiceDate\":\"2026-01-05T00:00:00\",\"DisplayProject\":\"Bridge\",\"InvoiceAmount\":60.25,"
                    + "\"Balance\":60.25,\"IsDraft\":false,\"IsSplitInvoice\":false,\"IsJointInvoice\":false,\"IsVoidInvoice\":false}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Invoice);
        ListView list = shownFragment(InvoicesListFragment.class).getView().findViewById(R.id.listViewInvoices);
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("INV-0042") >= 0);
        shadowOf(list).clickFirstItemContainingText("INV-0042");
        runUntil(() -> loop.getResumedActivity() instanceof InvoiceSplitActivity
                && ((RecyclerView) loop.getResumedActivity().findViewById(R.id.recyclerViewInvoiceSplits)).getChildCount() == 2);

        RecyclerView splits = loop.getResumedActivity().findViewById(R.id.recyclerViewInvoiceSplits);
        assertEquals(2, splits.getChildCount());
        assertEquals("INV-0042-1", ((TextView) splits.getChildAt(0).findViewById(R.id.textViewInvoiceListItemInvoiceNumber)).getText().toString());
        assertEquals("INV-0042-2", ((TextView) splits.getChildAt(1).findViewById(R.id.textViewInvoiceListItemInvoiceNumber)).getText().toString());
    }

    @Test
    public void searchByNumberLeavesTheMatchingInvoice() {
        seedInvoice();
        server.seed("Invoice", "Invoice_ID", "{\"Invoice_ID\":\"7a1b2c3d-0077-4111-8222-933344445555\",\"InvoiceNumber\":\"INV-0077\","
                + "\"InvoiceDate\":\"2026-02-05T00:00:00\",\"DisplayProject\":\"Tunnel\",\"InvoiceAmount\":80,\"Balance\":80,\"AmountPaid\":0,\"IsDraft\":false,"
                + "\"IsManualInvoice\":false,\"IsSplitInvoice\":false,\"IsJointInvoice\":false,\"IsVoidInvoice\":false,\"IsLateFeeInv\":false,\"InvoiceType\":0,\"InvoiceStatus\":0}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Invoice);
        InvoicesListFragment fragment = shownFragment(InvoicesListFragment.class);
        ListView list = fragment.getView().findViewById(R.id.listViewInvoices);
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("INV-0042") >= 0 && shadowOf(list).findIndexOfItemContainingText("INV-0077") >= 0);
        int lists = server.requests("InvoiceReview", "Invoices").size();

        ((SearchView) ReflectionHelpers.getField(fragment, "searchView")).setQuery("0077", true);
        runUntil(() -> server.requests("InvoiceReview", "Invoices").size() > lists && shadowOf(list).findIndexOfItemContainingText("INV-0042") < 0);

        assertTrue(server.requests("InvoiceReview", "Invoices").get(lists).body.contains("0077"));
        assertTrue(shadowOf(list).findIndexOfItemContainingText("INV-0077") >= 0);
        assertTrue(shadowOf(list).findIndexOfItemContainingText("INV-0042") < 0);
    }

    @Test
    public void invoicePickedOnTheListIsSubmittedToTheManager() throws Exception {
        seedInvoice();
        signIn();
        openDrawerItem(Enums.ModuleNames.Invoice);
        ListView list = shownFragment(InvoicesListFragment.class).getView().findViewById(R.id.listViewInvoices);
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("INV-0042") >= 0);

        Rows.check(list, shadowOf(list).findIndexOfItemContainingText("INV-0042")).getMenu().performIdentifierAction(R.id.menu_item_list_submit, 0);
        runUntil(() -> loop.getResumedActivity() instanceof SubmitActivity);
        Activity submit = loop.getResumedActivity();
        ((CheckBox) submit.findViewById(R.id.checkBoxSubmitEditDigitalSigning)).setChecked(true);
        chooseSubmitTo(submit, 3); // My Manager
        shadowOf(submit).clickMenuItem(R.id.menu_item_submittal_submit);
        runUntil(() -> !server.requests("WorkFlow", "PutBatchWorkflow").isEmpty());

        JsonNode sent = new ObjectMapper().readTree(server.requests("WorkFlow", "PutBatchWorkflow").get(0).body);
        assertEquals(INVOICE, sent.path("Entities").path(0).path("Entity_ID").asText());
        assertEquals(Enums.WorkflowAction.Submit.getCode().intValue(), sent.path("WorkflowState").path("WorkflowAction").asInt());
        assertEquals(3, sent.path("WorkflowState").path("SubmitToOption").asInt());
    }

    @Test
    public void deniedSubscriptionShowsNotActiveInsteadOfList() {
        server.deny("InvoiceReview");
        signIn();
        openDrawerItem(Enums.ModuleNames.Invoice);

        assertNotNull(shownFragment(SubscriptionNotActiveFragment.class));
        assertNull(shownFragment(InvoicesListFragment.class));
    }

    private void seedInvoice() {
        server.seed("Invoice", "Invoice_ID", "{\"Invoice_ID\":\"" + INVOICE + "\",\"InvoiceNumber\":\"INV-0042\","
                + "\"InvoiceDate\":\"2026-01-05T00:00:00\",\"DueDate\":\"2026-02-04T00:00:00\",\"DisplayProject\":\"Bridge\","
                + "\"InvoiceAmount\":120.5,\"Balance\":120.5,\"AmountPaid\":0,\"IsDraft\":false,\"IsManualInvoice\":false,"
                + "\"IsSplitInvoice\":false,\"IsJointInvoice\":false,\"IsVoidInvoice\":false,\"IsLateFeeInv\":false,\"InvoiceType\":0,\"InvoiceStatus\":0,"
                + "\"InvoiceDetails\":[{\"ClientID\":\"Acme\",\"TermsTableID\":\"Net 30\",\"InvoiceMemo1\":\"Phase 1\",\"ProjectConAmt\":1000}]}");
    }

    private String diag() {
        StringBuilder b = new StringBuilder(String.valueOf(loop.getResumedActivity())).append(" toast=").append(ShadowToast.getTextOfLatestToast());
        for (com.jalvovex.stubs.server.StandInServer.Request r : server.requests()) b.append(' ').append(r.controller).append('/').append(r.action);
        return b.toString();
    }

    private String text(int id) {
        TextView v = loop.getResumedActivity().findViewById(id);
        return v == null ? null : v.getText().toString();
    }
}
