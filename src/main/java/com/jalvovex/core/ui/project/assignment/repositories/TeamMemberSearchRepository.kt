/*
 * Supplies paged data sources for searching employees within one entity. Each create call builds a
 * new search data source from the constructor's context, existing team member list, search text,
 * entity ID, active and local-search flags. It publishes that data source through a LiveData
 * before handing it to the Paging library, so a different search string needs a new factory
 * instance.
 */
package com.jalvovex.core.ui.project.assignment.repositories

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PagedList

import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.compact.EmployeeCompactModel
import com.jalvovex.core.ui.project.assignment.repositorydatasources.TeamMemberSearchRepositoryDataSource

class TeamMemberSearchRepository(private val context: Context?, private val teamMemberLiveData: LiveData<PagedList<EmployeeCompactModel>>?,
                                 private val search: String, private val entityId: String,
                                 var isActive: MutableLiveData<Boolean>?,
                                 private val module: Enums.ModuleNames,
                                 var localSearch: MutableLiveData<Boolean>) :
        DataSource.Factory<Long, EmployeeCompactModel>() {
    @JvmField
    var teamMemberSearchRepositoryLiveData = MutableLiveData<TeamMemberSearchRepositoryDataSource>()
    private var teamMemberSearchRepositoryDataSource: TeamMemberSearchRepositoryDataSource? = null
    override fun create(): DataSource<Long, EmployeeCompactModel> {

        // The same argument objects are passed every time, so a data source rebuilt after
        // invalidation repeats the same search.
        teamMemberSearchRepositoryDataSource = TeamMemberSearchRepositoryDataSource(context, teamMemberLiveData,search, entityId, isActive,module,localSearch)
        teamMemberSearchRepositoryLiveData.postValue(teamMemberSearchRepositoryDataSource)
        return teamMemberSearchRepositoryDataSource as DataSource<Long, EmployeeCompactModel>
    }
}
