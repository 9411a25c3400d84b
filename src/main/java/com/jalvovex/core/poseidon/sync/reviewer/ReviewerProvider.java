/*
 * Supplies BaseContentProvider with the reviewer table and base URI from ReviewerProviderContract;
 * there is no other logic here.
 */
package com.jalvovex.core.poseidon.sync.reviewer;

import android.net.Uri;

import com.jalvovex.core.poseidon.sync.BaseContentProvider;

public class ReviewerProvider extends BaseContentProvider {

    @Override protected Uri getBaseContentUri() {
        return ReviewerProviderContract.BASE_CONTENT_URI;
    }

    @Override protected String getTableName() {
        return ReviewerProviderContract.ReviewerProv.TABLE_NAME;
    }
}
