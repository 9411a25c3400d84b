/*
 * Shows the split view for one invoice, whose id arrives in the intent's parent-GUID extra, and
 * closes when the action bar's Up button is pressed.
 */
package com.jalvovex.core.ui.invoices;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvovex.core.R;

/**
 * Hosts InvoicesSplitViewFragment for a split invoice opened from the invoice list.
 */
public class InvoiceSplitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_invoice_split);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // On recreation the fragment manager restores the existing fragment, so adding it only on
        // first creation keeps a second copy from stacking in the container.
        if (savedInstanceState == null) {
            String parentId = getIntent().getStringExtra("com.jalvovex.core.ui.key_parent_guid");
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fLSplitInvoice, InvoicesSplitViewFragment.newInstance(parentId), "InvoicesSplitViewFragment")
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
