/*
 * Plugs the custom-fields contract into BaseContentProvider by returning that contract's base
 * content URI and its CustomFields table name.
 */
package com.jalvovex.core.poseidon.sync.customfields;

import android.net.Uri;

import com.jalvovex.core.poseidon.sync.BaseContentProvider;

public class CustomFieldProvider extends BaseContentProvider {

    @Override
    protected Uri getBaseContentUri() {
        return CustomFieldProviderContract.BASE_CONTENT_URI;
    }

    @Override
    protected String getTableName() {
        return CustomFieldProviderContract.CustomFieldProv.TABLE_NAME;
    }

}
