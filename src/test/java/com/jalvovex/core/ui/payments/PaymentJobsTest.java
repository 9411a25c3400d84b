/*
 * Robolectric tests that drive the payments module end to end against the server fixture inherited
 * from SignedInTest. Each test seeds server records, signs in, opens Payments from the drawer and
 * works the screens through clicks, menu items and dialog buttons, then checks what the server
 * stored or was sent and what the screens show. The current screen is always read from
 * loop.getResumedActivity(). Because loading is asynchronous, every step waits in runUntil, and
 * many waits repeat a tap or a typed value until it holds. The private helpers build line-item
 * JSON, open a new payment with a typed amount, set up a project's trust fund, and open a seeded
 * payment's detail and edit screens.
 */
package com.jalvovex.core.ui.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garreno.gmspinner.CoreSpinnerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.model.auxilary.AccountModel;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.timeexpense.Rows;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Payments, reached from the DashBoard's drawer. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone: the list gets its height
public class PaymentJobsTest extends SignedInTest {
    /**
     * Ids shared between the seeded JSON and the assertions. PAYMENT is also the Payment_ID of
     * every line built by open and line, so those lines belong to the payment under test.
     */
    private static final String CLIENT = "5d6e7f80-0000-4111-8222-933344445555", PAYMENT = "6e7f8091-0000-4111-8222-933344445555",
            PROJECT = "7f8091a2-0000-4111-8222-933344445555", TRUST_ACCOUNT = "8091a2b3-0000-4111-8222-933344445555";

    /**
     * Adds a payment from the list's add button. The client is picked on its selection view and
     * the amount and memo are typed. Save must then store exactly one Payment record holding those
     * values, show the save toast and close the editor.
     */
    @Test
    public void addPaymentForClientSavesIt() {
        // the server's defaults for a client's new payment (Check, nothing applied yet)
        server.seed("NewPayment", "Payment_ID", "{\"Client_ID\":\"" + CLIENT + "\",\"Method\":1,\"Amount\":\"0\",\"IsRetainerPayment\":false,"
                + "\"IsTrustFundPayment\":false,\"IsPaidOnInvoice\":false,\"PaymentDate\":\"2026-03-02T00:00:00\",\"LineItems\":[]}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Payment);
        shownFragment(PaymentListFragment.class).getView().findViewById(R.id.fab).performClick();
        // The add button starts the editor asynchronously, so the resumed activity is polled until
        // it is the edit screen.
        runUntil(() -> loop.getResumedActivity() instanceof PaymentEditActivity);
        Activity edit = loop.getResumedActivity();

        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewPaymentEditClient)).onItemSelected(CLIENT, "Acme", null);
        // the server's defaults, bound when they arrive, may overwrite what was typed before: typed again until they held
        runUntil(() -> !server.requests("Payment", "NewPayment").isEmpty() & typed(edit, R.id.Payment_amount_applied, "250")
                & typed(edit, R.id.editTextPaymentEditMemo, "March retainer"));
        // Save comes only after the defaults request has been seen and both fields held on the
        // same pass. The single & in the wait above makes every pass retype both fields, instead
        // of stopping at the first one that still differs.
        shadowOf(edit).clickMenuItem(R.id.menu_item_invoice_save);
        runUntil(() -> edit.isFinishing());

        // records("Payment") is what the save stored. There must be exactly one record, carrying
        // the values typed after the defaults arrived.
        assertEquals(1, server.records("Payment").size());
        assertEquals("250", server.records("Payment").get(0).path("Amount").asText());
        assertEquals("March retainer", server.records("Payment").get(0).path("Memo").asText());
        // The latest toast must be the app's save message, which shows the save took its success
        // path and did not end in a dialog.
        assertEquals(app.getString(R.string.save_success_message), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
    }

    /**
     * Choosing the retainer application mode must request the client's retainer invoice details,
     * and the saved payment must be flagged as a retainer payment.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void retainerChosenAsApplicationModeIsFetchedAndSaved() {
        server.seed("NewPayment", "Payment_ID", "{\"Client_ID\":\"" + CLIENT + "\",\"Method\":1,\"Amount\":\"0\",\"IsRetainerPayment\":false,"
                + "\"IsTrustFundPayment\":false,\"IsPaidOnInvoice\":false,\"PaymentDate\":\"2026-03-02T00:00:00\",\"LineItems\":[]}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Payment);
        shownFragment(PaymentListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof PaymentEditActivity);
        Activity edit = loop.getResumedActivity();
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewPaymentEditClient)).onItemSelected(CLIENT, "Acme", null);
        // The mode is changed only after the client's defaults were requested, so the pick below
        // is made on the screen those defaults filled.
        runUntil(() -> !server.requests("Payment", "NewPayment").isEmpty());

        // the user taps the application mode and picks the retainer in the list it shows
        ((CoreSpinnerView) edit.findViewById(R.id.spinnerApplicationMode)).findViewById(com.bqecore.R.id.editTextSpinner).performClick();
        // The spinner shows its choices in a ListPopupWindow, and the latest one Robolectric
        // tracked is the mode list just opened.
        ListPopupWindow modes = ShadowListPopupWindow.getLatestListPopupWindow();
        // The position is looked up by the visible label, so the test does not depend on where the
        // retainer entry sits. The assertion checks that the popup took the click.
        assertTrue(modes.performItemClick(((ArrayAdapter<String>) modes.getListView().getAdapter()).getPosition("Accept as Retainer")));
        // Save waits for the retainer request, so it runs with the chosen mode already in effect.
        runUntil(() -> !server.requests("Payment", "RetainerInvoiceDetails").isEmpty());
        shadowOf(edit).clickMenuItem(R.id.menu_item_invoice_save);
        runUntil(() -> edit.isFinishing());

        // The retainer request names the client: its body must contain the client's id.
        assertTrue(server.requests("Payment", "RetainerInvoiceDetails").get(0).body.contains(CLIENT));
        assertTrue(server.records("Payment").get(0).path("IsRetainerPayment").asBoolean());
    }

    /**
     * Opening the open-invoices list from a new payment must list the invoice lines that came with
     * the server's new-payment defaults; here that is one row.
     */
    @Test
    public void openInvoicesOfTheClientsNewPaymentAreListed() {
        // the server's new payment for the client: one invoice still open
        server.seed("NewPayment", "Payment_ID", "{\"Payment_ID\":\"" + PAYMENT + "\",\"Client_ID\":\"" + CLIENT + "\",\"Method\":1,\"Amount\":\"0\",\"IsRetainerPayment\":false,"
                + "\"IsTrustFundPayment\":false,\"IsPaidOnInvoice\":false,\"PaymentDate\":\"2026-03-02T00:00:00\",\"LineItems\":[{\"Payment_ID\":\"" + PAYMENT + "\",\"Invoice_ID\":"
                + "\"7a1b2c3d-0000-4111-8222-933344445555\",\"InvoiceNumber\":\"INV-0042\",\"InvoiceAmount\":120.5,\"Balance\":120.5,\"AmountPaid\":0,"
                + "\"Paid\":0,\"InvoiceDate\":\"2026-01-05T00:00:00\",\"IsDraft\":false,\"IsVoidInvoice\":false,\"IsManualInvoice\":false,"
                + "\"IsJointInvoice\":false,\"IsLateFeeInv\":false}]}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Payment);
        shownFragment(PaymentListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof PaymentEditActivity);
        Activity edit = loop.getResumedActivity();
        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewPaymentEditClient)).onItemSelected(CLIENT, "Acme", null);
        runUntil(() -> !server.requests("Payment", "NewPayment").isEmpty());

