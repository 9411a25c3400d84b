/*
 * Defines the constants of the invoice line item content provider: authority and base URI, MIME
 * types, the table name passed to BaseContentProvider, many column names and a compact column
 * array. The table name is the string "InvoiceItems", the same value as
 * InvoiceItemProv.TABLE_NAME. The nested class builds CONTENT_URI and the URIs of single entries
 * under the InvoiceLineItems path. InvoiceLineItemProvider overrides no query, so these URIs are
 * served by the base provider.
 */
package com.jalvovex.core.poseidon.sync.invoicelineitem;

import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

/**
 * Some column constants differ only by an underscore, such as INCOMEACCOUNTID ("IncomeAccountID")
 * and INCOMEACCOUNT_ID ("IncomeAccount_ID"), or CLASSID and CLASS_ID, so each pair names two
 * separate columns and the two must not be swapped.
 */
public class InvoiceLineItemProviderContract {

    /**
     * Private so the class is never instantiated and serves only as a holder of static constants.
     */
    private InvoiceLineItemProviderContract() {
    }

    /**
     * The main {@link BaseColumns}
     */
    public static abstract class InvoiceLineItemProv implements BaseColumns, BaseCoreColumns {

        /**
         * MIME type for lists of entries.
         */
        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd.basicsyncadapter.invoicelineitems";
        /**
         * MIME type for individual entries.
         */
        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd.basicsyncadapter.invoicelineitem";


        /**
         * Table Name
         */
        public static final String TABLE_NAME = "InvoiceItems";

        // Contract Columns ->

        /**
         * ITEMID
         */
        public static final String ITEMID = "ItemID";

        /**
         * INVOICE_ID
         */
        public static final String INVOICE_ID = "Invoice_ID";

        /**
         * ISVOID
         */
        public static final String ISVOID = "IsVoid";

        /**
         * CLASSID
         */
        public static final String CLASSID = "ClassID";

        /**
         * EXPFLAG
         */
        public static final String EXPFLAG = "ExpFlag";

        /**
         * EXPFLAGBOOLEAN
         */
        public static final String EXPFLAGBOOLEAN = "ExpFlagBoolean";

        /**
         * ITEMRATE
         */
        public static final String ITEMRATE = "ItemRate";

        /**
         * ITEMUNITS
         */
        public static final String ITEMUNITS = "ItemUnits";

        /**
         * ENTRYTYPE
         */
        public static final String ENTRYTYPE = "EntryType";

        /**
         * PERCENTCOMPLETE
         */
        public static final String PERCENTCOMPLETE = "PercentComplete";

        /**
         * INCOMEACCOUNTID
         */
        public static final String INCOMEACCOUNTID = "IncomeAccountID";

        /**
         * EXPENSEACCOUNTID
         */
        public static final String EXPENSEACCOUNTID = "ExpenseAccountID";

        /**
         * MANINVDETAIL_ID
         */
        public static final String MANINVDETAIL_ID = "ManInvDetail_ID";

        /**
         * MANINVLINENUM
         */
        public static final String MANINVLINENUM = "ManInvLineNum";

        /**
         * MANINVDETAILAMT
         */
        public static final String MANINVDETAILAMT = "ManInvDetailAmt";

        /**
         * MANINVDETAILDESC
         */
        public static final String MANINVDETAILDESC = "ManInvDetailDesc";

        /**
         * MANINVDETAILTAXPERC
         */
        public static final String MANINVDETAILTAXPERC = "ManInvDetailTaxPerc";

        /**
         * MANINVDETAILTAXAMT
         */
        public static final String MANINVDETAILTAXAMT = "ManInvDetailTaxAmt";

        /**
         * MANINVDETAILTOT
         */
        public static final String MANINVDETAILTOT = "ManInvDetailTot";

        /**
         * MANINVITEM_ID
         */
        public static final String MANINVITEM_ID = "ManInvItem_ID";

        /**
         * MANINVITEMTYPE
         */
        public static final String MANINVITEMTYPE = "ManInvItemType";

        /**
         * INCOMEACCOUNT_ID
         */
        public static final String INCOMEACCOUNT_ID = "IncomeAccount_ID";

        /**
         * EXPENSEACCOUNT_ID
         */
        public static final String EXPENSEACCOUNT_ID = "ExpenseAccount_ID";

        /**
         * DISPLAYINCOMEACCOUNT
         */
        public static final String DISPLAYINCOMEACCOUNT = "DisplayIncomeAccount";

        /**
         * DISPLAYEXPENSEACCOUNT
         */
        public static final String DISPLAYEXPENSEACCOUNT = "DisplayExpenseAccount";

        /**
         * CLASS_ID
         */
        public static final String CLASS_ID = "Class_ID";

        /**
         * Content URI for this table.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(PATH_INVOICE_LINEITEMS).build();

        /**
         * Builds the URI of one entry by appending the PATH_INVOICE_LINEITEMS segment and then the
         * id; for id 7 the last segment is "7".
         */
        public static Uri makeURI(Long id) {
            // Path then id, in that order; a null id becomes the segment "null" because
            // String.valueOf receives it as an Object.
            return BASE_CONTENT_URI.buildUpon()
                    .appendPath(PATH_INVOICE_LINEITEMS)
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
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.InvoiceLineItemProvider";

    /**
     * Unlike the other contracts' arrays, these five entries are literal strings rather than
     * InvoiceLineItemProv constants, so renaming a constant does not change them.
     */
    public static final String[] COLS_COMPACT = {
            "Project_display_ID",
            "ActivityID",
            "Date",
            "ActualHours",
            "Billable"
    };

    /**
     * URI
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * PATH
     */
    private static final String PATH_INVOICE_LINEITEMS = "InvoiceLineItems";
}
