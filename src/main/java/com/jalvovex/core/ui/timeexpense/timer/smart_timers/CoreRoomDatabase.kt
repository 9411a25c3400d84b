/*
 * Defines one Room database, version 9, that keeps timers, CRM records (leads, prospects,
 * opportunities, quotes, proposals, notes and others) and accounting entries (checks, credit
 * cards, purchase orders, general journal) in a single SQLite file named core_room_database.
 * Callers get it through getDatabase, which caches the instance it builds in a volatile companion
 * field. They then reach each table through the abstract DAO accessors, whose bodies Room
 * generates. The MIGRATION_x_y objects form a chain from version 1 to 9: when an older file is
 * opened, Room runs each needed step in order, and every step only creates tables or appends
 * nullable columns, so existing rows are kept. A fresh install skips the chain and builds every
 * table directly from the entity list.
 */
package com.jalvovex.core.ui.timeexpense.timer.smart_timers

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.jalvovex.core.crm.models.dao.AddressDao
import com.jalvovex.core.crm.models.dao.CampaignDao
import com.jalvovex.core.crm.models.dao.CommunicationDao
import com.jalvovex.core.crm.models.dao.CommunicationTypeDao
import com.jalvovex.core.crm.models.dao.DocumentsDao
import com.jalvovex.core.crm.models.dao.FollowUPDao
import com.jalvovex.core.crm.models.dao.LeadsDao
import com.jalvovex.core.crm.models.dao.NotesDao
import com.jalvovex.core.crm.models.dao.OpportunityDao
import com.jalvovex.core.crm.models.dao.ProposalDao
import com.jalvovex.core.crm.models.dao.ProspectsDao
import com.jalvovex.core.crm.models.dao.QuoteDao
import com.jalvovex.core.crm.models.dao.ResourceLibraryDao
import com.jalvovex.core.crm.models.dao.ToDoDao
import com.jalvovex.core.crm.models.dao.WorkflowStatesDao
import com.jalvovex.core.ui.cheques.dao.ChequesDao
import com.jalvovex.core.ui.creditcards.CreditCardDao
import com.jalvovex.core.ui.generaljournal.GeneralJournalDao
import com.jalvovex.core.ui.movement.visits.VisitDao
import com.jalvovex.core.ui.purchaseorder.Dao.PurchaseOrderDao
import com.jalvovex.core.crm.models.CampaignModel
import com.jalvovex.core.crm.models.FollowUpModel
import com.jalvovex.core.crm.models.LeadModel
import com.jalvovex.core.crm.models.OpportunityModel
import com.jalvovex.core.crm.models.ProposalModel
import com.jalvovex.core.crm.models.ProspectModel
import com.jalvovex.core.crm.models.QuoteModel
import com.jalvovex.core.crm.models.ResourceLibrary
import com.jalvovex.core.model.AddressModel
import com.jalvovex.core.model.CommunicationModel
import com.jalvovex.core.model.CommunicationTypeModel
import com.jalvovex.core.model.LinkedFileModel
import com.jalvovex.core.model.ToDoModel
import com.jalvovex.core.model.auxilary.NoteModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel
import com.jalvovex.core.ui.cheques.models.CheckModel
import com.jalvovex.core.ui.creditcards.CreditCardCompatModel
import com.jalvovex.core.ui.generaljournal.GeneralJournalListModel
import com.jalvovex.core.ui.movement.visits.VisitModel
import com.jalvovex.core.ui.purchaseorder.models.PurchaseOrder
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room makes one table per listed entity on a fresh install, and after migrating it checks each
 * table against the schema it derives from these classes. Changing any entity's columns, or adding
 * or removing an entity, requires raising version and registering a Migration from the old number.
 * Otherwise Room throws when it opens an existing file, because the stored schema hash or the
 * table check no longer matches.
 */
@Database(
    entities = [SmartTimerModel::class, CreditCardCompatModel::class, PurchaseOrder::class, CheckModel::class,
        CommunicationModel::class, CommunicationTypeModel::class, GeneralJournalListModel::class,
        ResourceLibrary::class, AddressModel::class, CampaignModel::class, LinkedFileModel::class,
        FollowUpModel::class, LeadModel::class, OpportunityModel::class, NoteModel::class, ProspectModel::class,
        ToDoModel::class, QuoteModel::class, ProposalModel::class, WorkflowStateModel::class,
        VisitModel::class], version = 9
)
/**
 * Room uses the converter methods of this class, for every entity and DAO in this database, to
 * store field types that SQLite cannot hold directly.
 */
@TypeConverters(Converters::class)
abstract class CoreRoomDatabase : RoomDatabase() {

