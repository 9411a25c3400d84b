package com.jalvovex.core.poseidon.storage;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalvovex.core.poseidon.sync.hr.BenefitEligibilityProviderContract;
import com.jalvovex.core.poseidon.sync.hr.BenefitUsabilityProviderContract;
import com.jalvovex.core.poseidon.sync.hrreviews.EmployeeReviewsDetailProviderContract;
import com.jalvovex.core.poseidon.sync.hrreviews.EmployeeReviewsQuestionProviderContract;
import com.jalvovex.core.poseidon.sync.hrreviews.EmployeeReviewsResponseProviderContract;
import com.jalvovex.core.poseidon.sync.hrreviews.QuestionTypesProviderContract;
import com.jalvovex.core.poseidon.sync.hrreviews.ReviewTemplateProviderContract;
import com.jalvovex.core.poseidon.sync.hrreviews.ReviewsProviderContract;
import com.jalvovex.core.ui.hr.ImageProviderContract;

/**
 * Opens the local database and moves its schema between versions; each updateDatabaseToVersionN
 * step assumes the tables of the previous version exist.
 */
public class GalaxyLocalDatabaseOpenHelper extends SQLiteOpenHelper {
    /**
     * Table names come from the provider contracts, so renaming a table there changes what these
     * statements drop.
     */
    private static final String SQL_DELETE_REVIEWS = "DROP TABLE IF EXISTS "+ ReviewsProviderContract.ReviewsProv.getTABLE_NAME();
    private static final String SQL_DELETE_HR_REVIEWS_DETAIL = "DROP TABLE IF EXISTS "+ EmployeeReviewsDetailProviderContract.EmployeeDetailReviewsProv.getTABLE_NAME();
    private static final String SQL_DELETE_HR_QUESTIONS = "DROP TABLE IF EXISTS "+ EmployeeReviewsQuestionProviderContract.QuestionProv.getTABLE_NAME();
    private static final String SQL_DELETE_HR_QUESTION_TYPES = "DROP TABLE IF EXISTS "+ QuestionTypesProviderContract.QuestionTypesProv.getTABLE_NAME();
    private static final String SQL_DELETE_HR_REVIEW_RESPONSE = "DROP TABLE IF EXISTS "+ EmployeeReviewsResponseProviderContract.ResponseProv.getTABLE_NAME();
    private static final String SQL_DELETE_HR_BENEFIT_ELIGIBILITY = "DROP TABLE IF EXISTS "+ BenefitEligibilityProviderContract.BenefitEligibilityProv.getTABLE_NAME();
    private static final String SQL_DELETE_HR_BENEFIT_USAGE = "DROP TABLE IF EXISTS "+ BenefitUsabilityProviderContract.BenefitUsageProv.getTABLE_NAME();

    private static final String SQL_DELETE_HR_REVIEW_TEMPLATE = "DROP TABLE IF EXISTS "+ ReviewTemplateProviderContract.ReviewTemplateProv.getTABLE_NAME();

    private static final String SQL_DELETE_PROFILE_PICTURE = "DROP TABLE IF EXISTS "+ ImageProviderContract.ImageProv.getTABLE_NAME();

    private void updateDatabaseToVersion9(SQLiteDatabase db) {
        // Relies on Payments already existing, as created by the version 8 step; without IF EXISTS
        // the statement throws when the table is absent. All stored payment rows are discarded
        // here.
        db.execSQL(
                " DROP TABLE Payments");
        // Payment_ID rows that are null are skipped without error, and a repeated Payment_ID
        // replaces the stored row (the old row is deleted and a new one inserted with a new _id)
        // instead of failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS Payments (_id INTEGER PRIMARY KEY,Payment_ID TEXT NOT NULL  ON CONFLICT IGNORE ,InvoiceNumber TEXT,InvoiceCount INTEGER,IsRetainerPayment BOOLEAN,PaymentType INTEGER,PaymentDate TEXT,Reference TEXT,Note TEXT,Client_ID TEXT,Method INTEGER,Amount TEXT,ClientID TEXT,PaymentDetail TEXT,CreatedOn TEXT,CreatedBy_ID TEXT,LastUpdated TEXT,LastUpdatedBy_ID TEXT,RecordTimeStamp TEXT,MyState INTEGER,RetrievalTimeStamp TEXT, UNIQUE (Payment_ID) ON CONFLICT REPLACE  )");
    }

