/*
 * Serves notes scoped by module, parent ID and entry type, in the same shape as the follow-up
 * repository. pagedItems pairs a RemoteMediator that fills Room from the server with the notesDao
 * PagingSource that reads the stored notes back. deleteByIDs sends a batch delete to the server
 * and returns its per-entity results.
 */
package com.jalvovex.core.crm.repositories

import android.content.Context
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.jalvovex.core.crm.PagerRemoteMediator
import com.jalvovex.core.global.Enums
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.flow.Flow

class NotesRepository(
    val db: CoreRoomDatabase,
    val context: Context?,
    val module: Enums.ModuleNames,
    val parentID: String?,
    val entryType: Enums.ModuleNames?
) : Repository {

    /**
     * Only the search text reaches the mediator; the periodFilter argument is accepted but not
     * passed on. Pages hold 25 notes.
     */
    @ExperimentalPagingApi
    override fun pagedItems(searchQuery: String?, periodFilter: Triple<Int, String, String>?): Flow<PagingData<Any>> =
        Pager(
            // Configure how data is loaded by passing additional properties to
            // PagingConfig, such as prefetchDistance.
            config = PagingConfig(pageSize = 25),
            remoteMediator = PagerRemoteMediator(
                db,
                context,
                module,
                parentID,
                entryType,
                searchQuery
            )
        ) {
            db.notesDao().getNotes() as PagingSource<Int, Any>
        }.flow

    override fun getItem(guid: String): Any? {
        TODO("Not yet implemented")
    }

    /**
     * Wraps the IDs in a DeleteBatchEntityListModel marked "Delete", serialized with a default
     * ObjectMapper.
     */
    fun deleteByIDs(leadIDs: List<String>): List<DeleteBatchEntitiesResponseModel>? {
        val mapper = ObjectMapper()
        val model = DeleteBatchEntityListModel()
        model.entityList = leadIDs
        model.action = "Delete"

        val endpoint =
            AuthenticationUtils.getCoreBaseUrl(context, false) + "/api//Note/BatchDeleteNotes/"
        val requestBody = mapper.writeValueAsString(model)

        // The batch delete is sent as a PUT and its reply is read as an array of results. A null
        // reply returns null instead of an empty list, and no Room rows are changed here.
        val response = CoreNetworkUtils().post(
            endpoint,
            context,
            requestBody,
            Array<DeleteBatchEntitiesResponseModel>::class.java,
            "PUT",
            false,
            false,
            null
        ) as Array<DeleteBatchEntitiesResponseModel>?

        return response?.toList()
    }

}
