/*
 * Supplies the concrete database behind CoreRoomDatabase: an SQLite open helper whose callback
 * creates, drops, checks and opens twenty-one entity tables plus Room's own master table, and one
 * lazily built DAO per table. Opening runs through createOpenHelper. The RoomOpenHelper delegate
 * creates the tables on a new file, compares the live schema with expected TableInfo values when
 * the helper asks, and on open stores the database and starts the tracker built by
 * createInvalidationTracker. The same table names recur in the create, drop, validation, tracker
 * and clearAllTables lists, so they must change together. Each DAO getter builds its instance
 * once, under this object's lock.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jalvovex.core.crm.models.dao.AddressDao;
import com.jalvovex.core.crm.models.dao.AddressDao_Impl;
import com.jalvovex.core.crm.models.dao.CampaignDao;
import com.jalvovex.core.crm.models.dao.CampaignDao_Impl;
import com.jalvovex.core.crm.models.dao.CommunicationDao;
import com.jalvovex.core.crm.models.dao.CommunicationDao_Impl;
import com.jalvovex.core.crm.models.dao.CommunicationTypeDao;
import com.jalvovex.core.crm.models.dao.CommunicationTypeDao_Impl;
import com.jalvovex.core.crm.models.dao.DocumentsDao;
import com.jalvovex.core.crm.models.dao.DocumentsDao_Impl;
import com.jalvovex.core.crm.models.dao.FollowUPDao;
import com.jalvovex.core.crm.models.dao.FollowUPDao_Impl;
import com.jalvovex.core.crm.models.dao.LeadsDao;
import com.jalvovex.core.crm.models.dao.LeadsDao_Impl;
import com.jalvovex.core.crm.models.dao.NotesDao;
import com.jalvovex.core.crm.models.dao.NotesDao_Impl;
import com.jalvovex.core.crm.models.dao.OpportunityDao;
import com.jalvovex.core.crm.models.dao.OpportunityDao_Impl;
import com.jalvovex.core.crm.models.dao.ProposalDao;
import com.jalvovex.core.crm.models.dao.ProposalDao_Impl;
import com.jalvovex.core.crm.models.dao.ProspectsDao;
import com.jalvovex.core.crm.models.dao.ProspectsDao_Impl;
import com.jalvovex.core.crm.models.dao.QuoteDao;
import com.jalvovex.core.crm.models.dao.QuoteDao_Impl;
import com.jalvovex.core.crm.models.dao.ResourceLibraryDao;
import com.jalvovex.core.crm.models.dao.ResourceLibraryDao_Impl;
import com.jalvovex.core.crm.models.dao.ToDoDao;
import com.jalvovex.core.crm.models.dao.ToDoDao_Impl;
import com.jalvovex.core.crm.models.dao.WorkflowStatesDao;
import com.jalvovex.core.crm.models.dao.WorkflowStatesDao_Impl;
import com.jalvovex.core.ui.cheques.dao.ChequesDao;
import com.jalvovex.core.ui.cheques.dao.ChequesDao_Impl;
import com.jalvovex.core.ui.creditcards.CreditCardDao;
import com.jalvovex.core.ui.creditcards.CreditCardDao_Impl;
import com.jalvovex.core.ui.generaljournal.GeneralJournalDao;
import com.jalvovex.core.ui.generaljournal.GeneralJournalDao_Impl;
import com.jalvovex.core.ui.movement.visits.VisitDao;
import com.jalvovex.core.ui.movement.visits.VisitDao_Impl;
import com.jalvovex.core.ui.purchaseorder.Dao.PurchaseOrderDao;
import com.jalvovex.core.ui.purchaseorder.Dao.PurchaseOrderDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final implementation of CoreRoomDatabase. It supplies the schema callbacks, the invalidation
 * tracker, the table wipe and the converter and migration hooks that the Room base class asks for.
 * It implements each abstract DAO accessor with a cached *_Impl instance bound to this database.
 */
@SuppressWarnings("unchecked")
public final class CoreRoomDatabase_Impl extends CoreRoomDatabase {
  /**
   * Cache for timerDao(). It is null until the first call, then holds the one SmartTimerDao_Impl
   * that every later call returns. volatile matters because the getter reads the field without
   * holding the lock; without it, another thread could see the reference before the object's
   * construction is visible to it.
   */
  private volatile SmartTimerDao _smartTimerDao;

  /**
   * Cache written once by visitDao() and returned unchanged on each later call.
   */
  private volatile VisitDao _visitDao;

  /**
   * Cache for leadsDao(). It stays null until that getter first runs, then holds the same
   * LeadsDao_Impl for the life of this database object.
   */
  private volatile LeadsDao _leadsDao;

  /**
   * Cache for notesDao(), published through the same volatile double-checked pattern as
   * _smartTimerDao.
   */
  private volatile NotesDao _notesDao;

  /**
   * Cache for prospectsDao(). It is set inside the synchronized block and read outside it on the
   * fast path.
   */
  private volatile ProspectsDao _prospectsDao;

  /**
   * Cache for campaignDao(). Only the getter writes it.
   */
  private volatile CampaignDao _campaignDao;

  /**
   * Cache for opportunitiesDao(). The field is named for the type, the getter in the plural, so
   * search by type when tracing who fills it.
   */
  private volatile OpportunityDao _opportunityDao;

  /**
   * Cache for followUpDao(). The field keeps the FollowUPDao capitalisation of its type.
   */
  private volatile FollowUPDao _followUPDao;

  /**
   * Cache for quoteDao(), created on first use and then reused.
   */
  private volatile QuoteDao _quoteDao;

  private volatile ToDoDao _toDoDao;

  /**
   * Cache for documentDao(). The getter name is singular while the type is DocumentsDao.
   */
  private volatile DocumentsDao _documentsDao;

  /**
   * Cache for communicationDao(), filled lazily under this object's monitor.
   */
  private volatile CommunicationDao _communicationDao;

  /**
   * Cache for addressDao(), holding one AddressDao_Impl once created.
   */
  private volatile AddressDao _addressDao;

  /**
   * Cache for communicationTypeDao(), written only inside its getter's synchronized block.
   */
  private volatile CommunicationTypeDao _communicationTypeDao;

  /**
   * Cache for proposalDao(), created on first call.
   */
  private volatile ProposalDao _proposalDao;

  /**
   * Cache for workflowStateDao(). The getter's singular name differs from the field and type,
   * which use WorkflowStates.
   */
  private volatile WorkflowStatesDao _workflowStatesDao;

  /**
   * Cache for resourceLibraryDao(), lazily set and then reused.
   */
  private volatile ResourceLibraryDao _resourceLibraryDao;

  /**
   * Cache for chequesDao(). The DAO type uses the cheques spelling, while its table is named
   * checks.
   */
  private volatile ChequesDao _chequesDao;

  /**
   * Cache for creditCardDao(), holding one CreditCardDao_Impl once built.
   */
  private volatile CreditCardDao _creditCardDao;

  /**
   * Cache for puchaseOrderDao(). The getter is spelled that way in the base class contract, so
   * callers must use that name.
   */
  private volatile PurchaseOrderDao _purchaseOrderDao;

  /**
   * Cache for generalJournalDao(), the last of the twenty-one lazily created DAOs.
   */
  private volatile GeneralJournalDao _generalJournalDao;

