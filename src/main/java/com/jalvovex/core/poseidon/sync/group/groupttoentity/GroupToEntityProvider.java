/*
 * Content provider for group-to-entity records that only supplies its base URI and table name; all
 * query and storage behaviour comes from BaseContentProvider.
 */
package com.jalvovex.core.poseidon.sync.group.groupttoentity;

import android.net.Uri;

import com.jalvovex.core.poseidon.sync.BaseContentProvider;

public class GroupToEntityProvider extends BaseContentProvider {

    @Override
    protected Uri getBaseContentUri() {
        return GroupToEntityProviderContract.BASE_CONTENT_URI;
    }

    @Override
    protected String getTableName() {
        return GroupToEntityProviderContract.GroupToEntityProv.TABLE_NAME;
    }
}
