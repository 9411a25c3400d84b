/*
 * Builds the data repository that belongs to a CRM or accounting module. Each call creates a new
 * repository instance and passes it the application and the module. It also passes a parent ID,
 * plus an entry type and a filter where that repository takes them. Every repository shares one
 * Room database, opened lazily on first use. A module without a branch falls back to a leads
 * repository with an empty parent ID.
 */
package com.jalvovex.core.crm

import android.app.Application
import com.jalvovex.core.crm.repositories.CampaignRepository
import com.jalvovex.core.crm.repositories.ConvertLeadToProspectRepository
import com.jalvovex.core.crm.repositories.DocumentsRepository
import com.jalvovex.core.crm.repositories.FollowUpRepository
import com.jalvovex.core.crm.repositories.LeadsRepository
import com.jalvovex.core.crm.repositories.NotesRepository
import com.jalvovex.core.crm.repositories.OpportunityRepository
import com.jalvovex.core.crm.repositories.ProposalsRepository
import com.jalvovex.core.crm.repositories.ProspectsRepository
import com.jalvovex.core.crm.repositories.QuotesRepository
import com.jalvovex.core.crm.repositories.Repository
import com.jalvovex.core.crm.repositories.ResourceLibraryRepository
import com.jalvovex.core.crm.repositories.ToDoRepository
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.ui.cheques.ChequesRepository
import com.jalvovex.core.ui.creditcards.CreditCardRepository
import com.jalvovex.core.ui.generaljournal.GeneralJournalRepository
import com.jalvovex.core.ui.purchaseorder.repository.PurchaseOrderRepository
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase

open class DefaultServiceLocator(val app: Application) : ServiceLocator {


    /**
     * Opened on the first getRepository call and reused afterwards, so creating the locator does
     * not touch the database.
     */
    private val db by lazy { CoreRoomDatabase.getDatabase(app) }

    /**
     * Nothing is cached, so two calls for the same module return two separate repositories.
     */
    override fun getRepository(
        module: ModuleNames, parentID: String?,entryType: ModuleNames?, filter: ApiFilter?
    ): Repository {
        return when (module) {
            ModuleNames.Lead -> {
                LeadsRepository(db, app,module,parentID)

            }

            ModuleNames.Prospect -> {
                ProspectsRepository(db, app,module,parentID)

            }
            ModuleNames.PurchaseOrder -> {
                PurchaseOrderRepository(db, app, module, parentID, filter)
            }
            // Opportunity requires a filter, because a null filter throws a NullPointerException
            // at the non-null assertion.
            ModuleNames.Opportunity -> {
                OpportunityRepository(
                    db, app, module,parentID,entryType,filter!!)
            }
            ModuleNames.Campaign -> {
                CampaignRepository(db, app, module,parentID, filter)
            }
            ModuleNames.FollowUp -> {
                FollowUpRepository(
                    db, app, module, parentID,entryType, filter
                )
            }
            // parentID is passed twice, as the parent ID and again as the last constructor
            // argument.
            ModuleNames.Quote -> {
                QuotesRepository(db, app, module, parentID, entryType, parentID)
            }
            ModuleNames.ToDo -> {
                ToDoRepository(db, app, module, parentID,entryType)
            }
            ModuleNames.Notes -> {
                NotesRepository(db, app, module, parentID,entryType)
            }
            ModuleNames.Attachments -> {
                DocumentsRepository(db, app, module, parentID,entryType)
            }
            // Proposal gets only the filter, with no parent ID or entry type.
            ModuleNames.Proposal -> {
                ProposalsRepository(
                    db, app, module, filter
                )
            }
            ModuleNames.Check ->{
                ChequesRepository(db,app, module, parentID)
            }
            ModuleNames.CreditCard -> {
                CreditCardRepository(db, app, module, parentID)
            }
            ModuleNames.GeneralJournal ->{
                GeneralJournalRepository(db,app,module, parentID)
            }
            ModuleNames.ResourceLibrary ->{
                ResourceLibraryRepository(db,app,module, parentID)
            }

            ModuleNames.ConvertLeadToProspect -> {
                ConvertLeadToProspectRepository(db, app, module, parentID)
            }
            else -> {
                // Any other module, including None, gets a leads repository built with its own
                // module value and an empty parent ID.
                LeadsRepository(db, app,module,"")
            }
        }
    }
}
