/*
 * Builds paged lists of employee and vendor team members for one entity and module, swaps between
 * the full list and search results as searchQuery changes, and assigns chosen members in the
 * background. getAvailableTeamMembers must run first, because it creates teamMemberRepository,
 * networkState and teamMembersLiveData, which refreshList and assignTeamMember rely on. An empty
 * query builds a fresh full list and keeps it in tempLiveData. Any other query builds a search
 * source that receives tempLiveData and isLocalSearch. Assignment outcomes reach observers through
 * assignedSuccess or assignedFailure.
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
import com.jalvovex.core.model.compact.EmployeeCompactModel
import com.jalvovex.core.ui.filter.utils.NetworkState
import com.jalvovex.core.ui.project.assignment.repositories.TeamMemberSearchRepository
import com.jalvovex.core.ui.project.assignment.repositories.TeamMembersEmployeeVendorRepository
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmployeeVendorAssignmentViewModel(private val context: Context) : ViewModel() {

    lateinit var teamMemberRepository: TeamMembersEmployeeVendorRepository
    private lateinit var teamMemberSearchRepository: TeamMemberSearchRepository
    var networkState: LiveData<NetworkState?>? = null
    var teamMembersLiveData: LiveData<PagedList<EmployeeCompactModel>>? = null
    /**
     * Holds the last full list built for an empty query; the search repository receives it, and a
     * null query falls back to it.
     */
    var tempLiveData: LiveData<PagedList<EmployeeCompactModel>>? = null
    var isActive = MutableLiveData<Boolean>()
    var isLocalSearch = MutableLiveData<Boolean>()
    var assignedSuccess = MutableLiveData<String>()
    var assignedFailure = MutableLiveData<String?>()
    var searchQuery = MutableLiveData<String>()

    /**
     * Because searchQuery starts empty, the first observer of teamMembersLiveData gets the full
     * list.
     */
    init {
        isActive.value = false
        isLocalSearch.value = true
        assignedSuccess.value = null
        assignedFailure.value = null
        searchQuery.value = ""
    }

    fun getAvailableTeamMembers(
        entity_ID: String,
        module: Enums.ModuleNames
    ) {

        // Five threads fetch pages for both the full and search lists, and each call creates a new
        // pool.
        val executorService = Executors.newFixedThreadPool(5)

        teamMemberRepository = TeamMembersEmployeeVendorRepository(
            context,
            module,
            entity_ID,
            isActive
        );

        // Follows the network state of whichever data source the repository currently publishes;
        // the !! throws if that LiveData is null.
        networkState = teamMemberRepository.teamMembersRepositoryLiveData!!.switchMap { it.networkState }

        // Pages hold 25 items with placeholders, and the next page loads once the user is within 3
        // items of the end.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(true)
            .setInitialLoadSizeHint(25)
            .setPrefetchDistance(3)
            .setPageSize(25).build()

        // An empty query loads the full list; any other query searches within it
        teamMembersLiveData = searchQuery.switchMap {
            if (it == "") {
                tempLiveData = LivePagedListBuilder(teamMemberRepository, config)
                    .setFetchExecutor(executorService)
                    .build()
                return@switchMap tempLiveData
            } else if (it == null)
                // Reuses the last full list without rebuilding it.
                return@switchMap tempLiveData
            else {

                teamMemberSearchRepository = TeamMemberSearchRepository(
                    context,
                    tempLiveData,
                    it,
                    entity_ID,
                    isActive,
                    module,
                    isLocalSearch
                )
                return@switchMap LivePagedListBuilder(teamMemberSearchRepository, config)
                    .setFetchExecutor(executorService)
                    .build()
            }

        }
    }

    fun refreshList() {
        // Invalidating the current source makes the builder create a new one and reload from the
        // start; nothing happens while no source is published.
        teamMemberRepository.teamMembersRepositoryLiveData?.value?.invalidate()
    }

    fun assignTeamMember(
        toBeAssigned: ArrayList<EmployeeCompactModel>,
        context: Context,
        fromModule: Enums.ModuleNames
    ) {

        viewModelScope.launch {
            // The repository call and the connectivity check run off the main thread, so results
            // use postValue.
            withContext(Dispatchers.IO) {
                if (Utils.isInternetAvailablity(context)) {
                    try {
                        teamMemberRepository.assignTeamMembers(
                            toBeAssigned,
                            context,
                            fromModule
                        )
                        assignedSuccess.postValue("Records assigned successfully")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        assignedFailure.postValue(e.message)
                    }
                } else
                    assignedFailure.postValue("You are offline")
            }
        }
    }
}