    /**
     * Room generates each accessor. All DAOs share this database's connection, so work done
     * through several of them can be wrapped in one runInTransaction call.
     */
    abstract fun timerDao(): SmartTimerDao
    abstract fun chequesDao(): ChequesDao
    abstract fun communicationTypeDao(): CommunicationTypeDao
    abstract fun communicationDao(): CommunicationDao
    abstract fun creditCardDao(): CreditCardDao
    abstract fun generalJournalDao(): GeneralJournalDao
    abstract fun puchaseOrderDao(): PurchaseOrderDao
    /**
     * Reads and writes the `Visits` table created by MIGRATION_1_2.
     */
    abstract fun visitDao(): VisitDao
    abstract fun resourceLibraryDao(): ResourceLibraryDao
    abstract fun addressDao(): AddressDao
    abstract fun campaignDao(): CampaignDao
    abstract fun documentDao(): DocumentsDao
    abstract fun followUpDao(): FollowUPDao
    abstract fun leadsDao(): LeadsDao
    abstract fun opportunitiesDao(): OpportunityDao
    abstract fun notesDao(): NotesDao
    abstract fun prospectsDao(): ProspectsDao
    abstract fun toDoDao(): ToDoDao
    abstract fun quoteDao(): QuoteDao
    abstract fun proposalDao(): ProposalDao
    abstract fun workflowStateDao(): WorkflowStatesDao


    companion object {
        @Volatile
        private var INSTANCE: CoreRoomDatabase? = null

        /**
         * Returns the cached database if one exists; otherwise it builds one with all eight
         * migrations registered, stores it and returns it. Building does not open the file. Room
         * opens it, and runs any migrations, on the first DAO call or other access.
         */
        fun getDatabase(context: Context): CoreRoomDatabase {
            // The volatile field is copied into a local once, so the null check and the return see
            // the same value even if another thread writes INSTANCE in between.
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            // Locks on the companion object, so only one thread at a time runs the builder code
            // below.
            synchronized(this) {
                // The application context outlives any Activity or Service, so the cached database
                // does not keep a shorter-lived context alive. Each addMigrations call adds to the
                // same set; the chain covers 1→2 through 8→9. An upgrade from version 4, for
                // example, runs 4→5, 5→6, 6→7, 7→8 and 8→9 in that order.
                val instance = Room.databaseBuilder(
                    context.applicationContext, CoreRoomDatabase::class.java, "core_room_database"
                )

                    .addMigrations(MIGRATION_1_2).addMigrations(MIGRATION_2_3)
                    .addMigrations(MIGRATION_3_4).addMigrations(MIGRATION_4_5)
                    .addMigrations(MIGRATION_5_6).addMigrations(MIGRATION_6_7)
                    .addMigrations(MIGRATION_7_8).addMigrations(MIGRATION_8_9)
                    .build()
                // Stored only after build() returns, so a failing build leaves INSTANCE null and a
                // later call tries again.
                INSTANCE = instance
                return instance
            }
        }
    }


}

/**
 * Step 1→2 adds only the visits table. When a migration runs, Room has the framework open helper
 * wrap it in a transaction, so a failing statement rolls back and the file stays at version 1.
 */
val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // fencId is the only NOT NULL column, so every other field may be null. Room matches
        // tables by name, so `Visits` must equal the table name VisitModel declares. latitude and
        // longitude are TEXT here, so the entity fields must map to TEXT for Room's check to pass.
        database.execSQL(
            "CREATE TABLE `Visits` (`fencId` TEXT PRIMARY KEY NOT NULL " +
            ", `country` TEXT,`state` TEXT,`city` TEXT,`landmark` TEXT,`zipcode` TEXT" +
                    ", `arrivalDatetime` TEXT,`departureDatetime` TEXT,`isVisitYet` INTEGER" +
                    ",`defaultItem_Id` TEXT, `defaultItemId` TEXT" +
                    ", `defaultProject_Id` TEXT, `defaultProjectId` TEXT" +
                    ", `locationType` INTEGER,`latitude` TEXT,`longitude` TEXT" +
                    ", `shortAddress` TEXT, `detailedAddress` TEXT)"
        )
    }
}

/**
 * Step 2→3 creates eleven CRM tables in one go, with no data copied. CREATE TABLE without IF NOT
 * EXISTS throws if any of them already exists, so the step assumes none of them exist at version
 * 2. Any failure rolls back all eleven.
 */
