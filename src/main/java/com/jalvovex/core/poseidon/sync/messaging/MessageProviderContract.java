/*
 * Defines the constants that clients and the messages provider share: the authority, the base and
 * table URIs, the MIME types, the Messages and Message_detail table names, and the message column
 * names. makeURI appends a message id to the Messages path to address one row. The constructor is
 * private, so the class serves only as a namespace.
 */
package com.jalvovex.core.poseidon.sync.messaging;

import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

public class MessageProviderContract {

    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.MessageProvider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    private static final String PATH_MESSAGES = "Messages";

    private MessageProviderContract() {

    }

    public static abstract class MessageProv implements BaseColumns, BaseCoreColumns {

        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.basicsyncadapter.messages";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.basicsyncadapter.message";

        /**
         * Directory URI for the whole Messages table. Single rows extend it with an id through
         * makeURI.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_MESSAGES).build();

        // Table name
        public static final String TABLE_NAME = "Messages";//portion of the database where the data is going to be stored
        /**
         * A second table name kept beside TABLE_NAME. The URIs in this class point only at the
         * Messages path, not at this table.
         */
        public static final String MESSAGE_DETAIL_TABLE_NAME = "Message_detail";//portion of the database where the data is going to be stored

        public static final String MESSAGE_ID = "Message_ID";
        public static final String MESSAGEFROMID = "MessageFromID";
        public static final String MESSAGEFROM_ID = "MessageFrom_ID";
        public static final String SUBJECT = "Subject";
        public static final String MESSAGEDATE = "MessageDate";
        public static final String MESSAGEBODY = "MessageBody";
        public static final String NOOFATTACHMENTS = "NoOfAttachments";
        public static final String STATUS = "STATUS";
        public static final String TRASHTYPE = "TrashType";

        public static final String sTORE_SENT = "store_sent";
        public static final String sTORE_TRASH = "store_trash";
        public static final String sTORE_INBOX = "store_inbox";

        public static final String pENDING_MESSAGE = "pending_message";
        public static final String pENDING_STATUS = "pending_status";

        // Builds a URI that points to a specific message by its id.
        public static Uri makeURI(Long LinkedRecord_ID) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_MESSAGES).appendPath(String.valueOf(LinkedRecord_ID)).build();
        }

    }
}
