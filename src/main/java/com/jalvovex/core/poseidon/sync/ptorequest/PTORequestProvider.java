/*
 * Binds the shared BaseContentProvider logic to the PTORequest table and its content URI, and
 * overrides nothing else.
 */
package com.jalvovex.core.poseidon.sync.ptorequest;

import android.net.Uri;

import com.jalvovex.core.poseidon.sync.BaseContentProvider;

public class PTORequestProvider extends BaseContentProvider {

    @Override
    protected String getTableName() {
        return PTORequestProviderContract.PTORequestProv.TABLE_NAME;
    }

    @Override
    protected Uri getBaseContentUri() {
        return PTORequestProviderContract.BASE_CONTENT_URI;
    }

}
