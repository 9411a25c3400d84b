/*
 * Points the shared BaseContentProvider at the contact-to-entity table and at its base URI, both
 * taken from ContactToEntityProviderContract; this class adds no handling of its own.
 */
package com.jalvovex.core.poseidon.sync.contact.contacttoentity;

import android.net.Uri;

import com.jalvovex.core.poseidon.sync.BaseContentProvider;

public class ContactToEntityProvider extends BaseContentProvider {

    @Override protected Uri getBaseContentUri() {
        return ContactToEntityProviderContract.BASE_CONTENT_URI;
    }

    @Override protected String getTableName() {
        return ContactToEntityProviderContract.ContactToEntityProv.TABLE_NAME;
    }
}
