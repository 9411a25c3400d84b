/*
 * Builds the app's local SQLite schema from CREATE and DROP strings and applies it through the
 * SQLiteOpenHelper callbacks. onConfigure turns on write-ahead logging and onCreate runs
 * createTables. onUpgrade takes a stored version of 1 to 31 through deleteAllTables and then
 * createTables, and takes 32 through one ALTER; onDowngrade hands its arguments to onUpgrade. Most
 * tables follow one pattern: an INTEGER PRIMARY KEY _id, a text id declared NOT NULL ON CONFLICT
 * IGNORE, a UNIQUE ON CONFLICT REPLACE constraint on that id, and state and timestamp columns.
 * Some statements take their table and column names from provider contract companions, which are
 * read once when the class initialises.
 */
package com.jalvovex.core.poseidon.storage;

import android.database.sqlite.SQLiteOpenHelper;
import com.jalvovex.core.poseidon.sync.hr.BenefitEligibilityProviderContract.BenefitEligibilityProv;
import com.jalvovex.core.poseidon.sync.hr.SalaryHistoryProviderContract.SalaryHistoryProv;
import com.jalvovex.core.poseidon.sync.hrreviews.QuestionTypesProviderContract.QuestionTypesProv;
import com.jalvovex.core.poseidon.sync.hrreviews.ReviewTemplateProviderContract.ReviewTemplateProv;
import com.jalvovex.core.poseidon.sync.hrreviews.ReviewsProviderContract.ReviewsProv;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import com.jalvovex.core.poseidon.sync.hr.BenefitEligibilityProviderContract;
import com.jalvovex.core.poseidon.sync.hr.BenefitUsabilityProviderContract;
import com.jalvovex.core.poseidon.sync.hrreviews.EmployeeReviewsDetailProviderContract;
import com.jalvovex.core.poseidon.sync.hrreviews.EmployeeReviewsQuestionProviderContract;
import com.jalvovex.core.poseidon.sync.hrreviews.EmployeeReviewsResponseProviderContract;
import com.jalvovex.core.poseidon.sync.hrreviews.QuestionTypesProviderContract;
import com.jalvovex.core.poseidon.sync.hrreviews.ReviewTemplateProviderContract;
import com.jalvovex.core.poseidon.sync.hrreviews.ReviewsProviderContract;
import com.jalvovex.core.poseidon.sync.location.LocationsProviderContract;
import com.jalvovex.core.poseidon.sync.trips.TripsProviderContract;
import com.jalvovex.core.ui.hr.ImageProviderContract;
import android.database.SQLException;

/**
 * SQLiteOpenHelper for the local Galaxy database. Holds the database name and version, the SQL
 * keyword fragments, and the CREATE TABLE statements for the local schema.
 */
public class GalaxyLocalDatabaseOpenHelper extends SQLiteOpenHelper {

    /**
     * The statements below are concatenated from these pieces, and the spacing lives inside them.
     * COMMA has no spaces and each type starts with one, so "Name" + TEXT_TYPE gives "Name TEXT".
     * Changing a fragment's spacing changes every statement built from it, and a lost space would
     * fuse two tokens into one unknown word.
     */
    static final private String COMMA = ",";
    /**
     * SQLite picks a column's affinity from its declared type name: BOOLEAN falls to NUMERIC and
     * DOUBLE to REAL. So the text "1" written to a BOOLEAN column is stored as the integer 1, and
     * "2.5" written to a DOUBLE column is stored as the real 2.5. Text that does not look numeric
     * stays text in either.
     */
    static final private String BOOLEAN_TYPE = " BOOLEAN";
    static final private String DOUBLE_TYPE = " DOUBLE";
    static final private String INTEGER_TYPE = " INTEGER";
    static final private String REAL_TYPE = " REAL";
    /**
     * These go into table constraints such as the one on contact_to_entity. FOREIGN_KEY and
     * REFERENCES have a space on both sides, so a column list or a table name can follow them
     * directly.
     */
    private static final String PRIMARY_KEY = " PRIMARY KEY";
    private static final String FOREIGN_KEY = " FOREIGN KEY ";
    private static final String REFERENCES = " REFERENCES ";
    /**
     * ON_DELETE and ON_UPDATE have no leading space because they follow a closing parenthesis, and
     * SQLite reads ")ON" as two tokens. CASCADE supplies the spaces on both sides, so a clause
     * comes out as "Contact_ID)ON DELETE  CASCADE ON UPDATE  CASCADE ".
     */
    private static final String ON_DELETE = "ON DELETE ";
    private static final String ON_UPDATE = "ON UPDATE ";
    private static final String CASCADE = " CASCADE ";
    /**
     * IF NOT EXISTS makes each CREATE do nothing when a table of that name is already present,
     * even if its columns differ from the statement. A changed CREATE therefore reaches an
     * existing database only after that table has been dropped.
     */
    static private final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS ";
    /**
     * IF EXISTS lets a drop run on a database that never had the table without execSQL throwing
     * SQLException.
     */
    static private final String DROP_TABLE_IF_EXISTS = "DROP TABLE IF EXISTS ";
    /**
     * Padded on both sides, so "Account_ID TEXT" + NOT_NULL + ON_CONFLICT_IGNORE yields
     * "Account_ID TEXT NOT NULL  ON CONFLICT IGNORE ". SQLite ignores the doubled space.
     */
    static private final String NOT_NULL = " NOT NULL ";
    /**
     * Placed after UNIQUE or PRIMARY KEY. When a write would duplicate the key, SQLite deletes the
     * existing row and then stores the new one. Columns the new row does not set come back NULL
     * instead of keeping their old values: re-inserting Account_ID "A" with only Name set leaves
     * that row's Balance NULL.
     */
    private static final String ON_CONFLICT_REPLACE = " ON CONFLICT REPLACE ";
    /**
     * Placed after NOT NULL on the id columns. A row whose id is NULL is skipped and the statement
     * still succeeds, instead of raising a constraint error. An OR clause on the INSERT or UPDATE
     * itself, such as one chosen through insertWithOnConflict, overrides this table-level choice.
     */
    private static final String ON_CONFLICT_IGNORE = " ON CONFLICT IGNORE ";
    private static final String TEXT_TYPE = " TEXT";

    /**
     * Used by the statements built from provider contract names: UNIQUE + "(" + id + ") ON
     * CONFLICT REPLACE " gives " UNIQUE (id) ON CONFLICT REPLACE ".
     */
    private static final String UNIQUE = " UNIQUE ";
    /**
     * The constructor takes the file name and the version as arguments, so these two constants
     * take effect only where a caller passes them in. SQLiteOpenHelper creates the named file in
     * the app's database directory on the first open.
     */
    public static final String DATABASE_NAME = "GalaxyMobileDatabase.db";
    /**
     * SQLiteOpenHelper compares the version passed to the constructor with the one stored in the
     * file. A lower stored value leads to onUpgrade, a higher one to onDowngrade, and an equal one
     * to neither. A file stored at 20 and opened with 33 gets onUpgrade(db, 20, 33).
     */
    public static final int DATABASE_VERSION = 33;
    /**
     * The built string begins "CREATE TABLE IF NOT EXISTS Accounts (_id INTEGER PRIMARY
     * KEY,Account_ID TEXT NOT NULL  ON CONFLICT IGNORE ,Parent_ID TEXT" and ends ", UNIQUE
     * (Account_ID) ON CONFLICT REPLACE  )". _id is an alias of the rowid and SQLite assigns it
     * when none is given; Account_ID is the key that replacement works on. Parent_ID and ParentID,
     * like AccountPoolList_ID and AccountPoolListID, are separate columns that no constraint ties
     * together.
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
    /**
     * CostRate, BillRate and OverTimeBillRate are TEXT, so rates are kept as strings and an ORDER
     * BY compares them as text: "10" sorts before "9". Class_ID and DefaultGroup_ID point at
     * Classes and Groups by value only, with no foreign key, so deleting a class leaves them
     * unchanged. pending_message and pending_status have no default and read NULL until written.
     */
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
     * There is no _id column. Rows have only SQLite's hidden rowid, reachable as rowid in a query,
     * and Address_ID is the unique key. Entity_ID and EntryType tie an address to its owner
     * without a foreign key, so deleting the owner leaves its addresses behind.
     * updateDatabaseToVersion28 keeps a fixed copy of this column list, and
     * updateDatabaseToVersion2 adds IsDefault with a default of 0.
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
    /**
     * Same column list as the Benefits statement written out inside updateDatabaseToVersion23.
     * That step keeps its own copy, so a change here does not reach it. MaxValue and Value are
     * TEXT, so amounts read back as strings.
     */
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
     * Budgets and Estimates share one column list, IsEstimate included, and differ only in table
     * name and id columns. Budget_ID is the conflict key; BudgetID is an independent column with
     * no constraint.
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
    /**
     * Activities, Expense, InvoiceItems and other tables refer to Class_ID by value, and none of
     * them declares a foreign key to it, so removing a class leaves their rows as they are.
     */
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
     * The table is named Client, in the singular; group_to_entity's foreign key and the drop in
     * deleteAllTables use the same name. HasLinkedFiles is INTEGER here but BOOLEAN in Budgets,
     * which only changes the affinity SQLite applies. ClientType and the three payment-service
     * columns are declared here and are also added by ALTER in updateDatabaseToVersion11 and
     * updateDatabaseToVersion23.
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
     * Address_ID links a communication to a row in Addresses by value only. communication_type_ID,
     * spelled in lower case, does the same for CommunicationTypes. SQLite column names ignore
     * case, so a query may spell either one in any case.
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
    /**
     * CommunicationType_ID is the conflict key. SystemTypeID is a plain INTEGER with no
     * constraint, so several types can share one value.
     */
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
     * MyState is TEXT here, where most tables declare it INTEGER, so a number written to it is
     * stored as text (2 becomes "2") and compares as text. Contact_ID's UNIQUE constraint lets
     * contact_to_entity name it as a foreign-key parent, because SQLite requires the parent key to
     * be unique.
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
     * A link table with no _id. The composite primary key on contact__id and entity_id, quoted
     * with square brackets as SQLite allows, lets each contact-entity pair occur once. Linking the
     * same pair again replaces the row, so a new entry_type overwrites the old one. All three
     * columns are NOT NULL ON CONFLICT IGNORE, so a link with any of them NULL is skipped. When
     * enforcement is on, the foreign key carries deletes and id changes over from Contacts.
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
     * CurrentMultiplier and MyState are TEXT, so the multiplier reads back as a string and needs
     * converting before any arithmetic.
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
     * Like Addresses, this table has no _id column. CustomFieldModelData_ID is the unique key, and
     * Entity_ID ties a value to its record by value only. updateDatabaseToVersion12 and
     * updateDatabaseToVersion28 each spell out this same column list as their own copy.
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
    /**
     * onUpgrade's case 32 adds WorkflowAction by ALTER TABLE, which SQLite accepts only on a
     * DashboardWorkflow table that does not yet have that column; this statement declares it from
     * the start. SentTo_ID and SentTo are separate columns, and so are ActionBy_ID and ActionBy.
     */
    public static final String SQL_CREATE_DASHBOARDWORKFLOW = CREATE_TABLE
            + "DashboardWorkflow (_id INTEGER PRIMARY KEY"
            + COMMA + "Workflow_ID TEXT" + NOT_NULL + ON_CONFLICT_IGNORE
            + COMMA + "Entity_ID TEXT"
            + COMMA + "EntityType INTEGER"
            + COMMA + "WorkflowType INTEGER"
            + COMMA + "WorkflowAction INTEGER"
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
     * Employee_ID is the conflict key. EmployeeID, ManagerID, APAccountID and the other second
     * spellings are independent columns, so nothing keeps them equal to their _ID counterparts.
     * group_to_entity's foreign key names this table as Employee. HasImage, TargetUtilization and
     * DisplayAPAccount are declared here, and the version 19, 14 and 3 steps also add them by
     * ALTER.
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
     * Private, so only createTables in this class uses it. deleteAllTables has no drop for
     * EPaymentAccounts, so the rebuild in onUpgrade leaves this table and its rows as they were,
     * and IF NOT EXISTS then skips recreating it.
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


    /**
     * Written as one literal instead of from the fragments, but it produces text of the same
     * shape, down to the doubled spaces after NOT NULL and before the closing parenthesis.
     * Invoice_ID is the parent key for InvoiceItems and for one of WorkflowState's foreign keys.
     */
    public static final String SQL_CREATE_INVOICES_LIST = "CREATE TABLE IF NOT EXISTS Invoices"
            + " (_id INTEGER PRIMARY KEY,"
            + "Invoice_ID TEXT NOT NULL  ON CONFLICT IGNORE ,"
            + "AmountPaid DOUBLE,"
            + "Balance DOUBLE,"
            + "InvoiceAmount DOUBLE,"
            + "InvoiceNumber TEXT,"
            + "IsJointInvoice BOOLEAN,"
            + "IsManualInvoice BOOLEAN,"
            + "InvoiceDate TEXT,"
            + "IsDraft BOOLEAN,"
            + "CreatedOn TEXT,"
            + "RecordTimeStamp TEXT,"
            + "LastUpdated TEXT,"
            + "Discount DOUBLE,"
            + "RetrievalTimeStamp TEXT,"
            + "MyState INTEGER,"
            + "EPaymentStatus INTEGER,"
            + "DueDate TEXT,"
            + "Project_ID TEXT,"
            + "DisplayProject TEXT,"
            + "IsVoidInvoice BOOLEAN,"
            + "IsSplitInvoice BOOLEAN,"
            + "ContractType INTEGER,"
            + "Attachments INTEGER,"
            + "CreatedBy_ID TEXT,"
            + "LastUpdatedBy_ID TEXT,"
            + "IsPaymentServiceAvailble BOOLEAN,"
            + "PaymentService_ID TEXT,"
            + "PaymentServiceName TEXT,"
            + "bulk_workflow_state_update_id TEXT,"
            + " UNIQUE (Invoice_ID) ON CONFLICT REPLACE  )";

    /**
     * No comma separates the FOREIGN KEY and UNIQUE table constraints; SQLite's parser accepts
     * this and reads them as two constraints. With foreign-key enforcement on, deleting an invoice
     * deletes its items, and changing an Invoice_ID rewrites the items' Invoice_ID. Each item has
     * its own key, ManInvDetail_ID, so two items of one invoice stay separate rows.
     */
    public static final String SQL_CREATE_INVOICE_LINE_ITEMS = "CREATE TABLE IF NOT EXISTS InvoiceItems"
            + " (_id INTEGER PRIMARY KEY,"
            + "ManInvDetail_ID TEXT NOT NULL  ON CONFLICT IGNORE ,"
            + "Invoice_ID TEXT,"
            + "ManInvDetailDesc TEXT,"
            + "ManInvDetailAmt DOUBLE,"
            + "ManInvDetailTaxPerc DOUBLE,"
            + "ManInvDetailTaxAmt DOUBLE,"
            + "ManInvDetailTot DOUBLE,"
            + "ExpFlagBoolean TEXT,"
            + "ExpFlag INTEGER,"
            + "ManInvLineNum INTEGER,"
            + "PercentComplete DOUBLE,"
            + "ManInvItem_ID TEXT,"
            + "ManInvItemType INTEGER,"
            + "IsVoid INTEGER,"
            + "ItemUnits DOUBLE,"
            + "ItemRate DOUBLE,"
            + "IncomeAccount_ID TEXT,"
            + "ExpenseAccount_ID TEXT,"
            + "Class_ID TEXT,"
            + "ClassID TEXT,"
            + "ItemID TEXT,"
            + "ExpenseAccountID TEXT,"
            + "IncomeAccountID TEXT,"
            + "CreatedOn TEXT,"
            + "CreatedBy_ID TEXT,"
            + "LastUpdated TEXT,"
            + "LastUpdatedBy_ID TEXT,"
            + "RecordTimeStamp TEXT,"
            + "MyState INTEGER,"
            + "RetrievalTimeStamp TEXT,"
            + "EntryType TEXT,"
            + "DisplayIncomeAccount TEXT,"
            + "DisplayExpenseAccount TEXT,"
            + " FOREIGN KEY (Invoice_ID) REFERENCES Invoices(Invoice_ID)ON DELETE  CASCADE ON UPDATE  CASCADE  UNIQUE (ManInvDetail_ID) ON CONFLICT REPLACE  )";

    /**
     * Expense_ID is the conflict key and a foreign-key parent for group_to_entity; ExpenseLog
     * refers to it by value only. Markup and the three Tax columns are DOUBLE, while CostRate is
     * TEXT and reads back as a string.
     */
    public static final String SQL_CREATE_EXPENSE = "CREATE TABLE IF NOT EXISTS Expense"
            + " (_id INTEGER PRIMARY KEY,"
            + "Expense_ID TEXT NOT NULL  ON CONFLICT IGNORE ,"
            + "Tax2 DOUBLE,"
            + "Tax3 DOUBLE,"
            + "Reimbursable BOOLEAN,"
            + "Memo TEXT,"
            + "IsActive BOOLEAN,"
            + "IsProduct BOOLEAN,"
            + "Type INTEGER,"
            + "IncomeAccount_ID TEXT,"
            + "ExpenseAccount_ID TEXT,"
            + "Class_ID TEXT,"
            + "PurchaseTaxRate DOUBLE,"
            + "DefaultGroup_ID TEXT,"
            + "DefaultGroupID TEXT,"
            + "NOMET BOOLEAN,"
            + "CreatedOn TEXT,"
            + "CreatedBy_ID TEXT,"
            + "LastUpdatedBy_ID TEXT,"
            + "RecordTimeStamp TEXT,"
            + "LastUpdated TEXT,"
            + "MyState INTEGER,"
            + "Attachments INTEGER,"
            + "RetrievalTimeStamp TEXT,"
            + "DisplayIncomeAccount TEXT,"
            + "DisplayExpenseAccount TEXT,"
            + "Code TEXT,"
            + "Sub TEXT,"
            + "CostRate TEXT,"
            + "Markup DOUBLE,"
            + "Tax1 DOUBLE,"
            + "ClassID TEXT,"
            + "ExpenseID TEXT,"
            + "Description TEXT,"
            + "Billable BOOLEAN,pending_message TEXT,"
            + "pending_status INTEGER,"
            + " UNIQUE (Expense_ID) ON CONFLICT REPLACE  )";

