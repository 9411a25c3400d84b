/*
 * Serves follow-up records by combining a Room-backed paging stream with server calls that read
 * and change the same records. pagedItems builds a Pager whose RemoteMediator loads pages from the
 * server into Room, and whose PagingSource reads them back through followUpDao. pushEntity sends
 * new or edited follow-ups, then writes the server's returned copy into Room so the paged list
 * picks it up. deleteByIDs and getFollowUpInfoBar talk only to the server. Every call shares the
 * constructor's db and context, and module and parentID scope both the paging and the summary
 * request.
 */
package com.jalvovex.core.crm.repositories

import android.content.Context
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.jalvovex.core.crm.PagerRemoteMediator
import com.jalvovex.core.crm.models.FollowUpModel
import com.jalvovex.core.crm.models.FollowUpSummaryModel
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.filters.CRMFilterPref
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class FollowUpRepository(
    val db: CoreRoomDatabase,
    val context: Context?,
    val module: Enums.ModuleNames,
    val parentID: String?,
    val entryType: Enums.ModuleNames?,
    val filter: ApiFilter?
) : Repository {

    /**
     * Pages hold 25 items. The mediator gets this repository's scope plus the search text, period
     * filter and constructor filter, and the cast to PagingSource<Int, Any> lets the flow be typed
     * as PagingData<Any>.
     */
    @ExperimentalPagingApi
    override fun pagedItems(searchQuery: String?, periodFilter: Triple<Int, String, String>?): Flow<PagingData<Any>> =
        Pager(
            // Configure how data is loaded by passing additional properties to
            // PagingConfig, such as prefetchDistance.
            config = PagingConfig(pageSize = 25),
            remoteMediator = PagerRemoteMediator(db, context, module, parentID, entryType, searchQuery, periodFilter, filter),
        ) {
            // Pager calls this factory each time it needs a fresh PagingSource, such as after the
            // mediator writes new rows and the old source is invalidated.
            db.followUpDao().getFollowUps() as PagingSource<Int, Any>
        }.flow

    override fun getItem(guid: String): Any? {
        TODO("Not yet implemented")
    }

    //region Delete a Follow Up
    fun deleteByIDs(leadIDs: List<String>): List<DeleteBatchEntitiesResponseModel>? {
        // Sends the IDs in one batch request marked "Delete" as a PUT and returns the server's
        // per-entity results as a list, or null when the post yields nothing; no Room rows are
        // changed here.
        val mapper = ObjectMapper()
        val model = DeleteBatchEntityListModel()
        model.entityList = leadIDs
        model.action = "Delete"

        val endpoint =
            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//FollowUp/BatchDeleteFollowUps/"
        val requestBody = mapper.writeValueAsString(model)

        val response = CoreNetworkUtils().post(
            endpoint,
            context,
            requestBody,
            Array<DeleteBatchEntitiesResponseModel>::class.java,
            "PUT",
            false,
            false,
            null
        ) as Array<DeleteBatchEntitiesResponseModel>?

        return response?.toList()
    }
    //endregion

    //region Push Follow Up
    /**
     * @param verb Post/Put
     * @param model followUp Model
     */
    suspend fun pushEntity(verb: Enums.HttpVerb, model: FollowUpModel): Boolean {
        // Returns true only when the server answers with a FollowUpModel, which is then stored in
        // Room. For Post, null fields are left out of the JSON; for Put, they are written out.
        val mapper = ObjectMapper()
        val endpoint: String

        if (verb == Enums.HttpVerb.Post) {
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
            endpoint = "/api//FollowUp/PostFollowUp/"
        } else {
            mapper.setSerializationInclusion(JsonInclude.Include.ALWAYS)
            endpoint = "/api//FollowUp/PutFollowUp/"
        }

        // Only the Post branch sends this body; the Put branch builds its own from the server's
        // copy.
        val requestBody = try {
            mapper.writeValueAsString(model)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        if (verb == Enums.HttpVerb.Put) {
            // Only these keys are taken from the local model; every other field keeps the server's
            // current value. Both the underscored and plain spellings of the type and assignee
            // keys are listed, so whichever one the tree holds is copied.
            val updatableFields = arrayListOf(
                "ToDoType_ID",
                "ToDoTypeID",
                "AssignedTo_ID",
                "AssignedToID",
                "Priority",
                "RemindOn",
                "StartDate",
                "Status",
                "Subject",
                "Notes",
                "UserPrompts"
            )

            var serverEntity: JsonNode? = null
            // Reads the server's current record on the IO dispatcher. A null reply means the
            // record no longer exists, and the thrown IOGeneralException leaves pushEntity without
            // sending the PUT.
            withContext(Dispatchers.IO) {
                serverEntity = CoreNetworkUtils().post(
                    AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//FollowUp/GetItem/" + model.toDoTask_ID,
                    context,
                    null,
                    JsonNode::class.java,
                    "GET", true, false, null
                ) as JsonNode?

                if (serverEntity == null)
                    throw IOGeneralException("Record has been deleted on server")
            }

            val localEntityJsonNode: JsonNode
            val localMapper = ObjectMapper()
            localMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
            // The local tree uses NON_NULL, so a null field such as Notes is absent here. get then
            // returns null, and Jackson's ObjectNode.replace stores that as an explicit JSON null
            // on the server copy.
            localEntityJsonNode = localMapper.valueToTree(model)

            // Copy the locally editable fields onto the server's current copy
            updatableFields.forEach {
                (serverEntity as ObjectNode).replace(
                    it,
                    (localEntityJsonNode as ObjectNode).get(it)
                )
            }

            // A serialization failure is rethrown as a plain Exception carrying only the message.
            val finalRequestBody = try {
                localMapper.writeValueAsString(serverEntity)
            } catch (e: JsonProcessingException) {
                e.printStackTrace()
                throw Exception(e.message)
            }

            // Sends the merged server copy, not the raw local model, to the update endpoint.
            val ret = CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + endpoint,
                context,
                finalRequestBody,
                FollowUpModel::class.java,
                "PUT",
                false,
                false,
                null
            ) as FollowUpModel?

            ret?.let {
                // Storing the returned model lets the DAO-backed PagingSource show the server's
                // version of the record.
                val dao = db.followUpDao()
                dao.insertAll(listOf(it))
                return true
            }

        } else {
            // A new record is sent as the local model serialized without null fields.
            val ret = CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + endpoint,
                context,
                requestBody,
                FollowUpModel::class.java,
                "POST",
                false,
                false,
                null
            ) as FollowUpModel?
            ret?.let {
                val dao = db.followUpDao()
                dao.insertAll(listOf(it))
                return true
            }
        }
        // Reached when either endpoint returned no model.
        return false
    }
    //endregion

    suspend fun getFollowUp(id: String) = db.followUpDao().getFollowUp(id)

    //region get follow up summary
    fun getFollowUpInfoBar(
        periodFilter: Triple<Int, String, String>?,
        apiFilter: ApiFilter?
    ): FollowUpSummaryModel? {
        // Chooses filters in priority order: an explicit apiFilter wins; otherwise the saved
        // follow-up filter is used if the preference is on; otherwise the list stays empty. For
        // example, with a null apiFilter and the preference off, no filter items are sent.
        val shouldApplyGlobalFilters = CRMFilterPref.getShouldUseFiltersForFollowUps(context)
        var filterList = arrayListOf<FilterItem>()

        if (apiFilter != null) {
            for (item in apiFilter.filterItemList) {
                filterList.add(item)
            }
        } else if (shouldApplyGlobalFilters) {
            val followUpsSavedFilter = CRMFilterPref.getFollowUpsSavedFilter(context, true)
            // When the preference is on, a saved filter must exist, because the non-null assertion
            // throws if it is missing.
            filterList =
                FilterUtils.getFilterItemsForFilterTobeApplied(followUpsSavedFilter!!, false, false)
        }

        return try {
            // CoreSyncFilterUtil folds the filters, module, parentID and period into the request
            // body. Any exception, or a reply that is not a FollowUpSummaryModel, makes the method
            // return null.
            val response = CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//FollowUp/GetFollowUpInfo/",
                context,
                CoreSyncFilterUtil.buildFilterForCRMLists(
                    25,
                    0,
                    module,
                    parentID,
                    filterList,
                    arrayOf("Subject"),
                    null,
                    Enums.ModuleNames.FollowUp,
                    periodFilter
                ),
                FollowUpSummaryModel::class.java,
                "POST",
                false,
                false,
                null
            ) as? FollowUpSummaryModel

            response
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    //endregion

}
