/*
 * Defines the provider authority, the SyncRecords URIs and the column names that
 * SyncRecordsProvider and SyncRecordStore share. The table name and the URI path are the same
 * string.
 */
package com.jalvovex.core.poseidon.storage.syncbound;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class SyncRecordsProviderContract implements BaseColumns {

    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.SyncRecordsProvider";

    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    private static final String PATH_SYNC_RECORDS = "SyncRecords";

    public static abstract class SyncRecordProv implements BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_SYNC_RECORDS).build();

        /**
         * Appends the id as one more path segment, so id 5 gives .../SyncRecords/5 and a null id
         * gives the segment "null". The provider ignores this segment, so callers also select by
         * _ID.
         */
        public static Uri makeURI(Long _id){
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_SYNC_RECORDS).appendPath(String.valueOf(_id)).build();
        }

        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd.basicsyncadapter.syncrecords";
        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd.basicsyncadapter.syncrecord";

        public static final String TABLE_NAME = PATH_SYNC_RECORDS;

        public static final String COL_IS_PRIMARY = "is_primary";

        public static final String COL_ENDS_AT = "ends_at";

        public static final String COL_STARTS_AT = "starts_from";

        public static final String COL_LAST_SYNC = "last_synced_at";

        public static final String COL_TYPE = "type";

        public static final String COL_TABLE_NAME = "which_table";

        /**
         * Given to SQLiteDatabase.insert as the column it may set to NULL when the values are
         * empty.
         */
        public static final String COLUMN_NAME_NULLABLE = "whyIsThisIsNull";
    }
}
