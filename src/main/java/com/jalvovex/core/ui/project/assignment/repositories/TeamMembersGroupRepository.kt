/*
 * Provides paged lists of team member groups for one project entity and assigns selected groups to
 * it. create builds a new group data source for the Paging library and posts it to a LiveData so
 * observers can reach the current one. assignTeamMembers differs from the individual-member and
 * expense variants in two ways: it flags each entry as a group, and it takes the reference type
 * straight from the caller's module.
 */
package com.jalvovex.core.ui.project.assignment.repositories

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.model.auxilary.BatchResponseModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.project.assignment.models.AssignTeamMemberModel
import com.jalvovex.core.ui.project.assignment.models.AssignmentGroupModel
import com.jalvovex.core.ui.project.assignment.models.ReferenceEntity
import com.jalvovex.core.ui.project.assignment.repositorydatasources.TeamMembersGroupRepositoryDataSource
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * Repository used to populate list of team member groups
 */
class TeamMembersGroupRepository(private val context: Context?,
                                 private val module: Enums.ModuleNames, private val entityId: String,
                                 var isActive: MutableLiveData<Boolean>?) :
        DataSource.Factory<Long, AssignmentGroupModel>() {
    @JvmField
    var teamMembersRepositoryLiveData = MutableLiveData<TeamMembersGroupRepositoryDataSource>()
    private var teamMembersRepositoryDataSource: TeamMembersGroupRepositoryDataSource? = null

    override fun create(): DataSource<Long, AssignmentGroupModel> {
        teamMembersRepositoryDataSource = TeamMembersGroupRepositoryDataSource(context, module, entityId, isActive)
        teamMembersRepositoryLiveData.postValue(teamMembersRepositoryDataSource)
        return teamMembersRepositoryDataSource as DataSource<Long, AssignmentGroupModel>
    }

    /**
     * Returns "Success" when the batch post gives a non-null response, the exception message if
     * the request throws, and null if the response is null; an empty selection still sends a
     * request with no entries.
     */
    fun assignTeamMembers(toBeAssigned: ArrayList<AssignmentGroupModel>, context: Context?,
                          fromModule: ModuleNames): String? {
        val referenceEntities: ArrayList<ReferenceEntity> = ArrayList()
        for (model in toBeAssigned) {
            val referenceEntity = ReferenceEntity()
            referenceEntity.entity_ID = model.group_ID
            // Entries carry the group ID with isGroup true and, unlike the expense entries, no
            // billable flag.
            referenceEntity.isGroup = true
            referenceEntities.add(referenceEntity)
        }
        val assignmentModel = AssignTeamMemberModel()
        assignmentModel.master_ID = entityId
        assignmentModel.masterType = ModuleNames.Project.code
        // The caller's module code is used as is for the reference type, with no fallback like the
        // Employee/Vendor or Activity/ExpenseCode choice in the other repositories.
        assignmentModel.referenceType = fromModule.code
        assignmentModel.referenceEntities = referenceEntities
        val mapper = ObjectMapper()
        var json = ""
        try { //Convert object to JSON string
            json = mapper.writeValueAsString(assignmentModel)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        }
        try {
            // The URL is built from the core base URL for the passed context plus the batch
            // project control path.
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
