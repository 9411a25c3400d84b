/*
 * Serves resource library entries from the Room database in three ways: a lookup by id that scans
 * the full list, a paged flow fed by a DAO paging source and a remote mediator, and a suspend call
 * that returns every row.
 */
package com.jalvovex.core.crm.repositories

import android.content.Context
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.jalvovex.core.crm.PagerRemoteMediator
import com.jalvovex.core.crm.models.ResourceLibrary
import com.jalvovex.core.global.Enums
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class ResourceLibraryRepository(val db: CoreRoomDatabase,
                                val context: Context?,
                                val module: Enums.ModuleNames,
                                val guid: String?
) : Repository {

    override fun getItem(guid: String): Any? {
        // Blocks the calling thread until the DAO returns every resource, then returns the first
        // whose resourceLibrary_ID equals guid, or null if none matches.
        val resource = runBlocking { db.resourceLibraryDao().getAllResources() }.find { it.resourceLibrary_ID == guid }
        return resource
    }

    @ExperimentalPagingApi
    override fun pagedItems(searchQuery: String?, periodFilter: Triple<Int, String, String>?): Flow<PagingData<Any>> {
        // Pages of 25 come from the DAO source, which is cast to the interface's Any item type;
        // the mediator gets only the search query, with no parent or entry type, and periodFilter
        // is not used.
        return Pager(
                config = PagingConfig(pageSize = 25),
                remoteMediator = PagerRemoteMediator( db, context, module, null, null, searchQuery),
                pagingSourceFactory = {db.resourceLibraryDao().getResources() as PagingSource<Int, Any>}
        ).flow
    }

    suspend fun getAllResources(): MutableList<ResourceLibrary>{
        return withContext(Dispatchers.IO){
            return@withContext db.resourceLibraryDao().getAllResources().toMutableList()
        }
    }
}
