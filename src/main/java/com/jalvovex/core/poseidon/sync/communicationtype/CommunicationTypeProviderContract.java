package com.jalvovex.core.poseidon.sync.communicationtype;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

public class CommunicationTypeProviderContract {


    /**
     * Content resolvers route requests by this authority, so it must match the one the provider is
     * registered under.
     */
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.CommunicationTypeProvider";
    private static final String PATH_COMMUNICATION_TYPES = "CommunicationTypes";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);


    /**
     * Holds constants only and is never instantiated.
     */
    private CommunicationTypeProviderContract() {
    }

    /**
     * Columns supported by Communication Types.
     */
    public static abstract class CommunicationTypeProv implements BaseColumns, BaseCoreColumns {
        public static final String COMMUNICATIONTYPE_ID = "CommunicationType_ID";
        public static final String DESCRIPTION = "Description";
        public static final String SYSTEMTYPEID = "SystemTypeID";

        /**
         * Table base information
         */
        public static final String TABLE_NAME = PATH_COMMUNICATION_TYPES;


        /**
         * The content URI for this table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI
                .buildUpon()
                .appendPath(PATH_COMMUNICATION_TYPES)
                .build();

        /**
         * URI for a single communication type
         */
        public static Uri makeURI(Long ID) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_COMMUNICATION_TYPES).appendPath(String.valueOf(ID)).build();
        }

        /**
         * When multiple Communication Types are returned at once, the MIME type is ContentResolver.CURSOR_DIR_BASE_TYPE.
         */
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.communicationtypes";
        /**
         * When a single Communication Types is returned, the MIME type is ContentResolver.CURSOR_ITEM_BASE_TYPE.
         */
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.communicationtype";


    }
}
