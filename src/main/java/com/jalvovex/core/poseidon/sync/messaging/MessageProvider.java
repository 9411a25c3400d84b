/*
 * Binds BaseContentProvider to the message table and base URI named in MessageProviderContract;
 * nothing else is overridden here.
 */
package com.jalvovex.core.poseidon.sync.messaging;

import android.net.Uri;

import com.jalvovex.core.poseidon.sync.BaseContentProvider;

public class MessageProvider extends BaseContentProvider {

    @Override protected Uri getBaseContentUri() {
        return MessageProviderContract.BASE_CONTENT_URI;
    }

    @Override protected String getTableName() {
        return MessageProviderContract.MessageProv.TABLE_NAME;
    }
}
