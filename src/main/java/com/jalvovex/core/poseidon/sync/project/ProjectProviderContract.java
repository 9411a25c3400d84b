/*
 * Fixes the names shared by ProjectProvider and its callers: the provider authority, URIs for the
 * local project table and for the server-backed project list, MIME types, and the column-name
 * strings used as SQL columns and cursor keys. ProjectProv describes the local Project table and
 * builds per-item URIs. ProjectListProv supplies only the list URI and the column names for rows
 * built in memory. COLS_LIST fixes the column order of the list cursor and mixes constants from
 * both nested classes, which works because their shared names carry the same strings.
 */
package com.jalvovex.core.poseidon.sync.project;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

/**
 * Definitions for the {@link com.jalvovex.core.poseidon.sync.project.ProjectProvider}.
 */
public class ProjectProviderContract {

    /*
     * Authority of this provider.
     */
    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.ProjectProvider";

    /**
     * Base URI for all content served by this provider.
     */
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    /**
     * Path segments for the project content and the remote project list.
     */
    private static final String PATH_PROJECTS = ProjectProv.TABLE_NAME + "s";

    /**
     * Not derived from a table name; ProjectProvider compares a request's path with this segment
     * to decide whether to fetch from the server instead of the local database.
     */
    private static final String PATH_PROJECTS_LIST = "ProjectList";

    /**
     * Private so the class only serves as a holder of constants.
     */
    private ProjectProviderContract() {
        //no instance
    }

