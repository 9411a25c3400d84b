/*
 * Binds the shared BaseContentProvider behaviour to the Payments table and the payment authority's
 * base URI, both taken from PaymentProviderContract.
 */
package com.jalvovex.core.poseidon.sync.payment;

import android.net.Uri;

import com.jalvovex.core.poseidon.sync.BaseContentProvider;

public class PaymentProvider extends BaseContentProvider {
    @Override
    protected String getTableName() {
        return PaymentProviderContract.PaymentProv.TABLE_NAME;
    }

    @Override
    protected Uri getBaseContentUri() {
        return PaymentProviderContract.BASE_CONTENT_URI;
    }
}
