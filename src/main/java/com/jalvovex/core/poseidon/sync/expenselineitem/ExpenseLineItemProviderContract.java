/*
 * Fixed names that clients and ExpenseLineItemProvider share for expense line items: the provider
 * authority, URIs, MIME types and column names.
 */
package com.jalvovex.core.poseidon.sync.expenselineitem;

import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

public class ExpenseLineItemProviderContract {

    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.ExpenseLineItemProvider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    private static final String PATH_EXPENSELINEITEMS = "ExpenseLineItems";

    private ExpenseLineItemProviderContract() {

    }

    public static abstract class ExpenseLineItemProv implements BaseColumns, BaseCoreColumns {
        public static final String TABLE_NAME = "ExpenseLineItems";
        /**
         * Collection URI: the base URI with the ExpenseLineItems path segment appended.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_EXPENSELINEITEMS).build();
        /**
         * Directory and single-item MIME types, following the Android vnd.android.cursor.dir and
         * vnd.android.cursor.item convention.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.basicsyncadapter.expenselineitems";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.basicsyncadapter.expenselineitem";


        public static final String ACCOUNTNAME = "AccountName";
        /**
         * AccountID and Account_ID, like the other pairs below, are separate column names that
         * differ only by the underscore, so the exact spelling must be kept.
         */
        public static final String ACCOUNTID = "AccountID";
        public static final String ACCOUNT_ID = "Account_ID";
        public static final String AMOUNT = "Amount";
        public static final String DISPLAYACCOUNT = "DisplayAccount";
        public static final String MEMO = "Memo";
        public static final String CLASSID = "ClassID";
        public static final String CLASS_ID = "Class_ID";
        public static final String ENTITYTYPE = "EntityType";
        public static final String ENTITY_TYPE = "Entity_Type";
        public static final String ENTITYID = "EntityID";
        public static final String ENTITY_ID = "Entity_ID";
        public static final String VENDORBILL_ID = "VendorBill_ID";
        public static final String VENDORBILLEXPENSEITEM_ID = "VendorBillExpenseItem_ID";

        /**
         * Item URI under the collection path, e.g. id 5 gives .../ExpenseLineItems/5; a null id
         * goes through String.valueOf and becomes the segment null.
         */
        public static Uri makeURI(Long id) {
            return BASE_CONTENT_URI.buildUpon()
                    .appendPath(PATH_EXPENSELINEITEMS)
                    .appendPath(String.valueOf(id))
                    .build();
        }
    }
}
