/*
 * Quotes are read from a local Room database and kept in step with the server. Paging reads local
 * rows while a remote mediator pulls pages from the server. Single-quote reads return stored live
 * data at once and refresh it with a background GET. Writes go to the server first, and the quote
 * the server returns is then stored locally. For a PUT, the current server copy is fetched and
 * selected fields are overwritten from the local model before it is sent. getQuote dereferences
 * context with !!, so it must be non-null there.
 */
package com.jalvovex.core.crm.repositories

import android.content.Context
import android.media.DeniedByServerException
import androidx.lifecycle.LiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.jalvovex.core.crm.PagerRemoteMediator
import com.jalvovex.core.crm.models.QuoteModel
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * module, parentID and entryType are only forwarded to the remote mediator that fills the local
 * table for paging.
 */
class QuotesRepository(val db: CoreRoomDatabase,
                       val context: Context?,
                       val module: Enums.ModuleNames,
                       val parentID: String? = null,
                       val entryType: Enums.ModuleNames? = null,
                       val guid: String?) : Repository {

    /**
     * Reads one quote straight from the local DAO; no network call is made.
     */
    override fun getItem(guid: String): Any? {
        return db.quoteDao().getQuote(guid)
    }

    @ExperimentalPagingApi
    override fun pagedItems(searchQuery: String?, periodFilter: Triple<Int, String, String>?): Flow<PagingData<Any>> {

        // A factory lambda is needed because Pager asks for a fresh PagingSource each time the
        // previous one is invalidated, for example after the mediator writes new rows.
        val pagingSourceFactory = { db.quoteDao().getQuotes() as PagingSource<Int, Any> }

        // Pages of 25 rows come from the local table. The search query and period filter reach
        // only the mediator, since the local source reads all quotes.
        return Pager(
                config = PagingConfig(
                        pageSize = 25
                ),
                remoteMediator = PagerRemoteMediator(
                        db, context, module, parentID, entryType, searchQuery, periodFilter),
                pagingSourceFactory = pagingSourceFactory
        ).flow
    }

    @Throws(IOGeneralException::class, UnauthorizedException::class, NotFound404Exception::class, ServerException::class,
            TimeoutException::class, DeniedByServerException::class, ExpectationFailedException::class,
            JsonProcessingException::class)
    /**
     * Serializes the ID list with action "Delete" and posts it to the batch endpoint. Returns the
     * server's per-entity responses as a list, or null when the response is null; network and
     * mapping failures propagate as the declared exceptions.
     */
    fun deleteByIDs(leadIDs: List<String>) : List<DeleteBatchEntitiesResponseModel>? {
        val mapper = ObjectMapper()
        val requestBodyModel = DeleteBatchEntityListModel()
        requestBodyModel.entityList = leadIDs
        requestBodyModel.action = "Delete"

        val json = mapper.writeValueAsString(requestBodyModel)
        val succeededIDs = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Quote/BatchProcessQuote/", context, json, Array<DeleteBatchEntitiesResponseModel>::class.java, "POST", false, false, null) as Array<DeleteBatchEntitiesResponseModel>?
        return succeededIDs?.let { listOf(*it) }
    }

    /**
     * Refreshes the quote from the server in the background and returns the locally stored live data.
     */
    fun getQuote(id: String): LiveData<QuoteModel> {
        // The refresh is launched and not awaited, so the LiveData first reflects the stored row
        // and updates once the background insert lands.
        fetchEntityfromServer(id, context!!)
        return db.quoteDao().getLiveQuote(id)
    }

    fun fetchEntityfromServer(guid: String, context: Context) {
        // A new scope on the IO dispatcher, not tied to any lifecycle, so this call returns
        // immediately.
        CoroutineScope(Dispatchers.IO).launch {
            // When offline nothing is fetched and the local copy stays as it is.
            if (Utils.isInternetAvailablity(context)) {
                try {
                    val i = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Quote/GetItem/" + guid, context, null, QuoteModel::class.java, "GET", false, false, null) as QuoteModel?
                    i?.apply {
                        // A null misc amount is stored as 0.0.
                        quoteMiscAmt = quoteMiscAmt ?: 0.0
                        db.quoteDao().insertSingle(this)
                    }
                } catch (ex: Exception) {
                    // Any failure, including a missing quote, is only logged, so callers never see
                    // an error.
                    ex.printStackTrace()
                }
            }
        }
    }

    @Throws(IOGeneralException::class, UnauthorizedException::class, NotFound404Exception::class, ServerException::class,
            TimeoutException::class, DeniedByServerException::class, ExpectationFailedException::class)
    /**
     * Returns true when the server answers with a quote, which is then written locally, and false
     * when the response is null.
     */
    suspend fun pushEntity(verb: com.jalvovex.core.global.Enums.HttpVerb, model: QuoteModel) : Boolean {
        val mapper = ObjectMapper()
        val url: String

        if (verb == com.jalvovex.core.global.Enums.HttpVerb.Post) {
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL) // Conditionally Exclude Properties When Serializing POST
            url = "/api//Quote/postQuote/"
        }
        else {
            mapper.setSerializationInclusion(JsonInclude.Include.ALWAYS) // Override Conditional Exclusion Of Properties When Serializing PUT
            url = "/api//Quote/putQuote/"
        }

        var result = ""
        var insertedEntity: QuoteModel? = null
        try {
            // If serialization fails, the failure is only logged and result stays empty, so an
            // empty body is sent.
            result = mapper.writeValueAsString(model) // POST
        }
        catch (e:Exception) {
            e.printStackTrace()
        }

        if (verb == com.jalvovex.core.global.Enums.HttpVerb.Put) {
            // - Get current QuoteModel from the server
            // - cherry pick some properties from QuoteModel & override from what we are currently saving
            // - send overriden QuoteModel to the server by serializing it
            val propertiesList = arrayListOf("QuoteID", "Prospect_ID", "ProspectID", "Opportunity_ID", "OpportunityID",
                    "Description", "FeeSchedule_ID", "FeeScheduleID", "Status", "Date", "IsPrimary", "QuoteMiscAmt",
                    "createdBy_ID", "createdByID")
            // The GET runs on the IO dispatcher. A null response is treated as the quote having
            // been deleted on the server and aborts the push.
            val newOne = withContext(Dispatchers.IO) {
                val responseobj = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Quote/GetItem/" + model.quote_ID, context, null, JsonNode::class.java, "GET", true, false, null) as JsonNode?
                if (responseobj == null) { throw IOGeneralException("Record has been deleted on server") }
                responseobj
            }
            // Switched back to NON_NULL before valueToTree, so properties that are null locally
            // are absent from temp. temp[property] then yields null, and replace stores JSON null
            // for that field in the merged object.
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
            val temp: JsonNode? = mapper.valueToTree(model)
            // Only the listed keys come from the local model, and every other field keeps the
            // server's value. For example, a changed Description and an unchanged Status are both
            // copied. Keys must match the serialized JSON names exactly, which is why both the
            // underscore and plain spellings are listed.
            propertiesList.forEach { property ->
                (newOne as ObjectNode).replace(property, (temp as ObjectNode?)!![property])
            }

            // Overriding current inserted entity on the server with
            // chosen properties overriden that we are currently working on
            try {
                // The merged server tree replaces the model JSON as the PUT body.
                result = mapper.writeValueAsString(newOne)
            }
            catch (e: JsonProcessingException) {
                e.printStackTrace()
                throw Exception(e.message)
            }
        }

        // The HTTP method follows verb, and the path comes from the url chosen above.
        insertedEntity = CoreNetworkUtils().post(AuthenticationUtils.getCoreBaseUrl(context, false) + url, context, result, QuoteModel::class.java, if (verb == com.jalvovex.core.global.Enums.HttpVerb.Put) "PUT" else "POST", false, false, null) as QuoteModel?
        if (insertedEntity != null) {
            db.quoteDao().insertAll(arrayListOf(insertedEntity))
            return true
        }
        return false

    }

}
