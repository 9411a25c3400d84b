/*
 * Room access to FollowUpModel rows: a paged read of all follow-ups, a suspend lookup by id, bulk
 * insert and deletes.
 */
package com.jalvovex.core.crm.models.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jalvovex.core.crm.models.FollowUpModel

@Dao
interface FollowUPDao {


    @Transaction
    @Query("SELECT * FROM FollowUpModel")
    fun getFollowUps(): PagingSource<Int, FollowUpModel>

    @Insert
    suspend fun insertAll(followUps: List<FollowUpModel>)

    @Query("DELETE FROM FollowUpModel WHERE toDoTaskID = :toDoTaskID")
    suspend fun deleteFollowUp(toDoTaskID: String)

    @Query("DELETE FROM FollowUpModel")
    suspend fun deleteAll()

    /**
     * Has no isApiItem condition, so every listed row is removed whatever its flag.
     */
    @Query("DELETE FROM FollowUpModel WHERE id IN (:followUpIds)")
    suspend fun deleteByIds(followUpIds: List<String>)

    @Transaction
    @Query("SELECT * FROM FollowUpModel WHERE id = :id")
    suspend fun getFollowUp(id: String): FollowUpModel?
}
