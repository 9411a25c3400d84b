/*
 * Defines the content-provider contract for employee data: the authority, the base and per-path
 * URIs, the MIME types, and the column names. Callers use these names in projections, selections
 * and ContentValues keys. EmployeeProv describes full employee rows under the Employees path and
 * the Employee table. EmployeeListProv describes a reduced compact set under the EmployeeCompact
 * path, with two flags found only there. COLS_LIST bundles every compact column into a ready
 * projection. All fields are constants, so changing a value changes a name that the provider and
 * its callers must agree on.
 */
package com.jalvovex.core.poseidon.sync.employee;

import android.net.Uri;
import android.provider.BaseColumns;

import com.jalvovex.core.poseidon.storage.BaseCoreColumns;

public class EmployeeProviderContract {
    /**
     * Must equal the authority the provider is registered under, or content resolution for every
     * URI built below will not reach it.
     */
    public static final String CONTENT_AUTHORITY =  "com.jalvovex.core.provider.EmployeeProvider";
    /**
     * Path segments stay private and are reached only through CONTENT_URI and makeURI, so a rename
     * here changes every URI built from them.
     */
    private static final String PATH_EMPLOYEES = "Employees";
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    /**
     * Segment for the compact list view, which is separate from the full Employees path.
     */
    private static final String PATH_EMPLOYEE_COMPACT = "EmployeeCompact";

    /**
     * Private constructor, so the contract cannot be instantiated and serves only as a holder of
     * constants.
     */
    private EmployeeProviderContract(){}

    /**
     * Abstract and made of static members only. Implementing BaseColumns adds the standard _ID and
     * _COUNT names alongside the columns declared here.
     */
    public static abstract class EmployeeProv implements BaseColumns, BaseCoreColumns {

        /**
         * Resolves to the base URI plus "/Employees" and addresses the whole set of full employee
         * rows.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_EMPLOYEES).build();

        /**
         * The "vnd.android.cursor.dir" prefix is Android's convention for a MIME type that
         * describes a set of rows.
         */
        public static final String CONTENT_TYPE =
                "vnd.android.cursor.dir/vnd.basicsyncadapter.employees";


        /**
         * The "vnd.android.cursor.item" prefix marks a single row, as addressed by a makeURI
         * result.
         */
        public static final String CONTENT_ITEM_TYPE =
                "vnd.android.cursor.item/vnd.basicsyncadapter.employee";

        /**
         * The table name "Employee" differs from the URI segment "Employees", so neither can be
         * derived from the other.
         */
        public static final String TABLE_NAME = "Employee";


        public static final String LASTUPDATEDBYID = "LastUpdatedByID";

        /**
         * "EmployeeID" and EMPLOYEE_ID's "Employee_ID" are two distinct column names that differ
         * only by the underscore; choose by value, not by how the constants look.
         */
        public static final String EMPLOYEEID = "EmployeeID";

        public static final String MANAGERID = "ManagerID";

        public static final String MANAGERFULLNAME = "ManagerFullName";

        public static final String ROLE= "Role";

        public static final String COMPANY = "Company";

        public static final String DEPARTMENT = "Department";

        public static final String LASTNAME = "LastName";

        public static final String MIDDLEINITIALS = "MiddleInitials";

        public static final String FIRSTNAME = "FirstName";

        public static final String TITLE = "Title";

        public static final String GENDER = "Gender";

        public static final String AGE = "Age";

        public static final String STATUS = "Status";

        public static final String JOBSTATUS = "JobStatus";

        public static final String DATEHIRED = "DateHired";

        public static final String DATERELEASED = "DateReleased";

        public static final String BIRTHDATE = "BirthDate";

        public static final String SALARY = "Salary";

        public static final String SALARYPAYPERIOD = "SalaryPayPeriod";

        public static final String ACCOUNTNAME = "AccountName";

        public static final String SSN = "SSN";


        public static final String REVIEW1FREQUENCY = "Review1Frequency";

        public static final String REVIEW2FREQUENCY = "Review2Frequency";

        public static final String BANKACCOUNT = "BankAccount";

        public static final String BANKROUTING = "BankRouting";


        public static final String FEDERALSTATUS = "FederalStatus";

        public static final String FEDERALALLOWANCE = "FederalAllowance";

        public static final String FEDERALEXTRAWITHHOLD = "FederalExtraWithhold";

        public static final String STATEUNEMPLOYMENTINS = "StateUnEmploymentIns";

