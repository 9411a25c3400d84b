package com.jalvovex.core.poseidon.sync.visits;

import android.net.Uri;

import com.jalvovex.core.poseidon.sync.BaseContentProvider;

/**
 * Implementation of {@link android.content.ContentProvider} which stores and retrieves visit data.
 */
public class VisitsProvider extends BaseContentProvider {

    /**
     * These two values are all the base provider needs to route and store visit rows.
     */
    @Override
    protected  Uri getBaseContentUri() {
    return VisitsProviderContract.BASE_CONTENT_URI;
    }

    @Override
    protected  String getTableName() {
    return VisitsProviderContract.VisitProv.TABLE_NAME;
    }
}
