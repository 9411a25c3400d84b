/*
 * Backs the general journal screens with two data paths. Paged lists are read from the Room DAO,
 * and a PagerRemoteMediator receives the same database, search query and period filter. Single
 * reads, batch deletes and saves go straight to the server through CoreNetworkUtils().post, with
 * the HTTP verb passed as an argument. Saving an existing entry is a read-modify-write: the server
 * copy is fetched as a JSON tree, six named fields are overwritten from the local model, and the
 * merged tree is sent back with PUT.
 */
package com.jalvovex.core.ui.generaljournal

import android.content.Context
import android.media.DeniedByServerException
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.jalvovex.core.crm.PagerRemoteMediator
import com.jalvovex.core.crm.repositories.Repository
import com.jalvovex.core.global.Enums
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * module is passed only to the mediator, and parentID is read only by getGeneralJournal.
 */
class GeneralJournalRepository(
    val db: CoreRoomDatabase,
    val context: Context?,
    val module: Enums.ModuleNames,
    val parentID: String? = null,
) : Repository {

    /**
     * Returns entries of any type so the class fits the Repository interface;
     * GeneralJournalViewModel.getItems casts the stream back to GeneralJournalListModel.
     */
    @Suppress("UNCHECKED_CAST")
    @ExperimentalPagingApi
    override fun pagedItems(
        searchQuery: String?,
        periodFilter: Triple<Int, String, String>?,
    ): Flow<PagingData<Any>> {
        // Pages hold 25 items. The DAO query takes no arguments, so the search text and period
        // filter reach only the mediator. The factory lambda builds a new PagingSource each time
        // Paging needs one.
        return Pager(
            config = PagingConfig(25),
            remoteMediator = PagerRemoteMediator(db, context, module, searchQuery = searchQuery, periodFilter = periodFilter),
            pagingSourceFactory = { db.generalJournalDao().getGeneralJournal() as PagingSource<Int, Any> }
        ).flow
    }

    override fun getItem(guid: String): Any {
        TODO("Not yet implemented")
    }

    /**
     * Serializes the whole batch model with a default ObjectMapper and sends it with the PUT verb.
     * The call blocks and picks no dispatcher, so the caller must run it off the main thread.
     * Network and JSON exceptions propagate to the caller.
     */
    @Suppress("UNCHECKED_CAST")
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
    fun deleteByIDs(batchEntityListModel: DeleteBatchEntityListModel): List<DeleteBatchEntitiesResponseModel>? {
        val objectMapper = ObjectMapper()
        val jsonString = objectMapper.writeValueAsString(batchEntityListModel)
        val response = CoreNetworkUtils().post(
            "${AuthenticationUtils.getCoreBaseUrl(context, false)}/api/GeneralJournal/BatchDeleteGeneralJournals/",
            context,
            jsonString,
            Array<DeleteBatchEntitiesResponseModel>::class.java,
            "PUT",
            false,
            false,
            null
        )
        // The response is expected to be an array of per-entity results, and its elements are
        // copied into a List in the same order. A null response gives null rather than an empty
        // list.
        return if (response != null) listOf(*(response as Array<DeleteBatchEntitiesResponseModel>)) else null
    }

    @Throws(
        DeniedByServerException::class,
        ExpectationFailedException::class,
        IOGeneralException::class,
        NotFound404Exception::class,
        ServerException::class,
        TimeoutException::class,
        UnauthorizedException::class
    )
    /**
     * Fetches the entry whose ID is parentID with a GET and no body. The result is null both when
     * no response comes back and when the response is not a GeneralJournalModel, because the as?
     * cast yields null in that case.
     */
    fun getGeneralJournal(): GeneralJournalModel? {
        val response = CoreNetworkUtils().post(
            "${AuthenticationUtils.getCoreBaseUrl(context, false)}/api/GeneralJournal/GetGeneralJournal/${parentID}",
            context,
            null,
            GeneralJournalModel::class.java,
            "GET",
            false,
            false,
            null
        )
        return if (response != null) return (response as? GeneralJournalModel) else null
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
     * New entries are POSTed whole; any other mode merges the listed fields into the server's
     * current copy before sending it. Both requests run on Dispatchers.IO, so callers may suspend
     * here from any thread.
     */
    suspend fun post(model: GeneralJournalModel, mode: Enums.EditMode): GeneralJournalModel? {
        if (mode == Enums.EditMode.New) {
            val response = withContext(Dispatchers.IO) { CoreNetworkUtils().post(
                "${AuthenticationUtils.getCoreBaseUrl(context, false)}/api/GeneralJournal/PostGeneralJournal/",
                context,
                ObjectMapper().writeValueAsString(model),
                GeneralJournalModel::class.java,
                "POST",
                false,
                false,
                null
            ) }
            // The server's copy of the new entry is returned, or null if the response is missing
            // or of another type.
            return if (response != null) return (response as? GeneralJournalModel) else null

        } else {
            // only these fields are overwritten on the server copy before it is sent back
            val fields = arrayListOf(
                "Date",
                "Number",
                "EntryType",
                "LineItems",
                "Amount",
                "UserPrompts"
            )
            // This is a var outside the block because it is assigned inside the withContext lambda
            // and read after it.
            var emp: JsonNode? = null
            // Unlike the other calls, the sixth argument is true and the result is cast to
            // JsonNode. A null result is raised as IOGeneralException, so the later ObjectNode
            // cast never meets null.
            withContext(Dispatchers.IO) {
                emp = CoreNetworkUtils().post(
                    "${AuthenticationUtils.getCoreBaseUrl(context, false)}/api/GeneralJournal/GetGeneralJournal/${model.generalJournal_ID}",
                    context,
                    null,
                    GeneralJournalModel::class.java,
                    "GET",
                    true,
                    false,
                    null
                ) as JsonNode?
                if (emp == null) throw IOGeneralException(
                    "Record has been deleted on server"
                )
            }

            // NON_NULL applies to both valueToTree and the final writeValueAsString.
            val mapper = ObjectMapper()
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
            val modelTree: JsonNode = mapper.valueToTree(model)
            // Each name must match the model's JSON property name. replace overwrites or adds that
            // key on the server tree, so a key outside the list, such as the ID, keeps the
            // server's value.
            fields.forEach {
                (emp as ObjectNode).replace(
                    it,
                    (modelTree as ObjectNode).get(it)
                )
            }
            // A serialization failure is rethrown as a plain Exception carrying only the message,
            // so callers see no JsonProcessingException from this step.
            val toSend = try {
                mapper.writeValueAsString(emp)
            } catch (e: JsonProcessingException) {
                e.printStackTrace()
                throw Exception(e.message)
            }

            // The as cast throws a ClassCastException if the response is of another type, whereas
            // the New branch's as? gives null.
            return withContext(Dispatchers.IO) { CoreNetworkUtils().post(
                "${AuthenticationUtils.getCoreBaseUrl(context, false)}/api/GeneralJournal/PutGeneralJournal/",
                context,
                toSend,
                GeneralJournalModel::class.java,
                "PUT",
                false,
                false,
                null
            ) as GeneralJournalModel? }
        }
    }
}
