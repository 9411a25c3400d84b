/*
 * Constants for the group-to-entity provider: authority, base URI, table name, collection URI,
 * directory and item MIME types, and column keys. The only work done here is building the URIs
 * once when each class loads.
 */
package com.jalvovex.core.poseidon.sync.group.groupttoentity;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public class GroupToEntityProviderContract {

    // The authority for the content provider
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.GroupToEntityProvider";

    private static final String PATH_GROUP_TO_ENTITY = "GroupToEntity";
    // The base content URI.
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);



    private GroupToEntityProviderContract() {
    }


    public static abstract class GroupToEntityProv implements BaseColumns {
        public static final String TABLE_NAME = "group_to_entity";
        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(PATH_GROUP_TO_ENTITY).build();
        public static final String COLUMN_NAME_NULLABLE = "whyIsThisIsNull";
        /**
         * Expands to vnd.android.cursor.dir/vnd.basicsyncadapter.grouptoentities; the item type
         * below uses the cursor item prefix and a singular subtype.
         */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.grouptoentities";
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.grouptoentity";

        public static final String ISASSIGNED = "IsAssigned";
        public static final String gROUP_TYPE = "group_type";
        /**
         * GROUP_ID ("Group_ID") and GROUPID ("GroupID") are distinct keys that differ only by the
         * underscore, so picking the wrong constant reads a different column.
         */
        public static final String GROUP_ID = "Group_ID";
        public static final String GROUPID = "GroupID";
        public static final String DESCRIPTION = "Description";
        public static final String ENTITY_ID = "Entity_ID";


    }


}