    /**
     * Column names and URIs for projects.
     */
    public static abstract class ProjectProv implements BaseColumns, BaseCoreColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_PROJECTS).build();
        /**
         * Also written literally as Project in the join string of ProjectProvider.query, so
         * renaming the table means changing both. Being a compile-time constant, it lets
         * PATH_PROJECTS take its value without depending on this class's static initialization.
         */
        public static final String TABLE_NAME = "Project";

        /**
         * Each value here is a column name used verbatim in SQL and as a cursor key. Pairs that
         * differ only by an underscore, such as ClientID and Client_ID, are different names and
         * must not be merged.
         */
        public static final String CLIENTID = "ClientID";
        public static final String BUDGETID = "BudgetID";
        public static final String BUDGET_ID = "Budget_ID";
        public static final String CUSTOMFIELDS = "CustomFields";
        public static final String ESTIMATEID = "EstimateID";
        public static final String ISPAYMENTSERVICEAVAILBLE = "IsPaymentServiceAvailble";
        public static final String PROFILECODE = "ProfileCode";
        public static final String TRUSTACCOUNT_ID = "TrustAccount_ID";
        public static final String GRACEDAYS = "GraceDays";
        public static final String INTRESTRATE = "IntrestRate";
        public static final String MINIMUMRETAINER = "MinimumRetainer";
        public static final String PROJECTRETAINAPPLY = "ProjectRetainApply";
        public static final String BILLINGSCHEDULEDETAIL_ID = "BillingScheduleDetail_ID";
        public static final String ISJOINTINVOICE = "IsJointInvoice";
        public static final String MESSAGEONINVOICE = "MessageOnInvoice";
        public static final String PROJECTCONSETTLEMENTPERCENT = "ProjectConSettlementPercent";
        public static final String RECURRINGBILLAMOUNT = "RecurringBillAmount";
        public static final String RECURRINGFREQUENCY = "RecurringFrequency";
        public static final String RETAINAGEPERCENT = "RetainagePercent";
        public static final String SENDINVOICETOCONTACT = "SendInvoiceToContact";
        public static final String SEPARATEPHASEINVOICE = "SeparatePhaseInvoice";
        public static final String USECLIENTADDRESS = "UseClientAddress";
        public static final String USECUSTOMINVOICENUMBER = "UseCustomInvoiceNumber";
        public static final String ADDRESS = "Address";
        public static final String BILLINGCONTACTID = "BillingContactID";
        public static final String CLIENTCONTACT_ID = "ClientContact_ID";
        public static final String DESCRIPTION = "Description";
        public static final String MANAGERFULLNAME = "ManagerFullName";
        public static final String PHASE = "Phase";
        public static final String PROJECTID = "ProjectID";
        public static final String INVOICESUFFIX = "InvoiceSuffix";
        public static final String INVOICEPREFIX = "InvoicePrefix";
        public static final String INVOICEFILENAME = "InvoiceFileName";
        public static final String MANUALINVOICETYPE = "ManualInvoiceType";
        public static final String MANUALINVOICEFILENAME = "ManualInvoiceFileName";
        public static final String STATEMENTFILENAME = "StatementFileName";
        public static final String STATEMENTTYPE = "StatementType";
        public static final String JOINTINVOICETYPE = "JointInvoiceType";
        public static final String JOINTINVOICENAME = "JointInvoiceName";
        public static final String PAYMENTSERVICENAME = "PaymentServiceName";
        public static final String CLASSNAME = "ClassName";
        public static final String MAINSERVICETAX = "MainServiceTax";
        public static final String MAINEXPENSETAX = "MainExpenseTax";
        public static final String DISPLAYROOTPROJECT = "DisplayRootProject";
        public static final String CODE = "Code";
        public static final String NAME = "Name";
        public static final String ISPHASE = "IsPhase";
        public static final String PAYMENTTERMID = "PaymentTermID";
        public static final String PROJECTTYPE = "ProjectType";
        /**
         * Exists only here and not in ProjectListProv, so COLS_LIST and the list rows built by
         * ProjectProvider use ProjectProv.PROJECTLEVEL.
         */
        public static final String PROJECTLEVEL = "ProjectLevel";
        public static final String PHASEPERCENT = "PhasePercent";
        public static final String MEMO = "Memo";
        public static final String STATUS = "Status";
        public static final String IS_CUMULATIVE = "IsCumulative";
        public static final String MAXRETAINAGEAMTOUNT = "MaxRetainageAmtount";
        public static final String PROJECTRECURREXPFLAG = "ProjectRecurrExpFlag";
        public static final String INVOICENUMBER = "InvoiceNumber";
        public static final String PURCHASEORDERNUMBER = "PurchaseOrderNumber";
        public static final String ORIGINATORID = "OriginatorID";
        public static final String ISPARENT = "IsParent";
        public static final String PARENT_ID = "Parent_ID";
        public static final String DISPLAYTRUSTACCOUNT = "DisplayTrustAccount";
        public static final String DISPLAYEXPENSEACCOUNT = "DisplayExpenseAccount";
        public static final String DISPLAYLIABILITYACCOUNT = "DisplayLiabilityAccount";
        public static final String DISPLAYINCOMEACCOUNT = "DisplayIncomeAccount";
        public static final String DISPLAYARACCOUNT = "DisplayARAccount";
        public static final String ORIGINATOR_ID = "Originator_ID";

        /**
         * ContractAmount, DisplayProject and the other names also declared in ProjectListProv must
         * keep identical strings in both classes, because the list cursor is read with constants
         * from either.
         */
        public static final String CONTRACTAMOUNT = "ContractAmount";
        public static final String CURRENCYMULTIPLIERID = "CurrencyMultiplierID";
        public static final String DISPLAYPARENTID = "DisplayParentID";
        public static final String FIXEDFEE = "FixedFee";
        public static final String FIXEDFEEPERCENTAGE = "FixedFeePercentage";
        public static final String PRINCIPALID = "PrincipalID";
        public static final String INCOMEACCOUNT_ID = "IncomeAccount_ID";
        public static final String DEFAULTGROUPID = "DefaultGroupID";
        public static final String ARACCOUNT_ID = "ARAccount_ID";
        public static final String STARTDATE = "StartDate";
        public static final String DISPLAYPROJECT = "DisplayProject";
        public static final String LIABILITYACCOUNT_ID = "LiabilityAccount_ID";

        public static final String EXPENSEACCOUNT_ID = "ExpenseAccount_ID";
        public static final String CLIENT_ID = "Client_ID";
        public static final String USEBUDGETCOMPARISON = "UseBudgetComparison";
        /**
         * Used as the GROUP BY column of the joined query in ProjectProvider, where
         * Project.Project_ID is also matched against Entity_ID of Addresses and CustomFields.
         */
        public static final String PROJECT_ID = "Project_ID";
        public static final String PAYMENTTERM_ID = "PaymentTerm_ID";
        public static final String ESTIMATE_ID = "Estimate_ID";
        public static final String MANAGER_ID = "Manager_ID";
        public static final String BILLINGCONTACT_ID = "BillingContact_ID";

        public static final String FEESCHEDULE_ID = "FeeSchedule_ID";
        public static final String DEFAULTGROUP_ID = "DefaultGroup_ID";
        public static final String CURRENCYMULTIPLIER_ID = "CurrencyMultiplier_ID";
        public static final String PRINCIPAL_ID = "Principal_ID";
        public static final String FEESCHEDULEID = "FeeScheduleID";
        public static final String CONTRACTTYPE = "ContractType";
        public static final String PAYMENTSERVICES = "PaymentServices";
        public static final String PAYMENTSERVICE_ID = "PaymentService_ID";
        public static final String USER_PROMPT = "UserPrompts";
        public static final String ROOTPROJECT_ID = "RootProject_ID";
        public static final String PERCENTCOMPLETE = "PercentComplete";
        public static final String HASCHILD = "HasChild";
        public static final String CLASS_ID = "Class_ID";
        public static final String SENDINVOICEASATTACHMENT = "SendInvoiceAsAttachment";
        public static final String PHASEDESCRIPTION = "PhaseDescription";
        public static final String PHASEORDER = "PhaseOrder";
        public static final String DUEDATE = "DueDate";
        public static final String EXPENSEAMOUNT = "ExpenseAmount";
        public static final String COST = "Cost";
        public static final String CONTRACTLABORAMOUNT = "ContractLaborAmount";
        public static final String CONTRACTEXPAMOUNT = "ContractExpAmount";
        public static final String SERVICEAMOUNT = "ServiceAmount";
        public static final String COMPLETEDON = "CompletedOn";
        public static final String ATTACHMENTS = "Attachments";
        public static final String pENDING_STATUS = "pending_status";
        public static final String pENDING_MESSAGE = "pending_message";

        /**
         * The mime type of a directory of items.
         */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.basicsyncadapter.projects";

        /**
         * The mime type of a single item.
         */
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.basicsyncadapter.project";

        public static Uri makeURI(Long id) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_PROJECTS).appendPath(String.valueOf(id)).build();
        }
    }

    /**
     * Defines the 18 columns, in this order, of the MatrixCursor that ProjectProvider returns for
     * the list URI. ProjectProv._ID is the same _id that ProjectListProv inherits, as both come
     * from BaseColumns. The trailing comma is legal in a Java array initializer.
     */
    public static final String[] COLS_LIST = new String[]{ProjectProv._ID,
            ProjectListProv.CLIENT_ID,
            ProjectListProv.CLIENTID,
            ProjectListProv.MANAGER_ID,
            ProjectListProv.MANAGERFULLNAME,
            ProjectListProv.CONTRACTTYPE,
            ProjectListProv.CONTRACTAMOUNT,
            ProjectListProv.STATUS,
            ProjectListProv.ATTACHMENTS,
            ProjectListProv.DISPLAYPROJECT,
            ProjectListProv.PROJECT_ID,
            ProjectListProv.PROJECTID,
            ProjectListProv.NAME,
            ProjectProv.PROJECTLEVEL,
            ProjectListProv.PROJECTTYPE,
            ProjectListProv.HASCHILD,
            ProjectListProv.SUGGESTED,
            ProjectListProv.ROOTPROJECT_ID,
    };

    /**
     * Describes rows that ProjectProvider builds from a server reply rather than reads from a
     * table, so it has no TABLE_NAME and implements only BaseColumns. Its names repeat the strings
     * of the matching ProjectProv constants, for example both CLIENT_ID values are Client_ID.
     */
    public static abstract class ProjectListProv implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_PROJECTS_LIST).build();

        /**
         * Listed in COLS_LIST but never given a value by ProjectProvider, so readers of the list
         * cursor see null in this column.
         */
        public static final String SUGGESTED = "suggested";
        public static final String CLIENT_ID = "Client_ID";
        public static final String CLIENTID = "ClientID";
        public static final String MANAGER_ID = "Manager_ID";
        public static final String MANAGERFULLNAME = "ManagerFullName";
        public static final String CONTRACTTYPE = "ContractType";
        public static final String CONTRACTAMOUNT = "ContractAmount";
        public static final String STATUS = "Status";
        public static final String ATTACHMENTS = "Attachments";
        public static final String DISPLAYPROJECT = "DisplayProject";
        public static final String PROJECT_ID = "Project_ID";
        public static final String PROJECTID = "ProjectID";
        public static final String NAME = "Name";
        public static final String PROJECTTYPE = "ProjectType";
        public static final String HASCHILD = "HasChild";
        public static final String ROOTPROJECT_ID = "RootProject_ID";
    }
}
