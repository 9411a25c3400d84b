/*
 * Constants that tie the role provider together: the authority, the base and table URIs, the
 * cursor column list and the table name used for local writes. RoleProvider matches queries
 * against BASE_CONTENT_URI and fills MatrixCursor rows in COLS_LIST order.
 */
package com.jalvovex.core.poseidon.sync.role;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Contract for the role mProvider
 */

public class RoleProviderContract {
    /**
     * Forms BASE_CONTENT_URI, so it must match the authority the provider is registered under.
     */
    public static final String CONTENT_AUTHORITY_nosync = "com.jalvovex.core.provider.RoleProvider";

    private static final String PATH_ROLES = "Roles";
    // projection and indexes
    public static final String[] COLS_LIST = new String[]{RoleProv._ID,RoleProv.SELECTED, RoleProv.TEXT, RoleProv.VALUE};
    /**
     * The private constructor keeps this holder of constants from being instantiated.
     */
    private RoleProviderContract() {
    }

    /**
     * base
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY_nosync);

    /**
     * columns and database tables as well as content mProvider definitions
     */
    public static abstract class RoleProv implements BaseColumns {
        /**
         * Passed as the null-column hack to SQLiteDatabase.insert, so an empty ContentValues still
         * produces a row.
         */
        public static final String COLUMN_NAME_NULLABLE = "whyIsThisIsNull";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.basicsyncadapter.role";
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.basicsyncadapter.roles";
        /**
         * table name define in data base contractor
         */
        public static final String TABLE_NAME = PATH_ROLES;

        // columns
        public static final String SELECTED = "Selected";
        public static final String TEXT = "Text";
        public static final String VALUE = "Value";
        /**
         * base content uri for roles
         */
        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon()
                        .appendPath(TABLE_NAME)
                        .build();
        public static Uri makeURI(Long id) {
            return RoleProviderContract.BASE_CONTENT_URI.buildUpon().appendPath(PATH_ROLES).appendPath(String.valueOf(id)).build();
        }
    }
}
