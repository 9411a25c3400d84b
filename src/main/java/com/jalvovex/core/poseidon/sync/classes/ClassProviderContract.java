/*
 * Holds the authority, URIs, table name, MIME types and column names for the class provider.
 * ClassProvider compares incoming paths with ClassProv.CONTENT_URI and builds its result cursor
 * from COLS_LIST.
 */
package com.jalvovex.core.poseidon.sync.classes;

import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

public class ClassProviderContract {

    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.ClassProvider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    private static final String PATH_CLASSES = "Classes";

    /**
     * Sets the column order of the cursor; rows are filled by name, so reordering changes only the
     * column indexes callers see.
     */
    public static final String[] COLS_LIST = {
            ClassProv._ID,
            ClassProv.CLASS_ID,
            ClassProv.NAME
    };
    /**
     * Private so the contract is used only through its static members.
     */
    private ClassProviderContract() {

    }

    /* Inner Class containing Class Columns */
    public static abstract class ClassProv implements BaseColumns, BaseCoreColumns {
        /**
         * Column name strings shared with the server-side model; changing them changes what cursor
         * readers look up.
         */
        public static final String CLASS_ID = "Class_ID";
        public static final String NAME = "Name";
        public static final String ISACTIVE = "IsActive";

        /* Makes URI to access classes table */
        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(PATH_CLASSES).build();

        /* Table Name */
        public static final String TABLE_NAME = PATH_CLASSES;

        /* MIME types*/
        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd.basicsyncadapter.class";
        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd.basicsyncadapter.classes";

        /* for building URIs on insertion */
        public static Uri makeURI(Long id) {
            // For id 7 this yields BASE_CONTENT_URI plus "/Classes/7"; a null id becomes the text
            // "null" through String.valueOf.
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_CLASSES).appendPath(String.valueOf(id)).build();
        }
    }

}