    /**
     * Each log row holds ids such as Expense_ID, Project_ID and Invoice_ID next to display copies
     * such as ProjectName and DisplayProject, with no foreign keys, so changing a referenced row
     * does not update those copies. CurrencyMultiplier_ID is TEXT but CurrencyMultiplierID is
     * DOUBLE, so a numeric-looking id written to the second is stored as a real. ClientID,
     * CurrencyName and the credit-card columns are the ones the version 23, 16 and 4 steps add.
     */
    public static final String SQL_CREATE_EXPENSE_LOG = "CREATE TABLE IF NOT EXISTS ExpenseLog"
            + " (_id INTEGER PRIMARY KEY,"
            + "ExpenseLog_ID TEXT NOT NULL  ON CONFLICT IGNORE ,"
            + "Culture TEXT,"
            + "Expense_ID TEXT,"
            + "ExpenseID TEXT,"
            + "CostAmount DOUBLE,"
            + "Markup DOUBLE,"
            + "ChargeAmount DOUBLE,"
            + "Units DOUBLE,"
            + "Reimbursable BOOLEAN,"
            + "IsProduct BOOLEAN,"
            + "Paid BOOLEAN,"
            + "PaidDate TEXT,"
            + "ExpenseType INTEGER,"
            + "PurchaseTaxRate DOUBLE,"
            + "CurrencyMultiplier_ID TEXT,"
            + "CurrencyMultiplierID DOUBLE,"
            + "ForeignCostAmount DOUBLE,"
            + "ForeignAmount DOUBLE,"
            + "ForeignCost DOUBLE,"
            + "Class_ID TEXT,"
            + "Accounting_ID TEXT,"
            + "TimeStamp TEXT,"
            + "Date TEXT,"
            + "EntryType INTEGER,"
            + "Attachments INTEGER,"
            + "CostRate DOUBLE,"
            + "Invoice_ID TEXT,"
            + "Transaction_ID TEXT,"
            + "ApprovedBy_ID TEXT,"
            + "BillingReview_ID TEXT,"
            + "Classification TEXT,"
            + "StopAtControl BOOLEAN,"
            + "Entity_ID TEXT,"
            + "EntityType INTEGER,"
            + "Flag1 BOOLEAN,"
            + "Flag2 BOOLEAN,"
            + "Flag3 BOOLEAN,"
            + "Tax1 DOUBLE,"
            + "Tax2 DOUBLE,"
            + "Tax3 DOUBLE,"
            + "TaxFlag BOOLEAN,"
            + "Memo TEXT,"
            + "ExtraFlag BOOLEAN,"
            + "WriteUpDownFactor DOUBLE,"
            + "HasLinkedFiles BOOLEAN,"
            + "IncomeAccount_ID TEXT,"
            + "ExpenseAccount_ID TEXT,"
            + "MemoExists BOOLEAN,"
            + "VendorBill_ID TEXT,"
            + "ClientID TEXT,"
            + "VBNumber TEXT,"
            + "IncomeAccount TEXT,"
            + "ExpenseAccount TEXT,"
            + "ClassName TEXT,"
            + "InvoiceNumber TEXT,"
            + "Billable BOOLEAN,"
            + "BillStatus TEXT,"
            + "Employee_ID TEXT,"
            + "Project_ID TEXT,"
            + "ProjectName TEXT,"
            + "DisplayProject TEXT,"
            + "EmployeeID TEXT,"
            + "Description TEXT,"
            + "IsApproved BOOLEAN,"
            + "CreatedOn TEXT,"
            + "CreatedBy_ID TEXT,"
            + "LastUpdated TEXT,"
            + "LastUpdatedBy_ID TEXT,"
            + "RecordTimeStamp TEXT,"
            + "MyState INTEGER,"
            + "RetrievalTimeStamp TEXT,"
            + "bulk_workflow_state_update_id TEXT,"
            + "pending_message TEXT,"
            + "pending_status INTEGER,"
            + "CreditCardAccount_ID TEXT,"
            + "DisplayCreditCardAccountID TEXT,"
            + "CurrencyName TEXT,"
            + " UNIQUE (ExpenseLog_ID) ON CONFLICT REPLACE  )";

    /**
     * Same column list as the Payments statements written into updateDatabaseToVersion8 and
     * updateDatabaseToVersion9. Amount is TEXT, so a numeric amount is stored as a string and
     * compares as text.
     */
    public static final String SQL_CREATE_PAYMENTS = "CREATE TABLE IF NOT EXISTS Payments"
            + " (_id INTEGER PRIMARY KEY,"
            + "Payment_ID TEXT NOT NULL  ON CONFLICT IGNORE ,"
            + "InvoiceNumber TEXT,"
            + "InvoiceCount INTEGER,"
            + "IsRetainerPayment BOOLEAN,"
            + "PaymentType INTEGER,"
            + "PaymentDate TEXT,"
            + "Reference TEXT,"
            + "Note TEXT,"
            + "Client_ID TEXT,"
            + "Method INTEGER,"
            + "Amount TEXT,"
            + "ClientID TEXT,"
            + "PaymentDetail TEXT,"
            + "CreatedOn TEXT,"
            + "CreatedBy_ID TEXT,"
            + "LastUpdated TEXT,"
            + "LastUpdatedBy_ID TEXT,"
            + "RecordTimeStamp TEXT,"
            + "MyState INTEGER,"
            + "RetrievalTimeStamp TEXT,"
            + " UNIQUE (Payment_ID) ON CONFLICT REPLACE  )";

    /**
     * Owner_ID, OwnerID and OwnerTypeLabel are the three columns that updateDatabaseToVersion29
     * adds to Notes by ALTER. NoteCategory_ID names a NoteCategory row by value only.
     */
    public static final String SQL_CREATE_NOTES = "CREATE TABLE IF NOT EXISTS Notes"
            + " (_id INTEGER PRIMARY KEY,"
            + "Note_ID TEXT NOT NULL  ON CONFLICT IGNORE ,"
            + "EntryType INTEGER,"
            + "NoteDate TEXT,"
            + "RecordedBy_ID TEXT,"
            + "ReportedBy_ID TEXT,"
            + "Notes1 TEXT,"
            + "Notes2 TEXT,"
            + "NoteStatus_ID TEXT,"
            + "LinkedRecord_ID TEXT,"
            + "HasLinkedFiles BOOLEAN,"
            + "NoteCategory_ID TEXT,"
            + "Owner_ID TEXT,"
            + "OwnerID TEXT,"
            + "OwnerTypeLabel TEXT,"
            + "RecordedByID TEXT,"
            + "ReportedByID TEXT,"
            + "NoteCategoryID TEXT,"
            + "CreatedOn TEXT,"
            + "CreatedBy_ID TEXT,"
            + "LastUpdated TEXT,"
            + "LastUpdatedBy_ID TEXT,"
            + "RecordTimeStamp TEXT,"
            + "MyState INTEGER,"
            + "RetrievalTimeStamp TEXT,"
            + "pending_message TEXT,"
            + "pending_status INTEGER,"
            + " UNIQUE (Note_ID) ON CONFLICT REPLACE  )";
    /**
     * isActive and isSystemType begin with a lower-case letter. SQLite matches column names
     * regardless of case, so "IsActive" in a query finds the same column.
     */
    public static final String SQL_CREATE_NOTE_CATEGORIES = "CREATE TABLE IF NOT EXISTS NoteCategory"
            + " (_id INTEGER PRIMARY KEY,"
            + "NoteCategory_ID TEXT NOT NULL  ON CONFLICT IGNORE ,"
            + "isActive BOOLEAN,"
            + "isSystemType BOOLEAN,"
            + "CreatedOn TEXT,"
            + "CreatedBy_ID TEXT,"
            + "LastUpdated TEXT,"
            + "LastUpdatedBy_ID TEXT,"
            + "RecordTimeStamp TEXT,"
            + "RetrievalTimeStamp TEXT,"
            + "MyState INTEGER,"
            + "Name TEXT,"
            + " UNIQUE (NoteCategory_ID) ON CONFLICT REPLACE  )";

    /**
     * Message_ID's UNIQUE constraint makes it a valid foreign-key parent for MessageRecipients.
     * store_inbox, store_sent and store_trash are three independent BOOLEAN columns, so any
     * combination can be set. To SQLite, STATUS in capitals is the same name as Status.
     */
    public static final String SQL_CREATE_MESSAGES = "CREATE TABLE IF NOT EXISTS Messages"
            + " (_id INTEGER PRIMARY KEY,"
            + "Message_ID TEXT NOT NULL  ON CONFLICT IGNORE ,"
            + "MessageBody TEXT,"
            + "CreatedOn TEXT,"
            + "CreatedBy_ID TEXT,"
            + "LastUpdated TEXT,"
            + "LastUpdatedBy_ID TEXT,"
            + "RecordTimeStamp TEXT,"
            + "MyState INTEGER,"
            + "RetrievalTimeStamp TEXT,"
            + "STATUS INTEGER,"
            + "MessageDate TEXT,"
            + "MessageFrom_ID TEXT,"
            + "MessageFromID TEXT,"
            + "Subject TEXT,"
            + "NoOfAttachments INTEGER,"
            + "TrashType INTEGER,"
            + "store_inbox BOOLEAN,"
            + "store_sent BOOLEAN,"
            + "store_trash BOOLEAN,pending_message TEXT,"
            + "pending_status INTEGER, UNIQUE (Message_ID) ON CONFLICT REPLACE  )";
    /**
     * UNIQUE (message_id, Value) ON CONFLICT REPLACE makes Value unique per message. Inserting a
     * recipient whose Value already exists under the same message deletes that earlier row.
     * Neither column has NOT NULL, and SQLite's UNIQUE lets any number of rows holding a NULL
     * coexist.
     */
    public static final String SQL_CREATE_MESSAGE_RECIPIENTS = "CREATE TABLE IF NOT EXISTS MessageRecipients"
            + " (_id INTEGER PRIMARY KEY,"
            + "message_id TEXT,"
            + "Text TEXT,"
            + "Value TEXT,"
            + " FOREIGN KEY (message_id) REFERENCES Messages(Message_ID)ON DELETE  CASCADE ON UPDATE  CASCADE  UNIQUE (message_id, Value) ON CONFLICT REPLACE  )";
    /**
     * Unlike most tables, it has no CreatedOn or RecordTimeStamp column. EntryID and Entry_ID are
     * separate columns, and so are ActionBy_ID and ActionByID. StringValue, ActionDateFriendly,
     * Entities, EntityAmount, Entry_ID and HasDetails are among the columns the version 17, 19 and
     * 20 steps add by ALTER.
     */
    public static final String SQL_CREATE_NOTIFICATIONS = "CREATE TABLE IF NOT EXISTS Notification"
            + " (_id INTEGER PRIMARY KEY,"
            + "Notification_ID TEXT NOT NULL  ON CONFLICT IGNORE ,"
            + "NotificationMessage TEXT,"
            + "NotifyUpon INTEGER,"
            + "EntryID TEXT,"
            + "EntryType INTEGER,"
            + "Entity_ID TEXT,"
            + "ActionBy_ID TEXT,"
            + "ActionByID TEXT,"
            + "ActionDate TEXT,"
            + "MyState INTEGER,"
            + "Status INTEGER,"
            + "StringValue TEXT,"
            + "ActionDateFriendly TEXT,"
            + "Entities TEXT,"
            + "EntityAmount TEXT,"
            + "Entry_ID TEXT,"
            + "HasDetails BOOLEAN,"
            + " UNIQUE (Notification_ID) ON CONFLICT REPLACE  )";

    /**
     * Here _id is a plain INTEGER column, not a rowid alias, so it stays NULL unless written. The
     * primary key is the text VendorBillExpenseItem_ID, and a second row with the same id replaces
     * the first. The foreign key names VendorBills, which createTables creates later; SQLite
     * accepts this because the reference is resolved only when rows are written with enforcement
     * on. Entity_ID, EntityID and Entity_Type are DOUBLE, so numeric-looking ids are stored as
     * reals.
     */
    public static final String SQL_CREATE_EXPENSELINEITEM = "CREATE TABLE IF NOT EXISTS ExpenseLineItems"
            + " (_id INTEGER,"
            + "VendorBillExpenseItem_ID TEXT NOT NULL  ON CONFLICT IGNORE ,"
            + "VendorBill_ID TEXT,"
            + "Account_ID TEXT,"
            + "AccountID TEXT,"
            + "AccountName TEXT,"
            + "Amount TEXT,"
            + "Memo TEXT,"
            + "Entity_ID DOUBLE,"
            + "EntityID DOUBLE,"
            + "Entity_Type DOUBLE,"
            + "Class_ID TEXT,"
            + "ClassID INTEGER,"
            + "CreatedOn BOOLEAN,"
            + "CreatedBy_ID BOOLEAN,"
            + "LastUpdated DOUBLE,"
            + "LastUpdatedBy_ID TEXT,"
            + "RecordTimeStamp TEXT,"
            + "MyState TEXT,"
            + "RetrievalTimeStamp TEXT,"
            + "DisplayAccount TEXT,"
            + "EntityType INTEGER,"
            + " CONSTRAINT[]  PRIMARY KEY ([VendorBillExpenseItem_ID] ) ON CONFLICT REPLACE ,"
            + " FOREIGN KEY (VendorBill_ID) REFERENCES VendorBills(VendorBill_ID)ON DELETE  CASCADE ON UPDATE  CASCADE  )";

    /**
     * Group_ID is the parent key for group_to_entity. GroupID is declared BOOLEAN, so a text id
     * written to it stays text while a numeric-looking one becomes a number.
     */
    public static final String SQL_CREATE_GROUPS = "CREATE TABLE IF NOT EXISTS Groups"
            + " (_id INTEGER PRIMARY KEY,"
            + "Group_ID TEXT NOT NULL  ON CONFLICT IGNORE ,"
            + "IncludesAll BOOLEAN,"
            + "EntryType INTEGER,"
            + "CreatedOn TEXT,"
            + "CreatedBy_ID TEXT,"
            + "LastUpdated TEXT,"
            + "LastUpdatedBy_ID TEXT,"
            + "RecordTimeStamp TEXT,"
            + "MyState INTEGER,"
            + "RetrievalTimeStamp TEXT,"
            + "GroupID BOOLEAN,"
            + "Description TEXT,"
            + "IsActive BOOLEAN,"
            + "IsSystem BOOLEAN,"
            + " UNIQUE (Group_ID) ON CONFLICT REPLACE  )";

    /**
     * The composite primary key lets each group-entity pair occur once, and linking a pair again
     * replaces its row, for example with a new IsAssigned. Entity_ID carries six foreign keys, to
     * Project, Client, Employee, Activities, Vendor and Expense. SQLite checks and applies each
     * one separately, so with enforcement on, deleting a row from any of those tables cascades to
     * the rows whose Entity_ID equals its id. Deletes in Groups cascade through Group_ID in the
     * same way.
     */
    public static final String SQL_CREATE_GROUP_TO_ENTITY = "CREATE TABLE IF NOT EXISTS group_to_entity"
            + " (Entity_ID TEXT NOT NULL  ON CONFLICT IGNORE ,"
            + "Group_ID TEXT NOT NULL  ON CONFLICT IGNORE ,"
            + "GroupID TEXT,"
            + "Description TEXT,"
            + "IsAssigned BOOLEAN,"
            + "group_type INTEGER,"
            + " PRIMARY KEY ([Group_ID],[Entity_ID] ) ON CONFLICT REPLACE ,"
            + " FOREIGN KEY (Group_ID) REFERENCES Groups(Group_ID)ON DELETE  CASCADE ON UPDATE  CASCADE "
            + " FOREIGN KEY (Entity_ID) REFERENCES Project(Project_ID)ON DELETE  CASCADE ON UPDATE  CASCADE "
            + " FOREIGN KEY (Entity_ID) REFERENCES Client(Client_ID)ON DELETE  CASCADE ON UPDATE  CASCADE "
            + " FOREIGN KEY (Entity_ID) REFERENCES Employee(Employee_ID)ON DELETE  CASCADE ON UPDATE  CASCADE "
            + " FOREIGN KEY (Entity_ID) REFERENCES Activities(Activity_ID)ON DELETE  CASCADE ON UPDATE  CASCADE "
            + " FOREIGN KEY (Entity_ID) REFERENCES Vendor(Vendor_ID)ON DELETE  CASCADE ON UPDATE  CASCADE "
            + " FOREIGN KEY (Entity_ID) REFERENCES Expense(Expense_ID)ON DELETE  CASCADE ON UPDATE  CASCADE  )";

    /**
     * TermsTable_ID is the key that Client.TermsTable_ID and VendorBills.TermsTable_ID refer to by
     * value. GraceDays is INTEGER here, and VendorBills keeps its own GraceDays column.
     */
    public static final String SQL_CREATE_PAYMENT_TERMS = "CREATE TABLE IF NOT EXISTS PaymentTerm"
            + " (_id INTEGER PRIMARY KEY,"
            + "TermsTable_ID TEXT NOT NULL  ON CONFLICT IGNORE ,"
            + "Name TEXT,"
            + "GraceDays INTEGER,"
            + "MyState INTEGER,"
            + "CreatedOn TEXT,"
            + "CreatedBy_ID TEXT,"
            + "LastUpdated TEXT,"
            + "LastUpdatedBy_ID TEXT,"
            + "RecordTimeStamp TEXT,"
            + "RetrievalTimeStamp TEXT,"
            + " UNIQUE (TermsTable_ID) ON CONFLICT REPLACE  )";

    /**
     * fpath_data and FileData are both TEXT. ShareableLink, ConfidenceLevel, OCRText,
     * EntryTypeLabel, AttachmentDate, IsSystem, MIMEtype and LinkedRecordID are declared here, and
     * the version 20, 21, 25 and 29 steps also add them by ALTER.
     */
    public static final String SQL_CREATE_LINKEDFILES = "CREATE TABLE IF NOT EXISTS LinkedFiles"
            + " (_id INTEGER PRIMARY KEY,"
            + "LinkedFile_ID TEXT NOT NULL  ON CONFLICT IGNORE ,"
            + "fpath_data TEXT,"
            + "LinkedRecord_ID TEXT,"
            + "LinkedRecordID TEXT,"
            + "EntryType INTEGER,"
            + "FileURL TEXT,"
            + "Description TEXT,"
            + "Title TEXT,"
            + "FileName TEXT,"
            + "CloudStorageID TEXT,"
            + "Length INTEGER,"
            + "Login_ID TEXT,"
            + "StorageType INTEGER,"
            + "CreatedByFullName TEXT,"
            + "LastUpdatedByFullName TEXT,"
            + "Source TEXT,"
            + "FileData TEXT,"
            + "AccessToken TEXT,"
            + "OverwriteLinkedFile BOOLEAN,"
            + "CreatedOn TEXT,"
            + "CreatedBy_ID TEXT,"
            + "LastUpdated TEXT,"
            + "LastUpdatedBy_ID TEXT,"
            + "RecordTimeStamp TEXT,"
            + "MyState INTEGER,"
            + "RetrievalTimeStamp TEXT,"
            + "pending_message TEXT,"
            + "ShareableLink TEXT,"
            + "pending_status INTEGER,"
            + "ConfidenceLevel DOUBLE,"
            + "OCRText TEXT,"
            + "EntryTypeLabel TEXT,"
            + "AttachmentDate TEXT,"
            + "IsSystem BOOLEAN,"
            + "MIMEtype TEXT,"
            + " UNIQUE (LinkedFile_ID) ON CONFLICT REPLACE  )";
    /**
     * The key column is spelled _ID. SQLite compares column names without regard to case, so
     * queries that use _id reach it. CREATE_INCIDENT_LOG_TBL in updateDatabaseToVersion20 spells
     * out this same column list.
     */
    private static final String SQL_CREATE_HR_INCIDENT = "CREATE TABLE IF NOT EXISTS Incident"
            + " (_ID INTEGER PRIMARY KEY,"
            + "EmployeeIncident_ID TEXT NOT NULL  ON CONFLICT IGNORE ,"
            + "CreatedBy_ID TEXT,"
            + "CreatedOn TEXT,"
            + "Description TEXT,"
            + "Employee_ID TEXT,"
            + "EmployeeID TEXT,"
            + "IncidentDate TEXT,"
            + "IncidentTime TEXT,"
            + "IncidentType_ID TEXT,"
            + "IsExternal BOOLEAN,"
            + "IsOpen BOOLEAN,"
            + "LastUpdated TEXT,"
            + "LastUpdatedBy_ID TEXT,"
            + "Location TEXT,"
            + "MyState INTEGER,"
            + "RecordTimeStamp TEXT,"
            + "ReportedBy TEXT,"
            + "ReportedBy_ID TEXT,"
            + "RetrievalTimeStamp TEXT,"
            + "TypeName TEXT,"
            + " UNIQUE (EmployeeIncident_ID) ON CONFLICT REPLACE  )";

