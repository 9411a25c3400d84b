/*
 * Declares the authority, paths, MIME types and column names for groups. It exposes two URIs.
 * GroupProv.CONTENT_URI and makeURI sit under the Groups path. GroupProvList.CONTENT_URI sits
 * under Assigned_Groups, and that is the path GroupProvider answers with a remote fetch. COLS_LIST
 * lists four columns, but the provider builds its cursor from another contract's list.
 */
package com.jalvovex.core.poseidon.sync.group;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

public class GroupProviderContract {

    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.GroupProvider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * Only four columns; IsActive, IsSystem, EntryType and IncludesAll are declared below but not
     * listed here.
     */
    public static final String[] COLS_LIST = new String[] {
            GroupProviderContract.GroupProv._ID,
            GroupProviderContract.GroupProv.GROUP_ID,
            GroupProviderContract.GroupProv.GROUPID,
            GroupProviderContract.GroupProv.DESCRIPTION
    };

    private static final String PATH_GROUPS = "Groups";
    private static final String PATH_ASSIGNED_GROUPS = "Assigned_Groups";

    private GroupProviderContract() { }

    /**
     * Column names and URIs for group rows under the Groups path.
     */
    public static abstract class GroupProv implements BaseColumns, BaseCoreColumns {
        /* MIME type for lists of groups. */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.groups";
        /* MIME type for individual groups. */
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.group";

        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(PATH_GROUPS).build();

        public static final String TABLE_NAME = "Groups";

        public static final String GROUP_ID = "Group_ID";
        public static final String GROUPID = "GroupID";
        public static final String DESCRIPTION = "Description";
        public static final String ISACTIVE = "IsActive";
        public static final String ISSYSTEM = "IsSystem";
        public static final String ENTRYTYPE = "EntryType";
        public static final String INCLUDESALL = "IncludesAll";

        public static Uri makeURI(Long id) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_GROUPS).appendPath(String.valueOf(id)).build();
        }
    }

    /**
     * Gets only _ID from BaseColumns; its URI is the one GroupProvider.query treats as a request
     * for a remote fetch.
     */
    public static abstract class GroupProvList implements BaseColumns {
        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(PATH_ASSIGNED_GROUPS).build();

    }
}
