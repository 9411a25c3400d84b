/*
 * Gives BaseContentProvider the notification table name and base content URI from
 * NotificationProviderContract; this class adds nothing else.
 */
package com.jalvovex.core.poseidon.sync.notification;

import android.net.Uri;

import com.jalvovex.core.poseidon.sync.BaseContentProvider;

public class NotificationProvider extends BaseContentProvider {

    @Override protected Uri getBaseContentUri() {
        return NotificationProviderContract.BASE_CONTENT_URI;
    }

    @Override protected String getTableName() {
        return NotificationProviderContract.NotificationProv.TABLE_NAME;
    }
}
