/*
 * Backs a Paging 3 list of CRM and accounting records with a Room cache. For each load the Pager
 * asks for, the mediator fetches one numbered page from the network function that matches
 * `module`, then writes it into that module's tables. The mutable `page` counter is the only
 * paging state: REFRESH resets it to 0, each non-empty response advances it, and an empty or
 * non-array response sets it to -1 so later appends stop at once. On REFRESH the module's table is
 * cleared in the same Room transaction that inserts the first page, and nested notes and workflow
 * states are stored next to their parents. The listed exception types become MediatorResult.Error,
 * and for three modules a server denial is also sent as a local broadcast.
 */
package com.jalvovex.core.crm

import android.content.Context
import android.content.Intent
import android.media.DeniedByServerException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.jalvovex.core.crm.models.CampaignModel
import com.jalvovex.core.crm.models.LeadModel
import com.jalvovex.core.crm.models.OpportunityModel
import com.jalvovex.core.crm.models.ProposalModel
import com.jalvovex.core.crm.models.ProspectModel
import com.jalvovex.core.crm.models.FollowUpModel
import com.jalvovex.core.crm.models.QuoteModel
import com.jalvovex.core.crm.models.ResourceLibrary
import com.jalvovex.core.model.LinkedFileModel
import com.jalvovex.core.model.ToDoModel
import com.jalvovex.core.model.auxilary.NoteModel
import com.jalvovex.core.ui.cheques.models.CheckModel
import com.jalvovex.core.ui.creditcards.CreditCardCompatModel
import com.jalvovex.core.ui.generaljournal.GeneralJournalListModel
import com.jalvovex.core.crm.models.dao.CampaignDao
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
import com.jalvovex.core.crm.network.getCampaigns
import com.jalvovex.core.crm.network.getCheques
import com.jalvovex.core.crm.network.getDocuments
import com.jalvovex.core.crm.network.getCreditCards
import com.jalvovex.core.crm.network.getFollowUps
import com.jalvovex.core.crm.network.getGeneralJournal
import com.jalvovex.core.crm.network.getLeads
import com.jalvovex.core.crm.network.getNotes
import com.jalvovex.core.crm.network.getOpportunities
import com.jalvovex.core.crm.network.getProposals
import com.jalvovex.core.crm.network.getProspects
import com.jalvovex.core.crm.network.getQuotes
import com.jalvovex.core.crm.network.getResourceLibraries
import com.jalvovex.core.crm.network.getToDOs
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.ui.cheques.dao.ChequesDao
import com.jalvovex.core.ui.creditcards.CreditCardDao
import com.jalvovex.core.ui.generaljournal.GeneralJournalDao
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * The filters given at construction (parent record, entry type, search text, period, api filter)
 * are fixed for the mediator's life and are passed only to the fetchers that accept them, so a
 * different filter needs a new instance. Rows are typed as Any, and each module's type is
 * recovered by the casts below. context is nullable, but every fetch and broadcast dereferences it
 * with !!, so a null context throws a NullPointerException that none of the catches handle.
 */
