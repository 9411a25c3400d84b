/*
 * Supplies proposal data for the CRM module: a paged list read from the local Room proposal table,
 * kept topped up by a remote mediator, plus direct server calls that delete proposals,
 * batch-update workflows and create or update one proposal. Reads go through the proposal DAO.
 * Writes are turned into JSON with Jackson and sent with CoreNetworkUtils to endpoints under the
 * core base URL. Only pushEntity writes the server's reply back into the local table, so the paged
 * list can show the change.
 */
package com.jalvovex.core.crm.repositories

import android.content.Context
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.jalvovex.core.crm.PagerRemoteMediator
import com.jalvovex.core.crm.models.ProposalModel
import com.jalvovex.core.crm.models.relations.ProposalWithNotesAndWorkFlows
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.auxilary.workflow.WorkFlowBatchUpdateResponseModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowBatchUpdateModel
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * The context and filter may be null; both are handed as given to the mediator and the network
 * calls.
 */
class ProposalsRepository(
    val db: CoreRoomDatabase,
    val context: Context?,
    val module: Enums.ModuleNames,
    val filter: ApiFilter?
) : Repository {

    override fun getItem(guid: String): Any {
        TODO("Not yet implemented")
    }

    @ExperimentalPagingApi
    override fun pagedItems(
        searchQuery: String?,
        periodFilter: Triple<Int, String, String>?
    ): Flow<PagingData<Any>> {
        // Pages of 25 rows come from the proposal DAO, while PagerRemoteMediator is asked for more
        // data using the search query, the period filter and this repository's API filter.
        return Pager(
            config = PagingConfig(
                pageSize = 25,
            ),
            remoteMediator = PagerRemoteMediator(
                db = db,
                context = context,
                module = module,
                searchQuery = searchQuery,
                periodFilter = periodFilter,
                apiFilter = filter
            ),
            pagingSourceFactory = {
                db.proposalDao().getProposals() as PagingSource<Int, Any>
            }).flow
    }

    /**
     * Reads only the local database, not the server; the result bundles the proposal with its
     * notes and workflows.
     */
    suspend fun getProposal(id: String): ProposalWithNotesAndWorkFlows? {
        return db.proposalDao().getItem(id)
    }

    fun deleteByIDs(
        ids: List<String>
    ): List<DeleteBatchEntitiesResponseModel>? {
        val mapper = ObjectMapper()
        val data = DeleteBatchEntityListModel()
        data.entityList=ids
        // All ids go in one batch request with the action "Delete"; the server's per-entity result
        // array becomes a list, or null when post returns null.
        data.action="Delete"
        val dataString = mapper.writeValueAsString(data)
        return CoreNetworkUtils().post<Array<DeleteBatchEntitiesResponseModel>>(
                "${AuthenticationUtils.getCoreBaseUrl(context, false)}/api/" + "/Proposal/BatchProcess/",
                context,
                dataString,
                Array<DeleteBatchEntitiesResponseModel>::class.java,
                "POST",
                false,
                false,
                null
            )?.let { listOf(*it) }

    }

    fun delete(id: String) {
        // Sends a DELETE with no body, and the response is discarded, so the caller gets no
        // result.
        CoreNetworkUtils().post<Any>(
            "${AuthenticationUtils.getCoreBaseUrl(context, false)}/api/" + "/Proposal/Delete/$id",
            context,
            null,
            Any::class.java,
            "DELETE",
            false,
            false,
            null
        )
    }

    fun saveWorkflow(model: WorkflowBatchUpdateModel): List<WorkFlowBatchUpdateResponseModel>? {
        val mapper = ObjectMapper()
        // NON_NULL leaves null fields out of the batch body.
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        // When serialization fails, the stack trace is printed and the request is still sent with
        // a null body.
        var dataString = try {
            mapper.writeValueAsString(model)
        } catch (e: JsonProcessingException) {
            e.printStackTrace();
            null
        }
        return CoreNetworkUtils().post<Array<WorkFlowBatchUpdateResponseModel>>(
                "${AuthenticationUtils.getCoreBaseUrl(context, false)}/api/" + "/WorkFlow/PutBatchWorkflow/",
                AuthenticationUtils.getAuthTokenIfAny(context),
                dataString,
                Array<WorkFlowBatchUpdateResponseModel>::class.java,
                "POST",
                false,
                false,
                null
            )?.let { listOf(*it) }
    }

    /**
     * Post sends the local model with nulls left out, while Put merges the local values into the
     * server's current record first; returns true only when the server replies with a proposal.
     */
    suspend fun pushEntity(verb: Enums.HttpVerb, model: ProposalModel):Boolean {
        val mapper = ObjectMapper()
        val url: String
        if (verb == Enums.HttpVerb.Post) {
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
            url = "/Proposal/PostProposal/"

        } else {
            mapper.setSerializationInclusion(JsonInclude.Include.ALWAYS);
            url = "/Proposal/PutProposal/"
        }
        var dataString = try {
            mapper.writeValueAsString(model)
        } catch (e: Exception) {
            e.printStackTrace();
            ""
        }

        // Put must not overwrite server fields this screen does not edit, so the body is built
        // from the server's own copy of the record.
        if (verb == Enums.HttpVerb.Put){
            //get latest server version
            val keysToPush = arrayListOf("ProposalID","Opportunity_ID","Prospect_ID","ProposalDate","Description","Amount","IsPrimary","Status")
            var responseobj: JsonNode? = null
            // The fetch runs on the IO dispatcher; a null reply is treated as a server-side
            // deletion and throws, so nothing is sent or stored.
            withContext(Dispatchers.IO) {
                responseobj = CoreNetworkUtils().post(
                    "${AuthenticationUtils.getCoreBaseUrl(context, false)}/api/" + "/Proposal/GetItem/${model.proposal_ID}",
                    context,
                    null,
                    JsonNode::class.java,
                    "GET",
                    true,
                    false,
                    null
                ) as JsonNode?
                if (responseobj == null) {
                    throw IOGeneralException("Record has been deleted on server")
                }
            }
            //overwrite the server version with the local values of keysToPush
            val responseMapper = ObjectMapper()
            val responseTree = responseobj
            responseMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
            val dataTree = responseMapper.valueToTree<JsonNode>(model)
            // For example, if the server has Amount 450 and the local model has 500, the body
            // carries 500, while every key outside the list keeps its server value.
            keysToPush.forEach { key->
                (responseTree as ObjectNode).replace(key,(dataTree as ObjectNode).get(key))
            }
            // Unlike the first serialization, a failure here is rethrown, which stops the push.
            dataString = try {
                responseMapper.writeValueAsString(responseTree)
            } catch (e: JsonProcessingException) {
                e.printStackTrace();
                throw Exception(e.message)
            }
        }
        // The HTTP method follows the verb, matching the Post or Put endpoint chosen above.
        val response= CoreNetworkUtils().post<ProposalModel>(
            "${AuthenticationUtils.getCoreBaseUrl(context, false)}/api/" + url,
            context,
            dataString,
            ProposalModel::class.java,
            if (verb == Enums.HttpVerb.Put) "PUT" else "POST",
            false,
            false,
            null
        )
        // The server's copy is stored locally, so the paged list shows the saved proposal; on a
        // null reply the local table is left unchanged.
        if (response != null) {
            db.proposalDao().insertAll(arrayListOf(response))
            return true
        } else{
            return false
        }
    }
}
