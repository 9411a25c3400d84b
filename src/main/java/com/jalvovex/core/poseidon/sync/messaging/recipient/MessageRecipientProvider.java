/*
 * Serves message-recipient rows through the shared base provider by giving it the recipient
 * contract's base URI and the MessageRecipients table name; the remaining provider behaviour comes
 * from BaseContentProvider.
 */
package com.jalvovex.core.poseidon.sync.messaging.recipient;

import android.net.Uri;

import com.jalvovex.core.poseidon.sync.BaseContentProvider;

public class MessageRecipientProvider extends BaseContentProvider {

    @Override
    protected Uri getBaseContentUri() {
        return MessageRecipientProviderContract.BASE_CONTENT_URI;
    }

    @Override
    protected String getTableName() {
        return MessageRecipientProviderContract.MessageRecipientProv.TABLE_NAME;
    }

}
