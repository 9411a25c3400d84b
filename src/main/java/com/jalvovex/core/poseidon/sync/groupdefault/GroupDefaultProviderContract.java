/*
 * Constants for the default-groups provider: authority, base URI, the Groups collection and per-id
 * URIs, MIME types, column keys, and COLS_LIST, the fixed column set of the cursor that
 * GroupDefaultProvider builds.
 */
package com.jalvovex.core.poseidon.sync.groupdefault;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

public class GroupDefaultProviderContract {

    // The authority for the content provider
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.GroupDefaultProvider";

    private static final String PATH_DEFAULT_GROUPS = "Groups";
    // The base content URI.
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    private GroupDefaultProviderContract() {
    }


    public static abstract class GroupDefaultProv implements BaseColumns, BaseCoreColumns {
        /**
         * Handed to BaseContentProvider through getTableName; the collection URI itself is
         * answered from the server.
         */
        public static final String TABLE_NAME = "DefaultGroups";
        /**
         * GroupDefaultProvider compares incoming paths against this one to choose its
         * server-backed query.
         */
        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(PATH_DEFAULT_GROUPS).build();
        /**
         * Both MIME types share the subtype defaultgroup; only the dir and item prefixes tell them
         * apart.
         */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.defaultgroup";
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.defaultgroup";

        public static final String INCLUDESALL = "IncludesAll";
        public static final String ENTRYTYPE = "EntryType";
        public static final String ISACTIVE = "IsActive";
        public static final String GROUP_ID = "Group_ID";
        public static final String GROUPID = "GroupID";
        public static final String DESCRIPTION = "Description";


        public static Uri makeURI(Long id) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_DEFAULT_GROUPS).appendPath(String.valueOf(id)).build();
        }

    }

    /**
     * "_id" equals BaseColumns._ID; each row fills these columns by name.
     */
    public static final String[] COLS_LIST = {"_id", "Group_ID", "GroupID", "Description"};

}