val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The spaces padding the table and key names are ignored by SQLite. A token like
        // `LeadCost`DOUBLE needs no space because the closing backtick ends the identifier. SQLite
        // gives a DOUBLE type REAL affinity because the name contains "DOUB", and Room compares
        // columns by that affinity.
        database.execSQL(
            "CREATE TABLE `leads`              (`lead_ID`               TEXT PRIMARY KEY NOT NULL" +
                    ", `Memo` TEXT" +
                    ", `LeadSource_ID` TEXT,`LeadSourceID` TEXT" +
                    ", `AssignedTo_ID` TEXT,`AssignedToID` TEXT" +
                    ",`Attachments` INTEGER,`CompanyName` TEXT" +
                    ",`CreatedBy_ID` TEXT,`CreatedOn` TEXT" +
                    ",`DisplayName` TEXT,`Email` TEXT" +
                    ",`FirstName` TEXT,`FollowUpCount` INTEGER" +
                    ",`Industry_ID` TEXT,`IndustryID` TEXT" +
                    ",`LastName` TEXT,`LastUpdated` TEXT" +
                    ",`LastUpdatedBy_ID` TEXT,`LeadCost`DOUBLE" +
                    ",`LeadType`INTEGER,`MiddleInitial` TEXT" +
                    ",`MyState`INTEGER,`NoteCount`INTEGER" +
                    ",`Phone`TEXT,`RecordTimeStamp`TEXT" +
                    ",`RefferedBy`TEXT,`RegionID` TEXT" +
                    ",`Region_ID`TEXT,`RetrievalTimeStamp`TEXT" +
                    ",`Score_ID` TEXT,`ScoreID` TEXT" +
                    ", `StaffStrength` INTEGER, `Status` INTEGER)"
        )
        // ownerType is the only NOT NULL column besides the key, so NoteModel must expose it as a
        // non-null field. Rows inserted without a value fail with a constraint error.
        database.execSQL(
            "CREATE TABLE `notes`              (`note_ID`               " +
                    "TEXT PRIMARY KEY NOT NULL" +
                    ", `_id` INTEGER" +
                    ", `entryType` INTEGER" +
                    ", `noteDate` TEXT" +
                    ", `recordedBy_ID` TEXT" +
                    ", `reportedBy_ID` TEXT" +
                    ", `notes1` TEXT" +
                    ", `notes2` TEXT" +
                    ", `noteStatus_ID` TEXT" +
                    ", `noteStatusID` TEXT" +
                    ", `linkedRecord_ID` TEXT" +
                    ", `hasLinkedFiles` INTEGER" +
                    ", `noteCategory_ID` TEXT" +
                    ", `recordedByID` TEXT" +
                    ", `reportedByID` TEXT" +
                    ", `noteCategoryID` TEXT" +
                    ", `createdOn` TEXT" +
                    ", `createdBy_ID` TEXT" +
                    ", `lastUpdated` TEXT" +
                    ", `lastUpdatedBy_ID` TEXT" +
                    ", `recordTimeStamp` TEXT" +
                    ", `myState` INTEGER" +
                    ", `retrievalTimeStamp` TEXT" +
                    ", `owner_ID` TEXT" +
                    ", `ownerID` TEXT" +
                    ", `ownerTypeLabel` TEXT" +
                    ", `ownerType` INTEGER NOT NULL)"
        )

        // Has the same lead-style columns as leads, plus EntityType, FedID and the Manager pair.
        // ProspectCost is declared REAL directly, where leads declares LeadCost as DOUBLE; both
        // get REAL affinity.
        database.execSQL(
            "CREATE TABLE `prospects`          (`prospect_ID`           TEXT PRIMARY KEY NOT NULL" +
                    ", `Manager_ID` TEXT" +
                    ",`ManagerID` TEXT" +
                    ",`FedID` TEXT" +
                    ",`MemoPlainText` TEXT" +
                    ",`Memo` TEXT" +
                    ",`ProspectSource_ID` TEXT" +
                    ",`ProspectSourceID` TEXT" +
                    ",`AssignedToID` TEXT" +
                    ",`AssignedTo_ID` TEXT" +
                    ",`Attachments` INTEGER" +
                    ",`CompanyName` TEXT" +
                    ",`CreatedBy_ID` TEXT" +
                    ",`CreatedOn` TEXT" +
                    ",`DisplayName` TEXT" +
                    ",`Email` TEXT" +
                    ",`EntityType` INTEGER" +
                    ",`FirstName` TEXT" +
                    ",`FollowUpCount` INTEGER" +
                    ",`Industry_ID` TEXT" +
                    ",`IndustryID` TEXT" +
                    ",`LastName` TEXT" +
                    ",`LastUpdated` TEXT" +
                    ",`LastUpdatedBy_ID` TEXT" +
                    ",`MiddleInitial` TEXT" +
                    ",`MyState` INTEGER" +
                    ",`NoteCount` INTEGER" +
                    ",`Phone` TEXT" +
                    ",`ProspectCost` REAL" +
                    ",`ProspectType` INTEGER" +
                    ",`RecordTimeStamp` TEXT" +
                    ",`RefferedBy` TEXT" +
                    ",`RegionID` TEXT" +
                    ",`Region_ID`TEXT" +
                    ",`RetrievalTimeStamp` TEXT" +
                    ",`Score_ID` TEXT" +
                    ",`ScoreID` TEXT" +
                    ",`StaffStrength` INTEGER" +
                    ",`Status` INTEGER)"
        )

        // Most references come in pairs, such as Prospect_ID and ProspectID or Campaign_ID and
        // CampaignID. Both columns must exist because Room's check expects one column for each
        // mapped entity field.
        database.execSQL(
            "CREATE TABLE `opportunities`      " +
                    "(`opportunity_ID`        TEXT PRIMARY KEY NOT NULL" +
                    ", `OpportunityID` TEXT" +
                    ",`AssignedToID` TEXT" +
                    ",`AssignedTo_ID` TEXT" +
                    ",`Attachments` INTEGER" +
                    ",`ClosedAmount` REAL" +
                    ",`ClosedOn` TEXT" +
                    ",`CreatedBy_ID` TEXT" +
                    ",`CreatedOn` TEXT" +
                    ",`Description` TEXT" +
                    ",`FollowUpCount` INTEGER" +
                    ",`ForecastAmt` REAL" +
                    ",`LastUpdated` TEXT" +
                    ",`LastUpdatedBy_ID` TEXT" +
                    ",`ExpiresOn` TEXT" +
                    ",`LossReason` TEXT" +
                    ",`MyState` INTEGER" +
                    ",`NoteCount` INTEGER" +
                    ",`OpportunityStage_ID` TEXT" +
                    ",`OpportunityStageID` TEXT" +
                    ",`OpportunityType_ID` TEXT" +
                    ",`OpportunityTypeID` TEXT" +
                    ",`OpportunityValue` REAL" +
                    ",`PriorityID` TEXT" +
                    ",`Priority_ID` TEXT" +
                    ",`Probability` REAL" +
                    ",`ProjectTemplate_ID` TEXT" +
                    ",`ProjectTemplateID` TEXT" +
                    ",`Prospect_ID` TEXT" +
                    ",`ProspectID` TEXT" +
                    ",`RecordTimeStamp` TEXT" +
                    ",`RetrievalTimeStamp` TEXT" +
                    ",`Status` INTEGER" +
                    ",`TargetDate` TEXT" +
                    ",`SalesGoal_ID` TEXT" +
                    ",`SalesGoalID` TEXT" +
                    ",`Promotion_ID` TEXT" +
                    ",`PromotionID` TEXT" +
                    ",`NextStep` TEXT" +
                    ",`CampaignID`TEXT" +
                    ",`Campaign_ID` TEXT" +
                    ",`Competition_ID` TEXT" +
                    ",`CompetitionID` TEXT" +
                    ",`Type` INTEGER" +
                    ",`DefaultGroup_ID` TEXT" +
                    ",`Project_ID` TEXT" +
                    ",`ProjectID` TEXT)"
        )

        database.execSQL(
            "CREATE TABLE `followups`          (`toDoTask_ID`           " +
                    "TEXT PRIMARY KEY NOT NULL" +
                    ", `ToDoType_ID` TEXT" +
                    ", `ToDoTypeID` TEXT" +
                    ", `AssignedTo_ID` TEXT" +
                    ", `AssignedToID` TEXT" +
                    ", `AssignedToType` INTEGER" +
                    ", `CreatedBy_ID` TEXT" +
                    ", `CreatedOn` TEXT" +
                    ", `Email` TEXT" +
                    ", `EntityStatus` TEXT" +
                    ", `EntryType` INTEGER" +
                    ", `EntryTypeLabel` TEXT" +
                    ", `LastUpdated` TEXT" +
                    ", `LastUpdatedBy_ID` TEXT" +
                    ", `LinkedRecord_ID` TEXT" +
                    ", `MyState` INTEGER" +
                    ", `NoteCount`INTEGER" +
                    ", `NotesPlainText` TEXT" +
                    ", `Phone` TEXT" +
                    ", `Priority` INTEGER" +
                    ", `RecordID` TEXT" +
                    ", `RecordTimeStamp` TEXT" +
                    ", `RemindOn` TEXT" +
                    ", `RetrievalTimeStamp`TEXT" +
                    ", `StartDate` TEXT" +
                    ", `Status`INTEGER" +
                    ", `Subject` TEXT" +
                    ", `Type` INTEGER)"
        )

        // This is the first shape of quotes. MIGRATION_3_4 later appends seven more columns, so a
        // file upgraded from version 2 has the same quotes columns as one created fresh at version
        // 9.
        database.execSQL(
            "CREATE TABLE `quotes`             " +
                    "(`quote_ID`              TEXT PRIMARY KEY NOT NULL" +
                    ", `QuoteID` TEXT" +
                    ",`Attachments`INTEGER" +
                    ",`CreatedByID` TEXT" +
                    ",`CreatedBy_ID` TEXT" +
                    ",`CreatedOn` TEXT" +
                    ",`Date` TEXT" +
                    ",`Description` TEXT" +
                    ",`Discount` REAL" +
                    ",`FollowUpCount` INTEGER" +
                    ",`IsPrimary` INTEGER" +
                    ",`LastUpdated` TEXT" +
                    ",`LastUpdatedBy_ID` TEXT" +
                    ",`MyState` INTEGER" +
                    ",`NoteCount` INTEGER" +
                    ",`Opportunity_ID` TEXT" +
                    ",`OpportunityID` TEXT" +
                    ",`Prospect_ID` TEXT" +
                    ",`ProspectID`TEXT" +
                    ",`QuoteTotal` REAL" +
                    ",`RecordTimeStamp` TEXT" +
                    ",`RecordedBy_ID` TEXT" +
                    ",`RecordedByID` TEXT" +
                    ",`RetrievalTimeStamp` TEXT" +
                    ",`Status` INTEGER" +
                    ",`TotalExpenses` REAL" +
                    ", `TotalServices` REAL)"
        )

        // SaveToDoAsTimeEntryIfPercentCompleteIsChanged is stored as INTEGER. PercentComplete is
        // REAL, so fractional values survive.
        database.execSQL(
            "CREATE TABLE `to_dos`             (`ToDoTask_ID` " +
                    "          TEXT PRIMARY KEY NOT NULL" +
                    ", `_id` INTEGER" +
                    ",`AssignedTo_ID` TEXT" +
                    ", `Notes` TEXT" +
                    ", `assignedToType` INTEGER" +
                    ", `DateCompleted` TEXT" +
                    ", `TaskNumber` INTEGER" +
                    ", `RecordID` TEXT" +
                    ", `OwnerID` TEXT" +
                    ", `AssignedToID` TEXT" +
                    ", `SaveToDoAsTimeEntryIfPercentCompleteIsChanged` INTEGER" +
                    ", `CreatedOn` TEXT" +
                    ", `CreatedBy_ID` TEXT" +
                    ", `LastUpdated` TEXT" +
                    ", `LastUpdatedBy_ID` TEXT" +
                    ", `RecordTimeStamp` TEXT" +
                    ", `MyState` INTEGER" +
                    ", `RetrievalTimeStamp` TEXT" +
                    ", `EntryType` INTEGER" +
                    ", `entryTypeLabel` TEXT" +
                    ", `LinkedRecord_ID` TEXT" +
                    ", `Subject` TEXT" +
                    ", `StartDate` TEXT" +
                    ", `EndDate` TEXT" +
                    ", `Priority` INTEGER" +
                    ", `Status` INTEGER" +
                    ", `PercentComplete` REAL" +
                    ", `RemindOn` TEXT" +
                    ", `IsReminderOn` INTEGER" +
                    ", `Owner_ID` TEXT" +
                    ", `EntryTypeValue` TEXT" +
                    ", `lastUpdatedByID` TEXT" +
                    ", `completedBy` TEXT)"
        )

        // pendingStatus is NOT NULL, so every row must carry it. Length is INTEGER, which SQLite
        // stores as up to 8 bytes, so large file sizes fit.
        database.execSQL(
            "CREATE TABLE `documents`          " +
                    "(`LinkedFile_ID`         TEXT PRIMARY KEY NOT NULL" +
                    ", `_id` INTEGER" +
                    ", `pendingStatus` INTEGER NOT NULL" +
                    ", `localPath` TEXT" +
                    ", `MIMETypes` TEXT" +
                    ", `LinkedRecord_ID` TEXT" +
                    ", `LinkedRecordID` TEXT" +
                    ", `EntryType` INTEGER" +
                    ", `FileURL` TEXT" +
                    ", `Description` TEXT" +
                    ", `Title` TEXT" +
                    ", `FileName` TEXT" +
                    ", `CloudStorage_ID` TEXT" +
                    ", `Length` INTEGER" +
                    ", `Login_ID` TEXT" +
                    ", `StorageType` INTEGER" +
                    ", `CreatedByFullName` TEXT" +
                    ", `LastUpdatedByFullName` TEXT" +
                    ", `Source` TEXT" +
                    ", `FileData` TEXT" +
                    ", `AccessToken` TEXT" +
                    ", `OverwriteLinkedFile` INTEGER" +
                    ", `CreatedOn` TEXT" +
                    ", `CreatedBy_ID` TEXT" +
                    ", `LastUpdated` TEXT" +
                    ", `LastUpdatedBy_ID` TEXT" +
                    ", `RecordTimeStamp` TEXT" +
                    ", `MyState` INTEGER" +
                    ", `RetrievalTimeStamp` TEXT" +
                    ", `shareableLink` TEXT" +
                    ", `confidenceLevel` REAL" +
                    ", `OCRText` TEXT" +
                    ", `entryTypeLabel` TEXT" +
                    ", `attachmentDate` TEXT" +
                    ", `IsSystem` INTEGER)"
        )

        // _id, SortOrder and MyState are NOT NULL, so CommunicationModel needs non-null fields for
        // all three. communication_type_ID and CommunicationType_ID are separate columns; SQLite
        // would reject them if their names differed only by case.
        database.execSQL(
            "CREATE TABLE `communication`      " +
                    "(`Communication_ID`      TEXT PRIMARY KEY NOT NULL" +
                    ", `communication_type_ID` TEXT" +
                    ", `_id` INTEGER NOT NULL" +
                    ", `CommunicationType_ID` TEXT" +
                    ", `Address_ID` TEXT" +
                    ", `Value` TEXT" +
                    ", `Extension` TEXT" +
                    ", `SortOrder` INTEGER NOT NULL" +
                    ", `CreatedOn` TEXT" +
                    ", `CreatedBy_ID` TEXT" +
                    ", `LastUpdated` TEXT" +
                    ", `LastUpdatedBy_ID` TEXT" +
                    ", `RecordTimeStamp` TEXT" +
                    ", `MyState` INTEGER NOT NULL" +
                    ", `RetrievalTimeStamp` TEXT)"
        )

        // Latitude and Longitude are REAL here, unlike the TEXT coordinates of `Visits`. _id is
        // the only NOT NULL column after the key.
        database.execSQL(
            "CREATE TABLE `address`            " +
                    "(`Address_ID`            TEXT PRIMARY KEY NOT NULL" +
                    ", `_id` INTEGER NOT NULL" +
                    ", `AddressName` TEXT" +
                    ", `IsMailingAddress` INTEGER" +
                    ", `IsBillingAddress` INTEGER" +
                    ", `Street1` TEXT" +
                    ", `Street2` TEXT" +
                    ", `City` TEXT" +
                    ", `State` TEXT" +
                    ", `Country` TEXT" +
                    ", `Zip` TEXT" +
                    ", `Entity_ID` TEXT" +
                    ", `EntryType` INTEGER" +
                    ", `Latitude` REAL" +
                    ", `Longitude` REAL" +
                    ", `SortOrder` INTEGER" +
                    ", `CreatedOn` TEXT" +
                    ", `CreatedBy_ID` TEXT" +
                    ", `LastUpdated` TEXT" +
                    ", `LastUpdatedBy_ID` TEXT" +
                    ", `RecordTimeStamp` TEXT" +
                    ", `MyState` INTEGER" +
                    ", `RetrievalTimeStamp` TEXT" +
                    ", `IsDefault` INTEGER)"
        )

        // _id, SystemTypeID and MyState are NOT NULL. This is the last table of the step, so if
        // the transaction commits here, the whole step succeeds.
        database.execSQL(
            "CREATE TABLE `communication_type` " +
                    "(`CommunicationType_ID`  TEXT PRIMARY KEY NOT NULL" +
                    ", `_id` INTEGER NOT NULL" +
                    ",`Description` TEXT" +
                    ", `SystemTypeID` INTEGER NOT NULL" +
                    ",`CreatedOn` TEXT" +
                    ", `CreatedBy_ID` TEXT" +
                    ", `LastUpdated` TEXT" +
                    ", `LastUpdatedBy_ID` TEXT" +
                    ", `RecordTimeStamp` TEXT" +
                    ", `MyState` INTEGER NOT NULL" +
                    ", `RetrievalTimeStamp` TEXT)"

        )
    }
}

