/*
 * Exercises the invoices module end to end. Tests seed invoice, payment, report and
 * payment-service records on the server, sign in, and open Invoices from the drawer. They then act
 * through the list, the invoice detail, the edit screen and its sub-screens, and check both the
 * requests the app sent and the records the server holds. Steps that start an activity, a fetch or
 * a dialog are followed by runUntil on a visible outcome, because the work is queued. seedInvoice,
 * openSeededInvoice, editSeededDraft and newInvoiceForTheProject share the common set-ups, while
 * text and diag read the resumed screen for asserts and failure messages. The last test works
 * below the screens, storing invoices through InvoiceCRUD and reading their payment services back
 * through EPaymentCRUD.
 */
package com.jalvovex.core.ui.invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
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
import com.jalvovex.core.ui.invoices.applypayment.ApplyPaymentActivity;
import com.jalvovex.core.ui.invoices.edit.InvoiceEditActivity;
import com.jalvovex.core.ui.invoices.lineitem.LineItemsInvoiceEditActivity;
import com.jalvovex.core.ui.invoices.transactiondetails.TransactionDetailActivity;
import com.jalvovex.core.ui.payments.PaymentEditActivity;
import com.jalvovex.core.ui.reports.viewing.ReportViewingActivity;
import com.jalvovex.core.ui.timeexpense.reviewer.ReviewsConfirmActivity;
import com.jalvovex.core.ui.vendorbill.lineitemhelper.BottomSheetHelperDialog;
import com.jalvovex.core.ui.timeexpense.Rows;
import com.jalvovex.core.ui.timeexpense.submit.SubmitActivity;
import com.jalvovex.core.model.invoice.BaseInvoiceModel;
import com.jalvovex.core.poseidon.storage.crud.InvoiceCRUD;
import com.jalvovex.core.model.EntityPaymentService;
import com.jalvovex.core.poseidon.storage.crud.EPaymentCRUD;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Invoices, reached from the DashBoard's drawer. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone: the list and the line fields get their height
public class InvoicesJobsTest extends SignedInTest {
    /**
     * Fixed ids shared by seeds and asserts. The seeds build JSON by concatenation, so an id must
     * match in every record that refers to it; for example, a line's Invoice_ID must equal
     * INVOICE. LINE is the manual line's ManInvDetail_ID, which the line-edit test expects back
     * unchanged in the PUT.
     */
    private static final String INVOICE = "7a1b2c3d-0000-4111-8222-933344445555", CLIENT = "8b2c3d4e-0000-4111-8222-933344445555",
            PROJECT = "9c3d4e5f-0000-4111-8222-933344445555", RECEIVABLES = "ad4e5f60-0000-4111-8222-933344445555",
            REPORT = "cf607182-0000-4111-8222-933344445555", PAY_SERVICE = "d0718293-0000-4111-8222-933344445555",
            LINE = "be5f6071-0000-4111-8222-933344445555";

    /**
     * Seeds one posted invoice and checks that tapping its row on the list opens the detail screen
     * showing its number.
     */
    @Test
    public void listShowsSeededInvoiceAndOpensIt() {
        seedInvoice();
        signIn();
        openDrawerItem(Enums.ModuleNames.Invoice);
        ListView list = shownFragment(InvoicesListFragment.class).getView().findViewById(R.id.listViewInvoices);
        // The list fills only after its fetch returns, so the row is waited for by its
        // invoice-number text before it is clicked.
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("INV-0042") >= 0);
        shadowOf(list).clickFirstItemContainingText("INV-0042");
        // Both the activity type and the bound number are awaited, because the detail resumes
        // before its data is shown.
        runUntil(() -> loop.getResumedActivity() instanceof InvoiceActivity
                && "INV-0042".equals(text(R.id.textViewInvoicesInvoiceNumber)));

