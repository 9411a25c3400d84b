/*
 * Provides paged lists of team members already assigned to one project entity and removes chosen
 * assignments from it. create hands the Paging library a new data source each time and posts it to
 * a LiveData for observers. deleteAssignedTeamMembers serializes a batch-delete model built by the
 * caller with Jackson. It sends that model to the batch delete endpoint and reports the outcome as
 * a string.
 */
package com.jalvovex.core.ui.project.assignment.repositories

import com.jalvovex.core.ui.project.assignment.models.TeamMemberModel

import android.content.Context
import android.media.DeniedByServerException

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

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
import com.jalvovex.core.ui.project.assignment.repositorydatasources.TeamMembersRepositoryDataSource
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * Repository used to populate list of assigned team members
 */
class TeamMembersRepository(private val context: Context?,
                            private val module: Enums.ModuleNames, private val entityId: String,
                            var isActive: MutableLiveData<Boolean>?) :
        DataSource.Factory<Long, TeamMemberModel>() {
    @JvmField
    var teamMembersRepositoryLiveData = MutableLiveData<TeamMembersRepositoryDataSource>()
    private var teamMembersRepositoryDataSource: TeamMembersRepositoryDataSource? = null

    override fun create(): DataSource<Long, TeamMemberModel> {
        teamMembersRepositoryDataSource = TeamMembersRepositoryDataSource(context, module, entityId, isActive)
        teamMembersRepositoryLiveData.postValue(teamMembersRepositoryDataSource)
        return teamMembersRepositoryDataSource as DataSource<Long, TeamMemberModel>
    }

    /**
     * The declared exceptions are visible to Java callers, but inside the body every Exception
     * from the request is caught and its message returned, so callers get failures as a string
     * rather than a throw.
     */
    @Throws(TimeoutException::class, ExpectationFailedException::class, DeniedByServerException::class,
            ServerException::class, IOGeneralException::class, NotFound404Exception::class, UnauthorizedException::class)
    fun deleteAssignedTeamMembers(deleteBatchEntityListModel: DeleteBatchEntityListModel, context: Context?): String? {
        val mapper = ObjectMapper()
        var json = ""
        try { //Convert object to JSON string
            // On a JsonProcessingException the stack trace is printed and the empty json string is
            // still sent below.
            json = mapper.writeValueAsString(deleteBatchEntityListModel)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        }
        try {
            // The call goes through post but with the PUT method string, and the reply is read as
            // an array of delete responses whose contents are not inspected.
            val response = CoreNetworkUtils()
                    .post("${AuthenticationUtils.getCoreBaseUrl(context, false)}/api/ProjectControl/BatchDeleteProjectControl/",
                            context, json, Array<DeleteBatchEntitiesResponseModel?>::class.java, "PUT", false, false, null)
            // A non-null reply yields the fixed success message and a null reply yields null, so
            // how many entities were actually deleted is not reported.
            return if (response != null) {
                "Records deleted successfully"
            } else null
        } catch (e: Exception) {
            return e.message
        }
    }
}
