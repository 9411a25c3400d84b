/*
 * Fixes the authority, URIs, MIME types and column names shared by the time-entry content provider
 * and its callers. Every URI is built from one content authority plus a path segment, so changing
 * CONTENT_AUTHORITY moves them all. TimeEntryProv names the stored TimeEntry table and its full
 * column set, TimeEntryCompactProv names the smaller set for the compact list, and COLS_LIST is
 * that compact projection. TimeEntriesProvider compares incoming paths against these URIs to
 * choose between the server-built list and the base query.
 */
package com.jalvovex.core.poseidon.sync.timeentry;

import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

/**
 *
 * Provides contract for interacting with the
 * "TimeEntry" content provider.
 *
 */
public class TimeEntryProviderContract {

    /**
     * Resolvers route requests by authority, so this string has to equal the one the provider is
     * registered under.
     */
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.TimeEntryProvider";

    /**
     * The authority with no path; every URI below adds one segment to it.
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * Each path constant becomes the single segment after the authority, so two URIs differ only
     * in this value.
     */
    private static final String PATH_TIME_ENTRIES_LIST = "TimeEntriesList";
    private static final String PATH_TIME_ENTRIES = "TimeEntries";
    private static final String PATH_TIME_ENTRIES_COMPACT_LIST = "TimeEntryCompact";

    // Define a projection (ie Compact list).
    public static final String[] COLS_LIST = new String[]{
            TimeEntryCompactProv._ID,
            TimeEntryCompactProv.TIMEENTRY_ID,
            TimeEntryCompactProv.DATE,
            TimeEntryCompactProv.BILLRATE,
            TimeEntryCompactProv.DESCRIPTION,
            TimeEntryCompactProv.DISPLAYPROJECT,
            TimeEntryCompactProv.ACTIVITYID,
            TimeEntryCompactProv.ACTUALHOURS,
            TimeEntryCompactProv.BILLABLE,
            TimeEntryCompactProv.EMPLOYEEID
    };

    /**
     * The private constructor keeps this a constants holder that cannot be created from outside.
     */
    private TimeEntryProviderContract() {
    }

