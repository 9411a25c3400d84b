package com.jalvovex.core.crm.models.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jalvovex.core.model.ToDoModel

@Dao
interface ToDoDao {

    @Transaction
    @Query("SELECT * FROM TodoModel")
    fun getTODOs(): PagingSource<Int, ToDoModel>

    /**
     * Without a conflict strategy, Room aborts on a duplicate primary key, so the call fails.
     */
    @Insert
    suspend fun insertAll(quotes: List<ToDoModel>)

    @Query("DELETE FROM TodoModel WHERE toDoTaskID = :todoID")
    suspend fun deleteTODO(todoID: String)

    @Query("DELETE FROM TodoModel")
    suspend fun deleteAll()

    @Query("DELETE FROM TodoModel WHERE id IN (:todoIDs) AND isApiItem = 1")
    suspend fun deleteByIds(todoIDs: List<String>)
}