        edit.findViewById(R.id.buttonOpenInvoiceList).performClick();
        // The invoices screen fills its RecyclerView after it resumes. The wait therefore also
        // needs at least one child, or the checks below could read an empty list.
        runUntil(() -> loop.getResumedActivity() instanceof PaymentOpenInvoiceActivity
                && ((RecyclerView) loop.getResumedActivity().findViewById(R.id.recyclerViewInvoices)).getChildCount() > 0);
        RecyclerView rows = loop.getResumedActivity().findViewById(R.id.recyclerViewInvoices);

        assertEquals(1, rows.getChildCount());
        // The row's invoice number must match the one seeded in the defaults' line items.
        assertEquals("INV-0042", ((TextView) rows.getChildAt(0).findViewById(R.id.textViewInvoiceNumber)).getText().toString());
    }

    /**
     * Applies 60 of a 100 payment by hand to one open invoice of 120.5. The invoices screen then
     * shows 100 - 60 = 40 remaining, and the saved line carries 60 paid and 120.5 - 60 = 60.5
     * balance, while the payment's own amount stays 100.
     */
    @Test
    public void partOfThePaymentAppliedToAnOpenInvoiceIsSavedOnItsLine() {
        server.seed("NewPayment", "Payment_ID", "{\"Payment_ID\":\"" + PAYMENT + "\",\"Client_ID\":\"" + CLIENT + "\",\"Method\":1,\"Amount\":\"0\",\"IsRetainerPayment\":false,"
                + "\"IsTrustFundPayment\":false,\"IsPaidOnInvoice\":false,\"PaymentDate\":\"2026-03-02T00:00:00\",\"LineItems\":[" + open("INV-0042", 120.5) + "]}");
        // newPaymentOf opens the editor for the client with 100 typed, and returns once the
        // remaining balance shows it.
        Activity edit = newPaymentOf("100");

        edit.findViewById(R.id.buttonOpenInvoiceList).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof PaymentOpenInvoiceActivity
                && ((RecyclerView) loop.getResumedActivity().findViewById(R.id.recyclerViewInvoices)).getChildCount() > 0);
        Activity invoices = loop.getResumedActivity();
        ((RecyclerView) invoices.findViewById(R.id.recyclerViewInvoices)).getChildAt(0).performClick();
        // Tapping an invoice row opens the apply screen for that invoice.
        runUntil(() -> loop.getResumedActivity() instanceof PaymentAutoApplyActivity);
        Activity apply = loop.getResumedActivity();
        ((EditText) apply.findViewById(R.id.editTextPaymentAutoApplyAmountApplied)).setText("60");
        // The apply screen's menu item sends the typed amount back. The same invoices activity
        // instance resumes, which the next wait checks by identity.
        shadowOf(apply).clickMenuItem(R.id.filter_apply);
        runUntil(() -> loop.getResumedActivity() == invoices);
        assertEquals(40.0, Double.parseDouble(((EditText) invoices.findViewById(R.id.editTextRemainingPaymentBalance)).getText().toString()), 0.001);
        // Saving here only returns to the editor. The payment is posted by the editor's own save
        // below.
        shadowOf(invoices).clickMenuItem(R.id.menu_item_invoice_save);
        runUntil(() -> loop.getResumedActivity() == edit);
        shadowOf(edit).clickMenuItem(R.id.menu_item_invoice_save);
        runUntil(edit::isFinishing);

        JsonNode saved = server.records("Payment").get(0);
        assertEquals("100", saved.path("Amount").asText());
        assertEquals(60.0, saved.path("LineItems").path(0).path("AmountPaid").asDouble(), 0.001);
        assertEquals(60.5, saved.path("LineItems").path(0).path("Balance").asDouble(), 0.001);
    }

    /**
     * Starts with 60 of a 200 payment applied by hand to the 120.5 invoice. The screen's Auto
     * Apply then pays what the invoice still owes, 120.5 - 60 = 60.5, leaving 200 - 60 - 60.5 =
     * 79.5. The saved line ends fully paid: 120.5 paid and 0 balance.
     */
    @Test
    public void autoApplyAfterAPartAppliedByHandPaysTheRestOfThatInvoice() {
        server.seed("NewPayment", "Payment_ID", "{\"Payment_ID\":\"" + PAYMENT + "\",\"Client_ID\":\"" + CLIENT + "\",\"Method\":1,\"Amount\":\"0\",\"IsRetainerPayment\":false,"
                + "\"IsTrustFundPayment\":false,\"IsPaidOnInvoice\":false,\"PaymentDate\":\"2026-03-02T00:00:00\",\"LineItems\":[" + open("INV-0042", 120.5) + "]}");
        Activity edit = newPaymentOf("200");

        edit.findViewById(R.id.buttonOpenInvoiceList).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof PaymentOpenInvoiceActivity
                && ((RecyclerView) loop.getResumedActivity().findViewById(R.id.recyclerViewInvoices)).getChildCount() > 0);
        Activity invoices = loop.getResumedActivity();
        ((RecyclerView) invoices.findViewById(R.id.recyclerViewInvoices)).getChildAt(0).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof PaymentAutoApplyActivity);
        Activity apply = loop.getResumedActivity();
        ((EditText) apply.findViewById(R.id.editTextPaymentAutoApplyAmountApplied)).setText("60");
        shadowOf(apply).clickMenuItem(R.id.filter_apply);
        runUntil(() -> loop.getResumedActivity() == invoices);
        // the rest of the payment auto-applied: it pays what the invoice still owes
        autoApplyButton(invoices).performClick();
        // This is read right after the click with no wait, so the remaining balance is expected to
        // be recomputed within the click itself.
        assertEquals(79.5, Double.parseDouble(((EditText) invoices.findViewById(R.id.editTextRemainingPaymentBalance)).getText().toString()), 0.001);
        shadowOf(invoices).clickMenuItem(R.id.menu_item_invoice_save);
        runUntil(() -> loop.getResumedActivity() == edit);
        shadowOf(edit).clickMenuItem(R.id.menu_item_invoice_save);
        runUntil(edit::isFinishing);

        JsonNode line = server.records("Payment").get(0).path("LineItems").path(0);
        assertEquals(120.5, line.path("AmountPaid").asDouble(), 0.001);
        assertEquals(0.0, line.path("Balance").asDouble(), 0.001);
    }

    /**
     * Auto Apply on a 100 payment spends all 100 on the 120.5 invoice. Pressing it again and
     * answering Yes drops that, so the remaining balance is back at 100 and the saved line shows 0
     * paid with its full 120.5 balance.
     */
    @Test
    public void autoApplyDroppedInTheResetDialogSavesTheInvoiceUnpaid() {
        server.seed("NewPayment", "Payment_ID", "{\"Payment_ID\":\"" + PAYMENT + "\",\"Client_ID\":\"" + CLIENT + "\",\"Method\":1,\"Amount\":\"0\",\"IsRetainerPayment\":false,"
                + "\"IsTrustFundPayment\":false,\"IsPaidOnInvoice\":false,\"PaymentDate\":\"2026-03-02T00:00:00\",\"LineItems\":[" + open("INV-0042", 120.5) + "]}");
        Activity edit = newPaymentOf("100");

        edit.findViewById(R.id.buttonOpenInvoiceList).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof PaymentOpenInvoiceActivity
                && ((RecyclerView) loop.getResumedActivity().findViewById(R.id.recyclerViewInvoices)).getChildCount() > 0);
        Activity invoices = loop.getResumedActivity();
        // The first press applies the payment to the open invoice.
        autoApplyButton(invoices).performClick();
        // pressed again, it offers to drop what was applied: the user answers Yes
        autoApplyButton(invoices).performClick();
        // The reset question is an AlertDialog, and its positive button is the Yes answered here.
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog must close before the balance is read, so the reset has run.
        runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(100.0, Double.parseDouble(((EditText) invoices.findViewById(R.id.editTextRemainingPaymentBalance)).getText().toString()), 0.001);
        shadowOf(invoices).clickMenuItem(R.id.menu_item_invoice_save);
        runUntil(() -> loop.getResumedActivity() == edit);
        shadowOf(edit).clickMenuItem(R.id.menu_item_invoice_save);
        runUntil(edit::isFinishing);

        JsonNode line = server.records("Payment").get(0).path("LineItems").path(0);
        assertEquals(0.0, line.path("AmountPaid").asDouble(), 0.001);
        assertEquals(120.5, line.path("Balance").asDouble(), 0.001);
    }

    /**
     * Auto-apply chosen as the editor's mode spends 150 across two open invoices in their order.
     * 120.5 pays the first in full, and the remaining 150 - 120.5 = 29.5 goes to the second, whose
     * 80 balance drops to 50.5, leaving nothing unapplied.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void autoApplyChosenSpendsThePaymentOnTheOpenInvoicesInTurn() {
        server.seed("NewPayment", "Payment_ID", "{\"Payment_ID\":\"" + PAYMENT + "\",\"Client_ID\":\"" + CLIENT + "\",\"Method\":1,\"Amount\":\"0\",\"IsRetainerPayment\":false,"
                + "\"IsTrustFundPayment\":false,\"IsPaidOnInvoice\":false,\"PaymentDate\":\"2026-03-02T00:00:00\",\"LineItems\":[" + open("INV-0042", 120.5) + "," + open("INV-0043", 80) + "]}");
        Activity edit = newPaymentOf("150");

        // the user taps the application mode and picks auto-apply in the list it shows
        ((CoreSpinnerView) edit.findViewById(R.id.spinnerApplicationMode)).findViewById(com.bqecore.R.id.editTextSpinner).performClick();
        ListPopupWindow modes = ShadowListPopupWindow.getLatestListPopupWindow();
        assertTrue(modes.performItemClick(((ArrayAdapter<String>) modes.getListView().getAdapter()).getPosition("Auto-Apply to Invoices")));
        // This is checked on the editor right after the pick: the 150 typed is all spent, so the
        // editor's remaining balance reads 0.
        assertEquals(0.0, Double.parseDouble(((EditText) edit.findViewById(R.id.payment_remaining_balance)).getText().toString()), 0.001);
        shadowOf(edit).clickMenuItem(R.id.menu_item_invoice_save);
        runUntil(edit::isFinishing);

        JsonNode lines = server.records("Payment").get(0).path("LineItems");
        assertEquals(120.5, lines.path(0).path("AmountPaid").asDouble(), 0.001); // the first invoice paid in full
        assertEquals(29.5, lines.path(1).path("AmountPaid").asDouble(), 0.001); // the rest on the second
        assertEquals(50.5, lines.path(1).path("Balance").asDouble(), 0.001);
    }

    /**
     * A payment row's see-all-invoices link opens the invoices that payment paid. They are fetched
     * with a GetPayment request naming the payment.
     */
    @Test
    public void invoicesOfAPaymentAreSeenFromItsListRow() {
        server.seed("PreviousPayment", "Payment_ID", "{\"Payment_ID\":\"" + PAYMENT + "\",\"Client_ID\":\"" + CLIENT + "\",\"ClientID\":\"Acme\","
                + "\"Method\":1,\"Amount\":250,\"PaymentType\":0,\"InvoiceNumber\":\"INV-0042\",\"InvoiceCount\":2,\"PaymentDate\":\"2026-03-02T00:00:00\"}");
        // the payment as the server details it: the two invoices it paid
        server.seed("PaymentDetail", "Payment_ID", "{\"Payment_ID\":\"" + PAYMENT + "\",\"Client_ID\":\"" + CLIENT + "\",\"Method\":1,\"Amount\":\"250\",\"LineItems\":["
                + line("INV-0042", 120.5) + "," + line("INV-0043", 129.5) + "]}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Payment);
        ListView list = shownFragment(PaymentListFragment.class).requireView().findViewById(R.id.payment_list);
        // the row's invoices link, tapped again until its screen opens (a list reload may replace the row first)
        runUntil(() -> {
            // The row index is looked up again on each pass, because a reload can rebuild the
            // list.
            int row = shadowOf(list).findIndexOfItemContainingText("Acme");
            // The link is tapped only while the invoices screen is not yet resumed, so repeated
            // passes do not start it again on top of itself.
            if (row >= 0 && !(loop.getResumedActivity() instanceof PaymentSeeAllInvoicesActivity))
                list.getAdapter().getView(row, null, list).findViewById(R.id.textViewSeeAllInvoices).performClick();
            // The wait ends only once both seeded lines are bound, so the checks below see both
            // rows.
            return loop.getResumedActivity() instanceof PaymentSeeAllInvoicesActivity
                    && ((RecyclerView) loop.getResumedActivity().findViewById(R.id.recyclerViewInvoices)).getChildCount() == 2;
        });
        RecyclerView rows = loop.getResumedActivity().findViewById(R.id.recyclerViewInvoices);

        assertEquals(2, rows.getChildCount());
        assertEquals("INV-0042", ((TextView) rows.getChildAt(0).findViewById(R.id.textViewInvoiceNumber)).getText().toString());
        assertEquals("INV-0043", ((TextView) rows.getChildAt(1).findViewById(R.id.textViewInvoiceNumber)).getText().toString());
        // The payment's id is carried in the request path, not in the body.
        assertTrue(server.requests("Payment", "GetPayment").get(0).path.contains(PAYMENT));
    }

    /**
     * Builds JSON for a line of an earlier payment that paid an invoice in full: invoice amount,
     * AmountPaid and Paid all equal the given figure, and Balance is 0. Each call draws a fresh
     * random Invoice_ID.
     */
    private static String line(String number, double paid) {
        return "{\"Payment_ID\":\"" + PAYMENT + "\",\"Invoice_ID\":\"" + java.util.UUID.randomUUID() + "\",\"InvoiceNumber\":\"" + number + "\",\"InvoiceAmount\":"
                + paid + ",\"Balance\":0,\"AmountPaid\":" + paid + ",\"Paid\":" + paid + ",\"InvoiceDate\":\"2026-01-05T00:00:00\",\"DisplayProject\":\"P-100\"}";
    }

    /**
     * Voiding from a list row's menu first asks for confirmation and then for a void date. The
     * request sent must name the payment in EntityList and start its Date with the chosen day, and
     * the void toast must show.
     */
    @Test
    public void voidPaymentPickedOnTheListSendsTheChosenDate() throws Exception {
        // the client's earlier payment, as the payments list gets it
        server.seed("PreviousPayment", "Payment_ID", "{\"Payment_ID\":\"" + PAYMENT + "\",\"Client_ID\":\"" + CLIENT + "\",\"ClientID\":\"Acme\","
                + "\"Method\":1,\"Amount\":250,\"PaymentType\":0,\"IsRetainerPayment\":false,\"InvoiceNumber\":\"INV-0042\",\"InvoiceCount\":1,"
                + "\"PaymentDate\":\"2026-03-02T00:00:00\"}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Payment);
        ListView list = shownFragment(PaymentListFragment.class).requireView().findViewById(R.id.payment_list);
        // The row appears only after the list has loaded from the server.
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("Acme") >= 0);

        // The void action runs on the menu returned by Rows.check for the row found by its client
        // name, through its item id rather than by a tap.
        Rows.check(list, shadowOf(list).findIndexOfItemContainingText("Acme")).getMenu().performIdentifierAction(R.id.menu_item_list_void, 0);
        // The condition is always true, so this call serves only for runUntil's own stepping
        // before the confirmation dialog is read.
        runUntil(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> true);
        // The latest dialog is now the date prompt. Its selection view is set directly to the
        // chosen day.
        AlertDialog date = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CoreSpinnerDialogView) date.findViewById(R.id.selectionDate)).setDate(new DateTime(2026, 3, 5, 0, 0));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The void request goes out only after the date dialog's positive button.
        runUntil(() -> !server.requests("Payment", "VoidPayments").isEmpty());

        // The body is parsed as JSON so the id and the date field can be checked by path.
        JsonNode sent = new ObjectMapper().readTree(server.requests("Payment", "VoidPayments").get(0).body);
        assertEquals(PAYMENT, sent.path("EntityList").path(0).asText());
        // Only the leading day of Date is compared, and the whole body is the failure message.
        assertTrue(sent.toString(), sent.path("Date").asText().startsWith("2026-03-05"));
        assertEquals("Record void successfully", ShadowToast.getTextOfLatestToast());
    }

    /**
     * When the server answers a void with a question, answering Yes must send the void again with
     * the question's key in UserPrompts. No delete request is made, and the payment record stays.
     */
    @Test
    public void voidTheServerQuestionsIsSentAgainAsAVoidOnceTheUserAnswersYes() throws Exception {
        server.seed("PreviousPayment", "Payment_ID", "{\"Payment_ID\":\"" + PAYMENT + "\",\"Client_ID\":\"" + CLIENT + "\",\"ClientID\":\"Acme\","
                + "\"Method\":1,\"Amount\":250,\"PaymentType\":0,\"IsRetainerPayment\":false,\"InvoiceNumber\":\"INV-0042\",\"InvoiceCount\":1,"
                + "\"PaymentDate\":\"2026-03-02T00:00:00\"}");
        // The server is set to put the AppliedPayment question to VoidPayments calls.
        server.ask("Payment", "VoidPayments", "AppliedPayment", "This payment is applied to invoices. Void it anyway?");
        signIn();
        openDrawerItem(Enums.ModuleNames.Payment);
        ListView list = shownFragment(PaymentListFragment.class).requireView().findViewById(R.id.payment_list);
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("Acme") >= 0);

        Rows.check(list, shadowOf(list).findIndexOfItemContainingText("Acme")).getMenu().performIdentifierAction(R.id.menu_item_list_void, 0);
        runUntil(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> true);
        AlertDialog date = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CoreSpinnerDialogView) date.findViewById(R.id.selectionDate)).setDate(new DateTime(2026, 3, 5, 0, 0));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for a showing dialog that is not the date prompt: the server's question.
        runUntil(() -> ShadowDialog.getLatestDialog() != date && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Yes"
        // Two calls are expected: the first, which drew the question, and the answered resend.
        runUntil(() -> server.requests("Payment", "VoidPayments").size() == 2);

        assertEquals(2, server.requests("Payment", "VoidPayments").size());
        JsonNode again = new ObjectMapper().readTree(server.requests("Payment", "VoidPayments").get(1).body);
        assertEquals(PAYMENT, again.path("EntityList").path(0).asText());
        assertEquals("AppliedPayment", again.path("UserPrompts").path(0).path("Key").asText());
        // No delete request and still one list record: Yes settles the question as a void, not a
        // removal.
        assertTrue(server.requests("Payment", "BatchDeletePayment").isEmpty());
        assertEquals(1, server.records("PreviousPayment").size());
    }

    /**
     * Two payments are voided one after the other, and each draws the question that is answered
     * Yes. The second payment's resend must carry just one prompt, so the answer given for the
     * first void is not sent along with the next.
     */
    @Test
    public void anAnswerGivenForOneVoidIsNotSentAgainWithTheNext() throws Exception {
        // A second payment id that differs from PAYMENT only at its end.
        String other = "6e7f8091-0000-4111-8222-9333444455aa";
        server.seed("PreviousPayment", "Payment_ID", "{\"Payment_ID\":\"" + PAYMENT + "\",\"Client_ID\":\"" + CLIENT + "\",\"ClientID\":\"Acme\","
                + "\"Method\":1,\"Amount\":250,\"PaymentType\":0,\"IsRetainerPayment\":false,\"InvoiceNumber\":\"INV-0042\",\"InvoiceCount\":1,"
                + "\"PaymentDate\":\"2026-03-02T00:00:00\"}");
        server.seed("PreviousPayment", "Payment_ID", "{\"Payment_ID\":\"" + other + "\",\"Client_ID\":\"" + CLIENT + "\",\"ClientID\":\"Globex\","
                + "\"Method\":1,\"Amount\":90,\"PaymentType\":0,\"IsRetainerPayment\":false,\"InvoiceNumber\":\"INV-0043\",\"InvoiceCount\":1,"
                + "\"PaymentDate\":\"2026-03-03T00:00:00\"}");
        server.ask("Payment", "VoidPayments", "AppliedPayment", "This payment is applied to invoices. Void it anyway?");
        signIn();
        openDrawerItem(Enums.ModuleNames.Payment);
        ListView list = shownFragment(PaymentListFragment.class).requireView().findViewById(R.id.payment_list);

        // each payment voided in turn, the server's question answered Yes each time
        for (String client : new String[]{"Acme", "Globex"}) {
            // The count taken before this pass, so the wait below looks for this payment's own two
            // calls: the asked one and the resend.
            int sent = server.requests("Payment", "VoidPayments").size();
            runUntil(() -> shadowOf(list).findIndexOfItemContainingText(client) >= 0);
            Rows.check(list, shadowOf(list).findIndexOfItemContainingText(client)).getMenu().performIdentifierAction(R.id.menu_item_list_void, 0);
            runUntil(() -> true);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            runUntil(() -> true);
            AlertDialog date = (AlertDialog) ShadowDialog.getLatestDialog();
            ((CoreSpinnerDialogView) date.findViewById(R.id.selectionDate)).setDate(new DateTime(2026, 3, 5, 0, 0));
            date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            runUntil(() -> ShadowDialog.getLatestDialog() != date && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Yes"
            // Each pass ends only once its resend has gone out, so the next payment's void starts
            // from a settled state.
            runUntil(() -> server.requests("Payment", "VoidPayments").size() == sent + 2);
        }

        // Requests 0 and 1 belong to the first payment and 2 and 3 to the second, so index 3 is
        // the second payment's answered resend.
        JsonNode again = new ObjectMapper().readTree(server.requests("Payment", "VoidPayments").get(3).body);
        assertEquals(other, again.path("EntityList").path(0).asText());
        assertEquals(1, again.path("UserPrompts").size());
    }

    /**
     * Deleting one of two payments from its row's menu must send its id to BatchDeletePayment,
     * leave one stored record, remove only that row and show the delete toast.
     */
    @Test
    public void paymentPickedOnTheListIsDeleted() {
        server.seed("PreviousPayment", "Payment_ID", "{\"Payment_ID\":\"" + PAYMENT + "\",\"Client_ID\":\"" + CLIENT + "\",\"ClientID\":\"Acme\","
                + "\"Method\":1,\"Amount\":250,\"PaymentType\":0,\"InvoiceNumber\":\"INV-0042\",\"InvoiceCount\":1,\"PaymentDate\":\"2026-03-02T00:00:00\"}");
        // This record exists only to provide the row that must survive the delete.
        server.seed("PreviousPayment", "Payment_ID", "{\"Client_ID\":\"" + PROJECT + "\",\"ClientID\":\"Globex\","
                + "\"Method\":2,\"Amount\":80,\"PaymentType\":0,\"InvoiceNumber\":\"INV-0077\",\"InvoiceCount\":1,\"PaymentDate\":\"2026-03-04T00:00:00\"}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Payment);
        ListView list = shownFragment(PaymentListFragment.class).requireView().findViewById(R.id.payment_list);
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("Acme") >= 0 && shadowOf(list).findIndexOfItemContainingText("Globex") >= 0);

        Rows.check(list, shadowOf(list).findIndexOfItemContainingText("Acme")).getMenu().performIdentifierAction(R.id.menu_item_list_delete, 0);
        runUntil(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait needs both the delete request and the row gone, because the list changes only
        // after the delete completes.
        runUntil(() -> !server.requests("Payment", "BatchDeletePayment").isEmpty() && shadowOf(list).findIndexOfItemContainingText("Acme") < 0);

        assertTrue(server.requests("Payment", "BatchDeletePayment").get(0).body.contains(PAYMENT));
        assertEquals(1, server.records("PreviousPayment").size());
        assertTrue(shadowOf(list).findIndexOfItemContainingText("Acme") < 0);
        assertTrue(shadowOf(list).findIndexOfItemContainingText("Globex") >= 0);
        assertEquals(app.getString(R.string.delete_success_message), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The server answers the save with the UnappliedAmount question, shown in a dialog. Answering
     * Yes, the negative button here, must post again with the prompt's key and the Yes code, and
     * the stored record keeps the 250 amount.
     */
    @Test
    public void paymentTheServerQuestionsIsSavedOnceTheUserAnswersYes() {
        server.seed("NewPayment", "Payment_ID", "{\"Client_ID\":\"" + CLIENT + "\",\"Method\":1,\"Amount\":\"0\",\"IsRetainerPayment\":false,"
                + "\"IsTrustFundPayment\":false,\"IsPaidOnInvoice\":false,\"PaymentDate\":\"2026-03-02T00:00:00\",\"LineItems\":[]}");
        String question = "This payment leaves 250.00 unapplied. Keep it as the client's credit?";
        server.ask("Payment", "PostPayment", "UnappliedAmount", question);
        Activity edit = newPaymentOf("250");
        shadowOf(edit).clickMenuItem(R.id.menu_item_invoice_save);
        // The question dialog may be preceded by others, so the wait needs the latest one to be a
        // showing AlertDialog.
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) asked.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Yes", asked.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        asked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        runUntil(edit::isFinishing);

        // The first post drew the question and the second carried the answer.
        assertEquals(2, server.requests("Payment", "PostPayment").size());
        JsonNode saved = server.records("Payment").get(0);
        assertEquals("250", saved.path("Amount").asText());
        assertEquals("UnappliedAmount", saved.path("UserPrompts").path(0).path("Key").asText());
        // UserSelection must hold the numeric code of Yes taken from Enums, not the button's
        // label.
        assertEquals(Enums.UserButtonOptionSelection.Yes.getCode().intValue(), saved.path("UserPrompts").path(0).path("UserSelection").asInt());
        assertEquals(app.getString(R.string.save_success_message), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Tapping a payment row opens its detail, filled from the seeded record with the client,
     * method label, reference and applied amount.
     */
    @Test
    public void paymentTappedOnTheListShowsItsDetail() {
        View detail = openSeededPayment();

        assertEquals("Acme", text(detail, R.id.textViewPaymentDetailclient));
        // The seeded Method of 1 must be shown as Check.
        assertEquals("Check", text(detail, R.id.textViewPaymentDetailPayMethod));
        assertEquals("CHK-1001", text(detail, R.id.textViewPAymentDetailRefNo));
        // The check uses contains rather than equality, so formatting around 250 still passes. The
        // shown text is the failure message.
        assertTrue(text(detail, R.id.textViewPaymentDetailAmtApplied), text(detail, R.id.textViewPaymentDetailAmtApplied).contains("250"));
        // The detail is loaded through an EditItem request whose body names the payment.
        assertTrue(server.requests("Payment", "EditItem").get(0).body.contains(PAYMENT));
    }

    /**
     * Editing the seeded payment must send the new amount and memo through PutPayment and keep the
     * reference that was not touched.
     */
    @Test
    public void paymentEditedFromItsDetailPutsTheChange() {
        Activity edit = editSeededPayment();
        // The stored amount of 250 appears in the editor with two decimals.
        assertEquals("250.00", ((EditText) edit.findViewById(R.id.Payment_amount_applied)).getText().toString());

        // The non-short-circuit & retypes both fields on every pass, until both hold together.
        runUntil(() -> typed(edit, R.id.Payment_amount_applied, "300") & typed(edit, R.id.editTextPaymentEditMemo, "March and April"));
        shadowOf(edit).clickMenuItem(R.id.menu_item_invoice_save);
        runUntil(() -> edit.isFinishing());

        // An edit is sent once, through PutPayment.
        assertEquals(1, server.requests("Payment", "PutPayment").size());
        assertEquals("300", server.records("Payment").get(0).path("Amount").asText());
        assertEquals("March and April", server.records("Payment").get(0).path("Memo").asText());
        assertEquals("CHK-1001", server.records("Payment").get(0).path("Reference").asText());
        assertEquals(app.getString(R.string.update_success_message), ShadowToast.getTextOfLatestToast());
    }

    /**
     * A PutPayment failure shows the server's message in a dialog. The editor stays open and the
     * stored memo is unchanged.
     */
    @Test
    public void editRefusedByTheServerShowsItsMessageAndKeepsThePayment() {
        Activity edit = editSeededPayment();
        // The failure is armed only after the editor has opened, so loading the payment is not
        // affected.
        server.fail("Payment", "PutPayment", "The period of this payment is closed.");
        runUntil(() -> typed(edit, R.id.editTextPaymentEditMemo, "March and April"));
        shadowOf(edit).clickMenuItem(R.id.menu_item_invoice_save);
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("The period of this payment is closed.", message.getText().toString());
        assertFalse(edit.isFinishing());
        // The stored memo is still the one openSeededPayment seeded.
        assertEquals("March retainer", server.records("Payment").get(0).path("Memo").asText());
    }

    /**
     * Picking a trust bank account for the project's payment must fetch the project's trust
     * balance, show it as the fourth info bar entry, and save a trust fund payment tied to the
     * project and that account.
     */
    @Test
    public void trustFundAccountShowsTheProjectsTrustBalanceAndSavesATrustPayment() {
        Activity edit = newPaymentForTheProject();

        // The account model passed with the pick carries the account's id and its trust account
        // type.
        pick(edit, R.id.selectionViewTrustFundAccount, TRUST_ACCOUNT, "IOLTA Trust", new AccountModel().withAccount_ID(TRUST_ACCOUNT)
                .withAccountType(Enums.AccountTypes.BankIolta.getCode()));
        RecyclerView bar = edit.findViewById(R.id.infobarRecyclerview);
        // The balance is read from the fourth entry's content description. The seeded trust
        // payment of 1200 is expected there written as 1,200.
        runUntil(() -> bar.getAdapter().getItemCount() == 4
                && String.valueOf(Rows.of(bar).get(3).findViewById(R.id.textViewInfobar).getContentDescription()).contains("1,200"));
        assertTrue(String.valueOf(Rows.of(bar).get(3).findViewById(R.id.textViewInfobar).getContentDescription()).contains("1,200"));
        // The project goes to the balance request as the projectid query parameter.
        assertTrue(server.requests("Payment", "GetAvailableTrustFundBalance").get(0).path.contains("projectid=" + PROJECT));

        runUntil(() -> typed(edit, R.id.Payment_amount_applied, "300"));
        shadowOf(edit).clickMenuItem(R.id.menu_item_invoice_save);
        runUntil(() -> edit.isFinishing());
        // The saved payment is found by its amount, because records("Payment") also holds the
        // seeded 1200 trust payment.
        JsonNode saved = server.records("Payment").stream().filter(r -> r.path("Amount").asText().equals("300")).findFirst().orElseThrow();
        assertTrue(saved.path("IsTrustFundPayment").asBoolean());
        assertEquals(PROJECT, saved.path("Project_ID").asText());
        assertEquals(TRUST_ACCOUNT, saved.path("AssetAccount_ID").asText());
    }

    /**
     * Picking a trust account with no project chosen must be refused with a snackbar before any
     * post. No trust balance is requested either.
     */
    @Test
    public void trustPaymentWithoutAProjectIsRefused() {
        server.seed("NewPayment", "Payment_ID", "{\"Client_ID\":\"" + CLIENT + "\",\"Method\":1,\"Amount\":\"0\",\"IsRetainerPayment\":false,"
                + "\"IsTrustFundPayment\":false,\"IsPaidOnInvoice\":false,\"PaymentDate\":\"2026-03-02T00:00:00\",\"LineItems\":[]}");
        Activity edit = newPaymentOf("300");
        // the account picked and saved again until the refusal shows (a pick holds only once the screen holds the fetched
        // payment, and a save before that does nothing); its text is kept when seen, as a short snackbar goes again
        String[] refusal = new String[1];
        // refusal is a one-slot array so the lambda can store the snackbar text it sees.
        runUntil(() -> {
            TextView shown = edit.findViewById(com.google.android.material.R.id.snackbar_text);
            if (shown != null && refusal[0] == null) refusal[0] = shown.getText().toString();
            if (refusal[0] != null) return true;
            pick(edit, R.id.selectionViewTrustFundAccount, TRUST_ACCOUNT, "IOLTA Trust", new AccountModel().withAccount_ID(TRUST_ACCOUNT)
                    .withAccountType(Enums.AccountTypes.BankIolta.getCode()));
            shadowOf(edit).clickMenuItem(R.id.menu_item_invoice_save);
            return false;
        });

        // Compared exactly, with the double space included.
        assertEquals("Please select the  Project", refusal[0]);
        assertTrue(server.requests("Payment", "PostPayment").isEmpty());
        assertTrue(server.requests("Payment", "GetAvailableTrustFundBalance").isEmpty()); // no project: no trust fund to ask for
        assertFalse(edit.isFinishing());
    }

    /**
     * Choosing the trust fund as the payment method shows the same trust balance. The payment is
     * saved with that method and the project but without the trust fund payment flag.
     */
    @Test
    public void paymentFromTheTrustFundShowsTheBalanceAndIsSavedAsDrawnFromIt() {
        Activity edit = newPaymentForTheProject();

        // 15 is the method id handed to the pick, and the saved Method must be that same value.
        pick(edit, R.id.selectionViewApplyPaymentPaymentMethod, "15", "Use Trust Fund", null);
        RecyclerView bar = edit.findViewById(R.id.infobarRecyclerview);
        runUntil(() -> bar.getAdapter().getItemCount() == 4
                && String.valueOf(Rows.of(bar).get(3).findViewById(R.id.textViewInfobar).getContentDescription()).contains("1,200"));
        assertTrue(String.valueOf(Rows.of(bar).get(3).findViewById(R.id.textViewInfobar).getContentDescription()).contains("1,200"));

        runUntil(() -> typed(edit, R.id.Payment_amount_applied, "200"));
        shadowOf(edit).clickMenuItem(R.id.menu_item_invoice_save);
        runUntil(() -> edit.isFinishing());
        JsonNode saved = server.records("Payment").stream().filter(r -> r.path("Amount").asText().equals("200")).findFirst().orElseThrow();
        assertEquals(15, saved.path("Method").asInt());
        assertEquals(PROJECT, saved.path("Project_ID").asText());
        // Paying from the trust fund is told apart by Method alone, not by the trust fund payment
        // flag.
        assertFalse(saved.path("IsTrustFundPayment").asBoolean());
    }

    /**
     * Searching the list narrows it to the matching client and sends the query text to the server.
     */
    @Test
    public void searchByClientLeavesTheMatchingPaymentAndAsksTheServer() {
        server.seed("PreviousPayment", "Payment_ID", "{\"Payment_ID\":\"" + PAYMENT + "\",\"Client_ID\":\"" + CLIENT + "\",\"ClientID\":\"Acme\","
                + "\"Method\":1,\"Amount\":250,\"PaymentType\":0,\"InvoiceNumber\":\"INV-0042\",\"InvoiceCount\":1,\"PaymentDate\":\"2026-03-02T00:00:00\"}");
        server.seed("PreviousPayment", "Payment_ID", "{\"Client_ID\":\"" + PROJECT + "\",\"ClientID\":\"Globex\","
                + "\"Method\":2,\"Amount\":80,\"PaymentType\":0,\"InvoiceNumber\":\"INV-0077\",\"InvoiceCount\":1,\"PaymentDate\":\"2026-03-04T00:00:00\"}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Payment);
        PaymentListFragment fragment = shownFragment(PaymentListFragment.class);
        ListView list = fragment.requireView().findViewById(R.id.payment_list);
        // Both rows must be listed first, so that narrowing can be observed.
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("Acme") >= 0 && shadowOf(list).findIndexOfItemContainingText("Globex") >= 0);

        // searched again until it holds (a list reload may rebuild the menu and its search box)
        runUntil(() -> {
            boolean narrowed = shadowOf(list).findIndexOfItemContainingText("Acme") < 0;
            // The fragment's searchView field is read by reflection. setQuery with submit true
            // fires the search as if the user had entered it.
            if (!narrowed) ((SearchView) ReflectionHelpers.getField(fragment, "searchView")).setQuery("Glob", true);
            // The wait ends only when the other row is gone and some Payment request body holds
            // the query text.
            return narrowed && server.requests().stream().anyMatch(r -> r.controller.equals("Payment") && r.body.contains("Glob"));
        });

        assertTrue(shadowOf(list).findIndexOfItemContainingText("Globex") >= 0);
        assertTrue(shadowOf(list).findIndexOfItemContainingText("Acme") < 0);
        assertTrue(String.valueOf(server.requests()), server.requests().stream().anyMatch(r -> r.controller.equals("Payment") && r.body.contains("Glob")));
    }

    @Test
    public void thisMonthQuickFilterLeavesThisMonthsPayment() {
        // Both seeds are dated from the real clock, one today and one two months back, so exactly
        // one falls in the current month whenever the test runs.
        DateTime now = new DateTime();
        server.seed("PreviousPayment", "Payment_ID", "{\"Payment_ID\":\"" + PAYMENT + "\",\"Client_ID\":\"" + CLIENT + "\",\"ClientID\":\"Acme\","
                + "\"Method\":1,\"Amount\":250,\"PaymentType\":0,\"InvoiceNumber\":\"INV-0042\",\"InvoiceCount\":1,\"PaymentDate\":\"" + now.toString("yyyy-MM-dd") + "T00:00:00\"}");
        server.seed("PreviousPayment", "Payment_ID", "{\"Client_ID\":\"" + PROJECT + "\",\"ClientID\":\"Globex\",\"Method\":2,\"Amount\":80,\"PaymentType\":0,"
                + "\"InvoiceNumber\":\"INV-0077\",\"InvoiceCount\":1,\"PaymentDate\":\"" + now.minusMonths(2).toString("yyyy-MM-dd") + "T00:00:00\"}");
        signIn();
        Activity dashBoard = openDrawerItem(Enums.ModuleNames.Payment);
        ListView list = shownFragment(PaymentListFragment.class).requireView().findViewById(R.id.payment_list);
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("Acme") >= 0);
        // The number of list requests so far, so the filter's own reload is the one at this index.
        int lists = server.requests("Payment", "PreviousPayments").size();

        // The quick filter is a menu item of the dashboard activity that hosts the list.
        shadowOf(dashBoard).clickMenuItem(R.id.menu_this_month);
        runUntil(() -> server.requests("Payment", "PreviousPayments").size() > lists && shadowOf(list).findIndexOfItemContainingText("Acme") >= 0
                && shadowOf(list).findIndexOfItemContainingText("Globex") < 0);

        String sent = server.requests("Payment", "PreviousPayments").get(lists).body;
        // dayOfMonth().withMinimumValue() gives the first day of the current month, which must
        // appear at midnight in the reload's body.
        assertTrue(sent, sent.contains(now.dayOfMonth().withMinimumValue().toString("yyyy-MM-dd") + "T00:00:00"));
        assertTrue(shadowOf(list).findIndexOfItemContainingText("Acme") >= 0);
        assertTrue(shadowOf(list).findIndexOfItemContainingText("Globex") < 0);
    }

    /** A new payment opened from the payments list for the client (the server's defaults fetched), with this amount typed in its field. */
    private Activity newPaymentOf(String typed) {
        // Follows the same path as the add test, but picks the client through pick instead of
        // calling the view directly.
        signIn();
        openDrawerItem(Enums.ModuleNames.Payment);
        shownFragment(PaymentListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof PaymentEditActivity);
        Activity edit = loop.getResumedActivity();
        pick(edit, R.id.selectionViewPaymentEditClient, CLIENT, "Acme", null);
        // Typing waits until the defaults request has been seen and the latest dialog is closed,
        // so the typed amount comes after the screen has taken those defaults.
        runUntil(() -> !server.requests("Payment", "NewPayment").isEmpty() && !ShadowDialog.getLatestDialog().isShowing());
        // typed with the field focused, as a user types (the remaining balance follows only then), again until it held
        EditText amount = edit.findViewById(R.id.Payment_amount_applied);
        EditText remaining = edit.findViewById(R.id.payment_remaining_balance);
        runUntil(() -> {
            // The loop ends when the remaining balance shows the typed text, which shows the
            // amount field's change has been processed.
            boolean held = typed.equals(remaining.getText().toString());
            if (!held) { amount.requestFocus(); amount.setText(typed); }
            return held;
        });
        return edit;
    }

    /** The open invoices screen's own Auto Apply button, below the amounts (each invoice row has one of the same id). */
    private static View autoApplyButton(Activity invoices) {
        // textView5 is the label just before the button in the same parent, so the next child is
        // taken. A lookup by the button's id could return a row's button instead.
        View label = invoices.findViewById(R.id.textView5);
        android.view.ViewGroup box = (android.view.ViewGroup) label.getParent();
        return box.getChildAt(box.indexOfChild(label) + 1);
    }

    /**
     * Builds JSON for an open invoice line: nothing paid, balance equal to the invoice amount, a
     * random Invoice_ID, and every flag false.
     */
    private static String open(String number, double balance) {
        return "{\"Payment_ID\":\"" + PAYMENT + "\",\"Invoice_ID\":\"" + java.util.UUID.randomUUID() + "\",\"InvoiceNumber\":\"" + number + "\",\"InvoiceAmount\":"
                + balance + ",\"Balance\":" + balance + ",\"AmountPaid\":0,\"Paid\":0,\"InvoiceDate\":\"2026-01-05T00:00:00\",\"IsDraft\":false,\"IsVoidInvoice\":false,"
                + "\"IsManualInvoice\":false,\"IsJointInvoice\":false,\"IsLateFeeInv\":false}";
    }

    /**
     * A new payment opened from the payments list, for the client and then its project (the server's defaults fetched for
     * each), whose trust fund holds an earlier trust payment of 1200.
     */
    private Activity newPaymentForTheProject() {
        // The client's new-payment defaults, answered for the client pick and again for the
        // project pick.
        server.seed("NewPayment", "Payment_ID", "{\"Client_ID\":\"" + CLIENT + "\",\"Method\":1,\"Amount\":\"0\",\"IsRetainerPayment\":false,"
                + "\"IsTrustFundPayment\":false,\"IsPaidOnInvoice\":false,\"PaymentDate\":\"2026-03-02T00:00:00\",\"LineItems\":[]}");
        // A stored trust payment of 1200 for the project. This is the figure the trust balance
        // checks expect.
        server.seed("Payment", "Payment_ID", "{\"Client_ID\":\"" + CLIENT + "\",\"Project_ID\":\"" + PROJECT + "\",\"Method\":1,\"Amount\":\"1200\","
                + "\"IsTrustFundPayment\":true,\"IsRetainerPayment\":false,\"PaymentDate\":\"2026-02-02T00:00:00\"}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Payment);
        shownFragment(PaymentListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof PaymentEditActivity);
        Activity edit = loop.getResumedActivity();
        pick(edit, R.id.selectionViewPaymentEditClient, CLIENT, "Acme", null);
        // Exactly one defaults request is needed before the project is picked, so the second one
        // counted below is the project's.
        runUntil(() -> server.requests("Payment", "NewPayment").size() == 1);
        pick(edit, R.id.selectionViewPaymentEditProject, PROJECT, "P-100", null);
        // its answer rebinds the whole screen: waited for until its progress dialog is gone
        runUntil(() -> server.requests("Payment", "NewPayment").size() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        return edit;
    }

    /** The seeded payment's edit screen, opened with its detail's "Edit" (tapped again until it opens: it is refused until the detail has heard it is online). */
    private Activity editSeededPayment() {
        openSeededPayment();
        // The detail activity is kept so its Edit item can still be clicked after another activity
        // resumes.
        Activity detail = loop.getResumedActivity();
        runUntil(() -> {
            // The detail's Edit item uses the same menu id as the save item.
            if (!(loop.getResumedActivity() instanceof PaymentEditActivity)) shadowOf(detail).clickMenuItem(R.id.menu_item_invoice_save);
            return loop.getResumedActivity() instanceof PaymentEditActivity;
        });
        return loop.getResumedActivity();
    }

    /** A payment the server holds (its list row and its edit item), tapped on the payments list: its detail once bound. */
    private View openSeededPayment() {
        // Seeds a list row and a full record with a reference and memo. The memo is what shows the
        // detail has bound.
        server.seed("PreviousPayment", "Payment_ID", "{\"Payment_ID\":\"" + PAYMENT + "\",\"Client_ID\":\"" + CLIENT + "\",\"ClientID\":\"Acme\","
                + "\"Method\":1,\"Amount\":250,\"PaymentType\":0,\"IsRetainerPayment\":false,\"InvoiceNumber\":\"INV-0042\",\"InvoiceCount\":1,"
                + "\"PaymentDate\":\"2026-03-02T00:00:00\"}");
        // This record is what the detail and the editor load, and what later PutPayment checks
        // compare against.
        server.seed("Payment", "Payment_ID", "{\"Payment_ID\":\"" + PAYMENT + "\",\"Client_ID\":\"" + CLIENT + "\",\"ClientID\":\"Acme\",\"Method\":1,"
                + "\"Amount\":\"250\",\"Reference\":\"CHK-1001\",\"Memo\":\"March retainer\",\"IsRetainerPayment\":false,\"IsTrustFundPayment\":false,"
                + "\"IsPaidOnInvoice\":false,\"PaymentDate\":\"2026-03-02T00:00:00\",\"LineItems\":[],\"Retainer\":{}}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Payment);
        ListView list = shownFragment(PaymentListFragment.class).requireView().findViewById(R.id.payment_list);
        // the row is tapped again until its screen opens (a list reload may replace the row first)
        runUntil(() -> {
            int row = shadowOf(list).findIndexOfItemContainingText("Acme");
            if (row >= 0 && !(loop.getResumedActivity() instanceof PaymentActivity))
                list.performItemClick(list.getAdapter().getView(row, null, list), row, list.getAdapter().getItemId(row));
            // The wait ends only when the detail fragment shows the seeded memo, not merely when
            // the activity has resumed.
            return loop.getResumedActivity() instanceof PaymentActivity && shownFragment(PaymentDetailViewFragment.class) != null
                    && "March retainer".equals(text(shownFragment(PaymentDetailViewFragment.class).requireView(), R.id.textViewPaymentDetailMemo));
        });
        // The resumed activity is the failure message if the detail did not stay on top.
        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof PaymentActivity);
        return shownFragment(PaymentDetailViewFragment.class).requireView();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Types text into the field unless it shows it already; true when it did. */
    private static boolean typed(Activity screen, int id, String text) {
        // Returns false after setting the text, so a runUntil that calls it retries until a later
        // pass finds the text kept. A rebind that overwrote the text gets it typed again.
        EditText field = screen.findViewById(id);
        if (text.equals(field.getText().toString())) return true;
        field.setText(text);
        return false;
    }
}
