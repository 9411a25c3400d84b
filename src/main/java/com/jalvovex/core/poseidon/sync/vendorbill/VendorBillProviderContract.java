/*
 * Declares the content authority, URIs, MIME types, table name and column names that describe
 * vendor bill rows exposed through a content provider. The nested VendorBillProv adds vendor-bill
 * column names to those inherited from BaseColumns and BaseCoreColumns. Every URI is derived from
 * BASE_CONTENT_URI, and makeURI extends it with the table name and a row id.
 */
package com.jalvovex.core.poseidon.sync.vendorbill;

import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

/**
 * Provider contract for vendorbill data
 */
@SuppressWarnings("unused")
public class VendorBillProviderContract
{
    /**
     * The private constructor stops instantiation, because the class only carries constants and
     * the nested column holder.
     */
    private VendorBillProviderContract() {
    }

    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.VendorBillProvider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    
    
    private static final String PATH_VENDORBILLS = "VendorBills"; 

    public static abstract class VendorBillProv implements BaseColumns, BaseCoreColumns
    {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_VENDORBILLS).build();
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.basicsyncadapter.vendorbills";
        /**
         * The item type is for a single-row result, while CONTENT_TYPE above is for a multi-row
         * directory.
         */
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.basicsyncadapter.vendorBill";

        public static final String TABLE_NAME = "VendorBills";
        public static final String PURCHASEORDERNUMBER = "PurchaseOrderNumber";
        public static final String VENDORBILL_LINE_ITEMS = "LineItems";
        public static final String VENDORBILL_EXPENSE_LINE_ITEMS = "ExpenseLineItems";

        public static final String MEMO = "Memo";
        public static final String VENDOR_ID = "Vendor_ID";
        public static final String APACCOUNT_ID = "APAccount_ID";

        public static final String PAYMENTTERM = "PaymentTerm";
        public static final String GRACEDAYS = "GraceDays";

        public static final String DUEDATE = "DueDate";
        public static final String DATE = "Date";

        public static final String PAYMENT_STATUS = "PaymentStatus";

        public static final String AMOUNT = "Amount";

        public static final String BALANCEDUE = "BalanceDue";
        public static final String ATTACHMENTS = "Attachments";
        public static final String HASLINKEDFILES = "HasLinkedFiles";
        public static final String ISSYSTEM = "IsSystem";

        public static final String TERMSTABLE_ID = "TermsTable_ID";

        public static final String DISPLAYAPACCOUNT = "DisplayAPAccount";
        public static final String VENDORID = "VendorID";
        public static final String REFERENCENUMBER = "ReferenceNumber";
        public static final String NUMBER = "Number";

        public static final String VENDORBILL_ID = "VendorBill_ID";

        public static final String bULK_WORKFLOW_STATE_UPDATE_ID = "bulk_workflow_state_update_id";


        /**
         * Appends TABLE_NAME, which has the same text as PATH_VENDORBILLS, then the id via
         * String.valueOf. For example, 42 gives ".../VendorBills/42", and a null id gives the
         * segment "null".
         */
        public static Uri makeURI(Long vendorID)
        {
            return BASE_CONTENT_URI.buildUpon().appendPath(TABLE_NAME).appendPath(String.valueOf(vendorID)).build();
        }
    }
}