    /**
     * Abstract and static so it serves only as a namespace; BaseColumns adds _ID and _COUNT,
     * alongside whatever BaseCoreColumns declares.
     */
    public abstract static class TimeEntryProv implements BaseColumns,
            BaseCoreColumns {

        /**
         * The TimeEntries path; makeURI appends a row id to this same path.
         */
        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(PATH_TIME_ENTRIES).build();

        public static final Uri CONTENT_URI_LIST =
                BASE_CONTENT_URI.buildUpon().appendPath(PATH_TIME_ENTRIES_LIST).build();

        /**
         * TimeEntriesProvider.query matches this path to build its cursor from the server instead
         * of a table.
         */
        public static final Uri CONTENT_URI_COMPACT =
                BASE_CONTENT_URI.buildUpon().appendPath(PATH_TIME_ENTRIES_COMPACT_LIST).build();

        /**
         * The standard Android dir and item MIME prefixes tell a set of rows apart from a single
         * row.
         */
        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd.basicsyncadapter.timeentries";

        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd.basicsyncadapter.timeentry";

        public static final String COLUMN_NAME_NULLABLE = "whyIsThisIsNull";

        /*
         Table Name
          */
        public static final String TABLE_NAME = "TimeEntry";

        /*
        Table Columns
         */
        public static final String TIMEENTRY_ID = "TimeEntry_ID";
        /**
         * The string values, not the constant names, reach the database, so changing a value
         * changes which column is read or written.
         */
        public static final String ENTITYTYPE = "EntityType";
        public static final String ENTITY_ID = "Entity_ID";
        public static final String PROJECT_ID = "Project_ID";
        public static final String ACTIVITY_ID = "Activity_ID";
        public static final String DATE = "Date";
        public static final String STARTTIME = "StartTime";
        public static final String STOPTIME = "StopTime";
        public static final String ISOVERTIME = "IsOverTime";
        public static final String COMPENSATIONTIME = "CompensationTime";
        public static final String DESCRIPTION = "Description";
        public static final String ACTUALHOURS = "ActualHours";
        public static final String BILLABLEHOURS = "BillableHours";
        public static final String AMOUNT = "Amount";
        public static final String EMPLOYEE_ID = "Employee_ID";
        public static final String CLASS_ID = "Class_ID";
        public static final String INVOICE_ID = "Invoice_ID";
        public static final String INVOICENUMBER = "InvoiceNumber";
        public static final String EXPENSEACCOUNT_ID = "ExpenseAccount_ID";
        public static final String INCOMEACCOUNT_ID = "IncomeAccount_ID";
        public static final String PAID = "Paid";
        public static final String BILLABLE = "Billable";
        public static final String BILLRATE = "BillRate";
        public static final String EMPLOYEEID = "EmployeeID";
        public static final String CLIENTID = "ClientID";
        public static final String DISPLAYPROJECT = "DisplayProject";
        public static final String ACTIVITYID = "ActivityID";
        public static final String ENTRYTYPE = "EntryType";
        public static final String PAIDDATE = "PaidDate";
        public static final String COSTRATE = "CostRate";
        public static final String COSTAMOUNT = "CostAmount";
        public static final String WORKFLOWSTATE = "WorkflowState";
        public static final String STARTEDTIME = "StartedTime";
        public static final String STOPPEDTIME = "StoppedTime";
        public static final String WRITEUPDOWNFACTOR = "WriteUpDownFactor";
        public static final String CLASSNAME = "ClassName";
        public static final String EXPENSEACCOUNTNAME = "ExpenseAccountName";
        public static final String INCOMEACCOUNTNAME = "IncomeAccountName";
        public static final String SHOWMEMOONINVOICE = "ShowMemoOnInvoice";
        public static final String SHOWMEMOONNOTE = "ShowMemoOnNote";
        public static final String HASLINKEDFILES = "HasLinkedFiles";
        public static final String ATTACHMENTS = "Attachments";
        public static final String MEMO = "Memo";
        public static final String STOPATCONTROL = "StopAtControl";
        public static final String EXTRAFLAG = "ExtraFlag";
        public static final String VBNUMBER = "VBNumber";
        public static final String UPDATEMEMO = "UpdateMemo";
        public static final String MEMOEXISTS = "MemoExists";
        public static final String FLAG1 = "Flag1";
        public static final String FLAG2 = "Flag2";
        public static final String FLAG3 = "Flag3";
        public static final String TAX1 = "Tax1";
        public static final String TAX2 = "Tax2";
        public static final String TAX3 = "Tax3";
        public static final String TAXFLAG = "TaxFlag";
        public static final String ISAPPROVED = "IsApproved";
        public static final String BILLINGREVIEW_ID = "BillingReview_ID";
        public static final String BILLSTATUS = "BillStatus";
        public static final String VENDORBILL_ID = "VendorBill_ID";
        public static final String CLASSIFICATION = "Classification";
        public static final String CHARGEAMOUNT = "ChargeAmount";
        public static final String WUDPERCENTAGE = "wudPercentage";
        public static final String CUSTOMFIELDS = "CustomFields";

        // Column used for storing information about pending (PENDING/SYNCING) updates for each entity record
        public static final String pENDING_MESSAGE = "pending_message";
        public static final String pENDING_STATUS = "pending_status";
        public static final String bULK_WORKFLOW_STATE_UPDATE_ID = "bulk_workflow_state_update_id";

        public static Uri makeURI(Long id) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_TIME_ENTRIES)
                    .appendPath(String.valueOf(id)).build();
        }
    }

    /**
     * Its values are the same strings as the like-named TimeEntryProv columns, and it only gains
     * _ID and _COUNT from BaseColumns.
     */
    public abstract static class TimeEntryCompactProv implements BaseColumns {

        /**
         * The same TimeEntries path as TimeEntryProv.CONTENT_URI, not the compact path.
         */
        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(PATH_TIME_ENTRIES).build();

        public static final String TIMEENTRY_ID = "TimeEntry_ID";

        public static final String DATE = "Date";

        public static final String BILLRATE = "BillRate";

        public static final String DESCRIPTION = "Description";

        public static final String DISPLAYPROJECT = "DisplayProject";

        public static final String ACTIVITYID = "ActivityID";

        public static final String ACTUALHOURS = "ActualHours";

        public static final String BILLABLE = "Billable";

        public static final String EMPLOYEEID = "EmployeeID";
    }


    /**
     * Holds an alias name for the project id, separate from the Project_ID column name in
     * TimeEntryProv.
     */
    public abstract static class TimeEntryListProv {
        /* Alias Columns */
        public static final String PROJECTID_ALIAS = "Project_display_ID";
    }
}