/**
 * Step 3→4 creates three tables and then widens quotes. The ALTER statements depend on quotes
 * having been created by MIGRATION_2_3, which the chain always runs first for any file older than
 * version 3.
 */
val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {

        // Holds both Quote_ID and QuoteID, and both Opportunity_ID and OpportunityID, which may
        // link a proposal to a quote and an opportunity. Every column except the key allows NULL.
        database.execSQL(
            "CREATE TABLE `proposals` " +
                    "(`proposal_ID` TEXT PRIMARY KEY NOT NULL" +
                    ", `ProposalID` TEXT" +
                    ", `Amount` REAL" +
                    ",`CreatedByID` TEXT" +
                    ", `CreatedBy_ID` TEXT" +
                    ",`CreatedOn` TEXT" +
                    ",`Description` TEXT" +
                    ",`FollowUpCount` INTEGER" +
                    ",`IsPrimary` INTEGER" +
                    ",`LastUpdated` TEXT" +
                    ",`LastUpdatedByID` TEXT" +
                    ",`LastUpdatedBy_ID` TEXT" +
                    ",`MyState` INTEGER" +
                    ",`NoteCount` INTEGER" +
                    ",`Opportunity_ID` TEXT" +
                    ", `OpportunityID` TEXT" +
                    ",`ProposalDate` TEXT" +
                    ",`Prospect_ID` TEXT" +
                    ",`ProspectID` TEXT" +
                    ",`Quote_ID` TEXT" +
                    ",`QuoteID` TEXT" +
                    ", `RecordTimeStamp` TEXT" +
                    ", `RetrievalTimeStamp` TEXT" +
                    ",`Status` INTEGER)"

        )

        // The key column is workflow_ID. linked_entity_id and entity_type sit beside it, and only
        // the key is NOT NULL.
        database.execSQL(
            "CREATE TABLE `workflow_states` (" +
                    "`workflow_ID` " +
                    "  TEXT PRIMARY KEY NOT NULL" +
                    ", `linked_entity_id` TEXT" +
                    ", `entity_type` INTEGER" +
                    ",`workflowAction` INTEGER" +
                    ", `workflowType` INTEGER" +
                    ",`sentTo_ID` TEXT" +
                    ",`sentTo` TEXT" +
                    ",`notes` TEXT" +
                    ",`eventDate` TEXT" +
                    ",`submitToOption` INTEGER" +
                    ",`createdOn` TEXT" +
                    ",`createdBy_ID` TEXT" +
                    ",`lastUpdated` TEXT" +
                    ",`lastUpdatedBy_ID` TEXT" +
                    ",`recordTimeStamp` TEXT" +
                    ", `myState` INTEGER" +
                    ",`retrievalTimeStamp` TEXT" +
                    ",`actionBy` TEXT" +
                    ",`actionBy_ID` TEXT)"
        )
        // The cost, response and revenue columns are DOUBLE, which SQLite maps to REAL affinity,
        // so they match Double fields in CampaignModel.
        database.execSQL(
            "CREATE TABLE `campaigns` " +
                    "(`campaign_ID`  TEXT PRIMARY KEY NOT NULL" +
                    ", `ActualCost` DOUBLE" +
                    ", `Attachments` INTEGER" +
                    ",`BudgetedCost` DOUBLE" +
                    ", `CampaignID` TEXT" +
                    ",`CampaignStatus_ID` TEXT" +
                    ",`CampaignStatusID` TEXT" +
                    ",`CampaignType_ID` TEXT" +
                    ",`CampaignTypeID` TEXT" +
                    ",`CreatedBy_ID` TEXT" +
                    ",`CreatedByID` TEXT" +
                    ",`CreatedOn` TEXT" +
                    ",`DefaultEmailTemplate_ID` TEXT" +
                    ",`DefaultEmailTemplateID` TEXT" +
                    ",`EndDate` TEXT" +
                    ", `ExpectedResponse` DOUBLE" +
                    ",`ExpectedRevenue` DOUBLE" +
                    ",`FollowUpCount` INTEGER" +
                    ",`LastUpdated` TEXT" +
                    ",`LastUpdatedBy_ID` TEXT" +
                    ",`LastUpdatedByID` TEXT" +
                    ", `MyState` INTEGER" +
                    ", `NoteCount` INTEGER" +
                    ",`RecordTimeStamp` TEXT" +
                    ",`RetrievalTimeStamp` TEXT" +
                    ",`StartDate` TEXT" +
                    ",`Status` INTEGER)"
        )

        // ADD COLUMN appends a nullable column at the end of the table and leaves existing rows as
        // they are. Rows saved before version 4 read NULL here, so the matching QuoteModel fields
        // must be nullable. SQLite accepts the single-quoted names as identifiers in this
        // position.
        database.execSQL("ALTER TABLE 'quotes' ADD COLUMN 'FeeSchedule_ID' TEXT")
        database.execSQL("ALTER TABLE 'quotes' ADD COLUMN 'FeeScheduleID' TEXT")
        database.execSQL("ALTER TABLE 'quotes' ADD COLUMN 'ProjectTemplate_ID' TEXT")
        database.execSQL("ALTER TABLE 'quotes' ADD COLUMN 'ProjectTemplateID' TEXT")
        database.execSQL("ALTER TABLE 'quotes' ADD COLUMN 'QuoteTemplate_ID' TEXT")
        database.execSQL("ALTER TABLE 'quotes' ADD COLUMN 'QuoteTemplateID' TEXT")
        database.execSQL("ALTER TABLE 'quotes' ADD COLUMN 'QuoteMiscAmt' REAL")
    }
}

