package com.jalvovex.core.poseidon.storage;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper for the local Galaxy database. Holds the database name and version, the SQL
 * keyword fragments, and the CREATE TABLE statements for the local schema.
 */
public class GalaxyLocalDatabaseOpenHelper extends SQLiteOpenHelper {

    /**
     * The fragments carry their own spaces, so statements are built by plain concatenation. The
     * doubled spaces this produces, as in "NOT NULL  ON CONFLICT", do not matter to SQLite. COMMA
     * has no spaces, so each column text starts right after it.
     */
    static final private String COMMA = ",";
    /**
     * SQLite has no boolean storage class. BOOLEAN gives the column NUMERIC affinity, so true and
     * false are stored as 1 and 0.
     */
    static final private String BOOLEAN_TYPE = " BOOLEAN";
    /**
     * DOUBLE gives REAL affinity, the same as REAL below.
     */
    static final private String DOUBLE_TYPE = " DOUBLE";
    static final private String INTEGER_TYPE = " INTEGER";
    static final private String REAL_TYPE = " REAL";
    private static final String PRIMARY_KEY = " PRIMARY KEY";
    private static final String FOREIGN_KEY = " FOREIGN KEY ";
    private static final String REFERENCES = " REFERENCES ";
    /**
     * These two have no leading space. They rely on the text before them ending in ")" or a space,
     * as it does in contact_to_entity.
     */
    private static final String ON_DELETE = "ON DELETE ";
    private static final String ON_UPDATE = "ON UPDATE ";
    /**
     * Spaces on both sides let ON_UPDATE follow directly after it.
     */
    private static final String CASCADE = " CASCADE ";
    /**
     * Running these statements again is harmless, but an existing table keeps its old columns even
     * when the statement has changed.
     */
    static private final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS ";
    static private final String DROP_TABLE_IF_EXISTS = "DROP TABLE IF EXISTS ";
    static private final String NOT_NULL = " NOT NULL ";
    private static final String ON_CONFLICT_REPLACE = " ON CONFLICT REPLACE ";
    private static final String ON_CONFLICT_IGNORE = " ON CONFLICT IGNORE ";
    /**
     * Changing the file name makes the helper open a separate, empty database. The old file stays
     * on the device.
     */
    public static final String DATABASE_NAME = "GalaxyMobileDatabase.db";
    /**
     * Stored in the database file. When a device holds a lower version, SQLiteOpenHelper runs the
     * upgrade path on the first open. A higher stored version runs the downgrade path, which by
     * default throws. All statements here use IF NOT EXISTS, so a changed column list never
     * reaches a table that already exists. Any schema edit below therefore needs this number
     * raised together with an upgrade step, such as recreating the table or using ALTER TABLE.
     */
    public static final int DATABASE_VERSION = 32;
    /**
     * Every table below follows this pattern, so its rules apply to each one. A NOT NULL ON
     * CONFLICT IGNORE key means an insert with a null Account_ID is dropped silently and the
     * statement still succeeds. UNIQUE (Account_ID) ON CONFLICT REPLACE means inserting an
     * Account_ID that already exists deletes the old row and inserts the new one. The new row gets
     * a fresh _id: with _ids 1 to 5, re-inserting the record held in 3 leaves 1, 2, 4, 5 and 6.
     * Columns the new insert leaves out come back null rather than keeping their old values. An
     * explicit OR clause on the statement itself, such as INSERT OR ABORT, overrides both column
     * clauses.
     */
    public static final String SQL_CREATE_ACCOUNTS = CREATE_TABLE
            + "Accounts (_id INTEGER PRIMARY KEY"
            + COMMA + "Account_ID TEXT" + NOT_NULL + ON_CONFLICT_IGNORE
            + COMMA + "Parent_ID TEXT"
            + COMMA + "ParentID TEXT"
            + COMMA + "OpeningBalance DOUBLE"
            + COMMA + "OpeningDate TEXT"
            + COMMA + "IsActive BOOLEAN"
            + COMMA + "IsSystemType BOOLEAN"
            + COMMA + "LastJournalEntryNumber TEXT"
            + COMMA + "AccountLevel INTEGER"
            + COMMA + "ExcludeFromBalanceSheet BOOLEAN"
            + COMMA + "AccountPoolList_ID TEXT"
            + COMMA + "CreatedOn TEXT"
            + COMMA + "CreatedBy_ID TEXT"
            + COMMA + "LastUpdatedBy_ID TEXT"
            + COMMA + "LastUpdated TEXT"
            + COMMA + "RecordTimeStamp TEXT"
            + COMMA + "MyState INTEGER"
            + COMMA + "RetrievalTimeStamp TEXT"
            + COMMA + "CardNumber TEXT"
            + COMMA + "AccountPoolListID TEXT"
            + COMMA + "IsParent BOOLEAN"
            + COMMA + "HasTransactions BOOLEAN"
            + COMMA + "SubAccountList TEXT"
            + COMMA + "RunningBalance DOUBLE"
            + COMMA + "HasAPEntries BOOLEAN"
            + COMMA + "AccountID TEXT"
            + COMMA + "AccountType_ID TEXT"
            + COMMA + "AccountType INTEGER"
            + COMMA + "AccountTypeName TEXT"
            + COMMA + "Name TEXT"
            + COMMA + "Description TEXT"
            + COMMA + "Balance DOUBLE"
            + COMMA + " UNIQUE (Account_ID)" + ON_CONFLICT_REPLACE
            + " )";
    public static final String SQL_CREATE_ACTIVITIES = CREATE_TABLE
            + "Activities (_id INTEGER PRIMARY KEY"
            + COMMA + "Activity_ID TEXT" + NOT_NULL + ON_CONFLICT_IGNORE
            + COMMA + "ActivityID TEXT"
            + COMMA + "Code TEXT"
            + COMMA + "Sub TEXT"
            + COMMA + "Billable BOOLEAN"
            + COMMA + "Tax1 DOUBLE"
            + COMMA + "Tax2 DOUBLE"
            + COMMA + "Tax3 DOUBLE"
            + COMMA + "Description TEXT"
            + COMMA + "CostRate TEXT"
            + COMMA + "BillRate TEXT"
            + COMMA + "MinimumHours INTEGER"
            + COMMA + "Memo TEXT"
            + COMMA + "IsActive BOOLEAN"
            + COMMA + "IncomeAccount_ID TEXT"
            + COMMA + "ExpenseAccount_ID TEXT"
            + COMMA + "DisplayIncomeAccount TEXT"
            + COMMA + "DisplayExpenseAccount TEXT"
            + COMMA + "DefaultGroup_ID TEXT"
            + COMMA + "DefaultGroupID TEXT"
            + COMMA + "NoMST INTEGER"
            + COMMA + "CreatedOn TEXT"
            + COMMA + "CreatedBy_ID TEXT"
            + COMMA + "LastUpdatedBy_ID TEXT"
            + COMMA + "LastUpdated TEXT"
            + COMMA + "RecordTimeStamp TEXT"
            + COMMA + "RetrievalTimeStamp TEXT"
            + COMMA + "MyState INTEGER"
            + COMMA + "Attachments INTEGER"
            + COMMA + "OverTimeBillRate TEXT"
            + COMMA + "Xtra BOOLEAN"
            + COMMA + "Class_ID TEXT"
            + COMMA + "ClassID TEXT"
            + COMMA + "pending_message TEXT"
            + COMMA + "pending_status INTEGER"
            + COMMA + " UNIQUE (Activity_ID)" + ON_CONFLICT_REPLACE
            + " )";
    /**
     * This table has no _id column, and Address_ID TEXT is not a rowid alias, so SQLite keeps a
     * hidden rowid. A cursor adapter that needs a column named _id has to select rowid AS _id
     * here. Entity_ID has no foreign key, so rows are not removed when the record they name is
     * deleted.
     */
    public static final String SQL_CREATE_ADDRESSES = CREATE_TABLE
            + "Addresses (Address_ID TEXT" + NOT_NULL + ON_CONFLICT_IGNORE
            + COMMA + "AddressName TEXT"
            + COMMA + "IsMailingAddress BOOLEAN"
            + COMMA + "IsBillingAddress BOOLEAN"
            + COMMA + "Street1 TEXT"
            + COMMA + "Street2 TEXT"
            + COMMA + "City TEXT"
            + COMMA + "State TEXT"
            + COMMA + "Country TEXT"
            + COMMA + "Zip TEXT"
            + COMMA + "Entity_ID TEXT"
            + COMMA + "EntryType INTEGER"
            + COMMA + "Latitude DOUBLE"
            + COMMA + "Longitude DOUBLE"
            + COMMA + "SortOrder INTEGER"
            + COMMA + "CreatedOn TEXT"
            + COMMA + "CreatedBy_ID TEXT"
            + COMMA + "LastUpdated TEXT"
            + COMMA + "LastUpdatedBy_ID TEXT"
            + COMMA + "RecordTimeStamp TEXT"
            + COMMA + "MyState INTEGER"
            + COMMA + "RetrievalTimeStamp TEXT"
            + COMMA + "IsDefault BOOLEAN"
            + COMMA + " UNIQUE (Address_ID)" + ON_CONFLICT_REPLACE
            + " )";
    public static final String SQL_CREATE_BENEFITS = CREATE_TABLE
            + "Benefits (_id INTEGER PRIMARY KEY"
            + COMMA + "Benefit_ID TEXT" + NOT_NULL + ON_CONFLICT_IGNORE
            + COMMA + "AccrualMethod INTEGER"
            + COMMA + "AccrualUnit INTEGER"
            + COMMA + "BenefitSubType INTEGER"
            + COMMA + "BenefitType INTEGER"
            + COMMA + "BenefitName TEXT"
            + COMMA + "CreatedBy_ID TEXT"
            + COMMA + "CreatedOn TEXT"
            + COMMA + "EndDate TEXT"
            + COMMA + "FrontLoad BOOLEAN"
            + COMMA + "IsCompensation BOOLEAN"
            + COMMA + "LastUpdated TEXT"
            + COMMA + "LastUpdatedBy_ID TEXT"
            + COMMA + "MaxValue TEXT"
            + COMMA + "Memo TEXT"
            + COMMA + "MemoPlainText TEXT"
            + COMMA + "MyState INTEGER"
            + COMMA + "Period INTEGER"
            + COMMA + "RecordTimeStamp TEXT"
            + COMMA + "RetrievalTimeStamp TEXT"
            + COMMA + "StartDate TEXT"
            + COMMA + "Status INTEGER"
            + COMMA + "UsageUnit INTEGER"
            + COMMA + "Value TEXT"
            + COMMA + " UNIQUE (Benefit_ID)" + ON_CONFLICT_REPLACE
            + " )";
    /**
     * Same column layout as Estimates apart from the key column and the table name. Both tables
     * carry IsEstimate.
     */
    public static final String SQL_CREATE_BUDGETS = CREATE_TABLE
            + "Budgets (_id INTEGER PRIMARY KEY"
            + COMMA + "Budget_ID TEXT" + NOT_NULL + ON_CONFLICT_IGNORE
            + COMMA + "BudgetID TEXT"
            + COMMA + "MiscellaneousAmount DOUBLE"
            + COMMA + "HasLinkedFiles BOOLEAN"
            + COMMA + "Employee_ID TEXT"
            + COMMA + "Status INTEGER"
            + COMMA + "FeeSchedule_ID TEXT"
            + COMMA + "FeeScheduleID TEXT"
            + COMMA + "EmployeeID TEXT"
            + COMMA + "AssignedToProject TEXT"
            + COMMA + "AssignedToNumberOfProjects INTEGER"
            + COMMA + "GroupDescription TEXT"
            + COMMA + "IsEstimate BOOLEAN"
            + COMMA + "CreatedOn TEXT"
            + COMMA + "CreatedBy_ID TEXT"
            + COMMA + "LastUpdated TEXT"
            + COMMA + "LastUpdatedBy_ID TEXT"
            + COMMA + "RecordTimeStamp TEXT"
            + COMMA + "MyState INTEGER"
            + COMMA + "RetrievalTimeStamp TEXT"
            + COMMA + " UNIQUE (Budget_ID)" + ON_CONFLICT_REPLACE
            + " )";
    public static final String SQL_CREATE_CLASSES = CREATE_TABLE
            + "Classes (_id INTEGER PRIMARY KEY"
            + COMMA + "Class_ID TEXT" + NOT_NULL + ON_CONFLICT_IGNORE
            + COMMA + "Name TEXT"
            + COMMA + "IsActive BOOLEAN"
            + COMMA + "CreatedOn TEXT"
            + COMMA + "CreatedBy_ID TEXT"
            + COMMA + "LastUpdated TEXT"
            + COMMA + "LastUpdatedBy_ID TEXT"
            + COMMA + "RecordTimeStamp TEXT"
            + COMMA + "MyState INTEGER"
            + COMMA + "RetrievalTimeStamp TEXT"
            + COMMA + " UNIQUE (Class_ID)" + ON_CONFLICT_REPLACE
            + " )";
    /**
     * The SQL table name is Client, not Clients.
     */
    public static final String SQL_CREATE_CLIENTS = CREATE_TABLE
            + "Client (_id INTEGER PRIMARY KEY"
            + COMMA + "Client_ID TEXT" + NOT_NULL + ON_CONFLICT_IGNORE
            + COMMA + "ClientID TEXT"
            + COMMA + "FederalID TEXT"
            + COMMA + "Company TEXT"
            + COMMA + "Memo TEXT"
            + COMMA + "ClientSince TEXT"
            + COMMA + "MainServiceTax DOUBLE"
            + COMMA + "MainExpenseTax DOUBLE"
            + COMMA + "DefaultToJointInvoice BOOLEAN"
            + COMMA + "InvoiceAsEmail BOOLEAN"
            + COMMA + "IsPaymentServiceAvailble BOOLEAN"
            + COMMA + "Status INTEGER"
            + COMMA + "Employee_ID TEXT"
            + COMMA + "UseAddr INTEGER"
            + COMMA + "TermsTable_ID TEXT"
            + COMMA + "CurrencyMultiplier_ID TEXT"
            + COMMA + "ExemptItemTax BOOLEAN"
            + COMMA + "MessageOnInvoice TEXT"
            + COMMA + "MstExcludesServiceTax BOOLEAN"
            + COMMA + "MetExcludesExpenseTax BOOLEAN"
            + COMMA + "HasLinkedFiles INTEGER"
            + COMMA + "FeeSchedule_ID TEXT"
            + COMMA + "DefaultGroup_ID TEXT"
            + COMMA + "CreatedOn TEXT"
            + COMMA + "RecordTimeStamp TEXT"
            + COMMA + "LastUpdated TEXT"
            + COMMA + "DefaultGroupID TEXT"
            + COMMA + "ManagerFullName TEXT"
            + COMMA + "ManagerID TEXT"
            + COMMA + "ClientType INTEGER"
            + COMMA + "TermsTableID TEXT"
            + COMMA + "CurrencyMultiplierID TEXT"
            + COMMA + "FeeScheduleID TEXT"
            + COMMA + "AmountDue DOUBLE"
            + COMMA + "RetrievalTimeStamp TEXT"
            + COMMA + "MyState INTEGER"
            + COMMA + "CreatedBy_ID TEXT"
            + COMMA + "LastUpdatedBy_ID TEXT"
            + COMMA + "LastUpdatedByID TEXT"
            + COMMA + "PaymentService_ID TEXT"
            + COMMA + "PaymentServiceName TEXT"
            + COMMA + "FirstName TEXT"
            + COMMA + "LastName TEXT"
            + COMMA + "MiddleIntial TEXT"
            + COMMA + "pending_message TEXT"
            + COMMA + "pending_status INTEGER"
            + COMMA + "Attachments INTEGER"
            + COMMA + " UNIQUE (Client_ID)" + ON_CONFLICT_REPLACE
            + " )";
    /**
     * Address_ID is plain TEXT with no foreign key, so deleting an address leaves its
     * communications in place.
     */
    public static final String SQL_CREATE_COMMUNICATIONS = CREATE_TABLE
            + "Communications (_id INTEGER PRIMARY KEY"
            + COMMA + "Communication_ID TEXT" + NOT_NULL + ON_CONFLICT_IGNORE
            + COMMA + "Address_ID TEXT"
            + COMMA + "Value TEXT"
            + COMMA + "Extension TEXT"
            + COMMA + "SortOrder INTEGER"
            + COMMA + "CreatedOn TEXT"
            + COMMA + "CreatedBy_ID TEXT"
            + COMMA + "LastUpdated TEXT"
            + COMMA + "LastUpdatedBy_ID TEXT"
            + COMMA + "RecordTimeStamp TEXT"
            + COMMA + "MyState INTEGER"
            + COMMA + "RetrievalTimeStamp TEXT"
            + COMMA + "communication_type_ID TEXT"
            + COMMA + " UNIQUE (Communication_ID)" + ON_CONFLICT_REPLACE
            + " )";
    public static final String SQL_CREATE_COMMUNICATION_TYPES = CREATE_TABLE
            + "CommunicationTypes (_id INTEGER PRIMARY KEY"
            + COMMA + "CommunicationType_ID TEXT" + NOT_NULL + ON_CONFLICT_IGNORE
            + COMMA + "SystemTypeID INTEGER"
            + COMMA + "CreatedBy_ID TEXT"
            + COMMA + "CreatedOn TEXT"
            + COMMA + "Description TEXT"
            + COMMA + "LastUpdated TEXT"
            + COMMA + "LastUpdatedBy_ID TEXT"
            + COMMA + "MyState INTEGER"
            + COMMA + "RecordTimeStamp TEXT"
            + COMMA + "RetrievalTimeStamp TEXT"
            + COMMA + " UNIQUE (CommunicationType_ID)" + ON_CONFLICT_REPLACE
            + " )";
    /**
     * Contact_ID is the parent key for contact_to_entity. MyState is TEXT here, unlike most
     * tables, so an integer written to it is stored as text. Comparing it with an integer literal
     * still matches, because SQLite applies the column's text affinity to the literal.
     */
    public static final String SQL_CREATE_CONTACTS = CREATE_TABLE
            + "Contacts (_id INTEGER PRIMARY KEY"
            + COMMA + "Contact_ID TEXT" + NOT_NULL + ON_CONFLICT_IGNORE
            + COMMA + "ContactID TEXT"
            + COMMA + "FirstName TEXT"
            + COMMA + "IsEmergencyContact BOOLEAN"
            + COMMA + "IsMainContact BOOLEAN"
            + COMMA + "LastName TEXT"
            + COMMA + "MiddleInitials TEXT"
            + COMMA + "CreatedOn TEXT"
            + COMMA + "CreatedBy_ID TEXT"
            + COMMA + "LastUpdatedBy_ID TEXT"
            + COMMA + "RecordTimeStamp TEXT"
            + COMMA + "RetrievalTimeStamp TEXT"
            + COMMA + "Memo TEXT"
            + COMMA + "Department TEXT"
            + COMMA + "Title TEXT"
            + COMMA + "Company TEXT"
            + COMMA + "Salutation TEXT"
            + COMMA + "MyState TEXT"
            + COMMA + "LastUpdated TEXT"
            + COMMA + "Status INTEGER"
            + COMMA + " UNIQUE (Contact_ID)" + ON_CONFLICT_REPLACE
            + " )";
    /**
     * Links a contact to an entity_id. The pair (contact__id, entity_id) is the primary key, so
     * writing the same pair again replaces the earlier row, entry_type included. A null in any of
     * the three columns makes SQLite skip the insert without an error. The foreign key can point
     * at Contact_ID only because Contacts declares that column UNIQUE; without that, writes here
     * fail with a foreign key mismatch once enforcement is on. Deleting a contact, or changing its
     * Contact_ID, cascades here only when foreign key enforcement is enabled on the connection,
     * and SQLite leaves it off by default. SQLite accepts the reference even if Contacts does not
     * exist yet.
     */
    public static final String SQL_CREATE_CONTACT_TO_ENTITY = CREATE_TABLE
            + "contact_to_entity (contact__id TEXT" + NOT_NULL + ON_CONFLICT_IGNORE
            + COMMA + "entity_id TEXT" + NOT_NULL + ON_CONFLICT_IGNORE
            + COMMA + "entry_type INTEGER" + NOT_NULL + ON_CONFLICT_IGNORE
            + COMMA + " CONSTRAINT"
            + "[]  PRIMARY KEY ([contact__id],"
            + "[entity_id] )" + ON_CONFLICT_REPLACE + COMMA + FOREIGN_KEY + "(contact__id)" +
            REFERENCES +  "Contacts(" + "Contact_ID)" + ON_DELETE + CASCADE +
            ON_UPDATE + CASCADE +
            " )";
    /**
     * The SQL table name is CurrencyMultiplier, in the singular. Queries must use that name, not
     * the constant's. MyState is TEXT here, as in Contacts.
     */
    public static final String SQL_CREATE_CURRENCY_MULTIPLIERS = CREATE_TABLE
            + "CurrencyMultiplier (_id INTEGER PRIMARY KEY"
            + COMMA + "CurrencyMultiplier_ID TEXT" + NOT_NULL + ON_CONFLICT_IGNORE
            + COMMA + "Country TEXT"
            + COMMA + "CurrentMultiplier TEXT"
            + COMMA + "CurrencyCode TEXT"
            + COMMA + "CountryCode TEXT"
            + COMMA + "CreatedOn TEXT"
            + COMMA + "CreatedBy_ID TEXT"
            + COMMA + "LastUpdated TEXT"
            + COMMA + "LastUpdatedBy_ID TEXT"
            + COMMA + "RecordTimeStamp TEXT"
            + COMMA + "MyState TEXT"
            + COMMA + "RetrievalTimeStamp TEXT"
            + COMMA + " UNIQUE (CurrencyMultiplier_ID)" + ON_CONFLICT_REPLACE
            + " )";
    /**
     * Like Addresses, this table has no _id column and is keyed only by CustomFieldModelData_ID
     * and the hidden rowid.
     */
    public static final String SQL_CREATE_CUSTOM_FIELDS = CREATE_TABLE
            + "CustomFields (CustomFieldModelData_ID TEXT" + NOT_NULL + ON_CONFLICT_IGNORE
            + COMMA + "Entity_ID TEXT"
            + COMMA + "FieldValue TEXT"
            + COMMA + "CreatedOn TEXT"
            + COMMA + "CreatedBy_ID TEXT"
            + COMMA + "LastUpdated TEXT"
            + COMMA + "LastUpdatedBy_ID TEXT"
            + COMMA + "RecordTimeStamp TEXT"
            + COMMA + "MyState INTEGER"
            + COMMA + "FieldType INTEGER"
            + COMMA + "RetrievalTimeStamp TEXT"
            + COMMA + "Description TEXT"
            + COMMA + "CustomFieldModelStructure_ID TEXT"
            + COMMA + " UNIQUE (CustomFieldModelData_ID)" + ON_CONFLICT_REPLACE
            + " )";
    public static final String SQL_CREATE_DASHBOARDTODOS = CREATE_TABLE
            + "DashboardToDoTasks (_id INTEGER PRIMARY KEY"
            + COMMA + "ToDoTask_ID TEXT" + NOT_NULL + ON_CONFLICT_IGNORE
            + COMMA + "Notes TEXT"
            + COMMA + "DateCompleted TEXT"
            + COMMA + "AssignedTo_ID TEXT"
            + COMMA + "TaskNumber INTEGER"
            + COMMA + "RecordID TEXT"
            + COMMA + "OwnerID TEXT"
            + COMMA + "AssignedToID TEXT"
            + COMMA + "SaveToDoAsTimeEntryIfPercentCompleteIsChanged BOOLEAN"
            + COMMA + "CreatedOn TEXT"
            + COMMA + "CreatedBy_ID TEXT"
            + COMMA + "LastUpdated TEXT"
            + COMMA + "LastUpdatedBy_ID TEXT"
            + COMMA + "RecordTimeStamp TEXT"
            + COMMA + "MyState INTEGER"
            + COMMA + "RetrievalTimeStamp TEXT"
            + COMMA + "EntryType INTEGER"
            + COMMA + "EntryTypeValue TEXT"
            + COMMA + "LinkedRecord_ID TEXT"
            + COMMA + "Subject TEXT"
            + COMMA + "StartDate TEXT"
            + COMMA + "EndDate TEXT"
            + COMMA + "Priority INTEGER"
            + COMMA + "Status TEXT"
            + COMMA + "PercentComplete DOUBLE"
            + COMMA + "RemindOn TEXT"
            + COMMA + "IsReminderOn BOOLEAN"
            + COMMA + "Owner_ID TEXT"
            + COMMA + "pending_message TEXT"
            + COMMA + "pending_status INTEGER"
            + COMMA + " UNIQUE (ToDoTask_ID)" + ON_CONFLICT_REPLACE
            + " )";
    public static final String SQL_CREATE_DASHBOARDWORKFLOW = CREATE_TABLE
            + "DashboardWorkflow (_id INTEGER PRIMARY KEY"
            + COMMA + "Workflow_ID TEXT" + NOT_NULL + ON_CONFLICT_IGNORE
            + COMMA + "Entity_ID TEXT"
            + COMMA + "EntityType INTEGER"
            + COMMA + "WorkflowType INTEGER"
            + COMMA + "ActionBy_ID TEXT"
            + COMMA + "ActionBy TEXT"
            + COMMA + "SentTo_ID TEXT"
            + COMMA + "SentTo TEXT"
            + COMMA + "APPID TEXT"
            + COMMA + "WorkflowDetails TEXT"
            + COMMA + "CreatedOn TEXT"
            + COMMA + "CreatedBy_ID TEXT"
            + COMMA + "LastUpdated TEXT"
            + COMMA + "LastUpdatedBy_ID TEXT"
            + COMMA + "RecordTimeStamp TEXT"
            + COMMA + "MyState INTEGER"
            + COMMA + "RetrievalTimeStamp TEXT"
            + COMMA + " UNIQUE (Workflow_ID)" + ON_CONFLICT_REPLACE
            + " )";
    /**
     * The SQL table name is Employee, not Employees.
     */
    public static final String SQL_CREATE_EMPLOYEES = CREATE_TABLE
            + "Employee (_id INTEGER PRIMARY KEY"
            + COMMA + "Employee_ID TEXT" + NOT_NULL + ON_CONFLICT_IGNORE
            + COMMA + "EmployeeID TEXT"
            + COMMA + "DentalAmount DOUBLE"
            + COMMA + "DentalPercentage DOUBLE"
            + COMMA + "FederalAllowance INTEGER"
            + COMMA + "FederalTax BOOLEAN"
            + COMMA + "FederalStatus TEXT"
            + COMMA + "FederalSocialSecurity BOOLEAN"
            + COMMA + "FederalPension BOOLEAN"
            + COMMA + "FederalMediCare BOOLEAN"
            + COMMA + "FederalFuta BOOLEAN"
            + COMMA + "FederalExtraWithhold DOUBLE"
            + COMMA + "FederalDeferred BOOLEAN"
            + COMMA + "HolidayHours DOUBLE"
            + COMMA + "MedicalPercentage DOUBLE"
            + COMMA + "MedicalAmount DOUBLE"
            + COMMA + "StateAllowance INTEGER"
            + COMMA + "StateDisabilityIns TEXT"
            + COMMA + "StateExtraWithhold DOUBLE"
            + COMMA + "StateStatus TEXT"
            + COMMA + "StateUnEmploymentIns TEXT"
            + COMMA + "StateW2ID TEXT"
            + COMMA + "StateWithhold TEXT"
            + COMMA + "VacationHours DOUBLE"
            + COMMA + "VisionAmount DOUBLE"
            + COMMA + "VisionPercentage DOUBLE"
            + COMMA + "PensionAmount DOUBLE"
            + COMMA + "PensionPercentage DOUBLE"
            + COMMA + "LocalStatus TEXT"
            + COMMA + "LocalAllowance INTEGER"
            + COMMA + "PayItemsStateDisabilityIns TEXT"
            + COMMA + "PayItemsStateMisc TEXT"
            + COMMA + "PayItemsStateUnEmploymentIns TEXT"
            + COMMA + "PayItemsStateWithhold TEXT"
            + COMMA + "SickHours DOUBLE"
            + COMMA + "SSN TEXT"
            + COMMA + "DateHired TEXT"
            + COMMA + "BillRate DOUBLE"
            + COMMA + "CostRate DOUBLE"
            + COMMA + "Memo TEXT"
            + COMMA + "OvertimeCostRate DOUBLE"
            + COMMA + "OvertimeBillRate DOUBLE"
            + COMMA + "Department TEXT"
            + COMMA + "DateReleased TEXT"
            + COMMA + "NextImpDate TEXT"
            + COMMA + "Salary DOUBLE"
            + COMMA + "SalaryPayPeriod TEXT"
            + COMMA + "LocalW2ID TEXT"
            + COMMA + "DateLastRaise TEXT"
            + COMMA + "OtherHours1 DOUBLE"
            + COMMA + "OtherHours2 DOUBLE"
            + COMMA + "BankRouting TEXT"
            + COMMA + "BankAccount TEXT"
            + COMMA + "AutoDeposit BOOLEAN"
            + COMMA + "Salutation TEXT"
            + COMMA + "CafeteriaAmount DOUBLE"
            + COMMA + "CafeteriaPercentage DOUBLE"
            + COMMA + "OtherDeduct1Amount DOUBLE"
            + COMMA + "OtherDeduct1Percentage DOUBLE"
            + COMMA + "OtherDeduct2Amount DOUBLE"
            + COMMA + "OtherDeduct2Percentage DOUBLE"
            + COMMA + "DeferAmount DOUBLE"
            + COMMA + "DeferPercentage DOUBLE"
            + COMMA + "JobStatus INTEGER"
            + COMMA + "CompTimeAvailable DOUBLE"
            + COMMA + "Status INTEGER"
            + COMMA + "WeeklyStandardHours DOUBLE"
            + COMMA + "Company TEXT"
            + COMMA + "SecurityProfile_ID TEXT"
            + COMMA + "DailyStandardHours DOUBLE"
            + COMMA + "Role INTEGER"
            + COMMA + "CompTimeHours DOUBLE"
            + COMMA + "CompTimeFrequency INTEGER"
            + COMMA + "OverheadFactor DOUBLE"
            + COMMA + "TargetUtilization DOUBLE"
            + COMMA + "SubmitTo INTEGER"
            + COMMA + "HasLinkedFiles INTEGER"
            + COMMA + "DefaultGroup_ID TEXT"
            + COMMA + "CurrencyMultiplier_ID TEXT"
            + COMMA + "CurrencyMultiplierID TEXT"
            + COMMA + "CreatedOn TEXT"
            + COMMA + "CreatedBy_ID TEXT"
            + COMMA + "LastUpdatedBy_ID TEXT"
            + COMMA + "RecordTimeStamp TEXT"
            + COMMA + "LastUpdated TEXT"
            + COMMA + "DefaultGroupID TEXT"
            + COMMA + "LoadReminder BOOLEAN"
            + COMMA + "AutoOverTime BOOLEAN"
            + COMMA + "AutoApproveTimeEntry BOOLEAN"
            + COMMA + "AutoApproveExpenseEntry BOOLEAN"
            + COMMA + "Gender INTEGER"
            + COMMA + "BirthDate TEXT"
            + COMMA + "Age INTEGER"
            + COMMA + "Review1Frequency INTEGER"
            + COMMA + "Review2Frequency INTEGER"
            + COMMA + "EmployeePicture TEXT"
            + COMMA + "RetrievalTimeStamp TEXT"
            + COMMA + "MyState INTEGER"
            + COMMA + "APAccount_ID TEXT"
            + COMMA + "LastUpdatedByID TEXT"
            + COMMA + "APAccountID TEXT"
            + COMMA + "DisplayAPAccount TEXT"
            + COMMA + "AccountName TEXT"
            + COMMA + "SecurityProfile TEXT"
            + COMMA + "Manager_ID TEXT"
            + COMMA + "ManagerID TEXT"
            + COMMA + "ManagerFullName TEXT"
            + COMMA + "Title TEXT"
            + COMMA + "LastName TEXT"
            + COMMA + "MiddleInitials TEXT"
            + COMMA + "FirstName TEXT"
            + COMMA + "IsSub BOOLEAN"
            + COMMA + "HasImage BOOLEAN"
            + COMMA + "pending_message TEXT"
            + COMMA + "pending_status INTEGER"
            + COMMA + "Attachments INTEGER"
            + COMMA + " UNIQUE (Employee_ID)" + ON_CONFLICT_REPLACE
            + " )";
    /**
     * Private, unlike the other statements, so only this class can use it.
     */
    private static final String SQL_CREATE_EPAYMENT_ACCOUNTS = CREATE_TABLE
            + "EPaymentAccounts (_id INTEGER PRIMARY KEY"
            + COMMA + "EntityPaymentService_ID TEXT" + NOT_NULL + ON_CONFLICT_IGNORE
            + COMMA + "CreatedBy_ID TEXT"
            + COMMA + "CreatedOn TEXT"
            + COMMA + "EntityType INTEGER"
            + COMMA + "Entity_ID TEXT"
            + COMMA + "Method INTEGER"
            + COMMA + "PaymentServiceID TEXT"
            + COMMA + "PaymentService_ID TEXT"
            + COMMA + "LastUpdated TEXT"
            + COMMA + "LastUpdatedBy_ID TEXT"
            + COMMA + "MyState INTEGER"
            + COMMA + "RecordTimeStamp TEXT"
            + COMMA + "RetrievalTimeStamp TEXT"
            + COMMA + " UNIQUE (EntityPaymentService_ID)" + ON_CONFLICT_REPLACE
            + " )";
    /**
     * Same column layout as Budgets apart from the key column and the table name.
     */
    public static final String SQL_CREATE_ESTIMATES = CREATE_TABLE
            + "Estimates (_id INTEGER PRIMARY KEY"
            + COMMA + "Estimate_ID TEXT" + NOT_NULL + ON_CONFLICT_IGNORE
            + COMMA + "EstimateID TEXT"
            + COMMA + "MiscellaneousAmount DOUBLE"
            + COMMA + "HasLinkedFiles BOOLEAN"
            + COMMA + "Employee_ID TEXT"
            + COMMA + "Status INTEGER"
            + COMMA + "FeeSchedule_ID TEXT"
            + COMMA + "FeeScheduleID TEXT"
            + COMMA + "EmployeeID TEXT"
            + COMMA + "AssignedToProject TEXT"
            + COMMA + "AssignedToNumberOfProjects INTEGER"
            + COMMA + "GroupDescription TEXT"
            + COMMA + "IsEstimate BOOLEAN"
            + COMMA + "CreatedOn TEXT"
            + COMMA + "CreatedBy_ID TEXT"
            + COMMA + "LastUpdated TEXT"
            + COMMA + "LastUpdatedBy_ID TEXT"
            + COMMA + "RecordTimeStamp TEXT"
            + COMMA + "MyState INTEGER"
            + COMMA + "RetrievalTimeStamp TEXT"
            + COMMA + " UNIQUE (Estimate_ID)" + ON_CONFLICT_REPLACE
            + " )";
}
