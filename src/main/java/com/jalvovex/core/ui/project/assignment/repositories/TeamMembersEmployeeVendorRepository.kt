/*
 * Provides paged employee or vendor lists for one project entity and sends chosen people back as a
 * batch project assignment. The Paging library calls create whenever it needs a fresh data source,
 * and each new one is also posted to a LiveData for observers. assignTeamMembers builds one
 * reference entity per selected employee and marks it as an individual rather than a group. It
 * then serializes the request with Jackson and posts it to the batch project control endpoint.
 */
package com.jalvovex.core.ui.project.assignment.repositories

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.model.auxilary.BatchResponseModel
import com.jalvovex.core.model.compact.EmployeeCompactModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.project.assignment.models.AssignTeamMemberModel
import com.jalvovex.core.ui.project.assignment.models.ReferenceEntity
import com.jalvovex.core.ui.project.assignment.repositorydatasources.TeamMembersEmployeeVendorRepositoryDataSource
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * Repository used to populate list of team members
 */
class TeamMembersEmployeeVendorRepository(private val context: Context?,
                                          private val module: Enums.ModuleNames, private val entityId: String,
                                          var isActive: MutableLiveData<Boolean>?) :
        DataSource.Factory<Long, EmployeeCompactModel>() {
    /**
     * Holds the latest data source built by create; postValue delivers it asynchronously on the
     * main thread.
     */
    @JvmField
    var teamMembersRepositoryLiveData = MutableLiveData<TeamMembersEmployeeVendorRepositoryDataSource>()
    private var teamMembersRepositoryDataSource: TeamMembersEmployeeVendorRepositoryDataSource? = null

    override fun create(): DataSource<Long, EmployeeCompactModel> {
        teamMembersRepositoryDataSource = TeamMembersEmployeeVendorRepositoryDataSource(context, module, entityId, isActive)
        teamMembersRepositoryLiveData.postValue(teamMembersRepositoryDataSource)
        return teamMembersRepositoryDataSource as DataSource<Long, EmployeeCompactModel>
    }


    /**
     * The result is "Success" for a non-null response, the thrown exception's message (possibly
     * null) on any failure during the post, or null when the response is null; the context
     * parameter shadows the constructor's and is the one used.
     */
    fun assignTeamMembers(toBeAssigned: ArrayList<EmployeeCompactModel>, context: Context?,
                          fromModule: ModuleNames): String? {
        val referenceEntities: ArrayList<ReferenceEntity> = ArrayList()
        for (model in toBeAssigned) {
            val referenceEntity = ReferenceEntity()
            referenceEntity.entity_ID = model.employee_ID
            referenceEntity.isGroup = false
            referenceEntities.add(referenceEntity)
        }
        val assignmentModel = AssignTeamMemberModel()
        assignmentModel.master_ID = entityId
        assignmentModel.masterType = ModuleNames.Project.code
        // Employee sends the Employee code; any other module value, such as Vendor or Project,
        // sends the Vendor code.
        if(fromModule == ModuleNames.Employee)
            assignmentModel.referenceType = ModuleNames.Employee.code
        else
            assignmentModel.referenceType = ModuleNames.Vendor.code
        assignmentModel.referenceEntities = referenceEntities
        val mapper = ObjectMapper()
        var json = ""
        // If serialization fails, the stack trace is printed and json stays empty, and that empty
        // body is still posted below.
        try { //Convert object to JSON string
            json = mapper.writeValueAsString(assignmentModel)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        }
        try {
            val response = CoreNetworkUtils()
                    .post("${AuthenticationUtils.getCoreBaseUrl(context, false)}/api/ProjectControl/PostBatchProjectControl/",
                            context, json, BatchResponseModel::class.java, "POST", false, false, null)
            if (response != null)
            {
                return "Success"
            }
        } catch (e: Exception) {
            return e.message
        }
        return null
    }
}
