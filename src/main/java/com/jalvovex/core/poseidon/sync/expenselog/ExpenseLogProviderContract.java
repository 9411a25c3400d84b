/*
 * Fixed names shared between clients and ExpensesLogProvider for expense logs: the provider
 * authority, three URI paths, MIME types and column names. ExpenseLogProv describes the stored
 * ExpenseLog table and its URIs, ExpenseLogCompactProv lists the columns of the compact list
 * cursor, and ExpenseLogListProv holds one alias name. The compact URI is the one
 * ExpensesLogProvider.query checks in order to answer from the server instead of passing the call
 * on.
 */
package com.jalvovex.core.poseidon.sync.expenselog;

import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

public class ExpenseLogProviderContract {

    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.ExpenseLogProvider";
    /**
     * Root URI for the authority above; each URI below appends one path segment to it.
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    private static final String PATH_EXPENSE_LOGS = "ExpenseLogs";

    /**
     * Paths for the full list and the compact list; only the compact one gets special handling in
     * ExpensesLogProvider.query, which compares URI paths.
     */
    private static final String PATH_EXPENSE_LOGS_LIST = "ExpenseLogsList";
    private static final String PATH_EXPENSE_LOGS_COMPACT_LIST = "ExpenseLogsListCompact";

    // Columns of the cursor built for the compact expense log list
    public static final String[] COLS_LIST = {"_id", "ExpenseLog_ID", "DisplayProject", "Description", "ExpenseID",
            "Units", "ForeignCost", "ForeignCostAmount", "Billable", "Culture", "BillStatus", "WorkflowAction",
            "EmployeeID"};


    /**
     * Private constructor: the class only holds constants and nested classes.
     */
    private ExpenseLogProviderContract() {
    }

    /**
     * Table name, URIs and column names of the stored expense log table, plus the standard _id and
     * _count names from BaseColumns.
     */
    public static abstract class ExpenseLogProv implements BaseColumns, BaseCoreColumns {
        public static final String TABLE_NAME = "ExpenseLog";
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_EXPENSE_LOGS).build();
        public static final Uri CONTENT_URI_LIST = BASE_CONTENT_URI.buildUpon().appendPath(PATH_EXPENSE_LOGS_LIST).build();

        public static final Uri CONTENT_URI_COMPACT = BASE_CONTENT_URI.buildUpon().appendPath(PATH_EXPENSE_LOGS_COMPACT_LIST).build();
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.basicsyncadapter.expenselogs";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.basicsyncadapter.expenselog";


