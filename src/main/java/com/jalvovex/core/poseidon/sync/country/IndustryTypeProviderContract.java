/*
 * Holds the constants for the industry type provider: its authority, the base and collection URIs,
 * the column list used for in-memory cursors, the table and column names, the MIME types, and a
 * helper for single-row URIs. IndustryTypeProvider builds its MatrixCursor from COLS_LIST and
 * tests incoming URIs against the CONTENT_URI path.
 */
package com.jalvovex.core.poseidon.sync.country;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

/**
 * Defines an contract between the client and a content provider.
 */
public class IndustryTypeProviderContract {

    public static final String INDUSTRYTYPE_AUTHORITY = "com.jalvovex.core.provider.IndustryTypeProvider";
    /**
     * The cursor carries only three columns: the Android row id, the ID and the SIC description.
     * Every other column name declared below is left out of it.
     */
    public static final String[] COLS_LIST = new String[]{
            BaseColumns._ID,
            IndustryProv.ID,
            IndustryProv.SICDESCRIPTION
    };
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + INDUSTRYTYPE_AUTHORITY);
    private static final String PATH_INDUSTRIES = "Industries";

    /**
     * Private so the class cannot be instantiated.
     */
    private IndustryTypeProviderContract() {
    }

    public static abstract class IndustryProv implements BaseColumns, BaseCoreColumns {
        public static final String TABLE_NAME = "IndustryType";
        public static final String ID = "ID";
        public static final String CREATEDBY = "CreatedBy";
        public static final String CREATEDON = "CreatedOn";
        public static final String RECORDTIMESTAMP = "RecordTimeStamp";
        public static final String RETRIEVALTIMESTAMP = "RetrievalTimeStamp";
        public static final String SICDESCRIPTION = "SICDescription";
        public static final String SICCODE = "SICCode";
        public static final String MYSTATE = "MyState";
        public static final String SIC4 = "SIC4";
        public static final String UPDATEDON = "UpdatedOn";
        public static final String UPDATEDBY = "UpdatedBy";

        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE +
                        "/vnd.basicsyncadapter.industries";
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE +
                        "/vnd.basicsyncadapter.industryType";
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_INDUSTRIES).build();

        public static Uri makeURI(Long id) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_INDUSTRIES).appendPath(String.valueOf(id)).build();
        }
    }
}