    /**
     * Follows the Incident pattern: _ID in capitals, Journal_ID as the conflict key, and a copy of
     * the column list inside updateDatabaseToVersion20. ReportedBy_ID and ReportedByID are
     * separate columns.
     */
    private static final String SQL_CREATE_HR_JOURNAL = "CREATE TABLE IF NOT EXISTS Journal"
            + " (_ID INTEGER PRIMARY KEY,"
            + "Journal_ID TEXT NOT NULL  ON CONFLICT IGNORE ,"
            + "CreatedBy_ID TEXT,"
            + "CreatedOn TEXT,"
            + "Description TEXT,"
            + "Employee_ID TEXT,"
            + "EmployeeID TEXT,"
            + "JournalStatus_ID TEXT,"
            + "JournalType_ID TEXT,"
            + "JournalTypeName TEXT,"
            + "RecordDate TEXT,"
            + "Remarks TEXT,"
            + "StatusName TEXT,"
            + "LastUpdated TEXT,"
            + "LastUpdatedBy_ID TEXT,"
            + "MyState INTEGER,"
            + "RecordTimeStamp TEXT,"
            + "RetrievalTimeStamp TEXT,"
            + "ReportedBy_ID TEXT,"
            + "ReportedByID TEXT,"
            + " UNIQUE (Journal_ID) ON CONFLICT REPLACE  )";
    /**
     * Budgets, Estimates, Client and Project refer to FeeSchedule_ID by value only. Status is
     * INTEGER.
     */
    public static final String SQL_CREATE_FEESCHEDULES = "CREATE TABLE IF NOT EXISTS FeeSchedules"
            + " (_id INTEGER PRIMARY KEY,"
            + "FeeSchedule_ID TEXT NOT NULL  ON CONFLICT IGNORE ,"
            + "FeeScheduleID TEXT,"
            + "Name TEXT,"
            + "Status INTEGER,"
            + "LastUpdated TEXT,"
            + "CreatedOn TEXT,"
            + "CreatedBy_ID TEXT,"
            + "LastUpdatedBy_ID TEXT,"
            + "RecordTimeStamp TEXT,"
            + "MyState INTEGER,"
            + "RetrievalTimeStamp TEXT,"
            + " UNIQUE (FeeSchedule_ID) ON CONFLICT REPLACE  )";

    // SQL table-creation statements for the local database.
    public static final String SQL_CREATE_PROJECTS = "CREATE TABLE IF NOT EXISTS Project (_id INTEGER PRIMARY KEY,Project_ID TEXT NOT NULL " +
            " ON CONFLICT IGNORE " +
            ",Code TEXT,Phase TEXT,PrincipalID TEXT,OriginatorID TEXT,InvoiceFileName TEXT,StatementFileName TEXT,ManualInvoiceFileName TEXT,Cost DOUBLE,Memo TEXT,Budget_ID TEXT,IntrestRate DOUBLE,GraceDays INTEGER,BillingScheduleDetail_ID TEXT,StartDate TEXT,FeeSchedule_ID TEXT,RecurringFrequency INTEGER,RecurringBillAmount DOUBLE,MainServiceTax DOUBLE,MainExpenseTax DOUBLE,IsJointInvoice BOOLEAN,SendInvoiceAsAttachment BOOLEAN,ClientContact_ID TEXT,ProfileCode TEXT,JointInvoiceName TEXT,PercentComplete INTEGER,PhasePercent DOUBLE,IsPhase BOOLEAN,PhaseDescription TEXT,PurchaseOrderNumber TEXT,ServiceAmount DOUBLE,ExpenseAmount DOUBLE,DueDate TEXT,SendInvoiceToContact BOOLEAN,ProjectConSettlementPercent DOUBLE,ContractExpAmount DOUBLE,ContractLaborAmount DOUBLE,ProjectRecurrExpFlag INTEGER,SeparatePhaseInvoice BOOLEAN,ProjectRetainApply INTEGER,PaymentTerm_ID TEXT,CurrencyMultiplier_ID TEXT,Estimate_ID TEXT,MessageOnInvoice TEXT,UseCustomInvoiceNumber BOOLEAN,InvoicePrefix TEXT,InvoiceNumber TEXT,InvoiceSuffix TEXT,RetainagePercent DOUBLE,MaxRetainageAmtount DOUBLE,FixedFee DOUBLE,FixedFeePercentage DOUBLE,DefaultGroup_ID TEXT,MinimumRetainer DOUBLE,UseBudgetComparison BOOLEAN,CreatedOn TEXT,CreatedBy_ID TEXT,LastUpdatedBy_ID TEXT,RecordTimeStamp TEXT,LastUpdated TEXT,RetrievalTimeStamp TEXT,UseClientAddress BOOLEAN,IncomeAccount_ID TEXT,DisplayIncomeAccount TEXT,TrustAccount_ID TEXT,DisplayTrustAccount TEXT,CompletedOn TEXT,ExpenseAccount_ID TEXT,DisplayExpenseAccount TEXT,ARAccount_ID TEXT,DisplayARAccount TEXT,LiabilityAccount_ID TEXT,DisplayLiabilityAccount TEXT,Class_ID TEXT,ClassName TEXT,BudgetID TEXT,FeeScheduleID TEXT,Principal_ID TEXT,Originator_ID TEXT,EstimateID TEXT,CurrencyMultiplierID TEXT,PaymentTermID TEXT,DefaultGroupID TEXT,MyState TEXT,Client_ID TEXT,ClientID TEXT,Manager_ID TEXT,ManagerFullName TEXT,ContractType TEXT,ContractAmount TEXT,Status INTEGER,ProjectID TEXT,Name TEXT,IsParent BOOLEAN,BillingContact_ID TEXT,BillingContactID TEXT,Parent_ID TEXT,HasChild BOOLEAN,ProjectType INTEGER,RootProject_ID TEXT,DisplayRootProject TEXT,ProjectLevel INTEGER,Attachments INTEGER,PhaseOrder INTEGER,DisplayProject TEXT,DisplayParentID TEXT,pending_message TEXT,pending_status INTEGER,IsPaymentServiceAvailble BOOLEAN,PaymentService_ID TEXT,PaymentServiceName TEXT, " +
            "UNIQUE (Project_ID) ON CONFLICT REPLACE "
            + " )";
    /**
     * The conflict key is PTORequests_ID, in the plural. One of WorkflowState's foreign keys names
     * PTORequest(PTORequests_ID), so these two names have to change together. PaidHours,
     * UnPaidHours, CompTimeHours and TotalHours are DOUBLE, and nothing here keeps TotalHours
     * equal to the sum of the others.
     */
    public static final String SQL_CREATE_PTO_REQUESTS = "CREATE TABLE IF NOT EXISTS PTORequest (_id INTEGER PRIMARY KEY,PTORequests_ID TEXT NOT NULL " +
            " ON CONFLICT IGNORE " +
            ",CreatedOn TEXT,CreatedBy_ID TEXT,LastUpdated TEXT,LastUpdatedBy_ID TEXT,RecordTimeStamp TEXT,MyState INTEGER,RetrievalTimeStamp TEXT,PaidHours DOUBLE,UnPaidHours DOUBLE,CompTimeHours DOUBLE,SubmitTo_ID TEXT,AdminMemo TEXT,HasLinkedFiles INTEGER,Attachments INTEGER,DateRequested TEXT,Employee_ID TEXT,StartDate TEXT,EndDate TEXT,RequestMemo TEXT,TotalHours DOUBLE,EmployeeID TEXT,pending_message TEXT,pending_status INTEGER, " +
            "UNIQUE (PTORequests_ID) ON CONFLICT REPLACE "
            + " )";
    /**
     * Builds the same Reviewer table as SQL_CREATE_REVIEWERS_PAID, but with an extra DatePaid
     * column and Manager_ID placed earlier. Both use IF NOT EXISTS, so whichever runs first on a
     * database sets the layout and the other does nothing.
     */
    @Deprecated
    public static final String SQL_CREATE_REVIEWERS = "CREATE TABLE IF NOT EXISTS Reviewer (_id INTEGER PRIMARY KEY,Entry_ID TEXT NOT NULL " +
            " ON CONFLICT IGNORE " +
            ",Item_ID TEXT,ItemID TEXT,Client_ID TEXT,ClientID TEXT,Hours DOUBLE,BillRate INTEGER,ActualHours DOUBLE,StartTime INTEGER,StopTime INTEGER,CompensationTime INTEGER,Markup DOUBLE,UnitHours DOUBLE,ChargeAmount DOUBLE,CostAmount DOUBLE,Amount DOUBLE,Reimbursable INTEGER,Paid BOOLEAN,PurchaseTaxRate DOUBLE,IsProduct INTEGER,DatePaid TEXT,PaidDate TEXT,ExpenseType INTEGER,CurrencyMultiplier_ID TEXT,CurrencyMultiplierID TEXT,ForeignCost DOUBLE,Date TEXT,EntryType INTEGER,CostRate DOUBLE,Invoice_ID TEXT,BillingReview_ID TEXT,Classification TEXT,StopAtControl BOOLEAN,Entity_ID TEXT,EntityType INTEGER,Flag1 BOOLEAN,Flag2 BOOLEAN,Flag3 BOOLEAN,Tax1 DOUBLE,Tax2 DOUBLE,Tax3 DOUBLE,TaxFlag BOOLEAN,Memo TEXT,ExtraFlag BOOLEAN,WriteUpDownFactor DOUBLE,HasLinkedFiles BOOLEAN,IncomeAccount_ID TEXT,ExpenseAccount_ID TEXT,Class_ID TEXT,MemoExists BOOLEAN,VendorBill_ID TEXT,VBNumber TEXT,IncomeAccount TEXT,IncomeAccountName TEXT,ExpenseAccount TEXT,ExpenseAccountName TEXT,ClassName TEXT,Manager_ID TEXT,ManagerID TEXT,InvoiceNumber TEXT,Billable BOOLEAN,BillStatus TEXT,Employee_ID TEXT,Project_ID TEXT,DisplayProject TEXT,EmployeeID TEXT,Description TEXT,IsApproved BOOLEAN,CreatedOn TEXT,CreatedBy_ID TEXT,LastUpdated TEXT,LastUpdatedBy_ID TEXT,RecordTimeStamp TEXT,MyState INTEGER,RetrievalTimeStamp TEXT,bulk_workflow_state_update_id TEXT,pending_message TEXT,pending_status INTEGER,Attachments INTEGER, " +
            "UNIQUE (Entry_ID) ON CONFLICT REPLACE "
            + " )";
    /**
     * This is the Reviewer layout that createTables uses. Its column list matches the
     * CREATE_REVIEWER_TABLE copies inside updateDatabaseToVersion17 and updateDatabaseToVersion18.
     * Entry_ID is the conflict key, and one of WorkflowState's foreign keys names it as parent.
     */
    public static final String SQL_CREATE_REVIEWERS_PAID = "CREATE TABLE IF NOT EXISTS Reviewer (_id INTEGER PRIMARY KEY,Entry_ID TEXT NOT NULL " +
            " ON CONFLICT IGNORE " +
            ",Item_ID TEXT,ItemID TEXT,Client_ID TEXT,ClientID TEXT,Hours DOUBLE,BillRate INTEGER,ActualHours DOUBLE,StartTime INTEGER,StopTime INTEGER,CompensationTime INTEGER,Markup DOUBLE,UnitHours DOUBLE,ChargeAmount DOUBLE,CostAmount DOUBLE,Amount DOUBLE,Reimbursable INTEGER,Paid BOOLEAN,PurchaseTaxRate DOUBLE,IsProduct INTEGER,PaidDate TEXT,ExpenseType INTEGER,CurrencyMultiplier_ID TEXT,CurrencyMultiplierID TEXT,ForeignCost DOUBLE,Date TEXT,EntryType INTEGER,CostRate DOUBLE,Invoice_ID TEXT,BillingReview_ID TEXT,Classification TEXT,StopAtControl BOOLEAN,Entity_ID TEXT,EntityType INTEGER,Flag1 BOOLEAN,Flag2 BOOLEAN,Flag3 BOOLEAN,Tax1 DOUBLE,Tax2 DOUBLE,Tax3 DOUBLE,TaxFlag BOOLEAN,Memo TEXT,ExtraFlag BOOLEAN,WriteUpDownFactor DOUBLE,HasLinkedFiles BOOLEAN,IncomeAccount_ID TEXT,ExpenseAccount_ID TEXT,Class_ID TEXT,MemoExists BOOLEAN,VendorBill_ID TEXT,VBNumber TEXT,IncomeAccount TEXT,IncomeAccountName TEXT,ExpenseAccount TEXT,ExpenseAccountName TEXT,ClassName TEXT,InvoiceNumber TEXT,Billable BOOLEAN,BillStatus TEXT,Employee_ID TEXT,Project_ID TEXT,DisplayProject TEXT,EmployeeID TEXT,Description TEXT,IsApproved BOOLEAN,CreatedOn TEXT,CreatedBy_ID TEXT,LastUpdated TEXT,LastUpdatedBy_ID TEXT,RecordTimeStamp TEXT,MyState INTEGER,RetrievalTimeStamp TEXT,Manager_ID TEXT,ManagerID TEXT,bulk_workflow_state_update_id TEXT,pending_message TEXT,pending_status INTEGER,Attachments INTEGER, " +
            "UNIQUE (Entry_ID) ON CONFLICT REPLACE "
            + " )";
    /**
     * Holds only an id, a name and IsSystemDefine, with no MyState or timestamp columns.
     * Employee.SecurityProfile_ID and Vendor.SecurityProfile_ID name a profile by value.
     */
    public static final String SQL_CREATE_SECURITYPROFILES = "CREATE TABLE IF NOT EXISTS SecurityProfiles (_id INTEGER PRIMARY KEY,Profile_ID TEXT NOT NULL " +
            " ON CONFLICT IGNORE " +
            ",IsSystemDefine BOOLEAN,Name TEXT, " +
            "UNIQUE (Profile_ID) ON CONFLICT REPLACE "
            + " )";
    /**
     * StartTime and EndTime are TEXT, so times sort as strings. Project_ID and Activity_ID point
     * at Project and Activities by value, with no foreign keys.
     */
    public static final String SQL_CREATE_TIMER = "CREATE TABLE IF NOT EXISTS Timer (_id INTEGER PRIMARY KEY,Timer_ID TEXT NOT NULL " +
            " ON CONFLICT IGNORE " +
            ",Project_ID TEXT,ProjectID TEXT,CreatedBy_ID TEXT,RecordTimeStamp TEXT,Employee_ID TEXT,EmployeeID TEXT,LastUpdatedBy_ID TEXT,CreatedOn TEXT,RetrievalTimeStamp TEXT,LastUpdated TEXT,MyState INTEGER,Activity_ID TEXT,ActivityID TEXT,Description TEXT,Memo TEXT,StartTime TEXT,EndTime TEXT,Status INTEGER,IsApproved BOOLEAN,OverTime BOOLEAN,Billable BOOLEAN,pending_message TEXT,pending_status INTEGER, " +
            "UNIQUE (Timer_ID) ON CONFLICT REPLACE "
            + " )";
    /**
     * Flags such as Billable, IsApproved, Paid and Flag1 to Flag3 are TEXT here, where Reviewer
     * declares them BOOLEAN, so a stored 1 reads back as the string "1" and compares as text.
     * StartTime and StopTime are INTEGER while StartedTime and StoppedTime are TEXT; all four are
     * separate columns. TimeEntry_ID is a parent key for WorkflowState.
     */
    public static final String SQL_CREATE_TIME_ENTRIES = "CREATE TABLE IF NOT EXISTS TimeEntry (_id INTEGER PRIMARY KEY,TimeEntry_ID TEXT NOT NULL " +
            " ON CONFLICT IGNORE " +
            ",Activity_ID TEXT,ActivityID TEXT,BillableHours TEXT,BillRate DOUBLE,CostAmount DOUBLE,Amount DOUBLE,ChargeAmount DOUBLE,IsOverTime TEXT,ActualHours TEXT,StartTime INTEGER,StopTime INTEGER,StartedTime TEXT,StoppedTime TEXT,CompensationTime TEXT,ShowMemoOnInvoice BOOLEAN,ShowMemoOnNote BOOLEAN,Date TEXT,EntryType INTEGER,CostRate DOUBLE,Invoice_ID TEXT,BillingReview_ID TEXT,Classification TEXT,StopAtControl TEXT,Entity_ID TEXT,EntityType INTEGER,Flag1 TEXT,Flag2 TEXT,Flag3 TEXT,Tax1 DOUBLE,Tax2 DOUBLE,Tax3 DOUBLE,TaxFlag TEXT,Memo TEXT,ExtraFlag TEXT,WriteUpDownFactor DOUBLE,HasLinkedFiles TEXT,IncomeAccount_ID TEXT,ExpenseAccount_ID TEXT,Class_ID TEXT,MemoExists TEXT,VendorBill_ID TEXT,VBNumber TEXT,IncomeAccount TEXT,IncomeAccountName TEXT,ExpenseAccount TEXT,ExpenseAccountName TEXT,ClassName TEXT,InvoiceNumber TEXT,ClientID TEXT,Billable TEXT,Paid TEXT,PaidDate TEXT,BillStatus INTEGER,Employee_ID TEXT,Project_ID TEXT,DisplayProject TEXT,EmployeeID TEXT,Description TEXT,IsApproved TEXT,CreatedOn TEXT,CreatedBy_ID TEXT,LastUpdated TEXT,LastUpdatedBy_ID TEXT,RecordTimeStamp TEXT,MyState INTEGER,RetrievalTimeStamp TEXT,bulk_workflow_state_update_id TEXT,pending_message TEXT,pending_status INTEGER,Attachments INTEGER,wudPercentage DOUBLE, " +
            "UNIQUE (TimeEntry_ID) ON CONFLICT REPLACE "
            + " )";
    /**
     * AssignedToType is declared BOOLEAN. LastUpdatedByID, CompletedBy, EntryTypeLabel and
     * AssignedToType are declared here, and the version 20, 21 and 29 steps also add them by
     * ALTER.
     */
    public static final String SQL_CREATE_TODOS = "CREATE TABLE IF NOT EXISTS ToDoTasks (_id INTEGER PRIMARY KEY,ToDoTask_ID TEXT NOT NULL " +
            " ON CONFLICT IGNORE " +
            ",Notes TEXT,DateCompleted TEXT,AssignedTo_ID TEXT,TaskNumber INTEGER,RecordID TEXT,OwnerID TEXT,AssignedToID TEXT,SaveToDoAsTimeEntryIfPercentCompleteIsChanged BOOLEAN,CreatedOn TEXT,CreatedBy_ID TEXT,LastUpdated TEXT,LastUpdatedBy_ID TEXT,LastUpdatedByID TEXT,CompletedBy TEXT,EntryTypeLabel TEXT,RecordTimeStamp TEXT,MyState INTEGER,RetrievalTimeStamp TEXT,EntryType INTEGER,LinkedRecord_ID TEXT,Subject TEXT,StartDate TEXT,EndDate TEXT,Priority INTEGER,Status TEXT,PercentComplete DOUBLE,RemindOn TEXT,IsReminderOn BOOLEAN,Owner_ID TEXT,AssignedToType BOOLEAN,pending_message TEXT,pending_status INTEGER, " +
            "UNIQUE (ToDoTask_ID) ON CONFLICT REPLACE "
            + " )";
    /**
     * guid is the key, so a second upload with the same guid replaces the first. The timestamp
     * column is TEXT, so ordering by it compares strings.
     */
    public static final String SQL_CREATE_UPLOADS = "CREATE TABLE IF NOT EXISTS PendingUploads (_id INTEGER PRIMARY KEY,guid TEXT NOT NULL " +
            " ON CONFLICT IGNORE " +
            ",entity_table_name TEXT,message TEXT,operation TEXT,timestamp TEXT, " +
            "UNIQUE (guid) ON CONFLICT REPLACE "
            + " )";
    /**
     * VendorBill_ID is the parent key for LineItems and ExpenseLineItems, so with enforcement on,
     * deleting a bill removes its line items from both tables. Amount is TEXT and BalanceDue is
     * DOUBLE, and nothing ties one to the other.
     */
    public static final String SQL_CREATE_VENDORBILLS = "CREATE TABLE IF NOT EXISTS VendorBills (_id INTEGER PRIMARY KEY,VendorBill_ID TEXT NOT NULL " +
            " ON CONFLICT IGNORE " +
            ",HasLinkedFiles BOOLEAN,CreatedOn TEXT,CreatedBy_ID TEXT,LastUpdated TEXT,LastUpdatedBy_ID TEXT,RecordTimeStamp TEXT,MyState INTEGER,RetrievalTimeStamp TEXT,APAccount_ID TEXT,PurchaseOrderNumber TEXT,IsSystem BOOLEAN,DisplayAPAccount TEXT,PaymentTerm TEXT,TermsTable_ID TEXT,BalanceDue DOUBLE,Number TEXT,Date TEXT,Vendor_ID TEXT,Memo TEXT,DueDate TEXT,ReferenceNumber TEXT,VendorID TEXT,Amount TEXT,bulk_workflow_state_update_id TEXT,Attachments INTEGER,GraceDays INTEGER,PaymentStatus INTEGER, " +
            "UNIQUE (VendorBill_ID) ON CONFLICT REPLACE "
            + " )";
    /**
     * As in ExpenseLineItems, _id is a plain column and the primary key is the text
     * VendorBillDetail_ID with REPLACE. SQL_CREATE_LINE_ITEMS in updateDatabaseToVersion28 spells
     * out the same columns as a fixed copy.
     */
    public static final String SQL_CREATE_VENDORBILL_LINEITEM = "CREATE TABLE IF NOT EXISTS LineItems (_id INTEGER,VendorBillDetail_ID TEXT NOT NULL " +
            " ON CONFLICT IGNORE " +
            ",VendorBill_ID TEXT,Item_ID TEXT,Item TEXT,Project_ID TEXT,DisplayProject TEXT,Description TEXT,Rate TEXT,BillRate TEXT,PurchaseTaxRate DOUBLE,Amount TEXT,Units TEXT,Memo TEXT,EntryType INTEGER,Billable BOOLEAN,Extra BOOLEAN,Markup DOUBLE,IncomeAccount_ID TEXT,ExpenseAccount_ID TEXT,DisplayIncomeAccount TEXT,DisplayExpenseAccount TEXT,MyState INTEGER,Class_ID TEXT,ClassID TEXT,PurchaseOrderReceived_ID TEXT, " +
            "CONSTRAINT" +
            "[]  PRIMARY KEY ([VendorBillDetail_ID] ) ON CONFLICT REPLACE " +
            ", FOREIGN KEY (VendorBill_ID) REFERENCES VendorBills(VendorBill_ID)ON DELETE " +
            " CASCADE ON UPDATE " +
            " CASCADE "
            + " )";
    /**
     * Vendor_ID is the key. Many columns share their names with Employee's, but each is an
     * independent column of this table. Is1099Applicable, APClass_ID, ExpenseAccount_ID,
     * CurrencyName and DisplayAPAccount are declared here, and later steps also add them by ALTER.
     */
    public static final String SQL_CREATE_VENDORS = "CREATE TABLE IF NOT EXISTS Vendor (_id INTEGER PRIMARY KEY,Vendor_ID TEXT NOT NULL " +
            " ON CONFLICT IGNORE " +
            ",VendorID TEXT,VendorType INTEGER,PaymentTerm_ID TEXT,PaymentTermID TEXT,SSN TEXT,DateHired TEXT,BillRate DOUBLE,CostRate DOUBLE,Memo TEXT,OvertimeCostRate DOUBLE,OvertimeBillRate DOUBLE,Department TEXT,DateReleased TEXT,NextImpDate TEXT,Salary DOUBLE,SalaryPayPeriod TEXT,LocalW2ID TEXT,DateLastRaise TEXT,OtherHours1 DOUBLE,OtherHours2 DOUBLE,BankRouting TEXT,BankAccount TEXT,AutoDeposit BOOLEAN,Salutation TEXT,CafeteriaAmount DOUBLE,CafeteriaPercentage DOUBLE,OtherDeduct1Amount DOUBLE,OtherDeduct1Percentage DOUBLE,OtherDeduct2Amount DOUBLE,OtherDeduct2Percentage DOUBLE,DeferAmount DOUBLE,DeferPercentage DOUBLE,JobStatus INTEGER,CompTimeAvailable DOUBLE,Status INTEGER,WeeklyStandardHours DOUBLE,Company TEXT,SecurityProfile_ID TEXT,DailyStandardHours DOUBLE,Role INTEGER,CompTimeHours DOUBLE,CompTimeFrequency INTEGER,OverheadFactor DOUBLE,SubmitTo INTEGER,HasLinkedFiles INTEGER,DefaultGroup_ID TEXT,CurrencyMultiplier_ID TEXT,CurrencyMultiplierID TEXT,CurrencyName TEXT,CreatedOn TEXT,CreatedBy_ID TEXT,LastUpdatedBy_ID TEXT,RecordTimeStamp TEXT,LastUpdated TEXT,DefaultGroupID TEXT,LoadReminder BOOLEAN,AutoOverTime BOOLEAN,AutoApproveTimeEntry BOOLEAN,AutoApproveExpenseEntry BOOLEAN,Gender INTEGER,Attachments INTEGER,BirthDate TEXT,Age INTEGER,Review1Frequency INTEGER,Review2Frequency INTEGER,RetrievalTimeStamp TEXT,MyState INTEGER,APAccount_ID TEXT,DisplayAPAccount TEXT,LastUpdatedByID TEXT,APAccountID TEXT,AccountName TEXT,SecurityProfile TEXT,Manager_ID TEXT,ManagerID TEXT,ManagerFullName TEXT,Title TEXT,IsSub BOOLEAN,FirstName TEXT,APClass_ID TEXT,APClassName TEXT,ExpenseAccount_ID TEXT,ExpenseAccountID TEXT,LastName TEXT,MiddleInitials TEXT,pending_message TEXT,pending_status INTEGER,Is1099Applicable BOOLEAN, " +
            "UNIQUE (Vendor_ID) ON CONFLICT REPLACE "
            + " )";
    /**
     * Here fence_id is the rowid alias and _id is a separate UNIQUE column. SQLite's UNIQUE lets
     * NULLs repeat, so rows may leave _id unset. There is no ON CONFLICT clause, so a duplicate
     * fence_id or _id fails with a constraint error under SQLite's default ABORT instead of
     * replacing. deleteAllTables has no drop for Visits.
     */
    public static final String SQL_CREATE_VISITS = "CREATE TABLE IF NOT EXISTS Visits (_id INTEGER UNIQUE "
            + ",fence_id INTEGER PRIMARY KEY,country TEXT,state TEXT,city TEXT,landmark TEXT,zipcode TEXT,latitude DOUBLE,longitude DOUBLE,arrival_datetime TEXT,departure_datetime TEXT,is_visit BOOLEAN,default_item_id TEXT,default_itemid TEXT,default_project_id TEXT,default_projectid TEXT )";

