/*
 * Room access to the OpportunityModel table. Lists come as a paged source and single ids as
 * LiveData, both carrying notes, while getItem returns the wider OpportunityWithDetails shape.
 * Writes to the table invalidate the paging source and refresh the LiveData.
 */
package com.jalvovex.core.crm.models.dao

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.jalvovex.core.crm.models.OpportunityModel
import com.jalvovex.core.crm.models.relations.OpportunityWithDetails
import com.jalvovex.core.crm.models.relations.OpportunityWithNotes

@Dao
interface OpportunityDao {

    @Transaction
    @Query("SELECT * FROM OpportunityModel")
    fun getOpportunities(): PagingSource<Int, OpportunityWithNotes>

    /**
     * Returns LiveData, so Room runs the query asynchronously and emits again after each change to
     * the table.
     */
    @Transaction
    @Query("SELECT * FROM OpportunityModel WHERE id = :opportunityID")
    fun getOpportunity(opportunityID: String): LiveData<OpportunityWithNotes>

    @Insert
    suspend fun insertAll(opportunities: List<OpportunityModel>)

    @Insert
    suspend fun insertSingle(opportunityModel: OpportunityModel)

    @Query("DELETE FROM OpportunityModel WHERE id = :opportunityID")
    suspend fun deleteOpportunity(opportunityID: String)

    @Query("DELETE FROM OpportunityModel")
    suspend fun deleteAll()

    @Query("DELETE FROM OpportunityModel WHERE id IN (:opportunityIDs) AND isApiItem = 1")
    suspend fun deleteByIds(opportunityIDs: List<String>)

    /**
     * Returns null when no row has this id.
     */
    @Transaction
    @Query("SELECT * FROM OpportunityModel WHERE id = :id")
    suspend fun getItem(id: String): OpportunityWithDetails?
}
