/*
 * Connects opportunity screens to the server API and the local Room database. Lists page from Room
 * while PagerRemoteMediator fills it from the server, and single-record reads start a background
 * download and then read what Room holds. Writes send Jackson-serialized JSON. Updates first fetch
 * the current server record and copy only chosen fields onto it, so every other field keeps its
 * server value. Most read helpers print the error and return null or false, while pushEntity and
 * updateProject let exceptions reach the caller.
 */
package com.jalvovex.core.crm.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.jalvovex.core.crm.PagerRemoteMediator
import com.jalvovex.core.crm.models.EnumModel
import com.jalvovex.core.crm.models.OpportunityModel
import com.jalvovex.core.crm.models.OpportunityStageModel
import com.jalvovex.core.crm.models.OpportunitySummary
import com.jalvovex.core.crm.models.OpportunityWonBaseModel
import com.jalvovex.core.crm.models.ProjectUnLinkModel
import com.jalvovex.core.crm.models.WonModel
import com.jalvovex.core.crm.models.WonProjectModel
import com.jalvovex.core.crm.models.relations.OpportunityWithDetails
import com.jalvovex.core.crm.models.relations.OpportunityWithNotes
import com.jalvovex.core.global.Enums.HttpVerb
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.global.Utils
import com.jalvovex.core.global.filters.CRMFilterPref
import com.jalvovex.core.global.setting.UserPreferencesSettingsUtils
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.ProjectModel
import com.jalvovex.core.model.apifilter.ApiFilter
import com.jalvovex.core.model.apifilter.FilterItem
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.poseidon.storage.crud.ProjectCRUD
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

/**
 * Each instance is bound to one module, an optional parent record, an optional entry type and an
 * optional filter, and those constructor values decide what the pager and the summary query ask
 * the server for.
 */
class OpportunityRepository(val db: CoreRoomDatabase, val context: Context?, val module: ModuleNames, val parentID:String? = null,val entryType: ModuleNames? = null,val filter:ApiFilter? = null): Repository {

    override fun getItem(guid: String): Any {
        TODO("Not yet implemented")
    }

    @ExperimentalPagingApi
    override fun pagedItems(searchQuery:String?, periodFilter: Triple<Int, String, String>?): Flow<PagingData<Any>> {
        // Room is the single source the UI pages from, with 25 rows per page; the mediator loads
        // server pages into the opportunities table, which makes the DAO's paging source emit
        // again.
        return Pager(
                PagingConfig(pageSize = 25),
                remoteMediator = PagerRemoteMediator(db, context, module, parentID,entryType, searchQuery,periodFilter,filter!!),
                pagingSourceFactory = { db.opportunitiesDao().getOpportunities() as PagingSource<Int, Any> }
        ).flow
    }