    /**
     * Open helper for the local database, with the SQL statements that create and drop its tables.
     */




    private static final String SQL_DELETE_WORKFLOW_STATES = "DROP TABLE IF EXISTS WorkflowState";

    /**
     * linked_entity_id carries six foreign keys, to Reviewer, TimeEntry, ExpenseLog, VendorBills,
     * Invoices and PTORequest. Each is applied separately, so with enforcement on, deleting an
     * entry from any of those tables removes the workflow rows whose linked_entity_id equals its
     * id. No commas separate the constraints, which SQLite's parser accepts. entity_type is a
     * plain INTEGER alongside them.
     */
    public final static String SQL_CREATE_WORKFLOW_STATES =
            "CREATE TABLE IF NOT EXISTS WorkflowState (_id INTEGER PRIMARY KEY,Workflow_ID TEXT NOT NULL  ON CONFLICT IGNORE ,WorkflowAction INTEGER,WorkflowType INTEGER,SentTo_ID TEXT,SentTo TEXT,Notes TEXT,EventDate TEXT,SubmitToOption INTEGER,CreatedOn TEXT,CreatedBy_ID TEXT,LastUpdated TEXT,LastUpdatedBy_ID TEXT,RecordTimeStamp TEXT,MyState INTEGER,RetrievalTimeStamp TEXT,linked_entity_id TEXT,entity_type INTEGER, FOREIGN KEY (linked_entity_id) REFERENCES Reviewer(Entry_ID)ON DELETE  CASCADE ON UPDATE  CASCADE  FOREIGN KEY (linked_entity_id) REFERENCES TimeEntry(TimeEntry_ID)ON DELETE  CASCADE ON UPDATE  CASCADE  FOREIGN KEY (linked_entity_id) REFERENCES ExpenseLog(ExpenseLog_ID)ON DELETE  CASCADE ON UPDATE  CASCADE  FOREIGN KEY (linked_entity_id) REFERENCES VendorBills(VendorBill_ID)ON DELETE  CASCADE ON UPDATE  CASCADE  FOREIGN KEY (linked_entity_id) REFERENCES Invoices(Invoice_ID)ON DELETE  CASCADE ON UPDATE  CASCADE  FOREIGN KEY (linked_entity_id) REFERENCES PTORequest(PTORequests_ID)ON DELETE  CASCADE ON UPDATE  CASCADE  UNIQUE (Workflow_ID) ON CONFLICT REPLACE  )";

    /**
     * The column names come from SalaryHistoryProv's companion, while the table name SalaryHistory
     * is written out and matches the literal in deleteAllTables. Being static final, the getters
     * are read once when this class initialises, and the names are fixed from then on. Every
     * column except _id is TEXT, MyState included.
     */
    public final static String SQL_CREATE_SALARY_HISTORY =
            "CREATE TABLE IF NOT EXISTS SalaryHistory (" +
                    SalaryHistoryProv.Companion.get_ID() + " INTEGER PRIMARY KEY," +
                    SalaryHistoryProv.Companion.getEMPLOYEESALARYHISTORY_ID() + TEXT_TYPE + " NOT NULL " + " ON CONFLICT IGNORE " +","+
                    SalaryHistoryProv.Companion.getEMPLOYEE_ID() + TEXT_TYPE + "," +
                    SalaryHistoryProv.Companion.getEFFECTIVEDATE() + TEXT_TYPE + "," +
                    SalaryHistoryProv.Companion.getTITLE() + TEXT_TYPE + "," +
                    SalaryHistoryProv.Companion.getDESCRIPTION() + TEXT_TYPE + "," +
                    SalaryHistoryProv.Companion.getREASON() + TEXT_TYPE + "," +
                    SalaryHistoryProv.Companion.getPAYPERIOD() + TEXT_TYPE + "," +
                    SalaryHistoryProv.Companion.getBASESALARY() + TEXT_TYPE + "," +
                    SalaryHistoryProv.Companion.getCOMMISSION() + TEXT_TYPE + "," +
                    SalaryHistoryProv.Companion.getBONUS() + TEXT_TYPE + "," +
                    SalaryHistoryProv.Companion.getBENEFITCOST() + TEXT_TYPE + "," +
                    SalaryHistoryProv.Companion.getMISCAMOUNT() + TEXT_TYPE + "," +
                    SalaryHistoryProv.Companion.getGROSSSALARY() + TEXT_TYPE + "," +
                    SalaryHistoryProv.Companion.getGROSSSALARYCHANGE() + TEXT_TYPE + "," +
                    SalaryHistoryProv.Companion.getBASESALARYCHANGE() + TEXT_TYPE + "," +
                    SalaryHistoryProv.Companion.getCREATEDON() + TEXT_TYPE + "," +
                    SalaryHistoryProv.Companion.getCREATEDBY_ID() + TEXT_TYPE + "," +
                    SalaryHistoryProv.Companion.getLASTUPDATED() + TEXT_TYPE + "," +
                    SalaryHistoryProv.Companion.getLASTUPDATEDBY_ID() + TEXT_TYPE + "," +
                    SalaryHistoryProv.Companion.getRECORDTIMESTAMP() + TEXT_TYPE + "," +
                    SalaryHistoryProv.Companion.getMYSTATE() + TEXT_TYPE + "," +
                    SalaryHistoryProv.Companion.getRETRIEVALTIMESTAMP() + TEXT_TYPE + ","+
                    UNIQUE+
                    "("+ SalaryHistoryProv.Companion.getEMPLOYEESALARYHISTORY_ID()+") ON CONFLICT REPLACE "+
                    " )";

    /**
     * Both the table and the column names come from ReviewsProv's companion. Every column except
     * _id is TEXT, so PERCENTCOMPLETE and SCORE read back as strings and sort as text: "100" comes
     * before "20". EMPLOYEEREVIEW_ID is the parent key for the review detail table.
     */
    public final static String SQL_CREATE_REVIEWS =
            "CREATE TABLE IF NOT EXISTS " + ReviewsProv.Companion.getTABLE_NAME() + " (" +
                    ReviewsProv.Companion.get_ID() + " INTEGER PRIMARY KEY," +
                    ReviewsProv.Companion.getEMPLOYEEREVIEW_ID() + TEXT_TYPE + " NOT NULL " + " ON CONFLICT IGNORE " +","+
                    ReviewsProv.Companion.getCREATEDBY_ID() + TEXT_TYPE + "," +
                    ReviewsProv.Companion.getCREATEDON() + TEXT_TYPE + "," +
                    ReviewsProv.Companion.getTITLE() + TEXT_TYPE + "," +
                    ReviewsProv.Companion.getDEPARTMENT() + TEXT_TYPE + "," +
                    ReviewsProv.Companion.getDUEDATE() + TEXT_TYPE + "," +
                    ReviewsProv.Companion.getEMPLOYEE_ID() + TEXT_TYPE + "," +
                    ReviewsProv.Companion.getEMPLOYEEID() + TEXT_TYPE + "," +
                    ReviewsProv.Companion.getLASTUPDATED() + TEXT_TYPE + "," +
                    ReviewsProv.Companion.getLASTUUPDATEDBY_ID() + TEXT_TYPE + "," +
                    ReviewsProv.Companion.getLOCATION() + TEXT_TYPE + "," +
                    ReviewsProv.Companion.getMYSTATE() + TEXT_TYPE + "," +
                    ReviewsProv.Companion.getNOTES() + TEXT_TYPE + "," +
                    ReviewsProv.Companion.getPERCENTCOMPLETE() + TEXT_TYPE + "," +
                    ReviewsProv.Companion.getRECORDTIMESTAMP() + TEXT_TYPE + "," +
                    ReviewsProv.Companion.getRETRIEVALTIMESTAMP() + TEXT_TYPE + "," +
                    ReviewsProv.Companion.getREVIEWDATE() + TEXT_TYPE + "," +
                    ReviewsProv.Companion.getREVIEWNAME() + TEXT_TYPE + "," +
                    ReviewsProv.Companion.getREVIEWTEMPLATE_ID() + TEXT_TYPE + "," +
                    ReviewsProv.Companion.getREVIEWER_ID() + TEXT_TYPE + "," +
                    ReviewsProv.Companion.getREVIEWERID() + TEXT_TYPE + "," +
                    ReviewsProv.Companion.getSCORE() + TEXT_TYPE + "," +
                    ReviewsProv.Companion.getSTATUS() + TEXT_TYPE + ","+
                    UNIQUE+
                    "("+ ReviewsProv.Companion.getEMPLOYEEREVIEW_ID()+") ON CONFLICT REPLACE "+
                    " )";

