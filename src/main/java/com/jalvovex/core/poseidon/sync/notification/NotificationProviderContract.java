/*
 * Declares the content URIs, MIME types and column names that a notification content provider and
 * its clients share to address the Notification table. Every member is a static constant or static
 * helper, so callers build provider queries from these values and never create an instance.
 */
package com.jalvovex.core.poseidon.sync.notification;

import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

public class NotificationProviderContract {

    /**
     * The private constructor blocks instantiation, since the class only groups constants.
     */
    private NotificationProviderContract() {
    }

    /**
     * The authority in this URI and CONTENT_AUTHORITY are separate literals, so both must be
     * changed together or URIs built here will no longer match the provider's authority.
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://com.jalvovex.core.provider.NotificationProvider");
    public final static String CONTENT_AUTHORITY = "com.jalvovex.core.provider.NotificationProvider";
    private static final String PATH_NOTIFICATIONS = "Notification";

    /**
     * Holds the table name and column names for notification rows and inherits the standard _ID
     * and _COUNT columns from BaseColumns.
     */
    public static abstract class NotificationProv implements BaseColumns, BaseCoreColumns {
        /**
         * Resolves to the base URI plus one "Notification" segment and addresses the whole table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_NOTIFICATIONS).build();
        /**
         * The "dir" type describes a cursor over many rows, while CONTENT_ITEM_TYPE below
         * describes a single row.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.basicsyncadapter.notifications";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.basicsyncadapter.notification";

        public static final String TABLE_NAME = "Notification";
        public static final String NOTIFICATION_ID = "Notification_ID";
        public static final String ENTITIES = "Entities";
        public static final String NOTIFICATIONMESSAGE = "NotificationMessage";
        public static final String ENTRYID = "EntryID";
        public static final String STATUS = "Status";
        public static final String ENTRY_ID = "Entry_ID";
        public static final String ENTITY_ID = "Entity_ID";
        public static final String ENTRYTYPE = "EntryType";
        public static final String ENTITYAMOUNT = "EntityAmount";
        public static final String STRINGVALUE = "StringValue";
        public static final String MYSTATE = "MyState";
        public static final String HASDETAILS = "HasDetails";
        public static final String ACTIONBYID = "ActionByID";
        public static final String ACTIONBY_ID = "ActionBy_ID";
        public static final String ACTIONDATE = "ActionDate";
        public static final String ACTIONDATEFRIENDLY = "ActionDateFriendly";
        public static final String NOTIFYUPON = "NotifyUpon";

        /**
         * Adds the id as a further path segment, so id 42 gives …/Notification/42. A null id
         * becomes the segment "null", because String.valueOf on a null object reference returns
         * that text.
         */
        public static Uri makeURI(Long id) {
            return BASE_CONTENT_URI.buildUpon()
                    .appendPath(PATH_NOTIFICATIONS)
                    .appendPath(String.valueOf(id))
                    .build();
        }

    }
}
