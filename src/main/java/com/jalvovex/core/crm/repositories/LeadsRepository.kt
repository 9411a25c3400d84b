/*
 * Keeps leads in the Room database in step with the server's Lead API. Reads come from the local
 * database: paging pairs a DAO paging source with PagerRemoteMediator, and getLead starts a
 * background GET that stores the lead, its address, communications and communication types.
 * pushEntity builds the JSON body and then upload sends it and stores the lead the server returns
 * in the same way. For Post the body is the model itself; for Put it is the server's current copy
 * with the UI-edited fields overwritten. Background work reports back through MutableLiveData,
 * while deleteByIDs runs on the caller's thread and lets its exceptions propagate.
 */
package com.jalvovex.core.crm.repositories

import android.content.Context
import android.media.DeniedByServerException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.jalvovex.core.crm.PagerRemoteMediator
import com.jalvovex.core.crm.models.LeadModel
import com.jalvovex.core.crm.models.relations.LeadWithDetails
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlin.Throws

class LeadsRepository(
        val db: CoreRoomDatabase,
        val context: Context?,
        val module: Enums.ModuleNames,
        val guid: String?
) : Repository {

    /**
     * Returns the stored lead typed as Any? to fit the Repository interface.
     */
    override fun getItem(guid: String): Any? {
        return db.leadsDao().getLead(guid)
    }

    @ExperimentalPagingApi
    override fun pagedItems(searchQuery: String?, periodFilter: Triple<Int, String, String>?): Flow<PagingData<Any>> {
        // Pages of 25 rows are read from the DAO while the mediator loads server data for
        // searchQuery into the database, which the paging source then reflects.
        return Pager(
                config = PagingConfig(pageSize = 25),

                remoteMediator = PagerRemoteMediator(db, context, module, null, null,
                        searchQuery),

                pagingSourceFactory = {
                    db.leadsDao().getLeads() as PagingSource<Int, Any>
                }
        ).flow
    }

    /**
     * The fetch only launches a coroutine, so the LiveData first emits whatever row is already
     * stored and updates once the fetched lead is inserted.
     */
    fun getLead(lead_ID: String, context: Context): LiveData<LeadWithDetails> {
        this.fetchEntityfromServer(lead_ID, context)
        return db.leadsDao().getLiveLead(lead_ID)
    }

    /**
     * JSON property names copied from the edited model onto the server copy during Put; both
     * underscored and plain spellings are listed so either form is copied. Repeated entries just
     * copy the same value twice.
     */
    var LEAD_ELEMENTS_TOUCHED_IN_UI = arrayListOf<String>(
            "Address", "CompanyName", "DisplayName", "FirstName", "MiddleInitial", "LastName", "MiddleInitial",
            "AssignedTo_ID", "AssignedToID", "FollowUpCount", "Industry_ID", "IndustryID", "LeadCost", "LeadType",
            "RefferedBy", "ReferredBy_ID", "Region_ID", "RegionID", "Score_ID", "ScoreID", "StaffStrength", "Status",
            "Memo", "LeadSourceID", "LeadSource_ID"
    )

    fun pushEntity(context: Context, verb: Enums.HttpVerb, model: LeadModel?,
                   hasBeenUploaded: MutableLiveData<Boolean>, exception: MutableLiveData<String>) {
        // Runs fire-and-forget on an IO coroutine, so results are delivered with postValue rather
        // than returned.
        CoroutineScope(Dispatchers.IO).launch {
            if (!Utils.isInternetAvailablity(context)) {
                exception.postValue("Unable to connect. Please check your internet connection.")
                return@launch
            }
            val mapper = ObjectMapper()
            var body = ""
            // Each verb appends its own endpoint path to this base URL.
            var url = AuthenticationUtils.getCoreBaseUrl(context, false)
            //MARK: Post
            if (verb == Enums.HttpVerb.Post) {
                url += "/api//Lead/PostLead/"
                // NON_NULL leaves model properties that are null out of the POST body.
                mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
                try {
                    body = mapper.writeValueAsString(model)
                } catch (e: JsonProcessingException) {
                    e.printStackTrace()
                }
            }
            //MARK: Put
            if (verb == Enums.HttpVerb.Put) {
                url += "/api//Lead/PutLead/"
                // Copy the fields edited in the UI onto the server's current copy of the lead
                val deferred = async {
                    val leadId = model?.lead_ID
                    val entity = if (leadId == null) null else withContext(Dispatchers.IO) {
                        // Skipped if model or its lead_ID is null. The fetched entity must be
                        // non-null for the ObjectNode casts below to succeed, so this needs a
                        // network connection and a successful GET.
                        fetchEntitySynchrnous(context, leadId)
                    }
                    // Offline, a failed GET, a null lead_ID or a null model all end here, so no
                    // PUT is sent.
                    if (entity == null) {
                        exception.postValue("Unable to load the lead from the server.")
                        return@async false
                    }
                    val mapper = ObjectMapper()
                    mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
                    // Converting the model to a tree lets each field be read by its JSON name.
                    // Because of NON_NULL, a null model field is absent, get returns null, and
                    // Jackson stores that as a JSON null on the entity.
                    val jsonNode = mapper.valueToTree<JsonNode>(model)
                    for (s in LEAD_ELEMENTS_TOUCHED_IN_UI) {
                        // Both branches end with the entity field holding the model's value;
                        // Address is removed and re-added rather than replaced.
                        when (s) {
                            "Address" -> {
                                (entity as ObjectNode).remove(s)
                                (entity as ObjectNode).put(s, (jsonNode as ObjectNode).get(s))
                            }
                            else -> {
                                (entity as ObjectNode).replace(s, (jsonNode as ObjectNode).get(s))
                            }
                        }
                    }

                    try {
                        body = mapper.writeValueAsString(entity)
                        return@async true
                    } catch (e: JsonProcessingException) {
                        e.printStackTrace()
                        // The rethrown exception surfaces from await below and ends the launch
                        // without uploading.
                        throw Exception(e.message)
                    }
                }
                if (deferred.await()) {
                    upload(url, context, body, verb, hasBeenUploaded, exception)
                }
            }

            // The Put branch has already uploaded, so this path covers every other verb; upload
            // sends "POST" only for Post and "PUT" for anything else.
            if (verb != Enums.HttpVerb.Put) {
                upload(url, context, body, verb, hasBeenUploaded, exception)
            }
        }
    }

    /**
     * A null response returns without posting to either LiveData. On success it stores the lead
     * and its related rows, then posts true and a success message. Any exception posts its message
     * to exception instead.
     */
    internal suspend fun upload(url: String, context: Context, body: String, verb: Enums.HttpVerb,
                                hasBeenUploaded: MutableLiveData<Boolean>, exception: MutableLiveData<String>) {
        withContext(Dispatchers.IO) {
            try {
                val responseModel = CoreNetworkUtils().post(url, context, body, LeadModel::class.java, if (verb == Enums.HttpVerb.Post) {
                    "POST"
                } else {
                    "PUT"
                }, false, false, null) as LeadModel?
                        ?: return@withContext
                // The lead is inserted first, then its address, the address's communications and
                // each communication's type.
                db.leadsDao().insertSingle(responseModel)
                responseModel.address?.let {
                    db.addressDao().insert(it)
                    it.communications?.let {
                        db.communicationDao().insertAll(it)
                        for (i in it) {
                            i.communicationType?.let {
                                db.communicationTypeDao().insert(it)
                            }
                        }
                    }
                }
                hasBeenUploaded.postValue(true)
                exception.postValue("Record Saved Successfully")
            } catch (e: Exception) {
                exception.postValue(e.message)
                e.printStackTrace()
            }
        }
    }

    /**
     * Blocks while the GET runs, so callers must be off the main thread, as pushEntity is. Returns
     * the raw tree rather than a LeadModel so server fields absent from the model survive the Put
     * merge. Returns null when offline, when the response is null or when the call throws.
     */
    fun fetchEntitySynchrnous(context: Context, leadId: String): JsonNode? {
        if (Utils.isInternetAvailablity(context)) {
            try {
                val jsonNode = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Lead/GetItem/" + leadId, context,
                        null, JsonNode::class.java, "GET", true, false, null) ?: return null
                return jsonNode as JsonNode
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return null
    }

    /**
     * Offline, the call returns silently and the database keeps its current copy.
     */
    fun fetchEntityfromServer(guid: String, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            if (!Utils.isInternetAvailablity(context)) {
                return@launch
            }
            try {
                val responseModel = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Lead/GetItem/" + guid, context, null,
                        LeadModel::class.java, "GET", false, false, null) as LeadModel?
                        ?: return@launch
                db.leadsDao().insertSingle(responseModel)
                // Without an address, nothing further is stored.
                responseModel.address?.let { db.addressDao().insert(it) }
                        ?: return@launch
                responseModel.address?.communications?.let {
                    db.communicationDao().insertAll(it)
                    for (i in it) {
                        i.communicationType?.let { db.communicationTypeDao().insert(it) }
                    }
                } ?: return@launch
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Throws(IOGeneralException::class, UnauthorizedException::class, NotFound404Exception::class, ServerException::class,
            TimeoutException::class, DeniedByServerException::class, ExpectationFailedException::class, JsonProcessingException::class)
    /**
     * Sends one batch request with action "Delete"; for leadIDs ["a","b"] the body carries
     * entityList ["a","b"]. Uses the constructor's context. Returns the server's per-entity
     * results as a list, or null when the response is null.
     */
    fun deleteByIDs(leadIDs: List<String>): List<DeleteBatchEntitiesResponseModel>? {
        val mapper = ObjectMapper()
        val postObject = DeleteBatchEntityListModel()
        postObject.entityList = leadIDs
        postObject.action = "Delete"
        val json = mapper.writeValueAsString(postObject)
        val response = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Lead/BatchProcessLeads/",
                context, json, Array<DeleteBatchEntitiesResponseModel>::class.java, "POST", false, false, null) as Array<DeleteBatchEntitiesResponseModel>?
        return response?.toList()
    }
}