    /**
     * STATUS is the only BOOLEAN column, and updateDatabaseToVersion24 adds that same column to
     * this table by ALTER. MAXSCORE is TEXT like the rest.
     */
    public final static String SQL_CREATE_REVIEW_TEMPLATE =
            "CREATE TABLE IF NOT EXISTS " + ReviewTemplateProv.Companion.getTABLE_NAME() + " (" +
                    ReviewTemplateProv.Companion.get_ID() + " INTEGER PRIMARY KEY," +
                    ReviewTemplateProv.Companion.getREVIEWTEMPLATE_ID() + TEXT_TYPE + " NOT NULL " + " ON CONFLICT IGNORE " +","+
                    ReviewTemplateProv.Companion.getCREATEDBY_ID() + TEXT_TYPE + "," +
                    ReviewTemplateProv.Companion.getCREATEDON() + TEXT_TYPE + "," +
                    ReviewTemplateProv.Companion.getLASTUPDATED() + TEXT_TYPE + "," +
                    ReviewTemplateProv.Companion.getLASTUUPDATEDBY_ID() + TEXT_TYPE + "," +
                    ReviewTemplateProv.Companion.getMAXSCORE() + TEXT_TYPE + "," +
                    ReviewTemplateProv.Companion.getMYSTATE() + TEXT_TYPE + "," +
                    ReviewTemplateProv.Companion.getRECORDTIMESTAMP() + TEXT_TYPE + "," +
                    ReviewTemplateProv.Companion.getRETRIEVALTIMESTAMP() + TEXT_TYPE + "," +
                    ReviewTemplateProv.Companion.getTEMPLATEDESCRIPTION() + TEXT_TYPE + "," +
                    ReviewTemplateProv.Companion.getTEMPLATENAME() + TEXT_TYPE + "," +
                    ReviewTemplateProv.Companion.getSTATUS() + " BOOLEAN" + ","+
                    UNIQUE+
                    "("+ ReviewTemplateProv.Companion.getREVIEWTEMPLATE_ID()+") ON CONFLICT REPLACE "+
                    " )";

    /**
     * QUESTIONTYPE_ID is the conflict key. NAME, TYPE and DESCRIPTION are TEXT, so a numeric TYPE
     * reads back as a string.
     */
    public final static String SQL_CREATE_QUESTION_TYPES =
            "CREATE TABLE IF NOT EXISTS " + QuestionTypesProv.Companion.getTABLE_NAME() + " (" +
                    QuestionTypesProv.Companion.get_ID() + " INTEGER PRIMARY KEY," +
                    QuestionTypesProv.Companion.getQUESTIONTYPE_ID() + TEXT_TYPE + " NOT NULL " + " ON CONFLICT IGNORE " +","+
                    QuestionTypesProv.Companion.getCREATEDBY_ID() + TEXT_TYPE + "," +
                    QuestionTypesProv.Companion.getCREATEDON() + TEXT_TYPE + "," +
                    QuestionTypesProv.Companion.getDESCRIPTION() + TEXT_TYPE + "," +
                    QuestionTypesProv.Companion.getLASTUPDATED() + TEXT_TYPE + "," +
                    QuestionTypesProv.Companion.getLASTUUPDATEDBY_ID() + TEXT_TYPE + "," +
                    QuestionTypesProv.Companion.getMYSTATE() + TEXT_TYPE + "," +
                    QuestionTypesProv.Companion.getNAME() + TEXT_TYPE + "," +
                    QuestionTypesProv.Companion.getRECORDTIMESTAMP() + TEXT_TYPE + "," +
                    QuestionTypesProv.Companion.getRETRIEVALTIMESTAMP() + TEXT_TYPE + "," +
                    QuestionTypesProv.Companion.getTYPE() + TEXT_TYPE + ","+
                    UNIQUE+
                    "("+ QuestionTypesProv.Companion.getQUESTIONTYPE_ID()+") ON CONFLICT REPLACE "+
                    " )";

    /**
     * Mixes TEXT_TYPE with the literal " TEXT", which produce the same text. BENEFITSUBTYPE,
     * BENEFITTYPE, VALUE and MYSTATE are INTEGER. INTEGER affinity turns "3" into 3 but keeps a
     * real that is not whole, so 2.5 written to VALUE stays 2.5.
     */
    public final static String SQL_CREATE_EMPLOYEE_BENEFIT_ELIGIBILTY =
            "CREATE TABLE IF NOT EXISTS " + BenefitEligibilityProv.Companion.getTABLE_NAME() + " (" +
                    BenefitEligibilityProv.Companion.get_ID() + " INTEGER PRIMARY KEY," +
                    BenefitEligibilityProv.Companion.getEMPLOYEEBENEFIT_ID() + TEXT_TYPE + " NOT NULL " + " ON CONFLICT IGNORE " +","+
                    BenefitEligibilityProv.Companion.getEMPLOYEE_ID() + TEXT_TYPE + "," +
                    BenefitEligibilityProv.Companion.getBENEFIT_ID() + TEXT_TYPE + "," +
                    BenefitEligibilityProv.Companion.getBENEFITNAME() + TEXT_TYPE + "," +
                    BenefitEligibilityProv.Companion.getBENEFITSUBTYPE() + " INTEGER" + "," +
                    BenefitEligibilityProv.Companion.getBENEFITTYPE() + " INTEGER" + "," +
                    BenefitEligibilityProv.Companion.getVALUE() + " INTEGER" + "," +
                    BenefitEligibilityProv.Companion.getDESCRIPTION() + " TEXT" + "," +
                    BenefitEligibilityProv.Companion.getSTARTDATE() + " TEXT" + "," +
                    BenefitEligibilityProv.Companion.getENDDATE() + " TEXT" + "," +
                    BenefitEligibilityProv.Companion.getEMPLOYEEID() + " TEXT" + "," +
                    BenefitEligibilityProv.Companion.getOPENINGBALANCE() + " TEXT" + "," +
                    BenefitEligibilityProv.Companion.getCREATEDON() + " TEXT" + "," +
                    BenefitEligibilityProv.Companion.getCREATEDBY_ID() + " TEXT" + "," +
                    BenefitEligibilityProv.Companion.getLASTUPDATED() + " TEXT" + "," +
                    BenefitEligibilityProv.Companion.getLASTUPDATEDBY_ID() + " TEXT" + "," +
                    BenefitEligibilityProv.Companion.getRECORDTIMESTAMP() + " TEXT" + "," +
                    BenefitEligibilityProv.Companion.getMYSTATE() + " INTEGER,"  +
                    BenefitEligibilityProv.Companion.getRETRIEVALTIMESTAMP() + TEXT_TYPE + ","+
                    UNIQUE+
                    "("+ BenefitEligibilityProv.Companion.getEMPLOYEEBENEFIT_ID()+") ON CONFLICT REPLACE "+
                    " )";

    /**
     * Each drop names its table with the same literal the table's CREATE uses, so renaming a table
     * means changing both. IF EXISTS makes each drop harmless on a database that lacks that table.
     */
    private static final String SQL_DELETE_TIME_ENTRIES = "DROP TABLE IF EXISTS TimeEntry";
    private static final String SQL_DELETE_REVIEWERS = "DROP TABLE IF EXISTS Reviewer";
    private static final String SQL_DELETE_EXPENSE_LOGS = "DROP TABLE IF EXISTS ExpenseLog";
    private static final String SQL_DELETE_DASHBOARDWORKFLOW = "DROP TABLE IF EXISTS DashboardWorkflow";
    private static final String SQL_DELETE_VENDORBILL = "DROP TABLE IF EXISTS VendorBills";
    private static final String SQL_DELETE_DASHBOARDTODOS = "DROP TABLE IF EXISTS DashboardToDoTasks";
    private static final String SQL_DELETE_TODOS = "DROP TABLE IF EXISTS ToDoTasks";
    private static final String SQL_DELETE_TIMERS = "DROP TABLE IF EXISTS Timer";
    private static final String SQL_DELETE_PAYMENTS = "DROP TABLE IF EXISTS Payments";

    private static final String SQL_DELETE_MESSAGE_RECIPIENTS = "DROP TABLE IF EXISTS MessageRecipients";
    private static final String SQL_DELETE_ADDRESSES = "DROP TABLE IF EXISTS Addresses";
    private static final String SQL_DELETE_BUDGETS = "DROP TABLE IF EXISTS Budgets";
    private static final String SQL_DELETE_MESSAGES = "DROP TABLE IF EXISTS Messages";
    private static final String SQL_DELETE_ESTIMATES = "DROP TABLE IF EXISTS Estimates";
    private static final String SQL_DELETE_FEESCHEDULES = "DROP TABLE IF EXISTS FeeSchedules";

    private static final String SQL_DELETE_CONTACT_TO_ENTITIES = "DROP TABLE IF EXISTS contact_to_entity";
    private static final String SQL_DELETE_COMMUNICATIONS = "DROP TABLE IF EXISTS Communications";
    private static final String SQL_DELETE_COMMUNICATION_TYPES = "DROP TABLE IF EXISTS CommunicationTypes";
    private static final String SQL_DELETE_ACTIVITIES = "DROP TABLE IF EXISTS Activities";
    private static final String SQL_DELETE_CURRENCY_MULTIPLIERS = "DROP TABLE IF EXISTS CurrencyMultiplier";

    private static final String SQL_DELETE_INVOICES = "DROP TABLE IF EXISTS Invoices";
    private static final String SQL_DELETE_LINKEDFILES = "DROP TABLE IF EXISTS LinkedFiles";
    private static final String SQL_DELETE_CONTACTS = "DROP TABLE IF EXISTS Contacts";
    private static final String SQL_DELETE_ACCOUNTS = "DROP TABLE IF EXISTS Accounts";
    private static final String SQL_DELETE_GROUP_TO_ENTITIES = "DROP TABLE IF EXISTS group_to_entity";
    private static final String SQL_DELETE_PTO_REQUESTS = "DROP TABLE IF EXISTS PTORequest";
    private static final String SQL_DELETE_CUSTOM_FIELD = "DROP TABLE IF EXISTS CustomFields";
    private static final String SQL_DELETE_GROUPS = "DROP TABLE IF EXISTS Groups";
    private static final String SQL_DELETE_NOTIFICATIONS = "DROP TABLE IF EXISTS Notification";
    private static final String SQL_DELETE_INVOICE_LINE_ITEMS = "DROP TABLE IF EXISTS InvoiceItems";
    private static final String SQL_DELETE_NOTE_CATEGORIES = "DROP TABLE IF EXISTS NoteCategory";
    private static final String SQL_DELETE_EXPENSELINEITEM = "DROP TABLE IF EXISTS ExpenseLineItems";
    private static final String SQL_DELETE_VENDORS = "DROP TABLE IF EXISTS Vendor";
    private static final String SQL_DELETE_LINEITEM = "DROP TABLE IF EXISTS LineItems";
    private static final String SQL_DELETE_UPLOADS = "DROP TABLE IF EXISTS PendingUploads";
    private static final String SQL_DELETE_PAYMENT_TERMS= "DROP TABLE IF EXISTS PaymentTerm";
    private static final String SQL_DELETE_EXPENSES = "DROP TABLE IF EXISTS Expense";
    private static final String SQL_DELETE_EMPLOYEES = "DROP TABLE IF EXISTS Employee";
    private static final String SQL_DELETE_CLIENTS = "DROP TABLE IF EXISTS Client";
    private static final String SQL_DELETE_NOTES = "DROP TABLE IF EXISTS Notes";
    private static final String SQL_DELETE_PROJECTS = "DROP TABLE IF EXISTS Project";
    private static final String SQL_DELETE_SECURITYPROFILES = "DROP TABLE IF EXISTS SecurityProfiles";
    private static final String SQL_DELETE_HR_INCIDENT = "DROP TABLE IF EXISTS Incident";
    private static final String SQL_DELETE_HR_SALARY_HISTORY = "DROP TABLE IF EXISTS SalaryHistory";
    private static final String SQL_DELETE_HR_JOURNAL = "DROP TABLE IF EXISTS Journal";
    private static final String SQL_DELETE_HR_BENEFITS = "DROP TABLE IF EXISTS Benefits";
    private static final String SQL_DELETE_CLASSES = "DROP TABLE IF EXISTS Classes";


    /**
     * EMPLOYEEBENEFITUSAGE_ID is this table's own key. EMPLOYEEBENEFIT_ID is a plain TEXT column
     * with no foreign key. BENEFITSUBTYPE and MYSTATE are INTEGER; the dates and TIMEOFF are TEXT.
     */
    public static final String SQL_CREATE_EMPLOYEE_BENEFIT_USAGE = "CREATE TABLE IF NOT EXISTS " + BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getTABLE_NAME() + " (" +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.get_ID() + " INTEGER PRIMARY KEY," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getEMPLOYEEBENEFITUSAGE_ID()+" TEXT NOT NULL  ON CONFLICT IGNORE ," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getEMPLOYEE_ID() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getEMPLOYEEID() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getSTARTDATE() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getENDDATE() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getDESCRIPTION() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getTIMEOFF() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getBENEFIT_ID() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getBENEFITNAME() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getBENEFITSUBTYPE() + " INTEGER," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getNOTES() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getAPPROVEDBY_ID() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getAPPROVEDBYID() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getEMPLOYEEBENEFIT_ID() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getCREATEDON() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getCREATEDBY_ID() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getLASTUPDATED() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getLASTUPDATEDBY_ID() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getRECORDTIMESTAMP() + " TEXT," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getMYSTATE() + " INTEGER," +
            BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getRETRIEVALTIMESTAMP() + " TEXT," +
            " UNIQUE ("+BenefitUsabilityProviderContract.BenefitUsageProv.Companion.getEMPLOYEEBENEFITUSAGE_ID()+") ON CONFLICT REPLACE " +
            " " +
            ")";
    /**
     * Every trip column is TEXT, latitudes, longitudes, DISTANCE and times included, so numbers
     * are stored as strings and compare as text. TRIP_ID is the parent key named by the locations
     * table's foreign key. deleteAllTables has no drop for this table.
     */
    public static final String SQL_CREATE_MILEAGE_TRACKING = "CREATE TABLE IF NOT EXISTS " + TripsProviderContract.TripsProv.Companion.getTABLE_NAME() + " (" +
            TripsProviderContract.TripsProv.Companion.get_ID() + " INTEGER PRIMARY KEY," +
            TripsProviderContract.TripsProv.Companion.getTRIP_ID() + " TEXT NOT NULL  ON CONFLICT IGNORE ," +
            TripsProviderContract.TripsProv.Companion.getSTART_ADDRESS() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getSTOP_ADDRESS() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getSTART_SHORT_ADDRESS() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getSTOP_SHORT_ADDRESS() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getSTART_LAT() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getSTART_LON() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getSTOP_LAT() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getSTOP_LON() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getTRIP_TYPE() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getDISTANCE() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getSTOP_TIME() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getSTART_TIME() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getTRIP_STATUS() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getLAST_KNOWN_LAT() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getLAST_KNOWN_LON() + " TEXT," +
            TripsProviderContract.TripsProv.Companion.getPOTENTIAL_VALUE() + " TEXT," +
            " UNIQUE ("+ TripsProviderContract.TripsProv.Companion.getTRIP_ID()+") ON CONFLICT REPLACE " +
            " " +
            ")";
    /**
     * The profile-picture table keeps PICTURE as TEXT keyed by Image_ID, and Entity_ID names its
     * owner by value. The locations statement declared right after it keeps one row per
     * LOCATION_ID and links it to a trip through TRIP_ID, with ON DELETE and ON UPDATE CASCADE.
     * deleteAllTables drops the picture table but has no drop for the locations table.
     */
    public static final String SQL_CREATE_PROFILE_PICTURE = "CREATE TABLE IF NOT EXISTS " + ImageProviderContract.ImageProv.Companion.getTABLE_NAME() + " (" +
            ImageProviderContract.ImageProv.Companion.get_ID() + " INTEGER PRIMARY KEY," +
            ImageProviderContract.ImageProv.Companion.getImage_ID() + " TEXT NOT NULL  ON CONFLICT IGNORE ," +
            ImageProviderContract.ImageProv.Companion.getEntity_ID() + " TEXT," +
            ImageProviderContract.ImageProv.Companion.getMyState() + " INTEGER," +
            ImageProviderContract.ImageProv.Companion.getCreatedBy_ID() + " TEXT," +
            ImageProviderContract.ImageProv.Companion.getCreatedOn() + " TEXT," +
            ImageProviderContract.ImageProv.Companion.getLastUpdated() + " TEXT," +
            ImageProviderContract.ImageProv.Companion.getLastUpdatedBy_ID() + " TEXT," +
            ImageProviderContract.ImageProv.Companion.getPicture() + " TEXT," +
            ImageProviderContract.ImageProv.Companion.getRecordTimeStamp() + " TEXT," +
            ImageProviderContract.ImageProv.Companion.getRetrievalTimeStamp() + " TEXT," +
            " UNIQUE (" + ImageProviderContract.ImageProv.Companion.getImage_ID() + ") ON CONFLICT REPLACE " +
            " " +
            ")";    public static final String SQL_CREATE_LOCATIONS = "CREATE TABLE IF NOT EXISTS " + LocationsProviderContract.LocationProv.Companion.getTABLE_NAME() + " (" +
            LocationsProviderContract.LocationProv.Companion.get_ID() + " INTEGER PRIMARY KEY," +
            LocationsProviderContract.LocationProv.Companion.getLOCATION_ID() + " TEXT NOT NULL  ON CONFLICT IGNORE ," +
            LocationsProviderContract.LocationProv.Companion.getLOG_TIME() + " TEXT," +
            LocationsProviderContract.LocationProv.Companion.getLAT() + " TEXT," +
            LocationsProviderContract.LocationProv.Companion.getLON() + " TEXT," +
            LocationsProviderContract.LocationProv.Companion.getTRIP_ID() + " TEXT," +
            " FOREIGN KEY (" + LocationsProviderContract.LocationProv.Companion.getTRIP_ID() + ") REFERENCES " + TripsProviderContract.TripsProv.Companion.getTABLE_NAME() + "(" + TripsProviderContract.TripsProv.Companion.getTRIP_ID() + ")ON DELETE  CASCADE ON UPDATE  CASCADE  UNIQUE (" + LocationsProviderContract.LocationProv.Companion.getLOCATION_ID() + ") ON CONFLICT REPLACE " +
            " " +
            ")";
    /**
     * Detail rows belong to a review through EMPLOYEEREVIEW_ID, questions to a detail, and
     * responses to a question, each link with CASCADE. With enforcement on, deleting one review
     * removes its details, their questions and those questions' responses in a single chain.
     * SORTORDER is TEXT, so "10" sorts before "2".
     */
    public static final String SQL_CREATE_REVIEWS_DETAIL = "CREATE TABLE IF NOT EXISTS " + EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getTABLE_NAME() + " (" +
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.get_ID() + " INTEGER PRIMARY KEY," +
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getEMPLOYEEREVIEWDETAIL_ID() + " TEXT NOT NULL  ON CONFLICT IGNORE ," +
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getCREATEDBY_ID() + " TEXT," +
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getCREATEDON() + " TEXT," +
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getEMPLOYEEREVIEW_ID() + " TEXT," +
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getLASTUPDATED() + " TEXT," +
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getMYSTATE() + " TEXT," +
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getRECORDTIMESTAMP() + " TEXT," +
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getRETRIEVALTIMESTAMP() + " TEXT," +
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getLASTUPDATEDBY_ID() + " TEXT," +
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getREVIEWTEMPLATEDETAIL_ID() + " TEXT," +
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getSECTIONNAME() + " TEXT," +
            EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getSORTORDER() + " TEXT," +
            " FOREIGN KEY (" + EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getEMPLOYEEREVIEW_ID() + ") REFERENCES " + ReviewsProviderContract.ReviewsProv.Companion.getTABLE_NAME() + "(" + ReviewsProviderContract.ReviewsProv.Companion.getEMPLOYEEREVIEW_ID() + ")ON DELETE  CASCADE ON UPDATE  CASCADE  UNIQUE (" + EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getEMPLOYEEREVIEWDETAIL_ID() + ") ON CONFLICT REPLACE " + " " + ")";

