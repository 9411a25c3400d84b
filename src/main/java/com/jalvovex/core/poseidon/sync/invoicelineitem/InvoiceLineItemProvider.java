/*
 * Serves invoice line items entirely through BaseContentProvider, supplying only the contract's
 * base URI and table name, and overrides no query or change method.
 */
package com.jalvovex.core.poseidon.sync.invoicelineitem;

import android.net.Uri;

import com.jalvovex.core.poseidon.sync.BaseContentProvider;

public class InvoiceLineItemProvider extends BaseContentProvider {

    @Override
    protected Uri getBaseContentUri() {
        return InvoiceLineItemProviderContract.BASE_CONTENT_URI;
    }

    @Override
    protected String getTableName() {
        return InvoiceLineItemProviderContract.InvoiceLineItemProv.TABLE_NAME;
    }
}
