/*
 * Backs a screen that lists the activities and expenses assigned to an entity, plus the unassigned
 * ones that can still be added, with search over the unassigned lists. Each get method builds a
 * repository, then passes it to LivePagedListBuilder as the factory for a paged LiveData, with
 * loading done on a shared thread pool. The get methods must run before refresh, delete and
 * assign, because those use the lateinit repositories the get methods create. Writes run in IO
 * coroutines and report back by posting strings to the status LiveData fields, which the UI
 * observes.
 */
package com.jalvovex.core.ui.project.assignment.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.jalvovex.core.global.Enums
import com.jalvovex.core.global.Utils
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.compact.ActivityCompactModel
import com.jalvovex.core.model.compact.ExpenseCompactModel
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.filter.utils.NetworkState
import com.jalvovex.core.ui.project.assignment.models.AssignedActivityExpenseModel
import com.jalvovex.core.ui.project.assignment.repositories.ActivitiesRepository
import com.jalvovex.core.ui.project.assignment.repositories.ActivitiesSearchUnAssignedRepository
import com.jalvovex.core.ui.project.assignment.repositories.ActivitiesUnAssignedRepository
import com.jalvovex.core.ui.project.assignment.repositories.ExpensesSearchUnAssignedRepository
import com.jalvovex.core.ui.project.assignment.repositories.ExpensesUnAssignedRepository
import com.jalvovex.core.ui.project.assignment.repositorydatasources.ActivitiesRepositoryDataSource
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors

/**
 * The constructor context is used to build the repositories, while the write methods take their
 * own context argument for network checks and base URLs.
 */
class ActivityExpenseAssignmentViewModel(private val context: Context) : ViewModel() {
    /**
     * Set by getAssignedActivities, and used later by delete and refreshList.
     */
    lateinit   var activitiesRepository: ActivitiesRepository
     private lateinit var activitiesSearchUnAssignedRepository: ActivitiesSearchUnAssignedRepository
    lateinit var expensesUnAssignedRepository: ExpensesUnAssignedRepository
     private lateinit var expensesSearchUnAssignedRepository: ExpensesSearchUnAssignedRepository
    lateinit var activitiesUnAssignedRepository: ActivitiesUnAssignedRepository
    var activitiesUnassignedLiveData: LiveData<PagedList<ActivityCompactModel>>? = null
    var expensesUnassignedLiveData: LiveData<PagedList<ExpenseCompactModel>>? = null

     /**
      * Each get method overwrites this, so it follows the repository that was set up last.
      */
     var networkState: LiveData<NetworkState>? = null
    var activitiesLiveData: LiveData<PagedList<AssignedActivityExpenseModel>>? = null
     /**
      * Holds the unfiltered unassigned activity list built for an empty query. Search repositories
      * receive it, and a null query returns it again.
      */
     var tempLiveData: LiveData<PagedList<ActivityCompactModel>>? = null
     var tempExpLiveData: LiveData<PagedList<ExpenseCompactModel>>? = null
    /**
     * One pool of five threads loads pages for every paged list here; onCleared shuts it down.
     */
    private val fetchExecutor = Executors.newFixedThreadPool(5)

     /**
      * The status fields start as null, so observers see no message until an operation posts one.
      */
     var deleteSuccess: MutableLiveData<String> = MutableLiveData<String>().apply {
        value = null
    }
    var assignedSuccess: MutableLiveData<String> = MutableLiveData<String>().apply {
        value = null
    }
    var updateSuccess: MutableLiveData<String> = MutableLiveData<String>().apply {
        value = null
    }
    var assignedFailure: MutableLiveData<String> = MutableLiveData<String>().apply {
        value = null
    }