/**
 * Step 4→5 adds only the resource_library table.
 */
val MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Parent_ID, RootResourceLibrary_ID, Level and SubResourceOrder describe a tree.
        // SortSequence is TEXT, so ordering by it compares strings, for example "10" sorts before
        // "9".
        database.execSQL(
            "CREATE TABLE `resource_library` " +
                    "(`resourceLibrary_ID` TEXT PRIMARY KEY NOT NULL" +
                    ", `CreatedBy_ID` TEXT" +
                    ", `CreatedByID` TEXT" +
                    ",`CreatedOn` TEXT" +
                    ", `Description` TEXT" +
                    ",`HasChild` INTEGER" +
                    ",`IsParent` INTEGER" +
                    ",`IsSystem` INTEGER" +
                    ",`LastUpdated` TEXT" +
                    ",`LastUpdatedBy_ID` TEXT" +
                    ",`Level` INTEGER" +
                    ",`MyState` INTEGER" +
                    ",`Name` TEXT" +
                    ", `Parent_ID` TEXT" +
                    ",`RecordTimeStamp` TEXT" +
                    ",`RetrievalTimeStamp` TEXT" +
                    ",`RootResourceLibrary_ID` TEXT" +
                    ",`SortSequence` TEXT" +
                    ",`SubResourceOrder` INTEGER)"
        )
    }
}

