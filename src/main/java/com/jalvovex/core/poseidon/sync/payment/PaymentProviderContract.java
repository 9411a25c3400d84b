/*
 * Holds the fixed names for the payment provider: its authority, base and table URIs, MIME types
 * and the column-name strings of the Payments table. PaymentProvider reads TABLE_NAME and
 * BASE_CONTENT_URI from here, and makeURI joins the same base and path to address one row.
 */
package com.jalvovex.core.poseidon.sync.payment;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

/**
 * Definitions for the {@link com.jalvovex.core.poseidon.sync.payment.PaymentProvider}.
 */
public class PaymentProviderContract {
    /*
     * Authority of this provider.
     */
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.PaymentProvider";
    /**
     * Base URI for all content served by this provider.
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    /**
     * Path segment for the payments content.
     */
    private static final String PATH_PAYMENTS = PaymentProv.TABLE_NAME;
    /**
     * Private so the class can only be used for its constants.
     */
    private PaymentProviderContract(){
        //no instance
    }
    /**
     * Column names and URIs for payments.
     */
    public static abstract class PaymentProv implements BaseColumns, BaseCoreColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_PAYMENTS).build();
        /**
         * A compile-time constant, so the outer PATH_PAYMENTS can copy it without depending on
         * this class's static initialization.
         */
        public static final String TABLE_NAME = "Payments";

        /**
         * Values are column names used verbatim; ClientID here and Client_ID below are different
         * names and so different columns.
         */
        public static final String CLIENTID = "ClientID";
        public static final String CREATEDBY_ID = "CreatedBy_ID";
        public static final String CREATEDON = "CreatedOn";
        public static final String AMOUNT = "Amount";
        public static final String INVOICENUMBER = "InvoiceNumber";
        public static final String INVOICECOUNT = "InvoiceCount";
        public static final String LASTUPDATED = "LastUpdated";
        public static final String LASTUPDATEDBY_ID = "LastUpdatedBy_ID";
        public static final String METHOD = "Method";
        public static final String MYSTATE = "MyState";

        public static final String PAYMENTDATE = "PaymentDate";
        public static final String ISRETAINERPAYMENT = "IsRetainerPayment";
        public static final String NOTE = "Note";
        public static final String PAYMENT_ID = "Payment_ID";
        public static final String PAYMENTTYPE = "PaymentType";
        public static final String REFERENCE = "Reference";
        public static final String PAYMENTDETAIL = "PaymentDetail";
        public static final String RECORDTIMESTAMP = "RecordTimeStamp";
        public static final String RETRIEVALTIMESTAMP = "RetrievalTimeStamp";
        public static final String CLIENT_ID = "Client_ID";

        /**
         * The mime type of a directory of items.
         */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.payments";

        /**
         * The mime type of a single item.
         */
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.payment";

        public static Uri makeURI(Long id){
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_PAYMENTS).appendPath(String.valueOf(id)).build();
        }
    }
}
