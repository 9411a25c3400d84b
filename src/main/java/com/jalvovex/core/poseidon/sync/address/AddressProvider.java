/*
 * Plugs the address contract into BaseContentProvider by overriding its two hooks, returning the
 * address base content URI and the "Addresses" table name.
 */
package com.jalvovex.core.poseidon.sync.address;

import android.net.Uri;

import com.jalvovex.core.poseidon.sync.BaseContentProvider;

public class AddressProvider extends BaseContentProvider {
    @Override
    protected Uri getBaseContentUri() {
        return AddressProviderContract.BASE_CONTENT_URI;
    }

    @Override
    protected String getTableName() {
        return AddressProviderContract.AddressProv.TABLE_NAME;
    }
}
