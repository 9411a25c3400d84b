package com.jalvovex.core.poseidon.storage;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.jalvovex.core.poseidon.sync.hrreviews.ReviewTemplateProviderContract;

public class GalaxyLocalDatabaseOpenHelper extends SQLiteOpenHelper {

    /**
     * Every oldVersion from 1 to 32 falls through to the same full rebuild, so tables are dropped
     * and recreated rather than migrated step by step. newVersion is never read. An oldVersion
     * outside 1..32 matches no case and leaves the schema as it is, so a new version number needs
     * its own case label here. SQLiteOpenHelper runs this inside a transaction. If any statement
     * throws, the whole upgrade rolls back and the stored version is not raised.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int version = oldVersion;

        // every supported older version is rebuilt from scratch
        switch (version) {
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
            case 32:
                // Rows held in the dropped tables do not survive this call, whichever old version
                // the database came from.
                updateDatabaseToVersion27(db);
                break;
        }
    }

    /**
     * Adds five TEXT columns in place, and existing rows get NULL in each new column. SQLite
     * rejects ADD COLUMN for a name the table already has, so running this twice on the same
     * database throws on the first statement.
     */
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
     * Rebuilds Addresses, CustomFields and LineItems with the schemas below, and creates
     * EPaymentAccounts only if it is missing. Rows in the three rebuilt tables are lost.
     */
    private void updateDatabaseToVersion28(SQLiteDatabase db) {
        // With UNIQUE (Address_ID) ON CONFLICT REPLACE, inserting a row whose Address_ID is
        // already present deletes the old row and stores the new one. NOT NULL ON CONFLICT IGNORE
        // means a row with a null Address_ID is skipped without an error. The other tables below
        // that are keyed this way behave the same.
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

        // LineItems is keyed on VendorBillDetail_ID with replace-on-conflict. Here _id is a plain
        // INTEGER column, not the rowid alias, so it is not filled in automatically. The cascade
        // from VendorBills only acts while SQLite foreign key enforcement is switched on for the
        // connection, and it is off by default.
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

        // The drops must come before the creates. Each create uses IF NOT EXISTS, so while the old
        // table is still present it would silently keep the old column set.
        db.execSQL("DROP TABLE IF EXISTS Addresses");
        db.execSQL("DROP TABLE IF EXISTS CustomFields");
        db.execSQL(SQL_CREATE_ADDRESS);
        db.execSQL(SQL_CREATE_CUSTOMFIELDS);
        // EPaymentAccounts is not dropped first, so an existing table of that name keeps whatever
        // columns it already has.
        db.execSQL(SQL_CREATE_EPAY);
        db.execSQL(DELETE_LINE_ITEMS);
        db.execSQL(SQL_CREATE_LINE_ITEMS);
    }

    /**
     * The drop has to run before the create; the other order would remove the tables that had just
     * been built.
     */
    private void updateDatabaseToVersion27(SQLiteDatabase db) {
        //drop existing tables
        this.deleteAllTables(db);

        // create tables
        this.createTables(db);
    }

    private void updateDatabaseToVersion26(SQLiteDatabase db) {
        final String ADD_STATUS = " ALTER TABLE Contacts ADD COLUMN Status INTEGER";
        db.execSQL(ADD_STATUS);
    }

    private void updateDatabaseToVersion25(SQLiteDatabase db) {
        final String ALTER_LINKED_FILES_TABLE = " ALTER TABLE LinkedFiles ADD COLUMN MIMEtype TEXT";

        db.execSQL(ALTER_LINKED_FILES_TABLE);
    }

    private void updateDatabaseToVersion24(SQLiteDatabase db) {
        // The table and column names for the first statement come from
        // ReviewTemplateProviderContract, so it follows whatever those getters return. The other
        // two statements are fixed to Project.
        final String ADD_PROJECTS_STATUS = " ALTER TABLE " + ReviewTemplateProviderContract.ReviewTemplateProv.getTABLE_NAME()
                + " ADD COLUMN " + ReviewTemplateProviderContract.ReviewTemplateProv.getSTATUS() + " BOOLEAN";

        final String ADD_PROJECT_TRUST_ACCOUNT = " ALTER TABLE Project ADD COLUMN TrustAccount_ID TEXT";
        final String DISPLAY_PROJECT_TRUST_ACCOUNT = " ALTER TABLE Project ADD COLUMN DisplayTrustAccount TEXT";

        db.execSQL(ADD_PROJECTS_STATUS);
        db.execSQL(ADD_PROJECT_TRUST_ACCOUNT);
        db.execSQL(DISPLAY_PROJECT_TRUST_ACCOUNT);
    }

