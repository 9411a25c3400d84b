/*
 * Holds the constants that clients and the country content provider share: the authority, the base
 * and collection URIs, the cursor column list, the table name and the MIME types, plus a helper
 * that builds a single-row URI from an id. Everything is static and nothing holds state.
 */
package com.jalvovex.core.poseidon.sync.country;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

/**
 * Contract for the CountryProvider.
 */
public class CountryProviderContract {

    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.CountryProvider";
    /**
     * Cursors built from this list have the Android row id first, then the ID and Name columns
     * declared in CountryProv.
     */
    public static final String[] COLS_LIST = new String[]{
            BaseColumns._ID,
            CountryProv.ID,
            CountryProv.NAME
    };
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    private static final String PATH_COUNTRIES = "Countries";

    /**
     * Private so the class serves only as a holder of constants and is never instantiated.
     */
    private CountryProviderContract() {
    }

    public static abstract class CountryProv implements BaseColumns, BaseCoreColumns {

        /**
         * The SQL table name for the inner SQLite Database
         */
        public static final String TABLE_NAME = "Countries";
        public static final String ID = "ID";
        public static final String NAME = "Name";

        /**
         * The mimetype for all the countries
         */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE +
                        "/vnd.basicsyncadapter.countries";
        /**
         * The mimetype for a single country.
         */
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE +
                        "/vnd.basicsyncadapter.country";

        /**
         * Fully qualified contentUri for the <code>Country</code> rows.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_COUNTRIES).build();
        public static Uri makeURI(Long id) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_COUNTRIES).appendPath(String.valueOf(id)).build();
        }
    }

}
