/*
 * Holds the constants that callers and CommunicationProvider share for the communications table:
 * the provider authority, column names, content URIs and MIME types. The table name and the URI
 * path segment are the same string, so the table URI and single-row URIs both sit under one path.
 */
package com.jalvovex.core.poseidon.sync.communication;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

public class CommunicationProviderContract {


    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.CommunicationProvider";
    private static final String PATH_COMMUNICATIONS = "Communications";
    /**
     * Parsed once from the authority; the table URI and every single-row URI below are built by
     * extending it.
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * The private constructor prevents instantiation, so the class is used only through its static
     * members.
     */
    private CommunicationProviderContract() {
    }

    /**
     * Columns supported by Communications.
     */
    public static abstract class CommunicationProv implements BaseColumns, BaseCoreColumns {
        /**
         * Column names of the communications table; the nested class also inherits the column
         * constants of BaseColumns and BaseCoreColumns.
         */
        public static final String COMMUNICATION_ID = "Communication_ID";
        public static final String cOMMUNICATION_TYPE_ID = "communication_type_ID";
        public static final String VALUE = "Value";
        public static final String ADDRESS_ID = "Address_ID";
        public static final String EXTENSION = "Extension";
        public static final String SORTORDER = "SortOrder";


        /**
         * Table base information
         */
        public static final String TABLE_NAME = PATH_COMMUNICATIONS;


        /**
         * The content URI for this table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI
                .buildUpon()
                .appendPath(PATH_COMMUNICATIONS)
                .build();

        /**
         * URI for a single Communication
         */
        public static Uri makeURI(Long ID) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_COMMUNICATIONS).appendPath(String.valueOf(ID)).build();
        }

        /**
         * When multiple Communications are returned at once, the MIME type is ContentResolver.CURSOR_DIR_BASE_TYPE.
         */
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.communications";
        /**
         * When a single Communications is returned, the MIME type is ContentResolver.CURSOR_ITEM_BASE_TYPE.
         */
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.communication";

    }
}
