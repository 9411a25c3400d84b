/*
 * Gathers the constants that address the custom-fields data: the provider authority, the base and
 * collection URIs, the MIME types, the column names and the table name. CustomFieldProvider reads
 * the base URI and table name from here, and the private constructor keeps the outer class from
 * being instantiated.
 */
package com.jalvovex.core.poseidon.sync.customfields;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

/**
 * Contract for custom fields
 */
public class CustomFieldProviderContract {
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.CustomFieldProvider";

    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    private static final String PATH_CUSTOM_FIELDS = "CustomFields";

    private CustomFieldProviderContract() {
    }

    /**
     * Adds the BaseColumns and BaseCoreColumns names to the columns listed below.
     */
    public static abstract class CustomFieldProv implements BaseColumns, BaseCoreColumns {

        // URI
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_CUSTOM_FIELDS).build();
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.CustomFields";
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.CustomFieldModel";

        // Columns unique to this model
        public static final String FIELDVALUE = "FieldValue";
        public static final String FIELDTYPE = "FieldType";
        public static final String DESCRIPTION = "Description";
        public static final String ENTITY_ID = "Entity_ID";
        public static final String CUSTOMFIELDMODELDATA_ID = "CustomFieldModelData_ID";
        public static final String CUSTOMFIELDMODELSTRUCTURE_ID = "CustomFieldModelStructure_ID";

        // DB table
        public static final String TABLE_NAME = "CustomFields";

        /**
         * Builds a single-row URI, e.g. id 7 gives .../CustomFields/7; a null id becomes the
         * segment null through String.valueOf.
         */
        public static Uri makeURI(Long id) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_CUSTOM_FIELDS).appendPath(String.valueOf(id)).build();
        }

    }
}