/**
 * Step 5→6 appends one column to two tables and then creates checks. The ALTERs rely on leads and
 * prospects existing since MIGRATION_2_3.
 */
val MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing leads and prospects rows get NULL in ReferredBy_ID. The older RefferedBy column
        // stays beside it.
        database.execSQL("ALTER TABLE 'leads' ADD COLUMN 'ReferredBy_ID' TEXT")
        database.execSQL("ALTER TABLE 'prospects' ADD COLUMN 'ReferredBy_ID' TEXT")
        // check_ID is the only NOT NULL column. amount is DOUBLE (REAL affinity), and checkNumber
        // is TEXT, so leading zeros are kept.
        database.execSQL(
            "CREATE TABLE `checks` " +
                    "(`check_ID` TEXT PRIMARY KEY NOT NULL " +
                    ", `payee_ID` TEXT" +
                    ",`amount` DOUBLE" +
                    ",`payeeID` TEXT" +
                    ",`checkDate` TEXT" +
                    ",`attachments` INTEGER" +
                    ",`checkMemo` TEXT" +
                    ",`checkNumber` TEXT" +
                    ",`payeeFullName` TEXT" +
                    ",`displayAccount` TEXT" +
                    ", `checkMemoPlainText` TEXT" +
                    ",`cloudFeedLinked` INTEGER" +
                    ",`isBillPayment` INTEGER)"
        )
    }
}