  /**
   * The Room base class calls this while it initialises itself from the builder's configuration.
   * It wires the schema delegate into an open helper but opens nothing; the file is opened only
   * when a readable or writable database is first requested from the returned helper.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's argument 9 is the schema version. The helper compares it with the file's
    // stored user version to decide whether to create, migrate or do nothing. The first string
    // passed after the delegate is the identity hash, which must equal the value createAllTables
    // writes into room_master_table. The helper compares the two when it opens the file and
    // refuses a file whose stored hash differs. The second string is the helper's legacy hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      // The helper runs this when the file has no schema yet, and again after dropAllTables during
      // a destructive fallback. Every statement uses IF NOT EXISTS, so tables already present are
      // left as they are and do not cause an error.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // timers is keyed by the text Timer_ID. Because the key is TEXT, _id here is an ordinary
        // nullable INTEGER, not an alias of SQLite's rowid, so SQLite does not fill it
        // automatically. Besides the key, isAutoGenerated is the only NOT NULL column, and
        // onValidateSchema expects exactly that pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `timers` (`isAutoGenerated` INTEGER NOT NULL, `Timer_ID` TEXT NOT NULL, `Activity_ID` TEXT, `ActivityID` TEXT, `Status` INTEGER, `StartTime` TEXT, `ActualStartTime` TEXT, `Hours` REAL, `CalculatedHours` REAL, `EndTime` TEXT, `OverTime` INTEGER, `Billable` INTEGER, `Memo` TEXT, `Employee_ID` TEXT, `Project_ID` TEXT, `DisplayProject` TEXT, `EmployeeID` TEXT, `Description` TEXT, `IsApproved` INTEGER, `CreatedOn` TEXT, `CreatedBy_ID` TEXT, `LastUpdated` TEXT, `LastUpdatedBy_ID` TEXT, `RecordTimeStamp` TEXT, `MyState` INTEGER, `RetrievalTimeStamp` TEXT, `_id` INTEGER, PRIMARY KEY(`Timer_ID`))");
        // campaigns is keyed by campaign_ID and stores several references in two spellings, such
        // as CampaignType_ID and CampaignTypeID. Each spelling is a separate nullable column, and
        // each must also appear in the campaigns validation map.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `campaigns` (`ActualCost` REAL, `Attachments` INTEGER, `BudgetedCost` REAL, `campaign_ID` TEXT NOT NULL, `CampaignID` TEXT, `CampaignStatus_ID` TEXT, `CampaignStatusID` TEXT, `CampaignType_ID` TEXT, `CampaignTypeID` TEXT, `CreatedBy_ID` TEXT, `CreatedByID` TEXT, `CreatedOn` TEXT, `DefaultEmailTemplate_ID` TEXT, `DefaultEmailTemplateID` TEXT, `EndDate` TEXT, `ExpectedResponse` REAL, `ExpectedRevenue` REAL, `FollowUpCount` INTEGER, `LastUpdated` TEXT, `LastUpdatedBy_ID` TEXT, `LastUpdatedByID` TEXT, `MyState` INTEGER, `NoteCount` INTEGER, `RecordTimeStamp` TEXT, `RetrievalTimeStamp` TEXT, `StartDate` TEXT, `Status` INTEGER, PRIMARY KEY(`campaign_ID`))");
        // The Visits table name starts with a capital letter, and the drop, validate, tracker and
        // delete statements all spell it that way. Its key is fencId, and latitude and longitude
        // are stored as TEXT rather than REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Visits` (`fencId` TEXT NOT NULL, `detailedAddress` TEXT, `shortAddress` TEXT, `city` TEXT, `landmark` TEXT, `zipcode` TEXT, `arrivalDatetime` TEXT, `departureDatetime` TEXT, `isVisitYet` INTEGER, `defaultItem_Id` TEXT, `defaultItemId` TEXT, `defaultProject_Id` TEXT, `defaultProjectId` TEXT, `locationType` INTEGER, `latitude` TEXT, `longitude` TEXT, `state` TEXT, `country` TEXT, PRIMARY KEY(`fencId`))");
        // leads is keyed by lead_ID, and every other column is nullable, so an insert needs only
        // the key. LeadCost is REAL, while counts such as FollowUpCount and NoteCount are INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `leads` (`lead_ID` TEXT NOT NULL, `Memo` TEXT, `LeadSource_ID` TEXT, `LeadSourceID` TEXT, `AssignedTo_ID` TEXT, `AssignedToID` TEXT, `Attachments` INTEGER, `CompanyName` TEXT, `CreatedBy_ID` TEXT, `CreatedOn` TEXT, `DisplayName` TEXT, `Email` TEXT, `FirstName` TEXT, `FollowUpCount` INTEGER, `Industry_ID` TEXT, `IndustryID` TEXT, `LastName` TEXT, `LastUpdated` TEXT, `LastUpdatedBy_ID` TEXT, `LeadCost` REAL, `LeadType` INTEGER, `MiddleInitial` TEXT, `MyState` INTEGER, `NoteCount` INTEGER, `Phone` TEXT, `RecordTimeStamp` TEXT, `RefferedBy` TEXT, `ReferredBy_ID` TEXT, `RegionID` TEXT, `Region_ID` TEXT, `RetrievalTimeStamp` TEXT, `Score_ID` TEXT, `ScoreID` TEXT, `StaffStrength` INTEGER, `Status` INTEGER, PRIMARY KEY(`lead_ID`))");
        // notes uses lowerCamel column names such as createdOn and myState, unlike the capitalised
        // names in most other tables, and its validation keys copy that spelling. Besides the key
        // note_ID, ownerType is the only NOT NULL column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notes` (`_id` INTEGER, `note_ID` TEXT NOT NULL, `entryType` INTEGER, `noteDate` TEXT, `recordedBy_ID` TEXT, `reportedBy_ID` TEXT, `notes1` TEXT, `notes2` TEXT, `noteStatus_ID` TEXT, `noteStatusID` TEXT, `linkedRecord_ID` TEXT, `hasLinkedFiles` INTEGER, `noteCategory_ID` TEXT, `recordedByID` TEXT, `reportedByID` TEXT, `noteCategoryID` TEXT, `createdOn` TEXT, `createdBy_ID` TEXT, `lastUpdated` TEXT, `lastUpdatedBy_ID` TEXT, `recordTimeStamp` TEXT, `myState` INTEGER, `retrievalTimeStamp` TEXT, `owner_ID` TEXT, `ownerID` TEXT, `ownerTypeLabel` TEXT, `ownerType` INTEGER NOT NULL, PRIMARY KEY(`note_ID`))");
        // prospects, keyed by prospect_ID, has 40 columns, five more than leads. The extra columns
        // are Manager_ID, ManagerID, FedID, MemoPlainText and EntityType, and the source, cost and
        // type columns carry Prospect in place of Lead.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `prospects` (`prospect_ID` TEXT NOT NULL, `Manager_ID` TEXT, `ManagerID` TEXT, `FedID` TEXT, `MemoPlainText` TEXT, `Memo` TEXT, `ProspectSource_ID` TEXT, `ProspectSourceID` TEXT, `AssignedToID` TEXT, `AssignedTo_ID` TEXT, `Attachments` INTEGER, `CompanyName` TEXT, `CreatedBy_ID` TEXT, `CreatedOn` TEXT, `DisplayName` TEXT, `Email` TEXT, `EntityType` INTEGER, `FirstName` TEXT, `FollowUpCount` INTEGER, `Industry_ID` TEXT, `IndustryID` TEXT, `LastName` TEXT, `LastUpdated` TEXT, `LastUpdatedBy_ID` TEXT, `MiddleInitial` TEXT, `MyState` INTEGER, `NoteCount` INTEGER, `Phone` TEXT, `ProspectCost` REAL, `ProspectType` INTEGER, `RecordTimeStamp` TEXT, `RefferedBy` TEXT, `ReferredBy_ID` TEXT, `RegionID` TEXT, `Region_ID` TEXT, `RetrievalTimeStamp` TEXT, `Score_ID` TEXT, `ScoreID` TEXT, `StaffStrength` INTEGER, `Status` INTEGER, PRIMARY KEY(`prospect_ID`))");
        // opportunities is the widest table here, with 47 columns keyed by opportunity_ID. Columns
        // such as Prospect_ID and Campaign_ID hold text ids of rows in other tables. No FOREIGN
        // KEY clause is declared, so SQLite does not check that those rows exist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `opportunities` (`opportunity_ID` TEXT NOT NULL, `OpportunityID` TEXT, `AssignedToID` TEXT, `AssignedTo_ID` TEXT, `Attachments` INTEGER, `ClosedAmount` REAL, `ClosedOn` TEXT, `CreatedBy_ID` TEXT, `CreatedOn` TEXT, `Description` TEXT, `FollowUpCount` INTEGER, `ForecastAmt` REAL, `LastUpdated` TEXT, `LastUpdatedBy_ID` TEXT, `ExpiresOn` TEXT, `LossReason` TEXT, `MyState` INTEGER, `NoteCount` INTEGER, `OpportunityStage_ID` TEXT, `OpportunityStageID` TEXT, `OpportunityType_ID` TEXT, `OpportunityTypeID` TEXT, `OpportunityValue` REAL, `PriorityID` TEXT, `Priority_ID` TEXT, `Probability` REAL, `ProjectTemplate_ID` TEXT, `ProjectTemplateID` TEXT, `Prospect_ID` TEXT, `ProspectID` TEXT, `RecordTimeStamp` TEXT, `RetrievalTimeStamp` TEXT, `Status` INTEGER, `TargetDate` TEXT, `SalesGoal_ID` TEXT, `SalesGoalID` TEXT, `Promotion_ID` TEXT, `PromotionID` TEXT, `NextStep` TEXT, `CampaignID` TEXT, `Campaign_ID` TEXT, `Competition_ID` TEXT, `CompetitionID` TEXT, `Type` INTEGER, `DefaultGroup_ID` TEXT, `Project_ID` TEXT, `ProjectID` TEXT, PRIMARY KEY(`opportunity_ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `followups` (`toDoTask_ID` TEXT NOT NULL, `ToDoType_ID` TEXT, `ToDoTypeID` TEXT, `AssignedTo_ID` TEXT, `AssignedToID` TEXT, `AssignedToType` INTEGER, `CreatedBy_ID` TEXT, `CreatedOn` TEXT, `Email` TEXT, `EntityStatus` TEXT, `EntryType` INTEGER, `EntryTypeLabel` TEXT, `LastUpdated` TEXT, `LastUpdatedBy_ID` TEXT, `LinkedRecord_ID` TEXT, `MyState` INTEGER, `NoteCount` INTEGER, `NotesPlainText` TEXT, `Phone` TEXT, `Priority` INTEGER, `RecordID` TEXT, `RecordTimeStamp` TEXT, `RemindOn` TEXT, `RetrievalTimeStamp` TEXT, `StartDate` TEXT, `Status` INTEGER, `Subject` TEXT, `Type` INTEGER, PRIMARY KEY(`toDoTask_ID`))");
        // quotes is keyed by quote_ID. Its amounts Discount, QuoteTotal, TotalExpenses,
        // TotalServices and QuoteMiscAmt are REAL, so SQLite stores them as floating point rather
        // than exact decimals.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quotes` (`quote_ID` TEXT NOT NULL, `QuoteID` TEXT, `Attachments` INTEGER, `CreatedByID` TEXT, `CreatedBy_ID` TEXT, `CreatedOn` TEXT, `Date` TEXT, `Description` TEXT, `Discount` REAL, `FollowUpCount` INTEGER, `IsPrimary` INTEGER, `LastUpdated` TEXT, `LastUpdatedBy_ID` TEXT, `MyState` INTEGER, `NoteCount` INTEGER, `Opportunity_ID` TEXT, `OpportunityID` TEXT, `Prospect_ID` TEXT, `ProspectID` TEXT, `QuoteTotal` REAL, `RecordTimeStamp` TEXT, `RecordedBy_ID` TEXT, `RecordedByID` TEXT, `RetrievalTimeStamp` TEXT, `Status` INTEGER, `TotalExpenses` REAL, `TotalServices` REAL, `QuoteMiscAmt` REAL, `FeeSchedule_ID` TEXT, `FeeScheduleID` TEXT, `ProjectTemplate_ID` TEXT, `ProjectTemplateID` TEXT, `QuoteTemplate_ID` TEXT, `QuoteTemplateID` TEXT, PRIMARY KEY(`quote_ID`))");
        // to_dos mixes lowerCamel names such as entryTypeLabel, lastUpdatedByID and completedBy
        // with capitalised ones. SQLite matches column names case-insensitively, but the
        // validation map keys must copy this exact spelling, because TableInfo.read reports names
        // as they were created.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `to_dos` (`ToDoTask_ID` TEXT NOT NULL, `_id` INTEGER, `Notes` TEXT, `assignedToType` INTEGER, `DateCompleted` TEXT, `AssignedTo_ID` TEXT, `TaskNumber` INTEGER, `RecordID` TEXT, `OwnerID` TEXT, `AssignedToID` TEXT, `SaveToDoAsTimeEntryIfPercentCompleteIsChanged` INTEGER, `CreatedOn` TEXT, `CreatedBy_ID` TEXT, `LastUpdated` TEXT, `LastUpdatedBy_ID` TEXT, `RecordTimeStamp` TEXT, `MyState` INTEGER, `RetrievalTimeStamp` TEXT, `EntryType` INTEGER, `entryTypeLabel` TEXT, `LinkedRecord_ID` TEXT, `Subject` TEXT, `StartDate` TEXT, `EndDate` TEXT, `Priority` INTEGER, `Status` INTEGER, `PercentComplete` REAL, `RemindOn` TEXT, `IsReminderOn` INTEGER, `Owner_ID` TEXT, `EntryTypeValue` TEXT, `lastUpdatedByID` TEXT, `completedBy` TEXT, PRIMARY KEY(`ToDoTask_ID`))");
        // documents is keyed by LinkedFile_ID. pendingStatus is NOT NULL, so every insert must
        // supply a value for it, while _id is again a plain nullable INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `documents` (`_id` INTEGER, `pendingStatus` INTEGER NOT NULL, `localPath` TEXT, `MIMETypes` TEXT, `LinkedFile_ID` TEXT NOT NULL, `LinkedRecord_ID` TEXT, `LinkedRecordID` TEXT, `EntryType` INTEGER, `FileURL` TEXT, `Description` TEXT, `Title` TEXT, `FileName` TEXT, `CloudStorage_ID` TEXT, `Length` INTEGER, `Login_ID` TEXT, `StorageType` INTEGER, `CreatedByFullName` TEXT, `LastUpdatedByFullName` TEXT, `Source` TEXT, `FileData` TEXT, `AccessToken` TEXT, `OverwriteLinkedFile` INTEGER, `CreatedOn` TEXT, `CreatedBy_ID` TEXT, `LastUpdated` TEXT, `LastUpdatedBy_ID` TEXT, `RecordTimeStamp` TEXT, `MyState` INTEGER, `RetrievalTimeStamp` TEXT, `shareableLink` TEXT, `confidenceLevel` REAL, `OCRText` TEXT, `entryTypeLabel` TEXT, `attachmentDate` TEXT, `IsSystem` INTEGER, PRIMARY KEY(`LinkedFile_ID`))");
        // address is keyed by Address_ID, but _id is also NOT NULL, so an insert needs both.
        // Latitude and Longitude are REAL here, unlike the TEXT coordinates in Visits.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `address` (`_id` INTEGER NOT NULL, `Address_ID` TEXT NOT NULL, `AddressName` TEXT, `IsMailingAddress` INTEGER, `IsBillingAddress` INTEGER, `Street1` TEXT, `Street2` TEXT, `City` TEXT, `State` TEXT, `Country` TEXT, `Zip` TEXT, `Entity_ID` TEXT, `EntryType` INTEGER, `Latitude` REAL, `Longitude` REAL, `SortOrder` INTEGER, `CreatedOn` TEXT, `CreatedBy_ID` TEXT, `LastUpdated` TEXT, `LastUpdatedBy_ID` TEXT, `RecordTimeStamp` TEXT, `MyState` INTEGER, `RetrievalTimeStamp` TEXT, `IsDefault` INTEGER, PRIMARY KEY(`Address_ID`))");
        // communication declares communication_type_ID and CommunicationType_ID as two distinct
        // columns. Besides the key Communication_ID, _id, SortOrder and MyState are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `communication` (`communication_type_ID` TEXT, `_id` INTEGER NOT NULL, `Communication_ID` TEXT NOT NULL, `CommunicationType_ID` TEXT, `Address_ID` TEXT, `Value` TEXT, `Extension` TEXT, `SortOrder` INTEGER NOT NULL, `CreatedOn` TEXT, `CreatedBy_ID` TEXT, `LastUpdated` TEXT, `LastUpdatedBy_ID` TEXT, `RecordTimeStamp` TEXT, `MyState` INTEGER NOT NULL, `RetrievalTimeStamp` TEXT, PRIMARY KEY(`Communication_ID`))");
        // communication_type is keyed by CommunicationType_ID and also requires _id, SystemTypeID
        // and MyState to be non-null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `communication_type` (`_id` INTEGER NOT NULL, `CommunicationType_ID` TEXT NOT NULL, `Description` TEXT, `SystemTypeID` INTEGER NOT NULL, `CreatedOn` TEXT, `CreatedBy_ID` TEXT, `LastUpdated` TEXT, `LastUpdatedBy_ID` TEXT, `RecordTimeStamp` TEXT, `MyState` INTEGER NOT NULL, `RetrievalTimeStamp` TEXT, PRIMARY KEY(`CommunicationType_ID`))");
        // proposals is keyed by proposal_ID. It refers to quotes, opportunities and prospects only
        // through text id columns, and the schema declares no constraint that ties these tables
        // together.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `proposals` (`proposal_ID` TEXT NOT NULL, `ProposalID` TEXT, `Amount` REAL, `CreatedByID` TEXT, `CreatedBy_ID` TEXT, `CreatedOn` TEXT, `Description` TEXT, `FollowUpCount` INTEGER, `IsPrimary` INTEGER, `LastUpdated` TEXT, `LastUpdatedByID` TEXT, `LastUpdatedBy_ID` TEXT, `MyState` INTEGER, `NoteCount` INTEGER, `Opportunity_ID` TEXT, `OpportunityID` TEXT, `ProposalDate` TEXT, `Prospect_ID` TEXT, `ProspectID` TEXT, `Quote_ID` TEXT, `QuoteID` TEXT, `RecordTimeStamp` TEXT, `RetrievalTimeStamp` TEXT, `Status` INTEGER, PRIMARY KEY(`proposal_ID`))");
        // workflow_states places its key workflow_ID tenth among its columns. Where a column sits
        // in the CREATE statement does not matter to validation, which matches columns by name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `workflow_states` (`linked_entity_id` TEXT, `entity_type` INTEGER, `workflowAction` INTEGER, `workflowType` INTEGER, `sentTo_ID` TEXT, `sentTo` TEXT, `notes` TEXT, `eventDate` TEXT, `submitToOption` INTEGER, `workflow_ID` TEXT NOT NULL, `createdOn` TEXT, `createdBy_ID` TEXT, `lastUpdated` TEXT, `lastUpdatedBy_ID` TEXT, `recordTimeStamp` TEXT, `myState` INTEGER, `retrievalTimeStamp` TEXT, `actionBy` TEXT, `actionBy_ID` TEXT, PRIMARY KEY(`workflow_ID`))");
        // resource_library is keyed by resourceLibrary_ID, and Parent_ID and
        // RootResourceLibrary_ID are plain text columns. SortSequence is TEXT, so ordering by it
        // compares strings: '10' sorts before '9'.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `resource_library` (`resourceLibrary_ID` TEXT NOT NULL, `CreatedBy_ID` TEXT, `CreatedByID` TEXT, `CreatedOn` TEXT, `Description` TEXT, `HasChild` INTEGER, `IsParent` INTEGER, `IsSystem` INTEGER, `LastUpdated` TEXT, `LastUpdatedBy_ID` TEXT, `Level` INTEGER, `MyState` INTEGER, `Name` TEXT, `Parent_ID` TEXT, `RecordTimeStamp` TEXT, `RetrievalTimeStamp` TEXT, `RootResourceLibrary_ID` TEXT, `SortSequence` TEXT, `SubResourceOrder` INTEGER, PRIMARY KEY(`resourceLibrary_ID`))");
        // checks uses lowerCamel names throughout and is keyed by check_ID. Unlike most tables
        // here, it has no MyState and no timestamp columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `checks` (`check_ID` TEXT NOT NULL, `payee_ID` TEXT, `amount` REAL, `payeeID` TEXT, `checkDate` TEXT, `attachments` INTEGER, `checkMemo` TEXT, `checkNumber` TEXT, `payeeFullName` TEXT, `displayAccount` TEXT, `checkMemoPlainText` TEXT, `cloudFeedLinked` INTEGER, `isBillPayment` INTEGER, PRIMARY KEY(`check_ID`))");
        // credit_cards is keyed by transaction_ID, which is the fourteenth of its fifteen columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `credit_cards` (`Account_ID` TEXT, `Amount` REAL, `Attachments` INTEGER, `BillPayment_ID` TEXT, `CloudFeedLinked` INTEGER, `DisplayAccount` TEXT, `Memo` TEXT, `MemoPlainText` TEXT, `MyState` INTEGER, `Number` TEXT, `PaymentDate` TEXT, `PurchaseFrom_ID` TEXT, `PurchaseFromID` TEXT, `transaction_ID` TEXT NOT NULL, `Type` INTEGER, PRIMARY KEY(`transaction_ID`))");
        // purchaseorders is keyed by purchaseOrder_ID. shipToAddress is a single TEXT column, not
        // a link to a row in the address table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchaseorders` (`purchaseOrder_ID` TEXT NOT NULL, `date` TEXT, `dueDate` TEXT, `pOStatus` INTEGER, `pOStatusDescription` TEXT, `amount` REAL, `attachments` INTEGER, `projectID` TEXT, `numberOfProjects` INTEGER, `createdOn` TEXT, `createdBy_ID` TEXT, `lastUpdated` TEXT, `lastUpdatedBy_ID` TEXT, `recordTimeStamp` TEXT, `myState` INTEGER, `retrievalTimeStamp` TEXT, `displayProject` TEXT, `purchaseOrderNumber` TEXT, `vendor_ID` TEXT, `vendorID` TEXT, `memo` TEXT, `entityID` TEXT, `paymentTermID` TEXT, `entity_ID` TEXT, `entityType` INTEGER, `shipToType` INTEGER, `paymentTerm_ID` TEXT, `shipToAddress` TEXT, PRIMARY KEY(`purchaseOrder_ID`))");
        // general_journal is keyed by generalJournal_ID and holds both Amount and CrDrAmount as
        // REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `general_journal` (`Account_ID` TEXT, `AccountID` TEXT, `AccountName` TEXT, `Amount` REAL, `Attachments` INTEGER, `CrDrAmount` REAL, `Date` TEXT, `DisplayAccount` TEXT, `generalJournal_ID` TEXT NOT NULL, `Memo` TEXT, `MemoPlainText` TEXT, `Number` TEXT, PRIMARY KEY(`generalJournal_ID`))");
        // room_master_table is the open helper's own bookkeeping table, not an entity. It appears
        // in none of the drop, tracker or clear lists, so it survives both dropAllTables and
        // clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 together with INSERT OR REPLACE keeps exactly one row in the table. The
        // quoted hash must match the identity hash passed to RoomOpenHelper after this delegate;
        // otherwise the next open of the file fails the helper's identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0d6f6dcabbf46364192ba0739086ef00')");
      }

      // Removes all twenty-one entity tables. The helper uses this when it rebuilds the schema
      // instead of migrating it, so every row in them is lost, and createAllTables then runs
      // again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `timers`");
        _db.execSQL("DROP TABLE IF EXISTS `campaigns`");
        _db.execSQL("DROP TABLE IF EXISTS `Visits`");
        _db.execSQL("DROP TABLE IF EXISTS `leads`");
        _db.execSQL("DROP TABLE IF EXISTS `notes`");
        _db.execSQL("DROP TABLE IF EXISTS `prospects`");
        _db.execSQL("DROP TABLE IF EXISTS `opportunities`");
        _db.execSQL("DROP TABLE IF EXISTS `followups`");
        _db.execSQL("DROP TABLE IF EXISTS `quotes`");
        _db.execSQL("DROP TABLE IF EXISTS `to_dos`");
        _db.execSQL("DROP TABLE IF EXISTS `documents`");
        _db.execSQL("DROP TABLE IF EXISTS `address`");
        _db.execSQL("DROP TABLE IF EXISTS `communication`");
        _db.execSQL("DROP TABLE IF EXISTS `communication_type`");
        _db.execSQL("DROP TABLE IF EXISTS `proposals`");
        _db.execSQL("DROP TABLE IF EXISTS `workflow_states`");
        _db.execSQL("DROP TABLE IF EXISTS `resource_library`");
        _db.execSQL("DROP TABLE IF EXISTS `checks`");
        _db.execSQL("DROP TABLE IF EXISTS `credit_cards`");
        _db.execSQL("DROP TABLE IF EXISTS `purchaseorders`");
        _db.execSQL("DROP TABLE IF EXISTS `general_journal`");
        // mCallbacks is the base class's list of registered RoomDatabase callbacks and can be
        // null, hence the guard. Each callback hears onDestructiveMigration only after every table
        // has been dropped.
        if (mCallbacks != null) {
          // The loop reads the size once and visits the callbacks in list order, giving each the
          // same database handle.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a fresh file and only forwards the event to the registered
      // callbacks. A callback can therefore seed rows into tables that already exist.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the helper opens the file, after any create or migrate step, so the schema
      // is already in place here.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open handle in the base class field before anything else runs, so base-class
        // code reached during tracker setup or from a callback sees this database rather than
        // null.
        mDatabase = _db;
        // Sets up the InvalidationTracker on this connection so writes to the tracked tables can
        // be noticed. It runs before callbacks, so a callback's writes are already tracked.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before migrations run. It drops Room's full-text sync triggers so a migration can
      // alter tables freely. This database declares no full-text tables, and onPostMigrate is
      // empty, so nothing recreates such triggers afterwards.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks each table in a fixed order, timers first and general_journal last. For each one it
      // builds the expected TableInfo from the column list, reads the real one from the file and
      // compares the two. The helper asks for this check, for example after migrations, to decide
      // whether the file can be used.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of timers, with the map sized to its 27 columns. Each Column gives the
        // name, the SQL type, the not-null flag, the position in the primary key, no default
        // value, and a marker that the definition comes from the entity. For example,
        // isAutoGenerated is INTEGER with notNull true, matching its NOT NULL in createAllTables;
        // a file whose column lacks that constraint fails here.
        final HashMap<String, TableInfo.Column> _columnsTimers = new HashMap<String, TableInfo.Column>(27);
        _columnsTimers.put("isAutoGenerated", new TableInfo.Column("isAutoGenerated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Timer_ID carries primary-key position 1, and every other column has 0, meaning it is not
        // part of the key.
        _columnsTimers.put("Timer_ID", new TableInfo.Column("Timer_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimers.put("Activity_ID", new TableInfo.Column("Activity_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimers.put("ActivityID", new TableInfo.Column("ActivityID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimers.put("Status", new TableInfo.Column("Status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimers.put("StartTime", new TableInfo.Column("StartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimers.put("ActualStartTime", new TableInfo.Column("ActualStartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimers.put("Hours", new TableInfo.Column("Hours", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimers.put("CalculatedHours", new TableInfo.Column("CalculatedHours", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimers.put("EndTime", new TableInfo.Column("EndTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimers.put("OverTime", new TableInfo.Column("OverTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimers.put("Billable", new TableInfo.Column("Billable", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimers.put("Memo", new TableInfo.Column("Memo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimers.put("Employee_ID", new TableInfo.Column("Employee_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimers.put("Project_ID", new TableInfo.Column("Project_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimers.put("DisplayProject", new TableInfo.Column("DisplayProject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimers.put("EmployeeID", new TableInfo.Column("EmployeeID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimers.put("Description", new TableInfo.Column("Description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimers.put("IsApproved", new TableInfo.Column("IsApproved", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimers.put("CreatedOn", new TableInfo.Column("CreatedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimers.put("CreatedBy_ID", new TableInfo.Column("CreatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimers.put("LastUpdated", new TableInfo.Column("LastUpdated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimers.put("LastUpdatedBy_ID", new TableInfo.Column("LastUpdatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimers.put("RecordTimeStamp", new TableInfo.Column("RecordTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimers.put("MyState", new TableInfo.Column("MyState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimers.put("RetrievalTimeStamp", new TableInfo.Column("RetrievalTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // _id is INTEGER with notNull false and position 0, matching the plain nullable _id column
        // in the CREATE statement.
        _columnsTimers.put("_id", new TableInfo.Column("_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The empty sets say the table has no foreign keys and no indices. TableInfo.read collects
        // both from the file, so an extra foreign key or index there makes the comparison below
        // fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimers = new TableInfo("timers", _columnsTimers, _foreignKeysTimers, _indicesTimers);
        final TableInfo _existingTimers = TableInfo.read(_db, "timers");
        // Equality covers the table name, the columns, the foreign keys and the indices. Column
        // order and the map's insertion order play no part.
        if (!_infoTimers.equals(_existingTimers)) {
          // Returns at the first mismatch, so each failure reports one table and later tables are
          // not examined. The message gives the table, the entity class in parentheses, then the
          // expected and the found descriptions, for side-by-side comparison.
          return new RoomOpenHelper.ValidationResult(false, "timers(com.jalvovex.core.ui.timeexpense.timer.smart_timers.SmartTimerModel).\n"
                  + " Expected:\n" + _infoTimers + "\n"
                  + " Found:\n" + _existingTimers);
        }
        // campaigns: 27 columns. campaign_ID is at key position 1 and is the only column with
        // notNull true.
        final HashMap<String, TableInfo.Column> _columnsCampaigns = new HashMap<String, TableInfo.Column>(27);
        _columnsCampaigns.put("ActualCost", new TableInfo.Column("ActualCost", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("Attachments", new TableInfo.Column("Attachments", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("BudgetedCost", new TableInfo.Column("BudgetedCost", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("campaign_ID", new TableInfo.Column("campaign_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("CampaignID", new TableInfo.Column("CampaignID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("CampaignStatus_ID", new TableInfo.Column("CampaignStatus_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("CampaignStatusID", new TableInfo.Column("CampaignStatusID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("CampaignType_ID", new TableInfo.Column("CampaignType_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("CampaignTypeID", new TableInfo.Column("CampaignTypeID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("CreatedBy_ID", new TableInfo.Column("CreatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("CreatedByID", new TableInfo.Column("CreatedByID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("CreatedOn", new TableInfo.Column("CreatedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("DefaultEmailTemplate_ID", new TableInfo.Column("DefaultEmailTemplate_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("DefaultEmailTemplateID", new TableInfo.Column("DefaultEmailTemplateID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("EndDate", new TableInfo.Column("EndDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("ExpectedResponse", new TableInfo.Column("ExpectedResponse", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("ExpectedRevenue", new TableInfo.Column("ExpectedRevenue", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("FollowUpCount", new TableInfo.Column("FollowUpCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("LastUpdated", new TableInfo.Column("LastUpdated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("LastUpdatedBy_ID", new TableInfo.Column("LastUpdatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("LastUpdatedByID", new TableInfo.Column("LastUpdatedByID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("MyState", new TableInfo.Column("MyState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("NoteCount", new TableInfo.Column("NoteCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("RecordTimeStamp", new TableInfo.Column("RecordTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("RetrievalTimeStamp", new TableInfo.Column("RetrievalTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("StartDate", new TableInfo.Column("StartDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("Status", new TableInfo.Column("Status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCampaigns = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCampaigns = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCampaigns = new TableInfo("campaigns", _columnsCampaigns, _foreignKeysCampaigns, _indicesCampaigns);
        // Same read-and-compare step as for timers; a failure here means timers already passed.
        final TableInfo _existingCampaigns = TableInfo.read(_db, "campaigns");
        // A mismatch in campaigns stops the check before Visits and every table after it.
        if (!_infoCampaigns.equals(_existingCampaigns)) {
          return new RoomOpenHelper.ValidationResult(false, "campaigns(com.jalvovex.core.crm.models.CampaignModel).\n"
                  + " Expected:\n" + _infoCampaigns + "\n"
                  + " Found:\n" + _existingCampaigns);
        }
        // Visits: 18 columns. fencId is the key and the only non-null column.
        final HashMap<String, TableInfo.Column> _columnsVisits = new HashMap<String, TableInfo.Column>(18);
        _columnsVisits.put("fencId", new TableInfo.Column("fencId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisits.put("detailedAddress", new TableInfo.Column("detailedAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisits.put("shortAddress", new TableInfo.Column("shortAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisits.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisits.put("landmark", new TableInfo.Column("landmark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisits.put("zipcode", new TableInfo.Column("zipcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisits.put("arrivalDatetime", new TableInfo.Column("arrivalDatetime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisits.put("departureDatetime", new TableInfo.Column("departureDatetime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisits.put("isVisitYet", new TableInfo.Column("isVisitYet", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisits.put("defaultItem_Id", new TableInfo.Column("defaultItem_Id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisits.put("defaultItemId", new TableInfo.Column("defaultItemId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisits.put("defaultProject_Id", new TableInfo.Column("defaultProject_Id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisits.put("defaultProjectId", new TableInfo.Column("defaultProjectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisits.put("locationType", new TableInfo.Column("locationType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisits.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisits.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisits.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisits.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVisits = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVisits = new HashSet<TableInfo.Index>(0);
        // The name given to TableInfo and to read below must be Visits with a capital V, matching
        // createAllTables, for the comparison and its message to line up.
        final TableInfo _infoVisits = new TableInfo("Visits", _columnsVisits, _foreignKeysVisits, _indicesVisits);
        final TableInfo _existingVisits = TableInfo.read(_db, "Visits");
        if (!_infoVisits.equals(_existingVisits)) {
          return new RoomOpenHelper.ValidationResult(false, "Visits(com.jalvovex.core.ui.movement.visits.VisitModel).\n"
                  + " Expected:\n" + _infoVisits + "\n"
                  + " Found:\n" + _existingVisits);
        }
        // leads: 35 columns, with lead_ID as the key and all other columns nullable.
        final HashMap<String, TableInfo.Column> _columnsLeads = new HashMap<String, TableInfo.Column>(35);
        _columnsLeads.put("lead_ID", new TableInfo.Column("lead_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("Memo", new TableInfo.Column("Memo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("LeadSource_ID", new TableInfo.Column("LeadSource_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("LeadSourceID", new TableInfo.Column("LeadSourceID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("AssignedTo_ID", new TableInfo.Column("AssignedTo_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("AssignedToID", new TableInfo.Column("AssignedToID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("Attachments", new TableInfo.Column("Attachments", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("CompanyName", new TableInfo.Column("CompanyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("CreatedBy_ID", new TableInfo.Column("CreatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("CreatedOn", new TableInfo.Column("CreatedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("DisplayName", new TableInfo.Column("DisplayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("Email", new TableInfo.Column("Email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("FirstName", new TableInfo.Column("FirstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("FollowUpCount", new TableInfo.Column("FollowUpCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("Industry_ID", new TableInfo.Column("Industry_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("IndustryID", new TableInfo.Column("IndustryID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("LastName", new TableInfo.Column("LastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("LastUpdated", new TableInfo.Column("LastUpdated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("LastUpdatedBy_ID", new TableInfo.Column("LastUpdatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("LeadCost", new TableInfo.Column("LeadCost", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("LeadType", new TableInfo.Column("LeadType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("MiddleInitial", new TableInfo.Column("MiddleInitial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("MyState", new TableInfo.Column("MyState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("NoteCount", new TableInfo.Column("NoteCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("Phone", new TableInfo.Column("Phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("RecordTimeStamp", new TableInfo.Column("RecordTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The keys RefferedBy and ReferredBy_ID are spelled differently on purpose here only in
        // the sense that they match createAllTables exactly; a spelling change in one place
        // without the other fails validation.
        _columnsLeads.put("RefferedBy", new TableInfo.Column("RefferedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("ReferredBy_ID", new TableInfo.Column("ReferredBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("RegionID", new TableInfo.Column("RegionID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("Region_ID", new TableInfo.Column("Region_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("RetrievalTimeStamp", new TableInfo.Column("RetrievalTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("Score_ID", new TableInfo.Column("Score_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("ScoreID", new TableInfo.Column("ScoreID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("StaffStrength", new TableInfo.Column("StaffStrength", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLeads.put("Status", new TableInfo.Column("Status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLeads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLeads = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLeads = new TableInfo("leads", _columnsLeads, _foreignKeysLeads, _indicesLeads);
        final TableInfo _existingLeads = TableInfo.read(_db, "leads");
        if (!_infoLeads.equals(_existingLeads)) {
          return new RoomOpenHelper.ValidationResult(false, "leads(com.jalvovex.core.crm.models.LeadModel).\n"
                  + " Expected:\n" + _infoLeads + "\n"
                  + " Found:\n" + _existingLeads);
        }
        // notes: 27 columns. _id has notNull false, unlike in address and the two communication
        // tables.
        final HashMap<String, TableInfo.Column> _columnsNotes = new HashMap<String, TableInfo.Column>(27);
        _columnsNotes.put("_id", new TableInfo.Column("_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("note_ID", new TableInfo.Column("note_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("entryType", new TableInfo.Column("entryType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("noteDate", new TableInfo.Column("noteDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("recordedBy_ID", new TableInfo.Column("recordedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("reportedBy_ID", new TableInfo.Column("reportedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("notes1", new TableInfo.Column("notes1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("notes2", new TableInfo.Column("notes2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("noteStatus_ID", new TableInfo.Column("noteStatus_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("noteStatusID", new TableInfo.Column("noteStatusID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("linkedRecord_ID", new TableInfo.Column("linkedRecord_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("hasLinkedFiles", new TableInfo.Column("hasLinkedFiles", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("noteCategory_ID", new TableInfo.Column("noteCategory_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("recordedByID", new TableInfo.Column("recordedByID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("reportedByID", new TableInfo.Column("reportedByID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("noteCategoryID", new TableInfo.Column("noteCategoryID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("createdBy_ID", new TableInfo.Column("createdBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("lastUpdated", new TableInfo.Column("lastUpdated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("lastUpdatedBy_ID", new TableInfo.Column("lastUpdatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("recordTimeStamp", new TableInfo.Column("recordTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("myState", new TableInfo.Column("myState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("retrievalTimeStamp", new TableInfo.Column("retrievalTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("owner_ID", new TableInfo.Column("owner_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("ownerID", new TableInfo.Column("ownerID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotes.put("ownerTypeLabel", new TableInfo.Column("ownerTypeLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // ownerType has notNull true at key position 0: it is required but not part of the key. A
        // file whose ownerType column lacks NOT NULL fails here.
        _columnsNotes.put("ownerType", new TableInfo.Column("ownerType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotes = new TableInfo("notes", _columnsNotes, _foreignKeysNotes, _indicesNotes);
        final TableInfo _existingNotes = TableInfo.read(_db, "notes");
        if (!_infoNotes.equals(_existingNotes)) {
          return new RoomOpenHelper.ValidationResult(false, "notes(com.jalvovex.core.model.auxilary.NoteModel).\n"
                  + " Expected:\n" + _infoNotes + "\n"
                  + " Found:\n" + _existingNotes);
        }
        // prospects: 40 columns, keyed by prospect_ID. MemoPlainText and Memo are both kept as
        // TEXT.
        final HashMap<String, TableInfo.Column> _columnsProspects = new HashMap<String, TableInfo.Column>(40);
        _columnsProspects.put("prospect_ID", new TableInfo.Column("prospect_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("Manager_ID", new TableInfo.Column("Manager_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("ManagerID", new TableInfo.Column("ManagerID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("FedID", new TableInfo.Column("FedID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("MemoPlainText", new TableInfo.Column("MemoPlainText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("Memo", new TableInfo.Column("Memo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("ProspectSource_ID", new TableInfo.Column("ProspectSource_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("ProspectSourceID", new TableInfo.Column("ProspectSourceID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("AssignedToID", new TableInfo.Column("AssignedToID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("AssignedTo_ID", new TableInfo.Column("AssignedTo_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("Attachments", new TableInfo.Column("Attachments", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("CompanyName", new TableInfo.Column("CompanyName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("CreatedBy_ID", new TableInfo.Column("CreatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("CreatedOn", new TableInfo.Column("CreatedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("DisplayName", new TableInfo.Column("DisplayName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("Email", new TableInfo.Column("Email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("EntityType", new TableInfo.Column("EntityType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("FirstName", new TableInfo.Column("FirstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("FollowUpCount", new TableInfo.Column("FollowUpCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("Industry_ID", new TableInfo.Column("Industry_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("IndustryID", new TableInfo.Column("IndustryID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("LastName", new TableInfo.Column("LastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("LastUpdated", new TableInfo.Column("LastUpdated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("LastUpdatedBy_ID", new TableInfo.Column("LastUpdatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("MiddleInitial", new TableInfo.Column("MiddleInitial", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("MyState", new TableInfo.Column("MyState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("NoteCount", new TableInfo.Column("NoteCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("Phone", new TableInfo.Column("Phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("ProspectCost", new TableInfo.Column("ProspectCost", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("ProspectType", new TableInfo.Column("ProspectType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("RecordTimeStamp", new TableInfo.Column("RecordTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("RefferedBy", new TableInfo.Column("RefferedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("ReferredBy_ID", new TableInfo.Column("ReferredBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("RegionID", new TableInfo.Column("RegionID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("Region_ID", new TableInfo.Column("Region_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("RetrievalTimeStamp", new TableInfo.Column("RetrievalTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("Score_ID", new TableInfo.Column("Score_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("ScoreID", new TableInfo.Column("ScoreID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("StaffStrength", new TableInfo.Column("StaffStrength", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProspects.put("Status", new TableInfo.Column("Status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProspects = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProspects = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProspects = new TableInfo("prospects", _columnsProspects, _foreignKeysProspects, _indicesProspects);
        // A missing prospects table or a single mismatched column type is enough to fail this
        // step.
        final TableInfo _existingProspects = TableInfo.read(_db, "prospects");
        if (!_infoProspects.equals(_existingProspects)) {
          return new RoomOpenHelper.ValidationResult(false, "prospects(com.jalvovex.core.crm.models.ProspectModel).\n"
                  + " Expected:\n" + _infoProspects + "\n"
                  + " Found:\n" + _existingProspects);
        }
        // opportunities: the largest map, with 47 columns. opportunity_ID is the key and the only
        // required column.
        final HashMap<String, TableInfo.Column> _columnsOpportunities = new HashMap<String, TableInfo.Column>(47);
        _columnsOpportunities.put("opportunity_ID", new TableInfo.Column("opportunity_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("OpportunityID", new TableInfo.Column("OpportunityID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("AssignedToID", new TableInfo.Column("AssignedToID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("AssignedTo_ID", new TableInfo.Column("AssignedTo_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("Attachments", new TableInfo.Column("Attachments", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("ClosedAmount", new TableInfo.Column("ClosedAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("ClosedOn", new TableInfo.Column("ClosedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("CreatedBy_ID", new TableInfo.Column("CreatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("CreatedOn", new TableInfo.Column("CreatedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("Description", new TableInfo.Column("Description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("FollowUpCount", new TableInfo.Column("FollowUpCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("ForecastAmt", new TableInfo.Column("ForecastAmt", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("LastUpdated", new TableInfo.Column("LastUpdated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("LastUpdatedBy_ID", new TableInfo.Column("LastUpdatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("ExpiresOn", new TableInfo.Column("ExpiresOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("LossReason", new TableInfo.Column("LossReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("MyState", new TableInfo.Column("MyState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("NoteCount", new TableInfo.Column("NoteCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("OpportunityStage_ID", new TableInfo.Column("OpportunityStage_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("OpportunityStageID", new TableInfo.Column("OpportunityStageID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("OpportunityType_ID", new TableInfo.Column("OpportunityType_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("OpportunityTypeID", new TableInfo.Column("OpportunityTypeID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("OpportunityValue", new TableInfo.Column("OpportunityValue", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("PriorityID", new TableInfo.Column("PriorityID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("Priority_ID", new TableInfo.Column("Priority_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("Probability", new TableInfo.Column("Probability", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("ProjectTemplate_ID", new TableInfo.Column("ProjectTemplate_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("ProjectTemplateID", new TableInfo.Column("ProjectTemplateID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("Prospect_ID", new TableInfo.Column("Prospect_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("ProspectID", new TableInfo.Column("ProspectID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("RecordTimeStamp", new TableInfo.Column("RecordTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("RetrievalTimeStamp", new TableInfo.Column("RetrievalTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("Status", new TableInfo.Column("Status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("TargetDate", new TableInfo.Column("TargetDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("SalesGoal_ID", new TableInfo.Column("SalesGoal_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("SalesGoalID", new TableInfo.Column("SalesGoalID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("Promotion_ID", new TableInfo.Column("Promotion_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("PromotionID", new TableInfo.Column("PromotionID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("NextStep", new TableInfo.Column("NextStep", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("CampaignID", new TableInfo.Column("CampaignID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("Campaign_ID", new TableInfo.Column("Campaign_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("Competition_ID", new TableInfo.Column("Competition_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("CompetitionID", new TableInfo.Column("CompetitionID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Type is an INTEGER column, and its name must keep the same capitalisation as in
        // createAllTables.
        _columnsOpportunities.put("Type", new TableInfo.Column("Type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("DefaultGroup_ID", new TableInfo.Column("DefaultGroup_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("Project_ID", new TableInfo.Column("Project_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOpportunities.put("ProjectID", new TableInfo.Column("ProjectID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOpportunities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOpportunities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOpportunities = new TableInfo("opportunities", _columnsOpportunities, _foreignKeysOpportunities, _indicesOpportunities);
        final TableInfo _existingOpportunities = TableInfo.read(_db, "opportunities");
        if (!_infoOpportunities.equals(_existingOpportunities)) {
          return new RoomOpenHelper.ValidationResult(false, "opportunities(com.jalvovex.core.crm.models.OpportunityModel).\n"
                  + " Expected:\n" + _infoOpportunities + "\n"
                  + " Found:\n" + _existingOpportunities);
        }
        final HashMap<String, TableInfo.Column> _columnsFollowups = new HashMap<String, TableInfo.Column>(28);
        _columnsFollowups.put("toDoTask_ID", new TableInfo.Column("toDoTask_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("ToDoType_ID", new TableInfo.Column("ToDoType_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("ToDoTypeID", new TableInfo.Column("ToDoTypeID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("AssignedTo_ID", new TableInfo.Column("AssignedTo_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("AssignedToID", new TableInfo.Column("AssignedToID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("AssignedToType", new TableInfo.Column("AssignedToType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("CreatedBy_ID", new TableInfo.Column("CreatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("CreatedOn", new TableInfo.Column("CreatedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("Email", new TableInfo.Column("Email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("EntityStatus", new TableInfo.Column("EntityStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("EntryType", new TableInfo.Column("EntryType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("EntryTypeLabel", new TableInfo.Column("EntryTypeLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("LastUpdated", new TableInfo.Column("LastUpdated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("LastUpdatedBy_ID", new TableInfo.Column("LastUpdatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("LinkedRecord_ID", new TableInfo.Column("LinkedRecord_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("MyState", new TableInfo.Column("MyState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("NoteCount", new TableInfo.Column("NoteCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("NotesPlainText", new TableInfo.Column("NotesPlainText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("Phone", new TableInfo.Column("Phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("Priority", new TableInfo.Column("Priority", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("RecordID", new TableInfo.Column("RecordID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("RecordTimeStamp", new TableInfo.Column("RecordTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("RemindOn", new TableInfo.Column("RemindOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("RetrievalTimeStamp", new TableInfo.Column("RetrievalTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("StartDate", new TableInfo.Column("StartDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("Status", new TableInfo.Column("Status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("Subject", new TableInfo.Column("Subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFollowups.put("Type", new TableInfo.Column("Type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFollowups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFollowups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFollowups = new TableInfo("followups", _columnsFollowups, _foreignKeysFollowups, _indicesFollowups);
        // If followups passes, the check continues with quotes; each stage runs only when every
        // earlier table matched.
        final TableInfo _existingFollowups = TableInfo.read(_db, "followups");
        if (!_infoFollowups.equals(_existingFollowups)) {
          return new RoomOpenHelper.ValidationResult(false, "followups(com.jalvovex.core.crm.models.FollowUpModel).\n"
                  + " Expected:\n" + _infoFollowups + "\n"
                  + " Found:\n" + _existingFollowups);
        }
        // quotes: 34 columns, keyed by quote_ID. Its monetary columns are expected as REAL, so
        // changing one to INTEGER in the file would fail this check.
        final HashMap<String, TableInfo.Column> _columnsQuotes = new HashMap<String, TableInfo.Column>(34);
        _columnsQuotes.put("quote_ID", new TableInfo.Column("quote_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("QuoteID", new TableInfo.Column("QuoteID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("Attachments", new TableInfo.Column("Attachments", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("CreatedByID", new TableInfo.Column("CreatedByID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("CreatedBy_ID", new TableInfo.Column("CreatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("CreatedOn", new TableInfo.Column("CreatedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("Date", new TableInfo.Column("Date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("Description", new TableInfo.Column("Description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("Discount", new TableInfo.Column("Discount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("FollowUpCount", new TableInfo.Column("FollowUpCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("IsPrimary", new TableInfo.Column("IsPrimary", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("LastUpdated", new TableInfo.Column("LastUpdated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("LastUpdatedBy_ID", new TableInfo.Column("LastUpdatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("MyState", new TableInfo.Column("MyState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("NoteCount", new TableInfo.Column("NoteCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("Opportunity_ID", new TableInfo.Column("Opportunity_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("OpportunityID", new TableInfo.Column("OpportunityID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("Prospect_ID", new TableInfo.Column("Prospect_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("ProspectID", new TableInfo.Column("ProspectID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("QuoteTotal", new TableInfo.Column("QuoteTotal", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("RecordTimeStamp", new TableInfo.Column("RecordTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("RecordedBy_ID", new TableInfo.Column("RecordedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("RecordedByID", new TableInfo.Column("RecordedByID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("RetrievalTimeStamp", new TableInfo.Column("RetrievalTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("Status", new TableInfo.Column("Status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("TotalExpenses", new TableInfo.Column("TotalExpenses", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("TotalServices", new TableInfo.Column("TotalServices", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("QuoteMiscAmt", new TableInfo.Column("QuoteMiscAmt", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("FeeSchedule_ID", new TableInfo.Column("FeeSchedule_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("FeeScheduleID", new TableInfo.Column("FeeScheduleID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("ProjectTemplate_ID", new TableInfo.Column("ProjectTemplate_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("ProjectTemplateID", new TableInfo.Column("ProjectTemplateID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("QuoteTemplate_ID", new TableInfo.Column("QuoteTemplate_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuotes.put("QuoteTemplateID", new TableInfo.Column("QuoteTemplateID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuotes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuotes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuotes = new TableInfo("quotes", _columnsQuotes, _foreignKeysQuotes, _indicesQuotes);
        final TableInfo _existingQuotes = TableInfo.read(_db, "quotes");
        if (!_infoQuotes.equals(_existingQuotes)) {
          return new RoomOpenHelper.ValidationResult(false, "quotes(com.jalvovex.core.crm.models.QuoteModel).\n"
                  + " Expected:\n" + _infoQuotes + "\n"
                  + " Found:\n" + _existingQuotes);
        }
        final HashMap<String, TableInfo.Column> _columnsToDos = new HashMap<String, TableInfo.Column>(33);
        _columnsToDos.put("ToDoTask_ID", new TableInfo.Column("ToDoTask_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("_id", new TableInfo.Column("_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("Notes", new TableInfo.Column("Notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("assignedToType", new TableInfo.Column("assignedToType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("DateCompleted", new TableInfo.Column("DateCompleted", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("AssignedTo_ID", new TableInfo.Column("AssignedTo_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("TaskNumber", new TableInfo.Column("TaskNumber", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("RecordID", new TableInfo.Column("RecordID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("OwnerID", new TableInfo.Column("OwnerID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("AssignedToID", new TableInfo.Column("AssignedToID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This long column name must be copied exactly, including its case, into both the map key
        // and the Column name.
        _columnsToDos.put("SaveToDoAsTimeEntryIfPercentCompleteIsChanged", new TableInfo.Column("SaveToDoAsTimeEntryIfPercentCompleteIsChanged", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("CreatedOn", new TableInfo.Column("CreatedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("CreatedBy_ID", new TableInfo.Column("CreatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("LastUpdated", new TableInfo.Column("LastUpdated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("LastUpdatedBy_ID", new TableInfo.Column("LastUpdatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("RecordTimeStamp", new TableInfo.Column("RecordTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("MyState", new TableInfo.Column("MyState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("RetrievalTimeStamp", new TableInfo.Column("RetrievalTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("EntryType", new TableInfo.Column("EntryType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("entryTypeLabel", new TableInfo.Column("entryTypeLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("LinkedRecord_ID", new TableInfo.Column("LinkedRecord_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("Subject", new TableInfo.Column("Subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("StartDate", new TableInfo.Column("StartDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("EndDate", new TableInfo.Column("EndDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("Priority", new TableInfo.Column("Priority", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("Status", new TableInfo.Column("Status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("PercentComplete", new TableInfo.Column("PercentComplete", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("RemindOn", new TableInfo.Column("RemindOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("IsReminderOn", new TableInfo.Column("IsReminderOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("Owner_ID", new TableInfo.Column("Owner_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("EntryTypeValue", new TableInfo.Column("EntryTypeValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // lastUpdatedByID and LastUpdatedBy_ID differ by an underscore as well as by case, so
        // SQLite keeps them as two separate columns.
        _columnsToDos.put("lastUpdatedByID", new TableInfo.Column("lastUpdatedByID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsToDos.put("completedBy", new TableInfo.Column("completedBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysToDos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesToDos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoToDos = new TableInfo("to_dos", _columnsToDos, _foreignKeysToDos, _indicesToDos);
        final TableInfo _existingToDos = TableInfo.read(_db, "to_dos");
        if (!_infoToDos.equals(_existingToDos)) {
          return new RoomOpenHelper.ValidationResult(false, "to_dos(com.jalvovex.core.model.ToDoModel).\n"
                  + " Expected:\n" + _infoToDos + "\n"
                  + " Found:\n" + _existingToDos);
        }
        // documents: 35 columns, with the key LinkedFile_ID listed fifth.
        final HashMap<String, TableInfo.Column> _columnsDocuments = new HashMap<String, TableInfo.Column>(35);
        _columnsDocuments.put("_id", new TableInfo.Column("_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // pendingStatus is required: notNull true at key position 0.
        _columnsDocuments.put("pendingStatus", new TableInfo.Column("pendingStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("MIMETypes", new TableInfo.Column("MIMETypes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("LinkedFile_ID", new TableInfo.Column("LinkedFile_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("LinkedRecord_ID", new TableInfo.Column("LinkedRecord_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("LinkedRecordID", new TableInfo.Column("LinkedRecordID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("EntryType", new TableInfo.Column("EntryType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("FileURL", new TableInfo.Column("FileURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("Description", new TableInfo.Column("Description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("Title", new TableInfo.Column("Title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("FileName", new TableInfo.Column("FileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("CloudStorage_ID", new TableInfo.Column("CloudStorage_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("Length", new TableInfo.Column("Length", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("Login_ID", new TableInfo.Column("Login_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("StorageType", new TableInfo.Column("StorageType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("CreatedByFullName", new TableInfo.Column("CreatedByFullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("LastUpdatedByFullName", new TableInfo.Column("LastUpdatedByFullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("Source", new TableInfo.Column("Source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("FileData", new TableInfo.Column("FileData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("AccessToken", new TableInfo.Column("AccessToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("OverwriteLinkedFile", new TableInfo.Column("OverwriteLinkedFile", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("CreatedOn", new TableInfo.Column("CreatedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("CreatedBy_ID", new TableInfo.Column("CreatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("LastUpdated", new TableInfo.Column("LastUpdated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("LastUpdatedBy_ID", new TableInfo.Column("LastUpdatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("RecordTimeStamp", new TableInfo.Column("RecordTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("MyState", new TableInfo.Column("MyState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("RetrievalTimeStamp", new TableInfo.Column("RetrievalTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("shareableLink", new TableInfo.Column("shareableLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("confidenceLevel", new TableInfo.Column("confidenceLevel", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("OCRText", new TableInfo.Column("OCRText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("entryTypeLabel", new TableInfo.Column("entryTypeLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("attachmentDate", new TableInfo.Column("attachmentDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocuments.put("IsSystem", new TableInfo.Column("IsSystem", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocuments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocuments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocuments = new TableInfo("documents", _columnsDocuments, _foreignKeysDocuments, _indicesDocuments);
        final TableInfo _existingDocuments = TableInfo.read(_db, "documents");
        if (!_infoDocuments.equals(_existingDocuments)) {
          return new RoomOpenHelper.ValidationResult(false, "documents(com.jalvovex.core.model.LinkedFileModel).\n"
                  + " Expected:\n" + _infoDocuments + "\n"
                  + " Found:\n" + _existingDocuments);
        }
        // address: 24 columns. _id has notNull true but key position 0, and Address_ID is the key.
        final HashMap<String, TableInfo.Column> _columnsAddress = new HashMap<String, TableInfo.Column>(24);
        _columnsAddress.put("_id", new TableInfo.Column("_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("Address_ID", new TableInfo.Column("Address_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("AddressName", new TableInfo.Column("AddressName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("IsMailingAddress", new TableInfo.Column("IsMailingAddress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("IsBillingAddress", new TableInfo.Column("IsBillingAddress", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("Street1", new TableInfo.Column("Street1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("Street2", new TableInfo.Column("Street2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("City", new TableInfo.Column("City", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("State", new TableInfo.Column("State", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("Country", new TableInfo.Column("Country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("Zip", new TableInfo.Column("Zip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("Entity_ID", new TableInfo.Column("Entity_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("EntryType", new TableInfo.Column("EntryType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("Latitude", new TableInfo.Column("Latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("Longitude", new TableInfo.Column("Longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("SortOrder", new TableInfo.Column("SortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("CreatedOn", new TableInfo.Column("CreatedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("CreatedBy_ID", new TableInfo.Column("CreatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("LastUpdated", new TableInfo.Column("LastUpdated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("LastUpdatedBy_ID", new TableInfo.Column("LastUpdatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("RecordTimeStamp", new TableInfo.Column("RecordTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("MyState", new TableInfo.Column("MyState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("RetrievalTimeStamp", new TableInfo.Column("RetrievalTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAddress.put("IsDefault", new TableInfo.Column("IsDefault", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAddress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAddress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAddress = new TableInfo("address", _columnsAddress, _foreignKeysAddress, _indicesAddress);
        final TableInfo _existingAddress = TableInfo.read(_db, "address");
        if (!_infoAddress.equals(_existingAddress)) {
          return new RoomOpenHelper.ValidationResult(false, "address(com.jalvovex.core.model.AddressModel).\n"
                  + " Expected:\n" + _infoAddress + "\n"
                  + " Found:\n" + _existingAddress);
        }
        // communication: 15 columns, keyed by Communication_ID.
        final HashMap<String, TableInfo.Column> _columnsCommunication = new HashMap<String, TableInfo.Column>(15);
        // communication_type_ID and CommunicationType_ID differ by an underscore as well as by
        // case, so they are distinct columns and both need entries.
        _columnsCommunication.put("communication_type_ID", new TableInfo.Column("communication_type_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("_id", new TableInfo.Column("_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("Communication_ID", new TableInfo.Column("Communication_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("CommunicationType_ID", new TableInfo.Column("CommunicationType_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("Address_ID", new TableInfo.Column("Address_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("Value", new TableInfo.Column("Value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("Extension", new TableInfo.Column("Extension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // SortOrder and, below, MyState are the required non-key columns, together with _id.
        _columnsCommunication.put("SortOrder", new TableInfo.Column("SortOrder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("CreatedOn", new TableInfo.Column("CreatedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("CreatedBy_ID", new TableInfo.Column("CreatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("LastUpdated", new TableInfo.Column("LastUpdated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("LastUpdatedBy_ID", new TableInfo.Column("LastUpdatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("RecordTimeStamp", new TableInfo.Column("RecordTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("MyState", new TableInfo.Column("MyState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunication.put("RetrievalTimeStamp", new TableInfo.Column("RetrievalTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunication = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommunication = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommunication = new TableInfo("communication", _columnsCommunication, _foreignKeysCommunication, _indicesCommunication);
        final TableInfo _existingCommunication = TableInfo.read(_db, "communication");
        if (!_infoCommunication.equals(_existingCommunication)) {
          return new RoomOpenHelper.ValidationResult(false, "communication(com.jalvovex.core.model.CommunicationModel).\n"
                  + " Expected:\n" + _infoCommunication + "\n"
                  + " Found:\n" + _existingCommunication);
        }
        // communication_type: 11 columns. _id, SystemTypeID and MyState are required alongside the
        // key CommunicationType_ID.
        final HashMap<String, TableInfo.Column> _columnsCommunicationType = new HashMap<String, TableInfo.Column>(11);
        _columnsCommunicationType.put("_id", new TableInfo.Column("_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunicationType.put("CommunicationType_ID", new TableInfo.Column("CommunicationType_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunicationType.put("Description", new TableInfo.Column("Description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunicationType.put("SystemTypeID", new TableInfo.Column("SystemTypeID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunicationType.put("CreatedOn", new TableInfo.Column("CreatedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunicationType.put("CreatedBy_ID", new TableInfo.Column("CreatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunicationType.put("LastUpdated", new TableInfo.Column("LastUpdated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunicationType.put("LastUpdatedBy_ID", new TableInfo.Column("LastUpdatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunicationType.put("RecordTimeStamp", new TableInfo.Column("RecordTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunicationType.put("MyState", new TableInfo.Column("MyState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunicationType.put("RetrievalTimeStamp", new TableInfo.Column("RetrievalTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunicationType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommunicationType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommunicationType = new TableInfo("communication_type", _columnsCommunicationType, _foreignKeysCommunicationType, _indicesCommunicationType);
        final TableInfo _existingCommunicationType = TableInfo.read(_db, "communication_type");
        if (!_infoCommunicationType.equals(_existingCommunicationType)) {
          return new RoomOpenHelper.ValidationResult(false, "communication_type(com.jalvovex.core.model.CommunicationTypeModel).\n"
                  + " Expected:\n" + _infoCommunicationType + "\n"
                  + " Found:\n" + _existingCommunicationType);
        }
        // proposals: 24 columns, keyed by proposal_ID and otherwise nullable.
        final HashMap<String, TableInfo.Column> _columnsProposals = new HashMap<String, TableInfo.Column>(24);
        _columnsProposals.put("proposal_ID", new TableInfo.Column("proposal_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposals.put("ProposalID", new TableInfo.Column("ProposalID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposals.put("Amount", new TableInfo.Column("Amount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposals.put("CreatedByID", new TableInfo.Column("CreatedByID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposals.put("CreatedBy_ID", new TableInfo.Column("CreatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposals.put("CreatedOn", new TableInfo.Column("CreatedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposals.put("Description", new TableInfo.Column("Description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposals.put("FollowUpCount", new TableInfo.Column("FollowUpCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposals.put("IsPrimary", new TableInfo.Column("IsPrimary", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposals.put("LastUpdated", new TableInfo.Column("LastUpdated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposals.put("LastUpdatedByID", new TableInfo.Column("LastUpdatedByID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposals.put("LastUpdatedBy_ID", new TableInfo.Column("LastUpdatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposals.put("MyState", new TableInfo.Column("MyState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposals.put("NoteCount", new TableInfo.Column("NoteCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposals.put("Opportunity_ID", new TableInfo.Column("Opportunity_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposals.put("OpportunityID", new TableInfo.Column("OpportunityID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposals.put("ProposalDate", new TableInfo.Column("ProposalDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposals.put("Prospect_ID", new TableInfo.Column("Prospect_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposals.put("ProspectID", new TableInfo.Column("ProspectID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposals.put("Quote_ID", new TableInfo.Column("Quote_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposals.put("QuoteID", new TableInfo.Column("QuoteID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposals.put("RecordTimeStamp", new TableInfo.Column("RecordTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposals.put("RetrievalTimeStamp", new TableInfo.Column("RetrievalTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProposals.put("Status", new TableInfo.Column("Status", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProposals = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProposals = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProposals = new TableInfo("proposals", _columnsProposals, _foreignKeysProposals, _indicesProposals);
        final TableInfo _existingProposals = TableInfo.read(_db, "proposals");
        if (!_infoProposals.equals(_existingProposals)) {
          return new RoomOpenHelper.ValidationResult(false, "proposals(com.jalvovex.core.crm.models.ProposalModel).\n"
                  + " Expected:\n" + _infoProposals + "\n"
                  + " Found:\n" + _existingProposals);
        }
        // workflow_states: 19 columns in lowerCamel and underscore styles, such as
        // linked_entity_id and entity_type.
        final HashMap<String, TableInfo.Column> _columnsWorkflowStates = new HashMap<String, TableInfo.Column>(19);
        _columnsWorkflowStates.put("linked_entity_id", new TableInfo.Column("linked_entity_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkflowStates.put("entity_type", new TableInfo.Column("entity_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkflowStates.put("workflowAction", new TableInfo.Column("workflowAction", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkflowStates.put("workflowType", new TableInfo.Column("workflowType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkflowStates.put("sentTo_ID", new TableInfo.Column("sentTo_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkflowStates.put("sentTo", new TableInfo.Column("sentTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkflowStates.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkflowStates.put("eventDate", new TableInfo.Column("eventDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkflowStates.put("submitToOption", new TableInfo.Column("submitToOption", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The key workflow_ID sits in the middle of the map. Only its key position of 1 marks it
        // as the primary key.
        _columnsWorkflowStates.put("workflow_ID", new TableInfo.Column("workflow_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkflowStates.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkflowStates.put("createdBy_ID", new TableInfo.Column("createdBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkflowStates.put("lastUpdated", new TableInfo.Column("lastUpdated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkflowStates.put("lastUpdatedBy_ID", new TableInfo.Column("lastUpdatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkflowStates.put("recordTimeStamp", new TableInfo.Column("recordTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkflowStates.put("myState", new TableInfo.Column("myState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkflowStates.put("retrievalTimeStamp", new TableInfo.Column("retrievalTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkflowStates.put("actionBy", new TableInfo.Column("actionBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorkflowStates.put("actionBy_ID", new TableInfo.Column("actionBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkflowStates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkflowStates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkflowStates = new TableInfo("workflow_states", _columnsWorkflowStates, _foreignKeysWorkflowStates, _indicesWorkflowStates);
        final TableInfo _existingWorkflowStates = TableInfo.read(_db, "workflow_states");
        if (!_infoWorkflowStates.equals(_existingWorkflowStates)) {
          return new RoomOpenHelper.ValidationResult(false, "workflow_states(com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel).\n"
                  + " Expected:\n" + _infoWorkflowStates + "\n"
                  + " Found:\n" + _existingWorkflowStates);
        }
        // resource_library: 19 columns, keyed by resourceLibrary_ID.
        final HashMap<String, TableInfo.Column> _columnsResourceLibrary = new HashMap<String, TableInfo.Column>(19);
        _columnsResourceLibrary.put("resourceLibrary_ID", new TableInfo.Column("resourceLibrary_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceLibrary.put("CreatedBy_ID", new TableInfo.Column("CreatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceLibrary.put("CreatedByID", new TableInfo.Column("CreatedByID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceLibrary.put("CreatedOn", new TableInfo.Column("CreatedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceLibrary.put("Description", new TableInfo.Column("Description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceLibrary.put("HasChild", new TableInfo.Column("HasChild", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceLibrary.put("IsParent", new TableInfo.Column("IsParent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceLibrary.put("IsSystem", new TableInfo.Column("IsSystem", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceLibrary.put("LastUpdated", new TableInfo.Column("LastUpdated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceLibrary.put("LastUpdatedBy_ID", new TableInfo.Column("LastUpdatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceLibrary.put("Level", new TableInfo.Column("Level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceLibrary.put("MyState", new TableInfo.Column("MyState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceLibrary.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceLibrary.put("Parent_ID", new TableInfo.Column("Parent_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceLibrary.put("RecordTimeStamp", new TableInfo.Column("RecordTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceLibrary.put("RetrievalTimeStamp", new TableInfo.Column("RetrievalTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceLibrary.put("RootResourceLibrary_ID", new TableInfo.Column("RootResourceLibrary_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceLibrary.put("SortSequence", new TableInfo.Column("SortSequence", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourceLibrary.put("SubResourceOrder", new TableInfo.Column("SubResourceOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourceLibrary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResourceLibrary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResourceLibrary = new TableInfo("resource_library", _columnsResourceLibrary, _foreignKeysResourceLibrary, _indicesResourceLibrary);
        final TableInfo _existingResourceLibrary = TableInfo.read(_db, "resource_library");
        if (!_infoResourceLibrary.equals(_existingResourceLibrary)) {
          return new RoomOpenHelper.ValidationResult(false, "resource_library(com.jalvovex.core.crm.models.ResourceLibrary).\n"
                  + " Expected:\n" + _infoResourceLibrary + "\n"
                  + " Found:\n" + _existingResourceLibrary);
        }
        // checks: 13 columns, keyed by check_ID. All names are lowerCamel, matching
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsChecks = new HashMap<String, TableInfo.Column>(13);
        _columnsChecks.put("check_ID", new TableInfo.Column("check_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecks.put("payee_ID", new TableInfo.Column("payee_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecks.put("amount", new TableInfo.Column("amount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecks.put("payeeID", new TableInfo.Column("payeeID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecks.put("checkDate", new TableInfo.Column("checkDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecks.put("attachments", new TableInfo.Column("attachments", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecks.put("checkMemo", new TableInfo.Column("checkMemo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecks.put("checkNumber", new TableInfo.Column("checkNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecks.put("payeeFullName", new TableInfo.Column("payeeFullName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecks.put("displayAccount", new TableInfo.Column("displayAccount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecks.put("checkMemoPlainText", new TableInfo.Column("checkMemoPlainText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecks.put("cloudFeedLinked", new TableInfo.Column("cloudFeedLinked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChecks.put("isBillPayment", new TableInfo.Column("isBillPayment", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChecks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChecks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChecks = new TableInfo("checks", _columnsChecks, _foreignKeysChecks, _indicesChecks);
        final TableInfo _existingChecks = TableInfo.read(_db, "checks");
        if (!_infoChecks.equals(_existingChecks)) {
          return new RoomOpenHelper.ValidationResult(false, "checks(com.jalvovex.core.ui.cheques.models.CheckModel).\n"
                  + " Expected:\n" + _infoChecks + "\n"
                  + " Found:\n" + _existingChecks);
        }
        // credit_cards: 15 columns. Only transaction_ID is required.
        final HashMap<String, TableInfo.Column> _columnsCreditCards = new HashMap<String, TableInfo.Column>(15);
        _columnsCreditCards.put("Account_ID", new TableInfo.Column("Account_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("Amount", new TableInfo.Column("Amount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("Attachments", new TableInfo.Column("Attachments", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("BillPayment_ID", new TableInfo.Column("BillPayment_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("CloudFeedLinked", new TableInfo.Column("CloudFeedLinked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("DisplayAccount", new TableInfo.Column("DisplayAccount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("Memo", new TableInfo.Column("Memo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("MemoPlainText", new TableInfo.Column("MemoPlainText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("MyState", new TableInfo.Column("MyState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("Number", new TableInfo.Column("Number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("PaymentDate", new TableInfo.Column("PaymentDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("PurchaseFrom_ID", new TableInfo.Column("PurchaseFrom_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("PurchaseFromID", new TableInfo.Column("PurchaseFromID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // transaction_ID is the key even though it comes near the end of the list.
        _columnsCreditCards.put("transaction_ID", new TableInfo.Column("transaction_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCreditCards.put("Type", new TableInfo.Column("Type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCreditCards = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCreditCards = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCreditCards = new TableInfo("credit_cards", _columnsCreditCards, _foreignKeysCreditCards, _indicesCreditCards);
        final TableInfo _existingCreditCards = TableInfo.read(_db, "credit_cards");
        if (!_infoCreditCards.equals(_existingCreditCards)) {
          return new RoomOpenHelper.ValidationResult(false, "credit_cards(com.jalvovex.core.ui.creditcards.CreditCardCompatModel).\n"
                  + " Expected:\n" + _infoCreditCards + "\n"
                  + " Found:\n" + _existingCreditCards);
        }
        // purchaseorders: 28 columns, keyed by purchaseOrder_ID.
        final HashMap<String, TableInfo.Column> _columnsPurchaseOrders = new HashMap<String, TableInfo.Column>(28);
        _columnsPurchaseOrders.put("purchaseOrder_ID", new TableInfo.Column("purchaseOrder_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("dueDate", new TableInfo.Column("dueDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("pOStatus", new TableInfo.Column("pOStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("pOStatusDescription", new TableInfo.Column("pOStatusDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("amount", new TableInfo.Column("amount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("attachments", new TableInfo.Column("attachments", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("projectID", new TableInfo.Column("projectID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("numberOfProjects", new TableInfo.Column("numberOfProjects", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("createdBy_ID", new TableInfo.Column("createdBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("lastUpdated", new TableInfo.Column("lastUpdated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("lastUpdatedBy_ID", new TableInfo.Column("lastUpdatedBy_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("recordTimeStamp", new TableInfo.Column("recordTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("myState", new TableInfo.Column("myState", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("retrievalTimeStamp", new TableInfo.Column("retrievalTimeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("displayProject", new TableInfo.Column("displayProject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("purchaseOrderNumber", new TableInfo.Column("purchaseOrderNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("vendor_ID", new TableInfo.Column("vendor_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("vendorID", new TableInfo.Column("vendorID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("memo", new TableInfo.Column("memo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("entityID", new TableInfo.Column("entityID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("paymentTermID", new TableInfo.Column("paymentTermID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("entity_ID", new TableInfo.Column("entity_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("entityType", new TableInfo.Column("entityType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("shipToType", new TableInfo.Column("shipToType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("paymentTerm_ID", new TableInfo.Column("paymentTerm_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseOrders.put("shipToAddress", new TableInfo.Column("shipToAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseOrders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseOrders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseOrders = new TableInfo("purchaseorders", _columnsPurchaseOrders, _foreignKeysPurchaseOrders, _indicesPurchaseOrders);
        final TableInfo _existingPurchaseOrders = TableInfo.read(_db, "purchaseorders");
        if (!_infoPurchaseOrders.equals(_existingPurchaseOrders)) {
          return new RoomOpenHelper.ValidationResult(false, "purchaseorders(com.jalvovex.core.ui.purchaseorder.models.PurchaseOrder).\n"
                  + " Expected:\n" + _infoPurchaseOrders + "\n"
                  + " Found:\n" + _existingPurchaseOrders);
        }
        // general_journal: 12 columns, the last table checked.
        final HashMap<String, TableInfo.Column> _columnsGeneralJournal = new HashMap<String, TableInfo.Column>(12);
        _columnsGeneralJournal.put("Account_ID", new TableInfo.Column("Account_ID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralJournal.put("AccountID", new TableInfo.Column("AccountID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralJournal.put("AccountName", new TableInfo.Column("AccountName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralJournal.put("Amount", new TableInfo.Column("Amount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralJournal.put("Attachments", new TableInfo.Column("Attachments", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralJournal.put("CrDrAmount", new TableInfo.Column("CrDrAmount", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralJournal.put("Date", new TableInfo.Column("Date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralJournal.put("DisplayAccount", new TableInfo.Column("DisplayAccount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // generalJournal_ID is the key at position 1.
        _columnsGeneralJournal.put("generalJournal_ID", new TableInfo.Column("generalJournal_ID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralJournal.put("Memo", new TableInfo.Column("Memo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralJournal.put("MemoPlainText", new TableInfo.Column("MemoPlainText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralJournal.put("Number", new TableInfo.Column("Number", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeneralJournal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeneralJournal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeneralJournal = new TableInfo("general_journal", _columnsGeneralJournal, _foreignKeysGeneralJournal, _indicesGeneralJournal);
        final TableInfo _existingGeneralJournal = TableInfo.read(_db, "general_journal");
        if (!_infoGeneralJournal.equals(_existingGeneralJournal)) {
          return new RoomOpenHelper.ValidationResult(false, "general_journal(com.jalvovex.core.ui.generaljournal.GeneralJournalListModel).\n"
                  + " Expected:\n" + _infoGeneralJournal + "\n"
                  + " Found:\n" + _existingGeneralJournal);
        }
        // Reached only when all twenty-one comparisons matched; a null message accompanies a valid
        // result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing runs after migrations, since this schema has no full-text triggers to restore.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "0d6f6dcabbf46364192ba0739086ef00", "e20b73c72dbd6afd76180660725c1044");
    // Builds the helper configuration from the builder's context and database name. A null name,
    // as the in-memory builder passes, gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the SQLite implementation can be swapped
    // without changing this class. The returned helper opens the file lazily.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Builds the tracker that lets observable queries learn which tables changed.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No full-text tables exist, so there is no mapping from content tables to shadow tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No database views are declared, so no view-to-table mapping is needed.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists every entity table by its exact name. A table left out here would still be written,
    // but observers of it would not be told about changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "timers","campaigns","Visits","leads","notes","prospects","opportunities","followups","quotes","to_dos","documents","address","communication","communication_type","proposals","workflow_states","resource_library","checks","credit_cards","purchaseorders","general_journal");
  }

  /**
   * Deletes every row from every entity table but keeps the tables and room_master_table, so the
   * schema and identity hash stay valid.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and VACUUM can take long.
    super.assertNotMainThread();
    // Gets a writable handle, opening the file through the helper if it is not open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Wraps the deletes in one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      // The tables have no foreign keys, so the order of these deletes does not matter.
      _db.execSQL("DELETE FROM `timers`");
      _db.execSQL("DELETE FROM `campaigns`");
      _db.execSQL("DELETE FROM `Visits`");
      _db.execSQL("DELETE FROM `leads`");
      _db.execSQL("DELETE FROM `notes`");
      _db.execSQL("DELETE FROM `prospects`");
      _db.execSQL("DELETE FROM `opportunities`");
      _db.execSQL("DELETE FROM `followups`");
      _db.execSQL("DELETE FROM `quotes`");
      _db.execSQL("DELETE FROM `to_dos`");
      _db.execSQL("DELETE FROM `documents`");
      _db.execSQL("DELETE FROM `address`");
      _db.execSQL("DELETE FROM `communication`");
      _db.execSQL("DELETE FROM `communication_type`");
      _db.execSQL("DELETE FROM `proposals`");
      _db.execSQL("DELETE FROM `workflow_states`");
      _db.execSQL("DELETE FROM `resource_library`");
      _db.execSQL("DELETE FROM `checks`");
      _db.execSQL("DELETE FROM `credit_cards`");
      _db.execSQL("DELETE FROM `purchaseorders`");
      _db.execSQL("DELETE FROM `general_journal`");
      // Marks the work successful; if any delete throws before this line, endTransaction rolls
      // everything back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not it succeeded; the steps below still run before any
      // exception propagates.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already held an outer transaction,
      // endTransaction only closed the inner level and inTransaction stays true, so VACUUM is
      // skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The base class reads this map when the database is initialised and matches each DAO's required
   * converter classes against those given to the builder.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each entry maps a DAO interface to the converter list its implementation declares; every one
    // of the twenty-one DAOs has an entry.
    _typeConvertersMap.put(SmartTimerDao.class, SmartTimerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VisitDao.class, VisitDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LeadsDao.class, LeadsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotesDao.class, NotesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProspectsDao.class, ProspectsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CampaignDao.class, CampaignDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OpportunityDao.class, OpportunityDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FollowUPDao.class, FollowUPDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(QuoteDao.class, QuoteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ToDoDao.class, ToDoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DocumentsDao.class, DocumentsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommunicationDao.class, CommunicationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AddressDao.class, AddressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommunicationTypeDao.class, CommunicationTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProposalDao.class, ProposalDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WorkflowStatesDao.class, WorkflowStatesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ResourceLibraryDao.class, ResourceLibraryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChequesDao.class, ChequesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CreditCardDao.class, CreditCardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PurchaseOrderDao.class, PurchaseOrderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GeneralJournalDao.class, GeneralJournalDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set, so no auto-migration spec classes need to be supplied to the builder.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Contributes no auto-migrations. Any version change has to be covered by migrations or fallback
   * settings given through the configuration.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList() with no arguments yields an empty fixed-size list, which callers can read
    // but not add to.
    return Arrays.asList();
  }

  /**
   * Double-checked lazy creation. The first null test avoids locking once the DAO exists, and the
   * second test inside the lock stops two threads from both building one. For example, if two
   * threads call this at the same time while the field is null, the first to take the lock creates
   * the instance, and the second finds it set and returns that same object.
   */
  @Override
  public SmartTimerDao timerDao() {
    // Fast path: a non-null volatile read means construction finished and was published.
    if (_smartTimerDao != null) {
      return _smartTimerDao;
    } else {
      // Locks on this database object, the same monitor every DAO getter here uses, so concurrent
      // first calls to different getters also wait on one another.
      synchronized(this) {
        // Re-reads the field under the lock, because another thread may have created the DAO
        // between the first check and this point.
        if(_smartTimerDao == null) {
          // The DAO receives this database and runs its queries through it.
          _smartTimerDao = new SmartTimerDao_Impl(this);
        }
        return _smartTimerDao;
      }
    }
  }