    /**
     * REVIEWER_ASSIGNED, REVIEWEE_ASSIGNED and READ_ONLY are the only INTEGER columns. ANSWER,
     * TYPE and SORTORDER are TEXT, so numeric sort orders compare as strings.
     */
    public static final String SQL_CREATE_REVIEWS_QUESTIONS = "CREATE TABLE IF NOT EXISTS " + EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getTABLE_NAME() + " (" +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.get_ID() + " INTEGER PRIMARY KEY," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getREVIEWQUESTION_ID() + " TEXT NOT NULL  ON CONFLICT IGNORE ," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getANSWER() + " TEXT," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getCREATEDBY_ID() + " TEXT," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getCREATEDON() + " TEXT," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getEMPLOYEEREVIEWDETAIL_ID() + " TEXT," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getLASTUPDATED() + " TEXT," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getLASTUPDATEDBY_ID() + " TEXT," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getMEMO() + " TEXT," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getMYSTATE() + " TEXT," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getRECORDTIMESTAMP() + " TEXT," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getQUESTIONTEXT() + " TEXT," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getRETRIEVALTIMESTAMP() + " TEXT," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getSORTORDER() + " TEXT," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getTYPE() + " TEXT," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getREVIEWER_ASSIGNED() + " INTEGER," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getREVIEWEE_ASSIGNED() + " INTEGER," +
            EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getREAD_ONLY() + " INTEGER," +
            " FOREIGN KEY (" + EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getEMPLOYEEREVIEWDETAIL_ID() + ") REFERENCES " + EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getTABLE_NAME() + "(" + EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.Companion.getEMPLOYEEREVIEWDETAIL_ID() + ")ON DELETE  CASCADE ON UPDATE  CASCADE  UNIQUE (" + EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getREVIEWQUESTION_ID() + ") ON CONFLICT REPLACE " + " " + ")";

    /**
     * SCORE and SELECTED are TEXT, so a score reads back as a string. REVIEWQUESTION_ID links each
     * response to its question, and through the cascade the response is removed when that question
     * is deleted with enforcement on.
     */
    public static final String SQL_CREATE_REVIEWS_RESPONSE = "CREATE TABLE IF NOT EXISTS " + EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getTABLE_NAME() + " (" +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.get_ID() + " INTEGER PRIMARY KEY," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getREVIEWRESPONSE_ID() + " TEXT NOT NULL  ON CONFLICT IGNORE ," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getCREATEDBY_ID() + " TEXT," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getCREATEDON() + " TEXT," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getDESCRIPTION() + " TEXT," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getLASTUPDATED() + " TEXT," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getLASTUPDATEDBY_ID() + " TEXT," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getMYSTATE() + " TEXT," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getRECORDTIMESTAMP() + " TEXT," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getRESPONSETEXT() + " TEXT," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getRETRIEVALTIMESTAMP() + " TEXT," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getREVIEWQUESTION_ID() + " TEXT," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getSCORE() + " TEXT," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getSELECTED() + " TEXT," +
            EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getSORTORDER() + " TEXT," +
            " FOREIGN KEY (" + EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getREVIEWQUESTION_ID() + ") REFERENCES " + EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getTABLE_NAME() + "(" + EmployeeReviewsQuestionProviderContract.QuestionProv.Companion.getREVIEWQUESTION_ID() + ")ON DELETE  CASCADE ON UPDATE  CASCADE  UNIQUE (" + EmployeeReviewsResponseProviderContract.ResponseProv.Companion.getREVIEWRESPONSE_ID() + ") ON CONFLICT REPLACE " + " " + ")";

    /**
     * These drops take TABLE_NAME from the contract classes directly rather than through
     * Companion. Like the create strings, they are fixed when this class initialises.
     * deleteAllTables runs all nine of them.
     */
    private static final String SQL_DELETE_REVIEWS =
            "DROP TABLE IF EXISTS " + ReviewsProviderContract.ReviewsProv.getTABLE_NAME();

    private static final String SQL_DELETE_HR_REVIEWS_DETAIL =
            "DROP TABLE IF EXISTS " + EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.getTABLE_NAME();

    private static final String SQL_DELETE_HR_QUESTIONS =
            "DROP TABLE IF EXISTS " + EmployeeReviewsQuestionProviderContract.QuestionProv.getTABLE_NAME();

    private static final String SQL_DELETE_HR_QUESTION_TYPES =
            "DROP TABLE IF EXISTS " + QuestionTypesProviderContract.QuestionTypesProv.getTABLE_NAME();

    private static final String SQL_DELETE_HR_REVIEW_RESPONSE =
            "DROP TABLE IF EXISTS " + EmployeeReviewsResponseProviderContract.ResponseProv.getTABLE_NAME();
    private static final String SQL_DELETE_HR_BENEFIT_ELIGIBILITY =
            "DROP TABLE IF EXISTS " + BenefitEligibilityProviderContract.BenefitEligibilityProv.getTABLE_NAME();
    private static final String SQL_DELETE_HR_BENEFIT_USAGE =
            "DROP TABLE IF EXISTS " + BenefitUsabilityProviderContract.BenefitUsageProv.getTABLE_NAME();
    private static final String SQL_DELETE_HR_REVIEW_TEMPLATE =
            "DROP TABLE IF EXISTS " + ReviewTemplateProviderContract.ReviewTemplateProv.getTABLE_NAME();
    private static final String SQL_DELETE_PROFILE_PICTURE =
            "DROP TABLE IF EXISTS " + ImageProviderContract.ImageProv.getTABLE_NAME();



    /**
     * Passes every argument to SQLiteOpenHelper and opens no file. The database is opened, and
     * onCreate or onUpgrade run, on the first getReadableDatabase or getWritableDatabase call.
     */
    public GalaxyLocalDatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Runs on every open, before onCreate, onUpgrade and onOpen.
     */
    @Override
    public void onConfigure(SQLiteDatabase db) {
        // Write-ahead logging lets readers on other connections run while one writer works.
        // Foreign-key enforcement is not switched on here; SQLite applies this schema's FOREIGN
        // KEY ... CASCADE clauses only on connections where it has been enabled.
        db.enableWriteAheadLogging();
        super.onConfigure(db);
    }

    /**
     * Runs only when the file has no schema yet, meaning a stored version of 0, and runs inside
     * SQLiteOpenHelper's transaction. Afterwards the helper stores the constructor's version, so
     * onUpgrade is skipped on that open.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        createTables(db);
    }

    /**
     * Creates every table of the current schema. SQL_CREATE_REVIEWERS is left out: it is the
     * deprecated form of the Reviewer table that SQL_CREATE_REVIEWERS_PAID creates.
     */
    private void createTables(SQLiteDatabase db) {
        // The statements run in this order. An exception from any of them stops the rest, and
        // inside the helper's transaction the tables already made are rolled back.
        db.execSQL(SQL_CREATE_ACCOUNTS);
        db.execSQL(SQL_CREATE_ACTIVITIES);
        db.execSQL(SQL_CREATE_ADDRESSES);
        db.execSQL(SQL_CREATE_BENEFITS);
        db.execSQL(SQL_CREATE_BUDGETS);
        db.execSQL(SQL_CREATE_CLASSES);
        db.execSQL(SQL_CREATE_CLIENTS);
        db.execSQL(SQL_CREATE_COMMUNICATIONS);
        db.execSQL(SQL_CREATE_COMMUNICATION_TYPES);
        db.execSQL(SQL_CREATE_CONTACTS);
        // Runs after Contacts, though SQLite would accept the foreign key to Contacts even if
        // Contacts did not exist yet.
        db.execSQL(SQL_CREATE_CONTACT_TO_ENTITY);
        db.execSQL(SQL_CREATE_CURRENCY_MULTIPLIERS);
        db.execSQL(SQL_CREATE_CUSTOM_FIELDS);
        db.execSQL(SQL_CREATE_DASHBOARDTODOS);
        db.execSQL(SQL_CREATE_DASHBOARDWORKFLOW);
        db.execSQL(SQL_CREATE_EMPLOYEES);
        db.execSQL(SQL_CREATE_EPAYMENT_ACCOUNTS);
        db.execSQL(SQL_CREATE_ESTIMATES);
        db.execSQL(SQL_CREATE_INVOICES_LIST);
        db.execSQL(SQL_CREATE_INVOICE_LINE_ITEMS);
        db.execSQL(SQL_CREATE_EXPENSE);
        db.execSQL(SQL_CREATE_EXPENSE_LOG);
        db.execSQL(SQL_CREATE_PAYMENTS);
        db.execSQL(SQL_CREATE_NOTES);
        db.execSQL(SQL_CREATE_NOTE_CATEGORIES);
        db.execSQL(SQL_CREATE_MESSAGES);
        db.execSQL(SQL_CREATE_MESSAGE_RECIPIENTS);
        db.execSQL(SQL_CREATE_NOTIFICATIONS);
        // Runs before VendorBills, the table its foreign key names; SQLite resolves that reference
        // only when rows are written.
        db.execSQL(SQL_CREATE_EXPENSELINEITEM);
        db.execSQL(SQL_CREATE_GROUPS);
        db.execSQL(SQL_CREATE_GROUP_TO_ENTITY);
        db.execSQL(SQL_CREATE_PAYMENT_TERMS);
        db.execSQL(SQL_CREATE_LINKEDFILES);
        db.execSQL(SQL_CREATE_HR_INCIDENT);
        db.execSQL(SQL_CREATE_HR_JOURNAL);
        db.execSQL(SQL_CREATE_FEESCHEDULES);
        db.execSQL(SQL_CREATE_PROJECTS);
        db.execSQL(SQL_CREATE_PTO_REQUESTS);
        db.execSQL(SQL_CREATE_REVIEWERS_PAID);
        db.execSQL(SQL_CREATE_SECURITYPROFILES);
        db.execSQL(SQL_CREATE_TIMER);
        db.execSQL(SQL_CREATE_TIME_ENTRIES);
        db.execSQL(SQL_CREATE_TODOS);
        db.execSQL(SQL_CREATE_UPLOADS);
        db.execSQL(SQL_CREATE_VENDORBILLS);
        db.execSQL(SQL_CREATE_VENDORBILL_LINEITEM);
        db.execSQL(SQL_CREATE_VENDORS);
        db.execSQL(SQL_CREATE_VISITS);
        // Runs after all six tables that its foreign keys name.
        db.execSQL(SQL_CREATE_WORKFLOW_STATES);
        db.execSQL(SQL_CREATE_SALARY_HISTORY);
        db.execSQL(SQL_CREATE_REVIEWS);
        db.execSQL(SQL_CREATE_REVIEW_TEMPLATE);
        db.execSQL(SQL_CREATE_QUESTION_TYPES);
        db.execSQL(SQL_CREATE_EMPLOYEE_BENEFIT_ELIGIBILTY);
        db.execSQL(SQL_CREATE_EMPLOYEE_BENEFIT_USAGE);
        db.execSQL(SQL_CREATE_MILEAGE_TRACKING);
        // Runs after the trips table, which its foreign key names.
        db.execSQL(SQL_CREATE_LOCATIONS);
        db.execSQL(SQL_CREATE_PROFILE_PICTURE);
        db.execSQL(SQL_CREATE_REVIEWS_DETAIL);
        db.execSQL(SQL_CREATE_REVIEWS_QUESTIONS);
        db.execSQL(SQL_CREATE_REVIEWS_RESPONSE);
    }



    /**
     * Every oldVersion from 1 to 31 falls through to the same full rebuild, so tables are dropped
     * and recreated rather than migrated step by step; 32 only gains one column. newVersion is
     * never read. An oldVersion outside 1..32 matches no case and leaves the schema as it is, so a
     * new version number needs its own case label here. SQLiteOpenHelper runs this inside a transaction. If any statement
     * throws, the whole upgrade rolls back and the stored version is not raised.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The switch uses only this copy of the stored version to choose a path.
        int version = oldVersion;

        // every supported older version is rebuilt from scratch
        switch (version) {
            // Labels 1 to 31 have no statements of their own and fall through to the one rebuild,
            // so a file at 5 and a file at 31 end in the same state.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
                // Drops the tables that deleteAllTables lists and recreates them through
                // createTables, so every row in those tables is lost. EPaymentAccounts, Visits and
                // the trips and locations tables keep their rows and their old layout, because
                // nothing drops them. A file stored at 20 and opened with 33 ends with the current
                // layout for every table that was dropped.
                updateDatabaseToVersion27(db);
                break;
            case 32:
                // 33 only adds DashboardWorkflow's WorkflowAction column; the rows stay.
                db.execSQL(" ALTER TABLE DashboardWorkflow ADD COLUMN WorkflowAction INTEGER");
                break;
        }
    }

    private void updateDatabaseToVersion29(SQLiteDatabase db) {
        final String ADD = "ALTER TABLE";
        final String COLUMN = "ADD COLUMN";

        db.execSQL(" " + ADD + " Notes " + COLUMN + " OwnerTypeLabel TEXT");
        db.execSQL(" " + ADD + " Notes " + COLUMN + " Owner_ID TEXT");
        db.execSQL(" " + ADD + " Notes " + COLUMN + " OwnerID TEXT");
        db.execSQL(" " + ADD + " ToDoTasks " + COLUMN + " EntryTypeLabel TEXT");
        db.execSQL(" " + ADD + " LinkedFiles " + COLUMN + " LinkedRecordID TEXT");
    }

    /**
     * Drops and recreates Addresses and CustomFields, losing their rows; creates EPaymentAccounts
     * if it is missing; then drops and recreates LineItems. The statements are local copies, so
     * later changes to SQL_CREATE_ADDRESSES or the other constants do not reach this step.
     */
    private void updateDatabaseToVersion28(SQLiteDatabase db) {
        final String SQL_CREATE_ADDRESS = "CREATE TABLE IF NOT EXISTS Addresses" +
                " (Address_ID TEXT NOT NULL  ON CONFLICT IGNORE ,AddressName TEXT," +
                "IsMailingAddress BOOLEAN,IsBillingAddress BOOLEAN,Street1 TEXT," +
                "Street2 TEXT,City TEXT,State TEXT,Country TEXT,Zip TEXT,Entity_ID TEXT," +
                "EntryType INTEGER,Latitude DOUBLE,Longitude DOUBLE,SortOrder INTEGER," +
                "CreatedOn TEXT,CreatedBy_ID TEXT,LastUpdated TEXT,LastUpdatedBy_ID TEXT," +
                "RecordTimeStamp TEXT,MyState INTEGER,RetrievalTimeStamp TEXT," +
                "IsDefault BOOLEAN, UNIQUE (Address_ID) ON CONFLICT REPLACE  )";

        final String SQL_CREATE_CUSTOMFIELDS = "CREATE TABLE IF NOT EXISTS CustomFields" +
                " (CustomFieldModelData_ID TEXT NOT NULL  ON CONFLICT IGNORE ,Entity_ID TEXT," +
                "FieldValue TEXT,CreatedOn TEXT,CreatedBy_ID TEXT,LastUpdated TEXT," +
                "LastUpdatedBy_ID TEXT,RecordTimeStamp TEXT,MyState INTEGER,FieldType INTEGER," +
                "RetrievalTimeStamp TEXT,Description TEXT," +
                "CustomFieldModelStructure_ID TEXT, UNIQUE (CustomFieldModelData_ID) ON " +
                "CONFLICT REPLACE  )";

        final String SQL_CREATE_EPAY =
                "CREATE TABLE IF NOT EXISTS EPaymentAccounts (_id INTEGER PRIMARY KEY," +
                        "EntityPaymentService_ID TEXT NOT NULL  ON CONFLICT IGNORE ," +
                        "CreatedBy_ID TEXT,CreatedOn TEXT,EntityType INTEGER,Entity_ID TEXT," +
                        "Method INTEGER,PaymentServiceID TEXT,PaymentService_ID TEXT," +
                        "LastUpdated TEXT,LastUpdatedBy_ID TEXT,MyState INTEGER," +
                        "RecordTimeStamp TEXT,RetrievalTimeStamp TEXT," +
                        " UNIQUE (EntityPaymentService_ID) ON CONFLICT REPLACE  )";

        final String DELETE_LINE_ITEMS = "DROP TABLE IF EXISTS LineItems";

        final String SQL_CREATE_LINE_ITEMS =
                "CREATE TABLE IF NOT EXISTS LineItems (_id INTEGER,VendorBillDetail_ID TEXT " +
                        "NOT NULL  ON CONFLICT IGNORE ,VendorBill_ID TEXT,Item_ID TEXT," +
                        "Item TEXT,Project_ID TEXT,DisplayProject TEXT,Description TEXT," +
                        "Rate TEXT,BillRate TEXT,PurchaseTaxRate DOUBLE,Amount TEXT,Units TEXT," +
                        "Memo TEXT,EntryType INTEGER,Billable BOOLEAN,Extra BOOLEAN," +
                        "Markup DOUBLE,IncomeAccount_ID TEXT,ExpenseAccount_ID TEXT," +
                        "DisplayIncomeAccount TEXT,DisplayExpenseAccount TEXT," +
                        "MyState INTEGER,Class_ID TEXT,ClassID TEXT," +
                        "PurchaseOrderReceived_ID TEXT, CONSTRAINT[]  PRIMARY KEY ([VendorBillDetail_ID] ) " +
                        "ON CONFLICT REPLACE , FOREIGN KEY (VendorBill_ID) " +
                        "REFERENCES VendorBills(VendorBill_ID)ON DELETE  CASCADE ON UPDATE  CASCADE  )";

        // Each drop runs before its create. With IF NOT EXISTS, creating first would keep the old
        // table.
        db.execSQL("DROP TABLE IF EXISTS Addresses");
        db.execSQL("DROP TABLE IF EXISTS CustomFields");
        db.execSQL(SQL_CREATE_ADDRESS);
        db.execSQL(SQL_CREATE_CUSTOMFIELDS);
        db.execSQL(SQL_CREATE_EPAY);
        // LineItems loses its rows here as well, and the recreated table declares its foreign key
        // to VendorBills again.
        db.execSQL(DELETE_LINE_ITEMS);
        db.execSQL(SQL_CREATE_LINE_ITEMS);
    }

