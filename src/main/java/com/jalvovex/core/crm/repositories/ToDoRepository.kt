/*
 * Supplies to-do items for a paged list and deletes to-dos in batches on the server. Paging reads
 * come from the local to-do table, while a remote mediator scoped by parent id and entry type
 * fills it. Deletion goes straight to the network with a JSON body and does not touch the local
 * table in this class.
 */
package com.jalvovex.core.crm.repositories

import android.content.Context
import android.media.DeniedByServerException
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.jalvovex.core.crm.PagerRemoteMediator
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.model.exceptions.ExpectationFailedException
import com.jalvovex.core.model.exceptions.IOGeneralException
import com.jalvovex.core.model.exceptions.NotFound404Exception
import com.jalvovex.core.model.exceptions.ServerException
import com.jalvovex.core.model.exceptions.TimeoutException
import com.jalvovex.core.model.exceptions.UnauthorizedException
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.flow.Flow

class ToDoRepository(val db: CoreRoomDatabase,
                     val context: Context?,
                     val module: Enums.ModuleNames,
                     val parentID: String?,
                        val entryType: Enums.ModuleNames?
) : Repository {

    override fun getItem(guid: String): Any? {
        TODO("Not yet implemented")
    }


    @ExperimentalPagingApi
    override fun pagedItems(searchQuery:String?, periodFilter: Triple<Int, String, String>?): Flow<PagingData<Any>> {
        // Pages of 25 come from the DAO source. parentID and entryType go to the mediator so
        // remote fetches can be limited to one parent record; periodFilter is not used.
        return Pager(
                config = PagingConfig(pageSize = 25),
                remoteMediator = PagerRemoteMediator(db, context, module, parentID, entryType, searchQuery),
                pagingSourceFactory = { db.toDoDao().getTODOs() as PagingSource<Int, Any> }
        ).flow
    }

    @Throws(IOGeneralException::class, UnauthorizedException::class, NotFound404Exception::class,
            ServerException::class, TimeoutException::class, DeniedByServerException::class,
            ExpectationFailedException::class, JsonProcessingException::class)
    /**
     * Serializes the ids into a DeleteBatchEntityListModel with action "Delete" and sends it with
     * the "PUT" verb to the batch delete endpoint under the core base URL. It returns one response
     * model per entry of the server's array, or null when the response is null. Nothing is caught
     * here, so callers see whatever serialization or the post throws.
     */
    fun deleteByIDs(leadIDs: List<String>): List<DeleteBatchEntitiesResponseModel>? {
        val om = ObjectMapper()
        val deleteBody = DeleteBatchEntityListModel()
        deleteBody.entityList = leadIDs
        deleteBody.action = "Delete"
        val deleteModelJSON = om.writeValueAsString(deleteBody)
        val url = "/api//ToDoTask/BatchDeleteToDoTasks/"
        val networkHandler = CoreNetworkUtils()
        val deleteToDosResp = networkHandler.post(AuthenticationUtils.getCoreBaseUrl(context, false) + url, context, deleteModelJSON, Array<DeleteBatchEntitiesResponseModel>::class.java,"PUT", false, false, null) as Array<DeleteBatchEntitiesResponseModel>?
        return deleteToDosResp?.let { listOf(*it) }
    }
}
