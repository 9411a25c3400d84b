/*
 * A view model that pages either the assigned team members or the unassigned contacts of one
 * entity into teamMembersLiveData, and deletes assigned members in one batch. Each loader builds a
 * repository that serves as the paging data source factory. It points networkState at that
 * repository's current data source and overwrites the shared list and state fields, so whichever
 * loader ran last is the one observed. refreshList reads the lateinit teamMemberRepository, so
 * getAssignedTeamMembers must run first.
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
import com.jalvovex.core.ui.filter.utils.NetworkState
import com.jalvovex.core.ui.project.assignment.models.TeamMemberModel
import com.jalvovex.core.ui.project.assignment.repositories.ContactsUnAssignedRepository
import com.jalvovex.core.ui.project.assignment.repositories.TeamMembersRepository
import com.jalvovex.core.ui.project.assignment.repositorydatasources.ContactsUnassignedRepositoryDataSource
import com.jalvovex.core.ui.project.assignment.repositorydatasources.TeamMembersRepositoryDataSource

import java.util.concurrent.Executor
import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TeamMembersAssignmentViewModel(private val context: Context) : ViewModel() {


    internal lateinit var teamMemberRepository: TeamMembersRepository
    private lateinit var contactsUnAssignedRepository: ContactsUnAssignedRepository

    var networkState: LiveData<NetworkState>? = null
    var teamMembersLiveData: LiveData<PagedList<TeamMemberModel>>? = null
    /**
     * The four result fields start as null, so observers see nothing until the first outcome is
     * posted.
     */
    var deleteSuccess = MutableLiveData<String>().apply { value = null }
    var assignedSuccess = MutableLiveData<String>().apply { value = null }
    var assignedFailure = MutableLiveData<String>().apply { value = null }
    var deleteFailure = MutableLiveData<String>().apply { value = null }
    /**
     * Handed to TeamMembersRepository, which shares this same LiveData instance with the view
     * model.
     */
    var isActive = MutableLiveData<Boolean>().apply { value = false }


    fun getAssignedTeamMembers(
        entity_ID: String,
        module: Enums.ModuleNames
    ) {
        val executor: Executor = Executors.newFixedThreadPool(5)
        teamMemberRepository = TeamMembersRepository(context, module, entity_ID, isActive)
        // switchMap follows the newest data source the repository publishes, so after an
        // invalidate the state comes from the fresh source.
        networkState = teamMemberRepository.teamMembersRepositoryLiveData.switchMap(TeamMembersRepositoryDataSource::networkState)
        // Loads pages of 25 items, including the first load, and fetches the next page once
        // scrolling is within 3 items of the loaded end.
        val config = PagedList.Config.Builder().setEnablePlaceholders(true)
            .setInitialLoadSizeHint(25)
            .setPrefetchDistance(3)
            .setPageSize(25).build()
        teamMembersLiveData = LivePagedListBuilder(teamMemberRepository, config)
            .setFetchExecutor(executor).build()
    }


    fun getUnAssignedContacts(entity_ID: String, module: Enums.ModuleNames) {
        val executor: Executor = Executors.newFixedThreadPool(5)
        contactsUnAssignedRepository = ContactsUnAssignedRepository(context, module, entity_ID)
        networkState = contactsUnAssignedRepository.contactsUnassignedRepositoryLiveData.switchMap(ContactsUnassignedRepositoryDataSource::networkState)
        val config = PagedList.Config.Builder().setEnablePlaceholders(true)
            .setInitialLoadSizeHint(25)
            .setPrefetchDistance(3)
            .setPageSize(25).build()

        // Unassigned contacts reuse the same list field, so the screen observes one LiveData
        // whichever list is loaded.
        teamMembersLiveData = LivePagedListBuilder(contactsUnAssignedRepository, config)
            .setFetchExecutor(executor).build() as LiveData<PagedList<TeamMemberModel>>
    }


    fun delete(
        toBeDeleted: ArrayList<TeamMemberModel>,
        entity_ID: String,
        context: Context?
    ) {
        // An empty selection posts "No records selected" and makes no network call.
        if (toBeDeleted.size > 0) {
            val entityList: ArrayList<String> =
                ArrayList()
            val model = DeleteBatchEntityListModel()
            // Collects the projectControl_ID of each selected member, so three selected members
            // give one request carrying three IDs.
            for (item in toBeDeleted) {
                entityList.add(item.projectControl_ID)
            }
            model.entityList = entityList
            viewModelScope.launch {
                // Runs on an IO thread, which is why the results are published with postValue
                // rather than setValue.
                withContext(Dispatchers.IO) {
                    if (Utils.isInternetAvailablity(context)) {
                        try {
                            val response = teamMemberRepository.deleteAssignedTeamMembers(
                                model, context
                            )
                            deleteSuccess.postValue(response)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // The message of any exception, which may be null, is what observers
                            // of deleteFailure receive.
                            deleteFailure.postValue(e.message)
                        }
                    } else {
                        deleteFailure.postValue("You are offline")
                    }
                }
            }
        } else {
            deleteFailure.postValue("No records selected")
        }
    }

    // Invalidating the current data source makes the paged list reload.
    fun refreshList() {
        // If no data source has been created yet, the safe calls make this do nothing.
        teamMemberRepository.teamMembersRepositoryLiveData?.value?.invalidate()
    }


}