  /**
   * visitDao() follows the same check, lock and recheck steps as timerDao(), using _visitDao.
   */
  @Override
  public VisitDao visitDao() {
    if (_visitDao != null) {
      return _visitDao;
    } else {
      synchronized(this) {
        if(_visitDao == null) {
          _visitDao = new VisitDao_Impl(this);
        }
        return _visitDao;
      }
    }
  }

  /**
   * leadsDao() lazily creates a LeadsDao_Impl and returns the cached one on later calls.
   */
  @Override
  public LeadsDao leadsDao() {
    if (_leadsDao != null) {
      return _leadsDao;
    } else {
      synchronized(this) {
        if(_leadsDao == null) {
          _leadsDao = new LeadsDao_Impl(this);
        }
        return _leadsDao;
      }
    }
  }

  /**
   * notesDao() returns one shared NotesDao_Impl per database object.
   */
  @Override
  public NotesDao notesDao() {
    if (_notesDao != null) {
      return _notesDao;
    } else {
      synchronized(this) {
        if(_notesDao == null) {
          _notesDao = new NotesDao_Impl(this);
        }
        return _notesDao;
      }
    }
  }

  /**
   * prospectsDao() uses the same double-checked pattern over _prospectsDao.
   */
  @Override
  public ProspectsDao prospectsDao() {
    if (_prospectsDao != null) {
      return _prospectsDao;
    } else {
      synchronized(this) {
        if(_prospectsDao == null) {
          _prospectsDao = new ProspectsDao_Impl(this);
        }
        return _prospectsDao;
      }
    }
  }

