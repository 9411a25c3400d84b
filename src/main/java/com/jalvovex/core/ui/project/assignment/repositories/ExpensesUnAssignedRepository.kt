/*
 * Builds paged data sources of expense items for one project entity, and sends selected expenses
 * back to the server as assignments. The Paging library calls create whenever it needs a fresh
 * data source, and each new one is also posted to a LiveData so observers can reach the current
 * instance. assignExpenses turns the chosen expenses into reference entities under the project ID
 * as master, serializes them to JSON with Jackson and posts them to the batch project control
 * endpoint, returning a short status string.
 */
package com.jalvovex.core.ui.project.assignment.repositories

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.model.auxilary.BatchResponseModel
import com.jalvovex.core.model.compact.ExpenseCompactModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.project.assignment.models.AssignTeamMemberModel
import com.jalvovex.core.ui.project.assignment.models.ReferenceEntity
import com.jalvovex.core.ui.project.assignment.repositorydatasources.ExpensesUnassignedRepositoryDataSource
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper

class ExpensesUnAssignedRepository(private val context: Context?,
                                    private val module: Enums.ModuleNames, private val entityId: String) :
        DataSource.Factory<Long, ExpenseCompactModel>() {
    /**
     * Receives every data source that create builds; postValue delivers it later on the main
     * thread, so observers may see it only after create has returned.
     */
    @JvmField
    var expensesUnassignedRepositoryLiveData = MutableLiveData<ExpensesUnassignedRepositoryDataSource>()
    private var expensesUnassignedRepositoryDataSource: ExpensesUnassignedRepositoryDataSource? = null
    override fun create(): DataSource<Long, ExpenseCompactModel> {
        expensesUnassignedRepositoryDataSource = ExpensesUnassignedRepositoryDataSource(context, module, entityId)
        expensesUnassignedRepositoryLiveData.postValue(expensesUnassignedRepositoryDataSource)
        return expensesUnassignedRepositoryDataSource as DataSource<Long, ExpenseCompactModel>
    }

    /**
     * Returns "Success" for a non-null response, the exception message (which may itself be null)
     * when the request throws, and null otherwise; the context argument shadows the constructor's
     * and is the one used for the URL and the request.
     */
    fun assignExpenses(toBeAssigned: ArrayList<ExpenseCompactModel>, context: Context?,
                       fromModule: ModuleNames): String? {
        val referenceEntities: ArrayList<ReferenceEntity?> = ArrayList()
        for (model in toBeAssigned) {
            val referenceEntity = ReferenceEntity()
            // Each expense becomes one non-group entry carrying its ID and billable flag; an empty
            // selection still posts a request with no entries.
            referenceEntity.entity_ID = model.expense_ID
            referenceEntity.isGroup = false
            referenceEntity.billable = model.billable
            referenceEntities.add(referenceEntity)
        }
        val assignmentModel = AssignTeamMemberModel()
        assignmentModel.master_ID = entityId
        assignmentModel.masterType = ModuleNames.Project.code
        // Only an Activity caller sends the Activity code; every other module value sends the
        // ExpenseCode code.
        if(fromModule == ModuleNames.Activity)
            assignmentModel.referenceType = ModuleNames.Activity.code
        else
            assignmentModel.referenceType = ModuleNames.ExpenseCode.code
        assignmentModel.referenceEntities = referenceEntities
        val mapper = ObjectMapper()
        var json = ""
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
