package com.jalvovex.core.poseidon.sync.uploader;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public class UploadProviderContract {

    // The authority for the sync adapter's content provider
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.UploadProvider";

    // URI scheme description.
    private static final String PATH_UPLOADS = "Uploads";

    // The content URI for the top-level authority content URI provider.
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * PendingUpload table contract
     */
    public static abstract class UploadProv implements BaseColumns {
        /**
         * The table is named PendingUploads, while its URI path segment is "Uploads".
         */
        public static final String TABLE_NAME = "PendingUploads";   // Persistent storage table name

        public static final String GUID = "guid";                   // Persistent GUID
        public static final String OPERATION = "operation";         // Insert etc
        public static final String ENTITY_TABLE_NAME = "entity_table_name"; // database table name where local operation occurred
        public static final String TIMESTAMP = "timestamp";         // Persistent timestamp
        public static final String MESSAGE = "message";

        /**
         * Used as the null-column hack by insert, only when the inserted values are empty.
         */
        public static final String COLUMN_NAME_NULLABLE = "whyIsThisIsNull";
        /* The content:// style URL for this table */
        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(PATH_UPLOADS).build();

        /* The MIME type of DIRECTORY */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.uploads";

        /* The MIME type of a single item. */
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.upload";

        public static Uri makeURI(Long id) {
            return BASE_CONTENT_URI.buildUpon()
                    .appendPath(PATH_UPLOADS)
                    .appendPath(String.valueOf(id))
                    .build();
        }

    }
}
