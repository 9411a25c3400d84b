/*
 * Provides paged unassigned ActivityCompactModel items and assigns selected ones to a project in
 * one batch. create() makes a fresh source for each paging generation and publishes it in
 * activitiesUnassignedRepositoryLiveData. assignActivities turns each selected item into a
 * ReferenceEntity and wraps them all in an AssignTeamMemberModel keyed by the constructor's
 * entityId. It then serializes that model with Jackson and sends it through CoreNetworkUtils.
 */
package com.jalvovex.core.ui.project.assignment.repositories

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.auxilary.BatchResponseModel
import com.jalvovex.core.model.compact.ActivityCompactModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.project.assignment.models.AssignTeamMemberModel
import com.jalvovex.core.ui.project.assignment.models.ReferenceEntity
import com.jalvovex.core.ui.project.assignment.repositorydatasources.ActivitiesUnassignedRepositoryDataSource
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper

class ActivitiesUnAssignedRepository(
    private val context: Context?,
    private val module: Enums.ModuleNames,
    private val entityId: String
) : DataSource.Factory<Long, ActivityCompactModel>() {

    var activitiesUnassignedRepositoryLiveData: MutableLiveData<ActivitiesUnassignedRepositoryDataSource> =
        MutableLiveData()
    private var activtyUnassignedRepositoryDataSource: ActivitiesUnassignedRepositoryDataSource? = null

    override fun create(): DataSource<Long, ActivityCompactModel> {
        activtyUnassignedRepositoryDataSource = ActivitiesUnassignedRepositoryDataSource(context, module, entityId)
        activitiesUnassignedRepositoryLiveData.postValue(activtyUnassignedRepositoryDataSource)
        return activtyUnassignedRepositoryDataSource as DataSource<Long, ActivityCompactModel>
    }

    /**
     * The context argument, not the one given to the constructor, is used for the base URL and the
     * request. Returns "Success" for a non-null response, null for a null one, or the message of
     * any exception thrown while sending.
     */
    fun assignActivities(
        toBeAssigned: java.util.ArrayList<ActivityCompactModel>, context: Context?,
        fromModule: Enums.ModuleNames
    ): String? {
        val referenceEntitiesList: ArrayList<ReferenceEntity> = ArrayList()
        // An empty list still produces a request, with an empty referenceEntities list.
        for (item in toBeAssigned) {
            val referenceEntityObject = ReferenceEntity()
            referenceEntityObject.entity_ID = item.activity_ID
            // Every entry is sent as a single item, never a group, with its billable flag copied
            // from the source item.
            referenceEntityObject.isGroup = false
            referenceEntityObject.billable = item.billable
            referenceEntitiesList.add(referenceEntityObject)
        }
        val postParams = AssignTeamMemberModel()
        postParams.master_ID = entityId
        // The master type is always the project code, whatever module this repository was built
        // with.
        postParams.masterType = Enums.ModuleNames.Project.code
        // Only Activity maps to the activity code, and every other value, Project included, falls
        // through to ExpenseCode. For example, fromModule = ExpenseCode gives ExpenseCode, and
        // fromModule = Project gives ExpenseCode too.
        if (fromModule == Enums.ModuleNames.Activity)
            postParams.referenceType = Enums.ModuleNames.Activity.code
        else
            postParams.referenceType = Enums.ModuleNames.ExpenseCode.code
        postParams.referenceEntities = referenceEntitiesList
        val objectMapper = ObjectMapper()
        var jsonObject = ""
        try {
            jsonObject = objectMapper.writeValueAsString(postParams)
        } catch (e: JsonProcessingException) {
            // On failure the body stays the empty string and is still sent.
            e.printStackTrace()
        }

        return try {
            val netHelper = CoreNetworkUtils()
            val response =
                netHelper.post(
                    AuthenticationUtils.getCoreBaseUrl(context!!, false) + "/api/ProjectControl/PostBatchProjectControl/",
                    context, jsonObject, BatchResponseModel::class.java, "POST", false, false, null
                )
            if (response != null)
                return "Success"
            else return null
        } catch (ex: Exception) {
            ex.message
        }
    }
}
