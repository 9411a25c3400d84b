/*
 * Defines the constants of the vendor bill line item content provider: authority, base URI, MIME
 * types, table name, column names and the column array of the list cursor. Two paths hang off
 * BASE_CONTENT_URI. LineItems is used by CONTENT_URI and makeURI and is left to
 * BaseContentProvider. LineItemsList is used by LIST_CONTENT_URI, whose queries
 * VendorBillLineItemProvider answers from the server. That query fills its MatrixCursor by these
 * column names, so changing a string here changes which column receives a value.
 */
package com.jalvovex.core.poseidon.sync.lineitem;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Column names are compile-time constants, so initializing COLS_COMPACT does not initialize the
 * nested class, and the nested class reads BASE_CONTENT_URI only after this class has set it.
 */
public class VendorBillLineItemProviderContract {

    /**
     * Private so the class is never instantiated and serves only as a holder of static constants.
     */
    private VendorBillLineItemProviderContract() {
    }

    /**
     * The main {@link BaseColumns}
     */
    public static abstract class VendorBillLineItemProv implements BaseColumns {

        /**
         * MIME type for lists of entries.
         */
        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd.basicsyncadapter.lineitems";
        /**
         * MIME type for individual entries.
         */
        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd.basicsyncadapter.lineitem";

        /**
         * Table Name
         */
        public static final String TABLE_NAME = "LineItems";

        // Contract Columns ->

        /**
         * EXTRA
         */
        public static final String EXTRA = "Extra";

        /**
         * EXPENSEACCOUNT_ID
         */
        public static final String EXPENSEACCOUNT_ID = "ExpenseAccount_ID";

        /**
         * ITEM_ID
         */
        public static final String ITEM_ID = "Item_ID";

        /**
         * PURCHASEORDERRECEIVED_ID
         */
        public static final String PURCHASEORDERRECEIVED_ID = "PurchaseOrderReceived_ID";

        /**
         * VENDORBILL_ID
         */
        public static final String VENDORBILL_ID = "VendorBill_ID";

        /**
         * MEMO
         */
        public static final String MEMO = "Memo";

        /**
         * CLASS_ID
         */
        public static final String CLASS_ID = "Class_ID";

        /**
         * PURCHASETAXRATE
         */
        public static final String PURCHASETAXRATE = "PurchaseTaxRate";

        /**
         * VENDORBILLDETAIL_ID
         */
        public static final String VENDORBILLDETAIL_ID = "VendorBillDetail_ID";

        /**
         * INCOMEACCOUNT_ID
         */
        public static final String INCOMEACCOUNT_ID = "IncomeAccount_ID";

        /**
         * MYSTATE
         */
        public static final String MYSTATE = "MyState";

        /**
         * AMOUNT
         */
        public static final String AMOUNT = "Amount";

        /**
         * DESCRIPTION
         */
        public static final String DESCRIPTION = "Description";

        /**
         * BILL_RATE
         */
        public static final String BILL_RATE = "BillRate";

        /**
         * ITEM
         */
        public static final String ITEM = "Item";

        /**
         * ENTRYTYPE
         */
        public static final String ENTRYTYPE = "EntryType";

        /**
         * PROJECT_ID
         */
        public static final String PROJECT_ID = "Project_ID";

        /**
         * RATE
         */
        public static final String RATE = "Rate";

        /**
         * UNITS
         */
        public static final String UNITS = "Units";

        /**
         * BILLABLE
         */
        public static final String BILLABLE = "Billable";

        /**
         * DISPLAYINCOMEACCOUNT
         */
        public static final String DISPLAYINCOMEACCOUNT = "DisplayIncomeAccount";

        /**
         * DISPLAYEXPENSEACCOUNT
         */
        public static final String DISPLAYEXPENSEACCOUNT = "DisplayExpenseAccount";

        /**
         * DISPLAYPROJECT
         */
        public static final String DISPLAYPROJECT = "DisplayProject";

        /**
         * CLASSID
         */
        public static final String CLASSID = "ClassID";

        /**
         * MARKUP
         */
        public static final String MARKUP = "Markup";

        /**
         * Declared with the column names but not among COLS_COMPACT, and the provider's list query
         * never sets it.
         */
        public static final String COLUMN_NAME_NULLABLE = "whyIsThisIsNull";

        /**
         * Content URI for this table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(PATH_VENDOR_BILL_LINEITEMS).build();
        /**
         * Content URI for the item list.
         */
        public static final Uri LIST_CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(PATH_VENDOR_BILL_LINEITEMS_LIST).build();

        public static Uri makeURI(Long id){
            // Built under LineItems rather than LineItemsList, so VendorBillLineItemProvider.query
            // passes these entry URIs to the base provider.
            return BASE_CONTENT_URI.buildUpon()
                    .appendPath(PATH_VENDOR_BILL_LINEITEMS)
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
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.VendorBillLineItemProvider";

    /**
     * Thirteen columns for the list cursor, starting with BaseColumns._ID ("_id"); TABLE_NAME's
     * value "LineItems" is used here as a column name, and the trailing comma adds no entry.
     */
    public static final String[] COLS_COMPACT = {
            VendorBillLineItemProviderContract.VendorBillLineItemProv._ID,
            VendorBillLineItemProviderContract.VendorBillLineItemProv.TABLE_NAME,
            VendorBillLineItemProviderContract.VendorBillLineItemProv.ITEM_ID,
            VendorBillLineItemProviderContract.VendorBillLineItemProv.ITEM,
            VendorBillLineItemProviderContract.VendorBillLineItemProv.DESCRIPTION,
            VendorBillLineItemProviderContract.VendorBillLineItemProv.ENTRYTYPE,
            VendorBillLineItemProviderContract.VendorBillLineItemProv.RATE,
            VendorBillLineItemProviderContract.VendorBillLineItemProv.UNITS,
            VendorBillLineItemProviderContract.VendorBillLineItemProv.BILLABLE,
            VendorBillLineItemProviderContract.VendorBillLineItemProv.INCOMEACCOUNT_ID,
            VendorBillLineItemProviderContract.VendorBillLineItemProv.EXPENSEACCOUNT_ID,
            VendorBillLineItemProviderContract.VendorBillLineItemProv.MARKUP,
            VendorBillLineItemProviderContract.VendorBillLineItemProv.DISPLAYEXPENSEACCOUNT,
    };

    /**
     * URI
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * PATH
     */
    private static final String PATH_VENDOR_BILL_LINEITEMS = "LineItems";
    /**
     * The exact path VendorBillLineItemProvider.query compares against to choose a server fetch,
     * so it must stay distinct from the LineItems path.
     */
    private static final String PATH_VENDOR_BILL_LINEITEMS_LIST = "LineItemsList";
}