    /**
     * Returns null both when the server answers with something other than an OpportunitySummary
     * and when any exception is thrown, so callers cannot tell a failed request from an empty
     * answer.
     */
    suspend fun getOpportunityInfoBar(periodFilter:Triple<Int, String, String>?): OpportunitySummary? {
        val shouldUseFiltersForOpportunity = CRMFilterPref.getShouldUseFiltersForOpportunity(context)
        val combinedFilters = arrayListOf<FilterItem>()
        // Two filter sources never mix: a reminder-bound repository copies its own filter's items,
        // and any other repository may apply the user's saved opportunity filter.
        if(entryType == ModuleNames.Reminders){
            filter!!.filterItemList.forEach { // using reminder filter
                combinedFilters.add(it)
            }
        }
        else{
            // The saved filter applies only to the top-level list; when parentID is set, the
            // summary is limited by the parent passed to the filter builder instead.
            if(shouldUseFiltersForOpportunity && parentID == null ){
                val filterOpportunity = CRMFilterPref.getOpportunitySavedFilter(context, true)
                val opportunityFiltersToBeApplied = FilterUtils.getFilterItemsForFilterTobeApplied(filterOpportunity!!, false, false)
                combinedFilters.addAll(opportunityFiltersToBeApplied)
            }
        }
        try {
            val crmFilter = CoreSyncFilterUtil.buildFilterForCRMLists(
                    25,
                    0,
                    module,
                    parentID,
                    combinedFilters,
                    arrayOf(
                            "OpportunityID",
                            "ProspectID",
                            "OpportunityStageID",
                    ),
                    null,
                    ModuleNames.Prospect,
                periodFilter
            )
            val opportunitySummary = CoreNetworkUtils().post(
                    AuthenticationUtils.getCoreBaseUrl(context, false)
                            + "/api/Opportunity/GetOpportunitySummary",
                    context,
                    crmFilter,
                    OpportunitySummary::class.java,
                    "POST",
                    false, false, null
            )
            // A type check rather than a cast, so an unexpected payload yields null instead of a
            // ClassCastException.
            return if(opportunitySummary is OpportunitySummary){
                opportunitySummary
            }else{
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Returns the Room LiveData at once and starts a refresh in the background; once the
     * downloaded row is inserted, Room re-emits it to observers.
     */
    fun getOpportunity(opportunityId: String, context: Context): LiveData<OpportunityWithNotes> {
        fetchEntityfromServer(opportunityId,context)
        return db.opportunitiesDao().getOpportunity(opportunityId)
    }

    fun fetchEntityfromServer(guid:String,context: Context){
        // Fire-and-forget: the coroutine runs in a fresh scope tied to no lifecycle, so the caller
        // gets no result or error, and the row is simply left as it was when offline or when the
        // request fails.
        CoroutineScope(Dispatchers.IO).launch {
            if(Utils.isInternetAvailablity(context)) {

                    try {
                        val opportunityModel = CoreNetworkUtils().post(
                                AuthenticationUtils.getCoreBaseUrl(context, false) +  "/api//Opportunity/GetItem/$guid",
                                context,
                                null,
                                OpportunityModel::class.java,
                                "GET",
                                false,
                                false,
                                null,
                        )

                        opportunityModel?.let {
                            // Writing to Room is what delivers the server copy to observers of
                            // getOpportunity's LiveData.
                            db.opportunitiesDao().insertSingle(it as OpportunityModel)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
        }
    }

    /**
     * The stage list reaches the caller only through the given MutableLiveData. It is not updated
     * when offline or when the request fails.
     */
    fun fetchStageListFromServer(context: Context, opportunityStages: MutableLiveData<Array<OpportunityStageModel>>){
        val dropdownFields =
            arrayOf("OpportunityStageID")
        val dropDownListSize = UserPreferencesSettingsUtils.getDropdownSearchSetting(context)

        // The filter body is built on the caller's thread, before the background work starts. The
        // literal 1000 and 0 and the user's dropdown size setting are passed as they stand.
        val apiFilterBody = CoreSyncFilterUtil.buildFilterForIndustries(
            ModuleNames.OpportunityStage,
            1000,
            0,
            "",
            dropdownFields,
            dropDownListSize,
            "OpportunityStageID", null, null
        )

        val url = AuthenticationUtils.getCoreBaseUrl(context, false) + "/api/OpportunityStage/GetOpportunityStages"
        CoroutineScope(Dispatchers.IO).launch {
            if(Utils.isInternetAvailablity(context)){
                    try {
                        val industries = CoreNetworkUtils().post(
                                url,
                                context,
                                apiFilterBody,
                                Array<OpportunityStageModel>::class.java,
                                "GET",
                                false,
                                false,
                                null,
                        )
                        industries?.let {
                            val industriesArray = it as Array<OpportunityStageModel>
                            // postValue rather than setValue, because this runs on an IO thread
                            // and setValue may only be called on the main thread.
                            opportunityStages.postValue(industriesArray)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
        }
    }

    /**
     * Sends one batch request with action "Delete" and the given IDs. It is not a suspend function
     * and blocks the calling thread until the server answers. The result has one response model
     * per entry the server returns, or null when the response is null.
     */
    fun deleteByIDs(leadIDs:List<String>):List<DeleteBatchEntitiesResponseModel>?{
        val mapper = ObjectMapper()
        val deleteEntityList = DeleteBatchEntityListModel()
        deleteEntityList.entityList = leadIDs
        deleteEntityList.action = "Delete"
        val json = mapper.writeValueAsString(deleteEntityList)

        val response = CoreNetworkUtils().post(
            AuthenticationUtils.getCoreBaseUrl(context, false) +  "/api//Opportunity/BatchProcessOpportunity/",
            context,
            json,
            Array<DeleteBatchEntitiesResponseModel>::class.java,
            "POST",
            false,
            false,
            null,
        )
        return if(response!=null){
            (response as Array<DeleteBatchEntitiesResponseModel>).toList()
        }else{
            null
        }
    }

    /**
     * Returns null when the request throws and also when the response is null, because a null
     * response fails the non-null cast inside the try and that failure is caught.
     */
    suspend fun fetchWon(guid: String): ArrayList<WonModel>? {
        val response = try {
            CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(context, false) +  "/api//Opportunity/GetOpportunityWonModel//$guid",
                context,
                null,
                Array<WonModel>::class.java,
                "GET",
                false,
                false,
                null,
            ) as Array<WonModel>
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return arrayListOf<WonModel>().apply {
            addAll(response.toList())
        }
    }
    suspend fun getDefaultCrmClient(): EnumModel? {

        try {
            val enumValueModel = CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(context, false) +  "/api/Opportunity/DefaultCrmClient",
                context,
                null,
                EnumModel::class.java,
                "GET",
                false,
                false,
                null,
            )

            // Type check as in getOpportunityInfoBar: any other payload or any exception gives
            // null.
            return if(enumValueModel is EnumModel){
                    enumValueModel
            }else{
                null
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
    /**
     * Unlike the other calls, the second argument here is the result of getAuthTokenIfAny rather
     * than the context. A null response passes the nullable cast and is returned as null.
     */
    suspend fun getProject(projectID: String?): ProjectModel? {
        val projectModel = try {
            CoreNetworkUtils().post(
                    AuthenticationUtils.getCoreBaseUrl(context, false)
                            + "/api//Project/GetProject/" + projectID,
                    AuthenticationUtils.getAuthTokenIfAny(context),
                    null,
                    ProjectModel::class.java,
                    "GET",
                    false, false, null
            ) as ProjectModel?
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return projectModel
    }
    /**
     * Returns true only when the server answers with a record, which is then stored in Room; a
     * null answer gives false, and exceptions from the requests propagate to the caller.
     */
    suspend fun pushEntity(verb: HttpVerb, model: OpportunityModel): Boolean {
        val mapper = ObjectMapper()
        // For a create, NON_NULL leaves unset fields out of the body, so the server is not sent
        // explicit nulls for them.
        val indexingUrl = if (verb == HttpVerb.Post) {
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
            "/api//Opportunity/PostOpportunity/"
        } else {
            mapper.setSerializationInclusion(JsonInclude.Include.ALWAYS)
            "/api//Opportunity/PutOpportunity/"
        }
        // If serialization fails, the error is printed and an empty body is used instead of
        // stopping.
        val json = try {
            mapper.writeValueAsString(model)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        if (verb == HttpVerb.Put) {
            var response: JsonNode? = null
            // The current server record is fetched first so that fields this model does not carry
            // keep their server values after the PUT.
            withContext(Dispatchers.IO) {
                response = CoreNetworkUtils().post(
                        AuthenticationUtils.getCoreBaseUrl(context, false)
                                + "/api//Opportunity/GetItem/" + model.opportunity_ID,
                        context,
                        null,
                        JsonNode::class.java,
                        "GET",
                        true, false, null
                ) as JsonNode?

                if(response==null){
                    // A null fetch is taken to mean the record no longer exists, and the update
                    // stops before anything is sent.
                    throw IOGeneralException("Record has been deleted on server")
                }
            }

            val responseNode = response!!
            // Only these keys are taken from the local model; every other key in the server record
            // is sent back unchanged.
            val fieldsToApplyOnPreviousRecord = arrayListOf("OpportunityID",
                    "Prospect_ID",
                    "OpportunityType_ID",
                    "TargetDate",
                    "OpportunityStage_ID",
                    "Probability",
                    "Description",
                    "AssignedTo_ID",
                    "AssignedToID",
                    "OpportunityValue",
                    "ForecastAmt",
                    "ExpiresOn",
                    "Status",
                    "Campaign_ID",
                    "Competition_ID",
                    "Project_ID",
                    "ExpiresOn",
                    "TargetDate",
                    "SalesGoal_ID",
                "LossReason")

            val mapper = ObjectMapper()
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
            // This tree uses NON_NULL, so a field that is null in the model is missing from it.
            // ObjectNode.replace stores a JSON null for a missing value, so for example a cleared
            // Description is sent as null, not left at the server's text.
            val node = mapper.valueToTree<JsonNode>(model)
            fieldsToApplyOnPreviousRecord.forEach { field ->
                (responseNode as ObjectNode).replace(field, (node as ObjectNode)[field])
            }
            val json = try {
                mapper.writeValueAsString(responseNode)
            } catch (e: JsonProcessingException) {
                e.printStackTrace()
                throw Exception(e.message)
            }

            val opportunityResponse = CoreNetworkUtils().post(
                    AuthenticationUtils.getCoreBaseUrl(context, false) + indexingUrl,
                    context,
                    json,
                    OpportunityModel::class.java,
                    "PUT",
                    false,
                    false,
                    null,
            )
            if (opportunityResponse == null) {
                return false
            }else{
                val dao = db.opportunitiesDao()
                // The server's answer, not the local model, is written to Room, so server-set
                // values reach the local copy.
                dao.insertAll(arrayListOf(opportunityResponse as OpportunityModel))
                return true
            }
        }
    else {
        val opportunityResponse = CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + indexingUrl,
                context,
                json,
                OpportunityModel::class.java,
                "POST",
                false,
                false,
                null,
        )
        if (opportunityResponse == null) {
            return false
        } else {
            val dao = db.opportunitiesDao()
            dao.insertAll(arrayListOf(opportunityResponse as OpportunityModel))
            return true
        }
    }
}
    /**
     * Falls back to an empty OpportunityWithDetails, a new OpportunityModel with no details, when
     * Room has no row for the id. context must be non-null here.
     */
    suspend fun getOpportunity(id: String): OpportunityWithDetails {
        var opp = OpportunityWithDetails(OpportunityModel(), arrayListOf())
        withContext(Dispatchers.IO) {
            // fetchEntityfromServer returns as soon as its own coroutine is launched, so this step
            // does not wait for the download. The Room read below returns the row as stored when
            // the read runs.
            fetchEntityfromServer(id, context!!)
        }
        opp = withContext(Dispatchers.IO) {
            db.opportunitiesDao().getItem(id) ?: opp
        }
        return opp
    }

    /**
     * Success means only that the server returned something. The response is read as Any and not
     * inspected, and nothing is written to Room here.
     */
    suspend fun markOpportunityAsWon(model: OpportunityWonBaseModel): Boolean {
        val mapper = ObjectMapper()
        val indexingUrl = "/api//Opportunity/MarkOpportunityAsWon/"
        // As in pushEntity, a serialization failure is printed and an empty body is sent instead.
        val json = try {
            mapper.writeValueAsString(model)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        val opportunityResponse = CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + indexingUrl,
                context,
                json,
                Any::class.java,
                "POST",
                false,
                false,
                null,
        )
        return opportunityResponse != null
    }

    /**
     * Same request pattern as markOpportunityAsWon, but against the endpoint that also saves the
     * opportunity as a project. Any non-null answer counts as success.
     */
    suspend fun marWonAndCreateProject(model: WonProjectModel):Boolean{
        val mapper = ObjectMapper()
        val indexingUrl = "/api//Opportunity/SaveOpportunityAsProject/"
        val json = try {
            mapper.writeValueAsString(model)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        val opportunityResponse = CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + indexingUrl,
                context,
                json,
                Any::class.java,
                "POST",
                false,
                false,
                null,
        )
        return opportunityResponse != null
    }

    /**
     * Same pattern again for unlinking a project: the model is serialized, posted, and a non-null
     * response means success.
     */
    suspend fun unLinkProject(model: ProjectUnLinkModel):Boolean{
        val mapper = ObjectMapper()
        val indexingUrl = "/api//Opportunity/UnLinkProject/"
        val json = try {
            mapper.writeValueAsString(model)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }

        val opportunityResponse = CoreNetworkUtils().post(
                AuthenticationUtils.getCoreBaseUrl(context, false) + indexingUrl,
                context,
                json,
                Any::class.java,
                "POST",
                false,
                false,
                null,
        )
        return opportunityResponse != null
    }

    /**
     * Never returns false. It either returns true or throws, so the caller handles every failure
     * through exceptions.
     */
    suspend fun updateProject(model: ProjectModel): Boolean {

        val mapper = ObjectMapper()
        // The catch blocks rethrow the same exception types with the same message, and a
        // ServerException is rethrown as it is. Any other exception type passes through unchanged.
        val fetchedProjectResponse = try {
            CoreNetworkUtils().post(
                    AuthenticationUtils.getCoreBaseUrl(context, false)
                            + "/api//Project/GetProject/" + model.project_ID,
                    AuthenticationUtils.getAuthTokenIfAny(context),
                    null,
                    JsonNode::class.java,
                    "GET",
                    true, false, null
            )
        }catch (e:IOGeneralException){
            throw IOGeneralException(e.message)
        }catch (e:UnauthorizedException){
            throw UnauthorizedException(e.message)
        }
        catch (e:NotFound404Exception){
            throw NotFound404Exception(e.message)
        }
        catch (e:ServerException){
            throw e
        }
        catch (e:TimeoutException){
            throw TimeoutException(e.message)
        }

        // As in pushEntity, a null fetch is read as the project having been removed on the server.
        if(fetchedProjectResponse==null){
            throw IOGeneralException("Project has been deleted on server")
        }
        val fetchedProjectResponseNode = fetchedProjectResponse as JsonNode
        val lastUpdateFetched = fetchedProjectResponseNode["LastUpdated"]
        if (lastUpdateFetched != null && lastUpdateFetched.isTextual) {
            val lastUpdateServerDate =  lastUpdateFetched.asText()
            lastUpdateServerDate?.let {
                // When the server's LastUpdated text differs from the model's, for example "A"
                // locally and "B" on the server, the server copy is first saved locally through
                // ProjectCRUD. The merge below still uses the user's values for the listed fields.
                if(model.lastUpdated!=lastUpdateServerDate) {
                    val fetchedModel = try {
                        mapper.treeToValue(fetchedProjectResponseNode, ProjectModel::class.java)
                    } catch (e: JsonProcessingException) {
                        e.printStackTrace()
                        throw Exception(e.message)
                    }
                    ProjectCRUD.update(context, fetchedModel)
                }
            }
        }

        // Only these keys are copied from the user's model onto the fetched record. Every other
        // server field is sent back as fetched.
        val fieldsToApplyOnPreviousRecord = arrayListOf("ProjectID",
                "Name",
                "ContractType",
                "ContractAmount",
                "ClientID",
                "Client_ID",
                "Manager_ID",
            "ManagerFullName",
                "Status",
                "RecurringBillAmount",
                "RecurringFrequency",
                "FixedFee",
                "FixedFeePercentage",
                "MyState",
            "UserPrompts"
        )
        // This mapper keeps Jackson's default inclusion, so null model fields do appear in the
        // tree and are written over the fetched values as JSON null.
        val node = mapper.valueToTree<JsonNode>(model)
        fieldsToApplyOnPreviousRecord.forEach { field ->
            (fetchedProjectResponseNode as ObjectNode).replace(field, (node as ObjectNode)[field])
        }

        val json = try {
            mapper.writeValueAsString(fetchedProjectResponseNode)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
            throw Exception(e.message)
        }

        val projectResponse = try {
            CoreNetworkUtils().post(
                    AuthenticationUtils.getCoreBaseUrl(context, false)
                            + "/api//Project/PutProject/",
                    AuthenticationUtils.getAuthTokenIfAny(context),
                    json,
                    ProjectModel::class.java,
                    "PUT",
                    false, false, null
            )
        }catch (e: IOGeneralException)
        {
            throw IOGeneralException(e.message)
        }
        catch (e:UnauthorizedException){
            throw UnauthorizedException(e.message)
        }
        catch (e:NotFound404Exception){
            throw NotFound404Exception(e.message)
        }
        catch (e:ServerException){
            // Server errors whose type starts with "user", compared in lowercase, reach the caller
            // as they are. Every other ServerException becomes an IOGeneralException with the same
            // message.
            if(e.type.lowercase().startsWith("user")){
                throw e
            }else{
                throw IOGeneralException(e.message)
            }
        }
        catch (e:TimeoutException){
            throw TimeoutException(e.message)
        }
        // A null PUT response is treated the same way as a missing project on fetch. Nothing from
        // the response is stored locally.
        if (projectResponse == null) {
            throw IOGeneralException("Project has been deleted on server")
        } else {
            return true
        }
    }
}