  /**
   * campaignDao() creates its implementation only once, even under concurrent first calls.
   */
  @Override
  public CampaignDao campaignDao() {
    if (_campaignDao != null) {
      return _campaignDao;
    } else {
      synchronized(this) {
        if(_campaignDao == null) {
          _campaignDao = new CampaignDao_Impl(this);
        }
        return _campaignDao;
      }
    }
  }

  /**
   * opportunitiesDao() fills _opportunityDao. The getter name is plural while the field and type
   * are singular.
   */
  @Override
  public OpportunityDao opportunitiesDao() {
    if (_opportunityDao != null) {
      return _opportunityDao;
    } else {
      synchronized(this) {
        if(_opportunityDao == null) {
          _opportunityDao = new OpportunityDao_Impl(this);
        }
        return _opportunityDao;
      }
    }
  }

  /**
   * followUpDao() caches a FollowUPDao_Impl in _followUPDao.
   */
  @Override
  public FollowUPDao followUpDao() {
    if (_followUPDao != null) {
      return _followUPDao;
    } else {
      synchronized(this) {
        if(_followUPDao == null) {
          _followUPDao = new FollowUPDao_Impl(this);
        }
        return _followUPDao;
      }
    }
  }

  /**
   * quoteDao() returns the cached QuoteDao_Impl, building it under the lock on first use.
   */
  @Override
  public QuoteDao quoteDao() {
    if (_quoteDao != null) {
      return _quoteDao;
    } else {
      synchronized(this) {
        if(_quoteDao == null) {
          _quoteDao = new QuoteDao_Impl(this);
        }
        return _quoteDao;
      }
    }
  }

