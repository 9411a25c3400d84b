/*
 * Supplies paged AssignedActivityExpenseModel items for one module and entity, and removes
 * assigned entries through a batch network request. The paging library calls create() whenever it
 * needs a fresh source, for example after the previous one is invalidated. Each new source is
 * published through activitiesRepositoryLiveData so observers can reach the current instance.
 * deleteAssignedTeamMembers does not touch the paging state: it serializes the request model with
 * Jackson, sends it through CoreNetworkUtils and turns the outcome into a string.
 */
package com.jalvovex.core.ui.project.assignment.repositories

import com.jalvovex.core.ui.project.assignment.models.AssignedActivityExpenseModel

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
import com.jalvovex.core.ui.project.assignment.repositorydatasources.ActivitiesRepositoryDataSource
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper

class ActivitiesRepository(
    private val context: Context?,
    private val module: Enums.ModuleNames,
    private val entityId: String,
    var isActive: MutableLiveData<Boolean>?
) : DataSource.Factory<Long, AssignedActivityExpenseModel>() {
    /**
     * Holds the most recently created data source and stays empty until the first create() call.
     */
    var activitiesRepositoryLiveData: MutableLiveData<ActivitiesRepositoryDataSource> =
        MutableLiveData()
    private var activitiesRepositoryDataSource: ActivitiesRepositoryDataSource? = null

    override fun create(): DataSource<Long, AssignedActivityExpenseModel> {
        // A new instance is built on every call, and the same isActive LiveData is handed to each
        // one.
        activitiesRepositoryDataSource = ActivitiesRepositoryDataSource(context, module, entityId, isActive)
        // Uses postValue rather than setValue because create() may run off the main thread, so
        // observers receive the new source later, asynchronously.
        activitiesRepositoryLiveData.postValue(activitiesRepositoryDataSource)
        return activitiesRepositoryDataSource as DataSource<Long, AssignedActivityExpenseModel>
    }

    @Throws(
        TimeoutException::class, ExpectationFailedException::class, DeniedByServerException::class,
        ServerException::class, IOGeneralException::class, NotFound404Exception::class, UnauthorizedException::class
    )
    /**
     * Returns a fixed success message for a non-null result, null for a null result, and the
     * exception's message if anything in the request throws. A non-null return can therefore be
     * either success text or an error message.
     */
    fun deleteAssignedTeamMembers(deleteBatchEntityListModel: DeleteBatchEntityListModel, context: Context?): String? {
        val objectMapper = ObjectMapper()
        var jsonObject = ""
        try {
            // If serialization throws, the stack trace is printed and the empty string is still
            // sent as the body.
            jsonObject = objectMapper.writeValueAsString(deleteBatchEntityListModel)
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        }

        try {
            val netHelper = CoreNetworkUtils()
            val deleteAssignedTmResponse =
                netHelper.post(AuthenticationUtils.getCoreBaseUrl(context!!, false) + "/api/ProjectControl/BatchDeleteProjectControl/", context, jsonObject, Array<DeleteBatchEntitiesResponseModel>::class.java, "PUT", false, false, null)
            if (deleteAssignedTmResponse != null)
                return "Records deleted successfully"
            else return null
        } catch (ex: Exception) {
            return ex.message
        }
    }
}
