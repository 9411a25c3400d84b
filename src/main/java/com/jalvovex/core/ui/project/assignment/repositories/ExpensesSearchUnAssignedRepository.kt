/*
 * Supplies paged ExpenseCompactModel results for a search over expenses not yet assigned to the
 * given module and entity. Every create() builds a new
 * ExpensesSearchUnassignedRepositoryDataSource from the fixed search text, the shared localSearch
 * flag and the optional existing list. It then posts that source to
 * activitiesSearchUnassignedRepositoryLiveData. A different query therefore needs a new factory
 * instance.
 */
package com.jalvovex.core.ui.project.assignment.repositories

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PagedList
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.compact.ExpenseCompactModel
import com.jalvovex.core.ui.project.assignment.repositorydatasources.ExpensesSearchUnassignedRepositoryDataSource

class ExpensesSearchUnAssignedRepository(
    private val context: Context?,
    private val module: Enums.ModuleNames,
    private val entityId: String,
    private val list: LiveData<PagedList<ExpenseCompactModel>>?,
    private val search: String, var localSearch: MutableLiveData<Boolean>
) : DataSource.Factory<Long, ExpenseCompactModel>() {
    var activitiesSearchUnassignedRepositoryLiveData: MutableLiveData<ExpensesSearchUnassignedRepositoryDataSource> =
        MutableLiveData()
    private var expensesSearchUnassignedRepositoryDataSource: ExpensesSearchUnassignedRepositoryDataSource? = null

    override fun create(): DataSource<Long, ExpenseCompactModel> {
        expensesSearchUnassignedRepositoryDataSource =
            ExpensesSearchUnassignedRepositoryDataSource(context, module, entityId, search, localSearch, list)
        // Posted asynchronously because create() may run off the main thread.
        activitiesSearchUnassignedRepositoryLiveData.postValue(expensesSearchUnassignedRepositoryDataSource)
        // The cast relies on the source class being a DataSource with Long keys and
        // ExpenseCompactModel values, and throws ClassCastException otherwise.
        return expensesSearchUnassignedRepositoryDataSource as DataSource<Long, ExpenseCompactModel>
    }
}