        public static final String STATESTATUS = "StateStatus";

        public static final String MYSTATE = "MyState";


        public static final String DEFERPERCENTAGE = "DeferPercentage";

        public static final String DEFAULTGROUPID =  "DefaultGroupID";

        public static final String AUTOOVERTIME = "AutoOverTime";

        public static final String AUTOAPPROVEEXPENSEENTRY = "AutoApproveExpenseEntry";

        public static final String AUTOAPPROVETIMEENTRY = "AutoApproveTimeEntry";


        public static final String NEXTIMPDATE = "NextImpDate";


        public static final String COSTRATE = "CostRate";

        public static final String BILLRATE = "BillRate";

        public static final String OVERTIMECOSTRATE = "OvertimeCostRate";

        public static final String OVERTIMEBILLRATE = "OvertimeBillRate";

        public static final String TARGETUTILIZATION = "TargetUtilization";

        public static final String SALUTATION = "Salutation";

        public static final String WEEKLYSTANDARDHOURS = "WeeklyStandardHours";


        public static final String VACATIONHOURS = "VacationHours";

        public static final String HOLIDAYHOURS = "HolidayHours";

        public static final String SICKHOURS = "SickHours";


        public static final String DATELASTRAISE = "DateLastRaise";

        public static final String PAYITEMSSTATEUNEMPLOYMENTINS = "PayItemsStateUnEmploymentIns";

        public static final String PAYITEMSSTATEDISABILITYINS = "PayItemsStateDisabilityIns";

        public static final String PAYITEMSSTATEWITHHOLD = "PayItemsStateWithhold";

        public static final String PAYITEMSSTATEMISC = "PayItemsStateMisc";

        public static final String CAFETERIAPERCENTAGE = "CafeteriaPercentage";

        public static final String CAFETERIAAMOUNT = "CafeteriaAmount";

        public static final String MEDICALPERCENTAGE = "MedicalPercentage";

        public static final String MEDICALAMOUNT = "MedicalAmount";

        public static final String DENTALPERCENTAGE = "DentalPercentage";

        public static final String DENTALAMOUNT = "DentalAmount";

        public static final String VISIONPERCENTAGE = "VisionPercentage";

        public static final String VISIONAMOUNT = "VisionAmount";

        public static final String PENSIONPERCENTAGE = "PensionPercentage";

        public static final String PENSIONAMOUNT = "PensionAmount";

        public static final String DEFERAMOUNT = "DeferAmount";

        public static final String OTHERDEDUCT1PERCENTAGE = "OtherDeduct1Percentage";

        public static final String OTHERDEDUCT1AMOUNT = "OtherDeduct1Amount";

        public static final String OTHERDEDUCT2PERCENTAGE = "OtherDeduct2Percentage";

        public static final String OTHERDEDUCT2AMOUNT = "OtherDeduct2Amount";

        public static final String FEDERALSOCIALSECURITY = "FederalSocialSecurity";

        public static final String FEDERALMEDICARE = "FederalMediCare";

        public static final String FEDERALTAX = "FederalTax";

        public static final String FEDERALPENSION = "FederalPension";

        public static final String FEDERALDEFERRED = "FederalDeferred";

        public static final String FEDERALFUTA = "FederalFuta";

        public static final String STATEALLOWANCE = "StateAllowance";

        public static final String STATEEXTRAWITHHOLD = "StateExtraWithhold";

        public static final String STATEWITHHOLD = "StateWithhold";

        public static final String STATEDISABILITYINS = "StateDisabilityIns";

        public static final String LOCALSTATUS = "LocalStatus";

        public static final String LOCALALLOWANCE = "LocalAllowance";

        public static final String LOCALW2ID = "LocalW2ID";

        public static final String STATEW2ID = "StateW2ID";

        public static final String AUTODEPOSIT = "AutoDeposit";

        public static final String HASIMAGE = "HasImage";

        public static final String COMPTIMEAVAILABLE = "CompTimeAvailable";

        public static final String COMPTIMEHOURS = "CompTimeHours";

        public static final String COMPTIMEFREQUENCY = "CompTimeFrequency";

        public static final String ATTACHMENTS = "Attachments";

        /**
         * Several columns come in such pairs of names with and without an underscore:
         * DefaultGroupID and DefaultGroup_ID, APAccountID and APAccount_ID, CurrencyMultiplierID
         * and CurrencyMultiplier_ID, ManagerID and Manager_ID. Each pair names two separate
         * columns.
         */
        public static final String EMPLOYEE_ID = "Employee_ID";

