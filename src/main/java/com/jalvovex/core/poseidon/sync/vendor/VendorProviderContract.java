/*
 * Holds the constants that describe the vendor provider: the authority and base URI, the Vendors
 * and VendorsList paths, the MIME types, the table name, and the column-name strings.
 * VendorProvider uses these to pick its table, to recognize the list URI, and to lay out the rows
 * of its in-memory list cursor through COLS_LIST. No instances exist; everything is static.
 */
package com.jalvovex.core.poseidon.sync.vendor;

import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

public class VendorProviderContract {

    public static final String CONTENT_AUTHORITY = "com.jalvovex.core.provider.VendorProvider";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    private static final String PATH_VENDORS = "Vendors";
    private static final String PATH_VENDORS_LIST = "VendorsList";
    /**
     * Column layout for VendorProvider's list cursor. Rows are filled by column name, but clients
     * reading by index rely on this order: _ID first, then the two vendor id columns, names,
     * title, department and IsSub.
     */
    public static final String[] COLS_LIST = {VendorProviderContract.VendorProv._ID,VendorProviderContract.VendorProv.VENDOR_ID,VendorProviderContract.VendorProv.VENDORID , VendorProviderContract.VendorProv.FIRSTNAME, VendorProviderContract.VendorProv.LASTNAME ,VendorProviderContract.VendorProv.TITLE ,VendorProviderContract.VendorProv.DEPARTMENT, VendorProviderContract.VendorProv.ISSUB};

    /**
     * Private so the contract is only ever used through its static members.
     */
    private VendorProviderContract() {
    }


    /**
     * BaseColumns supplies the _ID column used as the cursor row id. BaseCoreColumns adds shared
     * column names that this class inherits alongside its own.
     */
    static public abstract class VendorProv implements BaseColumns,BaseCoreColumns {

        /**
         * URI of the stored vendor table: the base URI plus /Vendors. VendorProvider passes it,
         * and anything under it, to BaseContentProvider.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_VENDORS).build();

        /**
         * Directory and single-item MIME types in Android's vnd.android.cursor.dir and
         * vnd.android.cursor.item forms.
         */
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.basicsyncadapter.vendors";
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.basicsyncadapter.vendor";

        /**
         * The base URI plus /VendorsList. VendorProvider.query compares paths against this URI to
         * serve the server-backed list.
         */
        public static final Uri CONTENT_URI_LIST = BASE_CONTENT_URI.buildUpon().appendPath(PATH_VENDORS_LIST).build();

        /**
         * Returned by VendorProvider.getTableName for the base provider's storage.
         */
        public static final String TABLE_NAME = "Vendor";

        /**
         * VENDOR_ID and VENDORID are separate columns that differ only by the underscore, and both
         * appear in COLS_LIST.
         */
        public static final String VENDOR_ID = "Vendor_ID";
        /**
         * Column names for a row's pending status and message, written in this lower-first casing.
         */
        public static final String pENDING_STATUS = "pending_status";