@OptIn(ExperimentalPagingApi::class)
class PagerRemoteMediator(
    private val db: CoreRoomDatabase,
    val context: Context?,
    val module: Enums.ModuleNames,
    val parentID: String? = null,
    val entryType: Enums.ModuleNames? = null,
    val searchQuery: String? = null,
    val periodFilter: Triple<Int, String, String>? = null,
    val apiFilter: ApiFilter? = ApiFilter()
) : RemoteMediator<Int, Any>() {

    /**
     * DAOs are looked up once from the shared database at construction. A load uses only the ones
     * for the current module, and notesDao and workflowStatesDao also act as side tables for other
     * modules.
     */
    private val leadsDao: LeadsDao = db.leadsDao()
    private val prospectsDao: ProspectsDao = db.prospectsDao()
    private val campaignDao: CampaignDao = db.campaignDao()
    private val opportunitiesDao: OpportunityDao = db.opportunitiesDao()
    private val followUpsDao: FollowUPDao = db.followUpDao()
    private val quoteDao: QuoteDao = db.quoteDao()
    private val notesDao: NotesDao = db.notesDao()
    private val toDoDao: ToDoDao = db.toDoDao()
    private val documentsDao: DocumentsDao = db.documentDao()
    private val proposalDao: ProposalDao = db.proposalDao()
    private val chequesDao: ChequesDao = db.chequesDao()
    private val workflowStatesDao: WorkflowStatesDao = db.workflowStateDao()
    private val resourceLibraryDao: ResourceLibraryDao = db.resourceLibraryDao()
    private val creditCardDao: CreditCardDao = db.creditCardDao()
    private val generalJournalDao: GeneralJournalDao = db.generalJournalDao()

    // Next page to request; -1 once the server returned no more data
    var page = 0

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Any>
    ): MediatorResult {

        // Only the exception types caught at the end become Error results; any other throwable,
        // such as a ClassCastException from a module cast, leaves load.
        try {
            // loadKey is null for REFRESH and the current page for APPEND; null becomes page 0
            // when the fetchers are called, so both lead to the same first request.
            val loadKey = when (loadType) {
                LoadType.REFRESH -> {
                    // Resetting here means that a refresh after the end was reached (-1) starts
                    // paging again from the first page.
                    page = 0
                    null
                }

                // Pages are only ever added after the existing rows, so a load before the first
                // item is reported as finished without any network call.
                LoadType.PREPEND -> return MediatorResult.Success(
                    endOfPaginationReached = true
                )

                LoadType.APPEND -> {
                    // -1 was set by an earlier empty response; returning early here stops a
                    // request for page -1.
                    if (page == -1)
                        return MediatorResult.Success(
                            endOfPaginationReached = true
                        ) else page
                }
            }

            // The fetch runs on the IO dispatcher and load suspends on await until it finishes; an
            // exception thrown by the fetcher comes out of await and reaches the catches below.
            val result = CoroutineScope(Dispatchers.IO).async {
                when (module) {
                    // Each branch passes only the arguments its fetcher accepts, and the order
                    // differs per call: Lead gets only search text, while Opportunity and FollowUp
                    // also get parentID, entryType, the period filter and the api filter.
                    Enums.ModuleNames.Lead -> getLeads(context!!, loadKey ?: 0, module, searchQuery)
                    Enums.ModuleNames.Prospect -> getProspects(context!!, loadKey ?: 0,module, searchQuery)
                    Enums.ModuleNames.Campaign -> getCampaigns(context!!, loadKey ?: 0, module, searchQuery,periodFilter, apiFilter)
                    Enums.ModuleNames.Opportunity -> getOpportunities(context!!, loadKey ?: 0, module, searchQuery, parentID, entryType, periodFilter, apiFilter)
                    Enums.ModuleNames.FollowUp -> getFollowUps(context!!, loadKey ?: 0, module, parentID, entryType, searchQuery, periodFilter, apiFilter)
                    Enums.ModuleNames.Quote -> getQuotes(context!!, loadKey ?: 0, module, searchQuery, periodFilter, parentID, entryType)
                    Enums.ModuleNames.ToDo -> getToDOs(context!!,loadKey ?: 0,parentID,entryType, searchQuery)
                    Enums.ModuleNames.Notes -> getNotes(context!!,loadKey ?: 0,parentID,entryType, searchQuery)
                    Enums.ModuleNames.Attachments -> getDocuments(context!!,loadKey ?: 0,parentID,entryType, searchQuery)
                    Enums.ModuleNames.Proposal -> getProposals(context!!,loadKey ?: 0,module,searchQuery, periodFilter, apiFilter)
                    Enums.ModuleNames.Check -> getCheques(context!!,loadKey ?: 0,module, searchQuery)
                    Enums.ModuleNames.ResourceLibrary -> getResourceLibraries(context!!,loadKey ?: 0,module, searchQuery)
                    Enums.ModuleNames.CreditCard -> getCreditCards(context!!, loadKey ?: 0, searchQuery)
                    // Any other module, including ProjectTime and ProjectExpense, falls to the
                    // else branch and yields Unit. The array cast below turns that into null, so
                    // paging ends and nothing is inserted.
                    Enums.ModuleNames.GeneralJournal -> getGeneralJournal(context!!, loadKey ?: 0, searchQuery, periodFilter)
                    else -> Unit
                }
            }.await()


            // A safe cast: any result that is not an array becomes null and is handled like an
            // empty page.
            val data = (result as? Array<Any>)

            // Worked trace: REFRESH requests page 0, and a non-empty result moves page to 1, so
            // the next APPEND requests page 1. If page 2 then comes back empty, page becomes -1,
            // and the following APPEND returns success without calling the server.
            if (!data.isNullOrEmpty()) {
                page++
            } else {
                page = -1
            }

            // Clearing and inserting in one Room transaction means the list never sees the emptied
            // table before the fresh first page arrives, and a failure during the writes rolls
            // both back.
            db.withTransaction {
                // Only a refresh wipes the module's table; appends add to it, so rows from earlier
                // pages stay cached.
                if (loadType == LoadType.REFRESH) {
                    when (module) {
                        Enums.ModuleNames.Lead -> leadsDao.deleteAll()
                        Enums.ModuleNames.Prospect -> prospectsDao.deleteAll()
                        Enums.ModuleNames.Campaign -> campaignDao.deleteAll()
                        Enums.ModuleNames.Opportunity -> opportunitiesDao.deleteAll()
                        Enums.ModuleNames.FollowUp -> followUpsDao.deleteAll()
                        Enums.ModuleNames.Quote -> quoteDao.deleteAll()
                        Enums.ModuleNames.Notes -> notesDao.deleteAll()
                        Enums.ModuleNames.ToDo -> toDoDao.deleteAll()
                        Enums.ModuleNames.Attachments -> documentsDao.deleteAll()
                        Enums.ModuleNames.Proposal -> proposalDao.deleteAll()
                        Enums.ModuleNames.Check -> chequesDao.deleteAll()
                        Enums.ModuleNames.ResourceLibrary -> resourceLibraryDao.deleteAll()
                        Enums.ModuleNames.CreditCard -> creditCardDao.deleteAll()
                        Enums.ModuleNames.GeneralJournal -> generalJournalDao.deleteAll()
                        // ProjectTime and ProjectExpense are matched by name but clear nothing,
                        // the same as the else branch.
                        Enums.ModuleNames.ProjectTime -> {}
                        Enums.ModuleNames.ProjectExpense -> {}
                        else -> {}
                    }
                }
                // When data is null nothing is inserted, but on REFRESH the table has already been
                // cleared, so an empty first page leaves the module's table empty.
                data?.toList()?.let { responseData ->
                    when (module) {
                        // For leads, each record's embedded note is saved to the notes table one
                        // at a time before the leads themselves; records without a note are
                        // skipped.
                        Enums.ModuleNames.Lead -> {
                            (responseData as List<LeadModel>).forEach { item ->
                                item.note?.let { notesDao.insertAll(arrayListOf(it)) }
                            }
                            leadsDao.insertAll(responseData)
                        }
                        Enums.ModuleNames.Prospect -> {
                            (responseData as List<ProspectModel>).forEach { item ->
                                item.note?.let { notesDao.insertAll(arrayListOf(it)) }
                            }
                            prospectsDao.insertAll(responseData)
                        }
                        // Workflow states arrive nested inside each campaign, and each state is
                        // stamped with the campaign's ID before it is saved, so it can be linked
                        // back to its campaign.
                        Enums.ModuleNames.Campaign -> {
                            (responseData as List<CampaignModel>).forEach { item ->
                                item.workflowState?.let { workFlowList ->
                                    workFlowList.onEach {
                                        // onEach changes the states in place and returns the same
                                        // list, and that list is the one inserted next.
                                        it.linked_entity_id = item.campaign_ID
                                    }
                                    workflowStatesDao.insertAll(workFlowList)
                                }
                            }
                            campaignDao.insertAll(responseData)
                        }
                        Enums.ModuleNames.Opportunity -> {
                            (responseData as List<OpportunityModel>).forEach { item ->
                                item.note?.let { notesDao.insertAll(arrayListOf(it)) }
                            }
                            opportunitiesDao.insertAll(responseData)
                        }
                        // These modules carry no nested records, so the page is inserted directly
                        // after an unchecked cast to the module's model list; element types are
                        // not checked by the cast itself.
                        Enums.ModuleNames.FollowUp -> followUpsDao.insertAll(responseData as List<FollowUpModel>)
                        Enums.ModuleNames.Quote -> quoteDao.insertAll(responseData as List<QuoteModel>)
                        Enums.ModuleNames.Notes -> notesDao.insertAll(responseData as List<NoteModel>)
                        Enums.ModuleNames.ToDo -> toDoDao.insertAll(responseData as List<ToDoModel>)
                        Enums.ModuleNames.Attachments -> documentsDao.insertAll(responseData as List<LinkedFileModel>)
                        // Proposals combine both patterns: the embedded note goes to the notes
                        // table, and the workflow states, stamped with proposal_ID, go to the
                        // workflow table, all before the proposals are inserted.
                        Enums.ModuleNames.Proposal -> {
                            (responseData as List<ProposalModel>).forEach { item ->
                                item.note?.let { notesDao.insertAll(arrayListOf(it)) }
                                item.workflowState?.let { workFlowList ->
                                    workFlowList.onEach {
                                        it.linked_entity_id = item.proposal_ID
                                    }
                                    workflowStatesDao.insertAll(workFlowList)
                                }
                            }
                            proposalDao.insertAll(responseData)
                        }
                        // The remaining accounting modules store their page as is, with no side
                        // tables.
                        Enums.ModuleNames.ResourceLibrary -> {
                            resourceLibraryDao.insertAll(responseData as List<ResourceLibrary>)
                        }
                        Enums.ModuleNames.Check -> {
                            chequesDao.insertAll(responseData as List<CheckModel>)
                        }
                        Enums.ModuleNames.CreditCard -> {
                            creditCardDao.insertAll(responseData as List<CreditCardCompatModel>)
                        }
                        Enums.ModuleNames.GeneralJournal -> {
                            generalJournalDao.insertAll(responseData as List<GeneralJournalListModel>)
                        }
                        Enums.ModuleNames.ProjectTime -> {}
                        Enums.ModuleNames.ProjectExpense -> {}
                        else -> {}
                    }
                }
            }

            // endOfPaginationReached matches the -1 set above: it is true when the page was null
            // or empty, and then the Pager stops asking for appends.
            return MediatorResult.Success(endOfPaginationReached = (data.isNullOrEmpty()))
        } catch (exception: IOException) {
            // Each handler logs the stack trace and gives the exception to Paging as an Error. If
            // the fetch itself failed, page has not changed yet, so a retry asks for the same page
            // again.
            exception.printStackTrace()
            return MediatorResult.Error(exception)
        } catch (exception: IOGeneralException) {
            exception.printStackTrace()
            return MediatorResult.Error(exception)
        } catch (exception: UnauthorizedException) {
            exception.printStackTrace()
            return MediatorResult.Error(exception)
        } catch (exception: NotFound404Exception) {
            exception.printStackTrace()
            return MediatorResult.Error(exception)
        } catch (exception: ServerException) {
            exception.printStackTrace()
            return MediatorResult.Error(exception)
        } catch (exception: TimeoutException) {
            exception.printStackTrace()
            return MediatorResult.Error(exception)
        } catch (exception: DeniedByServerException) {
            exception.printStackTrace()
            // Besides returning Error, the Check, CreditCard and GeneralJournal modules send a
            // local broadcast whose action names the module, so a receiver registered with
            // LocalBroadcastManager for that action can react; other modules get only the Error.
            when (module) {
                Enums.ModuleNames.Check -> {
                    val intent = Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_CHECK")
                    LocalBroadcastManager.getInstance(context!!).sendBroadcast(intent)
                }
                Enums.ModuleNames.CreditCard -> {
                    val intent = Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_CREDIT_CARD")
                    LocalBroadcastManager.getInstance(context!!).sendBroadcast(intent)
                }
                Enums.ModuleNames.GeneralJournal -> {
                    val intent = Intent("com.jalvovex.core.ui.dashboard.BROADCAST_DENIED_BY_SERVER_EXCEPTION_GENERAL_JOURNAL")
                    LocalBroadcastManager.getInstance(context!!).sendBroadcast(intent)
                }
                else -> {}
            }

            // The Error is returned after any broadcast, so the list shows the failure whether or
            // not a receiver handled the broadcast.
            return MediatorResult.Error(exception)
        } catch (exception: ExpectationFailedException) {
            exception.printStackTrace()
            return MediatorResult.Error(exception)
        }
    }
}