    /**
     * The drops must come first, because createTables uses IF NOT EXISTS and would otherwise leave
     * each old table and its columns in place. deleteAllTables catches SQLException itself, so
     * createTables still runs after a failed drop.
     */
    private void updateDatabaseToVersion27(SQLiteDatabase db) {
        //drop existing tables
        this.deleteAllTables(db);

        // create tables
        this.createTables(db);
    }

    /**
     * Adds Contacts.Status. SQL_CREATE_CONTACTS already declares Status, so this ALTER succeeds
     * only on a Contacts table made without it.
     */
    private void updateDatabaseToVersion26(SQLiteDatabase db) {
        final String ADD_STATUS = " ALTER TABLE Contacts ADD COLUMN Status INTEGER";
        db.execSQL(ADD_STATUS);
    }

    /**
     * Adds LinkedFiles.MIMEtype, which must not already exist on that table.
     */
    private void updateDatabaseToVersion25(SQLiteDatabase db) {
        final String ALTER_LINKED_FILES_TABLE = " ALTER TABLE LinkedFiles ADD COLUMN MIMEtype TEXT";

        db.execSQL(ALTER_LINKED_FILES_TABLE);
    }

    /**
     * The first statement alters the table named by ReviewTemplateProv and adds its STATUS column
     * as BOOLEAN. The other two add TrustAccount_ID and DisplayTrustAccount to Project. They run
     * in order, and a failure in any one stops the rest.
     */
    private void updateDatabaseToVersion24(SQLiteDatabase db) {
        final String ADD_PROJECTS_STATUS = " ALTER TABLE " + ReviewTemplateProviderContract.ReviewTemplateProv.getTABLE_NAME()
                + " ADD COLUMN " + ReviewTemplateProviderContract.ReviewTemplateProv.getSTATUS() + " BOOLEAN";

        final String ADD_PROJECT_TRUST_ACCOUNT = " ALTER TABLE Project ADD COLUMN TrustAccount_ID TEXT";
        final String DISPLAY_PROJECT_TRUST_ACCOUNT = " ALTER TABLE Project ADD COLUMN DisplayTrustAccount TEXT";

        db.execSQL(ADD_PROJECTS_STATUS);
        db.execSQL(ADD_PROJECT_TRUST_ACCOUNT);
        db.execSQL(DISPLAY_PROJECT_TRUST_ACCOUNT);
    }

    /**
     * Adds fourteen columns across ExpenseLog, Reviewer, Client, Project, Invoices and Vendor,
     * then creates the review template, question type and Benefits tables if they are absent. The
     * ALTERs run first; if one of their columns already exists, that ALTER throws and the CREATEs
     * after it do not run. Benefits comes from a local copy, not from SQL_CREATE_BENEFITS.
     */
    private void updateDatabaseToVersion23(SQLiteDatabase db) {
        final String ADD_CLIENTSID = " ALTER TABLE ExpenseLog ADD COLUMN ClientID TEXT";
        final String ADD_REVIEWER_MANAGER = " ALTER TABLE Reviewer ADD COLUMN Manager_ID TEXT";
        final String ADD_MANAGERID = " ALTER TABLE Reviewer ADD COLUMN ManagerID TEXT";

        final String ADD_CLIENT_ISPAYMENTSERVICEAVAILABLE = " ALTER TABLE Client ADD COLUMN IsPaymentServiceAvailble BOOLEAN";
        final String ADD_CLIENT_PAYMENTSERVICE_ID = " ALTER TABLE Client ADD COLUMN PaymentService_ID TEXT";
        final String ADD_CLIENT_PAYMENTSERVICENAME = " ALTER TABLE Client ADD COLUMN PaymentServiceName TEXT";

        final String ADD_PROJECT_ISPAYMENTSERVICEAVAILABLE = " ALTER TABLE Project ADD COLUMN IsPaymentServiceAvailble BOOLEAN";
        final String ADD_PROJECT_PAYMENTSERVICE_ID = " ALTER TABLE Project ADD COLUMN PaymentService_ID TEXT";
        final String ADD_PROJECT_PAYMENTSERVICENAME = " ALTER TABLE Project ADD COLUMN PaymentServiceName TEXT";

        final String ADD_INVOICE_ISPAYMENTSERVICEAVAILABLE = " ALTER TABLE Invoices ADD COLUMN IsPaymentServiceAvailble BOOLEAN";
        final String ADD_INVOICE_PAYMENTSERVICE_ID = " ALTER TABLE Invoices ADD COLUMN PaymentService_ID TEXT";
        final String ADD_INVOICE_PAYMENTSERVICENAME = " ALTER TABLE Invoices ADD COLUMN PaymentServiceName TEXT";
        final String ADD_INVOICE_ISSPLITINVOICE = " ALTER TABLE Invoices ADD COLUMN IsSplitInvoice BOOLEAN";

        final String ADD_IS1099APPLICABLE = " ALTER TABLE Vendor ADD COLUMN Is1099Applicable BOOLEAN";

        final String SQL_CREATE_BENEFITS = "CREATE TABLE IF NOT EXISTS Benefits (_id INTEGER PRIMARY KEY,Benefit_ID" +
                " TEXT NOT NULL  ON CONFLICT IGNORE ,AccrualMethod INTEGER,AccrualUnit INTEGER," +
                "BenefitSubType INTEGER,BenefitType INTEGER,BenefitName TEXT,CreatedBy_ID TEXT," +
                "CreatedOn TEXT,EndDate TEXT,FrontLoad BOOLEAN,IsCompensation BOOLEAN," +
                "LastUpdated TEXT,LastUpdatedBy_ID TEXT,MaxValue TEXT,Memo TEXT,MemoPlainText TEXT," +
                "MyState INTEGER,Period INTEGER,RecordTimeStamp TEXT,RetrievalTimeStamp TEXT," +
                "StartDate TEXT,Status INTEGER,UsageUnit INTEGER,Value TEXT, UNIQUE (Benefit_ID) " +
                "ON CONFLICT REPLACE  )";

        db.execSQL(ADD_CLIENTSID);
        db.execSQL(ADD_REVIEWER_MANAGER);
        db.execSQL(ADD_MANAGERID);
        db.execSQL(ADD_CLIENT_ISPAYMENTSERVICEAVAILABLE);
        db.execSQL(ADD_CLIENT_PAYMENTSERVICE_ID);
        db.execSQL(ADD_CLIENT_PAYMENTSERVICENAME);
        db.execSQL(ADD_PROJECT_ISPAYMENTSERVICEAVAILABLE);
        db.execSQL(ADD_PROJECT_PAYMENTSERVICE_ID);
        db.execSQL(ADD_PROJECT_PAYMENTSERVICENAME);
        db.execSQL(ADD_INVOICE_ISPAYMENTSERVICEAVAILABLE);
        db.execSQL(ADD_INVOICE_PAYMENTSERVICE_ID);
        db.execSQL(ADD_INVOICE_PAYMENTSERVICENAME);
        db.execSQL(ADD_INVOICE_ISSPLITINVOICE);
        db.execSQL(ADD_IS1099APPLICABLE);

        db.execSQL(SQL_CREATE_REVIEW_TEMPLATE);
        db.execSQL(SQL_CREATE_QUESTION_TYPES);

        db.execSQL(SQL_CREATE_BENEFITS);
    }

    /**
     * Adds Paid and PaidDate to TimeEntry as TEXT, and adds four AP-class and expense-account
     * columns to Vendor.
     */
    private void updateDatabaseToVersion22(SQLiteDatabase db) {
        final String ADD_PAID = " ALTER TABLE TimeEntry ADD COLUMN Paid TEXT";
        final String ADD_PAIDDATE = " ALTER TABLE TimeEntry ADD COLUMN PaidDate TEXT";

        final String ADD_APCLASS_ID = " ALTER TABLE Vendor ADD COLUMN APClass_ID TEXT";
        final String ADD_APCLASSNAME = " ALTER TABLE Vendor ADD COLUMN APClassName TEXT";
        final String ADD_EXPENSE_ACCOUNT_ID = " ALTER TABLE Vendor ADD COLUMN ExpenseAccount_ID TEXT";
        final String ADD_EXPENSEACCOUNTID = " ALTER TABLE Vendor ADD COLUMN ExpenseAccountID TEXT";

        db.execSQL(ADD_PAID);
        db.execSQL(ADD_PAIDDATE);

        db.execSQL(ADD_APCLASS_ID);
        db.execSQL(ADD_APCLASSNAME);
        db.execSQL(ADD_EXPENSE_ACCOUNT_ID);
        db.execSQL(ADD_EXPENSEACCOUNTID);
    }

    private void updateDatabaseToVersion21(SQLiteDatabase db) {
        final String ADD_CONFIDENCE_LEVEL_TO_LINKEDFILES =
                " ALTER TABLE LinkedFiles ADD COLUMN ConfidenceLevel DOUBLE";
        final String ADD_OCR_TEXT_TO_LINKEDFILES = " ALTER TABLE LinkedFiles ADD COLUMN OCRText TEXT";
        final String ADD_ENTRY_TYPE_LABEL_TO_LINKEDFILES =
                " ALTER TABLE LinkedFiles ADD COLUMN EntryTypeLabel TEXT";
        final String ADD_ATTACHMENT_DATE_TO_LINKEDFILES =
                " ALTER TABLE LinkedFiles ADD COLUMN AttachmentDate TEXT";
        final String ADD_IS_SYSTEM_TO_LINKEDFILES = " ALTER TABLE LinkedFiles ADD COLUMN IsSystem BOOLEAN";

        final String ADD_LAST_UPDATED_BY_ID_TO_TODOTASKS = " ALTER TABLE ToDoTasks ADD COLUMN LastUpdatedByID TEXT";
        final String ADD_COMPLETED_BY_TO_TODOTASKS = " ALTER TABLE ToDoTasks ADD COLUMN CompletedBy TEXT";

        db.execSQL(ADD_CONFIDENCE_LEVEL_TO_LINKEDFILES);
        db.execSQL(ADD_OCR_TEXT_TO_LINKEDFILES);
        db.execSQL(ADD_ENTRY_TYPE_LABEL_TO_LINKEDFILES);
        db.execSQL(ADD_ATTACHMENT_DATE_TO_LINKEDFILES);
        db.execSQL(ADD_IS_SYSTEM_TO_LINKEDFILES);

        db.execSQL(ADD_LAST_UPDATED_BY_ID_TO_TODOTASKS);
        db.execSQL(ADD_COMPLETED_BY_TO_TODOTASKS);
    }

    /**
     * Adds three columns, then creates Incident and Journal from local copies and the four review
     * tables from the shared constants. The review tables are created parent first (reviews,
     * detail, questions, responses), following their foreign keys, though SQLite would accept any
     * order.
     */
    private void updateDatabaseToVersion20(SQLiteDatabase db) {
        final String ADD_ACTION_DATE_FRIENDLY_TO_NOTIFICATION = " ALTER TABLE Notification ADD COLUMN ActionDateFriendly TEXT";
        final String ADD_SHAREABLE_LINK_TO_LINKEDFILES = " ALTER TABLE LinkedFiles ADD COLUMN ShareableLink TEXT";
        final String ADD_ASSIGNEDTOTYPE_TO_TODOTASKS = " ALTER TABLE ToDoTasks ADD COLUMN AssignedToType BOOLEAN";

        final String CREATE_INCIDENT_LOG_TBL = "CREATE TABLE IF NOT EXISTS Incident (_ID INTEGER PRIMARY KEY," +
                "EmployeeIncident_ID TEXT NOT NULL  ON CONFLICT IGNORE ,CreatedBy_ID TEXT," +
                "CreatedOn TEXT,Description TEXT,Employee_ID TEXT,EmployeeID TEXT," +
                "IncidentDate TEXT,IncidentTime TEXT,IncidentType_ID TEXT,IsExternal BOOLEAN," +
                "IsOpen BOOLEAN,LastUpdated TEXT,LastUpdatedBy_ID TEXT,Location TEXT," +
                "MyState INTEGER,RecordTimeStamp TEXT,ReportedBy TEXT,ReportedBy_ID TEXT," +
                "RetrievalTimeStamp TEXT,TypeName TEXT, UNIQUE (EmployeeIncident_ID) ON CONFLICT REPLACE  )";

        final String CREATE_JOURNAL_TBL = "CREATE TABLE IF NOT EXISTS Journal (_ID INTEGER PRIMARY KEY," +
                "Journal_ID TEXT NOT NULL  ON CONFLICT IGNORE ,CreatedBy_ID TEXT," +
                "CreatedOn TEXT,Description TEXT,Employee_ID TEXT,EmployeeID TEXT," +
                "JournalStatus_ID TEXT,JournalType_ID TEXT,JournalTypeName TEXT," +
                "RecordDate TEXT,Remarks TEXT,StatusName TEXT,LastUpdated TEXT," +
                "LastUpdatedBy_ID TEXT,MyState INTEGER,RecordTimeStamp TEXT," +
                "RetrievalTimeStamp TEXT,ReportedBy_ID TEXT,ReportedByID TEXT, UNIQUE (Journal_ID) " +
                "ON CONFLICT REPLACE  )";

        db.execSQL(ADD_ACTION_DATE_FRIENDLY_TO_NOTIFICATION);
        db.execSQL(ADD_SHAREABLE_LINK_TO_LINKEDFILES);
        db.execSQL(ADD_ASSIGNEDTOTYPE_TO_TODOTASKS);
        db.execSQL(CREATE_INCIDENT_LOG_TBL);
        db.execSQL(CREATE_JOURNAL_TBL);
        db.execSQL(SQL_CREATE_REVIEWS);
        db.execSQL(SQL_CREATE_REVIEWS_DETAIL);
        db.execSQL(SQL_CREATE_REVIEWS_QUESTIONS);
        db.execSQL(SQL_CREATE_REVIEWS_RESPONSE);
    }

    /**
     * Creates four HR tables if they are absent, then adds HasImage to Employee and five columns
     * to Notification. The CREATEs use IF NOT EXISTS and cannot fail on an existing table; the
     * ALTERs fail on a column that is already there.
     */
    private void updateDatabaseToVersion19(SQLiteDatabase db) {
        //create profile picture table
        db.execSQL(SQL_CREATE_PROFILE_PICTURE);

        //create salary history table
        db.execSQL(SQL_CREATE_SALARY_HISTORY);

        //create employee benefit usage table
        db.execSQL(SQL_CREATE_EMPLOYEE_BENEFIT_USAGE);

        //create employee benefit eligibility table
        db.execSQL(SQL_CREATE_EMPLOYEE_BENEFIT_ELIGIBILTY);

        //add columns to existing tables...
        final String ADD_HASIMAGE_TO_EMPLOYEE = " ALTER TABLE Employee ADD COLUMN HasImage BOOLEAN";
        final String ADD_HASIMAGE_TO_NOTIFICATION = " ALTER TABLE Notification ADD COLUMN HasImage BOOLEAN";
        final String ADD_ENTITIES_TO_NOTIFICATION = " ALTER TABLE Notification ADD COLUMN Entities TEXT";
        final String ADD_ENTITYAMOUNT_TO_NOTIFICATION = " ALTER TABLE Notification ADD COLUMN EntityAmount TEXT";
        final String ADD_ENTRYID_TO_NOTIFICATION = " ALTER TABLE Notification ADD COLUMN Entry_ID TEXT";
        final String ADD_HASDETAILS_TO_NOTIFICATION = " ALTER TABLE Notification ADD COLUMN HasDetails BOOLEAN";

        db.execSQL(ADD_HASIMAGE_TO_EMPLOYEE);
        db.execSQL(ADD_HASIMAGE_TO_NOTIFICATION);
        db.execSQL(ADD_ENTITIES_TO_NOTIFICATION);
        db.execSQL(ADD_ENTITYAMOUNT_TO_NOTIFICATION);
        db.execSQL(ADD_ENTRYID_TO_NOTIFICATION);
        db.execSQL(ADD_HASDETAILS_TO_NOTIFICATION);
    }

    /**
     * Replaces the Reviewer table. The DROP TABLE has no IF EXISTS, so it throws when Reviewer is
     * missing, and it discards every Reviewer row. The recreated layout matches
     * SQL_CREATE_REVIEWERS_PAID.
     */
    private void updateDatabaseToVersion18(SQLiteDatabase db) {
        final String DROP_REVIEWER_TABLE = " DROP TABLE Reviewer";
        final String CREATE_REVIEWER_TABLE = "CREATE TABLE IF NOT EXISTS Reviewer (_id INTEGER PRIMARY KEY," +
                "Entry_ID TEXT NOT NULL  ON CONFLICT IGNORE ,Item_ID TEXT,ItemID TEXT," +
                "Client_ID TEXT,ClientID TEXT,Hours DOUBLE,BillRate INTEGER,ActualHours DOUBLE," +
                "StartTime INTEGER,StopTime INTEGER,CompensationTime INTEGER,Markup DOUBLE," +
                "UnitHours DOUBLE,ChargeAmount DOUBLE,CostAmount DOUBLE,Amount DOUBLE," +
                "Reimbursable INTEGER,Paid BOOLEAN,PurchaseTaxRate DOUBLE,IsProduct INTEGER," +
                "PaidDate TEXT,ExpenseType INTEGER,CurrencyMultiplier_ID TEXT," +
                "CurrencyMultiplierID TEXT,ForeignCost DOUBLE,Date TEXT,EntryType INTEGER," +
                "CostRate DOUBLE,Invoice_ID TEXT,BillingReview_ID TEXT,Classification TEXT," +
                "StopAtControl BOOLEAN,Entity_ID TEXT,EntityType INTEGER,Flag1 BOOLEAN," +
                "Flag2 BOOLEAN,Flag3 BOOLEAN,Tax1 DOUBLE,Tax2 DOUBLE,Tax3 DOUBLE,TaxFlag BOOLEAN," +
                "Memo TEXT,ExtraFlag BOOLEAN,WriteUpDownFactor DOUBLE,HasLinkedFiles BOOLEAN," +
                "IncomeAccount_ID TEXT,ExpenseAccount_ID TEXT,Class_ID TEXT,MemoExists BOOLEAN," +
                "VendorBill_ID TEXT,VBNumber TEXT,IncomeAccount TEXT,IncomeAccountName TEXT," +
                "ExpenseAccount TEXT,ExpenseAccountName TEXT,ClassName TEXT,InvoiceNumber TEXT," +
                "Billable BOOLEAN,BillStatus TEXT,Employee_ID TEXT,Project_ID TEXT,DisplayProject TEXT," +
                "EmployeeID TEXT,Description TEXT,IsApproved BOOLEAN,CreatedOn TEXT,CreatedBy_ID TEXT," +
                "LastUpdated TEXT,LastUpdatedBy_ID TEXT,RecordTimeStamp TEXT,MyState INTEGER," +
                "RetrievalTimeStamp TEXT,Manager_ID TEXT,ManagerID TEXT," +
                "bulk_workflow_state_update_id TEXT,pending_message TEXT," +
                "pending_status INTEGER,Attachments INTEGER, UNIQUE (Entry_ID) " +
                "ON CONFLICT REPLACE  )";

        db.execSQL(DROP_REVIEWER_TABLE);
        db.execSQL(CREATE_REVIEWER_TABLE);
    }

