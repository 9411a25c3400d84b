/*
 * Binds the shared BaseContentProvider logic to the communications table by supplying its base URI
 * and table name from CommunicationProviderContract.
 */
package com.jalvovex.core.poseidon.sync.communication;

import android.net.Uri;

import com.jalvovex.core.poseidon.sync.BaseContentProvider;

/**
 * ContentProvider for communications
 */
public class CommunicationProvider extends BaseContentProvider {

    @Override
    protected Uri getBaseContentUri() {
        return CommunicationProviderContract.BASE_CONTENT_URI;
    }

    @Override
    protected String getTableName() {
        return CommunicationProviderContract.CommunicationProv.TABLE_NAME;
    }
}
