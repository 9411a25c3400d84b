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

/**
 * Any change to an entity or column needs a higher version and a matching migration added in
 * getDatabase.
 */
@Database(
    entities = [SmartTimer::class, CredCardModel::class, PurchaseOrder::class, Cheque::class,
        Communication::class, CommunicationType::class, GeneralJournalModel::class,
        CreditCardRecurringModel::class, RecurringModel::class, CreditCardLineItem::class,
        ResourceLibraryItem::class, Address::class, Campaign::class, Document::class,
        FollowUp::class, Lead::class, Opportunity::class, Notes::class, Prospect::class,
        ToDo::class, Quote::class, Proposal::class, WorkflowState::class,
        PurchaseOrderLineItems::class, CreateVisit::class], version = 9
)
/**
 * These converters apply to the fields of every entity listed above.
 */
@TypeConverters(Converters::class)
abstract class CoreRoomDatabase : RoomDatabase() {

    abstract fun timerDao(): SmartTimerDao
    abstract fun chequesDao(): ChequesDao
    abstract fun communicationTypeDao(): CommunicationTypeDao
    abstract fun communicationDao(): CommunicationDao
    abstract fun creditCardDao(): CreditCardDao
    abstract fun generalJournalDao(): GeneralJournalDao
    abstract fun puchaseOrderDao(): PurchaseOrderDao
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
         * Returns the one shared database held in INSTANCE and builds it on the first call.
         */
        fun getDatabase(context: Context): CoreRoomDatabase {
            // Reads the volatile field once into a local, so the value checked is the value
            // returned.
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            // Building is done under the companion's lock.
            synchronized(this) {
                // Uses applicationContext so the database does not hold on to an Activity.
                val instance = Room.databaseBuilder(
                    context.applicationContext, CoreRoomDatabase::class.java, "core_room_database"
                )

                    .addMigrations(MIGRATION_1_2).addMigrations(MIGRATION_2_3)
                    .addMigrations(MIGRATION_3_4).addMigrations(MIGRATION_4_5)
                    .addMigrations(MIGRATION_5_6).addMigrations(MIGRATION_6_7)
                    .addMigrations(MIGRATION_7_8).addMigrations(MIGRATION_8_9)
                    .build()
                INSTANCE = instance
                return instance
            }
        }
    }


}
