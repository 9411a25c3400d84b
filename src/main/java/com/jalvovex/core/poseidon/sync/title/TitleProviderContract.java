package com.jalvovex.core.poseidon.sync.title;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Constants for the Titles table under an authority that is separate from the synced providers.
 */
public class TitleProviderContract {
    // The authority for the sync adapter's content provider
    public static final String CONTENT_AUTHORITY_nosync = "com.jalvovex.core.provider.TitleProvider";

    // URI scheme description.
    private static final String PATH_TITLES = "Titles";

    // The content URI for the top-level authority content URI provider.
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY_nosync);

    // Empty companion class constructor
    private TitleProviderContract() {}

    /**
     * Titles table contract
     */
    public static abstract class TitleProv implements BaseColumns {
        public static final String TABLE_NAME = "Titles";   // Persistent storage table name

        public static final String VALUE = "Value";                 // Persistent String
        /**
         * Passed to insert as the null-column hack, which only comes into play when the inserted
         * values are empty.
         */
        public static final String COLUMN_NAME_NULLABLE = "whyIsThisIsNull";
        /* The content:// style URL for this table */
        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(PATH_TITLES).build();

        /* The MIME type of DIRECTORY */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.titles";

        /* The MIME type of a single item. */
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.title";

        public static Uri makeURI(Long id) {
            return BASE_CONTENT_URI.buildUpon()
                    .appendPath(PATH_TITLES)
                    .appendPath(String.valueOf(id))
                    .build();
        }
    }
}