        // The resumed activity's string is the failure message, so a wrong screen is named in the
        // report.
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof InvoiceActivity);
        assertEquals("INV-0042", text(R.id.textViewInvoicesInvoiceNumber));
    }

    /**
     * The detail's apply-payment menu opens a payment editor for the invoice's client. In
     * auto-apply mode, the 100 typed as the amount must be applied to this invoice's open line.
     */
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
        // The editor is awaited until the client picker shows the client name from the new-payment
        // defaults, so those defaults are bound before anything is typed.
        runUntil(() -> loop.getResumedActivity() instanceof PaymentEditActivity && "Acme".equals(((CoreSpinnerDialogView)
                loop.getResumedActivity().findViewById(R.id.selectionViewPaymentEditClient)).getSelection()));
        Activity payment = loop.getResumedActivity();
        EditText amount = payment.findViewById(R.id.Payment_amount_applied);
        runUntil(() -> { // the server's new payment, bound when it arrives, may set back what was picked and typed: done again until it held
            // Done only when the new-payment request has been sent and the amount still reads 100
            // afterwards. Each false pass picks the mode and types the amount again, so a late
            // bind that resets them is overwritten.
            if (!server.requests("Payment", "NewPayment").isEmpty() && "100".equals(amount.getText().toString())) return true;
            // what picking "Auto-Apply to Invoices" in the application drop-down does
            ((CoreSpinnerView) payment.findViewById(R.id.spinnerApplicationMode)).setSelection(0);
            amount.requestFocus();
            amount.setText("100");
            return false;
        });
        shadowOf(payment).clickMenuItem(R.id.menu_item_invoice_save);
        runUntil(payment::isFinishing);

        // The NewPayment request carries the invoice id, so the defaults were asked for this
        // invoice.
        assertTrue(server.requests("Payment", "NewPayment").get(0).body.contains(INVOICE));
        assertEquals(1, server.records("Payment").size());
        ObjectNode saved = server.records("Payment").get(0);
        assertEquals("100", saved.path("Amount").asText());
        assertEquals(INVOICE, saved.path("LineItems").path(0).path("Invoice_ID").asText());
        // Of the line's 120.5 balance, the whole 100 typed is applied to the one open line, so
        // AmountPaid is 100; the doubles compare within 0.001.
        assertEquals(100.0, saved.path("LineItems").path(0).path("AmountPaid").asDouble(), 0.001);
        assertTrue(payment.isFinishing());
    }

    /**
     * A new manual invoice whose defaults bring no lines is saved as a draft; the app must refuse
     * with a toast, send no PostInvoice and stay open.
     */
    @Test
    public void manualInvoiceWithoutLineItemsIsRefused() {
        // the server's defaults for a new manual invoice of the project (no unbilled lines to bring in)
        server.seed("NewInvoice", "Invoice_ID", "{\"Project_ID\":\"" + PROJECT + "\",\"DisplayProject\":\"Bridge\",\"InvoiceNumber\":\"INV-0100\","
                + "\"InvoiceDate\":\"2026-03-02T00:00:00\",\"ARAccount_ID\":\"" + RECEIVABLES + "\",\"DisplayARAccount\":\"Receivables\","
                + "\"PayDetails\":{},\"InvoiceLineItems\":[]}");
        Activity edit = newInvoiceForTheProject();
        // The number comes from the server's defaults; waiting for it shows that the project pick
        // has been answered.
        runUntil(() -> "INV-0100".equals(((EditText) edit.findViewById(R.id.editTextInvoiceEditEditNumber)).getText().toString()));
        shadowOf(edit).clickMenuItem(R.id.menu_item_invoice_save);
        // The condition holds at once; this step sits between the save tap and reading the latest
        // dialog, which is the Draft or Final choice the save raises.
        runUntil(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Draft
        runUntil(() -> true);

        // Only one NewInvoice request, for the defaults; the refusal happens before any post.
        assertEquals(1, server.requests("ManualInvoice", "NewInvoice").size());
        assertEquals("Please add at least one line item to the invoice.", ShadowToast.getTextOfLatestToast());
        assertTrue(server.requests("ManualInvoice", "PostInvoice").isEmpty());
        assertFalse(edit.isFinishing());
    }

    /**
     * Edits the number of a seeded manual draft from its detail, and checks that one
     * PutExistingInvoice carries the new number and that the server record holds it.
     */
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

        // diag names the screen, the last toast and every request sent, to explain a missing or
        // extra PUT.
        assertEquals(diag(), 1, server.requests("ManualInvoice", "PutExistingInvoice").size());
        // The number is matched with its quotes, as a whole JSON string value.
        assertTrue(server.requests("ManualInvoice", "PutExistingInvoice").get(0).body.contains("\"INV-0043\""));
        assertEquals("INV-0043", server.records("Invoice").get(0).path("InvoiceNumber").asText());
    }

    /**
     * Deletes an invoice through the list's multi-select menu, then checks the batch request, the
     * server record, the success toast and the row's removal.
     */
    @Test
    public void invoicePickedOnTheListIsDeleted() {
        seedInvoice();
        signIn();
        openDrawerItem(Enums.ModuleNames.Invoice);
        ListView list = shownFragment(InvoicesListFragment.class).getView().findViewById(R.id.listViewInvoices);
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("INV-0042") >= 0);

        // Rows.check marks the invoice's row; the delete item is then run on the menu of what it
        // returns.
        Rows.check(list, shadowOf(list).findIndexOfItemContainingText("INV-0042")).getMenu().performIdentifierAction(R.id.menu_item_list_delete, 0);
        runUntil(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Both must hold: the record gone from the server and the row gone from the list.
        runUntil(() -> server.records("Invoice").isEmpty() && shadowOf(list).findIndexOfItemContainingText("INV-0042") < 0);

        assertTrue(server.requests("InvoiceReview", "BatchDeleteInvoice").get(0).body.contains(INVOICE));
        assertTrue(server.records("Invoice").isEmpty());
        assertEquals(app.getString(R.string.delete_success_message), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(list).findIndexOfItemContainingText("INV-0042") < 0);
    }

    /**
     * A split invoice opens InvoiceSplitActivity instead of the detail, listing its parts in the
     * order they were seeded.
     */
    @Test
    public void splitInvoiceOpensTheListOfItsSplits() {
        server.seed("Invoice", "Invoice_ID", "{\"Invoice_ID\":\"" + INVOICE + "\",\"InvoiceNumber\":\"INV-0042\",\"InvoiceDate\":\"2026-01-05T00:00:00\","
                + "\"DisplayProject\":\"Bridge\",\"InvoiceAmount\":120.5,\"Balance\":120.5,\"AmountPaid\":0,\"IsDraft\":false,\"IsManualInvoice\":false,"
                + "\"IsSplitInvoice\":true,\"IsJointInvoice\":false,\"IsVoidInvoice\":false,\"IsLateFeeInv\":false,\"InvoiceType\":0,\"InvoiceStatus\":0}");
        // Each part's id differs from INVOICE in one digit and points back through
        // ParentInvoice_ID; two parts of 60.25 add up to the parent's 120.5.
        for (String part : new String[]{"1", "2"})  // the invoice's parts, each billed to one client
            server.seed("InvoiceSplit", "Invoice_ID", "{\"Invoice_ID\":\"7a1b2c3d-000" + part + "-4111-8222-933344445555\",\"ParentInvoice_ID\":\"" + INVOICE
                    + "\",\"InvoiceNumber\":\"INV-0042-" + part + "\",\"InvoiceDate\":\"2026-01-05T00:00:00\",\"DisplayProject\":\"Bridge\",\"InvoiceAmount\":60.25,"
                    + "\"Balance\":60.25,\"IsDraft\":false,\"IsSplitInvoice\":false,\"IsJointInvoice\":false,\"IsVoidInvoice\":false}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Invoice);
        ListView list = shownFragment(InvoicesListFragment.class).getView().findViewById(R.id.listViewInvoices);
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("INV-0042") >= 0);
        shadowOf(list).clickFirstItemContainingText("INV-0042");
        // getChildCount counts laid-out row views, so 2 means both parts are bound and on screen.
        runUntil(() -> loop.getResumedActivity() instanceof InvoiceSplitActivity
                && ((RecyclerView) loop.getResumedActivity().findViewById(R.id.recyclerViewInvoiceSplits)).getChildCount() == 2);

        RecyclerView splits = loop.getResumedActivity().findViewById(R.id.recyclerViewInvoiceSplits);
        assertEquals(2, splits.getChildCount());
        assertEquals("INV-0042-1", ((TextView) splits.getChildAt(0).findViewById(R.id.textViewInvoiceListItemInvoiceNumber)).getText().toString());
        assertEquals("INV-0042-2", ((TextView) splits.getChildAt(1).findViewById(R.id.textViewInvoiceListItemInvoiceNumber)).getText().toString());
    }

    /**
     * Searches for 0077 and checks that a new list request carries the query and that only the
     * matching invoice stays on the list.
     */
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
        // Count of list requests before the search. If, say, 1 request came earlier, the search's
        // request is at index 1, which the first assert reads with get(lists).
        int lists = server.requests("InvoiceReview", "Invoices").size();

        ((SearchView) ReflectionHelpers.getField(fragment, "searchView")).setQuery("0077", true);
        // The search view, a private field read by reflection, is submitted through setQuery's
        // second argument; the wait needs both a new list request and INV-0042 gone from the list.
        runUntil(() -> server.requests("InvoiceReview", "Invoices").size() > lists && shadowOf(list).findIndexOfItemContainingText("INV-0042") < 0);

        assertTrue(server.requests("InvoiceReview", "Invoices").get(lists).body.contains("0077"));
        assertTrue(shadowOf(list).findIndexOfItemContainingText("INV-0077") >= 0);
        assertTrue(shadowOf(list).findIndexOfItemContainingText("INV-0042") < 0);
    }

    /**
     * Submits an invoice from the list's multi-select menu to the manager, then checks the
     * PutBatchWorkflow body: the entity, the Submit action and submit-to option 3.
     */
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

        // The body is parsed with Jackson so that fields are read by name rather than matched as
        // text.
        JsonNode sent = new ObjectMapper().readTree(server.requests("WorkFlow", "PutBatchWorkflow").get(0).body);
        assertEquals(INVOICE, sent.path("Entities").path(0).path("Entity_ID").asText());
        // getCode returns a boxed number here; intValue unboxes it so assertEquals compares two
        // ints.
        assertEquals(Enums.WorkflowAction.Submit.getCode().intValue(), sent.path("WorkflowState").path("WorkflowAction").asInt());
        assertEquals(3, sent.path("WorkflowState").path("SubmitToOption").asInt());
    }

    /**
     * Approves a seeded invoice through the first action in the detail's workflow sheet, then
     * checks that the batch request names the invoice, its module as EntryType and the Approve
     * action.
     */
    @Test
    public void submittedInvoiceIsApprovedFromItsDetailWorkflowActions() throws Exception {
        seedInvoice();
        openSeededInvoice();

        RecyclerView actions = loop.getResumedActivity().findViewById(R.id.workflow_items_recyclerView); // the detail's bottom sheet
        // The sheet's list is sized to 1000 by 1000 pixels and laid out, since
        // findViewHolderForAdapterPosition returns null for a position with no laid-out view.
        actions.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        actions.layout(0, 0, 1000, 1000);
        RecyclerView.ViewHolder approve = actions.findViewHolderForAdapterPosition(0);
        assertEquals("Approve", ((TextView) approve.itemView.findViewById(R.id.workflow_action)).getText().toString());
        approve.itemView.performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ReviewsConfirmActivity);
        Activity confirm = loop.getResumedActivity();
        shadowOf(confirm).clickMenuItem(R.id.menu_item_review_confirm_approve);
        // Both the request and the confirm screen finishing are awaited, so the asserts see the
        // finished state.
        runUntil(() -> !server.requests("WorkFlow", "PutBatchWorkflowWithEntryType").isEmpty() && confirm.isFinishing());

        JsonNode sent = new ObjectMapper().readTree(server.requests("WorkFlow", "PutBatchWorkflowWithEntryType").get(0).body);
        assertEquals(INVOICE, sent.path("Entities").path(0).path("Entity_ID").asText());
        assertEquals(Enums.ModuleNames.Invoice.getCode(), sent.path("Entities").path(0).path("EntryType").asInt());
        assertEquals(Enums.WorkflowAction.Approve.getCode().intValue(), sent.path("WorkflowState").path("WorkflowAction").asInt());
        assertTrue(confirm.isFinishing());
    }

    /**
     * Preview asks the server for the invoice's report, posts its parameters, downloads the PDF
     * and opens the viewer; the test checks each of these steps and the downloaded file's content.
     */
    @Test
    public void previewFetchesTheInvoicePdfAndHandsItToTheViewer() throws Exception {
        seedInvoice();
        // the server's report for this invoice (its template and parameters), as GetInvoiceReportParameter answers it
        server.seed("InvoiceReportParameterDetail", "Report_ID", "{\"Report_ID\":\"" + REPORT + "\",\"Invoice_ID\":\"" + INVOICE
                + "\",\"Name\":\"Invoice\",\"FileName\":\"StandardInvoice\",\"isSystem\":true,\"IsInvoice\":true,\"Parameters\":[]}");
        openSeededInvoice();
        List<Intent> handed = new ArrayList<>(); // what the download service hands the viewer (observed only)
        // A local broadcast receiver for the download-finished action collects every intent it
        // gets into handed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) { handed.add(intent); }
        }, new IntentFilter("com.jalvovex.core.poseidon.sync.broadcastreceivers.BROADCAST_REPORT_FILE_DOWNLOADED_ABSOLUTE_FILE_PATH"));

        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.menu_item_invoice_preview);
        // Three things must hold together: the viewer is resumed, the download broadcast has
        // arrived, and the viewer's share button is visible.
        runUntil(() -> loop.getResumedActivity() instanceof ReportViewingActivity && !handed.isEmpty()
                && loop.getResumedActivity().findViewById(com.bqecore.R.id.fab).getVisibility() == View.VISIBLE);

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof ReportViewingActivity);
        assertEquals(View.VISIBLE, loop.getResumedActivity().findViewById(com.bqecore.R.id.fab).getVisibility()); // the viewer shows the file's share button
        assertEquals(app.getString(R.string.invoice_preview), ((ReportViewingActivity) loop.getResumedActivity()).getSupportActionBar().getTitle().toString());
        // The report lookup is a request whose path carries the invoice id as the id query
        // parameter.
        assertTrue(server.requests("InvoiceReview", "GetInvoiceReportParameter").get(0).path.contains("id=" + INVOICE));
        JsonNode posted = new ObjectMapper().readTree(server.requests("Report", "PostReportParameters").get(0).body);
        assertEquals(REPORT, posted.path("Report_ID").asText());
        assertEquals("StandardInvoice", posted.path("ReportName").asText());
        // Exactly one broadcast: one download for one preview.
        assertEquals(1, handed.size());
        File pdf = new File(handed.get(0).getStringExtra("com.jalvovex.core.ui.KEY_REULT_MESSAGE")); // the downloaded report
        // ISO-8859-1 maps every byte to one char, so the binary PDF decodes without replacement.
        // The file must start with the %PDF- header and show the report's file name through the Tj
        // text operator.
        String content = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(content, content.startsWith("%PDF-") && content.contains("(StandardInvoice) Tj"));
    }

    /**
     * Online payments are available and no services are assigned. The test ticks the allow box,
     * picks the one seeded service in the account dialog, assigns it and confirms; one
     * BulkAssignPaymentService must then name the service, the invoice and the invoice module.
     */
    @Test
    public void onlinePaymentServicePickedOnTheDetailIsAssignedToTheInvoice() throws Exception {
        server.seed("Invoice", "Invoice_ID", "{\"Invoice_ID\":\"" + INVOICE + "\",\"InvoiceNumber\":\"INV-0042\","
                + "\"InvoiceDate\":\"2026-01-05T00:00:00\",\"DueDate\":\"2026-02-04T00:00:00\",\"DisplayProject\":\"Bridge\","
                + "\"InvoiceAmount\":120.5,\"Balance\":120.5,\"AmountPaid\":0,\"IsDraft\":false,\"IsManualInvoice\":false,\"IsPaymentServiceAvailble\":true,\"PaymentServices\":null,"
                + "\"IsSplitInvoice\":false,\"IsJointInvoice\":false,\"IsVoidInvoice\":false,\"IsLateFeeInv\":false,\"InvoiceType\":0,\"InvoiceStatus\":0,"
                + "\"InvoiceDetails\":[{\"ClientID\":\"Acme\",\"TermsTableID\":\"Net 30\",\"InvoiceMemo1\":\"Phase 1\",\"ProjectConAmt\":1000}]}");
        // The single service the account dialog is expected to list.
        server.seed("PaymentService", "PaymentService_ID", "{\"PaymentService_ID\":\"" + PAY_SERVICE + "\",\"Name\":\"Card account\",\"Method\":1,\"ServiceType\":1}");
        openSeededInvoice();
        FragmentActivity detail = (FragmentActivity) loop.getResumedActivity();

        CheckBox allow = detail.findViewById(R.id.cbEPaymentInv);
        assertEquals(View.VISIBLE, allow.getVisibility());
        allow.performClick(); // "Allow online payments for this Invoice"
        // Tapping the account field opens the selection dialog fragment, found by its tag.
        detail.findViewById(R.id.svOnlinePayAccount).performClick();
        runUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("OnlinePaymentFragment") != null);
        DialogFragment accounts = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("OnlinePaymentFragment");
        RecyclerView rows = accounts.requireView().findViewById(R.id.listViewSelectionList);
        runUntil(() -> { // the account list, once its fetch has ended, is laid out as the dialog shows it
            rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1000, 1000);
            // One row only: the seeded service.
            return rows.getChildCount() == 1;
        });
        assertEquals("Card account", ((TextView) rows.getChildAt(0).findViewById(R.id.tvEPaymentName)).getText().toString());
        // The row's select icon marks it, and the dialog's assign menu item then assigns it; after
        // that the done icon appears on the detail.
        rows.getChildAt(0).findViewById(R.id.imageViewSelectedAssignmentTabRules).performClick();
        ((Toolbar) accounts.requireView().findViewById(R.id.toolbarSelectionList)).getMenu().performIdentifierAction(R.id.menu_assign, 0);
        runUntil(() -> detail.findViewById(R.id.doneDrawableEPay).getVisibility() == View.VISIBLE);
        // The done icon is pressed with a raw ACTION_DOWN at 0,0 and no ACTION_UP; the wait that
        // follows shows that this alone sends the assignment.
        detail.findViewById(R.id.doneDrawableEPay).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        runUntil(() -> !server.requests("PaymentService", "BulkAssignPaymentService").isEmpty());

        // The first entry of the body's PaymentServices list is the assignment.
        JsonNode assigned = new ObjectMapper().readTree(server.requests("PaymentService", "BulkAssignPaymentService").get(0).body).path("PaymentServices").path(0);
        assertEquals(PAY_SERVICE, assigned.path("PaymentService_ID").asText());
        assertEquals(INVOICE, assigned.path("Entity_ID").asText());
        assertEquals(Enums.ModuleNames.Invoice.getCode(), assigned.path("EntityType").asInt());
    }

    /**
     * A seeded invoice with one assigned service shows the allow box ticked. Unticking it must
     * delete the invoice's services, fetch the invoice again, leave the box unticked and hide the
     * account row.
     */
    @Test
    public void onlinePaymentsTurnedOffOnTheDetailUnassignTheInvoicesPaymentServices() {
        server.seed("Invoice", "Invoice_ID", "{\"Invoice_ID\":\"" + INVOICE + "\",\"InvoiceNumber\":\"INV-0042\","
                + "\"InvoiceDate\":\"2026-01-05T00:00:00\",\"DueDate\":\"2026-02-04T00:00:00\",\"DisplayProject\":\"Bridge\","
                + "\"InvoiceAmount\":120.5,\"Balance\":120.5,\"AmountPaid\":0,\"IsDraft\":false,\"IsManualInvoice\":false,\"IsPaymentServiceAvailble\":true,"
                + "\"PaymentServices\":[{\"PaymentService_ID\":\"" + PAY_SERVICE + "\",\"PaymentServiceID\":\"Card account\",\"Entity_ID\":\"" + INVOICE + "\","
                + "\"EntityType\":" + Enums.ModuleNames.Invoice.getCode() + ",\"Method\":1,\"ServiceType\":1,\"MyState\":1}],"
                + "\"IsSplitInvoice\":false,\"IsJointInvoice\":false,\"IsVoidInvoice\":false,\"IsLateFeeInv\":false,\"InvoiceType\":0,\"InvoiceStatus\":0,"
                + "\"InvoiceDetails\":[{\"ClientID\":\"Acme\",\"TermsTableID\":\"Net 30\",\"InvoiceMemo1\":\"Phase 1\",\"ProjectConAmt\":1000}]}");
        openSeededInvoice();
        Activity detail = loop.getResumedActivity();
        CheckBox allow = detail.findViewById(R.id.cbEPaymentInv);
        // The box is ticked once the detail has bound the seeded service.
        runUntil(allow::isChecked);
        assertEquals("Card account", text(R.id.tvOnlinePayInvValue));

        // Requests up to here are skipped. The wait needs two later requests whose path holds the
        // invoice id, the delete by entity and the fetch again, plus the box unticked.
        int sent = server.requests().size();
        allow.performClick(); // "Allow online payments for this Invoice" turned off
        // the services deleted, then the invoice fetched again
        runUntil(() -> server.requests().stream().skip(sent).filter(r -> r.path.contains(INVOICE)).count() >= 2 && !allow.isChecked());

        // The delete is addressed by entity, with its path ending in the invoice id.
        assertTrue(server.requests("PaymentService", "DeletePaymentServiceByEntity").get(0).path.endsWith(INVOICE));
        // The server record, looked up by id, has PaymentServices null after the delete.
        assertTrue(server.record(INVOICE).path("PaymentServices").isNull());
        assertFalse(allow.isChecked());
        assertEquals(View.GONE, detail.findViewById(R.id.vgInvDetailOPAccount).getVisibility());
    }

    /**
     * The defaults for a new manual invoice bring one unbilled line. Accepting it in the helper
     * dialog and saving as a draft must post the invoice with that line and close the editor.
     */
    @Test
    public void manualInvoiceTakesTheProjectsUnbilledLineAndIsSavedWithIt() throws Exception {
        // the server's defaults for a new manual invoice of the project, with one unbilled line to bring in
        server.seed("NewInvoice", "Invoice_ID", "{\"Project_ID\":\"" + PROJECT + "\",\"DisplayProject\":\"Bridge\",\"InvoiceNumber\":\"INV-0100\","
                + "\"InvoiceDate\":\"2026-03-02T00:00:00\",\"ARAccount_ID\":\"" + RECEIVABLES + "\",\"DisplayARAccount\":\"Receivables\",\"PayDetails\":{},"
                + "\"IsDraft\":true,\"IsManualInvoice\":true,\"IsSplitInvoice\":false,\"IsJointInvoice\":false,\"IsVoidInvoice\":false,\"InvoiceLineItems\":[{\"ManInvDetail_ID\":\"be5f6071-0000-4111-8222-933344445555\",\"ManInvDetailDesc\":\"Design\","
                + "\"ManInvDetailAmt\":250,\"ManInvDetailTot\":250,\"MyState\":1}]}");
        FragmentActivity edit = newInvoiceForTheProject();
        // The helper dialog appears once the project's defaults arrive with a line to bring in.
        runUntil(() -> helperDialog(edit) != null);
        helperDialog(edit).requireView().findViewById(R.id.buttonPoDialogYes).performClick(); // bring the unbilled line in
        RecyclerView lines = edit.findViewById(R.id.recyclerViewInvoiceEditLines);
        // Waits for the one line in the list and for the default number, so the defaults are fully
        // bound before saving.
        runUntil(() -> lines.getAdapter().getItemCount() == 1
                && "INV-0100".equals(((EditText) edit.findViewById(R.id.editTextInvoiceEditEditNumber)).getText().toString()));
        shadowOf(edit).clickMenuItem(R.id.menu_item_invoice_save);
        runUntil(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Draft
        // Waits for the post and for the editor to finish after it.
        runUntil(() -> !server.requests("ManualInvoice", "PostInvoice").isEmpty() && edit.isFinishing());

        JsonNode posted = new ObjectMapper().readTree(server.requests("ManualInvoice", "PostInvoice").get(0).body);
        assertEquals(PROJECT, posted.path("Project_ID").asText());
        assertEquals("Design", posted.path("InvoiceLineItems").path(0).path("ManInvDetailDesc").asText());
        // The line amount of 250 from the defaults is posted unchanged.
        assertEquals(250, posted.path("InvoiceLineItems").path(0).path("ManInvDetailAmt").asDouble(), 0.001);
        assertTrue(edit.isFinishing());
    }

    /**
     * Edits a line of a seeded manual draft on its own screen, then checks that the PUT sends that
     * line with the same id, the new description and the Dirty mark.
     */
    @Test
    public void lineOfAManualDraftIsChangedOnItsLineScreenAndPutWithTheInvoice() throws Exception {
        // The line's 2 units at 60.25 make its 120.5 amount and total, which match the invoice's
        // 120.5.
        server.seed("Invoice", "Invoice_ID", "{\"Invoice_ID\":\"" + INVOICE + "\",\"InvoiceNumber\":\"INV-0042\",\"InvoiceDate\":\"2026-01-05T00:00:00\","
                + "\"DueDate\":\"2026-02-04T00:00:00\",\"Project_ID\":\"" + PROJECT + "\",\"DisplayProject\":\"Bridge\",\"ARAccount_ID\":\"" + RECEIVABLES
                + "\",\"DisplayARAccount\":\"Receivables\",\"InvoiceAmount\":120.5,\"NetBill\":120.5,\"Paid\":0,\"Balance\":120.5,\"AmountPaid\":0,"
                + "\"IsDraft\":true,\"IsManualInvoice\":true,\"IsSplitInvoice\":false,\"IsJointInvoice\":false,\"IsVoidInvoice\":false,"
                + "\"IsLateFeeInv\":false,\"InvoiceType\":0,\"InvoiceStatus\":0,\"Memo\":\"\",\"PayDetails\":{},\"InvoiceDetails\":[],\"InvoiceLineItems\":[{\"ManInvDetail_ID\":\"" + LINE
                + "\",\"Invoice_ID\":\"" + INVOICE + "\",\"ManInvDetailDesc\":\"Design\",\"ItemUnits\":2,\"ItemRate\":60.25,\"ExpFlag\":false,\"ManInvDetailAmt\":120.5,\"ManInvDetailTot\":120.5,\"MyState\":1}]}");
        openSeededInvoice();
        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.menu_item_invoice_edit);
        runUntil(() -> loop.getResumedActivity() instanceof InvoiceEditActivity
                && "INV-0042".equals(((EditText) loop.getResumedActivity().findViewById(R.id.editTextInvoiceEditEditNumber)).getText().toString()));
        Activity edit = loop.getResumedActivity();
        RecyclerView lines = edit.findViewById(R.id.recyclerViewInvoiceEditLines);
        runUntil(() -> { // the line list is swapped on each load: its row is tapped again until the line screen came up
            if (loop.getResumedActivity() instanceof LineItemsInvoiceEditActivity) return true;
            if (lines.getChildCount() > 0) lines.getChildAt(0).performClick();
            return false;
        });
        // The loop above leaves the line screen resumed; the assert names the screen if it does
        // not.
        Activity line = loop.getResumedActivity();
        assertTrue(String.valueOf(line), line instanceof LineItemsInvoiceEditActivity);
        EditText desc = line.findViewById(R.id.editTextLineItemInvoicesEditDesc);
        assertEquals("Design", desc.getText().toString());
        desc.setText("Design review");
        shadowOf(line).clickMenuItem(R.id.lineitem_save_menu_item);
        // Back on the same editor instance, which now holds the changed line.
        runUntil(() -> loop.getResumedActivity() == edit);

        shadowOf(edit).clickMenuItem(R.id.menu_item_invoice_save);
        runUntil(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Draft
        runUntil(() -> !server.requests("ManualInvoice", "PutExistingInvoice").isEmpty());

        JsonNode put = new ObjectMapper().readTree(server.requests("ManualInvoice", "PutExistingInvoice").get(0).body).path("InvoiceLineItems").path(0);
        assertEquals(LINE, put.path("ManInvDetail_ID").asText());
        assertEquals("Design review", put.path("ManInvDetailDesc").asText());
        // A changed existing line is sent with MyState Dirty, compared by the enum's ordinal.
        assertEquals(Enums.MyState.Dirty.ordinal(), put.path("MyState").asInt());
    }

    /**
     * Adds a line with the add button of a new manual invoice that has no lines, types
     * description, quantity and rate, and checks that the post carries the line with its amount.
     */
    @Test
    public void lineAddedWithItsButtonIsPostedWithTheNewManualInvoice() throws Exception {
        server.seed("NewInvoice", "Invoice_ID", "{\"Project_ID\":\"" + PROJECT + "\",\"DisplayProject\":\"Bridge\",\"InvoiceNumber\":\"INV-0100\","
                + "\"InvoiceDate\":\"2026-03-02T00:00:00\",\"ARAccount_ID\":\"" + RECEIVABLES + "\",\"DisplayARAccount\":\"Receivables\","
                + "\"PayDetails\":{},\"IsDraft\":true,\"IsManualInvoice\":true,\"IsSplitInvoice\":false,\"IsJointInvoice\":false,\"IsVoidInvoice\":false,\"InvoiceLineItems\":[]}");
        Activity edit = newInvoiceForTheProject();
        runUntil(() -> "INV-0100".equals(((EditText) edit.findViewById(R.id.editTextInvoiceEditEditNumber)).getText().toString()));

        edit.findViewById(R.id.buttonInvoiceEditAddLineItem).performClick();
        // the new line's defaults, worked out by the server when its screen opens, are bound before the user types
        runUntil(() -> loop.getResumedActivity() instanceof LineItemsInvoiceEditActivity && !server.requests("ManualInvoice", "PutInvoice").isEmpty());
        Activity line = loop.getResumedActivity();
        assertTrue(String.valueOf(line), line instanceof LineItemsInvoiceEditActivity);
        ((EditText) line.findViewById(R.id.editTextLineItemInvoicesEditDesc)).setText("Survey");
        ((EditText) line.findViewById(R.id.editTextLineItemInvoicesEditQuantity)).setText("2");
        ((EditText) line.findViewById(R.id.editTextLineItemInvoicesEditCostRate)).setText("40");
        shadowOf(line).clickMenuItem(R.id.lineitem_save_menu_item);
        RecyclerView lines = edit.findViewById(R.id.recyclerViewInvoiceEditLines);
        // Back on the same editor with one line in its list before the invoice is saved.
        runUntil(() -> loop.getResumedActivity() == edit && lines.getAdapter() != null && lines.getAdapter().getItemCount() == 1);
        shadowOf(edit).clickMenuItem(R.id.menu_item_invoice_save);
        runUntil(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Draft
        runUntil(() -> !server.requests("ManualInvoice", "PostInvoice").isEmpty() && edit.isFinishing());

        JsonNode posted = new ObjectMapper().readTree(server.requests("ManualInvoice", "PostInvoice").get(0).body).path("InvoiceLineItems").path(0);
        assertEquals("Survey", posted.path("ManInvDetailDesc").asText());
        assertEquals(2, posted.path("ItemUnits").asDouble(), 0.001);
        // 2 units at a cost rate of 40 give an amount of 80, so the posted amount is quantity
        // times rate.
        assertEquals(80, posted.path("ManInvDetailAmt").asDouble(), 0.001);
    }

    /**
     * From the edit screen of a seeded manual draft, the transaction-details link opens a screen
     * whose net-bill value shows the seeded 120.5.
     */
    @Test
    public void transactionDetailsOpenFromTheManualDraftWithItsNetBill() {
        Activity edit = editSeededDraft();

        edit.findViewById(R.id.textViewInvoiceEditTransactionDetails).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof TransactionDetailActivity);

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof TransactionDetailActivity);
        // contains is used rather than equals, since the number may be formatted with other text
        // around it; the text itself is the failure message.
        assertTrue(text(R.id.transactionNetBillValue), text(R.id.transactionNetBillValue).contains("120.5"));
    }

    /**
     * Applies a payment of 50 by check from the draft's editor and saves as final; the PUT's
     * PayDetails must hold 50 and the check method's code.
     */
    @Test
    public void paymentAppliedFromTheManualDraftIsPutWithIt() throws Exception {
        Activity edit = editSeededDraft();

        edit.findViewById(R.id.applyPaymentButton).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof ApplyPaymentActivity);
        Activity pay = loop.getResumedActivity();
        assertTrue(String.valueOf(pay), pay instanceof ApplyPaymentActivity);
        ((EditText) pay.findViewById(R.id.textViewApplyPaymentDetailEditAmountPaid)).setText("50");
        // pick sets the method picker to Check, keyed by its code as text, with no model.
        pick(pay, R.id.selectionViewApplyPaymentPaymentMethod, String.valueOf(Enums.PaymentMethod.Check.getCode()), "Check", null);
        shadowOf(pay).clickMenuItem(R.id.menu_item_save);
        // Back on the editor instance after the payment screen saves.
        runUntil(() -> loop.getResumedActivity() == edit);
        shadowOf(edit).clickMenuItem(R.id.menu_item_invoice_save);
        runUntil(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // Final (a draft drops its payment)
        runUntil(() -> !server.requests("ManualInvoice", "PutExistingInvoice").isEmpty());

        JsonNode put = new ObjectMapper().readTree(server.requests("ManualInvoice", "PutExistingInvoice").get(0).body).path("PayDetails");
        assertEquals(50, put.path("Amount").asDouble(), 0.001);
        assertEquals(Enums.PaymentMethod.Check.getCode(), put.path("Method").asInt());
    }

    /**
     * A void invoice is fetched through its own summary request; its detail must lack the delete
     * and apply-payment items, keep preview, and hide the workflow sheet.
     */
    @Test
    public void voidInvoiceOpensWithoutDeletePaymentOrWorkflowActions() {
        server.seed("Invoice", "Invoice_ID", "{\"Invoice_ID\":\"" + INVOICE + "\",\"InvoiceNumber\":\"INV-0042\","
                + "\"InvoiceDate\":\"2026-01-05T00:00:00\",\"DueDate\":\"2026-02-04T00:00:00\",\"DisplayProject\":\"Bridge\","
                + "\"InvoiceAmount\":120.5,\"Balance\":120.5,\"AmountPaid\":0,\"IsDraft\":false,\"IsManualInvoice\":false,"
                + "\"IsSplitInvoice\":false,\"IsJointInvoice\":false,\"IsVoidInvoice\":true,\"IsLateFeeInv\":false,\"InvoiceType\":0,\"InvoiceStatus\":0,"
                + "\"InvoiceDetails\":[{\"ClientID\":\"Acme\",\"TermsTableID\":\"Net 30\",\"InvoiceMemo1\":\"Phase 1\",\"ProjectConAmt\":1000}]}");
        openSeededInvoice();
        Activity detail = loop.getResumedActivity();

        assertTrue(server.requests("InvoiceReview", "GetVoidInvoiceDetailSummary").get(0).path.contains(INVOICE));
        // findItem returns null for an item that is not in the options menu.
        assertNull(shadowOf(detail).getOptionsMenu().findItem(R.id.menu_item_invoice_delete));
        assertNull(shadowOf(detail).getOptionsMenu().findItem(R.id.menu_item_invoice_apply_payment));
        assertNotNull(shadowOf(detail).getOptionsMenu().findItem(R.id.menu_item_invoice_preview));
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_sheet).getVisibility());
    }

    /**
     * An invoice with no detail rows and an empty services list still opens, shows its number and
     * project, and leaves the allow box unticked.
     */
    @Test
    public void invoiceWithNoDetailsAndNoPaymentServicesOpensItsDetail() {
        server.seed("Invoice", "Invoice_ID", "{\"Invoice_ID\":\"" + INVOICE + "\",\"InvoiceNumber\":\"INV-0042\","
                + "\"InvoiceDate\":\"2026-01-05T00:00:00\",\"DueDate\":\"2026-02-04T00:00:00\",\"DisplayProject\":\"Bridge\","
                + "\"InvoiceAmount\":120.5,\"Balance\":120.5,\"AmountPaid\":0,\"IsDraft\":false,\"IsManualInvoice\":false,\"IsPaymentServiceAvailble\":true,\"PaymentServices\":[],"
                + "\"IsSplitInvoice\":false,\"IsJointInvoice\":false,\"IsVoidInvoice\":false,\"IsLateFeeInv\":false,\"InvoiceType\":0,\"InvoiceStatus\":0,\"InvoiceDetails\":[]}");
        openSeededInvoice();
        Activity detail = loop.getResumedActivity();

        assertEquals("INV-0042", text(R.id.textViewInvoicesInvoiceNumber));
        assertEquals("Bridge", text(R.id.textViewInvoicesProjectName));
        assertFalse(((CheckBox) detail.findViewById(R.id.cbEPaymentInv)).isChecked());
    }

    /**
     * With this invoice type, the detail's project field shows the client from the first detail
     * row instead of the project.
     */
    @Test
    public void retainerInvoiceShowsItsClientUnderTheClientLabel() {
        server.seed("Invoice", "Invoice_ID", "{\"Invoice_ID\":\"" + INVOICE + "\",\"InvoiceNumber\":\"INV-0042\","
                + "\"InvoiceDate\":\"2026-01-05T00:00:00\",\"DueDate\":\"2026-02-04T00:00:00\",\"DisplayProject\":\"Bridge\","
                + "\"InvoiceAmount\":120.5,\"Balance\":120.5,\"AmountPaid\":0,\"IsDraft\":false,\"IsManualInvoice\":false,"
                + "\"IsSplitInvoice\":false,\"IsJointInvoice\":false,\"IsVoidInvoice\":false,\"IsLateFeeInv\":false,\"InvoiceType\":39,\"InvoiceStatus\":0,"
                + "\"InvoiceDetails\":[{\"ClientID\":\"Acme\",\"TermsTableID\":\"Net 30\",\"InvoiceMemo1\":\"Retainer\",\"ProjectConAmt\":1000}]}");
        openSeededInvoice();

        assertEquals("Acme", text(R.id.textViewInvoicesProjectName)); // the retainer's client, not its project
    }

    /**
     * The server answers a draft post with a question, which is put to the user; answering Yes
     * must post the invoice a second time, still as a draft, and close the editor.
     */
    @Test
    public void newDraftWhoseSaveTheServerQuestionsIsPostedAgainAsADraft() throws Exception {
        server.seed("NewInvoice", "Invoice_ID", "{\"Project_ID\":\"" + PROJECT + "\",\"DisplayProject\":\"Bridge\",\"InvoiceNumber\":\"INV-0100\","
                + "\"InvoiceDate\":\"2026-03-02T00:00:00\",\"ARAccount_ID\":\"" + RECEIVABLES + "\",\"DisplayARAccount\":\"Receivables\",\"PayDetails\":{},"
                + "\"IsDraft\":true,\"IsManualInvoice\":true,\"IsSplitInvoice\":false,\"IsJointInvoice\":false,\"IsVoidInvoice\":false,\"InvoiceLineItems\":[{\"ManInvDetail_ID\":\"" + LINE + "\",\"ManInvDetailDesc\":\"Design\","
                + "\"ManInvDetailAmt\":250,\"ManInvDetailTot\":250,\"MyState\":1}]}");
        // Sets the server to answer PostInvoice with this code and message instead of saving it.
        server.ask("ManualInvoice", "PostInvoice", "DuplicateNumber", "This invoice number is already used. Save anyway?");
        FragmentActivity edit = newInvoiceForTheProject();
        runUntil(() -> helperDialog(edit) != null);
        helperDialog(edit).requireView().findViewById(R.id.buttonPoDialogYes).performClick(); // bring the unbilled line in
        RecyclerView lines = edit.findViewById(R.id.recyclerViewInvoiceEditLines);
        runUntil(() -> lines.getAdapter().getItemCount() == 1
                && "INV-0100".equals(((EditText) edit.findViewById(R.id.editTextInvoiceEditEditNumber)).getText().toString()));
        shadowOf(edit).clickMenuItem(R.id.menu_item_invoice_save);
        runUntil(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Draft
        // The question dialog is told apart from the earlier Draft or Final dialog by its negative
        // button reading Yes, and it must be showing after exactly one post.
        runUntil(() -> server.requests("ManualInvoice", "PostInvoice").size() == 1 && ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing() && ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE) != null
                && "Yes".equals(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // Yes
        // Yes leads to a second post and to the editor finishing.
        runUntil(() -> server.requests("ManualInvoice", "PostInvoice").size() == 2 && edit.isFinishing());

        JsonNode resent = new ObjectMapper().readTree(server.requests("ManualInvoice", "PostInvoice").get(1).body);
        // The resent body keeps IsDraft true.
        assertTrue(resent.path("IsDraft").asBoolean());
        assertTrue(edit.isFinishing());
    }

    /**
     * When the server denies InvoiceReview, opening Invoices shows the not-active fragment and no
     * list.
     */
    @Test
    public void deniedSubscriptionShowsNotActiveInsteadOfList() {
        server.deny("InvoiceReview");
        signIn();
        openDrawerItem(Enums.ModuleNames.Invoice);

        assertNotNull(shownFragment(SubscriptionNotActiveFragment.class));
        assertNull(shownFragment(InvoicesListFragment.class));
    }

    /**
     * One posted, non-manual invoice with a balance of 120.5 and one detail row; the list,
     * apply-payment, delete, search, submit, approve and preview tests start from it.
     */
    private void seedInvoice() {
        server.seed("Invoice", "Invoice_ID", "{\"Invoice_ID\":\"" + INVOICE + "\",\"InvoiceNumber\":\"INV-0042\","
                + "\"InvoiceDate\":\"2026-01-05T00:00:00\",\"DueDate\":\"2026-02-04T00:00:00\",\"DisplayProject\":\"Bridge\","
                + "\"InvoiceAmount\":120.5,\"Balance\":120.5,\"AmountPaid\":0,\"IsDraft\":false,\"IsManualInvoice\":false,"
                + "\"IsSplitInvoice\":false,\"IsJointInvoice\":false,\"IsVoidInvoice\":false,\"IsLateFeeInv\":false,\"InvoiceType\":0,\"InvoiceStatus\":0,"
                + "\"InvoiceDetails\":[{\"ClientID\":\"Acme\",\"TermsTableID\":\"Net 30\",\"InvoiceMemo1\":\"Phase 1\",\"ProjectConAmt\":1000}]}");
    }

    /** Opens the seeded invoice from the drawer's list: its detail screen, once bound. */
    private void openSeededInvoice() {
        signIn();
        openDrawerItem(Enums.ModuleNames.Invoice);
        ListView list = shownFragment(InvoicesListFragment.class).getView().findViewById(R.id.listViewInvoices);
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("INV-0042") >= 0);
        shadowOf(list).clickFirstItemContainingText("INV-0042");
        // Waits for the detail type and its bound number, so callers start from a filled detail.
        runUntil(() -> loop.getResumedActivity() instanceof InvoiceActivity && "INV-0042".equals(text(R.id.textViewInvoicesInvoiceNumber)));
    }

    /** Opens the edit screen of a seeded manual draft with one line, from its detail. */
    private Activity editSeededDraft() {
        // A manual draft with one line of 2 units at 60.25 and a PayDetails amount of 0; its
        // callers look at totals or apply a payment.
        server.seed("Invoice", "Invoice_ID", "{\"Invoice_ID\":\"" + INVOICE + "\",\"InvoiceNumber\":\"INV-0042\",\"InvoiceDate\":\"2026-01-05T00:00:00\","
                + "\"DueDate\":\"2026-02-04T00:00:00\",\"Project_ID\":\"" + PROJECT + "\",\"DisplayProject\":\"Bridge\",\"ARAccount_ID\":\"" + RECEIVABLES
                + "\",\"DisplayARAccount\":\"Receivables\",\"InvoiceAmount\":120.5,\"NetBill\":120.5,\"Paid\":0,\"Balance\":120.5,\"AmountPaid\":0,"
                + "\"IsDraft\":true,\"IsManualInvoice\":true,\"IsSplitInvoice\":false,\"IsJointInvoice\":false,\"IsVoidInvoice\":false,"
                + "\"IsLateFeeInv\":false,\"InvoiceType\":0,\"InvoiceStatus\":0,\"Memo\":\"\",\"PayDetails\":{\"Amount\":0,\"Method\":2},\"InvoiceDetails\":[],\"InvoiceLineItems\":[{\"ManInvDetail_ID\":\"" + LINE
                + "\",\"Invoice_ID\":\"" + INVOICE + "\",\"ManInvDetailDesc\":\"Design\",\"ItemUnits\":2,\"ItemRate\":60.25,\"ExpFlag\":false,\"ManInvDetailAmt\":120.5,\"ManInvDetailTot\":120.5,\"MyState\":1}]}");
        openSeededInvoice();
        shadowOf(loop.getResumedActivity()).clickMenuItem(R.id.menu_item_invoice_edit);
        runUntil(() -> loop.getResumedActivity() instanceof InvoiceEditActivity
                && "INV-0042".equals(((EditText) loop.getResumedActivity().findViewById(R.id.editTextInvoiceEditEditNumber)).getText().toString()));
        return loop.getResumedActivity();
    }

    /** Signs in, opens a new invoice from the invoices list and picks the project on it (its server defaults follow). */
    private FragmentActivity newInvoiceForTheProject() {
        signIn();
        openDrawerItem(Enums.ModuleNames.Invoice);
        shownFragment(InvoicesListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof InvoiceEditActivity);
        FragmentActivity edit = (FragmentActivity) loop.getResumedActivity();
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewInvoiceEditProject)).onItemSelected(PROJECT, "Bridge", null);
        return edit;
    }

    /** The prompt the edit screen shows when the project's defaults bring lines in. */
    private static BottomSheetHelperDialog helperDialog(FragmentActivity edit) {
        // Only an added helper dialog counts, so one already removed reads as null; the first one
        // found is returned.
        for (Fragment f : edit.getSupportFragmentManager().getFragments()) if (f instanceof BottomSheetHelperDialog && f.isAdded()) return (BottomSheetHelperDialog) f;
        return null;
    }

    /**
     * Builds a failure message: the resumed activity, the latest toast, then the controller and
     * action of each recorded request in order.
     */
    private String diag() {
        StringBuilder b = new StringBuilder(String.valueOf(loop.getResumedActivity())).append(" toast=").append(ShadowToast.getTextOfLatestToast());
        for (com.jalvovex.stubs.server.StandInServer.Request r : server.requests()) b.append(' ').append(r.controller).append('/').append(r.action);
        return b.toString();
    }

    /**
     * Reads a text view of the resumed activity, returning null when that screen has no such view
     * so an assert fails instead of the call throwing.
     */
    private String text(int id) {
        TextView v = loop.getResumedActivity().findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    /** Invoices stored a page at a time, then one saved: each keeps its own payment services. */
    @Test
    public void storingAndSavingInvoicesKeepsEachOnesPaymentServices() {
        // Three invoices: two inserted in one batch, one in a second batch, then the second one
        // updated on its own.
        String first = "1a1a0000-0000-4000-8000-000000000001", second = "1a1a0000-0000-4000-8000-000000000002",
                next = "1a1a0000-0000-4000-8000-000000000003";
        InvoiceCRUD.insertBulk(app, List.of(withPaymentService(first), withPaymentService(second)));
        InvoiceCRUD.insertBulk(app, List.of(withPaymentService(next)));
        InvoiceCRUD.update(app, withPaymentService(second));

        // Each invoice must have exactly one service stored under its id; a null list counts as 0,
        // and the failure message names the id.
        for (String id : List.of(first, second, next)) {
            List<EntityPaymentService> services = EPaymentCRUD.getAllForEntity(app, id);
            assertEquals(id, 1, services == null ? 0 : services.size());
        }
    }

    /**
     * Builds an invoice model with one payment service pointing back at it, with the split, joint
     * and void flags set to false.
     */
    private static BaseInvoiceModel withPaymentService(String id) {
        BaseInvoiceModel model = new BaseInvoiceModel();
        model.setInvoice_ID(id);
        model.setIsSplitInvoice(false);
        model.setIsJointInvoice(false);
        model.setIsVoidInvoice(false);
        EntityPaymentService payment = new EntityPaymentService();
        payment.setEntity_ID(id);
        // The service id is the invoice id with every 0 turned to e, so
        // 1a1a0000-0000-4000-8000-000000000001 becomes 1a1aeeee-eeee-4eee-8eee-eeeeeeeeeee1 and
        // the two ids differ.
        payment.setEntityPaymentService_ID(id.replace('0', 'e'));
        // The one-element List.of is copied into an ArrayList, so the model holds a modifiable
        // list.
        model.setPaymentServices(new ArrayList<>(List.of(payment)));
        return model;
    }
}
