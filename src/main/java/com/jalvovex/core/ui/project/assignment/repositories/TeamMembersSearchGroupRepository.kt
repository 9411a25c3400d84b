/*
 * Supplies paged data sources for searching the assignment groups of one project entity. Each
 * create call builds a search data source from the fixed search text, the existing group list
 * LiveData and the active and local-search flags. It publishes that data source through a LiveData
 * and returns it to the Paging library.
 */
package com.jalvovex.core.ui.project.assignment.repositories

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PagedList

import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.project.assignment.models.AssignmentGroupModel
import com.jalvovex.core.ui.project.assignment.repositorydatasources.TeamMembersSearchGroupRepositoryDataSource

class TeamMembersSearchGroupRepository(private val context: Context?,
                                       private val module: Enums.ModuleNames, private val entityId: String,
                                       var isActive: MutableLiveData<Boolean>?,
                                       private val list: LiveData<PagedList<AssignmentGroupModel>>?,
                                       private val search: String,
                                       var localSearch: MutableLiveData<Boolean>) :
        DataSource.Factory<Long, AssignmentGroupModel>() {
    @JvmField
    var teamMembersRepositoryLiveData = MutableLiveData<TeamMembersSearchGroupRepositoryDataSource>()
    private var teamMembersRepositoryDataSource: TeamMembersSearchGroupRepositoryDataSource? = null

    override fun create(): DataSource<Long, AssignmentGroupModel> {
        // The search text is a val, so every data source this factory creates, including ones
        // built after invalidation, gets the same query; a new search needs a new factory.
        teamMembersRepositoryDataSource = TeamMembersSearchGroupRepositoryDataSource(context, module, entityId, isActive,
                search, localSearch, list)
        teamMembersRepositoryLiveData.postValue(teamMembersRepositoryDataSource)
        return teamMembersRepositoryDataSource as DataSource<Long, AssignmentGroupModel>
    }
}
