package com.jalvovex.core.poseidon.sync.paymentterm;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

/**
 * Definitions for the payment term provider.
 */
public class PaymentTermProviderContract {
    /*
     * Authority of this provider.
     */
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.PaymentTermProvider";
    /**
     * Base URI for all content served by this provider.
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    /**
     * Path segment for the payment terms content.
     */
    private static final String PATH_PAYMENT_TERMS = PaymentTermProv.TABLE_NAME + "s";
    /**
     * Holds only constants and cannot be instantiated.
     */
    private PaymentTermProviderContract(){
        //no instance
    }
    /**
     * Column names and URIs for payment terms.
     */
    public static abstract class PaymentTermProv implements BaseColumns, BaseCoreColumns{
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_PAYMENT_TERMS).build();
        /**
         * This is a compile-time constant, so the outer PATH_PAYMENT_TERMS reads it whatever the
         * initialization order.
         */
        public static final String TABLE_NAME = "PaymentTerm";

        public static final String TERMSTABLE_ID = "TermsTable_ID";
        public static final String GRACEDAYS = "GraceDays";
        public static final String NAME = "Name";

        /**
         * The mime type of a directory of items.
         */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.paymentterms";

        /**
         * The mime type of a single item.
         */
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.paymentterm";

        /**
         * For example, makeURI(7L) gives .../PaymentTerms/7, and a null id produces the segment
         * "null".
         */
        public static Uri makeURI(Long id){
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_PAYMENT_TERMS).appendPath(String.valueOf(id)).build();
        }
    }
    /**
     * Column set for payment term lists, in the order _ID, TermsTable_ID, Name, GraceDays.
     */
    public static final String[] COLS_LIST = new String[]{PaymentTermProviderContract.PaymentTermProv._ID,
            PaymentTermProviderContract.PaymentTermProv.TERMSTABLE_ID,
            PaymentTermProviderContract.PaymentTermProv.NAME,
            PaymentTermProviderContract.PaymentTermProv.GRACEDAYS
    };

}