        /**
         * Column names follow the server field names; several come in pairs such as
         * CurrencyMultiplierID and CurrencyMultiplier_ID that are distinct columns differing only
         * by the underscore.
         */
        public static final String ACCOUNTING_ID = "Accounting_ID";
        public static final String APPROVEDBY_ID = "ApprovedBy_ID";
        public static final String ATTACHMENTS = "Attachments";
        public static final String BILLABLE = "Billable";
        public static final String BILLINGREVIEW_ID = "BillingReview_ID";
        public static final String BILLSTATUS = "BillStatus";
        public static final String CHARGEAMOUNT = "ChargeAmount";
        public static final String CLASSIFICATION = "Classification";
        public static final String CLASSNAME = "ClassName";
        public static final String CLASS_ID = "Class_ID";
        public static final String CLIENTID = "ClientID";
        public static final String COSTAMOUNT = "CostAmount";
        public static final String COSTRATE = "CostRate";
        public static final String CREDITCARDACCOUNT_ID = "CreditCardAccount_ID";
        public static final String CULTURE = "Culture";
        public static final String CURRENCYMULTIPLIERID = "CurrencyMultiplierID";
        public static final String CURRENCYMULTIPLIER_ID = "CurrencyMultiplier_ID";
        public static final String CURRENCYNAME = "CurrencyName";
        public static final String CUSTOMFIELDS = "CustomFields";
        public static final String DATE = "Date";
        public static final String DESCRIPTION = "Description";
        public static final String DISPLAYCREDITCARDACCOUNTID = "DisplayCreditCardAccountID";
        public static final String DISPLAYPROJECT = "DisplayProject";
        public static final String EMPLOYEEID = "EmployeeID";
        public static final String EMPLOYEE_ID = "Employee_ID";
        public static final String ENTITYTYPE = "EntityType";
        public static final String ENTITY_ID = "Entity_ID";
        public static final String ENTRYTYPE = "EntryType";
        public static final String EXPENSEACCOUNT = "ExpenseAccount";
        public static final String EXPENSEACCOUNT_ID = "ExpenseAccount_ID";
        /**
         * EXPENSEID and EXPENSELOG_ID, with BILLSTATUS and the other names found in COLS_LIST,
         * also serve as keys of the compact cursor rows built by ExpensesLogProvider.
         */
        public static final String EXPENSEID = "ExpenseID";
        public static final String EXPENSELOG_ID = "ExpenseLog_ID";
        public static final String EXPENSETYPE = "ExpenseType";
        public static final String EXPENSE_ID = "Expense_ID";
        public static final String EXTRAFLAG = "ExtraFlag";
        public static final String FLAG1 = "Flag1";
        public static final String FLAG2 = "Flag2";
        public static final String FLAG3 = "Flag3";
        public static final String FOREIGNAMOUNT = "ForeignAmount";
        public static final String FOREIGNCOST = "ForeignCost";
        public static final String FOREIGNCOSTAMOUNT = "ForeignCostAmount";
        public static final String HASLINKEDFILES = "HasLinkedFiles";
        public static final String INCOMEACCOUNT = "IncomeAccount";
        public static final String INCOMEACCOUNT_ID = "IncomeAccount_ID";
        public static final String INVOICENUMBER = "InvoiceNumber";
        public static final String INVOICE_ID = "Invoice_ID";
        public static final String ISAPPROVED = "IsApproved";
        public static final String ISPRODUCT = "IsProduct";
        public static final String MARKUP = "Markup";
        public static final String MARKUPISAMOUNT = "MarkupIsAmount";
        public static final String MEMO = "Memo";
        public static final String MEMOEXISTS = "MemoExists";
        public static final String PAID = "Paid";
        public static final String PAIDDATE = "PaidDate";
        public static final String PROJECTNAME = "ProjectName";
        public static final String PROJECT_ID = "Project_ID";
        public static final String PURCHASETAXISAMOUNT = "PurchaseTaxIsAmount";
        public static final String PURCHASETAXRATE = "PurchaseTaxRate";
        public static final String REIMBURSABLE = "Reimbursable";
        public static final String STOPATCONTROL = "StopAtControl";
        public static final String TAX1 = "Tax1";
        public static final String TAX2 = "Tax2";
        public static final String TAX3 = "Tax3";
        public static final String TAXFLAG = "TaxFlag";
        public static final String TIMESTAMP = "TimeStamp";
        public static final String TRANSACTION_ID = "Transaction_ID";
        public static final String UNITS = "Units";
        public static final String UPDATEDFIELD = "UpdatedField";
        public static final String UPDATEMEMO = "UpdateMemo";
        public static final String VBNUMBER = "VBNumber";
        public static final String VENDORBILL_ID = "VendorBill_ID";
        public static final String WORKFLOWSTATE = "WorkflowState";
        public static final String WRITEUPDOWNFACTOR = "WriteUpDownFactor";

        /**
         * Three column names in lower snake case, unlike the PascalCase names above.
         */
        public static final String pENDING_STATUS = "pending_status";
        public static final String pENDING_MESSAGE = "pending_message";
        public static final String bULK_WORKFLOW_STATE_UPDATE_ID = "bulk_workflow_state_update_id";

        /**
         * Item URI under the ExpenseLogs path, e.g. id 12 gives .../ExpenseLogs/12; that path
         * differs from the compact path, so queries on it reach the inherited query.
         */
        public static Uri makeURI(Long id) {
            return BASE_CONTENT_URI.buildUpon()
                    .appendPath(PATH_EXPENSE_LOGS)
                    .appendPath(String.valueOf(id))
                    .build();
        }
    }

    /**
     * Holds only the alias below, with neither URIs nor BaseColumns.
     */
    public static abstract class ExpenseLogListProv  {

        public static final String PROJECTID_ALIAS = "Project_display_ID";
    }

    /**
     * Column names of the compact list cursor; they match the COLS_LIST entries, with _id coming
     * from BaseColumns, and WORKFLOWACTION exists only here, not in ExpenseLogProv.
     */
    public static abstract class ExpenseLogCompactProv  implements BaseColumns {
        /**
         * Built from the ExpenseLogs path, so it equals ExpenseLogProv.CONTENT_URI rather than
         * CONTENT_URI_COMPACT; queries on it therefore reach the inherited query.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_EXPENSE_LOGS).build();

        public static final String BILLABLE = "Billable";
        public static final String BILLSTATUS = "BillStatus";
        public static final String CULTURE = "Culture";
        public static final String DESCRIPTION = "Description";
        public static final String DISPLAYPROJECT = "DisplayProject";
        public static final String EMPLOYEEID = "EmployeeID";
        public static final String EXPENSEID = "ExpenseID";
        public static final String EXPENSELOG_ID = "ExpenseLog_ID";
        public static final String FOREIGNCOST = "ForeignCost";
        public static final String FOREIGNCOSTAMOUNT = "ForeignCostAmount";
        public static final String UNITS = "Units";
        /**
         * Holds the action taken from the first workflow state of each entry, or the UnSubmit code
         * when there is none.
         */
        public static final String WORKFLOWACTION = "WorkflowAction";
    }
}