  @Override
  public ToDoDao toDoDao() {
    if (_toDoDao != null) {
      return _toDoDao;
    } else {
      synchronized(this) {
        if(_toDoDao == null) {
          _toDoDao = new ToDoDao_Impl(this);
        }
        return _toDoDao;
      }
    }
  }

  /**
   * documentDao() returns the DocumentsDao held in _documentsDao, creating it on the first call.
   */
  @Override
  public DocumentsDao documentDao() {
    if (_documentsDao != null) {
      return _documentsDao;
    } else {
      synchronized(this) {
        if(_documentsDao == null) {
          _documentsDao = new DocumentsDao_Impl(this);
        }
        return _documentsDao;
      }
    }
  }

  /**
   * communicationDao() caches one CommunicationDao_Impl per database instance.
   */
  @Override
  public CommunicationDao communicationDao() {
    if (_communicationDao != null) {
      return _communicationDao;
    } else {
      synchronized(this) {
        if(_communicationDao == null) {
          _communicationDao = new CommunicationDao_Impl(this);
        }
        return _communicationDao;
      }
    }
  }

  /**
   * addressDao() uses the same lazy, locked creation as the other getters.
   */
  @Override
  public AddressDao addressDao() {
    if (_addressDao != null) {
      return _addressDao;
    } else {
      synchronized(this) {
        if(_addressDao == null) {
          _addressDao = new AddressDao_Impl(this);
        }
        return _addressDao;
      }
    }
  }

