/*
 * Builds paged lists of assignment group entries for one entity and module, and posts the outcome
 * of assigning selected entries. As searchQuery changes, the list switches between a full list and
 * a search list. getAvailableTeamMembers must run first, because it creates the repository that
 * refreshList and assignTeamMember use and sets teamMembersLiveData and networkState. Observers
 * get results through the LiveData fields, and assignment outcomes are posted from an IO
 * coroutine.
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
import com.jalvovex.core.ui.filter.utils.NetworkState
import com.jalvovex.core.ui.project.assignment.models.AssignmentGroupModel
import com.jalvovex.core.ui.project.assignment.repositories.TeamMembersGroupRepository
import com.jalvovex.core.ui.project.assignment.repositories.TeamMembersSearchGroupRepository
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmployeeVendorGroupAssignmentViewModel(private val context: Context) : ViewModel() {

    internal lateinit var teamMemberRepository: TeamMembersGroupRepository
    private lateinit var teamMembersSearchGroupRepository: TeamMembersSearchGroupRepository
    var teamMembersLiveData: LiveData<PagedList<AssignmentGroupModel>>? = null
    /**
     * Holds the last full-list PagedList so that a null query can hand it back without building a
     * new one.
     */
    private var tempLiveData: LiveData<PagedList<AssignmentGroupModel>>? = null
    var assignedSuccess: MutableLiveData<String> = MutableLiveData(null)
    var assignedFailure: MutableLiveData<String> = MutableLiveData(null)
    var searchQuery: MutableLiveData<String> = MutableLiveData("")
    /**
     * The same MutableLiveData instance is passed to both repositories.
     */
    var isActive: MutableLiveData<Boolean> = MutableLiveData(false)
    var isLocalSearch: MutableLiveData<Boolean> = MutableLiveData(true)
    var networkState: LiveData<NetworkState>? = null

    fun getAvailableTeamMembers(entity_ID: String, module: Enums.ModuleNames) {


        // This one pool of five threads is the fetch executor for every list built from this call.
        val executor = Executors.newFixedThreadPool(5)
        teamMemberRepository = TeamMembersGroupRepository(context,module,entity_ID,isActive)
        // Follows the network state of whichever data source the repository currently holds
        networkState = teamMemberRepository.teamMembersRepositoryLiveData.switchMap { dataSource -> dataSource.networkState }
        val config = PagedList.Config.Builder().setEnablePlaceholders(true)
            .setInitialLoadSizeHint(25).setPrefetchDistance(3)
            .setPageSize(25).build()

        // Each change of searchQuery swaps the source: an empty string builds a fresh full list
        // from teamMemberRepository, null reuses the last full list, and any other text builds a
        // search list for that text.
        teamMembersLiveData = searchQuery.switchMap {
            return@switchMap when {
                it == "" ->{
                    tempLiveData = LivePagedListBuilder(teamMemberRepository, config)
                        .setFetchExecutor(executor).build()
                    tempLiveData
                }
                it == null ->{
                    tempLiveData
                }
                else ->{
                    // The search repository also receives the current teamMembersLiveData and
                    // isLocalSearch along with the query text.
                    teamMembersSearchGroupRepository = TeamMembersSearchGroupRepository(context, module,entity_ID, isActive,
                        teamMembersLiveData,it,isLocalSearch)
                    LivePagedListBuilder(teamMembersSearchGroupRepository, config).setFetchExecutor(executor).build()
                }
            }
        }
    }

    fun refreshList() {
        // Invalidating the current data source makes the paged list reload, and if the repository
        // LiveData holds no value nothing happens.
        teamMemberRepository.teamMembersRepositoryLiveData?.value?.invalidate()
    }

    fun assignTeamMember(toBeAssigned: ArrayList<AssignmentGroupModel>, context: Context, fromModule: Enums.ModuleNames) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Connectivity is checked first, and when offline only the failure message is
                // posted and no assignment is attempted.
                if (Utils.isInternetAvailablity(context)) {
                    try {
                        teamMemberRepository.assignTeamMembers(toBeAssigned, context, fromModule)
                        // postValue is used because this runs on an IO thread rather than the main
                        // thread.
                        assignedSuccess.postValue("Records assigned successfully")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        // Any exception becomes a failure post carrying its message, which may be
                        // null.
                        assignedFailure.postValue(e.message)
                    }
                } else {
                    assignedFailure.postValue("You are offline")
                }
            }
        }
    }

}
