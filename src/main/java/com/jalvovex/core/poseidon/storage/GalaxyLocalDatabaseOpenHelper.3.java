package com.jalvovex.core.poseidon.storage;

import android.database.sqlite.SQLiteOpenHelper;

// SQL table-creation statements for the local database.
public class GalaxyLocalDatabaseOpenHelper extends SQLiteOpenHelper {
    /**
     * The NOT NULL ... ON CONFLICT IGNORE clause means an insert with a null Project_ID is skipped
     * silently instead of failing. UNIQUE ... ON CONFLICT REPLACE means an insert with an existing
     * Project_ID deletes the old row first. Any column left out of the new insert is therefore
     * lost, and _id gets a new value unless it is supplied. The same pair of clauses applies to
     * each keyed table below.
     */
    public static final String SQL_CREATE_PROJECTS = "CREATE TABLE IF NOT EXISTS Project (_id INTEGER PRIMARY KEY,Project_ID TEXT NOT NULL " +
            " ON CONFLICT IGNORE " +
            ",Code TEXT,Phase TEXT,PrincipalID TEXT,OriginatorID TEXT,InvoiceFileName TEXT,StatementFileName TEXT,ManualInvoiceFileName TEXT,Cost DOUBLE,Memo TEXT,Budget_ID TEXT,IntrestRate DOUBLE,GraceDays INTEGER,BillingScheduleDetail_ID TEXT,StartDate TEXT,FeeSchedule_ID TEXT,RecurringFrequency INTEGER,RecurringBillAmount DOUBLE,MainServiceTax DOUBLE,MainExpenseTax DOUBLE,IsJointInvoice BOOLEAN,SendInvoiceAsAttachment BOOLEAN,ClientContact_ID TEXT,ProfileCode TEXT,JointInvoiceName TEXT,PercentComplete INTEGER,PhasePercent DOUBLE,IsPhase BOOLEAN,PhaseDescription TEXT,PurchaseOrderNumber TEXT,ServiceAmount DOUBLE,ExpenseAmount DOUBLE,DueDate TEXT,SendInvoiceToContact BOOLEAN,ProjectConSettlementPercent DOUBLE,ContractExpAmount DOUBLE,ContractLaborAmount DOUBLE,ProjectRecurrExpFlag INTEGER,SeparatePhaseInvoice BOOLEAN,ProjectRetainApply INTEGER,PaymentTerm_ID TEXT,CurrencyMultiplier_ID TEXT,Estimate_ID TEXT,MessageOnInvoice TEXT,UseCustomInvoiceNumber BOOLEAN,InvoicePrefix TEXT,InvoiceNumber TEXT,InvoiceSuffix TEXT,RetainagePercent DOUBLE,MaxRetainageAmtount DOUBLE,FixedFee DOUBLE,FixedFeePercentage DOUBLE,DefaultGroup_ID TEXT,MinimumRetainer DOUBLE,UseBudgetComparison BOOLEAN,CreatedOn TEXT,CreatedBy_ID TEXT,LastUpdatedBy_ID TEXT,RecordTimeStamp TEXT,LastUpdated TEXT,RetrievalTimeStamp TEXT,UseClientAddress BOOLEAN,IncomeAccount_ID TEXT,DisplayIncomeAccount TEXT,TrustAccount_ID TEXT,DisplayTrustAccount TEXT,CompletedOn TEXT,ExpenseAccount_ID TEXT,DisplayExpenseAccount TEXT,ARAccount_ID TEXT,DisplayARAccount TEXT,LiabilityAccount_ID TEXT,DisplayLiabilityAccount TEXT,Class_ID TEXT,ClassName TEXT,BudgetID TEXT,FeeScheduleID TEXT,Principal_ID TEXT,Originator_ID TEXT,EstimateID TEXT,CurrencyMultiplierID TEXT,PaymentTermID TEXT,DefaultGroupID TEXT,MyState TEXT,Client_ID TEXT,ClientID TEXT,Manager_ID TEXT,ManagerFullName TEXT,ContractType TEXT,ContractAmount TEXT,Status INTEGER,ProjectID TEXT,Name TEXT,IsParent BOOLEAN,BillingContact_ID TEXT,BillingContactID TEXT,Parent_ID TEXT,HasChild BOOLEAN,ProjectType INTEGER,RootProject_ID TEXT,DisplayRootProject TEXT,ProjectLevel INTEGER,Attachments INTEGER,PhaseOrder INTEGER,DisplayProject TEXT,DisplayParentID TEXT,pending_message TEXT,pending_status INTEGER,IsPaymentServiceAvailble BOOLEAN,PaymentService_ID TEXT,PaymentServiceName TEXT, " +
            "UNIQUE (Project_ID) ON CONFLICT REPLACE "
            + " )";
    /**
     * MyState is INTEGER in this table, while Project declares it TEXT. That affects how stored
     * values are compared.
     */
    public static final String SQL_CREATE_PTO_REQUESTS = "CREATE TABLE IF NOT EXISTS PTORequest (_id INTEGER PRIMARY KEY,PTORequests_ID TEXT NOT NULL " +
            " ON CONFLICT IGNORE " +
            ",CreatedOn TEXT,CreatedBy_ID TEXT,LastUpdated TEXT,LastUpdatedBy_ID TEXT,RecordTimeStamp TEXT,MyState INTEGER,RetrievalTimeStamp TEXT,PaidHours DOUBLE,UnPaidHours DOUBLE,CompTimeHours DOUBLE,SubmitTo_ID TEXT,AdminMemo TEXT,HasLinkedFiles INTEGER,Attachments INTEGER,DateRequested TEXT,Employee_ID TEXT,StartDate TEXT,EndDate TEXT,RequestMemo TEXT,TotalHours DOUBLE,EmployeeID TEXT,pending_message TEXT,pending_status INTEGER, " +
            "UNIQUE (PTORequests_ID) ON CONFLICT REPLACE "
            + " )";
    /**
     * This statement and SQL_CREATE_REVIEWERS_PAID both create the table Reviewer. Because of IF
     * NOT EXISTS, whichever runs first sets the columns, and the other does nothing on that
     * database. This one has a DatePaid column that the other lacks.
     */
    @Deprecated
    public static final String SQL_CREATE_REVIEWERS = "CREATE TABLE IF NOT EXISTS Reviewer (_id INTEGER PRIMARY KEY,Entry_ID TEXT NOT NULL " +
            " ON CONFLICT IGNORE " +
            ",Item_ID TEXT,ItemID TEXT,Client_ID TEXT,ClientID TEXT,Hours DOUBLE,BillRate INTEGER,ActualHours DOUBLE,StartTime INTEGER,StopTime INTEGER,CompensationTime INTEGER,Markup DOUBLE,UnitHours DOUBLE,ChargeAmount DOUBLE,CostAmount DOUBLE,Amount DOUBLE,Reimbursable INTEGER,Paid BOOLEAN,PurchaseTaxRate DOUBLE,IsProduct INTEGER,DatePaid TEXT,PaidDate TEXT,ExpenseType INTEGER,CurrencyMultiplier_ID TEXT,CurrencyMultiplierID TEXT,ForeignCost DOUBLE,Date TEXT,EntryType INTEGER,CostRate DOUBLE,Invoice_ID TEXT,BillingReview_ID TEXT,Classification TEXT,StopAtControl BOOLEAN,Entity_ID TEXT,EntityType INTEGER,Flag1 BOOLEAN,Flag2 BOOLEAN,Flag3 BOOLEAN,Tax1 DOUBLE,Tax2 DOUBLE,Tax3 DOUBLE,TaxFlag BOOLEAN,Memo TEXT,ExtraFlag BOOLEAN,WriteUpDownFactor DOUBLE,HasLinkedFiles BOOLEAN,IncomeAccount_ID TEXT,ExpenseAccount_ID TEXT,Class_ID TEXT,MemoExists BOOLEAN,VendorBill_ID TEXT,VBNumber TEXT,IncomeAccount TEXT,IncomeAccountName TEXT,ExpenseAccount TEXT,ExpenseAccountName TEXT,ClassName TEXT,Manager_ID TEXT,ManagerID TEXT,InvoiceNumber TEXT,Billable BOOLEAN,BillStatus TEXT,Employee_ID TEXT,Project_ID TEXT,DisplayProject TEXT,EmployeeID TEXT,Description TEXT,IsApproved BOOLEAN,CreatedOn TEXT,CreatedBy_ID TEXT,LastUpdated TEXT,LastUpdatedBy_ID TEXT,RecordTimeStamp TEXT,MyState INTEGER,RetrievalTimeStamp TEXT,bulk_workflow_state_update_id TEXT,pending_message TEXT,pending_status INTEGER,Attachments INTEGER, " +
            "UNIQUE (Entry_ID) ON CONFLICT REPLACE "
            + " )";
    /**
     * This creates the same Reviewer table as SQL_CREATE_REVIEWERS, with no DatePaid column and
     * with Manager_ID/ManagerID placed later. Running it against an existing Reviewer table does
     * not change that table's columns.
     */
    public static final String SQL_CREATE_REVIEWERS_PAID = "CREATE TABLE IF NOT EXISTS Reviewer (_id INTEGER PRIMARY KEY,Entry_ID TEXT NOT NULL " +
            " ON CONFLICT IGNORE " +
            ",Item_ID TEXT,ItemID TEXT,Client_ID TEXT,ClientID TEXT,Hours DOUBLE,BillRate INTEGER,ActualHours DOUBLE,StartTime INTEGER,StopTime INTEGER,CompensationTime INTEGER,Markup DOUBLE,UnitHours DOUBLE,ChargeAmount DOUBLE,CostAmount DOUBLE,Amount DOUBLE,Reimbursable INTEGER,Paid BOOLEAN,PurchaseTaxRate DOUBLE,IsProduct INTEGER,PaidDate TEXT,ExpenseType INTEGER,CurrencyMultiplier_ID TEXT,CurrencyMultiplierID TEXT,ForeignCost DOUBLE,Date TEXT,EntryType INTEGER,CostRate DOUBLE,Invoice_ID TEXT,BillingReview_ID TEXT,Classification TEXT,StopAtControl BOOLEAN,Entity_ID TEXT,EntityType INTEGER,Flag1 BOOLEAN,Flag2 BOOLEAN,Flag3 BOOLEAN,Tax1 DOUBLE,Tax2 DOUBLE,Tax3 DOUBLE,TaxFlag BOOLEAN,Memo TEXT,ExtraFlag BOOLEAN,WriteUpDownFactor DOUBLE,HasLinkedFiles BOOLEAN,IncomeAccount_ID TEXT,ExpenseAccount_ID TEXT,Class_ID TEXT,MemoExists BOOLEAN,VendorBill_ID TEXT,VBNumber TEXT,IncomeAccount TEXT,IncomeAccountName TEXT,ExpenseAccount TEXT,ExpenseAccountName TEXT,ClassName TEXT,InvoiceNumber TEXT,Billable BOOLEAN,BillStatus TEXT,Employee_ID TEXT,Project_ID TEXT,DisplayProject TEXT,EmployeeID TEXT,Description TEXT,IsApproved BOOLEAN,CreatedOn TEXT,CreatedBy_ID TEXT,LastUpdated TEXT,LastUpdatedBy_ID TEXT,RecordTimeStamp TEXT,MyState INTEGER,RetrievalTimeStamp TEXT,Manager_ID TEXT,ManagerID TEXT,bulk_workflow_state_update_id TEXT,pending_message TEXT,pending_status INTEGER,Attachments INTEGER, " +
            "UNIQUE (Entry_ID) ON CONFLICT REPLACE "
            + " )";
    /**
     * Only the profile id, the system-defined flag and the name are stored. Re-inserting a
     * Profile_ID overwrites the whole row.
     */
    public static final String SQL_CREATE_SECURITYPROFILES = "CREATE TABLE IF NOT EXISTS SecurityProfiles (_id INTEGER PRIMARY KEY,Profile_ID TEXT NOT NULL " +
            " ON CONFLICT IGNORE " +
            ",IsSystemDefine BOOLEAN,Name TEXT, " +
            "UNIQUE (Profile_ID) ON CONFLICT REPLACE "
            + " )";
    /**
     * StartTime and EndTime are TEXT here, while Reviewer and TimeEntry declare StartTime as
     * INTEGER.
     */
    public static final String SQL_CREATE_TIMER = "CREATE TABLE IF NOT EXISTS Timer (_id INTEGER PRIMARY KEY,Timer_ID TEXT NOT NULL " +
            " ON CONFLICT IGNORE " +
            ",Project_ID TEXT,ProjectID TEXT,CreatedBy_ID TEXT,RecordTimeStamp TEXT,Employee_ID TEXT,EmployeeID TEXT,LastUpdatedBy_ID TEXT,CreatedOn TEXT,RetrievalTimeStamp TEXT,LastUpdated TEXT,MyState INTEGER,Activity_ID TEXT,ActivityID TEXT,Description TEXT,Memo TEXT,StartTime TEXT,EndTime TEXT,Status INTEGER,IsApproved BOOLEAN,OverTime BOOLEAN,Billable BOOLEAN,pending_message TEXT,pending_status INTEGER, " +
            "UNIQUE (Timer_ID) ON CONFLICT REPLACE "
            + " )";
    /**
     * Hours, flags and approval fields here are declared TEXT, not DOUBLE or BOOLEAN. They keep
     * text affinity, so comparisons and ORDER BY on them are textual; for example, "10" sorts
     * before "9". BillStatus is INTEGER here but TEXT in Reviewer.
     */
    public static final String SQL_CREATE_TIME_ENTRIES = "CREATE TABLE IF NOT EXISTS TimeEntry (_id INTEGER PRIMARY KEY,TimeEntry_ID TEXT NOT NULL " +
            " ON CONFLICT IGNORE " +
            ",Activity_ID TEXT,ActivityID TEXT,BillableHours TEXT,BillRate DOUBLE,CostAmount DOUBLE,Amount DOUBLE,ChargeAmount DOUBLE,IsOverTime TEXT,ActualHours TEXT,StartTime INTEGER,StopTime INTEGER,StartedTime TEXT,StoppedTime TEXT,CompensationTime TEXT,ShowMemoOnInvoice BOOLEAN,ShowMemoOnNote BOOLEAN,Date TEXT,EntryType INTEGER,CostRate DOUBLE,Invoice_ID TEXT,BillingReview_ID TEXT,Classification TEXT,StopAtControl TEXT,Entity_ID TEXT,EntityType INTEGER,Flag1 TEXT,Flag2 TEXT,Flag3 TEXT,Tax1 DOUBLE,Tax2 DOUBLE,Tax3 DOUBLE,TaxFlag TEXT,Memo TEXT,ExtraFlag TEXT,WriteUpDownFactor DOUBLE,HasLinkedFiles TEXT,IncomeAccount_ID TEXT,ExpenseAccount_ID TEXT,Class_ID TEXT,MemoExists TEXT,VendorBill_ID TEXT,VBNumber TEXT,IncomeAccount TEXT,IncomeAccountName TEXT,ExpenseAccount TEXT,ExpenseAccountName TEXT,ClassName TEXT,InvoiceNumber TEXT,ClientID TEXT,Billable TEXT,Paid TEXT,PaidDate TEXT,BillStatus INTEGER,Employee_ID TEXT,Project_ID TEXT,DisplayProject TEXT,EmployeeID TEXT,Description TEXT,IsApproved TEXT,CreatedOn TEXT,CreatedBy_ID TEXT,LastUpdated TEXT,LastUpdatedBy_ID TEXT,RecordTimeStamp TEXT,MyState INTEGER,RetrievalTimeStamp TEXT,bulk_workflow_state_update_id TEXT,pending_message TEXT,pending_status INTEGER,Attachments INTEGER,wudPercentage DOUBLE, " +
            "UNIQUE (TimeEntry_ID) ON CONFLICT REPLACE "
            + " )";
    /**
     * AssignedToType is declared BOOLEAN, which gives NUMERIC affinity. Any numeric value can
     * still be stored in it.
     */
    public static final String SQL_CREATE_TODOS = "CREATE TABLE IF NOT EXISTS ToDoTasks (_id INTEGER PRIMARY KEY,ToDoTask_ID TEXT NOT NULL " +
            " ON CONFLICT IGNORE " +
            ",Notes TEXT,DateCompleted TEXT,AssignedTo_ID TEXT,TaskNumber INTEGER,RecordID TEXT,OwnerID TEXT,AssignedToID TEXT,SaveToDoAsTimeEntryIfPercentCompleteIsChanged BOOLEAN,CreatedOn TEXT,CreatedBy_ID TEXT,LastUpdated TEXT,LastUpdatedBy_ID TEXT,LastUpdatedByID TEXT,CompletedBy TEXT,EntryTypeLabel TEXT,RecordTimeStamp TEXT,MyState INTEGER,RetrievalTimeStamp TEXT,EntryType INTEGER,LinkedRecord_ID TEXT,Subject TEXT,StartDate TEXT,EndDate TEXT,Priority INTEGER,Status TEXT,PercentComplete DOUBLE,RemindOn TEXT,IsReminderOn BOOLEAN,Owner_ID TEXT,AssignedToType BOOLEAN,pending_message TEXT,pending_status INTEGER, " +
            "UNIQUE (ToDoTask_ID) ON CONFLICT REPLACE "
            + " )";
    /**
     * Rows are keyed by guid. A second row with the same guid replaces the first, so only the
     * latest message and operation for a guid are kept.
     */
    public static final String SQL_CREATE_UPLOADS = "CREATE TABLE IF NOT EXISTS PendingUploads (_id INTEGER PRIMARY KEY,guid TEXT NOT NULL " +
            " ON CONFLICT IGNORE " +
            ",entity_table_name TEXT,message TEXT,operation TEXT,timestamp TEXT, " +
            "UNIQUE (guid) ON CONFLICT REPLACE "
            + " )";
    /**
     * VendorBill_ID must stay UNIQUE because LineItems references it through a foreign key. Amount
     * is TEXT while BalanceDue is DOUBLE, so the two compare differently.
     */
    public static final String SQL_CREATE_VENDORBILLS = "CREATE TABLE IF NOT EXISTS VendorBills (_id INTEGER PRIMARY KEY,VendorBill_ID TEXT NOT NULL " +
            " ON CONFLICT IGNORE " +
            ",HasLinkedFiles BOOLEAN,CreatedOn TEXT,CreatedBy_ID TEXT,LastUpdated TEXT,LastUpdatedBy_ID TEXT,RecordTimeStamp TEXT,MyState INTEGER,RetrievalTimeStamp TEXT,APAccount_ID TEXT,PurchaseOrderNumber TEXT,IsSystem BOOLEAN,DisplayAPAccount TEXT,PaymentTerm TEXT,TermsTable_ID TEXT,BalanceDue DOUBLE,Number TEXT,Date TEXT,Vendor_ID TEXT,Memo TEXT,DueDate TEXT,ReferenceNumber TEXT,VendorID TEXT,Amount TEXT,bulk_workflow_state_update_id TEXT,Attachments INTEGER,GraceDays INTEGER,PaymentStatus INTEGER, " +
            "UNIQUE (VendorBill_ID) ON CONFLICT REPLACE "
            + " )";
    /**
     * The primary key here is VendorBillDetail_ID, not _id. _id is a plain INTEGER column rather
     * than a rowid alias, so SQLite does not fill it in and it stays null unless a value is
     * written. Writing an existing VendorBillDetail_ID replaces that line item.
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
     * Vendor_ID is the replace key. Both Vendor_ID and VendorID columns exist and are stored
     * independently; nothing in the schema keeps them in step.
     */
    public static final String SQL_CREATE_VENDORS = "CREATE TABLE IF NOT EXISTS Vendor (_id INTEGER PRIMARY KEY,Vendor_ID TEXT NOT NULL " +
            " ON CONFLICT IGNORE " +
            ",VendorID TEXT,VendorType INTEGER,PaymentTerm_ID TEXT,PaymentTermID TEXT,SSN TEXT,DateHired TEXT,BillRate DOUBLE,CostRate DOUBLE,Memo TEXT,OvertimeCostRate DOUBLE,OvertimeBillRate DOUBLE,Department TEXT,DateReleased TEXT,NextImpDate TEXT,Salary DOUBLE,SalaryPayPeriod TEXT,LocalW2ID TEXT,DateLastRaise TEXT,OtherHours1 DOUBLE,OtherHours2 DOUBLE,BankRouting TEXT,BankAccount TEXT,AutoDeposit BOOLEAN,Salutation TEXT,CafeteriaAmount DOUBLE,CafeteriaPercentage DOUBLE,OtherDeduct1Amount DOUBLE,OtherDeduct1Percentage DOUBLE,OtherDeduct2Amount DOUBLE,OtherDeduct2Percentage DOUBLE,DeferAmount DOUBLE,DeferPercentage DOUBLE,JobStatus INTEGER,CompTimeAvailable DOUBLE,Status INTEGER,WeeklyStandardHours DOUBLE,Company TEXT,SecurityProfile_ID TEXT,DailyStandardHours DOUBLE,Role INTEGER,CompTimeHours DOUBLE,CompTimeFrequency INTEGER,OverheadFactor DOUBLE,SubmitTo INTEGER,HasLinkedFiles INTEGER,DefaultGroup_ID TEXT,CurrencyMultiplier_ID TEXT,CurrencyMultiplierID TEXT,CurrencyName TEXT,CreatedOn TEXT,CreatedBy_ID TEXT,LastUpdatedBy_ID TEXT,RecordTimeStamp TEXT,LastUpdated TEXT,DefaultGroupID TEXT,LoadReminder BOOLEAN,AutoOverTime BOOLEAN,AutoApproveTimeEntry BOOLEAN,AutoApproveExpenseEntry BOOLEAN,Gender INTEGER,Attachments INTEGER,BirthDate TEXT,Age INTEGER,Review1Frequency INTEGER,Review2Frequency INTEGER,RetrievalTimeStamp TEXT,MyState INTEGER,APAccount_ID TEXT,DisplayAPAccount TEXT,LastUpdatedByID TEXT,APAccountID TEXT,AccountName TEXT,SecurityProfile TEXT,Manager_ID TEXT,ManagerID TEXT,ManagerFullName TEXT,Title TEXT,IsSub BOOLEAN,FirstName TEXT,APClass_ID TEXT,APClassName TEXT,ExpenseAccount_ID TEXT,ExpenseAccountID TEXT,LastName TEXT,MiddleInitials TEXT,pending_message TEXT,pending_status INTEGER,Is1099Applicable BOOLEAN, " +
            "UNIQUE (Vendor_ID) ON CONFLICT REPLACE "
            + " )";
    /**
     * fence_id is the INTEGER PRIMARY KEY, so it aliases the rowid and is assigned automatically
     * when omitted. _id is only UNIQUE, so several rows may hold a null _id. No ON CONFLICT clause
     * is set here, so a duplicate fence_id or _id makes the insert fail instead of replacing the
     * row.
     */
    public static final String SQL_CREATE_VISITS = "CREATE TABLE IF NOT EXISTS Visits (_id INTEGER UNIQUE "
            + ",fence_id INTEGER PRIMARY KEY,country TEXT,state TEXT,city TEXT,landmark TEXT,zipcode TEXT,latitude DOUBLE,longitude DOUBLE,arrival_datetime TEXT,departure_datetime TEXT,is_visit BOOLEAN,default_item_id TEXT,default_itemid TEXT,default_project_id TEXT,default_projectid TEXT )";
}
