/*
 * Room access to the ResourceLibrary table. The same full query is offered as a paged source or as
 * one suspend list, alongside inserts and a delete of every row.
 */
package com.jalvovex.core.crm.models.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jalvovex.core.crm.models.ResourceLibrary

@Dao
interface ResourceLibraryDao {

    @Transaction
    @Query("SELECT * FROM ResourceLibrary")
    fun getResources(): PagingSource<Int, ResourceLibrary>

    /**
     * Loads every row into memory at once.
     */
    @Transaction
    @Query("SELECT * FROM ResourceLibrary")
    suspend fun getAllResources(): List<ResourceLibrary>

    @Insert
    suspend fun insertAll(leads: List<ResourceLibrary>)

    @Insert
    suspend fun insertSingle(leads: ResourceLibrary)

    @Query("DELETE FROM ResourceLibrary")
    suspend fun deleteAll()
}
