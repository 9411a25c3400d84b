package com.jalvovex.core.ui.invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvovex.core.R;
import com.jalvovex.core.global.Enums;
import com.jalvovex.core.host.SignedInTest;
import com.jalvovex.core.ui.emptinessfiller.SubscriptionNotActiveFragment;

import org.junit.Test;

/** Invoices, reached from the DashBoard's drawer. */
public class InvoicesJobsTest extends SignedInTest {
    private static final String INVOICE = "7a1b2c3d-0000-4111-8222-933344445555";

    @Test
    public void listShowsSeededInvoiceAndOpensIt() {
        server.seed("Invoice", "Invoice_ID", "{\"Invoice_ID\":\"" + INVOICE + "\",\"InvoiceNumber\":\"INV-0042\","
                + "\"InvoiceDate\":\"2026-01-05T00:00:00\",\"DueDate\":\"2026-02-04T00:00:00\",\"DisplayProject\":\"Bridge\","
                + "\"InvoiceAmount\":120.5,\"Balance\":120.5,\"AmountPaid\":0,\"IsDraft\":false,\"IsManualInvoice\":false,"
                + "\"IsSplitInvoice\":false,\"IsJointInvoice\":false,\"IsVoidInvoice\":false,\"IsLateFeeInv\":false,\"InvoiceType\":0,\"InvoiceStatus\":0,"
                + "\"InvoiceDetails\":[{\"ClientID\":\"Acme\",\"TermsTableID\":\"Net 30\",\"InvoiceMemo1\":\"Phase 1\",\"ProjectConAmt\":1000}]}");
        signIn();
        openDrawerItem(Enums.ModuleNames.Invoice);
        ListView list = shownFragment(InvoicesListFragment.class).getView().findViewById(R.id.listViewInvoices);
        runUntil(() -> shadowOf(list).findIndexOfItemContainingText("INV-0042") >= 0);

        online();
        shadowOf(list).clickFirstItemContainingText("INV-0042");
        runUntil(() -> loop.getResumedActivity() instanceof InvoiceActivity
                && "INV-0042".equals(text(R.id.textViewInvoicesInvoiceNumber)));

        assertTrue(String.valueOf(loop.getResumedActivity()), loop.getResumedActivity() instanceof InvoiceActivity);
        assertEquals("INV-0042", text(R.id.textViewInvoicesInvoiceNumber));
    }

    @Test
    public void deniedSubscriptionShowsNotActiveInsteadOfList() {
        server.deny("InvoiceReview");
        signIn();
        openDrawerItem(Enums.ModuleNames.Invoice);

        assertNotNull(shownFragment(SubscriptionNotActiveFragment.class));
        assertNull(shownFragment(InvoicesListFragment.class));
    }

    /** The connectivity broadcast a device delivers to the list once it has registered for it. */
    private void online() {
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
                app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo()));
        runUntil(() -> true);
    }

    private String text(int id) {
        TextView v = loop.getResumedActivity().findViewById(id);
        return v == null ? null : v.getText().toString();
    }
}
