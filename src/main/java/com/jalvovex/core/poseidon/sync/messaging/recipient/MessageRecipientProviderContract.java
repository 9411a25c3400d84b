/*
 * Holds the authority, URIs, MIME types and column names that clients and the recipient provider
 * share for the MessageRecipients table, with makeURI to address a single row by id.
 */
package com.jalvovex.core.poseidon.sync.messaging.recipient;

import android.net.Uri;
import android.provider.BaseColumns;

public class MessageRecipientProviderContract {

    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.MessageRecipientProvider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    private static final String PATH_MESSAGE_RECIPIENTS = "MessageRecipients";

    private MessageRecipientProviderContract() {

    }

    /**
     * Unlike the other contracts here, it implements only BaseColumns. It gets _ID and _COUNT but
     * none of the BaseCoreColumns names.
     */
    public static abstract class MessageRecipientProv implements BaseColumns {

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.basicsyncadapter.messagerecipients";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.basicsyncadapter.messagerecipient";

        // Table name
        public static final String TABLE_NAME = "MessageRecipients";
        public static final String VALUE = "Value";
        public static final String TEXT = "Text";
        public static final String mESSAGE_ID = "message_id";

        // Builds a URI that points to a specific message recipient by its id.
        public static Uri makeURI(Long LinkedRecord_ID) {
            return BASE_CONTENT_URI.buildUpon()
                    .appendPath(PATH_MESSAGE_RECIPIENTS)
                    .appendPath(String.valueOf(LinkedRecord_ID)).build();
        }

        /**
         * The same path that makeURI extends. For example, makeURI(3L) gives this URI followed by
         * /3.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(PATH_MESSAGE_RECIPIENTS).build();


        // Specific properties
        public static final String COLUMN_NAME_NULLABLE = "whyIsThisIsNull";
    }
}
