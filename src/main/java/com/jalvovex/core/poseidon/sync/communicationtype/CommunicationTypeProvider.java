/*
 * Binds the shared BaseContentProvider logic to the communication types table by supplying its
 * base URI and table name from CommunicationTypeProviderContract.
 */
package com.jalvovex.core.poseidon.sync.communicationtype;

import android.net.Uri;

import com.jalvovex.core.poseidon.sync.BaseContentProvider;

/**
 * ContentProvider for communication types
 */
public class CommunicationTypeProvider extends BaseContentProvider {

    @Override
    protected Uri getBaseContentUri() {
        return CommunicationTypeProviderContract.BASE_CONTENT_URI;
    }

    @Override
    protected String getTableName() {
        return CommunicationTypeProviderContract.CommunicationTypeProv.TABLE_NAME;
    }
}
