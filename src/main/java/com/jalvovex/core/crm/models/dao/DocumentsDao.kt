/*
 * Room access to LinkedFileModel rows: a paged read of all documents, bulk insert, and deletes by
 * linkedFileID, by a list of ids, or of the whole table.
 */
package com.jalvovex.core.crm.models.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jalvovex.core.model.LinkedFileModel

@Dao
interface DocumentsDao {

    @Transaction
    @Query("SELECT * FROM LinkedFileModel")
    fun getDocuments(): PagingSource<Int, LinkedFileModel>

    @Insert
    suspend fun insertAll(documents: List<LinkedFileModel>)

    @Query("DELETE FROM LinkedFileModel WHERE linkedFileID = :linkedFileID")
    suspend fun deleteDocument(linkedFileID: String)

    @Query("DELETE FROM LinkedFileModel")
    suspend fun deleteAll()

    /**
     * Keys on id, not linkedFileID, and removes only the listed rows that have isApiItem = 1.
     */
    @Query("DELETE FROM LinkedFileModel WHERE id IN (:ids) AND isApiItem = 1")
    suspend fun deleteByIds(ids: List<String>)
}
