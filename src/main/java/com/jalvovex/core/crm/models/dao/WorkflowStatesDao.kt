/*
 * Room access to WorkflowStateModel rows: a paged read of every state, bulk insert, and deletes by
 * workflowID or of all rows.
 */
package com.jalvovex.core.crm.models.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jalvovex.core.model.auxilary.workflow.WorkflowStateModel

@Dao
interface WorkflowStatesDao {
    @Transaction
    @Query("SELECT * FROM WorkflowStateModel")
    fun getWorkflowStates(): PagingSource<Int, WorkflowStateModel>

    @Insert
    suspend fun insertAll(workflowStates: List<WorkflowStateModel>)

    /**
     * Removes every state row that shares this workflowID, so zero, one or many rows can go.
     */
    @Query("DELETE FROM WorkflowStateModel WHERE workflowID = :workflowID")
    suspend fun deleteWorkflow(workflowID: String)

    @Query("DELETE FROM WorkflowStateModel")
    suspend fun deleteAll()
}
