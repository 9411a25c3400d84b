package com.jalvovex.core.ui.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.garreno.gmspinner.CoreSpinnerView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;
import com.jalvovex.core.ui.timeexpense.Rows;

import org.joda.time.DateTime;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

/** Payments, reached from the DashBoard's drawer. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone: the list gets its height
public class PaymentJobsTest extends SignedInTest {
    private static final String CLIENT = "5d6e7f80-0000-4111-8222-933344445555", PAYMENT = "6e7f8091-0000-4111-8222-933344445555";

    @Test
    public void addPaymentForClientSavesIt() {
        // the server's defaults for a client's new payment (Check, nothing applied yet)
        server.seed("NewPayment", "Payment_ID", "{\"Client_ID\":\"" + CLIENT + "\",\"Method\":1,\"Amount\":\"0\",\"IsRetainerPayment\":false,"
                + "\"IsTrustFundPayment\":false,\"IsPaidOnInvoice\":false,\"PaymentDate\":\"2026-03-02T00:00:00\",\"LineItems\":[]}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Payment);
        shownFragment(PaymentListFragment.class).getView().findViewById(R.id.fab).performClick();
        runUntil(() -> loop.getResumedActivity() instanceof PaymentEditActivity);
        Activity edit = loop.getResumedActivity();

        ((CoreSpinnerDialogView) edit.findViewById(R.id.selectionViewPaymentEditClient)).onItemSelected(CLIENT, "Acme", null);
        // the server's defaults, bound when they arrive, may overwrite what was typed before: typed again until they held
        runUntil(() -> !server.requests("Payment", "NewPayment").isEmpty() & typed(edit, R.id.Payment_amount_applied, "250")
                & typed(edit, R.id.editTextPaymentEditMemo, "March retainer"));
        shadowOf(edit).clickMenuItem(R.id.menu_item_invoice_save);
        runUntil(() -> edit.isFinishing());

        assertEquals(1, server.records("Payment").size());
        assertEquals("250", server.records("Payment").get(0).path("Amount").asText());
        assertEquals("March retainer", server.records("Payment").get(0).path("Memo").asText());
        assertEquals(app.getString(R.string.save_success_message), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
    }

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
        runUntil(() -> !server.requests("Payment", "NewPayment").isEmpty());

        // the user taps the application mode and picks the retainer in the list it shows
        ((CoreSpinnerView) edit.findViewById(R.id.spinnerApplicationMode)).findViewById(com.bqecore.R.id.editTextSpinner).performClick();
        ListPopupWindow modes = ShadowListPopupWindow.getLatestListPopupWindow();
        assertTrue(modes.performItemClick(((ArrayAdapter<String>) modes.getListView().getAdapter()).getPosition("Accept as Retainer")));
        runUntil(() -> !server.requests("Payment", "RetainerInvoiceDetails").isEmpty());
        shadowOf(edit).clickMenuItem(R.id.menu_item_invoice_save);
        runUntil(() -> edit.isFinishing());

        assertTrue(server.requests("Payment", "RetainerInvoiceDetails").get(0).body.contains(CLIENT));
        assertTrue(server.records("Payment").get(0).path("IsRetainerPayment").asBoolean());
    }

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
        runUntil(() -> loop.getResumedActivity() instanceof PaymentOpenInvoiceActivity
                && ((RecyclerView) loop.getResumedActivity().findViewById(R.id.recyclerViewInvoices)).getChildCount() > 0);
        RecyclerView rows = loop.getResumedActivity().findViewById(R.id.recyclerViewInvoices);

        assertEquals(1, rows.getChildCount());
        assertEquals("INV-0042", ((TextView) rows.getChildAt(0).findViewById(R.id.textViewInvoiceNumber)).getText().toString());
    }

    @Test
    public void voidPaymentPickedOnTheListSendsTheChosenDate() throws Exception {
        // the client's earlier payment, as the payments list gets it
        server.seed("PreviousPayment", "Payment_ID", "{\"Payment_ID\":\"" + PAYMENT + "\",\"Client_ID\":\"" + CLIENT + "\",\"ClientID\":\"Acme\","
                + "\"Method\":1,\"Amount\":250,\"PaymentType\":0,\"IsRetainerPayment\":false,\"InvoiceNumber\":\"INV-0042\",\"InvoiceCount\":1,"
                + "\"PaymentDate\":\"2026-03-02T00:00:00\"}");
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
        runUntil(() -> !server.requests("Payment", "VoidPayments").isEmpty());

        JsonNode sent = new ObjectMapper().readTree(server.requests("Payment", "VoidPayments").get(0).body);
        assertEquals(PAYMENT, sent.path("EntityList").path(0).asText());
        assertTrue(sent.toString(), sent.path("Date").asText().startsWith("2026-03-05"));
        assertEquals("Record void successfully", ShadowToast.getTextOfLatestToast());
    }

    /** Types text into the field unless it shows it already; true when it did. */
    private static boolean typed(Activity screen, int id, String text) {
        EditText field = screen.findViewById(id);
        if (text.equals(field.getText().toString())) return true;
        field.setText(text);
        return false;
    }
}
