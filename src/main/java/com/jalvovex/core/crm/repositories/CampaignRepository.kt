/*
 * Serves campaign records by reading them from the Room database through campaignDao and by
 * reading and writing them on the server through CoreNetworkUtils, storing what the server returns
 * back into the database. The paged list pairs a Room paging source with PagerRemoteMediator,
 * which fills the database as pages are requested. An update fetches the server's current JSON,
 * copies a fixed set of fields from the local model onto it, then sends it back. Info bar results
 * are posted to LiveData instead of being returned. The db, context, module and filter passed to
 * the constructor are shared by all of these calls.
 */
package com.jalvovex.core.crm.repositories

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.jalvovex.core.crm.PagerRemoteMediator
import com.jalvovex.core.crm.models.CampaignModel
import com.jalvovex.core.crm.models.CampaignSummary
import com.jalvovex.core.crm.models.CampaignSummaryDetail
import com.jalvovex.core.crm.models.relations.CampaignWithNotes
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.HttpVerb
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.filters.CRMFilterPref
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.auxilary.workflow.WorkFlowBatchUpdateResponseModel
import com.jalvovex.core.model.auxilary.workflow.WorkflowBatchUpdateModel
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.sync.CoreSyncFilterUtil
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.filter.utils.FilterUtils
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class CampaignRepository(
    val db: CoreRoomDatabase, val context: Context?, val module: Enums.ModuleNames, val guid: String?, filter: ApiFilter? = null
) : Repository {
    /**
     * When this filter has a non-empty filterItemList, getCampaignInfoBar uses it instead of the
     * saved preference filter. It is also handed to the remote mediator for paging.
     */
    val filter: ApiFilter? = filter
    /**
     * Reads only the local database and makes no network call, so it returns whatever was last
     * cached.
     */
    override fun getItem(guid: String): CampaignWithNotes {
        return db.campaignDao().getCampaign(guid)
    }

    /**
     * Builds pages of 25 rows from the Room source while PagerRemoteMediator loads server data
     * into the database. The cast to PagingSource<Int, Any> lets campaign rows flow out as
     * PagingData<Any>.
     */
    @ExperimentalPagingApi
    override fun pagedItems(searchQuery: String?, periodFilter: Triple<Int, String, String>?): Flow<PagingData<Any>> {
        return Pager(config = PagingConfig(25), remoteMediator = PagerRemoteMediator(
            db, context, module, null, null, searchQuery, periodFilter,filter
        ), pagingSourceFactory = {
            db.campaignDao().getCampaigns() as PagingSource<Int, Any>
        }).flow
    }

    suspend fun getCampaignInfoBar(periodFilter: Triple<Int, String, String>?): CampaignSummary? {
        val useFilters = CRMFilterPref.getShouldUseFiltersForCampaigns(context)
        var filters = arrayListOf<FilterItem>()
        val filterItems = this.filter?.filterItemList
        // Filters are chosen in this order: explicit filter items first, then the saved campaign
        // filter if the preference is on. Otherwise the list stays empty and no filter is applied.
        if (!filterItems.isNullOrEmpty()) {
            filters.addAll(filterItems)
        } else if (useFilters) {
            val common = CRMFilterPref.getCampaignsSavedFilter(context, true)
            filters = FilterUtils.getFilterItemsForFilterTobeApplied(common!!, false, false)
        }
        try {
            // Asks for the first page, with take 25 and skip 0, keyed on CampaignID, with
            // periodFilter passed through. Any exception is printed and yields null, the same
            // result as an empty server response.
            val response = CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/Campaign/GetCampaignSummary",
                context, CoreSyncFilterUtil.buildFilterForCRMLists(
                    25, 0, module, null, filters,
                    arrayOf("CampaignID"), null, Enums.ModuleNames.Campaign, periodFilter
                ), CampaignSummary::class.java, "POST", false, false, null
            )
            return response as CampaignSummary?
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Serializes with NON_NULL so null fields are left out. If serialization fails, the body stays
     * null and is still posted. A null response returns null; otherwise the response array is
     * turned into a list.
     */
    fun saveWorkflow(model: WorkflowBatchUpdateModel): List<WorkFlowBatchUpdateResponseModel>? {
        val objectMapper = ObjectMapper()
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
        var body: String? = null
        try {
          body =   objectMapper.writeValueAsString(model)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        }
        val networkUtils = CoreNetworkUtils()
        val response = networkUtils.post(AuthenticationUtils.getCoreBaseUrl(context,false) + "/api//WorkFlow/PutBatchWorkflow/", AuthenticationUtils.getAuthTokenIfAny(context), body, Array<WorkFlowBatchUpdateResponseModel>::class.java, "POST", false, false, null)
        return response?.let { (it as Array<WorkFlowBatchUpdateResponseModel>).toList() }
    }
    /**
     * Returns at once, because fetchCampaignInfobarfromServer starts its own coroutine. The result
     * arrives later through campaignInfobar.
     */
    suspend fun getCampaigninfobar(campaign_ID: String, context: Context,campaignInfobar: MutableLiveData<CampaignSummaryDetail?>) {
        fetchCampaignInfobarfromServer(campaign_ID, context,campaignInfobar)
    }

    /**
     * Refreshes the local row from the server first, then reads it back from the database. If the
     * device is offline or the fetch fails, the cached copy is returned unchanged. The context
     * must be non-null here.
     */
    suspend fun getCampaign(id: String): CampaignWithNotes {
        withContext(Dispatchers.IO) {
            fetchEntityfromServer(id, context!!)
        }
        return withContext(Dispatchers.IO) {
            db.campaignDao().getItem(id)
        }
    }

    suspend fun pushEntity(
        verb: HttpVerb,
        model: CampaignModel
    ): Boolean {
        val path: String
        val objectMapper = ObjectMapper()
        if (verb == HttpVerb.Post) {
            // Only the POST branch sends this body. If serialization fails, an empty string is
            // posted in its place.
            objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
            path = "/api//Campaign/PostCampaign/"
        } else {
            objectMapper.setSerializationInclusion(JsonInclude.Include.ALWAYS)
            path = "/api//Campaign/PutCampaign/"
        }
        var body: String
        try {
            body = objectMapper.writeValueAsString(model)
        } catch (e: Exception) {
            e.printStackTrace()
            body = ""
        }
        // Any verb other than Put is handled as a create.
        if (verb != HttpVerb.Put) {
            val networkUtils = CoreNetworkUtils()
            val response = networkUtils.post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + path, context, body,
                CampaignModel::class.java, "POST", false, false, null
            )
            // A null response returns false and leaves the database untouched. On success the
            // server's returned copy, including fields it assigned, replaces the local row.
            response ?: return false
            db.campaignDao().insertAll(arrayListOf(response as CampaignModel))
            return true
        }
        // Copy the editable fields of the local model onto the server's current copy of the record
        val mandatoryFields = listOf("CampaignID","CampaignType_ID","StartDate","EndDate","Status","ExpectedRevenue","BudgetedCost","ActualCost","ExpectedResponse","DefaultEmailTemplate_ID","CampaignStatus_ID")
        // Reads the server's current record as a JSON tree. A null result throws
        // IOGeneralException to the caller instead of returning false.
        val jsonNode = withContext(Dispatchers.IO) {
            val response = CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Campaign/GetItem/" + model.campaign_ID,
                context, null, JsonNode::class.java, "GET", true, false, null
            ) as JsonNode?
            response ?: throw IOGeneralException("Record has been deleted on server")
        }
        val newObjectMapper = ObjectMapper()
        newObjectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
        val newNode = newObjectMapper.valueToTree<JsonNode>(model)
        var key: String
        val iterator = mandatoryFields.iterator()
        // Each listed key overwrites the server value and leaves every other server field as it
        // was. For example, if the server JSON holds Description "A" and Status "Open" and the
        // model has Status "Closed", the body keeps Description "A" with Status "Closed". A key
        // that is null or missing in the model's tree becomes JSON null, so keys must match the
        // model's JSON property names.
        while (iterator.hasNext()) {
            key = iterator.next()
            (jsonNode as ObjectNode).replace(key, (newNode as ObjectNode)[key])
        }

        val putBody: String
        // A serialization failure is rethrown as a plain Exception, so no request is sent.
        try {
            putBody = newObjectMapper.writeValueAsString(jsonNode)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
            throw Exception(e.message)
        }
        val networkUtils = CoreNetworkUtils()
        // Sends the merged record with PUT. The copy the server returns is stored locally, the
        // same as after a create.
        val response = networkUtils.post(
            AuthenticationUtils.getCoreBaseUrl(context, false) + path, context, putBody,
            CampaignModel::class.java, "PUT", false, false, null
        )
        response ?: return false
        val campaignModel = response as CampaignModel
        db.campaignDao().insertAll(arrayListOf(campaignModel))
        return true
    }

    private suspend fun upload(
        url: String?,
        context: Context?,
        body: String?,
        verb: HttpVerb,
        hasBeenUploaded: MutableLiveData<Boolean>,
        exception: MutableLiveData<String?>
    ) {
        withContext(Dispatchers.IO) {
            try {
                val networkUtils = CoreNetworkUtils()
                var response: Any? = null
                response = networkUtils.post(
                    url, context, body, CampaignModel::class.java,
                    if (verb == HttpVerb.Post) "POST" else "PUT", false, false, null
                )
                response ?: return@withContext
                val model = response as CampaignModel
                db.campaignDao().insertSingle(model)
            } catch (e: Exception) {
                exception.postValue(e.message)
                e.printStackTrace()
                return@withContext
            }
            try {
                hasBeenUploaded.postValue(true)
                exception.postValue("Record Saved Successfully")
            } catch (e: Exception) {
                exception.postValue(e.message)
                e.printStackTrace()
            }
        }
    }
    /**
     * Blocks the calling thread. It returns the raw JSON tree, or null when offline, when the
     * response is null or when the request throws.
     */
    fun fetchEntitySynchrnous(context: Context, leadId: String): JsonNode? {
        if (Utils.isInternetAvailablity(context)) {
            try {
                val response = CoreNetworkUtils().post(
                    AuthenticationUtils.getCoreBaseUrl(context,false) + "/api//Lead/GetItem/$leadId",
                    context, null, JsonNode::class.java, "GET", true, false, null
                )
                response?.let {
                    return response as JsonNode
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }
    /**
     * Does nothing when offline. Errors are printed and swallowed, so callers cannot tell whether
     * the local row was refreshed.
     */
    suspend fun fetchEntityfromServer(guid: String?, context: Context?) {
        if (Utils.isInternetAvailablity(context)) {
            try {
                val networkUtils = CoreNetworkUtils()
                val response = networkUtils.post(
                    AuthenticationUtils.getCoreBaseUrl(context,false) + "/api//Campaign/GetItem/$guid",
                    context, null, CampaignModel::class.java, "GET", false, false, null
                )
                response ?: return
                val model = response as CampaignModel
                // Defaults the four money fields to 0.0 before caching, so rows stored by this
                // path never hold null for them. For example, actualCost null becomes 0.0, while
                // 1200.5 is kept.
                model.actualCost = if(model.actualCost  == null) 0.0 else  model.actualCost
                model.budgetedCost = if(model.budgetedCost == null) 0.0 else  model.budgetedCost
                model.expectedRevenue = if(model.expectedRevenue == null) 0.0 else  model.expectedRevenue
                model.expectedResponse = if(model.expectedResponse == null) 0.0 else  model.expectedResponse

                db.campaignDao().insertSingle(model)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Runs on a new IO scope that no lifecycle owns, so the call returns immediately. The LiveData
     * is updated with postValue only on a non-null response; offline or failed requests leave it
     * unchanged.
     */
    fun fetchCampaignInfobarfromServer(guid: String, context: Context,campaignInfobar: MutableLiveData<CampaignSummaryDetail?>) {
        CoroutineScope(Dispatchers.IO).launch {
            if (Utils.isInternetAvailablity(context)) {
                try {
                    val response = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(context,false) + "/api/Campaign/GetCampaignSummaryInfo/$guid", context, null, CampaignSummaryDetail::class.java, "GET", false, false, null)
                    response?.let {
                        val entity = response as CampaignSummaryDetail
                        campaignInfobar.postValue(entity)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }
     /**
      * Sends the IDs in one batch with action "Delete". Serialization errors are not caught and
      * reach the caller. Returns the per-entity results as a list, or null on a null response.
      */
     fun deleteByIDs(leadIDs: List<String>): List<DeleteBatchEntitiesResponseModel>? {
        val objectMapper = ObjectMapper()
        val model = DeleteBatchEntityListModel()
        model.entityList = leadIDs
        model.action  = "Delete"
        val body = objectMapper.writeValueAsString(model)
        val networkUtils = CoreNetworkUtils()
        val response = networkUtils.post(
            AuthenticationUtils.getCoreBaseUrl(context,false) + "/api//Campaign/BatchProcess/", context, body,
            Array<DeleteBatchEntitiesResponseModel>::class.java, "POST", false, false, null
        )
        return response?.let { (it as Array<DeleteBatchEntitiesResponseModel>).toList() }
    }
    /**
     * Sends the delete and ignores the response. The local database is not changed here.
     */
    fun delete(id: String) {
        val networkUtils = CoreNetworkUtils()
        networkUtils.post(AuthenticationUtils.getCoreBaseUrl(context,false) +"/api//Campaign/" + "Delete/" + id, context, null,
            Any::class.java, "DELETE", false, false, null)
    }

}
