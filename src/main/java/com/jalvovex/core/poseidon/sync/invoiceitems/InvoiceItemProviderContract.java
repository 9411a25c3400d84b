/*
 * Holds the constants that name the invoice item content provider and the columns of its result
 * cursor: authority, base and table URIs, MIME types, column names and the column array.
 * InvoiceItemsProvider compares a query's URI path with InvoiceItemProv.CONTENT_URI to decide
 * whether to fetch items from the server. It then builds a MatrixCursor over COLS_COMPACT and
 * fills rows by these column names, so changing a string here changes which cursor column receives
 * each value.
 */
package com.jalvovex.core.poseidon.sync.invoiceitems;

import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

/**
 * Constants only; the column names are compile-time constant strings, which the compiler copies
 * into COLS_COMPACT and into the provider that uses them.
 */
public class InvoiceItemProviderContract {

    /**
     * Private so the class is never instantiated and serves only as a holder of static constants.
     */
    private InvoiceItemProviderContract() {
    }

    /**
     * The main {@link BaseColumns}
     */
    public static abstract class InvoiceItemProv implements BaseColumns , BaseCoreColumns {

        /**
         * MIME type for lists of entries.
         */
        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd.basicsyncadapter.invoiceitems";
        /**
         * MIME type for individual entries.
         */
        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd.basicsyncadapter.invoiceitem";


        /**
         * Given to BaseContentProvider through InvoiceItemsProvider.getTableName; the same string
         * is also an entry of COLS_COMPACT and the value of InvoiceLineItemProv.TABLE_NAME.
         */
        public static final String TABLE_NAME = "InvoiceItems";

        // Contract Columns ->

        /**
         * ITEM_ID
         */
        public static final String ITEM_ID = "Item_ID";

        /**
         * ITEM
         */
        public static final String ITEM = "Item";

        /**
         * DESCRIPTION
         */
        public static final String DESCRIPTION = "Description";

        /**
         * ITEMTYPE
         */
        public static final String ITEMTYPE = "ItemType";

        /**
         * MARKUP
         */
        public static final String MARKUP = "MarkUp";

        /**
         * COSTRATE
         */
        public static final String COSTRATE = "CostRate";

        /**
         * HOURSUNITS
         */
        public static final String HOURSUNITS = "HoursUnits";

        /**
         * BILLABLE
         */
        public static final String BILLABLE = "Billable";

        /**
         * ISACTIVE
         */
        public static final String ISACTIVE = "IsActive";

        /**
         * INCOMEACCOUNT_ID
         */
        public static final String INCOMEACCOUNT_ID = "IncomeAccount_ID";

        /**
         * EXPENSEACCOUNT_ID
         */
        public static final String EXPENSEACCOUNT_ID = "ExpenseAccount_ID";

        /**
         * INCOMEACCOUNTID
         */
        public static final String INCOMEACCOUNTID = "IncomeAccountID";

        /**
         * EXPENSEACCOUNTID
         */
        public static final String EXPENSEACCOUNTID = "ExpenseAccountID";

        /**
         * Content URI for this table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(PATH_INVOICE_ITEMS).build();

        /**
         * Builds the URI of one entry by appending the PATH_INVOICE_ITEMS segment and then the id;
         * id 42 gives a last segment of "42", and a null id gives the segment "null" because
         * String.valueOf receives it as an Object.
         */
        public static Uri makeURI(Long id){
            // The extra id segment makes the path differ from CONTENT_URI's, so
            // InvoiceItemsProvider.query hands such URIs to the base provider instead of calling
            // the server.
            return BASE_CONTENT_URI.buildUpon()
                    .appendPath(PATH_INVOICE_ITEMS)
                    .appendPath(String.valueOf(id)).build();
        }
    }


    /* *****************************************
     *                                         *
     *             CONTENT URI COLS            *
     *                                         *
     ********************************************/

    /**
     * The authority of this provider.
     */
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.InvoiceItemsProvider";

    /**
     * Column set, in this order, of every cursor InvoiceItemsProvider.query returns for
     * CONTENT_URI, whatever projection the caller asks for; the query fills _ID, ITEM_ID, ITEM,
     * ITEMTYPE, HOURSUNITS and DESCRIPTION, so the other nine of these fifteen columns hold null
     * in each row.
     */
    public static final String[] COLS_COMPACT = {
            InvoiceItemProv._ID,
            InvoiceItemProv.TABLE_NAME,
            InvoiceItemProv.ITEM_ID,
            InvoiceItemProv.ITEM,
            InvoiceItemProv.DESCRIPTION,
            InvoiceItemProv.ITEMTYPE,
            InvoiceItemProv.MARKUP,
            InvoiceItemProv.COSTRATE,
            InvoiceItemProv.HOURSUNITS,
            InvoiceItemProv.BILLABLE,
            InvoiceItemProv.ISACTIVE,
            InvoiceItemProv.INCOMEACCOUNT_ID,
            InvoiceItemProv.EXPENSEACCOUNT_ID,
            InvoiceItemProv.INCOMEACCOUNTID,
            InvoiceItemProv.EXPENSEACCOUNTID
    };

    /**
     * URI
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * PATH
     */
    private static final String PATH_INVOICE_ITEMS = "InvoiceItems";
}
