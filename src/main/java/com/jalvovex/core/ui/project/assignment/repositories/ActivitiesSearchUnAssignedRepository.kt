/*
 * Supplies paged ActivityCompactModel results for a search over activities not yet assigned to the
 * given module and entity. Every create() call builds a new source from the same constructor
 * values, including the fixed search text, the localSearch flag and the optional existing paged
 * list. It then publishes that source through activitiesSearchUnassignedRepositoryLiveData.
 * Because search is a val, a different query needs a new factory instance.
 */
package com.jalvovex.core.ui.project.assignment.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PagedList
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.compact.ActivityCompactModel
import com.jalvovex.core.ui.project.assignment.repositorydatasources.ActivitiesSearchUnassignedRepositoryDataSource

class ActivitiesSearchUnAssignedRepository(
    private val context: Context?,
    private val module: Enums.ModuleNames,
    private val entityId: String,
    private val list: LiveData<PagedList<ActivityCompactModel>>?,
    private val search: String, var localSearch: MutableLiveData<Boolean>
) : DataSource.Factory<Long, ActivityCompactModel>() {
    var activitiesSearchUnassignedRepositoryLiveData: MutableLiveData<ActivitiesSearchUnassignedRepositoryDataSource> =
        MutableLiveData()
    private var activitiesSearchUnassignedRepositoryDataSource: ActivitiesSearchUnassignedRepositoryDataSource? = null

    override fun create(): DataSource<Long, ActivityCompactModel> {
        activitiesSearchUnassignedRepositoryDataSource =
            ActivitiesSearchUnassignedRepositoryDataSource(context, module, entityId, search, localSearch, list)
        // Posted asynchronously because create() may be called off the main thread.
        activitiesSearchUnassignedRepositoryLiveData.postValue(activitiesSearchUnassignedRepositoryDataSource)
        return activitiesSearchUnassignedRepositoryDataSource as DataSource<Long, ActivityCompactModel>
    }

}