    /**
     * The statements run in the order listed, all ALTERs before the creates. The first one that
     * fails, for example a column that already exists, throws and leaves the later ones unrun.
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

        // Here _id is the rowid alias and Benefit_ID is the replace-on-conflict key. Re-inserting
        // an existing Benefit_ID removes the old row, and the new row gets a fresh _id unless one
        // is supplied.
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

    private void updateDatabaseToVersion20(SQLiteDatabase db) {
        final String ADD_ACTION_DATE_FRIENDLY_TO_NOTIFICATION = " ALTER TABLE Notification ADD COLUMN ActionDateFriendly TEXT";
        final String ADD_SHAREABLE_LINK_TO_LINKEDFILES = " ALTER TABLE LinkedFiles ADD COLUMN ShareableLink TEXT";
        final String ADD_ASSIGNEDTOTYPE_TO_TODOTASKS = " ALTER TABLE ToDoTasks ADD COLUMN AssignedToType BOOLEAN";

        // SQLite column names are case-insensitive, so _ID here names the same column as _id does
        // in the other tables. Being INTEGER PRIMARY KEY, it is the rowid alias.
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
     * The four creates run before the ALTERs, so a failing ALTER leaves those tables created only
     * if the surrounding transaction commits.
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

    private void updateDatabaseToVersion18(SQLiteDatabase db) {
        // This DROP TABLE has no IF EXISTS, so it throws when Reviewer is missing; the step
        // requires the table to be present. All Reviewer rows are lost, and the rebuilt table has
        // the same columns as the one created in updateDatabaseToVersion17.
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
        // This DROP TABLE has no IF EXISTS, so a database without Reviewer throws here, before the
        // mileage tracking and locations tables are created.
        db.execSQL(DROP_REVIEWER_TABLE);
        db.execSQL(CREATE_REVIEWER_TABLE);
        //add mileage tracking table
        db.execSQL(SQL_CREATE_MILEAGE_TRACKING);
        //add locations table
        db.execSQL(SQL_CREATE_LOCATIONS);
    }

    /**
     * Each of these single-column steps throws if the target table is missing or already has the
     * column.
     */
    private void updateDatabaseToVersion16(SQLiteDatabase db) {
        final String ADD_CURRENCYNAME = " ALTER TABLE ExpenseLog ADD COLUMN CurrencyName TEXT";

        db.execSQL(ADD_CURRENCYNAME);
    }

    private void updateDatabaseToVersion15(SQLiteDatabase db) {
        final String ADD_MEMO = " ALTER TABLE Timer ADD COLUMN Memo TEXT";

        db.execSQL(ADD_MEMO);
    }

    private void updateDatabaseToVersion14(SQLiteDatabase db) {
        final String ADD_TARGETUTILIZATION = " ALTER TABLE Employee ADD COLUMN TargetUtilization DOUBLE";

        db.execSQL(ADD_TARGETUTILIZATION);
    }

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

    private void updateDatabaseToVersion12(SQLiteDatabase db) {
        // This has the same column set and conflict rules as the CustomFields table built in
        // updateDatabaseToVersion28. IF NOT EXISTS makes it a no-op when CustomFields already
        // exists, whatever columns that table has.
        final String SQL_CREATE_CUSTOM_FIELDS = "CREATE TABLE IF NOT EXISTS CustomFields (CustomFieldModelData_ID TEXT NOT NULL  ON CONFLICT IGNORE ,Entity_ID TEXT,FieldValue TEXT,CreatedOn TEXT,CreatedBy_ID TEXT,LastUpdated TEXT,LastUpdatedBy_ID TEXT,RecordTimeStamp TEXT,MyState INTEGER,FieldType INTEGER,RetrievalTimeStamp TEXT,Description TEXT,CustomFieldModelStructure_ID TEXT, UNIQUE (CustomFieldModelData_ID) ON CONFLICT REPLACE  )";

        db.execSQL(SQL_CREATE_CUSTOM_FIELDS);
    }

    private void updateDatabaseToVersion11(SQLiteDatabase db) {
        final String ADD_CLIENTTYPE = " ALTER TABLE Client ADD COLUMN ClientType INTEGER";

        db.execSQL(ADD_CLIENTTYPE);
    }

    private void updateDatabaseToVersion10(SQLiteDatabase db) {
        final String ADD_DISPLAYPARENTID = " ALTER TABLE Project ADD COLUMN DisplayParentID TEXT";

        db.execSQL(ADD_DISPLAYPARENTID);
    }
}
