/*
 * Holds the constants for the currency multiplier provider: authority, base and collection URIs,
 * the column list for the provider's in-memory cursor, the table and column names, the MIME types,
 * and a helper for single-row URIs. CurrencyMultiplierProvider fills its MatrixCursor by these
 * column names and checks incoming URIs against the CONTENT_URI path.
 */
package com.jalvovex.core.poseidon.sync.currencymultiplier;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

public class CurrencyMultiplierProviderContract {

    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.CurrencyMultiplierProvider";
    /**
     * The cursor has six columns in this order. COUNTRYCODE and CULTURECODE are declared in
     * CurrencyMultiplierProv but are not part of this list.
     */
    public static final String[] COLS_LIST = new String[]{
            BaseColumns._ID,
            CurrencyMultiplierProviderContract.CurrencyMultiplierProv.CURRENCYMULTIPLIER_ID,
            CurrencyMultiplierProviderContract.CurrencyMultiplierProv.CURRENTMULTIPLIER,
            CurrencyMultiplierProviderContract.CurrencyMultiplierProv.CURRENCYCODE,
            CurrencyMultiplierProviderContract.CurrencyMultiplierProv.COUNTRY,
            CurrencyMultiplierProviderContract.CurrencyMultiplierProv.CURRENCYNAME
    };
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    private static final String PATH_CURRENCY_MULTIPLIERS = "CurrencyMultipliers";


    /**
     * Private so the class cannot be instantiated.
     */
    private CurrencyMultiplierProviderContract() {
    }

    public static abstract class CurrencyMultiplierProv implements BaseColumns, BaseCoreColumns {

        /**
         * The SQL table name for the inner SQLite Database
         */
        public static final String TABLE_NAME = "CurrencyMultiplier";
        /**
         * Each name matches a model field the provider copies into its cursor row, for example
         * CURRENCYMULTIPLIER_ID from getCurrencyMultiplier_ID.
         */
        public static final String CURRENCYMULTIPLIER_ID = "CurrencyMultiplier_ID";
        public static final String CURRENTMULTIPLIER = "CurrentMultiplier";
        public static final String CURRENCYCODE = "CurrencyCode";
        public static final String COUNTRYCODE = "CountryCode";
        public static final String COUNTRY = "Country";
        public static final String CULTURECODE = "CultureCode";
        public static final String CURRENCYNAME = "CurrencyName";

        /**
         * The mimetype for all the Currency Multipliers
         */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE +
                        "/vnd.basicsyncadapter.currencymultipliers";

        /**
         * The mimetype for a single Currency Multiplier
         */
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE +
                        "/vnd.basicsyncadapter.currencymultipliers";

        /**
         * Fully qualified contentUri for the Currency Multiplier rows.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_CURRENCY_MULTIPLIERS).build();

        public static Uri makeURI(Long id) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_CURRENCY_MULTIPLIERS).appendPath(String.valueOf(id)).build();
        }

    }
}