/**
 * Step 6→7 adds only the purchase order table.
 */
val MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Both entity_ID/entityID and paymentTerm_ID/paymentTermID are present, so the entity
        // needs fields for each spelling. amount is DOUBLE, which SQLite stores with REAL
        // affinity.
        database.execSQL(
            "CREATE TABLE `purchaseorders` " +
                    "(`purchaseOrder_ID` TEXT PRIMARY KEY NOT NULL " +
                    ",`date` TEXT" +
                    ",`dueDate` TEXT" +
                    ",`pOStatus` INTEGER" +
                    ",`pOStatusDescription` TEXT" +
                    ",`amount` DOUBLE" +
                    ",`attachments` INTEGER" +
                    ",`projectID` TEXT" +
                    ",`numberOfProjects` INTEGER" +
                    ",`createdOn` TEXT" +
                    ",`createdBy_ID` TEXT" +
                    ",`lastUpdated` TEXT" +
                    ",`lastUpdatedBy_ID` TEXT" +
                    ",`recordTimeStamp` TEXT" +
                    ",`myState` INTEGER" +
                    ",`retrievalTimeStamp` TEXT" +
                    ",`displayProject` TEXT" +
                    ",`purchaseOrderNumber` TEXT" +
                    ",`vendor_ID` TEXT" +
                    ", `vendorID` TEXT" +
                    ",`memo` TEXT" +
                    ",`entityID` TEXT" +
                    ",`paymentTermID` TEXT" +
                    ", `entity_ID` TEXT" +
                    ", `entityType` INTEGER" +
                    ", `shipToType` INTEGER" +
                    ", `paymentTerm_ID` TEXT" +
                    ",`shipToAddress` TEXT)"

        )
    }
}


