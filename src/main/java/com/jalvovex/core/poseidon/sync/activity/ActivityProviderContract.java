/*
 * Defines the URIs, column names and compact cursor layout that ActivityProvider and its callers
 * share. The ActivitiesCompact path is answered from the server by ActivityProvider. The
 * Activities path, and item URIs built by makeURI, reach the base provider with the Activities
 * table.
 */
package com.jalvovex.core.poseidon.sync.activity;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

public class ActivityProviderContract {

    /**
     * Must equal the authority the provider is registered under, or ContentResolver will not route
     * these URIs to it.
     */
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.ActivityProvider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    private static final String PATH_ACTIVITIES = "Activities";
    private static final String PATH_ACTIVITIES_COMPACT = "ActivitiesCompact";
    /**
     * Columns of the compact cursor, in the order callers see them. They are taken from
     * ActivityProv, while ActivityProvider fills them using the equal-valued ActivityCompactProv
     * names.
     */
    public static final String[] COLS_COMPACT =
            {BaseColumns._ID,
                    ActivityProviderContract.ActivityProv.ACTIVITY_ID,
                    ActivityProviderContract.ActivityProv.ACTIVITYID,
                    ActivityProviderContract.ActivityProv.DESCRIPTION,
                    ActivityProviderContract.ActivityProv.BILLABLE
            };

    /**
     * The private constructor keeps this constants-only class from being instantiated.
     */
    private ActivityProviderContract() {
    }

    public static abstract class ActivityCompactProv implements BaseColumns {
        public static final String ACTIVITY_ID = "Activity_ID";
        public static final String ACTIVITYID = "ActivityID";
        public static final String DESCRIPTION = "Description";
        public static final String BILLABLE = "Billable";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_ACTIVITIES_COMPACT).build();
    }

    public static abstract class ActivityProv implements BaseColumns, BaseCoreColumns {

        /**
         * Table name returned by ActivityProvider.getTableName for the queries it passes to the
         * base provider.
         */
        public static final String TABLE_NAME = "Activities";

        /**
         * The mime type of a directory of items.
         */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.clients";

        /**
         * The mimetype of a single item.
         */
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.client";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_ACTIVITIES).build();

        public static final String ACTIVITY_ID = "Activity_ID";
        public static final String ACTIVITYID = "ActivityID";
        public static final String DESCRIPTION = "Description";
        public static final String BILLRATE = "BillRate";
        public static final String COSTRATE = "CostRate";
        public static final String OVERTIMEBILLRATE = "OverTimeBillRate";
        public static final String BILLABLE = "Billable";
        public static final String MINIMUMHOURS = "MinimumHours";
        public static final String INCOMEACCOUNT_ID = "IncomeAccount_ID";
        public static final String EXPENSEACCOUNT_ID = "ExpenseAccount_ID";
        public static final String CLASSID = "ClassID";
        public static final String CLASS_ID = "Class_ID";
        public static final String DISPLAYINCOMEACCOUNT = "DisplayIncomeAccount";
        public static final String DISPLAYEXPENSEACCOUNT = "DisplayExpenseAccount";
        public static final String ISACTIVE = "IsActive";
        public static final String CUSTOMFIELDS = "CustomFields";
        public static final String ATTACHMENTS = "Attachments";
        public static final String SUB = "Sub";
        public static final String NOMST = "NoMST";
        public static final String CODE = "Code";
        public static final String MEMO = "Memo";
        public static final String TAX1 = "Tax1";
        public static final String TAX2 = "Tax2";
        public static final String TAX3 = "Tax3";
        public static final String XTRA = "Xtra";
        public static final String DEFAULTGROUPID = "DefaultGroupID";
        public static final String DEFAULTGROUP_ID = "DefaultGroup_ID";

        public static final String pENDING_STATUS = "pending_status";
        public static final String pENDING_MESSAGE = "pending_message";

        public static Uri makeURI(Long id) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_ACTIVITIES)
                    .appendPath(String.valueOf(id)).build();
        }
    }


}
