/*
 * Names the department provider's authority, URIs, MIME types, column names and table;
 * DepartmentProvider reads the table, nullable-column and base URI constants from here.
 */
package com.jalvovex.core.poseidon.sync.department;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public class DepartmentProviderContract {
    public static final String CONTENT_AUTHORITY_nosync = "com.jalvovex.core.provider.DepartmentProvider";

    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY_nosync);

    private static final String PATH_DEPARTMENTS = "Departments";

    private DepartmentProviderContract() {}

    /**
     * Unlike the other contracts here it adds only BaseColumns, not BaseCoreColumns.
     */
    public static abstract class DepartmentProv implements BaseColumns {
        //URI
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_DEPARTMENTS).build();
        /**
         * Dir type uses the departments suffix and item type the singular department.
         */
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.departments";
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.department";

        //columns unique to this model
        public static final String VALUE = "Value";

        //nullable column
        public static final String COLUMN_NAME_NULLABLE = "whyIsThisIsNull";

        //DB table
        public static final String TABLE_NAME = "Departments";

        /**
         * Builds a single-row URI, e.g. id 9 gives .../Departments/9; a null id yields the segment
         * null.
         */
        public static Uri makeURI(Long id) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_DEPARTMENTS).appendPath(String.valueOf(id)).build();
        }
    }
}
