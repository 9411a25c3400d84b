package com.jalvovex.core.ui.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.custom.spinnerdialog.CoreSpinnerDialogView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Payments, reached from the DashBoard's drawer. */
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
        runUntil(() -> !server.requests("Payment", "NewPayment").isEmpty());
        ((EditText) edit.findViewById(R.id.Payment_amount_applied)).setText("250");
        ((EditText) edit.findViewById(R.id.editTextPaymentEditMemo)).setText("March retainer");
        shadowOf(edit).clickMenuItem(R.id.menu_item_invoice_save);
        runUntil(() -> edit.isFinishing());

        assertEquals(1, server.records("Payment").size());
        assertEquals("250", server.records("Payment").get(0).path("Amount").asText());
        assertEquals("March retainer", server.records("Payment").get(0).path("Memo").asText());
        assertEquals(app.getString(R.string.save_success_message), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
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
}
