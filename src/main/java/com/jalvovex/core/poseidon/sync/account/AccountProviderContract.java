/*
 * Defines the URIs, column names and compact cursor layout that AccountProvider and its callers
 * share. The AccountsCompact path is answered from the server by AccountProvider. The Accounts
 * path, and item URIs built by makeURI, reach the base provider with the Accounts table.
 */
package com.jalvovex.core.poseidon.sync.account;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

public class AccountProviderContract {

    /**
     * Must equal the authority the provider is registered under, or ContentResolver will not route
     * these URIs to it.
     */
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.AccountProvider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    private static final String PATH_ACCOUNTS = "Accounts";
    private static final String PATH_ACCOUNTS_COMPACT = "AccountsCompact";
    /**
     * Column layout of the cursor that AccountProvider builds for the compact path; callers see
     * the columns in this order, and every name the provider fills must appear here.
     */
    public static final String[] COLS_COMPACT =
            {BaseColumns._ID,
                    AccountProv.ACCOUNT_ID,
                    AccountProv.NAME,
                    AccountProv.DISPLAYACCOUNT,
                    AccountProv.ACCOUNTID,
                    AccountProv.ACCOUNTTYPENAME,
                    AccountProv.ACCOUNTLEVEL,
                    AccountProv.ACCOUNTTYPE,
                    AccountProv.BALANCE
            };

    /**
     * The private constructor keeps this constants-only class from being instantiated.
     */
    private AccountProviderContract() {
    }

    public static abstract class AccountListProv implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_ACCOUNTS_COMPACT).build();
    }

    public static abstract class AccountProv implements BaseColumns, BaseCoreColumns {

        /**
         * Table name returned by AccountProvider.getTableName for the queries it passes to the
         * base provider.
         */
        public static final String TABLE_NAME = "Accounts";


        public static final String ACCOUNTID = "AccountID";
        public static final String ACCOUNT_ID = "Account_ID";
        public static final String PARENTID = "ParentID";
        public static final String PARENT_ID = "Parent_ID";
        public static final String ACCOUNTTYPE_ID = "AccountType_ID";
        public static final String ACCOUNTTYPE = "AccountType";
        public static final String NAME = "Name";
        public static final String OPENINGBALANCE = "OpeningBalance";
        public static final String OPENINGDATE = "OpeningDate";
        public static final String EXCLUDEFROMBALANCESHEET = "ExcludeFromBalanceSheet";

        /**
         * The mime type of a directory of items.
         */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.accounts";

        /**
         * The mimetype of a single item.
         */
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.account";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_ACCOUNTS).build();

        public static final String ACCOUNTPOOLLIST_ID = "AccountPoolList_ID";
        public static final String ACCOUNTPOOLLISTID = "AccountPoolListID";
        public static final String DISPLAYACCOUNT = "DisplayAccount";
        public static final String SUBACCOUNTLIST = "SubAccountList";
        public static final String DESCRIPTION = "Description";
        public static final String RUNNINGBALANCE = "RunningBalance";
        public static final String HASTRANSACTIONS = "HasTransactions";
        public static final String HASAPENTRIES = "HasAPEntries";
        public static final String ACCOUNTLEVEL = "AccountLevel";
        public static final String CARDNUMBER = "CardNumber";
        public static final String ISSYSTEMTYPE = "IsSystemType";
        public static final String LASTJOURNALENTRYNUMBER = "LastJournalEntryNumber";
        public static final String ISPARENT = "IsParent";
        public static final String BALANCE = "Balance";
        public static final String ISACTIVE = "IsActive";
        public static final String ACCOUNTTYPENAME = "AccountTypeName";


        public static Uri makeURI(Long id) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_ACCOUNTS)
                    .appendPath(String.valueOf(id)).build();
        }
    }


}
