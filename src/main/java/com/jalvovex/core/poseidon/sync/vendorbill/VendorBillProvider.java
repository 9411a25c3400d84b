package com.jalvovex.core.poseidon.sync.vendorbill;

import android.net.Uri;

import com.jalvovex.core.poseidon.sync.BaseContentProvider;

/**
 * Implementation of {@link android.content.ContentProvider} which stores and retrieves vendor bill data.
 */
public class VendorBillProvider extends BaseContentProvider {


    /**
     * The base provider routes incoming URIs against this root, so it must share the authority
     * declared in the contract.
     */
    @Override
    protected  Uri getBaseContentUri() {
     return VendorBillProviderContract.BASE_CONTENT_URI;
    }

    @Override
    protected  String getTableName() {
     return VendorBillProviderContract.VendorBillProv.TABLE_NAME;
    }
}