    var deleteFailure: MutableLiveData<String> = MutableLiveData<String>().apply {
        value = null
    }
     /**
      * Passed into ActivitiesRepository when the assigned list is built.
      */
     var isActive: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = false
    }
     /**
      * Starts empty, so the first switchMap pass builds the unfiltered list before any search
      * runs.
      */
     var searchQuery: MutableLiveData<String> = MutableLiveData<String>().apply {
        value = ""
    }
     /**
      * Handed to each search repository along with the query.
      */
     var isLocalSearch: MutableLiveData<Boolean> = MutableLiveData<Boolean>().apply {
        value = true
    }


    /**
     * Replaces the assigned-activities repository and its paged LiveData on every call, so
     * observers must re-observe activitiesLiveData afterwards.
     */
    fun getAssignedActivities(entity_ID: String, module: Enums.ModuleNames) {
        activitiesRepository = ActivitiesRepository(context, module, entity_ID, isActive)
        // The network state follows whichever data source the repository's LiveData holds at the
        // moment, so it keeps working after an invalidation swaps the source.
        networkState = activitiesRepository.activitiesRepositoryLiveData.switchMap { it.networkState }
        // Pages hold 25 items, the first load asks for 25, placeholders keep the full list size,
        // and the next page loads when the user is within 3 items of the end.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(25)
            .setPrefetchDistance(3)
            .setPageSize(25).build()
        activitiesLiveData =
            LivePagedListBuilder(activitiesRepository, config).setFetchExecutor(fetchExecutor).build()
    }

    /**
     * Sends the whole model as a PUT, then posts the outcome to updateSuccess for both success and
     * failure.
     */
    fun updateBillableFlg(model: AssignedActivityExpenseModel, context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val o = ObjectMapper()
                var json: String? = null
                try {
                    // If Jackson cannot serialize the model, the stack trace is printed and json
                    // stays null.
                    json = o.writeValueAsString(model)
                } catch (e: JsonProcessingException) {
                    e.printStackTrace()
                }
                val networkUtils = CoreNetworkUtils()
                try {
                    // The endpoint depends on entryType. The Activity or ActivityGroup codes go to
                    // PutProjectActivity, and any other value goes to PutProjectExpense.
                    networkUtils.post(AuthenticationUtils.getCoreBaseUrl(context, false) + (if (arrayListOf(
                            Enums.ModuleNames.Activity.code,
                            Enums.ModuleNames.ActivityGroup.code).contains(model.entryType)) "/api/ProjectControl/PutProjectActivity/" else "/api/ProjectControl/PutProjectExpense/"), context, json, AssignedActivityExpenseModel::class.java, "PUT", true, true, null
                    )
                    updateSuccess.postValue("Updated successfully")
                } catch (e: IOGeneralException) {
                    e.printStackTrace()
                    updateSuccess.postValue("Updated failed. Check your internet connection.")
                }
            }
        }
    }

    /**
     * Works like getUnAssignedExpenses, but for activities, and keeps its unfiltered list in
     * tempLiveData.
     */
    fun getUnAssignedActivities(entity_ID: String, module: Enums.ModuleNames) {
        activitiesUnAssignedRepository = ActivitiesUnAssignedRepository(context, module, entity_ID)
        networkState = activitiesUnAssignedRepository.activitiesUnassignedRepositoryLiveData.switchMap { it.networkState }
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(25)
            .setPrefetchDistance(3)
            .setPageSize(25).build()

        // Every new searchQuery value swaps the source of activitiesUnassignedLiveData. For
        // example, "" rebuilds the full list, "abc" builds a search list, and null falls back to
        // the last full list.
        activitiesUnassignedLiveData = searchQuery.switchMap { input ->

            if (input == "") {
                // Each empty query builds a new unfiltered paged list, which replaces the one the
                // search repositories receive.
                tempLiveData = LivePagedListBuilder(activitiesUnAssignedRepository, config).setFetchExecutor(fetchExecutor).build()
                return@switchMap tempLiveData
            } else if (input == null) {
                // If no empty query has run yet, tempLiveData is still null, and switchMap then
                // leaves the result with no source.
                return@switchMap tempLiveData
            } else {
                // The search repository gets the current unfiltered list and isLocalSearch, so it
                // can look through loaded items or query remotely.
                activitiesSearchUnAssignedRepository = ActivitiesSearchUnAssignedRepository(context, module, entity_ID, tempLiveData, input, isLocalSearch)
                return@switchMap LivePagedListBuilder(activitiesSearchUnAssignedRepository, config).setFetchExecutor(fetchExecutor).build()
            }
        }
    }
    /**
     * Works like the activity version, but stores its unfiltered list in tempExpLiveData and uses
     * the expense repositories.
     */
    fun getUnAssignedExpenses(entity_ID: String, module: Enums.ModuleNames) {
        expensesUnAssignedRepository = ExpensesUnAssignedRepository(context, module, entity_ID)
        networkState = expensesUnAssignedRepository.expensesUnassignedRepositoryLiveData.switchMap { it.networkState }
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(25)
            .setPrefetchDistance(3)
            .setPageSize(25).build()

        expensesUnassignedLiveData = searchQuery.switchMap { input ->

            if (input == "") {
                tempExpLiveData = LivePagedListBuilder(expensesUnAssignedRepository, config).setFetchExecutor(fetchExecutor).build()
                return@switchMap tempExpLiveData
            } else if (input == null) {
                return@switchMap tempExpLiveData
            } else {
                expensesSearchUnAssignedRepository = ExpensesSearchUnAssignedRepository(context, module, entity_ID, tempExpLiveData, input, isLocalSearch)
                return@switchMap LivePagedListBuilder(expensesSearchUnAssignedRepository, config).setFetchExecutor(fetchExecutor).build()
            }
        }
    }

    /**
     * Deletes the selected assigned rows in one batch request, identified by their
     * projectControl_ID values.
     */
    fun delete(
        toBeDeleted: ArrayList<AssignedActivityExpenseModel>,
        entity_ID: String,
        context: Context
    ) {

        // An empty selection posts "No records selected" right away, with no network call.
        if (toBeDeleted.size > 0) {
            val toBeDeletedIds: ArrayList<String?> = ArrayList()
            val deleteBatchEntityListModel = DeleteBatchEntityListModel()
            for (model in toBeDeleted) {
                // IDs are collected as they are, so a null projectControl_ID goes into the batch
                // as null.
                toBeDeletedIds.add(model.projectControl_ID)
            }
            deleteBatchEntityListModel.entityList = toBeDeletedIds
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // The connectivity check runs before the request, so offline users get a
                    // message instead of an exception.
                    if (Utils.isInternetAvailablity(context)) {
                        try {
                            // The string returned by the repository becomes the success message.
                            // Any exception's message, which may be null, goes to deleteFailure.
                            deleteSuccess.postValue(
                                activitiesRepository.deleteAssignedTeamMembers(deleteBatchEntityListModel, context))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            deleteFailure.postValue(e.message)
                        }
                    } else {
                        deleteFailure.postValue(
                            "You are offline"
                        )
                    }
                }
            }
        } else {
            deleteFailure.postValue(
                "No records selected"
            )
        }
    }

    /**
     * Invalidating the current data source makes the LivePagedList ask the repository for a new
     * one, which reloads from the first page. This needs getAssignedActivities to have run first.
     */
    fun refreshList() {
        activitiesRepository.activitiesRepositoryLiveData?.value?.invalidate()
    }
    /**
     * This needs getUnAssignedActivities to have run first.
     */
    fun refreshUnassignedActivitiesList() {
        activitiesUnAssignedRepository.activitiesUnassignedRepositoryLiveData?.value?.invalidate()
    }
    /**
     * This needs getUnAssignedExpenses to have run first.
     */
    fun refreshUnassignedExpensesList() {
        expensesUnAssignedRepository.expensesUnassignedRepositoryLiveData?.value?.invalidate()
    }

    /**
     * Stops the page-loading threads when the ViewModel is discarded.
     */
    override fun onCleared() {
        fetchExecutor.shutdown()
        super.onCleared()
    }

    /**
     * Assigns the chosen unassigned activities under the Activity module and posts a shared
     * success or failure message.
     */
    fun assignActivity(toBeAssigned: ArrayList<ActivityCompactModel>, context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (Utils.isInternetAvailablity(context)) {
                    try {
                        activitiesUnAssignedRepository.assignActivities(toBeAssigned, context, Enums.ModuleNames.Activity)
                        assignedSuccess.postValue("Records assigned successfully")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        assignedFailure.postValue(e.message)
                    }
                } else {
                    assignedFailure.postValue(
                        "You are offline"
                    )
                }
            }

        }
    }
    /**
     * Like assignActivity, but it uses the expense repository with the ExpenseCode module, and it
     * posts to the same assignedSuccess and assignedFailure fields.
     */
    fun assignExpense(toBeAssigned: ArrayList<ExpenseCompactModel>, context: Context) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                if (Utils.isInternetAvailablity(context)) {
                    try {
                        expensesUnAssignedRepository.assignExpenses(toBeAssigned, context, Enums.ModuleNames.ExpenseCode)
                        assignedSuccess.postValue("Records assigned successfully")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        assignedFailure.postValue(e.message)
                    }
                } else {
                    assignedFailure.postValue(
                        "You are offline"
                    )
                }
            }

        }
    }

}