  /**
   * communicationTypeDao() fills _communicationTypeDao once and returns it afterwards.
   */
  @Override
  public CommunicationTypeDao communicationTypeDao() {
    if (_communicationTypeDao != null) {
      return _communicationTypeDao;
    } else {
      synchronized(this) {
        if(_communicationTypeDao == null) {
          _communicationTypeDao = new CommunicationTypeDao_Impl(this);
        }
        return _communicationTypeDao;
      }
    }
  }

  /**
   * proposalDao() creates a ProposalDao_Impl on first call.
   */
  @Override
  public ProposalDao proposalDao() {
    if (_proposalDao != null) {
      return _proposalDao;
    } else {
      synchronized(this) {
        if(_proposalDao == null) {
          _proposalDao = new ProposalDao_Impl(this);
        }
        return _proposalDao;
      }
    }
  }

  /**
   * workflowStateDao() fills _workflowStatesDao; note the singular getter name against the plural
   * field and type.
   */
  @Override
  public WorkflowStatesDao workflowStateDao() {
    if (_workflowStatesDao != null) {
      return _workflowStatesDao;
    } else {
      synchronized(this) {
        if(_workflowStatesDao == null) {
          _workflowStatesDao = new WorkflowStatesDao_Impl(this);
        }
        return _workflowStatesDao;
      }
    }
  }