    private void updateDatabaseToVersion8(SQLiteDatabase db) {
      // ADD COLUMN throws if the column already exists, so each version step must run only once on
      // a given database. Columns added without a default read as NULL on existing rows.
      db.execSQL(
              " ALTER TABLE Reviewer ADD COLUMN Attachments INTEGER");
        // Same definition as the version 9 step; IF NOT EXISTS leaves an existing Payments table
        // untouched.
        db.execSQL("CREATE TABLE IF NOT EXISTS Payments (_id INTEGER PRIMARY KEY,Payment_ID TEXT NOT NULL  ON CONFLICT IGNORE ,InvoiceNumber TEXT,InvoiceCount INTEGER,IsRetainerPayment BOOLEAN,PaymentType INTEGER,PaymentDate TEXT,Reference TEXT,Note TEXT,Client_ID TEXT,Method INTEGER,Amount TEXT,ClientID TEXT,PaymentDetail TEXT,CreatedOn TEXT,CreatedBy_ID TEXT,LastUpdated TEXT,LastUpdatedBy_ID TEXT,RecordTimeStamp TEXT,MyState INTEGER,RetrievalTimeStamp TEXT, UNIQUE (Payment_ID) ON CONFLICT REPLACE  )");
    }

    private void updateDatabaseToVersion7(SQLiteDatabase db) {
        db.execSQL(" ALTER TABLE WorkflowState ADD COLUMN SentTo TEXT");
    }

    private void updateDatabaseToVersion6(SQLiteDatabase db) {
        db.execSQL(
                " ALTER TABLE Timer ADD COLUMN OverTime BOOLEAN");
        db.execSQL(
                " ALTER TABLE Timer ADD COLUMN Billable BOOLEAN");
    }

    private void updateDatabaseToVersion5(SQLiteDatabase db) {
        db.execSQL(
                " ALTER TABLE Vendor ADD COLUMN CurrencyName TEXT");
        db.execSQL(
                " ALTER TABLE LineItems ADD COLUMN PurchaseOrderReceived_ID TEXT");
    }


    private void updateDatabaseToVersion3(SQLiteDatabase db) {
        db.execSQL(
                " ALTER TABLE Employee ADD COLUMN DisplayAPAccount TEXT");
        db.execSQL(
                " ALTER TABLE Vendor ADD COLUMN DisplayAPAccount TEXT");
        db.execSQL(
                " ALTER TABLE VendorBills ADD COLUMN GraceDays INTEGER");
    }

    private void updateDatabaseToVersion4(SQLiteDatabase db) {
        db.execSQL(
                " ALTER TABLE ExpenseLog ADD COLUMN CreditCardAccount_ID TEXT");
        db.execSQL(
                " ALTER TABLE ExpenseLog ADD COLUMN DisplayCreditCardAccountID TEXT");
    }

    private void updateDatabaseToVersion2(SQLiteDatabase db) {
        // DEFAULT (0) makes rows that existed before this step read as 0 rather than NULL.
        db.execSQL(
                " ALTER TABLE Addresses ADD COLUMN IsDefault BOOLEAN DEFAULT (0);");
    }

    /**
     * The base class throws on downgrade; this hands the versions, with oldVersion larger than
     * newVersion, to onUpgrade instead.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        this.onUpgrade(db, oldVersion, newVersion);
    }



    /**
     * IF EXISTS lets this run on a partial or empty schema. The first SQLException ends the
     * method, so the tables after the failing statement remain, and the caller gets no error back.
     */
    public void deleteAllTables(SQLiteDatabase db) {
        try{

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

            db.execSQL("DROP TABLE IF EXISTS DashboardWorkflow");
            db.execSQL("DROP TABLE IF EXISTS DashboardToDoTasks");
        }
        catch (SQLException e){e.printStackTrace();}

    }


    }
