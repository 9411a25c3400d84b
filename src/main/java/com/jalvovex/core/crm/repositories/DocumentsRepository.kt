/*
 * Lists and deletes documents linked to a parent record. Paging reads from the local Room document
 * table. A PagerRemoteMediator, given the parent id, entry type and search text, refreshes that
 * table from the server. Deletion skips the database and sends a batch request straight to the
 * server.
 */
package com.jalvovex.core.crm.repositories

import android.content.Context
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.jalvovex.core.crm.PagerRemoteMediator
import com.jalvovex.core.global.Enums.ModuleNames
import com.jalvovex.core.model.DeleteBatchEntitiesResponseModel
import com.jalvovex.core.model.DeleteBatchEntityListModel
import com.jalvovex.core.poseidon.http.CoreNetworkUtils
import com.jalvovex.core.ui.authentication.util.AuthenticationUtils
import com.jalvovex.core.ui.timeexpense.timer.smart_timers.CoreRoomDatabase
import com.fasterxml.jackson.databind.ObjectMapper
import kotlinx.coroutines.flow.Flow

class DocumentsRepository(
    val db: CoreRoomDatabase,
    val context: Context?,
    val module: ModuleNames,
    val parentID: String?,
    val entryType: ModuleNames?
) : Repository {
    @ExperimentalPagingApi
    override fun pagedItems(
        searchQuery: String?,
        periodFilter: Triple<Int, String, String>?
    ): Flow<PagingData<Any>> {
        // Pages of 25 come from the DAO's PagingSource, cast to Any so the flow fits the
        // Repository signature; the period filter is not passed on.
        return Pager(
            PagingConfig(pageSize = 25),
            remoteMediator = PagerRemoteMediator(db, context, module, parentID, entryType,searchQuery)
        ) {
            @Suppress("UNCHECKED_CAST")
            db.documentDao().getDocuments() as PagingSource<Int, Any>
        }.flow
    }

    override fun getItem(guid: String): Any {
        TODO("Not yet implemented")
    }

    /**
     * Sends the ids with action "Delete" as a PUT to BatchDeleteLinkedFiles, with linkedrecordId
     * as referenceId. Turns the array of per-entity results into a list, or returns null when the
     * call gives nothing back.
     */
    fun deleteByIDs(leadIDs: List<String>, linkedrecordId: String?): List<DeleteBatchEntitiesResponseModel>? {
        val mapper = ObjectMapper()
        val model = DeleteBatchEntityListModel()
        model.entityList = leadIDs
        model.action = "Delete"
        val json = mapper.writeValueAsString(model)
        return (CoreNetworkUtils()
            .post(
                "${AuthenticationUtils.getCoreBaseUrl(context, false)}/api/" + "/LinkedFiles/BatchDeleteLinkedFiles?referenceId=$linkedrecordId",
                context,
                json,
                Array<DeleteBatchEntitiesResponseModel>::class.java,
                "PUT",
                false,
                false,
                null
            ) as Array<DeleteBatchEntitiesResponseModel>?)?.let { listOf(*it) }
    }
}