  /**
   * resourceLibraryDao() lazily builds a ResourceLibraryDao_Impl bound to this database.
   */
  @Override
  public ResourceLibraryDao resourceLibraryDao() {
    if (_resourceLibraryDao != null) {
      return _resourceLibraryDao;
    } else {
      synchronized(this) {
        if(_resourceLibraryDao == null) {
          _resourceLibraryDao = new ResourceLibraryDao_Impl(this);
        }
        return _resourceLibraryDao;
      }
    }
  }

  /**
   * chequesDao() caches a ChequesDao_Impl in _chequesDao.
   */
  @Override
  public ChequesDao chequesDao() {
    if (_chequesDao != null) {
      return _chequesDao;
    } else {
      synchronized(this) {
        if(_chequesDao == null) {
          _chequesDao = new ChequesDao_Impl(this);
        }
        return _chequesDao;
      }
    }
  }

  /**
   * creditCardDao() returns one CreditCardDao_Impl, created under the lock when first needed.
   */
  @Override
  public CreditCardDao creditCardDao() {
    if (_creditCardDao != null) {
      return _creditCardDao;
    } else {
      synchronized(this) {
        if(_creditCardDao == null) {
          _creditCardDao = new CreditCardDao_Impl(this);
        }
        return _creditCardDao;
      }
    }
  }

  /**
   * puchaseOrderDao() overrides the base accessor of that exact name and caches a
   * PurchaseOrderDao_Impl in _purchaseOrderDao.
   */
  @Override
  public PurchaseOrderDao puchaseOrderDao() {
    if (_purchaseOrderDao != null) {
      return _purchaseOrderDao;
    } else {
      synchronized(this) {
        if(_purchaseOrderDao == null) {
          _purchaseOrderDao = new PurchaseOrderDao_Impl(this);
        }
        return _purchaseOrderDao;
      }
    }
  }

  /**
   * generalJournalDao() is the last lazily created accessor; like the others, it locks only on the
   * first call.
   */
  @Override
  public GeneralJournalDao generalJournalDao() {
    if (_generalJournalDao != null) {
      return _generalJournalDao;
    } else {
      synchronized(this) {
        if(_generalJournalDao == null) {
          _generalJournalDao = new GeneralJournalDao_Impl(this);
        }
        return _generalJournalDao;
      }
    }
  }
}
