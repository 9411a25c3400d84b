package com.jalvovex.core.poseidon.sync.securityprofile;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Contract for the security profile mProvider.
 */
public class SecurityProfileProviderContract {
    /**
     * authority
     * This must be unique on the system.
     */
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.SecurityProfileProvider";

    /**
     * DB contractor define
     */

    private static final String PATH_SECURITYPROFILES = "SecurityProfiles";
    // projection and indexes
    public static final String[] COLS_LIST = new String[]{
            SecurityProfileProviderContract.SecurityProfileProv._ID,
            SecurityProfileProviderContract.SecurityProfileProv.PROFILE_ID,
            SecurityProfileProviderContract.SecurityProfileProv.NAME,
            SecurityProfileProviderContract.SecurityProfileProv.ISSYSTEMDEFINE};

    /**
     * The private constructor prevents instances, since this class holds constants only.
     */
    private SecurityProfileProviderContract() {
    }

    /**
     * base
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * columns and database tables as well as content mProvider definitions
     */
    public static abstract class SecurityProfileProv implements BaseColumns {
        /**
         * Column name for SQLite's null-column hack, the same value the role contract uses.
         */
        public static final String COLUMN_NAME_NULLABLE = "whyIsThisIsNull";
        /**
         * These follow Android's cursor MIME convention: item type for one profile, dir type for a
         * set of them.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.basicsyncadapter.securityprofile";
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.basicsyncadapter.securityprofiles";

        /**
         * table name define in data base contractor
         */
        public static final String TABLE_NAME = PATH_SECURITYPROFILES;

        /**
         * base content uri for Security Profiles
         */
        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon()
                        .appendPath(TABLE_NAME)
                        .build();

        // row attributes
        public static final String PROFILE_ID = "Profile_ID";
        /**
         * Rows are filled by column name, so these names must stay identical to the entries in
         * COLS_LIST.
         */
        public static final String NAME = "Name";
        public static final String ISSYSTEMDEFINE = "IsSystemDefine";

        public static Uri makeURI(Long id) {
            return SecurityProfileProviderContract.BASE_CONTENT_URI.buildUpon().appendPath(PATH_SECURITYPROFILES).appendPath(String.valueOf(id)).build();
        }
    }
}