    /**
     * Adds PaymentStatus to VendorBills and StringValue to Notification, rebuilds Reviewer with
     * the same layout as updateDatabaseToVersion18, and creates the trips and locations tables.
     * The locations table is created after trips, the table its foreign key names.
     */
    private void updateDatabaseToVersion17(SQLiteDatabase db) {
        //add PaymentStatus column to VendorBills table
        final String ADD_PAYMENTSTATUS_TO_VENDORBILLS = " ALTER TABLE VendorBills ADD COLUMN PaymentStatus INTEGER";

        //add stringvalue column
        final String ADD_STRINGVALUE_TO_NOTIFICATION =
                " ALTER TABLE Notification ADD COLUMN StringValue TEXT";

        //drop and re-create Reviewer table
        final String DROP_REVIEWER_TABLE = " DROP TABLE Reviewer";
        final String CREATE_REVIEWER_TABLE = "CREATE TABLE IF NOT EXISTS Reviewer (_id INTEGER PRIMARY KEY," +
                "Entry_ID TEXT NOT NULL  ON CONFLICT IGNORE ,Item_ID TEXT,ItemID TEXT," +
                "Client_ID TEXT,ClientID TEXT,Hours DOUBLE,BillRate INTEGER,ActualHours DOUBLE," +
                "StartTime INTEGER,StopTime INTEGER,CompensationTime INTEGER,Markup DOUBLE," +
                "UnitHours DOUBLE,ChargeAmount DOUBLE,CostAmount DOUBLE,Amount DOUBLE," +
                "Reimbursable INTEGER,Paid BOOLEAN,PurchaseTaxRate DOUBLE,IsProduct INTEGER," +
                "PaidDate TEXT,ExpenseType INTEGER,CurrencyMultiplier_ID TEXT," +
                "CurrencyMultiplierID TEXT,ForeignCost DOUBLE,Date TEXT,EntryType INTEGER," +
                "CostRate DOUBLE,Invoice_ID TEXT,BillingReview_ID TEXT,Classification TEXT," +
                "StopAtControl BOOLEAN,Entity_ID TEXT,EntityType INTEGER,Flag1 BOOLEAN," +
                "Flag2 BOOLEAN,Flag3 BOOLEAN,Tax1 DOUBLE,Tax2 DOUBLE,Tax3 DOUBLE,TaxFlag BOOLEAN," +
                "Memo TEXT,ExtraFlag BOOLEAN,WriteUpDownFactor DOUBLE,HasLinkedFiles BOOLEAN," +
                "IncomeAccount_ID TEXT,ExpenseAccount_ID TEXT,Class_ID TEXT,MemoExists BOOLEAN," +
                "VendorBill_ID TEXT,VBNumber TEXT,IncomeAccount TEXT,IncomeAccountName TEXT," +
                "ExpenseAccount TEXT,ExpenseAccountName TEXT,ClassName TEXT,InvoiceNumber TEXT," +
                "Billable BOOLEAN,BillStatus TEXT,Employee_ID TEXT,Project_ID TEXT,DisplayProject TEXT," +
                "EmployeeID TEXT,Description TEXT,IsApproved BOOLEAN,CreatedOn TEXT,CreatedBy_ID TEXT," +
                "LastUpdated TEXT,LastUpdatedBy_ID TEXT,RecordTimeStamp TEXT,MyState INTEGER," +
                "RetrievalTimeStamp TEXT,Manager_ID TEXT,ManagerID TEXT," +
                "bulk_workflow_state_update_id TEXT,pending_message TEXT," +
                "pending_status INTEGER,Attachments INTEGER, UNIQUE (Entry_ID) " +
                "ON CONFLICT REPLACE  )";

        db.execSQL(ADD_PAYMENTSTATUS_TO_VENDORBILLS);
        db.execSQL(ADD_STRINGVALUE_TO_NOTIFICATION);
        db.execSQL(DROP_REVIEWER_TABLE);
        db.execSQL(CREATE_REVIEWER_TABLE);
        //add mileage tracking table
        db.execSQL(SQL_CREATE_MILEAGE_TRACKING);
        //add locations table
        db.execSQL(SQL_CREATE_LOCATIONS);
    }

    /**
     * Adds CurrencyName to ExpenseLog as TEXT.
     */
    private void updateDatabaseToVersion16(SQLiteDatabase db) {
        final String ADD_CURRENCYNAME = " ALTER TABLE ExpenseLog ADD COLUMN CurrencyName TEXT";

        db.execSQL(ADD_CURRENCYNAME);
    }

    /**
     * Adds Memo to Timer as TEXT.
     */
    private void updateDatabaseToVersion15(SQLiteDatabase db) {
        final String ADD_MEMO = " ALTER TABLE Timer ADD COLUMN Memo TEXT";

        db.execSQL(ADD_MEMO);
    }

    /**
     * Adds TargetUtilization to Employee as DOUBLE.
     */
    private void updateDatabaseToVersion14(SQLiteDatabase db) {
        final String ADD_TARGETUTILIZATION = " ALTER TABLE Employee ADD COLUMN TargetUtilization DOUBLE";

        db.execSQL(ADD_TARGETUTILIZATION);
    }

    /**
     * Adds two display-account columns and ClassID to InvoiceItems, and adds wudPercentage to
     * TimeEntry.
     */
    private void updateDatabaseToVersion13(SQLiteDatabase db) {
        final String ADD_INVOICEITEMS_DISPLAYINCOMEACCOUNT = " ALTER TABLE InvoiceItems ADD COLUMN DisplayIncomeAccount TEXT";

        final String ADD_INVOICEITEMS_DISPLAYEXPENSEACCOUNT = " ALTER TABLE InvoiceItems ADD COLUMN DisplayExpenseAccount TEXT";

        final String ADD_INVOICEITEMS_CLASSID = " ALTER TABLE InvoiceItems ADD COLUMN ClassID TEXT";

        final String ADD_WUDPERCENTAGE = " ALTER TABLE TimeEntry ADD COLUMN wudPercentage DOUBLE";

        db.execSQL(ADD_INVOICEITEMS_DISPLAYINCOMEACCOUNT);
        db.execSQL(ADD_INVOICEITEMS_DISPLAYEXPENSEACCOUNT);
        db.execSQL(ADD_INVOICEITEMS_CLASSID);
        db.execSQL(ADD_WUDPERCENTAGE);
    }

    /**
     * Creates CustomFields if it is absent, using a local copy of its column list.
     */
    private void updateDatabaseToVersion12(SQLiteDatabase db) {
        final String SQL_CREATE_CUSTOM_FIELDS = "CREATE TABLE IF NOT EXISTS CustomFields (CustomFieldModelData_ID TEXT NOT NULL  ON CONFLICT IGNORE ,Entity_ID TEXT,FieldValue TEXT,CreatedOn TEXT,CreatedBy_ID TEXT,LastUpdated TEXT,LastUpdatedBy_ID TEXT,RecordTimeStamp TEXT,MyState INTEGER,FieldType INTEGER,RetrievalTimeStamp TEXT,Description TEXT,CustomFieldModelStructure_ID TEXT, UNIQUE (CustomFieldModelData_ID) ON CONFLICT REPLACE  )";

        db.execSQL(SQL_CREATE_CUSTOM_FIELDS);
    }

    /**
     * Adds ClientType to Client as INTEGER.
     */
    private void updateDatabaseToVersion11(SQLiteDatabase db) {
        final String ADD_CLIENTTYPE = " ALTER TABLE Client ADD COLUMN ClientType INTEGER";

        db.execSQL(ADD_CLIENTTYPE);
    }

    /**
     * Adds DisplayParentID to Project as TEXT.
     */
    private void updateDatabaseToVersion10(SQLiteDatabase db) {
        final String ADD_DISPLAYPARENTID = " ALTER TABLE Project ADD COLUMN DisplayParentID TEXT";

        db.execSQL(ADD_DISPLAYPARENTID);
    }


    /**
     * Replaces Payments. The plain DROP TABLE throws if Payments is missing and discards its rows;
     * the CREATE then restores the same layout as SQL_CREATE_PAYMENTS.
     */
    private void updateDatabaseToVersion9(SQLiteDatabase db) {
        db.execSQL(
                " DROP TABLE Payments");
        db.execSQL("CREATE TABLE IF NOT EXISTS Payments (_id INTEGER PRIMARY KEY,Payment_ID TEXT NOT NULL  ON CONFLICT IGNORE ,InvoiceNumber TEXT,InvoiceCount INTEGER,IsRetainerPayment BOOLEAN,PaymentType INTEGER,PaymentDate TEXT,Reference TEXT,Note TEXT,Client_ID TEXT,Method INTEGER,Amount TEXT,ClientID TEXT,PaymentDetail TEXT,CreatedOn TEXT,CreatedBy_ID TEXT,LastUpdated TEXT,LastUpdatedBy_ID TEXT,RecordTimeStamp TEXT,MyState INTEGER,RetrievalTimeStamp TEXT, UNIQUE (Payment_ID) ON CONFLICT REPLACE  )");
    }

    /**
     * Adds Attachments to Reviewer, then creates Payments only if it is absent, leaving an
     * existing Payments table untouched.
     */
    private void updateDatabaseToVersion8(SQLiteDatabase db) {
      db.execSQL(
              " ALTER TABLE Reviewer ADD COLUMN Attachments INTEGER");
        db.execSQL("CREATE TABLE IF NOT EXISTS Payments (_id INTEGER PRIMARY KEY,Payment_ID TEXT NOT NULL  ON CONFLICT IGNORE ,InvoiceNumber TEXT,InvoiceCount INTEGER,IsRetainerPayment BOOLEAN,PaymentType INTEGER,PaymentDate TEXT,Reference TEXT,Note TEXT,Client_ID TEXT,Method INTEGER,Amount TEXT,ClientID TEXT,PaymentDetail TEXT,CreatedOn TEXT,CreatedBy_ID TEXT,LastUpdated TEXT,LastUpdatedBy_ID TEXT,RecordTimeStamp TEXT,MyState INTEGER,RetrievalTimeStamp TEXT, UNIQUE (Payment_ID) ON CONFLICT REPLACE  )");
    }

    /**
     * Adds SentTo to WorkflowState as TEXT.
     */
    private void updateDatabaseToVersion7(SQLiteDatabase db) {
        db.execSQL(" ALTER TABLE WorkflowState ADD COLUMN SentTo TEXT");
    }

    /**
     * Adds OverTime and Billable to Timer as BOOLEAN.
     */
    private void updateDatabaseToVersion6(SQLiteDatabase db) {
        db.execSQL(
                " ALTER TABLE Timer ADD COLUMN OverTime BOOLEAN");
        db.execSQL(
                " ALTER TABLE Timer ADD COLUMN Billable BOOLEAN");
    }

    /**
     * Adds CurrencyName to Vendor and PurchaseOrderReceived_ID to LineItems.
     */
    private void updateDatabaseToVersion5(SQLiteDatabase db) {
        db.execSQL(
                " ALTER TABLE Vendor ADD COLUMN CurrencyName TEXT");
        db.execSQL(
                " ALTER TABLE LineItems ADD COLUMN PurchaseOrderReceived_ID TEXT");
    }


    /**
     * Adds DisplayAPAccount to Employee and Vendor, and GraceDays to VendorBills.
     */
    private void updateDatabaseToVersion3(SQLiteDatabase db) {
        db.execSQL(
                " ALTER TABLE Employee ADD COLUMN DisplayAPAccount TEXT");
        db.execSQL(
                " ALTER TABLE Vendor ADD COLUMN DisplayAPAccount TEXT");
        db.execSQL(
                " ALTER TABLE VendorBills ADD COLUMN GraceDays INTEGER");
    }

    /**
     * Adds the two credit-card account columns to ExpenseLog.
     */
    private void updateDatabaseToVersion4(SQLiteDatabase db) {
        db.execSQL(
                " ALTER TABLE ExpenseLog ADD COLUMN CreditCardAccount_ID TEXT");
        db.execSQL(
                " ALTER TABLE ExpenseLog ADD COLUMN DisplayCreditCardAccountID TEXT");
    }

    /**
     * DEFAULT (0) fills IsDefault with 0 for rows already in Addresses; a column added without a
     * default would read NULL there. The trailing semicolon just ends the single statement.
     */
    private void updateDatabaseToVersion2(SQLiteDatabase db) {
        db.execSQL(
                " ALTER TABLE Addresses ADD COLUMN IsDefault BOOLEAN DEFAULT (0);");
    }

    /**
     * Replaces SQLiteOpenHelper's default, which throws on a downgrade, with the upgrade switch.
     * The arguments pass through unchanged, so the stored version alone picks the path. A file
     * stored at 40 and opened with 33 matches no case and keeps its tables, and the helper then
     * records 33. A file stored at 20 and opened with 10 is rebuilt.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        this.onUpgrade(db, oldVersion, newVersion);
    }



    /**
     * Public, so it can run outside onUpgrade as well. It runs only DROP TABLE IF EXISTS
     * statements on the given db and recreates nothing. Four tables that createTables makes are
     * not in its list (EPaymentAccounts, Visits, and the trips and locations tables), so they
     * survive with their rows.
     */
    public void deleteAllTables(SQLiteDatabase db) {
        // All the drops share this one try. A SQLException from any statement skips every drop
        // after it, is printed, and the method returns normally either way.
        try{

        // The drops run in this order. With foreign-key enforcement on, SQLite runs an implicit
        // DELETE before dropping a table, so dropping a parent such as Contacts or VendorBills
        // ahead of its children also clears the child rows its CASCADE clauses reach.
        db.execSQL("DROP TABLE IF EXISTS TimeEntry");
        db.execSQL("DROP TABLE IF EXISTS ExpenseLog");
        db.execSQL("DROP TABLE IF EXISTS Expense");
        db.execSQL("DROP TABLE IF EXISTS Client");

       db.execSQL("DROP TABLE IF EXISTS Employee");
        db.execSQL("DROP TABLE IF EXISTS Vendor");

        db.execSQL("DROP TABLE IF EXISTS Project");

        db.execSQL("DROP TABLE IF EXISTS Addresses");
        db.execSQL("DROP TABLE IF EXISTS Activities");
        db.execSQL("DROP TABLE IF EXISTS CommunicationTypes");
        db.execSQL("DROP TABLE IF EXISTS Communications");
        db.execSQL("DROP TABLE IF EXISTS Contacts");
        db.execSQL("DROP TABLE IF EXISTS PendingUploads");
        db.execSQL("DROP TABLE IF EXISTS Groups");
        db.execSQL("DROP TABLE IF EXISTS Classes");
        db.execSQL("DROP TABLE IF EXISTS Accounts");
        db.execSQL("DROP TABLE IF EXISTS Notes");
        db.execSQL("DROP TABLE IF EXISTS FeeSchedules");
        db.execSQL("DROP TABLE IF EXISTS SecurityProfiles");
        db.execSQL("DROP TABLE IF EXISTS contact_to_entity");
        db.execSQL("DROP TABLE IF EXISTS LinkedFiles");
        db.execSQL("DROP TABLE IF EXISTS ToDoTasks");
        db.execSQL("DROP TABLE IF EXISTS NoteCategory");
        db.execSQL("DROP TABLE IF EXISTS Messages");
        db.execSQL("DROP TABLE IF EXISTS MessageRecipients");
            db.execSQL("DROP TABLE IF EXISTS Timer");

            db.execSQL("DROP TABLE IF EXISTS Reviewer");
            db.execSQL("DROP TABLE IF EXISTS WorkflowState");
            db.execSQL("DROP TABLE IF EXISTS PTORequest");
            db.execSQL("DROP TABLE IF EXISTS CurrencyMultiplier");
            db.execSQL("DROP TABLE IF EXISTS VendorBills");
            db.execSQL("DROP TABLE IF EXISTS LineItems");
            db.execSQL("DROP TABLE IF EXISTS ExpenseLineItems");
            db.execSQL("DROP TABLE IF EXISTS Invoices");
            db.execSQL("DROP TABLE IF EXISTS InvoiceItems");
            db.execSQL("DROP TABLE IF EXISTS PaymentTerm");
            db.execSQL("DROP TABLE IF EXISTS Budgets");
            db.execSQL("DROP TABLE IF EXISTS Estimates");
            db.execSQL("DROP TABLE IF EXISTS group_to_entity");
            // The reviews table is dropped before its detail, question and response tables. Under
            // enforcement, its implicit delete cascades down that chain before those tables are
            // themselves dropped.
            db.execSQL(SQL_DELETE_REVIEWS);

            db.execSQL("DROP TABLE IF EXISTS Incident");

            db.execSQL("DROP TABLE IF EXISTS Journal");
            db.execSQL(SQL_DELETE_HR_REVIEWS_DETAIL);
            db.execSQL(SQL_DELETE_HR_QUESTIONS);
            db.execSQL(SQL_DELETE_HR_QUESTION_TYPES);
            db.execSQL(SQL_DELETE_HR_REVIEW_RESPONSE);
            db.execSQL("DROP TABLE IF EXISTS SalaryHistory");
            db.execSQL(SQL_DELETE_HR_BENEFIT_ELIGIBILITY);
            db.execSQL(SQL_DELETE_HR_BENEFIT_USAGE);
            db.execSQL(SQL_DELETE_HR_REVIEW_TEMPLATE);
            db.execSQL("DROP TABLE IF EXISTS Benefits");
            db.execSQL(SQL_DELETE_PROFILE_PICTURE);
            db.execSQL("DROP TABLE IF EXISTS Notification");
            db.execSQL("DROP TABLE IF EXISTS CustomFields");
           db.execSQL("DROP TABLE IF EXISTS Payments");

            // DashboardWorkflow and DashboardToDoTasks are dropped last, so any failure earlier in
            // the list leaves them in place.
            db.execSQL("DROP TABLE IF EXISTS DashboardWorkflow");
            db.execSQL("DROP TABLE IF EXISTS DashboardToDoTasks");
        }
        catch (SQLException e){e.printStackTrace();}

    }


}
