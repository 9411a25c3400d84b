/*
 * Keeps prospect records in a Room database in step with the server. Reads come from local DAO
 * queries, such as a single row, LiveData or a paging source. Background coroutines fetch server
 * copies and write them into the same tables, so Room observers see updates without further calls.
 * Writes go through pushEntity: a POST sends the serialized local model, and a PUT first downloads
 * the server's JSON, overlays a fixed set of local properties, then uploads the merged object.
 * After an upload, the returned model is stored with its address, communications and communication
 * types, and the outcome is posted to caller-supplied MutableLiveData.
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
import com.jalvovex.core.crm.models.ProspectModel
import com.jalvovex.core.crm.models.relations.ProspectWithDetails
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

/**
 * context may be null; deleteByIDs uses this constructor context, while the fetch and push methods
 * take their own non-null context argument.
 */
class ProspectsRepository(
    val db: CoreRoomDatabase,
    val context: Context?,
    val module: Enums.ModuleNames,
    val guid: String?
) :
    Repository {
    /**
     * Reads only the local table; no server fetch is started, so the result is whatever was last
     * stored.
     */
    override fun getItem(guid: String): Any {
        return db.prospectsDao().getProspect(guid)
    }

    @ExperimentalPagingApi
    override fun pagedItems(
        searchQuery: String?, periodFilter: Triple<Int, String, String>?
    ): Flow<PagingData<Any>> {
        // Pages hold 25 rows read from the unfiltered DAO source; the mediator gets the search
        // query and loads server data into the database, which makes the source refresh.
        return Pager(
            PagingConfig(pageSize = 25),
            remoteMediator = PagerRemoteMediator(
                db,
                context,
                module,
                searchQuery = searchQuery
            )
        ) { db.prospectsDao().getProspects() as PagingSource<Int, Any> }.flow
    }

    /**
     * The LiveData is returned before the background fetch finishes, so observers first see the
     * stored row, or nothing, and get the server copy once it is written.
     */
    fun getProspect(prospectId: String, context: Context): LiveData<ProspectWithDetails> {
        fetchEntityfromServer(prospectId, context)
        return db.prospectsDao().getLiveProspect(prospectId)
    }


    /**
     * Returns at once; the work runs on an IO coroutine. Errors and the success message both
     * arrive through exception, and success also sets hasBeenUploaded.
     */
    fun pushEntity(
        context: Context,
        verb: Enums.HttpVerb,
        data: ProspectModel?,
        hasBeenUploaded: MutableLiveData<Boolean>,
        exception: MutableLiveData<String?>
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            // Offline is reported before any URL or body is built, and nothing is sent.
            if (!Utils.isInternetAvailablity(context)) {
                exception.postValue("Unable to connect. Please check your internet connection.")
                return@launch
            }
            var body = ""
            val mapper = ObjectMapper()
            var url = AuthenticationUtils.getCoreBaseUrl(context, false)
            // For POST, null fields are left out of the body; on a serialization error the stack
            // trace is printed and body stays empty.
            if (verb === Enums.HttpVerb.Post) {
                url += "/api//Prospect/PostProspect/"

                mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)

                try {
                    body = mapper.writeValueAsString(data)
                } catch (e: JsonProcessingException) {
                    e.printStackTrace()
                }
            }
            var uploaded = false
            // For PUT, the merged body is built inside async, and upload waits for its result.
            if (verb === Enums.HttpVerb.Put) {
                url += "/api//Prospect/PutProspect/"
                // Start from the server copy and overlay the locally edited properties
                val presql = async {
                    val responseObj =
                        withContext(Dispatchers.IO) {
                            fetchEntitySynchrnous(
                                context,
                                data?.prospect_ID!!
                            )
                        }
                    // Requires the fetch to return a JSON object. The fetch returns null when
                    // offline, on any failure or on an empty response; then an error is posted
                    // and no upload is attempted.
                    val prepopulatedObject = responseObj as? ObjectNode
                        ?: run {
                            exception.postValue("Unable to load the record from the server.")
                            return@async false
                        }
                    val mergedObject = data
                    val mapper = ObjectMapper()
                    // Only these properties take the local value; every other field keeps the
                    // server's value. Each name must match a JSON key the mapper produces from
                    // ProspectModel. MiddleInitial appears twice; the second pass writes the same
                    // value again, so the result is unchanged.
                    val nullablePropertyList: ArrayList<String?> = object : ArrayList<String?>() {
                        init {
                            add("Address")
                            add("CompanyName")
                            add("DisplayName")
                            add("FirstName")
                            add("MiddleInitial")
                            add("LastName")
                            add("MiddleInitial")
                            add("AssignedTo_ID")
                            add("AssignedToID")
                            add("FollowUpCount")
                            add("Industry_ID")
                            add("IndustryID")
                            add("ProspectCost")
                            add("ProspectType")
                            add("RefferedBy")
                            add("ReferredBy_ID")
                            add("Region_ID")
                            add("RegionID")
                            add("Score_ID")
                            add("ScoreID")
                            add("StaffStrength")
                            add("Status")
                            add("MemoPlainText")
                            add("ProspectSource_ID")
                            add("ProspectSourceID")
                            add("Memo")
                            add("Manager_ID")
                            add("ManagerID")
                        }
                    }
                    mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
                    // Because of NON_NULL, local properties that are null are absent from this
                    // tree.
                    val localPayload: JsonNode = mapper.valueToTree(mergedObject)
                    // A missing local property gives a null lookup, and Jackson's ObjectNode turns
                    // a null value into an explicit JSON null. So if the local MiddleInitial is
                    // null, the body carries "MiddleInitial": null and clears the server value
                    // rather than keeping it.
                    for (property in nullablePropertyList) {
                        if (property == "Address") {
                            // Removing before put moves Address to the end of the object's field
                            // order; the value is set as replace would set it.
                            prepopulatedObject.remove(property)
                            prepopulatedObject.put(property, localPayload[property])
                        } else {
                            prepopulatedObject.replace(property, localPayload[property])
                        }
                    }
                    try {
                        body = mapper.writeValueAsString(prepopulatedObject)
                    } catch (e: JsonProcessingException) {
                        e.printStackTrace()
                        throw Exception(e.message)
                    }
                    // uploaded is true whenever the merge finishes. A failed fetch returns false
                    // above, and a serialization failure leaves by the throw.
                    return@async true
                }
                // body is assigned inside the block before it returns true, so the upload sends
                // the merged JSON. An exception thrown in the block is rethrown by await, and no
                // upload happens.
                uploaded = presql.await()
                if (uploaded) {
                    upload(url, context, body, verb, hasBeenUploaded, exception)
                }
            }
            // PUT never reaches this branch, so one push uploads at most once.
            if (verb !== Enums.HttpVerb.Put) {
                upload(url, context, body, verb, hasBeenUploaded, exception)
            }
        }
    }

    /**
     * A null response returns without posting to either LiveData, so the caller gets no signal.
     * The model row is saved before its address, then the communications, then each non-null
     * communication type.
     */
    suspend fun upload(
        url: String,
        context: Context,
        body: String?,
        verb: Enums.HttpVerb,
        hasBeenUploaded: MutableLiveData<Boolean>,
        exception: MutableLiveData<String?>
    ) {
        withContext(Dispatchers.IO) {
            try {
                val obj = CoreNetworkUtils().post(
                    url, context, body, ProspectModel::class.java,
                    if (verb == Enums.HttpVerb.Post) "POST" else "PUT", false, false, null
                )
                if (obj == null) return@withContext
                val item = obj as ProspectModel
                db.prospectsDao().insertSingle(item)
                val address = item.address
                if (address != null) {
                    db.addressDao().insert(address)
                    val communicationList = address.communications
                    if (communicationList != null) {
                        db.communicationDao().insertAll(communicationList)
                        for (itemType in communicationList) {
                            val communicationType = itemType.communicationType
                            if (communicationType != null) {
                                db.communicationTypeDao()
                                    .insert(communicationType)
                            }
                        }
                    }
                }
                hasBeenUploaded.postValue(true)
                // The success text goes through the exception LiveData, the same channel as
                // errors.
                exception.postValue("Record Saved Succesfully")
            } catch (e: Exception) {
                // Any failure, from the network or from a database insert, posts its message; rows
                // inserted before the failure stay stored.
                exception.postValue(e.message)
                e.printStackTrace()
            }
        }
    }

    /**
     * Blocks the calling thread and returns the raw JSON tree, so fields ProspectModel does not
     * map survive the PUT merge. Returns null when offline, on an empty response or on any
     * exception.
     */
    fun fetchEntitySynchrnous(context: Context, prospectId: String): JsonNode? {
        if (Utils.isInternetAvailablity(context)) {
            try {
                val response = CoreNetworkUtils().post(
                    AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Prospect/GetItem/" + prospectId,
                    context, null, JsonNode::class.java, "GET", true, false, null
                ) ?: return null
                return response as JsonNode?
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        } else {
            return null
        }
    }

    /**
     * Stores the server copy the same way upload does, but silently: offline or failing calls
     * leave the database unchanged, and errors are only printed.
     */
    fun fetchEntityfromServer(guid: String, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {

            if (!Utils.isInternetAvailablity(context)) {
                return@launch
            }

            try {
                val obj = CoreNetworkUtils().post(
                    AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Prospect/GetItem/" + guid,
                    context, null, ProspectModel::class.java, "GET", false, false, null
                ) ?: return@launch
                val item = obj as ProspectModel
                db.prospectsDao().insertSingle(item)

                val address = item.address
                // With no address, only the prospect row is written; with no communications, only
                // the prospect and the address.
                if (address == null) {
                    return@launch
                } else {
                    db.addressDao().insert(address)
                    val communicationList = address.communications
                    if (communicationList == null) {
                        return@launch
                    } else {
                        db.communicationDao().insertAll(communicationList)
                        for (itemType in communicationList) {
                            val communicationType = itemType.communicationType
                            if (communicationType != null) {
                                db.communicationTypeDao()
                                    .insert(communicationType)
                            }
                        }
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Throws(
        IOGeneralException::class,
        UnauthorizedException::class,
        NotFound404Exception::class,
        ServerException::class,
        TimeoutException::class,
        DeniedByServerException::class,
        ExpectationFailedException::class,
        JsonProcessingException::class
    )
    /**
     * Runs the network call on the calling thread; on Android this must be off the main thread.
     * Sends the IDs with action "Delete" in one POST. The local table is not changed, and declared
     * exceptions reach the caller.
     */
    fun deleteByIDs(prospectIDs: List<String>): List<DeleteBatchEntitiesResponseModel>? {

        val mapper = ObjectMapper()
        val url = AuthenticationUtils.getCoreBaseUrl(context, false)
        val postUrl = "$url/api//Prospect/BatchProcessProspects/"

        val deleteBatch = DeleteBatchEntityListModel().apply {
            this.entityList = prospectIDs
            this.action = "Delete"
        }
        // An empty ID list is still serialized and sent.
        val body = mapper.writeValueAsString(deleteBatch)
        val obj = CoreNetworkUtils()
            .post(
                postUrl,
                context,
                body,
                Array<DeleteBatchEntitiesResponseModel>::class.java,
                "POST",
                false,
                false,
                null
            )
        // Returns one list entry per element of the server's response array, or null when the call
        // returns nothing.
        return if (obj != null) {
            val array = obj as Array<DeleteBatchEntitiesResponseModel>
            listOf(*array)
        } else null
    }
}