        public static final String DEFAULTGROUP_ID = "DefaultGroup_ID";

        public static final String APACCOUNT_ID = "APAccount_ID";

        public static final String APACCOUNTID = "APAccountID";

        public static final String CURRENCYMULTIPLIERID = "CurrencyMultiplierID" ;

        public static final String CURRENCYMULTIPLIER_ID = "CurrencyMultiplier_ID" ;

        public static final String MANAGER_ID = "Manager_ID";

        public static final String RETRIEVALTIMESTAMP = "RetrievalTimeStamp";

        public static final String HASLINKEDFILES = "HasLinkedFiles";

        public static final String MEMO = "Memo";

        public static final String OTHERHOURS1 = "OtherHours1";

        public static final String OTHERHOURS2 = "OtherHours2";

        public static final String ADDRESSES = "Addresses";

        public static final String DAILYSTANDARDHOURS = "DailyStandardHours";

        public static final String SUBMITTO = "SubmitTo";

        public static final String LOADREMINDER = "LoadReminder";


        public static final String OVERHEADFACTOR = "OverheadFactor";

        public static final String CUSTOMFIELDS = "CustomFields";

        public static final String EMPLOYEEPICTURE = "EmployeePicture";

        public static final String SECURITYPROFILE_ID = "SecurityProfile_ID";

        /**
         * The constant name is singular but its value is the plural "UserPrompts", so a literal
         * written from the constant name will not match.
         */
        public static final String USER_PROMPT = "UserPrompts";

        public static final String DISPLAYAPACCOUNT = "DisplayAPAccount";

        public static final String SECURITYPROFILE = "SecurityProfile";

        /**
         * Unlike the PascalCase values around it, these two values are lower snake case; referring
         * to the constant keeps callers matched to the exact string.
         */
        public static final String pENDING_STATUS = "pending_status";

        public static final String pENDING_MESSAGE = "pending_message";

        /**
         * Has the same value as EmployeeListProv.ISSUB, so either constant names the same column
         * string.
         */
        public static final String ISSUB = "IsSub";
        /**
         * Appends the ID as an extra segment after the Employees path. makeURI(42L) gives the base
         * URI plus "/Employees/42". A null Long goes to String.valueOf(Object) and yields the
         * segment "null".
         */
        public static Uri makeURI(Long id){
            return BASE_CONTENT_URI.buildUpon().appendPath(PATH_EMPLOYEES).appendPath(String.valueOf(id)).build();
        }


    }

    /**
     * Implements only BaseColumns, so its shared names are the ones declared here plus _ID and
     * _COUNT. Its CONTENT_URI ends in "/EmployeeCompact".
     */
    public static abstract class EmployeeListProv implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_EMPLOYEE_COMPACT).build();

        /**
         * These values repeat EmployeeProv's strings exactly, so the same column string is named
         * whichever class is used.
         */
        public static final String EMPLOYEE_ID = "Employee_ID";

        public static final String EMPLOYEEID = "EmployeeID";

        public static final String FIRSTNAME = "FirstName";

        public static final String LASTNAME = "LastName";

        public static final String TITLE = "Title";

        public static final String DEPARTMENT = "Department";

        public static final String ISSUB = "IsSub";

        /**
         * ISVENDOR and ISGROUP are declared only in this compact class and have no counterpart in
         * EmployeeProv.
         */
        public static final String ISVENDOR = "IsVendor";

        public static final String ISGROUP = "IsGroup";
    }

    /**
     * Used as a query projection, this array fixes cursor column indices by position: _ID is at
     * index 0 and ISGROUP at index 9, ten entries in all. Inserting or reordering entries shifts
     * the index of every later column for any code that reads by position.
     */
    public static final String[] COLS_LIST = new String[] {
            EmployeeListProv._ID,
            EmployeeListProv.EMPLOYEE_ID,
            EmployeeListProv.EMPLOYEEID,
            EmployeeListProv.FIRSTNAME,
            EmployeeListProv.LASTNAME,
            EmployeeListProv.TITLE,
            EmployeeListProv.DEPARTMENT,
            EmployeeListProv.ISSUB,
            EmployeeListProv.ISVENDOR,
            EmployeeListProv.ISGROUP
    };
}
