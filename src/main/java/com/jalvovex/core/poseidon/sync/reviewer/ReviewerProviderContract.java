package com.jalvovex.core.poseidon.sync.reviewer;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

/**
 * Define the contract between the Reviewer provider and any client.
 */

public class ReviewerProviderContract {

    /**
     * The "authority" is a registered identifier for content providers. A good practice is
     * to use a reverse-domain-name style.
     */
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.ReviewerProvider";
    /**
     * Must match the authority the Reviewer provider is registered under in the manifest.
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * A simple convenience definition for each segment of the path component in a Reviewer's
     * URI.
     */
    private static final String PATH_REVIEWERS = "Reviewers";
    /**
     * This is a separate path from PATH_REVIEWERS. Item URIs from makeURI are never built under
     * it.
     */
    private static final String PATH_REVIEWERS_LIST = "ReviewersList";

    private ReviewerProviderContract() {} //Prevent instantiation



    /**
     * Several columns come in pairs that differ only by an underscore before ID, and each pair
     * names two distinct columns: EMPLOYEE_ID/EMPLOYEEID, MANAGER_ID/MANAGERID,
     * CLIENT_ID/CLIENTID, ITEM_ID/ITEMID and CURRENCYMULTIPLIER_ID/CURRENCYMULTIPLIERID. Swapping
     * one for the other reads or writes the wrong column without any error.
     */
    public static abstract class ReviewerProv implements BaseColumns, BaseCoreColumns {

        /** Define database table name **/
        public static final String TABLE_NAME = "Reviewer";

        /** Define the content URI (Android URI string for the content) */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_REVIEWERS).build();

        /** Define the content URI list
        * this one is a more complete list used for reviewers lists
        * */
        public static final Uri CONTENT_URI_LIST = BASE_CONTENT_URI.buildUpon().appendPath(PATH_REVIEWERS_LIST).build();

        /*
         * These define the MIME types for the content provider.  Note that if there are multiple result rows,
         * the MIME type provided begins with "vnd.cursor.dir". When there is a single result,
         * the MIME type starts with "vnd.cursor.item"
        */

        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.reviewers";
        /**
         * Single-row URIs from makeURI carry this type, and CONTENT_URI and CONTENT_URI_LIST carry
         * CONTENT_TYPE.
         */
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.reviewer";

        /** Define database table column names **/
        public static final String DATE = "Date";
        public static final String PROJECT_ID = "Project_ID";
        public static final String EMPLOYEE_ID = "Employee_ID";
        public static final String ENTRY_ID = "Entry_ID";
        public static final String MANAGER_ID = "Manager_ID";
        public static final String CLIENT_ID = "Client_ID";
        public static final String ITEM_ID = "Item_ID";
        public static final String INCOMEACCOUNT_ID = "IncomeAccount_ID";
        public static final String EXPENSEACCOUNT_ID = "ExpenseAccount_ID";
        public static final String CLASS_ID = "Class_ID";
        public static final String BILLINGREVIEW_ID = "BillingReview_ID";
        public static final String ENTITY_ID = "Entity_ID";
        public static final String VENDORBILL_ID = "VendorBill_ID";
        public static final String INVOICE_ID = "Invoice_ID";
        public static final String CURRENCYMULTIPLIER_ID = "CurrencyMultiplier_ID";
        public static final String DESCRIPTION = "Description";
        public static final String EMPLOYEEID = "EmployeeID";
        public static final String MANAGERID = "ManagerID";
        public static final String CLIENTID = "ClientID";
        /**
         * INCOMEACCOUNT and INCOMEACCOUNTNAME are separate columns, as are EXPENSEACCOUNT and
         * EXPENSEACCOUNTNAME.
         */
        public static final String INCOMEACCOUNT = "IncomeAccount";
        public static final String EXPENSEACCOUNT = "ExpenseAccount";
        public static final String CLASSNAME = "ClassName";
        public static final String CLASSIFICATION = "Classification";
        public static final String ENTITYTYPE = "EntityType";
        public static final String ENTRYTYPE = "EntryType";
        public static final String ITEMID = "ItemID";
        public static final String ISPRODUCT = "IsProduct";
        public static final String REIMBURSABLE = "Reimbursable";
        public static final String PAID = "Paid";
        public static final String HOURS = "Hours";
        public static final String UNITHOURS = "UnitHours";
        public static final String COMPENSATIONTIME = "CompensationTime";
        public static final String BILLABLE = "Billable";
        public static final String INVOICENUMBER = "InvoiceNumber";
        /**
         * PAIDDATE and DATEPAID are two different column names, and neither one stands in for the
         * other.
         */
        public static final String PAIDDATE = "PaidDate";
        public static final String VBNUMBER = "VBNumber";
        public static final String STOPATCONTROL = "StopAtControl";
        public static final String EXPENSETYPE = "ExpenseType";
        public static final String TAXFLAG = "TaxFlag";
        public static final String COSTAMOUNT = "CostAmount";
        public static final String COSTRATE = "CostRate";
        public static final String FOREIGNCOST = "ForeignCost";
        public static final String EXTRAFLAG = "ExtraFlag";
        public static final String WRITEUPDOWNFACTOR = "WriteUpDownFactor";
        public static final String AMOUNT = "Amount";
        public static final String CHARGEAMOUNT = "ChargeAmount";
        public static final String MARKUP = "Markup";
        public static final String PURCHASETAXRATE = "PurchaseTaxRate";
        public static final String TAX1 = "Tax1";
        public static final String TAX2 = "Tax2";
        public static final String TAX3 = "Tax3";
        public static final String BILLRATE = "BillRate";
        public static final String FLAG1 = "Flag1";
        public static final String FLAG2 = "Flag2";
        public static final String FLAG3 = "Flag3";
        public static final String BILLSTATUS = "BillStatus";
        public static final String MEMO = "Memo";
        public static final String MEMOEXISTS = "MemoExists";
        public static final String DATEPAID = "DatePaid";
        public static final String ATTACHMENTS = "Attachments";
        public static final String HASLINKEDFILES = "HasLinkedFiles";
        public static final String ISAPPROVED = "IsApproved";
        public static final String STARTTIME = "StartTime";
        public static final String STOPTIME = "StopTime";
        public static final String CURRENCYMULTIPLIERID = "CurrencyMultiplierID";
        public static final String ACTUALHOURS = "ActualHours";
        public static final String INCOMEACCOUNTNAME = "IncomeAccountName";
        public static final String EXPENSEACCOUNTNAME = "ExpenseAccountName";
        public static final String DISPLAYPROJECT = "DisplayProject";


        /** Define status and message columns **/
        public static final String pENDING_STATUS = "pending_status";
        /**
         * These three columns use lowercase snake_case, unlike the server-named columns above. Use
         * the constants rather than literals.
         */
        public static final String pENDING_MESSAGE = "pending_message";
        public static final String bULK_WORKFLOW_STATE_UPDATE_ID = "bulk_workflow_state_update_id";

        public static Uri makeURI(Long id) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_REVIEWERS).appendPath(String.valueOf(id)).build();
        }


    }

    /**
     * Holds names for the list URI only. PROJECTID_ALIAS is a different string from
     * ReviewerProv.PROJECT_ID, so list readers must look up the alias.
     */
    public static abstract class ReviewerListProv {
        /**
         * Alias for the project id column in the reviewers list
         */
        public static final String PROJECTID_ALIAS = "Project_display_ID";


    }


}
