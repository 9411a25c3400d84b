package com.jalvovex.core.poseidon.storage;

import android.database.sqlite.SQLiteOpenHelper;

import com.jalvovex.core.poseidon.sync.hr.BenefitEligibilityProviderContract.BenefitEligibilityProv;
import com.jalvovex.core.poseidon.sync.hr.SalaryHistoryProviderContract.SalaryHistoryProv;
import com.jalvovex.core.poseidon.sync.hrreviews.QuestionTypesProviderContract.QuestionTypesProv;
import com.jalvovex.core.poseidon.sync.hrreviews.ReviewTemplateProviderContract.ReviewTemplateProv;
import com.jalvovex.core.poseidon.sync.hrreviews.ReviewsProviderContract.ReviewsProv;

/**
 * Open helper for the local database, with the SQL statements that create and drop its tables.
 */
public class GalaxyLocalDatabaseOpenHelper extends SQLiteOpenHelper {

    /**
     * The leading space lets this be appended directly after a column name without running the two
     * words together.
     */
    private static final String TEXT_TYPE = " TEXT";

    /**
     * Padded on both sides so it can sit between the preceding "," and the opening "(" of the key
     * list without extra spacing.
     */
    private static final String UNIQUE = " UNIQUE ";



    private static final String SQL_DELETE_WORKFLOW_STATES = "DROP TABLE IF EXISTS WorkflowState";

    /**
     * The server key Workflow_ID carries two conflict rules. An insert with a null Workflow_ID is
     * silently skipped rather than failing. An insert reusing an existing Workflow_ID deletes the
     * old row and inserts the new one, so the row gets a fresh _id. These clauses apply only when
     * the statement does not name its own conflict algorithm. linked_entity_id is declared as the
     * child key of six parent tables. When SQLite foreign key enforcement is on for the
     * connection, deleting or re-keying a matching parent row cascades to the workflow rows.
     */
    public final static String SQL_CREATE_WORKFLOW_STATES =
            "CREATE TABLE IF NOT EXISTS WorkflowState (_id INTEGER PRIMARY KEY,Workflow_ID TEXT NOT NULL  ON CONFLICT IGNORE ,WorkflowAction INTEGER,WorkflowType INTEGER,SentTo_ID TEXT,SentTo TEXT,Notes TEXT,EventDate TEXT,SubmitToOption INTEGER,CreatedOn TEXT,CreatedBy_ID TEXT,LastUpdated TEXT,LastUpdatedBy_ID TEXT,RecordTimeStamp TEXT,MyState INTEGER,RetrievalTimeStamp TEXT,linked_entity_id TEXT,entity_type INTEGER, FOREIGN KEY (linked_entity_id) REFERENCES Reviewer(Entry_ID)ON DELETE  CASCADE ON UPDATE  CASCADE  FOREIGN KEY (linked_entity_id) REFERENCES TimeEntry(TimeEntry_ID)ON DELETE  CASCADE ON UPDATE  CASCADE  FOREIGN KEY (linked_entity_id) REFERENCES ExpenseLog(ExpenseLog_ID)ON DELETE  CASCADE ON UPDATE  CASCADE  FOREIGN KEY (linked_entity_id) REFERENCES VendorBills(VendorBill_ID)ON DELETE  CASCADE ON UPDATE  CASCADE  FOREIGN KEY (linked_entity_id) REFERENCES Invoices(Invoice_ID)ON DELETE  CASCADE ON UPDATE  CASCADE  FOREIGN KEY (linked_entity_id) REFERENCES PTORequest(PTORequests_ID)ON DELETE  CASCADE ON UPDATE  CASCADE  UNIQUE (Workflow_ID) ON CONFLICT REPLACE  )";

    /**
     * The table name is a literal here rather than taken from the contract, so it must stay equal
     * to the name in SQL_DELETE_HR_SALARY_HISTORY or the drop will miss this table. Amount columns
     * such as BASESALARY and GROSSSALARY have TEXT affinity. Any ordering or comparison done in
     * SQL therefore works on strings, so "10" sorts before "9".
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
     * This follows the same keying rules as the other HR tables. A row without EMPLOYEEREVIEW_ID
     * is skipped, and a row repeating one replaces the stored row. EMPLOYEE_ID and EMPLOYEEID are
     * separate columns, as are REVIEWER_ID and REVIEWERID, and both names of each pair come from
     * the contract.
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
     * SQLite has no BOOLEAN storage class, so STATUS gets NUMERIC affinity. A text value such as
     * "1" is stored as the integer 1, while "true" stays text. Every other column here is TEXT.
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
     * A row without QUESTIONTYPE_ID is skipped, and a row repeating one replaces the earlier row,
     * which is then given a new _id.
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
     * Unlike the other HR tables, BENEFITSUBTYPE, BENEFITTYPE, VALUE and MYSTATE have INTEGER
     * affinity. Numeric text written into them is converted on storage, so "5" becomes 5 and "1.5"
     * becomes the real 1.5. Non-numeric text is kept as text. The " TEXT" literals are equivalent
     * to TEXT_TYPE.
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
     * With foreign key enforcement on, dropping a parent table such as TimeEntry first performs an
     * implicit delete of its rows. This cascades to WorkflowState rows whose linked_entity_id
     * matched them. Reviewer, ExpenseLog, VendorBills, Invoices and PTORequest behave the same
     * way.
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
    /**
     * This must name the same table as the literal in SQL_CREATE_SALARY_HISTORY.
     */
    private static final String SQL_DELETE_HR_SALARY_HISTORY = "DROP TABLE IF EXISTS SalaryHistory";
    private static final String SQL_DELETE_HR_JOURNAL = "DROP TABLE IF EXISTS Journal";
    private static final String SQL_DELETE_HR_BENEFITS = "DROP TABLE IF EXISTS Benefits";
    private static final String SQL_DELETE_CLASSES = "DROP TABLE IF EXISTS Classes";
}