/**
 * Step 7→8 adds only the credit card table, keyed by transaction_ID.
 */
val MIGRATION_7_8 = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Only transaction_ID is NOT NULL. Amount is DOUBLE (REAL affinity), and Number is TEXT,
        // so any digit formatting is kept as entered.
        database.execSQL(
            "CREATE TABLE `credit_cards` " +
                    "(`transaction_ID` TEXT PRIMARY KEY NOT NULL " +
                    ", `Account_ID` TEXT" +
                    ",`Amount` DOUBLE" +
                    ",`Attachments` INTEGER" +
                    ",`BillPayment_ID` TEXT" +
                    ",`CloudFeedLinked` INTEGER" +
                    ",`DisplayAccount` TEXT" +
                    ",`Memo` TEXT" +
                    ",`MemoPlainText` TEXT" +
                    ",`MyState` INTEGER" +
                    ", `Number` TEXT" +
                    ",`PaymentDate` TEXT" +
                    ",`PurchaseFrom_ID` TEXT" +
                    ",`PurchaseFromID` TEXT" +
                    ",`Type` INTEGER)"
        )
    }
}


val MIGRATION_8_9 = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // CrDrAmount sits beside Amount as a separate DOUBLE column. Only generalJournal_ID is NOT
        // NULL, so every other column in the table may be null.
        database.execSQL(
            "CREATE TABLE `general_journal` " +
                    "(`generalJournal_ID` TEXT PRIMARY KEY NOT NULL " +
                    ", `Account_ID` TEXT" +
                    ", `AccountID` TEXT" +
                    ", `AccountName` TEXT" +
                    ",  `Amount` DOUBLE" +
                    ",`Attachments` INTEGER" +
                    ",`CrDrAmount` DOUBLE" +
                    ",`Date` TEXT" +
                    ",`DisplayAccount` TEXT" +
                    ",`Memo` TEXT" +
                    ",`MemoPlainText` TEXT" +
                    ", `Number` TEXT)"
        )
    }
}
