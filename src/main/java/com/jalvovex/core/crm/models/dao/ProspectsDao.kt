/*
 * Room access to ProspectModel rows. The paged list carries only notes for each prospect, while
 * the single-item reads, blocking and LiveData, return the fuller ProspectWithDetails shape.
 * Inserts and deletes invalidate the paging source and refresh observers.
 */
package com.jalvovex.core.crm.models.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jalvovex.core.crm.models.ProspectModel
import com.jalvovex.core.crm.models.relations.ProspectWithDetails
import com.jalvovex.core.crm.models.relations.ProspectWithNotes

@Dao
interface ProspectsDao {

    @Transaction
    @Query("SELECT * FROM ProspectModel")
    fun getProspects(): PagingSource<Int, ProspectWithNotes>

    /**
     * Not suspend, so it runs synchronously on the calling thread.
     */
    @Transaction
    @Query("SELECT * FROM ProspectModel WHERE id = :prospectID")
    fun getProspect(prospectID: String): ProspectWithDetails

    @Insert
    suspend fun insertAll(prospects: List<ProspectModel>)

    @Insert
    suspend fun insertSingle(prospect: ProspectModel)

    @Transaction
    @Query("SELECT * FROM ProspectModel WHERE id = :prospectID")
    fun getLiveProspect(prospectID: String): LiveData<ProspectWithDetails>

    @Query("DELETE FROM ProspectModel WHERE id = :prospectID")
    suspend fun deleteProspect(prospectID: String)

    @Query("DELETE FROM ProspectModel")
    suspend fun deleteAll()

    /**
     * Listed ids without isApiItem = 1 are kept, and an empty list deletes nothing.
     */
    @Query("DELETE FROM ProspectModel WHERE id IN (:prospectIDs) AND isApiItem = 1")
    suspend fun deleteByIds(prospectIDs: List<String>)
}