        public static final String pENDING_MESSAGE = "pending_message";
        public static final String VENDORID = "VendorID";
        /**
         * The remaining constants are only column-name strings; of these, the list cursor uses
         * just the ones placed in COLS_LIST.
         */
        public static final String ACCOUNTNAME = "AccountName";
        public static final String APACCOUNT_ID = "APAccount_ID";
        public static final String APACCOUNTID = "APAccountID";
        public static final String APCLASS_ID = "APClass_ID";
        public static final String APCLASSNAME = "APClassName";
        public static final String ATTACHMENTS = "Attachments";
        public static final String AUTOAPPROVEEXPENSEENTRY = "AutoApproveExpenseEntry";
        public static final String AUTOAPPROVETIMEENTRY = "AutoApproveTimeEntry";
        public static final String AUTODEPOSIT = "AutoDeposit";
        public static final String AUTOOVERTIME = "AutoOverTime";
        public static final String BANKACCOUNT = "BankAccount";
        public static final String BANKROUTING = "BankRouting";
        public static final String BILLRATE = "BillRate";
        public static final String CAFETERIAAMOUNT = "CafeteriaAmount";
        public static final String CAFETERIAPERCENTAGE = "CafeteriaPercentage";
        public static final String COMPANY = "Company";
        public static final String COMPTIMEAVAILABLE = "CompTimeAvailable";
        public static final String COMPTIMEFREQUENCY = "CompTimeFrequency";
        public static final String COMPTIMEHOURS = "CompTimeHours";
        public static final String COSTRATE = "CostRate";
        public static final String CURRENCYMULTIPLIER_ID = "CurrencyMultiplier_ID";
        public static final String CURRENCYMULTIPLIERID = "CurrencyMultiplierID";
        public static final String CURRENCYNAME = "CurrencyName";
        public static final String CUSTOMFIELDS = "CustomFields";
        public static final String DAILYSTANDARDHOURS = "DailyStandardHours";
        public static final String DATEHIRED = "DateHired";
        public static final String DATELASTRAISE = "DateLastRaise";
        public static final String DATERELEASED = "DateReleased";
        public static final String DEFAULTGROUP_ID = "DefaultGroup_ID";
        public static final String DEFAULTGROUPID = "DefaultGroupID";
        public static final String DEFERAMOUNT = "DeferAmount";
        public static final String DEFERPERCENTAGE = "DeferPercentage";
        public static final String DEPARTMENT = "Department";
        public static final String DISPLAYAPACCOUNT = "DisplayAPAccount";
        public static final String EXPENSEACCOUNT_ID = "ExpenseAccount_ID";
        public static final String EXPENSEACCOUNTID = "ExpenseAccountID";
        public static final String FIRSTNAME = "FirstName";
        public static final String HASLINKEDFILES = "HasLinkedFiles";
        public static final String IS1099APPLICABLE = "Is1099Applicable";
        public static final String ISSUB = "IsSub";
        public static final String JOBSTATUS = "JobStatus";
        public static final String LASTNAME = "LastName";
        public static final String LASTUPDATEDBYID = "LastUpdatedByID";
        public static final String LOADREMINDER = "LoadReminder";
        public static final String LOCALW2ID = "LocalW2ID";
        public static final String MANAGER_ID = "Manager_ID";
        public static final String MANAGERID = "ManagerID";
        public static final String MANAGERFULLNAME = "ManagerFullName";
        public static final String MEMO = "Memo";
        public static final String MIDDLEINITIALS = "MiddleInitials";
        public static final String NEXTIMPDATE = "NextImpDate";
        public static final String OTHERDEDUCT1AMOUNT = "OtherDeduct1Amount";
        public static final String OTHERDEDUCT1PERCENTAGE = "OtherDeduct1Percentage";
        public static final String OTHERDEDUCT2AMOUNT = "OtherDeduct2Amount";
        public static final String OTHERDEDUCT2PERCENTAGE = "OtherDeduct2Percentage";
        public static final String OTHERHOURS1 = "OtherHours1";
        public static final String OTHERHOURS2 = "OtherHours2";
        public static final String OVERTIMEBILLRATE = "OvertimeBillRate";
        public static final String OVERTIMECOSTRATE = "OvertimeCostRate";
        public static final String PAYMENTTERM_ID = "PaymentTerm_ID";
        public static final String PAYMENTTERMID = "PaymentTermID";
        public static final String REVIEW1FREQUENCY = "Review1Frequency";
        public static final String REVIEW2FREQUENCY = "Review2Frequency";
        public static final String ROLE = "Role";
        public static final String SALARY = "Salary";
        public static final String SALARYPAYPERIOD = "SalaryPayPeriod";
        public static final String SECURITYPROFILE = "SecurityProfile";
        public static final String SECURITYPROFILE_ID = "SecurityProfile_ID";
        public static final String SSN = "SSN";
        public static final String STATUS = "Status";
        public static final String VENDORTYPE = "VendorType";
        public static final String USER_PROMPT = "UserPrompts";


        public static final String SUBMITTO = "SubmitTo";
        public static final String TITLE = "Title";
        public static final String WEEKLYSTANDARDHOURS = "WeeklyStandardHours";
        public static final String BIRTHDATE = "BirthDate";
        public static final String GENDER = "Gender";
        public static final String SALUTATION = "Salutation";
        public static final String AGE = "Age";
        public static final String ADDRESS = "Addresses";

        public static final String OVERHEADFACTOR = "OverheadFactor";

        /**
         * Appends the id as a path segment under Vendors: makeURI(42L) gives the base URI followed
         * by /Vendors/42. A null id goes through String.valueOf and becomes the segment "null".
         */
        public static Uri makeURI(Long id) {
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_VENDORS).appendPath(String.valueOf(id)).build();
        }


    }
}
